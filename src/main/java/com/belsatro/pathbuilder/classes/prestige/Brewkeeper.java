/*
 * Defines a prestige class flagged as arcane, divine, extract and psychic caster; on construction
 * it sets its progression and fills its table of class specials. Most specials are plain entries.
 * The numbered Helpful and Harmful Homebrew entries instead point to helpfulHomebrew or
 * harmfulHomebrew. Each of those opens a per-level choice slot keyed by specialSelection and
 * attaches the matching option list from the special manager. The check flag decides whether a
 * call adds or removes that data, and classSkills pushes the skill list to the skills manager in
 * the same add-or-remove way.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Brewkeeper extends PrestigeClassCasterTemplate {
    public Brewkeeper(){
        babProgression = 0.75;
        className = "Brewkeeper";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        arcaneCaster = true;
        divineCaster = true;
        extractCaster = true;
        psychicCaster = true;
        this.setClassFeatures();
    }

    /**
     * Registers this class's skill list with the skills manager, or removes it.
     */
    public void classSkills(String specialSelection, MainActivity activity, int level, boolean check){
        // The list is rebuilt on each call and filled only when check is true. The manager map
        // holds at most one list per class name because the old one is removed first, and
        // updateClassSkills runs on both branches.
        classSkills= new ArrayList<>();

        if(check){
            String[] temp = {Skills.ACROBATICS,Skills.BLUFF,Skills.CLIMB,Skills.CRAFT_A,Skills.CRAFT_B,Skills.CRAFT_C,Skills.DIPLOMACY,Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_RELIGION,Skills.PROFESSION_A,Skills.PROFESSION_B,Skills.SWIM,Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills,temp);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        }else{
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        activity.getSkillsManager().updateClassSkills();
    }

    public void setClassFeatures(){
        skillPointsPerLevel = 4;


        //Needs no special details input.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false,"classSkills", null));
        //DEFAULT
        defaultClassSpecialSet.put("Distilled Spells", new ClassSpecialInformation(0, true,null,""));
        defaultClassSpecialSet.put("Faithful Drinker", new ClassSpecialInformation(0, true,null,""));
        defaultClassSpecialSet.put("Brew Reservoir", new ClassSpecialInformation(1, true,null,""));
        // There are five Helpful and three Harmful entries, and each group shares one handler.
        // Each entry still keeps a distinct key, and their first arguments are 1, 3, 5, 7, 9 and
        // 2, 5, 8.
        defaultClassSpecialSet.put("Helpful Homebrew 1", new ClassSpecialInformation(1, false,"helpfulHomebrew",""));
        defaultClassSpecialSet.put("Helpful Homebrew 2", new ClassSpecialInformation(3, false,"helpfulHomebrew",""));
        defaultClassSpecialSet.put("Helpful Homebrew 3", new ClassSpecialInformation(5, false,"helpfulHomebrew",""));
        defaultClassSpecialSet.put("Helpful Homebrew 4", new ClassSpecialInformation(7, false,"helpfulHomebrew",""));
        defaultClassSpecialSet.put("Helpful Homebrew 5", new ClassSpecialInformation(9, false,"helpfulHomebrew",""));
        defaultClassSpecialSet.put("Harmful Homebrew 1", new ClassSpecialInformation(2, false,"harmfulHomebrew",""));
        defaultClassSpecialSet.put("Harmful Homebrew 2", new ClassSpecialInformation(5, false,"harmfulHomebrew",""));
        defaultClassSpecialSet.put("Harmful Homebrew 3", new ClassSpecialInformation(8, false,"harmfulHomebrew",""));
        defaultClassSpecialSet.put("Potion Master", new ClassSpecialInformation(2, true,null,""));
        defaultClassSpecialSet.put("Brew Specialization", new ClassSpecialInformation(4, true,null,""));
        defaultClassSpecialSet.put("Quick Brewing", new ClassSpecialInformation(6, true,null,""));
        defaultClassSpecialSet.put("True Brewkeeper", new ClassSpecialInformation(9, true,null,""));

        // Caster data
        listCasterProgressionLevelAPs = Arrays.asList(1,2,3,4,5,6,7,8,9);
    }


    public void helpfulHomebrew(String specialSelection, MainActivity activity, int level, boolean check){
        if(check){
            // The slot is opened with a null value, so nothing is chosen yet. level indexes the
            // per-level array and must lie within its bounds, or the array access throws.
            hashMapClassSpecialChoices[level].put(specialSelection,null);
            // The options come from the special manager's "Helpful Homebrews" group and are stored
            // under the same specialSelection key as the slot. The two maps stay paired, and the
            // false branch clears both.
            hashMapHashMapSpecialChoiceItems.put(specialSelection,activity.getSpecialManager().getClassSpecials("Helpful Homebrews"));
        }else{
            hashMapClassSpecialChoices[level].remove(specialSelection);
            hashMapHashMapSpecialChoiceItems.remove(specialSelection);
        }
    }

    /**
     * Works like helpfulHomebrew, except that it pulls its options from the "Harmful Homebrews"
     * group; the same bounds rule on level applies.
     */
    public void harmfulHomebrew(String specialSelection, MainActivity activity, int level, boolean check){
        if(check){
            hashMapClassSpecialChoices[level].put(specialSelection,null);
            hashMapHashMapSpecialChoiceItems.put(specialSelection,activity.getSpecialManager().getClassSpecials("Harmful Homebrews"));
        }else{
            hashMapClassSpecialChoices[level].remove(specialSelection);
            hashMapHashMapSpecialChoiceItems.remove(specialSelection);
        }
    }
}
