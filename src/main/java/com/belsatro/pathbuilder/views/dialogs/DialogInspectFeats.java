/*
 * Shows a spinner of every feat name the feats manager reports as free at character levels 0
 * through 19, with duplicates removed and sorted alphabetically. It reuses the specials inspector
 * layout but sets its own title. Picking a name looks the feat up in the feat loader's map and
 * fills the requirements and description text views. The info button hands the selected name to
 * ActionBrowser. The selection listener writes to the two text views, so they must be bound before
 * populateSpinner at the end of onCreateView gives the spinner its items.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogInspectFeats extends DialogFragment {
    private View rootView;
    private MainActivity mainActivity;
    private Spinner spinnerChoice;
    private LinearLayout buttonDone, buttonInfo;
    private TextView textViewFeatRequirements, textViewFeatDescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        mainActivity = (MainActivity) getActivity();
        rootView = inflater.inflate(R.layout.dialog_fragment_inspect_specials, container, false);

        TextView title = (TextView) rootView.findViewById(R.id.title_inspect);
        title.setText("Inspect Awarded Feats");

        spinnerChoice = (Spinner) rootView.findViewById(R.id.spinner_inspect_special_choice);
        spinnerChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner items are the feat-name strings from populateSpinner, so the item
                // doubles as the map key; a name missing from the feat map leaves the previous
                // text in place.
                String key = (String) adapterView.getItemAtPosition(i);
                FeatInformation feat = ((MainActivity)getActivity()).getDataControl().getFeatLoader().getHashMapFeats().get(key);
                if (feat != null) {
                    // Prerequisites fall back to the word None when the feat has none recorded.
                    String prereqs = "None";
                    if (feat.getPrerequisites()!=null)
                        prereqs = feat.getPrerequisites();
                    textViewFeatRequirements.setText("Prerequisitites: "+prereqs);
                    textViewFeatDescription.setText("Benefit: "+feat.getDescription());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        textViewFeatRequirements = (TextView) rootView.findViewById(R.id.text_view_item_requirements);
        textViewFeatDescription = (TextView) rootView.findViewById(R.id.text_view_item_detail);

        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty feat list leaves no selection, so the button does nothing rather than
                // open a browser for a null name.
                if (spinnerChoice.getSelectedItem() == null)
                    return;
                String featName = spinnerChoice.getSelectedItem().toString();
                ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
                actionBrowser.openBrowserForFeatInfo(featName);
            }
        });

        populateSpinner();

        return rootView;
    }

    public void populateSpinner() {
        List<String> listFeats = new ArrayList<>();
        // Levels are zero-based indices, so 0..19 covers twenty character levels; a feat free at
        // several levels appears once because of the contains check, which is a linear scan of the
        // list.
        for (int i=0; i<20; i++) {
            List<String> feats = mainActivity.getFeatsManager().getAllFreeFeatsAtLevel(i);
            for (String s : feats) {
                if (!listFeats.contains(s))
                    listFeats.add(s);
            }
        }
        Collections.sort(listFeats);
        ArrayAdapter<String> classSpecialAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item_black, listFeats);
        spinnerChoice.setAdapter(classSpecialAdapter);
    }
}
