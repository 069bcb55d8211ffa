/*
 * Plain mutable holder for one armor entry's stats and a custom flag. Values are set and read back
 * unchanged, with no checks and nothing derived. Every numeric field except speed starts at 0, and
 * custom starts false.
 */
package com.belsatro.pathbuilder.data.dataItems;

/*
Class that holds the various parts of the data a piece of Armor has
 */
public class ArmorInformation {
    private int armorBonus;
    private int checkPenalty;
    private int armorCategory;
    /**
     * The only fractional field, so it can hold non-whole values that the int fields cannot.
     */
    private double arcaneSpell;
    private int weight;
    private int maxDex;

    /**
     * Starts at 30 instead of 0, so an entry whose speed is never set reports 30.
     */
    private int speed = 30;
    private boolean custom;

    public int getArmorBonus() {
        return armorBonus;
    }

    public void setArmorBonus(int armorBonus) {
        this.armorBonus = armorBonus;
    }

    public int getCheckPenalty() {
        return checkPenalty;
    }

    public void setCheckPenalty(int checkPenalty) {
        this.checkPenalty = checkPenalty;
    }

    public int getArmorCategory() {
        return armorCategory;
    }

    public void setArmorCategory(int armorCategory) {
        this.armorCategory = armorCategory;
    }

    public double getArcaneSpell() {
        return arcaneSpell;
    }

    public void setArcaneSpell(double arcaneSpell) {
        this.arcaneSpell = arcaneSpell;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getMaxDex() {
        return maxDex;
    }

    public void setMaxDex(int maxDex) {
        this.maxDex = maxDex;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }


}
