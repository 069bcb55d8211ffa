/*
 * Records the bonus spell slots granted to one caster at one spell level. The count can be changed
 * by a delta or set outright. All three fields carry @Expose for Gson, and Serializable also
 * allows Java serialization.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SpellBonus implements Serializable {

    @Expose private String baseCaster;
    @Expose private int spellLevel;
    @Expose private int numberBonusSlots;

    public SpellBonus(String baseCaster, int spellLevel, int numberBonusSlots){
        this.baseCaster = baseCaster;
        this.spellLevel = spellLevel;
        this.numberBonusSlots = numberBonusSlots;
    }

    public String getBaseCaster() {
        return baseCaster;
    }

    public int getNumberBonusSlots() {
        return numberBonusSlots;
    }

    public void setNumberBonusSlots(int bonusSlots){
        this.numberBonusSlots = bonusSlots;
    }

    public int getSpellLevel() {
        return spellLevel;
    }

    /**
     * Adds a signed delta; nothing clamps the result, so negative amounts can take the count below
     * zero.
     */
    public void adjustBonusSlots(int amount){
        numberBonusSlots = numberBonusSlots + amount;
    }

    public void setBaseCaster(String baseCaster) {
        this.baseCaster = baseCaster;
    }

    public void setSpellLevel(int spellLevel) {
        this.spellLevel = spellLevel;
    }
}
