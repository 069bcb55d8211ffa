/*
 * Yaddithian sets up a race with a reduced speed and four racial abilities, each switched by
 * isAdd. The stat bonus follows the usual order of filling statBonuses, applying or removing, and
 * refreshing. Rugose puts a natural armor entry into the temp data armor map and refreshes the
 * equipment views. Cosmic Mind adds or removes a racial +2 across a fixed list of knowledge skills
 * and Spellcraft.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Yaddithian extends RaceTemplate {
    public Yaddithian() {
        this.category = 3;
        this.speed = 20;

        this.standardStats = new int[]{-1, 0, 0, 2, 2, -2, 0};
        this.actualURL = "http://www.d20pfsrd.com/races/other-races/more-races/race-points-unknown/yaddithian-characters/";
        this.description = "Yaddithians are an ancient race of scholarly starfarers." +
                " Bholes consumed their home planet long ago; the survivors fled to other worlds across the universe." +
                " It is rare to find a yaddithian less powerful than the wizard above.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                // statBonuses is filled before the apply call and cleared only after the remove
                // call, so both calls see the filled array.
                if (isAdd) {
                    // Modify stats per race
                    statBonuses = new int[] {-1, 0, 0, 2, 2, -2, 0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }
                else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                // The stats are refreshed after adding and after removing.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Rugose", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                if (isAdd){
                    // The entry is a natural armor increase of 1. Because it is stored under the
                    // key "Rugose", adding it again replaces the earlier entry instead of
                    // stacking.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Rugose", new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 1, Constants.UNTYPED, "Rugose Armor applied"));
                }
                else{
                    // Removal is by the same key, so it clears the only armor entry that this
                    // ability adds.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Rugose");
                }
                // The equipment text views are redrawn in both branches, so the displayed armor
                // follows the change.
                mainActivity.guiUpdater.setEquipmentTextViews(0);
            }
        });

        hashMapRacialAbilities.put("Cosmic Mind", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                // This list holds eleven skills: ten Knowledge skills and Spellcraft.
                String[] skills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
                        Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.SPELLCRAFT};
                String raceName = "Core Class";

                for (String skill : skills){
                    if (isAdd){
                        // Every skill gets its own increase under the shared key "Cosmic Mind",
                        // and removal finds each one by skill plus that key.
                        mainActivity.getSkillsManager().addSkillIncreaseItem(skill, new SkillIncreaseItem(raceName, 0, Constants.RACIAL, 2), "Cosmic Mind");
                    }
                    else{
                        mainActivity.getSkillsManager().removeSkillIncreaseItem(skill, "Cosmic Mind");
                    }
                }
            }
        });


    }
}
