/*
 * VineLeshy registers one stat ability and four skill abilities, each switched by the isAdd flag
 * passed to execute. The stat entries fill statBonuses and go through ActionRaceAbilityBonuses,
 * then trigger a stat refresh. The skill entries add racial skill increases to the skills manager
 * under string keys, and removal finds each increase by the same skill and key. Curiosity also
 * makes two skills class skills, so it calls updateClassSkills afterwards.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class VineLeshy extends RaceTemplate {

    public VineLeshy() {
        this.category = 3;
        this.size = 1;
        this.speed = 20;

        // These standard values match the Ability Bonus array, not the Agile array, which moves
        // the +2 from the fourth slot to the third.
        this.standardStats = new int[]{-1, 0, 0, 2, -2, 2, 0};
        this.actualURL = "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Vine%20Leshy" ;
        this.description = "Vine leshys are born by ritual, called forth when a druid channels a nature spirit into a plant\u2019s form.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                // statBonuses is set before the apply call and cleared only after the remove call,
                // so both calls see the filled array.
                if (isAdd) {
                    // Modify stats per race
                    statBonuses = new int[]{-1, 0, 0, 2, -2, 2, 0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }
                else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                // This refresh runs in both branches, so the stats are recomputed after adding and
                // after removing.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Climber", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                String raceName = "Core Class";
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

                if (isAdd){
                    // This adds a racial-typed +2 to Climb. The key "Vine Leshy Climber" is how
                    // the remove branch finds the same entry, so the two strings must stay
                    // identical.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB, new SkillIncreaseItem(raceName, 0, Constants.RACIAL, 2), "Vine Leshy Climber");
                }
                else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Vine Leshy Climber");
                }
            }
        });

        hashMapRacialAbilities.put("Agile", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                if (isAdd) {
                    // Modify stats per race
                    statBonuses = new int[]{-1, 0, 2, 0, -2, 2, 0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }
                else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Swamp Leshy", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                String raceName = "Core Class";
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

                if (isAdd){
                    // This works the same way as Climber, but for Swim, under the key "Swamp
                    // Leshy" shared with the remove branch.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM, new SkillIncreaseItem(raceName, 0, Constants.RACIAL, 2), "Swamp Leshy");
                }
                else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM, "Swamp Leshy");
                }
            }
        });

        hashMapRacialAbilities.put("Curiosity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                String raceName = "Core Class";

                if (isAdd){
                    // Both increases share the key "Curosity" and are told apart by skill, so
                    // removal must name each skill with that same key.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem(raceName, 0, Constants.RACIAL, 2), "Curosity");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.LINGUISTICS, new SkillIncreaseItem(raceName, 0, Constants.RACIAL, 2), "Curosity");
                    // The two class-skill entries live in one map and need distinct keys; with one
                    // shared key, the second put would replace the first and only Linguistics
                    // would remain.
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Curosity 1", new LevelDependentClassSkill(raceName, Skills.DIPLOMACY, 0));
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Curosity 2", new LevelDependentClassSkill(raceName, Skills.LINGUISTICS, 0));
                }
                else{
                    // Every key here must match its add counterpart exactly, spelling included, or
                    // the entry stays behind after removal.
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Curosity");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.LINGUISTICS, "Curosity");
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Curosity 1");
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Curosity 2");
                }

                // This is called after both branches so the class-skill status is rebuilt from the
                // changed level-dependent map.
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });
    }
}
