package com.belsatro.pathbuilder.data.dataholders;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One piece of equipment a character or pet carries: how many and whether it is worn. The item's
 * details are looked up by the key the holder is stored under.
 */
public class EquipmentHolder implements Serializable {
    /**
     * Starts at 1, because a quantity of 1 is not written to saves.
     */
    @Expose
    private int quantity = 1;
    @Expose
    private boolean worn;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void adjustQuantity(int amount) {
        this.quantity += amount;
    }

    public boolean isWorn() {
        return worn;
    }

    public void setWorn(boolean worn) {
        this.worn = worn;
    }
}
