package com.belsatro.pathbuilder.classSpecials;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.DexToDamageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Require and auto award methods for unchained rogue talents, plus a few unchained vigilante
 * talents. className must be set through setClassName first, because every lookup and award is
 * keyed by it.
 */
public class UnchainedRogueTalentMethods implements InterfaceClassSpecials {
	private String className;

	/**
	 * Get require method for unchained rogue's uncanny dodge
	 * returns true if rogue has selected an alarm sense or underfoot
	 * trickster talent
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : True if rogue has alarm sense or underfoot trickster
	 */
	public boolean uncannyDodge(MainActivity mainActivity, int detailStartArrayPos) {
		// Requirements are checked at this class's level position, not at the raw view position.
		int classLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(detailStartArrayPos,
				className);

		SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
		return specialsReport.hasSpecialByLevel("Alarm Sense", classLevelArrayPos)
				|| specialsReport.hasSpecialByLevel("Underfoot Trickster", classLevelArrayPos);
	}

	/**
	 * Get require method for unchained rogue's improved uncanny dodge
	 * returns true if rogue has selected a uncanny dodge and
	 * alarm sense or underfoot trickster talent
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : True if rogue has uncanny dodge and alarm sense or underfoot trickster
	 */
	public boolean improvedUncannyDodge(MainActivity mainActivity, int detailStartArrayPos) {
		int classLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(detailStartArrayPos,
				className);

		SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
		// Needs Uncanny Dodge, and also either Alarm Sense or Underfoot Trickster. If Uncanny
		// Dodge is missing, the other two are never checked.
		return specialsReport.hasSpecialByLevel("Uncanny Dodge", classLevelArrayPos) && (specialsReport.hasSpecialByLevel("Alarm Sense",
				classLevelArrayPos) || specialsReport.hasSpecialByLevel("Underfoot Trickster", classLevelArrayPos));
	}

	/**
	 * Get require method for unchained rogue's graceful athlete
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : True if the total of ability 1 is more then its base
	 */
	public boolean gracefulAthlete(MainActivity mainActivity, int detailStartArrayPos) {
		// Always evaluated at report position 0 with the false flag, whatever detailStartArrayPos
		// is. It passes only if the total of ability 1 is strictly above its base, so an equal
		// value gives false.
		int baseStat = mainActivity.getCharacterManager().getStatBase(1);
		int levelStat = new AbilityScoreReport(mainActivity.getDataControl(), 0, false).getAbilityTotal(1);

		return levelStat > baseStat;
	}

	/**
	 * Get require method for unchained rogue's major magic and wondrous
	 * item talents
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : True if character has 11 intelligence or more
	 */
	public boolean majorMagic(MainActivity mainActivity, int detailStartArrayPos) {
		int classLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(detailStartArrayPos,
				className);
		// Total of ability 3 at this class level. The test > 10 means 11 or more passes.
		int intTotal = new AbilityScoreReport(mainActivity.getDataControl(), classLevelArrayPos, true)
				.getAbilityTotal(3);

		return intTotal > 10;
	}

	/**
	 * Get require method for unchained rogue's minor magic and wondrous
	 * item talents
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : True if character has 10 intelligence or more
	 */
	public boolean minorMagic(MainActivity mainActivity, int detailStartArrayPos) {
		int classLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(detailStartArrayPos,
				className);
		int intTotal = new AbilityScoreReport(mainActivity.getDataControl(), classLevelArrayPos, true)
				.getAbilityTotal(3);

		// The test > 9 means 10 or more passes.
		return intTotal > 9;
	}

	/**
	 * Get require method for unchained rogue's level 11 talents
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : True if character has 11 intelligence or more
	 */
	public boolean int11(MainActivity mainActivity, int detailStartArrayPos) {
		int classLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(detailStartArrayPos,
				className);
		// Same check as majorMagic: 11 or more passes.
		int intTotal = new AbilityScoreReport(mainActivity.getDataControl(), classLevelArrayPos, true)
				.getAbilityTotal(3);

		return intTotal > 10;
	}

	/**
	 * Get require method for unchained rogue's level 12 talents
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : True if character has 12 intelligence or more
	 */
	public boolean int12(MainActivity mainActivity, int detailStartArrayPos) {
		int classLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(detailStartArrayPos,
				className);
		// 12 or more passes.
		int intTotal = new AbilityScoreReport(mainActivity.getDataControl(), classLevelArrayPos, true)
				.getAbilityTotal(3);

		return intTotal > 11;
	}

