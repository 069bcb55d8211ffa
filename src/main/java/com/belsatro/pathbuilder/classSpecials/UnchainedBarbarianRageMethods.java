package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Require and auto award methods for unchained barbarian rage powers. className is set through
 * setClassName and is used by every level lookup and award here, so it has to be set before any
 * other method runs.
 */
public class UnchainedBarbarianRageMethods implements InterfaceClassSpecials {
	private String className;

	/**
	 * Get require method for unchained barbarian blood rage powers
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : returns false if unchained barbarian has lesser blood rage power
	 *         selected.
	 */
	public boolean noBloodRageGroup(MainActivity mainActivity, int detailStartArrayPos) {
		// The seven exact names that count as a lesser blood rage power for this check.
		List<String> listSpecials = Arrays.asList("Lesser Abyssal Blood", "Lesser Celestial Blood", "Lesser Draconic Blood",
				"Lesser Elemental Blood", "Lesser Fey Blood", "Lesser Infernal Blood", "Lesser Undead Blood");

		// Scans the chosen values, not the keys, so a lesser blood power counts whatever slot it
		// was picked in and at any level. The match is exact and case-sensitive, so a stored name
		// spelled differently is not caught. An empty choice map returns true.
		for (String key : mainActivity.getCharacterManager().getHashMapSpecialChoices().values()) {
			if (listSpecials.contains(key)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Get require method for unchained barbarian rage power "elemental rage"
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : returns true if unchained barbarian has elemental stance,
	 *         lesser elemental rage or lesser elemental blood.
	 */
	public boolean elementalRagePower(MainActivity mainActivity, int detailStartArrayPos) {
		SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
		// Converts the view position into this class's position in the character level array, so
		// the specials are checked at that class level.
		int classLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(detailStartArrayPos,
				className);

		// Any one of the three specials is enough. The checks stop at the first one found.
		return specialsReport.hasSpecialByLevel("Elemental Stance",
				classLevelArrayPos) || specialsReport.hasSpecialByLevel("Elemental Rage, Lesser",
				classLevelArrayPos) || specialsReport.hasSpecialByLevel("Elemental Blood, Lesser", classLevelArrayPos);
	}


	/**
	 * Get require method for unchained barbarian totem rage powers
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : returns false if unchained barbarian has lesser totem rage power
	 *         selected.
	 */
	public boolean noTotemGroup(MainActivity mainActivity, int detailStartArrayPos) {
		List<String> listSpecials = Arrays.asList("Beast Totem, Lesser", "Chaos Totem, Lesser", "Celestial Totem, Lesser",
				"Daemon Totem, Lesser", "Dragon Totem", "Fiend Totem, Lesser", "Hive Totem", "Spirit Totem, Lesser",
				"World Serpent Totem");

		// Same rule as the blood check: the first chosen value found in the list blocks the power,
		// and an empty map allows it.
		for (String key : mainActivity.getCharacterManager().getHashMapSpecialChoices().values()) {
			if (listSpecials.contains(key)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Get require method for unchained barbarian rage power "night vision"
	 * determines if character already has low-light vision.
	 *
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @return : returns true if unchained barbarian has low-light vision from a
	 *         rage power or a special.
	 */

	public boolean nightVision(MainActivity mainActivity, int detailStartArrayPos) {
		// Number of "Rage Power N" slots checked, floor((pos + 1) / 2). Position 0 gives 0 and
		// checks none, position 4 gives floor(5 / 2) = 2, and position 5 gives 3.
		int rageTotal = (int) Math.floor((detailStartArrayPos + 1) / (double) 2);

		if (rageTotal > 0) {
			for (int counter = 1; counter <= rageTotal; counter++) {
				String powerKey = "Rage Power " + Integer.toString(counter);
				// Slots not in the map are skipped. The value test is a substring match, so any
				// choice whose text contains "Low-Light Vision" counts.
				if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(powerKey)) {
					if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get(powerKey)
							.contains("Low-Light Vision")) {
						return true;
					}
				}
			}
		}

		// If no rage power gives low-light vision, fall back to whether the special exists at this
		// class level.
		int classLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(detailStartArrayPos,
				className);
		return new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Low-Light Vision", classLevelArrayPos);
	}

	/**
	 * Auto award method for unchained barbarian rage power "nightVision"
	 * awards darkvision as a special.
	 * 
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void nightVision(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// The award is always "Darkvision" whatever specialName is. reAdd decides whether it is
		// added or taken away.
		mainActivity.getClassSpecialManager().addSpecial(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				"Darkvision",
				"http://paizo.com/pathfinderRPG/prd/unchained/classes/barbarian.html#rage-powers");
	}

	/**
	 * Auto award method for Swift Foot Rage Power
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : MainActivity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : if this item is being removed
	 * @param fixedDetailStartArrayPos : start of automatically awarded items
	 * @param hasMultiple : if we should launch multiple dialog windows
	 */
	public void swiftFoot(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
						  int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// The key includes specialName, so each Swift Foot selection keeps its own entry with an
		// increase of 10. Removing one needs the same specialName, or the entry stays.
		if (reAdd) {
			// Swift Foot rage power
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Swift Foot " + specialName,
					new SpeedIncreaseItem("Core Class", fixedDetailStartArrayPos, 10, null));
		} else {
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Swift Foot " + specialName);
		}
	}

    /**
     * The key is the fixed text "Furious Barrage", so only one entry ever exists. Adding again
     * overwrites it, and a single removal clears it. While present, it records Rapid Shot as an
     * effective feat for this class at detailStartArrayPos.
     */
    public void furiousBarrage(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
							   int fixedDetailStartArrayPos, final boolean hasMultiple){
        if(reAdd) {
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Furious Barrage", new EffectiveFeat("Rapid Shot", className, detailStartArrayPos));
        }else{
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Furious Barrage");

        }
    }

	/**
	 * Auto award method for Hunter Pack Teamwork Rage Power
	 * adds pack teamwork feat as choice.
	 *
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void packHunterTeamworkFeat(String specialName, MainActivity mainActivity, int detailStartArrayPos,
									   boolean reAdd, int fixedDetailStartArrayPos, final boolean hasMultiple) {
		// The bonus feat is taken from the feat loader's category list 3, under specialName as the
		// award name.
		mainActivity.getClassSpecialManager().addBonusFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
	}

	/**
	 * Auto award method for Unchained Barbarian Sharptooth
	 * feat as choice.
	 * 
	 * @param specialName : name of the special the being modified
	 * @param mainActivity : main activity
	 * @param detailStartArrayPos : pos of view
	 * @param reAdd : true if special is being added, false removed
	 * @param fixedDetailStartArrayPos : the true pos of the feature
	 * @param hasMultiple : true if the special may have mulitple answers
	 */
	public void sharptoothFeat(String specialName, MainActivity mainActivity, int detailStartArrayPos, boolean reAdd,
			int fixedDetailStartArrayPos, final boolean hasMultiple) {

		// The bonus feat may only be one of these ten names.
		String[] arrayFeats = { "Alertness", "Animal Affinity", "Athletic", "Great Fortitude",
				"Improvised Weapon Mastery", "Iron Will", "Lightning Reflexes", "Self-Sufficient", "Stealthy",
				"Throw Anything" };

		ArrayList<String> listFeats = new ArrayList<String>();

		for (int counter = 0; counter < arrayFeats.length; counter++) {
			listFeats.add(arrayFeats[counter]);
		}

		mainActivity.getClassSpecialManager().addBonusFeat(className, reAdd, detailStartArrayPos, fixedDetailStartArrayPos,
				specialName, listFeats);
	}

	/**
	 * True only at positions 3, 9 and 15. Every other position, including the ones next to them,
	 * returns false.
	 */
	public boolean sharptoothFeatReq(MainActivity mainActivity, int detailStartArrayPos) {
		// Unchained Barbarian's Sharptooth Rage Power Feat
		return detailStartArrayPos == 3 || detailStartArrayPos == 9 || detailStartArrayPos == 15;
	}
	/**
	 * Must be called before the other methods, since they all pass className on.
	 */
	@Override
	public void setClassName(String className) {
		this.className = className;
	}
}
