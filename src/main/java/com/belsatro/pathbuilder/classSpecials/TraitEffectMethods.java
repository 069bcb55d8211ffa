/*
 * Applies or withdraws trait effects, most of them driven by the choice the player stored under
 * the special's name in the character manager's special choices map. Skill traits register
 * class-skill entries and typed skill bonuses in the skills manager, keyed by the special or by a
 * fixed name so that the remove branch deletes exactly what the add branch put in. Most of them
 * then call updateClassSkills so the skills manager can recompute with the changed entries. Weapon
 * traits edit the class's awarded proficiency list at a level position. Two traits open a chooser,
 * and the chooser's callback stores the pick in the choices map and then calls setSpecials.
 */
package com.belsatro.pathbuilder.classSpecials;

import android.os.Bundle;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.dataholders.SpellChoiceReturn;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.views.dialogs.DialogSpellChoiceAnySpell;

import java.util.ArrayList;

public class TraitEffectMethods implements InterfaceClassSpecials{

	
	/**
	 * Set by setClassName before any effect runs. Every entry added here records it as its owner,
	 * and several methods use it to find the class outline.
	 */
	private String className;
	
	@Override
	public void setClassName(String className) {
		this.className = className;
		
	}
	
	public void selectClassSkill(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		if(addCondition){
			// The choice is read only when adding, because removal deletes the entry by the
			// special's key alone.
			String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().put(special, new LevelDependentClassSkill(className,skill,classLevelArrayPos));
			
		}else{
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().remove(special);
			
		}
		// Runs after both branches, so the class skills are rebuilt from the entry map whether it
		// grew or shrank.
		ac.getSkillsManager().updateClassSkills();
	}
	
	public void selectClassSkillPlusUntrained(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		// Read before the branch because both branches need it: the untrained flag is set and
		// cleared on the chosen skill. The choice must name a key in the skill information map, or
		// the get returns null.
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		if(addCondition){
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().put(special, new LevelDependentClassSkill(className,skill,classLevelArrayPos));
			ac.getSkillsManager().getHashMapSkillInformation().get(skill).setUntrained(true);
		}else{
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().remove(special);
			ac.getSkillsManager().getHashMapSkillInformation().get(skill).setUntrained(false);
		}
		ac.getSkillsManager().updateClassSkills();
	}
	
	public void selectSkillPlusOne(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		// Gives a +1 trait bonus only. No class-skill entry is made, so removal touches only the
		// increase item.
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		if(addCondition){
			ac.getSkillsManager().addSkillIncreaseItem(skill, new SkillIncreaseItem(className,classLevelArrayPos,Constants.TRAIT,1),special);
			
		}else{
			ac.getSkillsManager().removeSkillIncreaseItem(skill, special);
		}
		ac.getSkillsManager().updateClassSkills();
	}
	
	public void selectClassSkillPlusOne(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		if(addCondition){
			// Makes the skill a class skill and adds +1 trait. The two entries share the special's
			// key so that both come off together.
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().put(special, new LevelDependentClassSkill(className,skill,classLevelArrayPos));
			ac.getSkillsManager().addSkillIncreaseItem(skill, new SkillIncreaseItem(className,classLevelArrayPos,Constants.TRAIT,1),special);
		}else{
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().remove(special);
			ac.getSkillsManager().removeSkillIncreaseItem(skill,special);
		}
		ac.getSkillsManager().updateClassSkills();
	}
	
	public void selectClassSkillPlusTwo(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		if(addCondition){
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().put(special, new LevelDependentClassSkill(className,skill,classLevelArrayPos));
			// The same as the +1 variant, but with a +2 trait bonus.
			ac.getSkillsManager().addSkillIncreaseItem(skill, new SkillIncreaseItem(className,classLevelArrayPos,Constants.TRAIT,2),special);
		}else{
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().remove(special);
			ac.getSkillsManager().removeSkillIncreaseItem(skill,special);
		}
		ac.getSkillsManager().updateClassSkills();
	}
	
	public void selectClassSkillPlusTwoRace(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		if(addCondition){
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().put(special, new LevelDependentClassSkill(className,skill,classLevelArrayPos));
			// The same as selectClassSkillPlusTwo, except that the +2 is racial, so it is typed
			// separately from trait bonuses.
			ac.getSkillsManager().addSkillIncreaseItem(skill, new SkillIncreaseItem(className,classLevelArrayPos,Constants.RACIAL,2),special);
		}else{
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().remove(special);
			ac.getSkillsManager().removeSkillIncreaseItem(skill,special);
		}
		ac.getSkillsManager().updateClassSkills();
	}
	
