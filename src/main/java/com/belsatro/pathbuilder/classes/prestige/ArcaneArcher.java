/*
 * Sets up the Arcane Archer prestige class, a full-bab, arcane-only caster template with fast
 * Fortitude and Reflex. setClassFeatures registers its specials, and two of them name handler
 * methods in this class: classSkills puts or removes the class skill list in the skills manager,
 * and proficiencies adds or removes five proficiency feat names in classFreeFeats[0]. Each
 * handler's choose and unchoose branches mirror each other, so they must be edited together.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ArcaneArcher extends PrestigeClassCasterTemplate{

	public ArcaneArcher() {
		super();
		babProgression = 1.0;
		className = "Arcane Archer";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		arcaneCaster = true;
		classHP = 10;
		setClassFeatures();
	}

	@Override
	public void setClassFeatures() {
		skillPointsPerLevel = 4;
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		// This is the second entry that passes a handler name, here proficiencies, which matches
		// the method below.
		defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
		// Each Enhance Arrows step has its own key, so all five entries at 0, 2, 4, 6 and 8 exist
		// side by side while they share one anchor string.
		defaultClassSpecialSet.put("Enhance Arrows (+1)", new ClassSpecialInformation(0, true, null, "#enhance-arrows"));
		defaultClassSpecialSet.put("Enhance Arrows (Elemental)", new ClassSpecialInformation(2, true, null, "#enhance-arrows"));
		defaultClassSpecialSet.put("Enhance Arrows (Distance)", new ClassSpecialInformation(4, true, null, "#enhance-arrows"));
		defaultClassSpecialSet.put("Enhance Arrows (Burst)", new ClassSpecialInformation(6, true, null, "#enhance-arrows"));
		defaultClassSpecialSet.put("Enhance Arrows (Aligned)", new ClassSpecialInformation(8, true, null, "#enhance-arrows"));
		defaultClassSpecialSet.put("Imbue Arrow", new ClassSpecialInformation(1, true, null, "#imbue-arrow"));
		defaultClassSpecialSet.put("Seeker Arrow", new ClassSpecialInformation(3, true, null, "#seeker-arrow"));
		defaultClassSpecialSet.put("Phase Arrow", new ClassSpecialInformation(5, true, null, "#phase-arrow"));
		defaultClassSpecialSet.put("Hail of Arrows", new ClassSpecialInformation(7, true, null, "#hail-of-arrows"));
		defaultClassSpecialSet.put("Arrow of Death", new ClassSpecialInformation(9, true, null, "#arrow-of-death"));

		// Holds 1, 2, 3, 5, 6, 7 and 9, so 0, 4 and 8 are absent, while the feature numbers above
		// run from 0 to 9. The list from Arrays.asList is fixed in size.
		listCasterProgressionLevelAPs = Arrays.asList(1,2,3,5,6,7,9);

	}

	/**
	 * Neither s nor i is read. The four skills replace any earlier entry under className, and
	 * updateClassSkills runs on both branches.
	 */
	public void classSkills(String s, MainActivity mainActivity, int i, boolean choseThis) {
		classSkills = new ArrayList<>();
		if(choseThis){
			String[] skills = new String[]{Skills.PERCEPTION, Skills.RIDE, Skills.STEALTH,
					Skills.SURVIVAL};
			Collections.addAll(classSkills, skills);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Always edits classFreeFeats[0], whatever i is. The unchoose branch removes exactly the five
	 * strings the choose branch adds, so a name changed in one branch must be changed in the
	 * other, or the entry stays behind.
	 */
	public void proficiencies(String s, MainActivity mainActivity, int i, boolean choseThis){
		if(choseThis){
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Armor Proficiency, Light");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].add("Weapon Proficiency, Simple");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
		} else {
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Armor Proficiency, Light");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
		}
	}
}
