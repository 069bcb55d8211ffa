/*
 * Builds the selectable options for fighter advanced weapon and armor training and applies or
 * undoes the effect of each pick. Most methods come in pairs. A builder fills a map from choice
 * name to ClassSpecialChoiceInformation and registers it with the class special manager, naming
 * through setEffectMethod the handler in this class that handles the pick. That handler reads the
 * player's pick from the character manager's special-choices map under the effect tag, then
 * records it in, or removes it from, a tempData map. Other methods register bonus feat lists or
 * free feats, or edit the class outline's free feats, special triggers and common values directly;
 * every method uses isSelect to decide between applying and undoing.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.AttackUtilities;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.core.Fighter;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Every option method here takes the same six parameters (effect ID, activity, class level,
 * isSelect, character level, free), matching the handler names given to setEffectMethod, even
 * where a method ignores some of them.
 */
public class FighterAdvancedMethods implements InterfaceClassSpecials
{
	/**
	 * Key used to find this class's ClassOutline in tempData and to register choices, bonus feats
	 * and free feats; it stays null until setClassName runs, so setClassName must be called before
	 * any option method that looks up the outline.
	 */
	private String className;

	/**
	 * Set by fightersStamina on select to record whether Extra Stamina rather than Combat Stamina
	 * was granted, so the matching deselect removes the same feat; because it lives on this
	 * instance, a select and its deselect must go through the same object.
	 */
	private boolean addedExtraStamina;
	
	public FighterAdvancedMethods ()
	{
		super ();
	}

	/**
	 * Answers whether the character has Weapon Finesse as of a given fighter level, turning that
	 * class level into the character's level-array position first.
	 */
	public boolean weaponFinesse (MainActivity activity, int classLevel)
	{
		boolean weaponFinesse = false;
		// The feat lookup works on positions in the character's level array, so the fighter level
		// is converted through the character manager before asking about the feat.
		int index = activity.getCharacterManager ().getCharacterLevelArrayPosAtClassLevel (classLevel, className);
		FeatReport featReport = new FeatReport (activity.getDataControl ());
		if (featReport.hasFeatByLevel (index, null, "Weapon Finesse"))
			weaponFinesse = true;

		return weaponFinesse;
	}

