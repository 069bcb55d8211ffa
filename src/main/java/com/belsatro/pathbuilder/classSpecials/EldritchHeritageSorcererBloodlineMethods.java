/*
 * Applies and removes the powers of a chosen sorcerer bloodline for the class held in className,
 * including the single powers that the Improved and Greater Eldritch Heritage specials grant. Most
 * bloodline methods list five power names and write a skill restriction for the bloodline bonus
 * feats. Some also register per-power callbacks in hashMapSpecialMethods. They then call
 * addBloodlinePowers, which places each power at a level position in the ClassOutline and runs the
 * matching callback with the same activate flag. improvedEldritchHeritage and
 * greaterEldritchHeritage store custom positions in hashMapSpecialAPS and add their special to
 * listApplySpecials before dispatching the chosen bloodline's effect method, and undo both only
 * after a deactivating dispatch. setClassName must be called before the bloodline methods, because
 * the class lookups and the stored bonus items use className.
 */
package com.belsatro.pathbuilder.classSpecials;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataholders.MethodInterface;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state lives in instance fields, and deactivation relies on the callbacks that the matching
 * activation registered. Activating and deactivating a special must therefore go through the same
 * instance. On a fresh instance, a deactivation finds no callbacks, so the armor, ability or
 * initiative entries those callbacks added are never removed.
 */
public class EldritchHeritageSorcererBloodlineMethods implements InterfaceClassSpecials {


    /**
     * Converts the class level position into the character level array position for className,
     * then reports whether ActionRaceMisc finds the effective race Human at that position. It
     * shares its name with the six-argument imperious bloodline method; the two are separate
     * overloads, chosen by argument list.
     */
    public boolean imperious(MainActivity mainActivity, int levelPos) {
        int arrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(levelPos, className);
        ActionRaceMisc ac = new ActionRaceMisc(mainActivity);
        if (ac.hasEffectiveRace("Human", arrayPos)) return true;
        return false;
    }

    /**
     * Same check as the two-argument imperious, with Kobold as the race. It overloads the
     * six-argument kobold bloodline method in the same way.
     */
    public boolean kobold(MainActivity mainActivity, int levelPos) {
        int arrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(levelPos, className);
        ActionRaceMisc ac = new ActionRaceMisc(mainActivity);
        if (ac.hasEffectiveRace("Kobold", arrayPos)) return true;
        return false;
    }

    /**
     * Improved and Greater read their bloodline from the base Eldritch Heritage Bloodline choice,
     * so every special choice tied to them is deactivated when that base special goes away.
     */
    private void clearImprovedGreaterHeritages(MainActivity mainActivity, int classArrayPos) {
        List<String> removeKeys = new ArrayList<>();
        for (String key : mainActivity.getCharacterManager().getHashMapSpecialChoices().keySet()) {
            // The match uses contains, not equals, so keys that carry extra text around either
            // phrase are caught as well.
            if (key.contains("Improved Eldritch Heritage") || key.contains("Greater Eldritch Heritage")) {
                removeKeys.add(key);
            }
        }
        // Keys are gathered in the first loop and deactivated in a second, so the key set is not
        // iterated while deactivation runs. If those calls remove entries from the same map,
        // removing inside the first loop would throw ConcurrentModificationException.
        for (String key : removeKeys) {
            mainActivity.getSpecialManager().deactivateSpecialChoiceWithLittleInfo(key, true);
        }


    }

    /**
     * Places or removes the five named powers of one bloodline and lets any registered callback
     * apply or undo a power's effect. Which powers move, and where, depends on specialName. The
     * default positions apply unless hashMapSpecialAPS holds an override for that name, and
     * nothing is placed unless listApplySpecials contains the name.
     */
    private void addBloodlinePowers(MainActivity mainActivity, String[] powers, String[] feats, String[] skills, boolean activate, String specialName, int classArrayPos) {
        // Only the exact base special name triggers the cleanup, and only on deactivation.
        // Improved and Greater names differ from it and fail the equals test, so deactivating them
        // does not clear each other.
        if (specialName.equals("Eldritch Heritage Bloodline") && !activate) {
            clearImprovedGreaterHeritages(mainActivity, classArrayPos);
        }
        // className must name a class in tempData's class map. If the lookup yields null, the
        // first list access in the loop fails.
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);

