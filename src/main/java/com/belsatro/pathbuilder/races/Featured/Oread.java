/*
 * Defines the oread race. The constructor sets the baseline stat array, description and speed,
 * then registers named racial abilities. Each ability is an anonymous RacialAbilityTemplate whose
 * execute(add, activity) applies its effect when add is true and undoes it when false. Handlers
 * reach the character only through the MainActivity passed in: they edit temp data maps, the
 * skills manager or the class special manager, then ask that part of the app to recompute. Ability
 * Bonus, Gemsoul and Ironsoul all write the shared statBonuses field, and removing any of them
 * resets it to the cleared array.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Oread extends RaceTemplate
{
	public Oread()
	{
		actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-oread";

		// Same seven values that Ability Bonus assigns to statBonuses when it is added.
		standardStats = new int[] {-1, 2, 0, 0, 0, 2, -2};
		description = "Creatures of human ancestry mixed with the blood of creatures from the Plane of Earth, oreads are as strong and solid as stone. Often stubborn and steadfast, their unyielding nature makes it hard for them to get along with most races other than dwarves. Oreads make excellent warriors and sorcerers who can manipulate the raw power of stone and earth. ";
		speed = 20;


		hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				// On add, the array is assigned before the current race is passed to
				// applyAbilityBonuses. On removal the order flips: removeAbilityBonuses runs while
				// the array still holds the applied values, and only then is it cleared to -1
				// followed by six zeros.
				if (add)
				{
					statBonuses = new int[] {-1, 2, 0, 0, 0, 2, -2};
					new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
				} else {
					new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
					statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
				}
				// Runs after either branch, so stat-dependent values are recalculated whether the
				// bonus was applied or removed.
				new ActionAbilities(activity).onStatChanged(0);
			}

		});

		hashMapRacialAbilities.put("Granite Skin", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Stored under the ability's own name, which the remove branch uses to delete
					// this same entry.
					activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Granite Skin", new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 1, Constants.UNTYPED, "Granite Skin applied"));
				} else {
					activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Granite Skin");
				}
				// Refreshes the equipment text views after either branch so the change to the
				// armor map is shown.
				activity.guiUpdater.setEquipmentTextViews(0);
			}

		});

		hashMapRacialAbilities.put("Isolated", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Both bonuses share the key Isolated but sit on different skills, so each
					// removal below names both its skill and the key.
					activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Isolated");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_DUNGEONEERING, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Isolated");
					// Also sets the Knowledge (Dungeoneering) untrained flag; removal sets it to
					// false rather than to whatever it was before.
					activity.getSkillsManager().getHashMapSkillInformation().get(Skills.KNOWLEDGE_DUNGEONEERING).setUntrained(true);
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Isolated");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_DUNGEONEERING, "Isolated");
					activity.getSkillsManager().getHashMapSkillInformation().get(Skills.KNOWLEDGE_DUNGEONEERING).setUntrained(false);
				}
				// Class skills are recomputed after both adding and removing.
				activity.getSkillsManager().updateClassSkills();
			}

		});

		hashMapRacialAbilities.put("Mostly Human", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Records Human as an additional effective race under this ability's name.
					// Unlike the other handlers, no refresh or recompute follows.
					activity.getDataControl().tempData.getHashMapEffectiveRaces().put("Mostly Human", new EffectiveRace("Human", "Core Class", 0));
				} else {
					activity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Mostly Human");
				}

			}

		});

		hashMapRacialAbilities.put("Gemsoul (Crystal Oread)", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Writes this alternative array in place of the one Ability Bonus uses, with
					// the same apply-then-clear order.
					statBonuses = new int[] {-1, 2, 0, 0, 0, -2, 2};
					new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
				} else {
					new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
					statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
				}
				new ActionAbilities(activity).onStatChanged(0);

				// The add flag is passed straight through, so this one call both grants and
				// withdraws Crystal Affinity.
				activity.getClassSpecialManager().addSpecial("Core Class", add, 0, 0, "Crystal Affinity", "http://aonprd.com/SourceDisplay.aspx?FixedSource=Plane-Hopper%27s%20Handbook");
			}

		});

		hashMapRacialAbilities.put("Ironsoul (Metal Oread)", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Ironsoul's alternative stat array, handled in the same order as the other
					// stat-changing abilities.
					statBonuses = new int[] {-1, 0, -2, 2, 0, 2, 0};
					new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
				} else {
					new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
					statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
				}
				new ActionAbilities(activity).onStatChanged(0);

				// As with Gemsoul, the add flag decides whether Metal Affinity is granted or
				// withdrawn.
				activity.getClassSpecialManager().addSpecial("Core Class", add, 0, 0, "Metal Affinity", "http://aonprd.com/SourceDisplay.aspx?FixedSource=Plane-Hopper%27s%20Handbook");
			}

		});

	}

}
