/*
 * Defines a spontaneous arcane caster class on top of ClassTemplate. The constructor fixes its
 * progressions and builds its per-level spell tables, setMainActivity then registers its class
 * specials and archetypes, and addLevel and removeLevel keep level flags and caster level in step
 * with the class manager. Each public method taking (specialName, mActivity, specialLevel, toggle)
 * applies its effect when toggle is true and undoes it when false. These methods edit inherited
 * shared state: free-feat lists, choice slots keyed by index, choice item maps, trigger lists, the
 * class skill list and the spell tables. Some build on others: shadowCaller and bloodSummoner edit
 * the list that classSkills creates, and diminishedSpellcasting edits the tables that
 * setSpellsPerDay creates.
 */
package com.belsatro.pathbuilder.classes.unchained;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classSpecials.ShamanSpiritMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;

public class UnchainedSummoner extends ClassTemplate {
    public UnchainedSummoner() {
        babProgression = 0.75;
        className = "Unchained Summoner";
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        spellCastingStatRef = 5;
        arcaneCaster = true;
        baseCaster = true;
        hasCantrips = true;
        spontaneousCaster = true;
        spellList = 21;
        // Building the tables here means spellsPerDay and spellsKnown exist before
        // diminishedSpellcasting decrements spellsKnown or rebuilds both tables.
        setSpellsPerDay();
    }
    @Override
    public void setMainActivity(MainActivity mActivity) {
        mainActivity = mActivity;
        // Features are registered here rather than in the constructor, once an activity has been
        // supplied.
        setClassFeatures();
        setArchetypes();
    }

