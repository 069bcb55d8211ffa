/*
 * Builds the Ifrit race. The constructor sets the default stat array, the reference address and
 * the description, then registers named racial abilities in hashMapRacialAbilities. Each ability
 * is an anonymous RacialAbilityTemplate whose execute applies its effect when addAbility is true
 * and undoes that same effect when it is false, so a remove is expected to follow an earlier add.
 * The standard ability bonus and the Lavasoul and Sunsoul variants each swap in their own
 * statBonuses array and refresh abilities. The other abilities post a build message or store an
 * initiative item, and the two variants also toggle a class special.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Ifrit extends RaceTemplate {
    public Ifrit()
    {
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-ifrit";
        // Same values the Ability Bonus entry writes into statBonuses. After the leading -1 the
        // six entries total +2 (0 + 2 + 0 + 0 - 2 + 2).
        standardStats = new int[]{-1,0,2,0,0,-2,2};
        description = "Ifrits are a race descended from mortals and the strange inhabitants of the Plane of Fire. Their physical traits and personalities often betray their fiery origins, and they tend to be restless, independent, and imperious. Frequently driven from cities for their ability to manipulate flame, ifrits make powerful fire sorcerers and warriors who can wield flame like no other race. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                // On add, the array is written before applyAbilityBonuses is called with the
                // current race. On remove, removeAbilityBonuses runs first and only then is
                // statBonuses reset to -1 followed by six zeros.
                if (addAbility) {
                    statBonuses = new int[]{-1,0,2,0,0,-2,2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }
                else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                // Runs on both branches so abilities are recalculated whether bonuses were just
                // granted or withdrawn.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Forge-Hardened", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // Only a build message is posted, with no effect on stats. The message is
                    // keyed by the ability name so the remove branch withdraws exactly this one.
                    new ActionBuildMessages(activity).addBuildMessage("Forge-Hardened", "Forge-Hardened is not currently implemented in Pathbuilder, use add custom traits to add effects as required", true);
                }
                else {
                    new ActionBuildMessages(activity).removeBuildMessage("Forge-Hardened");
                }
            }
        });

        hashMapRacialAbilities.put("Wildfire Heart", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // The entry is keyed by the ability name, so adding twice replaces it instead
                    // of stacking a second item. Removal deletes it by the same key.
                    activity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Wildfire Heart", new InitiativeIncreaseItem("Core Class", 0, 4, Constants.RACIAL));
                }
                else {
                    activity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Wildfire Heart");
                }
            }
        });


        hashMapRacialAbilities.put("Lavasoul (Magma Ifrit)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility){
                    // Replaces the standard spread. After the leading -1 the entries still total
                    // +2 (0 - 2 + 2 + 2 + 0 + 0), only placed in other slots.
                    statBonuses = new int[]{-1,0,-2,2,2,0,0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }
                else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }

                new ActionAbilities(activity).onStatChanged(0);
                // addAbility is passed straight through, so this one call grants or withdraws the
                // Magma Affinity special on Core Class, depending on the branch taken above.
                activity.getClassSpecialManager().addSpecial("Core Class", addAbility, 0, 0, "Magma Affinity", "http://aonprd.com/SourceDisplay.aspx?FixedSource=Plane-Hopper%27s%20Handbook");
            }
        });

        hashMapRacialAbilities.put("Sunsoul (Solar Ifrit)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility){
                    // A third spread, again summing to +2 after the leading -1 (2 + 0 + 0 + 0 - 2
                    // + 2).
                    statBonuses = new int[]{-1,2,0,0,0,-2,2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }
                else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }

                new ActionAbilities(activity).onStatChanged(0);
                // As with Lavasoul, the same call both adds and removes the special, here Solar
                // Affinity.
                activity.getClassSpecialManager().addSpecial("Core Class", addAbility, 0, 0, "Solar Affinity", "http://aonprd.com/SourceDisplay.aspx?FixedSource=Plane-Hopper%27s%20Handbook");
            }
        });
    }
}
