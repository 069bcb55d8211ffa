/*
 * Applies the same flag and class-level gates as SaveIncreaseItem, but each override returns
 * amount as given. Negative amounts therefore act as penalties instead of selecting the key stat's
 * bonus.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.DataControl;

public class SavePenaltyItem extends SaveIncreaseItem {
	
	public SavePenaltyItem(String className, int classLevelAPComingIntoEffect, boolean boolFort, boolean boolReflex,
			boolean boolWill, String type, int amount, int keyStat) {
		// keyStat is stored by the parent, but none of the overrides here reads it.
		super(className, classLevelAPComingIntoEffect, boolFort, boolReflex, boolWill, type, amount, keyStat);
	}

	@Override
	public int getFortBonus(DataControl dataControl, int characterArrayPos) {
		
		int returnInt = 0;
		
		//Check AP matches
		if(this.boolFort) {
			if(dataControl.tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(characterArrayPos)-1>=this.classLevelAPComingIntoEffect) {
			
				// With boolFort set, amount -2, and class level 3 against an AP of 1, this returns
				// -2, where the parent would return the key stat's bonus.
				returnInt = amount;
				
			}
		}
		
		return returnInt;
	}
	
	@Override
	public int getReflexBonus(DataControl dataControl, int characterArrayPos) {
		
		int returnInt = 0;
		
		//Check AP matches
		if(this.boolReflex) {
			if(dataControl.tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(characterArrayPos)-1>=this.classLevelAPComingIntoEffect) {
				returnInt = amount;
			}
		}
		
		return returnInt;
	}

	@Override
	public int getWillBonus(DataControl dataControl, int characterArrayPos) {
		
		int returnInt = 0;
		
		//Check AP matches
		if(this.boolWill) {
			if(dataControl.tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(characterArrayPos)-1>=this.classLevelAPComingIntoEffect) {
			
				returnInt = amount;
			}
		}
		
		return returnInt;
	}
	
}
