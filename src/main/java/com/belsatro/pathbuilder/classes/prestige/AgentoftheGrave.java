/*
 * Sets up the Agent of the Grave prestige class on top of PrestigeClassCasterTemplate. The
 * constructor fills the inherited progression, caster-type and hit-point fields, then calls
 * setClassFeatures to register the named specials and the caster level list. The Class Skills
 * entry names classSkills, which stores or drops this class's skill list in the skills manager
 * under className and then has the manager recompute class skills.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class AgentoftheGrave extends PrestigeClassCasterTemplate{

	/**
	 * className is set here before classSkills can run, because classSkills uses it as the key
	 * into the skills manager's map.
	 */
	public AgentoftheGrave() {
		super();
		babProgression = .5;
		className = "Agent of the Grave";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		arcaneCaster = true;
		divineCaster = true;
		psychicCaster = true;
		classHP = 8;
		setClassFeatures();
	}
	@Override
	public void setClassFeatures() {
		skillPointsPerLevel = 4;
		// Only Class Skills passes false and a handler name, classSkills, which matches the method
		// below; the other entries pass null and an empty string.
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Inspired Necromancy", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Lich's Touch", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Unholy Fortitude", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Undead Manipulator", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Negative Energy Conduit", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Death's Shroud", new ClassSpecialInformation(3, true, null, ""));
		defaultClassSpecialSet.put("Negative Energy Affinity", new ClassSpecialInformation(3, true, null, ""));
		defaultClassSpecialSet.put("Secrets of Death", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Undeath Initiate", new ClassSpecialInformation(4, true, null, ""));
		// Arrays.asList gives a fixed-size list, so adding or removing values from it later throws
		// UnsupportedOperationException.
		listCasterProgressionLevelAPs = Arrays.asList(1,2,3,4);
	}
	public void classSkills(String s, MainActivity mainActivity, int i, boolean choseThis) {
		// Each call builds a fresh list, so choosing twice does not stack duplicates; after an
		// unchoose the field stays as this empty list.
		classSkills = new ArrayList<>();
		if(choseThis){
			String[] skills = new String[]{Skills.BLUFF,
					Skills.HEAL, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_HISTORY,
					Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.SPELLCRAFT,
					Skills.USE_MAGIC_DEVICE};
			Collections.addAll(classSkills, skills);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		// This runs on both branches, so the manager recomputes after either an add or a removal.
		mainActivity.getSkillsManager().updateClassSkills();
	}
}