	/**
	 * Get require method for unchained rogue's level 13+ talents
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : True if character has 13 intelligence or more
	 */
	public boolean int13(MainActivity mainActivity, int detailStartArrayPos) {
		int classLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(detailStartArrayPos,
				className);
		// 13 or more passes.
		int intTotal = new AbilityScoreReport(mainActivity.getDataControl(), classLevelArrayPos, true)
				.getAbilityTotal(3);

		return intTotal > 12;
	}

	/**
	 * Auto award method for unchained rogue's graceful athlete,
	 * adds free feat graceful athlete when graceful athlete chosen
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void gracefulAthlete(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// The same call grants Graceful Athlete as a free feat when reAdd is true and removes it
		// when false. The feat names in the free feat methods below follow the same add and remove
		// rule.
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Graceful Athlete");
	}

	/**
	 * Auto award method for unchained rogue's favored terrain,
	 * get choice of favored terrain when selecting unchained talent.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void favoredTerrain(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// pick ranger favored terrain
		mainActivity.getClassSpecialManager().addSpecialChoice(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName + " favored terrain",
				mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"), "Select Terrain",
				hasMultiple, specialName);
	}

	/**
	 * Auto award method for unchained rogue's underhanded trick,
	 * adds free feat Improved Dirty Trick when underhanded trick chosen
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void underhandedTrick(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Improved Dirty Trick");
	}

	/**
	 * Auto award method for unchained rogue's card sharp, adds free
	 * feat deadly dealer when card sharp chosen
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void cardSharp(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Deadly Dealer");
	}

	/**
	 * Auto award method for unchained rogue's dampen presence,
	 * adds free feat dampen presence when dampen presence chosen
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void dampenPresence(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Dampen Presence");
	}

	/**
	 * Auto award method for unchained rogue's superior sniper,
	 * adds free feat expert sniper when superior sniper chosen
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void superiorSniper(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Expert Sniper");
	}

	/**
	 * Auto award method for unchained rogue's bomber's discovery,
	 * award alchemist bomb discoveries as a list of choices.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void bombersDiscovery(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// Builds a new map holding only the discoveries whose key contains "Bomb". The match is
		// case-sensitive. If nothing matches, the choice is offered with an empty map.
		HashMap<String, ClassSpecialChoiceInformation> hashMapBombDiscoveries = new HashMap<String, ClassSpecialChoiceInformation>();

		for (String key : mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").keySet()) {
			if (key.contains("Bomb")) {
				hashMapBombDiscoveries.put(key,
						mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get(key));
			}
		}

		// Let user pick which bomb discovery
		mainActivity.getClassSpecialManager().addSpecialChoice(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName + "bomb choice", hashMapBombDiscoveries, "Select Discovery", hasMultiple, specialName);
	}

	/**
	 * Auto award method for unchained rogue's blinding strike,
	 * award free "blinding critical" feat
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void blindingStrike(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// Add blinding critical free feat
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Blinding Critical");
	}

	/**
	 * Auto award method for unchained rogue's combat trick, when a character
	 * levels up and gains the combat trick feature: awards a bonus feat.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void combatTrick(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// Logs a warning on every call. The award name is always "Combat Trick", not specialName,
		// so every call shares one bonus feat slot name. The feat comes from category list 0.
		Log.w(Constants.TAG, "combat trick called");
		mainActivity.getClassSpecialManager().addBonusFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Combat Trick", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
	}

	/**
	 * Auto award method for unchained rogue's combat swipe, adds free
	 * feat improved steal when a special is selected.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void combatSwipe(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// add free feats
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Improved Steal");
	}

	/**
	 * Auto award method for unchained rogue's weaponTraining.
	 * Gives free feats of weapon focus if rogue has weapon training special
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void weaponTraining(String specialName, final MainActivity mainActivity, final int detailStartArrayPos,
			boolean reAdd, int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// Final so the selector callback below can use it. It is null if className is not in the
		// map.
		final ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);

		// clear auto awarded feats if any exists
		mainActivity.getFeatsManager().deactivateFreeClassFeats(0);

		// Free class feats at 0 were just deactivated. Each path turns them back on with
		// addFreeClassFeats(0); on the selector path this happens only when the callback runs, so
		// until a weapon is picked they stay deactivated.
		if (reAdd) {
			if (hasMultiple) {
				// Runs after the user picks a weapon. The chosen weapon is stored under the single
				// key "Weapon Focus" for this class, so a later pick replaces the earlier weapon.
				InterfaceWeaponSelector interfaceWeaponFocus = new InterfaceWeaponSelector() {
					@Override
					public void setWeaponFocus(String weaponName, String weaponGroupName) {
						// add free class feat
						classOutline.getClassFreeFeats(detailStartArrayPos).add("Weapon Focus");
						mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className)
								.put("Weapon Focus", weaponName);
						mainActivity.getFeatsManager().addFreeClassFeats(0);
					}

				};
				// The selector is given fixedDetailStartArrayPos, while the callback adds the feat
				// at detailStartArrayPos.
				mainActivity.getWeaponSelector().getWeaponFocus(interfaceWeaponFocus, false, className,
						fixedDetailStartArrayPos, false);
			} else {
				// No weapon is chosen on this path, so no weapon name is recorded for the feat.
				classOutline.getClassFreeFeats(detailStartArrayPos).add("Weapon Focus");
				mainActivity.getFeatsManager().addFreeClassFeats(0);
			}
		} else {
			// Removes both the feat and its stored weapon, then turns the free class feats back
			// on.
			classOutline.getClassFreeFeats(detailStartArrayPos).remove("Weapon Focus");
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Focus");
			mainActivity.getFeatsManager().addFreeClassFeats(0);
		}
	}

	/**
	 * Auto award method for unchained rogue's Rogue Talent Feat.
	 * Adds a free feat that can be selected when rogue selects a rogue talent that gives free feats.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void feat(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// The award name is always "Rogue Talent Feat", and null is passed as the allowed feat
		// list.
		mainActivity.getClassSpecialManager().addBonusFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Rogue Talent Feat", null);
	}

	/**
	 * Auto award method for unchained rogue's finesse weapon,
	 * lets user pick a finessable weapon that gains dex to damage
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have multiple answers
	 */
	public void finesseWeapon(final String specialName, final MainActivity mainActivity, final int detailStartArrayPos,
			boolean reAdd, final int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// The name is built from the fixed position plus one. For example,
		// fixedDetailStartArrayPos 4 gives "Rogue Unchained Finesse Weapon (level: 5)". Add and
		// remove must see the same position, since this name is the map key, and only one item
		// exists per name.
		final String featureName = "Rogue Unchained Finesse Weapon (level: " + Integer.toString(fixedDetailStartArrayPos + 1)
				+ ")";

		// When hasMultiple is false, nothing is added or removed.
		if (hasMultiple) {
			if (reAdd) {
				InterfaceWeaponSelector interfaceFinessableWeapons = new InterfaceWeaponSelector() {
					@Override
					public void setWeaponFocus(String weaponName, String proficiencyGroup) {
						// The weapon choice is stored and the specials refreshed before the dex to
						// damage item is made. The item lists only the chosen weapon as eligible.
						mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weaponName);
						mainActivity.getSpecialManager().setSpecials();

						DexToDamageItem item = new DexToDamageItem(className, featureName, detailStartArrayPos);
						item.getListEligibleWeapons().add(weaponName);

						mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().put(featureName, item);

					}

				};
				mainActivity.getWeaponSelector().getFinessableWeapon(interfaceFinessableWeapons, className,
						fixedDetailStartArrayPos);
			} else {
				// Removal uses the same two keys that the callback wrote.
				mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(specialName);
				mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().remove(featureName);
			}
		}
	}

	/**
	 * Auto award method for unchained rogue's Surprise Follow-Through.
	 * adds Surprise Follow-Through feat to character.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void surpriseFollowThrough(String specialName, MainActivity mainActivity, int detailStartArrayPos,
			boolean reAdd, int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// The list holds a single entry, so this bonus feat can only be Surprise Follow-Through.
		// It is filed under the fixed name "Skulking Slayer Feat 1".
		List<String> allowedFeats = new ArrayList<String>();
		allowedFeats.add("Surprise Follow-Through");
		mainActivity.getClassSpecialManager().addBonusFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Skulking Slayer Feat 1", allowedFeats);
	}

	/**
	 * Auto award method for unchained rogue's Improved Surprise Follow-Through.
	 * adds Improved Surprise Follow-Through feat to character.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void surpriseFollowThroughImproved(String specialName, MainActivity mainActivity, int detailStartArrayPos,
			boolean reAdd, int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// Only Improved Surprise Follow-Through is allowed, filed under "Skulking Slayer Feat 2",
		// so it stays separate from the first award.
		List<String> allowedFeats = new ArrayList<String>();
		allowedFeats.add("Improved Surprise Follow-Through");
		mainActivity.getClassSpecialManager().addBonusFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Skulking Slayer Feat 2", allowedFeats);
	}

	/**
	 * Auto award method for unchained vigilante's Claimed Turf.
	 * Allows user to pick a social talent extra.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void claimedTurf(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// add claimed turf
		mainActivity.getClassSpecialManager().addSpecialChoice(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName + "Vigilante Social Talent",
				mainActivity.getSpecialManager().getClassSpecials("Vigilante Social Talents"), "Select Social Talent",
				hasMultiple, specialName);
	}

	/**
	 * Auto award method for unchained vigilante's Thrill of the Chase.
	 * Gives free feat "Run".
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void thrillOfTheChase(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Run");
	}

	/**
	 * Auto award method for unchained vigilante's Stalker Talent.
	 * Allows user to pick an additional vigilante talent.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void stalkerTalent(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// The choice key is specialName followed directly by "Vigilante Talent". Removal has to
		// rebuild the same key.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName + "Vigilante Talent",
				mainActivity.getSpecialManager().getClassSpecials("Vigilante Talents"), "Select Vigilante Talent",
				hasMultiple, specialName);
	}

	/**
	 * Auto award method for unchained vigilante's Unbalancing Trick.
	 * Allows user to take improved trip as a free feat.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void unbalancingTrick(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Improved Trip");
	}

	/**
	 * Auto award method for unchained rogue's cuttingEdge.
	 * Gives two selectable edges
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void cuttingEdge(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// find all unique skills, ignore sub skills
		List<String> listUniqueSkills = new ArrayList<String>();

		// Strips a " (a)" or " (b)" suffix, and then a " (c)" suffix, so that the lettered
		// variants of a skill collapse into one bare name. For example, "Name (b)" becomes "Name".
		for (String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
			if (skillName.contains("(a)")) {
				skillName = skillName.replace(" (a)", "");
			} else if (skillName.contains("(b)")) {
				skillName = skillName.replace(" (b)", "");
			}
			if (skillName.contains("(c)")) {
				skillName = skillName.replace(" (c)", "");
			}

			// Keeps each bare skill name only once, however many lettered variants it had.
			if (!listUniqueSkills.contains(skillName)) {
				listUniqueSkills.add(skillName);
			}
		}

		// sort list
		Collections.sort(listUniqueSkills);

		// add skill names to hash map
		HashMap<String, ClassSpecialChoiceInformation> hashMapCuttingEdge = new HashMap<String, ClassSpecialChoiceInformation>();

		for (String skillName : listUniqueSkills) {
			ClassSpecialChoiceInformation information = new ClassSpecialChoiceInformation();
			information.setDescription(
					"At 5th level, a rogue has mastered a single skill beyond that skill's normal boundaries, gaining results that others can only dream about. She gains the skill unlock powers for that skill as appropriate for her number of ranks in that skill.");
			information.setSource("PU");
			information.setRef(
					"http://paizo.com/pathfinderRPG/prd/unchained/classes/rogue.html#rogue's-edge");
			information.setItemGroup("Rogue Talents");
			information.adjustTimesSelectable(99);

			// Options are keyed "Edge: " plus the skill name, and every option shares the same
			// description, source and reference.
			hashMapCuttingEdge.put("Edge: " + skillName, information);
		}

		// Both choice names include detailStartArrayPos, so each position gets its own pair. For
		// example, specialName "Talent" at position 4 gives "Talent4edge 1" and "Talent4edge 2".
		// Removal needs the same position.
		String specialName1 = specialName + detailStartArrayPos + "edge 1";
		String specialName2 = specialName + detailStartArrayPos + "edge 2";

		// add cutting edge
		mainActivity.getClassSpecialManager().addSpecialChoice(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName1, hashMapCuttingEdge, "Select Edge Skill", hasMultiple, specialName);

		// The second edge is offered from the same option map and under the same parent
		// specialName as the first.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName2, hashMapCuttingEdge, "Select Edge Skill", hasMultiple, specialName);
	}

	/**
	 * Must be called before the other methods, since className keys every lookup and award.
	 */
	@Override
	public void setClassName(String className) {
		this.className = className;
	}
}
