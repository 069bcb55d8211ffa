/*
 * Defines the Envoy of Balance prestige class, flagged for arcane, divine and psychic casting.
 * setClassFeatures registers its specials and a ten-value caster progression list. Two handlers
 * exist. classSkills registers the class skill list with the skills manager. endowment opens a
 * choice slot for each of the four Endowment specials, filled from the "Envoy Endowments" pool
 * that the special manager supplies. The slot is kept in two template maps that add fills and
 * remove clears together.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class EnvoyofBalance extends PrestigeClassCasterTemplate {

    public EnvoyofBalance() {
        babProgression = 0.5;
        className = "Envoy of Balance";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;
        classHP = 6;

        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 2;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));

        // The +1 and +2 entries have no handler. They differ only in key and leading number.
        defaultClassSpecialSet.put("Incisive Spells +1", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Incisive Spells +2", new ClassSpecialInformation(8, true, null, ""));
        // Four endowment entries share one handler. Their distinct keys give four independent
        // choice slots.
        defaultClassSpecialSet.put("Endowment 1", new ClassSpecialInformation(1, false, "endowment", ""));
        defaultClassSpecialSet.put("Endowment 2", new ClassSpecialInformation(3, false, "endowment", ""));
        defaultClassSpecialSet.put("Endowment 3", new ClassSpecialInformation(5, false, "endowment", ""));
        defaultClassSpecialSet.put("Endowment 4", new ClassSpecialInformation(7, false, "endowment", ""));
        defaultClassSpecialSet.put("Contravening Armament", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Ethical Paradox", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Retributive Symmetry", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Scales of Mortality", new ClassSpecialInformation(9, true, null, ""));

        // Ten values, 0 through 9, one more than the nine-value lists used by the other caster
        // classes in this package.
        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
    }


    public void classSkills(String s, MainActivity mainActivity, int level, boolean add) {
        // A new empty list replaces classSkills on every call, including removal.
        classSkills = new ArrayList<>();
        if (add) {
            String[] skills = {
                    Skills.DIPLOMACY,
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
                    Skills.LINGUISTICS,
                    Skills.USE_MAGIC_DEVICE
            };

            Collections.addAll(classSkills, skills);

            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Opens or closes a single choice slot named s.
     */
    public void endowment(String s, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            // A null value marks the slot as open with no choice made yet. The options are stored
            // separately, under the same key, in the map below.
            hashMapClassSpecialChoices[level].put(s, null);
            // Each slot gets the full "Envoy Endowments" list from the special manager, so all
            // four slots offer the same options.
            hashMapHashMapSpecialChoiceItems.put(
                    s, mainActivity.getSpecialManager().getClassSpecials("Envoy Endowments"));
        } else {
            hashMapClassSpecialChoices[level].remove(s);
            // Both maps are cleared with the same key s. Clearing only one would leave a choice
            // without options, or options without a slot.
            hashMapHashMapSpecialChoiceItems.remove(s);
        }
    }
}
