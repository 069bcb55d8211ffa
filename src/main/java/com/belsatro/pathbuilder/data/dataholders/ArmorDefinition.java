/*
 * Holds one armor choice (name, enhancement bonus, worn flag, material, effect list and cost) and
 * converts it to and from an ampersand-delimited string. getSavable writes every field except the
 * cost, in the order extractSavable reads them back. All six fields carry @Expose, so Gson
 * includes them when it is set to serialize exposed fields only. makeCopy fills an instance from
 * another one, and CompanionDefinition.clone uses it that way.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ArmorDefinition implements Serializable {
    @Expose
    private String armorName;
    @Expose
    private int enhancementBonus = 0;
    @Expose
    private boolean worn = false;
    @Expose
    private String material = "None";
    @Expose
    private List<String> listEffects = new ArrayList<>();
    @Expose
    private BigDecimal bigDecimalCost = new BigDecimal(0);


    public String getArmorName() {
        return armorName;
    }

    public void setArmorName(String armorName) {
        this.armorName = armorName;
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

    public void setListEffects(List<String> listEffects) {
        this.listEffects = listEffects;
    }

    /**
     * Builds bonus&worn&material&name& followed by each effect and a trailing ampersand. For
     * example, bonus 2, worn true, material None, name A and one effect B give 2&true&None&A&B&.
     * The cost is never written.
     */
    public String getSavable() {
        String returnString = "";
        returnString = Integer.toString(enhancementBonus);
        returnString += "&" + Boolean.toString(worn);
        returnString += "&" + material;
        returnString += "&" + armorName + "&";

        for (String effect : listEffects) {
            returnString += effect + "&";
        }
        return returnString;
    }

    /**
     * Reads the first four tokens by position and treats every later token as an effect.
     * String.split drops trailing empty tokens, so the final ampersand from getSavable adds no
     * effect. Effects are appended to the current list, so only a fresh instance ends up with
     * exactly the saved list. Fewer than four tokens throws ArrayIndexOutOfBoundsException, and a
     * non-numeric first token throws NumberFormatException.
     */
    public void extractSavable(String entry) {
        String[] splitDefinition = entry.split("&");
        this.enhancementBonus = Integer.parseInt(splitDefinition[0]);
        this.worn = Boolean.parseBoolean(splitDefinition[1]);
        this.material = splitDefinition[2];
        this.armorName = splitDefinition[3];
        if (splitDefinition.length > 4) {
            for (int i = 4; i < splitDefinition.length; i++) {
                this.listEffects.add(splitDefinition[i]);
            }
        }


    }

    public boolean isWorn() {
        return worn;
    }

    public void setWorn(boolean worn) {
        this.worn = worn;
    }

    public String getMaterial() {
        return this.material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * Copies the scalar fields and the cost reference. It appends the source's effects to this
     * list rather than replacing it, so calling it on a new instance gives an equal list that is
     * not shared with the source.
     */
    public void makeCopy(ArmorDefinition armorDefinition) {
        this.enhancementBonus = armorDefinition.getEnhancementBonus();
        this.armorName = armorDefinition.getArmorName();
        this.material = armorDefinition.getMaterial();
        this.worn = armorDefinition.isWorn();
        this.bigDecimalCost = armorDefinition.getBigDecimalCost();
        this.listEffects.addAll(armorDefinition.getListEffects());
    }

    public BigDecimal getBigDecimalCost() {
        return bigDecimalCost;
    }

    public void setBigDecimalCost(BigDecimal bigDecimalCost) {
        this.bigDecimalCost = bigDecimalCost;
    }
}
