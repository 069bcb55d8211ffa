/*
 * Defines the half-elf race for the character builder. The constructor fills the inherited
 * descriptive fields and registers named racial abilities in hashMapRacialAbilities. Each ability
 * is an anonymous RacialAbilityTemplate whose execute(activationRequest, activity) applies its
 * effect when the flag is true and reverses it when false. The effects go through the MainActivity
 * into shared state: temp-data maps, the skills, feats, class, character and class-special
 * managers, and the GUI updater. Nearly all of them are tagged with the "Core Class" source and
 * level 0. Reversal depends on reusing the exact keys and arguments used when the effect was
 * applied.
 */
package com.belsatro.pathbuilder.races.core;

import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SavePenaltyItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no logic outside the constructor; all behaviour lives in the ability objects that the
 * constructor places into the inherited map.
 */
public class HalfElf extends RaceTemplate {

    /**
     * Every ability object is created per HalfElf instance, so the anonymous classes can reach
     * this instance through HalfElf.this, which Ability Bonus needs to rewrite statBonuses.
     */
    public HalfElf() {
        actualURL = "http://www.d20pfsrd.com/races/core-races/half-elf";
        category = 0;
        nameExtension = "halfElves";
        description = "Often caught between the worlds of their progenitor races, half-elves are a race of both " +
                "grace and contradiction. Their dual heritage and natural gifts often createJSONString brilliant " +
                "diplomats and peacemakers, but half-elves are often susceptible to an intense and even " +
                "melancholic isolation, realizing that they are never truly part of elven or human society. ";
        // Sets statBonuses and then drives the race-bonus action, so the field must be written
        // before applyAbilityBonuses reads the race back from the character manager.
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Gain +1 to any one ability score.
                if (activationRequest) {
                    // The seven-entry array carries a +1 only in its first slot; the race-bonus
                    // action receives it through getRace(), which this code assumes returns the
                    // race holding these bonuses.
                    HalfElf.this.statBonuses = new int[]{1, 0, 0, 0, 0, 0, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                } else {
                    // Removal runs before statBonuses is overwritten with the negated array, so
                    // removeAbilityBonuses still sees the state that was in place while the
                    // ability was active.
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    HalfElf.this.statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // Runs in both branches, so derived values are recalculated whether the bonus was
                // just added or just taken away.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Adaptability", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                // Looks up the "Core Class" outline before branching; if that key is missing, the
                // later calls on classOutline throw a NullPointerException.
                ClassOutline classOutline = activity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                //Gain Skill Focus as a bonus feat.
                if (activationRequest) {
                    List<String> bonusFeatGroup = new ArrayList<>();
                    bonusFeatGroup.add("Skill Focus");
                    // Registers a level-0 bonus-feat group keyed "Skill Focus" whose only allowed
                    // feat is Skill Focus; setBonusFeatFrags then rebuilds the feat screens from
                    // these groups.
                    classOutline.getHashMapBonusFeats(0).put("Skill Focus", bonusFeatGroup);

                    activity.getFeatsManager().setBonusFeatFrags();
                } else {
                    // Any feat already chosen for the group is cleared first, while the group
                    // still exists. The map entry and then its button are removed after that, in
                    // the reverse of the setup order.
                    activity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 0, "Skill Focus");
                    classOutline.getHashMapBonusFeats(0).remove("Skill Focus");

                    activity.guiUpdater.removeBonusFeatButton("Skill Focus", 0);
                }
            }
        });
        hashMapRacialAbilities.put("Elf Blood", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Counts as both elven and human creature for effects.
                if (activationRequest) {
                    // Uses two distinct keys so the Elf and Human entries coexist in the
                    // effective-race map; removal uses the same two keys.
                    activity.getDataControl().tempData.getHashMapEffectiveRaces().put("Elf Blood 1", new EffectiveRace("Elf", "Core Class", 0));
                    activity.getDataControl().tempData.getHashMapEffectiveRaces().put("Elf Blood 2", new EffectiveRace("Human", "Core Class", 0));
                } else {
                    activity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Elf Blood 1");
                    activity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Elf Blood 2");
                }
            }
        });
        hashMapRacialAbilities.put("Keen Senses", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Half-elves receive a +2 racial bonus on Perception skill checks.
                if (activationRequest) {
                    // The "Keen Senses" tag names this +2 racial Perception item, so the remove
                    // call in the other branch drops exactly this item.
                    activity.getSkillsManager().addSkillIncreaseItem(
                            Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Keen Senses");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Keen Senses");
                }
            }
        });
        hashMapRacialAbilities.put("Multitalented", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Pick an extra favored class; defaults to the class taken at the first level.
                if (activationRequest) {
                    // Keeps an existing Multitalented choice and falls back to the level-0 class
                    // name only when none is stored. Reactivating therefore does not overwrite a
                    // class the user already picked.
                    if (!activity.getCharacterManager().getFavoredClasses().containsKey("Multitalented Favored Class")) {
                        activity.getCharacterManager().getFavoredClasses().put("Multitalented Favored Class", activity.getCharacterManager().getClassNameAtLevel(0));
                    }

                    // Marks the extra favored class as coming online at 0, the same level index
                    // the other abilities use.
                    activity.getClassManager().getHashMapExtraFavoredClassComeOnline().put("Multitalented Favored Class", 0);
                } else {
                    // Deactivation drops both the chosen class and its come-online entry, so the
                    // next activation falls back to the level-0 class again.
                    activity.getCharacterManager().getFavoredClasses().remove("Multitalented Favored Class");
                    activity.getClassManager().getHashMapExtraFavoredClassComeOnline().remove("Multitalented Favored Class");
                }
                // Favored-class buttons are rebuilt after either branch, so the screen reflects
                // the added or removed entry.
                activity.guiUpdater.addFavoredClassButtons();
            }
        });
        hashMapRacialAbilities.put("Ancestral Arms", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Gain Martial or Exotic Weapon Proficiency as a bonus feat.
                if (activity.isEngineStarted() && activationRequest) {
                    Toast.makeText(activity, "Martial and exotic feat option added to feats page.", Toast.LENGTH_LONG).show();
                }

                // A fresh two-option list is built on every call. The same call below adds the
                // choice when activationRequest is true and removes it when false.
                List<String> bonusFeatChoice = new ArrayList<>();
                bonusFeatChoice.add("Weapon Proficiency, Exotic");
                bonusFeatChoice.add("Weapon Proficiency, Martial");

                activity.getClassSpecialManager().addBonusFeatWithNoRequirements("Core Class", activationRequest,
                        0, 0, "Ancestral Arms", bonusFeatChoice, true);
            }
        });
        // Darkvision is toggled through addSpecial with the activation flag, so one call handles
        // both adding and removing.
        hashMapRacialAbilities.put("Drow-Blooded", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Gain darkvision.
                activity.getClassSpecialManager().addSpecial("Core Class", activationRequest, 0, 0,
                        "Darkvision", "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/halfElves.html");
            }
        });
        hashMapRacialAbilities.put("Dual Minded", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //+2 bonus on Will saves.
                if (activationRequest) {
                    // Stores a +2 untyped save item in which only the third of the three boolean
                    // flags is true. Mismatched below instead sets only the second flag, with a
                    // negative value.
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Dual Minded",
                            new SaveIncreaseItem("Core Class", 0, false, false, true, Constants.UNTYPED, 2, -1));
                } else {
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Dual Minded");
                }
            }
        });
        hashMapRacialAbilities.put("Integrated", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Urban Half-Elves get +1 to three urban related skills.
                if (activationRequest) {
                    // Each skill gets its own key ("Integrated 1" to "Integrated 3"), so the three
                    // removals in the else branch match these three additions one for one.
                    activity.getSkillsManager().addSkillIncreaseItem(
                            Skills.BLUFF, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),
                            "Integrated 1");
                    activity.getSkillsManager().addSkillIncreaseItem(
                            Skills.DISGUISE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),
                            "Integrated 2");
                    activity.getSkillsManager().addSkillIncreaseItem(
                            Skills.KNOWLEDGE_LOCAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),
                            "Integrated 3");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Integrated 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.DISGUISE, "Integrated 2");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, "Integrated 3");
                }
            }
        });
        hashMapRacialAbilities.put("Wary", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //+1 racial bonus on Bluff and Sense Motive checks.
                if (activationRequest) {
                    // Wary also adds to Bluff but under "Wary 1" rather than "Integrated 1", so
                    // removing either ability leaves the other's Bluff item in place.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem("Core Class", 0,
                            Constants.RACIAL, 1), "Wary 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class", 0,
                            Constants.RACIAL, 1), "Wary 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Wary 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Wary 2");
                }
            }
        });
        // Water Child, Child of the Sea and Sea Legs all add Swim items under their own keys, so
        // each one is removed independently of the others.
        hashMapRacialAbilities.put("Water Child", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Aquatic Half-Elves gain +4 racial bonus on Swim checks.

                if (activationRequest) {
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4), "Water Child");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM, "Water Child");
                }
            }
        });
        // Grants Darkvision in the same way as Drow-Blooded, differing only in the reference
        // passed along with it.
        hashMapRacialAbilities.put("Blended View (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Gain darkvision.
                activity.getClassSpecialManager().addSpecial("Core Class", activationRequest, 0, 0,
                        "Darkvision", "http://www.d20pfsrd.com/races/core-races/half-elf");
            }
        });
        hashMapRacialAbilities.put("Child of the Sea", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Gain a +4 racial bonus to Swim checks.
                if (activationRequest) {
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4), "Child of the Sea");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM, "Child of the Sea");
                }
            }
        });
        // Adds Human under the key "Dragon Soul", separate from "Elf Blood 2", so removing either
        // ability leaves the other's Human entry in place.
        hashMapRacialAbilities.put("Dragon Soul (4 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Counts as human for all effects.
                if (activationRequest) {
                    activity.getDataControl().tempData.getHashMapEffectiveRaces().put("Dragon Soul", new EffectiveRace("Human", "Core Class", 0));
                } else {
                    activity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Dragon Soul");
                }
            }
        });
        hashMapRacialAbilities.put("Drow-Trained", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Gain Shortsword, handcrossbow, and rapier as free weapon proficiencies.
                ArrayList<String> weaponProficiencyList = activity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);

                // Mutates the level-0 proficiency list of the "Core Class" outline in place.
                // ArrayList.remove(Object) drops only the first match, so a Rapier added by both
                // this ability and Weapon Familiarity still leaves one copy after one of them is
                // removed.
                if (activationRequest) {
                    weaponProficiencyList.add("Shortsword");
                    weaponProficiencyList.add("Hand crossbow");
                    weaponProficiencyList.add("Rapier");
                } else {
                    weaponProficiencyList.remove("Shortsword");
                    weaponProficiencyList.remove("Hand crossbow");
                    weaponProficiencyList.remove("Rapier");
                }
            }
        });
        // Offers the class-special set "Ranger Favored Terrains" as the options for a single
        // level-0 choice named "Select Fey Magic Terrain".
        hashMapRacialAbilities.put("Fey Magic (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Choose a terrain from the ranger favored terrains.
                activity.getClassSpecialManager().addSpecialChoice("Core Class", activationRequest, 0, 0,
                        "Select Fey Magic Terrain", activity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),
                        null, true, null);
            }
        });
        hashMapRacialAbilities.put("Fey Thoughts (1 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //2 Skills become class skills.
                String[] skillNames = new String[]{Skills.ACROBATICS, Skills.BLUFF,
                        Skills.CLIMB, Skills.DIPLOMACY, Skills.DISGUISE, Skills.ESCAPE_ARTIST,
                        Skills.FLY, Skills.KNOWLEDGE_NATURE, Skills.PERCEPTION, Skills.PERFORM_A,
                        Skills.PERFORM_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND,
                        Skills.STEALTH, Skills.SWIM, Skills.USE_MAGIC_DEVICE
                };

                // Builds one choice entry per listed skill (16 in all), each with the same
                // description, item group, "selectClassSkill" effect method and reference. The
                // skill name is the map key.
                HashMap<String, ClassSpecialChoiceInformation> skillClasses = new HashMap<>();
                for (String skillName : skillNames) {
                    ClassSpecialChoiceInformation choice = new ClassSpecialChoiceInformation();
                    choice.setDescription("The selected skills are always class skills for the character.");
                    choice.setItemGroup("Trait Effects");
                    choice.setEffectMethod("selectClassSkill");
                    choice.setRef("http://www.d20pfsrd.com/races/core-races/human");
                    skillClasses.put(skillName, choice);
                }

                // Two separately named choice slots are registered from the same options map
                // object, so the trait yields two selections. Both slots are toggled together by
                // the activation flag.
                activity.getClassSpecialManager().addSpecialChoice("Core Class", activationRequest, 0, 0,
                        "Select Fey Class Skill 1", skillClasses, null, true, null);
                activity.getClassSpecialManager().addSpecialChoice("Core Class", activationRequest, 0, 0,
                        "Select Fey Class Skill 2", skillClasses, null, true, null);
            }
        });
        hashMapRacialAbilities.put("Kindred-Raised", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //+2 untyped bonus to one ability score.
                if (activationRequest) {
                    // Stores one untyped AbilityIncreaseItem with the values 5 and 2 under the key
                    // "Kindred-Raised"; deactivation removes it by that key.
                    activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Kindred-Raised",
                            new AbilityIncreaseItem("Core Class", 0, 5, 2, Constants.UNTYPED));

                } else {
                    activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Kindred-Raised");
                }
                // Recalculation runs in both branches, so the ability-derived values pick up the
                // added or removed item.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Mismatched", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //+4 to Initiative
                //-2 penalty to a saving throw
                if (activationRequest) {
                    // Initiative and the save penalty live in different maps, so both can share
                    // the key "Mismatched"; the else branch removes both under that key.
                    activity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Mismatched",
                            new InitiativeIncreaseItem("Core Class", 0, 4, Constants.UNTYPED));
                    // A SavePenaltyItem goes into the save-increase map with a value of -2, so
                    // penalties and bonuses are handled as entries of one collection.
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Mismatched",
                            new SavePenaltyItem("Core Class", 0, false, true, false, Constants.UNTYPED, -2, -1));
                } else {
                    activity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Mismatched");
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Mismatched");
                }
                // Recomputes after either branch, so the initiative and save changes take effect
                // right away.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Round Ears", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //+1 skill point per level.
                for (int i = 0; i < 20; i++) {
                    if (activationRequest) {
                        activity.getSkillsManager().getBonusSkillPoints()[i] = activity.getSkillsManager().getBonusSkillPoints()[i] + 1;
                    } else {
                        activity.getSkillsManager().getBonusSkillPoints()[i] = activity.getSkillsManager().getBonusSkillPoints()[i] - 1;
                    }
                    // Recalculates the skill points for each index right after its bonus changes,
                    // inside the loop.
                    activity.getSkillsManager().setSkillPoints(i);
                }
                // The skill screens are refreshed once, after all 20 entries have been updated.
                activity.guiUpdater.refreshAllSkillFragments(0);
            }
        });
        hashMapRacialAbilities.put("Sea Legs", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                if (activationRequest) {
                    // Adds a +2 racial Swim item tagged "Sea Legs", which the else branch removes
                    // by the same tag.
                    activity.getSkillsManager().addSkillIncreaseItem(
                            Skills.SWIM, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Sea Legs");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM, "Sea Legs");
                }
            }
        });
        hashMapRacialAbilities.put("Sophisticate", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                if (activationRequest) {
                    // Both skill items share the tag "Sophisticate" but sit on different skills,
                    // so each removal below names its skill together with the tag.
                    activity.getSkillsManager().addSkillIncreaseItem(
                            Skills.KNOWLEDGE_HISTORY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
                            "Sophisticate");
                    activity.getSkillsManager().addSkillIncreaseItem(
                            Skills.KNOWLEDGE_LOCAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
                            "Sophisticate");
                    // Marks both Knowledge skills as usable untrained. get() must find entries for
                    // these skill keys, or setUntrained throws a NullPointerException.
                    activity.getSkillsManager().getHashMapSkillInformation().get(Skills.KNOWLEDGE_LOCAL).setUntrained(true);
                    activity.getSkillsManager().getHashMapSkillInformation().get(Skills.KNOWLEDGE_HISTORY).setUntrained(true);
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_HISTORY, "Sophisticate");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, "Sophisticate");
                    // Deactivation sets untrained to false no matter what the flag was before
                    // activation.
                    activity.getSkillsManager().getHashMapSkillInformation().get(Skills.KNOWLEDGE_LOCAL).setUntrained(false);
                    activity.getSkillsManager().getHashMapSkillInformation().get(Skills.KNOWLEDGE_HISTORY).setUntrained(false);
                }
            }
        });
        // Grants the same free feat as the "Psychic Sensitivity" entry below, through the same
        // level-0 addFreeFeat call.
        hashMapRacialAbilities.put("Starchild", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Gain psychic sensitivity bonus feat.
                activity.getClassSpecialManager().addFreeFeat("Core Class", activationRequest, 0,
                        0, "Psychic Sensitivity");
            }
        });
        // Toggles the Poison Use special through addSpecial, following the same pattern as the
        // Darkvision abilities.
        hashMapRacialAbilities.put("Thinblood Resilience", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Gain the Poison Use special.
                activity.getClassSpecialManager().addSpecial("Core Class", activationRequest, 0, 0,
                        "Poison Use", "http://www.d20pfsrd.com/races/core-races/half-elf");
            }
        });
        hashMapRacialAbilities.put("Underworld Guide (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                if (activationRequest) {
                    // The key includes the "(2 RP)" suffix, and the removal and lookup must use
                    // that exact string.
                    activity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Underworld Guide (2 RP)",
                            new InitiativeIncreaseItem("Core Class", 0, 2, Constants.UNTYPED));
                } else {
                    activity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Underworld Guide (2 RP)");
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        // Adds six proficiencies to the level-0 "Core Class" list and then hands the
        // weapon-familiarity move to ActionRaceMisc.
        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Gain proficiency with longbows, shortbows (including composite), longswords and rapiers,
                // and move elven weapons for weapon familiarity.
                ArrayList<String> weaponProficiencyList = activity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);

                if (activationRequest) {
                    weaponProficiencyList.add("Longbow");
                    weaponProficiencyList.add("Shortbow");
                    weaponProficiencyList.add("Longsword");
                    weaponProficiencyList.add("Composite longbow");
                    weaponProficiencyList.add("Composite shortbow");
                    weaponProficiencyList.add("Rapier");
                } else {
                    weaponProficiencyList.remove("Longbow");
                    weaponProficiencyList.remove("Shortbow");
                    weaponProficiencyList.remove("Longsword");
                    weaponProficiencyList.remove("Composite longbow");
                    weaponProficiencyList.remove("Composite shortbow");
                    weaponProficiencyList.remove("Rapier");
                }

                // The type labels "Elven" and "Elf" are passed to moveWeaponFamiliarityWeapons
                // along with the activation flag, which decides whether the weapons move in or
                // back.
                List<String> specialConfigurationTypes = new ArrayList<>();
                specialConfigurationTypes.add("Elven");
                specialConfigurationTypes.add("Elf");
                new ActionRaceMisc(activity).moveWeaponFamiliarityWeapons(activationRequest, specialConfigurationTypes);
            }
        });
        // Grants the same free feat as Starchild, toggled by the activation flag.
        hashMapRacialAbilities.put("Psychic Sensitivity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                //Gain psychic sensitivity bonus feat.
                activity.getClassSpecialManager().addFreeFeat("Core Class", activationRequest,
                        0, 0, "Psychic Sensitivity");
            }
        });
        hashMapRacialAbilities.put("Alert for Betrayal", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean activationRequest, MainActivity activity) {
                // Perception and Sense Motive become class skills at level 0, and the same call
                // removes them when activationRequest is false.
                activity.getClassSpecialManager().addClassSkills("Core Class", activationRequest,
                        new String[]{Skills.PERCEPTION, Skills.SENSE_MOTIVE}, 0);
            }
        });
    }
}
