/*
 * Grants a bonus to any of the Fortitude, Reflex and Will saves, chosen by three flags, once a
 * class reaches a given class AP. Each getter runs the same gates in order: its save flag, then
 * class level minus 1 against the AP, then either the fixed amount or, when amount is -1 or less,
 * the key stat's bonus from a freshly built AbilityScoreReport. Any failed gate gives 0.
 * SavePenaltyItem reads the public fields directly.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;

public class SaveIncreaseItem {

	/**
	 * Any negative amount means "use keyStat's ability bonus", so a negative fixed value cannot be
	 * returned through this class's getters.
	 */
	public int classLevelAPComingIntoEffect, amount, keyStat;
	public String className, type;
	public boolean boolFort, boolReflex, boolWill;
	
	public SaveIncreaseItem(String className, int classLevelAPComingIntoEffect, boolean boolFort, boolean boolReflex, boolean boolWill, String type, int amount, int keyStat) {
		this.className = className;
		this.classLevelAPComingIntoEffect = classLevelAPComingIntoEffect;
		this.boolFort = boolFort;
		this.boolReflex = boolReflex;
		this.boolWill = boolWill;
		this.type = type;
		this.amount = amount;
		this.keyStat = keyStat;
	}
	
	public int getFortBonus(DataControl dataControl, int characterArrayPos) {
		
		int returnInt = 0;
		
		//Check AP matches
		if(this.boolFort) {
			// className must be a key of the class map. With class level 2, an AP of 1 passes and
			// an AP of 2 does not.
			if(dataControl.tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(characterArrayPos)-1>=this.classLevelAPComingIntoEffect) {
			
				//If this create a new ability instance and get relevant stat bonus
				if(this.amount<=-1) {
					// A new report is built on every call, so asking for all three saves can build
					// three. For example, amount -1 with a key stat bonus of 3 returns 3.
					AbilityScoreReport abilityScoreReport = new AbilityScoreReport(dataControl, characterArrayPos, true);
					returnInt = abilityScoreReport.getAbilityBonus(keyStat);
				}
				else {
					returnInt = amount;
				}
			}
		}
		
		return returnInt;
		
	}
	
	public int getReflexBonus(DataControl dataControl, int characterArrayPos) {
		
		int returnInt = 0;
		
		//Check AP matches
		if(this.boolReflex) {
			
			if(dataControl.tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(characterArrayPos)-1>=this.classLevelAPComingIntoEffect) {
			
				//If this create a new ability instance and get relevant stat bonus
				if(this.amount<=-1) {
					AbilityScoreReport abilityScoreReport = new AbilityScoreReport(dataControl, characterArrayPos, true);
					returnInt = abilityScoreReport.getAbilityBonus(keyStat);
				}
				else {
					returnInt = amount;
				}
			}
		}
		
		return returnInt;
	}

	public int getWillBonus(DataControl dataControl, int characterArrayPos) {
		
		int returnInt = 0;
		
		//Check AP matches
		if(this.boolWill) {
			if(dataControl.tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(characterArrayPos)-1>=this.classLevelAPComingIntoEffect) {
			
				//If this create a new ability instance and get relevant stat bonus
				if(this.amount<=-1) {
					AbilityScoreReport abilityScoreReport = new AbilityScoreReport(dataControl, characterArrayPos, true);
					returnInt = abilityScoreReport.getAbilityBonus(keyStat);
				}
				else {
					returnInt = amount;
				}
			}
		}
		
		return returnInt;
	}
	
	public String getType() {
		return type;
	}
}
