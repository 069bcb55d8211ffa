/*
 * Dialog that lets the user pick an animal companion archetype from a spinner, preview which
 * displayed specials that archetype replaces, and apply the choice to the pet. setView builds the
 * spinner list from "No archetype" plus every archetype key, sorted alphabetically. The spinner's
 * first selection callback moves the selection to the pet's stored archetype. Each later selection
 * rebuilds the preview through setArchetypeDescription. The select button runs selectArchetype,
 * which turns off the old archetype before storing and turning on the new one, then saves and
 * refreshes the pet when either side was a real archetype.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion;

import android.content.Intent;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.pets.petActions.petActionsAnimal.PetActionArchetypes;
import com.belsatro.pathbuilder.pets.petData.dataAnimalCompanions.AnimalSpecialAndArchetypeData;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PetDialogCompanionArchetype extends PetDialog {

	private LinearLayout buttonSelect;
	private LinearLayout buttonInfo;
	private TextView textViewSpecialDescription;
	private TextView textViewItemSource;	
	private Spinner spinnerArchetypeChoice;
	
	/**
	 * False until the spinner's first selection callback, which fires once the adapter is set.
	 * That first call jumps to the pet's stored archetype instead of describing the default item.
	 */
	private boolean started;
	
	@Override
	public View setView(LayoutInflater inflater, ViewGroup container) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.dialog_fragment_archetypes_detailed, container, false);
		
		final AnimalSpecialAndArchetypeData animalDataInterface = (AnimalSpecialAndArchetypeData) petControl.petSpecificDataInterface;
		
		// Set up view
		// Description text
		textViewSpecialDescription = (TextView) rootView.findViewById(R.id.text_view_item_detail);
		textViewSpecialDescription.setMovementMethod(new ScrollingMovementMethod());
		
		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				selectArchetype();
			}
		});
		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		// Info button
		buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// "No archetype" has no reference page, so the button does nothing for it. Any
				// other item is looked up in the archetype map and must be present there.
				String selectedInfo = spinnerArchetypeChoice.getSelectedItem().toString();
				if (!selectedInfo.equals("No archetype")) {
					ClassArchetypeInformation item = animalDataInterface.hashMapArchetypes.get(selectedInfo);
					String ref = item.getRef();
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ref));
					getActivity().startActivity(i);
					
					Toast toast = Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		});
		
		textViewItemSource = (TextView) rootView.findViewById(R.id.text_view_item_source);
		
		spinnerArchetypeChoice = (Spinner) rootView.findViewById(R.id.spinner_archetype_choice);
		spinnerArchetypeChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				if (started) {
					// gets selected item value
					String item = (String)parent.getItemAtPosition(pos);
					setArchetypeDescription(item);
				} else {
					started = true;
					// If the stored archetype is already at the chosen position, the description
					// is filled in directly, because setSelection to an unchanged position fires
					// no callback. Otherwise setSelection triggers a second callback, which then
					// runs with started true.
					int index = getIndex(spinnerArchetypeChoice, petControl.getPetDefinition().getArchetype());
					if (index == pos) {
						setArchetypeDescription((String)parent.getItemAtPosition(pos));
					} else {
						spinnerArchetypeChoice.setSelection(index);
					}
				}				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// New spinner list, default to no archetype
		List<String> archetypes = new ArrayList<String>();
		archetypes.add("No archetype");
		
		// Add additional archetypes to list
		for (String name: animalDataInterface.hashMapArchetypes.keySet()){
			archetypes.add(name);
		}

		// Sorting places "No archetype" among the other names by its letters, so it is not
		// necessarily first.
		Collections.sort(archetypes);

		// Set list as spinner adapter content
		ArrayAdapter<String> archetypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, archetypes);
		spinnerArchetypeChoice.setAdapter(archetypeAdapter);
		
		return rootView;
	}	
	
	/**
	 * Returns the position of the first item that matches myString, ignoring case, or 0 when none
	 * matches. In the sorted list, 0 is whichever item sorts first.
	 */
	private int getIndex(Spinner spinner, String myString)
	{
	    int index = 0;

	    for (int i=0;i<spinner.getCount();i++){
	        if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
	            index = i;
	            break;
	        }
	    }
	    return index;
	}
	
	// Display archetype details when an archetype is selected
	private void setArchetypeDescription(String name) {

		
		TableLayout tableParent = (TableLayout) rootView.findViewById(R.id.table_parent);
		// Clearing the table first stops rows from the previous archetype from piling up.
		tableParent.removeAllViews();
		
		if (name.equals("No archetype")) {
			textViewSpecialDescription.setText("");
			textViewItemSource.setText("");
		} else {
			// Get archetype
			AnimalSpecialAndArchetypeData animalDataInterface = (AnimalSpecialAndArchetypeData) petControl.petSpecificDataInterface;
			ClassArchetypeInformation archetype = animalDataInterface.hashMapArchetypes.get(name);
			
			// Archetype
			textViewSpecialDescription.setText(archetype.getArchetypeDescription());
			
			// Archetype source
			String source = petControl.getDataControl().getCopyrightData().getCopyrightInfo(archetype.getSource());
			textViewItemSource.setText(source);
			
			// Race header is not used here
			TextView headerRace = (TextView) rootView.findViewById(R.id.text_view_item_race);
			headerRace.setVisibility(View.GONE);

			// Sort class specials before display
			List<String> listSpecialNames = new ArrayList<String>();
			for (String key : animalDataInterface.hashMapStandardSpecials.keySet()){
				listSpecialNames.add(key);
			}
			
			Collections.sort(listSpecialNames, new Comparator<String>() {
				@Override
			    public int compare(String string1, String string2) {
					
					// Names that are equal once their digits are removed are ordered by their
					// numbers. For example, "Trick 2" and "Trick 10" both reduce to "Trick ", and
					// 2 - 10 = -8 puts 2 first, where plain string order would put 10 first. All
					// other names fall back to case-sensitive compareTo.
					if (string1.replaceAll("\\d","").equalsIgnoreCase(string2.replaceAll("\\d",""))) {
						return extractInt(string1) - extractInt(string2);
					} else {
						return string1.compareTo(string2);
					}
			    }
	
				// Extract digits
			    int extractInt(String s) {
			        String num = s.replaceAll("\\D", "");
			        // A name with no digits counts as 0.
			        return num.isEmpty() ? 0 : Integer.parseInt(num);
			    }
			});
	
			// Loop through specials
			for (String existingSpecialName : listSpecialNames) {
				// Specials flagged as not for display get no row.
				if (animalDataInterface.hashMapStandardSpecials.get(existingSpecialName).getDisplay()) {
					// inflate the row
					TableRow row = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.tablerow_two_column, null);
					
					TextView headerValue = (TextView) row.findViewById(R.id.textview_header);
					headerValue.setText(existingSpecialName);
		
					// Get column and mark specials replaced by the archetype
					TextView columnValue1 = (TextView) row.findViewById(R.id.textview_column1);
					// A special named by several archetype specials is simply marked again. A
					// special that none of them replaces keeps the column as inflated.
					for (ClassArchetypeSpecialInformation archetypeSpecial : archetype.getListArchetypeSpecials()) {
						if (archetypeSpecial.getSpecialsReplaced().contains(existingSpecialName)) {
							columnValue1.setText("Replaced");
							columnValue1.setTextColor(getResources().getColor(R.color.red_text));
						}
					}
					
		
					tableParent.addView(row);
				}
			}
		}
	}
	
	private void selectArchetype() {
		
		boolean processCharacter = false;
		
		// Activate/Deactivate
		PetActionArchetypes petActionArchetypes = new PetActionArchetypes(petControl);
		
		// Existing archetype
		String existingArchetype = petControl.getPetDefinition().getArchetype();
		// The old archetype is turned off before the new one is turned on. Choosing the same
		// archetype again therefore removes its changes and then adds them back.
		if (!existingArchetype.equals("No archetype")) {
			petActionArchetypes.activateDeactivateArchetype(existingArchetype, false);
			processCharacter = true;
		}

		// Update companion
		String newArchetype = spinnerArchetypeChoice.getSelectedItem().toString();
		petControl.getPetDefinition().setArchetype(newArchetype);

		// Add new arch
		if (!newArchetype.equals("No archetype")) {
			petActionArchetypes.activateDeactivateArchetype(newArchetype, true);
			processCharacter = true;
		}
		
		// Going from "No archetype" to "No archetype" changes nothing, so no save or refresh
		// happens; the dialog closes either way.
		if (processCharacter) {
			// Save
			mainActivity.autoSave();

			// Process Pet
			petControl.refreshInfo();
		}

		dismiss();		
	}
}
