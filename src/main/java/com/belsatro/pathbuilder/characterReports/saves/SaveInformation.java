/*
 * Holds the saving-throw arithmetic shared by the Fort, Reflex and Will reports: the base bonus a
 * class earns at a given class level from a progression table, and the combined equipment bonus
 * for one save. Save numbers follow the callers: 0 for Fort, 1 for Reflex, 2 for Will, and a bonus
 * whose save ref is 3 counts toward any of them.
 */
package com.belsatro.pathbuilder.characterReports.saves;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.TraitsReport;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentLists;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSaveBonus;

import java.util.ArrayList;
import java.util.HashMap;

public class SaveInformation {

	private DataControl dataControl;

	public SaveInformation(DataControl dataControl) {
		this.dataControl = dataControl;
	}

	/**
	 * Picks a table by progression constant and reads entry levelArrayPosition, which callers pass
	 * as class level minus one. Any speed not matched by the first four branches falls through to
	 * the prestige fast table.
	 */
	public int getTotalSaveBonusForClassLevel(int levelArrayPosition,
			int progressionSpeed) {
		int save = 0;
		if (progressionSpeed == ClassTemplate.SAVES_PROGRESSION_SLOW) {
			save = Constants.SAVES_SLOW[levelArrayPosition];
		} else if (progressionSpeed == ClassTemplate.SAVES_PROGRESSION_FAST) {
			save = Constants.SAVES_FAST[levelArrayPosition];
		} else if (progressionSpeed == ClassTemplate.SAVES_PROGRESSION_PRESTIGE_SLOW) {
			// Prestige tables are read with the index capped at 9, so a prestige class above its
			// 10th level keeps the 10th-level value; the slow and fast tables are indexed
			// uncapped.
			if (levelArrayPosition > 9) {
				levelArrayPosition = 9;
			}
			save = Constants.SAVES_PRESTIGE_SLOW[levelArrayPosition];
		} else if (progressionSpeed == ClassTemplate.SAVES_PROGRESSION_PRESTIGE_TECHNOMANCER_FAST) {
			if (levelArrayPosition > 9) {
				levelArrayPosition = 9;
			}
			save = Constants.SAVES_PRESTIFE_TECHNOMANCER[levelArrayPosition];
		} else {
			if (levelArrayPosition > 9) {
				levelArrayPosition = 9;
			}
			save = Constants.SAVES_PRESTIFE_FAST[levelArrayPosition];
		}
		return save;
	}

	public int getSaveEquipBonus(int levelArrayPos, int save) {
		HashMap<String, ArrayList<CustomSaveBonus>> hashMapListSaveIncreaseItems = new HashMap<String, ArrayList<CustomSaveBonus>>();
		int saveEquipBonus = 0;
		EquipmentLists equipmentLists = new EquipmentLists(dataControl,
				levelArrayPos);
		ArrayList<CustomSaveBonus> tempListCustomSaveBonuses = equipmentLists
				.getListCustomSaveBonuse();
		for (CustomSaveBonus customSaveBonus : tempListCustomSaveBonuses) {
			// only use bonuses for this save or with save ref 3
			if ((customSaveBonus.getSaveRef() == save || customSaveBonus
					.getSaveRef() == 3)) {
				// Untyped bonuses all stack; typed ones are grouped by bonus type so only the best
				// of each type is added later.
				if (customSaveBonus.getBonusType().equals(Constants.UNTYPED)) {
					saveEquipBonus += customSaveBonus.getAmount();
				} else {
					if (!hashMapListSaveIncreaseItems.containsKey(customSaveBonus.getBonusType())) {
						hashMapListSaveIncreaseItems.put(
								customSaveBonus.getBonusType(), new ArrayList<CustomSaveBonus>());
					}
					hashMapListSaveIncreaseItems.get(customSaveBonus.getBonusType()).add(customSaveBonus);
				}
			}
		}
		//armor with Mind Buttressing adds a temporary resistance bonus to Will
		if (save==2) {
			for (ArmorDefinition armorDefinition : dataControl.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).values()) {
				if (armorDefinition.getListEffects().contains("Mind Buttressing")) {
					if (!hashMapListSaveIncreaseItems.containsKey(Constants.RESISTANCE)) {
						hashMapListSaveIncreaseItems.put(Constants.RESISTANCE , new ArrayList<CustomSaveBonus>());
					}
					hashMapListSaveIncreaseItems.get(Constants.RESISTANCE).add(new CustomSaveBonus("Temp", 2, levelArrayPos, Constants.RESISTANCE, 2));
					// Only the first armor carrying the effect adds an entry, and it joins the
					// resistance group, so it competes with any other resistance bonus instead of
					// stacking with it.
					break;
				}
			}
		}
		
		//go through typed bonuses and add the highest ones
		for (String key : hashMapListSaveIncreaseItems.keySet()) {
			// Starts at 0, so a group whose amounts are all zero or negative adds nothing.
			// Example: luck +1 and luck +2 plus an untyped +1 give 2 + 1 = 3.
			int highestValue = 0;
			for (CustomSaveBonus item : hashMapListSaveIncreaseItems.get(key)) {
				if (item.getAmount()>highestValue) {
					highestValue=item.getAmount();
				}
			}
			// Fate's Favored adds one to the best luck bonus, and only when a luck group exists.
			if (key.equals(Constants.LUCK)) {
				TraitsReport traitsReport = new TraitsReport(dataControl);
				if (traitsReport.hasActiveTrait("Fate's Favored", levelArrayPos)) {
					highestValue +=1;
				}
			}
			saveEquipBonus += highestValue;
		}
		return saveEquipBonus;
	}
}
