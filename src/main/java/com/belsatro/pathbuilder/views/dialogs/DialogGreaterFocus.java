/*
 * Lets the user pick one focus, such as a weapon, for a greater version of a focus feat from the
 * focuses the character has already taken. The focusType argument names the base feat; the list is
 * built from that feat's stored extra information in regular feat selections and in free feats up
 * to this character level, plus Longsword when the character has Disciple of the Sword. A spinner
 * listener keeps selectedFocus up to date, and select stores it as the extra information of the
 * feat named by specialName. The select button and cancelling the dialog both run select.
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
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogGreaterFocus extends DialogFragment {
    /**
     * Zero-based character level position; only focuses taken at or before this position are
     * offered.
     */
    private int levelArrayPos;

    private String className;
    private String specialName;
    private LinearLayout buttonSelect;
    private Spinner spinnerChoice;
    private MainActivity mainActivity;
    private View rootView;

    /**
     * Set by the spinner listener; select writes whatever this holds at the time it runs.
     */
    private String selectedFocus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_skill_focus, container, false);

        Bundle extras = getArguments();

        levelArrayPos = extras.getInt("levelArrayPos");
        className = extras.getString("className");
        specialName = extras.getString("specialName");
        // Name of the base feat whose earlier choices become the options here.
        String focusType = extras.getString("focusType");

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
        spinnerChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                selectedFocus = spinnerChoice.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Built from all three sources without removing repeats; only the Longsword entry is
        // checked against the list first.
        List<String> listFocuses = new ArrayList<>();

        // focuses already chosen for the base feat up to this level
        for(String dataSetKey : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()){
            for(int classLevel : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(dataSetKey).keySet()){
                for(String listKey : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(dataSetKey).get(classLevel).keySet()){
                    FeatSelection featSelection = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(dataSetKey).get(classLevel).get(listKey);

                    // Converts the class level within this data set into a character level
                    // position so it can be compared with levelArrayPos; for example a focus taken
                    // at the position 2 is offered when levelArrayPos is 4.
                    int classAPLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, dataSetKey);
                    if(classAPLevelArrayPos <= levelArrayPos){
                        if(featSelection.getFeatName().equals(focusType)){
                            String classExtra = mainActivity.getCharacterManager().getFeatExtraInfo(dataSetKey, classLevel, listKey);
                            // A base feat with no extra information stored yet adds nothing to the
                            // list.
                            if(classExtra != null){
                                listFocuses.add(mainActivity.getCharacterManager().getFeatExtraInfo(dataSetKey, classLevel, listKey));
                            }
                        }
                    }
                }
            }
        }

        // focuses from free feats up to this level
        for(int i = 0; i <= levelArrayPos;i++){
            // Free feats are kept per character level, mapping each free feat name to a list of
            // feat names; a match on focusType means that free feat stands for the base feat.
            HashMap<String, List<String>> hashMapLevel = mainActivity.getFeatsManager().getHashMapFreeFeatList(i);
            for(String strFeatName : hashMapLevel.keySet()){
                for(String strFeatClasses : hashMapLevel.get(strFeatName)){
                    if(strFeatClasses.equals(focusType)){
                        // The free feat's extra information is a map keyed by feat name, so the
                        // focus is looked up under focusType.
                        String classExtra = mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(strFeatName).get(focusType);
                        if(classExtra != null){
                            listFocuses.add(classExtra);
                        }
                    }
                }
            }
        }

        FeatReport featReport = new FeatReport(mainActivity.getDataControl());
        // Disciple of the Sword makes Longsword available even if no focus feat recorded it.
        if(featReport.hasFeatByLevel(levelArrayPos, null, "Disciple of the Sword")){
            if(!listFocuses.contains("Longsword")){
                listFocuses.add("Longsword");
            }
        }

        ArrayAdapter arrayAdapterClassFeat = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_black, listFocuses);
        spinnerChoice.setAdapter(arrayAdapterClassFeat);

        return rootView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        select();
    }

    private void select(){
        // The class level at this character level is one-based, while addFeatInfo is keyed one
        // lower; for example class level 3 is stored under 2.
        int classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelArrayPos);
        mainActivity.getCharacterManager().addFeatInfo(className, classLevel - 1, selectedFocus, specialName);
        mainActivity.guiUpdater.refreshFeatText(levelArrayPos, className, specialName);
        // Later feats are rechecked because a different focus here can change whether later feats
        // that depend on it still qualify.
        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, levelArrayPos);

        if(mainActivity.getDataControl().isAutoSave()) {
            mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity,
                    mainActivity.getCharacterManager().getFileName() == null, false);
        }

    }
}
