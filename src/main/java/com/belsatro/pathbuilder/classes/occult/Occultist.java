/*
 * Models one spontaneous psychic caster class for a character builder. The constructor fixes its
 * base progressions, and setMainActivity builds a table of class features with a level index and
 * an optional effect-method name for each. The effect methods below run with a gained flag: true
 * applies a feature and false takes it back. They edit state inherited from ClassTemplate, chiefly
 * the classSkills list, the level-0 free-feat list, the per-level choice-slot maps and the spell
 * tables, then pass the result to managers reached through MainActivity. Archetype methods edit
 * classSkills in place, so classSkills must have built that list first.
 */
package com.belsatro.pathbuilder.classes.occult;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Occultist extends ClassTemplate {
    /**
     * Holds one map of focus-power choices for each level index from 0 to 19;
     * getHashMapSpecialChoiceItems merges these for any list whose name contains "Focus Power".
     */
    private HashMap<String, ClassSpecialChoiceInformation>[] hashMapFocusPowers = new HashMap[20];

    public Occultist() {
        // Every slot is filled here, so getHashMapFocusPowers and the merge loop never meet a null
        // map.
        for (int i = 0; i < 20; i++) {
            this.hashMapFocusPowers[i] = new HashMap();
        }
        this.babProgression = 0.75d;
        this.className = "Occultist";
        // Fortitude and Will use the fast progression; Reflex is not set here and keeps whatever
        // ClassTemplate gives it.
        this.fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.willProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.skillPointsPerLevel = 4;
        this.baseCaster = true;
        this.hasCantrips = true;
        this.spontaneousCaster = true;
        this.psychicCaster = true;
        this.spellCastingStatRef = 3;
        this.spellList = 18;
    }

    /**
     * Returns the live map for that level, not a copy, so entries put into it appear in the next
     * merged Focus Power list; level must be 0 to 19.
     */
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapFocusPowers(int level) {
        return this.hashMapFocusPowers[level];
    }

    /**
     * Stores the activity before anything else, because setOrUnsetSkillBonus reads this field
     * rather than a parameter; then registers features, builds the spell tables and sets up
     * archetypes, in that order.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        setClassFeatures();
        setSpellsPerDay();
        setArchetypes();
    }

    /**
     * Marks the level as taken and counts it. The class is registered as a caster only when the
     * count first reaches 1, while every call raises the caster level recorded for newLevel by 1.
     */
    @Override
    public void addLevel(MainActivity mainActivity, int newLevel) {
        this.classLevelTaken[newLevel] = true;
        this.totalClassLevels++;
        if (this.totalClassLevels == 1) {
            mainActivity.getClassManager().addCasterClassToCasterHashMap(this.className);
        }
        mainActivity.getClassManager().adjustCasterLevel(this.className, newLevel, 1);
    }

    /**
     * Reverses addLevel's flag, count and caster-level step for the given level.
     */
    @Override
    public void removeLevel(MainActivity mainActivity, int levelToRemove) {
        this.classLevelTaken[levelToRemove] = false;
        this.totalClassLevels--;
        mainActivity.getClassManager().adjustCasterLevel(this.className, levelToRemove, -1);
    }

    /**
     * A list name containing "Focus Power", such as "Focus Power 3", gets a new map merging the
     * focus-power maps of levels 0 through level, with later levels overwriting equal keys; for
     * example, level 4 merges indices 0 to 4. Other names get the stored map, or a fresh empty map
     * when unknown. A level above 19 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String listName, int level) {
        if (listName.contains("Focus Power")) {
            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap();
            for (int i = 0; i <= level; i++) {
                tempHashMap.putAll(this.hashMapFocusPowers[i]);
            }
            return tempHashMap;
        } else if (this.hashMapHashMapSpecialChoiceItems.containsKey(listName)) {
            return this.hashMapHashMapSpecialChoiceItems.get(listName);
        } else {
            return new HashMap();
        }
    }

    /**
     * Each entry pairs a feature name with a ClassSpecialInformation whose first argument runs
     * from 0 to 19, matching the 20 per-level arrays. A non-null third argument names a method in
     * this class with the (key, activity, level, gained) signature. Focus Power N sits at 2(N-1),
     * so Focus Power 10 lands at 18, and Implements 3 to 7 sit every four from 1.
     */
    public void setClassFeatures() {
        this.listClassSpecialTriggers[0].add("Focus Power");
        this.defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        this.defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        this.defaultClassSpecialSet.put("Knacks", new ClassSpecialInformation(0, true, null, null));
        this.defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
        this.defaultClassSpecialSet.put("Base Focus Power", new ClassSpecialInformation(0, false, null, null));
        this.defaultClassSpecialSet.put("Implements 1", new ClassSpecialInformation(0, false, "implementsChoice", null));
        this.defaultClassSpecialSet.put("Implements 2", new ClassSpecialInformation(0, false, "implementsChoice", null));
        this.defaultClassSpecialSet.put("Implements 3", new ClassSpecialInformation(1, false, "implementsChoice", null));
        this.defaultClassSpecialSet.put("Implements 4", new ClassSpecialInformation(5, false, "implementsChoice", null));
        this.defaultClassSpecialSet.put("Implements 5", new ClassSpecialInformation(9, false, "implementsChoice", null));
        this.defaultClassSpecialSet.put("Implements 6", new ClassSpecialInformation(13, false, "implementsChoice", null));
        this.defaultClassSpecialSet.put("Implements 7", new ClassSpecialInformation(17, false, "implementsChoice", null));
        this.defaultClassSpecialSet.put("Focus Power 1", new ClassSpecialInformation(0, false, "focusPower", null));
        this.defaultClassSpecialSet.put("Focus Power 2", new ClassSpecialInformation(2, false, "focusPower", null));
        this.defaultClassSpecialSet.put("Focus Power 3", new ClassSpecialInformation(4, false, "focusPower", null));
        this.defaultClassSpecialSet.put("Focus Power 4", new ClassSpecialInformation(6, false, "focusPower", null));
        this.defaultClassSpecialSet.put("Focus Power 5", new ClassSpecialInformation(8, false, "focusPower", null));
        this.defaultClassSpecialSet.put("Focus Power 6", new ClassSpecialInformation(10, false, "focusPower", null));
        this.defaultClassSpecialSet.put("Focus Power 7", new ClassSpecialInformation(12, false, "focusPower", null));
        this.defaultClassSpecialSet.put("Focus Power 8", new ClassSpecialInformation(14, false, "focusPower", null));
        this.defaultClassSpecialSet.put("Focus Power 9", new ClassSpecialInformation(16, false, "focusPower", null));
        this.defaultClassSpecialSet.put("Focus Power 10", new ClassSpecialInformation(18, false, "focusPower", null));
        this.defaultClassSpecialSet.put("Mental Focus", new ClassSpecialInformation(0, true, null, null));
        this.defaultClassSpecialSet.put("Magic Item Skill", new ClassSpecialInformation(1, true, "magicItemSkill", null));
        this.defaultClassSpecialSet.put("Object Reading", new ClassSpecialInformation(1, true, null, null));
        this.defaultClassSpecialSet.put("Shift Focus", new ClassSpecialInformation(3, true, null, null));
        this.defaultClassSpecialSet.put("Aura Sight", new ClassSpecialInformation(4, true, null, null));
        this.defaultClassSpecialSet.put("Magic Circles", new ClassSpecialInformation(7, true, null, null));
        this.defaultClassSpecialSet.put("Outside Contact 1", new ClassSpecialInformation(7, true, null, null));
        this.defaultClassSpecialSet.put("Outside Contact 2", new ClassSpecialInformation(11, true, null, null));
        this.defaultClassSpecialSet.put("Outside Contact 3", new ClassSpecialInformation(15, true, null, null));
        this.defaultClassSpecialSet.put("Outside Contact 4", new ClassSpecialInformation(19, true, null, null));
        this.defaultClassSpecialSet.put("Binding Circles", new ClassSpecialInformation(11, true, null, null));
        this.defaultClassSpecialSet.put("Fast Circles", new ClassSpecialInformation(15, true, null, null));
        this.defaultClassSpecialSet.put("Implement Mastery", new ClassSpecialInformation(19, true, "implementMastery", null));
    }

    @Override
    public HashMap<String, ClassArchetypeInformation> getClassArchetypes() {
        return this.classArchetypes;
    }

    /**
     * Builds a brand-new list on every call, even on loss, so archetype edits made to the old list
     * are dropped. On gain it publishes the 21 base skills under className; on loss it removes
     * that entry. Both paths end with updateClassSkills.
     */
    public void classSkills(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        this.classSkills = new ArrayList();
        if (gainedAbility) {
            String[] tempArray = new String[]{Skills.APPRAISE, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.DISGUISE, Skills.FLY, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(this.classSkills, tempArray);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Gain adds the five proficiencies as level-0 free feats and returns early; loss removes the
     * same five names. silksworn and extemporaneousChanneler remove and re-add some of these
     * names, so the order in which these methods run decides the final set.
     */
    public void proficiencies(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            this.classFreeFeats[0].add("Armor Proficiency, Medium");
            this.classFreeFeats[0].add("Armor Proficiency, Light");
            this.classFreeFeats[0].add("Shield Proficiency");
            this.classFreeFeats[0].add("Weapon Proficiency, Simple");
            this.classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            return;
        }
        this.classFreeFeats[0].remove("Armor Proficiency, Medium");
        this.classFreeFeats[0].remove("Armor Proficiency, Light");
        this.classFreeFeats[0].remove("Shield Proficiency");
        this.classFreeFeats[0].remove("Weapon Proficiency, Simple");
        this.classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
    }

    /**
     * Opens a choice slot. The key with a null value in the level's choice map marks the slot, and
     * the same key in hashMapHashMapSpecialChoiceItems gives its options. Loss removes both, so
     * the two maps stay paired by key.
     */
    public void implementMastery(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            this.hashMapClassSpecialChoices[level].put(key, null);
            this.hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Occultist Implements Mastery"));
            return;
        }
        this.hashMapClassSpecialChoices[level].remove(key);
        this.hashMapHashMapSpecialChoiceItems.remove(key);
    }

    /**
     * Passes the gained flag and level to the class special manager, together with the Use Magic
     * Device skill, the "Magic Item Skill" label and an untyped bonus type.
     */
    public void magicItemSkill(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        mainActivity.getClassSpecialManager().addClassSkillBonus(this.className, gainedAbility, level, -1, Skills.USE_MAGIC_DEVICE, -1, "Magic Item Skill", Constants.UNTYPED);
    }

    /**
     * Before opening the slot, sets the times-selectable count of every implement entry to 99.
     * Loss closes the slot but leaves those counts at 99. shair and silksworn also call this with
     * fixed keys and levels.
     */
    public void implementsChoice(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            for (ClassSpecialChoiceInformation info : mainActivity.getSpecialManager().getClassSpecials("Occultist Implements").values()) {
                info.setTimesSelectable(99);
            }
            this.hashMapClassSpecialChoices[level].put(key, null);
            this.hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Occultist Implements"));
            return;
        }
        this.hashMapClassSpecialChoices[level].remove(key);
        this.hashMapHashMapSpecialChoiceItems.remove(key);
    }

    /**
     * Only opens or closes the slot. Its options come from getHashMapSpecialChoiceItems, because
     * keys such as "Focus Power 4" contain "Focus Power" and are answered with the merged
     * per-level focus-power maps.
     */
    public void focusPower(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            this.hashMapClassSpecialChoices[level].put(key, null);
        } else {
            this.hashMapClassSpecialChoices[level].remove(key);
        }
    }

    /**
     * Gain lowers the spells-known table in place; loss rebuilds both spell tables with
     * setSpellsPerDay, which also replaces any other spell-table changes. Gain then extends
     * classSkills, adds heavy armor and tower shield free feats, and puts four combat bonus-feat
     * picks at level indices 3, 7, 11 and 15, which loss removes.
     */
    public void battleHost(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        int multiplier;
        int z;
        if (gainedAbility) {
            // Fewer spells known: one less per spell level up to level 5, two less afterwards
            for (int x = 0; x < 20; x++) {
                // Row x is the level index: rows 0 to 4 lose 1 per column and rows 5 to 19 lose 2,
                // while -1 entries are skipped. For example, row 5 {4,4,4,-1,...} becomes
                // {2,2,2,-1,...} and row 0 {2,2,-1,...} becomes {1,1,-1,...}.
                for (z = 0; z < 7; z++) {
                    if (x > 4) {
                        multiplier = 2;
                    } else {
                        multiplier = 1;
                    }
                    if (this.spellsKnown[x][z] > -1) {
                        int[] iArr = this.spellsKnown[x];
                        iArr[z] = iArr[z] - multiplier;
                    }
                }
            }
        } else {
            setSpellsPerDay();
        }
        if (gainedAbility) {
            this.classSkills.add(Skills.KNOWLEDGE_LOCAL);
            this.classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            this.classFreeFeats[0].add("Armor Proficiency, Heavy");
            this.classFreeFeats[0].add("Tower Shield Proficiency");
            this.hashMapBonusFeats[3].put("Battle Host Feat 1", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            this.hashMapBonusFeats[7].put("Battle Host Feat 2", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            this.hashMapBonusFeats[11].put("Battle Host Feat 3", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            this.hashMapBonusFeats[15].put("Battle Host Feat 4", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        } else {
            this.classFreeFeats[0].remove("Armor Proficiency, Heavy");
            this.classFreeFeats[0].remove("Tower Shield Proficiency");
            this.classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            this.classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            this.hashMapBonusFeats[3].remove("Battle Host Feat 1");
            this.hashMapBonusFeats[7].remove("Battle Host Feat 2");
            this.hashMapBonusFeats[11].remove("Battle Host Feat 3");
            this.hashMapBonusFeats[15].remove("Battle Host Feat 4");
        }
        // put stores the edited list under className again before updateClassSkills is called, on
        // both gain and loss.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Gain builds a one-entry choice map for a favored weapon, registers a direct method holder
     * under the same key, opens both the weapon slot and the domain slot at level index 0, and
     * turns on divineCaster. Loss removes these entries and clears divineCaster.
     */
    public void reliquarian(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            ClassSpecialChoiceInformation tempWeapon = new ClassSpecialChoiceInformation();
            tempWeapon.setDescription("Deities and their favored weapons are not included in the Open Game License.  Choose a favored weapon according to your alignment and deity from printed source material and select it here");
            tempWeapon.setSource("APG");
            tempWeapon.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/cleric.html#cleric");
            tempWeapon.setItemGroup("Cleric Domains");
            tempWeapon.setEffectMethod("favoredWeapon");
            tempWeapon.adjustTimesSelectable(999);
            HashMap<String, ClassSpecialChoiceInformation> tempWeaponHashMap = new HashMap();
            tempWeaponHashMap.put("Cleric Favored Weapon", tempWeapon);
            // The direct-method entry, the level-0 slot and the items map all use "Reliquarian
            // Favored Weapon", and the loss branch removes each one by that same key.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Reliquarian Favored Weapon", new DirectMethodHolder("favoredWeapon", "Cleric Domains"));
            this.hashMapClassSpecialChoices[0].put("Reliquarian Favored Weapon", null);
            this.hashMapHashMapSpecialChoiceItems.put("Reliquarian Favored Weapon", tempWeaponHashMap);
            this.divineCaster = true;
            this.hashMapClassSpecialChoices[0].put("Reliquarian Domain", null);
            this.hashMapHashMapSpecialChoiceItems.put("Reliquarian Domain", mainActivity.getSpecialManager().getClassSpecials("Cleric Domains"));
            // Reads the domain map back through the key just stored and calls
            // adjustTimesSelectable(99) on each entry; the loss branch does not undo this.
            for (ClassSpecialChoiceInformation info : this.hashMapHashMapSpecialChoiceItems.get("Reliquarian Domain").values()) {
                info.adjustTimesSelectable(99);
            }
            return;
        }
        mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Reliquarian Favored Weapon");
        this.hashMapClassSpecialChoices[0].remove("Reliquarian Favored Weapon");
        this.hashMapHashMapSpecialChoiceItems.remove("Reliquarian Favored Weapon");
        this.divineCaster = false;
        this.hashMapClassSpecialChoices[0].remove("Reliquarian Domain");
        this.hashMapHashMapSpecialChoiceItems.remove("Reliquarian Domain");
    }

    /**
     * Opens or closes three implement slots, keyed "Jin 1" to "Jin 3", at level indices 0, 5 and
     * 13 through implementsChoice. It also adds or removes a build message keyed "Shair" alongside
     * them.
     */
    public void shair(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        implementsChoice("Jin 1", mainActivity, 0, gainedAbility);
        implementsChoice("Jin 2", mainActivity, 5, gainedAbility);
        implementsChoice("Jin 3", mainActivity, 13, gainedAbility);
        if (gainedAbility) {
            new ActionBuildMessages(mainActivity).addBuildMessage("Shair", "Jin elemental schools not currently supported in Pathbuider", true);
        } else {
            new ActionBuildMessages(mainActivity).removeBuildMessage("Shair");
        }
    }

    /**
     * Swaps Bluff and Knowledge Nobility in for Knowledge Planes and both Profession entries.
     * ArrayList.remove drops only the first equal entry and add never checks for one, so
     * archetypes that touch the same skill can leave a duplicate that a single loss does not
     * clear.
     */
    public void ancestralAspirant(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            this.classSkills.add(Skills.BLUFF);
            this.classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            this.classSkills.remove(Skills.KNOWLEDGE_PLANES);
            this.classSkills.remove(Skills.PROFESSION_A);
            this.classSkills.remove(Skills.PROFESSION_B);
        } else {
            this.classSkills.remove(Skills.BLUFF);
            this.classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            this.classSkills.add(Skills.KNOWLEDGE_PLANES);
            this.classSkills.add(Skills.PROFESSION_A);
            this.classSkills.add(Skills.PROFESSION_B);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Gain appends Bluff and five Knowledge skills; loss removes one occurrence of each. Only the
     * loop bound of 5 ties the loops to tempArray's length, so the two must change together.
     */
    public void secretBroker(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        String[] tempArray = new String[]{Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY};
        int x;
        String skill;
        if (gainedAbility) {
            this.classSkills.add(Skills.BLUFF);
            for (x = 0; x < 5; x++) {
                skill = tempArray[x];
                this.classSkills.add(skill);
            }
        } else {
            this.classSkills.remove(Skills.BLUFF);
            for (x = 0; x < 5; x++) {
                skill = tempArray[x];
                this.classSkills.remove(skill);
            }
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds the four skills in tempArray1, removes the four in tempArray2 and grants Harvest Parts
     * as a level-0 free feat; loss runs the same loops the other way.
     */
    public void psychodermist(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        String[] tempArray1 = new String[]{Skills.HEAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_LOCAL, Skills.SURVIVAL};
        String[] tempArray2 = new String[]{Skills.DISABLE_DEVICE, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_HISTORY, Skills.SLEIGHT_OF_HAND};
        int x;
        String skill;
        if (gainedAbility) {
            for (x = 0; x < 4; x++) {
                skill = tempArray1[x];
                this.classSkills.add(skill);
            }
            for (x = 0; x < 4; x++) {
                skill = tempArray2[x];
                this.classSkills.remove(skill);
            }
            this.classFreeFeats[0].add("Harvest Parts");
        } else {
            for (x = 0; x < 4; x++) {
                skill = tempArray1[x];
                this.classSkills.remove(skill);
            }
            for (x = 0; x < 4; x++) {
                skill = tempArray2[x];
                this.classSkills.add(skill);
            }
            this.classFreeFeats[0].remove("Harvest Parts");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Gain swaps two skills, removes every listed proficiency except simple weapons, and raises
     * both spell tables in place. Loss restores the skills and feats and rebuilds the spell tables
     * from base values. Either way it toggles two implement slots at level index 0 and an
     * implement-mastery slot at 19.
     */
    public void silksworn(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        String[] tempArray1 = new String[]{Skills.BLUFF, Skills.KNOWLEDGE_NOBILITY};
        String[] tempArray2 = new String[]{Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_PLANES};
        String skill;
        int x;
        int y;
        int z;
        if (gainedAbility) {
            for (x = 0; x < 2; x++) {
                skill = tempArray1[x];
                this.classSkills.add(skill);
            }
            for (x = 0; x < 2; x++) {
                skill = tempArray2[x];
                this.classSkills.remove(skill);
            }
            this.classFreeFeats[0].remove("Armor Proficiency, Medium");
            this.classFreeFeats[0].remove("Armor Proficiency, Light");
            this.classFreeFeats[0].remove("Shield Proficiency");
            this.classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            // Each entry of tempArray runs one pass that starts at that row. The two zero starts
            // therefore add 1 twice, raising every non-negative spells-known entry by 2; for
            // example, row 0 {2,2,-1,...} becomes {4,4,-1,...}.
            int[] tempArray = new int[]{0, 0};
            for (x = 0; x < 2; x++) {
                for (y = tempArray[x]; y < 20; y++) {
                    for (z = 0; z <= 6; z++) {
                        if (this.spellsKnown[y][z] > -1) {
                            int[] iArr = this.spellsKnown[y];
                            iArr[z] = iArr[z] + 1;
                        }
                    }
                }
            }
            // Passes start at rows 7, 11 and 15, so rows 7 to 10 gain 1, rows 11 to 14 gain 2 and
            // rows 15 to 19 gain 3 in each available column. For example, row 15 {5,5,5,4,3,1}
            // becomes {8,8,8,7,6,4}; z < 6 covers every column of spellsPerDay.
            int[] tempArray2a = new int[]{7, 11, 15};
            for (x = 0; x < 3; x++) {
                for (y = tempArray2a[x]; y < 20; y++) {
                    for (z = 0; z < 6; z++) {
                        if (this.spellsPerDay[y][z] > -1) {
                            int[] iArr2 = this.spellsPerDay[y];
                            iArr2[z] = iArr2[z] + 1;
                        }
                    }
                }
            }
        } else {
            for (x = 0; x < 2; x++) {
                skill = tempArray1[x];
                this.classSkills.remove(skill);
            }
            for (x = 0; x < 2; x++) {
                skill = tempArray2[x];
                this.classSkills.add(skill);
            }
            this.classFreeFeats[0].add("Armor Proficiency, Medium");
            this.classFreeFeats[0].add("Armor Proficiency, Light");
            this.classFreeFeats[0].add("Shield Proficiency");
            this.classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            setSpellsPerDay();
        }
        implementsChoice("Silksworn Implement 1", mainActivity, 0, gainedAbility);
        implementsChoice("Silksworn Implement 2", mainActivity, 0, gainedAbility);
        implementMastery("Silksworn Implement Mastery", mainActivity, 19, gainedAbility);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Builds one options map from the spirit list plus a "Standard Resonant Power" entry. Five
     * slots share that same map, at level indices 1, 5, 9, 13 and 17, keyed "Possessed Possession
     * 1" to "Possessed Possession 5".
     */
    public void hauntCollector(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        int x;
        String key2;
        int y;
        if (gainedAbility) {
            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap();
            tempHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Haunt Collector Spirits"));
            ClassSpecialChoiceInformation tempSpecialChoice = new ClassSpecialChoiceInformation();
            tempSpecialChoice.setDescription("Select a standard implement instead of a haunted implement");
            tempSpecialChoice.setSource("Horror Adventures");
            tempSpecialChoice.setRef("http://www.d20pfsrd.com/occult-adventures/occult-classes/occultist/archetypes/paizo-llc-occultist-archetypes/haunt-collector-occultist-archetype/");
            tempHashMap.put("Standard Resonant Power", tempSpecialChoice);
            y = 1;
            // x steps by 4 while y counts slots: x=1 gives 1, x=5 gives 2, and so on up to x=17
            // giving 5.
            for (x = 1; x < 20; x += 4) {
                key2 = "Possessed Possession " + Integer.toString(y);
                this.hashMapClassSpecialChoices[x].put(key2, null);
                this.hashMapHashMapSpecialChoiceItems.put(key2, tempHashMap);
                // A default pick is written only when the character has none for that key, so
                // choices already made survive a second gain. The loss branch closes the slots but
                // leaves these stored picks.
                if (!mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(key2)) {
                    mainActivity.getCharacterManager().getHashMapSpecialChoices().put(key2, "Standard Resonant Power");
                }
                y++;
            }
            return;
        }
        y = 1;
        for (x = 1; x < 20; x += 4) {
            key2 = "Possessed Possession " + Integer.toString(y);
            this.hashMapClassSpecialChoices[x].remove(key2);
            this.hashMapHashMapSpecialChoiceItems.remove(key2);
            y++;
        }
    }

    /**
     * Trades Disable Device, Knowledge Engineering and Knowledge Religion for Knowledge Geography,
     * Knowledge Nature and Survival. It then publishes the list under className again and calls
     * updateClassSkills.
     */
    public void geomancer(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            this.classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            this.classSkills.add(Skills.KNOWLEDGE_NATURE);
            this.classSkills.add(Skills.SURVIVAL);
            this.classSkills.remove(Skills.DISABLE_DEVICE);
            this.classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
            this.classSkills.remove(Skills.KNOWLEDGE_RELIGION);
        } else {
            this.classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            this.classSkills.remove(Skills.KNOWLEDGE_NATURE);
            this.classSkills.remove(Skills.SURVIVAL);
            this.classSkills.add(Skills.DISABLE_DEVICE);
            this.classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
            this.classSkills.add(Skills.KNOWLEDGE_RELIGION);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Makes the same Knowledge Planes to Knowledge Nature swap as occultHistorian; if both are
     * applied, Knowledge Nature is listed twice.
     */
    public void naturalist(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            this.classSkills.add(Skills.KNOWLEDGE_NATURE);
            this.classSkills.remove(Skills.KNOWLEDGE_PLANES);
        } else {
            this.classSkills.remove(Skills.KNOWLEDGE_NATURE);
            this.classSkills.add(Skills.KNOWLEDGE_PLANES);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Besides the skill swap, calls trapSense at level indices 2, 5, 8, 11, 14 and 17, which is
     * six calls with a value of 1 each.
     */
    public void occultHistorian(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            this.classSkills.add(Skills.KNOWLEDGE_NATURE);
            this.classSkills.remove(Skills.KNOWLEDGE_PLANES);
        } else {
            this.classSkills.remove(Skills.KNOWLEDGE_NATURE);
            this.classSkills.add(Skills.KNOWLEDGE_PLANES);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        for (int i = 2; i < 20; i += 3) {
            trapSense(mainActivity, i, gainedAbility);
        }
    }

    /**
     * Adds or removes a +1 untyped Knowledge Planes bonus keyed "Planar Harmonizer" through
     * setOrUnsetSkillBonus, which needs setMainActivity to have run.
     */
    public void planarHarmonizer(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        setOrUnsetSkillBonus("Planar Harmonizer", new String[]{Skills.KNOWLEDGE_PLANES}, gainedAbility, 1);
    }

    /**
     * Removes martial weapons from the level-0 free feats and records two effective feats for this
     * class under fixed keys. The loss branch removes them by the same key strings, spelled
     * exactly as they are here.
     */
    public void extemporaneousChanneler(String key, MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            this.classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Extemporaenous 1", new EffectiveFeat("Catch Off-Guard", this.className, 0));
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Extemporaenous 2", new EffectiveFeat("Throw Anything", this.className, 0));
            return;
        }
        this.classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Extemporaenous 1");
        mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Extemporaenous 2");
    }

    /**
     * On gain, adds a Trap Sense common value of 1 for this class at the given level; on loss,
     * removes it at that level with -1.
     */
    private void trapSense(MainActivity mainActivity, int level, boolean gainedAbility) {
        if (gainedAbility) {
            new ActionCommonValue(mainActivity).addCommonValue(this.className, level, "Trap Sense", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#trap-sense-rogue", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(this.className, level, "Trap Sense", -1);
        }
    }

    /**
     * Creates one SkillIncreaseItem for className with the given bonus for each skill and
     * registers each under keyName. Loss removes by skill and keyName, so keyName must match the
     * one used on gain; an empty skill array does nothing.
     */
    private void setOrUnsetSkillBonus(String keyName, String[] listSkill, boolean gainedAbility, int bonusValue) {
        SkillsManager tempSkillsManager = this.mainActivity.getSkillsManager();
        SkillIncreaseItem[] tempItemArray;
        int x;
        if (gainedAbility) {
            tempItemArray = new SkillIncreaseItem[listSkill.length];
            for (x = 0; x < listSkill.length; x++) {
                tempItemArray[x] = new SkillIncreaseItem(this.className, bonusValue, Constants.UNTYPED, -1);
            }
            for (x = 0; x < listSkill.length; x++) {
                tempSkillsManager.addSkillIncreaseItem(listSkill[x], tempItemArray[x], keyName);
            }
            return;
        }
        for (x = 0; x < listSkill.length; x++) {
            tempSkillsManager.removeSkillIncreaseItem(listSkill[x], keyName);
        }
    }

    /**
     * Rebuilds both tables from scratch, with 20 rows indexed by level and -1 for spell levels not
     * yet available. spellsPerDay has 6 columns and spellsKnown has 7. For example, row 9 allows
     * {5,4,3,1} per day in its first four columns and knows 5 in each of five columns.
     */
    private void setSpellsPerDay() {
        // Array.newInstance gives a new int[20][6], and each row is then replaced by its own
        // literal array, so no row is shared between indices.
        this.spellsPerDay = (int[][]) Array.newInstance(Integer.TYPE, new int[]{20, 6});
        this.spellsPerDay[0] = new int[]{1, -1, -1, -1, -1, -1};
        this.spellsPerDay[1] = new int[]{2, -1, -1, -1, -1, -1};
        this.spellsPerDay[2] = new int[]{3, -1, -1, -1, -1, -1};
        this.spellsPerDay[3] = new int[]{3, 1, -1, -1, -1, -1};
        this.spellsPerDay[4] = new int[]{4, 2, -1, -1, -1, -1};
        this.spellsPerDay[5] = new int[]{4, 3, -1, -1, -1, -1};
        this.spellsPerDay[6] = new int[]{4, 3, 1, -1, -1, -1};
        this.spellsPerDay[7] = new int[]{4, 4, 2, -1, -1, -1};
        this.spellsPerDay[8] = new int[]{5, 4, 3, -1, -1, -1};
        this.spellsPerDay[9] = new int[]{5, 4, 3, 1, -1, -1};
        this.spellsPerDay[10] = new int[]{5, 4, 4, 2, -1, -1};
        this.spellsPerDay[11] = new int[]{5, 5, 4, 3, -1, -1};
        this.spellsPerDay[12] = new int[]{5, 5, 4, 3, 1, -1};
        this.spellsPerDay[13] = new int[]{5, 5, 4, 4, 2, -1};
        this.spellsPerDay[14] = new int[]{5, 5, 5, 4, 3, -1};
        this.spellsPerDay[15] = new int[]{5, 5, 5, 4, 3, 1};
        this.spellsPerDay[16] = new int[]{5, 5, 5, 4, 4, 2};
        this.spellsPerDay[17] = new int[]{5, 5, 5, 5, 4, 3};
        this.spellsPerDay[18] = new int[]{5, 5, 5, 5, 5, 4};
        this.spellsPerDay[19] = new int[]{5, 5, 5, 5, 5, 5};
        // Every row gets its own fresh array here, so the in-place edits that battleHost and
        // silksworn make are undone whenever this method runs again.
        this.spellsKnown = (int[][]) Array.newInstance(Integer.TYPE, new int[]{20, 7});
        this.spellsKnown[0] = new int[]{2, 2, -1, -1, -1, -1, -1};
        this.spellsKnown[1] = new int[]{3, 3, -1, -1, -1, -1, -1};
        this.spellsKnown[2] = new int[]{3, 3, -1, -1, -1, -1, -1};
        this.spellsKnown[3] = new int[]{3, 3, 3, -1, -1, -1, -1};
        this.spellsKnown[4] = new int[]{3, 3, 3, -1, -1, -1, -1};
        this.spellsKnown[5] = new int[]{4, 4, 4, -1, -1, -1, -1};
        this.spellsKnown[6] = new int[]{4, 4, 4, 4, -1, -1, -1};
        this.spellsKnown[7] = new int[]{4, 4, 4, 4, -1, -1, -1};
        this.spellsKnown[8] = new int[]{4, 4, 4, 4, -1, -1, -1};
        this.spellsKnown[9] = new int[]{5, 5, 5, 5, 5, -1, -1};
        this.spellsKnown[10] = new int[]{5, 5, 5, 5, 5, -1, -1};
        this.spellsKnown[11] = new int[]{5, 5, 5, 5, 5, -1, -1};
        this.spellsKnown[12] = new int[]{5, 5, 5, 5, 5, 5, -1};
        this.spellsKnown[13] = new int[]{6, 6, 6, 6, 6, 6, -1};
        this.spellsKnown[14] = new int[]{6, 6, 6, 6, 6, 6, -1};
        this.spellsKnown[15] = new int[]{6, 6, 6, 6, 6, 6, 6};
        this.spellsKnown[16] = new int[]{6, 6, 6, 6, 6, 6, 6};
        this.spellsKnown[17] = new int[]{7, 7, 7, 7, 7, 7, 7};
        this.spellsKnown[18] = new int[]{7, 7, 7, 7, 7, 7, 7};
        this.spellsKnown[19] = new int[]{7, 7, 7, 7, 7, 7, 7};
    }
}
