/*
 * Sets up the Arcane Trickster prestige class, which has slow Fortitude, fast Reflex and Will, and
 * all three caster flags. setClassFeatures registers its specials. The five Sneak Attack entries
 * share the sneakAttack handler, which uses a new ActionCommonValue to add or remove a "Sneak
 * Attack" common value for className at index i. classSkills registers a 24-skill list in the
 * skills manager and triggers a recompute.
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

public class ArcaneTrickster extends PrestigeClassCasterTemplate {

	public ArcaneTrickster() {
		super();
		babProgression = .5;
		className = "Arcane Trickster";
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
		defaultClassSpecialSet.put("Ranged Legerdemain", new ClassSpecialInformation(0, true, null, "#ranged-legerdemain"));
		// The five Sneak Attack entries sit at 1, 3, 5, 7 and 9. Each has a distinct numbered key
		// but the same handler, sneakAttack.
		defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(1, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(3, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(5, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 4", new ClassSpecialInformation(7, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 5", new ClassSpecialInformation(9, false, "sneakAttack", null));
		// Impromptu Sneak Attack and Tricky spells use one key per count. For example, 1/day at 2
		// and 2/day at 6 are separate entries that share an anchor.
		defaultClassSpecialSet.put("Impromptu Sneak Attack 1/day", new ClassSpecialInformation(2, true, null, "#impromptu-sneak-attack"));
		defaultClassSpecialSet.put("Impromptu Sneak Attack 2/day", new ClassSpecialInformation(6, true, null, "#impromptu-sneak-attack"));
		defaultClassSpecialSet.put("Tricky spells 3/day", new ClassSpecialInformation(4, true, null, "#tricky-spells"));
		defaultClassSpecialSet.put("Tricky spells 4/day", new ClassSpecialInformation(6, true, null, "#tricky-spells"));
		defaultClassSpecialSet.put("Tricky spells 5/day", new ClassSpecialInformation(8, true, null, "#tricky-spells"));
		defaultClassSpecialSet.put("Invisible Thief", new ClassSpecialInformation(8, true, null, "#invisible-thief"));
		defaultClassSpecialSet.put("Surprise Spells", new ClassSpecialInformation(9, true, null, "#surprise-spells"));

		// Holds all ten values from 0 through 9.
		listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
	}
	/**
	 * Neither s nor i is read. The 24 skills replace any earlier entry under className, and the
	 * recompute runs on both branches.
	 */
	public void classSkills(String s, MainActivity mainActivity, int i, boolean choseThis) {
		classSkills = new ArrayList<>();
		if(choseThis){
			String[] skills = new String[]{Skills.ACROBATICS, Skills.APPRAISE, Skills.BLUFF, Skills.CLIMB, Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.DISGUISE,
			Skills.ESCAPE_ARTIST, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
				Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
					Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.SPELLCRAFT, Skills.STEALTH,
					Skills.SWIM};
			Collections.addAll(classSkills, skills);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Each call builds a new ActionCommonValue bound to mainActivity. Adding passes className, the
	 * index i, the label "Sneak Attack", the text pieces " +" and "d6", a reference URL and 1.
	 * Removal matches on className, i and the same label, and passes -1. Because i is passed
	 * through, each of the five entries adds or removes at its own index.
	 */
	public void sneakAttack(String s, MainActivity mainActivity, int i, boolean choseThis){
		if(choseThis){
			new ActionCommonValue(mainActivity).addCommonValue(className, i, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue(className, i, "Sneak Attack", -1);
		}
	}
}
