/*
 * Lets the user pick one skill for a pet's Skill Focus feat and applies it. setView fills a
 * spinner with the static skill names, sorted alphabetically, and each spinner selection is stored
 * in skillFocus. Both the select button and cancelling the dialog run select(). select() records
 * the skill under the feat key from the "specialName" argument, adds a skill increase for it,
 * refreshes the pet views and autosaves.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.pets.petActions.PetActionSkills;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetDialogSkillFocus extends PetDialog {
    /**
     * Key from the dialog arguments under which the chosen skill is written into the pet's feat
     * extra-info map.
     */
    private String specialName;
    /**
     * Text of the spinner item last reported as selected; it stays null until the spinner reports
     * a selection.
     */
    private String skillFocus;

    private LinearLayout buttonSelect;
    private Spinner spinnerChoice;
    private View rootView;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_skill_focus, container, false);
        specialName = this.getArguments().getString("specialName");

        // select
        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
                dismiss();
            }
        });

        spinnerChoice = (Spinner) rootView.findViewById(R.id.spinner_alignment_choice);
        spinnerChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                skillFocus = spinnerChoice.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The map's key set has no useful order, so the names are copied into a list and sorted so
        // the spinner shows them alphabetically.
        List<String> listSkills = new ArrayList<>();
        for (String skillName : dataControl.staticData.hashMapSkillInformation.keySet()) {
            listSkills.add(skillName);
        }
        Collections.sort(listSkills);

        ArrayAdapter<String> spinnerStyleAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, listSkills);
        spinnerChoice.setAdapter(spinnerStyleAdapter);

        return rootView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling commits the current spinner choice too, so backing out of the dialog still
        // applies the skill.
        select();
    }



    private void select() {
        petControl.getPetDefinition().getHashMapFeatExtraInfo().put(specialName, skillFocus);
        SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Animal", 0, Constants.UNTYPED, 3);
        // Flagged before it is handed to PetActionSkills, so the item is stored with this setting.
        skillIncreaseItem.setDoubleAt10Ranks(true);

        PetActionSkills petActionSkills = new PetActionSkills(petControl);
        // The increase is attached to the chosen skill and labelled with the feat name "Skill
        // Focus".
        petActionSkills.addSkillIncreaseItem(skillFocus, skillIncreaseItem, "Skill Focus");

        // The feat and skill views are refreshed before autosave, so the screen and the saved pet
        // both reflect the new increase.
        mainActivity.guiUpdater.refreshPetFeats();
        mainActivity.guiUpdater.refreshPetSkills();
        mainActivity.autoSave();
    }
}
