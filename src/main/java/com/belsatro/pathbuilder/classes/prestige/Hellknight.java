/*
 * Defines a prestige class with full attack progression, a fast Fortitude save and a classHP of
 * 10. setClassFeatures lists its features by name and level index. Three features have methods:
 * classSkills replaces or drops this class's entry in the skills manager's class map and then has
 * it recalculate. hellknightOrder and hellknightDiscipline each open a choice at their level, with
 * options read from the special manager under a group name. The remaining entries run no method.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class Hellknight extends ClassTemplate {
    public Hellknight() {
        super();
        // Set to 1, the full rate, against 3 / 4.0 or 1 / 2.0 in slower classes; there is no
        // division here, so no double literal is needed.
        babProgression = 1;
        className = "Hellknight";

        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        classHP = 10;
        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // The order is chosen once, at level index 0, through hellknightOrder.
        defaultClassSpecialSet.put("Hellknight Order", new ClassSpecialInformation(0, false, "hellknightOrder", null));

        defaultClassSpecialSet.put("Aura of Law", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Detect Chaos", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Smite Chaos", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Discern Lies", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Hellknight Armor", new ClassSpecialInformation(0, true, null, ""));

        // Three discipline choices sit at level indexes 2, 5 and 8. Their names differ, so each
        // one gets its own key in the choice maps.
        defaultClassSpecialSet.put("Hellknight Discipline 1", new ClassSpecialInformation(2, false, "hellknightDiscipline", null));
        defaultClassSpecialSet.put("Hellknight Discipline 2", new ClassSpecialInformation(5, false, "hellknightDiscipline", null));
        defaultClassSpecialSet.put("Hellknight Discipline 3", new ClassSpecialInformation(8, false, "hellknightDiscipline", null));

        defaultClassSpecialSet.put("Force of Will", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Lawful", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Infernal Armor", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Hellknight", new ClassSpecialInformation(9, true, null, ""));
    }

    public void classSkills(String specialName, MainActivity mainActivity, int level, boolean addName) {
        classSkills = new ArrayList<>();
        if (addName) {
            String[] arrayOfCustomClassSkill = {Skills.INTIMIDATE, Skills.KNOWLEDGE_LOCAL, Skills.PERCEPTION, Skills.RIDE, Skills.RIDE, Skills.SENSE_MOTIVE};
            Collections.addAll(classSkills, arrayOfCustomClassSkill);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void hellknightOrder(String specialName, MainActivity mainActivity, int level, boolean addName) {
        if (addName) {
            // The picked value starts as null. The offered items are stored separately, under the
            // same special name, in hashMapHashMapSpecialChoiceItems.
            hashMapClassSpecialChoices[level].put(specialName, null);
            // Options are looked up by the group name Hellknight Orders at the time of the call,
            // so they reflect whatever the special manager holds then.
            hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Hellknight Orders"));
        } else {
            // Both maps are cleared under the same key, so no offered items outlive the pending
            // choice.
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    public void hellknightDiscipline(String specialName, MainActivity mainActivity, int level, boolean addName) {
        if (addName) {
            hashMapClassSpecialChoices[level].put(specialName, null);
            // This follows the hellknightOrder pattern, but each call is keyed by its own entry
            // name and reads the Hellknight Disciplines group.
            hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Hellknight Disciplines"));
        } else {
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }
}
