/*
 * Shows and edits the skill ranks a character spends at one level, given as the zero-based
 * "levelArrayPos" argument. One table row is built per skill in sorted order. Taps on a row's
 * buttons add or remove one rank at this level, and long presses fill or clear the skill across
 * every level up to this one. Each change goes through the character's skill map and the skills
 * manager's remaining-points tally, and then the row and the remaining counter are redrawn.
 * Finishing or cancelling makes the skills fragment recount remaining points. Finishing also
 * autosaves when that is enabled.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.SkillReport;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.util.Collections;
import java.util.List;

public class DialogSkillsAtLevel extends DialogFragment implements View.OnClickListener{

	private MainActivity mainActivity;

	private View rootView;
	private TextView textViewLevel;
	private TextView textViewRemaining;

	private TextView[] textViewSkills;
	private TextView[] textViewRanks;
	private TextView[] textViewAbilities;
	private TextView[] textViewMiscs;// also equipment
	private TextView[] textViewTotals;

	private LinearLayout[] buttonRankDown;
	private LinearLayout[] buttonRankUp;

	/**
	 * Zero-based level index, so 0 is shown as "Level: 1" and caps ranks at 1.
	 */
	private int levelArrayPos = -1;// what level we are adjusting
	private int lastSelected = -1;

	private String[] abilities = {"(Str)","(Dex)","(Con)","(Int)","(Wis)","(Cha)"};
	private List<String> listAllSkills;
	/**
	 * Maximise and minimise change allocations at earlier levels too, so when this is set, closing
	 * the dialog recounts levels 0..levelArrayPos instead of only this one.
	 */
	private boolean hasMaximisedOrMinimised = false;// for refreshing all the skills
	private boolean applyEquipment = true;// whether the skill reports include equipment

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainActivity = (MainActivity)getActivity();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_skills_at_level, container, false);
		levelArrayPos = getArguments().getInt("levelArrayPos");
		// Each per-row view array is sized to this list, and index i in every array refers to the
		// same skill as listAllSkills.get(i).
		listAllSkills = mainActivity.getSkillsManager().getListAllSkills(true);
		textViewRanks = new TextView[listAllSkills.size()];
		textViewAbilities = new TextView[listAllSkills.size()];
		textViewMiscs = new TextView[listAllSkills.size()];
		textViewTotals = new TextView[listAllSkills.size()];
		textViewSkills = new TextView[listAllSkills.size()];

		buttonRankDown = new LinearLayout[listAllSkills.size()];
		buttonRankUp = new LinearLayout[listAllSkills.size()];

		CheckBox checkBox = (CheckBox)rootView.findViewById(R.id.checkbox_apply_equipment);
		checkBox.setChecked(applyEquipment);
		// Toggling equipment changes every SkillReport, so all rows are recomputed rather than
		// just one.
		checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				applyEquipment = ((CheckBox)v).isChecked();
				for(int i = 0; i < listAllSkills.size(); i++) {
					setSkillTexts(i);
				}
			}
		});
		// Sorting happens before any row is built, so array indexes, button lookups and the
		// checkbox refresh all follow the sorted order.
		Collections.sort(listAllSkills);
		TableLayout tableLayout = rootView.findViewById(R.id.table_header);
		LayoutInflater inflator = getActivity().getLayoutInflater();

		TableRow rowHeader = (TableRow) inflator.inflate(
				R.layout.scrollview_skills_header, null);
		tableLayout.addView(rowHeader);
		// Adds a second row to the header table, using the skill-row layout filled with a long
		// skill name and two-digit numbers.
		rowHeader = getDummyTableRow();
		tableLayout.addView(rowHeader);

		textViewLevel = rootView.findViewById(R.id.text_skills_level_number);
		textViewLevel.setText("Level: " + Integer.toString(levelArrayPos+1));
		textViewRemaining = rootView.findViewById(R.id.text_skills_points_remaining);
		setSkillsPointsRemaining();
		tableLayout = rootView.findViewById(R.id.layout_parent);
		inflator = getActivity().getLayoutInflater();

		// The scrolling table gets its own header row above the skill rows.
		rowHeader = (TableRow) inflator.inflate(
				R.layout.scrollview_skills_header, null);
		tableLayout.addView(rowHeader);

		for(int i = 0; i < listAllSkills.size(); i++) {
			TableRow row = (TableRow) inflator.inflate(
					R.layout.scrollview_skills_standard, null);
			textViewSkills[i] = row.findViewById(R.id.textview_listview_skill_name);
			String isClassSkill = "";
			// A trailing "*" marks a class skill at this level, whatever its ranks.
			if(mainActivity.getSkillsManager().isClassSkillRegardlessOfRanks(listAllSkills.get(i), levelArrayPos)) {
				isClassSkill = "*";
			}
			textViewSkills[i].setText(listAllSkills.get(i) + isClassSkill);
			textViewRanks[i] = row.findViewById(R.id.text_ranks);
			textViewAbilities[i] = row.findViewById(R.id.text_ability);
			textViewMiscs[i] = row.findViewById(R.id.text_mods);
			textViewTotals[i] = row.findViewById(R.id.text_total);
			tableLayout.addView(row);
			// Must run after the four value views for row i are stored, because setSkillTexts
			// reads them by index.
			setSkillTexts(i);
			buttonRankDown[i] = row.findViewById(R.id.button_choose_skill_rank_down);
			buttonRankUp[i] = row.findViewById(R.id.button_choose_skill_rank_up);
			buttonRankDown[i].setOnClickListener(this);
			buttonRankUp[i].setOnClickListener(this);
			// The loop variable changes on each pass and cannot be captured, so each pair of
			// long-click listeners gets its own copy of the index.
			int ref = i;
			buttonRankUp[i].setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					maximiseSkill(ref);
					return false;
				}
			});
			buttonRankDown[i].setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					minimiseSkill(ref);
					return false;
				}
			});
			// The versatile-training map holds a level index per skill. From that level on, both
			// buttons are disabled; for example, a value of 3 locks the row when levelArrayPos is
			// 3 or more.
			if(mainActivity.getDataControl().tempData.getHashMapVersatileTraining().containsKey(listAllSkills.get(i))) {
				if (levelArrayPos >= mainActivity.getDataControl().tempData.getHashMapVersatileTraining().get(listAllSkills.get(i))) {
					buttonRankDown[i].setEnabled(false);
					buttonRankUp[i].setEnabled(false);
				}
			}
		}
		LinearLayout linearFinished = rootView.findViewById(R.id.button_finished);
		linearFinished.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mainActivity.viewControl.getSkillsFragment() != null) {
					// After a maximise or minimise, every level from 0 up to this one may have
					// changed, so each is recounted; otherwise only this level is.
					if(hasMaximisedOrMinimised) {
						for(int i = 0; i <= levelArrayPos; i++) {
							mainActivity.viewControl.getSkillsFragment().setPointsRemaining(i);
						}
					} else {
						mainActivity.viewControl.getSkillsFragment().setPointsRemaining(levelArrayPos);
					}
				}
				dismiss();
				if(mainActivity.getDataControl().isAutoSave()) {
					FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
					// A null file name is passed on as the "new character" flag when saving.
					boolean isNewCharacter = mainActivity.getCharacterManager().getFileName() == null;
					fileLoader.saveCharacter(mainActivity, isNewCharacter, false);
				}
			}
		});
		return rootView;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if(mainActivity.viewControl.getSkillsFragment() != null) {
			if(hasMaximisedOrMinimised) {
				for(int i = 0; i <= levelArrayPos; i++) {
					mainActivity.viewControl.getSkillsFragment().setPointsRemaining(i);
				}
			} else {
				mainActivity.viewControl.getSkillsFragment().setPointsRemaining(levelArrayPos);
			}
		}
	}

	/**
	 * Shows "remaining / total" for this level, red when overspent; for example, 8 points with 10
	 * spent shows "-2 / 8".
	 */
	private void setSkillsPointsRemaining() {
		int remaining = mainActivity.getSkillsManager().getSkillPointsRemainingAtLevel(levelArrayPos);
		int maximum = mainActivity.getSkillsManager().getTotalSkillPointsAtLevel(levelArrayPos);
		if(remaining < 0) {
			textViewRemaining.setTextColor(getResources().getColor(R.color.red_text));
		} else {
			textViewRemaining.setTextColor(getResources().getColor(R.color.standard_text));
		}
		String string = Integer.toString(remaining) + " / " + Integer.toString(maximum);
		textViewRemaining.setText(string);
	}

	/**
	 * Builds a fresh SkillReport for the skill at this level (equipment per the checkbox) and
	 * restyles the row. Zero ranks give grey, normal text. Ranks above the level number give a red
	 * rank cell and bold text, for example 4 ranks at levelArrayPos 2. Any other count gives
	 * standard bold text. The green check at the end is applied last, so it overrides the rank
	 * colour.
	 */
	public void setSkillTexts(int skillNum) {
		String name = listAllSkills.get(skillNum);
		SkillReport report = new SkillReport(mainActivity, name,levelArrayPos,new String[3], applyEquipment);
		if(report.getRanks() == 0) {
			textViewSkills[skillNum].setTextColor(getResources().getColor(R.color.even_paler_grey_text));
			textViewRanks[skillNum].setTextColor(getResources().getColor(R.color.even_paler_grey_text));
			textViewAbilities[skillNum].setTextColor(getResources().getColor(R.color.even_paler_grey_text));
			textViewMiscs[skillNum].setTextColor(getResources().getColor(R.color.even_paler_grey_text));
			textViewTotals[skillNum].setTextColor(getResources().getColor(R.color.even_paler_grey_text));
			textViewSkills[skillNum].setTypeface(null, Typeface.NORMAL);
			textViewRanks[skillNum].setTypeface(null, Typeface.NORMAL);
			textViewAbilities[skillNum].setTypeface(null, Typeface.NORMAL);
			textViewMiscs[skillNum].setTypeface(null, Typeface.NORMAL);
			textViewTotals[skillNum].setTypeface(null, Typeface.NORMAL);
		} else if(report.getRanks() > (levelArrayPos + 1)){
			textViewRanks[skillNum].setTextColor(getResources().getColor(R.color.red_text));			textViewSkills[skillNum].setTypeface(null, Typeface.BOLD);
			textViewRanks[skillNum].setTypeface(null, Typeface.BOLD);
			textViewAbilities[skillNum].setTypeface(null, Typeface.BOLD);
			textViewMiscs[skillNum].setTypeface(null, Typeface.BOLD);
			textViewTotals[skillNum].setTypeface(null, Typeface.BOLD);
		} else {
			textViewSkills[skillNum].setTextColor(getResources().getColor(R.color.standard_text));
			textViewRanks[skillNum].setTextColor(getResources().getColor(R.color.standard_text));
			textViewAbilities[skillNum].setTextColor(getResources().getColor(R.color.standard_text));
			textViewMiscs[skillNum].setTextColor(getResources().getColor(R.color.standard_text));
			textViewTotals[skillNum].setTextColor(getResources().getColor(R.color.standard_text));
			textViewSkills[skillNum].setTypeface(null, Typeface.BOLD);
			textViewRanks[skillNum].setTypeface(null, Typeface.BOLD);
			textViewAbilities[skillNum].setTypeface(null, Typeface.BOLD);
			textViewMiscs[skillNum].setTypeface(null, Typeface.BOLD);
			textViewTotals[skillNum].setTypeface(null, Typeface.BOLD);
		}
		textViewRanks[skillNum].setText(Integer.toString(report.getRanks()));
		textViewAbilities[skillNum].setText(Integer.toString(report.getAbilityBonus()));
		textViewMiscs[skillNum].setText(Integer.toString(report.getMods()));
		textViewTotals[skillNum].setText(Integer.toString(report.getTotal()));
		// Green marks skills with points actually spent at this level, as opposed to ranks carried
		// from earlier levels.
		if(mainActivity.getCharacterManager().getHashMapSkills().containsKey(name)) {// current skills
			if(mainActivity.getCharacterManager().getHashMapSkills().get(name).getPointsAllocated(levelArrayPos) > 0) {// current skills
				textViewRanks[skillNum].setTextColor(getResources().getColor(R.color.set_highlight_green));
			}
		}
	}

	/**
	 * Inflates a skill-style row filled with a long skill name and "20" in each number column; it
	 * gets no listeners and is not stored in the arrays.
	 */
	private TableRow getDummyTableRow() {
		LayoutInflater inflator = getActivity().getLayoutInflater();

		TableRow rowHeader = (TableRow) inflator.inflate(
				R.layout.scrollview_skills_standard, null);
		((TextView)rowHeader.findViewById(R.id.textview_listview_skill_name)).setText(Skills.KNOWLEDGE_DUNGEONEERING);
		((TextView)rowHeader.findViewById(R.id.text_ranks)).setText("20");
		((TextView)rowHeader.findViewById(R.id.text_ability)).setText("20");
		((TextView)rowHeader.findViewById(R.id.text_mods)).setText("20");
		((TextView)rowHeader.findViewById(R.id.text_total)).setText("20");
		return rowHeader;
	}

	@Override
	public void onClick(View v) {
		// Finds the clicked row by comparing the view with every stored button; a click matching
		// no button does nothing.
		int size = listAllSkills.size();
		for(int i = 0; i < size; i++) {
			if(buttonRankDown[i] == v) {
				skillRankChangeDown(i);
				return;
			} else if(buttonRankUp[i] == v) {
				skillRankChangeUp(i);
				return;
			}
		}
	}

	/**
	 * Walks levels 0..levelArrayPos and raises the skill toward the cap of i+1 ranks at each
	 * level, spending no more than that level's remaining points. For example, at i = 2 with 1
	 * rank and 1 point left, it wants 3 - 1 = 2 but adds 1. A level with no points left is
	 * skipped. adjustSkill redraws the row after each change.
	 */
	private void maximiseSkill(int skillToMaximise) {
		String skillName = listAllSkills.get(skillToMaximise);
		SkillWrapper skill;
		for(int i = 0; i <= levelArrayPos; i++) {
			int pointsRemaining = mainActivity.getSkillsManager().getSkillPointsRemainingAtLevel(i);
			int currentBaseRanks;
			if(mainActivity.getCharacterManager().getHashMapSkills().containsKey(skillName)) {
				skill = mainActivity.getCharacterManager().getHashMapSkills().get(skillName);
				currentBaseRanks = skill.getSkillRanks(mainActivity.getDataControl(), i);
			} else {
				currentBaseRanks = 0;
				skill = new SkillWrapper(skillName);
				// Putting the new wrapper in the map right away means later passes of the loop
				// read it instead of creating another one.
				mainActivity.getCharacterManager().getHashMapSkills().put(skillName, skill);
			}
			if(currentBaseRanks < (i + 1)) {
				if(pointsRemaining > 0) {
					int pointsToAdd = (i + 1) - currentBaseRanks;
					if(pointsToAdd > pointsRemaining) {
						pointsToAdd = pointsRemaining;
					}
					adjustSkill(skillToMaximise, pointsToAdd, i);
				}
			}
		}
		hasMaximisedOrMinimised = true;
		setSkillsPointsRemaining();
	}

	/**
	 * For every level up to this one, subtracts what getSkillRanks reports for that level from
	 * that level's allocation and credits the same amount back to that level's remaining points. A
	 * skill not in the map is left untouched.
	 */
	private void minimiseSkill(int skillToMinimise) {
		String skillName = listAllSkills.get(skillToMinimise);
		for(int i = 0; i <= levelArrayPos; i++) {
			if(mainActivity.getCharacterManager().getHashMapSkills().containsKey(skillName)) {
				int points = mainActivity.getCharacterManager().getHashMapSkills().get(skillName).getSkillRanks(mainActivity.getDataControl(), i);
				mainActivity.getCharacterManager().getHashMapSkills().get(skillName).adjustPointsAllocated(i, -points);
				// removed ranks give their points back
				mainActivity.getSkillsManager().adjustSkillPointsRemaining(i, points);
			}
		}
		// The adjustments above bypass adjustSkill, so the row is redrawn once here.
		setSkillTexts(skillToMinimise);
		hasMaximisedOrMinimised = true;
		setSkillsPointsRemaining();
	}

	/**
	 * The floor for removing a rank is the skill's ranks at the previous level, so ranks bought
	 * earlier are not undone from here. Martial dominance raises the floor to 99, which blocks any
	 * decrease except at level 0, where the floor stays 0. Bonus ranks do not count toward the
	 * floor. For example, previous 2, current 3 and bonuses 0 gives 2 >= 2, so the rank is
	 * removed; at current 2, 1 < 2 blocks it.
	 */
	private void skillRankChangeDown(int skillToDecrease) {
		String skillName = listAllSkills.get(skillToDecrease);
		int minimum = 0;
		if(levelArrayPos > 0) {
			if(mainActivity.getCharacterManager().getHashMapSkills().containsKey(skillName)) {
				SkillWrapper skill = mainActivity.getCharacterManager().getHashMapSkills().get(skillName);
				minimum = skill.getSkillRanks(mainActivity.getDataControl(), levelArrayPos - 1);
				if(mainActivity.getCharacterManager().getHashMapSkills().get(skillName).isMartialDominance()) {
					minimum = 99;// can't go down at all with martial dominance
				}
			}
		}
		int bonuses = 0;
		int currentBaseRanks = 0;
		if(mainActivity.getCharacterManager().getHashMapSkills().containsKey(skillName)) {
			SkillWrapper skill = mainActivity.getCharacterManager().getHashMapSkills().get(skillName);
			currentBaseRanks = skill.getSkillRanks(mainActivity.getDataControl(), levelArrayPos);
			bonuses = skill.getBonusRanks(levelArrayPos);
		}
		currentBaseRanks -= 1;
		if(currentBaseRanks - bonuses >= minimum) {
			adjustSkill(skillToDecrease,-1, levelArrayPos);
		}
		// Both displays are refreshed even when no rank was removed.
		setSkillsPointsRemaining();
		setSkillTexts(skillToDecrease);
	}

	/**
	 * A rank is added only if this level has at least one point left, the new count stays within
	 * the level number, and the new count is at least the previous level's ranks. For example, at
	 * levelArrayPos 0 a skill can reach at most 1 rank.
	 */
	private void skillRankChangeUp(int skillToIncrease) {
		String skillName = listAllSkills.get(skillToIncrease);
		int skillPointsRemaining = mainActivity.getSkillsManager().getSkillPointsRemainingAtLevel(levelArrayPos);
		int currentSkillLevel = 0;
		if(mainActivity.getCharacterManager().getHashMapSkills().containsKey(skillName)) {
			currentSkillLevel = mainActivity.getCharacterManager().getHashMapSkills().get(skillName).getSkillRanks(mainActivity.getDataControl(), levelArrayPos);
		}
		int minimum = 0;
		if(levelArrayPos > 0) {
			if(mainActivity.getCharacterManager().getHashMapSkills().containsKey(skillName)) {
				SkillWrapper skill = mainActivity.getCharacterManager().getHashMapSkills().get(skillName);
				minimum = skill.getSkillRanks(mainActivity.dataControl, levelArrayPos - 1);
			}
		}
		if(skillPointsRemaining - 1 >= 0) {
			if(currentSkillLevel + 1 <= levelArrayPos + 1) {
				if(currentSkillLevel + 1 >= minimum) {
					adjustSkill(skillToIncrease,1, levelArrayPos);
				}

			}
		}
		// When a rank is added, the row is redrawn inside adjustSkill; only the counter needs
		// refreshing here.
		setSkillsPointsRemaining();
	}

	/**
	 * The levelArrayPos parameter hides the field, so maximiseSkill can target earlier levels. A
	 * SkillWrapper is created on first use, and each rank added costs one point from that level's
	 * remaining total (adjust -1 refunds one).
	 */
	private void adjustSkill(int skillNum, int adjust, int levelArrayPos) {
		SkillWrapper skill;
		String name = listAllSkills.get(skillNum);
		if(!mainActivity.getCharacterManager().getHashMapSkills().containsKey(name)) {// current skills
			skill = new SkillWrapper(name);
			mainActivity.getCharacterManager().getHashMapSkills().put(name, skill);// current skills
		} else {
			skill = mainActivity.getCharacterManager().getHashMapSkills().get(name);
		}
		skill.adjustPointsAllocated(levelArrayPos, adjust);
		mainActivity.getSkillsManager().adjustSkillPointsRemaining(levelArrayPos, -adjust);
		setSkillTexts(skillNum);
	}
}