	public void selectWeaponGroupCombatCompetence (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Weapon groups are stored by the character level at which each was gained; sorting the
		// keys collects them in level order. Example: keys 9, 1 and 5 with characterLevel 6 yield
		// the groups from levels 1 and 5 only.
		ArrayList<Integer> levelHash = new ArrayList<Integer> ();
		for (int integer : activity.getDataControl ().tempData.getHashMapWeaponGroups ().keySet ())
			levelHash.add (new Integer (integer));
		Collections.sort (levelHash);

		List<String> weaponGroupsList = new ArrayList<String> ();
		for (Integer level : levelHash)
			if (level <= characterLevel)
				weaponGroupsList.add (activity.getDataControl ().tempData.getHashMapWeaponGroups ().get (level));

		// Keyed by group name, so a group recorded at two levels appears once; every entry carries
		// the same text and names groupSelectedForCombatCompetence as the handler for the pick.
		HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices = new HashMap<String, ClassSpecialChoiceInformation> ();
		ClassSpecialChoiceInformation classSpecialChoiceInformation;
		for (String weaponGroup : weaponGroupsList)
		{
			classSpecialChoiceInformation = new ClassSpecialChoiceInformation ();
			classSpecialChoiceInformation.setDescription ("For any weapon in the associated weapon group with which the fighter is not proficient, the penalty on attack rolls taken as a result of not being proficient is reduced by an amount equal to the fighter's weapon training bonus with that weapon group. Once the penalty is reduced to 0, the fighter becomes proficient with such weapons.");
			classSpecialChoiceInformation.setSource ("Weapon Master's Handbook");
			classSpecialChoiceInformation.setRef ("http://archivesofnethys.com/AdvWeaponTraining.aspx");
			classSpecialChoiceInformation.setItemGroup ("Fighter Advanced Weapon Training");
			classSpecialChoiceInformation.setEffectMethod ("groupSelectedForCombatCompetence");
			
			classSpecialChoices.put (weaponGroup, classSpecialChoiceInformation);
		}
		
		ClassOutline classOutline = activity.getDataControl ().tempData.getHashMapClasses ().get (className);
		// getClassLevelAtCharacterLevel returns the fighter level reached at that character level;
		// subtracting one gives the zero-based index passed on below, e.g. fighter level 5 becomes
		// index 4.
		int classLevelIndex = classOutline.getClassLevelAtCharacterLevel (characterLevel) - 1;
		
		// The choice key is a fixed prefix plus effectID, so each grant of this option gets its
		// own entry and its own stored pick.
		activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevelIndex, 
				characterLevel, "Combat Competence" + effectID, classSpecialChoices, 
				"Select Combat Competence Group", free, effectID);
	}

	public void groupSelectedForCombatCompetence (String effectTag, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// The group the player picked is read back from the special-choices map under the same
		// effect tag the builder registered.
		String weaponGroup = activity.getCharacterManager ().getHashMapSpecialChoices ().get (effectTag);
		
		// Only one Combat Competence group is tracked: selecting overwrites any earlier group
		// under the fixed key, and deselecting removes the key whatever group it held.
		if (isSelect)
			activity.getDataControl ().tempData.getHashMapFighterAdvancedTraining ().put ("Combat Competence", weaponGroup);
		else
			activity.getDataControl ().tempData.getHashMapFighterAdvancedTraining ().remove ("Combat Competence");
	}

	public void selectWeaponGroupEffortlessDualWielding (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Collects the groups gained at or before characterLevel in level order, as in
		// selectWeaponGroupCombatCompetence; only the handler name, choice key and prompt differ.
		ArrayList<Integer> levelHash = new ArrayList<Integer> ();
		for (int integer : activity.getDataControl ().tempData.getHashMapWeaponGroups ().keySet ())
			levelHash.add (new Integer (integer));
		Collections.sort (levelHash);

		List<String> weaponGroupsList = new ArrayList<String> ();
		for (Integer level : levelHash)
			if (level <= characterLevel)
				weaponGroupsList.add (activity.getDataControl ().tempData.getHashMapWeaponGroups ().get (level));

		// One entry per distinct group name, each naming groupSelectedForEffortlessDualWielding as
		// its handler.
		HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices = new HashMap<String, ClassSpecialChoiceInformation> ();
		ClassSpecialChoiceInformation classSpecialChoiceInformation;
		for (String weaponGroup : weaponGroupsList)
		{
			classSpecialChoiceInformation = new ClassSpecialChoiceInformation ();
			classSpecialChoiceInformation.setDescription ("The fighter treats all one-handed weapons that belong to the associated weapon group as though they were light weapons when determining his penalties on attack rolls for fighting with two weapons.");
			classSpecialChoiceInformation.setSource ("Weapon Master's Handbook");
			classSpecialChoiceInformation.setRef ("http://archivesofnethys.com/AdvWeaponTraining.aspx");
			classSpecialChoiceInformation.setItemGroup ("Fighter Advanced Weapon Training");
			classSpecialChoiceInformation.setEffectMethod ("groupSelectedForEffortlessDualWielding");
			
			classSpecialChoices.put (weaponGroup, classSpecialChoiceInformation);
		}
		
		ClassOutline classOutline = activity.getDataControl ().tempData.getHashMapClasses ().get (className);
		// Converts the fighter level at characterLevel into the zero-based index used for
		// registration, e.g. fighter level 8 becomes 7.
		int classLevelIndex = classOutline.getClassLevelAtCharacterLevel (characterLevel) - 1;
		
		activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevelIndex, 
				characterLevel, "Effortless Dual Wielding" + effectID, classSpecialChoices, 
				"Select Effortless Dual-Wielding Group", free, effectID);
	}

	public void groupSelectedForEffortlessDualWielding (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		String weaponGroup = activity.getCharacterManager ().getHashMapSpecialChoices ().get (effectID);
		
		// Stored under the fixed Effortless Dual-Wielding key, so a later selection replaces an
		// earlier one and deselecting clears it entirely.
		if (isSelect)
			activity.getDataControl ().tempData.getHashMapFighterAdvancedTraining ().put ("Effortless Dual-Wielding", weaponGroup);
		else
			activity.getDataControl ().tempData.getHashMapFighterAdvancedTraining ().remove ("Effortless Dual-Wielding");
	}

	public void selectWeaponFocusedWeapon (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Candidate weapons come from AttackUtilities, asked for the weapons tied to Weapon Focus
		// as of characterLevel; if it returns none, the choice is still registered but with an
		// empty map.
		List<String> weaponsList = new AttackUtilities (activity).getListSpecificFocusWeapons (characterLevel, "Weapon Focus");
		
		HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices = new HashMap<String, ClassSpecialChoiceInformation> ();
		ClassSpecialChoiceInformation classSpecialChoiceInformation;
		for (String weapon : weaponsList)
		{
			classSpecialChoiceInformation = new ClassSpecialChoiceInformation ();
			classSpecialChoiceInformation.setDescription ("The fighter selects one weapon for which he has Weapon Focus and that belongs to the associated fighter weapon group. The fighter can deal damage with this weapon based on the damage of the warpriest's sacred weapon class feature, treating his fighter level as his warpriest level. The fighter must have Weapon Focus with the selected weapon in order to choose this option.");
			classSpecialChoiceInformation.setSource ("Weapon Master's Handbook");
			classSpecialChoiceInformation.setRef ("http://archivesofnethys.com/AdvWeaponTraining.aspx");
			classSpecialChoiceInformation.setItemGroup ("Fighter Advanced Weapon Training");
			classSpecialChoiceInformation.setEffectMethod ("weaponSelectedFocusedWeapon");
			
			// Keyed by weapon name; each entry names weaponSelectedFocusedWeapon as the handler
			// that stores the pick.
			classSpecialChoices.put (weapon, classSpecialChoiceInformation);
		}
		
		ClassOutline classOutline = activity.getDataControl ().tempData.getHashMapClasses ().get (className);
		// Same one-based to zero-based conversion as the weapon-group builders.
		int classLevelIndex = classOutline.getClassLevelAtCharacterLevel (characterLevel) - 1;
		
		activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevelIndex, 
				characterLevel, "Focus Weapon" + effectID, classSpecialChoices, "Select Focused Weapon",
				free, effectID);
	}

	public void weaponSelectedFocusedWeapon (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		String weapon = activity.getCharacterManager ().getHashMapSpecialChoices ().get (effectID);
		
		// Only one focused weapon is kept, under a fixed key; a new pick replaces the old one.
		if (isSelect)
			activity.getDataControl ().tempData.getHashMapFighterAdvancedTraining ().put ("Focused Weapon", weapon);
		else
			activity.getDataControl ().tempData.getHashMapFighterAdvancedTraining ().remove ("Focused Weapon");
	}

	public void versatileTraining (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		 // Eighteen skills are offered, and the same map of entries is reused for both picks
		 // registered below.
		 String[] skillsList = {Skills.BLUFF, Skills.INTIMIDATE, Skills.CLIMB, Skills.SURVIVAL, 
				 Skills.KNOWLEDGE_ENGINEERING, Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.STEALTH,
				 Skills.ACROBATICS, Skills.SLEIGHT_OF_HAND, Skills.DIPLOMACY, Skills.RIDE, 
				 Skills.ESCAPE_ARTIST, Skills.FLY, Skills.SWIM, Skills.DISABLE_DEVICE, 
				 Skills.PROFESSION_A, Skills.HANDLE_ANIMAL};

		 HashMap<String, ClassSpecialChoiceInformation> classSkills = new HashMap<String, ClassSpecialChoiceInformation> ();
		 ClassSpecialChoiceInformation classSpecialChoiceInformation;
		 for (String skill : skillsList)
		 {
			 classSpecialChoiceInformation = new ClassSpecialChoiceInformation ();
			 classSpecialChoiceInformation.setDescription ("The fighter can use his base attack bonus in place of his ranks in two skills of his choice that are associated with the fighter weapon group he has chosen with this option (see below). The fighter need not be wielding an associated weapon to use this option. When using versatile training, the fighter substitutes his total base attack bonus (including his base attack bonus gained through levels in other classes) for his ranks in these skills, but adds the skill’s usual ability score modifier and any other bonuses or penalties that would modify those skills. Once the skills have been selected, they cannot be changed and the fighter can immediately retrain all of his skill ranks in the selected skills at no additional cost in money or time. In addition, the fighter adds all skills chosen with this option to his list of class skills.");
			 classSpecialChoiceInformation.setSource ("Weapon Master's Handbook");
			 classSpecialChoiceInformation.setRef ("http://archivesofnethys.com/AdvWeaponTraining.aspx");
			 classSpecialChoiceInformation.setItemGroup ("Fighter Advanced Weapon Training");
			 // Every entry routes to versatileTrainingSkillSelected, which adds the chosen skill
			 // to the versatile training map.
			 classSpecialChoiceInformation.setEffectMethod ("versatileTrainingSkillSelected");
				
			 classSkills.put (skill, classSpecialChoiceInformation);
		}
		
		// Two separate choices share one choice map; their keys differ by the 1 and 2 in the
		// prefix, so the two picks are stored independently. Unlike the weapon-group builders,
		// classLevel is passed on as received rather than recomputed from characterLevel.
		activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevel, characterLevel, "Versatile Training 1" + effectID, 
			 classSkills, "Select Versatile Training Skill", free, effectID);
		activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevel, characterLevel, "Versatile Training 2" + effectID, 
				 classSkills, "Select Versatile Training Skill", free, effectID);
	}

	public void versatileTrainingSkillSelected (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		String skill = activity.getCharacterManager ().getHashMapSpecialChoices ().get (effectID);
		
		if (isSelect)
		{
			// A SkillWrapper is created only when the character has no entry for the skill, so the
			// skill exists in the skill map for later use; an existing entry is left untouched.
			if (!activity.getCharacterManager ().getHashMapSkills ().containsKey (skill))
				activity.getCharacterManager ().getHashMapSkills ().put (skill, new SkillWrapper (skill));
			
			// The value is the character level at which the skill was chosen; removal is by skill
			// name alone, so two picks of the same skill share one entry and deselecting either
			// clears it.
			activity.getDataControl ().tempData.getHashMapVersatileTraining ().put (skill, characterLevel);
		}
		else
			activity.getDataControl ().tempData.getHashMapVersatileTraining ().remove (skill);
	}

	public void weaponSpecialist (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Same level-ordered collection of weapon groups gained at or before characterLevel as the
		// other group builders.
		ArrayList<Integer> levelHash = new ArrayList<Integer> ();
		for (int integer : activity.getDataControl ().tempData.getHashMapWeaponGroups ().keySet ())
			levelHash.add (new Integer (integer));
		Collections.sort (levelHash);

		List<String> weaponGroupsList = new ArrayList<String> ();
		for (Integer level : levelHash)
			if (level <= characterLevel)
				weaponGroupsList.add (activity.getDataControl ().tempData.getHashMapWeaponGroups ().get (level));

		HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices = new HashMap<String, ClassSpecialChoiceInformation> ();
		ClassSpecialChoiceInformation classSpecialChoiceInformation;
		for (String weaponGroup : weaponGroupsList)
		{
			classSpecialChoiceInformation = new ClassSpecialChoiceInformation ();
			classSpecialChoiceInformation.setDescription ("The fighter treats all one-handed weapons that belong to the associated weapon group as though they were light weapons when determining his penalties on attack rolls for fighting with two weapons.");
			classSpecialChoiceInformation.setSource ("Weapon Master's Handbook");
			classSpecialChoiceInformation.setRef ("http://archivesofnethys.com/AdvWeaponTraining.aspx");
			classSpecialChoiceInformation.setItemGroup ("Fighter Advanced Weapon Training");
			// Each group entry names groupSelectedWeaponSpecialist as the handler that stores the
			// chosen group.
			classSpecialChoiceInformation.setEffectMethod ("groupSelectedWeaponSpecialist");
			
			classSpecialChoices.put (weaponGroup, classSpecialChoiceInformation);
		}
		
		ClassOutline classOutline = activity.getDataControl ().tempData.getHashMapClasses ().get (className);
		// Zero-based fighter level index, used both for registration and for the feat-choice
		// thresholds further down.
		int classLevelIndex = classOutline.getClassLevelAtCharacterLevel (characterLevel) - 1;

		activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevelIndex, 
				characterLevel, "Weapon Specialist" + effectID, classSpecialChoices,
				"Select Weapon Specialist Group", free, effectID);
		
		// A second choice map offers only those of the five listed feats the character already
		// holds at characterLevel; a fresh FeatReport is built for each check.
		HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices2 = new HashMap<String, ClassSpecialChoiceInformation> ();
		ClassSpecialChoiceInformation classSpecialChoiceInformation2;
		String[] featNames = {"Weapon Focus", "Greater Weapon Focus", "Improved Critical", "Weapon Specialization", "Greater Weapon Specialization"};
		for (String featName : featNames)
			if (new FeatReport (activity.getDataControl ()).hasFeatByLevel (characterLevel, null, featName))
			{
				classSpecialChoiceInformation2 = new ClassSpecialChoiceInformation ();
				classSpecialChoiceInformation2.setDescription ("The fighter treats all one-handed weapons that belong to the associated weapon group as though they were light weapons when determining his penalties on attack rolls for fighting with two weapons.");
				classSpecialChoiceInformation2.setSource ("Weapon Master's Handbook");
				classSpecialChoiceInformation2.setRef ("http://archivesofnethys.com/AdvWeaponTraining.aspx");
				classSpecialChoiceInformation2.setItemGroup ("Fighter Advanced Weapon Training");
				// Each feat entry names weaponSpecialistFeatSelected as the handler that records
				// the chosen feat.
				classSpecialChoiceInformation2.setEffectMethod ("weaponSpecialistFeatSelected");
				
				classSpecialChoices2.put (featName, classSpecialChoiceInformation2);
			}
		
		// one extra feat choice for each of these class level thresholds reached
		int[] levels = new int[] {4, 8, 12, 16};
		int bonusFeats = 0;
		// Example: classLevelIndex 9 passes 4 and 8, giving two feat choices; index 3 passes none,
		// so no feat choice is registered. The comparison is against the zero-based index, so
		// fighter level 5 (index 4) is the first to get one.
		for (int level : levels)
			if (classLevelIndex >= level)
				bonusFeats ++;
		
		// Each feat choice gets a key ending in its loop count, e.g. suffixes 0 and 1, so repeated
		// choices do not overwrite each other; all of them offer the same classSpecialChoices2
		// map.
		for (int x = 0; x < bonusFeats; x ++)
			activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevelIndex, 
					characterLevel, "Weapon Specialist weapon" + effectID + Integer.toString (x), classSpecialChoices2,
					"Select Weapon Specialist Feat", free, effectID);
	}

	public void groupSelectedWeaponSpecialist (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		String weaponGroup = activity.getCharacterManager ().getHashMapSpecialChoices ().get (effectID);
		
		// A single Weapon Specialist group is kept under a fixed key; a new pick replaces the old
		// one.
		if (isSelect)
			activity.getDataControl ().tempData.getHashMapFighterAdvancedTraining ().put ("Weapon Specialist", weaponGroup);
		else
			activity.getDataControl ().tempData.getHashMapFighterAdvancedTraining ().remove ("Weapon Specialist");
	}

	public void weaponSpecialistFeatSelected (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		String weaponFeat = activity.getCharacterManager ().getHashMapSpecialChoices ().get (effectID);
		
		// Feat names map to the character level at which they were chosen; picking the same feat
		// in two slots leaves one entry, and deselecting either slot removes it.
		if (isSelect)
			activity.getDataControl ().tempData.getHashMapWeaponSpecialistFeatNames ().put (weaponFeat, characterLevel);
		else
			activity.getDataControl ().tempData.getHashMapWeaponSpecialistFeatNames ().remove (weaponFeat);
	}

	public void fightersStamina (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Free class feats are deactivated before the class outline's free feat list is edited and
		// re-added afterwards, so the edit is picked up; later feats are then rechecked for
		// eligibility because the free feats may have changed.
		activity.getFeatsManager ().deactivateFreeClassFeats (0);
		ClassOutline classOutline = activity.getDataControl ().tempData.getHashMapClasses ().get (className);
		String feat = "Extra Stamina";
		if (isSelect)
		{
			FeatReport featReport = new FeatReport (activity.getDataControl ());
			addedExtraStamina = false;
			// If the character already has Combat Stamina at this level, Extra Stamina is granted
			// and the flag set; otherwise Combat Stamina itself is granted and the flag stays
			// false.
			if (featReport.hasFeatByLevel (characterLevel, null, "Combat Stamina"))
				addedExtraStamina = true;
			else
				feat = "Combat Stamina";
			classOutline.getClassFreeFeats (classLevel).add (feat);
		}
		else
		{
			// Deselect relies on the flag left by the matching select: true removes Extra Stamina,
			// false removes Combat Stamina.
			String tempFeat = feat;
			if (!addedExtraStamina)
				tempFeat = "Combat Stamina";
			classOutline.getClassFreeFeats (classLevel).remove (tempFeat);
		}
		activity.getFeatsManager ().addFreeClassFeats (0);
		activity.getFeatsManager ().checkIfLaterFeatsAreStillEligible (className, characterLevel);
	}

	public void itemMastery (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Eighteen item mastery feats, copied into a list because addBonusFeat takes a List.
		String[] masteries = new String[] {"Ability Mastery", "Compulsion Mastery", "Concealment Mastery", 
				"Curse Mastery", "Dispel Mastery", "Energy Mastery", "Flight Mastery", "Force Shield Mastery", 
				"Illusion Mastery", "Implement Mastery", "Racial Item Mastery", "Resistance Mastery", 
				"Restoration Mastery", "Symbolic Mastery", "Telekinetic Mastery", "Teleportation Mastery", 
				"Vision Mastery", "Weapon Evoker Mastery"};
		List<String> feats = new ArrayList<String> ();
		for (String feat : masteries)
			feats.add (feat);
		
		// The prompt key includes effectID, so each grant of this option is a separate bonus feat
		// choice.
		activity.getClassSpecialManager ().addBonusFeat (className, isSelect, classLevel, characterLevel, "Select Item Mastery Feat " + effectID, feats);
	}

	public void weaponMasteryAdvancedTraining (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Seventeen feats offered as one bonus feat choice per grant, keyed by effectID like
		// itemMastery.
		String[] feats = new String[] {"Ace Disarm", "Ace Trip", "Burrowing Shot", "Cut from the Air", 
				"Devastating Assault", "Difficult Swings", "Finesse Shot", "Impressive Grit", 
				"Liberating Shot", "Marksman's Utility", "Retributive Kick", "Ricochet Toss", 
				"Smash from the Air", "Spellcut", "Targeted Blow", "Weapon Material Mastery", 
				"Weapon Style Mastery"};
		List<String> feats2 = new ArrayList<String> ();
		for (String feat : feats)
			feats2.add (feat);
		
		activity.getClassSpecialManager ().addBonusFeat (className, isSelect, classLevel, characterLevel, "Select Weapon Mastery Feat " + effectID, feats2);
	}

	public void additionalWeaponGroup (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Reuses the existing Fighter Weapon Groups choice map from the special manager rather
		// than building one, so the picks are handled by whatever handlers those entries name.
		activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevel, 
				characterLevel, "Select Weapon Group " + effectID, 
				activity.getSpecialManager ().getClassSpecials ("Fighter Weapon Groups"), 
				"Select Weapon Group", free, effectID);
	}

	public void bombs (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// The outline is needed to reach the special trigger list for this class level.
		ClassOutline classOutline = activity.getDataControl ().tempData.getHashMapClasses ().get (className);

		if (isSelect)
		{
			// The trigger list for this class level is created on first use in the outline's
			// trigger array; the deselect branch assumes it already exists.
			if (classOutline.getListSpecialTriggers (classLevel) == null)
				classOutline.getAllTriggers ()[classLevel] = new ArrayList<String> ();
			classOutline.getListSpecialTriggers (classLevel).add ("Bomb");
		}
		else
			classOutline.getListSpecialTriggers (classLevel).remove ("Bomb");

		// Base bomb value grows by one per three class levels: class level 3 gives 2, 7 gives 3,
		// 11 gives 4.
		int baseDamage = (int) Math.floor (classLevel / 3.0) + 1;
		// startLevel is where the further +1 steps begin; class levels 3, 7, 11, 15 and 19 use the
		// fixed starts below, any other uses classLevel + 3.
		int startLevel = classLevel + 3;
		switch (classLevel)
		{
		case 3:
			startLevel = 5;
			break;
		case 7:
			startLevel = 8;
			break;
		case 11:
			startLevel = 14;
			break;
		case 15:
			startLevel = 17;
			break;
		case 19:
			startLevel = 22;
			break;
		}
		ActionCommonValue actionCommonValue;
		if (isSelect)
		{
			actionCommonValue = new ActionCommonValue (activity);
			// On select the base value is added at this class level as a Bomb common value.
			actionCommonValue.addCommonValue (className, classLevel, "Bomb", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html", baseDamage);
		}
		else
		{
			actionCommonValue = new ActionCommonValue (activity);
			// On deselect the same base value is removed, passed negated to mirror what was added.
			actionCommonValue.removeCommonValue (className, classLevel, "Bomb", - baseDamage);
		}
		// Adds or removes one +1 every three levels from startLevel while below 20. Example:
		// classLevel 7 gives base 3 at level 7, then +1 at 8, 11, 14 and 17; classLevel 19 starts
		// at 22, so the loop does nothing.
		for (int x = startLevel; x < 20; x += 3)
		{
			if (isSelect)
			{
				actionCommonValue = new ActionCommonValue (activity);
				actionCommonValue.addCommonValue (className, x, "Bomb", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html", 1);
			}
			else
			{
				actionCommonValue = new ActionCommonValue (activity);
				actionCommonValue.removeCommonValue (className, x, "Bomb", -1);
			}
		}
		// Specials are rebuilt after the trigger and common values change.
		activity.getSpecialManager ().setSpecials ();
	}

	public void rogueTalent (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Seven talents; their descriptions are taken from the existing Rogue Talents specials, so
		// a name absent there maps to null in the choice map.
		String[] rogueTalents = new String[] {"Deft Palm", "Fast Fingers", "Fast Stealth", "Honeyed Words", "Lasting Poison", "Minor Magic", "Quick Trapsmith"};
		
		HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices = new HashMap<String, ClassSpecialChoiceInformation> ();
		for (String talent : rogueTalents)
			classSpecialChoices.put (talent, activity.getSpecialManager ().getClassSpecials ("Rogue Talents").get (talent));
		
		// One choice per grant, keyed by effectID.
		activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevel, 
				characterLevel, "opportunistRogueTalent" + effectID, classSpecialChoices, 
				"Select Rogue Talent", free, effectID);
	}

	public void armorFocusSelected (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		String armor = activity.getCharacterManager ().getHashMapSpecialChoices ().get (effectID);
		
		// Armor names map to the character level chosen; deselecting removes the armor by name.
		if (isSelect)
			activity.getDataControl ().tempData.getHashMapArmorFocusArmor ().put (armor, characterLevel);
		else
			activity.getDataControl ().tempData.getHashMapArmorFocusArmor ().remove (armor);
	}

	public void adaptableTraining (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Nine skills, all sharing the same description and handler.
		String[] items = new String[] {Skills.ACROBATICS, Skills.CLIMB, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, 
				Skills.KNOWLEDGE_ENGINEERING, Skills.PROFESSION_A, Skills.RIDE, Skills.SWIM};
		
		HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices = new HashMap<String, ClassSpecialChoiceInformation> ();
		ClassSpecialChoiceInformation classSpecialChoiceInformation;
		for (String item : items)
		{
			classSpecialChoiceInformation = new ClassSpecialChoiceInformation ();
			classSpecialChoiceInformation.setDescription ("The fighter can use his base attack bonus in place of his ranks in one skill of his choice from the following list: Acrobatics, Climb, Disguise, Escape Artist, Intimidate, Knowledge (engineering), Profession (soldier), Ride, or Swim. The fighter need not be wearing armor or using a shield to use this option. When using adaptable training, the fighter substitutes his total base attack bonus (including his base attack bonus gained through levels in other classes) for his ranks in this skill, but adds the skill’s usual ability score modifier and any other bonuses or penalties that would modify that skill. Once a skill has been selected, it cannot be changed and the fighter can immediately retrain all of his ranks in the selected skill at no additional cost in money or time. In addition, the fighter adds all skills chosen with this option to his list of class skills. A fighter can choose this option up to four times.");
			classSpecialChoiceInformation.setSource ("Armor Master's Handbook");
			classSpecialChoiceInformation.setRef ("http://www.d20pfsrd.com/classes/core-classes/fighter");
			classSpecialChoiceInformation.setItemGroup ("Fighter Advanced Armor Training");
			// Every entry routes to adaptableTrainingSkillSelected.
			classSpecialChoiceInformation.setEffectMethod ("adaptableTrainingSkillSelected");
				
			classSpecialChoices.put (item, classSpecialChoiceInformation);
		}
		
		// A single choice per call; multiple picks come from separate calls with different effect
		// IDs.
		activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevel, 
				characterLevel, "Adaptable Training" + effectID, classSpecialChoices, 
				"Select Adaptable Training Skill", free, effectID);
	}

	public void adaptableTrainingSkillSelected (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Reads the chosen skill, creates a SkillWrapper only if none exists, and records or
		// removes the skill with its character level in the versatile training map.
		String skill = activity.getCharacterManager ().getHashMapSpecialChoices ().get (effectID);
		
		if (isSelect)
		{
			if (!activity.getCharacterManager ().getHashMapSkills ().containsKey (skill))
				activity.getCharacterManager ().getHashMapSkills ().put (skill, new SkillWrapper (skill));
			
			activity.getDataControl ().tempData.getHashMapVersatileTraining ().put (skill, characterLevel);
		}
		else
			activity.getDataControl ().tempData.getHashMapVersatileTraining ().remove (skill);
	}

	public void armorSpecialization (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices = new HashMap<String, ClassSpecialChoiceInformation> ();
		ArmorInformation armorInformation;
		ClassSpecialChoiceInformation classSpecialChoiceInformation;
		// Every armor known to the armor loader is scanned; only armor with category 0, 1 or 2
		// becomes a choice, keyed by armor name.
		for (String armor : activity.getDataControl ().getArmorLoader ().getHashMapArmorDetails ().keySet ())
		{
			armorInformation = activity.getDataControl ().getArmorLoader ().getHashMapArmorDetails ().get (armor);
			if (armorInformation.getArmorCategory () == 0 || armorInformation.getArmorCategory () == 1 || armorInformation.getArmorCategory () == 2)
			{
				classSpecialChoiceInformation = new ClassSpecialChoiceInformation ();
				classSpecialChoiceInformation.setDescription ("The fighter selects one specific type of armor with which he is proficient, such as chain shirts or scale mail. While wearing the selected type of armor, the fighter adds one-quarter of his fighter level to the armor’s armor bonus, up to a maximum bonus of +3 for light armor, +4 for medium armor, or +5 for heavy armor");
				classSpecialChoiceInformation.setSource ("Armor Master's Handbook");
				classSpecialChoiceInformation.setItemGroup ("Fighter Advanced Armor Training");
				classSpecialChoiceInformation.setRef ("http://www.d20pfsrd.com/classes/core-classes/fighter");
				// Each armor entry names armorSpecializationSelected as the handler that stores
				// the pick.
				classSpecialChoiceInformation.setEffectMethod ("armorSpecializationSelected");
					
				classSpecialChoices.put (armor, classSpecialChoiceInformation);
			}
		}
		
		activity.getClassSpecialManager ().addSpecialChoice (className, isSelect, classLevel, 
				characterLevel, "Select Armor Specialization" + effectID, classSpecialChoices, 
				"Select Armor Specialization", free, effectID);
	}

	public void armorSpecializationSelected (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		String armor = activity.getCharacterManager ().getHashMapSpecialChoices ().get (effectID);
		
		// Armor names map to the character level chosen; deselecting removes the armor by name.
		if (isSelect)
			activity.getDataControl ().tempData.getHashMapArmorSpecialistArmor ().put (armor, characterLevel);
		else
			activity.getDataControl ().tempData.getHashMapArmorSpecialistArmor ().remove (armor);
		
		// The equipment view for that character level is rebuilt so it reflects the changed armor
		// specialization.
		ActionEquipment action = new ActionEquipment (activity);
		action.setEquipmentFragment (characterLevel);
	}

	public void armoredMaster (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Eleven armor feats and fourteen shield feats are merged into one list of 25 for a single
		// bonus feat choice.
		String[] armorFeats = {"Armor Material Expertise", "Armor Material Mastery", "Cushioning Armor", "Greater Ironclad Reactions", "Imposing Bearing", "Intense Blows", "Ironclad Reactions", "Knocking Blows", "Poised Bearing", "Secured Armor", "Sprightly Armor"};
		String[] shieldFeats = {"Cushioning Shield", "Defended Movement", "Feint Defender", "Greater Ray Shield", "Guarded Charge", "Shield Brace", "Shield Material Expertise", "Shield Material Mastery", "Shielded Mage", "Shielded Stand", "Stumbling Bash", "Toppling Bash", "Tower Shield Specialist", "Unhindering Shield"};

		List<String> feats = new ArrayList<String> ();
		for (String feat : armorFeats)
			feats.add (feat);
		for (String feat : shieldFeats)
			feats.add (feat);
		
		// The prompt key includes effectID, so each grant is its own bonus feat choice.
		activity.getClassSpecialManager ().addBonusFeat (className, isSelect, classLevel, characterLevel, "Select Armored Master Feat " + effectID, feats);
	}

	public void armoredSprint (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Grants or withdraws Run as a free feat, depending on isSelect.
		activity.getClassSpecialManager ().addFreeFeat (className, isSelect, classLevel, characterLevel, "Run");
	}

	public void armorTrainingIncrease (String effectID, MainActivity activity, int classLevel, boolean isSelect, int characterLevel, boolean free)
	{
		// Acts only when a class entry named Fighter exists; it is cast to Fighter and asked to
		// apply or undo armor training with the "unchecked" tag, while specials are refreshed
		// either way.
		if (activity.getDataControl ().tempData.getHashMapClasses ().containsKey ("Fighter"))
			((Fighter) activity.getDataControl ().tempData.getHashMapClasses ().get ("Fighter")).armorTraining ("unchecked", activity, classLevel, isSelect);

		activity.getSpecialManager ().setSpecials ();
	}

	@Override
	public void setClassName (String className)
	{
		// Must be called before the option methods, since they use this name for every outline
		// lookup and registration.
		this.className = className;
	}
}
