/*
 * Grants or withdraws the cleric variant multiclass features on the "Core Class": channel energy
 * dice added level by level, a domain choice at level 2, and a second domain power special at
 * level 15. Channel energy goes through ActionCommonValue with a "d6" suffix. The domain choice
 * uses a choice slot, an option map and a deactivation step on removal.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classSpecials.ClericDomainMethods;
import com.belsatro.pathbuilder.classes.CoreClass;

public class VMCCleric implements VMCInterface {
	@Override
	public void activateVMC(MainActivity mainActivity, boolean active) {

		CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
		ClericDomainMethods clericDomainMethods = (ClericDomainMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Cleric Domains");

		// The loop adds 1 at levels 6, 8, 10, 12, 14, 16 and 18. The two calls after it add
		// another 1 at 10 and 18, so those two levels each receive two amounts.
		for (int i=6; i<20; i+=2) {
			channelEnergy(mainActivity, i, active);
		}
		channelEnergy(mainActivity, 10, active);
		channelEnergy(mainActivity, 18, active);

		if (active) {
			// The null value opens an unfilled domain choice at level 2. Its options are the
			// special manager's "Cleric Domains" list, stored under the same key.
			coreClass.getListClassSpecialChoices(2).put("VMC Cleric Domain", null);
			coreClass.gethashMapHashMapSpecialChoiceItems().put("VMC Cleric Domain", mainActivity.getSpecialManager().getClassSpecials("Cleric Domains"));
			coreClass.getListClassSpecials(15).add("Domain Power 2");
		} else {
			mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Cleric Domain", "Core Class", 2, true);
			coreClass.getListClassSpecialChoices(2).remove("VMC Cleric Domain");
			coreClass.gethashMapHashMapSpecialChoiceItems().remove("VMC Cleric Domain");
			coreClass.getListClassSpecials(15).remove("Domain Power 2");
		}
	}

	/**
	 * Adds one d6 of "Channel Energy (Cleric)" at the level, or removes it with -1 under the same
	 * name.
	 */
	public void channelEnergy(MainActivity mainActivity, int classLevel, boolean active) {
		if (active) {
			new ActionCommonValue(mainActivity).addCommonValue("Core Class", classLevel, "Channel Energy (Cleric)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue("Core Class", classLevel, "Channel Energy (Cleric)", -1);
		}
	}
}
