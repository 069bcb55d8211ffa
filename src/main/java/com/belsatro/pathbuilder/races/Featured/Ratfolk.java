/*
 * Defines the ratfolk race. The constructor sets size, baseline stats, speed, a name extension and
 * a description, then registers racial abilities as anonymous RacialAbilityTemplate handlers. Each
 * handler applies its effect when execute gets add true and reverses it when false. Most handlers
 * add or remove keyed skill bonuses through the skills manager. Ability Bonus rewrites the shared
 * statBonuses field and Surface Sprinter rewrites the inherited speed field, so those two changes
 * live on the race object itself rather than in temp data.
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

public class Ratfolk extends RaceTemplate
{
	public Ratfolk()
	{
		actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-ratfolk";


		size = 1;
		// Matches the array Ability Bonus assigns to statBonuses.
		standardStats = new int[] {-1, -2, 2, 0, 2, 0, 0};
		speed = 20; //30 if Surface Sprinter is enabled.

		nameExtension = "ratfolk";
		description = "These small, ratlike humanoids are clannish and nomadic masters of trade. Often tinkers and traders, they are more concerned with accumulating interesting trinkets than amassing wealth. Ratfolk often adventure to find new and interesting curiosities rather than coin.";

		hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				// statBonuses is set before the race is passed to applyAbilityBonuses. On removal
				// the bonuses are removed first, and only then is the array cleared to -1 plus six
				// zeros.
				if (add)
				{
					statBonuses = new int[] {-1, -2, 2, 0, 2, 0, 0};
					new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
				} else {
					new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
					statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
				}
				new ActionAbilities(activity).onStatChanged(0);
			}
		});

		// Registered with an empty handler, so toggling it in either direction changes nothing.
		hashMapRacialAbilities.put("Small", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
			}
		});

		hashMapRacialAbilities.put("Tinker", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Each skill gets its own numbered key, Tinker 1 to Tinker 3, and removal must
					// pair the same key with the same skill. Unlike Market Dweller, no class skill
					// update follows.
					activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Tinker 1");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.USE_MAGIC_DEVICE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Tinker 2");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.CRAFT_A, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Tinker 3");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Tinker 1");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.USE_MAGIC_DEVICE, "Tinker 2");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.CRAFT_A, "Tinker 3");
				}
			}
		});

		hashMapRacialAbilities.put("Skulk", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Untyped rather than racial, so this +2 is tagged differently from the other
					// skill bonuses in this race.
					activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 2), "Skulk");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Skulk");
				}
			}
		});


		hashMapRacialAbilities.put("Market Dweller", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// All three bonuses share the key Market Dweller and are told apart by skill.
					// Class skills are recomputed after either branch.
					activity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Market Dweller");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Market Dweller");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Market Dweller");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Market Dweller");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Market Dweller");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, "Market Dweller");
				}
				activity.getSkillsManager().updateClassSkills();
			}
		});

		hashMapRacialAbilities.put("Surface Sprinter", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				// The add flag is passed through, so Low-Light Vision is granted or withdrawn by
				// this same call before speed changes.
				activity.getClassSpecialManager().addSpecial("Core Class", add, 0, 0, "Low-Light Vision", "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Ratfolk");
				if (add)
				{
					// Writes the race's speed directly: 30 while the ability is active, and back
					// to 20, the constructor value, on removal.
					speed = 30;
				} else {
					speed = 20;
				}
			}
		});
	}

}
