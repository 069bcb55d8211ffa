/*
 * Defines the Monk class for the builder: its progression values, its default set of class
 * specials, and the effect methods that apply or undo each special and each archetype. Most public
 * methods share one signature: the special's name, the activity, a level index and a wasSet flag.
 * They run the same edits forward when wasSet is true and backward when it is false. They change
 * per-level arrays and maps inherited from ClassTemplate, such as hashMapBonusFeats,
 * classFreeFeats, hashMapClassSpecialChoices and listClassAwardedWeaponProficiencies, as well as
 * shared maps reached through MainActivity. Many archetype methods edit the bonus feat lists that
 * bonusFeat creates and the classSkills list that classSkills builds, so those must have run
 * first.
 */
package com.belsatro.pathbuilder.classes.core;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The per-level state that the methods below edit lives in arrays and maps inherited from
 * ClassTemplate, each indexed by the same level indexes used in setClassFeatures.
 */
public class Monk extends ClassTemplate {
    /**
     * Fixes the class name and the attack and save progression values; all three saves use the
     * same fast constant. className must be set here, because every skill, speed, armor and
     * common-value entry this class creates is tagged with it, and the skills manager keys its
     * class skill map by it.
     */
    public Monk() {
        className = "Monk";
        babProgression = 0.75;
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
    }

    //Setting main activity and building the class features and archetypes
    public void setMainActivity(MainActivity activity) {
        // Stores the activity before building anything, because damageReduction, sneakAttack and
        // setOrUnsetSkillBonus read the mainActivity field rather than an activity argument.
        // Calling this again rebuilds the defaults with put, which replaces any existing special
        // of the same name along with its flags.
        mainActivity = activity;
        setClassFeatures();
        setArchetypes();
    }

    //Method for when the level is added, updates the list of when levels are taken
    public void addLevel(MainActivity activity, int level) {
        // Marks the level index as taken and bumps the running count. The flag is set without
        // checking its old value, so adding the same index twice counts it twice. The activity
        // argument is not used.
        classLevelTaken[level] = true;
        totalClassLevels++;

    }

    //Method for when the level is removed, updates the list of when levels are taken
    public void removeLevel(MainActivity activity, int level) {
        // Mirror of addLevel: clears the flag and decrements the count, which goes below zero if
        // this is called for an index that was never added.
        classLevelTaken[level] = false;
        totalClassLevels--;
    }

