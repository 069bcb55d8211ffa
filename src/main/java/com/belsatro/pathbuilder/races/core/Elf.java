/*
 * Defines the elf race as a RaceTemplate. The constructor fills in the race's fixed fields and
 * registers each racial ability in hashMapRacialAbilities under its display name. Every ability is
 * an anonymous RacialAbilityTemplate whose execute(adding, main) applies its effect when adding is
 * true and undoes it when false, so the two branches must touch the same skills, keys, weapon
 * names and labels. Effects are attached to the "Core Class" entry at index 0 through managers
 * reached from MainActivity. Ability Bonus also writes this race's statBonuses field, and
 * Long-Limbed writes its speed field.
 */
package com.belsatro.pathbuilder.races.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Elf extends RaceTemplate
{
    /**
     * The constructor only registers the abilities; none of them runs here, and each waits until a
     * caller invokes its execute with the adding flag.
     */
    public Elf()
    {
        actualURL = "http://www.d20pfsrd.com/races/core-races/elf";
        category = 0;
        nameExtension = "elves";


        // Seven entries, the same values that the Ability Bonus entry writes into statBonuses when
        // it is added.
        standardStats = new int[] {-1, 0, 2, -2, 2, 0, 0};
        description =
        "Tall, noble, and often haughty, elves are long-lived and subtle masters of the wilderness. Elves excel in " +
        "the arcane arts. Often they use their intrinsic link to nature to forge new spells and wondrous items that, " +
        "like their" +
        " creators, seem nearly impervious to the ravages of time. A private and often introverted race, elves can " +
        "give the impression they are indifferent to the plights of others.";

        // Map keys are the ability names callers use to look up an entry, so renaming a key
        // changes how that ability is found.
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // statBonuses is assigned before applyAbilityBonuses runs, so the array is already
                // set when that call happens; the race passed in is whatever the character manager
                // currently holds.
                if(adding)
                {
                    Elf.this.statBonuses = new int[] {-1, 0, 2, -2, 2, 0, 0};
                    new ActionRaceAbilityBonuses(main).applyAbilityBonuses(
                    main.getCharacterManager().getRace());
                }
                else
                {
                    // Removal runs removeAbilityBonuses first and only then resets the array,
                    // leaving the first entry at -1 and the other six at 0.
                    new ActionRaceAbilityBonuses(main).removeAbilityBonuses();
                    Elf.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }

                // Both branches end here, so onStatChanged(0) is called whichever direction ran.
                new ActionAbilities(main).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Keen Senses", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // The label "Keen Senses" is the handle for removal; the add and remove calls use
                // the same skill and label, and the item is built with the value 2.
                if(adding) main.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION,
                new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Keen Senses");
                else       main.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Keen Senses");
            }
        });

        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // The list for index 0 of the "Core Class" outline is fetched once and reused by
                // whichever branch runs.
                ArrayList<String> trackedWeapons =
                main.getDataControl().tempData.getHashMapClasses()
                .get("Core Class").getClassAwardedWeaponProficiencies(0);

                if(adding)
                {
                    trackedWeapons.add("Longbow");
                    trackedWeapons.add("Shortbow");
                    trackedWeapons.add("Longsword");
                    trackedWeapons.add("Composite longbow");
                    trackedWeapons.add("Composite shortbow");
                    trackedWeapons.add("Rapier");
                }
                else
                {
                    // ArrayList.remove(Object) drops only the first equal element, so if this
                    // ability had been added twice, one copy of each name would remain after a
                    // single removal.
                    trackedWeapons.remove("Longbow");
                    trackedWeapons.remove("Shortbow");
                    trackedWeapons.remove("Longsword");
                    trackedWeapons.remove("Composite longbow");
                    trackedWeapons.remove("Composite shortbow");
                    trackedWeapons.remove("Rapier");
                }


                // After the fixed weapon list is updated, weapons whose familiarity is keyed by
                // either racial name are moved in the direction given by adding.
                List<String> racialWeaponFamiliarityNames = new ArrayList<String>();
                racialWeaponFamiliarityNames.add("Elven");
                racialWeaponFamiliarityNames.add("Elf");
                new ActionRaceMisc(main).moveWeaponFamiliarityWeapons(adding, racialWeaponFamiliarityNames);
            }
        });


        hashMapRacialAbilities.put("Fleet-Footed", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // addFreeFeat takes adding directly, so the Run feat is granted or withdrawn
                // without a branch; only the initiative item needs one.
                main.getClassSpecialManager().addFreeFeat("Core Class", adding, 0, 0, "Run");
                // The initiative item is stored under the key "Elf Fleet-Footed" and removal
                // deletes by that same key, so the two strings must stay identical.
                if(adding)
                    main.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Elf Fleet-Footed",
                    new InitiativeIncreaseItem("Core Class", 0, 2, Constants.RACIAL));
                else
                    main.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Elf Fleet-Footed");
            }
        });

        hashMapRacialAbilities.put("Spirit of the Waters", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // The outline is fetched once, but its proficiency list is requested again for
                // each of the three adds or removes.
                ClassOutline core = main.getDataControl().tempData.getHashMapClasses().get("Core Class");

                if(adding)
                {
                    main.getSkillsManager().addSkillIncreaseItem(Skills.SWIM,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4), "Spirit of the Waters");
                    core.getClassAwardedWeaponProficiencies(0).add("Longspear");
                    core.getClassAwardedWeaponProficiencies(0).add("Trident");
                    core.getClassAwardedWeaponProficiencies(0).add("Net");
                }
                else
                {
                    // Undoes the Swim item and the three weapons added above, using the same label
                    // and names.
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM, "Spirit of the Waters");
                    core.getClassAwardedWeaponProficiencies(0).remove("Longspear");
                    core.getClassAwardedWeaponProficiencies(0).remove("Trident");
                    core.getClassAwardedWeaponProficiencies(0).remove("Net");
                }
            }
        });

        hashMapRacialAbilities.put("Woodcraft", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                if(adding)
                {
                    // Two distinct labels are used, one per skill, and each is removed under its
                    // own label below.
                    main.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Woodcraft 1");
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_NATURE,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Woodcraft 2");
                }
                else
                {
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "Woodcraft 1");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_NATURE, "Woodcraft 2");
                }
            }
        });

        //----------------------------------
        // Racial Abilities
        //----------------------------------
        hashMapRacialAbilities.put("Blended View (2 RP)", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // addSpecial handles both directions through adding; the special is recorded as
                // Darkvision.
                main.getClassSpecialManager().addSpecial("Core Class", adding, 0, 0,
                "Darkvision", "http://www.d20pfsrd.com/races/core-races/elf");
            }
        });

        hashMapRacialAbilities.put("Draconic Consular (2 RP)", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                if(adding)
                {
                    // As with Woodcraft, each skill gets its own numbered label, and removal must
                    // repeat both labels exactly.
                    main.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Draconic Consular (2 RP) 1");
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_ARCANA,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Draconic Consular (2 RP) 2");
                }
                else
                {
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Draconic Consular (2 RP) 1");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_ARCANA, "Draconic Consular (2 RP) 2");
                }
            }
        });

        hashMapRacialAbilities.put("Fey Magic (2 RP)", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // The options are whatever specials are registered as "Ranger Favored Terrains"
                // when this runs; calling with adding false withdraws the choice under the same
                // title.
                main.getClassSpecialManager().addSpecialChoice("Core Class", adding, 0, 0,
                "Select Fey Magic Terrain", main.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),
                null, true, null);
            }
        });

        hashMapRacialAbilities.put("Fey Thoughts (1 RP)", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // Sixteen skills, each of which becomes one option in the choice map built below.
                String[] feySkillBonusSkills =
                {
                    Skills.ACROBATICS,
                    Skills.BLUFF,
                    Skills.CLIMB,
                    Skills.DIPLOMACY,
                    Skills.DISGUISE,
                    Skills.ESCAPE_ARTIST,
                    Skills.FLY,
                    Skills.KNOWLEDGE_NATURE,
                    Skills.PERCEPTION,
                    Skills.PERFORM_A,
                    Skills.PERFORM_B,
                    Skills.SENSE_MOTIVE,
                    Skills.SLEIGHT_OF_HAND,
                    Skills.STEALTH,
                    Skills.SWIM,
                    Skills.USE_MAGIC_DEVICE
                };

                // Keyed by skill name, so two constants holding the same string would collapse
                // into a single option.
                HashMap<String,ClassSpecialChoiceInformation> feySkillChoices = new HashMap<String,ClassSpecialChoiceInformation>();

                for(int i = 0; i < feySkillBonusSkills.length; i++)
                {
                    String currentSkill = feySkillBonusSkills[i];

                    // Each skill gets a fresh information object with identical settings; the
                    // effect method name "selectClassSkill" is stored on it for use when a choice
                    // is made.
                    ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
                    csci.setDescription("The selected skills are always class skills for the character.");
                    csci.setItemGroup("Trait Effects");
                    csci.setEffectMethod("selectClassSkill");
                    csci.setRef("http://www.d20pfsrd.com/races/core-races/human");

                    feySkillChoices.put(currentSkill, csci);
                }

                // Both choice slots share one map, so the character picks twice from the same
                // sixteen skills; the slots differ only by title, and removal issues both calls
                // with adding false.
                main.getClassSpecialManager().addSpecialChoice("Core Class", adding, 0, 0,
                "Select Fey Class Skill 1", feySkillChoices, null, true, null);

                main.getClassSpecialManager().addSpecialChoice("Core Class", adding, 0, 0,
                "Select Fey Class Skill 2", feySkillChoices, null, true, null);
            }
        });


        hashMapRacialAbilities.put("Forlorn", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // A one-element list restricts this bonus feat slot to Skill Focus; the slot title
                // "Forlorn Feat" is passed on both adding and removal.
                List<String> feats = new ArrayList<String>();
                feats.add("Skill Focus");
                main.getClassSpecialManager().addBonusFeat("Core Class", adding, 0, 0, "Forlorn Feat", feats);
            }
        });

        hashMapRacialAbilities.put("Long-Limbed", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // Speed is set to fixed values rather than adjusted, so removal always leaves 30,
                // whatever the speed was before.
                if(adding)  Elf.this.speed = 35;
                else        Elf.this.speed = 30;
            }
        });

        hashMapRacialAbilities.put("Loremaster", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                if(adding)
                {
                    // All three items share the label "Loremaster"; removal names both the skill
                    // and the label, so each item is taken off skill by skill.
                    main.getSkillsManager().addSkillIncreaseItem(Skills.SPELLCRAFT,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Loremaster");
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_HISTORY,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Loremaster");
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Loremaster");
                }
                else
                {
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.SPELLCRAFT, "Loremaster");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_HISTORY, "Loremaster");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, "Loremaster");
                }
            }
        });

        hashMapRacialAbilities.put("Memories Beyond Death", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // The map is rebuilt on every call, including removal, so its options follow the
                // skill map's keys at that moment.
                HashMap<String,ClassSpecialChoiceInformation> skills = new HashMap<String,ClassSpecialChoiceInformation>();

                // saveName holds each skill name; the contains check is case-sensitive, so only
                // keys with the exact substring "Knowledge" become options.
                for (String saveName: main.getSkillsManager().getHashMapSkillInformation().keySet())
                {
                    if(saveName.contains("Knowledge"))
                    {
                        ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
                        csci.setDescription("The selected skills are always class skills for the character.");
                        csci.setItemGroup("Trait Effects");
                        csci.setEffectMethod("selectClassSkill");
                        csci.setRef("http://www.d20pfsrd.com/races/core-races/human");

                        skills.put(saveName,csci);
                    }
                }

                // As with Fey Thoughts, both slots draw from the same map and differ only in their
                // titles.
                main.getClassSpecialManager().addSpecialChoice("Core Class", adding, 0, 0,
                "Select Memories Beyond Death Class Skill 1", skills, null, true, null);

                main.getClassSpecialManager().addSpecialChoice("Core Class", adding, 0, 0,
                "Select Memories Beyond Death Class Skill 2", skills, null, true, null);
            }
        });

        hashMapRacialAbilities.put("Overwhelming Magic", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // Works like Forlorn: a single-feat list restricts the slot to Spell Focus under
                // the title "Overwhelming Magic Feat".
                List<String> feats = new ArrayList<String>();
                feats.add("Spell Focus");
                main.getClassSpecialManager().addBonusFeat("Core Class", adding, 0, 0, "Overwhelming Magic Feat", feats);
            }
        });

        hashMapRacialAbilities.put("Slender", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // Value 2 under the label "Slender"; removal uses the same skill and label.
                if(adding)
                    main.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Slender");
                else
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Slender");
            }
        });

        hashMapRacialAbilities.put("Fey Wisdom", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // addClassSkills takes adding, so KNOWLEDGE_NATURE is added as a class skill or
                // withdrawn alongside the two increase items below.
                main.getClassSpecialManager().addClassSkills("Core Class", adding,
                new String[]{Skills.KNOWLEDGE_NATURE}, 0);

                if(adding)
                {
                    // Both items use the label "Fey Wisdom" on different skills and are removed
                    // one skill at a time below.
                    main.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Fey Wisdom");
                    main.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_NATURE,
                    new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1), "Fey Wisdom");
                }
                else
                {
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Fey Wisdom");
                    main.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_NATURE, "Fey Wisdom");
                }
            }
        });

        hashMapRacialAbilities.put("Moonkissed", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // Stored under the key "Moonkissed" with its constructor arguments passed through
                // unchanged; removal drops the entry by that key.
                if(adding)
                    main.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Moonkissed",
                    new SaveIncreaseItem("Core Class", 0, true, true, true, Constants.RACIAL, 1, -1));
                else
                    main.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Moonkissed");
            }
        });

        hashMapRacialAbilities.put("Dragon Weapon Mastery", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // Two weapons go straight into the proficiency list for index 0 of "Core Class";
                // the other three are handed to moveListWeapons instead.
                ArrayList<String> trackedWeapons =
                main.getDataControl().tempData.getHashMapClasses()
                .get("Core Class").getClassAwardedWeaponProficiencies(0);

                if(adding)
                {
                    trackedWeapons.add("Fighting fan");
                    trackedWeapons.add("Tonfa");
                }
                else
                {
                    trackedWeapons.remove("Fighting fan");
                    trackedWeapons.remove("Tonfa");
                }


                // This list is rebuilt on each call and passed with the same adding flag, so one
                // call handles both directions for these three weapons.
                List<String> weapons = new ArrayList<String>();
                weapons.add("Katana");
                weapons.add("Kusarigama");
                weapons.add("Wakizashi");
                new ActionRaceMisc(main).moveListWeapons(adding, weapons);
            }
        });

        hashMapRacialAbilities.put("Illustrious Urbanite", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean adding, MainActivity main)
            {
                // The outline is looked up once and used for the bonus feat map in both branches.
                ClassOutline outline =
                main.getDataControl().tempData.getHashMapClasses().get("Core Class");

                if(adding)
                {
                    List<String> feats = new ArrayList<String>();
                    feats.add("Spell Focus");

                    // Registers a bonus feat slot restricted to Spell Focus under "Illustrious
                    // Urbanite", then calls setBonusFeatFrags once the map holds the new entry.
                    outline.getHashMapBonusFeats(0).put("Illustrious Urbanite", feats);
                    main.getFeatsManager().setBonusFeatFrags();
                }
                else
                {
                    // Removal clears the choice while its entry is still in the bonus feat map,
                    // then removes the entry, and last removes the button with the same name and
                    // index.
                    main.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 0, "Illustrious Urbanite");
                    outline.getHashMapBonusFeats(0).remove("Illustrious Urbanite");
                    main.guiUpdater.removeBonusFeatButton("Illustrious Urbanite", 0);
                }
            }
        });
    }
}
