/*
 * Defines the Steel Falcon prestige class, with a base attack progression of 1, a fast Fortitude
 * save, 10 hit points and no caster template. setClassFeatures registers its specials at level
 * indices 0 to 6, and only Class Skills and Natural Traps name handler methods. Although
 * naturalTraps is bought at a single level, it writes a free feat and choice slots into fixed
 * later indices of the inherited per-level arrays.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;

public class SteelFalcon extends ClassTemplate {

    public SteelFalcon(){

        babProgression = 1;
        this.className = "Steel Falcon";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;

        classHP = 10;

        setClassFeatures();

    }

    public void setClassFeatures(){

        skillPointsPerLevel = 4;

        defaultClassSpecialSet.put("Class Skills",new ClassSpecialInformation(0, false, "classSkills", null));

        defaultClassSpecialSet.put("Enemy of Slavers",new ClassSpecialInformation(0, true, null, ""));

        defaultClassSpecialSet.put("Heart of Freedom",new ClassSpecialInformation(0, true, null, ""));

        defaultClassSpecialSet.put("Sailor and Survivalist",new ClassSpecialInformation(0, true, null, ""));

        defaultClassSpecialSet.put("Luck of the Eagle",new ClassSpecialInformation(1, true, null, ""));

        defaultClassSpecialSet.put("Heroic Speech",new ClassSpecialInformation(2, true, null, ""));

        // Natural Traps sits at index 2, the same index that naturalTraps writes the free feat to.
        defaultClassSpecialSet.put("Natural Traps",new ClassSpecialInformation(2, true, "naturalTraps", ""));

        defaultClassSpecialSet.put("Comrade's Bond",new ClassSpecialInformation(3, true, null, ""));

        defaultClassSpecialSet.put("Superior Aid",new ClassSpecialInformation(3, true, null, ""));

        defaultClassSpecialSet.put("Subtle Manipulator",new ClassSpecialInformation(4, true, null, ""));

        defaultClassSpecialSet.put("Sky's Blessing",new ClassSpecialInformation(4, true, null, ""));

        defaultClassSpecialSet.put("Chainbreaker",new ClassSpecialInformation(5, true, null, ""));

        defaultClassSpecialSet.put("Sky's Fury",new ClassSpecialInformation(6, true, null, ""));

    }

    // these methods are fired when the associated class specials are chosen. "boughtThisLevel" is true when chosen and false for removal.

    public void classSkills(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {
        // Builds a new list on each call. On purchase the 12 listed skills replace this class's
        // entry, on removal the entry is dropped, and the manager recomputes class skills in both
        // cases.
        classSkills = new ArrayList<String>();

        SkillsManager skillsManager = mainActivity.getSkillsManager();

        if(boughtThisLevel){

            String[] skillNames = new String[]{Skills.BLUFF,Skills.DIPLOMACY,Skills.INTIMIDATE,Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_NOBILITY,Skills.LINGUISTICS,Skills.PERCEPTION,
                    Skills.SENSE_MOTIVE,Skills.STEALTH,Skills.SURVIVAL,Skills.SWIM};

            Collections.addAll(classSkills, skillNames);

            skillsManager.getHashMapClassesAndClassSkills().remove(className);
            skillsManager.getHashMapClassesAndClassSkills().put(className,classSkills);

        } else {

            skillsManager.getHashMapClassesAndClassSkills().remove(className);

        }

        skillsManager.updateClassSkills();

    }

    /**
     * Uses fixed indices rather than the level argument: the feat goes to index 2 and the trap
     * slots to indices 5 and 8, so a single purchase creates choices for later levels. The slot
     * keys are fixed strings, so buying again reuses the same two keys instead of adding more.
     */
    public void naturalTraps(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        // grants the Learn Ranger Trap feat plus two further ranger trap choices

        if(boughtThisLevel){

            classFreeFeats[2].add("Learn Ranger Trap");

            // Both slots get the same "Ranger Traps" option list. A slot needs both its key in the
            // per-level map and its option map, which is why each pair is added and removed
            // together.
            hashMapClassSpecialChoices[5].put("Steel Falcon Trap 2",null);
            hashMapHashMapSpecialChoiceItems.put("Steel Falcon Trap 2",mainActivity.getSpecialManager().getClassSpecials("Ranger Traps"));

            hashMapClassSpecialChoices[8].put("Steel Falcon Trap 3",null);
            hashMapHashMapSpecialChoiceItems.put("Steel Falcon Trap 3",mainActivity.getSpecialManager().getClassSpecials("Ranger Traps"));

        } else {

            // Reverses all three additions, using the same indices and keys.
            classFreeFeats[2].remove("Learn Ranger Trap");

            hashMapClassSpecialChoices[5].remove("Steel Falcon Trap 2");
            hashMapHashMapSpecialChoiceItems.remove("Steel Falcon Trap 2");

            hashMapClassSpecialChoices[8].remove("Steel Falcon Trap 3");
            hashMapHashMapSpecialChoiceItems.remove("Steel Falcon Trap 3");

        }

    }

}
