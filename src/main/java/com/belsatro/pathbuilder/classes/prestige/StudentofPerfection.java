/*
 * Builds a prestige class with a base attack progression of 1.0, fast Fortitude and Reflex saves,
 * a slow Will save, 10 hit points per level and 4 skill points per level. The constructor sets the
 * inherited ClassTemplate fields and then registers each special ability in
 * defaultClassSpecialSet. Each entry carries a level index and either null or a string naming one
 * of the handler methods below. Each handler takes the same four arguments. When toApply is true
 * it writes entries into shared character data or into this object's per-level maps. When it is
 * false it removes the same fixed keys or list values.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class StudentofPerfection extends ClassTemplate {

	//Constructor
	public StudentofPerfection(){
		babProgression = 1.0;
		className = "Student of Perfection";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		classHP = 10;
		// Runs after the other fields are set, so a new instance already holds its full default
		// special set.
		setClassFeatures();
	}
	
	/*
	 * Set all the class features
	 */
	public void setClassFeatures(){
		skillPointsPerLevel = 4; 
		// The first argument reads as a zero-based class-level index: Perfection is registered at
		// 9, and its handler writes to hashMapClassSpecialChoices[9].
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
		defaultClassSpecialSet.put("Student of Perfection AC Bonus", new ClassSpecialInformation(0, true, "acBonus", ""));
		// Ki Pool and Flurry of Blows have a null method name, so no handler in this class adds
		// data for them.
		defaultClassSpecialSet.put("Ki Pool", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Flurry of Blows", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Martial Artist", new ClassSpecialInformation(0, true, "martialArtist", ""));
		// The five ki power entries sit at indices 1, 3, 5, 7 and 9 and share the kiPower handler.
		// Their distinct names give each one its own choice slot.
		defaultClassSpecialSet.put("Student of Perfection Ki Power 1", new ClassSpecialInformation(1, true, "kiPower", ""));
		defaultClassSpecialSet.put("Student of Perfection Ki Power 2", new ClassSpecialInformation(3, true, "kiPower", ""));
		defaultClassSpecialSet.put("Student of Perfection Ki Power 3", new ClassSpecialInformation(5, true, "kiPower", ""));
		defaultClassSpecialSet.put("Student of Perfection Ki Power 4", new ClassSpecialInformation(7, true, "kiPower", ""));
		defaultClassSpecialSet.put("Student of Perfection Ki Power 5", new ClassSpecialInformation(9, true, "kiPower", ""));
		defaultClassSpecialSet.put("Student of Perfection Bonus Feat", new ClassSpecialInformation(1, true, "bonusFeat", ""));
		defaultClassSpecialSet.put("Perfection", new ClassSpecialInformation(9, true, "perfection", ""));
	}
	
	/*
	 * Set the character's class skills
	 */
	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		// The list is replaced on every call, so the unapply branch leaves classSkills empty.
		classSkills = new ArrayList<String>();
		if (toApply) {
			String[] skillNames = { 
					Skills.ACROBATICS, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
					Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_PLANES,
					Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, 
					Skills.RIDE, Skills.SENSE_MOTIVE, Skills.STEALTH, Skills.SWIM
			};
			Collections.addAll(classSkills, skillNames);
			
			// Any list already stored under this class name is dropped before the new one is
			// stored.
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		// Runs on both branches, so the skills manager recomputes class skills after an addition
		// and after a removal.
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	@Override
	public void proficiencies(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		//weapon Proficiencies 
		if (toApply){
			// Every proficiency goes into slot 0 of listClassAwardedWeaponProficiencies, the same
			// slot the removal branch clears.
			listClassAwardedWeaponProficiencies[0].add("Brass knuckles");
			listClassAwardedWeaponProficiencies[0].add("Cestus");
			listClassAwardedWeaponProficiencies[0].add("Club");
			listClassAwardedWeaponProficiencies[0].add("Light crossbow");
			listClassAwardedWeaponProficiencies[0].add("Heavy crossbow");
			listClassAwardedWeaponProficiencies[0].add("Dagger");
			listClassAwardedWeaponProficiencies[0].add("Handaxe");
			listClassAwardedWeaponProficiencies[0].add("Javelin");
			listClassAwardedWeaponProficiencies[0].add("Kama");
			listClassAwardedWeaponProficiencies[0].add("Nunchaku");
			listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
			listClassAwardedWeaponProficiencies[0].add("Sai");
			listClassAwardedWeaponProficiencies[0].add("Shortsword");
			listClassAwardedWeaponProficiencies[0].add("Shortspear");
			listClassAwardedWeaponProficiencies[0].add("Shuriken");
			listClassAwardedWeaponProficiencies[0].add("Sling");
			listClassAwardedWeaponProficiencies[0].add("Siangham");
			listClassAwardedWeaponProficiencies[0].add("Spear");
			listClassAwardedWeaponProficiencies[0].add("Temple sword");

			// Also grants each loaded weapon whose group array contains the exact string "Monk". A
			// weapon with groups {"Close", "Monk"} is added once, when the inner loop reaches
			// "Monk".
			for (String key : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
				String[] weaponGroup = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(key).getWeaponGroup();
				for (String group : weaponGroup) {
					if (group.equals("Monk")) {
						listClassAwardedWeaponProficiencies[0].add(key);
					}
				}
			}
			
			// Registers this class toward the Monk effective level at each index 0 through 9, with
			// a value of 1 at each.
			for (int currentLevel = 0; currentLevel < 10; currentLevel++) {
				mainActivity.getClassManager().addEffectiveLevel(className, "Monk", currentLevel, 1);
			}
		} else {
			listClassAwardedWeaponProficiencies[0].remove("Brass knuckles");
			listClassAwardedWeaponProficiencies[0].remove("Cestus");
			listClassAwardedWeaponProficiencies[0].remove("Club");
			listClassAwardedWeaponProficiencies[0].remove("Light crossbow");
			listClassAwardedWeaponProficiencies[0].remove("Heavy crossbow");
			listClassAwardedWeaponProficiencies[0].remove("Dagger");
			listClassAwardedWeaponProficiencies[0].remove("Handaxe");
			listClassAwardedWeaponProficiencies[0].remove("Javelin");
			listClassAwardedWeaponProficiencies[0].remove("Kama");
			listClassAwardedWeaponProficiencies[0].remove("Nunchaku");
			listClassAwardedWeaponProficiencies[0].remove("Quarterstaff");
			listClassAwardedWeaponProficiencies[0].remove("Sai");
			listClassAwardedWeaponProficiencies[0].remove("Shortsword");
			listClassAwardedWeaponProficiencies[0].remove("Shortspear");
			listClassAwardedWeaponProficiencies[0].remove("Shuriken");
			listClassAwardedWeaponProficiencies[0].remove("Sling");
			listClassAwardedWeaponProficiencies[0].remove("Siangham");
			listClassAwardedWeaponProficiencies[0].remove("Spear");
			listClassAwardedWeaponProficiencies[0].remove("Temple sword");
			
			for (String key : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
				String[] weaponGroup = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(key).getWeaponGroup();
				for (String group : weaponGroup) {
					if (group.equals("Monk")) {
						listClassAwardedWeaponProficiencies[0].remove(key);
					}
				}
			}
			
			// Unregisters this class's Monk effective-level entries. Each of the ten passes makes
			// the same call, with no level argument.
			for (int currentLevel = 0; currentLevel < 10; currentLevel++) {
				mainActivity.getClassManager().removeClassFromEffectiveLevels(className, "Monk");
			}
		}
	}
		
	/**
	 * Stores three dodge AC items under fixed keys; they differ only in the second constructor
	 * argument (0, 4, 8). Because the keys are fixed, applying again replaces these entries rather
	 * than adding more.
	 */
	public void acBonus(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		if (toApply){
			mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Student of Perfection 1", new ArmorIncreaseItem(className, 0, Constants.DODGE, 1, Constants.UNTYPED, "Student of Perfection AC bonus applied"));
			mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Student of Perfection 2", new ArmorIncreaseItem(className, 4, Constants.DODGE, 1, Constants.UNTYPED, "Student of Perfection AC bonus applied"));
			mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Student of Perfection 3", new ArmorIncreaseItem(className, 8, Constants.DODGE, 1, Constants.UNTYPED, "Student of Perfection AC bonus applied"));
		} else {
			mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Student of Perfection 1");
			mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Student of Perfection 2");
			mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Student of Perfection 3");
		}
	}
		
	/**
	 * Opens a choice slot at the given level with a null selection. The options are the specials
	 * that the special manager returns for "Unchained Monk Ki Powers", stored under specialName.
	 */
	public void kiPower(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		if (toApply) {
			hashMapClassSpecialChoices[level].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Unchained Monk Ki Powers"));
		} else {
			hashMapClassSpecialChoices[level].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}
	
	public void bonusFeat(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		// feats holds the three first-tier feats. feats2 holds those three plus the three from
		// featsSecondKiPower, six in all.
		String[] featsFirstKiPower = { "Unblinking Flame Feint", "Unfolding Wind Strike", "Untwisting Iron Strength" };
		ArrayList<String> feats = new ArrayList<String>();
		ArrayList<String> feats2 = new ArrayList<String>();
		for (String featName : featsFirstKiPower) {
			feats.add(featName);
			feats2.add(featName);
		}
		
		String[] featsSecondKiPower = { "Unblinking Flame Fist", "Unfolding Wind Rush", "Untwisting Iron Skin" };
		for (String featName : featsSecondKiPower) {
			feats2.add(featName);
		}
		
		if (toApply) {
			// The bonus-feat slots are fixed at indices 2 and 6 whatever the level argument is.
			// The names are also recorded in listNoReqBonusFeatsBySpecialName, and removal undoes
			// both.
			hashMapBonusFeats[2].put("Student of Perfection Feat 1", feats);
			hashMapBonusFeats[6].put("Student of Perfection Feat 2", feats2);
			listNoReqBonusFeatsBySpecialName.add("Student of Perfection Feat 1");
			listNoReqBonusFeatsBySpecialName.add("Student of Perfection Feat 2");
		} else {
			hashMapBonusFeats[2].remove("Student of Perfection Feat 1");
			hashMapBonusFeats[6].remove("Student of Perfection Feat 2");
			listNoReqBonusFeatsBySpecialName.remove("Student of Perfection Feat 1");
			listNoReqBonusFeatsBySpecialName.remove("Student of Perfection Feat 2");
		}
	}
	
	public void perfection(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		if (toApply) {
			
			// Builds one option per ability score. All six options share the same description,
			// source, group and effect method, studentOfPerfectionIncrease, and the map is keyed
			// by the ability name.
			String[] abilityScores = { "Strength", "Dexterity", "Constitution", "Intelligence", "Wisdom", "Charisma"};

			HashMap<String, ClassSpecialChoiceInformation> abilityScoreIncrease = new HashMap<String, ClassSpecialChoiceInformation>();
			
			for (int i = 0; i < 6; i++) {
				ClassSpecialChoiceInformation abilityScoreIncreaseSpecialChoiceItem = new ClassSpecialChoiceInformation();
				abilityScoreIncreaseSpecialChoiceItem.setDescription("At 10th level, a student of perfection increases an ability score of his choice by 2.");
				abilityScoreIncreaseSpecialChoiceItem.setSource("CRB");
				abilityScoreIncreaseSpecialChoiceItem.setItemGroup("Misc");
				abilityScoreIncreaseSpecialChoiceItem.setEffectMethod("studentOfPerfectionIncrease");
				abilityScoreIncreaseSpecialChoiceItem.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/s-z/student-of-perfection/");
				
				abilityScoreIncrease.put(abilityScores[i], abilityScoreIncreaseSpecialChoiceItem);
			}	
			
			// Index 9 is hard-coded to match the level at which Perfection is registered. The
			// selection starts as null until one ability is chosen.
			hashMapClassSpecialChoices[9].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, abilityScoreIncrease);
		} else {
			hashMapClassSpecialChoices[9].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}
	
	public void martialArtist(String specialName, MainActivity mainActivity, int level, boolean toApply) {
		// Acts only when the character's class map holds both "Unchained Monk" and "Monk".
		// Otherwise applying and unapplying both do nothing.
		if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Monk") && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Monk")){
			if (toApply){
				// The three speed items differ only in the second argument (2, 5, 8). They are
				// stored under the "Monk Fast Movement" keys, so they overwrite any entries
				// already under those keys, and the removal branch deletes those keys whoever
				// stored them.
				mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 1", new SpeedIncreaseItem(className, 2, 10, new int[]{0, 1, 2, 3, 4}));
				mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 2", new SpeedIncreaseItem(className, 5, 10, new int[]{0, 1, 2, 3, 4}));
				mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 3", new SpeedIncreaseItem(className, 8, 10, new int[]{0, 1, 2, 3, 4}));
			} else {
				mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 1");
				mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 2");
				mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 3");
			} 
		}
	}
}
