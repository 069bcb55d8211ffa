/*
 * Defines the Goblin race: size, base stats, description, source link and a map of named racial
 * abilities. Each anonymous RacialAbilityTemplate applies its effect in execute when b is true and
 * undoes it when b is false. Effects reach the character in several ways: statBonuses and size
 * fields inherited from RaceTemplate, skill entries in the skills manager, the level-0 weapon
 * proficiency list of the "Core Class" entry in temp data, and ActionRaceMisc for weapon
 * familiarity. Ability Bonus and Oversized both write statBonuses and then apply or remove it, so
 * whichever runs last decides the array.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.List;

public class Goblin extends RaceTemplate {


    public Goblin() {
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-goblin";
        // Starts at 1; the Oversized ability sets it to 2 when turned on and back to 1 when turned
        // off.
        size = 1;
        // Seven entries; the Ability Bonus ability copies these values into statBonuses.
        standardStats = new int[] {-1, -2, 4, 0, 0, 0, -2};
        description = "Crazy pyromaniacs with a tendency to commit unspeakable violence, goblins are the smallest of the goblinoid races. While they are a fun-loving race, their humor is often cruel and hurtful. Adventuring goblins constantly wrestle with their darkly mischievous side in order to get along with others. Few are truly successful. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // statBonuses is set before applyAbilityBonuses runs. In the off branch,
                    // removal happens before the array is reset to zeros with the leading -1.
                    statBonuses = new int[] {-1, -2, 4, 0, 0, 0, -2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                // Stats are recalculated after both applying and removing.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {

            }
        });
        hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Ride and Stealth each get a +4 racial entry. The labels "Skilled 1" and
                    // "Skilled 2" must match the ones used on removal.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.RIDE,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4),"Skilled 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4),"Skilled 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.RIDE, "Skilled 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Skilled 2");
                }
            }
        });
        hashMapRacialAbilities.put("Cave Crawler", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // This +8 on Climb is untyped, unlike the racial entries elsewhere in this
                    // class. Tree Runner also adds to Climb under a different label, so the two
                    // entries stay separate.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB,
                            new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 8),"Cave Crawler");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Cave Crawler");
                }
            }
        });
        hashMapRacialAbilities.put("City Scavenger", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"City Scavenger 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"City Scavenger 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "City Scavenger 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "City Scavenger 2");
                }
            }
        });
        hashMapRacialAbilities.put("Over-Sized Ears", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Perception can hold both this +4 and City Scavenger's +2, because each is
                    // added under its own label.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4),"Over-Sized Ears");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Over-Sized Ears");
                }
            }
        });
        hashMapRacialAbilities.put("Tree Runner", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4),"Tree Runner 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4),"Tree Runner 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Tree Runner 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Tree Runner 2");
                }
            }
        });
        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                // The level-0 proficiency list of the "Core Class" entry is changed in place.
                // Every change made through weaponsUsable lands in that class's own list.
                ClassOutline coreClass  = activity.getDataControl().tempData.getHashMapClasses().get(
                        "Core Class");
                ArrayList<String> weaponsUsable = coreClass.getClassAwardedWeaponProficiencies(0);
                if (b) {
                    // ArrayList.add appends even if the name is already present. Turning the
                    // ability on twice adds duplicates, and each remove call drops only the first
                    // copy.
                    weaponsUsable.add("Dogslicer");
                    weaponsUsable.add("Horsechopper");
                } else {
                    weaponsUsable.remove("Dogslicer");
                    weaponsUsable.remove("Horsechopper");
                }
                // A one-element list holding "Goblin" is passed together with b, so the same call
                // moves the familiarity weapons in or out.
                List<String> listWeapons = new ArrayList<>();
                listWeapons.add("Goblin");
                new ActionRaceMisc(activity).moveWeaponFamiliarityWeapons(b,listWeapons);

            }
        });
        hashMapRacialAbilities.put("Junk Tinker", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Ride can also hold Skilled's +4 under "Skilled 1"; this entry is labelled
                    // "Junk Tinker", so it is added and removed on its own.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.RIDE,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4),"Junk Tinker");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.RIDE, "Junk Tinker");
                }
            }
        });
        hashMapRacialAbilities.put("Oversized", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Compared with standardStats, the second entry goes from -2 to +2, the third
                    // from 4 to 2, and the seventh stays at -2.
                    statBonuses = new int[] { -1,2, 2, 0, 0, 0, -2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                    // size changes only after the new bonuses are applied. On removal it returns
                    // to 1 after the bonuses are removed and statBonuses is reset.
                    size = 2;
                } else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[] { -1,0,  0, 0, 0, 0, 0};
                    size = 1;
                }
                // Stats are recalculated in both branches, as the Ability Bonus ability also does.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });


    }
}
