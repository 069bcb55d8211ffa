/*
 * Defines the Shadowdancer prestige class and overrides getHashMapSpecialChoiceItems to build
 * rogue-talent choice lists on demand. rogueTalent only opens an empty choice slot for each of the
 * three "Shadowdancer Rogue Talent" specials and stores no options, so lookups for those names
 * reach the computed branch of the override. That branch picks a level from the special's name and
 * finds the character-level position where this class reached that level. It then checks the Rogue
 * or Unchained Rogue level at that position to decide whether advanced talents are offered. The
 * other handlers set class skills and proficiencies, and remove the same entries when the flag is
 * false.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Shadowdancer extends ClassTemplate{
	
	public Shadowdancer() {
		this.babProgression = 0.75;
		this.className = "Shadowdancer";
		this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		setClassFeatures();
	}
	
	@Override
	public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mContext, String specialName, int classLevel) {
		// Stored choice maps take priority, so a special with its own entry in
		// hashMapHashMapSpecialChoiceItems never reaches the rogue-talent logic.
		if (hashMapHashMapSpecialChoiceItems.containsKey(specialName)) {
			return hashMapHashMapSpecialChoiceItems.get(specialName);
		} else {
			// Default character level is 2, raised to 5 or 8 only when the name ends with "Rogue
			// Talent 2" or "Rogue Talent 3".
			int choicesAtCharacterLevel = 2;
			if (specialName.endsWith("Rogue Talent 2")) {
				choicesAtCharacterLevel = 5;		
			} else if (specialName.endsWith("Rogue Talent 3")) {
				choicesAtCharacterLevel = 8;		
			}
			// The computed map is returned but never stored, so every call rebuilds it from the
			// current class levels.
			HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<String, ClassSpecialChoiceInformation>();
			
			// pos is the character-level array position where this class reaches the level chosen
			// above. For "Shadowdancer Rogue Talent 3" that level is 8.
			int pos = mContext.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(choicesAtCharacterLevel, className);
			
			// advanced talents need 10 rogue levels at the character level this talent is gained
			if (mContext.getDataControl().tempData.getHashMapClasses().containsKey("Rogue")) {
				ClassOutline tempClass = mContext.getDataControl().tempData.getHashMapClasses().get("Rogue");
				// Example: with 10 Rogue levels at pos, tempLevel is 10 and both talent maps are
				// merged; with 9, only the basic talents are offered. When both maps hold the same
				// key, the advanced entry, put last, wins.
				int tempLevel = tempClass.getClassLevelAtCharacterLevel(pos);
	
				if (tempLevel >= 10) {
					temp.putAll(mContext.getSpecialManager().getClassSpecials("Rogue Talents"));
					temp.putAll(mContext.getSpecialManager().getClassSpecials("Rogue Advanced Talents"));
				} else {
					temp.putAll(mContext.getSpecialManager().getClassSpecials("Rogue Talents"));
				}
			} else if (mContext.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Rogue")) {
				ClassOutline tempClass = mContext.getDataControl().tempData.getHashMapClasses().get("Unchained Rogue");
				int tempLevel = tempClass.getClassLevelAtCharacterLevel(pos);
	
				if (tempLevel >= 10) {
					temp.putAll(mContext.getSpecialManager().getClassSpecials("Rogue Talents"));
					temp.putAll(mContext.getSpecialManager().getClassSpecials("Rogue Advanced Talents"));
				} else {
					temp.putAll(mContext.getSpecialManager().getClassSpecials("Rogue Talents"));
				}
			} else {
				// Characters with neither rogue class get the basic talent list at every level.
				temp.putAll(mContext.getSpecialManager().getClassSpecials("Rogue Talents"));
			}
			return temp;
		}
	}
	
	public void setClassFeatures() {
		this.skillPointsPerLevel = 6;
		
		// Index 2 is the same level as "Shadowdancer Rogue Talent 1"; the string is added to that
		// level's trigger list.
		this.listClassSpecialTriggers[2].add("Rogue Talent");
		
    	defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
		// The fourth argument holds an anchor string for each special. The three rogue talent
		// entries share one anchor and use the rogueTalent handler.
		defaultClassSpecialSet.put("Hide in plain sight", new ClassSpecialInformation(0, true, null, "#hide-in-plain-sight-shadow-dancer"));
		defaultClassSpecialSet.put("Evasion", new ClassSpecialInformation(1, true, null, "#evasion-shadow-dancer"));
		defaultClassSpecialSet.put("Darkvision", new ClassSpecialInformation(1, true, null, "#darkvision"));
		defaultClassSpecialSet.put("Uncanny Dodge", new ClassSpecialInformation(1, true, null, "#uncanny-dodge-shadow-dancer"));
		// The levels 2, 5 and 8 match the values getHashMapSpecialChoiceItems derives from the
		// name endings. Renaming these entries or moving their levels means changing that method
		// too.
		defaultClassSpecialSet.put("Shadowdancer Rogue Talent 1", new ClassSpecialInformation(2, false, "rogueTalent", "#rogue-talent-shadow-dancer"));
		defaultClassSpecialSet.put("Shadowdancer Rogue Talent 2", new ClassSpecialInformation(5, false, "rogueTalent", "#rogue-talent-shadow-dancer"));
		defaultClassSpecialSet.put("Shadowdancer Rogue Talent 3", new ClassSpecialInformation(8, false, "rogueTalent", "#rogue-talent-shadow-dancer"));
		defaultClassSpecialSet.put("Shadow Illusion", new ClassSpecialInformation(2, true, null, "#shadow-illusion"));
		defaultClassSpecialSet.put("Summon Shadow", new ClassSpecialInformation(2, true, null, "#summon-shadow"));
		defaultClassSpecialSet.put("Shadow Call", new ClassSpecialInformation(3, true, null, "#shadow-call"));
		defaultClassSpecialSet.put("Shadow Jump 40ft", new ClassSpecialInformation(3, true, null, "#shadow-jump"));
		defaultClassSpecialSet.put("Shadow Jump 80ft", new ClassSpecialInformation(5, true, null, "#shadow-jump"));
		defaultClassSpecialSet.put("Shadow Jump 160ft", new ClassSpecialInformation(7, true, null, "#shadow-jump"));
		defaultClassSpecialSet.put("Shadow Jump 320ft", new ClassSpecialInformation(9, true, null, "#shadow-jump"));
		defaultClassSpecialSet.put("Defensive Roll", new ClassSpecialInformation(4, true, null, "#defensive-roll"));
		defaultClassSpecialSet.put("Improved Uncanny Dodge", new ClassSpecialInformation(4, true, null, "#improved-uncanny-dodge-shadow-dancer"));
		defaultClassSpecialSet.put("Slippery Mind", new ClassSpecialInformation(6, true, null, "#slippery-mind"));
		defaultClassSpecialSet.put("Shadow Power", new ClassSpecialInformation(7, true, null, "#shadow-power"));
		defaultClassSpecialSet.put("Improved Evasion", new ClassSpecialInformation(9, true, null, "#improved-evasion-shadow-dancer"));
		defaultClassSpecialSet.put("Shadow Master", new ClassSpecialInformation(9, true, null, "#shadow-master"));
	}
	
	public void classSkills(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		// The list is rebuilt on every call. A removal drops only this class's entry, and
		// updateClassSkills runs in both branches.
		this.classSkills = new ArrayList<String>();
		if (addSpecial) {
			String[] sk = new String[]{Skills.ACROBATICS, Skills.BLUFF, Skills.DIPLOMACY, Skills.DISGUISE, 
	    			Skills.ESCAPE_ARTIST, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.SLEIGHT_OF_HAND, 
	    			Skills.STEALTH};
			Collections.addAll(classSkills, sk);
			
			mContext.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
			mContext.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, classSkills);
		} else {
			mContext.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
		}
		
		mContext.getSkillsManager().updateClassSkills();
	}
	
	public void proficiencies(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		if (addSpecial) {
			// Light armor and simple weapons are added as free feats, while the seven individual
			// weapons go into a separate list of awarded weapon proficiencies. Both use slot 0
			// whatever classLevel is.
			classFreeFeats[0].add("Armor Proficiency, Light");

			classFreeFeats[0].add("Weapon Proficiency, Simple");
			listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
			listClassAwardedWeaponProficiencies[0].add("Rapier");
			listClassAwardedWeaponProficiencies[0].add("Sap");
			listClassAwardedWeaponProficiencies[0].add("Swordbreaker dagger");
			listClassAwardedWeaponProficiencies[0].add("Shortbow");
			listClassAwardedWeaponProficiencies[0].add("Shortsword");
			listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
		} else {
			classFreeFeats[0].remove("Armor Proficiency, Light");
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
			listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
			listClassAwardedWeaponProficiencies[0].remove("Rapier");
			listClassAwardedWeaponProficiencies[0].remove("Sap");
			listClassAwardedWeaponProficiencies[0].remove("Swordbreaker dagger");
			listClassAwardedWeaponProficiencies[0].remove("Shortbow");
			listClassAwardedWeaponProficiencies[0].remove("Shortsword");
			listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
		}
	}
	
	public void rogueTalent(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		if (addSpecial) {
			// Only the slot is opened, with a null selection. Its options come from the
			// getHashMapSpecialChoiceItems override, since no choice map is stored under this
			// name.
			hashMapClassSpecialChoices[classLevel].put(specialName, null);
		} else {
			hashMapClassSpecialChoices[classLevel].remove(specialName);
		}
	}

}
