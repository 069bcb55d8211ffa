/*
 * Alchemist discovery rules for a character builder. The boolean methods are prerequisite checks:
 * each turns a class level into a position in the character's level array and asks the race or
 * special manager about the character as of that position. The void methods apply or undo a
 * discovery's effect, adding when giveOrTake is true and removing otherwise, through the class
 * special manager, the familiar action, or the shared ability-increase map. Every method keys its
 * work by className, so setClassName must run before any of them is called.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlchemistDiscoveryMethods implements InterfaceClassSpecials {

	/**
	 * Class name used as the key for every level lookup and every granted effect; it stays null
	 * until setClassName is called.
	 */
	private String className;
	
	//Goblin discovery
	public boolean goblin(MainActivity main, int index){
		// Maps the class level index to a character level position, so race is judged at the level
		// the discovery is taken rather than at the current level.
		int classArrayPos = main.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(index, className);
		if (new ActionRaceMisc(main).hasEffectiveRace("Goblin", classArrayPos))
			return true;
		return false;
	}
	
	//Drow discovery
	public boolean drow(MainActivity main, int index){
		int classArrayPos = main.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(index, className);
		// Either the plain or the noble race name satisfies the check.
		if (new ActionRaceMisc(main).hasEffectiveRace("Drow", classArrayPos) || new ActionRaceMisc(main).hasEffectiveRace("Drow Noble", classArrayPos))
			return true;
		return false;
	}
	
	//Tiefling discovery
	public boolean tiefling(MainActivity main, int index){
		int classArrayPos = main.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(index, className);
		if (new ActionRaceMisc(main).hasEffectiveRace("Tiefling", classArrayPos))
			return true;
		return false;
	}
	//Parasitic Twin discovery
	public boolean parasiticTwin(MainActivity main, int index){
		int classArrayPos = main.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(index, className);
		// Passes only when at least two Vestigial Arm specials are held by that level position.
		if (main.getSpecialManager().hasNumberOfSpecialByLevel("Vestigial Arm", classArrayPos) >= 2)
			return true;
		return false;
	}
	
	//tumor familiar 
	@SuppressWarnings("unused")
	public void tumorFamiliar(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype){
		ActionFamiliar.award("tumorFamiliar", giveOrTake, main, className, index, mainOrArchetype, sub);
		// Pet buttons on the given side are refreshed after the familiar is granted or removed, so
		// the display matches the new state.
		main.guiUpdater.setPetButtons(side);
	}
	
	//chameleon 
	public void chameleon(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype){
		// First +4 enhancement bonus to Stealth, tied to the level where the discovery was taken.
		main.getClassSpecialManager().addClassSkillBonus(className, giveOrTake, index, side, Skills.STEALTH, 4, "Chameleon bonus", Constants.ENHANCEMENT);
		
		// The second bonus is pinned to index 9 unless the discovery is taken later; for example,
		// index 3 puts it at 9, while index 12 puts both bonuses at 12.
		int index2 = 9;
		if (index > 8){
			index2 = index;
		}
		main.getClassSpecialManager().addClassSkillBonus(className, giveOrTake, index2, side, Skills.STEALTH, 4, "Chameleon 10 bonus", Constants.ENHANCEMENT);
	}
	
	//inspired investigator
	public void inspiredInvestigatorTalents(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype){		
		// The two choices use distinct keys ("talent 1" and "talent 2", each with sub appended),
		// so both are stored and later removed separately instead of one overwriting the other.
		main.getClassSpecialManager().addSpecialChoice(className, giveOrTake, index, side, "inspired chemist talent 1" + sub, main.getSpecialManager().getClassSpecials("Investigator Talents"), "Select Investigator Talent"
				, mainOrArchetype, sub);
		main.getClassSpecialManager().addSpecialChoice(className, giveOrTake, index, side, "inspired chemist talent 2" + sub, main.getSpecialManager().getClassSpecials("Investigator Talents"), "Select Investigator Talent"
				, mainOrArchetype, sub);		
	}
	
	
	//Chemist Bonus Feats
	public void inspiredChemistBonusFeatCreator(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype){
		List<String> tempFeatList = new ArrayList<String>();
		tempFeatList.add("Skill Focus");
		main.getClassSpecialManager().addBonusFeat(className, giveOrTake, index, side, sub, tempFeatList);
	}
	
	//Internal Alchemist Bonus Feats
	public void internalAlchemistBonusFeatCreator(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype){
		String[] tempArray = {"Extra Ki", "Alertness", "Great Fortitude", "Improved Critical","Improved Initiative",
							"Improved Unarmed Strike","Iron Will", "Lightning Reflexes", "Stunning Fist","Weapon Focus"};
		// Copying into an ArrayList gives a resizable list; the list from Arrays.asList alone has
		// a fixed size.
		List<String> tempFeatList = new ArrayList<String>(Arrays.asList(tempArray));
		main.getClassSpecialManager().addBonusFeat(className, giveOrTake, index, side, sub, tempFeatList);
	}
	//Mind Chemist Bonus Feats
	public void mindChemistBonusFeatCreator(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype) {
		ClassOutline classOut = main.getDataControl().tempData.getHashMapClasses().get(className);
		List<String> tempFeatList = new ArrayList<String>();
		tempFeatList.add("Skill Focus");
		main.getClassSpecialManager().addBonusFeat(className, giveOrTake, index, side, sub, tempFeatList);
	}

	//Fire Bomber Bonus Feats
	public void fireBomberBonusFeats(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype) {
		String[] tempArray = {"Burn! Burn! Burn!", "Fire Tamer", "Flame Heart"};
		List<String> tempFeatList = new ArrayList<String>(Arrays.asList(tempArray));
		main.getClassSpecialManager().addBonusFeat(className, giveOrTake, index, side, sub, tempFeatList);
	}
	
	//Homunculist Evolved Familiar
	public void homunculistEvolvedFamiliar(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype) {
		List<String> tempFeatList = new ArrayList<String>();
		tempFeatList.add("Evolved Familiar");
		// A fixed key is passed here instead of sub, so every call shares one bonus-feat entry no
		// matter which sub triggered it.
		main.getClassSpecialManager().addBonusFeat(className, giveOrTake, index, side, "Homunculist Evolved Familiar Feat", tempFeatList);
	}

	//extra alchemist discovery curative
	public void extraCurativeDiscovery(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype) {
		int classArrayPos = main.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(index, className);
		
		// The choice key is sub followed by "extra Curative", so each granting sub gets its own
		// curative enhancement choice.
		main.getClassSpecialManager().addSpecialChoice(className, giveOrTake, index, side, sub + "extra Curative", main.getSpecialManager().getClassSpecials("Natural Alchemist Curative Enhancements"),
				"Select Curative Enhancement", mainOrArchetype, sub);
	}

	public void pheromones(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype) {
		// Three separate +3 competence bonuses under the same label, one each for Bluff, Diplomacy
		// and Intimidate.
		main.getClassSpecialManager().addClassSkillBonus(className, giveOrTake, index, side, Skills.BLUFF, 3, "Pheromones", Constants.COMPETENCE);
		main.getClassSpecialManager().addClassSkillBonus(className, giveOrTake, index, side, Skills.DIPLOMACY, 3, "Pheromones", Constants.COMPETENCE);
		main.getClassSpecialManager().addClassSkillBonus(className, giveOrTake, index, side, Skills.INTIMIDATE, 3, "Pheromones", Constants.COMPETENCE);
	}
	
	@SuppressWarnings("unused")
	public void monstrousGraft(String sub, MainActivity main, int index, boolean giveOrTake, int side, boolean mainOrArchetype) {
		if (giveOrTake){
			// The entry is keyed by sub, so a second grant with the same sub replaces the first,
			// and removal works only if the take call passes the same sub.
			main.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(sub, new AbilityIncreaseItem(className, index, 4, -2, Constants.UNTYPED));
		}
		else{
			main.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(sub);
		}
		
		
	}
	
	
	@Override
	public void setClassName(String className)
	{
		// Must run before any other method here, because each of them reads this value.
		this.className = className;
	}
	

}
