/*
 * Lets the user pick which base spellcasting class a class taken at one character level advances,
 * for one magic type. onCreateView reads the level index and magic type from the arguments, fills
 * a spinner with the eligible classes, and on the spinner's first selection callback preselects
 * any progression already stored for that class. select() swaps the old choice for the new one in
 * both the character manager's map of progressing classes and the class outline. It then updates
 * the levels screen, autosaves when that is enabled, refreshes the spell buttons and closes. The
 * map is keyed by class name and holds a list of chosen class names for each key.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ClassProgressionReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.managers.CharacterManager;

import java.util.ArrayList;

public class DialogSpellcastingProgression extends DialogFragment{
	private View rootView;
	private MainActivity mainActivity;
	private ClassOutline classOutline;
	private Spinner spinnerChoice;
	private LinearLayout buttonSelect;
	private String existingProgression;
	/**
	 * Set on the first selection callback so the stored progression is restored only once; the
	 * setSelection call made during that restore fires the listener again, and that call is
	 * ignored.
	 */
	private boolean started;
	/**
	 * Placeholder entry shown when no class qualifies; select() compares the selection against it
	 * and then does nothing.
	 */
	private String NOCLASSES = "No classes available";
	private String className;
	private int levelArrayPos, magicRef;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);	
		rootView = inflater.inflate(R.layout.dialog_fragment_spellcasting_progression,container,false);
		
		levelArrayPos = this.getArguments().getInt("levelArrayPos");
		magicRef = this.getArguments().getInt("magicRef");
		
		mainActivity = ((MainActivity) this.getActivity());
		
		className = mainActivity.getCharacterManager().getClassNameAtLevel(levelArrayPos);
		
		Log.w(Constants.TAG, "magic ref is " + magicRef);
		
		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {			
				dismiss();									
			}								
		});	
		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		TextView buttonTextView = (TextView) buttonSelect.findViewById(R.id.button_select_text_view);
		buttonTextView.setText("Select");
		
		buttonSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {			
				select();									
			}								
		});	
		
		spinnerChoice = (Spinner) rootView.findViewById(R.id.spinner_alignment_choice);
		spinnerChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {

						// only restore the existing progression on the first selection callback
						if (!started) {
							started = true;
							CharacterManager manager = mainActivity.getCharacterManager();
							if (manager.getHashMapProgressingClasses().containsKey(className)) {
								ClassProgressionReport r = new ClassProgressionReport();
		
								// Only entries of the matching magic type are taken, so
								// progressions for other magic types under the same class stay
								// untouched; if several match, the last one in the list wins
								// because the loop does not stop.
								for (String pair : manager.getHashMapProgressingClasses().get(className)) {									
									if (r.correctMagicType(((MainActivity) getActivity()).getDataControl().tempData.getHashMapClasses().get(pair), magicRef)) {										
										existingProgression = pair;								
										spinnerChoice.setSelection(getIndex(spinnerChoice, pair));
									}
								}								
							}														
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
		});	
		// The outline for the class at this level; select() later clears and records progressions
		// on it.
		classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);

		// make array of possible progression choices					
		ArrayList<String> listClasses = new ArrayList<String>();			
		ClassProgressionReport report = new ClassProgressionReport();
		
		for (String s : mainActivity.getDataControl().tempData.getHashMapClasses().keySet()) {
			ClassOutline co = mainActivity.getDataControl().tempData.getHashMapClasses().get(s);

			// if we have it and its a base caster add it to spinner	
			if (co.getClassLevelAtCharacterLevel(levelArrayPos) > 0 && co.isBaseCaster() && report.correctMagicType(co, magicRef)) {
				// When the class at this level is not spontaneous, every qualifying caster is
				// offered, spontaneous or not.
				if (classOutline.isSpontaneousCaster()) {
					// spontaneous can only take spontaneous			
					if (co.isSpontaneousCaster()) {										
						listClasses.add(s);							
					}
				}
					
				else {
					listClasses.add(s);
				}
			}			
		}
		
		// Keeps the spinner from being empty, so getSelectedItem() in select() always has an item.
		if (listClasses.isEmpty()) {
			listClasses.add(NOCLASSES);
		}
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mainActivity,R.layout.spinner_item_black,listClasses);		
		spinnerChoice.setAdapter(dataAdapter);
	
		return rootView;
	}
	
	/**
	 * Case-insensitive search of the spinner entries; returns 0, the first entry, when nothing
	 * matches.
	 */
	private int getIndex(Spinner spinner, String myString){
		int index = 0;

		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Nothing happens while the placeholder is selected, and the dialog stays open.
	 */
	private void select() {
		CharacterManager manager = ((MainActivity) getActivity()).getCharacterManager();
		String selection = spinnerChoice.getSelectedItem().toString();
		
		if (!selection.equals(NOCLASSES)) {
			
			// The old choice is removed before the new one is added, so choosing the same class
			// again clears it and then records it afresh. existingProgression is only set when the
			// map already holds a list for className, so the get() here finds that list.
			if (existingProgression != null) {								
				classOutline.clearCasterProgression(existingProgression);
				manager.getHashMapProgressingClasses().get(className).remove(existingProgression);
			}
			
			// Creates the list on first use; the contains check keeps each class name in it at
			// most once.
			if (!manager.getHashMapProgressingClasses().containsKey(className)) {
				manager.getHashMapProgressingClasses().put(className,new ArrayList<String>());
			}
			
			if (!manager.getHashMapProgressingClasses().get(className).contains(selection)) {
				manager.getHashMapProgressingClasses().get(className).add(selection);										
			}
			
			classOutline.casterProgressionChosen(selection);
			mainActivity.viewControl.getLevelsFragment().levelsFragmentCasterProgression.setShowSpellcastingProgressionButton(selection,levelArrayPos,magicRef);
			
			// AUTOSAVE
			if (mainActivity.getDataControl().isAutoSave()) {
				FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
				// A null file name means the character has never been saved, so it is written as a
				// new file.
				boolean newFile = (mainActivity.getCharacterManager().getFileName() == null) ?  true : false;    	
				fileLoader.saveCharacter(mainActivity, newFile,false);   
			}	
			
			mainActivity.guiUpdater.setSpellButtons(levelArrayPos);
			dismiss();	
		}		
	}
}
