package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;

/**
 * Auto award methods for unchained monk ki powers. className comes from setClassName and selects
 * the class in every call.
 */
public class UnchainedMonkKiPowerMethods implements InterfaceClassSpecials {
	private String className;

	/**
	 * Auto award method for unchained monk ki power, adds a choice of
	 * "qinggong power".
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void qinggongPower(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// The choice key is specialName followed by "qinggong Power" with no space between them. A
		// removal with reAdd false has to build exactly the same key.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName + "qinggong Power",
				mainActivity.getSpecialManager().getClassSpecials("Qinggong Powers"), "Select Qinggong Power",
				hasMultiple, specialName);

	}

	/**
	 * Auto award method for unchained monk ki power "geniesBlade"
	 * gives scimitar, falchion, and kukri.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void geniesBlade(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// Looked up by className. If the class is not in the map this is null, and the calls below
		// throw.
		ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);

		if (reAdd) {
			// All three weapons go into the list returned for index 0, and the removal branch
			// takes the same three out of that list.
			classOutline.getClassAwardedWeaponProficiencies(0).add("Scimitar");
			classOutline.getClassAwardedWeaponProficiencies(0).add("Falchion");
			classOutline.getClassAwardedWeaponProficiencies(0).add("Kukri");
		} else {
			classOutline.getClassAwardedWeaponProficiencies(0).remove("Scimitar");
			classOutline.getClassAwardedWeaponProficiencies(0).remove("Falchion");
			classOutline.getClassAwardedWeaponProficiencies(0).remove("Kukri");
		}
	}

	/**
	 * Auto award method for unchained monk ki power "masterOfRiddles"
	 * gives bluff as a class skill.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void masterOfRiddles(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// The same call adds Bluff as a class skill when reAdd is true and takes it away when
		// false.
		mainActivity.getClassSpecialManager().addClassSkills(className, reAdd, new String[] { Skills.BLUFF }, detailStartArrayPos);
	}
	@Override
	public void setClassName(String className) {
		this.className = className;
	}
}
