/*
 * Defines an NPC class whose class skills are picked by the player instead of coming from a fixed
 * list. Granting the class-skill feature builds one choice option per skill the skills manager
 * knows and opens ten choice slots that all offer those options; removal deletes the same ten
 * slots by name. Unlike the fixed-list classes, it writes nothing to the skills manager's
 * class-skill map and does not call updateClassSkills.
 */
package com.belsatro.pathbuilder.classes.npc;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.HashMap;

public class Expert extends ClassTemplate {

	public Expert() {
		babProgression = .75;
		className = "Expert";
		willProgressionSpeed = SAVES_PROGRESSION_FAST;
		
		setClassFeatures();
	}//end constructor
	//////////////////////////////////////////////////////////////////////////////////
	public void setMainActivity(MainActivity parentActivity){
        mainActivity = parentActivity;
    }//end setMainActivity
   
   public void setClassFeatures(){
	   skillPointsPerLevel = 6;
	   
	   defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
	   defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
   }//end setClassFeatures
    //////////////////////////////////////////////////////////////////////////////////////////////////////
   public void classSkills(String name, MainActivity mainActivity, int level, boolean choice){
	   if(choice){
		   //create a list of options
		   HashMap<String, ClassSpecialChoiceInformation> options = new HashMap<>();
		   // Each skill gets its own option object keyed by skill name, all carrying the same
		   // effect method name and a selection limit of 99.
		   for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()){
			   ClassSpecialChoiceInformation choiceInfo = new ClassSpecialChoiceInformation();
			   choiceInfo.setRef("http://www.d20pfsrd.com/classes/npc-classes/expert");
			   choiceInfo.setSource("CRB");
			   choiceInfo.setTimesSelectable(99);
			   choiceInfo.setItemGroup("Misc");
			   choiceInfo.setEffectMethod("expertClassSkill");
			   choiceInfo.setDescription("The expert can choose any 10 skills to be class skills.");
			   options.put(skillName, choiceInfo);
		   }//end for
		   
		   //assign the options to our choices
		   int i = 0;
		   // i is incremented before the name is built, so the slots are numbered 1 through 10,
		   // not 0 through 9.
		   while(i < 10){
			   i++;
			   String name2 = "Expert Class Skill " + Integer.toString(i);
			   mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(name2, "Select Class Skill");
			   // Slots start with no selection, and every slot shares the one options map, so a
			   // change to it shows in all ten.
			   hashMapClassSpecialChoices[0].put(name2, null);
			   hashMapHashMapSpecialChoiceItems.put(name2, options);
		   }//end while
		   
	   }else{//remove class skills
		   int i = 0;
		   // classSkills is cleared only on removal; the grant branch leaves it as it was.
		   classSkills = new ArrayList<>();
		   while(i < 10){
			   i++;
			   // These names must match the grant branch exactly, or slots, button labels and
			   // option maps would be left behind.
			   String name2 = "Expert Class Skill " + Integer.toString(i);
			   mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove(name2);
			   hashMapClassSpecialChoices[0].remove(name2);
			   hashMapHashMapSpecialChoiceItems.remove(name2);
		   }//end while
	   }//end if
   }//end classSkills
   /////////////////////////////////////////////////////////////////
   public void proficiencies(String name, MainActivity mainActivity, int level, boolean choice){
	   if(choice){
		   classFreeFeats[0].add("Armor Proficiency, Light");
		   classFreeFeats[0].add("Weapon Proficiency, Simple");
	   }else{
		   classFreeFeats[0].remove("Armor Proficiency, Light");
		   classFreeFeats[0].remove("Weapon Proficiency, Simple");
	   }//end if
   }//end proficiencies
}//end class
