/*
 * Turns a chosen oracle mystery, curse and revelation into changes on the character held by
 * MainActivity, for the class whose name is given through setClassName. Each public method takes
 * the same six arguments: the selected key, the activity, a class level index, a flag saying
 * whether the item is being gained or removed, a level position and a group flag. Each method
 * either records or deletes entries in tempData maps, trigger lists and special-choice tables. It
 * then asks the relevant screen or manager to recompute. mysteryChosen has to run before any
 * revelation lookups work, because getMysterySpecials and getURLString read the stored mystery
 * choice and the legal-revelation table built in the constructor.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillPenaltyItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds no character state of its own apart from the legal-revelation table and the class name.
 * Every effect method therefore reads and writes the shared maps reached through MainActivity, and
 * calling a method with isGained false undoes what the matching true call stored under the same
 * keys.
 */
public class VMCOracleMysteryMethods implements InterfaceClassSpecials {

    /**
     * Maps a "VMC Oracle <mystery>" key to the revelation names allowed for that mystery.
     * getMysterySpecials uses it as a whitelist, so a revelation missing here never appears as a
     * selectable choice even if the special manager knows it.
     */
    private HashMap<String, String[]> hashMapLegalRevelations = new HashMap<>();
    private static final String VMC_MYSTERY = "VMC Oracle Mystery";
    /**
     * Name of the class these effects belong to, set by setClassName. Nearly every effect method
     * uses it as the key into tempData's class map and as the owner of the items it creates, so it
     * must be set before any of them run.
     */
    private String className;

    /**
     * Fills the whitelist once per instance. The keys use the same "VMC Oracle " prefix that
     * mysteryChosen builds from the stored mystery choice, so the spelling of each key must match
     * that choice exactly.
     */
    public VMCOracleMysteryMethods(){
        hashMapLegalRevelations.put("VMC Oracle Battle", new String[]{
                "Battlecry",
                "Battlefield Clarity",
                "Combat Healer",
                "Iron Skin",
                "Resiliency",
                "Skill at Arms",
                "Surprising Charge",
                "War Sight"

        });
        hashMapLegalRevelations.put("VMC Oracle Bones", new String[]{
                "Armor of Bones",
                "Bleeding Wounds",
                "Death's Touch",
                "Near Death",
                "Raise the Dead",
                "Resist Life",
                "Soul Siphon",
                "Spirit Walk",
                "Undead Servitude",
                "Voice of the Grave"

        });
        hashMapLegalRevelations.put("VMC Oracle Flame", new String[]{
                "Burning Magic",
                "Fire Breath",
                "Form of Flame",
                "Gaze of Flames",
                "Heat Aura",
                "Molten Skin",
                "Touch of Flame",
                "Wings of Fire"

        });
        hashMapLegalRevelations.put("VMC Oracle Heavens", new String[]{
                "Coat of Many Stars",
                "Dweller in Darkness",
                "Guiding Star",
                "Interstellar Void",
                "Lure of the Heavens",
                "Mantle of Moonlight",
                "Spray of Shooting Stars",
                "Star Chart"

        });
        hashMapLegalRevelations.put("VMC Oracle Life", new String[]{
                "Channel",
                "Delay Affliction",
                "Energy Body",
                "Enhanced Cures",
                "Healing Hands",
                "Life Link",
                "Lifesense",
                "Safe Curing",
                "Spirit Boost"

        });
        hashMapLegalRevelations.put("VMC Oracle Lore", new String[]{
                "Arcane Archivist",
                "Automatic Writing",
                "Brain Drain",
                "Mental Acuity",
                "Spontaneous Symbology",
                "Think On It",
                "Whirlwind Lesson"

        });
        hashMapLegalRevelations.put("VMC Oracle Nature", new String[]{
                "Erosion Touch",
                "Life Leach",
                "Natural Divination",
                "Speak with Animals",
                "Spirit of Nature",
                "Transcendental Bond",
                "Undo Artifice"

        });
        hashMapLegalRevelations.put("VMC Oracle Stone", new String[]{
                "Acid Skin",
                "Clobbering Strike",
                "Crystal Sight",
                "Earth Glide",
                "Mighty Pebble",
                "Rock Throwing",
                "Shard Explosion",
                "Steelbreaker Skin",
                "Touch of Acid"

        });
        hashMapLegalRevelations.put("VMC Oracle Waves", new String[]{
                "Blizzard",
                "Fluid Nature",
                "Fluid Travel",
                "Freezing Spells",
                "Ice Armor",
                "Icy Skin",
                "Punitive Transformation",
                "Water Form",
                "Water Sight",
                "Wintry Touch"

        });
        hashMapLegalRevelations.put("VMC Oracle Wind", new String[]{
                "Air Barrier",
                "Gaseous Form",
                "Invisibility",
                "Lightning Breath",
                "Spark Skin",
                "Thunderburst",
                "Touch Of Electricity",
                "Vortex Spells",
                "Wind Sight",
                "Wings of Air"

        });
    }

