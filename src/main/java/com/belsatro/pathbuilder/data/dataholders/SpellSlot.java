/*
 * One prepared spell slot: the spell name, its caster, the level array position, the metamagic
 * applied, whether it is a bonus slot, and the spell level. All fields carry @Expose for Gson.
 * Metamagic is the only collection, and it may start null.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class SpellSlot implements Serializable {

    @Expose private String spellName;
    @Expose private String baseCaster;
    @Expose private int levelAP;
    @Expose private ArrayList<String> listMetamagic;
    @Expose private boolean bonusSlot;
    @Expose private int spellLevel;

    /**
     * listMetamagic is kept by reference, not copied, and may be null; a later change to the
     * caller's list shows up here.
     */
    public SpellSlot(String spellName, String baseCaster, int levelAP,  ArrayList<String> listMetamagic, boolean bonusSlot, int spellLevel){
        this.spellName = spellName;
        this.baseCaster = baseCaster;
        this.levelAP = levelAP;
        this.listMetamagic = listMetamagic;
        this.bonusSlot = bonusSlot;
        this.spellLevel = spellLevel;
    }

    public int getLevelAP() {
        return levelAP;
    }

    public String getBaseCaster() {
        return baseCaster;
    }

    public ArrayList<String> getListMetamagic() {
        return listMetamagic;
    }

    public boolean isBonusSlot() {
        return bonusSlot;
    }

    public String getSpellName() {
        return spellName;
    }

    public int getSpellLevel() {
        return spellLevel;
    }

    public void setLevelAP(int levelAP) {
        this.levelAP = levelAP;
    }

    public void setBaseCaster(String baseCaster) {
        this.baseCaster = baseCaster;
    }

    public void setSpellName(String spellName) {
        this.spellName = spellName;
    }

    /**
     * Creates the list on first use, so a slot built with null still accepts metamagic;
     * getListMetamagic keeps returning null until that first add.
     */
    public void addMetamagic(String metamagic){
        if (listMetamagic == null){
            listMetamagic = new ArrayList<>();
        }
        listMetamagic.add(metamagic);
    }

    public void setBonusSlot(boolean bonusSlot) {
        this.bonusSlot = bonusSlot;
    }

    public void setSpellLevel(int spellLevel) {
        this.spellLevel = spellLevel;
    }
}
