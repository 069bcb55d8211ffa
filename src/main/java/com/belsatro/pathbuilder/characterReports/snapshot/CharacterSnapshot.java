/*
 * Holds the data CharacterSnapshopReport gathers for one level and answers requirement checks on
 * it: specials, feats, races, archetypes, alignment, BAB, Dex and common values. Collections start
 * empty and are filled through the live references the getters return, which are not copies.
 * Lookups for absent keys return 0 or false rather than throwing, and checkBAB and checkDex accept
 * alternative values when certain names are present.
 */
package com.belsatro.pathbuilder.characterReports.snapshot;

import java.util.ArrayList;
import java.util.HashMap;

public class CharacterSnapshot {

	// BOOLEAN HELPERS
	private boolean arcane;
	private boolean divine;
	private boolean extract;
	private boolean spontaneous;
	/**
	 * One slot per spell level from 0 to 9.
	 */
	private boolean[] castsSpellsAtLevel = new boolean[10];
	private HashMap<String, Integer> hashMapEffectiveCasterClassLevels = new HashMap<String, Integer>();
	private boolean racialBonusDex;
	private ArrayList<String> listSpecials = new ArrayList<String>();
	private HashMap<String, Integer> hashMapSpecialCommonValues = new HashMap<String, Integer>();
	/**
	 * Stays 2 until setSize is called.
	 */
	private int size = 2;


	// SHEET STATS
	private int effectiveBab = 0;
	private int warpriestEffectiveBAB = 0;
	/**
	 * Zero-based; checkBAB adds 1 to turn it into a character level.
	 */
	private int levelArrayPos = 0;
	private int baseFort = 0;
	private int baseReflex = 0;
	private int baseWill = 0;
	private String alignment = "";
	/**
	 * Six scores by index; checkDex reads index 1 as Dex and can fall back to indexes 3 and 5.
	 */
	private int[] abilityScores = new int[6];
	private ArrayList<String> listFeats = new ArrayList<String>();
	private HashMap<String, ArrayList<String>> hashMapFeatExtraInformation = new HashMap<String, ArrayList<String>>();
	private ArrayList<String> listEffectiveFeats = new ArrayList<String>();
	private HashMap<String, Integer> hashMapEffectiveClassLevels = new HashMap<String, Integer>();
	private ArrayList<String> listRaces = new ArrayList<String>();
	private ArrayList<String> listArchetypes = new ArrayList<String>();
	private ArrayList<String> listBackgroundTraits = new ArrayList<String>();
	
	
	public CharacterSnapshot(){
		super();
	}

	public ArrayList<String> getListFeats() {
		return listFeats;
	}
	
	/**
	 * Needs an exact string match.
	 */
	public boolean hasSpecial(String special) {
		if (listSpecials.contains(special)) {
			return true;
		}
		return false;
	}

