/*
 * Defines a prestige class whose constructor sets its progression and hit points and fills its
 * specials table; teamworkFeat does most of the work. It fills bonus feat slots 1, 4 and 7 with
 * the teamwork feat list and slots 2, 5 and 8 with a fixed list of shield feats. It also adds one
 * effective Fighter level for this class at each index 0 to 9. A false call undoes all three.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import java.util.ArrayList;
import java.util.Collections;

public class CelestialKnight extends ClassTemplate {
    public CelestialKnight(){
        babProgression = 1.0;
        className = "Celestial Knight";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        classHP = 10;
        this.setClassFeatures();
    }

    /**
     * Registers this class's skill list with the skills manager, or removes it.
     */
    public void classSkills(String specialSelection, MainActivity activity, int level, boolean check){
        // Built afresh on each call and stored only when check is true; updateClassSkills follows
        // either branch.
        classSkills= new ArrayList<>();

        if(check){
            String[] temp = {Skills.HEAL,Skills.KNOWLEDGE_ARCANA,Skills.KNOWLEDGE_RELIGION,Skills.RIDE,Skills.SENSE_MOTIVE,Skills.SPELLCRAFT};
            Collections.addAll(classSkills, temp);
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
        defaultClassSpecialSet.put("Sentinel Against Undeath", new ClassSpecialInformation(0, true,null,""));
        // Teamwork Feat is the only special here with a handler other than classSkills. Its first
        // argument is 1, but teamworkFeat never reads its level parameter and works on fixed
        // indices instead.
        defaultClassSpecialSet.put("Teamwork Feat", new ClassSpecialInformation(1, false,"teamworkFeat",""));
        defaultClassSpecialSet.put("Favored Enemy", new ClassSpecialInformation(2, true,null,""));
        defaultClassSpecialSet.put("Thwart Foul Magic", new ClassSpecialInformation(3, true,null,""));
        defaultClassSpecialSet.put("Blessed Conviction", new ClassSpecialInformation(5, true,null,""));
        defaultClassSpecialSet.put("Purge Malevolence", new ClassSpecialInformation(6, true,null,""));
        defaultClassSpecialSet.put("Foil Deathcaster", new ClassSpecialInformation(8, true,null,""));
        defaultClassSpecialSet.put("Raiment of Righteousness", new ClassSpecialInformation(9, true,null,""));

    }


    public void teamworkFeat(String specialSelection, MainActivity activity, int level, boolean check){
        //Feat List adds
        for (int i = 1; i<10; i+=3){
            if(check){
                // With i stepping by 3 from 1, the loop touches indices 1, 4 and 7. Each slot gets
                // the teamwork category list from the feat loader under a key ending in its index,
                // and remove rebuilds the same key, spelling included.
                hashMapBonusFeats[i].put("Celetial Knight Teamwork Feat "+i, activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            }else{
                hashMapBonusFeats[i].remove("Celetial Knight Teamwork Feat "+i);
            }
        }
        //Level Adds
        for(int i = 0; i<10; i+=1){
            if(check){
                // For each index 0 to 9 this adds 1 to the Fighter effective level credited to
                // this class, and the false branch adds -1. The counts return to where they
                // started only if true and false calls are paired.
                activity.getClassManager().addEffectiveLevel(className,"Fighter",i,1);
            }else{
                activity.getClassManager().addEffectiveLevel(className,"Fighter",i,-1);
            }
        }

        //Shield Feat List Adds
        String[] shieldList = {"Bashing Finish","Covering Defense","Greater Shield Focus","Greater Shield Specialization","Improved Shield Bash","Missile Shield","Ray Shield","Saving Shield","Shield Focus","Shield Master","Shield Slam","Shield Specialization"};
        // The twelve names are copied into a new list; the copy loop's bound of 12 must match the
        // array's length.
        ArrayList<String> shieldFeatList = new ArrayList<>();
        for(int i = 0; i<12; i+=1) {
            shieldFeatList.add(shieldList[i]);
        }
        for (int i = 2; i<10; i+=3){
            if(check){
                // The indices are 2, 5 and 8, and all three slots receive the same list object
                // rather than separate copies.
                hashMapBonusFeats[i].put("Celetial Knight Aegis Feat "+i, shieldFeatList);
            }else{
                hashMapBonusFeats[i].remove("Celetial Knight Aegis Feat "+i);
            }
        }
    }
}
