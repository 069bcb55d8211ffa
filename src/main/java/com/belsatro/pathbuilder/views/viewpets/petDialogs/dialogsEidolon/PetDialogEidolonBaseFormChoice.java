/*
 * Lets the user pick a base form for an eidolon from a sorted list and apply it. setView reads the
 * pet's stored base form, wires the buttons and calls setListView. setListView rebuilds the list
 * from the base form map and, once per rebuild, simulates a click on the current pick so it is
 * highlighted and shown in the chosen label. Row clicks update currentBaseForm. Select applies the
 * pick through PetActionEidolonBaseForm and autosaves, but only after a confirmation dialog and
 * only when the pick differs from the stored form.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petActions.petActionEidolon.PetActionEidolonBaseForm;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonBaseForm;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterBaseForm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetDialogEidolonBaseFormChoice extends PetDialog {
    private View rootView;
    private TextView textViewChosen;
    private LinearLayout buttonSelect;
    private LinearLayout buttonInfo;

    /**
     * The user's pending pick. It starts equal to originalBaseForm and is overwritten on every row
     * click, including the simulated click in setListView.
     */
    private String currentBaseForm;
    /**
     * The base form stored on the pet when the dialog opened. It decides whether Select needs
     * confirmation and is passed to the adapter on every rebuild.
     */
    private String originalBaseForm;
    private ListView listViewBaseForms;
    /**
     * True once the preselection has run for the current adapter. The show/hide toggle clears it
     * so the rebuilt list gets its highlighted row again.
     */
    private boolean started;
    private PetListViewAdapterBaseForm petListViewAdapterBaseForm;
    /**
     * Passed to the adapter, and switches row clicks between expanding that row's detail (false)
     * and doing nothing extra (true). The toggle label shows "+" for false and "-" for true.
     */
    private boolean showAll;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_fragment_companion_choice, container, false);

        TextView topHeader = (TextView) rootView.findViewById(R.id.top_header);
        topHeader.setText("Select Base Form");

        // Both values must be set before setListView runs, because its preselection step reads
        // currentBaseForm.
        originalBaseForm = petControl.getPetDefinition().getBaseForm();
        currentBaseForm = originalBaseForm;

        listViewBaseForms = (ListView) rootView.findViewById(R.id.listview_feats);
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
                // Without clearing this, the new adapter built by setListView would open with no
                // row selected.
                started = false;
                setListView();
            }
        });

        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a form is chosen. The page it opens is the same for every
                // form.
                if (currentBaseForm != null) {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.d20pfsrd.com/classes/base-classes/summoner/eidolons/"));
                    getActivity().startActivity(i);
                    Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBaseForm();
            }
        });

        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Called last, because the simulated click in setListView writes to textViewChosen, which
        // must already be looked up.
        setListView();

        return rootView;
    }

    /**
     * Rebuilds the adapter from the keys of the eidolon base form map, sorted alphabetically so
     * positions are stable across rebuilds. For example, keys {"Serpentine", "Avian", "Biped"}
     * become ["Avian", "Biped", "Serpentine"], and a click at position 1 picks "Biped".
     */
    public void setListView() {
        final List<String> listBaseForms = new ArrayList<>();

        // The cast requires the pet's specific data to be EidolonData; any other type throws
        // ClassCastException here.
        EidolonData eidolonData = (EidolonData) petControl.petSpecificDataInterface;
        for (String name : eidolonData.eidolonDataBaseForms.getHashMapBaseForms().keySet()) {
            listBaseForms.add(name);
        }
        Collections.sort(listBaseForms);

        petListViewAdapterBaseForm = new PetListViewAdapterBaseForm(mainActivity, listBaseForms,
                originalBaseForm, showAll);
        listViewBaseForms.setAdapter(petListViewAdapterBaseForm);

        // Registered again on each rebuild because the listener captures this call's
        // listBaseForms, which is a new list every time.
        listViewBaseForms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                if (!showAll) {
                    petListViewAdapterBaseForm.showDetail(view);
                }

                currentBaseForm = listBaseForms.get(position);
                textViewChosen.setText(currentBaseForm);
            }
        });

        // Preselect the current base form once after the list is (re)built
        if (currentBaseForm != null && !started) {
            // If the stored form is missing from the map, only a toast is shown and started stays
            // false, so the toast repeats on every later rebuild.
            if (listBaseForms.contains(currentBaseForm)) {
                int locationIndex = listBaseForms.indexOf(currentBaseForm);
                listViewBaseForms.requestFocusFromTouch();
                listViewBaseForms.setSelection(locationIndex);
                listViewBaseForms.setItemChecked(locationIndex, true);
                // The simulated click runs the listener above, so currentBaseForm and the chosen
                // label are set as if the user had tapped the row. The view passed in is built
                // fresh by the adapter for that position.
                listViewBaseForms.performItemClick(
                        listViewBaseForms.getAdapter().getView(locationIndex, null, null),
                        locationIndex, listViewBaseForms.getAdapter().getItemId(locationIndex));
                started = true;
            } else {
                Toast.makeText(mainActivity,
                        currentBaseForm + " not found.  Please submit a bug report about it.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Does nothing when no form is picked. It closes without changes when the pick equals the
     * stored form or is not a key in the map, and asks for confirmation otherwise.
     */
    private void selectBaseForm() {
        if (currentBaseForm != null) {
            EidolonData eidolonData = (EidolonData) mainActivity.getDataControl().petControl.petSpecificDataInterface;
            EidolonBaseForm baseForm =
                    eidolonData.eidolonDataBaseForms.getHashMapBaseForms().get(currentBaseForm);

            if (baseForm != null) {
                if (currentBaseForm.equals(originalBaseForm)) {
                    dismiss();
                } else {
                    openOverrideDialogCheck();
                }
            } else {
                dismiss();
            }
        }
    }

    /**
     * Shows a Yes/Cancel dialog over the picker. Cancel closes only this dialog and leaves the
     * picker open. Yes applies currentBaseForm, autosaves, then closes both dialogs.
     */
    private void openOverrideDialogCheck() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);

        TextView textView = (TextView) dialog.findViewById(R.id.dialog_info);
        textView.setText("Changing base form will reset your evolutions.  Proceed?");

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
                PetActionEidolonBaseForm petActionEidolonBaseForm = new PetActionEidolonBaseForm(
                        mainActivity, petControl);
                petActionEidolonBaseForm.setNewBaseForm(currentBaseForm);
                // Autosave runs after the action has changed the pet, so the saved state already
                // has the new base form.
                mainActivity.autoSave();
                dialog.dismiss();
                dismiss();
            }
        });

        dialog.show();
    }
}
