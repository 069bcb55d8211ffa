/*
 * Defines the Tattooed Mystic prestige class as a caster template. The constructor sets base
 * attack, save speeds and caster flags, then setClassFeatures registers each special with an index
 * and, for some, the name of a handler method below. When a special is gained or lost, its handler
 * runs with gain true or false. Class skills go into the skills manager's per-class map, Familiar
 * Tattoo adds a free feat and a familiar, and each Mystic Tattoo opens a choice drawn from the
 * shared tattoo list.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class TattooedMystic extends PrestigeClassCasterTemplate {

    public TattooedMystic() {
        babProgression = 0.5;
        className = "Tattooed Mystic";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;
	    // Runs last so that className is already set, since the handlers use it as a key in shared
	    // maps.
	    setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
	    skillPointsPerLevel = 2;
	    defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Familiar Tattoo", new ClassSpecialInformation(0, true, "familiarTattoo", ""));
        defaultClassSpecialSet.put("Skillful Tattooist", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Mystic Tattoo 1", new ClassSpecialInformation(1, false, "mysticTattoo", ""));
        defaultClassSpecialSet.put("Mystic Tattoo 2", new ClassSpecialInformation(3, false, "mysticTattoo", ""));
        defaultClassSpecialSet.put("Mystic Tattoo 3", new ClassSpecialInformation(5, false, "mysticTattoo", ""));
        defaultClassSpecialSet.put("Mystic Tattoo 4", new ClassSpecialInformation(7, false, "mysticTattoo", ""));
        defaultClassSpecialSet.put("Mystic Tattoo 5", new ClassSpecialInformation(9, false, "mysticTattoo", ""));
        defaultClassSpecialSet.put("Tattoo Mastery", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Potent Tattoos", new ClassSpecialInformation(8, true, null, ""));
	    listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 5, 6, 7, 9);
    }

    // Class Skills
    public void classSkills(String specialName, MainActivity activity, int level, boolean gain) {
        // The field gets a new list on every call, so after a loss it holds an empty list that is
        // no longer in the manager's map.
        classSkills = new ArrayList<String>();
        if (gain) {
            String[] st = new String[]{
                    Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_HISTORY,
                    Skills.LINGUISTICS, Skills.SPELLCRAFT};
            Collections.addAll(classSkills, st);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Called on both branches so the skills manager recomputes class skills after either the
        // insert or the removal.
        activity.getSkillsManager().updateClassSkills();
    }

    public void familiarTattoo(String specialName, MainActivity activity, int level, boolean gain) {
        if (gain) {
            // The feat goes into slot index 2 of classFreeFeats; the loss branch removes it from
            // that slot by name.
            classFreeFeats[2].add("Inscribe Magical Tattoo");
        } else {
            classFreeFeats[2].remove("Inscribe Magical Tattoo");
        }
        // The gain flag is passed straight through, so this one call both grants and withdraws the
        // familiar tied to this class and level.
        ActionFamiliar.award("familiarTattoo", gain, activity, className, level, true, null);
    }

    public void mysticTattoo(String specialName, MainActivity activity, int level, boolean gain){
        if (gain) {
            // A null value records a choice not yet made at this level, and its pool is stored
            // under the same special name, so Mystic Tattoo 1 to 5 each keep separate slots.
            hashMapClassSpecialChoices[level].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, activity.getSpecialManager().getClassSpecials("Tattooed Mystic Tattoos"));
        } else {
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }
}
