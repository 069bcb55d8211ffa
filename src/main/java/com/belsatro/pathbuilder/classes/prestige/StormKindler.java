/*
 * Defines the Storm Kindler prestige class, a caster that sets the arcane, divine and psychic
 * flags. It lists level indices 1, 2, 3, 5, 6, 7 and 9 in listCasterProgressionLevelAPs, leaving
 * out 0, 4 and 8. Only Class Skills and Oceanic Spirit name handler methods. oceanicSpirit adds or
 * removes the Swim and Fly skill increases through setOrUnsetSkillBonus, plus a racial Swim bonus
 * through the class special manager.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class StormKindler extends PrestigeClassCasterTemplate {

    public StormKindler(){

        babProgression = 0.75;
        this.className = "Storm Kindler";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;

        setClassFeatures();

    }

    public void setClassFeatures() {

        skillPointsPerLevel = 4;

        defaultClassSpecialSet.put("Class Skills",new ClassSpecialInformation(0, false, "classSkills", null));

        defaultClassSpecialSet.put("Oceanic Spirit",new ClassSpecialInformation(0, true, "oceanicSpirit", ""));

        defaultClassSpecialSet.put("Seasight",new ClassSpecialInformation(1, true, null, ""));

        defaultClassSpecialSet.put("Storm Shape",new ClassSpecialInformation(1, true, null, ""));

        defaultClassSpecialSet.put("Aura of Calm",new ClassSpecialInformation(2, true, null, ""));

        defaultClassSpecialSet.put("Wave Breaker",new ClassSpecialInformation(3, true, null, ""));

        defaultClassSpecialSet.put("Thunderstruck",new ClassSpecialInformation(4, true, null, ""));

        defaultClassSpecialSet.put("Weather's Fury",new ClassSpecialInformation(5, true, null, ""));

        defaultClassSpecialSet.put("Eye of the Storm",new ClassSpecialInformation(6, true, null, ""));

        defaultClassSpecialSet.put("Fickle Winds",new ClassSpecialInformation(7, true, null, ""));

        defaultClassSpecialSet.put("Echoing Thunder",new ClassSpecialInformation(8, true, null, ""));

        defaultClassSpecialSet.put("Storm Mastery",new ClassSpecialInformation(9, true, null, ""));

        listCasterProgressionLevelAPs = Arrays.asList(1,2,3,5,6,7,9);

    }

    /**
     * Builds a new list on each call. On purchase the seven listed skills replace this class's
     * entry, on removal the entry is dropped, and the manager recomputes class skills either way.
     */
    public void classSkills(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {
        classSkills = new ArrayList<String>();

        SkillsManager skillsManager = mainActivity.getSkillsManager();

        if(boughtThisLevel){

            String[] skillNames = new String[]{Skills.FLY,Skills.KNOWLEDGE_HISTORY,Skills.KNOWLEDGE_NATURE,Skills.KNOWLEDGE_RELIGION,
                    Skills.PERCEPTION,Skills.SURVIVAL,Skills.SWIM};

            Collections.addAll(classSkills, skillNames);

            skillsManager.getHashMapClassesAndClassSkills().remove(className);
            skillsManager.getHashMapClassesAndClassSkills().put(className,classSkills);

        } else {

            skillsManager.getHashMapClassesAndClassSkills().remove(className);

        }

        skillsManager.updateClassSkills();

    }

    /**
     * Both calls receive the same arguments on purchase and on removal; only boughtThisLevel
     * differs. The receiving methods therefore decide whether to add or undo, and no separate undo
     * values are passed.
     */
    public void oceanicSpirit(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        String[] skillNames = new String[]{Skills.SWIM,Skills.FLY};
        // The skills manager removes by this source string, so it must stay identical between the
        // add and the remove.
        setOrUnsetSkillBonus("Storm Kindler",skillNames, boughtThisLevel);

        mainActivity.getClassSpecialManager().addClassSkillBonus(className,boughtThisLevel,3,0,Skills.SWIM,8,"Storm Kinder Swim Speed", Constants.RACIAL);

    }

    /**
     * Reads the mainActivity field rather than a parameter, so that field must be set before
     * oceanicSpirit runs. On purchase it builds one SkillIncreaseItem per name and then adds each
     * under its skill and source; for example, Swim and Fly give two items under "Storm Kindler".
     * On removal it drops each skill's item by skill name and source only.
     */
    private void setOrUnsetSkillBonus(String source, String[] skillNamesStr, boolean boughtThisLevel) {
        SkillsManager skillsManager = mainActivity.getSkillsManager();

        if(boughtThisLevel){
            SkillIncreaseItem[] skillIncreaseItems = new SkillIncreaseItem[skillNamesStr.length];

            for(int i = 0; i < skillNamesStr.length; i++){

                // Every item is built from the same class name and values; only the skill it is
                // filed under differs.
                skillIncreaseItems[i] = new SkillIncreaseItem(this.className, 0, Constants.UNTYPED, -1);

            }

            for(int i = 0; i < skillNamesStr.length; i++){

                skillsManager.addSkillIncreaseItem(skillNamesStr[i], skillIncreaseItems[i], source);

            }

        } else {

            for(int i = 0; i < skillNamesStr.length; i++){

                // Passing an empty array does nothing in either branch, because every loop runs
                // zero times.
                skillsManager.removeSkillIncreaseItem(skillNamesStr[i], source);

            }

        }
    }

}
