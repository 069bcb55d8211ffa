/*
 * Defines a prestige class with fixed base attack and save progressions, its class specials, and
 * optional caster-level progression granted to another spellcasting class. classLevelTaken marks
 * which character levels hold this class, and totalClassLevels counts them. addLevel and
 * removeLevel first undo any applied progression, then update that state and move the GUI
 * progression button to the earliest class level, then reapply. applyCasterProgression records in
 * listPreviouslyAppliedCasterAPsForRemoval every character level it raised, so
 * removeCasterProgression can subtract exactly those; every change must be wrapped in that
 * remove-then-apply order. The special handlers add or remove their effect depending on
 * useSpecial.
 */
package com.belsatro.pathbuilder.classes.prestige;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.characterReports.ClassProgressionReport;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuildAgent extends ClassTemplate {

	/**
	 * Set true only by setCaster when the first progression level is chosen; every progression
	 * step in addLevel and removeLevel is skipped while false.
	 */
	public boolean isCaster;
	/**
	 * Positions among this class's own levels (0 is its first level taken, not character level 0)
	 * picked for progression; applyCasterProgression compares them against apIndex.
	 */
	public List<Integer> listCasterProgressionLevelAPs = new ArrayList<Integer>();
	/**
	 * Character levels (0 to 19) that the last applyCasterProgression raised by one.
	 */
	public List<Integer> listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<Integer>();

	public GuildAgent() {
		super();
		babProgression = 0.75;
		className = "Guild Agent";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		// Runs after the fields above are set, filling defaultClassSpecialSet and
		// skillPointsPerLevel.
		setClassFeatures();
	}

	public void addLevel(MainActivity m, int level) {
		// - first class level taken before this level is added
		int reducedLevel = 19;
		// Progression is undone before classLevelTaken changes so removal matches the levels it
		// was applied to; reducedLevel becomes the earliest level already taken, or stays 19 if
		// none is.
		if(isCaster) {
			removeCasterProgression();
			for(int count = 0; count < 20; count++) {
				if(classLevelTaken[count] == true) {
					reducedLevel = count;
					break;
				}
			}
		}
		classLevelTaken[level] = true;
		totalClassLevels++;
		if(isCaster) {
			int reference = new ClassProgressionReport().getMagicRef(this);
			if(totalClassLevels == 1)
				m.guiUpdater.addCasterProgressionButton(level, reference);
			// Example: class levels at 5 and 9, adding level 3 gives reducedLevel 5, and since 3 <
			// 5 the button moves from 5 to 3.
			if(totalClassLevels > 1 && level < reducedLevel) {
				m.guiUpdater.removeCasterProgressionButton(reducedLevel, reference);
				m.guiUpdater.addCasterProgressionButton(level, reference);
			}
			// Reapplying shifts apIndex positions, so after adding level 3 above, a chosen
			// position 0 now points at character level 3.
			applyCasterProgression();
		}
	}

	public void removeLevel(MainActivity m, int level) {
		if(isCaster) {
			removeCasterProgression();
			int reference = new ClassProgressionReport().getMagicRef(this);
			// Removing the last class level drops this class's progressing-class entry, so later
			// apply and remove calls find no casting class and do nothing.
			if(totalClassLevels == 1) {
				m.guiUpdater.removeCasterProgressionButton(level, reference);
				m.getCharacterManager().getHashMapProgressingClasses().remove(className);
			}
			else if(getClassLevelAtCharacterLevel(level) == 1) {
				m.guiUpdater.removeCasterProgressionButton(level, reference);
				int ctr = 0;
				for(int count = 0; count < 20; count++) {
					if(classLevelTaken[count] == true)
						ctr++;
					if(ctr == 2) {
						m.guiUpdater.addCasterProgressionButton(count, reference);
						break;
					}
				}
			}
		}
		classLevelTaken[level] = false;
		totalClassLevels--;
		if(isCaster) {
			applyCasterProgression();
		}
	}

	/**
	 * specialName is not used; this only undoes the applied progression.
	 */
	public void clearCasterProgression(String specialName) {
		removeCasterProgression();
	}

	public void applyCasterProgression() {
		// - ensure that we have a valid castingClassName to base our progression
		if(mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className) && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0) {
			// Only the first class listed for this class receives the caster levels.
			String castingClassName = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);
			// - initialize the listPreviouslyAppliedCasterAPsForRemoval tracker and adjust for caster level apps being applied on all levels
			listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<Integer>();
			FeatReport featReport = new FeatReport(mainActivity.getDataControl());
			int apIndex = -1;
			int favoredPrestigeClassAPsApplied = 0;
			int apCheckValue = 0;
			for(int count = 0; count < 20; count++) {
				// - adjust apCheck value for each Prestigious Spellcaster level so far
				apCheckValue = apCheckValue + mainActivity.getClassManager().getPrestigiousSpellcaster()[count];
				if(classLevelTaken[count] == true) {
					apIndex++;
					// - determine if we have selected to apply progression, or if our apCheckValue is above the favored prestige class APs applied so far
					boolean applyProgression = false;
					// A level gets progression if its position was chosen, or otherwise if unused
					// Prestigious Spellcaster count remains and the Favored Prestige Class feat
					// naming this class is held by that level.
					if(listCasterProgressionLevelAPs.contains(apIndex))
						applyProgression = true;
					else if(apCheckValue > favoredPrestigeClassAPsApplied
							&& featReport.hasFeatWithSpecificExtraInfoByLevel(count, "Favored Prestige Class", className)) {
						// Example: one Prestigious Spellcaster entry at level 3 and unchosen class
						// levels 5 and 6 with the favored feat: at 5, 1 > 0 applies and the
						// counter becomes 1; at 6, 1 > 1 fails.
						favoredPrestigeClassAPsApplied++;
						applyProgression = true;
					}
					// - apply caster progression if we have met a valid condition
					if(applyProgression) {
						// Raises the casting class by one caster level from character level count,
						// and records count for later removal.
						mainActivity.getClassManager().adjustCasterLevel(castingClassName, count, 1);
						listPreviouslyAppliedCasterAPsForRemoval.add(count);
					}
				}
			}
		}
	}

	/**
	 * Subtracts one at each recorded level without clearing the list; applyCasterProgression
	 * rebuilds it.
	 */
	public void removeCasterProgression() {
		// - parse through all applied progressions and adjust by -1 for each
		if(mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className) && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0) {
			String castingClassName = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);
			// - cycle through all APs that have been previously applied and remove them
			for(int ap : listPreviouslyAppliedCasterAPsForRemoval) {
				mainActivity.getClassManager().adjustCasterLevel(castingClassName, ap, -1);
			}
		}
	}

	public void casterProgressionChosen(String specialName) {
		for(int count = 0; count < 20; count++) {
			if(classLevelTaken[count] == true) {
				break;
			}
		}
		// Reapplies progression from the current selections; specialName is not used.
		applyCasterProgression();
	}

	/**
	 * level is a position among this class's levels, stored as chosen or removed after the old
	 * progression is undone.
	 */
	public void setCaster(boolean isCaster, int level) {
		// - this special has been selected and therefore caster progression for it must be
		// - removed prior to any changes being made, otherwise changes to the caster progression
		// - may not be properly reflected
		removeCasterProgression();
		// - store the AP level in listCasterProgressionLevelAPs for later use in applyCasterProgression()
		if(isCaster == true) {
			// Adding does not check for duplicates; contains in applyCasterProgression treats a
			// repeated position as one.
			listCasterProgressionLevelAPs.add(level);
		}
		else
			listCasterProgressionLevelAPs.remove(new Integer(level));
		// - debug
		for(int ap : listCasterProgressionLevelAPs) {
			Log.w(Constants.TAG, "progressionaps: " + ap);
		}
		// - if listCasterProgressionLevelAPs is empty, then no levels of caster progression have been selected and therefore this class cannot be a caster
		// - we will update class caster reference as well as the progression page and then exit
		if(listCasterProgressionLevelAPs.isEmpty()) {
			// The tracker is cleared because removal already ran above, so a later remove will not
			// subtract again.
			listPreviouslyAppliedCasterAPsForRemoval.clear();
			psychicCaster = false;
			arcaneCaster = false;
			divineCaster = false;
			this.isCaster = false;
			// The same fixed reference is passed when the button is added in the branch below.
			int reference = 4;
			for(int count = 0; count < 20; count++) {
				if(classLevelTaken[count] == true) {
					// The button sits on the earliest taken class level, matching where addLevel
					// places it.
					mainActivity.guiUpdater.removeCasterProgressionButton(count, reference);
					break;
				}
			}
			return;
		}
		// - for our first caster progression, we apply it and add the button to the client
		else if(isCaster == true && listCasterProgressionLevelAPs.size() == 1) {
			psychicCaster = true;
			arcaneCaster = true;
			divineCaster = true;
			this.isCaster = true;
			// Progression is applied before the button is added at the earliest class level.
			applyCasterProgression();
			int reference = 4;
			for(int count = 0; count < 20; count++) {
				if(classLevelTaken[count] == true) {
					mainActivity.guiUpdater.addCasterProgressionButton(count, reference);
					break;
				}
			}
			return;
		}
		// - any other change to caster progression is applied here
		else {
			applyCasterProgression();
		}
	}

	public void setClassFeatures() {
		skillPointsPerLevel = 4;

		// The third argument matches a handler method name in this class (classSkills,
		// sneakAttack, trapfinding, trapSense, secret), or null where there is none.
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(2, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(5, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(8, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Trapfinding", new ClassSpecialInformation(0, true, "trapfinding", "#trapfinding"));
		defaultClassSpecialSet.put("Trap Sense +1", new ClassSpecialInformation(0, false, "trapSense", null));
		defaultClassSpecialSet.put("Trap Sense +2", new ClassSpecialInformation(3, false, "trapSense", null));
		defaultClassSpecialSet.put("Trap Sense +3", new ClassSpecialInformation(6, false, "trapSense", null));
		defaultClassSpecialSet.put("Trap Sense +4", new ClassSpecialInformation(9, false, "trapSense", null));
		defaultClassSpecialSet.put("Guild Agent Secret 1", new ClassSpecialInformation(1, false, "secret", ""));
		defaultClassSpecialSet.put("Guild Agent Secret 2", new ClassSpecialInformation(3, false, "secret", ""));
		defaultClassSpecialSet.put("Guild Agent Secret 3", new ClassSpecialInformation(5, false, "secret", ""));
		defaultClassSpecialSet.put("Guild Agent Secret 4", new ClassSpecialInformation(7, false, "secret", ""));
		defaultClassSpecialSet.put("Guild Agent Secret 5", new ClassSpecialInformation(9, false, "secret", ""));
		defaultClassSpecialSet.put("Mask Alignment", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Ambush Trap", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Crucial Taunt", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Improved Trap Sense", new ClassSpecialInformation(6, true, null, ""));
		defaultClassSpecialSet.put("Remote Activation", new ClassSpecialInformation(7, true, null, ""));
	}

	public void classSkills(String specialName, MainActivity m, int level, boolean useSpecial) {
		// The list is rebuilt on every call, so toggling the special never stacks skills.
		classSkills = new ArrayList<String>();
		if(useSpecial) {
			String[] classSkillNames = {Skills.BLUFF, Skills.DISGUISE, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_HISTORY, Skills.SENSE_MOTIVE,
					Skills.SLEIGHT_OF_HAND, Skills.USE_MAGIC_DEVICE};
			Collections.addAll(classSkills, classSkillNames);
			// Removing before put replaces any earlier entry for this class.
			m.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			m.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		}
		else {
			m.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		// Recalculates class skills after the map changes, in both branches.
		m.getSkillsManager().updateClassSkills();
	}
	
	public void sneakAttack(String specialName, MainActivity m, int level, boolean useSpecial) {
		if(useSpecial) {
			// Sneak Attack 1 to 3 each call this, adding 1 per entry under a d6 suffix; removal
			// subtracts 1 for that level.
			new ActionCommonValue(m).addCommonValue(className, level, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
		}
		else {
			new ActionCommonValue(m).removeCommonValue(className, level, "Sneak Attack", -1);
		}
	}
	
	public void trapfinding(String specialName, MainActivity m, int level, boolean useSpecial) {
		if(useSpecial) {
			// Keyed by name, so removal takes out this exact Disable Device increase.
			m.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, new SkillIncreaseItem(className, level, Constants.UNTYPED, -1), "Guild Agent Trapfinding");
		}
		else {
			m.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Guild Agent Trapfinding");
		}
	}
	
	public void trapSense(String specialName, MainActivity m, int level, boolean useSpecial) {
		if(useSpecial) {
			// Each of the four Trap Sense entries adds 1 to the shared Trap Sense value; removal
			// subtracts 1.
			new ActionCommonValue(m).addCommonValue(className, level, "Trap Sense", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#trap-sense-rogue", 1);
		}
		else {
			new ActionCommonValue(m).removeCommonValue(className, level, "Trap Sense", -1);
		}
	}

	public void secret(String specialName, MainActivity m, int level, boolean useSpecial) {
		if(useSpecial) {
			// Choices come from the shared Guild Agent Secrets list, and the pick for this level
			// starts as null until chosen.
			hashMapHashMapSpecialChoiceItems.put(specialName, m.getSpecialManager().getClassSpecials("Guild Agent Secrets"));
			hashMapClassSpecialChoices[level].put(specialName, null);
		}
		else {
			hashMapHashMapSpecialChoiceItems.remove(specialName);
			hashMapClassSpecialChoices[level].remove(specialName);
		}
	}
}