    /**
     * Resolves the reference link of the revelation the player picked under key. It reads the
     * picked value from the special-choice map, rebuilds the mystery class name from the stored
     * mystery choice, and reads getRef from that mystery's specials. It relies on both choices
     * already being stored and on the picked value existing in the mystery's specials; otherwise
     * the object lookup yields null before getRef.
     */
    private String getURLString(MainActivity mainActivity, String key){
        String value = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(key);
        // Rebuilds the mystery name the same way mysteryChosen does, so both methods look in the
        // same specials table.
        String className = "VMC Oracle " + mainActivity.getCharacterManager().getHashMapSpecialChoices().get(VMC_MYSTERY);
        ClassSpecialChoiceInformation javaDataObject = mainActivity.getSpecialManager().getClassSpecials(className).get(value);
        return javaDataObject.getRef();
    }

    /**
     * On gain, opens three revelation choice slots on the Core Class, at level indexes 2, 14 and
     * 18. Each slot gets its own filtered copy of the mystery's revelations. On loss, it tears
     * each slot down in four steps and then refreshes the specials.
     */
    public void mysteryChosen(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        // This local className shadows the field. Here the name is the mystery-specific special
        // table, for example "VMC Oracle Flame", and not the owning class.
        String className = "VMC Oracle " + mainActivity.getCharacterManager().getHashMapSpecialChoices().get(VMC_MYSTERY);
        // The slots are registered on the Core Class entry, so the cast assumes that entry is a
        // CoreClass instance.
        CoreClass coreClass = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
        if(isGained){
            coreClass.getListClassSpecialChoices(2).put("VMC Oracle Revelation", null);
            // getMysterySpecials is called separately for each slot, so the three slots never
            // share one map and removing an entry from one does not touch the others.
            coreClass.gethashMapHashMapSpecialChoiceItems().put("VMC Oracle Revelation", getMysterySpecials(mainActivity, className));
            coreClass.getListClassSpecialChoices(14).put("VMC Oracle Improved Revelation", null);
            coreClass.gethashMapHashMapSpecialChoiceItems().put("VMC Oracle Improved Revelation", getMysterySpecials(mainActivity, className));
            coreClass.getListClassSpecialChoices(18).put("VMC Oracle Greater Revelation", null);
            coreClass.gethashMapHashMapSpecialChoiceItems().put("VMC Oracle Greater Revelation", getMysterySpecials(mainActivity, className));
        } else {
            // The teardown order matters. First the active selection is deactivated so its effects
            // are undone, then the stored pick is removed, then the slot is dropped from the level
            // list, and last its item map is dropped. Removing the slot first would leave the
            // chosen revelation's effects applied with no slot to undo them from.
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Oracle Revelation", "Core Class", 2, whichGroup);
            mainActivity.getCharacterManager().getHashMapSpecialChoices().remove("VMC Oracle Revelation");
            coreClass.getListClassSpecialChoices(2).remove("VMC Oracle Revelation");
            coreClass.gethashMapHashMapSpecialChoiceItems().remove("VMC Oracle Revelation");
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Oracle Improved Revelation", "Core Class", 14, whichGroup);
            mainActivity.getCharacterManager().getHashMapSpecialChoices().remove("VMC Oracle Improved Revelation");
            coreClass.getListClassSpecialChoices(14).remove("VMC Oracle Improved Revelation");
            coreClass.gethashMapHashMapSpecialChoiceItems().remove("VMC Oracle Improved Revelation");
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Oracle Greater Revelation", "Core Class", 18, whichGroup);
            mainActivity.getCharacterManager().getHashMapSpecialChoices().remove("VMC Oracle Greater Revelation");
            coreClass.getListClassSpecialChoices(18).remove("VMC Oracle Greater Revelation");
            coreClass.gethashMapHashMapSpecialChoiceItems().remove("VMC Oracle Greater Revelation");
        }
        // Runs after both branches so the specials display reflects the added or removed slots.
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Builds a fresh map holding only the whitelisted revelations of a mystery. It copies
     * everything the special manager has for mysteryName, collects the keys that are not in
     * hashMapLegalRevelations for that name, and removes them. The result is a new map, so the
     * caller can store it without changing the manager's table. mysteryName must be a key of the
     * whitelist, because a null array passed to Arrays.asList throws.
     */
    private HashMap<String, ClassSpecialChoiceInformation> getMysterySpecials(MainActivity mainActivity, String mysteryName){
        HashMap<String, ClassSpecialChoiceInformation> hashMapClassSpecials = new HashMap<>();
        hashMapClassSpecials.putAll(mainActivity.getSpecialManager().getClassSpecials(mysteryName));
        ArrayList<String> arrayListRemove = new ArrayList<>();

        // Keys are gathered first and removed in a second loop, because removing from the map
        // while iterating its keySet would throw ConcurrentModificationException.
        for(String string : hashMapClassSpecials.keySet()){
            if(!Arrays.asList(hashMapLegalRevelations.get(mysteryName)).contains(string)){
                arrayListRemove.add(string);
            }
        }
        for(String string : arrayListRemove){
            hashMapClassSpecials.remove(string);
        }
        return hashMapClassSpecials;
    }

    /**
     * Grants an animal companion. It adds an "Animal Companion" trigger at arrayClassPos and
     * stores an effective-druid item whose minimum class level is arrayClassPos + 1. With
     * arrayClassPos 4, for example, the item applies from class level 5. Removal deletes the same
     * trigger and the item stored under "Oracle Bonded Mount", and both paths refresh the pet
     * buttons.
     */
    public void bondedMount(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if(isGained){
            // The trigger array slot may be null until something is first added at that level, so
            // it is created on demand before add.
            if(classOutline.getAllTriggers()[arrayClassPos] == null){
                classOutline.getAllTriggers()[arrayClassPos] = new ArrayList<>();
            }
            classOutline.getAllTriggers()[arrayClassPos].add("Animal Companion");
            EffectiveDruidIncreaseItem javaDataObject = new EffectiveDruidIncreaseItem(className, 0);
            javaDataObject.setMinClassLevel(arrayClassPos + 1);
            mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Oracle Bonded Mount", javaDataObject);
        } else {
            classOutline.getAllTriggers()[arrayClassPos].remove("Animal Companion");
            mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Oracle Bonded Mount");
        }
        mainActivity.guiUpdater.setPetButtons(0);
    }

    /**
     * Adds a +4 untyped Heal bonus through the class special manager, which receives isGained and
     * so also handles removal.
     */
    public void healingHands(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, isGained, arrayClassPos, arrayLevelPos, Skills.HEAL, 4, "Healing Hands", Constants.UNTYPED );
    }