	/**
	 * Case-sensitive substring match, so "Finesse" matches an entry "Bravo's Finesse".
	 */
	public boolean hasSpecialUsingContains(String special) {
		for (String sp : listSpecials) {
			if (sp.contains(special)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Either the chosen feat list or the effective feat list satisfies the check.
	 */
	public boolean hasFeat(String feat) {
		if (listFeats.contains(feat)) {
			return true;
		}
		if (listEffectiveFeats.contains(feat)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * The extra info must exactly equal one entry recorded for that feat.
	 */
	public boolean hasFeatWithExtraInformation(String feat, String extraInfo) {
		if (hashMapFeatExtraInformation.containsKey(feat)) {
			if (hashMapFeatExtraInformation.get(feat).contains(extraInfo)) {
				return true;
			}
		}
		return false;
	}
	
	public boolean hasEffectiveRace(String race) {
		if (listRaces.contains(race)) {
			return true;
		}
		return false;
	}

	/**
	 * Index 0 to 5; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public int getAbilityScore(int index) {
		return abilityScores[index];
	}

	public int getEffectiveClassLevel(String className) {
		if (hashMapEffectiveClassLevels.containsKey(className)) {
			return hashMapEffectiveClassLevels.get(className);
		}
		return 0;
	}
	
	public int getEffectiveCasterClassLevel(String className) {
		if (hashMapEffectiveCasterClassLevels.containsKey(className)) {
			return hashMapEffectiveCasterClassLevels.get(className);
		}
		return 0;
	}
	
	/**
	 * Effective BAB is checked first. If the description contains "Warpriest Bonus" or "Phantom
	 * Blade", warpriest BAB may satisfy it instead, and with "Dwarven Scholar" the character level
	 * does. For example, levelArrayPos 4 gives level 5, which meets a bab of 5.
	 */
	public boolean checkBAB(int bab, String description) {
		if (effectiveBab >= bab) {
			return true;
		}
		if (description.contains("Warpriest Bonus")) {
			if (warpriestEffectiveBAB >= bab) {
				return true;
			}
		}
		if (description.contains("Phantom Blade")) {
			if (warpriestEffectiveBAB >= bab) {
				return true;
			}
		}
		if (description.contains("Dwarven Scholar")) {
			if ((levelArrayPos + 1) >= bab) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Dex (index 1) is checked first, and the fallbacks apply only with Artful Dodge. Index 3 can
	 * then qualify, and index 5 counts only if one of the three finesse specials is also present.
	 */
	public boolean checkDex(int dex) {
		if (abilityScores[1] >= dex) {
			return true;
		}
		if (this.hasFeat("Artful Dodge")) {
			if (abilityScores[3] >= dex) {
				return true;
	
			}
			if (this.hasSpecial("Swashbuckler Finesse") || this.hasSpecial("Bravo's Finesse") || this.hasSpecial("Okayo Finesse")) {
				if (abilityScores[5] >= dex) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean hasArchetype(String archetype) {
		if (listArchetypes.contains(archetype)) {
			return true;
		}
		return false;
	}
	
	public int getSpecialCommonValue(String value) {
		if (hashMapSpecialCommonValues.containsKey(value)) {
			return hashMapSpecialCommonValues.get(value);
		}
		return 0;
	}
	
	/**
	 * Matches names by case-insensitive substring; any one matching name whose value is at or
	 * above the minimum is enough.
	 */
	public boolean hasCommonValueUsingContains(String matcher, int minimumValue) {
		for (String valueName : hashMapSpecialCommonValues.keySet()) {
			if (valueName.toLowerCase().contains(matcher.toLowerCase())) {
				if (getSpecialCommonValue(valueName) >= minimumValue) {
					return true;
				}
			}
		}
		return false;
	}

	public int getLevelArrayPos() {
		return levelArrayPos;
	}

	/**
	 * An empty stored alignment accepts any request. Otherwise the check is a case-insensitive
	 * substring, so a stored "Lawful Good" matches "good".
	 */
	public boolean hasAlignment(String alignment) {
		if (this.alignment.length() == 0) {
			return true;
		}
		if (this.alignment.toLowerCase().contains(alignment.toLowerCase())) {
			return true;
		}
		return false;
	}

	public HashMap<String, Integer> getHashMapEffectiveCasterClassLevels() {
		return hashMapEffectiveCasterClassLevels;
	}
	
	/**
	 * Returns the largest stored caster level, or 0 when none is stored; this includes the
	 * Bloodrager +3.
	 */
	public int getHighestCasterLevel() {
		int casterLevel = 0;
		for (int i : this.hashMapEffectiveCasterClassLevels.values()) {
			if (i > casterLevel) {
				casterLevel = i;
			}
		}
		return casterLevel;
	}
	
	public int getBaseFort() {
		return baseFort;
	}

	public void setBaseFort(int baseFort) {
		this.baseFort = baseFort;
	}

	public int getBaseReflex() {
		return baseReflex;
	}

	public void setBaseReflex(int baseReflex) {
		this.baseReflex = baseReflex;
	}

	public int getBaseWill() {
		return baseWill;
	}

	public void setBaseWill(int baseWill) {
		this.baseWill = baseWill;
	}

	public boolean isArcane() {
		return arcane;
	}

	public void setArcane(boolean arcane) {
		this.arcane = arcane;
	}

	public boolean isDivine() {
		return divine;
	}

	public void setDivine(boolean divine) {
		this.divine = divine;
	}

	public boolean isExtract() {
		return extract;
	}

	public void setExtract(boolean extract) {
		this.extract = extract;
	}

	public boolean isSpontaneous() {
		return spontaneous;
	}

	public void setSpontaneous(boolean spontaneous) {
		this.spontaneous = spontaneous;
	}

	public boolean isRacialBonusDex() {
		return racialBonusDex;
	}

	public int getSize() {
		return size;
	}

	public HashMap<String, ArrayList<String>> getHashMapFeatExtraInformation() {
		return hashMapFeatExtraInformation;
	}
	
	public boolean[] getCastsSpellsAtLevel() {
		return castsSpellsAtLevel;
	}

	public void setRacialBonusDex(boolean racialBonusDex) {
		this.racialBonusDex = racialBonusDex;
	}

	public ArrayList<String> getListSpecials() {
		return listSpecials;
	}

	public HashMap<String, Integer> getHashMapSpecialCommonValues() {
		return hashMapSpecialCommonValues;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setEffectiveBab(int effectiveBab) {
		this.effectiveBab = effectiveBab;
	}

	public void setLevelArrayPos(int levelArrayPos) {
		this.levelArrayPos = levelArrayPos;
	}

	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	/**
	 * Replaces the array reference itself, so later setAbilityTotal calls write into the array
	 * passed in here.
	 */
	public void setAbilityScores(int[] abilityScores) {
		this.abilityScores = abilityScores;
	}

	public void setWarpriestEffectiveBAB(int warpriestEffectiveBAB) {
		this.warpriestEffectiveBAB = warpriestEffectiveBAB;
	}

	public void setAbilityTotal(int index, int total) {
		abilityScores[index] = total;
	}

	public HashMap<String, Integer> getHashMapEffectiveClassLevels() {
		return hashMapEffectiveClassLevels;
	}

	public ArrayList<String> getListRaces() {
		return listRaces;
	}

	public ArrayList<String> getListArchetypes() {
		return listArchetypes;
	}

	public ArrayList<String> getListEffectiveFeats() {
		return listEffectiveFeats;
	}

	/**
	 * Replaces the map reference; the report fills it and then reads back its keys as specials.
	 */
	public void setHashMapSpecialCommonValues(HashMap<String, Integer> hashMapSpecialCommonValues) {
		this.hashMapSpecialCommonValues = hashMapSpecialCommonValues;
	}

	public ArrayList<String> getListBackgroundTraits() {
		return listBackgroundTraits;
	}

}
