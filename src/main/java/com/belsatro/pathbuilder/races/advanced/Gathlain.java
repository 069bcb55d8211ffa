/*
 * Defines a playable race by filling inherited RaceTemplate fields in the constructor and
 * registering named abilities in hashMapRacialAbilities. Each ability is an anonymous
 * RacialAbilityTemplate whose execute applies its effect when the flag is true and undoes it when
 * false, so the on and off branches must use matching keys or labels. Effects reach the character
 * through MainActivity: ability bonus actions, the temporary armor map, the skills manager and the
 * class special manager. Ability Bonus and Tree-Born both overwrite statBonuses, so whichever ran
 * last decides the array left in place.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.HashMap;

public class Gathlain extends RaceTemplate{
    public Gathlain(){
        category = 3;
        size = 1;
        // Seven entries, identical to the array Ability Bonus writes when switched on, so a change
        // here should be mirrored there.
        standardStats = new int[]{-1,0,2,-2,0,0,2};
        actualURL =  "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Gathlain";
        description = "According to some fey ballads, gathlains were one of " +
                        "the first peoples awakened in the primal world of fey. " +
                        "They were created from the seeds of an enormous magical " +
                        "tree, with the tree’s mistletoe grown into their flesh " +
                        "forming their strange wings.";
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                // The array is assigned before the bonuses are applied, and on the off path the
                // bonuses are removed before the array is reset to just the leading -1, so each
                // call runs while the array holds the values being added or taken away.
                if(versatileFeature){
                    statBonuses = new int[]{-1,0,2,-2,0,0,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                // Called on both branches, after the bonus change, so the stat change handler sees
                // the updated bonuses.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {

            }
        });
        hashMapRacialAbilities.put("Natural Armor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                if(versatileFeature){
                    // The key is also the removal handle and must match the else branch; putting
                    // it again replaces the entry instead of stacking a second +1.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Gathlain Natural Armor"
                            ,new ArmorIncreaseItem("Core Class",0, Constants.NATURAL,1,Constants.UNTYPED
                                    ,"Gathlain Natural Armor applied"));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Gathlain Natural Armor");
                }
                // Refreshed on both branches so the displayed equipment values pick up the change.
                mainActivity.guiUpdater.setEquipmentTextViews(0);
            }
        });
        hashMapRacialAbilities.put("Photosynthetic Vision", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                if(versatileFeature){
                    // Adds a racial +2 to Perception under the label Photosynthetic Vision;
                    // removal finds the entry by that same label.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION
                            ,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Photosynthetic Vision");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION,"Photosynthetic Vision");
                }
            }
        });
        hashMapRacialAbilities.put("Bower Born", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                if(versatileFeature){
                    // Two separate labels keep the Diplomacy and Handle Animal bonuses as distinct
                    // entries, each removed by its own label below.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY
                            ,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Bower Born 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.HANDLE_ANIMAL
                            ,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Bower Born 2");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY,"Bower Born 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.HANDLE_ANIMAL,"Bower Born 2");
                }
            }
        });
        hashMapRacialAbilities.put("Tilted", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                String[] skills = {Skills.BLUFF,Skills.DIPLOMACY,Skills.KNOWLEDGE_NOBILITY};
                // The flag is passed straight through, so this one call both grants and revokes
                // Bluff, Diplomacy and Knowledge (nobility) as class skills.
                mainActivity.getClassSpecialManager().addClassSkills("Core Class",versatileFeature,skills,0);
            }
        });

        hashMapRacialAbilities.put("Tree-Born", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                if(versatileFeature){
                    // Unlike Ability Bonus, this array has 0 instead of -2 in the fourth entry;
                    // running either ability replaces the other's array rather than adding to it.
                    statBonuses = new int[]{-1,0,2,0,0,0,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    // Speed is 20 while Tree-Born is on and is set to 30 when it is turned off,
                    // regardless of what it was before.
                    speed = 20;
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                    speed = 30;
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Flighty", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                String[] skills = {Skills.PERCEPTION};
                mainActivity.getClassSpecialManager().addClassSkills("Core Class",versatileFeature,skills,0);
            }
        });
        hashMapRacialAbilities.put("Otherworldly Gossip", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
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
                HashMap<String, ClassSpecialChoiceInformation> hashMapChoices = new HashMap<>();
                // The bound of 10 is fixed and must equal the length of skills: a longer array
                // would leave entries out and a shorter one would throw
                // ArrayIndexOutOfBoundsException.
                for(int i =0;i<10;i++){
                    String tempString = skills[i];
                    // Each choice gets its own info object with the same description, group,
                    // effect method name and reference, differing only by its skill key.
                    ClassSpecialChoiceInformation tempInfo = new ClassSpecialChoiceInformation();
                    tempInfo.setDescription("The selected skill is always class skills for the character.");
                    tempInfo.setItemGroup("Trait Effects");
                    tempInfo.setEffectMethod("selectClassSkill");
                    tempInfo.setRef("http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Gathlain");
                    hashMapChoices.put(tempString,tempInfo);
                }
                // Registers one selection under Core Class with the flag passed through, so the
                // same call offers or withdraws the Otherworldly Gossip choice.
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class"
                        ,versatileFeature,0,0,"Select Otherworldly Gossip Class Skill",hashMapChoices
                        ,null, true,null);
            }
        });

    }



}
