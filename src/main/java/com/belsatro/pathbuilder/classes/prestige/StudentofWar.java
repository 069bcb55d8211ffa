/*
 * Builds a prestige class with a base attack progression of 1.0, slow Fortitude and Reflex saves,
 * a fast Will save, 10 hit points per level and 6 skill points per level. The constructor sets the
 * inherited fields and registers the specials, and some specials name a handler method.
 * classSkills replaces this class's entry in the skills manager. additionalSkill opens a per-level
 * choice among every skill the manager knows. bonusFeat offers a feat category list at the
 * special's level. Each handler adds its data when toApply is true and removes the same keys when
 * it is false.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class StudentofWar extends ClassTemplate{
	
	//Constructor
	public StudentofWar() {
		babProgression = 1.0;
		className = "Student of War";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		classHP = 10;
		// Called last, so a new instance already holds its full default special set.
		setClassFeatures();
	}
	
	/*
	 * Set all the class features
	 */
	public void setClassFeatures(){
		skillPointsPerLevel = 6; 
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		// Five additional-skill entries at indices 0, 2, 4, 6 and 8 share one handler. Their
		// distinct names keep their choice slots separate.
		defaultClassSpecialSet.put("Additional Skill 1", new ClassSpecialInformation(0, true, "additionalSkill", ""));
		defaultClassSpecialSet.put("Additional Skill 2", new ClassSpecialInformation(2, true, "additionalSkill", ""));
		defaultClassSpecialSet.put("Additional Skill 3", new ClassSpecialInformation(4, true, "additionalSkill", ""));
		defaultClassSpecialSet.put("Additional Skill 4", new ClassSpecialInformation(6, true, "additionalSkill", ""));
		defaultClassSpecialSet.put("Additional Skill 5", new ClassSpecialInformation(8, true, "additionalSkill", ""));
		// Specials with a null method name only appear in the set; no handler here adds data for
		// them.
		defaultClassSpecialSet.put("Know Your Enemy", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Student of War Bonus Feat 1", new ClassSpecialInformation(1, true, "bonusFeat", ""));
		defaultClassSpecialSet.put("Student of War Bonus Feat 2", new ClassSpecialInformation(4, true, "bonusFeat", ""));
		defaultClassSpecialSet.put("Student of War Bonus Feat 3", new ClassSpecialInformation(7, true, "bonusFeat", ""));
		defaultClassSpecialSet.put("Mind Over Metal", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Anticipate", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Telling Blow", new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Nemesis", new ClassSpecialInformation(8, true, null, ""));
		defaultClassSpecialSet.put("Deadly Blow", new ClassSpecialInformation(9, true, null, ""));
	}

	/*
	 * Set the character's class skills
	 */
	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		// Reset on every call, so the unapply branch leaves an empty list.
		classSkills = new ArrayList<String>();
		if (toApply) {
			String[] skillNames = { 
					Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
					Skills.DISABLE_DEVICE, Skills.HANDLE_ANIMAL, Skills.KNOWLEDGE_ARCANA, 
					Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
					Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
					Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION,
					Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B, 
					Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.SURVIVAL, Skills.SWIM
			};
			Collections.addAll(classSkills, skillNames);
			
			// The old entry for this class name is dropped before the new list is stored, and
			// updateClassSkills runs afterwards on both branches.
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void additionalSkill(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		if (toApply) {
			// A new option map is built on each apply, with one entry per skill name currently
			// held by the skills manager.
			HashMap<String, ClassSpecialChoiceInformation> classSkillsList = new HashMap<String, ClassSpecialChoiceInformation>();
			for (String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
				ClassSpecialChoiceInformation classSkillItem = new ClassSpecialChoiceInformation();
				classSkillItem.setRef("http://www.archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Student%20of%20War");
				classSkillItem.setSource("CRB");
				// Each option allows 99 selections, and all options route to the expertClassSkill
				// effect method.
				classSkillItem.setTimesSelectable(99);
				classSkillItem.setItemGroup("Misc");
				classSkillItem.setEffectMethod("expertClassSkill");
				classSkillItem.setDescription("At 1st level and every 2 levels thereafter, a student of war gains a new class skill of her choice.");
				classSkillsList.put(skillName, classSkillItem);
			}
			
			// The slot is keyed by specialName at the given level and starts with a null
			// selection. The matching options are stored under the same name.
			hashMapClassSpecialChoices[level].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, classSkillsList);
		} else {
			hashMapClassSpecialChoices[level].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);		
		}
	}
	
	public void bonusFeat(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		if (toApply) {
			// Each bonus-feat slot offers the feat loader's list for the FEATLIST_COMAT category
			// at the special's own level.
			hashMapBonusFeats[level].put(specialName, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));	
		} else {
			hashMapBonusFeats[level].remove(specialName);
		}
	}
		
}
