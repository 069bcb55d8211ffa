/*
 * Describes one feat: requirements and text that are set once, plus state for each character. That
 * state covers how many times the character and its companion took the feat, an availability flag,
 * an effect flag and the levels at which it was taken. resetFeat zeroes the counters and flags but
 * leaves the levels list as it is. That list is created on the first addLevelTaken and set back to
 * null when it becomes empty, and getLowestLevelTaken relies on this.
 */
package com.belsatro.pathbuilder.data.dataItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeatInformation {
	
	private int maxTakable;
	private String description, source=""; 
	
	/**
	 * The field initializers and the constructor set the same defaults, so either can be changed
	 * alone without effect.
	 */
	private int requiredBAB = 0, requiredCasterLevel = -1, requiredMagicRef = -1;
	private int requiredCharLevel = 0; 
	
	private int[] categories;
	
	private String prerequisites="None";
	
	private String URL;
	
	private List<String> listRequiredClassFeatures, listRequiredFeats, listRequiredRaces;
	private HashMap<Integer, Integer> hashMapStatRequirements;
	private HashMap<String, Integer> hashMapClassRequirements;
	
	private String requirementMethod, effectMethod;
	
	// Runtime state, cleared by resetFeat
	private int timesTaken, timesTakenCompanion;
	private boolean tempAvailableCheck, featEffectActivated;
	
	private List<Integer> listLevelsTaken;

	
	
	/**
	 * All lists and maps start empty, so their getters never return null. categories stays
	 * null until set.
	 */
	public FeatInformation() {
		tempAvailableCheck = false;
		requiredBAB = 0;
		requiredCasterLevel = -1;
		requiredMagicRef = -1;
		requiredCharLevel = 0;
		
		// Replaces the field's "" initializer, so a new feat reports "CRB" until setSource is
		// called.
		source = "CRB";
		
		listRequiredClassFeatures = new ArrayList<String>();
		listRequiredFeats = new ArrayList<String>();
		listRequiredRaces = new ArrayList<String>();
		hashMapStatRequirements = new HashMap<Integer, Integer>();
		hashMapClassRequirements = new HashMap<String, Integer>();
		
		this.prerequisites = "None";
		this.description = "No description";
		this.URL = "http://www.d20pfsrd.com/feats";
	}
	

	
	public String getEffectMethod() {
		return effectMethod;
	}



	
	public void setEffectMethod(String effectMethod) {
		this.effectMethod = effectMethod;
	}



	public List<String> getListRequiredClassFeatures() {
		return listRequiredClassFeatures;
	}



	public List<String> getListRequiredFeats() {
		return listRequiredFeats;
	}



	public HashMap<Integer, Integer> getHashMapStatRequirements() {
		return hashMapStatRequirements;
	}



	public int getRequiredBAB() {
		return requiredBAB;
	}

	
	public void setRequiredBAB(int requiredBAB) {
		this.requiredBAB = requiredBAB;
	}

	
	public List<String> getListRequiredRaces() {
		return listRequiredRaces;
	}

	public void addRequiredRace(String race) {
		listRequiredRaces.add(race);
	}
	
	public HashMap<String, Integer> getHashMapClassRequirements() {
		return hashMapClassRequirements;
	}

	
	public int getRequiredCasterLevel() {
		return requiredCasterLevel;
	}

	
	public void setRequiredCasterLevel(int requiredCasterLevel) {
		this.requiredCasterLevel = requiredCasterLevel;
	}

	
	public int getRequiredMagicRef() {
		return requiredMagicRef;
	}

	
	public void setRequiredMagicRef(int requiredMagicRef) {
		this.requiredMagicRef = requiredMagicRef;
	}

	
	public int getRequiredCharLevel() {
		return requiredCharLevel;
	}

	
	public void setRequiredCharLevel(int requiredCharLevel) {
		this.requiredCharLevel = requiredCharLevel;
	}





	public String getRequirementMethod() {
		return requirementMethod;
	}



	public void setRequirementMethod(String requirementMethod) {
		this.requirementMethod = requirementMethod;
	}



	public int getMaxTakable() {
		return maxTakable;
	}



	public void setMaxTakable(int maxTakable) {
		this.maxTakable = maxTakable;
	}

	
	public String getPrerequisites() {
		return prerequisites;
	}

	
	public void setPrerequisites(String prerequisites) {
		this.prerequisites = prerequisites;
	}

	
	public String getDescription() {
		return description;
	}

	
	public void setDescription(String description) {
		this.description = description;
	}

	
	public String getSource() {
		return source;
	}

	
	public void setSource(String source) {
		this.source = source;
	}



	public int getTimesTaken() {
		return timesTaken;
	}



	/**
	 * Adds a signed change with no lower bound: a count of 2 after adjustTimesTaken(-1) is 1, and
	 * further negative changes can take it below zero.
	 */
	public void adjustTimesTaken(int adjust) {
		timesTaken += adjust;
	}



	public boolean getTempAvailableCheck() {
		return tempAvailableCheck;
	}



	public void setTempAvailableCheck(boolean tempAvailableCheck) {
		this.tempAvailableCheck = tempAvailableCheck;
	}



	public boolean getFeatEffectActivated() {
		return featEffectActivated;
	}



	public void setFeatEffectActivated(boolean featEffectActivated) {
		this.featEffectActivated = featEffectActivated;
	}



	public int[] getCategories() {
		return categories;
	}



	public void setCategories(int[] categories) {
		this.categories = categories;
	}



	public String getURL() {
		return URL;
	}



	public void setURL(String uRL) {
		URL = uRL;
	}



	public int getTimesTakenCompanion() {
		return timesTakenCompanion;
	}



	/**
	 * The argument is a change added to the running companion count, not a new value.
	 */
	public void adjustTimesTakenCompanion(int timesTakenCompanion) {
		this.timesTakenCompanion += timesTakenCompanion;
	}



	public void resetTimesTakenCompanion() {
		this.timesTakenCompanion = 0;
		
	}



	/**
	 * Clears only runtime state; listLevelsTaken and all requirement data stay untouched.
	 */
	public void resetFeat() {
		timesTaken = 0;
		tempAvailableCheck = false;
		featEffectActivated = false;
		timesTakenCompanion = 0;
	}



	/**
	 * Creates the list on the first call; adding the same level twice stores it twice.
	 */
	public void addLevelTaken(int i) {
		if (listLevelsTaken == null)
			listLevelsTaken = new ArrayList<Integer>();
		listLevelsTaken.add(new Integer(i));		
	}



	/**
	 * Returns whether a record of level i was there to remove.
	 */
	public boolean removeLevelTaken(int i) {
		if (listLevelsTaken != null) {
			boolean removed = listLevelsTaken.remove(new Integer(i));
			// Setting the list back to null when empty lets getLowestLevelTaken and addLevelTaken
			// treat "no levels" the same way as never taken.
			if (listLevelsTaken.isEmpty())
				listLevelsTaken = null;
			return removed;
		}
		return false;
	}



	/**
	 * Returns 20 when no levels are recorded, and never more than 20: levels {5,3} give 3, and
	 * {25} gives 20.
	 */
	public int getLowestLevelTaken() {
		if (listLevelsTaken == null)
			return 20;
		
		int lowestLevel = 20;
		
		for (Integer i : listLevelsTaken)
			if (i < lowestLevel)
				lowestLevel = i;
		
		return lowestLevel;
		
	}
	
	

}
