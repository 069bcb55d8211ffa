/*
 * Defines the arcanist character class on top of ClassTemplate: the constructor fills the base
 * numbers and two spell tables, and setMainActivity then registers the default class features,
 * some of which name a handler method in this class by string. Each handler takes a name, the
 * activity, a level index and a selecting flag, and its false branch removes or resets what its
 * true branch set. Handlers share inherited per-level maps: hashMapClassSpecialChoices marks that
 * a choice slot exists at a level, and hashMapHashMapSpecialChoiceItems holds the options offered
 * for that slot, which getHashMapSpecialChoiceItems reads back. Several archetype handlers edit
 * the special manager's exploit catalogues, which changes what later exploit slots can offer.
 */
package com.belsatro.pathbuilder.classes.hybrid;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classSpecials.SorcererBloodlineMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Arcanist extends ClassTemplate
{

    /**
     * Prepared-spells table with one row per class level. The 20-by-10 allocation here is replaced
     * in the constructor by setSpellsPerDay, whose row literals hold nine entries each, so column
     * index 9 does not exist after construction.
     */
    private int[][] arcanistSpellsPrepared = new int[20][10];
    /*********************************************************************************************
     * Constructor
     ********************************************************************************************/
    public Arcanist()
    {
        //Initialize Basic Class Variables
        babProgression = .5;
        className = "Arcanist";
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        //Initialize Spellcasting Variables
        spellCastingStatRef = 3;
        arcaneCaster = true;
        spontaneousCaster = true;
        preparesSpells = true;
        baseCaster = true;
        hasCantrips = true;
        // Default list selector; unletteredArcanist switches it to 8 and back to 0.
        spellList = 0;
        //Initialize the spells per day table
        cantripsPerDay = new int[]{4,5,5,6,6,7,7,8,8,9,9,9,9,9,9,9,9,9,9,9};
        classHP = 6;
        // Runs last in the constructor so both spell tables exist before any caller reads them; it
        // does not touch mainActivity, which is not set yet at this point.
        this.setSpellsPerDay();
    }

    /**
     * Second setup step after construction: it stores the activity reference first, then registers
     * the default features and the archetypes.
     */
    public void setMainActivity(MainActivity reference)
    {
        mainActivity = reference;
        this.setClassFeatures();
        this.setArchetypes();
    }

    /**
     * Marks the level slot at position as taken and counts it. Only the first level taken
     * registers this class as a caster with the class manager, and every level then raises the
     * caster level recorded for that position by one. Example: taking positions 0 and 1 registers
     * once and adjusts twice.
     */
    @Override
    public void addLevel(MainActivity mainActivity,int position)
    {
        classLevelTaken[position] = true;
        totalClassLevels += 1;
        if (totalClassLevels == 1)
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
        mainActivity.getClassManager().adjustCasterLevel(className,position,1);
    }

    /**
     * Mirrors addLevel by clearing the slot, lowering the count, and lowering the caster level at
     * that position by one.
     */
    @Override
    public void removeLevel(MainActivity mainActivity,int position)
    {
        classLevelTaken[position] = false;
        totalClassLevels -= 1;
        mainActivity.getClassManager().adjustCasterLevel(className,position,-1);
    }


    /**
     * Returns the options for a choice slot. A slot opened by one of the handlers below is looked
     * up first; otherwise any name containing "Extra" gets exploit options chosen by level, and
     * every other name gets a new empty map.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String itemToLookup, int level)
    {
        if (hashMapHashMapSpecialChoiceItems.containsKey(itemToLookup))
            return hashMapHashMapSpecialChoiceItems.get(itemToLookup);
        else if (itemToLookup.contains("Extra"))
        {
            // The cutoff 10 matches the first level index that setClassFeatures gives to a
            // greaterExploit slot. Example: level 9 yields only the plain exploit catalogue, while
            // level 10 yields both catalogues.
            if (level < 10)
                return mainActivity.getSpecialManager().getClassSpecials("Arcanist Exploits");
            else
            {
                // Built fresh on each call. The greater exploits are copied second, so when a name
                // is shared, the greater entry replaces the plain one.
                HashMap<String, ClassSpecialChoiceInformation> newHashMap = new HashMap<>();
                newHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Arcanist Exploits"));
                newHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Arcanist Greater Exploits"));
                return newHashMap;
            }

        }
        return new HashMap<>();
    }


    /*********************************************************************************************
     * This method sets up the default class specials of the arcanist
     ********************************************************************************************/
	public void setClassFeatures()
	{
        skillPointsPerLevel = 2;
		//Set Class Special Groups
        listClassSpecialTriggers[0].add("Exploit");
        // The third argument names a handler method in this class with the shared (name, activity,
        // level, selecting) signature, such as classSkills or exploit; entries with null have no
        // handler here.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0,false,"proficiencies", null));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0,false, null,null));
        defaultClassSpecialSet.put("Spellbooks", new ClassSpecialInformation(0,true, null,null));
        defaultClassSpecialSet.put("Arcane Reservoir", new ClassSpecialInformation(0,true, null, ""));
        defaultClassSpecialSet.put("Consume Spells", new ClassSpecialInformation(0, true, null, "#consume-spells"));
        // The ten exploit slots use distinct names, so each keeps its own choice map. The first
        // argument steps by 2 from 0 to 18, the first five slots run exploit, and the slots from
        // 10 upward run greaterExploit.
        defaultClassSpecialSet.put("Arcanist Exploit 1", new ClassSpecialInformation(0,false,"exploit",null));
        defaultClassSpecialSet.put("Arcanist Exploit 2", new ClassSpecialInformation(2,false,"exploit",null));
        defaultClassSpecialSet.put("Arcanist Exploit 3", new ClassSpecialInformation(4,false,"exploit",null));
        defaultClassSpecialSet.put("Arcanist Exploit 4", new ClassSpecialInformation(6,false,"exploit",null));
        defaultClassSpecialSet.put("Arcanist Exploit 5", new ClassSpecialInformation(8,false,"exploit",null));
        defaultClassSpecialSet.put("Arcanist Exploit 6", new ClassSpecialInformation(10,false,"greaterExploit",null));
        defaultClassSpecialSet.put("Arcanist Exploit 7", new ClassSpecialInformation(12,false,"greaterExploit",null));
        defaultClassSpecialSet.put("Arcanist Exploit 8", new ClassSpecialInformation(14,false,"greaterExploit",null));
        defaultClassSpecialSet.put("Arcanist Exploit 9", new ClassSpecialInformation(16,false,"greaterExploit",null));
        defaultClassSpecialSet.put("Arcanist Exploit 10", new ClassSpecialInformation(18,false,"greaterExploit",null));
        defaultClassSpecialSet.put("Greater Exploits", new ClassSpecialInformation(0,false, null,null));
        // Uses 19, the last row index of the 20-row level tables in this class.
        defaultClassSpecialSet.put("Magical Supremacy", new ClassSpecialInformation(19,true, null,"#magical-supremacy"));
	}


	/*********************************************************************************************
	 * This method sets or clears the class skills of the arcanist
	 ********************************************************************************************/
	public void classSkills(String name,MainActivity mainActivity,int level,boolean selecting)
	{
		// Selecting rebuilds the list from the 20 base skills, so any skills that tarrohStudent
		// added earlier are dropped until it runs again. Deselecting leaves an empty list. Both
		// branches end by asking the skills manager to recompute.
		if (selecting)
		{
            String[] skills = new String[]{Skills.APPRAISE,Skills.CRAFT_A,Skills.CRAFT_B,Skills.CRAFT_C,Skills.FLY,Skills.KNOWLEDGE_ARCANA,Skills.KNOWLEDGE_DUNGEONEERING,Skills.KNOWLEDGE_ENGINEERING,Skills.KNOWLEDGE_GEOGRAPHY,Skills.KNOWLEDGE_HISTORY,Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_NATURE,Skills.KNOWLEDGE_NOBILITY,Skills.KNOWLEDGE_PLANES,Skills.KNOWLEDGE_RELIGION,Skills.LINGUISTICS,Skills.PROFESSION_A,Skills.PROFESSION_B,Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, skills);
            // After this remove-and-put, the manager holds this new list object, which
            // tarrohStudent later edits in place.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        }
		else
        {
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
	}//End of classSkills()
	
	
	/*********************************************************************************************
	 * This method adds proficiencies to the class proficiency list
	 ********************************************************************************************/
	public void proficiencies(String abilityName, MainActivity mainActivity, int level,boolean selecting)
	{
		//Track The Ability
		if (selecting)
		{
            // Both branches work on the free-feat list at index 0; the deselect branch removes the
            // same string that this adds.
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        }
		else
        {
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }
	}
	
	
	/*********************************************************************************************
	 * This method allows the user to select an arcanist exploit
	 ********************************************************************************************/
	public void exploit(String abilityName, MainActivity mainActivity, int level, boolean selecting)
	{
		//Enable-Disable Relevant Info
		if (selecting)
		{
			//Enable Info
			hashMapClassSpecialChoices[level].put(abilityName, null);
			//Enable New Items
			hashMapHashMapSpecialChoiceItems.put(abilityName,mainActivity.getSpecialManager().getClassSpecials("Arcanist Exploits"));
		}//End of enabling section
		else
		{
			//Disable Info
			hashMapClassSpecialChoices[level].remove(abilityName);
			//Disable New Items
			hashMapHashMapSpecialChoiceItems.remove(abilityName);
		}//End of disabling section
	}//End of exploit()
	
	
	/*********************************************************************************************
	 * This method allows the user to select an arcanist exploit or greater exploit
	 ********************************************************************************************/
	public void greaterExploit(String name, MainActivity mainActivity, int level, boolean selecting)
	{
		//Enable-Disable Relevant Info
		//Set Both Exploit Lists
        HashMap<String, ClassSpecialChoiceInformation> specialAbilityHashMap = new HashMap<>();
        // Copies both catalogues into a new map, plain first and greater second, so greater
        // entries win on a shared name. Because this copy is taken at call time, entries added to
        // either catalogue later, such as Fast Healing from whiteMageGreaterExploit, are missing
        // from the slot until it is deselected and selected again.
        specialAbilityHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Arcanist Exploits"));
        specialAbilityHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Arcanist Greater Exploits"));
		// The slot is keyed by the name passed in, so each greaterExploit slot from
		// setClassFeatures keeps its own option map at its own level index.
		if (selecting)
		{
			//Enable Info
			hashMapClassSpecialChoices[level].put(name, null);
			//Enable Exploit Hash Map
			hashMapHashMapSpecialChoiceItems.put(name, specialAbilityHashMap);
		}//End of enabling section
		else
		{
			//Disable Info
			hashMapClassSpecialChoices[level].remove(name);
			//Disable Exploit Hash Map
            hashMapHashMapSpecialChoiceItems.remove(name);
		}
	}//End of greaterExploit()
	
	
	/*********************************************************************************************
	 * This method allows the user to select the blade adept sword bond
	 ********************************************************************************************/
	public void swordBond(String id, MainActivity mainActivity, int level, boolean selecting)
	{
		// Builds a one-item option map whose item names this same method as its effect. It
		// registers a direct method under the fixed name Blade Adept Sword Bond and opens a slot
		// at index 0, whatever level is passed. Deselecting removes all three entries by that
		// fixed name.
		if (selecting) 
		{
			//Create Information Holder
			ClassSpecialChoiceInformation newSpecialChoice = new ClassSpecialChoiceInformation();
			//Set Value
			newSpecialChoice.setDescription("At 1st level, a blade adept develops a bond with a blade and infuses it with arcane power. " +
					"This ability works like a wizard's arcane bond ability save that the blade adept must bond to a one-handed piercing or slashing melee weapon. Additionally, " +
					"the blade adept gains proficiency with the weapon if it is a simple or martial weapon. NOTE: YOU MUST SELECT A ONE HANDED SLASHING OR PIERCING MELEE WEAPON.");
			newSpecialChoice.setSource("ACG");
			newSpecialChoice.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/arcanist.html#blade-adept-archetype");
			newSpecialChoice.setItemGroup("Arcanist Exploits");
			newSpecialChoice.setEffectMethod("swordBond");
			newSpecialChoice.adjustTimesSelectable(999);
			//Pass Information Holder Back
			HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<>();
			// The option key differs from the slot name; getHashMapSpecialChoiceItems finds this
			// map through the slot name Blade Adept Sword Bond.
			hashMap.put("Select Sword Bond", newSpecialChoice);
			mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Blade Adept Sword Bond", new DirectMethodHolder("swordBond","Arcanist Exploits"));
			hashMapClassSpecialChoices[0].put("Blade Adept Sword Bond", null);
			hashMapHashMapSpecialChoiceItems.put("Blade Adept Sword Bond", hashMap);
		}
		else
		{
			mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Blade Adept Sword Bond");
			hashMapClassSpecialChoices[0].remove("Blade Adept Sword Bond");
			hashMapHashMapSpecialChoiceItems.remove("Blade Adept Sword Bond");
		}
	}
	
	
	/*********************************************************************************************
	 * This method adds or removes the blade adept exploits in the arcanist exploit list
	 ********************************************************************************************/
	public void adeptExploits(String name, MainActivity mainActivity, int level, boolean selecting)
	{
        // These names line up by index with newSpecialChoices below: element 0 gets the first
        // description, and so on. Reordering this array means reordering the per-item lines as
        // well.
        String[] arcanistExploits = new String[]{"Eldritch Blade", "Magus Arcana", "Spell Strike", "Student of the Blade", "Weapon Specialization"};
		if (selecting)
		{
            //Create New Special Choices
            ClassSpecialChoiceInformation[] newSpecialChoices = new ClassSpecialChoiceInformation[arcanistExploits.length];
            // This first pass gives all five items the shared group, source and reference; the
            // lines after it set only what differs per item.
            for(int specialIndex = 0; specialIndex < newSpecialChoices.length; specialIndex += 1)
            {
                newSpecialChoices[specialIndex] = new ClassSpecialChoiceInformation();
                //Set Values For The New Item
                newSpecialChoices[specialIndex].setItemGroup("Arcanist Exploits");
                newSpecialChoices[specialIndex].setSource("ACG");
                newSpecialChoices[specialIndex].setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/arcanist.html#arcanist-exploit");
            }
            //Give The New Special Choices Their Description
            newSpecialChoices[0].setDescription("A blade adept with this exploit uses her caster level instead of her class level for the purpose of advancing her bonded sword's powers.");
            newSpecialChoices[1].setDescription("A blade adept can select any of the following magus arcana, using her arcane reservoir in place of the magus's arcane pool: " +
					"arcane accuracy, close range, critical strike, dispelling strike, and hasted assault. " +
					"The blade adept treats her arcanist level as her magus level when determining the effects of magus arcana and when specific arcana are available. " +
					"A blade adept can take this exploit multiple times. Each time it is taken, it applies to a different magus arcana.");
            // Items 1 and 3 are made repeatable and carry effect methods, while items 0 and 2
            // carry description text only.
            newSpecialChoices[1].setEffectMethod("magusArcana");
            newSpecialChoices[1].adjustTimesSelectable(99);
            newSpecialChoices[2].setDescription("The blade adept can deliver touch spells with her bonded weapon. This works as the magus ability of the same name.");
            newSpecialChoices[3].setDescription("A blade adept can choose from any of the following bonus feats: Arcane Strike, Weapon Finesse, and Weapon Focus " +
					"(in the weapon she is bonded to). This exploit can be taken multiple times. Each time it is taken, it applies to a different feat.");
            newSpecialChoices[3].setEffectMethod("studentOfTHeBlade");
            newSpecialChoices[3].adjustTimesSelectable(99);
            newSpecialChoices[4].setDescription("The arcanist gains Weapon Specialization with her chosen weapon as a bonus feat. The blade adept does not need to meet the prerequisites for this feat.");
            newSpecialChoices[4].setEffectMethod("weaponSpecialization");
            // Only item 4 carries a minimum class level and a requirement method, so it is the
            // only gated entry of the five.
            newSpecialChoices[4].setMinClassLevel(4);
            newSpecialChoices[4].setRequirements("Weapon Focus feat with her chosen weapon to select this exploit. The arcanist must be at least 5th level to select this exploit");
            newSpecialChoices[4].setRequirementMethod("requireWeaponFocus");
            //Place The Special Choices Into The Special Menu
            for(int specialIndex = 0; specialIndex < newSpecialChoices.length; specialIndex += 1)
            {
                //Add The Special Items
                mainActivity.getSpecialManager().getClassSpecials("Arcanist Exploits").put(arcanistExploits[specialIndex], newSpecialChoices[specialIndex]);
            }
		}
		else
		{
            //Remove The Special Items
            for(int specialIndex = 0; specialIndex < arcanistExploits.length; specialIndex += 1)
            {
                // Removes by name, whatever entry is stored under each of the five names at that
                // time.
                mainActivity.getSpecialManager().getClassSpecials("Arcanist Exploits").remove(arcanistExploits[specialIndex]);
            }
		}
	}
	
	
	/*********************************************************************************************
	 * This method allows the user to select a sorcerer bloodline
	 ********************************************************************************************/
	public void bloodline(String id, MainActivity mainActivity, int level, boolean selecting)
	{
		// Fetched before the branch because both branches edit its apply list. The cast throws
		// ClassCastException if the manager returns an object of another type.
		SorcererBloodlineMethods temporaryMethod  = (SorcererBloodlineMethods) mainActivity.getSpecialManager().getSpecialMethodClass("Sorcerer Bloodlines");
		// Selecting counts one use of Bloodline Development in the exploit catalogue, and
		// deselecting takes that use back, keeping the count paired with the Arcanist Bloodline
		// slot at index 0.
		if (selecting)
		{
			//Set Values For The New Item
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Arcanist Exploits","Bloodline Development", 1);
			//Add That To The Apply Special List
			temporaryMethod.getListApplySpecials().add("Arcanist Bloodline");
			//Add Ability To The Hash Maps
			hashMapClassSpecialChoices[0].put("Arcanist Bloodline", null);
			// The slot offers the sorcerer bloodline catalogue as the manager returns it, not a
			// copy made here.
			hashMapHashMapSpecialChoiceItems.put("Arcanist Bloodline", mainActivity.getSpecialManager().getClassSpecials("Sorcerer Bloodlines"));
		}
		else
		{
			//Remove Values For The New Item
			mainActivity.getSpecialManager().adjustTimesSpecialSelected("Arcanist Exploits","Bloodline Development", -1);
			//Remove From The Special List
			temporaryMethod.getListApplySpecials().remove("Arcanist Bloodline");
			//Remove Ability From The Hash Maps
			hashMapClassSpecialChoices[0].remove("Arcanist Bloodline");
			hashMapHashMapSpecialChoiceItems.remove("Arcanist Bloodline");
		}
	}
	
	
	/*********************************************************************************************
	 * This method allows the user to select an elemental attack exploit
	 ********************************************************************************************/
	public void elementalAttack(String id, MainActivity mainActivity, int level, boolean selecting)
	{
		if (selecting)
		{
            // Picks four named entries out of the exploit catalogue. A name missing from the
            // catalogue is still added, mapped to null.
            String[] elementalAttacks = new String[]{"Lightning Lance","Acid Jet","Flame Arc","Ice Missile"};
            HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<>();
            for (String elementalAttack : elementalAttacks)
            {
                hashMap.put(elementalAttack, mainActivity.getSpecialManager().getClassSpecials("Arcanist Exploits").get(elementalAttack));
            }
			// Unlike the fixed-name handlers, this slot is keyed by id at the given level, so
			// several slots can use this method side by side.
			hashMapClassSpecialChoices[level].put(id, null);
			hashMapHashMapSpecialChoiceItems.put(id, hashMap);
		}
		else
		{
			hashMapClassSpecialChoices[level].remove(id);
			hashMapHashMapSpecialChoiceItems.remove(id);
		}
	}
	
	
	/*********************************************************************************************
	 * This method allows the user to select a greater elemental attack exploit
	 ********************************************************************************************/
	public void greaterElementalAttack(String id, MainActivity mainActivity, int level, boolean selecting)
	{
		if (selecting)
		{
            // Picks from the greater catalogue instead; as in elementalAttack, an absent name is
            // stored with a null value.
            String[] greaterElementalAttacks = new String[]{"Dancing Electricity","Lingering Acid","Burning Flame","Icy Tomb"};
            HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<>();
            for (String greaterElementalAttack : greaterElementalAttacks)
            {
                hashMap.put(greaterElementalAttack, mainActivity.getSpecialManager().getClassSpecials("Arcanist Greater Exploits").get(greaterElementalAttack));
            }
			hashMapClassSpecialChoices[level].put(id, null);
			hashMapHashMapSpecialChoiceItems.put(id, hashMap);
		}
		else
		{
			hashMapClassSpecialChoices[level].remove(id);
			hashMapHashMapSpecialChoiceItems.remove(id);
		}
	}
	
	
	/*********************************************************************************************
	 * This method allows the user to select a wizard school focus
	 ********************************************************************************************/
	public void schoolFocus(String id, MainActivity mainActivity, int level, boolean selecting)
	{
		if (selecting)
		{
			// Adds the Arcane School trigger and a fixed School Savant Focus slot at index 0 that
			// offers the wizard major school catalogue. Deselecting removes all three by the same
			// names.
			listClassSpecialTriggers[0].add("Arcane School");
			hashMapClassSpecialChoices[0].put("School Savant Focus", null);
			hashMapHashMapSpecialChoiceItems.put("School Savant Focus", mainActivity.getSpecialManager().getClassSpecials("Wizard Major Schools"));
		}
		else
		{
			listClassSpecialTriggers[0].remove("Arcane School");
			hashMapClassSpecialChoices[0].remove("School Savant Focus");
			hashMapHashMapSpecialChoiceItems.remove("School Savant Focus");
		}
	}
	
	
	/*********************************************************************************************
	 * This method adds or removes the white mage greater exploit
	 ********************************************************************************************/
	public void whiteMageGreaterExploit(String id, MainActivity mainActivity, int level, boolean selecting)
	{
		// Adds a Fast Healing item to the greater catalogue with no effect method set, so choosing
		// it records text only. greaterExploit slots opened before this runs hold older copies
		// without it.
		if (selecting)
		{
			//Create Information Holder
			ClassSpecialChoiceInformation newSpecialChoice = new ClassSpecialChoiceInformation();
			//Set Value Of Special Choice
			newSpecialChoice.setDescription("A white mage can spend 1 point from her arcane reservoir and expend a spell slot of at least 2nd level to grant her allies " +
					"the fast healing ability. Allies within 30 feet gain fast healing equal to 1/2 the level of the spell slot sacrificed. " +
					"This effect lasts for a number of rounds equal to the arcanist's Charisma modifier (minimum 1).");
			newSpecialChoice.setItemGroup("Arcanist Greater Exploits");
			newSpecialChoice.setSource("ACG");
			newSpecialChoice.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/arcanist.html#white-mage-archetype");
			//Add the item to the greater exploits hash map
			mainActivity.getSpecialManager().getClassSpecials("Arcanist Greater Exploits").put("Fast Healing", newSpecialChoice);
		}
		else
		{
            // Removes whatever entry is stored as Fast Healing.
            mainActivity.getSpecialManager().getClassSpecials("Arcanist Greater Exploits").remove("Fast Healing");
		}
	}
	
	
	/*********************************************************************************************
	 * This method adds or removes the collegiate initiate bonus feat
	 ********************************************************************************************/
	public void collegiateInitiate(String id, MainActivity mainActivity, int level, boolean selecting)
	{
		// Uses the free-feat list at index 4, while proficiencies and tarrohStudent use index 0.
		if (selecting)
		{
			//Add new bonus feat options
			classFreeFeats[4].add("Spell Mastery");
		}
		else
		{
            classFreeFeats[4].remove("Spell Mastery");
		}
	}
	
	
	/*********************************************************************************************
	 * This method adds or removes the tarroh student bonus feat and class skills
	 ********************************************************************************************/
	public void tarrohStudent(String id, MainActivity mainActivity, int level, boolean selecting)
	{
		// Edits the classSkills list in place, then reinstalls it in the skills manager and
		// recomputes in both branches. Example: after classSkills has selected the 20 base skills,
		// selecting here makes 23 and deselecting returns to 20. If classSkills is rerun
		// afterwards, the three extra skills are lost until this runs again.
		if (selecting)
		{
			//Add new class bonus feat options
			classFreeFeats[0].add("Psychic Sensitivity");
			//Add new class skills
			classSkills.add(Skills.DIPLOMACY);
			classSkills.add(Skills.SENSE_MOTIVE);
			classSkills.add(Skills.PERCEPTION);
		}
		else
		{
			//Remove Bonus Feat
            classFreeFeats[0].remove("Psychic Sensitivity");
			//Remove class skills
			classSkills.remove(Skills.DIPLOMACY);
			// None of these three skills is in the base list from classSkills, so removing them
			// leaves the base 20 intact.
			classSkills.remove(Skills.SENSE_MOTIVE);
			classSkills.remove(Skills.PERCEPTION);
		}
        // The put replaces the manager's entry, and it also restores an entry when classSkills has
        // removed it on deselect.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	
	/*********************************************************************************************
	 * This method switches the spell list for the unlettered arcanist
	 ********************************************************************************************/
	public void unletteredArcanist(String id, MainActivity mainActivity,int level, boolean selecting)
	{
		// Sets the selector to 8, and on deselect resets it to 0 rather than to any earlier value.
		// The familiar call runs in both branches and passes the same selecting flag.
		if (selecting)
		{
			spellList = 8;
		}
		else
		{
            spellList = 0;
		}
		//Take Care Of Familiars
		ActionFamiliar.award("Unlettered Arcanist", selecting, mainActivity, className, level, true, null);
	}


    /**********************************************************************************************
     * This method is used to create the spells per day charts for this class
     ! Called by: Arcanist()
     *********************************************************************************************/
    private void setSpellsPerDay()
	{
		/*
		 *********************************************************************************************
		 * Spontaneous Spells / Day Table
		 ********************************************************************************************/
		spellsPerDay = new int[20][9];
		//New Class Level Zero
		spellsPerDay[0] = 	new int[]{2,-1,-1,-1,-1,-1,-1,-1,-1};//Level One
		// The row index is class level minus one, per the row comments, and the nine columns count
		// up in order, with cantrips kept in cantripsPerDay; -1 fills columns not yet open. A new
		// column opens at 2 on each even class level from four and rises by one per level to 4.
		// Example: row 3 is 4,2 and row 5 is 4,4,2.
		spellsPerDay[1] = 	new int[]{3,-1,-1,-1,-1,-1,-1,-1,-1};//Level Two
		spellsPerDay[2] = 	new int[]{4,-1,-1,-1,-1,-1,-1,-1,-1};//Level Three
		spellsPerDay[3] = 	new int[]{4,2,-1,-1,-1,-1,-1,-1,-1};//Level Four
		spellsPerDay[4] = 	new int[]{4,3,-1,-1,-1,-1,-1,-1,-1};//Level Five
		spellsPerDay[5] = 	new int[]{4,4,2,-1,-1,-1,-1,-1,-1};//Level Six
		spellsPerDay[6] = 	new int[]{4,4,3,-1,-1,-1,-1,-1,-1};//Level Seven
		spellsPerDay[7] = 	new int[]{4,4,4,2,-1,-1,-1,-1,-1};//Level Eight
		spellsPerDay[8] = 	new int[]{4,4,4,3,-1,-1,-1,-1,-1};//Level Nine
		spellsPerDay[9] = 	new int[]{4,4,4,4,2,-1,-1,-1,-1};//Level Ten
		spellsPerDay[10] = 	new int[]{4,4,4,4,3,-1,-1,-1,-1};//Level Eleven
		spellsPerDay[11] = 	new int[]{4,4,4,4,4,2,-1,-1,-1};//Level Twelve
		spellsPerDay[12] = 	new int[]{4,4,4,4,4,3,-1,-1,-1};//Level Thirteen
		spellsPerDay[13] = 	new int[]{4,4,4,4,4,4,2,-1,-1};//Level Fourteen
		spellsPerDay[14] = 	new int[]{4,4,4,4,4,4,3,-1,-1};//Level Fifteen
		spellsPerDay[15] = 	new int[]{4,4,4,4,4,4,4,2,-1};//Level Sixteen
		spellsPerDay[16] = 	new int[]{4,4,4,4,4,4,4,3,-1};//Level Seventeen
		spellsPerDay[17] = 	new int[]{4,4,4,4,4,4,4,4,2};//Level Eighteen
		spellsPerDay[18] = 	new int[]{4,4,4,4,4,4,4,4,3};//Level Nineteen
		// The last row has all nine columns at 4, the highest value in this table.
		spellsPerDay[19] = 	new int[]{4,4,4,4,4,4,4,4,4};//Level Twenty
		
		//Create Cantrips and Orisons per Day Table
		cantripsPerDay = new int[]{4,5,5,6,6,7,7,8,8,9,9,9,9,9,9,9,9,9,9,9};


        /*
         *********************************************************************************************
         * Prepared Spells / Day Table
         ********************************************************************************************/
        arcanistSpellsPrepared = new int[20][10];
        //New Class Level Zero
        arcanistSpellsPrepared[0] =  new int[]{2, -1, -1, -1, -1, -1, -1, -1, -1};//Level One
        // Grows more slowly than spellsPerDay: a column opens at 1 on the same rows and rises to
        // at most 5. Example: row 3 is 3,1 and row 19 is 5,5,4,4,4,3,3,3,3. Rows 0 and 1 both hold
        // 2.
        arcanistSpellsPrepared[1] =  new int[]{2, -1, -1, -1, -1, -1, -1, -1, -1};//Level Two
        arcanistSpellsPrepared[2] =  new int[]{3, -1, -1, -1, -1, -1, -1, -1, -1};//Level Three
        arcanistSpellsPrepared[3] =  new int[]{3, 1, -1, -1, -1, -1, -1, -1, -1};//Level Four
        arcanistSpellsPrepared[4] =  new int[]{4, 2, -1, -1, -1, -1, -1, -1, -1};//Level Five
        arcanistSpellsPrepared[5] =  new int[]{4, 2, 1, -1, -1, -1, -1, -1, -1};//Level Six
        arcanistSpellsPrepared[6] =  new int[]{5, 3, 2, -1, -1, -1, -1, -1, -1};//Level Seven
        arcanistSpellsPrepared[7] =  new int[]{5, 3, 2, 1, -1, -1, -1, -1, -1};//Level Eight
        arcanistSpellsPrepared[8] =  new int[]{5, 4, 3, 2, -1, -1, -1, -1, -1};//Level Nine
        arcanistSpellsPrepared[9] =  new int[]{5, 4, 3, 2, 1, -1, -1, -1, -1};//Level Ten
        arcanistSpellsPrepared[10] = new int[]{5, 5, 4, 3, 2, -1, -1, -1, -1};//Level Eleven
        arcanistSpellsPrepared[11] = new int[]{5, 5, 4, 3, 3, 1, -1, -1, -1};//Level Twelve
        arcanistSpellsPrepared[12] = new int[]{5, 5, 4, 4, 3, 2, -1, -1, -1};//Level Thirteen
        arcanistSpellsPrepared[13] = new int[]{5, 5, 4, 4, 4, 2, 1, -1, -1};//Level Fourteen
        arcanistSpellsPrepared[14] = new int[]{5, 5, 4, 4, 4, 3, 2, -1, -1};//Level Fifteen
        arcanistSpellsPrepared[15] = new int[]{5, 5, 4, 4, 4, 3, 2, 1, -1};//Level Sixteen
        arcanistSpellsPrepared[16] = new int[]{5, 5, 4, 4, 4, 3, 3, 2, -1};//Level Seventeen
        arcanistSpellsPrepared[17] = new int[]{5, 5, 4, 4, 4, 3, 3, 2, 1};//Level Eighteen
        arcanistSpellsPrepared[18] = new int[]{5, 5, 4, 4, 4, 3, 3, 3, 2};//Level Nineteen
        arcanistSpellsPrepared[19] = new int[]{5, 5, 4, 4, 4, 3, 3, 3, 3};//Level Twenty
	}//End of setSpellsPerDay()


    /**
     * Returns the table array itself, so a caller that writes into it changes this object's data.
     */
    public int[][] getArcanistSpellsPrepared()
    {
        return arcanistSpellsPrepared;
    }
}//End of Arcanist Class
