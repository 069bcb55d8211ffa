/*
 * Builds a CharacterSnapshot of one character level by reading MainActivity's managers and
 * DataControl's temp data through a series of report classes. The constructor does all the work.
 * It first runs the BAB calculation, then fills the caster flags, specials, size, BAB, saves,
 * alignment and ability totals, and finally the feats, classes, races, archetypes and background
 * traits. Every helper indexes per-level data with the shared levelArrayPos, which is set before
 * any helper runs. Callers take the finished result from getCharacterSnapshot.
 */
package com.belsatro.pathbuilder.characterReports.snapshot;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCalculateBAB;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.characterReports.TraitsReport;
import com.belsatro.pathbuilder.characterReports.feats.ExportFeatsAndLinks;
import com.belsatro.pathbuilder.characterReports.saves.SavesFortReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesReflexReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesWillReport;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.ExportSpecialsAndLinks;
import com.belsatro.pathbuilder.characterReports.spells.CastableSpellsPerDayReport;
import com.belsatro.pathbuilder.characterReports.spells.SpellReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataholders.SpecialAndLinkList;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveLevel;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.managers.CharacterManager;

import java.util.ArrayList;
import java.util.List;

public class CharacterSnapshopReport {

	private MainActivity mainActivity;
	private CharacterSnapshot characterSnapshot;
	/**
	 * Zero-based character level used as the index into per-level arrays, such as the BAB arrays
	 * and the caster class level arrays.
	 */
	private int levelArrayPos;

	public CharacterSnapshopReport(MainActivity mainActivity, int characterLevel) {
		super();
		this.mainActivity = mainActivity;
		this.levelArrayPos = characterLevel;
		// Runs before the effective and warpriest BAB arrays are indexed below, so those reads
		// follow this calculation.
		ActionCalculateBAB actionCalculateBAB = new ActionCalculateBAB(mainActivity);
		actionCalculateBAB.calculateBAB();
		
		characterSnapshot = new CharacterSnapshot();
		characterSnapshot.setLevelArrayPos(characterLevel);
		characterSnapshot.setRacialBonusDex(this.racialBonusDex(mainActivity));
		setCasterInfo();
		setSnapshopSpecials();
		characterSnapshot.setSize(new SizeReport(mainActivity.getDataControl(), characterLevel).getSize());
		characterSnapshot.setEffectiveBab(mainActivity.getDataControl().tempData.getEffectiveBAB()[characterLevel]);
		characterSnapshot.setWarpriestEffectiveBAB(mainActivity.getDataControl().tempData.getWarpriestEffectiveBAB()[characterLevel]);
		characterSnapshot.setBaseFort(new SavesFortReport(mainActivity, characterLevel).getBaseFortBonus());
		characterSnapshot.setBaseReflex(new SavesReflexReport(mainActivity, characterLevel).getBaseReflexBonus());
		characterSnapshot.setBaseWill(new SavesWillReport(mainActivity, characterLevel).getBaseWillBonus());
		characterSnapshot.setAlignment(this.mainActivity.getCharacterManager().getAlignment());
		
		// Copies all six ability totals for this level into the snapshot by index; the true flag
		// differs from the false used in racialBonusDex.
		AbilityScoreReport abilityScorReport = new AbilityScoreReport(mainActivity.getDataControl(), characterLevel, true);
		for (int i = 0; i < 6; i++) {
			characterSnapshot.setAbilityTotal(i, abilityScorReport.getAbilityTotal(i));
		}
		addFeats();
		addEffectiveClasses();
		addEffectiveRaces();
		addArchetypes();
		addBackgroundTraits();
	}

	/**
	 * Compares the Dex base (stat index 1) with the total from a report built for level 0 with the
	 * false flag, whatever level the snapshot is for. It is true only when the total is strictly
	 * higher: base 14 with total 16 gives true, while 14 and 14 gives false.
	 */
	private boolean racialBonusDex(MainActivity mainActivity) {
		int dexBase = mainActivity.getCharacterManager().getStatBase(1);
		AbilityScoreReport abilityReport = new AbilityScoreReport(mainActivity.getDataControl(), 0, false);
		int dexTotal = abilityReport.getAbilityTotal(1);
		return dexTotal > dexBase;
	}
	
