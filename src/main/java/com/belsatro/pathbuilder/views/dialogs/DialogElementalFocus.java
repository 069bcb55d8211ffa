/*
 * Lets the user pick one of four energy types (Acid, Cold, Electricity, Fire) for a feat entry and
 * records it on the character. onCreateView reads the level index, class name and feat name from
 * the arguments and fills the spinner. Both the select button and cancelling the dialog run
 * select(), so closing either way stores the spinner's current item. select() turns the
 * character-level index into a class level, stores the choice, refreshes the feat text, rechecks
 * later feats and autosaves when that is enabled.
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
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.classes.ClassOutline;

import java.util.ArrayList;
import java.util.List;

public class DialogElementalFocus extends DialogFragment {
    private View rootView;
    private MainActivity mainActivity;

    //layout
    private LinearLayout buttonSelect;
    private Spinner spinnerChoice;

    private int levelArrayPos;
    private String className;
    private String specialName;
    private String spellSchool;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_skill_focus, container, false);

        levelArrayPos = getArguments().getInt("levelArrayPos");
        className = getArguments().getString("className");
        specialName = getArguments().getString("specialName");

        mainActivity = (MainActivity) getActivity();

        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
                dismiss();
            }
        });

        spinnerChoice = (Spinner) rootView.findViewById(R.id.spinner_alignment_choice);
        AdapterView.OnItemSelectedListener choiceSelectedListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int pos,long id) {
                spellSchool = spinnerChoice.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
        spinnerChoice.setOnItemSelectedListener(choiceSelectedListener);
        String[] options = new String[]{"Acid", "Cold", "Electricity", "Fire"};
        List<String> list = new ArrayList<>();
        // The bound 4 must match the length of options, or the loop will skip entries or overrun
        // the array.
        for (int i = 0; i < 4; i++) {
            list.add(options[i]);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_black, list);
        spinnerChoice.setAdapter(dataAdapter);

        return rootView;
    }

    /**
     * Cancelling by back press or an outside touch does not discard the pick: it stores whatever
     * the spinner currently shows, which is Acid if the user never changed it.
     */
    public void onCancel(DialogInterface dialog){
        super.onCancel(dialog);
        select();
    }

    private void select(){
        // Reads the spinner directly instead of trusting the field set by the listener, so the
        // first item counts even if no selection event ever fired.
        spellSchool = spinnerChoice.getSelectedItem().toString();

        ClassOutline classData = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        int classLevel = classData.getClassLevelAtCharacterLevel(levelArrayPos);
        // Shifts the one-based class level down by one before storing, so class level 3 is passed
        // as 2.
        mainActivity.getCharacterManager().addFeatInfo(className, classLevel - 1, spellSchool, specialName);
        mainActivity.guiUpdater.refreshFeatText(levelArrayPos, className, specialName);
        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, levelArrayPos);
        if (mainActivity.getDataControl().isAutoSave()) {
            // The second argument is true only when the character has no file name yet.
            mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, (mainActivity.getCharacterManager().getFileName() == null), false);
        }
    }
}
