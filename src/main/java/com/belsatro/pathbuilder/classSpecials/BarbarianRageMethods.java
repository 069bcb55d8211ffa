package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Require and auto award methods for the standard barbarian rage powers ("Barbarian Rage Powers").
 * The same list is offered to Barbarian, Skald, Bloodrager, Slayer and others, so className is set
 * through setClassName before every call and is used by every level lookup and award here.
 */
public class BarbarianRageMethods implements InterfaceClassSpecials {
	private String className;

	/**
	 * Require method for the totem rage powers: false once a lesser totem (or a totem that opens a
	 * line) of another line has been chosen.
	 */
	public boolean noTotemGroup(MainActivity mainActivity, int detailStartArrayPos) {
		List<String> listSpecials = Arrays.asList("Beast Totem, Lesser", "Chaos Totem, Lesser", "Celestial Totem, Lesser",
				"Fiend Totem, Lesser", "Spirit Totem, Lesser", "Dragon Totem", "Hive Totem", "World Serpent Totem");

		for (String value : mainActivity.getCharacterManager().getHashMapSpecialChoices().values()) {
			if (listSpecials.contains(value)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Require method for "Night Vision": the character must already have low-light vision at this
	 * class level.
	 */
	public boolean nightVision(MainActivity mainActivity, int detailStartArrayPos) {
		int classLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(detailStartArrayPos,
				className);
		return new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Low-Light Vision", classLevelArrayPos);
	}

	/**
	 * Auto award method for "Low-Light Vision": lists the sense as a special.
	 */
	public void lowLightVision(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addSpecial(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Low-Light Vision", "http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/baseClasses/barbarian.html#rage-powers");
	}

	/**
	 * Auto award method for "Night Vision": lists darkvision as a special.
	 */
	public void nightVision(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addSpecial(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Darkvision", "http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/baseClasses/barbarian.html#rage-powers");
	}

	/**
	 * Auto award method for "Scent": lists scent as a special.
	 */
	public void scent(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addSpecial(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Scent", "http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/baseClasses/barbarian.html#rage-powers");
	}

	/**
	 * Auto award method for "Swift Foot": +5 feet of speed. The key holds specialName, so each of
	 * the (up to three) selections keeps its own entry and the bonuses stack.
	 */
	public void swiftFoot(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		if (reAdd) {
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Swift Foot " + specialName,
					new SpeedIncreaseItem(className, detailStartArrayPos, 5, null));
		} else {
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Swift Foot " + specialName);
		}
	}

	/**
	 * Auto award method for "Disruptive" (offered to the witch killer slayer from this list): the
	 * feat of that name as a free feat.
	 */
	public void disruptive(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Disruptive");
	}

	/**
	 * Auto award method for "Spellbreaker": the feat of that name as a free feat.
	 */
	public void spellbreaker(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Spellbreaker");
	}

	/**
	 * Auto award method for "Pack Hunter Teamwork Feat": a teamwork feat (feat category 3) as a
	 * bonus feat choice.
	 */
	public void packHunterTeamworkFeat(String specialName, MainActivity mainActivity, int detailStartArrayPos,
			boolean reAdd, int fixedDetailStartArrayPos, final boolean hasMultiple) {
		mainActivity.getClassSpecialManager().addBonusFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
	}

	/**
	 * Auto award method for the skald's "Battle Scion Feat" (Skald.battleScion puts it in this
	 * list): a combat feat (category 0) or teamwork feat (category 3) in place of a rage power.
	 */
	public void battleScionFeat(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		ArrayList<String> listFeats = new ArrayList<>();
		listFeats.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
		listFeats.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
		mainActivity.getClassSpecialManager().addBonusFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName, listFeats);
	}

	/**
	 * Must be called before the other methods, since they all pass className on.
	 */
	@Override
	public void setClassName(String className) {
		this.className = className;
	}
}
