/*
 * Defines the Magus class for the character builder: its base progressions and spell tables, its
 * default class features, and the archetype handlers that change them. Each public feature or
 * archetype handler takes a special name, the activity, a class level index and an isAdding flag,
 * and runs a reverse path when the flag is false, so one method both applies and undoes an effect.
 * Most handlers write into per-level arrays inherited from ClassTemplate (free feats, special
 * choices, bonus feat slots, triggers) or into shared managers reached through MainActivity, such
 * as the skills, special and class managers. setMainActivity must run before the private training
 * helpers are used, because they read the mainActivity field rather than a caller's argument.
 * Several archetypes overwrite the same state (class skills, spell tables, the six arcana choice
 * maps), so the order in which they are applied and removed decides the final result.
 */
package com.belsatro.pathbuilder.classes.base;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classSpecials.BloodragerBloodlineMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds Magus-specific settings on top of ClassTemplate; its per-level tables have 20 rows,
 * indexed 0 to 19, and the feature and archetype handlers address levels by those indexes.
 */
public class Magus extends ClassTemplate {
    // Class information
    public Magus() {
        babProgression = 0.75;
        className = "Magus";
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        // eldritchScion switches this reference to 5 and writes 3 back on removal, so a change to
        // the base value here must be mirrored there.
        spellCastingStatRef = 3;
        // mindblade sets this to false and writes true back on removal, so the base value here and
        // that restore must stay in step.
        arcaneCaster = true;
        baseCaster = true;
        hasCantrips = true;
        spellList = 12;
        // eldritchScion and mindblade both turn preparation off and set it back to true on
        // removal.
        preparesSpells = true;
        // One cantrip count per level index, e.g. 3 at index 0 and 5 from index 5 on.
        // diminishedSpellcasting installs a table one lower at every index and, on removal, writes
        // this same literal back, so the two copies must match.
        cantripsPerDay = new int[]{3, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        // The base spells-per-day table comes from the shared builder at the end of the class,
        // which mindblade and diminishedSpellcasting also call to reset it on removal.
        setSpellsPerDay();
    }
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        // The field is assigned before the setup calls so that any code they reach that reads
        // this.mainActivity, such as the private training helpers, sees the new activity instead
        // of an earlier or null one.
        this.mainActivity = mainActivity;
        setClassFeatures();
        setArchetypes();
    }
    @Override
    public void addLevel(MainActivity mainActivity, int level) {
        // Marks the level index as taken and counts it. The class registers as a caster only when
        // the count goes from 0 to 1, so later levels add no second entry. The class manager then
        // gets +1 caster level for this level index; removeLevel passes -1 for the same index to
        // take it back.
        classLevelTaken[level] = true;
        // increase total levels taken for this class
        totalClassLevels++;


        // if this is the first level taken in this class, add to spell caster list
        if (totalClassLevels == 1) {
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
        }

        // Apply level taken information to ClassManager
        mainActivity.getClassManager().adjustCasterLevel(className, level, 1);
    }
    @Override
    public void removeLevel(MainActivity mainActivity, int level) {
        // Mirrors addLevel: clears the flag, lowers the count and passes -1 for the same level
        // index, so the caster level drops by what addLevel added. The caster-list entry made on
        // the first level is left as it is.
        classLevelTaken[level] = false;

        // decrease total class levels for this class
        totalClassLevels--;

        // Apply level taken information to ClassManager
        mainActivity.getClassManager().adjustCasterLevel(className, level, -1);
    }
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String classSpecialChoiceName, int classLevel)  {
        // A map stored under the exact name wins. It is returned itself, not copied, so a caller
        // that edits it changes what later lookups and other holders of that map see.
        if (hashMapHashMapSpecialChoiceItems.containsKey(classSpecialChoiceName)) {
            return hashMapHashMapSpecialChoiceItems.get(classSpecialChoiceName);
        } else {
            // Unstored names fall back on a case-sensitive substring test. Any name containing
            // "Extra" gets a freshly built map of all Magus Arcana choices, plus the witch hexes
            // when the chosen Magus archetypes include Hexcrafter. For example, "Extra Arcana"
            // matches, while "extra arcana" falls through to the empty map.
            if (classSpecialChoiceName.contains("Extra")) {
                HashMap<String, ClassSpecialChoiceInformation> classSpecialChoiceInformationHashMap = new HashMap<>();
                classSpecialChoiceInformationHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Magus Arcana"));
                // Checking containsKey first keeps the following get from returning null and
                // failing on contains when no Magus archetype has been recorded.
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Magus")) {
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Magus").contains("Hexcrafter")) {
                        classSpecialChoiceInformationHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));
                    }
                }
                // putAll copies the entries into the new map, so adding or removing keys here
                // leaves the source maps alone; the ClassSpecialChoiceInformation values
                // themselves are the same objects.
                return classSpecialChoiceInformationHashMap;
            } else {
                // Any other unstored name yields a new empty map rather than null, so callers can
                // iterate without a null check.
                return new HashMap<>();
            }
        }
    }

    /**
     * Fills defaultClassSpecialSet with the base features. In each ClassSpecialInformation, the
     * first argument is a level index (Spellstrike at 1, the first arcana at 2). The third
     * argument, where not null, is the name of one of the handler methods below with the (String,
     * MainActivity, int, boolean) signature, and the fourth is a '#' fragment. The "Arcana"
     * trigger added at index 2 lines up with the first arcana slot.
     */
    public void setClassFeatures() {
        // Base skill points; puppetmaster raises this to 4 and sets it back to 2 on removal, so a
        // new base value here needs the same change there.
        skillPointsPerLevel = 2;
        // create special class features
        listClassSpecialTriggers[2].add("Arcana");
        // Class skills, required method entry
            defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // Weapon/armor proficiencies, required method entry
            defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false,  "proficiencies", null));
        // Light armor proficiency
            defaultClassSpecialSet.put("Light Armor", new ClassSpecialInformation(0, true, null, null));
        // Cast spells from Magus list
            defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
        // Arcane Pool
            defaultClassSpecialSet.put("Arcane Pool", new ClassSpecialInformation(0, true, null, "#arcane-pool"));
        // Spell combat
            defaultClassSpecialSet.put("Spell Combat", new ClassSpecialInformation(0, true, null, "#spell-combat"));
        // Spellstrike
            defaultClassSpecialSet.put("Spellstrike", new ClassSpecialInformation(1, true, null, "#spellstrike"));
        // Magus Arcana
            defaultClassSpecialSet.put("Magus Arcana 1", new ClassSpecialInformation(2, false, "arcana", null));
            // The arcana slots recur every three level indexes, at 2, 5, 8, 11, 14 and 17. Each
            // uses the same "arcana" handler, which keys its choice slot by the numbered name, so
            // the suffixes 1 to 6 must stay distinct and match the loops in hexcrafter and
            // spellTrapper that build "Magus Arcana " plus 1 to 6.
            defaultClassSpecialSet.put("Magus Arcana 2", new ClassSpecialInformation(5, false, "arcana", null));
            defaultClassSpecialSet.put("Magus Arcana 3", new ClassSpecialInformation(8, false, "arcana", null));
            defaultClassSpecialSet.put("Magus Arcana 4", new ClassSpecialInformation(11, false, "arcana", null));
            defaultClassSpecialSet.put("Magus Arcana 5", new ClassSpecialInformation(14, false, "arcana", null));
            defaultClassSpecialSet.put("Magus Arcana 6", new ClassSpecialInformation(17, false, "arcana", null));
        // Spell recall
            defaultClassSpecialSet.put("Spell Recall", new ClassSpecialInformation(3, true, null, "#spell-recall"));
        // Bonus feats
            defaultClassSpecialSet.put("Magus Bonus Feat 1", new ClassSpecialInformation(4, false, "bonusFeat", null));
            // The bonus feats sit at indexes 4, 10 and 16; each numbered name becomes its own key
            // in hashMapBonusFeats at that index, so the slots never collide.
            defaultClassSpecialSet.put("Magus Bonus Feat 2", new ClassSpecialInformation(10, false, "bonusFeat", null));
            defaultClassSpecialSet.put("Magus Bonus Feat 3", new ClassSpecialInformation(16, false, "bonusFeat", null));
        // Knowledge pool
            defaultClassSpecialSet.put("Knowledge Pool", new ClassSpecialInformation(6, true, null, "#knowledge-pool"));
        // Medium Armor
            defaultClassSpecialSet.put("Medium Armor", new ClassSpecialInformation(6, true, "mediumArmor", "#medium-armor"));
        // Improved spellcombat
            defaultClassSpecialSet.put("Improved Spell Combat", new ClassSpecialInformation(7, true, null, "#improved-spell-combat"));
        // Fighter training
            defaultClassSpecialSet.put("Fighter Training", new ClassSpecialInformation(9, true, "fighterTraining", "#fighter-training"));
        // Improved spellrecall
            defaultClassSpecialSet.put("Improved Spell Recall", new ClassSpecialInformation(10, true, null, "#improved-spell-recall"));
        // Heavy Armor
            defaultClassSpecialSet.put("Heavy Armor", new ClassSpecialInformation(12, true, "heavyArmor", "#heavy-armor"));
        // Greater spell combat
            defaultClassSpecialSet.put("Greater Spell Combat", new ClassSpecialInformation(13, true, null, "#greater-spell-combat"));
        // Counterstrike
            defaultClassSpecialSet.put("Counterstrike", new ClassSpecialInformation(15, true, null, "#counterstrike"));
        // Greater spell access
            defaultClassSpecialSet.put("Greater Spell Access", new ClassSpecialInformation(18, true, null, "#greater-spell-access"));
        // True Magus
            defaultClassSpecialSet.put("True Magus", new ClassSpecialInformation(19, true, null, "#true-magus"));
    }
    // Required methods of class features
    public void classSkills(String classSpecialName,  MainActivity mainActivity, int classLevel, boolean isAdding) {
        // On add, builds a fresh list from the fixed skill set and installs it under className in
        // the skills manager; on removal, empties the local list and drops the entry. In both
        // cases updateClassSkills then recomputes from the manager's map.
        if (isAdding) {
            String[] classSkillsToAdd = { Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.FLY, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_PLANES, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE, Skills.SPELLCRAFT, Skills.SWIM, Skills.USE_MAGIC_DEVICE };
            // A new list replaces the old one. Archetypes such as spellDancer, eldritchArcher,
            // puppetmaster, spellTrapper and magicWarrior edit classSkills in place, so they rely
            // on this having run with isAdding true first. If it runs again afterwards, their
            // edits are gone from the rebuilt list.
            classSkills = new ArrayList<String>();
            Collections.addAll(classSkills, classSkillsToAdd);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            classSkills = new ArrayList<String>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }
    public void proficiencies(String classSpecialName,  MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Proficiencies are free feats at level index 0. staffMagus, bladedScarfDancer, esoteric
        // and ironRingStriker take "Weapon Proficiency, Martial(all)" out and add it back on
        // removal, and spireDefender does the same with "Armor Proficiency, Light", so these
        // strings must match exactly.
        if (isAdding) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }
    public void arcana(String classSpecialName,  MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Opens a choice slot at the given level index, keyed by the numbered arcana name with a
        // null value, and attaches the Magus Arcana choices under the same name. Removal drops
        // both. hexcrafter and spellTrapper later replace or extend what is stored under these
        // names.
        if (isAdding) {
            hashMapClassSpecialChoices[classLevel].put(classSpecialName, null);
            hashMapHashMapSpecialChoiceItems.put(classSpecialName, mainActivity.getSpecialManager().getClassSpecials("Magus Arcana"));
        } else {
            hashMapClassSpecialChoices[classLevel].remove(classSpecialName);
            hashMapHashMapSpecialChoiceItems.remove(classSpecialName);
        }
    }
    public void mediumArmor(String classSpecialName,  MainActivity mainActivity, int classLevel, boolean isAdding) {
        // The medium armor proficiency is filed at the feature's own level index (6 in
        // setClassFeatures) rather than at 0, so it appears only from that level.
        if (isAdding) {
            classFreeFeats[classLevel].add("Armor Proficiency, Medium");
        } else {
            classFreeFeats[classLevel].remove("Armor Proficiency, Medium");
        }
    }
    /**
     * As with medium armor, the heavy proficiency is filed at the feature's own level index, 12 in
     * setClassFeatures.
     */
    public void heavyArmor(String classSpecialName,  MainActivity mainActivity, int classLevel, boolean isAdding) {
        if (isAdding) {
            classFreeFeats[classLevel].add("Armor Proficiency, Heavy");
        } else {
            classFreeFeats[classLevel].remove("Armor Proficiency, Heavy");
        }
    }
    public void bonusFeat(String classSpecialName,  MainActivity mainActivity, int classLevel, boolean isAdding) {
        // The option list is rebuilt on every call, even when removing. It joins the
        // FEATLIST_COMAT category with category 2 from the feat loader, in that order, and is
        // stored under this slot's numbered name at its level index.
        List<String> listToAdd = new ArrayList<>();
        listToAdd.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        listToAdd.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(2));
        if (isAdding) {
            hashMapBonusFeats[classLevel].put(classSpecialName, listToAdd);
        } else {
            hashMapBonusFeats[classLevel].remove(classSpecialName);
        }
    }
    public void fighterTraining(String classSpecialName,  MainActivity mainActivity, int classLevel, boolean isAdding) {
        int levelToAdd;
        // The sign chosen here turns the same loop into either an apply or an exact undo.
        if (isAdding) {
            levelToAdd = 1;
        } else {
            levelToAdd = -1;
        }
        // Only indexes 9, 11, 13, 15, 17 and 19 act. Index 9 adds 5 effective Fighter levels and
        // each later odd index adds 1, for 5 + 5 = 10 by index 19. Removal sends -5 and -1 to the
        // same indexes, cancelling it.
        for (int i = 9; i < 20; i++) {
            if (i == 9) {
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", i, 5 * levelToAdd);
            } else if (i == 11 || i == 13 || i == 15 || i == 17 || i == 19) {
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", i, levelToAdd);
            }
        }
    }

    // Archetypes
    public void bladebound(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Moves the recorded selection count of the Familiar arcana by one in either direction, so
        // applying twice without a removal counts twice.
        if (isAdding) {
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Magus Arcana", "Familiar", 1);
        } else {
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Magus Arcana", "Familiar", -1);
        }
    }
    public void eldritchScion(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Turns the class into a spontaneous caster using stat reference 5, without preparation
        // and with a spells-known table. spellsPerDay is not touched, so the base or diminished
        // table stays in force.
        if (isAdding) {
            spellCastingStatRef = 5;
            spontaneousCaster = true;
            preparesSpells = false;

            // Spells known
            spellsKnown = new int[20][7];
            // Each row is a level index and each of the seven columns a spell level slot, with -1
            // meaning none known yet. For example, column 2 is -1 in row 2 and becomes 2 in row 3,
            // so that slot opens at index 3.
            spellsKnown[0] = new int[]{4, 2, -1, -1, -1, -1, -1};
            spellsKnown[1] = new int[]{5, 3, -1, -1, -1, -1, -1};
            spellsKnown[2] = new int[]{6, 4, -1, -1, -1, -1, -1};
            spellsKnown[3] = new int[]{6, 4, 2, -1, -1, -1, -1};
            spellsKnown[4] = new int[]{6, 4, 3, -1, -1, -1, -1};
            spellsKnown[5] = new int[]{6, 4, 4, -1, -1, -1, -1};
            spellsKnown[6] = new int[]{6, 5, 4, 2, -1, -1, -1};
            spellsKnown[7] = new int[]{6, 5, 4, 3, -1, -1, -1};
            spellsKnown[8] = new int[]{6, 5, 4, 4, -1, -1, -1};
            spellsKnown[9] = new int[]{6, 5, 5, 4, 2, -1, -1};
            spellsKnown[10] = new int[]{6, 6, 5, 4, 3, -1, -1};
            spellsKnown[11] = new int[]{6, 6, 5, 4, 4, -1, -1};
            spellsKnown[12] = new int[]{6, 6, 5, 5, 4, 2, -1};
            spellsKnown[13] = new int[]{6, 6, 6, 5, 4, 3, -1};
            spellsKnown[14] = new int[]{6, 6, 6, 5, 4, 4, -1};
            spellsKnown[15] = new int[]{6, 6, 6, 5, 5, 4, 2};
            spellsKnown[16] = new int[]{6, 6, 6, 6, 5, 4, 3};
            spellsKnown[17] = new int[]{6, 6, 6, 6, 5, 4, 4};
            spellsKnown[18] = new int[]{6, 6, 6, 6, 5, 5, 4};
            spellsKnown[19] = new int[]{6, 6, 6, 6, 6, 5, 5};

            ((BloodragerBloodlineMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Bloodrager Bloodlines")).getListApplySpecials().add("Eldritch Scion Bloodline");
            // The bloodline choice is offered at level index 0, fed by the bloodrager bloodline
            // specials. The line above first adds this name to the apply list of the object stored
            // under "Bloodrager Bloodlines" in static data. The cast there throws if that object
            // is of another type, and the call fails if it is missing.
            hashMapClassSpecialChoices[0].put("Eldritch Scion Bloodline", null);
            // The removal path below drops this slot, its items and the apply-list name, reversing
            // these three steps.
            hashMapHashMapSpecialChoiceItems.put("Eldritch Scion Bloodline", mainActivity.getSpecialManager().getClassSpecials("Bloodrager Bloodlines"));
        } else {
            // Writes back the constructor's values (stat 3, not spontaneous, prepared, no spells
            // known), whatever another archetype may have set in between.
            spellCastingStatRef = 3;
            spontaneousCaster = false;
            spellsKnown = null;
            preparesSpells = true;
            hashMapClassSpecialChoices[0].remove("Eldritch Scion Bloodline");
            hashMapHashMapSpecialChoiceItems.remove("Eldritch Scion Bloodline");
            ((BloodragerBloodlineMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Bloodrager Bloodlines")).getListApplySpecials().remove("Eldritch Scion Bloodline");
        }
    }
    public void hexcrafter(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        if (isAdding) {
            // The hex choice sits at level index 3 and offers the witch hexes.
            hashMapClassSpecialChoices[3].put("Select Hex", null);
            hashMapHashMapSpecialChoiceItems.put("Select Hex", mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));
            // Builds one combined map: the hexcrafter's own entry first, then the witch hexes,
            // then the Magus Arcana, so a key present in a later source replaces the earlier
            // entry.
            HashMap<String, ClassSpecialChoiceInformation> classSpecialChoiceInformationHashMap = new HashMap<>();
            ClassSpecialChoiceInformation classSpecialChoiceInformation;
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/magus.html#hexcrafter-(archetype)");
            classSpecialChoiceInformation.setDescription("A hexcrafter magus who can cast bestow curse, major curse, or any spell with the curse descriptor can deliver these prepared spells using the spellstrike ability, even if the spells are not touch attack spells.");
            classSpecialChoiceInformation.setSource("UM");
            classSpecialChoiceInformationHashMap.put("Accursed Strike", classSpecialChoiceInformation);
            classSpecialChoiceInformationHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));
            classSpecialChoiceInformationHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Magus Arcana"));
            // All six arcana names are pointed at this single map object, so a putAll into any of
            // them, as spellTrapper does, shows under all six. The puts happen for every name,
            // whether or not its arcana slot has been opened yet.
            for (int i = 1; i < 7; i++) {
                String magusArcana = "Magus Arcana " + Integer.toString(i);
                hashMapHashMapSpecialChoiceItems.put(magusArcana, classSpecialChoiceInformationHashMap);
            }
            // The hex triggers fire at indexes 3, 11 and 17.
            listClassSpecialTriggers[3].add("Hex");
            listClassSpecialTriggers[11].add("Major Hex");
            listClassSpecialTriggers[17].add("Grand Hex");
        } else {
            hashMapClassSpecialChoices[3].remove("Select Hex");
            hashMapHashMapSpecialChoiceItems.remove("Select Hex");
            // Points all six arcana names back at the plain Magus Arcana choices, which drops the
            // combined map and anything added to it since it was built.
            for (int i = 1; i < 7; i++) {
                String magusArcana = "Magus Arcana " + i;
                hashMapHashMapSpecialChoiceItems.put(magusArcana, mainActivity.getSpecialManager().getClassSpecials("Magus Arcana"));
            }
            listClassSpecialTriggers[3].remove("Hex");
            listClassSpecialTriggers[11].remove("Major Hex");
            listClassSpecialTriggers[17].remove("Grand Hex");
        }
    }

    public void kensai(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Adds the same proficiency string that proficiencies adds at index 0; removal takes it
        // out by that string.
        if (isAdding) {
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        } else {
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }

        if (isAdding) {
            // One choice, "Kensai Weapon", in the Magus Arcana group, with favoredWeapon as its
            // effect method and its selectable count raised by 99.
            ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("Select your Kensai weapon.");
            classSpecialChoiceInformation.setSource("UC");
            classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/ultimateCombat/classArchetypes/magus.html#kensai-(archetype)");
            classSpecialChoiceInformation.setItemGroup("Magus Arcana");
            classSpecialChoiceInformation.setEffectMethod("favoredWeapon");
            classSpecialChoiceInformation.adjustTimesSelectable(99);
            HashMap<String, ClassSpecialChoiceInformation> classSpecialChoiceInformationHashMap = new HashMap<>();
            classSpecialChoiceInformationHashMap.put("Kensai Weapon", classSpecialChoiceInformation);
           // Also registers "Select Kensai Weapon" with the special manager as a direct method
           // holder for favoredWeapon. That registration lives outside this class's own maps, so
           // the removal branch clears it separately.
           mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Select Kensai Weapon", new DirectMethodHolder("favoredWeapon", "Magus Arcana"));

            // The weapon choice slot is opened at level index 0.
            hashMapClassSpecialChoices[0].put("Select Kensai Weapon", null);
            hashMapHashMapSpecialChoiceItems.put("Select Kensai Weapon", classSpecialChoiceInformationHashMap);
        } else {
            hashMapClassSpecialChoices[0].remove("Select Kensai Weapon");
            hashMapHashMapSpecialChoiceItems.remove("Select Kensai Weapon");
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Select Kensai Weapon");
        }
        int actionToTake;
        if (isAdding) {
            actionToTake = 1;
        } else {
            actionToTake = -1;
        }
        // Index 6 gets 4 effective Fighter levels and every index from 7 to 19 gets 1 more, for 4
        // + 13 = 17 by index 19. The negative sign makes the same loop undo it.
        for (int i = 6; i < 20; i++) {
            if (i == 6) {
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", i, 4 * actionToTake);
            } else if (i > 6) {
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", i, actionToTake);
            }
        }
    }
    public void myrmidarch(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        int actionToTake;

        if (isAdding) {
            actionToTake = 1;
        } else {
            actionToTake = -1;
        }
        // Every index from 6 to 19 acts: 6 and 9 get 4 each and the other twelve get 1, for 8 + 12
        // = 20 by index 19.
        for (int i = 6; i < 20; i++) {
            if (i == 6 || i == 9) {
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", i, 4 * actionToTake);
            } else {
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", i, actionToTake);
            }
        }

        // Fighter-style training at fixed indexes: armor training at 7 and 13, and weapon training
        // at 5, 11 and 17. The private helpers read the mainActivity field, not the argument.
        armorTraining(7, isAdding);
        armorTraining(13, isAdding);
        weaponTraining(5, isAdding);
        weaponTraining(11, isAdding);
        weaponTraining(17, isAdding);

        // setSpecials is called once, after every change above has been made in either direction.
        mainActivity.getSpecialManager().setSpecials();
    }
    public void diminishedSpellcasting(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // The cantrip table is one lower than the base at every index, e.g. 2 instead of 3 at
        // index 0.
        if (isAdding) {
            cantripsPerDay = new int[]{2, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
            // Lowers each spells-per-day entry that is not -1 by one, so a 1 becomes 0 and levels
            // not yet open stay -1. For example, row 3 {3, 1, -1, ...} becomes {2, 0, -1, ...}. It
            // edits the current table, so applying twice takes off two.
            for (int i = 0; i < 20; i++) {
                for (int b = 0; b < 6; b++) {
                    if (spellsPerDay[i][b] > -1) {
                        spellsPerDay[i][b]--;
                    }
                }
            }
        } else {
            // Removal rebuilds the base table instead of adding one back, which also replaces any
            // table another archetype installed. The cantrip literal must match the constructor's.
            cantripsPerDay = new int[] {3, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
            setSpellsPerDay();
        }
        // The spell buttons are refreshed after either path, so the interface shows the new
        // counts.
        mainActivity.guiUpdater.setSpellButtons(0);
    }
    public void spellblade(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Builds three arcana entries in the Magus Arcana group and inserts them into the special
        // manager's Magus Arcana specials under fixed names.
        if (isAdding) {
            ClassSpecialChoiceInformation classSpecialChoiceInformation;
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setItemGroup("Magus Arcana");
            classSpecialChoiceInformation.setSource("UM");
            classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/magus.html#spellblade-(archetype)");
            classSpecialChoiceInformation.setDescription("Instead of sacrificing a prepared spell to createJSONString the force athame, the magus can spend points from his arcane pool to do so. An athame created this way has an enhancement bonus equal to the number of arcane pool points spent.");
            ClassSpecialChoiceInformation classSpecialChoiceInformation2;
            classSpecialChoiceInformation2 = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation2.setItemGroup("Magus Arcana");
            classSpecialChoiceInformation2.setSource("UM");
            classSpecialChoiceInformation2.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/magus.html#spellblade-(archetype)");
            classSpecialChoiceInformation2.setDescription("When an enemy makes a melee attack roll against the magus, as an immediate action the magus can end the athame’s duration to gain a deflection bonus to his Armor Class until the end of his next turn. This bonus is equal to the level of the spell sacrificed to createJSONString the athame (maximum +5).");
            ClassSpecialChoiceInformation classSpecialChoiceInformation3;
            classSpecialChoiceInformation3 = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation3.setItemGroup("Magus Arcana");
            classSpecialChoiceInformation3.setSource("UM");
            classSpecialChoiceInformation3.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/magus.html#spellblade-(archetype)");
            classSpecialChoiceInformation3.setDescription("As a standard action, a spellblade magus can throw his athame up to 60 feet as a ranged attack (no range penalty). If the athame misses, it returns automatically to the magus’ hand just before his next turn. If the athame hits, it deals damage and its duration ends; the magus can choose to spend up to 2 points from his arcane pool to increase the thrown athame’s damage by +1d6 for each point spent.");
            // The entries go into the group fetched by name, so a later getClassSpecials("Magus
            // Arcana"), such as the one in arcana, includes them. Removal deletes them by the same
            // three names, which must match.
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").put("Pool-Sourced Athame", classSpecialChoiceInformation);
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").put("Spellblade Parry", classSpecialChoiceInformation2);
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").put("Throw Athame", classSpecialChoiceInformation3);
        } else {
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").remove("Pool-Sourced Athame");
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").remove("Spellblade Parry");
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").remove("Throw Athame");
        }
    }
    public void staffMagus(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Replaces martial proficiency with Quarterstaff Master at index 0; removal adds martial
        // back and drops the replacement.
        if (isAdding) {
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            classFreeFeats[0].add("Quarterstaff Master");
        } else {
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            classFreeFeats[0].remove("Quarterstaff Master");
        }
    }
    public void skirnir(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Shield and tower shield proficiencies at level index 0.
        if (isAdding) {
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Tower Shield Proficiency");
        } else {
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Tower Shield Proficiency");
        }
    }
    public void elementalKnight(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        if (isAdding) {
            ClassSpecialChoiceInformation classSpecialChoiceInformation1 = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation1.setSource("ARG");
            classSpecialChoiceInformation1.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/sulis.html");
            classSpecialChoiceInformation1.setDescription("As a swift action, the elemental knight can expend 1 round of duration from elemental assault to add +1d6 points of energy damage to an offensive spell he casts that round. The spell must have the acid, cold, electricity or fire descriptor. This extra energy damage matches the energy damage of the spell. At 10th level, he may expend 2 rounds instead of 1 to add +2d6 points of energy damage to the spell.");
            ClassSpecialChoiceInformation classSpecialChoiceInformation2 = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation2.setSource("ARG");
            classSpecialChoiceInformation2.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/sulis.html");
            classSpecialChoiceInformation2.setDescription("This functions like the reflection magus arcana, except it only works on spells that deal acid, cold, electricity, or fire damage.");
            ClassSpecialChoiceInformation classSpecialChoiceInformation3 = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation3.setSource("ARG");
            classSpecialChoiceInformation3.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/sulis.html");
            classSpecialChoiceInformation3.setDescription("As a swift action, the elemental knight can expend 1 point from his arcane pool or 1 round of elemental assault to increase all of his racial energy resistances by +5 for 1 round.");

            // Three arcana are added to the Magus Arcana specials by name, and the removal branch
            // deletes the same three names.
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").put("Assault Synergy", classSpecialChoiceInformation1);
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").put("Energy Reflection", classSpecialChoiceInformation2);
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").put("Energy Resistance Boost", classSpecialChoiceInformation3);
            // The extra free feat is filed at level index 3, not 0, so it appears only from that
            // level.
            classFreeFeats[3].add("Incremental Elemental Assault");
        } else {
            classFreeFeats[3].remove("Incremental Elemental Assault");
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").remove("Assault Synergy");
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").remove("Energy Reflection");
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").remove("Energy Resistance Boost");
        }
    }
    public void fiendFlayer(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        if (isAdding) {
            ClassSpecialChoiceInformation classSpecialChoiceInformation1 = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation1.setSource("ARG");
            classSpecialChoiceInformation1.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/featuredRaces/tieflings.html");
            classSpecialChoiceInformation1.setDescription(" As a swift action, as long as the fiend flayer used infernal mortification that day to increase his arcane pool, he can conjure forth a weapon using this arcana. Doing so costs 2 points from his arcane pool.");
            ClassSpecialChoiceInformation classSpecialChoiceInformation2 = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation2.setSource("ARG");
            classSpecialChoiceInformation2.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/featuredRaces/tieflings.html");
            classSpecialChoiceInformation2.setDescription("TThe fiend flayer can expend 1 point from his arcane pool as a swift action to allow one melee or spellstrike attack he makes before the end of his turn to ignore an evil outsider target's damage reduction.");


            // Two arcana are added to the Magus Arcana specials; removal deletes them by the same
            // names.
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").put("Fiend Blade", classSpecialChoiceInformation1);
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").put("Bypassing Strike", classSpecialChoiceInformation2);
        } else {
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").remove("Fiend Blade");
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").remove("Bypassing Strike");
        }
    }
    public void spellDancer(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        if (isAdding) {
            // Edits classSkills in place, which needs the list built by classSkills; the edited
            // list is then put back under className.
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.PERFORM_A);
            classSkills.remove(Skills.INTIMIDATE);
            classSkills.remove(Skills.RIDE);
        } else {
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.add(Skills.INTIMIDATE);
            classSkills.add(Skills.RIDE);
        }

        // Re-putting the list and then calling updateClassSkills makes the skills manager
        // recompute with the edited set. eldritchArcher, spellTrapper and magicWarrior end the
        // same way.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }
    public void beastblade(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Handled entirely by ActionFamiliar.award with this class name; the same call with
        // isAdding false reverses it.
        ActionFamiliar.award("beastblade", isAdding, mainActivity, className, 2, true, null);
    }
    public void bladedScarfDancer(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        if (isAdding) {
            // A trigger at index 0 is added and martial proficiency is taken away in favour of the
            // scarf alone.
            listClassSpecialTriggers[0].add("Bladed Scarf Dancer");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            // Edits the "Bladed scarf" record held by the weapon loader, so every reader of that
            // weapon data sees category 1, hands 0 and default damage 2 while the archetype is
            // applied. Removal writes back 2, 1 and 3. If the key is absent, get returns null and
            // the call throws.
            mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Bladed scarf").setCategory(1);
            mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Bladed scarf").setHands(0);
            mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Bladed scarf").setDefaultDamage(2);
            // Grants scarf proficiency and a free Weapon Focus, then records "Bladed scarf" as the
            // extra information for that feat under this class, so the focus is tied to the scarf.
            listClassAwardedWeaponProficiencies[0].add("Bladed scarf");
            classFreeFeats[0].add("Weapon Focus");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Focus", "Bladed scarf");
        } else {
            listClassSpecialTriggers[0].remove("Bladed Scarf Dancer");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            // The restore values here must equal the loader's original values for the weapon,
            // since nothing else puts them back.
            mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Bladed scarf").setCategory(2);
            mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Bladed scarf").setHands(1);
            mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Bladed scarf").setDefaultDamage(3);
            listClassAwardedWeaponProficiencies[0].remove("Bladed scarf");
            classFreeFeats[0].remove("Weapon Focus");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Focus");
        }
    }
    public void cardCaster(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // A single free feat at level index 0.
        if (isAdding) {
            classFreeFeats[0].add("Deadly Dealer");
        } else {
            classFreeFeats[0].remove("Deadly Dealer");
        }
    }
    public void eldritchArcher(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Swaps Use Magic Device for Perception in the in-place class skill list.
        if (isAdding) {
            classSkills.add(Skills.PERCEPTION);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
        } else {
            classSkills.remove(Skills.PERCEPTION);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }
    public void greenstingSlayer(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        if (isAdding) {
            ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setSource("Bastards of Golarion");
            classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/classes/base-classes/magus/archetypes/paizo---magus-archetypes/greensting-slayer");
            classSpecialChoiceInformation.setDescription("The magus can expend 1 point from his arcane pool as a move action to change the target of an ongoing spell effect with the darkness descriptor within 60 feet. The new target must be within the spell's range, using the magus's level as the effective caster level for the purpose of determining the maximum range the effect can be moved from the magus. If the spell effect the magus is moving originated from another creature, the magus must succeed at a caster level check to reposition the effect (DC = 11 + the effect's caster level). Failure wastes the magus's move action, but does not expend the point from his arcane pool. The magus must be at least 6th level before selecting this arcana.");
            // The minimum level index of 5 sits beside the requirement text "Magus 6", matching
            // the zero-based level indexes used across this class.
            classSpecialChoiceInformation.setMinClassLevel(5);
            classSpecialChoiceInformation.setRequirements("Magus 6");
            // The arcana is added to the Magus Arcana specials, and removal deletes it by the same
            // name.
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").put("Dark Shifter", classSpecialChoiceInformation);
        } else {
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").remove("Dark Shifter");
        }
    }
    public void spireDefender(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // A bonus feat slot at index 0 with a single option. Listing its name in
        // listNoReqBonusFeatsBySpecialName marks it for the no-requirement handling that list
        // drives.
        if (isAdding) {
            List<String> listToAdd = new ArrayList<>();
            listToAdd.add("Weapon Proficiency, Exotic");
            hashMapBonusFeats[0].put("Spire Defender Proficiency Feat", listToAdd);
            listNoReqBonusFeatsBySpecialName.add("Spire Defender Proficiency Feat");

            // Light armor proficiency is taken away and Combat Expertise and Dodge are granted as
            // free feats at index 0.
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].add("Combat Expertise");
            classFreeFeats[0].add("Dodge");
        } else {
            // Removal drops the slot and swaps the free feats back.
            hashMapBonusFeats[0].remove("Spire Defender Proficiency Feat");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].remove("Combat Expertise");
            classFreeFeats[0].remove("Dodge");
        }
    }
    public void esoteric(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        if (isAdding) {
            // Martial proficiency is replaced by Improved Unarmed Strike at index 0.
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            classFreeFeats[0].add("Improved Unarmed Strike");
            // Adds a +1 untyped dodge to armor class at index 6 and another at 12, for +2 from
            // index 12 on, plus matching +1 combat defense entries at the same indexes. The
            // "Esoteric 1" and "Esoteric 2" keys sit in tempData maps outside this class, so any
            // other entry under those keys would be replaced.
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Esoteric 1", new ArmorIncreaseItem(className, 6, Constants.DODGE, 1, Constants.UNTYPED, "Esoteric dodge added"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Esoteric 2", new ArmorIncreaseItem(className, 12, Constants.DODGE, 1, Constants.UNTYPED, "Esoteric dodge added"));
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Esoteric 1", new CombatModifierItem(className,6, 1, Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Esoteric 2", new CombatModifierItem(className,12, 1, Constants.UNTYPED));
        } else {
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            classFreeFeats[0].remove("Improved Unarmed Strike");
            // Removal deletes all four entries by the same keys.
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Esoteric 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Esoteric 2");
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Esoteric 1");
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Esoteric 2");
        }
    }
    public void artificer(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // A single free feat at level index 0.
        if (isAdding) {
            classFreeFeats[0].add("Improved Unarmed Strike");
        } else {
            classFreeFeats[0].remove("Improved Unarmed Strike");
        }
    }
    public void mindblade(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Makes the class spontaneous and non-arcane, installs its own spells-per-day table and
        // adds a spells-known table.
        if (isAdding) {
            arcaneCaster = false;
            spontaneousCaster = true;
            preparesSpells = false;

            // Spells per day
            spellsPerDay = new int[20][6];
            // These values equal those in setSpellsPerDay, so installing this table discards any
            // decrement diminishedSpellcasting made earlier. Whether the diminished counts survive
            // depends on which archetype is applied last.
            spellsPerDay[0] = new int[]{1, -1, -1, -1, -1, -1};
            spellsPerDay[1] = new int[]{2, -1, -1, -1, -1, -1};
            spellsPerDay[2] = new int[]{3, -1, -1, -1, -1, -1};
            spellsPerDay[3] = new int[]{3, 1, -1, -1, -1, -1};
            spellsPerDay[4] = new int[]{4, 2, -1, -1, -1, -1};
            spellsPerDay[5] = new int[]{4, 3, -1, -1, -1, -1};
            spellsPerDay[6] = new int[]{4, 3, 1, -1, -1, -1};
            spellsPerDay[7] = new int[]{4, 4, 2, -1, -1, -1};
            spellsPerDay[8] = new int[]{5, 4, 3, -1, -1, -1};
            spellsPerDay[9] = new int[]{5, 4, 3, 1, -1, -1};
            spellsPerDay[10] = new int[]{5, 4, 4, 2, -1, -1};
            spellsPerDay[11] = new int[]{5, 5, 4, 3, -1, -1};
            spellsPerDay[12] = new int[]{5, 5, 4, 3, 1, -1};
            spellsPerDay[13] = new int[]{5, 5, 4, 4, 2, -1};
            spellsPerDay[14] = new int[]{5, 5, 5, 4, 3, -1};
            spellsPerDay[15] = new int[]{5, 5, 5, 4, 3, 1};
            spellsPerDay[16] = new int[]{5, 5, 5, 4, 4, 2};
            spellsPerDay[17] = new int[]{5, 5, 5, 5, 4, 3};
            spellsPerDay[18] = new int[]{5, 5, 5, 5, 5, 4};
            spellsPerDay[19] = new int[]{5, 5, 5, 5, 5, 5};

            // Spells known
            spellsKnown = new int[20][7];
            // The spells-known table is the same as eldritchScion's: rows are level indexes and -1
            // means none known yet.
            spellsKnown[0] = new int[]{4, 2, -1, -1, -1, -1, -1};
            spellsKnown[1] = new int[]{5, 3, -1, -1, -1, -1, -1};
            spellsKnown[2] = new int[]{6, 4, -1, -1, -1, -1, -1};
            spellsKnown[3] = new int[]{6, 4, 2, -1, -1, -1, -1};
            spellsKnown[4] = new int[]{6, 4, 3, -1, -1, -1, -1};
            spellsKnown[5] = new int[]{6, 4, 4, -1, -1, -1, -1};
            spellsKnown[6] = new int[]{6, 5, 4, 2, -1, -1, -1};
            spellsKnown[7] = new int[]{6, 5, 4, 3, -1, -1, -1};
            spellsKnown[8] = new int[]{6, 5, 4, 4, -1, -1, -1};
            spellsKnown[9] = new int[]{6, 5, 5, 4, 2, -1, -1};
            spellsKnown[10] = new int[]{6, 6, 5, 4, 3, -1, -1};
            spellsKnown[11] = new int[]{6, 6, 5, 4, 4, -1, -1};
            spellsKnown[12] = new int[]{6, 6, 5, 5, 4, 2, -1};
            spellsKnown[13] = new int[]{6, 6, 6, 5, 4, 3, -1};
            spellsKnown[14] = new int[]{6, 6, 6, 5, 4, 4, -1};
            spellsKnown[15] = new int[]{6, 6, 6, 5, 5, 4, 2};
            spellsKnown[16] = new int[]{6, 6, 6, 6, 5, 4, 3};
            spellsKnown[17] = new int[]{6, 6, 6, 6, 5, 4, 4};
            spellsKnown[18] = new int[]{6, 6, 6, 6, 5, 5, 4};
            spellsKnown[19] = new int[]{6, 6, 6, 6, 6, 5, 5};
        } else {
            // Restores arcane, prepared casting, clears spells known and rebuilds the base per-day
            // table, overwriting whatever table was in place.
            arcaneCaster = true;
            spontaneousCaster = false;
            preparesSpells = true;
            spellsKnown = null;
            setSpellsPerDay();
        }
        // The spell buttons are refreshed after either path.
        mainActivity.guiUpdater.setSpellButtons(0);
    }
    public void deepMarshall(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Medium armor and shield proficiencies come at index 0 and heavy armor at index 8.
        if (isAdding) {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[8].add("Armor Proficiency, Heavy");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[8].remove("Armor Proficiency, Heavy");
        }
    }
    public void puppetmaster(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        if (isAdding) {
            // Raises skill points to 4 and reshapes the in-place class skill list; removal sets 2
            // back and reverses each add and remove.
            skillPointsPerLevel = 4;
            classSkills.add(Skills.KNOWLEDGE_HISTORY);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.KNOWLEDGE_RELIGION);
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.RIDE);
            classSkills.remove(Skills.SWIM);
        } else {
            skillPointsPerLevel = 2;
            classSkills.remove(Skills.KNOWLEDGE_HISTORY);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.KNOWLEDGE_RELIGION);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.RIDE);
            classSkills.add(Skills.SWIM);
        }

        // refreshSkills runs before the updated list is put under className and updateClassSkills
        // is called, and this order is the same on both paths.
        mainActivity.getSkillsManager().refreshSkills();
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }
    public void spellTrapper(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Disable Device replaces Knowledge (planes) in the class skills, and a build message
        // keyed "Spell Trapper" is logged.
        if (isAdding) {
            classSkills.add(Skills.DISABLE_DEVICE);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            // The final true is passed along with the message; removal deletes it by the same
            // "Spell Trapper" key.
            new ActionBuildMessages(mainActivity).addBuildMessage("Spell Trapper", "Diminished Arcana not enforced by Pathbuilder", true);


            for (int i = 1; i < 7; i++) {
                String magusArcana = "Magus Arcana " + Integer.toString(i);
                // Adds trap choices into the existing map for each of the six arcana names. A name
                // an archetype has replaced (Bladebound's first arcana) has no map and is skipped.
                // Under hexcrafter all six names share one map, so the same entries are put into
                // it six times.
                if (hashMapHashMapSpecialChoiceItems.containsKey(magusArcana)) {
                    hashMapHashMapSpecialChoiceItems.get(magusArcana).putAll(mainActivity.getSpecialManager().getClassSpecials("Ranger Traps"));
                }
            }
        } else {
            // Removal reverses the skill swap and clears the build message.
            classSkills.remove(Skills.DISABLE_DEVICE);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            new ActionBuildMessages(mainActivity).removeBuildMessage("Spell Trapper");
            for (int i = 1; i < 7; i++) {
                String magusArcana = "Magus Arcana " + Integer.toString(i);
                // All six names are reset to the plain Magus Arcana choices, which also replaces
                // hexcrafter's combined map under those names.
                hashMapHashMapSpecialChoiceItems.put(magusArcana, mainActivity.getSpecialManager().getClassSpecials("Magus Arcana"));
            }
            // Without hexcrafter the traps went into that plain list itself, so they are taken out
            // of it by name.
            mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").keySet().removeAll(mainActivity.getSpecialManager().getClassSpecials("Ranger Traps").keySet());
        }

        // The class skill list is stored again and recomputed after either path.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }
    public void armoredBattlemage(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Medium armor comes at index 0 and heavy armor at index 6, with armor training at 2, 7,
        // 12 and 17.
        if (isAdding) {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[6].add("Armor Proficiency, Heavy");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[6].remove("Armor Proficiency, Heavy");
        }

        armorTraining(2, isAdding);
        armorTraining(7, isAdding);
        armorTraining(12, isAdding);
        armorTraining(17, isAdding);
    }
    public void magicWarrior(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Swaps two Knowledge skills for two others in the in-place class skill list, and the
        // removal branch swaps them back.
        if (isAdding) {
            classSkills.add(Skills.KNOWLEDGE_HISTORY);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_HISTORY);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }
    // Special Features
    private void armorTraining(int levelGained, boolean isAdding) {
        // Adds a +1 "Armor Training" common value for this class at the given level index, shown
        // with a " +" prefix; removal passes -1 for the same name and index. The helper uses the
        // mainActivity field, so setMainActivity must have run first.
        if (isAdding) {
            new ActionCommonValue(mainActivity).addCommonValue(className, levelGained, "Armor Training", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, levelGained, "Armor Training", -1);
        }
    }
    private void weaponTraining(int levelGained, boolean isAdding) {
        // Same common-value handling as armorTraining, under the name "Weapon Training".
        if (isAdding) {
            new ActionCommonValue(mainActivity).addCommonValue(className, levelGained, "Weapon Training", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#weapon-training", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, levelGained, "Weapon Training", -1);
        }

        // Each call owns one choice slot named after its level index. For example, 5 gives "Magus
        // Weapon Training 5" at index 5, with the Fighter Weapon Groups as choices and the button
        // label "Select Weapon Group".
        String weaponTraining = "Magus Weapon Training " + Integer.toString(levelGained);

        if (isAdding) {
            hashMapClassSpecialChoices[levelGained].put(weaponTraining, null);
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(weaponTraining, "Select Weapon Group");
            hashMapHashMapSpecialChoiceItems.put(weaponTraining, mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups"));
        } else {
            // Removal drops the slot and its items by the same name.
            hashMapClassSpecialChoices[levelGained].remove(weaponTraining);
            hashMapHashMapSpecialChoiceItems.remove(weaponTraining);
        }
    }

    public void natureBondedMagus(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Handled entirely by ActionFamiliar.award; only the name and the numeric argument differ
        // from beastblade.
        ActionFamiliar.award("natureBondedMagus", isAdding, mainActivity, className, 0, true, null);
    }
    public void ironRingStriker(String classSpecialName, MainActivity mainActivity, int classLevel, boolean isAdding) {
        // Martial proficiency is replaced by Improved Unarmed Strike at index 0.
        if (isAdding) {
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            classFreeFeats[0].add("Improved Unarmed Strike");
            listNoReqBonusFeatsBySpecialName.add("Iron Ring Striker Feat");
            // A bonus feat slot at index 4 limited to four named feats, exempt from requirements
            // through the list above. Arrays.asList gives a fixed-size list, so adding or removing
            // options from it throws UnsupportedOperationException.
            hashMapBonusFeats[4].put("Iron Ring Striker Feat", Arrays.asList("Improved Bull Rush", "Improved Disarm", "Improved Sunder", "Improved Trip"));
        } else {
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            classFreeFeats[0].remove("Improved Unarmed Strike");
            listNoReqBonusFeatsBySpecialName.remove("Iron Ring Striker Feat");
            // Removal takes the slot name out of both the no-requirement list and the bonus feats
            // at index 4.
            hashMapBonusFeats[4].remove("Iron Ring Striker Feat");
        }
    }

    private void setSpellsPerDay() {
        // Builds the base table: each row is a level index from 0 to 19, each of the six columns a
        // spell level slot, and -1 means not yet available. For example, row 6 {4, 3, 1, -1, ...}
        // is where the third column opens. The constructor, mindblade removal and
        // diminishedSpellcasting removal all reset through this method.
        spellsPerDay = new int[20][6];
        spellsPerDay[0] = new int[]{1, -1, -1, -1, -1, -1};
        spellsPerDay[1] = new int[]{2, -1, -1, -1, -1, -1};
        spellsPerDay[2] = new int[]{3, -1, -1, -1, -1, -1};
        spellsPerDay[3] = new int[]{3, 1, -1, -1, -1, -1};
        spellsPerDay[4] = new int[]{4, 2, -1, -1, -1, -1};
        spellsPerDay[5] = new int[]{4, 3, -1, -1, -1, -1};
        spellsPerDay[6] = new int[]{4, 3, 1, -1, -1, -1};
        spellsPerDay[7] = new int[]{4, 4, 2, -1, -1, -1};
        spellsPerDay[8] = new int[]{5, 4, 3, -1, -1, -1};
        spellsPerDay[9] = new int[]{5, 4, 3, 1, -1, -1};
        spellsPerDay[10] = new int[]{5, 4, 4, 2, -1, -1};
        spellsPerDay[11] = new int[]{5, 5, 4, 3, -1, -1};
        spellsPerDay[12] = new int[]{5, 5, 4, 3, 1, -1};
        spellsPerDay[13] = new int[]{5, 5, 4, 4, 2, -1};
        spellsPerDay[14] = new int[]{5, 5, 5, 4, 3, -1};
        spellsPerDay[15] = new int[]{5, 5, 5, 4, 3, 1};
        spellsPerDay[16] = new int[]{5, 5, 5, 4, 4, 2};
        spellsPerDay[17] = new int[]{5, 5, 5, 5, 4, 3};
        spellsPerDay[18] = new int[]{5, 5, 5, 5, 5, 4};
        spellsPerDay[19] = new int[]{5, 5, 5, 5, 5, 5};
    }
}
