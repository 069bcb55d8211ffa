/*
 * Grants or withdraws the barbarian variant multiclass features on the "Core Class": a damage
 * reduction value of 3 at level 14, rage specials at 2, 6 and 18, and a selectable rage power at
 * level 10. Activation registers both an empty choice slot and its option list under the key "VMC
 * Rage Power". Deactivation clears any selection before dropping those entries.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.CoreClass;

public class VMCBarbarian implements VMCInterface {
	@Override
	public void activateVMC(MainActivity mainActivity, boolean active) {

		CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

		if (active) {
			// Registers the damage reduction with a " " prefix and a "/-" suffix around the value
			// 3. Removal passes -3 with the same name and level.
			new ActionCommonValue(mainActivity).addCommonValue("Core Class", 14, "Damage Reduction (VMC Barbarian)", " ", "/-", "http://paizo.com/pathfinderRPG/prd/classes/barbarian.html", 3);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue("Core Class", 14, "Damage Reduction (VMC Barbarian)", -3);
		}

		if (active) {
			Log.w(Constants.TAG, "ACTIVATING VMC BARB");
			coreClass.getListClassSpecials(2).add("Rage");
			coreClass.getListClassSpecials(6).add("Uncanny Dodge");
			coreClass.getListClassSpecials(18).add("Greater Rage");
			coreClass.getListSpecialTriggers(10).add("Rage Power");
			// The null value leaves the level-10 choice slot unfilled. Its options are the special
			// manager's "Barbarian Rage Powers" list, stored under the same key.
			coreClass.getListClassSpecialChoices(10).put("VMC Rage Power", null);
			coreClass.gethashMapHashMapSpecialChoiceItems().put("VMC Rage Power", mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"));
		} else {
			coreClass.getListClassSpecials(2).remove("Rage");
			coreClass.getListClassSpecials(6).remove("Uncanny Dodge");
			coreClass.getListClassSpecials(18).remove("Greater Rage");
			coreClass.getListSpecialTriggers(10).remove("Rage Power");
			// Runs before the choice key and its option map are removed, while both are still
			// registered.
			mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Rage Power", "Core Class", 10, true);
			coreClass.getListClassSpecialChoices(10).remove("VMC Rage Power");
			coreClass.gethashMapHashMapSpecialChoiceItems().remove("VMC Rage Power");
		}
	}
}