	public void selectSkillPlusTwo(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		if(addCondition){
			// +2 trait bonus with no class-skill change.
			ac.getSkillsManager().addSkillIncreaseItem(skill, new SkillIncreaseItem(className,classLevelArrayPos,Constants.TRAIT,2),special);
			
		}else{
			ac.getSkillsManager().removeSkillIncreaseItem(skill, special);
		}
		ac.getSkillsManager().updateClassSkills();
	}
	
	public void selectSkillPlusTwoRacial(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		if(addCondition){
			// +2 racial bonus with no class-skill change.
			ac.getSkillsManager().addSkillIncreaseItem(skill, new SkillIncreaseItem(className,classLevelArrayPos,Constants.RACIAL,2),special);
			
		}else{
			ac.getSkillsManager().removeSkillIncreaseItem(skill, special);
		}
		ac.getSkillsManager().updateClassSkills();
	}
	
	public void arcaneDepthChoice(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		// Read before the branch and compared with equals, so a choice must be stored for removal
		// as well as for adding.
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		int increase = 1;
		// Knowledge Arcana gets +2 and any other choice gets +1: choosing Knowledge Arcana makes
		// increase 2.
		if(skill.equals(Skills.KNOWLEDGE_ARCANA)){
			increase = 2;
		}
		if(addCondition){
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().put(special, new LevelDependentClassSkill(className,skill,classLevelArrayPos));
			ac.getSkillsManager().addSkillIncreaseItem(skill, new SkillIncreaseItem(className,classLevelArrayPos,Constants.TRAIT,increase),special);
		}else{
			ac.getSkillsManager().getHashMapLevelDependentClassSkills().remove(special);
			ac.getSkillsManager().removeSkillIncreaseItem(skill,special);
		}
		ac.getSkillsManager().updateClassSkills();
		
	}
	
