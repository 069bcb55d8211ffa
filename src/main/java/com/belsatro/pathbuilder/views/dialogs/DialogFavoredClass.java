/*
 * Lets the user choose the class stored under one favored-class slot, named by the favoredClassKey
 * argument. The spinner lists every class whose category is not 2, sorted by name. On the first
 * selection event, the listener moves the spinner to the currently stored choice unless that
 * choice is in category list 2. select() writes a changed choice into the character's favored
 * class map, rebuilds the favored class array, updates the stats button and the skill fragments,
 * and autosaves when that is enabled. An unchanged choice writes nothing. Cancel only dismisses.
 */
package com.belsatro.pathbuilder.views.dialogs;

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
import com.belsatro.pathbuilder.data.dataItems.ClassInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogFavoredClass extends DialogFragment {
    private View rootView;
    private MainActivity mainActivity;

    //layout
    private LinearLayout buttonSelect;
    private Spinner spinnerAlignmentChoice;
    //variables
    private boolean started;
    private String favoredClassKey;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_favored_class, container, false);

        favoredClassKey = getArguments().getString("favoredClassKey");
        mainActivity = (MainActivity) getActivity();

        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
                dismiss();
            }
        });


        spinnerAlignmentChoice = (Spinner) rootView.findViewById(R.id.spinner_alignment_choice);
        AdapterView.OnItemSelectedListener choiceSelectedListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int pos,long id) {
                if (!started){
                    started = true;
                    String chosen = mainActivity.getCharacterManager().getFavoredClasses().get(favoredClassKey);
                    // A stored value of null is not in the list, and getIndex then finds no match,
                    // so the spinner lands on position 0.
                    if (!mainActivity.getClassManager().getClassInfoLoader().getCategoryList(2).contains(chosen)){
                        spinnerAlignmentChoice.setSelection(getIndex(spinnerAlignmentChoice, chosen));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
        spinnerAlignmentChoice.setOnItemSelectedListener(choiceSelectedListener);

        List<String> classList = new ArrayList<>();
        HashMap<String, ClassInformation> classInfo =  mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo();

        for (String key : classInfo.keySet()){
            ClassInformation classInfoSingle = classInfo.get(key);
            if (classInfoSingle != null){
                int category = classInfoSingle.getCategory();
                // Category 2 classes are left out, which is why a stored category 2 choice is not
                // looked up in the spinner.
                if (category != 2){
                    classList.add(key);
                }
            }


        }
        Collections.sort(classList);
        // Falls back to a single "Barbarian" entry, so the spinner always has an item for select()
        // to read.
        if (classList.isEmpty()){
            classList.add("Barbarian");
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_black, classList);
        spinnerAlignmentChoice.setAdapter(dataAdapter);

        return rootView;
    }

    /**
     * Case-insensitive linear search, so a stored "wizard" matches "Wizard". It returns 0 when
     * nothing matches, which selects the first class.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void select(){
        String favoredClassName = spinnerAlignmentChoice.getSelectedItem().toString();
        // A null stored value never equals the selected name, so the first pick for a slot is
        // always written.
        if (!favoredClassName.equals(mainActivity.getCharacterManager().getFavoredClasses().get(favoredClassKey))){
            mainActivity.getCharacterManager().getFavoredClasses().put(favoredClassKey, favoredClassName);
            mainActivity.getClassManager().setFavoredClassArray();


            mainActivity.viewControl.getStatsFragment().setFavoredClassButton(favoredClassKey,favoredClassName);
            mainActivity.guiUpdater.refreshAllSkillFragments(0);
            if (mainActivity.getDataControl().isAutoSave()) {
                mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, (mainActivity.getCharacterManager().getFileName() == null), false);
            }
        }
    }
}