	/**
	 * Only classes with a level above 0 at levelArrayPos count. A class absent from hashMapClasses
	 * is logged and skipped, and a class with null spells per day is ignored. The caster flags are
	 * only ever set to true, so one qualifying class is enough to set each one.
	 */
	private void setCasterInfo() {
		for (String className : mainActivity.getClassManager().getHashMapCasterClasses().keySet()) {
			Log.w(Constants.TAG, "BASE CASTER" + className);
			int[] classLevels = mainActivity.getClassManager().getHashMapCasterClasses().get(className);
			int classLevel = classLevels[levelArrayPos];
			if (classLevel > 0) {
				//add to the list of effective caster classes
				ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
				if (classOutline == null){
					Log.w(Constants.TAG, "NULL CASTER " + className);
					continue;
				}
				if(classOutline.getSpellsPerDay() != null){
					if (classOutline.isArcaneCaster()) {
						this.characterSnapshot.setArcane(true);
					}
					if (classOutline.isDivineCaster()) {
						this.characterSnapshot.setDivine(true);
					}
					if (classOutline.isExtractCaster()) {
						this.characterSnapshot.setExtract(true);
					}
					if (classOutline.isSpontaneousCaster()) {
						this.characterSnapshot.setSpontaneous(true);
					}
					// Bloodrager's stored caster level is its class level plus 3, so Bloodrager 4
					// is stored as 7; getHighestCasterLevel sees this raised value. The spell
					// report below is still called with levelArrayPos.
					if (className.equals("Bloodrager")) {
						classLevel = classLevel + 3;
					}
					this.characterSnapshot.getHashMapEffectiveCasterClassLevels().put(className, classLevel);
					SpellReport spellReport = new SpellReport(mainActivity);
					CastableSpellsPerDayReport castableSpellsPerDayReport = spellReport.getCastableSpellsPerDayReport(className, levelArrayPos, true);
					// Spell levels 0 through 9 match the ten slots of castsSpellsAtLevel; a level
					// is marked once its castable count exceeds 0.
					for (int i = 0; i <= 9; i++) {
						if (castableSpellsPerDayReport.getCastableSpellsPerDayAtSpellLevel(i) > 0) {
							this.characterSnapshot.getCastsSpellsAtLevel()[i] = true;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Appends strings to listSpecials from several sources in turn: exported specials by category,
	 * common-value names, class triggers, Core Class triggers, racial traits, background traits,
	 * and then class and core special choices. Duplicates are not filtered, and hasSpecial needs
	 * only one occurrence.
	 */
	private void setSnapshopSpecials(){
		ExportSpecialsAndLinks exportSpecialsAndLinks = new ExportSpecialsAndLinks();
		for (SpecialAndLinkList list : exportSpecialsAndLinks.getHashMapSpecialsAndLinkByCategories(mainActivity, levelArrayPos).values()) {
			for (String specialEntry : list.getListSpecials()) {
				characterSnapshot.getListSpecials().add(specialEntry);
			}
		}

		// Replaces the snapshot's common-values map, then adds its keys as specials so hasSpecial
		// also matches them.
		characterSnapshot.setHashMapSpecialCommonValues(new CommonValuesReport(mainActivity.getDataControl()).getHashMapAllCommonValues(levelArrayPos));
		for (String specialEntry : characterSnapshot.getHashMapSpecialCommonValues().keySet()) {
			characterSnapshot.getListSpecials().add(specialEntry);
		}
		// Triggers are indexed by zero-based class level, so class level 3 at character level i
		// reads index 2, and class level 0 adds nothing.
		for (int i = 0; i <= levelArrayPos; i++) {
			String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
			ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
			int classLevel = classOutline.getClassLevelAtCharacterLevel(i);
			if (classLevel - 1 > -1) {
				if (classOutline.getListSpecialTriggers(classLevel - 1) != null)
				for (String specialEntry : classOutline.getListSpecialTriggers(classLevel - 1)) {
					characterSnapshot.getListSpecials().add(specialEntry);
				}
			}
		}
		// Unlike the loop above, Core Class triggers are indexed directly by the character level
		// i.
		for (int i = 0; i <= levelArrayPos; i++) {
			ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
			if (classOutline.getListSpecialTriggers(i) != null)
			for (String specialEntry : classOutline.getListSpecialTriggers(i)) {
				characterSnapshot.getListSpecials().add(specialEntry);
			}
		}
		
		TraitsReport traitsReport = new TraitsReport(mainActivity);
		ArrayList<String> racialTraits = traitsReport.getListRacialTraits();
		for (String trait : racialTraits) {
			characterSnapshot.getListSpecials().add(trait);
		}
		
		// Background traits are fetched for levelArrayPos, while the racial traits above are
		// fetched without a level.
		ArrayList<String> backgroundTraits = new TraitsReport(mainActivity).getListBackgroundTraits(levelArrayPos);
		for (String trait : backgroundTraits) {
			characterSnapshot.getListSpecials().add(trait);
		}
		
		
		CharacterManager characterManager = mainActivity.getCharacterManager();
		DataControl dataControl = mainActivity.getDataControl();
		// For each level up to levelArrayPos, adds every class choice key and the player's
		// selection for it if one is stored, then does the same for each sub-choice. The same
		// steps are then repeated for Core Class, indexed by character level.
		for (int i = 0; i <= levelArrayPos; i++) {
			// Class Special Choices
			String className = characterManager.getClassNameAtLevel(i);
			ClassOutline classOutline = dataControl.tempData.getHashMapClasses().get(className);
			int classLevel = classOutline.getClassLevelAtCharacterLevel(i);
			if (classLevel - 1 > -1) {
				for (String choice : classOutline.getListClassSpecialChoices(classLevel - 1).keySet()) {
					this.characterSnapshot.getListSpecials().add(choice);
					if (characterManager.getHashMapSpecialChoices().containsKey(choice)) {
						String specialEntry = characterManager.getHashMapSpecialChoices().get(choice);
						this.characterSnapshot.getListSpecials().add(specialEntry);
					}
					// A null sub-choice list leaves only the choice and its selection in the list.
					if (classOutline.getListClassSpecialChoices(classLevel - 1).get(choice) != null) {
						for (String choiceSub : classOutline.getListClassSpecialChoices(classLevel - 1).get(choice)) {
							this.characterSnapshot.getListSpecials().add(choiceSub);
							if (characterManager.getHashMapSpecialChoices().containsKey(choiceSub)) {
								String specialEntry = characterManager.getHashMapSpecialChoices().get(choiceSub);
								this.characterSnapshot.getListSpecials().add(specialEntry);
							}
						}
					}
				}
			}

			// Core Class Choices
			ClassOutline coreClass = dataControl.tempData.getHashMapClasses().get("Core Class");
			for (String choice : coreClass.getListClassSpecialChoices(i).keySet()) {
				this.characterSnapshot.getListSpecials().add(choice);
				if (characterManager.getHashMapSpecialChoices().containsKey(choice)) {
					String specialEntry = characterManager.getHashMapSpecialChoices().get(choice);
					this.characterSnapshot.getListSpecials().add(specialEntry);
				}
				if (coreClass.getListClassSpecialChoices(i).get(choice) != null) {
					for (String choiceSub : coreClass.getListClassSpecialChoices(i).get(choice)) {
						this.characterSnapshot.getListSpecials().add(choiceSub);
						if (characterManager.getHashMapSpecialChoices().containsKey(choiceSub)) {
							String specialEntry = characterManager.getHashMapSpecialChoices().get(choiceSub);
							this.characterSnapshot.getListSpecials().add(specialEntry);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Exported feats are appended in order. Extra info accumulates in a list per feat name, so a
	 * feat that appears twice with different info keeps both entries. Effective feats are added
	 * only when hasFeat holds at levelArrayPos.
	 */
	private void addFeats() {
		ExportFeatsAndLinks exportFeatsAndLinks = new ExportFeatsAndLinks(mainActivity, levelArrayPos);
		for (String feat : exportFeatsAndLinks.getListFeats()) {
			characterSnapshot.getListFeats().add(feat);
			if(exportFeatsAndLinks.getHashMapFeatExtraInfo().containsKey(feat)){
				if (!characterSnapshot.getHashMapFeatExtraInformation().containsKey(feat)){
					characterSnapshot.getHashMapFeatExtraInformation().put(feat, new ArrayList<String>());
				}
				characterSnapshot.getHashMapFeatExtraInformation().get(feat).add(exportFeatsAndLinks.getHashMapFeatExtraInfo().get(feat));
			}
		}
		for (EffectiveFeat effectiveFeat : mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().values()) {
			if (effectiveFeat.hasFeat(mainActivity.getDataControl(), effectiveFeat.featName, levelArrayPos)) {
				characterSnapshot.getListEffectiveFeats().add(effectiveFeat.featName);
			}
		}
	}
	
	/**
	 * The first pass stores every class in hashMapClasses whose effective level is above 0. The
	 * second pass covers class names referenced by EffectiveLevel entries and writes only when a
	 * level exceeds the stored one, counting an absent entry as 0. As a result, a level of 0 is
	 * never stored.
	 */
	private void addEffectiveClasses() {
		for (String className : mainActivity.getDataControl().tempData.getHashMapClasses().keySet()) {
			int level = mainActivity.getClassManager().getEffectiveLevel(className, levelArrayPos);
			if (level > 0){
				characterSnapshot.getHashMapEffectiveClassLevels().put(className, level);
			}
		}
		
		// Collects the distinct effective class names so each is looked up once.
		ArrayList<String> checkedEffectiveLevels = new ArrayList<String>();
		for (EffectiveLevel effectiveLevel : mainActivity.getDataControl().tempData.getHashMapEffectiveLevels().values()) {
			if (!checkedEffectiveLevels.contains(effectiveLevel.getEffectiveClassName())) {
				checkedEffectiveLevels.add(effectiveLevel.getEffectiveClassName());
			}
		}
		for (String className : checkedEffectiveLevels) {
			int level = mainActivity.getClassManager().getEffectiveLevel(className, levelArrayPos);
			int existingLevel = characterSnapshot.getHashMapEffectiveClassLevels().containsKey(className) ? characterSnapshot.getHashMapEffectiveClassLevels().get(className) : 0;
			if (level > existingLevel) {
				characterSnapshot.getHashMapEffectiveClassLevels().put(className, level);
			}
		}
	}
	
	/**
	 * The character's own race comes first, followed by each non-null effective race that applies
	 * at levelArrayPos; repeats are not removed.
	 */
	private void addEffectiveRaces() {
		characterSnapshot.getListRaces().add(mainActivity.getCharacterManager().getRace());
		for (EffectiveRace effectiveRace : mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().values()) {
			if (effectiveRace != null) {
				if (effectiveRace.hasRace(mainActivity, effectiveRace.raceName, levelArrayPos)) {
					characterSnapshot.getListRaces().add(effectiveRace.raceName);
				}
			}
		}
	}
	
	/**
	 * Adds archetypes only for classes that have at least one level at levelArrayPos.
	 */
	private void addArchetypes() {
		for (String className : mainActivity.getCharacterManager().getHashMapChosenArchetypes().keySet()) {
			ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
			if (classOutline.getClassLevelAtCharacterLevel(levelArrayPos) > 0) {
				List<String> archetypes = mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className);
				for (String archetype : archetypes) {
					characterSnapshot.getListArchetypes().add(archetype);
				}
			}
		}
	}
	
	/**
	 * Adds every stored background trait name, with no level filter, unlike the level-filtered
	 * traits added to the specials.
	 */
	private void addBackgroundTraits() {
		for (String trait : mainActivity.getCharacterManager().getHashMapBackgroundTraits().keySet()) {
			characterSnapshot.getListBackgroundTraits().add(trait);
		}
	}
	
	/**
	 * Returns the one instance built in the constructor; changes made through it are seen by every
	 * holder.
	 */
	public CharacterSnapshot getCharacterSnapshot() {
		return this.characterSnapshot;
	}
	
}
