/*
 * Shows the current race's alternative racial traits from enabled rulebooks in a list and lets the
 * user activate one. setList splits the traits into eligible and ineligible groups, by whether any
 * trait they replace or change is already replaced or changed. It then hands the adapter one
 * combined list with the eligible names first. Tapping a row records it as currentTrait and
 * enables Select only for an eligible trait, and the show/hide toggle flips showAll and rebuilds
 * the list. selectTrait activates the chosen trait, refreshes all alternative traits, updates the
 * manage dialog if it is found, and closes.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAlternativeTraits;
import com.belsatro.pathbuilder.data.dataItems.RacialAlternativeTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialTraitInformation;
import com.belsatro.pathbuilder.races.RaceInterface;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterAlternativeRacial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogAlternativeRacialTraitSelection extends DialogFragment {
    private View rootView;
    private TextView textViewChosen;
    private String currentTrait;
    private ListView listView;
    private ListViewAdapterAlternativeRacial listViewAdapterAlternativeRacial;
    private List<String> listEligibleTraits;
    private List<String> listIneligibleTraits;
    /**
     * When true, the adapter is built in show-all mode and row taps skip showDetail; the +/-
     * button toggles it.
     */
    private boolean showAll;
    private String race;
    private LinearLayout buttonSelect;
    /**
     * Placeholder text; a selection equal to it hides the chosen label and keeps Select disabled.
     */
    private String NOTRAITS="No traits available";

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_alternative_racial_trait_selection,container,false);
        listView = (ListView) rootView.findViewById(R.id.listview_alternative);
        textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);

        LinearLayout buttonShowHide =  (LinearLayout) rootView.findViewById(R.id.button_show_hide);
        buttonShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView buttonShowHideTextView =  rootView.findViewById(R.id.button_show_hide_textview);
                // Flips the mode and rebuilds the adapter from scratch, because showAll is only
                // passed to the adapter when it is constructed.
                if(showAll){
                    showAll = false;
                    buttonShowHideTextView.setText("+" );
                }
                else{
                    showAll = true;
                    buttonShowHideTextView.setText("-");
                }
                setList();
            }
        });

        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTrait();
            }
        });
        // Select starts disabled, with a flat background and red text, until a row holding an
        // eligible trait is tapped.
        buttonSelect.setEnabled(false);
        buttonSelect.setBackgroundResource(R.drawable.no_shadow);
        TextView buttonSelectText = buttonSelect.findViewById(R.id.button_select_text_view);
        buttonSelectText.setTextColor(getResources().getColor(R.color.red_text));

        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setList();

        return rootView;
    }

    /**
     * Recomputes both lists from the activity's current data on every call, so they reflect traits
     * activated since the dialog opened; currentTrait is not cleared.
     */
    public void setList(){
        MainActivity activity = (MainActivity) getActivity();
        race = activity.getCharacterManager().getRace();
        listEligibleTraits = new ArrayList<>();
        listIneligibleTraits = new ArrayList<>();
        for(String traitName: activity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialAlternativeTraits().keySet()){
            RacialAlternativeTraitInformation racialAlternativeTraitInformation = activity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialAlternativeTraits().get(traitName);
            String source = racialAlternativeTraitInformation.getSource();
            // Only traits whose source book is present in the rulebook map and set to true are
            // listed. Checking containsKey first keeps a missing book from unboxing a null
            // Boolean.
            if(activity.getDataControl().getHashMapRulebooks().containsKey(source) && activity.getDataControl().getHashMapRulebooks().get(source)){
                boolean eligible = true;
                // A trait becomes ineligible if any trait it replaces is already replaced or
                // changed. A replaced name missing from the race's trait map is logged and
                // otherwise ignored.
                for(String replace:racialAlternativeTraitInformation.getListReplacedTraits()){
                    RacialTraitInformation replaceRacialTraitInformation = activity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialTraitInformation().get(replace);
                    if(replaceRacialTraitInformation == null){
                        Log.w(Constants.TAG, "NULL RACIAL: "+replace);
                    }
                    else if (replaceRacialTraitInformation.isReplaced() || replaceRacialTraitInformation.isChanged()){
                        eligible = false;
                    }
                }
                // Same test for the traits it changes, but a missing name is skipped without a
                // log.
                for(String changed:racialAlternativeTraitInformation.getListChangedTraits()){
                    RacialTraitInformation changedRacialTraitInformation = activity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialTraitInformation().get(changed);
                    if((changedRacialTraitInformation != null) && (changedRacialTraitInformation.isReplaced() || changedRacialTraitInformation.isChanged())){
                        eligible = false;
                    }
                }
                if(eligible){
                    listEligibleTraits.add(traitName);
                }
                else{
                    listIneligibleTraits.add(traitName);
                }
            }
        }
        // Each group is sorted alphabetically before the ineligible names are appended, so
        // listEligibleTraits ends up holding every listed trait and its indexes are the row
        // positions used in the click handler. Example: eligible [B, A] and ineligible [D, C] give
        // [A, B, C, D], with C and D still in listIneligibleTraits.
        Collections.sort(listEligibleTraits);
        Collections.sort(listIneligibleTraits);
        listEligibleTraits.addAll(listIneligibleTraits);
        listViewAdapterAlternativeRacial = new ListViewAdapterAlternativeRacial(activity, listEligibleTraits, listIneligibleTraits, showAll, NOTRAITS);
        listView.setAdapter(listViewAdapterAlternativeRacial);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
                // Ignores negative positions.
                if(arg2 > -1) {
                    if(!showAll) {
                        listViewAdapterAlternativeRacial.showDetail(view);
                    }
                    currentTrait = listEligibleTraits.get(arg2);
                    textViewChosen.setText(currentTrait);

                    boolean eligible = true;

                    // Ineligible traits can still be chosen for viewing: the name shows in red and
                    // Select stays disabled.
                    if(listIneligibleTraits.contains(currentTrait)){
                         textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
                         eligible = false;
                    }
                    else{
                        textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));
                    }
                    if(currentTrait.equals(NOTRAITS)){
                        textViewChosen.setVisibility(View.INVISIBLE);
                        eligible = false;
                    }
                    else{
                        textViewChosen.setVisibility(View.VISIBLE);
                    }
                    TextView buttonSelectText = rootView.findViewById(R.id.button_select_text_view);
                    if(eligible){
                        buttonSelect.setEnabled(true);
                        buttonSelect.setBackgroundResource(R.drawable.custom_button_background);
                        buttonSelectText.setTextColor(getResources().getColor(R.color.standard_text));
                    }
                    else{
                        buttonSelect.setEnabled(false);
                        buttonSelect.setBackgroundResource(R.drawable.no_shadow);
                        buttonSelectText.setTextColor(getResources().getColor(R.color.red_text));
                    }
                }
            }
        });
    }

    private void selectTrait(){
        // Repeats the click handler's checks, so pressing Select without a valid choice does
        // nothing and leaves the dialog open.
        if(currentTrait != null && !listIneligibleTraits.contains(currentTrait) && !currentTrait.equals(NOTRAITS)) {
            MainActivity activity = (MainActivity)getActivity();
            ActionRaceAlternativeTraits actionRaceAlternativeTraits = new ActionRaceAlternativeTraits(activity);
            actionRaceAlternativeTraits.activateDeactivateAlternativeTrait(currentTrait, true, false);
            actionRaceAlternativeTraits.refreshAllAlternativeRacialTraits();
            // The manage dialog is looked up by its tag, and when it is found, setTraits is called
            // on it so it reflects the newly activated trait.
            DialogManageAlternativeRacialTraits dialogManageAlternativeRacialTraits = (DialogManageAlternativeRacialTraits) activity.getSupportFragmentManager().findFragmentByTag("dialogManageAlternativeRacialTraits");
            if(dialogManageAlternativeRacialTraits != null){
                dialogManageAlternativeRacialTraits.setTraits();
            }
            dismiss();
        }
    }
}
