/*
 * Grants or withdraws the fighter variant multiclass features on the "Core Class". Bravery and
 * armor training amounts go through ActionCommonValue. Two weapon training steps each add a +1
 * value and open a weapon group choice. All helpers take the active flag, so one sequence of calls
 * both applies and removes the set.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.CoreClass;

public class VMCFighter implements VMCInterface {
	@Override
	public void activateVMC(MainActivity mainActivity, boolean active) {

		CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

		// Bravery gets +1 at levels 2, 6, 10, 14 and 18; the step of 4 and the bound of 20 give
		// those five levels.
		for (int i=2; i<20; i+=4) {
			bravery(mainActivity, i, active);
		}

		armorTraining(mainActivity, 6, active);
		armorTraining(mainActivity, 14, active);

		// The two weapon training steps use distinct choice keys, so each level keeps its own
		// weapon group selection, while both add to the same "Weapon Training" value.
		weaponTraining("VMC Weapon Training 1", mainActivity, coreClass, 10, active);
		weaponTraining("VMC Weapon Training 2", mainActivity, coreClass, 18, active);
	}

	/**
	 * Adds +1 Armor Training at the level, or removes it with -1 under the same name and level. It
	 * is called at levels 6 and 14.
	 */
	private void armorTraining(MainActivity mainActivity, int classLevel, boolean active) {
		if (active) {
			new ActionCommonValue(mainActivity).addCommonValue("Core Class", classLevel, "Armor Training", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training", 1);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue("Core Class", classLevel, "Armor Training", -1);
		}
	}

	/**
	 * Adds or removes one +1 Bravery amount at the given level.
	 */
	public void bravery(MainActivity mainActivity, int classLevel, boolean active) {
		if (active) {
			new ActionCommonValue(mainActivity).addCommonValue("Core Class", classLevel, "Bravery", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#bravery", 1);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue("Core Class", classLevel, "Bravery", -1);
		}
	}

	/**
	 * Adds or removes +1 Weapon Training at the level, then opens or closes a choice named by
	 * weaponTraining. The choice's options are the "Fighter Weapon Groups" specials, and its
	 * button is labelled "Select Weapon Group".
	 */
	public void weaponTraining(String weaponTraining, MainActivity mainActivity, CoreClass coreClass, int classLevel, boolean active) {
		if (active) {
			new ActionCommonValue(mainActivity).addCommonValue("Core Class", classLevel, "Weapon Training", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#weapon-training", 1);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue("Core Class", classLevel, "Weapon Training", -1);
		}

		if (active) {
			coreClass.getListClassSpecialChoices(classLevel).put(weaponTraining, null);
			mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(weaponTraining, "Select Weapon Group");
			coreClass.gethashMapHashMapSpecialChoiceItems().put(weaponTraining, mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups"));
		} else {
			// The selection is deactivated before the choice slot and its option map are removed.
			mainActivity.getSpecialManager().deactivateSpecialChoice(weaponTraining, "Core Class", classLevel, true);
			coreClass.getListClassSpecialChoices(classLevel).remove(weaponTraining);
			coreClass.gethashMapHashMapSpecialChoiceItems().remove(weaponTraining);
		}
	}
}
