/*
 * Builds the rule data for one character class and applies or reverts its features and archetypes
 * on a MainActivity's managers. The constructor fixes the base progressions, setMainActivity
 * stores the activity and then fills the feature table before archetypes are set, and addLevel and
 * removeLevel track which level slots this class holds. Every feature or archetype method takes a
 * special name, the activity, a zero-based level index and a direction flag: true applies the
 * effect and false reverts it. Both paths edit the same inherited state (classSkills,
 * classFreeFeats, choice maps, spell tables) and then push it to the skills, class and special
 * managers, so each revert must undo exactly what its apply did.
 */
package com.belsatro.pathbuilder.classes.base;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCalculateBAB;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Level positions used throughout are zero-based indices into per-level arrays: feature entries at
 * 0, 2, ..., 18 cover ten even slots, and loops over i < 20 visit every slot a character can hold.
 */
public class Vigilante extends ClassTemplate {

	/**
	 * Sets the defaults that archetype reverts return to: three quarters base attack per level,
	 * fast reflex and will saves and an 8 hit point die; the fortitude speed is left as inherited
	 * until brute changes it.
	 */
	public Vigilante(){
	babProgression = 0.75;
	className = "Vigilante";
	reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
	willProgressionSpeed = SAVES_PROGRESSION_FAST;
	classHP = 8;
	}

	/**
	 * The activity is stored before setClassFeatures and setArchetypes run, so any of them that
	 * reach mainActivity see it set.
	 */
	@Override
	public void setMainActivity(MainActivity main){
		mainActivity = main;
		setClassFeatures();
		setArchetypes();
	}
	
	/**
	 * Marks one level slot as taken and, only for a class already flagged as a caster, keeps the
	 * class manager's caster level in step; archetypes that turn casting on later make up for the
	 * earlier levels themselves.
	 */
	@Override
	public void addLevel(MainActivity main, int level){
		classLevelTaken[level] = true;
		totalClassLevels += 1;
		if (baseCaster){
			// The class is put in the caster map only on the first level taken, so later levels
			// only raise the caster level; for example taking level indices 0 then 3 registers
			// once and adjusts twice.
			if (totalClassLevels == 1){
				main.getClassManager().addCasterClassToCasterHashMap(className);
			}
			main.getClassManager().adjustCasterLevel(className, level, 1);
		}
	}
	
	/**
	 * Mirrors addLevel in reverse: the caster level is lowered while baseCaster still holds, then
	 * the slot is cleared and the count drops by one.
	 */
	@Override
	public void removeLevel(MainActivity main, int level){
		if (baseCaster){
			main.getClassManager().adjustCasterLevel(className, level, -1);
		}
		classLevelTaken[level] = false;
		totalClassLevels -= 1;
	}
	
	/**
	 * Switches the per-level base attack rate between full (1.0) and the class default (0.75); the
	 * whole base attack bonus is then recomputed at once, so calling this with the same flag twice
	 * gives the same result.
	 */
	public void setAvengerBAB(MainActivity main, boolean add){
		if (add){
			babProgression = 1.0;
		}
		else{
			babProgression = 0.75;
		}
		// Recalculation must follow the rate change, otherwise the shown bonus keeps the old rate
		// until some other action triggers it.
		new ActionCalculateBAB(main).calculateBAB();
	}
	
