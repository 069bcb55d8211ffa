/*
 * Defines an NPC class that casts prepared divine spells from a fixed slot table and grants a
 * familiar. The constructor fills the progression values and the cantrip and spell-slot tables,
 * but the feature entries are registered only once setMainActivity supplies the activity. Each
 * feature handler below takes a boolean that grants its feature when true and undoes it when
 * false. addLevel and removeLevel keep this class's caster level in step with the levels taken,
 * through the class manager.
 */
package com.belsatro.pathbuilder.classes.npc;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class Adept extends ClassTemplate {

	public Adept() {
		babProgression = .5;
		classHP = 6;
		className = "Adept";
		
		willProgressionSpeed = SAVES_PROGRESSION_FAST;
		spellCastingStatRef = 4;
		
		divineCaster = true;
		baseCaster = true;
		hasCantrips = true;
		spellList = 22;
		knowsAllSpells = true;
		preparesSpells = true;
		
		// Twenty entries, matching the twenty rows that setSpellsPerDay builds.
		cantripsPerDay = new int[] {3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
		
		setSpellsPerDay();
	}//end constructor
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	public void setMainActivity(MainActivity parentActivity){
        mainActivity = parentActivity;
        // Unlike the other NPC classes, the feature entries are added here rather than in the
        // constructor, so they are absent until an activity is attached.
        setClassFeatures();
    }//end setMainActivity
    
    @Override
    public void addLevel(MainActivity mainActivity, int activeLvl) {
    	classLevelTaken[activeLvl] = true;    	
    	totalClassLevels++;    	
    	// Only the first level registers the class as a caster; later levels just raise the caster
    	// level, so levels taken at 1 and 3 mean one registration and two adjustments.
    	if(totalClassLevels == 1){
    		mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
    	}//end if
    	mainActivity.getClassManager().adjustCasterLevel(className, activeLvl, 1);
    }//end addLevel
    
    public void removeLevel(MainActivity mainActivity, int activeLvl){
    	classLevelTaken[activeLvl] = false;
    	totalClassLevels--;
        // Mirrors addLevel with a -1 adjustment for the same level slot; the caster registration
        // from the first level is left in place.
        mainActivity.getClassManager().adjustCasterLevel(className, activeLvl, -1);
    }//end removelevel
    ///////////////////////////////////////////////////////////////////////////////////
   
   public void setClassFeatures(){
	   skillPointsPerLevel = 2;
	   // The third argument of each entry is the name of a handler method in this class; Spells
	   // has none.
	   defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
	   defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
	   defaultClassSpecialSet.put("Spells",  new ClassSpecialInformation(0, false, null, null));
	   defaultClassSpecialSet.put("Familiar", new ClassSpecialInformation(1, false, "familiar", null));
	   
   }//end setClassFeatures
    //////////////////////////////////////////////////////////////////////////////////////////////////////
   public void classSkills(String name, MainActivity mainActivity, int level, boolean choice){
	   if(choice){
		   String[] skills = {Skills.CRAFT_A, Skills.CRAFT_B,
				   Skills.CRAFT_C, Skills.HANDLE_ANIMAL, Skills.HEAL,
				   Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
				   Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
				   Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
				   Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
				   Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION,
				   Skills.PROFESSION_A, Skills.PROFESSION_B,
				   Skills.SURVIVAL, Skills.SPELLCRAFT};
		   
		   // A new list is built rather than the old one cleared, because the previous list is the
		   // object stored in the skills manager map.
		   classSkills = new ArrayList<>();
		   Collections.addAll(classSkills, skills);
		   
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		   
	   }else{//remove class skills
		   classSkills = new ArrayList<>();
		   mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
	   }//end if
	   // Runs after both grant and removal so the skills manager recomputes class skills from the
	   // changed map.
	   mainActivity.getSkillsManager().updateClassSkills();
   }//end classSkills
   /////////////////////////////////////////////////////////////////
   public void proficiencies(String name, MainActivity mainActivity, int level, boolean choice){
	   if(choice){
		   classFreeFeats[0].add("Weapon Proficiency, Simple");
	   }else{
		   classFreeFeats[0].remove("Weapon Proficiency, Simple");
	   }//end if
   }//end proficiencies
   ////////////////////////////////////////////////////////////
   public void familiar(String name, MainActivity mainActivity, int level, boolean choice){
	   // Passes the class name as both the first and fourth argument and forwards choice, so this
	   // one call both grants and removes the familiar.
	   ActionFamiliar.award(className, choice, mainActivity, className, level, true, null);
   }//end familiar
   ////////////////////////////////////////////////////////////////////////////////////////////////////
   private void setSpellsPerDay(){
		// Each row is replaced below, so this allocation only fixes twenty rows of five columns. A
		// -1 marks a column not yet open, and a newly opened column starts at 0: the third column
		// reads -1 in row 6, 0 in row 7 and 1 in row 8.
		spellsPerDay = new int[20][5];
		spellsPerDay[0] = new int[] {1,-1,-1,-1,-1};
		spellsPerDay[1] = new int[] {1,-1,-1,-1,-1};
		spellsPerDay[2] = new int[] {2,-1,-1,-1,-1};
		spellsPerDay[3] = new int[] {2,0,-1,-1,-1};
		spellsPerDay[4] = new int[] {2,1,-1,-1,-1};
		spellsPerDay[5] = new int[] {2,1,-1,-1,-1};
		spellsPerDay[6] = new int[] {3,2,-1,-1,-1};
		spellsPerDay[7] = new int[] {3,2,0,-1,-1};
		spellsPerDay[8] = new int[] {3,2,1,-1,-1};
		spellsPerDay[9] = new int[] {3,2,1,-1,-1};
		spellsPerDay[10] = new int[] {3,3,2,-1,-1};
		spellsPerDay[11] = new int[] {3,3,2,0,-1};
		spellsPerDay[12] = new int[] {3,3,2,1,-1};
		spellsPerDay[13] = new int[] {3,3,2,1,-1};
		spellsPerDay[14] = new int[] {3,3,3,2,-1};
		spellsPerDay[15] = new int[] {3,3,3,2,0};
		spellsPerDay[16] = new int[] {3,3,3,2,1};
		spellsPerDay[17] = new int[] {3,3,3,2,1};
		spellsPerDay[18] = new int[] {3,3,3,3,2};
		spellsPerDay[19] = new int[] {3,3,3,3,2};
	}//end setSpellsPerDay

}//end class
