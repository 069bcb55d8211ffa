/*
 * Shows the familiar types the pet can take and lets the user highlight one, open its reference
 * page, or confirm it. setView records the pet's current animal type as both the original and the
 * current choice, wires the buttons, then calls setSpinner. setSpinner rebuilds the list and
 * adapter, then simulates a tap on the current choice once per rebuild. The show/hide toggle flips
 * showAll, clears started and rebuilds the list. selectType writes a changed choice to the pet
 * report and autosaves.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsFamiliar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.data.dataItems.FamiliarInformation;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterFamiliarChoice;

import java.util.ArrayList;
import java.util.List;

public class PetDialogFamiliarChoice extends PetDialog {

	/**
	 * Replaced on every setSpinner call; the item click listener always uses the latest instance.
	 */
	private PetListViewAdapterFamiliarChoice listViewAdapterFamiliarChoice;
	private LinearLayout buttonInfo, buttonSelect;
	/**
	 * originalCompanion stays fixed once the dialog opens, while currentCompaion follows taps.
	 * selectType compares the two to decide whether anything changed.
	 */
	private String currentCompaion, originalCompanion;
	private ListView listViewCompanions;
	private TextView textViewChosen;
	/**
	 * started is set after the initial simulated tap so a rebuild does not repeat it unless
	 * cleared. showAll is passed to the adapter and turns off showDetail on taps.
	 */
	private boolean started, showAll;

	@Override
	public View setView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.dialog_fragment_companion_choice, container, false);
		// If the pet has no animal type, both stay null: nothing is preselected and the select
		// button does nothing.
		originalCompanion = currentCompaion = petControl.getPetDefinition().getAnimalType();
		listViewCompanions = (ListView) rootView.findViewById(R.id.listview_feats);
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
				// Clearing started makes the rebuild re-select the current choice in the new list.
				started = false;
				setSpinner();
			}
		});

		buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or unknown name gives no entry, so the button does nothing.
				FamiliarInformation familiarInformation = currentCompaion == null ? null : dataControl.getFamiliarLoader().familiarDirectory.hashMapFamiliars.get(currentCompaion);
				if (familiarInformation != null) {
					String url = familiarInformation.url;
					new ActionBrowser(mainActivity, dataControl).openBrowser(url);
				}
			}
		});
		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectType();
			}
		});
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
	 * Orders entries as improved familiars within the master's level, then regular familiars, then
	 * improved familiars above it. Example: at effective master level 5, an improved familiar with
	 * caster level 7 goes last and also into listOutsideMasterLevel. Improved familiars are listed
	 * only when the improvedFamiliar flag is set.
	 */
	public void setSpinner() {
		final List<String> listCompanions;
		List<String> listOutsideMasterLevel = new ArrayList<>();
		listCompanions = new ArrayList<>();
		int master = petControl.getPetReport().getEffectiveMasterLevel();
		if (petControl.petFlags.improvedFamiliar) {
			for (String s : dataControl.getFamiliarLoader().familiarDirectory.listImproved) {
				// Expects every name in listImproved to have an entry in hashMapFamiliars.
				int familiarCasterLevel = dataControl.getFamiliarLoader().familiarDirectory.hashMapFamiliars.get(s).casterLevel;
				if(familiarCasterLevel>master){
					listOutsideMasterLevel.add(s);
				}else {
					listCompanions.add(s);
				}
			}
		}
		listCompanions.addAll(dataControl.getFamiliarLoader().familiarDirectory.listRegular);
		listCompanions.addAll(listOutsideMasterLevel);
		// The adapter gets the full list, the over-level subset, the original choice and the
		// display mode.
		listViewAdapterFamiliarChoice = new PetListViewAdapterFamiliarChoice(mainActivity, listCompanions, listOutsideMasterLevel, originalCompanion, showAll);
		listViewCompanions.setAdapter(listViewAdapterFamiliarChoice);
		listViewCompanions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!showAll) {
					listViewAdapterFamiliarChoice.showDetail(view);
				}
				// position indexes listCompanions, the same list the adapter was built from.
				currentCompaion = listCompanions.get(position);
				textViewChosen.setText(currentCompaion);
			}
		});
		// Make sure the original item is in focus.
		if (currentCompaion != null) {
			if (!started) {
				if (listCompanions.contains(currentCompaion)) {
					int position = listCompanions.indexOf(currentCompaion);
					listViewCompanions.requestFocusFromTouch();
					listViewCompanions.setSelection(position);
					listViewCompanions.setItemChecked(position, true);
					// Runs the click listener above with a freshly built row view, so
					// currentCompaion and textViewChosen are set as if the user had tapped the
					// row.
					listViewCompanions.performItemClick(listViewCompanions.getAdapter().getView(position, null, null), position, listViewCompanions.getAdapter().getItemId(position));
					started = true;
				} else {
					// started stays false here, so the next rebuild tries again.
					Toast.makeText(mainActivity, currentCompaion + " not found.  Please submit a bug report about it.", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * With no choice nothing happens and the dialog stays open. Otherwise the dialog always
	 * closes. The pet report changes only when the name is known and differs from the original.
	 */
	private void selectType() {
		if (currentCompaion != null) {
			FamiliarInformation familiarInformation = dataControl.getFamiliarLoader().familiarDirectory.hashMapFamiliars.get(currentCompaion);
			if (familiarInformation != null) {
				if (!currentCompaion.equals(originalCompanion)) {
					petControl.getPetReport().newCompanionSelected(mainActivity,currentCompaion);
					mainActivity.autoSave();
				}
			}
			dismiss();
		}
	}
}
