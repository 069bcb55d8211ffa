package com.belsatro.pathbuilder.feats.requirements;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshot;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.miscData.MetamagicFeatCostData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Feat prerequisite checks for one character snapshot. Each public method says whether the
 * snapshot qualifies, and each takes a designation string. Most methods ignore it; some pass it on
 * to checkBAB, and weaponSpec reads it directly. Every value is read from the snapshot at call
 * time, so a result reflects the snapshot as it stands when the check runs. Only extraInspiration
 * and extraPanache write anything, and they write to the shared feat data rather than to the
 * snapshot.
 */
public class FeatRequirementMethodsGeneric {

	private DataControl dataControl;
	private CharacterSnapshot characterSnapshot;
	
	/**
	 * Read by criticalMastery and sneakingPrecision. Entries are matched by name through hasFeat,
	 * so each one must be written the way the feat name is stored or it never counts.
	 */
	private String[] criticalfeats= {"Accursed Critical", "Bleeding Critical", "Blighted Critical", "Blighted Critical Mastery",
    		"Greater Blighted Critical", "Blinding Critical", "Crippling Critical", "Deafening Critical", "Exhausting Critical", 
    		"Banishing Critical", "Flaying Critical", "Impaling Critical", "Improved Impaling Critical", "Sickening Critical", 
    		"Staggering Critical", "Stunning Critical", "Tiring Critical"};
	
	/**
	 * Read only by hasCombination. Arrays.asList returns a fixed-size list, so add and remove
	 * throw UnsupportedOperationException. Change the members by editing this line.
	 */
	private List<String> listCombinationFeats=Arrays.asList("Combat Rhythm", "Cracking the Shell", "Eroding Strikes", "Finishing Cascade", "Practical Kata", "Sculpting the River", "Thousand Cuts");
	
/**
 * Both references are stored without a null check. Nearly every method dereferences one of them,
 * so neither may be null.
 */
public FeatRequirementMethodsGeneric(DataControl dataControl2,CharacterSnapshot characterSnapshot2)
{
	this.dataControl=dataControl2;
	this.characterSnapshot=characterSnapshot2;
}

//Checks which type of group the feat is. 	
	
	private boolean hasMetamagic(int requirement)
	{
		// True once at least requirement of the snapshot's feats are in the metamagic list. It
		// returns as soon as the count is reached. An empty feat list gives false for any
		// requirement. A requirement of 0 or less still needs one metamagic feat, because the
		// count is only compared after a match.
		int count=0;
		
		for(String feat: characterSnapshot.getListFeats())
		{
			//Metamagic
			if(new MetamagicFeatCostData().getListMetamagicFeats().contains(feat))
			{
				count++;
				if(count>=requirement)
				{
					return true;
				}
			}
			
		}

		
		return false;
	}
	
	private boolean hasItemCreation(int requirement)
	{
		// True once requirement feats carrying category 2 are found. Feats that are also in the
		// metamagic list are left out. Every feat the snapshot lists must have an entry in the
		// feat map: get returns null for a missing name, and the getCategories call then throws.
		int count=0;
		
		for(String feat: characterSnapshot.getListFeats())
		{
			int[] categories=dataControl.getFeatLoader().getHashMapFeats().get(feat).getCategories();
			
			for(int category:categories)
			{
				//Item creation
				if(category==2&&!(new MetamagicFeatCostData().getListMetamagicFeats().contains(feat)))
				{
					count++;
					if(count>=requirement)
					{
						return true;
					}
				}
			}
		}	
		return false;

	}
	
