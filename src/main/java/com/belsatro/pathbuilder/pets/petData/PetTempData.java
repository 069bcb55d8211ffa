/*
 * Mutable per-pet state: lists of awarded and extra items, maps of bonus items keyed by strings, a
 * selection count for each special choice, and a running total of bonus evolution points. Every
 * collection starts empty and the point total starts at zero. Getters return the live collections,
 * so callers such as PetSpecificDataInterface add and remove entries on them directly. Seven of
 * the maps can also be replaced wholesale through setters. Selection counts change only through
 * adjustTimesClassSpecialSelected, which keeps counts of zero out of the map.
 */
package com.belsatro.pathbuilder.pets.petData;

import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.DamageReductionItem;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;

import java.util.ArrayList;
import java.util.HashMap;

public class PetTempData {

    private HashMap<String, Integer> hashMapFamiliarkillRanks;
    private ArrayList<String> listExtraClassSkills;

    /**
     * Two-level map: an outer string key leads to an inner map of string keys to skill increase
     * items.
     */
    private HashMap<String, HashMap<String, SkillIncreaseItem>> hashMapSkillIncreaseItems;
    private HashMap<String, LevelDependentClassSkill> hashMapLevelDependentClassSkills;
    private HashMap<String, ArmorIncreaseItem> hashMapArmorIncreaseItems;
    private HashMap<String, SaveIncreaseItem> hashMapSaveIncreaseItems;
    private HashMap<String, InitiativeIncreaseItem> hashMapInitiativeIncreaseItems;
    private HashMap<String, CombatModifierItem> hashMapCombatDefenseItems;
    private HashMap<String, CombatModifierItem> hashMapCombatBonusItems;
    private HashMap<String, SpeedIncreaseItem> hashMapSpeedIncreaseItems;
    private HashMap<String, AttackDamageIncreaseItem> hashMapAttackDamageIncreaseItems;
    private HashMap<String, DamageReductionItem> hashMapDamageReductionItems;

    /**
     * Keyed by the choice object itself, so lookups depend on that class's equality. Only
     * adjustTimesClassSpecialSelected writes it, removing an entry when its count returns to zero.
     */
    private HashMap<ClassSpecialChoiceInformation, Integer> hashMapClassSpecialChoiceTimesSelected;
    private ArrayList<String> listEffectiveFeats;

    private ArrayList<String> listAwardedSpecials;
    /**
     * PetSpecificDataInterface fills this with the archetype reference for each archetype special
     * it lists, keyed by the special's name.
     */
    private HashMap<String, String> hashMapSpecialURLs;

    private HashMap<String, String> hashMapFreeFeatExtraInformation;

    private ArrayList<String> listAwardedFeats;

    private HashMap<String, EvolutionSelection> hashMapAwardedEvolutions;
    /**
     * Changed only by adjustAwardedEvolutionPoints; there is no setter.
     */
    private int awardedBonusEvolutionPoints;

    private HashMap<String, String> hashMapOverrideSpecialNames;

    /**
     * Every collection is created here, so no getter returns null unless a setter has stored null.
     */
    public PetTempData() {
        this.hashMapFamiliarkillRanks = new HashMap<>();
        this.listExtraClassSkills = new ArrayList<>();

        this.hashMapSkillIncreaseItems = new HashMap<>();
        this.hashMapLevelDependentClassSkills = new HashMap<>();
        this.hashMapArmorIncreaseItems = new HashMap<>();
        this.hashMapSaveIncreaseItems = new HashMap<>();
        this.hashMapInitiativeIncreaseItems = new HashMap<>();
        this.hashMapCombatDefenseItems = new HashMap<>();
        this.hashMapCombatBonusItems = new HashMap<>();
        this.hashMapSpeedIncreaseItems = new HashMap<>();
        this.hashMapAttackDamageIncreaseItems = new HashMap<>();
        this.hashMapDamageReductionItems = new HashMap<>();

        this.hashMapClassSpecialChoiceTimesSelected = new HashMap<>();
        this.listEffectiveFeats = new ArrayList<>();
        this.listAwardedSpecials = new ArrayList<>();
        this.hashMapSpecialURLs = new HashMap<>();

        this.hashMapFreeFeatExtraInformation = new HashMap<>();
        this.listAwardedFeats = new ArrayList<>();

        this.hashMapAwardedEvolutions = new HashMap<>();
        this.awardedBonusEvolutionPoints = 0;

        this.hashMapOverrideSpecialNames = new HashMap<>();
    }

    //------------------------------------------Getters and setters--------------------------------------------------------

    public HashMap<String, ArmorIncreaseItem> getHashMapArmorIncreaseItems() {
        return hashMapArmorIncreaseItems;
    }

    /**
     * Replaces the map object itself rather than its contents, so a map fetched earlier through
     * the getter is no longer the one this object holds.
     */
    public void setHashMapArmorIncreaseItems(HashMap<String, ArmorIncreaseItem> hashMapArmorIncreaseItems) {
        this.hashMapArmorIncreaseItems = hashMapArmorIncreaseItems;
    }

    public HashMap<String, SaveIncreaseItem> getHashMapSaveIncreaseItems() {
        return hashMapSaveIncreaseItems;
    }

    public void setHashMapSaveIncreaseItems(HashMap<String, SaveIncreaseItem> hashMapSaveIncreaseItems) {
        this.hashMapSaveIncreaseItems = hashMapSaveIncreaseItems;
    }

    public HashMap<String, InitiativeIncreaseItem> getHashMapInitiativeIncreaseItems() {
        return hashMapInitiativeIncreaseItems;
    }

