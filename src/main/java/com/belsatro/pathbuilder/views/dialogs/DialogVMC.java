/*
 * Lets the user pick the class used for variant multiclassing, then applies or removes that choice
 * on the current character. onCreateView reads the saved choice from the character manager, wires
 * the select and cancel buttons and calls setListView. setListView splits every class key of
 * VMCMap into eligible and ineligible lists, and a row tap stores the class in currentClass.
 * selectVMC applies an eligible class at once but asks for confirmation before applying an
 * ineligible one. activateVMC and cancelVMC change the character through ActionVMC, then refreshUI
 * recalculates feats and specials, autosaves if enabled and closes the dialog.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionVMC;
import com.belsatro.pathbuilder.classes.variantMultiClasses.VMCMap;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterSpecials;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogVMC extends DialogFragment{

    private View rootView;
    private ListView listViewSpecials;
    private LinearLayout buttonSelect;
    private TextView textViewChosen;
    /**
     * Rebuilt on every setListView call; ineligible classes can still be chosen, but only after
     * the override confirmation.
     */
    private List<String> listEligibleClasses;
    private List<String> listIneligibleClasses;
    /**
     * Backing list for the adapter, so the position passed to the row click listener indexes into
     * it directly.
     */
    private List<String> listAllClasses = new ArrayList<>();
    private MainActivity mainActivity;
    private ListViewAdapterSpecials listViewAdapterSpecials;
    /**
     * Only a starting value, since onCreateView replaces it with the character's stored choice
     * before any view shows it.
     */
    private String currentClass = "Barbarian";
    private boolean started;
    private boolean rulebookStarted;

    public DialogVMC() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Hides the dialog's title bar; it is requested before the content view is returned.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_vmc, container, false);

        mainActivity = (MainActivity) getActivity();
        // Taking the saved choice here makes both the label and the adapter's highlighted row
        // start on the class already chosen.
        currentClass = mainActivity.getCharacterManager().getVMC();


        listViewSpecials = rootView.findViewById(R.id.listview_feats);
        textViewChosen = rootView.findViewById(R.id.button_select_feat_chosen);
        textViewChosen.setText(currentClass);

        buttonSelect = rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectVMC();
            }
        });

        LinearLayout cancel = rootView.findViewById(R.id.button_cancel_vmc);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelVMC();
            }
        });

        // Runs last because it needs mainActivity, listViewSpecials and textViewChosen to be
        // assigned above.
        setListView();

        return rootView;
    }


    public void setListView() {
        listEligibleClasses = new ArrayList<>();
        listIneligibleClasses = new ArrayList<>();


        VMCMap classVMCMap = new VMCMap();
        HashMap<String, ClassSpecialChoiceInformation> currentVMCChoices = mainActivity.getSpecialManager().getClassSpecials("Variant Multiclassing");

        // a class already taken by level 19 can't be chosen as the variant multiclass
        for (String item : classVMCMap.hashMapVMC.keySet()) {
            // Example: a character with Fighter levels before character level 19 has a positive
            // Fighter level at 19, so Fighter goes to the ineligible list, while a class absent
            // from the map is always eligible.
            if (!mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(item) || mainActivity.getDataControl().tempData.getHashMapClasses().get(item).getClassLevelAtCharacterLevel(19) <= 0){
                listEligibleClasses.add(item);
            } else {
                listIneligibleClasses.add(item);
            }

        }

        // Each group is sorted alphabetically on its own, so eligible classes stay above
        // ineligible ones.
        Collections.sort(listEligibleClasses);
        Collections.sort(listIneligibleClasses);

        // Eligible classes come first and ineligible ones after, and the list order must match the
        // row order the adapter draws.
        listAllClasses.addAll(listEligibleClasses);
        listAllClasses.addAll(listIneligibleClasses);


        // The adapter also receives the eligible list, the current class and the character's
        // existing variant multiclass specials to decide how each row looks.
        listViewAdapterSpecials = new ListViewAdapterSpecials(mainActivity, listAllClasses, listEligibleClasses, currentClass, "", false, currentVMCChoices);
        listViewSpecials.setAdapter(listViewAdapterSpecials);

        listViewSpecials.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > -1) {
                    listViewAdapterSpecials.showDetail(view);
                    boolean eligible = true;

                    // The tapped class becomes the pending choice; nothing changes on the
                    // character until the select button is pressed.
                    currentClass = listAllClasses.get(i);
                    textViewChosen.setText(currentClass);

                    // A red label warns that the pending class is ineligible; selectVMC checks the
                    // same list again.
                    if (listIneligibleClasses.contains(currentClass)) {
                        textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
                        eligible = false;
                    } else {
                        textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));
                        eligible = true;
                    }
                    textViewChosen.setText(currentClass);

                    if (eligible) {
                        textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));
                    } else {
                        textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
                    }
                }
            }
        });
        started = true;
    }


    /**
     * Shown only for ineligible classes; "Yes" applies the class anyway through activateVMC, and
     * cancel just closes this popup and leaves the main dialog open.
     */
    private void openOverrideDialogCheck() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);

        TextView textView = dialog.findViewById(R.id.dialog_info);
        textView.setText("Illegal choice due to levels already taken in this class. Proceed?");

        LinearLayout cancel = dialog.findViewById(R.id.dialog_cancel);
        LinearLayout ok = dialog.findViewById(R.id.dialog_ok);
        TextView okTextView = ok.findViewById(R.id.dialog_ok_text_view);
        okTextView.setText("Yes");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateVMC();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private void selectVMC() {

        // An eligible class is applied immediately; an ineligible one needs the override
        // confirmation first.
        if (currentClass != null) {
            if (!listIneligibleClasses.contains(currentClass)) {

                activateVMC();

            } else {
                openOverrideDialogCheck();
            }
        }
    }

    private void activateVMC () {

        // Re-selecting the class that is already active only closes the dialog, with no
        // recalculation or save.
        if (mainActivity.getCharacterManager().isVmcEnabled() && mainActivity.getCharacterManager().getVMC().equals(currentClass)) {
            dismiss();
        } else {
            if (mainActivity.getCharacterManager().isVmcEnabled()) {
                // Removes the old class's effects before switching, so features of two variant
                // multiclasses are never applied together.
                new ActionVMC(mainActivity).toggleVMC(false);
            } else {
                // When the feature was off there is nothing to undo, so only the enabled flag is
                // set.
                mainActivity.getCharacterManager().setVmcEnabled(true);
            }

            // The new class is stored before toggleVMC(true) runs, so the toggle works with the
            // new choice.
            mainActivity.getCharacterManager().setVMC(currentClass);
            new ActionVMC(mainActivity).toggleVMC(true);
            refreshUI();
        }

    }

    private void cancelVMC () {
        // Cancel turns the feature off and removes its effects; if it was already off, it just
        // closes the dialog.
        if (mainActivity.getCharacterManager().isVmcEnabled()) {
            mainActivity.getCharacterManager().setVmcEnabled(false);
            new ActionVMC(mainActivity).toggleVMC(false);
            refreshUI();
        } else {
            dismiss();
        }
    }

    private void refreshUI() {
        // The stats fragment may not exist yet, so its button is refreshed only when it is
        // present.
        if (mainActivity.viewControl.getStatsFragment() != null) {
            mainActivity.viewControl.getStatsFragment().setVMCButton();
        }

        // Free class feats, bonus feat fragments and specials are rebuilt because adding or
        // removing a variant multiclass changes them.
        mainActivity.getFeatsManager().addFreeClassFeats(0);
        mainActivity.getFeatsManager().setBonusFeatFrags();
        mainActivity.getSpecialManager().setSpecials();
        if (mainActivity.getDataControl().isAutoSave()) {
            FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
            // A character without a file name is saved as a new file.
            boolean newFile = mainActivity.getCharacterManager().getFileName() == null;
            fileLoader.saveCharacter(mainActivity, newFile, false);
        }
        dismiss();
    }
}
