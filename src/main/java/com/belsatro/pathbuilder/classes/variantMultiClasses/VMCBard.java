/*
 * Grants or withdraws the bard variant multiclass features on the "Core Class". A +2 untyped bonus
 * goes onto ten Knowledge skills under the source name "Bardic Knowledge". Inspire courage and
 * inspire competence amounts are added level by level through ActionCommonValue. Performance
 * specials and a trigger are placed in per-level lists. Each helper takes the active flag, so one
 * call order serves both applying and removing.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

public class VMCBard implements VMCInterface {
	@Override
	public void activateVMC(MainActivity mainActivity, boolean active) {

		CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

		setOrUnsetSkillBonus(mainActivity, "Bardic Knowledge", new String[]{Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION}, active);

		// Inspire Courage receives +1 at levels 6, 8 and 14.
		inspireCourage(mainActivity, 6, active);
		inspireCourage(mainActivity, 8, active);
		inspireCourage(mainActivity, 14, active);

		// Inspire Competence is called twice for level 6, so that level receives two +1 amounts,
		// followed by +1 each at 10, 14 and 18. Deactivation mirrors this with two -1 removals at
		// level 6.
		inspireCompetence(mainActivity, 6, active);
		inspireCompetence(mainActivity, 6, active);
		inspireCompetence(mainActivity, 10, active);
		inspireCompetence(mainActivity, 14, active);
		inspireCompetence(mainActivity, 18, active);

		if (active) {
			coreClass.getListClassSpecials(2).add("Bardic Knowledge");
			// Bardic Performance goes into the trigger list for level 5, not into the specials
			// lists used for the other features.
			coreClass.getListSpecialTriggers(5).add("Bardic Performance");
			coreClass.getListClassSpecials(10).add("Versatile Performance");
			coreClass.getListClassSpecials(18).add("Dirge of Doom");
			coreClass.getListClassSpecials(18).add("Inspire Greatness");
		} else {
			coreClass.getListClassSpecials(2).remove("Bardic Knowledge");
			coreClass.getListSpecialTriggers(5).remove("Bardic Performance");
			coreClass.getListClassSpecials(10).remove("Versatile Performance");
			coreClass.getListClassSpecials(18).remove("Dirge of Doom");
			coreClass.getListClassSpecials(18).remove("Inspire Greatness");
		}
	}


	/**
	 * Adds +1 Inspire Courage at the given level with an empty suffix, or removes it by passing -1
	 * under the same name and level.
	 */
	public void inspireCourage(MainActivity mainActivity, int classLevel, boolean active) {
		if (active) {
			new ActionCommonValue(mainActivity).addCommonValue("Core Class", classLevel, "Inspire Courage", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/bard.html#inspire-courage", 1);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue("Core Class", classLevel, "Inspire Courage", -1);
		}
	}

	/**
	 * Follows the same pattern as inspireCourage for the "Inspire Competence" value. Each call
	 * contributes exactly one +1 or one -1.
	 */
	public void inspireCompetence(MainActivity mainActivity, int classLevel, boolean active) {
		if (active) {
			new ActionCommonValue(mainActivity).addCommonValue("Core Class", classLevel, "Inspire Competence", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/bard.html#inspire-competence", 1);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue("Core Class", classLevel, "Inspire Competence", -1);
		}
	}

	/**
	 * Builds one untyped +2 SkillIncreaseItem per skill, each sourced from the "Core Class", and
	 * registers them all under one sourceName. With the ten Knowledge skills this makes ten items.
	 * Removal relies on that sourceName alone for each skill, so it must equal the name used to
	 * add.
	 */
	private void setOrUnsetSkillBonus(MainActivity mainActivity, String sourceName, String[] skills, boolean active) {
		SkillsManager skillsManager = mainActivity.getSkillsManager();
		if (active) {
			SkillIncreaseItem[] skillIncreaseItems = new SkillIncreaseItem[skills.length];
			for (int i = 0; i < skills.length; i++) {
				skillIncreaseItems[i] = new SkillIncreaseItem("Core Class", 2, Constants.UNTYPED, -1);
			}
			for (int i = 0; i < skills.length; i++) {
				skillsManager.addSkillIncreaseItem(skills[i], skillIncreaseItems[i], sourceName);
			}
		} else {
			for (int i = 0; i < skills.length; i++) {
				skillsManager.removeSkillIncreaseItem(skills[i], sourceName);
			}
		}
	}
}
