/*
 * Defines a race. The constructor fills the shared template fields and registers six named
 * abilities in hashMapRacialAbilities. Each ability is an anonymous RacialAbilityTemplate whose
 * execute(add, mainActivity) both applies and undoes one effect, so a caller grants an ability
 * with true and takes it back with false. The effects go through the skills manager, the
 * ability-bonus action, or the weapon proficiency list that the Core Class entry holds at index 0.
 */
package com.belsatro.pathbuilder.races.Uncommon;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;

public class Vishkanya extends RaceTemplate {
    public Vishkanya() {
        actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-vishkanyas";
        category = 2;
        // The Ability Bonus entry assigns these same seven values to statBonuses on add. Editing
        // one array without the other makes the default stats differ from the bonuses that are
        // actually applied.
        standardStats = new int[]{-1, 0, 2, 0, 0, -2, 2};
        description = "Strangely beautiful on the outside and poisonous on the inside, vishkanyas see " +
                "the world through slitted serpent eyes. Vishkanyas possess a serpent's grace and ability " +
                "to writhe out of their enemies' grasp with ease. Vishkanyas have a reputation for being " +
                "both seductive and manipulative. They can use their saliva or blood to poison their weapons. ";
        // On add, statBonuses is set before applyAbilityBonuses runs with the race from the
        // character manager. On removal the order is reversed: removeAbilityBonuses runs first,
        // and only then is statBonuses reset. For this race an add puts +2 in slots 2 and 6 and -2
        // in slot 5.
        hashMapRacialAbilities.put(
                "Ability Bonus", new RacialAbilityTemplate() {
                    @Override
                    public void execute(boolean add, MainActivity mainActivity) {
                        if (add) {
                            statBonuses = new int[]{-1, 0, 2, 0, 0, -2, 2};
                            new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                        } else {
                            new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                            // The reset array keeps -1 in its first slot and zero in every other
                            // slot. Every race in this package resets to this same array.
                            statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                        }
                        // Runs in both branches, after the bonus change, so the stat-change
                        // handler sees the new state whether the ability was added or removed.
                        new ActionAbilities(mainActivity).onStatChanged(0);
                    }
                });
        hashMapRacialAbilities.put("Keen Senses", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    // The item is a +2 RACIAL increase tied to the Core Class at level 0. The
                    // trailing string is its key, and removeSkillIncreaseItem must pass the same
                    // skill and key to undo it.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION,
                            new SkillIncreaseItem(
                                    "Core Class", 0, Constants.RACIAL, 2), "Keen Senses");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Keen Senses");
                }
            }
        });
        hashMapRacialAbilities.put("Limber", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    // The two skills get different keys, Limber 1 and Limber 2. Each removal below
                    // names its own key.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST,
                            new SkillIncreaseItem(
                                    "Core Class", 0, Constants.RACIAL, 2), "Limber 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,
                            new SkillIncreaseItem(
                                    "Core Class", 0, Constants.RACIAL, 2), "Limber 2");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Limber 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Limber 2");
                }
            }
        });
        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                // The Core Class proficiency list is fetched and changed in place, so no copy is
                // written back. add appends each weapon, while List.remove(Object) drops only the
                // first matching entry, so one removal undoes one addition.
                ArrayList<String> weaponProficiencies =
                        mainActivity.getDataControl().tempData.getHashMapClasses().get(
                                "Core Class").getClassAwardedWeaponProficiencies(0);
                if (add) {
                    weaponProficiencies.add("Blowgun");
                    weaponProficiencies.add("Shuriken");
                    weaponProficiencies.add("Kukri");
                } else {
                    weaponProficiencies.remove("Blowgun");
                    weaponProficiencies.remove("Shuriken");
                    weaponProficiencies.remove("Kukri");
                }
            }
        });
        hashMapRacialAbilities.put("Sensual", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERFORM_A,
                            new SkillIncreaseItem(
                                    "Core Class", 0, Constants.RACIAL, 2), "Sensual");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERFORM_A, "Sensual");
                }
            }
        });
        hashMapRacialAbilities.put("Deceptive", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF,
                            new SkillIncreaseItem(
                                    "Core Class", 0, Constants.RACIAL, 2), "Deceptive");
                    // Both Deceptive items use the same key. This works because each removal also
                    // names its skill, BLUFF or STEALTH.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,
                            new SkillIncreaseItem(
                                    "Core Class", 0, Constants.RACIAL, 2), "Deceptive");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Deceptive");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Deceptive");
                }
                // Among this class's skill abilities, only Deceptive calls updateClassSkills, and
                // it does so after either branch.
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });
    }
}
