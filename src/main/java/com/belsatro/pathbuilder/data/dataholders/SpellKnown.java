/*
 * One known spell: its name, the level array position it was taken at, its caster, its spell level
 * and whether it uses a bonus slot. Every field carries @Expose, so Gson set to write only exposed
 * fields keeps the whole record. The setters allow each field to be edited after construction.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SpellKnown implements Serializable {

    @Expose private String spellName;
    /**
     * levelAP is stored as given, with no range check against the 20-slot arrays used by the other
     * holders.
     */
    @Expose private int levelAP;
    @Expose private String baseCaster;
    @Expose private int spellLevel;
    @Expose private boolean bonusSlot;

    public void setBaseCaster(String baseCaster) {
        this.baseCaster = baseCaster;
    }

    public void setSpellName(String spellName) {
        this.spellName = spellName;
    }

    public void setSpellLevel(int spellLevel) {
        this.spellLevel = spellLevel;
    }

    public void setLevelAP(int levelAP) {
        this.levelAP = levelAP;
    }

    public void setBonusSlot(boolean bonusSlot) {
        this.bonusSlot = bonusSlot;
    }

    public SpellKnown(String spellName, int levelAP, String baseCaster, int spellLevel, boolean bonusSlot){
        this.spellName = spellName;
        this.levelAP = levelAP;
        this.baseCaster = baseCaster;
        this.spellLevel = spellLevel;
        this.bonusSlot = bonusSlot;
    }

    public String getBaseCaster() {
        return baseCaster;
    }

    public int getSpellLevel() {
        return spellLevel;
    }

    public boolean isBonusSlot() {
        return bonusSlot;
    }

    public int getLevelAP() {
        return levelAP;
    }

    public String getSpellName() {
        return spellName;
    }
}
