/*
 * Grants or withdraws the inquisitor variant multiclass features on the "Core Class": morale skill
 * items for stern gaze, and specials from levels 2 to 18 for stern gaze, judgement and solo
 * tactics. In both directions, sternGaze handles the skill items before the special lists are
 * changed.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

public class VMCInquisitor implements VMCInterface {

	@Override
	public void activateVMC(MainActivity mainActivity, boolean active) {

		CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

		sternGaze(mainActivity, active);

		if (active) {
			coreClass.getListClassSpecials(2).add("Stern Gaze");
			coreClass.getListClassSpecials(6).add("Judgement");
			coreClass.getListClassSpecials(10).add("Solo Tactics");
			coreClass.getListClassSpecials(14).add("Additional Judgement");
			coreClass.getListClassSpecials(18).add("Second Judgement");
		} else {
			coreClass.getListClassSpecials(2).remove("Stern Gaze");
			coreClass.getListClassSpecials(6).remove("Judgement");
			coreClass.getListClassSpecials(10).remove("Solo Tactics");
			coreClass.getListClassSpecials(14).remove("Additional Judgement");
			coreClass.getListClassSpecials(18).remove("Second Judgement");
		}



	}

	/**
	 * Adds one morale SkillIncreaseItem with value 0 to Intimidate and another to Sense Motive,
	 * each under its own source name, "stern1" and "stern2". Removal uses the same skill and
	 * source pairs. The value here is 0, not the 2 used for the variant skill bonuses in the
	 * alchemist and bard classes.
	 */
	public void sternGaze(MainActivity mainActivity, boolean active) {

		SkillsManager skillsManager = mainActivity.getSkillsManager();


		if (active) {
			// A separate item object is made for each skill instead of sharing one between them.
			SkillIncreaseItem skillItem1 = new SkillIncreaseItem("Core Class", 0, Constants.MORALE, -1);
			SkillIncreaseItem skillItem2 = new SkillIncreaseItem("Core Class", 0, Constants.MORALE, -1);
			skillsManager.addSkillIncreaseItem(Skills.INTIMIDATE, skillItem1, "stern1");
			skillsManager.addSkillIncreaseItem(Skills.SENSE_MOTIVE, skillItem2, "stern2");

		} else {
			skillsManager.removeSkillIncreaseItem(Skills.INTIMIDATE, "stern1");
			skillsManager.removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "stern2");
		}
	}
}
