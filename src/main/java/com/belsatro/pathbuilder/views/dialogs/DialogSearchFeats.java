/*
 * Lets the user search feats by text and choose one for a character's feat slot at a given level.
 * onCreateView reads the fragment arguments and wires the buttons and checkboxes. The search
 * button calls setListView, which gathers candidate feats, filters them by the ticked text fields
 * and splits them into eligible and ineligible lists for the adapter. Tapping a row sets
 * currentFeat, and Select hands it to selectFeat, which may ask for confirmation before passing it
 * to the feats manager and autosaving. The checkbox flags, currentFeat and the two lists are
 * shared between these listeners, so a search must run before a feat can be chosen.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshopReport;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshot;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.feats.requirements.EligibleFeatLists;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterSearchFeats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Feat search dialog.  Filters feats by name, description or prerequisites.
 */
public class DialogSearchFeats extends DialogFragment{

    private int category = 0;
    /**
     * Both come from the arguments: classLevelArrayPos picks the class's bonus-feat map, and
     * levelArrayPos is passed to the snapshot report and the feats manager.
     */
    private int levelArrayPos, classLevelArrayPos;
    /**
     * Rebuilt on every search; row positions in the list view index into listEligibleFeats, and
     * listIneligibleFeats decides which rows and selections are shown in red.
     */
    private List<String> listEligibleFeats, listIneligibleFeats;
    private ListView listViewFeats;
    private View rootView;
    private ListViewAdapterSearchFeats listViewAdapterSearchFeats;
    /**
     * Stays empty until a row is tapped; an empty value or NOFEATS makes the info and select
     * buttons do nothing.
     */
    private String currentFeat = "";
    /**
     * Filled by the noReqs path and not cleared between searches; feats in it skip the override
     * prompt in selectFeat.
     */
    private List<String> listAvailableNoReqFeats = new ArrayList<>();
    /**
     * Used both as the placeholder row text and as a sentinel compared with equals against
     * currentFeat.
     */
    private String NOFEATS = "No feats available";
    /**
     * noReqs comes from the arguments and picks the eligibility path; searchDisabled lets feats
     * from disabled rulebooks into the results, but only when no bonus-feat list applies.
     */
    private boolean showAll, noReqs, searchDisabled;
    /**
     * Each flag is set by its checkbox's click listener and read only when the next search runs.
     */
    private boolean searchNames = true, searchDescriptions = false, searchRequirements = false;
    private TextView textViewChosen;
    private String specialName, className;
    private LinearLayout buttonInfo, buttonSelect;
    private MainActivity mainActivity;
    private boolean showCategories;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds the view and wires listeners; className must name a class in the class map, because
     * its outline is used without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Removes the dialog's title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_search_feats, container, false);

        mainActivity = (MainActivity)getActivity();

        levelArrayPos = getArguments().getInt("levelArrayPos");
        classLevelArrayPos = getArguments().getInt("classLevelArrayPos");
        specialName = getArguments().getString("specialName");
        className = getArguments().getString("className");
        noReqs = getArguments().getBoolean("noReqs");
        showCategories = getArguments().getBoolean("showCategories");
        listViewFeats = (ListView)rootView.findViewById(R.id.listview_traits);

        textViewChosen = (TextView)rootView.findViewById(R.id.button_select_feat_chosen);

