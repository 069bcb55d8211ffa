/*
 * Defines a race whose traits come from user input instead of fixed data. The constructor
 * registers every trait as a named toggle in the inherited hashMapRacialAbilities map. Calling
 * execute(true, ...) applies a trait to shared character data held by MainActivity: temp-data
 * maps, the "Core Class" class outline, and the skill, feat and favored-class managers. Calling
 * execute(false, ...) reverses it, mostly by removing the entry stored under the same key. The
 * setters at the bottom feed the user's choices into fields, and the custom traits read those
 * fields each time they run.
 */
package com.belsatro.pathbuilder.races;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Most traits store their effect under a fixed string key, usually the trait name, so the matching
 * deactivation removes exactly that entry. Activating such a trait again overwrites the entry
 * instead of adding a second one. Traits that increment counters or append to lists lack this
 * protection, so each activation must be matched by one deactivation.
 */
public class CustomRace extends RaceTemplate
{
	/**
	 * Read by "Custom Natural Armor" when it activates. It stays 0 until setNaturalArmor is
	 * called.
	 */
	private int				    naturalArmor;

	/**
	 * These lists start empty, so their traits do nothing until a setter supplies entries. The
	 * setters replace the list reference and do not copy it. Changing a list while its trait is
	 * active means deactivation works from a different list than activation did.
	 */
	private ArrayList<String>	listFreeFeats						= new ArrayList<String>();
	private ArrayList<String>	listClassSkills						= new ArrayList<String>();
	private ArrayList<String>	listClassSkillsPlusOne				= new ArrayList<String>();
	private ArrayList<String>	listClassSkillsPlusTwo				= new ArrayList<String>();
	private ArrayList<String>	listWeaponFamiliaryWeapons			= new ArrayList<String>();

	/**
	 * Either slot may stay null. "Effective Race" skips a null slot both when adding and when
	 * removing.
	 */
	private String				effectiveRace1;
	private String				effectiveRace2;