    //Method for creating the special set containing all the special methods, triggers, and displays.
    public void setClassFeatures() {

        // Skill points per level are set here rather than in the constructor, so they are set
        // again whenever the features are rebuilt.
        skillPointsPerLevel = 4;

        // Each entry maps a display name to a level index, a flag, the name of an effect method in
        // this class with the shared signature (or null when nothing runs), and an anchor string.
        // The level index matches the array slots the effect methods write: Monk Bonus Feat 3 sits
        // at 5, the same slot bonusFeat fills in hashMapBonusFeats[5].
        defaultClassSpecialSet.put("Class Skills",                      new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies",                     new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Qinggong",                          new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("AC Bonus",                          new ClassSpecialInformation(0, true, null, "#ac-bonus-monk"));
        // All six bonus feat specials point to bonusFeat. Their indexes 0, 1, 5, 9, 13 and 17 are
        // the slots the archetype methods later address directly as
        // hashMapBonusFeats[level].get("Monk Bonus Feat n"), so these names and indexes must stay
        // in step with those calls.
        defaultClassSpecialSet.put("Monk Bonus Feat 1",                 new ClassSpecialInformation(0, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Monk Bonus Feat 2",                 new ClassSpecialInformation(1, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Monk Bonus Feat 3",                 new ClassSpecialInformation(5, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Monk Bonus Feat 4",                 new ClassSpecialInformation(9, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Monk Bonus Feat 5",                 new ClassSpecialInformation(13, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Monk Bonus Feat 6",                 new ClassSpecialInformation(17, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Flurry of Blows",                   new ClassSpecialInformation(0, true, null, "#flurry-of-blows"));
        defaultClassSpecialSet.put("Unarmed Strike",                    new ClassSpecialInformation(0, false, "unarmedStrike", null));
        defaultClassSpecialSet.put("Stunning Fist",                     new ClassSpecialInformation(0, false, "stunningFist", null));
        defaultClassSpecialSet.put("Evasion",                           new ClassSpecialInformation(1, true, null, "#evasion-monk"));
        // Fast Movement both runs fastMovement and carries an anchor; the first speed step that
        // fastMovement adds uses index 2, the same index as this entry.
        defaultClassSpecialSet.put("Fast Movement",                     new ClassSpecialInformation(2, true, "fastMovement", "#fast-movement-monk"));
        defaultClassSpecialSet.put("Maneuver Training",                 new ClassSpecialInformation(2, true, null, "#maneuver-training"));
        defaultClassSpecialSet.put("Still Mind",                        new ClassSpecialInformation(2, true, null, "#still-mind"));
        defaultClassSpecialSet.put("Ki Pool",                           new ClassSpecialInformation(3, true, null,"#ki-pool"));
        defaultClassSpecialSet.put("Slow Fall",                         new ClassSpecialInformation(3, true, null,"#slow-fall"));
        defaultClassSpecialSet.put("High Jump",                         new ClassSpecialInformation(4, true, null,"#high-jump"));
        defaultClassSpecialSet.put("Purity of Body",                    new ClassSpecialInformation(4, true, null,"#purity-of-body"));
        defaultClassSpecialSet.put("Wholeness of Body",                 new ClassSpecialInformation(6, true, null,"#wholeness-of-body"));
        defaultClassSpecialSet.put("Improved Evasion",                  new ClassSpecialInformation(8, true, null,"#improved-evasion-monk"));
        defaultClassSpecialSet.put("Diamond Body",                      new ClassSpecialInformation(10, true, null,"#diamond-body"));
        defaultClassSpecialSet.put("Abundant Step",                     new ClassSpecialInformation(11, true, null,"#abundant-step"));
        defaultClassSpecialSet.put("Diamond Soul",                      new ClassSpecialInformation(12, true, null,"#diamond-soul"));
        defaultClassSpecialSet.put("Quivering Palm",                    new ClassSpecialInformation(14, true, null, "#quivering-palm"));
        defaultClassSpecialSet.put("Timeless Body",                     new ClassSpecialInformation(16, true, null, "#timeless-body"));
        defaultClassSpecialSet.put("Tongue of the Sun and Moon",        new ClassSpecialInformation(16, true, null, "#tongue-of-the-sun-and-moon"));
        defaultClassSpecialSet.put("Empty Body",                        new ClassSpecialInformation(18, true, null, "#empty-body"));
        defaultClassSpecialSet.put("Perfect Self",                      new ClassSpecialInformation(19, true, null, "#perfect-self"));
    }

    /**
     * Builds a fresh classSkills list on set and an empty one on unset, then publishes it in the
     * skills manager under className and asks the manager to recompute. Both branches replace the
     * list object, so any archetype edits made to classSkills before this runs are discarded.
     * Archetype methods that add or remove class skills therefore depend on this having run first.
     */
    public void classSkills(String special, MainActivity act, int levelTaken, boolean wasSet) {

        //Removing and then adding class skills to the class manager
        if (wasSet) {
            // Eighteen skills; the CRAFT, PERFORM and PROFESSION constants come in lettered slots,
            // and each slot is listed separately.
            String [] classSkillsArray = {Skills.ACROBATICS, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_RELIGION,
                    Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B,
                    Skills.RIDE, Skills.SENSE_MOTIVE, Skills.STEALTH, Skills.SWIM};
            // A new ArrayList rather than a cleared old one, so anything still holding the
            // previous list keeps its old contents.
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, classSkillsArray);
            // The old mapping is dropped before the new list is put under the same className key.
            act.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            classSkills = new ArrayList<>();
            act.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs on both branches so the manager recomputes after this class's entry is either
        // replaced or dropped.
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds the nineteen monk weapons to the level-0 awarded proficiency list on set and removes
     * them by value on unset. Each list removal drops only one matching entry. If another special
     * also added a weapon, as monkOfTheEmptyHand does with Shuriken, one copy remains after either
     * of them is unset.
     */
    public void proficiencies(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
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
        } else {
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
        }
    }

    /**
     * Registers six speed increase items, each worth 10, keyed Monk Fast Movement 1 to 6 at
     * indexes 2, 5, 8, 11, 14 and 17, three apart. Put replaces an item with the same key, so
     * setting twice does not add a second set. Unset removes all six keys whether or not they are
     * present.
     */
    public void fastMovement(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 1",
                    new SpeedIncreaseItem(className, 2, 10, new int[]{0, 1, 2, 3, 4}));
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 2",
                    new SpeedIncreaseItem(className, 5, 10, new int[]{0, 1, 2, 3, 4}));
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 3",
                    new SpeedIncreaseItem(className, 8, 10, new int[]{0, 1, 2, 3, 4}));
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 4",
                    new SpeedIncreaseItem(className, 11, 10, new int[]{0, 1, 2, 3, 4}));
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 5",
                    new SpeedIncreaseItem(className, 14, 10, new int[]{0, 1, 2, 3, 4}));
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Monk Fast Movement 6",
                    new SpeedIncreaseItem(className, 17, 10, new int[]{0, 1, 2, 3, 4}));
        } else {
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 1");
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 2");
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 3");
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 4");
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 5");
            act.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Monk Fast Movement 6");
        }
    }

    /**
     * Fills the choice list for one bonus feat slot, keyed by the special's name at the index
     * where it was taken, and records that name in listNoReqBonusFeatsBySpecialName. The list
     * grows with the index: 7 feats below 5, 13 from 5, and 17 from 9. Each call builds a new
     * list, so archetype edits to an earlier list are lost if this runs again for the same slot.
     */
    public void bonusFeat(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
            String [] possibleFeats;
            // The tests run from highest to lowest, so index 13 meets the first test and takes the
            // 17-feat list, while index 5 fails it and takes the 13-feat list.
            if (levelTaken >= 9) {
                possibleFeats = new String[]{"Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple", "Scorpion Style",
                        "Throw Anything", "Gorgon's Fist", "Improved Bull Rush", "Improved Disarm", "Improved Feint", "Improved Trip", "Mobility",
                        "Improved Critical", "Medusa's Wrath", "Snatch Arrows", "Spring Attack"};
            } else if (levelTaken >= 5) {
                possibleFeats = new String[]{"Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple", "Scorpion Style",
                        "Throw Anything", "Gorgon's Fist", "Improved Bull Rush", "Improved Disarm", "Improved Feint", "Improved Trip", "Mobility"};
            } else {
                possibleFeats = new String[]{"Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple",
                        "Scorpion Style", "Throw Anything"};
            }
            // Copied into a new ArrayList because Arrays.asList returns a fixed-size view, and
            // archetype methods later call add and remove on these lists.
            ArrayList<String> listFeats = new ArrayList<>(Arrays.asList(possibleFeats));

            // This slot key is the handle archetype methods use to find and edit the list at the
            // same index.
            hashMapBonusFeats [levelTaken].put(special, listFeats);
            listNoReqBonusFeatsBySpecialName.add(special);
        } else {
            // After unset, an archetype method that calls get on this key receives null.
            hashMapBonusFeats [levelTaken].remove(special);
            listNoReqBonusFeatsBySpecialName.remove(special);
        }
    }

    /**
     * Grants the feat at the index where the special was taken, so the free feat lands in the same
     * slot as the Unarmed Strike special, which is index 0 by default.
     */
    public void unarmedStrike(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) classFreeFeats[levelTaken].add("Improved Unarmed Strike");
        else classFreeFeats[levelTaken].remove("Improved Unarmed Strike");
    }

    /**
     * Same pattern as unarmedStrike, for Stunning Fist at its own level index.
     */
    public void stunningFist(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) classFreeFeats[levelTaken].add("Stunning Fist");
        else classFreeFeats[levelTaken].remove("Stunning Fist");
    }

    //----------------------------------------------------------------------------------------------------------
    //----------------------------------Archetypes--------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------

    //----------------------------------Archetype methods-------------------------------------------------------

    public void flowingMonk (String special, MainActivity act, int levelTaken, boolean wasSet) {
        // On set, replaces the choice lists of Monk Bonus Feat 1 and 3 to 6 with the archetype's
        // three tiers and leaves Feat 2 at index 1 as it is; unset rebuilds all six default lists.
        // Tiers unlock by index inside replaceFeats: Feat 3 at 5 gets 8 mid plus 8 base feats, and
        // Feat 4 at 9 gets 5 high, 8 mid and 8 base, 21 in all.
        if (wasSet) {
            String [] baseFeats = {"Agile Maneuvers", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Reposition", "Improved Trip", "Nimble Moves", "Weapon Finesse"};
            String [] midFeats = {"Acrobatic Steps", "Bodyguard", "Improved Disarm", "Improved Feint", "Ki Throw", "Mobility", "Second Chance", "Sidestep"};
            String [] highFeats ={"In Harm's Way", "Repositioning Strike", "Snatch Arrows", "Spring Attack", "Tripping Strike"};

            replaceFeats("Monk Bonus Feat 1", 0, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 3", 5, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 4", 9, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 5", 13, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 6", 17, baseFeats, midFeats, highFeats);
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
     * Grants the feat in slot 0 whatever levelTaken is.
     */
    public void hungryGhostMonk (String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) classFreeFeats[0].add("Punishing Kick");
        else classFreeFeats[0].remove("Punishing Kick");
    }

    /**
     * Adds two combat defense items and two armor items, keyed Ki Mystic 1 and 2, built with 12
     * and 19. The defense values are 2 and 4, while both armor items carry 2 and the same note
     * text, so they are separate entries rather than one growing entry. The ActionEquipment call
     * runs on both branches, after the maps have been edited.
     */
    public void kiMystic(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
            act.getDataControl().tempData.getHashMapCombatDefenseItems().put("Ki Mystic 1", new CombatModifierItem(className, 12, 2, Constants.INSIGHT));
            act.getDataControl().tempData.getHashMapCombatDefenseItems().put("Ki Mystic 2", new CombatModifierItem(className, 19, 4, Constants.INSIGHT));
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Ki Mystic 1", new ArmorIncreaseItem(className, 12,
                    Constants.INSIGHT, 2, Constants.UNTYPED, "Mystic Prescience applied"));
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Ki Mystic 2", new ArmorIncreaseItem(className, 19,
                    Constants.INSIGHT, 2, Constants.UNTYPED, "Mystic Prescience applied"));
        } else {
            act.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Ki Mystic 1");
            act.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Ki Mystic 2");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Ki Mystic 1");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Ki Mystic 2");
        }
        new ActionEquipment(act).setEquipmentFragment(12);
    }

    /**
     * Widens the existing bonus feat lists instead of replacing them. The ten Improved feats go to
     * Feat 1 and Feats 3 to 6, the ten Greater feats to Feats 3 to 6, and the five Strike feats to
     * Feats 4 to 6; Feat 2 gets none. Each get needs bonusFeat to have stored that list, since a
     * missing key yields null and the add call throws. Names already in a default list, such as
     * Improved Trip at index 5, appear twice while set, and unset removes one copy, leaving one.
     */
    public void maneuverMaster(String special, MainActivity act, int levelTaken, boolean wasSet) {
        String [] improvedFeatArray = {"Improved Bull Rush", "Improved Dirty Trick", "Improved Disarm", "Improved Drag", "Improved Grapple",
                "Improved Overrun", "Improved Reposition", "Improved Steal", "Improved Sunder", "Improved Trip"};
        String [] greaterFeatArray = {"Greater Bull Rush", "Greater Dirty Trick", "Greater Disarm", "Greater Drag",
                "Greater Grapple", "Greater Overrun", "Greater Reposition", "Greater Steal", "Greater Sunder", "Greater Trip"};
        String [] strikeFeatArray = {"Bull Rush Strike", "Disarming Strike", "Repositioning Strike", "Sundering Strike", "Tripping Strike"};
        if (wasSet) {
            // The loop bounds 10, 10 and 5 equal the array lengths, so changing an array means
            // changing its bound too.
            for (int i = 0; i < 10; i++) {
                String feat = improvedFeatArray[i];
                hashMapBonusFeats[0].get("Monk Bonus Feat 1").add(feat);
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").add(feat);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(feat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(feat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(feat);
            }
            for (int i = 0; i < 10; i++) {
                String feat = greaterFeatArray[i];
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").add(feat);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(feat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(feat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(feat);
            }
            for (int i = 0; i < 5; i++) {
                String feat = strikeFeatArray[i];
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(feat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(feat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(feat);
            }
        } else {
            for (int i = 0; i < 10; i++) {
                String feat = improvedFeatArray[i];
                hashMapBonusFeats[0].get("Monk Bonus Feat 1").remove(feat);
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove(feat);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(feat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(feat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(feat);
            }
            for (int i = 0; i < 10; i++) {
                String feat = greaterFeatArray[i];
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove(feat);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(feat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(feat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(feat);
            }
            for (int i = 0; i < 5; i++) {
                String feat = strikeFeatArray[i];
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(feat);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(feat);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(feat);
            }
        }
    }

    /**
     * On set, copies the current Monk Bonus Feat 5 list from index 13 into a new list and offers
     * it as an extra bonus feat slot at index 11. Because it is a copy, later edits to Feat 5 do
     * not reach it, and addAll throws if Feat 5 has no list yet. The method also shifts effective
     * Fighter levels through the class manager, with the sign taken from wasSet.
     */
    public void martialArtist(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //feats granted
        if (wasSet) {
            List<String> listOfFeats = new ArrayList<>();
            listOfFeats.addAll(hashMapBonusFeats[13].get("Monk Bonus Feat 5"));

            hashMapBonusFeats[11].put("Martial Artist Bonus Feat", listOfFeats);
        } else {
            hashMapBonusFeats[11].remove("Martial Artist Bonus Feat");
        }

        //Fighter levels
        int mod = 0;
        if (wasSet) mod = 1;
        else mod = -1;

        // Index 3 gets four effective Fighter levels and each of indexes 4 to 19 gets one, all
        // multiplied by mod. Setting applies +4 and then sixteen +1 steps; unsetting applies -4
        // and sixteen -1 steps, so the totals cancel. Indexes 0 to 2 are untouched because the
        // loop starts at 3.
        for (int i = 3; i < 20; i++) {
            if (i == 3) act.getClassManager().addEffectiveLevel(className, "Fighter", i, mod * 4);
            else if (i > 3) act.getClassManager().addEffectiveLevel(className, "Fighter", i, mod);
        }
    }

    /**
     * Adds six extra bonus feat slots, Master Bonus Feat 1 to 6, at the same indexes as the monk
     * bonus feats. Each slot offers every feat in the style category from the feat loader plus
     * Elemental Fist. All six keys hold the same list object, so an edit made through one slot
     * shows in all six. On unset the list stays empty, and only the keys and recorded names are
     * removed.
     */
    public void masterOfManyStyles(String special, MainActivity act, int levelTaken, boolean wasSet) {
        List<String> listFeats = new ArrayList<>();
        if (wasSet) {
            listFeats.addAll(act.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));
            listFeats.add("Elemental Fist");
        }
        // Same six level indexes as the Monk Bonus Feat entries in setClassFeatures.
        int [] levels = {0, 1, 5, 9, 13, 17};
        for (int i = 0; i < 6; i++) {
            String specialName = "Master Bonus Feat " + (i + 1);
            if (wasSet) {
                hashMapBonusFeats[levels[i]].put(specialName, listFeats);
                listNoReqBonusFeatsBySpecialName.add(specialName);
            } else {
                hashMapBonusFeats[levels[i]].remove(specialName);
                listNoReqBonusFeatsBySpecialName.remove(specialName);
            }
        }
    }

    /**
     * Adds Shuriken to the level-0 proficiencies and three feats to the Feat 3 list at index 5
     * only. Shuriken is also granted by proficiencies, so while both are set the list holds it
     * twice and unset removes one copy.
     */
    public void monkOfTheEmptyHand(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
            listClassAwardedWeaponProficiencies[0].add("Shuriken");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add("Improved Dirty Trick");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add("Improved Steal");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add("Improvised Weapon Mastery");
        } else {
            listClassAwardedWeaponProficiencies[0].remove("Shuriken");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove("Improved Dirty Trick");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove("Improved Steal");
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove("Improvised Weapon Mastery");
        }
    }

    public void monkOfTheFourWinds(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) classFreeFeats[0].add("Elemental Fist");
        else classFreeFeats[0].remove("Elemental Fist");
    }

    /**
     * Applies several independent grants, each undone by the same key or value on unset. They are
     * a combat defense item built with 16 and 2, Toughness as a free feat at index 1, and a Damage
     * Reduction trigger at index 8. The rest are three skill bonuses of 2, two armor items and
     * four damage reduction common values.
     */
    public void monkOfTheIronMountain(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Adding or removing the combat defense bonus
        if (wasSet) act.getDataControl().tempData.getHashMapCombatDefenseItems().put("Iron Mountain", new CombatModifierItem(className, 16, 2, Constants.INSIGHT));
        else act.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Iron Mountain");

        //Adding the toughness feat and the damage reduction trigger
        if (wasSet) {
            classFreeFeats[1].add("Toughness");
            // listClassSpecialTriggers is indexed by level like the other arrays, and the trigger
            // string is removed by value on unset.
            listClassSpecialTriggers[8].add("Damage Reduction");
        } else {
            classFreeFeats[1].remove("Toughness");
            listClassSpecialTriggers[8].remove("Damage Reduction");
        }

        //Skill bonuses
        SkillsManager skillsManager = act.getSkillsManager();
        // Three separate SkillIncreaseItem objects, one per skill, each added under its own key
        // iron1 to iron3. Unset removes by skill and key, so each skill and key pair must match
        // its add call.
        SkillIncreaseItem senseMotiveItem = new SkillIncreaseItem(className, 16, Constants.UNTYPED, 2);
        SkillIncreaseItem stealthItem = new SkillIncreaseItem(className, 16, Constants.UNTYPED, 2);
        SkillIncreaseItem perceptionItem = new SkillIncreaseItem(className, 16, Constants.UNTYPED, 2);
        if (wasSet) {
            skillsManager.addSkillIncreaseItem(Skills.SENSE_MOTIVE, senseMotiveItem, "iron1");
            skillsManager.addSkillIncreaseItem(Skills.STEALTH, stealthItem, "iron2");
            skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, perceptionItem, "iron3");
        } else {
            skillsManager.removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "iron1");
            skillsManager.removeSkillIncreaseItem(Skills.STEALTH, "iron2");
            skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "iron3");
        }

        //Adding AC bonuses
        if (wasSet) {
            // Two armor items under their own keys; unset removes both keys together.
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk", new ArmorIncreaseItem(className, 1, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Monk applied"));
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Vow of Silence", new ArmorIncreaseItem(className, 16, Constants.INSIGHT, 2, Constants.UNTYPED, "Vow of Silence applied"));


        } else {
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Vow of Silence");
        }

        //Adding the DR
        damageReduction(8, wasSet);
        // Four damage reduction common values at indexes 8, 11, 14 and 17, added or removed
        // together through the helper below.
        damageReduction(11, wasSet);
        damageReduction(14, wasSet);
        damageReduction(17, wasSet);
    }

    /**
     * Adds or removes one Damage Reduction (Iron Mountain) common value at a level index. It
     * builds ActionCommonValue from the mainActivity field rather than an activity argument, so
     * setMainActivity must have run. The removal passes the same class, level and name as the add.
     */
    private void damageReduction (int level, boolean wasSet) {
        if (wasSet) new ActionCommonValue(mainActivity).addCommonValue(className, level, "Damage Reduction (Iron Mountain)", " ", "/-",
                "http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/monk.html#monk-of-the-sacred-mountain", 1);
        else new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Damage Reduction (Iron Mountain)", -1);
    }

    /**
     * Grants Touch of Serenity at index 0, then registers eleven knowledge and linguistics skills
     * through the class special manager with 16 and rewrites each skill's SkillInformation. On set
     * it records className and 16 as the source of the change, marks the stat as changed and sets
     * the changed stat reference to 4. On unset it resets the source to null and -1 and clears the
     * changed flag. Finally it republishes classSkills so the skills manager recomputes.
     */
    public void monkOfTheLotus(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Adding touch of serenity feat
        if (wasSet) classFreeFeats[0].add("Touch of Serenity");
        else classFreeFeats[0].remove("Touch of Serenity");

        //Changing the relevant stat for the knowledge and linguistics skills
        String [] knowledgeArray = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS};
        act.getClassSpecialManager().addClassSkills(className, wasSet, knowledgeArray, 16);
        //Updating the skill information of each skill
        for (int i = 0; i < 11; i++) {
            String skill = knowledgeArray[i];
            if (wasSet) {
                SkillInformation info = act.getSkillsManager().getHashMapSkillInformation().get(skill);
                info.setClassAPRelevantStatRefChangedFrom(className, 16);
                info.setRelevantStatChanged(true);
                info.setChangedRelevantStatRef(4);
            } else {
                SkillInformation info = act.getSkillsManager().getHashMapSkillInformation().get(skill);
                info.setClassAPRelevantStatRefChangedFrom(null, -1);
                info.setRelevantStatChanged(false);
            }
        }
        //Adding the new class skills to the managers
        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Appends twelve skills to classSkills on set and removes one copy of each on unset.
     * classSkills is built as an ArrayList, so KNOWLEDGE_HISTORY and KNOWLEDGE_RELIGION, which are
     * already class skills by default, are listed twice while set. Unset removes one copy of each,
     * and the default entry remains.
     */
    public void sensei(String special, MainActivity act, int levelTaken, boolean wasSet) {
        String [] senseiSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
                Skills.KNOWLEDGE_RELIGION, Skills.DIPLOMACY, Skills.LINGUISTICS};
        for (int i = 0; i < 12; i++) {
            String skill = senseiSkills[i];
            if (wasSet) classSkills.add(skill);
            else classSkills.remove(skill);
        }
        //Adding the new class skills to the managers
        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds ten mounted feats to all six Monk Bonus Feat lists and grants armor and weapon
     * proficiency feats at index 0. It also adds weapon training slots at indexes 5, 11 and 17 and
     * makes Handle Animal a class skill. The nested loop pairs levels {0, 1, 5, 9, 13, 17} with
     * Monk Bonus Feat 1 to 6, so the two must stay aligned, and each get needs bonusFeat's list to
     * exist.
     */
    public void sohei(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Adding or removing the mounted feats
        String [] mountedFeats = {"Mounted Combat", "Indomitable Mount", "Mounted Archery", "Mounted Shield", "Ride-By Attack",
                "Spirited Charge", "Trample", "Trick Riding", "Mounted Skirmisher", "Unseat"};
        int [] levels = {0, 1, 5, 9, 13, 17};
        for (int i = 0; i < 6; i++) {
            // The name is built from i + 1: i = 2 gives Monk Bonus Feat 3, paired with levels[2] =
            // 5.
            String specialName = "Monk Bonus Feat " + (i + 1);
            for (int j = 0; j < 10; j++) {
                String feat = mountedFeats[j];
                if (wasSet) hashMapBonusFeats[levels[i]].get(specialName).add(feat);
                else hashMapBonusFeats[levels[i]].get(specialName).remove(feat);
            }
        }
        //Class free feats
        if (wasSet) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }

        //Adding the various weapon trainings
        weaponTraining("Sohei Weapon Training 1", act, 5, wasSet);
        weaponTraining("Sohei Weapon Training 2", act, 11, wasSet);
        weaponTraining("Sohei Weapon Training 3", act, 17, wasSet);

        //Adding handle animal
        if (wasSet) classSkills.add(Skills.HANDLE_ANIMAL);
        else classSkills.remove(Skills.HANDLE_ANIMAL);

        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds one Weapon Training common value and a weapon group choice slot at the given level
     * index. The slot goes into hashMapClassSpecialChoices with a null value, and its button label
     * is overridden to Select Weapon Group. Its options are the specials the special manager lists
     * under Fighter Weapon Groups. Unset removes the common value, the slot and its options.
     */
    private void weaponTraining (String specialName, MainActivity act, int level, boolean wasSet) {
        //Dynamic commonValueChange for the weapon training
        if (wasSet) new ActionCommonValue(act).addCommonValue(className, level, "Weapon Training"," +", "",
                "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#weapon-training", 1);
        else new ActionCommonValue(act).removeCommonValue(className, level, "Weapon Training", -1);

        //Adding the weapon group selector
        if (wasSet) {
            // The slot name keys three separate maps here, so every add and remove must use the
            // same string.
            hashMapClassSpecialChoices[level].put(specialName, null);
            act.getSpecialManager().getHashMapOverrideButtonNames().put(specialName, "Select Weapon Group");
            hashMapHashMapSpecialChoiceItems.put(specialName, act.getSpecialManager().getClassSpecials("Fighter Weapon Groups"));
        } else {
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    /**
     * Adds three Improved maneuver feats to Feat 3 at index 5 and three Quick maneuver feats to
     * Feat 4 at index 9 only; the later bonus feat lists are untouched. Improved Dirty Trick and
     * Improved Steal are also added by monkOfTheEmptyHand, so with both set they appear twice, and
     * each unset removes one copy.
     */
    public void wildcat(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Adding or removing the combat maneuver feats
        if (wasSet) {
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
     * Awards the four bows at index 0 and replaces all six bonus feat lists with archery tiers. It
     * then grants Perfect Strike at index 0 and Point-Blank Master at index 2, and adds a focus
     * bow choice slot at index 1. Tiers unlock by index in replaceFeats, so Feat 2 at index 1
     * offers only the seven base feats, while Feat 6 at 17 offers 4 high, 5 mid and 7 base, 16 in
     * all.
     */
    public void zenArcher(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Adding bows
        if (wasSet) {
            listClassAwardedWeaponProficiencies[0].add("Longbow");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite longbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
        } else {
            listClassAwardedWeaponProficiencies[0].remove("Longbow");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite longbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
        }

        //Adding bonus feats
        String [] baseFeats = {"Combat Reflexes", "Deflect Arrows", "Dodge", "Far Shot", "Point-Blank Shot", "Precise Shot", "Rapid Shot"};
        String [] midFeats = {"Focused Shot", "Improved Precise Shot", "Manyshot", "Mobility", "Parting Shot"};
        String [] highFeats = {"Improved Critical", "Pinpoint Targeting", "Shot on the Run", "Snatch Arrows"};
        if (wasSet) {
            replaceFeats("Monk Bonus Feat 1", 0, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 2", 1, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 3", 5, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 4", 9, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 5", 13, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 6", 17, baseFeats, midFeats, highFeats);
        } else {
            restoreNormalBonusFeats("Monk Bonus Feat 1", 0);
            restoreNormalBonusFeats("Monk Bonus Feat 2", 1);
            restoreNormalBonusFeats("Monk Bonus Feat 3", 5);
            restoreNormalBonusFeats("Monk Bonus Feat 4", 9);
            restoreNormalBonusFeats("Monk Bonus Feat 5", 13);
            restoreNormalBonusFeats("Monk Bonus Feat 6", 17);
        }

        //Adding free feats
        if (wasSet) {
            classFreeFeats[0].add("Perfect Strike");
            classFreeFeats[2].add("Point-Blank Master");
        } else {
            classFreeFeats[0].remove("Perfect Strike");
            classFreeFeats[2].remove("Point-Blank Master");
        }

        //Adding bow choices
        if (wasSet) {
            // The slot is stored with a null value. Its options are registered separately in
            // hashMapHashMapSpecialChoiceItems under the same name, and both calls must use the
            // same string.
            hashMapClassSpecialChoices[1].put("Zen Archer Focus Bow", null);

            String [] bows = {"Longbow", "Shortbow", "Composite longbow", "Composite shortbow"};
            HashMap<String, ClassSpecialChoiceInformation> bowMap = new HashMap<>();
            // Each bow gets its own ClassSpecialChoiceInformation, because the effect method name
            // differs from bow to bow.
            for (int i = 0; i < 4; i++) {
                String bow = bows[i];
                ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                info.setItemGroup("Misc");
                info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/monk.html#zen-archer");
                info.setSource("APG");
                // The effect method name is the bow's label with spaces removed: Composite longbow
                // becomes zenArcherCompositelongbow, and Longbow becomes zenArcherLongbow.
                info.setEffectMethod("zenArcher" + bow.replace(" ", ""));
                bowMap.put(bow, info);
            }
            hashMapHashMapSpecialChoiceItems.put("Zen Archer Focus Bow", bowMap);
        } else {
            hashMapClassSpecialChoices[1].remove("Zen Archer Focus Bow");
            hashMapHashMapSpecialChoiceItems.remove("Zen Archer Focus Bow");
        }
    }

    /**
     * Grants a fixed grappling feat chain as free feats, one at each bonus feat index 0, 1, 5, 9,
     * 13 and 17. The bonus feat choice lists are not edited, so Improved Grapple also stays in
     * them.
     */
    public void tetori(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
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
     * Grants Perfect Strike at index 0 and adds a focus weapon choice at index 1 over the nineteen
     * monk weapons. It also registers three ability increase items of 2 under Weapon Adept 1 to 3,
     * built with 19. Unlike zenArcher, every weapon option shares the effect method name
     * weaponAdeptFocusWeapon. The ActionAbilities call runs after either branch, once the map
     * edits are done.
     */
    public void weaponAdept(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
            classFreeFeats[0].add("Perfect Strike");

            hashMapClassSpecialChoices[1].put("Weapon Adept Focus Weapon", null);

            String [] weapons = {"Brass knuckles", "Cestus", "Club", "Light crossbow", "Heavy crossbow", "Dagger", "Handaxe",
                    "Javelin", "Kama", "Nunchaku", "Quarterstaff", "Sai", "Shortsword", "Shortspear", "Shuriken", "Sling",
                    "Siangham", "Spear", "Temple sword"};
            HashMap<String, ClassSpecialChoiceInformation> weaponMap = new HashMap<>();
            // The loop bound 19 equals the length of the weapons array.
            for (int i = 0; i < 19; i++) {
                String weapon = weapons[i];
                ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                info.setItemGroup("Misc");
                info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/monk.html#weapon-adept");
                info.setSource("APG");
                info.setEffectMethod("weaponAdeptFocusWeapon");
                weaponMap.put(weapon, info);
            }
            hashMapHashMapSpecialChoiceItems.put("Weapon Adept Focus Weapon", weaponMap);

            //Dynamic stat increases
            act.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Weapon Adept 1",
                    new AbilityIncreaseItem(className, 19, 0, 2, Constants.UNTYPED));
            act.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Weapon Adept 2",
                    new AbilityIncreaseItem(className, 19, 1, 2, Constants.UNTYPED));
            act.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Weapon Adept 3",
                    new AbilityIncreaseItem(className, 19, 4, 2, Constants.UNTYPED));


        } else {
            classFreeFeats[0].remove("Perfect Strike");
            hashMapClassSpecialChoices[1].remove("Weapon Adept Focus Weapon");
            hashMapHashMapSpecialChoiceItems.remove("Weapon Adept Focus Weapon");
            //Dynamic stat increases
            act.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Weapon Adept 1");
            act.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Weapon Adept 2");
            act.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Weapon Adept 3");
        }
        new ActionAbilities(act).onStatChanged(0);
    }

    //----------------------------------Archetype helper methods------------------------------------------------

    //For replacing the base class bonus feats at levels that would have all three options
    private void replaceFeats (String specialName, int level, String[] baseFeats, String [] midFeats, String [] highFeats) {
        // Builds the list with the high tier first, then mid, then base. An index of 9 or more
        // takes all three tiers, 5 to 8 takes mid and base, and below 5 takes base only; with
        // flowingMonk's arrays, index 13 gives 5 + 8 + 8 = 21 feats. The new list replaces
        // whatever was stored under the name, along with any feats other archetypes had added to
        // it.
        List<String> listFeats = new ArrayList<>();
        if (level >= 9) {
            for (String feat : highFeats) listFeats.add(feat);
        }
        if (level >= 5) {
            for (String feat : midFeats) listFeats.add(feat);
        }
        for (String feat : baseFeats) listFeats.add(feat);

        hashMapBonusFeats[level].put(specialName, listFeats);
    }

    //For restoring normal extra feats for those that replaced the list
    private void restoreNormalBonusFeats(String special, int level) {
        // Rebuilds the default choice list for one bonus feat slot with the same three tiers as
        // bonusFeat: 7 feats below index 5, 13 from 5, and 17 from 9. Its feat arrays repeat those
        // in bonusFeat and must match them for unset to bring the defaults back. It replaces the
        // whole list and does not touch listNoReqBonusFeatsBySpecialName.
        String [] feats;
        if (level >= 9) {
            feats = new String[]{"Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple", "Scorpion Style",
                    "Throw Anything", "Gorgon's Fist", "Improved Bull Rush", "Improved Disarm", "Improved Feint", "Improved Trip", "Mobility",
                    "Improved Critical", "Medusa's Wrath", "Snatch Arrows", "Spring Attack"};
        } else if (level >= 5) {
            feats = new String[]{"Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple", "Scorpion Style",
                    "Throw Anything", "Gorgon's Fist", "Improved Bull Rush", "Improved Disarm", "Improved Feint", "Improved Trip", "Mobility"};
        } else feats = new String[]{"Catch Off-Guard", "Combat Reflexes", "Deflect Arrows", "Dodge", "Improved Grapple",
                "Scorpion Style", "Throw Anything"};
        // Copied into an ArrayList so later add and remove calls work on it.
        ArrayList<String> listFeats = new ArrayList<>(Arrays.asList(feats));

        hashMapBonusFeats[level].put(special, listFeats);
    }

    /**
     * Adds six natural armor items of 1, Iron Monk 1 to 6, built with 0, 3, 7, 11, 15 and 19, and
     * trades feats inside the existing bonus feat lists. Unset removes the six keys and reverses
     * each trade.
     */
    public void ironskinMonk(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //AC bonuses
        if (wasSet) {
            ArmorIncreaseItem item = new ArmorIncreaseItem(className, 0, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 1", item);
            item = new ArmorIncreaseItem(className, 3, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 2", item);
            item = new ArmorIncreaseItem(className, 7, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 3", item);
            item = new ArmorIncreaseItem(className, 11, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 4", item);
            item = new ArmorIncreaseItem(className, 15, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 5", item);
            item = new ArmorIncreaseItem(className, 19, Constants.NATURAL, 1, Constants.UNTYPED, "Iron Skin applied");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Iron Monk 6", item);

            //Feats
            int [] levels = {0, 1, 5, 9, 13, 17};
            // In all six slots, Power Attack replaces Dodge. From i = 2 (Feat 3, index 5),
            // Improved Sunder replaces Mobility, and from i = 3 (Feat 4, index 9), Greater Sunder
            // replaces Spring Attack. These thresholds match where Mobility and Spring Attack
            // first appear in the default lists, so each removal finds its feat.
            for (int i = 0; i < 6; i++) {
                String specialName = "Monk Bonus Feat " + Integer.toString(i + 1);
                hashMapBonusFeats[levels[i]].get(specialName).add("Power Attack");
                hashMapBonusFeats[levels[i]].get(specialName).remove("Dodge");
                if (i > 1) {
                    hashMapBonusFeats[levels[i]].get(specialName).add("Improved Sunder");
                    hashMapBonusFeats[levels[i]].get(specialName).remove("Mobility");
                }
                if (i > 2) {
                    hashMapBonusFeats[levels[i]].get(specialName).add("Greater Sunder");
                    hashMapBonusFeats[levels[i]].get(specialName).remove("Spring Attack");
                }
            }
        } else {
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 1");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 2");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 3");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 4");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 5");
            act.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Iron Monk 6");
            int [] levels = {0, 1, 5, 9, 13, 17};
            for (int i = 0; i < 6; i++) {
                String specialName = "Monk Bonus Feat " + Integer.toString(i + 1);
                hashMapBonusFeats[levels[i]].get(specialName).remove("Power Attack");
                // Unset appends Dodge, Mobility and Spring Attack at the end of each list, so the
                // feats return but not in their earlier positions.
                hashMapBonusFeats[levels[i]].get(specialName).add("Dodge");
                if (i > 1) {
                    hashMapBonusFeats[levels[i]].get(specialName).remove("Improved Sunder");
                    hashMapBonusFeats[levels[i]].get(specialName).add("Mobility");
                }
                if (i > 2) {
                    hashMapBonusFeats[levels[i]].get(specialName).remove("Greater Sunder");
                    hashMapBonusFeats[levels[i]].get(specialName).add("Spring Attack");
                }
            }
        }
    }

    public void nimbleGuardian(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Dynamic reflex bonus
        if (wasSet) {
            SaveIncreaseItem item = new SaveIncreaseItem(className, 2, false, true, false, Constants.UNTYPED,
                    2, -1);
            act.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Nimble Guardian", item);
        } else act.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Nimble Guardian");
    }

    /**
     * Adds an elemental feat chain to the bonus feat lists, unlocking one more feat in each later
     * slot: Elemental Fist from Feat 3, Shaitan Style from Feat 4, Shaitan Skin from Feat 5, and
     * Shaitan Earthblast in Feat 6 only. For example, i = 4 (Feat 5, index 13) passes the first
     * three tests and fails i > 4, so it gains three feats.
     */
    public void studentOfTheStone(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Adding or removing the elemental feats
        int [] levels = {0, 1, 5, 9, 13, 17};
        if (wasSet) {
            for (int i = 0; i < 6; i++) {
                String specialName = "Monk Bonus Feat " + Integer.toString(i + 1);
                if (i > 1) hashMapBonusFeats[levels[i]].get(specialName).add("Elemental Fist");
                if (i > 2) hashMapBonusFeats[levels[i]].get(specialName).add("Shaitan Style");
                if (i > 3) hashMapBonusFeats[levels[i]].get(specialName).add("Shaitan Skin");
                if (i > 4) hashMapBonusFeats[levels[i]].get(specialName).add("Shaitan Earthblast");
            }
        } else {
            for (int i = 0; i < 6; i++) {
                String specialName = "Monk Bonus Feat " + Integer.toString(i + 1);
                if (i > 1) hashMapBonusFeats[levels[i]].get(specialName).remove("Elemental Fist");
                if (i > 2) hashMapBonusFeats[levels[i]].get(specialName).remove("Shaitan Style");
                if (i > 3) hashMapBonusFeats[levels[i]].get(specialName).remove("Shaitan Skin");
                if (i > 4) hashMapBonusFeats[levels[i]].get(specialName).remove("Shaitan Earthblast");
            }
        }
    }

    public void underfootAdept(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) classFreeFeats[0].add("Improved Trip");
        else classFreeFeats[0].remove("Improved Trip");
    }

    /**
     * Adds five class skills, grants Endurance at index 2, and opens six weapon choice slots named
     * Wandered Weapon Choice 1 to 6 at indexes 0, 3, 7, 11, 15 and 19. Each slot also gets a
     * direct special method entry pointing at wandererWeapon. Unset removes the five skills and
     * every slot, options map and direct method entry; both branches then republish classSkills.
     */
    public void wanderer(String special, MainActivity act, int levelTaken, boolean wasSet) {
        String [] wandererSkills = {Skills.DIPLOMACY, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_LOCAL, Skills.LINGUISTICS, Skills.SURVIVAL};
        int [] skillLevels = {0, 3, 7, 11, 15, 19};
        if (wasSet) {
            for (int i = 0; i < 5; i++) {
                String skill = wandererSkills[i];
                classSkills.add(skill);
            }
            classFreeFeats[2].add("Endurance");

            // One choice description and one infoMap serve all six slots, so the same object backs
            // every choice; adjustTimesSelectable(99) is applied to it once. The single option is
            // stored under the key Kensai Weapon.
            ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
            info.setDescription("Select your Wanderer weapon.");
            info.setSource("ARG");
            info.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/humans.html");
            info.setItemGroup("Misc");
            info.setEffectMethod("wandererWeapon");
            info.adjustTimesSelectable(99);
            HashMap<String, ClassSpecialChoiceInformation> infoMap = new HashMap<>();
            infoMap.put("Kensai Weapon", info);
            for (int i = 0; i < 6; i++) {
                String name = "Wandered Weapon Choice " + Integer.toString(i + 1);
                hashMapClassSpecialChoices[skillLevels[i]].put(name, null);
                hashMapHashMapSpecialChoiceItems.put(name, infoMap);
                act.getSpecialManager().getHashMapDirectSpecialMethods().put(name, new DirectMethodHolder("wandererWeapon", "Misc"));
            }
        } else {
            for (int i = 0; i < 5; i++) {
                String skill = wandererSkills[i];
                classSkills.remove(skill);
            }
            classFreeFeats[2].remove("Endurance");

            for (int i = 0; i < 6; i++) {
                String name = "Wandered Weapon Choice " + Integer.toString(i + 1);
                hashMapClassSpecialChoices[skillLevels[i]].remove(name);
                hashMapHashMapSpecialChoiceItems.remove(name);
                act.getSpecialManager().getHashMapDirectSpecialMethods().remove(name);
            }
        }
        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Awards the nineteen monk weapons plus every loaded weapon whose group list includes Thrown.
     * It appends ranged and trick feats to the existing bonus feat lists and grants Quick Draw at
     * index 0 and Shot on the Run at index 3. A Thrown weapon that is also in the monk list is
     * added a second time. Unset replaces the level-0 list with a new empty one.
     */
    public void farStrikeMonk(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Proficiencies
        if (wasSet) {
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

            // Scans the weapon loader's whole weapon map and adds the name once for each group
            // entry equal to Thrown.
            for (String name : act.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                WeaponInformation info = act.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(name);
                String [] weaponGroups = info.getWeaponGroup();
                for (String group : weaponGroups) {
                    if (group.equals("Thrown")) listClassAwardedWeaponProficiencies[0].add(name);
                }
            }
        } else listClassAwardedWeaponProficiencies[0] = new ArrayList<>();

        //Bonus feats
        if (wasSet) {
            //Now adding the bonus feats
            String [] baseFeats = {"Far Shot", "Point-Blank Shot", "Precise Shot", "Ace Disarm", "Ace Trip", "Ranged Disarm", "Ranged Trip"};
            String [] midFeats = {"Improved Precise Shot", "Parting Shot", "Trick Shooter"};
            String [] highFeats = {"Improvised Weapon Mastery", "Pinpoint Targeting"};
            int [] levels = {0, 1, 5, 9, 13, 17};
            int levelNum = 1;
            // levelNum runs from 1 to 6 alongside i, so Feat n pairs with levels[n - 1]. Feats are
            // appended: every slot gets the seven base feats, index 5 and above also gets the
            // three mid feats, and index 9 and above also gets the two high ones. Feat 4 at index
            // 9 gains 7 + 3 + 2 = 12, and each get needs bonusFeat's list to exist.
            for (int i = 0; i < 6; i++) {

                int featLevel = levels[i];
                String specialName = "Monk Bonus Feat " + Integer.toString(levelNum);
                levelNum++;
                for (int j = 0; j < 7; j++) {
                    String feat = baseFeats[j];
                    hashMapBonusFeats[featLevel].get(specialName).add(feat);
                }
                if (featLevel >= 5) {
                    for (int j = 0; j < 3; j++) {
                        String feat = midFeats[j];
                        hashMapBonusFeats[featLevel].get(specialName).add(feat);
                    }
                    if (featLevel >= 9) {
                        for (int j = 0; j < 2; j++) {
                            String feat = highFeats[j];
                            hashMapBonusFeats[featLevel].get(specialName).add(feat);
                        }
                    }
                }
            }
        } else {
            // Unset rebuilds the six default lists rather than removing the appended feats one by
            // one.
            restoreNormalBonusFeats("Monk Bonus Feat 1", 0);
            restoreNormalBonusFeats("Monk Bonus Feat 2", 1);
            restoreNormalBonusFeats("Monk Bonus Feat 3", 5);
            restoreNormalBonusFeats("Monk Bonus Feat 4", 9);
            restoreNormalBonusFeats("Monk Bonus Feat 5", 13);
            restoreNormalBonusFeats("Monk Bonus Feat 6", 17);
        }
        //Free feats
        if (wasSet) {
            classFreeFeats[0].add("Quick Draw");
            classFreeFeats[3].add("Shot on the Run");
        } else {
            classFreeFeats[0].remove("Quick Draw");
            classFreeFeats[3].remove("Shot on the Run");
        }
    }

    /**
     * Replaces all six bonus feat lists with three tiers through replaceFeats, then appends
     * Improved Impaling Critical to Feats 5 and 6 only. With 7 base, 5 mid and 5 high feats, Feat
     * 2 at index 1 holds 7, Feat 3 at 5 holds 12, and Feat 5 at 13 holds 17 plus the extra feat,
     * 18. Unset rebuilds the defaults, which also drops the extra feat.
     */
    public void hMaster(String special, MainActivity act, int levelTaken, boolean wasSet) {
        String [] baseFeats = {"Deflect Arrows", "Dodge", "Weapon Proficiency, Exotic", "Improved Grapple", "Intimidating Prowess", "Scorpion Style", "Weapon Focus"};
        String [] midFeats = {"Gorgon's Fist", "Hamatulatsu", "Improved Sunder", "Mobility", "Power Attack"};
        String [] highFeats = {"Critical Focus", "Impaling Critical", "Improved Critical", "Medusa's Wrath", "Snatch Arrows"};
        if (wasSet) {
            replaceFeats("Monk Bonus Feat 1", 0, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 2", 1, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 3", 5, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 4", 9, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 5", 13, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 6", 17, baseFeats, midFeats, highFeats);
            // These appends must follow the replaceFeats calls, because a later replaceFeats on
            // the same slot would discard the added feat.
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
     * Grants simple weapon proficiency at index 0 and adds four named weapons to the level-0
     * awarded list. Unset removes the feat by value and replaces the whole level-0 list with a new
     * empty one.
     */
    public void harrowWarden(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            String [] weaponArray = {"Klar", "Rapier", "Shortsword", "Starknife"};
            for (int i = 0 ; i < 4; i++) {
                String name = weaponArray[i];
                listClassAwardedWeaponProficiencies[0].add(name);
            }
        } else {
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0] = new ArrayList<>();
        }
    }

    /**
     * Grants Endurance at index 2 and edits each existing bonus feat list. Four maneuver feats are
     * removed, Nimble Moves is added everywhere, two mid feats are added from index 5, and
     * Lightning Stance from index 9. Removing an absent name does nothing, so Feat 2 at index 1
     * loses only Improved Grapple and stays at 7 feats, while Feat 3 at index 5 loses all four and
     * ends at 13 - 4 + 1 + 2 = 12. Unset rebuilds the default lists.
     */
    public void monkOfTheSevenWinds(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
            classFreeFeats[2].add("Endurance");

            String [] removedFeats = {"Improved Disarm", "Improved Feint", "Improved Grapple", "Improved Trip"};
            String [] baseFeats = {"Nimble Moves"};
            String [] midFeats = {"Acrobatic Steps", "Wind Stance"};
            String [] highFeats = {"Lightning Stance"};
            int [] levels = {0, 1, 5, 9, 13, 17};
            int num = 1;
            for (int i = 0; i < 6; i++) {
                int level = levels[i];
                String specialName = "Monk Bonus Feat " + Integer.toString(num);
                num++;
                for (int j = 0; j < 4; j++) {
                    String feat = removedFeats[j];
                    hashMapBonusFeats[level].get(specialName).remove(feat);
                }
                String feat = baseFeats[0];
                hashMapBonusFeats[level].get(specialName).add(feat);
                if (level >= 5) {
                    for (int j = 0; j < 2; j++) {
                        String newFeat = midFeats[j];
                        hashMapBonusFeats[level].get(specialName).add(newFeat);
                    }
                    if (level >= 9) {
                        String newFeat = highFeats[0];
                        hashMapBonusFeats[level].get(specialName).add(newFeat);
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
     * Swaps class skills: on set three are added and four removed, and unset reverses this,
     * appending the restored skills at the end of classSkills. Both loops run on either branch
     * with the direction chosen per skill, and then the list is republished so the skills manager
     * recomputes.
     */
    public void terraCottaMonk(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Adding and subtracting class skills
        String [] addedSkills = {Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.DISABLE_DEVICE};
        for (int i = 0; i < 3; i++) {
            String skill = addedSkills[i];
            if (wasSet) classSkills.add(skill);
            else classSkills.remove(skill);
        }
        String [] removedSkills = {Skills.KNOWLEDGE_HISTORY, Skills.PERFORM_A, Skills.PERFORM_B, Skills.RIDE};
        for (int i = 0; i < 4; i++) {
            String skill = removedSkills[i];
            if (wasSet) classSkills.remove(skill);
            else classSkills.add(skill);
        }
        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Acts only when the character's race is Dwarf: it marks five racial traits of the loaded
     * Dwarf race as replaced on set and clears the mark on unset. For any other race, setting only
     * shows a long toast and unsetting does nothing. The race is read at call time, so a race
     * change between set and unset leaves the Dwarf traits as they were.
     */
    public void contemplative(String special, MainActivity act, int levelTaken, boolean wasSet) {
        // The race comparison is an exact string match, so any other spelling or case of Dwarf
        // takes the else branch.
        if (act.getCharacterManager().getRace().equals("Dwarf")) {
            String [] dwarfTraits = {"Greed", "Hatred", "Defensive Training", "Stonecunning", "Weapon Familiarity"};
            if (wasSet) {
                for (int i = 0; i < 5; i++) {
                    String trait = dwarfTraits[i];
                    // Each lookup needs the Dwarf race and all five trait names to exist in the
                    // race loader; a missing one gives null and the setReplaced call throws.
                    act.getDataControl().getRaceLoader().getHashMapRaces().get("Dwarf")
                            .getHashMapRacialTraitInformation().get(trait).setReplaced(true);
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    String trait = dwarfTraits[i];
                    act.getDataControl().getRaceLoader().getHashMapRaces().get("Dwarf")
                            .getHashMapRacialTraitInformation().get(trait).setReplaced(false);
                }
            }
        } else {
            if (wasSet) Toast.makeText(act, "This archetype really does have to be dwarf only due to the racial features", Toast.LENGTH_LONG).show();
        }
    }

    public void blackAsp(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) classFreeFeats[2].add("Adder Strike");
        else classFreeFeats[2].remove("Adder Strike");
    }

    /**
     * Trades Intimidate for Diplomacy in classSkills and republishes the list; unset appends
     * Intimidate again at the end of the list.
     */
    public void karmicMonk(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Adding and removing class skills
        if (wasSet) {
            classSkills.add(Skills.DIPLOMACY);
            classSkills.remove(Skills.INTIMIDATE);
        } else {
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.add(Skills.INTIMIDATE);
        }
        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds sneak attack common values at indexes 1, 5, 9, 14 and 19 through the sneakAttack
     * helper, which uses the mainActivity field rather than act.
     */
    public void monkOfTheMantis(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Adding Sneak attack
        sneakAttack(1, wasSet);
        sneakAttack(5, wasSet);
        sneakAttack(9, wasSet);
        sneakAttack(14, wasSet);
        sneakAttack(19, wasSet);
    }

    /**
     * Swaps three class skills for three others and grants a feint feat chain at indexes 0, 1 and
     * 5. Adding Diplomacy makes a second copy if karmicMonk has already added it, and each unset
     * removes one copy. Both branches republish classSkills at the end.
     */
    public void sageCounselor(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Changing class skills
        if (wasSet) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.ESCAPE_ARTIST);
            classSkills.remove(Skills.PERCEPTION);
        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.ESCAPE_ARTIST);
            classSkills.add(Skills.PERCEPTION);
        }

        //Adding or removing feats
        if (wasSet) {
            classFreeFeats[0].add("Combat Expertise");
            classFreeFeats[1].add("Improved Feint");
            classFreeFeats[5].add("Greater Feint");
        } else {
            classFreeFeats[0].remove("Combat Expertise");
            classFreeFeats[1].remove("Improved Feint");
            classFreeFeats[5].remove("Greater Feint");
        }

        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds seven class skills, removes seven others, and grants four feats, two at index 0, one at
     * 5 and one at 9. Unset reverses each list edit and appends the removed skills again. The loop
     * bounds of 7 match both arrays.
     */
    public void serpentFireAdept(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Removing and adding class skills
        String [] addedSkills = {Skills.APPRAISE, Skills.DIPLOMACY, Skills.FLY, Skills.HEAL, Skills.KNOWLEDGE_ARCANA, Skills.LINGUISTICS, Skills.SURVIVAL};
        String [] removedSkills = {Skills.CLIMB, Skills.INTIMIDATE, Skills.KNOWLEDGE_HISTORY, Skills.PERFORM_A, Skills.PERFORM_B, Skills.RIDE, Skills.SWIM};
        if (wasSet) {
            for (int i = 0; i < 7; i++) {
                String skill = addedSkills[i];
                classSkills.add(skill);
            }
            for (int i = 0; i < 7; i++) {
                String skill = removedSkills[i];
                classSkills.remove(skill);
            }
            //Adding feats
            classFreeFeats[0].add("Chakra Initiate");
            classFreeFeats[0].add("Psychic Sensitivity");
            classFreeFeats[5].add("Chakra Adept");
            classFreeFeats[9].add("Chakra Master");
        } else {
            for (int i = 0; i < 7; i++) {
                String skill = addedSkills[i];
                classSkills.remove(skill);
            }
            for (int i = 0; i < 7; i++) {
                String skill = removedSkills[i];
                classSkills.add(skill);
            }
            classFreeFeats[0].remove("Chakra Initiate");
            classFreeFeats[0].remove("Psychic Sensitivity");
            classFreeFeats[5].remove("Chakra Adept");
            classFreeFeats[9].remove("Chakra Master");
        }
        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds a dragon feat set to each existing bonus feat list: two feats in all six slots, two
     * more from Feat 3 (i > 1), and three more from Feat 4 (i > 2). Feat 6 therefore gains 2 + 2 +
     * 3 = 7 entries, and unset removes one copy of each.
     */
    public void scaledFist(String special, MainActivity act, int leveltaken, boolean wasSet) {
        int [] levels = {0, 1, 5, 9, 13, 17};
        if (wasSet) {
            for (int i = 0; i < 6; i++) {
                String specialName = "Monk Bonus Feat " + Integer.toString(i + 1);
                hashMapBonusFeats[levels[i]].get(specialName).add("Dragon Style");
                hashMapBonusFeats[levels[i]].get(specialName).add("Intimidating Prowess");
                if (i > 1) {
                    hashMapBonusFeats[levels[i]].get(specialName).add("Dazzling Display");
                    hashMapBonusFeats[levels[i]].get(specialName).add("Dragon Ferocity");
                }
                if (i > 2) {
                    hashMapBonusFeats[levels[i]].get(specialName).add("Disheartening Display");
                    hashMapBonusFeats[levels[i]].get(specialName).add("Dragon Roar");
                    hashMapBonusFeats[levels[i]].get(specialName).add("Shatter Defenses");
                }
            }
        } else {
            for (int i = 0; i < 6; i++) {
                String specialName = "Monk Bonus Feat " + Integer.toString(i + 1);
                hashMapBonusFeats[levels[i]].get(specialName).remove("Dragon Style");
                hashMapBonusFeats[levels[i]].get(specialName).remove("Intimidating Prowess");
                if (i > 1) {
                    hashMapBonusFeats[levels[i]].get(specialName).remove("Dazzling Display");
                    hashMapBonusFeats[levels[i]].get(specialName).remove("Dragon Ferocity");
                }
                if (i > 2) {
                    hashMapBonusFeats[levels[i]].get(specialName).remove("Disheartening Display");
                    hashMapBonusFeats[levels[i]].get(specialName).remove("Dragon Roar");
                    hashMapBonusFeats[levels[i]].get(specialName).remove("Shatter Defenses");
                }
            }
        }
    }

    //----------------------------------Qinggong Monk Archetypes------------------------------------------------

    public void qinggongMonk(String special, MainActivity act, int levelTaken, boolean wasSet) {
        // For each of eleven default specials that is neither replaced nor changed, opens a
        // Qinggong choice slot at that special's own index, offering the specials listed under
        // Qinggong Powers. The indexes repeat those in setClassFeatures, for example Slow Fall and
        // Choice 1 both at 3. Timeless Body and Tongue of the Sun and Moon both sit at 16, so that
        // index can hold two choices. The flags are read when this runs, so a special replaced
        // afterwards keeps its choice. Unset removes all eleven slots, and removing an absent key
        // does nothing.
        if (wasSet) {
            // The lookup needs this name in defaultClassSpecialSet; setClassFeatures puts all
            // eleven, and a missing name would make the flag call throw.
            ClassSpecialInformation info = defaultClassSpecialSet.get("Slow Fall");
            if (!info.hasSpecialBeenReplaced() && !info.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[3].put("Qinggong Choice 1", null);
                // The options are fetched from the special manager at set time and stored under
                // the same name as the slot.
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 1", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
            ClassSpecialInformation info2 = defaultClassSpecialSet.get("High Jump");
            if (!info2.hasSpecialBeenReplaced() && !info2.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[4].put("Qinggong Choice 2", null);
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 2", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
            ClassSpecialInformation info3 = defaultClassSpecialSet.get("Wholeness of Body");
            if (!info3.hasSpecialBeenReplaced() && !info3.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[6].put("Qinggong Choice 3", null);
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 3", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
            ClassSpecialInformation info4 = defaultClassSpecialSet.get("Diamond Body");
            if (!info4.hasSpecialBeenReplaced() && !info4.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[10].put("Qinggong Choice 4", null);
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 4", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
            ClassSpecialInformation info5 = defaultClassSpecialSet.get("Abundant Step");
            if (!info5.hasSpecialBeenReplaced() && !info5.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[11].put("Qinggong Choice 5", null);
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 5", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
            ClassSpecialInformation info6 = defaultClassSpecialSet.get("Diamond Soul");
            if (!info6.hasSpecialBeenReplaced() && !info6.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[12].put("Qinggong Choice 6", null);
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 6", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
            ClassSpecialInformation info7 = defaultClassSpecialSet.get("Quivering Palm");
            if (!info7.hasSpecialBeenReplaced() && !info7.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[14].put("Qinggong Choice 7", null);
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 7", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
            ClassSpecialInformation info8 = defaultClassSpecialSet.get("Timeless Body");
            if (!info8.hasSpecialBeenReplaced() && !info8.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[16].put("Qinggong Choice 8", null);
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 8", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
            ClassSpecialInformation info9 = defaultClassSpecialSet.get("Tongue of the Sun and Moon");
            if (!info9.hasSpecialBeenReplaced() && !info9.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[16].put("Qinggong Choice 9", null);
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 9", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
            ClassSpecialInformation info10 = defaultClassSpecialSet.get("Empty Body");
            if (!info10.hasSpecialBeenReplaced() && !info10.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[18].put("Qinggong Choice 10", null);
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 10", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
            ClassSpecialInformation info11 = defaultClassSpecialSet.get("Perfect Self");
            if (!info11.hasSpecialBeenReplaced() && !info11.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[19].put("Qinggong Choice 11", null);
                hashMapHashMapSpecialChoiceItems.put("Qinggong Choice 11", act.getSpecialManager().getClassSpecials("Qinggong Powers"));
            }
        } else {
            hashMapClassSpecialChoices[3].remove("Qinggong Choice 1");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 1");
            hashMapClassSpecialChoices[4].remove("Qinggong Choice 2");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 2");
            hashMapClassSpecialChoices[6].remove("Qinggong Choice 3");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 3");
            hashMapClassSpecialChoices[10].remove("Qinggong Choice 4");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 4");
            hashMapClassSpecialChoices[11].remove("Qinggong Choice 5");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 5");
            hashMapClassSpecialChoices[12].remove("Qinggong Choice 6");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 6");
            hashMapClassSpecialChoices[14].remove("Qinggong Choice 7");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 7");
            hashMapClassSpecialChoices[16].remove("Qinggong Choice 8");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 8");
            hashMapClassSpecialChoices[16].remove("Qinggong Choice 9");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 9");
            hashMapClassSpecialChoices[18].remove("Qinggong Choice 10");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 10");
            hashMapClassSpecialChoices[19].remove("Qinggong Choice 11");
            hashMapHashMapSpecialChoiceItems.remove("Qinggong Choice 11");
        }
    }

    /**
     * Same pattern as qinggongMonk over Monk Bonus Feat 2 to 6: each bonus feat that is neither
     * replaced nor changed gets an Invested Regent choice at its index, 1, 5, 9, 13 or 17. Feat 1
     * at index 0 is not checked, so there are at most five choices.
     */
    public void investedRegent(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
            ClassSpecialInformation info = defaultClassSpecialSet.get("Monk Bonus Feat 2");
            if (!info.hasSpecialBeenReplaced() && !info.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[1].put("Invested Regent Choice 1", null);
                hashMapHashMapSpecialChoiceItems.put("Invested Regent Choice 1", act.getSpecialManager().getClassSpecials("Invested Regent Powers"));
            }
            ClassSpecialInformation info2 = defaultClassSpecialSet.get("Monk Bonus Feat 3");
            if (!info2.hasSpecialBeenReplaced() && !info2.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[5].put("Invested Regent Choice 2", null);
                hashMapHashMapSpecialChoiceItems.put("Invested Regent Choice 2", act.getSpecialManager().getClassSpecials("Invested Regent Powers"));
            }
            ClassSpecialInformation info3 = defaultClassSpecialSet.get("Monk Bonus Feat 4");
            if (!info3.hasSpecialBeenReplaced() && !info3.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[9].put("Invested Regent Choice 3", null);
                hashMapHashMapSpecialChoiceItems.put("Invested Regent Choice 3", act.getSpecialManager().getClassSpecials("Invested Regent Powers"));
            }
            ClassSpecialInformation info4 = defaultClassSpecialSet.get("Monk Bonus Feat 5");
            if (!info4.hasSpecialBeenReplaced() && !info4.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[13].put("Invested Regent Choice 4", null);
                hashMapHashMapSpecialChoiceItems.put("Invested Regent Choice 4", act.getSpecialManager().getClassSpecials("Invested Regent Powers"));
            }
            ClassSpecialInformation info5 = defaultClassSpecialSet.get("Monk Bonus Feat 6");
            if (!info5.hasSpecialBeenReplaced() && !info5.hasSpecialBeenChanged()) {
                hashMapClassSpecialChoices[17].put("Invested Regent Choice 5", null);
                hashMapHashMapSpecialChoiceItems.put("Invested Regent Choice 5", act.getSpecialManager().getClassSpecials("Invested Regent Powers"));
            }
        } else {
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
     * Adds skill increase items for ten knowledge skills under the key Perfect Scholar, passing 2
     * to setOrUnsetSkillBonus. It then makes nine skills class skills and drops Perform A, Perform
     * B and Intimidate. The two arrays differ: the bonus covers history and religion, while the
     * class skill list leaves them out and adds Linguistics.
     */
    public void perfectScholar(String special, MainActivity act, int levelTaken, boolean wasSet) {
        String [] perfectSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.LINGUISTICS};
        String [] skilles = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION,
                Skills.KNOWLEDGE_HISTORY};
        // The bonus helper runs before the class skill edits on both branches, and it reads the
        // mainActivity field, so setMainActivity must have run.
        setOrUnsetSkillBonus("Perfect Scholar", skilles, wasSet, 2);
        if (wasSet) {
            for (int i = 0; i < 9; i++) {
                String skill = perfectSkills[i];
                classSkills.add(skill);
            }
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
            classSkills.remove(Skills.INTIMIDATE);
        } else {
            for (int i = 0; i < 9; i++) {
                String skill = perfectSkills[i];
                classSkills.remove(skill);
            }
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
            classSkills.add(Skills.INTIMIDATE);
        }
        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Changes the relevant stat for Bluff and Disguise through the class special manager and swaps
     * three class skills for three others. It also replaces the bonus feat lists of Feats 2, 4, 5
     * and 6 with its own tiers, leaving Feats 1 and 3 as they are. Feat 2 at index 1 holds the 6
     * base feats, and Feat 4 at index 9 holds 4 + 6 + 6 = 16. Unset rebuilds only those four
     * defaults.
     */
    public void brazenDisciple(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //Change relevant stat for bluff and disguise
        act.getClassSpecialManager().changeRelevantSkillStat(className, wasSet, 0, 0, Skills.BLUFF, 4);
        // wasSet is passed through, so the same two calls serve both directions.
        act.getClassSpecialManager().changeRelevantSkillStat(className, wasSet, 0, 0,Skills.DISGUISE, 4);
        if (wasSet) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.KNOWLEDGE_PLANES);

            classSkills.remove(Skills.KNOWLEDGE_RELIGION);
            classSkills.remove(Skills.RIDE);
            classSkills.remove(Skills.SWIM);

            String [] baseFeats = {"Catch Off-Guard", "Combat Reflexes", "Deceitful", "Dodge", "Elemental Fist", "Improved Initiative"};
            String [] midFeats = {"Efreeti Style", "Improved Dirty Trick", "Improved Disarm", "Improved Steal", "Improved Trip", "Mobility"};
            String [] highFeats = {"Efreeti Stance", "Efreeti Touch", "Improved Critical", "Spring Attack"};
            replaceFeats("Monk Bonus Feat 2", 1, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 4", 9, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 5", 13, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 6", 17, baseFeats, midFeats, highFeats);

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
        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    /**
     * Opens one Mortification choice every three indexes: the loop visits 3, 6, 9, 12, 15 and 18
     * while add counts 1 to 6, so Mortification 4 sits at index 12. Each slot offers the specials
     * listed under Monk Mortifications, and unset removes the same six names.
     */
    public void scarredMonk(String special, MainActivity act, int levelTaken, boolean wasSet) {
        int add = 1;
        for (int i = 3; i < 20; i+=3) {
            String specialName = "Mortification " + Integer.toString(add);
            if (wasSet) {
                hashMapClassSpecialChoices[i].put(specialName, null);
                hashMapHashMapSpecialChoiceItems.put(specialName, act.getSpecialManager().getClassSpecials("Monk Mortifications"));

            } else {
                hashMapClassSpecialChoices[i].remove(specialName);
                hashMapHashMapSpecialChoiceItems.remove(specialName);
            }
            add++;
        }
    }

    public void elementalMonk(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) classFreeFeats[0].add("Elemental Fist");
        else classFreeFeats[0].remove("Elemental Fist");
    }

    /**
     * Grants Savage Slam at index 0 and widens the bonus feat lists. Whirling Hold goes to Feats 1
     * and 3 to 6, the two slam feats to Feats 3 to 6, and Savage Leap to Feats 4 to 6. Feat 2 at
     * index 1 is not touched, and unset removes one copy of each name.
     */
    public void liftingHand(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) classFreeFeats[0].add("Savage Slam");
        else classFreeFeats[0].remove("Savage Slam");

        //Adding or removing the bonus feats
        String [] holdFeats = {"Whirling Hold"};
        String [] slamFeats = {"Dramatic Slam", "Overhead Flip"};
        String [] leapFeats = {"Savage Leap"};
        if (wasSet) {
            String feat = holdFeats[0];
            hashMapBonusFeats[0].get("Monk Bonus Feat 1").add(feat);
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").add(feat);
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(feat);
            hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(feat);
            hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(feat);

            for (int i = 0; i < 2; i++) {
                String feat2 = slamFeats[i];
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").add(feat2);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(feat2);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(feat2);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(feat2);
            }
            String feat3 = leapFeats[0];
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").add(feat3);
            hashMapBonusFeats[13].get("Monk Bonus Feat 5").add(feat3);
            hashMapBonusFeats[17].get("Monk Bonus Feat 6").add(feat3);
        } else {
            String feat = holdFeats[0];
            hashMapBonusFeats[0].get("Monk Bonus Feat 1").remove(feat);
            hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove(feat);
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(feat);
            hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(feat);
            hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(feat);

            for (int i = 0; i < 2; i++) {
                String feat2 = slamFeats[i];
                hashMapBonusFeats[5].get("Monk Bonus Feat 3").remove(feat2);
                hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(feat2);
                hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(feat2);
                hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(feat2);
            }
            String feat3 = leapFeats[0];
            hashMapBonusFeats[9].get("Monk Bonus Feat 4").remove(feat3);
            hashMapBonusFeats[13].get("Monk Bonus Feat 5").remove(feat3);
            hashMapBonusFeats[17].get("Monk Bonus Feat 6").remove(feat3);
        }
    }

    /**
     * Awards thirteen weapons at level 0, adds two class skills and drops eight, and replaces the
     * bonus feat lists of Feats 1 and 3 to 6 with its own tiers. With 7 base, 5 mid and 5 high
     * feats, Feat 1 at index 0 holds 7 and Feat 6 at index 17 holds 17. Unset empties the level-0
     * weapon list, appends the dropped skills again and rebuilds all six default bonus feat lists.
     */
    public void hellcat(String special, MainActivity act, int levelTaken, boolean wasSet) {
        //weapon proficiencies and class skills
        String [] weapons = {"Club","Light crossbow", "Heavy crossbow", "Dagger", "Kama", "Light mace", "Nunchaku", "Quarterstaff", "Repeating crossbow",
                "Repeating heavy crossbow", "Sai", "Shuriken", "Siangham"};
        if (wasSet) {
            for (int i = 0; i < 13; i++) {
                String weapon = weapons[i];
                listClassAwardedWeaponProficiencies[0].add(weapon);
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
        //Swapping out feats
        if (wasSet) {
            String [] baseFeats = {"Aspect of the Beast", "Blind-Fight", "Combat Reflexes", "Dodge", "Diehard", "Improved Grapple", "Power Attack"};
            String [] midFeats = {"Critical Focus", "Greater Grapple", "Improved Blind-Fight", "Mobility", "Stalwart"};
            String [] highFeats = {"Bleeding Critical", "Greater Blind-Fight", "Improved Critical", "Improved Stalwart", "Spring Attack"};
            replaceFeats("Monk Bonus Feat 1", 0, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 3", 5, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 4", 9, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 5", 13, baseFeats, midFeats, highFeats);
            replaceFeats("Monk Bonus Feat 6", 17, baseFeats, midFeats, highFeats);
        } else {
            restoreNormalBonusFeats("Monk Bonus Feat 1", 0);
            restoreNormalBonusFeats("Monk Bonus Feat 2", 1);
            restoreNormalBonusFeats("Monk Bonus Feat 3", 5);
            restoreNormalBonusFeats("Monk Bonus Feat 4", 9);
            restoreNormalBonusFeats("Monk Bonus Feat 5", 13);
            restoreNormalBonusFeats("Monk Bonus Feat 6", 17);
        }
        act.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        act.getSkillsManager().updateClassSkills();
    }

    public void windstepMaster(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) classFreeFeats[0].add("Hurricane Punch");
        else classFreeFeats[0].remove("Hurricane Punch");
    }

    /**
     * Adds eight weapons to the level-0 list, and unset removes one copy of each. Club, Dagger,
     * Quarterstaff, Shortspear, Sling and Spear are also granted by proficiencies, so while both
     * are set those six appear twice.
     */
    public void menhirGuardian(String special, MainActivity act, int levelTaken, boolean wasSet) {
        if (wasSet) {
            listClassAwardedWeaponProficiencies[0].add("Club");
            listClassAwardedWeaponProficiencies[0].add("Dagger");
            listClassAwardedWeaponProficiencies[0].add("Dart");
            listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].add("Sickle");
            listClassAwardedWeaponProficiencies[0].add("Shortspear");
            listClassAwardedWeaponProficiencies[0].add("Sling");
            listClassAwardedWeaponProficiencies[0].add("Spear");
        } else {
            listClassAwardedWeaponProficiencies[0].remove("Club");
            listClassAwardedWeaponProficiencies[0].remove("Dagger");
            listClassAwardedWeaponProficiencies[0].remove("Dart");
            listClassAwardedWeaponProficiencies[0].remove("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].remove("Sickle");
            listClassAwardedWeaponProficiencies[0].remove("Shortspear");
            listClassAwardedWeaponProficiencies[0].remove("Sling");
            listClassAwardedWeaponProficiencies[0].remove("Spear");
        }
    }

    /**
     * Adds nine fixed weapons to the level-0 list, then every loaded weapon that has a Monk group
     * and whose damage type contains B. Unset replaces the whole level-0 list with a new empty one
     * instead of removing these names.
     */
    public void softstrikeMonk(String special, MainActivity act, int levelTaken, boolean wasSet) {
        String[]onlyWeaponArray = {"Aklys", "Bolas", "Club", "Light flail", "Light mace", "Nunchaku", "Quarterstaff", "Sap", "Sling"};
        // Arrays.asList gives a fixed-size view; it is only read here through addAll.
        List<String> onlyWeaponsList = Arrays.asList(onlyWeaponArray);
        if (wasSet) {
            listClassAwardedWeaponProficiencies[0].addAll(onlyWeaponsList);

            //Adding bludgeoning monk weapons to the proficiency list
            for (String name : act.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                WeaponInformation info = act.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(name);
                String [] groups = info.getWeaponGroup();
                for (String group : groups) {
                    if (group.equals("Monk")) {
                        if (info.getDamageType().contains("B")) listClassAwardedWeaponProficiencies[0].add(name);
                    }
                }
            }

        } else {
            listClassAwardedWeaponProficiencies[0] = new ArrayList<>();
        }
    }

    /**
     * Opens five wild talent choice slots, Water Dancer 1 to 5, at indexes 1, 5, 9, 13 and 17
     * through utilityTalent. The loop starts at 1 and steps by 4 while add counts the slot
     * numbers. It also records Water under Elemental Focus in the character manager's special
     * choices, and unset removes that key whatever value it then holds.
     */
    public void waterDancer(String special, MainActivity act, int levelTaken, boolean wasSet) {
        String num = "Water Dancer ";
        int add = 1;
        for (int i = 1; i < 20; i+=4) {
            utilityTalent(num + Integer.toString(add), act, i, wasSet);
            add++;
        }

        if (wasSet) act.getCharacterManager().getHashMapSpecialChoices().put("Elemental Focus", "Water");
        else act.getCharacterManager().getHashMapSpecialChoices().remove("Elemental Focus");
    }

    /**
     * Adds or removes one choice slot at a level index, offering the specials listed under
     * Kineticist Wild Talents. Unlike the effect methods, its first argument is the slot name, and
     * the slot is keyed by that name in both maps.
     */
    public void utilityTalent (String specialName, MainActivity act, int level, boolean wasSet) {
        if (wasSet) {
            hashMapClassSpecialChoices[level].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, act.getSpecialManager().getClassSpecials("Kineticist Wild Talents"));

        } else {
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    //----------------------------------Archetypes methods------------------------------------------------------

    private void setOrUnsetSkillBonus(String special, String[] skillsArray, boolean wasSet, int times) {
        // Adds one SkillIncreaseItem per skill, all under the same key special, and on unset
        // removes by skill and that key. The first loop builds a separate item per skill from
        // className, the times value, UNTYPED and -1, and the second loop adds them. An empty
        // array does nothing. It reads the mainActivity field, so setMainActivity must have run.
        SkillsManager manager = mainActivity.getSkillsManager();
        if (wasSet) {
            SkillIncreaseItem[] items = new SkillIncreaseItem[skillsArray.length];
            for (int i = 0; i < skillsArray.length; i++) {
                items[i] = new SkillIncreaseItem(className, times, Constants.UNTYPED,-1);
            }
            for (int i = 0; i < skillsArray.length; i++) {
                String name = skillsArray[i];
                manager.addSkillIncreaseItem(name, items[i], special);
            }
        } else {
            for (int i = 0; i < skillsArray.length; i++) {
                String name = skillsArray[i];
                manager.removeSkillIncreaseItem(name, special);
            }
        }
    }

    /**
     * Adds or removes one Sneak Attack common value at a level index through an ActionCommonValue
     * built from the mainActivity field, so setMainActivity must run first. The add and the remove
     * use the same class, level and name so that they match.
     */
    private void sneakAttack(int level, boolean wasSet) {
        if (wasSet) new ActionCommonValue(mainActivity).addCommonValue(className, level, "Sneak Attack", " +", "d6",
                "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        else new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Sneak Attack", -1);
    }
}
