/*
 * Configures a prestige divine caster with a base attack progression of 1.0 and classHP of 10,
 * then registers its specials in setClassFeatures. Only Class Skills and Proficiencies name
 * handlers, while the arrow specials pass null and carry a string in the fourth argument. The
 * class-skill handler rebuilds this class's entry in the skills manager's shared class-skill map.
 * The proficiency handler adds or removes five proficiency feat names in the free-feat collection
 * at index 0.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class DeadeyeDevotee extends PrestigeClassCasterTemplate {
    public DeadeyeDevotee(){
        babProgression = 1.0;
        className = "Deadeye Devotee";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        divineCaster = true;
        classHP = 10;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills",null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies",null));

        // All five Enhance Arrows rows share the same fourth string and differ in first argument:
        // 0, 2, 4, 6 and 8. Energy Arrow is the only arrow special whose fourth string is empty.
        defaultClassSpecialSet.put("Enhance Arrows (+1)", new ClassSpecialInformation(0, true, null, "#enhance-arrows"));
        defaultClassSpecialSet.put("Enhance Arrows (Elemental)", new ClassSpecialInformation(2, true, null, "#enhance-arrows"));
        defaultClassSpecialSet.put("Enhance Arrows (Distance)", new ClassSpecialInformation(4, true, null, "#enhance-arrows"));
        defaultClassSpecialSet.put("Enhance Arrows (Burst)", new ClassSpecialInformation(6, true, null, "#enhance-arrows"));
        defaultClassSpecialSet.put("Enhance Arrows (Aligned)", new ClassSpecialInformation(8, true, null,"#enhance-arrows"));

        defaultClassSpecialSet.put("Imbue Arrow", new ClassSpecialInformation(1,true,null, "#imbue-arrow"));
        defaultClassSpecialSet.put("Energy Arrow", new ClassSpecialInformation(3,true,null,""));
        defaultClassSpecialSet.put("Phase Arrow", new ClassSpecialInformation(5,true,null,"#phase-arrow"));
        defaultClassSpecialSet.put("Hail of Arrows", new ClassSpecialInformation(7,true,null,"#hail-of-arrows"));
        defaultClassSpecialSet.put("Arrow of Death", new ClassSpecialInformation(9,true,null,"#arrow-of-death"));

        // Holds seven values, 1, 2, 3, 5, 6, 7 and 9, which leaves out 4 and 8.
        listCasterProgressionLevelAPs = Arrays.asList(
                1, 2, 3, 5, 6, 7, 9
        );
    }

    @SuppressWarnings("unused")
    public void classSkills(String specialName, MainActivity main, int level, boolean setting) {
        // Only four class skills are listed here. On unset, the field is left as an empty list and
        // the map entry is dropped.
        classSkills = new ArrayList<>();
        if (setting) {
            String skills[] = {Skills.PERCEPTION, Skills.RIDE,
                    Skills.STEALTH, Skills.SURVIVAL};
            Collections.addAll(classSkills, skills);
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }else{
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        main.getSkillsManager().updateClassSkills();
    }

    @SuppressWarnings("unused")
    public void proficiencies(String specialName, MainActivity main, int level, boolean setting) {
        if (setting) {
            // Adds exactly five names, and the unset branch below removes the same five strings.
            // Renaming one here requires renaming it there too, or the unset call will not find
            // it.
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        }else{
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }
}
