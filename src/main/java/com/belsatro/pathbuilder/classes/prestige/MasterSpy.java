/*
 * Defines the Master Spy prestige class, with a 0.75 attack progression and fast Reflex and Will
 * saves. The constructor sets these values and fills the feature map. Only the classSkills and
 * sneakAttack entries name methods here; the rest carry anchor fragments only. classSkills puts
 * the class's skill list into the SkillsManager map and refreshes it. sneakAttack registers or
 * withdraws one step of the Sneak Attack value through ActionCommonValue, and these add and remove
 * calls must stay paired.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class MasterSpy extends ClassTemplate {

    public void setClassFeatures() {
        skillPointsPerLevel = 6;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Death Attack", new ClassSpecialInformation(7, true, null, "#death-attack"));
        defaultClassSpecialSet.put("Art of Deception", new ClassSpecialInformation(0, true, null, "#art-of-deception"));
        defaultClassSpecialSet.put("Master of Disguise", new ClassSpecialInformation(0, true, null, "#master-of-disguise"));
        // Four Sneak Attack entries, at indices 0, 3, 6 and 9, each point at sneakAttack, so each
        // one is a single step added or removed at its own level.
        defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(0, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(3, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(6, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 4", new ClassSpecialInformation(9, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Glib Lie", new ClassSpecialInformation(1, true, null, "#glib-lie"));
        defaultClassSpecialSet.put("Mask Alignment", new ClassSpecialInformation(1, true, null, "#mask-alignment"));
        defaultClassSpecialSet.put("Nonmagical Aura 2/day", new ClassSpecialInformation(2, true, null, "#nonmagical-aura"));
        defaultClassSpecialSet.put("Superficial Knowledge", new ClassSpecialInformation(2, true, null, "#superficial-knowledge"));
        defaultClassSpecialSet.put("Quick Change", new ClassSpecialInformation(3, true, null, "#quick-change"));
        defaultClassSpecialSet.put("Concealed Thoughts", new ClassSpecialInformation(3, true, null, "#concealed-thoughts"));
        defaultClassSpecialSet.put("Elude Detection", new ClassSpecialInformation(4, true, null, "#elude-detection"));
        defaultClassSpecialSet.put("Slippery Mind", new ClassSpecialInformation(4, true, null, "#slippery-mind"));
        defaultClassSpecialSet.put("Shift Alignment", new ClassSpecialInformation(5, true, null, "#shift-alignment"));
        defaultClassSpecialSet.put("Fool Casting", new ClassSpecialInformation(7, true, null, "#fool-casting"));
        defaultClassSpecialSet.put("Hidden Mind", new ClassSpecialInformation(8, true, null, "#hidden-mind"));
        defaultClassSpecialSet.put("Assumption", new ClassSpecialInformation(9, true, null, "#assumption"));

    }

    public MasterSpy(){
        babProgression = 0.75;
        className = "Master Spy";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        setClassFeatures();
    }

    public void classSkills(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        // Built anew on every call, so adding twice never duplicates entries in classSkills.
        classSkills = new ArrayList<>();
        if (isAdded) {

            // Twenty-one skills, ten of them Knowledge entries, the longest list among these
            // classes.
            String[] skillsToAdd = {Skills.BLUFF, Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.STEALTH, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, skillsToAdd);
            // Removing first and then putting leaves exactly this list under className.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {
            // Withdrawal deletes the class's entry, and the skill refresh below runs in both
            // branches.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        //refresh skill maintenance after changing class skills
        activity.getSkillsManager().updateClassSkills();
    }

    public void sneakAttack(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        if (isAdded){
            // Uses the same +1 on add and -1 on remove as LowTemplar's sneakAttack, with the same
            // Sneak Attack label. Each call passes its own className and classLevelNumber along
            // with that label, so a removal has to repeat the level used when the step was added.
            new ActionCommonValue(activity).addCommonValue(className, classLevelNumber, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            new ActionCommonValue(activity).removeCommonValue(className, classLevelNumber, "Sneak Attack", -1);
        }
    }
}
