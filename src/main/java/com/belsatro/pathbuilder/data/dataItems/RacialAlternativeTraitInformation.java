/*
 * Describes one alternative racial trait: its description, its source, a flag for showing it among
 * specials, a flag for having an effect, and two lists naming the traits it replaces and changes.
 * The lists start empty and are returned directly, so callers fill them through the getters.
 */
package com.belsatro.pathbuilder.data.dataItems;

import java.util.ArrayList;
import java.util.List;

public class RacialAlternativeTraitInformation {
	
	private List<String> listReplacedTraits, listChangedTraits;
	private String description;
	private String source;
	private boolean showInSpecials, hasEffect;
	
	public RacialAlternativeTraitInformation() {
		listReplacedTraits = new ArrayList<String>();
		listChangedTraits = new ArrayList<String>();
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public List<String> getListReplacedTraits() {
		return listReplacedTraits;
	}
	public List<String> getListChangedTraits() {
		return listChangedTraits;
	}
	public boolean isShowInSpecials() {
		return showInSpecials;
	}
	public void setShowInSpecials(boolean showInSpecials) {
		this.showInSpecials = showInSpecials;
	}
	public boolean isHasEffect() {
		return hasEffect;
	}
	public void setHasEffect(boolean hasEffect) {
		this.hasEffect = hasEffect;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}


}
