/*
 * Applies or withdraws one prestige class's features on a character, with one method per feature
 * and a shared signature. The addCondition flag picks the direction: true registers a bonus, and
 * false removes it under the same key, so the add and remove names must match. Bonuses go through
 * the class special manager or into keyed maps in the shared temporary data, each tagged with the
 * class name that setClassName stored.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

public class StargazerMethods implements InterfaceClassSpecials {

	private String className;
	
	@Override
	public void setClassName(String className) {
		this.className = className;
		
	}

	public void theBridge(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		// addCondition is passed through unchanged, so the special manager decides whether
		// Darkvision is added or removed.
		ac.getClassSpecialManager().addSpecial(className, addCondition, classLevelArrayPos, level, "Darkvision", "http://www.archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Stargazer");
	}
	
	public void thePack(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		// Grants +2 untyped to Handle Animal, labelled The Pack, and the manager does the add or
		// the remove.
		ac.getClassSpecialManager().addClassSkillBonus(className, addCondition, classLevelArrayPos, level, "Handle Animal",2,"The Pack", Constants.UNTYPED);
	}
	
	
	public void theStargazer(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		if(addCondition){
			// The map is keyed by feature name, so a repeated add replaces the +2 insight entry
			// instead of stacking it.
			ac.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("The Stargazer", new InitiativeIncreaseItem(className,classLevelArrayPos,2,Constants.INSIGHT));
		}else{
			ac.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("The Stargazer");
		}
	}
	
	public void theThrush(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		SkillsManager skillsManager = ac.getSkillsManager();
		if(addCondition){
			// Both skills share this one item, built with level position 0. The remove branch must
			// use the same key strings, or the entries stay.
			SkillIncreaseItem item = new SkillIncreaseItem(className, 0,Constants.UNTYPED,-1);
			skillsManager.addSkillIncreaseItem(Skills.DIPLOMACY, item, "The Thrust");
			skillsManager.addSkillIncreaseItem(Skills.PERFORM_A, item, "The Thrust");
		}else{
			skillsManager.removeSkillIncreaseItem(Skills.DIPLOMACY,"The Thrust");
			skillsManager.removeSkillIncreaseItem(Skills.PERFORM_A,"The Thrust");
		}
	}
	
	public void theWagon(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		if(addCondition){
			// Adds 10 speed with a null bonus type.
			ac.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("The Wagon", new SpeedIncreaseItem(className,classLevelArrayPos,10,null));
		}else{
			ac.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("The Wagon");
		}
	}
	
	public void theMother(String special, MainActivity ac, int classLevelArrayPos,
			boolean addCondition, int level, boolean onLevelUp)
	{
		// On both add and remove, nothing happens unless a Cleric class is present and has at
		// least one level at this character level.
		if(ac.getDataControl().tempData.getHashMapClasses().containsKey("Cleric")){
			int clericLevel = ac.getDataControl().tempData.getHashMapClasses().get("Cleric").getClassLevelAtCharacterLevel(level);
			if(ac.getDataControl().tempData.getHashMapClasses().get("Cleric").getClassLevelAtCharacterLevel(level) > 0){
				ClassOutline classInfo = ac.getDataControl().tempData.getHashMapClasses().get(className);

				// The lump sum counts dice for the earlier positions: position 3 gives floor(1.5)
				// + 1 = 2 dice, added at position 3.
				int dividend = (int) Math.floor(classLevelArrayPos / 2.0);
				dividend ++;
				// Example: cleric level 3 at position 3 gives 3 + 4 = 7, which is odd, so single
				// dice go on positions 5, 7 and 9. Cleric level 2 gives 6, which is even, so they
				// go on 4, 6 and 8.
				int firstClericLevel = classLevelArrayPos + 1;
				int secondClericLevel = classLevelArrayPos + 2;
				// step onto the levels whose combined cleric level is even
				if((clericLevel+firstClericLevel) % 2 != 0){
					firstClericLevel = secondClericLevel;
				}
				
				if(addCondition){
					ActionCommonValue action = new ActionCommonValue(ac);
					action.addCommonValue(className, classLevelArrayPos, "Channel Energy (Cleric)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", dividend);
				}else{
					ActionCommonValue action = new ActionCommonValue(ac);
					// The negated dividend cancels the lump sum that the add branch placed at this
					// position.
					action.removeCommonValue(className, classLevelArrayPos, "Channel Energy (Cleric)", (-1 * (dividend)));
				}
				// Each step adds or removes one die, and positions stop below 10.
				for(int i = firstClericLevel; i < 10; i+= 2){
					if(addCondition){
						ActionCommonValue action = new ActionCommonValue(ac);
						action.addCommonValue(className, i, "Channel Energy (Cleric)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
					}else{
						ActionCommonValue action = new ActionCommonValue(ac);
						action.removeCommonValue(className, i, "Channel Energy (Cleric)", -1);
					}
				}
				ac.getSpecialManager().setSpecials();
			}
		}
	}
	
	
	
	
}