        buttonInfo = (LinearLayout)rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap until a real feat has been chosen.
                if(currentFeat.length() > 0 && !currentFeat.equals(NOFEATS)) {
                    ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
                    actionBrowser.openBrowserForFeatInfo(currentFeat);
                }
            }
        });

        buttonSelect = (LinearLayout)rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFeat();
            }
        });

        LinearLayout buttonCancel = (LinearLayout)rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final EditText editText = (EditText)rootView.findViewById(R.id.edit_text_search);

        LinearLayout buttonSearch = (LinearLayout)rootView.findViewById(R.id.button_search);
        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowercased because setListView compares it with lowercased names, descriptions
                // and prerequisites; an empty box leaves the current list unchanged.
                String searchString = editText.getText().toString().toLowerCase();
                if(searchString.length() > 0)
                    setListView(searchString);
            }
        });

        CheckBox checkName = (CheckBox)rootView.findViewById(R.id.checkbox_search_names);
        checkName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchNames = ((CheckBox)v).isChecked();
            }
        });

        CheckBox checkDesc = (CheckBox)rootView.findViewById(R.id.checkbox_search_description);
        checkDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDescriptions = ((CheckBox)v).isChecked();
            }
        });

        CheckBox checkRequirements = (CheckBox)rootView.findViewById(R.id.checkbox_search_requirements);
        checkRequirements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchRequirements = ((CheckBox)v).isChecked();
            }
        });

        CheckBox checkDisabled = (CheckBox)rootView.findViewById(R.id.checkbox_search_disabled);
        checkDisabled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDisabled = ((CheckBox)v).isChecked();
            }
        });

        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses()
                .get(className);
        // A non-null entry for specialName means searches are limited to that class's bonus-feat
        // list, so the warning text is shown.
        if(classOutline.getHashMapBonusFeats(classLevelArrayPos).get(specialName) != null) {
            TextView textViewWarning = (TextView) rootView.findViewById(R.id.textview_search_warning);
            textViewWarning.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * Looks up the feat's source and returns true only when the rulebook map has that key with a
     * true value; a feat missing from the feat map returns false.
     */
    private boolean isRulebookAvailable(String featName){
        FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName);
        if (featInformation != null) {

            String source = featInformation.getSource();
            // A feat with no source is treated as belonging to "CRB".
            source = source != null? source : "CRB";
            if (mainActivity.getDataControl().getHashMapRulebooks().containsKey(source) &&
                    mainActivity.getDataControl().getHashMapRulebooks().get(source)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works in three stages: pick candidates, filter them by search text, then split them by
     * eligibility and rebuild the adapter and click listener.
     */
    public void setListView(String searchText) {
        MainActivity mainActivity = (MainActivity) getActivity();

        List<String> listFilteredFeats = new ArrayList<>();

        List<String> listPossibleFeats = new ArrayList<>();

        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses()
                .get(className);
        // With no bonus-feat list for specialName, every loaded feat is a candidate, subject to
        // the rulebook check unless searchDisabled is ticked.
        if(classOutline.getHashMapBonusFeats(classLevelArrayPos).get(specialName) == null){
            for (String featName : mainActivity.getDataControl().getFeatLoader().getHashMapFeats().keySet()) {
                if(searchDisabled)
                    listPossibleFeats.add(featName);
                else if(isRulebookAvailable(featName))
                    listPossibleFeats.add(featName);
            }
        }
        else {
            // The bonus-feat list always gets the rulebook check, whatever searchDisabled says.
            List<String> listSpecial = (List<String>) (List) classOutline.getHashMapBonusFeats(classLevelArrayPos).get(specialName);
            for (String featName : listSpecial) {
                if(isRulebookAvailable(featName))
                    listPossibleFeats.add(featName);
            }
        }

        // Checks run in the order name, description, prerequisites, and the added flag keeps each
        // feat from being added twice. For example, searching "dodge" with names and descriptions
        // ticked adds "Dodge" on its name and never reads its description.
        for (String featName : listPossibleFeats) {
            boolean added = false;
            if( searchNames && featName.toLowerCase().contains(searchText)){
                listFilteredFeats.add(featName);
                added = true;
            }

            if( searchDescriptions && !added){
                FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName);
                if(featInformation != null) {
                    String description = featInformation.getDescription();

                    // Description and prerequisites are lowercased with no null check, so the feat
                    // data must supply both strings.
                    if (description.toLowerCase().contains(searchText)) {
                        listFilteredFeats.add(featName);
                        added = true;
                    }
                }
            }

            if( searchRequirements && !added){
                FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName);
                if(featInformation != null) {
                    String requirements = featInformation.getPrerequisites();
                    if (requirements.toLowerCase().contains(searchText)) {
                        listFilteredFeats.add(featName);
                    }
                }
            }
        }

        listEligibleFeats = new ArrayList<>();
        listIneligibleFeats = new ArrayList<>();

        // The noReqs path checks only how many times the feat has been taken. The repeated
        // rulebook check drops feats from disabled rulebooks here even when searchDisabled let
        // them through.
        if(noReqs) {
            for (String featName: listFilteredFeats){
                FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName);
                if (featInformation != null && isRulebookAvailable(featName)) {
                    if (mainActivity.getFeatsManager().checkNoReqFeatNotTakenTooManyTimes(featName, levelArrayPos)) {
                        listEligibleFeats.add(featName);
                        listAvailableNoReqFeats.add(featName);
                    } else {
                        listIneligibleFeats.add(featName);
                    }
                }
            }

            // Each group is sorted alphabetically and the ineligible feats are appended after the
            // eligible ones. They stay in listIneligibleFeats too, so the adapter and click
            // handler can mark them.
            Collections.sort(listEligibleFeats);
            Collections.sort(listIneligibleFeats);

            listEligibleFeats.addAll(listIneligibleFeats);
        }
        else {
            // Otherwise a snapshot of the character at levelArrayPos lets EligibleFeatLists split
            // the filtered feats, and its two results fill the lists.
            CharacterSnapshopReport characterSnapshopReport = new CharacterSnapshopReport(mainActivity, levelArrayPos);
            CharacterSnapshot characterSnapshot = characterSnapshopReport.getCharacterSnapshot();

            EligibleFeatLists eligibleFeatLists = new EligibleFeatLists(getActivity(),
                    mainActivity.getDataControl(), characterSnapshot, specialName, listFilteredFeats, "", false);
            listEligibleFeats.addAll(eligibleFeatLists.getListParsedFeats());
            listIneligibleFeats.addAll(eligibleFeatLists.getListIneligible());

        }

        // An empty result shows a single placeholder row and sets currentFeat to it, so Info and
        // Select ignore taps.
        if(listEligibleFeats.size() == 0) {
            listEligibleFeats.add(NOFEATS);
            currentFeat = NOFEATS;
            textViewChosen.setVisibility(View.INVISIBLE);
        }

        // A new adapter is built on each search from the freshly built lists.
        listViewAdapterSearchFeats = new ListViewAdapterSearchFeats(mainActivity, listEligibleFeats, listIneligibleFeats, NOFEATS);
        listViewFeats.setAdapter(listViewAdapterSearchFeats);

        listViewFeats.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads listEligibleFeats, the same list given to the adapter, so the position
                // maps to the tapped row.
                currentFeat = listEligibleFeats.get(position);
                if (currentFeat == null)
                    currentFeat = NOFEATS;
                textViewChosen.setText(currentFeat);
                listViewAdapterSearchFeats.showDetail(view);
                // Ineligible feats are shown in red text as the current choice.
                if (listIneligibleFeats.contains(currentFeat))
                    textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
                else
                    textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));

                if(currentFeat.equals(NOFEATS)) {
                    textViewChosen.setVisibility(View.INVISIBLE);
                }
                else
                    textViewChosen.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Does nothing without a real choice. Otherwise it blocks feats from disabled rulebooks, asks
     * for confirmation on unavailable feats, and selects the rest directly.
     */
    private void selectFeat(){
        if(currentFeat.length() > 0 && !currentFeat.equals(NOFEATS)) {

            MainActivity mainActivity = (MainActivity) getActivity();
            FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats()
                    .get(currentFeat);

            // A feat listed through searchDisabled can be tapped, but it stops here with a toast.
            if (!isRulebookAvailable(currentFeat)) {
                Toast.makeText(getActivity(), "This rulebook is currently disabled in options.", Toast.LENGTH_LONG).show();
            }
            else if (featInformation != null) {
                // A feat whose temp available check is false, and which the noReqs count check did
                // not accept, needs confirmation first.
                if (!featInformation.getTempAvailableCheck() && !listAvailableNoReqFeats.contains(currentFeat)) {
                    openOverrideDialogCheck();
                }
                else {
                    ((MainActivity)getActivity()).getFeatsManager().featSelected(className, classLevelArrayPos,
                            levelArrayPos, currentFeat, specialName);

                    // Saves before dismissing so the new feat is written while the activity is
                    // still reachable.
                    autoSave();

                    dismiss();
                }
            }
        }
    }

    /**
     * Shows a separate confirmation dialog: Cancel closes only that dialog, and Yes selects
     * currentFeat and closes both.
     */
    private void openOverrideDialogCheck(){

        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);

        TextView textViewInfo = (TextView)dialog.findViewById(R.id.dialog_info);
        textViewInfo.setText("Prerequisites not met or feat taken/awarded too many times.  Select anyway?");

        LinearLayout cancelButton = (LinearLayout)dialog.findViewById(R.id.dialog_cancel);

        LinearLayout okButton = (LinearLayout)dialog.findViewById(R.id.dialog_ok);
        TextView okText = (TextView)okButton.findViewById(R.id.dialog_ok_text_view);
        okText.setText("Yes");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getActivity returns null once the fragment is detached; the catch makes sure
                // both dialogs are still dismissed.
                try {
                    ((MainActivity) getActivity()).getFeatsManager().featSelected(className, classLevelArrayPos,
                            levelArrayPos, currentFeat, specialName);
                    autoSave();
                }
                catch(NullPointerException e){
                    e.printStackTrace();
                }
                dialog.dismiss();
                dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Saves only when autosave is on; makeNewFile is true when the character has no file name yet,
     * so the first save creates a file.
     */
    private void autoSave(){
        MainActivity mainActivity = (MainActivity)getActivity();

        if(mainActivity.getDataControl().isAutoSave()) {
            boolean makeNewFile = mainActivity.getCharacterManager().getFileName() == null;
            mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, makeNewFile, false);
        }
    }
}
