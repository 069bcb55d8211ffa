/*
 * Registers three toggleable racial abilities and sets speed to 10 at construction. Ability Bonus
 * writes statBonuses and applies or removes them through ActionRaceAbilityBonuses. Natural Armor
 * adds or removes a keyed armor item and rebuilds the equipment fragment. Strong Limbs switches
 * speed between 20 and 10.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Locathah extends RaceTemplate {
    public Locathah() {
        category = 3;
        // 10 is also the value Strong Limbs restores when switched off, so the two must stay
        // equal.
        speed = 10;
        standardStats = new int[]{-1, 0, 2, 0, -2, 2, 0};
        actualURL =
                "https://www.aonprd.com/RacesDisplay.aspx?ItemName=Locathah";
        description = "Locathahs should be played only with your GM’s permission.";

        // RACIAL ABILITIES
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    statBonuses = new int[]{-1, 0, 2, 0, -2, 2, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.
                            getCharacterManager().getRace());
                } else {
                    // Bonuses are removed while statBonuses still holds the applied values, then
                    // the field is reset to the zeroed array.
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Natural Armor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    // The key "Locathah Armor" is shared with the remove call below; put replaces
                    // rather than duplicates an entry under it.
                    activity.getDataControl().tempData
                            .getHashMapArmorIncreaseItems().put(
                            "Locathah Armor", new ArmorIncreaseItem(
                                    "Core Class", 0,
                                    Constants.NATURAL, 2, Constants.UNTYPED,
                                    "Locathah Armor applied"));

                } else {
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems()
                            .remove("Locathah Armor");
                }
                new ActionEquipment(activity).setEquipmentFragment(
                        0);
            }
        });

        hashMapRacialAbilities.put("Strong Limbs", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                // Only the speed field changes here; this execute calls no recompute or refresh
                // method. Switching off always writes 10, whatever the constructor set.
                if (isOn) {
                    speed = 20;
                } else {
                    speed = 10;
                }
            }
        });
    }
}
