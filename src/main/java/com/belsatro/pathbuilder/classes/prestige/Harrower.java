/*
 * Defines a prestige spellcasting class with features at level indexes 0 to 9. The constructor
 * sets its attack and save progressions, caster flags and hit points, then calls setClassFeatures,
 * which fills defaultClassSpecialSet with features keyed by name. Only the Class Skills entry
 * names a method, classSkills, which writes or removes this class's skill list in the skills
 * manager and then has it recalculate.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Harrower extends PrestigeClassCasterTemplate {

    public Harrower() {
        super();
        // The 2.0 literal keeps the division in floating point, giving 0.5, where 1 / 2 in integer
        // arithmetic would give 0.
        babProgression = 1
                / 2.0;
        className = "Harrower";

        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        psychicCaster = true;
        divineCaster = true;
        classHP = 6;
        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        // Each ClassSpecialInformation starts with a level index. Entries with false name a method
        // of this class to run. The entries with true name none and carry an empty string.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Blessing of the Harrow", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Tower of Intelligence", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Tower of Strength", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Tower of Charisma", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Spirit Deck", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Divination", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Tower of Constitution", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Tower of Dexterity", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Tower of Wisdom", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Reading the Signs", new ClassSpecialInformation(9, true, null, ""));
        // All ten level indexes, 0 through 9, are listed, the same range the feature entries above
        // use.
        listCasterProgressionLevelAPs = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    public void classSkills(String specialName, MainActivity mainActivity, int level, boolean addName) {
        // A fresh list is built on every call, so the map never keeps a list from an earlier call;
        // on removal the list stays empty.
        classSkills = new ArrayList<>();
        if (addName) {
            String[] arrayOfCustomClassSkill = {Skills.BLUFF, Skills.CRAFT_A, Skills.CRAFT_B,
                    Skills.CRAFT_C, Skills.DIPLOMACY, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_LOCAL,
                    Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.PERFORM_A, Skills.PERFORM_B,
                    Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, arrayOfCustomClassSkill);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // This runs in both branches and after the map change, so the skills manager recomputes
        // from the updated map whether the class was added or taken away.
        mainActivity.getSkillsManager().updateClassSkills();
    }
}
