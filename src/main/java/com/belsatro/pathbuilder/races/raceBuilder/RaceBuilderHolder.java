/*
 * Mutable, Serializable working state of a race being designed: chosen numbers, name, type and
 * subtypes, and two nested maps of selected trait options with their extra info. Several counters,
 * namely AC bonus, race points, speed bonus, flight and swim, have only adjust methods that add a
 * delta, so undoing a choice means passing the negative amount. The exporter reads this state to
 * build a RaceBuilderFile. A new holder starts as a size 2 "Humanoid" named "Unnamed Race", with
 * all six stat selection positions at 2 and zero adjustments.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

import java.io.Serializable;
import java.util.HashMap;

public class RaceBuilderHolder implements Serializable {
    private int naturalACBonus;
    /**
     * Running sum, changed only through adjustRacePointTotal; it starts at 0.
     */
    private int racePointTotal;
    private int size;
    /**
     * The exporter treats 1 as a 20 ft. base speed and any other value as 30.
     */
    private int speedSelection;
    private int languageQuality;
    private String name;
    private int speedBonus;
    /**
     * 0 means no flight; the exporter maps each positive value to a distance and a quality.
     */
    private int flightIndicator;
    private int swimSpeed;
    private int abilityQuality;
    /**
     * Six positions that start at 2 and return to 2 in clearStatSelections.
     */
    private int[] statSelectionPositions;
    private int[] racialAbilityAdjustments;

    /**
     * Trait id to option id to option name; the exporter iterates it to build display traits.
     */
    private HashMap<Integer, HashMap<Integer, String>> hashMapHashMapSelectedTraits;
    /**
     * Same two keys as the selected-traits map; values may hold several entries joined by "&".
     */
    private HashMap<Integer, HashMap<Integer, String>> hashMapHashMapSelectedTraitsExtraInfo;
    private String type;
    private String subType1;
    private String subtype2;
    private String specialSubtype;
    private boolean humanAbilityChoice;


    public RaceBuilderHolder(){

        size = 2;
        speedSelection = 0;
        languageQuality = 0;
        type = "Humanoid";
        name = "Unnamed Race";
        speedBonus = 0;
        flightIndicator = 0;
        swimSpeed = 0;
        hashMapHashMapSelectedTraits = new HashMap<>();
        hashMapHashMapSelectedTraitsExtraInfo = new HashMap<>();
        abilityQuality = 0;
        statSelectionPositions = new int[6];
        racialAbilityAdjustments = new int[6];
        for (int i = 0; i < 6; i++){
            statSelectionPositions[i] = 2;
        }
    }

    /**
     * Positions are reset in place, but the adjustments get a new zero array, so anything still
     * holding the old array, such as a RaceBuilderFile, keeps the old values.
     */
    public void clearStatSelections(){
        for (int i = 0; i < 6; i++){
            statSelectionPositions[i] = 2;
        }

        racialAbilityAdjustments = new int[6];
    }

    /**
     * Returns the live array; changes made by the caller alter this holder.
     */
    public int[] getRacialAbilityAdjustments() {
        return racialAbilityAdjustments;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType1() {
        return subType1;
    }

    public void setSubType1(String subType1) {
        this.subType1 = subType1;
    }

    /**
     * Adds rather than sets: calls with 2 and then -1 leave 1.
     */
    public void adjustNaturalACBonus(int bonus) {
        this.naturalACBonus += bonus;
    }

    public int getNaturalACBonus() {
        return naturalACBonus;
    }

    public int getRacePointTotal() {
        return racePointTotal;
    }

    public void adjustRacePointTotal(int racePointTotal) {
        this.racePointTotal += racePointTotal;
    }

    public int getSpeedSelection() {
        return speedSelection;
    }

    public void setSpeedSelection(int speedSelection) {
        this.speedSelection = speedSelection;
    }

    public int getLanguageQuality() {
        return languageQuality;
    }

    public void setLanguageQuality(int languageQuality) {
        this.languageQuality = languageQuality;
    }

    public int getAbilityQuality() {
        return abilityQuality;
    }

    public void setAbilityQuality(int abilityQuality) {
        this.abilityQuality = abilityQuality;
    }

    /**
     * Live array; the caller's writes change this holder's state.
     */
    public int[] getStatSelectionPositions() {
        return statSelectionPositions;
    }

    /**
     * Live map; callers add and remove selections on it directly.
     */
    public HashMap<Integer, HashMap<Integer, String>> getHashMapHashMapSelectedTraits() {
        return hashMapHashMapSelectedTraits;
    }

    public HashMap<Integer, HashMap<Integer, String>> getHashMapHashMapSelectedTraitsExtraInfo() {
        return hashMapHashMapSelectedTraitsExtraInfo;
    }

    public int getSpeedBonus() {
        return speedBonus;
    }

    public void adjustSpeedBonus(int speedBonus) {
        this.speedBonus += speedBonus;
    }

    public int getFlightIndicator() {
        return flightIndicator;
    }

    /**
     * Accumulates like the other adjust methods; the exporter reads the total as the flight level.
     */
    public void adjustFlightIndicator(int flightIndicator) {
        this.flightIndicator += flightIndicator;
    }

    public int getSwimSpeed() {
        return swimSpeed;
    }

    public void adjustSwimSpeed(int swimSpeed) {
        this.swimSpeed += swimSpeed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecialSubtype() {
        return specialSubtype;
    }

    public void setSpecialSubtype(String specialSubtype) {
        this.specialSubtype = specialSubtype;
    }

    public String getSubtype2() {
        return subtype2;
    }

    public void setSubtype2(String subtype2) {
        this.subtype2 = subtype2;
    }

    public boolean isHumanAbilityChoice() {
        return humanAbilityChoice;
    }

    public void setHumanAbilityChoice(boolean humanAbilityChoice) {
        this.humanAbilityChoice = humanAbilityChoice;
    }
}
