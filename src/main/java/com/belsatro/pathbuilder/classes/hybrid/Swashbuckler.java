/*
 * Builds the Swashbuckler class for the character builder: base stats, the default table of class
 * specials, and a set of handler methods that switch individual effects on or off. Each handler
 * takes a title, the activity, a level and an on flag, and either applies its effect or undoes it.
 * The effects go into inherited per-level arrays (free feats, bonus-feat lists, special-choice
 * slots), the skills manager's class-skill map, and the temp-data maps of attack/damage and speed
 * bonuses. Several handlers edit state that other handlers build: skill swaps mutate the list made
 * by classSkills, and some look up the item stored by weaponTraining, so those must run first. A
 * classSkills edit only reaches the skills manager when the handler puts the list back and calls
 * updateClassSkills.
 */
package com.belsatro.pathbuilder.classes.hybrid;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Class stats are set in the constructor, while anything that needs the activity waits for
 * setMainActivity.
 */
public class Swashbuckler extends ClassTemplate {

    /**
     * Runs setClassFeatures right away, so the default special table exists before any activity is
     * attached.
     */
    public Swashbuckler() {
        babProgression = 1f;
        className = "Swashbuckler";
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
        classHP = 10;
        setClassFeatures();
    }

    /**
     * Stores the activity before calling setArchetypes, because that step may need the activity's
     * data.
     */
    @Override
    public void setMainActivity(MainActivity mainAct){
        mainActivity = mainAct;

        setArchetypes();

    }

