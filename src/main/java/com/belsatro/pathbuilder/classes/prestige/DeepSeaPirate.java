/*
 * Defines a non-caster prestige class with three-quarter attack progression, fast Reflex and six
 * skill points per level. The constructor fills in the base stats, and then setClassFeatures
 * builds the special table, whose handler names point at classSkills, sneakAttack and pirateTrick.
 * Each handler adds its effect when value is true and removes it when value is false. Pirate
 * tricks apply no effect directly. Instead, they open a choice slot and attach the option list
 * that the special manager returns.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class DeepSeaPirate extends ClassTemplate
{
	public DeepSeaPirate() {
		
		babProgression = .75;
		className = "Deep Sea Pirate";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		
		setClassFeatures();	
	}
	
	@Override
	public void setClassFeatures()
	{
		skillPointsPerLevel = 6;
		defaultClassSpecialSet.put("Class Skills" , new ClassSpecialInformation(0, false, "classSkills", null));
		// Four Sneak Attack entries at levels 0, 3, 6 and 9 each add one d6 through sneakAttack.
		// Their numbered names keep them from overwriting each other in the table.
		defaultClassSpecialSet.put("Sneak Attack 1" , new ClassSpecialInformation(0, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 2" , new ClassSpecialInformation(3, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 3" , new ClassSpecialInformation(6, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 4" , new ClassSpecialInformation(9, false, "sneakAttack", null));
		// Advanced Tricks names no handler here. The six Pirate Trick entries at levels 1, 2, 4,
		// 5, 7 and 8 all route to pirateTrick.
		defaultClassSpecialSet.put("Advanced Tricks" , new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Pirate Trick 1" , new ClassSpecialInformation(1, true, "pirateTrick", ""));
		defaultClassSpecialSet.put("Pirate Trick 2" , new ClassSpecialInformation(2, true, "pirateTrick", ""));
		defaultClassSpecialSet.put("Pirate Trick 3" , new ClassSpecialInformation(4, true, "pirateTrick", ""));
		defaultClassSpecialSet.put("Pirate Trick 4" , new ClassSpecialInformation(5, true, "pirateTrick", ""));
		defaultClassSpecialSet.put("Pirate Trick 5" , new ClassSpecialInformation(7, true, "pirateTrick", ""));
		defaultClassSpecialSet.put("Pirate Trick 6" , new ClassSpecialInformation(8, true, "pirateTrick", ""));
	}
	
	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		classSkills = new ArrayList<String>();
		if(value) {
			
			String[] temp = {Skills.APPRAISE, Skills.CLIMB, Skills.INTIMIDATE, Skills.KNOWLEDGE_NATURE, Skills.PROFESSION_A, Skills.SWIM};
			Collections.addAll(classSkills, temp);	
			
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		}
		else{
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		// This runs after both branches, so class skills are recomputed whether the entry was
		// added or removed.
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void sneakAttack(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		if(value) {
			ActionCommonValue action = new ActionCommonValue(mainActivity);
			action.addCommonValue(className, level, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
		}
		else {
			ActionCommonValue action = new ActionCommonValue(mainActivity);
			// The -1 mirrors the +1 added above for the same label and level.
			action.removeCommonValue(className, level, "Sneak Attack", -1);
		}
	}
	
	public void pirateTrick(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		if(value) {
			// The choice slot is keyed by special name with a null value. Its options are stored
			// separately under the same name on the next line, and the false branch removes both
			// together.
			hashMapClassSpecialChoices[level].put(specialName, null);
			// The option list is looked up by the fixed "Deep Sea Pirate Tricks" key on each
			// enable, so all six tricks draw from the same source.
			hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Deep Sea Pirate Tricks"));
		}
		else {
			hashMapClassSpecialChoices[level].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}
}
