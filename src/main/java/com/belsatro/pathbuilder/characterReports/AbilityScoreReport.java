/*
 * Computes a character's total score and modifier for one stat at a given character level
 * position. getAbilityTotal starts from the stored base and adds ability increase items that are
 * in effect by then. It optionally adds equipment increases, then applies the age adjustment,
 * which floors the running total at 1, and finally the size adjustment. Typed bonuses from items
 * and equipment do not stack: only the highest amount of each type counts, while every untyped
 * amount adds. getAbilityBonus derives the modifier from that total, and each report stays fixed
 * to the level position and equipment flag given at construction.
 */
package com.belsatro.pathbuilder.characterReports;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentLists;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAbilityIncrease;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AbilityScoreReport {
	private DataControl dataControl;
	/**
	 * Character level array position that decides which increases, feats, specials and equipment
	 * are already in effect.
	 */
	private int levelArrayPos;
	/**
	 * When false, getAbilityTotal leaves out equipment bonuses entirely.
	 */
	private boolean addEquipment;

	public AbilityScoreReport(DataControl dataControl, int levelArrayPos,
			boolean addEquipment) {
		this.dataControl = dataControl;
		this.levelArrayPos = levelArrayPos;
		this.addEquipment = addEquipment;
	}

	/**
	 * Order matters here: the age step clamps to 1 before the size step runs, so a size adjustment
	 * can still take the result below 1. Example: base 10 with items +2 and an age change of -3
	 * gives 9, then one size step on stat 1 gives 7.
	 */
	public int getAbilityTotal(int statRef) {

		int total = dataControl.getCharacterManager().getStatBase(statRef);
		total += addStatIncreaseItems(statRef);

		if (addEquipment) {
			total = total + getAbilityEquipmentBonus(statRef);
		}

		total = adjustStatTotalForAge(total, statRef);
		total += getCustomSizeAdjustment(statRef);

		return total;
	}

	/**
	 * Adds amounts from special choices filed under custom ability increase keys at or below
	 * levelArrayPos. Each choice string is matched against the stat names, and its last character
	 * is parsed as the amount; a choice containing "Wisdom" and ending in 2 gives +2 to stat 4.
	 */
	private int addCustomAbilityIncreaseChoices(int statRef) {
		int total = 0;

		for (int key : dataControl.getCharacterManager()
				.getHashMapCustomAbilityIncreaseChoice().keySet()) {
			if (levelArrayPos >= key) {
				for (String choiceName : dataControl.getCharacterManager()
						.getHashMapCustomAbilityIncreaseChoice().get(key)) {
					String choice = dataControl.getCharacterManager()
							.getHashMapSpecialChoices().get(choiceName);
					if (choice != null) {
						String[] statName = {"Strength", "Dexterity",
								"Constitution", "Intelligence", "Wisdom",
								"Charisma"};

						// a choice naming no stat counts as +1 to the first stat
						int matchedStat = 0;
						int amount = 1;
						for (int i = 0; i < 6; i++) {
							if (choice.contains(statName[i])) {
								matchedStat = i;
								// Only a single trailing digit is read, so an amount can range
								// from 0 to 9.
								amount = Integer.parseInt(choice.substring(choice.length() - 1));
								break;
							}
						}
						if (matchedStat == statRef) {
							total += amount;
						}
					}
				}
			}
		}

		return total;
	}

	/**
	 * Skips items whose effect position is -1 or later than levelArrayPos. It then sums the
	 * untyped amounts and, for each bonus type, only the largest amount. Example: untyped +1 and
	 * two items of one type at +2 and +4 give 1 + 4 = 5.
	 */
	private int addStatIncreaseItems(int statRef) {
		int total = 0;
		// Grouped by stat and then by type; because only items for statRef are added, the outer
		// map holds at most one key.
		HashMap<Integer, HashMap<String, List<AbilityIncreaseItem>>> hashMapStatAbilityIncreaseItemBonusHolder = new HashMap<Integer, HashMap<String, List<AbilityIncreaseItem>>>();

		for (AbilityIncreaseItem aii : dataControl.tempData
				.getHashMapAbilityIncreaseItems().values()) {

			if (aii.getStatRef() == statRef) {
				int levelPosComingIntoEffect = aii
						.getLevelAPComingIntoEffect(dataControl);

				if (levelArrayPos >= levelPosComingIntoEffect
						&& levelPosComingIntoEffect != -1) {

					if (aii.getType().equals(Constants.UNTYPED)) {
						total += aii.getAmount();
					} else {
						if (!hashMapStatAbilityIncreaseItemBonusHolder
								.containsKey(aii.getStatRef())) {
							hashMapStatAbilityIncreaseItemBonusHolder.put(
									aii.getStatRef(),
									new HashMap<String, List<AbilityIncreaseItem>>());
						}
						if (!hashMapStatAbilityIncreaseItemBonusHolder.get(
								aii.getStatRef()).containsKey(aii.getType())) {
							hashMapStatAbilityIncreaseItemBonusHolder.get(
									aii.getStatRef()).put(aii.getType(),
									new ArrayList<AbilityIncreaseItem>());
						}
						hashMapStatAbilityIncreaseItemBonusHolder.get(
								aii.getStatRef()).get(aii.getType()).add(aii);
					}
				}
			}
		}

		for (int statRefs : hashMapStatAbilityIncreaseItemBonusHolder.keySet()) {
			for (String type : hashMapStatAbilityIncreaseItemBonusHolder
					.get(statRefs).keySet()) {
				// Starting at 0 means a type whose items are all zero or negative contributes
				// nothing.
				int highestBonus = 0;

				for (AbilityIncreaseItem aii : hashMapStatAbilityIncreaseItemBonusHolder
						.get(statRefs).get(type)) {
					if (aii.getAmount() > highestBonus) {
						highestBonus = aii.getAmount();
					}
				}
				total += highestBonus;
			}
		}

		return total;
	}

	/**
	 * Rounds (total - 11) / 2 up, which equals floor((total - 10) / 2). For example, 14 gives 2,
	 * 11 gives 0, 10 gives 0 and 9 gives -1.
	 */
	public int getAbilityBonus(int statRef) {
		double total = getAbilityTotal(statRef);
		total = (total - 11) / 2;
		total = Math.ceil(total);
		return (int) total;
	}

	/**
	 * Builds the equipment list for levelArrayPos and applies the same stacking rule as
	 * addStatIncreaseItems. Untyped amounts all add, and each other bonus type contributes only
	 * its highest amount.
	 */
	public int getAbilityEquipmentBonus(int statRef) {
		HashMap<String, ArrayList<CustomAbilityIncrease>> hashMapStatAbilityIncreaseBonusHolder = new HashMap<String, ArrayList<CustomAbilityIncrease>>();
		EquipmentLists equipmentList = new EquipmentLists(dataControl,
				levelArrayPos);
		int total = 0;

		for (CustomAbilityIncrease aii : equipmentList
				.getListCustomAbilityIncrease()) {

			if (aii.getStatRef() == statRef) {

				if (aii.getBonusType().equals(Constants.UNTYPED)) {
					total += aii.getAmount();
				} else {
					if (!hashMapStatAbilityIncreaseBonusHolder.containsKey(aii
							.getBonusType())) {
						hashMapStatAbilityIncreaseBonusHolder.put(
								aii.getBonusType(),
								new ArrayList<CustomAbilityIncrease>());
					}
					hashMapStatAbilityIncreaseBonusHolder.get(
							aii.getBonusType()).add(aii);
				}
			}
		}

		for (String type : hashMapStatAbilityIncreaseBonusHolder.keySet()) {
			int highestBonus = 0;

			for (CustomAbilityIncrease aii : hashMapStatAbilityIncreaseBonusHolder
					.get(type)) {
				if (aii.getAmount() > highestBonus) {
					highestBonus = aii.getAmount();
				}
			}
			// Fate's Favored adds 1 to the best luck bonus once the position where the trait was
			// selected has been reached. This runs once per collected type, so it applies only
			// when some luck-typed equipment increase exists for this stat.
			if (type.equals(Constants.LUCK)
					&& dataControl.getCharacterManager()
							.getHashMapBackgroundTraits()
							.containsKey("Fate's Favored")) {
				BackgroundTraitSelection bts = dataControl
						.getCharacterManager().getHashMapBackgroundTraits()
						.get("Fate's Favored");
				int fateFavoredLevelArrayPos = dataControl
						.getCharacterManager()
						.getCharacterLevelArrayPosAtClassLevel(
								bts.getClassLevelAPSelected(),
								bts.getClassName());
				if (fateFavoredLevelArrayPos <= levelArrayPos) {
					highestBonus += 1;
				}
			}
			total += highestBonus;
		}

		return total;
	}

	/**
	 * Either the Immortality discovery or Timeless Body cancels the penalties to stats 0 to 2 for
	 * age selections 2 to 4 while keeping the bonuses to the higher stats. Selection 1 applies its
	 * changes regardless, and any other selection leaves the total unchanged apart from the floor
	 * below.
	 */
	public int adjustStatTotalForAge(int total, int statRef) {

		boolean timelessFeat = false;
		if (new FeatReport(dataControl).hasFeatByLevel(levelArrayPos, null,
				"Discovery: Immortality")) {
			timelessFeat = true;
		}
		if (new SpecialsReport(dataControl).hasSpecialByLevel("Timeless Body",
				levelArrayPos)) {
			timelessFeat = true;
		}
		switch (dataControl.getCharacterManager().getAgeSelection()) {
		case 1:
			if (statRef == 0 || statRef == 2 || statRef == 4) {
				total -= 2;
			} else if (statRef == 1) {
				total += 2;
			}
			break;
		case 2:
			if (statRef < 3) {
				if (!timelessFeat) {
					total -= 1;
				}
			} else {
				total += 1;
			}
			break;
		case 3:
			if (statRef < 3) {
				if (!timelessFeat) {
					total -= 3;
				}
			} else {
				total += 2;
			}
			break;
		case 4:
			if (statRef < 3) {
				if (!timelessFeat) {
					total -= 6;
				}
			} else {
				total += 3;
			}
			break;
		}

		// The result never drops below 1 here; for example, 4 with a -6 penalty returns 1.
		if (total < 1) {
			total = 1;
		}

		return total;
	}

	/**
	 * Each combined size step from equipment and traits gives +2 to stat 0 and -2 to stat 1, and 0
	 * to every other stat. Example: a net +1 step gives stat 0 +2 and stat 1 -2.
	 */
	private int getCustomSizeAdjustment(int statRef) {
		SizeReport sizeReport = new SizeReport(dataControl, levelArrayPos);
		int sizeIncrease = sizeReport.getEquipmentSizeModifiers() + sizeReport.getTraitSizeModifiers();
		int sizeAdjustment = 0;

		if (statRef == 0) {
			sizeAdjustment = sizeIncrease * 2;
		} else if (statRef == 1) {
			sizeAdjustment = sizeIncrease * -2;
		}

		return sizeAdjustment;
	}
}
