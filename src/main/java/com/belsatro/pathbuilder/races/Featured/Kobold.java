/*
 * Builds the Kobold race and registers its racial abilities, each an anonymous
 * RacialAbilityTemplate whose execute applies an effect on add and reverses it on remove. Most
 * abilities work through the skills manager. They register skill increase items under a string
 * key, and some also put level-dependent class skill entries under matching keys, after which
 * updateClassSkills recomputes class skills. Crafty edits the Core Class outline's class skill
 * list directly and writes it back to the skills manager. Armor stores a natural armor item in
 * tempData and refreshes the equipment views. Day Raider toggles a class special.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Kobold extends RaceTemplate {
    public Kobold()
    {
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-kobold";
        size = 1;
        // After the leading -1 the entries total -4 (-4 + 2 - 2 + 0 + 0 + 0).
        standardStats = new int[]{-1,-4,2,-2,0,0,0};
        description = "Considering themselves the scions of dragons, kobolds have diminutive statures but massive egos. A select few can take on more draconic traits than their kin, and many are powerful sorcerers, canny alchemists, and cunning rogues. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                // Follows the same order as the other races: on add, write the array then apply
                // it; on remove, call removeAbilityBonuses before statBonuses is reset to -1
                // followed by six zeros.
                if (addAbility) {
                    statBonuses = new int[]{-1,-4,2,-2,0,0,0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }
                else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                // Recalculates abilities after either branch so displayed values match the new
                // bonuses.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
            }
        });

        hashMapRacialAbilities.put("Crafty", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // The Perception bonus is keyed "Crafty" so the remove branch finds the same
                    // item by skill and key.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Crafty");
                }
                else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Crafty");
                }

                // Class skills are read from the Core Class outline held in tempData. The outline
                // is fetched once and used by both the add and the remove branch below.
                ClassOutline outline = activity.getDataControl().tempData.getHashMapClasses().get("Core Class");

                if (addAbility) {
                    outline.getClassSkills().add(Skills.STEALTH);
                }
                else {
                    outline.getClassSkills().remove(Skills.STEALTH);
                }
                // The edited list is stored back in the skills manager's map under Core Class
                // before updateClassSkills runs, so the recalculation uses the list just changed.
                activity.getSkillsManager().getHashMapClassesAndClassSkills().put("Core Class", outline.getClassSkills());

                activity.getSkillsManager().updateClassSkills();
            }
        });

        hashMapRacialAbilities.put("Armor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // The item is keyed "Kobold Armor", so a repeated add overwrites it rather
                    // than adding a second armor bonus, and removal deletes it by that key.
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Kobold Armor", new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 1, Constants.UNTYPED, "Kobold Armor applied"));
                }
                else {
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Kobold Armor");
                }

                // Runs after both add and remove so the equipment text shows the armor change
                // straight away.
                activity.guiUpdater.setEquipmentTextViews(0);
            }
        });

        hashMapRacialAbilities.put("Beast Bond", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // Each skill gets its own numbered key ("Beast Bond 1", "Beast Bond 2"), and
                    // the remove branch uses the same pairs of skill and key.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.RIDE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Beast Bond 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.HANDLE_ANIMAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Beast Bond 2");

                    // Each level-dependent entry needs a distinct key, because a second put with
                    // the same key would replace the first and leave only one class skill.
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Beast Bond 1", new LevelDependentClassSkill("Core Class", Skills.RIDE, 0));
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Beast Bond 2", new LevelDependentClassSkill("Core Class", Skills.HANDLE_ANIMAL, 0));
                }
                else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.RIDE, "Beast Bond 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.HANDLE_ANIMAL, "Beast Bond 2");

                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Beast Bond 1");
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Beast Bond 2");
                }
                // Called on both branches so class skills are recomputed after the level-dependent
                // entries are added or dropped.
                activity.getSkillsManager().updateClassSkills();
            }
        });

        hashMapRacialAbilities.put("Jester", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // Three skills get three numbered keys, Jester 1 to 3, matching the
                    // level-dependent entries below. This lets each remove pair exactly with its
                    // add.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Jester 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERFORM_A, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Jester 2");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERFORM_B, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Jester 3");

                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Jester 1", new LevelDependentClassSkill("Core Class", Skills.DIPLOMACY, 0));
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Jester 2", new LevelDependentClassSkill("Core Class", Skills.PERFORM_A, 0));
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Jester 3", new LevelDependentClassSkill("Core Class", Skills.PERFORM_B, 0));
                }
                else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Jester 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERFORM_A, "Jester 2");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERFORM_B, "Jester 3");

                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Jester 1");
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Jester 2");
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Jester 3");
                }

                // Recomputes class skills once, after all three entries have changed.
                activity.getSkillsManager().updateClassSkills();
            }
        });

        hashMapRacialAbilities.put("Spellcaster Sneak", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // Only a skill bonus changes here and no class skill entry, so this ability
                    // makes no updateClassSkills call.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Spellcaster Sneak");
                }
                else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Spellcaster Sneak");
                }
            }
        });

        hashMapRacialAbilities.put("Wild Forest Kobold", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // The numbered keys link each increase item and each level-dependent entry to
                    // its matching removal in the else branch.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wild Forest Kobold 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wild Forest Kobold 2");

                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Wild Forest Kobold 1", new LevelDependentClassSkill("Core Class", Skills.STEALTH, 0));
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Wild Forest Kobold 2", new LevelDependentClassSkill("Core Class", Skills.SURVIVAL, 0));
                }
                else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Wild Forest Kobold 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "Wild Forest Kobold 2");

                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Wild Forest Kobold 1");
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Wild Forest Kobold 2");
                }

                activity.getSkillsManager().updateClassSkills();
            }
        });

        hashMapRacialAbilities.put("Wyrmcrowned (Diplomacy)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // The bonus item and the level-dependent entry share one key. This works
                    // because they are stored in different collections.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wyrmcrowned (Diplomacy)");

                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Wyrmcrowned (Diplomacy)", new LevelDependentClassSkill("Core Class", Skills.DIPLOMACY, 0));
                }
                else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Wyrmcrowned (Diplomacy)");

                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Wyrmcrowned (Diplomacy)");
                }

                activity.getSkillsManager().updateClassSkills();
            }
        });

        hashMapRacialAbilities.put("Wyrmcrowned (Intimidate)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // Same pattern as the Diplomacy variant, applied to Intimidate under its own
                    // key.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wyrmcrowned (Intimidate)");

                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Wyrmcrowned (Intimidate)", new LevelDependentClassSkill("Core Class", Skills.INTIMIDATE, 0));
                }
                else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Wyrmcrowned (Intimidate)");

                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Wyrmcrowned (Intimidate)");
                }

                activity.getSkillsManager().updateClassSkills();
            }
        });

        hashMapRacialAbilities.put("Day Raider", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                // addAbility is passed through unchanged, so this single call adds Low-Light
                // Vision to Core Class or takes it away.
                activity.getClassSpecialManager().addSpecial("Core Class", addAbility, 0, 0, "Low-Light Vision", "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Kobold");
            }
        });

        hashMapRacialAbilities.put("Prehensile Tail", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // Both items use the key "Prehensile Tail". Each removal passes its skill
                    // along with the key, which is what tells the two items apart.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Prehensile Tail");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Prehensile Tail");
                }
                else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Prehensile Tail");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Prehensile Tail");
                }

                // Recomputes class skills after both skill items have changed.
                activity.getSkillsManager().updateClassSkills();
            }
        });
    }
}
