/*
 * Grants or withdraws the gunslinger variant multiclass features on the "Core Class", pairing
 * specials at levels 2, 6, 10, 14 and 18 with free feats at levels 2, 6 and 10. It uses only
 * per-level lists and one extra-information map, with no common values or choices.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;

public class VMCGunslinger implements VMCInterface {
	@Override
	public void activateVMC(MainActivity mainActivity, boolean active) {

		CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

		if (active) {
			coreClass.getListClassSpecials(2).add("Firearm Proficiency");
			// The exotic proficiency free feat is narrowed to "Firearms" through the character
			// manager's extra-information map for the "Core Class", keyed by the feat name.
			coreClass.getClassFreeFeats(2).add("Weapon Proficiency, Exotic");
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation("Core Class").put("Weapon Proficiency, Exotic", "Firearms");
			
			coreClass.getListClassSpecials(6).add("Gunsmith");
			coreClass.getClassFreeFeats(6).add("Gunsmithing");

			coreClass.getListClassSpecials(10).add("Deed");
			coreClass.getClassFreeFeats(10).add("Amateur Gunslinger");

			coreClass.getListClassSpecials(14).add("Improved Deed");

			coreClass.getListClassSpecials(18).add("Greater Deed");
		} else {
			coreClass.getListClassSpecials(2).remove("Firearm Proficiency");
			coreClass.getClassFreeFeats(2).remove("Weapon Proficiency, Exotic");
			// The extra information is removed by the same feat name, alongside the free feat
			// itself.
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation("Core Class").remove("Weapon Proficiency, Exotic");

			coreClass.getListClassSpecials(6).remove("Gunsmith");
			coreClass.getClassFreeFeats(6).remove("Gunsmithing");

			coreClass.getListClassSpecials(10).remove("Deed");
			coreClass.getClassFreeFeats(10).remove("Amateur Gunslinger");

			coreClass.getListClassSpecials(14).remove("Improved Deed");

			coreClass.getListClassSpecials(18).remove("Greater Deed");
		}



	}
}
