/*
 * Builds each part of one skill check at one level: ranks, a total of miscellaneous modifiers, the
 * ability bonus and which ability it comes from, and whether the skill is a class skill and usable
 * untrained. The constructor fills every field in one pass. Ranks come from recorded ranks,
 * Versatile Training or a VMC bonus skill. The modifiers gather the class-skill bonus, feat,
 * special and equipment bonuses, size, and a favored-class bonus. getTotal adds the three number
 * parts, and the setters let callers override any part afterwards.
 */
package com.belsatro.pathbuilder.characterReports;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentLists;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSkillBonus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SkillReport
{
	private int ranks;
	/**
	 * Everything other than ranks and the ability bonus.
	 */
	private int mods;
	private boolean useUntrained;
	private boolean classSkill;
	private int abilityBonus;
	/**
	 * Which ability the skill uses, as given by the skill information's getRelevantStatRef.
	 */
	private int abilityRef;
	
	private MainActivity mainActivity;

	/**
	 * bonusSkillVMC is read at indexes 0 to 2, so it needs at least three entries; null entries
	 * are skipped. addEquipmentBonus controls the equipment modifiers and is also passed on to the
	 * ability bonus lookup.
	 */
	public SkillReport(MainActivity mainActivity, String skillName, int levelArrayPos, String[]bonusSkillVMC, boolean addEquipmentBonus)
	{
		this.mainActivity = mainActivity;
		
		boolean grantsUntrained = false;
		
		ranks = 0;
		mods = 0;
		
		// Recorded ranks come first. Versatile Training is used only when the skill has no
		// recorded entry, and only from its stored level position onward, giving ranks equal to
		// the base attack bonus at this level.
		if(mainActivity.getCharacterManager().getHashMapSkills().containsKey(skillName))
		{
			ranks = mainActivity.getCharacterManager().getHashMapSkills().get(skillName).getSkillRanks(mainActivity.getDataControl(), levelArrayPos);
		}
		else if(mainActivity.getDataControl().tempData.getHashMapVersatileTraining().containsKey(skillName))
		{
			Log.w(Constants.TAG, "found: " + skillName);
			
			if(levelArrayPos >= mainActivity.getDataControl().tempData.getHashMapVersatileTraining().get(skillName))
			{
				ranks = mainActivity.getDataControl().tempData.getBAB()[levelArrayPos];			
			}
		}
		
		// A matching VMC skill overrides any earlier ranks with one rank per level, so position 4
		// gives 5 ranks.
		for(int y = 0; y < 3; y++)
		{
			String vmcSkill = bonusSkillVMC[y];
						
			if(vmcSkill != null)
			{
				if(vmcSkill.equals(skillName))
				{
					ranks = levelArrayPos + 1;
				}
			}
		}
		
		if(mainActivity.getSkillsManager().isClassSkillRegardlessOfRanks(skillName, levelArrayPos))
		{
			classSkill = true;
			
			// The +3 class-skill bonus needs at least one rank.
			if(ranks > 0)
			{
				mods = 3;
			}
		}
		
		FeatReport featReport = new FeatReport(mainActivity.getDataControl());
		
		if(skillName.contains("Knowledge"))		
		{
			if(featReport.hasFeatByLevel(levelArrayPos, null, "Breadth of Experience") || new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Bardic Knowledge", levelArrayPos) || new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Learned Physician", levelArrayPos) || new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Lore", levelArrayPos) || new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Pursuit of Knowledge", levelArrayPos) || new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Invention Knowledge", levelArrayPos))
			{
				grantsUntrained = true;
			}
			
			// With 10 or more ranks, this feat adds +1 to every Knowledge skill except Nobility,
			// and in any case it makes Knowledge usable untrained.
			if(featReport.hasFeatByLevel(levelArrayPos, null, "Enlightened Noble of Lore"))
			{
				if(ranks > 9)
				{
					if(!skillName.equals(Skills.KNOWLEDGE_NOBILITY))
					{
						mods++;
					}			
				}
				
				grantsUntrained = true;
			}
		}
		
		// The skill information map must hold this skill, since the next three steps read it as
		// well.
		if(mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).isUntrained() || grantsUntrained)
		{
			useUntrained = true;			
		}
		
		abilityRef = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).getRelevantStatRef();
		
		abilityBonus = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).getStatBonusAtLevel(levelArrayPos, skillName, addEquipmentBonus);
		
		mods += mainActivity.getSkillsManager().getSkillIncreaseBonus(skillName, levelArrayPos);
		
		if(addEquipmentBonus)
		{
			mods += getSkillEquipBonus(skillName, levelArrayPos);
		}
		
		// For Intimidate, Dazzling Intimidation adds the total Weapon Training value, and Armored
		// Confidence adds a bonus based on worn armor.
		if(skillName.equals(Skills.INTIMIDATE))
		{
			if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Dazzling Intimidation", levelArrayPos))
			{
				CommonValuesReport commonValuesReport = new CommonValuesReport(mainActivity.getDataControl());
				
				mods += commonValuesReport.getTotalCommonValue("Weapon Training", levelArrayPos);			
			}
			
			if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Armored Confidence", levelArrayPos))
			{
				mods += getArmoredConfidenceBonus(mainActivity, levelArrayPos);			
			}
		}
		
		mods += getStealthSizeAdjustment(skillName, mainActivity, levelArrayPos);
		
		mods += getCatfolkBardBonus(mainActivity, skillName, levelArrayPos);		
	}
		
	private int getStealthSizeAdjustment(String skillName, MainActivity mainActivity, int levelArrayPos)
	{
		if(skillName.equals(Skills.STEALTH))
		{			
			int sizeMod = 0;			
			SizeReport sizeReport = new SizeReport(mainActivity.getDataControl(), levelArrayPos);			
			// Each size step below 2 gives +4 and each step above gives -4. Size 1 gives +4, size
			// 3 gives -4, and size 0 gives +8.
			sizeMod = 2 - sizeReport.getSize();			
			sizeMod = 4 * sizeMod;
			return sizeMod;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Needs the Fighter class. The best worn armor of category below 3 gives a base of its
	 * category plus 1. Fighter levels 7, 11, 15 and 19 each add 1 more, so category 2 at fighter
	 * level 12 gives 3 + 2 = 5. With no qualifying armor worn, the result is 0.
	 */
	private int getArmoredConfidenceBonus(MainActivity mainActivity, int levelArrayPos)
	{
		int bonus = 0;
		
		if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Fighter"))
		{
			int bestArmorBonus = 0;
			
			// A null armor slot for this level leaves bestArmorBonus at 0.
			if(mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] != null)
			{
				Iterator<Integer>allArmor = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).keySet().iterator();
				
				while(allArmor.hasNext())
				{
					Integer currentLevelTaken = allArmor.next();
					
					ArmorDefinition currentArmor = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(currentLevelTaken);
					
					ArmorInformation information = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(currentArmor.getArmorName());
					
					if(information != null)
					{
						if(currentArmor.isWorn() && information.getArmorCategory() < 3)
						{
							if(information.getArmorCategory() + 1 > bestArmorBonus)
							{
								bestArmorBonus = information.getArmorCategory() + 1;						
							}
						}
					}
				}
			}
			
			if(bestArmorBonus > 0)
			{
				bonus = bestArmorBonus;
				
				int fighterLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Fighter").getClassLevelAtCharacterLevel(levelArrayPos);
				
				int[]levelThresholds = {7, 11, 15, 19};
				
				for(int x = 0; x < levelThresholds.length; x++)
				{
					if(fighterLevel >= levelThresholds[x])
					{
						bonus++;
					}
				}
			}
		}	

		return bonus;
	}
	
	/**
	 * Ominous and Seaborne weapon properties stack per weapon. Typed item bonuses keep only the
	 * largest amount per type, while untyped ones add in full.
	 */
	private int getSkillEquipBonus(String skillName, int levelArrayPos)
	{
		int equipBonus = 0;
		int luckBonus = 0;
		
		if(skillName.equals(Skills.INTIMIDATE))
		{
			Iterator<WeaponDefinition>allWeapons = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).values().iterator();
			
			while(allWeapons.hasNext())
			{
				WeaponDefinition currentWeap = allWeapons.next();
				
				Iterator<String>allProps = currentWeap.getListEffects().iterator();
				
				while(allProps.hasNext())
				{
					String currentProp = allProps.next();
					
					if(currentProp.equals("Ominous"))
					{
						// A +3 weapon adds 2.
						equipBonus = equipBonus + currentWeap.getEnhancementBonus() - 1;
					}
				}
			}
		}
		else if(skillName.equals(Skills.SWIM))
		{
			Iterator<WeaponDefinition>allWeapons = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).values().iterator();
			
			while(allWeapons.hasNext())
			{
				WeaponDefinition currentWeap = allWeapons.next();
				
				Iterator<String>allProps = currentWeap.getListEffects().iterator();
				
				while(allProps.hasNext())
				{
					String currentProp = allProps.next();
					
					if(currentProp.equals("Seaborne"))
					{
						// Twice the Ominous amount, so a +3 weapon adds 4.
						equipBonus = equipBonus + (currentWeap.getEnhancementBonus() - 1) * 2;
					}
				}
			}
		}
		
		if(skillName.contains("Knowledge"))
		{
			ActionEquipment equipAction = new ActionEquipment(mainActivity);
			
			if ((equipAction.isWearingEquipment(mainActivity, levelArrayPos, "Dervish Sikke (Religion)") || equipAction.isWearingEquipment(mainActivity, levelArrayPos, "Dervish Sikke (Perform)")) && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Bard"))
			{			
				int bardLevels = mainActivity.getDataControl().tempData.getHashMapClasses().get("Bard").getClassLevelAtCharacterLevel(levelArrayPos);
								
				if(bardLevels > 0)
				{				
					// Even bard levels give +2 and odd ones give +3, so bard level 5 gives 3.
					if (bardLevels % 2 == 0)
					{
						equipBonus += 2;
					}
					else
					{
						equipBonus += 3;				
					}				
				}
			}
		}
		
		if(new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, levelArrayPos, "Stone of good luck"))
		{
			// The stone's luck bonus is kept apart from the luck-typed item group below. It is
			// added on top of the best luck item, and Fate's Favored raises each of them
			// separately.
			luckBonus++;
			
			if(mainActivity.getTraitManager().hasActiveTrait("Fate's Favored", levelArrayPos))
			{
				luckBonus++;
			}
		}
		
		// Groups this skill's typed item bonuses by bonus type.
		HashMap<String, ArrayList<CustomSkillBonus>>statModifiers = new HashMap<String, ArrayList<CustomSkillBonus>>();
		
		Iterator<CustomSkillBonus>allSkillBonus = new EquipmentLists(mainActivity.getDataControl(), levelArrayPos).getListCustomSkillBonus().iterator();
		
		while(allSkillBonus.hasNext())
		{
			CustomSkillBonus currentBonus = allSkillBonus.next();
			
			if(currentBonus.getSkillName().equals(skillName))
			{
				if(currentBonus.getBonusType().equals(Constants.UNTYPED))
				{
					equipBonus += currentBonus.getAmount();
				}
				else
				{
					if(!statModifiers.containsKey(currentBonus.getBonusType()))
					{
						statModifiers.put(currentBonus.getBonusType(), new ArrayList<CustomSkillBonus>());
					}
					
					statModifiers.get(currentBonus.getBonusType()).add(currentBonus);
				}
			}
		}
		
		Iterator<String>allStatModifiersTypes = statModifiers.keySet().iterator();
		
		while(allStatModifiersTypes.hasNext())
		{
			String currentType = allStatModifiersTypes.next();
			// Starts at 0, so a type whose amounts are all 0 or below adds nothing from its items.
			int bonus = 0;
			
			Iterator<CustomSkillBonus>allModifiers = statModifiers.get(currentType).iterator();
			
			while(allModifiers.hasNext())
			{
				CustomSkillBonus currentBonus = allModifiers.next();
				
				if(currentBonus.getAmount() > bonus)
				{
					bonus = currentBonus.getAmount();
				}
			}
			
			if(currentType.equals(Constants.LUCK) && mainActivity.getTraitManager().hasActiveTrait("Fate's Favored", levelArrayPos))
			{
				bonus++;
			}
			
			equipBonus += bonus;
		}
		
		equipBonus += luckBonus;
				
		return equipBonus;		
	}
	
	/**
	 * Counts the Bard levels up to this position where the favored-class point choice is 2, then
	 * halves the count rounding down: 5 such levels give 2. This applies only to Catfolk with
	 * Bardic Knowledge on Knowledge skills.
	 */
	private int getCatfolkBardBonus(MainActivity mainActivity, String skillName, int levelArrayPos)
	{
		int catfolkBardBonus = 0;
		
		if(skillName.contains("Knowledge") && mainActivity.getCharacterManager().getRace().equals("Catfolk") && new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Bardic Knowledge", levelArrayPos))
		{
			int bardLevelCount = 0;
			
			for(int x = 0; x <= levelArrayPos; x++)
			{
				if(mainActivity.getCharacterManager().getClassNameAtLevel(x).equals("Bard"))
				{
					if(mainActivity.getCharacterManager().getFavoredClassPoint(x) == 2)
					{
						bardLevelCount++;
					}
				}
			}
			
			catfolkBardBonus = (int) Math.floor(bardLevelCount / 2.0);
		}
		
		return catfolkBardBonus;
	}

	public int getRanks() {
		return ranks;
	}

	public void setRanks(int ranks) {
		this.ranks = ranks;
	}

	public int getAbilityBonus() {
		return abilityBonus;
	}

	public void setAbilityBonus(int abilityBonus) {
		this.abilityBonus = abilityBonus;
	}
	
	public int getAbilityRef() {
		return abilityRef;
	}

	public void setAbilityRef(int abilityRef) {
		this.abilityRef = abilityRef;
	}
	
	public int getMods() {
		return mods;
	}

	public void setMods(int mods) {
		this.mods = mods;
	}

	public boolean isUseUntrained() {
		return useUntrained;
	}

	public void setUseUntrained(boolean useUntrained) {
		this.useUntrained = useUntrained;
	}

	public boolean isClassSkill() {
		return classSkill;
	}

	public void setClassSkill(boolean classSkill) {
		this.classSkill = classSkill;
	}

	/**
	 * Class-skill and untrained status do not change this sum; they are reported separately.
	 */
	public int getTotal()
	{
		return ranks + abilityBonus + mods;
	}	
	
	
}
