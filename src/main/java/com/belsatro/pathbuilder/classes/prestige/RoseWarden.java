/*
 * Defines a prestige class with three-quarter base attack, a fast reflex save, slow fortitude and
 * will saves, and four skill points per level. The constructor sets those numbers and then fills
 * defaultClassSpecialSet. In that map, a non-null third argument names a method below with the
 * (String, MainActivity, int, boolean) shape. Each such method takes a gainSpecial flag, so the
 * same method both grants and withdraws its effect. The handlers write either to shared state
 * reached through MainActivity (the skills manager and temp data) or to choice maps held on this
 * object.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.SpecialLevelStacker;

import java.util.ArrayList;
import java.util.Collections;

public class RoseWarden extends ClassTemplate {

    public RoseWarden() {
        // Dividing by 4.0 keeps the result in floating point: 3 / 4.0 is 0.75, whereas integer 3 /
        // 4 would be 0.
        babProgression = 3 / 4.0;
        className = "Rose Warden";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 4;
        // The first argument differs per tier, for example 0, 2, 4, 6 and 8 for the five Insurgent
        // Technique entries. A null third argument means the special has no handler in this class.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));

        defaultClassSpecialSet.put("Anonymity", new ClassSpecialInformation(0, true, "setRogueLevels", ""));
        // Each tier has its own key, so the map keeps five separate entries that all route to
        // insurgentTechnique. Reusing one key would overwrite the earlier tiers.
        defaultClassSpecialSet.put("Insurgent Technique 1", new ClassSpecialInformation(0, false, "insurgentTechnique", ""));
        defaultClassSpecialSet.put("Insurgent Technique 2", new ClassSpecialInformation(2, false, "insurgentTechnique", ""));
        defaultClassSpecialSet.put("Insurgent Technique 3", new ClassSpecialInformation(4, false, "insurgentTechnique", ""));
        defaultClassSpecialSet.put("Insurgent Technique 4", new ClassSpecialInformation(6, false, "insurgentTechnique", ""));
        defaultClassSpecialSet.put("Insurgent Technique 5", new ClassSpecialInformation(8, false, "insurgentTechnique", ""));
        defaultClassSpecialSet.put("Liberated Mind", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Street Sentinel", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Voice of the Masses", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Cunning Disarm", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Insurrectionist", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Advanced Insurgent Technique", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Obfuscate", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Rallying Courage", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Smite Tyranny", new ClassSpecialInformation(9, true, null, ""));

        // The five entries, at 1, 3, 5, 7 and 9, share the sneakAttack handler, so each tier makes
        // its own add or remove call.
        defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(1, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(3, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(5, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 4", new ClassSpecialInformation(7, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 5", new ClassSpecialInformation(9, false, "sneakAttack", null));
    }

    /**
     * Builds a new list on each call, so the list stored earlier in the skills manager's map is
     * left untouched. On gain, this class's entry is replaced with the eleven skills. On loss, the
     * entry is dropped and classSkills stays empty. updateClassSkills runs in both branches.
     */
    public void classSkills(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        classSkills = new ArrayList<>();
        if (gainSpecial) {
            String[] skills = new String[]{Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.DIPLOMACY,
                    Skills.DISABLE_DEVICE, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.KNOWLEDGE_LOCAL,
                    Skills.PERCEPTION, Skills.SLEIGHT_OF_HAND, Skills.STEALTH};
            Collections.addAll(classSkills, skills);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Opens a choice for this tier. The tier's name is stored at index level with a null pick, and
     * its options come from the special manager's "Rose Warden Insurgent Techniques" group. Loss
     * removes both entries under the same key, so level must match the one used on gain.
     */
    public void insurgentTechnique(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        if (gainSpecial) {
            hashMapClassSpecialChoices[level].put(currentSpecial, null);
            hashMapHashMapSpecialChoiceItems.put(currentSpecial, mainActivity.getSpecialManager().getClassSpecials("Rose Warden Insurgent Techniques"));
        } else {
            hashMapClassSpecialChoices[level].remove(currentSpecial);
            hashMapHashMapSpecialChoiceItems.remove(currentSpecial);
        }
    }

    /**
     * Registers a "Sneak Attack" value for this class at currentLevel, shown with a " +" prefix, a
     * "d6" suffix and a count of 1. Loss passes the same class, level and label with -1.
     */
    public void sneakAttack(String currentSpecial, MainActivity mainActivity, int currentLevel, boolean gainSpecial) {
        if (gainSpecial) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, currentLevel, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, currentLevel, "Sneak Attack", -1);
        }
    }

    /**
     * Puts four stackers under fixed keys, pairing this class with Rogue and Unchained Rogue for
     * both "Rogue Talents" and "Rogue Advanced Talents". Because the keys are fixed, a repeated
     * gain overwrites the same four entries instead of adding more. Loss must use exactly those
     * keys to clear them.
     */
    public void setRogueLevels(String mainSpecial, MainActivity mainActivity, int currentLevel, boolean gainSpecial) {
        if (gainSpecial) {
            mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers().put("Rose Warden 1", new SpecialLevelStacker(className, 0, "Rogue", "Rogue Talents"));
            mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers().put("Rose Warden 2", new SpecialLevelStacker(className, 0, "Rogue", "Rogue Advanced Talents"));
            mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers().put("Rose Warden 3", new SpecialLevelStacker(className, 0, "Unchained Rogue", "Rogue Talents"));
            mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers().put("Rose Warden 4", new SpecialLevelStacker(className, 0, "Unchained Rogue", "Rogue Advanced Talents"));
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers().remove("Rose Warden 1");
            mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers().remove("Rose Warden 2");
            mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers().remove("Rose Warden 3");
            mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers().remove("Rose Warden 4");
        }
    }
}
