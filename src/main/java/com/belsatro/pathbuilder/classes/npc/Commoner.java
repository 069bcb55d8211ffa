/*
 * Defines an NPC class with ten fixed class skills and simple weapon proficiency only. The
 * constructor sets base attack and hit points and registers the class-skill and proficiency
 * entries. Their handlers grant the feature when the boolean is true and undo it when false. No
 * save progression field is assigned here, unlike the other NPC classes.
 */
package com.belsatro.pathbuilder.classes.npc;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class Commoner extends ClassTemplate {

	public Commoner() {
		babProgression = .5;
		className = "Commoner";
		classHP = 6;
		
		setClassFeatures();
	}//end constructor
	//////////////////////////////////////////////////////////////////////////////////
	public void setMainActivity(MainActivity parentActivity){
        mainActivity = parentActivity;
    }//end setMainActivity
   
   public void setClassFeatures(){
	   skillPointsPerLevel = 2;
	   
	   defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
	   defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
   }//end setClassFeatures
    //////////////////////////////////////////////////////////////////////////////////////////////////////
   public void classSkills(String name, MainActivity mainActivity, int level, boolean choice){
	   // Reset before branching, so a removal leaves classSkills empty as well as dropping the map
	   // entry, and the list an earlier grant stored in the map is not cleared in place.
	   classSkills = new ArrayList<>();
	   if(choice){
		   String[] skills = {Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B,
				   Skills.CRAFT_C, Skills.HANDLE_ANIMAL, Skills.PERCEPTION,
				   Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE,
				   Skills.SWIM};
		   
		   Collections.addAll(classSkills, skills);
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		   
	   }else{//remove class skills
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
	   }//end if
	   // Runs in both branches so the skills manager recomputes after the map changes.
	   mainActivity.getSkillsManager().updateClassSkills();
   }//end classSkills
   /////////////////////////////////////////////////////////////////
   public void proficiencies(String name, MainActivity mainActivity, int level, boolean choice){
	   if(choice){
		   classFreeFeats[0].add("Weapon Proficiency, Simple");
	   }else{
		   // Removes the same name the grant branch adds; the two strings must match exactly.
		   classFreeFeats[0].remove("Weapon Proficiency, Simple");
	   }//end if
   }//end proficiencies
}//end class
