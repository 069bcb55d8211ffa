/*
 * Defines the Lion Blade prestige class. The constructor sets base attack and save progressions,
 * then fills the class feature table. Each feature entry that names a method is served by one of
 * the handlers below, which all take the same four parameters. Handlers change shared character
 * state reached through MainActivity: the skills manager's class-skill map and skill bonuses, the
 * speed-increase map and common values. When add is false they undo the same entry, so an add and
 * its matching remove must use identical keys.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lion Blade prestige class. Each feature handler applies its effect when add is true
 * and reverses it when false.
 */
public class LionBlade extends ClassTemplate {

    public LionBlade() {
        // The d suffix forces floating-point division: 3 / 4 on ints would give 0, while 3 / 4d
        // gives 0.75.
        babProgression = 3 / 4d;
        className = "Lion Blade";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 6;

        // Where an entry's third argument is set, it is the name of a handler method in this
        // class, such as classSkills; entries with null there have no handler here. Multi-tier
        // features such as Sneak Attack 1 to 3 share one handler and differ in the first argument
        // (1, 5, 9).
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Master of Disguise", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Move with Crowd", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(1, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(5, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(9, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Inspire Self 1", new ClassSpecialInformation(0, false, "inspireSelf", null));
        defaultClassSpecialSet.put("Inspire Self 2", new ClassSpecialInformation(4, false, "inspireSelf", null));
        defaultClassSpecialSet.put("Inspire Self 3", new ClassSpecialInformation(8, false, "inspireSelf", null));
        defaultClassSpecialSet.put("Slowing Strike", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Hide in Plain Sight", new ClassSpecialInformation(2, true, null, ""));
        // The handler name is spelled expeditousAdvance, matching the method name below letter for
        // letter.
        defaultClassSpecialSet.put("Expeditious Advance", new ClassSpecialInformation(3, true, "expeditousAdvance", ""));
        defaultClassSpecialSet.put("Glean Information", new ClassSpecialInformation(4, true, "gleanInformation", ""));
        defaultClassSpecialSet.put("Secret Step", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Cloud the Mind", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Narrow Miss", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Grandmaster of Disguise", new ClassSpecialInformation(8, true, "grandmasterOfDisguise", ""));
        defaultClassSpecialSet.put("Silent Soul", new ClassSpecialInformation(9, true, "silentSoul", ""));
    }

    /**
     * Rebuilds the class-skill list on each call and replaces this class's entry in the skills
     * manager's map. On removal the entry is dropped and the field is left as an empty list.
     * updateClassSkills runs on both paths so the manager recomputes class skills from the map.
     */
    public void classSkills(String itemName, MainActivity mainActivity, int level, boolean add) {
        classSkills = new ArrayList<String>();
        if (add) {
            String[] classSkillsName = {Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.DISGUISE, Skills.INTIMIDATE, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.SENSE_MOTIVE, Skills.STEALTH};
            Collections.addAll(classSkills, classSkillsName);
            // Removing before putting clears any earlier list stored under className.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Each tier adds a common value keyed by className, level and the name Sneak Attack, so tiers
     * at different levels stay separate entries. The remove branch passes the same name and level,
     * with -1 where add passes 1.
     */
    public void sneakAttack(String itemName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Sneak Attack", -1);
        }
    }

    /**
     * Follows the same pattern as sneakAttack under the name Inspire Self, passing 2 on add and -2
     * on remove.
     */
    public void inspireSelf(String itemName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Inspire Self", " +", "", "http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Lion%20Blade", 2);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Inspire Self", -2);
        }
    }

    /**
     * Uses the fixed key Lion Blade Movement, so adding twice overwrites a single entry and
     * removal needs no level. The item carries 10 and the array {1, 2} alongside className and
     * level.
     */
    public void expeditousAdvance(String itemName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Lion Blade Movement", new SpeedIncreaseItem(className, level, 10, new int[]{1, 2}));
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Lion Blade Movement");
        }
    }

    /**
     * Adds an untyped +2 to Bluff, Diplomacy, Intimidate and Sense Motive, each tagged with the
     * source name Glean Information. Removal looks items up by that same skill and source name, so
     * the strings in both branches must agree.
     */
    public void gleanInformation(String itemName, MainActivity mainActivity, int level, boolean add) {
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (add) {
            skillsManager.addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem(className, level, Constants.UNTYPED, 2), "Glean Information");
            skillsManager.addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem(className, level, Constants.UNTYPED, 2), "Glean Information");
            skillsManager.addSkillIncreaseItem(Skills.INTIMIDATE, new SkillIncreaseItem(className, level, Constants.UNTYPED, 2), "Glean Information");
            skillsManager.addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem(className, level, Constants.UNTYPED, 2), "Glean Information");
        } else {
            skillsManager.removeSkillIncreaseItem(Skills.BLUFF, "Glean Information");
            skillsManager.removeSkillIncreaseItem(Skills.DIPLOMACY, "Glean Information");
            skillsManager.removeSkillIncreaseItem(Skills.INTIMIDATE, "Glean Information");
            skillsManager.removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Glean Information");
        }
    }

    /**
     * Adds a circumstance +2 to Disguise, tagged grandmasterOfDisguise so the remove branch can
     * find it by that name.
     */
    public void grandmasterOfDisguise(String itemName, MainActivity mainActivity, int level, boolean add) {
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (add) {
            skillsManager.addSkillIncreaseItem(Skills.DISGUISE, new SkillIncreaseItem(className, level, Constants.CIRCUMSTANCE, 2), "grandmasterOfDisguise");
        } else {
            skillsManager.removeSkillIncreaseItem(Skills.DISGUISE, "grandmasterOfDisguise");
        }
    }

    /**
     * Adds a circumstance +10 to Stealth under the source name silentSoul; remove uses the same
     * name.
     */
    public void silentSoul(String itemName, MainActivity mainActivity, int level, boolean add) {
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (add) {
            skillsManager.addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem(className, level, Constants.CIRCUMSTANCE, 10), "silentSoul");
        } else {
            skillsManager.removeSkillIncreaseItem(Skills.STEALTH, "silentSoul");
        }
    }
}
