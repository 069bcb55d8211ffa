/*
 * Models the Sorcerer class on top of ClassTemplate. The constructor fills the fixed class data
 * and both spell tables, and setMainActivity must run before any handler, because channelEnergy
 * and setOrUnsetSkillBonus read the stored mainActivity field. Every handler with the (featName,
 * mainActivity, level, isTaken) signature branches on or forwards isTaken: true applies an effect
 * and false removes what true added. Effects are kept in the inherited per-level arrays, the
 * shared SorcererBloodlineMethods lists and maps owned by the activity's managers. The wildblooded
 * handlers record a base bloodline under "Wildblooded Bloodline" and forward to the matching
 * SorcererBloodlineMethods method, while the archetype handlers edit the classSkills list built by
 * classSkills.
 */
package com.belsatro.pathbuilder.classes.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classSpecials.SorcererBloodlineMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SavePenaltyItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Sorcerer extends ClassTemplate {

	/**
	 * Extra feats that count as bloodline feats. Only sorcererOfSleep fills it, and its removal
	 * branch replaces the list rather than clearing it.
	 */
	private List<String> listExtraBloodlineFeats = new ArrayList<>();

	/**
	 * setSpellsPerDay ends by calling setSpellsKnown, so both spell tables exist as soon as the
	 * object is built and the diminishing handlers have values to decrement.
	 */
	public Sorcerer() {

		// Data
		babProgression = 0.5;
		// className is the key this class uses in the caster map, the class-skills map and every
		// increase item it creates, so add and remove calls only pair up while it stays the same.
		className = "Sorcerer";
		willProgressionSpeed = SAVES_PROGRESSION_FAST;
		arcaneCaster = true;
		spontaneousCaster = true;
		baseCaster = true;
		hasCantrips = true;
		spellList = 0;
		// empyreal and sage overwrite this value and set it back to 5 on removal, so a different
		// default here would also have to be changed in those two methods.
		spellCastingStatRef = 5;

		classHP = 6;

		setSpellsPerDay();
	}

	@Override
	public void setMainActivity(MainActivity mainActivity) {
		// Stored first because later helpers such as channelEnergy and setOrUnsetSkillBonus use
		// this field instead of a parameter.
		this.mainActivity = mainActivity;

		setBloodlines();
		setClassFeatures();
		setArchetypes();

	}



	@Override
	public void addLevel(MainActivity mainActivity, int level) {
		// level is an index into classLevelTaken, and totalClassLevels counts how many entries are
		// set.
		classLevelTaken[level] = true;
		totalClassLevels += 1;

		// Registers this class as a caster when its first level is taken.
		if (totalClassLevels == 1) {
			mainActivity.getClassManager().addCasterClassToCasterHashMap(
					className);

		}

		mainActivity.getClassManager().adjustCasterLevel(className, level, 1);

	}

	@Override
	public void removeLevel(MainActivity mainActivity, int level) {
		// Mirrors addLevel in reverse order: the caster level drops by 1 while the level is still
		// marked taken, and then the mark and the count are cleared.
		mainActivity.getClassManager().adjustCasterLevel(className, level, -1);
		classLevelTaken[level] = false;
		totalClassLevels -= 1;

	}




	/**
	 * The first ClassSpecialInformation argument is a zero-based level index, matching
	 * crossblooded, where 0, 2, 8, 14 and 19 stand for 1st, 3rd, 9th, 15th and 20th level. For
	 * example, Bloodline Power 2 at 2 arrives at 3rd level. Where the third argument is set, it
	 * names the handler method in this class that runs for that feature.
	 */
	public void setClassFeatures() {

		skillPointsPerLevel = 2;

		listClassSpecialTriggers[0].add("Sorcerer Bloodline");
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(
				0, false, "classSkills", null));
		defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(
				0, false, "proficiencies", null));
		defaultClassSpecialSet.put("Sorcerer Bloodlines",
				new ClassSpecialInformation(0, false, "sorcererBloodline", null));

		// Power slots at 0, 2, 8, 14 and 19 are the same indexes that crossblooded fills with its
		// power choices.
		defaultClassSpecialSet.put("Bloodline Power 1",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodline Power 2",
				new ClassSpecialInformation(2, false, null, null));
		defaultClassSpecialSet.put("Bloodline Power 3",
				new ClassSpecialInformation(8, false, null, null));
		defaultClassSpecialSet.put("Bloodline Power 4",
				new ClassSpecialInformation(14, false, null, null));
		defaultClassSpecialSet.put("Bloodline Power 5",
				new ClassSpecialInformation(19, false, null, null));

		// Bonus feats at indexes 6, 12 and 18 fall on 7th, 13th and 19th level.
		defaultClassSpecialSet.put("Bloodline Bonus Feat 1",
				new ClassSpecialInformation(6, false, null, null));
		defaultClassSpecialSet.put("Bloodline Bonus Feat 2",
				new ClassSpecialInformation(12, false, null, null));
		defaultClassSpecialSet.put("Bloodline Bonus Feat 3",
				new ClassSpecialInformation(18, false, null, null));

		defaultClassSpecialSet.put("Bloodline Bonus Class Skills",
				new ClassSpecialInformation(0, false, null, null));

		defaultClassSpecialSet.put("Spells",
				new ClassSpecialInformation(0, false, null, null));

		defaultClassSpecialSet.put("Cantrips",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodline Arcana",
				new ClassSpecialInformation(0, true, null, null));
		defaultClassSpecialSet.put("Eschew Materials",
				new ClassSpecialInformation(0, true, null, null));
		// Bloodline spells come at every second index from 2 to 18, so the nine entries run from
		// 3rd to 19th level.
		defaultClassSpecialSet.put("Bloodline Spell 1",
				new ClassSpecialInformation(2, false, null, null));
		defaultClassSpecialSet.put("Bloodline Spell 2",
				new ClassSpecialInformation(4, false, null, null));
		defaultClassSpecialSet.put("Bloodline Spell 3",
				new ClassSpecialInformation(6, false, null, null));
		defaultClassSpecialSet.put("Bloodline Spell 4",
				new ClassSpecialInformation(8, false, null, null));
		defaultClassSpecialSet.put("Bloodline Spell 5",
				new ClassSpecialInformation(10, false, null, null));
		defaultClassSpecialSet.put("Bloodline Spell 6",
				new ClassSpecialInformation(12, false, null, null));
		defaultClassSpecialSet.put("Bloodline Spell 7",
				new ClassSpecialInformation(14, false, null, null));
		defaultClassSpecialSet.put("Bloodline Spell 8",
				new ClassSpecialInformation(16, false, null, null));
		defaultClassSpecialSet.put("Bloodline Spell 9",
				new ClassSpecialInformation(18, false, null, null));
	}

	/**
	 * Rebuilds classSkills from scratch on each call, so edits made by falsePriest, seeker or
	 * umbralScion are lost if this runs after them. On removal the field is left as an empty list
	 * and the class's map entry is dropped.
	 */
	public void classSkills(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		classSkills = new ArrayList<String>();
		if (isTaken) {
			String[] strArray = { Skills.APPRAISE, Skills.BLUFF, Skills.CRAFT_A,
					Skills.CRAFT_B, Skills.CRAFT_C, Skills.FLY,
					Skills.INTIMIDATE, Skills.PROFESSION_A, Skills.PROFESSION_B,

					Skills.KNOWLEDGE_ARCANA, Skills.SPELLCRAFT,
					Skills.USE_MAGIC_DEVICE, };
			Collections.addAll(classSkills, strArray);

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

	public void proficiencies(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		// The simple-weapon proficiency feat is kept in the level-0 free-feat list whatever level
		// is passed.
		if (isTaken) {
			classFreeFeats[0].add("Weapon Proficiency, Simple");
		} else {
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
		}
	}

	/**
	 * Puts the chosen feature name into all three apply lists of the shared bloodline object, so
	 * its specials, feats and class skills are applied. It opens a choice slot at this level with
	 * a null value and exposes the manager's "Sorcerer Bloodlines" items as that slot's options.
	 * Removal undoes the same four entries and the items map key.
	 */
	public void sorcererBloodline(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {
		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		if (isTaken) {
			bloodline.getListApplySpecials().add(featName);
			bloodline.getListApplyFeats().add(featName);
			bloodline.getListApplyClassSkills().add(featName);
			hashMapClassSpecialChoices[level].put(featName, null);
			hashMapHashMapSpecialChoiceItems
					.put("Sorcerer Bloodlines", mainActivity
							.getSpecialManager().getClassSpecials(
									"Sorcerer Bloodlines"));

		} else {
			hashMapClassSpecialChoices[level].remove(featName);
			bloodline.getListApplySpecials().remove(featName);
			bloodline.getListApplyFeats().remove(featName);
			bloodline.getListApplyClassSkills().remove(featName);
			hashMapHashMapSpecialChoiceItems.remove("Sorcerer Bloodlines");

		}

	}

	/**
	 * Adds the "Wildblooded Bloodline" entries to all three lists when taken, once only. Untaking
	 * leaves them, since the bloodline call that follows needs them to undo its effects.
	 */
	private void setAllBloodlineEffectsTrue(
			SorcererBloodlineMethods bloodline, String featName,
			boolean isTaken) {

		if (isTaken && !bloodline.getListApplySpecials().contains("Wildblooded Bloodline")) {
			bloodline.getListApplySpecials().add("Wildblooded Bloodline");
			bloodline.getListApplyFeats().add("Wildblooded Bloodline");
			bloodline.getListApplyClassSkills().add("Wildblooded Bloodline");
		}

	}

	public void crossblooded(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		// Runs first and shares isTaken, so taking the archetype lowers every spells-known count
		// and removing it rebuilds the table.
		diminishedSpellcasting(mainActivity, isTaken);

		if (isTaken) {
			// Stored under the key "Crossblooded" so the removal branch can find it by the same
			// key.
			SavePenaltyItem crossbloodedFortPenalty = new SavePenaltyItem(
					className, 0, false, false, true, Constants.UNTYPED, -2, -1);
			mainActivity.getDataControl().tempData
					.getHashMapSaveIncreaseItems().put("Crossblooded",
							crossbloodedFortPenalty);
		} else {
			mainActivity.getDataControl().tempData
					.getHashMapSaveIncreaseItems().remove("Crossblooded");
		}

		// Names pair up by level: entries 2k and 2k+1 are the two powers of the k-th slot, which
		// lets the loop below take a prefix of the array.
		String[] crossbloodPowersName1 = { "1st level power (Bloodline 1)",
				"1st level power (Bloodline 2)",
				"3rd level power (Bloodline 1)",
				"3rd level power (Bloodline 2)",
				"9th level power (Bloodline 1)",
				"9th level power (Bloodline 2)",
				"15th level power (Bloodline 1)",
				"15th level power (Bloodline 2)",
				"20th level power (Bloodline 1)",
				"20th level power (Bloodline 2)", };

		String[] crossbloodPowersNames2 = { "Select 1st level Power",
				"Select 3rd level Power", "Select 9th level Power",
				"Select 15th level Power", "Select 20th level Power", };

		// Zero-based level indexes of the five power slots, the same indexes used for Bloodline
		// Power 1 to 5 in setClassFeatures.
		int[] crossbloodLevel = { 0, 2, 8, 14, 19 };

		for (int i = 0; i < 5; i++) {
			if (isTaken) {

				HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<String, ClassSpecialChoiceInformation>();

				// Takes the first (i + 1) * 2 names. The slot for i = 0 offers 2 entries, i = 2
				// offers 6 (both powers at 1st, 3rd and 9th), and i = 4 offers all 10, so each
				// slot also lists every lower-level power.
				for (int k = 0; k < (i + 1) * 2; k++) {
					ClassSpecialChoiceInformation crossbloodedPower = new ClassSpecialChoiceInformation();
					crossbloodedPower
							.setDescription("At 1st, 3rd, 9th, 15th, and 20th "
									+ "levels, a crossblooded sorcerer gains one of the two new bloodline powers "
									+ "available to her at that level. She may instead select a lower-level "
									+ "bloodline power she did not choose in place of one of these higher-level powers.");
					crossbloodedPower
							.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/"
									+ "spellcastingClassOptions/sorcerer.html#crossblooded-(archetype)");
					crossbloodedPower.setSource("UM");
					crossbloodedPower.setEffectMethod("crossblooded");
					crossbloodedPower.setItemGroup("Sorcerer Bloodlines");
					crossbloodedPower.adjustTimesSelectable(99);
					choices.put(crossbloodPowersName1[k], crossbloodedPower);

				}

				// The slot is opened with a null value and its options come from the items map
				// under the same slot name.
				hashMapClassSpecialChoices[crossbloodLevel[i]].put(
						crossbloodPowersNames2[i], null);

				hashMapHashMapSpecialChoiceItems.put(crossbloodPowersNames2[i],
						choices);
			} else {
				hashMapClassSpecialChoices[crossbloodLevel[i]]
						.remove(crossbloodPowersNames2[i]);
				hashMapHashMapSpecialChoiceItems
						.remove(crossbloodPowersNames2[i]);
			}

		}

		// Two bloodline slots opened at the current level, each offered the full Sorcerer
		// Bloodlines item set.
		String[] crossbloodPowers = { "Crossblooded Bloodline 1",
				"Crossblooded Bloodline 2", };

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");

		if (isTaken) {

			for (int i = 0; i < 2; i++) {
				// These names go into the feat and class-skill lists only, unlike
				// sorcererBloodline, which also adds to the specials list.
				bloodline.getListApplyFeats().add(crossbloodPowers[i]);
				bloodline.getListApplyClassSkills().add(crossbloodPowers[i]);
				hashMapClassSpecialChoices[level]
						.put(crossbloodPowers[i], null);
				hashMapHashMapSpecialChoiceItems
						.put(crossbloodPowers[i], mainActivity
								.getSpecialManager().getClassSpecials(
										"Sorcerer Bloodlines"));
			}
		} else {
			for (int i = 0; i < 2; i++) {

				bloodline.getListApplyFeats().remove(crossbloodPowers[i]);
				bloodline.getListApplyClassSkills().remove(crossbloodPowers[i]);
				hashMapClassSpecialChoices[level].remove(crossbloodPowers[i]);
				hashMapHashMapSpecialChoiceItems.remove(crossbloodPowers[i]);
			}

		}

	}

	/**
	 * Lowers every non-negative spells-known count by one, and -1 entries stay -1. For example,
	 * row 0 {4, 2, -1, ...} becomes {3, 1, -1, ...}. Each call with isTaken true subtracts again.
	 * Removal rebuilds the whole table from setSpellsKnown instead of adding one back.
	 */
	public void diminishedSpellcasting(MainActivity mainActivity,
			boolean isTaken) {

		if (isTaken) {

			for (int i = 0; i < 20; i++) {
				for (int k = 0; k < 10; k++) {
					if (spellsKnown[i][k] > -1) {
						spellsKnown[i][k] += -1;
					}
				}

			}

		} else {
			setSpellsKnown();
		}
		// Refreshes the spell buttons so the changed counts are shown.
		mainActivity.guiUpdater.setSpellButtons(0);
	}

	/**
	 * Applies the same one-less rule to spellsPerDay across its 9 columns. Removal calls
	 * setSpellsPerDay, which also rebuilds spellsKnown, so any reduction from
	 * diminishedSpellcasting is cleared as well.
	 */
	public void diminishedSpellcastingPerDay(String featName,
			MainActivity mainActivity, int level, boolean isTaken) {
		if (isTaken) {

			for (int i = 0; i < 20; i++) {
				for (int k = 0; k < 9; k++) {
					if (spellsPerDay[i][k] > -1) {
						spellsPerDay[i][k] += -1;
					}
				}

			}

		} else {
			setSpellsPerDay();
		}
		mainActivity.guiUpdater.setSpellButtons(0);
	}

	/**
	 * The wildblooded handlers from here through umbral share one order of steps: point the shared
	 * bloodline object at this class, add the "Wildblooded Bloodline" apply entries, record the
	 * base bloodline name, then forward to the base bloodline's method.
	 */
	public void anarchic(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		// The bloodline object comes from the special manager and is shared, so the class name set
		// here stays set for later calls made through it.
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			// All wildblooded handlers use this one key, so taking a second one overwrites the
			// first choice, and removing either clears the key.
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Protean");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		// Forwards with the feature name "Wildblooded Bloodline", which matches the entry
		// setAllBloodlineEffectsTrue put in the apply lists.
		bloodline.protean("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);
	}

	public void arial(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Stormborn");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		// Same steps as anarchic, with Stormborn as the recorded base.
		bloodline.stormborn("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);
	}

	public void bedrock(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Deep Earth");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.deepEarth("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);
	}

	public void brutal(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Abyssal");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.abyssal("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);

	}

	/**
	 * Besides the Celestial base, it changes the casting stat reference, adds two skill bonuses
	 * and adds a channel energy progression.
	 */
	public void empyreal(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Celestial");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.celestial("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);

		// Sage sets 3 and this sets 4. Whichever was taken last wins, and removing either one sets
		// the value back to 5.
		if (isTaken) {
			spellCastingStatRef = 4;
		} else {
			spellCastingStatRef = 5;
		}
		mainActivity.guiUpdater.setSpellButtons(0);
		SkillsManager skillsManager = mainActivity.getSkillsManager();
		if (isTaken) {
			SkillIncreaseItem empyrealHealSkills = new SkillIncreaseItem(
					className, 0, Constants.UNTYPED, 2);
			SkillIncreaseItem empyrealReligionSkills = new SkillIncreaseItem(
					className, 0, Constants.UNTYPED, 2);
			// The keys "empy1" and "empy2" are how the removal branch finds these items again.
			skillsManager
					.addSkillIncreaseItem(Skills.HEAL, empyrealHealSkills, "empy1");
			skillsManager.addSkillIncreaseItem(Skills.KNOWLEDGE_RELIGION,
					empyrealReligionSkills, "empy2");

		} else {
			skillsManager.removeSkillIncreaseItem(Skills.HEAL, "empy1");
			skillsManager.removeSkillIncreaseItem(Skills.KNOWLEDGE_RELIGION,
					"empy2");
		}

		// Channel energy starts at index 8 with 3 and gains 1 at each even index up to 18, so it
		// reaches 3 + 5 = 8 by the last step.
		channelEnergy(8, isTaken, 3);
		channelEnergy(10, isTaken, 1);
		channelEnergy(12, isTaken, 1);
		channelEnergy(14, isTaken, 1);
		channelEnergy(16, isTaken, 1);
		channelEnergy(18, isTaken, 1);

	}

	public void envenomed(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Serpentine");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.serpentine("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);

		// The items are built on both branches but only used when taken. Removal goes by the
		// "enven" keys alone.
		SkillsManager skillsManager = mainActivity.getSkillsManager();
		SkillIncreaseItem envenomedAcrobatics = new SkillIncreaseItem(className,
				0, Constants.UNTYPED, 2);
		SkillIncreaseItem envenomedClimb = new SkillIncreaseItem(className, 0,
				Constants.UNTYPED, 2);
		SkillIncreaseItem envenomedStealth = new SkillIncreaseItem(className,
				0, Constants.UNTYPED, 2);

		if (isTaken) {
			skillsManager.addSkillIncreaseItem(Skills.ACROBATICS,
					envenomedAcrobatics, "enven1");
			skillsManager.addSkillIncreaseItem(Skills.CLIMB, envenomedClimb,
					"enven2");
			skillsManager.addSkillIncreaseItem(Skills.STEALTH,
					envenomedStealth, "enven3");
		} else {
			skillsManager.removeSkillIncreaseItem(Skills.ACROBATICS, "enven1");
			skillsManager.removeSkillIncreaseItem(Skills.CLIMB, "enven2");
			skillsManager.removeSkillIncreaseItem(Skills.STEALTH, "enven3");
		}

	}

	public void groveborn(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Verdant");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.verdant("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);
	}

	public void karmic(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Destined");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.destined("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);
	}

	public void linnorm(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Draconic");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.draconic("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);
	}

	public void pitTouched(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Infernal");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		// Forwards to infernal, and then adds three ability increase items.
		bloodline.infernal("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);

		if (isTaken) {

			// Three separate keys let each entry be added and removed on its own. Their numeric
			// arguments are passed through to AbilityIncreaseItem unchanged.
			mainActivity.getDataControl().tempData
					.getHashMapAbilityIncreaseItems().put(
							"Pit Touched 1",
							new AbilityIncreaseItem(className, 8, 2, 2,
									Constants.UNTYPED));

			mainActivity.getDataControl().tempData
					.getHashMapAbilityIncreaseItems().put(
							"Pit Touched 2",
							new AbilityIncreaseItem(className, 12, 2, 2,
									Constants.UNTYPED));

			mainActivity.getDataControl().tempData
					.getHashMapAbilityIncreaseItems().put(
							"Pit Touched 3",
							new AbilityIncreaseItem(className, 16, 2, 2,
									Constants.UNTYPED));

		} else {

			mainActivity.getDataControl().tempData
					.getHashMapAbilityIncreaseItems().remove("Pit Touched 1");

			mainActivity.getDataControl().tempData
					.getHashMapAbilityIncreaseItems().remove("Pit Touched 2");

			mainActivity.getDataControl().tempData
					.getHashMapAbilityIncreaseItems().remove("Pit Touched 3");
		}
		// Recomputes derived stats so the added or removed ability items take effect at once.
		ActionAbilities abilityUpdater = new ActionAbilities(mainActivity);
		abilityUpdater.onStatChanged(0);
	}

	public void primal(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Elemental");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.elemental("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);
	}

	public void rime(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Boreal");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.boreal("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);
	}

	public void sage(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Arcane");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.arcane("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);

		// Same stat-reference rule as empyreal, using 3 instead of 4.
		if (isTaken) {
			spellCastingStatRef = 3;
		} else {
			spellCastingStatRef = 5;
		}
		mainActivity.guiUpdater.setSpellButtons(0);
		SkillsManager skillsManager = mainActivity.getSkillsManager();
		if (isTaken) {
			SkillIncreaseItem sageSpellcraftSkills = new SkillIncreaseItem(
					className, 0, Constants.UNTYPED, 2);
			SkillIncreaseItem sageArcanaSkills = new SkillIncreaseItem(
					className, 0, Constants.UNTYPED, 2);
			// Keyed "sage1" and "sage2", so the removal branch can drop exactly these two items.
			skillsManager.addSkillIncreaseItem(Skills.SPELLCRAFT,
					sageSpellcraftSkills, "sage1");
			skillsManager.addSkillIncreaseItem(Skills.KNOWLEDGE_ARCANA,
					sageArcanaSkills, "sage2");
		} else {
			skillsManager.removeSkillIncreaseItem(Skills.SPELLCRAFT, "sage1");
			skillsManager.removeSkillIncreaseItem(Skills.KNOWLEDGE_ARCANA,
					"sage2");
		}

	}

	public void sanguine(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Undead");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.undead("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);

	}

	public void seaborn(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Aquatic");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.aquatic("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);

	}

	public void sylvan(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Fey");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.fey("Wildblooded Bloodline", mainActivity, level, isTaken, 0,
				false);
		// The -3 adjustment with minimum level 1 is stored under "Wildblooded Sylvan", and only
		// that key is used for removal.
		EffectiveDruidIncreaseItem druidIncreaseItem = new EffectiveDruidIncreaseItem(
				className, -3);
		druidIncreaseItem.setMinLevel(1);

		if (isTaken) {
			mainActivity.getDataControl().tempData
					.getHashMapEffectiveDruidIncreaseItems().put(
							"Wildblooded Sylvan", druidIncreaseItem);
		} else {
			mainActivity.getDataControl().tempData
					.getHashMapEffectiveDruidIncreaseItems().remove(
							"Wildblooded Sylvan");
		}

		// Refreshes the pet buttons so the changed druid-level item is shown.
		mainActivity.guiUpdater.setPetButtons(0);
	}

	public void visionary(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Dreamspun");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.dreamspun("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);

	}

	public void voidTouched(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Starsoul");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.starsoul("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);

	}

	public void warped(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Aberrant");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.aberrant("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);

	}

	/**
	 * Makes the same fey call as sylvan but adds no druid-level item and does no pet refresh.
	 */
	public void darkFey(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Fey");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.fey("Wildblooded Bloodline", mainActivity, level, isTaken, 0,
				false);
	}

	/**
	 * Records and forwards exactly as primal does, with Elemental as the base.
	 */
	public void lifewater(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Elemental");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.elemental("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);
	}

	public void retribution(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Martyred");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.martyred("Wildblooded Bloodline", mainActivity, level,
				isTaken, 0, false);
	}

	public void shahzada(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Marid");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline.marid("Wildblooded Bloodline", mainActivity, level, isTaken,
				0, false);
	}

	public void umbral(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		SorcererBloodlineMethods bloodline = (SorcererBloodlineMethods) mainActivity
				.getSpecialManager().getSpecialMethodClass(
						"Sorcerer Bloodlines");
		bloodline.setClassName(className);
		setAllBloodlineEffectsTrue(bloodline, featName, isTaken);

		if (isTaken) {

			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.put("Wildblooded Bloodline", "Shadow");

		} else {
			mainActivity.getCharacterManager().getHashMapSpecialChoices()
					.remove("Wildblooded Bloodline");
		}

		bloodline
				.shadow("Wildblooded Bloodline", mainActivity, level, isTaken,
						0, false);
	}

	/**
	 * Edits the list built by classSkills in place: it adds Knowledge Religion and two Perform
	 * slots and drops Appraise and Fly. Removal appends Appraise and Fly back at the end of the
	 * list, so the list order can differ from the original.
	 */
	public void falsePriest(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		if (isTaken) {
			classSkills.add(Skills.KNOWLEDGE_RELIGION);
			classSkills.add(Skills.PERFORM_A);
			classSkills.add(Skills.PERFORM_B);
			classSkills.remove(Skills.APPRAISE);
			classSkills.remove(Skills.FLY);

			// False Focus is granted in the level-0 free-feat list.
			classFreeFeats[0].add("False Focus");

		} else {
			classSkills.remove(Skills.KNOWLEDGE_RELIGION);
			classSkills.remove(Skills.PERFORM_A);
			classSkills.remove(Skills.PERFORM_B);
			classSkills.add(Skills.APPRAISE);
			classSkills.add(Skills.FLY);

			classFreeFeats[0].remove("False Focus");
		}
		// Puts the same list object back under this class and then recomputes, so the skills
		// manager picks up the edit.
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);

		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Makes Disable Device a class skill and also registers a skill increase item on it through
	 * setOrUnsetSkillBonus under the source "Seeker".
	 */
	public void seeker(String featName, MainActivity mainActivity, int level,
			boolean isTaken) {

		if (isTaken) {
			classSkills.add(Skills.DISABLE_DEVICE);

		} else {
			classSkills.remove(Skills.DISABLE_DEVICE);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);

		mainActivity.getSkillsManager().updateClassSkills();
		setOrUnsetSkillBonus("Seeker", new String[] { Skills.DISABLE_DEVICE },
				isTaken);
	}

	/**
	 * Adds or removes Stealth as a class skill in the shared list, then recomputes in the same way
	 * as seeker.
	 */
	public void umbralScion(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		if (isTaken) {
			classSkills.add(Skills.STEALTH);

		} else {
			classSkills.remove(Skills.STEALTH);
		}
		mainActivity.getSkillsManager().getHashMapClassesAndClassSkills()
				.put(className, classSkills);

		mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Grants the Sahir-Afiyun feat at level 0 and appends four names to listExtraBloodlineFeats.
	 * Each take appends them again.
	 */
	public void sorcererOfSleep(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		if (isTaken) {
			classFreeFeats[0].add("Sahir-Afiyun");

			String[] extraBloodlineFeats = { "Pesh Euphoria", "Pesh Healing",
					"Pesh Rejuvenation", "Sahir-Afiyun" };

			for (String feat : extraBloodlineFeats) {
				listExtraBloodlineFeats.add(feat);
			}

		} else {
			classFreeFeats[0].remove("Sahir-Afiyun");
			// Replaces the list instead of clearing it, so a caller still holding the old list
			// from getListExtraBloodlineFeats keeps its old contents.
			listExtraBloodlineFeats = new ArrayList<String>();
		}
	}

	/**
	 * Grants the Mage's Tattoo feat at level 0 and passes isTaken on to ActionFamiliar.award.
	 */
	public void tattooedSorcerer(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		if (isTaken) {
			classFreeFeats[0].add("Mage's Tattoo");

		} else {
			classFreeFeats[0].remove("Mage's Tattoo");
		}

		ActionFamiliar.award("tattooedSorcerer", isTaken, mainActivity,
				className, 0, true, null);
	}

	public void nineTailedHeir(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		// Indexes 2, 6, 10, 14 and 18, so the Magical Tail feat is added to five level slots,
		// every fourth level starting at 3rd.
		for (int i = 2; i < 20; i += 4) {

			if (isTaken) {
				classFreeFeats[i].add("Magical Tail");

			} else {
				classFreeFeats[i].remove("Magical Tail");
			}
		}
	}

	public void bloodlineFamiliar(String featName, MainActivity mainActivity,
			int level, boolean isTaken) {

		// Hands the whole effect to ActionFamiliar.award, passing isTaken through.
		ActionFamiliar
				.award("sorcbloodlineFamiliar", isTaken, mainActivity, className, 0, true,
						null);
	}

	/**
	 * Adds one SkillIncreaseItem of -1 per named skill, keyed by source, or removes them by the
	 * same source key. It reads the mainActivity field, so setMainActivity must have run first.
	 */
	private void setOrUnsetSkillBonus(String source, String[] skills,
			boolean isTaken) {
		SkillsManager skillsManager = mainActivity.getSkillsManager();
		if (isTaken) {
			SkillIncreaseItem[] skillItems = new SkillIncreaseItem[skills.length];
			for (int i = 0; i < skills.length; i++) {
				skillItems[i] = new SkillIncreaseItem(className, 0,
						Constants.UNTYPED, -1);

			}

			for (int i = 0; i < skills.length; i++) {
				skillsManager.addSkillIncreaseItem(skills[i], skillItems[i],
						source);
			}

		} else {

			for (int i = 0; i < skills.length; i++) {

				skillsManager.removeSkillIncreaseItem(skills[i], source);
			}
		}

	}

	/**
	 * Each call toggles the "Channel Energy" trigger in slot 8 and adds or removes a d6 common
	 * value at the given level index. Removal passes -times, undoing the amount that was added.
	 */
	private void channelEnergy(int level, boolean isTaken, int times) {

		if (isTaken) {
			listClassSpecialTriggers[8].add("Channel Energy");
		} else {
			listClassSpecialTriggers[8].remove("Channel Energy");
		}

		// Uses the mainActivity field, not a parameter, so this fails if setMainActivity has not
		// been called.
		ActionCommonValue commonAction = new ActionCommonValue(mainActivity);
		if (isTaken) {
			commonAction
					.addCommonValue(
							className,
							level,
							"Channel Energy (Empyreal Sorcerer)",
							" +",
							"d6",
							"http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric",
							times);
		} else {
			commonAction.removeCommonValue(className, level,
					"Channel Energy (Empyreal Sorcerer)", -times);
		}

	}

	/**
	 * Rows are zero-based class levels and columns are spell levels. -1 entries are left alone by
	 * diminishedSpellcastingPerDay, while other counts are lowered by it.
	 */
	private void setSpellsPerDay() {
		spellsPerDay = new int[20][9];
		spellsPerDay[0] = new int[] { 3, -1, -1, -1, -1, -1, -1, -1, -1 };
		spellsPerDay[1] = new int[] { 4, -1, -1, -1, -1, -1, -1, -1, -1 };
		spellsPerDay[2] = new int[] { 5, -1, -1, -1, -1, -1, -1, -1, -1 };
		spellsPerDay[3] = new int[] { 6, 3, -1, -1, -1, -1, -1, -1, -1 };
		spellsPerDay[4] = new int[] { 6, 4, -1, -1, -1, -1, -1, -1, -1 };
		spellsPerDay[5] = new int[] { 6, 5, 3, -1, -1, -1, -1, -1, -1 };
		spellsPerDay[6] = new int[] { 6, 6, 4, -1, -1, -1, -1, -1, -1 };
		spellsPerDay[7] = new int[] { 6, 6, 5, 3, -1, -1, -1, -1, -1 };
		spellsPerDay[8] = new int[] { 6, 6, 6, 4, -1, -1, -1, -1, -1 };
		spellsPerDay[9] = new int[] { 6, 6, 6, 5, 3, -1, -1, -1, -1 };
		spellsPerDay[10] = new int[] { 6, 6, 6, 6, 4, -1, -1, -1, -1 };
		spellsPerDay[11] = new int[] { 6, 6, 6, 6, 5, 3, -1, -1, -1 };
		spellsPerDay[12] = new int[] { 6, 6, 6, 6, 6, 4, -1, -1, -1 };
		spellsPerDay[13] = new int[] { 6, 6, 6, 6, 6, 5, 3, -1, -1 };
		spellsPerDay[14] = new int[] { 6, 6, 6, 6, 6, 6, 4, -1, -1 };
		spellsPerDay[15] = new int[] { 6, 6, 6, 6, 6, 6, 5, 3, -1 };
		spellsPerDay[16] = new int[] { 6, 6, 6, 6, 6, 6, 6, 4, -1 };
		spellsPerDay[17] = new int[] { 6, 6, 6, 6, 6, 6, 6, 5, 3 };
		spellsPerDay[18] = new int[] { 6, 6, 6, 6, 6, 6, 6, 6, 4 };
		spellsPerDay[19] = new int[] { 6, 6, 6, 6, 6, 6, 6, 6, 6 };
		// Rebuilding the per-day table always rebuilds the known table too, which is why removing
		// either diminishing handler resets spellsKnown.
		setSpellsKnown();

	}

	/**
	 * The known table has ten columns, one more than the per-day table. diminishedSpellcasting
	 * walks all ten and skips -1 entries.
	 */
	private void setSpellsKnown() {
		spellsKnown = new int[20][10];
		spellsKnown[0] = new int[] { 4, 2, -1, -1, -1, -1, -1, -1, -1, -1 };
		spellsKnown[1] = new int[] { 5, 2, -1, -1, -1, -1, -1, -1, -1, -1 };
		spellsKnown[2] = new int[] { 5, 3, -1, -1, -1, -1, -1, -1, -1, -1 };
		spellsKnown[3] = new int[] { 6, 3, 1, -1, -1, -1, -1, -1, -1, -1 };
		spellsKnown[4] = new int[] { 6, 4, 2, -1, -1, -1, -1, -1, -1, -1 };
		spellsKnown[5] = new int[] { 7, 4, 2, 1, -1, -1, -1, -1, -1, -1 };
		spellsKnown[6] = new int[] { 7, 5, 3, 2, -1, -1, -1, -1, -1, -1 };
		spellsKnown[7] = new int[] { 8, 5, 3, 2, 1, -1, -1, -1, -1, -1 };
		spellsKnown[8] = new int[] { 8, 5, 4, 3, 2, -1, -1, -1, -1, -1 };
		spellsKnown[9] = new int[] { 9, 5, 4, 3, 2, 1, -1, -1, -1, -1 };
		spellsKnown[10] = new int[] { 9, 5, 5, 4, 3, 2, -1, -1, -1, -1 };
		spellsKnown[11] = new int[] { 9, 5, 5, 4, 3, 2, 1, -1, -1, -1 };
		spellsKnown[12] = new int[] { 9, 5, 5, 4, 4, 3, 2, -1, -1, -1 };
		spellsKnown[13] = new int[] { 9, 5, 5, 4, 4, 3, 2, 1, -1, -1 };
		spellsKnown[14] = new int[] { 9, 5, 5, 4, 4, 4, 3, 2, -1, -1 };
		spellsKnown[15] = new int[] { 9, 5, 5, 4, 4, 4, 3, 2, 1, -1 };
		spellsKnown[16] = new int[] { 9, 5, 5, 4, 4, 4, 3, 3, 2, -1 };
		spellsKnown[17] = new int[] { 9, 5, 5, 4, 4, 4, 3, 3, 2, 1 };
		spellsKnown[18] = new int[] { 9, 5, 5, 4, 4, 4, 3, 3, 3, 2 };
		spellsKnown[19] = new int[] { 9, 5, 5, 4, 4, 4, 3, 3, 3, 3 };

	}

	/**
	 * Returns the live list, so callers see later appends, but not the fresh list that
	 * sorcererOfSleep installs on removal.
	 */
	public List<String> getListExtraBloodlineFeats() {

		return listExtraBloodlineFeats;
	}

	private void setBloodlines() {
	}
}
