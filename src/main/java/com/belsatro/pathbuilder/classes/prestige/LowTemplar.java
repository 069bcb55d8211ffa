/*
 * Defines the Low Templar prestige class. The constructor sets the hit points and the attack and
 * save progressions, then fills defaultClassSpecialSet. Each entry in that map pairs a feature
 * label with a level index, a flag, an optional method name and an optional anchor string. The
 * entries that name a method point to classSkills, sneakAttack or crusader below, and each of
 * these takes an isAdded flag, so one method both applies and withdraws its effect. classSkills
 * rewrites this class's entry in the SkillsManager's shared class-skill map and then refreshes it.
 * The other two register or unregister a stacking value through ActionCommonValue.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class LowTemplar extends ClassTemplate {

    /**
     * Sneak Attack appears twice, at indices 2 and 7, and both entries point at sneakAttack, so
     * each is a separate step of +1. The four Crusader entries all sit at index 1 and point at
     * crusader.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(2, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(7, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Crusader 1", new ClassSpecialInformation(1, false, "crusader", null));
        defaultClassSpecialSet.put("Crusader 2", new ClassSpecialInformation(1, false, "crusader", null));
        defaultClassSpecialSet.put("Crusader 3", new ClassSpecialInformation(1, false, "crusader", null));
        defaultClassSpecialSet.put("Crusader 4", new ClassSpecialInformation(1, false, "crusader", null));
        defaultClassSpecialSet.put("Flag of Convenience", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Dirty Fighting", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Path of Darkness/Path of Light", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Live to Fight Another Day", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Ruthless", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Parting Shot", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Damnation/Redemption", new ClassSpecialInformation(9, true, null, ""));
    }

    public LowTemplar(){
        babProgression = 1;
        className = "Low Templar";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        classHP = 10;
        // Called from the constructor, so every new instance starts with its feature map already
        // filled and its skill points set.
        setClassFeatures();
    }

    public void classSkills(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        // A fresh list is built on every call, so repeated adds never pile up duplicate skills in
        // classSkills.
        classSkills = new ArrayList<>();
        if (isAdded) {

            String[] skillsToAdd = {Skills.APPRAISE, Skills.BLUFF, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.HANDLE_ANIMAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.LINGUISTICS, Skills.RIDE, Skills.SENSE_MOTIVE, Skills.STEALTH, Skills.SURVIVAL};
            Collections.addAll(classSkills, skillsToAdd);
            // Removing and then putting leaves exactly this list under className, replacing any
            // list an earlier call stored.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {
            // On withdrawal no list remains for this class, and the refresh below still runs in
            // both branches.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        //refresh skill maintenance after changing class skills
        activity.getSkillsManager().updateClassSkills();
    }

    public void sneakAttack(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        if (isAdded){
            // Adds a step of 1 under the Sneak Attack label for this class and level. The removal
            // branch passes -1 with the same class, level and label, so the two calls must stay in
            // step or a step is left behind.
            new ActionCommonValue(activity).addCommonValue(className, classLevelNumber, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            new ActionCommonValue(activity).removeCommonValue(className, classLevelNumber, "Sneak Attack", -1);
        }
    }

    public void crusader(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        if (isAdded){
            // Works the same way as the add/remove pair in sneakAttack, but with an empty suffix
            // in place of d6 and its own reference link.
            new ActionCommonValue(activity).addCommonValue(className, classLevelNumber, "Crusader", " +", "", "http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/i-m/low-templar/", 1);
        } else {
            new ActionCommonValue(activity).removeCommonValue(className, classLevelNumber, "Crusader", -1);
        }
    }
}
