/*
 * Computes the Reflex save at one level position as base bonus from class levels, an ability
 * modifier, miscellaneous save-increase items and equipment. The base part either sums per-class
 * fractions or looks each class up in a SaveInformation table, depending on
 * DataControl.isFractionalSaves. Misc and equipment parts keep the highest bonus of each type and
 * let untyped bonuses stack. The misc part also folds in the Weapon Training value when Fighter's
 * Reflexes is present. Nothing is cached; each getter recomputes from DataControl.
 */
package com.belsatro.pathbuilder.characterReports.saves;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.TraitsReport;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;

public class SavesReflexReport {

	private DataControl dataControl;
	private int levelArrayPos;

	public SavesReflexReport(DataControl dataControl, int levelArrayPos) {
		this.dataControl = dataControl;
		this.levelArrayPos = levelArrayPos;
	}
	
	public SavesReflexReport(MainActivity mainActivity, int levelArrayPos) {
		this.dataControl = mainActivity.getDataControl();
		this.levelArrayPos = levelArrayPos;
	}

	public int getBaseReflexBonus(){
		int totalReflex = 0;
		if (dataControl.isFractionalSaves()) {
			double totalFractionalReflex = 0;
			boolean isGoodReflex = false;
			for (String className : dataControl.tempData.getHashMapClasses().keySet()) {
				// The "Core Class" entry is skipped in both modes and never adds to the base save.
				if (!className.equals("Core Class")) {
					ClassOutline classOutline = dataControl.tempData.getHashMapClasses()
							.get(className);
					int levelPosition = classOutline.getClassLevelAtCharacterLevel(levelArrayPos);
					if ((classOutline.getSavesProgressionSpeedReflex() == ClassTemplate.SAVES_PROGRESSION_FAST || classOutline.getSavesProgressionSpeedReflex() == ClassTemplate.SAVES_PROGRESSION_PRESTIGE_FAST) && levelPosition > 0) {
						// Fast and prestige-fast classes add half a point per level, others 0.34
						// per level. Example: 5 fast levels plus 4 slow levels give 2.5 + 1.36 =
						// 3.86, floored to 3, plus 2 for having a fast class, for 5.
						totalFractionalReflex = totalFractionalReflex + levelPosition * 0.5;
						// The +2 is added once however many fast classes there are, and never for
						// a prestige-fast class alone.
						if (classOutline.getSavesProgressionSpeedReflex() == ClassTemplate.SAVES_PROGRESSION_FAST) {
							isGoodReflex = true;
						}
					} else {
						totalFractionalReflex = totalFractionalReflex + levelPosition * 0.34;
					}
				}
			}
			totalReflex = (int) Math.floor(totalFractionalReflex);
			if (isGoodReflex) {
				totalReflex = totalReflex + 2;
			}
			
		}else{
			for (String className : dataControl.tempData.getHashMapClasses().keySet()) {
				int reflex = 0;
				int currentBonus;
				if (!className.equals("Core Class")) {
					ClassOutline classOutline = dataControl.tempData.getHashMapClasses()
							.get(className);
					// Class level minus one is the table index; -1 means no levels in this class
					// yet, so the class is skipped.
					int levelPosition = classOutline.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
					if (levelPosition>=0) {
						int progressionSpeed = classOutline.getSavesProgressionSpeedReflex();
						currentBonus = new SaveInformation(dataControl).getTotalSaveBonusForClassLevel(levelPosition, progressionSpeed);
						reflex = reflex + currentBonus;
					}
				}
				totalReflex = totalReflex+reflex;
			}
		}
		return totalReflex;
	}

	public int getReflexDex(boolean calculateBonus) {
		// Either special swaps the ability index from 1 to 5; each check builds its own
		// SpecialsReport.
		if (new SpecialsReport(dataControl).hasSpecialByLevel("Sidestep Secret", levelArrayPos) || new SpecialsReport(dataControl).hasSpecialByLevel("Prophetic Armor", levelArrayPos)) {
			return new AbilityScoreReport(dataControl, levelArrayPos, calculateBonus).getAbilityBonus(5);
		}else{
			return new AbilityScoreReport(dataControl, levelArrayPos, calculateBonus).getAbilityBonus(1);
		}
	}

	public int getReflexEquipBonus() {	
		return new SaveInformation(dataControl).getSaveEquipBonus(levelArrayPos, 1);
	}

	public int getReflexMisc() {
		int miscBonus = 0;
		HashMap<String,ArrayList<SaveIncreaseItem>> hashMapListSaveIncreaseItems = new HashMap<String,ArrayList<SaveIncreaseItem>>();
		// Untyped items add directly; typed items are bucketed by type so only the best per type
		// survives.
		for (SaveIncreaseItem saveIncreaseItem : dataControl.tempData.getHashMapSaveIncreaseItems().values()) {
			if (saveIncreaseItem.getType().equals(Constants.UNTYPED)) {
				miscBonus += saveIncreaseItem.getReflexBonus(dataControl,levelArrayPos);
			} else {
				if (!hashMapListSaveIncreaseItems.containsKey(saveIncreaseItem.getType())) {
					hashMapListSaveIncreaseItems.put(saveIncreaseItem.getType(),new ArrayList<SaveIncreaseItem>());
				}
				hashMapListSaveIncreaseItems.get(saveIncreaseItem.getType())
						.add(saveIncreaseItem);
			}
		}

		for (String key : hashMapListSaveIncreaseItems.keySet()) {
			// Starts at 0, so a type whose items are all negative adds nothing. Example: two items
			// of one type at +3 and +1 add 3, not 4.
			int highestSaveValue = 0;
			for (SaveIncreaseItem item : hashMapListSaveIncreaseItems.get(key)) {
				if (item.getReflexBonus(dataControl,levelArrayPos) > highestSaveValue) {
					highestSaveValue = item.getReflexBonus(dataControl,levelArrayPos);
				}
			}
			// Fate's Favored adds one to the luck bucket whenever any luck-typed item exists.
			if (key.equals(Constants.LUCK)) {
				TraitsReport traitsReport = new TraitsReport(dataControl);
				if (traitsReport.hasActiveTrait("Fate's Favored", levelArrayPos)) {
					highestSaveValue +=1;
				}
			}
			miscBonus += highestSaveValue;
		}

		// Fighter's Reflexes adds the full Weapon Training total on top of the typed and untyped
		// bonuses, outside the highest-per-type rule.
		if (new SpecialsReport(dataControl).hasSpecialByLevel("Fighter's Reflexes", levelArrayPos)) {
			miscBonus+=new CommonValuesReport(dataControl).getTotalCommonValue("Weapon Training", levelArrayPos);
		}
		return miscBonus;
	}

	public int calculateReflexTotal() {
		// Sums four parts that are each recomputed from DataControl, with true passed for
		// calculateBonus in the ability part.
		return getBaseReflexBonus()+getReflexDex(true)+getReflexMisc()+getReflexEquipBonus();
	}
}