	/**
	 * Metadata fixed for every custom race, followed by the trait table. Each anonymous
	 * RacialAbilityTemplate captures this instance, so the custom traits see field values as they
	 * are when execute runs, not when they were registered.
	 */
	public CustomRace()
	{
		source = "CRB";
		category = 4;
		actualURL = "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html";
		description = "User created custom race";

		// Copies the user-set standardStats into statBonuses and applies them, or removes them and
		// restores the default bonus array.
		hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				if (active)
				{
					// Assigning the array shares the reference instead of copying it. Later writes
					// through setStats therefore show up in statBonuses. setHumanAbilityChoice
					// replaces standardStats with a new array, so statBonuses would keep the old
					// one.
					statBonuses = standardStats;
					new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
				}
				else
				{
					new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
					// A fresh array is used here, so this reset does not overwrite the
					// standardStats the user set.
					statBonuses = new int[] { -1, 0, 0, 0, 0, 0, 0 };
				}
				
				// Runs in both branches so that values derived from ability scores are
				// recalculated after either change.
				new ActionAbilities(mainActivity).onStatChanged(0);
			}
		});
		// Stores an untyped combat-defense item under the trait name, and deactivation deletes it
		// under the same name.
		hashMapRacialAbilities.put("Battle-Hardened", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				if (active)
				{
					mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Battle-Hardened", new CombatModifierItem("Core Class", 0, 1, Constants.UNTYPED));
				}
				else
				{
					mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Battle-Hardened");
				}
			}
		});
		// Adds an armor item of the dodge type, keyed by the trait name, for the armor calculation
		// to pick up.
		hashMapRacialAbilities.put("Defensive Training, Greater", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				if (active)
				{
					mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Defensive Training, Greater", new ArmorIncreaseItem("Core Class", 0, Constants.DODGE, 2,
							Constants.UNTYPED, "Defensive Training, Greater applied"));
				}
				else
				{
					mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Defensive Training, Greater");
				}
			}
		});
		// Adds a save-increase entry for the "Core Class" at level 0, keyed by the trait name.
		hashMapRacialAbilities.put("Dual-Minded", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				if (active)
				{
					mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Dual-Minded", new SaveIncreaseItem("Core Class", 0, false, false, true, Constants.UNTYPED, 2, -1));
				}
				else
				{
					mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Dual-Minded");
				}
			}
		});
		// This call and "Lucky, Greater" differ only in the amount argument (1 versus 2). They use
		// separate keys, so both entries can be present at the same time.
		hashMapRacialAbilities.put("Lucky, Lesser", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				if (active)
				{
					mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Lucky, Lesser", new SaveIncreaseItem("Core Class", 0, true, true, true, Constants.UNTYPED, 1, -1));
				}
				else
				{
					mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Lucky, Lesser");
				}
			}
		});
		hashMapRacialAbilities.put("Lucky, Greater", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				if (active)
				{
					mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Lucky, Greater", new SaveIncreaseItem("Core Class", 0, true, true, true, Constants.UNTYPED, 2, -1));
				}
				else
				{
					mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Lucky, Greater");
				}
			}
		});
		// Passes both skills in one array, so they are made class skills, or removed, together.
		hashMapRacialAbilities.put("Curiosity", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkills("Core Class", active, new String[] { Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_HISTORY }, 0);
			}
		});
		hashMapRacialAbilities.put("Flexible Bonus Feat", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// Fetched before the branch because both paths edit this outline's level-0
				// bonus-feat map. A missing "Core Class" entry would cause a NullPointerException
				// in either path.
				ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

				if (active)
				{
					// A null value here, unlike the one-element list used by "Focused Study",
					// leaves the feat choice without a restriction list. setBonusFeatFrags then
					// rebuilds the bonus-feat screens so the new slot appears.
					classOutline.getHashMapBonusFeats(0).put("Flexible Bonus Feat", null);
					mainActivity.getFeatsManager().setBonusFeatFrags();
				}
				else
				{
					// Clears any feat already picked in the slot before the slot is removed from
					// the map and its button is removed from the GUI.
					mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 0, "Flexible Bonus Feat");
					classOutline.getHashMapBonusFeats(0).remove("Flexible Bonus Feat");
					mainActivity.guiUpdater.removeBonusFeatButton("Flexible Bonus Feat", 0);
				}
			}
		});
		hashMapRacialAbilities.put("Focused Study", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				if (active)
				{
					// The same list object is stored for all three slots, so changing it would
					// affect every one of them.
					List<String> list = new ArrayList<String>();
					list.add("Skill Focus");
					// Adds one slot at each of the level indexes 0, 7 and 15. Deactivation must
					// use the same index and key pairs to find these slots.
					mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(0).put("Focused Study Feat 1", list);
					mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(7).put("Focused Study Feat 2", list);
					mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(15).put("Focused Study Feat 3", list);
				}
				else
				{
					// As with "Flexible Bonus Feat", each slot's chosen feat is cleared before
					// that slot's map entry is removed.
					mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 0, "Focused Study Feat 1");
					mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 7, "Focused Study Feat 2");
					mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 15, "Focused Study Feat 3");

					mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(0).remove("Focused Study Feat 1");
					mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(7).remove("Focused Study Feat 2");
					mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(15).remove("Focused Study Feat 3");
				}
			}
		});
		// One addClassSkillBonus call per skill, all passing the same active flag and label, so
		// the trait turns on and off as a unit.
		hashMapRacialAbilities.put("Gift of Tongues", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// The arguments are the class key, the toggle, two zero indexes, the skill, the
				// amount, the label shown for the source, and the bonus type. Other traits follow
				// the same pattern.
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.BLUFF, 1, "Gift of Tongues", Constants.RACIAL);
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.DIPLOMACY, 1, "Gift of Tongues", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Gifted Linguist", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.LINGUISTICS, 4, "Gifted Linguist", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Integrated", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.BLUFF, 1, "Integrated", Constants.RACIAL);
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.DISGUISE, 1, "Integrated", Constants.RACIAL);
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.KNOWLEDGE_LOCAL, 1, "Integrated", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Master Tinker", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.DISABLE_DEVICE, 1, "Master Tinker", Constants.RACIAL);
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.KNOWLEDGE_ENGINEERING, 1, "Master Tinker", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Silver Tongued", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.BLUFF, 2, "Silver Tongued", Constants.RACIAL);
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.DIPLOMACY, 2, "Silver Tongued", Constants.RACIAL);
			}
		});
		// Changes every one of the first 20 entries of the bonus-skill-point array by one. Nothing
		// stops repeated activation, so two true calls in a row add 2 to each entry.
		hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				for (int j = 0; j < 20; j++)
				{
					if (active)
					{
						// Writes straight into the array returned by getBonusSkillPoints. This
						// only takes effect if that getter returns the manager's own array.
						mainActivity.getSkillsManager().getBonusSkillPoints()[j]++;
					}
					else
					{
						mainActivity.getSkillsManager().getBonusSkillPoints()[j]--;
					}

					// Recalculates entry j right after changing it, so the total is never read
					// while stale.
					mainActivity.getSkillsManager().setSkillPoints(j);
				}

				// Refreshes the skill screens once, after all 20 entries have been updated.
				mainActivity.guiUpdater.refreshAllSkillFragments(0);
			}
		});
		hashMapRacialAbilities.put("Sneaky", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.STEALTH, 4, "Sneaky", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Sneaky Rider", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.STEALTH, 4, "Sneaky Rider", Constants.RACIAL);
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.RIDE, 4, "Sneaky Rider", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Stalker", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkills("Core Class", active, new String[] { Skills.PERCEPTION, Skills.STEALTH }, 0);

			}
		});
		hashMapRacialAbilities.put("Underground Sneak", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.CRAFT_A, 2, "Underground Sneak", Constants.RACIAL);
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.PERCEPTION, 2, "Underground Sneak", Constants.RACIAL);
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.STEALTH, 2, "Underground Sneak", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Water Child", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.SWIM, 4, "Water Child", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Nimble Attacks", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// addFreeFeat grants the named feat at level 0, or revokes it when active is
				// false. The other free-feat traits work the same way.
				mainActivity.getClassSpecialManager().addFreeFeat("Core Class", active, 0, 0, "Weapon Finesse");
			}
		});
		hashMapRacialAbilities.put("Quick Reactions", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addFreeFeat("Core Class", active, 0, 0, "Improved Initiative");
			}
		});
		hashMapRacialAbilities.put("Heavenborn", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.KNOWLEDGE_PLANES, 2, "Heavenborn", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Immortal Spark", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.KNOWLEDGE_HISTORY, 2, "Immortal Spark", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Climb", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.CLIMB, 8, "Climb racial trait", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Darklands Stalker", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addFreeFeat("Core Class", active, 0, 0, "Nimble Moves");
			}
		});
		// Two separate effects share one flag: the free feat, and an initiative item keyed by the
		// trait name.
		hashMapRacialAbilities.put("Fleet-Footed", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addFreeFeat("Core Class", active, 0, 0, "Run");

				if (active)
				{
					mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Fleet-Footed", new InitiativeIncreaseItem("Core Class", 0, 2, Constants.RACIAL));
				}
				else
				{
					mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Fleet-Footed");
				}
			}
		});
		hashMapRacialAbilities.put("Swim", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.SWIM, 8, "Swim racial trait", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Vestigial Wings", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.FLY, 4, "Vestigial Wings", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Flight", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkills("Core Class", active, new String[] { Skills.FLY }, 0);
			}
		});
		hashMapRacialAbilities.put("Expert Climber", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// Passes the skill as a literal name instead of a Skills constant. The bonus is
				// 16, twice the 8 used by the "Climb" trait.
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, "Climb", 16, "Expert Climber racial trait", Constants.RACIAL);
			}
		});
		hashMapRacialAbilities.put("Swordtrained", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// The level-0 weapon list is changed in place. Adding and removing act on the list
				// returned here.
				ArrayList<String> classAwardedWeaponList = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);
				
				if (active)
				{
					// ArrayList.add allows duplicates. A weapon already granted by another source
					// ends up listed twice.
					classAwardedWeaponList.add("Bastard sword");
					classAwardedWeaponList.add("Dagger");
					classAwardedWeaponList.add("Elven curve blade");
					classAwardedWeaponList.add("Greatsword");
					classAwardedWeaponList.add("Kukri");
					classAwardedWeaponList.add("Longsword");
					classAwardedWeaponList.add("Punching dagger");
					classAwardedWeaponList.add("Rapier");
					classAwardedWeaponList.add("Scimitar");
					classAwardedWeaponList.add("Shortsword");
					classAwardedWeaponList.add("Two-bladed sword");
					classAwardedWeaponList.add("Falchion");
				}
				else
				{
					// ArrayList.remove(Object) deletes only the first matching entry. Each removal
					// undoes exactly one add and leaves a copy granted by another source in place.
					classAwardedWeaponList.remove("Bastard sword");
					classAwardedWeaponList.remove("Dagger");
					classAwardedWeaponList.remove("Elven curve blade");
					classAwardedWeaponList.remove("Greatsword");
					classAwardedWeaponList.remove("Kukri");
					classAwardedWeaponList.remove("Longsword");
					classAwardedWeaponList.remove("Punching dagger");
					classAwardedWeaponList.remove("Rapier");
					classAwardedWeaponList.remove("Scimitar");
					classAwardedWeaponList.remove("Shortsword");
					classAwardedWeaponList.remove("Two-bladed sword");
					classAwardedWeaponList.remove("Falchion");
				}
			}
		});
		// This trait, "Darkvision 120 Feet" and "Minesight" all make the same call with the same
		// arguments. The special entry they produce therefore does not differ between them.
		hashMapRacialAbilities.put("Darkvision 60 Feet", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addSpecial("Core Class", active, 0, 0, "Darkvision", "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html#senses-racial-traits");
			}
		});
		hashMapRacialAbilities.put("Darkvision 120 Feet", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addSpecial("Core Class", active, 0, 0, "Darkvision", "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html#senses-racial-traits");
			}
		});
		hashMapRacialAbilities.put("Minesight", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addSpecial("Core Class", active, 0, 0, "Darkvision", "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html#senses-racial-traits");
			}
		});
		hashMapRacialAbilities.put("All Around Vision", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, Skills.PERCEPTION, 4, "All Around Vision racial trait", Constants.RACIAL);
			}
		});
		// Marks the level-0 class as an extra favored class, or removes that mark.
		hashMapRacialAbilities.put("Multitalented", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				if (active)
				{
					// Only writes when the key is missing, so a favored class the user already
					// picked survives when the trait is activated again.
					if (!mainActivity.getCharacterManager().getFavoredClasses().containsKey("Multitalented Favored Class"))
					{
						mainActivity.getCharacterManager().getFavoredClasses().put("Multitalented Favored Class", mainActivity.getCharacterManager().getClassNameAtLevel(0));
					}
					
					// Puts 0 under this key in the class manager's come-online map, while the
					// class name sits in the favored-classes map. Deactivation removes both keys.
					mainActivity.getClassManager().getHashMapExtraFavoredClassComeOnline().put("Multitalented Favored Class", 0);
				}
				else
				{
					mainActivity.getCharacterManager().getFavoredClasses().remove("Multitalented Favored Class");
					mainActivity.getClassManager().getHashMapExtraFavoredClassComeOnline().remove("Multitalented Favored Class");
				}
				
				// Runs in both branches so the favored-class buttons match the new state.
				mainActivity.guiUpdater.addFavoredClassButtons();
			}
		});
		hashMapRacialAbilities.put("Grabbing Appendages", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				mainActivity.getClassSpecialManager().addFreeFeat("Core Class", active, 0, 0, "Improved Grapple");
			}
		});
		hashMapRacialAbilities.put("Quadruped", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				if (active)
				{
					// Speed item keyed by the trait name. The last constructor argument is null.
					mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Quadruped", new SpeedIncreaseItem("Core Class", 0, 10, null));
				}
				else
				{
					mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Quadruped");
				}
			}
		});
		hashMapRacialAbilities.put("Shards of the Past", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// The key set is copied into a list first. Its order follows the HashMap iteration
				// order, which is not fixed.
				List<String> skillsList = new ArrayList<String>();
				
				for (String entry : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet())
				{
					skillsList.add(entry);
				}
				
				// Built on both activation and deactivation because addSpecialChoice takes the map
				// either way. Each skill gets its own choice entry, all with the same description,
				// source, reference and group.
				HashMap<String, ClassSpecialChoiceInformation> specialChoiceInformationMap = new HashMap<String, ClassSpecialChoiceInformation>();
				
				for (String skill : skillsList)
				{
					ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
					
					classSpecialChoiceInformation.setDescription("Gain +2 bonus to this skill and it becomes a class skill");
					classSpecialChoiceInformation.setSource("ARG");
					classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html#feat-and-skill-racial-traits");
					classSpecialChoiceInformation.setItemGroup("Trait Effects");
					// Names the method to invoke when a skill is picked from this choice, so the
					// +2 and class-skill effect happens there and not here.
					classSpecialChoiceInformation.setEffectMethod("selectClassSkillPlusTwoRace");
					
					specialChoiceInformationMap.put(skill, classSpecialChoiceInformation);
				}

				// Two choices with different keys share one options map. The user therefore picks
				// twice from the same full skill list.
				mainActivity.getClassSpecialManager().addSpecialChoice("Core Class", active, 0, 0, "Shards of the Past 1", specialChoiceInformationMap, "Select Shards of the Past skill", true, null);
				mainActivity.getClassSpecialManager().addSpecialChoice("Core Class", active, 0, 0, "Shards of the Past 2", specialChoiceInformationMap, "Select Shards of the Past skill", true, null);
			}
		});
		hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// Works like "Swordtrained", except the weapons come from
				// listWeaponFamiliaryWeapons as it is at execute time.
				ArrayList<String> classAwardedWeaponList = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);
				
				if (active)
				{
					// If setListWeaponFamiliaryWeapons swaps the list while this trait is active,
					// deactivation removes the new list's weapons, not the ones that were added.
					for (String weapon : listWeaponFamiliaryWeapons)
					{
						classAwardedWeaponList.add(weapon);
					}
				}
				else
				{
					for (String weapon : listWeaponFamiliaryWeapons)
					{
						classAwardedWeaponList.remove(weapon);
					}
				}
			}
		});

		/* #######################################################################
		 * Custom race specific abilities
		 * ####################################################################### */

		hashMapRacialAbilities.put("Skill Bonus (Single skill +2)", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// Gives a +2 racial bonus to each skill in listClassSkillsPlusTwo. An empty list
				// makes this trait do nothing.
				for (String skill : listClassSkillsPlusTwo)
				{
					mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, skill, 2, "Racial Skill Bonus +2", Constants.RACIAL);
				}
			}
		});
		hashMapRacialAbilities.put("Skill Bonus (Two skills +1)", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// Same as the +2 trait, with an amount of 1 for each entry of
				// listClassSkillsPlusOne.
				for (String skill : listClassSkillsPlusOne)
				{
					mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", active, 0, 0, skill, 1, "Racial Skill Bonus +1", Constants.RACIAL);
				}
			}
		});
		hashMapRacialAbilities.put("Static Bonus Feat", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// Grants or revokes every feat in listFreeFeats at level 0, one addFreeFeat call
				// per feat.
				for (String feat : listFreeFeats)
				{
					mainActivity.getClassSpecialManager().addFreeFeat("Core Class", active, 0, 0, feat);
				}
			}
		});
		hashMapRacialAbilities.put("Skill Training", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// Converts the list to the String[] that addClassSkills expects. An empty list
				// produces an empty array.
				String[] skills = listClassSkills.toArray(new String[0]);
				mainActivity.getClassSpecialManager().addClassSkills("Core Class", active, skills, 0);
			}
		});
		// "Large", "Small" and "Tiny" have empty bodies, so toggling them has no effect here.
		hashMapRacialAbilities.put("Large", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
			}
		});
		hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
			}
		});
		hashMapRacialAbilities.put("Tiny", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
			}
		});
		hashMapRacialAbilities.put("Effective Race", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				// Each slot is handled separately under its own key, so one or both effective
				// races can be registered.
				if (effectiveRace1 != null)
				{
					if (active)
					{
						mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().put("Custom race subtype", new EffectiveRace(effectiveRace1, "Core Class", 0));
					}
					else
					{
						mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Custom race subtype");
					}
				}

				// Uses a second key so it does not overwrite the entry for effectiveRace1.
				if (effectiveRace2 != null)
				{
					if (active)
					{
						mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().put("Custom race subtype2", new EffectiveRace(effectiveRace2, "Core Class", 0));
					}
					else
					{
						mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Custom race subtype2");
					}
				}
			}
		});
		hashMapRacialAbilities.put("Custom Natural Armor", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean active, MainActivity mainActivity)
			{
				if (active)
				{
					// naturalArmor is read at activation and saved in the item. If setNaturalArmor
					// is called later, the stored value only changes after the trait is
					// deactivated and activated again.
					mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Custom Natural Armor", new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, naturalArmor,
							Constants.RACIAL, "Racial natural armor applied"));
				}
				else
				{
					mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Custom Natural Armor");
				}

				// Refreshes the equipment displays in both branches so the armor figures match the
				// change.
				mainActivity.guiUpdater.setEquipmentTextViews(0);
			}
		});
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public void setSpeed(int speed)
	{
		this.speed = speed;
	}

	public void setNaturalArmor(int naturalArmor)
	{
		this.naturalArmor = naturalArmor;
	}

	/**
	 * Copies six values into slots 1 through 6 and writes -1 into slot 0. stats must have at least
	 * six elements or an ArrayIndexOutOfBoundsException is thrown, and any extra elements are
	 * ignored. For example, {2,0,2,0,0,-2} becomes {-1,2,0,2,0,0,-2}.
	 */
	public void setStats(int[] stats)
	{
		standardStats[0] = -1;

		for (int i = 0; i < 6; i++)
		{
			standardStats[i + 1] = stats[i];
		}
	}

	/**
	 * Replaces standardStats with a new array whose slot 0 is 1 instead of the -1 that setStats
	 * writes. Any earlier standardStats array, including one shared with statBonuses, is left
	 * unchanged.
	 */
	public void setHumanAbilityChoice()
	{
		standardStats = new int[] { 1, 0, 0, 0, 0, 0, 0 };
	}

	/**
	 * These list setters store the caller's list directly. Later changes to that list by the
	 * caller are visible to the traits.
	 */
	public void setListFreeFeats(ArrayList<String> list)
	{
		this.listFreeFeats = list;
	}

	public void setListClassSkills(ArrayList<String> list)
	{
		this.listClassSkills = list;
	}

	public void setListClassSkillsPlusOne(ArrayList<String> list)
	{
		this.listClassSkillsPlusOne = list;
	}

	public void setListClassSkillsPlusTwo(ArrayList<String> list)
	{
		this.listClassSkillsPlusTwo = list;
	}

	public void setListWeaponFamiliaryWeapons(ArrayList<String> list)
	{
		this.listWeaponFamiliaryWeapons = list;
	}

	/**
	 * Either value may be null, in which case "Effective Race" skips that slot.
	 */
	public void setEffectiveRace1(String effectiveRace1)
	{
		this.effectiveRace1 = effectiveRace1;
	}

	public void setEffectiveRace2(String effectiveRace2)
	{
		this.effectiveRace2 = effectiveRace2;
	}
}
