/*
 * Holds an initiative bonus from a class and converts its class AP into the character-level array
 * position where the bonus starts.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.MainActivity;

public class InitiativeIncreaseItem {

	private int classAPComingIntoEffect, amount;
	private String className, type;
	
	public InitiativeIncreaseItem(String className, int equipmentLevelAP, int amount, String type) {
		// The constructor's equipmentLevelAP argument becomes the class AP used in the lookup
		// below.
		this.classAPComingIntoEffect = equipmentLevelAP;
		this.className = className;
		this.amount = amount;
		this.type = type;
	}

	public int getLevelAPComingIntoEffect(MainActivity mainActivity) {
		
		int levelComingIntoEffect;
		
		levelComingIntoEffect = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(this.classAPComingIntoEffect, this.className);
		// A -1 from the lookup is replaced by 20, a position beyond the last index of a 20-slot
		// level array.
		if(levelComingIntoEffect==-1) {
			levelComingIntoEffect = 20;
		}
		return levelComingIntoEffect;
	}

	public int getAmount() {
		return amount;
	}

	public String getType() {
		return type;
	}

	public String getClassName() {
		return className;
	}
}
