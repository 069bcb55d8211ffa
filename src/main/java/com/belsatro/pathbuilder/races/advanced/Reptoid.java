/*
 * Defines a race with base stats, a size value and two toggleable racial abilities. "Ability
 * Bonus" sets statBonuses and applies it, or removes the bonuses and resets the array, then
 * triggers a stat recalculation. "Scales" adds or removes a +1 untyped natural-armor entry in the
 * shared armor-increase map under a fixed key, then refreshes the equipment text views.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Reptoid extends RaceTemplate {

    public Reptoid() {
        category = 3;

        size = 1;

        standardStats = new int[]{-1,2,-2,0,0,0,2};

        actualURL = "https://aonprd.com/RacesDisplay.aspx?ItemName=Reptoid";

        description = "Reptoids are bipedal reptiles from another planet, or perhaps even another plane—they refuse to reveal their " +
                "origins to humanoids, even under duress.";


        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity context) {
                if (enable) {
                    // Assigning the array before the apply call lets that call see the new values
                    // when the character's race is this instance.
                    Reptoid.this.statBonuses =  new int[]{-1,2,-2,0,0,0,2};
                    new ActionRaceAbilityBonuses(context).applyAbilityBonuses(context.getCharacterManager().getRace());
                } else {
                    // The bonuses are removed first, while the enabled values are still set. Then
                    // every slot except the first is zeroed.
                    new ActionRaceAbilityBonuses(context).removeAbilityBonuses();
                    Reptoid.this.statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                // Recalculates stats whichever branch ran.
                new ActionAbilities(context).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Scales", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity context) {
                if (apply) {
                    // The same key is used by remove below, so toggling off deletes exactly this
                    // entry and a repeated enable just replaces it.
                    context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Reptoid Natural Armor",
                            new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 1,
                                    Constants.UNTYPED, "Reptoid Natural Armor applied"));
                }
                else
                    context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Reptoid Natural Armor");

                // The view refresh runs after both adding and removing, so the displayed armor
                // matches the map.
                context.guiUpdater.setEquipmentTextViews(0);
            }
        });

    }

}
