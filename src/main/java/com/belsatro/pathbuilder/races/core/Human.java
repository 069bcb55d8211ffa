/*
 * Defines the Human race. Its constructor fills the inherited hashMapRacialAbilities map with one
 * anonymous RacialAbilityTemplate per trait, keyed by the trait's name. Each execute(trigger,
 * mainActivity) applies the trait when trigger is true and undoes it when false, so a caller
 * toggles a trait by running the same entry twice with opposite flags. Most entries register their
 * effects with the managers reached through MainActivity under a string key, and the undo path
 * removes by that same key, so a key must change on both paths together. Effects tied to a class
 * name use "Core Class", mostly at level index 0, and several traits then ask a manager to
 * recompute class skills, specials or the GUI.
 */
package com.belsatro.pathbuilder.races.core;

import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceRaceSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceInterface;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Human race data. All of its behaviour lives in the trait entries the constructor registers, and
 * the inherited statBonuses array is replaced by the Ability Bonus entry.
 */
public class Human extends RaceTemplate {
    /**
     * Runs the superclass constructor first so the inherited fields, including
     * hashMapRacialAbilities, exist before they are assigned and filled below.
     */
    public Human() {
        super();
        actualURL="http://www.d20pfsrd.com/races/core-races/human";
        category=0;
        description="Ambitious, sometimes heroic, and always confident, " +
                "humans have an ability to work together toward common goals that makes them a" +
                " force to be reckoned with. Though short-lived compared to other races," +
                " their boundless energy and drive allow them to accomplish much in their brief lifetimes.";

        // Ability Bonus trait. Trigger writes a seven-entry statBonuses array with +1 in the first
        // slot and applies it through ActionRaceAbilityBonuses. The undo path removes the applied
        // bonuses and then leaves -1 in that slot. Either way, onStatChanged(0) runs afterward so
        // values derived from the first stat are recalculated.
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if (trigger) {
                    // The array is replaced before applyAbilityBonuses runs. When the race passed
                    // in is this Human, it then carries the new values rather than the old ones.
                    Human.this.statBonuses=new int[]{1,0,0,0,0,0,0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    // Removal runs while the previous array is still in place, and statBonuses is
                    // overwritten only after the applied bonuses are taken off.
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    Human.this.statBonuses=new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        // Skilled trait. Adds or removes one bonus skill point at each of the 20 indexes 0-19 in
        // the skills manager's bonus array. It calls setSkillPoints(i) right after each change so
        // that index's totals follow. A trigger of true then false returns every entry to where it
        // started, e.g. 3 becomes 4 and back to 3.
        hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                for(int i=0; i<20;i++) {
                    if(trigger) {
                        mainActivity.getSkillsManager().getBonusSkillPoints()[i]++;
                    } else {
                        mainActivity.getSkillsManager().getBonusSkillPoints()[i]--;
                    }
                    mainActivity.getSkillsManager().setSkillPoints(i);
                }
                // A single refresh after the loop, instead of one per index, redraws all skill
                // fragments with the final counts.
                mainActivity.guiUpdater.refreshAllSkillFragments(0);
            }
        });

