/*
 * Defines the tengu race. The constructor sets baseline stats and a description, then registers
 * racial abilities as anonymous RacialAbilityTemplate handlers whose execute applies the effect
 * when add is true and reverses it when false. Skill bonuses go through the skills manager under
 * keys that removal reuses. Swordtrained edits the Core Class entry's weapon proficiency list and
 * its special URL map. The remaining handlers delegate to the class special manager or to the
 * build message list, and every handler reaches character data only through the MainActivity
 * passed in.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;

public class Tengu extends RaceTemplate
{
	public Tengu()
	{
		actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-tengu";

		// Matches the array Ability Bonus assigns to statBonuses.
		standardStats = new int[] {-1, 0, 2, -2, 0, 2, 0};
		description = "These crowlike humanoid scavengers excel in mimicry and swordplay. Flocking into densely populated cities, tengus occasionally join adventuring groups out of curiosity or necessity. Their impulsive nature and strange habits can often be unnerving to those who are not used to them.";

		hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				// The array is assigned before the race is passed to applyAbilityBonuses. On
				// removal the bonuses are removed first and the array is then cleared to -1 and
				// six zeros, with stats recomputed after either branch.
				if (add)
				{
					statBonuses = new int[] {-1, 0, 2, -2, 0, 2, 0};
					new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
				} else {
					new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
					statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
				}
				new ActionAbilities(activity).onStatChanged(0);
			}
		});

		hashMapRacialAbilities.put("Sneaky", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Perception and Stealth each get a racial +2 under their own key, Sneaky 1
					// and Sneaky 2. No class skill update follows.
					activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Sneaky 1");
					activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Sneaky 2");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Sneaky 1");
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Sneaky 2");
				}
			}
		});

		hashMapRacialAbilities.put("Gifted Linguist", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Racial +4 to Linguistics; removal relies on the same Gifted Linguist 1 key.
					activity.getSkillsManager().addSkillIncreaseItem(Skills.LINGUISTICS, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4), "Gifted Linguist 1");
				} else {
					activity.getSkillsManager().removeSkillIncreaseItem(Skills.LINGUISTICS, "Gifted Linguist 1");
				}
			}
		});

		hashMapRacialAbilities.put("Swordtrained", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				// Looks up the Core Class entry and takes its awarded weapon proficiencies at 0.
				// Both branches then edit that returned list.
				ArrayList<String> classAwardedWeaponProficiencies = activity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);
				if (add)
				{
					// Appends thirteen sword and blade names. Adding again appends duplicates,
					// since an ArrayList does not reject repeats.
					classAwardedWeaponProficiencies.add("Bastard sword");
					classAwardedWeaponProficiencies.add("Dagger");
					classAwardedWeaponProficiencies.add("Elven curve blade");
					classAwardedWeaponProficiencies.add("Greatsword");
					classAwardedWeaponProficiencies.add("Kukri");
					classAwardedWeaponProficiencies.add("Longsword");
					classAwardedWeaponProficiencies.add("Punching dagger");
					classAwardedWeaponProficiencies.add("Rapier");
					classAwardedWeaponProficiencies.add("Scimitar");
					classAwardedWeaponProficiencies.add("Shortsword");
					classAwardedWeaponProficiencies.add("Two-bladed sword");

					classAwardedWeaponProficiencies.add("Falchion");
					classAwardedWeaponProficiencies.add("Estoc");
				} else {
					// ArrayList.remove(Object) drops only the first matching name. A name that was
					// already present from another source, or was added twice, leaves one copy
					// behind.
					classAwardedWeaponProficiencies.remove("Bastard sword");
					classAwardedWeaponProficiencies.remove("Dagger");
					classAwardedWeaponProficiencies.remove("Elven curve blade");
					classAwardedWeaponProficiencies.remove("Greatsword");
					classAwardedWeaponProficiencies.remove("Kukri");
					classAwardedWeaponProficiencies.remove("Longsword");
					classAwardedWeaponProficiencies.remove("Punching dagger");
					classAwardedWeaponProficiencies.remove("Rapier");
					classAwardedWeaponProficiencies.remove("Scimitar");
					classAwardedWeaponProficiencies.remove("Shortsword");
					classAwardedWeaponProficiencies.remove("Two-bladed sword");

					classAwardedWeaponProficiencies.remove("Falchion");
					classAwardedWeaponProficiencies.remove("Estoc");
				}

				// Stores the special URL under Swordtrained, pointing at this race's actualURL,
				// and removes it by the same key.
				if (add)
				{
					activity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapSpecialURLs().put("Swordtrained", actualURL);
				} else {
					activity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapSpecialURLs().remove("Swordtrained");
				}
			}
		});


		hashMapRacialAbilities.put("Claw Attack", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				// The add flag is passed through, so the same call grants or withdraws Improved
				// Unarmed Strike as a free Core Class feat.
				activity.getClassSpecialManager().addFreeFeat("Core Class", add, 0, 0, "Improved Unarmed Strike");
			}
		});

		hashMapRacialAbilities.put("Exotic Weapon Training", new RacialAbilityTemplate()
		{
			@Override
			public void execute(boolean add, MainActivity activity)
			{
				if (add)
				{
					// Adds a build message keyed by the ability name telling the user to add the
					// exotic proficiency as a free feat. Removal deletes it by that key.
					new ActionBuildMessages(activity).addBuildMessage("Exotic Weapon Training", "Exotic Weapon Training is not currently implemented in Pathbuilder.  Use add free feat choice on the feats page to add in Weapon Proficiency, Exotic as required.", true);
				} else {
					new ActionBuildMessages(activity).removeBuildMessage("Exotic Weapon Training");
				}
			}
		});
	}

}
