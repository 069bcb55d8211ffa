/*
 * Defines a race whose constructor fills in its base data and registers two toggleable racial
 * abilities by name in hashMapRacialAbilities. Each ability's execute takes an enable flag and the
 * MainActivity and writes its effect into shared app state. "Ability Bonus" rewrites this race's
 * statBonuses, applies or removes them through ActionRaceAbilityBonuses, adds or drops an
 * effective-race entry, and then recalculates stats. "Psychic Attunement" grants or revokes a free
 * feat.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class RebornSamsaris extends RaceTemplate {

    public RebornSamsaris(){
        category = 3;

        // standardStats holds the same array that the "Ability Bonus" ability assigns on enable,
        // so both describe the same bonuses.
        standardStats = new int[]{-1,0,0,-2,2,2,0};

        actualURL = "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Reborn Samsaran";

        description = "Sometimes a samsaran perishes under especially dramatic emotional circumstances, causing its soul to " +
                "wander the Ethereal Plane before finally reincarnating. This spirit journey frays the samsaran’s connection " +
                "to his past lives but strengthens his ability to read others’ pasts and present.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity context) {
                if (enable) {
                    // statBonuses is assigned before applyAbilityBonuses runs, so when the
                    // character's current race is this instance, the apply call sees the new
                    // array.
                    RebornSamsaris.this.statBonuses = new int[]{-1, 0, 0, -2, 2, 2, 0};
                    new ActionRaceAbilityBonuses(context).applyAbilityBonuses(context.getCharacterManager().getRace());
                    // The entry's key is the same string used by remove in the disable branch.
                    // Enabling twice overwrites the entry instead of adding a second one.
                    context.getDataControl().tempData.getHashMapEffectiveRaces().put("Reborn Samsaris",
                            new EffectiveRace("Samsaran", "Core Class", 0));
                } else {
                    // The bonuses are removed while the enabled array is still in place. Only
                    // afterwards is it reset to keep the first slot and zero the rest.
                    new ActionRaceAbilityBonuses(context).removeAbilityBonuses();
                    RebornSamsaris.this.statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    context.getDataControl().tempData.getHashMapEffectiveRaces().remove("Reborn Samsaris");
                }
                // This runs in both branches so that derived values are recomputed after either
                // change.
                new ActionAbilities(context).onStatChanged(0);
            }
        });
        // Grants Psychic Virtuoso as a free feat
        hashMapRacialAbilities.put("Psychic Attunement", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity context) {
                // The enable flag is passed straight through, so this one call both grants and
                // revokes the feat.
                context.getClassSpecialManager().addFreeFeat("Core Class",enable, 0, 0, "Psychic Virtuoso");
            }
        });
    }
}
