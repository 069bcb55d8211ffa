/*
 * Defines the Cyphermage prestige caster. The constructor sets base attack, saves, hit points and
 * the arcane flag, then setClassFeatures registers two handled features, a capstone with no
 * handler, and the caster progression list. classSkills installs or drops this class's skill list
 * in the skills manager. cyphermageLores opens or closes nine lore choice slots that all draw
 * options from the same special list.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;

public class Cyphermage extends PrestigeClassCasterTemplate {

	public Cyphermage() {
		super();

		this.babProgression = 0.5;
		className = "Cyphermage";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		this.arcaneCaster = true;
		this.classHP = 6;

		setClassFeatures();

	}

	public void setClassFeatures() {
		this.skillPointsPerLevel = 4;

		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet
				.put("Cyphermage Lores", new ClassSpecialInformation(0, false, "cyphermageLores", null));

		defaultClassSpecialSet.put("Cypherlord", new ClassSpecialInformation(9, true, null, ""));

		// Ten entries, 0 through 9, unlike Daivrat's nine entries starting at 1.
		this.listCasterProgressionLevelAPs = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
	}

	public void classSkills(String feature, MainActivity mainActivity, int index, boolean add) {
		// Reset even when removing, so the field is left empty in that case.
		classSkills = new ArrayList<String>();
		if (add) {

			classSkills.add(Skills.APPRAISE);
			classSkills.add(Skills.CLIMB);
			classSkills.add(Skills.DISABLE_DEVICE);
			classSkills.add(Skills.FLY);
			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
			classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
			classSkills.add(Skills.KNOWLEDGE_HISTORY);
			classSkills.add(Skills.KNOWLEDGE_LOCAL);
			classSkills.add(Skills.KNOWLEDGE_NATURE);
			classSkills.add(Skills.KNOWLEDGE_NOBILITY);
			classSkills.add(Skills.KNOWLEDGE_PLANES);
			classSkills.add(Skills.KNOWLEDGE_RELIGION);
			classSkills.add(Skills.LINGUISTICS);
			classSkills.add(Skills.PERCEPTION);
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.add(Skills.SURVIVAL);
			classSkills.add(Skills.USE_MAGIC_DEVICE);
			
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		// Runs in both branches, once the map holds the new state.
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void cyphermageLores(String feature, MainActivity mainActivity, int index, boolean add)
	{
		// One call handles all nine lores. i runs from 0 to 8, and slot i gets the key "Cypher
		// Lore " plus i+1; for example, slot 0 gets "Cypher Lore 1" and slot 8 gets "Cypher Lore
		// 9". hashMapClassSpecialChoices therefore needs at least nine slots.
		for (int i = 0; i < 9; i++)
		{
			String cypherLore = "Cypher Lore " + Integer.toString(i+1);
			if (add)
			{
				// The choice is stored with a null value, and every lore key gets the options
				// looked up from "Cyphermage Lores".
				hashMapClassSpecialChoices[i].put(cypherLore, null);
				hashMapHashMapSpecialChoiceItems.put(cypherLore, mainActivity.getSpecialManager().getClassSpecials("Cyphermage Lores"));
			}
			else
			{
				hashMapClassSpecialChoices[i].remove(cypherLore);
				// Removal deletes both keys for each of the nine lores, mirroring the add branch.
				hashMapHashMapSpecialChoiceItems.remove(cypherLore);
			}
		}
	}
}
