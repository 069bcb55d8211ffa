/*
 * Dialog for choosing a companion's animal type from the class info loader's animal map, filtered
 * to enabled rulebooks and sorted by name. setSpinner builds the list and its adapter. On first
 * load it simulates a click on the pet's current type, so that type is highlighted and shown as
 * chosen. The show/hide toggle flips showAll and rebuilds the list, which decides whether every
 * row's detail is open. Tapping a row updates currentCompaion, and selecting a different known
 * type asks for confirmation before newCompanionSelected changes the pet and saves.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion;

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
import com.belsatro.pathbuilder.data.dataItems.CompanionInfornation;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterCompanionChoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetDialogCompanionChoice extends PetDialog {
	
	/**
	 * Type stored on the pet when the dialog opened. The adapter keeps this row expanded, and
	 * selectType compares the current choice against it.
	 */
	private String originalCompanion;
	/**
	 * Type the user last tapped; it holds the stored type until a row is tapped.
	 */
	private String currentCompaion;
	
	private TextView textViewChosen;
	
	private ListView listViewCompanions;
	private PetListViewAdapterCompanionChoice listViewAdapterCompanionChoice;
	private boolean showAll;
	/**
	 * Stays false until the current type has been found in the list, so a rebuild after a reset
	 * highlights it again.
	 */
	private boolean started;
	private LinearLayout buttonInfo;
	private LinearLayout buttonSelect;
	
	@Override
	public View setView(LayoutInflater inflater, ViewGroup container) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.dialog_fragment_companion_choice, container, false);
		
		originalCompanion = petControl.getPetDefinition().getAnimalType();
		currentCompaion = originalCompanion;
		
		// Set up views
		listViewCompanions = (ListView) rootView.findViewById(R.id.listview_feats);
		textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);
		
		// Show hide
		LinearLayout showHideButton = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
		showHideButton.setOnClickListener(new View.OnClickListener() {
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
				
				// Resetting started makes the rebuilt list highlight currentCompaion again. By
				// then it may be a tapped type rather than the original.
				started = false;
				setSpinner();
			}
		});

		// Info button
		buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A stored type missing from the animal info map (the "not found" case) has no page.
				CompanionInfornation item = currentCompaion == null ? null : dataControl.getClassInfoLoader().getHashMapAnimalInfo().get(currentCompaion);
				if (item != null) {
					String ref = item.getRef();
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ref));
					getActivity().startActivity(i);
					
					Toast toast = Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		});
		
		// Select button
		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				selectType();
			}
		});
		
		// Cancel button
		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Set up the spinner
		setSpinner();
		
		return rootView;
	}

	public void setSpinner() {

   		// Create a list to put companions
		final List<String> listCompanions = new ArrayList<String>();

		// Collect the companion names
		for (String companionName : dataControl.getClassInfoLoader().getHashMapAnimalInfo().keySet()) {
			CompanionInfornation companionInformation = dataControl.getClassInfoLoader().getHashMapAnimalInfo().get(companionName);
			
			// Check for enabled rulebooks
			if (dataControl.getHashMapRulebooks().containsKey(companionInformation.getSource())) {
				if (dataControl.getHashMapRulebooks().get(companionInformation.getSource())) {
					// Add to list
					listCompanions.add(companionName);
				}
			}
		}
		Collections.sort(listCompanions);
		
		// Now create the companion adapter using the adapter class, pass in the companion names
		listViewAdapterCompanionChoice = new PetListViewAdapterCompanionChoice(mainActivity, listCompanions, originalCompanion, showAll);
		listViewCompanions.setAdapter(listViewAdapterCompanionChoice);
		
		// Set listener according to item in the list adapter.
		listViewCompanions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		// When showAll is set every row is already expanded, so only collapsed rows need
        		// opening.
        		if (!showAll) {
        			listViewAdapterCompanionChoice.showDetail(view);
        		}
        		
            	// Get the companion that was clicked
                currentCompaion = listCompanions.get(position);
                textViewChosen.setText(currentCompaion);
            }
        }); 
		
		// Loaded directly from the pet, so highlight corresponding view in companion list
		if ((currentCompaion != null) && (!started)) {
			if (listCompanions.contains(currentCompaion)){
				int position = listCompanions.indexOf(currentCompaion);
				listViewCompanions.requestFocusFromTouch();
				listViewCompanions.setSelection(position);
				listViewCompanions.setItemChecked(position, true);
				// performItemClick runs the click listener above with a freshly built row view.
				// That listener sets currentCompaion and the chosen label just as a real tap
				// would.
				listViewCompanions.performItemClick(listViewCompanions.getAdapter().getView(position, null, null), position, listViewCompanions.getAdapter().getItemId(position));
				
				started = true;
			} else {
				// started stays false here, so the warning shows again on every rebuild.
				Toast toast = Toast.makeText(mainActivity, currentCompaion + " not found.  Please submit a bug report about it.", Toast.LENGTH_LONG);
				toast.show();
			}
		}
	}
	
	private void selectType() {
		// With no current type the button does nothing and the dialog stays open.
		if (currentCompaion != null) {
			CompanionInfornation companionInformation = dataControl.getClassInfoLoader().getHashMapAnimalInfo().get(currentCompaion);
			// Unknown types and the original type close the dialog without changing the pet.
			if (companionInformation != null && !currentCompaion.equals(originalCompanion)) {
				openOverrideDialogCheck();
			} else {
				dismiss();
			}
		}
	}
	
	// Ask if user wants to change the companion
	private void openOverrideDialogCheck() {
		// Create custom dialog object
		final Dialog dialog = new Dialog(getActivity());
		// Remove titlebar
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Include dialog layout
		dialog.setContentView(R.layout.dialog_ok);
		TextView dialogInfo = (TextView) dialog.findViewById(R.id.dialog_info);
		dialogInfo.setText("Changing companion may lead to skills being reset due to low intelligence.  Proceed?");
		// This local button is bound to the cancel view and closes only the confirmation, leaving
		// the choice dialog open.
		LinearLayout buttonSelect = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		LinearLayout buttonOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
		TextView button = (TextView) buttonOk.findViewById(R.id.dialog_ok_text_view);
		button.setText("Yes");
		buttonSelect.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		buttonOk.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The pet is changed and saved only after the user confirms; then both dialogs
				// close.
				petControl.getPetReport().newCompanionSelected(mainActivity, currentCompaion);
				mainActivity.autoSave();
				dialog.dismiss();
				dismiss();
			}
		});

		dialog.show();
	}
}
