/*
 * Defines a race with a single toggleable ability, Ability Bonus, alongside its fixed category,
 * standard stats, reference address and description. Switching it on writes a seven-value
 * statBonuses array and applies it through ActionRaceAbilityBonuses for the character's current
 * race. Switching it off removes the applied bonuses and resets the array, keeping the leading -1
 * and zeroing the rest. Either way onStatChanged(0) then recomputes the stats.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Munavris extends RaceTemplate {
    public Munavris() {
        category = 3;
        // These are the same seven values the Ability Bonus toggle writes when enabled; if one
        // changes, the other should change too.
        standardStats = new int[]{-1, -2, 4, 2, 2, 2, 2};
        actualURL =
                "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Munavri";
        description = "These albino humanoids, who hail from the far western side of the " +
                "underground ocean in the deep caverns beneath Arcadia, fight a long war against " +
                "the encroachment of the horrific urdefhan. Munavris sail violet-sailed, " +
                "intricately carved ivory ships across the inky black depths of the Sightless " +
                "Sea and are adept at lightless naval battles. They sometimes find allies in the " +
                "dark folk, but such pacts are far from universal, and marked by distrust on both " +
                "sides from their inception until their conclusion. " +
                "Munavris have similar physical proportions to humans, but their skin is milky " +
                "white and they have lavender or pink eyes and white hair. Their inherent psychic " +
                "powers, however, are what truly set them apart from other races. Munavris are " +
                "telepathic with others of their kind and rarely speak aloud among one another, " +
                "and possess an uncanny ability to use and understand nearly every object " +
                "they handle, even if it was created by a culture with which they have never had " +
                "any contact, or if it is a complex magical device.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    statBonuses = new int[]{-1, -2, 4, 2, 2, 2, 2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.
                            getCharacterManager().getRace());
                } else {
                    // Removal runs while statBonuses still holds the enabled values, and only then
                    // is the field reset.
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // Called in both branches, so the stats are recomputed after either applying or
                // removing.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
    }

}
