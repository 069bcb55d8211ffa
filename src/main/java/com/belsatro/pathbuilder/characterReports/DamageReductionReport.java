/*
 * Computes a character's damage reduction at one character level position. getDamageReduction
 * keeps the largest value from several sources: common values whose key contains "Damage
 * Reduction", archetype class features and armor. Increased Damage Reduction specials and
 * Unstoppable add on top of the running value. getArmorDRAndArmoredJuggernaut combines adamantine
 * armor with the Armored Juggernaut special, using getAdamValueForArmorType and
 * getArmorMasterBonus to scale values by armor category. The result is computed once in the
 * constructor and stored in a public field.
 */
package com.belsatro.pathbuilder.characterReports;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;

import java.util.HashMap;

public class DamageReductionReport {
	private MainActivity mainActivity;
	/**
	 * Set only by the constructor, so later changes to the character are not reflected until a new
	 * report is made.
	 */
	public int damageReduction;

	public DamageReductionReport(MainActivity mainActivity, int characterLevelArrayPosition) {
		this.mainActivity = mainActivity;
		// mainActivity must be assigned before this call, because getDamageReduction reads it.
		this.damageReduction = getDamageReduction(characterLevelArrayPosition);
	}

	public int getDamageReduction(int charLvlAP) {
		CommonValuesReport cvReport = new CommonValuesReport(
				mainActivity.getDataControl());
		HashMap<String, Integer> hmCommonValues = cvReport
				.getHashMapAllCommonValues(charLvlAP);

		int damageReduction = 0;

		// Only the largest matching entry counts; values under different keys do not add together.
		for (String key : hmCommonValues.keySet()) {
			if (key.contains("Damage Reduction")) {
				if (hmCommonValues.get(key) > damageReduction) {
					damageReduction = hmCommonValues.get(key);
				}
			}
		}

		if (mainActivity.getCharacterManager().getHashMapChosenArchetypes()
				.containsKey("Barbarian")) {
			if (mainActivity.getCharacterManager()
					.getHashMapChosenArchetypes().get("Barbarian")
					.contains("Invulnerable Rager")) {
				// Invulnerable Rager gives half the Barbarian class level, rounded down, once that
				// level is above 1. For example, class level 5 gives 2 and level 6 gives 3.
				if (mainActivity.getDataControl().tempData
						.getHashMapClasses().get("Barbarian")
						.getClassLevelAtCharacterLevel(charLvlAP) > 1) {
					int damageReductionIR = (int) Math
							.floor((mainActivity
									.getDataControl().tempData
									.getHashMapClasses()
									.get("Barbarian")
									.getClassLevelAtCharacterLevel(charLvlAP)) / 2);
					if (damageReductionIR > damageReduction) {
						damageReduction = damageReductionIR;
					}
				}
			}
		}

		if (mainActivity.getCharacterManager().getHashMapChosenArchetypes()
				.containsKey("Monk")) {
			if (mainActivity.getCharacterManager()
					.getHashMapChosenArchetypes().get("Monk")
					.contains("Ironskin Monk")) {
				int classLevel = mainActivity.getDataControl().tempData
						.getHashMapClasses().get("Monk")
						.getClassLevelAtCharacterLevel(charLvlAP);

				// Ironskin Monk starts at 1 from class level 6 and gains 1 every three levels
				// after that: 6 gives 1, 9 gives 2 and 12 gives 3.
				if (classLevel > 5) {
					int ironskinDR = 1;
					ironskinDR += (classLevel - 6) / 3;
					if (ironskinDR > damageReduction) {
						damageReduction = ironskinDR;
					}
				}
			}
		}

		if (mainActivity.getCharacterManager().getHashMapChosenArchetypes()
				.containsKey("Unchained Monk")) {
			if (mainActivity.getCharacterManager()
					.getHashMapChosenArchetypes()
					.get("Unchained Monk").contains("Ironskin Monk")) {
				int classLevel = mainActivity.getDataControl().tempData
						.getHashMapClasses().get("Unchained Monk")
						.getClassLevelAtCharacterLevel(charLvlAP);

				// The same Ironskin progression applies to the Unchained Monk class level.
				if (classLevel > 5) {
					int ironskinDR = 1;
					ironskinDR += (classLevel - 6) / 3;
					if (ironskinDR > damageReduction) {
						damageReduction = ironskinDR;
					}
				}
			}
		}
		
		// Adds the count of Increased Damage Reduction specials to the best value so far. If the
		// armor-based value below is larger, it replaces this whole sum.
		damageReduction += mainActivity.getSpecialManager().hasNumberOfSpecialByLevel("Increased Damage Reduction",charLvlAP);
		
		int armorDRIncrement = getArmorDRAndArmoredJuggernaut(charLvlAP);
		if(armorDRIncrement > damageReduction){
			damageReduction = armorDRIncrement;
		}
		
		SpecialsReport report = new SpecialsReport(mainActivity.getDataControl());
		// Armor Mastery without Armored Juggernaut raises the value to at least 5 once the Fighter
		// class level is 19 or more.
		if(report.hasSpecialByLevel("Armor Mastery", charLvlAP)){
			if(!new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Armored Juggernaut", charLvlAP)){
				if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Fighter")){
					if(mainActivity.getDataControl().tempData.getHashMapClasses().get("Fighter").getClassLevelAtCharacterLevel(charLvlAP) >= 19){
						if(damageReduction < 5){
							damageReduction = 5;
						}
					}
				}
			}
		}
		
		
		// Unstoppable is checked only at position 19. The Unchained Barbarian class is looked at
		// only when no Barbarian class is loaded, and a class at level 19 or more adds 3.
		if(charLvlAP == 19){
			if(report.hasSpecialByLevel("Unstoppable", charLvlAP)){
				boolean regular =false;
				boolean unchained =false;
				
				if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Barbarian")){
					if(mainActivity.getDataControl().tempData.getHashMapClasses().get("Barbarian").getClassLevelAtCharacterLevel(charLvlAP) >= 19){
						regular = true;
					}
				} else if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Barbarian")){
					if(mainActivity.getDataControl().tempData.getHashMapClasses().get("Unchained Barbarian").getClassLevelAtCharacterLevel(charLvlAP) >= 19){
						unchained = true;
					}
				}

