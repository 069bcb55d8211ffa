/*
 * Registers three toggleable racial abilities whose execute methods apply an effect when isOn is
 * true and undo it when false. Ability Bonus writes statBonuses, applies them through
 * ActionRaceAbilityBonuses and recomputes stats. Swim and Fey Nature add or remove racial skill
 * increases through the skills manager, each removed by skill and increase name. Fey Nature
 * registers the name "Fey Nature" on two different skills and removes it from each of them.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Naiad extends RaceTemplate {
    public Naiad() {
        category = 3;
        // Matches the array Ability Bonus assigns when switched on.
        standardStats = new int[]{-1, -2, 2, 0, 0, 0, 2};
        actualURL =
                "http://www.d20pfsrd.com/races/other-races/more-races/race-points-unknown/naiad-characters/";
        description = "Naiads are protectors of freshwater areas such as lakes, ponds, and " +
                "particularly rivers. While many naiads are reclusive, some choose to regularly " +
                "visit settlements built near their bodies of water as long as those settlements " +
                "are respectful to nature and the fey. Others explore the vast world, bonding to " +
                "bodies of water as they travel. These naiads are the most likely to come in " +
                "contact with other societies or visit other nations, but regardless, these fey " +
                "enjoy inspiring others to artistic greatness. Some take this as proof that " +
                "naiads originated long ago from the intermingling of nymph and mortal bloodlines..";

        // RACIAL ABILITIES
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    // Assigned before applyAbilityBonuses is called with the character's current
                    // race. The off branch reverses the order, removing first and resetting after.
                    statBonuses = new int[]{-1, -2, 2, 0, 0, 0, 2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.
                            getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // Runs after either branch so stat-derived values are recomputed.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Swim", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    // Adds an increase of 8 on Skills.SWIM under the name "Swim"; removal must
                    // pass the same skill and name.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL,
                                    8), "Swim");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(
                            Skills.SWIM, "Swim");
                }
            }
        });

        hashMapRacialAbilities.put("Fey Nature", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn){
                    // Both skills get an increase of 2 under the same name. The else branch
                    // removes that name from each skill in turn, so adding a third skill here
                    // needs a matching removal.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.HANDLE_ANIMAL,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL,
                                    2), "Fey Nature");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_NATURE,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL,
                                    2), "Fey Nature");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.HANDLE_ANIMAL,
                            "Fey Nature");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_NATURE,
                            "Fey Nature");
                }
            }
        });
    }
}
