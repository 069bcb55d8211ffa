/*
 * Sets up the Argent Dramaturge prestige class, which has slow Fortitude, fast Reflex and Will,
 * and all three caster flags. setClassFeatures registers three fixed specials, Righteous Chord, a
 * Class Skills entry and five numbered Dramaturgical Flourish entries. classSkills stores or drops
 * a 23-skill list in the skills manager. flourish adds or removes a choice slot keyed by s in
 * hashMapClassSpecialChoices[i] and, under the same key, the options from the special manager's
 * "Argent Flourishes" set.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@SuppressWarnings("unused")
public class ArgentDramaturge extends PrestigeClassCasterTemplate {

	public ArgentDramaturge() {
		super();
		babProgression = .5;
		className = "Argent Dramaturge";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		arcaneCaster = true;
		divineCaster = true;
		psychicCaster = true;
		classHP = 6;
		setClassFeatures();
	}

	@Override
	public void setClassFeatures() {
		skillPointsPerLevel = 4;
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Argent Performance", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Song of Silver", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Anchoring Aria", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Righteous Chord", new ClassSpecialInformation(8, true, null, ""));
		// The five flourish entries at 1, 3, 5, 7 and 9 pass false and the handler name flourish.
		// Their last argument is an empty string, where Class Skills passes null.
		defaultClassSpecialSet.put("Dramaturgical Flourish 1", new ClassSpecialInformation(1, false, "flourish", ""));
		defaultClassSpecialSet.put("Dramaturgical Flourish 2", new ClassSpecialInformation(3, false, "flourish", ""));
		defaultClassSpecialSet.put("Dramaturgical Flourish 3", new ClassSpecialInformation(5, false, "flourish", ""));
		defaultClassSpecialSet.put("Dramaturgical Flourish 4", new ClassSpecialInformation(7, false, "flourish", ""));
		defaultClassSpecialSet.put("Dramaturgical Flourish 5", new ClassSpecialInformation(9, false, "flourish", ""));

		// Holds all ten values from 0 through 9.
		listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
	}
	/**
	 * Neither s nor i is read. The 23 skills include the lettered Perform A and B slots.
	 */
	public void classSkills(String s, MainActivity mainActivity, int i, boolean choseThis) {
		classSkills = new ArrayList<>();
		if(choseThis){
			String[] skills = new String[]{Skills.BLUFF, Skills.DIPLOMACY,
					Skills.ESCAPE_ARTIST, Skills.FLY, Skills.HEAL,
					Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA,
					Skills.KNOWLEDGE_DUNGEONEERING,
					Skills.KNOWLEDGE_ENGINEERING,
					Skills.KNOWLEDGE_GEOGRAPHY,
					Skills.KNOWLEDGE_HISTORY,
					Skills.KNOWLEDGE_LOCAL,
					Skills.KNOWLEDGE_NATURE,
					Skills.KNOWLEDGE_NOBILITY,
					Skills.KNOWLEDGE_PLANES,
					Skills.KNOWLEDGE_RELIGION,
					Skills.LINGUISTICS, Skills.PERFORM_A,
					Skills.PERFORM_B,
					Skills.PERCEPTION,Skills.SENSE_MOTIVE,
					Skills.SPELLCRAFT,
					Skills.USE_MAGIC_DEVICE};
			Collections.addAll(classSkills, skills);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		mainActivity.getSkillsManager().updateClassSkills();
	}
	/**
	 * Both maps are keyed by s, so a choose and a later unchoose stay paired only if they pass the
	 * same s. An i outside the bounds of hashMapClassSpecialChoices throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void flourish(String s, MainActivity mainActivity, int i, boolean choseThis){
		if(choseThis){
			// Only the key s is set here; its value is null.
			hashMapClassSpecialChoices[i].put(s, null);
			// The options are fetched from the special manager again on every choose and stored
			// under s.
			hashMapHashMapSpecialChoiceItems.put(s, mainActivity.getSpecialManager().getClassSpecials("Argent Flourishes"));
		} else {
			hashMapClassSpecialChoices[i].remove(s);
			hashMapHashMapSpecialChoiceItems.remove(s);
		}
	}
}
