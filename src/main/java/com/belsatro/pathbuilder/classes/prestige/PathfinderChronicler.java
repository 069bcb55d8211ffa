/*
 * Defines the Pathfinder Chronicler prestige class the same way as the other ClassTemplate
 * subclasses: the constructor sets progression values, then setClassFeatures registers each
 * special with its level index, a handler name or null, and an anchor string beginning with "#".
 * Only Class Skills and Master Scribe name handlers; the other specials are registered without
 * one.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;

public class PathfinderChronicler extends ClassTemplate {

    /**
     * classHP is not assigned here, so it keeps whatever value ClassTemplate gives it.
     * setClassFeatures runs after the progression fields are set.
     */
    public PathfinderChronicler() {
        super();
        super.babProgression = 0.75;
        super.className = "Pathfinder Chronicler";
        super.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        super.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        super.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        setClassFeatures();
    }

    public void setClassFeatures() {
        super.skillPointsPerLevel = 8;
        super.defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        super.defaultClassSpecialSet.put("Bardic Knowledge", new ClassSpecialInformation(0, true, null, "#bardic-knowledge-pathfinder"));
        super.defaultClassSpecialSet.put("Deep Pockets", new ClassSpecialInformation(0, true, null, "#deep-pockets"));
        super.defaultClassSpecialSet.put("Master Scribe", new ClassSpecialInformation(0, true, "masterScribe", "#master-scribe"));
        super.defaultClassSpecialSet.put("Live To Tell The Tale", new ClassSpecialInformation(1, true, null, "#live-to-tell-the-tale"));
        super.defaultClassSpecialSet.put("Bardic Performance", new ClassSpecialInformation(2, true, null, "#bardic-performance-pathfinder"));
        super.defaultClassSpecialSet.put("Epic Tales", new ClassSpecialInformation(3, true, null, "#epic-tales"));
        super.defaultClassSpecialSet.put("Whispering Campaign", new ClassSpecialInformation(4, true, null, "#whispering-campaign"));
        super.defaultClassSpecialSet.put("Inspire Action (move)", new ClassSpecialInformation(5, true, null, "#inspire-action"));
        super.defaultClassSpecialSet.put("Call Down The Legends", new ClassSpecialInformation(6, true, null, "#call-down-the-legends"));
        super.defaultClassSpecialSet.put("Greater Epic Tales", new ClassSpecialInformation(7, true, null, "#greater-epic-tales"));
        super.defaultClassSpecialSet.put("Inspire Action (standard)", new ClassSpecialInformation(8, true, null, "#inspire-action"));
        super.defaultClassSpecialSet.put("Lay Of The Exalted Dead", new ClassSpecialInformation(9, true, null, "#lay-of-the-exalted-dead"));
    }

    /**
     * Follows the same pattern as the other classes: the new list for className is swapped into
     * the skills manager's map, and updateClassSkills then recomputes from that map. Removal drops
     * the entry only.
     */
    public void classSkills(String item, MainActivity activity, int level, boolean isAdd) {
        super.classSkills = new ArrayList<>();
        if (isAdd) {
            String[] string = {Skills.APPRAISE, Skills.BLUFF, Skills.DIPLOMACY, Skills.DISGUISE, Skills.ESCAPE_ARTIST,
                    Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
                    Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
                    Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION,
                    Skills.PERFORM_A, Skills.PERFORM_B, Skills.RIDE, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.SURVIVAL,Skills.USE_MAGIC_DEVICE};
            Collections.addAll(super.classSkills, string);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(super.className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(super.className, super.classSkills);
        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(super.className);
        }
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds one untyped +1 Linguistics increase for each level index from 0 to 9, under the keys
     * "Master Scribe 0" through "Master Scribe 9". Removal rebuilds the same ten keys, so the key
     * format must stay identical in both branches or entries would be left behind.
     */
    public void masterScribe(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            // All ten items are registered at once when the feature is applied, each carrying its
            // own index i in its SkillIncreaseItem.
            for (int i = 0; i < 10; i++) {
                activity.getSkillsManager().addSkillIncreaseItem(Skills.LINGUISTICS, new SkillIncreaseItem(super.className, i,  Constants.UNTYPED, 1), "Master Scribe " + Integer.toString(i));
            }
        } else {
            for (int i = 0; i < 10; i++) {
                activity.getSkillsManager().removeSkillIncreaseItem(Skills.LINGUISTICS,  "Master Scribe " + Integer.toString(i));
            }
        }
    }
}
