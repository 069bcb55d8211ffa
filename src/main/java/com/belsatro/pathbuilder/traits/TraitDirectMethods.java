/*
 * Maps trait names to callbacks that apply or undo a trait's rules effect on the character data
 * reached through MainActivity. A caller fetches the map from the getter, looks up the trait's
 * full name and calls execute with adding set to true when the trait is taken and false when it is
 * dropped, passing the class name and class level it is tied to. Most entries build a map of
 * selectable options and hand it to the class special manager as a Specials page choice. The rest
 * edit shared data directly: proficiency collections, weapon details, modifier maps, skill entries
 * or favored classes.
 */
package com.belsatro.pathbuilder.traits;

import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only the registry. Every entry is an anonymous TraitEffectInterface built once in the
 * constructor, and none of them has fields or captures local values, so an entry keeps nothing
 * between calls and reads and writes all state through the MainActivity passed to execute.
 */
public class TraitDirectMethods {

    /**
     * Keys are exact trait names, including suffixes such as "(e)", "[C]" or a parenthesised
     * variant, so a lookup must use the full name as written here. A name with no entry gives null
     * from HashMap.get. Each value must cope with both values of the adding flag, because add and
     * remove go through the same execute method.
     */
    private HashMap<String, TraitEffectInterface> hashMapTraitEffectInterfaces;

