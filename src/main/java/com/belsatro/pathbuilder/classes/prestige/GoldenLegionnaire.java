/*
 * Defines a prestige class with no casting. The constructor sets the inherited class fields, and
 * setClassFeatures then registers the class's specials in defaultClassSpecialSet. Two entries name
 * handler methods in this class, classSkills and proficiencies. Each handler takes the same (name,
 * activity, level, add) arguments and reverses its own work when add is false. The skill handler
 * publishes this class's skill list to the skills manager under className, while the proficiency
 * handler writes feat names into classFreeFeats slots.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class GoldenLegionnaire extends ClassTemplate {

    public GoldenLegionnaire()
    {
        super();
        this.babProgression = 1;
        // className is the key under which the skill handler stores and later removes this class's
        // list, so it must be the same at an add and at the matching remove.
        this.className = "Golden Legionnaire";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.classHP = 10;
        setClassFeatures();
    }

    public void setClassFeatures()
    {
        skillPointsPerLevel = 2;


        // The third argument of these two entries matches the name of a handler method below;
        // every other entry passes null there and an empty string last.
        this.defaultClassSpecialSet.put("Class Skills",
                new ClassSpecialInformation(0,false,"classSkills",null));
        this.defaultClassSpecialSet.put("Proficiencies",
                new ClassSpecialInformation(0,false,"proficiencies",null));


        this.defaultClassSpecialSet.put("Authoritative Command",new ClassSpecialInformation(0,true,null,""));
        this.defaultClassSpecialSet.put("Defy Danger",new ClassSpecialInformation(0,true,null,""));
        this.defaultClassSpecialSet.put("Intercept",new ClassSpecialInformation(1,true,null,""));
        this.defaultClassSpecialSet.put("United Defense",new ClassSpecialInformation(1,true,null,""));
        this.defaultClassSpecialSet.put("Allied Retribution",new ClassSpecialInformation(2,true,null,""));
        this.defaultClassSpecialSet.put("Improved Aid",new ClassSpecialInformation(3,true,null,""));
        this.defaultClassSpecialSet.put("Hold the Line",new ClassSpecialInformation(4,true,null,""));
        this.defaultClassSpecialSet.put("Preemptive Strike",new ClassSpecialInformation(6,true,null,""));
        this.defaultClassSpecialSet.put("Retaliate",new ClassSpecialInformation(8,true,null,""));
        this.defaultClassSpecialSet.put("Guardian of Liberty",new ClassSpecialInformation(9,true,null,""));

    }

    // Special Methods

    public void classSkills(String specialName, MainActivity mainActivity, int specialLevel, boolean add)
    {
        // A fresh list is built on every call, including removal, so the stored skill list never
        // keeps names from an earlier add.
        classSkills = new ArrayList<>();

        if (add) {
            String[] skills = {Skills.CLIMB,
                    Skills.HEAL, Skills.SURVIVAL, Skills.SWIM};
            Collections.addAll(this.classSkills, skills);

            // After these two steps the manager's map holds exactly this new list under className,
            // and updateClassSkills at the end runs for both branches so the manager recomputes
            // after either change.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else{
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String specialName, MainActivity mainActivity, int specialLevel, boolean add)
    {
        if (add)
        {
            // All proficiencies go to slot 0, while the four extra feats go to slots 1, 3, 5 and
            // 7; these indices are fixed and do not depend on specialLevel.
            this.classFreeFeats[0].add("Armor Proficiency, Heavy");
            this.classFreeFeats[0].add("Armor Proficiency, Medium");
            this.classFreeFeats[0].add("Armor Proficiency, Light");
            this.classFreeFeats[0].add("Shield Proficiency");
            this.classFreeFeats[0].add("Tower Shield Proficiency");

            this.classFreeFeats[0].add("Weapon Proficiency, Simple");
            this.classFreeFeats[0].add("Weapon Proficiency, Martial(all)");

            this.classFreeFeats[1].add("Stand Still");
            this.classFreeFeats[3].add("Bodyguard");
            this.classFreeFeats[5].add("In Harm's Way");
            this.classFreeFeats[7].add("Swift Aid");

        }
        else
        {
            // This branch must mirror the add branch name for name and slot for slot, because any
            // name left out here would stay in classFreeFeats after the special is removed.
            this.classFreeFeats[0].remove("Armor Proficiency, Heavy");
            this.classFreeFeats[0].remove("Armor Proficiency, Medium");
            this.classFreeFeats[0].remove("Armor Proficiency, Light");
            this.classFreeFeats[0].remove("Shield Proficiency");
            this.classFreeFeats[0].remove("Tower Shield Proficiency");

            this.classFreeFeats[0].remove("Weapon Proficiency, Simple");
            this.classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");

            this.classFreeFeats[1].remove("Stand Still");
            this.classFreeFeats[3].remove("Bodyguard");
            this.classFreeFeats[5].remove("In Harm's Way");
            this.classFreeFeats[7].remove("Swift Aid");
        }
    }
}
