/*
 * Defines a non-caster prestige class with full attack progression and a classHP of 10. It
 * registers swashbuckler-style deeds as plain specials, plus repeating Feinting Feat specials that
 * open bonus-feat picks. The constructor sets the stats and then calls setClassFeatures.
 * classSkills does two jobs: it replaces this class's skill entry in the skills manager and, in
 * step with that, adds or removes a build message about deed stacking. feintingFeat stores the
 * same nine-feat list for each special, keyed by level and special name.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class DevotedMuse extends ClassTemplate
{
	public DevotedMuse() {
		
		babProgression = 1;
		className = "Devoted Muse";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		classHP = 10;
		
		setClassFeatures();	
	}
	
	@Override
	public void setClassFeatures()
	{
		skillPointsPerLevel = 4;
		defaultClassSpecialSet.put("Class Skills" , new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Artful Defense" , new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Deeds" , new ClassSpecialInformation(0, true, null, ""));
		// The fourth argument is a '#' fragment for some deeds and an empty string for others.
		defaultClassSpecialSet.put("Derring-Do" , new ClassSpecialInformation(0, true, null, "#derring-do"));
		defaultClassSpecialSet.put("Dodging Panache" , new ClassSpecialInformation(0, true, null, "#dodging-panache"));
		defaultClassSpecialSet.put("Opportune Parry and Riposte" , new ClassSpecialInformation(3, true, null, "#opportune-parry-and-riposte"));
		defaultClassSpecialSet.put("Kip-Up" , new ClassSpecialInformation(5, true, null, "#kip-up"));
		defaultClassSpecialSet.put("Menacing Swordplay" , new ClassSpecialInformation(5, true, null, "#menacing-swordplay"));
		defaultClassSpecialSet.put("Precise Strike" , new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Swashbuckler Initiative" , new ClassSpecialInformation(5, true, null, "#swashbucker-initiative"));
		defaultClassSpecialSet.put("Swashbuckler's Grace" , new ClassSpecialInformation(9, true, null, "#swashbucker-grace"));
		defaultClassSpecialSet.put("Superior Feint" , new ClassSpecialInformation(9, true, null, "#superior-feint"));
		defaultClassSpecialSet.put("Targeted Strike" , new ClassSpecialInformation(9, true, null, "#targeted-strike"));
		defaultClassSpecialSet.put("Panache" , new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Artistic Flourish" , new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Harmonious Strike" , new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Limitless Art" , new ClassSpecialInformation(3, true, null, ""));
		// Feinting Feat entries sit at levels 2, 5, 8, 11, 14 and 17, every third level from 2.
		// Each has a distinct key because feintingFeat uses that key in the per-level feat map.
		defaultClassSpecialSet.put("Feinting Feat 1" , new ClassSpecialInformation(2, false, "feintingFeat", ""));
		defaultClassSpecialSet.put("Feinting Feat 2" , new ClassSpecialInformation(5, false, "feintingFeat", ""));
		defaultClassSpecialSet.put("Feinting Feat 3" , new ClassSpecialInformation(8, false, "feintingFeat", ""));
		defaultClassSpecialSet.put("Feinting Feat 4" , new ClassSpecialInformation(11, false, "feintingFeat", ""));
		defaultClassSpecialSet.put("Feinting Feat 5" , new ClassSpecialInformation(14, false, "feintingFeat", ""));
		defaultClassSpecialSet.put("Feinting Feat 6" , new ClassSpecialInformation(17, false, "feintingFeat", ""));
	}
	
	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		classSkills = new ArrayList<String>();
		if(value) {
			
			String[] temp = {Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, 
					Skills.ESCAPE_ARTIST, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY,
					Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.SENSE_MOTIVE
					, Skills.SLEIGHT_OF_HAND, Skills.SWIM};
			Collections.addAll(classSkills, temp);	
			
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		}
		else{
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		// Skills are recomputed before the message is touched, and both steps run on every call,
		// so enabling and disabling stay symmetric.
		mainActivity.getSkillsManager().updateClassSkills();
		if(value) {
			ActionBuildMessages action = new ActionBuildMessages(mainActivity);
			// The message is keyed by a fixed title so that the false branch can remove exactly
			// this message.
			action.addBuildMessage("Devoted Muse Stacking", "Deed stacking with swashbuckler is not currently enabled in Pathbuider", true);
		}
		else{
			ActionBuildMessages action = new ActionBuildMessages(mainActivity);
			action.removeBuildMessage("Devoted Muse Stacking");
		}
	}
	
	public void feintingFeat(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		// The list is built on every call, even when value is false and it goes unused.
		String[] temp = {"Disengaging Feint", "Disengaging Flourish", "Feint Partner", "Greater Feint", "Improved Feint Partner"
				, "Passing Trick", "Skill Focus", "Twinned Feint", "Wave Strike"};
		ArrayList<String> list = new ArrayList<String>();
		
		for(int i = 0; i < temp.length; i++) {
			list.add(temp[i]);
		}
		
		if(value) {
			// Each Feinting Feat special gets its own copy of the list at its level, and removal
			// drops only that special's entry.
			hashMapBonusFeats[level].put(specialName, list );
		}
		else {
			hashMapBonusFeats[level].remove(specialName);
		}
	}
}
