/*
 * Defines a prestige class built on ClassTemplate rather than the caster template. Its constructor
 * sets attack and save progression and fills a table of class specials. Only the class skill entry
 * is tied to a method: classSkills writes or removes this class's skill list in the skills manager
 * according to its check flag. Every other special is a plain entry with no handler in this class.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class BrightnessSeeker extends ClassTemplate {
    public BrightnessSeeker(){
        babProgression = 0.75;
        className = "Brightness Seeker";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        // classHP is not assigned in this class, so it keeps whatever value ClassTemplate gives
        // it.
        this.setClassFeatures();
    }

    /**
     * Registers this class's skill list with the skills manager, or removes it.
     */
    public void classSkills(String specialSelection, MainActivity activity, int level, boolean check){
        // Rebuilding the list on each call and removing before putting means the manager holds at
        // most one list for "Brightness Seeker"; updateClassSkills runs on either branch.
        classSkills= new ArrayList<>();

        if(check){
            String[] temp = {Skills.CLIMB,Skills.CRAFT_A,Skills.CRAFT_B,Skills.CRAFT_C,Skills.DIPLOMACY,Skills.HANDLE_ANIMAL,Skills.HEAL,Skills.KNOWLEDGE_NATURE,Skills.KNOWLEDGE_RELIGION,Skills.PERCEPTION,Skills.PROFESSION_A,Skills.PROFESSION_B,Skills.STEALTH,Skills.SURVIVAL,Skills.SWIM};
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
        defaultClassSpecialSet.put("Discover Omen", new ClassSpecialInformation(0, true,null,""));
        defaultClassSpecialSet.put("Favored Pilgrim", new ClassSpecialInformation(0, true,null,""));
        defaultClassSpecialSet.put("Channel Past Incarnation", new ClassSpecialInformation(1, true,null,""));
        defaultClassSpecialSet.put("Tranquility ", new ClassSpecialInformation(1, true,null,""));
        defaultClassSpecialSet.put("Common Ground", new ClassSpecialInformation(2, true,null,""));
        defaultClassSpecialSet.put("Wild Empathy", new ClassSpecialInformation(2, true,null,""));
        defaultClassSpecialSet.put("Wild Shape", new ClassSpecialInformation(2, true,null,""));
        defaultClassSpecialSet.put("One With Nature", new ClassSpecialInformation(3, true,null,""));
        defaultClassSpecialSet.put("Tranquility Aura", new ClassSpecialInformation(3, true,null,""));
        defaultClassSpecialSet.put("Rebirth ", new ClassSpecialInformation(4, true,null,""));
    }

}
