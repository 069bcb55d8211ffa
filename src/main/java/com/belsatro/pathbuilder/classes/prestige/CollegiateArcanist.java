/*
 * Sets up an arcane prestige class on PrestigeClassCasterTemplate, with slow Fortitude and Reflex,
 * fast Will, classHP set to 6 and two skill points per level. setClassFeatures registers the
 * specials and fills listCasterProgressionLevelAPs with every index from 0 to 9. classSkills keeps
 * the skills manager's class-skill map in step with activation. cyphermageLores opens or closes
 * nine numbered Cypher Lore choice labels, each filled from the special manager's Cyphermage Lores
 * list.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;

public class CollegiateArcanist extends PrestigeClassCasterTemplate {

    public CollegiateArcanist() {

        babProgression        = 0.5;
        className             = "Collegiate Arcanist";

        fortProgressionSpeed  = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed= SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed  = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster          = true;
        classHP               = 6;

        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 2;

        defaultClassSpecialSet.put("Class Skills",              new ClassSpecialInformation(0,false,"classSkills",null));
        defaultClassSpecialSet.put("Aura of Good",              new ClassSpecialInformation(0,true,null,""));
        defaultClassSpecialSet.put("Halcyon Magic",             new ClassSpecialInformation(0,true,null,""));
        defaultClassSpecialSet.put("Superior Spell Mastery",    new ClassSpecialInformation(1,true,null,""));
        defaultClassSpecialSet.put("Virtuous Spells",           new ClassSpecialInformation(1,true,null,""));
        defaultClassSpecialSet.put("Intoned Recollection",      new ClassSpecialInformation(2,true,null,""));
        defaultClassSpecialSet.put("Lasting Goodness",          new ClassSpecialInformation(2,true,null,""));
        defaultClassSpecialSet.put("Spontaneous Spell Mastery", new ClassSpecialInformation(3,true,null,""));
        defaultClassSpecialSet.put("Blessed Warding",           new ClassSpecialInformation(4,true,null,""));
        defaultClassSpecialSet.put("Immediate Spell Mastery",   new ClassSpecialInformation(5,true,null,""));
        defaultClassSpecialSet.put("Righteous Contravention",   new ClassSpecialInformation(6,true,null,""));
        // No entry uses 7 as its first argument; the values jump from 6 to 8, and 9 is shared by
        // two entries.
        defaultClassSpecialSet.put("Holy Arcana",               new ClassSpecialInformation(8,true,null,""));
        defaultClassSpecialSet.put("Altruistic Guardian",       new ClassSpecialInformation(9,true,null,""));
        defaultClassSpecialSet.put("Timeless Body",             new ClassSpecialInformation(9,true,null,""));

        // Arrays.asList returns a fixed-size list, so callers can read or set these ten entries
        // but cannot add or remove any.
        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
    }

    public void classSkills(String special, MainActivity mainActivity,int slot, boolean active){
        this.classSkills = new ArrayList<String>();

        if (active){
            // Sixteen skills, including all ten Knowledge skills.
            String[] items = new String[]{ Skills.DIPLOMACY,
                    Skills.HANDLE_ANIMAL,
                    Skills.HEAL,
                    Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_DUNGEONEERING,
                    Skills.KNOWLEDGE_ENGINEERING,
                    Skills.KNOWLEDGE_GEOGRAPHY,
                    Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_LOCAL,
                    Skills.KNOWLEDGE_NATURE,
                    Skills.KNOWLEDGE_NOBILITY,
                    Skills.KNOWLEDGE_PLANES,
                    Skills.KNOWLEDGE_RELIGION,
                    Skills.RIDE,
                    Skills.SPELLCRAFT,
                    Skills.SURVIVAL};

            java.util.Collections.addAll(this.classSkills, items);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, this.classSkills);
        }else if (!active){
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs after either branch, so the manager recomputes whether the entry was put or
        // removed.
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Adds and removes the Cyphermage Lores special selections
     */
    public void cyphermageLores(String special, MainActivity mainActivity,int slot, boolean active) {
        // The incoming special argument is overwritten on each pass, so the labels are always
        // Cypher Lore 1 to 9. Index i carries label i+1: for example, i = 0 writes Cypher Lore 1
        // into hashMapClassSpecialChoices[0]. The array needs at least nine non-null maps, or this
        // loop throws.
        for (int i = 0; i < 9; i++) {
            special = "Cypher Lore " + Integer.toString(i+1);
            if (active){
                // Each label is added with a null value and linked to the list the special manager
                // returns for Cyphermage Lores.
                hashMapClassSpecialChoices[i].put(special,null);
                hashMapHashMapSpecialChoiceItems.put(special,mainActivity.getSpecialManager().getClassSpecials("Cyphermage Lores"));
            }else if (!active){
                // Deactivation removes the same nine labels from both maps, so any value held
                // under them is removed as well.
                hashMapClassSpecialChoices[i].remove(special);
                hashMapHashMapSpecialChoiceItems.remove(special);
            }
        }
    }
}
