package com.belsatro.pathbuilder.classes.base;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.ArchetypesLoader;

import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class Omdura extends ClassTemplate {


	public Omdura() {
		
		super();
		babProgression = 0.75 ;
		className = "Omdura";
		fortProgressionSpeed = SAVES_PROGRESSION_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_FAST;
		divineCaster = true;
		spontaneousCaster = true;
		baseCaster = true;
		hasCantrips = true;
		spellCastingStatRef = 5;
		spellList = 25;
		
		// The tables are built in the constructor so they exist before any level is added.
		// addRemoveSpellcasting also calls this method to rebuild them after nulling spellsPerDay.
		setSpellsPerDay();
		
	}

	@Override
	public void setMainActivity(MainActivity mainActivity) {
		
		this.mainActivity = mainActivity;
		
		// setArchetypes passes mainActivity to the loader, so it can only run after the field is
		// set here.
		setClassFeatures();
		setArchetypes();
		
	}
	
	@Override
	public void setArchetypes() {
		 
		ArchetypesLoader archetypesLoader = new ArchetypesLoader();
		classArchetypes = archetypesLoader.getArchetypes(mainActivity, className);
	}
	
	/**
	 * add a level of this class
	 * @param mainActivity
	 * @param characterLevelClassAddedAt when this level was added to overall character level
	 */
	@Override
	public void addLevel(MainActivity mainActivity, int characterLevelClassAddedAt) {
		
		// The index is a character level position and must lie within classLevelTaken.
		classLevelTaken[characterLevelClassAddedAt] = true;
		totalClassLevels +=1;
			
		// Only the first class level registers the class as a caster. Every level, including the
		// first, adds one caster level at its character level position.
		if(totalClassLevels == 1) {
			mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
		}
			
		mainActivity.getClassManager().adjustCasterLevel(className, characterLevelClassAddedAt, 1);
		
	}
	
	/**
	 * remove a level of this class
	 * @param mainActivity
	 * @param charLevelTaken character level position (arraylist) in which this class level was taken
	 */
	@Override
	public void removeLevel(MainActivity mainActivity, int charLevelTaken) {
		
		classLevelTaken[charLevelTaken] = false;
		totalClassLevels -=1;
			
		// This subtracts the caster level at the same position addLevel used for it.
		mainActivity.getClassManager().adjustCasterLevel(className, charLevelTaken, -1);
		
	}
	
	/**
	 * generate all the class features
	 */
	public void setClassFeatures() {
		
		skillPointsPerLevel = 4;	
	
		defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
	
		// The third argument names a method of this class (classSkills, proficiencies,
		// favoredWeapon, divineTouch). Renaming one of those methods requires changing the string
		// here too.
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false,"classSkills", null));

		defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false,"proficiencies", null));
		
		// This key must match the direct special name used in favoredWeapon.
		defaultClassSpecialSet.put("Omdura Favored Weapon", new ClassSpecialInformation(0, false,"favoredWeapon", null));
		
		defaultClassSpecialSet.put("Aura", new ClassSpecialInformation(0, true, null, ""));
		
		defaultClassSpecialSet.put("Detect Alignment", new ClassSpecialInformation(0, true, null, ""));
		
		defaultClassSpecialSet.put("Invocation", new ClassSpecialInformation(0, true, null, ""));
		
		defaultClassSpecialSet.put("Divine Touch", new ClassSpecialInformation(1, false,"divineTouch", ""));
		
		defaultClassSpecialSet.put("Divine Infusion 1", new ClassSpecialInformation(2, false, null, ""));
		
		defaultClassSpecialSet.put("Divine Infusion 2", new ClassSpecialInformation(5, false, null, ""));
		
		defaultClassSpecialSet.put("Divine Infusion 3", new ClassSpecialInformation(8, false, null, ""));
		
		defaultClassSpecialSet.put("Divine Infusion 4", new ClassSpecialInformation(11, false, null, ""));
		
		defaultClassSpecialSet.put("Divine Infusion 5", new ClassSpecialInformation(14, false, null, ""));
		
		defaultClassSpecialSet.put("Divine Infusion 6", new ClassSpecialInformation(17, false, null, ""));
		
		defaultClassSpecialSet.put("Divine Might", new ClassSpecialInformation(3, true, null, ""));
		
		defaultClassSpecialSet.put("Divine Weapon", new ClassSpecialInformation(4, true, null, ""));
		
		// The key ends with a space, so any lookup must include that space to match.
		defaultClassSpecialSet.put("Commune ", new ClassSpecialInformation(6, true, null, ""));
		
		defaultClassSpecialSet.put("Improved Invocation", new ClassSpecialInformation(10, true, null, ""));
		
		defaultClassSpecialSet.put("Greater Divine Might", new ClassSpecialInformation(17, true, null, ""));
		
		defaultClassSpecialSet.put("Greater Invocation", new ClassSpecialInformation(19, true, null, ""));
		
	}

	//-----------------------------------------------------
	//special methods
	//----------------------------------------------------
	
	/**
	 * Level 1
	 * Set / Remove class skills
	 * @param specialName
	 * @param mainActivity
	 * @param characterLevel character level at which the special is being added
	 * @param add true to add false to remove
	 */
	public void classSkills(String specialName, MainActivity mainActivity, int characterLevel, boolean add) {
		
		if(add) {
			//skill list
			String[] skills = new String[] {
					Skills.APPRAISE,
					Skills.BLUFF,
					Skills.CRAFT_A,
					Skills.CRAFT_B,
					Skills.CRAFT_C,
					Skills.DIPLOMACY,
					Skills.HEAL,
					Skills.INTIMIDATE,
					Skills.KNOWLEDGE_ARCANA,
					Skills.KNOWLEDGE_NOBILITY,
					Skills.KNOWLEDGE_PLANES,
					Skills.KNOWLEDGE_RELIGION,
					Skills.LINGUISTICS,
					Skills.PERCEPTION,
					Skills.PROFESSION_A,
					Skills.PROFESSION_B,
					Skills.SENSE_MOTIVE,
					Skills.SPELLCRAFT};
			
			//create new class skill list
			classSkills = new ArrayList<>();
			
			//add the class skills
			Collections.addAll(classSkills, skills);
			
			//add them to the set
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
			
		}else {//remove them
			
			// On removal classSkills becomes an empty list rather than null.
			classSkills = new ArrayList<>();
			
			//remove them from the set
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			
		}
		
		//update the class skills in use
		mainActivity.getSkillsManager().updateClassSkills();
		
	}
	
	/**
	 * Level 1
	 * Proficiencies
	 * @param specialName
	 * @param mainActivity
	 * @param characterLevel character level at which the special is being added
	 * @param add true to add false to remove
	 */
	public void proficiencies(String specialName, MainActivity mainActivity, int characterLevel, boolean add) {
		
		if(add) {
			
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Armor Proficiency, Light");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].add("Weapon Proficiency, Simple");
			
		}else {
			
			// These names must stay identical to the four added above, or removal leaves entries
			// behind.
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Armor Proficiency, Light");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
			
		}

		
	}
	
	public void favoredWeapon(String specialName, MainActivity mainActivity, int characterLevel, boolean add) {
		
		if(add) {
			//favored weapon selection
			ClassSpecialChoiceInformation specialInformation = new ClassSpecialChoiceInformation();
			specialInformation.setDescription("Deities and their favored weapons are not included in the Open Game License.  Choose a favored weapon according to your alignment and deity from printed source material and select it here");
			specialInformation.setSource("APG");
			specialInformation.setRef("https://www.d20pfsrd.com/classes/base-classes/omdura/");
			specialInformation.setItemGroup("Cleric Domains");
			specialInformation.setEffectMethod("favoredWeapon");
			specialInformation.adjustTimesSelectable(999);
			
			HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices = new HashMap<>();
			classSpecialChoices.put("Inquisitor Favored Weapon", specialInformation);
			
			//add in the direct special
			mainActivity.getSpecialManager().
				getHashMapDirectSpecialMethods().put(
						"Omdura Favored Weapon", 
						new DirectMethodHolder("favoredWeapon", "Cleric Domains"));
			
			// A null value registers a pending choice at index 0. Its options are stored under the
			// same special name in hashMapHashMapSpecialChoiceItems, and the remove branch clears
			// both maps so they stay in step.
			hashMapClassSpecialChoices[0].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, classSpecialChoices);
			
		}else {
			
			//remove the direct special
			mainActivity.getSpecialManager().
				getHashMapDirectSpecialMethods().remove("Omdura Favored Weapon");
			
			hashMapClassSpecialChoices[0].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
			
		}
		
	}
	
	/**
	 * Level 2
	 * Divine Touch select energy type
	 * @param specialName
	 * @param mainActivity
	 * @param characterLevel character level at which the special is being added
	 * @param add false to remove
	 */
	public void divineTouch(String specialName, MainActivity mainActivity, int characterLevel, boolean add) {
		
		if(add) {
			
			//create the selection list
			HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices = new HashMap<>();
			
			//positive energy
			ClassSpecialChoiceInformation specialInformation = new ClassSpecialChoiceInformation();
			specialInformation
				.setDescription("A good omdura (or a neutral omdura of a good deity) must select positive energy. An evil omdura (or a neutral omdura of an evil deity) must select negative energy.");
			specialInformation.setSource("CRB");
			specialInformation.setRef("https://www.d20pfsrd.com/classes/base-classes/omdura/");
			specialInformation.setItemGroup("Omdura Invocations");
			specialInformation.setEffectMethod("omduraDivineTouchPositive");
			classSpecialChoices.put("Positive Energy", specialInformation);
			
			//negative energy
			specialInformation = new ClassSpecialChoiceInformation();
			specialInformation
				.setDescription("A good omdura (or a neutral omdura of a good deity) must select positive energy. An evil omdura (or a neutral omdura of an evil deity) must select negative energy.");
			specialInformation.setSource("CRB");
			specialInformation.setRef("https://www.d20pfsrd.com/classes/base-classes/omdura/");
			specialInformation.setItemGroup("Omdura Invocations");
			specialInformation.setEffectMethod("omduraDivineTouchNegative");
			classSpecialChoices.put("Negative Energy", specialInformation);
			
			// The choice is registered at index 1, and both energy options sit under the one
			// special name. Removing that name clears both options together.
			hashMapClassSpecialChoices[1].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, classSpecialChoices);
			
		}else {//remove
			
			hashMapClassSpecialChoices[1].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
			
		}

	}
	
	/**
	 * Exemplar of Arcana
	 * @param specialName
	 * @param mainActivity
	 * @param characterLevel character level at which the special is being added
	 * @param add true to add false to remove
	 */
	public void arcaneExemplar(String specialName, MainActivity mainActivity, int characterLevel, boolean add) {
		
		if(add) {
			//change spell list and caster levels
			arcaneCaster = true;
			spellList = 12;
			preparesSpells = true;
			// There is one entry per class level, 20 in all.
			cantripsPerDay =  new int[] {3,4,4,4,4,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5};

			//no longer a divine caster
			divineCaster = false;
			spontaneousCaster = false;
			
		}else {//remove
			
			//change spell list and caster levels
			divineCaster = true;
			spontaneousCaster = true;
			hasCantrips = true;
			spellList = 25;
			
			//no longer an arcane caster
			arcaneCaster = false;
			preparesSpells = false;
			
		}
		
		
		//does have arcana
		if(add) {
			
			// Five arcana slots sit at indices 2, 5, 11, 14 and 17, and each has its own name so
			// removal can target it. The Arcana trigger shares index 2 with the first slot.
			listClassSpecialTriggers[2].add("Arcana");
			hashMapClassSpecialChoices[2].put("Omdura Arcana 1", null);
			hashMapClassSpecialChoices[5].put("Omdura Arcana 2", null);
			hashMapClassSpecialChoices[11].put("Omdura Arcana 3", null);
			hashMapClassSpecialChoices[14].put("Omdura Arcana 4", null);
			hashMapClassSpecialChoices[17].put("Omdura Arcana 5", null);
			
			// Every arcana slot is offered the Magus Arcana specials as its choice items.
			hashMapHashMapSpecialChoiceItems.put("Omdura Arcana 1", mainActivity.getSpecialManager().
					getClassSpecials("Magus Arcana"));
			
			hashMapHashMapSpecialChoiceItems.put("Omdura Arcana 2", mainActivity.getSpecialManager().
					getClassSpecials("Magus Arcana"));
			
			hashMapHashMapSpecialChoiceItems.put("Omdura Arcana 3", mainActivity.getSpecialManager().
					getClassSpecials("Magus Arcana"));
			
			hashMapHashMapSpecialChoiceItems.put("Omdura Arcana 4", mainActivity.getSpecialManager().
					getClassSpecials("Magus Arcana"));
			
			hashMapHashMapSpecialChoiceItems.put("Omdura Arcana 5", mainActivity.getSpecialManager().
					getClassSpecials("Magus Arcana"));
			
		}else {//remove
			
			listClassSpecialTriggers[2].remove("Arcana");
			hashMapClassSpecialChoices[2].remove("Omdura Arcana 1");
			hashMapClassSpecialChoices[5].remove("Omdura Arcana 2");
			hashMapClassSpecialChoices[11].remove("Omdura Arcana 3");
			hashMapClassSpecialChoices[14].remove("Omdura Arcana 4");
			hashMapClassSpecialChoices[17].remove("Omdura Arcana 5");
			
			hashMapHashMapSpecialChoiceItems.remove("Omdura Arcana 1");
			hashMapHashMapSpecialChoiceItems.remove("Omdura Arcana 2");
			hashMapHashMapSpecialChoiceItems.remove("Omdura Arcana 3");
			hashMapHashMapSpecialChoiceItems.remove("Omdura Arcana 4");
			hashMapHashMapSpecialChoiceItems.remove("Omdura Arcana 5");
		
		}
	
	}
	
	/**
	 * Exemplar of War
	 * @param specialName
	 * @param mainActivity
	 * @param characterLevel character level at which the special is being added
	 * @param add true to add false to remove
	 */
	public void exemplarWar(String specialName, MainActivity mainActivity, int characterLevel, boolean add) {
		
		//remove spell casting
		addRemoveSpellcasting(add);
		
		//give bonus feats at 1, 4, 7, 10, 13, 16, and 19
		bonusFeat("Omdura Bonus Feat 1", mainActivity, 0, add);
		// The second argument is a zero-based index into hashMapBonusFeats, so 3 is the fourth
		// level. That matches the 1, 4, 7 … 19 schedule in the comment above.
		bonusFeat("Omdura Bonus Feat 2", mainActivity, 3, add);
		bonusFeat("Omdura Bonus Feat 3", mainActivity, 6, add);
		bonusFeat("Omdura Bonus Feat 4", mainActivity, 9, add);
		bonusFeat("Omdura Bonus Feat 5", mainActivity, 12, add);
		bonusFeat("Omdura Bonus Feat 6", mainActivity, 15, add);
		bonusFeat("Omdura Bonus Feat 7", mainActivity, 18, add);

		if(add) {
			// Chosen One is granted at the same index as the first chosen-one feat slot.
			classFreeFeats[2].add("Chosen One");
		}else {
			classFreeFeats[2].remove("Chosen One");
		}
		
		// These use the same zero-based indices as bonusFeat, so index 2 is the third entry and 17
		// the eighteenth.
		bonusChosenOneFeatFeat("Omdura Chosen Feat 1", mainActivity, 2, add);
		bonusChosenOneFeatFeat("Omdura Chosen Feat 2", mainActivity, 5, add);
		bonusChosenOneFeatFeat("Omdura Chosen Feat 3", mainActivity, 8, add);
		bonusChosenOneFeatFeat("Omdura Chosen Feat 4", mainActivity, 11, add);
		bonusChosenOneFeatFeat("Omdura Chosen Feat 5", mainActivity, 14, add);
		bonusChosenOneFeatFeat("Omdura Chosen Feat 6", mainActivity, 17, add);
		
	}
	
	/**
	 * At level 2, 5, 8, 11, 14, 17 choose a feat from: Blessed by a God or Dragon, Chosen One's Might, 
	 * Chosen One's Resilience
	 * At level 9+ choose Blessed by a God or Dragon, Chosen One's Might, 
	 * Chosen One's Resilience, Chosen One's Determination, or Chosen One's Wrath
	 * @param specialName
	 * @param mainActivity
	 * @param characterLevel character level at which the special is being added
	 * @param add true to add false to remove
	 */
	private void bonusChosenOneFeatFeat (String specialName, MainActivity mainActivity, 
			int characterLevel, boolean add) {
		
		if(add) {

			//set list of selection choices
			String[] choices = null;
			
			// The threshold compares the slot index, not a displayed level. Slots at indices 2, 5
			// and 8 get three choices, and slots at 11, 14 and 17 get all five. For example,
			// Chosen Feat 3 (index 8) gets three and Chosen Feat 4 (index 11) gets five.
			if(characterLevel >= 9) {
				
				choices = new String[] {
						"Blessed by a God or Dragon",
						"Chosen One's Might",
						"Chosen One's Resilience",
						"Chosen One's Determination",
						"Chosen One's Wrath"
				};
				
			}else {
				
				choices = new String[] {
						"Blessed by a God or Dragon",
						"Chosen One's Might",
						"Chosen One's Resilience",
						};
				
			}

			//create new arraylist for feat choices
			ArrayList<String> list = new ArrayList<>(Arrays.asList(choices));
			
			hashMapBonusFeats[characterLevel].put(specialName, list);
			// Only chosen-one slots are entered in this list; bonusFeat slots are not. Removal
			// takes the name out again, so add and remove calls must stay paired.
			listNoReqBonusFeatsBySpecialName.add(specialName);
			
		}else {
			
			hashMapBonusFeats[characterLevel].remove(specialName);
			listNoReqBonusFeatsBySpecialName.remove(specialName);
			
		}

		
	}
	
	/**
	 * Create or remove a bonus feat
	 * @param specialName source of feat
	 * @param mainActivity
	 * @param characterLevel character level at which the special is being added
	 * @param add true to add false to remove
	 */
	private void bonusFeat (String specialName, MainActivity mainActivity, int characterLevel, boolean add) {
		
		if(add) {
			// Each slot is filled with the list returned by getCategoryList(0). Removal only needs
			// the special name and index.
			hashMapBonusFeats[characterLevel].put(specialName, mainActivity.
					getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
		}else {
			hashMapBonusFeats[characterLevel].remove(specialName);
		}
		
		
	}
	
	/**
	 * Add or remove spellcasting
	 * @param add false to remove
	 */
	private void addRemoveSpellcasting(boolean add) {
		
		// Here add is true when the archetype is being applied, so true strips spellcasting and
		// false restores it; callers pass the archetype's add flag unchanged.
		if(add) {
			//remove any spells
			divineCaster = false;
			baseCaster = false;
			spellList = -1;
			spontaneousCaster = false;
			// While spellcasting is removed, spellsPerDay stays null until the flag is reversed
			// and setSpellsPerDay rebuilds it. Code that reads it in that state must expect null.
			spellsPerDay = null;
			
			// Dropping the class from the caster map stops it contributing caster levels.
			// Restoring adds it back inside the loop below rather than here.
			mainActivity.getClassManager().getHashMapCasterClasses().remove(className);
		}else {
			
			divineCaster = true;
			baseCaster = true;
			spellList = 25;
			spontaneousCaster = true;
			setSpellsPerDay();
			
			//add it back into the map since they are retaking it
			for(int i =0; i < totalClassLevels; i++) {//cycle through each level he took of it and adjust
				
				//add in casting for the class at the first class level
				if(i==0) {//add the class back to caster classes
					// Restoring replays every class level already taken. The class is
					// re-registered as a caster once, when i is 0, and each class level then
					// adds one caster level, matching addLevel.
					mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
				}
				
				//if in this class level get the spell progression for this class level
				if(i >= 0) {
					
					// adjustCasterLevel is keyed by character level position, so each zero-based
					// class level i is first mapped to the character level slot where that class
					// level was taken.
					int arrayPosition = mainActivity.getCharacterManager().
							getCharacterLevelArrayPosAtClassLevel(i, className);
					
					mainActivity.getClassManager().adjustCasterLevel(className, arrayPosition, 1);
					
				}
				
			}
			
		}
		
		// The spell buttons are refreshed in both directions because caster status has just
		// changed.
		mainActivity.guiUpdater.setSpellButtons(0);
		
	}
	
	/**
	 * Set the spells per day
	 */
	private void setSpellsPerDay() {
		
		 //set spells per day
		spellsPerDay = new int[20][6];
    	// Rows are zero-based class levels, so row 0 is level 1, and -1 marks a slot not yet
    	// available. Row 3 (level 4) is the first with a value in the second column.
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
	        
    	// spellsKnown has one more column than spellsPerDay, so column positions in the two tables
    	// do not line up.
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

	}

}
