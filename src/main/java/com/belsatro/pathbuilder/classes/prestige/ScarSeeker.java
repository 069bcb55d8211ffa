/*
 * Defines the Scar Seeker prestige class. The constructor sets its attack progression, saves, hit
 * points and all three caster flags, then calls setClassFeatures to fill defaultClassSpecialSet
 * with the specials gained at each level. Entries whose third argument is "classSkills" or
 * "enduringScar" match the names of the handler methods below. Each handler takes the special's
 * name, the activity, the class level and an add flag, and undoes its own work when the flag is
 * false.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ScarSeeker extends PrestigeClassCasterTemplate {
	
	public ScarSeeker() {
		this.babProgression = 1;
		this.className = "Scar Seeker";
		this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		this.arcaneCaster = true;
		this.divineCaster = true;
		this.psychicCaster = true;
		this.classHP = 10;
		setClassFeatures();
	}
	
	public void setClassFeatures() {
		this.skillPointsPerLevel = 2;
		
    	defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Painful Purification", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Lay on Hands", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Smite Evil", new ClassSpecialInformation(3, true, null, ""));
		defaultClassSpecialSet.put("Sanguine Sacrifice", new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("True Martyr", new ClassSpecialInformation(9, true, null, ""));
		// The five Enduring Scar entries sit at levels 0, 2, 4, 6 and 8 under distinct names, so
		// each one opens its own choice slot through enduringScar instead of overwriting a shared
		// one.
		defaultClassSpecialSet.put("Enduring Scar 1", new ClassSpecialInformation(0, true, "enduringScar", ""));
		defaultClassSpecialSet.put("Enduring Scar 2", new ClassSpecialInformation(2, true, "enduringScar", ""));
		defaultClassSpecialSet.put("Enduring Scar 3", new ClassSpecialInformation(4, true, "enduringScar", ""));
		defaultClassSpecialSet.put("Enduring Scar 4", new ClassSpecialInformation(6, true, "enduringScar", ""));
		defaultClassSpecialSet.put("Enduring Scar 5", new ClassSpecialInformation(8, true, "enduringScar", ""));
		
    	// The list holds every other level from 1 to 9, five of the class's ten levels.
    	this.listCasterProgressionLevelAPs = Arrays.asList(1, 3, 5, 7, 9);
	}
	
	public void classSkills(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		this.classSkills = new ArrayList<String>();
		if (addSpecial) {
			String[] sk = new String[]{Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_RELIGION, Skills.SENSE_MOTIVE, 
					Skills.SPELLCRAFT};
			Collections.addAll(classSkills, sk);
			
			// The class entry is removed in both branches, so after a removal this class
			// contributes no class skills. updateClassSkills then recomputes in either case.
			mContext.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
			mContext.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, classSkills);
		} else {
			mContext.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
		}
		mContext.getSkillsManager().updateClassSkills();
	}
	
	public void enduringScar(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		if (addSpecial) {
			// The slot starts with a null selection at this class level, and the selectable scars
			// are stored separately under the same special name. The remove branch clears both
			// under that name.
			hashMapClassSpecialChoices[classLevel].put(specialName, null);
			
			hashMapHashMapSpecialChoiceItems.put(specialName, mContext.getSpecialManager().getClassSpecials("Scar Seeker Enduring Scars"));
		} else {
			hashMapClassSpecialChoices[classLevel].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}
}
