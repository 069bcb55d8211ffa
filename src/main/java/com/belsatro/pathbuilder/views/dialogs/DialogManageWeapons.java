/*
 * Edits one weapon slot of a character at one level, taken from the "levelArrayPos" and "slot"
 * arguments, and shows the resulting attack, damage, damage type, range, critical and notes.
 * onCreateView builds the fixed spinners, then loadExisting copies a stored WeaponDefinition into
 * the widgets. After that each listener writes its change straight into the shared
 * weaponDefinition and calls setAttackDamageTextView, which asks a WeaponReport for the slot.
 * Picking a weapon runs clearEnhancementEffects and setCheckBoxes, which reset the hand options
 * and let setAttackDamageStatSpinners choose default ability spinners; while the loading flag is
 * set, those helpers restore stored values instead. Done stores the name and cost, refreshes the
 * equipment dialog, autosaves and dismisses.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.AttackUtilities;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.dataItems.WeaponEffectInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.DexToDamageItem;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DialogManageWeapons extends DialogFragment {

	//contains weapon detail effects
	private LinearLayout linearLayoutsParentEffects;
	private Spinner spinnerCategories;
	private Spinner spinnerWeapons;
	private Spinner spinnerWeaponEnhancements;
	private Spinner spinnerAttackStats;
	private Spinner spinnerDamageStats;
	private Spinner spinnerMaterial;
	private CheckBox checkBox2Handed;
	private CheckBox checkBoxOversized;
	private CheckBox checkBoxOffHand;
	private CheckBox checkBoxMainHand;
	private CheckBox checkboxSecondary;
	private CheckBox checkBoxImprove;
	private CheckBox checkBoxAwardProficiency;
	private CheckBox checkBoxFlurry;
	private CheckBox checkBoxPowerAttack;
	private CheckBox checkBoxFinesseShield;
	private TableRow tableRowFinesseShield;
	private TextView textViewDamages;
	private TextView textViewAttacks;
	private TextView textViewType;
	private TextView textViewRange;
	private EditText editTextCost;
	private EditText editTextCustomName;
	private TextView textViewNotes;
	private TextView textViewCritical;
	private LinearLayout layoutComposite;
	private Spinner spinnerCustomDamage;
	private Spinner spinnerCustomAttack;
	private Spinner spinnerOffhands;
	private LinearLayout layoutOffhands;
	private View rootView;
	/**
	 * Starts as a fresh definition named "Aklys". Once the slot is active it is the same object
	 * held in the character's weapon map for this level, so every listener's write goes straight
	 * into the character.
	 */
	private WeaponDefinition weaponDefinition;
	/**
	 * Effect rows currently shown; each is also a child of linearLayoutsParentEffects, and both
	 * must be changed together.
	 */
	private List<LinearLayout> listWeaponDetailEffects;
	/**
	 * Notes shown under the stats, rebuilt from scratch on every setAttackDamageTextView call.
	 */
	private List<String> listChangeNotes;
	private List<String> listCategories;
	private List<String> listEnhancements;
	private Spinner spinnerComposite;
	private MainActivity mainActivity;
	private FeatReport featReport;
	/**
	 * Zero-based index of the level being edited; the title shows it plus one, so 0 reads as Level
	 * 1.
	 */
	private int levelArrayPos;
	private boolean jotungrip;
	private boolean massiveWeapons;
	private boolean isShield;
	private boolean hasShieldEquipped;
	private boolean giantWeaponWielder;
	private boolean deadlyAim;
	private boolean powerAttack;
	/**
	 * Each started flag makes its spinner ignore its first selection callback, which comes from
	 * the initial selection rather than the user. None is ever reset, so this happens once per
	 * dialog.
	 */
	private boolean startedCustomAttack;
	/**
	 * Set by loadExisting and cleared only by the damage-ability spinner callback that finds it
	 * set. While true, setAttackDamageStatSpinners, setCheckBoxes, setWeaponChoiceSpinner,
	 * activateCompositeBowSpinner and clearEnhancementEffects restore or keep stored values
	 * instead of applying defaults.
	 */
	private boolean loading;
	private boolean startedCustomDamage;
	private boolean startedWeaponSpinner;
	/**
	 * Key of this weapon in the level's weapon definition map; also passed to WeaponReport.
	 */
	private int currentSlot;
	private LinearLayout layoutParent;
	private int started = 0;

	/**
	 * Closing without Done still refreshes the equipment dialog found by tag, but skips autosave.
	 * The typed custom name and cost are stored only by Done, while other edits were already
	 * written into weaponDefinition by the listeners.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		DialogManageEquipmentSlotted dialogManageEquipmentSlotted = (DialogManageEquipmentSlotted) mainActivity.getSupportFragmentManager().findFragmentByTag("dialogManageEquipment");
		if (dialogManageEquipmentSlotted != null) {
			dialogManageEquipmentSlotted.refreshEquipment();
		}
	}

	/**
	 * Reads feats and specials once into boolean fields and wires every widget. It then either
	 * loads the stored weapon for the slot or hides the editing area until Activate is checked.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		currentSlot = 0;
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_manage_weapons, container, false);
		mainActivity = (MainActivity) getActivity();
		featReport = new FeatReport(mainActivity.getDataControl());
		Bundle arguments = getArguments();
		// The arguments bundle must be present; getInt returns 0 for a missing key, giving level
		// position 0 and slot 0.
		levelArrayPos = arguments.getInt("levelArrayPos");
		currentSlot = arguments.getInt("slot");
		// A new slot starts as an "Aklys" so the name-based lookups in setCheckBoxes,
		// setEffectSpinner and the category helpers have a weapon to find before one is picked.
		weaponDefinition = new WeaponDefinition();
		weaponDefinition.setWeaponName("Aklys");
		TextView textViewTitle = (TextView) rootView.findViewById(R.id.top_header);
		textViewTitle.setText("Manage Weapons (Level " + Integer.toString(levelArrayPos + 1) + ")");
		// Marks a shield as worn when any worn armor name contains "shield" or "Buckler". contains
		// is case-sensitive, so "Heavy shield" matches but a capitalised "Shield" does not. The
		// null check skips levels with no armor map.
		if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] != null){
			for (ArmorDefinition armorDefinition : mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).values()) {
				if (armorDefinition.isWorn()) {
					if (armorDefinition.getArmorName().contains("shield") || (armorDefinition.getArmorName().contains("Buckler"))) {
						hasShieldEquipped = true;
					}
				}
			}
		}
		// Power Attack and Deadly Aim share one checkbox; these flags decide in setCheckBoxes
		// which label, if any, it gets.
		if (featReport.hasFeatByLevel(levelArrayPos, null,"Power Attack")) {
			powerAttack = true;
		}

		if (featReport.hasFeatByLevel(levelArrayPos, null,"Deadly Aim")) {
			deadlyAim = true;
		}
		// The finesse shield row stays hidden until Dexterity is picked as attack ability while a
		// shield is worn.
		tableRowFinesseShield = (TableRow) rootView.findViewById(R.id.tablerow_finesse_shield);
		tableRowFinesseShield.setVisibility(View.GONE);
		checkBoxFinesseShield = (CheckBox) rootView.findViewById(R.id.checkbox_finesse_shield);

		// Massive Weapons only counts together with Jotungrip, while Incredible Heft below sets
		// the same flag alone. Both widen which two-handed weapons may be marked oversized.
		if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Jotungrip", levelArrayPos)) {
			jotungrip = true;
			if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Massive Weapons", levelArrayPos)) {
				massiveWeapons = true;
			}
		}

		if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Giant Weapon Wielder", levelArrayPos)) {
			giantWeaponWielder = true;
		}

		if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Incredible Heft", levelArrayPos)) {
			massiveWeapons = true;
		}

		// Checking Activate stores weaponDefinition under the slot unless something is already
		// there, then loads whatever the map holds. Unchecking removes the slot and resets the
		// draft and its fields, so a later activation starts clean.
		CheckBox checkBoxActivate = (CheckBox) rootView.findViewById(R.id.checkbox_activate);
		checkBoxActivate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					if (!mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).containsKey(currentSlot)){
						mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).put(currentSlot, weaponDefinition);
					}
					layoutParent.setVisibility(View.VISIBLE);
					loadExisting();
				} else {
					if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).containsKey(currentSlot)){
						mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).remove(currentSlot);
					}
					weaponDefinition = new WeaponDefinition();
					weaponDefinition.setWeaponName("Aklys");
					editTextCustomName.setText("");
					editTextCost.setText("");
					spinnerMaterial.setSelection(0);
					// Rows are removed from the parent first and the list is cleared after, since
					// removing from the list inside this loop would break the iteration.
					for (LinearLayout layout : listWeaponDetailEffects) {
						linearLayoutsParentEffects.removeView(layout);
					}
					listWeaponDetailEffects.clear();
					layoutParent.setVisibility(View.GONE);
				}
			}
		});

		// Order matters: each name's position equals the category code from
		// WeaponInformation.getCategory(). loadExisting selects by that code and
		// setWeaponChoiceSpinner filters by position; codes 3 to 5 are the ranged and firearm
		// checks used throughout.
		listCategories = new ArrayList<String>();
		listCategories.add("Light Melee Weapons");
		listCategories.add("One-Handed Melee Weapons");
		listCategories.add("Two-Handed Melee Weapons");
		listCategories.add("Ranged Weapons");
		listCategories.add("Firearms (One-Handed)");
		listCategories.add("Firearms (Two-Handed)");
		listCategories.add("Natural");

		// The spinner position itself is stored as the enhancement bonus. None is 0, Masterwork 1,
		// and "+1" to "+5" are 2 to 6, so "+3" is saved as 4.
		listEnhancements = new ArrayList<>();

		listEnhancements.add("None");
		listEnhancements.add("Masterwork");
		for (int i = 1; i < 6; i++) {
			listEnhancements.add("+" + Integer.toString(i));
		}
		layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_equipment_parent);
		listWeaponDetailEffects = new ArrayList<LinearLayout>();
		spinnerCategories = (Spinner) rootView.findViewById(R.id.spinner_weapon_category);
		spinnerWeapons = (Spinner) rootView.findViewById(R.id.spinner_weapon_choice);
		spinnerWeaponEnhancements = (Spinner) rootView.findViewById(R.id.spinner_weapon_enhancement);
		linearLayoutsParentEffects = (LinearLayout) rootView.findViewById(R.id.layout_enhancements);
		spinnerAttackStats = (Spinner) rootView.findViewById(R.id.spinner_weapon_attack_stat);
		spinnerDamageStats = (Spinner) rootView.findViewById(R.id.spinner_weapon_damage_stat);
		spinnerComposite = (Spinner) rootView.findViewById(R.id.spinner_composite);
		layoutComposite = (LinearLayout) rootView.findViewById(R.id.layout_composite);
		layoutComposite.setVisibility(View.GONE);
		editTextCost = (EditText) rootView.findViewById(R.id.edit_text_cost);
		checkBox2Handed = (CheckBox) rootView.findViewById(R.id.checkbox_two_handed);
		checkBoxOversized = (CheckBox) rootView.findViewById(R.id.checkbox_oversize);
		checkBoxOffHand = (CheckBox) rootView.findViewById(R.id.checkbox_offHand);
		checkBoxMainHand = (CheckBox) rootView.findViewById(R.id.checkbox_mainHand);
		checkboxSecondary = (CheckBox) rootView.findViewById(R.id.checkbox_secondary);
		checkBoxImprove = (CheckBox) rootView.findViewById(R.id.checkbox_improve);
		checkBoxAwardProficiency = (CheckBox) rootView.findViewById(R.id.checkbox_award_proficiency);
		checkBoxFlurry = (CheckBox) rootView.findViewById(R.id.checkbox_flurry);
		checkBoxPowerAttack = (CheckBox) rootView.findViewById(R.id.checkbox_power_attack);
		// Without either flurry special the checkbox is hidden and the flag cleared. This runs
		// before loadExisting, so it acts on the fresh default definition.
		if (!new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Flurry of Blows", levelArrayPos) && !new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Brawler's Flurry", levelArrayPos)) {
			checkBoxFlurry.setVisibility(View.GONE);
			if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).containsKey(currentSlot)) {
				weaponDefinition.setFlurryOfBlows(false);
			}
			weaponDefinition.setFlurryOfBlows(false);
		} else {
			checkBoxFlurry.setVisibility(View.VISIBLE);
		}
		textViewDamages = (TextView) rootView.findViewById(R.id.textview_damage);
		textViewAttacks = (TextView) rootView.findViewById(R.id.textview_attack);
		textViewNotes = (TextView) rootView.findViewById(R.id.textview_notes);
		textViewCritical = (TextView) rootView.findViewById(R.id.textview_critical);
		textViewType = (TextView) rootView.findViewById(R.id.textview_type);
		textViewRange = (TextView) rootView.findViewById(R.id.textview_range);
		spinnerOffhands = (Spinner) rootView.findViewById(R.id.spinner_offhand);
		layoutOffhands = (LinearLayout) rootView.findViewById(R.id.layout_spinner_offhand);
		layoutOffhands.setVisibility(View.GONE);
		editTextCustomName = (EditText) rootView.findViewById(R.id.edit_text_custom_name);
		LinearLayout buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
		// Done commits the name and cost fields, which no listener writes, then refreshes the
		// equipment dialog, autosaves and closes.
		buttonDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (weaponDefinition != null) {
					// An empty name field stores null instead of an empty string.
					if (editTextCustomName.getText().toString().length() > 0) {
						weaponDefinition.setCustomName(editTextCustomName.getText().toString());
					} else {
						weaponDefinition.setCustomName(null);
					}
					String weaponCost;
					// An empty field leaves the previous cost unchanged. Input is rounded half-up
					// to 2 places, so "12.345" becomes 12.35, and text that does not parse is
					// refused and the dialog stays open.
					if (editTextCost.getText().toString().length() > 0) {
						weaponCost = editTextCost.getText().toString();

						try {
							weaponDefinition.setBigDecimalCost(new BigDecimal(weaponCost).setScale(2, RoundingMode.HALF_UP));
						} catch (NumberFormatException numberFormatException) {
							numberFormatException.printStackTrace();
							Toast.makeText(getActivity(), "Invalid cost", Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				// The equipment dialog is refreshed before dismiss, while this fragment still
				// holds mainActivity.
				DialogManageEquipmentSlotted dialogManageEquipmentSlotted = (DialogManageEquipmentSlotted) mainActivity.getSupportFragmentManager().findFragmentByTag("dialogManageEquipment");
				if (dialogManageEquipmentSlotted != null) {
					dialogManageEquipmentSlotted.refreshEquipment();
				}
				autoSave();
				dismiss();
			}
		});
		// Adapters must exist before loadExisting, because it selects stored positions on these
		// spinners.
		initUnchangingSpinners();
		if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).containsKey(currentSlot)) {
			loadExisting();
			// setChecked does not fire the OnClickListener, so this only syncs the box without
			// running the activate logic again.
			checkBoxActivate.setChecked(true);
		} else {
			layoutParent.setVisibility(View.GONE);
		}

		return rootView;
	}

	/**
	 * Gives the category, ability, enhancement, material, off-hand and custom bonus spinners their
	 * fixed lists and listeners, and wires the checkboxes. Each listener writes to
	 * weaponDefinition and ends in a text refresh, either directly or through
	 * setAttackDamageStatSpinners.
	 */
	private void initUnchangingSpinners() {
		ArrayAdapter<String> categories_adap = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_small, listCategories);
		spinnerCategories.setAdapter(categories_adap);
		spinnerCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Any category change rebuilds the weapon list for that category.
				setWeaponChoiceSpinner();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Position is stored as the attack ability, so the order must stay fixed; position 1,
		// Dexterity, is the one ranged weapons are forced to.
		List<String> list_attack_stats = new ArrayList<String>();

		list_attack_stats.add("Strength");
		list_attack_stats.add("Dexterity");
		list_attack_stats.add("Wisdom");
		list_attack_stats.add("Intelligence");
		list_attack_stats.add("Constitution");
		list_attack_stats.add("Charisma");
		ArrayAdapter<String> attackStats_adap = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_small, list_attack_stats);
		spinnerAttackStats.setAdapter(attackStats_adap);
		spinnerAttackStats.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Dexterity shows the finesse shield row only if a shield is worn. Any other
				// ability hides it and clears both the box and the penalty flag, so no penalty is
				// left applied.
				if (position == 1) {
					if (hasShieldEquipped) {
						tableRowFinesseShield.setVisibility(View.VISIBLE);
					}
				} else {
					tableRowFinesseShield.setVisibility(View.GONE);
					checkBoxFinesseShield.setChecked(false);
					weaponDefinition.setApplyFinesseShieldPenalty(false);
				}
				weaponDefinition.setAttackAbility(position);
				setAttackDamageTextView();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Position is stored as the damage ability. setAttackDamageStatSpinners picks by index: 1
		// for off-hand, 2 for one hand, 3 for two hands and 4 to 6 for the Dexterity variants; 8
		// opens the composite bow spinner.
		List<String> list_damage_stats = new ArrayList<String>();

		list_damage_stats.add("None");
		list_damage_stats.add("0.5 Strength");
		list_damage_stats.add("Strength");
		list_damage_stats.add("1.5x Strength");
		list_damage_stats.add("0.5 Dexterity");
		list_damage_stats.add("Dexterity");
		list_damage_stats.add("1.5x Dexterity");
		list_damage_stats.add("Bow/Sling penalty only");
		list_damage_stats.add("Composite bow");
		list_damage_stats.add("2x Strength");
		list_damage_stats.add("Intelligence");
		list_damage_stats.add("Charisma");
		list_damage_stats.add("Constitution");

		ArrayAdapter<String> damage_stats_adap = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_small, list_damage_stats);
		spinnerDamageStats.setAdapter(damage_stats_adap);

		spinnerDamageStats.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The callback after a load only clears loading and writes nothing. Composite bow
				// skips the text refresh here because the composite spinner's own listener does
				// it.
				if (!loading) {
					weaponDefinition.setDamageAbility(arg2);
					if (arg2 == 8) {
						activateCompositeBowSpinner(true);
					} else {
						activateCompositeBowSpinner(false);
						setAttackDamageTextView();
					}
				} else {
					loading = false;
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		ArrayAdapter<String> enhancements_adap = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, listEnhancements);
		spinnerWeaponEnhancements.setAdapter(enhancements_adap);
		spinnerWeaponEnhancements.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				weaponDefinition.setEnhancementBonus(arg2);
				setAttackDamageTextView();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spinnerMaterial = (Spinner) rootView.findViewById(R.id.spinner_armor_material);
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(mainActivity, R.layout.spinner_item_small,
				mainActivity.getResources().getStringArray(R.array.materials));
		spinnerMaterial.setAdapter(adapter);
		spinnerMaterial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Position 0 stores no material (null). Any other position stores the visible name
				// and may raise the enhancement to Masterwork through checkMasterwork.
				if (arg2 != 0) {
					weaponDefinition.setMaterial(spinnerMaterial.getSelectedItem().toString());
					checkMasterwork(spinnerMaterial.getSelectedItem().toString());
					setAttackDamageTextView();
				} else {
					weaponDefinition.setMaterial(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Position 0 stores a light off-hand weapon and position 1 a non-light one; the choice
		// only shows when a single weapon is set to main hand.
		String[] off_hand_arr = {"Off-hand weapon is light.", "Off-hand weapon is not light",};

		ArrayAdapter<String> offHands_adap = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_small, off_hand_arr);
		spinnerOffhands.setAdapter(offHands_adap);
		spinnerOffhands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 != 0){
					if (arg2 == 1){
						weaponDefinition.setOffHandIsLight(false);
					}
				} else {
					weaponDefinition.setOffHandIsLight(true);
				}
				setAttackDamageTextView();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Each hand checkbox writes its flag, applies the exclusions between hand options, then
		// reselects default ability spinners for the new grip.
		checkBoxOversized.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weaponDefinition.setOversized(((CheckBox) v).isChecked());
				oversizedCheckBoxCheck(((CheckBox) v).isChecked());
				setAttackDamageStatSpinners();
			}
		});

		checkBox2Handed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weaponDefinition.setTwoHanded(((CheckBox) v).isChecked());
				twoHandedCheckBoxCheck(((CheckBox) v).isChecked());
				setAttackDamageStatSpinners();
			}
		});

		checkBoxOffHand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weaponDefinition.setOffHand(((CheckBox) v).isChecked());
				offHandCheckBoxCheck(((CheckBox) v).isChecked());
				setAttackDamageStatSpinners();
			}
		});

		checkBoxMainHand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weaponDefinition.setMainHand(((CheckBox) v).isChecked());
				mainHandCheckBoxCheck(((CheckBox) v).isChecked());
				setAttackDamageStatSpinners();
			}
		});

		checkBoxFinesseShield.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weaponDefinition.setApplyFinesseShieldPenalty(((CheckBox) v).isChecked());
				setAttackDamageTextView();
			}
		});

		checkboxSecondary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weaponDefinition.setSecondary(((CheckBox) v).isChecked());
				setAttackDamageTextView();
				if (((CheckBox) v).isChecked()) {
					// Only a reminder; the damage ability is not changed here.
					Toast.makeText(getActivity(), "Remember to set damage to half strength for secondary attack.", Toast.LENGTH_LONG).show();
				}
			}
		});

		checkBoxImprove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weaponDefinition.setImproved(((CheckBox) v).isChecked());
				setAttackDamageTextView();
			}
		});

		checkBoxAwardProficiency.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weaponDefinition.setAwardProficiency(((CheckBox) v).isChecked());
				setAttackDamageTextView();
			}
		});

		checkBoxFlurry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weaponDefinition.setFlurryOfBlows(((CheckBox) v).isChecked());
				setAttackDamageTextView();
			}
		});

		checkBoxPowerAttack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weaponDefinition.setPowerAttack(((CheckBox) v).isChecked());
				setAttackDamageTextView();
			}
		});


		// Builds 41 entries shared by both custom spinners: positions 0 to 19 are -20 to -1, 20 is
		// None, and 21 to 40 are +1 to +20. In every branch below the value is the position minus
		// 20, so position 23 gives +3 and position 20 gives 0.
		List<String> customBonusList = new ArrayList<String>();

		for (int x = -20; x < 0; x++) {
			customBonusList.add(" " + Integer.toString(x));
		}
		customBonusList.add("None");
		for (int x = 1; x <= 20; x++) {
			customBonusList.add(" +" + Integer.toString(x));
		}

		ArrayAdapter<String> customBonus_adap = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, customBonusList);

		spinnerCustomAttack = (Spinner) rootView.findViewById(R.id.spinner_custom_attack);
		spinnerCustomAttack.setAdapter(customBonus_adap);

		spinnerCustomAttack.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The first callback comes from the spinner's initial selection and is ignored.
				// This stops it overwriting the stored bonus with position 0, which means -20.
				if (startedCustomAttack) {
					int new_bonus;
					if (arg2 < 20) {
						new_bonus = arg2 - 20;
					} else if (arg2 == 20) {
						new_bonus = 0;
					} else {
						new_bonus = arg2 - 20;
					}
					weaponDefinition.setCustomAttack(new_bonus);
					setAttackDamageTextView();
				} else {
					startedCustomAttack = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinnerCustomDamage = (Spinner) rootView.findViewById(R.id.spinner_custom_damage);
		spinnerCustomDamage.setAdapter(customBonus_adap);

		spinnerCustomDamage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Same mapping and first-callback rule as the attack spinner above.
				if (startedCustomDamage) {
					int new_bonus;
					if (arg2 < 20) {
						new_bonus = arg2 - 20;
					} else if (arg2 == 20) {
						new_bonus = 0;
					} else {
						new_bonus = arg2 - 20;
					}
					weaponDefinition.setCustomDamage(new_bonus);
					setAttackDamageTextView();
				} else {
					startedCustomDamage = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	private void checkMasterwork(String string) {
		//these materials imply masterwork: select "Masterwork" if no enhancement is set yet
		if (spinnerWeaponEnhancements.getSelectedItemPosition() == 0) {
			String[] masterwork_materials = {"Adamantine", "Angelskin", "Darkleaf Cloth", "Darkwood", "Dragonhide", "Eel Hide", "Fire-forged Steel", "Frost-forged Steel", "Greenwood", "Mithral"};
			// The bound 10 is the length of the array above, and only an exact, case-sensitive
			// match counts. Example: Mithral while None is selected moves the spinner to
			// Masterwork and also stores 1 directly.
			for (int i = 0; i < 10; i++) {
				if (masterwork_materials[i].equals(string)) {
					spinnerWeaponEnhancements.setSelection(1, true);
					weaponDefinition.setEnhancementBonus(1);
					return;
				}
			}
		}
	}

	/**
	 * Requires the slot to exist in the map, since the stored definition and its WeaponInformation
	 * are used without checks. Setting loading first makes the callbacks and helpers triggered
	 * below restore the stored grip, abilities, composite and weapon rather than defaults.
	 */
	private void loadExisting() {


		layoutParent.setVisibility(View.VISIBLE);
		loading = true;
		weaponDefinition = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).get(currentSlot);
		WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());
		int weaponCategory = weaponInformation.getCategory();
		// Selecting the category makes its listener rebuild the weapon list, which, while loading,
		// selects the stored weapon by name.
		spinnerCategories.setSelection(weaponCategory);
		spinnerWeaponEnhancements.setSelection(weaponDefinition.getEnhancementBonus());
		if (weaponDefinition.getMaterial() != null){
			spinnerMaterial.setSelection(getIndex(spinnerMaterial, weaponDefinition.getMaterial()));
		}
		// Adds one row per stored effect, or a single blank row when there are none, so there is
		// always a row in which to add one.
		if (weaponDefinition.getListEffects().size() > 0) {
			for (String name : weaponDefinition.getListEffects()) {
				addWeaponDetailEffect(name);
			}
		} else {
			addWeaponDetailEffect(null);
		}

		checkBoxFinesseShield.setChecked(weaponDefinition.isApplyFinesseShieldPenalty());
		checkboxSecondary.setChecked(weaponDefinition.isSecondary());
		checkBoxImprove.setChecked(weaponDefinition.isImproved());
		checkBoxAwardProficiency.setChecked(weaponDefinition.isAwardProficiency());
		checkBoxFlurry.setChecked(weaponDefinition.isFlurryOfBlows());
		// Off-hand spinner position 0 means light, matching its listener.
		spinnerOffhands.setSelection(weaponDefinition.isOffHandIsLight() ? 0 : 1);

		if (weaponDefinition.getCustomName() != null) {
			editTextCustomName.setText(weaponDefinition.getCustomName());
		}

		// Inverse of the listener mapping: the position is the value plus 20, so -5 selects 15 and
		// 0 selects None at 20.
		if (weaponDefinition.getCustomAttack() < 0) {
			spinnerCustomAttack.setSelection(weaponDefinition.getCustomAttack() + 20);
		} else if (weaponDefinition.getCustomAttack() == 0) {
			spinnerCustomAttack.setSelection(20);
		} else {
			spinnerCustomAttack.setSelection(weaponDefinition.getCustomAttack() + 20);
		}
		if (weaponDefinition.getCustomDamage() < 0) {
			spinnerCustomDamage.setSelection(weaponDefinition.getCustomDamage() + 20);
		} else if (weaponDefinition.getCustomDamage() == 0) {
			spinnerCustomDamage.setSelection(20);
		} else {
			spinnerCustomDamage.setSelection(weaponDefinition.getCustomDamage() + 20);
		}
		// A zero cost leaves the field empty, and an empty field on Done keeps the stored cost.
		if (weaponDefinition.getBigDecimalCost().compareTo(BigDecimal.ZERO) > 0) {
			editTextCost.setText(weaponDefinition.getBigDecimalCost().toPlainString());
		}

		// setCheckBoxes restores the grip flags and ends in setAttackDamageStatSpinners, which
		// reselects the stored abilities while loading is still set.
		setCheckBoxes();
		setAttackDamageTextView();
	}


	/**
	 * Returns the first position whose text equals the string ignoring case, or 0 when none does.
	 * For the material spinner a miss therefore selects position 0, which stores no material.
	 */
	private int getIndex(Spinner spinner, String string) {
		int index = 0;

		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(string)) {
				index = i;
				break;
			}
		}

		return index;
	}


	/**
	 * Skipped while loading so stored effects survive. Otherwise it keeps only the first row,
	 * refills it for the current weapon and category with None selected, and empties the stored
	 * list when the slot is active.
	 */
	private void clearEnhancementEffects() {
		if (!loading) {
			List<LinearLayout> layouts_to_remove;
			if (listWeaponDetailEffects.size() > 1) {
				layouts_to_remove = new ArrayList<LinearLayout>();
				// Rows are gathered from the last down to index 1 into a separate list and removed
				// afterwards, so the list is not changed while being looped over. Example: three
				// rows gather rows 2 and 1, leaving row 0.
				for (int i = listWeaponDetailEffects.size() - 1; i > 0; i--) {
					layouts_to_remove.add(listWeaponDetailEffects.get(i));
				}
				for (LinearLayout layout : layouts_to_remove) {
					linearLayoutsParentEffects.removeView(layout);
					listWeaponDetailEffects.remove(layout);
				}
			}

			if (listWeaponDetailEffects.size() > 0) {
				Spinner spinner = (Spinner) listWeaponDetailEffects.get(0).findViewById(R.id.spinner);
				setEffectSpinner(spinner, "None");
			}
			if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).containsKey(currentSlot)) {
				weaponDefinition.getListEffects().clear();
			}
		}
	}

	/**
	 * Chooses attack and damage ability spinners for the current weapon and grip. For damage only
	 * selections are made here; the stored damage ability is written by the damage spinner's
	 * listener, while a ranged attack ability is written directly. Later setSelection calls
	 * override earlier ones, so the last matching rule decides.
	 */
	private void setAttackDamageStatSpinners() {
		String weapon_name = weaponDefinition.getWeaponName();
		WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weapon_name);
		spinnerDamageStats.setSelection(weaponInformation.getDefaultDamage());
		spinnerAttackStats.setSelection(weaponDefinition.getAttackAbility());
		// While loading, stored abilities replace the defaults just chosen, and a stored composite
		// bow reopens its spinner with the stored value.
		if (loading) {
			spinnerDamageStats.setSelection(weaponDefinition.getDamageAbility());
			spinnerAttackStats.setSelection(weaponDefinition.getAttackAbility());
			if (weaponDefinition.getDamageAbility() == 8) {
				activateCompositeBowSpinner(true);
			}

		} else {
			// Categories 3, 4 and 5, ranged and firearms, force Dexterity attack.
			if (getWeaponCategory() == 3 || getWeaponCategory() == 4 || getWeaponCategory() == 5) {
				weaponDefinition.setAttackAbility(1);
				spinnerAttackStats.setSelection(1);
			}
			if (isDouble()) {
				spinnerDamageStats.setSelection(2);
			}
			// Off-hand gets 0.5 Strength unless the character has Double Slice or passes either
			// flurry check, which give full Strength. Example: off-hand without either gives
			// position 1.
			if (weaponDefinition.isOffHand()) {
				AttackUtilities attackUtilities = new AttackUtilities(mainActivity);
				if (featReport.hasFeatByLevel(levelArrayPos, null,"Double Slice")){
					spinnerDamageStats.setSelection(2);
				} else if (attackUtilities.flurryCheck(weaponDefinition, levelArrayPos) || attackUtilities.unchainedFlurryCheck(weaponDefinition, levelArrayPos)){
					spinnerDamageStats.setSelection(2);
				} else {
					spinnerDamageStats.setSelection(1);
				}
			} else if (weaponDefinition.isMainHand()) {
				spinnerDamageStats.setSelection(2);
			} else if (weaponDefinition.isTwoHanded()) {
				// A two-handed grip gives 1.5x Strength, except for categories 3 and 5, which keep
				// the weapon's default damage ability.
				if (getWeaponCategory() == 3 || getWeaponCategory() == 5) {
				} else {
					spinnerDamageStats.setSelection(3);
				}
			}

			// With Jotungrip, a two-handed category weapon used neither two-handed nor off-hand
			// gets plain Strength.
			if (jotungrip) {
				if (getWeaponCategory() == 2 && !weaponDefinition.isTwoHanded() && !weaponDefinition.isOffHand()) {
					spinnerDamageStats.setSelection(2);
				}
			}
			// Dexterity-to-damage items override everything above for the weapons they list, once
			// the item's class level has been reached at or before this level position. A
			// converted position of -1 means no such level, so nothing applies. Off-hand uses 0.5
			// Dexterity, a two-handed grip on a two-handed category weapon 1.5x, and anything else
			// full Dexterity.
			Collection<DexToDamageItem> dexToDamageItemCollection = mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().values();
			for (DexToDamageItem dexToDamageItem : dexToDamageItemCollection) {
				List<String> eligibleWeapons = dexToDamageItem.getListEligibleWeapons();
				if (eligibleWeapons.contains(weapon_name)) {
					int aPPos = dexToDamageItem.getClassAPComingIntoEffect();
					int aPArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(aPPos, dexToDamageItem.getClassName());
					if (aPArrayPos > -1) {
						if (aPArrayPos <= levelArrayPos) {
							if (weaponDefinition.isOffHand()) {
								spinnerDamageStats.setSelection(4);
							} else if (weaponDefinition.isTwoHanded()) {
								if (weaponInformation.getCategory() == 2) { //Two-Handed
									spinnerDamageStats.setSelection(6);
								} else {
									spinnerDamageStats.setSelection(5);
								}
							} else {
								spinnerDamageStats.setSelection(5);
							}
						}

					}
				}
			}
		}
		// Both branches end with a text refresh.
		setAttackDamageTextView();
	}

	/**
	 * Showing rebuilds the ten composite choices and their listener each time. The position is
	 * stored, so "Composite +1" is 0 and "Composite +3" is 2. Hiding only hides the row and leaves
	 * the stored composite value.
	 */
	private void activateCompositeBowSpinner(boolean activate) {
		if (activate) {
			layoutComposite.setVisibility(View.VISIBLE);
			String composite_pluses[] = {"Composite +1", "Composite +2", "Composite +3", "Composite +4", "Composite +5", "Composite +6", "Composite +7", "Composite +8", "Composite +9", "Composite +10"};
			ArrayAdapter<String> composite_adap = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, composite_pluses);
			spinnerComposite.setAdapter(composite_adap);
			spinnerComposite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
										   int arg2, long arg3) {
					weaponDefinition.setComposite(arg2);
					setAttackDamageTextView();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			// While loading, the stored composite position is reselected; otherwise the new
			// adapter starts at position 0.
			if (loading) {
				int position_to_select = weaponDefinition.getComposite();
				spinnerComposite.setSelection(position_to_select);
			}
		} else {
			layoutComposite.setVisibility(View.GONE);
		}
	}


	/**
	 * Fills one effect spinner for the current weapon. Shields, matched by exact name, also get
	 * armor effects whose id array contains 3, and every weapon gets the weapon effects that list
	 * the selected category position as eligible. The given name, if any, is then selected.
	 */
	private void setEffectSpinner(Spinner spinner, String string) {
		isShield = false;
		String[] shield_names = {"Klar", "Light shield", "Heavy shield", "Madu (leather/steel)", "Spiked heavy shield", "Spiked light shield"};

		for (String name : shield_names) {
			if (weaponDefinition.getWeaponName().equals(name)) {
				isShield = true;
			}
		}

		List<String> list_enhancements = new ArrayList<String>();

		if (isShield) {
			Iterator iterator = mainActivity.getDataControl().getArmorLoader().getHashMapArmorEffects().keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				int ids[] = mainActivity.getDataControl().getArmorLoader().getHashMapArmorEffects().get(key);
				for (int i : ids) {
					if (i == 3) {
						list_enhancements.add(key);
					}
				}
			}
		}
		Iterator iterator = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponEffects().keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			WeaponEffectInformation weaponEffectInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponEffects().get(key);
			int position_in_list = spinnerCategories.getSelectedItemPosition();
			int[] eligible_categories = weaponEffectInformation.getEliglbeCategories();

			for (int i : eligible_categories) {
				if (i == position_in_list) {
					list_enhancements.add(key);
				}
			}
		}

		// Sorting happens before None is inserted, so None always stays at position 0, which the
		// row listeners treat as blank.
		Collections.sort(list_enhancements);

		list_enhancements.add(0, "None");

		ArrayAdapter<String> enhancements_adap = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_small, list_enhancements);
		spinner.setAdapter(enhancements_adap);

		if (string != null) {
			int position_to_select = list_enhancements.indexOf(string);
			spinner.setSelection(position_to_select);
		}
	}


	/**
	 * Adds a row with an effect spinner and a remove button to both the parent layout and
	 * listWeaponDetailEffects. The listeners keep the rows balanced: picking an effect appends a
	 * new blank row, and a row turning blank removes itself if another blank row exists, so one
	 * free row is normally left.
	 */
	private void addWeaponDetailEffect(String name) {

		final LinearLayout layoutWeaponDetailEffect = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.layout_spinner_and_delete, null);
		linearLayoutsParentEffects.addView(layoutWeaponDetailEffect);

		listWeaponDetailEffects.add(layoutWeaponDetailEffect);

		final Spinner spinnerEffect = (Spinner) layoutWeaponDetailEffect.findViewById(R.id.spinner);
		setEffectSpinner(spinnerEffect, name);

		spinnerEffect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				// Position 0 is None. Example: with rows Flaming and a blank, resetting Flaming to
				// None finds the other blank row and removes itself, leaving one blank row.
				if (arg2 == 0) {
					//delete this effect only if another blank one exists
					for (LinearLayout linear_layout : listWeaponDetailEffects) {
						if (linear_layout != layoutWeaponDetailEffect) {
							Spinner spinnerEffect2 = (Spinner) linear_layout
									.findViewById(R.id.spinner);
							if (spinnerEffect2.getSelectedItemPosition() == 0) {
								linearLayoutsParentEffects
										.removeView(layoutWeaponDetailEffect);
								listWeaponDetailEffects.remove(layoutWeaponDetailEffect);
								// The break is needed: continuing a for-each over a list that was
								// just changed would throw ConcurrentModificationException.
								break;
							}
						}
					}
				} else {
					if (spinnerEffect.getSelectedItem().toString().equals("Ominous")) {
						Toast.makeText(getActivity(), "Ominous: Enhancement bonus will be added to Intimidate on PDF export", Toast.LENGTH_LONG).show();
					} else if (spinnerEffect.getSelectedItem().toString().equals("Seaborne")) {
						Toast.makeText(getActivity(), "Seaborne: 2x Enhancement bonus will be added to Swim on PDF export", Toast.LENGTH_LONG).show();
					}
					// If the new blank row later reports position 0 while another blank row
					// exists, it removes itself by the rule above.
					addWeaponDetailEffect(null);
				}
				// Effects are re-read from every row after each change, so the stored list matches
				// the rows.
				recordWeaponEffects();
				setAttackDamageTextView();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		LinearLayout buttonRemove = (LinearLayout) layoutWeaponDetailEffect.findViewById(R.id.button_remove);

		// Remove deletes the row only when another blank row remains; otherwise it resets the row
		// to None, whose selection callback then records and refreshes again.
		buttonRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//delete this effect only if another blank one exists, otherwise just clear it
				boolean removed = false;
				for (LinearLayout linear_layout : listWeaponDetailEffects) {
					if (linear_layout != layoutWeaponDetailEffect) {
						Spinner spinnerEffect2 = (Spinner) linear_layout
								.findViewById(R.id.spinner);
						if (spinnerEffect2.getSelectedItemPosition() == 0) {
							linearLayoutsParentEffects
									.removeView(layoutWeaponDetailEffect);
							listWeaponDetailEffects.remove(layoutWeaponDetailEffect);
							removed = true;
							break;
						}
					}
				}
				if (!removed) {
					spinnerEffect.setSelection(0);
				}
				recordWeaponEffects();
				setAttackDamageTextView();
			}
		});
	}


	/**
	 * Replaces the stored effect list with each row's selection in row order, skipping None. The
	 * same effect picked on two rows is stored twice.
	 */
	private void recordWeaponEffects() {

		List<String> list_weapon_effects = new ArrayList<String>();

		for (LinearLayout linear_layout : listWeaponDetailEffects) {
			Spinner spinnerEffect = (Spinner) linear_layout.findViewById(R.id.spinner);
			String current_effect = spinnerEffect.getSelectedItem().toString();
			if (!current_effect.equals("None")) {
				list_weapon_effects.add(current_effect);
			}
		}

		weaponDefinition.setListEffects(list_weapon_effects);

	}

	/**
	 * Lists the weapons whose category code equals the selected category position, drops the entry
	 * named Firearms, sorts the rest and sets a new adapter and listener.
	 */
	private void setWeaponChoiceSpinner() {

		int position_in_list = spinnerCategories.getSelectedItemPosition();

		List<String> list_weapons_in_category = new ArrayList<String>();
		Iterator iterator = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(key);
			if (weaponInformation.getCategory() == position_in_list) {
				list_weapons_in_category.add(key);
			}
		}
		if (list_weapons_in_category.contains("Firearms")){
			list_weapons_in_category.remove("Firearms");
		}
		Collections.sort(list_weapons_in_category);

		ArrayAdapter<String> weapon_list_adap = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_small, list_weapons_in_category);
		spinnerWeapons.setAdapter(weapon_list_adap);

		// While loading, the stored weapon is selected by name; getIndex falls back to the first
		// entry if the name is missing.
		if (loading) {
			int position_to_select = getIndex(spinnerWeapons, weaponDefinition.getWeaponName());
			spinnerWeapons.setSelection(position_to_select);
		}

		spinnerWeapons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// startedWeaponSpinner is never reset, so only the first callback in the dialog's
				// life is ignored. Later selections, including the first item after a category
				// change, rename the weapon, clear its effects and redo the hand checkboxes.
				if (startedWeaponSpinner) {
					String selected_weapon_name = spinnerWeapons.getSelectedItem().toString();
					weaponDefinition.setWeaponName(selected_weapon_name);
					clearEnhancementEffects();
					setCheckBoxes();
				} else {
					startedWeaponSpinner = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}


	/**
	 * Resets the four hand checkboxes to visible, enabled and unchecked, then restores the stored
	 * grip while loading or clears it otherwise. Weapon details then force or hide options,
	 * natural weapons unlock secondary and improved, the Power Attack box is set up, and the
	 * ability spinners are worked out again.
	 */
	private void setCheckBoxes() {
		String weaponName = weaponDefinition.getWeaponName();
		checkBox2Handed.setChecked(false);
		checkBox2Handed.setVisibility(View.VISIBLE);
		checkBox2Handed.setEnabled(true);
		checkBoxOffHand.setChecked(false);
		checkBoxOffHand.setVisibility(View.VISIBLE);
		checkBoxOffHand.setEnabled(true);
		checkBoxMainHand.setChecked(false);
		checkBoxMainHand.setVisibility(View.VISIBLE);
		checkBoxMainHand.setEnabled(true);
		checkBoxOversized.setChecked(false);
		checkBoxOversized.setVisibility(View.VISIBLE);
		checkBoxOversized.setEnabled(true);
		int weaponCategory = getWeaponCategory();
		if (!loading) {
			weaponDefinition.setOffHand(false);
			weaponDefinition.setMainHand(false);
			weaponDefinition.setTwoHanded(false);
			weaponDefinition.setOversized(false);
		} else {

			checkBoxOversized.setChecked(weaponDefinition.isOversized());
			checkBox2Handed.setChecked(weaponDefinition.isTwoHanded());
			checkBoxMainHand.setChecked(weaponDefinition.isMainHand());
			checkBoxOffHand.setChecked(weaponDefinition.isOffHand());
			// Only one exclusion rule runs, in the order two-handed, off-hand, main hand, so a
			// stored two-handed flag wins over the hand flags.
			if (weaponDefinition.isTwoHanded()) {
				twoHandedCheckBoxCheck(weaponDefinition.isTwoHanded());
			} else if (weaponDefinition.isOffHand()) {
				offHandCheckBoxCheck(weaponDefinition.isOffHand());
			} else if (weaponDefinition.isMainHand()) {
				mainHandCheckBoxCheck(weaponDefinition.isMainHand());
			}
			if (weaponDefinition.isOversized()) {
				oversizedCheckBoxCheck(weaponDefinition.isOversized());
			}
		}

		if (mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey(weaponName)) {
			WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
			boolean isDoubleWeapon;
			if (weaponInformation.getDamage().length > 1) {
				isDoubleWeapon = true;
			} else {
				isDoubleWeapon = false;
			}

			// When getHands() is 1, two-handed is forced on and locked and the other hand options
			// are hidden, unless the weapon is a Dwarven Dorn Dergar and the Dorn-Dergar Master
			// feat is held. The stored flag is written only when the slot is active.
			if (weaponInformation.getHands() == 1 && !dornDergarCheck()) {
				checkBox2Handed.setChecked(true);
				checkBox2Handed.setEnabled(false);
				checkBoxOversized.setVisibility(View.GONE);
				checkBoxOffHand.setVisibility(View.GONE);
				checkBoxMainHand.setVisibility(View.GONE);
				if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).containsKey(currentSlot)) {
					weaponDefinition.setTwoHanded(true);
				}
				// Massive Weapons, Incredible Heft or Giant Weapon Wielder let two-handed category
				// weapons be marked oversized again.
				if (massiveWeapons || giantWeaponWielder) {
					//allow oversized two-handed weapons
					if (weaponCategory == 2) { //Two-Handed
						checkBoxOversized.setVisibility(View.VISIBLE);
					}
				}
				// Jotungrip undoes the forced grip for a two-handed category weapon that is not
				// oversized, so it can be set to one hand.
				if (jotungrip) {
					if (weaponCategory == 2) { //Two-Handed
						if (!weaponDefinition.isOversized()) {
							checkBox2Handed.setChecked(false);
							checkBox2Handed.setEnabled(true);
							checkBoxOffHand.setVisibility(View.VISIBLE);
							checkBoxMainHand.setVisibility(View.VISIBLE);
							if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).containsKey(currentSlot)) {
								weaponDefinition.setTwoHanded(false);
							}
						}
					}
				}

			}

			// Categories 0 and 4 and the Rapier hide two-handed. Category 5 hides all hand and
			// oversized options, leaving whatever grip was set above.
			if (weaponCategory == 0 || weaponName.equals("Rapier") || weaponCategory == 4) { //Light Melee Weapons, Rapier, Firearms (One-Handed)
				checkBox2Handed.setVisibility(View.GONE);
			}
			if (weaponCategory == 5) { //Firearms (Two-Handed)
				checkBox2Handed.setVisibility(View.GONE);
				checkBoxOffHand.setVisibility(View.GONE);
				checkBoxMainHand.setVisibility(View.GONE);
				checkBoxOversized.setVisibility(View.GONE);
			}
			if (weaponCategory == 4) { //Firearms (One-Handed)
				checkBox2Handed.setVisibility(View.GONE);
			}
			if (weaponName.equals("Unarmed strike")){
				checkBoxOversized.setVisibility(View.GONE);
				checkBox2Handed.setVisibility(View.GONE);
			}
			// Double weapons reopen two-handed and both hand options even if they were forced
			// above, and a toast explains how to pick the use.
			if (isDoubleWeapon) {
				checkBox2Handed.setChecked(false);
				checkBox2Handed.setEnabled(true);
				checkBoxOffHand.setVisibility(View.VISIBLE);
				checkBoxMainHand.setVisibility(View.VISIBLE);
				Toast.makeText(mainActivity, "Double Weapon: select off hand or two-handed to change use", Toast.LENGTH_SHORT).show();
			}

			if (mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey(weaponName)) {
				// Non-natural weapons hide secondary and improved and clear both flags, so
				// switching away from a natural weapon drops them.
				if (mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName).isNaturalWeapon()) {
					checkboxSecondary.setVisibility(View.VISIBLE);
					checkBoxImprove.setVisibility(View.VISIBLE);
				} else {
					checkboxSecondary.setVisibility(View.GONE);
					weaponDefinition.setSecondary(false);
					checkBoxImprove.setVisibility(View.GONE);
					weaponDefinition.setImproved(false);
				}
			}
		}

		// Power Attack takes precedence when both apply: a category 0 weapon with a range
		// increment qualifies for both and gets Power Attack. If neither applies, the shared flag
		// is cleared.
		if (isPowerAttackLegit() && powerAttack) {
			checkBoxPowerAttack.setVisibility(View.VISIBLE);
			checkBoxPowerAttack.setChecked(weaponDefinition.isPowerAttack());
			checkBoxPowerAttack.setText("Power Attack?");
		} else if (isDeadlyAimLegit() && deadlyAim) {
			checkBoxPowerAttack.setVisibility(View.VISIBLE);
			checkBoxPowerAttack.setChecked(weaponDefinition.isPowerAttack());
			checkBoxPowerAttack.setText("Deadly Aim?");
		} else {
			weaponDefinition.setPowerAttack(false);
			checkBoxPowerAttack.setChecked(false);
			checkBoxPowerAttack.setVisibility(View.GONE);
		}

		// Called last so the ability defaults see the final grip flags.
		setAttackDamageStatSpinners();

	}

	private boolean isPowerAttackLegit() {
		// True for category codes 0 to 2 and for 6 or above.
		WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());
		//return false for ranged weapons and firearms
		return weaponInformation.getCategory() < 3 || weaponInformation.getCategory() > 5;
	}

	private boolean isDeadlyAimLegit() {
		// True for codes 3 to 5, and for any other weapon with a positive range increment; a
		// category 0 weapon with increment 10 is true.
		WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());
		//return true for ranged weapons, firearms and anything with a range increment
		if (weaponInformation.getCategory() > 2 && weaponInformation.getCategory() < 6) {
			return true;
		} else return weaponInformation.getRangeIncrement() > 0;
	}

	/**
	 * True only for the Dwarven Dorn Dergar when the Dorn-Dergar Master feat is held at this
	 * level, which exempts it from the forced two-handed grip.
	 */
	private boolean dornDergarCheck() {
		if (weaponDefinition.getWeaponName().equals("Dwarven Dorn Dergar")) {
			return featReport.hasFeatByLevel(levelArrayPos, null,"Dorn-Dergar Master");
		} else {
			return false;
		}
	}

	/**
	 * Main hand excludes two-handed and off-hand. A weapon with one damage entry shows the
	 * off-hand lightness spinner; a double weapon, with more entries, fixes the off-hand as light
	 * instead. Unchecking hides the spinner.
	 */
	private void mainHandCheckBoxCheck(boolean isChecked) {
		if (isChecked) {
			weaponDefinition.setMainHand(true);
			String weaponName = weaponDefinition.getWeaponName();
			if (checkBox2Handed.isChecked()) {
				checkBox2Handed.setChecked(false);
				weaponDefinition.setTwoHanded(false);
			}
			checkBoxOffHand.setChecked(false);
			weaponDefinition.setOffHand(false);
			WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
			if (weaponInformation.getDamage().length == 1) { //single weapon
				layoutOffhands.setVisibility(View.VISIBLE);
			} else {
				weaponDefinition.setOffHandIsLight(true);
			}
		} else {
			weaponDefinition.setMainHand(false);
			layoutOffhands.setVisibility(View.GONE);

		}
	}

	/**
	 * Off-hand excludes main hand and the two-handed grip, both on screen and in the definition.
	 */
	private void offHandCheckBoxCheck(boolean isChecked) {
		if (isChecked) {
			weaponDefinition.setOffHand(true);
			checkBoxMainHand.setChecked(false);
			weaponDefinition.setMainHand(false);
			if (checkBox2Handed.isChecked()) {
				checkBox2Handed.setChecked(false);
				weaponDefinition.setTwoHanded(false);
			}
		} else {
			weaponDefinition.setOffHand(false);
		}
	}

	/**
	 * The two-handed grip clears and hides both hand options and the lightness spinner; unchecking
	 * shows the hand options again.
	 */
	private void twoHandedCheckBoxCheck(boolean isChecked) {
		if (isChecked) {
			weaponDefinition.setTwoHanded(true);
			if (checkBoxOffHand.isChecked()) {
				checkBoxOffHand.setChecked(false);
				weaponDefinition.setOffHand(false);
			}
			if (checkBoxMainHand.isChecked()) {
				checkBoxMainHand.setChecked(false);
				weaponDefinition.setMainHand(false);
				layoutOffhands.setVisibility(View.GONE);
			}
			checkBoxMainHand.setVisibility(View.GONE);
			checkBoxOffHand.setVisibility(View.GONE);
		} else {
			weaponDefinition.setTwoHanded(false);
			checkBoxMainHand.setVisibility(View.VISIBLE);
			checkBoxOffHand.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A weapon counts as double when its details list more than one damage entry.
	 */
	private boolean isDouble() {
		String weaponName = weaponDefinition.getWeaponName();
		WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
		return weaponInformation.getDamage().length > 1;
	}

	/**
	 * Returns the category code of the current weapon; the name must be in the weapon details map.
	 */
	private int getWeaponCategory() {
		String weaponName = weaponDefinition.getWeaponName();
		WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
		return weaponInformation.getCategory();
	}

	/**
	 * Checking oversized forces and locks two-handed and clears the hand options for a one-handed
	 * category weapon, or for a non-double two-handed one with Massive Weapons or Giant Weapon
	 * Wielder; for a light weapon it only shows the two-handed box. Unchecking unlocks two-handed
	 * and shows the hand options again for those categories, or hides two-handed again for light
	 * weapons.
	 */
	private void oversizedCheckBoxCheck(boolean isChecked) {
		int weaponCategory = getWeaponCategory();
		if (isChecked) {
			if (weaponCategory == 1 || (weaponCategory == 2 && (massiveWeapons || giantWeaponWielder) && !isDouble())) { //one-handed or two-handed
				checkBox2Handed.setChecked(true);
				checkBox2Handed.setEnabled(false);
				weaponDefinition.setTwoHanded(isChecked);
				checkBoxOffHand.setVisibility(View.GONE);
				if (checkBoxOffHand.isChecked()) {
					checkBoxOffHand.setChecked(false);
					weaponDefinition.setOffHand(false);
				}
				checkBoxMainHand.setVisibility(View.GONE);
				if (checkBoxMainHand.isChecked()) {
					checkBoxMainHand.setChecked(false);
					weaponDefinition.setMainHand(false);
				}
			} else if (weaponCategory == 0) { //Light Melee Weapons
				checkBox2Handed.setVisibility(View.VISIBLE);
			}
		} else {
			if (weaponCategory == 1 || (weaponCategory == 2 && (massiveWeapons || giantWeaponWielder))) { //one-handed or two-handed
				checkBox2Handed.setChecked(false);
				checkBox2Handed.setEnabled(true);
				weaponDefinition.setTwoHanded(isChecked);
				checkBoxOffHand.setVisibility(View.VISIBLE);
				if (checkBoxOffHand.isChecked()) {
					checkBoxOffHand.setChecked(false);
					weaponDefinition.setOffHand(false);
				}
				checkBoxMainHand.setVisibility(View.VISIBLE);
				if (checkBoxMainHand.isChecked()) {
					checkBoxMainHand.setChecked(false);
					weaponDefinition.setMainHand(false);
				}
			} else if (weaponCategory == 0) { //Light Melee Weapons
				checkBox2Handed.setVisibility(View.GONE);
			} else if (weaponCategory == 2) { //Two-Handed
				if (massiveWeapons || giantWeaponWielder) {
					checkBox2Handed.setChecked(false);
					checkBox2Handed.setEnabled(true);
					weaponDefinition.setTwoHanded(false);
				}
			}
		}
	}

	/**
	 * Refreshes every stat line from a new WeaponReport built from the activity and slot only. It
	 * then appends size notes not already reported and joins all notes with newlines and no
	 * trailing one, so two notes give "a\nb".
	 */
	private void setAttackDamageTextView() {
		listChangeNotes = new ArrayList<String>();

		// The warning comes first, before the report is built, and never blocks the change.
		displayIneligibilityWarning(weaponDefinition);

		WeaponReport weaponReport = new WeaponReport(mainActivity, currentSlot);

		textViewDamages.setText(weaponReport.getWeaponDamageString(levelArrayPos));
		textViewAttacks.setText(weaponReport.getWeaponAttackString(levelArrayPos));
		textViewType.setText(weaponReport.getWeaponDamageTypeString(levelArrayPos));
		textViewRange.setText(weaponReport.getRangeIncrement(levelArrayPos));
		textViewCritical.setText(weaponReport.getCriticalString(levelArrayPos));
		List<String> listNotes = weaponReport.getListNotes();
		listChangeNotes.addAll(listNotes);

		//check and record size Notes
		if (new SizeReport(mainActivity.getDataControl(), levelArrayPos).getSize() == 1 && !weaponDefinition.isOversized() || new SizeReport(mainActivity.getDataControl(), levelArrayPos).getSize() == 0 && weaponDefinition.isOversized()) {
			// Reached when size 1 is not oversized or size 0 is oversized, since && binds before
			// ||. Oversizing a size 0 character's weapon therefore gives this note instead of the
			// tiny note below.
			if (!listChangeNotes.contains("Small size weapon dice applied.")) {
				listChangeNotes.add("Small size weapon dice applied.");
			}
		}
		if (new SizeReport(mainActivity.getDataControl(), levelArrayPos).getSize() == 0 && !weaponDefinition.isOversized()) {
			if (!listChangeNotes.contains("Tiny size weapon dice applied.")) {
				listChangeNotes.add("Tiny size weapon dice applied.");
			}
		}
		// Size 3 adds the large dice note unless the Quadruped special is held.
		if (new SizeReport(mainActivity.getDataControl(), levelArrayPos).getSize() == 3 && !new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Quadruped", levelArrayPos)) {
			if (!listChangeNotes.contains("Large size weapon dice applied.")) {
				listChangeNotes.add("Large size weapon dice applied.");
			}
		}


		String stringNotes = "";
		int size = listChangeNotes.size();
		int i = 0;
		for (String string : listChangeNotes) {
			stringNotes = stringNotes + string;
			i++;
			if (i < size) {
				stringNotes = stringNotes + "\n";
			}
		}
		textViewNotes.setText(stringNotes);
	}

	private void displayIneligibilityWarning(WeaponDefinition wd) {
		// For Kinetic Blast, Bomb and names containing Touch Attack or Mystic Bolt, any
		// enhancement, material, effect, oversize or two-handed setting raises a toast; the
		// options stay set.
		if (wd.getWeaponName().equals("Kinetic Blast") || wd.getWeaponName().equals("Bomb") || wd.getWeaponName().contains("Touch Attack") || wd.getWeaponName().contains("Mystic Bolt")) {
			if (wd.getEnhancementBonus() > 0 || wd.getMaterial() != null || !wd.getListEffects().isEmpty() || wd.isOversized() || wd.isTwoHanded()) {
				Toast.makeText(getActivity(), "These weapon options are not eligible for " + wd.getWeaponName(), Toast.LENGTH_LONG).show();
			}
		}
	}

	private void autoSave() {
		// Saves only when autosave is on, and asks for a new file when the character has no file
		// name yet.
		if (mainActivity.getDataControl().isAutoSave()) {
			FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
			boolean saveAs = mainActivity.getCharacterManager().getFileName() == null;
			fileLoader.saveCharacter(mainActivity, saveAs, false);
		}
	}
}
