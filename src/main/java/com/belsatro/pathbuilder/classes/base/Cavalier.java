/*
 * Defines the Cavalier character class and how each of its class features and archetypes changes a
 * character's build. The constructor sets fixed progression values, and setMainActivity stores the
 * activity, then registers the default class specials, then sets up archetypes. Most handlers
 * share one shape (name, activity, index, flag). A true flag applies the feature and false undoes
 * it by running the same steps in reverse on the inherited per-level collections and on the
 * activity's managers. Several handlers edit the classSkills list created by classSkills, so that
 * handler has to run first.
 */
package com.belsatro.pathbuilder.classes.base;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cavalier extends ClassTemplate
{
	/**
	 * Only sets fixed numbers here. Class specials are registered later in setMainActivity,
	 * because the handlers need the activity and its managers.
	 */
	public Cavalier()
	{
		babProgression = 1.0;
		className = "Cavalier";
		fortProgressionSpeed = SAVES_PROGRESSION_FAST;
		classHP = 10;
	}

	@Override
	public void setMainActivity(MainActivity mainActivity)
	{
		// The field is stored before anything else because nimble and weaponTraining read
		// this.mainActivity rather than taking it as a parameter. Registering the default specials
		// before archetypes follows the order the calls are written in.
		this.mainActivity = mainActivity;
		setClassFeatures();
		setArchetypes();
	}

	/**
	 * Each entry is keyed by its display name. The first argument matches the per-level index used
	 * by handlers, for example 5, 11 and 17 for the bonus feats, which emissary and duneDefender
	 * also index as hashMapBonusFeats[5], [11] and [17]. The third argument matches the name of a
	 * handler method in this class or is null. The fourth is a '#' fragment or null.
	 */
	public void setClassFeatures()
	{
		skillPointsPerLevel = 4;

		// Class Skills and Proficiencies sit at index 0 with the flag false, and their third
		// arguments match the classSkills and proficiencies handlers below.
		defaultClassSpecialSet.put("Class Skills",
				new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Proficiencies",
				new ClassSpecialInformation(0, false, "proficiencies", null));
		defaultClassSpecialSet.put("Mount", new ClassSpecialInformation(0, true, "mount", "#mount"));
		// Challenge and several Order entries have no handler name here, so no method in this
		// class reacts to them.
		defaultClassSpecialSet.put("Challenge",
				new ClassSpecialInformation(0, true, null, "#challenge"));
		defaultClassSpecialSet.put("Orders",
				new ClassSpecialInformation(0, false, "orders", null));
		defaultClassSpecialSet.put("Order Edict",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Order Challenge Bonus",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Order Bonus Class Skills",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Order Ability 1",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Order Ability 2",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Order Ability 3",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Tactician",
				new ClassSpecialInformation(0, true, "tactician", "#tactician"));
		defaultClassSpecialSet.put("Cavalier's Charge",
				new ClassSpecialInformation(2, true, null, "#cavalier's-charge"));
		defaultClassSpecialSet.put("Expert Trainer",
				new ClassSpecialInformation(3, true, null, "#expert-trainer"));
		defaultClassSpecialSet.put("Banner",
				new ClassSpecialInformation(4, true, "banner", "#banner"));
		// All three bonus feat entries use the one bonusFeat handler. Each keeps its own slot
		// because bonusFeat stores its list under the entry's name.
		defaultClassSpecialSet.put("Cavalier Bonus Feat 1",
				new ClassSpecialInformation(5, false, "bonusFeat", null));
		defaultClassSpecialSet.put("Cavalier Bonus Feat 2",
				new ClassSpecialInformation(11, false, "bonusFeat", null));
		defaultClassSpecialSet.put("Cavalier Bonus Feat 3",
				new ClassSpecialInformation(17, false, "bonusFeat", null));
		// Greater and Master Tactician reuse the tactician handler at indices 8 and 16. Their
		// distinct names keep their teamwork feat slots apart from the index-0 Tactician slot.
		defaultClassSpecialSet.put("Greater Tactician",
				new ClassSpecialInformation(8, true, "tactician", "#greater-tactician"));
		defaultClassSpecialSet.put("Mighty Charge",
				new ClassSpecialInformation(10, true, null, "#mighty-charge"));
		defaultClassSpecialSet.put("Demanding Challenge",
				new ClassSpecialInformation(11, true, null, "#demanding-challenge"));
		defaultClassSpecialSet.put("Greater Banner",
				new ClassSpecialInformation(13, true, null, "#greater-banner"));
		defaultClassSpecialSet.put("Master Tactician",
				new ClassSpecialInformation(16, true, "tactician", "#master-tactician"));
		defaultClassSpecialSet.put("Supreme Charge",
				new ClassSpecialInformation(19, true, null, "#supreme-charge"));
	}

	/**
	 * Rebuilds the class skill list from scratch on every call. This drops any skills that
	 * archetype handlers added earlier, so archetypes that touch classSkills need to run after
	 * this with true.
	 */
	public void classSkills(String classSpecialName, MainActivity mainActivity, int index, boolean bool)
	{

		// These thirteen skills form the base list. Archetypes later add to or remove from this
		// same ArrayList instance.
		String[] skillList =
				{ Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY, Skills.HANDLE_ANIMAL, Skills.INTIMIDATE, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE, Skills.SENSE_MOTIVE, Skills.SWIM };
		if (bool)
		{
			classSkills = new ArrayList<String>();
			Collections.addAll(classSkills, skillList);
			// Removing before putting makes sure the manager's map holds this new list instance,
			// not an earlier one.
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
					.put(className, classSkills);
		}
		else
		{
			// On revert the field becomes an empty list rather than null, so later add or remove
			// calls from archetype handlers still work. The map entry for this class is dropped
			// until one of those handlers puts it back.
			classSkills = new ArrayList<String>();
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		// Runs on both branches so the skills manager recomputes its view after the map changes.
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Grants or withdraws six proficiency feats at index 0. Several archetypes later remove single
	 * entries from this same list, so their reverts rely on these names being spelled exactly the
	 * same.
	 */
	public void proficiencies(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].add("Armor Proficiency, Light");
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].add("Weapon Proficiency, Simple");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
		}
		else
		{
			classFreeFeats[0].remove("Armor Proficiency, Light");
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
		}
	}

	/**
	 * Gives one teamwork feat slot keyed by the special's name at its own index. For example,
	 * Greater Tactician calls with index 8 and puts its list into hashMapBonusFeats[8].
	 */
	public void tactician(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			// The stored list is the one returned by the feat loader, so this handler keeps no
			// copy of its own.
			hashMapBonusFeats[index].put(
					classSpecialName,
					mainActivity.getDataControl().getFeatLoader()
							.getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
		}
		else
		{
			hashMapBonusFeats[index].remove(classSpecialName);
		}
	}

	/**
	 * Same pattern as tactician, but the slot draws from the FEATLIST_COMAT category. emissary and
	 * duneDefender overwrite these same three keys with wider lists.
	 */
	public void bonusFeat(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			hashMapBonusFeats[index].put(
					classSpecialName,
					mainActivity.getDataControl().getFeatLoader()
							.getCategoryList(FeatLoader.FEATLIST_COMAT));
		}
		else
		{
			hashMapBonusFeats[index].remove(classSpecialName);
		}
	}

	/**
	 * The null value marks a choice the user still has to make. The candidates come from the
	 * special manager's "Cavalier Orders" group and are stored under the same name, so the UI can
	 * pair the slot with its options.
	 */
	public void orders(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			// Keyed by the special's name, so the revert branch can find and remove exactly this
			// slot.
			hashMapClassSpecialChoices[index].put(classSpecialName, null);
			hashMapHashMapSpecialChoiceItems.put(
					classSpecialName,
					mainActivity.getSpecialManager().getClassSpecials("Cavalier Orders"));
		}
		else
		{
			hashMapClassSpecialChoices[index].remove(classSpecialName);
			hashMapHashMapSpecialChoiceItems.remove(classSpecialName);
		}
	}

	/**
	 * Same choice-slot pattern as orders, using the "Cavalier Banners" group.
	 */
	public void banner(String classSpecialName, MainActivity mainActivity, int index, boolean bool)
	{
		if (bool)
		{
			hashMapClassSpecialChoices[index].put(classSpecialName, null);
			hashMapHashMapSpecialChoiceItems.put(
					classSpecialName,
					mainActivity.getSpecialManager().getClassSpecials("Cavalier Banners"));
		}
		else
		{
			hashMapClassSpecialChoices[index].remove(classSpecialName);
			hashMapHashMapSpecialChoiceItems.remove(classSpecialName);
		}
	}

	/**
	 * Registers the mount with the druid-increase mechanism through the class special manager,
	 * using offset 0, and adds an "Animal Companion" trigger at index 0. beastRider and huntmaster
	 * add the same trigger string, and castellan passes -3 for this same offset.
	 */
	public void mount(String classSpecialName, MainActivity mainActivity, int index, boolean bool)
	{
		mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, bool,
				"Cavalier Mount", 0);
		if (bool)
		{
			listClassSpecialTriggers[0].add("Animal Companion");
		}
		else
		{
			listClassSpecialTriggers[0].remove("Animal Companion");
		}
	}

	/**
	 * Drops heavy armor proficiency and adds the companion trigger. The druid-increase item is
	 * registered after the list edits, under the label "Beast Rider".
	 */
	public void beastRider(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			listClassSpecialTriggers[0].add("Animal Companion");
		}
		else
		{
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			listClassSpecialTriggers[0].remove("Animal Companion");
		}
		mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, bool,
				"Beast Rider", 0);
	}

	/**
	 * Swaps heavy armor for Weapon Finesse at index 0 and adds a "Panache" trigger at index 3,
	 * then applies or removes the repeating Nimble bonus.
	 */
	public void daringChampion(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[0].add("Weapon Finesse");
			listClassSpecialTriggers[3].add("Panache");
		}
		else
		{
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[0].remove("Weapon Finesse");
			listClassSpecialTriggers[3].remove("Panache");
		}
		// n takes the values 2, 6, 10, 14 and 18, so five Nimble entries are added or removed.
		for (int n = 2; n < 20; n += 4)
		{
			nimble(n, bool);
		}
	}

	/**
	 * Applies or removes one +1 Dodge AC entry at the given level. It uses the mainActivity field,
	 * so setMainActivity must already have run.
	 */
	public void nimble(int level, boolean bool)
	{
		if (bool)
		{
			// The final 1 is the amount added. The removal branch passes -1 with the same class,
			// level and label, which has to match what was added here.
			new ActionCommonValue(mainActivity)
					.addCommonValue(
							className,
							level,
							"Nimble",
							" +",
							" Dodge AC",
							"http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/cavalier.html#nimble",
							1);
		}
		else
		{
			new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Nimble",
					-1);
		}
	}

	/**
	 * Changes proficiencies and schedules feats at indices 4, 8 and 13, then widens the three
	 * Cavalier bonus feat slots.
	 */
	public void emissary(String classSpecialName, MainActivity mainActivity, int index, boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[0].add("Mounted Combat");
			classFreeFeats[4].add("Mobility");
			classFreeFeats[8].add("Trick Riding");
			classFreeFeats[13].add("Mounted Skirmisher");
		}
		else
		{
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[0].remove("Mounted Combat");
			classFreeFeats[4].remove("Mobility");
			classFreeFeats[8].remove("Trick Riding");
			classFreeFeats[13].remove("Mounted Skirmisher");
		}
		if (bool)
		{
			// Copies the combat category into a new list so that Endurance, Fleet and Run can be
			// appended without changing the loader's list. The three slots share this one list
			// object.
			List<String> featList = new ArrayList<String>();
			featList.addAll(mainActivity.getDataControl().getFeatLoader()
					.getCategoryList(FeatLoader.FEATLIST_COMAT));
			featList.add("Endurance");
			featList.add("Fleet");
			featList.add("Run");
			hashMapBonusFeats[5].put("Cavalier Bonus Feat 1", featList);
			hashMapBonusFeats[11].put("Cavalier Bonus Feat 2", featList);
			hashMapBonusFeats[17].put("Cavalier Bonus Feat 3", featList);
		}
		else
		{
			// The revert writes the plain combat list back under the same three keys instead of
			// removing them, which matches what bonusFeat(true) stores.
			hashMapBonusFeats[5].put(
					"Cavalier Bonus Feat 1",
					mainActivity.getDataControl().getFeatLoader()
							.getCategoryList(FeatLoader.FEATLIST_COMAT));
			hashMapBonusFeats[11].put(
					"Cavalier Bonus Feat 2",
					mainActivity.getDataControl().getFeatLoader()
							.getCategoryList(FeatLoader.FEATLIST_COMAT));
			hashMapBonusFeats[17].put(
					"Cavalier Bonus Feat 3",
					mainActivity.getDataControl().getFeatLoader()
							.getCategoryList(FeatLoader.FEATLIST_COMAT));
		}
	}

	/**
	 * Narrows armor to light and adds four class skills. It then puts the updated list back into
	 * the skills manager's map, because classSkills(false) may have removed the entry.
	 */
	public void hussar(String classSpecialName, MainActivity mainActivity, int index, boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[0].remove("Shield Proficiency");
			classSkills.add(Skills.ACROBATICS);
			classSkills.add(Skills.ESCAPE_ARTIST);
			classSkills.add(Skills.STEALTH);
			classSkills.add(Skills.SURVIVAL);
		}
		else
		{
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[0].add("Shield Proficiency");
			classSkills.remove(Skills.ACROBATICS);
			classSkills.remove(Skills.ESCAPE_ARTIST);
			classSkills.remove(Skills.STEALTH);
			classSkills.remove(Skills.SURVIVAL);
		}
		// The put and the update run on both branches, so the manager's map always points at the
		// current list.
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Replaces heavy armor with Combat Expertise and adds three combat-maneuver feat slots at
	 * indices 0, 8 and 16. Each later slot offers a larger pool.
	 */
	public void outrider(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[0].add("Combat Expertise");
			List<String> featList0 = new ArrayList<String>();
			List<String> featList1 = new ArrayList<String>();
			List<String> featList2 = new ArrayList<String>();
			// The loops below hard-code 10, 10 and 5. These must stay equal to the lengths of
			// these three arrays, or they will overrun or skip entries.
			String[] manuevers =
					{ "Improved Bull Rush", "Improved Dirty Trick", "Improved Disarm",
							"Improved Drag", "Improved Grapple", "Improved Overrun",
							"Improved Reposition", "Improved Steal", "Improved Sunder",
							"Improved Trip" };
			String[] greaterManuevers =
					{ "Greater Bull Rush", "Greater Dirty Trick", "Greater Disarm",
							"Greater Drag", "Greater Grapple", "Greater Overrun",
							"Greater Reposition", "Greater Steal", "Greater Sunder", "Greater Trip" };
			String[] specializedManuevers =
					{ "Bull Rush Strike", "Disarming Stike", "Repositioning Strike",
							"Sundering Strike", "Tripping Strike" };
			// Worked counts: featList0 gets 10 Improved feats, featList1 gets 10 + 10 = 20, and
			// featList2 gets 20 + 5 = 25.
			for (int n = 0; n < 10; n++)
			{
				featList0.add(manuevers[n]);
				featList1.add(manuevers[n]);
				featList2.add(manuevers[n]);
			}
			for (int n = 0; n < 10; n++)
			{
				featList1.add(greaterManuevers[n]);
				featList2.add(greaterManuevers[n]);
			}
			for (int n = 0; n < 5; n++)
			{
				featList2.add(specializedManuevers[n]);
			}
			// The revert removes these keys by name, so the key strings must match exactly between
			// both branches.
			hashMapBonusFeats[0].put("Outrider Bonus Feat 1", featList0);
			hashMapBonusFeats[8].put("Outrider Bonus Feat 2", featList1);
			hashMapBonusFeats[16].put("Outrider Bonus Feat 3", featList2);
		}
		else
		{
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[0].remove("Combat Expertise");
			hashMapBonusFeats[0].remove("Outrider Bonus Feat 1");
			hashMapBonusFeats[8].remove("Outrider Bonus Feat 2");
			hashMapBonusFeats[16].remove("Outrider Bonus Feat 3");
		}
	}

	/**
	 * Offers a fixed pool of seven feats at six indices: 0, 4, 7, 10, 13 and 17.
	 */
	public void gendarme(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			List<String> featList = new ArrayList<String>();
			String[] gendarmeFeats =
					{ "Improved Bull Rush", "Mounted Combat", "Power Attack", "Ride-By Attack",
							"Spirited Charge", "Spring Attack", "Unseat" };
			for (int n = 0; n < gendarmeFeats.length; n++)
			{
				featList.add(gendarmeFeats[n]);
			}
			// All six slots share one list object, so changing it through one slot changes all of
			// them.
			hashMapBonusFeats[0].put("Gendarme Bonus Feat 1", featList);
			hashMapBonusFeats[4].put("Gendarme Bonus Feat 2", featList);
			hashMapBonusFeats[7].put("Gendarme Bonus Feat 3", featList);
			hashMapBonusFeats[10].put("Gendarme Bonus Feat 4", featList);
			hashMapBonusFeats[13].put("Gendarme Bonus Feat 5", featList);
			hashMapBonusFeats[17].put("Gendarme Bonus Feat 6", featList);
		}
		else
		{
			hashMapBonusFeats[0].remove("Gendarme Bonus Feat 1");
			hashMapBonusFeats[4].remove("Gendarme Bonus Feat 2");
			hashMapBonusFeats[7].remove("Gendarme Bonus Feat 3");
			hashMapBonusFeats[10].remove("Gendarme Bonus Feat 4");
			hashMapBonusFeats[13].remove("Gendarme Bonus Feat 5");
			hashMapBonusFeats[17].remove("Gendarme Bonus Feat 6");
		}
	}

	/**
	 * Turns the flag into a delta of +1 or -1 and applies it to Fighter effective level across all
	 * twenty indices. Applying twice without a revert would count twice.
	 */
	public void musketeer(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		int level = 0;
		if (bool)
		{
			level = 1;
		}
		else
		{
			level = -1;
		}
		// Indices run 0 to 19, and each one gets the same delta.
		for (int n = 0; n < 20; n++)
		{
			mainActivity.getClassManager()
					.addEffectiveLevel(className, "Fighter", n, level);
		}
		if (bool)
		{
			// Two build messages are added, with titles "Cavalier Musketeer" and "Musketeer
			// Archetype". The revert removes each by the same title.
			new ActionBuildMessages(mainActivity)
					.addBuildMessage(
							"Cavalier Musketeer",
							"Cavalier and Fighter level stacking for feats is enabled for all weapons, but is only legal for firearms",
							true);
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[0].add("Weapon Proficiency, Exotic");
			classFreeFeats[0].add("Gunsmithing");
			classFreeFeats[7].add("Improved Critical");
			classFreeFeats[3].add("Rapid Reload");
			// Pairs the exotic proficiency and the index-7 Improved Critical with "Firearms" as
			// extra information in the character manager. The revert removes both keys.
			mainActivity
					.getCharacterManager()
					.getHashMapFreeFeatExtraInformation(className)
					.put("Weapon Proficiency, Exotic", "Firearms");
			mainActivity.getCharacterManager()
					.getHashMapFreeFeatExtraInformation(className)
					.put("Improved Critical", "Firearms");
			new ActionBuildMessages(mainActivity)
					.addBuildMessage(
							"Musketeer Archetype",
							"Cavalier Musketeer levels stacking with fighter levels for feats that specifically select a firearm is not currently implemented.",
							true);
		}
		else
		{
			new ActionBuildMessages(mainActivity).removeBuildMessage("Cavalier Musketeer");
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[0].remove("Weapon Proficiency, Exotic");
			classFreeFeats[0].remove("Gunsmithing");
			classFreeFeats[7].remove("Improved Critical");
			classFreeFeats[3].remove("Rapid Reload");
			mainActivity.getCharacterManager()
					.getHashMapFreeFeatExtraInformation(className)
					.remove("Weapon Proficiency, Exotic");
			mainActivity.getCharacterManager()
					.getHashMapFreeFeatExtraInformation(className)
					.remove("Improved Critical");
			new ActionBuildMessages(mainActivity).removeBuildMessage("Musketeer Archetype");
		}
	}

	/**
	 * Adds or removes Trample as a free feat at index 2.
	 */
	public void fellRider(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[2].add("Trample");
		}
		else
		{
			classFreeFeats[2].remove("Trample");
		}
	}

	/**
	 * Grants base proficiencies plus firearm-related feats, a Whip proficiency and a "Firearms"
	 * note on the exotic proficiency. It then widens the three Cavalier bonus feat slots.
	 */
	public void duneDefender(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].add("Armor Proficiency, Light");
			classFreeFeats[0].add("Weapon Proficiency, Simple");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
			classFreeFeats[0].add("Amateur Gunslinger");
			classFreeFeats[0].add("Gunsmithing");
			classFreeFeats[2].add("Rapid Reload");
			listClassAwardedWeaponProficiencies[0].add("Whip");
			classFreeFeats[0].add("Weapon Proficiency, Exotic");
			mainActivity
					.getCharacterManager()
					.getHashMapFreeFeatExtraInformation(className)
					.put("Weapon Proficiency, Exotic", "Firearms");
		}
		else
		{
			classFreeFeats[0].remove("Armor Proficiency, Light");
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
			classFreeFeats[0].remove("Amateur Gunslinger");
			classFreeFeats[0].remove("Gunsmithing");
			classFreeFeats[2].remove("Rapid Reload");
			listClassAwardedWeaponProficiencies[0].remove("Whip");
			classFreeFeats[0].remove("Weapon Proficiency, Exotic");
			mainActivity.getCharacterManager()
					.getHashMapFreeFeatExtraInformation(className)
					.remove("Weapon Proficiency, Exotic");
		}
		if (bool)
		{
			// Starts from a copy of the combat category, then appends feats from loader category 6
			// that are not already present. A feat in both lists appears once, at its combat-list
			// position.
			List<String> featList = new ArrayList<String>();
			featList.addAll(mainActivity.getDataControl().getFeatLoader()
					.getCategoryList(FeatLoader.FEATLIST_COMAT));
			for (String featName : mainActivity.getDataControl().getFeatLoader()
					.getCategoryList(6))
			{
				if (!featList.contains(featName))
				{
					featList.add(featName);
				}
			}
			// As in emissary, the three slots share one merged list. The revert puts the plain
			// combat list back.
			hashMapBonusFeats[5].put("Cavalier Bonus Feat 1", featList);
			hashMapBonusFeats[11].put("Cavalier Bonus Feat 2", featList);
			hashMapBonusFeats[17].put("Cavalier Bonus Feat 3", featList);
		}
		else
		{
			hashMapBonusFeats[5].put(
					"Cavalier Bonus Feat 1",
					mainActivity.getDataControl().getFeatLoader()
							.getCategoryList(FeatLoader.FEATLIST_COMAT));
			hashMapBonusFeats[11].put(
					"Cavalier Bonus Feat 2",
					mainActivity.getDataControl().getFeatLoader()
							.getCategoryList(FeatLoader.FEATLIST_COMAT));
			hashMapBonusFeats[17].put(
					"Cavalier Bonus Feat 3",
					mainActivity.getDataControl().getFeatLoader()
							.getCategoryList(FeatLoader.FEATLIST_COMAT));
		}
	}

	/**
	 * Stores one speed increase item, built from this class and the caller's index, under a fixed
	 * key. Because the key is fixed, only one such item exists at a time, and the revert removes
	 * it by that same key.
	 */
	public void heraldSquire(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			mainActivity
					.getDataControl()
					.tempData
					.getHashMapSpeedIncreaseItems()
					.put("Barbarian Fast Movement",
							new SpeedIncreaseItem(className, index, 10, new int[]
							{ 2 }));
		}
		else
		{
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems()
					.remove("Barbarian Fast Movement");
		}
	}

	/**
	 * Swaps heavy armor proficiency for Spring Attack at index 8.
	 */
	public void horseLord(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[8].add("Spring Attack");
		}
		else
		{
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[8].remove("Spring Attack");
		}
	}

	/**
	 * Registers a druid-increase item labelled "Huntmaster", adds the companion trigger, widens
	 * class skills and weapon proficiencies, and schedules the Step Up chain at indices 5, 11 and
	 * 17.
	 */
	public void huntmaster(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, bool,
				"Huntmaster", 0);
		if (bool)
		{
			listClassSpecialTriggers[0].add("Animal Companion");
		}
		else
		{
			listClassSpecialTriggers[0].remove("Animal Companion");
		}
		// This check repeats the flag test above it. Both blocks run in order for either value of
		// the flag.
		if (bool)
		{
			classSkills.add(Skills.KNOWLEDGE_NATURE);
			classSkills.add(Skills.STEALTH);
			classSkills.add(Skills.SURVIVAL);
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			listClassAwardedWeaponProficiencies[0].add("Whip");
			listClassAwardedWeaponProficiencies[0].add("Net");
			classFreeFeats[5].add("Step Up");
			classFreeFeats[11].add("Following Step");
			classFreeFeats[17].add("Step Up and Strike");
		}
		else
		{
			classSkills.remove(Skills.KNOWLEDGE_NATURE);
			classSkills.remove(Skills.STEALTH);
			classSkills.remove(Skills.SURVIVAL);
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			listClassAwardedWeaponProficiencies[0].remove("Whip");
			listClassAwardedWeaponProficiencies[0].remove("Net");
			classFreeFeats[5].remove("Step Up");
			classFreeFeats[11].remove("Following Step");
			classFreeFeats[17].remove("Step Up and Strike");
		}
		// Re-registers the edited skill list and refreshes, the same way hussar does.
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Adds Improved Unarmed Strike and Perception, then pushes the skill list back to the manager.
	 */
	public void constable(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].add("Improved Unarmed Strike");
			classSkills.add(Skills.PERCEPTION);
		}
		else
		{
			classFreeFeats[0].remove("Improved Unarmed Strike");
			classSkills.remove(Skills.PERCEPTION);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Adds +1 untyped class bonuses to Bluff, Diplomacy, Intimidate and Sense Motive at six
	 * levels.
	 */
	public void courtlyKnight(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		// Six levels times four skills gives 24 bonus entries. Each is labelled with its level,
		// for example "Courtly Knight 3", so entries at different levels stay apart.
		int[] levels =
				{ 0, 3, 7, 11, 15, 19 };
		for (int level : levels)
		{
			// The same call with a false flag removes the entry. It relies on the manager matching
			// the same class, level, skill and label.
			mainActivity.getClassSpecialManager().addClassSkillBonus(className, bool, level, 0,
					Skills.BLUFF, 1, "Courtly Knight " + Integer.toString(level),
					Constants.UNTYPED);
			mainActivity.getClassSpecialManager().addClassSkillBonus(className, bool, level, 0,
					Skills.DIPLOMACY, 1, "Courtly Knight " + Integer.toString(level),
					Constants.UNTYPED);
			mainActivity.getClassSpecialManager().addClassSkillBonus(className, bool, level, 0,
					Skills.INTIMIDATE, 1, "Courtly Knight " + Integer.toString(level),
					Constants.UNTYPED);
			mainActivity.getClassSpecialManager().addClassSkillBonus(className, bool, level, 0,
					Skills.SENSE_MOTIVE, 1, "Courtly Knight " + Integer.toString(level),
					Constants.UNTYPED);
		}
	}

	/**
	 * Drops heavy armor and shield proficiency and grants Monstrous Mount.
	 */
	public void waveRider(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].add("Monstrous Mount");
		}
		else
		{
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].remove("Monstrous Mount");
		}
	}

	/**
	 * Only registers a druid-increase item. It passes -3 where mount, beastRider and huntmaster
	 * pass 0.
	 */
	public void castellan(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, bool,
				"Castellan", -3);
	}

	/**
	 * Changes the feat data shared through the feat loader instead of this class's lists. Every
	 * feat that needs Shield Focus and has a Fighter level requirement gains a Cavalier
	 * requirement at that same level.
	 */
	public void knightOfTheWall(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].add("Shield Focus");
			// The loop goes over every loaded feat. Looking each name up by its key gives the same
			// FeatInformation the loader holds, so the edits affect the whole app.
			for (String featName : mainActivity.getDataControl().getFeatLoader().getHashMapFeats()
					.keySet())
			{
				FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader()
						.getHashMapFeats().get(featName);
				if (featInformation.getListRequiredFeats().contains("Shield Focus"))
				{
					if (featInformation.getHashMapClassRequirements().containsKey("Fighter"))
					{
						Integer classLevel = featInformation.getHashMapClassRequirements().get(
								"Fighter");
						int fighterRequiredLevel = classLevel.intValue();
						// Copies the Fighter value as-is. For example, a feat needing Fighter 4
						// will also list Cavalier 4.
						featInformation.getHashMapClassRequirements().put("Cavalier",
								classLevel);
					}
				}
			}
		}
		else
		{
			classFreeFeats[0].remove("Shield Focus");
			for (String featName : mainActivity.getDataControl().getFeatLoader().getHashMapFeats()
					.keySet())
			{
				FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader()
						.getHashMapFeats().get(featName);
				if (featInformation.getListRequiredFeats().contains("Shield Focus"))
				{
					// The revert only removes Cavalier where a Fighter requirement is also
					// present, which is the same set of feats the apply branch touched.
					if (featInformation.getHashMapClassRequirements().containsKey("Fighter")
							&& featInformation.getHashMapClassRequirements().containsKey("Cavalier"))
					{
						featInformation.getHashMapClassRequirements().remove("Cavalier");
					}
				}
			}
		}
	}

	/**
	 * Adds or removes Bodyguard as a free feat at index 2.
	 */
	public void honorGuard(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[2].add("Bodyguard");
		}
		else
		{
			classFreeFeats[2].remove("Bodyguard");
		}
	}

	/**
	 * Opens a weapon-group choice slot whose button label is overridden, then adds four weapon
	 * training bonuses.
	 */
	public void discipleOfThePike(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			hashMapClassSpecialChoices[index].put(classSpecialName, null);
			// The override is stored in the special manager by the special's name. The revert
			// branch does not remove it.
			mainActivity.getSpecialManager().getHashMapOverrideButtonNames()
					.put(classSpecialName, "Select Weapon Group");
			hashMapHashMapSpecialChoiceItems.put(
					classSpecialName,
					mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups"));
		}
		else
		{
			hashMapClassSpecialChoices[index].remove(classSpecialName);
			hashMapHashMapSpecialChoiceItems.remove(classSpecialName);
		}
		// These calls add +1 bonuses at levels 4, 8, 12 and 16. All four use the same label and
		// differ only by level.
		weaponTraining(4, bool);
		weaponTraining(8, bool);
		weaponTraining(12, bool);
		weaponTraining(16, bool);
	}

	/**
	 * Same pattern as nimble: one +1 Attack and Damage entry per level. It reads the mainActivity
	 * field, and the removal label has to match the label added here.
	 */
	public void weaponTraining(int level, boolean bool)
	{
		if (bool)
		{
			new ActionCommonValue(mainActivity)
					.addCommonValue(
							className,
							level,
							"Disciple of the Pike Weapon Training",
							" +",
							" Attack and Damage",
							"http://paizo.com/pathfinderRPG/prd/classes/fighter.html#weapon-training",
							1);
		}
		else
		{
			new ActionCommonValue(mainActivity).removeCommonValue(className, level,
					"Disciple of the Pike Weapon Training", -1);
		}
	}

	/**
	 * Swaps Climb and Swim for Knowledge (geography) and Survival. Because
	 * ArrayList.remove(Object) removes only the first match, a skill added twice would still be
	 * present after one revert.
	 */
	public void hoodedKnight(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
			classSkills.add(Skills.SURVIVAL);
			classSkills.remove(Skills.CLIMB);
			classSkills.remove(Skills.SWIM);
		}
		else
		{
			classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
			classSkills.remove(Skills.SURVIVAL);
			// Reverting appends Climb and Swim at the end, so the list order changes from the base
			// order.
			classSkills.add(Skills.CLIMB);
			classSkills.add(Skills.SWIM);
		}

		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Adds all ten Knowledge skills, two exotic weapon slots, Combat Expertise, and three pairs of
	 * feat and social-talent slots at indices 1, 7 and 14.
	 */
	public void mothersFang(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		String[] skills =
				{ Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
						Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
						Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
						Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
						Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION };
		// A single loop handles both directions, adding or removing each of the ten skills
		// according to the flag.
		for (int n = 0; n < skills.length; n++)
		{
			if (bool)
			{
				classSkills.add(skills[n]);
			}
			else
			{
				classSkills.remove(skills[n]);
			}
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();

		if (bool)
		{
			// Both exotic slots at index 0 share this one-item list. Their distinct keys let the
			// user pick two different proficiencies.
			ArrayList<String> feats = new ArrayList<String>();
			feats.add("Weapon Proficiency, Exotic");
			hashMapBonusFeats[0].put("Exotic Weapon 1", feats);
			hashMapBonusFeats[0].put("Exotic Weapon 2", feats);
			classFreeFeats[0].add("Combat Expertise");
		}
		else
		{
			hashMapBonusFeats[0].remove("Exotic Weapon 1");
			hashMapBonusFeats[0].remove("Exotic Weapon 2");
			classFreeFeats[0].remove("Combat Expertise");
		}
		if (bool)
		{
			// Filters the combat category down to feats whose prerequisites include Combat
			// Expertise. Every name in that category must be a key in getHashMapFeats(); otherwise
			// get returns null and the chained call throws.
			ArrayList<String> feats = new ArrayList<String>();
			for (String featName : mainActivity.getDataControl().getFeatLoader()
					.getCategoryList(FeatLoader.FEATLIST_COMAT))
			{
				if (mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName)
						.getListRequiredFeats().contains("Combat Expertise"))
				{
					feats.add(featName);
				}
			}
			hashMapBonusFeats[1].put("First Mother Feat 1", feats);
			hashMapBonusFeats[7].put("First Mother Feat 2", feats);
			hashMapBonusFeats[14].put("First Mother Feat 3", feats);
			// Each social-talent slot starts as null, meaning not chosen yet. Its options come
			// from the "Vigilante Social Talents" group.
			hashMapClassSpecialChoices[1].put("First Mother Social Talent 1", null);
			hashMapHashMapSpecialChoiceItems.put("First Mother Social Talent 1", mainActivity
					.getSpecialManager().getClassSpecials("Vigilante Social Talents"));
			hashMapClassSpecialChoices[7].put("First Mother Social Talent 2", null);
			hashMapHashMapSpecialChoiceItems.put("First Mother Social Talent 2", mainActivity
					.getSpecialManager().getClassSpecials("Vigilante Social Talents"));
			hashMapClassSpecialChoices[14].put("First Mother Social Talent 3", null);
			hashMapHashMapSpecialChoiceItems.put("First Mother Social Talent 3", mainActivity
					.getSpecialManager().getClassSpecials("Vigilante Social Talents"));
		}
		else
		{
			hashMapBonusFeats[1].remove("First Mother Feat 1");
			hashMapBonusFeats[7].remove("First Mother Feat 2");
			hashMapBonusFeats[14].remove("First Mother Feat 3");
			hashMapClassSpecialChoices[1].remove("First Mother Social Talent 1");
			hashMapHashMapSpecialChoiceItems.remove("First Mother Social Talent 1");
			hashMapClassSpecialChoices[7].remove("First Mother Social Talent 2");
			hashMapHashMapSpecialChoiceItems.remove("First Mother Social Talent 2");
			hashMapClassSpecialChoices[14].remove("First Mother Social Talent 3");
			hashMapHashMapSpecialChoiceItems.remove("First Mother Social Talent 3");
		}
	}

	/**
	 * Adds one Fighter effective level at each of the twenty indices, changes class skills, drops
	 * heavy armor, and registers an effective Mounted Combat feat and a speed item, both under the
	 * key "Charger".
	 */
	public void charger(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		int level = 0;
		if (bool)
		{
			level = 1;
		}
		else
		{
			level = -1;
		}
		// The delta is the same as in musketeer. With both archetypes applied, each index gets +2
		// in total.
		for (int n = 0; n < 20; n++)
		{
			mainActivity.getClassManager()
					.addEffectiveLevel(className, "Fighter", n, level);
		}
		if (bool)
		{
			classSkills.add(Skills.ACROBATICS);
			classSkills.add(Skills.KNOWLEDGE_NATURE);
			classSkills.add(Skills.SURVIVAL);
			classSkills.remove(Skills.CLIMB);
			classSkills.remove(Skills.HANDLE_ANIMAL);
			classSkills.remove(Skills.RIDE);
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			// Mounted Combat is recorded as an effective feat for this class at index 0 rather
			// than as a free feat.
			mainActivity
					.getDataControl()
					.tempData
					.getHashMapEffectiveFeats()
					.put("Charger",
							new EffectiveFeat("Mounted Combat", className, 0));
			// Unlike heraldSquire, this item uses the fixed index 3 rather than the caller's
			// index.
			mainActivity
					.getDataControl()
					.tempData
					.getHashMapSpeedIncreaseItems()
					.put("Charger",
							new SpeedIncreaseItem(className, 3, 10, new int[]
							{ 2 }));
		}
		else
		{
			classSkills.remove(Skills.ACROBATICS);
			classSkills.remove(Skills.KNOWLEDGE_NATURE);
			classSkills.remove(Skills.SURVIVAL);
			classSkills.add(Skills.CLIMB);
			classSkills.add(Skills.HANDLE_ANIMAL);
			classSkills.add(Skills.RIDE);
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Charger");
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems()
					.remove("Charger");
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Only drops heavy armor proficiency on apply and restores it on revert.
	 */
	public void oceanRider(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
		}
		else
		{
			classFreeFeats[0].add("Armor Proficiency, Heavy");
		}
	}

	/**
	 * Makes a druid-increase item that applies only from class level 5. It is stored directly in
	 * temp data under "Standard Bearer", together with a companion trigger at index 4.
	 */
	public void standardBearer(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		// A new item is built on every call. The revert branch removes by key, so it never needs
		// this instance.
		EffectiveDruidIncreaseItem druidIncrease = new EffectiveDruidIncreaseItem(className,
				0);
		druidIncrease.setMinClassLevel(5);
		if (bool)
		{
			listClassSpecialTriggers[4].add("Animal Companion");
			mainActivity
					.getDataControl()
					.tempData
					.getHashMapEffectiveDruidIncreaseItems()
					.put("Standard Bearer", druidIncrease);
		}
		else
		{
			listClassSpecialTriggers[4].remove("Animal Companion");
			mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems()
					.remove("Standard Bearer");
		}
		// Refreshes the pet buttons on both branches, so the UI follows the companion trigger
		// whether it was added or removed.
		mainActivity.guiUpdater.setPetButtons(0);
	}

	public void sisterInArms(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classSkills.add(Skills.PERCEPTION);
			classSkills.add(Skills.SURVIVAL);
			classSkills.add(Skills.KNOWLEDGE_LOCAL);
			classSkills.add(Skills.KNOWLEDGE_NOBILITY);
			// Adds six named class specials in pairs at indices 1, 7 and 14. The revert removes
			// the same names from the same indices.
			listClassSpecials[1].add("Aid Allies");
			listClassSpecials[7].add("Strategy");
			listClassSpecials[14].add("Act as One");
			listClassSpecials[1].add("Lion's Call");
			listClassSpecials[7].add("For the King");
			listClassSpecials[14].add("Shield of the Liege");
			classFreeFeats[2].add("Bodyguard");
		}
		else
		{
			classSkills.remove(Skills.PERCEPTION);
			classSkills.remove(Skills.SURVIVAL);
			classSkills.remove(Skills.KNOWLEDGE_LOCAL);
			classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
			listClassSpecials[1].remove("Aid Allies");
			listClassSpecials[7].remove("Strategy");
			listClassSpecials[14].remove("Act as One");
			listClassSpecials[1].remove("Lion's Call");
			listClassSpecials[7].remove("For the King");
			listClassSpecials[14].remove("Shield of the Liege");
			classFreeFeats[2].remove("Bodyguard");
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Adds Endurance, Diehard and a Favored Terrain trigger at index 1, then four terrain choices
	 * with bonuses.
	 */
	public void greenKnight(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classFreeFeats[0].add("Endurance");
			classFreeFeats[0].add("Diehard");
			listClassSpecialTriggers[1].add("Favored Terrain");
		}
		else
		{
			classFreeFeats[0].remove("Endurance");
			classFreeFeats[0].remove("Diehard");
			listClassSpecialTriggers[1].remove("Favored Terrain");
		}
		// Uses levels 1, 7, 13 and 19, each with its own slot name, so the four choices do not
		// replace each other.
		favoredTerrain("Green Knight Terrain 1", mainActivity, 1, bool);
		favoredTerrain("Green Knight Terrain 2", mainActivity, 7, bool);
		favoredTerrain("Green Knight Terrain 3", mainActivity, 13, bool);
		favoredTerrain("Green Knight Terrain 4", mainActivity, 19, bool);
	}

	/**
	 * Adds four class skills and drops medium and heavy armor. The revert adds both proficiencies
	 * back at the end of the list.
	 */
	public void saurianChampion(String classSpecialName, MainActivity mainActivity, int index,
			boolean bool)
	{
		if (bool)
		{
			classSkills.add(Skills.ACROBATICS);
			classSkills.add(Skills.KNOWLEDGE_NATURE);
			classSkills.add(Skills.SURVIVAL);
			classSkills.add(Skills.PERCEPTION);
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[0].remove("Armor Proficiency, Medium");
		}
		else
		{
			classSkills.remove(Skills.ACROBATICS);
			classSkills.remove(Skills.KNOWLEDGE_NATURE);
			classSkills.remove(Skills.SURVIVAL);
			classSkills.remove(Skills.PERCEPTION);
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[0].add("Armor Proficiency, Medium");
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Unlike the other handlers, the third parameter here is a level. It picks both the
	 * common-value level and the choice-slot index.
	 */
	public void favoredTerrain(String classSpecialName, MainActivity mainActivity, int level,
			boolean bool)
	{
		if (bool)
		{
			// Adds a +2 maximum-bonus entry at this level. The removal passes -2 with the same
			// label.
			new ActionCommonValue(mainActivity).addCommonValue(className, level,
					"Maximum Favored Terrain Bonus: ", "+", "",
					"http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
		}
		else
		{
			new ActionCommonValue(mainActivity).removeCommonValue(className, level,
					"Maximum Favored Terrain Bonus: ", -2);
		}
		if (bool)
		{
			// The slot is keyed by the name the caller passes, for example "Green Knight Terrain
			// 2" at index 7. Its options come from the "Ranger Favored Terrains" group.
			hashMapClassSpecialChoices[level].put(classSpecialName, null);
			hashMapHashMapSpecialChoiceItems.put(
					classSpecialName,
					mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"));
		}
		else
		{
			hashMapClassSpecialChoices[level].remove(classSpecialName);
			hashMapHashMapSpecialChoiceItems.remove(classSpecialName);
		}
	}
}
