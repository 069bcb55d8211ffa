/*
 * Defines a race whose constructor fills in fixed base data and then registers named racial
 * abilities. Each ability is an anonymous RacialAbilityTemplate whose execute(enabled, activity)
 * either applies its effect or reverses it. The abilities act only through the MainActivity passed
 * in: its skills manager for skill items, and ActionRaceAbilityBonuses plus ActionAbilities for
 * stat changes. "Ability Bonus" and every were-kin heritage write the same inherited statBonuses
 * array, so whichever was enabled last sets the values the next apply call uses. Disabling any of
 * them resets that array for all. Each disable branch must pass the same skill and key strings its
 * enable branch used.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Skinwalker extends RaceTemplate
{
    public Skinwalker()
    {
        // category is set to 3, as Syrinx, Triaxian and Triton also do.
        category = 3;
        // Seven entries; entry 0 is -1 here and in every statBonuses array this class assigns. The
        // enable branch of "Ability Bonus" assigns this same array again.
        standardStats = new int[] {-1, 0, 0, 0, -2, 2, 0};
        actualURL = "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Skinwalker";
        description = "SKINWALKER HERITAGES ARE AVAILABLE IN ALTERNATIVE RACIAL TRAITS. Most people believe "
                + "skinwalkers are half-breeds of lycanthropes, or that they share some slight version of the "
                + "curse of those creatures. Skinwalker shamans say they are chosen by nature or the gods to be "
                + "a bridge between the world of humanity and the animal world. The truth may lie somewhere "
                + "between these two ideas. For indeed, skinwalkers are those with a lycanthrope crouching "
                + "somewhere in the branches of their family tree. These distant progeny of monstrous werewolves "
                + "and other creatures of the night have special talents unlike those of most civilized peoples, "
                + "and they arise randomly among remote humanoid populations as well as within their own "
                + "secretive sects. A pair of humans may give birth to a skinwalker—the dormant lycanthropic "
                + "ancestry making itself known in a child neither beast nor human—or a pair of skinwalker "
                + "parents may produce a skinwalker child, though these couplings can sometimes produce human "
                + "children as well. Skinwalkers resemble humans much of the time, but they possess the uncanny "
                + "ability to transform into bestial humanoids who combine the most fearsome aspects of flesh "
                + "and fur. It’s largely believed that skinwalkers originated far from the Inner Sea region, "
                + "on the distant continent of Arcadia to the west, though their prevalence in Avistan and "
                + "Garund leads many to question this theory.";
        // On enable, the array is assigned first, so applyAbilityBonuses, which is handed the
        // character manager's current race, runs with the new values already in place. On disable,
        // removeAbilityBonuses runs before the array is reset, while statBonuses still holds what
        // was applied. Only after that are all entries after index 0 zeroed.
        this.hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, -2, 2, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }
                else
                {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                // Runs after either branch, so ActionAbilities is called with argument 0 whether
                // bonuses were just applied or just removed.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        // Adds or removes a single Handle Animal skill item under the key "Animal-Minded" and
        // leaves stats alone, so ActionAbilities is not called. Wererat-kin and Wereboar-kin also
        // add Handle Animal items, but under different keys. For example, with Animal-Minded and
        // Wererat-kin both enabled, disabling Animal-Minded removes only the item added under
        // "Animal-Minded".
        this.hashMapRacialAbilities.put("Animal-Minded", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    // Every skill item in this class is built with "Core Class", 0 and
                    // Constants.RACIAL; only the skill, the final number and the key vary.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.HANDLE_ANIMAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Animal-Minded");
                }
                else
                {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.HANDLE_ANIMAL, "Animal-Minded");
                }
            }
        });
        // Every were-kin heritage follows the same sequence. On enable, it replaces statBonuses
        // with its own array, applies it, then adds its skill items. On disable, it removes the
        // applied bonuses, resets the array to -1 followed by zeros, then removes the same items.
        // Example: with Werebat-kin enabled, statBonuses is {-1, 0, 0, 0, 2, -2, 0}, which swaps
        // the signs of entries 4 and 5 compared with the default array.
        this.hashMapRacialAbilities.put("Werebat-kin", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    // Overwrites whatever array "Ability Bonus" or another heritage left behind;
                    // earlier values are not kept or merged.
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 2, -2, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.FLY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Werebat-kin");
                }
                else
                {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    // Every disable branch here uses this same reset, so it also clears any values
                    // that "Ability Bonus" or another heritage had set.
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.FLY, "Werebat-kin");
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        // Trace: enabling sets {-1, 0, 0, 2, 0, 0, -2}, applies it, and adds one Climb item under
        // "Werebear-kin". Disabling removes the bonuses, zeroes entries 1 to 6, and removes that
        // Climb item.
        this.hashMapRacialAbilities.put("Werebear-kin", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 2, 0, 0, -2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Werebear-kin");
                }
                else
                {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Werebear-kin");
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        // Wereboar-kin adds two items, so its keys carry " 1" and " 2" suffixes. Each removal
        // passes the same skill and suffixed key as the matching add.
        this.hashMapRacialAbilities.put("Wereboar-kin", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Skinwalker.this.statBonuses = new int[] {-1, 2, 0, 0, 0, 0, -2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.HANDLE_ANIMAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wereboar-kin 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wereboar-kin 2");
                }
                else
                {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.HANDLE_ANIMAL, "Wereboar-kin 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Wereboar-kin 2");
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        // Enabling sets {-1, 0, 0, 2, 0, -2, 0} and adds a Stealth item under "Werecrocodile-kin".
        this.hashMapRacialAbilities.put("Werecrocodile-kin", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 2, 0, -2, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Werecrocodile-kin");
                }
                else
                {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Werecrocodile-kin");
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        // Enabling sets {-1, -2, 0, 0, 2, 0, 0} and adds a Handle Animal item under the key
        // "Wererat-kin", which differs from the Animal-Minded and Wereboar-kin keys.
        this.hashMapRacialAbilities.put("Wererat-kin", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Skinwalker.this.statBonuses = new int[] {-1, -2, 0, 0, 2, 0, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.HANDLE_ANIMAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wererat-kin");
                }
                else
                {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.HANDLE_ANIMAL, "Wererat-kin");
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        // The enabled array here equals standardStats and the "Ability Bonus" array. Its Swim and
        // Perception items use suffixed keys, as Wereboar-kin's do.
        this.hashMapRacialAbilities.put("Wereshark-kin", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, -2, 2, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wereshark-kin 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wereshark-kin 2");
                }
                else
                {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM, "Wereshark-kin 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Wereshark-kin 2");
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        // Enabling sets {-1, 0, 2, 0, 0, -2, 0} and adds Acrobatics and Perception items under the
        // keys "Weretiger-kin 1" and "Weretiger-kin 2".
        this.hashMapRacialAbilities.put("Weretiger-kin", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 2, 0, 0, -2, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Weretiger-kin 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Weretiger-kin 2");
                }
                else
                {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Weretiger-kin 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Weretiger-kin 2");
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        // Enabling sets {-1, 0, 0, 2, -2, 0, 0} and adds one Perception item. Several heritages
        // add Perception items, each under its own key.
        this.hashMapRacialAbilities.put("Werewolf-kin", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 2, -2, 0, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Werewolf-kin");
                }
                else
                {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Werewolf-kin");
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        // Both items go under the single key "Wereraptor-kin", one on Perception and one on Sense
        // Motive. Each removal passes its own skill with that key, matching the add that used the
        // same skill.
        this.hashMapRacialAbilities.put("Wereraptor-kin", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 2, -2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wereraptor-kin");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wereraptor-kin");
                }
                else
                {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Skinwalker.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Wereraptor-kin");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Wereraptor-kin");
                }
                // As in every stat-changing toggle in this class, ActionAbilities is called after
                // either branch.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
    }
}
