/*
 * Defines a divine-casting prestige class. The constructor sets progression values, then
 * setClassFeatures registers its specials and the class APs listed for caster progression.
 * classSkills keeps the skills manager's per-class map in step. corpulence adds or removes
 * fixed-key armor and speed modifiers in shared temporary data.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class InheritorsCrusader extends PrestigeClassCasterTemplate {

	public InheritorsCrusader() {
		babProgression = 1;
		className = "Inheritor's Crusader";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		divineCaster = true;
		classHP = 10;

		setClassFeatures();
	}

	public void setClassFeatures() {
		skillPointsPerLevel = 2;

		// Only Class Skills names a handler; the other four entries pass null as handler with the
		// flag set to true.
		defaultClassSpecialSet
				.put("Class Skills", new ClassSpecialInformation(0, false,
						"classSkills", null));
		defaultClassSpecialSet.put("Champion of Honor",
				new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Aura of Great Courage",
				new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Destroyer of Tyranny",
				new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Sword Against Injustice",
				new ClassSpecialInformation(2, true, null, ""));

		// Lists class APs 0, 1 and 2 for caster progression, one entry for each.
		listCasterProgressionLevelAPs = Arrays.asList(0, 1, 2);
	}

	public void classSkills(String key, MainActivity mainActivity,
			int classAPToObtain, boolean add) {
		// A fresh list on each call; on removal it stays empty and this class's map entry is
		// dropped.
		classSkills = new ArrayList<>();
		if (add) {
			String[] skills = { Skills.CRAFT_A, Skills.CRAFT_B,
					Skills.CRAFT_C, Skills.DIPLOMACY,
					Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_NOBILITY,
					Skills.KNOWLEDGE_RELIGION, Skills.PROFESSION_A,
					Skills.PROFESSION_B, Skills.SENSE_MOTIVE };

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

		// Called after both branches so the manager recomputes from the changed map.
		mainActivity.getSkillsManager().updateClassSkills();
	}

	public void corpulence(String key, MainActivity mainActivity,
			int classAPToObtain, boolean add) {
		if (add) {
			// Fixed keys mean a repeated add replaces rather than stacks, and the remove branch
			// deletes by the same keys whatever classAPToObtain is. The two armor items differ
			// only in their second argument, 2 and 6.
			mainActivity
					.getDataControl()
					.tempData
					.getHashMapArmorIncreaseItems()
					.put("Corpulence 1",
							new ArmorIncreaseItem(className, 2, Constants.NATURAL,
											1, Constants.UNTYPED,
											"Corpulence applied"));

			mainActivity
					.getDataControl()
					.tempData
					.getHashMapArmorIncreaseItems()
					.put("Corpulence 2",
							new ArmorIncreaseItem(className, 6, Constants.NATURAL,
											1, Constants.UNTYPED,
											"Corpulence applied"));

			// The speed item carries -10 under the key "Corpulence", which the remove branch
			// deletes by that same key.
			mainActivity
					.getDataControl()
					.tempData
					.getHashMapSpeedIncreaseItems()
					.put("Corpulence",
							new SpeedIncreaseItem(className, 6, -10, null));
		} else {
			mainActivity.getDataControl().tempData
					.getHashMapArmorIncreaseItems().remove("Corpulence 1");
			mainActivity.getDataControl().tempData
					.getHashMapArmorIncreaseItems().remove("Corpulence 2");
			mainActivity.getDataControl().tempData
					.getHashMapSpeedIncreaseItems().remove("Corpulence");
		}
	}
}
