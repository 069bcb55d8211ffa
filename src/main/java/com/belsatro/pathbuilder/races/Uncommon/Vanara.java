/*
 * Defines the vanara race and its racial abilities, each an anonymous RacialAbilityTemplate in
 * hashMapRacialAbilities. Each execute adds an effect when shouldExecute is true and removes it
 * when false. Most abilities add skill increases through the skills manager under fixed keys. Tree
 * Stranger instead writes ten level-dependent class-skill entries and then calls
 * updateClassSkills, while Ability Bonus applies stat bonuses and triggers onStatChanged. Keys are
 * the only link between an add and its removal, so both branches of each ability must spell them
 * the same.
 */
package com.belsatro.pathbuilder.races.Uncommon;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Vanara extends RaceTemplate
{
    public Vanara()
    {
        actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-vanaras";
        // Unlike the other races here, statBonuses already holds the full bonus array from
        // construction, before Ability Bonus has ever run. Disabling that ability replaces it with
        // the zeroed array.
        statBonuses = new int[]{-1, 0, 2, 0, 0, 2, -2};
        category = 2;
        standardStats = new int[]{-1, 0, 2, 0, 0, 2, -2};
        description = "These mischievous, monkeylike humanoids dwell in jungles and warm forests. " +
                "Covered in soft fur and sporting prehensile tails and handlike feet, " +
                "vanaras are strong climbers. These creatures are at home both on the " +
                "ground and among the treetops.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if (shouldExecute)
                {
                    statBonuses = new int[]{-1, 0, 2, 0, 0, 2, -2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Normal Speed", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // The entry registered as "Normal Speed" adds a Climb increase stored under
                    // the key "Vanara". It is built with 8 as its last argument, where the other
                    // increases use 2.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB, new SkillIncreaseItem("Core Class",
                            0, Constants.RACIAL, 8), "Vanara");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Vanara");
                }

            }
        });

        hashMapRacialAbilities.put("Nimble", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // Acrobatics is also raised by Acrobatic below. The keys "Nimble 1" and
                    // "Acrobatic 1" differ, so the two entries are added and removed
                    // independently.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, new SkillIncreaseItem("Core Class",
                            0, Constants.RACIAL, 2), "Nimble 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class",
                            0, Constants.RACIAL, 2), "Nimble 2");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Nimble 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Nimble 2");
                }
            }
        });

        hashMapRacialAbilities.put("Tree Stranger", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                // The array is built fresh on every call, so the add and remove loops form their
                // keys from the same ten names in the same order.
                String[] skills = {
                        Skills.KNOWLEDGE_ARCANA,
                        Skills.KNOWLEDGE_DUNGEONEERING,
                        Skills.KNOWLEDGE_ENGINEERING,
                        Skills.KNOWLEDGE_GEOGRAPHY,
                        Skills.KNOWLEDGE_HISTORY,
                        Skills.KNOWLEDGE_LOCAL,
                        Skills.KNOWLEDGE_NATURE,
                        Skills.KNOWLEDGE_NOBILITY,
                        Skills.KNOWLEDGE_PLANES,
                        Skills.KNOWLEDGE_RELIGION};

                if(shouldExecute)
                {
                    // The bound 10 is written out rather than taken from skills.length. Adding or
                    // dropping a name in the array means changing both loops, or an index goes out
                    // of range or a skill is skipped.
                    for (int x = 0; x < 10; x++)
                    {
                        // Each key is "Tree Stranger " followed by the skill constant, giving ten
                        // distinct entries in the level-dependent class-skill map.
                        mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Tree Stranger " + skills[x],
                                new LevelDependentClassSkill("Core Class", skills[x], 0));
                    }
                }else{
                    for (int x = 0; x < 10; x++)
                    {
                        mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Tree Stranger " + skills[x]);
                    }
                }
                // Runs on both branches because the level-dependent map has just changed by ten
                // entries either way.
                mainActivity.getSkillsManager().updateClassSkills();

            }
        });

        hashMapRacialAbilities.put("Acrobatic", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // Adds Acrobatics and Escape Artist increases under "Acrobatic 1" and
                    // "Acrobatic 2", which the else branch removes by the same keys.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Acrobatic 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Acrobatic 2");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Acrobatic 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Acrobatic 2");
                }
            }
        });
    }
}
