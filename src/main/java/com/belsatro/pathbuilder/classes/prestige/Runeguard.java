/*
 * Defines a spellcasting prestige class with half base attack (2 / 4.0 = 0.5), a fast will save,
 * slow fortitude and reflex saves, classHP 6 and two skill points per level. It is flagged as
 * arcane, divine and psychic at once. setClassFeatures fills defaultClassSpecialSet and names two
 * handlers, classSkills and virtuousRune. Both take a gainSpecial flag, so the same call path
 * grants and revokes.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Runeguard extends PrestigeClassCasterTemplate {
    public Runeguard() {
        babProgression = 2 / 4.0;
        className = "Runeguard";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;
        classHP = 6;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Rune Magic", new ClassSpecialInformation(0, true, null, ""));
        // The seven Virtuous Rune entries, at 0, 1, 3, 4, 5, 7 and 8, each keep a distinct key, so
        // each one opens its own choice through virtuousRune.
        defaultClassSpecialSet.put("Virtuous Rune 1", new ClassSpecialInformation(0, false, "virtuousRune", ""));
        defaultClassSpecialSet.put("Virtuous Rune 2", new ClassSpecialInformation(1, false, "virtuousRune", ""));
        defaultClassSpecialSet.put("Virtuous Rune 3", new ClassSpecialInformation(3, false, "virtuousRune", ""));
        defaultClassSpecialSet.put("Virtuous Rune 4", new ClassSpecialInformation(4, false, "virtuousRune", ""));
        defaultClassSpecialSet.put("Virtuous Rune 5", new ClassSpecialInformation(5, false, "virtuousRune", ""));
        defaultClassSpecialSet.put("Virtuous Rune 6", new ClassSpecialInformation(7, false, "virtuousRune", ""));
        defaultClassSpecialSet.put("Virtuous Rune 7", new ClassSpecialInformation(8, false, "virtuousRune", ""));
        defaultClassSpecialSet.put("Rune Mastery", new ClassSpecialInformation(9, true, null, ""));
        // Holds nine values, 1 through 9. Arrays.asList returns a fixed-size list, so calling add
        // or remove on it throws UnsupportedOperationException. Assign a new list instead of
        // editing this one.
        listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    /**
     * On gain, builds a new list of fifteen skills and puts it in place of this class's entry in
     * the skills manager's map. On loss, drops the entry and leaves classSkills empty.
     * updateClassSkills runs either way.
     */
    public void classSkills(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        classSkills = new ArrayList<>();
        if (gainSpecial) {
            String[] skills = new String[]{Skills.APPRAISE, Skills.HEAL, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
                    Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
                    Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION,
                    Skills.LINGUISTICS, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, skills);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Records the rune tier as an unpicked choice at index level and attaches the "Runeguard
     * Virtuous Runes" options under the same key. Loss removes both, so both calls need the same
     * level.
     */
    public void virtuousRune(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        if (gainSpecial) {
            hashMapClassSpecialChoices[level].put(currentSpecial, null);
            hashMapHashMapSpecialChoiceItems.put(currentSpecial, mainActivity.getSpecialManager().getClassSpecials("Runeguard Virtuous Runes"));
        } else {
            hashMapClassSpecialChoices[level].remove(currentSpecial);
            hashMapHashMapSpecialChoiceItems.remove(currentSpecial);
        }
    }
}
