/*
 * Defines a prestige class with babProgression 1.0, fast Fortitude and Will, slow Reflex, 10 hit
 * points and 2 skill points per level, and lists its specials by level index. Each
 * ClassSpecialInformation has a third argument that is either null or the name of a method here.
 * Each such method takes an enabled flag: true adds class skills, effective Fighter levels, a
 * stacker, a save item or free feats, and false removes the same keys or items. Because of this,
 * enable and disable calls should come in pairs.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.CommonValueStacker;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;

public class HeritorKnight extends ClassTemplate {

    public HeritorKnight() {
        babProgression = 1.0;
        className = "Heritor Knight";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        classHP = 10;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        // The first argument is a level index. mightyStrike's fixed classFreeFeats[5] lines up
        // with its entry at 5 here.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Skill and Heart as One", new ClassSpecialInformation(0, true, "skillAndHeartAsOne", ""));
        defaultClassSpecialSet.put("Savior of the Swallowed", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Heritor's Honor", new ClassSpecialInformation(1, true, "heritorsHonor", ""));
        defaultClassSpecialSet.put("Witch's Woe", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Skyreaver", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Wraithwall", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Mohrgbreaker", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Mighty Strike", new ClassSpecialInformation(5, true, "mightyStrike", ""));
        defaultClassSpecialSet.put("Reforged Heart", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Image of Divinity", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Redeemer of Undeath", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Freed by Blood", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Sky Stride", new ClassSpecialInformation(9, true, null, ""));
        defaultClassSpecialSet.put("Unveiling Mistress", new ClassSpecialInformation(9, true, null, ""));

    }

    public void classSkills(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){

        // The field is reset on every call, so after a disable it is an empty list and the skills
        // map no longer has this class's entry.
        classSkills = new ArrayList<>();
        if(enabled) {
            String[] arrayClassSkills = new String[]{Skills.DIPLOMACY, Skills.HANDLE_ANIMAL, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_RELIGION, Skills.PERFORM_A, Skills.RIDE, Skills.SENSE_MOTIVE};
            Collections.addAll(classSkills, arrayClassSkills);
            // The map is keyed by class name, so the put replaces any earlier list for this class
            // and only one list per class is kept.
            passedActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            passedActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }else{
            passedActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // This runs in both branches, so the skills manager recomputes class skills after every
        // add or removal.
        passedActivity.getSkillsManager().updateClassSkills();
    }

    public void skillAndHeartAsOne(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){
        if(enabled) {

            // Adds one effective Fighter level at each of the ten indices 0 through 9. The disable
            // branch adds -1 at the same indices, so an enable followed by a disable nets zero,
            // while two enables with no disable in between would leave +2 at each index.
            for(int x=0; x<10; x++) {
                passedActivity.getClassManager().addEffectiveLevel(className, "Fighter", x, 1);
            }

            // The stacker uses a fixed key, so a repeated enable overwrites one stacker instead of
            // adding another. The disable branch removes this same key.
            passedActivity.getDataControl().tempData.getHashMapCommonValueStackers().put("Heritor Knight Weapon Training", new CommonValueStacker("Weapon Training", "Fighter", className));

        }else{

            for(int x=0; x<10; x++) {
                passedActivity.getClassManager().addEffectiveLevel(className, "Fighter", x, -1);
            }

            passedActivity.getDataControl().tempData.getHashMapCommonValueStackers().remove("Heritor Knight Weapon Training");

        }
    }

    public void heritorsHonor(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){

        if(enabled) {
            // The item is stored under the fixed key heritorsHonor, so only one exists at a time,
            // and it records the level passed in.
            SaveIncreaseItem item = new SaveIncreaseItem(className, level, true, true, true, Constants.UNTYPED, -1, 5);
            passedActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("heritorsHonor", item);
        }else{
            passedActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("heritorsHonor");
        }

    }

    public void mightyStrike(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){

        if(enabled) {
            // Index 5 is fixed rather than taken from level, matching the entry registered at 5 in
            // setClassFeatures.
            classFreeFeats[5].add("Vital Strike");
            classFreeFeats[5].add("Improved Vital Strike");
        }else{
            classFreeFeats[5].remove("Vital Strike");
            classFreeFeats[5].remove("Improved Vital Strike");
        }

    }

}
