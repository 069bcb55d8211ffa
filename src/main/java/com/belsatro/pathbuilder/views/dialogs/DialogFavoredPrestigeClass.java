/*
 * Lets the user pick a class name for a feat that needs one and records it as the feat's extra
 * information. The arguments give the character level position, the class name, that class's level
 * and the feat name, which select uses to key the stored choice. The spinner lists every class
 * name from the loaded class information in alphabetical order. Both the select button and
 * cancelling the dialog run select, so closing it always records whatever class the spinner shows.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ClassInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogFavoredPrestigeClass extends DialogFragment {
    /**
     * Zero-based character level position, used to refresh the feat text and to recheck later
     * feats.
     */
    private int levelArrayPos;
    /**
     * Class level passed straight to addFeatInfo as the key for the stored choice, with no
     * conversion here.
     */
    private int classLevelAP;
    private String className;
    private String specialName;
    private LinearLayout buttonSelect;
    private Spinner spinnerChoice;
    private MainActivity mainActivity;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The skill focus layout is reused, so its spinner and select button ids serve this dialog
        // too.
        rootView = inflater.inflate(R.layout.dialog_skill_focus, container, false);

        Bundle extras = getArguments();

        levelArrayPos = extras.getInt("levelArrayPos");
        className = extras.getString("className");
        classLevelAP = extras.getInt("classLevelAP");
        specialName = extras.getString("specialName");

        mainActivity = (MainActivity)getActivity();

        buttonSelect = (LinearLayout)rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
                dismiss();
            }
        });

        spinnerChoice = (Spinner) rootView.findViewById(R.id.spinner_alignment_choice);

        List<String> listClasses = new ArrayList<>();

        // Only the map keys become spinner entries; the class information looked up for each key
        // is not used in building the list.
        for(String name : mainActivity.getClassManager().getClassInfoLoader().getHashMapClassInfo().keySet()){
            ClassInformation classInformation = mainActivity.getClassManager().getClassInfoLoader().getHashMapClassInfo().get(name);
            listClasses.add(name);
        }

        // Sorting puts the names in alphabetical order, because the hash map's key order is not
        // fixed.
        Collections.sort((listClasses));

        ArrayAdapter arrayAdapterClasses = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_black, listClasses);
        spinnerChoice.setAdapter(arrayAdapterClasses);

        return rootView;

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        select();
    }

    /**
     * The choice is read from the spinner at the time of the call, so no listener is needed to
     * track it.
     */
    private void select(){
        String strChoice = spinnerChoice.getSelectedItem().toString();
        mainActivity.getCharacterManager().addFeatInfo(className, classLevelAP, strChoice, specialName);

        mainActivity.guiUpdater.refreshFeatText(levelArrayPos, className, specialName);
        // The favored class array is rebuilt after the choice is stored, and skills are refreshed
        // after that, since favored class bonuses can change skill points.
        mainActivity.getClassManager().setFavoredClassArray();
        mainActivity.getSkillsManager().refreshSkills();

        // Later feats are rechecked because choosing a class here can change whether feats taken
        // at later levels still qualify.
        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, levelArrayPos);

        if(mainActivity.getDataControl().isAutoSave()) {
            mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity,
                    mainActivity.getCharacterManager().getFileName() == null, false);
        }
    }
}
