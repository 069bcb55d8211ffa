/*
 * Defines the strix race as a set of named racial abilities. Each ability is an anonymous
 * RacialAbilityTemplate stored in hashMapRacialAbilities, and its execute adds its effect when
 * shouldExecute is true and takes it back when false. Effects go into shared stores reached
 * through MainActivity: ability bonuses through ActionRaceAbilityBonuses, skill increases and
 * level-dependent class skills through the skills manager, and save increases into the temp data
 * maps. Each add is filed under a string key, and the removal branch undoes only what was stored
 * under that same key.
 */
package com.belsatro.pathbuilder.races.Uncommon;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Strix extends RaceTemplate
{
    /**
     * Fills the inherited fields with this race's fixed data and registers the abilities. Nothing
     * here touches MainActivity; that happens only later, when an ability's execute runs.
     */
    public Strix()
    {
        actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-strix";
        category = 2;
        nameExtension = "strix";
        // Base stat array for the race. The Ability Bonus entry below writes the same seven values
        // into statBonuses when enabled, so the two arrays must be kept equal by hand if either
        // changes.
        standardStats = new int[]{-1, 0, 2, 0, 0, 0, -2};
        description = "Hunted to dwindling numbers by humans, who see them as winged devils, strix are black-skinned masters " +
                "of the nighttime sky. Their territorial conflicts have fueled their hatred for humans. " +
                "This longstanding feud means that these nocturnal creatures often attack humans on sight. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // statBonuses is set first, and only then is applyAbilityBonuses called with
                    // the character's current race. On the disable path, removeAbilityBonuses runs
                    // before statBonuses is reset.
                    statBonuses = new int[]{-1, 0, 2, 0, 0, 0, -2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    // Disabling keeps the leading -1 and zeroes the six entries after it, so
                    // statBonuses stays seven long whichever state the ability is in.
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // onStatChanged(0) runs after either branch, so a stat-change pass follows both
                // the apply and the removal.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Normal Speed", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                // This ability needs no if/else, because shouldExecute is passed straight into
                // addClassSkills along with Fly. The same "Core Class" and 0 arguments used
                // elsewhere are passed, so one call covers both directions.
                mainActivity.getClassSpecialManager().addClassSkills("Core Class", shouldExecute, new String[]{"Fly"}, 0);
            }
        });

        hashMapRacialAbilities.put("Dayguard", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // Dayguard writes two stores under the one key "Dayguard": a Perception skill
                    // increase and a level-dependent class-skill entry for Perception. The else
                    // branch removes both under that same key.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Dayguard");
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Dayguard",
                            new LevelDependentClassSkill("Core Class",
                                    Skills.PERCEPTION, 0));
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Dayguard");
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Dayguard");
                }
                // updateClassSkills runs after either branch because the level-dependent
                // class-skill map has just changed. The abilities that only add skill or save
                // increases make no such call.
                mainActivity.getSkillsManager().updateClassSkills();

            }
        });

        hashMapRacialAbilities.put("Frightening", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // Builds an Intimidate increase the same way as Dayguard's Perception one,
                    // keyed "Frightening".
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, new SkillIncreaseItem("Core Class",
                            0, Constants.RACIAL, 2), "Frightening");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Frightening");
                }
            }
        });

        hashMapRacialAbilities.put("Nimble", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // Stores a save increase directly in the temp data map under "Nimble". It
                    // differs from Tough's entry only in which of the three boolean flags is true:
                    // the second here, the first in Tough.
                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Nimble", new SaveIncreaseItem("Core Class", 0,
                            false, true, false, Constants.RACIAL, 1, -1));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Nimble");
                }
            }
        });

        hashMapRacialAbilities.put("Tough", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // Tough is stored under its own key "Tough", so enabling Nimble and Tough
                    // together leaves two separate entries in the save map.
                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Tough", new SaveIncreaseItem("Core Class", 0,
                            true, false, false, Constants.RACIAL, 1, -1));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Tough");
                }
            }
        });

        hashMapRacialAbilities.put("Wing-Clipped", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // Three skills need three entries, so the keys carry the suffixes 1 to 3. Each
                    // removal below must name the same skill and suffix as its add, or it will not
                    // address that entry.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wing-Clipped 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wing-Clipped 2");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wing-Clipped 3");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Wing-Clipped 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Wing-Clipped 2");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Wing-Clipped 3");
                }
            }
        });

    }
}
