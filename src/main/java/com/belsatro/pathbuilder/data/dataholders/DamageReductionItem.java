package com.belsatro.pathbuilder.data.dataholders;

/**
 * Fields are public and also readable through getters; both give the same values.
 */
public class DamageReductionItem{
    public int amount;
    public String type;

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public DamageReductionItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
