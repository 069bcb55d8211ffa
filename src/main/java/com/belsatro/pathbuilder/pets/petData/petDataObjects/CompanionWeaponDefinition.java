/*
 * Stores a companion's weapon settings: enhancement bonus, attack and damage ability values,
 * material, the improved and power attack flags, and a list of effect names. Fields marked @Expose
 * are the ones Gson reads and writes when it is configured to require that annotation. listEffects
 * has no @Expose, so such a Gson skips it. clone copies another definition's values into this one.
 */
package com.belsatro.pathbuilder.pets.petData.petDataObjects;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanionWeaponDefinition implements Serializable{

    @Expose private int enhancementBonus;
    @Expose private int attackAbility;
    @Expose private int damageAbility;
    @Expose private String material;
    @Expose private boolean improved;
    @Expose private boolean powerAttack;

    /**
     * Created empty in the constructor. Because Gson builds objects through the no-argument
     * constructor, a loaded instance starts with this empty list.
     */
    private List<String> listEffects;

    public CompanionWeaponDefinition(){

        // material starts out null and improved starts out false until they are set.
        powerAttack = false;

        enhancementBonus = 0;
        attackAbility = 0;
        damageAbility = 0;

        listEffects = new ArrayList<>();

    }

    public boolean isPowerAttack() {
        return powerAttack;
    }

    public void setPowerAttack(boolean powerAttack) {
        this.powerAttack = powerAttack;
    }

    public int getEnhancementBonus() {
        return enhancementBonus;
    }

    public void setEnhancementBonus(int enhancementBonus) {
        this.enhancementBonus = enhancementBonus;
    }

    public int getAttackAbility() {
        return attackAbility;
    }

    public void setAttackAbility(int attackAbility) {
        this.attackAbility = attackAbility;
    }

    public int getDamageAbility() {
        return damageAbility;
    }

    public void setDamageAbility(int damageAbility) {
        this.damageAbility = damageAbility;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public boolean isImproved() {
        return improved;
    }

    public void setImproved(boolean improved) {
        this.improved = improved;
    }

    public List<String> getListEffects() {
        return listEffects;
    }

    public void setListEffects(List<String> listEffects) {
        this.listEffects = listEffects;
    }

    public void clone(CompanionWeaponDefinition toCopy){
        improved = toCopy.isImproved();
        powerAttack = toCopy.isPowerAttack();
        enhancementBonus = toCopy.getEnhancementBonus();
        attackAbility = toCopy.getAttackAbility();
        damageAbility = toCopy.getDamageAbility();
        material = toCopy.getMaterial();

        // Appends rather than replaces, so effects already in this object are kept. For example,
        // [A] cloned from [B] becomes [A, B].
        listEffects.addAll(toCopy.getListEffects());
    }
}
