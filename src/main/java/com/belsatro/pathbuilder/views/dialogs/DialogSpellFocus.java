/*
 * Lets the player pick a spell school or element from a fixed spinner list and records the pick as
 * feat information for the class special named in the arguments. select commits the spinner's
 * current item from both the select button and a cancel, so backing out still records whatever is
 * showing. It converts the character level to the zero-based level within the named class, stores
 * the choice, refreshes the feat text, rechecks later feats and autosaves if that is enabled.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.util.ArrayList;
import java.util.List;

public class DialogSpellFocus extends DialogFragment {
	
	private MainActivity mainActivity;
	
	private View rootView;
	private LinearLayout buttonSelect;
	
	private Spinner spinnerChoice;

	/**
	 * Also set by the spinner listener, but select always re-reads the spinner before using it.
	 */
	private String spellSchool;// to save it
	private int levelArrayPos;
	private String className;
	private String specialName;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_skill_focus, container, false);
		
		levelArrayPos = getArguments().getInt("levelArrayPos");
		className = getArguments().getString("className");
		specialName = getArguments().getString("specialName");
		mainActivity = (MainActivity)getActivity();
		buttonSelect = rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				select();
				dismiss();
						
			}
		});
		
		spinnerChoice = (Spinner) rootView.findViewById(R.id.spinner_alignment_choice);
		spinnerChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		    @Override
		    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
		    	spellSchool = spinnerChoice.getSelectedItem().toString();
		    }

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				// do nothing
			}

		});
		
		// Fifteen fixed choices: eight schools followed by seven elements.
		String[] alignments = {
			      "Abjuration", 
			      "Conjuration", 
			      "Divination", 
			      "Enchantment", 
			      "Evocation",
			      "Illusion",
			      "Necromancy",
			      "Transmutation",
			      "Air", 
			      "Earth", 
			      "Fire", 
			      "Metal", 
			      "Void",
			      "Water",
			      "Wood"};
		List<String> list = new ArrayList<String>();
		// The copy count is written as 15, so it must match the array's length if entries are
		// added or removed.
		for(int i = 0; i < 15; i++) {
			list.add(alignments[i]);
		}
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_black, list);

		spinnerChoice.setAdapter(dataAdapter);
		return rootView;
	}
	
	@Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        select();
    }
	
	private void select() {
		spellSchool = spinnerChoice.getSelectedItem().toString();
		// The class level reached at this character level, minus one; for example, a third class
		// level gives 2.
		int classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelArrayPos) - 1;
		mainActivity.getCharacterManager().addFeatInfo(className, classLevel, spellSchool, specialName);		
		mainActivity.guiUpdater.refreshFeatText(levelArrayPos, className, specialName);
		// Runs after the new choice is stored, so eligibility checks for later feats see it.
		mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, levelArrayPos);
		if(mainActivity.getDataControl().isAutoSave()) {
			FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
			boolean isNewCharacter = mainActivity.getCharacterManager().getFileName() == null;
			fileLoader.saveCharacter(mainActivity, isNewCharacter, false);
		}
	}

	
}
