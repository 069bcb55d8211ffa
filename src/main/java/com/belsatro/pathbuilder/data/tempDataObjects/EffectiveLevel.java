/*
 * Holds 20 per-level offsets, all starting at 0, each tied to a providing class and an effective
 * class name.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

public class EffectiveLevel {

	private String effectiveClassName, providingClassName;
	private int[] effectiveLevel = new int[20];
	
	public EffectiveLevel(String providingClassName, String effectiveClassName) {
		this.effectiveClassName = effectiveClassName;
		this.providingClassName = providingClassName;
	}

	public String getEffectiveClassName() {
		return effectiveClassName;
	}
	
	public int[] getEffectiveLevel() {
		return effectiveLevel;
	}

	public void changeEffectiveLevels(int startLevel, int change) {
		// startLevel 5 with change 2 raises slots 5 to 19 by 2 and leaves 0 to 4; a startLevel of
		// 20 or more changes nothing.
		for(int i=startLevel; i<20; i++) {
			this.effectiveLevel[i]+=change;
		}
	}

	public String getProvidingClassName() {
		return providingClassName;
	}
	
}
