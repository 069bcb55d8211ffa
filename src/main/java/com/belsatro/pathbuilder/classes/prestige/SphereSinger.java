/*
 * Defines the Sphere Singer prestige caster class, which sets its progressions in the constructor
 * and registers its class specials through setClassFeatures. Three specials have handlers.
 * classSkills rewrites this class's skill list in the skills manager and recalculates it.
 * gracefulHand grants two free feats at fixed level indices. versatilePerformance opens a choice
 * slot filled from the special manager's bard performance list. Each handler reverses its work
 * when add is false.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SphereSinger extends PrestigeClassCasterTemplate {

	public SphereSinger() {
		super();

		babProgression = 0.75;
		className = "Sphere Singer";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		
		arcaneCaster = true;
		divineCaster = true;
		psychicCaster = true;		

		setClassFeatures();

	}

	public void setClassFeatures() {

		skillPointsPerLevel = 6;

		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Graceful Hand", new ClassSpecialInformation(0, true, "gracefulHand", ""));
		defaultClassSpecialSet.put("Starsong", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Wanderer's Hymn", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Sweet Dreams", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Butterfly", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Guide My Steps", new ClassSpecialInformation(6, true, null, ""));
		defaultClassSpecialSet.put("Fortune's Favor", new ClassSpecialInformation(8, true, null, ""));
		
		// Both entries share the versatilePerformance handler and differ only in name and level (1
		// and 5), so each one gets its own choice slot keyed by its name.
		defaultClassSpecialSet.put("Sphere Singer Versatile Performance 1", new ClassSpecialInformation(1, false, "versatilePerformance", "#versatile-performance"));
		defaultClassSpecialSet.put("Sphere Singer Versatile Performance 2", new ClassSpecialInformation(5, false, "versatilePerformance", "#versatile-performance"));
		defaultClassSpecialSet.put("Wandering Dream", new ClassSpecialInformation(3, true, null, ""));
		defaultClassSpecialSet.put("Tapestry Traveller", new ClassSpecialInformation(9, true, null, ""));

		listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9);

	}

	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean add) {
		// The list is rebuilt on every call, and the add branch holds 22 skills, two of them the
		// PERFORM_A and PERFORM_B slots.
		classSkills = new ArrayList<String>();

		if (add) {
			String[] modifiableSkills = { Skills.ACROBATICS, Skills.CLIMB, Skills.DIPLOMACY, Skills.FLY, Skills.HEAL,
					Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_GEOGRAPHY,
					Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
					Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PERFORM_A,
					Skills.PERFORM_B, Skills.RIDE, Skills.SPELLCRAFT,
					Skills.SURVIVAL, Skills.SWIM, Skills.USE_MAGIC_DEVICE };

			Collections.addAll(classSkills, modifiableSkills);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

		}
		mainActivity.getSkillsManager().updateClassSkills();

	}
	
	/**
	 * The feats go to fixed indices 0 and 3 of classFreeFeats, not to the level passed in, so
	 * removal clears those same two indices by feat name.
	 */
	public void gracefulHand(String specialName, MainActivity mainActivity, int level,
			boolean add) {
		if (add) {
			classFreeFeats[0].add("Starry Grace");
			classFreeFeats[3].add("Lucid Dreamer");
		} else {
			classFreeFeats[0].remove("Starry Grace");
			classFreeFeats[3].remove("Lucid Dreamer");
		}
	}
	
	public void versatilePerformance(String specialName, MainActivity mainActivity, int level,
			boolean add) {
		if (add) {
			hashMapClassSpecialChoices[level].put(specialName, null);
			// The choice items are not built here but taken from the special manager's "Bard
			// Versatile Performances" set, keyed under this special's name.
			hashMapHashMapSpecialChoiceItems.put(specialName,
					mainActivity.getSpecialManager().getClassSpecials("Bard Versatile Performances"));

		} else {
			hashMapClassSpecialChoices[level].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}

	}

}
