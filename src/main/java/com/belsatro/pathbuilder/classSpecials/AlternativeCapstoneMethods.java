/*
 * Decides whether a character can take each alternative capstone and applies or undoes the chosen
 * one at the final level slot. The boolean methods are eligibility checks: most compare the stored
 * class name with fixed strings, and the rest inspect data held by the activity's data control.
 * The void methods share one parameter shape, and doAdd selects between applying and reversing.
 * They do their work through the class special manager, the special manager, the class outline or
 * the armor increase map. Every method reads the className field, so setClassName must be called
 * before any of them, or the equals calls and map lookups work against null.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;

import java.util.HashMap;
import java.util.List;

/**
 * Methods are stateless apart from className, so one instance can serve several checks and
 * applications in a row for the same class.
 */
public class AlternativeCapstoneMethods implements InterfaceClassSpecials {
	
	/**
	 * Holds the class the capstone belongs to; it is both the comparison target of the name checks
	 * and the key used to look up the class outline and to file choices, bonuses and common
	 * values.
	 */
	private String className;
	
	@Override
	public void setClassName(String className) {
		// Replaces the class name used by all later calls; nothing else is reset, so the next
		// check simply uses the new name.
		this.className = className;
	}

	/**
	 * Each name check returns true only on an exact, case-sensitive match; mainActivity and
	 * capstoneLevel are accepted for a uniform signature but not read.
	 */
	public boolean bard(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Bard")) {
			return true;
		}
		return false;
	}

	
	public boolean slayer(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Slayer")) {
			return true;
		}
		return false;
	}
	
	public boolean occultist(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Occultist")) {
			return true;
		}
		return false;
	}
	
	public boolean paladin(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Paladin")) {
			return true;
		}
		return false;
	}
	
	public boolean investigator(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Investigator")) {
			return true;
		}
		return false;
	}
	
	public boolean arcanist(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Arcanist")) {
			return true;
		}
		return false;
	}
	
	public boolean oracle(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Oracle")) {
			return true;
		}
		return false;
	}
	
	public boolean bloodrager(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Bloodrager")) {
			return true;
		}
		return false;
	}
	
	public boolean shifter(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Shifter")) {
			return true;
		}
		return false;
	}
	
	public boolean summoner(MainActivity mainActivity, int capstoneLevel) {
		// Accepts both the base and the "Unchained Summoner" spelling, so either variant
		// qualifies.
		if (className.equals("Summoner") || className.equals("Unchained Summoner")) {
			return true;
		}
		return false;
	}
	
	
	public boolean skald(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Skald")) {
			return true;
		}
		return false;
	}
	
	public boolean warpriest(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Warpriest")) {
			return true;
		}
		return false;
	}
	
	public boolean medium(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Medium")) {
			return true;
		}
		return false;
	}
	
	public boolean shaman(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Shaman")) {
			return true;
		}
		return false;
	}
	
	public boolean druid(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Druid")) {
			return true;
		}
		return false;
	}
	
	public boolean hunter(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Hunter")) {
			return true;
		}
		return false;
	}
	
	public boolean swashbuckler(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Swashbuckler")) {
			return true;
		}
		return false;
	}
	
	public boolean samurai(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Samurai")) {
			return true;
		}
		return false;
	}
	
	public boolean magus(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Magus")) {
			return true;
		}
		return false;
	}
	
	public boolean rogue(MainActivity mainActivity, int capstoneLevel) {
		// Both "Rogue" and "Unchained Rogue" pass, as with monk and barbarian below.
		if (className.equals("Rogue") || className.equals("Unchained Rogue")) {
			return true;
		}
		return false;
	}
	
	
	public boolean monk(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Monk") || className.equals("Unchained Monk")) {
			return true;
		}
		return false;
	}
	
	public boolean vigilante(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Vigilante")) {
			return true;
		}
		return false;
	}
	
	public boolean brawler(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Brawler")) {
			return true;
		}
		return false;
	}

	public boolean gunslinger(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Gunslinger")) {
			return true;
		}
		return false;
	}

	public boolean psychic(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Psychic")) {
			return true;
		}
		return false;
	}

	public boolean mesmer(MainActivity mainActivity, int capstoneLevel) {
		// Matches the full string "Mesmerist" even though the method is named mesmer.
		if (className.equals("Mesmerist")) {
			return true;
		}
		return false;
	}
	
	public boolean spiritualist(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Spiritualist")) {
			return true;
		}
		return false;
	}
	
	
	public boolean cleric(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Cleric")) {
			return true;
		}
		return false;
	}
	
	public boolean ranger(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Ranger")) {
			return true;
		}
		return false;
	}

	public boolean ninja(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Ninja")) {
			return true;
		}
		return false;
	}
	
	public boolean cavalier(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Cavalier")) {
			return true;
		}
		return false;
	}
	
	public boolean inquisitor(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Inquisitor")) {
			return true;
		}
		return false;
	}
	
	public boolean antipaladin(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Antipaladin")) {
			return true;
		}
		return false;
	}
	
	public boolean kineticist(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Kineticist")) {
			return true;
		}
		return false;
	}

	public boolean sorcerer(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Sorcerer")) {
			return true;
		}
		return false;
	}
	
	public boolean barbarian(MainActivity mainActivity, int capstoneLevel) {
		// Accepts the plain and the unchained barbarian, mirroring the rogue and monk checks.
		if (className.equals("Barbarian") || className.equals("Unchained Barbarian")) {
			return true;
		}
		return false;
	}
	
	public boolean alchemist(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Alchemist")) {
			return true;
		}
		return false;
	}

	public boolean fighter(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Fighter")) {
			return true;
		}
		return false;
	}

	public boolean wizard(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Wizard")) {
			return true;
		}
		return false;
	}
	
	public boolean witch(MainActivity mainActivity, int capstoneLevel) {
		if (className.equals("Witch")) {
			return true;
		}
		return false;
	}

	/**
	 * Qualifies once any familiar increase item has been recorded in temp data, regardless of
	 * class or capstoneLevel; preparedSpellsFamiliar reuses it as its fallback.
	 */
	public boolean familiar(MainActivity mainActivity, int capstoneLevel) {
		if (!mainActivity.getDataControl().tempData.getHashMapEffectiveFamiliarIncreaseItems().isEmpty()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Despite the name, it tests the druid increase item map, so any entry there makes the
	 * character eligible.
	 */
	public boolean animalCompanion(MainActivity mainActivity, int capstoneLevel) {
		if (!mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a fresh report on each call and asks for "Ki Pool" at level 19 specifically;
	 * capstoneLevel is not used, so the check is fixed to the last slot.
	 */
	public boolean kiPool(MainActivity mainActivity, int capstoneLevel) {
		SpecialsReport sr = new SpecialsReport(mainActivity.getDataControl());
		if (sr.hasSpecialByLevel("Ki Pool", 19)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Counts bonus feat grants whose category list equals the combat feat list across per-level
	 * slots 0 to 19 of this class's outline, and qualifies at four or more.
	 */
	public boolean combatFeats(MainActivity mainActivity, int capstoneLevel) {
		ClassOutline co = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
		int totalFound = 0;
		for(int i = 0; i < 20; i++) {
			if (!co.getHashMapBonusFeats(i).isEmpty()) {
				
				// A single level can hold several bonus feat entries, so each value is compared
				// and each match adds one; for example, two combat entries at one level and one at
				// each of two other levels give a total of four.
				for(List<String> categories : co.getHashMapBonusFeats(i).values()) {
					// List.equals compares element by element in order, so a list holding the same
					// categories in a different order, or with one extra category, does not count.
					if(categories.equals(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT))) {
						totalFound++;
					}
				}
			}
		}
		// Three matches return false and four or more return true; there is no early exit, so
		// every slot is scanned even after the threshold is reached.
		if (totalFound >= 4) {
			return true;
		}
		return false;
	}
	
	public boolean channelEnergy(MainActivity mainActivity, int capstoneLevel) {
		// Qualifies when any common value contains "Channel Energy" under the report's
		// contains-style match, so a longer name that includes the phrase also passes.
		CommonValuesReport cvr = new CommonValuesReport(mainActivity.getDataControl());
		if (cvr.hasCommonValueUsingContains("Channel Energy")) {
			return true;
		}
		return false;
	}
	
	public boolean sneakAttack(MainActivity mainActivity, int capstoneLevel) {
		// Same contains-style lookup as channelEnergy, here for "Sneak Attack".
		CommonValuesReport cvr = new CommonValuesReport(mainActivity.getDataControl());
		if (cvr.hasCommonValueUsingContains("Sneak Attack")) {
			return true;
		}
		return false;
	}
	
	public boolean knownSpells(MainActivity mainActivity, int capstoneLevel) {
		// With no caster classes recorded there is nothing to scan, so the answer is false.
		if (mainActivity.getDataControl().tempData.getHashMapCasterClasses().isEmpty()) {
			return false;
		}
		// Qualifies when a spontaneous caster class has a positive caster value at index 19.
		for (String casterClass : mainActivity.getDataControl().tempData.getHashMapCasterClasses().keySet()) {
			ClassOutline co = mainActivity.getDataControl().tempData.getHashMapClasses().get(casterClass);
			// The null check skips caster entries that have no outline in the classes map instead
			// of failing on them.
			if (co != null && co.isSpontaneousCaster() && mainActivity.getDataControl().tempData.getHashMapCasterClasses().get(casterClass)[19] > 0) {
				return true;
			}
		}
		return false;
	}

	public boolean preparedSpellsFamiliar(MainActivity mainActivity, int capstoneLevel) {
		// The loop variable shadows the className field, so inside this loop the name is each
		// caster class key, not the capstone's own class.
		for(String className : mainActivity.getDataControl().tempData.getHashMapCasterClasses().keySet()) {
			try {
				// This is the counterpart of knownSpells: it looks for a prepared caster whose
				// caster value at index 19 is positive.
				if (!mainActivity.getDataControl().tempData.getHashMapClasses().get(className).isSpontaneousCaster() 
						&& mainActivity.getDataControl().tempData.getHashMapCasterClasses().get(className)[19] > 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// With no qualifying prepared caster, a recorded familiar still makes the character
		// eligible.
		if (familiar(mainActivity, capstoneLevel)) {
			return true;
		}
		return false;
	}

	
	
	
	
	//********
	// These methods actually apply the capstone increase
	//********
	public void collectorStrange(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// Opens two separate level 19 choice slots with distinct names and no option list, so each
		// pick is stored and undone under its own name.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Collector of the Strange Focus Power 1", null, null, doRetraining, specialText);
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Collector of the Strange Focus Power 2", null, null, doRetraining, specialText);
	}

	public void deadlyStudy(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// Adds a d6 step to the class's Studied Strike common value at capstoneLevel; the removal
		// branch passes -3 where the add passes 3, so the two calls are written as mirror images.
		if (doAdd) {
			new ActionCommonValue(mainActivity).addCommonValue(className, capstoneLevel, "Studied Strike", " +", "d6", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/investigator.html#studied-strike", 3);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue(className, capstoneLevel, "Studied Strike", -3);
		}
		// Specials are rebuilt only after the engine has started, which keeps this method usable
		// while a character is still loading.
		if (mainActivity.isEngineStarted()) {
			mainActivity.getSpecialManager().setSpecials();
		}
	}
	
	public void deepMagics(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// The outline is fetched by the field className, so the increments go to this class's own
		// spells known table.
		ClassOutline co = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
		try {
			if (doAdd) {
				// Adds one to every column of row 19 and the removal branch subtracts one from
				// every column, so an add followed by a remove restores the original counts.
				for (int i = 0; i < co.getSpellsKnown()[19].length; i++) {
					co.getSpellsKnown()[19][i]++;
				}
			} else {
				for (int i = 0; i < co.getSpellsKnown()[19].length; i++) {
					co.getSpellsKnown()[19][i]--;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void diverseMysteries(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// Merges the specials of every mystery into one option map: each key X listed under
		// "Oracle Mysteries" pulls in the entries filed under "Oracle X".
		HashMap<String, ClassSpecialChoiceInformation> specialList = new HashMap<>();
		for(String s : mainActivity.getSpecialManager().getClassSpecials("Oracle Mysteries").keySet()) {
			// putAll overwrites on duplicate keys, so when two mysteries share a special name the
			// one merged later wins.
			specialList.putAll(mainActivity.getSpecialManager().getClassSpecials("Oracle " + s));
		}
		// Both slots offer the same merged map, giving two independent picks from the combined
		// mysteries.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Diverse Mysteries 1", specialList, null, doRetraining, specialText);
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Diverse Mysteries 2", specialList, null, doRetraining, specialText);
	}

	public void hammerGod(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// Offers two level 19 picks from the "Warpriest Blessings" specials, each under its own
		// slot name.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Hammer of God Blessing 1", mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings"), null, doRetraining, specialText);
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Hammer of God Blessing 2", mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings"), null, doRetraining, specialText);
	}
	
	public void hexMastery(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		ClassOutline co = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
		// Adds or removes the "Grand Hex" trigger in the outline's level 19 trigger list before
		// the choice slot is added or removed below.
		if (doAdd) {
			co.getListSpecialTriggers(19).add("Grand Hex");
		} else {
			co.getListSpecialTriggers(19).remove("Grand Hex");
		}

		HashMap<String, ClassSpecialChoiceInformation> hexList = new HashMap<>();
		HashMap<String, ClassSpecialChoiceInformation> witchHexes = mainActivity.getSpecialManager().getClassSpecials("Witch Hexes");
		for(String s : witchHexes.keySet()) {
			ClassSpecialChoiceInformation hex = witchHexes.get(s);
			// Keeps only the hexes whose requirements contain "Grand Hex", so the slot offers just
			// that subset of "Witch Hexes".
			if (hex.getRequirements().contains("Grand Hex")) {
				hexList.put(s, hex);
			}
		}
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Hex Mastery Hex", hexList, null, doRetraining, specialText);
	}
	
	public void kiSage(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// Two picks from the "Unchained Monk Ki Powers" specials, following the same two-slot
		// pattern as hammerGod.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Ki Sage 1", mainActivity.getSpecialManager().getClassSpecials("Unchained Monk Ki Powers"), null, doRetraining, specialText);
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Ki Sage 2", mainActivity.getSpecialManager().getClassSpecials("Unchained Monk Ki Powers"), null, doRetraining, specialText);
	}

	public void masterfulTalent(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// Grants a +4 untyped bonus at level 19 to every skill key in the static skill information
		// map, all labelled "Masterful Talent".
		for (String skill: mainActivity.getDataControl().staticData.hashMapSkillInformation.keySet()) {
			mainActivity.getClassSpecialManager().addClassSkillBonus(className, doAdd, 19, 19, skill, 4, "Masterful Talent", Constants.UNTYPED);
		}
	}
	
	public void oldDog(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// Four bonus feat slots, each limited to the combat feat category list, are added or
		// removed together; the distinct names keep the four picks separate.
		mainActivity.getClassSpecialManager().addBonusFeat(className, doAdd, 19, 19, "Old Dog New Trick 1", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
		mainActivity.getClassSpecialManager().addBonusFeat(className, doAdd, 19, 19, "Old Dog New Trick 2", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
		mainActivity.getClassSpecialManager().addBonusFeat(className, doAdd, 19, 19, "Old Dog New Trick 3", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
		mainActivity.getClassSpecialManager().addBonusFeat(className, doAdd, 19, 19, "Old Dog New Trick 4", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
	}
	
	public void oldMaster(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		if (doAdd) {
			// The map is keyed by "Old Master", so adding again replaces the existing item rather
			// than stacking a second dodge bonus, and removal drops it by the same key.
			mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Old Master", new ArmorIncreaseItem(className, 19, Constants.DODGE, 2, Constants.UNTYPED, "Old Master applied"));
		} else {
			mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Old Master");
		}
		// The equipment text views are refreshed for level 19 in both branches, so the displayed
		// armor values follow the change either way.
		mainActivity.guiUpdater.setEquipmentTextViews(19);
	}

	public void pastYourLimits(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Past Your Limits Social Talent", mainActivity.getSpecialManager().getClassSpecials("Vigilante Social Talents"), null, doRetraining, specialText);
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Past Your Limits Talent", mainActivity.getSpecialManager().getClassSpecials("Vigilante Talents"), null, doRetraining, specialText);
	}
	
	public void perfectWarrior(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		if (doAdd) {
			// Same keyed put and remove pattern as oldMaster, stored under "Perfect Warrior".
			mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Perfect Warrior", new ArmorIncreaseItem(className, 19, Constants.DODGE, 2, Constants.UNTYPED, "Perfect Warrior applied"));
		} else {
			mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Perfect Warrior");
		}
		mainActivity.guiUpdater.setEquipmentTextViews(19);
	}
	
	public void phrenicMastery(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// Two picks from the "Psychic Phrenic Amplifications" specials, each under its own slot
		// name.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Phrenic Mastery 1", mainActivity.getSpecialManager().getClassSpecials("Psychic Phrenic Amplifications"), null, doRetraining, specialText);
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Phrenic Mastery 2", mainActivity.getSpecialManager().getClassSpecials("Psychic Phrenic Amplifications"), null, doRetraining, specialText);
	}

	public void proxy(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// A single level 19 pick from the "Cleric Domains" specials.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Proxy Domain", mainActivity.getSpecialManager().getClassSpecials("Cleric Domains"), null, doRetraining, specialText);
	}

	public void tacticalGenius(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// Adds or removes one bonus feat slot that is limited to the teamwork feat category list.
		mainActivity.getClassSpecialManager().addBonusFeat(className, doAdd, 19, 19, "Tactical Genius 1", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));			
	}

	public void uniqueBloodline(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// The cast assumes the special method class registered as "Sorcerer Bloodlines" is a
		// SorcererBloodlineMethods; any other type would raise a ClassCastException here.
		SorcererBloodlineMethods sbm = (SorcererBloodlineMethods) mainActivity.getSpecialManager().getSpecialMethodClass("Sorcerer Bloodlines");
		if (doAdd) {
			// Registers "Unique Bloodline" in the specials, feats and class skills lists of the
			// bloodline methods, and records an array of five 19s under the same name.
			sbm.getListApplySpecials().add("Unique Bloodline");
			sbm.getListApplyFeats().add("Unique Bloodline");
			sbm.getListApplyClassSkills().add("Unique Bloodline");
			sbm.getHashMapSpecialAPS().put("Unique Bloodline", new int [] { 19, 19, 19, 19, 19 });
		} else {
			// The removal branch takes "Unique Bloodline" out of the same three lists, reversing
			// the registration made by the add branch.
			sbm.getListApplySpecials().remove("Unique Bloodline");
			sbm.getListApplyFeats().remove("Unique Bloodline");
			sbm.getListApplyClassSkills().remove("Unique Bloodline");
		}
		// The choice slot offers the full "Sorcerer Bloodlines" map and is added or removed in
		// both branches, after the bloodline lists have been updated.
		mainActivity.getClassSpecialManager().addSpecialChoice(className, doAdd, 19, 19, "Unique Bloodline", mainActivity.getSpecialManager().getClassSpecials("Sorcerer Bloodlines"), null, doRetraining, specialText);

	}

	public void vastExplosions(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		if (doAdd) {
			// Same pattern as deadlyStudy, applied to the "Bomb" common value with a d6 step and a
			// mirrored 3 and -3.
			new ActionCommonValue(mainActivity).addCommonValue(className, capstoneLevel, "Bomb", " +", "d6", "http://paizo.com/pathfinderRPG/prd/advanced/baseClasses/alchemist.html#bomb", 3);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue(className, capstoneLevel, "Bomb", -3);
		}		
		if (mainActivity.isEngineStarted()) {
			mainActivity.getSpecialManager().setSpecials();
		}
	}

	public void walkingLibrary(String specialText, MainActivity mainActivity, int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// Lists the ten knowledge skills; the loop bound of 10 matches the array length, so every
		// entry is covered.
		String [] knowledgeSkills = { Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, 
				Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, 
				Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, 
				Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION };
		for(int i = 0; i < 10; i++) {
			String skill = knowledgeSkills[i];
			// Each knowledge skill gets a +4 insight bonus at level 19 under "Walking Library",
			// unlike the untyped bonus in masterfulTalent.
			mainActivity.getClassSpecialManager().addClassSkillBonus(className, doAdd, 19, 19, skill, 4, "Walking Library", Constants.INSIGHT);
		}
	}

	public void wellPrepared(String specialText, MainActivity mainActivity,	int capstoneLevel, boolean doAdd, int classLevel, boolean doRetraining) {
		// The outline is looked up by className, so the added slots belong to this class's own
		// per-day tables.
		ClassOutline co = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
		try {
			if (doAdd) {
				// Adds 2 cantrips and, for spell levels 0 to 5, adds 6, 6, 4, 4, 2 and 1 slots at
				// level 19; for example, a row holding 5 level-0 slots becomes 11.
				co.getCantripsPerDay()[19] += 2;
				co.getSpellsPerDay()[19][0] += 6;
				co.getSpellsPerDay()[19][1] += 6;
				co.getSpellsPerDay()[19][2] += 4;
				co.getSpellsPerDay()[19][3] += 4;
				co.getSpellsPerDay()[19][4] += 2;
				co.getSpellsPerDay()[19][5] += 1;
			} else {
				// Subtracts exactly the amounts added above, so an add followed by a remove
				// returns the row to its earlier values.
				co.getCantripsPerDay()[19] -= 2;
				co.getSpellsPerDay()[19][0] -= 6;
				co.getSpellsPerDay()[19][1] -= 6;
				co.getSpellsPerDay()[19][2] -= 4;
				co.getSpellsPerDay()[19][3] -= 4;
				co.getSpellsPerDay()[19][4] -= 2;
				co.getSpellsPerDay()[19][5] -= 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
