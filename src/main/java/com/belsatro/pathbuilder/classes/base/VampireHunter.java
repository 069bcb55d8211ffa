/*
 * Defines a base character class with full base attack progression, slow Fortitude and fast Reflex
 * and Will saves, and spontaneous divine spellcasting that begins at the class's fourth level. The
 * constructor sets the progression flags and fills the spell tables, and setMainActivity must then
 * be called to store the activity and register the feature table. The third argument of each
 * feature entry matches the name of one of this class's handler methods (classSkills,
 * proficiencies, techniqueFeat, vampiricFocus), each of which takes an enable flag and either
 * applies or undoes its effect on the shared managers and per-class-index maps. addLevel and
 * removeLevel keep totalClassLevels and the caster level held by the class manager in step.
 */
package com.belsatro.pathbuilder.classes.base;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;

import java.util.ArrayList;
import java.util.Collections;

public class VampireHunter extends ClassTemplate {
    public VampireHunter() {
        babProgression = 1.0;
        className = "Vampire Hunter";
        fortProgressionSpeed = SAVES_PROGRESSION_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        divineCaster = true;
        spontaneousCaster = true;
        baseCaster = true;
        spellCastingStatRef = 4;
        spellList = 9;
        // getSpellsPerDay returns the field filled here, so the tables must exist before any
        // caller asks for them.
        setSpellsPerDay();
    }
    /**
     * Features are registered here rather than in the constructor because they are built after the
     * activity is stored.
     */
    public void setMainActivity(MainActivity activity) {
        mainActivity = activity;
        setClassFeatures();
    }
    /**
     * The count is raised before the checks, so the fourth level taken both registers the class as
     * a caster and adds 1 to its caster level. Levels 1 to 3 add nothing, level 4 gives caster
     * level 1, and level 5 gives caster level 2.
     */
    public void addLevel(MainActivity activity,int classIndex) {
        classLevelTaken[classIndex] = true;
        totalClassLevels++;
        if (baseCaster) {
            if (totalClassLevels == 4) {
                activity.getClassManager().addCasterClassToCasterHashMap(className);
            }
            if (totalClassLevels > 3) {
                activity.getClassManager().adjustCasterLevel(className,classIndex,1);
            }
        }
    }
    /**
     * The check runs before the decrement, so it mirrors addLevel. Removing the fourth level, with
     * a total of 4, subtracts 1, while removing the third level, with a total of 3, leaves caster
     * level alone.
     */
    public void removeLevel(MainActivity activity,int classIndex) {
        if (baseCaster && totalClassLevels > 3) {
            activity.getClassManager().adjustCasterLevel(className,classIndex,-1);
        }
        classLevelTaken[classIndex] = false;
        totalClassLevels--;
    }
    /**
     * When divineCaster is set, the method returns the stored array itself. Otherwise it returns a
     * new table of the same shape filled with zeros.
     */
    public int[][] getSpellsPerDay() {
        if (divineCaster) {
            return spellsPerDay;
        }
        else {
            return new int[17][4];
        }
    }
    private void setSpellsPerDay() {
        // The 17 rows match the 17 class levels, from 4 to 20, at which addLevel raises caster
        // level. Here -1 is kept distinct from 0: row 2 has -1 in the second column, and row 3 has
        // 0 there.
        spellsPerDay = new int[17][4];
        spellsPerDay[0] = new int[] {0,-1,-1,-1};
        spellsPerDay[1] = new int[] {1,-1,-1,-1};
        spellsPerDay[2] = new int[] {1,-1,-1,-1};
        spellsPerDay[3] = new int[] {1,0,-1,-1};
        spellsPerDay[4] = new int[] {1,1,-1,-1};
        spellsPerDay[5] = new int[] {2,1,-1,-1};
        spellsPerDay[6] = new int[] {2,1,0,-1};
        spellsPerDay[7] = new int[] {2,1,1,-1};
        spellsPerDay[8] = new int[] {2,2,1,-1};
        spellsPerDay[9] = new int[] {3,2,1,0};
        spellsPerDay[10] = new int[] {3,2,1,1};
        spellsPerDay[11] = new int[] {3,2,2,1};
        spellsPerDay[12] = new int[] {3,3,2,1};
        spellsPerDay[13] = new int[] {4,3,2,1};
        spellsPerDay[14] = new int[] {4,3,2,2};
        spellsPerDay[15] = new int[] {4,3,3,2};
        spellsPerDay[16] = new int[] {4,4,3,3};

        // This table has one more column than spellsPerDay, and its first column is -1 in every
        // row. As a result, its remaining columns sit one place to the right of the matching
        // spellsPerDay columns.
        spellsKnown = new int[17][5];
        spellsKnown[0] = new int[] {-1,2,-1,-1,-1};
        spellsKnown[1] = new int[] {-1,3,-1,-1,-1};
        spellsKnown[2] = new int[] {-1,4,-1,-1,-1};
        spellsKnown[3] = new int[] {-1,4,2,-1,-1};
        spellsKnown[4] = new int[] {-1,4,3,-1,-1};
        spellsKnown[5] = new int[] {-1,5,4,-1,-1};
        spellsKnown[6] = new int[] {-1,5,4,2,-1};
        spellsKnown[7] = new int[] {-1,5,4,3,-1};
        spellsKnown[8] = new int[] {-1,6,5,4,-1};
        spellsKnown[9] = new int[] {-1,6,5,4,2};
        spellsKnown[10] = new int[] {-1,6,5,4,3};
        spellsKnown[11] = new int[] {-1,6,6,5,4};
        spellsKnown[12] = new int[] {-1,6,6,5,4};
        spellsKnown[13] = new int[] {-1,6,6,5,4};
        spellsKnown[14] = new int[] {-1,6,6,6,5};
        spellsKnown[15] = new int[] {-1,6,6,6,5};
        spellsKnown[16] = new int[] {-1,6,6,6,5};
    }
    public void setClassFeatures() {
        skillPointsPerLevel = 6;

        // The first argument runs from 0 to 19 and acts as a zero-based class level. Entries that
        // name a handler method pass false and null for the second and fourth arguments, while
        // descriptive entries pass true, null and an empty string.
        defaultClassSpecialSet.put("Class Skills",new ClassSpecialInformation(0,false,"classSkills",null));
        defaultClassSpecialSet.put("Proficiencies",new ClassSpecialInformation(0,false,"proficiencies",null));
        defaultClassSpecialSet.put("Detect Undead",new ClassSpecialInformation(0,true,null,""));
        defaultClassSpecialSet.put("Technique Feat 1",new ClassSpecialInformation(0,false,"techniqueFeat",null));
        defaultClassSpecialSet.put("Technique Feat 2",new ClassSpecialInformation(2,false,"techniqueFeat",null));
        defaultClassSpecialSet.put("Technique Feat 3",new ClassSpecialInformation(5,false,"techniqueFeat",null));
        defaultClassSpecialSet.put("Technique Feat 4",new ClassSpecialInformation(8,false,"techniqueFeat",null));
        defaultClassSpecialSet.put("Technique Feat 5",new ClassSpecialInformation(11,false,"techniqueFeat",null));
        defaultClassSpecialSet.put("Technique Feat 6",new ClassSpecialInformation(14,false,"techniqueFeat",null));
        defaultClassSpecialSet.put("Technique Feat 7",new ClassSpecialInformation(17,false,"techniqueFeat",null));
        defaultClassSpecialSet.put("Vampiric Focus 1",new ClassSpecialInformation(0,false,"vampiricFocus",null));
        defaultClassSpecialSet.put("Vampiric Focus 2",new ClassSpecialInformation(7,false,"vampiricFocus",null));
        defaultClassSpecialSet.put("Vampiric Focus 3",new ClassSpecialInformation(15,false,"vampiricFocus",null));
        defaultClassSpecialSet.put("Track",new ClassSpecialInformation(0,true,null,""));
        defaultClassSpecialSet.put("Relentless",new ClassSpecialInformation(1,true,null,""));
        defaultClassSpecialSet.put("Stake",new ClassSpecialInformation(3,true,null,""));
        // Index 3 is the fourth class level, the same point at which addLevel starts counting
        // caster level.
        defaultClassSpecialSet.put("Spells",new ClassSpecialInformation(3,false,null,null));
        defaultClassSpecialSet.put("Vampiric Focus",new ClassSpecialInformation(0,true,null,""));
        defaultClassSpecialSet.put("Relentless Band",new ClassSpecialInformation(4,true,null,""));
        defaultClassSpecialSet.put("Vampire Tracker",new ClassSpecialInformation(6,true,null,""));
        defaultClassSpecialSet.put("Swift Tracker",new ClassSpecialInformation(9,true,null,""));
        defaultClassSpecialSet.put("Vampire Bane",new ClassSpecialInformation(10,true,null,""));
        defaultClassSpecialSet.put("Remove Vampirism",new ClassSpecialInformation(12,true,null,""));
        defaultClassSpecialSet.put("Quarry",new ClassSpecialInformation(13,true,null,""));
        defaultClassSpecialSet.put("Critical Reflexes",new ClassSpecialInformation(16,true,null,""));
        defaultClassSpecialSet.put("Improved Quarry",new ClassSpecialInformation(18,true,null,""));
        defaultClassSpecialSet.put("Master Vampire Hunter",new ClassSpecialInformation(19,true,null,""));
    }
    /**
     * Enabling builds a new list and stores it under the class name, while disabling leaves an
     * empty list and drops the map entry. In both cases the skills manager recomputes class skills
     * afterwards.
     */
    public void classSkills(String name, MainActivity activity, int classIndex, boolean enable) {
        if (enable) {
            String[] temp = new String[] {Skills.BLUFF,Skills.CLIMB,Skills.CRAFT_A,Skills.CRAFT_B,Skills.CRAFT_C,Skills.HANDLE_ANIMAL,Skills.HEAL,Skills.INTIMIDATE,Skills.KNOWLEDGE_ARCANA,Skills.KNOWLEDGE_GEOGRAPHY,Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_RELIGION,Skills.PERCEPTION,Skills.PROFESSION_A,Skills.PROFESSION_B,Skills.RIDE,Skills.SENSE_MOTIVE,Skills.SPELLCRAFT,Skills.STEALTH,Skills.SURVIVAL,Skills.SWIM};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, temp);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        }
        else {
            classSkills = new ArrayList<>();
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        activity.getSkillsManager().updateClassSkills();
    }
    /**
     * All five proficiency feats go into slot 0 of classFreeFeats whatever classIndex is, and
     * disabling removes the same five names. The effective feat is keyed by "Vampire Hunter", so
     * the remove call must use that key and not "Vampire Hunter Tradition".
     */
    public void proficiencies(String name,MainActivity activity, int classIndex, boolean enable) {
        if (enable) {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            activity.getDataControl().tempData.getHashMapEffectiveFeats().put("Vampire Hunter",new EffectiveFeat("Vampire Hunter Tradition", className, 0));

        }
        else {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            activity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Vampire Hunter");
        }
    }
    /**
     * A fresh option list is built on every enable and stored under the feature name for this
     * class index. This gives each "Technique Feat n" entry its own list, and disabling one does
     * not touch the others.
     */
    public void techniqueFeat(String name, MainActivity activity,int classIndex, boolean enable) {
        if (enable) {
            // feats of category 0 plus the technique feats
            ArrayList<String> tempList = new ArrayList<>();
            tempList.addAll(activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            String[] temp =  new String[] {"Hand's Knowledge (Technique)","Ancestor's Visage","Locked Will","Extended Vampiric Focus","Hand's Space","Know Master","Blessed Waters","Hand's Autonomy (Technique)","Countenanced Carbuncle"};
            // The fixed technique feats are appended after the category list, keeping their array
            // order.
            for (int i=0;i<temp.length;i++) { tempList.add(temp[i]); }
            hashMapBonusFeats[classIndex].put(name,tempList);
        }
        else {
            hashMapBonusFeats[classIndex].remove(name);
        }
    }
    /**
     * The choice slot is stored with a null value, so the key exists while nothing is chosen yet.
     * The options map is keyed only by name, not by class index.
     */
    public void vampiricFocus(String name,MainActivity activity,int classIndex,boolean enable) {
        if (enable) {
            hashMapClassSpecialChoices[classIndex].put(name,null);
            // Every focus slot gets the same option set, fetched from the special manager under
            // one fixed key.
            hashMapHashMapSpecialChoiceItems.put(name,activity.getSpecialManager().getClassSpecials("Vampire Hunter Foci"));
        }
        else {
            hashMapClassSpecialChoices[classIndex].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }
}
