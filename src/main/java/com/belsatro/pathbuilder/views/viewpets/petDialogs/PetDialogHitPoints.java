/*
 * Shows a dialog for setting a companion's hit-point die results, with one spinner per Hit Die,
 * buttons to roll, average or max every result, and a spinner for a flat HP bonus. setView wires
 * the controls, reads petHD from the arguments and the die size from the pet report. onStart then
 * calls setSpinners, which rebuilds the rows from the companion HP array held by the pet
 * definition. Each edit writes into that array or the bonus and then calls setTotal, which
 * rebuilds the pet reports to show rolled, con, other and total HP. When the PFS switch is on, the
 * rows and the three fill buttons are hidden.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetAbilityScoreReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetHitPointsReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetReportFeats;

import java.util.ArrayList;
import java.util.List;

public class PetDialogHitPoints extends PetDialog {

    /**
     * Number of Hit Die rows, taken from the "petHD" argument in setView; it sizes spinners and
     * started.
     */
    private int petHD = 0;
    /**
     * Die size used for the spinner ranges, the fill buttons and the average table; setView
     * overwrites it from the pet report.
     */
    private int hpDice = 8;
    private int adjustedDruidLevel;
    /**
     * One flag per row that swallows the first onItemSelected callback, so building a row does not
     * count as an edit.
     */
    private boolean[] started;

    private LinearLayout buttonRollAll;
    private LinearLayout buttonAllAverage;
    private LinearLayout buttonAllMax;
    private LinearLayout buttonDone;

    /**
     * Row spinners, indexed by Hit Die minus one; setSpinners refills the array on each rebuild.
     */
    private Spinner spinners[];

    private Switch switchPFS;
    /**
     * Swallows the bonus spinner's first callback, the one that reports the selection restored
     * from the pet definition.
     */
    private boolean startedBonus;


    /**
     * The rows are first built here, once setView has created the buttons and the arrays that
     * setSpinners uses.
     */
    @Override
    public void onStart() {
        super.onStart();
        setSpinners();
    }

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.dialog_fragment_companion_hit_points, container, false);

        // Kept for setTotal, which passes it to the ability score report.
        adjustedDruidLevel = petControl.getPetReport().getEffectiveMasterLevel();

        PetDialogHitPoints thisFragment = this;

        Bundle mArgs = getArguments();
        petHD = mArgs.getInt("petHD");

        hpDice = petControl.getPetReport().getHPDice();

        // Both arrays are sized once from petHD, so setSpinners must never loop past petHD.
        spinners = new Spinner[petHD];
        started = new boolean[petHD];

        buttonRollAll = rootView.findViewById(R.id.button_roll_all);
        buttonRollAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All 16 slots of the companion HP array are filled whatever petHD is, so that
                // array must hold at least 16 entries. Math.random is in [0,1), so with hpDice 8 a
                // draw of 0.6 gives ceil(4.8) = 5.
                for (int z = 0; z < 16; z++) {
                    int roll = (int) Math.ceil(Math.random() * hpDice);
                    petControl.getPetDefinition().getCompanionHP()[z] = roll;
                }

                setSpinners();
            }
        });

        buttonAllAverage = rootView.findViewById(R.id.button_set_average);
        buttonAllAverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHPAverage();
            }
        });

        buttonAllMax = rootView.findViewById(R.id.button_set_max);
        buttonAllMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int z = 0; z < 16; z++) {
                    petControl.getPetDefinition().getCompanionHP()[z] = hpDice;
                }

                setSpinners();

            }
        });

        Spinner spinnerChooseBonus = rootView.findViewById(R.id.spinner_bonus_HP);
        List<String> spinnerBonus = new ArrayList<>();
        // Position equals the bonus value: index 0 is "No bonus" and index 20 is "+20", so the
        // position is stored as is.
        spinnerBonus.add("No bonus");
        for (int z = 1; z < 21; z++) {
            spinnerBonus.add("+" + Integer.toString(z));
        }
        ArrayAdapter<String> dataAdapterBonus = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, spinnerBonus);
        spinnerChooseBonus.setAdapter(dataAdapterBonus);
        spinnerChooseBonus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (startedBonus) {
                    petControl.getPetDefinition().setHPBonus(position);
                    setTotal();
                } else startedBonus = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Applied after the listener is set; the startedBonus flag keeps the callback that reports
        // this restored value from writing it back.
        spinnerChooseBonus.setSelection(petControl.getPetDefinition().getHPBonus());

        buttonDone = rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done is the only place in this dialog that saves. The edits themselves have
                // already been written into the pet definition as they were made.
                mainActivity.autoSave();
                petControl.refreshInfo();

                thisFragment.dismiss();

            }
        });

        switchPFS = (Switch) rootView.findViewById(R.id.switch_pfs);
        setSwitchTextColor();

        switchPFS.setChecked(petControl.getPetDefinition().isPfsHP());
        switchPFS.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                                                 @Override
                                                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                                     // Turning PFS off resets every result to the average
                                                     // before the rows come back, so rolled values do not
                                                     // carry over.
                                                     if (isChecked) {
                                                         petControl.getPetDefinition().setPfsHP(true);
                                                     } else {
                                                         petControl.getPetDefinition().setPfsHP(false);
                                                         setHPAverage();
                                                     }

                                                     // This runs on both paths. When PFS was just turned
                                                     // off, setHPAverage has already rebuilt the rows, so
                                                     // they are rebuilt twice.
                                                     setSpinners();

                                                     setSwitchTextColor();
                                                 }
                                             }
        );

        return rootView;
    }

    /**
     * Colours the switch label green when PFS HP is on and pale grey when it is off; it reads the
     * stored flag, so call it after the flag changes.
     */
    private void setSwitchTextColor() {


        if (petControl.getPetDefinition().isPfsHP()) {
            switchPFS.setTextColor(getResources().getColor(R.color.set_highlight_green));
        } else {
            switchPFS.setTextColor(getResources().getColor(R.color.even_paler_grey_text));

        }

    }


    /**
     * Fills all 16 slots with a fixed per-die average: d4 gives 3, d10 gives 6, and any other die
     * gives 5. For example, with hpDice 8 every slot becomes 5.
     */
    private void setHPAverage() {

        for (int z = 0; z < 16; z++) {

            if (hpDice == 4) {
                petControl.getPetDefinition().getCompanionHP()[z] = 3;
            } else if (hpDice == 10) {
                petControl.getPetDefinition().getCompanionHP()[z] = 6;
            } else {
                petControl.getPetDefinition().getCompanionHP()[z] = 5;
            }

        }

        setSpinners();
    }

    /**
     * Clears and rebuilds the table from the stored HP array, toggles the three fill buttons on
     * the PFS flag, and always ends by refreshing the totals.
     */
    private void setSpinners() {

        TableLayout tableParent = rootView.findViewById(R.id.table_parent);
        tableParent.removeAllViews();

        // With PFS on, the table stays empty, so only the totals are refreshed.
        if (petControl.getPetDefinition().isPfsHP()) {
            buttonAllAverage.setVisibility(View.GONE);
            buttonAllMax.setVisibility(View.GONE);
            buttonRollAll.setVisibility(View.GONE);

        } else {
            buttonAllAverage.setVisibility(View.VISIBLE);
            buttonAllMax.setVisibility(View.VISIBLE);
            buttonRollAll.setVisibility(View.VISIBLE);

            for (int z = 0; z < petHD; z++) {

                TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.table_row_set_hit_points_companion, null);
                TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                int leftMargin = 5;
                int topMargin = 5;
                int rightMargin = 5;
                int bottomMargin = 5;

                tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

                tableRow.setLayoutParams(tableRowParams);
                TextView text_view_level = tableRow.findViewById(R.id.text_view_level);
                text_view_level.setText("Pet HD " + Integer.toString(z + 1));

                spinners[z] = tableRow.findViewById(R.id.spinner_hp);
                List<String> dieRolls = new ArrayList<>();

                // The entries are "Roll: 1" through "Roll: hpDice", so the list index is the roll
                // minus one.
                for (int i = 1; i <= hpDice; i++) {
                    dieRolls.add("Roll: " + Integer.toString(i));
                }
                ArrayAdapter<String> adapterDieRoll = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, dieRolls);
                spinners[z].setAdapter(adapterDieRoll);

                int choice = petControl.getPetDefinition().getCompanionHP()[z];

                // Clamps stored values above the current die. With hpDice 8, a stored 10 selects
                // index 7, "Roll: 8".
                if (choice > hpDice) choice = hpDice;

                spinners[z].setSelection(choice - 1);

                final int finalZ = z;
                spinners[z].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The listener fires once for the initial selection; that call only sets
                        // the flag. After that, choosing index 6 stores 7.
                        if (started[finalZ]) {
                            petControl.getPetDefinition().getCompanionHP()[finalZ] = position + 1;
                            setTotal();
                        } else started[finalZ] = true;

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                tableParent.addView(tableRow);

            }
        }

        setTotal();
    }


    /**
     * Builds fresh feat, equipment, ability score and hit point reports from petControl on each
     * call, so the totals reflect the stored HP array and bonus.
     */
    private void setTotal() {

        PetReportFeats petReportFeats = new PetReportFeats(petControl, petControl.getPetReport());
        ArrayList<String> listPetFeats = petReportFeats.listAllFeats;

        PetEquipmentReport stats = new PetEquipmentReport(petControl);
        PetAbilityScoreReport petAbilityScoreReport = new PetAbilityScoreReport(petControl, adjustedDruidLevel, stats, petControl.getPetReport());

        // The four fields shown below are read straight from this report.
        PetHitPointsReport petHitPointsReport = new PetHitPointsReport(petControl, petHD, petAbilityScoreReport, listPetFeats);

        TextView text_view_hp_rolls = (TextView) rootView.findViewById(R.id.text_view_hp_rolls);
        text_view_hp_rolls.setText(Integer.toString(petHitPointsReport.hpRolls));

        TextView text_view_hp_con = (TextView) rootView.findViewById(R.id.text_view_hp_con);
        text_view_hp_con.setText(Integer.toString(petHitPointsReport.conHP));

        TextView text_view_hp_other = (TextView) rootView.findViewById(R.id.text_view_hp_other);
        text_view_hp_other.setText(Integer.toString(petHitPointsReport.otherHP));

        TextView text_view_hp_total = (TextView) rootView.findViewById(R.id.text_view_hp_total);
        text_view_hp_total.setText(Integer.toString(petHitPointsReport.totalHP));


    }


}