    /**
     * Only stores the callbacks and reads nothing yet. Every body below reads MainActivity when
     * execute runs, so skill lists, weapon lists and class data are taken from whatever is loaded
     * at call time, not at construction time.
     */
    public TraitDirectMethods() {
        // The map must exist before any put below. A second put with a key already present would
        // silently replace the earlier callback, so each trait name must appear once in this
        // constructor.
        hashMapTraitEffectInterfaces = new HashMap<>();
        //Trait-specific complex effects
        hashMapTraitEffectInterfaces.put("Tribal Tattoo", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Targets the class stored under the fixed key "Core Class" at level 0, ignoring
                // the className and classLevel passed in, so all three weapons go into that
                // class's level-0 awarded proficiency collection. The remove branch mirrors the
                // add branch name for name; a weapon added here without a matching remove would
                // stay after the trait is dropped.
                if(adding) {
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class")
                            .getClassAwardedWeaponProficiencies(0).add("Klar");
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class")
                            .getClassAwardedWeaponProficiencies(0).add("Earth breaker");
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class")
                            .getClassAwardedWeaponProficiencies(0).add("Bolas");
                } else {
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class")
                            .getClassAwardedWeaponProficiencies(0).remove("Klar");
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class")
                            .getClassAwardedWeaponProficiencies(0).remove("Earth breaker");
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class")
                            .getClassAwardedWeaponProficiencies(0).remove("Bolas");
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Adopted", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Adopted changes no data in this method. Its only effect is a message, shown when
                // the trait is being added and isEngineStarted() is true; removals, and calls made
                // before the engine has started, do nothing at all.
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Racial restrictions removed from Trait choices", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Arcane Depth", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Offers only two skills. Every option carries the same description, source, group
                // and effect method name, so the key under which it is stored, the skill name, is
                // what tells the options apart.
                String[] choices = { Skills.SPELLCRAFT, Skills.KNOWLEDGE_ARCANA };
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                // A new ClassSpecialChoiceInformation per skill is required because the map stores
                // references; reusing one object would make every key point at the same mutable
                // settings, and a later setter call on it would change all options at once.
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Select a class skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("arcaneDepthChoice");
                    choiceInformation.put(s, info);
                }
                // Converts the level within className into a position in the character-level
                // array. addSpecialChoice takes both numbers, so this lookup has to run before
                // that call, and add and remove must be called with the same className and
                // classLevel to reach the same position.
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                // The adding flag is forwarded, so removal runs through this same call with the
                // same special name "Arcane Depth" and level values; changing the name on one side
                // only would leave the choice behind after the trait is dropped.
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Arcane Depth", choiceInformation, "Select Arcane Depth Skill", true, null);
                // Both checks must pass before the message appears: the trait is being added and
                // isEngineStarted() is true. The same nested pattern closes most entries below, so
                // removal never shows a message anywhere in this file.
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Class skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Blood of Dragons", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                // Builds three options keyed "Perception +1", "Low-Light Vision" and "Save Bonus".
                // Only the first is given an item group and an effect method; the second and third
                // carry just a description, source and reference.
                ClassSpecialChoiceInformation info1 = new ClassSpecialChoiceInformation();
                info1.setDescription("Perception +1");
                info1.setSource("CRB");
                info1.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                info1.setItemGroup("Trait Effects");
                info1.setEffectMethod("bloodOfDragonsPerception");
                choiceInformation.put("Perception +1", info1);
                ClassSpecialChoiceInformation info2 = new ClassSpecialChoiceInformation();
                info2.setDescription("Gain Low-Light Vision");
                info2.setSource("CRB");
                info2.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                choiceInformation.put("Low-Light Vision", info2);
                ClassSpecialChoiceInformation info3 = new ClassSpecialChoiceInformation();
                info3.setDescription("+2 trait bonus on saving throws against effects that cause sleep or paralysis.");
                info3.setSource("CRB");
                info3.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                choiceInformation.put("Save Bonus", info3);

            }
        });

        hashMapTraitEffectInterfaces.put("Boarded [C]", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Save names are plain strings, not constants. This same three-save list with the
                // "boardedC" effect method is also built by "Earning Your Freedom" and "Into Enemy
                // Territory", so those three traits share one effect method name and differ only
                // in special name, title and message.
                String[] choices = { "Fortitude", "Reflex", "Will" };
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Select a save");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("boardedC");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                // The special name equals the trait key "Boarded [C]"; the following string is the
                // separate title shown for the choice, and removal must pass the same special name
                // to match the choice it added.
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Boarded [C]", choiceInformation, "Select Boarded [C] Save", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Save choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Bred for War", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Stores a CombatModifierItem with value 1 and type Constants.TRAIT under the
                // fixed key "Bred for War". A repeat add replaces the entry instead of adding a
                // second one, so the bonus is held once, and removal needs only the key, not the
                // class or level.
                if (adding) {
                    mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().put("Bred for War",
                            new CombatModifierItem(className, classLevel, 1, Constants.TRAIT));
                } else {
                    mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().remove("Bred for War");
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Caravan Drover", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Each of the three names must be present in the loaded weapon details, because
                // get returns null for a missing key and the setter call on weapon would then
                // throw NullPointerException, leaving earlier whips in the array already changed.
                String[] whips = { "Nine-section whip", "Scorpion whip", "Whip" };
                for(int i = 0; i < whips.length; i++) {
                    String current = whips[i];
                    // The shared weapon detail entry itself is changed, so the new value is seen
                    // by every later reader of getHashMapWeaponDetails, not only by one class's
                    // data.
                    WeaponInformation weapon = mainActivity.getDataControl().getWeaponLoader()
                            .getHashMapWeaponDetails().get(current);
                    // Adding writes proficiency 1 and removal writes 2, fixed values rather than
                    // one saved before adding. Example: a whip at 2 goes to 1 on add and back to 2
                    // on remove, but a whip already at 1 stays 1 on add and ends at 2 after
                    // remove.
                    if (adding) {
                        weapon.setProficiency(1);
                    } else { //remove
                        weapon.setProficiency(2);
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Clever Wordplay", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Rebuilt on every call from the current skill map, keeping only skills whose
                // relevant stat reference equals 5; a skill loaded later with that reference is
                // offered the next time the trait is applied.
                List<String> choices = new ArrayList<>();
                // Key set iteration order of a HashMap is unspecified, so the list order is
                // arbitrary; that does not matter here because the list only feeds another
                // HashMap, which keeps no order either.
                for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    SkillInformation thisSkill = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName);
                    if(thisSkill.getRelevantStatRef() == 5) {
                        choices.add(skillName);
                    }
                }
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    // The option text speaks of changing the skill's attribute, but this method
                    // changes no skill itself; it only offers the choice, tagged with the effect
                    // method name "cleverWordplay".
                    info.setDescription("Skill attribute will change from Charisma to Intelligence");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("cleverWordplay");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Clever Wordplay", choiceInformation, "Select Clever Wordplay Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Defender of the Society", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                if (adding) {
                    // Stores an ArmorIncreaseItem under the fixed key "Defender of the Society",
                    // built from className, classLevel, Constants.TRAIT, value 1, Constants.TRAIT
                    // again and a message string. A repeat add replaces the entry, so the armor
                    // bonus is held once and one remove clears it.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Defender of the Society",
                            new ArmorIncreaseItem(className, classLevel, Constants.TRAIT, 1, Constants.TRAIT,
                                    "Defender of the Society applied"));
                } else {
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Defender of the Society");
                }
                // Runs after both add and remove, and after the map edit, so the equipment text
                // views are redrawn from the already updated armor items; placing it before the
                // edit would redraw from the old map.
                mainActivity.guiUpdater.setEquipmentTextViews(0);
            }
        });

        hashMapTraitEffectInterfaces.put("Earning Your Freedom", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                String[] choices = { "Fortitude", "Reflex", "Will" };
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Select a save");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    // Uses the "boardedC" effect method shared with Boarded [C], so a save picked
                    // here carries the same method name as one picked for that trait, while its
                    // special name "Earning Your Freedom" keeps the two choices separate.
                    info.setEffectMethod("boardedC");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Earning Your Freedom", choiceInformation, "Select Trait Save Bonus", true, null);
                if (mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Save choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Finding Your Kin", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                if (adding) {
                    // Takes whatever getClassNameAtLevel(0) returns, the class name stored at
                    // level position 0, and files it as a favored class under the trait's own
                    // name, so it cannot overwrite a favored class filed under another key.
                    String race = mainActivity.getCharacterManager().getClassNameAtLevel(0);
                    mainActivity.getCharacterManager().getFavoredClasses().put("Finding Your Kin", race); //Set favored class
                    // Records 0 as the level at which this extra favored class comes online, under
                    // the same key. Both maps then hold one entry for this trait, and the remove
                    // branch clears both by that key.
                    mainActivity.getClassManager().getHashMapExtraFavoredClassComeOnline().put("Finding Your Kin", 0);
                } else {
                    mainActivity.getCharacterManager().getFavoredClasses().remove("Finding Your Kin");
                    mainActivity.getClassManager().getHashMapExtraFavoredClassComeOnline().remove("Finding Your Kin");
                }
                // Both refreshes run after add and remove alike. The favored class array is
                // rebuilt first and skills are refreshed second, so the skill refresh runs only
                // after the favored class data has been updated.
                mainActivity.getClassManager().setFavoredClassArray();
                mainActivity.getSkillsManager().refreshSkills();
            }
        });

        hashMapTraitEffectInterfaces.put("Foster Child", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Keeps every skill whose name contains "Knowledge", a case-sensitive substring
                // test, so a name spelled "knowledge" in lower case would be skipped. The same
                // scan is repeated by Half-Forgotten Secrets, Secret Knowledge, Seeker of
                // Brightness, Teacher's Pet and Methodical Mind.
                List<String> choices = new ArrayList<>();
                for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    if(skillName.contains("Knowledge")) {
                        choices.add(skillName);
                    }
                }
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +2 bonus to this skill and it becomes a class skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    // The effect method name "selectClassSkillPlusTwo" is shared with Militia
                    // Veteran, Secret Knowledge, Teacher's Pet and Tattooed Focus, so all of them
                    // pass their picked skill on under one method name and differ only in the
                    // options offered.
                    info.setEffectMethod("selectClassSkillPlusTwo");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Foster Child", choiceInformation, "Select Foster Child Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Half-Forgotten Secrets", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // One Knowledge list feeds two separate choice maps, so both specials offer
                // exactly the same skills while carrying different descriptions and effect
                // methods.
                List<String> choices = new ArrayList<>();
                for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    if(skillName.contains("Knowledge")) {
                        choices.add(skillName);
                    }
                }
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +1 bonus to this skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectSkillPlusOne");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                // The special name "Half-Forgotten Secrets Skill" differs from the trait key.
                // Removal passes this same literal, as well as "Half-Forgotten Secrets Class
                // Skill" below, so both names must stay unchanged between add and remove.
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Half-Forgotten Secrets Skill", choiceInformation, "Select Half-Forgotten Secrets +1 Skill", true, null);
                // A second map of fresh objects is needed because the options must carry
                // "selectClassSkillPlusOne" instead of "selectSkillPlusOne"; reusing the first
                // map's objects and changing their method would change the first choice as well.
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation2 = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +1 bonus to this skill and it becomes a class skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectClassSkillPlusOne");
                    choiceInformation2.put(s, info);
                }
                // Reuses the characterLevel computed above, so both choices sit at the same class
                // level, and one adding flag adds or removes the pair together.
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Half-Forgotten Secrets Class Skill", choiceInformation2, "Select Half-Forgotten Secrets +1 and Class Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choices add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Heirloom Weapon (Proficiency)", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // If no class is stored under className, thisClass is null and both branches fail
                // on their first use of it, so this trait must be applied with a class present in
                // tempData.
                ClassOutline thisClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                if (adding) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Choose a non-masterwork simple or martial weapon. You gain proficiency with that specific weapon. Note: This trait does not give you that item, it must still be purchased normally.\n");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("heirloomWeapon");
                    // Adjusts the option's selectable count by 999 through adjustTimesSelectable;
                    // the resulting count also depends on the starting value a new
                    // ClassSpecialChoiceInformation holds, which is not set in this method.
                    info.adjustTimesSelectable(999);
                    HashMap<String, ClassSpecialChoiceInformation> choiceInfo = new HashMap<>();
                    // The single option is keyed "Cleric Favored Weapon", while the choice it
                    // belongs to is registered under "Heirloom Weapon".
                    choiceInfo.put("Cleric Favored Weapon", info);
                    // Unlike most entries, this one does not use addSpecialChoice and writes three
                    // places by hand: a DirectMethodHolder for method "heirloomWeapon", a key in
                    // the class-level special choice map, and the option map. The remove branch
                    // deletes "Heirloom Weapon" from the same three maps, so each key added is
                    // also removed.
                    mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Heirloom Weapon",
                            new DirectMethodHolder("heirloomWeapon", "Trait Effects"));
                    // The stored value is null, so only the presence of the key records the choice
                    // at this class level; removal must use the same classLevel to reach the same
                    // map.
                    thisClass.getListClassSpecialChoices(classLevel).put("Heirloom Weapon", null);
                    thisClass.gethashMapHashMapSpecialChoiceItems().put("Heirloom Weapon", choiceInfo);
                } else {
                    mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Heirloom Weapon");
                    thisClass.getListClassSpecialChoices(classLevel).remove("Heirloom Weapon");
                    thisClass.gethashMapHashMapSpecialChoiceItems().remove("Heirloom Weapon");
                }
                // Rebuilds specials after add and remove alike, and only after all three maps are
                // edited, so the rebuild sees the new or removed choice.
                mainActivity.getSpecialManager().setSpecials();
            }
        });

        hashMapTraitEffectInterfaces.put("Hunter's Eye", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Same rule as Heirloom Weapon: the class must exist under className. The four
                // bows go into the proficiency collection at the given classLevel, and removal
                // must use the same class and level to find them again.
                ClassOutline thisClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                if (adding) {
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).add("Longbow");
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).add("Shortbow");
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).add("Composite longbow");
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).add("Composite shortbow");
                } else {
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).remove("Longbow");
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).remove("Shortbow");
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).remove("Composite longbow");
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).remove("Composite shortbow");
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Into Enemy Territory", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Third user of the shared save list and "boardedC" method; its title "Select
                // Trait Save Bonus" is the same text Earning Your Freedom uses, but the special
                // name differs, so the two choices do not collide.
                String[] choices = { "Fortitude", "Reflex", "Will" };
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Select a save");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("boardedC");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Into Enemy Territory", choiceInformation, "Select Trait Save Bonus", true, null);
                if (mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Save choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Love Lost (Parent)", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // The special name is "Love Lost", without the "(Parent)" suffix of the trait key,
                // and removal passes that same shorter name. These three skill constants are
                // offered again by Tattooed Focus with a different effect method.
                String[] choices = { Skills.CRAFT_A, Skills.PERFORM_A, Skills.PROFESSION_A };
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +2 bonus to this skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectSkillPlusTwo");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Love Lost", choiceInformation, "Select Love Lost Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Martial Performer", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Martial Performer changes no data; it only shows a message directing the user to
                // the bonus feat button on the Feats page, and only when adding after the engine
                // has started.
                if(adding) {
                    if (mainActivity.isEngineStarted()) {
                        Toast.makeText(mainActivity, "Martial Performer is not currently implemented in Pathbuilder." +
                                "  Use the add bonus feat button at the top of the Feats page.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Militia Veteran", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Three skills, each offered with "selectClassSkillPlusTwo", so Militia Veteran
                // behaves like the other plus-two class-skill traits with a fixed list instead of
                // a Knowledge scan.
                String[] choices = { Skills.PROFESSION_A, Skills.RIDE, Skills.SURVIVAL };
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +2 bonus to this skill and it becomes a class skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectClassSkillPlusTwo");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Militia Veteran", choiceInformation, "Select Militia Veteran Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Noble Born (e)", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                String[] choices = { Skills.ACROBATICS, Skills.DIPLOMACY, Skills.STEALTH };
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +1 bonus to this skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectSkillPlusOne");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                // The special name "Noble Born" drops the "(e)" suffix of the trait key, and the
                // combat defense entry below uses that same shorter name.
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Noble Born", choiceInformation, "Select Noble Born Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
                // Noble Born applies two effects in one call: the skill choice above and a
                // CombatModifierItem with value 1 in the combat defense map. Both follow the same
                // adding flag, so one remove clears both; the map entry is replaced, not stacked,
                // on a repeat add.
                if (adding) {
                    mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Noble Born",
                            new CombatModifierItem(className, classLevel, 1, Constants.TRAIT));
                } else {
                    mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Noble Born");
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Pioneer", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Seven fixed skills, each offered as a plus-one option; the picked skill is
                // passed on under "selectSkillPlusOne", the same method name Noble Born, Seeker of
                // Brightness, Trade Talk, Methodical Mind and Half-Forgotten Secrets use.
                String[] choices = { Skills.CLIMB, Skills.HANDLE_ANIMAL, Skills.KNOWLEDGE_NATURE,
                        Skills.PERCEPTION, Skills.RIDE, Skills.SURVIVAL, Skills.SWIM};
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +1 bonus to this skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectSkillPlusOne");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Pioneer", choiceInformation, "Select Pioneer Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Reluctant Apprentice", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                if(adding) {
                    // Toggles the untrained flag on the Knowledge (Arcana) entry, which must exist
                    // in the skill map or get returns null. Removal writes false instead of
                    // restoring the earlier value, so a flag that was already true before adding
                    // ends up false afterwards.
                    mainActivity.getSkillsManager().getHashMapSkillInformation().get(Skills.KNOWLEDGE_ARCANA).setUntrained(true);
                } else {
                    mainActivity.getSkillsManager().getHashMapSkillInformation().get(Skills.KNOWLEDGE_ARCANA).setUntrained(false);
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Secret Knowledge", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                List<String> choices = new ArrayList<>();
                for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    if(skillName.contains("Knowledge")) {
                        choices.add(skillName);
                    }
                }
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +2 bonus to this skill and it becomes a class skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectClassSkillPlusTwo");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Secret Knowledge", choiceInformation, "Select Secret Knowledge Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Seeker of Brightness", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                List<String> choices = new ArrayList<>();
                for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    if(skillName.contains("Knowledge")) {
                        choices.add(skillName);
                    }
                }
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +1 bonus to this skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectSkillPlusOne");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Seeker of Brightness", choiceInformation, "Select Seeker of Brightness Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Tattooed Mystic", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Same pattern as Hunter's Eye with two weapons; the class must exist under
                // className, and removal must use the same class and level to take both names back
                // out.
                ClassOutline thisClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                if(adding) {
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).add("Bladed scarf");
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).add("Starknife");
                } else {
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).remove("Bladed scarf");
                    thisClass.getClassAwardedWeaponProficiencies(classLevel).remove("Starknife");
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Teacher's Pet", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                List<String> choices = new ArrayList<>();
                for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    if(skillName.contains("Knowledge")) {
                        choices.add(skillName);
                    }
                }
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +2 bonus to this skill and it becomes a class skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectClassSkillPlusTwo");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Teacher's Pet", choiceInformation, "Select Teacher's Pet Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Weapon Style", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Scans every loaded weapon and keeps those with a group exactly equal to "Monk".
                // A weapon listing "Monk" twice would be added to the list twice, but the later
                // put collapses it into one option because keys in the choice map are unique.
                List<String> choices = new ArrayList<>();
                for(String weaponName : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                    // Reads the weapon group array of each entry; the array must not be null,
                    // since the inner loop iterates it directly.
                    String[] weaponTypes = mainActivity.getDataControl().getWeaponLoader()
                            .getHashMapWeaponDetails().get(weaponName).getWeaponGroup();
                    for(String type : weaponTypes) {
                        if(type.equals("Monk")) {
                            choices.add(weaponName);
                        }
                    }
                }
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("You gain proficiency in a monk weapon");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("monkWeaponProficiency");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Weapon Style", choiceInformation, "Select Weapon Style Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Weapon choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Well Bred", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                if(adding) {
                    // Adds a SkillIncreaseItem of value -1 and type Constants.UNTYPED to Sense
                    // Motive, filed under the name "Well Bred"; removal goes through
                    // removeSkillIncreaseItem with the same skill and name, so both strings must
                    // match for the penalty to be taken off.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem(className, classLevel, Constants.UNTYPED, -1), "Well Bred");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Well Bred");
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Wisdom in the Flesh", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                List<String> choices = new ArrayList<>();
                for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    SkillInformation sk = 
                            mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName);
                    // Keeps skills whose relevant stat reference is 0, 1 or 2. The if has no
                    // braces, so only the following add depends on the test; a second statement
                    // placed under it would run for every skill.
                    if(sk.getRelevantStatRef() == 0 || sk.getRelevantStatRef() == 1 ||
                            sk.getRelevantStatRef() == 2)
                        choices.add(skillName);
                }
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    // The text promises a Wisdom-based check and a class skill, but this method
                    // only offers the choice; the picked skill is passed on under the effect
                    // method name "wisdomInTheFlesh".
                    info.setDescription("You make checks with that skill using your Wisdom modifier instead of its normal" +
                            " ability score. That skill is always a class skill for you.");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("wisdomInTheFlesh");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Wisdom in the Flesh", choiceInformation, "Select Wisdom in the Flesh Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Intrepid Volunteer", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                List<String> choices = new ArrayList<>();
                for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    SkillInformation sk = 
                            mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName);
                    // Only reference 0 is kept here, a narrower test than Wisdom in the Flesh,
                    // which also accepts 1 and 2.
                    if(sk.getRelevantStatRef() == 0) { // Str-based skill
                        choices.add(skillName);
                    }
                }
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    // The bracketed note tells the user to leave the choice blank for a combat
                    // maneuver, because only skills are offered as options here.
                    info.setDescription("Choose one Strength based skill or one combat maneuver. You can use " +
                            "your Dexterity modifier in place of your Strength modifier to calculate your " +
                            "total modifier for that skill check. [Leave blank for combat maneuver]");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("intrepidVolunteer");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Intrepid Volunteer", choiceInformation, "Select Intrepid Volunteer Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Tattooed Focus", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Offers the same three skills as Love Lost but with "selectClassSkillPlusTwo", so
                // the picked skill also becomes a class skill rather than only gaining the bonus.
                String[] choices = { Skills.CRAFT_A, Skills.PERFORM_A, Skills.PROFESSION_A };
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +2 bonus to this skill and it becomes a class skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectClassSkillPlusTwo");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Tattooed Focus", choiceInformation, "Select Tattooed Focus Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Trade Talk", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Two skills instead of three; the Perform skill that Love Lost and Tattooed Focus
                // offer is not in this list.
                String[] choices = { Skills.CRAFT_A, Skills.PROFESSION_A };
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +1 bonus to this skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectSkillPlusOne");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Trade Talk", choiceInformation, "Select Trade Talk Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Magical Lineage", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // One option keyed by the trait's own name, since the spell itself is chosen
                // later; the option is tagged with "magicalLineage".
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                info.setDescription("Pick one spell when you choose this trait. When you apply metamagic feats" +
                        " to this spell that add at least 1 level to the spell, treat its actual level as 1 lower for " +
                        "determining the spell's final adjusted level.");
                info.setSource("CRB");
                info.setRef("http://www.d20pfsrd.com/traits/magic-traits/magical-lineage");
                info.setItemGroup("Trait Effects");
                info.setEffectMethod("magicalLineage");
                choiceInformation.put("Magical Lineage",info);
                // The direct method holder is written or removed first and the choice second, both
                // under "Magical Lineage", so the holder map and the Specials choice are added and
                // cleared together by the same flag.
                if (adding) {
                    mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Magical Lineage",
                            new DirectMethodHolder("magicalLineage", "Trait Effects"));
                } else {
                    mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Magical Lineage");
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Magical Lineage", choiceInformation, "Select Magical Lineage Spell", true,
                        null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Spell choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Metamagic Master", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                info.setDescription("Choose: A spell of 3rd level or below. Benefit: When you use the chosen " +
                        "spell with a metamagic feat, it uses up a spell slot one level lower than it normally would.");
                info.setSource("CRB");
                info.setRef("https://www.d20pfsrd.com/traits/regional-traits/metamagic-master/");
                info.setItemGroup("Trait Effects");
                // Metamagic Master reuses the "magicalLineage" effect method and holder method
                // name but keeps its own key "Metamagic Master", so holding both traits gives two
                // separate holder entries and two separate choices instead of one overwriting the
                // other.
                info.setEffectMethod("magicalLineage");
                choiceInformation.put("Metamagic Master",info);
                if (adding) {
                    mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Metamagic Master",
                            new DirectMethodHolder("magicalLineage", "Trait Effects"));
                } else {
                    mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Metamagic Master");
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Metamagic Master", choiceInformation, "Select Metamagic Master Spell", true,
                        null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Spell choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Shield-Trained", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                if(adding) {
                    // Writes fixed values: proficiency 0 on both shields and category 0 on the
                    // heavy shield when adding, and 1 for each of those three fields when
                    // removing. Earlier values are not restored, and both names must be present in
                    // the weapon map or get returns null.
                    mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Light shield").setProficiency(0);
                    mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Heavy shield").setProficiency(0);
                    mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Heavy shield").setCategory(0);
                } else {
                    mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Light shield").setProficiency(1);
                    mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Heavy shield").setProficiency(1);
                    mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Heavy shield").setCategory(1);
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Boar Resilience", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                if(adding) {
                    // Records Endurance as an effective feat under the key "Boar Resilience", tied
                    // to the given class and level; one key per trait, so repeat adds replace and
                    // a single remove clears it.
                    mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Boar Resilience", new EffectiveFeat("Endurance", className, classLevel));
                } else {
                    mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Boar Resilience");
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Methodical Mind", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                List<String> choices = new ArrayList<>();
                for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    if(skillName.contains("Knowledge")) {
                        choices.add(skillName);
                    }
                }
                // One choice map is built and passed to all three calls below, so the three
                // specials share the same option objects; a later change to one of those objects
                // would show in all three choices.
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                for (String s : choices) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Gain +1 bonus to this skill");
                    info.setSource("CRB");
                    info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectSkillPlusOne");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                // Three special names numbered 1 to 3 give three independent picks from the same
                // Knowledge list. Example: with four Knowledge skills loaded, each of the three
                // choices offers the same four options, and removal must pass all three names to
                // clear them.
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Methodical Mind 1", choiceInformation, "Select Methodical Mind Skill", true, null);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Methodical Mind 2", choiceInformation, "Select Methodical Mind Skill", true, null);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Methodical Mind 3", choiceInformation, "Select Methodical Mind Skill", true, null);
                if(mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        hashMapTraitEffectInterfaces.put("Blind Zeal", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Passes 0 and 0 in place of classLevel and a character level, so the free feat
                // Blind-Fight is tied to level 0 whatever class level the trait was applied at,
                // and removal uses the same zeros.
                mainActivity.getClassSpecialManager().addFreeFeat(className, adding, 0,
                        0, "Blind-Fight");
            }
        });

        hashMapTraitEffectInterfaces.put("Keeper of the Veil", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Two calls give Bluff and Disguise a +1 bonus of type Constants.COMPETENCE, both
                // filed under the source name "Keeper of the Veil" and the fixed 0 argument, so
                // removal with the same arguments takes off both bonuses.
                mainActivity.getClassSpecialManager()
                        .addClassSkillBonus(className, adding, classLevel, 0, Skills.BLUFF, 1, "Keeper of the Veil",
                        Constants.COMPETENCE);
                mainActivity.getClassSpecialManager()
                        .addClassSkillBonus(className, adding, classLevel, 0, Skills.DISGUISE, 1, "Keeper of the Veil",
                        Constants.COMPETENCE);
            }
        });

        hashMapTraitEffectInterfaces.put("Scarred", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Penalties of -2 to Bluff and -5 to Disguise, type Constants.UNTYPED, through
                // addClassSkillPenalty rather than addClassSkillBonus, both under the source name
                // "Scarred".
                mainActivity.getClassSpecialManager()
                        .addClassSkillPenalty(className, adding, classLevel, 0, Skills.BLUFF,-2, "Scarred",
                        Constants.UNTYPED);
                mainActivity.getClassSpecialManager()
                        .addClassSkillPenalty(className, adding, classLevel, 0, Skills.DISGUISE,-5, "Scarred",
                        Constants.UNTYPED);
            }
        });

        hashMapTraitEffectInterfaces.put("Cunning Liar (Intelligence)", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // The two Cunning Liar entries differ only in the stat reference passed for Bluff,
                // 3 here and 4 in the next entry; the adding flag decides whether the change is
                // applied or reverted.
                mainActivity.getClassSpecialManager()
                        .changeRelevantSkillStat(className, adding, classLevel, 0, Skills.BLUFF,3);
            }
        });

        hashMapTraitEffectInterfaces.put("Cunning Liar (Wisdom)", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                // Same call as the Intelligence variant with reference 4; holding both variants
                // would make two calls on the same skill, each with its own reference.
                mainActivity.getClassSpecialManager()
                        .changeRelevantSkillStat(className, adding, classLevel, 0, Skills.BLUFF,4);
            }
        });

        hashMapTraitEffectInterfaces.put("Traveler of a Hundred Lands", new TraitEffectInterface() {
            @Override
            public void execute(MainActivity mainActivity, boolean adding, String className, int classLevel) {
                HashMap<String, ClassSpecialChoiceInformation> choiceInformation = new HashMap<>();
                // Offers every loaded skill, one new option object per skill, so the list always
                // matches the skill map at call time, Knowledge skills included.
                for (String s : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                    info.setDescription("Ths skill becomes a class skill.");
                    info.setSource("CRB");
                    info.setRef("https://aonprd.com/Traits.aspx?Type=Exemplar");
                    info.setItemGroup("Trait Effects");
                    info.setEffectMethod("selectClassSkill");
                    choiceInformation.put(s, info);
                }
                int characterLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                // Two specials share one option map, each allowing a separate pick. Both pass null
                // as the title, unlike the other entries here, which each pass a title string.
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Traveler of a Hundred Lands Skill 1", choiceInformation, null, true, null);
                mainActivity.getClassSpecialManager().addSpecialChoice(className, adding, classLevel, characterLevel,
                        "Traveler of a Hundred Lands Skill 2", choiceInformation, null, true, null);
                if (mainActivity.isEngineStarted()) {
                    if (adding) {
                        Toast.makeText(mainActivity, "Skill choices add to Specials page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Returns the live map, not a copy, so a caller that adds or removes entries changes the
     * registry every later lookup sees.
     */
    public HashMap<String, TraitEffectInterface> getHashMapTraitEffectInterfaces() {
        return hashMapTraitEffectInterfaces;
    }

    /**
     * Replaces the whole registry; entries built in the constructor are gone unless the new map
     * contains them, and passing null makes the getter return null afterwards.
     */
    public void setHashMapTraitEffectInterfaces(HashMap<String, TraitEffectInterface> hashMapTraitEffectInterfaces) {
        this.hashMapTraitEffectInterfaces = hashMapTraitEffectInterfaces;
    }
}
