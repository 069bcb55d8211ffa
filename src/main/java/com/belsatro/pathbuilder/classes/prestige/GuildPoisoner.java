/*
 * Defines a prestige class's base values and the features it gains by class level. The constructor
 * sets attack and save progressions and the class name, then calls setClassFeatures, which sets
 * skill points per level and fills defaultClassSpecialSet with entries keyed by feature name. Each
 * entry holds a class level and either a handler method name or none for a text-only feature, and
 * each named handler below matches one of those names. Every handler takes an apply flag: true
 * adds its effect at the given class level, and false undoes the same change.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class GuildPoisoner extends ClassTemplate {
	// ------------------------------------------------------------------------
	// constructor
	public GuildPoisoner() {
		super();
		babProgression 				= 0.75;
		className 					= "Guild Poisoner";
		fortProgressionSpeed 		= 3;
		reflexProgressionSpeed 		= 2;
		willProgressionSpeed 		= 2;
		// Runs after the progression fields are set and also sets skillPointsPerLevel to 4, so a
		// later assignment to that field in the constructor would override it.
		setClassFeatures();
	}	
	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------
	// methods used for each class level navigation character
	public void setClassFeatures() {
		// set skillpointsPerLevel
		skillPointsPerLevel = 4;
		
		// class skills action
		defaultClassSpecialSet.put(
			"Class Skills", 
			new ClassSpecialInformation(0, false, "classSkills", null)
		);		
		
		// sneak attack action
		ClassSpecialInformation dClassSpecialInfo;
		// The variable is reassigned before each put and each put gets a new object, so the three
		// sneak attack entries share no state; the numbered keys keep them as separate entries.
		dClassSpecialInfo = new ClassSpecialInformation(2, false, "sneakAttack", null);	
		defaultClassSpecialSet.put("Sneak Attack 1", dClassSpecialInfo);
		dClassSpecialInfo = new ClassSpecialInformation(5, false, "sneakAttack", null);	
		defaultClassSpecialSet.put("Sneak Attack 2", dClassSpecialInfo);
		dClassSpecialInfo = new ClassSpecialInformation(8, false, "sneakAttack", null);	
		defaultClassSpecialSet.put("Sneak Attack 3", dClassSpecialInfo);
		
		
		// poison resistance, level 1 
		defaultClassSpecialSet.put(
			"Poison Resistance +2",
			new ClassSpecialInformation(1, false, "poisonResistance", "#poison-resistance")
		);		
		// poison resistance, level 3 
		defaultClassSpecialSet.put(
			"Poison Resistance +4",
			new ClassSpecialInformation(3, false, "poisonResistance", "#poison-resistance")
		);	
		// poison resistance, level 6
		defaultClassSpecialSet.put(
			"Poison Resistance +6",
			new ClassSpecialInformation(6, false, "poisonResistance", "#poison-resistance")
		);		
		
		
		// Master Poisoner, level 0 
		defaultClassSpecialSet.put(
			"Master Poisoner",
			new ClassSpecialInformation(0, true, null, "")
		);	
		
		// Quick Poisoning, level 0
		defaultClassSpecialSet.put(
			"Quick Poisoning",
			new ClassSpecialInformation(0, true, null, "")
		);		
				
		// Toxic Apothecary, level 1
		defaultClassSpecialSet.put(
			"Toxic Apothecary",
			new ClassSpecialInformation(1, true, null, "")
		);
		
		// Toxic Manufactory 2
		defaultClassSpecialSet.put(
			"Toxic Manufactory",
			new ClassSpecialInformation(2, true, null, "")
		);
		
		// Trapster 2
		defaultClassSpecialSet.put(
			"Trapster",
			new ClassSpecialInformation(2, true, null, "")
		);		
		
		// Treacherous Toxin 4
		defaultClassSpecialSet.put(
			"Treacherous Toxin",
			new ClassSpecialInformation(4, true, null, "")
		);		
		
		// Swift Poisoning 5
		defaultClassSpecialSet.put(
			"Swift Poisoning",
			new ClassSpecialInformation(5, true, null, "")
		);		
		// Instantaneous Toxicology 7
		defaultClassSpecialSet.put(
			"Instantaneous Toxicology",
			new ClassSpecialInformation(7, true, null, "")
		);		
		
		// Toxic Trick 1 	
		defaultClassSpecialSet.put(
			"Toxic Trick 1",
			new ClassSpecialInformation(1, false, "toxicTrick", null)
		);	
		// Toxic Trick 3
		defaultClassSpecialSet.put(
			"Toxic Trick 2",
			new ClassSpecialInformation(3, false, "toxicTrick", null)
		);		
		// Toxic Trick 5
		defaultClassSpecialSet.put(
			"Toxic Trick 3",
			new ClassSpecialInformation(5, false, "toxicTrick", null)
		);	
		// Toxic Trick 7
		defaultClassSpecialSet.put(
			"Toxic Trick 4",
			new ClassSpecialInformation(7, false, "toxicTrick", null)
		);	
		// Toxic Trick 9
		defaultClassSpecialSet.put(
			"Toxic Trick 5",
			new ClassSpecialInformation(9, false, "toxicTrick", null)
		);	
						
		
	}
	// ------------------------------------------------------------------------
	/**
	 * class skills
	 */
	public void classSkills(
		String specialName, 
		MainActivity mainActivity, 
		int classLevel, 
		boolean apply
	){
		// A new list is made on both paths, so the list stored in the skills map is never one an
		// earlier call handed out and later changed.
		classSkills = new ArrayList<>();		
		// if the list is to be populated
		if (apply) {
			// These six skills are this class's whole class skill list; nothing else is merged in.
			String[] array = { 
				Skills.BLUFF,
				Skills.DISGUISE,
				Skills.ESCAPE_ARTIST,
				Skills.HEAL,
				Skills.SLEIGHT_OF_HAND,
				Skills.STEALTH
			};
			Collections.addAll(classSkills, array);
			// and add the entry
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().
				remove(className);
			// Removing before putting leaves exactly one entry for className, holding only the
			// newly built list.
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().
				put(className, classSkills);					
		} 
		// else we're not trying to populate the list
		else {
			// remove the class and it's skill from the map
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().
				remove(className);
		}
		
		// update skills list
		mainActivity.getSkillsManager().updateClassSkills();
	}
	// ------------------------------------------------------------------------
	/**
	 * sneak attack
	 */
	public void sneakAttack(
		String specialName,
		MainActivity mainActivity,
		int classLevel,
		boolean apply
	){
		// Adding passes 1 and removing passes -1 for the same class name, level and label, so an
		// add and a remove at one classLevel cancel each other out.
		if (apply) {
			new ActionCommonValue(mainActivity).addCommonValue(
				className,
				classLevel,
				"Sneak Attack", 
				" +", 
				"d6", 
				"http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack",  
				1
			);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue(
				className, 
				classLevel, 
				"Sneak Attack",
				-1 
			);
		}
	}	
	// ------------------------------------------------------------------------
	/** 
	 * poison resistance
	 */
	public void poisonResistance(
		String specialName,
		MainActivity mainActivity,
		int classLevel,
		boolean apply
	){
		// Each of the three poison resistance entries, at class levels 1, 3 and 6, passes 2, the
		// same step as between their names +2, +4 and +6; removal passes -2 to cancel it.
		if (apply) {
			new ActionCommonValue(mainActivity).addCommonValue(
				className,
				classLevel,
				"Poison Resistance",
				" +", "",
				"http://www.d20pfsrd.com/classes/base-classes/alchemist/",
				2
			);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue(
				className,
				classLevel,
				"Poison Resistance",
				-2
			);
		}	
	}

	// ------------------------------------------------------------------------
	/** 
	 * Toxic Trick Configuration
	 */
	public void toxicTrick(
		String specialName,
		MainActivity mainActivity,
		int classLevel,
		boolean apply
	){
		// Applying creates an open choice slot for specialName at this class level, with a null
		// value meaning nothing is picked yet, and links the options from the Guild Poisoner Toxic
		// Tricks group to the same name.
		if (apply) {
			// add choice
			hashMapClassSpecialChoices[classLevel].put(specialName, null);
			// Each of the five toxic trick entries has its own name, so each one keeps its own
			// slot and option set.
			hashMapHashMapSpecialChoiceItems.put(
				specialName,
				mainActivity.getSpecialManager().getClassSpecials("Guild Poisoner Toxic Tricks")
			);
			
		} else {
			// remove choice
			hashMapClassSpecialChoices[classLevel].remove(specialName);
			// Both maps are cleared together so no option set stays behind without its choice
			// slot.
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}	
	}	
	// ------------------------------------------------------------------------
}// end class
