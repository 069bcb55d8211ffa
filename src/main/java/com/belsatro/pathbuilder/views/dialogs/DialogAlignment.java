/*
 * Lets the user pick the character's alignment from a fixed list of nine in a spinner, and shows a
 * scrolling description string for whichever entry is selected. View setup fills a
 * name-to-description map and the spinner with the same names. The first spinner callback then
 * moves the selection to the character's stored alignment. Pressing Select writes the choice to
 * the character, updates the stats screen, rechecks class eligibility, autosaves if enabled and
 * closes; Cancel just closes.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogAlignment extends DialogFragment {
    private View rootView;
    private TextView textViewAlignmentDescription;
    private Spinner spinnerAlignmentChoice;
    private LinearLayout buttonSelect;
    private MainActivity mainActivity;
    /**
     * False until the first spinner callback has restored the character's saved alignment; after
     * that, each callback just shows the description for the chosen entry.
     */
    private boolean started;
    private HashMap<String, String> hashMapAlignmentDescriptions = new HashMap<>();

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_alignment,container,false);
        mainActivity = ((MainActivity) getActivity());



        // Keys must match the spinner entries below character for character, because
        // setAlignmentDescription looks them up with a case-sensitive get.
        hashMapAlignmentDescriptions.put("Lawful Good",getResources().getString(R.string.lawful_good));
        hashMapAlignmentDescriptions.put("Lawful Neutral",getResources().getString(R.string.lawful_neutral));
        hashMapAlignmentDescriptions.put("Lawful Evil",getResources().getString(R.string.lawful_evil));
        hashMapAlignmentDescriptions.put("Neutral Good",getResources().getString(R.string.neutral_good));
        hashMapAlignmentDescriptions.put("Neutral",getResources().getString(R.string.neutral));
        hashMapAlignmentDescriptions.put("Neutral Evil",getResources().getString(R.string.neutral_evil));
        hashMapAlignmentDescriptions.put("Chaotic Good",getResources().getString(R.string.chaotic_good));
        hashMapAlignmentDescriptions.put("Chaotic Neutral",getResources().getString(R.string.chaotic_neutral));
        hashMapAlignmentDescriptions.put("Chaotic Evil",getResources().getString(R.string.chaotic_evil));

        textViewAlignmentDescription = (TextView) rootView.findViewById(R.id.text_view_item_detail);
        // Lets a long description scroll inside the text view instead of being cut off.
        textViewAlignmentDescription.setMovementMethod(new ScrollingMovementMethod());
        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAlignment();
            }
        });
        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        spinnerAlignmentChoice = (Spinner) rootView.findViewById(R.id.spinner_alignment_choice);
        spinnerAlignmentChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports an initial selection once its adapter is set, which would
                // show the first entry; this branch instead jumps to the saved alignment. The
                // setSelection call can itself fire a later callback, which then takes the else
                // branch.
                if(!started){
                    //reset
                    String alignment = mainActivity.getCharacterManager().getAlignment();
                    spinnerAlignmentChoice.setSelection(getIndex(spinnerAlignmentChoice, alignment));
                    started = true;
                    setAlignmentDescription(alignment);
                }
                else{
                    String selection = (String) parent.getItemAtPosition(position);
                    setAlignmentDescription(selection);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The order here fixes the spinner positions that getIndex returns; for example, Neutral
        // Evil is position 5.
        List<String> listAlignmentChoices = new ArrayList<>();
        listAlignmentChoices.add("Lawful Good");
        listAlignmentChoices.add("Lawful Neutral");
        listAlignmentChoices.add("Lawful Evil");
        listAlignmentChoices.add("Neutral Good");
        listAlignmentChoices.add("Neutral");
        listAlignmentChoices.add("Neutral Evil");
        listAlignmentChoices.add("Chaotic Good");
        listAlignmentChoices.add("Chaotic Neutral");
        listAlignmentChoices.add("Chaotic Evil");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_black, listAlignmentChoices);
        spinnerAlignmentChoice.setAdapter(adapter);

        return rootView;
    }

    /**
     * Scans the spinner's items for a case-insensitive match and returns its position. With no
     * match, including a null string, it returns 0, so the spinner falls back to Lawful Good.
     * Example: "neutral evil" matches at position 5.
     */
    private int getIndex(Spinner spinner, String myString)
    {
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }

    private void setAlignmentDescription(String selection){
        textViewAlignmentDescription.setText(hashMapAlignmentDescriptions.get(selection));
    }

    private void selectAlignment(){
        // Takes whatever entry the spinner currently shows as the new alignment.
        String alignment = spinnerAlignmentChoice.getSelectedItem().toString();
        MainActivity activity = ((MainActivity) getActivity());
        activity.getCharacterManager().setAlignment(alignment);
        activity.viewControl.getStatsFragment().setAlignmentButton(alignment);
        // Runs after setAlignment so the eligibility check sees the new value.
        activity.getClassManager().checkIfClassesAreStillEligible();
        if(activity.getDataControl().isAutoSave()){
            // The second argument is true only when the character has no file name yet.
            activity.getDataControl().getFileLoader().saveCharacter(activity, activity.getCharacterManager().getFileName() == null, false);
        }
        dismiss();
    }

}
