/*
 * Models the alchemist character class. It sets the class's fixed numbers and its per-day extract
 * table, registers the class's level-gated features, and offers one public method per feature or
 * archetype option. Each such method applies the option when addSpecial is true and undoes it when
 * false. These methods edit state inherited from the template (class skills, free feats, choice
 * slots, the per-day table) and push changes to managers reached through MainActivity. Choice
 * lists come from getHashMapSpecialChoiceItems, which merges the inherited per-choice map with a
 * level-keyed bonus map that archetypes fill. setMainActivity must run before any option that
 * reaches the private helpers, because they read the stored mainActivity field.
 */
package com.belsatro.pathbuilder.classes.base;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.CommonValue;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@SuppressWarnings("serial")
public class Alchemist extends ClassTemplate{
	/**
	 * Die suffix written onto "Bomb" common values. It is "d6" by default, changeBombToD4 switches
	 * it to "d4", and bomb() reads it each time it adds a bomb entry.
	 */
	private String bombDamage = "d6";
	/**
	 * Extra discovery choices grouped into buckets keyed by the lowest level index at which they
	 * are offered; each inner map goes from item name to its information. A bucket is created on
	 * its first insert, and several removal paths drop it again once it is empty.
	 */
	private HashMap<Integer,HashMap<String, ClassSpecialChoiceInformation>> hashMapHashMapBonusSpecialChoiceItems = new HashMap<Integer,HashMap<String, ClassSpecialChoiceInformation>>();

	/**
	 * Sets the class's fixed numbers. The extract table is filled through setSpellsPerDay, so
	 * spellsPerDay is non-null from construction until addRemoveSpellcasting clears it.
	 */
	public Alchemist(){
		babProgression = 0.75;
		className = "Alchemist";
		spellCastingStatRef = 3;
		fortProgressionSpeed = SAVES_PROGRESSION_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
		baseCaster = true;
		extractCaster = true;
		spellList = 6;
		preparesSpells = true;
		setSpellsPerDay();
	}
	
	/**
	 * Stores the activity before features and archetypes are built. The private helpers near the
	 * end read this field, so this call must come before any option method that reaches them.
	 */
	@Override
	public void setMainActivity(MainActivity mainActivity){
		this.mainActivity = mainActivity;
		setClassFeatures();
		setArchetypes();
	}

	/**
	 * Marks the given level index as taken and counts it. For a caster, the first level taken
	 * (totalClassLevels reaching 1) registers the class with the class manager. Every level,
	 * including that first one, then raises the caster level at that index by 1.
	 */
	@Override
	public void addLevel(MainActivity mainActivity, int alchemistLevel) {
		classLevelTaken[alchemistLevel] = true;
		totalClassLevels++;
		if(baseCaster){
			if(totalClassLevels==1){
				mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
			}
			mainActivity.getClassManager().adjustCasterLevel(className, alchemistLevel, 1);
		}
		
	}

