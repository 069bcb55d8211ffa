/*
 * Lets the user set a manual bonus of 0 to 20 evolution points with a spinner whose position
 * equals the stored number of points. Select stores the value, autosaves, refreshes the pet
 * evolution and summary views, then closes. Cancel closes without storing anything.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;

import java.util.ArrayList;
import java.util.List;

public class PetDialogBonusEvolutionPoints extends PetDialog {
    private Spinner spinnerBonusEvolution;
    private boolean started;
    private int startingAdjustment, adjustment = 0;
    private LinearLayout buttonSelect;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_fragment_set_druid_level, container, false);
        // The stored count is reused below as the initial spinner position.
        startingAdjustment = petControl.getPetDefinition().getBonusEvolutionPoints();
        TextView textViewInfo = (TextView) rootView.findViewById(R.id.text_view_message);
        textViewInfo.setText("You can adjust your bonus evolution points here for favored class level etc " +
                "that Pathbuilder is currently not calculating");
        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });
        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        spinnerBonusEvolution = (Spinner) rootView.findViewById(R.id.spinner_set_stat);


        // Index 0 is "No bonus" and index i reads "+i", so the selected position is the point
        // count. Example: position 3 shows " +3 bonus evolution points" and stores 3.
        List<String> listNumbers = new ArrayList<String>();
        String noneChosen = "No bonus";
        listNumbers.add(noneChosen);
        for (int i = 1; i <= 20; i++) {
            String number = " +" + Integer.toString(i) + " bonus evolution points";
            listNumbers.add(number);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, listNumbers);
        spinnerBonusEvolution.setAdapter(adapter);
        spinnerBonusEvolution.setSelection(startingAdjustment);
        return rootView;
    }

    private void select() {
        // The value is stored before autosave so the saved data includes it, and the views are
        // refreshed after the change.
        petControl.getPetDefinition().setBonusEvolutionPoints(spinnerBonusEvolution.getSelectedItemPosition());
        mainActivity.autoSave();
        mainActivity.guiUpdater.refreshPetEvolutions();
        mainActivity.guiUpdater.refreshPetSummary();
        this.dismiss();
    }
}
