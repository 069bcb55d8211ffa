/*
 * Builds a prestige class whose terrain choices chain: favored terrains, then terrain masteries,
 * then terrain dominances. The constructor sets progression values and registers every special
 * through setClassFeatures. The favoredTerrain, terrainMastery and terrainDominance handlers each
 * open a choice slot for their key at the given class AP. favoredTerrain also caches that slot's
 * options. getHashMapSpecialChoiceItems returns cached options first; otherwise it derives mastery
 * options from chosen favored terrains and dominance options from chosen masteries, so choices
 * must be made in that order to give any options.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class HorizonWalker extends ClassTemplate {

	public HorizonWalker() {
		babProgression = 1;
		className = "Horizon Walker";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		classHP = 10;

		setClassFeatures();
	}

	@Override
	public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(
			MainActivity mainActivity, String key, int classAP) {
		// Favored terrain keys are answered from the map cached by favoredTerrain; terrainMastery
		// and terrainDominance put nothing there, so their keys fall through and are rebuilt from
		// the current choices on each call.
		if (hashMapHashMapSpecialChoiceItems.containsKey(key))
			return hashMapHashMapSpecialChoiceItems.get(key);

		if (key.contains("Terrain Mastery")) {
			HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();

			// mastery options follow the favored terrains already chosen
			for (String compareKey : mainActivity.getCharacterManager()
					.getHashMapSpecialChoices().keySet()) {
				// Matches any chosen key containing this text, whichever class added it. Each
				// chosen terrain becomes one option: choices "Favored Terrain 1 (HW)" = A and
				// "Favored Terrain 2 (HW)" = B give options A and B, while two picks of the same
				// terrain collapse into one entry. A terrain absent from the mastery table maps to
				// null.
				if (compareKey.contains("Favored Terrain")) {
					String value = mainActivity.getCharacterManager()
							.getHashMapSpecialChoices().get(compareKey);

					tempHashMap.put(value, mainActivity.getSpecialManager()
							.getClassSpecials("Horizon Walker Mastery Terrains")
							.get(value));
				}
			}
			return tempHashMap;
		} else if (key.contains("Terrain Dominance")) {
			HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();

			// dominance options follow the terrain masteries already chosen
			for (String compareKey : mainActivity.getCharacterManager()
					.getHashMapSpecialChoices().keySet()) {
				// Same derivation one step on: each chosen mastery is looked up in the dominance
				// table, so with no masteries chosen the map comes back empty.
				if (compareKey.contains("Terrain Mastery")) {
					String value = mainActivity.getCharacterManager()
							.getHashMapSpecialChoices().get(compareKey);

					tempHashMap
							.put(value,
									mainActivity.getSpecialManager()
											.getClassSpecials(
													"Horizon Walker Dominance Terrains")
											.get(value));
				}
			}
			return tempHashMap;
		}

		// Keys of any other kind get an empty map rather than null.
		return new HashMap<>();
	}

	/**
	 * The third argument matches the name of a handler method below. The first arguments spread
	 * the seven favored terrains over 0, 1, 3, 4, 6, 7 and 9, the four masteries over 1, 3, 5 and
	 * 7, and the three dominances over 2, 5 and 8.
	 */
	public void setClassFeatures() {
		skillPointsPerLevel = 6;

		defaultClassSpecialSet
				.put("Class Skills", new ClassSpecialInformation(0, false,
						"classSkills", null));
		defaultClassSpecialSet
				.put("Favored Terrain 1 (HW)", new ClassSpecialInformation(0,
						false, "favoredTerrain", null));
		defaultClassSpecialSet
				.put("Favored Terrain 2 (HW)", new ClassSpecialInformation(1,
						false, "favoredTerrain", null));
		defaultClassSpecialSet
				.put("Favored Terrain 3 (HW)", new ClassSpecialInformation(3,
						false, "favoredTerrain", null));
		defaultClassSpecialSet
				.put("Favored Terrain 4 (HW)", new ClassSpecialInformation(4,
						false, "favoredTerrain", null));
		defaultClassSpecialSet
				.put("Favored Terrain 5 (HW)", new ClassSpecialInformation(6,
						false, "favoredTerrain", null));
		defaultClassSpecialSet
				.put("Favored Terrain 6 (HW)", new ClassSpecialInformation(7,
						false, "favoredTerrain", null));
		defaultClassSpecialSet
				.put("Favored Terrain 7 (HW)", new ClassSpecialInformation(9,
						false, "favoredTerrain", null));
		defaultClassSpecialSet
				.put("Terrain Mastery 1", new ClassSpecialInformation(1,
						false, "terrainMastery", null));
		defaultClassSpecialSet
				.put("Terrain Mastery 2", new ClassSpecialInformation(3,
						false, "terrainMastery", null));
		defaultClassSpecialSet
				.put("Terrain Mastery 3", new ClassSpecialInformation(5,
						false, "terrainMastery", null));
		defaultClassSpecialSet
				.put("Terrain Mastery 4", new ClassSpecialInformation(7,
						false, "terrainMastery", null));
		defaultClassSpecialSet.put("Terrain Dominance 1",
				new ClassSpecialInformation(2, false, "terrainDominance", null));
		defaultClassSpecialSet.put("Terrain Dominance 2",
				new ClassSpecialInformation(5, false, "terrainDominance", null));
		defaultClassSpecialSet.put("Terrain Dominance 3",
				new ClassSpecialInformation(8, false, "terrainDominance", null));
		defaultClassSpecialSet.put("Master Of All Lands",
				new ClassSpecialInformation(9, true, null, "#master-of-all-lands"));
	}

	public void classSkills(String key, MainActivity mainActivity,
			int classAPToObtain, boolean add) {
		// A new list on each call, so after a removal the field is left empty.
		classSkills = new ArrayList<>();
		if (add) {
			String[] skills = { Skills.CLIMB, Skills.DIPLOMACY,
					Skills.HANDLE_ANIMAL, Skills.KNOWLEDGE_GEOGRAPHY,
					Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_PLANES,
					Skills.LINGUISTICS, Skills.PERCEPTION, Skills.STEALTH,
					Skills.SURVIVAL, Skills.SWIM };

			Collections.addAll(classSkills, skills);

			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
					.remove(className);

			mainActivity
					.getSkillsManager()
					.getHashMapClassesAndClassSkills()
					.put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
					.remove(className);
		}

		// Runs on both branches so the skills manager recomputes from the changed map.
		mainActivity.getSkillsManager().updateClassSkills();
	}

	public void favoredTerrain(String key, MainActivity mainActivity,
			int classAPToObtain, boolean add) {
		if (add) {
			// The add passes 2 and the removal passes -2 with the same label and class AP, so each
			// add is undone by one matching remove.
			new ActionCommonValue(mainActivity).addCommonValue(className,
					classAPToObtain, "Maximum Favored Terrain Bonus: ", "+", "",
					"http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue(className,
					classAPToObtain, "Maximum Favored Terrain Bonus: ", -2);
		}

		if (add) {
			// Opens an empty choice for this key at its class AP and caches the ranger favored
			// terrain table as its options under the same key.
			hashMapClassSpecialChoices[classAPToObtain].put(key, null);
			hashMapHashMapSpecialChoiceItems.put(key, mainActivity
					.getSpecialManager().getClassSpecials(
							"Ranger Favored Terrains"));
		} else {
			hashMapClassSpecialChoices[classAPToObtain].remove(key);
			hashMapHashMapSpecialChoiceItems.remove(key);
		}
	}

	public void terrainMastery(String key, MainActivity mainActivity,
			int classAPToObtain, boolean add) {
		if (add) {
			// Only opens the choice slot; its options are derived from the chosen favored terrains
			// when getHashMapSpecialChoiceItems is asked.
			hashMapClassSpecialChoices[classAPToObtain].put(key, null);
		} else {
			hashMapClassSpecialChoices[classAPToObtain].remove(key);
		}
	}

	public void terrainDominance(String key, MainActivity mainActivity,
			int classAPToObtain, boolean add) {
		if (add) {
			// As with terrainMastery, the options come from the masteries already chosen.
			hashMapClassSpecialChoices[classAPToObtain].put(key, null);
		} else {
			hashMapClassSpecialChoices[classAPToObtain].remove(key);
		}
	}
}
