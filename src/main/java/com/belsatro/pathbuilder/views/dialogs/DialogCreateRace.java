/*
 * Runs the custom race builder dialog. onCreateView inflates the layout and fills each spinner
 * with a fixed option list. Each spinner's listener pushes the choice into the shared
 * RaceBuilderManager or straight into its RaceBuilderHolder, then usually calls refreshData to
 * redraw the point and ability totals. The power-level spinner sets how many slot buttons each of
 * the nine trait tables shows, and each slot button opens DialogCreateRaceTraits with its trait
 * type, slot index and power level. The Create button validates the name and appends the point
 * total; after a confirmation, RaceBuilderExporter saves the race and any open
 * DialogManageCustomRace table is refreshed.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderExporter;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderHolder;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Every field is filled in onCreateView, and refreshData, setPowerLevel and setButtonText read
 * them, so none of those may run before the view has been created.
 */
public class DialogCreateRace extends DialogFragment {
	
	/**
	 * Root of the inflated layout; refreshData and the ability-quality listener look views up
	 * through it each time rather than caching them.
	 */
	private View rootView;
	/**
	 * Host activity, whose dataControl supplies the race builder manager and the race loader used
	 * for the duplicate-name check.
	 */
	private MainActivity mainActivity;
	/**
	 * Holder taken once from the manager; the subtype, human-heritage and stat-reset paths write
	 * to it directly, while other choices go through manager methods.
	 */
	private RaceBuilderHolder raceBuilderHolder;
	/**
	 * Index of the power-level spinner item, 0 to 2; each trait table shows powerLevel + 3 slot
	 * buttons, so 0 gives slots 0 to 2 and 2 gives slots 0 to 4.
	 */
	private int powerLevel = 0;
	private EditText editTextRaceName;
	/**
	 * One table per trait type 0 to 8; the child at position i in table j is the button for slot i
	 * of type j, which setButtonText relies on.
	 */
	private TableLayout[] tableLayoutTraits;
	/**
	 * Six labels in stat order strength, dexterity, constitution, intelligence, wisdom, charisma;
	 * the same index is used by setAbilitySelection and by the array from
	 * getRacialAbilityAdjustments.
	 */
	private TextView[] textViewStatTotals;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Asks for the dialog window to have no title bar, before any content view exists.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		rootView = inflater.inflate(R.layout.dialog_fragment_create_race, container, false);

		// The cast requires the host to be MainActivity; any other host would throw
		// ClassCastException here.
		mainActivity = (MainActivity) this.getActivity();
		// Allocated before any listener can call refreshData, which loops over all six entries.
		textViewStatTotals = new TextView[6];
		
		raceBuilderHolder = mainActivity.dataControl.getRaceBuilderManager(getActivity()).getRaceBuilderHolder();
		
		// One table per trait type
		tableLayoutTraits = new TableLayout[9];
		// Resolves the ids table_parent_trait_0 to table_parent_trait_8 by name at run time, so
		// the layout must define all nine; a missing name yields id 0 and a null table entry.
		for (int i=0; i<9;i++) {
			String name = "table_parent_trait_" + i;
			int id = rootView.getResources().getIdentifier(name, "id", rootView.getContext().getPackageName());
			tableLayoutTraits[i] = (TableLayout) rootView.findViewById(id);
		}
		
		
		editTextRaceName = (EditText) rootView.findViewById(R.id.edit_text_race_name);
		
