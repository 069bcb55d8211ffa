/*
 * Defines the Kasatha race and its five toggleable abilities, each applying an effect when the
 * flag is true and reversing it when false. Stalker and Stealthy edit the Core Class outline's
 * class skill list directly, then push that list into the skills manager and call
 * updateClassSkills. Both need a Core Class entry in the temporary class map, since the lookup
 * result is used without a null check. Both also add and remove Stealth in the same list.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.List;

public class Kasatha extends RaceTemplate{
    public Kasatha(){
        category = 3;
        standardStats = new int[]{-1,0,2,0,0,2,0};
        actualURL =  "http://www.d20pfsrd.com/races/other-races/more-races/advanced-races-11-20-rp/kasatha-20-rp";
        description = "Kasathas are a nomadic humanoid race from a desert world that orbits a red sun.";
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                if(versatileFeature){
                    // Set before applying; removal happens before the reset to the leading -1, so
                    // each call works on the bonuses being changed.
                    statBonuses = new int[]{-1,0,2,0,0,2,0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Defensive Training, Greater", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                if(versatileFeature){
                    // A dodge bonus of 2 rather than natural armor, stored under Kasatha Dodge for
                    // both branches.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Kasatha Dodge"
                            ,new ArmorIncreaseItem("Core Class",0, Constants.DODGE,2,Constants.UNTYPED
                    ,"Defensive Training, Greater applied"));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Kasatha Dodge");
                }
                // The equipment fragment is rebuilt on both branches so the changed armor entry
                // appears.
                new ActionEquipment(mainActivity).setEquipmentFragment(0);
            }
        });
        hashMapRacialAbilities.put("Stalker", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                // Fetched once and edited in place; the same list object is then stored back for
                // the skills manager.
                ClassOutline tempOut = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                if(versatileFeature){
                    tempOut.getClassSkills().add(Skills.STEALTH);
                    tempOut.getClassSkills().add(Skills.PERCEPTION);
                }else{
                    tempOut.getClassSkills().remove(Skills.STEALTH);
                    tempOut.getClassSkills().remove(Skills.PERCEPTION);
                }
                // Puts the edited list under Core Class before updateClassSkills runs, so the
                // update works from the changed list.
                mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put("Core Class",tempOut.getClassSkills());
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });
        hashMapRacialAbilities.put("Spinal Sword Proficiency", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                List<String> tempList = new ArrayList<>();
                // The single entry Kasatha is passed with the flag to
                // moveWeaponFamiliarityWeapons, which receives both the on and off cases.
                tempList.add("Kasatha");
                new ActionRaceMisc(mainActivity).moveWeaponFamiliarityWeapons(versatileFeature,tempList);
            }
        });
        hashMapRacialAbilities.put("Stealthy", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                ClassOutline tempOut = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                if(versatileFeature){
                    // Stealth becomes a class skill and gains a racial +2 labelled Kasatha
                    // Stealthy; the off branch undoes both, using that label for the bonus.
                    tempOut.getClassSkills().add(Skills.STEALTH);
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH
                            ,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Kasatha Stealthy");
                }else{
                    tempOut.getClassSkills().remove(Skills.STEALTH);
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH,"Kasatha Stealthy");
                }
                // The same write-back and refresh as Stalker, so the class skill change takes
                // effect either way.
                mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put("Core Class",tempOut.getClassSkills());
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });
        


    }



}
