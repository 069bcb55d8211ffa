/*
 * Describes a divine caster prestige class built on PrestigeClassCasterTemplate, with
 * listCasterProgressionLevelAPs set here. The constructor sets progression values and hit points,
 * then fills defaultClassSpecialSet, where every feature except class skills carries an anchor
 * string and no handler. classSkills is the only handler. It replaces or removes this class's
 * entry in the skills manager, then has the manager recompute.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class RageProphet extends PrestigeClassCasterTemplate {

    public RageProphet(){
        babProgression = .75;
        className = "Rage Prophet";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

        divineCaster = true;

        classHP = 10;

        setClassFeatures();

    }

    public void setClassFeatures(){

        skillPointsPerLevel = 4;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills", null));
        defaultClassSpecialSet.put("Savage Seer", new ClassSpecialInformation(0,true,null, "#savage-seer"));
        defaultClassSpecialSet.put("Spirit Guide", new ClassSpecialInformation(0,true,null, "#spirit-guide"));
        // The five mystery entries at level indexes 1, 3, 5, 7 and 9 share one anchor; numbering
        // the keys keeps all five in the map.
        defaultClassSpecialSet.put("Rage Prophet Mystery 1", new ClassSpecialInformation(1,true,null, "#rage-prophet-mystery"));
        defaultClassSpecialSet.put("Rage Prophet Mystery 2", new ClassSpecialInformation(3,true,null, "#rage-prophet-mystery"));
        defaultClassSpecialSet.put("Rage Prophet Mystery 3", new ClassSpecialInformation(5,true,null, "#rage-prophet-mystery"));
        defaultClassSpecialSet.put("Rage Prophet Mystery 4", new ClassSpecialInformation(7,true,null, "#rage-prophet-mystery"));
        defaultClassSpecialSet.put("Rage Prophet Mystery 5", new ClassSpecialInformation(9,true,null, "#rage-prophet-mystery"));
        defaultClassSpecialSet.put("Raging Healer", new ClassSpecialInformation(1,true,null, "#raging-healer"));
        defaultClassSpecialSet.put("Indomitable Caster", new ClassSpecialInformation(2,true,null, "#indomitable-caster"));
        // Both Ragecaster entries share an anchor but differ in key, so both stay in the map at
        // indexes 3 and 6.
        defaultClassSpecialSet.put("Ragecaster (caster level)", new ClassSpecialInformation(3,true,null, "#ragecaster"));
        defaultClassSpecialSet.put("Spirit Guardian", new ClassSpecialInformation(4,true,null, "#spirit-guardian"));
        defaultClassSpecialSet.put("Enduring Rage", new ClassSpecialInformation(5,true,null, "#enduring-rage"));
        defaultClassSpecialSet.put("Ragecaster (save DC)", new ClassSpecialInformation(6,true,null, "#ragecaster"));
        defaultClassSpecialSet.put("Raging Spellstrength", new ClassSpecialInformation(7,true,null, "#raging-spellstrength"));
        defaultClassSpecialSet.put("Spirit Warrior", new ClassSpecialInformation(8,true,null, "#spirit-warrior"));
        defaultClassSpecialSet.put("Greater Rage", new ClassSpecialInformation(9,true,null, "#greater-rage"));

        // Lists the level indexes 1, 2, 3, 5, 6, 8 and 9; indexes 0, 4 and 7 are absent.
        // Arrays.asList returns a fixed-size list, so adding or removing elements later throws
        // UnsupportedOperationException.
        listCasterProgressionLevelAPs = Arrays.asList(1,2,3,5,6,8,9);

    }

    /**
     * With add true the eight skills below replace this class's entry in the skills manager map;
     * with false the entry is dropped. Either way the manager recomputes class skills.
     */
    public void classSkills(String stringCheckBox, MainActivity mainActivity, int level, boolean add){
        classSkills = new ArrayList<>();
        if (add) {

            String[] listSkills = {Skills.CLIMB, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_RELIGION,
                    Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.SWIM};

            Collections.addAll(classSkills, listSkills);

            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else        {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        mainActivity.getSkillsManager().updateClassSkills();
    }

}
