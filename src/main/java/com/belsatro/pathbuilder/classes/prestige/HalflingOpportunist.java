package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Prestige class with Excellent Aid, Exceptionally Lucky save bonuses and two sneak attack steps.
 */
public class HalflingOpportunist extends ClassTemplate{
	// ------------------------------------------------------------------------
	// constructor	
	public HalflingOpportunist() {
		super();				// default constructor that receives no argument
		className = "Halfling Opportunist";
		babProgression 				= .75;
		fortProgressionSpeed		= 2;
		reflexProgressionSpeed 		= 3;
		willProgressionSpeed		= 2;
		setClassFeatures();
	}
	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------
	// methods used for each class level navigation character
	/**
	 * The SetClassFeatures method is responsible for adding all of the special items for this class
	 * to the defaultClassSpecialSet. The information for each item sits inside a 
	 * ClassSpecialInformation object that contains information about the item particular to the
	 * class it is in.	
	 */
	public void setClassFeatures(){
		// set skillpointsPerLevel
		skillPointsPerLevel = 6;
		
		// class skills action
		defaultClassSpecialSet.put(
			"Class Skills", 
			new ClassSpecialInformation(0, false, "classSkills", null)
		);
		
		// Exploitive Maneuver
		defaultClassSpecialSet.put(
			"Exploitive Maneuver",
			new ClassSpecialInformation(0, true, null, "")
		);	
		// Trap Spotter
		defaultClassSpecialSet.put(
			"Trap Spotter",
			new ClassSpecialInformation(0, true, null, "")
		);
		// Excellent Aid 1
		defaultClassSpecialSet.put(
			"Excellent Aid 1",
			new ClassSpecialInformation(0, false, "excellentAid", "")
		);
		// Excellent Aid 2
		defaultClassSpecialSet.put(
			"Excellent Aid 2",
			new ClassSpecialInformation(2, false, "excellentAid", "")
		);
		// Excellent Aid 3
		defaultClassSpecialSet.put(
			"Excellent Aid 3",
			new ClassSpecialInformation(4, false, "excellentAid", "")
		);
		// Exceptionally Lucky
		defaultClassSpecialSet.put(
			"Exceptionally Lucky",
			new ClassSpecialInformation(0, true, "exceptionallyLucky", "")
		);
		// Improved Trap Spotter
		defaultClassSpecialSet.put(
			"Improved Trap Spotter",
			new ClassSpecialInformation(1, true, null, "")
		);	
		// Fit In
		defaultClassSpecialSet.put(
			"Fit In",
			new ClassSpecialInformation(2, true, null, "")
		);	
		// Opportunity Attacker
		defaultClassSpecialSet.put(
			"Opportunity Attacker",
			new ClassSpecialInformation(4, true, null, "")
		);
		// sneak attack 1
		defaultClassSpecialSet.put(
			"Sneak Attack 1",
			new ClassSpecialInformation(1, false, "sneakAttack", null)
		);
		// sneak attack 2
		defaultClassSpecialSet.put(
			"Sneak Attack 2",
			new ClassSpecialInformation(3, false, "sneakAttack", null)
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
		// Reset in both branches. On removal the map entry is dropped and the field stays empty.
		classSkills = new ArrayList<>();		
		// if the list is to be populated
		if (apply) {
			String[] array = { 
				Skills.ACROBATICS,
				Skills.BLUFF,
				Skills.CLIMB,
				Skills.DIPLOMACY,
				Skills.DISABLE_DEVICE,
				Skills.DISGUISE,
				Skills.ESCAPE_ARTIST,
				Skills.LINGUISTICS,
				Skills.PERCEPTION,
				Skills.PERFORM_A,
				Skills.PERFORM_B,
				Skills.SENSE_MOTIVE,
				Skills.SLEIGHT_OF_HAND,
				Skills.STEALTH,
				Skills.SWIM
			};
			Collections.addAll(classSkills, array);
			// and add the entry
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);					
		} 
		// else we're not trying to populate the list
		else {
			// remove the class and it's skill from the map
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		
		// update skills list
		mainActivity.getSkillsManager().updateClassSkills();
	}
	// ------------------------------------------------------------------------
	/**
	 * exceptional luck
	 */
	public void exceptionallyLucky(
		String specialName, 
		MainActivity mainActivity, 
		int classLevel, 
		boolean apply
	){
		// Fixed keys mean that applying again replaces both entries rather than stacking them.
		// Removal drops both, whatever classLevel is passed.
		if (apply) {
			// first save bonus
			mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(
				"Exceptionally Lucky 1",
				new SaveIncreaseItem(className, 1, true, true, true, Constants.RACIAL, 2, -1) 
			);
			// second save bonus
			mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(
				"Exceptionally Lucky 2",
				new SaveIncreaseItem(className, 3, true, true, true, Constants.RACIAL, 3, -1) 
			);
		} else {
			// remove first bonus
			mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(
				"Exceptionally Lucky 1"
			);
			// remove second bonus
			mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(
				"Exceptionally Lucky 2"
			);
		}
	}
	// ------------------------------------------------------------------------
	/**
	 * Excellent Aid
	 */
	public void excellentAid(
		String specialName,
		MainActivity mainActivity,
		int classLevel,
		boolean apply
	){
		if (apply) {
			// Each of the three Excellent Aid entries, at indexes 0, 2 and 4, adds 1, so the total
			// reaches +3.
			new ActionCommonValue(mainActivity).addCommonValue(
				className,
				classLevel,
				"Excellent Aid",
				" +",
				"",
				"http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Halfling%20Opportunist",
				1
			);
		} else {
			// Must subtract the same 1 under the same class, level and name as the add.
			new ActionCommonValue(mainActivity).removeCommonValue(
				className,
				classLevel,
				"Excellent Aid",
				-1
			);
		}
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
		if (apply) {
			// Two entries, at indexes 1 and 3, each add 1, so the total is +2 with the d6 suffix.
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
	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------	
}// end class
