/*
 * Lets the user pick, for the pet feat slot named by the specialName argument, one of the
 * extra-info values already stored on the pet's feats whose name equals the focusType argument.
 * setView fills the spinner once. select writes the chosen value into the extra-info map under
 * that slot, refreshes the pet, rechecks the feats through PetActionFeats and autosaves. The
 * select button and cancelling the dialog both run select, so the current spinner item is saved
 * either way.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petActions.PetActionFeats;

import java.util.ArrayList;
import java.util.List;

public class PetDialogGreaterFocus extends PetDialog {
	
	private View rootView;
	private LinearLayout buttonSelect;
	private Spinner spinnerChoice;
	private String ref;
	
	public View setView(LayoutInflater inflater, ViewGroup container) {
		
		rootView = inflater.inflate(R.layout.dialog_skill_focus, container, false);
		
		ref = getArguments().getString("specialName");
		
		String type = getArguments().getString("focusType");

		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				select();
				dismiss();
			}
		});
		
		
		spinnerChoice = (Spinner) rootView.findViewById(R.id.spinner_alignment_choice);
		
		
		List<String> listChoices = new ArrayList<String>();
		
		// Collects the extra info of every slot whose feat equals focusType and has an entry, so
		// two such slots give two choices, duplicates included.
		for(String string : petControl.getPetDefinition().getHashMapFeats().keySet()){
			if(petControl.getPetDefinition().getHashMapFeats().get(string).equals(type)
					&& petControl.getPetDefinition().getHashMapFeatExtraInfo().containsKey(string))
			{
				listChoices.add((petControl.getPetDefinition().getHashMapFeatExtraInfo().get(string)));
			}
		}
		
		ArrayAdapter<String> dataAdapterChoices = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_black, listChoices);
		spinnerChoice.setAdapter(dataAdapterChoices);
		
		return rootView;
	}


	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		select();
	}

	private void select() {
		Object selected = spinnerChoice.getSelectedItem();
		// With no matching slots the spinner is empty and returns null, so nothing is written.
		if (selected == null) {
			return;
		}
		String choice = selected.toString();
		
		petControl.getPetDefinition().getHashMapFeatExtraInfo().put(ref, choice);
		// The pet is refreshed after the write and before the feat check and the autosave.
		petControl.refreshInfo();
		
		PetActionFeats petActionFeats =
				new PetActionFeats(mainActivity, petControl);
		petActionFeats.checkAndRedTextFeats();
		
		mainActivity.autoSave();
		
	}
}
