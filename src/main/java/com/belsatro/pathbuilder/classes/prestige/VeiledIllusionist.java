/*
 * Defines the Veiled Illusionist prestige class as an arcane, psychic and divine caster template
 * with 6 class hit points and 2 skill points per level. Class Skills is its only special that
 * names a handler; the other entries carry a null handler name and hold information only. Its
 * caster progression list covers every index from 0 to 9.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class VeiledIllusionist extends PrestigeClassCasterTemplate {

	public VeiledIllusionist() {
		babProgression = 0.5;
		className = "Veiled Illusionist";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		arcaneCaster = true;
		psychicCaster = true;
		divineCaster = true;
		classHP = 6;
		// Called last, after className is set, because classSkills keys the skills manager's map
		// by that name.
		setClassFeatures();
	}

	@Override
	public void setClassFeatures() {
		skillPointsPerLevel = 2;

		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Veil Pool", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Veil Pool (auditory)", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Veil Pool (extraordinary senses)", new ClassSpecialInformation(8, true, null, ""));
		defaultClassSpecialSet.put("Goddesses Veil (Human)", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Goddesses Veil (Halfling)", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Goddesses Veil (Elf)", new ClassSpecialInformation(3, true, null, ""));
		defaultClassSpecialSet.put("Goddesses Veil (Gnome)", new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Goddesses Veil (Cyclops)", new ClassSpecialInformation(7, true, null, ""));
		defaultClassSpecialSet.put("Goddesses Veil (Naga)", new ClassSpecialInformation(9, true, null, ""));
		defaultClassSpecialSet.put("Quick Veil (move)", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Quick Veil (swift)", new ClassSpecialInformation(6, true, null, ""));
		defaultClassSpecialSet.put("True Veil", new ClassSpecialInformation(9, true, null, ""));
		listCasterProgressionLevelAPs = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
	}

	// Class Skills
	public void classSkills(String specialName, MainActivity activity, int level, boolean gain) {
		// Replaced on every call; on loss it stays empty, and the class's map entry is removed.
		classSkills = new ArrayList<String>();
		if (gain) {
			String[] st = new String[]{
					Skills.BLUFF, Skills.DISGUISE,
					Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_RELIGION,
					Skills.SPELLCRAFT, Skills.STEALTH};
			Collections.addAll(classSkills, st);
			// Remove then put leaves one entry for this class, holding the six skills below.
			activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		// Runs after both branches so the manager recomputes class skills from the changed map.
		activity.getSkillsManager().updateClassSkills();
	}
}
