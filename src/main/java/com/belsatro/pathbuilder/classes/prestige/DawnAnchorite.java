/*
 * Defines a prestige caster flagged as arcane, divine and psychic, whose specials are registered
 * in setClassFeatures. Five Credence specials share one handler. It records the special's name in
 * the slot for its level and attaches the special manager's "Dawn Anchorite Credences" set as the
 * selectable items, and unsetting removes both. The class-skill handler rebuilds this class's
 * entry in the skills manager's class-skill map and asks the manager to recompute.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class DawnAnchorite extends PrestigeClassCasterTemplate {
    public int channelEnergyStart = 99;
    public int sacredWeaponStart = 99;
    public DawnAnchorite(){
        babProgression = 0.75;
        className = "Dawn Anchorite";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills",null));

        defaultClassSpecialSet.put("Solar Invocation", new ClassSpecialInformation(0, true, null, ""));

        defaultClassSpecialSet.put("Bask in Radiance", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Sunbeam", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Dawn Invocation", new ClassSpecialInformation(9, true, null, ""));

        // The Credence rows share the credence handler and differ only in name and first argument
        // (1, 3, 5, 7, 9). This gives five separate choice keys backed by the same named item set.
        defaultClassSpecialSet.put("Credence 1", new ClassSpecialInformation(1, true, "credence", ""));
        defaultClassSpecialSet.put("Credence 2", new ClassSpecialInformation(3, true, "credence", ""));
        defaultClassSpecialSet.put("Credence 3", new ClassSpecialInformation(5, true, "credence", ""));
        defaultClassSpecialSet.put("Credence 4", new ClassSpecialInformation(7, true, "credence", ""));
        defaultClassSpecialSet.put("Credence 5", new ClassSpecialInformation(9, true, "credence", ""));

        // Holds nine values, 1 through 9.
        listCasterProgressionLevelAPs = Arrays.asList(
                1, 2, 3, 4, 5, 6, 7, 8, 9
        );
    }

    @SuppressWarnings("unused")
    public void classSkills(String specialName, MainActivity main, int level, boolean setting) {
        classSkills = new ArrayList<>();
        if (setting) {
            String skills[] = {Skills.CLIMB, Skills.FLY, Skills.HANDLE_ANIMAL, Skills.HEAL,
                    Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.RIDE,
                    Skills.SPELLCRAFT, Skills.SURVIVAL, Skills.SWIM};
            Collections.addAll(classSkills, skills);
            // Removing before put leaves only the newest list under this class name.
            // updateClassSkills below runs in both branches.
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }else{
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        main.getSkillsManager().updateClassSkills();
    }

    @SuppressWarnings("unused")
    public void credence(String specialName, MainActivity main, int level, boolean setting) {
        if (setting) {
            //Add specials
            hashMapClassSpecialChoices[level].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, main.getSpecialManager().getClassSpecials("Dawn Anchorite Credences"));
        }else{
            //Remove Specials from special lists
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }



}
