/*
 * Defines the Unchained Monk class: the constructor fixes base progression values, and
 * setMainActivity stores the activity and registers each level feature in defaultClassSpecialSet
 * with a slot from 0 to 19 and, for most, a string matching a method declared below. The public
 * handlers share the shape (itemName, mainActivity, slot, value), where true applies an effect and
 * false takes it back. They do this by editing per-slot collections inherited from ClassTemplate
 * or keyed maps reached through the activity. Archetype handlers build on state left by the base
 * handlers, chiefly the "Monk Bonus Feat n" lists from bonusFeat and the classSkills list, which
 * they edit, replace or reset.
 */
package com.belsatro.pathbuilder.classes.unchained;

import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Per-level data sits in arrays inherited from ClassTemplate and indexed by slot (0 to 19), such
 * as classFreeFeats, hashMapBonusFeats, hashMapClassSpecialChoices and
 * listClassAwardedWeaponProficiencies. A handler's slot argument is an index into these arrays,
 * and it matches the first argument given to ClassSpecialInformation in setClassFeatures.
 */
public class UnchainedMonk extends ClassTemplate {

    /**
     * Only sets plain fields, because mainActivity is not known yet; the level features that need
     * the activity are registered later, in setMainActivity. The save speeds use the
     * SAVES_PROGRESSION_FAST and SAVES_PROGRESSION_SLOW constants from the superclass: fast for
     * Fortitude and Reflex, slow for Will.
     */
    public UnchainedMonk() {
        super();
        babProgression = 1;
        className = "Unchained Monk";
        classHP = 10;
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_SLOW;
    }

    /**
     * The field has to be assigned before setClassFeatures runs, because that method reaches the
     * class manager through mainActivity; calling setClassFeatures first would use an unset
     * activity. setArchetypes runs last, once the default features are in place.
     */
    public void setMainActivity(MainActivity thisMA) {
        mainActivity = thisMA;
        setClassFeatures();
        setArchetypes();
    }

    /**
     * Marks the slot as taken and counts it. The counter moves by one on every call whatever the
     * slot held before, so each addLevel for a slot has to be paired with exactly one removeLevel
     * for that slot, or totalClassLevels drifts from the number of true slots. monkOfTheLotus
     * reads this counter.
     */
    public void addLevel(MainActivity mainActivity, int slot) {
        classLevelTaken[slot] = true;
        totalClassLevels++;
    }

    /**
     * Mirror of addLevel. It clears the slot flag and lowers the count by one, with no check on
     * whether the slot was taken.
     */
    public void removeLevel(MainActivity mainActivity, int slot) {
        classLevelTaken[slot] = false;
        totalClassLevels--;
    }

