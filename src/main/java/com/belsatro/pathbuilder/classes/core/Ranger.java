/*
 * Models the ranger class for a character builder, including its class features, its archetypes
 * and a prepared divine spell table. The constructor sets the fixed numbers, and setMainActivity
 * then registers the default specials and archetypes. The feature and archetype methods all take a
 * name, the activity, an array position and an add flag; true applies the effect and false undoes
 * it. They edit the inherited per-level arrays (choice slots, free feats, triggers, bonus feats)
 * and the shared classSkills list, and call the skill, special and class managers. addLevel and
 * removeLevel keep the levels taken, the caster level from the fourth class level on, and the Wild
 * Stalker Perception items in step.
 */
package com.belsatro.pathbuilder.classes.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classSpecials.WarpriestBlessingsMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Ranger extends ClassTemplate {
    /**
     * True when Wild Stalker's first Perception item was the +2 variant, chosen because the
     * character already had Low-Light Vision at that level. When the archetype is removed, this
     * flag decides whether the Low-Light Vision special this class added must also be taken out.
     * It is reset to false on every removal.
     */
    private boolean wildTalentLLV;

    /**
     * Builds the base, unarchetyped ranger: full base attack progression, fast Fortitude and
     * Reflex, 10 hit points per level, and a prepared divine caster that knows all its spells. The
     * stat reference 4 and spell list 3 set here are the same values that noSpells and dandy write
     * back when they are undone. setSpellsPerDay runs last, so the table exists before any
     * archetype can change it.
     */
    public Ranger() {
        babProgression = 1.0d;
        className = "Ranger";
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.divineCaster = true;
        this.baseCaster = true;
        this.spellCastingStatRef = 4;
        this.spellList = 3;
        classHP = 10;
        knowsAllSpells = true;
        preparesSpells = true;
        setSpellsPerDay();
    }

    /**
     * Stores the activity before registering anything, because several private helpers
     * (checkArchetypes, wildTalentPerceptionBonus, setOrUnsetSkillBonus, sneakAttack and the
     * combat style feat helpers) read this field rather than a parameter. Those helpers fail on a
     * null field if this method has not run.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        setClassFeatures();
        setArchetypes();
    }

    /**
     * level is the character-level array index that this ranger level occupies. The class counts
     * as a caster only from its fourth level on. For example, taking the fifth ranger level at
     * index 7 calls adjustCasterLevel(className, 7, 1), while taking the third adds nothing.
     */
    @Override
    public void addLevel(MainActivity mainActivity, int level) {
        classLevelTaken[level] = true;
        totalClassLevels++;
        if (baseCaster) {
            // Registration happens only when the count reaches exactly four, so later levels do
            // not add the class to the caster map again.
            if (totalClassLevels == 4) {
                mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
            }
            // Every ranger level past the third adds one caster level at its own index;
            // removeLevel reverses this with -1 under the same test.
            if (totalClassLevels > 3) {
                mainActivity.getClassManager().adjustCasterLevel(className, level, 1);
            }
        }
        // The Wild Stalker Perception items are applied after the level is marked and counted, so
        // the lookup inside sees the new level.
        checkArchetypes(level, true);
    }

    /**
     * Reverses addLevel in the opposite order. The archetype items are removed while the level is
     * still marked. The caster level is reduced while totalClassLevels still counts the level
     * being removed, so removing the fourth of four levels still passes the greater-than-three
     * test.
     */
    @Override
    public void removeLevel(MainActivity mainActivity, int level) {
        checkArchetypes(level, false);
        if (baseCaster && totalClassLevels > 3) {
            mainActivity.getClassManager().adjustCasterLevel(className, level, -1);
        }
        // The level is cleared only after the steps above, which still need it to count as taken.
        classLevelTaken[level] = false;
        totalClassLevels--;
        // The Wild Stalker items use shared tags, so they are applied again for a remaining level.
        for (int i = 0; i < 20; i++) {
            if (classLevelTaken[i]) {
                checkArchetypes(i, true);
                break;
            }
        }
    }

    /**
     * While the class casts divine spells, the live table is returned, so edits by callers or
     * archetypes change it in place. Otherwise a new 17 by 4 array of zeros is returned, so
     * callers get an array and not the null that noSpells stores.
     */
    @Override
    public int[][] getSpellsPerDay() {
        if (divineCaster) {
            return spellsPerDay;
        } else {
            return new int[17][4];
        }
    }

    /**
     * Does anything only when the character's chosen archetypes for this class include Wild
     * Stalker. The level and the add flag are passed straight to wildTalentPerceptionBonus.
     */
    private void checkArchetypes(int level, boolean add) {
        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(className)) {
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className).contains("Wild Stalker")) {
                wildTalentPerceptionBonus(level, add);
            }
        }
    }

    /**
     * Registers the default ranger specials by name. Each ClassSpecialInformation gets an
     * activation array position, a flag, the name of a method in this class that applies its
     * effect (or null if there is none here), and a reference anchor. Positions are zero-based:
     * Favored Enemy is at 0, 4, 9, 14 and 19, Combat Style feats at 1, 5, 9, 13 and 17, and
     * Favored Terrain at 2, 7, 12 and 17.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 6;
        // These triggers sit at the positions of the first Favored Enemy and the first Favored
        // Terrain; warden moves the position-0 trigger from Favored Enemy to Favored Terrain.
        listClassSpecialTriggers[0].add("Favored Enemy");
        listClassSpecialTriggers[2].add("Favored Terrain");

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        // The numbered keys give each Favored Enemy its own entry, and favoredEnemy uses the key
        // it receives as the name of its choice slot, so the five slots do not collide.
        defaultClassSpecialSet.put("Favored Enemy 1", new ClassSpecialInformation(0, false, "favoredEnemy", null));
        defaultClassSpecialSet.put("Favored Enemy 2", new ClassSpecialInformation(4, false, "favoredEnemy", null));
        defaultClassSpecialSet.put("Favored Enemy 3", new ClassSpecialInformation(9, false, "favoredEnemy", null));
        defaultClassSpecialSet.put("Favored Enemy 4", new ClassSpecialInformation(14, false, "favoredEnemy", null));
        defaultClassSpecialSet.put("Favored Enemy 5", new ClassSpecialInformation(19, false, "favoredEnemy", null));
        defaultClassSpecialSet.put("Track", new ClassSpecialInformation(0, true, null, "#track"));
        defaultClassSpecialSet.put("Wild Empathy", new ClassSpecialInformation(0, true, null, "#wild-empathy-ranger"));
        defaultClassSpecialSet.put("Combat Style", new ClassSpecialInformation(1, false, "combatStyle", null));
        // The feat slots have no method of their own; their offered lists are filled by
        // setCombatStyle once a style is chosen.
        defaultClassSpecialSet.put("Combat Style Feat 1", new ClassSpecialInformation(1, false, null, null));
        defaultClassSpecialSet.put("Combat Style Feat 2", new ClassSpecialInformation(5, false, null, null));
        defaultClassSpecialSet.put("Combat Style Feat 3", new ClassSpecialInformation(9, false, null, null));
        defaultClassSpecialSet.put("Combat Style Feat 4", new ClassSpecialInformation(13, false, null, null));
        defaultClassSpecialSet.put("Combat Style Feat 5", new ClassSpecialInformation(17, false, null, null));
        defaultClassSpecialSet.put("Endurance", new ClassSpecialInformation(2, true, "endurance", "#endurance"));
        defaultClassSpecialSet.put("Favored Terrain 1", new ClassSpecialInformation(2, false, "favoredTerrain", null));
        defaultClassSpecialSet.put("Favored Terrain 2", new ClassSpecialInformation(7, false, "favoredTerrain", null));
        defaultClassSpecialSet.put("Favored Terrain 3", new ClassSpecialInformation(12, false, "favoredTerrain", null));
        defaultClassSpecialSet.put("Favored Terrain 4", new ClassSpecialInformation(17, false, "favoredTerrain", null));
        // huntersBond builds its two options itself rather than reading them from the special
        // manager.
        defaultClassSpecialSet.put("Hunter's Bond", new ClassSpecialInformation(3, false, "huntersBond", null));
        // Spells has no effect method; casting is driven by the constructor fields and addLevel
        // instead.
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(3, false, null, null));
        defaultClassSpecialSet.put("Woodland Stride", new ClassSpecialInformation(6, true, null, "#woodland-stride-ranger"));
        defaultClassSpecialSet.put("Swift Tracker", new ClassSpecialInformation(7, true, null, "#swift-tracker"));
        defaultClassSpecialSet.put("Evasion", new ClassSpecialInformation(8, true, null, "#evasion-ranger"));
        defaultClassSpecialSet.put("Quarry", new ClassSpecialInformation(10, true, null, "#quarry"));
        defaultClassSpecialSet.put("Camouflage", new ClassSpecialInformation(11, true, null, "#camouflage"));
        defaultClassSpecialSet.put("Improved Evasion", new ClassSpecialInformation(15, true, null, "#improved-evasion-ranger"));
        defaultClassSpecialSet.put("Hide in Plain Sight", new ClassSpecialInformation(16, true, null, "#hide-in-plain-sight-ranger"));
        defaultClassSpecialSet.put("Improved Quarry", new ClassSpecialInformation(18, true, null, "#improved-quarry"));
        defaultClassSpecialSet.put("Master Hunter", new ClassSpecialInformation(19, true, null, "#master-hunter"));

    }

    /**
     * Called with the feat lists of a chosen combat style. Each Combat Style Feat slot that no
     * archetype has replaced is offered the level-one list, plus the level-five list if its
     * position is above 4, plus the level-nine list if it is above 8. For example, slot 3 at
     * position 9 gets all three lists and slot 2 at position 5 gets the first two.
     */
    public void setCombatStyle(boolean add, String[] levelOne, String[] levelFive, String[] levelNine, boolean addToExisting) {
        if (add) {
            addBonusFeatsIfNotReplaced("Combat Style Feat 1", levelOne, levelFive, levelNine, addToExisting);
            addBonusFeatsIfNotReplaced("Combat Style Feat 2", levelOne, levelFive, levelNine, addToExisting);
            addBonusFeatsIfNotReplaced("Combat Style Feat 3", levelOne, levelFive, levelNine, addToExisting);
            addBonusFeatsIfNotReplaced("Combat Style Feat 4", levelOne, levelFive, levelNine, addToExisting);
            addBonusFeatsIfNotReplaced("Combat Style Feat 5", levelOne, levelFive, levelNine, addToExisting);
        } else {
            removeBonusFeatsIfNotReplaces("Combat Style Feat 1");
            removeBonusFeatsIfNotReplaces("Combat Style Feat 2");
            removeBonusFeatsIfNotReplaces("Combat Style Feat 3");
            removeBonusFeatsIfNotReplaces("Combat Style Feat 4");
            removeBonusFeatsIfNotReplaces("Combat Style Feat 5");
        }
        // Runs after either branch, so the feat screens show the new offered lists or their
        // removal.
        mainActivity.getFeatsManager().setBonusFeatFrags();
    }

    private void addBonusFeatsIfNotReplaced(String key, String[] levelOne, String[] levelFive, String[] levelNine, boolean addToExisting) {
        // Skipping replaced slots keeps archetype replacements from being overwritten by the
        // default style feats.
        if (!defaultClassSpecialSet.get(key).hasSpecialBeenReplaced()) {
            // The position comes from the registered special, so a change made in setClassFeatures
            // moves both where the list is stored and which tiers it includes.
            int arrayPos = defaultClassSpecialSet.get(key).getClassLevelArrayPosActivated();
            List<String> targetList = new ArrayList<>();
            for (String feat : levelOne) {
                targetList.add(feat);
            }
            // A position above 4 means class level six or higher in zero-based terms, which
            // unlocks the level-five feat list.
            if (arrayPos > 4) {
                for (String feat : levelFive) {
                    targetList.add(feat);
                }
            }
            if (arrayPos > 8) {
                for (String feat : levelNine) {
                    targetList.add(feat);
                }
            }
            // The lists are sorted alphabetically, so the order on screen does not depend on how
            // the caller ordered its arrays.
            Collections.sort(targetList);
            // When merging into existing lists, only slots above position 10 (slots 4 and 5, at 13
            // and 17) are changed. There the list is appended to an existing entry or stored as
            // new; lower slots are left as they are.
            if (addToExisting) {
                if (arrayPos > 10) {
                    if (hashMapBonusFeats[arrayPos].containsKey(key)) {
                        hashMapBonusFeats[arrayPos].get(key).addAll(targetList);
                    } else {
                        hashMapBonusFeats[arrayPos].put(key, targetList);
                    }
                }
            } else {
                // Without merging, the slot's offered list is replaced outright.
                hashMapBonusFeats[arrayPos].put(key, targetList);
            }
            // The key is recorded on both paths, including when merging wrote nothing;
            // removeBonusFeatsIfNotReplaces takes it back out.
            listNoReqBonusFeatsBySpecialName.add(key);
        }
    }

    /**
     * Undoes one combat style feat slot that no archetype has replaced. It drops the offered list
     * and the key record, and also deletes any feat the character had already picked in that slot,
     * so no selection is left pointing at a slot with no list.
     */
    private void removeBonusFeatsIfNotReplaces(String specialName) {
        if (!defaultClassSpecialSet.get(specialName).hasSpecialBeenReplaced()) {
            int arrayPos = defaultClassSpecialSet.get(specialName).getClassLevelArrayPosActivated();
            hashMapBonusFeats[arrayPos].remove(specialName);
            listNoReqBonusFeatsBySpecialName.remove(specialName);
            // The selections map is nested by class name, then position, then special name; the
            // getFeat check keeps the nested removal for when a pick exists.
            if (mainActivity.getCharacterManager().getFeat(className, arrayPos, specialName)!= null){
                mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get
                        (arrayPos).remove(specialName);
            }
        }
    }

    //Class Specials
    public void classSkills(String addedByClassSpecial, MainActivity mainActivity, int arrayPos, boolean add) {
        // Builds a new list of the 18 base class skills and stores that same object in the skills
        // manager's map. Archetype methods below change this list in place and store it again, so
        // their edits land in the list created here. Removal stores an empty list, which also
        // drops any archetype edits.
        if (add) {
            String[] newSkills = {Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.HANDLE_ANIMAL,
                    Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                    Skills.KNOWLEDGE_NATURE, Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE,
                    Skills.SPELLCRAFT, Skills.STEALTH, Skills.SURVIVAL, Skills.SWIM};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, newSkills);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        // Runs on both branches, so skill displays are recomputed after either the full list or
        // the empty list is stored.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String addedByClassSpecial, MainActivity mainActivity, int arrayPos, boolean add) {
        // Grants the base proficiencies as free feats at position 0. woodlandSkirmisher,
        // jungleLord and deepDiver remove some of these entries from the same list and add them
        // back when undone, so the strings must match exactly.
        if (add) {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }

    public void favoredEnemy(String addedByClassSpecial, MainActivity mainActivity, int arrayPos, boolean add) {
        // The key is the special's own name, for example "Favored Enemy 3", so each instance gets
        // its own choice slot at its own position.
        String key = addedByClassSpecial;
        if (add) {
            // Each instance adds 2 to the shown maximum bonus at its position, and removal passes
            // -2 for the same position and label.
            new ActionCommonValue(mainActivity).addCommonValue(className, arrayPos, "Maximum Favored Enemy Bonus: ", " +", "", "http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, arrayPos, "Maximum Favored Enemy Bonus: ", -2);
        }
        if (add) {
            // A null value marks the slot as offered but not yet chosen; the choices come from the
            // "Ranger Favored Enemies" set.
            hashMapClassSpecialChoices[arrayPos].put(key, null);
            hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"));
        } else {
            hashMapClassSpecialChoices[arrayPos].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }

    /**
     * Opens a choice slot offering the full ranger combat style set. swordDevil reuses this with
     * its own key and position 10, and hoodedChampion replaces the choices under the plain "Combat
     * Style" key.
     */
    public void combatStyle(String addedByClassSpecial, MainActivity mainActivity, int arrayPos, boolean add) {
        String key = addedByClassSpecial;
        if (add) {
            hashMapClassSpecialChoices[arrayPos].put(key, null);
            hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Ranger Combat Styles"));
        } else {
            hashMapClassSpecialChoices[arrayPos].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }

    /**
     * Grants Endurance as a free feat at the position the special passes, which is 2 for the
     * default registration.
     */
    public void endurance(String addedByClassSpecial, MainActivity mainActivity, int arrayPos, boolean add) {
        if (add) {
            classFreeFeats[arrayPos].add("Endurance");

        } else {
            classFreeFeats[arrayPos].remove("Endurance");
        }
    }

    /**
     * Works like favoredEnemy, but with the terrain label and the "Ranger Favored Terrains" set.
     * warden adds another +2 under the same label at position 0.
     */
    public void favoredTerrain(String addedByClassSpecial, MainActivity mainActivity, int arrayPos, boolean add) {
        String key = addedByClassSpecial;
        if (add) {
            new ActionCommonValue(mainActivity).addCommonValue(className, arrayPos, "Maximum Favored Terrain Bonus: ", "+", "", "http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, arrayPos, "Maximum Favored Terrain Bonus: ", -2);
        }
        if (add) {
            hashMapClassSpecialChoices[arrayPos].put(key, null);
            hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"));
        } else {
            hashMapClassSpecialChoices[arrayPos].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }

    /**
     * Offers two options built here instead of a stored set. "Animal Companion" carries the
     * animalCompanionMinus3 effect method and the Misc group, while "Companion Bond" carries only
     * a source and reference, so choosing it triggers no effect method from this data. New objects
     * are built on every add.
     */
    public void huntersBond(String addedByClassSpecial, MainActivity mainActivity, int arrayPos, boolean add) {
        String key = addedByClassSpecial;
        if (add) {
            hashMapClassSpecialChoices[arrayPos].put(key, null);
            HashMap<String, ClassSpecialChoiceInformation> specialInformation = null;
            ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/ranger.html#hunter-s-bond");
            classSpecialChoiceInformation.setSource("CRB");
            ClassSpecialChoiceInformation classSpecialChoiceInformation2 = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation2.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/ranger.html#hunter-s-bond");
            classSpecialChoiceInformation2.setSource("CRB");
            classSpecialChoiceInformation2.setItemGroup("Misc");
            classSpecialChoiceInformation2.setEffectMethod("animalCompanionMinus3");
            specialInformation = new HashMap<>();
            specialInformation.put("Companion Bond", classSpecialChoiceInformation);
            specialInformation.put("Animal Companion", classSpecialChoiceInformation2);
            hashMapHashMapSpecialChoiceItems.put(key, specialInformation);
        } else {
            hashMapClassSpecialChoices[arrayPos].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }

    //Archetypes
    public void beastmaster(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Swaps the base class skills for its own list of 15 and stores that list in the manager,
        // as classSkills does. Removal stores an empty list. In both cases it passes the add flag
        // to the effective druid registration, with -3 under the tag "Ranger Beastmaster".
        if (add) {
            String[] newSkills = {Skills.ACROBATICS, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.ESCAPE_ARTIST, Skills.HANDLE_ANIMAL, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_NATURE,
                    Skills.PERCEPTION, Skills.RIDE, Skills.STEALTH, Skills.SURVIVAL, Skills.SWIM};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, newSkills);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(this.className, add, "Ranger Beastmaster", -3);
    }

    /**
     * Adds a favored weapon choice at position 0 and two blessing slots at position 3. The favored
     * weapon choice can be picked up to 999 times, and its favoredWeapon effect is reached through
     * a direct method holder pointing at the Warpriest Blessings methods. Removal undoes every
     * registration under the same fixed keys.
     */
    public void divineTracker(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        if (add) {
            ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("Deities and their favored weapons are not included in the " +
                    "Open Game " +
                    "License.  Choose a favored weapon according to your alignment and deity from printed source " +
                    "material and " +
                    "select it here");
            classSpecialChoiceInformation.setSource("ACG");
            classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/ranger.html#divine-tracker-archetype");
            classSpecialChoiceInformation.setItemGroup("Warpriest Blessings");
            classSpecialChoiceInformation.setEffectMethod("favoredWeapon");
            classSpecialChoiceInformation.adjustTimesSelectable(999);

            HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<>();
            hashMap.put("Set Favored Weapon", classSpecialChoiceInformation);
            // The direct method entry is keyed by the same string as the choice slot, so the
            // special manager can find the effect method from the slot name.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Divine Tracker Favored Weapon",
                    new DirectMethodHolder("favoredWeapon", "Warpriest Blessings"));
            hashMapClassSpecialChoices[0].put("Divine Tracker Favored Weapon", null);
            hashMapHashMapSpecialChoiceItems.put("Divine Tracker Favored Weapon", hashMap);
        } else {
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Divine Tracker Favored Weapon");
            hashMapClassSpecialChoices[0].remove("Divine Tracker Favored Weapon");
            hashMapHashMapSpecialChoiceItems.remove("Divine Tracker Favored Weapon");
        }
        // Fetched on both branches, so add and remove edit the same shared instance. The cast
        // expects the static entry for "Warpriest Blessings" to be a WarpriestBlessingsMethods and
        // throws ClassCastException if it is not.
        WarpriestBlessingsMethods classSpecialMethod = (WarpriestBlessingsMethods) mainActivity.getDataControl()
                .staticData.hashMapSpecialMethodLocations.get("Warpriest Blessings");
        if (add) {
            // Both blessing slots offer the full Warpriest Blessings set, the same map object for
            // each slot.
            hashMapClassSpecialChoices[3].put("Divine Hunter Blessing 1", null);
            hashMapHashMapSpecialChoiceItems.put("Divine Hunter Blessing 1", mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings"));
            hashMapClassSpecialChoices[3].put("Divine Hunter Blessing 2", null);
            hashMapHashMapSpecialChoiceItems.put("Divine Hunter Blessing 2", mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings"));

            // Each slot name is added to both the minor and the major blessing lists, and removal
            // takes it out of both, so the two lists stay in step.
            classSpecialMethod.getListAddMinorBlessing().add("Divine Hunter Blessing 1");
            classSpecialMethod.getListAddMinorBlessing().add("Divine Hunter Blessing 2");
            classSpecialMethod.getListAddMajorBlessing().add("Divine Hunter Blessing 1");
            classSpecialMethod.getListAddMajorBlessing().add("Divine Hunter Blessing 2");
            // The value 3 goes into both the minor and the major penalty maps for each slot name,
            // four entries in all.
            classSpecialMethod.getHashMapApplyLevelPenaltyMinorBlessing().put("Divine Hunter Blessing 1", 3);
            classSpecialMethod.getHashMapApplyLevelPenaltyMinorBlessing().put("Divine Hunter Blessing 2", 3);
            classSpecialMethod.getHashMapApplyLevelPenaltyMajorBlessing().put("Divine Hunter Blessing 1", 3);
            classSpecialMethod.getHashMapApplyLevelPenaltyMajorBlessing().put("Divine Hunter Blessing 2", 3);
        } else {
            hashMapClassSpecialChoices[3].remove("Divine Hunter Blessing 1");
            hashMapHashMapSpecialChoiceItems.remove("Divine Hunter Blessing 1");
            hashMapClassSpecialChoices[3].remove("Divine Hunter Blessing 2");
            hashMapHashMapSpecialChoiceItems.remove("Divine Hunter Blessing 2");

            classSpecialMethod.getListAddMinorBlessing().remove("Divine Hunter Blessing 1");
            classSpecialMethod.getListAddMinorBlessing().remove("Divine Hunter Blessing 2");
            classSpecialMethod.getListAddMajorBlessing().remove("Divine Hunter Blessing 1");
            classSpecialMethod.getListAddMajorBlessing().remove("Divine Hunter Blessing 2");
            classSpecialMethod.getHashMapApplyLevelPenaltyMinorBlessing().remove("Divine Hunter Blessing 1");
            classSpecialMethod.getHashMapApplyLevelPenaltyMinorBlessing().remove("Divine Hunter Blessing 2");
            classSpecialMethod.getHashMapApplyLevelPenaltyMajorBlessing().remove("Divine Hunter Blessing 1");
            classSpecialMethod.getHashMapApplyLevelPenaltyMajorBlessing().remove("Divine Hunter Blessing 2");
        }
    }

    public void falconer(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds an "Animal Companion" trigger at position 0 and passes the add flag to the
        // effective druid registration with 0 under the tag "Falconer".
        if (add) {
            listClassSpecialTriggers[0].add("Animal Companion");
        } else {
            listClassSpecialTriggers[0].remove("Animal Companion");
        }
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, add, "Falconer", 0);
    }

    public void hoodedChampion(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Limits the default Combat Style choice to Archery by overwriting the choice items for
        // the "Combat Style" key. No slot is added. Removal puts the full style set back. If the
        // set has no "Archery" entry, the map stores Archery mapped to null.
        if (add) {
            HashMap<String, ClassSpecialChoiceInformation> modifiedSet = new HashMap<>();
            ClassSpecialChoiceInformation rangerCS = mainActivity.getSpecialManager().getClassSpecials("Ranger Combat Styles").get("Archery");
            modifiedSet.put("Archery", rangerCS);

            hashMapHashMapSpecialChoiceItems.put("Combat Style", modifiedSet);
        } else {
            hashMapHashMapSpecialChoiceItems.put("Combat Style", mainActivity.getSpecialManager().getClassSpecials
                    ("Ranger Combat Styles"));
        }
    }

    public void horseLord(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds an "Animal Companion" trigger at position 3 and a separate slot at position 1 that
        // offers only Mounted Combat. It then passes the add flag to the effective druid
        // registration with -3 under "Horse Lord".
        if (add) {
            listClassSpecialTriggers[3].add("Animal Companion");
            HashMap<String, ClassSpecialChoiceInformation> modifiedSet = new HashMap<>();
            ClassSpecialChoiceInformation rangerCS = mainActivity.getSpecialManager().getClassSpecials("Ranger Combat Styles").get("Mounted Combat");
            modifiedSet.put("Mounted Combat", rangerCS);

            hashMapClassSpecialChoices[1].put("Horse Lord Combat Style", null);
            hashMapHashMapSpecialChoiceItems.put("Horse Lord Combat Style", modifiedSet);
        } else {
            listClassSpecialTriggers[3].remove("Animal Companion");

            hashMapClassSpecialChoices[1].remove("Horse Lord Combat Style");
            hashMapHashMapSpecialChoiceItems.remove("Horse Lord Combat Style");
        }
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, add, "Horse Lord", -3);
    }

    /**
     * Adds a separate slot at position 1 that offers only the Natural Weapon style; the default
     * Combat Style slot is left unchanged.
     */
    public void shapeshifter(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        if (add) {
            HashMap<String, ClassSpecialChoiceInformation> modifiedSet = new HashMap<>();
            ClassSpecialChoiceInformation rangerCS = mainActivity.getSpecialManager().getClassSpecials("Ranger Combat Styles").get("Natural Weapon");
            modifiedSet.put("Natural Weapon", rangerCS);

            hashMapClassSpecialChoices[1].put("Shapeshifter Combat Style", null);
            hashMapHashMapSpecialChoiceItems.put("Shapeshifter Combat Style", modifiedSet);
        } else {
            hashMapClassSpecialChoices[1].remove("Shapeshifter Combat Style");
            hashMapHashMapSpecialChoiceItems.remove("Shapeshifter Combat Style");
        }
    }

    public void skirmisher(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Drops spellcasting through noSpells, then opens eight Hunter's Trick slots at positions
        // 4 + 2i. For example, i = 0 gives "Hunter's Trick 1" at position 4 and i = 7 gives
        // "Hunter's Trick 8" at position 18. Each slot offers the "Ranger Hunter Tricks" set.
        noSpells(archetype, mainActivity, arrayPos, add);
        String key;
        for (int i = 0; i < 8; i++) {
            key = "Hunter's Trick " + (i + 1);
            if (add) {
                hashMapClassSpecialChoices[4 + (i * 2)].put(key, null);
                hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Ranger Hunter Tricks"));
            } else {
                hashMapClassSpecialChoices[4 + (i * 2)].remove(key);
                hashMapHashMapSpecialChoiceItems.remove(key);
            }
        }
    }

    public void trapper(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds Disable Device to the class skills, the "Ranger Trap" trigger and the "Snare Trap"
        // special at position 4, and a trap choice slot at every even position from 4 to 18. It
        // then registers a Disable Device skill item tagged "Trapper Trapfinding" at the
        // archetype's position.
        if (add) {
            classSkills.add(Skills.DISABLE_DEVICE);
            listClassSpecialTriggers[4].add("Ranger Trap");
            listClassSpecials[4].add("Snare Trap");
            // The step of 2 from 4 up to but not including 20 gives eight slots. Each key uses the
            // position number itself, for example "Trapper trap 18", not a running count.
            for (int i = 4; i < 20; i += 2) {
                String key = "Trapper trap " + Integer.toString(i);
                hashMapClassSpecialChoices[i].put(key, null);
                hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Ranger Traps"));
                // Each trap slot's button is labelled "Select Trap" through the override map, and
                // the label is removed on undo with the same key.
                mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(key, "Select Trap");
            }
        } else {
            classSkills.remove(Skills.DISABLE_DEVICE);
            listClassSpecialTriggers[4].remove("Ranger Trap");
            listClassSpecials[4].remove("Snare Trap");
            for (int i = 4; i < 20; i += 2) {
                String key = "Trapper trap " + Integer.toString(i);
                hashMapClassSpecialChoices[i].remove(key);
                hashMapHashMapSpecialChoiceItems.remove(key);
                mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove(key);
            }
        }
        // Storing the edited list again and calling updateClassSkills makes the skill screens
        // reflect the change; every archetype that edits class skills follows this pattern.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

        if (add) {
            // The item is untyped with value -1 at the archetype's array position; removal finds
            // it by skill and tag alone.
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, new SkillIncreaseItem(className, arrayPos, Constants.UNTYPED, -1), "Trapper Trapfinding");
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Trapper Trapfinding");
        }
    }

    public void trophyHunter(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Grants Exotic Weapon Proficiency, with the extra information "Firearms", and Amateur
        // Gunslinger as free feats at position 1. It then opens four choice slots at positions 5,
        // 9, 13 and 17 (5 + 4i). All four slots share one map of two options: a grit feat with the
        // trophyHunterGritFeat effect and a gunslinger deed with no effect method, each selectable
        // up to 99 times.
        if (add) {
            classFreeFeats[1].add("Weapon Proficiency, Exotic");
            classFreeFeats[1].add("Amateur Gunslinger");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put(
                    "Weapon Proficiency, Exotic", "Firearms");
        } else {
            classFreeFeats[1].remove("Weapon Proficiency, Exotic");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove(
                    "Weapon Proficiency, Exotic");
            classFreeFeats[1].remove("Amateur Gunslinger");
        }
        // The option map is built on removal too, where it goes unused; the loop below only
        // removes keys on that path.
        HashMap<String, ClassSpecialChoiceInformation> specialInformation = null;
        ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
        classSpecialChoiceInformation.adjustTimesSelectable(99);
        classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/ultimateCombat/classArchetypes/ranger.html#trophy-hunter-(archetype)");
        classSpecialChoiceInformation.setSource("UC");
        ClassSpecialChoiceInformation classSpecialChoiceInformation2 = new ClassSpecialChoiceInformation();
        classSpecialChoiceInformation2.setItemGroup("Misc");
        classSpecialChoiceInformation2.setEffectMethod("trophyHunterGritFeat");
        classSpecialChoiceInformation2.adjustTimesSelectable(99);
        classSpecialChoiceInformation2.setRef("http://paizo.com/pathfinderRPG/prd/ultimateCombat/classArchetypes/ranger.html#trophy-hunter-(archetype)");
        classSpecialChoiceInformation2.setSource("UC");
        specialInformation = new HashMap<>();
        specialInformation.put("Select New Grit Feat", classSpecialChoiceInformation2);
        specialInformation.put("Select New Gunslinger Deed", classSpecialChoiceInformation);
        for (int i = 0; i < 4; i++) {
            String key = "Trophy Hunter Choice " + (i + 1);
            if (add) {
                hashMapClassSpecialChoices[5 + (i * 4)].put(key, null);
                hashMapHashMapSpecialChoiceItems.put(key, specialInformation);
            } else {
                hashMapClassSpecialChoices[5 + (i * 4)].remove(key);
                hashMapHashMapSpecialChoiceItems.remove(key);
            }
        }
    }

    public void urbanRanger(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        if (add) {
            classSkills.add(Skills.DISABLE_DEVICE);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
        } else {
            classSkills.remove(Skills.DISABLE_DEVICE);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void warden(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        if (add) {
            // Adds another +2 to the shown favored terrain maximum at position 0, on top of what
            // each Favored Terrain instance adds at its own position.
            new ActionCommonValue(mainActivity).addCommonValue(className, 0, "Maximum Favored Terrain Bonus: ", "+", "", "http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, 0, "Maximum Favored Terrain Bonus: ", -2);
        }
        if (add) {
            // Moves the level-one trigger from Favored Enemy to Favored Terrain, and undo moves it
            // back. A bonus terrain slot keyed "Warden Bonus Favored Terrain" is opened at
            // position 0 with the standard terrain set.
            listClassSpecialTriggers[0].add("Favored Terrain");
            listClassSpecialTriggers[0].remove("Favored Enemy");
            hashMapClassSpecialChoices[0].put("Warden Bonus Favored Terrain", null);
            hashMapHashMapSpecialChoiceItems.put("Warden Bonus Favored Terrain", mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"));
        } else {
            listClassSpecialTriggers[0].remove("Favored Terrain");
            listClassSpecialTriggers[0].add("Favored Enemy");
            hashMapClassSpecialChoices[0].remove("Warden Bonus Favored Terrain");
            hashMapHashMapSpecialChoiceItems.remove("Warden Bonus Favored Terrain");
        }
    }

    //Helper Archetype Methods
    private void wildTalentPerceptionBonus(int classArrayPos, boolean add) {
        // Registers six Perception items under the fixed tags wild1 to wild6, at positions 0, 3,
        // 7, 11, 15 and 19. classArrayPos only decides whether the character already has Low-Light
        // Vision there. Removal finds items by tag, so the objects built here are used only when
        // adding.
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        // Two candidates for wild1 are built, and only one is registered: +2 when Low-Light Vision
        // already exists, otherwise +1 together with the Low-Light Vision special itself.
        SkillIncreaseItem wsReplaceLLV = new SkillIncreaseItem(className, 0, Constants.UNTYPED, 2);
        SkillIncreaseItem wsLevelOneBonus = new SkillIncreaseItem(className, 0, Constants.UNTYPED, 1);
        SkillIncreaseItem wsLevelThreeBonus = new SkillIncreaseItem(className, 3, Constants.UNTYPED, 1);
        SkillIncreaseItem wsLevelSevenBonus = new SkillIncreaseItem(className, 7, Constants.UNTYPED, 1);
        SkillIncreaseItem wsLevelElevenBonus = new SkillIncreaseItem(className, 11, Constants.UNTYPED, 1);
        SkillIncreaseItem wsLevelFifteenBonus = new SkillIncreaseItem(className, 15, Constants.UNTYPED, 1);
        SkillIncreaseItem wsLevelNineteenBonus = new SkillIncreaseItem(className, 19, Constants.UNTYPED, 1);
        if (add) {
            // For example, if another source already gives Low-Light Vision at the checked level,
            // wild1 is +2 and the flag is set. Otherwise Low-Light Vision is added at position 0
            // and wild1 is +1.
            if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Low-Light Vision", classArrayPos)) {
                skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, wsReplaceLLV, "wild1");
                wildTalentLLV = true;
            } else {
                listClassSpecials[0].add("Low-Light Vision");
                skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, wsLevelOneBonus, "wild1");
            }
            // The remaining five items are +1 each and do not depend on Low-Light Vision.
            skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, wsLevelThreeBonus, "wild2");
            skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, wsLevelSevenBonus, "wild3");
            skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, wsLevelElevenBonus, "wild4");
            skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, wsLevelFifteenBonus, "wild5");
            skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, wsLevelNineteenBonus, "wild6");
        } else {
            // The flag tells removal whether Low-Light Vision came from this method; only in the
            // else case is the special removed.
            if (wildTalentLLV) {
                skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "wild1");
            } else {
                listClassSpecials[0].remove("Low-Light Vision");
                skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "wild1");
            }
            // Resetting the flag lets the next add decide again from the current specials.
            wildTalentLLV = false;
            skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "wild2");
            skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "wild3");
            skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "wild4");
            skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "wild5");
            skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "wild6");
        }
    }

    public void wildStalker(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Applies the Perception items once for each ranger level taken, scanning positions 0 to
        // 19. Because the tags are fixed, each call works on the same six tags.
        for (int i = 0; i < 20; i++) {
            if (classLevelTaken[i]) {
                wildTalentPerceptionBonus(i, add);
            }
        }

        String key;
        if (add) {
            // Adds a Rage trigger at position 3 and a Rage Power trigger at position 4. Removal
            // also drops the Low-Light Vision special at position 0, whichever way it was added.
            listClassSpecialTriggers[3].add("Rage");
            listClassSpecialTriggers[4].add("Rage Power");
            mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
        } else {
            listClassSpecialTriggers[3].remove("Rage");
            listClassSpecialTriggers[4].remove("Rage Power");
            listClassSpecials[0].remove("Low-Light Vision");
        }

        // Four rage power slots at positions 4, 9, 14 and 19 (4 + 5i), each offering the full
        // "Barbarian Rage Powers" set.
        for (int i = 0; i < 4; i++) {
            key = "Wild Stalker Rage Power " + (i + 1);
            if (add) {
                hashMapClassSpecialChoices[4 + (i * 5)].put(key, null);
                hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"));
            } else {
                hashMapClassSpecialChoices[4 + (i * 5)].remove(key);
                hashMapHashMapSpecialChoiceItems.remove(key);
            }
        }
        HashMap<String, ClassSpecialChoiceInformation> specialInformation = null;
        // The Wild Talent Skill Bonus option only carries a description and can be picked up to 99
        // times; its text says the bonus is not applied, and no code here applies it.
        ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
        classSpecialChoiceInformation.setItemGroup("Barbarian Rage Powers");
        classSpecialChoiceInformation.adjustTimesSelectable(99);
        classSpecialChoiceInformation.setSource("UC");
        classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/ultimateCombat/classArchetypes/ranger" +
                ".html#wild-stalker-(archetype)");
        classSpecialChoiceInformation.setDescription("A wild stalker can either take a rage power, or gains a +2 " +
                "insight bonus into any one " +
                "of the following skills: Acrobatics, Climb, Perception, Stealth, Survival, or Swim." +
                " NOTE: The bonus is not currently added within this character builder");
        specialInformation = new HashMap<>();
        specialInformation.put("Wild Talent Skill Bonus", classSpecialChoiceInformation);
        // The rage powers are copied in after the skill bonus entry, so one shared map offers both
        // kinds of choice.
        specialInformation.putAll(mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"));
        for (int i = 0; i < 4; i++) {
            key = "Wild Talent Power " + (i + 1);
            if (add) {
                // Four slots at positions 5, 9, 13 and 17 (5 + 4i). Position 9 therefore holds
                // both Wild Stalker Rage Power 2 and Wild Talent Power 2.
                hashMapClassSpecialChoices[5 + (i * 4)].put(key, null);
                hashMapHashMapSpecialChoiceItems.put(key, specialInformation);
            } else {
                hashMapClassSpecialChoices[5 + (i * 4)].remove(key);
                hashMapHashMapSpecialChoiceItems.remove(key);
            }
        }
    }

    public void dustStalker(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Swaps Knowledge (nature) for Knowledge (planes) in the class skills; undo reverses the
        // swap, adding the restored skill back at the end of the list.
        if (add) {
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void waveWarden(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Five bonus feat slots at positions 1, 5, 9, 13 and 17; bonusFeat picks each slot's list
        // by its position.
        bonusFeat("Wave Warden 1", 1, add);
        bonusFeat("Wave Warden 2", 5, add);
        bonusFeat("Wave Warden 3", 9, add);
        bonusFeat("Wave Warden 4", 13, add);
        bonusFeat("Wave Warden 5", 17, add);
    }

    private void bonusFeat(String key, int arrayPos, boolean add) {
        // Picks a feat list by tier. Positions 9 and above get 14 feats, positions 5 to 8 get 12,
        // and lower positions get 9. For example, "Wave Warden 2" at 5 gets the 12-feat list and
        // "Wave Warden 3" at 9 gets all 14.
        if (add) {
            String[] feats;
            if (arrayPos >= 9) {
                feats = new String[]{"Dodge", "Mobility", "Net Adept", "Net and Trident", "Net Maneuvering",
                        "Precise Shot", "Rapid Reload", "Sea Hunter", "Two-Weapon Fighting",
                        "Improved Two-Weapon Fighting",
                        "Net Trickery", "Spring Attack", "Greater Two-Weapon Fighting", "Improved Precise Shot"};
            } else if (arrayPos >= 5) {
                feats = new String[]{"Dodge", "Mobility", "Net Adept", "Net and Trident", "Net Maneuvering",
                        "Precise Shot", "Rapid Reload", "Sea Hunter", "Two-Weapon Fighting",
                        "Improved Two-Weapon Fighting",
                        "Net Trickery", "Spring Attack"};
            } else {
                feats = new String[]{"Dodge", "Mobility", "Net Adept", "Net and Trident", "Net Maneuvering",
                        "Precise Shot", "Rapid Reload", "Sea Hunter", "Two-Weapon Fighting"};
            }
            // Wrapping in a new ArrayList gives each slot its own resizable list, since the
            // Arrays.asList view cannot grow.
            List<String> list = new ArrayList(Arrays.asList(feats));
            hashMapBonusFeats[arrayPos].put(key, list);
            // The key is recorded the same way addBonusFeatsIfNotReplaced records combat style
            // slots, and removal takes it out again.
            listNoReqBonusFeatsBySpecialName.add(key);
        } else {
            hashMapBonusFeats[arrayPos].remove(key);
            listNoReqBonusFeatsBySpecialName.remove(key);
        }
    }

    public void corpseHunter(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Swaps Knowledge (nature) for Knowledge (religion) in the class skills; undo reverses the
        // swap.
        if (add) {
            classSkills.add(Skills.KNOWLEDGE_RELIGION);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_RELIGION);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Only adds Knowledge (planes); no base skill is taken away.
     */
    public void demonslayer(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        if (add) {
            classSkills.add(Skills.KNOWLEDGE_PLANES);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Adds Knowledge (arcana) to the class skills and grants Dragoncrafting as a free feat at
     * position 4.
     */
    public void dragonHunter(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        if (add) {
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classFreeFeats[4].add("Dragoncrafting");
        } else {
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classFreeFeats[4].remove("Dragoncrafting");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void dungeonRover(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds Disable Device and Knowledge (engineering) and removes Ride; undo adds Ride back at
        // the end of the list.
        if (add) {
            classSkills.add(Skills.DISABLE_DEVICE);
            classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.remove(Skills.RIDE);
        } else {
            classSkills.remove(Skills.DISABLE_DEVICE);
            classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.add(Skills.RIDE);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void ravenMaster(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds three skills and removes five base skills; undo reverses all eight edits on the
        // same list.
        if (add) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.SLEIGHT_OF_HAND);
            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.HEAL);
            classSkills.remove(Skills.INTIMIDATE);
            classSkills.remove(Skills.RIDE);
            classSkills.remove(Skills.SWIM);
        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DISGUISE);
            classSkills.remove(Skills.SLEIGHT_OF_HAND);
            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.HEAL);
            classSkills.add(Skills.INTIMIDATE);
            classSkills.add(Skills.RIDE);
            classSkills.add(Skills.SWIM);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void galvanic(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds Disable Device and Knowledge (arcana) and removes Knowledge (dungeoneering) and
        // Handle Animal.
        if (add) {
            classSkills.add(Skills.DISABLE_DEVICE);
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.HANDLE_ANIMAL);
        } else {
            classSkills.remove(Skills.DISABLE_DEVICE);
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.HANDLE_ANIMAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void codeRunner(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds Knowledge (local) and Linguistics and removes Heal and Handle Animal.
        if (add) {
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.LINGUISTICS);
            classSkills.remove(Skills.HEAL);
            classSkills.remove(Skills.HANDLE_ANIMAL);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.LINGUISTICS);
            classSkills.add(Skills.HEAL);
            classSkills.add(Skills.HANDLE_ANIMAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void dandy(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Besides swapping five class skills each way, it turns the class into a spontaneous
        // caster. The stat reference becomes 5 and the spell list 4, cantrips are enabled, and
        // both a per-day table and a 17 by 5 spells-known table are built. Undo restores the
        // prepared settings, clears spellsKnown and rebuilds the default per-day table.
        if (add) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.remove(Skills.HANDLE_ANIMAL);
            this.spellCastingStatRef = 5;
            this.spontaneousCaster = true;
            this.spellList = 4;
            knowsAllSpells = false;
            preparesSpells = false;
            hasCantrips = true;
            // Replaces the table object outright, so edits made earlier to the default table do
            // not carry over. As in setSpellsPerDay, -1 marks a spell level not yet available. For
            // example, row 3 is {1, 1, -1, -1} here against {1, 0, -1, -1} by default.
            spellsPerDay = new int[17][4];
            spellsPerDay[0] = new int[]{1, -1, -1, -1};
            spellsPerDay[1] = new int[]{1, -1, -1, -1};
            spellsPerDay[2] = new int[]{1, -1, -1, -1};
            spellsPerDay[3] = new int[]{1, 1, -1, -1};
            spellsPerDay[4] = new int[]{1, 1, -1, -1};
            spellsPerDay[5] = new int[]{2, 1, -1, -1};
            spellsPerDay[6] = new int[]{2, 1, 1, -1};
            spellsPerDay[7] = new int[]{2, 1, 1, -1};
            spellsPerDay[8] = new int[]{2, 2, 1, -1};
            spellsPerDay[9] = new int[]{3, 2, 1, 1};
            spellsPerDay[10] = new int[]{3, 2, 1, 1};
            spellsPerDay[11] = new int[]{3, 2, 2, 1};
            spellsPerDay[12] = new int[]{3, 3, 2, 1};
            spellsPerDay[13] = new int[]{4, 3, 2, 1};
            spellsPerDay[14] = new int[]{4, 3, 2, 2};
            spellsPerDay[15] = new int[]{4, 3, 3, 2};
            spellsPerDay[16] = new int[]{4, 4, 3, 2};
            // The known table has one more column than the per-day table and uses the same -1
            // marker.
            spellsKnown = new int[17][5];
            spellsKnown[0] = new int[]{4, 2, -1, -1, -1};
            spellsKnown[1] = new int[]{5, 3, -1, -1, -1};
            spellsKnown[2] = new int[]{5, 4, -1, -1, -1};
            spellsKnown[3] = new int[]{6, 4, 2, -1, -1};
            spellsKnown[4] = new int[]{6, 4, 3, -1, -1};
            spellsKnown[5] = new int[]{6, 5, 4, -1, -1};
            spellsKnown[6] = new int[]{6, 5, 4, 2, -1};
            spellsKnown[7] = new int[]{6, 5, 4, 3, -1};
            spellsKnown[8] = new int[]{6, 6, 5, 4, -1};
            spellsKnown[9] = new int[]{6, 6, 5, 4, 2};
            spellsKnown[10] = new int[]{6, 6, 5, 4, 3};
            spellsKnown[11] = new int[]{6, 6, 6, 5, 4};
            spellsKnown[12] = new int[]{6, 6, 6, 5, 4};
            spellsKnown[13] = new int[]{6, 6, 6, 5, 4};
            spellsKnown[14] = new int[]{6, 6, 6, 6, 5};
            spellsKnown[15] = new int[]{6, 6, 6, 6, 5};
            spellsKnown[16] = new int[]{6, 6, 6, 6, 5};

        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.SURVIVAL);
            classSkills.add(Skills.HANDLE_ANIMAL);
            this.spellCastingStatRef = 4;
            this.spellList = 3;
            this.spontaneousCaster = false;
            knowsAllSpells = true;
            preparesSpells = true;
            hasCantrips = false;
            // Setting spellsKnown to null and calling setSpellsPerDay puts the casting state back
            // to what the constructor built.
            spellsKnown = null;
            setSpellsPerDay();
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        // Refreshes the spell buttons, since the caster type and both tables changed.
        mainActivity.guiUpdater.setSpellButtons(0);
    }

    public void guildbreaker(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds Knowledge (local), Bluff and Disguise and removes Heal, Handle Animal and Knowledge
        // (geography).
        if (add) {
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DISGUISE);
            classSkills.remove(Skills.HEAL);
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DISGUISE);
            classSkills.add(Skills.HEAL);
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void wildernessExplorer(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds Knowledge (local) and Diplomacy and removes Intimidate and Knowledge
        // (dungeoneering).
        if (add) {
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.remove(Skills.INTIMIDATE);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.add(Skills.INTIMIDATE);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Posts a build message under the key "Sky Stalker" and grants Monstrous Mount at position 1
     * and Monstrous Mount Mastery at position 5. It adds an Animal Companion trigger at position 3
     * and passes the add flag to the effective druid registration with -1. Undo removes the
     * message by the same key.
     */
    public void skyStalker(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        if (add) {
            new ActionBuildMessages(mainActivity).addBuildMessage("Sky Stalker", "Sky stalker adding feats directly at " +
                    "present in Pathbuilder", true);
            classFreeFeats[1].add("Monstrous Mount");
            classFreeFeats[5].add("Monstrous Mount Mastery");
        } else {
            new ActionBuildMessages(mainActivity).removeBuildMessage("Sky Stalker");
            classFreeFeats[1].remove("Monstrous Mount");
            classFreeFeats[5].remove("Monstrous Mount Mastery");
        }
        if (add) {
            listClassSpecialTriggers[3].add("Animal Companion");
        } else {
            listClassSpecialTriggers[3].remove("Animal Companion");
        }
        new EffectiveDruidIncreaseItem(className, -1).setMinClassLevel(2);
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, add, "Sky Stalker", -1);
    }

    public void witchguard(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds Sense Motive and Knowledge (nobility), removes Knowledge (dungeoneering) and Handle
        // Animal, and grants Bodyguard at position 2 and In Harm's Way at position 6.
        if (add) {
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classFreeFeats[2].add("Bodyguard");
            classFreeFeats[6].add("In Harm's Way");
        } else {
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.HANDLE_ANIMAL);
            classFreeFeats[2].remove("Bodyguard");
            classFreeFeats[6].remove("In Harm's Way");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void woodlandSkirmisher(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Removes Medium Armor and Shield Proficiency and adds one to every spells-per-day entry
        // that is not -1. For example, row 3 {1, 0, -1, -1} becomes {2, 1, -1, -1}. Undo subtracts
        // one from the same entries. It needs spellsPerDay to be set; noSpells leaves it null.
        if (add) {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            for (int i = 0; i < spellsPerDay.length; i++) {
                for (int j = 0; j < spellsPerDay[i].length; j++) {
                    // The -1 markers are skipped, so unavailable spell levels stay unavailable.
                    if (spellsPerDay[i][j] > -1) {
                        spellsPerDay[i][j] += 1;
                    }
                }
            }
        } else {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            for (int i = 0; i < spellsPerDay.length; i++) {
                for (int j = 0; j < spellsPerDay[i].length; j++) {
                    if (spellsPerDay[i][j] > -1) {
                        spellsPerDay[i][j] -= 1;
                    }
                }
            }
        }
    }

    public void bowNomad(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Grants Agile Maneuvers as a free feat at position 2.
        if (add) {
            classFreeFeats[2].add("Agile Maneuvers");
        } else {
            classFreeFeats[2].remove("Agile Maneuvers");
        }
    }

    public void summitSentinel(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Grants Toughness as a free feat at position 1.
        if (add) {
            classFreeFeats[1].add("Toughness");
        } else {
            classFreeFeats[1].remove("Toughness");
        }
    }

    public void divineMarksman(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Drops spellcasting through noSpells, then grants Bullseye Shot at 0, Weapon Focus at 7
        // and Pinpoint Targeting at 10. Weapon Focus is tied to Longsword through the free feat
        // extra information, which undo clears as well.
        noSpells(archetype, mainActivity, arrayPos, add);
        if (add) {
            classFreeFeats[0].add("Bullseye Shot");
            classFreeFeats[7].add("Weapon Focus");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Focus",
                    "Longsword");
            classFreeFeats[10].add("Pinpoint Targeting");
        } else {
            classFreeFeats[0].remove("Bullseye Shot");
            classFreeFeats[7].remove("Weapon Focus");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Focus");
            classFreeFeats[10].remove("Pinpoint Targeting");
        }
    }

    public void fortuneFinder(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Registers one untyped item for each of Climb and Swim under the tag "Fortune Finder"
        // through setOrUnsetSkillBonus.
        String[] skills = new String[]{Skills.CLIMB, Skills.SWIM};
        setOrUnsetSkillBonus("Fortune Finder", skills, add);
    }

    /**
     * Adds 1 to the "Sneak Attack" value at one position, shown with a d6 suffix, and removal
     * passes -1 for the same position.
     */
    private void sneakAttack(int arrayPos, boolean add) {
        if (add) {
            new ActionCommonValue(mainActivity).addCommonValue(className, arrayPos,
                    "Sneak Attack", " +", "d6",
                    "http://paizo" +
                            ".com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, arrayPos, "Sneak " +
                    "Attack", -1);
        }
    }

    public void poisonDarter(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Positions 3, 5, 7 and so on up to 19 give nine calls, so each odd position from 3 on
        // adds one step.
        for (int i = 3; i < 20; i += 2) {
            sneakAttack(i, add);
        }
        if (add) {
            // Builds a Poison Style slot at position 1 from the five named alchemist discoveries
            // plus every rogue talent whose description contains "sneak attack" in any letter
            // case. A discovery name missing from its set is stored mapped to null. Each talent is
            // expected to have a non-null description.
            HashMap<String, ClassSpecialChoiceInformation> modifiedSet = new HashMap<>();
            String[] formulae = {"Concentrate Poison", "Poison Conversion", "Sticky Poison", "Malignant Poison", "Celestial Poisons"};
            for (int i = 0; i < 5; i++) {
                String key = formulae[i];
                ClassSpecialChoiceInformation formula = mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get(key);
                modifiedSet.put(key, formula);
            }

            // rogue talents that mention sneak attack
            for (String talent : mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").keySet
                    ()) {
                ClassSpecialChoiceInformation classSpecialChoiceInformation = mainActivity.getSpecialManager()
                        .getClassSpecials("Rogue Talents").get(talent);
                // The description is lowercased before matching, so "Sneak Attack" and "sneak
                // attack" both qualify.
                if (classSpecialChoiceInformation.getDescription().toLowerCase().contains("sneak attack")) {
                    modifiedSet.put(talent, classSpecialChoiceInformation);
                }
            }
            hashMapClassSpecialChoices[1].put("Poison Style", null);
            hashMapHashMapSpecialChoiceItems.put("Poison Style", modifiedSet);
        } else {
            hashMapClassSpecialChoices[1].remove("Poison Style");
            hashMapHashMapSpecialChoiceItems.remove("Poison Style");
        }
    }

    public void darkSailor(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Registers untyped items for Profession A and Survival through setOrUnsetSkillBonus;
        // removal finds them by the tag passed here.
        String[] skills = new String[]{Skills.PROFESSION_A, Skills.SURVIVAL};
        setOrUnsetSkillBonus("Fortune Finder", skills, add);
    }

    public void jungleLord(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // The 18 weapon names are added at position 0 and removed on undo, and the loop bound
        // matches the array length.
        String[] newProficiencies = {"Dagger", "Battleaxe", "Blowgun", "Bolas", "Club", "Greatclub", "Handaxe",
                "Kukri", "Lasso", "Longbow", "Longspear", "Net", "Quarterstaff", "Shortbow", "Shortspear", "Sling",
                "Spear", "Whip"};
        // Drops spellcasting. It also removes all three base armor and shield proficiencies, adds
        // Acrobatics and Linguistics, and removes Knowledge (dungeoneering) and Spellcraft.
        noSpells(archetype, mainActivity, 0, add);
        if (add) {
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.LINGUISTICS);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.SPELLCRAFT);
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            for (int i = 0; i < 18; i++) {
                String proficiency = newProficiencies[i];
                listClassAwardedWeaponProficiencies[0].add(proficiency);
            }
        } else {
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.LINGUISTICS);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.SPELLCRAFT);
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            for (int i = 0; i < 18; i++) {
                String proficiency = newProficiencies[i];
                listClassAwardedWeaponProficiencies[0].remove(proficiency);
            }
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void swordDevil(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Drops spellcasting and opens an extra combat style slot at position 10 through
        // combatStyle. It swaps Spellcraft for Acrobatics and registers Weapon Finesse at level
        // position 2 as an effective feat keyed "Sword Devil".
        noSpells(archetype, mainActivity, 0, add);
        combatStyle("Sword Devil Combat Style", mainActivity, 10, add);
        if (add) {
            classSkills.add(Skills.ACROBATICS);
            classSkills.remove(Skills.SPELLCRAFT);
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Sword Devil", new EffectiveFeat(
                    "Weapon Finesse", className, 2));
        } else {
            classSkills.remove(Skills.ACROBATICS);
            classSkills.add(Skills.SPELLCRAFT);
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Sword Devil");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void planarScout(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        if (add) {
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            // The Planar Bond slot at position 3 offers the "Planar Scout Planes" set; the skills
            // swap Knowledge (dungeoneering) for Knowledge (planes).
            hashMapClassSpecialChoices[3].put("Planar Bond", null);
            hashMapHashMapSpecialChoiceItems.put("Planar Bond", mainActivity.getSpecialManager().getClassSpecials("Planar Scout Planes"));
        } else {
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            hashMapClassSpecialChoices[3].remove("Planar Bond");
            hashMapHashMapSpecialChoiceItems.remove("Planar Bond");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void realmWanderer(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Adds Diplomacy and Bluff and removes Intimidate and Stealth.
        if (add) {
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.BLUFF);
            classSkills.remove(Skills.INTIMIDATE);
            classSkills.remove(Skills.STEALTH);
        } else {
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.BLUFF);
            classSkills.add(Skills.INTIMIDATE);
            classSkills.add(Skills.STEALTH);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void wildernessMedic(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Registers untyped items for Profession A and Heal under the tag "Wilderness Medic".
        String[] skills = new String[]{Skills.PROFESSION_A, Skills.HEAL};
        setOrUnsetSkillBonus("Wilderness Medic", skills, add);
    }

    public void deepDiver(String archetype, MainActivity mainActivity, int arrayPos, boolean add) {
        // Removes Shield Proficiency and awards the three aquatic weapons at position 0. The Swim
        // class skill bonus call receives the add flag, so the same call serves add and undo.
        String[] aquaticWeapons = new String[]{"Net", "Snag net", "Harpoon"};
        if (add) {
            classFreeFeats[0].remove("Shield Proficiency");
            for (int i = 0; i < 3; i++) {
                String proficiency = aquaticWeapons[i];
                listClassAwardedWeaponProficiencies[0].add(proficiency);
            }
        } else {
            classFreeFeats[0].add("Shield Proficiency");
            for (int i = 0; i < 3; i++) {
                String proficiency = aquaticWeapons[i];
                listClassAwardedWeaponProficiencies[0].remove(proficiency);
            }
        }
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, 6, 0, Skills.SWIM, 8, "Deep Diver", Constants.RACIAL);
    }

    /**
     * Turning spells off clears the caster flags, sets the spell list to -1, nulls the per-day
     * table and removes the class from the caster map. Turning them back on restores the prepared
     * settings and replays the caster levels for the levels already taken. The key and position
     * parameters are not used.
     */
    public void noSpells(String key, MainActivity mainActivity, int classLevelArrayPosAdded, boolean add) {
        if (add) {
            this.divineCaster = false;
            this.baseCaster = false;
            this.spellList = -1;
            knowsAllSpells = false;
            preparesSpells = false;
            // After this, getSpellsPerDay returns a zero table instead of this field, because
            // divineCaster is now false.
            spellsPerDay = null;
            mainActivity.getClassManager().getHashMapCasterClasses().remove(className);

        } else {
            this.divineCaster = true;
            this.baseCaster = true;
            this.spellList = 3;
            knowsAllSpells = true;
            preparesSpells = true;
            setSpellsPerDay();
            // Replays addLevel's rule over zero-based class levels. Index 3 (the fourth level)
            // registers the class, and each index above 2 adds one caster level at its character
            // array position. For example, with six ranger levels, indices 3, 4 and 5 add three
            // caster levels.
            for (int i = 0; i < totalClassLevels; i++) {
                if (i == 3) {
                    mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
                }
                if (i > 2) {
                    int charLevelArrayPosAtClassLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
                    mainActivity.getClassManager().adjustCasterLevel(className, charLevelArrayPosAtClassLevel, 1);
                }
            }

        }
        // Refreshes the spell buttons on both paths, since the caster state changed.
        mainActivity.guiUpdater.setSpellButtons(0);
    }

    /**
     * Builds the default prepared table of 17 rows by 4 spell levels as a new array, so earlier
     * edits are discarded. A -1 marks a spell level not yet available, which woodlandSkirmisher
     * relies on. For example, row 9 {3, 2, 1, 0} is the first row with no -1 left.
     */
    private void setSpellsPerDay() {
        spellsPerDay = new int[17][4];
        spellsPerDay[0] = new int[]{0, -1, -1, -1};
        spellsPerDay[1] = new int[]{1, -1, -1, -1};
        spellsPerDay[2] = new int[]{1, -1, -1, -1};
        spellsPerDay[3] = new int[]{1, 0, -1, -1};
        spellsPerDay[4] = new int[]{1, 1, -1, -1};
        spellsPerDay[5] = new int[]{2, 1, -1, -1};
        spellsPerDay[6] = new int[]{2, 1, 0, -1};
        spellsPerDay[7] = new int[]{2, 1, 1, -1};
        spellsPerDay[8] = new int[]{2, 2, 1, -1};
        spellsPerDay[9] = new int[]{3, 2, 1, 0};
        spellsPerDay[10] = new int[]{3, 2, 1, 1};
        spellsPerDay[11] = new int[]{3, 2, 2, 1};
        spellsPerDay[12] = new int[]{3, 3, 2, 1};
        spellsPerDay[13] = new int[]{4, 3, 2, 1};
        spellsPerDay[14] = new int[]{4, 3, 2, 2};
        spellsPerDay[15] = new int[]{4, 3, 3, 2};
        spellsPerDay[16] = new int[]{4, 4, 3, 3};
    }

    /**
     * Registers one untyped item with value -1 at position 0 for each named skill, all under the
     * archetype tag, and removal deletes them by skill and tag. An empty skills array does
     * nothing.
     */
    private void setOrUnsetSkillBonus(String archetype, String[] skills, boolean add) {
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (add) {
            // A separate item object is made for each skill, so no two skills share an item.
            SkillIncreaseItem[] skillIncreaseItems = new SkillIncreaseItem[skills.length];
            for (int i = 0; i < skills.length; i++) {
                skillIncreaseItems[i] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
            }
            for (int i = 0; i < skills.length; i++) {
                skillsManager.addSkillIncreaseItem(skills[i], skillIncreaseItems[i], archetype);
            }
        } else {
            for (int i = 0; i < skills.length; i++) {
                skillsManager.removeSkillIncreaseItem(skills[i], archetype);
            }
        }
    }
}
