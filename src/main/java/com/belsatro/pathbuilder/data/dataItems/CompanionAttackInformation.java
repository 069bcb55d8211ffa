/*
 * Holds one companion attack: attack count, attack type, damage dice text, and int codes for
 * primary or secondary and for strength to apply. Those five values are fixed by the constructor
 * and have no setters. Only extra info and melee can change afterwards.
 */
package com.belsatro.pathbuilder.data.dataItems;

public class CompanionAttackInformation
{
    private int numberOfAttacks;
    private String attackType;
    private String damageDice;
    /**
     * An int code whose meaning this class does not define; it is passed in and returned
     * unchanged.
     */
    private int primarySecondary;
    private int strengthToApply;
    private String extraInfo;
    /**
     * The constructor does not take melee or extraInfo. They stay false and null until setMelee or
     * setExtraInfo runs.
     */
    private boolean melee;

    public CompanionAttackInformation(int numberOfAttacks, String attackType, String damageDice, int primarySecondary, int strengthToApply)
    {
        this.numberOfAttacks = numberOfAttacks;
        this.attackType = attackType;
        this.damageDice = damageDice;
        this.primarySecondary = primarySecondary;
        this.strengthToApply = strengthToApply;
    }

    public int getNumberOfAttacks()
    {
        return numberOfAttacks;
    }

    public int getPrimarySecondary()
    {
        return primarySecondary;
    }

    public int getStrengthToApply()
    {
        return strengthToApply;
    }

    public String getAttackType()
    {
        return attackType;
    }

    public String getDamageDice()
    {
        return damageDice;
    }

    public String getExtraInfo()
    {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo)
    {
        this.extraInfo = extraInfo;
    }

    public boolean isMelee()
    {
        return melee;
    }

    public void setMelee(boolean melee)
    {
        this.melee = melee;
    }
}
