/*
 * Records one ability score change granted by a class: which stat index it affects, by how much,
 * its type, and the class AP at which it starts. getLevelAPComingIntoEffect converts that class AP
 * into a character-level array position by asking the character manager for the position where the
 * named class reaches it.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.DataControl;

public class AbilityIncreaseItem {
	
	private int classAPComingIntoEffect, statRef, amount;
	private String className, type;
	
	public AbilityIncreaseItem(String className,int classLevelAPComingIntoEffect, int abilityAffected, int amount, String type) {
		
		this.classAPComingIntoEffect = classLevelAPComingIntoEffect;
		this.className = className;
		this.statRef = abilityAffected;
		this.amount = amount;
		this.type = type;
	}

	public int getStatRef() {
		return statRef;
	}

	public int getLevelAPComingIntoEffect(DataControl dataControl) {
		int levelComingIntoEffect;
		
		levelComingIntoEffect = dataControl.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(this.classAPComingIntoEffect, this.className);
		
		return levelComingIntoEffect;
	}

	public int getAmount() {
		return amount;
	}

	public String getType() {
		return type;
	}
	
}
