/*
 * Defines the Esoteric Knight prestige class, a psychic caster with full base attack progression.
 * setClassFeatures registers five bonus-feat slots, five Psychic Esoteria choice slots,
 * proficiencies and class skills, each routed by name to a handler here. The proficiencies handler
 * does two things: it edits the free feats at index 0, and it shifts effective Fighter levels by
 * one across ten class levels. Bonus feats and esoteria store per-slot option lists keyed by
 * special name, using the level array element given by the caller.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class EsotericKnight extends PrestigeClassCasterTemplate {


    public EsotericKnight() {
        babProgression = 1;
        className = "Esoteric Knight";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

        // Only the psychic flag is set, so the caster template treats this as psychic progression
        // alone.
        psychicCaster = true;
        classHP = 10;

        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));

        // Five bonus-feat entries share the bonusFeat handler. Their distinct keys become separate
        // slots in hashMapBonusFeats.
        defaultClassSpecialSet.put("Esoteric Knight Bonus Feat 1", new ClassSpecialInformation(0, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Esoteric Knight Bonus Feat 2", new ClassSpecialInformation(2, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Esoteric Knight Bonus Feat 3", new ClassSpecialInformation(4, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Esoteric Knight Bonus Feat 4", new ClassSpecialInformation(6, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Esoteric Knight Bonus Feat 5", new ClassSpecialInformation(8, false, "bonusFeat", null));

        // Five esoteria entries share one handler and one anchor. Only the key and leading number
        // tell them apart.
        defaultClassSpecialSet.put("Psychic Esoteria 1", new ClassSpecialInformation(1, false, "esoteria", "#secret"));
        defaultClassSpecialSet.put("Psychic Esoteria 2", new ClassSpecialInformation(3, false, "esoteria", "#secret"));
        defaultClassSpecialSet.put("Psychic Esoteria 3", new ClassSpecialInformation(5, false, "esoteria", "#secret"));
        defaultClassSpecialSet.put("Psychic Esoteria 4", new ClassSpecialInformation(7, false, "esoteria", "#secret"));
        defaultClassSpecialSet.put("Psychic Esoteria 5", new ClassSpecialInformation(9, false, "esoteria", "#secret"));

        // Five values: 1, 3, 5, 7 and 9.
        listCasterProgressionLevelAPs = Arrays.asList(1,3,5,7,9);
    }

    public void classSkills(String s, MainActivity mainActivity, int level, boolean add) {
        classSkills = new ArrayList<>();
        if (add) {
            String[] skills = {
                    Skills.APPRAISE,
                    Skills.CLIMB,
                    Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_PLANES,
                    Skills.KNOWLEDGE_RELIGION,
                    Skills.LINGUISTICS,
                    Skills.RIDE,
                    Skills.SPELLCRAFT,
                    Skills.SWIM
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
     * Grants or removes five proficiency feats at index 0 of classFreeFeats. It also changes
     * effective Fighter levels, so removing the Proficiencies special changes them too.
     */
    public void proficiencies(String s, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
        // The sign is chosen after the feat edits. An add followed by a remove restores both the
        // free feats and the effective levels.
        int effectiveLevels;
        if (add) {
            effectiveLevels = 1;
        } else {
            effectiveLevels = -1;
        }

        // Transparent to the user. We give the character ten levels of fighter that they can lose easily.
        for (int classlevel = 0; classlevel < 10; classlevel ++) {
            // Called ten times with classlevel 0 to 9. For example, add gives +1 Fighter effective
            // level at each of those ten class levels for this class.
            mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", classlevel, effectiveLevels);
        }
    }

    public void bonusFeat(String s, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            // Stores the combat feat category list as the options for slot s at the given level.
            // Removal needs that same level and s.
            hashMapBonusFeats[level].put(s, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        } else {hashMapBonusFeats[level].remove(s);}
    }

    /**
     * Opens or closes one Psychic Esoteria choice slot named s.
     */
    public void esoteria(String s, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            // A null entry marks the choice as still open. The options go into
            // hashMapHashMapSpecialChoiceItems under the same key.
            hashMapClassSpecialChoices[level].put(s, null);
            hashMapHashMapSpecialChoiceItems.put(
                    s, mainActivity.getSpecialManager().getClassSpecials("Psychic Esoteria"));
        } else {
            // Both maps are cleared with the same key, so the slot and its options always
            // disappear together.
            hashMapClassSpecialChoices[level].remove(s);
            hashMapHashMapSpecialChoiceItems.remove(s);
        }
    }
}
