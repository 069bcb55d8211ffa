/*
 * Models the spontaneous divine caster class "Oracle" for a character builder. It fixes the
 * class's base progressions and spell tables, and it provides handler methods that apply a feature
 * when their check flag is true and undo it when false. The handlers edit state inherited from
 * ClassTemplate: per-level choice maps, free feats, triggers and the class-skill list. They then
 * push the result to the MainActivity's managers, mostly through the skills manager's class-skill
 * map followed by updateClassSkills. The character manager's "Mystery" choice, cached in
 * oldMystery, decides which revelation options getHashMapSpecialChoiceItems returns, and archetype
 * handlers add further options through hashMapBonusSpecialChoiceItems. classSkills must run before
 * handlers that append to the class-skill list, because it replaces the list; setMainActivity must
 * run before methods that read the mainActivity field.
 */
package com.belsatro.pathbuilder.classes.base;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillPenaltyItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Handlers share the signature (specialName, mainActivity, currentLevel, check). Many of them
 * ignore specialName and currentLevel and write to fixed slots of the 20-entry per-level arrays
 * instead, so the slot a feature lands in is set inside each body, not by the caller.
 */
public class Oracle extends ClassTemplate {
    /**
     * Mystery cached by mystery() and replaced at the end of
     * clearAllRevelationChoicesAndSetSpecialChoiceArrays. getHashMapSpecialChoiceItems builds
     * revelation lists from the group "Oracle " + oldMystery, and while this is null no
     * revelations are offered.
     */
    private String oldMystery = null;
    /**
     * Names of the revelation choosers added by revelation() and dualCursedExtraRevelations; each
     * of those methods adds its names on apply and removes the same names on undo.
     */
    private List<String> listRevelationSpecialChoiceNames;
    /**
     * Maps a chooser name to the level value that resetRevelations passes to the effect call when
     * it re-applies or undoes that chooser's pick.
     */
    private HashMap<String, Integer> hashMapExtraSpecialChoices;
    /**
     * Maps a mystery name to the extra class skills it grants; setClassFeatures fills it and
     * mysteryClassSkills reads it.
     */
    private HashMap<String, String[]> hashMapMysteryClassSkills;
    /**
     * Archetype-supplied choices keyed by item name. getHashMapSpecialChoiceItems merges them into
     * every revelation list and into every chooser list whose name does not contain "Curse".
     */
    private HashMap<String, ClassSpecialChoiceInformation> hashMapBonusSpecialChoiceItems;
    /**
     * Maps a chooser name to a replacement option list. When a name is present here,
     * getHashMapSpecialChoiceItems and the clearing pass read this list instead of the mystery's
     * group.
     */
    private HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> hashMapHashMapOverridenRevelations;

    /**
     * Sets the class's fixed numbers and flags, then creates every collection before
     * setClassFeatures runs. That order matters: setClassFeatures writes into
     * hashMapMysteryClassSkills and would fail on a null map.
     */
    public Oracle() {
        babProgression = 0.75;
        className = "Oracle";
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        divineCaster = true;
        spontaneousCaster = true;
        baseCaster = true;
        spellCastingStatRef = 5;
        hasCantrips = true;
        spellList = 10;
        listRevelationSpecialChoiceNames = new ArrayList<>();
        hashMapExtraSpecialChoices = new HashMap<>();
        hashMapMysteryClassSkills = new HashMap<>();
        hashMapBonusSpecialChoiceItems = new HashMap<>();
        hashMapHashMapOverridenRevelations = new HashMap<>();
        setClassFeatures();
        // Builds both spell tables; diminishedSpellcasting later edits spellsPerDay in place and
        // calls this again to restore it.
        setSpellsPerDay();
    }

    /**
     * Stores the activity before calling setArchetypes, so the field is already set for whatever
     * that call reaches. armorTraining and checkSpecialForRevelation read this field rather than a
     * parameter.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        setArchetypes();
    }

    /**
     * Marks the class-level slot as taken and counts it. The first level taken also registers the
     * class with the class manager as a caster class, and only then is the caster level raised by
     * one for that slot.
     */
    @Override
    public void addLevel(MainActivity mainActivity, int classLevel) {
        classLevelTaken[classLevel] = true;
        totalClassLevels++;
        // The count is checked after the increment, so the registration happens only when the
        // total goes from 0 to 1.
        if (totalClassLevels == 1)
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
        mainActivity.getClassManager().adjustCasterLevel(className, classLevel, 1);
    }

    /**
     * Reverses the slot mark, the count and the caster-level step made by addLevel. The
     * caster-class registration made at the first level is left as it is.
     */
    @Override
    public void removeLevel(MainActivity mainActivity, int classLevel) {
        classLevelTaken[classLevel] = false;
        totalClassLevels--;
        mainActivity.getClassManager().adjustCasterLevel(className, classLevel, -1);
    }

