/*
 * Lists the weapons a named class feature applies to, together with the class AP at which it
 * starts. The AP is only stored and returned here; this class does no level check with it.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.MainActivity;

import java.util.ArrayList;

public class DexToDamageItem {

	private ArrayList<String> listEligibleWeapons = new ArrayList<String>();
	private String className, increaseName;
	private int classAPComingIntoEffect;
	
	public DexToDamageItem(String className, String increaseName, int classAPComingIntoEffect) {
		this.className = className;
		this.increaseName = increaseName;
		this.classAPComingIntoEffect = classAPComingIntoEffect;
	}
	
	/**
	 * Scans every weapon in the loader's detail map and adds the name of each whose group array
	 * contains type. Repeated calls append without removing duplicates.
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

	public String getIncreaseName() {
		return increaseName;
	}

	public int getClassAPComingIntoEffect() {
		return classAPComingIntoEffect;
	}
	
}
