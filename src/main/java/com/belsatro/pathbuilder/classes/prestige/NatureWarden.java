/*
 * Defines the Nature Warden prestige class. The constructor sets base attack and save
 * progressions, marks the class as a divine caster, then calls setClassFeatures, which registers
 * each class special under the class level it appears at. Some specials name a handler defined
 * here (classSkills, favoredTerrain, companionBond). Each handler takes an addBonus flag and
 * either applies its effect to managers reached through MainActivity or undoes it, so an add and
 * its removal must be made with the same special name and class level.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class NatureWarden extends PrestigeClassCasterTemplate {

    public NatureWarden() {
        super();
        babProgression = .75;
        className = "Nature Warden";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        divineCaster = true;
        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 4;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Companion Bond", new ClassSpecialInformation(0, true, "companionBond", "#companion-bond"));
        defaultClassSpecialSet.put("Natural Empathy", new ClassSpecialInformation(0, true, null, "#natural-empathy"));
        defaultClassSpecialSet.put("Mystic Harmony", new ClassSpecialInformation(1, true, null, "#mystic-harmony"));
        defaultClassSpecialSet.put("Wild Stride", new ClassSpecialInformation(1, true, null, "#wild-stride"));
        defaultClassSpecialSet.put("Animal Speech", new ClassSpecialInformation(2, true, null, "#animal-speech"));
        defaultClassSpecialSet.put("Silverclaw", new ClassSpecialInformation(3, true, null, "#silverclaw"));
        // Both Favored Terrain entries name the same handler but use different keys, so the one at
        // level 4 and the one at level 9 each get their own choice slot and their own bonus.
        defaultClassSpecialSet.put("Favored Terrain 1 (NW)", new ClassSpecialInformation(4, false, "favoredTerrain", null));
        defaultClassSpecialSet.put("Favored Terrain 2 (NW)", new ClassSpecialInformation(9, false, "favoredTerrain", null));
        defaultClassSpecialSet.put("Survivalist", new ClassSpecialInformation(4, true, null, "#survivalist"));
        defaultClassSpecialSet.put("Woodforging", new ClassSpecialInformation(5, true, null, "#woodforging"));
        defaultClassSpecialSet.put("Companion Walk", new ClassSpecialInformation(6, true, null, "#companion-walk"));
        defaultClassSpecialSet.put("Plant Speech", new ClassSpecialInformation(6, true, null, "#plant-speech"));
        defaultClassSpecialSet.put("Ironpaw", new ClassSpecialInformation(7, true, null, "#ironpaw"));
        defaultClassSpecialSet.put("Guarded Lands", new ClassSpecialInformation(8, true, null, "#guarded-lands"));
        defaultClassSpecialSet.put("Companion Soul", new ClassSpecialInformation(9, true, null, "#companion-soul"));
        // Values from 0 to 9 that are left out of this list (0, 4 and 8) are the class levels with
        // no caster progression entry.
        listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 5, 6, 7, 9);

    }
    public void classSkills(String special, MainActivity mainActivity, int classLevel, boolean addBonus){
        // A fresh list is built on every call, so a removal never sees skills left over from an
        // earlier add.
        classSkills = new ArrayList<String>();
        if (addBonus) {
            String[] classSkillList = {Skills.CLIMB,  Skills.HANDLE_ANIMAL, Skills.HEAL, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_NATURE, Skills.PERCEPTION, Skills.RIDE,Skills.SENSE_MOTIVE, Skills.SURVIVAL, Skills.SWIM };
            Collections.addAll(classSkills, classSkillList);
            // The existing entry is dropped before the new list is stored under the class name.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        // This runs on both branches, so class skills are recomputed after an add and after a
        // removal.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void favoredTerrain(String specialName, MainActivity mainActivity,int classLevel,boolean addBonus){
        if (addBonus) {
            // Adding records +2 and removing records -2 under the same class name, class level and
            // label, so each Favored Terrain entry adds and takes back exactly 2.
            new ActionCommonValue(mainActivity).addCommonValue(className,classLevel,"Maximum Favored Terrain Bonus: ","+","", "http://www.d20pfsrd.com/classes/core-classes/ranger",2);
        } else new ActionCommonValue(mainActivity).removeCommonValue(className,classLevel,"Maximum Favored Terrain Bonus: ",-2);
        if (addBonus) {

            // The slot at this class level is keyed by the special's own name, and its null value
            // means no terrain has been picked yet.
            this.hashMapClassSpecialChoices[classLevel].put(specialName, null);
            // The options offered for the choice are the specials listed under "Ranger Favored
            // Terrains".
            this.hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"));
        } else {
            this.hashMapClassSpecialChoices[classLevel].remove(specialName);
            this.hashMapHashMapSpecialChoiceItems.remove(specialName);

        }
    }

    public void companionBond(String special, MainActivity mainActivity, int classLevel, boolean addBonus){
        // Passes addBonus through unchanged, so the same call both registers and withdraws this
        // class's entry, using the literal class name and 0.
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, addBonus,"Nature Warden",0);
    }
}