    /**
     * Returns the options for one chooser as a new map on each call, so callers can add or remove
     * keys without touching the stored groups. The item objects inside are shared with those
     * groups. Names containing "Revelation", such as "Revelation 3" or "Dual Cursed Revelation 1",
     * take the first branch; every other name takes the second.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String specialName, int currentLevel) {
        if (specialName.contains("Revelation")) {
            // An overridden list for this exact chooser name wins over anything built from the
            // mystery.
            if (hashMapHashMapOverridenRevelations.containsKey(specialName)) {
                return hashMapHashMapOverridenRevelations.get(specialName);
            } else {
                // Without a cached mystery there is nothing to offer, so an empty map is returned
                // rather than null.
                if (oldMystery != null) {
                    HashMap<String, ClassSpecialChoiceInformation> hashMapItems = new HashMap<>();
                    hashMapItems.putAll(mainActivity.getSpecialManager().getClassSpecials("Oracle " + oldMystery));
                    // Bonus items are added second, so a bonus entry replaces a mystery entry with
                    // the same name. Example: with oldMystery "Flame" and the Dual Cursed
                    // archetype applied, the result is every "Oracle Flame" item plus Fortune and
                    // Misfortune.
                    hashMapItems.putAll(hashMapBonusSpecialChoiceItems);
                    return hashMapItems;
                } else {
                    return new HashMap<>();
                }
            }
        } else {
            // Other choosers read their stored list from hashMapHashMapSpecialChoiceItems; an
            // unregistered name yields an empty map.
            if (hashMapHashMapSpecialChoiceItems.containsKey(specialName)) {
                HashMap<String, ClassSpecialChoiceInformation> hashMapItems = new HashMap<>();
                hashMapItems.putAll(hashMapHashMapSpecialChoiceItems.get(specialName));
                // Choosers whose names contain "Curse", including "Bonus Curse", get no bonus
                // items, so archetype revelations and talents never appear among curse options.
                if (!specialName.contains("Curse")) {
                    hashMapItems.putAll(hashMapBonusSpecialChoiceItems);
                }
                return hashMapItems;
            } else {
                return new HashMap<>();
            }
        }
    }

    /**
     * Declares the features the base class tracks and the class-skill list of each mystery. Each
     * ClassSpecialInformation starts with the class-level slot (0–19) where the feature appears.
     * Its third argument, where given, matches the name of a handler method in this class:
     * mystery, curse, classSkills, proficiencies, mysteryClassSkills or revelation.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 4;
        // Revelation is a trigger at the first slot; warsightedTriggerChange moves it to slot 3
        // and back.
        listClassSpecialTriggers[0].add("Revelation");
        // Mystery, curse, class skills, proficiencies and mystery class skills all sit at slot 0,
        // each with its own handler.
        defaultClassSpecialSet.put("Mystery", new ClassSpecialInformation(0, false, "mystery", null));
        defaultClassSpecialSet.put("Curse", new ClassSpecialInformation(0, false, "curse", null));
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Mystery Class Skills", new ClassSpecialInformation(0, false, "mysteryClassSkills", null));
        // Mystery spells appear at every second slot, 1, 3, 5 up to 17, and name no handler.
        defaultClassSpecialSet.put("Mystery Spell 1", new ClassSpecialInformation(1, false, null, null));
        defaultClassSpecialSet.put("Mystery Spell 2", new ClassSpecialInformation(3, false, null, null));
        defaultClassSpecialSet.put("Mystery Spell 3", new ClassSpecialInformation(5, false, null, null));
        defaultClassSpecialSet.put("Mystery Spell 4", new ClassSpecialInformation(7, false, null, null));
        defaultClassSpecialSet.put("Mystery Spell 5", new ClassSpecialInformation(9, false, null, null));
        defaultClassSpecialSet.put("Mystery Spell 6", new ClassSpecialInformation(11, false, null, null));
        defaultClassSpecialSet.put("Mystery Spell 7", new ClassSpecialInformation(13, false, null, null));
        defaultClassSpecialSet.put("Mystery Spell 8", new ClassSpecialInformation(15, false, null, null));
        defaultClassSpecialSet.put("Mystery Spell 9", new ClassSpecialInformation(17, false, null, null));
        // Revelations appear at slots 0, 2, 6, 10, 14 and 18, and each is handled by revelation().
        defaultClassSpecialSet.put("Revelation 1", new ClassSpecialInformation(0, false, "revelation", null));
        defaultClassSpecialSet.put("Revelation 2", new ClassSpecialInformation(2, false, "revelation", null));
        defaultClassSpecialSet.put("Revelation 3", new ClassSpecialInformation(6, false, "revelation", null));
        defaultClassSpecialSet.put("Revelation 4", new ClassSpecialInformation(10, false, "revelation", null));
        defaultClassSpecialSet.put("Revelation 5", new ClassSpecialInformation(14, false, "revelation", null));
        defaultClassSpecialSet.put("Revelation 6", new ClassSpecialInformation(18, false, "revelation", null));
        // Final Revelation, at the last slot, is the only entry here with the boolean set to true,
        // and it names a reference fragment instead of a handler.
        defaultClassSpecialSet.put("Final Revelation", new ClassSpecialInformation(19, true, null, "#final-revelation"));

        //set the hash map of the mystery skills here.
        String[] ancestorSkills = {Skills.LINGUISTICS,
                Skills.KNOWLEDGE_ARCANA,
                Skills.KNOWLEDGE_DUNGEONEERING,
                Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_LOCAL,
                Skills.KNOWLEDGE_NATURE,
                Skills.KNOWLEDGE_NOBILITY,
                Skills.KNOWLEDGE_PLANES};
        // Keys are mystery names as they are stored in the "Mystery" choice. mysteryClassSkills
        // looks the choice up here, so a mystery needs an entry for its skills to be applied.
        hashMapMysteryClassSkills.put("Ancestor", ancestorSkills);
        String[] apocalypseSkills = {Skills.BLUFF,
                Skills.DISGUISE,
                Skills.SURVIVAL,
                Skills.STEALTH};
        hashMapMysteryClassSkills.put("Apocalypse", apocalypseSkills);
        String[] battleSkills = {Skills.INTIMIDATE,
                Skills.KNOWLEDGE_ENGINEERING,
                Skills.PERCEPTION,
                Skills.RIDE};
        hashMapMysteryClassSkills.put("Battle", battleSkills);
        String[] bonesSkills = {Skills.BLUFF,
                Skills.DISGUISE,
                Skills.INTIMIDATE,
                Skills.STEALTH};
        hashMapMysteryClassSkills.put("Bones", bonesSkills);
        String[] darkTapestrySkills = {Skills.DISGUISE,
                Skills.INTIMIDATE,
                Skills.KNOWLEDGE_ARCANA,
                Skills.STEALTH};
        hashMapMysteryClassSkills.put("Dark Tapestry", darkTapestrySkills);
        String[] flameSkills = {Skills.ACROBATICS,
                Skills.CLIMB,
                Skills.INTIMIDATE,
                Skills.PERFORM_A,
                Skills.PERFORM_B};
        hashMapMysteryClassSkills.put("Flame", flameSkills);
        String[] heavensSkills = {Skills.FLY,
                Skills.KNOWLEDGE_ARCANA,
                Skills.PERCEPTION,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Heavens", heavensSkills);
        String[] lifeSkills = {Skills.HANDLE_ANIMAL,
                Skills.KNOWLEDGE_NATURE,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Life", lifeSkills);
        // Lore repeats KNOWLEDGE_PLANES and SPELLCRAFT from the base list in classSkills(), so
        // once Lore's skills are applied those two names appear twice in the list.
        String[] loreSkills = {Skills.APPRAISE,
                Skills.KNOWLEDGE_ARCANA,
                Skills.KNOWLEDGE_DUNGEONEERING,
                Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_LOCAL,
                Skills.KNOWLEDGE_NATURE,
                Skills.KNOWLEDGE_NOBILITY,
                Skills.KNOWLEDGE_PLANES,
                Skills.SPELLCRAFT};
        hashMapMysteryClassSkills.put("Lore", loreSkills);
        String[] metalSkills = {Skills.APPRAISE,
                Skills.BLUFF,
                Skills.DISABLE_DEVICE,
                Skills.INTIMIDATE};
        hashMapMysteryClassSkills.put("Metal", metalSkills);
        String[] natureSkills = {Skills.CLIMB,
                Skills.FLY,
                Skills.KNOWLEDGE_NATURE,
                Skills.RIDE,
                Skills.SURVIVAL,
                Skills.SWIM};
        hashMapMysteryClassSkills.put("Nature", natureSkills);
        String[] stoneSkills = {Skills.APPRAISE,
                Skills.CLIMB,
                Skills.INTIMIDATE,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Stone", stoneSkills);
        String[] timeSkills = {Skills.FLY,
                Skills.KNOWLEDGE_ARCANA,
                Skills.PERCEPTION,
                Skills.USE_MAGIC_DEVICE};
        hashMapMysteryClassSkills.put("Time", timeSkills);
        String[] wavesSkills = {Skills.ACROBATICS,
                Skills.ESCAPE_ARTIST,
                Skills.KNOWLEDGE_NATURE,
                Skills.SWIM};
        hashMapMysteryClassSkills.put("Waves", wavesSkills);
        String[] windSkills = {Skills.ACROBATICS,
                Skills.ESCAPE_ARTIST,
                Skills.FLY,
                Skills.STEALTH};
        hashMapMysteryClassSkills.put("Wind", windSkills);
        String[] woodSkills = {Skills.CLIMB,
                Skills.KNOWLEDGE_NATURE,
                Skills.STEALTH,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Wood", woodSkills);
        String[] winterSkills = {Skills.INTIMIDATE,
                Skills.KNOWLEDGE_NATURE,
                Skills.STEALTH,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Winter", winterSkills);
        String[] apocalypseSkillsAgain = {Skills.BLUFF,
                Skills.DISGUISE,
                Skills.SURVIVAL,
                Skills.STEALTH};
        hashMapMysteryClassSkills.put("Apocalypse", apocalypseSkillsAgain);
        String[] dragonSkills = {Skills.FLY,
                Skills.INTIMIDATE,
                Skills.PERCEPTION,
                Skills.KNOWLEDGE_ARCANA};
        hashMapMysteryClassSkills.put("Dragon", dragonSkills);
        String[] godclawSkills = {Skills.BLUFF,
                Skills.INTIMIDATE,
                Skills.KNOWLEDGE_LOCAL,
                Skills.PERCEPTION};
        hashMapMysteryClassSkills.put("Godclaw", godclawSkills);
        String[] intrigueSkills = {Skills.BLUFF,
                Skills.DISGUISE,
                Skills.SLEIGHT_OF_HAND,
                Skills.STEALTH};
        hashMapMysteryClassSkills.put("Intrigue", intrigueSkills);
        String[] jujuSkills = {Skills.BLUFF,
                Skills.INTIMIDATE,
                Skills.KNOWLEDGE_NATURE,
                Skills.PERFORM_A,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Juju", jujuSkills);
        String[] lunarSkills = {Skills.ACROBATICS,
                Skills.KNOWLEDGE_NATURE,
                Skills.PERCEPTION,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Lunar", lunarSkills);
        String[] occultSkills = {Skills.BLUFF,
                Skills.DISGUISE,
                Skills.KNOWLEDGE_ARCANA,
                Skills.USE_MAGIC_DEVICE};
        hashMapMysteryClassSkills.put("Occult", occultSkills);
        String[] outerRiftsSkills = {Skills.FLY,
                Skills.INTIMIDATE,
                Skills.KNOWLEDGE_ARCANA,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Outer Rifts", outerRiftsSkills);
        String[] shadowSkills = {Skills.BLUFF,
                Skills.DISGUISE,
                Skills.KNOWLEDGE_DUNGEONEERING,
                Skills.STEALTH};
        hashMapMysteryClassSkills.put("Shadow", shadowSkills);
        String[] solarSkills = {Skills.FLY,
                Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.LINGUISTICS,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Solar", solarSkills);
        String[] spellscarSkills = {Skills.KNOWLEDGE_ARCANA,
                Skills.KNOWLEDGE_NATURE,
                Skills.SURVIVAL,
                Skills.USE_MAGIC_DEVICE};
        hashMapMysteryClassSkills.put("Spellscar", spellscarSkills);
        String[] streetsSkills = {Skills.BLUFF,
                Skills.KNOWLEDGE_LOCAL,
                Skills.PERCEPTION,
                Skills.STEALTH};
        hashMapMysteryClassSkills.put("Streets", streetsSkills);
        String[] volcanoSkills = {Skills.CLIMB,
                Skills.INTIMIDATE,
                Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Volcano", volcanoSkills);
        String[] succorSkills = {Skills.HANDLE_ANIMAL,
                Skills.KNOWLEDGE_NATURE,
                Skills.SURVIVAL};
        hashMapMysteryClassSkills.put("Succor", succorSkills);
        String[] whimsySkills = {Skills.BLUFF,
                Skills.DISGUISE,
                Skills.SLEIGHT_OF_HAND,
                Skills.STEALTH,
                Skills.PERFORM_A,
                Skills.PERFORM_B};
        hashMapMysteryClassSkills.put("Whimsy", whimsySkills);
        String[] asceticSkills = {Skills.ACROBATICS,
                Skills.CLIMB,
                Skills.ESCAPE_ARTIST,
                Skills.SWIM};
        hashMapMysteryClassSkills.put("Ascetic", asceticSkills);
        String[] elementalSkills = {Skills.ACROBATICS,
                Skills.CLIMB,
                Skills.STEALTH,
                Skills.SWIM};
        hashMapMysteryClassSkills.put("Elemental", elementalSkills);
    }

    /**
     * Adds both "Revelation" and "Mystery" as triggers at the first slot.
     */
    public void initialiseRevelationTrigger() {
        listClassSpecialTriggers[0].add("Revelation");
        listClassSpecialTriggers[0].add("Mystery");
    }

