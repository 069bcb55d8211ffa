/*
 * Defines the Pain Taster prestige class by filling inherited ClassTemplate fields. The
 * constructor sets progression values and hit points, then setClassFeatures registers each class
 * special with the level index it appears at and, where there is one, the name of a handler method
 * below. Every handler takes an isAdd flag, and its false branch undoes what its true branch adds,
 * so applying and then removing a feature leaves the shared state as it was. Handlers write into
 * inherited per-level arrays and maps, or reach the skills manager, the special manager and
 * ActionCommonValue through MainActivity.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class PainTaster extends ClassTemplate {
    /**
     * The base constructor runs first, and setClassFeatures is called last, after the progression
     * fields and classHP are assigned.
     */
    public PainTaster() {
        super();
        super.babProgression = 1;
        super.className = "Pain Taster";
        super.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        super.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        super.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        super.classHP = 10;
        setClassFeatures();
    }


    /**
     * Several entries reuse one handler. The five Cruelty entries at indices 1, 3, 5, 7 and 9 all
     * name sneakAttack, and Pain Mastery names discipleOfPain just as Disciple of Pain does.
     * Entries with a null handler name, such as Masochism or Exquisite Lash, are registered with
     * no method here to apply them.
     */
    public void setClassFeatures() {
        super.skillPointsPerLevel = 2;
        super.defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        super.defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        super.defaultClassSpecialSet.put("Disciple of Pain", new ClassSpecialInformation(0, false, "discipleOfPain", ""));
        super.defaultClassSpecialSet.put("Masochism", new ClassSpecialInformation(0, true, null, ""));
        super.defaultClassSpecialSet.put("Scourge", new ClassSpecialInformation(1, true, "scourge", ""));
        super.defaultClassSpecialSet.put("Cruelty 1", new ClassSpecialInformation(1, false, "sneakAttack", null));
        super.defaultClassSpecialSet.put("Cruelty 2", new ClassSpecialInformation(3, false, "sneakAttack", null));
        super.defaultClassSpecialSet.put("Cruelty 3", new ClassSpecialInformation(5, false, "sneakAttack", null));
        super.defaultClassSpecialSet.put("Cruelty 4", new ClassSpecialInformation(7, false, "sneakAttack", null));
        super.defaultClassSpecialSet.put("Cruelty 5", new ClassSpecialInformation(9, false, "sneakAttack", null));
        super.defaultClassSpecialSet.put("Damage Reduction 1", new ClassSpecialInformation(1, false, "damageReduction", ""));
        super.defaultClassSpecialSet.put("Damage Reduction 2", new ClassSpecialInformation(3, false, "damageReduction", ""));
        super.defaultClassSpecialSet.put("Damage Reduction 3", new ClassSpecialInformation(5, false, "damageReduction", ""));
        super.defaultClassSpecialSet.put("Damage Reduction 4", new ClassSpecialInformation(7, false, "damageReduction", ""));
        super.defaultClassSpecialSet.put("Damage Reduction 5", new ClassSpecialInformation(9, false, "damageReduction", ""));
        super.defaultClassSpecialSet.put("Blood Control", new ClassSpecialInformation(2, true, null, ""));
        super.defaultClassSpecialSet.put("Torturer's Mettle", new ClassSpecialInformation(2, true, null, ""));
        super.defaultClassSpecialSet.put("Pain Mastery", new ClassSpecialInformation(4, true, "discipleOfPain", ""));
        super.defaultClassSpecialSet.put("Exquisite Lash", new ClassSpecialInformation(6, true, null, ""));
        super.defaultClassSpecialSet.put("Sadism", new ClassSpecialInformation(8, true, null, ""));
    }

    /**
     * Builds a fresh class-skill list on each call and swaps it in as this class's entry in the
     * skills manager's map, keyed by className. On removal only that entry is dropped, though the
     * field is still reset to an empty list. updateClassSkills runs in both branches after the map
     * has changed, so it works from the new contents.
     */
    public void classSkills(String item, MainActivity activity, int level, boolean isAdd) {
        super.classSkills = new ArrayList<>();
        if (isAdd) {
            String[] string = {Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_RELIGION, Skills.SENSE_MOTIVE, Skills.SURVIVAL};
            Collections.addAll(super.classSkills, string);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(super.className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(super.className, super.classSkills);
        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(super.className);
        }
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * Proficiencies always go into index 0 of the inherited arrays, whatever level is passed in.
     */
    public void proficiencies(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            super.classFreeFeats[0].add("Weapon Proficiency, Simple");
            super.classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            super.listClassAwardedWeaponProficiencies[0].add("Whip");
        } else {
            super.classFreeFeats[0].remove("Weapon Proficiency, Simple");
            super.classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            super.listClassAwardedWeaponProficiencies[0].remove("Whip");
        }
    }

    /**
     * Opens a choice slot keyed by item at the given level and attaches the "Pain Taster
     * Disciplines" options from the special manager. Disciple of Pain sits at index 0 and Pain
     * Mastery at index 4, so applying both yields two separate slots.
     */
    public void discipleOfPain(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            super.hashMapClassSpecialChoices[level].put(item, null);
            super.hashMapHashMapSpecialChoiceItems.put(item, activity.getSpecialManager().getClassSpecials("Pain Taster Disciplines"));
        } else {
            super.hashMapClassSpecialChoices[level].remove(item);
            super.hashMapHashMapSpecialChoiceItems.remove(item);
        }
    }

    /**
     * Stores the Scourge bonus-feat options at its own level and also fills index 6 under
     * "Exquisite Lash", the index where Exquisite Lash is registered without a handler. Removing
     * Scourge clears both entries.
     */
    public void scourge(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            ArrayList<String> addBonusFeat = new ArrayList<>();
            addBonusFeat.add("Weapon Focus");
            addBonusFeat.add("Whip Mastery");
            super.hashMapBonusFeats[level].put("Scourge", addBonusFeat);
            ArrayList<String> addBonusFeat2 = new ArrayList<>();
            addBonusFeat2.add("Improved Whip Mastery");
            addBonusFeat2.add("Whip Mastery");
            super.hashMapBonusFeats[6].put("Exquisite Lash", addBonusFeat2);
        } else {
            super.hashMapBonusFeats[level].remove("Scourge");
            super.hashMapBonusFeats[6].remove("Exquisite Lash");
        }
    }

    /**
     * Each Cruelty entry calls this at its own level. With Cruelty 1 and 2 applied, this class
     * holds two "Sneak Attack" values, at levels 1 and 3. Removal passes the same class name,
     * level and label to pick out the value to take away.
     */
    public void sneakAttack(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            ActionCommonValue ac = new ActionCommonValue(activity);
            ac.addCommonValue(super.className, level, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            ActionCommonValue ac = new ActionCommonValue(activity);
            ac.removeCommonValue(super.className, level, "Sneak Attack", -1);
        }
    }

    /**
     * Works like sneakAttack, but for the five Damage Reduction entries at indices 1, 3, 5, 7 and
     * 9, under the label "Damage Reduction (stacking)".
     */
    public void damageReduction(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            ActionCommonValue ac = new ActionCommonValue(activity);
            ac.addCommonValue(super.className, level, "Damage Reduction (stacking)", " ", "/-", "http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Pain%20Taster", 1);
        } else {
            ActionCommonValue ac = new ActionCommonValue(activity);
            ac.removeCommonValue(super.className, level, "Damage Reduction (stacking)", -1);
        }
    }

}
