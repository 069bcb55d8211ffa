/*
 * Defines the Undine race: its reference link, description and default seven-entry stat array,
 * plus three switchable racial abilities kept in hashMapRacialAbilities under their display names.
 * Each ability's execute is called with true to apply and false to undo. The two subrace entries
 * install their own stat array and also add or remove a matching special, and every toggle ends by
 * recomputing stats through onStatChanged(0).
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Undine extends RaceTemplate{

    public Undine(){
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-undine";
        // Holds the same values that the "Ability Bonus" entry installs when it is switched on.
        standardStats = new int[]{-1,-2,2,0,0,2,0};
        description = "Like their cousins, the ifrits, oreads, and sylphs, undines are humans " +
                "touched by planar elements. They are the scions of elemental water, equally " +
                "graceful both on land and in water. Undines are adaptable and resistant to " +
                "cold, and have an affinity for water magic.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if (toSetTrue) {
                    // statBonuses is replaced before the apply call, so the array in place when
                    // applyAbilityBonuses runs is this ability's.
                    statBonuses = new int[]{-1,-2,2,0,0,2,0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());

                } else {
                    // On disable the removal runs first, and only then is statBonuses reset to an
                    // array whose first entry stays -1 and whose other six entries are 0. The off
                    // branch writes that same array no matter which ability last set the bonuses.
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                // Runs after both branches, so totals are recomputed whether the bonuses were just
                // applied or just removed.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });


        hashMapRacialAbilities.put("Mistsoul (Vapor Undine)", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {

                if(toSetTrue){
                    // The vapor variant spreads its modifiers over the seven slots differently
                    // from the default entry, with the same -1 in the first slot.
                    statBonuses = new int[]{-1,0,0,2,-2,2,0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }

                new ActionAbilities(mainActivity).onStatChanged(0);
                // toSetTrue is passed straight through, so this one call both adds and removes the
                // Mist Affinity special.
                mainActivity.getClassSpecialManager().addSpecial("Core Class",toSetTrue,0,0,"Mist Affinity","http://aonprd.com/SourceDisplay.aspx?FixedSource=Plane-Hopper%27s%20Handbook");
            }
        });

        hashMapRacialAbilities.put("Rimesoul (Frost Undine)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // The frost variant has its own array, and it also has a -2 entry.
                    statBonuses = new int[]{-1,0,2,0,2,0,-2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
                // Same pattern as Mistsoul, but the special is Ice Affinity.
                mainActivity.getClassSpecialManager().addSpecial("Core Class",toSetTrue,0,0,"Ice Affinity","http://aonprd.com/SourceDisplay.aspx?FixedSource=Plane-Hopper%27s%20Handbook");
            }
        });

    }


}
