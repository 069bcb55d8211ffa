/*
 * Lets the user change the unchained eidolon's subtype. setView records the stored subtype as both
 * original and current, wires the show/hide, Info, Select and Cancel buttons, then calls
 * setListView. setListView fills the list from PetSubtypeEligibilityReport and auto-clicks the
 * stored subtype. A row click only records and displays currentSubtype. Select closes the dialog
 * unless a different, known subtype was picked; in that case a confirmation popup must approve the
 * change before PetActionUnchainedEidolonSubtype applies it and the character is saved.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonSubtype;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports.PetSubtypeEligibilityReport;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterSubtype;

import java.util.ArrayList;
import java.util.List;

public class PetDialogUnchainedEidolonSubtypeChoice extends PetDialog {

    private View rootView;
    /**
     * started makes setListView auto-click currentSubtype only once per build. showAll is handed
     * to the adapter, and while it is false a row click also calls showDetail.
     */
    private boolean started, showAll;
    private LinearLayout buttonSelect, buttonInfo;
    private ListView listViewSubtypes;
    private PetListViewAdapterSubtype petListViewAdapterSubtype;
    /**
     * originalSubtype is the subtype stored when the dialog opened; currentSubtype starts equal to
     * it and then follows row clicks.
     */
    private String currentSubtype, originalSubtype;
    private TextView textViewChosen;

    public PetDialogUnchainedEidolonSubtypeChoice() {
    }

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_fragment_companion_choice, container, false);

        TextView topHeader = (TextView) rootView.findViewById(R.id.top_header);
        topHeader.setText("Select Subtype");

        originalSubtype = petControl.getPetDefinition().getSubtype();
        currentSubtype = originalSubtype;

        listViewSubtypes = (ListView) rootView.findViewById(R.id.listview_feats);
        textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);

        // show/hide

        LinearLayout buttonShowHide = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
        buttonShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                TextView buttonShowHideTextView = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
                if (showAll) {
                    showAll = false;
                    buttonShowHideTextView.setText("+");
                } else {
                    showAll = true;
                    buttonShowHideTextView.setText("-");
                }
                // Clearing started makes the rebuilt list re-highlight currentSubtype, which may
                // be a clicked, unsaved choice rather than the stored one.
                started = false;
                setListView();
            }
        });

        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped while currentSubtype is null.
                if (currentSubtype != null) {
                    String url = "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    getActivity().startActivity(i);
                    Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectSubtype();
            }
        });

        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        setListView();

        return rootView;
    }

    /**
     * Rebuilds the adapter on every call. List positions index listSubtypes, which is final so the
     * click listener can read it.
     */
    public void setListView() {

        final List<String> listSubtypes = new ArrayList<>();

        PetSubtypeEligibilityReport eligibilityReport = new PetSubtypeEligibilityReport(
                petControl);

        listSubtypes.addAll(eligibilityReport.getListEligibleSubtypes());

        // FINAL LISTVIEW
        petListViewAdapterSubtype = new PetListViewAdapterSubtype(mainActivity,
                listSubtypes, originalSubtype, showAll);
        listViewSubtypes.setAdapter(petListViewAdapterSubtype);

        listViewSubtypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, final View arg1, final int position,
                                    long arg3) {
                if (!showAll) {
                    petListViewAdapterSubtype.showDetail(arg1);
                }
                currentSubtype = listSubtypes.get(position);
                // Nothing is saved here; the choice takes effect only through Select.
                textViewChosen.setText(currentSubtype);
            }
        });
        // If the current subtype is missing from the eligible list, nothing is highlighted and
        // started stays false. The warning toast then appears again on every rebuild, such as each
        // show/hide toggle.
        if (currentSubtype != null && !started) {
            if (listSubtypes.contains(currentSubtype)) {
                int position = listSubtypes.indexOf(currentSubtype);
                listViewSubtypes.requestFocusFromTouch();
                listViewSubtypes.setSelection(position);
                listViewSubtypes.setItemChecked(position, true);
                listViewSubtypes.performItemClick(listViewSubtypes.getAdapter().getView(position, null, null), position, listViewSubtypes.getAdapter().getItemId(position));
                started = true;
            } else {
                Toast.makeText(mainActivity, currentSubtype + " not found.  Please submit a bug report about it.", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void selectSubtype() {
        if (currentSubtype != null) {
            // Closes at once when the name has no entry in the eidolon data's subtype map or
            // equals the stored subtype; only a real change asks for confirmation. The cast
            // requires the pet-specific data to be UnchainedEidolonData, and it throws
            // ClassCastException otherwise.
            if (((UnchainedEidolonData) mainActivity.getDataControl().petControl.petSpecificDataInterface).unchainedEidolonDataSubtypes.getHashMapSubtypes().get(currentSubtype) == null || currentSubtype.equals(originalSubtype)) {
                dismiss();
            } else {
                openOverrideDialogCheck();
            }
        }
    }

    /**
     * Yes sets the subtype through PetActionUnchainedEidolonSubtype, saves, then closes the popup
     * and the fragment. Cancel closes only the popup, so another subtype can still be picked.
     */
    private void openOverrideDialogCheck() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);

        TextView mainInfo = (TextView) dialog.findViewById(R.id.dialog_info);
        mainInfo.setText("Changing subtype will reset your evolution choices.  Proceed?");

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
                PetActionUnchainedEidolonSubtype petActionUnchainedEidolonSubtype = new PetActionUnchainedEidolonSubtype(mainActivity, petControl);
                petActionUnchainedEidolonSubtype.setSubtype(currentSubtype);
                mainActivity.autoSave();
                dialog.dismiss();
                dismiss();
            }
        });
        dialog.show();
    }
}