        // level positions of the five powers, -1 means the power is not granted
        int[] availablePowers = new int[]{0, 2, 8, 14, 19};
        // Improved and Greater store an array whose only non-negative slot is the power they
        // grant. For example, a 9th level power chosen at position 10 gives {-1, -1, 10, -1, -1},
        // so only the third power is placed, at position 10.
        if (hashMapSpecialAPS.containsKey(specialName)) {
            availablePowers = hashMapSpecialAPS.get(specialName);
        }
        // Membership in listApplySpecials gates everything below, including setSpecials. A special
        // name absent from the list leaves the ClassOutline untouched and fires no callback, on
        // activation and on deactivation alike.
        if (listApplySpecials.contains(specialName)) {

            // Indexes 0 to 4 are read from availablePowers and powers together, so any override
            // array and every powers array must hold at least five entries.
            for (int index = 0; index < 5; index++) {
                int ap = availablePowers[index];
                // A -1 slot is skipped entirely: the power is neither added nor removed and its
                // callback does not run. This is how Improved and Greater add a single power
                // without disturbing the others.
                if (ap != -1) {
                    if (activate) {
                        // ap is used as a level array index into the class's per-level specials,
                        // so position 0 is the first class level.
                        classOutline.getListClassSpecials(ap).add(powers[index]);
                        // The bloodline key comes from the choice stored under this special's own
                        // name. Improved and Greater store a power level such as "9th level power"
                        // under their name instead, so for them the bloodline is read from the
                        // base heritage choice.
                        String key = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);

                        if (specialName.contains("Improved Eldritch Heritage Bloodline") || specialName.contains("Greater Eldritch Heritage Bloodline")) {
                            key = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Eldritch Heritage Bloodline");
                        }

                        // Fixed fallback reference, used only when no bloodline choice is stored.
                        String url = "http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/sorcerer.html#crossblooded-(archetype)";
                        if (key != null) {
                            // With a stored choice, the reference comes from that bloodline's
                            // entry among the Sorcerer Bloodlines specials. The key must exist
                            // there, because the lookup result is used directly.
                            url = mainActivity.getSpecialManager().getClassSpecials("Sorcerer Bloodlines").get(key).getRef();
                        }
                        // URLs are keyed by power name. Bloodlines that share a power name, such
                        // as Elemental Resistance in djinni, efreeti, elemental, marid and
                        // shaitan, therefore share one URL entry, and removing the power through
                        // one bloodline drops the entry for all of them.
                        classOutline.getHashMapSpecialURLs().put(powers[index], url);
                    } else {
                        // Deactivation removes the name from the same position ap that activation
                        // used. hashMapSpecialAPS must still hold the same override while this
                        // runs, or the removal targets the default position instead.
                        classOutline.getListClassSpecials(ap).remove(powers[index]);
                        classOutline.getHashMapSpecialURLs().remove(powers[index]);
                    }


                    // Callbacks are looked up by power name in one map shared by every bloodline
                    // method of this instance. A registered callback stays reachable for any power
                    // of that name until its registering method removes it. The callback runs
                    // after the list update on both activation and deactivation, and receives ap
                    // as its level position.
                    if (hashMapSpecialMethods.containsKey(powers[index])) {
                        Log.w(Constants.TAG, "calling hashmap method");
                        hashMapSpecialMethods.get(powers[index]).executeMethod(mainActivity, activate, ap, className, classArrayPos, specialName);
                    }


                }


            }
            // setSpecials runs once, after all five slots are processed, and only when the special
            // passed the membership check.
            mainActivity.getSpecialManager().setSpecials();
        }
    }

    /**
     * Stores one skill array under the three bloodline bonus feat keys in the feats manager's
     * prespecified skill focus map, or removes all three keys. Because the keys are fixed, a later
     * activation overwrites an earlier one. Any deactivation clears the keys whatever array they
     * currently hold.
     */
    private void setLimitedSkillChoice(MainActivity mainActivity, boolean activate, String[] skills) {
        if (activate) {
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodline Bonus Feat 1", skills);
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodline Bonus Feat 2", skills);
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodline Bonus Feat 3", skills);
        } else {
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodline Bonus Feat 1");
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodline Bonus Feat 2");
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodline Bonus Feat 3");
        }
    }


    /**
     * Shape shared by most bloodline methods: the restriction is written first and
     * unconditionally, then addBloodlinePowers runs. With no callbacks, deactivation needs nothing
     * beyond these same two calls with activate false.
     */
    public void aberrant(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Acidic Ray", "Long Limbs", "Unusual Anatomy", "Alien Resistance", "Aberrant Form"};
        String[] feats = new String[]{"Combat Casting", "Improved Disarm", "Improved Grapple", "Improved Initiative", "Improved Unarmed Strike", "Iron Will", "Silent Spell", "Skill Focus"};
        String[] skills = new String[]{Skills.KNOWLEDGE_DUNGEONEERING};
        // The stored restriction is a fresh array naming the same skill, not the local skills
        // array.
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_DUNGEONEERING});
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    /**
     * Strength of the Abyss is registered before addBloodlinePowers so that the loop can find it.
     * It is removed only after the deactivating pass has run it with activate false. Reversing
     * either order would skip the callback and leave its ability entries in place.
     */
    public void abyssal(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Claws", "Demonic Resistances", "Strength of the Abyss", "Added Summonings", "Demonic Might"};
        String[] feats = new String[]{"Augment Summoning", "Cleave", "Empower Spell", "Great Fortitude", "Improved Bull Rush", "Improved Sunder", "Power Attack", "Skill Focus"};
        String[] skills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_PLANES});

        if (activate) {
            // The callback receives the power's level position and the special name, so the same
            // code serves the base heritage and the Improved variant.
            hashMapSpecialMethods.put("Strength of the Abyss", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {
                    // An Improved heritage shifts every threshold two positions later. The check
                    // uses contains, so a Greater name gets no shift.
                    int improvedApAdd = 0;
                    if (specialName.contains("Improved Eldritch Heritage Bloodline")) {
                        improvedApAdd = 2;
                    }
                    // By default there are three grants, at positions 8, 12 and 16, each moved up
                    // to the power's own position when that is later. The base heritage places
                    // this third power at 8, leaving {8, 12, 16}. Improved granting it at position
                    // 18 first gives {10, 14, 18}, and then all three become 18.
                    int[] arrayPos = new int[]{8 + improvedApAdd, 12 + improvedApAdd, 16 + improvedApAdd};
                    for (int index = 0; index < 3; index++) {
                        // Same result as getAPAdjusted, written inline. A threshold equal to
                        // levelArrayPos is left as it is, which is the same number.
                        if (levelArrayPos > arrayPos[index]) {
                            arrayPos[index] = levelArrayPos;
                        }
                    }

                    // Entries use fixed keys, so activating again overwrites them rather than
                    // adding more. Deactivation removes all three whatever positions were used.
                    if (activate) {
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Abyssal 1", new AbilityIncreaseItem(className, arrayPos[0], 0, 2, Constants.UNTYPED));
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Abyssal 2", new AbilityIncreaseItem(className, arrayPos[1], 0, 2, Constants.UNTYPED));
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Abyssal 3", new AbilityIncreaseItem(className, arrayPos[2], 0, 2, Constants.UNTYPED));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Abyssal 1");
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Abyssal 2");
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Abyssal 3");
                    }
                    // A stat recalculation is triggered through ActionAbilities after both adding
                    // and removing, so the ability entries take effect either way.
                    ActionAbilities ac = new ActionAbilities(mainActivity);
                    ac.onStatChanged(0);
                }
            });
        }

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            hashMapSpecialMethods.remove("Strength of the Abyss");
        }
    }


    public void phoenix(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"The Unseen World", "Immolation", "Vermilion Wings", "Restoring Flames", "Rebirth"};
        String[] feats = new String[]{"Dodge", "Elemental Focus", "Fast Healer", "Improved Initiative", "Iron Will", "Mobility", "Quicken Spell", "Skill Focus"};
        String[] skills = new String[]{Skills.KNOWLEDGE_ARCANA};
        // The restriction names Knowledge (Arcana), matching the local skills array.
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_ARCANA});
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void unicorn(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Safekeeping", "Pure of Mind", "Righteous Fury", "Friend to Nature", "Blessing"};
        String[] feats = new String[]{"Alertness", "Animal Affinity", "Brew Potion", "Fleet", "Great Fortitude", "Improved Counterspell", "Self-Sufficient", "Skill Focus"};
        String[] skills = new String[]{Skills.HEAL};
        // Heal is the only skill stored for the bonus feats.
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.HEAL});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void scorpion(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Progenitor’s Sting", "Modify Onset", "Sudden Sting", "Sandwalker", "It Is My Nature"};
        String[] feats = new String[]{"Arcane Strike", "Blind-Fight", "Combat Reflexes", "Disruptive Spell", "Improved Initiative", "Nimble Moves", "Skill Focus", "Stealthy"};
        String[] skills = new String[]{Skills.CLIMB};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.CLIMB});
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);

    }

    /**
     * Solar writes no bonus feat skill restriction, so a restriction stored earlier by another
     * bloodline stays in the feats manager.
     */
    public void solar(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Sunsight", "Friend of Fire", "Cleansing Flame", "Healing Fire", "Solar Ascension"};
        String[] feats = new String[]{"Alertness", "Combat Casting", "Empower Spell", "Improved Initiative", "Lightning Reflexes", "Quicken Spell", "Spell Focus", "Spell Penetration"};
        String[] skills = new String[]{Skills.PERCEPTION};

        if (activate) {

            // Sunsight is the first power, so with default positions its Low-Light Vision special
            // goes to level position 0. addSpecial receives the same activate flag, so
            // deactivation removes the special through the same call.
            hashMapSpecialMethods.put("Sunsight", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {
                    mainActivity.getClassSpecialManager().addSpecial(className, activate, levelArrayPos, classArrayPos, "Low-Light Vision", "https://www.d20pfsrd.com/classes/core-classes/sorcerer/bloodlines/bloodlines-from-paizo/solar-bloodline/");
                }
            });
            // Healing Fire is the fourth power, so Channel Energy lands at position 14 by default,
            // or at the position Greater assigns when the 15th level power is chosen.
            hashMapSpecialMethods.put("Healing Fire", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {
                    mainActivity.getClassSpecialManager().addSpecial(className, activate, levelArrayPos, classArrayPos, "Channel Energy", "https://www.d20pfsrd.com/classes/core-classes/sorcerer/bloodlines/bloodlines-from-paizo/solar-bloodline/");
                }
            });
        }

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            hashMapSpecialMethods.remove("Sunsight");
            hashMapSpecialMethods.remove("Healing Fire");
        }
    }

    /**
     * No setLimitedSkillChoice call, so the three bonus feat keys keep whatever an earlier
     * activation stored, and deactivating this bloodline does not clear them.
     */
    public void accursed(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Horrific Visage", "Wretched Endurance", "Dread Gaze", "Dream Walking", "Fearsome Survival"};
        String[] feats = new String[]{"Alertness", "Blind-Fight", "Combat Casting", "Deceitful", "Defensive Combat Training", "Endurance", "Great Fortitude", "Mounted Combat"};
        String[] skills = new String[]{Skills.PERCEPTION};
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void aquatic(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Dehydrating Touch", "Aquatic Adaptation", "Aquatic Telepathy", "Raise the Deep", "Deep One"};
        String[] feats = new String[]{"Athletic", "Brew Potion", "Defensive Combat Training", "Dodge", "Mobility", "Silent Spell", "Skill Focus", "Toughness"};
        String[] skills = new String[]{Skills.SWIM};
        // Swim is written both to the restriction and to the local skills array.
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.SWIM});
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void astral(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Astral Warp", "Peerless Speed", "Astral Voyager", "Arrest the Flow", "Timeless Soul"};
        String[] feats = new String[]{"Combat Reflexes", "Dodge", "Forge Ring", "Improved Initiative", "Lightning Reflexes", "Quicken Spell", "Skill Focus", "Weapon Finesse"};
        String[] skills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    /**
     * Of the bloodlines that store a restriction here, this is one of the few with two skills:
     * Acrobatics and Perception are stored, while the local skills array names only Acrobatics.
     */
    public void salamander(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Ember", "Forge and Fire", "Serpent's Tail", "Searing Heat", "Reforged Flesh"};
        String[] feats = new String[]{"Cleave", "Craft Wondrous Item", "Iron Will", "Power Attack", "Prodigy", "Skill Focus", "Skill Focus", "Toughness"};
        String[] skills = new String[]{Skills.ACROBATICS};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.ACROBATICS, Skills.PERCEPTION});

        if (activate) {
            // Forge and Fire is the second power. Its free feat is granted at that power's level
            // position, 2 by default, and addFreeFeat receives the activate flag so that
            // deactivation withdraws the feat.
            hashMapSpecialMethods.put("Forge and Fire", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, activate, levelArrayPos, classArrayPos, "Craft Magic Arms and Armor");
                }
            });
        }
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            hashMapSpecialMethods.remove("Forge and Fire");
        }
    }

    /**
     * The familiar or bond award comes first, through ActionFamiliar, and the pet buttons for
     * classArrayPos are refreshed right after. Both happen before and independently of the
     * listApplySpecials check inside addBloodlinePowers.
     */
    public void arcane(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        ActionFamiliar.award("eldritchArcane", activate, mainActivity, className, classLevelArrayPos, newLevelUp, specialName);
        mainActivity.guiUpdater.setPetButtons(classArrayPos);

        String[] powers = new String[]{"Arcane Bond", "Metamagic Adept", "New Arcana", "School Power", "Arcane Apotheosis"};
        String[] feats = new String[]{"Combat Casting", "Improved Counterspell", "Improved Initiative", "Iron Will", "Scribe Scroll", "Skill Focus", "Spell Focus", "Still Spell"};
        // The local skills array is empty, while the stored restriction is Knowledge (Arcana).
        String[] skills = new String[]{};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_ARCANA});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    /**
     * Grants only the familiar award and refreshes the pet buttons. It places no powers and does
     * not touch the bonus feat restriction.
     */
    public void familiar(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        ActionFamiliar.award("eldritchFamiliar", activate, mainActivity, className, classLevelArrayPos, newLevelUp, specialName);
        mainActivity.guiUpdater.setPetButtons(classArrayPos);
    }

    /**
     * Adds childKey under parentKey only when parentKey is already a key at that level position. A
     * null value is first replaced by a new list, so the add never targets a missing list.
     */
    private void addChildSpecialChoice(ClassOutline classOutline, int levelArrayPos, String parentKey, String childKey) {
        if (classOutline.getListClassSpecialChoices(levelArrayPos).containsKey(parentKey)) {
            if (classOutline.getListClassSpecialChoices(levelArrayPos).get(parentKey) == null) {
                classOutline.getListClassSpecialChoices(levelArrayPos).put(parentKey, new ArrayList<String>());
            }
            classOutline.getListClassSpecialChoices(levelArrayPos).get(parentKey).add(childKey);
        }
    }

    /**
     * Removes childKey only when parentKey exists at that level position. A key that was never
     * added leaves the list unchanged.
     */
    private void removeChildSpecialChoice(ClassOutline classOutline, int levelArrayPos, String parentKey, String childKey) {
        if (classOutline.getListClassSpecialChoices(levelArrayPos).containsKey(parentKey)) {
            classOutline.getListClassSpecialChoices(levelArrayPos).get(parentKey).remove(childKey);
        }

    }

    /**
     * Adds or removes the chosen Knowledge skill on the Sorcerer class's own skill list. It always
     * uses the literal Sorcerer class rather than className.
     */
    public void arcaneKnowledgeSkill(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String key = "Select Knowledge Skill";
        // The skill comes from the special choice stored under Select Knowledge Skill, so that
        // choice must be made before activation. Deactivation removes whatever value the choice
        // holds at that moment.
        String skill = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(key);

        if (activate) {
            mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer").getClassSkills().add(skill);
        } else {
            mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer").getClassSkills().remove(skill);
        }

        // The updated list is handed back to the skills manager under Sorcerer, and class skills
        // are recomputed, after both adding and removing.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put("Sorcerer", mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer").getClassSkills());
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void boreal(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Cold Steel", "Icewalker", "Snow Shroud", "Blizzard", "Child of Ancient Winters"};
        String[] feats = new String[]{"Arcane Strike", "Diehard", "Empower Spell", "Endurance", "Weapon Proficiency, Exotic", "Power Attack", "Skill Focus", "Toughness"};
        String[] skills = new String[]{Skills.SURVIVAL};
        // The stored restriction names Intimidate while the local skills array names Survival.
        // Only the array passed to setLimitedSkillChoice reaches the feats manager.
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.INTIMIDATE});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void celestial(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Heavenly Fire", "Celestial Resistances", "Wings of Heaven", "Conviction", "Ascension"};
        String[] feats = new String[]{"Dodge", "Extend Spell", "Iron Will", "Mobility", "Mounted Combat", "Ride-By Attack", "Skill Focus", "Weapon Finesse"};
        String[] skills = new String[]{Skills.HEAL};
        // The restriction is Knowledge (Religion), not the Heal skill held in the local array.
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_RELIGION});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void deepEarth(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Tremor", "Rockseer", "Crystal Shard", "Earth Glide", "Strength of Stone"};
        String[] feats = new String[]{"Acrobatic Steps", "Alertness", "Blind-Fight", "Forge Ring", "Nimble Moves", "Skill Focus", "Stealthy", "Still Spell"};
        String[] skills = new String[]{Skills.KNOWLEDGE_DUNGEONEERING};
        // Perception is stored as the restriction, while the local array names Knowledge
        // (Dungeoneering).
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.PERCEPTION});
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void destined(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Touch of Destiny", "Fated", "It Was Meant To Be", "Within Reach", "Destiny Realized"};
        String[] feats = new String[]{"Arcane Strike", "Diehard", "Endurance", "Leadership", "Lightning Reflexes", "Maximize Spell", "Skill Focus", "Weapon Focus"};
        String[] skills = new String[]{Skills.KNOWLEDGE_HISTORY};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_HISTORY});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void djinni(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Electricity Ray", "Elemental Resistance", "Whirlwind", "Elemental Movement", "Power of the Djinn"};
        String[] feats = new String[]{"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus", "Weapon Finesse"};
        String[] skills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_PLANES});
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void dreamspun(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Lullaby", "Combat Precognition", "Dreamshaper", "Eye of Somnus", "Solipsism"};
        String[] feats = new String[]{"Alertness", "Blind-Fight", "Combat Expertise", "Deceitful", "Heighten Spell", "Improved Feint", "Persuasive", "Skill Focus"};
        String[] skills = new String[]{Skills.SENSE_MOTIVE};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.SENSE_MOTIVE});

        if (activate) {
            // Combat Precognition is the second power. Its callback ignores levelArrayPos and
            // always uses the fixed positions from the loop below.
            hashMapSpecialMethods.put("Combat Precognition", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {
                    // counter is only advanced while activating, so the entries get the values 1
                    // to 5 in position order.
                    int counter = 1;
                    // index takes the values 2, 6, 10, 14 and 18, giving five entries: "Dreamspun
                    // 2" gets 1, "Dreamspun 10" gets 3 and "Dreamspun 18" gets 5, all of the
                    // insight type.
                    for (int index = 2; index < 20; index = index + 4) {

                        if (activate) {
                            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Dreamspun " + Integer.toString(index), new InitiativeIncreaseItem(className, index, counter, Constants.INSIGHT));
                            counter++;
                        } else {
                            // Removal rebuilds the same five keys from index, so it does not
                            // depend on counter.
                            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Dreamspun " + Integer.toString(index));
                        }

                    }


                }
            });
        }
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            hashMapSpecialMethods.remove("Combat Precognition");
        }
    }

    public void efreeti(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Fire Ray", "Elemental Resistance", "Efreeti Form", "Elemental Movement", "Power of the Efreet"};
        String[] feats = new String[]{"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus", "Weapon Finesse"};
        String[] skills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void elemental(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Elemental Ray", "Elemental Resistance", "Elemental Blast", "Elemental Movement", "Elemental Body"};
        String[] feats = new String[]{"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus", "Weapon Finesse"};
        String[] skills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void fey(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Laughing Touch", "Woodland Stride", "Fleeting Glance", "Fey Magic", "Soul of the Fey"};
        String[] feats = new String[]{"Dodge", "Improved Initiative", "Lightning Reflexes", "Mobility", "Point-Blank Shot", "Precise Shot", "Quicken Spell", "Skill Focus"};
        String[] skills = new String[]{Skills.KNOWLEDGE_NATURE};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_NATURE});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void infernal(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Corrupting Touch", "Infernal Resistances", "Hellfire", "On Dark Wings", "Power of the Pit"};
        String[] feats = new String[]{"Blind-Fight", "Combat Expertise", "Deceitful", "Extend Spell", "Improved Disarm", "Iron Will", "Skill Focus", "Spell Penetration"};
        String[] skills = new String[]{Skills.DIPLOMACY};
        // The restriction is Knowledge (Planes), while the local array names Diplomacy.
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void maestro(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Beguiling Voice", "Fascinate", "Perfect Voice", "Inspire", "Grand Maestro"};
        String[] feats = new String[]{"Deceitful", "Greater Spell Focus", "Lingering Performance", "Persuasive", "Skill Focus", "Spell Focus", "Spellsong", "Still Spell"};
        String[] skills = new String[]{Skills.PERFORM_A, Skills.PERFORM_B};
        // Two perform slots are stored together, so any of the bloodline bonus feats may target
        // either one.
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.PERFORM_A, Skills.PERFORM_B});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void marid(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Frost Ray", "Elemental Resistance", "Water’s Fury", "Elemental Movement", "Power of the Marid"};
        String[] feats = new String[]{"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus", "Weapon Finesse"};
        String[] skills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void martyred(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Sacrifical Boon", "Rallying Cry", "Gift of Blood", "Sacrificial Exchange", "Eternal Martyr"};
        String[] feats = new String[]{"Diehard", "Endurance", "Heroic Defiance", "Heroic Recovery", "Leadership", "Persuasive", "Skill Focus", "Toughness"};
        String[] skills = new String[]{Skills.PERFORM_A};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.PERFORM_A});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void protean(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Protoplasm", "Protean Resistances", "Reality Wrinkle", "Spatial Tear", "Avatar of Chaos"};
        String[] feats = new String[]{"Agile Maneuvers", "Defensive Combat Training", "Enlarge Spell", "Great Fortitude", "Improved Great Fortitude", "Skill Focus", "Spell Focus", "Toughness"};
        String[] skills = new String[]{Skills.KNOWLEDGE_PLANES};
        // Three craft slots are stored as the restriction, while the local array names Knowledge
        // (Planes).
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    /**
     * No bonus feat restriction is written here either.
     */
    public void imperious(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Student of Humanity", "Heroic Echo", "Take Your Best Shot", "Heroic Legends", "Immortal Legend"};
        String[] feats = new String[]{"Diehard", "Endurance", "Heroic Defiance", "Heroic Recovery", "Improved Initiative", "Lingering Spell", "Magical Aptitude", "Persuasive"};
        String[] skills = new String[]{Skills.PERFORM_A, Skills.PERFORM_B};

        if (activate) {
            // Student of Humanity is the first power, at position 0 by default.
            hashMapSpecialMethods.put("Student of Humanity", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {
                    String[] skills = new String[]{Skills.DIPLOMACY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY, Skills.LINGUISTICS};
                    // The class skills use classLevelArrayPos captured from the enclosing call
                    // when the callback was registered, not the levelArrayPos passed in by the
                    // loop. Activation and deactivation therefore use the same captured position,
                    // because the deactivating pass runs this same callback object.
                    mainActivity.getClassSpecialManager().addClassSkills(className, activate, skills, classLevelArrayPos);
                }
            });
        }
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            hashMapSpecialMethods.remove("Student of Humanity");
        }
    }

    /**
     * Kobold, rakshasa, daemon and div write no restriction, so earlier bonus feat restrictions
     * persist through their activation and deactivation.
     */
    public void kobold(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Trap Rune", "Trap Sense", "Arcane Ambush", "Earth Glide", "Nimble Walker"};
        String[] feats = new String[]{"Alertness", "Combat Casting", "Defensive Combat Training", "Dodge", "Improved Initiative", "Lightning Reflexes", "Silent Spell"};
        String[] skills = new String[]{Skills.DISABLE_DEVICE};
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void rakshasa(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Silver Tongue", "Mind Reader", "Hide Aura", "Alter Self", "Outsider"};
        String[] feats = new String[]{"Arcane Armor Mastery", "Arcane Armor Training", "Deceitful", "Detect Expertise", "Empower Spell", "Armor Proficiency, Light", "Weapon Proficiency, Martial", "Stealthy"};
        String[] skills = new String[]{Skills.DISGUISE};
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void serpentine(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Serpent’s Fang", "Serpentfriend", "Snakeskin", "Den of Vipers", "Scaled Soul"};
        String[] feats = new String[]{"Combat Casting", "Combat Reflexes", "Deceitful", "Deft Hands", "Persuasive", "Silent Spell", "Skill Focus", "Stealthy"};
        String[] skills = new String[]{Skills.DIPLOMACY};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.BLUFF});

        if (activate) {
            // Snakeskin is the third power, so it receives position 8 by default, or the Improved
            // or Greater position when the 9th level power is chosen.
            hashMapSpecialMethods.put("Snakeskin", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {

                    for (int i = 0; i < 3; i++) {
                        // The thresholds are 8, 12 and 16, raised to the power's own position when
                        // that is later. With default placement, levelArrayPos 8 gives 8, 12 and
                        // 16. Improved at 18 shifts them to 10, 14 and 18, and all three become
                        // 18.
                        int ap = getAPAdjusted(specialName, levelArrayPos, 8 + i * 4);
                        if (activate) {
                            // Every step adds 1 natural armor, for up to 3 in total.
                            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Snakeskin " + Integer.toString(i), new ArmorIncreaseItem(className, ap, Constants.NATURAL, 1, Constants.UNTYPED, "Snakeskin applied"));
                            // Escape Artist gains 2 at the first step and 1 at each later step,
                            // for up to 4 in total.
                            int bonus = 2;
                            if (i > 0) {
                                bonus = 1;
                            }
                            // The same "Snakeskin i" name keys both the armor entry and the skill
                            // entry, so deactivation can remove each by rebuilding that name.
                            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST, new SkillIncreaseItem(className, ap, Constants.UNTYPED, bonus), "Snakeskin " + Integer.toString(i));
                        } else {
                            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Snakeskin " + Integer.toString(i));
                            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Snakeskin " + Integer.toString(i));
                        }

                    }

                    // The equipment text views are refreshed after both adding and removing, so
                    // the shown armor values follow the change.
                    mainActivity.guiUpdater.setEquipmentTextViews(0);
                }
            });
        }

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);

        if (!activate) {
            hashMapSpecialMethods.remove("Snakeskin");
        }
    }

    public void shadow(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Shadowstrike", "Darkvision", "Shadow Well", "Enveloping Darkness", "Shadow Master"};
        String[] feats = new String[]{"Acrobatic", "Blind-Fight", "Dodge", "Quick Draw", "Silent Spell", "Skill Focus", "Stealthy", "Weapon Finesse"};
        String[] skills = new String[]{Skills.STEALTH};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.STEALTH});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void shaitan(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Acid Ray", "Elemental Resistance", "Avalanche", "Elemental Movement", "Power of the Shaitan"};
        String[] feats = new String[]{"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus", "Weapon Finesse"};
        String[] skills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void starsoul(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Minute Meteors", "Voidwalker", "Aurora Borealis", "Breaching the Gulf", "Starborn"};
        String[] feats = new String[]{"Blind-Fight", "Craft Rod", "Dodge", "Endurance", "Improved Counterspell", "Improved Iron Will", "Iron Will", "Quicken Spell", "Skill Focus", "Toughness"};
        String[] skills = new String[]{Skills.KNOWLEDGE_NATURE};
        // Perception is stored as the restriction, while the local array names Knowledge (Nature).
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.PERCEPTION});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void stormborn(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Thunderstaff", "Stormchild", "Thunderbolt", "Ride the Lightning", "Storm Lord"};
        String[] feats = new String[]{"Deadly Aim", "Dodge", "Enlarge Spell", "Far Shot", "Great Fortitude", "Point-Blank Shot", "Skill Focus", "Wind Stance"};
        String[] skills = new String[]{Skills.KNOWLEDGE_NATURE};
        // Fly is stored as the restriction, while the local array names Knowledge (Nature).
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.FLY});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void undead(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Grave Touch", "Death's Gift", "Grasp of the Dead", "Incorporeal Form", "One of Us"};
        String[] feats = new String[]{"Combat Casting", "Diehard", "Endurance", "Iron Will", "Skill Focus", "Spell Focus", "Still Spell", "Toughness"};
        String[] skills = new String[]{Skills.KNOWLEDGE_RELIGION};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_RELIGION});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void verdant(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Tanglevine", "Photosynthesis", "Massmorph", "Rooting", "Shepherd of the Trees"};
        String[] feats = new String[]{"Acrobatic Steps", "Craft Staff", "Endurance", "Extend Spell", "Fleet", "Nimble Moves", "Skill Focus", "Toughness"};
        String[] skills = new String[]{Skills.KNOWLEDGE_NATURE};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_NATURE});

        if (activate) {
            // Shepherd of the Trees is the fifth power. No Improved or Greater override assigns
            // that slot, so only the base heritage reaches it.
            hashMapSpecialMethods.put("Shepherd of the Trees", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {

                    if (activate) {
                        // The 4 natural armor is tied to fixed level position 19, whatever
                        // levelArrayPos the loop passes.
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Shepherd of the Trees", new ArmorIncreaseItem(className, 19, Constants.NATURAL, 4, Constants.UNTYPED, "Shepherd of the Trees applied"));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Shepherd of the Trees");
                    }

                    mainActivity.guiUpdater.setEquipmentTextViews(0);
                }
            });
        }
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            hashMapSpecialMethods.remove("Shepherd of the Trees");
        }
    }

    public void daemon(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Wasting Ray", "Daemonic Resistances", "Age Out", "Wound Warp", "One with Abaddon"};
        String[] feats = new String[]{"Diehard", "Endurance", "Fast Healer", "Great Fortitude", "Heroic Defiance", "Heroic Recovery", "Sickening Spell", "Toughness"};
        String[] skills = new String[]{Skills.HEAL};
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }


    public void div(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Spoiling Touch", "Div Resistances", "Corrupting Aura", "Squander", "Ahriman's Favor"};
        String[] feats = new String[]{"Blind-Fight", "Deceitful", "Empower Spell", "Improved Initiative", "Iron Will", "Lightning Reflexes", "Persuasive", "Power Attack"};
        String[] skills = new String[]{Skills.KNOWLEDGE_PLANES};

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void ectoplasm(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Entangling Ectoplasm", "Ectoplasmic Reach", "Ectoplasmic Form", "Malevolent Ectoplasm", "Ectoplasmic Body"};
        String[] feats = new String[]{"Blind-Fight", "Dodge", "Ectoplasmic Spell", "Lingering Spell", "Silent Spell", "Skill Focus", "Spell Focus"};
        String[] skills = new String[]{Skills.STEALTH};
        // Stealth and Fly are both stored, while the local array names only Stealth.
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.STEALTH, Skills.FLY});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    /**
     * No restriction is written for this bloodline.
     */
    public void ghoulSorcerer(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Ghoulish Claws", "Leathery Skin", "Ravenous Frenzy", "Earth Crawler", "Ghoulish Aspect"};
        String[] feats = new String[]{"Arcane Strike", "Combat Casting", "Power Attack", "Skill Focus", "Spell Focus", "Toughness", "Warren Digger", "Weapon Finesse"};
        String[] skills = new String[]{Skills.STEALTH};

        if (activate) {


            hashMapSpecialMethods.put("Leathery Skin", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {


                    if (activate) {
                        // Leathery Skin is the second power, so the default levelArrayPos is 2.
                        // The base 0 is raised to 2, because no bonus can sit before the power
                        // itself, and 8 and 14 stay. The steps give 1, 1 and 2 natural armor, for
                        // up to 4 in total.
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Leathery Skin 1", new ArmorIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 0), Constants.NATURAL, 1, Constants.UNTYPED, "Leathery Skin applied"));
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Leathery Skin 2", new ArmorIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 8), Constants.NATURAL, 1, Constants.UNTYPED, "Leathery Skin applied"));
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Leathery Skin 3", new ArmorIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 14), Constants.NATURAL, 2, Constants.UNTYPED, "Leathery Skin applied"));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Leathery Skin 1");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Leathery Skin 2");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Leathery Skin 3");
                    }

                    mainActivity.guiUpdater.setEquipmentTextViews(0);
                }
            });

        }

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            hashMapSpecialMethods.remove("Leathery Skin");
        }
    }

    public void harrow(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Twisted Fortune", "See It Coming", "Invoke the Harrow", "Harrowed Home", "Kin to the Old Tales"};
        String[] feats = new String[]{"Alertness", "Craft Wondrous Item", "Extend Spell", "Fortune Teller", "Harrowed", "Mage's Tattoo", "Skill Focus"};
        String[] skills = new String[]{Skills.KNOWLEDGE_HISTORY};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_HISTORY});

        if (activate) {
            // The build message is keyed Harrow, so activating again replaces it and deactivation
            // removes it by that key. Both happen whether or not addBloodlinePowers places
            // anything.
            ActionBuildMessages ac = new ActionBuildMessages(mainActivity);
            ac.addBuildMessage("Harrow", "See it Coming not calculated in Pathbuilder", true);
        } else {
            ActionBuildMessages ac = new ActionBuildMessages(mainActivity);
            ac.removeBuildMessage("Harrow");
        }

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void impossible(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Disorienting Touch", "Spontaneous Generation", "Distracting Pattern", "Relativity", "Living Paradox"};
        String[] feats = new String[]{"Craft Construct", "Craft Magic Arms and Armor", "Deft Hands", "Weapon Proficiency, Exotic", "Far Shot", "Iron Will", "Point-Blank Shot", "Skill Focus"};
        String[] skills = new String[]{Skills.KNOWLEDGE_ENGINEERING};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_ENGINEERING});

        if (activate) {

            // Spontaneous Generation is the second power, so its free feat follows that power's
            // position, 2 by default.
            hashMapSpecialMethods.put("Spontaneous Generation", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, activate, levelArrayPos, classArrayPos, "Craft Wondrous Item");
                }
            });
        }
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            hashMapSpecialMethods.remove("Spontaneous Generation");
        }
    }

    public void nanite(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Nanite Strike", "Nanite Surge", "Nanite Resurgence", "Distributed Body", "Living Swarm"};
        String[] feats = new String[]{"Blind-Fight", "Combat Expertise", "Dodge", "Eldritch Heritage", "Expanded Arcana", "Improved Disarm", "Lightning Reflexes", "Skill Focus"};
        String[] skills = new String[]{Skills.KNOWLEDGE_ENGINEERING};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_ENGINEERING});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void oni(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Touch of Agony", "Altered Form", "Windborne", "Oni Healing", "Hedonistic Master"};
        String[] feats = new String[]{"Combat Expertise", "Combat Reflexes", "Enforcer", "Fast Healer", "Improved Initiative", "Iron Will", "Power Attack", "Skill Focus", "Weapon Proficiency, Exotic"};
        String[] skills = new String[]{Skills.DISGUISE};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.INTIMIDATE});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    /**
     * No restriction is written for this bloodline.
     */
    public void orc(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Touch of Rage", "Fearless", "Strength of the Beast", "Power of Giants", "Warlord Reborn"};
        String[] feats = new String[]{"Diehard", "Endurance", "Great Fortitude", "Intimidating Prowess", "Improved Overrun", "Power Attack", "Toughness", "Widen Spell"};
        String[] skills = new String[]{Skills.SURVIVAL};
        if (activate) {
            // The effective race entry is added before the powers and removed only after the
            // deactivating pass. It is recorded with className and classLevelArrayPos, and it does
            // not depend on listApplySpecials.
            mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().put("Orc Bloodline", new EffectiveRace("Orc", className, classLevelArrayPos));
            // Fearless is the second power, so levelArrayPos is 2 by default. Its thresholds 2 and
            // 8 each give 1 natural armor, and under Improved both move two positions later before
            // being raised to the power's position.
            hashMapSpecialMethods.put("Fearless", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {

                    if (activate) {
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Fearless 1", new ArmorIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 2), Constants.NATURAL, 1, Constants.UNTYPED, "Fearless applied"));
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Fearless 2", new ArmorIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 8), Constants.NATURAL, 1, Constants.UNTYPED, "Fearless applied"));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Fearless 1");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Fearless 2");
                    }
                }
            });

            // Strength of the Beast is the third power, at position 8 by default, giving
            // thresholds 8, 12 and 16. Improved at position 18 makes all three 18.
            hashMapSpecialMethods.put("Strength of the Beast", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {
                    if (activate) {
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Strength of the Beast 1", new AbilityIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 8), 0, 2, Constants.UNTYPED));
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Strength of the Beast 2", new AbilityIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 12), 0, 2, Constants.UNTYPED));
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Strength of the Beast 3", new AbilityIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 16), 0, 2, Constants.UNTYPED));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Strength of the Beast 1");
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Strength of the Beast 2");
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Strength of the Beast 3");
                    }
                    // A stat recalculation follows both adding and removing, as in the Abyssal
                    // callback.
                    ActionAbilities ac = new ActionAbilities(mainActivity);
                    ac.onStatChanged(0);

                }
            });
        }
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Orc Bloodline");
            hashMapSpecialMethods.remove("Fearless");
            hashMapSpecialMethods.remove("Strength of the Beast");
        }
    }

    public void possessed(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Aggressive Possession", "Sight Unseen", "Inside Agent", "One Body, Two Minds", "Dual Spirit"};
        String[] feats = new String[]{"Combat Casting", "Deceitful", "Fearsome Spell", "Improved Iron Will", "Iron Will", "Persuasive", "Selective Spell", "Skill Focus", "Spell Focus", "Traumatic Spell"};
        String[] skills = new String[]{Skills.KNOWLEDGE_RELIGION};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.BLUFF});
        if (activate) {
            // Sight Unseen is the second power, so Darkvision is added as a class special at that
            // power's level position, 2 by default.
            hashMapSpecialMethods.put("Sight Unseen", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {
                    mainActivity.getClassSpecialManager().addSpecial(className, activate, levelArrayPos, classArrayPos, "Darkvision", "http://www.d20pfsrd.com/classes/core-classes/sorcerer/bloodlines/bloodlines-from-paizo/possessed-sorcerer-bloodline");
                }
            });
        }
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            hashMapSpecialMethods.remove("Sight Unseen");
        }
    }

    public void psychic(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Psychic Strike", "Mental Resistance", "Undercasting Prodigy", "Thoughtsense", "True Thought-Form"};
        String[] feats = new String[]{"Focused Spell", "Heighten Spell", "Intuitive Spell", "Iron Will", "Logical Spell", "Persuasive", "Quicken Spell", "Skill Focus", "Spell Focus"};
        String[] skills = new String[]{Skills.SENSE_MOTIVE};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.SENSE_MOTIVE});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void naga(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Vanishing", "Naga Resistances", "Ensnaring Eyes", "Cast without Hands", "Power of the Naga"};
        String[] feats = new String[]{"Alertness", "Blind-Fight", "Combat Casting", "Dodge", "Improved Initiative", "Lightning Reflexes", "Skill Focus", "Stealthy"};
        String[] skills = new String[]{Skills.KNOWLEDGE_DUNGEONEERING};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_DUNGEONEERING});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    public void shapechanger(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String[] powers = new String[]{"Hardened Fists", "Mutable Flesh", "Vortex of Flesh", "Superior Transformation", "Amorphous Anatomy"};
        String[] feats = new String[]{"Combat Casting", "Dodge", "Extend Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Skill Focus", "Toughness"};
        String[] skills = new String[]{Skills.DISGUISE};
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.DISGUISE});

        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
    }

    /**
     * Grants one power of the bloodline chosen for the base Eldritch Heritage Bloodline special,
     * at this special's own class level position.
     */
    public void improvedEldritchHeritage(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        Log.w(Constants.TAG, "SORC IMPR ELD HERITAGE CALLED, SPECIALNAME " + specialName);
        String specialKey = "Eldritch Heritage Bloodline";
        // Without a base bloodline choice, the method does nothing, not even setSpecials.
        String key = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialKey);

        if (key != null) {
            // keyChoice holds the power level text chosen for this special. It is compared with
            // equals, so it must be present when the base choice exists.
            String keyChoice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);

            // The default grants the second power. The text "9th level power" switches to the
            // third. For example, classLevelArrayPos 10 with that choice gives {-1, -1, 10, -1,
            // -1}.
            int[] positions = new int[]{-1, classLevelArrayPos, -1, -1, -1};


            if (keyChoice.equals("9th level power")) {
                positions = new int[]{-1, -1, classLevelArrayPos, -1, -1};
            }

            // The override and the list entry are stored before the dispatch, so that
            // addBloodlinePowers sees both when the bloodline method runs.
            if (activate) {

                hashMapSpecialAPS.put(specialName, positions);
                listApplySpecials.add(specialName);
            }


            // The effect method name comes from the chosen bloodline's entry in the Sorcerer
            // Bloodlines specials, so this special always follows the bloodline picked for the
            // base heritage.
            String method = mainActivity.getSpecialManager().getClassSpecials("Sorcerer Bloodlines").get(key).getEffectMethod();

            // This special's own name is passed to the dispatch, rather than the base heritage
            // name. The placement override in hashMapSpecialAPS and the two-position shift in the
            // callbacks are both keyed on that name.
            mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall(className, specialName, method, classLevelArrayPos, activate, "Eldritch Heritage Sorcerer Bloodlines", classArrayPos, false);

            // Removal happens after the deactivating dispatch, so that pass still finds the list
            // entry and the same positions, and removes the power from where it was placed.
            if (!activate) {
                hashMapSpecialAPS.remove(specialName);
                listApplySpecials.remove(specialName);
            }
            mainActivity.getSpecialManager().setSpecials();
        }
    }

    /**
     * Works like improvedEldritchHeritage but also offers the fourth power. The Greater name does
     * not contain the Improved phrase, so getAPAdjusted and the Abyssal callback apply no
     * two-position shift for it.
     */
    public void greaterEldritchHeritage(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        String specialKey = "Eldritch Heritage Bloodline";
        String key = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialKey);

        if (key != null) {
            String keyChoice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);

            int[] positions = new int[]{-1, classLevelArrayPos, -1, -1, -1};
            // The two checks run in sequence, and text matching neither keeps the second-power
            // default. For example, "15th level power" at position 16 gives {-1, -1, -1, 16, -1}.
            if (keyChoice.equals("9th level power")) {
                positions = new int[]{-1, -1, classLevelArrayPos, -1, -1};
            }
            if (keyChoice.equals("15th level power")) {
                positions = new int[]{-1, -1, -1, classLevelArrayPos, -1};
            }

            // As with Improved, the override and the list entry are stored before the dispatch and
            // removed only after a deactivating one.
            if (activate) {

                hashMapSpecialAPS.put(specialName, positions);
                listApplySpecials.add(specialName);
            }


            String method = mainActivity.getSpecialManager().getClassSpecials("Sorcerer Bloodlines").get(key).getEffectMethod();

            mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall(className, specialName, method, classLevelArrayPos, activate, "Eldritch Heritage Sorcerer Bloodlines", classArrayPos, false);

            if (!activate) {
                hashMapSpecialAPS.remove(specialName);
                listApplySpecials.remove(specialName);
            }
            mainActivity.getSpecialManager().setSpecials();
        }
    }

    public void draconic(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean activate, int classArrayPos, boolean newLevelUp) {
        Log.w(Constants.TAG, "in draconic method");
        String[] powers = new String[]{"Claws", "Dragon Resistances", "Breath Weapon", "Wings", "Power of Wyrms"};
        String[] feats = new String[]{"Blind-Fight", "Great Fortitude", "Improved Initiative", "Power Attack", "Quicken Spell", "Skill Focus", "Toughness"};
        String[] skills = new String[]{Skills.PERCEPTION};
        // The restriction holds Knowledge (Arcana) and a literal skill string, while the local
        // array names Perception.
        setLimitedSkillChoice(mainActivity, activate, new String[]{Skills.KNOWLEDGE_ARCANA, "fly"});

        if (activate) {
            // Dragon Resistances is the second power, so levelArrayPos is 2 by default. That gives
            // thresholds 7, 13 and 19, with 1, 1 and 2 natural armor, for up to 4 in total.
            hashMapSpecialMethods.put("Dragon Resistances", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean activate, int levelArrayPos, String className, int classArrayPos, String specialName) {
                    if (activate) {
                        Log.w(Constants.TAG, "activating methods");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 1", new ArmorIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 7), Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Resistances applied"));
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 2", new ArmorIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 13), Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Resistances applied"));
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 3", new ArmorIncreaseItem(className, getAPAdjusted(specialName, levelArrayPos, 19), Constants.NATURAL, 2, Constants.UNTYPED, "Dragon Resistances applied"));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 1");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 2");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 3");
                    }


                    mainActivity.guiUpdater.setEquipmentTextViews(0);
                }
            });
        }
        addBloodlinePowers(mainActivity, powers, feats, skills, activate, specialName, classArrayPos);
        if (!activate) {
            hashMapSpecialMethods.remove("Dragon Resistances");
        }
    }

    /**
     * Returns the later of the power's level position and the base threshold AP, with AP first
     * shifted two positions for an Improved heritage name. For example, Improved with AP 8 and
     * levelArrayPos 5 returns 10, while levelArrayPos 12 returns 12. The base heritage with AP 0
     * and levelArrayPos 3 returns 3.
     */
    private int getAPAdjusted(String specialName, int levelArrayPos, int AP) {
        int increase = 0;

        if (specialName.contains("Improved Eldritch Heritage Bloodline")) {
            increase = 2;
        }
        int newAP = AP + increase;
        // Ties return newAP, which equals levelArrayPos in that case.
        if (levelArrayPos <= newAP) {
            return newAP;
        }

        return levelArrayPos;
    }

    /**
     * Set only through setClassName. It names the class whose ClassOutline receives the powers,
     * and it is stored in every bonus item and effective race this class adds.
     */
    private String className;
    /**
     * Maps a power name to the code that applies or undoes its effect. Bloodline methods register
     * entries on activation and remove them after deactivation, and addBloodlinePowers reads them.
     */
    private HashMap<String, MethodInterface> hashMapSpecialMethods = new HashMap<>();
    /**
     * Special names whose powers addBloodlinePowers may place. Improved and Greater add and remove
     * their own names here, and callers can change the list through getListApplySpecials.
     */
    private List<String> listApplySpecials = new ArrayList<>();
    private List<String> listApplyFeats = new ArrayList<>();
    private List<String> listApplyClassSkills = new ArrayList<>();
    /**
     * Maps a special name to five level positions, one per power, with -1 for powers it does not
     * grant. An entry overrides the default {0, 2, 8, 14, 19} in addBloodlinePowers.
     */
    private HashMap<String, int[]> hashMapSpecialAPS = new HashMap<>();

    @Override
    public void setClassName(String className) {
        // Must run before the bloodline methods, which read className when they look up the class
        // and build bonus items.
        this.className = className;
    }


    /**
     * Returns the live list, not a copy, so changes made by callers decide which specials
     * addBloodlinePowers applies.
     */
    public List<String> getListApplySpecials() {
        return listApplySpecials;
    }


    public List<String> getListApplyFeats() {
        return listApplyFeats;
    }


    public List<String> getListApplyClassSkills() {
        return listApplyClassSkills;
    }


    /**
     * Returns the live map, so entries put in by callers override power placement in the same way
     * as those from the heritage methods.
     */
    public HashMap<String, int[]> getHashMapSpecialAPS() {
        return hashMapSpecialAPS;
    }

}
