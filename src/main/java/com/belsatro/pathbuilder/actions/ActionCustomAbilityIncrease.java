/*
 * Creates custom ability-increase choices on the "Core Class" entry, which must exist in tempData.
 * Each choice name registered at a level gets 48 options, six abilities times +1 to +8. Its button
 * is labelled "Custom Ability Increase" through the special manager's override map.
 * addCustomAbilityIncreaseButtonsOnCreate replays every saved choice from the character manager's
 * map, keyed by level, so they are rebuilt in the same way.
 */
package com.belsatro.pathbuilder.actions;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ActionCustomAbilityIncrease 
{

	private MainActivity mainActivity;

	public ActionCustomAbilityIncrease(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	public void addCustomAbilityIncreaseButtonsOnCreate()
	{
		Iterator ii = mainActivity.getCharacterManager().getHashMapCustomAbilityIncreaseChoice().keySet().iterator();
		while (ii.hasNext())
		{
			Object key = ii.next();
			List<String> tempListString = mainActivity.getCharacterManager().getHashMapCustomAbilityIncreaseChoice().get(key);
			
			Iterator iii = tempListString.iterator();
			while (iii.hasNext())
			{
				String tempString = (String) iii.next();
				// The map's keys are cast to Integer, so they must be boxed level numbers.
				addNewCustomAbilityIncreaseButton((Integer) key,tempString);
			}
		}
	}	
	
	public void addNewCustomAbilityIncreaseButton(int i_level,String s_choicename)
	{
		// Registered with a null value at that level; the option list is stored separately below.
		mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getListClassSpecialChoices(i_level).put(s_choicename, null);
		
		String[] s_abilityNames = {"Strength","Dexterity","Constitution","Intelligence","Wisdom","Charisma"};
		
		
		HashMap<String, ClassSpecialChoiceInformation> hashMapChoices = new HashMap<String, ClassSpecialChoiceInformation>();
		
		// Options are named like "Dexterity +3" with the matching description. All share the
		// effect method innateAbilityIncrease, so the option name is what carries the ability and
		// the amount.
		for (int ii = 0; ii < 6; ii++)
		{
			for (int iii = 0; iii < 8; iii++)
			{
				ClassSpecialChoiceInformation specialChoice = new ClassSpecialChoiceInformation();
				specialChoice.setDescription("Gain a +" + Integer.toString(iii+1) + " innate ability increase.");
				specialChoice.setSource("CRB");
				specialChoice.setItemGroup("Misc");
				specialChoice.setEffectMethod("innateAbilityIncrease");
				specialChoice.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/gettingStarted.html");
				
				
				hashMapChoices.put(s_abilityNames[ii] + " +" + Integer.toString(iii+1), specialChoice);
			}	
		}
		// The choice name keys this option map, so reusing a name replaces the earlier options.
		mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").gethashMapHashMapSpecialChoiceItems().put(s_choicename,hashMapChoices);

		mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(s_choicename, "Custom Ability Increase");
	}
	

	
}
