/*
 * Builds a prestige class with a base attack progression of 1.0, slow Fortitude and Reflex saves,
 * a fast Will save, 10 hit points per level and 2 skill points per level. Only classSkills and
 * quickDraw have handlers. classSkills swaps this class's list in the skills manager and triggers
 * a recompute. quickDraw places a free feat at the special's level, and which feat depends on the
 * character's current feats.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class Swordlord extends ClassTemplate {
	
	//Constructor
	public Swordlord() {
		babProgression = 1.0;
		className = "Swordlord";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		classHP = 10;
		setClassFeatures();
	}
	
	/*
	 * Set all the class features
	 */
	public void setClassFeatures(){
		skillPointsPerLevel = 2; 
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		// Every special except Class Skills and Quick Draw has a null method name, so it adds no
		// data.
		defaultClassSpecialSet.put("Deft Strike", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Quick Draw", new ClassSpecialInformation(0, true, "quickDraw", ""));
		defaultClassSpecialSet.put("Display Weapon Prowess", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Defensive Parry", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Adaptive Tactics", new ClassSpecialInformation(3, true, null, ""));
		defaultClassSpecialSet.put("Shatter Confidence", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Saving Slash", new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Dexterous Duelist", new ClassSpecialInformation(6, true, null, ""));
		defaultClassSpecialSet.put("Greater Saving", new ClassSpecialInformation(8, true, null, ""));
		defaultClassSpecialSet.put("Confounding Duelist", new ClassSpecialInformation(9, true, null, ""));
	}
	
	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		// Reset on every call, so unapplying leaves an empty list and removes this class's entry
		// before the recompute.
		classSkills = new ArrayList<String>();
		if (toApply) {
			String[] skillNames = { 
					Skills.ACROBATICS, Skills.BLUFF, Skills.DIPLOMACY, Skills.INTIMIDATE,
					Skills.KNOWLEDGE_NOBILITY, Skills.PERFORM_A, Skills.PERFORM_B, Skills.SENSE_MOTIVE
			};
			Collections.addAll(classSkills, skillNames);
			
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	/*
	 * Grants Quick Draw, or Dueling Mastery if the character already has Quick Draw
	 */
	public void quickDraw(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		// Asks the character manager for the character-level array position tied to class level 0
		// of this class. The feat check below uses that position.
		int classLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
		FeatReport featReport = new FeatReport(mainActivity.getDataControl());
		String feat = "Quick Draw";
		// If Quick Draw is already present at that position, Dueling Mastery is granted instead.
		// Unapplying repeats this check, so the feat removed is whichever one the check selects at
		// that moment.
		if (featReport.hasFeatByLevel(classLevel, null, "Quick Draw")) {
			feat = "Dueling Mastery";
		}
		
		if (toApply) {
			// The feat is added to this class's free feats at the special's level. Removal takes
			// out one matching entry from the same slot.
			classFreeFeats[level].add(feat);
		} else {
			classFreeFeats[level].remove(feat);
		}
	}	
}
