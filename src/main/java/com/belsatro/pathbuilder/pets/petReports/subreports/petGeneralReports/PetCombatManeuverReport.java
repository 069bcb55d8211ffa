/*
 * Computes a pet's combat maneuver bonus and defense once, in the constructor, and keeps them in
 * the public fields cmbTotal and cmdTotal. Bonus items from the pet's temp data are stacked by
 * type. The result is then joined with ability bonuses from the ability score report, some armor
 * bonus types from the armor report, a size modifier and the equipment report's maneuver bonuses.
 * The reports passed in must already hold their values, because they are only read here.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.pets.PetControl;

import java.util.ArrayList;
import java.util.HashMap;

public class PetCombatManeuverReport{
	public int cmbTotal, cmdTotal;
	private PetArmorReport petArmorReport;
	private PetAbilityScoreReport petAbilityScoreReport;
	private PetEquipmentReport petEquipmentReport;

	private PetControl petControl;
	private ArrayList<String> listAllFeats;
	private int BAB, size, HD,cmbMisc,cmdMisc;

	public PetCombatManeuverReport(PetControl petControl, PetAbilityScoreReport petAbilityScoreReport, PetArmorReport petArmorReport, PetEquipmentReport petEquipmentReport, ArrayList<String> listAllFeats, int BAB, int size, int HD) {
		super();
		this.petControl = petControl;
		this.petArmorReport = petArmorReport;
		this.petAbilityScoreReport = petAbilityScoreReport;
		this.petEquipmentReport = petEquipmentReport;
		this.listAllFeats = listAllFeats;
		this.BAB = BAB;
		this.size = size;
		this.HD = HD;
		// Runs last so that every field it reads is set; the totals are not recomputed if those
		// reports change later.
		calculateCMBCMD();
	}

	private void calculateCMBCMD() {
		cmbMisc = 0;
		HashMap<String,Integer> hashMapCMBTypes = new HashMap<String,Integer>();
		// Only positive bonuses count. Untyped ones all add up, while typed ones keep only the
		// highest per type, so +2 and +3 luck items give +3.
		for(String key : petControl.petTempData.getHashMapCombatBonusItems().keySet()) {
			CombatModifierItem item = petControl.petTempData.getHashMapCombatBonusItems().get(key);
			int amount = item.getBonusIgnoringAP();
			if(amount>0) {
				if(item.getType().equals(Constants.UNTYPED)) {
					cmbMisc += amount;
				}else if(!hashMapCMBTypes.containsKey(item.getType())) {
					hashMapCMBTypes.put(item.getType(), amount);
				}else {
					if(amount>hashMapCMBTypes.get(item.getType())) {
						hashMapCMBTypes.put(item.getType(), amount);
					}
				}
			}
		}
		for(String key2 : hashMapCMBTypes.keySet()) {
			cmbMisc += hashMapCMBTypes.get(key2);
		}
		cmdMisc = 0;
		hashMapCMBTypes = new HashMap<String,Integer>();
		// Same stacking as the maneuver bonus pass, applied to the defense items with a fresh map.
		for(String key : petControl.petTempData.getHashMapCombatDefenseItems().keySet()) {
			CombatModifierItem item = petControl.petTempData.getHashMapCombatDefenseItems().get(key);
			int amount = item.getBonusIgnoringAP();
			if(amount>0) {
				if(item.getType().equals(Constants.UNTYPED)) {
					cmdMisc += amount;
				}else if(!hashMapCMBTypes.containsKey(item.getType())) {
					hashMapCMBTypes.put(item.getType(), amount);
				}else {
					if(amount>hashMapCMBTypes.get(item.getType())) {
						hashMapCMBTypes.put(item.getType(), amount);
					}
				}
			}
		}
		for(String key2 : hashMapCMBTypes.keySet()) {
			cmdMisc += hashMapCMBTypes.get(key2);
		}
		// Only these seven armor bonus types also raise the defense total; other armor bonus types
		// are left out.
		for(String key : petArmorReport.getHashMapSortedArmorBonuses().keySet()) {
			if(key.equals(Constants.DEFLECTION)||key.equals(Constants.DODGE)||key.equals(Constants.INSIGHT)
					||key.equals(Constants.LUCK)||key.equals(Constants.MORALE)||key.equals(Constants.PROFANE)
					||key.equals(Constants.SACRED)) {
				int bonus = petArmorReport.getHashMapSortedArmorBonuses().get(key);
				cmdMisc+=bonus;
			}
		}
		int cmbBonus = getCMBStatBonus();
		int sizeMod = 0;
		// Size is shifted by 2 to index the table, so size 0 reads sizeMods[2] = -2; an index past
		// the table's end leaves the modifier at 0.
		int sizeCount = size+2;
		int[] sizeMods = {-8, -4, -2, -1, 0, 1, 2, 4, 8};
		if(sizeCount<sizeMods.length) {
			sizeMod = sizeMods[sizeCount];
		}
		cmbTotal = BAB+cmbBonus+sizeMod+cmbMisc+petEquipmentReport.getCmbEquipBonus();
		int strBonus=0,dexBonus=0;
		cmdTotal = getCMDBAB()+10;
		// A score of -1 at index 0 keeps the index 0 bonus out of the defense total.
		if(petAbilityScoreReport.abilityScores[0]==-1) {
			strBonus = 0;
		}else {
			strBonus = petAbilityScoreReport.abilityScoresEquippedBonuses[0];
		}
		dexBonus = petAbilityScoreReport.abilityScoresEquippedBonuses[1];
		cmdTotal+= strBonus+dexBonus+sizeMod+cmdMisc+petEquipmentReport.getCmdEquipBonus();
		
	}

	public int getCMBStatBonus(){
		int strScore = petAbilityScoreReport.abilityScores[0];
		int cmbScoreRef=0;
		// Uses the index 1 bonus instead of index 0 when the pet has Agile Maneuvers, its size
		// value is below 1, or its index 0 score is -1.
		if(listAllFeats.contains("Agile Maneuvers")||size<1||strScore==-1){
			cmbScoreRef = 1;
		}
		return petAbilityScoreReport.abilityScoresEquippedBonuses[cmbScoreRef];
	}

	public int getCMDBAB(){		
		int bab;
		// Defensive Combat Training swaps the base attack bonus for the hit dice count, for the
		// defense total only.
		if(listAllFeats.contains("Defensive Combat Training")){
			bab=HD;
		}else{
			bab=BAB;
		}
		return bab;
	}	
	
}
