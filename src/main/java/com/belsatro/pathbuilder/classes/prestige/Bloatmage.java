/*
 * Defines a spellcasting prestige class. The constructor sets its attack, save and hit-point
 * values, then fills its table of class specials; two of those entries name the methods below that
 * apply or undo their effects. classSkills and corpulence each take a check flag: true writes data
 * into shared manager maps under fixed or class-name keys, and false removes the same keys. The
 * add and remove branches must therefore build identical keys.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Bloatmage extends PrestigeClassCasterTemplate {
    public Bloatmage(){
        babProgression = 0.5;
        className = "Bloatmage";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        classHP = 6;
        this.setClassFeatures();
    }

    /**
     * Registers this class's skill list with the skills manager, or removes it.
     */
    public void classSkills(String specialSelection, MainActivity activity, int level, boolean check){
        // A fresh list is made on every call, so this method never changes a list it handed over
        // earlier; on the false branch the new list is simply left empty.
        classSkills= new ArrayList<>();

        if(check){
            String[] temp = {Skills.FLY,Skills.HEAL,Skills.KNOWLEDGE_ARCANA,Skills.KNOWLEDGE_DUNGEONEERING,Skills.KNOWLEDGE_ENGINEERING,Skills.KNOWLEDGE_GEOGRAPHY,Skills.KNOWLEDGE_HISTORY,Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_NATURE,Skills.KNOWLEDGE_NOBILITY,Skills.KNOWLEDGE_PLANES,Skills.KNOWLEDGE_RELIGION,Skills.SPELLCRAFT,Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills,temp);
            // Removing before putting clears any list already stored under this class name.
            // updateClassSkills then runs on both branches, so the manager recomputes after either
            // change.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        }else{
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        activity.getSkillsManager().updateClassSkills();
    }

    public void setClassFeatures(){
        skillPointsPerLevel = 2;


        //Needs no special details input.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false,"classSkills", null));
        //DEFAULT
        defaultClassSpecialSet.put("Bloodpool", new ClassSpecialInformation(0, true,null,""));
        // The three Bloodsurge entries differ in their first argument (0, 3 and 7). Each has its
        // own key, so all three stay in the map instead of replacing one another.
        defaultClassSpecialSet.put("Bloodsurge (1/day 1d4)", new ClassSpecialInformation(0, true,null,""));
        defaultClassSpecialSet.put("Bloodsurge (2/day 1d8)", new ClassSpecialInformation(3, true,null,""));
        defaultClassSpecialSet.put("Bloodsurge (3/day 1d12)", new ClassSpecialInformation(7, true,null,""));
        defaultClassSpecialSet.put("Hemophilia", new ClassSpecialInformation(0, true,null,""));
        // The third argument "corpulence" matches the method below, as "classSkills" matches the
        // skill method above; entries with null there have no handler in this class.
        defaultClassSpecialSet.put("Corpulence", new ClassSpecialInformation(2, true,"corpulence",""));
        defaultClassSpecialSet.put("Absorb Bloodline", new ClassSpecialInformation(9, true,null,""));

        // Caster data
        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
    }


    public void corpulence(String specialSelection, MainActivity activity, int level, boolean check){
        if(check){
            // The two armor entries differ only in their second argument (2 and 6) and use
            // separate keys, so both are held at once. Because put replaces any earlier entry
            // under the same key, a repeated true call still leaves one copy of each.
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Corpulence 1",new ArmorIncreaseItem(className,2,Constants.NATURAL,1,Constants.UNTYPED,"Corpulence applied"));
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Corpulence 2",new ArmorIncreaseItem(className,6,Constants.NATURAL,1,Constants.UNTYPED,"Corpulence applied"));
            activity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Corpulence",new SpeedIncreaseItem(className,6,-10,null));
        }else{
            // Removal uses the same three keys as the add branch; removing a key that is absent
            // does nothing, so a false call without an earlier true call changes nothing.
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Corpulence 1");
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Corpulence 2");
            activity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Corpulence");
        }
    }
}
