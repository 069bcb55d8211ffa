/*
 * Defines a prestige class with full base attack, fast fortitude and will saves, a slow reflex
 * save, classHP 10 and two skill points per level. Four handler methods are named. classSkills
 * updates the skills manager, and maidensShield adds an effective feat and edits the per-level
 * free-feat and special lists on this object. tyrantsDiscipline opens per-tier choices, and
 * armorTraining registers a displayed value. Each handler undoes its own writes when gainSpecial
 * is false.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;

import java.util.ArrayList;
import java.util.Collections;

public class SanguineAngel extends ClassTemplate {
    public SanguineAngel() {
        babProgression = 4 / 4.0;
        className = "Sanguine Angel";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        classHP = 10;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));

        defaultClassSpecialSet.put("Hardened Heart", new ClassSpecialInformation(0, true, null, ""));
        // The first argument is 0, yet maidensShield also writes to indices 4, 8 and 9, so one
        // call sets up entries for later slots in advance.
        defaultClassSpecialSet.put("Maiden's Shield", new ClassSpecialInformation(0, true, "maidensShield", ""));
        defaultClassSpecialSet.put("Tyrant's Discipline 1", new ClassSpecialInformation(1, false, "tyrantsDiscipline", ""));
        defaultClassSpecialSet.put("Tyrant's Discipline 2", new ClassSpecialInformation(3, false, "tyrantsDiscipline", ""));
        defaultClassSpecialSet.put("Tyrant's Discipline 3", new ClassSpecialInformation(5, false, "tyrantsDiscipline", ""));
        defaultClassSpecialSet.put("Tyrant's Discipline 4", new ClassSpecialInformation(7, false, "tyrantsDiscipline", ""));
        defaultClassSpecialSet.put("Tyrant's Discipline 5", new ClassSpecialInformation(9, false, "tyrantsDiscipline", ""));
        // Both Armored Angel entries, at 2 and 6, route to armorTraining, so each tier adds or
        // removes its own "Armor Training" value.
        defaultClassSpecialSet.put("Armored Angel 1", new ClassSpecialInformation(2, false, "armorTraining", ""));
        defaultClassSpecialSet.put("Armored Angel 2", new ClassSpecialInformation(6, false, "armorTraining", ""));
        defaultClassSpecialSet.put("Eye of Alertness", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Mystique", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Hollowness", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Angel of Death", new ClassSpecialInformation(9, true, null, ""));
    }

    /**
     * On gain, puts a new nine-skill list in place of this class's entry in the skills manager's
     * map. On loss, removes the entry and leaves classSkills empty. updateClassSkills runs in both
     * cases.
     */
    public void classSkills(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        classSkills = new ArrayList<>();
        if (gainSpecial) {
            String[] skills = new String[]{Skills.BLUFF, Skills.CLIMB, Skills.DIPLOMACY, Skills.FLY, Skills.INTIMIDATE, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY, Skills.PERCEPTION, Skills.SENSE_MOTIVE};
            Collections.addAll(classSkills, skills);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Records Two-Weapon Fighting as an effective feat under the key "Maiden's Shield". It also
     * adds Alertness to classFreeFeats[4], Diehard to classFreeFeats[8] and "See in Darkness" to
     * listClassSpecials[9]. Loss removes each by the same key or value. The fixed indices need at
     * least nine slots in classFreeFeats and ten in listClassSpecials, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public void maidensShield(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        if (gainSpecial) {
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Maiden's Shield", new EffectiveFeat("Two-Weapon Fighting", className, level));
            classFreeFeats[4].add("Alertness");
            classFreeFeats[8].add("Diehard");
            listClassSpecials[9].add("See in Darkness");
        } else {
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Maiden's Shield");
            classFreeFeats[4].remove("Alertness");
            classFreeFeats[8].remove("Diehard");
            listClassSpecials[9].remove("See in Darkness");
        }
    }

    /**
     * Records the discipline tier as an unpicked choice at index level, with options from the
     * "Sanguine Angel Disciplines" group under the same key. Loss removes both, so it needs the
     * same level used on gain.
     */
    public void tyrantsDiscipline(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        if (gainSpecial) {
            hashMapClassSpecialChoices[level].put(currentSpecial, null);
            hashMapHashMapSpecialChoiceItems.put(currentSpecial, mainActivity.getSpecialManager().getClassSpecials("Sanguine Angel Disciplines"));
        } else {
            hashMapClassSpecialChoices[level].remove(currentSpecial);
            hashMapHashMapSpecialChoiceItems.remove(currentSpecial);
        }
    }

    /**
     * Adds an "Armor Training" value with a " +" prefix and an empty suffix for this class at
     * currentLevel. Loss removes it by the same class, level and label with -1.
     */
    public void armorTraining(String mainSpecial, MainActivity mainActivity, int currentLevel, boolean gainSpecial) {
        if (gainSpecial) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, currentLevel, "Armor Training", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training", 1);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, currentLevel, "Armor Training", -1);
        }
    }
}
