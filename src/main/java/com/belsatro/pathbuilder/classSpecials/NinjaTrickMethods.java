/*
 * Turns the ninja's trick choices into changes on the character, for this class name. Each handler
 * takes the same arguments: `add` true grants the effect and false takes it back, and the position
 * arguments locate the class level and the matching character level. Most handlers pass to the
 * class special manager, which grants a fixed free feat, opens a bonus feat dropdown, or offers a
 * filtered map of special choices. Weapon training edits the class outline's free feat list
 * directly. `setClassName` must be called first, because every handler keys its lookups on
 * `className`.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A ninja trick maps to a method of the same shape, so any new handler must keep this signature.
 */
public class NinjaTrickMethods implements InterfaceClassSpecials {
	/**
	 * Stays null until `setClassName` runs; every call that is keyed by class reads this field.
	 */
	private String className;
	/**
	 * Whether the character has Improved Unarmed Strike at the character
	 * level matching the given class level.
	 */
	public boolean unarmedCombatMastery(MainActivity mainActivity,
			int classLevelArrayPos) {
		// The character manager converts the position within this class into the character-level
		// position, so the feat check looks at the right point in the level history.
		int characterLevelArrayPosAtClassLevel = mainActivity
				.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
						classLevelArrayPos, className);
		// Builds a fresh report from the shared data control on each call; it holds no state
		// between calls.
		FeatReport featReport = new FeatReport(mainActivity.getDataControl());
		// The result is just this lookup: true only if Improved Unarmed Strike is held by that
		// character level.
		if (featReport.hasFeatByLevel(characterLevelArrayPosAtClassLevel, null,
				"Improved Unarmed Strike")) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Adds the Bonus Feat dropdown;
	 */
	public void combatTrick(String featName, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// The feat loader's category list for `FEATLIST_COMAT` becomes the set of choices shown in
		// the dropdown.
		ArrayList<String> listFeats = mainActivity.getDataControl()
				.getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT);

