/*
 * Defines a race with fixed base data, including a speed of 5, plus two toggles. One applies or
 * removes its stat array through ActionRaceAbilityBonuses and then notifies ActionAbilities. The
 * other adds or removes a natural armor entry in tempData's armor increase map and then calls
 * ActionEquipment.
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

public class Triton extends RaceTemplate
{
    public Triton()
    {
        category = 3;
        speed = 5;
        standardStats = new int[] {-1, 2, -2, 0, 0, 0, 2};
        actualURL = "https://www.aonprd.com/RacesDisplay.aspx?ItemName=Triton";
        description = "Tritons are unusual characters and should be played only with the GM’s permission.";
        this.hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Triton.this.statBonuses = new int[] {-1, 2, -2, 0, 0, 0, 2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }
                else
                {
                    // As in the other stat toggles, removal runs before the array is reset to -1
                    // followed by zeros.
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Triton.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        this.hashMapRacialAbilities.put("Natural Armor", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    // Stored under the fixed key "Triton Armor" and built from "Core Class", 0,
                    // Constants.NATURAL, 2 and Constants.UNTYPED. The disable branch removes the
                    // entry by that same key.
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(
                            "Triton Armor", new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 2, Constants.UNTYPED, "Triton Armor applied"));
                }
                else
                {
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Triton Armor");
                }
                // Runs after both branches, so setEquipmentFragment(0) is called once the map has
                // changed in either direction.
                new ActionEquipment(activity).setEquipmentFragment(0);
            }
        });
    }
}
