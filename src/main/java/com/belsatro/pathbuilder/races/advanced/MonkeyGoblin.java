/*
 * Sets the race's size, speed and standard stats and registers four toggleable racial abilities
 * whose execute methods apply on isOn and undo otherwise. Ability Bonus writes statBonuses and
 * pushes them through ActionRaceAbilityBonuses. Small records an effective race of "Goblin" in the
 * activity's temporary data. Acrobatic and Natural Climber add or remove named racial skill
 * increases through the skills manager. Every removal uses the same map key or increase name as
 * its apply step.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class MonkeyGoblin extends RaceTemplate {
    public MonkeyGoblin() {
        category = 3;
        size = 1;
        speed = 20;
        // Repeats the array the Ability Bonus toggle assigns; the two need to stay in step.
        standardStats = new int[]{-1, 0, 4, 0, 0, -2, -2};
        actualURL =
                "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Monkey Goblin";
        description = "Monkey goblins are an offshoot of the goblin race adapted for life in the " +
                "high leafy canopies of Golarion’s tropical forests. Equipped with ratlike " +
                "prehensile tails, monkey goblins are as at home in the trees as they are on " +
                "the ground.";

        // RACIAL ABILITIES
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    // Assigned before the apply call so ActionRaceAbilityBonuses runs with these
                    // values; onStatChanged(0) then recomputes in both branches.
                    statBonuses = new int[]{-1, 0, 4, 0, 0, -2, -2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.
                            getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    // Stored under the key "Monkey Goblin" with "Goblin" as the effective race. No
                    // stat or display refresh follows, and the remove branch must use the same
                    // key.
                    activity.getDataControl().tempData
                            .getHashMapEffectiveRaces().put("Monkey Goblin", new EffectiveRace(
                            "Goblin", "Core Class", 0));
                } else {
                    activity.getDataControl().tempData.getHashMapEffectiveRaces()
                            .remove("Monkey Goblin");
                }
            }
        });

        hashMapRacialAbilities.put("Acrobatic", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn){
                    // Two increases of 2 go to different skills under the distinct names
                    // "Acrobatic 1" and "Acrobatic 2". Each removal below pairs the same skill
                    // with the same name.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL,
                                    2), "Acrobatic 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL,
                                    2), "Acrobatic 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS,
                            "Acrobatic 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH,
                            "Acrobatic 2");
                }
            }
        });

        hashMapRacialAbilities.put("Natural Climber", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn){
                    // The Climb increase of 8 is named "Natural Climber"; that exact name is what
                    // the removal uses to find it.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL,
                                    8), "Natural Climber");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB,
                            "Natural Climber");
                }
            }
        });
    }
}
