/*
 * Data record of a finished custom race as the exporter builds it: core numbers, name, subtypes,
 * and string lists for display traits, free feats, class skills, skill bonuses and familiar
 * weapons. The constructor creates every list empty and the adjustment array as six zeros, so
 * callers can add to the lists at once without any setter. The getters return the live lists and
 * array, and the exporter fills the file through them. Size starts at 2, the same default the
 * holder uses.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

import java.util.ArrayList;

public class RaceBuilderFile {
    /**
     * When true, the exporter leaves the adjustments at their default zeros.
     */
    private boolean humanAbilityChoice;
    /**
     * Six entries as created here; the exporter may replace it with the holder's own array.
     */
    private int[] racialAbilityAdjustments;
    private int size;
    private int naturalACBonus;
    /**
     * Final speed in feet: the exporter's base of 20 or 30 plus the holder's speed bonus.
     */
    private int speed;
    private String name;
    /**
     * Display strings in the order the exporter adds them; it may hold a "Darkvision" entry more
     * than once.
     */
    private ArrayList<String> listTraitsForDisplay;
    private ArrayList<String> listFreeFeats;
    private ArrayList<String> listClassSkills;
    /**
     * Skills from the "Two skills +1" option, split on "&".
     */
    private ArrayList<String> listClassSkillsPlusOne;
    /**
     * Skills from the "Single skill +2" option, one entry per option.
     */
    private ArrayList<String> listClassSkillsPlusTwo;
    private ArrayList<String> listWeaponFamiliaryWeapons;
    private String subtype1;
    private String subtype2;



    public RaceBuilderFile(){
        racialAbilityAdjustments = new int[6];
        size = 2;
        listTraitsForDisplay = new ArrayList<>();
        listFreeFeats = new ArrayList<>();
        listClassSkills = new ArrayList<>();
        listClassSkillsPlusOne = new ArrayList<>();
        listClassSkillsPlusTwo = new ArrayList<>();
        listWeaponFamiliaryWeapons = new ArrayList<>();
    }

    public int[] getRacialAbilityAdjustments() {
        return racialAbilityAdjustments;
    }

    /**
     * Stores the given reference; the exporter passes the holder's array, so changes to that array
     * show here until the holder's clearStatSelections swaps in a new one.
     */
    public void setRacialAbilityAdjustments(int[] racialAbilityAdjustments) {
        this.racialAbilityAdjustments = racialAbilityAdjustments;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getNaturalACBonus() {
        return naturalACBonus;
    }

    public void setNaturalACBonus(int naturalACBonus) {
        this.naturalACBonus = naturalACBonus;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list; callers add to it directly.
     */
    public ArrayList<String> getListTraitsForDisplay() {
        return listTraitsForDisplay;
    }

    public void setListTraitsForDisplay(ArrayList<String> listTraitsForDisplay) {
        this.listTraitsForDisplay = listTraitsForDisplay;
    }

    public ArrayList<String> getListFreeFeats() {
        return listFreeFeats;
    }

    public void setListFreeFeats(ArrayList<String> listFreeFeats) {
        this.listFreeFeats = listFreeFeats;
    }

    public ArrayList<String> getListClassSkills() {
        return listClassSkills;
    }

    public void setListClassSkills(ArrayList<String> listClassSkills) {
        this.listClassSkills = listClassSkills;
    }

    public ArrayList<String> getListClassSkillsPlusOne() {
        return listClassSkillsPlusOne;
    }

    public void setListClassSkillsPlusOne(ArrayList<String> listClassSkillsPlusOne) {
        this.listClassSkillsPlusOne = listClassSkillsPlusOne;
    }

    public ArrayList<String> getListClassSkillsPlusTwo() {
        return listClassSkillsPlusTwo;
    }

    public void setListClassSkillsPlusTwo(ArrayList<String> listClassSkillsPlusTwo) {
        this.listClassSkillsPlusTwo = listClassSkillsPlusTwo;
    }

    public ArrayList<String> getListWeaponFamiliaryWeapons() {
        return listWeaponFamiliaryWeapons;
    }

    public void setListWeaponFamiliaryWeapons(ArrayList<String> listWeaponFamiliaryWeapons) {
        this.listWeaponFamiliaryWeapons = listWeaponFamiliaryWeapons;
    }

    public String getSubtype1() {
        return subtype1;
    }

    public void setSubtype1(String subtype1) {
        this.subtype1 = subtype1;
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
