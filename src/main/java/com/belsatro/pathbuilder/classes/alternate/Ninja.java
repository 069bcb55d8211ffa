/*
 * Defines a character class with three-quarter base attack progression and fast Reflex saves, and
 * sets up its level-gated features once a MainActivity is attached. setMainActivity stores the
 * activity, fills defaultClassSpecialSet through setClassFeatures, then calls setArchetypes. Most
 * feature entries carry a string that matches one of the methods below. Each of those methods
 * takes a changed flag: it adds its effect when the flag is true and undoes it when false. Choice
 * features open a slot in hashMapClassSpecialChoices and cache their option pool in
 * hashMapHashMapSpecialChoiceItems, which getHashMapSpecialChoiceItems reads back. The archetype
 * methods edit the classSkills list that classSkills last built.
 */
package com.belsatro.pathbuilder.classes.alternate;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Ninja extends ClassTemplate {

    public Ninja() {
        babProgression = .75;
        className = "Ninja";
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
    }

    @Override
    public void setMainActivity(MainActivity MA) {
        mainActivity = MA;
        // Features are set before archetypes, and both need mainActivity, so the field is assigned
        // first.
        setClassFeatures();
        setArchetypes();
    }

    boolean[] classLevelTaken = new boolean[20];

    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mB, String className, int classLevel) {
        // A name already registered by ninjaTrick or ninjaMasterTrick returns its cached pool.
        if (hashMapHashMapSpecialChoiceItems.containsKey(className))
            return hashMapHashMapSpecialChoiceItems.get(className);

        // Names containing "Extra" get a fresh map on every call and are never cached. Master
        // tricks join only when classLevel > 8, so from 9 on, the same value at which Master
        // Tricks unlocks.
        if (className.contains("Extra")) {
            HashMap<String, ClassSpecialChoiceInformation> hash = new HashMap<>();
            hash.putAll(mB.getSpecialManager().getClassSpecials("Ninja Tricks"));

            if (classLevel > 8)
                hash.putAll(mB.getSpecialManager().getClassSpecials("Ninja Master Tricks"));
            return hash;
        }
        // Any other unregistered name gets a new empty map rather than null.
        return new HashMap<>();
    }


    ////////////////////////////
    ///////////CLASS FEATURES///
    ////////////////////////////

    /**
     * Names MUST match!
     */
    public void setClassFeatures() {

        skillPointsPerLevel = 8;

        listClassSpecialTriggers[1].add("Ninja Trick");

        // The first argument is the unlock value. Entries with false carry a method name and no
        // anchor, and entries with true carry only an anchor. Keys must stay unique, because put
        // replaces an earlier entry with the same key.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Poison Use", new ClassSpecialInformation(0, true, null, "#poison-use"));
        defaultClassSpecialSet.put("Ki Pool", new ClassSpecialInformation(1, true, null, "#ki-pool"));
        // Sneak Attack steps every 2 from 0, so entry n unlocks at 2(n-1). For example, Sneak
        // Attack 10 unlocks at 18.
        defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(0, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(2, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(4, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 4", new ClassSpecialInformation(6, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 5", new ClassSpecialInformation(8, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 6", new ClassSpecialInformation(10, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 7", new ClassSpecialInformation(12, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 8", new ClassSpecialInformation(14, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 9", new ClassSpecialInformation(16, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 10", new ClassSpecialInformation(18, false, "sneakAttack", null));
        // Tricks at the odd values 1 to 7 use ninjaTrick and offer only the basic pool.
        defaultClassSpecialSet.put("Ninja Trick 1", new ClassSpecialInformation(1, false, "ninjaTrick", null));
        defaultClassSpecialSet.put("Ninja Trick 2", new ClassSpecialInformation(3, false, "ninjaTrick", null));
        defaultClassSpecialSet.put("Ninja Trick 3", new ClassSpecialInformation(5, false, "ninjaTrick", null));
        defaultClassSpecialSet.put("Ninja Trick 4", new ClassSpecialInformation(7, false, "ninjaTrick", null));
        // From 9, matching Master Tricks, tricks switch to ninjaMasterTrick, which offers both
        // pools.
        defaultClassSpecialSet.put("Ninja Trick 5", new ClassSpecialInformation(9, false, "ninjaMasterTrick", null));
        defaultClassSpecialSet.put("Ninja Trick 6", new ClassSpecialInformation(11, false, "ninjaMasterTrick", null));
        defaultClassSpecialSet.put("Ninja Trick 7", new ClassSpecialInformation(13, false, "ninjaMasterTrick", null));
        defaultClassSpecialSet.put("Ninja Trick 8", new ClassSpecialInformation(15, false, "ninjaMasterTrick", null));
        defaultClassSpecialSet.put("Ninja Trick 9", new ClassSpecialInformation(17, false, "ninjaMasterTrick", null));
        defaultClassSpecialSet.put("Ninja Trick 10", new ClassSpecialInformation(19, false, "ninjaMasterTrick", null));
        defaultClassSpecialSet.put("No Trace", new ClassSpecialInformation(2, true, null, "#no-trace"));
        defaultClassSpecialSet.put("Uncanny Dodge", new ClassSpecialInformation(3, true, null, "#uncanny-dodge"));
        defaultClassSpecialSet.put("Light Steps", new ClassSpecialInformation(5, true, null, "#light-steps"));
        defaultClassSpecialSet.put("Improved Uncanny Dodge", new ClassSpecialInformation(7, true, null, "#improved-uncanny-dodge"));
        defaultClassSpecialSet.put("Master Tricks", new ClassSpecialInformation(9, true, null, "#master-tricks"));
        defaultClassSpecialSet.put("Hidden Master", new ClassSpecialInformation(19, true, null, "#hidden-master"));
    }

    ///////////////////////////
    ///////CLASS ARCHETYPES////
    ///////////////////////////

    @Override
    public HashMap<String, ClassArchetypeInformation> getClassArchetypes() {
        // Returns the shared map itself, so a caller that edits it changes the class's archetype
        // data.
        return classArchetypes;
    }


    ////////////////////////////////
    //Class Features        ///////
    ///////////////////////////////
    public void classSkills(String name, MainActivity mB, int classLevel, boolean changed) {
        // A new list replaces the old one on every call, including removal. Any archetype swaps
        // made earlier are therefore lost and must be reapplied after this runs.
        classSkills = new ArrayList<>();

        if (changed) {
            String[] skills = {Skills.ACROBATICS, Skills.APPRAISE, Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_LOCAL, Skills.LINGUISTICS, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.STEALTH, Skills.SWIM, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, skills);
            // The map is keyed by className, so this entry replaces any earlier list for the
            // class.
            mB.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mB.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            // When removing, the entry is dropped and classSkills is left as an empty list.
            mB.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs in both branches so the skills manager recomputes from the updated map.
        mB.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String name, MainActivity mB, int classLevel, boolean changed) {

        if (changed) {
            // Everything goes into slot 0 of both lists, so it is granted with the first class
            // level.
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].add("Kusarigama");
            listClassAwardedWeaponProficiencies[0].add("Katana");
            listClassAwardedWeaponProficiencies[0].add("Kama");
            listClassAwardedWeaponProficiencies[0].add("Nunchaku");
            listClassAwardedWeaponProficiencies[0].add("Sai");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
            listClassAwardedWeaponProficiencies[0].add("Shuriken");
            listClassAwardedWeaponProficiencies[0].add("Siangham");
            listClassAwardedWeaponProficiencies[0].add("Wakizashi");
        } else {

            // Removal mirrors the additions name for name, so each string must match the one added
            // above exactly.
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].remove("Kusarigama");
            listClassAwardedWeaponProficiencies[0].remove("Katana");
            listClassAwardedWeaponProficiencies[0].remove("Kama");
            listClassAwardedWeaponProficiencies[0].remove("Nunchaku");
            listClassAwardedWeaponProficiencies[0].remove("Sai");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Shuriken");
            listClassAwardedWeaponProficiencies[0].remove("Siangham");
            listClassAwardedWeaponProficiencies[0].remove("Wakizashi");
        }
    }

    public void ninjaTrick(String name, MainActivity mB, int classLevel, boolean changed) {
        if (changed) {
            // Opens the choice slot at this level with no pick yet (null). It also caches the
            // basic trick pool under the same feature name, so getHashMapSpecialChoiceItems finds
            // it.
            hashMapClassSpecialChoices[classLevel].put(name, null);
            hashMapHashMapSpecialChoiceItems.put(name, mB.getSpecialManager().getClassSpecials("Ninja Tricks"));
        } else {
            // Both entries are removed, so later lookups for this name fall through to the "Extra"
            // check or to the empty map.
            hashMapClassSpecialChoices[classLevel].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }

    public void ninjaMasterTrick(String name, MainActivity mB, int classLevel, boolean changed) {
        if (changed) {
            // Basic tricks are merged first and master tricks second. If both pools share a key,
            // the master-trick entry wins because the later putAll overwrites.
            HashMap<String, ClassSpecialChoiceInformation> hash = new HashMap<>();
            hash.putAll(mB.getSpecialManager().getClassSpecials("Ninja Tricks"));
            hash.putAll(mB.getSpecialManager().getClassSpecials("Ninja Master Tricks"));

            // Registers the slot and the merged pool under the same name, as ninjaTrick does.
            hashMapClassSpecialChoices[classLevel].put(name, null);
            hashMapHashMapSpecialChoiceItems.put(name, hash);
        } else {
            hashMapClassSpecialChoices[classLevel].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }

    public void sneakAttack(String name, MainActivity mB, int classLevel, boolean changed) {
        if (changed) {

            // Each unlocked Sneak Attack entry calls this once, adding 1 to the common "Sneak
            // Attack" value with " +" and "d6" as its display parts.
            new ActionCommonValue(mB).addCommonValue(className, classLevel, "Sneak Attack",
                    " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            // Removal passes -1 for the same key, so each removed entry undoes one addition.
            new ActionCommonValue(mB).removeCommonValue(className, classLevel, "Sneak Attack", -1);
        }
    }

    ///////////////////////////////////
    ///Archetypes Functions///////////
    //////////////////////////////////

    public void frozenShadow(String name, MainActivity mB, int classLevel, boolean changed) {
        // Swaps Diplomacy for Survival in the current list, and undoing swaps them back. This
        // relies on classSkills having already built the list.
        if (changed) {
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.DIPLOMACY);
        } else {
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.DIPLOMACY);
        }

        // Writes the same list back under className and refreshes, so the manager sees the edit
        // even if the entry had been removed.
        mB.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mB.getSkillsManager().updateClassSkills();
    }


    /**
     * Swaps Appraise for Heal in the same way as frozenShadow.
     */
    public void petalNinja(String name, MainActivity mB, int classLevel, boolean changed) {
        if (changed) {
            classSkills.add(Skills.HEAL);
            classSkills.remove(Skills.APPRAISE);
        } else {
            classSkills.remove(Skills.HEAL);
            classSkills.add(Skills.APPRAISE);
        }

        mB.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mB.getSkillsManager().updateClassSkills();
    }

    public void maskLivingGod(String name, MainActivity mB, int classLevel, boolean changed) {
        if (changed) {
            // Adds three extra weapons at slot 0, and removal takes out the same three names.
            listClassAwardedWeaponProficiencies[0].add("Bolas");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Whip");
        } else {
            listClassAwardedWeaponProficiencies[0].remove("Bolas");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Whip");
        }

        SkillsManager sM = mB.getSkillsManager();
        if (changed) {
            // Two separate +2 morale items are created, one for each skill. The keys "stern1" and
            // "stern2" identify them, and the remove calls must use the same keys.
            SkillIncreaseItem skillIncreaseItem1 = new SkillIncreaseItem(className, 2, Constants.MORALE, -1);
            SkillIncreaseItem skillIncreaseItem2 = new SkillIncreaseItem(className, 2, Constants.MORALE, -1);
            sM.addSkillIncreaseItem(Skills.INTIMIDATE, skillIncreaseItem1, "stern1");
            sM.addSkillIncreaseItem(Skills.SENSE_MOTIVE, skillIncreaseItem2, "stern2");
        } else {
            sM.removeSkillIncreaseItem(Skills.INTIMIDATE, "stern1");
            sM.removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "stern2");
        }
    }

    /**
     * Swaps Knowledge (nobility) for Survival. The list is an ArrayList, so if frozenShadow also
     * applies, Survival appears twice. Undoing one archetype then removes only the first
     * occurrence and leaves the skill in place for the other.
     */
    public void huntingSerpent(String name, MainActivity mB, int classLevel, boolean changed) {
        if (changed) {
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
        } else {
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
        }

        // Same write-back and refresh as the other skill-swapping archetypes.
        mB.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mB.getSkillsManager().updateClassSkills();
    }
}
