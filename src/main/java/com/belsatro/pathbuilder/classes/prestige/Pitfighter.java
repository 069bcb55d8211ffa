/*
 * Defines the Pitfighter prestige class. The constructor sets progression values and hit points,
 * and setClassFeatures registers each special with its level index and, for five of them, a
 * handler below. Proficiencies go into index 0 of the inherited lists, while the three dirty-trick
 * handlers each add one free feat at the level index they are called with. Each handler's false
 * branch removes the strings its true branch added, so the add and remove lists must be kept in
 * step when editing.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class Pitfighter extends ClassTemplate {

    /**
     * The base constructor runs first, and setClassFeatures is called last, after the progression
     * fields and classHP are assigned.
     */
    public Pitfighter() {
        super();
        super.babProgression = 1;
        super.className = "Pitfighter";
        super.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        super.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        super.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        super.classHP = 10;
        setClassFeatures();
    }

    /**
     * Weapon Trick at index 2, Tricky Assault at 5 and Brutal Trick at 8 each name a handler that
     * adds one feat at that index. For example, applying Weapon Trick at index 2 puts "Improved
     * Dirty Trick" into classFreeFeats[2].
     */
    public void setClassFeatures() {
        super.skillPointsPerLevel = 2;
        super.defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        super.defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        super.defaultClassSpecialSet.put("Poor Equipment", new ClassSpecialInformation(0, true, null, ""));
        super.defaultClassSpecialSet.put("Showmanship", new ClassSpecialInformation(0, true, null, ""));
        super.defaultClassSpecialSet.put("Arena Weapon Expertise", new ClassSpecialInformation(1, true, null, ""));
        super.defaultClassSpecialSet.put("Weapon Trick", new ClassSpecialInformation(2, true, "weaponTrick", ""));
        super.defaultClassSpecialSet.put("Roar of the Crowd", new ClassSpecialInformation(4, true, null, ""));
        super.defaultClassSpecialSet.put("Tricky Assault", new ClassSpecialInformation(5, true, "trickyAssault", ""));
        super.defaultClassSpecialSet.put("Brutal Trick", new ClassSpecialInformation(8, true, "brutalTrick", ""));
        super.defaultClassSpecialSet.put("Greater Roar of the Crowd", new ClassSpecialInformation(9, true, null, ""));

    }

    /**
     * Swaps the new list for className into the skills manager's map, then calls updateClassSkills
     * so it recomputes from the changed map. Removal drops the map entry only, while the field is
     * still reset to an empty list.
     */
    public void classSkills(String item, MainActivity activity, int level, boolean isAdd) {
        super.classSkills = new ArrayList<>();
        if (isAdd) {
            String[] string = {Skills.ACROBATICS, Skills.BLUFF, Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.PERFORM_A, Skills.PERFORM_B};
            Collections.addAll(super.classSkills, string);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(super.className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(super.className, super.classSkills);
        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(super.className);
        }
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds three armor and shield feats and eleven named weapons at index 0, whatever level is
     * passed in. The removal branch lists the same fourteen strings, so a name changed in one
     * branch and not the other would leave an entry behind after removal.
     */
    public void proficiencies(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            super.classFreeFeats[0].add("Armor Proficiency, Medium");
            super.classFreeFeats[0].add("Armor Proficiency, Light");
            super.classFreeFeats[0].add("Shield Proficiency");
            super.listClassAwardedWeaponProficiencies[0].add("Light hammer");
            super.listClassAwardedWeaponProficiencies[0].add("Ammentum");
            super.listClassAwardedWeaponProficiencies[0].add("Aklys");
            super.listClassAwardedWeaponProficiencies[0].add("Knuckle axe");
            super.listClassAwardedWeaponProficiencies[0].add("Quadrens");
            super.listClassAwardedWeaponProficiencies[0].add("Sica");
            super.listClassAwardedWeaponProficiencies[0].add("Scorpion whip");
            super.listClassAwardedWeaponProficiencies[0].add("Hooked axe");
            super.listClassAwardedWeaponProficiencies[0].add("Shotel");
            super.listClassAwardedWeaponProficiencies[0].add("Flying blade");
            super.listClassAwardedWeaponProficiencies[0].add("Throwing shield");
        } else {
            super.classFreeFeats[0].remove("Armor Proficiency, Medium");
            super.classFreeFeats[0].remove("Armor Proficiency, Light");
            super.classFreeFeats[0].remove("Shield Proficiency");
            super.listClassAwardedWeaponProficiencies[0].remove("Light hammer");
            super.listClassAwardedWeaponProficiencies[0].remove("Ammentum");
            super.listClassAwardedWeaponProficiencies[0].remove("Aklys");
            super.listClassAwardedWeaponProficiencies[0].remove("Knuckle axe");
            super.listClassAwardedWeaponProficiencies[0].remove("Quadrens");
            super.listClassAwardedWeaponProficiencies[0].remove("Sica");
            super.listClassAwardedWeaponProficiencies[0].remove("Scorpion whip");
            super.listClassAwardedWeaponProficiencies[0].remove("Hooked axe");
            super.listClassAwardedWeaponProficiencies[0].remove("Shotel");
            super.listClassAwardedWeaponProficiencies[0].remove("Flying blade");
            super.listClassAwardedWeaponProficiencies[0].remove("Throwing shield");
        }

    }

    /**
     * Adds the feat at the level index passed in, so it lands wherever Weapon Trick is registered,
     * which is index 2.
     */
    public void weaponTrick(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            super.classFreeFeats[level].add("Improved Dirty Trick");
        } else {
            super.classFreeFeats[level].remove("Improved Dirty Trick");
        }
    }

    /**
     * Same pattern as weaponTrick, at index 5, where Tricky Assault is registered.
     */
    public void trickyAssault(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            super.classFreeFeats[level].add("Quick Dirty Trick");
        } else {
            super.classFreeFeats[level].remove("Quick Dirty Trick");
        }
    }

    /**
     * Same pattern again, at index 8, where Brutal Trick is registered.
     */
    public void brutalTrick(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            super.classFreeFeats[level].add("Greater Dirty Trick");
        } else {
            super.classFreeFeats[level].remove("Greater Dirty Trick");
        }
    }
}
