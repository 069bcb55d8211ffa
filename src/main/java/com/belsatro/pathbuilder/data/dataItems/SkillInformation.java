/*
 * Describes one skill: whether it can be used untrained, which ability score index it normally
 * draws on, and an optional alternative index that a class grants from a given class level.
 * getStatBonusAtLevel and getStatRefBeingUsed both decide, for a character level, whether that
 * alternative applies. They look the class up by name in dataControl.tempData and compare ability
 * totals through AbilityScoreReport. getStatBonusAtLevel then adds further ability bonuses that
 * specific feats and specials grant to particular skills. The alternative is only considered after
 * setRelevantStatChanged(true), setChangedRelevantStatRef and setClassAPRelevantStatRefChangedFrom
 * have been called.
 */
package com.belsatro.pathbuilder.data.dataItems;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;

public class SkillInformation {

	private boolean untrained;
	/**
	 * Ability score index passed to AbilityScoreReport; set only by the constructor.
	 */
	private int relevantStatRef;

	// Saves the information for a new relevant stat if one is gained for
	// this skill
	private boolean relevantStatChanged;
	private int changedRelevantStatRef;
	/**
	 * Threshold compared against the zero-based class level (class level minus one); the
	 * alternative stat is considered only at or above it.
	 */
	private int classAPRelevantStatRefChangedFrom;
	private String classNameRelevantStatChangedFrom;
	private boolean unchainedSkill;
	/**
	 * Shared program state, used to read class data and to build the feat, special and ability
	 * reports.
	 */
	private DataControl dataControl;

	public SkillInformation(boolean untrained, int relevantStatRef,
			DataControl dataControl) {
		this.untrained = untrained;
		this.relevantStatRef = relevantStatRef;
		this.dataControl = dataControl;
	}

	public void setUntrained(boolean untrained) {
		this.untrained = untrained;
	}

	public boolean isUntrained() {
		return untrained;
	}

	public int getRelevantStatRef() {
		return relevantStatRef;
	}

