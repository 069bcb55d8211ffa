/*
 * Holds the catalogue data for one piece of slotted equipment: its name, text, source reference,
 * slot number, cost, default amount, a custom flag and its effects. Only the name is set by the
 * constructor. Description, ref and source start as empty strings rather than null, while slot and
 * cost stay zero until their setters run.
 */
package com.belsatro.pathbuilder.data.dataItems;

import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInterface;

import java.util.HashMap;

/*
Class that holds the various parts of the data a piece of slotted equipment has
 */
public class EquipmentInformation {
    private String equipmentName;
    private String description = "";
    private String ref = "";
    private String source = "";
    private int slot;
    private double cost;
    /**
     * Starts at 1; the cost shown is cost times this amount and a new holder's quantity is set
     * from it.
     */
    private int defaultAmount = 1;
    private boolean custom;
    /**
     * Effects keyed by their id.
     */
    private HashMap<String, CustomInterface> hashMapEquipmentEffects = new HashMap<>();

    public EquipmentInformation(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public int getDefaultAmount() {
        return defaultAmount;
    }

    /**
     * The amount is not checked, so zero or a negative value is stored as given and multiplies the
     * shown cost in the same way.
     */
    public void setDefaultAmount(int defaultAmount) {
        this.defaultAmount = defaultAmount;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    /**
     * Returns the stored map itself, so any effect the caller puts into it becomes part of this
     * item.
     */
    public HashMap<String, CustomInterface> getHashMapEquipmentEffects() {
        return hashMapEquipmentEffects;
    }
}
