/*
 * Defines a prestige arcane caster whose specials are registered in setClassFeatures, with Class
 * Skills and Darkfire Pact handled by the methods named in those entries. Darkfire Pact builds a
 * choice set of ten outsider subtypes. It attaches that set under the special's name in the
 * hashMapClassSpecialChoices slot for the given level, so each of the three Pact entries exposes a
 * separate choice. Unsetting a special removes both its slot entry and its item set. The
 * class-skill handler updates the skills manager's shared class-skill map and asks the manager to
 * recompute.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class DarkfireAdept extends PrestigeClassCasterTemplate {
    public DarkfireAdept(){
        babProgression = 0.5;
        className = "Darkfire Adept";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        classHP = 6;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills",null));
        defaultClassSpecialSet.put("Sacred Summons", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Darkfire Taint", new ClassSpecialInformation(0, true, null, ""));
        // The three Pact rows share the darkfirePact handler and differ only in name and first
        // argument (2, 5, 8), so each one gets its own choice key.
        defaultClassSpecialSet.put("Darkfire Pact 1", new ClassSpecialInformation(2, false, "darkfirePact", ""));
        defaultClassSpecialSet.put("Darkfire Pact 2", new ClassSpecialInformation(5, false, "darkfirePact", ""));
        defaultClassSpecialSet.put("Darkfire Pact 3", new ClassSpecialInformation(8, false, "darkfirePact", ""));
        defaultClassSpecialSet.put("Darkfire Eruption", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Breaching", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Breaching Legion", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Accursed Sympathy", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Riftward Breaching", new ClassSpecialInformation(9, true, null, ""));

        // Besides being registered as a special above, Sacred Summons is also added to the
        // free-feat collection at index 0.
        classFreeFeats[0].add("Sacred Summons");

        // Holds ten values, 0 through 9, one more than DawnAnchorite's sequence of 1 through 9.
        listCasterProgressionLevelAPs = Arrays.asList(
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9
        );
    }

    @SuppressWarnings("unused")
    public void classSkills(String specialName, MainActivity main, int level, boolean setting) {
        // A fresh list is made on each call. On unset, only the map entry is removed, and the
        // manager recomputes below.
        classSkills = new ArrayList<>();
        if (setting) {
            String skills[] = {Skills.BLUFF, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_PLANES, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT};

            Collections.addAll(classSkills, skills);
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }else{
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        main.getSkillsManager().updateClassSkills();
    }

    @SuppressWarnings("unused")
    public void darkfirePact(String specialName, MainActivity main, int level, boolean setting) {
        // The loop below reads entries up to a fixed bound of ten, so this array must keep at
        // least ten names.
        String outsiderTypes[] = {"Asura", "Daemon", "Demodand", "Demon",
                "Devil", "Div", "Kyton", "Oni", "Qlippoth", "Rakshasa"};
        String description = "Against outsiders with that subtype, she gains a +1 profane bonus on saving " +
                "throws, caster level checks, Charisma checks, and Charisma-based skill checks.";
        if (setting) {
            // A new map is built on every set call, so no choice item is shared between the three
            // Pact specials.
            HashMap<String, ClassSpecialChoiceInformation> specialItemHashMap = new HashMap<>();
            int counter = 0;
            while (counter < 10){
                String item = outsiderTypes[counter];
                ClassSpecialChoiceInformation classSpecialChoiceInformation= new ClassSpecialChoiceInformation();
                classSpecialChoiceInformation.setRef("https://sites.google.com/site/pathfinderogc/classes/prestige-classes/other-paizo/c-d/darkfire-adept");
                classSpecialChoiceInformation.setSource("Paths of Prestige");
                // Every subtype gets the same description, reference and source, so only the map
                // key tells the choices apart.
                classSpecialChoiceInformation.setDescription(description);
                specialItemHashMap.put(item, classSpecialChoiceInformation);
                counter++;
            }
            //Add specials
            hashMapClassSpecialChoices[level].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, specialItemHashMap);
        }else{
            //Remove Specials from special lists
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }



}
