/*
 * Defines a prestige class with fast progression on all three saves and registers its class
 * specials, three of which name a method here. classSkills sends the skill list to the skills
 * manager. trapfinding adds or removes a Disable Device bonus through the same manager, and
 * awesomeBlow adds or removes a free feat in the slot for the given level. Each uses its check
 * flag to choose between adding and undoing.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;

public class BrotheroftheSeal extends ClassTemplate {
    public BrotheroftheSeal(){
        babProgression = 0.75;
        className = "Brother of the Seal";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.setClassFeatures();
    }

    /**
     * Registers this class's skill list with the skills manager, or removes it.
     */
    public void classSkills(String specialSelection, MainActivity activity, int level, boolean check){
        // The list is rebuilt on each call and is filled and stored only when check is true;
        // updateClassSkills runs afterwards either way.
        classSkills= new ArrayList<>();

        if(check){
            String[] temp = {Skills.DISABLE_DEVICE,Skills.KNOWLEDGE_ENGINEERING,Skills.KNOWLEDGE_HISTORY,Skills.PERCEPTION,Skills.SENSE_MOTIVE,Skills.SPELLCRAFT,Skills.STEALTH};
            Collections.addAll(classSkills,temp);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        }else{
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        activity.getSkillsManager().updateClassSkills();
    }

    public void setClassFeatures(){
        skillPointsPerLevel = 4;


        //Needs no special details input.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false,"classSkills", null));
        //DEFAULT
        defaultClassSpecialSet.put("Unarmed Combat", new ClassSpecialInformation(0, true,null,""));
        defaultClassSpecialSet.put("Water Splitting Stone", new ClassSpecialInformation(0, true,null,""));
        defaultClassSpecialSet.put("Gatekeeper", new ClassSpecialInformation(1, true,null,""));
        // Trapfinding and Awesome Blow name their handlers below. Trapfinding carries false and
        // null like the Class Skills entry, while Awesome Blow carries true and an empty string.
        defaultClassSpecialSet.put("Trapfinding", new ClassSpecialInformation(1, false,"trapfinding",null));
        defaultClassSpecialSet.put("Runefinding", new ClassSpecialInformation(2, true,null,""));
        defaultClassSpecialSet.put("Awesome Blow", new ClassSpecialInformation(3, true,"awesomeBlow",""));
        defaultClassSpecialSet.put("Unsealing", new ClassSpecialInformation(4, true,null,""));
        defaultClassSpecialSet.put("Domino Strike", new ClassSpecialInformation(5, true,null,""));
        defaultClassSpecialSet.put("Hands of Stone", new ClassSpecialInformation(6, true,null,""));
        defaultClassSpecialSet.put("Rapid Slam", new ClassSpecialInformation(7, true,null,""));
        defaultClassSpecialSet.put("Cascading Strike", new ClassSpecialInformation(8, true,null,""));
        defaultClassSpecialSet.put("Unraveling", new ClassSpecialInformation(9, true,null,""));
    }

    public void trapfinding(String specialSelection, MainActivity activity, int level, boolean check){
        if(check){
            // The level given at call time is passed into the bonus item. The item is keyed
            // "Brother of the Seal Trapfinding", and the removal call must use exactly that key.
            activity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE,new SkillIncreaseItem(className,level,Constants.UNTYPED,-1),"Brother of the Seal Trapfinding");
        }else{
            activity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE,"Brother of the Seal Trapfinding");
        }
    }
    public void awesomeBlow(String specialSelection, MainActivity activity, int level, boolean check){
        if(check){
            // The feat name goes into the free-feat slot at index level, which must lie within the
            // array's bounds. The false branch removes that same name from the same slot, so both
            // calls need the same level.
            classFreeFeats[level].add("Awesome Blow");
        }else{
            classFreeFeats[level].remove("Awesome Blow");
        }
    }
}
