/*
 * Defines a prestige class with no spellcasting and features up to level index 9. The constructor
 * sets its attack and save progressions and calls setClassFeatures, which maps each feature name
 * to a level index and, for active features, to the name of a method here. Those methods share one
 * signature and toggle an effect on addName. classSkills edits the skills manager's class map,
 * sneakAttack and groupDefense add or remove a value through ActionCommonValue, and teamworkFeat
 * opens or closes a bonus-feat slot at the given level.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import java.util.ArrayList;
import java.util.Collections;

public class HarvesterTiller extends ClassTemplate {
    public HarvesterTiller() {
        super();
        babProgression = 3
                / 4.0;
        className = "Harvester Tiller";

        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        // classHP is not assigned in this class, so it keeps whatever value ClassTemplate gives
        // it.
        setClassFeatures();
    }


    public void setClassFeatures() {
        skillPointsPerLevel = 6;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));

        // Three entries with distinct names all point at sneakAttack, at level indexes 2, 5 and 8,
        // so each one makes its own call at its own level.
        defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(2, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(5, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(8, false, "sneakAttack", null));

        defaultClassSpecialSet.put("Harvester Crop", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Swift Sower", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Crop Guardian", new ClassSpecialInformation(1, true, null, ""));

        // Group Defense entries fall on every odd level index from 1 to 9, five in all, and each
        // one runs groupDefense once.
        defaultClassSpecialSet.put("Group Defense 1", new ClassSpecialInformation(1, false, "groupDefense", ""));
        defaultClassSpecialSet.put("Group Defense 2", new ClassSpecialInformation(3, false, "groupDefense", ""));
        defaultClassSpecialSet.put("Group Defense 3", new ClassSpecialInformation(5, false, "groupDefense", ""));
        defaultClassSpecialSet.put("Group Defense 4", new ClassSpecialInformation(7, false, "groupDefense", ""));
        defaultClassSpecialSet.put("Group Defense 5", new ClassSpecialInformation(9, false, "groupDefense", ""));

        // Teamwork feat slots open at level indexes 1, 5 and 9. The entry name becomes the key of
        // the slot, so the three entries do not overwrite one another.
        defaultClassSpecialSet.put("Group Leader Teamwork Feat 1", new ClassSpecialInformation(1, false, "teamworkFeat", ""));
        defaultClassSpecialSet.put("Group Leader Teamwork Feat 2", new ClassSpecialInformation(5, false, "teamworkFeat", ""));
        defaultClassSpecialSet.put("Group Leader Teamwork Feat 3", new ClassSpecialInformation(9, false, "teamworkFeat", ""));

        defaultClassSpecialSet.put("Favored Barn", new ClassSpecialInformation(4, true, null, ""));
    }

    public void classSkills(String specialName, MainActivity mainActivity, int level, boolean addName) {
        classSkills = new ArrayList<>();
        if (addName) {
            String[] arrayOfCustomClassSkill = {Skills.ACROBATICS, Skills.BLUFF, Skills.DIPLOMACY, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_LOCAL, Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.STEALTH, Skills.SURVIVAL};
            Collections.addAll(classSkills, arrayOfCustomClassSkill);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void sneakAttack(String specialName, MainActivity mainActivity, int level, boolean addName) {
        if (addName) {
            ActionCommonValue c = new ActionCommonValue(mainActivity);
            // Removal passes the same class name, level and label, with -1 in place of the 1 used
            // here.
            c.addCommonValue(className, level, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            ActionCommonValue c = new ActionCommonValue(mainActivity);
            c.removeCommonValue(className, level, "Sneak Attack", -1);
        }
    }

    public void groupDefense(String specialName, MainActivity mainActivity, int level, boolean addName) {
        if (addName) {
            ActionCommonValue c = new ActionCommonValue(mainActivity);
            // This follows the sneakAttack pattern under the label Scarecrow, with an empty suffix
            // and the same 1 on add and -1 on removal.
            c.addCommonValue(className, level, "Scarecrow", " +", "", "http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/e-h/group-leader/", 1);
        } else {
            ActionCommonValue c = new ActionCommonValue(mainActivity);
            c.removeCommonValue(className, level, "Scarecrow", -1);
        }
    }

    public void teamworkFeat(String specialName, MainActivity mainActivity, int level, boolean addName) {
        if (addName) {
            // hashMapBonusFeats is indexed by level, and the special name keys the slot within
            // that level. The allowed picks are the teamwork category list from the feat loader. A
            // level outside the array's bounds throws ArrayIndexOutOfBoundsException.
            hashMapBonusFeats[level].put(specialName, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        } else {
            // Removing by the same special name drops only this entry's slot at that level and
            // leaves the other teamwork slots alone.
            hashMapBonusFeats[level].remove(specialName);
        }
    }
}
