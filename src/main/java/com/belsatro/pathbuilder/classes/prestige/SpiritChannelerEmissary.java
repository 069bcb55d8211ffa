/*
 * Defines the Spirit Channeler Emissary prestige caster class: the constructor sets progressions
 * and caster kinds, then setClassFeatures registers the specials by level. spiritBond links the
 * class to every special-method location whose key contains "Shaman", by storing numbered
 * SpecialLevelStacker entries in temp data. manifestWill offers a choice of three physical
 * abilities at each of its three levels. classSkills rewrites this class's entry in the skills
 * manager. Every handler undoes its own work when add is false.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.SpecialLevelStacker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class SpiritChannelerEmissary extends PrestigeClassCasterTemplate {

	public SpiritChannelerEmissary() {
		super();

		// ** Map Class BAB Progression **//
		babProgression = 0.75;
		className = "Spirit Channeler Emissary";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

		arcaneCaster = true;
		divineCaster = true;
		psychicCaster = true;

		setClassFeatures();

	}

	public void setClassFeatures() {

		skillPointsPerLevel = 4;

		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Spirit Animal", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Spirit Bond", new ClassSpecialInformation(0, true, "spiritBond", ""));
		defaultClassSpecialSet.put("Sixth Sense", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Animus", new ClassSpecialInformation(1, true, null, ""));
		// The three Manifest Will entries at levels 2, 5 and 8 share one handler, and each gets
		// its own choice slot under its distinct name.
		defaultClassSpecialSet.put("Manifest Will 1", new ClassSpecialInformation(2, false, "manifestWill", ""));
		defaultClassSpecialSet.put("Manifest Will 2", new ClassSpecialInformation(5, false, "manifestWill", ""));
		defaultClassSpecialSet.put("Manifest Will 3", new ClassSpecialInformation(8, false, "manifestWill", ""));
		defaultClassSpecialSet.put("Parley", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Spirit Conduit (Augment)", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Spirit Conduit (Recall)", new ClassSpecialInformation(6, true, null, ""));
		defaultClassSpecialSet.put("Spirit Conduit (Commune)", new ClassSpecialInformation(9, true, null, ""));
		defaultClassSpecialSet.put("Secrets of Death", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Undeath Initiate", new ClassSpecialInformation(4, true, null, ""));

		// Seven levels are listed; 4 and 8 are not among them.
		listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 5, 6, 7, 9);

	}

	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean add) {
		// Rebuilt on each call; the add branch fills it with ten skills and then replaces this
		// class's entry in the map.
		classSkills = new ArrayList<String>();

		if (add) {
			String[] modifiableSkills = { Skills.DIPLOMACY, Skills.HANDLE_ANIMAL, Skills.HEAL,
					Skills.INTIMIDATE, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION,
					Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.SURVIVAL };

			Collections.addAll(classSkills, modifiableSkills);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

		}
		mainActivity.getSkillsManager().updateClassSkills();

	}

	/**
	 * The counter i rises only on matching keys, so the stacker keys are numbered by match order,
	 * not by location. For example, three "Shaman" locations give the keys "Spirit Channeler
	 * Emissary 0" through "2". Removal rebuilds the same keys by walking the map again, so the set
	 * of matching locations must be the same when removing as when adding.
	 */
	public void spiritBond(String specialName, MainActivity mainActivity, int level, boolean add) {
		int i = 0;
		for (String methodLocation : mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations
				.keySet()) {

			// A case-sensitive substring test, so any key containing "Shaman" anywhere counts as a
			// match.
			if (methodLocation.contains("Shaman")) {

				if (add) {
					mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers().put(
							className + " " + Integer.toString(i),
							new SpecialLevelStacker(className, level, "Shaman", methodLocation));
				} else {
					mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers()
							.remove(className + " " + Integer.toString(i));
				}
				i++;
			}

		}

	}

	public void manifestWill(String specialName, MainActivity mainActivity, int level, boolean add) {
		if (add) {

			HashMap<String, ClassSpecialChoiceInformation> hashMapSpecialChoice = new HashMap<>();

			String[] modAbilityNames = { "Strength", "Dexterity", "Constitution" };

			// The loop bound 2 is inclusive, so all three names in modAbilityNames get an entry;
			// they share one description, and no effect method is set on them.
			for (int i = 0; i <= 2; i++) {
				ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
				csci.setSource("Adventurer's Guide");
				csci.setDescription(
						"The Spirit Channeler emissary selects either Strength, Dexterity, or Constitution. As an immediate action, she can substitute her Wisdom modifier for her selected ability’s modifier on a single ability check, "
								+ "attack roll, saving throw, or skill check. She can use this ability a number of times per day equal to her Charisma modifier + half her Spirit Channeler emissary level.");
				csci.setRef(
						"http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/s-z/spirit-channeler-emissary-prestige-class/");
				hashMapSpecialChoice.put(modAbilityNames[i], csci);
			}
			// Both maps are keyed by specialName, so each Manifest Will entry keeps its own slot
			// and its own set of options at its own level.
			hashMapClassSpecialChoices[level].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, hashMapSpecialChoice);

		} else {
			hashMapClassSpecialChoices[level].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}

	}

}
