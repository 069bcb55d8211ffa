/*
 * Lets the user pick a template for the pet from a fixed spinner list and saves it on the pet
 * definition. The spinner position itself is stored as the template reference, so list order and
 * the stored value are tied together. Pressing Select writes the position, refreshes the pet info
 * and closes the dialog; Cancel closes it without writing.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;

import java.util.ArrayList;
import java.util.List;

public class PetDialogCompanionTemplate extends PetDialog {

    private Spinner spinnerSetDruid;
    private LinearLayout buttonSelect;
    private boolean started;


    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.dialog_fragment_set_druid_level, container, false);
        TextView textView = rootView.findViewById(R.id.text_view_message);

        String message = "Some class archetypes and feats allow players to add a template to their pet.";
        textView.setText(message);

        buttonSelect = rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select();
            }
        });
        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        spinnerSetDruid = rootView.findViewById(R.id.spinner_set_stat);
        spinnerSetDruid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting the adapter fires an initial selection callback, so the stored template
                // index is applied once here; `started` then stops later user picks from being
                // reset to the saved value.
                if (!started){
                    spinnerSetDruid.setSelection(petControl.getPetDefinition().getTemplateRef());
                    started = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The index of each entry is the value that gets saved, e.g. choosing "Fiendish" stores 3
        // and "No template" stores 0, so inserting or reordering entries changes what existing
        // saved values mean.
        List<String> stringList = new ArrayList<>();
        stringList.add("No template");
        stringList.add("Celestial");
        stringList.add("Entropic");
        stringList.add("Fiendish");
        stringList.add("Resolute");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, stringList);
        spinnerSetDruid.setAdapter(arrayAdapter);
        spinnerSetDruid.setSelection(petControl.getPetDefinition().getTemplateRef());
        return rootView;
    }


    private void select(){
        // Only the position is stored, not the label, and the pet info must be refreshed before
        // dismissing so the pet view shows the new template.
        petControl.getPetDefinition().setTemplateRef(spinnerSetDruid.getSelectedItemPosition());
        petControl.refreshInfo();
        dismiss();
    }
}
