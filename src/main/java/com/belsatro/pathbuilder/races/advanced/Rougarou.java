/*
 * Defines a race with base stats and a single "Ability Bonus" racial ability. On enable the
 * ability stores the bonus array in statBonuses and applies it. On disable it removes the bonuses
 * and resets the array, keeping only the first slot. Both paths end in a stat recalculation.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Rougarou extends RaceTemplate {

    public Rougarou() {
        category = 3;

        standardStats = new int[]{-1,2,0,0,-2,2,0};

        actualURL = "http://www.d20pfsrd.com/races/other-races/more-races/race-points-unknown/rougarou-player-characters/";

        description = "Rougarous are wolf-headed humanoids who can transform into wolves. While this sometimes confuses others " +
                "into mistaking a rougarou for a werewolf, these humanoids are not lycanthropes. In fact, most detest werewolves " +
                "and hunt them mercilessly.";


        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity context) {
                if (enable) {
                    // Set before applying, so that the apply call, which is handed the character's
                    // current race, sees these values when that race is this instance.
                    Rougarou.this.statBonuses =  new int[]{-1,2,0,0,-2,2,0};
                    new ActionRaceAbilityBonuses(context).applyAbilityBonuses(context.getCharacterManager().getRace());
                } else {
                    // Removal happens before the reset, while the applied values are still held.
                    new ActionRaceAbilityBonuses(context).removeAbilityBonuses();
                    Rougarou.this.statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                // Recomputes stats after either branch.
                new ActionAbilities(context).onStatChanged(0);
            }
        });
    }
}
