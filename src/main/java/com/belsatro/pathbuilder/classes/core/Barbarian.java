/*
 * Defines the barbarian character class. The constructor fixes its base progressions, and
 * setMainActivity stores the activity, then fills the per-level feature table and the archetypes.
 * Each entry in defaultClassSpecialSet ties a feature to an array position and, where given, to a
 * handler string matching one of the methods below. All handlers take (special name, activity,
 * array position, apply flag), and calling one with apply false reverses what apply true did. The
 * handlers change per-level arrays inherited from ClassTemplate or push data into managers reached
 * through MainActivity. Skill handlers edit classSkills in place, republish it to the skills
 * manager and call updateClassSkills.
 */
package com.belsatro.pathbuilder.classes.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Most state written here lives in ClassTemplate fields, indexed by array position:
 * classFreeFeats, listClassSpecialTriggers, listClassSpecials, hashMapClassSpecialChoices and
 * hashMapBonusFeats. Handlers for different archetypes edit the same slots, so their apply and
 * undo pairs must mirror each other exactly.
 */
public class Barbarian extends ClassTemplate {

    /**
     * Only the fortitude save speed is set here; any other progression keeps whatever value
     * ClassTemplate gives it.
     */
    public Barbarian(){
        babProgression=1.0;
        className="Barbarian";
        fortProgressionSpeed=SAVES_PROGRESSION_FAST;
        classHP=12;
    }

    @Override
    public void setMainActivity(MainActivity mainActivity){
        this.mainActivity=mainActivity;
        setClassFeatures();
        setArchetypes();
    }


    /**
     * Builds the default feature table. In each ClassSpecialInformation, the first argument is the
     * array position where the feature appears, the third names the handler, and the fourth is a
     * link anchor. Entries with a null handler only carry an anchor. For example, "Rage Power 2"
     * sits at position 3 and runs ragePower.
     */
    public void setClassFeatures(){
        skillPointsPerLevel=4;
        // These trigger entries are what several archetype handlers remove or move. The "Damage
        // Reduction" trigger at position 6 is the one most often shifted.
        listClassSpecialTriggers[0].add("Rage");
        listClassSpecialTriggers[1].add("Rage Power");
        listClassSpecialTriggers[6].add("Damage Reduction");
        defaultClassSpecialSet.put("Class Skills",new ClassSpecialInformation(0,false,"classSkills",null));
        defaultClassSpecialSet.put("Proficiencies",new ClassSpecialInformation(0,false,"proficiencies",null));
        defaultClassSpecialSet.put("Rage",new ClassSpecialInformation(0,true,null,"#rage"));
        // Rage powers step by two positions from 1 to 19, giving ten slots. Each map key is
        // distinct, so every slot becomes its own choice entry in ragePower.
        defaultClassSpecialSet.put("Rage Power 1",new ClassSpecialInformation(1,false,"ragePower",null));
        defaultClassSpecialSet.put("Rage Power 2",new ClassSpecialInformation(3,false,"ragePower",null));
        defaultClassSpecialSet.put("Rage Power 3",new ClassSpecialInformation(5,false,"ragePower",null));
        defaultClassSpecialSet.put("Rage Power 4",new ClassSpecialInformation(7,false,"ragePower",null));
        defaultClassSpecialSet.put("Rage Power 5",new ClassSpecialInformation(9,false,"ragePower",null));
        defaultClassSpecialSet.put("Rage Power 6",new ClassSpecialInformation(11,false,"ragePower",null));
        defaultClassSpecialSet.put("Rage Power 7",new ClassSpecialInformation(13,false,"ragePower",null));
        defaultClassSpecialSet.put("Rage Power 8",new ClassSpecialInformation(15,false,"ragePower",null));
        defaultClassSpecialSet.put("Rage Power 9",new ClassSpecialInformation(17,false,"ragePower",null));
        defaultClassSpecialSet.put("Rage Power 10",new ClassSpecialInformation(19,false,"ragePower",null));
        defaultClassSpecialSet.put("Uncanny Dodge",new ClassSpecialInformation(1,true,null,"#uncanny-dodge-barbarian"));
        defaultClassSpecialSet.put("Fast Movement",new ClassSpecialInformation(0,true,"fastMovement","#fast-movement"));
        // Trap sense steps by three positions: 2, 5, 8, 11, 14 and 17. Each entry adds one
        // increment through trapSense.
        defaultClassSpecialSet.put("Trap Sense +1",new ClassSpecialInformation(2,false,"trapSense",null));
        defaultClassSpecialSet.put("Trap Sense +2",new ClassSpecialInformation(5,false,"trapSense",null));
        defaultClassSpecialSet.put("Trap Sense +3",new ClassSpecialInformation(8,false,"trapSense",null));
        defaultClassSpecialSet.put("Trap Sense +4",new ClassSpecialInformation(11,false,"trapSense",null));
        defaultClassSpecialSet.put("Trap Sense +5",new ClassSpecialInformation(14,false,"trapSense",null));
        defaultClassSpecialSet.put("Trap Sense +6",new ClassSpecialInformation(17,false,"trapSense",null));
        defaultClassSpecialSet.put("Improved Uncanny Dodge",new ClassSpecialInformation(4,true,null,"#improved-uncanny-dodge-barbarian"));
        // Damage reduction also steps by three, from position 6 to 18, giving five entries. All
        // five share one handler and one anchor, and each applies a single increment.
        defaultClassSpecialSet.put("Damage Reduction 1/-",new ClassSpecialInformation(6,false,"damageReduction","#damage-reduction-barbarian"));
        defaultClassSpecialSet.put("Damage Reduction 2/-",new ClassSpecialInformation(9,false,"damageReduction","#damage-reduction-barbarian"));
        defaultClassSpecialSet.put("Damage Reduction 3/-",new ClassSpecialInformation(12,false,"damageReduction","#damage-reduction-barbarian"));
        defaultClassSpecialSet.put("Damage Reduction 4/-",new ClassSpecialInformation(15,false,"damageReduction","#damage-reduction-barbarian"));
        defaultClassSpecialSet.put("Damage Reduction 5/-",new ClassSpecialInformation(18,false,"damageReduction","#damage-reduction-barbarian"));
        defaultClassSpecialSet.put("Greater Rage",new ClassSpecialInformation(10,true,null,"#greater-rage"));
        defaultClassSpecialSet.put("Indomitable Will",new ClassSpecialInformation(13,true,null,"#indomitable-will"));
        defaultClassSpecialSet.put("Tireless Rage",new ClassSpecialInformation(16,true,null,"#tireless-rage"));
        defaultClassSpecialSet.put("Mighty Rage",new ClassSpecialInformation(19,true,null,"#mighty-rage"));

    }