				if(regular || unchained){
					damageReduction +=3;
				}

			}
		}
		
		
		return damageReduction;
	}

	/**
	 * Takes the best adamantine value among worn armor. With Armored Juggernaut, it adds a bonus
	 * based on Fighter level and the heaviest worn armor category below 3. At Fighter level 11 or
	 * more, categories 0, 1 and 2 give 1, 2 and 3; at level 7 or more, categories 1 and 2 give 1
	 * and 2; below that, only category 2 gives 1. Armor Mastery together with Juggernaut adds 5
	 * more.
	 */
	private int getArmorDRAndArmoredJuggernaut(int charLvlAP) {
		HashMap<Integer, ArmorDefinition> hmArmorDefinition = mainActivity
				.getCharacterManager().getHashMapArmorDefinitions()[charLvlAP];
		int armorDR = 0;
		// -1 means no worn armor has a known category below 3, which earns no Juggernaut bonus.
		int juggernautArmorClass = -1;

		// A null map for this position means no armor is defined, so only the Juggernaut and
		// Mastery steps can add anything.
		if (hmArmorDefinition != null) {
			for (int armorReference : mainActivity.getCharacterManager()
					.getHashMapArmorDefinitions(charLvlAP).keySet()) {
				ArmorDefinition currentArmor = mainActivity
						.getCharacterManager()
						.getHashMapArmorDefinitions(charLvlAP)
						.get(armorReference);
				if (currentArmor.isWorn()) {
					if (currentArmor.getMaterial().equals("Adamantine")
							&& getAdamValueForArmorType(currentArmor, charLvlAP) > armorDR) {
						armorDR = getAdamValueForArmorType(currentArmor, charLvlAP);
					}

					ArmorInformation info = mainActivity.getDataControl()
							.getArmorLoader().getHashMapArmorDetails()
							.get(currentArmor.getArmorName());
					if (info != null) {
						if (info.getArmorCategory() < 3) {
							if (info.getArmorCategory() > juggernautArmorClass) {
								juggernautArmorClass = info.getArmorCategory();
							}
						}
					}
				}
			}
		}
		if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel(
				"Armored Juggernaut", charLvlAP)) {
			if (mainActivity.getDataControl().tempData.getHashMapClasses()
					.containsKey("Fighter")) {
				int fighterClassLevel = mainActivity
						.getDataControl().tempData.getHashMapClasses()
						.get("Fighter").getClassLevelAtCharacterLevel(charLvlAP);
				if (fighterClassLevel >= 11) {
					if (juggernautArmorClass == 0) {
						armorDR += 1;
					} else if (juggernautArmorClass == 1) {
						armorDR += 2;
					} else if (juggernautArmorClass == 2) {
						armorDR += 3;
					}
				} else if (fighterClassLevel >= 7) {
					if (juggernautArmorClass == 1) {
						armorDR += 1;
					} else if (juggernautArmorClass == 2) {
						armorDR += 2;
					}
				} else {
					if (juggernautArmorClass == 2) {
						armorDR += 1;
					}
				}
			}
			if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel(
					"Armor Mastery", charLvlAP)) {
				armorDR += 5;
			}
		}

		return armorDR;
	}

	/**
	 * The adamantine value is 1, 2 or 3 for armor categories 0, 1 and 2, plus the Armored Defense
	 * bonus. Unknown armor or any other category gives 0. Example: category 1 with Armored Defense
	 * at Fighter level 19 gives 2 + 8 = 10.
	 */
	private int getAdamValueForArmorType(ArmorDefinition currentArmor,
			int charLvlAP) {

		if (mainActivity
				.getDataControl()
				.getArmorLoader()
				.getHashMapArmorDetails()
				.containsKey(
						currentArmor.getArmorName())) {
			int armorCategory = mainActivity
					.getDataControl()
					.getArmorLoader()
					.getHashMapArmorDetails()
					.get(currentArmor.getArmorName())
					.getArmorCategory();
			if (armorCategory == 0) {
				return 1 + getArmorMasterBonus(1, charLvlAP);
			} else if (armorCategory == 1) {
				return 2 + getArmorMasterBonus(2, charLvlAP);
			} else if (armorCategory == 2) {
				return 3 + getArmorMasterBonus(3, charLvlAP);
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * With Armored Defense and a loaded Fighter class, this returns baseBonus, or four times
	 * baseBonus at Fighter level 19 or more. Otherwise it returns 0.
	 */
	private int getArmorMasterBonus(int baseBonus, int charLvlAP) {
		int bonus = 0;

		if ((new SpecialsReport(
				mainActivity.getDataControl()))
				.hasSpecialByLevel("Armored Defense", charLvlAP)) {
			if (mainActivity.getDataControl().tempData
					.getHashMapClasses().containsKey("Fighter")) {
				if (mainActivity.getDataControl().tempData
						.getHashMapClasses().get("Fighter")
						.getClassLevelAtCharacterLevel(charLvlAP) >= 19) {
					bonus = baseBonus * 4;
				} else {
					bonus = baseBonus;
				}
			}
		}
		return bonus;
	}
}
