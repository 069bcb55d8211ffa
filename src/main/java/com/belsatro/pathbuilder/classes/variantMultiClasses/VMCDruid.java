/*
 * Grants or withdraws the druid variant multiclass features on the "Core Class": specials at
 * levels 0 to 18, an animal companion trigger at level 6, and two effective druid level
 * adjustments stored in temp data. The pet buttons are refreshed through the GUI updater at the
 * end of both branches.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;

import java.util.ArrayList;

public class VMCDruid implements VMCInterface {
	@Override
	public void activateVMC(MainActivity mainActivity, boolean active) {

		CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

		if (active) {
			coreClass.getListClassSpecials(0).add("Code");
			coreClass.getListClassSpecials(2).add("Wild Empathy");
			coreClass.getListClassSpecials(10).add("Improved Companion");
			coreClass.getListClassSpecials(14).add("Wild Shape");
			coreClass.getListClassSpecials(18).add("Greater Wild Shape");
			// The trigger array slot for level 6 may still be null, so a list is created before
			// anything is added to it.
			if(coreClass.getAllTriggers()[6]==null){coreClass.getAllTriggers()[6] = new ArrayList<String>();}
			coreClass.getAllTriggers()[6].add("Animal Companion");
			// There are two adjustments: -4 from class level 7, and -7 from class level 11 under a
			// separate key, so both stay in the map together. Putting an item under a fixed key
			// replaces any earlier item with that key instead of adding a second one.
			EffectiveDruidIncreaseItem eDItem = new EffectiveDruidIncreaseItem("Core Class", -4);
			eDItem.setMinClassLevel(7);
			mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("VMCDruid", eDItem);
			EffectiveDruidIncreaseItem eDItem2 = new EffectiveDruidIncreaseItem("Core Class", -7);
			eDItem2.setMinClassLevel(11);
			mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("VMCDruid Improved", eDItem2);
		} else {
			coreClass.getListClassSpecials(0).remove("Code");
			coreClass.getListClassSpecials(2).remove("Wild Empathy");
			coreClass.getListClassSpecials(10).remove("Improved Companion");
			coreClass.getListClassSpecials(14).remove("Wild Shape");
			coreClass.getListClassSpecials(18).remove("Greater Wild Shape");
			coreClass.getAllTriggers()[6].remove("Animal Companion");
			// Both adjustment items are removed by the keys they were stored under.
			mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("VMCDruid");
			mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("VMCDruid Improved");
		}
		mainActivity.guiUpdater.setPetButtons(0);
	}
}