	private boolean hasTeamwork(int requirement)
	{
		// Same counting as hasItemCreation but for category 3, with no metamagic exclusion. The
		// same rule holds: every listed feat needs an entry in the feat map.
		int count=0;
		for(String feat: characterSnapshot.getListFeats())
		{
		
			
			int[] categories=dataControl.getFeatLoader().getHashMapFeats().get(feat).getCategories();
			
			for(int category:categories)
			{
				//Teamwork
				if(category==3)
				{
					count++;
					if(count>=requirement)
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	private boolean hasCombination(int requirement)
	{
		// Counts feats named in listCombinationFeats. Unlike the other counters, the comparison
		// runs after every feat, matched or not. So a requirement of 0 or less is met by the first
		// feat in the list, while an empty feat list still gives false.
		int count=0;
		for(String feat: characterSnapshot.getListFeats())
		{
			if(listCombinationFeats.contains(feat))
			{
				count++;
			}
				
			if(count>=requirement)
			{
				return true;
			}
		}
		
		return false;
	}
	
	private boolean hasPerformance(int requirement)
	{
		// Category 7 counter, built the same way as hasTeamwork and with the same feat-map rule.
		int count=0;
		for(String feat: characterSnapshot.getListFeats())
		{
			
			int[] categories=dataControl.getFeatLoader().getHashMapFeats().get(feat).getCategories();
			
			for(int category:categories)
			{
				//Performance
				if(category==7)
				{
					count++;
					if(count>=requirement)
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	private boolean hasStyle(int requirement)
	{
		// Category 4 counter, built the same way as hasTeamwork and with the same feat-map rule.
		int count=0;

		
		for(String feat: characterSnapshot.getListFeats())
		{
			int[] categories=dataControl.getFeatLoader().getHashMapFeats().get(feat).getCategories();
			
			for(int category:categories)
			{
				//Style
				if(category==4)
				{
					count++;
					if(count>=requirement)
					{
						return true;
					}
				}
			}
			
		}
			
		
		return false;
	}
	
	public boolean twoStyleFeats(String designation)
	{
		// Two category 4 feats, counted from the snapshot's own feat list.
		if(hasStyle(2))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean nobleScion(String designation)
	{
		if(characterSnapshot.hasFeat("Noble Scion of the Arts"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Noble Scion of Lore"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Noble Scion of Magic"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Noble Scion of Peace"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Noble Scion of War"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean daringExploit(String designation)
	{
		if(characterSnapshot.hasSpecial("Deeds"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Dares"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Inspiration"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean twoWeaponGrace(String designation)
	{
		if(characterSnapshot.hasFeat("Slashing Grace"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Starry Grace"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Fencing Grace"))
		{
			return true;
		}
		
		return false;
		
	}
	
    public boolean terrifyingAssassination(String designation)
	{
		if(characterSnapshot.hasSpecial("Assassinate"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Death Attack"))
		{
			return true;
		}
		
		return false;
	}
	
    public boolean levelOneOnly(String designation)
	{
		// getLevelArrayPos is zero-based, as the shield and armor checks show by adding one to it.
		// Position 0 is the first character level, so this passes only while that level is being
		// built.
		if(characterSnapshot.getLevelArrayPos()<=0)
		{
			return true;
		}
		return false;
	}
	
    public boolean racialBonusDex(String designation)
	{
		return characterSnapshot.isRacialBonusDex();
	}
	
    public boolean dualIdentityOrCharLevel5(String designation)
    {
        if(characterSnapshot.hasSpecial("Dual Identity"))
        {
            return true;
        }
        
        // Position 4 is the fifth character level, so this passes from character level 5 with or
        // without Dual Identity.
        if(characterSnapshot.getLevelArrayPos()>=4)
        {
            return true;
        }
        
        return false;
    }
    
    public boolean lucky(String designation)
    {
        if(characterSnapshot.hasFeat("Black Cat")||
           characterSnapshot.hasFeat("Lucky Halfling"))
        {
            if(characterSnapshot.hasSpecialUsingContains("Luck"))
            {
                return true;
            }
            
            return false;
        }
        else if(characterSnapshot.hasFeat("Defiant Luck"))
        {
            return true;
        }
        
        return false;
    }
    
    public boolean monasticLegacy(String designation)
    {
        if(characterSnapshot.hasSpecial("Still Mind"))
        {
            return true;
        }
        else if(characterSnapshot.hasFeat("Ascetic Strike"))
        {
        	return true;
        }
        
        return false;
    }
    
    public boolean stabbingShot(String designation)
    {
        if(characterSnapshot.hasEffectiveRace("Elf"))
        {
            return true;
        }
        else if(characterSnapshot.hasFeat("Empty Quiver Style"))
        {
        	return true;
        }
        
        return false;
    }
    
    public boolean shapechangingSavage(String designation)
    {
    	if(characterSnapshot.hasFeat("Improved Feint"))
        {
            return true;
        }
        else if(characterSnapshot.hasSpecial("Canny Feint"))
        {
        	return true;
        }
        return false;
    }
    
    public boolean channelSpirit(String designation)
    {
    	if(characterSnapshot.hasFeat("Spirit Ridden"))
        {
            return true;
        }
        else if(characterSnapshot.hasSpecial("Spirit"))
        {
        	return true;
        }
        
        return false;
    }
    
    public boolean hauntScavenger(String designation)
    {
            
    	// Position 2 is character level 3. Below that, any single item creation feat qualifies.
    	if(characterSnapshot.getLevelArrayPos()>=2)
        {
            return true;
        }
         else if(hasItemCreation(1))
        {
        	return true;
        }
        
        return false;
    }
    
    public boolean auraFlare(String designation)
    {
    	// Needs an aura of good or evil and, on top of that, channel energy of at least 4 dice
    	// through channelEnergy4d6. Either aura alone is not enough.
    	if(characterSnapshot.hasSpecial("Aura of Good")||
    	   characterSnapshot.hasSpecial("Aura of Evil"))
    	{
    		if(channelEnergy4d6(designation))
    		{
    			return true;
    		}
    	}
    	
        
        return false;
    }
    
    public boolean disconcertingKnowledge(String designation)
    {
    	
    	String[] knowledgeSkills=new String[]{"Bardic Knowledge","Knowledge","Knowledge (Aeon)","Knowledge (Education)","Knowledge (Espionage)",
        		"Knowledge (Memory)","Knowledge (Thought)"};
    	
    	// The bound 7 is the length of knowledgeSkills written out. A name added to the array is
    	// never checked unless this bound is raised with it.
    	for(int i=0;i<7;i++)
    	{
    		String skillName=knowledgeSkills[i];
    		
    		if(characterSnapshot.hasSpecial(skillName))
    		{
    			return true;
    		}
    	}
    	
    	return false;
    		
    }
    
    public boolean flurryBlowsTwoWeapon(String designation)
    {
    	if(characterSnapshot.hasFeat("Two-Weapon Fighting"))
        {
            return true;
        }
        else if(characterSnapshot.hasSpecial("Flurry of Blows"))
        {
        	return true;
        }
       
        return false;
    }
    
    public boolean improvedBlindFight(String designation)
    {
    	// Position 9 is character level 10.
    	if(characterSnapshot.getLevelArrayPos()>=9)
        {
            return true;
        }
        else if(characterSnapshot.hasFeat("Blinded Blade Style"))
        {
        	return true;
        }
         return false;
    }
    
    public boolean greaterBlindFight(String designation)
    {
    	// Position 14 is character level 15.
    	if(characterSnapshot.getLevelArrayPos()>=14)
        {
            return true;
        }
        else if(characterSnapshot.hasFeat("Blinded Competence"))
        {
        	return true;
        }
         return false;
    }
    
    public boolean amateurGunslinger(String designation)
    {
    	// Qualifies only while the character lacks Grit; having the ability disqualifies.
    	if(!characterSnapshot.hasSpecial("Grit"))
    	{
    		return true;
    	}
    	return false;
    }
    
    public boolean dartingViper(String designation)
    {
    	if(characterSnapshot.hasEffectiveRace("Dwarf"))
    	{
    		return true;
    	}
    	else
    	{
    		return characterSnapshot.hasFeatWithExtraInformation("Weapon Proficiency, Exotic", "Dwarven Dorn Dergar");
    	}
    }
    
    public boolean poisonLorePoisonUse(String designation)
    {
		//Either Poison Lore or Poison Use
        if(characterSnapshot.hasSpecial("Poison Lore"))
        {
            return true;
        }
        else if(characterSnapshot.hasSpecial("Poison Use"))
        {
            return true;
        }
        
        return false;
    }
   
    public boolean amateurSwashbuckler(String designation)
    {
    	//Only take if they don't already have panache
    	if(!characterSnapshot.hasSpecial("Panache"))
    	{
    		return true;
    	}
    	return false;
    }
    
    /**
     * These monk and BAB pairs pass on the monk level alone or on checkBAB alone; the two values
     * are never added. Only the BAB side sees the designation.
     */
    public boolean bab2Monk2(String designation)
    {
    	//Monk 2 or bab 2
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=2)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(2,designation))
        {
            return true;
        }
    	
    	return false;
    }

    public boolean bab2Monk1(String designation)
    {
    	//Monk 1 or bab 2
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=1)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(2,designation))
        {
            return true;
        }
    	
    	return false;
    }
    
    public boolean bab4Monk4(String designation)
    {
    	//Monk 4 or bab 4
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=4)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(4,designation))
        {
            return true;
        }
    	return false;
    }
    
    public boolean bab4Monk3(String designation)
    {
    	//Monk 3 or bab 4
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=3)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(4,designation))
        {
            return true;
        }
    	return false;
    }
    
    public boolean bab6Monk5(String designation)
    {
    	//Monk 5 or bab 6
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=5)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(6,designation))
        {
            return true;
        }
    	return false;
    }
    
    public boolean bab6Monk3(String designation)
    {
    	//Monk 3 or bab 6
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=3)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(6,designation))
        {
            return true;
        }
    	return false;
    }
    
    public boolean bab6Monk6(String designation)
    {
    	//Monk 6 or bab 6
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=6)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(6,designation))
        {
            return true;
        }
    	return false;
    }
    
    public boolean bab8Monk8(String designation)
    {
    	//Monk 8 or bab 8
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=8)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(8,designation))
        {
            return true;
        }
    	return false;
    }
    
    public boolean bab8Monk6(String designation)
    {
    	//Monk 6 or bab 8
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=6)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(8,designation))
        {
            return true;
        }
    	return false;
    }
    
    public boolean bab8Monk7(String designation)
    {
    	//Monk 7 or bab 8
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=7)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(8,designation))
        {
            return true;
        }
    	return false;
    }

    public boolean bab12Monk10(String designation)
    {
    	//Monk 10 or bab 12
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=10)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(12,designation))
        {
            return true;
        }
    	return false;
    }

    public boolean bab11Bard11(String designation)
    {
    	//Bard 11 or bab 11
    	if(characterSnapshot.getEffectiveClassLevel("Bard")>=11)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(11,designation))
        {
            return true;
        }
    	return false;
    }
    
    public boolean bab7Bard7(String designation)
    {
    	//Bard 7 or bab 7
    	if(characterSnapshot.getEffectiveClassLevel("Bard")>=7)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(7,designation))
        {
            return true;
        }
    	return false;
    }

    public boolean bab1Bard1(String designation)
    {
    	//Bard 1 or bab 1
    	if(characterSnapshot.getEffectiveClassLevel("Bard")>=1)
        {
            return true;
        }
        else if(characterSnapshot.checkBAB(1,designation))
        {
            return true;
        }
    	return false;
    }

    public boolean caster1Monk1(String designation)
    {
    	//Highest caster 1 or monk 1
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=1)
        {
            return true;
        }
        else if(characterSnapshot.getHighestCasterLevel()>=1)
        {
            return true;
        }
    	return false;
    }

    public boolean caster7Monk7(String designation)
    {
    	//Highest caster 7 or monk 7
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=7)
        {
            return true;
        }
        else if(characterSnapshot.getHighestCasterLevel()>=7)
        {
            return true;
        }
    	return false;
    }

    public boolean caster11Monk11(String designation)
    {
    	//Highest caster 11 or monk 11
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=11)
        {
            return true;
        }
        else if(characterSnapshot.getHighestCasterLevel()>=11)
        {
            return true;
        }
    	return false;
    }
    
    /**
     * Dexterity goes through checkDex, while the other two routes read the raw scores at indices 2
     * and 4. Scores are whole numbers, so above 12 means 13 or more.
     */
    public boolean conDexWis13(String designation)
    {
        //DEX 13 or CON 13 or WIS 13
    	if(characterSnapshot.checkDex(13))
    	{
    		return true;
    	}
    	else if(characterSnapshot.getAbilityScore(2)>12)
        {
    		return true;
    	}
    	else if(characterSnapshot.getAbilityScore(4)>12)
    	{
    		return true;
    	}
		return false;
		
	}
    
    /**
     * Same shape as conDexWis13: above 14 means 15 or more.
     */
    public boolean conDexWis15(String designation)
    {
    	//DEX 15 or CON 15 or WIS 15
    	if(characterSnapshot.checkDex(15))
    	{
    		return true;
    	}
        else if(characterSnapshot.getAbilityScore(2)>14)
        {
    		return true;
    	}
    	else if(characterSnapshot.getAbilityScore(4)>14)
    	{
    		return true;
    	}
		return false;
		
	}
    
    public boolean armorTrainingOrShieldFocus(String designation)
    {
    	/**
    	 * 
    	 * Validates If
            You have the Armor Training ability or the Shield Focus feat.
    	 * 
    	 */
    	
    	if(characterSnapshot.hasSpecial("Armor Training"))
    	{
    		return true;
    	}
    	else if(characterSnapshot.hasFeat("Shield Focus"))
    	{
    		return true;
    	}
    	
    	
    	return false;
    }
    
    /**
     * Armor Training or Shield Focus is required first. After that, fighter 4 or BAB 6 passes.
     * Failing both, a character who already holds Improved Shield Focus passes from character
     * level 6, where level is the array position plus one. Example: position 5 is level 6, which
     * passes with Improved Shield Focus even at BAB 4 and fewer than 4 fighter levels.
     */
    public boolean bab6Fighter4Shield(String designation)
    {
    	if(armorTrainingOrShieldFocus(designation))
    	{
	    	if((characterSnapshot.getEffectiveClassLevel("Fighter")>=4)||characterSnapshot.checkBAB(6,designation))
	    	{
	    		return true;
	    	}
	    	else if(characterSnapshot.hasFeat("Improved Shield Focus"))
	    	{
	    		//If they are permitted to select improved shield focus already factor for Improved Shield Focus.
	    		if((characterSnapshot.getLevelArrayPos()+1)>=6)
	    		{
	    			return true;
	    		}
	    	}
    	}
    	
    	return false;
    }
    
    /**
     * Same gate and order as bab6Fighter4Shield. The Improved Shield Focus route passes from
     * character level 3, which is position 2.
     */
    public boolean bab3Fighter1Shield(String designation)
    {
    	if(armorTrainingOrShieldFocus(designation))
    	{
	    	if((characterSnapshot.getEffectiveClassLevel("Fighter")>=1)||characterSnapshot.checkBAB(3,designation))
	    	{
	    		return true;
	    	}
	    	else if(characterSnapshot.hasFeat("Improved Shield Focus"))
	    	{
	    		//If they are permitted to select improved shield focus already factor for Improved Shield Focus.
	    		if((characterSnapshot.getLevelArrayPos()+1)>=3)
	    		{
	    			return true;
	    		}
	    	}
    	}
    	
    	return false;
    }
    
    /**
     * Same gate and order as bab6Fighter4Shield. The Improved Shield Focus route passes from
     * character level 11, which is position 10.
     */
    public boolean bab11Fighter8Shield(String designation)
    {
    	if(armorTrainingOrShieldFocus(designation))
    	{
	    	if((characterSnapshot.getEffectiveClassLevel("Fighter")>=8)||characterSnapshot.checkBAB(11,designation))
	    	{
	    		return true;
	    	}
	    	else if(characterSnapshot.hasFeat("Improved Shield Focus"))
	    	{
	    		//If they are permitted to select improved shield focus already factor for Improved Shield Focus.
	    		if((characterSnapshot.getLevelArrayPos()+1)>=11)
	    		{
	    			return true;
	    		}
	    	}
    	}
    	
    	return false;
    }
    
    public boolean armorTrainingOrArmorFocus(String designation)
    {
    			/**
    	 * 
    	 * Validates If
            You have the Armor Training ability or the Armor Focus feat.
    	 * 
    	 */

		if(characterSnapshot.hasSpecial("Armor Training"))
    	{
    		return true;
    	}
    	else if(characterSnapshot.hasFeat("Armor Focus"))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Armor counterpart of bab6Fighter4Shield. The Improved Armor Focus route passes from position
     * 5, which is character level 6.
     */
    public boolean bab6Fighter4Armor(String designation)
    {
    	//If they have armor training or armor focus
    	if(armorTrainingOrArmorFocus(designation))
    	{
    		//If they have the fighter level or the BAB
	    	if((characterSnapshot.getEffectiveClassLevel("Fighter")>=4)||characterSnapshot.checkBAB(6,designation))
	    	{
	    		return true;
	    	}
	    	//Else if they have an improved armor feat they may pick
	    	else if(characterSnapshot.hasFeat("Improved Armor Focus"))
	    	{
	    		//If they are permitted to select improved armor focus already
	    		if((characterSnapshot.getLevelArrayPos()+1)>=6)
	    		{
	    			return true;
	    		}
	    	}
    	}
    	
    	return false;
    }
    
    /**
     * Armor counterpart of bab11Fighter8Shield. The Improved Armor Focus route passes from
     * position 10, which is character level 11.
     */
    public boolean bab11Fighter8Armor(String designation)
    {
    	if(armorTrainingOrArmorFocus(designation))
    	{
	    	//If BAB 11 or fighter 8
	    	if((characterSnapshot.getEffectiveClassLevel("Fighter")>=8)||characterSnapshot.checkBAB(11,designation))
	    	{
	    		return true;
	    	}
	    	//Else if they have an improved armor feat they may pick
	    	else if(characterSnapshot.hasFeat("Improved Armor Focus"))
	    	{
	    		//If they are permitted to select improved armor focus already
	    		if((characterSnapshot.getLevelArrayPos()+1)>=11)
	    		{
	    			return true;
	    		}
	    	}
    	}
    	
    	return false;
    }
	
    public boolean bab11Fighter8(String designation)
    {
    	//If they have the fighter level or the BAB
	    if((characterSnapshot.getEffectiveClassLevel("Fighter")>=8)||characterSnapshot.checkBAB(11,designation))
	    {
	    	return true;
	    }
    	
    	return false;
    }
    
    public boolean bab6Fighter4(String designation)
    {
    	//If they have the fighter level or the BAB
	    if((characterSnapshot.getEffectiveClassLevel("Fighter")>=4)||characterSnapshot.checkBAB(6,designation))
	    {
	    	return true;
	    }
    	
    	return false;
    }
    
    public boolean bab3Fighter1(String designation)
    {
    	//If they have the fighter level or the BAB
	    if((characterSnapshot.getEffectiveClassLevel("Fighter")>=1)||characterSnapshot.checkBAB(3,designation))
	    {
	        return true;
	    }
    	
    	return false;
    }
    
    public boolean jabbingDancer(String designation)
    {
    	/**
         You qualify for Jabbing Dancer if you have a base attack
         bonus of +9 or higher, or you have 5 or more levels in the
         brawler or monk classes.
    	 */
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=5||
    			characterSnapshot.getEffectiveClassLevel("Brawler")>=5)
    	{
    		
    		return true;
	    }
    	else if(characterSnapshot.checkBAB(9, designation))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    public boolean jabbingMaster(String designation)
    {
    	/**
         You qualify for Jabbing Master if you have a base attack
         bonus of +12 or higher, or you have 8 or more levels in the
         brawler or monk classes.
    	 */
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=8||
    			characterSnapshot.getEffectiveClassLevel("Brawler")>=8)
    	{
    		
    		return true;
	    }
    	else if(characterSnapshot.checkBAB(12, designation))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    public boolean counterpunch(String designation)
    {
    	/**
         You qualify for Counterpunch if you have 12 or more levels
         in the brawler class or a base attack bonus of at least +16.
    	 */
    	if(characterSnapshot.getEffectiveClassLevel("Brawler")>=12)
    	{
    		return true;
	    }
    	else if(characterSnapshot.checkBAB(16, designation))
    	{
    		return true;
    	}
    	    	
    	return false;
    }
    
    public boolean pummelingBully(String designation)
    {
    	/**
         You qualify for Pummeling Bully if you have a base attack
         bonus of +9 or higher, or you have 5 or more levels in the
         brawler or monk classes.
    	 */
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=5||
    			characterSnapshot.getEffectiveClassLevel("Brawler")>=5)
    	{
    		
    		return true;
	    }
    	else if(characterSnapshot.checkBAB(9, designation))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    public boolean anticipateDodge(String designation)
    {
    	/**
         You qualify for Anticipate Dodge if you have a base attack
         bonus of +7 or higher, or you have 4 or more levels in the
         brawler or monk classes.
    	 */
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=4||
    			characterSnapshot.getEffectiveClassLevel("Brawler")>=4)
    	{
    		
    		return true;
	    }
    	else if(characterSnapshot.checkBAB(7, designation))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    //Need to address Grabby requirement
    public boolean grabbingDrag(String designation)
    {
    	/**
         You qualify for Grabbing Drag if you have a base attack
         bonus of +8 or higher, or you have 4 or more levels in the
         brawler or monk classes.
    	 */
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=4||
    			characterSnapshot.getEffectiveClassLevel("Brawler")>=4)
    	{
    		
    		return true;
	    }
    	else if(characterSnapshot.checkBAB(8, designation))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    public boolean craneStyle(String designation)
    {
    	/**
         You qualify for Crane Style if you have a base attack
         bonus of +1 or higher, or you have 1 or more levels in the
         monk class.
    	 */
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=1)
    	{
    		
    		return true;
	    }
    	else if(characterSnapshot.checkBAB(1, designation))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    public boolean craneWing(String designation)
    {
    	/**
         You qualify for Crane Wing if you have a base attack
         bonus of +5 or higher, or you have 5 or more levels in the
         monk class.
    	 */
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=5)
    	{
    		
    		return true;
	    }
    	else if(characterSnapshot.checkBAB(5, designation))
    	{
    		return true;
    	}
    	
    	return false;
    }
	
    public boolean craneRiposte(String designation)
    {
    	/**
         You qualify for Crane Riposte if you have a base attack
         bonus of +8 or higher, or you have 7 or more levels in the
         monk class.
    	 */
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=7)
    	{
    		
    		return true;
	    }
    	else if(characterSnapshot.checkBAB(8, designation))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * The monk or BAB gate is checked first. After it, two style feats are counted from the
     * loader's category 4 list and checked against the snapshot, rather than walking the
     * snapshot's feats as hasStyle does. The loop stops at the second match.
     */
    public boolean combatStyleMaster(String designation)
    {
    	//Base attack bonus 6 or higher or 5 or more monk levels.
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=5||
    	   characterSnapshot.checkBAB(6, designation))
    	{
    		
    		//Have at least two style feats.
    		int count=0;
    		List<String> styleFeats=dataControl.getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE);
    		
    		for(String feat:styleFeats)
    		{
    			//If they have a style feat
    			if(characterSnapshot.hasFeat(feat))
    			{
    				count++;
    					
    				if(count==2)
    				{
    					return true;
    				}
    			}
    		}
    	}
    	return false;
    }
    
    public boolean criticalMastery(String designation)
    {
    	// Two names from criticalfeats are required; the loop returns at the second.
    	int countCriticalFeats=0;
		
		//Checks if they have at least two critical feats.
		for(int i=0;i<criticalfeats.length;i++)
		{
			String feat=criticalfeats[i];
			
			//If they have the feat
			if(characterSnapshot.hasFeat(feat))
			{
				//Increase the count
				countCriticalFeats++;
				
				//If they have two critical feats return true
				if(countCriticalFeats==2)
				{
					return true;
				}
			}
		}
		return false;
		
	}
    
    /**
     * The criticalFocusBAB methods all delegate to checkBABKensai, so each also accepts a Kensai
     * magus of the same level.
     */
    public boolean criticalFocusBAB9(String designation)
    {
        if(checkBABKensai(9,designation))
            {
                return true;
            }
        
        return false;
    }
    
    public boolean criticalFocusBAB11(String designation)
    {
        if(checkBABKensai(11,designation))
            {
                return true;
            }
        
        return false;
    }
    
    public boolean criticalFocusBAB13(String designation)
    {
        if(checkBABKensai(13,designation))
            {
                return true;
            }
        
        return false;
    }
   
    public boolean criticalFocusBAB15(String designation)
    {
        if(checkBABKensai(15,designation))
            {
                return true;
            }
        
        return false;
    }
    
    public boolean criticalFocusBAB17(String designation)
    {
        if(checkBABKensai(17,designation))
            {
                return true;
            }
        
        return false;
    }
    
    /**
     * BAB of amount passes. A Kensai archetype also passes when its magus level reaches the same
     * number; the two values are not added. Example: a Kensai magus 9 with BAB 6 passes
     * criticalFocusBAB9. Only the BAB side sees the designation.
     */
    private boolean checkBABKensai(int amount,String designation)
    {
        if(characterSnapshot.checkBAB(amount,designation))
		{
			return true;
		}
		else if(characterSnapshot.hasArchetype("Kensai"))
		{
			if(characterSnapshot.getEffectiveClassLevel("Magus")>=amount)
			{
				return true;
			}
		}
        
        return false;
    }
    
    public boolean crusadersFist(String designation)
    {
    	if(characterSnapshot.hasSpecial("Lay On Hands"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Touch of Corruption"))
		{
			return true;
		}
		
		return false;
    }
    
    public boolean dastardlyFinish(String designation)
    {
    	// The sneak attack value is compared as a count of dice: extremePrejudice documents +3d6
    	// and tests 3, so 5 here stands for +5d6.
    	if(characterSnapshot.getSpecialCommonValue("Sneak Attack")>=5)
        {
        	return true;
        }
    	
    	return false;
    }
    
    public boolean duelingCapeDeed(String designation)
    {
    	//If they have panache or amateur swashbuckler.
		if(characterSnapshot.hasFeat("Amateur Swashbuckler"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Panache"))
		{
			return true;
		}
    	
    	return false;
    }
    
    public boolean efreetiStance(String designation)
    {
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=9)
    	{
    		return true;
    	}
    	else
    	{
    		if(characterSnapshot.checkBAB(11, designation))
    		{
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    public boolean efreetiStyle(String designation)
    {
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=5)
    	{
    		return true;
    	}
    	else
    	{
    		if(characterSnapshot.checkBAB(9, designation))
    		{
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    public boolean efreetiTouch(String designation)
    {
    	if(characterSnapshot.getEffectiveClassLevel("Monk")>=11)
    	{
    		return true;
    	}
    	else
    	{
    		if(characterSnapshot.checkBAB(13, designation))
    		{
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    public boolean extremePrejudice(String designation)
    {
    	//First, you must have sneak attack +3d6.
    	if(characterSnapshot.getSpecialCommonValue("Sneak Attack")>=3)
        {
        	return true;
        }
    	
    	return false;
    }
    
    public boolean falseOpening(String designation)
    {
    	//You must have close quarters thrower or point-blank master
		
		if(characterSnapshot.hasFeat("Close-Quarters Thrower"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Point-Blank Master"))
		{
			return true;
		}
    	
    	return false;
    }
    
    /**
     * Each Weapon Focus choice is lowercased and tested for containing any of the listed words, so
     * an entry such as "Claw (left)" counts as well as "Claw". The first hit returns. Without a
     * Weapon Focus key the answer is false.
     */
    public boolean feralCombatTraining(String designation)
    {
        //Weapon focus with a natural weapon
    	if(characterSnapshot.getHashMapFeatExtraInformation().containsKey("Weapon Focus"))
		{
			ArrayList<String> listWeaponsWithFocus=characterSnapshot.getHashMapFeatExtraInformation().get("Weapon Focus");
			
			for(String weaponFocused:listWeaponsWithFocus)
			{
				//Make the string lowercase
				String weaponLowerCase=weaponFocused.toLowerCase();
				
				String[] naturalWeapons=new String[]{"natural","bite","claw","gore","hoof","pincers","slam","sting","tail slap","talons","tentacle","wing"};
				
				//Loop through every natural weapon
				for(int i=0;i<naturalWeapons.length;i++)
				{
					String naturalWeapon=naturalWeapons[i];
					
					//If the weapon focused contains a related element
					if(weaponLowerCase.contains(naturalWeapon))
					{
						return true;
					}
				
				}
			}
		}
		
		return false;
    }
    
    /**
     * Either flurry special passes without any BAB. Every other character needs BAB 6.
     */
    public boolean brawlerFlurryMonkFlurry(String designation)
    {
    	//If the user has a base attack bonus of +6 or higher, or has a flurry special ability.
		
		if(characterSnapshot.hasSpecial("Flurry of Blows")||characterSnapshot.hasSpecial("Brawler's Flurry"))
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(6, designation))
		{
			return true;
		}
		
		return false;
    }
    
    public boolean improvisedWeaponMastery(String designation)
    {
    	if(characterSnapshot.hasFeat("Catch Off-Guard"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Throw Anything"))
		{
			return true;
		}
		
		return false;
    }
    
    public boolean deftHandsOrTrepanation(String designation)
    {
    	if(characterSnapshot.hasFeat("Deft Hands"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Trepanation"))
		{
			return true;
		}
		
		return false;
    }
    
    public boolean selfSufficientOrTrepanation(String designation)
    {
    	if(characterSnapshot.hasFeat("Self-Sufficient"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Trepanation"))
		{
			return true;
		}
		
		return false;
    }
    
    public boolean smallSmaller(String designation)
    {
    	//Only a character of small size or smaller can take this feat.
    	
        int size=characterSnapshot.getSize();    
    	// Size codes 0 and 1 pass; 2 and above fail.
    	if(size<2)
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    public boolean martialCombatPerformer(String designation)
    {
    	//If they have performing combatant feat
		
		if(characterSnapshot.hasFeat("Performing Combatant"))
		{
			return true;
		}
		// Or they have 3 or more performance feats.
		else
		{
			// Reached only without Performing Combatant. Three feats from the loader's category 7
			// list are needed, and the loop stops at the third.
			int count=0;
			List<String> performanceFeats=dataControl.getFeatLoader().getCategoryList(7);
			for(String performanceFeat:performanceFeats)
			{
				if(characterSnapshot.hasFeat(performanceFeat))
				{
					count++;
					
					if(count==3)
					{
						return true;
					}
				}
			}
		}

		
		return false;
    }
    
    public boolean mercilessButchery(String designation)
    {
    	if(characterSnapshot.getSpecialCommonValue("Sneak Attack")>=5)
        {
        	return true;
        }
    	
    	return false;
    }
    
    public boolean netAdept(String designation)
    {
    	if(characterSnapshot.hasFeatWithExtraInformation("Weapon Proficiency, Exotic", "Net"))
		{
			return true;
		}
    	return false;
    }
    
    public boolean performingCombatant(String designation)
    {
    	// Any single feat from the category 7 list suffices. An empty category list gives false.
    	List<String> performanceFeats=dataControl.getFeatLoader().getCategoryList(7);
		
    	for(String feat:performanceFeats)
    	{
    		if(characterSnapshot.hasFeat(feat))
    		{
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    public boolean bab9OrMonk9(String designation)
    {
    		//Monk 9 or bab 8    	
    		if(characterSnapshot.getEffectiveClassLevel("Monk")>=9)
    		{
    			return true;
    		}
    		else
    		{
    			if(characterSnapshot.checkBAB(8,designation))
    			{
    				return true;
    			}
    		}
    	
    	return false;
    }
    
	public boolean fighterOrSkirnir4(String designation) {

		if(checkFighterSkirnir(4))
		{
			return true;
		}
		
		return false;
		
	}
	
	public boolean fighterOrSkirnir8(String designation)
	{
		if(checkFighterSkirnir(8))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean fighterOrSkirnir10(String designation)
	{
		if(checkFighterSkirnir(10))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean fighterOrSkirnir12(String designation)
	{
		if(checkFighterSkirnir(12))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Fighter levels pass directly. A Skirnir archetype lets magus levels count against the same
	 * number; fighter and magus levels are not added. Example: a Skirnir magus 8 with no fighter
	 * levels passes fighterOrSkirnir8.
	 */
	private boolean checkFighterSkirnir(int level)
	{
		if(characterSnapshot.getEffectiveClassLevel("Fighter")>=level)
		{
			return true;
		}
		else if(characterSnapshot.hasArchetype("Skirnir"))
		{
			if(characterSnapshot.getEffectiveClassLevel("Magus")>=level)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean pointBlankMaster(String designation)
	{
		// Only the Weapon Specialization entry of the extra information map is read. Null choices
		// inside it are skipped before the weapon loader is asked about categories 3, 4 and 5.
		for(String feat:characterSnapshot.getHashMapFeatExtraInformation().keySet())
		{
			if(feat.equals("Weapon Specialization"))
            {
                ArrayList<String> listExtra=characterSnapshot.getHashMapFeatExtraInformation().get(feat);
                
                //Loop through each one and check if it belongs to one of the weapon categories 3, 4 or 5.
                for(String name: listExtra)
                {
                    if(name!=null)
                    {
                        if(dataControl.getWeaponLoader().doesWeaponBelongToCategory(name,3))
                        {
                            return true;
                        }
                        else if(dataControl.getWeaponLoader().doesWeaponBelongToCategory(name,4))
                        {
                            return true;
                        }
                        else if(dataControl.getWeaponLoader().doesWeaponBelongToCategory(name,5))
                        {
                            return true;
                        }
                    }
                }
            }
			
			
		}
		
		return false;
	}
	
	public boolean proneShooter(String designation)
	{
		//Weapon focus with a crossbow
    	String[] crossbows = new String[]{
				"Heavy crossbow",
				"Light crossbow",
				"Underwater heavy crossbow",
				"Underwater light crossbow",
				"Double crossbow",
				"Firearms",
				"Hand crossbow",
				"Repeating hand crossbow",
				"Repeating heavy crossbow",
				"Repeating light crossbow"
		};
		
		
		for(String crossbow:crossbows)
		{
			//If the crossbow type exists
			if(characterSnapshot.hasFeatWithExtraInformation("Weapon Focus", crossbow))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean weaponFocusQuarterstaff(String designation)
	{
		if(characterSnapshot.hasFeatWithExtraInformation("Weapon Focus", "Quarterstaff"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean sapMaster(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have sneak attack +3d6.
		 * 
		 * 
		 */
		
		if(characterSnapshot.getSpecialCommonValue("Sneak Attack")>=3)
        {
        	return true;
        }
		
		return false;
	}
	
	public boolean acrobaticOrSlayer1(String designation)
	{
		if(characterSnapshot.hasFeat("Acrobatic"))
		{
			return true;
		}
		else if(characterSnapshot.getEffectiveClassLevel("Slayer")>0)
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean slingFlail(String designation)
	{
		if(characterSnapshot.hasFeatWithExtraInformation("Weapon Focus", "Sling"))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Anything other than the three lawful alignments passes, including an alignment that matches
	 * none of them.
	 */
	public boolean sympatheticRage(String designation)
	{
		//Any non-lawful alignment.
		
		if(characterSnapshot.hasAlignment("Lawful Good"))
		{
			return false;
		}
		else if(characterSnapshot.hasAlignment("Lawful Neutral"))
		{
			return false;
		}
		else if(characterSnapshot.hasAlignment("Lawful Evil"))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public boolean weaponSpecQuarterstaff(String designation)
	{
		if(characterSnapshot.hasFeatWithExtraInformation("Weapon Specialization", "Quarterstaff"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean waveStrike(String designation)
	{
		if(characterSnapshot.hasFeat("Quick Draw"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Weapon Expertise"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean whipMastery(String designation)
	{
		if(characterSnapshot.hasFeatWithExtraInformation("Weapon Focus", "Whip"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean greaterWeaponFocus(String designation)
	{
		if(characterSnapshot.hasFeat("Weapon Focus"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean weaponSpec(String designation)
	{
		/** Fighter level 4th or Quarterstaff Master, and the Weapon Focus feat.
		
		Warpriest bonus feats count fighter and warpriest levels together,
		and also need Weapon Focus.
		**/
		
		if((characterSnapshot.getEffectiveClassLevel("Fighter")>=4||characterSnapshot.hasFeat("Quarterstaff Master")))
		{
			if(characterSnapshot.hasFeat("Weapon Focus"))
			{
				return true;
			}
		}
		
		// This second route is taken only when the first fails and the designation contains
		// "Warpriest Bonus". Here fighter and warpriest levels are added. Example: fighter 1 plus
		// warpriest 3 makes 4 and passes with Weapon Focus, where the first route would fail. The
		// designation must not be null here, since contains is called on it.
		if((designation.contains("Warpriest Bonus")))
		{
			if((characterSnapshot.getEffectiveClassLevel("Fighter")+characterSnapshot.getEffectiveClassLevel("Warpriest")>=4))
			{
				if(characterSnapshot.hasFeat("Weapon Focus"))
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean greaterWeaponSpec(String designation)
	{
		if(characterSnapshot.hasFeat("Greater Weapon Focus"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Disciple of the Sword"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean aberrantTumor(String designation)
	{
		//You must have the aberrant special ability.
		if(characterSnapshot.hasSpecial("Aberrant"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean amateurInvestigator(String designation)
	{
		/**
		 * 
		 * Only available to characters without the inspiration special ability.
		 */
		
		//If the user does not have the Inspiration special ability.
		if(!characterSnapshot.hasSpecial("Inspiration"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean animalSoul(String designation)
	{
		/**
		 * 
		 * You must have an animal companion, a mount, or the Wilding feat.
		 */
		if(characterSnapshot.hasSpecial("Animal Companion"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Mount"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Wilding"))
		{
			return true;
		}
		
		return false;

	}
	
	public boolean augmentSummoning(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the Spell Focus (conjuration) feat or the
        army of darkness aberrant mutation (and thus the Spell Focus
        [conjuration] feat).
		 */
		if(characterSnapshot.hasFeatWithExtraInformation("Spell Focus", "Conjuration"))
		{
			return true;
		}
		else
		{
			if(characterSnapshot.hasSpecial("Army of Darkness"))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean believersHands(String designation)
	{
		/**
		 * 
		 * Requirements
        You must be lawful good.
		 */
		
		if(characterSnapshot.hasAlignment("Lawful Good"))
		{
			return true;
		}

		
		return false;
	}
	
	public boolean blastingCharge(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have a bloodrager caster level of at least 7.
		 */
		
		if(characterSnapshot.getEffectiveCasterClassLevel("Bloodrager")>=7)
		{
			return true;
		}
		

		
		return false;
	}
	
	public boolean channeledRevival(String designation)
	{
		/**
		 * 
		 * Requirements
        You must be able to channel energy at least 6d6.
		 */
		
		if(characterSnapshot.hasCommonValueUsingContains("Channel Energy", 6))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean channeledShieldWall(String designation)
	{
		/**
		 * 
		 * Requirements
        You must be able to channel energy at least 3d6.
		 */
		
		if(characterSnapshot.hasCommonValueUsingContains("Channel Energy", 3))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean amateurSwashOrPanache(String designation)
	{
		/**
		 * 
		 * You must have grit, panache or the Amateur Swashbuckler feat.
		 */
		
        if(characterSnapshot.hasSpecial("Grit")||characterSnapshot.hasSpecial("Panache"))
		{
			return true;
		}
        
        if(characterSnapshot.hasFeat("Amateur Swashbuckler"))
		{
			return true;
		}
        
        return false;
	}
	
	public boolean arcaneStrikeOrDisruptive(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the arcane strike or disruptive feats.
		 */
		if(characterSnapshot.hasFeat("Arcane Strike"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Disruptive"))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Passes only while Favored Enemy is absent.
	 */
	public boolean noFavored(String designation)
	{
		/**
		 * 
		 * Requirements
        You must not have the favored enemy special ability.
		 */
		if(characterSnapshot.hasSpecial("Favored Enemy"))
		{
			return false;
		}

		return true;
	}
	
	public boolean cooperativeCrafting(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have at least one item creation feat.
		 */
		
		if(hasItemCreation(1))
		{
			return true;
		}

		
		return false;
	}
	
	public boolean anyMetamagic(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have at least one metamagic feat.
		 */
		
		if(hasMetamagic(1))
		{
			return true;
		}

		
		return false;
	}
	
	public boolean dieForYourMaster(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the tumor familiar aberrant mutation or
        the aberrant tumor feat.
		 */
		
		if(characterSnapshot.hasSpecial("Tumor Familiar"))
		{
			return true;
		}
		else 
		{
			if(characterSnapshot.hasFeat("Aberrant Tumor"))
			{
				return true;
			}
		}

		
		return false;
	}
	
	public boolean dimensionalAgility(String designation)
	{
		if(characterSnapshot.hasSpecial("Abundant Step"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Flexible Shadow Jump"))
		{
			return true;
		}
		
		
		//Go through every level, if they have a level of 7 or higher return true.
		for(Integer levels: characterSnapshot.getHashMapEffectiveCasterClassLevels().values())
		{
			if(levels>=7)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean divinersDelving(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the Spell Focus (divination) feat.
		 */
		if(characterSnapshot.hasFeatWithExtraInformation("Spell Focus", "Divination"))
		{
			return true;
		}

		return false;
	}
	
	public boolean dualEnhancement(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the sacred weapon or divine bond class feature.
		 */
		
		if(characterSnapshot.hasSpecial("Divine Bond"))
		{
			return true;
		}
		else
		{
			if(characterSnapshot.hasSpecial("Sacred Weapon"))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean energyChannel(String designation)
	{
		/**
		 * 
		 * Requirements
        You must be able to channel energy, and you must have a domain or blessing
        of air, earth, fire or water.
		 */
		
		if(characterSnapshot.hasSpecialUsingContains("Channel Energy"))
		{
			// The channel, domain and blessing tests use substring matching, but the element test
			// uses exact special names. All three steps must pass.
			if(characterSnapshot.hasSpecialUsingContains("Domain")||characterSnapshot.hasSpecialUsingContains("Blessing"))
			{
				if(characterSnapshot.hasSpecial("Air")||characterSnapshot.hasSpecial("Earth")||
				   characterSnapshot.hasSpecial("Fire")||characterSnapshot.hasSpecial("Water"))
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean esotericLinguistics(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the Skill Focus (Linguistics) feat.
		 */
		if(characterSnapshot.hasFeatWithExtraInformation("Skill Focus", Skills.LINGUISTICS))
		{
			return true;
		}

		return false;
	}
	
	public boolean expandedArcana(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have levels in one of these spellcasting classes.
		 */

		
		String[] casterClasses=new String[]{"Bard","Sorcerer","Oracle","Inquisitor","Summoner","Bloodrager","Hunter","Skald","Unchained Summoner","Psychic",
        		"Medium","Mesmerist","Spiritualist"};
	
	
		
		for(int i=0;i<casterClasses.length;i++) // Loop through every class.
	    {
	        String className=casterClasses[i];
	        
	        //If they have levels in it, return true.
		    if(characterSnapshot.getEffectiveClassLevel(className)>0)
		    {
		    	return true;
		    }
	    }
	    
	    return false;
	}
	
	public boolean generalChannelSearch(String designation)
	{
		/**
		 * 
		 * Requirements
        You must be able to channel energy.
		 */
		if(characterSnapshot.hasSpecialUsingContains("Channel Energy"))
		{
			return true;
		}

		return false;
	}
	
	/**
	 * This check writes to the shared "Extra Inspiration" feat entry. The limit becomes 99 when
	 * the character has Inspiration and 1 when it has only Amateur Investigator. Inspiration is
	 * tested first, so a character with both gets 99. When both tests fail, the limit stays as it
	 * was last set. The entry must exist in the feat map or the setter call throws.
	 */
	public boolean extraInspiration(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have or have taken the amateur investigator feat or the
        inspiration deed.
		 */
		if(characterSnapshot.hasSpecial("Inspiration"))
		{
			//Lets the maximum be a high amount.
			dataControl.getFeatLoader().getHashMapFeats().get("Extra Inspiration").setMaxTakable(99);
			return true;
		}	
		
		//Give a max of one.
		else if(characterSnapshot.hasFeat("Amateur Investigator"))
		{
			dataControl.getFeatLoader().getHashMapFeats().get("Extra Inspiration").setMaxTakable(1);
			return true;
		}
			

		return false;
	}
	
	/**
	 * Same pattern for "Extra Panache": 99 with Panache, 1 with only Amateur Swashbuckler, and
	 * Panache is tested first. The entry must exist in the feat map.
	 */
	public boolean extraPanache(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have or have taken the amateur swashbuckler feat or the
        panache deed.
		 */
		if(characterSnapshot.hasSpecial("Panache"))
		{
			//Lets the maximum be a high amount.
			dataControl.getFeatLoader().getHashMapFeats().get("Extra Panache").setMaxTakable(99);
			return true;
		}
		//Max of one.
		else if(characterSnapshot.hasFeat("Amateur Swashbuckler"))
		{
			dataControl.getFeatLoader().getHashMapFeats().get("Extra Panache").setMaxTakable(1);
			return true;
		}
			
		return false;
	}
	
	public boolean amateurInvestigatorOrInspiration(String designation)
	{
		//You must have or have taken the Amateur Investigator feat or the inspiration deed
		if(characterSnapshot.hasSpecial("Inspiration"))
		{
			return true;
		}	
		else if(characterSnapshot.hasFeat("Amateur Investigator"))
		{
			return true;
		}
			

		return false;
	}
	
	public boolean focusedInspiration(String designation)
	{
		/**
		 * 
		 * Requirements
        You must be an arcane caster with spells at casting level index 1.
        
        */

		if(characterSnapshot.isArcane())
		{
			// spellExpertiseMajor reads index 9 of this array, so it must hold at least ten
			// entries for the spell-level checks in this class.
			if(characterSnapshot.getCastsSpellsAtLevel()[1]==true)
			{
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Base Fortitude above 7 means 8 or more.
	 */
	public boolean heroicDefiance(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have a Fortitude save bonus of +8 or higher.
        
        */

		if(characterSnapshot.getBaseFort()>7)
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Base Fortitude above 3 means 4 or more.
	 */
	public boolean heroicRecovery(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have a Fortitude save bonus of +4 or higher.
        
        */

		if(characterSnapshot.getBaseFort()>3)
		{
			return true;
		}

		return false;
	}
	
	public boolean noDruid(String designation)
	{
		/**
		 * 
		 * Requirements
        You must not have any druid class levels.
        
        */

		if(characterSnapshot.getEffectiveClassLevel("Druid")<=0)
		{
			return true;
		}

		return false;
	}
	
	public boolean animalComEidolonFamOrSpecialMount(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have an animal companion, eidolon, familiar, or special mount.
        
        */

		//You must have an animal companion, eidolon, familiar, or special mount.
		
		if(characterSnapshot.hasSpecial("Animal Companion"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Eidolon"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Familiar"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Special Mount"))
		{
			return true;
		}
		return false;
	}
	
	public boolean shotOnTheRunSpringAttack(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have shot on the run or spring attack.
        
        */
		
		if(characterSnapshot.hasFeat("Shot on the Run"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Spring Attack"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean insightfulDelivery(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the rogue class feature studied strike +4d6.
        
        */
		
		if(characterSnapshot.getSpecialCommonValue("Studied Strike")>=4)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean conWis13(String designation)
	{
		/**
		 * 
		 * Requirements
        Your Constitution or Wisdom score must be 13 or higher.        
        */
		
		if(characterSnapshot.getAbilityScore(2)>12)
		{
			return true;
		}
		else if(characterSnapshot.getAbilityScore(4)>12)
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean intWis13(String designation)
	{
		/**
		 * 
		 * Requirements
       Your Intelligence or Wisdom score must be 13 or higher.
		 */
		
		if(characterSnapshot.getAbilityScore(3)>12)
		{
			return true;
		}
		else if(characterSnapshot.getAbilityScore(4)>12)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Intelligence is the raw score at index 3. Charisma goes through getEffectiveCharisma, so
	 * Powerful Presence adds 2: a base of 15 passes as 17. intCha19 and intCha21 follow the same
	 * rule.
	 */
	public boolean intCha17(String designation)
	{
		/**
		 * 
		 * Requirements
        Your Intelligence or Charisma score must be 17 or higher.
		 */
		
		if(characterSnapshot.getAbilityScore(3)>16)
		{
			return true;
		}
		else if(getEffectiveCharisma()>16)
		{
			return true;
		}

		
		return false;
	}
	
	public boolean intCha19(String designation)
	{
		/**
		 * 
		 * Requirements
        Your Intelligence or Charisma score must be 19 or higher.
		 */
		
		if(characterSnapshot.getAbilityScore(3)>18)
		{
			return true;
		}
		else if(getEffectiveCharisma()>18)
		{
			return true;
		}

		
		return false;
	}
	
	public boolean intCha21(String designation)
	{
		/**
		 * 
		 * Requirements
        Your Intelligence or Charisma score must be 21 or higher.
		 */
		
		if(characterSnapshot.getAbilityScore(3)>20)
		{
			return true;
		}
		else if(getEffectiveCharisma()>20)
		{
			return true;
		}

		
		return false;
	}
	
	public boolean inspiredAlchemy(String designation)
	{
		/**
		 * 
		 * Requirements
        You must use extracts and have spells at casting level index 1.
		 */
		
		if(characterSnapshot.isExtract())
		{
			if(characterSnapshot.getCastsSpellsAtLevel()[1]==true)
			{
				return true;
			}
		}

		
		return false;
	}
	
	public boolean manifestedBlood(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the Bloodline ability, and its chosen bloodline must
        be draconic or elemental.
		 */
		
		if(characterSnapshot.hasSpecialUsingContains("Bloodline"))
		{
			if(characterSnapshot.hasSpecial("Draconic"))
			{
				return true;
			}
			else if(characterSnapshot.hasSpecial("Elemental"))
			{
				return true;
			}
		}

		
		return false;
	}
	
	public boolean maximisedSpellstrike(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the weapon expertise class feature, or
        have taken the Quick Draw feat.
		 */
		
		if(characterSnapshot.hasSpecial("Weapon Expertise"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Quick Draw"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean intimidatingProwessOrPersuasive(String designation)
	{
		/**
		 * 
		 * Requirements
	 	You must have the Intimidating Prowess feat or Persuasive
		 */
		
		if(characterSnapshot.hasFeat("Intimidating Prowess"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Persuasive"))
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean moonlightSummons(String designation)
	{
		/**
		 * 
		 * Requirements
	     You must have the Spell Focus (conjuration) feat.
		 */
		if(characterSnapshot.hasFeatWithExtraInformation("Spell Focus", "Conjuration"))
		{
			return true;
		}

		return false;
	}
	
	public boolean orator(String designation)
	{
		/**
		 * 
		 * Requirements
	     You must have the Skill Focus (Linguistics) feat.
		 */
		
		if(characterSnapshot.hasFeatWithExtraInformation("Skill Focus", Skills.LINGUISTICS))
		{
			return true;
		}

		return false;
	}
	
	public boolean planarPreservationist(String designation)
	{
		/**
		 * 
		 * Requirements
        You must be a preservationist
		 */
		
		if(characterSnapshot.hasArchetype("Preservationist"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean ragingAbsorption(String designation)
	{
		/**
		 * 
		 * Requirements
        You must be a 13th-level bloodrager.
		 */
		
		if(characterSnapshot.getEffectiveCasterClassLevel("Bloodrager")>=13)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean eldritchHeritageOrSorcererBloodline(String designation)
	{
		/**
		 * 
		 * Requirements
         you must have the sorcerer bloodline class feature or the Eldritch Heritage feat.
		 */
		
		if(characterSnapshot.hasSpecial("Sorcerer Bloodline"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Eldritch Heritage"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean reactiveHealing(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the ability to channel energy or the lay on hands ability, and you must have
        the Quick Channel or Quicken Spell feat.
		 */
		
		if(characterSnapshot.hasSpecialUsingContains("Channel Energy")||characterSnapshot.hasSpecial("Lay On Hands"))
		{
			if(characterSnapshot.hasFeat("Quick Channel"))
			{
				return true;
			}
			else if(characterSnapshot.hasFeat("Quicken Spell"))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean rageOrRagingSong(String designation)
	{
		/**
		 * 
		 * Requirements
        You must have the rage or raging song class feature.
		 */
		
		if(characterSnapshot.hasSpecial("Rage"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Raging Song"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean preciseShotOrThrowAnything(String designation)
	{
		/**
		 * 
		 * Requirements
       You must have either the Precise Shot or the Throw Anything feat.
		 */
		
		
		if(characterSnapshot.hasFeat("Throw Anything"))
		{
			return true;
		}
		if(characterSnapshot.hasFeat("Precise Shot"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean spellFocusNecro(String designation)
	{
		/**
		 * 
		 * Requirements
       You must have the Spell Focus (necromancy) feat.

		 */
		if(characterSnapshot.hasFeatWithExtraInformation("Spell Focus", "Necromancy"))
		{
			return true;
		}

		return false;
	}
	
	public boolean slowFaller(String designation)
	{
		/**
		 * 
		 * Requirements
       You must have the slow fall ability or be at least 5th level.
		 */
		if(characterSnapshot.hasSpecial("Slow Fall"))
		{
			return true;
		}
		else if((characterSnapshot.getLevelArrayPos()>=4))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean shadowBlendingOrShadowCall(String designation)
	{
		/**
		 * 
		 * Requirements
       You must have shadow blending, or you must have the
       shadow call class feature.
		 */
	

		if(characterSnapshot.hasSpecial("Shadow Blending"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Shadow Call"))
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean elfBloodOrOrcBlood(String designation)
	{
		/**
		 * 
		 * Requirements
      You must have the elf blood or orc blood racial traits.
		 */
		
		if(characterSnapshot.hasSpecial("Elf Blood"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Orc Blood"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean masterDisguise(String designation)
	{
		/**
		 * 
		 * Requirements
      You must have the Master of Disguise or Master Disguise special ability.
		 */
		if(characterSnapshot.hasSpecial("Master of Disguise"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Master Disguise"))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Passes for Neutral, Neutral Evil and Neutral Good only. Lawful Neutral and Chaotic Neutral
	 * are not in the list.
	 */
	public boolean alignmentNeutral(String designation)
	{
		if(characterSnapshot.hasAlignment("Neutral"))
		{
			return true;
		}
		else if(characterSnapshot.hasAlignment("Neutral Evil"))
		{
			return true;
		}
		else if(characterSnapshot.hasAlignment("Neutral Good"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean alignmentChaoticNeutral(String designation)
	{
		if(characterSnapshot.hasAlignment("Chaotic Neutral"))
		{
			return true;
		}

		return false;
	}
	
	public boolean alignmentLawfulEvil(String designation)
	{
		if(characterSnapshot.hasAlignment("Lawful Evil"))
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Fails only on the three good alignments; every other alignment passes.
	 */
	public boolean alignmentNotGood(String designation)
	{
		if(characterSnapshot.hasAlignment("Lawful Good"))
		{
			return false;
		}
		else if(characterSnapshot.hasAlignment("Neutral Good"))
		{
			return false;
		}
		else if(characterSnapshot.hasAlignment("Chaotic Good"))
		{
			return false;
		}
		
		return true;
	}
	
	public boolean alignmentEvil(String designation)
	{
		if(characterSnapshot.hasAlignment("Lawful Evil"))
		{
			return true;
		}
		else if(characterSnapshot.hasAlignment("Neutral Evil"))
		{
			return true;
		}
		else if(characterSnapshot.hasAlignment("Chaotic Evil"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean sneakingPrecision(String designation)
	{
		/**
		 * 
		 * Requirements
     You must have sneak attack +6d6, and you must have Critical Focus and one other critical feat
		 */
		
		//Check the critical focus BAB requirement and at least 6 sneak attack damage.
		if(this.criticalFocusBAB9(designation)&&characterSnapshot.getSpecialCommonValue("Sneak Attack")>=6)
		{
			
			//Loop through the critical feats and check if they have any of them
			for(int i=0;i<criticalfeats.length;i++)
			{
				String criticalFeat=criticalfeats[i];
				
				if(characterSnapshot.hasFeat(criticalFeat))
				{
					return true;
				}
			}
			
		}
		
		return false;
	}
	
	public boolean spellExpertiseMinor(String designation)
	{
		/**
		 * 
		 * Requirements
    You must be an arcane or divine caster with spells at casting level index 4.
		 */
		if(characterSnapshot.isArcane()||characterSnapshot.isDivine())
		{
			if(characterSnapshot.getCastsSpellsAtLevel()[4]==true)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean spellExpertiseMajor(String designation)
	{
		/**
		 * 
		 * Requirements
       You must be an arcane or divine caster with spells at casting level index 9.
		 */
	
		if(characterSnapshot.isArcane()||characterSnapshot.isDivine())
		{
			if(characterSnapshot.getCastsSpellsAtLevel()[9]==true)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean greaterSpellFocus(String designation)
	{
		/**
		 * 
		 * Requirements
      You must have Spell Focus with the school selected.
		 */
		if(characterSnapshot.hasFeat("Spell Focus"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean spellPerfection(String designation)
	{
		/**
		 * 
		 * Requirements
     You must have at least three metamagic feats

		 */
		
		if(hasMetamagic(3))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean greaterSpellSpec(String designation)
	{
		/**
		 * 
		 * Requirements
    You must be an arcane or divine caster with spells at casting level index 5.

		 */
		
		
		if(characterSnapshot.isArcane()||characterSnapshot.isDivine())
		{
			if(characterSnapshot.getCastsSpellsAtLevel()[5]==true)
			{
				return true;
			}
		}
		

		return false;
	}
	
	public boolean spiritsGift(String designation)
	{
		/**
		 * 
		 * Requirements
     You must have an animal companion or a familiar.


		 */
		
		
		if(characterSnapshot.hasSpecial("Animal Companion"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Familiar"))
		{
			return true;
		}

		return false;
	}
	
	public boolean spontaneousMetafocus(String designation)
	{
		/**
		 * 
		 * Requirements
     You must be a spontaneous caster and have at least one
     metamagic feat.


		 */
		//Must be a spontaneous caster
		if(characterSnapshot.isSpontaneous()==true)
		{
			// Both steps are required: a spontaneous caster with at least one metamagic feat.
			if(hasMetamagic(1)==true)
			{
				return true;
			}
		}
		
		
		return false;
	}
	
	public boolean jinxSpell(String designation)
	{
		/**
		 * 
		 * Requirements
   You must have at least two metamagic feats.


		 */
		if(hasMetamagic(2))
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean spontaneousNaturesAlly(String designation)
	{
		/**
		 * 
		 * Requirements
You must have the animal or plant domain.


		 */
		
		
		if(characterSnapshot.hasSpecialUsingContains("Domain"))
		{
			if(characterSnapshot.hasSpecial("Animal"))
			{
				return true;
			}
			else if(characterSnapshot.hasSpecial("Plant"))
			{
				return true;
			}
		}
		
		
		return false;
	}
	
	/**
	 * Passes only while Animal Focus is absent.
	 */
	public boolean stalkersFocus(String designation)
	{
		/**
		 * 
		 * Requirements
You must not have the animal focus special ability.


		 */
		
		
		if(characterSnapshot.hasSpecial("Animal Focus"))
		{
			return false;
		}
		
		return true;
	}
	
	public boolean conjurationNaturesAlly(String designation)
	{
		/**
		 * 
		 * Requirements
 You must have the Spell Focus (conjuration) feat.


		 */
		
		if(characterSnapshot.hasFeatWithExtraInformation("Spell Focus", "Conjuration"))
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean surpriseManeuver(String designation)
	{
		/**
		 * 
		 * Requirements
first, you must have either sneak attack +3d6 or studied strike +3d6.


		 */
		
		if(characterSnapshot.getSpecialCommonValue("Sneak Attack")>=3)
        {
        	return true;
        }
		else if(characterSnapshot.getSpecialCommonValue("Studied Strike")>=3)
        {
        	return true;
        }
		
		
		return false;
	}
	
	public boolean sneakAttack2d6(String designation)
	{
		/**
		 * 
		 * Requirements
you must have the sneak attack class feature for at least 2d6.


		 */
		
		if(characterSnapshot.getSpecialCommonValue("Sneak Attack")>=2)
        {
        	return true;
        }
		
		
		return false;
	}
	
	public boolean sneakAttack3d6(String designation)
	{
		/**
		 * 
		 * Requirements
you must have the sneak attack class feature for at least 3d6.


		 */
		
		if(characterSnapshot.getSpecialCommonValue("Sneak Attack")>=3)
        {
        	return true;
        }
		
		
		return false;
	}
	
	public boolean hiddenOrSneak(String designation)
	{
		/**
		 * 
		 * Requirements
you must have the sneak attack or hidden strike feature for at least 2d6.


		 */
		
		if(characterSnapshot.getSpecialCommonValue("Sneak Attack")>=2)
        {
        	return true;
        }
		else if(characterSnapshot.getSpecialCommonValue("Hidden Strike")>=2)
        {
        	return true;
        }
		
		
		return false;
	}
	
	public boolean tenaciousTransmutation(String designation)
	{
		/**
		 * 
		 * Requirements
you must have the Spell Focus (transmutation) feat.


		 */
		
		if(characterSnapshot.hasFeatWithExtraInformation("Spell Focus", "Transmutation"))
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean theurgy(String designation)
	{
		/**
		 * 
		 * Requirements
you must be able to cast arcane and divine spells, and you
must have a mental ability score at 13 or higher.


		 */
		
		//Ability scores 3 to 5 are the mental ones.
		for(int i=3;i<6;i++)
		{
			 
			// Indices 3 to 5 are tried in turn. The arcane and divine tests do not depend on i, so
			// the result is true exactly when both are set and any one of the three scores is 13
			// or more.
			if(characterSnapshot.getAbilityScore(i)>=13)
			{
				if(characterSnapshot.isArcane())
				{
					if(characterSnapshot.isDivine())
					{
						return true;
					}
				}
			}
		
		}
		
		return false;
	}
	
	public boolean domainOrMystery(String designation)
	{
		/**
		 * 
		 * Requirements
you must have at least one domain or mystery.


		 */
		
		
		if(characterSnapshot.hasSpecial("Domain"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Mystery"))
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean coordinatedCharge(String designation)
	{
		/**
		 * 
		 * Requirements
you must have at least two teamwork feats.


		 */
		
		if(hasTeamwork(2))
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean enfiladingFire(String designation)
	{
		/**
		 * 
		 * Requirements
you must have at least one teamwork feat.


		 */
		
		if(hasTeamwork(1))
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean bab11Monk9(String designation)
	{
		//Level 9 monk or bab +11.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=9)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(11,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean finishingCascade(String designation)
	{
		
		
		// Needs the bab11Monk11 result and, in addition, at least one feat from
		// listCombinationFeats.
		if(bab11Monk11(designation))
		{
			if(hasCombination(1))
			{
				return true;
			}
		}

		return false;
	}
	
	public boolean bab11Monk11(String designation)
	{
		//Level 9 monk or bab +11.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=9)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(11,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab11Monk7(String designation)
	{
		//Level 7 monk or bab +11.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=7)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(11,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab13Monk9(String designation)
	{
		//Level 9 monk or bab +13.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=9)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(13,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab13Monk11(String designation)
	{
		//Level 11 monk or bab +12.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=11)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(12,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab13Monk13(String designation)
	{
		//Level 13 monk or bab +12.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=13)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(12,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab1Monk1(String designation)
	{
		//Level 1 monk or bab +1.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=1)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(1,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab3Monk3(String designation)
	{
		//Level 3 monk or bab +3.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=3)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(3,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab3Monk1(String designation)
	{
		//Level 1 monk or bab +3.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=1)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(3,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab5Monk5(String designation)
	{
		//Level 5 monk or bab +5.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=5)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(5,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab7Monk7(String designation)
	{
		//Level 7 monk or bab +7.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=7)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(7,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab7Monk5(String designation)
	{
		//Level 5 monk or bab +7.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=5)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(7,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab9Monk8(String designation)
	{
		//Level 8 monk or bab +9.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=8)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(9,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab9Monk6(String designation)
	{
		//Level 6 monk or bab +9.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=6)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(9,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab9Monk5(String designation)
	{
		//Level 5 monk or bab +9.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=5)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(9,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab9Monk9(String designation)
	{
		//Level 9 monk or bab +9.
		if(characterSnapshot.getEffectiveClassLevel("Monk")>=9)
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(9,designation))
		{
			return true;
		}
		return false;
	}
	
	public boolean bab6UncannyDodge(String designation)
	{
		//Uncanny dodge or bab 6
		if(characterSnapshot.hasSpecial("Uncanny Dodge"))
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(6,designation))
		{
			return true;
		}
		
		return false;
	}

	public boolean bardicPerformanceRagingSong(String designation)
	{
		/**
		 * 
		 * Requirements
You must have the bardic performance or raging song special abilities.
		 */
		
		
		if(characterSnapshot.hasSpecial("Bardic Performance"))
		{
			return true;
		}
		
		if(characterSnapshot.hasSpecial("Raging Song"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean amateurGunslingerOrGrit(String designation)
	{
		/**
		 * 
		 * Requirements
You must have grit, panache or the Amateur Gunslinger feat.
		 */
		
		if(characterSnapshot.hasSpecial("Grit"))
		{
			return true;
		}
		
		if(characterSnapshot.hasSpecial("Panache"))
		{
			return true;
		}
		
		if(characterSnapshot.hasFeat("Amateur Gunslinger"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean twoPerformance(String designation)
	{
		/**
		 * 
		 * Requirements
You must have at least two performance feats.
		 */
		
		if(hasPerformance(2))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean elementalFist(String designation)
	{
		/**
		 *You must have BAB : +8, CON 13, WIS 13, Improved Unarmed Strike. You may take this feat instead when you take Dragon Ferocity.
		 */
		
		if(characterSnapshot.hasFeat("Dragon Ferocity"))
		{
			// Dragon Ferocity alone qualifies. Without it, BAB 8, scores of 13 or more at both
			// indices 2 and 4, and Improved Unarmed Strike are all required.
			return true;
		}
		else if(characterSnapshot.checkBAB(8,designation))
		{
			if((characterSnapshot.getAbilityScore(2)>12)&&
			   (characterSnapshot.getAbilityScore(4)>12))
			{
				if(characterSnapshot.hasFeat("Improved Unarmed Strike"))
				{
					return true;
				}
			}
		}
		
		
		return false;
	}
	
	
	
	/**
	 * Three routes, each with its own level rule. Master Craftsman needs a position above 4, which
	 * is character level 6. A highest caster level above 4 means 5 or more. Toilcrafter needs a
	 * position above 3, which is character level 5, and that branch is reached only when the
	 * caster route fails.
	 */
	public boolean craftMagicArms(String designation)
	{
		if(characterSnapshot.hasFeat("Master Craftsman"))
		{
			if(characterSnapshot.getLevelArrayPos()>4)
			{
				return true;
			}
		}
		
		if(characterSnapshot.getHighestCasterLevel()>4)
		{
			return true;
		}
		
		else if(characterSnapshot.hasSpecial("Toilcrafter"))
		{
			if(characterSnapshot.getLevelArrayPos()>3)
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Master Craftsman passes from character level 3 (position above 1). Otherwise a highest
	 * caster level of 3 or more is needed.
	 */
	public boolean craftWondrous(String designation)
	{
		if(characterSnapshot.hasFeat("Master Craftsman"))
		{
			if(characterSnapshot.getLevelArrayPos()>1)
			{
				return true;
			}
		}
		
		if(characterSnapshot.getHighestCasterLevel()>2)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean silentKill(String designation)
	{
		if(characterSnapshot.hasSpecial("Assassinate"))
		{
			return true;
		}
		
		if(characterSnapshot.hasSpecial("Master Tricks"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean channelEnergy2d6(String designation)
	{
		if(characterSnapshot.hasCommonValueUsingContains("Channel Energy",2))
		{
			return true;
		}
		return false;
	}
	
	public boolean channelEnergy3d6(String designation)
	{
		if(characterSnapshot.hasCommonValueUsingContains("Channel Energy",3))
		{
			return true;
		}
		return false;
	}
	
	public boolean channelEnergy4d6(String designation)
	{
		if(characterSnapshot.hasCommonValueUsingContains("Channel Energy",4))
		{
			return true;
		}
		return false;
	}
	
	public boolean channelEnergy5d6(String designation)
	{
		if(characterSnapshot.hasCommonValueUsingContains("Channel Energy",5))
		{
			return true;
		}
		return false;
	}
	
	public boolean channelEnergy6d6(String designation)
	{
		if(characterSnapshot.hasCommonValueUsingContains("Channel Energy",6))
		{
			return true;
		}
		return false;
	}
	
	public boolean channelEnergy7d6(String designation)
	{
		if(characterSnapshot.hasCommonValueUsingContains("Channel Energy",7))
		{
			return true;
		}
		return false;
	}
	
	public boolean channelEnergy8d6(String designation)
	{
		if(characterSnapshot.hasCommonValueUsingContains("Channel Energy",8))
		{
			return true;
		}
		return false;
	}
	
	public boolean channelSurge(String designation)
	{
		// Lay On Hands passes alone. Otherwise channel energy of at least 1 die, found through the
		// contains match.
		if(characterSnapshot.hasSpecial("Lay On Hands"))
		{
			return true;
		}
		else if(characterSnapshot.hasCommonValueUsingContains("Channel Energy",1))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean bloodragePerfectClarity(String designation)
	{
		if(characterSnapshot.hasSpecial("Bloodrage"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Perfect Clarity"))
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Intelligence 13 passes first. Otherwise any listed special, or Combat Stamina, passes with
	 * no score at all. Failing those, one of the finesse specials lets effective Charisma 13 stand
	 * in, including the Powerful Presence bonus.
	 */
	public boolean combatExpertise(String designation)
	{
		if(characterSnapshot.getAbilityScore(3)>12)
		{
			return true;
		}
		
		if(characterSnapshot.hasSpecial("Brawler's Cunning")||
		   characterSnapshot.hasSpecial("Consumate Liar")||
		   characterSnapshot.hasSpecial("Dirty Trickster")||
		   characterSnapshot.hasFeat("Combat Stamina"))
		{
			return true;
		}
	
			if(characterSnapshot.hasSpecial("Swashbuckler Finesse")||
			   characterSnapshot.hasSpecial("Bravo's Finesse")||
			   characterSnapshot.hasSpecial("Slashing Fury")||
			   characterSnapshot.hasSpecial("Champion's Finesse"))
			{ 	
				if(getEffectiveCharisma()>12)
				{
					return true;
				}
			}
		

		return false;
	}
	
	public boolean combatExpertiseBrawlerCunning(String designation)
	{
		if(characterSnapshot.hasSpecial("Brawler's Cunning"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Combat Expertise"))
		{
			return true;
		}

		return false;
	}
	
	public boolean chargeOfTheRighteous(String designation)
	{
		if(characterSnapshot.hasAlignment("Lawful"))
        {
            return true;
        }
		
		return false;
	}
	
	public boolean chaoticAlignment(String designation)
	{
		
		if(characterSnapshot.hasAlignment("Chaotic"))
        {
            return true;
        }
		
		return false;
	}
	
	public boolean goodAlignment(String designation)
	{
		
		if(characterSnapshot.hasAlignment("Good"))
        {
            return true;
        }
		
		return false;
	}
	
	public boolean neutralEvil(String designation)
	{
		if(characterSnapshot.hasAlignment("Neutral Evil"))
        {
            return true;
        }

		return false;
	}
	
	public boolean firearms(String designation)
	{
		if(characterSnapshot.hasFeatWithExtraInformation("Weapon Proficiency, Exotic", "Firearms"))
		{
			return true;
		}
	
		return false;
	}
	
	public boolean baseWillSave4(String designation)
	{
		if(characterSnapshot.getBaseWill()>=4)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean baseFortSave2(String designation)
	{
		if(characterSnapshot.getBaseFort()>=2)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean baseFortSave3(String designation)
	{
		if(characterSnapshot.getBaseFort()>=3)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean baseFortSave4(String designation)
	{
		if(characterSnapshot.getBaseFort()>=4)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean baseFortSave6(String designation)
	{
		if(characterSnapshot.getBaseFort()>=6)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean baseFortSave7(String designation)
	{
		if(characterSnapshot.getBaseFort()>=7)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean extraBloodHex(String designation)
	{
		String[] bloodHexes=new String[]{"Abeyance","Blunt Blade","Bull's Eye","Cataract","Consumption","Falter","Hinder","Uncertainty"};
		
		int count=0;
		
		// Two of the listed hex feats are needed. The count is compared after every entry, so the
		// loop stops at the second match.
		for(int i=0;i<bloodHexes.length;i++)
		{
			String bloodHex=bloodHexes[i];
			
			if(characterSnapshot.hasFeat(bloodHex))
			{
				count=count+1;
			}
			
			if(count==2)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean elvenSpirit(String designation)
	{
		//Only at first level.
		if(characterSnapshot.getLevelArrayPos()>0)
		{
			return false;
		}
		
		if(characterSnapshot.hasFeat("Human Spirit"))
		{	
			return false;
		}
		
		return true;
	}
	
	public boolean humanSpirit(String designation)
	{
		//Only at first level.
		if(characterSnapshot.getLevelArrayPos()>0)
		{
			return false;
		}
		
		if(characterSnapshot.hasFeat("Elven Spirit"))
		{	
			return false;
		}
		
		return true;
	}
	
	public boolean str17Endurance(String designation)
	{
		
		// The score at index 0 is compared against 17. Endurance passes with any score.
		if(characterSnapshot.getAbilityScore(0)>=17)
		{
			return true;
		}
		if(characterSnapshot.hasFeat("Endurance"))
		{	
			return true;
		}
		
		return false;
	}
	
	public boolean koboldBreathOrGlide(String designation)
	{
		
		
		if(characterSnapshot.hasFeat("Draconic Breath"))
		{	
			return true;
		}
		
		if(characterSnapshot.hasFeat("Draconic Glide"))
		{	
			return true;
		}
		
		
		return false;
	}
	
	public boolean nonLawful(String designation)
	{
		
		// Same rule as sympatheticRage: only the three lawful alignments fail.
		if(characterSnapshot.hasAlignment("Lawful Good"))
		{
			return false;
		}
		
		if(characterSnapshot.hasAlignment("Lawful Neutral"))
		{
			return false;
		}
		
		if(characterSnapshot.hasAlignment("Lawful Evil"))
		{
			return false;
		}
	
		return true;
	}
	
	public boolean dirtyFightingInt13CombatExpertise(String designation)
	{
		//Dirty Fighting[Bravo][Combat]- 5 Grit, Panache or 3 Deed(s) | Int 13+
		if(characterSnapshot.hasFeat("Dirty Fighting"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Combat Expertise"))
		{
			if(characterSnapshot.getAbilityScore(3)>12)
			{
				return true;
			}
			else 
			{
				if(!characterSnapshot.hasSpecial("Brawler's Cunning")&&
				   !characterSnapshot.hasSpecial("Honored Warrior")&&
				   !characterSnapshot.hasSpecial("Consumate Cruelty")&&
				   !characterSnapshot.hasSpecial("Dirty Trickster")&&
				   !characterSnapshot.hasFeat("Combat Stamina"))
				{ 
					if(!characterSnapshot.hasSpecial("Swashbuckler Finesse")&&
					   !characterSnapshot.hasSpecial("Bravo's Finesse")&&
					   !characterSnapshot.hasSpecial("Slashing Fury"))
					{ 	
						if(characterSnapshot.hasSpecial("Kinetic Warrior"))
						{
							if(characterSnapshot.getAbilityScore(2)>12)
							{	
								return true;
							}
						}
						else if(characterSnapshot.hasSpecial("Trickster's Ego"))
						{
							return true;
						}
						
					}
					
					else if(getEffectiveCharisma()>12)
					{
						return true;
					}
				}
				else
				{
					return true;
				}
			}
		}

		return false;
	}
	
	public boolean dirtyFightingDex13ImprovedUnarmedStrike(String designation)
	{
		
		if(characterSnapshot.hasFeat("Dirty Fighting"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Improved Unarmed Strike"))
		{
			// Needs Improved Unarmed Strike together with a Dexterity of 13 unless Dirty Fighting
			// is already held.
			if(characterSnapshot.checkDex(13))
			{
				return true;
			}
		}
		
		
		return false;
	}
	
	public boolean dirtyFightingImprovedDirtyTrick(String designation)
	{
		// BAB 6 is needed together with either feat. Otherwise Unbalancing Trick with 6
		// investigator levels passes without any BAB.
		if((characterSnapshot.hasFeat("Dirty Fighting")||characterSnapshot.hasFeat("Improved Dirty Trick"))&&characterSnapshot.checkBAB(6,designation))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Unbalancing Trick"))
		{
			if(characterSnapshot.getEffectiveClassLevel("Investigator")>=6)
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean dirtyFightingImprovedDisarm(String designation)
	{
		if(characterSnapshot.hasFeat("Dirty Fighting"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Improved Disarm"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean dirtyFightingImprovedGrapple(String designation)
	{
		if(characterSnapshot.hasFeat("Dirty Fighting"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Improved Grapple"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean dirtyFightingImprovedReposition(String designation)
	{
		if(characterSnapshot.hasFeat("Dirty Fighting"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Improved Reposition"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean dirtyFightingImprovedSteal(String designation)
	{
		if(characterSnapshot.hasFeat("Dirty Fighting"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Improved Steal"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean greaterTrip(String designation)
	{
		// Investigator above 5 means 6 or more, and this route needs no BAB. The feat route below
		// needs BAB 6.
		if(characterSnapshot.hasSpecial("Unbalancing Trick"))
		{
			if(characterSnapshot.getEffectiveClassLevel("Investigator")>5)
			{
				return true;
			}
		}
		
		// Otherwise you must have Dirty Fighting or Improved Trip
		//and a bab of at least +6
		if(characterSnapshot.checkBAB(6,designation))
		{
			if(characterSnapshot.hasFeat("Dirty Fighting"))
			{
				return true;
			}
			else if(characterSnapshot.hasFeat("Improved Trip"))
			{	
				return true;
			}
		}
		
		return false;
	}
	
	public boolean sinisterReputation(String designation)
	{
		if(characterSnapshot.hasFeat("Persuasive"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Renown"))
		{
			return true;
		}
		
		
		return false;
	}
	
	public boolean agileMaiden(String designation)
	{
		if(characterSnapshot.hasFeat("Endurance"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Armor Training"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean modificationMastery(String designation)
	{
		//Must have Creative Armorsmith or Creative Weaponsmith.
		if(characterSnapshot.hasFeat("Creative Armorsmith"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Creative Weaponsmith"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean flumefireRage(String designation)
	{
		if(characterSnapshot.hasSpecial("Bloodrage"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Elemental Focus"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Mage's Tattoo"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean resilientArmor(String designation)
	{
		
		
		return true;
	}
	
	public boolean moonlightStalker(String designation)
	{
		
		
		return true;
	}
	
	public boolean eldritchHeritage(String designation)
	{
		
		return false;
	}
	
	/**
	 * Raw score at index 5 plus 2 for Powerful Presence. Example: 11 becomes 13 and passes the
	 * Charisma route in combatExpertise. Every Charisma comparison in this class goes through
	 * here, so a change here moves all of them.
	 */
	private int getEffectiveCharisma()
    {
        int effectiveCharisma=characterSnapshot.getAbilityScore(5);
		
		//Powerful Presence- +2 charisma
		if(characterSnapshot.hasSpecial("Powerful Presence"))
		{
			effectiveCharisma=effectiveCharisma+2;
		}
		
		return effectiveCharisma;
    }
	
	public boolean animalPlantDomain(String designation)
	{
		/**
		 * You must already have the Plant or the Animal domain power.
		 */
		
		if(characterSnapshot.hasSpecial("Plant"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Animal"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean fervorLayOnHands(String designation)
	{
		/**
		 * You must already have the fervor or lay on hands class feature.
		 */
		
		if(characterSnapshot.hasSpecial("Fervor"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Lay On Hands"))
		{
			return true;
		}
		
		return false;
	}
	
	
	public boolean bab4Track(String designation)
	{
		if(characterSnapshot.hasSpecial("Track"))
		{
			return true;
		}
		else if(characterSnapshot.checkBAB(4,designation))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean desertDwellerJungleSurvivalist(String designation)
	{
		//You must already have the desert dweller or jungle survivalist racial trait.
		if(characterSnapshot.hasFeat("Desert Dweller"))
		{
			return true;
		}
		else if(characterSnapshot.hasFeat("Jungle Survivalist"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean ironWillMothersGift(String designation)
	{
		/**
		You must already have the mother's gift: hagclaws, mother's
		gift: surprisingly tough, mother's gift: uncanny resistance, or Iron
		Will feat.
		 */

		String[] feats=new String[]{"Iron Will","Mother's Gift (Hag Claws)","Mother's Gift (Surprisingly Tough)","Mother's Gift (Uncanny Resistance)"};
		
		// Any one listed name passes; the loop returns on the first match.
		for(int i=0;i<feats.length;i++)
		{
			String feat=feats[i];
			
			if(characterSnapshot.hasFeat(feat))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean covenHexCovenTouched(String designation)
	{
		/**
		
		You must already have this feat or a coven hex.
		 */
		
		 
		if(characterSnapshot.hasFeat("Coven-Touched"))
		{
			return true;
		}
		else if(characterSnapshot.hasSpecial("Coven Hex"))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean greatFortIronWill(String designation)
	{
		//You must already have Great Fortitude or Iron Will.
		
		String[] feats=new String[]{"Great Fortitude","Iron Will"};
		
		for(int i=0;i<feats.length;i++)
		{
			String feat=feats[i];
			
			if(characterSnapshot.hasFeat(feat))
			{
				return true;
			}
		}
		

		return false;
	}
	
	public boolean greatFortIronWillLightning(String designation)
	{
		/**
		
		You must already have Great Fortitude, Iron Will, or Lightning Reflexes.
		 */
		
		 
		String[] feats=new String[]{"Great Fortitude","Iron Will","Lightning Reflexes"};
		
		for(int i=0;i<feats.length;i++)
		{
			String feat=feats[i];
			
			if(characterSnapshot.hasFeat(feat))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Both checks only read the snapshot, so the order decides only which one is evaluated first.
	 */
	public boolean craftMagicArmsCraftWondrous(String designation)
	{
		//You must qualify for either Craft Magic Arms and Armor or Craft Wondrous Item.
		
		if(craftWondrous(designation))
		{
			return true;
		}
		else if(craftMagicArms(designation))
		{
			return true;
		}
		
		return false;
	}

}
