/*
 * Defines the Asavir prestige class. The constructor sets its base attack rate, its save speeds
 * and its hit points, then setClassFeatures fills the inherited defaultClassSpecialSet with
 * specials keyed by display name. Three entries carry a string ("classSkills", "proficiencies",
 * "equineBond") that matches a method below with the shared (String, MainActivity, int, boolean)
 * signature. Each of those methods applies its effect when isItemActive is true and undoes it when
 * it is false. Their state lives in inherited fields or in managers reached through MainActivity.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class Asavir extends ClassTemplate {

    public Asavir() {
        // A rate of 1 is the highest used by the classes here; Assassin uses .75.
        babProgression = 1;
        className = "Asavir";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        classHP = 10;
        // Runs last so that className and the progression fields are already set when the specials
        // are registered.
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 4;
        //Sets the Class's special set list list
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // Keys must stay distinct, because a second put under the same name replaces the earlier
        // entry. The leading ints run from 0 to 9 across these entries.
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Camaraderie", new ClassSpecialInformation(0, true, null, null));
        defaultClassSpecialSet.put("Equine Bond", new ClassSpecialInformation(0, true, "equineBond", null));
        defaultClassSpecialSet.put("Shaitan's Blessing", new ClassSpecialInformation(1, true, null, null));
        defaultClassSpecialSet.put("Thunderous Charge", new ClassSpecialInformation(1, true, null, null));
        defaultClassSpecialSet.put("Aura of Courage", new ClassSpecialInformation(2, true, null, null));
        defaultClassSpecialSet.put("Flank Breaker", new ClassSpecialInformation(2, true, null, null));
        defaultClassSpecialSet.put("Controlled Charge", new ClassSpecialInformation(3, true, null, null));
        defaultClassSpecialSet.put("Djinni's Blessing", new ClassSpecialInformation(3, true, null, null));
        defaultClassSpecialSet.put("Marid's Blessing", new ClassSpecialInformation(5, true, null, null));
        defaultClassSpecialSet.put("Trampling Gallop", new ClassSpecialInformation(5, true, null, null));
        defaultClassSpecialSet.put("All Eyes on Me", new ClassSpecialInformation(6, true, null, null));
        defaultClassSpecialSet.put("Efreeti's Blessing", new ClassSpecialInformation(7, true, null, null));
        defaultClassSpecialSet.put("Inspiring Leader", new ClassSpecialInformation(8, true, null, null));
        defaultClassSpecialSet.put("Janni’s Blessing", new ClassSpecialInformation(9, true, null, null));
    }

    //Class Special Name (also used to configure the item)
    public void classSkills(String specialName, MainActivity activity, int level, boolean isItemActive) {
        //Resets/sets the List
        classSkills = new ArrayList<>();
        // classSkills was just replaced with a new empty list, so a deactivated special leaves it
        // empty. The list stored in the skills map is this same object, and a later call swaps in
        // a new list rather than editing the stored one. updateClassSkills runs after either
        // branch, so the manager recomputes after an add or a removal.
        if( isItemActive ) {
            //Adds the class skills to classSkills
            String[] tempClassSkillArray = new String[]{Skills.BLUFF, Skills.CRAFT_A,
                    Skills.CRAFT_B, Skills.CRAFT_C, Skills.HANDLE_ANIMAL, Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION,
                    Skills.RIDE, Skills.SENSE_MOTIVE, Skills.SURVIVAL};
            // Copies the twelve skill constants, in order, into the new list.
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
        // Both branches work on slot 0 of classFreeFeats, and the else branch removes exactly the
        // six strings the add branch inserts, so switching off undoes switching on. Keep the two
        // branches matched when editing.
        if( isItemActive ) {
            //Sets Armor/Shield proficiencies
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            //Sets weapon proficiencies
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            //Removes armor proficiencies
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            //removes weapon proficiencies
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }

    //Class Special Name (also used to configure the item)
    public void equineBond(String specialName, MainActivity activity, int level, boolean isItemActive) {
        // Hands the toggle to the class special manager with this class's name, the active flag,
        // the literal "Asavir" and 0. Unlike the other two methods, it stores nothing on this
        // object.
        activity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, isItemActive, "Asavir", 0);
    }
}
