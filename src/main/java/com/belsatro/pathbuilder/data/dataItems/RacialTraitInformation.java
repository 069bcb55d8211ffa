/*
 * Holds one racial trait's description plus its effect and display flags. The description,
 * hasEffect and showInSpecials are fixed at construction and have no setters. Replaced and changed
 * start false and are the only state that changes, through their setters.
 */
package com.belsatro.pathbuilder.data.dataItems;

public class RacialTraitInformation {

	private String traitDescription;
	private boolean replaced;
	private boolean changed;
	private boolean hasEffect, showInSpecials;

	public RacialTraitInformation(String description,
			boolean hAsEffect, boolean showInSpecials) {

		this.traitDescription = description;
		this.hasEffect = hAsEffect;
		this.showInSpecials = showInSpecials;

	}

	public String getTraitDescription() {
		return traitDescription;
	}

	public boolean isHasEffect() {
		return hasEffect;
	}

	public boolean isShowInSpecials() {
		return showInSpecials;
	}

	public boolean isReplaced() {
		return replaced;
	}

	public void setReplaced(boolean replaced) {
		this.replaced = replaced;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
