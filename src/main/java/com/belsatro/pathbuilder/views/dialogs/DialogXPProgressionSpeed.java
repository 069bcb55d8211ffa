/*
 * Lets the user choose the character's experience progression speed and previews, for levels 2 to
 * 20, the experience each level needs under the speed shown. The spinner starts at the stored
 * speed and rebuilds the table on each selection. Select stores the spinner position as the speed,
 * works out the level from current XP again, and refreshes the level rows and the stats screen's
 * XP display; cancel closes without storing anything.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;

import java.util.ArrayList;
import java.util.List;

public class DialogXPProgressionSpeed extends DialogFragment {

    private View rootView;
    private MainActivity mainActivity;

    //GUI
    private LinearLayout buttonSelect;
    private Spinner spinnerExperienceProgression;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_xp_progression_speed, container, false);

        mainActivity = (MainActivity) getActivity();

        // Each label's position, 0 to 3, is the number stored as the speed and handed to
        // ExperienceReport, so reordering these labels changes what stored values mean.
        List featSelectionsEnabled = new ArrayList();
        featSelectionsEnabled.add("Medium XP Progression");
        featSelectionsEnabled.add("Fast XP Progression");
        featSelectionsEnabled.add("Slow XP Progression");
        featSelectionsEnabled.add("PFS XP Progression");

        ArrayAdapter positionDataAdapter = new ArrayAdapter(mainActivity, R.layout.spinner_item_black, featSelectionsEnabled);
        spinnerExperienceProgression = (Spinner) rootView.findViewById(R.id.spinner_experience_progression);
        spinnerExperienceProgression.setAdapter(positionDataAdapter);
        // The stored speed is applied before the listener is attached; the spinner still reports a
        // selection after layout, which rebuilds the table again.
        spinnerExperienceProgression.setSelection(mainActivity.getCharacterManager().getXpProgressionSpeed());
        spinnerExperienceProgression.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                addXPTable();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // CANCEL BUTTON CLICK
        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select();
                dismiss();
            }
        });

        addXPTable();
        return rootView;
    }

    /**
     * Clears the table first so repeated rebuilds replace the rows instead of stacking them.
     */
    private void addXPTable() {
        ExperienceReport experienceReport = new ExperienceReport(mainActivity);
        TableLayout tableLayout = (TableLayout) rootView.findViewById(R.id.table_parent);
        tableLayout.removeAllViews();
        // Rows i = 1 to 19 are labelled "Level 2" to "Level 20" and ask the report for index i -
        // 1; for example, i = 1 shows "Level 2" using index 0.
        int numberOfRows = 19;
        for (int i = 1; i <= numberOfRows; i++) {
            // Reuses the spellcasting table row layout, filling only its header and first column.
            TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.tablerow_spellcasting, null);
            TextView textViewLevel = (TextView) tableRow.findViewById(R.id.textview_header);
            textViewLevel.setText("Level " + Integer.toString(i + 1));
            TextView textViewSpells = (TextView) tableRow.findViewById(R.id.textview_column1);
            textViewSpells.setText(experienceReport.getFormattedExperienceNextLevelWithoutTag(i - 1, spinnerExperienceProgression.getSelectedItemPosition()));
            tableLayout.addView(tableRow);
        }
    }

    private void select() {
        mainActivity.getCharacterManager().setXpProgressionSpeed(spinnerExperienceProgression.getSelectedItemPosition());

        ExperienceReport experienceReport = new ExperienceReport(mainActivity);
        // The same XP can mean a different level under a new speed, so the level index is
        // recomputed after storing it.
        int arrayPos = experienceReport.getLevelArrayPosBasedOnCurrentXP();

        mainActivity.guiUpdater.setCurrentLevelRows(mainActivity.getCharacterManager().getCurrentXP(), arrayPos);
        // The stats fragment may not exist yet, so its XP text is refreshed only when it does.
        if (mainActivity.viewControl.getStatsFragment() != null) {
            mainActivity.viewControl.getStatsFragment().setXPButtonTextViews();
        }
        dismiss();
    }

}
