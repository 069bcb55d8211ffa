/*
 * Describes one weapon: hand use, size, enhancement, ability choices, effects, name, material,
 * cost and several attack options. Every field carries @Expose for Gson. getSavable and
 * extractSavable also write and read a compact '&'-delimited string, but that string covers only
 * the five hand and size flags, four numbers, the finesse flag, the name and the effects. clone
 * copies every field from another definition into this one and appends its effects rather than
 * replacing them.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WeaponDefinition implements Serializable {
    @Expose private boolean twoHanded;
    @Expose private boolean offHand;
    @Expose private boolean mainHand;
    @Expose private boolean offHandIsLight;
    @Expose private boolean oversized;
    @Expose private int enhancementBonus = 0;
    @Expose private int composite = 0;
    @Expose private int attackAbility = 0;
    /**
     * damageAbility starts at 2 while attackAbility starts at 0, so a new definition already
     * differs in these two settings.
     */
    @Expose private int damageAbility = 2;
    @Expose private String weaponName = "";
    @Expose private List<String> listEffects = new ArrayList<>();
    @Expose private boolean applyFinesseShieldPenalty;
    /**
     * secondary and every field after it are not written by getSavable; they travel only through
     * Gson serialization or clone.
     */
    @Expose private boolean secondary;
    @Expose private boolean awardProficiency;
    @Expose private String customName;
    @Expose private boolean flurryOfBlows;
    @Expose private int customAttack;
    @Expose private int customDamage;
    @Expose private boolean powerAttack;
    @Expose private String material;
    @Expose private boolean improved;
    /**
     * Cost starts at zero; clone shares the source's BigDecimal, which is immutable, so sharing it
     * has no side effects.
     */
    @Expose private BigDecimal bigDecimalCost = new BigDecimal(0);

    public boolean isTwoHanded() {
        return twoHanded;
    }

    public void setTwoHanded(boolean twoHanded) {
        this.twoHanded = twoHanded;
    }

    public boolean isOffHand() {
        return offHand;
    }

    public void setOffHand(boolean offHand) {
        this.offHand = offHand;
    }

    public boolean isOversized() {
        return oversized;
    }

    public void setOversized(boolean oversized) {
        this.oversized = oversized;
    }

    public String getWeaponName() {
        return weaponName;
    }

    public void setWeaponName(String weaponName) {
        this.weaponName = weaponName;
    }

    public int getEnhancementBonus() {
        return enhancementBonus;
    }

    public void setEnhancementBonus(int enhancementBonus) {
        this.enhancementBonus = enhancementBonus;
    }

    public List<String> getListEffects() {
        return listEffects;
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

    public void setListEffects(List<String> listEffects) {
        this.listEffects = listEffects;
    }

    public boolean isMainHand() {
        return mainHand;
    }

    public void setMainHand(boolean mainHand) {
        this.mainHand = mainHand;
    }

    public boolean isOffHandIsLight() {
        return offHandIsLight;
    }

    public void setOffHandIsLight(boolean offHandIsLight) {
        this.offHandIsLight = offHandIsLight;
    }

    public int getComposite() {
        return composite;
    }

    public void setComposite(int composite) {
        this.composite = composite;
    }

    /**
     * Writes a header of five 0/1 flags (two-handed, off-hand, main-hand, light off-hand,
     * oversized), then enhancement, composite, attack ability and damage ability as decimal text,
     * then the finesse flag. After the header come '&', the name, '&', and each effect followed by
     * '&'. For example, a two-handed +1 weapon with composite 0, abilities 0 and 2, no finesse and
     * name Greatsword gives 1000010020&Greatsword&. extractSavable reads each number as a single
     * character, so a round trip keeps its layout only when every number is 0–9.
     */
    public String getSavable(){
        String save = booleanToIntString(twoHanded) + booleanToIntString(offHand) + booleanToIntString(mainHand) + booleanToIntString(offHandIsLight) + booleanToIntString(oversized) + Integer.toString(enhancementBonus) + Integer.toString(composite) + Integer.toString(attackAbility) + Integer.toString(damageAbility) + booleanToIntString(applyFinesseShieldPenalty) + "&";
        save = save + weaponName + "&";
        for (String effect : listEffects){
            save = save + effect + "&";
        }
        return save;
    }

    /**
     * Reads each value by its character position in the first '&' piece, so the input must follow
     * getSavable's layout. The tenth character is optional: a nine-character header leaves the
     * finesse flag unchanged. String.split drops trailing empty strings, so the final '&' does not
     * produce an empty effect.
     */
    public void extractSavable(String entry){
        String[] split = entry.split("&");
        twoHanded = intStringToBoolean(split[0].charAt(0));
        offHand = intStringToBoolean(split[0].charAt(1));
        mainHand = intStringToBoolean(split[0].charAt(2));
        offHandIsLight = intStringToBoolean(split[0].charAt(3));
        oversized = intStringToBoolean(split[0].charAt(4));
        // Each number comes from exactly one character; with a two-digit enhancement such as 10,
        // this and every later position would read the wrong digit.
        enhancementBonus = Integer.parseInt(Character.toString(split[0].charAt(5)));
        composite = Integer.parseInt(Character.toString(split[0].charAt(6)));
        attackAbility = Integer.parseInt(Character.toString(split[0].charAt(7)));
        damageAbility = Integer.parseInt(Character.toString(split[0].charAt(8)));
        if (split[0].length() > 9) {
            applyFinesseShieldPenalty = intStringToBoolean(split[0].charAt(9));
        }
        weaponName = split[1];
        // Every piece after the name is treated as an effect and added to the current list, so
        // effects already present are kept ahead of the loaded ones.
        int startCharacter = 2;
        if (split.length > 2) {
            for (int cycle = startCharacter; cycle < split.length; cycle++) {
                String name = split[cycle];
                listEffects.add(name);
            }
        }
    }

    /**
     * Gives "1" for true and "0" for false, one character per flag, which keeps the fixed
     * positions that extractSavable relies on.
     */
    private String booleanToIntString(boolean value){
        String ret = "1";
        if (!value) {
            ret = "0";
        }
        return ret;
    }

    /**
     * Only the character '0' reads as false; any other character, including '1' or a stray digit,
     * reads as true.
     */
    private boolean intStringToBoolean(char s){
        boolean ret = true;
        if (Character.toString(s).equals("0")){
            ret = false;
        }
        return ret;
    }

    public boolean isApplyFinesseShieldPenalty() {
        return applyFinesseShieldPenalty;
    }

    public void setApplyFinesseShieldPenalty(boolean applyFinesseShieldPenalty) {
        this.applyFinesseShieldPenalty = applyFinesseShieldPenalty;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }

    public boolean isAwardProficiency() {
        return awardProficiency;
    }

    public void setAwardProficiency(boolean awardProficiency) {
        this.awardProficiency = awardProficiency;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /**
     * Copies every scalar field and shares the source's name, material, custom name and cost
     * references. Because strings and BigDecimal are immutable, this sharing is harmless. Effects
     * are appended to this definition's existing list, so cloning into a definition that already
     * has effects keeps both sets.
     */
    public void clone(WeaponDefinition wd){
        twoHanded = wd.isTwoHanded();
        offHand = wd.isOffHand();
        mainHand = wd.isMainHand();
        offHandIsLight = wd.isOffHandIsLight();
        oversized = wd.isOversized();
        applyFinesseShieldPenalty = wd.isApplyFinesseShieldPenalty();
        secondary = wd.isSecondary();
        awardProficiency = wd.isAwardProficiency();
        flurryOfBlows = wd.isFlurryOfBlows();
        powerAttack = wd.isPowerAttack();
        improved = wd.isImproved();
        enhancementBonus = wd.getEnhancementBonus();
        composite = wd.getComposite();
        attackAbility = wd.getAttackAbility();
        damageAbility = wd.getDamageAbility();
        customAttack = wd.getCustomAttack();
        customDamage = wd.getCustomDamage();
        weaponName = wd.getWeaponName();
        material = wd.getMaterial();
        customName = wd.getCustomName();
        listEffects.addAll(wd.getListEffects());
        bigDecimalCost = wd.getBigDecimalCost();
    }

    public boolean isFlurryOfBlows() {
        return flurryOfBlows;
    }

    public void setFlurryOfBlows(boolean flurryOfBlows) {
        this.flurryOfBlows = flurryOfBlows;
    }

    public int getCustomAttack() {
        return customAttack;
    }

    public void setCustomAttack(int customAttack) {
        this.customAttack = customAttack;
    }

    public int getCustomDamage() {
        return customDamage;
    }

    public void setCustomDamage(int customDamage) {
        this.customDamage = customDamage;
    }

    public boolean isPowerAttack() {
        return powerAttack;
    }

    public void setPowerAttack(boolean powerAttack) {
        this.powerAttack = powerAttack;
    }

    public boolean isImproved() {
        return improved;
    }

    public void setImproved(boolean improved) {
        this.improved = improved;
    }

    public BigDecimal getBigDecimalCost() {
        return bigDecimalCost;
    }

    public void setBigDecimalCost(BigDecimal bigDecimalCost) {
        this.bigDecimalCost = bigDecimalCost;
    }
}
