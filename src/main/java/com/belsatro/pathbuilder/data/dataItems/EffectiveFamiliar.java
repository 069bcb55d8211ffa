/*
 * Pairs a class name with the integer ap, kept in classLevelAPStarting; both fields are public and
 * can change.
 */
package com.belsatro.pathbuilder.data.dataItems;

public class EffectiveFamiliar {
	
	public int classLevelAPStarting;
	public String className;
	
	public EffectiveFamiliar (String className, int ap) {
		classLevelAPStarting = ap;
		this.className = className;
	}
	
}
