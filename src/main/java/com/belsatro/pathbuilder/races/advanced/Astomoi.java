/*
 * Defines a race with speed 30 and a single ability, Ability Bonus. Adding or removing that
 * ability therefore affects only the race's stat bonuses, followed by a call to the stat-change
 * handler.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Astomoi extends RaceTemplate {
    public Astomoi() {
        category = 3;
        this.speed = 30;
        // The same seven values are assigned to statBonuses when Ability Bonus is added, so the
        // two arrays must stay equal.
        standardStats = new int[]{-1, 0, 0, -2, 2, 2, 0};
        actualURL = "http://www.d20pfsrd.com/races/other-races/more-races/race-points-unknown/astomoi/";
        description = "Astomoi appear to be made of pure darkness. They require no food—indeed, they have no mouths—and they have no eyes with which to survey their environment. Instead, they rely on their " +
                "powerful minds to sense the world around them, and subsist on nutrients absorbed from " +
                "the air. This can turn against them, however, as powerful smells and inhaled poisons " +
                "can render an astomoi helpless. Predisposed to asceticism, astomoi rarely wear more " +
                "than rags, if they wear anything at all.";
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                // statBonuses is set before applyAbilityBonuses runs with the current race. On
                // removal, removeAbilityBonuses runs before the reset. For this race an add gives
                // +2 in slots 4 and 5 and -2 in slot 3.
                if (add) {
                    statBonuses = new int[]{-1, 0, 0, -2, 2, 2, 0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // Runs after either branch, so the stat-change handler follows both adding and
                // removing.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
    }


}