    /**
     * With apply true, this builds a fresh list of twelve core skills and installs it as this
     * class's entry in the skills manager. Any archetype edits made earlier to classSkills are
     * lost, so the archetype skill handlers only take effect when they run after this one. With
     * apply false, the list is emptied and the class entry removed.
     */
    public void classSkills(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        String[] array;
        if (apply){
            array=new String[]{Skills.ACROBATICS,Skills.CLIMB,Skills.CRAFT_A,Skills.CRAFT_B,Skills.CRAFT_C,Skills.HANDLE_ANIMAL,Skills.INTIMIDATE,Skills.KNOWLEDGE_NATURE,Skills.PERCEPTION,Skills.RIDE,Skills.SURVIVAL,Skills.SWIM};
            classSkills=new ArrayList<>();
            Collections.addAll(classSkills, array);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        }
        else{
            classSkills=new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Both branches recompute class-skill status, so the manager never keeps a stale view
        // after the map changes.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * All five proficiencies go into the position 0 free-feat list and are later removed by exact
     * name. Several archetype handlers below remove "Armor Proficiency, Medium" from this same
     * list.
     */
    public void proficiencies(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if(apply){
            //medium armor,light armor,shields,simple weapons,martial weapons
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        }
        else{
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }

    /**
     * The speed item is stored under a fixed key. Applying again overwrites the single entry
     * rather than stacking, and undo removes it by the same key.
     */
    public void fastMovement(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if(apply){
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Barbarian Fast Movement",new SpeedIncreaseItem(className,arrayPos,10,new int[]{2}));
        }
        else{
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Barbarian Fast Movement");
        }
    }

    /**
     * Putting the special name with a null value opens an unanswered choice slot at this position.
     * The matching options map, fetched under "Barbarian Rage Powers", is stored under the same
     * key. For example, "Rage Power 2" at position 3 gives hashMapClassSpecialChoices[3] the key
     * "Rage Power 2" with a null value.
     */
    public void ragePower(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            hashMapClassSpecialChoices[arrayPos].put(specialName,null);
            hashMapHashMapSpecialChoiceItems.put(specialName,mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"));

        }
        else{
            hashMapClassSpecialChoices[arrayPos].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    /**
     * Each applied Trap Sense entry adds 1 to the shared "Trap Sense" common value, shown with a "
     * +" prefix. Undo passes -1 at the same class and position, so apply and undo calls balance
     * one for one.
     */
    public void trapSense(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        ActionCommonValue actionCommonValue;
        if (apply){
            actionCommonValue=new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,arrayPos,"Trap Sense"," +","","http://paizo.com/pathfinderRPG/prd/classes/barbarian.html#trap-sense-barbarian",1);
        }
        else{
            actionCommonValue=new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className,arrayPos,"Trap Sense",-1);
        }
    }

    /**
     * This works the same way as trapSense but uses the "Damage Reduction (Barbarian)" value, a
     * space prefix and a "/-" suffix. The five default entries can therefore raise it by at most
     * 5.
     */
    public void damageReduction(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        ActionCommonValue actionCommonValue;
        if (apply){
            actionCommonValue=new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,arrayPos,"Damage Reduction (Barbarian)"," ","/-","http://paizo.com/pathfinderRPG/prd/classes/barbarian.html",1);
        }
        else{
            actionCommonValue=new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className,arrayPos,"Damage Reduction (Barbarian)",-1);
        }
    }

    /**
     * Heavy armor is always granted at position 0, whatever arrayPos was passed in.
     */
    public void armoredHulkArmor(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0,className);
        if(apply){
            classFreeFeats[0].add("Armor Proficiency, Heavy");
        }
        else{
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
        }
    }

