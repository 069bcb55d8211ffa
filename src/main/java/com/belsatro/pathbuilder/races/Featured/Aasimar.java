/*
 * Defines the Aasimar race by filling the inherited race fields and registering trait objects
 * under trait names, each with an execute(enabled, main) that applies or undoes one trait on the
 * current character. Traits act through helpers reached from MainActivity. Stat traits set
 * statBonuses, apply or remove the bonuses with ActionRaceAbilityBonuses, then notify
 * ActionAbilities. Skill traits add or remove racial SkillIncreaseItem entries, keyed by skill and
 * by an id string. The heritage traits reuse Skilled's ids "Aasimar Skilled 1" and "Aasimar
 * Skilled 2" and switch Skilled off while they are on, so the order of calls inside them matters.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;

public class Aasimar extends RaceTemplate
{
    /**
     * The heritage traits look up "Skilled" in hashMapRacialAbilities each time they execute, so
     * that entry must stay registered under exactly that key.
     */
    public Aasimar()
    {
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-aasimar";
        description = "AASIMAR HERITAGES ARE AVAILABLE IN ALTERNATIVE RACIAL TRAITS. Creatures blessed with a " +
                "celestial bloodline, aasimars seem human except for some exotic quality that betrays their otherworldly " +
                "origin. While aasimars are nearly always beautiful, something simultaneously a part of and apart from " +
                "humanity, not all of them are good, though very few are evil.";
        // Holds the same seven values that the Ability Bonus trait writes into statBonuses when
        // enabled; index 0 is -1 here and in every statBonuses array assigned below.
        standardStats = new int[]{-1,0,0,0,0,2,2};

        // ******************** Racial Base Abilities *****************************************
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate()
        {
            // Enabling sets the base bonus array and applies it to the character's current race;
            // disabling removes the applied bonuses and then zeroes every entry after index 0.
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                if (enabled)
                {
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 2, 2};
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.applyAbilityBonuses(main.getCharacterManager().getRace());
                } else
                {
                    // Removal is called before statBonuses is reset, so anything it reads from the
                    // current bonuses still sees the values that were applied.
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // Called after either branch, as in every trait here that changes statBonuses, so
                // the ability handling is told of the change in both directions.
                new ActionAbilities(main).onStatChanged(0);
            }
        });

        // Enabling sets size to 1; disabling sets 2, the same value RaceTemplate starts size at,
        // rather than restoring any earlier value.
        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                if (enabled)
                {
                    size = 1;
                } else
                {
                    size = 2;
                }
                // The equipment call runs in both branches, after size has been changed.
                ActionEquipment actionEquipment = new ActionEquipment(main);
                actionEquipment.setEquipmentFragment(0);
            }
        });

        // Enabling files DIPLOMACY under id "Aasimar Skilled 1" and PERCEPTION under "Aasimar
        // Skilled 2"; the heritages reuse these two ids on their own skills, which the scan in the
        // disabling branch depends on.
        hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                if (enabled)
                {
                    // Every skill item in this file is built with these same four arguments; only
                    // the skill and id passed to addSkillIncreaseItem differ, and a new item is
                    // made for each call.
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, skillIncreaseItem, "Aasimar Skilled 1");
                    skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, skillIncreaseItem, "Aasimar Skilled 2");
                }
                else
                {
                    // Remove diplomacy
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Aasimar Skilled 1");
                    // Remove perception
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Aasimar Skilled 2");
                    // Scan all and remove
                    ArrayList<String> skilled1Skills = new ArrayList<>();
                    ArrayList<String> skilled2Skills = new ArrayList<>();
                    // The outer map is keyed by skill id and each inner map by item id. The scan
                    // matches ids on any skill. For example, with Garuda-Blooded active,
                    // ACROBATICS under "Aasimar Skilled 1" and FLY under "Aasimar Skilled 2" are
                    // found and removed too, not only DIPLOMACY and PERCEPTION.
                    for (String skillId : main.getSkillsManager().getHashMapSkillIncreaseItems().keySet())
                    {
                        for (String id: main.getSkillsManager().getHashMapSkillIncreaseItems().get(skillId).keySet())
                        {
                            if (id.equals("Aasimar Skilled 1"))
                            {
                                skilled1Skills.add(skillId);
                            }
                            if (id.equals("Aasimar Skilled 2"))
                            {
                                skilled2Skills.add(skillId);
                            }
                        }
                    }
                    // Removal starts only after both scan loops finish, so removeSkillIncreaseItem
                    // is never called while the manager's key sets are being iterated; if nothing
                    // matched, these loops do nothing.
                    for (String skillId: skilled1Skills)
                    {
                        main.getSkillsManager().removeSkillIncreaseItem(skillId, "Aasimar Skilled 1");
                    }
                    for (String skillId: skilled2Skills)
                    {
                        main.getSkillsManager().removeSkillIncreaseItem(skillId, "Aasimar Skilled 2");
                    }

                }
            }
        });

        // KNOWLEDGE_PLANES also gets items from Heavenborn, Crusading Magic and the Angel- and
        // Peri-Blooded heritages. Each uses its own id within that skill's map, so adding or
        // removing one leaves the others' entries in place.
        hashMapRacialAbilities.put("Celestial Crusader", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                if (enabled)
                {
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_PLANES,
                            skillIncreaseItem, "Celestial Crusader");
                } else
                {
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_PLANES, "Celestial Crusader");
                }
            }
        });

        // Same pattern and skill as Celestial Crusader, differing only in the id "Heavenborn".
        hashMapRacialAbilities.put("Heavenborn", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                if (enabled)
                {
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_PLANES,
                            skillIncreaseItem, "Heavenborn");
                } else
                {
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_PLANES, "Heavenborn");
                }
            }
        });

        // Adds or removes a single item on KNOWLEDGE_HISTORY under id "Immortal Spark"; no other
        // trait here touches that skill.
        hashMapRacialAbilities.put("Immortal Spark", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                if (enabled)
                {
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_HISTORY,
                            skillIncreaseItem, "Immortal Spark");
                } else
                {
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_HISTORY, "Immortal Spark");
                }
            }
        });

        // Changes no skill or stat. Enabling records an EffectiveRace for "Human" in the temporary
        // data's effective-race map under key "Scion of Humanity", and disabling removes that same
        // key.
        hashMapRacialAbilities.put("Scion of Humanity", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                if (enabled)
                {
                    EffectiveRace effectiveRace = new EffectiveRace("Human","Core Class",0);
                    main.getDataControl().tempData.getHashMapEffectiveRaces().put("Scion of Humanity",effectiveRace);
                } else
                {
                    main.getDataControl().tempData.getHashMapEffectiveRaces().remove("Scion of Humanity");
                }
            }
        });

        // Uses its own ids "Truespeaker 1" and "Truespeaker 2". Its SENSE_MOTIVE item is therefore
        // separate from the one Archon-Blooded files under "Aasimar Skilled 2", and the Skilled
        // scan leaves it alone.
        hashMapRacialAbilities.put("Truespeaker", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                if (enabled)
                {
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.LINGUISTICS, skillIncreaseItem, "Truespeaker 1");
                    skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, skillIncreaseItem, "Truespeaker 2");
                } else
                {
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.LINGUISTICS, "Truespeaker 1");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Truespeaker 2");
                }
            }
        });

        // ************************ Alternative Racial Traits, some disable other abilities ***************

        hashMapRacialAbilities.put("Heritage: Agathion-Blooded", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                // Enabling first runs Skilled's disabling branch, whose scan removes every
                // "Aasimar Skilled 1" and "Aasimar Skilled 2" item on any skill, and only then
                // adds this heritage's items under those ids; reversed, the scan would wipe them.
                // Disabling first restores Skilled's DIPLOMACY and PERCEPTION items, then removes
                // HANDLE_ANIMAL and SURVIVAL, which are different skills, so the restored items
                // stay.
                hashMapRacialAbilities.get("Skilled").execute(!enabled, main);
                if (enabled)
                {
                    // Replaces statBonuses with this heritage's own array rather than adding to
                    // the base Ability Bonus values; each heritage below does the same with its
                    // own array.
                    statBonuses = new int[]{-1, 0, 0, 2, 0, 0, 2};
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.applyAbilityBonuses(main.getCharacterManager().getRace());
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.HANDLE_ANIMAL, skillIncreaseItem,
                            "Aasimar Skilled 1");
                    skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL, skillIncreaseItem,
                            "Aasimar Skilled 2");
                } else
                {
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.removeAbilityBonuses();
                    // Leaves every entry after index 0 at zero, the same state produced by the
                    // Ability Bonus trait's disabling branch.
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.HANDLE_ANIMAL, "Aasimar Skilled 1");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "Aasimar Skilled 2");
                }
                new ActionAbilities(main).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Heritage: Angel-Blooded", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                // Same ordering as Agathion-Blooded; its second item goes on KNOWLEDGE_PLANES
                // under "Aasimar Skilled 2", beside any items other traits keep there under their
                // own ids.
                hashMapRacialAbilities.get("Skilled").execute(!enabled, main);
                if (enabled)
                {
                    statBonuses = new int[]{-1, 2, 0, 0, 0, 0, 2};
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.applyAbilityBonuses(main.getCharacterManager().getRace());
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.HEAL, skillIncreaseItem,
                            "Aasimar Skilled 1");
                    skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_PLANES, skillIncreaseItem,
                            "Aasimar Skilled 2");
                } else
                {
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.HEAL, "Aasimar Skilled 1");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_PLANES, "Aasimar Skilled 2");
                }
                new ActionAbilities(main).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Heritage: Archon-Blooded", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                // Same ordering as Agathion-Blooded. The Skilled scan matches ids, not skills, so
                // disabling Skilled removes this SENSE_MOTIVE item but not Truespeaker's.
                hashMapRacialAbilities.get("Skilled").execute(!enabled, main);
                if (enabled)
                {
                    statBonuses = new int[]{-1, 0, 0, 2, 0, 2, 0};
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.applyAbilityBonuses(main.getCharacterManager().getRace());
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, skillIncreaseItem,
                            "Aasimar Skilled 1");
                    skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, skillIncreaseItem,
                            "Aasimar Skilled 2");
                } else
                {
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Aasimar Skilled 1");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Aasimar Skilled 2");
                }
                new ActionAbilities(main).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Heritage: Azata-Blooded", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                // Skilled is restored only after this heritage's Diplomacy item is removed, since
                // both use the same skill and id.
                if (enabled)
                {
                    // Unlike the other heritages, Skilled is called explicitly in each branch.
                    // Here it runs before the adds, for the same reason as in Agathion-Blooded:
                    // otherwise its scan would remove the id 1 and id 2 items added below.
                    hashMapRacialAbilities.get("Skilled").execute(false, main);
                    statBonuses = new int[]{-1, 0, 2, 0, 0, 0, 2};
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.applyAbilityBonuses(main.getCharacterManager().getRace());
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, skillIncreaseItem,
                            "Aasimar Skilled 1");
                    skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.PERFORM_A, skillIncreaseItem,
                            "Aasimar Skilled 2");
                    skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    // Id "Aasimar Skilled 3" is not one of the ids the Skilled scan looks for, so
                    // this PERFORM_B item is removed only by this heritage's own disabling branch.
                    main.getSkillsManager().addSkillIncreaseItem(Skills.PERFORM_B, skillIncreaseItem,
                            "Aasimar Skilled 3");
                } else
                {
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Aasimar Skilled 1");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.PERFORM_A, "Aasimar Skilled 2");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.PERFORM_B, "Aasimar Skilled 3");
                    // Trace with this call moved first: Skilled files DIPLOMACY under "Aasimar
                    // Skilled 1", then the first removal in this branch deletes that same key,
                    // leaving the character with no Diplomacy item.
                    hashMapRacialAbilities.get("Skilled").execute(true, main);
                }
                new ActionAbilities(main).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Heritage: Garuda-Blooded", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                // Same ordering as Agathion-Blooded, with ACROBATICS and FLY under the shared ids.
                hashMapRacialAbilities.get("Skilled").execute(!enabled, main);
                if (enabled)
                {
                    statBonuses = new int[]{-1, 0, 2, 0, 0, 2, 0};
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.applyAbilityBonuses(main.getCharacterManager().getRace());
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, skillIncreaseItem,
                            "Aasimar Skilled 1");
                    skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.FLY, skillIncreaseItem,
                            "Aasimar Skilled 2");
                } else
                {
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Aasimar Skilled 1");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.FLY, "Aasimar Skilled 2");
                }
                new ActionAbilities(main).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Heritage: Peri-Blooded", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                // Same ordering as Agathion-Blooded; here KNOWLEDGE_PLANES takes "Aasimar Skilled
                // 1", whereas Angel-Blooded files that skill under "Aasimar Skilled 2".
                hashMapRacialAbilities.get("Skilled").execute(!enabled, main);
                if (enabled)
                {
                    statBonuses = new int[]{-1, 0, 0, 0, 2, 0, 2};
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.applyAbilityBonuses(main.getCharacterManager().getRace());
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_PLANES, skillIncreaseItem,
                            "Aasimar Skilled 1");
                    skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.SPELLCRAFT, skillIncreaseItem,
                            "Aasimar Skilled 2");
                } else
                {
                    ActionRaceAbilityBonuses actionRaceAbilityBonuses = new ActionRaceAbilityBonuses(main);
                    actionRaceAbilityBonuses.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_PLANES, "Aasimar Skilled 1");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.SPELLCRAFT, "Aasimar Skilled 2");
                }
                new ActionAbilities(main).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Crusading Magic", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity main)
            {
                if (enabled)
                {
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2);
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_PLANES, skillIncreaseItem,
                            "Crusading Magic");
                } else
                {
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_PLANES,
                            "Crusading Magic");
                }
                // Only this trait refreshes class skills. It does so after either branch, once its
                // KNOWLEDGE_PLANES item has been added or removed.
                main.getSkillsManager().updateClassSkills();
            }
        });
    }
}
