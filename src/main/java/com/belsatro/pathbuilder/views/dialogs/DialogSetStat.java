/*
 * A dialog that sets the base score of one stat, chosen by the int argument "statRef", to a value
 * from 3 to 30. The spinner lists each score with its modifier. On the first selection callback
 * the spinner jumps to the character's current base score. Select writes the chosen score, reruns
 * the ability update, refreshes the stats fragment's point-buy total, autosaves if enabled and
 * closes.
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
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.util.ArrayList;
import java.util.List;

public class DialogSetStat extends DialogFragment {

    private View rootView;
    private MainActivity mainActivity;
    private Spinner spinnerSetStat;
    private int statRef;
    private LinearLayout buttonSelect;
    /**
     * Ensures the current base score is applied to the spinner only once, on the first selection
     * callback after the adapter is set, so later user picks are not overridden.
     */
    private boolean started;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_set_stat, container, false);
        statRef = getArguments().getInt("statRef");
        mainActivity = (MainActivity) getActivity();

        buttonSelect = rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });


        spinnerSetStat = rootView.findViewById(R.id.spinner_set_stat);
        spinnerSetStat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!started) {
                    int index  = mainActivity.getCharacterManager().getStatBase(statRef);
                    // Row 0 is score 3, so the row is the base minus 3; a base of 14 selects row
                    // 11.
                    spinnerSetStat.setSelection(index-3);
                    started =true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        List<String> stringArray = new ArrayList();
        // Builds 28 rows for scores 3 through 30, with row index equal to score minus 3.
        for (int k = 3; k < 31; k++) {
            String text = Integer.toString(k);
            int mod = (k - 11);
            // The modifier is ceil((score - 11) / 2): 14 gives ceil(1.5) = +2, 10 gives ceil(-0.5)
            // = 0 shown as "+0", and 3 gives ceil(-4) = -4.
            mod = (int) Math.ceil((double) mod / 2);
            // Zero and positive modifiers get an explicit "+", while negative ones already carry
            // their minus sign.
            if (mod >= 0) {
                text = text + " (+" + Integer.toString(mod) + ")";
            } else {
                text = text + " (" + Integer.toString(mod) + ")";
            }
            stringArray.add(text);
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_black, stringArray);
        spinnerSetStat.setAdapter(adapter);


        return rootView;
    }

    private void select() {

        // Converts the row back to a score by adding the same offset of 3 used to build the list.
        int index = spinnerSetStat.getSelectedItemPosition() + 3;
        mainActivity.getCharacterManager().setStatBase(statRef, index);
        ActionAbilities actionAbilities = new ActionAbilities(mainActivity);
        actionAbilities.onStatChanged(0);

        mainActivity.viewControl.getStatsFragment().setTotalPointBuy();

        if (mainActivity.getDataControl().isAutoSave()) {
            FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
            boolean saveAs = false;
            // A character without a file name yet is saved with saveAs set to true.
            if (mainActivity.getCharacterManager().getFileName() == null) {
                saveAs = true;
            }
            fileLoader.saveCharacter(mainActivity, saveAs, false);
        }

        dismiss();
    }
}
