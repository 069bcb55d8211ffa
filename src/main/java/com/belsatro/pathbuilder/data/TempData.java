/*
 * Holds the mutable working state of a character build: name-keyed maps of bonus items, per-level
 * arrays of twenty entries indexed 0 to 19, and a counter for how often each class special choice
 * was picked. Nearly every getter returns the field itself rather than a copy, so callers read and
 * change this object's state in place. The constructor fills the twenty specials lists and seeds
 * the favored-class map before any caller can use them. The only logic beyond plain access is the
 * selection counter, which adds signed changes, drops entries that reach zero and treats an absent
 * key as zero.
 */
package com.belsatro.pathbuilder.data;

import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.EffectiveFamiliar;
import com.belsatro.pathbuilder.data.dataholders.CommonValue;
import com.belsatro.pathbuilder.data.dataholders.CommonValueStacker;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.dataholders.SpecialLevelStacker;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.DexToDamageItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveLevel;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SizeChangeItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TempData {

	private HashMap<String,CommonValueStacker> hashMapCommonValueStackers = new HashMap<>();
	private HashMap<String,SpecialLevelStacker> hashMapSpecialLevelStackers = new HashMap<>();
	private HashMap<String, SaveIncreaseItem> hashMapSaveIncreaseItems = new HashMap<>();
	private HashMap<String, CombatModifierItem> hashMapCombatDefenseItems= new HashMap<>();
	private HashMap<String, CombatModifierItem> hashMapCombatBonusItems= new HashMap<>();
	private HashMap<String, AbilityIncreaseItem> hashMapAbilityIncreaseItems = new HashMap<>();
	private HashMap<String, InitiativeIncreaseItem> hashMapInitiativeIncreaseItems = new HashMap<>();
	private HashMap<String, SpeedIncreaseItem> hashMapSpeedIncreaseItems = new HashMap<>();

	/**
	 * Two-level lookup: the outer key picks an inner map, and the inner map holds CommonValue
	 * entries by their own string keys.
	 */
	private HashMap<String,HashMap<String,CommonValue>> hashMapHashMapCommonValues = new HashMap<>();
	/**
	 * Each key maps to an int array, and nothing here fixes that array's length.
	 */
	private HashMap<String,int[]> hashMapCasterClasses = new HashMap<>();
	/**
	 * Selection counts per choice, kept by adjustTimesClassSpecialSelected so that a key is absent
	 * whenever its count would be zero. Lookups depend on the equals and hashCode of
	 * ClassSpecialChoiceInformation.
	 */
	private HashMap<ClassSpecialChoiceInformation, Integer> hashMapClassSpecialChoiceTimesSelected = new HashMap<>();
	private HashMap<String, EffectiveFamiliar> hashMapEffectiveFamiliarIncreaseItems = new HashMap<>();
	private HashMap<String, EffectiveDruidIncreaseItem> hashMapEffectiveDruidIncreaseItems = new HashMap<>();
	private HashMap<Integer, String> hashMapWeaponGroups = new HashMap<>();
	private HashMap<String,String> hashMapFighterAdvancedTraining = new HashMap<>();
	private HashMap<String, Integer> hashMapVersatileTraining = new HashMap<>();
	private HashMap<String, Integer> hashMapWeaponSpecialistFeatNames = new HashMap<>();
	private HashMap<String, Integer> hashMapArmorFocusArmor = new HashMap<>();
	private HashMap<String, Integer> hashMapArmorSpecialistArmor = new HashMap<>();
	private HashMap<String, AttackDamageIncreaseItem> hashMapDamageIncreaseItems = new HashMap<>();
	private HashMap<String, DexToDamageItem> hashMapDexToDamageItems = new HashMap<>();
	private HashMap<String, SizeChangeItem> hashMapSizeChangeItems = new HashMap<>();


	private HashMap<String,List<String>> hashMapHoldForSpecialChildren = new HashMap<>();
	private HashMap<String, String> hashMapExtraSpecialRelevantClasses = new HashMap<>();
	private HashMap<String, ArmorIncreaseItem> hashMapArmorIncreaseItems = new HashMap<>();
	private HashMap<String, EffectiveFeat> hashMapEffectiveFeats = new HashMap<>();
	private HashMap<String, EffectiveLevel> hashMapEffectiveLevels = new HashMap<>();
	private HashMap<String, EffectiveRace> hashMapEffectiveRaces = new HashMap<>();
	private HashMap<String, String> hashMapBuildMessages = new HashMap<>();
	//warpriest's BAB
	private int[] warpriestEffectiveBAB = new int[20];
	private int[] effectiveBAB = new int[20];
	private int[] BAB = new int[20];
	/**
	 * Read and changed only through getBonusHPAtLevel and adjustBonusHP, so a level outside 0 to
	 * 19 throws ArrayIndexOutOfBoundsException.
	 */
	private int [] bonusHP = new int[20];
	/**
	 * Starts at 20, and only its setter changes it. fastLearner below follows the same pattern.
	 */
	private int multiTalentedMastery = 20;
	private int [] presitgiousSpellcaster = new int [20];
	private int fastLearner = 20;
	/**
	 * Seeded with the key "Favored Class" mapped to 0 in the constructor, so that entry exists
	 * from the start.
	 */
	private HashMap<String, Integer> hashMapExtraFavoredClassComeOnline = new HashMap<String, Integer>();
	private HashMap<Integer, String> hashMapRedTextedClasses = new HashMap<>();
	private HashMap<String, String[]> hashMapPrespecifiedSkillFoci = new HashMap<String, String[]>();
	private int [] skillPointsRemainingAtEachLevel = new int[20];
	private HashMap<String,Integer> hashMapClassSkills = new HashMap<>();
	private HashMap<String,List<String>> hashMapClassesAndClassSkills = new HashMap<>();
	private HashMap<String,HashMap<String,SkillIncreaseItem>> hashMapSkillIncreaseItems = new HashMap<>();

	private int [] bonusSkillPoints = new int[20];

	private HashMap<String,LevelDependentClassSkill> hashMapLevelDependentClassSkills = new HashMap<>();

	/**
	 * One flag per level index, all false until a caller writes through the array returned by
	 * getIsFavored.
	 */
	private boolean[] isFavored = new boolean[20];
	private HashMap<String,String> hashMapRelevantClassForSpecials = new HashMap<>();
	private HashMap<String,String> hashMapOverrideButtonNames = new HashMap<String, String>();



	private List<String> listRedTextedSpecialChoiceNames = new ArrayList<>();

	private HashMap<String, DirectMethodHolder> hashMapDirectSpecialMethods = new HashMap<String, DirectMethodHolder>();

	/**
	 * Raw generic array, so each slot is null until clearSpecialLists puts a list in it. The
	 * constructor calls that method, so every slot holds a list after construction.
	 */
	private ArrayList<String>[] specialsLists = new ArrayList[20];
	private ArrayList<String> listNoReqSpecials = new ArrayList<String>();

	private HashMap<String, ClassOutline> hashMapClasses = new HashMap<>();

	/**
	 * Fills the twenty specials slots first, so getSpecialsLists never hands back null entries.
	 */
	public TempData(){
		clearSpecialLists();
		hashMapExtraFavoredClassComeOnline.put("Favored Class", 0);
	}

	public HashMap<String, SaveIncreaseItem> getHashMapSaveIncreaseItems() {
		return hashMapSaveIncreaseItems;
	}

	public HashMap<String, CombatModifierItem> getHashMapCombatDefenseItems() {
		return hashMapCombatDefenseItems;
	}

	public HashMap<String, CombatModifierItem> getHashMapCombatBonusItems() {
		return hashMapCombatBonusItems;
	}

	public HashMap<String, AbilityIncreaseItem> getHashMapAbilityIncreaseItems() {
		return hashMapAbilityIncreaseItems;
	}

	public HashMap<String, InitiativeIncreaseItem> getHashMapInitiativeIncreaseItems() {return hashMapInitiativeIncreaseItems;}

	public HashMap<String, SpeedIncreaseItem> getHashMapSpeedIncreaseItems() {return hashMapSpeedIncreaseItems;}

	public HashMap<String, EffectiveDruidIncreaseItem> getHashMapEffectiveDruidIncreaseItems() {return hashMapEffectiveDruidIncreaseItems;}

	public HashMap<Integer,String> getHashMapWeaponGroups() {return hashMapWeaponGroups;}

	public HashMap<String,String> getHashMapFighterAdvancedTraining() {return hashMapFighterAdvancedTraining;}

	public HashMap<String, Integer> getHashMapVersatileTraining() {return hashMapVersatileTraining;}

	public HashMap<String, Integer> getHashMapWeaponSpecialistFeatNames() {return hashMapWeaponSpecialistFeatNames;}

	public HashMap<String, Integer> getHashMapArmorFocusArmor() {
		return hashMapArmorFocusArmor;
	}

	public HashMap<String, Integer> getHashMapArmorSpecialistArmor() {
		return hashMapArmorSpecialistArmor;
	}

	public HashMap<String, AttackDamageIncreaseItem> getHashMapDamageIncreaseItems() {return hashMapDamageIncreaseItems;}

	public HashMap<String, DexToDamageItem> getHashMapDexToDamageItems() {return hashMapDexToDamageItems;}

	public HashMap<String, SizeChangeItem> getHashMapSizeChangeItems() {return hashMapSizeChangeItems;}

	public HashMap<String,List<String>> getHashMapHoldForSpecialChildren() {return hashMapHoldForSpecialChildren;}

	public HashMap<String,String> getHashMapExtraSpecialRelevantClasses() {return hashMapExtraSpecialRelevantClasses;}

	public HashMap<String, ArmorIncreaseItem> getHashMapArmorIncreaseItems(){return hashMapArmorIncreaseItems;}

	public HashMap<String, EffectiveFeat> getHashMapEffectiveFeats() {return hashMapEffectiveFeats;}

	public HashMap<String, EffectiveLevel> getHashMapEffectiveLevels() {return hashMapEffectiveLevels;}

	public HashMap<String, EffectiveRace> getHashMapEffectiveRaces() {return hashMapEffectiveRaces;}


	public int[] getWarpriestEffectiveBAB() {
		return warpriestEffectiveBAB;
	}
	/**
	 * Keeps the caller's array by reference, so later writes to that array show through
	 * getWarpriestEffectiveBAB. An array of another length is accepted as is.
	 */
	public void setEffectiveWarpriestBAB(int[] effectiveBAB){
		this.warpriestEffectiveBAB = effectiveBAB;
	}

	public int[] getEffectiveBAB() {
		return effectiveBAB;
	}
	public int[] getBAB() {
		return BAB;
	}
	/**
	 * Stores the reference, not a copy, exactly as the warpriest setter does.
	 */
	public void setEffectiveBAB(int[] effectiveBAB){
		this.effectiveBAB = effectiveBAB;
	}

	public int getBonusHPAtLevel(int level) {
		return bonusHP[level];
	}

	/**
	 * Adds a signed amount to one level's total. For example, adjustBonusHP(3, 2) followed by
	 * adjustBonusHP(3, -2) brings index 3 back to its earlier value.
	 */
	public void adjustBonusHP(int level, int adjust) {
		bonusHP[level] +=adjust;
	}

	public HashMap<String,String> getHashMapBuildMessages() {return hashMapBuildMessages;}

	/**
	 * Puts a fresh empty list in each of the 20 slots. The array object itself stays the same, so
	 * an array reference fetched earlier from getSpecialsLists sees the new lists, but list
	 * references taken from it before the call do not.
	 */
	public void	clearSpecialLists(){
		for(int counter =0; counter <20; counter++) specialsLists[counter] = new ArrayList<>();
	}

	public ArrayList<String>[] getSpecialsLists(){
		return specialsLists;
	}

	public HashMap<String, ClassOutline> getHashMapClasses() {
		return hashMapClasses;
	}

	public HashMap<String, HashMap<String, CommonValue>> getHashMapHashMapCommonValues() {
		return hashMapHashMapCommonValues;
	}

	public HashMap<String, CommonValueStacker> getHashMapCommonValueStackers() {
		return hashMapCommonValueStackers;
	}

	public HashMap<String, SpecialLevelStacker> getHashMapSpecialLevelStackers() {
		return hashMapSpecialLevelStackers;
	}

	public HashMap<String, int[]> getHashMapCasterClasses() {
		return hashMapCasterClasses;
	}

	public ArrayList<String> getListNoReqSpecials() {
		return listNoReqSpecials;
	}

	public int getMultiTalentedMastery() {
		return multiTalentedMastery;
	}

	public void setMultiTalentedMastery(int multiTalentedMastery) {
		this.multiTalentedMastery = multiTalentedMastery;
	}

	public int[] getPresitgiousSpellcaster(){
		return presitgiousSpellcaster;
	}

	public int getFastLearner() {return fastLearner;}

	public void setFastLearner(int fastLearner) {this.fastLearner = fastLearner;}

	public HashMap<String, Integer> getHashMapExtraFavoredClassComeOnline() {
		return hashMapExtraFavoredClassComeOnline;
	}

	/** Returns red-texted classes */
	public HashMap<Integer, String> getHashMapRedTextedClasses(){
		return hashMapRedTextedClasses;
	}

	public HashMap<String, String[]> getHashMapPrespecifiedSkillFoci(){
		return hashMapPrespecifiedSkillFoci;
	}

	public int[] getSkillPointsRemainingAtEachLevel() {
		return skillPointsRemainingAtEachLevel;
	}

	public HashMap<String,Integer> getHashMapClassSkills() {return hashMapClassSkills;}

	public HashMap<String,List<String>> getHashMapClassesAndClassSkills() {
		return hashMapClassesAndClassSkills;
	}

	public HashMap<String,HashMap<String,SkillIncreaseItem>> getHashMapSkillIncreaseItems() {
		return hashMapSkillIncreaseItems;
	}

	public int[] getBonusSkillPoints(){
		return bonusSkillPoints;
	}

	public HashMap<String, LevelDependentClassSkill> getHashMapLevelDependentClassSkills() {
		return hashMapLevelDependentClassSkills;
	}

	public HashMap<String,String> getHashMapRelevantClassForSpecials() {return hashMapRelevantClassForSpecials;}

	public HashMap<String,String> getHashMapOverrideButtonNames() {return hashMapOverrideButtonNames;}

	public List<String> getListRedTextedSpecialChoiceNames() {return listRedTextedSpecialChoiceNames;}

	public HashMap<String, DirectMethodHolder> getHashMapDirectSpecialMethods() {
		return hashMapDirectSpecialMethods;
	}

	public boolean[] getIsFavored(){
		return isFavored;
	}

	/**
	 * Treats typeChange as a signed delta: a null choice is ignored, any stored count is added in,
	 * and a sum of zero removes the key instead of storing 0. For example, a stored 1 with
	 * typeChange -1 gives 0 and the entry is removed. An absent key with +1 stores 1, and an
	 * absent key with -1 stores -1.
	 */
	public void adjustTimesClassSpecialSelected(ClassSpecialChoiceInformation choiceInformation, int typeChange){
		if (choiceInformation == null) return;
		// containsKey is checked first so that a missing entry counts as zero rather than failing
		// to unbox a null Integer.
		if (hashMapClassSpecialChoiceTimesSelected.containsKey(choiceInformation)) typeChange += hashMapClassSpecialChoiceTimesSelected.get(choiceInformation);
		if (typeChange ==0) hashMapClassSpecialChoiceTimesSelected.remove(choiceInformation);
		else hashMapClassSpecialChoiceTimesSelected.put(choiceInformation, typeChange);
	}

	/**
	 * Returns 0 for a choice with no entry, which matches the adjust method dropping zero counts.
	 */
	public int getTimesClassSpecialSelected(ClassSpecialChoiceInformation choiceInformation){
		if (hashMapClassSpecialChoiceTimesSelected.containsKey(choiceInformation)) return hashMapClassSpecialChoiceTimesSelected.get(choiceInformation);
		else return 0;
	}

	/** returns true if special has been selected fewer than max allowed number of times. */
	public boolean specialHasNotBeenSelectedTooManyTimes(ClassSpecialChoiceInformation choiceInformation){
		// Needs a non-null choiceInformation, because it calls getTimesSelectable on it after the
		// count lookup. With 2 selectable, a count of 1 returns true and a count of 2 returns
		// false.
		return (getTimesClassSpecialSelected(choiceInformation) < choiceInformation.getTimesSelectable());
	}

	/**
	 * Drops the entry outright, so the count reads 0 afterwards whatever it was before, including
	 * a negative value.
	 */
	public void clearSpecialTimesSelected(ClassSpecialChoiceInformation choiceInformation){
		hashMapClassSpecialChoiceTimesSelected.remove(choiceInformation);
	}

	public HashMap<String, EffectiveFamiliar> getHashMapEffectiveFamiliarIncreaseItems() {
		return hashMapEffectiveFamiliarIncreaseItems;
	}
}