		// The label is fixed as "Combat Trick" whatever `featName` is, unlike `styleMaster`, which
		// uses `featName` as its label.
		mainActivity.getClassSpecialManager().addBonusFeat(className, add,
				classLevelArrayPos, characterLevelArrayPos, "Combat Trick",
				listFeats);
	}

	public void deflectArrows(String featName, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// Add the free feat.
		mainActivity.getClassSpecialManager().addFreeFeat(className, add,
				classLevelArrayPos, characterLevelArrayPos, "Deflect Arrows");
	}

	/**
	 * Blood Debt grants In Harm's Way as a free feat; the same feat is also granted by
	 * `kamiWarden`.
	 */
	public void bloodDebt(String featName, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// Add the free feat.
		mainActivity.getClassSpecialManager().addFreeFeat(className, add,
				classLevelArrayPos, characterLevelArrayPos, "In Harm's Way");
	}

	public void snatchArrows(String featName, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// Add the free feat.
		mainActivity.getClassSpecialManager().addFreeFeat(className, add,
				classLevelArrayPos, characterLevelArrayPos, "Snatch Arrows");
	}

	/**
	 * This trick limits the bonus feat to the style category.
	 */
	public void styleMaster(String featName, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// Add the bonus feat dropdown.
		ArrayList<String> listFeats = mainActivity.getDataControl()
				.getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE);

		// `featName` doubles as the label here, so each style master slot is keyed by its own
		// trick name.
		mainActivity.getClassSpecialManager().addBonusFeat(className, add,
				classLevelArrayPos, characterLevelArrayPos, featName, listFeats);
	}

	public void unarmedCombatTraining(String featName,
			MainActivity mainActivity, int classLevelArrayPos, boolean add,
			int characterLevelArrayPos, boolean isFree) {
		// Add the free feat.
		mainActivity.getClassSpecialManager().addFreeFeat(className, add,
				classLevelArrayPos, characterLevelArrayPos,
				"Improved Unarmed Strike");
	}

	public void rogueTalent(String featName, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// Offer the rogue talents that aren't ninja tricks.
		HashMap<String, ClassSpecialChoiceInformation> hashMapTemp = new HashMap<String, ClassSpecialChoiceInformation>();
		// The prefix gives each slot its own key; for example, a `featName` of "X" produces "Rogue
		// Talent X".
		String featNameTemp = "Rogue Talent " + featName;
		Iterator<String> i = mainActivity.getSpecialManager()
				.getClassSpecials("Rogue Talents").keySet().iterator();
		// Keeps every rogue talent whose id is not also a ninja trick, so the same ability is not
		// offered twice under two lists.
		while (i.hasNext()) {
			String specialId = i.next();
			if (!mainActivity.getSpecialManager()
					.getClassSpecials("Ninja Tricks")
					.containsKey(specialId)) {
				hashMapTemp
						.put(specialId,
								mainActivity
										.getSpecialManager()
										.getClassSpecials("Rogue Talents")
										.get(specialId));
			}
		}
		// The filtered map is the full set of options; `featName` is also passed on its own after
		// the prompt text.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, add,
				classLevelArrayPos, characterLevelArrayPos, featNameTemp,
				hashMapTemp, "Select Rogue Talent", isFree, featName);
	}

	public void weaponTraining(String featName, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// The class outline's free feat list at `classLevelArrayPos` is edited in place below.
		ClassOutline classOutline = mainActivity.getDataControl().tempData
				.getHashMapClasses().get(className);
		// Free class feats are deactivated before the list changes, and each branch re-applies
		// them with `addFreeClassFeats(0)`. In the free branch that re-apply happens only inside
		// the callback, after a weapon is chosen.
		mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
		if (add) {
			if (isFree) {
				// The callback runs once the weapon selector returns a choice. It then adds Weapon
				// Focus and stores the chosen weapon under the "Weapon Focus" key for this class.
				InterfaceWeaponSelector temp = new InterfaceWeaponSelector() {

					@Override
					public void setWeaponFocus(String featExtraInformation,
							String listFeats) {
						classOutline.getClassFreeFeats(classLevelArrayPos).add(
								"Weapon Focus");
						mainActivity
								.getCharacterManager()
								.getHashMapFreeFeatExtraInformation(className)
								.put("Weapon Focus", featExtraInformation);
						mainActivity.getFeatsManager().addFreeClassFeats(0);
					}

				};
				mainActivity.getWeaponSelector().getWeaponFocus(temp, false,
						className, characterLevelArrayPos, false);
			} else {
				// If the trick is not free, Weapon Focus is added without a weapon choice, and no
				// extra information is stored.
				classOutline.getClassFreeFeats(classLevelArrayPos).add(
						"Weapon Focus");
				mainActivity.getFeatsManager().addFreeClassFeats(0);
			}
		} else {
			// Removal undoes both parts: the list entry and the stored weapon information.
			classOutline.getClassFreeFeats(classLevelArrayPos).remove(
					"Weapon Focus");
			mainActivity.getCharacterManager()
					.getHashMapFreeFeatExtraInformation(className)
					.remove("Weapon Focus");
			mainActivity.getFeatsManager().addFreeClassFeats(0);
		}
	}

	public void advancedTalents(String featName, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// Offer the advanced rogue talents that aren't ninja master tricks.
		HashMap<String, ClassSpecialChoiceInformation> hashMapTemp = new HashMap<String, ClassSpecialChoiceInformation>();
		// The prefix keeps advanced talent slots apart from the plain rogue talent keys.
		String featNameTemp = "Advaned Rogue Talent " + featName;
		Iterator<String> i = mainActivity.getSpecialManager()
				.getClassSpecials("Rogue Advanced Talents").keySet().iterator();
		while (i.hasNext()) {
			String specialId = i.next();
			// Ninja master tricks are excluded from the advanced talents offered, in the same way
			// ninja tricks are excluded from plain talents.
			if (!mainActivity.getSpecialManager()
					.getClassSpecials("Ninja Master Tricks")
					.containsKey(specialId)) {
				hashMapTemp
						.put(specialId,
								mainActivity
										.getSpecialManager()
										.getClassSpecials(
												"Rogue Advanced Talents").get(
												specialId));
			}
		}
		mainActivity.getClassSpecialManager().addSpecialChoice(className, add,
				classLevelArrayPos, characterLevelArrayPos, featNameTemp,
				hashMapTemp, "Select Advanced Talent", isFree, featName);
	}

	/**
	 * Adds the Bonus Feat dropdown;
	 */
	public void feat(String featName, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// No feat list is passed here, unlike the combat and style dropdowns.
		mainActivity.getClassSpecialManager().addBonusFeat(className, add,
				classLevelArrayPos, characterLevelArrayPos,
				"Ninja Trick Feat", null);
	}

	/**
	 * Both free feats follow the same `add` flag, so removing the trick removes both.
	 */
	public void kamiWarden(String notUsed, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, add,
				classLevelArrayPos, characterLevelArrayPos, "Bodyguard");
		mainActivity.getClassSpecialManager().addFreeFeat(className, add,
				classLevelArrayPos, characterLevelArrayPos, "In Harm's Way");
	}

	/**
	 * Set the class name.
	 */
	@Override
	public void setClassName(String className) {
		// Must be called before any handler, since they all pass `className` to the managers.
		this.className = className;

	}

	public void spiritualCompanion(String featName, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// The free feat is granted first, and then the familiar award runs with the same `add` and
		// `isFree` values.
		mainActivity.getClassSpecialManager().addFreeFeat(className, add,
				classLevelArrayPos, characterLevelArrayPos,
				"Improved Familiar");
		ActionFamiliar.award(className, add, mainActivity, className,
				classLevelArrayPos, isFree, featName);

	}

}
