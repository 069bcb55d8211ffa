/*
 * Builds the options dialog for one race-builder trait, showing its description and one to five
 * spinners whose contents depend on the integer extraRef passed in the arguments. onCreateView
 * reads the arguments, binds the views and calls setSpinners, which fills the spinners from
 * getList. The Select button calls select, which records the trait and a string built from the
 * spinner choices in the race builder manager, updates the dialog tagged "dialogCreateRace", and
 * then dismisses. setSpinners, getList and select each switch on the same extraRef, so a case
 * added or changed in one must be matched in the other two.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderTrait;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Options panel class in the race builder interface
 * Options are depending on the trait/modifier 'function'
 */
public class DialogCreateRaceExtraInfo extends DialogFragment {

    // Main reference
    private MainActivity mainActivity;

    // Root view
    private View rootView;

    // Visual controls
    private LinearLayout buttonSelect;
    /**
     * Rows holding the second to fifth spinners; setSpinners sets them to VISIBLE only for
     * extraRef 5, 7 and 15 (second row) and 13 (all four rows).
     */
    private LinearLayout layoutChoice2;
    private LinearLayout layoutChoice3;
    private LinearLayout layoutChoice4;
    private LinearLayout layoutChoice5;

    // Spinners for each of the options
    private Spinner spinnerExtraChoice1;
    /**
     * These spinners get an adapter only in the cases that show their rows, and select reads them
     * only in those same cases.
     */
    private Spinner spinnerExtraChoice2;
    private Spinner spinnerExtraChoice3;
    private Spinner spinnerExtraChoice4;
    private Spinner spinnerExtraChoice5;

    // Trait selection details
    private int extraRef;
    /**
     * Chooses the option list in getList, the number of spinners in setSpinners and the result
     * format in select; values 9 to 11 and any value not handled fall to the default branches,
     * which show no choices and store no extra info.
     */
    private String traitName;
    /**
     * traitType and buttonRef together identify the trait slot; they are passed unchanged to
     * setTrait, addExtraInfo and setButtonText.
     */
    private int traitType;
    private int buttonRef;

