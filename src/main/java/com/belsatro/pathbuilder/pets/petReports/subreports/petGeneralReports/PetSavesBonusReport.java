/*
 * Totals a pet's save bonuses into savesBonus, with fortitude, reflex and will at indices 0, 1 and
 * 2, all computed in the constructor from the save increase items in its temporary data. Untyped
 * items add to every save they flag. Typed items are grouped by type, and only the largest bonus
 * of each type per save is added.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PetSavesBonusReport {
	public int[] savesBonus = new int[3];

	public PetSavesBonusReport(PetControl petControl,
			PetAbilityScoreReport abilityScoreReport) {
		HashMap<String, List<SaveIncreaseItem>> stackingSaveBonuses = new HashMap<String, List<SaveIncreaseItem>>();
		for (SaveIncreaseItem item : petControl.petTempData.getHashMapSaveIncreaseItems().values()) {
			if (item.getType().equals(Constants.UNTYPED)) {
				int bonus = getBonusFromItem(item, abilityScoreReport);
				if (item.boolFort) { 
					savesBonus[0] += bonus; }
				if (item.boolReflex) {
					savesBonus[1] += bonus; }
				if (item.boolWill){
					savesBonus[2] += bonus; }
			} else{
				if (!stackingSaveBonuses.containsKey(item.getType()))
					stackingSaveBonuses.put(item.getType(),
							new ArrayList<SaveIncreaseItem>());
				stackingSaveBonuses.get(item.getType()).add(item);
			}
		}
		
		for (String s : stackingSaveBonuses.keySet()) {
			int fortBonus = 0;
			int refBonus = 0;
			int willBonus = 0;
			// Each save keeps its own best within a type, and starting at 0 drops negative typed
			// bonuses.
			for (SaveIncreaseItem item : stackingSaveBonuses.get(s)) {
				int bonus = getBonusFromItem(item, abilityScoreReport);
				if(item.boolFort){
					if(bonus >= fortBonus)
						fortBonus = bonus;
				}
				if(item.boolReflex){
					if(bonus >= refBonus)
						refBonus = bonus;
				}
				if(item.boolWill){
					if(bonus >= willBonus)
						willBonus = bonus;
				}
			}
			savesBonus[0] += fortBonus;
			savesBonus[1] += refBonus;
			savesBonus[2] += willBonus;
		}
	}

	private int getBonusFromItem(SaveIncreaseItem item,
			PetAbilityScoreReport abilityScoreReport) {
		// An amount of -1 or lower means the bonus is read from the equipped ability bonus at the
		// item's keyStat index.
		if (item.amount > -1)
			return item.amount;
		return abilityScoreReport.abilityScoresEquippedBonuses[item.keyStat];
	}
}
