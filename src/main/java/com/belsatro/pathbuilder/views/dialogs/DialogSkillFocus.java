/*
 * Dialog fragment for choosing the skill that a Skill Focus feat applies to. onCreateView reads
 * the class name, character level position and feat slot name from the arguments, fills a spinner
 * with either a prespecified list for that slot or the general focusable skills, drops skills
 * already recorded in the character's feat extra info, and falls back to a placeholder when
 * nothing remains. select runs from the Select button and also on cancel: with the placeholder it
 * undoes the feat selection, otherwise it records the skill, adds the bonus, rechecks later feats
 * and re-applies Eldritch Heritage. Both paths end with an autosave if enabled.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogSkillFocus extends DialogFragment {

	private MainActivity mainActivity;
	private View rootView;

	private LinearLayout buttonSelect;
	private Spinner spinnerChoice;

	/**
	 * skillFocus is set only by the spinner's selection listener and is read by select.
	 */
	private String className, skillFocus, specialName;
	/**
	 * Position in the character's level array; select converts it to a class level.
	 */
	private int levelArrayPos;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_skill_focus, container, false);

		Bundle bundle = getArguments();
		levelArrayPos = bundle.getInt("levelArrayPos");
		className = bundle.getString("className");
		specialName = bundle.getString("specialName");

		mainActivity = (MainActivity) getActivity();

		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);

		buttonSelect.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				select();
				dismiss();
			}
		});

		spinnerChoice = (Spinner) rootView.findViewById(R.id.spinner_alignment_choice);

		spinnerChoice.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				skillFocus = spinnerChoice.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		List<String> skillsForFocus = new ArrayList<>();
		// A slot name with an entry in the prespecified map limits the choices to that list,
		// copied into a new ArrayList; otherwise the skills manager supplies the list.
		if (mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().containsKey(specialName)) {
			String[] stringArray = mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().get(specialName);
			for (String item : stringArray) {
				skillsForFocus.add(item);
			}
		} else {
			skillsForFocus = ((MainActivity) getActivity()).getSkillsManager().getSkillsForFocus();
		}

		// Check to see that the skill isn't already in use.
		for (String classNameKey : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatExtraInfo()
				.keySet()) {
			for (Integer levelTakenKey : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatExtraInfo()
					.get(classNameKey).keySet()) {
				for (String specialNameKey : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatExtraInfo()
						.get(classNameKey).get(levelTakenKey).values()) {
					// Every stored extra-info value, across all classes and levels, counts as a
					// taken skill; for example an earlier focus recorded as "Perception" removes
					// Perception from the choices.
					if (skillsForFocus.contains(specialNameKey)) {
						skillsForFocus.remove(specialNameKey);
					}
				}
			}
		}

		// If all skills are taken, throw up a dummy message.
		if (skillsForFocus.size() == 0) {
			// The placeholder keeps the spinner non-empty and is the value select checks to undo
			// the feat.
			skillsForFocus.add("No skills available");
		}

		ArrayAdapter<String> _adapter = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_black,
				skillsForFocus);
		spinnerChoice.setAdapter(_adapter);

		return rootView;
	}

	/**
	 * Cancelling runs the same commit as Select, so dismissing the dialog still records a choice
	 * or removes the feat.
	 */
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		select();
	}

	private void select() {
		// The class level at this character position minus one gives the level key used in the
		// feat maps; for example class level 3 becomes key 2.
		int level = mainActivity.getDataControl().tempData.getHashMapClasses().get(className)
				.getClassLevelAtCharacterLevel(levelArrayPos);
		level -= 1;
		if (skillFocus == "No skills available") {
			// Removal happens only if this slot has no extra info yet: the feat's times-taken
			// count drops by one, its level record at levelArrayPos is removed, the selection
			// leaves the class and level map, and the feat text is refreshed.
			if (mainActivity.getCharacterManager().getFeatExtraInfo(className, level, specialName) == null) {
				FeatSelection feat = mainActivity.getCharacterManager().getFeatSelection(className, level, specialName);
				mainActivity.getDataControl().getFeatLoader().getHashMapFeats()
						.get(feat.getFeatName()).adjustTimesTaken(-1);
				mainActivity.getDataControl().getFeatLoader().getHashMapFeats()
						.get(feat.getFeatName()).removeLevelTaken(levelArrayPos);
				mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections()
						.get(className).get(level).remove(specialName);
				mainActivity.guiUpdater.refreshFeatText(levelArrayPos, className, specialName);
			}
		} else {
			mainActivity.getCharacterManager().addFeatInfo(className, level, skillFocus, specialName);
			mainActivity.guiUpdater.refreshFeatText(levelArrayPos, className, specialName);

			// Add the Skill Focus bonus to the chosen skill.
			SkillIncreaseItem item = new SkillIncreaseItem(className, level, Constants.UNTYPED, 3);
			item.setDoubleAt10Ranks(true);
			mainActivity.getSkillsManager().addSkillIncreaseItem(skillFocus, item, "Skill Focus");

			// Just check that all later feats are still eligible.
			mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, levelArrayPos);

			// Re-apply Eldritch Heritage feats taken at this level or later.
			if (mainActivity.isEngineStarted()) {
				// Only once the engine is started, every Eldritch Heritage selection at or after
				// this character position is deactivated and then activated again with the new
				// skill focus in place.
				HashMap<String, HashMap<Integer, HashMap<String, FeatSelection>>> hashMapHashMapHashMapFeatSelections = mainActivity
						.getCharacterManager().getHashMapHashMapHashMapFeatSelections();
				for (String _className : hashMapHashMapHashMapFeatSelections.keySet()) {
					for (Integer _level : hashMapHashMapHashMapFeatSelections.get(_className).keySet()) {
						int characterLevelArrayPos = mainActivity.getCharacterManager()
								.getCharacterLevelArrayPosAtClassLevel(_level, _className);
						// Earlier positions are left alone; with levelArrayPos 4, a feat at
						// position 3 is skipped while ones at 4 or 6 are re-applied.
						if (characterLevelArrayPos >= levelArrayPos) {
							for (String _specialName : hashMapHashMapHashMapFeatSelections.get(_className).get(_level)
									.keySet()) {
								FeatSelection featSelection = hashMapHashMapHashMapFeatSelections.get(_className)
										.get(_level).get(_specialName);
								if (featSelection.getFeatName().equals("Eldritch Heritage")) {
									mainActivity.getFeatsManager().deactivateFeat(_className, _level,
											characterLevelArrayPos, "Eldritch Heritage", _specialName, true);
									mainActivity.getFeatsManager().activateFeat(characterLevelArrayPos,
											"Eldritch Heritage", _className, _specialName, true);
								}
							}
						}
					}
				}
			}
		}
		// Autosave covers both branches; saveNew is 1, meaning a new save, only when the character
		// has no file name yet.
		if (mainActivity.getDataControl().isAutoSave()) {
			int saveNew = 1;
			if (mainActivity.getCharacterManager().getFileName() != null) {
				saveNew = 0;
			}
			mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, saveNew == 1, false);
		}
	}
}
