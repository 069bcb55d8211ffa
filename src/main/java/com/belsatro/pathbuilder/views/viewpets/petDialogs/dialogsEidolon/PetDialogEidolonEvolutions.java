/*
 * Lets the user choose one evolution for a single evolution slot, named by the "specialChoiceName"
 * argument. The list is filtered by a point-cost spinner. setView reads the slot's current
 * evolution from the pet definition, wires the buttons and spinner, and calls openSpecialMenu.
 * openSpecialMenu asks PetEidolonEvolutionEligibilityReport for the entries and rebuilds the
 * adapter; a placeholder entry stands in for an empty result. A listed entry that is also in the
 * ineligible list turns the labels red and needs confirmation before PetActionEidolonEvolutions
 * stores it. Every change is followed by an autosave. Clear removes the slot's existing evolution.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsEidolon;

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
import com.belsatro.pathbuilder.pets.petActions.petActionEidolon.PetActionEidolonEvolutions;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petReports.subreports.eidolonReports.PetEidolonEvolutionEligibilityReport;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterEidolonEvolutions;

import java.util.ArrayList;
import java.util.List;

public class PetDialogEidolonEvolutions extends PetDialog {
    private View rootView;
    private TextView textViewChosen;
    private LinearLayout buttonSelect;
    private LinearLayout buttonInfo;

    /**
     * The pending pick, or NOSPECIALS when the current list is empty. It stays null when the slot
     * has no stored evolution and nothing has been clicked yet.
     */
    private String currentSpecial;
    /**
     * The evolution stored in this slot when the dialog opened, or null if the slot is empty. A
     * null value disables Clear and means no row is marked as original.
     */
    private String originalSpecial;
    /**
     * Key of this slot in the pet definition's evolution map. The same key is passed to the
     * eligibility report and to every PetActionEidolonEvolutions call.
     */
    private String specialChoiceName;
    private ListView listViewSpecials;
    /**
     * True once the preselection has run. Only the show/hide toggle resets it, so a category
     * change rebuilds the list without a highlighted row.
     */
    private boolean started;
    private Spinner spinnerCategories;
    /**
     * Used to ignore the first onItemSelected callback, which the spinner fires after its adapter
     * is set.
     */
    private boolean rulebookStarted;
    private PetListViewAdapterEidolonEvolutions petListViewAdapterEidolonEvolutions;
    private boolean showAll;
    /**
     * Placeholder row shown when no evolution qualifies. It is compared with equals() to hide the
     * chosen label and to block Select.
     */
    private String NOSPECIALS = "No mutations available.";
    /**
     * Replaced on every openSpecialMenu call; selectSpecial and the row listener always read the
     * list from the latest build.
     */
    private ArrayList<String> listIneligibleSpecials;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_fragment_specials_expandable, container, false);

        TextView topHeader = (TextView) rootView.findViewById(R.id.top_header);
        topHeader.setText("Select Evolution");

        // When the pet has no entry for this slot, originalSpecial and currentSpecial stay null,
        // so nothing is preselected and Clear does nothing.
        specialChoiceName = getArguments().getString("specialChoiceName");

        if (petControl.getPetDefinition().getHashMapEvolutions().containsKey(specialChoiceName)) {
            EvolutionSelection evolutionSelection = petControl.getPetDefinition()
                    .getHashMapEvolutions().get(specialChoiceName);
            originalSpecial = evolutionSelection.evolution;
            currentSpecial = originalSpecial;
        }

        listViewSpecials = (ListView) rootView.findViewById(R.id.listview_feats);
        textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);

        LinearLayout buttonShowHide = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
        buttonShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
                if (showAll) {
                    showAll = false;
                    textView.setText("+");
                } else {
                    showAll = true;
                    textView.setText("-");
                }
                // Lets openSpecialMenu highlight currentSpecial again on the rebuilt list.
                started = false;
                openSpecialMenu();
            }
        });

        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSpecial();
            }
        });

        TextView textView = (TextView) buttonSelect.findViewById(R.id.button_select_text_view);
        // Select starts red and only turns to the standard colour when an eligible, real entry is
        // clicked.
        textView.setTextColor(getResources().getColor(R.color.red_text));

        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        spinnerCategories = (Spinner) rootView.findViewById(R.id.spinner_rulebooks);
        List<String> categoryList = new ArrayList<String>();
        categoryList.add("All Evolutions");
        categoryList.add("1 Point Evolutions");
        categoryList.add("2 Point Evolutions");
        categoryList.add("3 Point Evolutions");
        categoryList.add("4 Point Evolutions");

        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item_black, categoryList);
        spinnerCategories.setAdapter(categoryAdapter);
        spinnerCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first selection event comes from the initial setup, not the user
                if (rulebookStarted) {
                    openSpecialMenu();
                } else {
                    // No rebuild is needed here: setView calls openSpecialMenu itself with the
                    // default "All Evolutions" position.
                    rulebookStarted = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no entry is picked or when only the placeholder is shown.
                if (currentSpecial != null && !currentSpecial.equals(NOSPECIALS)) {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.d20pfsrd.com/skills/handle-animal"));
                    getActivity().startActivity(i);
                    Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout buttonClear = (LinearLayout) rootView.findViewById(R.id.button_clear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only when the slot already held an evolution. It clears the slot by name,
                // autosaves and closes.
                if (originalSpecial != null) {
                    PetActionEidolonEvolutions petActionEidolonEvolutions = new PetActionEidolonEvolutions(
                            mainActivity, petControl);
                    petActionEidolonEvolutions.clearEvolutionChoice(specialChoiceName);
                    mainActivity.autoSave();
                    dismiss();
                }
            }
        });

        openSpecialMenu();

        return rootView;
    }

    /**
     * Rebuilds the evolution list for the category selected in the spinner and re-registers the
     * row listener, which captures this call's listEligibleSpecials.
     */
    public void openSpecialMenu() {
        final List<String> listEligibleSpecials = new ArrayList<>();
        listIneligibleSpecials = new ArrayList<>();

        int rulebookSelection = spinnerCategories.getSelectedItemPosition();
        // The value passed to the report is the spinner position minus one. "All Evolutions" at
        // position 0 becomes -1, and "3 Point Evolutions" at position 3 becomes 2.
        rulebookSelection--;

        PetEidolonEvolutionEligibilityReport eidolonEvolutionEligibilityReport =
                new PetEidolonEvolutionEligibilityReport(petControl,
                petControl.getPetReport(), rulebookSelection, specialChoiceName);
        listEligibleSpecials.addAll(eidolonEvolutionEligibilityReport.listEligibleEvolutions);
        listIneligibleSpecials.addAll(eidolonEvolutionEligibilityReport.listIneligibleEvolutions);

        // With no results, the placeholder becomes the only row and also the current pick. The
        // preselection below then clicks it, which hides the chosen label and keeps Select red.
        if (listEligibleSpecials.size() == 0) {
            listEligibleSpecials.add(NOSPECIALS);
            currentSpecial = NOSPECIALS;
        }

        petListViewAdapterEidolonEvolutions = new PetListViewAdapterEidolonEvolutions(mainActivity,
                listEligibleSpecials, listIneligibleSpecials, originalSpecial, NOSPECIALS, showAll);
        listViewSpecials.setAdapter(petListViewAdapterEidolonEvolutions);

        listViewSpecials.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                if (position > -1) {
                    if (!showAll) {
                        petListViewAdapterEidolonEvolutions.showDetail(view);
                    }

                    // An entry counts as eligible only if it is neither in the ineligible list nor
                    // the placeholder. The Select label's colour then shows whether Select will
                    // apply it directly.
                    boolean eligible = true;

                    currentSpecial = listEligibleSpecials.get(position);
                    textViewChosen.setText(currentSpecial);

                    if (listIneligibleSpecials.contains(currentSpecial)) {
                        textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
                        eligible = false;
                    } else {
                        textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));
                    }

                    if (currentSpecial.equals(NOSPECIALS)) {
                        textViewChosen.setVisibility(View.INVISIBLE);
                        eligible = false;
                    } else {
                        textViewChosen.setVisibility(View.VISIBLE);
                    }

                    TextView textView = (TextView) rootView.findViewById(R.id.button_select_text_view);
                    if (eligible){
                        textView.setTextColor(getResources().getColor(R.color.standard_text));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.red_text));
                    }
                }
            }
        });

        // Preselect the current evolution once after the list is (re)built
        if (currentSpecial != null && !started) {
            // currentSpecial survives rebuilds, so a toggle re-highlights the same pick by looking
            // up its position in the new list.
            int locationIndex = listEligibleSpecials.indexOf(currentSpecial);

            listViewSpecials.setSelection(locationIndex);
            listViewSpecials.setItemChecked(locationIndex, true);
            listViewSpecials.performItemClick(
                    listViewSpecials.getAdapter().getView(locationIndex, null, null),
                    locationIndex, listViewSpecials.getAdapter().getItemId(locationIndex));
            started = true;
        }
    }

    /**
     * If the pick equals the stored evolution, the dialog just closes. The placeholder leaves the
     * dialog open and does nothing. An ineligible pick needs confirmation. Any other pick is
     * stored, autosaved and closes the dialog.
     */
    private void selectSpecial() {
        if (currentSpecial != null) {
            if (currentSpecial.equals(originalSpecial)) {
                dismiss();
            } else {
                if (!currentSpecial.equals(NOSPECIALS)) {
                    if (listIneligibleSpecials.contains(currentSpecial)) {
                        openOverrideDialogCheck();
                    } else {
                        PetActionEidolonEvolutions petActionEvolution = new PetActionEidolonEvolutions(
                                mainActivity, petControl);
                        petActionEvolution.newEvolutionSelected(specialChoiceName, currentSpecial);
                        mainActivity.autoSave();
                        dismiss();
                    }
                }
            }
        }
    }

    /**
     * Yes/Cancel dialog for an ineligible pick. Cancel leaves the picker open. Yes stores the pick
     * in the slot just as the direct path does, autosaves, then closes both dialogs.
     */
    private void openOverrideDialogCheck() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);

        TextView textView = (TextView) dialog.findViewById(R.id.dialog_info);
        textView.setText("Prerequisites not met or feat taken/awarded too many times.  Select anyway?");

        LinearLayout buttonCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        LinearLayout buttonOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
        TextView okText = (TextView) buttonOk.findViewById(R.id.dialog_ok_text_view);
        okText.setText("Yes");

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetActionEidolonEvolutions petActionEidolonEvolutions = new PetActionEidolonEvolutions(
                        mainActivity, petControl);
                petActionEidolonEvolutions.newEvolutionSelected(specialChoiceName, currentSpecial);
                mainActivity.autoSave();
                dialog.dismiss();
                dismiss();
            }
        });

        dialog.show();
    }
}
