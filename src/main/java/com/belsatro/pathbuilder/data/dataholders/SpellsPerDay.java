/*
 * Fixed pair of standard and bonus spells per day.
 */
package com.belsatro.pathbuilder.data.dataholders;

public class SpellsPerDay {
    private int standardSpellsPerDay;
    private int bonusSpellsPerDay;

    public SpellsPerDay(int standardSpellsPerDay, int bonusSpellsPerDay){
        this.standardSpellsPerDay = standardSpellsPerDay;
        this.bonusSpellsPerDay = bonusSpellsPerDay;
    }

    public int getStandardSpellsPerDay() {
        return standardSpellsPerDay;
    }

    public int getBonusSpellsPerDay() {
        return bonusSpellsPerDay;
    }

    /**
     * The total is the plain sum; for example, 3 standard plus 1 bonus gives 4.
     */
    public int getTotalSpellsPerDay(){
        return standardSpellsPerDay + bonusSpellsPerDay;
    }
}