    public void setHashMapInitiativeIncreaseItems(HashMap<String, InitiativeIncreaseItem> hashMapInitiativeIncreaseItems) {
        this.hashMapInitiativeIncreaseItems = hashMapInitiativeIncreaseItems;
    }

    public HashMap<String, CombatModifierItem> getHashMapCombatDefenseItems() {
        return hashMapCombatDefenseItems;
    }

    public void setHashMapCombatDefenseItems(HashMap<String, CombatModifierItem> hashMapCombatDefenseItems) {
        this.hashMapCombatDefenseItems = hashMapCombatDefenseItems;
    }

    public HashMap<String, CombatModifierItem> getHashMapCombatBonusItems() {
        return hashMapCombatBonusItems;
    }

    public void setHashMapCombatBonusItems(HashMap<String, CombatModifierItem> hashMapCombatBonusItems) {
        this.hashMapCombatBonusItems = hashMapCombatBonusItems;
    }

    public HashMap<String, SpeedIncreaseItem> getHashMapSpeedIncreaseItems() {
        return hashMapSpeedIncreaseItems;
    }

    public void setHashMapSpeedIncreaseItems(HashMap<String, SpeedIncreaseItem> hashMapSpeedIncreaseItems) {
        this.hashMapSpeedIncreaseItems = hashMapSpeedIncreaseItems;
    }

    public HashMap<String, AttackDamageIncreaseItem> getHashMapAttackDamageIncreaseItems() {
        return hashMapAttackDamageIncreaseItems;
    }

    public void setHashMapAttackDamageIncreaseItems(HashMap<String, AttackDamageIncreaseItem> hashMapAttackDamageIncreaseItems) {
        this.hashMapAttackDamageIncreaseItems = hashMapAttackDamageIncreaseItems;
    }

    /**
     * Returned live: PetSpecificDataInterface adds and removes feat references on this list
     * directly, and the same reference may appear more than once.
     */
    public ArrayList<String> getListAwardedFeats() {
        return listAwardedFeats;
    }

    public ArrayList<String> getListExtraClassSkills() {
        return listExtraClassSkills;
    }

    public HashMap<String, HashMap<String, SkillIncreaseItem>> getHashMapSkillIncreaseItems() {
        return hashMapSkillIncreaseItems;
    }

    public HashMap<String, LevelDependentClassSkill> getHashMapLevelDependentClassSkills() {
        return hashMapLevelDependentClassSkills;
    }

    public ArrayList<String> getListEffectiveFeats() {
        return listEffectiveFeats;
    }

    public ArrayList<String> getListAwardedSpecials() {
        return listAwardedSpecials;
    }

    public HashMap<String, String> getHashMapSpecialURLs() {
        return hashMapSpecialURLs;
    }

    public HashMap<String, DamageReductionItem> getHashMapDamageReductionItems() {
        return hashMapDamageReductionItems;
    }

    public HashMap<String, EvolutionSelection> getHashMapAwardedEvolutions() {
        return hashMapAwardedEvolutions;
    }

    /**
     * Adds the signed change to the total instead of setting it. For example, +2 followed by -1
     * leaves 1. The total is not bounded, so it can go below zero.
     */
    public void adjustAwardedEvolutionPoints(int changeTo) {
        this.awardedBonusEvolutionPoints = this.awardedBonusEvolutionPoints + changeTo;
    }

    public int getAwardedBonusEvolutionPoints() {
        return awardedBonusEvolutionPoints;
    }

    public HashMap<String, String> getHashMapOverrideSpecialNames() {
        return hashMapOverrideSpecialNames;
    }

    //---------------------------------------------------------------------------------------------

    //adds to the existing count, removing the entry when it reaches zero
    public void adjustTimesClassSpecialSelected(ClassSpecialChoiceInformation specialChoiceSelected, int times) {
        // A null choice is ignored, so no count is ever stored under a null key.
        if (specialChoiceSelected == null) {
            return;
        }

        // The change is added to any stored count: a stored 2 with times -1 gives 1. With no
        // stored entry, the change itself becomes the count.
        if (this.hashMapClassSpecialChoiceTimesSelected.containsKey(specialChoiceSelected)) {
            times = times + this.hashMapClassSpecialChoiceTimesSelected.get(specialChoiceSelected);
        }

        // A count that reaches zero removes the entry, and the getter then falls back to 0. A
        // negative result is stored unchanged.
        if (times == 0) {
            this.hashMapClassSpecialChoiceTimesSelected.remove(specialChoiceSelected);
        } else {
            this.hashMapClassSpecialChoiceTimesSelected.put(specialChoiceSelected, times);
        }
    }

    /**
     * A choice with no entry, including null, counts as zero.
     */
    public int getTimesClassSpecialSelected(ClassSpecialChoiceInformation specialChoiceSelected) {
        if (this.hashMapClassSpecialChoiceTimesSelected.containsKey(specialChoiceSelected)) {
            return this.hashMapClassSpecialChoiceTimesSelected.get(specialChoiceSelected);
        } else {
            return 0;
        }
    }

    /**
     * True while the count is strictly below getTimesSelectable. With 1 selectable, 0 selections
     * gives true and 1 gives false. The choice must be non-null, because its getTimesSelectable is
     * called.
     */
    public boolean specialHasNotBeenSelectedTooManyTimes(ClassSpecialChoiceInformation specialChoiceSelected) {
        return getTimesClassSpecialSelected(specialChoiceSelected) < specialChoiceSelected.getTimesSelectable();
    }

    public HashMap<String, Integer> getHashMapFamiliarkillRanks() {
        return this.hashMapFamiliarkillRanks;
    }

    public HashMap<String, String> getHashMapFreeFeatExtraInformation() {
        return hashMapFreeFeatExtraInformation;
    }
}
