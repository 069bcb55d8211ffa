/*
 * Describes one spontaneous arcane caster class for a character builder by filling in the fields
 * it inherits and answering the callbacks that keep them in sync with the shared managers. The
 * constructor sets fixed stats and builds the two spell tables. setMainActivity then stores the
 * activity and fills the default specials and archetypes. Level changes go to the class manager's
 * caster-level tracking. The archetype methods take a flag that applies or reverts each change, so
 * the same method both adds and undoes its edits to triggers, choice slots, free feats and class
 * skills.
 */
package com.belsatro.pathbuilder.classes.base;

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

public class Summoner extends ClassTemplate {
    public Summoner(){
        // Spell tables are built here rather than in setMainActivity so they exist before any
        // activity is attached; diminishedSpellcasting later rebuilds them through the same
        // method.
        babProgression = .75;
        className = "Summoner";
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        spellCastingStatRef = 5;
        arcaneCaster = true;
        spontaneousCaster = true;
        baseCaster = true;
        hasCantrips = true;
        spellList = 7;
        setSpellsPerDay();
    }
    @Override
    public void setMainActivity(MainActivity activity){
        // Assigned before the two setup calls so that both run with the activity already set.
        mainActivity = activity;
        setClassFeatures();
        setArchetypes();
    }
    @Override
    public void addLevel(MainActivity mainActivity, int classLevel) {
        classLevelTaken[classLevel] = true;
        totalClassLevels++;
        // The class is added to the caster map only on its first level, so that adjustCasterLevel
        // below has an entry to change; later levels just adjust it.
        if(totalClassLevels == 1) mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
        mainActivity.getClassManager().adjustCasterLevel(className,classLevel,1);
    }
    @Override
    public void removeLevel(MainActivity mainActivity, int classLevel) {
        classLevelTaken[classLevel] = false;
        totalClassLevels--;
        // Undoes the +1 from addLevel for the same level index; the caster map entry stays even
        // when totalClassLevels drops to zero.
        mainActivity.getClassManager().adjustCasterLevel(className,classLevel,-1);
    }
    @Override
    public HashMap<String,ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String classSpecial, int choice){
        // Keys registered by archetype methods such as "Summoner Hex 2" or "Summoner Spirit"
        // resolve here first by exact match.
        if(hashMapHashMapSpecialChoiceItems.containsKey(classSpecial)){
            return hashMapHashMapSpecialChoiceItems.get(classSpecial);
        }
        // A substring match, so any special whose name contains "Extra Hex" gets the shaman hex
        // list; anything else gets a new empty map rather than null.
        if(classSpecial.contains("Extra Hex")){
            return mainActivity.getSpecialManager().getClassSpecials("Shaman Hexes");
        }
        return new HashMap<>();
    }
    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        // Index 0 of the trigger array is used as the first level, since the defaults below place
        // level features at 0 through 19, matching the 20 rows of the spell tables.
        listClassSpecialTriggers[0].add("Summon Monster");
        // The third argument names a method in this class with the (key, activity, level, flag)
        // signature: "classSkills" and "proficiencies" here. Entries with null have no such
        // method.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills",null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0,false,"proficiencies",null));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0,false,null,null));
        defaultClassSpecialSet.put("Eidolon", new ClassSpecialInformation(0,true,null,"#eidolon"));
        defaultClassSpecialSet.put("Life Link", new ClassSpecialInformation(0,true,null,"#life-link"));
        // Summon entries step every two level indices, 0, 2 … 16, with Gate at 18, and all share
        // one anchor; the other features fill the odd indices 1 through 19.
        defaultClassSpecialSet.put("Summon Monster I", new ClassSpecialInformation(0,true,null,"summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster II", new ClassSpecialInformation(2,true,null,"summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster III", new ClassSpecialInformation(4,true,null,"summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster IV", new ClassSpecialInformation(6,true,null,"summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster V", new ClassSpecialInformation(8,true,null,"summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster VI", new ClassSpecialInformation(10,true,null,"summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster VII", new ClassSpecialInformation(12,true,null,"summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster VIII", new ClassSpecialInformation(14,true,null,"summon-monster-i"));
        defaultClassSpecialSet.put("Summon Monster IX", new ClassSpecialInformation(16,true,null,"summon-monster-i"));
        defaultClassSpecialSet.put("Gate", new ClassSpecialInformation(18,true,null,"summon-monster-i"));
        defaultClassSpecialSet.put("Bond Senses", new ClassSpecialInformation(1,true,null,"#bond-senses"));
        defaultClassSpecialSet.put("Shield Ally", new ClassSpecialInformation(3,true,null,"#shield-ally"));
        defaultClassSpecialSet.put("Maker's Call", new ClassSpecialInformation(5,true,null,"#maker's-call"));
        defaultClassSpecialSet.put("Transposition", new ClassSpecialInformation(7,true,null,"#transposition"));
        defaultClassSpecialSet.put("Aspect", new ClassSpecialInformation(9,true,null,"#aspect"));
        defaultClassSpecialSet.put("Greater Shield Ally", new ClassSpecialInformation(11,true,null,"#greater-shield-ally"));
        defaultClassSpecialSet.put("Life Bond", new ClassSpecialInformation(13,true,null,"#life-bond"));
        defaultClassSpecialSet.put("Merge Forms", new ClassSpecialInformation(15,true,null,"#merge-forms"));
        defaultClassSpecialSet.put("Greater Aspect", new ClassSpecialInformation(17,true,null,"#greater-aspect"));
        defaultClassSpecialSet.put("Twin Eidolon", new ClassSpecialInformation(19,true,null,"#twin-eidolon"));

    }
    /**
     * On true, builds a new list of 21 skills and registers it under the class name. On false,
     * clears the list and drops the entry. Because a new list replaces the field, changes that an
     * archetype method made to classSkills before this call are lost.
     */
    public void classSkills(String key, MainActivity mainActivity, int classLevel, boolean newValue){
        if(newValue){
            String[] skills = new String[]{Skills.CRAFT_A,Skills.CRAFT_B,Skills.CRAFT_C,Skills.FLY,Skills.HANDLE_ANIMAL,Skills.KNOWLEDGE_ARCANA,Skills.KNOWLEDGE_DUNGEONEERING,Skills.KNOWLEDGE_ENGINEERING,Skills.KNOWLEDGE_GEOGRAPHY,Skills.KNOWLEDGE_HISTORY,Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_NATURE,Skills.KNOWLEDGE_NOBILITY,Skills.KNOWLEDGE_PLANES,Skills.KNOWLEDGE_RELIGION,Skills.LINGUISTICS,Skills.PROFESSION_A,Skills.PROFESSION_B,Skills.RIDE,Skills.SPELLCRAFT,Skills.USE_MAGIC_DEVICE};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills,skills);
            // Set class skill hashmap
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        } else {
            classSkills = new ArrayList<>();
            // Set class skill hashmap
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Update skills page
        mainActivity.getSkillsManager().updateClassSkills();
    }
    /**
     * Feat names must match exactly between add and remove, or the disable branch will not undo
     * the enable branch.
     */
    public void proficiencies(String key, MainActivity mainActivity, int classLevel, boolean newValue){
        if(newValue){
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }
    }
    //Class archetypes
    public void masterSummoner(String key, MainActivity mainActivity, int classLevel, boolean newValue){
        if(newValue){
            // Slot 1 of classFreeFeats, unlike the slot 0 used for proficiencies.
            classFreeFeats[1].add("Augment Summoning");
        } else {
            classFreeFeats[1].remove("Augment Summoning");
        }
    }
    public void spiritSummoner(String key, MainActivity mainActivity, int classLevel, boolean newValue){
        if(newValue){
            // Each choice slot is registered in two places: an index in hashMapClassSpecialChoices
            // gives the level, and an entry in hashMapHashMapSpecialChoiceItems gives the options
            // returned by getHashMapSpecialChoiceItems. Both have to be added and removed
            // together.
            listClassSpecialTriggers[5].add("Hex");
            hashMapClassSpecialChoices[0].put("Summoner Spirit",null);
            hashMapHashMapSpecialChoiceItems.put("Summoner Spirit",mainActivity.getSpecialManager().getClassSpecials("Shaman Spirits"));
            // Levels 0, 8 and 16 are registered with the shaman spirit methods under this choice's
            // key. The cast requires the object stored under "Shaman Spirits" to be a
            // ShamanSpiritMethods, or a ClassCastException is thrown.
            TreeSet<Integer> levels = new TreeSet<>();
            levels.add(0);
            levels.add(8);
            levels.add(16);
            ((ShamanSpiritMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits")).getHashMapWanderingSpiritLevels().put("Summoner Spirit",levels);
            hashMapClassSpecialChoices[5].put("Summoner Hex 1",null);
            hashMapClassSpecialChoices[7].put("Summoner Hex 2",null);
            hashMapClassSpecialChoices[9].put("Summoner Hex 3",null);
            hashMapClassSpecialChoices[15].put("Summoner Hex 4",null);
            // A single copy of the shaman hexes is shared by all four hex keys, so a change made
            // through one key shows under the other three.
            HashMap<String,ClassSpecialChoiceInformation> hexes = new HashMap<>();
            hexes.putAll(mainActivity.getSpecialManager().getClassSpecials("Shaman Hexes"));
            hashMapHashMapSpecialChoiceItems.put("Summoner Hex 1",hexes);
            hashMapHashMapSpecialChoiceItems.put("Summoner Hex 2",hexes);
            hashMapHashMapSpecialChoiceItems.put("Summoner Hex 3",hexes);
            hashMapHashMapSpecialChoiceItems.put("Summoner Hex 4",hexes);
        } else {
            // Each removal mirrors an addition above by key and index, so applying and then
            // reverting leaves the maps as they were.
            listClassSpecialTriggers[5].remove("Hex");
            hashMapClassSpecialChoices[0].remove("Summoner Spirit");
            hashMapHashMapSpecialChoiceItems.remove("Summoner Spirit");
            ((ShamanSpiritMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits")).getHashMapWanderingSpiritLevels().remove("Summoner Spirit");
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
    public void synthesist(String key, MainActivity mainActivity, int classLevel, boolean newValue){
        if(newValue){
            // Adds a second "Eidolon" trigger at index 0 next to the default Eidolon special.
            listClassSpecialTriggers[0].add("Eidolon");
        } else {
            listClassSpecialTriggers[0].remove("Eidolon");
        }
    }
    public void bloodGodDisciple(String key, MainActivity mainActivity, int classLevel,boolean newValue){
        // The incoming classLevel is ignored; the two rage-power choices always go at indices 10
        // and 14.
        ragePower("Blood God Disciple Power 1",mainActivity,10,newValue);
        ragePower("Blood God Disciple Power 2",mainActivity,14,newValue);
    }
    /**
     * classLevel is used directly as an array index, so it must be within the bounds of
     * hashMapClassSpecialChoices.
     */
    private void ragePower(String key, MainActivity mainActivity, int classLevel,boolean newValue){
        if(newValue){
            hashMapClassSpecialChoices[classLevel].put(key,null);
            hashMapHashMapSpecialChoiceItems.put(key,mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"));
        } else {
            hashMapClassSpecialChoices[classLevel].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }
    public void shadowCaller(String key, MainActivity mainActivity, int classLevel,boolean newValue){
        if(newValue){
            // Edits the existing classSkills list in place, so that list must already be non-null,
            // as the classSkills method leaves it after either branch.
            classSkills.add(Skills.STEALTH);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
        } else {
            classSkills.remove(Skills.STEALTH);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
        }
        // Set class skill hashmap
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        // Update skills page
        mainActivity.getSkillsManager().updateClassSkills();
    }
    public void bloodSummoner(String key, MainActivity mainActivity, int classLevel,boolean newValue){
        if(newValue){
            // Heal is added and removed by value. If the list already held it, the extra copy
            // survives removal of just one.
            classSkills.add(Skills.HEAL);
        } else {
            classSkills.remove(Skills.HEAL);
        }
        // Set class skill hashmap
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        // Update skills page
        mainActivity.getSkillsManager().updateClassSkills();
    }
    public void godCaller(String key, MainActivity mainActivity, int classLevel,boolean newValue){
        if(newValue){
            // Adds Diplomacy and Intimidate and drops four Knowledge skills plus Use Magic Device;
            // the false branch reverses each of these seven changes.
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.INTIMIDATE);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
        } else {
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.INTIMIDATE);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
        }
        // Set class skill hashmap
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        // Update skills page
        mainActivity.getSkillsManager().updateClassSkills();
    }
    /**
     * Enabling lowers each known-spell count that is above -1 by one, so a 0 becomes -1 and that
     * column is treated the same as an unavailable level. For example, row 0 {4,2,-1,…} becomes
     * {3,1,-1,…}.
     */
    public void diminishedSpellcasting(String key, MainActivity mainActivity, int classLevel,boolean newValue){
        if(newValue){
            // Remove 1 spells known at every level
            for(int y=0; y<20; y++){
                for(int x=0; x<7; x++){
                    if(spellsKnown[y][x] > -1) spellsKnown[y][x]--;
                }
            }
        } else {
            // Reverting rebuilds both tables from the constants rather than adding the 1 back,
            // which also restores entries that were taken down to -1.
            setSpellsPerDay();
        }
        // Refreshes the spell buttons after either branch so the interface shows the changed
        // counts.
        mainActivity.guiUpdater.setSpellButtons(0);
    }
    private void setSpellsPerDay(){
        // Rows are level indices 0 to 19. Each column is one spell level, and -1 marks a level not
        // yet available. For example, the second column first becomes 1 at row 3.
        spellsPerDay = new int[20][6];
        // Spells per day
        spellsPerDay[0] = new int[]{1,-1,-1,-1,-1,-1};
        spellsPerDay[1] = new int[]{2,-1,-1,-1,-1,-1};
        spellsPerDay[2] = new int[]{3,-1,-1,-1,-1,-1};
        spellsPerDay[3] = new int[]{3,1,-1,-1,-1,-1};
        spellsPerDay[4] = new int[]{4,2,-1,-1,-1,-1};
        spellsPerDay[5] = new int[]{4,3,-1,-1,-1,-1};
        spellsPerDay[6] = new int[]{4,3,1,-1,-1,-1};
        spellsPerDay[7] = new int[]{4,4,2,-1,-1,-1};
        spellsPerDay[8] = new int[]{5,4,3,-1,-1,-1};
        spellsPerDay[9] = new int[]{5,4,3,1,-1,-1};
        spellsPerDay[10] = new int[]{5,4,4,2,-1,-1};
        spellsPerDay[11] = new int[]{5,5,4,3,-1,-1};
        spellsPerDay[12] = new int[]{5,5,4,3,1,-1};
        spellsPerDay[13] = new int[]{5,5,4,4,2,-1};
        spellsPerDay[14] = new int[]{5,5,5,4,3,-1};
        spellsPerDay[15] = new int[]{5,5,5,4,3,1};
        spellsPerDay[16] = new int[]{5,5,5,4,4,2};
        spellsPerDay[17] = new int[]{5,5,5,5,4,3};
        spellsPerDay[18] = new int[]{5,5,5,5,5,4};
        spellsPerDay[19] = new int[]{5,5,5,5,5,5};
        // Spells known
        spellsKnown = new int[20][7];
        spellsKnown[0] = new int[]{4,2,-1,-1,-1,-1,-1};
        spellsKnown[1] = new int[]{5,3,-1,-1,-1,-1,-1};
        spellsKnown[2] = new int[]{6,4,-1,-1,-1,-1,-1};
        spellsKnown[3] = new int[]{6,4,2,-1,-1,-1,-1};
        spellsKnown[4] = new int[]{6,4,3,-1,-1,-1,-1};
        spellsKnown[5] = new int[]{6,4,4,-1,-1,-1,-1};
        spellsKnown[6] = new int[]{6,5,4,2,-1,-1,-1};
        spellsKnown[7] = new int[]{6,5,4,3,-1,-1,-1};
        spellsKnown[8] = new int[]{6,5,4,4,-1,-1,-1};
        spellsKnown[9] = new int[]{6,5,5,4,2,-1,-1};
        spellsKnown[10] = new int[]{6,6,5,4,3,-1,-1};
        spellsKnown[11] = new int[]{6,6,5,4,4,-1,-1};
        spellsKnown[12] = new int[]{6,6,5,5,4,2,-1};
        spellsKnown[13] = new int[]{6,6,6,5,4,3,-1};
        spellsKnown[14] = new int[]{6,6,6,5,4,4,-1};
        spellsKnown[15] = new int[]{6,6,6,5,5,4,2};
        spellsKnown[16] = new int[]{6,6,6,6,5,4,3};
        spellsKnown[17] = new int[]{6,6,6,6,5,4,4};
        spellsKnown[18] = new int[]{6,6,6,6,5,5,4};
        spellsKnown[19] = new int[]{6,6,6,6,6,5,5};
    }
}