    @Override
    public void addLevel(MainActivity mActivity, int currentLevel) {
        // currentLevel indexes classLevelTaken and totalClassLevels counts the levels taken. Only
        // the call that moves the count from 0 to 1 registers this class as a caster, and that
        // happens before its caster level is raised by 1.
        classLevelTaken[currentLevel] = true;
        totalClassLevels++;
        if( totalClassLevels == 1 ) {
            mActivity.getClassManager().addCasterClassToCasterHashMap(className);
        }
        mActivity.getClassManager().adjustCasterLevel(className, currentLevel, 1);
    }
    @Override
    public void removeLevel(MainActivity mActivity, int currentLevel) {
        // Mirrors addLevel: it clears the flag for the same level index and lowers the caster
        // level by 1.
        classLevelTaken[currentLevel] = false;
        totalClassLevels--;
        mActivity.getClassManager().adjustCasterLevel(className, currentLevel, -1);
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 2;

        // Summon Monster goes into the trigger list at index 0, the same list that synthesist adds
        // Eidolon to.
        listClassSpecialTriggers[0].add("Summon Monster");

        // The first argument is the index at which the special applies. The third names a method
        // of this class (classSkills, proficiencies) that the entry pairs with, while the linked
        // entries further down pass null there and give a link anchor instead.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0,false, null, null));

        defaultClassSpecialSet.put("Eidolon", new ClassSpecialInformation(0, true, null, "#eidolon"));

        defaultClassSpecialSet.put("Life Link", new ClassSpecialInformation(0, true, null, "#life-link"));

        // every summon monster level links to the same entry
        defaultClassSpecialSet.put("Summon Monster I", new ClassSpecialInformation(0, true, null, "summon-monster-i"));
        // Summon entries step by two, from II at index 2 through IX at 16 and Gate at 18, while
        // the other linked specials take the odd indexes 1 to 19.
        defaultClassSpecialSet.put("Summon Monster II", new ClassSpecialInformation(2, true, null, "summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster III", new ClassSpecialInformation(4, true, null, "summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster IV", new ClassSpecialInformation(6, true, null, "summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster V", new ClassSpecialInformation(8, true, null, "summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster VI", new ClassSpecialInformation(10, true, null, "summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster VII", new ClassSpecialInformation(12, true, null, "summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster VIII", new ClassSpecialInformation(14, true, null, "summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster IX", new ClassSpecialInformation(16, true, null, "summon-monster-i"));
        defaultClassSpecialSet.put("Gate", new ClassSpecialInformation(18, true, null, "summon-monster-i"));

        defaultClassSpecialSet.put("Bond Senses", new ClassSpecialInformation(1,true, null, "#bond-senses"));
        defaultClassSpecialSet.put("Shield Ally", new ClassSpecialInformation(3,true, null, "#shield-ally"));

        defaultClassSpecialSet.put("Maker's Call", new ClassSpecialInformation(5,true, null, "#maker's-call"));

        defaultClassSpecialSet.put("Transposition", new ClassSpecialInformation(7,true, null, "#transposition"));
        defaultClassSpecialSet.put("Aspect", new ClassSpecialInformation(9,true, null, "#aspect"));
        defaultClassSpecialSet.put("Greater Shield Ally", new ClassSpecialInformation(11,true, null, "#greater-shield-ally"));

        defaultClassSpecialSet.put("Life Bond", new ClassSpecialInformation(13,true, null, "#life-bond"));

        defaultClassSpecialSet.put("Merge Forms", new ClassSpecialInformation(15,true, null, "#merge-forms"));

        defaultClassSpecialSet.put("Greater Aspect", new ClassSpecialInformation(17,true, null, "#greater-aspect"));

        defaultClassSpecialSet.put("Twin Eidolon", new ClassSpecialInformation(19, true, null, "#twin-eidolon"));
    }

    public void classSkills(String specialName, MainActivity mActivity, int specialLevel, boolean toggle) {
        if( toggle == true ) {
            // The list holds twenty-one skills. A fresh list replaces any earlier one, so if this
            // runs again after shadowCaller or bloodSummoner, their added Stealth or Heal is lost
            // and a removed Use Magic Device comes back.
            String[] summonerSkills = {Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.FLY, Skills.HANDLE_ANIMAL, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, summonerSkills);

            mActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            // The map holds this same list object, which is why shadowCaller and bloodSummoner can
            // edit classSkills and put it back.
            mActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            // Turning off leaves an empty list rather than null, so later add and remove calls on
            // classSkills still work.
            classSkills = new ArrayList<>();
            mActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // This runs in both branches so the skills manager recomputes from the map after the entry
        // changes.
        mActivity.getSkillsManager().updateClassSkills();
    }
    public void proficiencies(String specialName, MainActivity mActivity, int specialLevel, boolean toggle) {
        if( toggle == true ) {
            // Index 0 of the free-feat array receives the base proficiencies, and removal by
            // string undoes exactly these two entries.
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }
    }

    public void masterSummoner(String specialName, MainActivity mActivity, int specialLevel, boolean toggle) {
        if( toggle == true ) {
            // Augment Summoning goes in the index 1 free-feat list, not the index 0 list used by
            // proficiencies.
            classFreeFeats[1].add("Augment Summoning");
        } else {
            classFreeFeats[1].remove("Augment Summoning");
        }
    }

    public void spiritSummoner(String specialName, MainActivity mActivity, int specialLevel, boolean toggle) {
        if( toggle == true ) {
            // The null value opens a choice slot at index 0, and its options come from the Shaman
            // Spirits specials stored under the same key.
            hashMapClassSpecialChoices[0].put("Summoner Spirit",null);
            hashMapHashMapSpecialChoiceItems.put("Summoner Spirit", mActivity.getSpecialManager().getClassSpecials("Shaman Spirits"));
            // class level indexes at which the spirit's abilities are granted
            TreeSet<Integer> skipList = new TreeSet<>();
            // The cast below needs the object registered under Shaman Spirits to be a
            // ShamanSpiritMethods, or a ClassCastException is thrown. The set is stored under the
            // Summoner Spirit key, and the off branch removes it by that same key.
            skipList.add(0);
            skipList.add(8);
            skipList.add(16);
            ((ShamanSpiritMethods)mActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits")).getHashMapWanderingSpiritLevels().put("Summoner Spirit", skipList);

            // There are four hex choice slots, at indexes 5, 7, 9 and 15, and their keys must
            // match those used for the items map below and in the removal branch.
            hashMapClassSpecialChoices[5].put("Summoner Hex 1", null);
            hashMapClassSpecialChoices[7].put("Summoner Hex 2", null);
            hashMapClassSpecialChoices[9].put("Summoner Hex 3", null);
            hashMapClassSpecialChoices[15].put("Summoner Hex 4", null);

            HashMap<String, ClassSpecialChoiceInformation> hexCompile = new HashMap<>();
            // putAll copies the Shaman Hexes entries into a new map, so the slots do not hold the
            // manager's map itself. All four keys share this one copy, so a change made through
            // one key shows under the others.
            hexCompile.putAll(mActivity.getSpecialManager().getClassSpecials("Shaman Hexes"));
            hashMapHashMapSpecialChoiceItems.put("Summoner Hex 1", hexCompile);
            hashMapHashMapSpecialChoiceItems.put("Summoner Hex 2", hexCompile);
            hashMapHashMapSpecialChoiceItems.put("Summoner Hex 3", hexCompile);
            hashMapHashMapSpecialChoiceItems.put("Summoner Hex 4", hexCompile);
        } else {
            // Undoes every entry the on branch made, using the same keys and indexes.
            hashMapClassSpecialChoices[0].remove("Summoner Spirit");
            hashMapHashMapSpecialChoiceItems.remove("Summoner Spirit");
            ((ShamanSpiritMethods)mActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits")).getHashMapWanderingSpiritLevels().remove("Summoner Spirit");

            hashMapClassSpecialChoices[5].remove("Summoner Hex 1");
            hashMapClassSpecialChoices[7].remove("Summoner Hex 2");
            hashMapClassSpecialChoices[9].remove("Summoner Hex 3");
            hashMapClassSpecialChoices[15].remove("Summoner Hex 4");

            hashMapHashMapSpecialChoiceItems.remove("Summoner Hex 1");
            hashMapHashMapSpecialChoiceItems.remove("Summoner Hex 2");
            hashMapHashMapSpecialChoiceItems.remove("Summoner Hex 3");
            hashMapHashMapSpecialChoiceItems.remove("Summoner Hex 4");
        }
    }

    public void synthesist(String specialName, MainActivity mActivity, int specialLevel, boolean toggle) {
        if( toggle == true ) {
            // Adds Eidolon to the index 0 trigger list that already holds Summon Monster, and
            // turning off removes only the Eidolon entry.
            listClassSpecialTriggers[0].add("Eidolon");
        } else {
            listClassSpecialTriggers[0].remove("Eidolon");
        }
    }

    public void bloodGodDisciple(String specialName, MainActivity mActivity, int specialLevel, boolean toggle) {
        // There are two rage power choices, at indexes 10 and 14. The specialLevel received here
        // is not passed on, because ragePower takes the fixed index instead.
        ragePower("Blood God Disciple Power 1", mActivity, 10, toggle);
        ragePower("Blood God Disciple Power 2", mActivity, 14, toggle);
    }
    private void ragePower(String specialName, MainActivity mActivity, int index, boolean toggle) {
        if( toggle == true ) {
            // index selects which per-level choice map gets the slot. specialName keys both the
            // slot and its item map, so the off branch finds both by the same name.
            hashMapClassSpecialChoices[index].put(specialName,null);
            hashMapHashMapSpecialChoiceItems.put(specialName, mActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"));
        } else {
            hashMapClassSpecialChoices[index].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    public void shadowCaller(String specialName, MainActivity mActivity, int specialLevel, boolean toggle) {
        if( toggle == true ) {
            // Swaps Use Magic Device for Stealth in the list that classSkills built. Turning off
            // adds Use Magic Device back at the end of the list, so the list order can differ from
            // the one first built.
            classSkills.add(Skills.STEALTH);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
        } else {
            classSkills.remove(Skills.STEALTH);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
        }
        // Putting the list back stores it under the class name even when no entry is present at
        // that point.
        mActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mActivity.getSkillsManager().updateClassSkills();
    }

    public void bloodSummoner(String specialName, MainActivity mActivity, int specialLevel, boolean toggle) {
        if( toggle == true ) {
            // Works on the list that classSkills built, then puts it back and refreshes just as
            // shadowCaller does.
            classSkills.add(Skills.HEAL);
        } else {
            classSkills.remove(Skills.HEAL);
        }
        mActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mActivity.getSkillsManager().updateClassSkills();
    }

    public void diminishedSpellcasting(String specialName, MainActivity mActivity, int specialLevel, boolean toggle) {
        if( toggle == true ) {
            // one fewer spell known at every available spell level
            for( int i = 0; i < 20; i++ ) {
                for( int j = 0; j < 7; j++ ) {
                    // -1 marks a spell level not yet available and is skipped, so only real counts
                    // drop; for example, row 0 {4,2,-1,...} becomes {3,1,-1,...}. The smallest
                    // count in the table is 2, so one pass never turns a count into -1, and the
                    // bounds 20 and 7 match the table's size.
                    if( spellsKnown[i][j] > -1 ) {
                        spellsKnown[i][j]--;
                    }
                }
            }
        } else {
            // Turning off rebuilds both tables from scratch, which undoes the decrement but also
            // any other change made to spellsPerDay or spellsKnown.
            setSpellsPerDay();
        }
        // Called in both branches so the GUI spell buttons reflect the changed counts.
        mActivity.guiUpdater.setSpellButtons(0);
    }


    private void setSpellsPerDay() {
        // Rows are class level indexes 0 to 19, and -1 marks a spell level with no slots yet. Each
        // new column opens at 1 per day and then grows; for example, column 1 first appears at row
        // 3 with 1 and reaches 4 by row 7.
        spellsPerDay = new int[20][6];
        spellsPerDay[0] = new int[]	{1,-1,-1,-1,-1,-1};
        spellsPerDay[1] = new int[]	{2,-1,-1,-1,-1,-1};
        spellsPerDay[2] = new int[]	{3,-1,-1,-1,-1,-1};
        spellsPerDay[3] = new int[]	{3,1,-1,-1,-1,-1};
        spellsPerDay[4] = new int[]	{4,2,-1,-1,-1,-1};
        spellsPerDay[5] = new int[]	{4,3,-1,-1,-1,-1};
        spellsPerDay[6] = new int[]	{4,3,1,-1,-1,-1};
        spellsPerDay[7] = new int[]	{4,4,2,-1,-1,-1};
        spellsPerDay[8] = new int[]	{5,4,3,-1,-1,-1};
        spellsPerDay[9] = new int[]	{5,4,3,1,-1,-1};
        spellsPerDay[10] = new int[]	{5,4,4,2,-1,-1};
        spellsPerDay[11] = new int[]	{5,5,4,3,-1,-1};
        spellsPerDay[12] = new int[]	{5,5,4,3,1,-1};
        spellsPerDay[13] = new int[]	{5,5,4,4,2,-1};
        spellsPerDay[14] = new int[]	{5,5,5,4,3,-1};
        spellsPerDay[15] = new int[]	{5,5,5,4,3,1};
        spellsPerDay[16] = new int[]	{5,5,5,4,4,2};
        spellsPerDay[17] = new int[]	{5,5,5,5,4,3};
        spellsPerDay[18] = new int[]	{5,5,5,5,5,4};
        spellsPerDay[19] = new int[]	{5,5,5,5,5,5};

        // spellsKnown has one more column than spellsPerDay, and its column j+1 lines up with
        // per-day column j. For example, at row 3 per-day column 1 and known column 2 both open,
        // with 1 slot and 2 spells known. The leading column has no per-day counterpart.
        spellsKnown = new int[20][7];
        spellsKnown[0] = new int[]	{4,2,-1,-1,-1,-1,-1};
        spellsKnown[1] = new int[]	{5,3,-1,-1,-1,-1,-1};
        spellsKnown[2] = new int[]	{6,4,-1,-1,-1,-1,-1};
        spellsKnown[3] = new int[]	{6,4,2,-1,-1,-1,-1};
        spellsKnown[4] = new int[]	{6,4,3,-1,-1,-1,-1};
        spellsKnown[5] = new int[]	{6,4,4,-1,-1,-1,-1};
        spellsKnown[6] = new int[]	{6,5,4,2,-1,-1,-1};
        spellsKnown[7] = new int[]	{6,5,4,3,-1,-1,-1};
        spellsKnown[8] = new int[]	{6,5,4,4,-1,-1,-1};
        spellsKnown[9] = new int[]	{6,5,5,4,2,-1,-1};
        spellsKnown[10] = new int[]	{6,6,5,4,3,-1,-1};
        spellsKnown[11] = new int[]	{6,6,5,4,4,-1,-1};
        spellsKnown[12] = new int[]	{6,6,5,5,4,2,-1};
        spellsKnown[13] = new int[]	{6,6,6,5,4,3,-1};
        spellsKnown[14] = new int[]	{6,6,6,5,4,4,-1};
        spellsKnown[15] = new int[]	{6,6,6,5,5,4,2};
        spellsKnown[16] = new int[]	{6,6,6,6,5,4,3};
        spellsKnown[17] = new int[]	{6,6,6,6,5,4,4};
        spellsKnown[18] = new int[]	{6,6,6,6,5,5,4};
        spellsKnown[19] = new int[]	{6,6,6,6,6,5,5};
    }
}
