/*
 * Holds the handlers for vigilante talents. Each handler applies one talent's effects to the
 * character or takes them back, depending on the `add` flag. Most handlers share the same
 * signature and hand the work to managers reached through MainActivity: the class special manager
 * for feats, specials and choice slots, the special manager for choice lists and direct-method
 * routing, the skills manager, and keyed maps in tempData. Every manager call is keyed by the
 * `className` field, so setClassName must run before any handler. Many talents grant a later tier
 * at a fixed class level or at the talent level, whichever is higher. The weapon familiarity
 * talents register their choice slots so that making the selection later routes to
 * weaponFamiliarityWeapon or weaponFamiliarityWeaponExotic. Those two methods record the chosen
 * weapon in the class's awarded proficiency list.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.base.Vigilante;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The direct-method holders created below carry handler method names as plain strings, such as
 * "weaponFamiliarityWeapon". Renaming one of those handlers means updating the matching string in
 * the same edit.
 */
public class VigilanteTalentMethods implements InterfaceClassSpecials {
    /**
     * This is the class key passed to every manager call and used to look up the ClassOutline in
     * tempData. It stays null until setClassName is called.
     */
    private String className;

    /**
     * Converts the talent's class level to a character level array position, then asks a new
     * FeatReport whether "Improved Dirty Trick" is held at or by that position. Returns true when
     * it is and false otherwise. Nothing is added or removed.
     */
    public boolean deceitfulStrike(MainActivity mainActivity, int talentLevel) {
        int levelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(talentLevel, className);
        if(new FeatReport(mainActivity.getDataControl()).hasFeatByLevel(levelArrayPos, null, "Improved Dirty Trick")){
            return true;
        }
        return false;
    }

