/*
 * Registers three toggleable racial abilities whose execute methods apply an effect when isOn is
 * true and undo it when false. Ability Bonus writes statBonuses, applies them through
 * ActionRaceAbilityBonuses and recomputes stats. Natural Armor adds or removes a keyed armor item
 * in the activity's temporary data and then rebuilds the equipment fragment. Swim adds or removes
 * a keyed racial skill increase through the skills manager. Each removal finds its entry by the
 * same string key the apply step used.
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

public class Lizardfolk extends RaceTemplate {
    public Lizardfolk() {
        category = 3;
        standardStats = new int[]{-1, 2, 0, 2, 0, 0, 0};
        actualURL =
                "http://www.d20pfsrd.com/races/other-races/more-races/standard-races-1-10-rp/lizardfolk-8-rp";
        description = "Lizardfolk are proud and powerful reptilian predators that make their " +
                "communal homes in scattered villages deep within swamps and marshes. " +
                "Uninterested in colonization of the dry lands and content with the " +
                "simple weapons and rituals that have served them well for millennia, " +
                "lizardfolk are viewed by many other races as backwater savages, but within " +
                "their isolated communities lizardfolk are actually a vibrant people filled " +
                "with tradition and an oral history stretching back to before humans walked " +
                "upright.";

        // RACIAL ABILITIES
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    // Set before applyAbilityBonuses so the call runs with these values. On the
                    // off path the order is reversed: removal first, then the reset.
                    statBonuses = new int[]{-1, 2, 0, 2, 0, 0, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.
                            getCharacterManager().getRace());
                } else {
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
                    // Stored under the key "Lizardfolk Armor" with value 1 of Constants.NATURAL.
                    // put replaces any existing entry with that key, so repeated enables do not
                    // stack.
                    activity.getDataControl().tempData
                            .getHashMapArmorIncreaseItems().put(
                            "Lizardfolk Armor", new ArmorIncreaseItem(
                                    "Core Class", 0,
                                    Constants.NATURAL, 1, Constants.UNTYPED,
                                    "Lizardfolk Armor applied"));

                } else {
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems()
                            .remove("Lizardfolk Armor");
                }
                // Runs after either branch so the equipment screen is rebuilt from the updated
                // armor map.
                new ActionEquipment(activity).setEquipmentFragment(
                        0);
            }
        });

        hashMapRacialAbilities.put("Swim", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    // The increase of 8 is registered against Skills.SWIM under the name
                    // "Lizardfolk Swim". removeSkillIncreaseItem must repeat that name exactly to
                    // find it.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL,
                                    8), "Lizardfolk Swim");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(
                            Skills.SWIM, "Lizardfolk Swim");
                }
            }
        });
    }
}
