/*
 * Grants or withdraws the cavalier variant multiclass features on the "Core Class": an order
 * choice at level 0, challenge and tactician specials, and a level-10 bonus feat slot drawn from
 * the teamwork feat category. The feats manager's bonus feat fragments are refreshed after either
 * branch, once the bonus feat map has changed.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;

public class VMCCavalier implements VMCInterface {
	@Override
	public void activateVMC(MainActivity mainActivity, boolean active) {

		CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

		if (active) {
			coreClass.getListClassSpecialChoices(0).put("VMC Cavalier Order", null);
			coreClass.gethashMapHashMapSpecialChoiceItems().put("VMC Cavalier Order", mainActivity.getSpecialManager().getClassSpecials("Cavalier Orders"));
			coreClass.getListClassSpecials(2).add("Challenge");
			coreClass.getListClassSpecials(10).add("Tactician");
			// The "VMC Tactician" bonus feat entry offers the feat loader's teamwork category
			// list.
			coreClass.getHashMapBonusFeats(10).put("VMC Tactician", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
			coreClass.getListClassSpecials(18).add("Greater Tactician");
		} else {
			// Any selected order is deactivated first, while the choice slot and its option map
			// under "VMC Cavalier Order" still exist.
			mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Cavalier Order", "Core Class", 0, true);
			coreClass.getListClassSpecialChoices(0).remove("VMC Cavalier Order");
			coreClass.gethashMapHashMapSpecialChoiceItems().remove("VMC Cavalier Order");
			coreClass.getListClassSpecials(2).remove("Challenge");
			coreClass.getListClassSpecials(10).remove("Tactician");
			coreClass.getHashMapBonusFeats(10).remove("VMC Tactician");
			coreClass.getListClassSpecials(18).remove("Greater Tactician");
		}
		mainActivity.getFeatsManager().setBonusFeatFrags();
	}
}
