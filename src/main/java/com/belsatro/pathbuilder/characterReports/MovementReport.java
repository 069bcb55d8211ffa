/*
 * Works out a character's land speed at one level position, both without armor and as slowed by
 * worn armor. The constructor does all the work. It starts both values from the race's speed and
 * runs a series of special, class-level and curse checks, any of which can remove the armor
 * penalty. If the penalty still applies, it reduces the armored value for each worn armor piece.
 * The armored value is then capped at the unarmored one. Last, item bonuses are added to both:
 * untyped bonuses stack, while the boots and enhancement bonuses count only the largest.
 */
package com.belsatro.pathbuilder.characterReports;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.Iterator;

public class MovementReport
{
	/**
	 * Race speed plus item speed bonuses, never reduced by armor.
	 */
	private int baseSpeed = 0;
	/**
	 * Starts at the race speed and takes the armor reductions. Before item bonuses are added it is
	 * capped so it never exceeds baseSpeed.
	 */
	private int baseSpeedWithArmor = 0;
	
	public MovementReport(MainActivity mainActivity, int levelArrayPos)
	{
		baseSpeedWithArmor = baseSpeed = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(mainActivity.getCharacterManager().getRace()).getSpeed();
		
		// Each check below can only clear this flag and none sets it back, so any single source of
		// relief removes the whole armor reduction.
		boolean armorPenalty = true;
		SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
		
		if(specialsReport.hasSpecialByLevel("Slow and Steady", levelArrayPos))
		{
			armorPenalty = false;
		}
		
		if(specialsReport.hasSpecialByLevel("Armored Swiftness", levelArrayPos))
		{
			armorPenalty = false;
		}
		
		// Armored Juggernaut removes the penalty only from Vigilante level 16. From level 8 it
		// instead gives back 5 feet in category 2 armor, further down.
		if(specialsReport.hasSpecialByLevel("Armored Juggernaut", levelArrayPos) && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Vigilante") && mainActivity.getDataControl().tempData.getHashMapClasses().get("Vigilante").getClassLevelAtCharacterLevel(levelArrayPos) >= 16)
		{
			armorPenalty = false;
		}
		
		// For the Lame curse the penalty goes once Oracle levels plus all other class levels reach
		// 10.
		if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Oracle") && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Curse") && mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Curse").equals("Lame"))
		{
			int oracleLevels = mainActivity.getDataControl().tempData.getHashMapClasses().get("Oracle").getClassLevelAtCharacterLevel(levelArrayPos);
			
			if(oracleLevels > 0)
			{
				int otherLevels = 0;
				
				// Every class entry except "Core Class" and Oracle is added in. For example,
				// Oracle 6 plus Fighter 4 totals 10 and clears the penalty.
				Iterator<String>allClasses = mainActivity.getDataControl().tempData.getHashMapClasses().keySet().iterator();
				
				while(allClasses.hasNext())
				{
					String currentClass = allClasses.next();
					
					if(!currentClass.equals("Core Class") && !currentClass.equals("Oracle"))
					{
						otherLevels += mainActivity.getDataControl().tempData.getHashMapClasses().get(currentClass).getClassLevelAtCharacterLevel(levelArrayPos);
					}
				}
				
				if(oracleLevels + otherLevels >= 10)
				{
					armorPenalty = false;
				}
			}
		}
		
		// levelArrayPos counts from zero, so 19 is the twentieth level and 10 is the eleventh.
		if(mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Pact Wizard Curse") && mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Pact Wizard Curse").equals("Lame") && levelArrayPos == 19)
		{
			armorPenalty = false;
		}
		
		if(mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("VMC Oracle Curse") && mainActivity.getCharacterManager().getHashMapSpecialChoices().get("VMC Oracle Curse").equals("Lame") && levelArrayPos >= 10)
		{
			armorPenalty = false;
		}
		
		// Effective Fighter level, raised by 5 while the sash is worn, so 2 real levels plus the
		// sash passes the level-7 test below.
		int fighterLevel = mainActivity.getClassManager().getEffectiveLevel("Fighter", levelArrayPos);
		
