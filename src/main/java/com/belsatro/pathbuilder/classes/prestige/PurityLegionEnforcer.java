/*
 * Describes a non-casting prestige class: the constructor sets progression values and hit points,
 * then fills defaultClassSpecialSet. Only the class skills and proficiencies entries name handler
 * methods; the rest are plain labels. classSkills writes into the skills manager, and
 * proficiencies writes into slot 0 of the inherited feat and weapon collections. planarGuide
 * builds three choice items from the shared template that getClassSpecialChoiceInformation returns
 * and stores them in the inherited choice maps.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PurityLegionEnforcer extends ClassTemplate {

        public PurityLegionEnforcer(){
			babProgression = 1.0;
			className = "Purity Legion Enforcer";
			fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
			reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
			willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

            classHP = 10;

        setClassFeatures();

    }
	
    public void setClassFeatures(){
            skillPointsPerLevel = 4;

            // Level index 0 carries four features; the two false entries name handlers, and every
            // true entry has a null handler and an empty string.
            defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills", null));
			defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0,false,"proficiencies", null));
			defaultClassSpecialSet.put("Aura Sense", new ClassSpecialInformation(0,true,null, ""));
			defaultClassSpecialSet.put("Nonbeliever", new ClassSpecialInformation(0,true,null, ""));
			// Keys must be unique; two features at the same level index, as here, still need
			// different names or the later put replaces the earlier one.
			defaultClassSpecialSet.put("Divine Detective", new ClassSpecialInformation(1,true,null, ""));
			defaultClassSpecialSet.put("Voice of Law", new ClassSpecialInformation(1,true,null, ""));
			defaultClassSpecialSet.put("Improved Godless Healing", new ClassSpecialInformation(2,true,null, ""));
			defaultClassSpecialSet.put("Confiscate", new ClassSpecialInformation(3,true,null, ""));
			defaultClassSpecialSet.put("Decree of Law", new ClassSpecialInformation(3,true,null, ""));
			defaultClassSpecialSet.put("Discern Lies", new ClassSpecialInformation(4,true,null, ""));
			defaultClassSpecialSet.put("Disruptive Critical", new ClassSpecialInformation(4,true,null, ""));
			defaultClassSpecialSet.put("Edict of Law", new ClassSpecialInformation(5,true,null, ""));
			defaultClassSpecialSet.put("Iconoclast", new ClassSpecialInformation(6,true,null, ""));
			defaultClassSpecialSet.put("Absolute Law", new ClassSpecialInformation(7,true,null, ""));
			defaultClassSpecialSet.put("Traces of Divinity", new ClassSpecialInformation(8,true,null, ""));
			defaultClassSpecialSet.put("Iron-Willed Atheist", new ClassSpecialInformation(9,true,null, ""));



    }

    /**
     * Replaces or removes this class's entry in the skills manager map, then has the manager
     * recompute class skills. Only add and the nine skills below vary the result; stringCheckBox
     * and level are not read.
     */
    public void classSkills(String stringCheckBox, MainActivity mainActivity, int level, boolean add){
        // A new list on each call means the list stored in the map is never one left over from an
        // earlier call.
        classSkills = new ArrayList<>();
        if (add) {

            String[] listSkills = {Skills.DIPLOMACY, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_RELIGION,
                    Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.SURVIVAL};

            Collections.addAll(classSkills, listSkills);

            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else        {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        mainActivity.getSkillsManager().updateClassSkills();
    }

	
	/**
	 * Grants always go to slot 0 of classFreeFeats and listClassAwardedWeaponProficiencies,
	 * whatever level is. The false branch removes exactly the names the true branch adds, so
	 * the two lists must be kept in step.
	 */
	public void proficiencies(String stringCheckBox, MainActivity mainActivity, int level, boolean add) {
		if (add) {
			classFreeFeats[0].add("Armor Proficiency, Light");
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].add("Weapon Proficiency, Simple");
			// Weapon names go into a separate collection from the feat names, so both must be kept
			// matched by the false branch.
			listClassAwardedWeaponProficiencies[0].add("Falchion");
			listClassAwardedWeaponProficiencies[0].add("Scimitar");
			listClassAwardedWeaponProficiencies[0].add("Shortbow");

		} else {
			// Removing a name that is not present leaves the collection unchanged, so a false call
			// without an earlier true call has no effect.
			classFreeFeats[0].remove("Armor Proficiency, Light");
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
			listClassAwardedWeaponProficiencies[0].remove("Falchion");
			listClassAwardedWeaponProficiencies[0].remove("Scimitar");
			listClassAwardedWeaponProficiencies[0].remove("Shortbow");
		}
    }

    /**
     * True builds the plane choices and records stringCheckBox at the level index with a
     * null value, meaning nothing is picked yet. False removes both entries.
     */
    public void planarGuide(String stringCheckBox, MainActivity mainActivity, int level, boolean add) {

        if (add) {

            // Item keys are the names offered for choice; a second put under the same key would
            // replace that item.
            HashMap<String, ClassSpecialChoiceInformation> hashMapOfItemChoices = new HashMap<>();

            //1st choice information
            ClassSpecialChoiceInformation choiceInformation = getClassSpecialChoiceInformation();
            // Each of the three items is a separate object from the helper, so the description and
            // effect method set here do not touch the other two.
            choiceInformation.setDescription("Choose one plane other than the Material Plane as favored terrain (as the ranger class feature).");
            choiceInformation.setEffectMethod("planesWalkerTerrain");

            hashMapOfItemChoices.put("Favored Terrain", choiceInformation);

            //2nd choice information
            choiceInformation = getClassSpecialChoiceInformation();
            choiceInformation.setDescription("Choose one outsider subtype as a favored enemy (as the ranger class feature).");
            choiceInformation.setEffectMethod("planesWalkerEnemy");

            hashMapOfItemChoices.put("Favored Enemy", choiceInformation);

            //3rd choice information
            choiceInformation = getClassSpecialChoiceInformation();
            choiceInformation.setDescription("Choose one plane to gain terrain mastery (as the horizon walker class feature." +
                    ") A Planes walker must have the appropriate plane as a favored terrain before gaining terrain mastery with it.");
            choiceInformation.setEffectMethod("planesWalkerMastery");

            hashMapOfItemChoices.put("Terrain Mastery", choiceInformation);

            hashMapClassSpecialChoices[level].put(stringCheckBox, null);
            hashMapHashMapSpecialChoiceItems.put(stringCheckBox, hashMapOfItemChoices);
        } else {
            // Removing a key that is absent leaves both maps unchanged.
            hashMapClassSpecialChoices[level].remove(stringCheckBox);
            hashMapHashMapSpecialChoiceItems.remove(stringCheckBox);
        }

    }

    /**
     * Returns a new object on each call, holding the source, ref, item group and a
     * times-selectable value of 99 that all three choices share; callers then add the description
     * and effect method.
     */
    private ClassSpecialChoiceInformation getClassSpecialChoiceInformation() {
        ClassSpecialChoiceInformation choiceInformation;
        choiceInformation = new ClassSpecialChoiceInformation();
        choiceInformation.setSource("Paths of Prestige");
        choiceInformation.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/n-r/planes-walker/");
        choiceInformation.setTimesSelectable(99);
        choiceInformation.setItemGroup("Misc");
        return choiceInformation;
    }


}
