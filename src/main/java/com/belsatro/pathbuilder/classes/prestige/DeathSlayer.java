/*
 * Defines a prestige class with three-quarter attack progression that counts as an arcane, divine
 * and psychic caster. The constructor sets base stats and then calls setClassFeatures, so the
 * special table is filled as soon as the object is built. A special that names a handler string
 * points at a method here with the (String, MainActivity, int, boolean) shape. Each handler
 * applies its effect when value is true and undoes that same effect when it is false. The handlers
 * write into the skills manager, the common-value list and the inherited per-level feat arrays.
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

public class DeathSlayer extends PrestigeClassCasterTemplate
{
	public DeathSlayer() {
		
		babProgression = .75;
		className = "Death Slayer";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		arcaneCaster = true;
		divineCaster = true;
		psychicCaster = true;
		
		setClassFeatures();	
	}
	
	@Override
	public void setClassFeatures()
	{
		skillPointsPerLevel = 4;
		// The first constructor argument is the class level at which the special appears, and the
		// third names a handler method below. A null handler, as for Gravegaze onward, names no
		// method in this class.
		defaultClassSpecialSet.put("Class Skills" , new ClassSpecialInformation(0, false, "classSkills", null));
		// Five Channel Energy entries at levels 0, 2, 4, 6 and 8 share one handler. Each needs a
		// distinct key, because a repeated key passed to put would overwrite the earlier entry.
		defaultClassSpecialSet.put("Channel Energy 1" , new ClassSpecialInformation(0, false, "channelEnergy", null));
		defaultClassSpecialSet.put("Channel Energy 2" , new ClassSpecialInformation(2, false, "channelEnergy", null));
		defaultClassSpecialSet.put("Channel Energy 3" , new ClassSpecialInformation(4, false, "channelEnergy", null));
		defaultClassSpecialSet.put("Channel Energy 4" , new ClassSpecialInformation(6, false, "channelEnergy", null));
		defaultClassSpecialSet.put("Channel Energy 5" , new ClassSpecialInformation(8, false, "channelEnergy", null));
		// Bonus feat specials also need distinct names, because bonusFeat uses the special name as
		// its key in the per-level feat map.
		defaultClassSpecialSet.put("Death Slayer Bonus Feat 1" , new ClassSpecialInformation(1, true, "bonusFeat", null));
		defaultClassSpecialSet.put("Death Slayer Bonus Feat 2" , new ClassSpecialInformation(4, true, "bonusFeat", null));
		defaultClassSpecialSet.put("Death Slayer Bonus Feat 3" , new ClassSpecialInformation(7, true, "bonusFeat", null));
		defaultClassSpecialSet.put("Gravegaze" , new ClassSpecialInformation(0, true, null, null));
		defaultClassSpecialSet.put("Favored Enemy" , new ClassSpecialInformation(1, true, null, null));
		defaultClassSpecialSet.put("Swift Smite" , new ClassSpecialInformation(2, true, null, null));
		defaultClassSpecialSet.put("Infuse Sabre" , new ClassSpecialInformation(3, true, null, null));
		defaultClassSpecialSet.put("Deadly Conviction" , new ClassSpecialInformation(5, true, null, null));
		defaultClassSpecialSet.put("Undead Bane" , new ClassSpecialInformation(7, true, null, null));
		defaultClassSpecialSet.put("Aura of Life" , new ClassSpecialInformation(9, true, null, null));
		// Levels 1 through 9 are listed except 5, and 0 is absent too. Arrays.asList returns a
		// fixed-size list, so adding to it later would throw.
		listCasterProgressionLevelAPs = Arrays.asList(1,2,3,4,6,7,8,9);
	}
	
	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		// A fresh list is made on every call, so after the false branch the field holds an empty
		// list rather than the previous skills.
		classSkills = new ArrayList<String>();
		if(value) {
			
			String[] temp = {Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.HEAL, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_LOCAL,
					Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT,
					Skills.STEALTH, Skills.USE_MAGIC_DEVICE};
			Collections.addAll(classSkills, temp);	
			
			// The entry keyed by class name is replaced, not merged, so enabling it again never
			// duplicates skills.
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
			
			// Channel Smite goes into slot 0 of the free-feat array whatever the level argument
			// is, which matches the level-0 Class Skills entry. The false branch removes it from
			// that same slot.
			classFreeFeats[0].add("Channel Smite");
		}
		else{
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			classFreeFeats[0].remove("Channel Smite");
		}
		// This runs after both branches, so the skills manager recomputes whether this class was
		// added or dropped.
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void channelEnergy(String specialName, MainActivity mainActivity, int level, boolean value)
	{
		if(value) {
			ActionCommonValue action = new ActionCommonValue(mainActivity);
			// Each active Channel Energy entry adds 1 under the shared label with a d6 suffix.
			// Removal below passes -1, the negated amount for the same label and level.
			action.addCommonValue(className, level, "Channel Energy (Stacking)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
		}
		else {
			ActionCommonValue action = new ActionCommonValue(mainActivity);
			action.removeCommonValue(className, level, "Channel Energy (Stacking)", -1);
		}
	}
	
	public void bonusFeat(String specialName, MainActivity mainActivity, int level, boolean value)
	{	
		if(value) {
			ArrayList<String> feats = new ArrayList<String>();
			String[] temp = {"Extra Channel", "Greater Channel Smite", "Guided Hand", "Improved Channel", "Life Lure", "Quick Channel",
					"Shatter Control", "Thanatopic Spell", "Threnodic Spell", "Turn Undead"};
			for(int i = 0; i < temp.length; i++) {
				feats.add(temp[i]);
			}
			// The list is stored under the special's own name at its level, so each of the three
			// bonus-feat entries holds its own copy of the ten-feat list. Removal deletes only
			// that one entry.
			hashMapBonusFeats[level].put(specialName, feats);
		}
		else {
			hashMapBonusFeats[level].remove(specialName);
		}
	}
}
