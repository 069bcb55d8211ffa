/*
 * Defines the drow race and registers its racial abilities by name in hashMapRacialAbilities, each
 * toggled by execute(apply, mainactivity). The entries reach different parts of the character.
 * Ability Bonus works through statBonuses and the ability displays, skill entries through tagged
 * items in the skills manager, and proficiency, feat and special entries through the "Core Class"
 * data. Underworld Guide uses an initiative item stored in temp data. Each removal branch reverses
 * its apply branch by the same key or value, so calls need to come in pairs.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.List;

public class Drow extends RaceTemplate {
    public Drow() {
        super();
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-drow";
        // These seven values match the array the Ability Bonus entry installs when applied.
        standardStats = new int[] {-1, 0, 2, -2, 0, 0, 2};
        nameExtension = "drow";
        description = "Dark reflections of surface elves, drow are shadowy hunters who strive to snuff out the " +
                "world's light. Drow are powerful magical creatures who typically serve demons, and only their " +
                "chaotic nature stops them from becoming an even greater menace. A select few forsake their race's " +
                "depraved and nihilistic society to walk a heroic path. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    statBonuses = new int[] {-1, 0, 2, -2, 0, 0, 2};

                    // Apply attribute modifier
                    new ActionRaceAbilityBonuses(mainactivity).applyAbilityBonuses(mainactivity.getCharacterManager().getRace());
                } else {
                    // Remove race bonus and penalty
                    new ActionRaceAbilityBonuses(mainactivity).removeAbilityBonuses();
                    // Reset after removeAbilityBonuses has run with the applied values still in
                    // place.
                    statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                // Update all stat displays
                new ActionAbilities(mainactivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Keen Senses", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Keen Senses");
                } else {
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Keen Senses");
                }
            }
        });
        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                // Edits the proficiency list returned for "Core Class" directly; both branches add
                // to or remove from this same list.
                ArrayList<String> classAwardedWeaponProficiencies = mainactivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);
                if (apply) {
                    classAwardedWeaponProficiencies.add("Shortsword");
                    classAwardedWeaponProficiencies.add("Hand crossbow");
                    classAwardedWeaponProficiencies.add("Rapier");
                } else {
                    // ArrayList.remove(Object) drops only the first matching entry and does
                    // nothing if the entry is absent. So applying twice and then removing once
                    // leaves one copy of each weapon.
                    classAwardedWeaponProficiencies.remove("Shortsword");
                    classAwardedWeaponProficiencies.remove("Hand crossbow");
                    classAwardedWeaponProficiencies.remove("Rapier");
                }
                // The names "Elven" and "Elf" go to moveWeaponFamiliarityWeapons together with the
                // same apply flag, on both apply and removal.
                List<String> list = new ArrayList<>();
                list.add("Elven");
                list.add("Elf");

                new ActionRaceMisc(mainactivity).moveWeaponFamiliarityWeapons(apply, list);
            }
        });
        hashMapRacialAbilities.put("Ambitious Schemer", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    // Only a build message is posted under the ability's name; the removal branch
                    // clears it by that same key.
                    new ActionBuildMessages(mainactivity).addBuildMessage("Ambitious Schemer", "Ambitious Schemer is not currently " +
                            "implemented in Pathbuilder, use add custom traits to add effects as required", true);
                } else {
                    new ActionBuildMessages(mainactivity).removeBuildMessage("Ambitious Schemer");
                }
            }
        });
        hashMapRacialAbilities.put("Darklands Stalker", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                // Grants a free feat named "Nimble Moves", not one named after this ability; the
                // same call with apply set to false is the removal.
                mainactivity.getClassSpecialManager().addFreeFeat("Core Class", apply, 0, 0, "Nimble Moves");
            }
        });
        hashMapRacialAbilities.put("Psychic Sensitivity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                // Here the free feat has the same name as the ability.
                mainactivity.getClassSpecialManager().addFreeFeat("Core Class",apply, 0, 0, "Psychic Sensitivity");
            }
        });
        hashMapRacialAbilities.put("Surface Infiltrator", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                // Adds Low-Light Vision as a special ability on "Core Class" through one call for
                // both directions; the final argument is a reference link passed through
                // unchanged.
                mainactivity.getClassSpecialManager().addSpecial("Core Class", apply, 0, 0, "Low-Light Vision", "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/featuredRaces/drow.html");
            }
        });
        hashMapRacialAbilities.put("Underworld Guide (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    // Unlike SkillIncreaseItem, InitiativeIncreaseItem takes the bonus 2 as its
                    // third argument and Constants.RACIAL as its fourth. The entry is keyed by the
                    // ability name, and the removal branch uses that same key.
                    mainactivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Underworld Guide (2 RP)", new InitiativeIncreaseItem("Core Class", 0, 2, Constants.RACIAL));
                } else {
                    mainactivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Underworld Guide (2 RP)");
                }
            }
        });
    }
}
