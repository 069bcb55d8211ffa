/*
 * Builds the Ghoran race: the constructor sets base fields and registers four toggleable abilities
 * whose execute methods add their effect when the flag is true and undo it when false. No size or
 * speed is assigned here, so those stay at whatever RaceTemplate gives them. Class skill and free
 * feat grants pass the flag straight to the class special manager, which receives both the on and
 * off cases.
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

public class Ghoran extends RaceTemplate{
    public Ghoran(){
        category = 3;
        // Matches the array Ability Bonus writes when enabled.
        standardStats = new int[]{-1,0,0,2,-2,0,2};
        actualURL =  "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Ghoran";
        description = "A renegade druid to created a form of plant life that could survive in the blighted wasteland and sustain his starving people. " +
                        "Eventually, the plants evolved sentience and ambulatory bodies mimicking the appearance of their human farmers and consumers.";
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                // The array is set before applying and reset only after removing, so both calls
                // run against the bonuses actually being changed; the off value keeps just the
                // leading -1.
                if(versatileFeature){
                    statBonuses = new int[]{-1,0,0,2,-2,0,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Natural Armor +2", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                if(versatileFeature){
                    // Adds 2 to natural armor under the key Ghoran Natural Armor, the same key the
                    // else branch removes; the display refresh below runs either way.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Ghoran Natural Armor"
                            ,new ArmorIncreaseItem("Core Class",0, Constants.NATURAL,2,Constants.UNTYPED
                                    ,"Ghoran Natural Armor applied"));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Ghoran Natural Armor");
                }
                mainActivity.guiUpdater.setEquipmentTextViews(0);
            }
        });
        hashMapRacialAbilities.put("Past-Life Knowledge", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                // All ten Knowledge skills are granted or revoked together as Core Class class
                // skills, with no choice involved.
                String[] skills = {Skills.KNOWLEDGE_ARCANA
                        ,Skills.KNOWLEDGE_DUNGEONEERING
                        ,Skills.KNOWLEDGE_ENGINEERING
                        ,Skills.KNOWLEDGE_GEOGRAPHY
                        ,Skills.KNOWLEDGE_HISTORY
                        ,Skills.KNOWLEDGE_LOCAL
                        ,Skills.KNOWLEDGE_NATURE
                        ,Skills.KNOWLEDGE_NOBILITY
                        ,Skills.KNOWLEDGE_PLANES
                        ,Skills.KNOWLEDGE_RELIGION};
                mainActivity.getClassSpecialManager().addClassSkills("Core Class",versatileFeature,skills,0);
            }
        });
        hashMapRacialAbilities.put("Occult Scion", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                String[] skills = {Skills.KNOWLEDGE_ARCANA
                        ,Skills.KNOWLEDGE_PLANES};
                mainActivity.getClassSpecialManager().addClassSkills("Core Class",versatileFeature,skills,0);
                // The same flag drives the free feat, so turning Occult Scion off withdraws
                // Psychic Sensitivity along with the Arcana and Planes class skills.
                mainActivity.getClassSpecialManager().addFreeFeat("Core Class",versatileFeature,0,0,"Psychic Sensitivity");

            }
        });





    }


}