		if( new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, levelArrayPos, "Sash of the war champion"))
		{
			fighterLevel += 5;
		}
		
		// Cleared by Armor Training from fighter level 3, or by Armor Skin from Vigilante level 8.
		// While it is cleared, category 1 armor causes no reduction at all.
		boolean doesFighterLackArmorTraining = true;
		
		if(fighterLevel >= 3 && new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Armor Training", levelArrayPos))
		{
			doesFighterLackArmorTraining = false;
		
			if(fighterLevel >= 7)
			{
				armorPenalty = false;		
			}
		}
		
		// Armor Skin works like Armor Training for Vigilantes. Heavy Training at Vigilante level
		// 16 then drops the penalty entirely.
		if( new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Armor Skin", levelArrayPos) && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Vigilante") && mainActivity.getDataControl().tempData.getHashMapClasses().get("Vigilante").getClassLevelAtCharacterLevel(levelArrayPos) >= 8)
		{
			doesFighterLackArmorTraining = false;
			
			if( new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Heavy Training", levelArrayPos) && mainActivity.getDataControl().tempData.getHashMapClasses().get("Vigilante").getClassLevelAtCharacterLevel(levelArrayPos) >= 16)
			{
				armorPenalty = false;
			}	
		}
		
		
		if( new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Hellknight Armor", levelArrayPos))
		{
			armorPenalty = false;
		}
		
		if(armorPenalty)
		{
			// The per-level armor slot is null when nothing is recorded for this level; then no
			// reduction is applied.
			if(mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] != null)
			{
				Iterator<Integer>allArmor = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).keySet().iterator();
				
				while(allArmor.hasNext())
				{
					Integer currentLevelTaken = allArmor.next();
					
					ArmorDefinition currentArmor = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(currentLevelTaken);
					
					// Only worn pieces count. Armor names missing from the armor table are passed
					// over.
					if(currentArmor.isWorn())
					{
						ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(currentArmor.getArmorName());
						
						if(armorInformation != null)
						{
						
							int armorReduction = 0;
							int armorSpeed = armorInformation.getSpeed();
							int armorCatagoriesForRules = armorInformation.getArmorCategory();
							
							// The reduction is measured from a 30-foot base, so armor with a
							// listed speed of 20 reduces by 10.
							armorReduction = 30 - armorSpeed;
							
							// Category 1 Mithral is measured from 20 instead and is then treated
							// as category 0 by every rule below. For example, a listed speed of 20
							// gives a reduction of 0.
							if(currentArmor.getMaterial() != null && currentArmor.getMaterial().equals("Mithral") && armorCatagoriesForRules == 1)
							{
								armorReduction = 20 - armorSpeed;
								armorCatagoriesForRules--;
							}
							
							// Category 1 armor is skipped here when the character has Armor
							// Training or Armor Skin. The Hellknight check below still runs either
							// way.
							if(!(armorCatagoriesForRules == 1 && !doesFighterLackArmorTraining))
							{
								
								if(armorCatagoriesForRules < 3)
								{
											
									// At 30 feet or more the full reduction applies. A slower
									// character loses only 5 for a 10-foot reduction, 10 for a
									// 15-foot one, and nothing for any other amount. For example,
									// speed 20 in armor listed at 20 ends at 15.
									if(baseSpeedWithArmor >= 30)
									{
										baseSpeedWithArmor = baseSpeedWithArmor - armorReduction;
									}
									else if(armorReduction == 10)
									{
										baseSpeedWithArmor = baseSpeedWithArmor - 5;							
									}
									else if(armorReduction == 15)
									{
										baseSpeedWithArmor = baseSpeedWithArmor - 10;
									}
								
								}
								
								// In category 2 armor, Juggernaut and Armored Swiftness each give
								// back 5 feet; the cap below stops this from passing baseSpeed.
								if(armorCatagoriesForRules == 2)
								{
									
									if(specialsReport.hasSpecialByLevel("Armored Juggernaut", levelArrayPos) && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Vigilante") && mainActivity.getDataControl().tempData.getHashMapClasses().get("Vigilante").getClassLevelAtCharacterLevel(levelArrayPos) >= 8)
									{
										baseSpeedWithArmor += 5;					
									}
									if(specialsReport.hasSpecialByLevel("Armored Swiftness", levelArrayPos))
									{
										baseSpeedWithArmor += 5;										
									}
								}
							}
							
							// Hellknight armor of category 1 or 2 gives back 5 feet from
							// Hellknight Signifier level 8 upward.
							if(currentArmor.getArmorName().contains("Hellknight"))
							{
								if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Hellknight Signifier"))
								{
									int hellknightLevels = mainActivity.getDataControl().tempData.getHashMapClasses().get("Hellknight Signifier").getClassLevelAtCharacterLevel(levelArrayPos);
									
									if(armorCatagoriesForRules == 1 || armorCatagoriesForRules == 2)
									{
										if(hellknightLevels > 7)
										{
											baseSpeedWithArmor += 5;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Bonuses given back inside the armor loop can push the value past the race speed; this
		// cap undoes that.
		if(baseSpeedWithArmor > baseSpeed)
		{
			baseSpeedWithArmor = baseSpeed;
		}
		
		
		int itemModifier = 0;
		
		
		// Worn boots set the modifier to 10. Because they share this variable with enhancement
		// bonuses, a larger enhancement bonus replaces them rather than adding to them.
		if(mainActivity.getCharacterManager().getHashMapProfileEquipment()[levelArrayPos] != null)
		{
			Iterator<String>allEquipment = mainActivity.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).keySet().iterator();
			
			while(allEquipment.hasNext())
			{
				String currentName = allEquipment.next();
				
				if(mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(currentName))
				{
					EquipmentInformation equipInfo = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(currentName);
					
					if(equipInfo != null)
					{
						if(equipInfo.getEquipmentName().equals("Boots of striding and springing"))
						{
							EquipmentHolder equipHolder = mainActivity.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(currentName);
						
							if(equipHolder.isWorn())
							{
								itemModifier = 10;
							}
						}
					}
				}
			}
		}
		
		// Untyped bonuses add to both speeds. For enhancement bonuses only the largest is kept:
		// boots (10) plus an item giving 20 adds 20, not 30.
		Iterator<SpeedIncreaseItem>allSpeedIncreaseItems = mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().values().iterator();
		
		while(allSpeedIncreaseItems.hasNext())
		{
			SpeedIncreaseItem currentItem = allSpeedIncreaseItems.next();
			
			if(currentItem.getType().equals(Constants.UNTYPED))
			{
				int speedBonus = currentItem.getSpeedBonus(mainActivity, levelArrayPos);
				
				baseSpeedWithArmor += speedBonus;
				baseSpeed += speedBonus;
			}
			else if(currentItem.getType().equals(Constants.ENHANCEMENT))
			{
				int possibleSpeedBonus = currentItem.getSpeedBonus(mainActivity, levelArrayPos);
				
				if(possibleSpeedBonus > itemModifier)
				{
					itemModifier = possibleSpeedBonus;
				}
			}
		}
		
		// Added after the cap, so items raise both values by the same amount.
		baseSpeedWithArmor += itemModifier;
		baseSpeed += itemModifier;
	}
	
	/**
	 * True when the Fighter archetype selection "Advanced Armor Training" is held at this level
	 * and the Fighter class level is at least 7.
	 */
	boolean hasAdvancedArmorTraining(MainActivity mainActivity, int levelArrayPos)
	{
		return mainActivity.getArchetypeManager().hasArchetypeByLevel("Fighter", "Advanced Armor Training", levelArrayPos) && mainActivity.getDataControl().tempData.getHashMapClasses().get("Fighter").getClassLevelAtCharacterLevel(levelArrayPos) >= 7;
	}	

	
	public int getBaseSpeed() {
		return baseSpeed;
	}

	public int getBaseSpeedWithArmor() {
		return baseSpeedWithArmor;
	}
}
