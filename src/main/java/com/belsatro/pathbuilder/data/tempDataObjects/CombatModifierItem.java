/*
 * Holds a flat combat modifier from a class, returned only once that class has reached the
 * required class AP at a given character level.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.MainActivity;

public class CombatModifierItem {
	
	private String className, type;
	private int classLevelAPComingIntoEffect, amount;
	
	public CombatModifierItem(String className, int classLevelAPComingIntoEffect, int amount, String type) {
		this.className = className;
		this.classLevelAPComingIntoEffect = classLevelAPComingIntoEffect;
		this.amount = amount;
		this.type = type;
		
	}
	
	public int getBonus(MainActivity mainActivity,int characterLevelArrayPos) {
		
		int returnInt = 0;
		
		//Check AP matches
		if(mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(characterLevelArrayPos)-1>=this.classLevelAPComingIntoEffect) {
			
			returnInt = amount;
			
		}
		
		return returnInt;
	}
	
	public int getBonusIgnoringAP() {
		return this.amount;
	}

	public String getType() {
		return type;
	}
}