    /**
     * Expects arguments with the keys "extraRef", "traitName", "traitType" and "buttonRef";
     * getArguments must not be null, and the int keys give 0 if absent, which makes extraRef 0
     * select the race list.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Remove title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set current layout
        rootView = inflater.inflate(R.layout.dialog_fragment_create_race_extra_info, container, false);

        // Reference to main activity
        mainActivity = (MainActivity)getActivity();

        // Trait extra reference
        extraRef = getArguments().getInt("extraRef");

        // Trait name
        traitName = getArguments().getString("traitName");

        // Trait type
        traitType = getArguments().getInt("traitType");

        // Button reference
        buttonRef = getArguments().getInt("buttonRef");

        // Description of trait
        TextView textViewDescription = rootView.findViewById(R.id.text_view_description);
        // traitName must be a key in the race builder traits map; get returns null for an unknown
        // key, and getDescription would then throw before the dialog is shown.
        String description = mainActivity.dataControl.getRaceBuilderManager(getActivity()).getRaceBuilderLoader().getHashMapRaceBuilderTraits().get(traitName).getDescription();
        textViewDescription.setText(description);

        // Cancel button
        LinearLayout cancelButton = rootView.findViewById(R.id.button_cancel);
        // Cancel only dismisses, so neither the manager nor the parent dialog is changed.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Select button
        buttonSelect = rootView.findViewById(R.id.button_select);
        // select runs before dismiss because it uses getActivity and the activity's fragment
        // manager to reach the parent dialog.
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
                dismiss();
            }
        });

        // Child layouts for spinners
        layoutChoice2 = rootView.findViewById(R.id.layout_choice_2);
        layoutChoice3 = rootView.findViewById(R.id.layout_choice_3);
        layoutChoice4 = rootView.findViewById(R.id.layout_choice_4);
        layoutChoice5 = rootView.findViewById(R.id.layout_choice_5);

        // Options spinners
        spinnerExtraChoice1 = rootView.findViewById(R.id.spinner_choice_1);
        spinnerExtraChoice2 = rootView.findViewById(R.id.spinner_choice_2);
        spinnerExtraChoice3 = rootView.findViewById(R.id.spinner_choice_3);
        spinnerExtraChoice4 = rootView.findViewById(R.id.spinner_choice_4);
        // All five spinners and the four rows must be bound before setSpinners, which sets
        // adapters and visibility on them.
        spinnerExtraChoice5 = rootView.findViewById(R.id.spinner_choice_5);

        // Set the choices in the spinners
        setSpinners();

        return rootView;
    }

    /**
     * Sets up the spinners with content
     * Depends on the trait's extra reference
     */
    private void setSpinners() {
        // Each case asks getList for the options of the current extraRef and wraps them in an
        // ArrayAdapter using the spinner_item_small layout; the per-case branches differ only in
        // how many spinners they fill.
        ArrayList<String> type;
        ArrayAdapter<String> dataSpinner;
        switch (extraRef) {
            case 0:
                // Choose 1 race
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                break;
            case 1:
                // Choose 1 energy type
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                break;
            case 2:
                // Choose 1 alignment
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                break;
            case 3:
                // Choose 1 terrain
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                break;
            case 4:
                // Choose 1 skill
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                break;
            case 5:
                // Choose 2 skills
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                // Both spinners share one adapter, so they offer the same list, but each keeps its
                // own selection; nothing stops both picking the same item.
                layoutChoice2.setVisibility(View.VISIBLE);
                spinnerExtraChoice2.setAdapter(dataSpinner);
                break;
            case 6:
                // Choose 1 feat (no prereq)
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                break;
            case 7:
                // Choose 2 races
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                layoutChoice2.setVisibility(View.VISIBLE);
                spinnerExtraChoice2.setAdapter(dataSpinner);
                break;
            case 8:
                // Choose 1 spell
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                break;
            case 12:
                // Choose 1 creature type
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                break;
            // Up to five weapons: all five spinners share the weapon list, whose first entry is
            // the "Not selected" placeholder, so slots can be left empty.
            case 13:
                // Choose up to 5 weapons
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                layoutChoice2.setVisibility(View.VISIBLE);
                spinnerExtraChoice2.setAdapter(dataSpinner);
                layoutChoice3.setVisibility(View.VISIBLE);
                spinnerExtraChoice3.setAdapter(dataSpinner);
                layoutChoice4.setVisibility(View.VISIBLE);
                spinnerExtraChoice4.setAdapter(dataSpinner);
                layoutChoice5.setVisibility(View.VISIBLE);
                spinnerExtraChoice5.setAdapter(dataSpinner);
                break;
            case 14:
                // Choose 1 natural attack
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                break;
            case 15:
                // Choose 2 skills
                type = getList();
                dataSpinner = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, type);
                spinnerExtraChoice1.setAdapter(dataSpinner);
                layoutChoice2.setVisibility(View.VISIBLE);
                spinnerExtraChoice2.setAdapter(dataSpinner);
                break;
            // For unhandled extraRef values no adapter is set, leaving spinnerExtraChoice1 empty.
            default:
                break;
        }
    }

    /**
     * Get the index of an item in the spinner
     * @param spinner spinner to search
     * @param myString string to search
     * @return index of found element
     */

    private int getIndex(Spinner spinner, String myString){
        // Linear, case-insensitive search over the spinner's items; it returns 0 when nothing
        // matches, which cannot be told apart from a match at position 0.
        int index = 0;
        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Selects the traits based on the choices made in each spinner
     * Passes on the information to the race builder in DialogCreateRace
     */
    private void select() {

        // Each case reads the selected item of the visible spinners, calls setTrait with true and
        // then addExtraInfo with the chosen text; getSelectedItem must not be null here, so the
        // list from getList must be non-empty. The default is absent, so for unhandled extraRef
        // nothing is written, but the parent dialog is still updated below.
        switch (extraRef) {
            case 0:
                String race1 = spinnerExtraChoice1.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, race1);
                break;
            case 1:
                String element = spinnerExtraChoice1.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, element);
                break;
            case 2:
                String alignment = spinnerExtraChoice1.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, alignment);
                break;
            case 3:
                String terrain = spinnerExtraChoice1.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, terrain);
                break;
            case 4:
                String skill4 = spinnerExtraChoice1.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, skill4);
                break;
            case 5:
                String skill5a = spinnerExtraChoice1.getSelectedItem().toString();
                String skill5b = spinnerExtraChoice2.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                // Two skills are stored as one string joined by '&'; for example, choices "A" and
                // "B" give "A&B".
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, skill5a + "&" + skill5b);
                break;
            case 6:
                String feat6 = spinnerExtraChoice1.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, feat6);
                break;
            case 7:
                String race7a = spinnerExtraChoice1.getSelectedItem().toString();
                String race7b = spinnerExtraChoice2.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                // Unlike the skill cases, two races are joined with " and ", so "A" and "B" give
                // "A and B".
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, race7a + " and " + race7b);
                break;
            case 8:
                String spell = spinnerExtraChoice1.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, spell);
                break;
            case 12:
                String type = spinnerExtraChoice1.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, type);
                break;
            case 13:
                ArrayList<String> weapons13 = new ArrayList<>();
                // The "Not selected" text must match the placeholder getList inserts for case 13
                // exactly, or the placeholder would be stored as a weapon.
                if (!spinnerExtraChoice1.getSelectedItem().toString().equals("Not selected")) {
                    weapons13.add(spinnerExtraChoice1.getSelectedItem().toString());
                }
                if (!spinnerExtraChoice2.getSelectedItem().toString().equals("Not selected")) {
                    weapons13.add(spinnerExtraChoice2.getSelectedItem().toString());
                }
                if (!spinnerExtraChoice3.getSelectedItem().toString().equals("Not selected")) {
                    weapons13.add(spinnerExtraChoice3.getSelectedItem().toString());
                }
                if (!spinnerExtraChoice4.getSelectedItem().toString().equals("Not selected")) {
                    weapons13.add(spinnerExtraChoice4.getSelectedItem().toString());
                }
                if (!spinnerExtraChoice5.getSelectedItem().toString().equals("Not selected")) {
                    weapons13.add(spinnerExtraChoice5.getSelectedItem().toString());
                }

                // Join the selected weapons with '&'
                String recoveredWeapons13 = "";
                // counter13 is the 1-based position of the current weapon, and '&' is appended
                // only while it is below the list size, so there is no trailing separator.
                // Example: ["Axe", "Club"] gives "Axe", then "&" since 1 < 2, then "Club" with no
                // separator since 2 < 2 is false, giving "Axe&Club". If all five spinners are left
                // at "Not selected", the empty string is stored and the trait is still set.
                int counter13 = 1;
                for (String weapon : weapons13) {
                    recoveredWeapons13 += weapon;
                    if (counter13 < weapons13.size()) {
                        recoveredWeapons13 += "&";
                    }
                    counter13++;
                }
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, recoveredWeapons13);
                break;
            case 14:
                String weapon14 = spinnerExtraChoice1.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, weapon14);
                break;
            case 15:
                String skill15a = spinnerExtraChoice1.getSelectedItem().toString();
                String skill15b = spinnerExtraChoice2.getSelectedItem().toString();
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, traitName, true);
                mainActivity.dataControl.getRaceBuilderManager(getActivity()).addExtraInfo(traitType, buttonRef, skill15a + "&" + skill15b);
                break;
        }
        // The parent race dialog is found by its tag; if it is not present, the manager has still
        // been updated but no button text or data is refreshed.
        DialogCreateRace dialog = (DialogCreateRace)getActivity().getSupportFragmentManager().findFragmentByTag("dialogCreateRace");
        if (dialog != null) {
            // The button text is set first, then refreshData runs so the parent view reflects the
            // trait just stored.
            dialog.setButtonText(traitType, buttonRef, traitName);

            dialog.refreshData();
        }
    }

    /**
     * Generate a list of strings to populate the spinners
     * @return list of strings for spinner
     */
    private ArrayList<String> getList() {
        // Returns a new list on each call, so setSpinners' multi-spinner cases share a single
        // adapter over one list rather than separate copies.
        ArrayList<String> categories;
        switch (extraRef) {
            case 0:
                // Choose 1 race
                String[] categoriesR0 = getResources().getStringArray(R.array.races_all);
                categories = new ArrayList<>(Arrays.asList(categoriesR0));
                break;
            case 1:
                // Choose 1 energy type
                String[] categoriesR1 = {"Acid", "Electricity", "Fire", "Cold"};
                categories = new ArrayList<>(Arrays.asList(categoriesR1));
                break;
            case 2:
                // Choose 1 alignment
                String[] categoriesR2 = {"Chaos", "Law", "Good", "Evil"};
                categories = new ArrayList<>(Arrays.asList(categoriesR2));
                break;
            case 3:
                // Choose 1 terrain type
                String[] categoriesR3 = {"Cold", "Desert", "Forest", "Jungle", "Mountain", "Plains", "Planes", "Swamp", "Underground", "Urban", "Water"};
                categories = new ArrayList<>(Arrays.asList(categoriesR3));
                break;
            case 4:
                // Choose 1 skill
                categoriesR3 = getResources().getStringArray(R.array.skills);
                categories = new ArrayList<>(Arrays.asList(categoriesR3));
                break;
            case 5:
                // Choose 2 skills
                String[] categoriesR5 = getResources().getStringArray(R.array.skills);
                categories = new ArrayList<>(Arrays.asList(categoriesR5));
                break;
            case 6:
                // Choose 1 feat (no prereq)
                categories = new ArrayList<>();
                // Keeps only feats whose prerequisites string equals "None" exactly
                // (case-sensitive), then drops names containing "Discovery: " or "Esoteric "; the
                // value is fetched with a key taken from the same map's key set, so it is present.
                for (String featName : mainActivity.dataControl.getFeatLoader().getHashMapFeats().keySet()) {
                    FeatInformation feat = mainActivity.dataControl.getFeatLoader().getHashMapFeats().get(featName);
                    if (feat.getPrerequisites().equals("None")) {
                        if (!featName.contains("Discovery: ") && !featName.contains("Esoteric ")) {
                            categories.add(featName);
                        }
                    }
                }

                // Sorts list in alphabetical order
                Collections.sort(categories);
                break;
            case 7:
                // Choose 2 races
                String[] categoriesR7 = getResources().getStringArray(R.array.races_all);
                categories = new ArrayList<>(Arrays.asList(categoriesR7));
                break;
            case 8:
                // Choose 1 spell
                String[] categoriesR8 = {"Detect Magic", "Detect Poison", "Detect Secret Doors", "Detect Undead"};
                categories = new ArrayList<>(Arrays.asList(categoriesR8));
                break;
            case 12:
                // Choose 1 creature type
                String[] categoriesR12 = {"Aberration", "Construct", "Dragon", "Fey", "Monstrous Humanoid", "Plant", "Undead"};
                categories = new ArrayList<>(Arrays.asList(categoriesR12));
                break;
            case 13:
                // Choose up to 5 weapons
                categories = new ArrayList<>();
                // Every key of the weapon details map becomes an option, with no filtering.
                for (String weapon : mainActivity.dataControl.getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                    categories.add(weapon);
                }

                // Sorts list in alphabetical order
                Collections.sort(categories);

                // The placeholder is inserted after sorting so it always stays at index 0, which
                // makes it the default selection in all five weapon spinners.
                categories.add(0, "Not selected");
                break;
            case 14:
                // Choose 1 natural attack
                String[] categoriesR14 = {"Gore", "Hoof", "Slam", "Talons", "Wings"};
                categories = new ArrayList<>(Arrays.asList(categoriesR14));
                break;
            case 15:
                // Choose 2 skills
                String[] categoriesR15 = getResources().getStringArray(R.array.skills);
                categories = new ArrayList<>(Arrays.asList(categoriesR15));
                break;
            default:
                // An empty list for unhandled extraRef; setSpinners does not use it, since its
                // default branch sets no adapter.
                categories = new ArrayList<>();
                break;
        }

        // Callers receive a mutable ArrayList in every branch, and the same extraRef value must
        // have been used to build the spinners that select later reads.
        return categories;
    }
}
