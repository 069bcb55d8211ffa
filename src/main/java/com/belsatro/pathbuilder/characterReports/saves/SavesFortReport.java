/*
 * Computes the Fortitude save at one level position as the sum of four parts: base bonus from
 * class levels, an ability modifier, miscellaneous save-increase items and equipment. The base
 * part has two modes chosen by DataControl.isFractionalSaves: summed per-class fractions, or
 * per-class table lookups through SaveInformation. Misc and equipment parts each keep only the
 * highest bonus per type while untyped bonuses stack. Every part is rebuilt from DataControl on
 * each call; nothing is cached.
 */
package com.belsatro.pathbuilder.characterReports.saves;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.TraitsReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;

public class SavesFortReport {
	private DataControl dataControl;
	private int levelArrayPos;

	public SavesFortReport(DataControl dataControl, int levelArrayPos) {
		this.dataControl = dataControl;
		this.levelArrayPos = levelArrayPos;
	}
	
	public SavesFortReport(MainActivity mainActivity, int levelArrayPos) {
		this.dataControl = mainActivity.getDataControl();
		this.levelArrayPos = levelArrayPos;
	}

	public int getBaseFortBonus(){
		int totalFort = 0;
		if (dataControl.isFractionalSaves()) {
			double totalFractionalFort = 0;
			boolean isGoodFort = false;
			for (String className : dataControl.tempData.getHashMapClasses().keySet()) {
				// The "Core Class" entry is skipped in both modes, so it never adds to the base
				// save.
				if (!className.equals("Core Class")) {
					ClassOutline classOutline = dataControl.tempData.getHashMapClasses()
							.get(className);
					int levelPosition = classOutline.getClassLevelAtCharacterLevel(levelArrayPos);
					if ((classOutline.getSavesProgressionSpeedFort() == ClassTemplate.SAVES_PROGRESSION_FAST || classOutline.getSavesProgressionSpeedFort() == ClassTemplate.SAVES_PROGRESSION_PRESTIGE_FAST) && levelPosition > 0) {
						// Fractional mode gives fast and prestige-fast classes half a point per
						// level and every other class 0.34. Example: 3 fast levels and 2 slow
						// levels give 1.5 + 0.68 = 2.18, floored to 2, plus 2 because a class was
						// fast, for 4.
						totalFractionalFort = totalFractionalFort + levelPosition * 0.5;
						// Only a non-prestige fast class earns the one-time +2; a prestige-fast
						// class gets the half-point rate without it.
						if (classOutline.getSavesProgressionSpeedFort() == ClassTemplate.SAVES_PROGRESSION_FAST) {
							isGoodFort = true;
						}
					} else {
						totalFractionalFort = totalFractionalFort + levelPosition * 0.34;
					}
				}
			}
			totalFort = (int) Math.floor(totalFractionalFort);
			if (isGoodFort) {
				totalFort = totalFort + 2;
			}
			
		}else{
			for (String className : dataControl.tempData.getHashMapClasses().keySet()) {
				int fort = 0;
				int currentBonus;
				if (!className.equals("Core Class")) {
					ClassOutline classOutline = dataControl.tempData.getHashMapClasses()
							.get(className);
					// Table mode indexes by class level minus one, so a class with no levels at
					// this position yields -1 and is skipped.
					int levelPosition = classOutline.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
					if (levelPosition>=0) {
						int progressionSpeed = classOutline.getSavesProgressionSpeedFort();
						currentBonus = new SaveInformation(dataControl).getTotalSaveBonusForClassLevel(levelPosition, progressionSpeed);
						fort = fort + currentBonus;
					}
				}
				totalFort = totalFort+fort;
			}
		}
		return totalFort;
	}
	
	public int getFortCon(boolean calculateBonus) {
		SpecialsReport specialsReport = new SpecialsReport(dataControl);
		// Ability index 5 is used instead of index 2 when the character has the Undead Immunities
		// special.
		if (specialsReport.hasSpecialByLevel("Undead Immunities", 0)) {
			return new AbilityScoreReport(dataControl, levelArrayPos, calculateBonus).getAbilityBonus(5);
		}else{
			return new AbilityScoreReport(dataControl, levelArrayPos, calculateBonus).getAbilityBonus(2);
		}
	}

	public int getFortEquipBonus() {	
		return new SaveInformation(dataControl).getSaveEquipBonus(levelArrayPos, 0);
	}
	
	public int getFortMisc() {
		int miscBonus = 0;
		HashMap<String,ArrayList<SaveIncreaseItem>> hashMapListSaveIncreaseItems = new HashMap<String,ArrayList<SaveIncreaseItem>>();
		// Untyped items stack straight into the total; typed items are grouped so only the best of
		// each type counts.
		for (SaveIncreaseItem saveIncreaseItem : dataControl.tempData.getHashMapSaveIncreaseItems().values()) {
			if (saveIncreaseItem.getType().equals(Constants.UNTYPED)) {
				miscBonus += saveIncreaseItem.getFortBonus(dataControl,levelArrayPos);
			} else {
				if (!hashMapListSaveIncreaseItems.containsKey(saveIncreaseItem.getType())) {
					hashMapListSaveIncreaseItems.put(saveIncreaseItem.getType(),new ArrayList<SaveIncreaseItem>());
				}
				hashMapListSaveIncreaseItems.get(saveIncreaseItem.getType())
						.add(saveIncreaseItem);
			}
		}

		for (String key : hashMapListSaveIncreaseItems.keySet()) {
			// Starts at 0, so negative typed bonuses are dropped. Example: two items of one type
			// at +2 and +1 plus an untyped +1 give 2 + 1 = 3.
			int highestSaveValue = 0;
			for (SaveIncreaseItem item : hashMapListSaveIncreaseItems.get(key)) {
				if (item.getFortBonus(dataControl,levelArrayPos) > highestSaveValue) {
					highestSaveValue = item.getFortBonus(dataControl,levelArrayPos);
				}
			}
			// Fate's Favored adds one to the luck group, even when its best value is 0.
			if (key.equals(Constants.LUCK)) {
				TraitsReport traitsReport = new TraitsReport(dataControl);
				if (traitsReport.hasActiveTrait("Fate's Favored", levelArrayPos)) {
					highestSaveValue +=1;
				}
			}
			miscBonus += highestSaveValue;
		}
		return miscBonus;
	}

	public int calculateFortTotal() {
		// Each call rebuilds every report it uses, so this sums four separate recomputations for
		// the same level position.
		return getBaseFortBonus()+getFortCon(true)+getFortMisc()+getFortEquipBonus();
	}
}
