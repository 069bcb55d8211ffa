/*
 * Defines the gnome race for the character builder. An instance initializer sets the base race
 * data inherited from RaceTemplate. It then fills hashMapRacialAbilities with one handler per
 * trait name. Each handler's execute takes a trigger flag: true applies the trait and false undoes
 * it, so callers are expected to call it with true and later with false for the same trait. The
 * effects are routed through managers reached from MainActivity: the skills manager for flat skill
 * increases, the class special manager for specials and pick-one choices, the character manager
 * for favored classes, and action helpers for ability bonuses and weapon familiarity.
 */
package com.belsatro.pathbuilder.races.core;

import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The serial warning is suppressed because the class adds no serialVersionUID of its own. The
 * whole race is configured in the instance initializer below.
 */
@SuppressWarnings("serial")
public class Gnome extends RaceTemplate {

    {

        // The initializer runs on every construction, after RaceTemplate's constructor, so these
        // assignments overwrite whatever the template set. Handlers registered below under the
        // same key as an earlier entry would replace it, since hashMapRacialAbilities is keyed by
        // trait name.
        actualURL = "http://www.d20pfsrd.com/races/core-races/gnome";
        size = 1;
        category = 0;
        speed = 20;
        // Seven entries, matching the seven-entry statBonuses arrays written by the "Ability
        // Bonus" handler. Its trigger branch copies exactly these values.
        standardStats = new int[] { -1, -2, 0, +2, 0, 0, +2 };
        description = "Expatriates of the strange land of fey, these small folk have a reputation for flighty and eccentric behavior. Many gnomes are whimsical artisans and tinkers, creating strange devices powered by magic, alchemy, and their quirky imagination. Gnomes have an insatiable need for new experiences that often gets them in trouble.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                // Order matters in both branches. On apply, statBonuses is set before
                // applyAbilityBonuses reads the race. On removal, the bonuses currently applied
                // are removed before the array is replaced.
                if (trigger) {

                    Gnome.this.statBonuses = new int[] { -1, -2, 0, +2, 0, 0, +2 };
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity
                            .getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    // After removal only the first entry keeps its value of -1. The other six are
                    // zeroed.
                    Gnome.this.statBonuses = new int[] { -1, 0, 0, 0, 0, 0, 0 };
                }

