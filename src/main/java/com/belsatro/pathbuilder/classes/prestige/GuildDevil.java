package com.belsatro.pathbuilder.classes.prestige;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.characterReports.ClassProgressionReport;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Prestige class whose chosen levels can each add one caster level to another class.
 * listCasterProgressionLevelAPs holds the zero-based class levels picked for that.
 * listPreviouslyAppliedCasterAPsForRemoval holds the character-level indexes that actually
 * received +1, so they can be undone.
 */
public class GuildDevil extends ClassTemplate {
	
	// ------------------------------------------------------------------------
	// lists
	public List<Integer> listCasterProgressionLevelAPs = new ArrayList<>();
	/**
	 * applyCasterProgression replaces this list, so removeCasterProgression must run before it.
	 * Otherwise earlier +1 adjustments stay on the target class with no record left to undo them.
	 */
	public List<Integer> listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();
	/**
	 * Only setCaster changes this. It is true from the first AP value added until the AP list is
	 * empty again.
	 */
	public boolean isCaster;	
	// ------------------------------------------------------------------------
	// constructor
	public GuildDevil() {
		super();
		babProgression 				= 0.75;
		className 					= "Guild Devil";
		fortProgressionSpeed 		= 2;
		reflexProgressionSpeed 		= 3;
		willProgressionSpeed 		= 2;
		setClassFeatures();
	}
	// ------------------------------------------------------------------------
	@Override
	public void addLevel(MainActivity mainActivity, int characterLevel) {
		// 19 is the last index of the 20 level flags, so if no earlier level is found, any characterLevel
		// below it counts as earlier.
		int levelTaken = 19;
		// if previously there was levels of this class
		if (isCaster) {
			// remove the caster progression
			removeCasterProgression();								
			// get the earliest level taken of guild devil
			for (int i = 0; i < 20; i++){
				// Runs before classLevelTaken[characterLevel] is set, so this finds the earliest level held
				// before the one being added.
				if (classLevelTaken[i]){
					levelTaken = i;
					break;
				}				
			}			
		}	
		classLevelTaken[characterLevel] = true; // update flag that class level had been taken
		totalClassLevels++; // increment level counter
		
		// handle caster progression button
		if (isCaster) {
			// get magic reference
			int magicRef = new ClassProgressionReport().getMagicRef(this);
			
			// if this is the first level taken of this
			if (totalClassLevels == 1){				
				// The progression button sits on the character level of the earliest Guild Devil
				// level, so it moves when a new level is taken before it.
				mainActivity.guiUpdater.addCasterProgressionButton(characterLevel, magicRef);
			}
			// if this is not the first level taken but it was taken before the earliest level taken
			if (totalClassLevels > 1 && characterLevel < levelTaken){
				// remove the current progression button
				mainActivity.guiUpdater.removeCasterProgressionButton(levelTaken, magicRef);
				// and add the new progression button
				mainActivity.guiUpdater.addCasterProgressionButton(characterLevel, magicRef);
			}			
			// apply the advancement to the caster class
			applyCasterProgression();			
		}
	}
	// ------------------------------------------------------------------------
	@Override
	public void removeLevel(MainActivity mainActivity, int characterLevel) {
		// if previously there was levels of this class
		if (isCaster) {
			// remove the caster progression
			removeCasterProgression();
			// get magic reference
			int magicRef = new ClassProgressionReport().getMagicRef(this);
			// if this is going to be the last level
			if (totalClassLevels == 1){
				mainActivity.guiUpdater.removeCasterProgressionButton(characterLevel, magicRef);	
				// With this entry gone, applyCasterProgression after the decrement finds no target
				// class and applies nothing.
				mainActivity.getCharacterManager().getHashMapProgressingClasses().remove(className);
			}	
			// or if this level is the first level being taken
			else if (getClassLevelAtCharacterLevel(characterLevel) == 1){
				// remove the current progression button
				mainActivity.guiUpdater.removeCasterProgressionButton(characterLevel, magicRef);
				// Counting to 2 finds the second taken level, which becomes the earliest once characterLevel
				// is cleared below. Example: with levels at 3, 5 and 8, removing 3 moves the
				// button to 5.
				int count = 0;
				for (int i = 0; i < 20; i++) {					
					if (classLevelTaken[i]) {
						count++;
					}
					if (count == 2) {
						// and add the new progression button
						mainActivity.guiUpdater.addCasterProgressionButton(i, magicRef);
						break;
					}
				}
			}
		}		
		// update the class level count and global levels passed count
		classLevelTaken[characterLevel] = false;		
		// The flag and count change between remove and apply, so the re-run counts only the
		// remaining levels.
		totalClassLevels--;
		if (isCaster) {
			// apply caster progression
			applyCasterProgression();
		}
	}
	// ------------------------------------------------------------------------
	@Override
	public void clearCasterProgression(String characterClassName) {
		// The argument is not used; every recorded adjustment for this class is undone.
		removeCasterProgression();
	}
	// ------------------------------------------------------------------------
	@Override
	public void applyCasterProgression() {
		// The first name in this class's progressing list is the class that gains caster levels.
		// With no entry or an empty list, nothing is applied.
		if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)){
			if (mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0){
				String characterClassName = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);
				listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();
				FeatReport featReport = new FeatReport(mainActivity.getDataControl());
				// Starts at -1 so the first taken level counts as class level 0. Example: levels
				// at character indexes 4, 6 and 7 are class levels 0, 1 and 2; with AP values {0,
				// 2} the target class gains +1 at indexes 4 and 7.
				int classLevel = -1;
				int spellcastingProgressionCount = 0;
				int pClassCast = 0;
				for (int i = 0; i < 20; i++){
					// Running total of prestigious spellcaster counts up to character level i. The
					// Favored Prestige Class path can only grant a level while this total exceeds
					// the levels it has already granted.
					pClassCast += mainActivity.getClassManager().getPrestigiousSpellcaster()[i];
					if (classLevelTaken[i]){
						classLevel++;
						// apply special guild devil spellcasting progression levels automatically if apply
						boolean apply = false;
						// AP levels are checked first, so a level listed there never uses up a
						// prestigious spellcaster count. Duplicate AP values still give only one
						// +1 for that level.
						if (listCasterProgressionLevelAPs.contains(classLevel)){
							apply = true;
						}
						else if (pClassCast > spellcastingProgressionCount 
						&& featReport.hasFeatWithSpecificExtraInfoByLevel(i, "Favored Prestige Class", className)){
							spellcastingProgressionCount++;
							apply = true;
						}
						if (apply){
							mainActivity.getClassManager().adjustCasterLevel(characterClassName, i, 1);
							// Stored as the character level passed to adjustCasterLevel, so
							// removal undoes exactly the same calls.
							listPreviouslyAppliedCasterAPsForRemoval.add(new Integer(i));
						}							
					}
				}
			}
		}
	}
	// ------------------------------------------------------------------------
	@Override
	public void removeCasterProgression() {
		if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)){
			if (mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0){
				String characterClassName = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);
				for (Integer value : listPreviouslyAppliedCasterAPsForRemoval){
					// Subtracts once per recorded index. The list is reset by applyCasterProgression
					// or when setCaster empties the AP list, so calls to this method must alternate
					// with those.
					mainActivity.getClassManager().adjustCasterLevel(characterClassName, value, -1);
				}
			}
		}
	}
	// ------------------------------------------------------------------------
	@Override
	public void casterProgressionChosen(String descriptor) {
		// get the earliest level taken of guild devil
		int levelTaken = 19;
		for (int i = 0; i < 20; i++){
			if (classLevelTaken[i]){
				levelTaken = i;
				break;
			}				
		}			
		// apply the advancement to the caster class
		applyCasterProgression();	
	}
	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------
	// methods specific to guild devil
	/**
	 * This is the method that is called by all UI elements that add or remove levels in spellcasting.
	 * This method will be what causes the elements to either be activated or deactivated.
	 * @param apply
	 * 		a boolean value that, when true, will cause the guild devil progression to be added.
	 * 		Otherwise, if the value is false the progression will be removed.
	 */
	public void setCaster(boolean apply, int pLevelAP){
		// remove progression levels that have been previously applied if any
		removeCasterProgression();
		// if the apply and remove value is true than we are applying a AP value
		if (apply) {
			// add to the list
			listCasterProgressionLevelAPs.add(new Integer(pLevelAP));
		} 
		// if apply is false then we are removing an AP value
		else {
			// remove from list
			listCasterProgressionLevelAPs.remove(new Integer(pLevelAP));
		}
		
		for (int i : listCasterProgressionLevelAPs){
			Log.w(Constants.TAG, "progressionaps: " + i);
		}
		
		// if the list is now empty
		if (listCasterProgressionLevelAPs.isEmpty()) {
			// specify that the class does not progress
			psychicCaster 	= false;
			arcaneCaster 	= false;
			divineCaster 	= false;
			isCaster 		= false;
			listPreviouslyAppliedCasterAPsForRemoval.clear();
			
			// remove the button from the UI
			// get the earliest level taken of guild devil
			int levelTaken = 19;
			for (int i = 0; i < 20; i++) {
				if (classLevelTaken[i]) {
					levelTaken = i;
					// Uses the fixed reference 4, the same one used when the button is added
					// below. Only the button on the earliest taken level is removed.
					mainActivity.guiUpdater.removeCasterProgressionButton(levelTaken, 4);
					break;
				}
			}
		}
		// else, if we were adding the value and we have at least one value 
		// progression and adding the value succeeded
		else if (apply && listCasterProgressionLevelAPs.size() == 1) {
			// specify that the class progress
			psychicCaster 	= true;
			arcaneCaster 	= true;
			divineCaster 	= true;
			isCaster 		= true;

			// Reached only when the first AP value is added, which is when the class starts
			// progressing a caster class. Later additions fall to the else branch.
			applyCasterProgression();
			
			// get the earliest level taken of guild devil
			int levelTaken = 19;
			for (int i = 0; i < 20; i++) {
				if (classLevelTaken[i]) {
					levelTaken = i;
					mainActivity.guiUpdater.addCasterProgressionButton(levelTaken, 4);
					break;
				}
			}				
		} 
		// else if there is more than 1 value remaining in the level AP list and
		// we have been removing a value 
		// OR if there is more than just one AP value in the list and a value was just added
		// POST: we apply the progression that has been chosen again 
		else {
			// Progression was removed at the top of this method, so it must be reapplied whenever
			// the list stays non-empty. Removing a value that is not in the list leaves the list
			// unchanged.
			applyCasterProgression();
		}
	}	
	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------
	// methods used for each class level navigation character
	public void setClassFeatures() {
		// set skillpointsPerLevel
		skillPointsPerLevel = 6;

		// class skills action
		defaultClassSpecialSet.put(
			"Class Skills", 
			new ClassSpecialInformation(0, false, "classSkills", null)
		);
		
		// sneak attack action
		ClassSpecialInformation dClassSpecialInfo;
		// Each entry calls sneakAttack, which adds 1 to the shared Sneak Attack value, so all
		// three together give +3 with the d6 suffix.
		dClassSpecialInfo = new ClassSpecialInformation(2, false, "sneakAttack", null);	
		defaultClassSpecialSet.put("Sneak Attack 1", dClassSpecialInfo);
		dClassSpecialInfo = new ClassSpecialInformation(5, false, "sneakAttack", null);	
		defaultClassSpecialSet.put("Sneak Attack 2", dClassSpecialInfo);
		dClassSpecialInfo = new ClassSpecialInformation(8, false, "sneakAttack", null);	
		defaultClassSpecialSet.put("Sneak Attack 3", dClassSpecialInfo);
		
		// Classically Trained
		defaultClassSpecialSet.put(
			"Classically Trained", 
			new ClassSpecialInformation(0, true, null, "")
		);
		// Founders' Favor
		defaultClassSpecialSet.put(
			"Founders' Favor", 
			new ClassSpecialInformation(0, true, null, "")
		);
		// Eye of the Seer
		defaultClassSpecialSet.put(
			"Eye of the Seer", 
			new ClassSpecialInformation(0, true, null, "")
		);
		// Council's Guidance
		defaultClassSpecialSet.put(
			"Council's Guidance", 
			new ClassSpecialInformation(2, true, null, "")
		);
		// Council's Craftsmanship
		defaultClassSpecialSet.put(
			"Council's Craftsmanship", 
			new ClassSpecialInformation(4, true, null, "")
		);		
		// Council's Bounty	
		defaultClassSpecialSet.put(
			"Council's Bounty", 
			new ClassSpecialInformation(6, true, null, "")
		);
		// Council's Recovery	
		defaultClassSpecialSet.put(
			"Council's Recovery", 
			new ClassSpecialInformation(7, true, null, "")
		);
		// Council's Shroud	
		defaultClassSpecialSet.put(
			"Council's Shroud", 
			new ClassSpecialInformation(8, true, null, "")
		);		
		// Council's Avatar	
		defaultClassSpecialSet.put(
			"Council's Avatar", 
			new ClassSpecialInformation(9, true, null, "")
		);	
		
		// rogue talents 
		defaultClassSpecialSet.put(
			"Guild Devil Rogue Talent 1",
			new ClassSpecialInformation(1, false, "rogueTalent", null)
		);
		// Special names are also keys into the choice maps, so each talent slot needs its own
		// name. Indexes 1 and 3 offer basic talents; 5, 7 and 9 also offer advanced ones.
		defaultClassSpecialSet.put(
			"Guild Devil Rogue Talent 2",
			new ClassSpecialInformation(3, false, "rogueTalent", null)
		);
		// rogue advanced talents 
		defaultClassSpecialSet.put(
			"Guild Devil Rogue Talent 3",
			new ClassSpecialInformation(5, false, "rogueAdvancedTalent", null)
		);
		defaultClassSpecialSet.put(
			"Guild Devil Rogue Talent 4",
			new ClassSpecialInformation(7, false, "rogueAdvancedTalent", null)
		);
		defaultClassSpecialSet.put(
			"Guild Devil Rogue Talent 5",
			new ClassSpecialInformation(9, false, "rogueAdvancedTalent", null)
		);
	}
	// ------------------------------------------------------------------------
	/**
	 * class skills
	 */
	public void classSkills(
		String specialName, 
		MainActivity mainActivity, 
		int classLevel, 
		boolean apply
	){
		// Reset in both branches, so after removal the field is left empty.
		classSkills = new ArrayList<>();		
		// if the list is to be populated
		if (apply) {
			String[] array = { 
				Skills.ACROBATICS,
				Skills.APPRAISE,
				Skills.BLUFF,
				Skills.DIPLOMACY,
				Skills.DISABLE_DEVICE,
				Skills.DISGUISE,
				Skills.ESCAPE_ARTIST,
				Skills.INTIMIDATE,
				Skills.KNOWLEDGE_ARCANA,
				Skills.KNOWLEDGE_HISTORY,
				Skills.KNOWLEDGE_LOCAL,
				Skills.KNOWLEDGE_NOBILITY,
				Skills.LINGUISTICS,
				Skills.PERCEPTION,
				Skills.PERFORM_A,
				Skills.PERFORM_B,
				Skills.SENSE_MOTIVE,
				Skills.SLEIGHT_OF_HAND,
				Skills.SPELLCRAFT,
				Skills.STEALTH,
				Skills.SWIM,
				Skills.USE_MAGIC_DEVICE
			};
			Collections.addAll(classSkills, array);
			// and add the entry
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().
				remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().
				put(className, classSkills);
			
			// add longsword to weapon proficiencies
			listClassAwardedWeaponProficiencies[0].add("Longsword");			
		} 
		// else we're not trying to populate the list
		else {
			// remove the class and it's skill from the map
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().
				remove(className);
			
			// remove longsword from list
			listClassAwardedWeaponProficiencies[0].remove("Longsword");
		}
		
		// update skills list
		mainActivity.getSkillsManager().updateClassSkills();
	}
	// ------------------------------------------------------------------------
	/**
	 * sneak attack
	 */
	public void sneakAttack(
		String specialName,
		MainActivity mainActivity,
		int classLevel,
		boolean apply
	){
		if (apply) {
			// Removal passes -1 for the same class and level, matching the +1 added here.
			new ActionCommonValue(mainActivity).addCommonValue(
				className,
				classLevel,
				"Sneak Attack", 
				" +", 
				"d6", 
				"http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack",  
				1
			);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue(
				className, 
				classLevel, 
				"Sneak Attack",
				-1 
			);
		}
	}	
	// ------------------------------------------------------------------------
	/**
	 * Rogue talent
	 */
	public void rogueTalent(
		String specialName, 
		MainActivity mainActivity, 
		int classLevel, 
		boolean apply
	){
		if (apply) {
			// A new map is built per slot, holding all rogue talents plus the Caster option. The
			// null put below marks the slot as having no choice yet.
			HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<>();
			// add special choices
			hashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
			// special add caster
			hashMap.put("Caster", getPsychicChoice());
			// put reference data
			hashMapClassSpecialChoices[classLevel].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, hashMap);
			
		} else {
			// remove choice
			hashMapClassSpecialChoices[classLevel].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}	
	// ------------------------------------------------------------------------
	/**
	 * Rogue advanced talent
	 */
	public void rogueAdvancedTalent(
		String specialName, 
		MainActivity mainActivity, 
		int classLevel, 
		boolean apply
	){
		if (apply) {
			HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<>();
			// add special choices
			hashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
			// Added after the basic talents, so on a shared key the advanced entry wins. Caster is
			// put last and replaces any entry of that name.
			hashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents"));
			// special add caster
			hashMap.put("Caster", getPsychicChoice());
			// put reference data
			hashMapClassSpecialChoices[classLevel].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, hashMap);
			
		} else {
			// remove choice
			hashMapClassSpecialChoices[classLevel].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}	
	// ------------------------------------------------------------------------
	/**
	 * Psychic choice
	 * occultGuildDevil
	 */
	private ClassSpecialChoiceInformation getPsychicChoice() {
		ClassSpecialChoiceInformation hashMapObject = new ClassSpecialChoiceInformation();

		hashMapObject.setSource("Adventurer's Guide");
		hashMapObject.setEffectMethod("occultGuildDevil");
		// 5 matches the five talent slots, so this option can fill every one of them.
		hashMapObject.setTimesSelectable(5);
		hashMapObject.setItemGroup("Misc");
		hashMapObject.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/e-h/guild-devil/");
		hashMapObject.setDescription("Alternatively, the Guild Devil can focus on occult studies instead. " +
				"If he chooses this option, when he would gain a talent via this ability, his spellcasting " +
				"ability in a psychic spellcasting class he has increases by 1 level instead.");
		
		return hashMapObject;
	}
	// ------------------------------------------------------------------------
}// end class