        // Bonus Feat trait. Registers an open slot named "Human Bonus Feat" in the core class's
        // bonus-feat map at level index 0, with a null value stored for it. The feats manager then
        // rebuilds its bonus-feat fragments.
        hashMapRacialAbilities.put("Bonus Feat", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                // The core class is fetched from tempData's class map by the name "Core Class",
                // and both branches work on that object.
                ClassOutline coreClass=mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                if(trigger) {
                    coreClass.getHashMapBonusFeats(0).put("Human Bonus Feat",null);
                    mainActivity.getFeatsManager().setBonusFeatFrags();
                } else {
                    // Removal order: any feat chosen for the slot is deactivated and cleared while
                    // the slot still exists, then the map entry is dropped, then its button is
                    // taken off the GUI.
                    mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class",0,"Human Bonus Feat");
                    coreClass.getHashMapBonusFeats(0).remove("Human Bonus Feat");
                    mainActivity.guiUpdater.removeBonusFeatButton("Human Bonus Feat",0);
                }
            }
        });

        // Adoptive Parentage trait. For the nine names in raceOptionList, the chosen race's own
        // "Weapon Familiarity" entry runs with the same trigger. Any other choice gets a
        // bonus-feat slot limited to Weapon Focus or Skill Focus instead. There are three paths:
        // undo, apply while the engine is not started (using the stored choice), and apply while
        // it runs (which first asks the user for a race).
        hashMapRacialAbilities.put("Adoptive Parentage", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                ClassOutline coreClass=mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                if(trigger==false) {
                    // The stored choice is read before anything is removed, because the undo must
                    // reverse the effects of that same race.
                    String selectedRace = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Adoptive Parentage");
                    mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Adoptive Parentage");
                    String[] raceOptionList = {"Dwarf", "Elf", "Gnome", "Halfling", "Half-Orc", "Drow", "Orc", "Grippli", "Vishkanya"};
                    boolean matched = false;
                    // This is a linear search over the nine names. If no choice is stored, equals
                    // returns false for every entry and control falls through to the bonus-feat
                    // path.
                    for (int i = 0; i < 9; i++) {
                        if (raceOptionList[i].equals(selectedRace)) {
                            // The race object comes from the race loader's map under the same
                            // name. Running its "Weapon Familiarity" entry with trigger false
                            // removes what that entry added.
                            RaceInterface selectedRaceClass = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(selectedRace);
                            selectedRaceClass.getHashMapRacialAbilities().get("Weapon Familiarity").execute(trigger, mainActivity);
                            matched = true;
                            break;
                        }
                    }
                    // races without weapon familiarity get a bonus feat instead
                    if (!matched) {
                        List<String> bonusFeatSelectionList = new ArrayList<String>();
                        bonusFeatSelectionList.add("Weapon Focus");
                        bonusFeatSelectionList.add("Skill Focus");
                        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements("Core Class", trigger, 0, 0, "Adoptive Parentage Feat", bonusFeatSelectionList, true);
                    }
                    // Both specials are removed by value. The second string is rebuilt from the
                    // stored race so it matches the "Adoptive Parentage: <race>" text added on the
                    // apply paths.
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getListClassSpecials(0).remove("Weapon Familiarity");
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getListClassSpecials(0).remove("Adoptive Parentage" + ": " + selectedRace);
                    // Rebuilds the specials display once the core class list has changed.
                    mainActivity.getSpecialManager().setSpecials();
                } else {
                    // While the engine is not started, no prompt is shown: the earlier choice is
                    // read back from the special choices and reapplied.
                    if(mainActivity.isEngineStarted()==false) {
                        String[] raceOptionList={"Dwarf", "Elf","Gnome","Halfling","Half-Orc","Drow","Orc","Grippli","Vishkanya"};
                        String selectedRace= mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Adoptive Parentage");
                        boolean matched = false;
                        for (int i = 0; i < 9; i++) {
                            if (raceOptionList[i].equals(selectedRace)) {
                                RaceInterface selectedRaceClass = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(selectedRace);
                                selectedRaceClass.getHashMapRacialAbilities().get("Weapon Familiarity").execute(trigger, mainActivity);
                                matched = true;
                                break;
                            }
                        }
                        if (!matched) {
                            List<String> bonusFeatSelectionList = new ArrayList<String>();
                            bonusFeatSelectionList.add("Weapon Focus");
                            bonusFeatSelectionList.add("Skill Focus");
                            mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements("Core Class", trigger, 0, 0, "Adoptive Parentage Feat", bonusFeatSelectionList, true);
                        }
                        // On this path both specials are added whether or not the race matched,
                        // and setSpecials is not called.
                        mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getListClassSpecials(0).add("Weapon Familiarity");
                        mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getListClassSpecials(0).add("Adoptive Parentage"+": "+selectedRace);
                    } else {
                        // The race selector asks the user and hands the answer to setRace. All the
                        // work runs in that callback, so nothing is applied until a race is
                        // picked.
                        mainActivity.getRaceSelector().getRace(new InterfaceRaceSelector() {
                            @Override
                            public void setRace(String selectedRace) {
                                // The answer is stored first so the undo path and the
                                // engine-not-started path can find it under "Adoptive Parentage".
                                mainActivity.getCharacterManager().getHashMapSpecialChoices().put("Adoptive Parentage",selectedRace);

                                String[] raceOptionList={"Dwarf", "Elf","Gnome","Halfling","Half-Orc","Drow","Orc","Grippli","Vishkanya"};
                                boolean matched = false;
                                for (int i = 0; i < 9; i++) {
                                    if (raceOptionList[i].equals(selectedRace)) {
                                        RaceInterface selectedRaceClass = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(selectedRace);
                                        selectedRaceClass.getHashMapRacialAbilities().get("Weapon Familiarity").execute(trigger, mainActivity);
                                        // On this path the "Weapon Familiarity" special is added
                                        // only when the chosen race is one of the nine.
                                        mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getListClassSpecials(0).add("Weapon Familiarity");
                                        matched = true;
                                        break;
                                    }
                                }
                                if (!matched) {
                                    List<String> bonusFeatSelectionList = new ArrayList<String>();
                                    bonusFeatSelectionList.add("Weapon Focus");
                                    bonusFeatSelectionList.add("Skill Focus");
                                    mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements("Core Class", trigger, 0, 0, "Adoptive Parentage Feat", bonusFeatSelectionList, true);
                                }
                                // Worked example: choosing "Elf" adds "Adoptive Parentage: Elf",
                                // which is the same string the undo path rebuilds and removes.
                                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getListClassSpecials(0).add("Adoptive Parentage"+": "+selectedRace);
                                mainActivity.getSpecialManager().setSpecials();
                                }
                        });
                    }
                }
            }
        });


        // Dual Talent trait. Offers one of six abilities as the special choice "Human Dual Talent"
        // on the core class at level 0. Each option carries the effect method name
        // "humanDualTalent" for the class special manager to act on once it is picked.
        hashMapRacialAbilities.put("Dual Talent", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                // The notice appears only for a live apply while the engine runs, not for a
                // removal or an apply made before the engine starts.
                if(mainActivity.isEngineStarted() && trigger) {
					Toast.makeText(mainActivity,"Ability increase option added in Specials page.", Toast.LENGTH_LONG).show();
                }
                String[] options={
                        "Strength",
                        "Dexterity",
                        "Constitution",
                        "Intelligence",
                        "Wisdom",
                        "Charisma"
                };
                HashMap<String, ClassSpecialChoiceInformation> optionList=new HashMap<String, ClassSpecialChoiceInformation>();
                // Each option gets a new ClassSpecialChoiceInformation keyed by the ability name.
                // All six share the same description, source, group, effect method and reference.
                // A HashMap keeps no insertion order, so the order of the options is left to
                // whatever reads the map.
                for(int i=0; i<6;i++) {
                    ClassSpecialChoiceInformation tempData=new ClassSpecialChoiceInformation();
                    tempData.setDescription("Some humans are uniquely skilled at maximizing their natural gifts. These humans pick two ability scores and gain a +2 racial bonus in each of those scores. This racial trait replaces the +2 bonus to any one ability score, the bonus feat, and the skilled traits.");
                    tempData.setSource("ARG");
                    tempData.setItemGroup("Misc");
                    tempData.setEffectMethod("humanDualTalent");
                    tempData.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/humans.html");
                    optionList.put(options[i],tempData);
                }
                // The same call serves apply and undo; the trigger flag tells the manager whether
                // to add or remove the choice.
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class",trigger,0,0,"Human Dual Talent",optionList,"Human Dual Talent",true,null);
            }
        });


        // Eye for Talent trait. Gives +2 of the racial type to Sense Motive, attributed to the
        // core class at level 0 and tracked under the key "Eye for Talent", which removal must
        // repeat exactly.
        hashMapRacialAbilities.put("Eye for Talent", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class",0, Constants.RACIAL,2),"Eye for Talent");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE,"Eye for Talent");
                }
            }
        });

        // Focused Study trait. Creates three Skill Focus bonus-feat slots on the core class at
        // level indexes 0, 7 and 15, with both level arguments equal in each call. Apply and undo
        // pass the same slot names, so any change to a name must be made in both.
        hashMapRacialAbilities.put("Focused Study", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                //Warning! spaces and capitalization count
                List<String> list=new ArrayList<String>();
                // One list instance is shared by all three slots.
                list.add("Skill Focus");
                mainActivity.getClassSpecialManager().addBonusFeat("Core Class", trigger, 0, 0,"Focussed Study 1", list);
                mainActivity.getClassSpecialManager().addBonusFeat("Core Class", trigger, 7, 7,"Focussed Study 2", list);
                mainActivity.getClassSpecialManager().addBonusFeat("Core Class", trigger, 15, 15,"Focussed Study 3", list);
            }
        });

        // Heart of the Fields trait. Lets the player pick one of five Craft or Profession entries;
        // the pick is handled through the effect method "heartFieldsSelected".
        hashMapRacialAbilities.put("Heart of the Fields", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                String[] options={
                        Skills.CRAFT_A,
                        Skills.CRAFT_B,
                        Skills.CRAFT_C,
                        Skills.PROFESSION_A,
                        Skills.PROFESSION_B
                };
                HashMap<String, ClassSpecialChoiceInformation> optionList=new HashMap<String, ClassSpecialChoiceInformation>();
                for(int i=0; i<5;i++) {
                    String option=options[i];
                    ClassSpecialChoiceInformation tempData=new ClassSpecialChoiceInformation();
                    tempData.setDescription("They gain a racial bonus equal to half their character level to any one Craft or Profession skill");
                    // Mixed Heritage reads back group "Human Extra Hearts" through
                    // getClassSpecials, so the group name ties these options to that trait.
                    tempData.setItemGroup("Human Extra Hearts");
                    tempData.setEffectMethod("heartFieldsSelected");
                    tempData.setSource("CRB");
                    tempData.setRef("http://www.d20pfsrd.com/races/core-races/human/");
                    optionList.put(option,tempData);
                }
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class",trigger,0,0,"Select Heart of the Fields Bonus",optionList,null,true,null);
                // The toast comes after the choice is added and shows only for a live apply.
                if(trigger&&mainActivity.isEngineStarted()) {
                    Toast.makeText(mainActivity,"Special choice added to specials page",Toast.LENGTH_LONG).show();
                }
            }
        });


        // Heart of the Mountain trait. Gives +2 racial to Climb under the key "Heart of the
        // Mountain 1".
        hashMapRacialAbilities.put("Heart of the Mountain", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Heart of the Mountain 1");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB,"Heart of the Mountain 1");
                }
            }
        });

        // Heart of the Sea trait. Gives +2 racial to the first Profession entry and to Swim, and
        // makes both class skills through level-dependent entries at level 0. The same keys name
        // entries in two separate maps, skill increases and level-dependent class skills, and undo
        // removes each by key.
        hashMapRacialAbilities.put("Heart of the Sea", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PROFESSION_A,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Heart of the Sea 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Heart of the Sea 2");
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Heart of the Sea 1",new LevelDependentClassSkill("Core Class",Skills.PROFESSION_A,0));
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Heart of the Sea 2",new LevelDependentClassSkill("Core Class",Skills.SWIM,0));
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PROFESSION_A,"Heart of the Sea 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM,"Heart of the Sea 2");
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Heart of the Sea 1");
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Heart of the Sea 2");
                }
                // Class skills are recomputed after either path, so the added or removed
                // level-dependent entries take effect.
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });

        // Heart of the Slums trait. Gives +2 racial to Sleight of Hand and to Stealth, each under
        // its own key.
        hashMapRacialAbilities.put("Heart of the Slums", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SLEIGHT_OF_HAND,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Heart of the Slums 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Heart of the Slums 2");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SLEIGHT_OF_HAND,"Heart of the Slums 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH,"Heart of the Slums 2");
                }
            }
        });


        // Heart of the Wilderness trait. Adds a Survival increase item under the key "Heart of the
        // Wilder 1", passing -1 as the bonus argument where fixed-bonus traits pass 2. The skills
        // manager decides how that argument is handled.
        hashMapRacialAbilities.put("Heart of the Wilderness", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,-1),"Heart of the Wilder 1");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL,"Heart of the Wilder 1");
                }
            }
        });

        // Mixed Heritage trait. Adds a second-heritage choice whose options come from the specials
        // registered in group "Human Extra Hearts", the group given to the Heart of the Fields
        // options above.
        hashMapRacialAbilities.put("Mixed Heritage", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class",trigger,0,0,"Select 2nd Heritage",mainActivity.getSpecialManager().getClassSpecials("Human Extra Hearts"),null,true,null);
                if(trigger&&mainActivity.isEngineStarted()) {
                    Toast.makeText(mainActivity,"Special choice added to specials page",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Silver Tongued trait. Gives +2 racial to Diplomacy and to Bluff under separate keys.
        hashMapRacialAbilities.put("Silver Tongued", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Silver Tongued 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Silver Tongued 2");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY,"Silver Tongued 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF,"Silver Tongued 2");
                }
            }
        });

        // Aquatic Ancestry trait. Makes Swim a class skill from level 0 and adds a Swim increase
        // item with the same -1 bonus argument as Heart of the Wilderness. updateClassSkills then
        // applies the class-skill change.
        hashMapRacialAbilities.put("Aquatic Ancestry", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Aquatic Ancestry",new LevelDependentClassSkill("Core Class",Skills.SWIM,0));
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,-1),"Aquatic Ancestry");
                } else {
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Aquatic Ancestry");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM,"Aquatic Ancestry");
                }
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });

        // Awareness trait. Stores a save increase item of 1, racial type, with all three flags
        // true, in tempData's save map under "Awareness"; removal deletes that key.
        hashMapRacialAbilities.put("Awareness", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger,MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Awareness",new SaveIncreaseItem("Core Class",0,true,true,true, Constants.RACIAL,1,-1));
                } else {
                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Awareness");
                }
            }
        });

        // Comprehensive Education trait. Makes every skill whose name contains "Knowledge" a class
        // skill from level 0, under the keys "Comprehensive Education 1", "2" and so on, in the
        // order the skill map yields them.
        hashMapRacialAbilities.put("Comprehensive Education", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger,MainActivity mainActivity) {
                // The counter restarts at 1 on each call and rises only for matching skills, so
                // undo rebuilds the same numbered keys. Removal depends only on how many Knowledge
                // skills there are, not on which skill got which number. E.g. with four Knowledge
                // skills, apply writes keys 1-4 and undo removes keys 1-4.
                int i=1;
                for(String s:mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    if(s.contains("Knowledge")) {
                        if(trigger) {
                            mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Comprehensive Education "+Integer.toString(i),new LevelDependentClassSkill("Core Class",s,0));
                        } else {
                            mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Comprehensive Education "+Integer.toString(i));
                        }
                        i++;
                    }
                }
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });

        // Dimdweller trait. Adds the special "Darkvision" to the core class at level 0, together
        // with a reference string; the trigger flag decides add or remove.
        hashMapRacialAbilities.put("Dimdweller (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger,MainActivity mainActivity) {
                    mainActivity.getClassSpecialManager().addSpecial("Core Class",trigger,0,0,"Darkvision","http://www.d20pfsrd.com/races/core-races/human");
            }
        });

        // Draconic Heritage trait. Makes the same "Darkvision" call, with the same arguments, as
        // Dimdweller.
        hashMapRacialAbilities.put("Draconic Heritage (4 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger,MainActivity mainActivity) {
                mainActivity.getClassSpecialManager().addSpecial("Core Class",trigger,0,0,"Darkvision","http://www.d20pfsrd.com/races/core-races/human");
            }
        });

        // Fey Magic trait. Adds a terrain choice drawn from group "Ranger Favored Terrains", the
        // "Low-Light Vision" special, and two class-skill choices over sixteen skills handled by
        // the effect method "selectClassSkill".
        hashMapRacialAbilities.put("Fey Magic (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger,MainActivity mainActivity) {
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class",trigger,0,0,"Select Fey Magic Terrain",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),null,true,null);
                mainActivity.getClassSpecialManager().addSpecial("Core Class",trigger,0,0,"Low-Light Vision","http://www.d20pfsrd.com/races/core-races/human");
                String[] options={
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
                        Skills.USE_MAGIC_DEVICE,
                };
                HashMap<String, ClassSpecialChoiceInformation> optionList=new HashMap<String, ClassSpecialChoiceInformation>();
                // The loop bound 16 matches the sixteen entries of options, so adding or removing
                // a skill means changing both.
                for(int i=0; i<16;i++) {
                    String option=options[i];
                    ClassSpecialChoiceInformation tempData=new ClassSpecialChoiceInformation();
                    tempData.setDescription("The selected skills are always class skills for the character.");
                    tempData.setItemGroup("Trait Effects");
                    tempData.setEffectMethod("selectClassSkill");
                    tempData.setRef("http://www.d20pfsrd.com/races/core-races/human");
                    optionList.put(option,tempData);
                }
                // Both choices reuse the same optionList map and its option objects, and differ
                // only by the choice name.
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class",trigger,0,0,"Select Fey Class Skill 1",optionList,null,true,null);
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class",trigger,0,0,"Select Fey Class Skill 2",optionList,null,true,null);
            }
        });

        // Giant Ancestry trait. Applies a -2 untyped Stealth penalty through the class special
        // manager. It also stores combat bonus and defense items of 1, untyped, under "Giant
        // Ancestry" in two separate tempData maps.
        hashMapRacialAbilities.put("Giant Ancestry", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger,MainActivity mainActivity) {
                // This call takes the trigger flag itself, so it sits outside the if/else.
                mainActivity.getClassSpecialManager().addClassSkillPenalty("Core Class",trigger,0,0,Skills.STEALTH,-2,"Giant Ancestry", Constants.UNTYPED);
                if(trigger) {
                    mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().put("Giant Ancestry", new CombatModifierItem("Core Class",0,1, Constants.UNTYPED));
                    mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Giant Ancestry", new CombatModifierItem("Core Class",0,1, Constants.UNTYPED));
                } else {
                    mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().remove("Giant Ancestry");
                    mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Giant Ancestry");
                }
            }
        });

        // Industrious trait. Offers one class-skill choice over the same five Craft and Profession
        // entries as Heart of the Fields, but through the effect method "selectClassSkill".
        hashMapRacialAbilities.put("Industrious", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger,MainActivity mainActivity) {
                String[] options={
                        Skills.CRAFT_A,
                        Skills.CRAFT_B,
                        Skills.CRAFT_C,
                        Skills.PROFESSION_A,
                        Skills.PROFESSION_B
                };
                HashMap<String, ClassSpecialChoiceInformation> optionList=new HashMap<String, ClassSpecialChoiceInformation>();
                // The loop bound 5 matches the length of options.
                for(int i=0; i<5;i++) {
                    String option=options[i];
                    ClassSpecialChoiceInformation tempData=new ClassSpecialChoiceInformation();
                    tempData.setDescription("The selected skills are always class skills for the character.");
                    tempData.setItemGroup("Trait Effects");
                    tempData.setEffectMethod("selectClassSkill");
                    tempData.setRef("http://www.d20pfsrd.com/races/core-races/human");
                    optionList.put(option,tempData);
                }
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class",trigger,0,0,"Select Industrious Class Skill",optionList,null,true,null);
            }
        });

        // Military Tradition trait. Creates two bonus-feat slots on the core class at level 0,
        // each offering the martial or exotic weapon proficiency. Both slots share one list
        // instance and differ only by name.
        hashMapRacialAbilities.put("Military Tradition", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger,MainActivity mainActivity) {
                List<String> bonusFeatSelectionList=new ArrayList<String>();
                bonusFeatSelectionList.add("Weapon Proficiency, Martial");
                bonusFeatSelectionList.add("Weapon Proficiency, Exotic");
                mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements("Core Class", trigger, 0, 0, "Military Tradition 1", bonusFeatSelectionList, true);
                mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements("Core Class", trigger, 0, 0, "Military Tradition 2", bonusFeatSelectionList, true);
            }
        });

        // Piety trait. Makes Knowledge (religion) a class skill from level 0 and gives it +2
        // racial, with both entries stored under the key "Piety" in their own maps.
        hashMapRacialAbilities.put("Piety", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Piety",new LevelDependentClassSkill("Core Class",Skills.KNOWLEDGE_RELIGION,0));
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_RELIGION,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Piety");
                } else {
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Piety");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_RELIGION,"Piety");
                }
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });

        // Practiced Hunter trait. Makes Stealth and Survival class skills and gives each +2
        // racial. The two increase items share the key "Practiced Hunter" but are filed under
        // different skills, and removal passes the skill along with the key, so the two stay
        // distinct.
        hashMapRacialAbilities.put("Practiced Hunter", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Practiced Hunter 1",new LevelDependentClassSkill("Core Class",Skills.STEALTH,0));
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Practiced Hunter");
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Practiced Hunter 2",new LevelDependentClassSkill("Core Class",Skills.SURVIVAL,0));
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Practiced Hunter");
                } else {
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Practiced Hunter 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH,"Practiced Hunter");
                    mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Practiced Hunter 2");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL,"Practiced Hunter");
                }
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });

        // Shadowhunter trait. Adds or removes the free feat "Iron Will" on the core class at level
        // 0, according to the trigger flag.
        hashMapRacialAbilities.put("Shadowhunter (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger,MainActivity mainActivity) {
                        mainActivity.getClassSpecialManager().addFreeFeat("Core Class",trigger,0,0,"Iron Will");
            }
        });

        // Social Ties trait. Gives +2 racial to Diplomacy, then recomputes class skills.
        hashMapRacialAbilities.put("Social Ties", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Social Ties");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY,"Social Ties");
                }
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });

        // Wayfarer trait. Gives +2 racial to Knowledge (geography) and to Knowledge (local). Both
        // items are keyed "Wayfarer" and told apart by skill on removal.
        hashMapRacialAbilities.put("Wayfarer",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                if(trigger) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_GEOGRAPHY,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Wayfarer");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Wayfarer");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_GEOGRAPHY,"Wayfarer");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL,"Wayfarer");
                }
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });

        // Powerful Presence trait. Adds or removes the free feat "Persuasive" on the core class at
        // level 0.
        hashMapRacialAbilities.put("Powerful Presence", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                        mainActivity.getClassSpecialManager().addFreeFeat("Core Class", trigger, 0, 0, "Persuasive");
            }
        });

        // Heart of the Fey trait. Adds the "Low-Light Vision" special, makes Knowledge (nature)
        // and Perception class skills at level 0, and stores a racial save increase item of 1.
        // That item's flags differ from Awareness only in the first one being false.
        hashMapRacialAbilities.put("Heart of the Fey", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean trigger, MainActivity mainActivity) {
                mainActivity.getClassSpecialManager().addSpecial("Core Class",trigger,0,0,"Low-Light Vision","http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Human");
                // addClassSkills takes the trigger and a skill array, so this one line serves both
                // apply and undo.
                mainActivity.getClassSpecialManager().addClassSkills("Core Class",trigger,new String[]{Skills.KNOWLEDGE_NATURE,Skills.PERCEPTION},0);
                if(trigger) {
                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Heart of the Fey",new SaveIncreaseItem("Core Class",0,false,true,true, Constants.RACIAL,1,-1));
                } else {
                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Heart of the Fey");
                }
            }
        });

    }
}