                // Runs on both apply and removal, so dependent values are recalculated whichever
                // way the bonuses changed.
                new ActionAbilities(mainActivity).onStatChanged(0);

            }

        });

        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {

            // Deliberately empty. Toggling this trait changes nothing through execute.
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

            }

        });

        hashMapRacialAbilities.put("Keen Senses", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                // The label "Keen Senses" is the handle for removal: the else branch names the
                // same skill and label to take back the increase added here.
                if (trigger) {
                    // The increase is built as a RACIAL item with value 2, attached under "Core
                    // Class" with 0 as its second argument. The other skill traits below use the
                    // same shape with different skills, values and labels.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
                            "Keen Senses");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION,
                            "Keen Senses");
                }

            }

        });

        hashMapRacialAbilities.put("Obsessive", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                // The five Craft/Profession skill keys offered as options. Each gets an identical
                // information object, so the choice differs only by its key.
                String[] choiceArray = { Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                        Skills.PROFESSION_A, Skills.PROFESSION_B };

                // The map is rebuilt on every call, including removal, because addSpecialChoice
                // takes the same arguments either way and uses trigger to decide between adding
                // and removing.
                HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<String, ClassSpecialChoiceInformation>();

                for (int i = 0; i < choiceArray.length; i++) {

                    String choice = choiceArray[i];
                    ClassSpecialChoiceInformation data = new ClassSpecialChoiceInformation();
                    data.setDescription("Gnomes receive a +2 racial bonus on a Craft or Profession skill of their choice.");
                    data.setItemGroup("Trait Effects");
                    // selectRacialPlusTwo is the effect method name stored with the option. It is
                    // a string for the choice handling to act on and is not called here.
                    data.setEffectMethod("selectRacialPlusTwo");
                    data.setSource("CRB");
                    data.setRef("http://www.d20pfsrd.com/races/core-races/gnome/");
                    choices.put(choice, data);

                }

                // Registers the choice under the title "Select Obsessive Skill". Passing trigger
                // through lets this single call both add the choice and, when false, remove it.
                mainActivity.getClassSpecialManager().addSpecialChoice(
                        "Core Class",
                        trigger,
                        0,
                        0,
                        "Select Obsessive Skill",
                        choices,
                        null, true, null);

            }

        });

        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                List<String> weapons = new ArrayList<String>();
                weapons.add("Gnomic");
                weapons.add("Gnome");
                // Both name strings go to moveWeaponFamiliarityWeapons together. The trigger flag
                // decides the direction of the move, so no branching is needed here.
                new ActionRaceMisc(mainActivity).moveWeaponFamiliarityWeapons(trigger, weapons);

            }

        });

        hashMapRacialAbilities.put("Academician", new RacialAbilityTemplate() {

            // ARG - Academician
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                // The toast appears only once isEngineStarted reports true and the trait is being
                // added. Removal and calls made before that point stay silent, but the choice
                // below is still registered.
                if (mainActivity.isEngineStarted()) {
                    if (trigger) {
                        Toast.makeText(mainActivity,
                                "Skill bonus option added in Specials page.", Toast.LENGTH_LONG)
                                .show();
                    }
                }

                List<String> choiceArray = new ArrayList<String>();

                // Options come from the skills manager's current skill map rather than a fixed
                // list. Any key containing "Knowledge" is included, for example "Knowledge
                // (Arcana)". The match is case-sensitive. If no key matches, an empty map is still
                // passed to addSpecialChoice.
                Iterator<String> iterator = mainActivity.getSkillsManager()
                        .getHashMapSkillInformation().keySet().iterator();

                while (iterator.hasNext()) {

                    String name = iterator.next();

                    if (name.contains("Knowledge")) {
                        choiceArray.add(name);
                    }
                }

                Collections.sort(choiceArray);

                HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<String, ClassSpecialChoiceInformation>();

                for (String choice : choiceArray) {

                    ClassSpecialChoiceInformation data = new ClassSpecialChoiceInformation();
                    data.setDescription("Some gnomes are more academically inclined than their kin. Gnomes with this racial trait gain a +2 bonus on any single Knowledge skill. ");
                    data.setSource("ARG");
                    data.setItemGroup("Misc");
                    data.setEffectMethod("gnomeAcademician");
                    data.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/gnomes.html");

                    choices.put(choice, data);
                }

                // Here the title "Gnome Academician Skill" is also passed as the eighth argument,
                // where Obsessive passes null.
                mainActivity.getClassSpecialManager().addSpecialChoice(
                        "Core Class",
                        trigger,
                        0,
                        0,
                        "Gnome Academician Skill",
                        choices,
                        "Gnome Academician Skill", true, null);
            }

        });

        hashMapRacialAbilities.put("Explorer", new RacialAbilityTemplate() {

            // ARG - Explorer
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                // Same engine-started guard as Academician. The toast is shown only when adding
                // the trait after start-up.
                if (mainActivity.isEngineStarted()) {
                    if (trigger) {
                        Toast.makeText(mainActivity,
                                "Knowledge skill bonus option added in Specials page.",
                                Toast.LENGTH_LONG).show();
                    }
                }

                List<String> choiceArray = new ArrayList<String>();

                Iterator<String> iterator = mainActivity.getSkillsManager()
                        .getHashMapSkillInformation().keySet().iterator();

                while (iterator.hasNext()) {

                    String name = iterator.next();

                    if (name.contains("Knowledge")) {
                        choiceArray.add(name);
                    }
                }

                Collections.sort(choiceArray);

                HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<String, ClassSpecialChoiceInformation>();

                for (String choice : choiceArray) {

                    ClassSpecialChoiceInformation data = new ClassSpecialChoiceInformation();
                    data.setDescription("Many gnomes are obsessed with seeing as much of the world as possible, rather than perfecting some specific talent or vocation. These gnomes gain a +2 racial bonus on Climb checks and checks for one Knowledge skill of their choice.");
                    data.setSource("ARG");
                    data.setItemGroup("Misc");
                    // Uses the same effect method name, "gnomeAcademician", as the Academician
                    // options.
                    data.setEffectMethod("gnomeAcademician");
                    data.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/gnomes.html");

                    choices.put(choice, data);
                }

                // Same title and extra argument as the Academician choice. The trigger flag again
                // selects adding or removing.
                mainActivity.getClassSpecialManager().addSpecialChoice(
                        "Core Class",
                        trigger,
                        0,
                        0,
                        "Gnome Academician Skill",
                        choices,
                        "Gnome Academician Skill", true, null);

                // Besides the chosen Knowledge skill, Explorer adds a fixed RACIAL increase of
                // value 2 to Climb under the label "Explorer". The else branch removes it by the
                // same skill and label.
                if (trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(
                            Skills.CLIMB,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Explorer");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB,
                            "Explorer");
                }

            }

        });

        hashMapRacialAbilities.put("Gift of Tongues", new RacialAbilityTemplate() {

            // ARG - Gift of Tongues
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                if (trigger) {

                    // The two increases get distinct labels ("1" and "2"), and each remove below
                    // names the matching skill and label.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),
                            "Gift of Tongues 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),
                            "Gift of Tongues 2");

                } else {

                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF,
                            "Gift of Tongues 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY,
                            "Gift of Tongues 2");
                }
            }
        });

        hashMapRacialAbilities.put("Master Tinker", new RacialAbilityTemplate() {

            // ARG - Master Tinker
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                if (trigger) {

                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),
                            "Master Tinker 1");
                    // Knowledge (Engineering) can also receive an increase from Architectural
                    // Ingenuity. Distinct labels keep the two traits' entries apart.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(
                            Skills.KNOWLEDGE_ENGINEERING,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),
                            "Master Tinker 2");

                } else {

                    mainActivity.getSkillsManager().removeSkillIncreaseItem(
                            Skills.DISABLE_DEVICE, "Master Tinker 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(
                            Skills.KNOWLEDGE_ENGINEERING, "Master Tinker 2");
                }
            }
        });

        hashMapRacialAbilities.put("Architectural Ingenuity", new RacialAbilityTemplate() {

            // ARG - Architectural Ingenuity
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                if (trigger) {

                    // Uses the label "Architectural Ingenuity", separate from "Master Tinker 2" on
                    // the same skill, so removing one trait leaves the other's entry in place.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(
                            Skills.KNOWLEDGE_ENGINEERING,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
                            "Architectural Ingenuity");

                } else {

                    mainActivity.getSkillsManager().removeSkillIncreaseItem(
                            Skills.KNOWLEDGE_ENGINEERING, "Architectural Ingenuity");
                }
            }
        });

        hashMapRacialAbilities.put("Blended View (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                // Adds or removes, depending on trigger, a special named "Darkvision" rather than
                // a choice, so there is nothing for the user to select.
                mainActivity.getClassSpecialManager().addSpecial(
                        "Core Class",
                        trigger,
                        0,
                        0,
                        "Darkvision",
                        "http://www.d20pfsrd.com/races/core-races/gnome");
            }
        });

        hashMapRacialAbilities.put("Fey Magic (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                // The options are not built here. They are the map that the special manager
                // returns for "Ranger Favored Terrains", handed straight to addSpecialChoice.
                mainActivity.getClassSpecialManager().addSpecialChoice(
                        "Core Class",
                        trigger,
                        0,
                        0,
                        "Select Fey Magic Terrain",
                        mainActivity.getSpecialManager().getClassSpecials(
                                "Ranger Favored Terrains"), null, true, null);
            }
        });

        hashMapRacialAbilities.put("Fey Thoughts (1 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {

                String[] choiceArray = { Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB,
                        Skills.DIPLOMACY, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.FLY,
                        Skills.KNOWLEDGE_NATURE, Skills.PERCEPTION, Skills.PERFORM_A,
                        Skills.PERFORM_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND,
                        Skills.STEALTH, Skills.SWIM, Skills.USE_MAGIC_DEVICE };

                HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<String, ClassSpecialChoiceInformation>();

                // The bound 16 is hard-coded and equals the current length of choiceArray. Adding
                // a skill requires raising it, and removing one makes the loop throw
                // ArrayIndexOutOfBoundsException.
                for (int i = 0; i < 16; i++) {

                    String choice = choiceArray[i];
                    ClassSpecialChoiceInformation data = new ClassSpecialChoiceInformation();
                    data.setDescription("The selected skills are always class skills for the character.");
                    data.setItemGroup("Trait Effects");
                    // selectClassSkill is stored as the effect method name. The options share one
                    // description because each choice only names a skill.
                    data.setEffectMethod("selectClassSkill");
                    data.setSource("CRB");
                    data.setRef("http://www.d20pfsrd.com/races/core-races/human");
                    choices.put(choice, data);
                }

                // Two separate choices are registered with the same choices map instance. They
                // differ only by title, so the user picks two class skills from one pool.
                mainActivity.getClassSpecialManager().addSpecialChoice(
                        "Core Class",
                        trigger,
                        0,
                        0,
                        "Select Fey Class Skill 1",
                        choices,
                        null, true, null);

                mainActivity.getClassSpecialManager().addSpecialChoice(
                        "Core Class",
                        trigger,
                        0,
                        0,
                        "Select Fey Class Skill 2",
                        choices,
                        null, true, null);
            }
        });

        hashMapRacialAbilities.put("Inquisitive", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                // Both increases use the same label, "Inquisitive". Each remove names its own
                // skill together with that label.
                if (trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(
                            Skills.DISABLE_DEVICE,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
                            "Inquisitive");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(
                            Skills.ESCAPE_ARTIST,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
                            "Inquisitive");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE,
                            "Inquisitive");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST,
                            "Inquisitive");
                }
            }

        });

        hashMapRacialAbilities.put("Intrepid Settler", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                // Three skills get a RACIAL value-2 increase under one shared label. The else
                // branch removes all three by skill and label.
                if (trigger) {

                    mainActivity.getSkillsManager().addSkillIncreaseItem(
                            Skills.ACROBATICS,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
                            "Intrepid Settler");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(
                            Skills.CLIMB,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
                            "Intrepid Settler");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(
                            Skills.SWIM,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),
                            "Intrepid Settler");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS,
                            "Intrepid Settler");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB,
                            "Intrepid Settler");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM,
                            "Intrepid Settler");
                }
            }

        });

        hashMapRacialAbilities.put("Bleachling", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if (trigger) {
                    // Favored classes are a map. The key "Bleachling" identifies this trait's
                    // entry, so removal deletes only what this trait added.
                    mainActivity.getCharacterManager().getFavoredClasses()
                            .put("Bleachling", "Druid");
                } else {
                    mainActivity.getCharacterManager().getFavoredClasses().remove("Bleachling");
                }
                // Called after either branch so the favored class array and the skill fragments
                // (refreshed with argument 0) reflect the updated map.
                mainActivity.getClassManager().setFavoredClassArray();
                mainActivity.guiUpdater.refreshAllSkillFragments(0);
            }

        });

        hashMapRacialAbilities.put("Artistic", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                // A RACIAL value-2 increase applies only to PERFORM_A, the first Perform slot. It
                // is labelled "Artistic" for removal.
                if (trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(
                            Skills.PERFORM_A,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Artistic");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERFORM_A,
                            "Artistic");
                }
            }

        });

    }


}
