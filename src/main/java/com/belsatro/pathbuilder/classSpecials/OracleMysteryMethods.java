/*
 * Applies and reverts Oracle mystery revelations and curses on the character data held by
 * MainActivity. The effect methods share one six-parameter signature, and boolAdd picks between
 * creating items and removing them again under the same fixed keys, so a removal only undoes an
 * add made with the same level-array position and choice key. Most effects either delegate to the
 * class special manager (free feats, bonus feats, specials, skill bonuses, special choices) or
 * write bonus items straight into the tempData maps, and several then ask the equipment, ability,
 * feat or special code to recompute. The className field, set through setClassName, keys the class
 * outline and owns every item created, so it must be set before any effect runs. getAP lifts a
 * level-array position to a minimum, so later tiers of a revelation never land before the position
 * at which it was gained.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.base.Oracle;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillPenaltyItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class OracleMysteryMethods implements InterfaceClassSpecials {

    /**
     * Key into tempData's class map and owner tag of every item this class creates; it is null
     * until setClassName runs, and every lookup of the class outline depends on it.
     */
    private String className;


    /**
     * No state is prepared here; className stays null until setClassName is called.
     */
    public OracleMysteryMethods() {

    }

    /**
     * Returns false as soon as any recorded special-choice value contains the text "Elemental
     * Aegis", and true when none does, including when no special choices exist yet. Containment
     * rather than equality is tested, so any longer choice name holding that phrase also counts.
     */
    public boolean noOtherAegis(MainActivity mainActivity, int intLevelArrayPos) {
        Set<String> keys = mainActivity.getCharacterManager().getHashMapSpecialChoices().keySet();
        for (String key : keys) {
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get(key).contains("Elemental Aegis"))
                return false;
        }
        return true;
    }

    /**
     * Resolves the reference string of a revelation the player already picked. The pick is read
     * from the special choices under specialString, and the choice table is fetched for the class
     * name formed from "Oracle " plus the recorded Mystery choice. If the picked name is not in
     * that table, HashMap.get returns null and the getRef call throws, so the Mystery and the pick
     * must both be recorded first.
     */
    private String getURLString(MainActivity mainActivity, String specialString) {
        String chosenSpecialName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialString);
        String className = "Oracle " + mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Mystery");
        HashMap<String, ClassSpecialChoiceInformation> listChoices = mainActivity.getSpecialManager().getClassSpecials(className);
        ClassSpecialChoiceInformation classSpecialChoiceInformation = listChoices.get(chosenSpecialName);
        return classSpecialChoiceInformation.getRef();
    }

    /**
     * Runs when a mystery is added or removed. On add it resets the revelation trigger and, for a
     * choice option, clears earlier revelation picks for the new mystery. Ancestor also gets a
     * save bonus item. The class-skill step at the end runs on both paths, so the mystery's class
     * skills follow boolAdd.
     */
    public void mysteryChosen(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // The Mystery choice must already be recorded: equals is called on this value, so a
        // missing entry would throw before any item is created or removed.
        String strChosenMystery = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Mystery");
        // The cast requires the class entry stored under className to be an Oracle instance.
        Oracle oracle = (Oracle) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (boolAdd) {
            oracle.initialiseRevelationTrigger();
            if (isChoiceOption)
                oracle.clearAllRevelationChoicesAndSetSpecialChoiceArrays(strChosenMystery);
            if (strChosenMystery.equals("Ancestor")){
            // Placed at fixed position 19 whatever position the mystery was chosen at, so it only
            // counts once the class reaches the last slot of the 20-slot arrays used throughout
            // this class.
            SaveIncreaseItem finalRevelation = new SaveIncreaseItem(className, 19, false,false,true, Constants.UNTYPED,-1, 5);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Ancestor Final Revelation", finalRevelation);
        }} else if (strChosenMystery.equals("Ancestor")){
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Ancestor Final Revelation");
        }
        oracle.mysteryClassSkills(mysteryChosen, mainActivity, intLevelArrayPos, boolAdd);
    }

    /**
     * Marks the chosen position with an "Animal Companion" trigger and records an effective druid
     * level item under "Oracle Bonded Mount". The pet buttons are refreshed on both paths so the
     * interface tracks whether a companion exists.
     */
    public void bondedMount(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className);
        if (boolAdd)
        {
            // Trigger lists are created lazily; without this the first add at an empty position
            // would throw on a null list.
            if (classOutline.getAllTriggers()[intLevelArrayPos]==null){
                classOutline.getAllTriggers()[intLevelArrayPos] = new ArrayList<>();
            }
            classOutline.getAllTriggers()[intLevelArrayPos].add("Animal Companion");
            EffectiveDruidIncreaseItem effectiveDruidIncreaseItem = new EffectiveDruidIncreaseItem(className,0);
            // The minimum class level is one more than the position, so a mount gained at position
            // 4 starts counting at 5.
            effectiveDruidIncreaseItem.setMinClassLevel(intLevelArrayPos+1);
            mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Oracle Bonded Mount",effectiveDruidIncreaseItem);
        } else{
            // List.remove removes only the first matching entry, so if another feature also added
            // "Animal Companion" at this position one copy remains. The list must exist here,
            // which holds only if an add ran earlier at the same position.
            classOutline.getAllTriggers()[intLevelArrayPos].remove("Animal Companion");
            mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Oracle Bonded Mount");

        }
        mainActivity.guiUpdater.setPetButtons(0);
    }

    public void healingHands(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Heal gets an untyped +4 from the chosen position, registered under the name Healing
        // Hands so the same call with boolAdd false can take it off.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, boolAdd, intLevelArrayPos, intStartLevel, Skills.HEAL, 4, "Healing Hands", Constants.UNTYPED);
    }


    public void apocalypseUnstoppableOverrun(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Both feats are tied to the same revelation position, with 4 and 9 passed as the set
        // level for Improved and Greater Overrun.
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, intLevelArrayPos, "Improved Overrun", 4, boolAdd, intStartLevel);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, intLevelArrayPos, "Greater Overrun", 9, boolAdd, intStartLevel);
    }

    public void battleResiliency(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, intLevelArrayPos, "Diehard", 6, boolAdd, intStartLevel);
    }

    public void battleManeuver(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        List<String> battleManeuvers = Arrays.asList("Improved Bull Rush", "Improved Dirty Trick", "Improved Disarm", "Improved Drag","Improved Feint","Improved Grapple", "Improved Overrun","Improved Reposition", "Improved Sunder","Improved Trip", "");
        // Registers two no-prerequisite bonus feat choices, the first over the improved maneuver
        // feats with 6 and the second over the greater versions with 10. Both pass 0 where other
        // calls pass a level position.
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(this.className, boolAdd, 6, 0, "Battle Maneuver Mastery 1", battleManeuvers,isChoiceOption);
        List<String> greaterBattleManeuvers = Arrays.asList("Greater Bull Rush", "Greater Dirty Trick", "Greater Disarm", "Greater Drag","Greater Feint","Greater Grapple", "Greater Overrun","Greater Reposition", "Greater Sunder","Greater Trip", "");
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(this.className, boolAdd, 10, 0, "Battle Maneuver Mastery 1", greaterBattleManeuvers,isChoiceOption);
    }
    /**
     * Adds three natural-armor tiers: +1 at the revelation position, +1 more at no earlier than 8
     * and +2 more at no earlier than 14. Taken at position 3 they land at 3, 8 and 14; taken at 10
     * they land at 10, 10 and 14.
     */
    public void draconicResistances(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        if (boolAdd) {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Mystery 1", new ArmorIncreaseItem(className,intLevelArrayPos, Constants.NATURAL,1, Constants.UNTYPED, "Draconic Resistances applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Mystery 2", new ArmorIncreaseItem(className,getAP(8,intLevelArrayPos), Constants.NATURAL,1, Constants.UNTYPED, "Draconic Resistances applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Mystery 3", new ArmorIncreaseItem(className,getAP(14,intLevelArrayPos), Constants.NATURAL,2, Constants.UNTYPED, "Draconic Resistances applied"));
        } else {
            // Removal goes by key alone, so all three tiers go at once whatever position they were
            // created at.
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Mystery 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Mystery 2");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Mystery 3");


        }
        // Runs on both paths so the equipment calculation sees the changed armor map.
        ActionEquipment actionEquipment = new ActionEquipment(mainActivity);
        actionEquipment.setEquipmentFragment(intStartLevel);
    }

    /**
     * Builds four rounds of dragon sense choices at the revelation position and at no earlier than
     * 4, 10 and 14. Each option is a fresh item from getDragonItem, so changing one item's
     * required specials or minimum level does not affect the others.
     */
    public void dragonSenses(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        HashMap<String, ClassSpecialChoiceInformation> listSkills = new HashMap<>();
        listSkills.put("Low-Light Vision", getDragonItem());
        listSkills.put("Darkvision", getDragonItem());
        ClassSpecialChoiceInformation extendDarkItem = getDragonItem();
        // Extend Darkvision Range can only be taken once Darkvision has been chosen in an earlier
        // round.
        extendDarkItem.getRequiredSpecials().add("Darkvision");
        listSkills.put("Extend Darkvision Range", extendDarkItem);
        // Rounds 1 and 2 share one option map, so the same three senses are offered twice, for
        // example Darkvision first and its range extension second.
        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, boolAdd, intLevelArrayPos, intStartLevel, "Dragon Senses 1", listSkills, null, isChoiceOption, null);
        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, boolAdd, getAP(4,intLevelArrayPos), intStartLevel, "Dragon Senses 2", listSkills, null, isChoiceOption, null);
        HashMap<String, ClassSpecialChoiceInformation> listSkills2 = new HashMap<>();
        ClassSpecialChoiceInformation blindsense30 = getDragonItem();
        // The later sense rounds set their own minimum class level in addition to the getAP
        // position, 10 here and 13 for the last round.
        blindsense30.setMinClassLevel(10);
        listSkills2.put("Blindsense 30 ft.", blindsense30);
        listSkills2.put("Improved Blindsense Rage", blindsense30);
        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, boolAdd, getAP(10,intLevelArrayPos), intStartLevel, "Dragon Senses 3", listSkills2, null, isChoiceOption, null);
        HashMap<String, ClassSpecialChoiceInformation> listSkills3 = new HashMap<>();
        ClassSpecialChoiceInformation scent = getDragonItem();
        scent.setMinClassLevel(13);
        listSkills3.put("Scent", scent);
        ClassSpecialChoiceInformation perception = getDragonItem();
        perception.setMinClassLevel(13);
        // Names the dragonPerception method below, which applies the +4 Perception bonus when this
        // option is picked.
        perception.setEffectMethod("dragonPerception");
        listSkills3.put("Perception +4", perception);
        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, boolAdd, getAP(14,intLevelArrayPos), intStartLevel, "Dragon Senses 4", listSkills3,null,isChoiceOption,null);}

    /**
     * Perception gets an untyped +4 from the given position under the name Dragon Senses; this is
     * the effect method named by the "Perception +4" option.
     */
    public void dragonPerception(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, boolAdd, intLevelArrayPos, intStartLevel, Skills.PERCEPTION, 4, "Dragon Senses", Constants.UNTYPED);
    }
    /**
     * Returns a new item on every call, carrying the reference, source and item group shared by
     * all dragon sense options, so callers can adjust it without touching the others.
     */
    private ClassSpecialChoiceInformation getDragonItem(){
        ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
        classSpecialChoiceInformation.setTimesSelectable(99);
        classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/classes/base-classes/oracle/mysteries/paizo---oracle-mysteries/dragon-oracle-mystery");
        classSpecialChoiceInformation.setSource("Legacy of Dragons");
        classSpecialChoiceInformation.setItemGroup("Oracle Dragon");
        return classSpecialChoiceInformation;
    }
    public void mightGodclaw(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Grants Deific Obedience as a free feat from the revelation position; the same arguments
        // with boolAdd false take it back.
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd, intLevelArrayPos, intStartLevel, "Deific Obedience");
    }

    public void instantArmor(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Grants heavy armor proficiency as a free feat from the revelation position.
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd, intLevelArrayPos, intStartLevel, "Armor Proficiency, Heavy");
    }

    public void hiddenMagic(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd, intLevelArrayPos, intStartLevel, "Conceal Spell");
    }

    public void whisperedGlimpses (String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Both skills get the same relevant-stat reference, 5, that loreKeeper applies to every
        // Knowledge skill.
        mainActivity.getClassSpecialManager().changeRelevantSkillStat(className,boolAdd,intLevelArrayPos,intStartLevel, Skills.PERCEPTION,5);
        mainActivity.getClassSpecialManager().changeRelevantSkillStat(className,boolAdd,intLevelArrayPos,intStartLevel, Skills.SENSE_MOTIVE,5);
    }

    public void undeadServitude(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd, intLevelArrayPos, intStartLevel, "Command Undead");
    }

    public void eyeOfTheMoon(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Darkvision is added as a special at the revelation position together with the mystery's
        // reference string.
        mainActivity.getClassSpecialManager().addSpecial(className, boolAdd, intLevelArrayPos, intStartLevel, "Darkvision", "http://www.d20pfsrd.com/classes/base-classes/oracle/mysteries/paizo---oracle-mysteries/lunar-mystery" );
    }
    /**
     * Works like bondedMount for the trigger list, but the druid-level item goes through the class
     * special manager instead of being written into the map directly.
     */
    public void primalCompanion (String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className);
        if (boolAdd)
        {
            if (classOutline.getAllTriggers()[intLevelArrayPos]==null){
                classOutline.getAllTriggers()[intLevelArrayPos] = new ArrayList<>();
            }
            classOutline.getAllTriggers()[intLevelArrayPos].add("Animal Companion");
        } else{
            classOutline.getAllTriggers()[intLevelArrayPos].remove("Animal Companion");
        }
        // The key is the class name followed directly by "Animal Companion", with no separator, so
        // removal must build exactly the same string.
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(this.className, boolAdd, this.className + "Animal Companion", 0);
    }

    public void spectralSpells (String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd, intLevelArrayPos, intStartLevel, "Ectoplasmic Spell");
    }

    /**
     * Creates one ability increase item every four positions from the revelation position up to
     * 19. Taken at position 0 that gives keys "Dread Resilience 0", "Dread Resilience 4", 8, 12
     * and 16.
     */
    public void dreadResilience (String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        for (int index = intLevelArrayPos; index<20; index = index + 4) {
            // The position is part of the key, so a removal must start from the same position as
            // the add to find the same five keys.
            String abilityIncreaseRef = "Dread Resilience " + Integer.toString(index);
            if (boolAdd) {
                AbilityIncreaseItem abilityIncreaseItem = new AbilityIncreaseItem(className, index, 2, 1, Constants.UNTYPED);
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(abilityIncreaseRef, abilityIncreaseItem);
            } else {
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(abilityIncreaseRef);
            }
        }
        // Recomputes abilities on both paths so the added or removed increases show at once.
        ActionAbilities actionAbilities = new ActionAbilities(mainActivity);
        actionAbilities.onStatChanged(0);
    }

    /**
     * Stealth gets Skill Focus at the revelation position and Signature Skill at no earlier than
     * 7.
     */
    public void stealthMastery (String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className, boolAdd, intLevelArrayPos, intStartLevel, "Skill Focus",Skills.STEALTH);
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className, boolAdd, getAP(7,intLevelArrayPos), intStartLevel, "Signature Skill",Skills.STEALTH);
        // Hide in Plain Sight is always placed at position 15, whatever position the revelation
        // was taken at.
        mainActivity.getClassSpecialManager().addSpecial(className, boolAdd, 15, intStartLevel, "Hide in Plain Sight", "http://www.d20pfsrd.com/classes/base-classes/oracle/mysteries/paizo---oracle-mysteries/shadow");
    }

    /**
     * Fly and Survival get the same insight-typed bonus, both registered under the one name Many
     * Roads from the revelation position.
     */
    public void manyRoads (String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, boolAdd, intLevelArrayPos, intStartLevel, Skills.FLY, -1, "Many Roads", Constants.INSIGHT);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, boolAdd, intLevelArrayPos, intStartLevel, Skills.SURVIVAL, -1, "Many Roads", Constants.INSIGHT);
    }

    /**
     * Feats unlock in three tiers; taken at position 2 they land at 2, 7 and 14, and taken at 9 at
     * 9, 9 and 14.
     */
    public void starlightAgility (String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd, intLevelArrayPos, intStartLevel, "Dodge");
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd, getAP(7,intLevelArrayPos), intStartLevel, "Wind Stance");
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd,  getAP(14,intLevelArrayPos), intStartLevel, "Lightning Stance");
    }

    public void faceInTheCrowd (String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Stealth gets an untyped +4 from the revelation position under the name Face In The
        // Crowd.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, boolAdd, intLevelArrayPos, intStartLevel, Skills.STEALTH, 4, "Face In The Crowd", Constants.UNTYPED);
    }

    public void battleSkillAtArms(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Both proficiencies are granted as free feats at the same revelation position and are
        // removed together.
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd, intLevelArrayPos, intStartLevel, "Armor Proficiency, Heavy");
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd, intLevelArrayPos, intStartLevel, "Weapon Proficiency, Martial(all)");
    }
    /**
     * Free class feats are switched off before the lists change and switched back on afterwards,
     * so the feat manager works from the updated lists. When the player must pick a weapon, the
     * Weapon Focus entry and its follow-up feats are only added when the selector calls back.
     */
    public void battleWeaponMastery(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className);
        if (boolAdd)
        {
            if (isChoiceOption) {
                // Nothing below runs until the weapon selector calls setWeaponFocus. Until then
                // the free class feats stay deactivated, because addFreeClassFeats is only reached
                // inside the callback.
                InterfaceWeaponSelector interfaceWeaponSelector = new InterfaceWeaponSelector() {

                    @Override
                    public void setWeaponFocus(String weaponSelected, String bonusPerAgainst) {
                        classOutline.getClassFreeFeats(intLevelArrayPos).add("Weapon Focus");
                        // The chosen weapon is stored before the extra feats are added, because
                        // battleWeaponMasteryExtraFeats reads it back from this same map.
                        mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Focus", weaponSelected);
                        battleWeaponMasteryExtraFeats(mainActivity, intLevelArrayPos, intStartLevel, boolAdd);
                        mainActivity.getFeatsManager().addFreeClassFeats(0);
                    }
                };
                mainActivity.getWeaponSelector().getWeaponFocus(interfaceWeaponSelector, false, this.className, intStartLevel, false);
            }
            else { classOutline.getClassFreeFeats(intLevelArrayPos).add("Weapon Focus");
            battleWeaponMasteryExtraFeats(mainActivity, intLevelArrayPos, intStartLevel, boolAdd);
            mainActivity.getFeatsManager().addFreeClassFeats(0);}
        }else
        {
            if (isChoiceOption){
                // For a choice option the stored weapon and its two follow-up entries are cleared
                // before the extra feats are removed.
                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Focus");
                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Improved Critical");
                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Greater Weapon Focus");}
            classOutline.getClassFreeFeats(intLevelArrayPos).remove("Weapon Focus");
            battleWeaponMasteryExtraFeats(mainActivity,intLevelArrayPos,intStartLevel,boolAdd);
            mainActivity.getFeatsManager().addFreeClassFeats(0);
        }
    }
    /**
     * Adds or removes Improved Critical with 7 and Greater Weapon Focus with 11, both tied to the
     * weapon currently stored under "Weapon Focus", so that value has to be in place before an
     * add.
     */
    private void battleWeaponMasteryExtraFeats (MainActivity mainActivity, int intLevelArrayPos, int intStartLevel, boolean boolAdd) {
        String weaponSelected = mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).get("Weapon Focus");
        mainActivity.getClassSpecialManager().addFreeFeatAndExtraInformationWithSetLevels(this.className, intLevelArrayPos, "Improved Critical", 7, boolAdd, intStartLevel,weaponSelected);
        mainActivity.getClassSpecialManager().addFreeFeatAndExtraInformationWithSetLevels(this.className, intLevelArrayPos, "Greater Weapon Focus", 11, boolAdd, intStartLevel,weaponSelected);
    }

    /**
     * Adds a "Channel Energy" trigger at the revelation position, grants Command Undead as a free
     * feat and shows Channel Energy as a special whose reference comes from the recorded
     * revelation choice.
     */
    public void bonesUndeadServitude(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className);
        if (boolAdd)
        {
            if (classOutline.getListSpecialTriggers(intLevelArrayPos)==null){
                classOutline.getAllTriggers()[intLevelArrayPos] = new ArrayList<>();
            }
            classOutline.getListSpecialTriggers(intLevelArrayPos).add("Channel Energy");
        } else{
            classOutline.getListSpecialTriggers(intLevelArrayPos).remove("Channel Energy");
        }
        mainActivity.getClassSpecialManager().addFreeFeat(className, boolAdd, intLevelArrayPos, intStartLevel, "Command Undead");
        // mysteryChosen is used here as the special-choice key whose picked revelation supplies
        // the reference, so that pick must already be recorded.
        String urlString = getURLString(mainActivity,mysteryChosen);

        mainActivity.getClassSpecialManager().addSpecial(this.className, boolAdd, intLevelArrayPos, intStartLevel, "Channel Energy", urlString);
    }


    /**
     * Darkvision is added as a special whose reference is looked up from the revelation recorded
     * under mysteryChosen.
     */
    public void darkTapestryPierceTheVeil(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        String urlString = getURLString(mainActivity, mysteryChosen);
        mainActivity.getClassSpecialManager().addSpecial(this.className, boolAdd, intLevelArrayPos, intStartLevel, "Darkvision", urlString);
    }

    public void flamesCinderDance(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Nimble Moves with 4 and Acrobatic Steps with 9 are both tied to the revelation position.
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(this.className, intLevelArrayPos, "Nimble Moves", 4, boolAdd, intStartLevel);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(this.className, intLevelArrayPos, "Acrobatic Steps", 9, boolAdd, intStartLevel);
    }

    /**
     * Adds a +10 speed item from the revelation position under the fixed key "Dance of the
     * Blades".
     */
    public void metalDanceOfTheBlades(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        if (boolAdd) {
            SpeedIncreaseItem speedIncreaseItem = new SpeedIncreaseItem(className, intLevelArrayPos, 10, null);
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Dance of the Blades", speedIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Dance of the Blades");
        }
    }

    /**
     * Adds a "Channel Energy" trigger at the revelation position and builds the channel dice as
     * per-position common values, then refreshes the specials so the new dice show.
     */
    public void lifeChannel(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className);
        if (boolAdd)
        {
            if (classOutline.getListSpecialTriggers(intLevelArrayPos)==null){
                classOutline.getAllTriggers()[intLevelArrayPos] = new ArrayList<>();
            }
            classOutline.getListSpecialTriggers(intLevelArrayPos).add("Channel Energy");
        } else{
            classOutline.getListSpecialTriggers(intLevelArrayPos).remove("Channel Energy");
        }
        // The class name is part of the value name, so a value made for one class is not touched
        // by another class using the same revelation.
        String channelEnergy = "Channel Energy (" + this.className + ")";
        // dice gained up to the starting level, then one more d6 every second level after it
        int modifier = 1 + (int) Math.floor(intLevelArrayPos/2);
        // j is the next even position after the revelation position: taken at 3, the start holds 1
        // + 1 = 2 dice and j starts at 4; taken at 4, the start holds 3 dice and j starts at 6.
        int j = (intLevelArrayPos%2)==0 ? intLevelArrayPos + 2: intLevelArrayPos + 1;

        if (boolAdd)
            new ActionCommonValue(mainActivity).addCommonValue(this.className, intLevelArrayPos, channelEnergy, " +","d6","http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric",modifier);
        else {
            // Removal passes the same amounts negated, so it cancels the add only when the same
            // revelation position is given.
            new ActionCommonValue(mainActivity).removeCommonValue(this.className, intLevelArrayPos, channelEnergy,-modifier);
        }
        // Adds one die at every second position below 20; from position 3 that means 4, 6, ... 18,
        // eight more dice on top of the starting two.
        while (j < 20) {
            if (boolAdd)
                new ActionCommonValue(mainActivity).addCommonValue(this.className, j, channelEnergy," +","d6","http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric",1);
            else {
                new ActionCommonValue(mainActivity).removeCommonValue(this.className, j, channelEnergy,-1);
            }
            j += 2;
        }
        // Runs after every die has been added or removed, so the specials are rebuilt once with
        // the final totals.
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Every skill whose name contains "Knowledge" has its relevant stat switched to reference 5
     * from the revelation position for this class. On removal the source is set to null and -1 and
     * the changed flag cleared.
     */
    public void loreKeeper(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        Set<String> skillNames = mainActivity.getSkillsManager().getHashMapSkillInformation().keySet();
        for (String skillName: skillNames) {
            // Matches by substring, so each Knowledge specialty in the skill map is handled.
            if (skillName.contains("Knowledge")) {
                SkillInformation skillInformation = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName);
                if (boolAdd){
                    skillInformation.setClassAPRelevantStatRefChangedFrom(className, intLevelArrayPos);
                    skillInformation.setRelevantStatChanged(true);
                    skillInformation.setChangedRelevantStatRef(5);
                }
                else {
                    skillInformation.setClassAPRelevantStatRefChangedFrom(className, intLevelArrayPos);
                    skillInformation.setClassAPRelevantStatRefChangedFrom(null,-1);
                    skillInformation.setRelevantStatChanged(false);
                }
            }
        }
    }

    /**
     * Creates one ability increase item every three positions from the revelation position up to
     * 19; taken at position 1 the keys end in 1, 4, 7, 10, 13, 16 and 19. The keys contain the
     * position, so removal must start from the same one, and abilities are recomputed on both
     * paths.
     */
    public void loreMentalAcuity (String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        for (int index = intLevelArrayPos; index<20; index = index + 3) {
            String abilityIncreaseRef = "Lore Mental Acuity " + Integer.toString(index);
            if (boolAdd) {
                AbilityIncreaseItem abilityIncreaseItem = new AbilityIncreaseItem(className, index, 3, 1, Constants.UNTYPED);
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(abilityIncreaseRef, abilityIncreaseItem);
            } else {
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(abilityIncreaseRef);
            }
        }
        ActionAbilities actionAbilities = new ActionAbilities(mainActivity);
        actionAbilities.onStatChanged(0);
    }

    /**
     * Adds three save items at the revelation position, at no earlier than 6 and at no earlier
     * than 13. Taken at position 2 they land at 2, 6 and 13; taken at 15 all three land at 15.
     */
    public void metalIronConstitution (String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        if (boolAdd) {
            SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(className, intLevelArrayPos, true, false, false, Constants.UNTYPED,1, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Oracle Metal 1", saveIncreaseItem);
            // The parameter is overwritten, so the third tier is computed from the second tier's
            // position, which is at least 6 and never later than needed.
            intLevelArrayPos = getAP(6,intLevelArrayPos);
            SaveIncreaseItem saveIncreaseItem6 = new SaveIncreaseItem(className, intLevelArrayPos, true, false, false, Constants.UNTYPED,1, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Oracle Metal 2", saveIncreaseItem6);
            intLevelArrayPos = getAP(13,intLevelArrayPos);
            SaveIncreaseItem saveIncreaseItem13 = new SaveIncreaseItem(className, intLevelArrayPos, true, false, false, Constants.UNTYPED,1, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Oracle Metal 3", saveIncreaseItem13);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Oracle Metal 1");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Oracle Metal 2");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Oracle Metal 3");
        }
    }

    public void stoneStoneStability(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Improved Trip with 4 and Greater Trip with 9 are tied to the revelation position.
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(this.className, intLevelArrayPos, "Improved Trip", 4, boolAdd, intStartLevel);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(this.className, intLevelArrayPos, "Greater Trip", 9, boolAdd, intStartLevel);
    }

    public void wavesFluidNature(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // Dodge is granted with 4 at the revelation position.
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(this.className, intLevelArrayPos, "Dodge", 4, boolAdd, intStartLevel);
    }
    /**
     * Offers one talent pick built from seven investigator talents plus the rogue talent Hard to
     * Fool, all taken from their shared talent tables.
     */
    public void psychicSearcherTalents(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        // The mystery name is part of the choice key, so picks made under different mysteries are
        // stored separately.
        String talentchosen = "Psychic Search Talent 1 " + mysteryChosen;
        String investigatorSpecials[] = {"Amazing Inspiration", "Eidetic Recollection", "Empathy", "Inspired Alertness","Item Lore", "Perceptive Tracking", "Tenacious Inspiration"};
        HashMap<String, ClassSpecialChoiceInformation> specialChoices = new HashMap<>();
        for (int index = 0; index < investigatorSpecials.length; index++) {
            String specialName = investigatorSpecials[index];
            // Entries are reused from the investigator talent table rather than built here, so
            // their descriptions and effects come from that table.
            ClassSpecialChoiceInformation classSpecialChoiceInformation = mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get(specialName);
            specialChoices.put(specialName, classSpecialChoiceInformation);
        }
        ClassSpecialChoiceInformation roguesTalents = mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Hard to Fool");
        specialChoices.put("Hard to Fool", roguesTalents);
        // Unlike most choices here, this one gets a heading text and passes mysteryChosen as the
        // last argument.
        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, boolAdd, intLevelArrayPos, intStartLevel, talentchosen, specialChoices, "Select Talent",isChoiceOption,mysteryChosen);
    }
    /**
     * Applies a -4 untyped penalty item at position 0 to each of six social and device skills, all
     * under the name "Wasting Curse", and removes them by that name.
     */
    public void curseWasting(String mysteryChosen, MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption) {
        String[] skills = {Skills.BLUFF, Skills.DIPLOMACY, Skills.DISGUISE, Skills.PERFORM_A, Skills.PERFORM_B, Skills.USE_MAGIC_DEVICE};
        if (boolAdd){
            for (int index = 0; index<skills.length; index++){
                String skillName = skills[index];
                // Position 0 makes the penalty apply from the first position, whatever position
                // the curse is handled at.
                SkillIncreaseItem skillIncreaseItem = new SkillPenaltyItem(className,0, Constants.UNTYPED, -4);
                mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, skillIncreaseItem, "Wasting Curse");
            }
        } else {
            for (int index = 0; index<skills.length; index++) {
                String skillName = skills[index];
                mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Wasting Curse");
            }
        }
    }
    /**
     * On add, builds one attack item that lists every weapon name without "touch" in it (case
     * ignored) and stores it under "Blackened Curse"; removal drops it by that key.
     */
    public void curseBlackened (String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        if (boolAdd) {
            AttackDamageIncreaseItem blackenedCurse = new AttackDamageIncreaseItem(className, "Blackened Curse");

            Set<String> allWeapons = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet();
            for (String weaponName : allWeapons) {
                if (!weaponName.toLowerCase().contains("touch"))
                    blackenedCurse.getListEligibleWeapons().add(weaponName);
            }
            // One slot per position: slots 0 to 8 get -4 and slots 9 to 19 get -2.
            int[] intArrayAttackBonus = new int[20];
            for (int index = 0; index<9; index++) {
                intArrayAttackBonus[index] = -4;
            }
            for (int index = 9; index<20; index++) {
                intArrayAttackBonus[index] = -2;
            }
            blackenedCurse.setAttackBonusAtClassAP(intArrayAttackBonus);
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Blackened Curse", blackenedCurse);
        }else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Blackened Curse");
        }
    }
    /**
     * Diplomacy gets a -4 untyped penalty item at position 0 under "Infested Curse", and removal
     * goes by that name.
     */
    public void curseInfested(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        if (boolAdd) {
            SkillIncreaseItem skillIncreaseItem = new SkillPenaltyItem(className,0, Constants.UNTYPED, -4);
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, skillIncreaseItem,"Infested Curse");
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY,"Infested Curse");
        }
    }
    /**
     * Both dodge specials are placed at fixed positions, 0 and 9, with a fixed start level of 0,
     * whatever position and start level are passed in.
     */
    public void cursePowerless(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        mainActivity.getClassSpecialManager().addSpecial(className, boolAdd, 0, 0, "Uncanny Dodge", "http://archivesofnethys.com/OracleCurses.aspx");
        mainActivity.getClassSpecialManager().addSpecial(className, boolAdd, 9, 0, "Improved Uncanny Dodge", "http://archivesofnethys.com/OracleCurses.aspx");
        if (boolAdd) {
            // The initiative item is stored under "Powerless Curse", so removal needs only the
            // key.
            InitiativeIncreaseItem initiativeIncreaseItem = new InitiativeIncreaseItem(className, 4, 4, Constants.INSIGHT);
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Powerless Curse", initiativeIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Powerless Curse");
        }
    }
    public void curseWrecker(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        // Disable Device becomes a class skill from the given position.
        mainActivity.getClassSpecialManager().addClassSkills(className,boolAdd,new String[]{Skills.DISABLE_DEVICE},i);
    }
    /**
     * Adds a -5 speed item at the curse position and a +1 natural-armor item fixed at position 4,
     * both under "Curse Deep One", then recomputes equipment on both paths so armor class follows.
     */
    public void curseDeepOne(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        if (boolAdd) {
            SpeedIncreaseItem speedPenalty = new SpeedIncreaseItem(className, i,-5,null);
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Curse Deep One", speedPenalty);
            ArmorIncreaseItem naturalArmourIncrease = new ArmorIncreaseItem(className,4,Constants.NATURAL,1,Constants.UNTYPED,"Deep One Curse applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Curse Deep One", naturalArmourIncrease);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Curse Deep One");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Curse Deep One");
        }
        ActionEquipment actionEquipment = new ActionEquipment(mainActivity);
        actionEquipment.setEquipmentFragment(intStartLevel);
    }
    /**
     * Gives +2 Bluff and Intimidate from position 0, removes Diplomacy from the class skills while
     * the curse is active and offers a pick between Bluff and Intimidate as a new class skill.
     */
    public void curseDemonic(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        mainActivity.getClassSpecialManager().addClassSkillBonus(className,boolAdd,0,intStartLevel, Skills.BLUFF,2, "Curse Demonic", Constants.UNTYPED);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className,boolAdd,0,intStartLevel, Skills.INTIMIDATE,2, "Curse Demonic", Constants.UNTYPED);
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className);
        // On removal Diplomacy is added back to the class skill list unconditionally.
        if (boolAdd) {
            classOutline.getClassSkills().remove(Skills.DIPLOMACY);
        } else
            classOutline.getClassSkills().add(Skills.DIPLOMACY);
        String[] skills = {Skills.BLUFF, Skills.INTIMIDATE};
        HashMap<String, ClassSpecialChoiceInformation> specialChoice = new HashMap<>();
        for (int j = 0; j < skills.length; j++) {
            String skill = skills[j];

            ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("This skill becomes a class skill");
            classSpecialChoiceInformation.setSource("Horror Realms");
            classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/classes/base-classes/oracle/oracle-curses");
            classSpecialChoiceInformation.setItemGroup("Oracle Curses");
            // Each option names selectClassSkill as its effect method, which records the picked
            // skill as a class skill from the chosen position.
            classSpecialChoiceInformation.setEffectMethod("selectClassSkill");
            specialChoice.put(skill, classSpecialChoiceInformation);
        }
        // Always passes true for the choice option flag, so the pick is offered whatever
        // isChoiceOption was given.
        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, boolAdd, i, intStartLevel, "Select Demonic Curse Class Skill", specialChoice, "Select Demonic Curse Skill", true, null);
    }
    public void curseHellbound(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        // Bluff and Intimidate each get an untyped +2 from position 0 under the name Curse
        // Hellbound.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className,boolAdd,0,intStartLevel, Skills.BLUFF,2, "Curse Hellbound", Constants.UNTYPED);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className,boolAdd,0,intStartLevel, Skills.INTIMIDATE,2, "Curse Hellbound", Constants.UNTYPED);
    }
    /**
     * Applies a -4 untyped penalty from position 0 to four social and animal skills, and adds a +1
     * natural-armor item fixed at position 9 under "Curse Hive", then recomputes equipment on both
     * paths.
     */
    public void curseHive(String mysteryChosen,MainActivity mainActivity, int j, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        String bonusType = Constants.UNTYPED;
        int bonus = -4;
        mainActivity.getClassSpecialManager().addClassSkillPenalty(className,boolAdd,0,intStartLevel, Skills.BLUFF,bonus, "Curse Hive", bonusType);
        mainActivity.getClassSpecialManager().addClassSkillPenalty(className,boolAdd,0,intStartLevel, Skills.DIPLOMACY,bonus, "Curse Hive", bonusType);
        mainActivity.getClassSpecialManager().addClassSkillPenalty(className,boolAdd,0,intStartLevel, Skills.HANDLE_ANIMAL,bonus, "Curse Hive", bonusType);
        mainActivity.getClassSpecialManager().addClassSkillPenalty(className,boolAdd,0,intStartLevel, Skills.RIDE,bonus, "Curse Hive", bonusType);
        if (boolAdd) {
            ArmorIncreaseItem naturalArmourIncrease = new ArmorIncreaseItem(className,9,Constants.NATURAL,1,Constants.UNTYPED,"Hive Curse applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Curse Hive", naturalArmourIncrease);
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Curse Hive");
        }
        ActionEquipment actionEquipment = new ActionEquipment(mainActivity);
        actionEquipment.setEquipmentFragment(intStartLevel);
    }
    public void curseShadowbound(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        String urlString = "http://www.d20pfsrd.com/classes/base-classes/oracle/oracle-curses";
        // Darkvision is added as a special at the given position.
        mainActivity.getClassSpecialManager().addSpecial(this.className, boolAdd, i, intStartLevel, "Darkvision", urlString);
    }
    /**
     * Grants Bodyguard as a free feat and records Combat Expertise as an effective feat for this
     * class from the same position, stored under "Perfect Aid".
     */
    public void perfectAid(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        mainActivity.getClassSpecialManager().addFreeFeat(className,boolAdd,i,intStartLevel,"Bodyguard");
        if (boolAdd){
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Perfect Aid", new EffectiveFeat("Combat Expertise",className,i));
        }else {
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Perfect Aid");
        }
    }
    public void teamworkMastery(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        // Offers one bonus feat from the teamwork feat category, keyed by the mystery name plus "
        // Teamwork Mastery", so each mystery keeps its own pick.
        mainActivity.getClassSpecialManager().addBonusFeat(className, boolAdd, i, intStartLevel, mysteryChosen + " Teamwork Mastery", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
    }
    public void misdirectionMastery(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        // Misdirection Tactics comes at the given position; the two follow-up feats are tied to it
        // with 9 and 14.
        mainActivity.getClassSpecialManager().addFreeFeat(className,boolAdd,i,intStartLevel,"Misdirection Tactics");
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className,i,"Misdirection Redirection",9,boolAdd,intStartLevel);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className,i,"Misdirection Attack",14,boolAdd,intStartLevel);
    }
    public void danceWhirlingWater(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        // Whirlwind Attack is granted with 10, tied to the given position.
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, i, "Whirlwind Attack", 10, boolAdd, intStartLevel);
    }
    /**
     * Each Elemental Aegis variant takes effect no earlier than position 12 and stores its item
     * under the same key, "Elemental Aegis", but in a different map. Removal must therefore go
     * through the same variant that added it.
     */
    public void elementalAegisAir(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        // Taken at position 5 the item lands at 12; taken at 15 it stays at 15.
        i = getAP(12,i);
        if (boolAdd) {
            SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(className, i, false, true, false, Constants.UNTYPED, 2, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Elemental Aegis", saveIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Elemental Aegis");
        }
    }
    public void elementalAegisEarth(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        i = getAP(12,i);
        if (boolAdd) {
            // The item goes into the combat defense map rather than the save map used by the air
            // variant.
            CombatModifierItem combatModifierItem = new CombatModifierItem(className, i, 2, Constants.UNTYPED);
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Elemental Aegis", combatModifierItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Elemental Aegis");
        }
    }
    public void elementalAegisWater(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        i = getAP(12,i);
        if (boolAdd) {
            // Swim gets an untyped +4 item from position 12 or later, registered with the skills
            // manager under "Elemental Aegis".
            SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(className, i, Constants.UNTYPED, 4);
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM, skillIncreaseItem, "Elemental Aegis");
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM,  "Elemental Aegis");
        }
    }
    /**
     * Adds a +10 speed item from the given position under "Flowing Step", and removal goes by that
     * key.
     */
    public void flowingStep(String mysteryChosen,MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        if (boolAdd) {
            SpeedIncreaseItem speedIncreaseItem = new SpeedIncreaseItem(className, intLevelArrayPos, 10, null);

            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Flowing Step", speedIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Flowing Step");
        }
    }
    /**
     * Combines the free feat handling of battleWeaponMastery with the channel dice of lifeChannel.
     * Free class feats are switched off around the change at the start level, and the channel dice
     * are stored under one fixed name instead of one built from the class name.
     */
    public void elementalChanneling(String mysteryChosen,MainActivity mainActivity, int intLevelArrayPos, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        mainActivity.getFeatsManager().deactivateFreeClassFeats(intStartLevel);
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className);
        if (boolAdd)
        {
            if (classOutline.getListSpecialTriggers(intLevelArrayPos)==null){
                classOutline.getAllTriggers()[intLevelArrayPos] = new ArrayList<>();
            }
            // The free feat list at this position is used without a null check, so it must already
            // exist.
            classOutline.getClassFreeFeats(intLevelArrayPos).add("Elemental Channel");
            classOutline.getListSpecialTriggers(intLevelArrayPos).add("Channel Energy");
        } else{
            classOutline.getListSpecialTriggers(intLevelArrayPos).remove("Channel Energy");
            classOutline.getClassFreeFeats(intLevelArrayPos).remove("Elemental Channel");
        }
        mainActivity.getFeatsManager().addFreeClassFeats(intStartLevel);
        // dice gained up to the starting level, then one more d6 every second level after it
        int modifier = 1 + (int) Math.floor(intLevelArrayPos/2);
        // Same scheme as lifeChannel: taken at position 6 the start holds 4 dice and single dice
        // follow at 8, 10, ... 18.
        int j = (intLevelArrayPos%2)==0 ? intLevelArrayPos + 2: intLevelArrayPos + 1;

        if (boolAdd)
            new ActionCommonValue(mainActivity).addCommonValue(this.className, intLevelArrayPos, "Channel Energy (Elemental Channeling)", " +","d6","http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric",modifier);
        else {
            new ActionCommonValue(mainActivity).removeCommonValue(this.className, intLevelArrayPos, "Channel Energy (Elemental Channeling)",-modifier);
        }
        while (j < 20) {
            if (boolAdd)
                new ActionCommonValue(mainActivity).addCommonValue(this.className, j, "Channel Energy (Elemental Channeling)"," +","d6","http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric",1);
            else {
                new ActionCommonValue(mainActivity).removeCommonValue(this.className, j, "Channel Energy (Elemental Channeling)",-1);
            }
            j += 2;
        }
        // Runs after all dice are added or removed, so the specials are rebuilt once with the
        // final totals.
        mainActivity.getSpecialManager().setSpecials();
    }
    /**
     * Adds four +10 speed items. The first is at the given position; the others are at 6, 12 and
     * 18, or at the given position when it is later. Taken at position 8 they land at 8, 8, 12 and
     * 18.
     */
    public void asceticFleet(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        int intLevelLevel1 = (i > 6) ? i : 6;
        int intLevelSecond = (i > 12) ? i : 12;
        int intLevelThird = (i > 18) ? i : 18;
        if (boolAdd) {
            SpeedIncreaseItem speedIncreaseItem1 = new SpeedIncreaseItem(className, i, 10, new int[]{0,1,2});
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Ascetic 1", speedIncreaseItem1);
            SpeedIncreaseItem speedIncreaseItem2 = new SpeedIncreaseItem(className, intLevelLevel1, 10, new int[]{0,1,2});
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Ascetic 2", speedIncreaseItem2);
            SpeedIncreaseItem speedIncreaseItem3 = new SpeedIncreaseItem(className, intLevelSecond, 10, new int[]{0,1,2});
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Ascetic 3", speedIncreaseItem3);
            SpeedIncreaseItem speedIncreaseItem4 = new SpeedIncreaseItem(className, intLevelThird, 10, new int[]{0,1,2});
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Ascetic 4", speedIncreaseItem4);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Ascetic 1");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Ascetic 2");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Ascetic 3");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Ascetic 4");
        }
    }
    public void martialDisciple(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        // Improved Unarmed Strike is granted as a free feat at the given position.
        mainActivity.getClassSpecialManager().addFreeFeat(className,boolAdd,i,intStartLevel,"Improved Unarmed Strike");
    }
    /**
     * mysteryChosen here is the special-choice key, used both to read the picked skill and to key
     * the level-dependent class skill, so add and remove must pass the same key. The class skills
     * are recomputed on both paths.
     */
    public void selectClassSkill(String mysteryChosen,MainActivity mainActivity, int i, boolean boolAdd, int intStartLevel, boolean isChoiceOption){
        if (boolAdd) {
            // The skill name is the value recorded for that choice, so the pick must be stored
            // before this runs.
            String skillName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(mysteryChosen);
            mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put(mysteryChosen, new LevelDependentClassSkill(className, skillName, i));
        } else {
            mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove(mysteryChosen);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }


    /**
     * Must be called before any effect method, because every lookup of the class outline and every
     * item created here uses this name.
     */
    @Override
    public void setClassName(String className) {
        this.className = className;
    }


    /**
     * Returns the larger of the two values, so a tier never comes before the revelation position:
     * getAP(8, 3) gives 8, and getAP(8, 10) gives 10.
     */
    private int getAP (int intMin, int intLevelArrayPos){

        if (intLevelArrayPos<intMin){
            return intMin;
        }else {return intLevelArrayPos;}
    }
}
