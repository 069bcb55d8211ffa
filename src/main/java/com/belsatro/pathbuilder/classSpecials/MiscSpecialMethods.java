package com.belsatro.pathbuilder.classSpecials;

import android.util.Log;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.core.Monk;
import com.belsatro.pathbuilder.classes.core.Ranger;
import com.belsatro.pathbuilder.classes.hybrid.Hunter;
import com.belsatro.pathbuilder.classes.prestige.GuildDevil;
import com.belsatro.pathbuilder.classes.prestige.PlanesWalker;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.DexToDamageItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;

/**
 * Stateless apart from className, so one instance can serve any class once setClassName has
 * pointed it at that class; the handlers do not call one another except through the private
 * helpers near the end.
 */
public class MiscSpecialMethods implements InterfaceClassSpecials {

    /**
     * Owner tag passed into every bonus item built with it and the key used to fetch this class's
     * outline from tempData; null until setClassName runs. Some handlers ignore it and use fixed
     * names such as "Monk", "Ranger", "Hunter", "Paladin" or "Core Class".
     */
    private String className;

    /**
     * Grants an untyped +1 damage bonus to one chosen weapon group from this class level onward,
     * stored under specialName so that removal needs only the name and never rereads the choice.
     */
    public void martialFocusGroup(String specialName, final MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial) {
            // Read only on the add path; the group name must already sit in the special-choice map
            // under specialName when the handler is called.
            String weaponGroupChoice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
            AttackDamageIncreaseItem item = new AttackDamageIncreaseItem(className, "Martial Focus");
            // One slot per class-level array position, where index 0 is the first class level;
            // unset slots stay 0, so the bonus is absent below the level that granted it.
            int[] effectiveLevels = new int[20];
            // Example: with classLevelArrayPos 4, slots 0 to 3 stay 0 and slots 4 to 19 become 1.
            for (int a = classLevelArrayPos; a < 20; a++) {
                effectiveLevels[a] = 1;
            }
            item.setDamageBonusAtClassAP(effectiveLevels);
            item.addWeaponGroupToList(mainActivity, weaponGroupChoice);
            item.setType(Constants.UNTYPED);
            // Keyed by specialName rather than a fixed label, so two different options handled
            // here can each hold their own group bonus at the same time.
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put(specialName, item);
        } else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove(specialName);
        }
    }

    /**
     * Walks every known skill and, by the stat each skill uses, gives a -1 penalty to skills with
     * relevant stat ref 3 or 4 and a +2 bonus to skills with ref 5; skills on other refs are left
     * alone. addSpecial is handed straight to the class-special manager, so the same loop also
     * withdraws the changes.
     */
    public void elongatedCraniumFronto(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        // Iterates the skill map's key set and looks each entry up again by key; the map must not
        // change while this loop runs.
        for (String eachSkill : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
            SkillInformation information = mainActivity.getSkillsManager().getHashMapSkillInformation().get(eachSkill);
            if (information.getRelevantStatRef() == 3 ||
                    information.getRelevantStatRef() == 4) {
                // All three cranium variants share the label "Elongated Cranium", so the manager
                // records their penalties and bonuses under one source name.
                mainActivity.getClassSpecialManager().addClassSkillPenalty(className, addSpecial, classLevelArrayPos, index, eachSkill, -1, "Elongated Cranium", Constants.UNTYPED);
            } else if (information.getRelevantStatRef() == 5) {
                mainActivity.getClassSpecialManager().addClassSkillBonus(className, addSpecial, classLevelArrayPos, index, eachSkill, 2, "Elongated Cranium", Constants.UNTYPED);
            }
        }
    }

    /**
     * Same scheme as the Fronto variant with the refs rearranged: refs 5 and 4 take -1 and ref 3
     * takes +2.
     */
    public void elongatedCraniumOvoid(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        for (String eachSkill : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
            SkillInformation information = mainActivity.getSkillsManager().getHashMapSkillInformation().get(eachSkill);
            if (information.getRelevantStatRef() == 5 ||
                    information.getRelevantStatRef() == 4) {
                mainActivity.getClassSpecialManager().addClassSkillPenalty(className, addSpecial, classLevelArrayPos, index, eachSkill, -1, "Elongated Cranium", Constants.UNTYPED);
            } else if (information.getRelevantStatRef() == 3) {
                mainActivity.getClassSpecialManager().addClassSkillBonus(className, addSpecial, classLevelArrayPos, index, eachSkill, 2, "Elongated Cranium", Constants.UNTYPED);
            }
        }
    }

    /**
     * Same scheme again: refs 3 and 5 take -1 and ref 4 takes +2.
     */
    public void elongatedCraniumSagittal(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        for (String eachSkill : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
            SkillInformation information = mainActivity.getSkillsManager().getHashMapSkillInformation().get(eachSkill);
            if (information.getRelevantStatRef() == 3 ||
                    information.getRelevantStatRef() == 5) {
                mainActivity.getClassSpecialManager().addClassSkillPenalty(className, addSpecial, classLevelArrayPos, index, eachSkill, -1, "Elongated Cranium", Constants.UNTYPED);
            } else if (information.getRelevantStatRef() == 4) {
                mainActivity.getClassSpecialManager().addClassSkillBonus(className, addSpecial, classLevelArrayPos, index, eachSkill, 2, "Elongated Cranium", Constants.UNTYPED);
            }
        }
    }

    /**
     * Marks this class level with an "Animal Companion" trigger and registers a -3 effective druid
     * level adjustment for the companion.
     */
    public void animalCompanionMinus3(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (addSpecial) {
            // The trigger list for a level is created lazily on the first add; removal expects
            // that list to exist already from an earlier add.
            if (classOutline.getAllTriggers()[classLevelArrayPos] == null) {
                classOutline.getAllTriggers()[classLevelArrayPos] = new ArrayList<>();
            }
            classOutline.getAllTriggers()[classLevelArrayPos].add("Animal Companion");
        } else {
            // ArrayList.remove(Object) drops only the first matching entry, so one add is undone
            // by exactly one remove.
            classOutline.getAllTriggers()[classLevelArrayPos].remove("Animal Companion");
        }

        // The key is built by plain concatenation with no space, so a class named "Hunter"
        // produces the key "HunterAnimal Companion"; the same key is rebuilt on removal from
        // className.
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, addSpecial, className + "Animal Companion", -3);
    }

    /**
     * Like animalCompanionMinus3 but with a 0 adjustment that only applies from class level 5,
     * stored under the fixed key "Paladin Bonded Mount", so only one such mount entry can exist at
     * a time.
     */
    public void paladinAnimalCompanion(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (addSpecial) {
            if (classOutline.getAllTriggers()[classLevelArrayPos] == null) {
                classOutline.getAllTriggers()[classLevelArrayPos] = new ArrayList<>();
            }
            classOutline.getAllTriggers()[classLevelArrayPos].add("Animal Companion");
            EffectiveDruidIncreaseItem item = new EffectiveDruidIncreaseItem(className, 0);
            // Sets a minimum class level of 5 on the item, so the mount adjustment counts only
            // once the class has reached that level.
            item.setMinClassLevel(5);
            mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Paladin Bonded Mount", item);
        } else {
            classOutline.getAllTriggers()[classLevelArrayPos].remove("Animal Companion");
            mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Paladin Bonded Mount");
        }
        // Refreshes the pet buttons on both paths so the interface follows the trigger change at
        // once.
        mainActivity.guiUpdater.setPetButtons(0);
    }

    /**
     * Opens a bonus-feat slot limited to the teamwork feat category, named after the option plus "
     * teamwork feat" so each option gets its own slot.
     */
    public void kinslayerTeamworkFeat(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        mainActivity.getClassSpecialManager().addBonusFeat(className, addSpecial, classLevelArrayPos, index, specialName + " teamwork feat", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
    }

    /**
     * Offers a pick from the "Kinslayer Brand Modifications" table; the choice is stored under
     * specialName plus " Brand Mod", and userAction is forwarded so the manager knows whether the
     * user started the call.
     */
    public void kinslayerBrandModification(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addSpecial, classLevelArrayPos, index, specialName + " Brand Mod", mainActivity.getSpecialManager().getClassSpecials("Kinslayer Brand Modifications"), "Select Brand Modification", userAction, specialName);
    }

    /**
     * The four Zen Archer handlers differ only in the fixed bow name they pass on.
     */
    public void zenArcherLongbow(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        addZenArcherFocus(mainActivity, "Longbow", addSpecial);
    }

    public void zenArcherShortbow(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        addZenArcherFocus(mainActivity, "Shortbow", addSpecial);
    }

    public void zenArcherCompositelongbow(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        addZenArcherFocus(mainActivity, "Composite longbow", addSpecial);
    }

    public void zenArcherCompositeshortbow(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        addZenArcherFocus(mainActivity, "Composite shortbow", addSpecial);
    }

    /**
     * Grants Weapon Focus at free-feat level slot 1 and Weapon Specialization at slot 5 for one
     * bow, always on the "Monk" class entry whatever className holds; the cast fails unless that
     * entry is a Monk.
     */
    private void addZenArcherFocus(MainActivity mainActivity, String weaponName, boolean addSpecial) {
        Monk classOutline = (Monk) mainActivity.getDataControl().tempData.getHashMapClasses().get("Monk");
        // Free class feats are deactivated before the lists are edited and re-added afterwards, so
        // the active feats are rebuilt from the edited lists instead of being added on top of the
        // old ones.
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        if (addSpecial) {
            classOutline.getClassFreeFeats(1).add("Weapon Focus");
            // The extra-information map is keyed by feat name, so a later Weapon Focus or Weapon
            // Specialization grant on the Monk overwrites this weapon.
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation("Monk").put("Weapon Focus", weaponName);
            classOutline.getClassFreeFeats(5).add("Weapon Specialization");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation("Monk").put("Weapon Specialization", weaponName);
        } else {
            classOutline.getClassFreeFeats(1).remove("Weapon Focus");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation("Monk").remove("Weapon Focus");
            classOutline.getClassFreeFeats(5).remove("Weapon Specialization");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation("Monk").remove("Weapon Specialization");
        }
        mainActivity.getFeatsManager().addFreeClassFeats(0);
    }

    /**
     * Reads the chosen weapon from the special-choice map and grants the same pair of free feats
     * as the Zen Archer path, but on the standard Monk entry.
     */
    public void weaponAdeptFocusWeapon(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        addWeaponAdeptFeats(mainActivity,"Monk", mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName), addSpecial);
    }

    /**
     * Same as weaponAdeptFocusWeapon, but writes to the "Unchained Monk" class entry.
     */
    public void weaponAdeptFocusWeaponUnchained(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        addWeaponAdeptFeats(mainActivity,"Unchained Monk", mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName), addSpecial);
    }

    /**
     * Shared body of the Weapon Adept handlers; the className parameter shadows the field, so the
     * class named by the caller is edited, not the one set by setClassName.
     */
    private void addWeaponAdeptFeats(MainActivity mainActivity, String className, String weaponName, boolean addSpecial){

        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        // Same deactivate, edit, re-add order as addZenArcherFocus, for the same reason.
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        if (addSpecial) {
            classOutline.getClassFreeFeats(1).add("Weapon Focus");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Focus", weaponName);
            classOutline.getClassFreeFeats(5).add("Weapon Specialization");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Specialization", weaponName);
        } else {
            classOutline.getClassFreeFeats(1).remove("Weapon Focus");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Focus");
            classOutline.getClassFreeFeats(5).remove("Weapon Specialization");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Specialization");
        }
        mainActivity.getFeatsManager().addFreeClassFeats(0);
    }

    /**
     * The choice key joins the fixed text and specialName with no space, so each option granting
     * Holy Guide gets its own terrain slot drawn from the Ranger favored-terrain table.
     */
    public void paladinHolyGuideExtraTerrain(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        String choiceName = "Holy Guide Favored Terrain" + specialName;
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addSpecial, classLevelArrayPos, index, choiceName, mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"), "Holy Guide Favored Terrain", userAction, specialName);
    }

    /**
     * Appends a child pick under an existing parent entry in this level's choice map; it does
     * nothing when the parent key is absent, and it replaces a null value with a fresh list before
     * adding.
     */
    private void addChildSpecialChoice(ClassOutline classOutline, int classLevelArrayPos, String parentName, String parentChoice) {
        if (classOutline.getListClassSpecialChoices(classLevelArrayPos).containsKey(parentName)) {
            if (classOutline.getListClassSpecialChoices(classLevelArrayPos).get(parentName) == null) {
                classOutline.getListClassSpecialChoices(classLevelArrayPos).put(parentName, new ArrayList<String>());
            }
            classOutline.getListClassSpecialChoices(classLevelArrayPos).get(parentName).add(parentChoice);
        }
    }

    /**
     * Mirror of addChildSpecialChoice; when the parent key is present its value is assumed to be a
     * list, not null.
     */
    private void removeChildSpecialChoice(ClassOutline classOutline, int classLevelArrayPos, String parentName, String parentChoice) {
        if (classOutline.getListClassSpecialChoices(classLevelArrayPos).containsKey(parentName)) {
            classOutline.getListClassSpecialChoices(classLevelArrayPos).get(parentName).remove(parentChoice);
        }
    }

    /**
     * Grants a Warpriest blessing and the matching Cleric domain at once by registering both under
     * derived names and then dispatching to the base handlers of the chosen blessing and domain.
     */
    public void templeChampionDomain(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        // The pick is read from the fixed key "Temple Champion Domain", not from specialName, and
        // must be present on both paths.
        String warpriestBlessing = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Temple Champion Domain");
        // The domain name is the blessing name with " Blessing" removed, for example "Fire
        // Blessing" becomes "Fire"; that result must also exist in the Cleric domain table or the
        // lookup below fails.
        String clericDomain = warpriestBlessing.replace(" Blessing", "");
        // Both method objects come from the shared static registry, so the lists and penalty maps
        // edited here are the ones the Warpriest and Cleric handlers see.
        WarpriestBlessingsMethods warpriestBlessingsMethods = (WarpriestBlessingsMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Warpriest Blessings");
        ClericDomainMethods clericDomainMethods = (ClericDomainMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Cleric Domains");
        // Registrations go in before the dispatch below so the base handlers find them during the
        // add.
        if (addSpecial) {
            warpriestBlessingsMethods.getListAddMinorBlessing().add("Temple Champion Blessing");
            warpriestBlessingsMethods.getListAddMajorBlessing().add("Temple Champion Blessing");
            // Registers level penalties of 4 for the minor blessing and 1 for the major blessing
            // under the Temple Champion name; how they are applied is up to the Warpriest
            // handlers.
            warpriestBlessingsMethods.getHashMapApplyLevelPenaltyMinorBlessing().put("Temple Champion Blessing", 4);
            warpriestBlessingsMethods.getHashMapApplyLevelPenaltyMajorBlessing().put("Temple Champion Blessing", 1);
            mainActivity.getCharacterManager().getHashMapSpecialChoices().put("Temple Champion Blessing", warpriestBlessing);
            mainActivity.getCharacterManager().getHashMapSpecialChoices().put("Temple Champion Cleric Domain", clericDomain);
            // The domain gets a level penalty of 3 and is limited to its first-level power under
            // the Temple Champion name.
            clericDomainMethods.getHashMapClassLevelPenalties().put("Temple Champion Cleric Domain", 3);
            clericDomainMethods.getListApplyOnly1stLevelPower().add("Temple Champion Cleric Domain");
        }
        // Looks up the effect-method name of the chosen blessing and invokes it as a "Paladin"
        // special, passing addSpecial through so the same dispatch also withdraws it.
        String baseClassSpecialName = mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings").get(warpriestBlessing).getEffectMethod();
        mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall("Paladin", "Temple Champion Blessing", baseClassSpecialName, classLevelArrayPos, addSpecial, "Warpriest Blessings", index, userAction);
        // Same dispatch for the derived Cleric domain.
        String baseDomainName = mainActivity.getSpecialManager().getClassSpecials("Cleric Domains").get(clericDomain).getEffectMethod();
        mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall("Paladin", "Temple Champion Cleric Domain", baseDomainName, classLevelArrayPos, addSpecial, "Cleric Domains", index, userAction);
        // Registrations are cleared only after the removal dispatch, so the base handlers still
        // see them while they undo their own effects.
        if (!addSpecial) {
            warpriestBlessingsMethods.getListAddMinorBlessing().remove("Temple Champion Blessing");
            warpriestBlessingsMethods.getListAddMajorBlessing().remove("Temple Champion Blessing");
            warpriestBlessingsMethods.getHashMapApplyLevelPenaltyMinorBlessing().remove("Temple Champion Blessing");
            warpriestBlessingsMethods.getHashMapApplyLevelPenaltyMajorBlessing().remove("Temple Champion Blessing");
            mainActivity.getCharacterManager().getHashMapSpecialChoices().remove("Temple Champion Blessing");
            clericDomainMethods.getHashMapClassLevelPenalties().remove("Temple Champion Cleric Domain");
            clericDomainMethods.getListApplyOnly1stLevelPower().remove("Temple Champion Cleric Domain");
            mainActivity.getCharacterManager().getHashMapSpecialChoices().remove("Temple Champion Cleric Domain");
        }

    }

    /**
     * Adds or removes a per-level bonus-feat slot on the "Ranger" class entry, filled from feat
     * category 6.
     */
    public void trophyHunterGritFeat(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        Ranger archetype = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get("Ranger");
        if (addSpecial) {
            // The slot name includes the level as position plus one, so position 2 yields "Trophy
            // Hunter Grit Feat Level 3" and several levels keep separate slots.
            archetype.getHashMapBonusFeats(classLevelArrayPos).put("Trophy Hunter Grit Feat Level " + (classLevelArrayPos + 1), mainActivity.getDataControl().getFeatLoader().getCategoryList(6));
        } else {
            // Any feat already picked for the slot is cleared before the slot itself is removed,
            // so no chosen feat is left behind without a slot.
            mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Ranger", classLevelArrayPos, "Trophy Hunter Grit Feat Level " + (classLevelArrayPos + 1));
            archetype.getHashMapBonusFeats(classLevelArrayPos).remove("Trophy Hunter Grit Feat Level " + (classLevelArrayPos + 1));
        }
        // Rebuilds the bonus-feat views on both paths.
        mainActivity.getFeatsManager().setBonusFeatFrags();
    }

    /**
     * Same slot pattern as trophyHunterGritFeat on the "Hunter" entry, with teamwork feats and the
     * name "Packmaster Teamwork Feat " plus the level.
     */
    public void packmasterTeamworkFeat(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        Hunter archetype = (Hunter) mainActivity.getDataControl().tempData.getHashMapClasses().get("Hunter");
        if (addSpecial) {
            archetype.getHashMapBonusFeats(classLevelArrayPos).put("Packmaster Teamwork Feat " + (classLevelArrayPos + 1), mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        } else {
            mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Hunter", classLevelArrayPos, "Packmaster Teamwork Feat " + (classLevelArrayPos + 1));
            archetype.getHashMapBonusFeats(classLevelArrayPos).remove("Packmaster Teamwork Feat " + (classLevelArrayPos + 1));
        }
        mainActivity.getFeatsManager().setBonusFeatFrags();
    }

    /**
     * Records the chosen weapon group against index in tempData, then refreshes already-made
     * Advanced Weapon Training picks that depend on a weapon group.
     */
    public void weaponGroupChosen(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial) {
            String groupName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
            // Keyed by index, so each call site with its own index keeps a separate group and
            // removal uses the same index.
            mainActivity.getDataControl().tempData.getHashMapWeaponGroups().put(index, groupName);
        } else {
            mainActivity.getDataControl().tempData.getHashMapWeaponGroups().remove(index);
        }
        // The refresh runs only after isEngineStarted reports true; before then only the map entry
        // changes.
        if (mainActivity.isEngineStarted()) {
            // Names of the Advanced Weapon Training options that get refreshed when a group
            // changes; any other pick from that table is left alone.
            ArrayList<String> alreadyRemoved = new ArrayList<>();
            alreadyRemoved.add("Combat Competence");
            alreadyRemoved.add("Effortless Dual-Wielding");
            alreadyRemoved.add("Focused Weapon");
            alreadyRemoved.add("Weapon Specialist");
            // Scans every stored pick; a pick counts only when it is both a key of the Fighter
            // Advanced Weapon Training table and one of the four names above.
            for (String specialChoiceName : mainActivity.getCharacterManager().getHashMapSpecialChoices().keySet()) {
                String currentChoice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialChoiceName);
                if (mainActivity.getSpecialManager().getClassSpecials("Fighter Advanced Weapon Training").containsKey(currentChoice)) {
                    if (alreadyRemoved.contains(currentChoice)) {
                        mainActivity.getSpecialManager().refreshSpecialChoiceWithLittleInfo(specialChoiceName, false);
                    }
                }
            }
        }
    }

    /**
     * Offers one trap from the "Ranger Traps" table, storing the pick under specialName plus
     * "Ranger Trap" with no space.
     */
    public void rangerTrap(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addSpecial, classLevelArrayPos, index, specialName + "Ranger Trap", mainActivity.getSpecialManager().getClassSpecials("Ranger Traps"), "Select Ranger Trap", userAction, specialName);
    }

    /**
     * Acts only on user actions: an add opens the weapon picker and a removal drops the stored
     * pick; calls from anywhere else leave the stored pick untouched.
     */
    public void weaponMasteryWeapon(final String specialName, final MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (userAction) {
            if (addSpecial) {
                InterfaceWeaponSelector weaponSelectorInterface = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weaponName, String weaponGroupName) {
                        // The callback runs only after the user picks a weapon, which may be after
                        // this method has returned; setSpecials then recomputes the specials with
                        // the new pick.
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weaponName);
                        mainActivity.getSpecialManager().setSpecials();
                    }
                };
                mainActivity.getWeaponSelector().getWeaponFocus(weaponSelectorInterface, true, className, index, false);
            } else {
                mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(specialName);
            }
        }
    }

    /**
     * Stores a weapon pick and builds a matching attack and damage bonus under the fixed key
     * "Fighter Weapon Master", so only one such bonus can exist at a time.
     */
    public void weaponMasterWeapon(final String specialName, final MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (userAction) {
            if (addSpecial) {
                InterfaceWeaponSelector weaponSelectorInterface = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weaponName, String weaponGroupName) {
                        // Drops the bonus built for a previous pick before building the new one.
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {
                            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Fighter Weapon Master");
                        }
                        AttackDamageIncreaseItem weaponMasterIncreaseItem = new AttackDamageIncreaseItem(className, "Fighter Weapon Master");
                        // Bonus thresholds by class-level array position: each slot holds how many
                        // thresholds it has reached.
                        int[] levelsToApplyAt = new int[]{2, 6, 10, 14, 18};
                        int[] effectiveLevels = new int[20];
                        // Example: slots 0 and 1 get 0, slots 2 to 5 get 1, slot 6 gets 2, and
                        // slots 18 and 19 get 5.
                        for (int a = 0; a < 20; a++) {
                            int b = 0;
                            for (int c : levelsToApplyAt) {
                                if (a >= c) {
                                    b++;
                                }
                            }
                            effectiveLevels[a] = b;
                        }
                        weaponMasterIncreaseItem.setDamageBonusAtClassAP(effectiveLevels);
                        // The same per-level array drives both attack and damage, so the two
                        // bonuses always match.
                        weaponMasterIncreaseItem.setAttackBonusAtClassAP(effectiveLevels);
                        weaponMasterIncreaseItem.getListEligibleWeapons().add(weaponName);
                        mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Fighter Weapon Master", weaponMasterIncreaseItem);
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weaponName);
                        mainActivity.getSpecialManager().setSpecials();
                    }
                };
                mainActivity.getWeaponSelector().getWeaponFocus(weaponSelectorInterface, true, className, index, false);
            } else {
                mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(specialName);
                mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Fighter Weapon Master");
            }
        } else if (!mainActivity.isEngineStarted()) {
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {
                String weaponChoice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                AttackDamageIncreaseItem weaponMasterIncreaseItem = new AttackDamageIncreaseItem(className, "Fighter Weapon Master");
                // Same thresholds as the callback, so a rebuilt bonus equals the one the user
                // first got.
                int[] levelsToApplyAt = new int[]{2, 6, 10, 14, 18};
                int[] effectiveLevels = new int[20];
                for (int a = 0; a < 20; a++) {
                    int b = 0;
                    for (int c : levelsToApplyAt) {
                        if (a >= c) {
                            b++;
                        }
                    }
                    effectiveLevels[a] = b;
                }
                weaponMasterIncreaseItem.setDamageBonusAtClassAP(effectiveLevels);
                weaponMasterIncreaseItem.setAttackBonusAtClassAP(effectiveLevels);
                weaponMasterIncreaseItem.getListEligibleWeapons().add(weaponChoice);
                mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Fighter Weapon Master", weaponMasterIncreaseItem);
            }
        }
    }

    /**
     * Lets the user pick a firearm and registers a Dex-to-damage item for it; both the item key
     * and the removal rely on the name built from index.
     */
    public void gunTraining(final String specialName, final MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        // Built from index plus one, so index 0 gives "Gun Training (level 1)"; removal must pass
        // the same index to find the item.
        final String referenceName = "Gun Training (level " + Integer.toString(index + 1) + ")";
        if (userAction) {
            if (addSpecial) {
                InterfaceWeaponSelector weaponSelectorInterface = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weaponName, String weaponGroupName) {
                        // The callback captures classLevelArrayPos, which the item receives as its
                        // starting level position.
                        DexToDamageItem gunTraining = new DexToDamageItem(className, referenceName, classLevelArrayPos);
                        gunTraining.getListEligibleWeapons().add(weaponName);

                        mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().put(referenceName, gunTraining);
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weaponName);
                        mainActivity.getSpecialManager().setSpecials();
                    }
                };
                // Only weapons in proficiency categories 4 and 5 are offered.
                int[] usableProficiencyLevels = new int[]{4, 5};
                mainActivity.getWeaponSelector().getWeaponsFromSpecificCategories(usableProficiencyLevels, weaponSelectorInterface, className, index);
            } else {
                // Non-user calls take neither branch, so nothing here rebuilds the item from a
                // stored pick.
                mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(specialName);
                mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().remove(referenceName);
            }
        }
    }

    /**
     * Same flow as gunTraining with its own name prefix, offering only proficiency category 3.
     */
    public void crossbowTraining(final String specialName, final MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        final String referenceName = "Crossbow Training (level " + Integer.toString(index + 1) + ")";
        if (userAction) {
            if (addSpecial) {
                InterfaceWeaponSelector weaponSelectorInterface = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weaponName, String weaponGroupName) {
                        DexToDamageItem crossbowTraining = new DexToDamageItem(className, referenceName, classLevelArrayPos);
                        crossbowTraining.getListEligibleWeapons().add(weaponName);

                        mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().put(referenceName, crossbowTraining);
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weaponName);
                        mainActivity.getSpecialManager().setSpecials();
                    }
                };
                int[] usableProficiencyLevels = new int[]{3};
                mainActivity.getWeaponSelector().getWeaponsFromSpecificCategories(usableProficiencyLevels, weaponSelectorInterface, className, index);
            } else {
                mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(specialName);
                mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().remove(referenceName);
            }
        }
    }

    /**
     * Stores a weapon pick and grants proficiency with that weapon at this class level.
     */
    public void wandererWeapon(final String specialName, final MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (userAction) {
            if (addSpecial) {
                InterfaceWeaponSelector weaponSelectorInterface = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weaponName, String weaponGroupName) {
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weaponName);
                        mainActivity.getSpecialManager().setSpecials();
                        // The proficiency is added after setSpecials has run, inside the callback,
                        // so it follows the user's pick.
                        mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(classLevelArrayPos).add(weaponName);
                    }
                };
                mainActivity.getWeaponSelector().getWeaponFocus(weaponSelectorInterface, true, className, index, false);
            } else {
                // The previous pick is read before it is deleted from the choice map, since it
                // names the proficiency that has to be taken back.
                String previousChoice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(specialName);
                mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(classLevelArrayPos).remove(previousChoice);
            }
        }
    }

    /**
     * Converts the chosen ability name to its index in the six-ability order and grants +2 to it
     * under the fixed key "Human Dual Talent".
     */
    public void humanDualTalent(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        String specialTalent = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
        String[] statNames = {"Strength", "Dexterity", "Constitution", "Intelligence", "Wisdom", "Charisma"};
        // Any pick that matches no name, including a missing one, falls back to index 0, the first
        // ability listed.
        int finalChoice = 0;
        for (int a = 0; a < statNames.length; a++) {
            // Example: "Wisdom" matches at a = 4, so index 4 is granted.
            if (statNames[a].equals(specialTalent)) {
                finalChoice = a;
                break;
            }
        }
        if (addSpecial) {
            // Owner "Core Class" at level position 0, so the bonus does not depend on any class's
            // level.
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Human Dual Talent", new AbilityIncreaseItem("Core Class", 0, finalChoice, 2, Constants.UNTYPED));
        } else {
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Human Dual Talent");
        }
        // Recomputes ability-derived values on both paths.
        new ActionAbilities(mainActivity).onStatChanged(0);
    }

    /**
     * Parses a pick that contains an ability name and ends in a digit into an ability index and an
     * amount, and stores it under specialName.
     */
    public void innateAbilityIncrease(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        String specialAbilityIncrease = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
        String[] statNames = {"Strength", "Dexterity", "Constitution", "Intelligence", "Wisdom", "Charisma"};
        int finalChoice = 0;
        // Default amount 1, kept only when no ability name matches.
        int amount = 1;
        for (int a = 0; a < statNames.length; a++) {
            // Substring matching takes the first ability in list order that the pick contains; the
            // pick must not be null.
            if (specialAbilityIncrease.contains(statNames[a])) {
                finalChoice = a;
                // Only the final character is parsed, so amounts range 0 to 9, and a pick that
                // names an ability but does not end in a digit throws NumberFormatException.
                // Example: a pick ending "...Dexterity 2" gives index 1 and amount 2.
                amount = Integer.parseInt(specialAbilityIncrease.substring(specialAbilityIncrease.length() - 1));
                break;
            }
        }
        if (addSpecial) {
            // Logs each activation with the option name and parsed amount as a warning-level
            // entry.
            Log.w(Constants.TAG, "activating " + specialName + "amount " + amount);
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(specialName, new AbilityIncreaseItem(className, classLevelArrayPos, finalChoice, amount, Constants.UNTYPED));
        } else {
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(specialName);
        }
        new ActionAbilities(mainActivity).onStatChanged(0);
    }

    /**
     * Same parsing as innateAbilityIncrease; only the fallback amount when no ability name matches
     * differs, 2 instead of 1.
     */
    public void studentOfPerfectionIncrease(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        String specialAbilityIncrease = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
        String[] statNames = {"Strength", "Dexterity", "Constitution", "Intelligence", "Wisdom", "Charisma"};
        int finalChoice = 0;
        int amount = 2;
        for (int a = 0; a < statNames.length; a++) {
            if (specialAbilityIncrease.contains(statNames[a])) {
                finalChoice = a;
                amount = Integer.parseInt(specialAbilityIncrease.substring(specialAbilityIncrease.length() - 1));
                break;
            }
        }
        if (addSpecial) {
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(specialName, new AbilityIncreaseItem(className, classLevelArrayPos, finalChoice, amount, Constants.UNTYPED));
        } else {
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(specialName);
        }
        new ActionAbilities(mainActivity).onStatChanged(0);
    }

    /**
     * Gives a +4 racial bonus to the chosen skill, always owned by "Core Class" at position 0 and
     * index 0, whatever arguments were passed in.
     */
    public void drivenWorker(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        String skill = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
        mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", addSpecial, 0, 0, skill, 4, "Driven Worker", Constants.RACIAL);
    }

    /**
     * Applies -2 to one of the three mental abilities; the offset 3 lines the short list up with
     * the six-ability order, so "Intelligence" becomes 3, "Wisdom" 4 and "Charisma" 5.
     */
    public void orcAtavism(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        String specialAbilityPenalty = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
        String[] statNames = {"Intelligence", "Wisdom", "Charisma"};
        // A pick matching none of the three names falls back to 3; a null pick throws at equals.
        int finalChoice = 3;
        for (int a = 0; a < statNames.length; a++) {
            if (specialAbilityPenalty.equals(statNames[a])) {
                finalChoice = 3 + a;
                break;
            }
        }
        if (addSpecial) {
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(specialName, new AbilityIncreaseItem(className, classLevelArrayPos, finalChoice, -2, Constants.UNTYPED));
        } else {
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(specialName);
        }
        new ActionAbilities(mainActivity).onStatChanged(0);
    }

    /**
     * Gives +2 untyped to the chosen skill; removal reads the pick again, so the pick must still
     * name the same skill when the option is removed.
     */
    public void gnomeAcademician(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        String skillName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
        if (addSpecial) {
            mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 2), "Gnome Academician");
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Gnome Academician");
        }
    }

    /**
     * Adds a +1 racial damage bonus at every class level to every weapon known to the weapon
     * loader at the time of the add.
     */
    public void hulkingChangeling(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial) {
            int[] effectiveLevels = new int[20];
            for (int a = 0; a < 20; a++) {
                effectiveLevels[a] = 1;
            }
            AttackDamageIncreaseItem item = new AttackDamageIncreaseItem("Core Class", "Hulking Changeling");
            item.setDamageBonusAtClassAP(effectiveLevels);
            item.setType(Constants.RACIAL);
            // Eligible weapons are copied from the loader's keys once, so weapons loaded later are
            // not covered until the option is applied again.
            for (String weapon : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                item.getListEligibleWeapons().add(weapon);
            }
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Hulking Changeling", item);
        } else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Hulking Changeling");
        }
    }

    /**
     * Gives +2 untyped to the chosen skill, with the item flagged to double at 10 ranks; the key
     * includes the skill, so removal must read the same pick.
     */
    public void prodigy(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        String skillName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
        if (addSpecial) {
            SkillIncreaseItem item = new SkillIncreaseItem(className, classLevelArrayPos, Constants.UNTYPED, 2);
            item.setDoubleAt10Ranks(true);
            mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, item, "Prodigy " + skillName);
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Prodigy " + skillName);
        }
    }

    //Viking
    public void vikingRagePower(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        // The choice key is specialName plus " Rage Power", and the options come from the
        // Barbarian rage power table.
        String choiceName = specialName + " Rage Power";
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addSpecial, classLevelArrayPos, index, choiceName, mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"), "Viking Rage Power", userAction, specialName);
    }

    /**
     * Grants Deflect Arrows as a free feat at this class level.
     */
    public void mysteryUnfoldingWind(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, addSpecial, classLevelArrayPos, index, "Deflect Arrows");
    }

    /**
     * Adds +10 speed from this class level under the fixed key "Unblinking Flame".
     */
    public void mysteryUnblinkingFlame(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial) {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Unblinking Flame", new SpeedIncreaseItem(className, classLevelArrayPos, 10, null));
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Unblinking Flame");
        }
    }

    /**
     * Turns the chosen skill into a one-element array and marks it as a class skill for this class
     * from this level.
     */
    public void expertClassSkill(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] skillNames = new String[1];
        String choice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
        skillNames[0] = choice;
        mainActivity.getClassSpecialManager().addClassSkills(className, addSpecial, skillNames, classLevelArrayPos);
    }

    /**
     * Opens a bonus-feat slot named specialName, filled from the FEATLIST_COMAT category.
     */
    public void vikingBonusFeat(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        mainActivity.getClassSpecialManager().addBonusFeat(className, addSpecial, classLevelArrayPos, index, specialName, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
    }

    /**
     * Grants a +1 morale bonus to one save chosen by name under the fixed key "Order of the
     * Sword".
     */
    public void orderSwordSave(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial) {
            String saveName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
            boolean fort = false, ref = false, will = false;
            // Only "Reflex" and "Fortitude" are matched exactly; any other string, even a
            // misspelling, selects Will. A null pick throws here.
            if (saveName.equals("Reflex")) {
                ref = true;
            } else if (saveName.equals("Fortitude")) {
                fort = true;
            } else {
                will = true;
            }
            SaveIncreaseItem item = new SaveIncreaseItem(className, classLevelArrayPos, fort, ref, will, Constants.MORALE, 1, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Order of the Sword", item);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Order of the Sword");
        }
    }

    /**
     * Raises the shared "Weapon Training" value by 1 on add and lowers it by 1 on removal, then
     * recomputes specials; repeated adds stack, so each add needs one removal.
     */
    public void queensSword(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial) {
            new ActionCommonValue(mainActivity).addCommonValue(className, classLevelArrayPos, "Weapon Training", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#weapon-training", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, classLevelArrayPos, "Weapon Training", -1);
        }
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Each Horseman option grants a weapon proficiency at position 0 and specials at level
     * positions 3, 6 and 9, and removal takes out exactly the same entries; this one grants
     * Greatsword and its three specials.
     */
    public void horsemanWar(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (addSpecial) {
            classOutline.getClassAwardedWeaponProficiencies(0).add("Greatsword");
            classOutline.getListClassSpecials(3).add("Immunity to Bleed");
            classOutline.getListClassSpecials(6).add("Rage SLA");
            classOutline.getListClassSpecials(9).add("Greater Magic Weapon +4 SLA");
        } else {
            classOutline.getClassAwardedWeaponProficiencies(0).remove("Greatsword");
            classOutline.getListClassSpecials(3).remove("Immunity to Bleed");
            classOutline.getListClassSpecials(6).remove("Rage SLA");
            classOutline.getListClassSpecials(9).remove("Greater Magic Weapon +4 SLA");
        }
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Like horsemanWar with its own weapon and specials, and also registers the effective feat
     * "Discovery: Immortality" for this class with the value 3 under "Horseman of Death".
     */
    public void horsemanDeath(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (addSpecial) {
            classOutline.getClassAwardedWeaponProficiencies(0).add("Quarterstaff");
            classOutline.getListClassSpecials(3).add("Immunity to Aging");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Horseman of Death", new EffectiveFeat("Discovery: Immortality", className, 3));
            classOutline.getListClassSpecials(6).add("Vampiric Touch SLA");
            classOutline.getListClassSpecials(9).add("Fast Healing SLA");
        } else {
            classOutline.getClassAwardedWeaponProficiencies(0).remove("Quarterstaff");
            classOutline.getListClassSpecials(3).remove("Immunity to Aging");
            classOutline.getListClassSpecials(6).remove("Vampiric Touch SLA");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Horseman of Death");
            classOutline.getListClassSpecials(9).remove("Fast Healing SLA");
        }
        // Stat texts are refreshed only on user actions.
        if (userAction) {
            mainActivity.guiUpdater.refreshStatTexts();
        }
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Horseman variant granting Spiked gauntlet proficiency and its own immunity and spell-like
     * specials.
     */
    public void horsemanFamine(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (addSpecial) {
            classOutline.getClassAwardedWeaponProficiencies(0).add("Spiked gauntlet");
            classOutline.getListClassSpecials(3).add("Immunity to Poison");
            classOutline.getListClassSpecials(6).add("Bestow Curse SLA");
            classOutline.getListClassSpecials(9).add("Horrid Wilting SLA");
        } else {
            classOutline.getClassAwardedWeaponProficiencies(0).remove("Spiked gauntlet");
            classOutline.getListClassSpecials(3).remove("Immunity to Poison");
            classOutline.getListClassSpecials(6).remove("Bestow Curse SLA");
            classOutline.getListClassSpecials(9).remove("Horrid Wilting SLA");
        }
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Horseman variant granting Scythe proficiency and its own immunity and spell-like specials.
     */
    public void horsemanPestilence(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (addSpecial) {
            classOutline.getClassAwardedWeaponProficiencies(0).add("Scythe");
            classOutline.getListClassSpecials(3).add("Immunity to Diseases");
            classOutline.getListClassSpecials(6).add("Contagion SLA");
            classOutline.getListClassSpecials(9).add("Creeping Doom SLA");
        } else {
            classOutline.getClassAwardedWeaponProficiencies(0).remove("Scythe");
            classOutline.getListClassSpecials(3).remove("Immunity to Diseases");
            classOutline.getListClassSpecials(6).remove("Contagion SLA");
            classOutline.getListClassSpecials(9).remove("Creeping Doom SLA");
        }
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Grants Toughness as a free feat at this class level.
     */
    public void kaStone(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, addSpecial, classLevelArrayPos, index, "Toughness");
    }

    /**
     * On a user add, asks for a weapon from categories -1 to 2 and applies a sacred attack and
     * damage bonus to it; a user removal withdraws the bonus using the stored pick.
     */
    public void symbolicWeapon(final String specialName, final MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (userAction) {
            if (addSpecial) {
                // The prompt reminds the user that the pick should match the deity's favored
                // weapon; nothing checks the choice against a deity.
                Toast.makeText(mainActivity, "Choose a weapon to match your deity's favored weapon.", Toast.LENGTH_LONG).show();
                InterfaceWeaponSelector weaponSelectorInterface = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weaponName, String weaponGroupName) {
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weaponName);
                        addSymbolicWeaponBonus(mainActivity, weaponName, true);
                        mainActivity.getSpecialManager().setSpecials();
                    }
                };
                int[] categories = new int[]{-1, 0, 1, 2};
                mainActivity.getWeaponSelector().getWeaponFromMultipleProficienices(categories, weaponSelectorInterface, className, index);
            } else {
                String weaponName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                addSymbolicWeaponBonus(mainActivity, weaponName, false);
            }
        } else if (addSpecial) {
            if (!mainActivity.isEngineStarted()) {
                String weaponName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                addSymbolicWeaponBonus(mainActivity, weaponName, true);
            }
        }
    }

    /**
     * Grants +1 dodge armor and +1 morale on all three saves, both keyed by specialName, then
     * refreshes the equipment view for index.
     */
    public void auspiciousDisplay(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial) {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(specialName, new ArmorIncreaseItem(className, classLevelArrayPos, Constants.DODGE, 1, Constants.UNTYPED, "Auspicious Display activated"));
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(specialName, new SaveIncreaseItem(className, classLevelArrayPos, true, true, true, Constants.MORALE, 1, -1));
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(specialName);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(specialName);
        }
        new ActionEquipment(mainActivity).setEquipmentFragment(index);
    }

    /**
     * Does nothing while no skill has been picked; otherwise it makes the skill a class skill and
     * records which index granted it in the versatile-training map.
     */
    public void peerlessCourtier(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        String skillName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
        if (skillName != null) {
            mainActivity.getClassSpecialManager().addClassSkills(className, addSpecial, new String[]{skillName}, classLevelArrayPos);
            if (addSpecial) {
                // The versatile-training map is keyed by skill, so a second grant of the same
                // skill replaces the index stored here.
                mainActivity.getDataControl().tempData.getHashMapVersatileTraining().put(skillName, index);
            } else {
                mainActivity.getDataControl().tempData.getHashMapVersatileTraining().remove(skillName);
            }
        }
    }

    /**
     * Grants +1 competence to attack only, not damage, with three named weapons at every class
     * level.
     */
    public void classicDuelist(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial) {
            AttackDamageIncreaseItem item = new AttackDamageIncreaseItem(className, "Classic Duelist");
            int[] effectiveLevels = new int[20];
            for (int a = 0; a < 20; a++) {
                effectiveLevels[a] = 1;
            }
            item.setAttackBonusAtClassAP(effectiveLevels);
            item.getListEligibleWeapons().add("Cutlass");
            item.getListEligibleWeapons().add("Rapier");
            item.getListEligibleWeapons().add("Shortsword");
            item.setType(Constants.COMPETENCE);
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Classic Duelist", item);
        } else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Classic Duelist");
        }
    }

    /**
     * Toggles spellcasting on the class at this level; className must name an entry that is a
     * GuildDevil, or the cast fails.
     */
    public void occultGuildDevil(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        GuildDevil guildDevil = (GuildDevil) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        guildDevil.setCaster(addSpecial, classLevelArrayPos);
    }

    /**
     * Favored-terrain pick stored under specialName plus "select terrain".
     */
    public void planesWalkerTerrain(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addSpecial, classLevelArrayPos, index, specialName + "select terrain", mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"), "Select Favored Terrain", userAction, specialName);
    }

    /**
     * Favored-enemy pick stored under specialName plus "select enemy".
     */
    public void planesWalkerEnemy(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addSpecial, classLevelArrayPos, index, specialName + "select enemy", mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"), "Select Favored Enemy", userAction, specialName);
    }

    public void planesWalkerMastery(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index,
                                    boolean userAction) {
        // The terrain-mastery pick also draws on the Ranger favored-terrain table, stored under
        // specialName plus "terrain mastery".
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addSpecial, classLevelArrayPos, index, specialName + "terrain mastery",
                mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"), "Select Terrain Mastery", userAction, specialName);
        PlanesWalker classOutline = (PlanesWalker) mainActivity.getDataControl().tempData.getHashMapClasses().get("Planes Walker");
    }

    /**
     * Adds five +1 natural armor items at level positions 3, 7, 11, 15 and 19, each under its own
     * key such as "Planar Scout 3"; classLevelArrayPos is not used.
     */
    public void planeEarth(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial) {
            for (int a = 3; a < 20; a += 4) {
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Planar Scout " + a, new ArmorIncreaseItem(className, a, Constants.NATURAL, 1, Constants.UNTYPED, "Planar Scout applied"));
            }
        } else {
            // Removal walks the same positions so that every key made on add is deleted.
            for (int a = 3; a < 20; a += 4) {
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Planar Scout " + a);
            }
        }
    }

    /**
     * Gives +4 Stealth and adds a Darkvision special, both at this class level.
     */
    public void planeShadow(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, addSpecial, classLevelArrayPos, index, Skills.STEALTH, 4, "Planar Scout", Constants.UNTYPED);
        mainActivity.getClassSpecialManager().addSpecial(className, addSpecial, classLevelArrayPos, index, "Darkvision", "https://www.aonprd.com/ArchetypeDisplay.aspx?FixedName=Ranger%20Planar%20Scout");
    }

    /**
     * Adds a +2 shield armor item under the fixed key "Shield Limb" and then refreshes equipment
     * view 0.
     */
    public void shieldingLimb(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial) {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Shield Limb", new ArmorIncreaseItem(className, classLevelArrayPos, Constants.SHIELD, 2, Constants.UNTYPED, "Shield Limb applied"));
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Shield Limb");
        }
        new ActionEquipment(mainActivity).setEquipmentFragment(0);
    }

    /**
     * Gives +1 Climb from this class level.
     */
    public void tightGrip(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, addSpecial, classLevelArrayPos, index, Skills.CLIMB, 1, "Tight Grip", Constants.UNTYPED);
    }

    /**
     * Gives a +1 luck bonus to the Reflex save only, under the fixed key "Apparent Retrograde".
     */
    public void apparentRetrograde(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean addSpecial, int index, boolean userAction) {
        if (addSpecial){
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Apparent Retrograde", new SaveIncreaseItem(className, classLevelArrayPos, false, true, false, Constants.LUCK, 1, -1));
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Apparent Retrograde");
        }
    }

    /**
     * Builds or drops the shared "Symbolic Weapon" bonus; a null weapon means no pick was stored,
     * and then nothing happens on either path.
     */
    private void addSymbolicWeaponBonus(MainActivity mainActivity, String weaponName, boolean addBonus) {
        if (weaponName != null) {
            if (addBonus) {
                AttackDamageIncreaseItem item = new AttackDamageIncreaseItem(className, "Symbolic Weapon");
                // The nested loops stack tiers: positions 0 to 1 get 1, 2 to 4 get 2, 5 to 7 get
                // 3, 8 to 9 get 4, and positions 10 to 19 stay 0.
                int[] effectiveLevels = new int[20];
                for (int c = 0; c < 10; c++) {
                    effectiveLevels[c] = 1;
                }
                for (int c = 2; c < 10; c++) {
                    effectiveLevels[c]++;
                }
                for (int c = 5; c < 10; c++) {
                    effectiveLevels[c]++;
                }
                for (int c = 8; c < 10; c++) {
                    effectiveLevels[c]++;
                }
                item.setDamageBonusAtClassAP(effectiveLevels);
                item.setAttackBonusAtClassAP(effectiveLevels);
                // Sacred type, applied equally to attack and damage for the one chosen weapon.
                item.setType(Constants.SACRED);
                item.getListEligibleWeapons().add(weaponName);
                mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Symbolic Weapon", item);
            } else {
                mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Symbolic Weapon");
            }
        }
    }

    @Override
    public void setClassName(String className) {
        // Must be called before any handler, since nearly all of them use this value as the owner
        // tag or the class lookup key.
        this.className = className;
    }
}