	/**
	 * Returns the ability bonus for the skill at a character level. It starts from the default or
	 * alternative stat, then adds feat and special extras. useTemp is forwarded only to the
	 * reports that produce the added bonuses.
	 */
	public int getStatBonusAtLevel(int level, String skill, boolean useTemp) {
		int statRef = relevantStatRef;

		// If a different relevant stat for this skill has been gained check if
		// it should be used here instead of the default.
		if (relevantStatChanged) {
			// If the character has no class with this name, co is null and the default stat stays
			// in use.
			ClassOutline co = dataControl.tempData
					.getHashMapClasses().get(classNameRelevantStatChangedFrom);

			if (co != null) {
				// Example: class level 3 at this character level gives level2 = 2, so a threshold
				// of 2 or lower lets the alternative be considered.
				int level2 = co.getClassLevelAtCharacterLevel(level) - 1;

				if (level2 >= classAPRelevantStatRefChangedFrom) {
					// The comparison always builds its reports with true as the third argument,
					// whatever useTemp is, and compares ability totals rather than bonuses.
					int relevantStat = new AbilityScoreReport(dataControl,
							level, true).getAbilityTotal(relevantStatRef);
					int changedRelevantStat = new AbilityScoreReport(
							dataControl, level, true)
							.getAbilityTotal(changedRelevantStatRef);

					// Strictly greater, so on a tie the default stat is kept.
					if (changedRelevantStat > relevantStat) {
						statRef = changedRelevantStatRef;
					}
				}
			}
		}

		int bonus = new AbilityScoreReport(dataControl, level, useTemp)
				.getAbilityBonus(statRef);

		// One SpecialsReport is reused by all the checks below, while a FeatReport is built fresh
		// for each feat check.
		SpecialsReport sr = new SpecialsReport(dataControl);

		if (skill.equals(Skills.INTIMIDATE)) {
			if (new FeatReport(dataControl).hasFeatByLevel(level, null,
					"Intimidating Prowess")) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(0);
			}
		} else if (skill.equals(Skills.KNOWLEDGE_NATURE)) {
			if (sr.hasSpecialByLevel("Wild Lore", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(4);
			}
		} else if (skill.equals(Skills.BLUFF)) {
			// The conditions are joined by OR, so owning several of these specials still adds the
			// index 4 bonus only once; the Kitsune's Guile check below is separate and stacks with
			// it.
			if (sr.hasSpecialByLevel("Deceitful Lore", level)
					|| sr.hasSpecialByLevel("Gifted Detective", level)
					|| sr.hasSpecialByLevel("Guileful Lore", level)
					|| sr.hasSpecialByLevel("Lore of Escape", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(4);
			}

			if (sr.hasSpecialByLevel("Kitsune's Guile", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(3);
			}
		} else if (skill.equals(Skills.DIPLOMACY)) {
			if (sr.hasSpecialByLevel("Guileful Lore", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(4);
			}

			if (sr.hasSpecialByLevel("Kitsune's Guile", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(3);
			}
		} else if (skill.equals(Skills.DISGUISE)) {
			if (sr.hasSpecialByLevel("Deceitful Lore", level)
					|| sr.hasSpecialByLevel("Gifted Detective", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(4);
			}

			if (sr.hasSpecialByLevel("Kitsune's Guile", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(3);
			}
		} else if (skill.equals(Skills.ESCAPE_ARTIST)) {
			if (sr.hasSpecialByLevel("Order of the Penitent", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(0);
			}
		} else if (skill.equals(Skills.STEALTH)) {
			if (sr.hasSpecialByLevel("Lore of Escape", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(4);
			}
		} else if (skill.equals(Skills.PERCEPTION)) {
			if (sr.hasSpecialByLevel("Canny Sleuth", level)
					|| sr.hasSpecialByLevel("Eye for Detail", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(3);
			}
		} else if (skill.equals(Skills.SENSE_MOTIVE)) {
			if (sr.hasSpecialByLevel("Kitsune's Guile", level)
					|| sr.hasSpecialByLevel("Canny Sleuth", level)
					|| sr.hasSpecialByLevel("Eye for Detail", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(3);
			}
		} else if (skill.equals(Skills.CLIMB)) {
			if (new FeatReport(dataControl).hasFeatByLevel(level, null,
					"Graceful Athlete")) {

				// Only a positive default bonus is dropped before index 1's bonus is added, so a
				// penalty remains: default +2 with index 1 at +3 gives 3, while default -1 with +3
				// gives 2.
				if (bonus > 0) {
					bonus = 0;
				}

				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(1);
			}
		} else if (skill.equals(Skills.SWIM)) {
			if (new FeatReport(dataControl).hasFeatByLevel(level, null,
					"Graceful Athlete")) {

				if (bonus > 0) {
					bonus = 0;
				}

				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(1);
			}
		} else if (skill.equals(Skills.ACROBATICS)) {
			if (new FeatReport(dataControl).hasFeatByLevel(level, null,
					"Dragonfly Style")) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(4);
			}

			if (sr.hasSpecialByLevel("Leap and Bound", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(0);
			}
		}

		// This runs after the chain, not as part of it, so any skill whose name contains
		// "Knowledge" is checked here even if it matched a branch above; both specials can add.
		if (skill.contains("Knowledge")) {
			if (sr.hasSpecialByLevel("Wendo's Secrets", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(5);
			}

			if (sr.hasSpecialByLevel("Perfect Recall", level)) {
				bonus = bonus
						+ new AbilityScoreReport(dataControl, level, useTemp)
								.getAbilityBonus(3);
			}
		}

		return bonus;
	}

	public void setRelevantStatChanged(boolean relevantStatChanged) {
		this.relevantStatChanged = relevantStatChanged;
	}

	public boolean getRelevantStatChanged() {
		return relevantStatChanged;
	}

	public void setChangedRelevantStatRef(int changedRelevantStatRef) {
		this.changedRelevantStatRef = changedRelevantStatRef;
	}

	/**
	 * The class name and threshold are set together and are read only while relevantStatChanged is
	 * true.
	 */
	public void setClassAPRelevantStatRefChangedFrom(
			String classNameRelevantStatChangedFrom,
			int classAPRelevantStatRefChangedFrom) {
		this.classAPRelevantStatRefChangedFrom = classAPRelevantStatRefChangedFrom;
		this.classNameRelevantStatChangedFrom = classNameRelevantStatChangedFrom;
	}

	public String getClassNameRelevantStatChangedFrom() {
		return classNameRelevantStatChangedFrom;
	}

	public int getClassAPRelevantStatRefChangedFrom() {
		return classAPRelevantStatRefChangedFrom;
	}

	public int getChangedRelevantStatRef() {
		return changedRelevantStatRef;
	}

	/**
	 * Reports which ability index applies at character level level2, using the same threshold and
	 * strict comparison as getStatBonusAtLevel but adding no bonuses.
	 */
	public int getStatRefBeingUsed(int level2) {
		if (relevantStatChanged) {
			ClassOutline co = dataControl.tempData
					.getHashMapClasses().get(classNameRelevantStatChangedFrom);
			int level = co.getClassLevelAtCharacterLevel(level2) - 1;

			if (level >= classAPRelevantStatRefChangedFrom) {
				int relevantStat = new AbilityScoreReport(dataControl, level2,
						true).getAbilityTotal(relevantStatRef);
				int changedRelevantStat = new AbilityScoreReport(dataControl,
						level2, true).getAbilityTotal(changedRelevantStatRef);

				if (changedRelevantStat > relevantStat) {
					return changedRelevantStatRef;
				}
			}
		}

		return relevantStatRef;
	}

	public boolean isUnchainedSkill() {
		return unchainedSkill;
	}

	public void setUnchainedSkill(boolean unchainedSkill) {
		this.unchainedSkill = unchainedSkill;
	}

}