	/**
	 * Fills defaultClassSpecialSet with every base feature, keyed by display name; each entry
	 * holds the zero-based level index where it appears, a flag, the name of the method here that
	 * applies it (or null) and a final null. In this table every entry whose flag is true has no
	 * method name, and every entry with a method name has the flag false.
	 */
	public void setClassFeatures(){
		skillPointsPerLevel = 6;
		// The method names given here match methods defined below (classSkills, proficiencies,
		// socialTalent, vigilanteTalent, vigilanteSpecialization), each taking the same four
		// arguments.
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills",null));
	    defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0,false,"proficiencies",null));
	    // Social talents sit on the even indices 0 through 18, ten in all; each has its own
	    // numbered key so that ten separate choices exist instead of one entry being overwritten.
	    defaultClassSpecialSet.put("Social Talent 1", new ClassSpecialInformation(0,false,"socialTalent",null));
	    defaultClassSpecialSet.put("Social Talent 2", new ClassSpecialInformation(2,false,"socialTalent",null));
	    defaultClassSpecialSet.put("Social Talent 3", new ClassSpecialInformation(4,false,"socialTalent",null));
	    defaultClassSpecialSet.put("Social Talent 4", new ClassSpecialInformation(6,false,"socialTalent",null));
	    defaultClassSpecialSet.put("Social Talent 5", new ClassSpecialInformation(8,false,"socialTalent",null));
	    defaultClassSpecialSet.put("Social Talent 6", new ClassSpecialInformation(10,false,"socialTalent",null));
	    defaultClassSpecialSet.put("Social Talent 7", new ClassSpecialInformation(12,false,"socialTalent",null));
	    defaultClassSpecialSet.put("Social Talent 8", new ClassSpecialInformation(14,false,"socialTalent",null));
	    defaultClassSpecialSet.put("Social Talent 9", new ClassSpecialInformation(16,false,"socialTalent",null));
	    defaultClassSpecialSet.put("Social Talent 10", new ClassSpecialInformation(18,false,"socialTalent",null));
	    // Vigilante talents take the odd indices 1 through 19; teisatsu later relies on exactly
	    // these ten keys, "Vigilante Talent 1" to "Vigilante Talent 10".
	    defaultClassSpecialSet.put("Vigilante Talent 1", new ClassSpecialInformation(1,false,"vigilanteTalent",null));
	    defaultClassSpecialSet.put("Vigilante Talent 2", new ClassSpecialInformation(3,false,"vigilanteTalent",null));
	    defaultClassSpecialSet.put("Vigilante Talent 3", new ClassSpecialInformation(5,false,"vigilanteTalent",null));
	    defaultClassSpecialSet.put("Vigilante Talent 4", new ClassSpecialInformation(7,false,"vigilanteTalent",null));
	    defaultClassSpecialSet.put("Vigilante Talent 5", new ClassSpecialInformation(9,false,"vigilanteTalent",null));
	    defaultClassSpecialSet.put("Vigilante Talent 6", new ClassSpecialInformation(11,false,"vigilanteTalent",null));
	    defaultClassSpecialSet.put("Vigilante Talent 7", new ClassSpecialInformation(13,false,"vigilanteTalent",null));
	    defaultClassSpecialSet.put("Vigilante Talent 8", new ClassSpecialInformation(15,false,"vigilanteTalent",null));
	    defaultClassSpecialSet.put("Vigilante Talent 9", new ClassSpecialInformation(17,false,"vigilanteTalent",null));
	    defaultClassSpecialSet.put("Vigilante Talent 10", new ClassSpecialInformation(19,false,"vigilanteTalent",null));

	    // Entries from here down carry no method name, so they add nothing to state when applied
	    // except the one for the specialization choice.
	    defaultClassSpecialSet.put("Dual Identity", new ClassSpecialInformation(0,true,null,null));
	    defaultClassSpecialSet.put("Seamless Guise", new ClassSpecialInformation(0,true,null,null));
	    defaultClassSpecialSet.put("Vigilante Specialization", new ClassSpecialInformation(0,false,"vigilanteSpecialization",null));
	    defaultClassSpecialSet.put("Unshakable", new ClassSpecialInformation(2,true,null,null));
	    defaultClassSpecialSet.put("Startling Appearance", new ClassSpecialInformation(4,true,null,null));
	    defaultClassSpecialSet.put("Frightening Appearance", new ClassSpecialInformation(10,true,null,null));
	    defaultClassSpecialSet.put("Stunning Appearance", new ClassSpecialInformation(16,true,null,null));
	    defaultClassSpecialSet.put("Vengeance Strike", new ClassSpecialInformation(19,true,null,null));
		}

	/**
	 * Rebuilds this class's skill list from the fixed base set and registers it under className in
	 * the skills manager; the revert empties the list and drops the registration. Archetype
	 * methods later add to and remove from this same list, so it must be built here before any of
	 * them run.
	 */
	public void classSkills(String special, MainActivity main, int level, boolean direction){
		if (direction){
			String[] skills = {Skills.ACROBATICS,Skills.APPRAISE,Skills.BLUFF,Skills.CLIMB,
					Skills.CRAFT_A,Skills.CRAFT_B,Skills.CRAFT_C,Skills.DIPLOMACY,Skills.DISABLE_DEVICE,
					Skills.DISGUISE,Skills.ESCAPE_ARTIST,Skills.INTIMIDATE,Skills.KNOWLEDGE_DUNGEONEERING,
					Skills.KNOWLEDGE_ENGINEERING,Skills.KNOWLEDGE_LOCAL,Skills.PERCEPTION,Skills.PERFORM_A,
					Skills.PERFORM_B,Skills.PROFESSION_A,Skills.PROFESSION_B,Skills.RIDE,Skills.SENSE_MOTIVE,
					Skills.SLEIGHT_OF_HAND,Skills.STEALTH,Skills.SURVIVAL,Skills.SWIM,Skills.USE_MAGIC_DEVICE};
			// A fresh ArrayList is created on both paths, so earlier archetype edits to the old
			// list are discarded and its old contents never reach the new one.
			classSkills = new ArrayList<String>();
			Collections.addAll(classSkills,skills);
			// Removing before putting drops any previous list for this class; put alone would also
			// replace it, so the pair leaves exactly one entry.
			main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		}
		else{
			classSkills = new ArrayList<String>();
			main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		// Runs on both paths so the skills manager recomputes class skill status after the map
		// change.
		main.getSkillsManager().updateClassSkills();
	}
	
	/**
	 * Free feats at slot 0 come with the class's first level; the revert removes the same five
	 * names, and archetypes such as brute, cabalist or gunmaster remove or re-add some of them
	 * afterwards.
	 */
	public void proficiencies(String special, MainActivity main, int level, boolean direction){
		if (direction){
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Armor Proficiency, Light");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].add("Weapon Proficiency, Simple");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
		}
		else{
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Armor Proficiency, Light");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
		}
	}
	
	/**
	 * Opens one pending social talent choice: the special name is recorded with no pick yet at
	 * this level index, and its option list is taken from the special manager's "Vigilante Social
	 * Talents" group.
	 */
	public void socialTalent(String special, MainActivity main, int level, boolean direction){
		if (direction){
			// A null value marks the choice as not yet made; a later pick stores under the same
			// special name.
			hashMapClassSpecialChoices[level].put(special,null);
			hashMapHashMapSpecialChoiceItems.put(special, main.getSpecialManager().getClassSpecials("Vigilante Social Talents"));
		}
		else{
			hashMapClassSpecialChoices[level].remove(special);
			hashMapHashMapSpecialChoiceItems.remove(special);
		}
	}
	
	/**
	 * Same pattern as socialTalent but the options come from the "Vigilante Talents" group;
	 * teisatsu later inserts extra options into the lists stored here under each talent key.
	 */
	public void vigilanteTalent(String special, MainActivity main, int level, boolean direction){
		if (direction){
			hashMapClassSpecialChoices[level].put(special,null);
			hashMapHashMapSpecialChoiceItems.put(special, main.getSpecialManager().getClassSpecials("Vigilante Talents"));
		}
		else{
			hashMapClassSpecialChoices[level].remove(special);
			hashMapHashMapSpecialChoiceItems.remove(special);
		}	
	}
	
	/**
	 * Offers the specialization choice with exactly two options, Stalker and Avenger, built fresh
	 * on each apply; each option names the method that a pick should run through setEffectMethod.
	 */
	public void vigilanteSpecialization(String special, MainActivity main, int level, boolean direction){
		if (direction){
			// A new map per call means editing these options never touches any group held by the
			// special manager.
			HashMap<String,ClassSpecialChoiceInformation> pathsList = new HashMap<String,ClassSpecialChoiceInformation>();
			
			ClassSpecialChoiceInformation stalker = new ClassSpecialChoiceInformation();
			stalker.setRef("http://www.d20pfsrd.com/classes/base-classes/vigilante");
			stalker.setItemGroup("Vigilante Talents");
			stalker.setSource("Ultimate Intrigue");
			stalker.setDescription("A stalker gains an ability called hidden strike, which allows him "
					+ "to deal an extra 1d8 points of precision damage on melee attacks (or ranged attacks"
					+ " from within 30 feet) against foes who are unaware of his presence, who consider him"
					+ " an ally, or who are made flat-footed by startling appearance. This extra damage "
					+ "increases by 1d8 at 3rd level and every 2 vigilante levels thereafter. A stalker "
					+ "vigilante can also deal hidden strike damage to a target that he is flanking or that"
					+ " is denied its Dexterity bonus to AC, but in these cases, the damage dice are reduced"
					+ " to d4s. A stalker can deal hidden strike damage against targets with concealment "
					+ "(but not total concealment).");
			// The stalker option is named by its effect method only; the avenger one names
			// "vigilanteAvenger", while full base attack in this class is set through
			// setAvengerBAB.
			stalker.setEffectMethod("vigilanteStalker");
			pathsList.put("Stalker", stalker);
			
			ClassSpecialChoiceInformation avenger = new ClassSpecialChoiceInformation();
			avenger.setRef("http://www.d20pfsrd.com/classes/base-classes/vigilante");
			avenger.setItemGroup("Vigilante Talents");
			avenger.setSource("Ultimate Intrigue");
			avenger.setDescription("An avenger gains a base attack bonus equal to his vigilante level instead "
					+ "of using those listed on Table: The Vigilante. He adds this value to any other base "
					+ "attack bonus gained from other classes or racial Hit Dice as normal.");
			avenger.setEffectMethod("vigilanteAvenger");
			pathsList.put("Avenger", avenger);
			
			// Registering the choice and its option map under the same special name lets the
			// revert remove both by that one key.
			hashMapClassSpecialChoices[level].put(special,null);
			hashMapHashMapSpecialChoiceItems.put(special, pathsList);
		}
		else{
			hashMapClassSpecialChoices[level].remove(special);
			hashMapHashMapSpecialChoiceItems.remove(special);
		}		
	}

	/**
	 * Gives fast fortitude and slow reflex and will saves, drops medium armor and martial weapons
	 * and adds Improved Unarmed Strike. The revert sets reflex and will back to the fast values
	 * the constructor uses and fortitude to slow.
	 */
	public void brute(String special, MainActivity main, int level, boolean direction){
		if (direction){
			fortProgressionSpeed = SAVES_PROGRESSION_FAST;
			reflexProgressionSpeed = SAVES_PROGRESSION_SLOW;
			willProgressionSpeed = SAVES_PROGRESSION_SLOW;
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
			classFreeFeats[0].add("Improved Unarmed Strike");
		}
		else{
			// The revert re-adds the two removed proficiencies unconditionally, so it assumes they
			// were present at slot 0 when brute was applied.
			fortProgressionSpeed = SAVES_PROGRESSION_SLOW;
			reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
			willProgressionSpeed = SAVES_PROGRESSION_FAST;
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
			classFreeFeats[0].remove("Improved Unarmed Strike");
		}
	}
	
	/**
	 * Turns the class into a prepared arcane caster with four skill points per level and a shifted
	 * skill list; the revert returns all of this to the non-caster defaults and six skill points.
	 */
	public void cabalist(String special, MainActivity main, int level, boolean direction){
		if (direction){
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			// classSkills is an ArrayList, so add appends even when the name is already there and
			// remove drops only the first match; apply and revert stay balanced only when called
			// in pairs.
			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.remove(Skills.DISABLE_DEVICE);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.remove(Skills.PERCEPTION);
			classSkills.remove(Skills.SURVIVAL);
			
			// The stat reference and spell list number are indices read elsewhere; -1 in the
			// revert marks a non-caster.
			spellCastingStatRef = 3; 
			arcaneCaster = true;
			baseCaster = true;
			hasCantrips = true;
			spellList = 8;
			preparesSpells = true;

			// Twenty entries, one per class-level index; for example index 0 gives 3 cantrips and
			// index 5 and later give 5.
			cantripsPerDay = new int[] {3,4,4,4,4,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5};
			// Each row is a class-level index 0 to 19 and each column a spell level; a column
			// holds -1 until the row reaches it, e.g. row 3 is the first with a value in column 1
			// and row 15 the first in column 5.
			spellsPerDay = new int[20][6];
			spellsPerDay[0] = new int[] {1,-1,-1,-1,-1,-1};
			spellsPerDay[1] = new int[] {2,-1,-1,-1,-1,-1};
			spellsPerDay[2] = new int[] {3,-1,-1,-1,-1,-1};
			spellsPerDay[3] = new int[] {3,1,-1,-1,-1,-1};
			spellsPerDay[4] = new int[] {4,2,-1,-1,-1,-1};
			spellsPerDay[5] = new int[] {4,3,-1,-1,-1,-1};
			spellsPerDay[6] = new int[] {4,3,1,-1,-1,-1};
			spellsPerDay[7] = new int[] {4,4,2,-1,-1,-1};
			spellsPerDay[8] = new int[] {5,4,3,-1,-1,-1};
			spellsPerDay[9] = new int[] {5,4,3,1,-1,-1};
			spellsPerDay[10] = new int[] {5,4,4,2,-1,-1};
			spellsPerDay[11] = new int[] {5,5,4,3,-1,-1};
			spellsPerDay[12] = new int[] {5,5,4,3,1,-1};
			spellsPerDay[13] = new int[] {5,5,4,4,2,-1};
			spellsPerDay[14] = new int[] {5,5,5,4,3,-1};
			spellsPerDay[15] = new int[] {5,5,5,4,3,1};
			spellsPerDay[16] = new int[] {5,5,5,4,4,2};
			spellsPerDay[17] = new int[] {5,5,5,5,4,3};
			spellsPerDay[18] = new int[] {5,5,5,5,5,4};
			spellsPerDay[19] = new int[] {5,5,5,5,5,5};
			
			// addLevel raised the caster level only while baseCaster was true, which it was not
			// for levels taken before this archetype, so the class is registered here and each
			// existing level is counted now.
			main.getClassManager().addCasterClassToCasterHashMap(className);
			// Each class level i is mapped to its position in the character's overall level array
			// before the +1, so a class with three levels taken gets three adjustments at the
			// right character levels.
			for (int i = 0; i < totalClassLevels; i++){
				int returnV = main.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
				main.getClassManager().adjustCasterLevel(className, returnV, 1);
			}
			skillPointsPerLevel = 4;
		}
		else{
			// The revert does not undo each +1; it removes the class from the caster map, which
			// drops its caster level in one step.
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classSkills.remove(Skills.KNOWLEDGE_ARCANA);
			classSkills.remove(Skills.SPELLCRAFT);
			classSkills.add(Skills.DISABLE_DEVICE);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.add(Skills.PERCEPTION);
			classSkills.add(Skills.SURVIVAL);
			
			spellCastingStatRef = -1; //mark as a nonCaster class
			arcaneCaster = false;
			baseCaster = false;
			hasCantrips = false;
			spellList = -1;
			preparesSpells = false;
			
			cantripsPerDay = null;
			spellsPerDay = null;
			
			// After this removal, later removeLevel calls skip the caster adjustment because
			// baseCaster is already false.
			main.getClassManager().getHashMapCasterClasses().remove(className);
			
			skillPointsPerLevel = 6;
		}
		// put replaces the existing mapping with the same list object, then the manager recomputes
		// class skills.
		main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		main.getSkillsManager().updateClassSkills();
		// Spell buttons and the skill display are refreshed on both paths so the interface matches
		// the new caster state.
		main.guiUpdater.setSpellButtons(0);
		main.getSkillsManager().refreshSkills();
	}
	
	/**
	 * Replaces some martial training with crafting feats and knowledge skills, and makes a fixed
	 * set of alchemist discoveries selectable as vigilante talents.
	 */
	public void experimenter(String special, MainActivity main, int level, boolean direction){
		// Both arrays are built before the branch so the revert iterates the very same seven
		// skills and eleven talent names the apply used.
		String[] skills = {Skills.KNOWLEDGE_ARCANA,Skills.KNOWLEDGE_GEOGRAPHY,Skills.KNOWLEDGE_HISTORY
				,Skills.KNOWLEDGE_NATURE,Skills.KNOWLEDGE_NOBILITY,Skills.KNOWLEDGE_PLANES,Skills.KNOWLEDGE_RELIGION};
		String[] specialTalentList = {"Cognatogen","Feral Mutagen","Grand Cognatogen","Grand Inspiring Cognatogen",
				"Grand Mutagen","Greater Cognatogen","Greater Inspiring Cognatogen","Greater Mutagen","Infuse Mutagen",
				"Inspiring Cognatogen","Rag Doll Mutagen"};
		if (direction){
			// Three base proficiencies are removed and the revert re-adds all three, assuming
			// proficiencies had granted them.
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
			// Crafting feats go to later level indices, 2 and 10, not to the first level.
			classFreeFeats[2].add("Brew Potion");
			classFreeFeats[10].add("Craft Construct");
			
			for (int i = 0; i < skills.length; i++){
				String temp = skills[i];
				classSkills.add(temp);
			}
			// The skill bonus is registered under the label "Experimenter Vigilante", and
			// removeSkillIncreaseItem finds it by that same label on revert.
			main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_ENGINEERING, new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1),"Experimenter Vigilante");
			// alchemist discoveries become selectable as vigilante talents
			for (int i = 0; i < specialTalentList.length; i++){
				String temp = specialTalentList[i];
				main.getSpecialManager().getClassSpecials("Vigilante Talents").put(temp, main.getSpecialManager().getClassSpecials("Alchemist Discoveries").get(temp));
			}
		}
		else{
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
			classFreeFeats[2].remove("Brew Potion");
			classFreeFeats[10].remove("Craft Construct");
			
			for (int i = 0; i < skills.length; i++){
				String temp = skills[i];
				classSkills.remove(temp);
			}
			main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_ENGINEERING,"Experimenter Vigilante");
			// Revert removes each listed name from the "Vigilante Talents" group by key, which
			// also removes any entry with the same name the group held before this apply.
			for (int i = 0; i < specialTalentList.length; i++){
				String temp = specialTalentList[i];
				main.getSpecialManager().getClassSpecials("Vigilante Talents").remove(temp);
			}
		}
		// Unlike classSkills, this does not rebuild the list; it re-registers the list edited
		// above and recomputes.
		main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		main.getSkillsManager().updateClassSkills();
	}
	
	/**
	 * Swaps shield proficiency for heavy armor; the two edits are exact mirrors of each other.
	 */
	public void facelessEnforcer(String special, MainActivity main, int level, boolean direction){
		if (direction){
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[0].remove("Shield Proficiency");
		}
		else{
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[0].add("Shield Proficiency");
		}
	}
	
    /**
     * Replaces medium armor and martial weapons with an exotic firearms proficiency and
     * Gunsmithing, and adds a Nimble dodge entry at three level indices.
     */
    public void gunmaster(String special, MainActivity main, int level, boolean direction){
    	if (direction){
    		classFreeFeats[0].remove("Armor Proficiency, Medium");
    		classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
    		classFreeFeats[0].add("Weapon Proficiency, Exotic");
	    	// The extra detail for the exotic feat is stored per class under the feat name;
	    	// dragonscaleLoyalist uses the same key, so the later put wins and either revert
	    	// removes the detail.
	    	main.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic", "Firearms");
			classFreeFeats[0].add("Gunsmithing");
    	}
    	else{
    		classFreeFeats[0].add("Armor Proficiency, Medium");
    		classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
    		classFreeFeats[0].remove("Weapon Proficiency, Exotic");
	    	main.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");
			classFreeFeats[0].remove("Gunsmithing");
    	}
    	// The step of 6 from 3 visits indices 3, 9 and 15 only, adding 1 to Nimble at each; the
    	// revert removes at the same three indices.
    	for (int i = 3; i < 20; i = i + 6){
    		if (direction){
    			new ActionCommonValue(main).addCommonValue(className, i, "Nimble", " +", " Dodge AC", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/swashbuckler.html", 1);
    		}
    		else{
    			new ActionCommonValue(main).removeCommonValue(className, i, "Nimble", -1);
    		}
    	}
	}
	
	/**
	 * Gives stalker status, trades shields for whip and net weapons and a Chokehold feat, and adds
	 * hidden strike dice across the levels.
	 */
	public void hangman(String special, MainActivity main, int level, boolean direction){
		if (direction){
			// Adding "Stalker" to the first-level specials and removing it on revert is shared
			// with serialKiller and teisatsu, which add and remove the same name.
			listClassSpecials[0].add("Stalker");
			classFreeFeats[0].remove("Shield Proficiency");
			// Every loaded weapon whose name contains "whip" or the word "net" in any case is awarded. The
			// revert repeats the same scan, so it removes the same names only while the weapon
			// list is unchanged.
			for (String s : main.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()){
				if (s.toLowerCase().contains("whip") || s.toLowerCase().matches(".*\\bnet\\b.*")){
					listClassAwardedWeaponProficiencies[0].add(s);
				}
			}
			// Chokehold is placed at level index 4, not at the first level.
			classFreeFeats[4].add("Chokehold");
		}
		else{
			listClassSpecials[0].remove("Stalker");
			classFreeFeats[0].add("Shield Proficiency");
			for (String s : main.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()){
				if (s.toLowerCase().contains("whip") || s.toLowerCase().matches(".*\\bnet\\b.*")){
					listClassAwardedWeaponProficiencies[0].remove(s);
				}
			}
			classFreeFeats[4].remove("Chokehold");
		}
		// Indices 0, 2, ..., 18 give ten calls, each adding 1 to "Hidden Strike" with the "d8"
		// suffix; the revert removes at the same ten indices.
		for (int i = 0; i < 20; i = i + 2){
    		if (direction){
    			new ActionCommonValue(main).addCommonValue(className, i, "Hidden Strike", " +", "d8", "http://www.d20pfsrd.com/classes/base-classes/vigilante", 1);
    		}
    		else{
    			new ActionCommonValue(main).removeCommonValue(className, i, "Hidden Strike", -1);
    		}
		}
	}
	
	/**
	 * The only change is a free feat at level index 1, so the revert is the one matching remove.
	 */
	public void harvester(String special, MainActivity main, int level, boolean direction){
		if (direction){
			classFreeFeats[1].add("Stealth Synergy");
		}
		else{
			classFreeFeats[1].remove("Stealth Synergy");
		}
	}
	
	/**
	 * Turns the class into a spontaneous arcane caster with a familiar-style award, a shifted
	 * skill list and four skill points per level.
	 */
	public void magicalChild(String special, MainActivity main, int level, boolean direction){
		// The award runs first with the same direction flag on both paths, so granting and
		// reverting follow the toggle without a separate branch.
		ActionFamiliar.award("magicalChild", direction, main, className, 0, true, null);
		if (direction){
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			classSkills.add(Skills.KNOWLEDGE_PLANES);
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.remove(Skills.DISABLE_DEVICE);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.remove(Skills.PERCEPTION);
			classSkills.remove(Skills.SURVIVAL);
			
			skillPointsPerLevel = 4;
			spellCastingStatRef = 5; 
			arcaneCaster = true;
			baseCaster = true;
			hasCantrips = true;
			spontaneousCaster = true;
			spellList = 21;

			// Rows are class-level indices and columns spell levels, as in cabalist; no
			// cantripsPerDay table is set on this path.
			spellsPerDay = new int[20][6];
			spellsPerDay[0] = new int[] {1,-1,-1,-1,-1,-1};
			spellsPerDay[1] = new int[] {2,-1,-1,-1,-1,-1};
			spellsPerDay[2] = new int[] {3,-1,-1,-1,-1,-1};
			spellsPerDay[3] = new int[] {3,1,-1,-1,-1,-1};
			spellsPerDay[4] = new int[] {4,2,-1,-1,-1,-1};
			spellsPerDay[5] = new int[] {4,3,-1,-1,-1,-1};
			spellsPerDay[6] = new int[] {4,3,1,-1,-1,-1};
			spellsPerDay[7] = new int[] {4,4,2,-1,-1,-1};
			spellsPerDay[8] = new int[] {5,4,3,-1,-1,-1};
			spellsPerDay[9] = new int[] {5,4,3,1,-1,-1};
			spellsPerDay[10] = new int[] {5,4,4,2,-1,-1};
			spellsPerDay[11] = new int[] {5,5,4,3,-1,-1};
			spellsPerDay[12] = new int[] {5,5,4,3,1,-1};
			spellsPerDay[13] = new int[] {5,5,4,4,2,-1};
			spellsPerDay[14] = new int[] {5,5,5,4,3,-1};
			spellsPerDay[15] = new int[] {5,5,5,4,3,1};
			spellsPerDay[16] = new int[] {5,5,5,4,4,2};
			spellsPerDay[17] = new int[] {5,5,5,5,4,3};
			spellsPerDay[18] = new int[] {5,5,5,5,5,4};
			spellsPerDay[19] = new int[] {5,5,5,5,5,5};
			
			// spellsKnown has one more column than spellsPerDay and is offset by one: row 3 first
			// shows a value in column 2 here and in column 1 of spellsPerDay.
			spellsKnown = new int[20][7];
			spellsKnown[0] = new int[] {4,2,-1,-1,-1,-1,-1};
			spellsKnown[1] = new int[] {5,3,-1,-1,-1,-1,-1};
			spellsKnown[2] = new int[] {6,4,-1,-1,-1,-1,-1};
			spellsKnown[3] = new int[] {6,4,2,-1,-1,-1,-1};
			spellsKnown[4] = new int[] {6,4,3,-1,-1,-1,-1};
			spellsKnown[5] = new int[] {6,4,4,-1,-1,-1,-1};
			spellsKnown[6] = new int[] {6,5,4,2,-1,-1,-1};
			spellsKnown[7] = new int[] {6,5,4,3,-1,-1,-1};
			spellsKnown[8] = new int[] {6,5,4,4,-1,-1,-1};
			spellsKnown[9] = new int[] {6,5,5,4,2,-1,-1};
			spellsKnown[10] = new int[] {6,6,5,4,3,-1,-1};
			spellsKnown[11] = new int[] {6,6,5,4,4,-1,-1};
			spellsKnown[12] = new int[] {6,6,5,5,4,2,-1};
			spellsKnown[13] = new int[] {6,6,6,5,4,3,-1};
			spellsKnown[14] = new int[] {6,6,6,5,4,4,-1};
			spellsKnown[15] = new int[] {6,6,6,5,5,4,2};
			spellsKnown[16] = new int[] {6,6,6,6,5,4,3};
			spellsKnown[17] = new int[] {6,6,6,6,5,4,4};
			spellsKnown[18] = new int[] {6,6,6,6,5,5,4};
			spellsKnown[19] = new int[] {6,6,6,6,6,5,5};
			
			// Same backfill as cabalist: register once, then add one caster level for every class
			// level already taken.
			main.getClassManager().addCasterClassToCasterHashMap(className);
			for (int i = 0; i < totalClassLevels; i++){
				int returnV = main.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
				main.getClassManager().adjustCasterLevel(className, returnV, 1);
			}
		}
		else{
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classSkills.remove(Skills.KNOWLEDGE_ARCANA);
			classSkills.remove(Skills.KNOWLEDGE_PLANES);
			classSkills.remove(Skills.SPELLCRAFT);
			classSkills.add(Skills.DISABLE_DEVICE);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.add(Skills.PERCEPTION);
			classSkills.add(Skills.SURVIVAL);
			
			skillPointsPerLevel = 6;
			spellCastingStatRef = -1; //mark as a nonCaster class
			arcaneCaster = false;
			baseCaster = false;
			hasCantrips = false;
			spontaneousCaster = false;
			spellList = -1;

			// Both tables are nulled and the class leaves the caster map, so nothing from this
			// archetype's spellcasting survives the revert.
			spellsPerDay = null; 
			spellsKnown = null;
			main.getClassManager().getHashMapCasterClasses().remove(className);
		}
		// Skill refresh and spell buttons run after the map update so the display uses the
		// recomputed class skills.
		main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		main.getSkillsManager().updateClassSkills();
		main.getSkillsManager().refreshSkills();
		main.guiUpdater.setSpellButtons(0);
	}
	
	/**
	 * Swaps two skills for Handle Animal, adds an "Animal Companion" trigger at the first level
	 * and registers a mount progression with the class special manager.
	 */
	public void mountedFury(String special, MainActivity main, int level, boolean direction){
		if (direction){
			classSkills.add(Skills.HANDLE_ANIMAL);
			classSkills.remove(Skills.SWIM);
			classSkills.remove(Skills.USE_MAGIC_DEVICE);
			
			// The trigger list at index 0 only gets the name; whatever reads it decides what the
			// companion gets.
			listClassSpecialTriggers[0].add("Animal Companion");
    	}
    	else{
    		classSkills.remove(Skills.HANDLE_ANIMAL);
    		classSkills.add(Skills.SWIM);
			classSkills.add(Skills.USE_MAGIC_DEVICE);
			listClassSpecialTriggers[0].remove("Animal Companion");
    	}
		main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		main.getSkillsManager().updateClassSkills();
		// Called outside the branch with the direction flag, so the same line adds the "Mounted
		// Fury Mount" item on apply and removes it on revert.
		main.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, direction, "Mounted Fury Mount", 0);
	}
	
	/**
	 * Exchanges two knowledge skills for two others and adds one free feat; the revert is the
	 * exact mirror.
	 */
	public void psychometrist(String special, MainActivity main, int level, boolean direction){
		if (direction){
			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			classSkills.add(Skills.KNOWLEDGE_HISTORY);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
			classFreeFeats[0].add("Psychic Sensitivity");
		}
		else{
			classSkills.remove(Skills.KNOWLEDGE_ARCANA);
			classSkills.remove(Skills.KNOWLEDGE_HISTORY);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
			classFreeFeats[0].remove("Psychic Sensitivity");
		}
		main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		main.getSkillsManager().updateClassSkills();
	}	
	
	/**
	 * Adds a patron choice and turns the class into a spontaneous divine caster with four skill
	 * points per level; the revert removes the choice and restores the non-caster defaults.
	 */
	public void avengingBeast(String special, MainActivity main, int level, boolean direction){
		HashMap<String,ClassSpecialChoiceInformation> patronsList = new HashMap<String,ClassSpecialChoiceInformation>();
		// putAll copies the mappings into a new HashMap, so adding or removing options in this
		// choice never changes the manager's "Witch Patrons" group; the copy is built on both
		// paths but only the apply stores it.
		patronsList.putAll(main.getSpecialManager().getClassSpecials("Witch Patrons"));
		if (direction){
			// The patron choice uses the passed level index, whereas zealot registers its choices
			// at index 0 regardless of level.
			hashMapClassSpecialChoices[level].put("Avenging Beast Patron",null);
			hashMapHashMapSpecialChoiceItems.put("Avenging Beast Patron", patronsList);
		}
		else{
			hashMapClassSpecialChoices[level].remove("Avenging Beast Patron");
			hashMapHashMapSpecialChoiceItems.remove("Avenging Beast Patron");
		}
		if (direction){
			skillPointsPerLevel = 4;
			classSkills.add(Skills.KNOWLEDGE_NATURE);
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.remove(Skills.DISABLE_DEVICE);
			classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
			classSkills.remove(Skills.PERFORM_A);
			classSkills.remove(Skills.PERFORM_B);
			classSkills.remove(Skills.SLEIGHT_OF_HAND);
			
			spellCastingStatRef = 4; 
			divineCaster = true;
			spontaneousCaster = true;
			baseCaster = true;
			hasCantrips = true;
			spellList = 20;
			
			spellsPerDay = new int[20][6];
			spellsPerDay[0] = new int[] {1,-1,-1,-1,-1,-1};
			spellsPerDay[1] = new int[] {2,-1,-1,-1,-1,-1};
			spellsPerDay[2] = new int[] {3,-1,-1,-1,-1,-1};
			spellsPerDay[3] = new int[] {3,1,-1,-1,-1,-1};
			spellsPerDay[4] = new int[] {4,2,-1,-1,-1,-1};
			spellsPerDay[5] = new int[] {4,3,-1,-1,-1,-1};
			spellsPerDay[6] = new int[] {4,3,1,-1,-1,-1};
			spellsPerDay[7] = new int[] {4,4,2,-1,-1,-1};
			spellsPerDay[8] = new int[] {5,4,3,-1,-1,-1};
			spellsPerDay[9] = new int[] {5,4,3,1,-1,-1};
			spellsPerDay[10] = new int[] {5,4,4,2,-1,-1};
			spellsPerDay[11] = new int[] {5,5,4,3,-1,-1};
			spellsPerDay[12] = new int[] {5,5,4,3,1,-1};
			spellsPerDay[13] = new int[] {5,5,4,4,2,-1};
			spellsPerDay[14] = new int[] {5,5,5,4,3,-1};
			spellsPerDay[15] = new int[] {5,5,5,4,3,1};
			spellsPerDay[16] = new int[] {5,5,5,4,4,2};
			spellsPerDay[17] = new int[] {5,5,5,5,4,3};
			spellsPerDay[18] = new int[] {5,5,5,5,5,4};
			spellsPerDay[19] = new int[] {5,5,5,5,5,5};
			
			// Same known-spells layout as magicalChild: one extra leading column compared with
			// spellsPerDay.
			spellsKnown = new int[20][7];
			spellsKnown[0] = new int[] {4,2,-1,-1,-1,-1,-1};
			spellsKnown[1] = new int[] {5,3,-1,-1,-1,-1,-1};
			spellsKnown[2] = new int[] {6,4,-1,-1,-1,-1,-1};
			spellsKnown[3] = new int[] {6,4,2,-1,-1,-1,-1};
			spellsKnown[4] = new int[] {6,4,3,-1,-1,-1,-1};
			spellsKnown[5] = new int[] {6,4,4,-1,-1,-1,-1};
			spellsKnown[6] = new int[] {6,5,4,2,-1,-1,-1};
			spellsKnown[7] = new int[] {6,5,4,3,-1,-1,-1};
			spellsKnown[8] = new int[] {6,5,4,4,-1,-1,-1};
			spellsKnown[9] = new int[] {6,5,5,4,2,-1,-1};
			spellsKnown[10] = new int[] {6,6,5,4,3,-1,-1};
			spellsKnown[11] = new int[] {6,6,5,4,4,-1,-1};
			spellsKnown[12] = new int[] {6,6,5,5,4,2,-1};
			spellsKnown[13] = new int[] {6,6,6,5,4,3,-1};
			spellsKnown[14] = new int[] {6,6,6,5,4,4,-1};
			spellsKnown[15] = new int[] {6,6,6,5,5,4,2};
			spellsKnown[16] = new int[] {6,6,6,6,5,4,3};
			spellsKnown[17] = new int[] {6,6,6,6,5,4,4};
			spellsKnown[18] = new int[] {6,6,6,6,5,5,4};
			spellsKnown[19] = new int[] {6,6,6,6,6,5,5};
			
			// Registers the class as a caster and counts every already-taken level, as in the
			// other casting archetypes.
			main.getClassManager().addCasterClassToCasterHashMap(className);
			for (int i = 0; i < totalClassLevels; i++){
				int returnV = main.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
				main.getClassManager().adjustCasterLevel(className, returnV, 1);
			}
		}
		else{
			// Skill points return to the class default of six, matching setClassFeatures.
			skillPointsPerLevel = 6;
			classSkills.remove(Skills.KNOWLEDGE_NATURE);
			classSkills.remove(Skills.SPELLCRAFT);
			classSkills.add(Skills.DISABLE_DEVICE);
			classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
			classSkills.add(Skills.PERFORM_A);
			classSkills.add(Skills.PERFORM_B);
			classSkills.add(Skills.SLEIGHT_OF_HAND);
			
			spellCastingStatRef = -1; //mark as a nonCaster class
			divineCaster = false;
			spontaneousCaster = false;
			baseCaster = false;
			hasCantrips = false;
			spellList = -1;
			preparesSpells = false;
			
			cantripsPerDay = null;
			spellsPerDay = null; 
			spellsKnown = null;
			main.getClassManager().getHashMapCasterClasses().remove(className);
		}
		main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		main.getSkillsManager().updateClassSkills();
		main.getSkillsManager().refreshSkills();
		main.guiUpdater.setSpellButtons(0);
	}
	
	/**
	 * Adds stalker status, a Dreadful Carnage feat at level index 10, and both hidden strike and
	 * sneak attack dice at every even level index.
	 */
	public void serialKiller(String special, MainActivity main, int level, boolean direction){
		if (direction){
			listClassSpecials[0].add("Stalker");
			classFreeFeats[10].add("Dreadful Carnage");
		}
		else{
			listClassSpecials[0].remove("Stalker");
			classFreeFeats[10].remove("Dreadful Carnage");
		}
		// Ten indices, 0 to 18, each getting one d8 hidden strike and one d6 sneak attack step;
		// the revert removes both at each index.
		for (int i = 0; i < 20; i = i + 2){
    		if (direction){
    			new ActionCommonValue(main).addCommonValue(className, i, "Hidden Strike", " +", "d8", "http://www.d20pfsrd.com/classes/base-classes/vigilante", 1);
    			new ActionCommonValue(main).addCommonValue(className, i, "Sneak Attack", " +", "d6", "http://www.d20pfsrd.com/classes/base-classes/vigilante", 1);
    		}
    		else{
    			new ActionCommonValue(main).removeCommonValue(className, i, "Hidden Strike", -1);
    			new ActionCommonValue(main).removeCommonValue(className, i, "Sneak Attack", -1);
    		}
		}
	}
	
	/**
	 * Applying gives the full per-level base attack rate and reverting restores 0.75, with a
	 * recalculation either way.
	 */
	public void mutatedDefender(String special, MainActivity main, int level, boolean direction){
		setAvengerBAB(main,direction);
	}
	
	/**
	 * Gives stalker status, a fixed weapon set in place of shields and martial weapons, a large
	 * rogue talent selection allowance, two extra talent options in every vigilante talent choice
	 * and hidden strike dice.
	 */
	public void teisatsu(String special, MainActivity main, int level, boolean direction){
		// Eleven weapon names; apply and revert loop over this same array so they add and remove
		// the same entries.
		String[] teisatuAWP = {"Kama","Katana","Kusarigama","Nunchaku","Sai","Shortsword","Composite shortbow","Shortbow","Shuriken","Siangham","Wakizashi"};
		if (direction){
			listClassSpecials[0].add("Stalker");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
			for (int i = 0; i < teisatuAWP.length; i++){
				listClassAwardedWeaponProficiencies[0].add(teisatuAWP[i]);
			}
			// The allowance of 999 is applied and later taken back with -999, so the counter
			// returns to where it was only if nothing else changed it in between.
			main.getSpecialManager().adjustTimesSpecialSelected("Vigilante Talents","Rogue Talent",999);
		}
		else{
			listClassSpecials[0].remove("Stalker");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
			for (int i = 0; i < teisatuAWP.length; i++){
				listClassAwardedWeaponProficiencies[0].remove(teisatuAWP[i]);
			}
			main.getSpecialManager().adjustTimesSpecialSelected("Vigilante Talents","Rogue Talent",-999);
		}
		// Both option objects are built on every call but used only on apply; the revert removes
		// by key and ignores them.
		ClassSpecialChoiceInformation kiPower = new ClassSpecialChoiceInformation();
		kiPower.setDescription("The teisatsu gains a single ki power of his choice from the list available to the unchained monk class.");
		kiPower.setRef("http://www.d20pfsrd.com/classes/base-classes/vigilante/archetypes/vigilante-archetypes---paizo-inc/teisatsu-vigilante-archetype");
		kiPower.setSource("Spymaster's Handbook");
		kiPower.setEffectMethod("teisatsuKiPower");
		kiPower.setItemGroup("Vigilante Talents");
		ClassSpecialChoiceInformation ninjaTrick = new ClassSpecialChoiceInformation();
		ninjaTrick.setDescription("The teisatsu gains a single ninja trick (but not a master trick) of his choice. "
				+ "He cannot select a rogue talent in place of a ninja trick in this manner. If he selects a "
				+ "ninja trick marked with an asterisk (*), that talent applies to his hidden strikes instead of to sneak"
				+ " attacks, and the talent counts as a stalker vigilante talent with an asterisk (*) for the "
				+ "limitation of applying only one effect to a single hidden strike.");
		ninjaTrick.setRef("http://www.d20pfsrd.com/classes/base-classes/vigilante/archetypes/vigilante-archetypes---paizo-inc/teisatsu-vigilante-archetype");
		ninjaTrick.setSource("Spymaster's Handbook");
		ninjaTrick.setEffectMethod("teisatsuShadowTricks");
		ninjaTrick.setItemGroup("Vigilante Talents");
		// i runs 1 to 10 to match the ten "Vigilante Talent N" keys; each get must find a choice
		// map, so all ten talent choices have to be registered by vigilanteTalent before this
		// runs, or get returns null.
		for (int i = 1; i < 11; i++){
			String specialGroup = "Vigilante Talent "+Integer.toString(i);
			if (direction){
				hashMapHashMapSpecialChoiceItems.get(specialGroup).put("Ki Power",kiPower);
				hashMapHashMapSpecialChoiceItems.get(specialGroup).put("Shadow Tricks",ninjaTrick);
			}
			else{
				hashMapHashMapSpecialChoiceItems.get(specialGroup).remove("Ki Power");
				hashMapHashMapSpecialChoiceItems.get(specialGroup).remove("Shadow Tricks");
			}
		}
		// Ten hidden strike steps at indices 0 to 18, reverted at the same indices.
		for (int i = 0; i < 20; i = i + 2){
    		if (direction){
    			new ActionCommonValue(main).addCommonValue(className, i, "Hidden Strike", " +", "d8", "http://www.d20pfsrd.com/classes/base-classes/vigilante", 1);
    		}
    		else{
    			new ActionCommonValue(main).removeCommonValue(className, i, "Hidden Strike", -1);
    		}
		}
	}
	
	/**
	 * Same changes as cabalist except for the spell list number; the skill and caster fields,
	 * tables and backfill match line for line.
	 */
	public void warlock(String special, MainActivity main, int level, boolean direction){
		if (direction){
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.remove(Skills.DISABLE_DEVICE);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.remove(Skills.PERCEPTION);
			classSkills.remove(Skills.SURVIVAL);
			
			spellCastingStatRef = 3; 
			arcaneCaster = true;
			baseCaster = true;
			hasCantrips = true;
			// A different spell list index from cabalist is the only value that separates the two
			// archetypes.
			spellList = 0;
			preparesSpells = true;

			cantripsPerDay = new int[] {3,4,4,4,4,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5};
			spellsPerDay = new int[20][6];
			spellsPerDay[0] = new int[] {1,-1,-1,-1,-1,-1};
			spellsPerDay[1] = new int[] {2,-1,-1,-1,-1,-1};
			spellsPerDay[2] = new int[] {3,-1,-1,-1,-1,-1};
			spellsPerDay[3] = new int[] {3,1,-1,-1,-1,-1};
			spellsPerDay[4] = new int[] {4,2,-1,-1,-1,-1};
			spellsPerDay[5] = new int[] {4,3,-1,-1,-1,-1};
			spellsPerDay[6] = new int[] {4,3,1,-1,-1,-1};
			spellsPerDay[7] = new int[] {4,4,2,-1,-1,-1};
			spellsPerDay[8] = new int[] {5,4,3,-1,-1,-1};
			spellsPerDay[9] = new int[] {5,4,3,1,-1,-1};
			spellsPerDay[10] = new int[] {5,4,4,2,-1,-1};
			spellsPerDay[11] = new int[] {5,5,4,3,-1,-1};
			spellsPerDay[12] = new int[] {5,5,4,3,1,-1};
			spellsPerDay[13] = new int[] {5,5,4,4,2,-1};
			spellsPerDay[14] = new int[] {5,5,5,4,3,-1};
			spellsPerDay[15] = new int[] {5,5,5,4,3,1};
			spellsPerDay[16] = new int[] {5,5,5,4,4,2};
			spellsPerDay[17] = new int[] {5,5,5,5,4,3};
			spellsPerDay[18] = new int[] {5,5,5,5,5,4};
			spellsPerDay[19] = new int[] {5,5,5,5,5,5};
			
			// Set before the backfill loop; the order does not matter since the loop only reads
			// totalClassLevels.
			skillPointsPerLevel = 4;
			main.getClassManager().addCasterClassToCasterHashMap(className);
			for (int i = 0; i < totalClassLevels; i++){
				int returnV = main.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
				main.getClassManager().adjustCasterLevel(className, returnV, 1);
			}
		}
		else{
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classSkills.remove(Skills.KNOWLEDGE_ARCANA);
			classSkills.remove(Skills.SPELLCRAFT);
			classSkills.add(Skills.DISABLE_DEVICE);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.add(Skills.PERCEPTION);
			classSkills.add(Skills.SURVIVAL);
			
			spellCastingStatRef = -1; //mark as a nonCaster class
			arcaneCaster = false;
			baseCaster = false;
			hasCantrips = false;
			spellList = -1;
			preparesSpells = false;
			
			cantripsPerDay = null;
			spellsPerDay = null;
			skillPointsPerLevel = 6;
			
			main.getClassManager().getHashMapCasterClasses().remove(className);
		}
		// Re-registers the edited list and refreshes skills and spell buttons on both paths, as
		// the other casting archetypes do.
		main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		main.getSkillsManager().updateClassSkills();
		main.guiUpdater.setSpellButtons(0);
		main.getSkillsManager().refreshSkills();
	}
	
	/**
	 * Raises the selection count of "Stalker Sense" within "Vigilante Talents" by one; the revert
	 * lowers it by one.
	 */
	public void wildsoulArachnid(String special, MainActivity main, int level, boolean direction){
		if (direction){
			main.getSpecialManager().adjustTimesSpecialSelected("Vigilante Talents","Stalker Sense",1);
		}
		else{
			main.getSpecialManager().adjustTimesSpecialSelected("Vigilante Talents","Stalker Sense",-1);
		}
	}
	
	/**
	 * Same pattern for "Perfect Fall": one step up on apply, one step down on revert.
	 */
	public void wildsoulFalconine(String special, MainActivity main, int level, boolean direction){
		if (direction){
			main.getSpecialManager().adjustTimesSpecialSelected("Vigilante Talents","Perfect Fall",1);
		}
		else{
			main.getSpecialManager().adjustTimesSpecialSelected("Vigilante Talents","Perfect Fall",-1);
		}
	}
	
	/**
	 * Adds two first-level choices (an inquisition from the cleric domains and a favored weapon)
	 * and makes the class a spontaneous divine caster with a shifted skill list.
	 */
	public void zealot(String special, MainActivity main, int level, boolean direction){
		if (direction){
			// The inquisition options come straight from the "Cleric Domains" group.
			hashMapClassSpecialChoices[0].put("Zealot Inquisition",null);
			hashMapHashMapSpecialChoiceItems.put("Zealot Inquisition",main.getSpecialManager().getClassSpecials("Cleric Domains"));
			
			ClassSpecialChoiceInformation favoredWeapon = new ClassSpecialChoiceInformation();
			favoredWeapon.setDescription("Deities and their favored weapons are not included in the Open Game License.  Choose a favored weapon according to your alignment and deity from printed source material and select it here");
			favoredWeapon.setSource("APG");
			favoredWeapon.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/cleric.html#cleric");
			favoredWeapon.setItemGroup("Cleric Domains");
			favoredWeapon.setEffectMethod("favoredWeapon");
			// 999 allowed selections lets the favored weapon entry be picked repeatedly.
			favoredWeapon.adjustTimesSelectable(999);
			HashMap<String,ClassSpecialChoiceInformation> weaponList = new HashMap<String,ClassSpecialChoiceInformation>();
			weaponList.put("Cleric Favored Weapon",favoredWeapon);
			// Registers a direct method under the special name so the favored weapon choice runs
			// "favoredWeapon" with the "Cleric Domains" group; the revert removes it by the same
			// key.
			main.getSpecialManager().getHashMapDirectSpecialMethods().put("Zealot Favored Weapon", new DirectMethodHolder("favoredWeapon", "Cleric Domains"));
			hashMapClassSpecialChoices[0].put("Zealot Favored Weapon",null);
			hashMapHashMapSpecialChoiceItems.put("Zealot Favored Weapon",weaponList);
			// Same skill swap as avengingBeast except Knowledge Religion replaces Knowledge
			// Nature.
			classSkills.add(Skills.KNOWLEDGE_RELIGION);
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.remove(Skills.DISABLE_DEVICE);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.remove(Skills.PERFORM_A);
			classSkills.remove(Skills.PERFORM_B);
			classSkills.remove(Skills.SLEIGHT_OF_HAND);
			spellCastingStatRef = 4; 
			spellList = 9;
			divineCaster = true;
			spontaneousCaster = true;
			baseCaster = true;
			hasCantrips = true;
			spellsPerDay = new int[20][6];
			spellsPerDay[0] = new int[] {1,-1,-1,-1,-1,-1};
			spellsPerDay[1] = new int[] {2,-1,-1,-1,-1,-1};
			spellsPerDay[2] = new int[] {3,-1,-1,-1,-1,-1};
			spellsPerDay[3] = new int[] {3,1,-1,-1,-1,-1};
			spellsPerDay[4] = new int[] {4,2,-1,-1,-1,-1};
			spellsPerDay[5] = new int[] {4,3,-1,-1,-1,-1};
			spellsPerDay[6] = new int[] {4,3,1,-1,-1,-1};
			spellsPerDay[7] = new int[] {4,4,2,-1,-1,-1};
			spellsPerDay[8] = new int[] {5,4,3,-1,-1,-1};
			spellsPerDay[9] = new int[] {5,4,3,1,-1,-1};
			spellsPerDay[10] = new int[] {5,4,4,2,-1,-1};
			spellsPerDay[11] = new int[] {5,5,4,3,-1,-1};
			spellsPerDay[12] = new int[] {5,5,4,3,1,-1};
			spellsPerDay[13] = new int[] {5,5,4,4,2,-1};
			spellsPerDay[14] = new int[] {5,5,5,4,3,-1};
			spellsPerDay[15] = new int[] {5,5,5,4,3,1};
			spellsPerDay[16] = new int[] {5,5,5,4,4,2};
			spellsPerDay[17] = new int[] {5,5,5,5,4,3};
			spellsPerDay[18] = new int[] {5,5,5,5,5,4};
			spellsPerDay[19] = new int[] {5,5,5,5,5,5};
			
			spellsKnown = new int[20][7];
			spellsKnown[0] = new int[] {4,2,-1,-1,-1,-1,-1};
			spellsKnown[1] = new int[] {5,3,-1,-1,-1,-1,-1};
			spellsKnown[2] = new int[] {6,4,-1,-1,-1,-1,-1};
			spellsKnown[3] = new int[] {6,4,2,-1,-1,-1,-1};
			spellsKnown[4] = new int[] {6,4,3,-1,-1,-1,-1};
			spellsKnown[5] = new int[] {6,4,4,-1,-1,-1,-1};
			spellsKnown[6] = new int[] {6,5,4,2,-1,-1,-1};
			spellsKnown[7] = new int[] {6,5,4,3,-1,-1,-1};
			spellsKnown[8] = new int[] {6,5,4,4,-1,-1,-1};
			spellsKnown[9] = new int[] {6,5,5,4,2,-1,-1};
			spellsKnown[10] = new int[] {6,6,5,4,3,-1,-1};
			spellsKnown[11] = new int[] {6,6,5,4,4,-1,-1};
			spellsKnown[12] = new int[] {6,6,5,5,4,2,-1};
			spellsKnown[13] = new int[] {6,6,6,5,4,3,-1};
			spellsKnown[14] = new int[] {6,6,6,5,4,4,-1};
			spellsKnown[15] = new int[] {6,6,6,5,5,4,2};
			spellsKnown[16] = new int[] {6,6,6,6,5,4,3};
			spellsKnown[17] = new int[] {6,6,6,6,5,4,4};
			spellsKnown[18] = new int[] {6,6,6,6,5,5,4};
			spellsKnown[19] = new int[] {6,6,6,6,6,5,5};
			
			skillPointsPerLevel = 4;
			main.getClassManager().addCasterClassToCasterHashMap(className);
			for (int i = 0; i < totalClassLevels; i++){
				int returnV = main.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
				main.getClassManager().adjustCasterLevel(className, returnV, 1);
			}
		}
		else{
			// Every key the apply added is removed by name, including the direct method entry held
			// by the special manager.
			hashMapClassSpecialChoices[0].remove("Zealot Inquisition");
			hashMapHashMapSpecialChoiceItems.remove("Zealot Inquisition");
			main.getSpecialManager().getHashMapDirectSpecialMethods().remove("Zealot Favored Weapon");
			hashMapClassSpecialChoices[0].remove("Zealot Favored Weapon");
			hashMapHashMapSpecialChoiceItems.remove("Zealot Favored Weapon");
			
			classSkills.remove(Skills.KNOWLEDGE_RELIGION);
			classSkills.remove(Skills.SPELLCRAFT);
			classSkills.add(Skills.DISABLE_DEVICE);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.add(Skills.PERFORM_A);
			classSkills.add(Skills.PERFORM_B);
			classSkills.add(Skills.SLEIGHT_OF_HAND);
			
			spellCastingStatRef = -1; //mark as a nonCaster class
			spellList = -1;
			divineCaster = false;
			spontaneousCaster = false;
			baseCaster = false;
			hasCantrips = false;
			
			spellsPerDay = null;
			spellsKnown = null;
			
			skillPointsPerLevel = 6;
			main.getClassManager().getHashMapCasterClasses().remove(className);
		}
		main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		main.getSkillsManager().updateClassSkills();
		main.guiUpdater.setSpellButtons(0);
		main.getSkillsManager().refreshSkills();
	}
	
	/**
	 * Adds an exotic dueling sword proficiency with its detail and a house choice at level index
	 * 4.
	 */
	public void dragonscaleLoyalist(String special, MainActivity main, int level, boolean direction){
		if (direction){
			classFreeFeats[0].add("Weapon Proficiency, Exotic");
			// Shares the "Weapon Proficiency, Exotic" key with gunmaster in the same per-class
			// detail map.
			main.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic", "Dueling sword");
			
			// The house options come from the "Dragonscale Loyalist Houses" group, and the choice
			// opens at level index 4, not at the passed level.
			hashMapClassSpecialChoices[4].put("Dragonscale Loyalist House",null);
			hashMapHashMapSpecialChoiceItems.put("Dragonscale Loyalist House",main.getSpecialManager().getClassSpecials("Dragonscale Loyalist Houses"));
		}
		else{
			classFreeFeats[0].remove("Weapon Proficiency, Exotic");
			main.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");
			
			hashMapClassSpecialChoices[4].remove("Dragonscale Loyalist House");
			hashMapHashMapSpecialChoiceItems.remove("Dragonscale Loyalist House");
		}
	}
	
	/**
	 * Adds armor training at four fixed level indices, 2, 6, 10 and 14, ignoring the passed level,
	 * plus heavy armor proficiency.
	 */
	public void maskedMaiden(String special, MainActivity main, int level, boolean direction){
		// armorTraining is called with the same direction, so the revert removes the entries at
		// the same four indices.
		armorTraining(special,main,2,direction);
		armorTraining(special,main,6,direction);
		armorTraining(special,main,10,direction);
		armorTraining(special,main,14,direction);
		if (direction){
			classFreeFeats[0].add("Armor Proficiency, Heavy");
		}
		else{
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
		}
	}
	
	/**
	 * Creates three bonus feat slots, each limited to one feat name: one at level index 0 and two
	 * at index 7.
	 */
	public void ferociousHunter(String special, MainActivity main, int level, boolean direction){
		if (direction){
			// Arrays.asList gives a fixed-size list, so these candidate lists cannot be added to
			// or removed from later.
			hashMapBonusFeats[0].put("Ferocious Hunter 1",Arrays.asList(new String[]{"Weapon Focus"}));
			hashMapBonusFeats[7].put("Ferocious Hunter 2",Arrays.asList(new String[]{"Weapon Specialization"}));
			hashMapBonusFeats[7].put("Ferocious Hunter 3",Arrays.asList(new String[]{"Improved Critical"}));
			// Only the two index-7 entries are listed here; the revert removes them by the same
			// special names.
			listNoReqBonusFeatsBySpecialName.add("Ferocious Hunter 2");
			listNoReqBonusFeatsBySpecialName.add("Ferocious Hunter 3");
		}
		else{
			hashMapBonusFeats[0].remove("Ferocious Hunter 1");
			hashMapBonusFeats[7].remove("Ferocious Hunter 2");
			hashMapBonusFeats[7].remove("Ferocious Hunter 3");
			listNoReqBonusFeatsBySpecialName.remove("Ferocious Hunter 2");
			listNoReqBonusFeatsBySpecialName.remove("Ferocious Hunter 3");
		}
	}
	
	/**
	 * One "Armor Training" entry of 1 is added at the given level index with an empty suffix; the
	 * revert removes it at the same index.
	 */
	public void armorTraining(String special, MainActivity main, int level, boolean direction){
		if (direction){
			new ActionCommonValue(main).addCommonValue(className, level, "Armor Training", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training",1);
		}
		else{
			new ActionCommonValue(main).removeCommonValue(className, level, "Armor Training", -1);
		}
	}
}
