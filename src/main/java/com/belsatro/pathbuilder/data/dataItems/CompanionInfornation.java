/*
 * Holds a companion's starting statistics and the changes it gains at one advancement level, and
 * turns each set into a one-line readable summary. Setters fill the fields. getStartingStatistics
 * reads the base fields and getAdvancementStatistics reads the level fields. Base special
 * qualities build up in a list fed by an '&'-separated string, while level special qualities stay
 * one plain string. In the level fields, -1 for size and 0 for natural armor or a stat mean "no
 * change" and are left out of the summary.
 */
package com.belsatro.pathbuilder.data.dataItems;

import java.util.ArrayList;

public class CompanionInfornation {
	
	private String source, ref;
	
	/**
	 * Six entries in the order Str, Dex, Con, Int, Wis, Cha, as read by index in
	 * getStartingStatistics.
	 */
	private int[] baseStats;
	/**
	 * Size is a code: 1 prints as Small, 3 as Large, and any other value as Medium.
	 */
	private int baseSize, baseSpeed, baseNaturalAC; //base combat info
	private String baseAttacks="", baseSpecialAttacks=""; // the attacks available, and automatically known special attacks
	private ArrayList<String> listBaseSpecialQualities = new ArrayList<String>();
	
	private int levelOfIncrease; // the level at which the following stats are gained
	/**
	 * These are signed changes in the same Str..Cha order as baseStats, not final scores.
	 */
	private int[] levelStatIncreases;
	/**
	 * -1 means the size does not change, so getAdvancementStatistics leaves out the Size part;
	 * neither summary reads levelSpeed.
	 */
	private int levelSize=-1, levelSpeed=-1;
	private int levelNaturalAC;
	private String levelAttacks="";
	private String levelSpecialAttacks="", levelSpecialQualities="";
	/**
	 * Starts as the text "None"; neither summary method reads it.
	 */
	private String flySpeed = "None";
	private String levelFly;

	private ArrayList<CompanionAttackInformation> listCompanionAttackInformations = new ArrayList<CompanionAttackInformation>();
	private ArrayList<CompanionAttackInformation> listImprovedCompanionAttackInformations = new ArrayList<CompanionAttackInformation>();
	
	
	private boolean climbBonus, swimBonus;	
	
	/**
	 * Both arrays get six slots so the summaries can read indices 0-5 until a setter swaps in
	 * another array.
	 */
	public CompanionInfornation() {
		baseStats = new int[6];
		levelStatIncreases = new int[6];	
	}
	
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getRef() {
		return ref;
	}
	public void setRef(String ref) {
		this.ref = ref;
	}
	public int[] getBaseStats() {
		return baseStats;
	}

	
	/**
	 * Keeps the caller's array itself; getStartingStatistics reads indices 0-5, so a shorter array
	 * throws ArrayIndexOutOfBoundsException there.
	 */
	public void setBaseStats(int[] baseStats) {
		this.baseStats = baseStats;
	}
	public int getBaseSize() {
		return baseSize;
	}
	public void setBaseSize(int baseSize) {
		this.baseSize = baseSize;
	}
	public int getBaseSpeed() {
		return baseSpeed;
	}
	public void setBaseSpeed(int baseSpeed) {
		this.baseSpeed = baseSpeed;
	}
	public int getBaseNaturalAC() {
		return baseNaturalAC;
	}
	public void setBaseNaturalAC(int baseNaturalAC) {
		this.baseNaturalAC = baseNaturalAC;
	}
	public String getBaseAttacks() {
		return baseAttacks;
	}
	public void setBaseAttacks(String baseAttacks) {
		this.baseAttacks = baseAttacks;
	}
	public String getBaseSpecialAttacks() {
		return baseSpecialAttacks;
	}
	public void setBaseSpecialAttacks(String baseSpecialAttacks) {
		this.baseSpecialAttacks = baseSpecialAttacks;
	}
	public ArrayList<String> getBaseSpecialQualities() {
		return listBaseSpecialQualities;
	}

	
	/**
	 * Appends instead of replacing: "Scent&Low-light vision" adds two entries, and a second call
	 * adds more on top; an empty string adds one empty entry, because split returns [""].
	 */
	public void setBaseSpecialQualities(String baseSpecialQualities) {
		String[] bsq = baseSpecialQualities.split("&");
		for (String s : bsq)
			listBaseSpecialQualities.add(s);
	}
	public int getLevelOfIncrease() {
		return levelOfIncrease;
	}
	public void setLevelOfIncrease(int levelOfIncrease) {
		this.levelOfIncrease = levelOfIncrease;
	}

	public int[] getLevelStatIncreases() {
		return levelStatIncreases;
	}

	
	public void setLevelStatIncreases(int[] levelStatIncreases) {
		this.levelStatIncreases = levelStatIncreases;
	}

	
	public int getLevelSize() {
		return levelSize;
	}

	
	public void setLevelSize(int levelSize) {
		this.levelSize = levelSize;
	}

	
	public int getLevelNaturalAC() {
		return levelNaturalAC;
	}

	
	public void setLevelNaturalAC(int levelNaturalAC) {
		this.levelNaturalAC = levelNaturalAC;
	}

	
	public String getLevelAttacks() {
		return levelAttacks;
	}

	
	public void setLevelAttacks(String levelAttacks) {
		this.levelAttacks = levelAttacks;
	}

	
	public String getLevelSpecialAttacks() {
		return levelSpecialAttacks;
	}

	
	public void setLevelSpecialAttacks(String levelSpecialAttacks) {
		this.levelSpecialAttacks = levelSpecialAttacks;
	}

	
	public String getLevelSpecialQualities() {
		return levelSpecialQualities;
	}

	
	public void setLevelSpecialQualities(String levelSpecialQualities) {
		this.levelSpecialQualities = levelSpecialQualities;
	}

	
	public boolean isClimbBonus() {
		return climbBonus;
	}

	
	public void setClimbBonus(boolean climbBonus) {
		this.climbBonus = climbBonus;
	}

	
	public boolean isSwimBonus() {
		return swimBonus;
	}

	
	public void setSwimBonus(boolean swimBonus) {
		this.swimBonus = swimBonus;
	}
	
