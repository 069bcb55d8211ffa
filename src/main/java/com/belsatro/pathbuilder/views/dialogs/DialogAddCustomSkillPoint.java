/*
 * A dialog that lets the user pick 0 to 10 extra skill points for each character level and merges
 * those picks into the per-level skill totals. onCreateView builds one spinner row per level, up
 * to the character manager's max level, and preselects each row from the stored custom bonus
 * array. Pressing done or cancelling the dialog both run setBonusSkillPoints. That method swaps
 * each level's old custom value out of the bonus total for the new spinner value, refreshes the
 * skill screens, updates the build message, autosaves when enabled and dismisses the dialog. The
 * spinners array is filled by setSpinners and read by setBonusSkillPoints.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.util.ArrayList;
import java.util.List;

public class DialogAddCustomSkillPoint extends DialogFragment {

    private View rootView;
    private MainActivity mainActivity;
    /**
     * One spinner per level, where index 0 is level 1; the array is sized from the max level in
     * onCreateView.
     */
    private Spinner[] spinners;

    /**
     * Cancelling the dialog still commits the current spinner values, just as the done button
     * does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        setBonusSkillPoints();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_add_custom_skill_point, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        mainActivity = (MainActivity) getActivity();
        // The array length, the row loop in setSpinners and the loop in setBonusSkillPoints all
        // read getMaxLevel, so that value has to stay the same while the dialog is open.
        spinners = new Spinner[mainActivity.getCharacterManager().getMaxLevel()];

        setSpinners();
        LinearLayout buttonDone = rootView.findViewById(R.id.button_done);

        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBonusSkillPoints();
            }
        });

        return rootView;
    }

    private void setSpinners() {
        TableLayout tableParent = rootView.findViewById(R.id.table_parent);
        // Clearing the table first leaves exactly one row per level.
        tableParent.removeAllViews();

        List<String> spinnerData = new ArrayList<>();
        spinnerData.add("No bonus skill points");
        // There are eleven entries, so a spinner position equals its number of bonus points:
        // position 0 is none and position 3 is "+3 bonus skill points".
        for (int i = 1; i < 11; i++){
            spinnerData.add("+" + Integer.toString(i) + " bonus skill points");
        }

        for (int i = 0; i < mainActivity.getCharacterManager().getMaxLevel(); i++){
            TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.table_row_custom_skill_points, null);
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5,5,5,5);
            tableRow.setLayoutParams(params);

            TextView textViewLevel = tableRow.findViewById(R.id.text_view_level);
            textViewLevel.setText("Level " + Integer.toString(i + 1));

            this.spinners[i] = tableRow.findViewById(R.id.spinner_custom_skill_points);
            final ArrayAdapter<String> spinner_adapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, spinnerData);
            this.spinners[i].setAdapter(spinner_adapter);

            // The stored custom value is used directly as the spinner position, so it has to lie
            // within 0 to 10.
            this.spinners[i].setSelection(mainActivity.getCharacterManager().getCustomBonusSkillPoints()[i]);

            tableParent.addView(tableRow);
        }
    }


    private void setBonusSkillPoints(){
        boolean addedSkillPoints = false;

        for (int i = 0; i < mainActivity.getCharacterManager().getMaxLevel(); i++){
            // The old custom value is subtracted before it is overwritten, so the bonus total only
            // ever holds the current custom amount. For example, a bonus of 4 with an old custom
            // value of 2 and a new pick of 5 goes 4 → 2 → 7.
            mainActivity.getSkillsManager().getBonusSkillPoints()[i] -= mainActivity.getCharacterManager().getCustomBonusSkillPoints()[i];
            mainActivity.getCharacterManager().getCustomBonusSkillPoints()[i] = spinners[i].getSelectedItemPosition();

            if (mainActivity.getCharacterManager().getCustomBonusSkillPoints()[i] > 0) addedSkillPoints = true;

            mainActivity.getSkillsManager().getBonusSkillPoints()[i] += mainActivity.getCharacterManager().getCustomBonusSkillPoints()[i];
            // Recomputes this level's skill points now that its bonus total has changed.
            mainActivity.getSkillsManager().setSkillPoints(i);
        }

        mainActivity.guiUpdater.refreshAllSkillFragments(0);

        // The build message exists only while at least one level has a nonzero custom bonus; it is
        // added when absent and removed otherwise.
        if (addedSkillPoints){
            if ((!mainActivity.getDataControl().tempData.getHashMapBuildMessages().containsKey("Custom Skill Points"))){
                mainActivity.getDataControl().tempData.getHashMapBuildMessages().put("Custom Skill Points", "Custom skill points added to build");
            }
        }else{
            mainActivity.getDataControl().tempData.getHashMapBuildMessages().remove("Custom Skill Points");
        }

        if (mainActivity.getDataControl().isAutoSave()){
            FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
            // A character with no file name has never been saved, so it is saved as a new file.
            boolean newFile = (mainActivity.getCharacterManager().getFileName() == null);
            fileLoader.saveCharacter(mainActivity, newFile, false);
        }
        dismiss();
    }


}
