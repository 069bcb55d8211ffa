/*
 * Wyrwood declares a race with fixed standard stats and text and two racial abilities. Only
 * Ability Bonus has an effect. It fills statBonuses, applies or removes the bonuses through
 * ActionRaceAbilityBonuses, and then refreshes the stats. Size is not set here, so it keeps
 * whatever value RaceTemplate gives it.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Wyrwood extends RaceTemplate {
    public Wyrwood() {
        this.category = 3;

        // This is the same array that the Ability Bonus add branch writes into statBonuses.
        this.standardStats = new int[]{-1, 0, 2, 0, 2, 0, -2};
        this.actualURL = "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Wyrwood";
        this.description = "This relatively young race was created by a cabal of wizards who needed nimble and skilled construct" +
                " servants to do their dirty work. This cabal was interested in creating magical machines, so they built their" +
                " tools to be small, agile, and clever. Over time, the cabal pushed the limits too far and created minions with free" +
                " will, and these first wyrwoods began to question why they were involved in their masters\u2019 petty intrigues. When the" +
                " wizards forced the wyrwoods to fight each other as proxies for the wizards themselves, the constructs instead killed" +
                " their creators and stole the notes on how to create more of their kind, allowing them to perpetuate their race.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                // On add, the array is filled before the apply call; on remove, it is cleared to
                // -1 and zeros only after removal, so both calls see the filled values.
                if (isAdd) {
                    // Modify stats per race
                    statBonuses = new int[] {-1, 0, 2, 0, 2, 0, -2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());

                }
                else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                // This runs after adding and after removing, so the dependent stats are refreshed
                // in either case.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
            // The body is empty, so selecting or clearing Small has no effect through this map.
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {}
        });
    }
}