	/**
	 * With size 2, speed 30, AC 1 and stats {12,14,10,2,12,6}, the result starts "Size: Medium;
	 * Speed: 30; AC +1 natural armor; Attack ..." and then lists Str 12 through Cha 6.
	 */
	public String getStartingStatistics() {
		String s = "Size: ";
		s += baseSize == 1 ? "Small" : baseSize == 3 ? "Large" : "Medium";
		s += "; Speed: " + Integer.toString(baseSpeed);
		s += "; AC +" + Integer.toString(baseNaturalAC) + " natural armor";
		s += "; Attack " + baseAttacks;
		s += "; Ability Scores: Str " + Integer.toString(baseStats[0]); 
		s += ", Dex " + Integer.toString(baseStats[1]);
		s += ", Con " + Integer.toString(baseStats[2]);
		s += ", Int " + Integer.toString(baseStats[3]);
		s += ", Wis " + Integer.toString(baseStats[4]);
		s += ", Cha " + Integer.toString(baseStats[5]);
		
		if (baseSpecialAttacks.length() > 0) {
			s += "; Special Attacks: " + baseSpecialAttacks;
		}
		
		if (listBaseSpecialQualities != null && listBaseSpecialQualities.size() > 0) {
			s += "; Special Qualities: ";
			// Each quality is followed by a space, so a non-empty list leaves a trailing space at
			// the end.
			for (String sq : listBaseSpecialQualities)
				s += sq + " ";		
		}
		
		return s;
	}
	
	/**
	 * For level 7, levelSize 3, levelNaturalAC 2 and increases {8,-2,4,0,0,0}, the result is
	 * "(Level 7) Size: Large; AC +2 natural armor; Ability Scores: Str +8 Dex -2 Con +4".
	 */
	public String getAdvancementStatistics() {
		String s = "(Level " + Integer.toString(levelOfIncrease) + ") "; 
		
		if (levelSize != -1) {
			s += "Size: ";
			s += levelSize == 1 ? "Small" : levelSize == 3 ? "Large" : "Medium";
			s += "; ";
		}
		
		if (levelNaturalAC != 0)
			s += "AC +" + Integer.toString(levelNaturalAC) + " natural armor; ";
		
		if (levelAttacks.length() > 0)
			s += "Attack: " + levelAttacks + "; ";
		
		s += "Ability Scores: ";
		
		// Str has no leading space because it comes straight after "Ability Scores: "; each later
		// stat adds its own leading space.
		if (levelStatIncreases[0] != 0)
			s += "Str " + this.getSign(levelStatIncreases[0]) + Integer.toString(levelStatIncreases[0]); 
		if (levelStatIncreases[1] != 0)
			s += " Dex " + this.getSign(levelStatIncreases[1]) + Integer.toString(levelStatIncreases[1]);
		if (levelStatIncreases[2] != 0)
			s += " Con " + this.getSign(levelStatIncreases[2]) + Integer.toString(levelStatIncreases[2]);
		if (levelStatIncreases[3] != 0)
			s += " Int " + this.getSign(levelStatIncreases[3]) + Integer.toString(levelStatIncreases[3]);
		if (levelStatIncreases[4] != 0)
			s += " Wis " + this.getSign(levelStatIncreases[4]) + Integer.toString(levelStatIncreases[4]);
		if (levelStatIncreases[5] != 0)
			s += " Cha " + this.getSign(levelStatIncreases[5]) + Integer.toString(levelStatIncreases[5]);
		
		if (levelSpecialAttacks.length() > 0)
			s += "; Special Attacks: " + levelSpecialAttacks;
		
		if (levelSpecialQualities.length() > 0)
			s += "; Special Qualities: " + levelSpecialQualities;
		
		return s;
	}
	
	/**
	 * Returns "+" only for a positive value; Integer.toString already supplies "-" for a negative
	 * one, and zero gets no sign.
	 */
	private String getSign (int i) {
		String s = "";
		if (i > 0) {
			s = "+";
		}
		return s;
	}

	
	public int getLevelSpeed() {
		return levelSpeed;
	}

	
	public void setLevelSpeed(int levelSpeed) {
		this.levelSpeed = levelSpeed;
	}

	
	/**
	 * Returns the live internal list; with no setter, callers add attacks to it directly.
	 */
	public ArrayList<CompanionAttackInformation> getListCompanionAttackInformations() {
		return listCompanionAttackInformations;
	}

	public ArrayList<CompanionAttackInformation> getListImprovedCompanionAttackInformations() {
		return listImprovedCompanionAttackInformations;
	}

	public String getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(String flySpeed) {
		this.flySpeed = flySpeed;
	}

	public String getLevelFly() {
		return levelFly;
	}

	public void setLevelFly(String levelFly) {
		this.levelFly = levelFly;
	}


	
	

}