	/**
	 * Undoes addLevel in reverse order: the caster level is lowered first, then the taken flag and
	 * the count are cleared. The class stays registered in the caster map.
	 */
	@Override
	public void removeLevel(MainActivity mainActivity, int alchemistLevel) {
		if(baseCaster){
			mainActivity.getClassManager().adjustCasterLevel(className, alchemistLevel, -1);
		}
		classLevelTaken[alchemistLevel] = false;
		totalClassLevels--;
	}
	/**
	 * Builds a new map on every call, so callers can edit the result without touching the stored
	 * lists. The choice's base items go in first. For any choice whose name contains "Discovery"
	 * (this includes "Grand Discovery" and the numbered slots), every bonus bucket keyed at or
	 * below level is merged on top, so a bonus item replaces a base item of the same name.
	 * Example: at level 2 with buckets 0, 1 and 3 present, buckets 0 and 1 are merged and bucket 3
	 * is skipped.
	 */
	@Override
	public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity,
			String choice, int level) {
		HashMap<String, ClassSpecialChoiceInformation> hashMapToReturn = new HashMap<String,ClassSpecialChoiceInformation>();
		// An unknown choice name yields no base items rather than a null map.
		if(hashMapHashMapSpecialChoiceItems.containsKey(choice)){
			hashMapToReturn.putAll(hashMapHashMapSpecialChoiceItems.get(choice));
		}
		if(choice.contains("Discovery")){
			for(Integer hashKey : hashMapHashMapBonusSpecialChoiceItems.keySet()){
				if(level>=hashKey){
					hashMapToReturn.putAll(hashMapHashMapBonusSpecialChoiceItems.get(hashKey));
				}
			}
		}
		return hashMapToReturn;
	}
	/*
	 * Alchemist Class Features
	 */
	public void setClassFeatures(){
		// Registers every level-gated feature. In each entry the first argument is the level index
		// at which it applies; the third, when not null, matches the name of a method of this
		// class such as bomb, discovery or poisonResistance; the fourth is an anchor string. Bomb
		// steps sit at the even indexes 0 to 18 (ten entries) and discovery steps at the odd
		// indexes 1 to 17 (nine entries).
		skillPointsPerLevel = 4;
		// Level index 1 also gets a "Discovery" trigger, on top of the discovery entries below.
		listClassSpecialTriggers[1].add("Discovery");
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
		defaultClassSpecialSet.put("Alchemy", new ClassSpecialInformation(0, true, null, "#alchemy"));
		defaultClassSpecialSet.put("Bomb 1", new ClassSpecialInformation(0, false, "bomb", null));
		defaultClassSpecialSet.put("Bomb 2", new ClassSpecialInformation(2, false, "bomb", null));
		defaultClassSpecialSet.put("Bomb 3", new ClassSpecialInformation(4, false, "bomb", null));
		defaultClassSpecialSet.put("Bomb 4", new ClassSpecialInformation(6, false, "bomb", null));
		defaultClassSpecialSet.put("Bomb 5", new ClassSpecialInformation(8, false, "bomb", null));
		defaultClassSpecialSet.put("Bomb 6", new ClassSpecialInformation(10, false, "bomb", null));
		defaultClassSpecialSet.put("Bomb 7", new ClassSpecialInformation(12, false, "bomb", null));
		defaultClassSpecialSet.put("Bomb 8", new ClassSpecialInformation(14, false, "bomb", null));
		defaultClassSpecialSet.put("Bomb 9", new ClassSpecialInformation(16, false, "bomb", null));
		defaultClassSpecialSet.put("Bomb 10", new ClassSpecialInformation(18, false, "bomb", null));
		defaultClassSpecialSet.put("Brew Potion", new ClassSpecialInformation(0, false, "brewPotion", null));
		defaultClassSpecialSet.put("Mutagen", new ClassSpecialInformation(0, true, null, "#mutagen"));
		defaultClassSpecialSet.put("Throw Anything", new ClassSpecialInformation(0, false, "throwAnything", null));
		defaultClassSpecialSet.put("Alchemist Discovery 1", new ClassSpecialInformation(1, false, "discovery", null));
		defaultClassSpecialSet.put("Alchemist Discovery 2", new ClassSpecialInformation(3, false, "discovery", null));
		defaultClassSpecialSet.put("Alchemist Discovery 3", new ClassSpecialInformation(5, false, "discovery", null));
		defaultClassSpecialSet.put("Alchemist Discovery 4", new ClassSpecialInformation(7, false, "discovery", null));
		defaultClassSpecialSet.put("Alchemist Discovery 5", new ClassSpecialInformation(9, false, "discovery", null));
		defaultClassSpecialSet.put("Alchemist Discovery 6", new ClassSpecialInformation(11, false, "discovery", null));
		defaultClassSpecialSet.put("Alchemist Discovery 7", new ClassSpecialInformation(13, false, "discovery", null));
		defaultClassSpecialSet.put("Alchemist Discovery 8", new ClassSpecialInformation(15, false, "discovery", null));
		defaultClassSpecialSet.put("Alchemist Discovery 9", new ClassSpecialInformation(17, false, "discovery", null));
		// The three resistance steps at indexes 1, 4 and 7 each call poisonResistance, which adds
		// 2 per call.
		defaultClassSpecialSet.put("Poison Resistance +2", new ClassSpecialInformation(1, false, "poisonResistance", "#poison-resistance"));
		defaultClassSpecialSet.put("Poison Resistance +4", new ClassSpecialInformation(4, false, "poisonResistance", "#poison-resistance"));
		defaultClassSpecialSet.put("Poison Resistance +6", new ClassSpecialInformation(7, false, "poisonResistance", "#poison-resistance"));
		defaultClassSpecialSet.put("Poison Immunity", new ClassSpecialInformation(9, true, null, "#poison-resistance"));
		defaultClassSpecialSet.put("Poison Use", new ClassSpecialInformation(1, true, null, "#poison-use"));
		defaultClassSpecialSet.put("Swift Alchemy", new ClassSpecialInformation(2, true, null, "#swift-alchemy"));
		defaultClassSpecialSet.put("Swift Poisoning", new ClassSpecialInformation(5, true, null, "#swift-poisoning"));
		defaultClassSpecialSet.put("Persistent Mutagen", new ClassSpecialInformation(13, true, null, "#persistent-mutagen"));
		defaultClassSpecialSet.put("Instant Alchemy", new ClassSpecialInformation(17, true, null, "#instant-alchemy"));
		// Index 19 runs grandDiscovery, which opens the grand discovery slot plus two more
		// discovery slots.
		defaultClassSpecialSet.put("Grand Discovery", new ClassSpecialInformation(19, false, "grandDiscovery", null));
		

	}

	/*
	 * Alchemist class special actions
	 */
	public void classSkills(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// When adding, replaces the class skill list with the sixteen base skills and registers it
		// under this.className. When removing, installs an empty list and drops the entry. The
		// archetype methods below edit this same list object, and their changes only reach the
		// skills manager once they put it again and call updateClassSkills.
		if(addSpecial){
			String[] skills = {Skills.APPRAISE,Skills.CRAFT_A,Skills.CRAFT_B,Skills.CRAFT_C,Skills.DISABLE_DEVICE,Skills.FLY,
								Skills.HEAL,Skills.KNOWLEDGE_ARCANA,Skills.KNOWLEDGE_NATURE,Skills.PERCEPTION,Skills.PROFESSION_A,
								Skills.PROFESSION_B,Skills.SLEIGHT_OF_HAND,Skills.SPELLCRAFT,Skills.SURVIVAL,Skills.USE_MAGIC_DEVICE};
			
			this.classSkills = new ArrayList<String>();
			Collections.addAll(this.classSkills, skills);
			// Removing before putting leaves exactly one entry for the class, whatever was there
			// before.
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		}else{
			this.classSkills = new ArrayList<String>();
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
		}
		// Runs on both branches so the manager recomputes from the new mapping.
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	/**
	 * Grants light armor and simple weapon proficiency as free feats at level index 0; removal
	 * takes the same names back out.
	 */
	public void proficiencies(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			classFreeFeats[0].add("Armor Proficiency, Light");
			classFreeFeats[0].add("Weapon Proficiency, Simple");
		}else{
			classFreeFeats[0].remove("Armor Proficiency, Light");
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
		}
	}
	
	/**
	 * Each resistance step adds a common value of 2 under "Poison Resistance" at the given level.
	 * Removal passes -2 for the same level, so the add and the remove must be given the same
	 * level.
	 */
	public void poisonResistance(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			new ActionCommonValue(mainActivity).addCommonValue(this.className, alchemistLevel, "Poison Resistance", " +", "", "http://www.d20pfsrd.com/classes/base-classes/alchemist/", 2);
		}else{
			new ActionCommonValue(mainActivity).removeCommonValue(this.className, alchemistLevel, "Poison Resistance", -2);
		}
	}
	
	/**
	 * Adds 1 to the "Bomb" common value at this level, with the current bombDamage as its suffix,
	 * and passes -1 on removal. Because the die comes from the field, an archetype that changed it
	 * earlier already affects new bomb steps.
	 */
	public void bomb(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			new ActionCommonValue(mainActivity).addCommonValue(this.className, alchemistLevel, "Bomb", " +", this.bombDamage, "http://paizo.com/pathfinderRPG/prd/advanced/baseClasses/alchemist.html#bomb", 1);
		}else{
			new ActionCommonValue(mainActivity).removeCommonValue(this.className, alchemistLevel, "Bomb", -1);
		}
	}
	
	/**
	 * Brew Potion, and Throw Anything in the method after it, are granted as free feats at level
	 * index 0.
	 */
	public void brewPotion(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			classFreeFeats[0].add("Brew Potion");
		}else{
			classFreeFeats[0].remove("Brew Potion");
		}
	}
	
	public void throwAnything(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			classFreeFeats[0].add("Throw Anything");
		}else{
			classFreeFeats[0].remove("Throw Anything");
		}
	}
	
	/**
	 * Opens an empty choice slot at this level, keyed by the className argument rather than
	 * this.className. It points that choice at the "Alchemist Discoveries" group, the same group
	 * several archetype methods below add entries to. Removal clears both the slot and its item
	 * list.
	 */
	public void discovery(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			hashMapClassSpecialChoices[alchemistLevel].put(className, null);
			hashMapHashMapSpecialChoiceItems.put(className, mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries"));
		}else{
			hashMapClassSpecialChoices[alchemistLevel].remove(className);
			hashMapHashMapSpecialChoiceItems.remove(className);
		}
	}
	
	public void grandDiscovery(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			// Opens three slots at this level. "Discovery 10" and "Discovery 11" draw from the
			// regular discovery group. The third slot is keyed by the className argument, while
			// the grand discovery list is stored under the fixed key "Grand Discovery", which
			// saboteur() later writes into.
			hashMapClassSpecialChoices[alchemistLevel].put("Discovery 10", null);
			hashMapClassSpecialChoices[alchemistLevel].put("Discovery 11", null);
			hashMapHashMapSpecialChoiceItems.put("Discovery 10", mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries"));
			hashMapHashMapSpecialChoiceItems.put("Discovery 11", mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries"));
			hashMapClassSpecialChoices[alchemistLevel].put(className, null);
			hashMapHashMapSpecialChoiceItems.put("Grand Discovery", mainActivity.getSpecialManager().getClassSpecials("Alchemist Grand Discoveries"));
		}else{
			// Removes all six entries added above, so toggling the feature off leaves no slot or
			// list behind.
			hashMapClassSpecialChoices[alchemistLevel].remove("Discovery 10");
			hashMapClassSpecialChoices[alchemistLevel].remove("Discovery 11");
			hashMapHashMapSpecialChoiceItems.remove("Discovery 10");
			hashMapHashMapSpecialChoiceItems.remove("Discovery 11");
			hashMapClassSpecialChoices[alchemistLevel].remove(className);
			hashMapHashMapSpecialChoiceItems.remove("Grand Discovery");
		}
	}
	
	/*
	 * Alchemist discovery archetype actions
	 */
	public void chirurgeonAnaesthetic(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Grants Skill Focus at free feat index 4 and records Heal as its extra information. It
		// also adds a Heal increase flagged to double at 10 ranks, filed under the "Skill Focus"
		// label so that removal can find it by that label.
		if(addSpecial){
			this.classFreeFeats[4].add("Skill Focus");
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(this.className).put("Skill Focus", Skills.HEAL);
			SkillIncreaseItem tempIncrease = new SkillIncreaseItem(this.className, 4, Constants.UNTYPED, 3);
			tempIncrease.setDoubleAt10Ranks(true);
			mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.HEAL, tempIncrease, "Skill Focus");
		}
		else{
			this.classFreeFeats[4].remove("Skill Focus");
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(this.className).remove("Skill Focus");
			mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.HEAL, "Skill Focus");
		}
	}
	public void cloneMasterBomb(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// This archetype's only change is the smaller bomb die. Perfumer, psychonaut, reanimator,
		// crypt breaker, horticulturalist and energist share the same helper for theirs.
		this.changeBombToD4(addSpecial);
	}
	public void perfumer(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Besides the smaller bomb die, sets Mutagen, Cognatogen and Inspiring Cognatogen to 0
		// times selectable, and restores them to 1 on removal. These are absolute values, unlike
		// the relative adjustments in prometheanAlchemist and tinkerer.
		this.changeBombToD4(addSpecial);
		try{
			if(addSpecial){
				mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Mutagen").setTimesSelectable(0);
				mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Cognatogen").setTimesSelectable(0);
				mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Inspiring Cognatogen").setTimesSelectable(0);
			}else{
				mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Mutagen").setTimesSelectable(1);
				mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Cognatogen").setTimesSelectable(1);
				mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Inspiring Cognatogen").setTimesSelectable(1);
			}
		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}
	public void inspiredChemistBonusFeats(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Adds a "Bonus Feats" entry to the discovery group, carrying an effect method name for
		// later use. internalAlchemistBonusFeats and mindChemistBonusFeats use the same key, so
		// whichever ran last owns the entry, and a removal by any of the three deletes it.
		if(addSpecial){
			ClassSpecialChoiceInformation tempDescription = new ClassSpecialChoiceInformation();
			tempDescription.setSource("ACG");
			tempDescription.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/alchemist.html#inspired-chemist-archetype");
			tempDescription.setItemGroup("Alchemist Discoveries");
			tempDescription.setEffectMethod("inspiredChemistBonusFeatCreator");
			tempDescription.setDescription("An inspired chemist can select Skill Focus (Disable Device, Disguise, Heal, any Knowledge skill, Sense Motive, Spellcraft, or Use Magic Device) in place of a discovery. WARNING: YOU MUST SELECT THE ELIGIBLE SKILL FOCUS FROM THE FULL LIST");
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").put("Bonus Feats", tempDescription);
		}else{
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").remove("Bonus Feats");
		}
	}
	public void inspiredChemistInvestigatorTalents(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Adds an entry whose selectable count is raised by 99. It then exposes the investigator
		// group's "Rogue Talent" entry in the discovery group as "Bonus Rogue Talent". That put
		// stores the very object returned by get, so both groups hold one shared object.
		if(addSpecial){
			ClassSpecialChoiceInformation tempDescription = new ClassSpecialChoiceInformation();
			tempDescription.setSource("ACG");
			tempDescription.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/alchemist.html#inspired-chemist-archetype");
			tempDescription.setDescription("An inspired chemist can select any two investigator talents in place of a discovery, but can only use these talents while under the effect of an inspiring cognatogen.");
			tempDescription.setSource("ACG");
			tempDescription.adjustTimesSelectable(99);
			tempDescription.setEffectMethod("inspiredInvestigatorTalents");
			tempDescription.setItemGroup("Alchemist Discoveries");
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").put("Bonus Investigator Talents", tempDescription);
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").put("Bonus Rogue Talent", mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get("Rogue Talent"));
		}else{
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").remove("Bonus Investigator Talents");
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").remove("Bonus Rogue Talent");
		}
	}
	public void internalAlchemistBonusFeats(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			ClassSpecialChoiceInformation tempDescription = new ClassSpecialChoiceInformation();
			tempDescription.setSource("UM");
			tempDescription.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/alchemist.html#internal-alchemist-(archetype)");
			tempDescription.setItemGroup("Alchemist Discoveries");
			tempDescription.setEffectMethod("internalAlchemistBonusFeatCreator");
			tempDescription.setDescription("An internal alchemist can select Alertness, Extra Ki, Great Fortitude, Improved Critical (unarmed strike), Improved Initiative, Improved Unarmed Strike, Iron Will, Lighting Reflexes, Stunning Fist, or Weapon Focus (unarmed strike) in place of an alchemical discovery. WARNING: YOU MUST SELECT UNARMED STRIKE FROM THE LIST");
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").put("Bonus Feats", tempDescription);
		}else{
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").remove("Bonus Feats");
		}
	}
	public void mindChemistBonusFeats(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			ClassSpecialChoiceInformation tempDescription = new ClassSpecialChoiceInformation();
			tempDescription.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/alchemist.html#mindchemist-(archetype)");
			tempDescription.setSource("UM");
			tempDescription.setItemGroup("Alchemist Discoveries");
			tempDescription.setEffectMethod("mindChemistBonusFeatCreator");
			tempDescription.setDescription("A mindchemist may select Skill Focus (Disable Device, Disguise, Heal, any Knowledge skill, Sense Motive, or Spellcraft) in place of a discovery. WARNING: YOU MUST SELECT THE ELIGIBLE SKILL FOCUS FROM THE FULL LIST");
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").put("Bonus Feats", tempDescription);
		}else{
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").remove("Bonus Feats");
		}
	}
	public void preservationistBottleAlly(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Class skills are kept in a list, so adding a skill that another archetype also added
		// (wingedMarauder adds Handle Animal too) leaves two copies, and each removal takes out
		// only one.
		if(addSpecial){
			this.classSkills.add(Skills.HANDLE_ANIMAL);
		}else{
			this.classSkills.remove(Skills.HANDLE_ANIMAL);
		}
		// Putting the same list object again hands the edited list to the skills manager before it
		// recomputes. The later skill archetypes skip the remove, since put replaces the mapping
		// anyway.
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}
	public void psychonautBomb(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		this.changeBombToD4(addSpecial);
	}
	public void reanimatorBomb(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		this.changeBombToD4(addSpecial);
	}
	public void vivisectionistSneakAttack(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Applies sneakAttack at level indexes 0, 2, 4 and so on up to 18, ten steps in all.
		for(int counter = 0; counter<20; counter+=2){
			this.sneakAttack(className, mainActivity, counter, addSpecial);
		}
	}
	public void bogbornAlchemist(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Offers Toxic Skin among the discovery choices from level index 1 onward, through bonus
		// bucket 1. On removal the bucket is dropped only when it ends up empty, so other items
		// sharing bucket 1 (from saboteur or interrogator) stay.
		Integer itemLevel = 1;
		if(addSpecial){
			ClassSpecialChoiceInformation tempInformation = new ClassSpecialChoiceInformation();
			tempInformation.setDescription("A bogborn alchemist can select the toxic skin grippli racial trait in place of an alchemical discovery.");
			tempInformation.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/gripplis.html");
			tempInformation.setSource("ARG");
			if(!hashMapHashMapBonusSpecialChoiceItems.containsKey(itemLevel)){
				hashMapHashMapBonusSpecialChoiceItems.put(itemLevel, new HashMap<String,ClassSpecialChoiceInformation>());
			}
			hashMapHashMapBonusSpecialChoiceItems.get(itemLevel).put("Toxic Skin", tempInformation);
		}else{
			hashMapHashMapBonusSpecialChoiceItems.get(itemLevel).remove("Toxic Skin");
			if(hashMapHashMapBonusSpecialChoiceItems.get(itemLevel).isEmpty()){
				hashMapHashMapBonusSpecialChoiceItems.remove(itemLevel);
			}
		}
	}
	public void fireBomber(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Adds the fire bomber feat option to the discovery group under its own key, so it does
		// not collide with the shared "Bonus Feats" entry.
		if(addSpecial){
			ClassSpecialChoiceInformation tempDescriptions = new ClassSpecialChoiceInformation();
			tempDescriptions.setSource("ARG");
			tempDescriptions.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/featuredRaces/goblins.html");
			tempDescriptions.setItemGroup("Alchemist Discoveries");
			tempDescriptions.setEffectMethod("fireBomberBonusFeats");
			tempDescriptions.setDescription("A fire bomber can select the Burn! Burn! Burn!, Fire Tamer, or Flame Heart feat in place of a discovery.");
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").put("Fire Bomber Bonus Feats", tempDescriptions);
		}else{
			mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").remove("Fire Bomber Bonus Feats");
		}
	}
	public void ectochymist(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Adds Knowledge (religion) to the class skills, or takes it out, then re-registers the
		// list and refreshes.
		if(addSpecial){
			this.classSkills.add(Skills.KNOWLEDGE_RELIGION);
		}else{
			this.classSkills.remove(Skills.KNOWLEDGE_RELIGION);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}
	public void alchemicalSapper(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Gives Knowledge (engineering) and the two Craft skill slots a value-1 increase each, all
		// under the single label "Alchemical Sapper". It then adds Knowledge (engineering) and
		// Stealth as class skills.
		this.setOrUnsetSkillBonus("Alchemical Sapper", new String[]{Skills.KNOWLEDGE_ENGINEERING,Skills.CRAFT_A, Skills.CRAFT_B}, addSpecial, 1);
		if(addSpecial){
			this.classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
			this.classSkills.add(Skills.STEALTH);
		}else{
			this.classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
			this.classSkills.remove(Skills.STEALTH);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}
	public void interrogator(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Opens a "Serum" choice slot at level index 0 that draws from "Interrogator Serums". Each
		// serum is also copied into bonus bucket 1, so serums are offered among discovery choices
		// from level index 1. It also adds Intimidate and Sense Motive as class skills.
		if(addSpecial){
			this.classSkills.add(Skills.INTIMIDATE);
			this.classSkills.add(Skills.SENSE_MOTIVE);
			hashMapClassSpecialChoices[0].put("Serum", null);
			hashMapHashMapSpecialChoiceItems.put("Serum", mainActivity.getSpecialManager().getClassSpecials("Interrogator Serums"));
			for(String serumName : mainActivity.getSpecialManager().getClassSpecials("Interrogator Serums").keySet()){
				this.addSpecialBonusDiscoveryItem("Interrogator Serums", serumName, 1);
			}
		}else{
			this.classSkills.remove(Skills.INTIMIDATE);
			this.classSkills.remove(Skills.SENSE_MOTIVE);
			hashMapClassSpecialChoices[0].remove("Serum");
			hashMapHashMapSpecialChoiceItems.remove("Serum");
			// Removal walks the serum group's names at the time of removal and takes each one out
			// of bucket 1.
			for(String serumName : mainActivity.getSpecialManager().getClassSpecials("Interrogator Serums").keySet()){
				this.removeSpecialBonusDiscoveryItem(serumName, 1);
			}
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}
	public void metamorph(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Besides adding Disguise as a class skill, turns extract casting off through
		// addRemoveSpellcasting, and back on when the archetype is removed.
		if(addSpecial){
			this.classSkills.add(Skills.DISGUISE);
		}else{
			this.classSkills.remove(Skills.DISGUISE);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
		this.addRemoveSpellcasting(addSpecial);
	}
	public void prometheanAlchemist(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Grants Craft Construct at free feat index 0 and passes +1 to the selected counts of
		// Mutagen and Cognatogen, or -1 on removal. tinkerer passes the same deltas.
		if(addSpecial){
			this.classFreeFeats[0].add("Craft Construct");
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Mutagen", 1);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Cognatogen", 1);
		}else{
			this.classFreeFeats[0].remove("Craft Construct");
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Mutagen", -1);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Cognatogen", -1);
		}
	}
	public void saboteur(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Swaps Knowledge (nature) for Knowledge (engineering) in the class skills. On removal,
		// Knowledge (nature) is added back at the end of the list, not at its old position.
		if(addSpecial){
			this.classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
			this.classSkills.remove(Skills.KNOWLEDGE_NATURE);
		}else{
			this.classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
			this.classSkills.add(Skills.KNOWLEDGE_NATURE);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
		// Puts four saboteur discoveries into bonus bucket 1. The bucket only controls from which
		// level they are listed; the two chameleon upgrades also carry their own minimum class
		// level.
		if(addSpecial){
			if(!hashMapHashMapBonusSpecialChoiceItems.containsKey(1)){
				hashMapHashMapBonusSpecialChoiceItems.put(1, new HashMap<String, ClassSpecialChoiceInformation>());
			}
			ClassSpecialChoiceInformation tempDescription = new ClassSpecialChoiceInformation();
			tempDescription.setDescription("When the saboteur creates a bomb, he may choose to make it a bore bomb. If a bore bomb strikes a wall, gate, siege engine, or similar large, solid, inanimate structure, it ignores half the target's hardness and deals 1 point of damage per saboteur level. If a bore bomb reduces an inanimate target to half its hit points or fewer, it blows a hole 5 feet wide and 5 feet deep in the target.");
			tempDescription.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/gnomes.html");
			tempDescription.setSource("ARG");
			hashMapHashMapBonusSpecialChoiceItems.get(1).put("Bore Bomb", tempDescription);
			
			tempDescription = new ClassSpecialChoiceInformation();
			tempDescription.setDescription("When the saboteur creates a bomb, he can choose to have it modified by two different discoveries that modify a bomb's damage (those discoveries marked with an asterisk). Each discovery modifies half the bomb's damage dice, rounding down. For example, a concussive/frost bomb from a 9th-level saboteur deals 2d4 points of sonic damage + 2d6 points of frost* damage. Creating a complex bomb counts as 2 daily uses of the bomb ability.");
			tempDescription.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/gnomes.html");
			tempDescription.setSource("ARG");
			hashMapHashMapBonusSpecialChoiceItems.get(1).put("Complex Bomb", tempDescription);
			
			tempDescription = new ClassSpecialChoiceInformation();
			tempDescription.setDescription("The saboteur's chameleon mutagen now also grants the saboteur the hide in plain sight ability, as the ranger ability of the same name, but it functions in any terrain. The saboteur must be at least 12th level to select this discovery.");
			tempDescription.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/gnomes.html");
			tempDescription.setSource("ARG");
			// The minimum is one below the level named in the requirement text (11 for "Alchemist
			// 12"). This matches the zero-based level indexes used throughout, as in
			// spellsPerDay[0] holding level 1.
			tempDescription.setMinClassLevel(11);
			tempDescription.setRequirements("Alchemist 12");
			hashMapHashMapBonusSpecialChoiceItems.get(1).put("Greater Chameleon Mutagen", tempDescription);
			
			tempDescription = new ClassSpecialChoiceInformation();
			tempDescription.setDescription("The saboteur's chameleon mutagen now grants him a circumstance bonus on Stealth checks equal to his alchemist level, as well as granting him a climb speed equal to his normal movement speed. The saboteur must possess the greater chameleon mutagen discovery and be at least 16th level to select this discovery.");
			tempDescription.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/gnomes.html");
			tempDescription.setSource("ARG");
			tempDescription.setMinClassLevel(15);
			tempDescription.setRequirements("Alchemist 16 and Greater Chameleon Mutagen");
			// Grand Chameleon Mutagen also names Greater Chameleon Mutagen as a required special.
			tempDescription.addRequiredSpecial("Greater Chameleon Mutagen");
			hashMapHashMapBonusSpecialChoiceItems.get(1).put("Grand Chameleon Mutagen", tempDescription);
			
			tempDescription = new ClassSpecialChoiceInformation();
			// Written straight into the list stored under "Grand Discovery" by grandDiscovery(),
			// so that list must already be present when saboteur is applied or removed.
			tempDescription.setDescription("The saboteur's chameleon mutagen now acts as if he was under the effects of the greater invisibility and spider climb spells, using his alchemist level as the caster level, for the duration of the mutagen. The saboteur must possess the grand chameleon mutagen discovery to select this grand discovery.");
			tempDescription.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/gnomes.html");
			tempDescription.setSource("ARG");
			tempDescription.setMinClassLevel(16);
			tempDescription.setRequirements("Grand Chameleon Mutagen");
			tempDescription.addRequiredSpecial("Grand Chameleon Mutagen");
			hashMapHashMapSpecialChoiceItems.get("Grand Discovery").put("True Chameleon Mutagen", tempDescription);
			
		}else{
			// Removes the four bucket-1 entries, drops the bucket if nothing else is left in it,
			// and deletes the grand discovery entry.
			this.hashMapHashMapBonusSpecialChoiceItems.get(1).remove("Bore Bomb");
			this.hashMapHashMapBonusSpecialChoiceItems.get(1).remove("Complex Bomb");
			this.hashMapHashMapBonusSpecialChoiceItems.get(1).remove("Greater Chameleon Mutagen");
			this.hashMapHashMapBonusSpecialChoiceItems.get(1).remove("Grand Chameleon Mutagen");
			if(this.hashMapHashMapBonusSpecialChoiceItems.get(1).isEmpty()){
				this.hashMapHashMapBonusSpecialChoiceItems.remove(1);
			}
			this.hashMapHashMapSpecialChoiceItems.get("Grand Discovery").remove("True Chameleon Mutagen");
		}
	}
	public void cryptBreaker(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Adds a Disable Device increase under the "Crypt Breaker Trapfinding" label and shrinks
		// the bomb die. It also offers the rogue talents Quick Disable and Trap Spotter in bonus
		// bucket 0, which merges into discovery choices at every level.
		if(addSpecial){
			mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, new SkillIncreaseItem(this.className, alchemistLevel, Constants.UNTYPED, -1), "Crypt Breaker Trapfinding" );
		}else{
			mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Crypt Breaker Trapfinding");
		}
		this.changeBombToD4(addSpecial);
		if(addSpecial){
			this.addSpecialBonusDiscoveryItem("Rogue Talents", "Quick Disable", 0);
			this.addSpecialBonusDiscoveryItem("Rogue Talents", "Trap Spotter", 0);
		}else{
			this.removeSpecialBonusDiscoveryItem("Quick Disable", 0);
			this.removeSpecialBonusDiscoveryItem("Trap Spotter", 0);
		}
	}
	public void grenadier(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Stores a level-0 bonus feat entry named "Grenadier Weapon" whose single option is
		// martial weapon proficiency.
		if(addSpecial){
			ArrayList<String> tempHolder = new ArrayList<String>();
			tempHolder.add("Weapon Proficiency, Martial");
			this.hashMapBonusFeats[0].put("Grenadier Weapon", tempHolder);
		}else{
			this.hashMapBonusFeats[0].remove("Grenadier Weapon");
		}
	}
	public void homunculist(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Offers Evolved Familiar among the discovery choices from level index 3 onward, and
		// awards or withdraws the familiar through ActionFamiliar at the passed level. Removal
		// leaves bucket 3 in place even when it is empty, which only adds an empty merge in
		// getHashMapSpecialChoiceItems.
		Integer itemLevel = 3;
		if(addSpecial){
			ClassSpecialChoiceInformation tempInformation = new ClassSpecialChoiceInformation();
			tempInformation.setEffectMethod("homunculistEvolvedFamiliar");
			tempInformation.setItemGroup("Alchemist Discoveries");
			tempInformation.setDescription("The homunculist can select the Evolved Familiar feat as an alchemist discovery if he meets its prerequisites.");
			tempInformation.setSource("Familiar Folio");
			tempInformation.setRef("http://www.d20pfsrd.com/classes/base-classes/alchemist/archetypes/paizo---alchemist-archetypes/homunculist-alchemist-archetype");
			if(!hashMapHashMapBonusSpecialChoiceItems.containsKey(itemLevel)){
				hashMapHashMapBonusSpecialChoiceItems.put(itemLevel, new HashMap<String,ClassSpecialChoiceInformation>());
			}
			hashMapHashMapBonusSpecialChoiceItems.get(itemLevel).put("Evolved Familiar", tempInformation);
		}else{
			hashMapHashMapBonusSpecialChoiceItems.get(itemLevel).remove("Evolved Familiar");
		}
		ActionFamiliar.award("Homunculist", addSpecial, mainActivity, this.className, alchemistLevel, true, null);
	}
	public void trapBreaker(String className, MainActivity mainActivity,int alchemistLevel, boolean addSpecial){
		// Trap breaker, alchemical trapper and crypt breaker each file their Disable Device
		// increase under a distinct label, so each can be removed without touching the others.
		if(addSpecial){
			mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, new SkillIncreaseItem(this.className, alchemistLevel, Constants.UNTYPED, -1), "Trap Breaker Trapfinding" );
		}else{
			mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Trap Breaker Trapfinding");
		}
	}
	public void alchemicalTrapper(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, new SkillIncreaseItem(this.className, alchemistLevel, Constants.UNTYPED, -1), "Alchemical Trapper Trapfinding" );
		}else{
			mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Alchemical Trapper Trapfinding");
		}
	}
	public void wingedMarauder(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Adds Acrobatics, Handle Animal and Ride in place of Disable Device, Sleight of Hand and
		// Use Magic Device. It then passes the change to the class special manager under "Winged
		// Marauder" at level index 0.
		if(addSpecial){
			classSkills.add(Skills.ACROBATICS);
			classSkills.add(Skills.HANDLE_ANIMAL);
			classSkills.add(Skills.RIDE);
			classSkills.remove(Skills.DISABLE_DEVICE);
			classSkills.remove(Skills.SLEIGHT_OF_HAND);
			classSkills.remove(Skills.USE_MAGIC_DEVICE);
		}else{
			classSkills.remove(Skills.ACROBATICS);
			classSkills.remove(Skills.HANDLE_ANIMAL);
			classSkills.remove(Skills.RIDE);
			classSkills.add(Skills.DISABLE_DEVICE);
			classSkills.add(Skills.SLEIGHT_OF_HAND);
			classSkills.add(Skills.USE_MAGIC_DEVICE);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
		mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(this.className, addSpecial, "Winged Marauder", 0);
	}
	public void constructRider(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Also registers with the class special manager, adds an "Animal Companion" trigger at
		// level index 0, grants Craft Construct at free feat index 3, and adds Ride and Knowledge
		// (engineering) as class skills.
		mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(this.className, addSpecial, "Construct Rider", 0);
		if(addSpecial){
			this.listClassSpecialTriggers[0].add("Animal Companion");
			this.classFreeFeats[3].add("Craft Construct");
			this.classSkills.add(Skills.RIDE);
			this.classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
		}else{
			this.listClassSpecialTriggers[0].remove("Animal Companion");
			this.classFreeFeats[3].remove("Craft Construct");
			this.classSkills.remove(Skills.RIDE);
			this.classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}
	public void eldritchPoisoner(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Applies sneakAttack at level indexes 0, 3, 7, 11, 15 and 19, six steps in all.
		int[] sneakAttackLevels = {0,3,7,11,15,19};
		for(int counter = 0; counter<6; counter++){
			this.sneakAttack(className, mainActivity, sneakAttackLevels[counter], addSpecial);
		}
	}
	public void sneakAttack(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Adds 1 to "Sneak Attack" with a "d6" suffix at the given level, and passes -1 on
		// removal. The two archetypes above call it once for each level they list.
		if(addSpecial){
			new ActionCommonValue(mainActivity).addCommonValue(this.className, alchemistLevel, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack",1);
		}else{
			new ActionCommonValue(mainActivity).removeCommonValue(this.className, alchemistLevel, "Sneak Attack", -1);
		}
	}
	public void vivisectionistRogueTalents(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		
	}
	public void diminishedAlchemy(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Lowers every open slot in the per-day table by 1 and leaves -1 (not yet open) entries
		// alone. For example, row 3, {3, 1, -1, ...}, becomes {2, 0, -1, ...}. Removal rebuilds
		// the whole table through setSpellsPerDay instead of adding 1 back.
		if(addSpecial){
			for(int levelCounter = 0; levelCounter < 20; levelCounter++){
				for(int spellCounter = 0; spellCounter < 6; spellCounter++ ){
					if(this.spellsPerDay[levelCounter][spellCounter]>-1){
						this.spellsPerDay[levelCounter][spellCounter] = this.spellsPerDay[levelCounter][spellCounter]-1;
					}
				}
			}
		}else{
			this.setSpellsPerDay();
		}
	}
	public void toxicant(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Opens six toxin choice slots at level indexes 2, 5, 8, 11, 14 and 17, named "Toxicant
		// Choice 1" to "Toxicant Choice 6", each drawing from "Toxicant Toxins".
		if(addSpecial){
			int firstChoiceNumber = 1;
			for(int levelCounter = 2; levelCounter<20; levelCounter+=3){
				this.hashMapClassSpecialChoices[levelCounter].put("Toxicant Choice " + Integer.toString(firstChoiceNumber), null);
				this.hashMapHashMapSpecialChoiceItems.put("Toxicant Choice " + Integer.toString(firstChoiceNumber), mainActivity.getSpecialManager().getClassSpecials("Toxicant Toxins"));
				firstChoiceNumber++;
			}
		}else{
			// Replays the same loop, so the names and level indexes match those that were added.
			int firstChoiceNumber = 1;
			for(int levelCounter = 2; levelCounter<20; levelCounter+=3){
				this.hashMapClassSpecialChoices[levelCounter].remove("Toxicant Choice " + Integer.toString(firstChoiceNumber));
				this.hashMapHashMapSpecialChoiceItems.remove("Toxicant Choice " + Integer.toString(firstChoiceNumber));
				firstChoiceNumber++;
			}
		}
	}
	public void aerochemist(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Three Fly bonuses of 2, differing only in the third argument (1, 4, 7) and in their
		// labels. The distinct labels let the manager track each one separately.
		mainActivity.getClassSpecialManager().addClassSkillBonus(this.className, addSpecial, 1, 0, Skills.FLY, 2, "Aerial Assaulter 1", Constants.UNTYPED);
		mainActivity.getClassSpecialManager().addClassSkillBonus(this.className, addSpecial, 4, 0, Skills.FLY, 2, "Aerial Assaulter 2", Constants.UNTYPED);
		mainActivity.getClassSpecialManager().addClassSkillBonus(this.className, addSpecial, 7, 0, Skills.FLY, 2, "Aerial Assaulter 3", Constants.UNTYPED);
	}
	public void horticulturalist(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Shrinks the bomb die and awards the familiar at the fixed level 3, not at the passed
		// level.
		this.changeBombToD4(addSpecial);
		ActionFamiliar.award("horticulturalist", addSpecial, mainActivity, this.className, 3, true, null);
	}
	public void herbalist(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
			// Switches the casting stat reference from the constructor's 3 to 4, and back to 3 on
			// removal. mnemostiller does the same with 5.
			if(addSpecial){
				this.spellCastingStatRef = 4;
			}else{
				this.spellCastingStatRef = 3;
			}
	}
	public void mnemostiller(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		if(addSpecial){
			this.spellCastingStatRef = 5;
		}else{
			this.spellCastingStatRef = 3;
		}
	}
	public void energist(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		this.changeBombToD4(addSpecial);
	}
	public void tinkerer(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Passes the same +1 or -1 deltas as prometheanAlchemist, then awards the familiar at
		// level 0.
		if(addSpecial){
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Cognatogen", 1);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Mutagen", 1);
		}else{
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Cognatogen", -1);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Mutagen", -1);
		}
		ActionFamiliar.award("tinkerer", addSpecial, mainActivity, this.className, 0, true, null);
	}
	public void oozemaster(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Swaps Knowledge (nature) for Knowledge (dungeoneering). On removal, nature is appended
		// again.
		if(addSpecial){
			this.classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			this.classSkills.remove(Skills.KNOWLEDGE_NATURE);
		}else{
			this.classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			this.classSkills.add(Skills.KNOWLEDGE_NATURE);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}
	public void gunChemist(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Grants exotic weapon proficiency with "Firearms" recorded as its extra information, plus
		// Gunsmithing at free feat index 0 and Rapid Reload at free feat index 5.
		if(addSpecial){
			this.classFreeFeats[0].add("Weapon Proficiency, Exotic");
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(this.className).put("Weapon Proficiency, Exotic", "Firearms");
		}else{
			this.classFreeFeats[0].remove("Weapon Proficiency, Exotic");
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(this.className).remove("Weapon Proficiency, Exotic");
		}
		if(addSpecial){
			this.classFreeFeats[0].add("Gunsmithing");
			this.classFreeFeats[5].add("Rapid Reload");
		}else{
			this.classFreeFeats[0].remove("Gunsmithing");
			this.classFreeFeats[5].remove("Rapid Reload");
		}
	}
	public void royalAlchemist(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Adds Diplomacy and Knowledge (nobility) in place of Knowledge (nature) and Survival, and
		// reverses the swap on removal.
		if(addSpecial){
			this.classSkills.add(Skills.DIPLOMACY);
			this.classSkills.add(Skills.KNOWLEDGE_NOBILITY);
			this.classSkills.remove(Skills.KNOWLEDGE_NATURE);
			this.classSkills.remove(Skills.SURVIVAL);
		}else{
			this.classSkills.remove(Skills.DIPLOMACY);
			this.classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
			this.classSkills.add(Skills.KNOWLEDGE_NATURE);
			this.classSkills.add(Skills.SURVIVAL);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}
	public void aquachymist(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Swim replaces Fly as a class skill.
		if(addSpecial){
			this.classSkills.add(Skills.SWIM);
			this.classSkills.remove(Skills.FLY);
		}else{
			this.classSkills.remove(Skills.SWIM);
			this.classSkills.add(Skills.FLY);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}
	public void cruorchymist(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Awards or withdraws the familiar at the passed level, with no other change.
		ActionFamiliar.award("cruorchymist", addSpecial, mainActivity, this.className, alchemistLevel, true, null);
	}
	public void vaultbreaker(String className, MainActivity mainActivity, int alchemistLevel, boolean addSpecial){
		// Adds Stealth as a class skill and passes +1 to the two charge discoveries' selected
		// counts. It also offers the five listed rogue talents in bonus bucket 0, so they appear
		// in discovery choices at every level.
		String[] vaultBreakerTalents = {"Expert Leaper","Fast Stealth","Ledge Walker","Nimble Climber","Wall Scramble"};
		if(addSpecial){
			this.classSkills.add(Skills.STEALTH);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Penetrating Charge", 1);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Incendiary Charge", 1);
			for(int counter = 0; counter<5; counter++){
				this.addSpecialBonusDiscoveryItem("Rogue Talents", vaultBreakerTalents[counter], 0);
			}
		}else{
			this.classSkills.remove(Skills.STEALTH);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Penetrating Charge", -1);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Incendiary Charge", -1);
			for(int counter = 0; counter<5; counter++){
				this.removeSpecialBonusDiscoveryItem(vaultBreakerTalents[counter], 0);
				
			}
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}
	/*
	 * Utility methods
	 */
	private void changeBombToD4(boolean addSpecial){
		// Sets the die that later bomb() calls will use. It also rewrites the suffix of every
		// "Bomb" common value already present, so bomb steps added before this archetype was
		// toggled show the new die too. The scan covers every inner map of the common value data,
		// not just one class's.
		if(addSpecial){
			bombDamage = "d4";
		}else{
			bombDamage = "d6";
		}
		HashMap<String, HashMap<String, CommonValue>> hashCommon = mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues();
		for (HashMap<String, CommonValue> subHash : hashCommon.values()){
			for(String commonKey : subHash.keySet()){
				if(commonKey.equals("Bomb")){
					subHash.get(commonKey).setSuffix(bombDamage);
				}
			}
		}
	}
	private void addSpecialBonusDiscoveryItem(String itemGroup, String itemName, int itemLevel){
		// Copies the entry named itemName from itemGroup into the bonus bucket for itemLevel,
		// creating the bucket on first use. Level 0 makes the item part of the discovery choices
		// at every level.
		ClassSpecialChoiceInformation tempInformation = mainActivity.getSpecialManager().getClassSpecials(itemGroup).get(itemName);
		if(!hashMapHashMapBonusSpecialChoiceItems.containsKey(itemLevel)){
			hashMapHashMapBonusSpecialChoiceItems.put(itemLevel, new HashMap<String,ClassSpecialChoiceInformation>());
		}
		hashMapHashMapBonusSpecialChoiceItems.get(itemLevel).put(itemName, tempInformation);
	}
	private void removeSpecialBonusDiscoveryItem(String itemName, int itemLevel){
		// Removes one item and drops the bucket once it is empty, so getHashMapSpecialChoiceItems
		// no longer visits it. The bucket must exist when this is called.
		hashMapHashMapBonusSpecialChoiceItems.get(itemLevel).remove(itemName);
		if(hashMapHashMapBonusSpecialChoiceItems.get(itemLevel).isEmpty()){
			hashMapHashMapBonusSpecialChoiceItems.remove(itemLevel);
		}
	}
	private void setOrUnsetSkillBonus(String bonusSource, String[] skills, boolean add, int bonusValue){
		// When adding, builds one increase item per skill, all with the given value, and files
		// each under the shared bonusSource label. When removing, detaches that label from each
		// skill. Example: alchemicalSapper passes three skills and 1, producing three items of
		// value 1 under "Alchemical Sapper".
		SkillsManager skillsManager = mainActivity.getSkillsManager();
		if(add){
			SkillIncreaseItem[] tempIncreases = new SkillIncreaseItem[skills.length];
			for(int x = 0; x < skills.length; x++){
				tempIncreases[x] = new SkillIncreaseItem(this.className, bonusValue, Constants.UNTYPED, -1);
			}
			for(int x = 0; x < skills.length; x++){
				skillsManager.addSkillIncreaseItem(skills[x], tempIncreases[x], bonusSource);
			}
		}else{
			for(int x = 0; x < skills.length; x++){
				skillsManager.removeSkillIncreaseItem(skills[x], bonusSource);
			}
		}
	}
	private void addRemoveSpellcasting(boolean addSpecial){
		// Turning casting off clears the caster flags and settings, drops the per-day table, and
		// removes the class from the caster map. Turning it back on restores the constructor's
		// values and table, then walks level indexes 0 up to totalClassLevels - 1. At index 3 it
		// registers the class again, and at every index from 3 upward it raises the caster level
		// at the character level position for that class level. With 5 class levels, x = 3
		// registers the class and x = 3 and x = 4 each add 1.
		if(addSpecial){
			this.extractCaster = false;
			this.baseCaster = false;
			this.spellList = -1;
			this.preparesSpells = false;
			this.spellsPerDay = null;
			mainActivity.getClassManager().getHashMapCasterClasses().remove(this.className);
		}else{
			this.extractCaster = true;
			this.baseCaster = true;
			this.spellList = 6;
			this.preparesSpells = true;
			this.setSpellsPerDay();
			for(int x = 0; x < totalClassLevels; x++){
				if(x==3){
					mainActivity.getClassManager().addCasterClassToCasterHashMap(this.className);
				}
				if(x>2){
					int tempValue = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(x, this.className);
					mainActivity.getClassManager().adjustCasterLevel(this.className, tempValue, 1);
				}
			}
		}
		// Runs on both branches so the spell buttons reflect the new casting state.
		mainActivity.guiUpdater.setSpellButtons(0);
	}
	private void setSpellsPerDay(){
		// Each row is a level index and each of the six columns a slot tier; -1 marks a tier not
		// yet open. Row 3 (level 4), for example, gives 3 in the first tier and 1 in the second. A
		// fresh array is built on every call, so this method also serves as the reset used by
		// diminishedAlchemy and addRemoveSpellcasting.
		spellsPerDay = new int[20][6];
		spellsPerDay[0] = new int[]{ 1, -1, -1, -1, -1, -1 };
		spellsPerDay[1] = new int[]{2, -1, -1, -1, -1, -1};
		spellsPerDay[2] = new int[]{3, -1, -1, -1, -1, -1};
		spellsPerDay[3] = new int[]{3, 1, -1, -1, -1, -1};
		spellsPerDay[4] = new int[]{4, 2, -1, -1, -1, -1};
		spellsPerDay[5] = new int[]{4, 3, -1, -1, -1, -1};
		spellsPerDay[6] = new int[]{4, 3, 1, -1, -1, -1};
		spellsPerDay[7] = new int[]{4, 4, 2, -1, -1, -1};
		spellsPerDay[8] = new int[]{5, 4, 3, -1, -1, -1};
		spellsPerDay[9] = new int[]{5, 4, 3, 1, -1, -1};
		spellsPerDay[10] = new int[]{5, 4, 4, 2, -1, -1};
		spellsPerDay[11] = new int[]{5, 5, 4, 3, -1, -1};
		spellsPerDay[12] = new int[]{5, 5, 4, 3, 1, -1};
		spellsPerDay[13] = new int[]{5, 5, 4, 4, 2, -1};
		spellsPerDay[14] = new int[]{5, 5, 5, 4, 3, -1};
		spellsPerDay[15] = new int[]{5, 5, 5, 4, 3, 1};
		spellsPerDay[16] = new int[]{5, 5, 5, 4, 4, 2};
		spellsPerDay[17] = new int[]{5, 5, 5, 5, 4, 3};
		spellsPerDay[18] = new int[]{5, 5, 5, 5, 5, 4};
		spellsPerDay[19] = new int[]{5, 5, 5, 5, 5, 5};
	}
}
