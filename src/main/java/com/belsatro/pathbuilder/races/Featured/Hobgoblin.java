/*
 * Defines the Hobgoblin race: base stats, description, source link and a map of named racial
 * abilities. Each anonymous RacialAbilityTemplate applies its effect when execute gets b true and
 * removes it when b is false. Effects go to several stores: statBonuses; skill entries in the
 * skills manager; combat-defense and armor-increase maps in temp data; the level-0 weapon
 * proficiency list of the "Core Class" entry; bonus feats via the class special manager; and
 * level-dependent class skills. Some abilities also call a refresh step, setEquipmentTextViews or
 * updateClassSkills, in both branches so the shown or derived values follow the change.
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
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.List;

public class Hobgoblin extends RaceTemplate {

    public Hobgoblin() {
        // Seven entries; Ability Bonus copies them into statBonuses when turned on.
        standardStats = new int[] {-1,0, 2, 2, 0, 0, 0};
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-hobgoblin";
        description = "These creatures are the most disciplined and militaristic of the goblinoid races. Tall, tough as nails, and strongly built, hobgoblins would be a boon to any adventuring group, were it not for the fact that they tend to be cruel and malicious, and often keep slaves. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                // statBonuses is set before applyAbilityBonuses. In the off branch the array is
                // reset only after removeAbilityBonuses has run.
                if (b) {
                    statBonuses = new int[] {-1,0, 2, 2, 0, 0, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[] {-1,0, 0, 0, 0, 0, 0};
                }
                // Stats are recalculated after either branch.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Sneaky", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Stealth gets a +4 racial entry labelled "Skilled 2". The off branch removes
                    // Stealth by that same label, so the two must stay equal.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4),"Skilled 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Skilled 2");
                }
            }
        });
        hashMapRacialAbilities.put("Bandy-Legged", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Ride and Climb each get a +2 racial entry, labelled "Bandy-Legged 1" and
                    // "Bandy-Legged 2".
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.RIDE,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Bandy-Legged 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Bandy-Legged 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.RIDE, "Bandy-Legged 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Bandy-Legged 2");
                }
            }
        });
        hashMapRacialAbilities.put("Battle-Hardened", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Adds an untyped combat-defense item with value 1 under the key "Hobgoblin
                    // Battle-Hardened". The off branch removes it by that same key.
                    activity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Hobgoblin Battle-Hardened",
                            new CombatModifierItem("Core Class", 0, 1,Constants.UNTYPED));
                } else {
                    activity.getDataControl().tempData.getHashMapCombatDefenseItems().remove(
                            "Hobgoblin Battle-Hardened");
                }
            }
        });
        hashMapRacialAbilities.put("Engineer", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Craft and Knowledge (Engineering) each get a +2 racial entry.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.CRAFT_A,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Engineer 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_ENGINEERING,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Engineer 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.CRAFT_A, "Engineer 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_ENGINEERING, "Engineer 2");
                }
            }
        });
        hashMapRacialAbilities.put("Fearsome", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Intimidate gets a +4 racial entry labelled "Fearsome".
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4),"Fearsome");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Fearsome");
                }
            }
        });
        hashMapRacialAbilities.put("Scarred", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Adds a natural-armor increase of 1, untyped, under the key "Scarred". The
                    // off branch removes it by that same key.
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Scarred",
                            new ArmorIncreaseItem("Core Class", 0,Constants.NATURAL,
                                    1, Constants.UNTYPED,"Scarred applied"));
                } else {
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Scarred");
                }
                // Runs in both branches, so the equipment text views are refreshed after the armor
                // entry is added or removed.
                activity.guiUpdater.setEquipmentTextViews(0);
            }
        });
        hashMapRacialAbilities.put("Slave Hunter", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Survival gets a +2 racial entry labelled "Slave Hunter".
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Slave Hunter");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "Slave Hunter");
                }
            }
        });
        hashMapRacialAbilities.put("Pit Boss", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                // The "Core Class" entry is looked up once. Its level-0 proficiency list is then
                // changed in place for each of the three whip names.
                ClassOutline classOutline = activity.getDataControl().tempData.getHashMapClasses().get(
                        "Core Class");
                String[] weaponsToAdd = new String[] {"Nine-section whip","Scorpion whip","Whip"};
                // On removal, each name loses only its first matching entry in the list, because
                // ArrayList.remove drops a single occurrence.
                for (String weaponToAdd: weaponsToAdd) {
                    if (b) {
                        classOutline.getClassAwardedWeaponProficiencies(0).add(weaponToAdd);
                    } else {
                        classOutline.getClassAwardedWeaponProficiencies(0).remove(weaponToAdd);
                    }
                }
            }
        });
        hashMapRacialAbilities.put("Unfit", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Both skill entries use the label "Unfit", but they sit on different skills.
                    // Each removeSkillIncreaseItem call names its skill, so each removes its own
                    // entry.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),"Unfit");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),"Unfit");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Unfit");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Unfit");
                }
                // A one-element list holding the martial weapon proficiency feat name.
                List<String> list = new ArrayList<>();
                list.add("Weapon Proficiency, Martial");
                // b is passed through, so this one call both grants and withdraws the bonus feat,
                // with "Hobgoblin Unfit" as its source name.
                activity.getClassSpecialManager().addBonusFeat("Core Class",b,0,
                        0,"Hobgoblin Unfit",list);
            }
        });
        hashMapRacialAbilities.put("Authoritative", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Diplomacy and Intimidate each get a +2 racial skill entry.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Authoritative 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Authoritative 2");
                    // Registers Diplomacy and Intimidate as level-dependent class skills for "Core
                    // Class", keyed "Authoritative 1" and "Authoritative 2".
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Authoritative 1",
                            new LevelDependentClassSkill("Core Class",Skills.DIPLOMACY,0));
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Authoritative 2",
                            new LevelDependentClassSkill("Core Class",Skills.INTIMIDATE,0));
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Authoritative 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Authoritative 2");
                    // Removes the level-dependent entries by the same keys they were added under.
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Authoritative 1");
                    activity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Authoritative 2");
                }
                // Runs in both branches, after the level-dependent class skill map has changed, so
                // class skills are updated from the current map.
                activity.getSkillsManager().updateClassSkills();
            }
        });

    }
}
