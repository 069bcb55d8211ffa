/*
 * Picks an unchained eidolon base form, reusing the companion choice layout with a new header.
 * setListView fills the list from an eligibility report and simulates a tap on the current form
 * once per rebuild, and the show/hide toggle clears started and rebuilds. The info button opens a
 * fixed reference page in the browser. Confirming a different, known base form opens a Yes/Cancel
 * dialog. Only Yes applies the form, autosaves and closes both dialogs.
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
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonBaseForm;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonBaseForm;
import com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports.PetEliglbleUnchainedBaseFormsReport;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterUnchainedBaseForm;

import java.util.ArrayList;
import java.util.List;

public class PetDialogUnchainedEidolonBaseFormChoice extends PetDialog {

	private PetListViewAdapterUnchainedBaseForm petListViewAdapterUnchainedBaseForm;
	private LinearLayout buttonInfo, buttonSelect;
	/**
	 * originalBaseForm stays fixed once the dialog opens, while currentBaseForm follows taps.
	 * selectBaseForm compares the two.
	 */
	private String currentBaseForm, originalBaseForm;
	private ListView listViewBaseForms;
	private TextView textViewChosen;
	/**
	 * started blocks repeating the initial simulated tap until the toggle clears it. showAll is
	 * passed to the adapter and turns off showDetail on taps.
	 */
	private boolean started, showAll;
	private View rootView;

	@Override
	public View setView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.dialog_fragment_companion_choice, container, false);
		TextView textViewHeader = (TextView)rootView.findViewById(R.id.top_header);
		textViewHeader.setText("Select Base Form");
		// If the pet has no base form, both stay null: nothing is preselected and the select
		// button does nothing.
		originalBaseForm = currentBaseForm = petControl.getPetDefinition().getBaseForm();
		listViewBaseForms = (ListView) rootView.findViewById(R.id.listview_feats);
		textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);

		LinearLayout buttonShowHide = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
		buttonShowHide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView textViewButton = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
				if (showAll) {
					showAll = false;
					textViewButton.setText("+");
				} else {
					showAll = true;
					textViewButton.setText("-");
				}
				// Clearing started makes the rebuild re-select the current form.
				started = false;
				setListView();
			}
		});

		buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only once some form is chosen, but the page is the same for every form.
				// ACTION_VIEW lets the system choose the app that opens it.
				if (currentBaseForm != null) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/"));
					getActivity().startActivity(i);
					Toast.makeText(getActivity(),"Press back to return to Pathbuilder",Toast.LENGTH_SHORT).show();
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
		setListView();
		return rootView;
	}

	/**
	 * A new report is built on each call, so eligibility reflects the pet's state at that moment.
	 * Entries keep the report's order.
	 */
	public void setListView() {
		final List<String> listBaseForms = new ArrayList<String>();
		PetEliglbleUnchainedBaseFormsReport eliglbleUnchainedBaseFormsReport = new PetEliglbleUnchainedBaseFormsReport(petControl);
		List<String> listEligible = eliglbleUnchainedBaseFormsReport.getListEligibleBaseForms();
		listBaseForms.addAll(listEligible);
		petListViewAdapterUnchainedBaseForm = new PetListViewAdapterUnchainedBaseForm(mainActivity, listBaseForms, originalBaseForm, showAll);
		listViewBaseForms.setAdapter(petListViewAdapterUnchainedBaseForm);
		listViewBaseForms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// showDetail is called only while showAll is false.
				if (!showAll) {
					petListViewAdapterUnchainedBaseForm.showDetail(view);
				}
				// position indexes listBaseForms, the list the adapter was built from.
				currentBaseForm = listBaseForms.get(position);
				textViewChosen.setText(currentBaseForm);
			}
		});
		// Make sure the original item is in focus.
		if (currentBaseForm != null) {
			// Skipped after the first successful preselection until the toggle clears started.
			if (!started) {
				if (listBaseForms.contains(currentBaseForm)) {
					int position = listBaseForms.indexOf(currentBaseForm);
					listViewBaseForms.requestFocusFromTouch();
					listViewBaseForms.setSelection(position);
					listViewBaseForms.setItemChecked(position, true);
					// Runs the click listener above with a freshly built row view, so
					// currentBaseForm and textViewChosen are set as if the user had tapped the
					// row.
					listViewBaseForms.performItemClick(listViewBaseForms.getAdapter().getView(position, null, null), position, listViewBaseForms.getAdapter().getItemId(position));
					started = true;
				} else {
					// started stays false, so the next rebuild tries again.
					Toast.makeText(mainActivity, currentBaseForm + " not found.  Please submit a bug report about it.", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * A null choice does nothing. A name missing from the base form map, or equal to the original,
	 * just closes the dialog. The cast requires the pet's specific data to be
	 * UnchainedEidolonData.
	 */
	private void selectBaseForm() {
		if (currentBaseForm != null) {
			UnchainedEidolonData unchainedEidolonData = (UnchainedEidolonData) mainActivity.getDataControl().petControl.petSpecificDataInterface;
			EidolonBaseForm baseForm = unchainedEidolonData.unchainedEidolonDataBaseForms.getHashMapBaseForms().get(currentBaseForm);
			if (baseForm != null && !currentBaseForm.equals(originalBaseForm)) {
				openOverrideDialogCheck();
			} else {
				dismiss();
			}
		}
	}

	/**
	 * Builds a separate untitled Dialog from the dialog_ok layout and relabels its OK button
	 * "Yes". Cancel closes only this confirmation and leaves the chooser open.
	 */
	private void openOverrideDialogCheck() {
		// TODO This makes a new dialog if you try and do it again.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);
		TextView textViewDialogInfo = (TextView) dialog.findViewById(R.id.dialog_info);
		textViewDialogInfo.setText("Changing base form will reset your evolutions.  Proceed?");
		LinearLayout layoutButtonCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		LinearLayout layoutButtonOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
		TextView textViewOk = (TextView) layoutButtonOk.findViewById(R.id.dialog_ok_text_view);
		textViewOk.setText("Yes");
		layoutButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		layoutButtonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PetActionUnchainedEidolonBaseForm petActionUnchainedEidolonBaseform = new PetActionUnchainedEidolonBaseForm(mainActivity,petControl);
				// The new form is applied before autosave so the save includes it. The
				// confirmation is then closed, followed by the chooser.
				petActionUnchainedEidolonBaseform.setNewBaseForm(currentBaseForm);
				mainActivity.autoSave();
				dialog.dismiss();
				dismiss();
			}
		});
		//now that the dialog is set up, it's time to show it
		dialog.show();
	}
}
