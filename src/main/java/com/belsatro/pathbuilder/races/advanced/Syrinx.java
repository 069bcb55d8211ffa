/*
 * Defines a race with fixed base data, a speed of 30 and a single "Ability Bonus" toggle. Enabling
 * assigns the default stat array and applies it through ActionRaceAbilityBonuses. Disabling
 * removes the applied bonuses and then resets the array to -1 followed by zeros. In both cases
 * ActionAbilities is notified afterwards.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Syrinx extends RaceTemplate
{
    public Syrinx()
    {
        category = 3;
        speed = 30;
        standardStats = new int[] {-1, 0, -2, 0, 0, 2, 0};
        actualURL = "http://www.d20pfsrd.com/races/other-races/more-races/advanced-races-11-20-rp/syrinx-16-rp";
        description = "Robed in silk and its own regal wings, this humanoid assays its surroundings with the lethal detachment of the owl it resembles.";
        this.hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Syrinx.this.statBonuses = new int[] {-1, 0, -2, 0, 0, 2, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }
                else
                {
                    // Removal runs while statBonuses still holds the applied values; the reset
                    // comes only after it.
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Syrinx.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
    }
}
