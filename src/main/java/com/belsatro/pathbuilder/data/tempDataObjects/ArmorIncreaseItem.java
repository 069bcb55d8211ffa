/*
 * Holds an armor bonus granted by a class: armor type, amount, bonus type, a message and the class
 * level at which it applies. All of these are set once in the constructor and only read through
 * getters.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

public class ArmorIncreaseItem {
	
	private int classLevelComingIntoEffect, amount;
	private String className, armorType, bonusType, message;
	
	public ArmorIncreaseItem(String callingClassName, int levelComingIntoEffect, String armorType, int amount, String bonusType, String message) {
		this.className = callingClassName;
		this.classLevelComingIntoEffect = levelComingIntoEffect;
		this.armorType = armorType;
		this.amount = amount;
		this.bonusType = bonusType;
		this.message = message;
	}

	/**
	 * Returns the value passed to the constructor as levelComingIntoEffect.
	 */
	public int getClassAPComingIntoEffect() {
		return classLevelComingIntoEffect;
	}

	public String getClassName() {
		return className;
	}

	public int getAmount() {
		return amount;
	}

	public String getBonusType() {
		return bonusType;
	}

	public String getArmorType() {
		return armorType;
	}

	public String getMessage() {
		return message;
	}

	
}
