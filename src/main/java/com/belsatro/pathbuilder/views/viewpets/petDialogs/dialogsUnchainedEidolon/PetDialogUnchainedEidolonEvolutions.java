/*
 * Lets the user pick one unchained eidolon evolution for a single evolution slot, named by the
 * "specialChoiceName" argument. setView reads the slot's current evolution, wires the buttons and
 * the point-cost spinner, then calls openSpecialMenu. openSpecialMenu asks an eligibility report
 * for eligible and ineligible names and rebuilds the list adapter. A row click stores the name in
 * currentSpecial and colours the chosen label and the Select button by eligibility. Select applies
 * the choice through PetActionUnchainedEidolonEvolutions, asking for confirmation first when the
 * name is ineligible, and both Select and Clear call autoSave and then close the dialog.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonEvolutions;
import com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports.PetUnchainedEidolonEvolutionEligibilityReport;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterUnchainedEidolonEvolutions;

import java.util.ArrayList;
import java.util.List;

public class PetDialogUnchainedEidolonEvolutions extends PetDialog {

    private View rootView;
    /**
     * Passed to the list adapter on each rebuild; while false, a row click also calls showDetail
     * on the clicked row. The show/hide button toggles it, and its label reads "-" while true and
     * "+" while false.
     */
    private boolean showAll;
    private LinearLayout buttonInfo, buttonSelect;
    private ListView listViewSpecials;
    private PetListViewAdapterUnchainedEidolonEvolutions petListViewAdapterUnchainedEidolonEvolutions;
    /**
     * specialChoiceName is the slot key from the arguments. originalSpecial is the evolution the
     * slot held when the dialog opened, or null if it held none. currentSpecial is the name last
     * clicked or auto-selected.
     */
    private String specialChoiceName, currentSpecial, originalSpecial;
    private TextView textViewChosen;
    private Spinner spinnerCategories;
    /**
     * started records whether openSpecialMenu has already auto-clicked currentSpecial;
     * rulebookStarted records whether the spinner's first selection callback has been consumed.
     */
    private boolean started, rulebookStarted;
    /**
     * Refilled on each openSpecialMenu call; the click handler and selectSpecial check membership
     * in it to treat a name as ineligible.
     */
    private ArrayList<String> listIneligibleSpecials;
    /**
     * Placeholder row used when nothing is eligible; it is also stored in currentSpecial, so
     * Select and Info ignore it.
     */
    private String NOSPECIALS = "No mutations available.";

    public PetDialogUnchainedEidolonEvolutions() {
    }

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_fragment_specials_expandable, container, false);

        TextView topHeader = (TextView) rootView.findViewById(R.id.top_header);
        topHeader.setText("Select Evolution");

        specialChoiceName = getArguments().getString("specialChoiceName");
        // Only a slot that already holds an evolution sets currentSpecial and originalSpecial.
        // Otherwise both stay null, so no row is auto-clicked and Clear does nothing.
        if (petControl.getPetDefinition().getHashMapEvolutions().containsKey(specialChoiceName)) {
            currentSpecial = petControl.getPetDefinition().getHashMapEvolutions().get(specialChoiceName).evolution;
            originalSpecial = currentSpecial;
        }

        listViewSpecials = (ListView) rootView.findViewById(R.id.listview_feats);
        textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);

        // Show/Hide

        LinearLayout buttonShowHide = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
        buttonShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView buttonShowHideTextView = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
                if (showAll) {
                    showAll = false;
                    buttonShowHideTextView.setText("+");
                } else {
                    showAll = true;
                    buttonShowHideTextView.setText("-");
                }
                // Resetting started lets the rebuild re-click currentSpecial, so its highlight and
                // label survive the toggle.
                started = false;
                openSpecialMenu();
            }
        });

        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectSpecial();
            }
        });

        TextView buttonSelectTextView = (TextView) buttonSelect.findViewById(R.id.button_select_text_view);
        // Select starts in the red, unavailable colour until a row click recolours it. The colour
        // is only a cue, because selectSpecial runs its own checks.
        buttonSelectTextView.setTextColor(getResources().getColor(R.color.red_text));

        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Categories

        spinnerCategories = (Spinner) rootView.findViewById(R.id.spinner_rulebooks);
        // Option order matters: openSpecialMenu subtracts one from the position, so "2 Point
        // Evolutions" at position 2 reaches the report as 1.
        List<String> spinnerCategoryOptions = new ArrayList<String>();
        spinnerCategoryOptions.add("All Evolutions");
        spinnerCategoryOptions.add("1 Point Evolutions");
        spinnerCategoryOptions.add("2 Point Evolutions");
        spinnerCategoryOptions.add("3 Point Evolutions");
        spinnerCategoryOptions.add("4 Point Evolutions");

        ArrayAdapter<String> categoryDataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, spinnerCategoryOptions);
        spinnerCategories.setAdapter(categoryDataAdapter);

        spinnerCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // The first callback only sets rulebookStarted, because setView builds the list
                // itself; each later selection rebuilds the list for the new category.
                if (rulebookStarted) {
                    openSpecialMenu();
                } else {
                    rulebookStarted = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // nothing
            }
        });

        // Info Button

        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while no evolution is chosen or while only the placeholder is
                // shown.
                if ((currentSpecial != null && !currentSpecial.equals(NOSPECIALS))) {
                    String url = "http://www.d20pfsrd.com/skills/handle-animal";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    getActivity().startActivity(i);
                    Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout clearButton = (LinearLayout) rootView.findViewById(R.id.button_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing acts only when the slot held an evolution on opening; it then clears
                // that slot, saves and closes.
                if (originalSpecial != null) {
                    PetActionUnchainedEidolonEvolutions petActionUnchainedEidolonEvolutions = new PetActionUnchainedEidolonEvolutions(mainActivity, petControl);
                    petActionUnchainedEidolonEvolutions.clearEvolutionChoice(specialChoiceName);
                    mainActivity.autoSave();
                    dismiss();
                }
            }
        });

        // Builds the initial list and, when the slot already has an evolution, auto-clicks it and
        // sets started.
        openSpecialMenu();

        return rootView;
    }

    /**
     * Rebuilds the list for the spinner's category and the current showAll. Rows map one-to-one
     * onto listEligibleSpecials, since the click handler indexes that list by position. A clicked
     * name that also appears in listIneligibleSpecials is treated as ineligible.
     */
    public void openSpecialMenu() {

        List<String> listEligibleSpecials = new ArrayList<String>();
        listIneligibleSpecials = new ArrayList<String>();

        // "All Evolutions" (position 0) becomes -1
        int selectedCategory = spinnerCategories.getSelectedItemPosition();
        selectedCategory--;

        PetUnchainedEidolonEvolutionEligibilityReport eligibilityReport = new PetUnchainedEidolonEvolutionEligibilityReport(
                petControl, petControl.getPetReport(), selectedCategory, specialChoiceName);

        listEligibleSpecials.addAll(eligibilityReport.listEligibleEvolutions);
        listIneligibleSpecials.addAll(eligibilityReport.listIneligibleEvolutions);

        // An empty result gets the placeholder row and makes it current. If started is still
        // false, the auto-click below lands on index 0 and hides the chosen label.
        if (listEligibleSpecials.size() == 0) {
            listEligibleSpecials.add(NOSPECIALS);
            currentSpecial = NOSPECIALS;
        }

        // FINAL LISTVIEW
        petListViewAdapterUnchainedEidolonEvolutions = new PetListViewAdapterUnchainedEidolonEvolutions(mainActivity,
                listEligibleSpecials, listIneligibleSpecials, originalSpecial, NOSPECIALS, showAll);
        listViewSpecials.setAdapter(petListViewAdapterUnchainedEidolonEvolutions);

        listViewSpecials.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, final View arg1, final int position,
                                    long arg3) {
                // Ignores negative positions, which carry no row.
                if (position > -1) {
                    if (!showAll) {
                        petListViewAdapterUnchainedEidolonEvolutions.showDetail(arg1);
                    }
                    currentSpecial = listEligibleSpecials.get(position);
                    textViewChosen.setText(currentSpecial);

                    // Select looks enabled only for a real, eligible name. An ineligible name
                    // turns both the label and Select red, while the placeholder hides the label
                    // and leaves Select red.
                    boolean enableSelectButton = true;
                    if (listIneligibleSpecials.contains(currentSpecial)) {
                        enableSelectButton = false;
                        textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
                    } else {
                        textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));
                    }

                    if (currentSpecial.equals(NOSPECIALS)) {
                        enableSelectButton = false;
                        textViewChosen.setVisibility(View.INVISIBLE);
                    } else {
                        textViewChosen.setVisibility(View.VISIBLE);
                    }
                    TextView buttonSelectTextView = (TextView) rootView.findViewById(R.id.button_select_text_view);
                    if (enableSelectButton) {
                        buttonSelectTextView.setTextColor(getResources().getColor(R.color.standard_text));
                    } else {
                        buttonSelectTextView.setTextColor(getResources().getColor(R.color.red_text));
                    }
                }
            }
        });
        // Runs once per build cycle: it highlights currentSpecial and fires the click handler so
        // the label and Select colour match it. It then sets started, so a later category change
        // keeps currentSpecial without clicking it again.
        if (currentSpecial != null && !started) {
            int position = listEligibleSpecials.indexOf(currentSpecial);
            listViewSpecials.setSelection(position);
            listViewSpecials.setItemChecked(position, true);
            listViewSpecials.performItemClick(listViewSpecials.getAdapter().getView(position, null, null), position, listViewSpecials.getAdapter().getItemId(position));
            started = true;
        }
    }

    /**
     * Nothing happens when there is no choice or only the placeholder. An unchanged choice just
     * closes the dialog, and an ineligible one goes through openOverrideDialogCheck. Any other
     * choice is written to the slot, then the character is saved and the dialog closes.
     */
    private void selectSpecial() {
        if (currentSpecial != null) {
            if (!currentSpecial.equals(originalSpecial)) {
                if (!currentSpecial.equals(NOSPECIALS)) {
                    boolean validSelection = true;
                    if (listIneligibleSpecials.contains(currentSpecial)) {
                        validSelection = false;
                    }
                    if (!validSelection) {
                        openOverrideDialogCheck();
                    } else {
                        PetActionUnchainedEidolonEvolutions petActionUnchainedEidolonEvolutions =
                                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl);
                        petActionUnchainedEidolonEvolutions.newEvolutionSelected(specialChoiceName, currentSpecial);
                        mainActivity.autoSave();
                        dismiss();
                    }
                }
            } else {
                dismiss();
            }
        }
    }

    /**
     * Confirmation popup for an ineligible pick. Yes applies currentSpecial the same way an
     * eligible selection does and closes both the popup and the fragment; cancel closes only the
     * popup and leaves the list open.
     */
    private void openOverrideDialogCheck() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);

        TextView mainInfo = (TextView) dialog.findViewById(R.id.dialog_info);
        mainInfo.setText("Prerequisites not met or feat taken/awarded too many times.  Select anyway?");

        LinearLayout cancelButton = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        LinearLayout okButton = (LinearLayout) dialog.findViewById(R.id.dialog_ok);

        TextView okTextView = (TextView) okButton.findViewById(R.id.dialog_ok_text_view);
        okTextView.setText("Yes");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PetActionUnchainedEidolonEvolutions petActionUnchainedEidolonEvolutions =
                        new PetActionUnchainedEidolonEvolutions(mainActivity, petControl);
                petActionUnchainedEidolonEvolutions.newEvolutionSelected(specialChoiceName, currentSpecial);
                mainActivity.autoSave();
                dialog.dismiss();
                dismiss();
            }
        });
        dialog.show();
    }
}
