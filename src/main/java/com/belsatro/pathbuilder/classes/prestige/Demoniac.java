/*
 * Defines a caster prestige class with three-quarter attack progression, fast Fortitude and two
 * skill points per level, counting as arcane, divine and psychic. Only the Class Skills entry
 * names a handler; every other special is registered with just a level and a null handler. The
 * constructor calls setClassFeatures after setting the stats. classSkills replaces or removes this
 * class's entry in the skills manager and then asks it to recompute.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Demoniac extends PrestigeClassCasterTemplate
{
	public Demoniac() {
		
		babProgression = .75;
		className = "Demoniac";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		arcaneCaster = true;
		divineCaster = true;
		psychicCaster = true;
		
		setClassFeatures();	
	}
	
	@Override
	public void setClassFeatures()
	{
		skillPointsPerLevel = 2;
		defaultClassSpecialSet.put("Class Skills" , new ClassSpecialInformation(0, false, "classSkills", null));
		// Specials with a null handler have no method in this class. Several share level 0, and
		// Demonic Boon repeats at levels 2, 5 and 8 under numbered keys so that none overwrites
		// another.
		defaultClassSpecialSet.put("Damned" , new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Demonic Mark" , new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Obedience" , new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Energumen" , new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Demonic Boon 1" , new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Demonic Boon 2" , new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Demonic Boon 3" , new ClassSpecialInformation(8, true, null, ""));
		defaultClassSpecialSet.put("Summon Demon" , new ClassSpecialInformation(3, true, null, ""));
		defaultClassSpecialSet.put("Demonic Form" , new ClassSpecialInformation(9, true, null, ""));
		// Nine levels, 1 through 9, are listed; level 0 is absent.
		listCasterProgressionLevelAPs = Arrays.asList(1,2,3,4,5,6,7,8,9);
	}
	
	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		// A new list is made on every call, so on the false branch the field is left empty.
		classSkills = new ArrayList<String>();
		if(value) {
			
			String[] temp = {Skills.BLUFF, Skills.INTIMIDATE, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.SENSE_MOTIVE, 
					Skills.SPELLCRAFT, Skills.STEALTH};
			Collections.addAll(classSkills, temp);	
			
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		}
		else{
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		// This runs after both branches, so a removal is reflected as well as an addition.
		mainActivity.getSkillsManager().updateClassSkills();
	}
}
