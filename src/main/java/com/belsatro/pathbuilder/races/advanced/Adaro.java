/*
 * Defines an aquatic race with speed 10 and two abilities. One adjusts ability scores and the
 * other adds a natural armor bonus. Each ability's execute(add, mainActivity) applies its effect
 * when add is true and undoes it when add is false.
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

public class Adaro extends RaceTemplate {
    public Adaro() {
        category = 3;
        this.speed = 10;
        standardStats = new int[]{-1, 2, 2, 2, -2, 0, 0};
        actualURL = "https://www.aonprd.com/RacesDisplay.aspx?ItemName=Adaro";
        description = "Adaro adventurers are the rare shark-people who have learned to control their bloodlust to achieve " +
                "a long-term goal, such as conquering a large territory, plundering a submerged city, or working " +
                "alongside other creatures to stop a greater threat.";
        // statBonuses is set before the bonuses are applied, and reset only after they have been
        // removed. For this race an add gives +2 in slots 1, 2 and 3 and -2 in slot 4.
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    statBonuses = new int[]{-1, 2, 2, 2, -2, 0, 0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Natural Armor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    // The armor item is stored in the shared armor increase map under the fixed
                    // key Adaro Armor. A second add therefore replaces the entry instead of
                    // stacking, and the remove by the same key clears it. The item is tied to the
                    // Core Class at level 0 and built with the NATURAL and UNTYPED constants and a
                    // value of 2.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(
                            "Adaro Armor",
                            new ArmorIncreaseItem(
                                    "Core Class", 0, Constants.NATURAL, 2,
                                    Constants.UNTYPED, "Adaro Armor applied"));
                } else {
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Adaro Armor");
                }
                // Runs after either branch, once the armor map has changed. It passes 0 to
                // setEquipmentFragment.
                new ActionEquipment(mainActivity).setEquipmentFragment(0);
            }
        });
    }
}
