/*
 * Switches the core class between its normal bonus feat slots and variant multiclassing. Turning
 * it on clears and removes the core feat slots at levels 2, 6, 10, 14 and 18, then activates the
 * chosen VMC option; turning it off puts those slots back empty and deactivates the option named
 * by the character's stored VMC choice. That stored choice must still name the same option when
 * turning off, or a different option is deactivated.
 */
package com.belsatro.pathbuilder.actions;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.classes.variantMultiClasses.VMCMap;

public class ActionVMC {

	// Toggles variant multiclassing on the core class

	private MainActivity mainActivity;

	public ActionVMC(MainActivity mainActivity) {

		this.mainActivity = mainActivity;
	}

	public void toggleVMC(boolean activate) {

		// The cast expects the Core Class entry to be a CoreClass; loadCharacter instantiates Core
		// Class before it calls toggleVMC(true).
		CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses()
				.get("Core Class");

		if (activate) {

			// Core Feat Removal
			mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 2, "Core Feat 2");
			coreClass.getHashMapBonusFeats(2).remove("Core Feat 2");

			mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 6, "Core Feat 4");
			coreClass.getHashMapBonusFeats(6).remove("Core Feat 4");

			mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 10, "Core Feat 6");
			coreClass.getHashMapBonusFeats(10).remove("Core Feat 6");

			mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 14, "Core Feat 8");
			coreClass.getHashMapBonusFeats(14).remove("Core Feat 8");

			mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 18, "Core Feat 10");
			coreClass.getHashMapBonusFeats(18).remove("Core Feat 10");

			// The option is looked up in a new VMCMap by the character's stored VMC choice and
			// activated on top of the reduced feat slots.
			new VMCMap().hashMapVMC.get(mainActivity.getCharacterManager().getVMC()).activateVMC(mainActivity, true);

		} else {

			// Restore Core Feat Slots
			coreClass.getHashMapBonusFeats(2).put("Core Feat 2", null);
			coreClass.getHashMapBonusFeats(6).put("Core Feat 4", null);
			coreClass.getHashMapBonusFeats(10).put("Core Feat 6", null);
			coreClass.getHashMapBonusFeats(14).put("Core Feat 8", null);
			coreClass.getHashMapBonusFeats(18).put("Core Feat 10", null);

			new VMCMap().hashMapVMC.get(mainActivity.getCharacterManager().getVMC()).activateVMC(mainActivity, false);
		}
	}
}
