/*
 * Derives a pet's skill data from its report and temporary data. The class skill list is built
 * once in the constructor. Total and remaining skill points come from Intelligence, hit dice and
 * spent ranks. Per-skill miscellaneous bonuses add item, movement, size, report and equipment
 * bonuses. Untyped item amounts all add, while items sharing any other type count only their
 * highest amount.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PetReportSkills {
	private PetControl petControl;
	public ArrayList<String> listClassSkills = new ArrayList<String>();
	private PetReport petReport;

	public PetReportSkills(PetControl control, PetReport petReport) {
		petControl = control;
		this.petReport = petReport;
		setClassSkills();
	}


	private void setClassSkills() {
		listClassSkills = new ArrayList<String>();
		// Extra and level-dependent class skills are appended to the list the report returns.
		// Intimidate is added for the Charger archetype only when it is missing, but other
		// duplicates are kept.
		listClassSkills = petReport.getListClassSkills();
		listClassSkills.addAll(petControl.petTempData.getListExtraClassSkills());

		for (LevelDependentClassSkill levelDepClassSkill : petControl.petTempData.getHashMapLevelDependentClassSkills().values()) {
			String skillName = levelDepClassSkill.getSkillName();
			listClassSkills.add(skillName);
		}

		if (petControl.getPetDefinition().getArchetype().equals(
				"Charger") && !listClassSkills.contains(Skills.INTIMIDATE)) {
			listClassSkills.add(Skills.INTIMIDATE);
		}
		
	}


	public int getTotalSkillPoints() {
		if (!petReport.hasSkills())
			return 0;
		int totalSP;
		int[] stats = petReport.getAbilityScores();
		// Index 3 of the ability score array is read as Intelligence.
		int intelligence = stats[3];
		if (intelligence <= 0){
			totalSP = 0;
		} else {
			// Points per hit die are ceil((Int - 11) / 2) plus the report's per-level value, with
			// a floor of 1. With Int 14 and 2 per level that is 2 + 2 = 4, so 3 hit dice give 12
			// before the definition's bonus. Cunning then adds the hit dice, but never less than
			// 3.
			int spLevelOne = (int) Math.ceil((intelligence - 11.0) / 2.0)
			+ (petControl.getPetReport().getSkillPointsPerLevel());
			spLevelOne = (spLevelOne < 1) ? 1 : spLevelOne;

			totalSP = spLevelOne * petReport.getHD() + (petControl.getPetDefinition().getSPBonus());

			if (petReport.getListAllFeats().contains("Cunning"))
				totalSP = totalSP + ((petReport.getHD() >= 3) ? petReport.getHD() : 3);

		}

		return totalSP;
	}


	public int getSkillPointsRemaining() {
		int sp = 0;

		// Spent ranks come from the pet definition, so the result goes negative when more ranks
		// are assigned than were earned.
		for (Integer i : petControl.getPetDefinition().getHashMapSkillRanks().values()) {
			sp = sp + i;
		}
		return getTotalSkillPoints() - sp;
	}
	
	
	public int getSkillMisc(String skill, PetEquipmentReport eqRpt) {
		int misc = 0;
		if (petControl.petTempData.getHashMapSkillIncreaseItems().containsKey(skill)) {
			HashMap<String, List<SkillIncreaseItem>> stackingSkills = new HashMap<String, List<SkillIncreaseItem>>();
			for (SkillIncreaseItem item : petControl.petTempData.getHashMapSkillIncreaseItems().get(skill).values()) {
				if (item.getType().equals(Constants.UNTYPED))
					misc += item.getAmountForPets(petControl, petReport, skill);
				else {
					if (!stackingSkills.containsKey(item.getType()))
						stackingSkills.put(item.getType(), new ArrayList<SkillIncreaseItem>());
					stackingSkills.get(item.getType()).add(item);
				}
			}
			for (String statName : stackingSkills.keySet()) {
				// Starting at 0 means a type whose items are all negative adds nothing.
				int highest = 0;
				for (SkillIncreaseItem item : stackingSkills.get(statName)) {
					int amount = item.getAmountForPets(petControl, petReport, skill);
					if (amount > highest)
						highest = amount;
				}
				misc += highest;
			}
		}

		if (skill.equals(Skills.SWIM) && petControl.getPetReport().hasRacialSwimSpeed())
			misc += 8;
		if (skill.equals(Skills.CLIMB) && petControl.getPetReport().hasRacialClimbSpeed())
			misc += 8;
		if (skill.equals(Skills.FLY))
			misc += petControl.getPetReport().getFlyManeuverabilityBonus() + getFlySizeBonus(petReport.getSize());
		if (skill.equals(Skills.STEALTH))
			misc += (2-petReport.getSize())*4;

		misc += petControl.getPetReport().getAdditionalMiscSkillBonus(skill);
		
		if(eqRpt.getHashMapSkillEquipBonus().containsKey(skill))
			misc += eqRpt.getHashMapSkillEquipBonus().get(skill);

		return misc;
	}
	
	/**
	 * Sizes -2 through 6 fall inside the table, so size 0 reads index 2 for +4. Any other size
	 * prints the exception and yields 0.
	 */
	private static int getFlySizeBonus(int size) {
		int[] flyBonusses = {8, 6, 4, 2, 0,  -2, -4, -6,  -8};
		try{
			return flyBonusses[size + 2];
		}catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace(); 
			return 0;
		}
	}


	/**
	 * A new list is built on every call, so changes made by a caller do not carry over to later
	 * calls.
	 */
	public ArrayList<String> getListLowIntSkills() {
		ArrayList<String> list = new ArrayList<String>();
		String[] lowIntSkills = {
				Skills.ACROBATICS,
				Skills.CLIMB,
				Skills.ESCAPE_ARTIST,
				Skills.FLY,
				Skills.INTIMIDATE,
				Skills.PERCEPTION,
				Skills.STEALTH,
				Skills.SURVIVAL,
				Skills.SWIM};
		for(int i = 0 ;i < lowIntSkills.length ;i++){
			list.add(lowIntSkills[i]);
		}
		return list;
	}
	

}
