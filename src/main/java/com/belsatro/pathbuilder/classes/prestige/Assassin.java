/*
 * Defines the Assassin prestige class: a .75 base attack rate, a fast Reflex save with slow
 * Fortitude and Will, four skill points per level, and its specials in defaultClassSpecialSet.
 * Entries that name a method (classSkills, proficiencies, sneakAttack) are applied or undone by
 * that method below, according to isItemActive. The other entries carry only a '#'-prefixed
 * string. Sneak Attack is spread over five separate entries that all point at one method, so each
 * active entry adds one step. Class skills go to the skills manager, proficiencies go to slot 0 of
 * inherited lists, and sneak attack goes through ActionCommonValue.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class Assassin extends ClassTemplate {

    public Assassin() {
        // .75 matches Ashavic Dancer; Asavir and Battle Herald use 1.
        babProgression = .75;
        className = "Assassin";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        // No classHP is assigned here, unlike Asavir and Battle Herald, so the class keeps the
        // value it inherits.
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        //Sets the # of skill points per level
        skillPointsPerLevel = 4;
        //Sets the Class's special set list list
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Death Attack", new ClassSpecialInformation(0, true, null, "#death-attack"));
        defaultClassSpecialSet.put("Poison Use", new ClassSpecialInformation(0, true, null, "#poison-use"));
        defaultClassSpecialSet.put("Uncanny Dodge", new ClassSpecialInformation(1, true, null, "#uncanny-dodge-assassin"));
        // The five Sneak Attack keys differ only by their number, so all five stay in the map.
        // They sit at 0, 2, 4, 6 and 8, and every one names sneakAttack.
        defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(0, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(2, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(4, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 4", new ClassSpecialInformation(6, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 5", new ClassSpecialInformation(8, false, "sneakAttack", null));
        // The five poison-save entries use distinct names at 1, 3, 5, 7 and 9. They share one '#'
        // string and name no method.
        defaultClassSpecialSet.put("+1 Save Bonus Against Poison", new ClassSpecialInformation(1, true, null, "#save-bonus-against-poison"));
        defaultClassSpecialSet.put("+2 Save Bonus Against Poison", new ClassSpecialInformation(3, true, null, "#save-bonus-against-poison"));
        defaultClassSpecialSet.put("+3 Save Bonus Against Poison", new ClassSpecialInformation(5, true, null, "#save-bonus-against-poison"));
        defaultClassSpecialSet.put("+4 Save Bonus Against Poison", new ClassSpecialInformation(7, true, null, "#save-bonus-against-poison"));
        defaultClassSpecialSet.put("+5 Save Bonus Against Poison", new ClassSpecialInformation(9, true, null, "#save-bonus-against-poison"));
        defaultClassSpecialSet.put("Hidden Weapons", new ClassSpecialInformation(3, true, null, "#hidden-weapons"));
        defaultClassSpecialSet.put("True Death", new ClassSpecialInformation(3, true, null, "#true-death"));
        defaultClassSpecialSet.put("Improved Uncanny Dodge", new ClassSpecialInformation(4, true, null, "#improved-uncanny-dodge-assassin"));
        defaultClassSpecialSet.put("Quiet Death", new ClassSpecialInformation(5, true, null, "#quiet-death"));
        defaultClassSpecialSet.put("Hide in Plain Sight", new ClassSpecialInformation(7, true, null, "#hide-in-plain-sight"));
        defaultClassSpecialSet.put("Swift Death", new ClassSpecialInformation(8, true, null, "#swift-death"));
        defaultClassSpecialSet.put("Angel of Death", new ClassSpecialInformation(9, true, null, "#angel-of-death"));
    }

    //Class Special Name (also used to configure the ClassSpecialInformation)
    public void classSkills(String specialName, MainActivity activity, int level, boolean isItemActive) {
        //Resets the Array
        classSkills = new ArrayList<>();
        // The field is reset before the branch, so after deactivation it holds nothing, and the
        // map entry keyed by className is removed. updateClassSkills then runs in both cases.
        if( isItemActive ) {
            //Adds class skills to the classSkills array
            String[] tempClassSkillArray = new String[]{Skills.ACROBATICS, Skills.BLUFF,
                    Skills.CLIMB, Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.DISGUISE,
                    Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.LINGUISTICS, Skills.PERCEPTION,
                    Skills.SENSE_MOTIVE, Skills.STEALTH, Skills.SWIM, Skills.USE_MAGIC_DEVICE};

            // Copies the fourteen skill constants, in order, into the fresh list.
            Collections.addAll(classSkills, tempClassSkillArray);
            //Removes the class from the hashmap
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            //Re-adds the class to the hashmap
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            //Removes the class from the hashmap
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        //Updates the class skills
        activity.getSkillsManager().updateClassSkills();
    }

    //Class Special Name (also used to configure the item)
    public void proficiencies(String specialName, MainActivity activity, int level, boolean isItemActive) {
        // Light armor goes into classFreeFeats, while the eight weapons go into
        // listClassAwardedWeaponProficiencies, both at index 0. The else branch removes the same
        // nine strings, so keep the two branches in step.
        if( isItemActive ) {
            //Sets Armor/Shield proficiencies
            classFreeFeats[0].add("Armor Proficiency, Light");
            //Adds weapons to select
            listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Swordbreaker dagger");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].add("Dart");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
        } else {
            //Removes armor/shield proficiencies
            classFreeFeats[0].remove("Armor Proficiency, Light");
            //Removes weapons from list of selections
            listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Swordbreaker dagger");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Dart");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
        }
    }

    //Class Special Name, MainActivity Object, Class Special Level, isItemActive
    public void sneakAttack(String specialName, MainActivity activity, int level, boolean isItemActive) {
        //Increases or decreases the sneak attack dice count
        if( isItemActive ) {
            //Adds the common value
            ActionCommonValue tempValue = new ActionCommonValue(activity);
            // Records a step of 1 for this class and level under the label "Sneak Attack", with a
            // " +" prefix and a "d6" suffix. For example, with the entries at 0, 2 and 4 active,
            // there are three such calls, each adding 1.
            tempValue.addCommonValue(className, level, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            //Removes the common value
            ActionCommonValue tempValue = new ActionCommonValue(activity);
            // Passes -1 with the same class name, level and label as the add branch. A new
            // ActionCommonValue is built in each branch, so nothing is kept on this object between
            // an add and its removal.
            tempValue.removeCommonValue(className, level, "Sneak Attack", -1);
        }
    }
}
