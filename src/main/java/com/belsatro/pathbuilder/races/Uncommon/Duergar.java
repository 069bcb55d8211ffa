/*
 * Defines the Duergar race: category 2, a speed of 20, the name extension "duergar", a description
 * and a default stat array. It also registers two switchable abilities. "Ability Bonus" swaps
 * statBonuses and applies or removes it before recomputing stats. "Superior Darkvision" only adds
 * or removes a special.
 */
package com.belsatro.pathbuilder.races.Uncommon;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Duergar extends RaceTemplate {

    public Duergar() {
        actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-duergar";
        category = 2;
        // Overrides the inherited movement speed for this race.
        speed = 20;
        // These default values match what the "Ability Bonus" entry installs, including the -4 in
        // the last slot.
        standardStats = new int[]{-1, 0, 0, 2, 0, 2, -4};
        nameExtension = "duergar";
        description = "Gray skinned, deep-dwelling dwarves who hate their lighter skinned cousins, " +
                "duergar view life as constant toil ending only in death. Though these dwarves are " +
                "typically evil, honor and keeping one's word means everything to them, and a rare " +
                "few make loyal adventuring companions. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if (toSetTrue) {
                    statBonuses = new int[]{-1, 0, 0, 2, 0, 2, -4};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    // The removal runs before the reset. The reset array keeps -1 in the first
                    // slot and zeroes the other six.
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // Recomputes stats on both branches.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Superior Darkvision", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                // Registers the special under the name "Darkvision" rather than the ability key,
                // with toSetTrue deciding between add and remove.
                mainActivity.getClassSpecialManager().addSpecial("Core Class", toSetTrue, 0, 0,
                        "Darkvision", "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/duergar.html");
            }
        });
    }
}
