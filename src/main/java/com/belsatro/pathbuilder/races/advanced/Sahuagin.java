/*
 * Defines a race with base stats, a speed and three toggleable racial abilities, each writing into
 * shared state held by MainActivity. "Ability Bonus" sets and applies statBonuses, or removes and
 * resets them, then recalculates stats. "Natural Armor" adds or removes a +3 untyped natural-armor
 * entry in the armor-increase map and redraws the equipment fragment. "Sahuagin Song" adds or
 * removes a +2 racial bonus on the PERFORM_A skill through the skills manager.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Sahuagin extends RaceTemplate {

    public Sahuagin() {
        category = 3;

        speed = 30;

        standardStats = new int[]{-1,2,0,0,0,2,-2};

        actualURL = "https://www.aonprd.com/RacesDisplay.aspx?ItemName=Sahuagin";

        description = "These piscine predators are cruel and vicious, and they see all other creatures as either competitors or prey.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity context) {
                if (enable) {
                    // Assigned before the apply call so that it sees this array when the
                    // character's race is this instance.
                    Sahuagin.this.statBonuses =  new int[]{-1,2,0,0,0,2,-2};
                    new ActionRaceAbilityBonuses(context).applyAbilityBonuses(context.getCharacterManager().getRace());
                } else {
                    // The bonuses are removed while the enabled values are still held. The array
                    // is then reset to its first slot plus zeros.
                    new ActionRaceAbilityBonuses(context).removeAbilityBonuses();
                    Sahuagin.this.statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                // Stat recalculation follows either branch.
                new ActionAbilities(context).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Natural Armor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity context) {
                // The "Sahuagin Armor" key is shared with the remove call, so disabling deletes
                // exactly this entry and enabling again overwrites it.
                if (enable)
                    context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Sahuagin Armor",
                            new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 3,
                                    Constants.UNTYPED, "Sahuagin Armor applied"));
                else
                    context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Sahuagin Armor");
                // Unlike the stat ability, this refresh goes through ActionEquipment, and it runs
                // after both adding and removing.
                new ActionEquipment(context).setEquipmentFragment(0);
            }
        });
        hashMapRacialAbilities.put("Sahuagin Song", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity context) {
                // The skill increase is registered under the name "Sahuagin Song", and the remove
                // call uses the same name, so only this bonus is taken off PERFORM_A.
                if (enable)
                    context.getSkillsManager().addSkillIncreaseItem(Skills.PERFORM_A, new SkillIncreaseItem(
                            "Core Class", 0, Constants.RACIAL, 2), "Sahuagin Song");
                else
                    context.getSkillsManager().removeSkillIncreaseItem(Skills.PERFORM_A, "Sahuagin Song");
            }
        });
    }
}
