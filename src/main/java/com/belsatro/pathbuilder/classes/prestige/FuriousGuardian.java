/*
 * Defines a full-BAB prestige class whose features are fixed specials plus five repeated
 * dedication choices. The constructor sets base statistics and calls setClassFeatures. The
 * classSkills and guardDedication handlers add or withdraw their effects in the skills manager and
 * the per-level choice maps.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class FuriousGuardian extends ClassTemplate {

    public FuriousGuardian() {
        babProgression = 1.0;
        className = "Furious Guardian";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        classHP = 10;
        setClassFeatures();
    }

    /**
     * The third constructor argument names the handler method in this class, or is null for
     * specials with no handler.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 4;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // The five dedication specials share one handler but have distinct names, so each level
        // index 0, 2, 4, 6 and 8 keeps a separate choice entry.
        defaultClassSpecialSet.put("Guard Dedication 1", new ClassSpecialInformation(0, false,
                "guardDedication", null));
        defaultClassSpecialSet.put("Guard Dedication 2", new ClassSpecialInformation(2, false,
                "guardDedication", null));
        defaultClassSpecialSet.put("Guard Dedication 3", new ClassSpecialInformation(4, false,
                "guardDedication", null));
        defaultClassSpecialSet.put("Guard Dedication 4", new ClassSpecialInformation(6, false,
                "guardDedication", null));
        defaultClassSpecialSet.put("Guard Dedication 5", new ClassSpecialInformation(8, false,
                "guardDedication", null));
        defaultClassSpecialSet.put("Chosen Ally", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Rage", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Guarded Thoughts", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Adaptable Guardian", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Tight Follower", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Reactive Strike", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Unbreakable Defender", new ClassSpecialInformation(9, true, null, ""));
    }

    /**
     * Replaces this class's skill entry rather than appending, then asks the skills manager to
     * recompute.
     */
    public void classSkills(String specialName, MainActivity mainActivity, int classLevel, boolean added) {
        this.classSkills = new ArrayList<>();

        if (added) {
            String[] classSkillNameList = new String[]{Skills.DIPLOMACY, Skills.KNOWLEDGE_NOBILITY,
                    Skills.PERCEPTION, Skills.SENSE_MOTIVE};
            Collections.addAll(this.classSkills, classSkillNameList);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void guardDedication(String specialName, MainActivity mainActivity, int classLevel, boolean added) {
        if (added) {
            // The null value marks the special as a choice at this level; the selectable items are
            // stored under the same name below.
            hashMapClassSpecialChoices[classLevel].put(specialName, null);
            // Every dedication level offers the same item group, fetched from the special manager
            // at the moment the special is added.
            hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Furious Guardian Dedications"));

        } else {
            hashMapClassSpecialChoices[classLevel].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }
}
