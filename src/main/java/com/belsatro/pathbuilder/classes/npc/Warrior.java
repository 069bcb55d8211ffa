/*
 * Defines a fighting NPC class with full base attack, ten hit points, a fast fort save progression
 * and a fixed list of ten class skills. The constructor registers the class-skill and proficiency
 * entries straight away. Each handler grants its feature when its boolean is true and undoes it
 * when false. Class skills go into the skills manager's per-class map, and armor, shield and
 * weapon proficiencies go into the first free-feat slot.
 */
package com.belsatro.pathbuilder.classes.npc;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class Warrior extends ClassTemplate {

	public Warrior() {
		babProgression = 1;
		className = "Warrior";
		classHP = 10;
		fortProgressionSpeed = SAVES_PROGRESSION_FAST;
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
	   // A fresh list on each call means the list stored in the map by an earlier grant is
	   // replaced, not cleared.
	   classSkills = new ArrayList<>();
	   if(choice){
		   String[] skills = {Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B,
				   Skills.CRAFT_C, Skills.HANDLE_ANIMAL, Skills.INTIMIDATE,
				   Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE,
				   Skills.SWIM};
		   
		   Collections.addAll(classSkills, skills);
		   // Remove then put leaves exactly one entry under this class name, however many times
		   // the grant runs.
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		   
	   }else{//remove class skills
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
	   }//end if
	   // Runs for both branches so the skills manager recomputes after the map changes.
	   mainActivity.getSkillsManager().updateClassSkills();
   }//end classSkills
   /////////////////////////////////////////////////////////////////
   public void proficiencies(String name, MainActivity mainActivity, int level, boolean choice){
	   if(choice){
		   classFreeFeats[0].add("Armor Proficiency, Heavy");
		   classFreeFeats[0].add("Armor Proficiency, Medium");
		   classFreeFeats[0].add("Armor Proficiency, Light");
		   classFreeFeats[0].add("Shield Proficiency");
		   classFreeFeats[0].add("Tower Shield Proficiency");
		   classFreeFeats[0].add("Weapon Proficiency, Simple");
		   classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
	   }else{
		   // Each removal matches a name the grant branch adds; the two lists must stay in step or
		   // proficiencies would linger after removal.
		   classFreeFeats[0].remove("Armor Proficiency, Heavy");
		   classFreeFeats[0].remove("Armor Proficiency, Medium");
		   classFreeFeats[0].remove("Armor Proficiency, Light");
		   classFreeFeats[0].remove("Shield Proficiency");
		   classFreeFeats[0].remove("Tower Shield Proficiency");
		   classFreeFeats[0].remove("Weapon Proficiency, Simple");
		   classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
	   }//end if
   }//end proficiencies
}//end class
