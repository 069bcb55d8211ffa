/*
 * Builds the export options dialog: a file name filled in from the character name, an export
 * style, a level, up to three headband skill spinners and several content checkboxes. Changing the
 * level reruns setSpinnerHeadband and shows the companion box only if a non-familiar pet exists at
 * that level. Choosing the html style hides and unchecks the description, feats and spells boxes.
 * The export button collects headband skills from flagged slots that hold a real selection, packs
 * them with the chosen level and options into an ExportBundle, starts the matching async exporter
 * and dismisses. hasHeadband is the state shared between setSpinnerHeadband and the export
 * handler.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.ASyncEditablePDFExport;
import com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF.ASyncStatBlockExportHTML;
import com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF.ASyncStatBlockExportNew;

import java.util.ArrayList;
import java.util.List;

public class DialogExport extends DialogFragment {
    private View rootView;
    private MainActivity mainActivity;

    //vars
    private Spinner[] spinnerHeadband = new Spinner[3];
    /**
     * A slot is flagged only once setSpinnerHeadband fills it, and cleared when the chosen level
     * has fewer free slots.
     */
    private boolean[] hasHeadband = new boolean[3];
    private EditText editTextFilename;
    /**
     * Zero-based level index. Spinner position i is labelled "Level i+1", so the spinner position
     * and this value stay equal.
     */
    private int levelArrayPos;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_export, container, false);

        levelArrayPos = getArguments().getInt("levelArrayPos");

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        mainActivity = (MainActivity) getActivity();

        editTextFilename = (EditText) rootView.findViewById(R.id.edit_text_filename);
        // Spaces and dots both become underscores, so "Red Fox.2" becomes "Red_Fox_2".
        String charName = mainActivity.getCharacterManager().getCharName().replace(" ", "_").replace(".","_");
        editTextFilename.setText(charName);

        spinnerHeadband[0] = (Spinner) rootView.findViewById(R.id.spinner_headband_ranks_0);
        spinnerHeadband[1] = (Spinner) rootView.findViewById(R.id.spinner_headband_ranks_1);
        spinnerHeadband[2] = (Spinner) rootView.findViewById(R.id.spinner_headband_ranks_2);


        final Spinner spinnerExportStyle = (Spinner) rootView.findViewById(R.id.spinner_export_style);
        // The order of these entries fixes the positions that both switch statements below rely
        // on: 0 is sheet, 1 is stat block, 2 is html.
        String[] styles = new String[]{"Character Sheet", "Stat Block", "Stat Block (html)"};
        ArrayAdapter<String> dataAdapterStyles = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, styles);
        spinnerExportStyle.setAdapter(dataAdapterStyles);


        final CheckBox checkBoxCompanion = (CheckBox) rootView.findViewById(R.id.checkbox_include_companion);


        //level
        final Spinner spinnerLevel = (Spinner) rootView.findViewById(R.id.spinner_export_level);
        List<String> list = new ArrayList<>();
        // Exactly 20 entries, so the levelArrayPos argument must lie in 0 to 19 for setSelection
        // to succeed.
        for(int i = 0; i < 20; i++){
            list.add("Level " + Integer.toString(i + 1));
        }
        ArrayAdapter<String> dataAdapterLevel = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, list);
        spinnerLevel.setAdapter(dataAdapterLevel);
        spinnerLevel.setSelection(levelArrayPos);
        AdapterView.OnItemSelectedListener spinnerLevelListener = new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                levelArrayPos = position;
                setSpinnerHeadband();
                // Pets whose petType is "Familiar" do not count here, so a level with only a
                // familiar hides the companion box.
                if (hasNonFamiliarPet()){
                    checkBoxCompanion.setVisibility(View.VISIBLE);
                }else{
                    checkBoxCompanion.setVisibility(View.GONE);
                    // The box is unchecked as well as hidden, so a companion flag the user can no
                    // longer see cannot leak into the bundle.
                    checkBoxCompanion.setChecked(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        spinnerLevel.setOnItemSelectedListener(spinnerLevelListener);


        final CheckBox checkBoxCheckPenalties = (CheckBox) rootView.findViewById(R.id.checkbox_include_check_penalties);
        final CheckBox checkBoxSpells = (CheckBox) rootView.findViewById(R.id.checkbox_include_spellbook);

        final CheckBox checkBoxFeats = (CheckBox) rootView.findViewById(R.id.checkbox_include_feats);
        final CheckBox checkBoxDescription = (CheckBox) rootView.findViewById(R.id.checkbox_include_description);

        // Spells start checked only when the class manager lists at least one caster class.
        if (!mainActivity.getClassManager().getHashMapCasterClasses().isEmpty()){
            checkBoxSpells.setChecked(true);
        }


        // This first check counts any pet at the starting level, familiars included. The level
        // listener then applies the non-familiar test on each selection.
        if (!mainActivity.getCharacterManager().getListPetSelections(levelArrayPos).isEmpty()){
            checkBoxCompanion.setVisibility(View.VISIBLE);
        }else{
            checkBoxCompanion.setVisibility(View.GONE);
        }

        LinearLayout cancelButton = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        LinearLayout exportButton = (LinearLayout) rootView.findViewById(R.id.button_export);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        exportButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Entries stay null for hidden slots and for slots left on the placeholder at
                // position 0.
                String[] headBandSkills = new String[3];
                for (int i = 0; i < 3; i++){
                    if (hasHeadband[i]){
                        int pos = spinnerHeadband[i].getSelectedItemPosition();
                        if (pos > 0){
                            headBandSkills[i] = spinnerHeadband[i].getSelectedItem().toString();
                        }
                    }
                }
                boolean spells = checkBoxSpells.isChecked();
                switch(spinnerExportStyle.getSelectedItemPosition()){
                    case(0):
                        ExportBundle bundle0 = new ExportBundle(levelArrayPos, spells, checkBoxCompanion.isChecked(), checkBoxFeats.isChecked(), headBandSkills, checkBoxDescription.isChecked(), checkBoxCheckPenalties.isChecked());
                        new ASyncEditablePDFExport(mainActivity, bundle0).execute();
                        break;
                    case(1):
                        ExportBundle bundle1 = new ExportBundle(levelArrayPos, spells, checkBoxCompanion.isChecked(), checkBoxFeats.isChecked(), headBandSkills, checkBoxDescription.isChecked(), checkBoxCheckPenalties.isChecked());
                        new ASyncStatBlockExportNew(mainActivity, bundle1).execute();
                        break;
                    case(2):
                        // For html export, spells, companion, feats and description are forced to
                        // false whatever the boxes show. Only the headband skills and check
                        // penalties are passed through.
                        ExportBundle bundle2 = new ExportBundle(levelArrayPos, false, false, false, headBandSkills, false, checkBoxCheckPenalties.isChecked());
                        new ASyncStatBlockExportHTML(mainActivity, bundle2).execute();
                        break;
                }

                dismiss();
            }
        });

        spinnerExportStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch(position){
                    case(0):
                        checkBoxDescription.setVisibility(View.VISIBLE);
                        checkBoxFeats.setVisibility(View.VISIBLE);
                        checkBoxSpells.setVisibility(View.VISIBLE);
                        break;
                    case(1):
                        checkBoxDescription.setVisibility(View.VISIBLE);
                        checkBoxFeats.setVisibility(View.VISIBLE);
                        checkBoxSpells.setVisibility(View.VISIBLE);
                        break;
                    case(2):
                        // Each box is unchecked as well as hidden, so switching back to another
                        // style shows them cleared.
                        checkBoxDescription.setVisibility(View.GONE);
                        checkBoxDescription.setChecked(false);
                        checkBoxFeats.setVisibility(View.GONE);
                        checkBoxFeats.setChecked(false);
                        checkBoxSpells.setVisibility(View.GONE);
                        checkBoxSpells.setChecked(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Called directly so the headband rows match the starting level without waiting for a
        // spinner event.
        setSpinnerHeadband();


        return rootView;
    }

    /**
     * Returns true at the first pet whose type is not "Familiar". It returns false for an empty
     * list or for a list of familiars only.
     */
    private boolean hasNonFamiliarPet(){
        boolean result = false;
        if (!mainActivity.getCharacterManager().getListPetSelections(levelArrayPos).isEmpty()){
            for (PetSelection petSelection : mainActivity.getCharacterManager().getListPetSelections(levelArrayPos)){
                if (!petSelection.petType.equals("Familiar")){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Shows and fills the first numFreeSlots headband rows. numFreeSlots must not exceed 3, the
     * size of the row and spinner arrays. Rows past that count are hidden and unflagged.
     */
    private void setSpinnerHeadband(){
        LinearLayout[] layout = new LinearLayout[3];
        layout[0] = (LinearLayout) rootView.findViewById(R.id.layout_spinner_headband_0);
        layout[1] = (LinearLayout) rootView.findViewById(R.id.layout_spinner_headband_1);
        layout[2] = (LinearLayout) rootView.findViewById(R.id.layout_spinner_headband_2);
        // With numFreeSlots of 2, rows 0 and 1 are shown with new adapters and flagged, and row 2
        // is hidden and unflagged.
        int numFreeSlots = new ActionEquipment(mainActivity).getFreeHeadBandSkills(levelArrayPos);
        List<String> list = new ArrayList<>();
        // The placeholder sits at position 0, which the export handler skips by requiring pos > 0.
        list.add("Select headband skill");
        List<String> skills = mainActivity.getSkillsManager().getListAllSkills(true);
        for(String skill : skills){
            list.add(skill);
        }
        for (int i = 0; i < numFreeSlots; i++) {
            layout[i].setVisibility(View.VISIBLE);
            // A new adapter is set on each call, which drops any headband pick made before the
            // level changed.
            ArrayAdapter<String> dataAdapterFavored = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, list);
            spinnerHeadband[i].setAdapter(dataAdapterFavored);
            hasHeadband[i] = true;
        }
        for (int i = numFreeSlots; i < 3; i++) {
            layout[i].setVisibility(View.GONE);
            hasHeadband[i] = false;
        }
    }
}
