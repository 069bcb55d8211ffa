/*
 * Defines the Eldritch Knight prestige class, an arcane caster built on the prestige caster
 * template. setClassFeatures registers class skills, three bonus-feat slots and Diverse Training,
 * each routed by name to a handler here. It also sets the caster progression list. Bonus feats
 * store a combat feat list per slot. Diverse Training adjusts effective Fighter levels through the
 * class manager: a +1 on add and a -1 on remove for the same twenty class levels.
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

public class EldritchKnight extends PrestigeClassCasterTemplate {

    public EldritchKnight() {
        babProgression = 1;
        className = "Eldritch Knight";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;

        // Marks the class as advancing arcane casting, which the caster template works from.
        arcaneCaster = true;
        classHP = 10;

        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 2;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // The three bonus-feat entries share one handler. Their distinct keys become distinct keys
        // in hashMapBonusFeats, so each slot keeps its own choice list.
        defaultClassSpecialSet.put("EK Bonus Feat 1", new ClassSpecialInformation(0, false, "bonusFeat", null));
        defaultClassSpecialSet.put("EK Bonus Feat 2", new ClassSpecialInformation(4, false, "bonusFeat", null));
        defaultClassSpecialSet.put("EK Bonus Feat 3", new ClassSpecialInformation(8, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Diverse Training", new ClassSpecialInformation(0, true, "diverseTraining", "#diverse-training"));
        defaultClassSpecialSet.put("Spell Critical", new ClassSpecialInformation(9, true, null, "#spell-critical"));

        // Nine values, 1 through 9, one for each number listed.
        listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    public void classSkills(String s, MainActivity mainActivity, int level, boolean add) {
        classSkills = new ArrayList<>();
        if (add) {
            String[] skills = {
                    Skills.CLIMB,
                    Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_NOBILITY,
                    Skills.LINGUISTICS,
                    Skills.RIDE,
                    Skills.SENSE_MOTIVE,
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

    public void bonusFeat(String s, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            // The slot is keyed by the special name s within the array element selected by level.
            // Removal must pass the same level and s to find it.
            hashMapBonusFeats[level].put(s, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        } else {hashMapBonusFeats[level].remove(s);}
    }

    public void diverseTraining(String s, MainActivity mainActivity, int level, boolean add) {
        int effectiveLevels;
        // Add and remove use the same loop with opposite signs, so an add followed by a remove
        // leaves the effective levels where they started.
        if (add) {
            effectiveLevels = 1;
        } else {
            effectiveLevels = -1;
        }

        // Transparent to the user. We give the character twenty levels of fighter that they can lose easily.
        for (int classlevel = 0; classlevel < 20; classlevel ++) {
            // Called twenty times with classlevel 0 to 19. For example, add gives +1 Fighter
            // effective level at each of those twenty class levels for this class.
            mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", classlevel, effectiveLevels);
        }

    }

}
