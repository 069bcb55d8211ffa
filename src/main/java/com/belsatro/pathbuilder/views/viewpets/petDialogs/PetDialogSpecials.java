/*
 * Lets the user pick the value for one pet special slot, identified by the "ref" argument.
 * setSpinner builds the eligible choices from the pet-specific choice map for that slot, dropping
 * any already chosen too many times, sorts them and binds them to a list view. On the first build
 * it re-selects the slot's current value. Tapping a row updates currentSpecial and the chosen
 * label. The select button passes the choice to PetActionSpecials and closes, while cancel closes
 * without saving.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.pets.petActions.PetActionSpecials;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterSpecials;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PetDialogSpecials extends PetDialog {
    /**
     * Given to the adapter as the no-choices text; selectType refuses this value, so it can never
     * be stored as a special.
     */
    private String NOSPECIALS = "No specials available.";
    private LinearLayout buttonInfo;
    private TextView textViewChosen;
    private LinearLayout buttonSelect;
    private ListView listViewSpecials;
    /**
     * Toggled by the show/hide button; while false, tapping a row also calls the adapter's
     * showDetail on it.
     */
    private boolean showAll;
    private String currentSpecial;
    /**
     * Value the slot held when the dialog opened, or null if none; the adapter receives it on
     * every rebuild.
     */
    private String originalSpecial;
    private String ref;
    private PetListViewAdapterSpecials petListViewAdapterSpecials;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_fragment_specials_expandable, container, false);
        ref = this.getArguments().getString("ref");
        originalSpecial = petControl.getPetDefinition().getHashMapSpecialChoices().get(ref);
        currentSpecial = originalSpecial;
        TextView textViewHeader = (TextView) rootView.findViewById(R.id.top_header);
        textViewHeader.setText("Select Special");

        // list view
        listViewSpecials = (ListView) rootView.findViewById(R.id.listview_feats);
        textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);

        // display all
        LinearLayout buttonShowHide = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
        buttonShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textViewShowHide = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
                // Flips the mode and its "+"/"-" label, then rebuilds the list.
                if (showAll) {
                    showAll = false;
                    textViewShowHide.setText("+");
                } else {
                    showAll = true;
                    textViewShowHide.setText("-");
                }

                // Clearing started lets the rebuilt list re-select currentSpecial, which may by
                // then be the user's latest tap rather than the original value.
                started = false;
                setSpinner();
            }
        });

        // info
        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link only opens once something is chosen; the same page is opened whichever
                // special is selected.
                if (currentSpecial != null) {
                    String url = "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    getActivity().startActivity(i);

                    CharSequence text = "Press back to return to Pathbuilder";
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(getActivity(), text, duration);
                    toast.show();
                }
            }
        });

        // select
        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; selectType dismisses only when a real choice
                // exists.
                selectType();
            }
        });

        // cancel
        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setSpinner();

        return rootView;
    }

    /**
     * Set once the current special has been auto-selected, so later rebuilds don't re-select it;
     * the show/hide toggle resets it.
     */
    private boolean started;
    public void setSpinner() {
        List<String> listEligible = new ArrayList<>();
        // Starts empty so the adapter still gets a map when the slot has no entry; in that case
        // listEligible stays empty.
        HashMap<String, ClassSpecialChoiceInformation> hashMapCurrentChoices = new HashMap<>();
        if (petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().containsKey(ref)) {
            // Iterate over choices
            hashMapCurrentChoices = petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().get(ref);
            for (String specialName : hashMapCurrentChoices.keySet()) {
                ClassSpecialChoiceInformation classSpecialChoiceInformation = hashMapCurrentChoices.get(specialName);

                // See if already used to max
                if (petControl.petTempData.specialHasNotBeenSelectedTooManyTimes(classSpecialChoiceInformation)) {
                    listEligible.add(specialName);
                }
            }
        }

        // Sort
        Collections.sort(listEligible);

        // List Adapter
        petListViewAdapterSpecials = new PetListViewAdapterSpecials(mainActivity, listEligible, originalSpecial, NOSPECIALS, false, hashMapCurrentChoices);

        listViewSpecials.setAdapter(petListViewAdapterSpecials);
        listViewSpecials.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In collapsed mode a tap also expands that row's detail.
                if (!showAll) {
                    petListViewAdapterSpecials.showDetail(view);
                }

                // The position indexes listEligible directly, the same list the adapter was built
                // from.
                currentSpecial = listEligible.get(position);

                textViewChosen.setVisibility(View.VISIBLE);
                textViewChosen.setText(currentSpecial);
            }
        });

        // Auto-selects the current special once per build: for example, if it sits at index 2, row
        // 2 is scrolled to and checked. performItemClick then runs the click listener so the
        // chosen label updates as if tapped.
        if (currentSpecial != null && !started) {
            if (listEligible.contains(currentSpecial)) {
                int startPosition = listEligible.indexOf(currentSpecial);
                listViewSpecials.requestFocusFromTouch();
                listViewSpecials.setSelection(startPosition);
                listViewSpecials.setItemChecked(startPosition, true);
                // The click is performed with a view freshly built by the adapter for that row,
                // not the row shown on screen.
                listViewSpecials.performItemClick(listViewSpecials.getAdapter().getView(startPosition, null, null), startPosition, listViewSpecials.getAdapter().getItemId(startPosition));
                started = true;
            } else {
                // A current value missing from the eligible list leaves started false, so each
                // rebuild shows this notice again.
                String problemNotice = currentSpecial + " not found.  Please submit a bug report about it.";
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(mainActivity, problemNotice, duration);
                toast.show();
            }
        }
    }

    private void selectType() {
        // Nothing chosen, or only the no-choices text, leaves the dialog open and stores nothing.
        if (currentSpecial == null || currentSpecial.equals(NOSPECIALS)) {
            return;
        }

        PetActionSpecials petActionSpecials = new PetActionSpecials(petControl);
        // The choice is recorded against this slot's ref before the dialog closes.
        petActionSpecials.newSpecialSelected(ref, currentSpecial);
        dismiss();
    }
}
