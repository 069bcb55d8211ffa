/*
 * Holds a weapon effect's damage text and an array of category numbers; both start null, and the
 * setter keeps the array reference it is given.
 */
package com.belsatro.pathbuilder.data.dataItems;

public class WeaponEffectInformation {

	private String damage;
	private int[] eliglbeCategories;

	public String getDamage() {
		return damage;
	}

	public void setDamage(String damage) {
		this.damage = damage;
	}

	public int[] getEliglbeCategories() {
		return eliglbeCategories;
	}

	public void setEliglbeCategories(int[] eliglbeCategories) {
		this.eliglbeCategories = eliglbeCategories;
	}
}