    /**
     * Adds a "Damage Reduction" trigger at position 1. It also adds or removes one damage
     * reduction increment at each odd position from 1 to 19, ten in all. These are separate from
     * increments made by the damageReduction handler.
     */
    public void invulnerableRagerInvulnerability(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        ActionCommonValue actionCommonValue;
        if(apply){
            listClassSpecialTriggers[1].add("Damage Reduction");
        }
        else{
            listClassSpecialTriggers[1].remove("Damage Reduction");
        }
        // The same loop serves both directions. Undo visits the identical ten positions, so each
        // added increment has a matching -1.
        for(int level=1;level<20;level+=2){
            if(apply){
                actionCommonValue=new ActionCommonValue(mainActivity);
                actionCommonValue.addCommonValue(className,level,"Damage Reduction (Barbarian)"," ","/-","http://paizo.com/pathfinderRPG/prd/classes/barbarian.html",1);
            }
            else{
                actionCommonValue=new ActionCommonValue(mainActivity);
                actionCommonValue.removeCommonValue(className,level,"Damage Reduction (Barbarian)",-1);
            }
        }
    }

    /**
     * Removes the default position 6 damage reduction trigger, and undo puts it back. The same
     * pair appears in superstitiousKeenSenses, jungleRager, madDog and packRager.
     */
    public void savageBarbarianNaturalToughness(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            listClassSpecialTriggers[6].remove("Damage Reduction");
        }
        else{
            listClassSpecialTriggers[6].add("Damage Reduction");
        }
    }

    /**
     * Takes away the medium armor proficiency that proficiencies added at position 0, and undo
     * adds it back. The apply step only has an effect once proficiencies has run.
     */
    public void seaReaverArmor(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            classFreeFeats[0].remove("Armor Proficiency, Medium");
        }
        else{
            classFreeFeats[0].add("Armor Proficiency, Medium");
        }
    }

    /**
     * Registers one reference anchor for each of five senses. It then places the senses at
     * positions 6, 9, 12, 15 and 18, one every three positions. Undo removes the same five names
     * from both the map and the lists.
     */
    public void superstitiousKeenSenses(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            hashMapSpecialURLs.put("Low-Light Vision","http://paizo.com/pathfinderRPG/prd/advanced/coreClasses/barbarian.html#superstitious");
            hashMapSpecialURLs.put("Darkvision","http://paizo.com/pathfinderRPG/prd/advanced/coreClasses/barbarian.html#superstitious");
            hashMapSpecialURLs.put("Scent","http://paizo.com/pathfinderRPG/prd/advanced/coreClasses/barbarian.html#superstitious");
            hashMapSpecialURLs.put("Blindsense","http://paizo.com/pathfinderRPG/prd/advanced/coreClasses/barbarian.html#superstitious");
            hashMapSpecialURLs.put("Blindsight","http://paizo.com/pathfinderRPG/prd/advanced/coreClasses/barbarian.html#superstitious");
            listClassSpecials[6].add("Low-Light Vision");
            listClassSpecials[9].add("Darkvision");
            listClassSpecials[12].add("Scent");
            listClassSpecials[15].add("Blindsense");
            listClassSpecials[18].add("Blindsight");
        }
        else{
            hashMapSpecialURLs.remove("Low-Light Vision");
            hashMapSpecialURLs.remove("Darkvision");
            hashMapSpecialURLs.remove("Scent");
            hashMapSpecialURLs.remove("Blindsense");
            hashMapSpecialURLs.remove("Blindsight");
            listClassSpecials[6].remove("Low-Light Vision");
            listClassSpecials[9].remove("Darkvision");
            listClassSpecials[12].remove("Scent");
            listClassSpecials[15].remove("Blindsense");
            listClassSpecials[18].remove("Blindsight");
        }
        // Like savageBarbarianNaturalToughness, this archetype drops the default position 6 damage
        // reduction trigger.
        if (apply){
            listClassSpecialTriggers[6].remove("Damage Reduction");
        }
        else{
            listClassSpecialTriggers[6].add("Damage Reduction");
        }
    }

    /**
     * This does the same as seaReaverArmor: it removes medium armor at position 0, and undo
     * restores it.
     */
    public void urbanBarbarianProficiency(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            classFreeFeats[0].remove("Armor Proficiency, Medium");
        }
        else{
            classFreeFeats[0].add("Armor Proficiency, Medium");
        }
    }

    /**
     * Swaps three wilderness skills out and six others in, taking the list from twelve to fifteen.
     * It edits classSkills in place, so the list built by classSkills must already exist. The list
     * is then reinstalled in the manager and recomputed.
     */
    public void urbanBarbarianClassSkills(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if(apply){
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.LINGUISTICS);
            classSkills.add(Skills.PROFESSION_A);
            classSkills.add(Skills.PROFESSION_B);
        }
        else{
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.LINGUISTICS);
            classSkills.remove(Skills.PROFESSION_A);
            classSkills.remove(Skills.PROFESSION_B);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Replaces the blanket martial proficiency with a single Greatclub proficiency at position 0.
     * It also grants Throw Anything at position 1 and Improvised Weapon Mastery at position 4.
     */
    public void feralGnasher(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            listClassAwardedWeaponProficiencies[0].add("Greatclub");
            classFreeFeats[1].add("Throw Anything");
            classFreeFeats[4].add("Improvised Weapon Mastery");
        }
        else{
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            listClassAwardedWeaponProficiencies[0].remove("Greatclub");
            classFreeFeats[1].remove("Throw Anything");
            classFreeFeats[4].remove("Improvised Weapon Mastery");
        }
    }

    /**
     * Adds a "Favored Enemy" trigger at position 1. It also opens a choice slot at arrayPos, with
     * options drawn from "Ranger Favored Enemies", using the same mechanism as ragePower.
     */
    public void hatefulRager(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if(apply){
            listClassSpecialTriggers[1].add("Favored Enemy");
            hashMapClassSpecialChoices[arrayPos].put(specialName,null);
            hashMapHashMapSpecialChoiceItems.put(specialName,mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"));
        }
        else{
            listClassSpecialTriggers[1].remove("Favored Enemy");
            hashMapClassSpecialChoices[arrayPos].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }


    /**
     * Adds an "Animal Companion" trigger at position 3. The offset passed to the manager is the
     * negated trigger position: 3 gives -3.
     */
    public void burnRider(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if(apply){
            listClassSpecialTriggers[3].add("Animal Companion");
        }
        else{
            listClassSpecialTriggers[3].remove("Animal Companion");
        }
        // The apply flag is passed straight through, so this one call both registers and withdraws
        // the effective-level item.
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className,apply,"Burn Rider",-3);
    }

    /**
     * This mirrors burnRider with the companion trigger at position 4 and an offset of -4.
     */
    public void mountedFury(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if(apply){
            listClassSpecialTriggers[4].add("Animal Companion");
        }
        else{
            listClassSpecialTriggers[4].remove("Animal Companion");
        }
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className,apply,"Mounted Fury",-4);
    }

    /**
     * Moves the damage reduction trigger one position later, from 6 to 7. Undo moves it back.
     */
    public void jungleRager(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if(apply){
            listClassSpecialTriggers[6].remove("Damage Reduction");
            listClassSpecialTriggers[7].add("Damage Reduction");
        }
        else{
            listClassSpecialTriggers[6].add("Damage Reduction");
            listClassSpecialTriggers[7].remove("Damage Reduction");
        }
    }

    /**
     * Swaps Climb for Stealth in classSkills. The put then replaces the manager's entry for this
     * class before recomputing.
     */
    public void liberator(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            classSkills.remove(Skills.CLIMB);
            classSkills.add(Skills.STEALTH);
        }
        else{
            classSkills.add(Skills.CLIMB);
            classSkills.remove(Skills.STEALTH);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Adds an "Animal Companion" trigger at position 0 with an offset of 0, matching the
     * negated-position pattern. It also delays the damage reduction trigger from position 6 to
     * position 9.
     */
    public void madDog(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            listClassSpecialTriggers[0].add("Animal Companion");
            listClassSpecialTriggers[6].remove("Damage Reduction");
            listClassSpecialTriggers[9].add("Damage Reduction");
        }
        else{
            listClassSpecialTriggers[0].remove("Animal Companion");
            listClassSpecialTriggers[6].add("Damage Reduction");
            listClassSpecialTriggers[9].remove("Damage Reduction");
        }
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className,apply,"Mad Dog",0);
    }

    /**
     * Besides dropping the position 6 damage reduction trigger, this offers bonus feats at
     * positions 1, 5, 9, 13 and 17, one every four positions. The feats are drawn from a list
     * computed once on apply.
     */
    public void packRager(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            listClassSpecialTriggers[6].remove("Damage Reduction");
            //set the ragingTacticianList
            ArrayList<String> tempList=new ArrayList<>();
            // Keeps each teamwork feat that also appears in the FEATLIST_COMAT category, so the
            // result is their intersection in teamwork-list order. If no feat is in both, the list
            // is empty.
            for(String fName:mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK)){
                if(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT).contains(fName)) tempList.add(fName);
            }
            // All five slots refer to the same tempList object. Undo removes them by key.
            hashMapBonusFeats[1].put("Raging Tactician 1",tempList);
            hashMapBonusFeats[5].put("Raging Tactician 2",tempList);
            hashMapBonusFeats[9].put("Raging Tactician 3",tempList);
            hashMapBonusFeats[13].put("Raging Tactician 4",tempList);
            hashMapBonusFeats[17].put("Raging Tactician 5",tempList);
        }
        else{
            listClassSpecialTriggers[6].add("Damage Reduction");
            hashMapBonusFeats[1].remove("Raging Tactician 1");
            hashMapBonusFeats[5].remove("Raging Tactician 2");
            hashMapBonusFeats[9].remove("Raging Tactician 3");
            hashMapBonusFeats[13].remove("Raging Tactician 4");
            hashMapBonusFeats[17].remove("Raging Tactician 5");
        }
    }

    /**
     * Grants Exceptional Pull as a free feat at position 0.
     */
    public void primalHunter(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            classFreeFeats[0].add("Exceptional Pull");
        }
        else{
            classFreeFeats[0].remove("Exceptional Pull");
        }
    }

    /**
     * Swaps two skills for three, which needs classSkills to be populated. It also trades medium
     * armor for an exotic weapon proficiency and grants Two-Weapon Fighting at position 1. The
     * free-feat extra information ties the exotic proficiency to "Firearms", and a build message
     * keyed "Savage Technologist" is posted.
     */
    public void savageTechnologist(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.SENSE_MOTIVE);
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].add("Weapon Proficiency, Exotic");
            classFreeFeats[1].add("Two-Weapon Fighting");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic","Firearms");
            //add build message
            new ActionBuildMessages(mainActivity)
                    .addBuildMessage("Savage Technologist","Two-Weapon Fighting feat awarded, but should only be used for Sword and Gun",true);
        }
        else{
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.SENSE_MOTIVE);
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[1].remove("Two-Weapon Fighting");
            classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            // Undo clears the extra information and the build message under the same keys used on
            // apply. Otherwise the "Firearms" note and the message would outlive the archetype.
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");
            //remove build message
            new ActionBuildMessages(mainActivity).removeBuildMessage("Savage Technologist");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds three knowledge and language skills, then republishes the list and recomputes.
     */
    public void geminateInvoker(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            classSkills.add(Skills.KNOWLEDGE_HISTORY);
            classSkills.add(Skills.KNOWLEDGE_RELIGION);
            classSkills.add(Skills.LINGUISTICS);
        }
        else{
            classSkills.remove(Skills.KNOWLEDGE_HISTORY);
            classSkills.remove(Skills.KNOWLEDGE_RELIGION);
            classSkills.remove(Skills.LINGUISTICS);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds two knowledge skills. The remove, put and update sequence then keeps the manager in
     * step with classSkills.
     */
    public void brutishSwamper(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
        }
        else{
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Trades Ride for Stealth, then republishes the list and recomputes.
     */
    public void caveDweller(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            classSkills.add(Skills.STEALTH);
            classSkills.remove(Skills.RIDE);
        }
        else{
            classSkills.remove(Skills.STEALTH);
            classSkills.add(Skills.RIDE);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Registers one untyped +1 dodge armor item for each position from 2 to 19, eighteen in all.
     * Each is keyed "Pack Rager " plus the position, for example "Pack Rager 2".
     */
    public void packHunter(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if (apply){
            for(int level=2;level<20;level++){
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Pack Rager "+level,new ArmorIncreaseItem(className,level,Constants.DODGE,1,Constants.UNTYPED,"In and Out applied"));
            }
        }
        else{
            // Undo rebuilds the identical keys over the same range, so every armor item added on
            // apply is removed.
            for(int level=2;level<20;level++){
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Pack Rager "+level);
            }
        }

    }

    /**
     * Both feats go to position 0 and are removed by the same names on undo.
     */
    public void wildborn(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        if(apply){
            classFreeFeats[0].add("Improved Unarmed Strike");
            classFreeFeats[0].add("Catch Off-Guard");
        }
        else{
            classFreeFeats[0].remove("Improved Unarmed Strike");
            classFreeFeats[0].remove("Catch Off-Guard");
        }
    }

    /**
     * Adds a +1 untyped Intimidate bonus at positions 2, 5, 8, 11, 14 and 17, six in all. Each is
     * named after its position, such as "Fearsome Defender 2". The apply flag lets the same loop
     * withdraw them.
     */
    public void fearsomeDefender(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        for(int level=2;level<20;level=level+3){
            mainActivity.getClassSpecialManager().addClassSkillBonus(className,apply,level,0,Skills.INTIMIDATE,1,"Fearsome Defender "+Integer.toString(level),Constants.UNTYPED);
        }
    }

    /**
     * Grants Improved Dirty Trick at position 1 and Greater Dirty Trick at position 4 through the
     * manager. It then repeats the Fearsome Defender Intimidate steps under "Untamed Rager" names,
     * so the two archetypes' bonus entries stay distinct.
     */
    public void untamedRager(String specialName,MainActivity mainActivity,int arrayPos,boolean apply){
        mainActivity.getClassSpecialManager().addFreeFeat(className,apply,1,0,"Improved Dirty Trick");
        mainActivity.getClassSpecialManager().addFreeFeat(className,apply,4,0,"Greater Dirty Trick");
        for(int level=2;level<20;level=level+3){
            mainActivity.getClassSpecialManager().addClassSkillBonus(className,apply,level,0,Skills.INTIMIDATE,1,"Untamed Rager "+Integer.toString(level),Constants.UNTYPED);
        }
    }
}
