/*
 * A dialog for choosing an age category. It shows the ability score modifiers of whichever
 * category the spinner currently highlights. Select stores the chosen spinner position in the
 * character manager, then recalculates abilities through ActionAbilities, refreshes the stat texts
 * and the stats fragment's age button, autosaves when enabled and dismisses. Cancel dismisses
 * without changing anything.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogAge extends DialogFragment {

    private View rootView;
    private Spinner spinnerAlignmentChoice;

    private TextView textViewAlignmentDescription;
    /**
     * Keys are the age labels shown in the spinner. The lookup uses the displayed text, so a label
     * without a matching key would show empty text.
     */
    private HashMap<String, String> hashMapAlignmentDescriptions = new HashMap<>();
    private MainActivity mainActivity;
    private boolean started;
    private LinearLayout buttonSelect;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_age, container, false);
        mainActivity = (MainActivity) getActivity();

        hashMapAlignmentDescriptions.put("Adult", "No effect on ability scores");
        hashMapAlignmentDescriptions.put("Young", "Strength -2\nConstitution -2\nWisdom -2\nDexterity +2");
        hashMapAlignmentDescriptions.put("Middle Age", "Strength -1\nDexterity -1\nConstitution -1\nIntelligence +1\nWisdom +1\nCharisma +1");
        hashMapAlignmentDescriptions.put("Old", "Strength -3\nDexterity -3\nConstitution -3\nIntelligence +2\nWisdom +2\nCharisma +2");
        hashMapAlignmentDescriptions.put("Venerable", "Strength -6\nDexterity -6\nConstitution -6\nIntelligence +3\nWisdom +3\nCharisma +3");


        textViewAlignmentDescription = rootView.findViewById(R.id.text_view_item_detail);
        textViewAlignmentDescription.setMovementMethod(new ScrollingMovementMethod());

        buttonSelect = rootView.findViewById(R.id.button_select);

        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAge();
            }
        });


        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        spinnerAlignmentChoice = rootView.findViewById(R.id.spinner_alignment_choice);
        spinnerAlignmentChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps the highlighted position to its label, then to its modifier text.
                String item = (String) parent.getItemAtPosition(position);
                setAlignmentDescription(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The saved age selection is this list's position (0 Adult through 4 Venerable), so the
        // order is part of what gets stored.
        List<String> spinnerData = new ArrayList<>();
        spinnerData.add("Adult");
        spinnerData.add("Young");
        spinnerData.add("Middle Age");
        spinnerData.add("Old");
        spinnerData.add("Venerable");

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_black, spinnerData);
        spinnerAlignmentChoice.setAdapter(adapter);
        // Restores the stored position, and the item listener then fills in the matching
        // description.
        spinnerAlignmentChoice.setSelection(mainActivity.getCharacterManager().getAgeSelection());

        return rootView;
    }

    private int getIndex(Spinner spinner, String myString){
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i ++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void setAlignmentDescription(String alignment){
        textViewAlignmentDescription.setText(hashMapAlignmentDescriptions.get(alignment));
    }

    private void selectAge(){
        MainActivity mainActivity = (MainActivity) getActivity();
        // Stores the position rather than the label, matching the list order above.
        mainActivity.getCharacterManager().setAgeSelection(spinnerAlignmentChoice.getSelectedItemPosition());

        ActionAbilities actionAbilities = new ActionAbilities(mainActivity);

        // Runs after the new age is stored, so the recalculation reads the new selection.
        actionAbilities.onStatChanged(0);

        mainActivity.guiUpdater.refreshStatTexts();

        // The stats fragment may not exist yet, so its age button is updated only when it is
        // present.
        if (mainActivity.viewControl.getStatsFragment() != null){
            mainActivity.viewControl.getStatsFragment().setAgeButton();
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
