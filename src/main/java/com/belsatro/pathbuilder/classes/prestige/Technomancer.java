/*
 * Defines the Technomancer prestige class as an arcane caster template with 6 class hit points and
 * 4 skill points per level. setClassFeatures registers its specials. Those naming a handler route
 * gain and loss to the methods below. These methods set class skills, add exotic firearm
 * proficiency as a free feat with its detail, and step the shared Recondition value. Each
 * handler's loss branch removes what its gain branch added, keyed by className, feat name or the
 * Recondition name.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Technomancer extends PrestigeClassCasterTemplate {

    public Technomancer() {
        babProgression = 0.5;
        className = "Technomancer";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        // Will saves use a progression constant of their own here rather than
        // SAVES_PROGRESSION_PRESTIGE_FAST.
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_TECHNOMANCER_FAST;
        arcaneCaster = true;
        classHP = 6;
	    setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
	    skillPointsPerLevel = 4;
	    defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
	    // Four Recondition entries at indexes 0, 3, 6 and 9 share one handler, so each rank
	    // reaches the same Recondition value rather than a separate one.
	    defaultClassSpecialSet.put("Recondition 1", new ClassSpecialInformation(0, false, "recondition", null));
	    defaultClassSpecialSet.put("Recondition 2", new ClassSpecialInformation(3,  false, "recondition", null));
	    defaultClassSpecialSet.put("Recondition 3", new ClassSpecialInformation(6,  false, "recondition", null));
	    defaultClassSpecialSet.put("Recondition 4", new ClassSpecialInformation(9,  false, "recondition", null));
        defaultClassSpecialSet.put("Technical Expertise", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Efficient Construction", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Technic Spell Mastery", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Arcane Battery", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Study Technology", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Recycle Technology", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Command Robot", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Unified Energy", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Applied Learning", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Field Improvisation", new ClassSpecialInformation(9, true, null, ""));
	    // Every index from 1 to 9 is listed, unlike the gapped list in the Tattooed Mystic.
	    listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    // Class Skills
    public void classSkills(String specialName, MainActivity activity, int level, boolean gain) {
        // Reset on every call; only the gain branch fills it, with the 22 skills below, before
        // storing it under className.
        classSkills = new ArrayList<String>();
        if (gain) {
            String[] st = new String[]{
                    Skills.APPRAISE, Skills.CRAFT_A,
                    Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.DISABLE_DEVICE, Skills.FLY,
                    Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
                    Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
                    Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
                    Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS,
                    Skills.PERCEPTION, Skills.PROFESSION_A,
                    Skills.PROFESSION_B, Skills.SPELLCRAFT};
            Collections.addAll(classSkills, st);
            // Removing before putting leaves exactly one entry for this class, whatever an earlier
            // call stored there.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        activity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String specialName, MainActivity activity, int level, boolean gain) {
        if (gain) {
			// The feat goes into free-feat slot 0, and its detail, Firearms, is stored separately
			// in the character manager's per-class map under the same feat name; the loss branch
			// removes both so neither is left behind without the other.
			classFreeFeats[0].add("Weapon Proficiency, Exotic");
            activity.getCharacterManager().getHashMapFreeFeatExtraInformation(className)
                    .put("Weapon Proficiency, Exotic", "Firearms");
        } else {
			classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            activity.getCharacterManager().getHashMapFreeFeatExtraInformation(className)
                    .remove("Weapon Proficiency, Exotic");
        }
    }
    public void recondition(String specialName, MainActivity activity, int level, boolean gain) {
        if (gain) {
            // The gain call passes an amount of 1 with " " and " items" as text parts. The loss
            // call passes -1 for the same class, level and Recondition name.
            new ActionCommonValue(activity).addCommonValue(
                    className, level, "Recondition", " ", " items",
                    "http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Technomancer", 1);
        } else {
            new ActionCommonValue(activity).removeCommonValue(className, level, "Recondition", -1);
        }
    }

}
