/*
 * Defines an NPC class with a fixed list of 29 class skills and a full set of armor, shield and
 * weapon proficiencies. The constructor sets the progression values and registers the two feature
 * entries at once, so they exist before any activity is attached. Each handler takes a boolean
 * that grants its feature when true and undoes it when false. Class skills are written into the
 * skills manager, and proficiencies go into the first free-feat slot.
 */
package com.belsatro.pathbuilder.classes.npc;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class Aristocrat extends ClassTemplate {

	public Aristocrat() {
		babProgression = .75;
		className = "Aristocrat";
		willProgressionSpeed = SAVES_PROGRESSION_FAST;
		setClassFeatures();
	}//end constructor
	//////////////////////////////////////////////////////////////////////////////////
	public void setMainActivity(MainActivity parentActivity){
        // Only stores the activity; feature setup has already run in the constructor.
        mainActivity = parentActivity;
    }//end setMainActivity
   
   public void setClassFeatures(){
	   skillPointsPerLevel = 4;
	   
	   defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
	   defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
   }//end setClassFeatures
    //////////////////////////////////////////////////////////////////////////////////////////////////////
   public void classSkills(String name, MainActivity mainActivity, int level, boolean choice){
	   // A fresh list is made on every call, so the list held by the skills manager from an
	   // earlier grant is never emptied in place.
	   classSkills = new ArrayList<>();
	   if(choice){
		   String[] skills = {Skills.APPRAISE, Skills.BLUFF, Skills.CRAFT_A,
				   Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY,
				   Skills.DISGUISE, Skills.HANDLE_ANIMAL, Skills.INTIMIDATE,
				   Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
				   Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
				   Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
				   Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
				   Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION,
				   Skills.LINGUISTICS, Skills.PERCEPTION, Skills.PERFORM_A,
				   Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B,
				   Skills.RIDE, Skills.SENSE_MOTIVE, Skills.SWIM,
				   Skills.SURVIVAL};
		   
		   Collections.addAll(classSkills, skills);
		   // The entry for this class name is replaced, so granting twice leaves one entry rather
		   // than two.
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		   
	   }else{//remove class skills
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
	   }//end if
	   // Called after both grant and removal so class-skill state is recomputed from the updated
	   // map.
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
		   // Removal mirrors the grant list name for name, so the two branches must be edited
		   // together.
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