    /**
     * Grants Improved Overrun with 4 and Greater Overrun with 9 as the fixed level arguments.
     * Removal goes through the same calls with isGained false.
     */
    public void apocalypseUnstoppableOverrun(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){

        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, arrayClassPos, "Improved Overrun", 4, isGained, arrayLevelPos);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, arrayClassPos, "Greater Overrun", 9, isGained, arrayLevelPos);
    }

    public void battleResiliency(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, arrayClassPos, "Diehard", 6, isGained, arrayLevelPos);
    }

    /**
     * Stores three untyped natural armor items. The first starts at arrayClassPos, the second at
     * getAP(8, arrayClassPos) and the third, worth 2, at getAP(14, arrayClassPos). If the
     * revelation is taken at index 10, the items start at 10, 10 and 14. The fixed keys mean a
     * second gain overwrites instead of stacking, and the equipment fragment is rebuilt so armor
     * totals update.
     */
    public void draconicResistances(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        if(isGained){
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Mystery 1", new ArmorIncreaseItem(className, arrayClassPos, Constants.NATURAL, 1, Constants.UNTYPED, "Draconic Resistances applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Mystery 2", new ArmorIncreaseItem(className, getAP(8, arrayClassPos), Constants.NATURAL, 1, Constants.UNTYPED, "Draconic Resistances applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Mystery 3", new ArmorIncreaseItem(className, getAP(14, arrayClassPos), Constants.NATURAL, 2, Constants.UNTYPED, "Draconic Resistances applied"));
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Mystery 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Mystery 2");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Mystery 3");
        }
        ActionEquipment actionEquipment = new ActionEquipment(mainActivity);
        actionEquipment.setEquipmentFragment(arrayLevelPos);
    }

    /**
     * Builds four choice slots of dragon sense options. Slot 1 opens at arrayClassPos, slot 2 at
     * getAP(4, ...), slot 3 at getAP(10, ...) and slot 4 at getAP(14, ...). Slots 1 and 2 are
     * given the same map object, so any later change to it shows in both. "Extend Darkvision
     * Range" lists Darkvision as a required special, so it is only valid once Darkvision is held.
     */
    public void dragonSenses(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){

        HashMap<String, ClassSpecialChoiceInformation> hashMapSpecialChoice = new HashMap<>();
        hashMapSpecialChoice.put("Low-Light Vision", getDragonItem());
        hashMapSpecialChoice.put("Darkvision", getDragonItem());
        ClassSpecialChoiceInformation javaDataObject = getDragonItem();
        javaDataObject.getRequiredSpecials().add("Darkvision");
        hashMapSpecialChoice.put("Extend Darkvision Range", javaDataObject);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, isGained, arrayClassPos, arrayLevelPos, "Dragon Senses 1", hashMapSpecialChoice, null, whichGroup, null);

        mainActivity.getClassSpecialManager().addSpecialChoice(className, isGained, getAP(4, arrayClassPos), arrayLevelPos, "Dragon Senses 2", hashMapSpecialChoice, null, whichGroup, null);

        // A new map is created for each later slot so slots 3 and 4 do not reuse the first
        // options.
        hashMapSpecialChoice = new HashMap<>();
        javaDataObject = getDragonItem();
        javaDataObject.setMinClassLevel(10);
        hashMapSpecialChoice.put("Blindsense 30 ft.", javaDataObject);
        // Both blindsense options point to the same object, so its minimum class level of 10
        // applies to each.
        hashMapSpecialChoice.put("Improved Blindsense Rage", javaDataObject);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, isGained, getAP(10, arrayClassPos), arrayLevelPos, "Dragon Senses 3", hashMapSpecialChoice, null, whichGroup, null);

        hashMapSpecialChoice = new HashMap<>();
        ClassSpecialChoiceInformation javaDataObject1 = getDragonItem();
        javaDataObject1.setMinClassLevel(13);
        hashMapSpecialChoice.put("Scent", javaDataObject1);
        ClassSpecialChoiceInformation javaDataObject2 = getDragonItem();
        javaDataObject2.setMinClassLevel(13);
        // Choosing "Perception +4" runs the method named here, dragonPerception in this class,
        // through its effect-method name. Renaming that method would break the link.
        javaDataObject2.setEffectMethod("dragonPerception");
        hashMapSpecialChoice.put("Perception +4", javaDataObject2);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, isGained, getAP(14, arrayClassPos), arrayLevelPos, "Dragon Senses 4", hashMapSpecialChoice, null, whichGroup, null);
    }

    public void dragonPerception(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, isGained, arrayClassPos, arrayLevelPos, Skills.PERCEPTION, 4, "Dragon Senses", Constants.UNTYPED);
    }

    /**
     * Returns a new choice object per call, so setters applied to one option do not leak into
     * another. The 99 selectable count lets an option be taken again in a later slot.
     */
    private ClassSpecialChoiceInformation getDragonItem(){
        ClassSpecialChoiceInformation javaDataObject = new ClassSpecialChoiceInformation();
        javaDataObject.setTimesSelectable(99);
        javaDataObject.setRef("http://www.d20pfsrd.com/classes/base-classes/oracle/mysteries/paizo---oracle-mysteries/dragon-oracle-mystery");
        javaDataObject.setSource("Legacy of Dragons");
        javaDataObject.setItemGroup("Oracle Dragon");
        return javaDataObject;
    }

    public void mightGodclaw(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Deific Obedience");
    }

    public void instantArmor(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Armor Proficiency, Heavy");
    }

    public void hiddenMagic(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Conceal Spell");
    }

    /**
     * Sets the relevant stat reference of Perception and Sense Motive to 5 from arrayClassPos, the
     * same value loreKeeper sets on Knowledge skills.
     */
    public void whisperedGlimpses(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, isGained, arrayClassPos, arrayLevelPos, Skills.PERCEPTION, 5);
        mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, isGained, arrayClassPos, arrayLevelPos, Skills.SENSE_MOTIVE, 5);
    }

    public void undeadServitude(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Command Undead");
    }

    public void eyeOfTheMoon(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addSpecial(className, isGained, arrayClassPos, arrayLevelPos, "Darkvision", "http://www.d20pfsrd.com/classes/base-classes/oracle/mysteries/paizo---oracle-mysteries/lunar-mystery");
    }

    /**
     * Adds the same "Animal Companion" trigger as bondedMount. The effective-druid entry goes
     * through the class special manager under className + "Animal Companion", with no space, so it
     * uses a different key from bondedMount's "Oracle Bonded Mount".
     */
    public void primalCompanion(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if(isGained){
            if(classOutline.getAllTriggers()[arrayClassPos] == null){
                classOutline.getAllTriggers()[arrayClassPos] = new ArrayList<>();
            }
            classOutline.getAllTriggers()[arrayClassPos].add("Animal Companion");
        } else {
            classOutline.getAllTriggers()[arrayClassPos].remove("Animal Companion");
        }
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, isGained, className + "Animal Companion", 0);
    }

    public void spectralSpells(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Ectoplasmic Spell");
    }

    /**
     * Stores one ability item every 4 class levels from arrayClassPos up to index 19, each keyed
     * with its level. For arrayClassPos 3 these are levels 3, 7, 11, 15 and 19, five items in all.
     * Removal must be called with the same arrayClassPos to rebuild the same keys. onStatChanged
     * then recomputes abilities.
     */
    public void dreadResilience(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        for(int i = arrayClassPos; i < 20; i = i + 4){
            String key = "Dread Resilience " + Integer.toString(i);
            if(isGained){
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(key, new AbilityIncreaseItem(className, i, 2, 1, Constants.UNTYPED));
            } else {
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(key);
            }
        }
        ActionAbilities actionAbilities = new ActionAbilities(mainActivity);
        actionAbilities.onStatChanged(0);
    }

    /**
     * Grants Skill Focus and Signature Skill for Stealth, at arrayClassPos and at getAP(7,
     * arrayClassPos). Hide in Plain Sight is always placed at index 15, whatever level the
     * revelation was taken at.
     */
    public void stealthMastery(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className, isGained, arrayClassPos, arrayLevelPos, "Skill Focus", Skills.STEALTH);
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className, isGained, getAP(7, arrayClassPos), arrayLevelPos, "Signature Skill", Skills.STEALTH);
        mainActivity.getClassSpecialManager().addSpecial(className, isGained, 15, arrayLevelPos, "Hide in Plain Sight", "http://www.d20pfsrd.com/classes/base-classes/oracle/mysteries/paizo---oracle-mysteries/shadow");
    }

    /**
     * Passes -1 as the bonus value for Fly and Survival with an insight type. How the manager
     * reads a negative value is decided there.
     */
    public void manyRoads(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, isGained, arrayClassPos, arrayLevelPos, Skills.FLY, -1, "Many Roads", Constants.INSIGHT);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, isGained, arrayClassPos, arrayLevelPos, Skills.SURVIVAL, -1, "Many Roads", Constants.INSIGHT);
    }

    /**
     * Three free feats on a staircase: Dodge at once, Wind Stance no earlier than index 7, and
     * Lightning Stance no earlier than index 14, with getAP choosing the later of each floor and
     * arrayClassPos.
     */
    public void starlightAgility(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Dodge");
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, getAP(7, arrayClassPos), arrayLevelPos, "Wind Stance");
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, getAP(14, arrayClassPos), arrayLevelPos, "Lightning Stance");
    }

    public void faceInTheCrowd(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, isGained, arrayClassPos, arrayLevelPos, Skills.STEALTH, 4, "Face In The Crowd", Constants.UNTYPED);
    }

    public void battleSkillAtArms(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Armor Proficiency, Heavy");
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Weapon Proficiency, Martial(all)");
    }

    /**
     * Handles the weapon-mastery feats. Free class feats are deactivated first and re-added after
     * the change, so feat effects are recomputed from the new list. With whichGroup true on gain,
     * a weapon selector is shown and the feats are only added in its callback once a weapon is
     * picked. With whichGroup false, the feat is added straight away using whatever weapon is
     * already stored.
     */
    public void battleWeaponMastery(final String chosenKey, final MainActivity mainActivity, final int arrayClassPos, final boolean isGained, final int arrayLevelPos, final boolean whichGroup){

        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        final ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if(isGained){
            if(whichGroup) {

                // Runs after the user picks a weapon. It adds Weapon Focus, records the chosen
                // weapon as its extra information, and only then adds the higher feats, because
                // battleWeaponMasteryExtraFeats reads that stored weapon.
                InterfaceWeaponSelector interfaceWeaponSelector = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String chosenWeapon, String extra) {
                        classOutline.getClassFreeFeats(arrayClassPos).add("Weapon Focus");
                        mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Focus", chosenWeapon);
                        battleWeaponMasteryExtraFeats(mainActivity, arrayClassPos, arrayLevelPos, isGained);
                        mainActivity.getFeatsManager().addFreeClassFeats(0);
                    }
                };
                mainActivity.getWeaponSelector().getWeaponFocus(interfaceWeaponSelector, false, className, arrayLevelPos, false);
            } else {
                classOutline.getClassFreeFeats(arrayClassPos).add("Weapon Focus");
                battleWeaponMasteryExtraFeats(mainActivity, arrayClassPos, arrayLevelPos, isGained);
                mainActivity.getFeatsManager().addFreeClassFeats(0);
            }
        } else {
            // The stored weapon choices are cleared only when whichGroup is true, so a call with
            // false keeps them while the feats themselves are still removed below.
            if(whichGroup){
                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Focus");
                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Improved Critical");
                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Greater Weapon Focus");
            }
            classOutline.getClassFreeFeats(arrayClassPos).remove("Weapon Focus");
            battleWeaponMasteryExtraFeats(mainActivity, arrayClassPos, arrayLevelPos, isGained);
            mainActivity.getFeatsManager().addFreeClassFeats(0);
        }
    }

    /**
     * Adds or removes Improved Critical, with 7 as its level argument, and Greater Weapon Focus,
     * with 11, both tied to the weapon stored for Weapon Focus. If no weapon is stored yet,
     * weaponKey is null.
     */
    private void battleWeaponMasteryExtraFeats(MainActivity mainActivity, int arrayPos, int levelPos, boolean isGained){
        String weaponKey = mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).get("Weapon Focus");
        mainActivity.getClassSpecialManager().addFreeFeatAndExtraInformationWithSetLevels(className, arrayPos, "Improved Critical", 7, isGained, levelPos, weaponKey);
        mainActivity.getClassSpecialManager().addFreeFeatAndExtraInformationWithSetLevels(className, arrayPos, "Greater Weapon Focus", 11, isGained, levelPos, weaponKey);
    }

    /**
     * Adds a "Channel Energy" special trigger, the Command Undead feat and a Channel Energy
     * special, whose link comes from getURLString for the chosen revelation. That lookup needs the
     * mystery and the revelation pick to be stored.
     */
    public void bonesUndeadServitude(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){

        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if(isGained){
            if(classOutline.getListSpecialTriggers(arrayClassPos) == null){
                classOutline.getAllTriggers()[arrayClassPos] = new ArrayList<>();
            }
            classOutline.getListSpecialTriggers(arrayClassPos).add("Channel Energy");
        } else {
            classOutline.getListSpecialTriggers(arrayClassPos).remove("Channel Energy");
        }
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Command Undead");
        mainActivity.getClassSpecialManager().addSpecial(className, isGained, arrayClassPos, arrayLevelPos, "Channel Energy", getURLString(mainActivity, chosenKey));
    }

    public void darkTapestryPierceTheVeil(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addSpecial(className, isGained, arrayClassPos, arrayLevelPos, "Darkvision", getURLString(mainActivity, chosenKey));
    }

    public void flamesCinderDance(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, arrayClassPos, "Nimble Moves", 4, isGained, arrayLevelPos);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, arrayClassPos, "Acrobatic Steps", 9, isGained, arrayLevelPos);
    }

    /**
     * Grants channel energy dice. It adds the trigger, then records floor(arrayClassPos / 2) + 1
     * d6 at arrayClassPos and one more d6 at each even index after it, up to 18. With
     * arrayClassPos 3 that is 2d6 at index 3 and +1d6 at 4, 6, 8 and so on up to 18. With
     * arrayClassPos 0 it is 1d6 at 0 and +1d6 from index 2.
     */
    public void lifeChannel(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if(isGained){
            if(classOutline.getListSpecialTriggers(arrayClassPos) == null){
                classOutline.getAllTriggers()[arrayClassPos] = new ArrayList<>();
            }
            classOutline.getListSpecialTriggers(arrayClassPos).add("Channel Energy");
        } else {
            classOutline.getListSpecialTriggers(arrayClassPos).remove("Channel Energy");
        }
        double levelNumber = arrayClassPos;
        int diceLevel = (int) Math.floor(levelNumber / 2) + 1;
        // Picks the first even index strictly above arrayClassPos: 4 for both 2 and 3. This keeps
        // the per-level increments from landing on the level that already holds the starting dice.
        int levelPos = ((arrayClassPos % 2) == 0) ? arrayClassPos + 2: arrayClassPos + 1;
        if(isGained){
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, arrayClassPos, "Channel Energy (VMC Oracle)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", diceLevel);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            // Removal passes the negative of the same dice count, so it only matches if
            // arrayClassPos is unchanged from the gain call.
            actionCommonValue.removeCommonValue(className, arrayClassPos, "Channel Energy (VMC Oracle)", - diceLevel);
        }
        for(int i = levelPos; i < 20; i = i + 2){
            if(isGained){
                ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
                actionCommonValue.addCommonValue(className, i, "Channel Energy (VMC Oracle)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
            } else {
                ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
                actionCommonValue.removeCommonValue(className, i, "Channel Energy (VMC Oracle)", -1);
            }
        }
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Changes the relevant stat reference of every skill whose name contains "Knowledge" to 5. It
     * records which class and level made the change, and on removal resets those markers.
     */
    public void loreKeeper(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        for(String keyString : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()){
            if(keyString.contains("Knowledge")){
                SkillInformation javaDataObject = mainActivity.getSkillsManager().getHashMapSkillInformation().get(keyString);
                if(isGained){
                    javaDataObject.setClassAPRelevantStatRefChangedFrom(className, arrayClassPos);
                    javaDataObject.setRelevantStatChanged(true);
                    javaDataObject.setChangedRelevantStatRef(5);
                } else {
                    javaDataObject.setClassAPRelevantStatRefChangedFrom(className, arrayClassPos);
                    javaDataObject.setClassAPRelevantStatRefChangedFrom(null, -1);
                    javaDataObject.setRelevantStatChanged(false);
                }
            }
        }
    }

    /**
     * Like dreadResilience but every 3 levels: with arrayClassPos 2, items are keyed and placed at
     * 2, 5, 8, 11, 14 and 17. The same arrayClassPos is needed on removal to match the keys.
     */
    public void loreMentalAcuity(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        for(int i = arrayClassPos; i < 20; i = i + 3){
            String key = "Lore Mental Acuity " + Integer.toString(i);
            if(isGained){
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(key, new AbilityIncreaseItem(className, i, 3, 1, Constants.UNTYPED));
            } else {
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(key);
            }
        }
        ActionAbilities actionAbilities = new ActionAbilities(mainActivity);
        actionAbilities.onStatChanged(0);
    }

    /**
     * Stores three save increase items. They start at arrayClassPos, at the later of arrayClassPos
     * and 6, and at the later of arrayClassPos and 13. Taken at index 8, they start at 8, 8 and
     * 13. The level is worked out inline with the same rule getAP uses.
     */
    public void metalIronConstitution(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        if(isGained){
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Oracle Metal 1", new SaveIncreaseItem(className, arrayClassPos, true, false, false, Constants.UNTYPED, 1, -1));
            int level;
            if(arrayClassPos > 6){
                level = arrayClassPos;
            } else {
                level = 6;
            }
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Oracle Metal 2", new SaveIncreaseItem(className, level, true, false, false, Constants.UNTYPED, 1, -1));
            if(arrayClassPos > 13){
                level = arrayClassPos;
            } else {
                level = 13;
            }
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Oracle Metal 3", new SaveIncreaseItem(className, level, true, false, false, Constants.UNTYPED, 1, -1));
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Oracle Metal 1");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Oracle Metal 2");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Oracle Metal 3");
        }
    }

    public void stoneStoneStability(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, arrayClassPos, "Improved Trip", 4, isGained, arrayLevelPos);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, arrayClassPos, "Greater Trip", 9, isGained, arrayLevelPos);
    }

    public void wavesFluidNature(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, arrayClassPos, "Dodge", 4, isGained, arrayLevelPos);
    }

    /**
     * Opens a talent choice made of seven investigator talents plus Hard to Fool from the rogue
     * talents. The choice key includes chosenKey, so each instance of this revelation gets its own
     * slot. A talent name missing from its table is stored with a null value, since get returns
     * null.
     */
    public void psychicSearcherTalents(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        String newChoice = "Psychic Search Talent 1 " + chosenKey;
        String[] investigatorTalents = new String[]{
                "Amazing Inspiration",
                "Eidetic Recollection",
                "Empathy",
                "Inspired Alertness",
                "Item Lore",
                "Perceptive Tracking",
                "Tenacious Inspiration"
        };
        HashMap<String, ClassSpecialChoiceInformation> hashMapClassSpecialChoices = new HashMap<>();
        // The loop bound 7 matches the array length, so the two must change together.
        for(int i = 0; i < 7; i++){
            String string = investigatorTalents[i];
            hashMapClassSpecialChoices.put(string, mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get(string));
        }
        hashMapClassSpecialChoices.put("Hard to Fool", mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Hard to Fool"));
        mainActivity.getClassSpecialManager().addSpecialChoice(className, isGained, arrayClassPos, arrayLevelPos, newChoice, hashMapClassSpecialChoices, "Select Talent", whichGroup, chosenKey);
    }

    /**
     * Adds a -4 untyped penalty at level index 0 to each of six skills under the source "Wasting
     * Curse". Removal deletes by that same source name, so the name must match on both paths.
     */
    public void curseWasting(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        String[] skills = new String[]{
                Skills.BLUFF,
                Skills.DIPLOMACY,
                Skills.DISGUISE,
                Skills.PERFORM_A,
                Skills.PERFORM_B,
                Skills.USE_MAGIC_DEVICE
        };
        if(isGained){
            for(int i = 0; i < 6; i++){
                String string = skills[i];
                mainActivity.getSkillsManager().addSkillIncreaseItem(string, new SkillPenaltyItem(className, 0, Constants.UNTYPED, -4), "Wasting Curse");
            }
        } else {
            for(int i = 0; i < 6; i++){
                String string = skills[i];
                mainActivity.getSkillsManager().removeSkillIncreaseItem(string, "Wasting Curse");
            }
        }
    }

    /**
     * Builds an attack modifier for every weapon whose lower-case name does not contain "touch".
     * The modifier is indexed by class level: -4 for indexes 0 to 8 and -2 for 9 to 19. The array
     * length of 20 sets how many level indexes the item covers.
     */
    public void curseBlackened(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        if(isGained){
            AttackDamageIncreaseItem javaDataObject = new AttackDamageIncreaseItem(className, "Blackened Curse");
            for(String weaponName : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()){
                if(!weaponName.toLowerCase().contains("touch")){
                    javaDataObject.getListEligibleWeapons().add(weaponName);
                }
            }
            int[] attackBonus = new int[20];
            for(int i = 0; i < 9; i++){
                attackBonus[i] = -4;
            }
            for(int i = 9; i < 20; i++){
                attackBonus[i] = -2;
            }
            javaDataObject.setAttackBonusAtClassAP(attackBonus);
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Blackened Curse", javaDataObject);
        } else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Blackened Curse");
        }
    }

    public void curseInfested(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        if(isGained){
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillPenaltyItem(className, 0, Constants.UNTYPED, -4), "Infested Curse");
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Infested Curse");
        }
    }

    /**
     * Places Uncanny Dodge at index 0 and Improved Uncanny Dodge at index 9 regardless of
     * arrayClassPos. It also stores an insight initiative item built with 4 and 4.
     */
    public void cursePowerless(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addSpecial(className, isGained, 0, 0, "Uncanny Dodge", "http://archivesofnethys.com/OracleCurses.aspx");
        mainActivity.getClassSpecialManager().addSpecial(className, isGained, 9, 0, "Improved Uncanny Dodge", "http://archivesofnethys.com/OracleCurses.aspx");
        if(isGained){
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Powerless Curse", new InitiativeIncreaseItem(className, 4, 4, Constants.INSIGHT));
        } else {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Powerless Curse");
        }
    }

    public void curseWrecker(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addClassSkills(className, isGained, new String[]{Skills.DISABLE_DEVICE}, arrayClassPos);
    }

    /**
     * Stores a speed change of -5 from arrayClassPos and a natural armor item at fixed index 4,
     * then rebuilds the equipment fragment so speed and armor are recalculated.
     */
    public void curseDeepOne(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        if(isGained){
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Curse Deep One", new SpeedIncreaseItem(className, arrayClassPos, -5, null));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Curse Deep One", new ArmorIncreaseItem(className, 4, Constants.NATURAL, 1, Constants.UNTYPED, "Deep One Curse applied"));
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Curse Deep One");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Curse Deep One");
        }
        ActionEquipment actionEquipment = new ActionEquipment(mainActivity);
        actionEquipment.setEquipmentFragment(arrayLevelPos);
    }

    /**
     * Gives +2 to Bluff and Intimidate from index 0 and removes Diplomacy from the class skill
     * list, restoring it on loss. It then offers a choice between Bluff and Intimidate, whose
     * effect method is selectClassSkill. The group flag for that choice is passed as true
     * regardless of whichGroup.
     */
    public void curseDemonic(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, isGained, 0, arrayLevelPos, Skills.BLUFF, 2, "Curse Demonic", Constants.UNTYPED);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, isGained, 0, arrayLevelPos, Skills.INTIMIDATE, 2, "Curse Demonic", Constants.UNTYPED);
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if(isGained){
            classOutline.getClassSkills().remove(Skills.DIPLOMACY);
        } else {
            classOutline.getClassSkills().add(Skills.DIPLOMACY);
        }
        String[] skillStrings = new String[]{
                Skills.BLUFF,
                Skills.INTIMIDATE
        };
        HashMap<String, ClassSpecialChoiceInformation> hashMapSpecialChoices = new HashMap<>();
        for(int i = 0; i < 2; i++){
            String string = skillStrings[i];
            ClassSpecialChoiceInformation javaDataObject = new ClassSpecialChoiceInformation();
            javaDataObject.setDescription("This skill becomes a class skill");
            javaDataObject.setSource("Horror Realms");
            javaDataObject.setRef("http://www.d20pfsrd.com/classes/base-classes/oracle/oracle-curses");
            javaDataObject.setItemGroup("Oracle Curses");
            javaDataObject.setEffectMethod("selectClassSkill");
            hashMapSpecialChoices.put(string, javaDataObject);
        }
        mainActivity.getClassSpecialManager().addSpecialChoice(className, isGained, arrayClassPos, arrayLevelPos, "Select Demonic Curse Class Skill", hashMapSpecialChoices, "Select Demonic Curse Skill", true, null);
    }

    public void curseHellbound(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, isGained, 0, arrayLevelPos, Skills.BLUFF, 2, "Curse Hellbound", Constants.UNTYPED);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, isGained, 0, arrayLevelPos, Skills.INTIMIDATE, 2, "Curse Hellbound", Constants.UNTYPED);
    }

    /**
     * Applies a -4 penalty from index 0 to four social and animal skills, and a natural armor item
     * at fixed index 9. The equipment fragment is rebuilt so the armor shows.
     */
    public void curseHive(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addClassSkillPenalty(className, isGained, 0, arrayLevelPos, Skills.BLUFF, -4, "Curse Hive", Constants.UNTYPED);
        mainActivity.getClassSpecialManager().addClassSkillPenalty(className, isGained, 0, arrayLevelPos, Skills.DIPLOMACY, -4, "Curse Hive", Constants.UNTYPED);
        mainActivity.getClassSpecialManager().addClassSkillPenalty(className, isGained, 0, arrayLevelPos, Skills.HANDLE_ANIMAL, -4, "Curse Hive", Constants.UNTYPED);
        mainActivity.getClassSpecialManager().addClassSkillPenalty(className, isGained, 0, arrayLevelPos, Skills.RIDE, -4, "Curse Hive", Constants.UNTYPED);
        if(isGained){
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Curse Hive", new ArmorIncreaseItem(className, 9, Constants.NATURAL, 1, Constants.UNTYPED, "Hive Curse applied"));
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Curse Hive");
        }
        ActionEquipment actionEquipment = new ActionEquipment(mainActivity);
        actionEquipment.setEquipmentFragment(arrayLevelPos);
    }

    public void curseShadowbound(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addSpecial(className, isGained, arrayClassPos, arrayLevelPos, "Darkvision", "http://www.d20pfsrd.com/classes/base-classes/oracle/oracle-curses");
    }

    /**
     * Grants Bodyguard and stores Combat Expertise as an effective feat from arrayClassPos,
     * without adding it to the feat list.
     */
    public void perfectAid(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Bodyguard");
        if(isGained){
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Perfect Aid", new EffectiveFeat("Combat Expertise", className, arrayClassPos));
        } else {
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Perfect Aid");
        }
    }

    /**
     * Opens a bonus feat slot limited to the teamwork category. Its name is prefixed with
     * chosenKey, so each instance of the revelation gets a separate slot.
     */
    public void teamworkMastery(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addBonusFeat(className, isGained, arrayClassPos, arrayLevelPos, chosenKey + " Teamwork Mastery", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK) );
    }

    /**
     * Misdirection Tactics is granted at once. Redirection and Attack are passed fixed level
     * arguments of 9 and 14.
     */
    public void misdirectionMastery(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        mainActivity.getClassSpecialManager().addFreeFeat(className, isGained, arrayClassPos, arrayLevelPos, "Misdirection Tactics");
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, arrayClassPos, "Misdirection Redirection", 9, isGained, arrayLevelPos);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className, arrayClassPos, "Misdirection Attack", 14, isGained, arrayLevelPos);
    }

    /**
     * Effect method for the demonic curse's skill choice. On gain it reads the skill picked under
     * chosenKey and registers it as a class skill from arrayClassPos. On loss it drops the entry
     * for that key. Both paths end by recomputing class skills.
     */
    public void selectClassSkill(String chosenKey, MainActivity mainActivity, int arrayClassPos, boolean isGained, int arrayLevelPos, boolean whichGroup){
        if(isGained){
            String skillName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(chosenKey);
            mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put(chosenKey, new LevelDependentClassSkill(className, skillName, arrayClassPos));
        } else {
            mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove(chosenKey);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    @Override
    public void setClassName(String classNameRef){
        className = classNameRef;
    }
    /*
     *
     * Start of helper methods
     *
     */

    private int getAP(int levelToCompare, int classAPPos){

        int level;
        if(classAPPos > levelToCompare){
            level = classAPPos;
        } else {
            level = levelToCompare;
        }
        return level;
    }
}
