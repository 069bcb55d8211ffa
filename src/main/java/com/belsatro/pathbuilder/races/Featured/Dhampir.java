/*
 * Defines the dhampir race and registers its racial abilities by name in hashMapRacialAbilities,
 * each toggled by execute(apply, mainactivity). Besides the base Ability Bonus and Manipulative,
 * five heritage entries replace both of them. Each heritage first runs Manipulative with the
 * opposite flag, then installs its own stat array and two racial +2 skill items. Those items reuse
 * Manipulative's tags "Manipulative 1" and "Manipulative 2" on other skills, so every removal
 * names both the skill and the tag. Every heritage ends by refreshing the ability displays, and
 * each apply must be paired with a removal of the same heritage.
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

public class Dhampir extends RaceTemplate {
    public Dhampir() {
        super();
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-dhampir";
        // These are the same seven values the Ability Bonus entry installs; the heritage entries
        // install their own arrays in place of these.
        standardStats = new int[]{-1, 0, 2, -2, 0, 0, 2};
        description = "The accursed spawn of vampires, dhampirs are living creatures tainted with the curse of " +
                "undeath, which causes them to take damage from positive energy and gain healing from negative " +
                "energy. While many members of this race embrace their dark sides, others are powerfully driven to " +
                "rebel against their taint and hunt down and destroy vampires and their ilk. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    // Set before applyAbilityBonuses, so that call works from these values.
                    statBonuses = new int[]{-1, 0, 2, -2, 0, 0, 2};

                    // Apply attribute modifier
                    new ActionRaceAbilityBonuses(mainactivity).applyAbilityBonuses(mainactivity.getCharacterManager().getRace());
                } else {
                    // Remove race bonus and penalty
                    new ActionRaceAbilityBonuses(mainactivity).removeAbilityBonuses();
                    // Reset after removeAbilityBonuses, so that call still sees the applied
                    // values; only the leading -1 stays nonzero.
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // Update all stat displays
                new ActionAbilities(mainactivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Manipulative", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    // Bluff and Perception each get a racial +2 under a numbered tag. The heritage
                    // entries remove exactly these two items by calling this ability with the
                    // opposite flag.
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 1");
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 2");
                } else {
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Manipulative 1");
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Manipulative 2");
                }
                // Refreshes class skills in both branches. When a heritage calls this ability, the
                // refresh happens before the heritage adds or removes its own skill items.
                mainactivity.getSkillsManager().updateClassSkills();
            }
        });
        hashMapRacialAbilities.put("Jiang-Shi-born", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                // Runs Manipulative with the inverted flag, so applying this heritage removes the
                // Bluff and Perception items and removing the heritage puts them back. For
                // example, execute(true) first calls Manipulative.execute(false), which drops
                // Bluff under "Manipulative 1" and Perception under "Manipulative 2"; Acrobatics
                // and Knowledge (engineering) are then added under those same two tags.
                hashMapRacialAbilities.get("Manipulative").execute(!apply, mainactivity);
                if (apply) {
                    // Replaces statBonuses with this heritage's array before applyAbilityBonuses
                    // runs, so the heritage values, not the base ones, are the ones applied.
                    statBonuses = new int[]{-1, 2, -2, 0, 2, 0, 0};

                    // Apply attribute modifier
                    new ActionRaceAbilityBonuses(mainactivity).applyAbilityBonuses(mainactivity.getCharacterManager().getRace());

                    // Reuses Manipulative's tags on different skills; the matching removals below
                    // pass the skill together with the tag.
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 1");
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_ENGINEERING, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 2");
                } else {
                    // Remove race bonus and penalty
                    new ActionRaceAbilityBonuses(mainactivity).removeAbilityBonuses();
                    // Resets to the same array the base Ability Bonus removal uses, and does so
                    // only after removeAbilityBonuses has seen the heritage values.
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};

                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Manipulative 1");
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_ENGINEERING, "Manipulative 2");
                }
                // Update all stat displays
                new ActionAbilities(mainactivity).onStatChanged(0);

            }
        });
        hashMapRacialAbilities.put("Moroi-Born", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                // Same swap as Jiang-Shi-born: Manipulative is undone on apply and restored on
                // removal before Diplomacy and Knowledge (nobility) take the two tags.
                hashMapRacialAbilities.get("Manipulative").execute(!apply, mainactivity);
                if (apply) {
                    // Moroi-Born's own array replaces the standard one while this heritage is
                    // applied.
                    statBonuses = new int[]{-1, 2, 0, -2, 0, 0, 2};

                    // Apply attribute modifier
                    new ActionRaceAbilityBonuses(mainactivity).applyAbilityBonuses(mainactivity.getCharacterManager().getRace());

                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 1");
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_NOBILITY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 2");
                } else {
                    // Remove race bonus and penalty
                    new ActionRaceAbilityBonuses(mainactivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};

                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Manipulative 1");
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_NOBILITY, "Manipulative 2");
                }
                // Update all stat displays
                new ActionAbilities(mainactivity).onStatChanged(0);

            }
        });
        hashMapRacialAbilities.put("Vetala-Born", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                // Vetala-Born follows the same pattern, swapping Bluff and Perception for Escape
                // Artist and Use Magic Device under the shared tags.
                hashMapRacialAbilities.get("Manipulative").execute(!apply, mainactivity);
                if (apply) {
                    statBonuses = new int[]{-1, 0, 2, 0, 2, -2, 0};

                    // Apply attribute modifier
                    new ActionRaceAbilityBonuses(mainactivity).applyAbilityBonuses(mainactivity.getCharacterManager().getRace());

                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 1");
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.USE_MAGIC_DEVICE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 2");
                } else {
                    // Remove race bonus and penalty
                    new ActionRaceAbilityBonuses(mainactivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};

                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Manipulative 1");
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.USE_MAGIC_DEVICE, "Manipulative 2");
                }
                // Update all stat displays
                new ActionAbilities(mainactivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Nosferatu-Born", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                // Nosferatu-Born follows the same pattern, trading Bluff and Perception for Climb
                // and Survival.
                hashMapRacialAbilities.get("Manipulative").execute(!apply, mainactivity);
                if (apply) {
                    statBonuses = new int[]{-1, 2, 0, -2, 0, 2, 0};

                    // Apply attribute modifier
                    new ActionRaceAbilityBonuses(mainactivity).applyAbilityBonuses(mainactivity.getCharacterManager().getRace());

                    // Climb is passed as a literal skill name, as in the catfolk Climber ability,
                    // while Survival uses a Skills constant.
                    mainactivity.getSkillsManager().addSkillIncreaseItem("Climb", new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 1");
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 2");
                } else {
                    // Remove race bonus and penalty
                    new ActionRaceAbilityBonuses(mainactivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};

                    mainactivity.getSkillsManager().removeSkillIncreaseItem("Climb", "Manipulative 1");
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "Manipulative 2");
                }
                // Update all stat displays
                new ActionAbilities(mainactivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Sacred Ancestry", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                // Sacred Ancestry reuses the same stat array as Jiang-Shi-born, but grants
                // Knowledge (nobility) and Diplomacy. These are Moroi-Born's two skills, with
                // their tag order swapped.
                hashMapRacialAbilities.get("Manipulative").execute(!apply, mainactivity);
                if (apply) {
                    statBonuses = new int[]{-1, 2, -2, 0, 2, 0, 0};

                    // Apply attribute modifier
                    new ActionRaceAbilityBonuses(mainactivity).applyAbilityBonuses(mainactivity.getCharacterManager().getRace());

                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_NOBILITY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 1");
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Manipulative 2");
                } else {
                    // Remove race bonus and penalty
                    new ActionRaceAbilityBonuses(mainactivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};

                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_NOBILITY, "Manipulative 1");
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Manipulative 2");
                }
                // Update all stat displays
                new ActionAbilities(mainactivity).onStatChanged(0);
            }
        });
    }
}
