/*
 * Fixed castable counts per day, standard and bonus, plus an infinite flag.
 */
package com.belsatro.pathbuilder.data.dataholders;

public class SpellsPerDayCastable {
    private int castableSpellsPerDay;
    private int bonusCastableSpellsPerDay;
    private boolean infinite;

    public SpellsPerDayCastable(int castableSpellsPerDay, int bonusCastableSpellsPerDay, boolean infinite){
        this.castableSpellsPerDay = castableSpellsPerDay;
        this.bonusCastableSpellsPerDay = bonusCastableSpellsPerDay;
        this.infinite = infinite;
    }

    public int getCastableSpellsPerDay() {
        return castableSpellsPerDay;
    }

    public int getBonusCastableSpellsPerDay() {
        return bonusCastableSpellsPerDay;
    }

    /**
     * The total is the plain sum of the two counts and ignores the infinite flag, so callers must
     * check isInfinite separately.
     */
    public int getTotalCastableSpellsPerDay(){
        return castableSpellsPerDay + bonusCastableSpellsPerDay;
    }

    public boolean isInfinite() {
        return infinite;
    }
}
