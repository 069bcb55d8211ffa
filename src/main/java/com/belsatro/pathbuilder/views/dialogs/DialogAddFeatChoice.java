/*
 * A dialog that adds and removes custom bonus feat choices at a chosen level from 1 to 20. Each
 * add creates a random UUID name, records the choice in the character manager, adds a button to
 * the feats fragment, lists a removable row and adds a build message keyed by the name. Removing a
 * row reverses these steps: it deactivates the choice under "Core Class", removes the button,
 * deletes the record and drops the message. Because each change is applied at once, the done
 * button only autosaves and dismisses. When the dialog opens, the rows are rebuilt from the stored
 * map.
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
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.util.UUID;

public class DialogAddFeatChoice extends DialogFragment {

    private View rootView;
    private Spinner spinnerLevelToAdd;
    /**
     * Holds one removable row per custom feat choice.
     */
    private LinearLayout layoutFilterParent;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_fragment_add_feat_choice, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);


        spinnerLevelToAdd = rootView.findViewById(R.id.spinner_level_to_add);
        // Spinner position is level minus one, so position 0 is level 1.
        String[] levelSpinnerData = new String[20];
        for (int i = 0; i < 20; i++){
            levelSpinnerData[i] = "Level " + Integer.toString(i + 1);
        }

        final ArrayAdapter<String> levelSpinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, levelSpinnerData);
        spinnerLevelToAdd.setAdapter(levelSpinnerAdapter);

        LinearLayout buttonAdd = rootView.findViewById(R.id.button_add);

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 0-based level is passed on unchanged and stored that way.
                int selectedLevel = spinnerLevelToAdd.getSelectedItemPosition();
                addCustomBonusFeat(selectedLevel);
            }
        });

        LinearLayout buttonDone = rootView.findViewById(R.id.button_finished);

        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();

                // Adds and removes are already applied to the character, so this only persists
                // them.
                if (mainActivity.getDataControl().isAutoSave()){
                    FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
                    boolean newFile = (mainActivity.getCharacterManager().getFileName() == null);
                    fileLoader.saveCharacter(mainActivity, newFile, false);
                }

                dismiss();
            }
        });

        layoutFilterParent = rootView.findViewById(R.id.fragment_filters_parent_layout);

        MainActivity mainActivity = (MainActivity) getActivity();

        // The rows are rebuilt from the stored choices each time the dialog view is created, so
        // previously added choices can be removed.
        for (int level: mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().keySet()){
            for (String specialName: mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().get(level)){
                addLayoutToParent(level, specialName);
            }
        }

        return rootView;
    }


    private void addCustomBonusFeat(int selectedLevel){

        MainActivity mainActivity = (MainActivity) getActivity();
        // A unique name lets several choices at the same level be told apart when they are
        // removed.
        String specialName = UUID.randomUUID().toString();

        mainActivity.getCharacterManager().addCustomBonusFeatChoice(selectedLevel, specialName);
        // The button is added right away, so the feats screen shows the new choice without waiting
        // for done.
        mainActivity.viewControl.getFeatsFragment().addNewCustomBonusFeatButton(selectedLevel, specialName);

        addLayoutToParent(selectedLevel, specialName);

        ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);

        actionBuildMessages.addBuildMessage(specialName, "Custom feat choice add at level: " + Integer.toString(selectedLevel + 1), true);
    }

    private void addLayoutToParent(final int levelAP, final String specialName){
        final LinearLayout linearLayoutRequired = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.filter_required, null);

        TextView textViewFilterRequired = linearLayoutRequired.findViewById(R.id.filter_required_textview);
        // Only the level is shown, since every row here is the same kind of choice.
        textViewFilterRequired.setText("Level " + Integer.toString(levelAP + 1));

        LinearLayout buttonRemoveFilter = linearLayoutRequired.findViewById(R.id.button_close);

        buttonRemoveFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                layoutFilterParent.removeView(linearLayoutRequired);


                // The name and level captured when the row was built identify which choice to
                // deactivate, which button to remove and which record to delete.
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", levelAP, specialName);
                mainActivity.viewControl.getFeatsFragment().removeCustomBonusFeatButton(levelAP, specialName);
                mainActivity.getCharacterManager().removeCustomBonusFeatChoice(levelAP, specialName);

                ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
                actionBuildMessages.removeBuildMessage(specialName);
            }
        });

        layoutFilterParent.addView(linearLayoutRequired);

    }

}