		LinearLayout buttonOpenPrd = (LinearLayout) rootView.findViewById(R.id.button_open_prd);
		// Opens the rules reference with ACTION_VIEW in whatever app handles the link, and shows a
		// toast telling the user how to come back.
		buttonOpenPrd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder.html"));
				getActivity().startActivity(myIntent);
				Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();		
			}
		});
		
	    
		final Spinner spinnerPowerLevel = (Spinner) rootView.findViewById(R.id.spinner_power_level);
		String[] strings = new String[]{"Standard Power (1-10 RP)", "Advanced Power (11-20 RP)", "Monstrous Power (20+ RP)" };
		ArrayAdapter<String> adapterPowerLevel = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, strings);
		spinnerPowerLevel.setAdapter(adapterPowerLevel);
		// The position of the selected item (0 to 2) becomes powerLevel, so the labels must stay
		// in this order.
		spinnerPowerLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Order matters: wipeIneligibleButtons compares the new index with the still-old
				// powerLevel, so it runs before the field is updated, and setPowerLevel then
				// rebuilds the tables from the new value.
				wipeIneligibleButtons(arg2);
				powerLevel = arg2;
				setPowerLevel();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			
			}
		});
		

		// Starts the subtype list from the races_all string resource and then adds the fixed
		// subtypes below.
		List<String> listRaceSubtypes = new ArrayList<String>();
		String[] raceBases = getResources().getStringArray(R.array.races_all);
		for (String raceBase : raceBases) {
			listRaceSubtypes.add(raceBase);
		}
		String[] subTypes = new String[] {
        	"Adlet", "Aeon", "Agathion", "Air", "Angel", "Aquatic", "Archon", "Asura", "Augmented", "Azata", "Behemoth", "Catfolk",
        	"Chaotic", "Clockwork", "Cold", "Colossus", "Daemon", "Dark Folk", "Deep One", "Demodand", "Demon", "Devil", "Div",
        	"Dwarf", "Earth", "Elemental", "Elf", "Evil", "Extraplanar", "Fire", "Giant", "Gnome", "Goblinoid", "Godspawn", "Good", "Great Old One",
        	"Halfling", "Herald", "Human", "Incorporeal", "Inevitable", "Kaiju", "Kami", "Kasatha", "Kitsune", "Kyton", "Lawful", "Leshy",
        	"Mythic", "Native", "Nightshade", "Oni", "Orc", "Protean", "Psychopomp", "Qlippoth", "Rakshasa", "Ratfolk", "Reptilian", "Robot", "Samsaran", "Sasquatch",
        	"Shapechanger", "Swarm", "Troop", "Udaeus", "Unbreathing", "Vanara", "Vishkanya", "Water"};
		for (String subtype : subTypes) {
			// The contains check is case-sensitive, so a subtype already listed as a base race is
			// not added a second time.
			if (!listRaceSubtypes.contains(subtype)) {
				listRaceSubtypes.add(subtype);
			}
		}
		// The list is sorted before the placeholder is inserted, so the placeholder stays at
		// position 0 and a real subtype is any position above 0.
		Collections.sort(listRaceSubtypes);
		listRaceSubtypes.add(0, "Select subtype");
		
       	// One adapter serves both subtype spinners, so both show the same list.
       	final ArrayAdapter<String> adapterSpinnerSubTypes = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, listRaceSubtypes);
      	
        // Spinner Race Subtype 1
        final Spinner spinnerRaceSubType1 = (Spinner) rootView.findViewById(R.id.spinner_race_subtype_1);
        spinnerRaceSubType1.setAdapter(adapterSpinnerSubTypes);
        spinnerRaceSubType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the placeholder. Choosing it stores null, and unlike a real pick
				// it does not call refreshData.
				if (position > 0) {
					raceBuilderHolder.setSubType1(spinnerRaceSubType1.getSelectedItem().toString());
					refreshData();
				} else {
					raceBuilderHolder.setSubType1(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		    });

        // Spinner RaceSubtype2
        final Spinner spinnerRaceSubType2 = (Spinner) rootView.findViewById(R.id.spinner_race_subtype_2);
        spinnerRaceSubType2.setAdapter(adapterSpinnerSubTypes);
        spinnerRaceSubType2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position > 0) {
					raceBuilderHolder.setSubtype2(spinnerRaceSubType2.getSelectedItem().toString());
					refreshData();
				} else {
					raceBuilderHolder.setSubtype2(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		    });
        
		
        // Spinner RaceType
        final Spinner spinnerRaceType = (Spinner) rootView.findViewById(R.id.spinner_race_type);
        
        // The manager receives the full label text, for example "Dragon (10 RP)", not an index, so
        // these strings are what setType sees.
        String[] raceTypes = new String[]{"Humanoid (0 RP)", "Aberration (3 RP)", "Construct (20 RP)", "Dragon (10 RP)",
        	"Fey (2 RP)", "Monstrous Humanoid (3 RP)", "Outsider (native) (3 RP)",  "Plant (10 RP)", "Undead (16 RP)"};
		ArrayAdapter<String> adapterRaceType = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, raceTypes);
		spinnerRaceType.setAdapter(adapterRaceType);
		spinnerRaceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Unlike the subtype listeners, the type goes through the manager rather than the
				// holder.
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setType(spinnerRaceType.getSelectedItem().toString());
				refreshData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		    });
       
		// Spinner SpecialSubtype
        final Spinner spinnerSpecialSubtype = (Spinner) rootView.findViewById(R.id.spinner_race_special_subtype);
        // Position 0 is a placeholder that calls clearSpecialSubtype; the other positions pass
        // their label text to setSpecialSubtype.
        String[] specialSubtypes = new String[] {"Select special subtype", "Half-Construct (7 RP)", "Half-Undead (5 RP)"};
		ArrayAdapter<String> adapterSpecialSubtype = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, specialSubtypes);
		spinnerSpecialSubtype.setAdapter(adapterSpecialSubtype);
		spinnerSpecialSubtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position > 0) {
					mainActivity.dataControl.getRaceBuilderManager(getActivity()).setSpecialSubtype(spinnerSpecialSubtype.getSelectedItem().toString());
				} else {
					mainActivity.dataControl.getRaceBuilderManager(getActivity()).clearSpecialSubtype();
				}
				refreshData();
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		    });
        
        
		// Spinner Race Size
        final Spinner spinnerRaceSize = (Spinner) rootView.findViewById(R.id.spinner_race_size);
		
		// Size is passed by position, 0 for Tiny to 3 for Large, so the order of these labels is
		// meaningful to setRaceSize.
		String[] raceSizes = new String[]{"Size: Tiny (4 RP)", "Size: Small (0 RP)", "Size: Medium (0 RP)", "Size: Large (7 RP)",};
		ArrayAdapter<String> adapterRaceSize = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, raceSizes);
		spinnerRaceSize.setAdapter(adapterRaceSize);
		spinnerRaceSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setRaceSize(position);
				refreshData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		// Starts on index 2, Medium.
		spinnerRaceSize.setSelection(2);
		
		// Spinner Race Base Speed
	    final Spinner spinnerRaceBaseSpeed = (Spinner) rootView.findViewById(R.id.spinner_race_base_speed);
			
		// Speed is passed by position: 0 for normal, 1 for slow.
		String[] raceBaseSpeeds = new String[]{"Normal speed 30 ft (0 RP)", "Slow speed 20 ft (-1 RP)"};
		ArrayAdapter<String> adapterRaceBaseSpeed = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, raceBaseSpeeds);
		spinnerRaceBaseSpeed.setAdapter(adapterRaceBaseSpeed);
		spinnerRaceBaseSpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setRaceSpeed(position);
				refreshData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});	
		
		// Spinner Race Language Quality
        final Spinner spinnerRaceLanguageQuality = (Spinner) rootView.findViewById(R.id.spinner_race_language_quality);
        
        // Language quality is passed by position 0 to 2.
        String[] raceLanguageQualities = new String[]{"Languages: Standard (0 RP)", "Languages: Xenophonic (0 RP)", "Languages: Linguist (1 RP)"};
		ArrayAdapter<String> adapterRaceLanguageQuality = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, raceLanguageQualities);
		spinnerRaceLanguageQuality.setAdapter(adapterRaceLanguageQuality);
		spinnerRaceLanguageQuality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setRaceLanguageQuality(position);
				refreshData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		    });
        
		// Ability Score Bonuses
		
		final Spinner spinnerStrength = (Spinner) rootView.findViewById(R.id.spinner_strength);
		// The six stat spinners are looked up here, before their adapters are set further down,
		// because the ability-quality listener captures them to reset all six for human heritage.
		final Spinner spinnerDex = (Spinner) rootView.findViewById(R.id.spinner_dexterity);
		final Spinner spinnerCon = (Spinner) rootView.findViewById(R.id.spinner_constitution);
		final Spinner spinnerInt = (Spinner) rootView.findViewById(R.id.spinner_intelligence);
		final Spinner spinnerWisdom = (Spinner) rootView.findViewById(R.id.spinner_wisdom);
		final Spinner spinnerCharisma = (Spinner) rootView.findViewById(R.id.spinner_charisma);
		
		// Spinner Ability Quality
        final Spinner spinnerRaceAbilityQuality = (Spinner) rootView.findViewById(R.id.spinner_race_ability_quality);
        
        // The position in this list goes to setAbilityQuality and is also the key into
        // getHashMapAbilityQualityDescriptions, so order matters; position 3 is Human Heritage,
        // which the listener treats specially.
        String[] raceAbilityQualities = new String[]{"Abilities: Standard (0 RP)", "Abilities: Advanced (4 RP)", "Abilities: Flexible (2 RP)",
        "Abilities: Human Heritage (0 RP)", "Abilities: Paragon (1 RP)", "Abilities: Greater Paragon (2 RP)", "Abilities: Specialized (1 RP)", 
        "Abilities: Weakness (-1 RP)", "Abilities: Mixed Weakness (-2 RP)", "Abilities: Greater Weakness (-3 RP)"};
        
		ArrayAdapter<String> adapterRaceAbilityQuality = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, raceAbilityQualities);
		spinnerRaceAbilityQuality.setAdapter(adapterRaceAbilityQuality);
		spinnerRaceAbilityQuality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				((TextView) rootView.findViewById(R.id.text_view_ability_quality_description)).setText(
						mainActivity.dataControl.getRaceBuilderManager(getActivity()).getHashMapAbilityQualityDescriptions().get(position) +
						" Please select accordingly (not enforced by Pathbuilder).");
				
				// The explanation text shown above comes from the same position; the listener then
				// records the quality in the manager.
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setAbilityQuality(position);
				
				TableLayout tableLayoutAbilities = (TableLayout) rootView.findViewById(R.id.table_abilities);
				LinearLayout linearLayoutAbilityTraits = (LinearLayout) rootView.findViewById(R.id.layout_ability_traits);
				
				
				// Human heritage (position 3) is special; ability traits are trait type 0
				if (position == 3) {
					// Human heritage clears the holder's stat selections, sets the human flag, and
					// moves every stat spinner to index 2, the "No bonus" entry.
					raceBuilderHolder.clearStatSelections();
					raceBuilderHolder.setHumanAbilityChoice(true);
					spinnerStrength.setSelection(2);
					spinnerDex.setSelection(2);
					spinnerCon.setSelection(2);
					spinnerInt.setSelection(2);
					spinnerWisdom.setSelection(2);
					spinnerCharisma.setSelection(2);
					
					// Save any ability traits already selected
					HashMap<Integer, String> hashMapHumanAbilityTraits = new HashMap<Integer, String>();
					// Copies the type 0 selections into a separate map so the loop below iterates
					// this copy, not the holder map that setTrait is called on.
					if (raceBuilderHolder.getHashMapHashMapSelectedTraits().containsKey(0)) {
						for (Integer index : raceBuilderHolder.getHashMapHashMapSelectedTraits().get(0).keySet()) {
							hashMapHumanAbilityTraits.put(index, raceBuilderHolder.getHashMapHashMapSelectedTraits().get(0).get(index));
						}
					}
					
					// Wipe and reset human abilities
					for (Integer key : hashMapHumanAbilityTraits.keySet()) {
						String trait = hashMapHumanAbilityTraits.get(key);
						// Each saved ability trait is passed back to setTrait with false, and its
						// slot label and click handler are then redrawn by setButtonText.
						mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(0, key, trait, false);
						setButtonText(0, key, trait);
					}
					
					// Under human heritage the stat table and the ability-trait section are
					// hidden; any other choice makes both visible again.
					tableLayoutAbilities.setVisibility(TableLayout.GONE);
					linearLayoutAbilityTraits.setVisibility(LinearLayout.GONE);
					
				} else {
					raceBuilderHolder.setHumanAbilityChoice(false);
					tableLayoutAbilities.setVisibility(TableLayout.VISIBLE);
					linearLayoutAbilityTraits.setVisibility(LinearLayout.VISIBLE);
				}
				refreshData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		    });
		
		
		// Cancel
		
		final LinearLayout buttonCancelDialog = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancelDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel only opens a confirmation; the dialog closes only if the user confirms
				// there.
				dialogCheckCancel();
			}
		});
		
		// Create
		
		final LinearLayout buttonCreateDialog = (LinearLayout) rootView.findViewById(R.id.button_create);
		buttonCreateDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Create runs the name checks first; the confirmation appears only if they all
				// pass.
				createRace();
			}
		});
		
		// Ability Score Bonuses
		
		String[] abilityBonusValues = new String[]{"-4", "-2", "No bonus", "+2", "+4"};
		// Positions 0 to 4 map to -4, -2, none, +2 and +4, and position 2 is what human heritage
		// selects. One adapter is shared by all six stat spinners.
		final ArrayAdapter<String> adapterAbilityBonuses = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, abilityBonusValues);
		spinnerStrength.setAdapter(adapterAbilityBonuses);
		spinnerStrength.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The first argument is the stat index, 0 for strength up to 5 for charisma,
				// matching textViewStatTotals.
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setAbilitySelection(0, position);
				refreshData();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		textViewStatTotals[0] = (TextView) rootView.findViewById(R.id.text_view_total_strength);
				
		// Restores the position stored in the holder, so the spinner starts on the previously
		// chosen bonus instead of position 0.
		spinnerStrength.setSelection(raceBuilderHolder.getStatSelectionPositions()[0]);
		spinnerDex.setAdapter(adapterAbilityBonuses);
		spinnerDex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setAbilitySelection(1, position);
				refreshData();
			}
			
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		textViewStatTotals[1] = (TextView) rootView.findViewById(R.id.text_view_total_dexterity);
		spinnerDex.setSelection(raceBuilderHolder.getStatSelectionPositions()[1]);
		spinnerCon.setAdapter(adapterAbilityBonuses);
		spinnerCon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setAbilitySelection(2, position);
				refreshData();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		textViewStatTotals[2] = (TextView) rootView.findViewById(R.id.text_view_total_constitution);
		spinnerCon.setSelection(raceBuilderHolder.getStatSelectionPositions()[2]);
		spinnerInt.setAdapter(adapterAbilityBonuses);
		spinnerInt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setAbilitySelection(3, position);
				refreshData();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		textViewStatTotals[3] = (TextView) rootView.findViewById(R.id.text_view_total_intelligence);
		spinnerInt.setSelection(raceBuilderHolder.getStatSelectionPositions()[3]);
		spinnerWisdom.setAdapter(adapterAbilityBonuses);
		spinnerWisdom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setAbilitySelection(4, position);
				refreshData();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		textViewStatTotals[4] = (TextView) rootView.findViewById(R.id.text_view_total_wisdom);
		spinnerWisdom.setSelection(raceBuilderHolder.getStatSelectionPositions()[4]);
		spinnerCharisma.setAdapter(adapterAbilityBonuses);
		spinnerCharisma.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mainActivity.dataControl.getRaceBuilderManager(getActivity()).setAbilitySelection(5, position);
				refreshData();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		textViewStatTotals[5] = (TextView) rootView.findViewById(R.id.text_view_total_charisma);
		spinnerCharisma.setSelection(raceBuilderHolder.getStatSelectionPositions()[5]);
		
		
		// First draw of point and stat totals, after all six total labels have been found.
		refreshData();
		return rootView;
	}
	
	/**
	 * Clears traits from slots that disappear when the power level is lowered; arg0 is the new
	 * index and powerLevel still holds the old one. Each stored trait in slots arg0 + 3 through
	 * powerLevel + 2 is passed to setTrait with false for all nine types. Example: going from 2 to
	 * 0 covers slots 3 and 4, and going from 2 to 1 covers slot 4 only. Raising the level does
	 * nothing, because every existing slot stays in range.
	 */
	private void wipeIneligibleButtons(int arg0) {
		RaceBuilderManager raceBuilderManager = mainActivity.dataControl.getRaceBuilderManager(getActivity());
		if (arg0 < powerLevel) {
			
			for (int i=0; i<9; i++) {
				for (int j=arg0+3; j<=powerLevel+2;j++) {
					if (raceBuilderManager.getRaceBuilderHolder().getHashMapHashMapSelectedTraits().containsKey(i)) {
						if (raceBuilderManager.getRaceBuilderHolder().getHashMapHashMapSelectedTraits().get(i).containsKey(j)) {
							raceBuilderManager.setTrait(i, j, raceBuilderManager.getRaceBuilderHolder().getHashMapHashMapSelectedTraits().get(i).get(j), false);
						}
					}
				}
			}
			
		}
	}
	
	/**
	 * Rebuilds all nine trait tables from scratch. Each table gets powerLevel + 3 buttons,
	 * labelled from the holder's selected-trait map or "Not selected" when the slot is empty.
	 */
	private void setPowerLevel() {
		for (int j=0;j<9;j++) {
			tableLayoutTraits[j].removeAllViews();
			for (int i=0; i<=powerLevel+2; i++) {
				final LinearLayout button = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_single_small, null);
				TextView buttonText = (TextView) button.getChildAt(0);
				String buttonTitle = null;
				
				if (raceBuilderHolder.getHashMapHashMapSelectedTraits().containsKey(j)) {
					if (raceBuilderHolder.getHashMapHashMapSelectedTraits().get(j).containsKey(i)) {
						buttonTitle = raceBuilderHolder.getHashMapHashMapSelectedTraits().get(j).get(i);
					}
				}
				
				if (buttonTitle == null) {
					buttonText.setText("Not selected");
				} else {
					if (raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().containsKey(j)) {
						if (raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().get(j).containsKey(i)) {
							// Extra info is appended after ": " with each "&" replaced by " and ",
							// so a trait with extra info "A&B" shows as "Trait: A and B".
							buttonText.setText(buttonTitle + ": " + raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().get(j).get(i).replace("&", " and "));
						} else {
							buttonText.setText(buttonTitle);
						}
					} else {
						buttonText.setText(buttonTitle);
					}
				}
				final int traitType = j;
				final int buttonRef = i;
				// Final copies for the click listener; originalTrait is null for an empty slot,
				// and that null is what goes into the bundle.
				final String originalTrait = buttonTitle;
				
				button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						DialogCreateRaceTraits newDialog = new DialogCreateRaceTraits();
						Bundle bundle = new Bundle();
						bundle.putInt("traitType", traitType);
						bundle.putInt("buttonRef", buttonRef);
						// powerLevel is read from the field when the button is clicked, so the
						// trait dialog gets the current level, not the one in force when the
						// button was built.
						bundle.putInt("powerLevel", powerLevel);
						bundle.putString("originalTrait", originalTrait);
						newDialog.setArguments(bundle);
						newDialog.show(getActivity().getSupportFragmentManager(), "dialogCustomRaceTraits");
					}
				});
				tableLayoutTraits[j].addView(button);
			}
		}
		
	}
	
	/**
	 * Updates one existing slot button in place instead of rebuilding the table. The label becomes
	 * the trait plus ": " and its extra info when the holder has any, with "&" shown as " and ".
	 * The click handler is replaced so the next trait dialog gets this trait as originalTrait. The
	 * table for traitType must already hold a button at position buttonRef, which setPowerLevel
	 * builds.
	 */
	public void setButtonText(int traitType, int buttonRef, String trait) {
		String extraInfoDescription = "";
		if (raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().containsKey(traitType)) {
			if (raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().get(traitType).containsKey(buttonRef)) {
				extraInfoDescription = ": " + raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().get(traitType).get(buttonRef).replace("&", " and ");
			}
		}
		final LinearLayout button = (LinearLayout) tableLayoutTraits[traitType].getChildAt(buttonRef);
		
		TextView buttonText = (TextView) button.getChildAt(0);
		buttonText.setText(trait + extraInfoDescription);
		final String traitName = trait;
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogCreateRaceTraits newDialog = new DialogCreateRaceTraits();
				Bundle bundle = new Bundle();
				bundle.putInt("traitType", traitType);
				bundle.putInt("buttonRef", buttonRef);
				bundle.putInt("powerLevel", powerLevel);
				bundle.putString("originalTrait", traitName);
				newDialog.setArguments(bundle);
				newDialog.show(getActivity().getSupportFragmentManager(), "dialogCustomRaceTraits");
			}
		});
	}
	
	/**
	 * Redraws the race point total, the six ability adjustments and the list of specials from the
	 * holder and the manager; nearly every listener calls it after a change.
	 */
	public void refreshData() {
		((TextView) rootView.findViewById(R.id.text_view_race_points)).setText("Race Points Spent: " + Integer.toString(raceBuilderHolder.getRacePointTotal()));
	
		int[] abilityScoreAdjustments = raceBuilderHolder.getRacialAbilityAdjustments();
		for (int i=0;i<6;i++) {
    		// getSign adds "+" only to positive values; negatives keep the "-" from
    		// Integer.toString, and zero shows as "0". For example, 2 becomes "+2" and -2 stays
    		// "-2".
    		textViewStatTotals[i].setText(getSign(abilityScoreAdjustments[i]) + Integer.toString(abilityScoreAdjustments[i]));
		}
		
		// Update special abilities and other description
		TextView textViewOtherSpecials = (TextView) rootView.findViewById(R.id.text_view_other_specials);
		List<String> listSpecialCategories = mainActivity.dataControl.getRaceBuilderManager(getActivity()).getListSpecials();
		String textView = "";
		for (String specials : listSpecialCategories) {
			// One special per line, each followed by a newline, including the last.
			textView += specials + "\n";
		}
		textViewOtherSpecials.setText(textView);
		
	}
	
	private String getSign(int arg) {
		if (arg > 0) {
			return "+";
		} else {
			return "";
		}
	}
	
	/**
	 * Returns the first position whose item text matches arg ignoring case. It returns 0 when
	 * nothing matches, which looks the same as a match at position 0.
	 */
	private int getIndex(Spinner spinner, String arg) {
		int index = 0;

		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(arg)) {
				index = i;
				break;
			}
		}
		return index;
	}

	
	/**
	 * Each failed check shows its own toast and clears canCreateRace, but checking continues, so
	 * more than one toast can appear. Only a name that passes every check is stored in the holder.
	 */
	private void createRace() {
		boolean canCreateRace = true;
		String name = editTextRaceName.getText().toString();
		if (name.length() == 0) {
			Toast.makeText(getActivity(), "Please add a name for the race.", Toast.LENGTH_LONG).show();
			canCreateRace = false;
		}
		 else if (name.length() > 80) {
			Toast.makeText(getActivity(), "Race name too long. Please shorten", Toast.LENGTH_LONG).show();
			canCreateRace = false;
		} else {
			// Only the first character is capitalised and the rest is kept as typed; this step is
			// skipped for empty or over-long names.
			name = name.substring(0,1).toUpperCase() + name.substring(1);
		}
		
		// This check runs even after the length checks have failed.
		if (name.contains("<") || name.contains(">")) {
			Toast.makeText(getActivity(), "Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
			canCreateRace = false;
		}
		
		// The point total becomes part of the name. For example, "elf" with 12 points becomes "Elf
		// (12 RP)".
		name = name + " (" + Integer.toString(raceBuilderHolder.getRacePointTotal()) + " RP)";
		
		// The duplicate check uses the full name with the point suffix, so the same base name with
		// a different point total counts as a new race.
		if (mainActivity.dataControl.getRaceLoader().getHashMapRaceBuilderFiles().containsKey(name)) {
			Toast.makeText(getActivity(), "A custom race with this name already exists.", Toast.LENGTH_LONG).show();
			canCreateRace = false;
		}
		
		if (canCreateRace) {
			raceBuilderHolder.setName(name);
			dialogCheckCreate();
		}
		
	}
	
	private void dialogCheckCreate() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);
		
		TextView dialogText = (TextView) dialog.findViewById(R.id.dialog_info);
		// The prompt quotes the raw text of the field, not the capitalised name with its point
		// suffix.
		dialogText.setText("Really create " + editTextRaceName.getText().toString() + "? Races are not editable after creation.");
		
		LinearLayout buttonCancelDialog = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		LinearLayout buttonDeleteDialog = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
		TextView buttonText = (TextView) buttonDeleteDialog.findViewById(R.id.dialog_ok_text_view);
		buttonText.setText("Yes");
		
		buttonCancelDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		buttonDeleteDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RaceBuilderManager raceBuilderManager = mainActivity.dataControl.getRaceBuilderManager(getActivity());
				RaceBuilderExporter raceBuilderExporter = new RaceBuilderExporter(mainActivity.dataControl, raceBuilderManager);
				// The export reads the race from the manager, which by now holds the validated
				// name set in createRace.
				raceBuilderExporter.convertAndSaveRace(getActivity());
				// Looks up the custom race management dialog by its fragment tag and refreshes its
				// table only if that dialog is currently shown.
				DialogManageCustomRace manageCustomRace = (DialogManageCustomRace) getActivity().getSupportFragmentManager().findFragmentByTag("dialogManageCustomRace");
				if (manageCustomRace != null) {
					manageCustomRace.setTable();
				}
				dialog.dismiss();
				// Closes the confirmation first, then this builder dialog.
				DialogCreateRace.this.dismiss();
			}
		});
		
		dialog.show();
	}
	
	private void dialogCheckCancel() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);
		
		TextView dialogText = (TextView) dialog.findViewById(R.id.dialog_info);
		dialogText.setText("Really exit?  Your race will be discarded.");
		
		LinearLayout buttonCancelDialog = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		LinearLayout buttonDeleteDialog = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
		TextView buttonText = (TextView) buttonDeleteDialog.findViewById(R.id.dialog_ok_text_view);
		buttonText.setText("Yes");
		
		buttonCancelDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		buttonDeleteDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Confirming closes both the confirmation and this builder; nothing is exported on
				// this path.
				dialog.dismiss();
				DialogCreateRace.this.dismiss();
			}
		});
		
		dialog.show();
	}
	
	
}
