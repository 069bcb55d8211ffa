/*
 * Holds five carrying-load numbers: a light-load limit, plus a minimum and a maximum for both
 * medium and heavy loads. All start at zero and are set one at a time. Nothing checks that they
 * rise in order, for example that mediumMin is at most mediumMax.
 */
package com.belsatro.pathbuilder.data.dataItems;

public class EncumbranceInformation {

	private int lightLoad = 0;
	
	private int mediumMin = 0, mediumMax = 0;
	
	private int heavyMin = 0, heavyMax = 0;

	public int getLightLoad() {
		return lightLoad;
	}

	public void setLightLoad(int lightLoad) {
		this.lightLoad = lightLoad;
	}

	public int getMediumMin() {
		return mediumMin;
	}

	public void setMediumMin(int mediumMin) {
		this.mediumMin = mediumMin;
	}

	public int getMediumMax() {
		return mediumMax;
	}

	public void setMediumMax(int mediumMax) {
		this.mediumMax = mediumMax;
	}

	public int getHeavyMin() {
		return heavyMin;
	}

	public void setHeavyMin(int heavyMin) {
		this.heavyMin = heavyMin;
	}

	public int getHeavyMax() {
		return heavyMax;
	}

	public void setHeavyMax(int heavyMax) {
		this.heavyMax = heavyMax;
	}
	
	
	
}
