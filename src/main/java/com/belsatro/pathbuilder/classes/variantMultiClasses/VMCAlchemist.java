/*
 * Applies or withdraws the alchemist variant multiclass grants on the character's "Core Class"
 * entry, with one flag choosing the direction. Both directions run the same steps: a +2 skill
 * bonus goes through the skills manager, bomb damage amounts go through ActionCommonValue, and
 * named specials are added to or removed from per-level lists.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

public class VMCAlchemist implements VMCInterface {
	@Override
	public void activateVMC(MainActivity mainActivity, boolean active) {

		CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

		setOrUnsetSkillBonus(mainActivity, "VMCAlchemist", new String[]{Skills.CRAFT_A}, active);

		// Bomb amounts by level are 4 at level 6, then 1 at each of 8, 10, 12, 14, 16 and 18,
		// because the loop stops before 20. All of them use the "d6" suffix.
		bomb(mainActivity, 6, active, 4);
		for (int i=8; i<20; i+=2) {
			bomb(mainActivity, i, active, 1);
		}

		if (active) {
			coreClass.getListClassSpecials(2).add("Alchemy");
			coreClass.getListClassSpecials(10).add("Mutagen");
			coreClass.getListClassSpecials(14).add("Swift Poisoning");
			coreClass.getListClassSpecials(18).add("Poison Immunity");
		} else {
			coreClass.getListClassSpecials(2).remove("Alchemy");
			coreClass.getListClassSpecials(10).remove("Mutagen");
			coreClass.getListClassSpecials(14).remove("Swift Poisoning");
			coreClass.getListClassSpecials(18).remove("Poison Immunity");
		}
	}

	/**
	 * Adds the bomb common value at one class level with the given amount, or removes it by
	 * passing that same amount negated. The level and name must match between the add and the
	 * remove call.
	 */
	public void bomb(MainActivity mainActivity, int classLevel, boolean active, int baseDamageDie) {
		if (active) {
			new ActionCommonValue(mainActivity).addCommonValue("Core Class", classLevel, "Bomb", " +", "d6", "http://paizo.com/pathfinderRPG/prd/advanced/baseClasses/alchemist.html#bomb", baseDamageDie);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue("Core Class", classLevel, "Bomb", -baseDamageDie);
		}
	}

	/**
	 * Builds one untyped +2 SkillIncreaseItem per skill, each sourced from the "Core Class", and
	 * registers them all under the shared sourceName. Removal finds each skill's item by that
	 * sourceName alone, so it must equal the name used when activating.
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
