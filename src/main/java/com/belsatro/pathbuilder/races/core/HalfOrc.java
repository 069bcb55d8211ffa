/*
 * Defines the half-orc race. The constructor fills the race's descriptive fields and registers
 * each racial ability in hashMapRacialAbilities under its display name, paired with an anonymous
 * RacialAbilityTemplate. Each template's execute(add, activity) applies the effect when add is
 * true and undoes it when add is false. Effects go through shared character state reached from
 * MainActivity: skill bonus items keyed by ability name, the temp-data maps for effective races,
 * saves and class weapon proficiencies, and the class special manager. Undoing mirrors applying by
 * key, so a removal must use the same skill and key (or map key) that the matching addition used.
 */
package com.belsatro.pathbuilder.races.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillPenaltyItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HalfOrc extends RaceTemplate {

	/**
	 * Sets the race's reference link, category 0, name extension and flavour text, then fills the
	 * ability map. Nothing is applied to a character here; effects run only when execute is
	 * called.
	 */
	public HalfOrc() {
		this.actualURL = "http://www.d20pfsrd.com/races/core-races/half-orc";
		this.category = 0;
		this.nameExtension = "halfOrcs";
		this.description = " Often fierce and savage, sometimes noble and resolute, "
				+ "half-orcs can manifest the best and worst qualities of their parent races."
				+ " Many half-orcs struggle to keep their more bestial natures in check in "
				+ "order to epitomize the most heroic values of humanity. Unfortunately, many "
				+ "outsiders see half-orcs as hopeless abominations devoid of civility, if not "
				+ "monsters unworthy of pity or parley. ";

		// The add and remove branches work in opposite orders. Adding first sets the seven-slot
		// statBonuses array (slot 0 = 1) and then applies it for the current race. Removing first
		// strips the applied bonuses and only then leaves slot 0 at -1. Either way,
		// onStatChanged(0) then recomputes the dependent values.
		hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					HalfOrc.this.statBonuses = new int[]{1, 0, 0, 0, 0, 0, 0};
					new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
				} else {
					new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
					HalfOrc.this.statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
				}
				(new ActionAbilities(activity)).onStatChanged(0);
			}
		});
		// Adds a +2 racial item to Intimidate under the key "Intimidating". That same skill and
		// key pair is what removal looks up.
		hashMapRacialAbilities.put("Intimidating", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Intimidating");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Intimidating");
				}
			}
		});
		// Two effective races are stored under separate keys because each map key holds only one
		// value. Orc goes under "Orc Blood 1" and Human under "Orc Blood 2", and both keys are
		// removed together.
		hashMapRacialAbilities.put("Orc Blood", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getDataControl().tempData.getHashMapEffectiveRaces().put("Orc Blood 1", new EffectiveRace("Orc", "Core Class", 0));
					activity.getDataControl().tempData.getHashMapEffectiveRaces().put("Orc Blood 2", new EffectiveRace("Human", "Core Class", 0));
				} else {
					activity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Orc Blood 1");
					activity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Orc Blood 2");
				}
			}
		});
		hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				// Edits the level-0 proficiency list of the "Core Class" entry in place. This
				// assumes that entry exists. ArrayList.remove(Object) drops only the first match,
				// so a name added by two abilities survives until both are removed.
				ArrayList<String> classWeapons = activity.getDataControl().tempData.getHashMapClasses().get(
						"Core Class").getClassAwardedWeaponProficiencies(0);
				if (add) {
					classWeapons.add("Greataxe");
					classWeapons.add("Falchion");
				} else {
					classWeapons.remove("Greataxe");
					classWeapons.remove("Falchion");
				}

				// The familiarity names are rebuilt on every call and passed to
				// moveWeaponFamiliarityWeapons with the same add flag, so one call handles both
				// directions.
				List<String> racialWeaponFamiliarityNames = new ArrayList<>();

				racialWeaponFamiliarityNames.add("Orc");
				racialWeaponFamiliarityNames.add("Orcish");
				(new ActionRaceMisc(activity)).moveWeaponFamiliarityWeapons(add, racialWeaponFamiliarityNames);
			}
		});
		// Combines a +2 Handle Animal item with whip and net. The weapons go through the
		// familiarity mover, not straight into the class proficiency list.
		hashMapRacialAbilities.put("Beastmaster", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.HANDLE_ANIMAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Beastmaster");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.HANDLE_ANIMAL, "Beastmaster");
				}
				List<String> racialWeapons = new ArrayList<>();

				racialWeapons.add("Whip");
				racialWeapons.add("Net");
				(new ActionRaceMisc(activity)).moveWeaponFamiliarityWeapons(add, racialWeapons);
			}
		});
		// Adds a +2 Perception racial item under the key "Bestial", and removes it by the same
		// key.
		hashMapRacialAbilities.put("Bestial", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Bestial");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Bestial");
				}
			}
		});
		// The two flails become direct class proficiencies. Dire flail and spiked chain go through
		// the familiarity mover.
		hashMapRacialAbilities.put("Chain Fighter", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				ArrayList<String> classWeapons = activity.getDataControl().tempData.getHashMapClasses().get(
						"Core Class").getClassAwardedWeaponProficiencies(0);
				if (add) {
					classWeapons.add("Light flail");
					classWeapons.add("Heavy flail");
				} else {
					classWeapons.remove("Light flail");
					classWeapons.remove("Heavy flail");
				}

				List<String> racialWeaponFamiliarityNames = new ArrayList<>();

				racialWeaponFamiliarityNames.add("Dire flail");
				racialWeaponFamiliarityNames.add("Spiked chain");
				(new ActionRaceMisc(activity)).moveWeaponFamiliarityWeapons(add, racialWeaponFamiliarityNames);
			}
		});
		// Grants a Knowledge (Local) bonus and two proficiencies in one step. "Whip" is added to
		// the same list other code may also fill, so removal takes out a single occurrence.
		hashMapRacialAbilities.put("City-Raised", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				ArrayList<String> classWeapons = activity.getDataControl().tempData.getHashMapClasses().get(
						"Core Class").getClassAwardedWeaponProficiencies(0);
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "City-Raised");
					classWeapons.add("Longsword");
					classWeapons.add("Whip");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, "City-Raised");
					classWeapons.remove("Longsword");
					classWeapons.remove("Whip");
				}
			}
		});
		// Adds a +2 Climb racial item under the key "Forest Walker".
		hashMapRacialAbilities.put("Forest Walker", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Forest Walker");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Forest Walker");
				}
			}
		});
		// Each +1 item gets its own numbered key ("Rock Climber 1" for Acrobatics, "Rock Climber
		// 2" for Climb). Removal must repeat each skill with its matching key.
		hashMapRacialAbilities.put("Rock Climber", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Rock Climber 1");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Rock Climber 2");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Rock Climber 1");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Rock Climber 2");
				}
			}
		});
		// Stores one SaveIncreaseItem (three true flags, luck type, value 1, final argument -1)
		// under "Sacred Tattoo" in the save map. Removing that key undoes it.
		hashMapRacialAbilities.put("Sacred Tattoo", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Sacred Tattoo", new SaveIncreaseItem("Core Class", 0, true, true, true, Constants.LUCK, 1, -1));
				} else {
					activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Sacred Tattoo");
				}
			}
		});
		// Adds a +2 Appraise racial item under the key "Scavenger".
		hashMapRacialAbilities.put("Scavenger", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.APPRAISE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Scavenger");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.APPRAISE, "Scavenger");
				}
			}
		});
		hashMapRacialAbilities.put("Shaman's Apprentice", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				// addFreeFeat receives the add flag directly, so it both grants and revokes the
				// free Endurance feat.
				activity.getClassSpecialManager().addFreeFeat("Core Class", add, 0, 0, "Endurance");
			}
		});
		hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				// Changes each of the first 20 bonus-skill-point slots by one and recomputes that
				// slot with setSkillPoints(i). The array must have at least 20 entries. For
				// example, a slot holding 0 becomes 1 on add and returns to 0 on removal.
				for (int i = 0; i < 20; i++) {
					if (add) {
						activity.getSkillsManager().getBonusSkillPoints()[i] += 1;
					} else {
						activity.getSkillsManager().getBonusSkillPoints()[i] -= 1;
					}
					activity.getSkillsManager().setSkillPoints(i);
				}
				// One refresh after the loop redraws all skill views with the updated points.
				activity.guiUpdater.refreshAllSkillFragments(0);
			}
		});
		// Adds a +2 Diplomacy racial item under the key "Burning Assurance".
		hashMapRacialAbilities.put("Burning Assurance", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Burning Assurance");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Burning Assurance");
				}
			}
		});
		hashMapRacialAbilities.put("Dusksight (2 RP)", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				// addSpecial receives the add flag, so it adds or removes Low-Light Vision with
				// this reference link.
				activity.getClassSpecialManager().addSpecial("Core Class", add, 0, 0, "Low-Light Vision",
						"http://www.d20pfsrd.com/races/core-races/half-orc");
			}
		});
		// Adds a +1 Stealth racial item under the key "Evader".
		hashMapRacialAbilities.put("Evader", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Evader");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Evader");
				}
			}
		});
		hashMapRacialAbilities.put("Fey Magic (2 RP)", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				// The choice list is whatever the special manager returns for "Ranger Favored
				// Terrains" at call time. The add flag decides whether the choice is offered or
				// withdrawn.
				activity.getClassSpecialManager().addSpecialChoice("Core Class", add, 0, 0, "Select Fey Magic Terrain",
						activity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"), null, true, null);
			}
		});
		hashMapRacialAbilities.put("Fey Thoughts (1 RP)", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {

				// Sixteen skills make up the pool offered as optional class skills.
				String[] skillsNames = {Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.DIPLOMACY, Skills.DISGUISE, Skills.ESCAPE_ARTIST,
						Skills.FLY, Skills.KNOWLEDGE_NATURE, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND,
						Skills.STEALTH, Skills.SWIM, Skills.USE_MAGIC_DEVICE};
				// Each skill name maps to a choice entry carrying the "selectClassSkill" effect
				// method. The map is rebuilt even on removal, because addSpecialChoice receives it
				// in both directions.
				HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
				for (int i = 0; i < skillsNames.length; i++) {
					String name = skillsNames[i];
					ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
					csci.setDescription("The selected skills are always class skills for the character.");
					csci.setItemGroup("Trait Effects");
					csci.setEffectMethod("selectClassSkill");
					csci.setRef("http://www.d20pfsrd.com/races/core-races/human");
					choices.put(name, csci);
				}
				// The same choices map feeds two separately named slots, letting the player pick
				// two skills. Removal withdraws both slots by those names.
				activity.getClassSpecialManager().addSpecialChoice("Core Class", add, 0, 0, "Select Fey Class Skill 1", choices, null, true, null);
				activity.getClassSpecialManager().addSpecialChoice("Core Class", add, 0, 0, "Select Fey Class Skill 2", choices, null, true, null);
			}
		});
		hashMapRacialAbilities.put("Human-Raised", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				// Runs the same 20-slot loop as "Skilled". If both abilities are active, each slot
				// carries +2.
				for (int i = 0; i < 20; i++) {
					if (add) {
						activity.getSkillsManager().getBonusSkillPoints()[i] += 1;
					} else {
						activity.getSkillsManager().getBonusSkillPoints()[i] -= 1;
					}
					activity.getSkillsManager().setSkillPoints(i);
				}
				activity.guiUpdater.refreshAllSkillFragments(0);
			}
		});
		hashMapRacialAbilities.put("Orc Atavism", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				// Builds one choice per mental ability score. All three carry the "orcAtavism"
				// effect method, and the choice is offered or withdrawn together with the Ferocity
				// special.
				HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
				String[] options = {"Intelligence", "Wisdom", "Charisma"};
				for (int i = 0; i < options.length; i++) {
					String name = options[i];
					ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
					csci.setDescription("They gain a +2 bonus to Strength and a \u20132 penalty to one mental ability score of their choice");
					csci.setSource("Inner Sea Races");
					csci.setRef("http://www.d20pfsrd.com/races/core-races/half-orc");
					csci.setItemGroup("Misc");
					csci.setEffectMethod("orcAtavism");
					choices.put(name, csci);
				}
				activity.getClassSpecialManager().addSpecialChoice("Core Class", add, 0, 0, "Select Mental Ability Penalty", choices, null, true, null);
				activity.getClassSpecialManager()
						.addSpecial("Core Class", add, 0, 0, "Ferocity", "http://www.d20pfsrd.com/races/core-races/half-orc");

				// Both this ability and "Ability Bonus" write the shared statBonuses field. Adding
				// replaces the array with {-1, 2, 0, ...} before applying it. Removing strips the
				// applied bonuses first and then resets the array to {1, 0, ...}. Doing these
				// steps in the other order would apply or remove the wrong array.
				if (add) {
					activity.getDataControl().tempData.getHashMapEffectiveRaces().put("Orc Atavism", new EffectiveRace("Orc", "Core Class", 0));
					HalfOrc.this.statBonuses = new int[]{-1, 2, 0, 0, 0, 0, 0};
					new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
				} else {
					new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
					HalfOrc.this.statBonuses = new int[]{1, 0, 0, 0, 0, 0, 0};
					activity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Orc Atavism");
				}
				(new ActionAbilities(activity)).onStatChanged(0);

				// Refreshes the racial radio controls after the stat change.
				activity.guiUpdater.setRacialRadios();
			}
		});
		// Bluff, Diplomacy and Sense Motive each get a +2 item under the single key "Overlooked
		// Mastermind". Removal names each skill with that key.
		hashMapRacialAbilities.put("Overlooked Mastermind", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Overlooked Mastermind");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
							"Overlooked Mastermind");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
							"Overlooked Mastermind");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Overlooked Mastermind");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Overlooked Mastermind");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Overlooked Mastermind");
				}
			}
		});
		// Penalty items go through the same add and remove calls as bonuses: an untyped -2 on
		// three skills under the key "Pariah". Combined with "Overlooked Mastermind", each of
		// those skills carries both items under different keys.
		hashMapRacialAbilities.put("Pariah", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillPenaltyItem("Core Class", 0, Constants.UNTYPED, -2), "Pariah");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillPenaltyItem("Core Class", 0, Constants.UNTYPED, -2), "Pariah");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillPenaltyItem("Core Class", 0, Constants.UNTYPED, -2),
							"Pariah");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Pariah");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Pariah");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Pariah");
				}
			}
		});
		// Adds +2 racial items to Diplomacy and the first Profession skill, both under the key
		// "War-Leader".
		hashMapRacialAbilities.put("War-Leader", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "War-Leader");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.PROFESSION_A,
							new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "War-Leader");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "War-Leader");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.PROFESSION_A, "War-Leader");
				}
			}
		});
		hashMapRacialAbilities.put("Vigilant Gaze", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				// Grants Low-Light Vision with a different reference link from "Dusksight" but the
				// same special name.
				activity.getClassSpecialManager().addSpecial("Core Class", add, 0, 0, "Low-Light Vision",
						"http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Half-Orc");
				// Both +1 items use numbered keys, like "Rock Climber", and removal pairs each
				// skill with its own key.
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Vigilant Gaze 1");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE,
							new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Vigilant Gaze 2");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Vigilant Gaze 1");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Vigilant Gaze 2");
				}
			}
		});
		// Adds a +2 Spellcraft racial item under the key "Shaman Enhancement".
		hashMapRacialAbilities.put("Shaman Enhancement", new RacialAbilityTemplate() {
			@Override
			public void execute(boolean add, MainActivity activity) {
				if (add) {
					activity.getSkillsManager().addSkillIncreaseItem(Skills.SPELLCRAFT, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Shaman Enhancement");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.SPELLCRAFT, "Shaman Enhancement");
				}
			}
		});
	}
}
