/*
 * Shows a dialog for one class at one level that either picks a new archetype or shows and removes
 * one already chosen, depending on the currentArchetypeName argument. onCreateView reads the
 * arguments, builds an ArchetypeAvailabilityReport, wires the buttons and fills the spinner. Each
 * spinner selection calls setArchetypeDescription, which fills the detail texts, colours them by
 * availability, enables or disables the select button and rebuilds the table of replaced and
 * changed class specials. Choosing or removing goes through addArchetype or removeArchetype, which
 * update the character manager, re-apply the other chosen archetypes, refresh the levels
 * fragment's archetype buttons and auto-save when enabled.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.characterReports.ArchetypeAvailabilityReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DialogArchetypesDetailed extends DialogFragment {

    /**
     * Built once per dialog in onCreateView; its available list decides every red/standard colour
     * and whether the select button is enabled.
     */
    private ArchetypeAvailabilityReport archetypeAvailabilityReport;

    // Main components
    private MainActivity mainActivity;
    private View rootView;

    // Data from previous view
    private String className;
    private String currentArchetypeName;
    /**
     * Index of the level this dialog belongs to; passed to the report and later to
     * addArchetypeButtonSet to refresh that level's buttons.
     */
    private int levelArrayPos;

    // Representation in the view
    private TextView textViewSpecialDescription;
    private LinearLayout buttonSelect;
    private LinearLayout buttonInfo;
    private TextView textViewItemSource;
    private Spinner spinnerArchetypeChoice;

    /**
     * True when the dialog was opened on an archetype already chosen. It makes every availability
     * check pass, so texts stay in the standard colour and the Remove button stays enabled even if
     * the archetype is not in the available list.
     */
    private boolean existingArchetype;
    private boolean started;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Instantiate the dialog
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_archetypes_detailed, container, false);
        mainActivity = (MainActivity) getActivity();

        // Fetch data from previous view
        levelArrayPos = this.getArguments().getInt("levelArrayPos");
        className = this.getArguments().getString("className");
        currentArchetypeName = this.getArguments().getString("currentArchetypeName");

        archetypeAvailabilityReport = new ArchetypeAvailabilityReport(mainActivity, className, levelArrayPos);

        // Text box for description set to scrolling
        textViewSpecialDescription = rootView.findViewById(R.id.text_view_item_detail);
        textViewSpecialDescription.setMovementMethod(new ScrollingMovementMethod());

        // Button set up
        buttonSelect = rootView.findViewById(R.id.button_select);
        TextView buttonSelectText = buttonSelect.findViewById(R.id.button_select_text_view);

        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttonInfo = rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever the spinner shows now; in remove mode that is always the single
                // current archetype.
                String archetypeName = spinnerArchetypeChoice.getSelectedItem().toString();
                new ActionBrowser(mainActivity, mainActivity.getDataControl()).openBrowserForArchetypeInfo(className, archetypeName);
            }
        });

        // Source Name
        textViewItemSource = rootView.findViewById(R.id.text_view_item_source);

        // Adding a new archetype or showing an already chosen one.
        if (currentArchetypeName.equals("Add Archetype")) {
            // Add mode: the button adds the spinner's selection and closes. For an unavailable
            // selection setArchetypeDescription has already disabled the button, so the click
            // cannot happen.
            existingArchetype = false;
            buttonSelectText.setText("Select Archetype");
            buttonSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed here because addArchetype itself does not dismiss,
                    // unlike removeArchetype.
                    selectArchetype();
                    dismiss();
                }
            });
        } else {
            // Removing archetype.
            existingArchetype = true;
            // textViewItemSource and buttonSelect must already be looked up, because
            // setArchetypeDescription writes to them; the spinner does not exist yet but is not
            // needed by that method.
            setArchetypeDescription(currentArchetypeName);
            buttonSelectText.setText("Remove Archetype");
            buttonSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // removeArchetype dismisses the dialog itself once the character is updated.
                    removeArchetype(currentArchetypeName);
                }
            });
        }

        spinnerArchetypeChoice = rootView.findViewById(R.id.spinner_archetype_choice);
        spinnerArchetypeChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // This is the action taken when the Spinner is selected
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Show the details of the selected archetype.

                String spinnerItemName = (String) parent.getItemAtPosition(position);

                // Every selection rebuilds all detail views, including the replaced/changed table,
                // for the chosen name.
                setArchetypeDescription(spinnerItemName);
            }

            // Default action is to do nothing.
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner set up
        List<String> specialsListString = new ArrayList<>();

        // Adding a new archetype lists all archetypes, otherwise only the current one.
        if (!existingArchetype) {
            // Holds every archetype of the class, not only available ones; unavailable names stay
            // listed but are drawn red.
            specialsListString = archetypeAvailabilityReport.getListAllArchetypes();

        } else {
            // In remove mode the spinner holds one entry, so the user cannot switch to another
            // archetype.
            specialsListString.add(currentArchetypeName);
        }

        // getView (closed spinner) and getDropDownView (open list) apply the same rule: red only
        // in add mode when the row's name is missing from the available list. The report's list is
        // fetched again for every row drawn.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_black, specialsListString) {

            // Show unavailable archetypes in a different color.
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView levelText = (TextView) v;

                // Archetype name.
                String spinnerLevelText = levelText.getText().toString();

                // If the archetype is not available
                if (!archetypeAvailabilityReport.getListAvailableArchetypes().contains(spinnerLevelText) && !existingArchetype) {
                    levelText.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    levelText.setTextColor(getResources().getColor(R.color.standard_text));
                }

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView levelText = (TextView) v;

                // Archetype name.
                String spinnerLevelText = levelText.getText().toString();

                // Make the text red if the archetype is not available.
                if (!archetypeAvailabilityReport.getListAvailableArchetypes().contains(spinnerLevelText) && !existingArchetype) {
                    levelText.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    levelText.setTextColor(getResources().getColor(R.color.standard_text));
                }

                return v;
            }
        };

        //Now, set the adapter to the spinner. This happens AFTER the items have been added.
        spinnerArchetypeChoice.setAdapter(adapter);

        return rootView;
    }

    /**
     * Looks up the class outline by className in the temporary data, then the archetype by name; a
     * name missing from either map leaves classArchetypeInformation null and the next line throws.
     * For example, in add mode with an unavailable archetype, the description, source and race
     * texts turn red and the select button gets the disabled background and is disabled.
     */
    private void setArchetypeDescription(String spinnerItemName) {
        // Set the description.
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        ClassArchetypeInformation classArchetypeInformation = classOutline.getClassArchetypes().get(spinnerItemName);
        textViewSpecialDescription.setText(classArchetypeInformation.getArchetypeDescription());

        // Make the text red based on requirements.
        if (!archetypeAvailabilityReport.getListAvailableArchetypes().contains(spinnerItemName) && !existingArchetype) {
            textViewSpecialDescription.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            textViewSpecialDescription.setTextColor(getResources().getColor(R.color.standard_text));
        }

        // Set the Source item name
        String sourceName = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(classArchetypeInformation.getSource());
        textViewItemSource.setText(sourceName);

        // Make the text red based on requirements.
        if (!archetypeAvailabilityReport.getListAvailableArchetypes().contains(spinnerItemName) && !existingArchetype) {
            textViewItemSource.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            textViewItemSource.setTextColor(getResources().getColor(R.color.standard_text));
        }

        // Set the required race, if there is one.
        TextView textViewRaceRequirement = rootView.findViewById(R.id.text_view_item_race);
        // A null race means no race requirement, so the row is hidden rather than left with stale
        // text from a previous selection.
        if (classArchetypeInformation.getRace() == null) {
            textViewRaceRequirement.setVisibility(View.GONE);
        } else {
            textViewRaceRequirement.setVisibility(View.VISIBLE);
            textViewRaceRequirement.setText("Required race: " + classArchetypeInformation.getRace());
        }

        // Make the race text red based on requirements.
        if (!archetypeAvailabilityReport.getListAvailableArchetypes().contains(spinnerItemName) && !existingArchetype) {
            textViewRaceRequirement.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            textViewRaceRequirement.setTextColor(getResources().getColor(R.color.standard_text));
        }

        // If the item can be selected.
        TextView buttonSelectText = (TextView) buttonSelect.getChildAt(0);
        // The button label is taken as the first child of the button layout; this check is the
        // inverse of the red-text checks above.
        if (archetypeAvailabilityReport.getListAvailableArchetypes().contains(spinnerItemName) || existingArchetype) {
            buttonSelectText.setTextColor(getResources().getColor(R.color.standard_text));
            buttonSelect.setBackgroundResource(R.drawable.custom_button_background);
            buttonSelect.setEnabled(true);
        } else {
            buttonSelectText.setTextColor(getResources().getColor(R.color.red_text));
            buttonSelect.setBackgroundResource(R.drawable.custom_button_disabled);
            buttonSelect.setEnabled(false);
        }

        // Set up the Special Replace Tables.
        setReplacedAndChangedTable(classOutline, classArchetypeInformation);
    }

    /**
     * Clears the table, then adds one row per default special of the class. A row reads "Replaced"
     * in red or "Changed" in yellow if any archetype special lists that name, and stays blank
     * otherwise.
     */
    private void setReplacedAndChangedTable(ClassOutline classOutline, ClassArchetypeInformation classArchetypeInformation) {
        TableLayout tableLayout = rootView.findViewById(R.id.table_parent);
        tableLayout.removeAllViews();

        List<String> specialNames = new ArrayList<>();

        // Go through the default specials of the class.
        for (String existingSpecialName : classOutline.getDefaultClassSpecialSet().keySet()) {
            specialNames.add(existingSpecialName);
        }

        // Sort the list.
        Collections.sort(specialNames, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Names equal once digits are removed, ignoring case, are ordered by their number.
                // For example "Bonus Feat 2" and "Bonus Feat 10" both become "Bonus Feat ", giving
                // 2 - 10 = -8, so 2 comes first where a plain string compare would put 10 first.
                // Other pairs use case-sensitive String order.
                if (o1.replaceAll("\\d","").equalsIgnoreCase(o2.replaceAll("\\d",""))) {
                    return (extractInt(o1) - extractInt(o2));
                } else {
                    return o1.compareTo(o2);
                }
            }
            int extractInt(String s) {
                // Joins every digit in the name, so "a1b2" gives 12; a name with no digits counts
                // as 0.
                String num = s.replaceAll("\\D","");
                return num.isEmpty() ? 0 : Integer.parseInt(num);
            }
        });

        // Add each sorted item to the table.
        for (String specialName : specialNames) {
            // Inflated with no parent; the row is attached when added to the table below.
            TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.tablerow_two_column, null);

            TextView textViewHeader = tableRow.findViewById(R.id.textview_header);
            textViewHeader.setText(specialName);

            TextView textViewStatus = tableRow.findViewById(R.id.textview_column1);

            // Both checks run for every archetype special. When a name is both replaced and
            // changed, "Changed" wins, because it is checked second, and a later special overrides
            // an earlier one.
            for (ClassArchetypeSpecialInformation classArchetypeSpecialInformation : classArchetypeInformation.getListArchetypeSpecials()) {
                // Replace Specials.
                if (classArchetypeSpecialInformation.getSpecialsReplaced().contains(specialName)) {
                    textViewStatus.setText("Replaced");
                    textViewStatus.setTextColor(getResources().getColor(R.color.red_text));
                }
                // Modified Specials
                if (classArchetypeSpecialInformation.getSpecialsChanged().contains(specialName)) {
                    textViewStatus.setText("Changed");
                    textViewStatus.setTextColor(getResources().getColor(R.color.set_deep_yellow));
                }

            }
            tableLayout.addView(tableRow);
        }
    }

    @Override
    public void onDestroy() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // Resets the levels fragment's clicked flag however the dialog closes; skipped when no
        // levels fragment is present.
        if (mainActivity.viewControl.getLevelsFragment() != null) {
            mainActivity.viewControl.getLevelsFragment().setButtonClicked(false);
        }

        super.onDestroy();
    }

    private void selectArchetype() {
        addArchetype(spinnerArchetypeChoice.getSelectedItem().toString());
    }

    /**
     * Removes the name from the character, then deactivates it with the true flag. Each archetype
     * still chosen for the class is then deactivated and reactivated with false, so its effects
     * are applied again on the state left after the removal.
     */
    private void removeArchetype(String archetypeName) {
        mainActivity.getCharacterManager().removeArchetype(className, archetypeName);
        mainActivity.getArchetypeManager().deactivateArchetype(className, archetypeName, true);

        // Re-apply every archetype still chosen for this class.
        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(className)) {
            for (String deactivateArchetypeName : mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className)) {
                mainActivity.getArchetypeManager().deactivateArchetype(className, deactivateArchetypeName, false);
                mainActivity.getArchetypeManager().activateArchetype(className, deactivateArchetypeName, false);
            }
        }

        // Rebuilds the archetype buttons for this level so the removed archetype disappears from
        // the levels view.
        mainActivity.viewControl.getLevelsFragment().levelsFragmentArchetypes.addArchetypeButtonSet(levelArrayPos, className);

        // Auto-save if set.
        if (mainActivity.getDataControl().isAutoSave()) {
            // The second argument is true when the character has no file name yet.
            mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, (mainActivity.getCharacterManager().getFileName() == null), false);
        }

        dismiss();
    }

    /**
     * Records the archetype on the character and activates it with the true flag. Every other
     * chosen archetype of the class is then deactivated and reactivated with false, so they are
     * applied again on top of the new one; the name just added is skipped so it is not applied
     * twice.
     */
    public void addArchetype(String archetypeName) {
        mainActivity.getCharacterManager().addArchetype(className, archetypeName);
        mainActivity.getArchetypeManager().activateArchetype(className, archetypeName, true);

        // Re-apply every other archetype chosen for this class.
        for (String deactivateArchetypeName : mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className)) {
            if (!deactivateArchetypeName.equals(archetypeName)) {
                mainActivity.getArchetypeManager().deactivateArchetype(className, deactivateArchetypeName, false);
                mainActivity.getArchetypeManager().activateArchetype(className, deactivateArchetypeName, false);
            }
        }


        // Refreshes this level's archetype buttons so the new choice shows in the levels view.
        mainActivity.viewControl.getLevelsFragment().levelsFragmentArchetypes.addArchetypeButtonSet(levelArrayPos, className);

        // Auto-save if set.
        if (mainActivity.getDataControl().isAutoSave()) {
            // Saves with the same arguments as removeArchetype; the dialog is closed by the button
            // listener, not here.
            mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, (mainActivity.getCharacterManager().getFileName() == null), false);
        }
    }
}