	public void bloodOfDragonsPerception(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		if(addCondition){
			// Fixed to Perception, so no stored choice is needed. Unlike most methods here, it
			// does not call updateClassSkills afterward.
			ac.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, 
					new SkillIncreaseItem(className,classLevelArrayPos,Constants.TRAIT,1),special);
		}else{
			ac.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, special);
			
		}
	}
	
	public void drivenWorker(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		if(addCondition){
			String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
			// Keyed by the fixed name Driven Worker instead of the special, so the remove branch
			// must look up the same skill for that key to match.
			ac.getSkillsManager().addSkillIncreaseItem(skill, 
					new SkillIncreaseItem(className,classLevelArrayPos,Constants.RACIAL,4),"Driven Worker");
		}else{
			String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
			ac.getSkillsManager().removeSkillIncreaseItem(skill, "Driven Worker");
		}
	}
	
	public void boardedC(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		if(addCondition){
			String choice = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
			boolean fort = false;
			boolean ref = false;
			boolean will = false;
			// Exactly one save flag is set. A choice matching none of the three names leaves all
			// three false.
			if(choice.equals("Fortitude")){
				fort = true;
			}else if(choice.equals("Reflex")){
				ref = true;
			}else if(choice.equals("Will")){
				will = true;
			}
			
			// A +1 trait save bonus under the fixed key Boarded. A repeated add replaces the
			// entry.
			ac.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Boarded",
					new SaveIncreaseItem(className,classLevelArrayPos,fort,ref,will,Constants.TRAIT,1,-1));
		}else{
			ac.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Boarded");
		}
		
		
		
	}
	
	public void cleverWordplay(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		// All three stat-change traits delegate to changeRelevantSkillStat with the chosen skill.
		// They differ only in the final number passed: 3 here, 4 in wisdomInTheFlesh and 1 in
		// intrepidVolunteer.
		ac.getClassSpecialManager().changeRelevantSkillStat(className, addCondition, classLevelArrayPos, level, skill,3);
		
	}
	
	public void wisdomInTheFlesh(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		ac.getClassSpecialManager().changeRelevantSkillStat(className, addCondition, classLevelArrayPos, level, skill,4);
		// Also makes the chosen skill a class skill through the manager, with the same add or
		// remove flag.
		ac.getClassSpecialManager().addClassSkills(className, addCondition, new String[]{skill},classLevelArrayPos);
	}
	
	public void intrepidVolunteer(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		ac.getClassSpecialManager().changeRelevantSkillStat(className, addCondition, classLevelArrayPos, level, skill,1);
	}
	
	public void monkWeaponProficiency(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		ClassOutline classInfo = ac.getDataControl().tempData.getHashMapClasses().get(className);
		if(addCondition){
			ac.getDataControl().getWeaponLoader().getWeaponCategory(skill);
			// The chosen weapon name is added to the class's awarded proficiencies at this level
			// position, and the remove branch removes it by the same name.
			classInfo.getClassAwardedWeaponProficiencies(classLevelArrayPos).add(skill);
		}else{
			classInfo.getClassAwardedWeaponProficiencies(classLevelArrayPos).remove(skill);
			
		}
	}
	
	public void heirloomWeapon(String special, MainActivity ac, int classLevelArrayPos,
			boolean noLevelChanges, int level, boolean onLevelUp)
	{
		if(onLevelUp){
			if(noLevelChanges){
				InterfaceWeaponSelector weaponSelector = new InterfaceWeaponSelector() {
					
					@Override
					public void setWeaponFocus(String weapon,String category) {
						// The class name here is looked up by character level and shadows the
						// field, so the pick lands on whichever class holds that level.
						String className = ac.getCharacterManager().getClassNameAtLevel(level);
						// drop the previously chosen weapon before adding the new one
						if(ac.getCharacterManager().getHashMapSpecialChoices().containsKey(special)){
							String oldChoice = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
							ac.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(classLevelArrayPos).remove(oldChoice);
						}
						
						ac.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(classLevelArrayPos).add(weapon);
						ac.getCharacterManager().getHashMapSpecialChoices().put(special, weapon);
						ac.getSpecialManager().setSpecials();
					}
				};
				int[] array = {0,1,2};
				// The selector calls setWeaponFocus with the pick, and the callback stores it and
				// updates the list.
				ac.getWeaponSelector().getWeaponFromMultipleProficienices(array, weaponSelector,className,level);
			}else{
				String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
				// On the remove path during level up, the stored weapon is taken off the list of
				// this method's own class.
				ac.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(classLevelArrayPos).remove(skill);
			}
			
		}else{
			if(noLevelChanges){
				String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
				ClassOutline classInfo = ac.getDataControl().tempData.getHashMapClasses().get(className);
				// Outside level up, the stored pick is restored only if absent, so repeated calls
				// never add duplicates. With the flag false outside level up, nothing is done.
				if(!classInfo.getClassAwardedWeaponProficiencies(classLevelArrayPos).contains(skill)){
					classInfo.getClassAwardedWeaponProficiencies(classLevelArrayPos).add(skill);
				}
			}
		}
	}
	
	
	public void magicalLineage(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		// The spell dialog opens only when adding during a level up and only after the engine has
		// started. Adding at any other time changes nothing.
		if(addCondition && onLevelUp && ac.isEngineStarted()){
			SpellChoiceReturn spellReturn = new SpellChoiceReturn(){

				@Override
				public void chosen(String rowName, ArrayList<String> variables) {
					// The chosen row name becomes the stored choice for this special, and
					// setSpecials runs after the choice is saved.
					ac.getCharacterManager().getHashMapSpecialChoices().put(special,rowName);
					ac.getSpecialManager().setSpecials();
				}
				
			};
			// The callback is registered with the spell manager before the dialog is shown.
			ac.getSpellManager().setSpellChoiceReturn(spellReturn);
			DialogSpellChoiceAnySpell spellChoice = new DialogSpellChoiceAnySpell();
			Bundle spellArgs = new Bundle();
			spellArgs.putInt("spellList", 0);
			spellArgs.putInt("spellLevel",1);
			// The character level, not classLevelArrayPos, is what gets passed as the level array
			// position.
			spellArgs.putInt("levelArrayPos", level);
			spellArgs.putString("baseCaster", null);
			spellArgs.putBoolean("allowAll", true);
			spellArgs.putBoolean("hideMetamagic",true);
			spellChoice.setArguments(spellArgs);
			spellChoice.show(ac.getSupportFragmentManager(), "dialogSpellChoice");
				
		}
		// The stored choice is deleted only on a level-up removal. A removal at any other time
		// keeps it.
		if(!addCondition){
			if(onLevelUp){
				ac.getCharacterManager().getHashMapSpecialChoices().remove(special);
			}

		}
	}
	
	public void selectRacialPlusTwo(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		// A +2 racial bonus keyed by the special, the same effect that selectSkillPlusTwoRacial
		// applies.
		String skill = ac.getCharacterManager().getHashMapSpecialChoices().get(special);
		if(addCondition){
			ac.getSkillsManager().addSkillIncreaseItem(skill, new SkillIncreaseItem(className,classLevelArrayPos,Constants.RACIAL,2),special);
			
		}else{
			ac.getSkillsManager().removeSkillIncreaseItem(skill, special);
		}
		ac.getSkillsManager().updateClassSkills();
	}
	

}