    /**
     * Fills the default special table. In each entry the first argument is a level value and the
     * second a flag. The third names a handler method of this class, or is null when no handler
     * applies, and the last is an anchor string or null. The bonus-feat levels 3, 7, 11, 15 and 19
     * match the featLevels array in daringInfiltrator. The Nimble levels 2, 6, 10, 14 and 18 match
     * the steps used by corsair and azatariel.
     */
    public void setClassFeatures(){

        skillPointsPerLevel = 4;

        // Registers these two names as triggers in the level-0 slot of the trigger lists.
        listClassSpecialTriggers[0].add("Panache");
        listClassSpecialTriggers[0].add("Dares");

        // These three entries route to the classSkills, proficiencies and effectiveLevels handlers
        // below.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills",null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0,false,"proficiencies",null));
        defaultClassSpecialSet.put("Effective Levels",new ClassSpecialInformation(0,false,"effectiveLevels",null));

        defaultClassSpecialSet.put("Panache",new ClassSpecialInformation(0,true,null,""));
        defaultClassSpecialSet.put("Derring-Do",new ClassSpecialInformation(0,true,null,"#derring-do"));
        defaultClassSpecialSet.put("Dodging Panache",new ClassSpecialInformation(0,true,null,"#dodging-panache"));
        defaultClassSpecialSet.put("Opportune Parry and Riposte",new ClassSpecialInformation(0,true,null,"#opportune-parry-and-riposte"));
        defaultClassSpecialSet.put("Kip-Up",new ClassSpecialInformation(2,true,null,"#kip-up"));
        defaultClassSpecialSet.put("Menacing Swordplay",new ClassSpecialInformation(2,true,null,"#menacing-swordplay"));
        defaultClassSpecialSet.put("Precise Strike",new ClassSpecialInformation(2,true,null,""));
        defaultClassSpecialSet.put("Swashbuckler Initiative",new ClassSpecialInformation(2,true,null,"#swashbucker-initiative"));
        defaultClassSpecialSet.put("Swashbuckler's Grace",new ClassSpecialInformation(6,true,null,"#swashbucker-grace"));
        defaultClassSpecialSet.put("Superior Feint",new ClassSpecialInformation(6,true,null,"#superior-feint"));
        defaultClassSpecialSet.put("Targeted Strike",new ClassSpecialInformation(6,true,null,"#targeted-strike"));
        defaultClassSpecialSet.put("Bleeding Wound",new ClassSpecialInformation(10,true,null,"#bleeding-wound"));
        defaultClassSpecialSet.put("Evasive",new ClassSpecialInformation(10,true,null,""));
        defaultClassSpecialSet.put("Subtle Blade",new ClassSpecialInformation(10,true,null,"#subtle-blade"));
        defaultClassSpecialSet.put("Dizzying Defense",new ClassSpecialInformation(14,true,null,"#dizzying-defense"));
        defaultClassSpecialSet.put("Perfect Thrust",new ClassSpecialInformation(14,true,null,"#perfect-thrust"));
        defaultClassSpecialSet.put("Swashbuckler's Edge",new ClassSpecialInformation(14,true,null,"#swashbuckler-edge"));
        defaultClassSpecialSet.put("Cheat Death",new ClassSpecialInformation(18,true,null,"#cheat-death"));
        defaultClassSpecialSet.put("Deadly Stab",new ClassSpecialInformation(18,true,null,"#deadly-stab"));
        defaultClassSpecialSet.put("Stunning Stab",new ClassSpecialInformation(18,true,null,"#stunning-stab"));

        defaultClassSpecialSet.put("Swashbuckler Finesse",new ClassSpecialInformation(0,true,"swashbucklerFinesse","#washbuckler-finesse"));
        defaultClassSpecialSet.put("Charmed Life",new ClassSpecialInformation(1,true,null,"#charmed-life"));

        // The five bonus-feat entries share the bonusFeat handler. Each one keeps its own title,
        // so each gets its own key in the bonus-feat map for its level.
        defaultClassSpecialSet.put("Swashbuckler Bonus Feat 1",new ClassSpecialInformation(3,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Swashbuckler Bonus Feat 2",new ClassSpecialInformation(7,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Swashbuckler Bonus Feat 3",new ClassSpecialInformation(11,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Swashbuckler Bonus Feat 4",new ClassSpecialInformation(15,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Swashbuckler Bonus Feat 5",new ClassSpecialInformation(19,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Swashbuckler Weapon Training",new ClassSpecialInformation(4,true,"weaponTraining",""));
        defaultClassSpecialSet.put("Swashbuckler Weapon Mastery",new ClassSpecialInformation(19,true,null,""));

        // All five Nimble steps call nimble, and each adds 1 at its own level. By level 18 all
        // five are active, which gives the +5 in the last title.
        defaultClassSpecialSet.put("Nimble +1",new ClassSpecialInformation(2,false,"nimble",null));
        defaultClassSpecialSet.put("Nimble +2",new ClassSpecialInformation(6,false,"nimble",null));
        defaultClassSpecialSet.put("Nimble +3",new ClassSpecialInformation(10,false,"nimble",null));
        defaultClassSpecialSet.put("Nimble +4",new ClassSpecialInformation(14,false,"nimble",null));
        defaultClassSpecialSet.put("Nimble +5",new ClassSpecialInformation(18,false,"nimble",null));
    }

    /**
     * Returns the inherited archetype map as it stands.
     */
    @Override
    public HashMap<String, ClassArchetypeInformation> getClassArchetypes(){
        return classArchetypes;
    }


    /**
     * Always starts from a new empty list. Handlers that edit classSkills later are working on
     * whichever list this call made last, so calling it again throws their changes away.
     */
    public void classSkills(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        classSkills = new ArrayList<>();

        if (on){
            String[] classSkillsArray = {	Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.DIPLOMACY, Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_NOBILITY,
                    Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE, Skills.SENSE_MOTIVE,
                    Skills.SLEIGHT_OF_HAND,Skills.SWIM};

            Collections.addAll(classSkills,classSkillsArray);

            // Removing before the put leaves at most one entry for this class name in the
            // manager's map.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {
            // When switched off, the class's entry is dropped from the manager's map, but the
            // field keeps the new empty list.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        // Makes the skills manager recompute class skills from the updated map, for either branch.
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Puts the combat feat category list under this special's title at the given level, or removes
     * that title. Bonus-feat titles at the same level sit side by side as separate keys.
     */
    public void bonusFeat(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        if (on){
            hashMapBonusFeats[changeLevel].put(specialTitle,mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        } else {
            hashMapBonusFeats[changeLevel].remove(specialTitle);
        }
    }

    /**
     * Builds one attack/damage item that is shared by every weapon passing the filter. The same
     * bonus array is used for attack and damage.
     */
    public void weaponTraining(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        if (on){
            AttackDamageIncreaseItem tempItem = new AttackDamageIncreaseItem(className,"Swashbuckler Weapon Training");

            int[] weaponTrainingBonuses = new int[20];

            // i/4 is already integer division, so the floor changes nothing. Indices 0–3 give 0,
            // 4–7 give 1, 8–11 give 2, 12–15 give 3 and 16–19 give 4.
            for (int i = 0; i < 20; i++){
                weaponTrainingBonuses[i] = (int)Math.floor(i/4);
            }

            tempItem.setDamageBonusAtClassAP(weaponTrainingBonuses);
            tempItem.setAttackBonusAtClassAP(weaponTrainingBonuses);

            //go through every loaded weapon and add the ones
            //that are eligible.

            Iterator<String> iterator = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet().iterator();

            //for each weapon
            while (iterator.hasNext()){
                String currentWeapon = iterator.next();

                WeaponInformation weaponInfo =
                        mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(currentWeapon);



                // A weapon qualifies only if its category is 0, 1 or 6 and its damage-type string
                // contains "P".
                if ((weaponInfo.getCategory() == 0 || weaponInfo.getCategory() == 1 || weaponInfo.getCategory() == 6) && (weaponInfo.getDamageType().contains("P"))) {
                    tempItem.getListEligibleWeapons().add(currentWeapon);
                }
            }

            // whirlingDervish and falcataSwashbuckler read back the item stored under this key, so
            // they depend on this handler having run with on set to true.
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Swashbuckler Weapon Training",tempItem);

        } else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Swashbuckler Weapon Training");
        }
    }

    /**
     * Applies the same +1 or −1 to each of the 20 level indices for both named classes, so
     * switching off undoes exactly what switching on added.
     */
    public void effectiveLevels(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        int modifier;
        if (on){
            modifier = 1;
        }else {
            modifier = - 1;
        }


        for (int i = 0; i < 20; i++){
            mainActivity.getClassManager().addEffectiveLevel(className,"Fighter",i,modifier);
            mainActivity.getClassManager().addEffectiveLevel(className,"Gunslinger",i,modifier);
        }
    }

    /**
     * Adds the three level-0 proficiency feats, or removes the same three names.
     */
    public void proficiencies(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){

        if (on){
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }


    }


    /**
     * Grants Weapon Finesse as a level-0 free feat. inspiredBlade and musketeer also add and
     * remove this same name.
     */
    public void swashbucklerFinesse(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){

        if (on){
            classFreeFeats[0].add("Weapon Finesse");
        } else {
            classFreeFeats[0].remove("Weapon Finesse");
        }

    }

    /**
     * The final argument is the amount: 1 when added and −1 when removed, keyed by the class, the
     * level and the name "Nimble".
     */
    public void nimble(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        if (on){
            new ActionCommonValue(mainActivity).addCommonValue(className,changeLevel,"Nimble"," +"," Dodge AC","http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/swashbuckler.html",1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className,changeLevel,"Nimble",-1);
        }
    }


    /**
     * Swaps class skills and widens the feat choices at the five bonus-feat levels. It edits the
     * list built by classSkills, so that handler must have run first.
     */
    public void daringInfiltrator(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){

        //add/remove disguise//stealth
        int[] featLevels = {3,7,11,15,19};

        if (on){
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.STEALTH);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
            classSkills.remove(Skills.PROFESSION_A);
            classSkills.remove(Skills.PROFESSION_B);

            //combine the extra feats with the general list
            List<String> newFeatList = new ArrayList<>();

            // These nine names come ahead of the combat category in the combined list. The loop
            // below copies exactly nine, which matches the array length.
            String[] preCombatFeats = {"Alertness","Antagonize","Cosmopolitan","Deceitful","Deft Hands","Disarming Threat Deed","Persuasive","Prodigy","Skill Focus"};


            for (int i = 0; i < 9; i++){
                newFeatList.add(preCombatFeats[i]);
            }

            // The combined list is a new list, so the loader's category list itself is left
            // unchanged.
            newFeatList.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));


            for (int i = 0; i < 5; i++){
                String tempTitle = "Swashbuckler Bonus Feat " + (i+1);

                // Overwrites the value for the same "Swashbuckler Bonus Feat n" keys that
                // bonusFeat uses. For example, i = 2 writes "Swashbuckler Bonus Feat 3" at level
                // 11.
                hashMapBonusFeats[featLevels[i]].put(tempTitle,newFeatList);
            }


        } else {
            classSkills.remove(Skills.DISGUISE);
            classSkills.remove(Skills.STEALTH);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
            classSkills.add(Skills.PROFESSION_A);
            classSkills.add(Skills.PROFESSION_B);

            //restore the general list
            for (int i = 0; i < 5; i++){
                String tempTitle = "Swashbuckler Bonus Feat " + (i+1);

                // Restores the plain combat list with put rather than remove, so these five keys
                // stay present after switching off.
                hashMapBonusFeats[featLevels[i]].put(tempTitle,mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            }


        }

        // Puts the edited list back under the class name and refreshes, so the skill swap takes
        // effect.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Uses the same 0–4 bonus ladder as weaponTraining, but only Dagger and Starknife qualify, and
     * it is stored under its own key.
     */
    public void flyingBlade(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        if (on){
            AttackDamageIncreaseItem tempItem = new AttackDamageIncreaseItem(className,"Flying Blade Training");

            int[] weapTrainingBonus = new int[20];

            for (int i = 0; i < 20; i++){
                weapTrainingBonus[i] = (int)Math.floor(i/4);
            }

            tempItem.setDamageBonusAtClassAP(weapTrainingBonus);
            tempItem.setAttackBonusAtClassAP(weapTrainingBonus);

            tempItem.getListEligibleWeapons().add("Dagger");
            tempItem.getListEligibleWeapons().add("Starknife");

            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Flying Blade Training",tempItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Flying Blade Training");
        }


    }

    /**
     * Grants Weapon Finesse and, through the class special manager, Weapon Focus with the extra
     * text "Rapier". The on flag is passed straight through, so the same call both adds and
     * removes.
     */
    public void inspiredBlade(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){

        //add finesse
        if (on){classFreeFeats[0].add("Weapon Finesse");} else {classFreeFeats[0].remove("Weapon Finesse");}
        //weapon focus rapier
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className,on,changeLevel,0,"Weapon Focus","Rapier");


        if (on){
            //Inspired blade training
            AttackDamageIncreaseItem tempItem = new AttackDamageIncreaseItem(className,"Inspired Blade Training");

            int[] tempDamageBonus = new int[20];
            int[] tempAttackBonus = new  int[20];

            // Attack follows the usual i/4 ladder, while damage gets one more point once that
            // ladder is above 0. At i = 3 both are 0, at i = 4 attack is 1 and damage 2, and at i
            // = 19 attack is 4 and damage 5.
            for (int i = 0; i < 20; i++){
                int tempBonus = (int)Math.floor(i/4);
                if (tempBonus > 0){
                    //one extra point of damage once the training applies
                    tempDamageBonus[i] = tempBonus + 1;
                } else {
                    tempDamageBonus[i] = tempBonus;
                }
                tempAttackBonus[i] = tempBonus;

            }

            tempItem.setDamageBonusAtClassAP(tempDamageBonus);
            tempItem.setAttackBonusAtClassAP(tempAttackBonus);

            // Only the Rapier is eligible for this item.
            tempItem.getListEligibleWeapons().add("Rapier");

            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Inspired Blade Training",tempItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Inspired Blade Training");
        }
    }

    /**
     * Adds four level-0 free feats and records "Firearms" as the extra information for the exotic
     * proficiency.
     */
    public void musketeer(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){

        if (on){
            classFreeFeats[0].add("Weapon Finesse");
            classFreeFeats[0].add("Weapon Proficiency, Exotic");
            // The extra-information map is keyed by feat name for this class, so only one exotic
            // choice text can be held at a time. picaroon, mysteriousAvenger and bravo write the
            // same key.
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic","Firearms");
            classFreeFeats[0].add("Rapid Reload");
            classFreeFeats[0].add("Gunsmithing");
        } else {
            classFreeFeats[0].remove("Weapon Finesse");
            classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");
            classFreeFeats[0].remove("Rapid Reload");
            classFreeFeats[0].remove("Gunsmithing");
        }

    }


    /**
     * Adds Disguise and an exotic proficiency recorded as "Whip", then stores a weapon bonus item.
     * The skill edit relies on the list built by classSkills.
     */
    public void mysteriousAvenger(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){

        if (on){
            classSkills.add(Skills.DISGUISE);
            classFreeFeats[0].add("Weapon Proficiency, Exotic");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic","Whip");

        } else {
            classSkills.remove(Skills.DISGUISE);
            classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();


        if (on){
            //weapon training bonus that rises by 1 every 5 class levels
            AttackDamageIncreaseItem tempItem = new AttackDamageIncreaseItem(className,"Avenger's Target");

            int[] weapTrainingBonus = new int[20];

            // Uses (i+1)/5, so the bonus steps every five levels instead of every four. Indices
            // 0–3 give 0, 4–8 give 1, 9–13 give 2, 14–18 give 3 and 19 gives 4.
            for (int i = 0; i < 20; i++){
                int tempNumber = (i+1);
                weapTrainingBonus[i] = (int) Math.floor(tempNumber/5);
            }

            tempItem.setDamageBonusAtClassAP(weapTrainingBonus);
            tempItem.setAttackBonusAtClassAP(weapTrainingBonus);

            Iterator<String> iterator = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet().iterator();

            //for each weapon
            while (iterator.hasNext()){
                String currentWeapon = iterator.next();

                WeaponInformation weaponInfo =
                        mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(currentWeapon);



                // Uses the same category filter as weaponTraining but without the damage-type
                // check.
                if ((weaponInfo.getCategory() == 0 || weaponInfo.getCategory() == 1 || weaponInfo.getCategory() == 6)) {
                    tempItem.getListEligibleWeapons().add(currentWeapon);
                }
            }
            // Whip is appended after the loop, whatever its category.
            tempItem.getListEligibleWeapons().add("Whip");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Avenger's Target",tempItem);

        } else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Avenger's Target");
        }

    }


    /**
     * Grants an exotic proficiency recorded as "Firearms" and Two-Weapon Fighting, both at level
     * 0.
     */
    public void picaroon(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        if (on){
            classFreeFeats[0].add("Weapon Proficiency, Exotic");
            classFreeFeats[0].add("Two-Weapon Fighting");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic","Firearms");
        } else {
            classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            classFreeFeats[0].remove("Two-Weapon Fighting");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");
        }
    }

    /**
     * Adds five pairs of untyped +1 skill items to Intimidate and Profession A. The second
     * argument steps 2, 6, 10, 14, 18, the same levels as the Nimble entries.
     */
    public void corsair(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        SkillsManager skills = mainActivity.getSkillsManager();

        if (on){
            // Each key "Corsair n" is used for both skills, so removal below needs the same skill
            // and key pairs.
            skills.addSkillIncreaseItem(Skills.INTIMIDATE,new SkillIncreaseItem(className,2, Constants.UNTYPED,1),"Corsair 1");
            skills.addSkillIncreaseItem(Skills.PROFESSION_A,new SkillIncreaseItem(className,2, Constants.UNTYPED,1),"Corsair 1");
            skills.addSkillIncreaseItem(Skills.INTIMIDATE,new SkillIncreaseItem(className,6, Constants.UNTYPED,1),"Corsair 2");
            skills.addSkillIncreaseItem(Skills.PROFESSION_A,new SkillIncreaseItem(className,6, Constants.UNTYPED,1),"Corsair 2");
            skills.addSkillIncreaseItem(Skills.INTIMIDATE,new SkillIncreaseItem(className,10, Constants.UNTYPED,1),"Corsair 3");
            skills.addSkillIncreaseItem(Skills.PROFESSION_A,new SkillIncreaseItem(className,10, Constants.UNTYPED,1),"Corsair 3");
            skills.addSkillIncreaseItem(Skills.INTIMIDATE,new SkillIncreaseItem(className,14, Constants.UNTYPED,1),"Corsair 4");
            skills.addSkillIncreaseItem(Skills.PROFESSION_A,new SkillIncreaseItem(className,14, Constants.UNTYPED,1),"Corsair 4");
            skills.addSkillIncreaseItem(Skills.INTIMIDATE,new SkillIncreaseItem(className,18, Constants.UNTYPED,1),"Corsair 5");
            skills.addSkillIncreaseItem(Skills.PROFESSION_A,new SkillIncreaseItem(className,18, Constants.UNTYPED,1),"Corsair 5");
        } else {
            skills.removeSkillIncreaseItem(Skills.INTIMIDATE,"Corsair 1");
            skills.removeSkillIncreaseItem(Skills.PROFESSION_A,"Corsair 1");
            skills.removeSkillIncreaseItem(Skills.INTIMIDATE,"Corsair 2");
            skills.removeSkillIncreaseItem(Skills.PROFESSION_A,"Corsair 2");
            skills.removeSkillIncreaseItem(Skills.INTIMIDATE,"Corsair 3");
            skills.removeSkillIncreaseItem(Skills.PROFESSION_A,"Corsair 3");
            skills.removeSkillIncreaseItem(Skills.INTIMIDATE,"Corsair 4");
            skills.removeSkillIncreaseItem(Skills.PROFESSION_A,"Corsair 4");
            skills.removeSkillIncreaseItem(Skills.INTIMIDATE,"Corsair 5");
            skills.removeSkillIncreaseItem(Skills.PROFESSION_A,"Corsair 5");
        }
    }


    /**
     * Grants Dervish Dance at level index 3 and adds Scimitar to the existing weapon-training
     * item. The get() result is used directly, so weaponTraining must already be on.
     */
    public void whirlingDervish(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){

        if (on){
            classFreeFeats[3].add("Dervish Dance");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().get("Swashbuckler Weapon Training").getListEligibleWeapons().add("Scimitar");
        } else {
            classFreeFeats[3].remove("Dervish Dance");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().get("Swashbuckler Weapon Training").getListEligibleWeapons().remove("Scimitar");
        }

    }

    /**
     * Registers a teamwork feat choice at each listed level under a title built from that level,
     * such as "Guiding Blade 7".
     */
    public void guidingBlade(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        //gain a bonus feat at levels 0/3/7/11/15/19

        int[] listOfFeatLevels = {0,3,7,11,15,19};

        if (on){

            // The loop runs over the array length, so all six levels, including 0, get an entry.
            for (int i = 0; i < listOfFeatLevels.length; i++){
                int tempLevel = listOfFeatLevels[i];

                String tempTitle = "Guiding Blade " + Integer.toString(tempLevel);

                hashMapBonusFeats[tempLevel].put(tempTitle,mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            }

        } else {
            for (int i = 0; i < listOfFeatLevels.length; i++){
                int tempLevel = listOfFeatLevels[i];

                String tempTitle = "Guiding Blade " + Integer.toString(tempLevel);

                // Rebuilds the same titles so that exactly the keys added above are removed.
                hashMapBonusFeats[tempLevel].remove(tempTitle);
            }
        }

    }

    /**
     * Swaps Intimidate for Disguise in the list built by classSkills, then pushes the list back to
     * the skills manager.
     */
    public void veiledBlade(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        //replace intimidate for disguise
        if (on){
            classSkills.add(Skills.DISGUISE);
            classSkills.remove(Skills.INTIMIDATE);
        } else {
            classSkills.remove(Skills.DISGUISE);
            classSkills.add(Skills.INTIMIDATE);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Sets up five rogue-talent choice slots: basic talents at 3 and 7, and the merged
     * basic-plus-advanced list at 11, 15 and 19. It also swaps Disable Device in for Ride and Fly.
     */
    public void dashingThief(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){


        rogueTalent("Dashing Thief Rogue Talent 1", mainActivity, 3, on);
        rogueTalent("Dashing Thief Rogue Talent 2", mainActivity, 7, on);
        rogueAdvancedTalent("Dashing Thief Rogue Talent 3", mainActivity, 11, on);
        rogueAdvancedTalent("Dashing Thief Rogue Talent 4", mainActivity, 15, on);
        rogueAdvancedTalent("Dashing Thief Rogue Talent 5", mainActivity, 19, on);

        //disable device as class skill in place of Ride and Fly
        if (on){
            classSkills.add(Skills.DISABLE_DEVICE);
            classSkills.remove(Skills.RIDE);
            classSkills.remove(Skills.FLY);
            // Adds "Rogue Talent" to the triggers for level index 3, in step with the first talent
            // slot.
            listClassSpecialTriggers[3].add("Rogue Talent");
        } else {
            classSkills.remove(Skills.DISABLE_DEVICE);
            classSkills.add(Skills.RIDE);
            classSkills.add(Skills.FLY);
            listClassSpecialTriggers[3].remove("Rogue Talent");
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Removes three class skills and adds three others in the list built by classSkills. Switching
     * off reverses each edit.
     */
    public void wildstrider(String specialTitle, MainActivity mainActivity, int changeLevel, boolean on){
        //gain knowledge nature/stealth/survival instead of knowledge nobility/sense motive/sleight of hand
        if (on){
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.STEALTH);
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.SLEIGHT_OF_HAND);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.STEALTH);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.SLEIGHT_OF_HAND);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Opens a choice slot by putting the title with a null value at the trigger level. The options
     * for that title come from the special manager's "Rogue Talents" group, and switching off
     * removes both entries.
     */
    public void rogueTalent(String specialTitle,MainActivity mainAct, int triggerLevel, boolean on){
        if (on){
            hashMapClassSpecialChoices[triggerLevel].put(specialTitle,null);
            hashMapHashMapSpecialChoiceItems.put(specialTitle,mainAct.getSpecialManager().getClassSpecials("Rogue Talents"));
        } else {
            hashMapClassSpecialChoices[triggerLevel].remove(specialTitle);
            hashMapHashMapSpecialChoiceItems.remove(specialTitle);
        }
    }


    public void rogueAdvancedTalent(String specialTitle, MainActivity mainAct, int triggerLevel, boolean on){
        if (on){

            // Merging into a new map leaves the special manager's maps unchanged. Advanced entries
            // are added second, so they replace any basic entry with the same key.
            HashMap<String, ClassSpecialChoiceInformation> hashMapTempList = new HashMap<>();
            hashMapTempList.putAll(mainAct.getSpecialManager().getClassSpecials("Rogue Talents"));
            hashMapTempList.putAll(mainAct.getSpecialManager().getClassSpecials("Rogue Advanced Talents"));


            hashMapClassSpecialChoices[triggerLevel].put(specialTitle,null);
            hashMapHashMapSpecialChoiceItems.put(specialTitle,hashMapTempList);
        } else {
            hashMapClassSpecialChoices[triggerLevel].remove(specialTitle);
            hashMapHashMapSpecialChoiceItems.remove(specialTitle);
        }
    }

    /**
     * Awards Falcata proficiency at level 0 and adds Falcata and Light shield to the
     * weapon-training item. Like whirlingDervish, it needs that item to exist already.
     */
    public void falcataSwashbuckler(String specialTitle, MainActivity mainAct, int triggerLevel, boolean on){

        if (on){
            listClassAwardedWeaponProficiencies[0].add("Falcata");

            AttackDamageIncreaseItem weapTraining = mainAct.getDataControl().tempData.getHashMapDamageIncreaseItems().get("Swashbuckler Weapon Training");

            weapTraining.getListEligibleWeapons().add("Falcata");
            weapTraining.getListEligibleWeapons().add("Light shield");
        } else {
            listClassAwardedWeaponProficiencies[0].remove("Falcata");

            AttackDamageIncreaseItem weapTraining = mainAct.getDataControl().tempData.getHashMapDamageIncreaseItems().get("Swashbuckler Weapon Training");

            weapTraining.getListEligibleWeapons().remove("Falcata");
            weapTraining.getListEligibleWeapons().remove("Light shield");
        }

    }

    /**
     * Grants Dodge at level index 0 and Spring Attack at level index 3.
     */
    public void courser(String specialTitle, MainActivity mainAct, int triggerLevel, boolean on){

        if (on){
            classFreeFeats[0].add("Dodge");
            classFreeFeats[3].add("Spring Attack");
        } else {
            classFreeFeats[0].remove("Dodge");
            classFreeFeats[3].remove("Spring Attack");
        }

    }

    /**
     * Builds a separate bonus item on the usual 0–4 ladder for every weapon whose group array
     * includes "Monk". It also awards proficiency with those weapons.
     */
    public void okayoCorsair(String specialTitle, MainActivity mainAct, int triggerLevel, boolean on){
        if (on){
            //add the monk weapons to the proficiencies and to weapon training

            AttackDamageIncreaseItem tempItem = new AttackDamageIncreaseItem(className,"Swashbuckler Weapon Training");

            int[] weaponTrainingBonuses = new int[20];

            for (int i = 0; i < 20; i++){
                weaponTrainingBonuses[i] = (int)Math.floor(i/4);
            }

            tempItem.setDamageBonusAtClassAP(weaponTrainingBonuses);
            tempItem.setAttackBonusAtClassAP(weaponTrainingBonuses);

            //this is the list that contains the info for all the different weapons.

            Iterator<String> iterator = mainAct.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet().iterator();

            while(iterator.hasNext()){
                String currentWeapon = iterator.next();

                WeaponInformation weaponInfo =
                        mainAct.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(currentWeapon);

                String[] weaponGroup = weaponInfo.getWeaponGroup();

                // A weapon is added once for each "Monk" entry in its group array.
                for(String aWeaponGroup : weaponGroup){
                    if(aWeaponGroup.equals("Monk")){
                        listClassAwardedWeaponProficiencies[0].add(currentWeapon);
                        tempItem.getListEligibleWeapons().add(currentWeapon);


                    }
                }

            }

            //light armor, simple weapons and weapon finesse
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Finesse");

            mainAct.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Okayo Weapon Training",tempItem);
        } else {
            // Replaces the whole level-0 awarded-proficiency list with an empty one, so any entry
            // added there by another handler, such as Falcata, is dropped too.
            listClassAwardedWeaponProficiencies[0] = new ArrayList<String>();

            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Finesse");

            mainAct.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Okayo Weapon Training");

        }

    }

    /**
     * Grants an exotic proficiency recorded as "Dueling sword" and Dazzling Display at level index
     * 2. It also takes Climb and Swim out of the list built by classSkills.
     */
    public void bravo(String specialTitle, MainActivity mainAct, int triggerLevel, boolean on){
        if (on){
            classFreeFeats[0].add("Weapon Proficiency, Exotic");

            mainAct.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic","Dueling sword");


            classFreeFeats[2].add("Dazzling Display");

            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.SWIM);
        } else {
            classFreeFeats[0].remove("Weapon Proficiency, Exotic");

            mainAct.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");


            classFreeFeats[2].remove("Dazzling Display");

            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.SWIM);

        }

        mainAct.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainAct.getSkillsManager().updateClassSkills();

    }

    /**
     * Stores five enhancement-type speed items and opens five mercy choice slots.
     */
    public void azatariel(String specialTitle, MainActivity mainAct, int triggerLevel, boolean on){

        if (on){
            //+10 speed every 4 levels
            int tempSpeed = 10;
            // i runs 2, 6, 10, 14, 18 while the speed grows by 10 each pass. "Azatariel 2" holds
            // 10, "Azatariel 6" holds 20, and so on up to "Azatariel 18" with 50.
            for (int i = 2; i < 20;i+=4){

                SpeedIncreaseItem tempItem = new SpeedIncreaseItem(className,i,tempSpeed,new int[]{1,2});

                tempItem.setType(Constants.ENHANCEMENT);

                mainAct.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Azatariel " + i,tempItem);

                tempSpeed +=10;
            }


        } else {
            // Uses the same loop bounds, so the keys removed are exactly the five that were added.
            for (int i = 2; i < 20; i+=4){
                mainAct.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Azatariel " + i);
            }

        }

        // The mercy slots fall at 3, 7, 11, 15 and 19, the same levels as the bonus feats, and run
        // for both values of on.
        mercy("Azatariel Mercy 1",mainAct,3,on);
        mercy("Azatariel Mercy 2",mainAct,7,on);
        mercy("Azatariel Mercy 3",mainAct,11,on);
        mercy("Azatariel Mercy 4",mainAct,15,on);
        mercy("Azatariel Mercy 5",mainAct,19,on);

    }

    /**
     * Follows the rogueTalent pattern: it puts a null-valued slot at the trigger level and takes
     * its options from the "Paladin Mercies" group. Switching off removes both entries.
     */
    private void mercy(String specialTitle, MainActivity mainAct,int triggerLevel, boolean on){
        if (on){
            hashMapClassSpecialChoices[triggerLevel].put(specialTitle,null);
            hashMapHashMapSpecialChoiceItems.put(specialTitle,mainAct.getSpecialManager().getClassSpecials("Paladin Mercies"));
        } else {
            hashMapClassSpecialChoices[triggerLevel].remove(specialTitle);
            hashMapHashMapSpecialChoiceItems.remove(specialTitle);
        }
    }

}
