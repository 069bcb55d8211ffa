/*
 * Carries a penalty value supplied by a class, with optional minimum character and class levels.
 * These start at -99 and -1 and change only through their setters.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

public class EffectiveDruidIncreaseItem {
	
	private String callingClassName;
	private int minLevel=-99, minClassLevel=-1;
	private int penalty;
	
	public EffectiveDruidIncreaseItem(String callingClassName, int penaltyToPass) {
		this.callingClassName = callingClassName;
		this.penalty = penaltyToPass;
	}

	public String getCallingClassName() {
		return callingClassName;
	}

	public int getPenalty() {
		return penalty;
	}

	public int getMinLevel() {
		return minLevel;
	}

	public void setMinLevel(int minLevel) {
		this.minLevel = minLevel;
	}

	public int getMinClassLevel() {
		return minClassLevel;
	}

	public void setMinClassLevel(int minClassLevel) {
		this.minClassLevel = minClassLevel;
	}
	
}
