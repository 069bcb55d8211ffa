/*
 * Sets up the Arcane Savant prestige class, which has slow Fortitude and Reflex, fast Will, and
 * all three caster flags. setClassFeatures registers fourteen specials and a caster level list.
 * Two of the specials name handlers: classSkills registers a 21-skill list in the skills manager,
 * and masterScholar hands three skills and its own label to setOrUnsetSkillBonus. That helper adds
 * one SkillIncreaseItem per skill under the label, or removes them by the same label.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ArcaneSavant extends PrestigeClassCasterTemplate{

	public ArcaneSavant() {
		super();
		babProgression = .5;
		className = "Arcane Savant";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		arcaneCaster = true;
		divineCaster = true;
		psychicCaster = true;
		classHP = 6;
		setClassFeatures();
	}

	@Override
	public void setClassFeatures() {
		// Set to 2 here, where the other prestige classes in this package use 4.
		skillPointsPerLevel = 2;
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Adept Activation", new ClassSpecialInformation(0, true, null, ""));
		// Master Scholar is the only entry here that passes true together with a handler name,
		// masterScholar.
		defaultClassSpecialSet.put("Master Scholar", new ClassSpecialInformation(0, true, "masterScholar", ""));
		defaultClassSpecialSet.put("Esoteric Magic", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Glyph-Finding", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Scroll Master", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Quick Identification", new ClassSpecialInformation(3, true, null, ""));
		defaultClassSpecialSet.put("Sigil Master", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Analyze Dweomer", new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Silence Master", new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Dispelling Master", new ClassSpecialInformation(6, true, null, ""));
		defaultClassSpecialSet.put("Symbol Master", new ClassSpecialInformation(7, true, null, ""));
		defaultClassSpecialSet.put("Spellcasting Master", new ClassSpecialInformation(8, true, null, ""));
		defaultClassSpecialSet.put("Item Master", new ClassSpecialInformation(9, true, null, ""));

		// Holds every value from 1 to 9 and nothing else, in a fixed-size list.
		listCasterProgressionLevelAPs = Arrays.asList(1,2,3,4,5,6,7,8,9);
	}

	/**
	 * Neither s nor i is read. The 21 skills include the lettered Craft A–C and Profession A–B
	 * slots.
	 */
	public void classSkills(String s, MainActivity mainActivity, int i, boolean choseThis) {
		classSkills = new ArrayList<>();
		if(choseThis){
			String[] skills = new String[]{Skills.APPRAISE, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
					Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
					Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
					Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION, Skills.PROFESSION_A,
					Skills.PROFESSION_B, Skills.SPELLCRAFT, Skills.SURVIVAL, Skills.USE_MAGIC_DEVICE};
			Collections.addAll(classSkills, skills);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * This method ignores its own mainActivity parameter, because the helper reads the inherited
	 * mainActivity field. That field must be set before a call, or getSkillsManager fails with a
	 * NullPointerException.
	 */
	public void masterScholar(String s, MainActivity mainActivity, int i, boolean choseThis){
		// The label "Master Scholar" is also the key for removal, so the choose and unchoose paths
		// must pass the same text. In both cases the same three skills are affected.
		setOrUnsetSkillBonus("Master Scholar", new String[]{Skills.KNOWLEDGE_ARCANA, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE}, choseThis);
	}

	/**
	 * When setOrUnset is true, it builds and registers one new SkillIncreaseItem per skill under
	 * name. When it is false, it removes each skill's entry under name. An empty skillNames array
	 * does nothing either way.
	 */
	private void setOrUnsetSkillBonus(String name, String[] skillNames, boolean setOrUnset) {
		SkillsManager skillsManager = mainActivity.getSkillsManager();
		if(setOrUnset) {
			// Each skill gets its own item, all built with className, 0, Constants.UNTYPED and -1.
			// For the three Master Scholar skills, three separate items are registered.
			SkillIncreaseItem[] skillIncreaseItem = new SkillIncreaseItem[skillNames.length];
			for (int x = 0; x < skillNames.length; x++) {
				skillIncreaseItem[x] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
			}
			for (int x = 0; x < skillNames.length; x++) {
				skillsManager.addSkillIncreaseItem(skillNames[x], skillIncreaseItem[x], name);
			}
		} else {
			// Removal matches on the skill name and the label only, so no item objects are needed
			// on this path.
			for (String skillName : skillNames) {
				skillsManager.removeSkillIncreaseItem(skillName, name);
			}
		}
	}
}
