/*
 * Defines the Slayer character class: its hit points, save progressions, skill points, class
 * skills, proficiencies and the level-keyed table of class specials, each tied to a handler method
 * here by name or to a reference string. Each handler takes (specialName, mainActivity, level,
 * toggleStatus), does its work when toggled on and undoes the same steps when toggled off.
 * Handlers change state shared with ClassTemplate and the managers: classFreeFeats, classSkills,
 * listClassSpecialTriggers, hashMapClassSpecialChoices and hashMapHashMapSpecialChoiceItems.
 * Archetype handlers edit what the base handlers built, so the base specials must be applied
 * before the archetypes that change them.
 */
package com.belsatro.pathbuilder.classes.hybrid;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Each archetype handler reverses its own additions and removals on toggle-off, so applying and
 * then removing an archetype restores the earlier lists, provided nothing else changed them in
 * between.
 */
public class Slayer extends ClassTemplate {
	public Slayer() {
		babProgression = 1;
		className = "Slayer";
		fortProgressionSpeed = SAVES_PROGRESSION_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
		classHP = 10;
		// The feature table is filled here, in the constructor, so the table and the level-1
		// talent trigger are in place before any handler runs.
		setClassFeatures();
	}

	/**
	 * setOrUnsetSkillBonus reads this field and not a parameter, so this must be called before
	 * velvetBlade is toggled. Archetypes are set up only after the activity is stored.
	 */
	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		setArchetypes();
	}

	/**
	 * A stored pool registered by a handler takes precedence. Any other name containing "Extra"
	 * gets a new map of the basic talents, plus the advanced ones when level is above 8: level 9
	 * adds both groups, level 8 only the basic one. Every other name yields an empty map, never
	 * null.
	 */
	public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(
			MainActivity mainActivity, String s, int level) {
		if (hashMapHashMapSpecialChoiceItems.containsKey(s)) {
			return hashMapHashMapSpecialChoiceItems.get(s);
		} else if (s.contains("Extra")) {
			HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<String, ClassSpecialChoiceInformation>();
			temp.putAll(mainActivity.getSpecialManager().getClassSpecials(
					"Slayer Talents"));
			// The threshold matches the feature table, where talent slots from index 9 upward use
			// advancedSlayerTalent.
			if (level > 8)
				temp.putAll(mainActivity.getSpecialManager().getClassSpecials(
						"Slayer Advanced Talents"));
			return temp;

		} else {
			return new HashMap<String, ClassSpecialChoiceInformation>();
		}

	}

	/**
	 * In each ClassSpecialInformation, the first argument is the index the special sits at, and
	 * the third names the handler method below that applies it. Entries with no handler carry true
	 * and a reference string instead. Numbered names such as "Studied Target 1..5" keep the keys
	 * distinct, so the same handler runs once per entry.
	 */
	public void setClassFeatures() {
		skillPointsPerLevel = 6;
		// Index 1 holds the talent trigger by default. Several archetypes move it to index 3 and
		// move it back when removed.
		listClassSpecialTriggers[1].add("Slayer Talent");
		// Set Default Class Specials
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(
				0, false, "classSkills", null));
		defaultClassSpecialSet.put("Proficiencies",
				new ClassSpecialInformation(0, false, "proficiencies", null));

		// Five entries at 0, 4, 9, 14 and 19 each call studiedTarget once, so the value grows by
		// one step per entry reached.
		defaultClassSpecialSet.put("Studied Target 1",
				new ClassSpecialInformation(0, false, "studiedTarget", null));
		defaultClassSpecialSet.put("Studied Target 2",
				new ClassSpecialInformation(4, false, "studiedTarget", null));
		defaultClassSpecialSet.put("Studied Target 3",
				new ClassSpecialInformation(9, false, "studiedTarget", null));
		defaultClassSpecialSet.put("Studied Target 4",
				new ClassSpecialInformation(14, false, "studiedTarget", null));
		defaultClassSpecialSet.put("Studied Target 5",
				new ClassSpecialInformation(19, false, "studiedTarget", null));

		defaultClassSpecialSet.put("Track", new ClassSpecialInformation(0,
				true, null, ""));
		// Slots 1 to 4 draw only from the basic talent pool, and slots 5 to 10 (index 9 and up)
		// also draw from advanced talents; witchKiller expects all ten of these names to have
		// pools.
		defaultClassSpecialSet.put("Slayer Talent 1",
				new ClassSpecialInformation(1, false, "slayerTalent", null));
		defaultClassSpecialSet.put("Slayer Talent 2",
				new ClassSpecialInformation(3, false, "slayerTalent", null));
		defaultClassSpecialSet.put("Slayer Talent 3",
				new ClassSpecialInformation(5, false, "slayerTalent", null));
		defaultClassSpecialSet.put("Slayer Talent 4",
				new ClassSpecialInformation(7, false, "slayerTalent", null));
		defaultClassSpecialSet.put("Slayer Talent 5",
				new ClassSpecialInformation(9, false, "advancedSlayerTalent",
						null));
		defaultClassSpecialSet.put("Slayer Talent 6",
				new ClassSpecialInformation(11, false, "advancedSlayerTalent",
						null));
		defaultClassSpecialSet.put("Slayer Talent 7",
				new ClassSpecialInformation(13, false, "advancedSlayerTalent",
						null));
		defaultClassSpecialSet.put("Slayer Talent 8",
				new ClassSpecialInformation(15, false, "advancedSlayerTalent",
						null));
		defaultClassSpecialSet.put("Slayer Talent 9",
				new ClassSpecialInformation(17, false, "advancedSlayerTalent",
						null));
		defaultClassSpecialSet.put("Slayer Talent 10",
				new ClassSpecialInformation(19, false, "advancedSlayerTalent",
						null));

		// Six entries at 2, 5, 8, 11, 14 and 17 each add one sneak attack step, giving six by
		// index 17.
		defaultClassSpecialSet.put("Sneak Attack 1",
				new ClassSpecialInformation(2, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 2",
				new ClassSpecialInformation(5, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 3",
				new ClassSpecialInformation(8, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 4",
				new ClassSpecialInformation(11, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 5",
				new ClassSpecialInformation(14, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 6",
				new ClassSpecialInformation(17, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Stalker", new ClassSpecialInformation(6,
				true, null, ""));
		defaultClassSpecialSet.put("Advanced Talents",
				new ClassSpecialInformation(9, true, null, ""));
		defaultClassSpecialSet.put("Swift Tracker", new ClassSpecialInformation(
				10, true, null, "#swift-tracker"));
		defaultClassSpecialSet
				.put("Slayer's Advance", new ClassSpecialInformation(12, true,
						null, "#slayer-advance"));
		defaultClassSpecialSet.put("Quarry", new ClassSpecialInformation(13,
				true, null, ""));
		defaultClassSpecialSet.put("Improved Quarry",
				new ClassSpecialInformation(18, true, null, ""));
		defaultClassSpecialSet.put("Master Slayer", new ClassSpecialInformation(
				19, true, null, "#master-slayer"));
	}

	public HashMap<String, ClassArchetypeInformation> getClassArchetypes() {
		return classArchetypes;
	}

	/**
	 * Rebuilds classSkills from scratch on every toggle-on, which drops any edits archetypes made
	 * earlier; the archetype skill handlers therefore rely on this having run before them.
	 */
	public void classSkills(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		classSkills = new ArrayList<String>();
		if (toggleStatus) {
			String[] temp = new String[] { Skills.ACROBATICS, Skills.BLUFF,
					Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B,
					Skills.CRAFT_C, Skills.DISGUISE, Skills.HEAL,
					Skills.INTIMIDATE, Skills.KNOWLEDGE_DUNGEONEERING,
					Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_LOCAL,
					Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B,
					Skills.RIDE, Skills.SENSE_MOTIVE, Skills.STEALTH,
					Skills.SURVIVAL, Skills.SWIM };
			Collections.addAll(classSkills, temp);
			// The old entry is removed before the new list is put so the skills manager holds
			// exactly one list for this class name.
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
					.remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
					.put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
					.remove(className);
		}
		// Runs in both branches so the skills manager recomputes after the entry is added or
		// dropped.
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * The five proficiency names added here are the ones toxicSniper, stygianSlayer, bloodyJake
	 * and velvetBlade take away and later put back.
	 */
	public void proficiencies(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Armor Proficiency, Light");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].add("Weapon Proficiency, Simple");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
		} else {
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Armor Proficiency, Light");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
		}
	}

	/**
	 * The choice slot is registered with a null value, meaning nothing is chosen yet, and its
	 * selectable pool is stored under the same name that getHashMapSpecialChoiceItems looks up.
	 */
	public void slayerTalent(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			hashMapClassSpecialChoices[level].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity
					.getSpecialManager().getClassSpecials("Slayer Talents"));
		} else {
			hashMapClassSpecialChoices[level].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}

	/**
	 * Same as slayerTalent, but the pool merges basic and advanced talents into one new map.
	 */
	public void advancedSlayerTalent(String specialName,
			MainActivity mainActivity, int level, boolean toggleStatus) {
		HashMap<String, ClassSpecialChoiceInformation> tempMap = new HashMap<String, ClassSpecialChoiceInformation>();
		tempMap.putAll(mainActivity.getSpecialManager().getClassSpecials(
				"Slayer Talents"));
		tempMap.putAll(mainActivity.getSpecialManager().getClassSpecials(
				"Slayer Advanced Talents"));
		if (toggleStatus) {
			hashMapClassSpecialChoices[level].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, tempMap);
		} else {
			hashMapClassSpecialChoices[level].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}

	/**
	 * Toggle-on passes 1 and toggle-off passes -1 for the same class, level and name, so each
	 * Sneak Attack entry adds and takes back one d6 step.
	 */
	public void sneakAttack(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			new ActionCommonValue(mainActivity).addCommonValue(className, level,
					"Sneak Attack", " +", "d6",
					"http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack",
					1);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue(className,
					level, "Sneak Attack", -1);
		}

	}

	/**
	 * Same pattern as sneakAttack for the Studied Target value, with an empty suffix instead of a
	 * die.
	 */
	public void studiedTarget(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			new ActionCommonValue(mainActivity).addCommonValue(className,
					level, "Studied Target", " +", "",
					"http://www.d20pfsrd.com/classes/hybrid-classes/slayer/", 1);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue(className,
					level, "Studied Target", -1);
		}

	}

	/**
	 * Grants the four base proficiencies other than medium armor and five extra weapon
	 * proficiencies at index 0, then moves the talent trigger from index 1 to index 3.
	 */
	public void bountyHunter(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			classFreeFeats[0].add("Armor Proficiency, Light");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].add("Weapon Proficiency, Simple");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
			listClassAwardedWeaponProficiencies[0].add("Net");
			listClassAwardedWeaponProficiencies[0].add("Lasso");
			listClassAwardedWeaponProficiencies[0].add("Aklys");
			listClassAwardedWeaponProficiencies[0].add("Bolas");
			listClassAwardedWeaponProficiencies[0].add("Dan bong");
		} else {
			classFreeFeats[0].remove("Armor Proficiency, Light");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
			listClassAwardedWeaponProficiencies[0].remove("Net");
			listClassAwardedWeaponProficiencies[0].remove("Lasso");
			listClassAwardedWeaponProficiencies[0].remove("Aklys");
			listClassAwardedWeaponProficiencies[0].remove("Bolas");
			listClassAwardedWeaponProficiencies[0].remove("Dan bong");
		}
		// This trigger move (remove at 1, add at 3, and the reverse on toggle-off) is repeated in
		// cutthroat, deliverer, graveWarden and vanguard.
		if (toggleStatus) {
			listClassSpecialTriggers[1].remove("Slayer Talent");
			listClassSpecialTriggers[3].add("Slayer Talent");
		} else {
			listClassSpecialTriggers[1].add("Slayer Talent");
			listClassSpecialTriggers[3].remove("Slayer Talent");
		}

	}

	public void cleaner(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			classFreeFeats[0].add("Deceitful");
		} else {
			classFreeFeats[0].remove("Deceitful");
		}

	}

	/**
	 * Replaces three class skills with three others on the existing classSkills list, then stores
	 * the list again so the skills manager sees the change.
	 */
	public void cutthroat(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			classSkills.add(Skills.DIPLOMACY);
			classSkills.add(Skills.KNOWLEDGE_NOBILITY);
			classSkills.add(Skills.LINGUISTICS);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
			classSkills.remove(Skills.SURVIVAL);
		} else {
			classSkills.remove(Skills.DIPLOMACY);
			classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
			classSkills.remove(Skills.LINGUISTICS);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
			classSkills.add(Skills.SURVIVAL);
		}
		// Stored in both branches, so the manager sees the list after the swap in either
		// direction.
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(
				className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();

		if (toggleStatus) {
			listClassSpecialTriggers[1].remove("Slayer Talent");
			listClassSpecialTriggers[3].add("Slayer Talent");
		} else {
			listClassSpecialTriggers[1].add("Slayer Talent");
			listClassSpecialTriggers[3].remove("Slayer Talent");
		}

	}

	/**
	 * Builds a one-item pool, "Favored Weapon", that can be picked up to 999 times, and runs the
	 * favoredWeapon method directly through the special manager.
	 */
	public void deliverer(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			ClassSpecialChoiceInformation temp = new ClassSpecialChoiceInformation();
			temp.setDescription("Deities and their favored weapons are not included in the Open Game License.  Choose a favored weapon according to your alignment and deity from printed source material and select it here");
			temp.setSource("APG");
			temp.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/slayer.html#deliverer-archetype");
			temp.setItemGroup("Slayer Talents");
			temp.setEffectMethod("favoredWeapon");
			temp.adjustTimesSelectable(999);

			HashMap<String, ClassSpecialChoiceInformation> hashMapItems = new HashMap<String, ClassSpecialChoiceInformation>();
			hashMapItems.put("Favored Weapon", temp);

			// Three registrations share the key "Select Deliverer Favored Weapon": the
			// direct-method entry, the choice slot at index 0 and its pool. Toggle-off removes all
			// three by that key.
			mainActivity.getSpecialManager().getHashMapDirectSpecialMethods()
					.put("Select Deliverer Favored Weapon",
							new DirectMethodHolder("favoredWeapon",
									"Slayer Talents"));
			hashMapClassSpecialChoices[0].put("Select Deliverer Favored Weapon",
					null);
			hashMapHashMapSpecialChoiceItems.put(
					"Select Deliverer Favored Weapon", hashMapItems);
		} else {
			mainActivity.getSpecialManager().getHashMapDirectSpecialMethods()
					.remove("Select Deliverer Favored Weapon");
			hashMapClassSpecialChoices[0].remove("Select Deliverer Favored Weapon");
			hashMapHashMapSpecialChoiceItems
					.remove("Select Deliverer Favored Weapon");
		}
		if (toggleStatus) {
			listClassSpecialTriggers[1].remove("Slayer Talent");
			listClassSpecialTriggers[3].add("Slayer Talent");
		} else {
			listClassSpecialTriggers[1].add("Slayer Talent");
			listClassSpecialTriggers[3].remove("Slayer Talent");
		}

	}

	/**
	 * First takes away medium armor, shields and martial weapons, then grants firearm-related
	 * feats. Gunsmithing and the exotic proficiency go at index 0 and Amateur Gunslinger at index
	 * 1.
	 */
	public void toxicSniper(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {

		if (toggleStatus) {
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
		} else {
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
		}
		if (toggleStatus) {
			classFreeFeats[0].add("Gunsmithing");
			classFreeFeats[0].add("Weapon Proficiency, Exotic");
			classFreeFeats[1].add("Amateur Gunslinger");
			// The extra-information map ties the exotic proficiency to firearms for this class;
			// toggle-off removes that entry along with the feat.
			mainActivity.getCharacterManager()
					.getHashMapFreeFeatExtraInformation(className)
					.put("Weapon Proficiency, Exotic", "Firearms");

		} else {
			classFreeFeats[0].remove("Gunsmithing");
			classFreeFeats[0].remove("Weapon Proficiency, Exotic");
			classFreeFeats[1].remove("Amateur Gunslinger");
			mainActivity.getCharacterManager()
					.getHashMapFreeFeatExtraInformation(className)
					.remove("Weapon Proficiency, Exotic");
		}

	}

	/**
	 * Makes no change except moving the talent trigger from index 1 to index 3.
	 */
	public void graveWarden(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {

		if (toggleStatus) {
			listClassSpecialTriggers[1].remove("Slayer Talent");
			listClassSpecialTriggers[3].add("Slayer Talent");
		} else {
			listClassSpecialTriggers[1].add("Slayer Talent");
			listClassSpecialTriggers[3].remove("Slayer Talent");
		}

	}

	public void stygianSlayer(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {

		if (toggleStatus) {
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Shield Proficiency");
		} else {
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Shield Proficiency");
		}

	}

	/**
	 * Three effects: a teamwork bonus-feat choice at the given level, the talent trigger moved to
	 * index 3, and an initiative entry keyed "Slayer Vanguard".
	 */
	public void vanguard(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			// The bonus-feat entry is keyed by specialName at this level and offers the teamwork
			// category list from the feat loader.
			this.hashMapBonusFeats[level].put(specialName, mainActivity
					.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
		} else {
			this.hashMapBonusFeats[level].remove(specialName);
		}
		if (toggleStatus) {
			listClassSpecialTriggers[1].remove("Slayer Talent");
			// Index 3 gets a new list here before the add, so whatever that slot held before is
			// replaced, not added to.
			listClassSpecialTriggers[3] = new ArrayList<String>();
			listClassSpecialTriggers[3].add("Slayer Talent");
		} else {
			listClassSpecialTriggers[1].add("Slayer Talent");
			listClassSpecialTriggers[3].remove("Slayer Talent");
		}
		if (toggleStatus) {
			// The initiative item is stored under a fixed key, so toggling it on twice replaces
			// the first entry instead of adding a second.
			mainActivity
					.getDataControl()
					.tempData
					.getHashMapInitiativeIncreaseItems()
					.put("Slayer Vanguard",
							new InitiativeIncreaseItem(className, level, -1,
									Constants.UNTYPED));
		} else {
			mainActivity
					.getDataControl()
					.tempData
					.getHashMapInitiativeIncreaseItems()
					.remove("Slayer Vanguard");
		}
	}

	/**
	 * Adds three class skills and removes four, then stores the list and refreshes, as cutthroat
	 * does.
	 */
	public void executioner(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			classSkills.add(Skills.APPRAISE);
			classSkills.add(Skills.DIPLOMACY);
			classSkills.add(Skills.ESCAPE_ARTIST);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
			classSkills.remove(Skills.RIDE);
			classSkills.remove(Skills.SURVIVAL);
		} else {
			classSkills.remove(Skills.APPRAISE);
			classSkills.remove(Skills.DIPLOMACY);
			classSkills.remove(Skills.ESCAPE_ARTIST);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
			classSkills.add(Skills.RIDE);
			classSkills.add(Skills.SURVIVAL);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(
				className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * The terrain choice at index 0 draws its pool from the Ranger Favored Terrains group. The
	 * bonus feat goes at fixed index 5 instead of the passed level, with Learn Ranger Trap as its
	 * only option.
	 */
	public void bloodyJake(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Shield Proficiency");
			hashMapClassSpecialChoices[0].put("Bloody Jake Terrain", null);
			hashMapHashMapSpecialChoiceItems.put("Bloody Jake Terrain",
					mainActivity.getSpecialManager().getClassSpecials(
							"Ranger Favored Terrains"));

			List<String> featsTemp = new ArrayList<String>();
			featsTemp.add("Learn Ranger Trap");

			this.hashMapBonusFeats[5].put("Blood Jake Feat", featsTemp);
		} else {
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Shield Proficiency");
			hashMapClassSpecialChoices[0].remove("Bloody Jake Terrain");
			hashMapHashMapSpecialChoiceItems.remove("Bloody Jake Terrain");

			this.hashMapBonusFeats[5].remove("Blood Jake Feat");
		}

	}

	/**
	 * Grants Blind-Fight as a free feat at index 0.
	 */
	public void spiritslayer(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		if (toggleStatus) {
			classFreeFeats[0].add("Blind-Fight");
		} else {
			classFreeFeats[0].remove("Blind-Fight");
		}

	}

	/**
	 * Applies a skill bonus to Knowledge (Nobility) through setOrUnsetSkillBonus, swaps class
	 * skills, takes away medium armor and shields, and grants Betrayer at index 6.
	 */
	public void velvetBlade(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		this.setOrUnsetSkillBonus("Velvet Blade",
				new String[] { Skills.KNOWLEDGE_NOBILITY }, toggleStatus);
		if (toggleStatus) {
			classSkills.add(Skills.DIPLOMACY);
			classSkills.add(Skills.KNOWLEDGE_NOBILITY);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Shield Proficiency");
			classFreeFeats[6].add("Betrayer");
		} else {
			classSkills.remove(Skills.DIPLOMACY);
			classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Shield Proficiency");
			classFreeFeats[6].remove("Betrayer");
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(
				className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();

	}

	/**
	 * Adds eight named entries from the Barbarian Rage Powers group to the pool of each of the ten
	 * Slayer Talent slots. The loops require every "Slayer Talent 1..10" pool to exist already, so
	 * all talent slots must be registered first.
	 */
	public void witchKiller(String specialName, MainActivity mainActivity,
			int level, boolean toggleStatus) {
		String[] itemNames = { "Clear Mind", "Disruptive", "Eater of Magic",
				"Spell Sunder", "Spellbreaker", "Sunder Enchantment",
				"Superstition", "Witch Hunter" };

		if (toggleStatus) {
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			for (String itemName : itemNames) {
				for (int i = 1; i <= 10; i++) {
					hashMapHashMapSpecialChoiceItems.get(
							"Slayer Talent " + i).put(
							itemName,
							mainActivity.getSpecialManager().getClassSpecials(
									"Barbarian Rage Powers").get(itemName));
				}
			}
			// The three Ranger Combat Style entries are raised by 999 here and lowered by 999 on
			// toggle-off, so the pair of calls cancels.
			mainActivity.getSpecialManager().adjustTimesSpecialSelected(
					"Slayer Talents", "Ranger Combat Style 1", 999);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected(
					"Slayer Talents", "Ranger Combat Style 2", 999);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected(
					"Slayer Talents", "Ranger Combat Style 3", 999);
		} else {
			classSkills.remove(Skills.SPELLCRAFT);
			classSkills.remove(Skills.KNOWLEDGE_ARCANA);
			for (String itemName : itemNames) {
				for (int i = 1; i <= 10; i++) {
					// Only the eight added names are removed, so the rest of each talent pool
					// stays as it was.
					hashMapHashMapSpecialChoiceItems.get("Slayer Talent " + i)
							.remove(itemName);
				}
			}
			mainActivity.getSpecialManager().adjustTimesSpecialSelected(
					"Slayer Talents", "Ranger Combat Style 1", -999);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected(
					"Slayer Talents", "Ranger Combat Style 2", -999);
			mainActivity.getSpecialManager().adjustTimesSpecialSelected(
					"Slayer Talents", "Ranger Combat Style 3", -999);

		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(
				className, classSkills);
		mainActivity.getSkillsManager().updateClassSkills();

	}

	/**
	 * Each skill in bonusTypes gets its own SkillIncreaseItem, registered under the shared name.
	 * Removal uses only the skill and that name, so the name must match the one used on toggle-on.
	 * For example, velvetBlade passes one skill, so exactly one item is added and later removed.
	 */
	private void setOrUnsetSkillBonus(String name, String[] bonusTypes,
			boolean toggleStatus) {
		SkillsManager sm = mainActivity.getSkillsManager();

		if (toggleStatus) {
			// All items are built first and then registered in a second loop; an empty bonusTypes
			// array makes both loops do nothing.
			SkillIncreaseItem[] tempIncreases = new SkillIncreaseItem[bonusTypes.length];
			for (int i = 0; i < bonusTypes.length; i++) {
				tempIncreases[i] = new SkillIncreaseItem(className, 0,
						Constants.UNTYPED, -1);
			}
			for (int i = 0; i < bonusTypes.length; i++) {
				sm.addSkillIncreaseItem(bonusTypes[i], tempIncreases[i], name);
			}
		} else {
			for (int i = 0; i < bonusTypes.length; i++) {
				sm.removeSkillIncreaseItem(bonusTypes[i], name);
			}
		}
	}

}