    /**
     * Builds one shared map of eligible skills and registers five numbered choice slots that all
     * use it. The first slot is at talentLevel with the caller's choice. Four more follow at class
     * levels 4, 8, 12 and 16, each raised to talentLevel when it would fall below it. The `add`
     * flag passes through to every slot, so removal walks the same five slot names.
     */
    public void socialGrace(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Keys are skill names. Every value is a new info object with the same description and
        // group, so the map only decides which skills can be picked.
        HashMap<String, ClassSpecialChoiceInformation> linkedHashMap = new HashMap<>();
        Iterator<String> iterator = mainActivity.getDataControl().staticData.hashMapSkillInformation.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            // Intelligence-, Wisdom- and Charisma-based skills only
            if(mainActivity.getDataControl().staticData.hashMapSkillInformation.get(key).getRelevantStatRef() >= 3){
                ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
                info.setRef("http://www.d20pfsrd.com/classes/base-classes/vigilante/");
                info.setItemGroup("Vigilante Social Talents");
                info.setDescription("The vigilante selects any one Intelligence-, Wisdom-, or Charisma-based skill other than Perception or Use Magic Device. Whenever the vigilante is in his social identity, he receives a +4 circumstance bonus on checks with the selected skill. ");
                info.setSource("Ultimate Intrigue");
                linkedHashMap.put(key, info);
            }
        }
        // These two are removed after the stat filter because they can pass it. Removing a key
        // that is not present does nothing.
        linkedHashMap.remove("Perception");
        linkedHashMap.remove("Use Magic Device");
        int[] bonusLevels = new int[]{4, 8, 12, 16};
        // The counter gives each slot a unique name, "Social Grace 1" through "Social Grace 5".
        // Those names are the keys used again when the talent is removed.
        int counter = 1;
        // Only the first slot gets the caller's levelArrayPos and choice. The later slots pass a
        // null choice and compute their own positions.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, talentLevel, levelArrayPos,
                "Social Grace " + counter, linkedHashMap, "Select Social Grace", levelUp, choice);
        counter++;
        for(int i = 0; i < bonusLevels.length; i++){
            int newLevel = bonusLevels[i];
            // Example: a talent taken at class level 6 gives slot 1 at 6. Slot 2 is raised from 4
            // to 6, and slots 3 to 5 stay at 8, 12 and 16.
            if(bonusLevels[i] < talentLevel){
                newLevel = talentLevel;
            }
            int newLevelAdjusted = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(newLevel, className);
            // Only positions 0 through 19 are used. A negative result from the level lookup skips
            // that slot.
            if(newLevelAdjusted > -1 && newLevelAdjusted < 20) {
                mainActivity.getClassSpecialManager().addSpecialChoice(className, add, newLevel, newLevelAdjusted,
                        "Social Grace " + Integer.toString(counter), linkedHashMap, "Select Social Grace", levelUp, null);
            }
            // The counter advances even when a slot is skipped, so each number stays tied to the
            // same bonus level on add and on remove.
            counter++;
        }
    }

    /**
     * Adds or removes a "Hidden Strike" +d8 common value at every even array position, i = 0, 2,
     * …, 18, which is ten entries. It then refreshes specials once. Removal visits exactly the
     * positions that adding filled.
     */
    public void vigilanteStalker(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        Vigilante v = (Vigilante) mainActivity.getDataControl().tempData.getHashMapClasses().get("Vigilante");
        // Vigilantes gain the hidden strike ability as a stalker.
        for(int i = 0; i < 20; i+= 2){
            if(add) {
                new ActionCommonValue(mainActivity).addCommonValue(className, i,
                        "Hidden Strike", " +", "d8", "http://www.d20pfsrd.com/classes/base-classes/vigilante",
                        1);
            }else{
                new ActionCommonValue(mainActivity).removeCommonValue(className, i,
                        "Hidden Strike", -1);
            }
        }
        // The refresh runs once, after all ten entries have changed, instead of once per position.
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Looks up the class under the literal key "Vigilante" rather than `className`. The entry must
     * exist and be a Vigilante, or the cast fails. The BAB change itself is left to setAvengerBAB,
     * with `add` choosing the direction.
     */
    public void vigilanteAvenger(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        Vigilante v = (Vigilante) mainActivity.getDataControl().tempData.getHashMapClasses().get("Vigilante");
        v.setAvengerBAB(mainActivity, add);
    }

    /**
     * Registers a single choice slot with a fixed name, drawing its options from the "Unchained
     * Monk Ki Powers" list. Because the name is fixed, taking the talent again reuses the same
     * slot.
     */
    public void teisatsuKiPower(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add,
                talentLevel, levelArrayPos, "Select Teisatsu Ki Power",
                mainActivity.getSpecialManager().getClassSpecials("Unchained Monk Ki Powers"), null, levelUp, choice);
    }

    /**
     * Works like teisatsuKiPower, but the fixed slot draws from the "Ninja Tricks" list.
     */
    public void teisatsuShadowTricks(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add,
                talentLevel, levelArrayPos, "Select Teisatsu Ninja Trick",
                mainActivity.getSpecialManager().getClassSpecials("Ninja Tricks"), null, levelUp, choice);
    }

    /**
     * Offers a bonus feat picked from a fixed list of 18 feats. The slot name ends with `choice`,
     * so each selection of the talent gets its own slot name.
     */
    public void intrigueFeats(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        List<String> itemList = Arrays.asList("Blustering Bluff", "But A Scratch", "Call Truce",
                "Confabulist", "Criminal Reputation", "Cutting Humiliation", "Esoteric Linguistics",
                "Intoxicating Flattery", "Ironclad Logic", "Nerve-Racking Negotiator", "Orator", "Persuasive Bribery",
                "Play To the Crowd", "Quick Favor", "Rhetorical Flourish", "Sense Assumptions",
                "Sense Relationships", "Street Smarts");
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, talentLevel, levelArrayPos, "Intrigue Feat " + choice, itemList);
    }

    /**
     * Grants a bonus Weapon Focus feat at class level 7, or at talentLevel if that is later. Then
     * sets up two proficiency choice slots that share one option map, and registers both slot
     * names so that selecting either one calls weaponFamiliarityWeapon.
     */
    public void weaponFamiliarity(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        List<String> weaponNeeded = new ArrayList<>();
        weaponNeeded.add("Weapon Focus");
        // Example: taken at class level 3, the feat lands at 7. Taken at 9, it lands at 9.
        int newLevel = 7;
        if(talentLevel > newLevel){
            newLevel = talentLevel;
        }
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, newLevel, 0,
                "Vigilante Weapon Familiarity", weaponNeeded);
        ClassOutline c = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
        csci.setDescription("Select your weapon.");
        csci.setSource("APG");
        csci.setRef("http://www.aonprd.com/VigilanteTalents.aspx");
        csci.setItemGroup("Vigilante Talents");
        // The effect method named here is the handler that picking this option runs.
        csci.setEffectMethod("weaponFamiliarityWeapon");
        // The option is selectable up to 99 times, which lets the single entry fill both slots.
        csci.adjustTimesSelectable(99);
        HashMap<String, ClassSpecialChoiceInformation> linkedHashMap = new HashMap<>();
        // One map serves both slots, so each slot offers the same single option.
        linkedHashMap.put("Weapon Familiarity Weapon", csci);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, talentLevel,
                levelArrayPos, "Select Weapon Familiarity Weapon Proficiency 1", linkedHashMap, null, levelUp, choice);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, talentLevel,
                levelArrayPos, "Select Weapon Familiarity Weapon Proficiency 2", linkedHashMap, null, levelUp, choice);
        // The direct-method entries are keyed by slot name. Removal deletes exactly those two
        // keys, keeping add and remove symmetric.
        if(add) {
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Select Weapon Familiarity Weapon Proficiency 1",
                    new DirectMethodHolder("weaponFamiliarityWeapon", "Vigilante Talents"));
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Select Weapon Familiarity Weapon Proficiency 2",
                    new DirectMethodHolder("weaponFamiliarityWeapon", "Vigilante Talents"));
        }else{
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Select Weapon Familiarity Weapon Proficiency 1");
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Select Weapon Familiarity Weapon Proficiency 2");
        }
    }

    /**
     * Runs when a familiarity slot is chosen or reloaded. On a level-up add, it opens the weapon
     * selector with a callback that stores the pick. On a level-up remove, it drops the stored
     * weapon from awarded proficiency list 0. Outside level-up, it re-adds the stored weapon to
     * list 0 if it is missing. The contains check makes repeated reloads add the weapon only once.
     */
    public void weaponFamiliarityWeapon(final String specialName, final MainActivity mainActivity, final int talentLevel, final boolean add, final int levelArrayPos, boolean levelUp) {
        if(levelUp){
            if(add){
                InterfaceWeaponSelector iws = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weapon, String weaponCategory) {
                        // The callback resolves the class name from levelArrayPos when the user
                        // picks a weapon, rather than using the `className` field.
                        String className = mainActivity.getCharacterManager().getClassNameAtLevel(levelArrayPos);
                        // If this slot already holds a weapon, that weapon is removed first.
                        // Re-choosing therefore swaps the proficiency instead of stacking a second
                        // one.
                        if(mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)){
                            String oldWeapon = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                            mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(0).remove(oldWeapon);
                        }
                        mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(0).add(weapon);
                        // The pick is stored under the slot name. The remove branch and the reload
                        // branch both read it back from there.
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weapon);
                        mainActivity.getSpecialManager().setSpecials();
                    }
                };
                // This differs from the exotic variant only in the index array handed to the
                // selector: {0,1} here, {2} there.
                mainActivity.getWeaponSelector().getWeaponFromMultipleProficienices(new int[]{0,1}, iws, className, levelArrayPos);
            }else {
                String weapon = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(0).remove(weapon);
            }
        }else{
            // Reload path: with no stored pick, or with `add` false, nothing changes.
            ClassOutline co = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            if(mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {
                String weapon = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                if(add && !co.getClassAwardedWeaponProficiencies(0).contains(weapon)){
                    co.getClassAwardedWeaponProficiencies(0).add(weapon);
                }
            }
        }
    }

    /**
     * A single-slot version of weaponFamiliarity that routes to weaponFamiliarityWeaponExotic. It
     * uses the same slot name and direct-method key as weaponFamiliarity's first slot, so
     * whichever of the two runs last owns that key. Its bonus Weapon Focus level is also max(7,
     * talentLevel).
     */
    public void weaponFamiliarityExotic(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        List<String> weaponNeeded = new ArrayList<>();
        weaponNeeded.add("Weapon Focus");
        int newLevel = 7;
        if(talentLevel > newLevel){
            newLevel = talentLevel;
        }
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, newLevel, 0,
                "Vigilante Weapon Familiarity", weaponNeeded);
        ClassOutline c = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
        csci.setDescription("Select your weapon.");
        csci.setSource("APG");
        csci.setRef("http://www.aonprd.com/VigilanteTalents.aspx");
        csci.setItemGroup("Vigilante Talents");
        csci.setEffectMethod("weaponFamiliarityWeaponExotic");
        csci.adjustTimesSelectable(99);
        HashMap<String, ClassSpecialChoiceInformation> linkedHashMap = new HashMap<>();
        linkedHashMap.put("Weapon Familiarity Weapon", csci);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, talentLevel,
                levelArrayPos, "Select Weapon Familiarity Weapon Proficiency 1", linkedHashMap, null, levelUp, choice);
        if (add){
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Select Weapon Familiarity Weapon Proficiency 1",
                    new DirectMethodHolder("weaponFamiliarityWeaponExotic", "Vigilante Talents"));
        }else{
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Select Weapon Familiarity Weapon Proficiency 1");
        }
    }

    /**
     * Follows the same three paths as weaponFamiliarityWeapon: choose on level-up, remove on
     * level-up, re-add on reload. Only the index array passed to the selector differs.
     */
    public void weaponFamiliarityWeaponExotic(final String specialName, final MainActivity mainActivity, final int talentLevel, final boolean add, final int levelArrayPos, boolean levelUp) {
        if(levelUp){
            if(add){
                InterfaceWeaponSelector iws = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weapon, String weaponCategory) {
                        String className = mainActivity.getCharacterManager().getClassNameAtLevel(levelArrayPos);
                        if(mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)){
                            String oldWeapon = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                            mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(0).remove(oldWeapon);
                        }
                        mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(0).add(weapon);
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weapon);
                        mainActivity.getSpecialManager().setSpecials();
                    }
                };
                // The selector is limited to index 2, and the callback swaps out any earlier pick
                // exactly as the non-exotic handler does.
                mainActivity.getWeaponSelector().getWeaponFromMultipleProficienices(new int[]{2}, iws, className, levelArrayPos);
            }else {
                String weapon = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(0).remove(weapon);
            }
        }else{
            ClassOutline co = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            if(mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {
                String weapon = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                if(add && !co.getClassAwardedWeaponProficiencies(0).contains(weapon)){
                    co.getClassAwardedWeaponProficiencies(0).add(weapon);
                }
            }
        }
    }

    /**
     * Offers a bonus feat from the feat loader's combat category list. The list is fetched on
     * every call.
     */
    public void combatSkill(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, talentLevel, levelArrayPos, "Combat Skill",
                mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
    }

    /**
     * Grants "Combat Expertise" as a free feat at the talent's level and position.
     */
    public void combatExpertise(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Combat Expertise");
    }

    public void poisoner(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Adds "Poison Use" as a special at the talent's level.
        mainActivity.getClassSpecialManager().addSpecial(className, add, talentLevel, levelArrayPos, "Poison Use", "http://aonprd.com/VigilanteTalents.aspx");
    }

    public void owlsSight(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addSpecial(className, add, talentLevel, levelArrayPos, "Low-Light Vision", "http://aonprd.com/VigilanteTalents.aspx");
    }

    /**
     * Grants Cleave at talentLevel. Great Cleave goes through addFreeFeatWithSetLevels with 6 and
     * talentLevel, which leaves the level handling for that feat to that method.
     */
    public void sweepingStrike(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Cleave");
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, talentLevel, "Great Cleave", 6, add, levelArrayPos);
    }

    public void vigilantesReflexes(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Combat Reflexes");
    }

    /**
     * The slot name ends with `choice`, so repeated selections register separate "Select Ki Power"
     * slots from the monk ki power list.
     */
    public void kiPower(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        String specialName = "Ki Power " + choice;
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, talentLevel,
                levelArrayPos, specialName, mainActivity.getSpecialManager().getClassSpecials("Unchained Monk Ki Powers"), "Select Ki Power", levelUp, choice);
    }

    public void environmentWeapon(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // These bonus levels differ from socialGrace's. Example: taken at class level 10, the
        // slots fall at 10, 10 (raised from 4), 10 (raised from 9), 14 and 19.
        int[] bonusLevels = new int[]{4, 9, 14, 19};
        int counter = 1;
        // The first slot uses the caller's position and choice. The numbered extra slots follow in
        // the loop.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, talentLevel, levelArrayPos,
                "Environment Weapon " + counter, mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),
                "Select Environment Weapon Terrain", levelUp, choice);
        counter++;
        for(int i = 0; i < bonusLevels.length; i++){
            int newLevel = bonusLevels[i];
            if(bonusLevels[i] < talentLevel){
                newLevel = talentLevel;
            }
            int newLevelAdjusted = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(newLevel, className);
            // When removing, each extra choice is first deactivated at the character level where
            // it was granted. That is the same position passed below.
            if(!add) {
                if (newLevelAdjusted > -1) {
                    mainActivity.getSpecialManager().deactivateSpecialChoice("Environment Weapon " + Integer.toString(counter),
                            className, newLevelAdjusted, levelUp);
                }
            }
            // As in socialGrace, each choice is registered at its own position, and a position
            // with no character level is skipped.
            if(newLevelAdjusted > -1 && newLevelAdjusted < 20) {
                mainActivity.getClassSpecialManager().addSpecialChoice(className, add, newLevel, newLevelAdjusted,
                        "Environment Weapon " + Integer.toString(counter), mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),
                        "Select Environment Weapon Terrain", levelUp, null);
            }
            counter++;
        }
    }

    /**
     * Adds Evasion at talentLevel and Improved Evasion at class level 11, or at talentLevel if
     * later. Both are registered at the same levelArrayPos.
     */
    public void evasive(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addSpecial(className, add, talentLevel, levelArrayPos, "Evasion",
                "http://www.d20pfsrd.com/classes/base-classes/vigilante");
        int newLevel = 11;
        if(talentLevel > 11){
            newLevel = talentLevel;
        }
        mainActivity.getClassSpecialManager().addSpecial(className, add, newLevel, levelArrayPos, "Improved Evasion",
                "http://www.d20pfsrd.com/classes/base-classes/vigilante");
    }

    /**
     * Offers a bonus feat from a fixed list of ten improved combat maneuver feats, under one fixed
     * slot name.
     */
    public void favoredManeuver(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        List<String> itemList = Arrays.asList("Improved Bull Rush", "Improved Dirty Trick", "Improved Disarm",
                "Improved Drag", "Improved Grapple", "Improved Overrun","Improved Reposition", "Improved Steal",
                "Improved Sunder", "Improved Trip");

        mainActivity.getClassSpecialManager().addBonusFeat(className, add, talentLevel, levelArrayPos, "Favored Maneuver Feat", itemList);
    }

    public void fistOfTheAvenger(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Improved Unarmed Strike");
    }

    public void heavyTraining(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Armor Proficiency, Heavy");
    }

    public void lethalGrace(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Weapon Finesse");
    }

    /**
     * The slot name ends with `choice`, so each pick gets its own "Rogue Talent" slot drawn from
     * the rogue talent list.
     */
    public void rogueTalent(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        HashMap<String, ClassSpecialChoiceInformation> linkedHashMap = new HashMap<>();
        String specialName = "Rogue Talent " + choice;
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, talentLevel, levelArrayPos, specialName,
                mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"), "Select Rogue Talent", levelUp, choice);
    }

    /**
     * Adds Darkvision and Low-Light Vision together at the same level and position.
     */
    public void shadowsSight(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addSpecial(className, add, talentLevel, levelArrayPos, "Darkvision",
                "http://www.d20pfsrd.com/classes/base-classes/vigilante");
        mainActivity.getClassSpecialManager().addSpecial(className, add, talentLevel, levelArrayPos, "Low-Light Vision",
                "http://www.d20pfsrd.com/classes/base-classes/vigilante");
    }

    /**
     * Adds two separate +10 speed entries, "Shadows Speed 1" at talentLevel and "Shadows Speed 2"
     * at max(9, talentLevel). Example: taken at 4, the entries start at 4 and at 9. The keys are
     * fixed, so adding again overwrites rather than stacking, and removal deletes both.
     */
    public void shadowsSpeed(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        if(add) {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Shadows Speed 1", new SpeedIncreaseItem(className, talentLevel, 10, null));
        }else{
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Shadows Speed 1");
        }
        int effect2Level = 9;
        if(talentLevel > effect2Level){
            effect2Level = talentLevel;
        }
        if(add) {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Shadows Speed 2", new SpeedIncreaseItem(className, effect2Level, 10, null));
        }else{
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Shadows Speed 2");
        }
    }

    public void shieldOfBlades(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Power Attack");
    }

    public void shieldOfFury(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // The free feat uses the original talentLevel. The value is raised only afterwards, so the
        // clamp affects the effective feat alone.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Improved Shield Bash");
        // Example: taken at 3, Improved Shield Bash counts from 3 and the effective Two-Weapon
        // Fighting counts from 5.
        if(talentLevel <= 5){
            talentLevel = 5;
        }
        if(add){
            // Stored under the fixed key "Shield of Fury", so removal deletes exactly this entry.
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Shield of Fury", new EffectiveFeat("Two-Weapon Fighting", className, talentLevel));
        }else{
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Shield of Fury");
        }
    }

    /**
     * The first slot offers Weapon Focus at talentLevel. The second offers Weapon Specialization
     * at max(7, talentLevel) through the no-requirements variant, which also receives `levelUp`.
     */
    public void signatureWeapon(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        List<String> weaponNeeded = new ArrayList<>();
        weaponNeeded.add("Weapon Focus");
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, talentLevel, levelArrayPos, "Signature Weapon 1", weaponNeeded);
        int newLevel = 7;
        if(talentLevel > newLevel){
            newLevel = talentLevel;
        }
        List<String> weaponNeeded2 = new ArrayList<>();
        weaponNeeded2.add("Weapon Specialization");
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, add, newLevel,
                levelArrayPos, "Signature Weapon 2", weaponNeeded2, levelUp);
    }

    /**
     * Adds Uncanny Dodge at max(5, talentLevel) and Improved Uncanny Dodge at max(11,
     * talentLevel). The same variable is reused for both levels, so the second clamp has to reset
     * it to 11 first.
     */
    public void stalkerSense(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        int newLevel = 5;
        if(talentLevel > 5){
            newLevel = talentLevel;
        }
        mainActivity.getClassSpecialManager().addSpecial(className, add, newLevel, levelArrayPos, "Uncanny Dodge",
                "http://www.d20pfsrd.com/classes/base-classes/vigilante");
        newLevel = 11;
        if(talentLevel > 11){
            newLevel = talentLevel;
        }
        mainActivity.getClassSpecialManager().addSpecial(className, add, newLevel, levelArrayPos, "Improved Uncanny Dodge",
                "http://www.d20pfsrd.com/classes/base-classes/vigilante");
    }

    /**
     * Grants three Blind-Fight tiers: the base at talentLevel, Improved at max(9, talentLevel) and
     * Greater at max(15, talentLevel). Example: taken at 12, the levels are 12, 12 and 15.
     */
    public void strikeTheUnseen(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Blind-Fight");
        int newLevel = 9;
        if(talentLevel > newLevel){
            newLevel = talentLevel;
        }
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, newLevel, levelArrayPos, "Improved Blind-Fight");
        newLevel = 15;
        if(talentLevel > 15){
            newLevel = talentLevel;
        }
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, newLevel, levelArrayPos, "Greater Blind-Fight");
    }

    public void unexpectedStrike(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Grants "Quick Draw" as a free feat at the talent's level.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Quick Draw");
    }

    public void unkillable(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Grants "Diehard" as a free feat at the talent's level.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Diehard");
    }

    public void vitalPunishment(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Grants "Vital Strike" as a free feat at the talent's level.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Vital Strike");
    }

    public void totalDestruction(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Grants "Throw Anything" as a free feat at the talent's level.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Throw Anything");
    }

    public void fantasticStride(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Grants "Spring Attack" as a free feat at the talent's level.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Spring Attack");
    }

    public void mockery(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Grants "Antagonize" as a free feat at the talent's level.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Antagonize");
    }

    public void teamPlayer(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Grants "Swift Aid" as a free feat at the talent's level.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Swift Aid");
    }

    /**
     * Grants Whip Mastery at talentLevel. The improved tier goes through addFreeFeatWithSetLevels
     * with 5, as sweepingStrike does for Great Cleave.
     */
    public void whipOfVengeance(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Whip Mastery");
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, talentLevel, "Improved Whip Mastery", 5, add, levelArrayPos);
    }

    /**
     * Awards or removes the familiar first, then refreshes the pet buttons for this position, so
     * the buttons reflect the new state.
     */
    public void familiar(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        ActionFamiliar.award("vigilanteFamiliar", add, mainActivity, className, talentLevel, levelUp, choice);
        mainActivity.guiUpdater.setPetButtons(levelArrayPos);
    }

    public void necromanticFocus(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Spell Focus is granted with "Necromancy" as its extra info, which fixes the school
        // without a choice slot.
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className, add, talentLevel, levelArrayPos, "Spell Focus", "Necromancy");
    }

    /**
     * Adds a +2 untyped initiative entry under a fixed key starting at talentLevel. The key is
     * fixed, so a second add overwrites and removal clears it.
     */
    public void gunmasterInitiative(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        if(add) {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Gunmaster Initiative",
                    new InitiativeIncreaseItem(className, talentLevel, 2, Constants.UNTYPED));
        }else{
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Gunmaster Initiative");
        }
    }

    /**
     * The slot name ends with `choice`, and its options come from the ninja trick list.
     */
    public void shadowTricks(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        String specialName = "Ninja Trick " + choice;
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, talentLevel, levelArrayPos, specialName,
                mainActivity.getSpecialManager().getClassSpecials("Ninja Tricks"), "Ninja Trick", levelUp, choice);
    }

    public void arcaneStriker(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Arcane Strike");
    }

    /**
     * Offers a Weapon Focus bonus feat slot, then moves weapon familiarity weapons for races named
     * "Elven" or "Elf". The `add` flag sets the direction of the move.
     */
    public void elvenWeaponCommand(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        final String[] featNames = new String[]{"Weapon Focus"};
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, talentLevel, levelArrayPos, "Elven Weapon Command", Arrays.asList(featNames));
        List<String> raceNameList = new ArrayList<>();
        raceNameList.add("Elven");
        raceNameList.add("Elf");
        new ActionRaceMisc(mainActivity).moveWeaponFamiliarityWeapons(add, raceNameList);
    }

    /**
     * Adds a morale-typed item to both Intimidate and Sense Motive under the same key, "Zealot
     * Stern Gaze". Removal clears that key from each skill separately.
     */
    public void sternGaze(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        if(add) {
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE,
                    new SkillIncreaseItem(className, talentLevel, Constants.MORALE, -1), "Zealot Stern Gaze");
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE,
                    new SkillIncreaseItem(className, talentLevel, Constants.MORALE, -1), "Zealot Stern Gaze");
        }else{
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Zealot Stern Gaze");
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Zealot Stern Gaze");
        }
    }

    public void obscurity(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Adds "Renown" as a special at the talent's level.
        mainActivity.getClassSpecialManager().addSpecial(className, add, talentLevel, levelArrayPos, "Renown", "http://archivesofnethys.com/VigilanteTalents.aspx");
    }

    public void dragonscaleA(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Sure Grasp And Stonecunning.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Sure Grasp");
        // Stonecunning is added as a special, not a feat, at the same level as Sure Grasp.
        mainActivity.getClassSpecialManager().addSpecial(className, add, talentLevel, levelArrayPos, "Stonecunning", "https://www.d20pfsrd.com/races/core-races/dwarf/");
    }

    public void dragonscaleB(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Skill focus appraise.
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className, add, talentLevel, levelArrayPos, "Skill Focus", Skills.APPRAISE);
    }

    public void dragonscaleC(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Sea Legs.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Sea Legs");
    }

    public void alwaysPrepared(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Brilliant Planner.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Brilliant Planner");
    }

    public void dragonscaleD(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Endurance and Resist Nature's Lure.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Endurance");
        // Resist Nature's Lure is added as a special beside the Endurance feat.
        mainActivity.getClassSpecialManager().addSpecial(className, add, talentLevel, levelArrayPos, "Resist Nature's Lure", "https://www.d20pfsrd.com/classes/core-classes/druid/");
    }

    public void dragonscaleE(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Call truce and the loyalist bonus.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Call Truce");
        // Besides the free feat, adds a +3 untyped combat defense entry under the fixed key
        // "Dragonscale Loyalist", starting at talentLevel.
        if(add) {
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Dragonscale Loyalist", new CombatModifierItem(className,
                    talentLevel, 3, Constants.UNTYPED));
        }else{
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Dragonscale Loyalist");
        }
    }

    public void dragonscaleF(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Skill Focus knowledge history.
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className, add, talentLevel, levelArrayPos, "Skill Focus", Skills.KNOWLEDGE_HISTORY);
    }

    public void dragonscaleG(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Persuasive.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, talentLevel, levelArrayPos, "Persuasive");
    }

    public void songbird(String choice, MainActivity mainActivity, int talentLevel, boolean add, int levelArrayPos, boolean levelUp) {
        // Makes Handle Animal a class skill from talentLevel on. The skill is passed as a
        // one-element array.
        mainActivity.getClassSpecialManager().addClassSkills(className, add, new String[]{Skills.HANDLE_ANIMAL}, talentLevel);
    }

    /**
     * Must be called before any handler, because every handler reads `className`.
     */
    @Override
    public void setClassName(String className) {
        this.className = className;
    }
}
