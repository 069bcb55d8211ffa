/*
 * Computes a pet's initiative once, at construction. It starts from the index 1 ability bonus and
 * adds the pet's initiative items. Untyped items add fully, and typed ones count only the highest
 * of each type.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;

import java.util.ArrayList;
import java.util.HashMap;

public class PetInitiativeReport {
	public int initiative;
	private PetControl petControl;
	private PetAbilityScoreReport petAbilityScoreReport;
	private int effectiveDruidLevel;


	public PetInitiativeReport(PetControl petControl, PetAbilityScoreReport petAbilityScoreReport,
			int effectiveDruidLevel) {
		super();
		this.petControl = petControl;
		this.petAbilityScoreReport = petAbilityScoreReport;
		this.effectiveDruidLevel = effectiveDruidLevel;
		setInitiative();
	}


	public void setInitiative() {
		initiative = petAbilityScoreReport.abilityScoresEquippedBonuses[1];
		HashMap<String,ArrayList<InitiativeIncreaseItem>> hashMapInitiative = new HashMap<String,ArrayList<InitiativeIncreaseItem>>();
		for(InitiativeIncreaseItem item : petControl.petTempData.getHashMapInitiativeIncreaseItems().values()){
			// Untyped -1 and -2 are codes, not amounts. -1 adds half the effective druid level
			// rounded down, at least 1: level 5 gives 2, level 1 gives 1. -2 adds the index 5
			// bonus only when it is positive. Zero and other negatives add nothing.
			if(item.getType().equals(Constants.UNTYPED)){
				if(item.getAmount()>0){
					initiative+=item.getAmount();
				}else if(item.getAmount()==-1){
					int halfLvl = (int) Math.floor(effectiveDruidLevel/2.0);
					if(halfLvl==0){
						halfLvl = 1;
					}
					initiative+=halfLvl;
				}else if(item.getAmount()==-2){
					int conBonus = petAbilityScoreReport.abilityScoresEquippedBonuses[5];
					if(conBonus>0){
						initiative+=conBonus;
					}
				}			
			}else{
				if(!hashMapInitiative.containsKey(item.getType())){
					hashMapInitiative.put(item.getType(), new ArrayList<InitiativeIncreaseItem>());
				}
				hashMapInitiative.get(item.getType()).add(item);
			}
		}
		// The maximum search starts at 0, so typed items with zero or negative amounts, including
		// the -1 and -2 codes, add nothing.
		for(String key : hashMapInitiative.keySet()){
			int amount = 0;
			for(InitiativeIncreaseItem item : hashMapInitiative.get(key)){
				if(item.getAmount()>amount){
					amount=item.getAmount();
				}
			}
			initiative+=amount;
		}

	}	
}
