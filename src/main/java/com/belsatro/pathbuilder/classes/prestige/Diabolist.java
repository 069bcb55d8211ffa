/*
 * Defines a prestige class with half attack progression that counts as arcane, divine and psychic,
 * with fast Will and a classHP of 8. setClassFeatures, run from the constructor, registers the
 * specials, and five of them name handlers here. Each handler toggles its effect on value.
 * infernalCharisma and heresy add or remove a +2 common value, and augmentSummoning grants or
 * withdraws a free feat at its level. impCompanion forwards the flag to the class special manager,
 * and classSkills replaces or removes this class's skill entry and then has the skills manager
 * recompute.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Diabolist extends PrestigeClassCasterTemplate
{
	public Diabolist() {
		
		babProgression = .5;
		className = "Diabolist";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		arcaneCaster = true;
		divineCaster = true;
		psychicCaster = true;
		classHP = 8;
		
		setClassFeatures();	
	}
	
	@Override
	public void setClassFeatures()
	{
		skillPointsPerLevel = 2;
		defaultClassSpecialSet.put("Class Skills" , new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Damned" , new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Imp Companion" , new ClassSpecialInformation(0, true, "impCompanion", ""));
		// Infernal Charisma repeats at levels 0, 3 and 6, and Heresy at levels 2 and 8. Each uses
		// a numbered key so the map keeps every entry.
		defaultClassSpecialSet.put("Infernal Charisma 1" , new ClassSpecialInformation(0, false, "infernalCharisma", ""));
		defaultClassSpecialSet.put("Infernal Charisma 2" , new ClassSpecialInformation(3, false, "infernalCharisma", ""));
		defaultClassSpecialSet.put("Infernal Charisma 3" , new ClassSpecialInformation(6, false, "infernalCharisma", ""));
		defaultClassSpecialSet.put("Channel Hellfire" , new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Infernal Bargain" , new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Augment Summoning" , new ClassSpecialInformation(2, false, "augmentSummoning", ""));
		defaultClassSpecialSet.put("Heresy 1" , new ClassSpecialInformation(2, false, "heresy", ""));
		defaultClassSpecialSet.put("Heresy 2" , new ClassSpecialInformation(8, false, "heresy", ""));
		defaultClassSpecialSet.put("Hellish Soul" , new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Infernal Transport" , new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Hellfire Ray" , new ClassSpecialInformation(7, true, null, ""));
		defaultClassSpecialSet.put("Master Conjurer" , new ClassSpecialInformation(9, true, null, ""));
		// All ten levels, 0 through 9, are listed.
		listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
	}
	
	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		classSkills = new ArrayList<String>();
		if(value) {
			
			String[] temp = {Skills.BLUFF, Skills.DIPLOMACY, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_PLANES,
					Skills.KNOWLEDGE_RELIGION, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT};
			Collections.addAll(classSkills, temp);	
			
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		}
		else{
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void impCompanion(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		// One call covers both enabling and disabling. value is forwarded, so the class special
		// manager decides whether to add or drop the Imp Companion item, with 0 as the final
		// argument.
		mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, value, "Imp Companion", 0);
	}
	
	public void infernalCharisma(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		if(value) {
			ActionCommonValue action = new ActionCommonValue(mainActivity);
			// This adds 2 with an empty unit string, unlike the d6 values used for dice. With all
			// three entries active, three such calls are made, from levels 0, 3 and 6.
			action.addCommonValue(className, level, "Infernal Charisma", " +", "", "http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Diabolist", 2);
		}
		else {
			ActionCommonValue action = new ActionCommonValue(mainActivity);
			// The -2 mirrors the +2 added for the same label and level.
			action.removeCommonValue(className, level, "Infernal Charisma", -2);
		}
	}
	
	public void augmentSummoning(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		if(value) {
			// The feat goes into the free-feat slot for the level argument, so removal must pass
			// the same level to find it.
			classFreeFeats[level].add("Augment Summoning");
		}
		else {
			classFreeFeats[level].remove("Augment Summoning");
		}
	}
	
	public void heresy(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		if(value) {
			ActionCommonValue action = new ActionCommonValue(mainActivity);
			// This follows the same pattern as Infernal Charisma: +2 for each active Heresy entry,
			// and -2 on removal.
			action.addCommonValue(className, level, "Heresy", " +", "", "http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Diabolist", 2);
		}
		else {
			ActionCommonValue action = new ActionCommonValue(mainActivity);
			action.removeCommonValue(className, level, "Heresy", -2);
		}
	}
}
