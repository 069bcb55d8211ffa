/*
 * Totals a pet's hit points once, at construction, from hit dice, a per-die ability modifier and
 * flat extras. It keeps each part in public fields next to the total.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports;

import com.belsatro.pathbuilder.pets.PetControl;

import java.util.ArrayList;

public class PetHitPointsReport {
		
	public int totalHP, hpRolls=0, conHP=0, otherHP=0;
	private PetControl petControl;
	private int HD;
	private PetAbilityScoreReport petAbilityScoreReport;
	private ArrayList<String> listAllFeats;
	public PetHitPointsReport(PetControl petControl, int HD, PetAbilityScoreReport petAbilityScoreReport, ArrayList<String> listAllFeats) {
		super();
		this.petControl = petControl;
		this.HD = HD;
		this.petAbilityScoreReport = petAbilityScoreReport;
		this.listAllFeats = listAllFeats;
		setHitPoints();
	}
	
	
	private void setHitPoints() {
		int conMod = petAbilityScoreReport.abilityScoresEquippedBonuses[2];
		// A vampiric companion or a Skaveling uses the index 5 bonus in place of the index 2
		// bonus.
		if(petControl.petFlags.hasVampiricCompanionFeat||petControl.getPetDefinition().getAnimalType().equals("Skaveling")){
			conMod = petAbilityScoreReport.abilityScoresEquippedBonuses[5];
		}
		double HDMod = 4.5;
		if(petControl.petFlags.petSelection.petType.equals("Unchained Eidolon")||petControl.petFlags.petSelection.petType.equals("Chained Eidolon")){
			HDMod = 5.5;
		}
		// With the fixed-value option, each die counts as HDMod, rounded down over the total: 3
		// dice at 4.5 give 13. Otherwise it sums the first HD stored rolls, so that array needs at
		// least HD entries.
		if(petControl.getPetDefinition().isPfsHP()) {
			hpRolls = (int) Math.floor(HDMod*HD);
		}else {
			hpRolls = 0;
			for(int i = 0; i<HD;i++) {
				hpRolls+=petControl.getPetDefinition().getCompanionHP()[i];
			}
		}
		conHP = conMod*HD;
		otherHP = 0;
		// Toughness gives 3, plus 1 per hit die beyond 3: 5 dice give 5.
		if(listAllFeats.contains("Toughness")){
			otherHP+=3;
			if(HD-3>0){
				otherHP+=HD-3;
			}
		}
		otherHP += petControl.getPetDefinition().getHPBonus();
		totalHP=conHP+hpRolls+otherHP;	
	}
	
}
