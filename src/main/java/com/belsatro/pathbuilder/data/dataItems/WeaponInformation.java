/*
 * Mutable holder for one weapon's statistics, filled in through its setters.
 * isLightForDualWielding is its only logic, deciding from the category and the number of damage
 * entries. Array setters store the reference given, so later changes to the caller's array show
 * through the getters.
 */
package com.belsatro.pathbuilder.data.dataItems;

public class WeaponInformation {

	private int category, proficiency;
	private int[] critRange;
	private int[] critMultiplier;
	private boolean finessable;
	/**
	 * weaponGroup starts as an empty array and damageType as "", so reading them before any setter
	 * gives empty values rather than null. critRange, critMultiplier and damage start null.
	 */
	private String[] weaponGroup = new String[0];
	private String[] damage;
	private String damageType="";
	private int hands;
	private int defaultDamage;
	private boolean custom;
	private boolean naturalWeapon;
	private int rangeIncrement = 0;

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getProficiency() {
		return proficiency;
	}

	public void setProficiency(int proficiency) {
		this.proficiency = proficiency;
	}

	public int[] getCritRange() {
		return critRange;
	}

	public void setCritRange(int[] critRange) {
		this.critRange = critRange;
	}

	public int[] getCritMultiplier() {
		return critMultiplier;
	}

	public void setCritMultiplier(int[] critMultiplier) {
		this.critMultiplier = critMultiplier;
	}

	public boolean isFinessable() {
		return finessable;
	}

	public void setFinessable(boolean finessable) {
		this.finessable = finessable;
	}

	public String[] getWeaponGroup() {
		return weaponGroup;
	}

	public void setWeaponGroup(String[] weaponGroup) {
		this.weaponGroup = weaponGroup;
	}

	public String getDamageType() {
		return damageType;
	}

	public void setDamageType(String damageType) {
		this.damageType = damageType;
	}

	public String[] getDamage() {
		return damage;
	}

	public void setDamage(String[] damage) {
		this.damage = damage;
	}

	public int getHands() {
		return hands;
	}

	public void setHands(int hands) {
		this.hands = hands;
	}

	public int getDefaultDamage() {
		return defaultDamage;
	}

	public void setDefaultDamage(int defaultDamage) {
		this.defaultDamage = defaultDamage;
	}

	public boolean isCustom() {
		return custom;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}

	public boolean isNaturalWeapon() {
		return naturalWeapon;
	}

	public void setNaturalWeapon(boolean naturalWeapon) {
		this.naturalWeapon = naturalWeapon;
	}

	public int getRangeIncrement() {
		return rangeIncrement;
	}

	public void setRangeIncrement(int rangeIncrement) {
		this.rangeIncrement = rangeIncrement;
	}

	/**
	 * Requires damage to be set whenever category is neither 0 nor 6, since damage.length is read
	 * then. Example: category 2 with damage {"1d6", "1d4"} returns true, and category 2 with a
	 * single entry returns false.
	 */
	public boolean isLightForDualWielding() {

		// categories 0 and 6, or any weapon with more than one damage entry
		if (category == 0
				|| category == 6
				|| damage.length > 1) {
			return true;
		}

		return false;
	}
}