    /**
     * Fills defaultClassSpecialSet with every base feature. Each ClassSpecialInformation takes a
     * slot, a boolean, a method-name string (or null) and a reference anchor (or null). Keys are
     * display names, so adding a second feature under an existing name would replace the first
     * entry in the map.
     */
    public void setClassFeatures() {

        // Makes 20 calls for slots 0 to 19, each with "Monk" and an amount of 1. martialArtist
        // uses the same call with "Fighter" and a sign that depends on its toggle.
        for(int classLevel = 0;classLevel < 20; classLevel++) {
            mainActivity.getClassManager().addEffectiveLevel(className, "Monk", classLevel, 1);
        }

        // This is a plain field assignment, so it is set again each time setClassFeatures runs.
        skillPointsPerLevel = 4;
        // The third argument of these entries ("classSkills", "proficiencies", "bonusFeat" and the
        // rest) is the name of a method in this class with the (String, MainActivity, int,
        // boolean) shape. Renaming one of those methods without changing the string here breaks
        // the link between them.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("AC Bonus", new ClassSpecialInformation(0, true, null, "#ac-bonus-monk"));
        // The six bonus feat entries sit at slots 0, 1, 5, 9, 13 and 17. Several archetype
        // handlers loop over those same six slots, using "Monk Bonus Feat " plus an index from 1
        // to 6 as the key, so these names and slots must stay in step with the slot arrays found
        // further down.
        defaultClassSpecialSet.put("Monk Bonus Feat 1", new ClassSpecialInformation(0, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Monk Bonus Feat 2", new ClassSpecialInformation(1, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Monk Bonus Feat 3", new ClassSpecialInformation(5, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Monk Bonus Feat 4", new ClassSpecialInformation(9, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Monk Bonus Feat 5", new ClassSpecialInformation(13, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Monk Bonus Feat 6",new ClassSpecialInformation(17, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Flurry of Blows", new ClassSpecialInformation(0, true, null, "#flurry-of-blows"));
        defaultClassSpecialSet.put("Unarmed Strike", new ClassSpecialInformation(0, false, "unarmedStrike", null));
        defaultClassSpecialSet.put("Stunning Fist", new ClassSpecialInformation(0, false, "stunningFist", null));
        defaultClassSpecialSet.put("Fast Movement", new ClassSpecialInformation(2, true, "fastMovement", "#fast-movement-monk"));
        defaultClassSpecialSet.put("Evasion", new ClassSpecialInformation(1, true, null, "#evasion-monk"));
        defaultClassSpecialSet.put("Ki Pool", new ClassSpecialInformation(2, true, null, "#ki-pool"));
        defaultClassSpecialSet.put("Still Mind", new ClassSpecialInformation(3, true, null, "#still-mind"));
        defaultClassSpecialSet.put("Purity of Body", new ClassSpecialInformation(4, true, null, "#purity-of-body"));
        defaultClassSpecialSet.put("Improved Evasion", new ClassSpecialInformation(8, true, null, "#improved-evasion-monk"));
        defaultClassSpecialSet.put("Tongue of the Sun and Moon", new ClassSpecialInformation(12, true, null, "#tongue-of-the-sun-and-moon"));
        defaultClassSpecialSet.put("Timeless Body", new ClassSpecialInformation(16, true, null, "#timeless-body"));
        defaultClassSpecialSet.put("Flawless Mind", new ClassSpecialInformation(18, true, null, "#flawless-mind"));
        defaultClassSpecialSet.put("Perfect Self", new ClassSpecialInformation(19, true, null, "#perfect-self"));
        // The four Style Strike entries are at slots 4, 8, 12 and 16. Each one points to
        // styleStrike, which opens a choice keyed by that entry's name.
        defaultClassSpecialSet.put("Style Strike 1", new ClassSpecialInformation(4, false, "styleStrike", "#style-strike"));
        defaultClassSpecialSet.put("Style Strike 2", new ClassSpecialInformation(8, false, "styleStrike", "#style-strike"));
        defaultClassSpecialSet.put("Style Strike 3", new ClassSpecialInformation(12, false, "styleStrike", "#style-strike"));
        defaultClassSpecialSet.put("Style Strike 4", new ClassSpecialInformation(16, false, "styleStrike", "#style-strike"));
        // Has no method and no reference. "Unchained Monk Ki Powers" is also the category string
        // that kiPower passes to getClassSpecials.
        defaultClassSpecialSet.put("Unchained Monk Ki Powers", new ClassSpecialInformation(0, false, null, null));
        // Nine Ki Power entries fill the odd slots from 3 to 19. Every one of them routes to
        // kiPower, which uses the entry name as the choice key, so the nine names must stay
        // distinct.
        defaultClassSpecialSet.put("Ki Power 1", new ClassSpecialInformation(3, false, "kiPower", "#ki=powers"));
        defaultClassSpecialSet.put("Ki Power 2", new ClassSpecialInformation(5, false, "kiPower", "#ki=powers"));
        defaultClassSpecialSet.put("Ki Power 3", new ClassSpecialInformation(7, false, "kiPower", "#ki=powers"));
        defaultClassSpecialSet.put("Ki Power 4", new ClassSpecialInformation(9, false, "kiPower", "#ki=powers"));
        defaultClassSpecialSet.put("Ki Power 5", new ClassSpecialInformation(11, false, "kiPower", "#ki=powers"));
        defaultClassSpecialSet.put("Ki Power 6", new ClassSpecialInformation(13, false, "kiPower", "#ki=powers"));
        defaultClassSpecialSet.put("Ki Power 7", new ClassSpecialInformation(15, false, "kiPower", "#ki=powers"));
        defaultClassSpecialSet.put("Ki Power 8", new ClassSpecialInformation(17, false, "kiPower", "#ki=powers"));
        defaultClassSpecialSet.put("Ki Power 9", new ClassSpecialInformation(19, false, "kiPower", "#ki=powers"));

    }

    /**
     * The on branch builds a fresh list of the 18 base class skills and publishes it under
     * className in the skills manager's map. The off branch empties it and drops it from the map.
     * Later handlers such as sensei or karmicMonk add to or remove from this same classSkills
     * list, so this method must have run with true before those handlers run.
     */
    public void classSkills(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if (value) {

            List<String> classSkillsList = Arrays.asList(new String[]{Skills.ACROBATICS, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE, Skills.SENSE_MOTIVE, Skills.STEALTH, Skills.SWIM});
            // A new ArrayList is needed because Arrays.asList returns a fixed-size list. The
            // archetype handlers later call add and remove on classSkills, and those calls would
            // throw on the fixed-size list.
            classSkills = new ArrayList<>();
            classSkills.addAll(classSkillsList);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        // Runs on both branches, so the manager recomputes from the map after the class's entry
        // has been replaced or removed.
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Grants slot 0 proficiency with 19 fixed weapon names, plus every loaded weapon whose group
     * array contains "Monk". A weapon that is both named here and in the Monk group is added
     * twice. The off branch then removes it twice, since List.remove(Object) drops one occurrence
     * per call, and this keeps the add and remove counts equal.
     */
    public void proficiencies(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if (value) {
            listClassAwardedWeaponProficiencies[0].add("Brass knuckles");
            listClassAwardedWeaponProficiencies[0].add("Cestus");
            listClassAwardedWeaponProficiencies[0].add("Club");
            listClassAwardedWeaponProficiencies[0].add("Light crossbow");
            listClassAwardedWeaponProficiencies[0].add("Heavy crossbow");
            listClassAwardedWeaponProficiencies[0].add("Dagger");
            listClassAwardedWeaponProficiencies[0].add("Handaxe");
            listClassAwardedWeaponProficiencies[0].add("Javelin");
            listClassAwardedWeaponProficiencies[0].add("Kama");
            listClassAwardedWeaponProficiencies[0].add("Nunchaku");
            listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].add("Sai");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
            listClassAwardedWeaponProficiencies[0].add("Shortspear");
            listClassAwardedWeaponProficiencies[0].add("Shuriken");
            listClassAwardedWeaponProficiencies[0].add("Sling");
            listClassAwardedWeaponProficiencies[0].add("Siangham");
            listClassAwardedWeaponProficiencies[0].add("Spear");
            listClassAwardedWeaponProficiencies[0].add("Temple sword");

            // Scans the whole weapon table. A weapon that lists "Monk" in more than one group
            // entry is added once per matching entry.
            for (String weaponKey : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                String[] groups = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponKey).getWeaponGroup();
                for (String group : groups) {
                    if (group.equals("Monk")) {
                        listClassAwardedWeaponProficiencies[0].add(weaponKey);
                    }
                }
            }

        } else {
            // Undoes the on branch name by name rather than clearing the list, so entries that
            // other handlers placed in listClassAwardedWeaponProficiencies[0] survive.
            listClassAwardedWeaponProficiencies[0].remove("Brass knuckles");
            listClassAwardedWeaponProficiencies[0].remove("Cestus");
            listClassAwardedWeaponProficiencies[0].remove("Club");
            listClassAwardedWeaponProficiencies[0].remove("Light crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Heavy crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Dagger");
            listClassAwardedWeaponProficiencies[0].remove("Handaxe");
            listClassAwardedWeaponProficiencies[0].remove("Javelin");
            listClassAwardedWeaponProficiencies[0].remove("Kama");
            listClassAwardedWeaponProficiencies[0].remove("Nunchaku");
            listClassAwardedWeaponProficiencies[0].remove("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].remove("Sai");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Shortspear");
            listClassAwardedWeaponProficiencies[0].remove("Shuriken");
            listClassAwardedWeaponProficiencies[0].remove("Sling");
            listClassAwardedWeaponProficiencies[0].remove("Siangham");
            listClassAwardedWeaponProficiencies[0].remove("Spear");
            listClassAwardedWeaponProficiencies[0].remove("Temple sword");

            for (String weaponKey : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                String[] groups = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponKey).getWeaponGroup();
                for (String group : groups) {
                    if (group.equals("Monk")) {
                        listClassAwardedWeaponProficiencies[0].remove(weaponKey);
                    }
                }
            }

        }

    }

    /**
     * Each toggle writes or deletes six speed entries for className, each worth 10. Because the
     * keys are fixed, turning it on twice leaves the same six entries in place rather than twelve.
     */
    public void fastMovement(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if (value) {
            // There are six separate entries of 10, at slots 2, 5, 8, 11, 14 and 17. Each key must
            // be distinct, because put on an existing key replaces the entry. The off branch
            // removes them by the same keys.
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 1", new SpeedIncreaseItem(className, 2, 10, new int[]{0, 1, 2, 3, 4}));
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 2", new SpeedIncreaseItem(className, 5, 10, new int[]{0, 1, 2, 3, 4}));
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 3", new SpeedIncreaseItem(className, 8, 10, new int[]{0, 1, 2, 3, 4}));
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 4", new SpeedIncreaseItem(className, 11, 10, new int[]{0, 1, 2, 3, 4}));
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 5", new SpeedIncreaseItem(className, 14, 10, new int[]{0, 1, 2, 3, 4}));
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 6", new SpeedIncreaseItem(className, 17, 10, new int[]{0, 1, 2, 3, 4}));
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 1");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 2");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 3");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 4");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 5");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 6");
        }

    }

    /**
     * Creates the candidate feat list for one bonus feat slot, stored under itemName (such as
     * "Monk Bonus Feat 3"). It also records itemName in listNoReqBonusFeatsBySpecialName, which is
     * the list masterOfManyStyles adds to in the same way. Archetype handlers later edit these
     * lists by key, so this must have run for a slot before they touch it.
     */
    public void bonusFeat(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if (value) {

            List<String> monkNoReqTrue;

            // The list grows with the slot: slots 0 and 1 get 7 names, slot 5 gets 13, and slots
            // 9, 13 and 17 get 17. For example, "Monk Bonus Feat 4" at slot 9 passes the first
            // test and gets all 17. restoreNormalBonusFeats repeats these same thresholds and
            // lists.
            if (slot >= 9) {
                monkNoReqTrue = Arrays.asList("Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple", "Scorpion Style", "Throw Anything", "Gorgon's Fist", "Improved Bull Rush", "Improved Disarm", "Improved Feint", "Improved Trip", "Mobility", "Improved Critical", "Medusa's Wrath", "Snatch Arrows", "Spring Attack");
            } else if (slot >= 5) {
                monkNoReqTrue = Arrays.asList("Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple", "Scorpion Style", "Throw Anything", "Gorgon's Fist", "Improved Bull Rush", "Improved Disarm", "Improved Feint", "Improved Trip", "Mobility");
            } else {
                monkNoReqTrue = Arrays.asList("Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple", "Scorpion Style", "Throw Anything");
            }

            // Copies the fixed-size Arrays.asList result into an ArrayList so that archetype
            // handlers can add to it and remove from it later.
            List<String> bonusFeats = new ArrayList<>(monkNoReqTrue);
            hashMapBonusFeats[slot].put(itemName, bonusFeats);
            listNoReqBonusFeatsBySpecialName.add(itemName);
        } else {
            // Removes the list and the name by the same itemName key used to add them. The off
            // call must receive the same name and slot as the on call.
            hashMapBonusFeats[slot].remove(itemName);
            listNoReqBonusFeatsBySpecialName.remove(itemName);
        }

    }

    /**
     * The feat is filed under the slot the feature was registered at (slot 0 in setClassFeatures),
     * not always under slot 0.
     */
    public void unarmedStrike(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if (value) {
            classFreeFeats[slot].add("Improved Unarmed Strike");
        } else {
            classFreeFeats[slot].remove("Improved Unarmed Strike");
        }

    }

    /**
     * Same pattern as unarmedStrike. The free feat goes under whichever slot the caller passes.
     */
    public void stunningFist(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if (value) {
            classFreeFeats[slot].add("Stunning Fist");
        } else {
            classFreeFeats[slot].remove("Stunning Fist");
        }

    }

    /**
     * Opens an open choice at this slot. The null value is stored under itemName, and the pickable
     * options, fetched from the special manager under "Unchained Monk Ki Powers", are stored under
     * the same name in hashMapHashMapSpecialChoiceItems. Both maps are keyed by itemName, so the
     * off branch clears both of them.
     */
    public void kiPower(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if (value) {
            hashMapClassSpecialChoices[slot].put(itemName, null);
            hashMapHashMapSpecialChoiceItems.put(itemName, mainActivity.getSpecialManager().getClassSpecials("Unchained Monk Ki Powers"));
        } else {
            hashMapClassSpecialChoices[slot].remove(itemName);
            hashMapHashMapSpecialChoiceItems.remove(itemName);
        }

    }

    /**
     * Same two-map pattern as kiPower, but the options come from the "Unchained Monk Style
     * Strikes" category. Each of the four Style Strike names gets its own choice.
     */
    public void styleStrike(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if (value) {
            hashMapClassSpecialChoices[slot].put(itemName, null);
            hashMapHashMapSpecialChoiceItems.put(itemName, mainActivity.getSpecialManager().getClassSpecials("Unchained Monk Style Strikes"));
        } else {
            hashMapClassSpecialChoices[slot].remove(itemName);
            hashMapHashMapSpecialChoiceItems.remove(itemName);
        }

    }

    /**
     * Swaps the bonus feat lists for the Flowing Monk sets through replaceFeats. The list sizes
     * depend on the slot: 8 names at slot 0, 16 at slot 5, and 21 at slot 9 and above (5 high + 8
     * mid + 8 common). Turning it off rebuilds the default lists with restoreNormalBonusFeats,
     * which throws away any edits other handlers had made to those lists.
     */
    public void flowingMonk(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            String[] commonFeats = {"Agile Maneuvers", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Reposition", "Improved Trip", "Nimble Moves", "Weapon Finesse"};
            String[] midFeats = {"Acrobatic Steps", "Bodyguard", "Improved Disarm", "Improved Feint", "Ki Throw", "Mobility", "Second Chance", "Sidestep"};
            String[] highFeats = {"In Harm's Way", "Repositioning Strike", "Snatch Arrows", "Spring Attack", "Tripping Strike"};

            replaceFeats("Monk Bonus Feat 1", 0, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 3", 5, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 4", 9, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 5", 13, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 6", 17, commonFeats, midFeats, highFeats);
        } else {
            restoreNormalBonusFeats("Monk Bonus Feat 1", 0);
            restoreNormalBonusFeats("Monk Bonus Feat 2", 1);
            restoreNormalBonusFeats("Monk Bonus Feat 3", 5);
            restoreNormalBonusFeats("Monk Bonus Feat 4", 9);
            restoreNormalBonusFeats("Monk Bonus Feat 5", 13);
            restoreNormalBonusFeats("Monk Bonus Feat 6", 17);
        }

    }

    public void qinggongMonk(String itemName, MainActivity mainActivity, int slot, boolean value) {

    }

    /**
     * Grants "Punishing Kick" at slot 0 whatever slot is passed in.
     */
    public void hungryGhostMonk(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            classFreeFeats[0].add("Punishing Kick");
        } else {
            classFreeFeats[0].remove("Punishing Kick");
        }

    }

    /**
     * Also grants at slot 0. monkOfTheFourWinds adds the same name to the same slot, and because
     * each add puts in one entry and each remove takes out one, the two handlers stay independent
     * of each other.
     */
    public void elementalMonk(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            classFreeFeats[0].add("Elemental Fist");
        } else {
            classFreeFeats[0].remove("Elemental Fist");
        }

    }

    /**
     * Adds two defense modifiers of the INSIGHT type, 2 at slot 12 and 4 at slot 19, and two armor
     * items, each 2, at the same slots. The two maps are separate, so the "Ki Mystic 1" and "Ki
     * Mystic 2" keys can repeat across them without colliding.
     */
    public void kiMystic(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Ki Mystic 1", new CombatModifierItem(className, 12, 2, Constants.INSIGHT));
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Ki Mystic 2", new CombatModifierItem(className, 19, 4, Constants.INSIGHT));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Ki Mystic 1", new ArmorIncreaseItem(className, 12, Constants.INSIGHT, 2, Constants.UNTYPED, "Mystic Prescience applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Ki Mystic 2", new ArmorIncreaseItem(className, 19, Constants.INSIGHT, 2, Constants.UNTYPED, "Mystic Prescience applied"));
        } else {
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Ki Mystic 1");
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Ki Mystic 2");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Ki Mystic 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Ki Mystic 2");
        }

        // Runs after both branches, so it always sees the maps as they stand once the change has
        // been made.
        ActionEquipment ae = new ActionEquipment(mainActivity);
        ae.setEquipmentFragment(12);

    }

    /**
     * Layers combat maneuver feats onto the existing lists without replacing them. The 10 common
     * names go to bonus feats 1, 3, 4, 5 and 6; the 10 mid names go to 3 to 6; and the 5 high
     * names go to 4 to 6. "Monk Bonus Feat 2" at slot 1 is left unchanged. For example, starting
     * from bonusFeat's 17 names, slot 9 ends with 42 entries.
     */
    public void maneuverMaster(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int featTracker = 0;

        String[] commonFeats = {"Improved Bull Rush", "Improved Dirty Trick", "Improved Disarm", "Improved Drag", "Improved Grapple", "Improved Overrun", "Improved Reposition", "Improved Steal", "Improved Sunder", "Improved Trip"};
        String[] midFeats = {"Greater Bull Rush", "Greater Dirty Trick", "Greater Disarm", "Greater Drag", "Greater Grapple", "Greater Overrun", "Greater Reposition", "Greater Steal", "Greater Sunder", "Greater Trip"};
        String[] highFeats = {"Bull Rush Strike", "Disarming Strike", "Repositioning Strike", "Sundering Strike", "Tripping Strike"};

        if(value) {


            // The loop bounds (10, 10, 5) are written as literals and equal the array lengths. If
            // an array changes size, its bound has to change with it.
            for(featTracker = 0; featTracker < 10; featTracker++) {
                String newFeat = commonFeats[featTracker];
                // Names that are already present, such as "Improved Grapple", get a second entry.
                // When the toggle is turned off, remove drops only one occurrence, so the entry
                // bonusFeat put there survives.
                hashMapBonusFeats[0].get("Monk Bonus Feat 1").add(newFeat);
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").add(newFeat);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(newFeat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(newFeat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(newFeat);
            }

            for(featTracker = 0; featTracker < 10; featTracker++) {
                String newFeat = midFeats[featTracker];
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").add(newFeat);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(newFeat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(newFeat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(newFeat);
            }

            for(featTracker = 0; featTracker < 5; featTracker++) {
                String newFeat = highFeats[featTracker];
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(newFeat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(newFeat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(newFeat);
            }

        } else {

            // Mirrors the on branch with the same arrays and the same slots, so every added entry
            // is removed exactly once.
            for(featTracker = 0; featTracker < 10; featTracker++) {
                String badFeat = commonFeats[featTracker];
                hashMapBonusFeats[0].get("Monk Bonus Feat 1").remove(badFeat);
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove(badFeat);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(badFeat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(badFeat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(badFeat);
            }

            for(featTracker = 0; featTracker < 10; featTracker++) {
                String badFeat = midFeats[featTracker];
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove(badFeat);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(badFeat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(badFeat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(badFeat);
            }

            for(featTracker = 0; featTracker < 5; featTracker++) {
                String badFeat = highFeats[featTracker];
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(badFeat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(badFeat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(badFeat);
            }

        }

    }

    /**
     * Gives slot 11 a copy of the slot 13 list ("Monk Bonus Feat 5") under its own key, and
     * adjusts the "Fighter" effective level across slots 3 to 19.
     */
    public void martialArtist(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        if(value) {
            List<String> freeFeats = new ArrayList<>();
            // This copies the list's current contents, so changes made to the slot 13 list
            // afterwards do not reach "Martial Artist Bonus Feat". It needs the slot 13 list to
            // exist already.
            freeFeats.addAll(hashMapBonusFeats[13].get("Monk Bonus Feat 5"));
            hashMapBonusFeats[11].put("Martial Artist Bonus Feat", freeFeats);
        } else {
            hashMapBonusFeats[11].remove("Martial Artist Bonus Feat");
        }

        int loopTimes = 0;

        if(value) {
            loopTimes = 1;
        } else {
            loopTimes = -1;
        }

        // With the toggle on, slot 3 gets 4 and each of slots 4 to 19 gets 1. With it off, the
        // same calls pass -4 and -1, so the amounts that were added are taken back.
        for(loopTracker = 3; loopTracker < 20; loopTracker++) {
            if(loopTracker == 3) {
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", loopTracker, 4 * loopTimes);
            } else if (loopTracker > 3) {
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", loopTracker, loopTimes);
            }
        }

    }

    /**
     * Adds six extra bonus choices, "Master Bonus Feat 1" to "Master Bonus Feat 6", at slots 0, 1,
     * 5, 9, 13 and 17. Each one offers the style feat category plus "Elemental Fist", and each
     * name is also recorded in listNoReqBonusFeatsBySpecialName, in the same way bonusFeat does.
     */
    public void masterOfManyStyles(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;
        List<String> originalFeats = new ArrayList<>();

        if(value) {
            // Filled only when the toggle is on. The off branch uses no feat list and only removes
            // by key.
            originalFeats.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));
            originalFeats.add("Elemental Fist");
        }

        int[] featSlots = {0, 1, 5, 9, 13, 17};

        for(loopTracker = 0; loopTracker < 6; loopTracker++) {
            String categoryIndexName = "Master Bonus Feat " + (loopTracker + 1);
            if(value) {
                // The same originalFeats list object is stored under all six keys, so a change
                // made through one key is seen through every one of them.
                hashMapBonusFeats[featSlots[loopTracker]].put(categoryIndexName, originalFeats);
                listNoReqBonusFeatsBySpecialName.add(categoryIndexName);
            } else {
                hashMapBonusFeats[featSlots[loopTracker]].remove(categoryIndexName);
                listNoReqBonusFeatsBySpecialName.remove(categoryIndexName);
            }
        }

    }

    /**
     * Adds "Shuriken" to slot 0 proficiencies again (proficiencies already names it), which gives
     * a second entry, and adds three feats to "Monk Bonus Feat 3" at slot 5 only. One remove per
     * add keeps the first "Shuriken" entry in place when the toggle is turned off.
     */
    public void monkOfTheEmptyHand(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            listClassAwardedWeaponProficiencies[0].add("Shuriken");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add("Improved Dirty Trick");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add("Improved Steal");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add("Improvised Weapon Master");
        } else {
            listClassAwardedWeaponProficiencies[0].remove("Shuriken");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove("Improved Dirty Trick");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove("Improved Steal");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove("Improvised Weapon Master");
        }


    }

    /**
     * Grants "Elemental Fist" at slot 0, the same as elementalMonk.
     */
    public void monkOfTheFourWinds(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            classFreeFeats[0].add("Elemental Fist");
        } else {
            classFreeFeats[0].remove("Elemental Fist");
        }

    }

    /**
     * Sets up several effects at fixed slots: a +2 insight defense modifier at 16, "Toughness" at
     * slot 1, a "Damage Reduction" trigger at slot 8, a +2 bonus each to Sense Motive, Stealth and
     * Perception at 16, armor items at 1 and 16, and damage reduction entries at 8, 11, 14 and 17.
     */
    public void monkOfTheIronMountain(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Iron Mountain", new CombatModifierItem(className, 16, 2, Constants.INSIGHT));
        } else {
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Iron Mountain");
        }

        if(value) {
            // The trigger name matches the text that damageReduction registers as a common value
            // ("Damage Reduction (Iron Mountain)") only in part, so the two are added and removed
            // separately.
            classFreeFeats[1].add("Toughness");
            listClassSpecialTriggers[8].add("Damage Reduction");
        } else {
            classFreeFeats[1].remove("Toughness");
            listClassSpecialTriggers[8].remove("Damage Reduction");
        }

        SkillsManager sm = mainActivity.getSkillsManager();
        // Three separate item objects are built so that each skill holds its own instance. On the
        // off path they are built but not used, because removal works by skill and key alone.
        SkillIncreaseItem skill1 = new SkillIncreaseItem(className, 16, Constants.UNTYPED, 2);
        SkillIncreaseItem skill2 = new SkillIncreaseItem(className, 16, Constants.UNTYPED, 2);
        SkillIncreaseItem skill3 = new SkillIncreaseItem(className, 16, Constants.UNTYPED, 2);

        if(value) {
            // The keys "iron1" to "iron3" tie each bonus to its skill. The off branch has to pass
            // the same skill and key pairs.
            sm.addSkillIncreaseItem(Skills.SENSE_MOTIVE, skill1, "iron1");
            sm.addSkillIncreaseItem(Skills.STEALTH, skill2, "iron2");
            sm.addSkillIncreaseItem(Skills.PERCEPTION, skill3, "iron3");
        } else {
            sm.removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "iron1");
            sm.removeSkillIncreaseItem(Skills.STEALTH, "iron2");
            sm.removeSkillIncreaseItem(Skills.PERCEPTION, "iron3");
        }

        if(value) {
            // "Iron Monk" is its own key, distinct from the "Iron Monk 1" to "Iron Monk 6" keys
            // that ironskinMonk uses in the same map, so the two handlers do not overwrite each
            // other's entries.
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk", new ArmorIncreaseItem(className, 1, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Monk applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Vow of Silence", new ArmorIncreaseItem(className, 16, Constants.INSIGHT, 2, Constants.UNTYPED, "Vow of Silence applied"));
        } else  {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Vow of Silence");
        }

        // Four calls make four separate common value entries, one at each of slots 8, 11, 14 and
        // 17, all under the same name.
        damageReduction(8, value);
        damageReduction(11, value);
        damageReduction(14, value);
        damageReduction(17, value);

    }

    /**
     * Uses the mainActivity field, not a parameter. On adds one common value entry for className
     * at this slot with an amount of 1; off passes -1 with the same name and slot. The on and off
     * calls must use matching slots for the removal to find the entry.
     */
    private void damageReduction(int slot, boolean value) {

        if(value) {
            new ActionCommonValue(mainActivity).addCommonValue(className, slot, "Damage Reduction (Iron Mountain)", " ", "/-", "http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/monk.html#monk-of-the-sacred-mountain", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, slot, "Damage Reduction (Iron Mountain)", -1);
        }

    }

    /**
     * Grants "Touch of Serenity" at slot 0, and the extra skill changes only when more than 16
     * levels are taken.
     */
    public void monkOfTheLotus(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if (value) {
            classFreeFeats[0].add("Touch of Serenity");
        } else {
            classFreeFeats[0].remove("Touch of Serenity");
        }

        // The level count is read at the moment of the toggle. If the toggle is turned on at 16
        // levels and off at 17, the off call undoes changes that were never made. The reverse
        // order leaves the changes in place.
        if(totalClassLevels > 16) {
            monkOfTheLotusLearnedMaster(value);
        }

    }

    /**
     * Adds 11 knowledge-type skills to classSkills and changes the relevant stat of each.
     * Knowledge (History) and (Religion) are already base class skills, so each gets a second
     * entry, and the single remove on the off path leaves the base entry in place.
     */
    private void monkOfTheLotusLearnedMaster(boolean value) {

        int loopTracker = 0;

        // The loop bound of 11 matches the size of this list.
        List<String> lotusKnowledges = Arrays.asList(new String[] {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS});

        for(loopTracker = 0; loopTracker < 11; loopTracker++) {
            String newSkill = lotusKnowledges.get(loopTracker);
            if(value) {
                classSkills.add(newSkill);

                SkillInformation si = mainActivity.getSkillsManager().getHashMapSkillInformation().get(newSkill);
                // Records className and 16 as the source of the change, sets the changed flag, and
                // sets the stat reference to 4. The off branch clears the source with null and -1
                // and resets the flag. It leaves the stat reference as it was, relying on the
                // flag.
                si.setClassAPRelevantStatRefChangedFrom(className, 16);
                si.setRelevantStatChanged(true);
                si.setChangedRelevantStatRef(4);

            } else {
                classSkills.remove(newSkill);

                SkillInformation si = mainActivity.getSkillsManager().getHashMapSkillInformation().get(newSkill);
                si.setClassAPRelevantStatRefChangedFrom(null, -1);
                si.setRelevantStatChanged(false);
            }
        }

        // Puts the edited list back under className and recomputes, the same final step every
        // class skill handler uses.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Adds 12 class skills and removes the same 12 when turned off. Knowledge (History) and
     * (Religion) are doubled up in the same way as in monkOfTheLotusLearnedMaster, and one remove
     * per add keeps the base copies.
     */
    public void sensei(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        List<String> senseiClassSkills = Arrays.asList(new String[] {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.DIPLOMACY, Skills.LINGUISTICS});

        for(loopTracker = 0; loopTracker < 12; loopTracker ++) {
            String senseiSkill = senseiClassSkills.get(loopTracker);
            if(value) {
                classSkills.add(senseiSkill);
            } else {
                classSkills.remove(senseiSkill);
            }
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * For each of the six bonus feat lists, adds or removes the ten mounted combat feats. It also
     * grants three proficiency feats at slot 0 and sets up weapon training at slots 5, 11 and 17.
     */
    public void sohei(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0, subLoop = 0;
        String newMonkSlot = "";

        String[] mountedCombatFeats = {"Mounted Combat", "Indomitable Mount", "Mounted Archery", "Mounted Shield", "Ride-By Attack", "Spirited Charge", "Trample", "Trick Riding", "Mounted Skirmisher", "Unseat"};
        int[] featSlots = {0, 1, 5, 9, 13, 17};

        for(loopTracker = 0; loopTracker < 6; loopTracker++) {

            // Builds the key "Monk Bonus Feat 1" to "Monk Bonus Feat 6", paired by index with
            // featSlots, so index 2 gives "Monk Bonus Feat 3" at slot 5.
            newMonkSlot = "Monk Bonus Feat " + (loopTracker + 1);

            for(subLoop = 0; subLoop < 10; subLoop++) {

                String addedFeat = mountedCombatFeats[subLoop];

                if(value) {
                    hashMapBonusFeats[featSlots[loopTracker]].get(newMonkSlot).add(addedFeat);
                } else {
                    hashMapBonusFeats[featSlots[loopTracker]].get(newMonkSlot).remove(addedFeat);
                }

            }

        }

        if(value) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
        // Each call uses a distinct itemName, so the three choices live side by side in the maps.
        weaponTraining("Sohei Weapon Training 1", mainActivity, 5, value);
        weaponTraining("Sohei Weapon Training 2", mainActivity, 11, value);
        weaponTraining("Sohei Weapon Training 3", mainActivity, 17, value);

    }

    /**
     * Does two things for one slot: it adds a "Weapon Training" common value with an amount of 1,
     * and it opens a choice named itemName. Its options come from "Fighter Weapon Groups", and the
     * special manager's override map relabels its button as "Select Weapon Group".
     */
    private void weaponTraining(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            new ActionCommonValue(mainActivity).addCommonValue(className, slot, "Weapon Training", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#weapon-training", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, slot, "Weapon Training", -1);
        }

        if(value) {
            // As with kiPower, the choice and its options are stored under the same key. The off
            // branch removes both, but it leaves the button override entry in place.
            hashMapClassSpecialChoices[slot].put(itemName, null);
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(itemName, "Select Weapon Group");
            hashMapHashMapSpecialChoiceItems.put(itemName, mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups"));
        } else {
            hashMapClassSpecialChoices[slot].remove(itemName);
            hashMapHashMapSpecialChoiceItems.remove(itemName);
        }

    }

    /**
     * Extends only "Monk Bonus Feat 3" (slot 5) and "Monk Bonus Feat 4" (slot 9), three feats
     * each. It expects both lists to exist.
     */
    public void wildcat(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add("Improved Dirty Trick");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add("Improved Reposition");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add("Improved Steal");
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").add("Quick Dirty Trick");
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").add("Quick Reposition");
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").add("Quick Steal");
        } else {
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove("Improved Dirty Trick");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove("Improved Reposition");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove("Improved Steal");
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove("Quick Dirty Trick");
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove("Quick Reposition");
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove("Quick Steal");
        }

    }

    /**
     * Grants four bows at slot 0 and replaces all six bonus feat lists with archery sets. It also
     * grants "Perfect Strike" at slot 0 and "Point-Blank Master" at slot 2, and opens a "Zen
     * Archer Focus Bow" choice at slot 1.
     */
    public void zenArcher(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        if(value) {
            listClassAwardedWeaponProficiencies[0].add("Longbow");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite longbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");

            String[] commonFeats = {"Combat Reflexes", "Deflect Arrows", "Dodge", "Far Shot", "Point-Blank Shot", "Precise Shot", "Rapid Shot"};
            String[] midFeats = {"Focused Shot", "Improved Precise Shot", "Manyshot", "Mobility", "Parting Shot"};
            String[] highFeats = {"Improved Critical", "Pinpoint Targeting", "Shot on the Run", "Snatch Arrows"};

            // The list sizes follow replaceFeats: 7 names at slots 0 and 1, 12 at slot 5 (5 mid +
            // 7 common), and 16 at slots 9 to 17 (4 high + 5 mid + 7 common).
            replaceFeats("Monk Bonus Feat 1", 0, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 2", 1, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 3", 5, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 4", 9, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 5", 13, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 6", 17, commonFeats, midFeats, highFeats);

            classFreeFeats[0].add("Perfect Strike");
            classFreeFeats[2].add("Point-Blank Master");
        } else {
            listClassAwardedWeaponProficiencies[0].remove("Longbow");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite longbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");

            restoreNormalBonusFeats("Monk Bonus Feat 1", 0);
            restoreNormalBonusFeats("Monk Bonus Feat 2", 1);
            restoreNormalBonusFeats("Monk Bonus Feat 3", 5);
            restoreNormalBonusFeats("Monk Bonus Feat 4", 9);
            restoreNormalBonusFeats("Monk Bonus Feat 5", 13);
            restoreNormalBonusFeats("Monk Bonus Feat 6", 17);

            classFreeFeats[0].remove("Perfect Strike");
            classFreeFeats[2].remove("Point-Blank Master");
        }

        if(value) {

            // Unlike kiPower, the choice's options are built here rather than fetched from the
            // special manager.
            hashMapClassSpecialChoices[1].put("Zen Archer Focus Bow", null);

            String[] groupItems = {"Longbow", "Shortbow", "Composite longbow", "Composite shortbow"};

            HashMap<String, ClassSpecialChoiceInformation> hm = new HashMap<>();

            ClassSpecialChoiceInformation csci;
            String bowName;
            for(loopTracker = 0; loopTracker < 4; loopTracker++) {
                bowName = groupItems[loopTracker];
                csci = new ClassSpecialChoiceInformation();
                csci.setItemGroup("Misc");
                csci.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/monk.html#zen-archer");
                csci.setSource("APG");
                // Strips the spaces from the bow name to form a method name. For example,
                // "Composite longbow" becomes "zenArcherCompositelongbow", so each bow option
                // points to its own method.
                csci.setEffectMethod("zenArcher" + bowName.replace(" ", ""));
                hm.put(bowName, csci);
            }

            hashMapHashMapSpecialChoiceItems.put("Zen Archer Focus Bow", hm);

        } else {
            hashMapClassSpecialChoices[1].remove("Zen Archer Focus Bow");
            hashMapHashMapSpecialChoiceItems.remove("Zen Archer Focus Bow");
        }

    }

    /**
     * Grants one grapple-line feat at each of slots 0, 1, 5, 9, 13 and 17. These are the same
     * slots as the bonus feats, but the feats go into classFreeFeats rather than the bonus lists.
     */
    public void tetori(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            classFreeFeats[0].add("Improved Grapple");
            classFreeFeats[1].add("Stunning Pin");
            classFreeFeats[5].add("Greater Grapple");
            classFreeFeats[9].add("Pinning Knockout");
            classFreeFeats[13].add("Chokehold");
            classFreeFeats[17].add("Neckbreaker");
        } else {
            classFreeFeats[0].remove("Improved Grapple");
            classFreeFeats[1].remove("Stunning Pin");
            classFreeFeats[5].remove("Greater Grapple");
            classFreeFeats[9].remove("Pinning Knockout");
            classFreeFeats[13].remove("Chokehold");
            classFreeFeats[17].remove("Neckbreaker");
        }

    }

    /**
     * Grants "Perfect Strike", opens a focus weapon choice at slot 1 with one option per weapon in
     * the "Monk" group, and adds three ability items at slot 19.
     */
    public void weaponAdept(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {

            classFreeFeats[0].add("Perfect Strike");

            hashMapClassSpecialChoices[1].put("Weapon Adept Focus Weapon", null);

            HashMap<String, ClassSpecialChoiceInformation> hm = new HashMap<>();

            ClassSpecialChoiceInformation csci;
            // Each weapon gets its own ClassSpecialChoiceInformation object. They all name the
            // same effect method, so which option was picked comes from the weapon key rather than
            // from the method.
            for(String monkWeapon : mainActivity.getDataControl().getWeaponLoader().getAllWeaponsFromGroup("Monk")) {
                csci = new ClassSpecialChoiceInformation();
                csci.setItemGroup("Misc");
                csci.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/monk.html#weapon-adept");
                csci.setSource("APG");
                csci.setEffectMethod("weaponAdeptFocusWeaponUnchained");
                hm.put(monkWeapon, csci);
            }

            hashMapHashMapSpecialChoiceItems.put("Weapon Adept Focus Weapon", hm);


            // The fourth constructor argument differs across the three entries (0, 1 and 4), and
            // each entry has its own key, so removal takes them out one by one.
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Weapon Adept 1", new AbilityIncreaseItem(className, 19, 0, 2, Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Weapon Adept 2", new AbilityIncreaseItem(className, 19, 1, 2, Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Weapon Adept 3", new AbilityIncreaseItem(className, 19, 4, 2, Constants.UNTYPED));

        } else {

            classFreeFeats[0].remove("Perfect Strike");
            hashMapClassSpecialChoices[1].remove("Weapon Adept Focus Weapon");
            hashMapHashMapSpecialChoiceItems.remove("Weapon Adept Focus Weapon");
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Weapon Adept 1");
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Weapon Adept 2");
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Weapon Adept 3");
        }

        // Runs after both branches, once the ability item map has been changed.
        ActionAbilities aa = new ActionAbilities(mainActivity);
        aa.onStatChanged(0);

    }

    /**
     * Builds a new list for one bonus feat key and puts it in, replacing whatever list was stored
     * there, including edits made by other handlers. The order is high names first, then mid
     * names, then common names.
     */
    private void replaceFeats(String monkSlot, int realSlot, String[] commonFeats, String[] midFeats, String[] highFeats) {

        int subLoop = 0;

        List<String> newFeats = new ArrayList<>();

        // The thresholds match bonusFeat: mid names need slot 5 or higher, and high names need
        // slot 9 or higher. For example, realSlot 1 gets only the common names, and realSlot 13
        // gets all three groups.
        if(realSlot >= 9) {
            for(subLoop = 0; subLoop < highFeats.length; subLoop++) {
                String addedFeat = highFeats[subLoop];
                newFeats.add(addedFeat);
            }
        }

        if(realSlot >= 5) {
            for(subLoop = 0; subLoop < midFeats.length; subLoop++) {
                String addedFeat = midFeats[subLoop];
                newFeats.add(addedFeat);
            }
        }

        for(subLoop = 0; subLoop < commonFeats.length; subLoop++) {
            String addedFeat = commonFeats[subLoop];
            newFeats.add(addedFeat);
        }

        // The result is a new ArrayList, so later add and remove calls on this key work on it.
        hashMapBonusFeats[realSlot].put(monkSlot, newFeats);

    }

    /**
     * Rebuilds the default list that bonusFeat would create for this slot and stores it under
     * monkSlot, replacing the current list. Callers use it to undo replaceFeats. Any additions
     * that other handlers made to that key are lost.
     */
    private void restoreNormalBonusFeats(String monkSlot, int realSlot) {

        List<String> normalFeats;

        if(realSlot >= 9) {
             normalFeats = Arrays.asList(new String[]{"Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple", "Scorpion Style", "Throw Anything", "Gorgon's Fist", "Improved Bull Rush", "Improved Disarm", "Improved Feint", "Improved Trip", "Mobility", "Improved Critical", "Medusa's Wrath", "Snatch Arrows", "Spring Attack"});
        } else if(realSlot >= 5) {
            normalFeats = Arrays.asList(new String[]{"Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple", "Scorpion Style", "Throw Anything", "Gorgon's Fist", "Improved Bull Rush", "Improved Disarm", "Improved Feint", "Improved Trip", "Mobility"});
        } else {
            normalFeats = Arrays.asList(new String[]{"Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple", "Scorpion Style", "Throw Anything"});
        }

        // The copy turns the fixed-size list into an ArrayList, so later handlers can still add
        // and remove.
        List<String> featsList = new ArrayList<>(normalFeats);

        hashMapBonusFeats[realSlot].put(monkSlot, featsList);

    }

    /**
     * Adds six +1 natural armor items, keyed "Iron Monk 1" to "Iron Monk 6", at slots 0, 3, 7, 11,
     * 15 and 19. It also trades certain feats in the six bonus lists.
     */
    public void ironskinMonk(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            ArmorIncreaseItem ai = new ArmorIncreaseItem(className, 0, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 1", ai);

            ai = new ArmorIncreaseItem(className, 3, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 2", ai);

            ai = new ArmorIncreaseItem(className, 7, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 3", ai);

            ai = new ArmorIncreaseItem(className, 11, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 4", ai);

            ai = new ArmorIncreaseItem(className, 15, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 5", ai);

            ai = new ArmorIncreaseItem(className, 19, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 6", ai);

            int slotLoop = 0;
           int[] featLevels = {0, 1, 5, 9, 13, 17};

            for(slotLoop = 0; slotLoop < 6; slotLoop++) {
                String monkBonusSlotName = "Monk Bonus Feat " + Integer.toString(slotLoop + 1);
                // Every list gains "Power Attack" and loses "Dodge". For example, "Monk Bonus Feat
                // 4" at slot 9 goes 17 to 18 to 17, then trades "Mobility" for "Improved Sunder"
                // and "Spring Attack" for "Greater Sunder", and ends with 17 names.
                hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).add("Power Attack");
                hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).remove("Dodge");
                // Index 2 and above means slot 5 and above, which is where bonusFeat's lists first
                // include "Mobility".
                if (slotLoop > 1) {
                    hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).add("Improved Sunder");
                    hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).remove("Mobility");
                }
                // Index 3 and above means slot 9 and above, which is where "Spring Attack" first
                // appears in the default lists.
                if (slotLoop > 2) {
                    hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).add("Greater Sunder");
                    hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).remove("Spring Attack");
                }
            }
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 2");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 3");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 4");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 5");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 6");

            int slotLoop = 0;
            int[] featLevels = {0, 1, 5, 9, 13, 17};

            for(slotLoop = 0; slotLoop < 6; slotLoop++) {
                String monkBonusSlotName = "Monk Bonus Feat " + Integer.toString(slotLoop + 1);
                hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).remove("Power Attack");
                // The restored names are appended at the end, so after an on/off cycle the lists
                // hold the same names but in a different order.
                hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).add("Dodge");
                if (slotLoop > 1) {
                    hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).remove("Improved Sunder");
                    hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).add("Mobility");
                }
                if (slotLoop > 2) {
                    hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).remove("Greater Sunder");
                    hashMapBonusFeats[featLevels[slotLoop]].get(monkBonusSlotName).add("Spring Attack");
                }
            }

        }

    }

    /**
     * Stores one save item at slot 2 under a fixed key, so turning it on twice replaces the entry
     * instead of adding a second one.
     */
    public void nimbleGuardian(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            SaveIncreaseItem reflex = new SaveIncreaseItem(className, 2, false, true, false, Constants.UNTYPED, 2, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Nimble Guardian", reflex);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Nimble Guardian");
        }

    }

    /**
     * Adds style feats to the bonus lists step by step. "Elemental Fist" goes from index 2 (slot
     * 5), "Shaitan Style" from index 3 (slot 9), "Shaitan Skin" from index 4 (slot 13), and
     * "Shaitan Earthblast" only at index 5 (slot 17).
     */
    public void studentOfTheStone(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        int[] featLevels = {0, 1, 5, 9, 13, 17};

        if(value) {
            for(loopTracker = 0; loopTracker < 6; loopTracker++) {
                String monkBonusSlotName = "Monk Bonus Feat " + Integer.toString(loopTracker + 1);

                // Each index test is strict, so "Monk Bonus Feat 1" and "Monk Bonus Feat 2"
                // (indices 0 and 1) stay untouched.
                if (loopTracker > 1) {
                    hashMapBonusFeats[featLevels[loopTracker]].get(monkBonusSlotName).add("Elemental Fist");
                }
                if (loopTracker > 2) {
                    hashMapBonusFeats[featLevels[loopTracker]].get(monkBonusSlotName).add("Shaitan Style");
                }
                if (loopTracker > 3) {
                    hashMapBonusFeats[featLevels[loopTracker]].get(monkBonusSlotName).add("Shaitan Skin");
                }
                if (loopTracker > 4) {
                    hashMapBonusFeats[featLevels[loopTracker]].get(monkBonusSlotName).add("Shaitan Earthblast");
                }
            }
        } else {
            for(loopTracker = 0; loopTracker < 6; loopTracker++) {
                String monkBonusSlotName = "Monk Bonus Feat " + Integer.toString(loopTracker + 1);
                if (loopTracker > 1) {
                    hashMapBonusFeats[featLevels[loopTracker]].get(monkBonusSlotName).remove("Elemental Fist");
                }
                if (loopTracker > 2) {
                    hashMapBonusFeats[featLevels[loopTracker]].get(monkBonusSlotName).remove("Shaitan Style");
                }
                if (loopTracker > 3) {
                    hashMapBonusFeats[featLevels[loopTracker]].get(monkBonusSlotName).remove("Shaitan Skin");
                }
                if (loopTracker > 4) {
                    hashMapBonusFeats[featLevels[loopTracker]].get(monkBonusSlotName).remove("Shaitan Earthblast");
                }
            }
        }

    }

    /**
     * Grants "Improved Trip" at slot 0. It does not touch the bonus lists, which already offer the
     * same feat at slot 5 and above.
     */
    public void underfootAdept(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            classFreeFeats[0].add("Improved Trip");
        } else {
            classFreeFeats[0].remove("Improved Trip");
        }

    }

    /**
     * Adds five class skills and "Endurance" at slot 2, and opens six weapon choices. Each choice
     * offers one option and is also registered as a direct special method.
     */
    public void wanderer(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker2 = 0;
        // Choice n sits at choiceSlots[n-1], that is at slots 0, 3, 7, 11, 15 and 19.
        int[] choiceSlots = {0, 3, 7, 11, 15, 19};

        String[] wandererClassSkills = {Skills.DIPLOMACY, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_LOCAL, Skills.LINGUISTICS, Skills.SURVIVAL};

        String choice = "";

        if(value) {
            int loopTracker = 0;
            String classSkill = "";
            for(loopTracker = 0; loopTracker < 5; loopTracker++) {
                classSkill = wandererClassSkills[loopTracker];
                classSkills.add(classSkill);
            }

            // Slot 2 is fixed whatever slot is passed in.
            classFreeFeats[2].add("Endurance");

            ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
            csci.setDescription("Select your Wanderer weapon.");
            csci.setSource("ARG");
            csci.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/humans.html");
            csci.setItemGroup("Misc");
            csci.setEffectMethod("wandererWeapon");
            // The option's selectable count is adjusted by 99, so that one option can be picked
            // again.
            csci.adjustTimesSelectable(99);

            // This one map object is shared by all six choices, so a change to it through one
            // choice key shows under every one of them.
            HashMap<String, ClassSpecialChoiceInformation> subHM = new HashMap<>();
            subHM.put("Kensai Weapon", csci);

            for(loopTracker = 0; loopTracker < 6; loopTracker++) {
                // The on and off branches build the same six keys. The spelling "Wandered Weapon
                // Choice" must stay identical in both loops, or the removal misses.
                choice = "Wandered Weapon Choice " + Integer.toString(loopTracker + 1);
                hashMapClassSpecialChoices[choiceSlots[loopTracker]].put(choice, null);
                hashMapHashMapSpecialChoiceItems.put(choice, subHM);
                // Maps each choice name to the "wandererWeapon" method in the "Misc" group. The
                // off branch removes these entries by the same names.
                mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put(choice, new DirectMethodHolder("wandererWeapon", "Misc"));
            }

        } else {

            int loopTracker = 0;
            String classSkill = "";
            for(loopTracker = 0; loopTracker < 5; loopTracker++) {
                classSkill = wandererClassSkills[loopTracker];
                classSkills.remove(classSkill);
            }

            classFreeFeats[2].remove("Endurance");


            for(loopTracker2 = 0; loopTracker2 < 6; loopTracker2++) {
                choice = "Wandered Weapon Choice " + Integer.toString(loopTracker2 + 1);

                hashMapClassSpecialChoices[choiceSlots[loopTracker2]].remove(choice);
                hashMapHashMapSpecialChoiceItems.remove(choice);
                mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(choice);
            }

        }

        // Runs on both branches so the skill edits above take effect.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Grants the base monk weapons plus every loaded weapon in the "Thrown" group at slot 0,
     * grants "Quick Draw" at slot 0 and "Shot on the Run" at slot 3, and appends ranged feats to
     * the six bonus lists.
     */
    public void farStrikeMonk(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int monkLevel = 0, slotNum = 0, rangedFeatSlot = 0;

        String newMonkSlot = "";

        String[] commonRangedFeats = {"Far Shot", "Point-Blank Shot", "Precise Shot", "Ace Disarm", "Ace Trip", "Ranged Disarm", "Ranged Trip"};
        String[] superRangedFeats = {"Improved Precise Shot", "Parting Shot", "Trick Shooter"};
        String[] ultraRangedFeats = {"Improvised Weapon Mastery", "Pinpoint Targeting"};
        int[] monkSlots = {0, 1, 5, 9, 13, 17};

        if(value) {
            listClassAwardedWeaponProficiencies[0].add("Brass knuckles");
            listClassAwardedWeaponProficiencies[0].add("Cestus");
            listClassAwardedWeaponProficiencies[0].add("Club");
            listClassAwardedWeaponProficiencies[0].add("Light crossbow");
            listClassAwardedWeaponProficiencies[0].add("Heavy crossbow");
            listClassAwardedWeaponProficiencies[0].add("Dagger");
            listClassAwardedWeaponProficiencies[0].add("Handaxe");
            listClassAwardedWeaponProficiencies[0].add("Javelin");
            listClassAwardedWeaponProficiencies[0].add("Kama");
            listClassAwardedWeaponProficiencies[0].add("Nunchaku");
            listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].add("Sai");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
            listClassAwardedWeaponProficiencies[0].add("Shortspear");
            listClassAwardedWeaponProficiencies[0].add("Shuriken");
            listClassAwardedWeaponProficiencies[0].add("Sling");
            listClassAwardedWeaponProficiencies[0].add("Siangham");
            listClassAwardedWeaponProficiencies[0].add("Spear");
            listClassAwardedWeaponProficiencies[0].add("Temple sword");

            // Same table scan as proficiencies, but it matches the "Thrown" group instead of
            // "Monk".
            for (String weaponKey : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                String[] groups = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponKey).getWeaponGroup();
                for (String group : groups) {
                    if (group.equals("Thrown")) {
                        listClassAwardedWeaponProficiencies[0].add(weaponKey);
                    }
                }
            }

            classFreeFeats[0].add("Quick Draw");

            classFreeFeats[3].add("Shot on the Run");

            // Starting from bonusFeat's lists, slot 0 grows from 7 to 14 names, slot 5 from 13 to
            // 23, and slot 9 from 17 to 29 (7 common + 3 more + 2 more).
            for(monkLevel = 0; monkLevel < 6; monkLevel++) {

                slotNum = monkSlots[monkLevel];

                newMonkSlot = "Monk Bonus Feat " + Integer.toString(monkLevel + 1);

                for(rangedFeatSlot = 0; rangedFeatSlot < 7; rangedFeatSlot++) {
                    String feat = commonRangedFeats[rangedFeatSlot];
                    hashMapBonusFeats[slotNum].get(newMonkSlot).add(feat);
                }

                // The nested tests mirror the 5 and 9 thresholds used by bonusFeat and
                // replaceFeats.
                if(slotNum >= 5) {
                    for(rangedFeatSlot = 0; rangedFeatSlot < 3; rangedFeatSlot++) {
                        String feat = superRangedFeats[rangedFeatSlot];
                        hashMapBonusFeats[slotNum].get(newMonkSlot).add(feat);
                    }

                    if(slotNum >= 9) {
                        for(rangedFeatSlot = 0; rangedFeatSlot < 2; rangedFeatSlot++) {
                            String feat = ultraRangedFeats[rangedFeatSlot];
                            hashMapBonusFeats[slotNum].get(newMonkSlot).add(feat);
                        }
                    }

                }

            }

        } else {
            // Off replaces slot 0's proficiency list with a new empty list. This drops every name
            // in it, including those that proficiencies or any other handler added.
            listClassAwardedWeaponProficiencies[0] = new ArrayList<>();
            classFreeFeats[0].remove("Quick Draw");
            classFreeFeats[3].remove("Shot on the Run");

            // Resets all six lists to the defaults rather than removing the appended names one by
            // one.
            restoreNormalBonusFeats("Monk Bonus Feat 1", 0);
            restoreNormalBonusFeats("Monk Bonus Feat 2", 1);
            restoreNormalBonusFeats("Monk Bonus Feat 3", 5);
            restoreNormalBonusFeats("Monk Bonus Feat 4", 9);
            restoreNormalBonusFeats("Monk Bonus Feat 5", 13);
            restoreNormalBonusFeats("Monk Bonus Feat 6", 17);
        }

    }

    /**
     * Replaces all six bonus lists through replaceFeats with 7 common, 5 mid and 5 high names. It
     * then adds "Improved Impaling Critical" to the slot 13 and slot 17 lists, so "Monk Bonus Feat
     * 5" ends with 18 names.
     */
    public void hMaster(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            String[] commonFeats = {"Deflect Arrows", "Dodge", "Weapon Proficiency, Exotic", "Improved Grapple", "Intimidating Prowess", "Scorpion Style", "Weapon Focus"};
            String[] midFeats = {"Gorgon's Fist", "Hamatulatsu", "Improved Sunder", "Mobility", "Power Attack"};
            String[] highFeats = {"Critical Focus", "Impaling Critical", "Improved Critical", "Medusa's Wrath", "Snatch Arrows"};

            replaceFeats("Monk Bonus Feat 1", 0, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 2", 1, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 3", 5, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 4", 9, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 5", 13, commonFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 6", 17, commonFeats, midFeats, highFeats);

            // This has to come after the replaceFeats calls, which put in new lists that would
            // otherwise wipe this addition.
            hashMapBonusFeats[13].get("Monk Bonus Feat 5").add("Improved Impaling Critical");
            hashMapBonusFeats[17].get("Monk Bonus Feat 6").add("Improved Impaling Critical");
        } else {
            restoreNormalBonusFeats("Monk Bonus Feat 1", 0);
            restoreNormalBonusFeats("Monk Bonus Feat 2", 1);
            restoreNormalBonusFeats("Monk Bonus Feat 3", 5);
            restoreNormalBonusFeats("Monk Bonus Feat 4", 9);
            restoreNormalBonusFeats("Monk Bonus Feat 5", 13);
            restoreNormalBonusFeats("Monk Bonus Feat 6", 17);
        }

    }

    /**
     * Grants the simple weapon proficiency feat at slot 0 and four named weapons in the slot 0
     * proficiency list.
     */
    public void harrowWarden(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        String[] hWardenWeapons = {"Klar", "Rapier", "Shortsword", "Starknife"};

        if(value) {
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            for(loopTracker = 0; loopTracker < 4; loopTracker++) {
                String weaponName = hWardenWeapons[loopTracker];
                listClassAwardedWeaponProficiencies[0].add(weaponName);
            }
        } else {
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            // Clears the whole slot 0 proficiency list, as farStrikeMonk does, rather than
            // removing only the four names.
            listClassAwardedWeaponProficiencies[0] = new ArrayList<>();
        }

    }

    /**
     * Takes four maneuver feats out of every bonus list and adds wind-themed ones in tiers:
     * "Nimble Moves" at every slot, two more from slot 5, and "Lightning Stance" from slot 9. It
     * also grants "Endurance" at slot 2.
     */
    public void monkOfTheSevenWinds(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int subLoop = 0, monkLevel = 0;

        String[] monkSevenWindsRemovedFeats = {"Improved Disarm", "Improved Feint", "Improved Grapple", "Improved Trip"};
        String[] monkSevenWindsMidFeats = {"Nimble Moves"};
        String[] monkSevenWindsHighFeats = {"Acrobatic Steps", "Wind Stance"};
        String[] monkSevenWindsTopFeats = {"Lightning Stance"};

        int[] monkSlots = {0, 1, 5, 9, 13, 17};

        if(value) {
            classFreeFeats[2].add("Endurance");

            for(monkLevel = 0; monkLevel < 6; monkLevel++) {

                // Overwrites the slot parameter, so the value passed in by the caller is not used
                // after this point.
                slot = monkSlots[monkLevel];

                String newMonkSlot = "Monk Bonus Feat " + Integer.toString(monkLevel + 1);

                // Removing a name the list lacks changes nothing. For example, slot 0's default
                // list has only "Improved Grapple" of the four, so it goes from 7 to 6 and back to
                // 7 once "Nimble Moves" is added. Slot 9 drops to 13, then ends with 17.
                for(subLoop = 0; subLoop < 4; subLoop++) {
                    String removedFeat = monkSevenWindsRemovedFeats[subLoop];
                    hashMapBonusFeats[slot].get(newMonkSlot).remove(removedFeat);
                }

                String midFeat = monkSevenWindsMidFeats[0];
                hashMapBonusFeats[slot].get(newMonkSlot).add(midFeat);

                if(slot >= 5) {
                    for(subLoop = 0; subLoop < 2; subLoop++) {
                        String highFeat = monkSevenWindsHighFeats[subLoop];
                        hashMapBonusFeats[slot].get(newMonkSlot).add(highFeat);
                    }

                    if(slot >= 9) {
                        String topFeat = monkSevenWindsTopFeats[0];
                        hashMapBonusFeats[slot].get(newMonkSlot).add(topFeat);
                    }
                }

            }

        } else {
            classFreeFeats[2].remove("Endurance");
            restoreNormalBonusFeats("Monk Bonus Feat 1", 0);
            restoreNormalBonusFeats("Monk Bonus Feat 2", 1);
            restoreNormalBonusFeats("Monk Bonus Feat 3", 5);
            restoreNormalBonusFeats("Monk Bonus Feat 4", 9);
            restoreNormalBonusFeats("Monk Bonus Feat 5", 13);
            restoreNormalBonusFeats("Monk Bonus Feat 6", 17);
        }

    }

    /**
     * Adds three class skills and removes four base ones; the off branch reverses both groups.
     */
    public void terraCottaMonk(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        String[] terraCottaMonkAddedClassSkills = {Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.DISABLE_DEVICE};
        String[] terraCottaMonkRemovedClassSkills = {Skills.KNOWLEDGE_HISTORY, Skills.PERFORM_A, Skills.PERFORM_B, Skills.RIDE};

        String newSkill = "";

        for(loopTracker = 0; loopTracker < 3; loopTracker++) {
            newSkill = terraCottaMonkAddedClassSkills[loopTracker];
            if(value) {
                classSkills.add(newSkill);
            } else {
                classSkills.remove(newSkill);
            }
        }

        // The off branch adds these four back at the end of the list. Removal only drops one
        // entry, so if one was already missing when the toggle went on, turning it off adds it
        // back anyway.
        for(loopTracker = 0; loopTracker < 4; loopTracker++) {
            newSkill = terraCottaMonkRemovedClassSkills[loopTracker];
            if(value) {
                classSkills.remove(newSkill);
            } else {
                classSkills.add(newSkill);
            }
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Only acts for a character whose race string equals "Dwarf": it flags five of the Dwarf
     * race's traits as replaced, or clears those flags. For any other race, turning it on only
     * shows a long toast, and turning it off does nothing.
     */
    public void contemplative(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        if(mainActivity.getCharacterManager().getRace().equals("Dwarf")) {
            String[] contemplativeBlockedTraits = {"Greed", "Hatred", "Defensive Training", "Stonecunning", "Weapon Familiarity"};
            String traitName = "";

            if(value == true) {
                for(loopTracker = 0; loopTracker < 5; loopTracker++) {
                    traitName = contemplativeBlockedTraits[loopTracker];
                    // Looks each trait up by name under the "Dwarf" race entry in the race loader.
                    // Every one of the five names must exist there, or there is no object to call
                    // setReplaced on.
                    RacialTraitInformation rti = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get("Dwarf").getHashMapRacialTraitInformation().get(traitName);
                    rti.setReplaced(true);
                }
            } else if (value == false) {
                for(loopTracker = 0; loopTracker < 5; loopTracker++) {
                    traitName = contemplativeBlockedTraits[loopTracker];
                    RacialTraitInformation rti = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get("Dwarf").getHashMapRacialTraitInformation().get(traitName);
                    rti.setReplaced(false);
                }
            }
        } else if(value == true){
            Toast.makeText(mainActivity, "This archetype really does have to be dwarf only due to the racial features", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Adds five sneak attack entries, at slots 1, 5, 9, 14 and 19. The same slots must be passed
     * when turning it off so that each entry is removed.
     */
    public void monkOfTheMantis(String itemName, MainActivity mainActivity, int slot, boolean value) {

        sneakAttack(1, value);
        sneakAttack(5, value);
        sneakAttack(9, value);
        sneakAttack(14, value);
        sneakAttack(19, value);

    }

    /**
     * Same pattern as damageReduction: one common value named "Sneak Attack" with a " +" prefix, a
     * "d6" suffix and an amount of 1 at this slot, or -1 under the same name and slot to remove
     * it.
     */
    private void sneakAttack(int slot, boolean value) {

        if(value) {
            new ActionCommonValue(mainActivity).addCommonValue(className, slot, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, slot, "Sneak Attack", -1);
        }

    }

    /**
     * Grants "Adder Strike" at slot 2 regardless of the slot argument.
     */
    public void blackAsp(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            classFreeFeats[2].add("Adder Strike");
        } else {
            classFreeFeats[2].remove("Adder Strike");
        }

    }

    /**
     * Swaps Intimidate for Diplomacy in the class skill list. Off adds Intimidate back at the end
     * of the list.
     */
    public void karmicMonk(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            classSkills.add(Skills.DIPLOMACY);
            classSkills.remove(Skills.INTIMIDATE);
        } else {
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.add(Skills.INTIMIDATE);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Adds Bluff, Diplomacy and Knowledge (Nobility), removes Climb, Escape Artist and Perception,
     * and grants the feint feat line at slots 0, 1 and 5.
     */
    public void sageCounselor(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.ESCAPE_ARTIST);
            classSkills.remove(Skills.PERCEPTION);

            classFreeFeats[0].add("Combat Expertise");
            classFreeFeats[1].add("Improved Feint");
            classFreeFeats[5].add("Greater Feint");
        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.ESCAPE_ARTIST);
            classSkills.add(Skills.PERCEPTION);

            classFreeFeats[0].remove("Combat Expertise");
            classFreeFeats[1].remove("Improved Feint");
            classFreeFeats[5].remove("Greater Feint");
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Adds seven class skills and removes seven, then grants four feats at slots 0, 5 and 9. The
     * off branch does the reverse, adding the removed skills back at the end of the list.
     */
    public void serpentFireAdept(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        String[] serpentFireAdeptAddedClassSkills = {Skills.APPRAISE, Skills.DIPLOMACY, Skills.FLY, Skills.HEAL, Skills.KNOWLEDGE_ARCANA, Skills.LINGUISTICS, Skills.SURVIVAL};
        String[] serpentFireAdeptRemovedClassSkills = {Skills.CLIMB, Skills.INTIMIDATE, Skills.KNOWLEDGE_HISTORY, Skills.PERFORM_A, Skills.PERFORM_B, Skills.RIDE, Skills.SWIM};

        String newSkill = "";

        if(value) {

            for(loopTracker = 0; loopTracker < 7; loopTracker++) {
                newSkill = serpentFireAdeptAddedClassSkills[loopTracker];
                classSkills.add(newSkill);
            }

            for(loopTracker = 0; loopTracker < 7; loopTracker++) {
                newSkill = serpentFireAdeptRemovedClassSkills[loopTracker];
                classSkills.remove(newSkill);
            }

            classFreeFeats[0].add("Chakra Initiate");
            classFreeFeats[0].add("Psychic Sensitivity");
            classFreeFeats[5].add("Chakra Adept");
            classFreeFeats[9].add("Chakra Master");

        } else {

            for(loopTracker = 0; loopTracker < 7; loopTracker++) {
                newSkill = serpentFireAdeptAddedClassSkills[loopTracker];
                classSkills.remove(newSkill);
            }


            for(loopTracker = 0; loopTracker < 7; loopTracker++) {
                newSkill = serpentFireAdeptRemovedClassSkills[loopTracker];
                classSkills.add(newSkill);
            }

            classFreeFeats[0].remove("Chakra Initiate");
            classFreeFeats[0].remove("Psychic Sensitivity");
            classFreeFeats[5].remove("Chakra Adept");
            classFreeFeats[9].remove("Chakra Master");

        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Appends dragon-style feats in tiers. All six lists get two names, index 2 and above (slot 5
     * and up) get two more, and index 3 and above (slot 9 and up) get three more. For example,
     * slot 9 goes from 17 to 24 entries.
     */
    public void scaledFist(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        int[] monkSlots = {0, 1, 5, 9, 13, 17};

        String newMonkSlot = "";

        if(value) {

            for(loopTracker = 0; loopTracker < 6; loopTracker++) {

                // Reassigns the slot parameter, as monkOfTheSevenWinds does, so the caller's slot
                // value is not used.
                slot = monkSlots[loopTracker];

                newMonkSlot = "Monk Bonus Feat " + Integer.toString(loopTracker + 1);

                hashMapBonusFeats[slot].get(newMonkSlot).add("Dragon Style");
                hashMapBonusFeats[slot].get(newMonkSlot).add("Intimidating Prowess");

                // The same index tests appear on both branches, so exactly the names added to each
                // list are taken out again.
                if(loopTracker > 1) {
                    hashMapBonusFeats[slot].get(newMonkSlot).add("Dazzling Display");
                    hashMapBonusFeats[slot].get(newMonkSlot).add("Dragon Ferocity");
                }

                if(loopTracker > 2) {
                    hashMapBonusFeats[slot].get(newMonkSlot).add("Disheartening Display");
                    hashMapBonusFeats[slot].get(newMonkSlot).add("Dragon Roar");
                    hashMapBonusFeats[slot].get(newMonkSlot).add("Shatter Defenses");
                }

            }

        } else {

            for(loopTracker = 0; loopTracker < 6; loopTracker++) {

                slot = monkSlots[loopTracker];

                newMonkSlot = "Monk Bonus Feat " + Integer.toString(loopTracker + 1);

                hashMapBonusFeats[slot].get(newMonkSlot).remove("Dragon Style");
                hashMapBonusFeats[slot].get(newMonkSlot).remove("Intimidating Prowess");

                if(loopTracker > 1) {
                    hashMapBonusFeats[slot].get(newMonkSlot).remove("Dazzling Display");
                    hashMapBonusFeats[slot].get(newMonkSlot).remove("Dragon Ferocity");
                }

                if(loopTracker > 2) {
                    hashMapBonusFeats[slot].get(newMonkSlot).remove("Disheartening Display");
                    hashMapBonusFeats[slot].get(newMonkSlot).remove("Dragon Roar");
                    hashMapBonusFeats[slot].get(newMonkSlot).remove("Shatter Defenses");
                }

            }

        }

    }

    /**
     * For bonus feats 2 to 6, opens a matching "Invested Regent Choice n" at the same slot (choice
     * 1 at slot 1, choice 5 at slot 17). It does this only if that feature's
     * ClassSpecialInformation reports neither replaced nor changed.
     */
    public void investedRegent(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {

           // Reads the flags at the moment of the call, so whether a choice appears depends on
           // which other handlers have already marked that bonus feat as replaced or changed.
           ClassSpecialInformation csi = defaultClassSpecialSet.get("Monk Bonus Feat 2");

            if(csi.hasSpecialBeenReplaced() == false && csi.hasSpecialBeenChanged() == false) {
                hashMapClassSpecialChoices[1].put("Invested Regent Choice 1", null);
                hashMapHashMapSpecialChoiceItems.put("Invested Regent Choice 1", mainActivity.getSpecialManager().getClassSpecials("Invested Regent Powers"));
            }

            csi = defaultClassSpecialSet.get("Monk Bonus Feat 3");

            if(csi.hasSpecialBeenReplaced() == false && csi.hasSpecialBeenChanged() == false) {
                hashMapClassSpecialChoices[5].put("Invested Regent Choice 2", null);
                hashMapHashMapSpecialChoiceItems.put("Invested Regent Choice 2", mainActivity.getSpecialManager().getClassSpecials("Invested Regent Powers"));
            }

            csi = defaultClassSpecialSet.get("Monk Bonus Feat 4");

            if(csi.hasSpecialBeenReplaced() == false && csi.hasSpecialBeenChanged() == false) {
                hashMapClassSpecialChoices[9].put("Invested Regent Choice 3", null);
                hashMapHashMapSpecialChoiceItems.put("Invested Regent Choice 3", mainActivity.getSpecialManager().getClassSpecials("Invested Regent Powers"));
            }

            csi = defaultClassSpecialSet.get("Monk Bonus Feat 5");

            if(csi.hasSpecialBeenReplaced() == false && csi.hasSpecialBeenChanged() == false) {
                hashMapClassSpecialChoices[13].put("Invested Regent Choice 4", null);
                hashMapHashMapSpecialChoiceItems.put("Invested Regent Choice 4", mainActivity.getSpecialManager().getClassSpecials("Invested Regent Powers"));
            }

            csi = defaultClassSpecialSet.get("Monk Bonus Feat 6");

            if(csi.hasSpecialBeenReplaced() == false && csi.hasSpecialBeenChanged() == false) {
                hashMapClassSpecialChoices[17].put("Invested Regent Choice 5", null);
                hashMapHashMapSpecialChoiceItems.put("Invested Regent Choice 5", mainActivity.getSpecialManager().getClassSpecials("Invested Regent Powers"));
            }

        } else {

            // Removes all five choices without checking the flags. Removing a choice that was
            // never added leaves the map as it was.
            hashMapClassSpecialChoices[1].remove("Invested Regent Choice 1");
            hashMapHashMapSpecialChoiceItems.remove("Invested Regent Choice 1");
            hashMapClassSpecialChoices[5].remove("Invested Regent Choice 2");
            hashMapHashMapSpecialChoiceItems.remove("Invested Regent Choice 2");
            hashMapClassSpecialChoices[9].remove("Invested Regent Choice 3");
            hashMapHashMapSpecialChoiceItems.remove("Invested Regent Choice 3");
            hashMapClassSpecialChoices[13].remove("Invested Regent Choice 4");
            hashMapHashMapSpecialChoiceItems.remove("Invested Regent Choice 4");
            hashMapClassSpecialChoices[17].remove("Invested Regent Choice 5");
            hashMapHashMapSpecialChoiceItems.remove("Invested Regent Choice 5");

        }

    }

    /**
     * Registers a skill bonus source named "Perfect Scholar" on ten knowledge skills, adds nine
     * class skills, and drops Perform A, Perform B and Intimidate.
     */
    public void perfectScholar(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        String[] newClassSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.LINGUISTICS};
        String newSkill = "";

        String[] skillsWithBonuses = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.KNOWLEDGE_HISTORY};
        // Runs before the class skill edits on both branches. The source name is the key that the
        // off path uses to remove the bonuses.
        setOrUnsetSkillBonus("Perfect Scholar", skillsWithBonuses, value, 2);

        if(value) {
            for(loopTracker = 0; loopTracker < 9; loopTracker++) {
                newSkill = newClassSkills[loopTracker];
                classSkills.add(newSkill);
            }

            // Knowledge (History) and (Religion) are not in newClassSkills, because the base list
            // already includes them.
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
            classSkills.remove(Skills.INTIMIDATE);
        } else {
            for(loopTracker = 0; loopTracker < 9; loopTracker++) {
                newSkill = newClassSkills[loopTracker];
                classSkills.remove(newSkill);
            }

            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
            classSkills.add(Skills.INTIMIDATE);
        }



        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Opens six "Mortification n" choices at every third slot from 3 to 18. For example,
     * "Mortification 3" sits at slot 9, and all six offer the "Monk Mortifications" options.
     */
    public void scarredMonk(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0, selections = 1;

        String choiceSlot = "";

        // The counter selections is tied to the loop, so the choice number and the slot stay
        // paired: n at slot 3n.
        for(loopTracker = 3; loopTracker < 20; loopTracker += 3) {
            choiceSlot = "Mortification " + Integer.toString(selections);

            if(value) {
                hashMapClassSpecialChoices[loopTracker].put(choiceSlot, null);
                hashMapHashMapSpecialChoiceItems.put(choiceSlot, mainActivity.getSpecialManager().getClassSpecials("Monk Mortifications"));
            } else {
                hashMapClassSpecialChoices[loopTracker].remove(choiceSlot);
                hashMapHashMapSpecialChoiceItems.remove(choiceSlot);
            }

            selections++;

        }

    }

    /**
     * Grants nine named weapons, plus every weapon in the "Monk" group whose damage type string
     * contains "B", at slot 0.
     */
    public void softstrikeMonk(String itemName, MainActivity mainActivity, int slot, boolean value) {

        String[] softStrikeMonkWeapons = new String[] {"Aklys", "Bolas", "Club", "Light flail", "Light mace", "Nunchaku", "Quarterstaff", "Sap", "Sling"};
        List<String> data = Arrays.asList(softStrikeMonkWeapons);

        if(value) {
            listClassAwardedWeaponProficiencies[0].addAll(data);
            for (String weaponKey : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                WeaponInformation wi = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponKey);
                String[] groups = wi.getWeaponGroup();
                for (String group : groups) {
                    // Both tests use the same weapon, so a Monk weapon whose damage type includes
                    // "B" anywhere in the string (for example "B or P") matches.
                    if (group.equals("Monk") && wi.getDamageType().contains("B")) {
                        listClassAwardedWeaponProficiencies[0].add(weaponKey);
                    }
                }
            }

        } else {
            // Off empties all of slot 0's proficiencies, the same way farStrikeMonk does.
            listClassAwardedWeaponProficiencies[0] = new ArrayList<>();
        }

    }

    /**
     * Grants 13 weapons at slot 0, reshapes the class skills, and replaces all six bonus lists.
     * The off branch clears the slot 0 proficiency list and restores the default bonus lists.
     */
    public void hellcat(String itemName, MainActivity mainActivity, int slot, boolean value) {

        int loopTracker = 0;

        String[] hellcatWeapons = {"Club", "Light crossbow", "Heavy crossbow", "Dagger", "Kama", "Light mace", "Nunchaku", "Quarterstaff", "Repeating crossbow", "Repeating heavy crossbow", "Sai", "Shuriken", "Siangham"};
        String weaponName = "";
        if(value) {
            for(loopTracker = 0; loopTracker < 13; loopTracker++ ) {
                weaponName = hellcatWeapons[loopTracker];
                listClassAwardedWeaponProficiencies[0].add(weaponName);
            }

            classSkills.add(Skills.SURVIVAL);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.CRAFT_A);
            classSkills.remove(Skills.CRAFT_B);
            classSkills.remove(Skills.CRAFT_C);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
            classSkills.remove(Skills.PROFESSION_A);
            classSkills.remove(Skills.PROFESSION_B);
            classSkills.remove(Skills.KNOWLEDGE_HISTORY);

        } else {

            // Clears the whole list instead of removing the 13 names.
            listClassAwardedWeaponProficiencies[0] = new ArrayList<>();

            classSkills.remove(Skills.SURVIVAL);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.CRAFT_A);
            classSkills.add(Skills.CRAFT_B);
            classSkills.add(Skills.CRAFT_C);
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
            classSkills.add(Skills.PROFESSION_A);
            classSkills.add(Skills.PROFESSION_B);
            classSkills.add(Skills.KNOWLEDGE_HISTORY);


        }

        if(value) {
            String[] commonBonus = {"Aspect of the Beast", "Blind-Fight", "Combat Reflexes", "Dodge", "Diehard", "Improved Grapple", "Power Attack"};
            String[] midBonus = {"Critical Focus", "Greater Grapple", "Improved Blind-Fight", "Mobility", "Stalwart"};
            String[] highBonus = {"Bleeding Critical", "Greater Blind-Fight", "Improved Critical", "Improved Stalwart", "Spring Attack"};

            // Lists hold 7 names at slots 0 and 1, 12 at slot 5, and 17 at slots 9 to 17.
            replaceFeats("Monk Bonus Feat 1", 0, commonBonus, midBonus, highBonus);
            replaceFeats("Monk Bonus Feat 2", 1, commonBonus, midBonus, highBonus);
            replaceFeats("Monk Bonus Feat 3", 5, commonBonus, midBonus, highBonus);
            replaceFeats("Monk Bonus Feat 4", 9, commonBonus, midBonus, highBonus);
            replaceFeats("Monk Bonus Feat 5", 13, commonBonus, midBonus, highBonus);
            replaceFeats("Monk Bonus Feat 6", 17, commonBonus, midBonus, highBonus);

        } else {
            restoreNormalBonusFeats("Monk Bonus Feat 1", 0);
            restoreNormalBonusFeats("Monk Bonus Feat 2", 1);
            restoreNormalBonusFeats("Monk Bonus Feat 3", 5);
            restoreNormalBonusFeats("Monk Bonus Feat 4", 9);
            restoreNormalBonusFeats("Monk Bonus Feat 5", 13);
            restoreNormalBonusFeats("Monk Bonus Feat 6", 17);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Grants "Hurricane Punch" at slot 0 whatever slot is passed in.
     */
    public void windstepMaster(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            classFreeFeats[0].add("Hurricane Punch");
        } else {
            classFreeFeats[0].remove("Hurricane Punch");
        }

    }

    /**
     * Grants "Savage Slam" at slot 0 and appends four feats to the bonus lists in the same tiers
     * that maneuverMaster uses: bonus feats 1 and 3 to 6 for the common name, 3 to 6 for the mid
     * names, and 4 to 6 for the high name.
     */
    public void liftingHand(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            classFreeFeats[0].add("Savage Slam");
        } else {
            classFreeFeats[0].remove("Savage Slam");
        }

        String[] liftingHandCommonFeat = {"Whirling Hold"};
        String[] liftingHandMidFeat = {"Dramatic Slam", "Overhead Flip"};
        String[] liftingHandHighFeat = {"Savage Leap"};

        int loopTracker = 0;

        String newFeat = "";

        if(value) {
            // Like maneuverMaster, it skips "Monk Bonus Feat 2" at slot 1 on both branches.
            newFeat = liftingHandCommonFeat[0];
            hashMapBonusFeats[0].get("Monk Bonus Feat 1").add(newFeat);
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add(newFeat);
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(newFeat);
            hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(newFeat);
            hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(newFeat);

            for(loopTracker = 0; loopTracker < 2; loopTracker++) {
                newFeat = liftingHandMidFeat[loopTracker];
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").add(newFeat);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(newFeat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(newFeat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(newFeat);
            }

            newFeat = liftingHandHighFeat[0];
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(newFeat);
            hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(newFeat);
            hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(newFeat);
        } else {
            newFeat = liftingHandCommonFeat[0];
            hashMapBonusFeats[0].get("Monk Bonus Feat 1").remove(newFeat);
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove(newFeat);
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(newFeat);
            hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(newFeat);
            hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(newFeat);

            for(loopTracker = 0; loopTracker < 2; loopTracker++) {
                newFeat = liftingHandMidFeat[loopTracker];
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove(newFeat);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(newFeat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(newFeat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(newFeat);
            }

            newFeat = liftingHandHighFeat[0];
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(newFeat);
            hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(newFeat);
            hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(newFeat);
        }

    }

    /**
     * Opens five wild talent choices, "Water Dancer 1" to "Water Dancer 5", by handing each one to
     * utilityTalent.
     */
    public void waterDancer(String itemName, MainActivity mainActivity,  int slot, boolean value) {

        int loopTracker = 0;
        String choiceName = "";
        int loopNo = 1;

        // Steps by 4 from slot 1, giving slots 1, 5, 9, 13 and 17. For example, "Water Dancer 3"
        // lands at slot 9.
        for(loopTracker = 1; loopTracker < 20; loopTracker += 4) {

            choiceName = "Water Dancer " + Integer.toString(loopNo);

            utilityTalent(choiceName, mainActivity, loopTracker, value);

            loopNo++;

        }

    }

    /**
     * Same two-map pattern as kiPower, with options taken from "Kineticist Wild Talents". It is
     * public and takes the handler shape, but here waterDancer is what calls it.
     */
    public void utilityTalent(String itemName, MainActivity mainActivity, int slot, boolean value) {

        if(value) {
            hashMapClassSpecialChoices[slot].put(itemName, null);
            hashMapHashMapSpecialChoiceItems.put(itemName, mainActivity.getSpecialManager().getClassSpecials("Kineticist Wild Talents"));
        } else {
            hashMapClassSpecialChoices[slot].remove(itemName);
            hashMapHashMapSpecialChoiceItems.remove(itemName);
        }

    }

    /**
     * Adds one SkillIncreaseItem per named skill, all under one source name, or removes them by
     * skill and that name. classLevel becomes the item's level argument (2 when perfectScholar
     * calls it). The fourth constructor argument is fixed at -1.
     */
    private void setOrUnsetSkillBonus(String skillBonusSourceName, String[] affectedSkills, boolean value, int classLevel) {

        SkillsManager sm = mainActivity.getSkillsManager();
        // Each skill gets its own item object rather than a shared one.
        SkillIncreaseItem[] skillIncreaseItems = new SkillIncreaseItem[affectedSkills.length];

        int loopTracker = 0;

        if(value) {
            for(loopTracker = 0; loopTracker < affectedSkills.length; loopTracker++) {

                skillIncreaseItems[loopTracker] = new SkillIncreaseItem(className, classLevel, Constants.UNTYPED, -1);

            }

            for(loopTracker = 0; loopTracker < affectedSkills.length; loopTracker++) {

               String skillName = affectedSkills[loopTracker];
               SkillIncreaseItem skillIncreaseItem = skillIncreaseItems[loopTracker];

               sm.addSkillIncreaseItem(skillName, skillIncreaseItem, skillBonusSourceName);

            }

        } else {
            for(loopTracker = 0; loopTracker < affectedSkills.length; loopTracker++) {

                String skillName = affectedSkills[loopTracker];

                // Removal needs only the skill and source name, so the off path builds no items.
                sm.removeSkillIncreaseItem(skillName, skillBonusSourceName);

            }
        }

    }

    /**
     * Changes the relevant stat for Bluff and Disguise on both branches, swaps three class skills,
     * and replaces bonus feats 2, 4, 5 and 6. Bonus feats 1 and 3 are left as they are.
     */
    public void brazenDisciple(String itemName, MainActivity mainActivity, int slot, boolean value) {

        // These calls pass value straight through, so one call each covers both turning on and
        // turning off.
        mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, value, 0, 0, Skills.BLUFF, 4);
        mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, value, 0, 0, Skills.DISGUISE, 4);

        if(value) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.KNOWLEDGE_RELIGION);
            classSkills.remove(Skills.RIDE);
            classSkills.remove(Skills.SWIM);

            String[] common = {"Catch Off-Guard", "Combat Reflexes", "Deceitful", "Dodge", "Elemental Fist", "Improved Initiative"};
            String[] mid = {"Efreeti Style", "Improved Dirty Trick", "Improved Disarm", "Improved Steal", "Improved Trip", "Mobility"};
            String[] high = {"Efreeti Stance", "Efreeti Touch", "Improved Critical", "Spring Attack"};

            // List sizes are 6 names at slot 1 and 16 at slots 9, 13 and 17 (4 high + 6 mid + 6
            // common).
            replaceFeats("Monk Bonus Feat 2", 1, common, mid, high);
            replaceFeats("Monk Bonus Feat 4", 9, common, mid, high);
            replaceFeats("Monk Bonus Feat 5", 13, common, mid, high);
            replaceFeats("Monk Bonus Feat 6", 17, common, mid, high);

        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DISGUISE);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.KNOWLEDGE_RELIGION);
            classSkills.add(Skills.RIDE);
            classSkills.add(Skills.SWIM);

            restoreNormalBonusFeats("Monk Bonus Feat 2", 1);
            restoreNormalBonusFeats("Monk Bonus Feat 4", 9);
            restoreNormalBonusFeats("Monk Bonus Feat 5", 13);
            restoreNormalBonusFeats("Monk Bonus Feat 6", 17);

        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();



    }

}
