/*
 * Lets the user pick a skill for one evolution entry of the pet, identified by the "ref" argument.
 * The spinner lists every skill name from the static data, sorted alphabetically. select writes
 * the name into the evolution's extraInformation, adds a skill increase through PetActionSkills,
 * and refreshes the evolution and skill views. It runs on the select button, before dismiss, and
 * also on cancel.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.pets.petActions.PetActionSkills;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetDialogEvolutionSkilled extends PetDialog {
    private LinearLayout buttonSelect;
    private View rootView;
    private Spinner spinnerChoice;
    /**
     * Key into the pet definition's evolution map; it is also passed along with the skill
     * increase.
     */
    private String ref;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_skill_focus, container, false);
        Bundle args = getArguments();
        // The caller must supply a "ref" string in the arguments.
        ref = args.getString("ref");
        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
                dismiss();
            }
        });
        spinnerChoice = (Spinner) rootView.findViewById(R.id.spinner_alignment_choice);
        List<String> listSkills = new ArrayList<>();
        // Hash map key order is not fixed, so the names are sorted below to give a stable
        // alphabetical spinner.
        for (String skillName : dataControl.staticData.hashMapSkillInformation.keySet()) {
            listSkills.add(skillName);
        }
        Collections.sort(listSkills);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_black, listSkills);
        spinnerChoice.setAdapter(adapter);
        return rootView;
    }

    /**
     * Back or an outside touch also applies the spinner's current item, which is the first skill
     * alphabetically if the user made no change.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        select();
    }

    private void select() {
        String focus = spinnerChoice.getSelectedItem().toString();
        EvolutionSelection evolutionSelection = petControl.getPetDefinition().getHashMapEvolutions().get(ref);
        evolutionSelection.extraInformation = focus;
        PetActionSkills petActionSkills = new PetActionSkills(petControl);
        SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Pet",0,Constants.RACIAL,8);
        // The increase goes to the chosen skill and is passed ref, linking it to this evolution
        // entry.
        petActionSkills.addSkillIncreaseItem(evolutionSelection.extraInformation,skillIncreaseItem,ref);
        mainActivity.guiUpdater.refreshPetEvolutions();
        mainActivity.guiUpdater.refreshPetSkills();
    }
}
