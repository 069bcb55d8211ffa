/*
 * Defines the sylph race. The constructor sets the description and baseline stats, then registers
 * racial abilities as anonymous RacialAbilityTemplate handlers, each applying its effect when
 * execute receives add true and undoing it when false. Three handlers rewrite the shared
 * statBonuses field and recompute stats, one edits the inherited speed field, and one adds a keyed
 * Stealth bonus. No speed is assigned in this constructor, so the starting value is whatever the
 * base template holds.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Sylph extends RaceTemplate
{
	public Sylph()
	{
		actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-sylph";

		description = "Ethereal folk of elemental air, sylphs are the result of human blood mixed with that of airy elemental folk. Like ifrits, oreads, and undines, they can become powerful elemental sorcerers with command over their particular elemental dominion. They tend to be beautiful and lithe, and have a knack for eavesdropping. ";
		// Same values that Ability Bonus writes to statBonuses.
		standardStats = new int[] {-1, 0, 2, -2, 2, 0, 0};

		hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				// The array is set before applying. On removal the old bonuses are removed before
				// the array is cleared to -1 and six zeros, and stats are recomputed in both
				// cases.
				if (add)
				{
					statBonuses = new int[] {-1, 0, 2, -2, 2, 0, 0};
					new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
				} else {
					new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
					statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
				}
				new ActionAbilities(activity).onStatChanged(0);
			}
		});

		hashMapRacialAbilities.put("Whispering Wind", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Untyped +4 to Stealth under the ability's name, which the removal reuses.
					activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 4), "Whispering Wind");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Whispering Wind");
				}
			}
		});

		hashMapRacialAbilities.put("Like the Wind", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Writes 35 outright on add, and removal writes 30 rather than restoring the
					// speed held before adding.
					speed = 35;
				} else {
					speed = 30;
				}
			}
		});


		hashMapRacialAbilities.put("Smokesoul (Fume Sylph)", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Smokesoul's alternative array, handled in the same apply-then-clear order as
					// Ability Bonus.
					statBonuses = new int[] {-1, 0, 2, -2, 0, 0, 2};
					new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
				} else {
					new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
					statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
				}
				new ActionAbilities(activity).onStatChanged(0);

				// The add flag is passed through, so one call grants or withdraws Smoke Affinity.
				activity.getClassSpecialManager().addSpecial("Core Class", add, 0, 0, "Smoke Affinity", "http://aonprd.com/SourceDisplay.aspx?FixedSource=Plane-Hopper%27s%20Handbook");
			}
		});

		hashMapRacialAbilities.put("Stormsoul (Lightning Sylph)", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Stormsoul's array, handled in the same order. The special below follows the
					// add flag the same way.
					statBonuses = new int[] {-1, 0, 2, 0, 0, -2, 2};
					new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
				} else {
					new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
					statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
				}
				new ActionAbilities(activity).onStatChanged(0);

				activity.getClassSpecialManager().addSpecial("Core Class", add, 0, 0, "Lightning Affinity", "http://aonprd.com/SourceDisplay.aspx?FixedSource=Plane-Hopper%27s%20Handbook");
			}
		});


	}

}