    /**
     * Returns the live map rather than a copy, so changes the caller makes alter this class's
     * choice state directly.
     */
    public HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> getHashMapHashMapSpecialChoices() {
        return hashMapHashMapSpecialChoiceItems;
    }

    //class skills
    public void classSkills(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        // Builds the core class-skill list from scratch on every call, undo included. Any skills
        // added earlier by mysteryClassSkills or an archetype handler are therefore dropped and
        // must be applied again afterwards. On apply, the twelve base skills go in; on undo, the
        // list stays empty and this class's entry is taken out of the skills manager's map. Either
        // way, updateClassSkills runs last so the manager recomputes from the map as it now
        // stands.
        classSkills = new ArrayList<>();
        if (check) {
            String[] skillList = {Skills.CRAFT_A,
                    Skills.CRAFT_B,
                    Skills.CRAFT_C,
                    Skills.DIPLOMACY,
                    Skills.HEAL,
                    Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_PLANES,
                    Skills.KNOWLEDGE_RELIGION,
                    Skills.PROFESSION_A,
                    Skills.PROFESSION_B,
                    Skills.SENSE_MOTIVE,
                    Skills.SPELLCRAFT};
            Collections.addAll(classSkills, skillList);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            // The list object itself is stored, so later in-place edits to classSkills by other
            // handlers show up in the map even before they store it again.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            // Undo removes the class's entry altogether instead of storing the empty list.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    //proficiencies
    public void proficiencies(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        // Grants the four starting proficiency feats as free feats at the first slot, and takes
        // the same four names out on undo.
        if (check) {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }
    }

    //mystery class skills
    public void mysteryClassSkills(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        // Does nothing when an archetype has replaced "Mystery Class Skills", or before any
        // mystery has been picked. Otherwise the chosen mystery must be a key of
        // hashMapMysteryClassSkills. Its skills are appended to classSkills, or removed one
        // occurrence per name. Example: Lore adds KNOWLEDGE_PLANES a second time after the base
        // copy; undo removes only the first copy, so one copy stays listed.
        if (!defaultClassSpecialSet.get("Mystery Class Skills").hasSpecialBeenReplaced()) {
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Mystery")) {
                String mysteryChosen = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Mystery");
                String[] mysteryClassSkills = hashMapMysteryClassSkills.get(mysteryChosen);
                if (check) {
                    Collections.addAll(classSkills, mysteryClassSkills);
                } else {
                    for (String mysteryClassSkill : mysteryClassSkills) {
                        classSkills.remove(mysteryClassSkill);
                    }
                }
                // Stores the list again and asks the skills manager to recompute, the same
                // publishing step the other skill handlers end with.
                mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
                mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
                mainActivity.getSkillsManager().updateClassSkills();
            }
        }
    }

    //mystery
    public void mystery(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        // On apply, registers the chooser at currentLevel with no picks yet and offers the whole
        // "Oracle Mysteries" group as its choices. If a mystery is already chosen, it is cached in
        // oldMystery for getHashMapSpecialChoiceItems; before the first pick the cache keeps
        // whatever it held. Undo removes the chooser and its options but leaves oldMystery alone;
        // clearOldMystery resets it.
        if (check) {
            hashMapClassSpecialChoices[currentLevel].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put("Mystery", mainActivity.getSpecialManager().getClassSpecials("Oracle Mysteries"));
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Mystery")) {
                oldMystery = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Mystery");
            }
        } else {
            hashMapClassSpecialChoices[currentLevel].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove("Mystery");
        }
    }

    //curse
    public void curse(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        // Follows the same pattern as mystery() for the "Curse" chooser, fed from the "Oracle
        // Curses" group. possessedCurse writes to the same "Curse" key, so whichever of the two
        // runs last decides the options.
        if (check) {
            hashMapHashMapSpecialChoiceItems.put("Curse", mainActivity.getSpecialManager().getClassSpecials("Oracle Curses"));
            hashMapClassSpecialChoices[currentLevel].put(specialName, null);
        } else {
            hashMapClassSpecialChoices[currentLevel].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove("Curse");
        }
    }

