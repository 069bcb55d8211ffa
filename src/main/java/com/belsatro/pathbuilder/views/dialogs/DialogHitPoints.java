/*
 * Lets the user set the hit point roll for each character level, then shows a running total for
 * each level and stores the rolls on the character. onCreateView wires the roll-all, average, max,
 * done, equipment and bonus controls; onStart then builds one table row per level, each with a
 * spinner of roll values from 1 to the class's hit die. The rolls live in the character manager's
 * selected HP array, which the buttons and spinners change, after which setSpinners or setTotal
 * redraws from it. The done button copies each spinner's position back into that array, autosaves
 * if enabled and closes the dialog.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.HitPointsReport;

import java.util.ArrayList;
import java.util.List;

public class DialogHitPoints extends DialogFragment {

    /**
     * Passed to HitPointsReport so the totals shown can include equipment; it affects only what
     * this dialog displays.
     */
    private boolean includeEquipment = false;
    /**
     * Both totals are reset and summed again on each rebuild in setSpinners.
     */
    private double totalPossible = 0;
    private double totalActual = 0;
    private TextView[] textViewTotals;
    private MainActivity mainActivity;
    private Spinner[] spinners;
    /**
     * One flag per level so each spinner's listener can ignore its first call, which comes from
     * the initial selection.
     */
    private boolean[] started;
    private boolean startedBonus;
    private View rootView;
    private int[] refs;
    private LinearLayout buttonDone;

    /**
     * The rows are built here rather than in onCreateView, so they are rebuilt from the stored
     * rolls each time the dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();

        setSpinners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_hit_points, container, false);

        mainActivity = (MainActivity)getActivity();

        spinners = new Spinner[mainActivity.getCharacterManager().getMaxLevel()];
        textViewTotals = new TextView[mainActivity.getCharacterManager().getMaxLevel()];
        started = new boolean[mainActivity.getCharacterManager().getMaxLevel()];

        LinearLayout buttonRollAll = (LinearLayout)rootView.findViewById(R.id.button_roll_all);
        buttonRollAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each roll is the ceiling of a random fraction times the die size; for example
                // 0.42 on a d8 gives 3.36, stored as 4.
                for (int i = 0; i < 20; i++) {
                    String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
                    int classSides = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassHP();
                    int roll = (int) Math.ceil(Math.random() * classSides);
                    mainActivity.getCharacterManager().getSelectedHP()[i] = roll;
                }
                setSpinners();
            }
        });

        LinearLayout buttonSetAverage = (LinearLayout)rootView.findViewById(R.id.button_set_average);
        buttonSetAverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i = 0; i < 20; i++){
                    String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
                    int classSides = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassHP();
                    double doubleSides = classSides;
                    // The average is half the die rounded up, plus one; a d8 gives 4 + 1 = 5 and a
                    // d6 gives 3 + 1 = 4.
                    int roll = (int)Math.ceil(doubleSides / 2) + 1;
                    mainActivity.getCharacterManager().getSelectedHP()[i] = roll;

                }
                setSpinners();
            }
        });

        LinearLayout buttonSetMax = (LinearLayout)rootView.findViewById(R.id.button_set_max);
        buttonSetMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Max simply stores the class's die size for each level, for example 10 for a d10.
                for(int i = 0; i < 20; i++){
                    String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
                    int classSides = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassHP();
                    mainActivity.getCharacterManager().getSelectedHP()[i] = classSides;
                }
                setSpinners();
            }
        });

        buttonDone = (LinearLayout)rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done does not cancel through onCancel; only this button writes the spinner
                // positions back and saves.
                setHP();
            }
        });

        CheckBox checkboxIncludeEquipment = (CheckBox)rootView.findViewById(R.id.checkbox_include_equipment);
        checkboxIncludeEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = ((CheckBox)v).isChecked();
                includeEquipment = isChecked;
                // The equipment setting can change every level's total, so all rows are refreshed
                // from level 0.
                setTotal(0);
            }
        });

        Spinner spinnerBonusHP = (Spinner)rootView.findViewById(R.id.spinner_bonus_hp);

        List<String> listBonusHP = new ArrayList<>();
        listBonusHP.add("No bonus");
        // Position 0 is "No bonus" and position i is "+i", so the spinner position equals the
        // bonus amount, for example "+5" at position 5.
        for(int i = 1; i < 21; i++){
            listBonusHP.add("+" + Integer.toString(i));
        }
        spinnerBonusHP.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, listBonusHP));

        spinnerBonusHP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // the first call comes from the initial selection, not from the user
                if(startedBonus){
                    mainActivity.getCharacterManager().setBonusHP(i);
                    setTotal(0);
                }
                else{
                    startedBonus = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selecting the stored bonus triggers the listener's first call, which only sets
        // startedBonus, so loading does not write the value back.
        spinnerBonusHP.setSelection(mainActivity.getCharacterManager().getBonusHP());

        return rootView;
    }

    private void setSpinners(){
        TableLayout tableLayout = (TableLayout)rootView.findViewById(R.id.table_parent);
        // All rows are removed first so that each rebuild adds exactly one row per level.
        tableLayout.removeAllViews();

        totalActual = 0;
        totalPossible = 0;

        for(int i = 0; i < mainActivity.getCharacterManager().getMaxLevel(); i++){
            TableRow tableRow = (TableRow)getActivity().getLayoutInflater().inflate(R.layout.table_row_set_hit_points, null);

            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 5, 5, 5);
            tableRow.setLayoutParams(layoutParams);

            TextView textViewLevel = (TextView)tableRow.findViewById(R.id.text_view_level);
            textViewLevel.setText("Level " + Integer.toString(i + 1));

            spinners[i] = (Spinner)tableRow.findViewById(R.id.spinner_hp);

            String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            // Each row's die size comes from the class taken at that level, so rows can offer
            // different ranges.
            int classSides = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassHP();

            totalPossible +=classSides;

            List<String> listHP = new ArrayList<>();
            for(int j = 1; j <= classSides; j++){
                String strHp = "Roll: " + Integer.toString(j);
                listHP.add(strHp);
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mainActivity,
                    R.layout.spinner_item_small, listHP);
            spinners[i].setAdapter(arrayAdapter);

            int selectedPosition = mainActivity.getCharacterManager().getSelectedHP()[i];

            // A stored roll larger than this level's die is capped to the die size, for example 10
            // on a d8 shows as 8 at position 7.
            selectedPosition = selectedPosition > classSides ? classSides : selectedPosition;
            totalActual += selectedPosition;

            spinners[i].setSelection(selectedPosition - 1);

            final int ref = i;
            spinners[ref].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // the first call comes from the initial selection, not from the user
                    if(started[ref]){
                        // Spinner positions are zero-based and rolls start at 1, so position 4
                        // stores a roll of 5.
                        mainActivity.getCharacterManager().getSelectedHP()[ref] = position + 1;
                        // Only this level and later ones are redrawn, since the change is at this
                        // level.
                        setTotal(ref);
                    }
                    else{
                        started[ref] = true;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            textViewTotals[i] = (TextView)tableRow.findViewById(R.id.text_view_total);

            tableLayout.addView(tableRow);
        }

        setTotal(0);
    }

    private void setTotal(int ref){
        // Rows before ref keep their current text; each total comes from a new HitPointsReport
        // built on the current character data.
        for(int i = ref; i < mainActivity.getCharacterManager().getMaxLevel(); i++){
            textViewTotals[i].setText("Total: " + Integer.toString(new HitPointsReport(mainActivity).getActualHP(includeEquipment, i)));
        }
    }

    private void setHP(){
        MainActivity mainActivity = (MainActivity)getActivity();
        for(int i = 0; i < mainActivity.getCharacterManager().getMaxLevel(); i++){
            // Reading the spinners rather than the array means capped values are stored as shown,
            // for example a capped 8 on a d8 stays 8.
            int selectedHP = spinners[i].getSelectedItemPosition() + 1;
            mainActivity.getCharacterManager().getSelectedHP()[i] = selectedHP;
        }

        // The second argument is true when the character has no file name yet, which separates a
        // first save from saving an existing file.
        if(mainActivity.getDataControl().isAutoSave()) {
            mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity,
                    mainActivity.getCharacterManager().getFileName() == null, false);
        }

        dismiss();
    }
}
