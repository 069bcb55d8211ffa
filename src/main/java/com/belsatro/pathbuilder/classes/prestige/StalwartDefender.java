/*
 * Defines the Stalwart Defender prestige class. The constructor sets base attack, save speeds and
 * hit points, then setClassFeatures registers each special with a level index, a flag, the name of
 * a handler method below (or null) and a link anchor. Each handler applies its effect when
 * boughtThisLevel is true and undoes the same effect when it is false. defensivePower fills the
 * inherited per-level choice maps that getHashMapSpecialChoiceItems later reads, so a Defensive
 * Power slot must be bought before its options are requested.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class StalwartDefender extends ClassTemplate {

    /**
     * Set on the first call to getHashMapSpecialChoiceItems and never cleared here, so the extra
     * pick is added once per object, however many Defensive Power slots ask for their options.
     */
    boolean extraSelectionAdded = false;

    public StalwartDefender(){

        babProgression = 1;
        this.className = "Stalwart Defender";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

        classHP = 12;

        setClassFeatures();

    }

    /**
     * Returns the options that defensivePower stored under classSpecialName. On the first call it
     * also raises by one how many times "Increased Damage Reduction" can be picked. It requires
     * that a map already exists for classSpecialName and that the map holds that entry.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String classSpecialName, int level) {

        if (!extraSelectionAdded) {

            HashMap<String, ClassSpecialChoiceInformation> hashMapClassSpecialChoiceInformation = hashMapHashMapSpecialChoiceItems.get(classSpecialName);
            ClassSpecialChoiceInformation classSpecialChoiceInformation = hashMapClassSpecialChoiceInformation.get("Increased Damage Reduction");

            classSpecialChoiceInformation.adjustTimesSelectable(1);

            // the extra selection is only applied once per instance
            extraSelectionAdded = true;
        }

        return hashMapHashMapSpecialChoiceItems.get(classSpecialName);

    }

    public void setClassFeatures() {

        skillPointsPerLevel = 2;

        // Registers a "Damage Reduction" trigger at index 4, the same level index as "Damage
        // Reduction 1/-" below.
        listClassSpecialTriggers[4].add("Damage Reduction");

        // The first argument is the level index where the special appears. The third matches the
        // name of a handler method in this class, and null means there is none.
        defaultClassSpecialSet.put("Class Skills",new ClassSpecialInformation(0, false, "classSkills", null));

        defaultClassSpecialSet.put("Proficiencies",new ClassSpecialInformation(0, false, "proficiencies", null));

        defaultClassSpecialSet.put("AC Bonus",new ClassSpecialInformation(0, true, "acBonus", null));

        defaultClassSpecialSet.put("Defensive Stance",new ClassSpecialInformation(0, true, null, "#defensive-stance"));

        // The five Defensive Power slots sit at indices 1, 3, 5, 7 and 9. Each has its own key, so
        // defensivePower keeps a separate choice for each.
        defaultClassSpecialSet.put("Defensive Power 1",new ClassSpecialInformation(1, false, "defensivePower", null));

        defaultClassSpecialSet.put("Defensive Power 2",new ClassSpecialInformation(3, false, "defensivePower", null));

        defaultClassSpecialSet.put("Defensive Power 3",new ClassSpecialInformation(5, false, "defensivePower", null));

        defaultClassSpecialSet.put("Defensive Power 4",new ClassSpecialInformation(7, false, "defensivePower", null));

        defaultClassSpecialSet.put("Defensive Power 5",new ClassSpecialInformation(9, false, "defensivePower", null));

        defaultClassSpecialSet.put("Uncanny Dodge",new ClassSpecialInformation(2, true, null, "#uncanny-dodge"));

        // Damage reduction builds up. The start entry at index 4 adds 1, and each damageReduction
        // entry at 6 and 9 adds 2, giving 1, then 1+2=3, then 3+2=5, which match the 1/-, 3/- and
        // 5/- names.
        defaultClassSpecialSet.put("Damage Reduction 1/-",new ClassSpecialInformation(4, false, "damageReductionStart", "#damage-reduction"));

        defaultClassSpecialSet.put("Damage Reduction 3/-",new ClassSpecialInformation(6, false, "damageReduction", "#damage-reduction"));

        defaultClassSpecialSet.put("Damage Reduction 5/-",new ClassSpecialInformation(9, false, "damageReduction", "#damage-reduction"));

        defaultClassSpecialSet.put("Improved Uncanny Dodge",new ClassSpecialInformation(6, true, null, "#improved-uncanny-dodge"));

        defaultClassSpecialSet.put("Mobile Defense",new ClassSpecialInformation(8, true, null, "#mobile-defense"));

        defaultClassSpecialSet.put("Last Word",new ClassSpecialInformation(9, true, null, "#last-word"));

    }

    /**
     * On purchase it adds the "Damage Reduction (Stalwart Defender)" value with an amount of 1. On
     * removal it passes -1, the negative of that amount, under the same name and level.
     */
    public void damageReductionStart(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        if(boughtThisLevel){

            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Damage Reduction (Stalwart Defender)", " ", "/-", "http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/prestigeClasses/stalwartDefender.html#damage-reduction1", 1);


        } else {

            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Damage Reduction (Stalwart Defender)", -1);

        }

    }

    /**
     * Uses the same value name as damageReductionStart, with an amount of 2 on purchase and -2 on
     * removal.
     */
    public void damageReduction(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        if(boughtThisLevel){

            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Damage Reduction (Stalwart Defender)", " ", "/-", "http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/prestigeClasses/stalwartDefender.html#damage-reduction1", 2);


        } else {

            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Damage Reduction (Stalwart Defender)", -2);

        }

    }

    /**
     * Builds a new list on each call, so the list already handed to the skills manager is not
     * changed by a later call.
     */
    public void classSkills(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        classSkills = new ArrayList<String>();

        SkillsManager skillsManager = mainActivity.getSkillsManager();

        if(boughtThisLevel){

            String[] skillNames = new String[]{Skills.ACROBATICS,Skills.CLIMB,Skills.INTIMIDATE,Skills.PERCEPTION,Skills.SENSE_MOTIVE};

            Collections.addAll(classSkills, skillNames);

            // Drops any earlier entry for this class before storing the five skills under
            // className.
            skillsManager.getHashMapClassesAndClassSkills().remove(className);
            skillsManager.getHashMapClassesAndClassSkills().put(className,classSkills);

        } else {

            skillsManager.getHashMapClassesAndClassSkills().remove(className);

        }

        // Runs in both branches, so the manager recomputes class skills after an add or a removal.
        skillsManager.updateClassSkills();

    }

    /**
     * Adds seven armor, shield and weapon proficiencies to the free feats at index 0. Removal
     * takes out the same seven names, and the level argument is not used.
     */
    public void proficiencies(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        if(boughtThisLevel){

            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Tower Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");

        } else {

            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");

        }

    }

    /**
     * Registers four dodge AC items in one call, one for each index in applicableLevels, whatever
     * level the special was bought at. Each key joins the class name and the index, so index 6
     * gives "Stalwart Defender 6"; the four keys stay distinct, and removal builds the same keys.
     */
    public void acBonus(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        int[] applicableLevels = {0,3, 6, 9};

        if(boughtThisLevel){

            int aLevel;

            for(int i = 0; i < applicableLevels.length; i++){

                aLevel = applicableLevels[i];

                ArmorIncreaseItem item = new ArmorIncreaseItem(className, aLevel, Constants.DODGE,1, Constants.UNTYPED, "Stalwart Defender AC Bonus applied");

                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Stalwart Defender " + Integer.toString(aLevel),item);

            }

        } else {

            for(int i = 0; i < applicableLevels.length; i++){

                int aLevel = applicableLevels[i];

                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Stalwart Defender " + Integer.toString(aLevel));

            }

        }

    }

    /**
     * Opens a choice slot named classSpecialName at this level index and stores the Defensive
     * Powers list as its options. For example, "Defensive Power 2" is opened at index 3. Removal
     * deletes both entries under the same name and level.
     */
    public void defensivePower(String classSpecialName, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        if(boughtThisLevel){

            hashMapClassSpecialChoices[level].put(classSpecialName,null);

            hashMapHashMapSpecialChoiceItems.put(classSpecialName,
                    mainActivity.getSpecialManager().getClassSpecials("Stalwart Defender Defensive Powers"));

        } else {

            hashMapClassSpecialChoices[level].remove(classSpecialName);

            hashMapHashMapSpecialChoiceItems.remove(classSpecialName);

        }

    }

}
