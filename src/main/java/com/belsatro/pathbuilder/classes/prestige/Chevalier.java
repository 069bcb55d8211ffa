/*
 * Sets up the Chevalier prestige class with fast Fortitude and Will, slow Reflex, classHP set to
 * 10, four skill points per level and seven specials. Only Class Skills names a handler. That
 * handler, classSkills, replaces this class's entry in the skills manager's class-skill map on
 * activation or drops it on deactivation, and then asks the manager to recompute.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;

public class Chevalier extends ClassTemplate {

    public Chevalier() {

        babProgression        = 1;
        className             = "Chevalier";

        fortProgressionSpeed  = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed= SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed  = SAVES_PROGRESSION_PRESTIGE_FAST;

        classHP = 10;

        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        // Only this entry carries a method name; the six feature entries pass null and "", so no
        // code here runs for them.
        defaultClassSpecialSet.put("Class Skills",      new ClassSpecialInformation(0,false,"classSkills",null));
        defaultClassSpecialSet.put("Aura of Courage",   new ClassSpecialInformation(0,true,null,""));
        defaultClassSpecialSet.put("Recklessness",      new ClassSpecialInformation(0,true,null,""));
        defaultClassSpecialSet.put("Controlled Charge", new ClassSpecialInformation(1,true,null,""));
        defaultClassSpecialSet.put("Stubborn Mind",     new ClassSpecialInformation(1,true,null,""));
        defaultClassSpecialSet.put("Poison Immunity",   new ClassSpecialInformation(2,true,null,""));
        defaultClassSpecialSet.put("Smite Evil",        new ClassSpecialInformation(2,true,null,""));
    }

    /**
     * Builds a new list on each call, so activating again swaps in a fresh list instead of adding
     * to the old one. On deactivation the map entry is removed and this.classSkills stays empty.
     */
    public void classSkills(String special, MainActivity mainActivity,int slot, boolean active){
        this.classSkills = new ArrayList<String>();

        if (active){
            // Twelve skills. Craft, Perform and Profession appear as separate lettered constants
            // (three Craft, two Perform, two Profession), and each becomes its own class skill.
            String[] items = new String[]{ Skills.ACROBATICS,
                    Skills.BLUFF,
                    Skills.CRAFT_A,
                    Skills.CRAFT_B,
                    Skills.CRAFT_C,
                    Skills.DIPLOMACY,
                    Skills.INTIMIDATE,
                    Skills.PERFORM_A,
                    Skills.PERFORM_B,
                    Skills.PROFESSION_A,
                    Skills.PROFESSION_B,
                    Skills.SURVIVAL};

            java.util.Collections.addAll(this.classSkills, items);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, this.classSkills);
        }else if (!active){
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs after either branch, so the manager recomputes class skills whether the entry was
        // put or removed.
        mainActivity.getSkillsManager().updateClassSkills();
    }
}
