/*
 * Empties the character's skill map, then refreshes the remaining skill points display and the
 * skill list so both show the cleared state.
 */
package com.belsatro.pathbuilder.actions;

import com.belsatro.pathbuilder.MainActivity;

public class ActionSkillClearAll {

	private MainActivity mainActivity;

	public ActionSkillClearAll(MainActivity mainActivity) {

		this.mainActivity = mainActivity;
	}

	public void clearSkills() {

		mainActivity.getCharacterManager().getHashMapSkills().clear();
		mainActivity.guiUpdater.setSkillPointsRemaining();
		mainActivity.getSkillsManager().refreshSkills();
	}
}
