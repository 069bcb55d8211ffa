/*
 * Registers three toggleable racial abilities, each an anonymous RacialAbilityTemplate whose
 * execute applies its effect when isOn is true and undoes it when false. One rewrites statBonuses
 * and pushes them through ActionRaceAbilityBonuses. One adds or removes a natural-armor entry in
 * the activity's temporary data. One grants or withdraws ten Knowledge class skills. Each undo
 * step reuses the key or list of its apply step.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Kuru extends RaceTemplate {
    public Kuru(){
        category = 3;
        standardStats = new int[]{-1, 0, 2, 2, -2, 0, 0};
        actualURL =
                "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Kuru";
        description = "Kuru are savage natives of the Shackles, dreadfully transformed by their " +
                "loathsome “goddess,” the Blood Queen. While most kuru live in small tribal " +
                "villages in or around Ghol-Gan ruins, some choose to abandon their cultic faith " +
                "and seek adventure beyond the islands from which they hail, though such " +
                "individuals are extremely rare.";

        // RACIAL ABILITIES
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    statBonuses = new int[]{-1, 0, 2, 2, -2, 0, 0};
                    // statBonuses is assigned on the line above before this call, so the apply
                    // step runs with the new values in place. The race passed in is whatever the
                    // character manager currently holds.
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.
                            getCharacterManager().getRace());
                } else {
                    // Removal runs before statBonuses is reset, so it happens while the applied
                    // values are still set. The reset keeps the leading -1 and zeroes the other
                    // six entries.
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Natural Armor +2", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    // Map.put replaces any entry under the same key, so switching this on twice
                    // leaves one armor item rather than two. This key must match the one removed
                    // in the else branch.
                    activity.getDataControl().tempData
                            .getHashMapArmorIncreaseItems().put(
                                    "Ghoran Natural Armor", new ArmorIncreaseItem(
                                            "Core Class", 0,
                                            Constants.NATURAL, 2, Constants.UNTYPED,
                                            "Ghoran Natural Armor applied"));

                } else {
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems()
                            .remove("Ghoran Natural Armor");
                }
                activity.guiUpdater.setEquipmentTextViews(0);
            }
        });

        hashMapRacialAbilities.put("Past-Life Knowledge", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                String[] myClassSkills = {
                        Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
                        Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                        Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
                        Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
                        Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION
                };
                // The same ten-skill array is passed whether isOn is true or false, so
                // addClassSkills gets identical skills to add or withdraw under the "Core Class"
                // source.
                activity.getClassSpecialManager().addClassSkills("Core Class", isOn, myClassSkills,
                        0);
            }
        });
    }
}