    //revelation
    public void revelation(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        // Registers one revelation chooser, such as "Revelation 3", at currentLevel and records
        // its name. Its entry in hashMapHashMapSpecialChoiceItems is filled from the chosen
        // mystery's group only when a mystery exists. getHashMapSpecialChoiceItems does not read
        // that entry for names containing "Revelation"; it builds from oldMystery instead. Within
        // this class the entry is reached only through getHashMapHashMapSpecialChoices.
        if (check) {
            listRevelationSpecialChoiceNames.add(specialName);
            hashMapClassSpecialChoices[currentLevel].put(specialName, null);
            String mysteryChosen = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Mystery");
            if (mysteryChosen != null) {
                hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Oracle " + mysteryChosen));
            }
        } else {
            // Undo removes the name, the chooser and its option list in one step, whether or not a
            // mystery had filled the list.
            listRevelationSpecialChoiceNames.remove(specialName);
            hashMapClassSpecialChoices[currentLevel].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    /**
     * After this call, revelation choosers get an empty list from getHashMapSpecialChoiceItems
     * until mystery() caches a mystery again, unless an overridden list exists for the name.
     */
    public void clearOldMystery() {
        oldMystery = null;
    }

    /**
     * Fills both spell tables with rows indexed 0–19 by class-level slot. A -1 marks a cell the
     * class does not have yet; diminishedSpellcasting relies on that sign to leave such cells
     * alone. Example: row 3 of spellsPerDay is {6, 3, -1, ...}, so two columns are in use at that
     * slot.
     */
    private void setSpellsPerDay() {
        spellsPerDay = new int[20][9];
        spellsPerDay[0] = new int[]{3, -1, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[1] = new int[]{4, -1, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[2] = new int[]{5, -1, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[3] = new int[]{6, 3, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[4] = new int[]{6, 4, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[5] = new int[]{6, 5, 3, -1, -1, -1, -1, -1, -1};
        spellsPerDay[6] = new int[]{6, 6, 4, -1, -1, -1, -1, -1, -1};
        spellsPerDay[7] = new int[]{6, 6, 5, 3, -1, -1, -1, -1, -1};
        spellsPerDay[8] = new int[]{6, 6, 6, 4, -1, -1, -1, -1, -1};
        spellsPerDay[9] = new int[]{6, 6, 6, 5, 3, -1, -1, -1, -1};
        spellsPerDay[10] = new int[]{6, 6, 6, 6, 4, -1, -1, -1, -1};
        spellsPerDay[11] = new int[]{6, 6, 6, 6, 5, 3, -1, -1, -1};
        spellsPerDay[12] = new int[]{6, 6, 6, 6, 6, 4, -1, -1, -1};
        spellsPerDay[13] = new int[]{6, 6, 6, 6, 6, 5, 3, -1, -1};
        spellsPerDay[14] = new int[]{6, 6, 6, 6, 6, 6, 4, -1, -1};
        spellsPerDay[15] = new int[]{6, 6, 6, 6, 6, 6, 5, 3, -1};
        spellsPerDay[16] = new int[]{6, 6, 6, 6, 6, 6, 6, 4, -1};
        spellsPerDay[17] = new int[]{6, 6, 6, 6, 6, 6, 6, 5, 3};
        spellsPerDay[18] = new int[]{6, 6, 6, 6, 6, 6, 6, 6, 4};
        spellsPerDay[19] = new int[]{6, 6, 6, 6, 6, 6, 6, 6, 6};

        // Rows here carry ten entries against nine in spellsPerDay, so code reading both tables
        // must use each table's own width. Example: row 3 is {6, 3, 1, -1, ...}, with three
        // columns in use.
        spellsKnown = new int[20][10];
        spellsKnown[0] = new int[]{4, 2, -1, -1, -1, -1, -1, -1, -1, -1};
        spellsKnown[1] = new int[]{5, 2, -1, -1, -1, -1, -1, -1, -1, -1};
        spellsKnown[2] = new int[]{5, 3, -1, -1, -1, -1, -1, -1, -1, -1};
        spellsKnown[3] = new int[]{6, 3, 1, -1, -1, -1, -1, -1, -1, -1};
        spellsKnown[4] = new int[]{6, 4, 2, -1, -1, -1, -1, -1, -1, -1};
        spellsKnown[5] = new int[]{7, 4, 2, 1, -1, -1, -1, -1, -1, -1};
        spellsKnown[6] = new int[]{7, 5, 3, 2, -1, -1, -1, -1, -1, -1};
        spellsKnown[7] = new int[]{8, 5, 3, 2, 1, -1, -1, -1, -1, -1};
        spellsKnown[8] = new int[]{8, 5, 4, 3, 2, -1, -1, -1, -1, -1};
        spellsKnown[9] = new int[]{9, 5, 4, 3, 2, 1, -1, -1, -1, -1};
        spellsKnown[10] = new int[]{9, 5, 5, 4, 3, 2, -1, -1, -1, -1};
        spellsKnown[11] = new int[]{9, 5, 5, 4, 3, 2, 1, -1, -1, -1};
        spellsKnown[12] = new int[]{9, 5, 5, 4, 4, 3, 2, -1, -1, -1};
        spellsKnown[13] = new int[]{9, 5, 5, 4, 4, 3, 2, 1, -1, -1};
        spellsKnown[14] = new int[]{9, 5, 5, 4, 4, 4, 3, 2, -1, -1};
        spellsKnown[15] = new int[]{9, 5, 5, 4, 4, 4, 3, 2, 1, -1};
        spellsKnown[16] = new int[]{9, 5, 5, 4, 4, 4, 3, 3, 2, -1};
        spellsKnown[17] = new int[]{9, 5, 5, 4, 4, 4, 3, 3, 2, 1};
        spellsKnown[18] = new int[]{9, 5, 5, 4, 4, 4, 3, 3, 3, 2};
        spellsKnown[19] = new int[]{9, 5, 5, 4, 4, 4, 3, 3, 3, 3};
    }

    /**
     * Adds a second curse chooser, "Bonus Curse", at the first slot, with the full curse group as
     * options. Its name contains "Curse", so getHashMapSpecialChoiceItems keeps archetype bonus
     * items out of it.
     */
    public void dualCursedCurse(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            hashMapClassSpecialChoices[0].put("Bonus Curse", null);
            hashMapHashMapSpecialChoiceItems.put("Bonus Curse", mainActivity.getSpecialManager().getClassSpecials("Oracle Curses"));
        } else {
            hashMapClassSpecialChoices[0].remove("Bonus Curse");
            hashMapHashMapSpecialChoiceItems.remove("Bonus Curse");
        }
    }

    /**
     * Adds two extra revelation choosers at slots 4 and 12. Both names contain "Revelation", so
     * getHashMapSpecialChoiceItems answers them from the cached mystery plus the bonus items. The
     * locally built Misfortune and Fortune items go into hashMapBonusSpecialChoiceItems. When a
     * mystery is chosen, they also go into the map getClassSpecials returns for that mystery's
     * group, so lookups that read the group directly, like checkSpecialForRevelation, can find
     * them.
     */
    public void dualCursedExtraRevelations(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            listRevelationSpecialChoiceNames.add("Dual Cursed Revelation 1");
            listRevelationSpecialChoiceNames.add("Dual Cursed Revelation 2");
            hashMapClassSpecialChoices[4].put("Dual Cursed Revelation 1", null);
            hashMapClassSpecialChoices[12].put("Dual Cursed Revelation 2", null);
            ClassSpecialChoiceInformation misfortune = new ClassSpecialChoiceInformation();
            misfortune.setSource("UM");
            misfortune.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/oracle.html#dual-cursed-oracle-(archetype)");
            misfortune.setItemGroup("Oracle Mysteries");
            misfortune.setDescription(" At 1st level, as an immediate action, you can force a creature within 30 feet to reroll " +
                    "any one d20 roll that it has just made before the results of the roll are revealed. The creature must take the " +
                    "result of the reroll, even if it’s worse than the original roll. Once a creature has suffered from your misfortune, " +
                    "it cannot be the target of this revelation again for 1 day.");
            hashMapBonusSpecialChoiceItems.put("Misfortune", misfortune);
            ClassSpecialChoiceInformation fortune = new ClassSpecialChoiceInformation();
            fortune.setSource("UM");
            fortune.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/oracle.html#dual-cursed-oracle-(archetype)");
            fortune.setItemGroup("Oracle Mysteries");
            fortune.setDescription("At 5th level, as an immediate action, you can reroll any one d20 roll that you have just made before the results of the roll are revealed. You must take the result of the reroll, even if it’s worse than the original roll. You can use this ability once per day at 5th level, and one additional time per day for every six oracle levels beyond 5th.");
            hashMapBonusSpecialChoiceItems.put("Fortune", fortune);
            // Insertion targets the mystery chosen at apply time, and undo removes from whichever
            // mystery is chosen when undo runs.
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Mystery")) {
                String mystery = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Mystery");
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).put("Fortune", fortune);
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).put("Misfortune", misfortune);
            }
        } else {
            hashMapClassSpecialChoices[4].remove("Dual Cursed Revelation 1");
            hashMapClassSpecialChoices[12].remove("Dual Cursed Revelation 2");
            listRevelationSpecialChoiceNames.remove("Dual Cursed Revelation 1");
            listRevelationSpecialChoiceNames.remove("Dual Cursed Revelation 2");
            hashMapBonusSpecialChoiceItems.remove("Misfortune");
            hashMapBonusSpecialChoiceItems.remove("Fortune");
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Mystery")) {
                String mystery = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Mystery");
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).remove("Fortune");
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).remove("Misfortune");
            }
        }
    }

    /**
     * Appends nine skills to classSkills, or removes one occurrence of each on undo, and
     * republishes the list. It also adds or drops a save increase item in temp data under the
     * fixed key "Enlightened Philosopher Final Revelation". Because the key is fixed, applying
     * twice still leaves a single item.
     */
    public void enlightenedPhilosopherSkills(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        String[] skills = {Skills.LINGUISTICS,
                Skills.KNOWLEDGE_ARCANA,
                Skills.KNOWLEDGE_DUNGEONEERING,
                Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_LOCAL,
                Skills.KNOWLEDGE_NATURE,
                Skills.KNOWLEDGE_NOBILITY,
                Skills.KNOWLEDGE_PLANES};
        if (check) {
            for (String skill : skills) {
                classSkills.add(skill);
            }
        } else {
            for (String skill : skills) {
                classSkills.remove(skill);
            }
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

        if (check) {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Enlightened Philosopher Final Revelation", new SaveIncreaseItem(className, 19, true, true, true, Constants.UNTYPED, -1, 5));
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Enlightened Philosopher Final Revelation");
        }
    }

    /**
     * Offers a single choice, Mental Acuity from the "Oracle Lore" group, through a chooser at
     * slot 6. The chooser name lacks "Revelation", so getHashMapSpecialChoiceItems takes its
     * second branch and appends the bonus items to this one-entry list.
     */
    public void enlightenedPhilosopherRevelations(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            HashMap<String, ClassSpecialChoiceInformation> hashMapRevelations = new HashMap<>();
            hashMapRevelations.put("Mental Acuity", mainActivity.getSpecialManager().getClassSpecials("Oracle Lore").get("Mental Acuity"));
            hashMapClassSpecialChoices[6].put("Enlightened Philosopher", null);
            hashMapHashMapSpecialChoiceItems.put("Enlightened Philosopher", hashMapRevelations);
        } else {
            hashMapClassSpecialChoices[6].remove("Enlightened Philosopher");
            hashMapHashMapSpecialChoiceItems.remove("Enlightened Philosopher");
        }
    }

    /**
     * Builds a one-item list holding a locally made Planar Resistance entry and registers it under
     * the chooser "Planar Oracle" at the first slot. Undo removes both the chooser and its list.
     */
    public void planarOraclePlanarResistance(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            HashMap<String, ClassSpecialChoiceInformation> hashMapRevelations = new HashMap<>();
            ClassSpecialChoiceInformation planarResistance = new ClassSpecialChoiceInformation();
            planarResistance.setItemGroup("Oracle Mysteries");
            planarResistance.setSource("UM");
            planarResistance.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/oracle.html#planar-oracle-(archetype)");
            planarResistance.setDescription("At 3rd level, you gain energy resistance 10 against one energy type associated " +
                    "with your chosen plane. At 11th level, your energy resistance increases to 20.");
            hashMapRevelations.put("Planar Resistance", planarResistance);
            hashMapClassSpecialChoices[0].put("Planar Oracle", null);
            hashMapHashMapSpecialChoiceItems.put("Planar Oracle", hashMapRevelations);
        } else {
            hashMapClassSpecialChoices[0].remove("Planar Oracle");
            hashMapHashMapSpecialChoiceItems.remove("Planar Oracle");
        }
    }

    /**
     * Swaps the "Curse" options for two locally built entries, Haunted and Tongues, and on undo
     * restores the full "Oracle Curses" group under the same key. The swap only holds if this runs
     * after curse(), because curse() writes the full group to that key on apply. The two entries
     * get only a source and a reference here, with no item group or description.
     */
    public void possessedCurse(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            hashMapHashMapSpecialChoiceItems.remove("Curse");
            HashMap<String, ClassSpecialChoiceInformation> hashMapCurses = new HashMap<>();
            ClassSpecialChoiceInformation haunted = new ClassSpecialChoiceInformation();
            haunted.setSource("UM");
            haunted.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/oracle.html#possessed-oracle-(archetype)");
            hashMapCurses.put("Haunted", haunted);
            ClassSpecialChoiceInformation tongues = new ClassSpecialChoiceInformation();
            tongues.setSource("UM");
            tongues.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/oracle.html#possessed-oracle-(archetype)");
            hashMapCurses.put("Tongues", tongues);
            hashMapHashMapSpecialChoiceItems.put("Curse", hashMapCurses);
        } else {
            hashMapHashMapSpecialChoiceItems.remove("Curse");
            hashMapHashMapSpecialChoiceItems.put("Curse", mainActivity.getSpecialManager().getClassSpecials("Oracle Curses"));
        }
    }

    /**
     * Registers the chooser "Possessed Oracle" at the first slot with one locally built choice,
     * Two Minds, whose item group marks it as a mystery item.
     */
    public void possessedRevelations(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            HashMap<String, ClassSpecialChoiceInformation> hashMapRevelations = new HashMap<>();
            ClassSpecialChoiceInformation planarResistance = new ClassSpecialChoiceInformation();
            planarResistance.setItemGroup("Oracle Mysteries");
            planarResistance.setSource("UM");
            planarResistance.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/oracle.html#possessed-oracle-(archetype)");
            planarResistance.setDescription("You gain a +2 bonus on Will saves against enchantment spells or effects." +
                    " At 7th level, you may reroll a failed Will save once per day as an immediate action. You must take the second result, even if it is worse.");
            hashMapRevelations.put("Two Minds", planarResistance);
            hashMapClassSpecialChoices[0].put("Possessed Oracle", null);
            hashMapHashMapSpecialChoiceItems.put("Possessed Oracle", hashMapRevelations);
        } else {
            hashMapClassSpecialChoices[0].remove("Possessed Oracle");
            hashMapHashMapSpecialChoiceItems.remove("Possessed Oracle");
        }
    }

    /**
     * Takes seven talents from the "Investigator Talents" group plus Hard to Fool from "Rogue
     * Talents". Each goes both into the "Psychic Searcher" chooser at slot 2 and into
     * hashMapBonusSpecialChoiceItems. Through the bonus map they also appear in every revelation
     * list and every non-curse chooser built by getHashMapSpecialChoiceItems. The talent names sit
     * in one array, so apply and undo walk the same set.
     */
    public void psychicSearcherTalent(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        String[] talents = {"Amazing Inspiration",
                "Eidetic Recollection",
                "Empathy",
                "Inspired Alertness",
                "Item Lore",
                "Perceptive Tracking",
                "Tenacious Inspiration"};
        if (check) {
            HashMap<String, ClassSpecialChoiceInformation> hashMapRevelations = new HashMap<>();
            for (String talent : talents) {
                // Each talent is fetched once, and the same object is stored in both maps.
                ClassSpecialChoiceInformation talentItem = mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get(talent);
                hashMapRevelations.put(talent, talentItem);
                hashMapBonusSpecialChoiceItems.put(talent, talentItem);
            }
            hashMapRevelations.put("Hard to Fool", mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Hard to Fool"));
            hashMapBonusSpecialChoiceItems.put("Hard to Fool", mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Hard to Fool"));
            hashMapClassSpecialChoices[2].put("Psychic Searcher", null);
            hashMapHashMapSpecialChoiceItems.put("Psychic Searcher", hashMapRevelations);
        } else {
            hashMapClassSpecialChoices[2].remove("Psychic Searcher");
            hashMapHashMapSpecialChoiceItems.remove("Psychic Searcher");
            Log.w(Constants.TAG, "removing the bonus items");
            // Undo clears the same eight names from the bonus map and leaves other archetypes'
            // bonus items in place.
            for (String talent : talents) {
                hashMapBonusSpecialChoiceItems.remove(talent);
            }
            hashMapBonusSpecialChoiceItems.remove("Hard to Fool");
        }
    }

    /**
     * Creates two fixed choosers. "Seer 1" at the first slot offers Natural Divination from the
     * "Oracle Nature" group; "Seer 2" at slot 2 offers a locally built Gift of Prophecy item. Undo
     * removes both choosers and both lists.
     */
    public void seerRevelations(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            HashMap<String, ClassSpecialChoiceInformation> hashMapRevelations = new HashMap<>();
            hashMapRevelations.put("Natural Divination", mainActivity.getSpecialManager().getClassSpecials("Oracle Nature").get("Natural Divination"));
            hashMapClassSpecialChoices[0].put("Seer 1", null);
            hashMapHashMapSpecialChoiceItems.put("Seer 1", hashMapRevelations);
            HashMap<String, ClassSpecialChoiceInformation> hashMapRevelations2 = new HashMap<>();
            ClassSpecialChoiceInformation giftOfProphesy = new ClassSpecialChoiceInformation();
            giftOfProphesy.setSource("UM");
            giftOfProphesy.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/oracle.html#seer-(archetype)");
            giftOfProphesy.setItemGroup("Oracle Mysteries");
            giftOfProphesy.setDescription(" Once per day, you can enter a trance to gain a glimpse of the future. This trance lasts for 1 minute, " +
                    "which must be uninterrupted and during which you can take no other actions. At 3rd level, you gain the benefits of an augury spell " +
                    "with 90% effectiveness. At 5th level, you gain the benefits of a divination spell with 90% effectiveness. At 9th level, the knowledge " +
                    "you gain is equivalent to a commune spell. None of these spell effects require material components. You must take this revelation at " +
                    "3rd level.");
            hashMapRevelations2.put("Gift of Prophecy", giftOfProphesy);
            hashMapClassSpecialChoices[2].put("Seer 2", null);
            hashMapHashMapSpecialChoiceItems.put("Seer 2", hashMapRevelations2);
        } else {
            hashMapClassSpecialChoices[0].remove("Seer 1");
            hashMapHashMapSpecialChoiceItems.remove("Seer 1");
            hashMapClassSpecialChoices[2].remove("Seer 2");
            hashMapHashMapSpecialChoiceItems.remove("Seer 2");
        }
    }

    /**
     * Appends or removes the eight Knowledge skills below, then republishes classSkills to the
     * skills manager.
     */
    public void spiritGuideClassSkills(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        String[] spiritGuideClassSkills = {Skills.KNOWLEDGE_ARCANA,
                Skills.KNOWLEDGE_DUNGEONEERING,
                Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_LOCAL,
                Skills.KNOWLEDGE_NATURE,
                Skills.KNOWLEDGE_NOBILITY,
                Skills.KNOWLEDGE_PLANES};
        if (check) {
            for (String skill : spiritGuideClassSkills) {
                classSkills.add(skill);
            }
        } else {
            for (String skill : spiritGuideClassSkills) {
                classSkills.remove(skill);
            }
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds a "Bonded Spirit" chooser at slot 2 that offers the whole "Oracle Bonded Spirits"
     * group.
     */
    public void spiritGuideBondedSpirit(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            hashMapClassSpecialChoices[2].put("Bonded Spirit", null);
            hashMapHashMapSpecialChoiceItems.put("Bonded Spirit", mainActivity.getSpecialManager().getClassSpecials("Oracle Bonded Spirits"));
        } else {
            hashMapClassSpecialChoices[2].remove("Bonded Spirit");
            hashMapHashMapSpecialChoiceItems.remove("Bonded Spirit");
        }
    }

    /**
     * Appends or removes Knowledge Nature, Perception and Survival, then republishes classSkills.
     */
    public void stargazerClassSkills(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        String[] stargazerClassSkills = {Skills.KNOWLEDGE_NATURE,
                Skills.PERCEPTION,
                Skills.SURVIVAL};
        if (check) {
            for (String skill : stargazerClassSkills) {
                classSkills.add(skill);
            }
        } else {
            for (String skill : stargazerClassSkills) {
                classSkills.remove(skill);
            }
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Creates two fixed choosers fed from the "Oracle Heavens" group: "Stargazer 1" at the first
     * slot offers Guiding Star, and "Stargazer 2" at slot 6 offers Star Chart. Undo removes both.
     */
    public void stargazerRevelations(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            HashMap<String, ClassSpecialChoiceInformation> hashMapRevelations = new HashMap<>();
            hashMapRevelations.put("Guiding Star", mainActivity.getSpecialManager().getClassSpecials("Oracle Heavens").get("Guiding Star"));
            hashMapClassSpecialChoices[0].put("Stargazer 1", null);
            hashMapHashMapSpecialChoiceItems.put("Stargazer 1", hashMapRevelations);
            HashMap<String, ClassSpecialChoiceInformation> hashMapRevelations2 = new HashMap<>();
            hashMapRevelations2.put("Star Chart", mainActivity.getSpecialManager().getClassSpecials("Oracle Heavens").get("Star Chart"));
            hashMapClassSpecialChoices[6].put("Stargazer 2", null);
            hashMapHashMapSpecialChoiceItems.put("Stargazer 2", hashMapRevelations2);
        } else {
            hashMapClassSpecialChoices[0].remove("Stargazer 1");
            hashMapHashMapSpecialChoiceItems.remove("Stargazer 1");
            hashMapClassSpecialChoices[6].remove("Stargazer 2");
            hashMapHashMapSpecialChoiceItems.remove("Stargazer 2");
        }
    }

    /**
     * Moves the "Revelation" trigger from slot 0 to slot 3, and back on undo. Undo adds to slot 0
     * without checking, so it expects the apply step to have run first.
     */
    public void warsightedTriggerChange(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            listClassSpecialTriggers[0].remove("Revelation");
            listClassSpecialTriggers[3].add("Revelation");
        } else {
            listClassSpecialTriggers[0].add("Revelation");
            listClassSpecialTriggers[3].remove("Revelation");
        }
    }


    /**
     * Undoes every revelation pick the character holds, then resets the revelation choosers of the
     * core class, and only at the end stores the new mystery. Lookups in between use the field
     * this.oldMystery, which still names the previous mystery, not the parameter of the same name.
     * Example: with the field at "Flame" and the argument "Wind", picks are found and unselected
     * in "Oracle Flame", and then the field becomes "Wind".
     */
    public void clearAllRevelationChoicesAndSetSpecialChoiceArrays(String oldMystery) {
        // First pass: in each of the 20 slots, every revelation pick has its effect undone, its
        // selection count lowered, its saved choice deleted and its button text cleared. This
        // covers both a chooser named inside another chooser's list and a chooser itself.
        for (int classLevel = 0; classLevel < 20; classLevel++) {
            HashMap<String, List<String>> levelSpecialChoices = new HashMap<>();
            // The slot's map is copied before iterating, so effect methods called inside can
            // change the live map without disturbing this loop.
            levelSpecialChoices.putAll(hashMapClassSpecialChoices[classLevel]);
            for (String specialName : levelSpecialChoices.keySet()) {
                if (levelSpecialChoices.get(specialName) != null) {
                    for (String choiceName : levelSpecialChoices.get(specialName)) {
                        if (choiceName.contains("Revelation")) {
                            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(choiceName)) {
                                String choiceChosen = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(choiceName);
                                ClassSpecialChoiceInformation chosenItem;
                                // A name with an overridden list is resolved there; otherwise the
                                // item comes from the previous mystery's group.
                                if (hashMapHashMapOverridenRevelations.containsKey(choiceName)) {
                                    chosenItem = hashMapHashMapOverridenRevelations.get(choiceName).get(choiceChosen);
                                } else {
                                    chosenItem = mainActivity.getSpecialManager().getClassSpecials("Oracle " + this.oldMystery).get(choiceChosen);
                                }
                                if (chosenItem != null && chosenItem.getEffectMethod() != null) {
                                    // The loop index goes through getClassLevelAtCharacterLevel,
                                    // and one is subtracted before it is passed to the effect
                                    // call, which runs with check false to undo.
                                    int classLevelInt = getClassLevelAtCharacterLevel(classLevel) - 1;
                                    mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall(className, choiceName, chosenItem.getEffectMethod(), classLevelInt, false, "Oracle Mysteries", classLevel, false);
                                }
                                // The selection count is lowered even when the item has no effect
                                // method or was not found.
                                mainActivity.getSpecialManager().adjustTimesSpecialSelected("Oracle " + this.oldMystery, choiceChosen, -1);
                                mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(choiceName);
                                mainActivity.guiUpdater.setSpecialsButtonText(classLevel, choiceName, null);
                            }
                        }
                    }
                }
                // The same steps apply to a chooser whose own name contains "Revelation", such as
                // "Revelation 2".
                if (specialName.contains("Revelation")) {
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {
                        String choiceChosen = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                        ClassSpecialChoiceInformation chosenItem;
                        if (hashMapHashMapOverridenRevelations.containsKey(specialName)) {
                            chosenItem = hashMapHashMapOverridenRevelations.get(specialName).get(choiceChosen);
                        } else {
                            chosenItem = mainActivity.getSpecialManager().getClassSpecials("Oracle " + this.oldMystery).get(choiceChosen);
                        }
                        if (chosenItem != null && chosenItem.getEffectMethod() != null) {
                            int classLevelInt = getClassLevelAtCharacterLevel(classLevel) - 1;
                            mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall(className, specialName, chosenItem.getEffectMethod(), classLevelInt, false, "Oracle Mysteries", classLevel, false);
                        }
                        mainActivity.getSpecialManager().adjustTimesSpecialSelected("Oracle " + this.oldMystery, choiceChosen, -1);
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(specialName);
                        mainActivity.guiUpdater.setSpecialsButtonText(classLevel, specialName, null);
                    }
                }
            }
        }
        // Second pass: every revelation chooser held by the "Core Class" entry in temp data is
        // deactivated through the special manager, and its button is relabelled "Extra
        // Revelation".
        for (int classLevel = 0; classLevel < 20; classLevel++) {
            HashMap<String, List<String>> levelSpecialChoices = new HashMap<>();
            levelSpecialChoices.putAll(mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getListClassSpecialChoices(classLevel));
            for (String specialChoiceName : levelSpecialChoices.keySet()) {
                if (levelSpecialChoices.get(specialChoiceName) != null) {
                    for (String listChoiceName : levelSpecialChoices.get(specialChoiceName)) {
                        if (listChoiceName.contains("Revelation")) {
                            mainActivity.getSpecialManager().deactivateSpecialChoice(listChoiceName, className, classLevel, true);
                            mainActivity.guiUpdater.setSpecialsButtonText(classLevel, listChoiceName, "Extra Revelation");
                        }
                    }
                }
                if (specialChoiceName.contains("Revelation")) {
                    mainActivity.getSpecialManager().deactivateSpecialChoice(specialChoiceName, className, classLevel, true);
                    mainActivity.guiUpdater.setSpecialsButtonText(classLevel, specialChoiceName, "Extra Revelation");
                }
            }
        }
        // Stored last, so every lookup above uses the mystery being replaced.
        this.oldMystery = oldMystery;
    }

    /**
     * Applies (check true) or undoes (check false) every revelation pick across all 20 slots for
     * the given mystery, via checkSpecialForRevelation. It then does the same for each entry of
     * hashMapExtraSpecialChoices that has a pick, passing that entry's stored level to the effect
     * call. For those extra entries, the picked item must exist in the mystery's group.
     */
    private void resetRevelations(MainActivity mainActivity, String mystery, boolean check, int classLevel) {
        for (int i = 0; i < 20; i++) {
            //apply or undo the chosen revelations at every class level
            for (String chooserName : hashMapClassSpecialChoices[i].keySet()) {
                if (hashMapClassSpecialChoices[i].get(chooserName) != null) {
                    for (String itemName : hashMapClassSpecialChoices[i].get(chooserName)) {
                        if (itemName.contains("Revelation")) {
                            checkSpecialForRevelation(itemName, mystery, i, check);
                        }
                    }
                }
                if (chooserName.contains("Revelation")) {
                    checkSpecialForRevelation(chooserName, mystery, i, check);
                }
            }
        }
        for (String key : hashMapExtraSpecialChoices.keySet()) {
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(key)) {
                int extraLevelInt = hashMapExtraSpecialChoices.get(key);
                String specialChosen = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(key);
                ClassSpecialChoiceInformation chosenSpecial = mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).get(specialChosen);
                if (chosenSpecial.getEffectMethod() != null) {
                    // classLevel here is the method argument, not a loop index, so every extra
                    // entry gets the same converted level.
                    int classLevelInt = getClassLevelAtCharacterLevel(classLevel) - 1;
                    mainActivity.getSpecialManager().
                            interfaceClassSpecialsMethodCall(className, key, chosenSpecial.getEffectMethod(), classLevelInt, check, "Oracle Mysteries", extraLevelInt, true);
                }
            }
        }
    }

    /**
     * Looks up one chooser's pick in the given mystery's group. If it is found, the pick's effect
     * method runs with slot i and the character-level position from
     * getCharacterLevelArrayPosAtClassLevel, and then the selection count moves by +1 on apply or
     * -1 on undo. A chooser with no pick, or a pick missing from the group, changes nothing. Reads
     * the mainActivity field, so setMainActivity must have run.
     */
    private void checkSpecialForRevelation(String chooserName, String mystery, int i, boolean check) {
        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(chooserName)) {
            String specialChosen = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(chooserName);
            ClassSpecialChoiceInformation chosenSpecial = mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).get(specialChosen);
            if (chosenSpecial != null) {
                if (chosenSpecial.getEffectMethod() != null) {
                    int levelInt = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
                    mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall(className, chooserName, chosenSpecial.getEffectMethod(), i, check, "Oracle Mysteries", levelInt, false);
                }
                if (check) {
                    mainActivity.getSpecialManager().adjustTimesSpecialSelected("Oracle " + mystery, specialChosen, 1);
                } else {
                    mainActivity.getSpecialManager().adjustTimesSpecialSelected("Oracle " + mystery, specialChosen, -1);
                }
            }
        }
    }

    /**
     * Adds or removes Knowledge Arcana and Knowledge Local. It stores the list without first
     * removing the old map entry, which put replaces anyway. A skill already present is added a
     * second time, and undo then removes one copy, so the earlier copy stays.
     */
    public void ancientLorekeeper(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Same add-or-remove pattern for four skills. Example: Perception may already come from a
     * mystery such as Battle; undo removes only the first copy, so the skill stays listed once.
     */
    public void communityGuardian(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.LINGUISTICS);
            classSkills.add(Skills.PERCEPTION);
            classSkills.add(Skills.SURVIVAL);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.LINGUISTICS);
            classSkills.remove(Skills.PERCEPTION);
            classSkills.remove(Skills.SURVIVAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds or removes five skills, including both Perform entries, then republishes classSkills.
     */
    public void oceansEcho(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.INTIMIDATE);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.INTIMIDATE);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Grants heavy armor proficiency at slot 10. It then applies or removes Armor Training at
     * slots 6, 10, 14 and 18, since the loop steps by four from 6 and stops before 20. Last, it
     * lowers or restores spell slots through diminishedSpellcasting.
     */
    public void purifier(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            classFreeFeats[10].add("Armor Proficiency, Heavy");
        } else {
            classFreeFeats[10].remove("Armor Proficiency, Heavy");
        }
        for (int i = 6; i < 20; i += 4) {
            armorTraining(i, check);
        }
        diminishedSpellcasting(mainActivity, check);
    }

    /**
     * On apply, lowers every non-negative per-day value by one and leaves -1 cells untouched.
     * Example: row 0 {3, -1, ...} becomes {2, -1, ...}, and row 19 becomes all 5s. A second apply
     * lowers the values again. Undo rebuilds both tables through setSpellsPerDay instead of adding
     * one back. Spell buttons are then refreshed from level 0.
     */
    public void diminishedSpellcasting(MainActivity mainActivity, boolean check) {
        if (check) {
            for (int i = 0; i < 20; i++) {
                for (int x = 0; x < 9; x++) {
                    if (spellsPerDay[i][x] > -1) {
                        spellsPerDay[i][x]--;
                    }
                }
            }
        } else {
            setSpellsPerDay();
        }
        mainActivity.guiUpdater.setSpellButtons(0);
    }

    /**
     * Adds or removes an "Armor Training" common value for the given slot through a new
     * ActionCommonValue built on the mainActivity field, so setMainActivity must have run first.
     * The final argument is 1 when adding and -1 when removing.
     */
    public void armorTraining(int classLevel, boolean check) {
        if (check) {
            new ActionCommonValue(mainActivity).addCommonValue(className, classLevel, "Armor Training", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, classLevel, "Armor Training", -1);
        }
    }

    /**
     * Adds Location Memories and Spirit Memories to the bonus items. When a mystery is chosen, it
     * also adds them to that mystery's group map. Undo clears them from the bonus map.
     */
    public void reincarnatedOracle(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            ClassSpecialChoiceInformation locationMemories = new ClassSpecialChoiceInformation();
            locationMemories.setSource("ARG");
            locationMemories.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/samsarans.html");
            locationMemories.setDescription("As a swift action, you may search your past lives " +
                    "for memories of or insight about your current location. This grants you the scent ability, " +
                    "low-light vision, and a +2 insight bonus on Perception and Survival checks for 1 minute. " +
                    "You can use this ability a number of times per day equal to 3 + your Charisma modifier. " +
                    "You must take this revelation at 1st level or 3rd level.");
            ClassSpecialChoiceInformation spiritMemories = new ClassSpecialChoiceInformation();
            spiritMemories.setSource("ARG");
            spiritMemories.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/samsarans.html");
            spiritMemories.setDescription("Once per day*, you call upon the unfulfilled " +
                    "desires and goals of your past lives and project their frustration and despair through your " +
                    "eyes at a target. This is a gaze attack affecting one creature. The target must make a Will save " +
                    "(DC 10 + 1/2 your oracle level + your Charisma modifier) or be sickened and staggered for 1 round. " +
                    "This is a mind-affecting compulsion effect. You can use this ability a number of times per day equal " +
                    "to 3 + your Charisma modifier*. You must take this revelation at 1st, 3rd, or 7th level.");
            hashMapBonusSpecialChoiceItems.put("Location Memories", locationMemories);
            hashMapBonusSpecialChoiceItems.put("Spirit Memories", spiritMemories);
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Mystery")) {
                String mystery = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Mystery");
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).put("Location Memories", locationMemories);
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).put("Spirit Memories", spiritMemories);
            }
        } else {
            hashMapBonusSpecialChoiceItems.remove("Location Memories");
            hashMapBonusSpecialChoiceItems.remove("Spirit Memories");
        }
    }

    /**
     * Swaps Diplomacy for Survival in classSkills. Undo appends Diplomacy at the end of the list,
     * not at its old position, and drops one Survival.
     */
    public void shigenjo(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.add(Skills.SURVIVAL);
        } else {
            classSkills.add(Skills.DIPLOMACY);
            classSkills.remove(Skills.SURVIVAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds or removes Escape Artist, Knowledge Nature, Survival and Swim, then republishes
     * classSkills.
     */
    public void riverSoul(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            classSkills.add(Skills.ESCAPE_ARTIST);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.SURVIVAL);
            classSkills.add(Skills.SWIM);
        } else {
            classSkills.remove(Skills.ESCAPE_ARTIST);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.remove(Skills.SWIM);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds or removes four skills and republishes classSkills.
     */
    public void treeSoul(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.SURVIVAL);
            // The armor increase is keyed "Tree Soul", so repeated applies keep a single entry and
            // undo removes it by that key.
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Tree Soul", new ArmorIncreaseItem(className, 19, Constants.NATURAL, 4, Constants.UNTYPED, "Tree Soul Revelation applied"));
        } else {
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.SURVIVAL);
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Tree Soul");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * On apply, every skill whose getStatRefBeingUsed(0) returns 1 gets a -4 untyped penalty item.
     * Three locally built choices then go into the bonus map and, when a mystery is chosen, into
     * that mystery's group map. On undo, the bonus entries are removed, along with every skill
     * increase whose key contains "Black Blooded".
     */
    public void blackBloodedOracle(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            for (String strengthSkills : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                if (mainActivity.getSkillsManager().getHashMapSkillInformation().get(strengthSkills).getStatRefBeingUsed(0) == 1) {
                    // The key "Black Blooded " plus the skill name lets undo find these items by
                    // substring.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(strengthSkills, new SkillPenaltyItem(className, 0, Constants.UNTYPED, -4), "Black Blooded " + strengthSkills);
                }
            }
            ClassSpecialChoiceInformation bloodSpray = new ClassSpecialChoiceInformation();
            bloodSpray.setSource("Inner Sea Magic");
            bloodSpray.setRef("http://www.d20pfsrd.com/classes/base-classes/oracle/archetypes/paizo---oracle-archetypes/black-blooded-oracle");
            bloodSpray.setDescription("As an immediate action whenever a black-blooded oracle takes piercing or slashing damage, " +
                    "she can cause some of her black blood to spray from the wound to strike any adjacent target. She must make a touch attack " +
                    "to hit the target (if she’s attacking the creature that caused the wound, she gains a +4 circumstance bonus on her attack roll). " +
                    "If she hits, she deals 1d8 points of cold damage + 1 point per 2 oracle levels she possesses. She can use this ability a number " +
                    "of times per day equal to 1/2 her oracle level (minimum 1/day).");
            ClassSpecialChoiceInformation darkResilience = new ClassSpecialChoiceInformation();
            darkResilience.setSource("Inner Sea Magic");
            darkResilience.setRef("http://www.d20pfsrd.com/classes/base-classes/oracle/archetypes/paizo---oracle-archetypes/black-blooded-oracle");
            darkResilience.setDescription("The black blood flowing through a black-blooded oracle’s veins gives her resistance to many effects " +
                    "to which undead are immune. Once per day, as an immediate action, whenever she fails a saving throw against an ability drain, a death effect, " +
                    "disease, energy drain, paralysis, or poison, she may attempt that saving throw again with a +4 circumstance bonus. She must take the second " +
                    "result, even if it is worse. At 7th level, she can use this ability twice per day. At 15th level, she can use the ability 3 times per day.");
            ClassSpecialChoiceInformation darkVision = new ClassSpecialChoiceInformation();
            darkVision.setSource("Inner Sea Magic");
            darkVision.setRef("http://www.d20pfsrd.com/classes/base-classes/oracle/archetypes/paizo---oracle-archetypes/black-blooded-oracle");
            darkVision.setDescription("A black-blooded oracle gains darkvision with a range of 60 feet. The range increases to 90 feet at 15th level.");
            hashMapBonusSpecialChoiceItems.put("Black Blood Spray", bloodSpray);
            hashMapBonusSpecialChoiceItems.put("Dark Resilience", darkResilience);
            hashMapBonusSpecialChoiceItems.put("Darkvision", darkVision);
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Mystery")) {
                String mystery = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Mystery");
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).put("Black Blood Spray", bloodSpray);
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).put("Dark Resilience", darkResilience);
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).put("Darkvision", darkVision);
            }
        } else {
            // Undo first gathers the matching keys of each skill into a list and removes them
            // afterwards, because removing entries while iterating the same key set would break
            // the iteration. Any key containing "Black Blooded" is removed, whichever code added
            // it.
            for (String skillWithIncreases : mainActivity.getSkillsManager().getHashMapSkillIncreaseItems().keySet()) {
                List<String> list = new ArrayList<>();
                for (String increaseName : mainActivity.getSkillsManager().getHashMapSkillIncreaseItems().get(skillWithIncreases).keySet()) {
                    if (increaseName.contains("Black Blooded")) {
                        list.add(increaseName);
                    }
                }
                for(String increaseFromList : list) {
                    mainActivity.getSkillsManager().getHashMapSkillIncreaseItems().get(skillWithIncreases).remove(increaseFromList);
                }
            }
            hashMapBonusSpecialChoiceItems.remove("Black Blood Spray");
            hashMapBonusSpecialChoiceItems.remove("Dark Resilience");
            hashMapBonusSpecialChoiceItems.remove("Darkvision");
        }
    }

    /**
     * Makes Disable Device a class skill and adds a skill increase item for currentLevel under the
     * name "Trapper Trapfinding". Undo removes both, the item by that same name.
     */
    public void seeker(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            classSkills.add(Skills.DISABLE_DEVICE);
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, new SkillIncreaseItem(className, currentLevel, Constants.UNTYPED, -1), "Trapper Trapfinding");
        } else {
            classSkills.remove(Skills.DISABLE_DEVICE);
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Trapper Trapfinding");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds a "Lay On Hands" trigger at the first slot and removes it on undo.
     */
    public void divineHerablist(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            listClassSpecialTriggers[0].add("Lay On Hands");
        } else {
            listClassSpecialTriggers[0].remove("Lay On Hands");
        }
    }

    /**
     * Adds or removes Linguistics and seven Knowledge skills (Planes is not among them). On apply,
     * it also adds three locally built choices to the bonus map and, when a mystery is chosen, to
     * that mystery's group map. Undo removes the skills and clears the three bonus entries; the
     * list is republished either way.
     */
    public void cyclopeanSeer(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        String[] cyclopsSkills = {Skills.KNOWLEDGE_ARCANA,
                Skills.KNOWLEDGE_DUNGEONEERING,
                Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_LOCAL,
                Skills.KNOWLEDGE_NATURE,
                Skills.KNOWLEDGE_NOBILITY};
        if (check) {
            classSkills.add(Skills.LINGUISTICS);
            for (String skill : cyclopsSkills) {
                classSkills.add(skill);
            }
            ClassSpecialChoiceInformation doomsaying = new ClassSpecialChoiceInformation();
            doomsaying.setSource("Inner Sea Monster Codex");
            doomsaying.setRef("http://www.d20pfsrd.com/classes/base-classes/oracle/archetypes/paizo---oracle-archetypes/cyclopean-seer-oracle-archetype");
            doomsaying.setDescription("As a standard action, you can pronounce doom on a creature within 30 feet. The target takes a penalty equal to your " +
                    "oracle level on either all skill checks, all savings throws, or all attack rolls (your choice) for 1 minute or until he fails " +
                    "one such roll. You can use this ability a number of times per day equal to your Charisma bonus. This is a curse effect.");
            ClassSpecialChoiceInformation flashOfInsight = new ClassSpecialChoiceInformation();
            flashOfInsight.setSource("Inner Sea Monster Codex");
            flashOfInsight.setRef("http://www.d20pfsrd.com/classes/base-classes/oracle/archetypes/paizo---oracle-archetypes/cyclopean-seer-oracle-archetype");
            flashOfInsight.setDescription("You gain the cyclops racial ability of the same name. If you already possess this ability, you gain an additional daily use.");
            ClassSpecialChoiceInformation prescience = new ClassSpecialChoiceInformation();
            prescience.setSource("Inner Sea Monster Codex");
            prescience.setRef("http://www.d20pfsrd.com/classes/base-classes/oracle/archetypes/paizo---oracle-archetypes/cyclopean-seer-oracle-archetype");
            prescience.setDescription("You gain a +2 bonus to your Armor Class against attacks of opportunity and a +2 bonus on concentration checks. " +
                    "At 5th level and every 5 levels thereafter, these bonuses increase by 1.");
            hashMapBonusSpecialChoiceItems.put("Doomsaying", doomsaying);
            hashMapBonusSpecialChoiceItems.put("Flash of Insight", flashOfInsight);
            hashMapBonusSpecialChoiceItems.put("Prescience", prescience);
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Mystery")) {
                String mystery = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Mystery");
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).put("Doomsaying", doomsaying);
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).put("Flash of Insight", flashOfInsight);
                mainActivity.getSpecialManager().getClassSpecials("Oracle " + mystery).put("Prescience", prescience);
            }
        } else {
            classSkills.remove(Skills.LINGUISTICS);
            for (String skill : cyclopsSkills) {
                classSkills.remove(skill);
            }
            hashMapBonusSpecialChoiceItems.remove("Doomsaying");
            hashMapBonusSpecialChoiceItems.remove("Flash of Insight");
            hashMapBonusSpecialChoiceItems.remove("Prescience");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds or removes Perception, Perform A and seven Knowledge skills, then republishes
     * classSkills.
     */
    public void prophet(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        String[] prophetSkills = {Skills.KNOWLEDGE_ARCANA,
                Skills.KNOWLEDGE_DUNGEONEERING,
                Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_LOCAL,
                Skills.KNOWLEDGE_NATURE,
                Skills.KNOWLEDGE_NOBILITY};
        if (check) {
            classSkills.add(Skills.PERCEPTION);
            classSkills.add(Skills.PERFORM_A);
            for(String prophetSkillAdd : prophetSkills) {
                classSkills.add(prophetSkillAdd);
            }
        } else {
            classSkills.remove(Skills.PERCEPTION);
            classSkills.remove(Skills.PERFORM_A);
            for(String prophetSkillRemove : prophetSkills) {
                classSkills.remove(prophetSkillRemove);
            }
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Puts or removes a speed increase item keyed "Hermit" in temp data; the fixed key keeps a
     * single entry however often it is applied.
     */
    public void hermit(String specialName, MainActivity mainActivity, int currentLevel, boolean check) {
        if (check) {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Hermit", new SpeedIncreaseItem(className, 0, 5, null));
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Hermit");
        }
    }
}
