/*
 * Describes a named attack and damage increase from a class: the weapons it covers and
 * per-class-AP attack and damage bonuses. The weapon list grows through addWeaponGroupToList, one
 * call per weapon group.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.MainActivity;

import java.util.ArrayList;

public class AttackDamageIncreaseItem {
	
	private ArrayList<String> listEligibleWeapons = new ArrayList<String>();
	private String className, increaseName;
	private int[] damageBonusAtClassAP, attackBonusAtClassAP;
	/**
	 * Stays -1 until setEquipmentLevelAP is called.
	 */
	private int equipmentLevelAP = -1;
	/**
	 * Null until setType is called; addWeaponGroupToList's type parameter does not set it.
	 */
	private String type;
	
	public AttackDamageIncreaseItem(String className, String increaseName) {
		this.className = className;
		this.increaseName = increaseName;
		// Both arrays start with 20 zero slots; the setters replace them by reference without
		// copying.
		this.damageBonusAtClassAP = new int[20];
		this.attackBonusAtClassAP = new int[20];
	}

	/**
	 * Adds each weapon whose group array contains the given name, compared with equals. Nothing is
	 * de-duplicated, so a weapon matched by two separate calls is listed twice.
	 */
	public void addWeaponGroupToList(MainActivity mainActivity, String type) {
		
		for(String s : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {

			String[] temp = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(s).getWeaponGroup();

			for(String s2 : temp) {
				if(s2.equals(type)) {
					this.listEligibleWeapons.add(s);
				}
			}
		}

	}
	
	public ArrayList<String> getListEligibleWeapons() {
		return listEligibleWeapons;
	}

	public String getClassName() {
		return className;
	}
	
	public int[] getDamageBonusAtClassAP() {
		return damageBonusAtClassAP;
	}

	public void setDamageBonusAtClassAP(int[] damageBonusAtClassAP) {
		this.damageBonusAtClassAP = damageBonusAtClassAP;
	}

	public String getIncreaseName() {
		return increaseName;
	}

	public int[] getAttackBonusAtClassAP() {
		return attackBonusAtClassAP;
	}

	public void setAttackBonusAtClassAP(int[] attackBonusAtClassAP) {
		this.attackBonusAtClassAP = attackBonusAtClassAP;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	public int getEquipmentLevelAP() {
		return equipmentLevelAP;
	}
	public void setEquipmentLevelAP(int equipmentLevelAP) {
		this.equipmentLevelAP = equipmentLevelAP;
	}
	
}
