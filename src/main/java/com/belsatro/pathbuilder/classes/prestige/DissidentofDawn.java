/*
 * Defines the Dissident of Dawn prestige class as data for the shared caster template. The
 * constructor sets the attack progression, the save speeds and the divine, arcane and psychic
 * caster flags, then calls setClassFeatures. setClassFeatures fills defaultClassSpecialSet with
 * each special and an index from 0 to 9. Specials whose third argument names a method, classSkills
 * and eschewMaterials, are backed by methods here with the shared (String, MainActivity, int,
 * boolean) shape, where the boolean chooses between applying and undoing the effect.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class DissidentofDawn extends PrestigeClassCasterTemplate {

    public DissidentofDawn(){
        super();
        babProgression = 0.75;
        className = "Dissident of Dawn";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        divineCaster = true;
        arcaneCaster = true;
        psychicCaster = true;
        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false, "classSkills", null));
        defaultClassSpecialSet.put("Divine Deception", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Eschew Materials", new ClassSpecialInformation(0, true, "eschewMaterials", ""));
        defaultClassSpecialSet.put("Secret Caster", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Schismatic Apostle", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Burning Blade", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Shift Blame", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Morning Light", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Flight of the Phoenix", new ClassSpecialInformation(9, true, null, ""));
        // Holds all ten indices 0 through 9, the same list DivineScion uses, while DragonDisciple
        // lists only seven.
        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
    }

    public void classSkills(String chosenItem, MainActivity mainActivity, int chosenLevel, boolean add){
        // A fresh list is made on every call, so the removal branch also leaves classSkills empty.
        classSkills = new ArrayList<>();
        if (add){
            String[] classSkillsArray = {Skills.BLUFF, Skills.DIPLOMACY, Skills.DISGUISE, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.STEALTH};
            Collections.addAll(classSkills, classSkillsArray);
            // Removing before putting replaces any earlier entry for this class name.
            // updateClassSkills then runs after either branch, so the skills manager recomputes
            // from the map both when adding and when removing.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else{
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void eschewMaterials(String chosenItem, MainActivity mainActivity, int chosenLevel, boolean add){
        if (add){
            // Slot 0 of classFreeFeats gets the feat, matching the index 0 given to Eschew
            // Materials in setClassFeatures, and removal takes the same name out of the same slot.
            classFreeFeats[0].add("Eschew Materials");
        } else{
            classFreeFeats[0].remove("Eschew Materials");
        }
    }

}
