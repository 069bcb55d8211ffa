package com.belsatro.pathbuilder.views.viewpets.petDialogs;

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

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.pets.petActions.PetActionFeats;
import com.belsatro.pathbuilder.pets.petActions.petActionsAnimal.PetActionArchetypes;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetArchetypeAvailabilityReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Dialog for one pet archetype: it either adds an archetype chosen from the spinner or shows and
 * removes one the pet already has, depending on the "currentArchetypeName" argument.
 */
public class PetDialogArchetypesDetailed extends PetDialog {
    private View rootView;
    private TextView textViewSpecialDescription;
    private TextView textViewItemSource;
    private LinearLayout buttonInfo;
    private LinearLayout buttonSelect;
    private Spinner spinnerArchetypeChoice;
    private PetArchetypeAvailabilityReport archetypeAvailabilityReport;
    private String currentArchetypeName;
    private boolean existingArchetype;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_fragment_archetypes_detailed, container, false);

        currentArchetypeName = getArguments().getString("currentArchetypeName");


        archetypeAvailabilityReport = new PetArchetypeAvailabilityReport(petControl);

        textViewSpecialDescription = (TextView) rootView.findViewById(R.id.text_view_item_detail);
        textViewSpecialDescription.setMovementMethod(new ScrollingMovementMethod());

        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        TextView buttonSelectText = (TextView) buttonSelect.findViewById(R.id.button_select_text_view);

        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Button that opens the reference of the selected archetype in the browser
        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In add mode the spinner's first item is selected as soon as the adapter is set.
                // A name with no entry in the archetype map leaves the button doing nothing.
                String key = spinnerArchetypeChoice.getSelectedItem().toString();
                ClassArchetypeInformation information = petControl.petSpecificDataInterface.hashMapArchetypes.get(key);
                if(information !=null) {
                    ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
                    actionBrowser.openBrowser(information.getRef());
                }
            }
        });
        textViewItemSource = (TextView) rootView.findViewById(R.id.text_view_item_source);

        // The literal "Add Archetype" is the only value that selects add mode; any other name is
        // treated as an archetype the pet already has.
        if(currentArchetypeName.equals("Add Archetype")) {
            //If the player is adding an archetype, set up the button to add the selected archetype
            existingArchetype = false;
            buttonSelectText.setText("Select Archetype");
            buttonSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The archetype is taken from the spinner selection at click time, and it is
                    // applied before the dialog closes.
                    selectArchetype();
                    dismiss();
                }
            });
        } else {
            //If the player is viewing an existing archetype, set up the button to remove the selected archetype
            existingArchetype = true;
            // The description is filled before the spinner exists; setting the adapter later
            // selects the first item and fills it again through the listener.
            setArchetypeDescription(currentArchetypeName);

            buttonSelectText.setText("Remove Archetype");
            buttonSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This removes currentArchetypeName; it equals the spinner's only entry in
                    // this mode.
                    removeArchetype(currentArchetypeName);
                    dismiss();
                }
            });
        }

        //Update the description when a new archetype is selected
        spinnerArchetypeChoice = (Spinner) rootView.findViewById(R.id.spinner_archetype_choice);
        spinnerArchetypeChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String choice = (String) parent.getItemAtPosition(position);
                setArchetypeDescription(choice);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Set up the spinner displaying the list of archetypes; unavailable ones are shown in red.
        List<String> listArchetypes = new ArrayList<>();
        // In existing mode the spinner holds just the current archetype, so its only choice
        // matches currentArchetypeName and the remove button acts on what is shown.
        if(!existingArchetype) {
            listArchetypes = archetypeAvailabilityReport.getListAllArchetypes();
        } else {
            listArchetypes.add(currentArchetypeName);
        }
        ArrayAdapter<String> archetypeAdapter = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_black, listArchetypes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v;
                String archetypeName = tv.getText().toString();
                List<String> listAvailableArchetypes = archetypeAvailabilityReport.getListAvailableArchetypes();
                // Unavailable names are red only in add mode; an archetype the pet already has is
                // never shown as unavailable.
                if (!listAvailableArchetypes.contains(archetypeName) && !existingArchetype) {
                    tv.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.standard_text));
                }
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                String archetypeName = tv.getText().toString();
                List<String> listAvailableArchetypes = archetypeAvailabilityReport.getListAvailableArchetypes();
                if (!listAvailableArchetypes.contains(archetypeName) && !existingArchetype) {
                    tv.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.standard_text));
                }
                return v;
            }
        };
        spinnerArchetypeChoice.setAdapter(archetypeAdapter);


        return rootView;
    }

    private void setArchetypeDescription(String choice) {
        //Get Archetype object from the name selected.
        ClassArchetypeInformation information = petControl.petSpecificDataInterface.hashMapArchetypes.get(choice);

        //Add the archetype description to the view.
        textViewSpecialDescription.setText(information.getArchetypeDescription());
        //If the archetype is not available and isn't the currently viewed one, make the text red.
        if (!archetypeAvailabilityReport.getListAvailableArchetypes().contains(choice) && !existingArchetype) {
            textViewSpecialDescription.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            textViewSpecialDescription.setTextColor(getResources().getColor(R.color.standard_text));
        }


        //Get the copyright info from the copyright data object.
        String sourceName = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(information.getSource());
        textViewItemSource.setText(sourceName);
        //If the archetype is not available and isn't the currently viewed one, make the text red.
        if (!archetypeAvailabilityReport.getListAvailableArchetypes().contains(choice) && !existingArchetype) {
            textViewItemSource.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            textViewItemSource.setTextColor(getResources().getColor(R.color.standard_text));
        }

        //Update the description for the race required.  If none required, the description is hidden.
        TextView textViewRequiredRace = (TextView) rootView.findViewById(R.id.text_view_item_race);
        // A null race means the archetype has no race requirement, so the line is hidden rather
        // than left empty.
        if (information.getRace() == null) {
            textViewRequiredRace.setVisibility(View.GONE);
        } else {
            textViewRequiredRace.setVisibility(View.VISIBLE);
            textViewRequiredRace.setText("Required race: " + information.getRace());
        }

        //If the archetype is not available and isn't the currently viewed one, make the text red.
        if (!archetypeAvailabilityReport.getListAvailableArchetypes().contains(choice) && !existingArchetype) {
            textViewRequiredRace.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            textViewRequiredRace.setTextColor(getResources().getColor(R.color.standard_text));
        }

        // Relies on the select button's first child being its TextView.
        TextView buttonSelectText = (TextView) buttonSelect.getChildAt(0);
        //If the archetype is not available and isn't the currently viewed one, make the text red and disable the button.
        if (!archetypeAvailabilityReport.getListAvailableArchetypes().contains(choice) && !existingArchetype) {
            buttonSelectText.setTextColor(getResources().getColor(R.color.red_text));
            buttonSelect.setBackgroundResource(R.drawable.custom_button_disabled);
            // Disabling here is what stops an unavailable archetype from being added; in existing
            // mode this branch is never taken, so removal always stays enabled.
            buttonSelect.setEnabled(false);
        } else {
            buttonSelectText.setTextColor(getResources().getColor(R.color.standard_text));
            buttonSelect.setBackgroundResource(R.drawable.custom_button_background);
            buttonSelect.setEnabled(true);
        }

        setReplacedAndChangedTable(information);
    }

    private void setReplacedAndChangedTable(ClassArchetypeInformation information) {
        //Get the table and clear it
        TableLayout table = (TableLayout) rootView.findViewById(R.id.table_parent);
        // Rows are rebuilt on every spinner selection, so old rows must be cleared first.
        table.removeAllViews();

        //Create a new list that contains all of the standard special keys.
        List<String> nameList = new ArrayList<>();
        for (String name : petControl.petSpecificDataInterface.hashMapStandardSpecials.keySet()) {
            nameList.add(name);
        }

        // Names that differ only in their digits sort by numeric value, so "Bonus 2" comes before
        // "Bonus 10", where plain string order would put "10" first. All other names use
        // case-sensitive string order.
        Collections.sort(nameList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                String o1Stripped = o1.replaceAll("\\d", "");
                String o2Stripped = o2.replaceAll("\\d","");
                if(o1Stripped.equalsIgnoreCase(o2Stripped)) {
                    return extractInt(o1) - extractInt(o2);
                }
                return o1.compareTo(o2);
            }

            int extractInt(String s) {
                // All digits in the name are joined, so "a1b2" gives 12; a name with no digits
                // counts as 0.
                String num = s.replaceAll("\\D", "");
                // return 0 if no digits found
                return num.isEmpty() ? 0 : Integer.parseInt(num);
            }
        });

        //cycle through specials creating a table row for each and adding it to the table layout.
        for (String specialName : nameList) {
            TableRow tr = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.tablerow_two_column, null);
            TextView textFeatChoice = (TextView) tr.findViewById(R.id.textview_header);
            textFeatChoice.setText(specialName);
            // If no archetype special mentions this special, the column keeps its layout default
            // text.
            TextView textReplaced = (TextView) tr.findViewById(R.id.textview_column1);
            //If the special is replaced by the archetype, make the text red and let the player know.
            for (ClassArchetypeSpecialInformation archetypeSpecialInformation : information.getListArchetypeSpecials()) {
                if (archetypeSpecialInformation.getSpecialsReplaced().contains(specialName)) {
                    textReplaced.setText("Replaced");
                    textReplaced.setTextColor(getResources().getColor(R.color.red_text));
                }
                //If the special is changed by the archetype, make the text yellow and let the player know.
                if (archetypeSpecialInformation.getSpecialsChanged().contains(specialName)) {
                    textReplaced.setText("Changed");
                    textReplaced.setTextColor(getResources().getColor(R.color.set_deep_yellow));
                }
            }
            table.addView(tr);
        }

    }

    /**
     * Order matters: free feats are turned off at the current effective master level, the
     * archetype is applied, then free feats are turned back on at that same level, so they are
     * recalculated with the archetype in effect.
     */
    private void selectArchetype() {
        //Get the name of the selected archetype and add it to the archetype list.
        PetActionArchetypes actionArchetypes = new PetActionArchetypes(petControl);
        String archetypeName = spinnerArchetypeChoice.getSelectedItem().toString();
        // The name is added to the pet's list before activation, so the level read and the
        // free-feat passes below already see it.
        petControl.getPetDefinition().getListArchetypes().add(archetypeName);
        int level = petControl.getPetReport().getEffectiveMasterLevel();
        PetActionFeats actionFeats = new PetActionFeats(mainActivity, petControl);

        //Deactivate the free feats before applying the archetype.
        actionFeats.activateDeactivateFreeFeats(false, level);

        //Activate the new archetype.
        actionArchetypes.activateDeactivateArchetype(archetypeName, true);

        //Reactivate the free feats with the new archetype applied.
        actionFeats.activateDeactivateFreeFeats(true, level);

        //Autosave the progress and refresh the info displayed for the pet.
        mainActivity.autoSave();
        petControl.refreshInfo();
    }

    /**
     * This is the reverse of selectArchetype: the archetype is deactivated while its name is still
     * in the list, and only then removed. Unlike selection, free feats are not toggled here.
     */
    private void removeArchetype(String name) {
        //Deactivate the archetype.
        PetActionArchetypes actionArchetypes = new PetActionArchetypes(petControl);

        actionArchetypes.activateDeactivateArchetype(name, false);

        //Remove the archetype name from the name list of archetypes.
        petControl.getPetDefinition().getListArchetypes().remove(name);

        //Autosave the progress and refresh the info displayed for the pet.
        mainActivity.autoSave();
        petControl.refreshInfo();
    }
}
