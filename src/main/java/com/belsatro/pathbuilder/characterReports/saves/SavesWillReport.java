/*
 * Computes the Will save at one level position as base bonus from class levels, an ability
 * modifier, miscellaneous save-increase items and equipment. Base bonus comes either from
 * per-class fractions or from per-class SaveInformation tables, selected by
 * DataControl.isFractionalSaves. The ability part can switch to index 5 or mix indexes 4 and 5
 * depending on specials and the Steadfast Personality feat. Misc and equipment parts keep the best
 * bonus per type and let untyped bonuses stack, and Armed Bravery adds the Bravery value. Each
 * getter recomputes from DataControl.
 */
package com.belsatro.pathbuilder.characterReports.saves;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.TraitsReport;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;

public class SavesWillReport {

	private DataControl dataControl;
	private int levelArrayPos;

	public SavesWillReport(DataControl dataControl, int levelArrayPos) {
		this.dataControl = dataControl;
		this.levelArrayPos = levelArrayPos;
	}
	
	public SavesWillReport(MainActivity mainActivity, int levelArrayPos) {
		this.dataControl = mainActivity.getDataControl();
		this.levelArrayPos = levelArrayPos;
	}

	//Total base bonus from all classes
	public int getBaseWillBonus(){
		int totalWill = 0;
		if (dataControl.isFractionalSaves()) {
			double totalFractionalWill = 0;
			boolean isGoodWill = false;
			for (String className : dataControl.tempData.getHashMapClasses().keySet()) {
				// "Core Class" is excluded in both modes, so it never adds to the base save.
				if (!className.equals("Core Class")) {
					ClassOutline classOutline = dataControl.tempData.getHashMapClasses()
							.get(className);
					int levelPosition = classOutline.getClassLevelAtCharacterLevel(levelArrayPos);
					if ((classOutline.getSavesProgressionSpeedWill() == ClassTemplate.SAVES_PROGRESSION_FAST || classOutline.getSavesProgressionSpeedWill() == ClassTemplate.SAVES_PROGRESSION_PRESTIGE_FAST) && levelPosition > 0) {
						// Fast and prestige-fast classes earn half a point per level, others 0.34.
						// Example: 4 fast levels and 6 slow levels give 2 + 2.04 = 4.04, floored
						// to 4, plus 2 for the fast class, for 6.
						totalFractionalWill = totalFractionalWill + levelPosition * 0.5;
						// Only a non-prestige fast class sets the flag; a prestige-fast class
						// takes the half-point rate but no +2.
						if (classOutline.getSavesProgressionSpeedWill() == ClassTemplate.SAVES_PROGRESSION_FAST) {
							isGoodWill = true;
						}
					} else {
						totalFractionalWill = totalFractionalWill + levelPosition * 0.34;
					}
				}
			}
			totalWill = (int) Math.floor(totalFractionalWill);
			if (isGoodWill) {
				totalWill = totalWill + 2;
			}
			
		}else{
			for (String className : dataControl.tempData.getHashMapClasses().keySet()) {
				int will = 0;
				int currentBonus;
				if (!className.equals("Core Class")) {
					ClassOutline classOutline = dataControl.tempData.getHashMapClasses()
							.get(className);
					// The table index is class level minus one; -1 means the class has no levels
					// yet and is skipped.
					int levelPosition = classOutline.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
					if (levelPosition>=0) {
						int progressionSpeed = classOutline.getSavesProgressionSpeedWill();
						currentBonus = new SaveInformation(dataControl).getTotalSaveBonusForClassLevel(levelPosition, progressionSpeed);
						will = will + currentBonus;
					}
				}
				totalWill = totalWill+will;
			}
		}
		return totalWill;
	}

	public int getWillWisdom(boolean calculateBonus) {
		//these specials use Charisma instead
		if (new SpecialsReport(dataControl).hasSpecialByLevel("Skewed Mentality", levelArrayPos)) {
			return new AbilityScoreReport(dataControl, levelArrayPos, calculateBonus).getAbilityBonus(5);
		}else if (new SpecialsReport(dataControl).hasSpecialByLevel("Unhinged Mind", levelArrayPos)) {
			return new AbilityScoreReport(dataControl, levelArrayPos, calculateBonus).getAbilityBonus(5);
		}else{
			//If you have Steadfast Personality, add Charisma and keep Wisdom only if it is a penalty
			if (new FeatReport(dataControl).hasFeatByLevel(levelArrayPos, null, "Steadfast Personality")) {
				int wisBonus = new AbilityScoreReport(dataControl, levelArrayPos, calculateBonus).getAbilityBonus(4);
				int wisdomMod = 0;
				// Wisdom is kept only when it is zero or negative. Example: Wisdom +3 and Charisma
				// +2 give 0 + 2 = 2; Wisdom -1 and Charisma +2 give -1 + 2 = 1.
				if (wisBonus<=0) {
					wisdomMod = wisBonus;
				}
				int chaBonus = new AbilityScoreReport(dataControl, levelArrayPos, calculateBonus).getAbilityBonus(5);
				return wisdomMod+chaBonus;
			}else{
				return new AbilityScoreReport(dataControl, levelArrayPos, calculateBonus).getAbilityBonus(4);
			}
		}
	}

	//Total Equipment
	public int getWillEquipBonus() {	
		return new SaveInformation(dataControl).getSaveEquipBonus(levelArrayPos, 2);
	}

	//Total all Misc items, highest item per bonus type, untyped items stack
	public int getWillMisc() {
		int miscBonus = 0;
		HashMap<String,ArrayList<SaveIncreaseItem>> hashMapListSaveIncreaseItems = new HashMap<String,ArrayList<SaveIncreaseItem>>();
		// Untyped items go straight into the total; typed items are grouped so only the highest of
		// each type is added.
		for (SaveIncreaseItem saveIncreaseItem : dataControl.tempData.getHashMapSaveIncreaseItems().values()) {
			if (saveIncreaseItem.getType().equals(Constants.UNTYPED)) {
				miscBonus += saveIncreaseItem.getWillBonus(dataControl,levelArrayPos);
			} else {
				if (!hashMapListSaveIncreaseItems.containsKey(saveIncreaseItem.getType())) {
					hashMapListSaveIncreaseItems.put(saveIncreaseItem.getType(),new ArrayList<SaveIncreaseItem>());
				}
				hashMapListSaveIncreaseItems.get(saveIncreaseItem.getType())
						.add(saveIncreaseItem);
			}
		}

		for (String key : hashMapListSaveIncreaseItems.keySet()) {
			// Starts at 0, so negative typed bonuses are ignored. Example: two items of one type
			// at +2 and +2 add 2, not 4.
			int highestSaveValue = 0;
			for (SaveIncreaseItem item : hashMapListSaveIncreaseItems.get(key)) {
				if (item.getWillBonus(dataControl,levelArrayPos) > highestSaveValue) {
					highestSaveValue = item.getWillBonus(dataControl,levelArrayPos);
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
		// Armed Bravery adds the whole Bravery total after the per-type pass, so it stacks with
		// every other misc bonus.
		if (new SpecialsReport(dataControl).hasSpecialByLevel("Armed Bravery", levelArrayPos)) {
			miscBonus+=new CommonValuesReport(dataControl).getTotalCommonValue("Bravery", levelArrayPos);
		}
		return miscBonus;
	}

	public int calculateWillTotal() {
		// Adds the four parts, each recomputed from DataControl, with true passed for
		// calculateBonus in the ability part.
		return getBaseWillBonus()+getWillWisdom(true)+getWillMisc()+getWillEquipBonus();
	}

}
