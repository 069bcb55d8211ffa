/*
 * Defines one race as a RaceTemplate subclass. The constructor sets fixed race data and registers
 * one toggleable "Ability Bonus" entry in hashMapRacialAbilities. When the entry is enabled, it
 * writes this race's stat modifiers and has ActionRaceAbilityBonuses apply them to the character's
 * current race. When it is disabled, it removes them and resets the array. In both cases
 * ActionAbilities then recomputes the stats.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Caligni extends RaceTemplate {
    public Caligni(){
        category = 3;
        speed = 30;
        // These seven values match what the enabled "Ability Bonus" entry writes into statBonuses,
        // so the listed default and the applied bonus agree.
        standardStats = new int[]{-1,0,2,2,-2,0,+0};
        actualURL = "http://www.d20pfsrd.com/races/other-races/more-races/race-points-unknown/caligni";
        description = "The name “caligni” is an ancient term for the races now " +
                        "collectively known as dark folk, sometimes still used" +
                        " by dark folk communities to refer to themselves. Untold " +
                        "generations ago, these subterranean dwellers aspired to grand destinies," +
                        " and might have achieved them if not for the planned " +
                        "degeneration meted out by their controllers, the owbs." +
                        " Yet even today, dark folk are sometimes born bearing an uncanny " +
                        "likeness to the ancients that dark stalkers still imitate." +
                        " Throwbacks to the time before owb tampering, these individuals—called " +
                        "simply “caligni”—might be born from any dark folk race, reminders of their people's half-remembered dreams.";
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                    // statBonuses is filled before applyAbilityBonuses runs, so the new values are
                    // in place when the current race is passed in.
                    statBonuses = new int[]{-1, 0, 2, 2, -2, 0, +0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }else {
                    // Removal runs before statBonuses is reset, so it happens while the enabled
                    // values are still stored; the reset array keeps the leading -1 and zeroes the
                    // other six slots.
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                // Runs on both paths so the stats are recomputed after the bonuses are either
                // applied or removed.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
    }
}
