/*
 * Defines the Fighter class for a character builder: its base numbers, its default features and
 * the add-or-undo effect of each feature and archetype. The constructor fills
 * defaultClassSpecialSet with each feature's class level array position and the name of a feature
 * method here. Every feature method takes (featureName, mainActivity, class level array position,
 * isAdding). It either applies its effects or reverses them, writing to inherited per-position
 * arrays (free feats, bonus-feat lists, special-choice slots, triggers) and to managers reached
 * through MainActivity (skills, temp-data bonus maps, special choices, common values). Add and
 * remove branches use identical keys so one call can undo the other. The private helpers read the
 * mainActivity field, so setMainActivity must run before any of them.
 */
package com.belsatro.pathbuilder.classes.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fighter feature set: each public method with the (String, MainActivity, int, boolean) signature
 * applies one feature when isAdding is true and reverses it when false. Arrays indexed by class
 * level array position are inherited from ClassTemplate.
 */
public class Fighter extends ClassTemplate {
    private int classTotal = -1;

    /**
     * Sets the fixed class numbers, then registers every default feature through setClassFeatures
     * so the feature table exists as soon as the object does.
     */
    public Fighter() {
        super();
        babProgression = 1.0;
        className = "Fighter";
        //saving throws
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;

        classHP = 10;
        setClassFeatures();
    }


    /**
     * Marks the character level array position as taken by this class and counts it. Caster
     * bookkeeping runs only once baseCaster is true, which in this class only childOfWar sets.
     */
    public void addLevel(MainActivity mainActivity, int existingCharacterLevel) {
        classLevelTaken[existingCharacterLevel] = true;
        totalClassLevels++;
        if (baseCaster) {
            // The class joins the caster map only on its first level. Later levels only add one
            // caster level at their own position. Example: taking the third Fighter level at
            // position 7 calls adjustCasterLevel(className, 7, 1) alone.
            if (totalClassLevels == 1) {
                mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
            }
            mainActivity.getClassManager().adjustCasterLevel(className, existingCharacterLevel, 1);
        }

    }

    /**
     * Undoes addLevel for one character level array position. The caster level is lowered before
     * the level flag and total are cleared, mirroring the order used when adding.
     */
    public void removeLevel(MainActivity mainActivity, int existingCharacterLevel) {
        if (baseCaster) {
            mainActivity.getClassManager().adjustCasterLevel(className, existingCharacterLevel, -1);
        }
        classLevelTaken[existingCharacterLevel] = false;
        totalClassLevels--;
    }

    /**
     * Stores the activity before setArchetypes runs. setWeaponTrainingChoice, loreWardenSecret,
     * sneakAttack, addWeaponTrainingIncrease, addArmorAdvancedTrainingOption and
     * setOrUnsetSkillBonus all read this field rather than a parameter.
     */
    @Override
    public void setMainActivity(MainActivity mainActivityIn) {
        this.mainActivity = mainActivityIn;
        setArchetypes();
    }

    /**
     * Returns the choice items offered for a special. The result is never null: a fresh discovery
     * map for any name containing "Extra Discovery", the map stored in
     * hashMapHashMapSpecialChoiceItems for a registered name, otherwise a new empty map.
     */
    public HashMap<String,ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity,String requestingName,int classlvl){
        HashMap<String,ClassSpecialChoiceInformation>  hashMap = null;
        // A substring test, so any requesting name that contains "Extra Discovery" anywhere takes
        // this branch, whatever numbering follows it.
        if(requestingName.contains("Extra Discovery")){
             String [] discoveryNames = {"Feral Mutagen","Grand Mutagen","Greater Mutagen","Infuse Mutagen","Nauseating Flesh","Preserve Organs","Rag Doll Mutagen","Spontaneous Healing","Tentacle","Vestigial Arm","Wings"};
             hashMap = new HashMap<>();
             for(int i = 0; i < discoveryNames.length;i++){
                 // Each discovery is looked up by name in the "Alchemist Discoveries" specials. A
                 // name that map lacks is still put as a key, with a null value.
                 hashMap.put(discoveryNames[i],mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get(discoveryNames[i]));
             }
        }else if(hashMapHashMapSpecialChoiceItems.containsKey(requestingName)){
            // Hands back the stored map object itself, not a copy, so a caller that edits it
            // changes what later lookups of the same name return.
            hashMap = hashMapHashMapSpecialChoiceItems.get(requestingName);

        }else{
            hashMap = new HashMap<>();
        }
        return hashMap;
    }

    /**
     * Registers the default feature list. The first ClassSpecialInformation argument is the class
     * level array position at which the feature activates, as gladiatorBonusFeats reads back
     * through getClassLevelArrayPosActivated. The third argument matches the name of a feature
     * method in this class.
     */
    public void setClassFeatures(){
        // 2 is the base value that every archetype's removal branch writes back after raising it
        // to 4.
        skillPointsPerLevel = 2;

        //get class skills
        defaultClassSpecialSet.put("Class Skills",new ClassSpecialInformation(0,false,"classSkills",null));
        defaultClassSpecialSet.put("Proficiencies",new ClassSpecialInformation(0,false,"proficiencies",null));

        // Five Bravery steps at positions 1, 5, 9, 13 and 17, every fourth position. Each step
        // runs bravery, which adds 1 to the Bravery common value, so by position 9 three steps
        // have contributed.
        defaultClassSpecialSet.put("Bravery +1",new ClassSpecialInformation(1,false,"bravery",null));
        defaultClassSpecialSet.put("Bravery +2",new ClassSpecialInformation(5,false,"bravery",null));
        defaultClassSpecialSet.put("Bravery +3",new ClassSpecialInformation(9,false,"bravery",null));
        defaultClassSpecialSet.put("Bravery +4",new ClassSpecialInformation(13,false,"bravery",null));
        defaultClassSpecialSet.put("Bravery +5",new ClassSpecialInformation(17,false,"bravery",null));

        // Four Armor Training steps at positions 2, 6, 10 and 14, each adding 1 through
        // armorTraining.
        defaultClassSpecialSet.put("Armor Training 1",new ClassSpecialInformation(2,false,"armorTraining",null));
        defaultClassSpecialSet.put("Armor Training 2",new ClassSpecialInformation(6,false,"armorTraining",null));
        defaultClassSpecialSet.put("Armor Training 3",new ClassSpecialInformation(10,false,"armorTraining",null));
        defaultClassSpecialSet.put("Armor Training 4",new ClassSpecialInformation(14,false,"armorTraining",null));

        // Four Weapon Training steps at positions 4, 8, 12 and 16. Each adds 1 and opens a
        // weapon-group choice named after the step. drillSergeant and learnedDuelist take away the
        // choices for steps 2 to 4 by these names and positions.
        defaultClassSpecialSet.put("Weapon Training 1",new ClassSpecialInformation(4,false,"weaponTraining",null));
        defaultClassSpecialSet.put("Weapon Training 2",new ClassSpecialInformation(8,false,"weaponTraining",null));
        defaultClassSpecialSet.put("Weapon Training 3",new ClassSpecialInformation(12,false,"weaponTraining",null));
        defaultClassSpecialSet.put("Weapon Training 4",new ClassSpecialInformation(16,false,"weaponTraining",null));

        // Eleven bonus-feat slots at positions 0, 1, 3, 5 and every odd position up to 19.
        // airborneAmbusher repeats this position list, and several archetypes loop over names 1 to
        // 11, so these names and positions must stay in step with them.
        defaultClassSpecialSet.put("Fighter Bonus Feat 1",new ClassSpecialInformation(0,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Fighter Bonus Feat 2",new ClassSpecialInformation(1,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Fighter Bonus Feat 3",new ClassSpecialInformation(3,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Fighter Bonus Feat 4",new ClassSpecialInformation(5,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Fighter Bonus Feat 5",new ClassSpecialInformation(7,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Fighter Bonus Feat 6",new ClassSpecialInformation(9,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Fighter Bonus Feat 7",new ClassSpecialInformation(11,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Fighter Bonus Feat 8",new ClassSpecialInformation(13,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Fighter Bonus Feat 9",new ClassSpecialInformation(15,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Fighter Bonus Feat 10",new ClassSpecialInformation(17,false,"bonusFeat",null));
        defaultClassSpecialSet.put("Fighter Bonus Feat 11",new ClassSpecialInformation(19,false,"bonusFeat",null));

        // The only entry that passes true as the second argument and no method name.
        defaultClassSpecialSet.put("Armor Mastery",new ClassSpecialInformation(18,true,null,"#armor-mastery"));
        // Weapon Mastery activates at the same position as the last bonus feat, 19.
        defaultClassSpecialSet.put("Weapon Mastery",new ClassSpecialInformation(19,false,"weaponMastery","#weapon-mastery"));
    }

    /**
     * Builds the base Fighter class-skill list and publishes it under the class name, or withdraws
     * it when removing.
     */
    public void classSkills(String featureName, MainActivity mainActivity, int tmpClassLevel, boolean isAdding){
        // A new list is made on every call, adding or removing. Archetype methods that add or drop
        // skills edit this field afterwards, so they only stick if this feature has already run. A
        // later rerun discards their edits.
        classSkills = new ArrayList<>();

        if(isAdding){
            String[] skillsToAdd = {Skills.CLIMB,Skills.CRAFT_A,Skills.CRAFT_B,Skills.CRAFT_C,Skills.HANDLE_ANIMAL,Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_DUNGEONEERING,Skills.KNOWLEDGE_ENGINEERING,Skills.PROFESSION_A,Skills.PROFESSION_B,Skills.RIDE,Skills.SURVIVAL,Skills.SWIM};
            Collections.addAll(classSkills,skillsToAdd);
            // Removing first and then putting leaves exactly one entry for className holding the
            // fresh list.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);

        }else{
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // The skills manager recomputes from its class-to-skills map, so it must be called after
        // the map changes.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Opens a bonus-feat slot named featureName at position classLvl, offering the combat feat
     * category. The removal branch deletes the slot by the same name.
     */
    public void bonusFeat(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding){
            hashMapBonusFeats[classLvl].put(featureName,mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        }else{
            hashMapBonusFeats[classLvl].remove(featureName);
        }
    }

    /**
     * Grants the seven base armor, shield and weapon proficiencies as free feats at position 0.
     * Archetypes such as cadProficiency later take some back out and restore them on removal, so
     * these exact strings are shared keys.
     */
    public void proficiencies(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding){
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Tower Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        }else{
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }


    /**
     * Adds or takes back one step of the Armor Training common value at classLvl, with 1 and -1 as
     * the matching amounts. bucklerDuelist calls this directly with positions 6 and 14.
     */
    public void armorTraining(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,classLvl,"Armor Training"," +","","http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training",1);

        }
        else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className,classLvl,"Armor Training",-1);

        }
    }

    /**
     * Same pattern as armorTraining for the Bravery common value. The five default Bravery entries
     * each add one step at their own position.
     */
    public void bravery(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,classLvl,"Bravery"," +","","http://paizo.com/pathfinderRPG/prd/classes/fighter.html#bravery",1);
        }
        else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className,classLvl,"Bravery",-1);

        }
    }

    /**
     * Two effects. A +1 step on the Weapon Training common value, and a choice slot at classLvl
     * whose button reads "Select Weapon Group" and whose items are the "Fighter Weapon Groups"
     * specials.
     */
    public void weaponTraining(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,classLvl,"Weapon Training"," +","","http://paizo.com/pathfinderRPG/prd/classes/fighter.html#weapon-training",1);
        }
        else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className,classLvl,"Weapon Training",-1);
        }
        if(isAdding) {
            hashMapClassSpecialChoices[classLvl].put(featureName, null);
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(featureName, "Select Weapon Group");
            // Stores the map returned by getClassSpecials, the same lookup corsair and
            // tribalFighter use to add or pick weapon-group entries.
            hashMapHashMapSpecialChoiceItems.put(featureName, mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups"));
        }
        else{
            // Removal drops the slot and its items. The common-value step is undone above in the
            // same call.
            hashMapClassSpecialChoices[classLvl].remove(featureName);
            hashMapHashMapSpecialChoiceItems.remove(featureName);

        }
    }

    /**
     * Opens a single-option choice at classLvl whose only item is "Weapon Mastery Weapon". It also
     * registers a direct method holder naming weaponMasteryWeapon under featureName, so the slot
     * and its handler share one key.
     */
    public void weaponMastery(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        if(isAdding) {
            ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
            info.setDescription("Select your Weapon Mastery weapon.");
            info.setSource("CRB");
            info.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/fighter.html#weapon-mastery");
            // The same 99 is passed to every repeatable choice built in this class: weaponMaster,
            // viking, gunTraining.
            info.adjustTimesSelectable(99);
            HashMap<String,ClassSpecialChoiceInformation> tempHash = new HashMap<>();
            tempHash.put("Weapon Mastery Weapon",info);

            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put(featureName,new DirectMethodHolder("weaponMasteryWeapon","Misc"));
            hashMapClassSpecialChoices[classLvl].put(featureName,null);
            hashMapHashMapSpecialChoiceItems.put(featureName,tempHash);
        }
        else{
            hashMapClassSpecialChoices[classLvl].remove(featureName);
            hashMapHashMapSpecialChoiceItems.remove(featureName);
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(featureName);
        }

    }

    /**
     * Gives a Perception bonus in steps and an attack and damage bonus with the Bows group that
     * grows with class level array position.
     */
    public void archer(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        //Archer (Ex)

        if(isAdding) {
            // i runs 1, 5, 9, 13, 17, giving five untyped +1 Perception items. Each becomes active
            // at its own position, so at position 9 three of them apply.
            for(int i = 1; i < 20;i+=4){
                SkillIncreaseItem temp = new SkillIncreaseItem(className,i, Constants.UNTYPED,1);
                // The key is "Fighter Archer" followed directly by the number, with no space, as
                // in "Fighter Archer5". The removal loop rebuilds exactly these keys.
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION,temp,"Fighter Archer" + Integer.toString(i));
            }
        }
        else {
            for(int i = 1; i < 20;i+=4){
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION,"Fighter Archer" + Integer.toString(i));
            }
        }


        //Weapon Training (Ex): attack and damage bonus with bows, +1 for every four class levels
        if(isAdding){

            // The item is stored under the same text it is named with, so removal needs only that
            // key.
            AttackDamageIncreaseItem temp = new AttackDamageIncreaseItem(className,"Fighter Archer Weapon Training");
            int [] attackAndDamageBonuses = new int[20];
            for(int i =0; i < 20;i++){
                // i/4 is already integer division, so the floor changes nothing. Positions 0-3
                // give 0, 4-7 give 1, 8-11 give 2, 12-15 give 3, and 16-19 give 4.
                attackAndDamageBonuses[i] = (int) Math.floor(i/4);
            }
            // The same array serves both damage and attack, so the two bonuses are always equal
            // for this item.
            temp.setDamageBonusAtClassAP(attackAndDamageBonuses);
            temp.setAttackBonusAtClassAP(attackAndDamageBonuses);
            temp.addWeaponGroupToList(mainActivity,"Bows");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Fighter Archer Weapon Training",temp);
        }else{
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Fighter Archer Weapon Training");

        }
    }

    /**
     * Grants an attack and damage bonus with the Close group, and Stand Still as a free feat at
     * position 0.
     */
    public void brawler(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        if(isAdding){
            AttackDamageIncreaseItem hold = new AttackDamageIncreaseItem(className,"Fighter Brawler Close Combatant");
            int[] damageLevels = new int[20];
            int[] attackLevels = new int[20];
            // Attack counts how many of these positions have been reached. Damage equals that
            // count plus 2 once at least one is reached.
            int[] thresholds = new int[] {2,6,10,14,18};
            int currAttack;
            int currDamage;
            for(int z =0; z < 20; z++){
                currAttack = 0;
                currDamage = 0;
                for(int y = 0; y < thresholds.length;y++){
                    if(z >= thresholds[y]){
                        currAttack ++;
                        currDamage++;
                    }
                }
                // Example: position 1 gives 0/0. Position 2 gives attack 1, damage 3. Position 10
                // passes three thresholds for attack 3, damage 5. Position 19 gives attack 5,
                // damage 7.
                if(currDamage > 0){
                    currDamage+=2;
                }
                damageLevels[z] = currDamage;
                attackLevels[z] = currAttack;
            }
            hold.setDamageBonusAtClassAP(damageLevels);
            hold.setAttackBonusAtClassAP(attackLevels);
            hold.addWeaponGroupToList(mainActivity,"Close");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Fighter Brawler Close Combatant",hold);
        }else{
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Fighter Brawler Close Combatant");
        }


        if(isAdding){
            classFreeFeats[0].add("Stand Still");
        }else{
            classFreeFeats[0].remove("Stand Still");
        }
    }

    /**
     * Takes back heavy armor, medium armor and tower shield proficiency from the free feats that
     * proficiencies granted. Removal puts the same three strings back.
     */
    public void cadProficiency(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding){
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Tower Shield Proficiency");

        }else{
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Tower Shield Proficiency");

        }
    }

    /**
     * Extends the live classSkills list with five skills. It depends on the classSkills feature
     * having filled that list first.
     */
    public void cadSkills(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
            if(isAdding){
                classSkills.add(Skills.ACROBATICS);
                classSkills.add(Skills.BLUFF);
                classSkills.add(Skills.ESCAPE_ARTIST);
                classSkills.add(Skills.SLEIGHT_OF_HAND);
                classSkills.add(Skills.STEALTH);
            }else{
                classSkills.remove(Skills.ACROBATICS);
                classSkills.remove(Skills.BLUFF);
                classSkills.remove(Skills.ESCAPE_ARTIST);
                classSkills.remove(Skills.SLEIGHT_OF_HAND);
                classSkills.remove(Skills.STEALTH);
            }


        // The list is put again after editing so the skills manager's entry for this class is this
        // list. updateClassSkills then recomputes.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Grants Catch Off-Guard as a free feat at position 2.
     */
    public void cadCatchOffGuard(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding){
            classFreeFeats[2].add("Catch Off-Guard");
        }else{
            classFreeFeats[2].remove("Catch Off-Guard");
        }
        int total = totalClassLevels;
    }

    /**
     * Grants Pinpoint Targeting at position 14 and a Crossbows attack and damage bonus.
     */
    public void crossbowmanPinpointTargeting(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        if(isAdding){
            classFreeFeats[14].add("Pinpoint Targeting");
        }else{
            classFreeFeats[14].remove("Pinpoint Targeting");
        }

        if(isAdding){
            AttackDamageIncreaseItem hold = new AttackDamageIncreaseItem(className,"Fighter Crossbowman Weapon Training");
            int[] damageLevels = new int[20];
            // Each position counts the thresholds it has reached. Position 4 gives 1, 11 gives 2,
            // and 16 to 19 give 4, the same as floor(z/4) over this range.
            int[] thresholds = new int[] {4,8,12,16};
            for(int z =0; z < 20; z++){
                for(int y = 0; y < thresholds.length;y++){
                    if(z >= thresholds[y]){

                        damageLevels[z] ++;
                    }
                }
            }
            hold.setDamageBonusAtClassAP(damageLevels);
            hold.setAttackBonusAtClassAP(damageLevels);

            hold.addWeaponGroupToList(mainActivity,"Crossbows");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Fighter Crossbowman Weapon Training",hold);
        }else{
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Fighter Crossbowman Weapon Training");
        }
    }

    /**
     * Grants Mounted Combat, a Skill Focus slot fixed to Ride, and a Spears bonus whose damage is
     * twice its attack.
     */
    public void dragoonSkilledRider(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
            // The dragoon receives Mounted Combat and Skill Focus (Ride) as bonus feats.
        if(isAdding){
            classFreeFeats[0].add("Mounted Combat");
            ArrayList<String> tmp = new ArrayList<>();
            tmp.add("Skill Focus");
            // A slot offering only Skill Focus. It is named "Dragoon Skilled Rider" so the feats
            // manager can look up its preset skill under that same name.
            hashMapBonusFeats[0].put("Dragoon Skilled Rider", tmp);
            String[] skillName = {"Ride"};
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Dragoon Skilled Rider",skillName);
            // Also records Ride against Skill Focus in the character manager's extra information
            // for this class's free feats.
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Skill Focus",Skills.RIDE);
        }else{
            classFreeFeats[0].remove("Mounted Combat");
            hashMapBonusFeats[0].remove("Dragoon Skilled Rider");
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Dragoon Skilled Rider");
        }

        // Dragoon Spears: attack bonus with spears, damage bonus twice the attack bonus
        if(isAdding) {
            AttackDamageIncreaseItem hold = new AttackDamageIncreaseItem(className, "Fighter Dragoon Spear Training");
            int[] readyProgression = new int[20];
            int[] attackProgression = new int[20];
            int total;
            for (int i = 0; i < 20; i++) {
                // Example: position 9 gives total 2, so attack +2 and damage +4. Positions 0-3
                // give 0 for both.
                total = (int) Math.floor(i/4);
                readyProgression[i] = total * 2;
                attackProgression[i] = total;
            }
            hold.setDamageBonusAtClassAP(readyProgression);
            hold.setAttackBonusAtClassAP(attackProgression);
            hold.addWeaponGroupToList(mainActivity, "Spears");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Fighter Dragoon Spear Training", hold);
        }
        else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Fighter Dragoon Spear Training");
        }
    }

    /**
     * Builds an attack and damage bonus for every loaded weapon in categories 0, 1 or 6, rather
     * than a weapon group.
     */
    public void freeHandFighter(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        // Singleton bonus for weapons of category 0, 1 or 6

        if(isAdding){
            AttackDamageIncreaseItem combatItem = new AttackDamageIncreaseItem(className,"Fighter Free Hand Fighter Singleton");
            int[] classLevels  = new int[20];
            // Result by position: 0 at 0-3, 1 at 4-9, 2 at 10-15, 3 at 16-19. Slots not written
            // keep Java's default of 0.
            for(int i = 4; i < 10; i++){
                classLevels[i] = 1;
            }
            for(int i = 10; i < 16; i++){
                classLevels[i] = 2;
            }
            for(int i = 16; i < 20; i++){
                classLevels[i] = 3;
            }

            combatItem.setDamageBonusAtClassAP(classLevels);
            combatItem.setAttackBonusAtClassAP(classLevels);

            // Eligibility is fixed when the feature is added. Weapons loaded later are not picked
            // up until the feature is removed and added again.
            for(String weaponName : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()){

                WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
                 if(weaponInformation.getCategory() == 0 || weaponInformation.getCategory() == 1 || weaponInformation.getCategory() == 6){
                     combatItem.getListEligibleWeapons().add(weaponName);
                 }
            }

            // Stored under "Swashbuckler Weapon Training", not a Fighter-prefixed name. Removal
            // must use this same key.
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Swashbuckler Weapon Training",combatItem);

        }else{
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Swashbuckler Weapon Training");

        }
    }

    /**
     * Adds the two Perform skills to the live class-skill list and republishes it.
     */
    public void gladiatorSkills(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding){
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);

        }else{
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }


    /**
     * Swaps heavy armor and tower shield proficiency for Performance Weapon Mastery at position 0.
     * Removal reverses each step.
     */
    public void gladiatorProficiency(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding){
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            classFreeFeats[0].add("Performance Weapon Mastery");
        }else{
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Tower Shield Proficiency");
            classFreeFeats[0].remove("Performance Weapon Mastery");

        }
    }

    /**
     * Widens each default bonus-feat slot that no archetype has replaced, offering feat category 7
     * plus the combat category.
     */
    public void gladiatorBonusFeats(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        if(isAdding) {
            // l runs 1 to 11, matching the eleven "Fighter Bonus Feat" names set up in
            // setClassFeatures. A name outside that set would make get return null.
            for (int l = 1; l < 12; l++) {

                String tmpFeatName = "Fighter Bonus Feat " + Integer.toString(l);
                // Slots already replaced by another special are left alone, both when adding and
                // when removing.
                if (!defaultClassSpecialSet.get(tmpFeatName).hasSpecialBeenReplaced()) {
                    // A fresh list is filled so that appending a second category never changes the
                    // list getCategoryList returned.
                    List<String> additionalFeats = new ArrayList<>();
                    additionalFeats.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(7));
                    additionalFeats.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
                    // The slot is rewritten at its own activation position. Example: "Fighter
                    // Bonus Feat 4" activates at 5, so hashMapBonusFeats[5] gets the wider list
                    // under that name.
                    hashMapBonusFeats[defaultClassSpecialSet.get(tmpFeatName).getClassLevelArrayPosActivated()].put(tmpFeatName, additionalFeats);
                }
            }
        }else{
            for (int l = 1; l < 12; l++) {

                String tmpFeatName = "Fighter Bonus Feat " + Integer.toString(l);
                if (!defaultClassSpecialSet.get(tmpFeatName).hasSpecialBeenReplaced()) {
                    // Removal resets each unreplaced slot to the combat category alone, the value
                    // bonusFeat gave it.
                    hashMapBonusFeats[defaultClassSpecialSet.get(tmpFeatName).getClassLevelArrayPosActivated()].put(tmpFeatName, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
                }
            }
        }
    }

    // Mutagen discovery choices every four levels from class level array position 6

    public void mutationWarriorMutagenDiscovery(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        // The same eleven discovery names used by getHashMapSpecialChoiceItems for Extra
        // Discovery.
        String [] discoveryNames = {"Feral Mutagen","Grand Mutagen","Greater Mutagen","Infuse Mutagen","Nauseating Flesh","Preserve Organs","Rag Doll Mutagen","Spontaneous Healing","Tentacle","Vestigial Arm","Wings"};

        if(isAdding) {
            // Registers a "Discovery" trigger at position 6, where the first discovery choice
            // below opens.
            listClassSpecialTriggers[6].add("Discovery");
            int incrementer = 1;
            // i takes 6, 10, 14, 18, producing four slots named "Mutation Warrior Discoveries 1"
            // to "4".
            for (int i = 6; i < 20; i += 4) {
                String relativeLvl = "Mutation Warrior Discoveries " + Integer.toString(incrementer);
                getListClassSpecialChoices(i).put(relativeLvl,null);

                // Each slot gets its own new map, so the four item maps are separate objects even
                // though they hold the same entries.
                hashMapHashMapSpecialChoiceItems.put(relativeLvl,new HashMap<String,ClassSpecialChoiceInformation>());
                for(int j = 0; j < discoveryNames.length;j++){
                    ClassSpecialChoiceInformation holder = mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get(discoveryNames[j]);
                    hashMapHashMapSpecialChoiceItems.get(relativeLvl).put(discoveryNames[j],holder);
                }
                incrementer++;
            }
        }else{
            listClassSpecialTriggers[6].remove("Discovery");
            int incrementer = 1;
            for (int i = 6; i < 20; i += 4) {
                String relativeLvl = "Mutation Warrior Discoveries " + Integer.toString(incrementer);
                getListClassSpecialChoices(i).remove(relativeLvl);
                hashMapHashMapSpecialChoiceItems.remove(relativeLvl);
                incrementer++;
            }


        }
    }

    /**
     * Same threshold-counting bonus as crossbowmanPinpointTargeting, applied to both the Polearms
     * and Spears groups under one key.
     */
    public void polearmMaster(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        if(isAdding){
            AttackDamageIncreaseItem hold = new AttackDamageIncreaseItem(className,"Fighter Polearm Master Weapon Training");
            int[] damageLevels = new int[20];
            int[] thresholds = new int[] {4,8,12,16};
            for(int z =0; z < 20; z++){
                for(int y = 0; y < thresholds.length;y++){
                    if(z >= thresholds[y]){

                        damageLevels[z] ++;
                    }
                }
            }
            hold.setDamageBonusAtClassAP(damageLevels);
            hold.setAttackBonusAtClassAP(damageLevels);

            hold.addWeaponGroupToList(mainActivity,"Polearms");
            hold.addWeaponGroupToList(mainActivity,"Spears");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Fighter Polearm Master Weapon Training",hold);
        }else{
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Fighter Polearm Master Weapon Training");
        }
    }

    /**
     * Raises skill points per level to 4, adds five class skills, and adds +1 initiative steps.
     * Removal undoes each part.
     */
    public void tacticianStrategicTraining(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        //Strategic Training: 4 skill points per level and additional class skills
        // Tactical Awareness: +1 initiative every 4 levels from class level array position 1
        if(isAdding){
            skillPointsPerLevel = 4;
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.LINGUISTICS);
            classSkills.add(Skills.SENSE_MOTIVE);
        }else{
            // Removal writes back 2, the base value from setClassFeatures.
            skillPointsPerLevel = 2;
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.LINGUISTICS);
            classSkills.remove(Skills.SENSE_MOTIVE);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

        // Initiative items for i = 1, 5, 9, 13, 17 are keyed "Tactical Awareness " plus i. Each
        // carries its own activation position, so position 9 has three active.
        for(int i = 1; i < 20; i+=4){
            if(isAdding) {
                mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Tactical Awareness " + Integer.toString(i), new InitiativeIncreaseItem(className, i, 1, Constants.UNTYPED));
            }else{
                mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Tactical Awareness " + Integer.toString(i));
            }
        }
        // Skill fragments are refreshed last, after both the skill points and the class-skill list
        // have changed.
        mainActivity.guiUpdater.refreshAllSkillFragments(0);
    }

    /**
     * Widens each unreplaced default bonus-feat slot to teamwork feats, combat feats and Skill
     * Focus. Removal narrows them back to combat feats only.
     */
    public void tacticianBonusFeatChoices(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        if(isAdding) {
            for (int l = 1; l < 12; l++) {

                String tmpFeatName = "Fighter Bonus Feat " + Integer.toString(l);
                if (!defaultClassSpecialSet.get(tmpFeatName).hasSpecialBeenReplaced()) {
                    List<String> additionalFeats = new ArrayList<>();
                    additionalFeats.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
                    additionalFeats.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
                    // Skill Focus is appended by name on top of the two categories.
                    additionalFeats.add("Skill Focus");
                    hashMapBonusFeats[defaultClassSpecialSet.get(tmpFeatName).getClassLevelArrayPosActivated()].put(tmpFeatName, additionalFeats);
                }
            }
        }else{
            for (int l = 1; l < 12; l++) {

                String tmpFeatName = "Fighter Bonus Feat " + Integer.toString(l);
                if (!defaultClassSpecialSet.get(tmpFeatName).hasSpecialBeenReplaced()) {
                    hashMapBonusFeats[defaultClassSpecialSet.get(tmpFeatName).getClassLevelArrayPosActivated()].put(tmpFeatName, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
                }
            }
        }


    }



    /**
     * Drops four armor and shield proficiencies, grants Improved Unarmed Strike, opens a
     * style-feat slot at position 0, and adds a bonus for the Monk and Natural groups.
     */
    public void unarmedFighterUnarmedStyle(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        if(isAdding){
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            classFreeFeats[0].add("Improved Unarmed Strike");
            hashMapBonusFeats[0].put("Unarmed Style",mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));
            // The slot name goes into listNoReqBonusFeatsBySpecialName, the same list siegebreaker
            // adds its slot to. Removal takes it out by name.
            listNoReqBonusFeatsBySpecialName.add("Unarmed Style");

        }else{
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Tower Shield Proficiency");
            classFreeFeats[0].remove("Improved Unarmed Strike");
            hashMapBonusFeats[0].remove("Unarmed Style");
            listNoReqBonusFeatsBySpecialName.remove("Unarmed Style");
        }
        if(isAdding) {
            AttackDamageIncreaseItem hold = new AttackDamageIncreaseItem(className, "Fighter Unarmed Fighter Weapon Training");
            int[] damageLevels = new int[20];

            for(int i = 0; i < 20; i++){

                   // floor(i/4) progression: 0 at positions 0-3, rising by 1 every four positions
                   // to 4 at 16-19.
                   damageLevels[i] = (int) Math.floor(i/4);

            }

            hold.setDamageBonusAtClassAP(damageLevels);
            hold.setAttackBonusAtClassAP(damageLevels);

            hold.addWeaponGroupToList(mainActivity, "Monk");
            hold.addWeaponGroupToList(mainActivity, "Natural");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Fighter Unarmed Fighter Weapon Training", hold);
        }else{
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Fighter Unarmed Fighter Weapon Training");
        }

    }

    /**
     * Removes only tower shield proficiency from the defaults.
     */
    public void unbreakableProficiency(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding){
            classFreeFeats[0].remove("Tower Shield Proficiency");
        }else{
            classFreeFeats[0].add("Tower Shield Proficiency");
        }
    }

    /**
     * Grants Endurance and Diehard as free feats at position 0.
     */
    public void unbreakableToughAsNails(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding){
            classFreeFeats[0].add("Endurance");
            classFreeFeats[0].add("Diehard");
        }else{
            classFreeFeats[0].remove("Endurance");
            classFreeFeats[0].remove("Diehard");
        }
    }

    /**
     * Chooses, once at add time, between granting Heroic Recovery at class level array position 4
     * and giving a combat bonus-feat slot there if the character already has that feat.
     */
    public void unbreakableHeroicRecoveryDefiance(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        // Turns class level array position 4 into the matching character level array position,
        // because FeatReport checks feats by character level.
        int totalLevelbyNameAtClassAP = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(4,className);
        if(isAdding) {
            FeatReport featReport = new FeatReport(mainActivity.getDataControl());
            // The choice is made only when this method runs with isAdding true. If the character
            // gains or loses Heroic Recovery later, the result stays as it was.
            if (featReport.hasFeatByLevel(totalLevelbyNameAtClassAP, null, "Heroic Recovery")) {
                hashMapBonusFeats[4].put("Unbreakable Bonus Feat",mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            }else{
                classFreeFeats[4].add("Heroic Recovery");
            }
        } else{
            // Removal clears both outcomes unconditionally. Whichever one was not applied is
            // simply absent.
            hashMapBonusFeats[4].remove("Unbreakable Bonus Feat");
            classFreeFeats[4].remove("Heroic Recovery");
        }
    }

    /**
     * Like weaponMastery but with a fixed key, "Weapon Master Weapon", at position 0. The option
     * also carries its own item group and effect method.
     */
    public void weaponMaster(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        if(isAdding){

            ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
            info.setDescription("Select your Weapon Master weapon.");
            info.setSource("APG");
            info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/fighter.html#weapon-master");
            info.setItemGroup("Misc");
            info.setEffectMethod("weaponMasterWeapon");
            info.adjustTimesSelectable(99);
            HashMap<String,ClassSpecialChoiceInformation> tempHash = new HashMap<>();
            tempHash.put("Weapon Master Weapon",info);

            // The direct method holder, the choice slot and the item map all use "Weapon Master
            // Weapon", not featureName, so removal must use the same literal.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Weapon Master Weapon",new DirectMethodHolder("weaponMasterWeapon","Misc"));
            hashMapClassSpecialChoices[0].put("Weapon Master Weapon",null);
            hashMapHashMapSpecialChoiceItems.put("Weapon Master Weapon",tempHash);
        }
        else{
            hashMapClassSpecialChoices[0].remove("Weapon Master Weapon");
            hashMapHashMapSpecialChoiceItems.remove("Weapon Master Weapon");
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Weapon Master Weapon");
        }
    }

    /**
     * Swaps Climb for Fly, drops heavy armor and tower shield, and adds Flyby Attack and Hover to
     * every default bonus-feat slot.
     */
    public void airborneAmbusher(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        if(isAdding){
            classSkills.add(Skills.FLY);
            classSkills.remove(Skills.CLIMB);
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            // One list object is shared by all eleven slots, so a later change to any slot's list
            // shows in all of them.
            ArrayList<String> tmp= new ArrayList<>();
            tmp.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            tmp.add("Flyby Attack");
            tmp.add("Hover");
            // These positions repeat those of "Fighter Bonus Feat 1" to "11" in setClassFeatures.
            // i+1 builds the matching name. Unlike gladiatorBonusFeats, slots are overwritten
            // whether or not they were replaced.
            int[] levels =  {0,1,3,5,7,9,11,13,15,17,19};
            for(int i = 0; i< levels.length;i++){
                String tmpFeatName = "Fighter Bonus Feat " + Integer.toString(i+1);
                    hashMapBonusFeats[levels[i]].put(tmpFeatName,tmp);

            }

        }else{
            classSkills.remove(Skills.FLY);
            classSkills.add(Skills.CLIMB);
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Tower Shield Proficiency");
            int[] levels =  {0,1,3,5,7,9,11,13,15,17,19};
            for(int i = 0; i< levels.length;i++){
                String tmpFeatName = "Fighter Bonus Feat " + Integer.toString(i+1);
                hashMapBonusFeats[levels[i]].put(tmpFeatName,mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));

            }
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Swaps Intimidate for Stealth and adds a Bows and Crossbows bonus that jumps by 2 at its
     * first step.
     */
    public void cavernSniper(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){


        if(isAdding){
            classSkills.add(Skills.STEALTH);
            classSkills.remove(Skills.INTIMIDATE);
            AttackDamageIncreaseItem hold = new AttackDamageIncreaseItem(className, "Fighter Cavern Sniper Weapon Training");
            int[] bonusLeve = new int[20];
            int tmpLvl;
            for(int i =0; i < 20;i++){
                // Example: positions 0-3 give 0. Position 4 gives floor 1, bumped to 2. Position 8
                // gives 3. Positions 16-19 give 5.
                tmpLvl = (int) Math.floor(i/4);
                if(tmpLvl > 0){
                    tmpLvl++;
                }
                bonusLeve[i] = tmpLvl;
            }
            hold.setDamageBonusAtClassAP(bonusLeve);
            hold.setAttackBonusAtClassAP(bonusLeve);

            hold.addWeaponGroupToList(mainActivity,"Bows");
            hold.addWeaponGroupToList(mainActivity,"Crossbows");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Fighter Cavern Sniper Weapon Training", hold);
        }
        else{
            classSkills.remove(Skills.STEALTH);
            classSkills.add(Skills.INTIMIDATE);
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Fighter Cavern Sniper Weapon Training");
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds a floor(i/4) bonus with the Hammers group and a build message about an effect left out
     * of the calculation.
     */
    public void foehammer(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding){
            AttackDamageIncreaseItem hold = new AttackDamageIncreaseItem(className, "Fighter Foehammer Weapon Training");
            int[] plusLevels = new int[20];
            for(int i =0; i < 20;i++){

                plusLevels[i] = (int) Math.floor(i/4);

            }
            hold.setDamageBonusAtClassAP(plusLevels);
            hold.setAttackBonusAtClassAP(plusLevels);

            hold.addWeaponGroupToList(mainActivity,"Hammers");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Fighter Foehammer Weapon Training", hold);
            ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
            // The message is keyed "Foehammer". Removal deletes it by that key.
            actionBuildMessages.addBuildMessage("Foehammer","Foehammer Hammer Master is not currently calculated in Pathbuilder.",true);
        }
        else{
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Fighter Foehammer Weapon Training");
            ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
            actionBuildMessages.removeBuildMessage("Foehammer");
        }
    }

    /**
     * Widens the default bonus-feat slots at selected positions to Iron Will, Improved Iron Will,
     * teamwork and combat feats, without duplicates.
     */
    public void blackjack(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        // The list is built on every call, including removal, where it goes unused.
        List<String> termProgression = new ArrayList<>();
        termProgression.add("Iron Will");
        termProgression.add("Improved Iron Will");
        termProgression.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        termProgression.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        // remove duplicates
        Set<String> tempSet = new HashSet<>();
        // Passing through a HashSet drops names that appear in both categories. HashSet iteration
        // order is unspecified, so the list no longer keeps insertion order.
        tempSet.addAll(termProgression);
        termProgression.clear();
        termProgression.addAll(tempSet);
        // Only these positions are touched. Example: "Fighter Bonus Feat 3" activates at 3, which
        // is not listed, so it keeps the combat list.
        int [] rageProgression = {0, 1, 5, 9, 13, 17, 19};
        if(isAdding){
            for(int i = 0; i < rageProgression.length; i++){
                int rageLevelArrayPos = rageProgression[i];
                // Only values of keys already present are replaced and no key is added or removed,
                // so the key set being iterated does not change size.
                for (Object objStringKey : hashMapBonusFeats[rageLevelArrayPos].keySet()) {
                    String stringKey = (String) objStringKey;
                    if(stringKey.contains("Fighter Bonus Feat")){

                        hashMapBonusFeats[rageLevelArrayPos].put(stringKey,termProgression);
                    }
                }

            }
        }else{
            // Removal resets the same slots to the combat category alone.
            for(int i = 0; i < rageProgression.length; i++){
                int rageLevelArrayPos = rageProgression[i];
                for (Object objStringKey : hashMapBonusFeats[rageLevelArrayPos].keySet()) {
                    String stringKey = (String) objStringKey;
                    if(stringKey.contains("Fighter Bonus Feat")){

                        hashMapBonusFeats[rageLevelArrayPos].put(stringKey,mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
                    }
                }

            }
        }

    }

    /**
     * Adds a floor(i/4) bonus for two named weapons and two extra Armor Training steps.
     */
    public void bucklerDuelist(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        //Weapon Training: attack and damage bonus with falcatas and light shields

        if(isAdding) {
            AttackDamageIncreaseItem temp = new AttackDamageIncreaseItem(className,"Buckler Duelist");
            int [] plusLevels = new int[20];
            for(int i =0; i < 20;i++){
                plusLevels[i] = (int) Math.floor(i/4);
            }
            temp.setDamageBonusAtClassAP(plusLevels);
            temp.setAttackBonusAtClassAP(plusLevels);
            // Eligibility is by exact weapon name, not by group, so these strings must match the
            // weapon data keys.
            temp.getListEligibleWeapons().add("Falcata");
            temp.getListEligibleWeapons().add("Light shield");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Buckler Duelist",temp);
        }else{
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Buckler Duelist");
        }

        // Reuses armorTraining to add or take back one Armor Training step at positions 6 and 14,
        // alongside the default steps.
        armorTraining("Armor Training 1",mainActivity, 6, isAdding);


        armorTraining("Armor Training 2",mainActivity, 14, isAdding);

    }

    /**
     * Adds a "Pirate" weapon-group option and tags seven weapons with that group. It also grants
     * Cleave at position 1 and Great Cleave at position 5.
     */
    public void corsair(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

            if(isAdding){
                ClassSpecialChoiceInformation newChoice = new ClassSpecialChoiceInformation();
                newChoice.setEffectMethod("weaponGroupChosen");
                newChoice.setDescription("A corsair is well versed in the types of weapons favored by pirates. When selecting a group of weapons for his Weapon Training ability, he can select Pirate Weapons as a group.The Pirate Weapons group consists of the crossbow, cutlass, dagger, hook hand, rapier, and short sword.\n");
                newChoice.setItemGroup("Misc");
                newChoice.setRef("http://www.d20pfsrd.com/classes/core-classes/fighter/archetypes/paizo---fighter-archetypes/corsair");
                // Puts the option into the map getClassSpecials returns for "Fighter Weapon
                // Groups", the same lookup weaponTraining uses for its choice items.
                mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups").put("Pirate",newChoice);
                String[] weaponsAdded = {"Light crossbow","Heavy crossbow","Cutlass","Dagger","Hook hand","Rapier","Shortsword"};
                for(int i = 0; i < weaponsAdded.length;i++){
                    String weaponName = weaponsAdded[i];
                    WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
                    // Builds the new group array with "Pirate" first, followed by any groups the
                    // weapon already had.
                    List piratesAdded = new ArrayList();
                    piratesAdded.add("Pirate");
                    // Each of the seven names must be a key in the weapon details map, or
                    // weaponInformation is null here.
                    if(weaponInformation.getWeaponGroup() != null){
                        for(String weaponGroupName: weaponInformation.getWeaponGroup()){
                            piratesAdded.add(weaponGroupName);
                        }

                    }
                    // Replaces the weapon's group array with a new one. The old array object is
                    // not edited.
                    weaponInformation.setWeaponGroup((String[]) piratesAdded.toArray(new String[piratesAdded.size()]));
                }
                classFreeFeats[1].add("Cleave");
                classFreeFeats[5].add("Great Cleave");
            }else{
                mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups").remove("Pirate");
                String[] weaponsAdded = {"Light crossbow","Heavy crossbow","Cutlass","Dagger","Hook hand","Rapier","Shortsword"};
                for(int i = 0; i < weaponsAdded.length;i++){
                    String weaponName = weaponsAdded[i];
                    WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
                    List piratesAdded = new ArrayList();
                    for(String weaponGroupName: weaponInformation.getWeaponGroup()){
                        piratesAdded.add(weaponGroupName);
                    }
                    // List.remove(Object) takes out one "Pirate". If the feature was added twice,
                    // one copy stays.
                    piratesAdded.remove("Pirate");
                    if(piratesAdded.size() > 0) {
                        weaponInformation.setWeaponGroup((String[]) piratesAdded.toArray(new String[piratesAdded.size()]));
                    }else{
                        weaponInformation.setWeaponGroup(new String[0]);
                    }
                }
                classFreeFeats[1].remove("Cleave");
                classFreeFeats[5].remove("Great Cleave");
            }
    }

    /**
     * The teamwork slot is keyed by featureName, so removal deletes exactly it.
     */
    public void drillSergeant(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        // Replaces the later weapon training group choices and grants a bonus feat choice at class level array position 1

            setWeaponTrainingChoice(!isAdding,8, "Weapon Training 2");
            setWeaponTrainingChoice(!isAdding,12, "Weapon Training 3");
            setWeaponTrainingChoice(!isAdding,16, "Weapon Training 4");
        if(isAdding){
            // Offers only the teamwork category.
            hashMapBonusFeats[1].put(featureName,mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        }else{
            hashMapBonusFeats[1].remove(featureName);
        }
    }

    /**
     * Despite the parameter name, true opens a weapon-group choice slot and false deletes it.
     * Callers pass !isAdding, so adding the archetype removes the slot. The Weapon Training
     * common-value step is not touched.
     */
    private void setWeaponTrainingChoice(boolean isAdding,int classLvl,String name){
        if(isAdding){
            hashMapClassSpecialChoices[classLvl].put(name, null);
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(name, "Select Weapon Group");
            hashMapHashMapSpecialChoiceItems.put(name, mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups"));
        }else{
            hashMapClassSpecialChoices[classLvl].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }

    /**
     * Swaps three combat skills for three others and grants a familiar through ActionFamiliar with
     * this archetype's name.
     */
    public void eldritchGuardian(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        if(isAdding){
            classSkills.add(Skills.PERCEPTION);
            classSkills.add(Skills.SPELLCRAFT);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
            classSkills.remove(Skills.INTIMIDATE);
            classSkills.remove(Skills.RIDE);
            classSkills.remove(Skills.SWIM);

        }else{
            classSkills.remove(Skills.PERCEPTION);
            classSkills.remove(Skills.SPELLCRAFT);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
            classSkills.add(Skills.INTIMIDATE);
            classSkills.add(Skills.RIDE);
            classSkills.add(Skills.SWIM);
        }




        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

        //familiar code here
        ActionFamiliar.award("eldritchGuardian",isAdding,mainActivity,className,0,true,null);

    }


    /**
     * Adds the listed proficiencies at position 0, dodge armor steps, and removes the later
     * weapon-group choices.
     */
    public void learnedDuelist(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){
        if(isAdding){
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            // i takes 0, 5, 10, 15: four +1 dodge items keyed "Learned Duelist 0" to "15". By
            // position 10 three of them have activated.
            for(int i =0; i < 20;i+=5) {

                ArmorIncreaseItem armorIncreaseItem = new ArmorIncreaseItem(className, i, Constants.DODGE, 1, Constants.UNTYPED, "Duelist Stance applied");
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Learned Duelist " + Integer.toString(i), armorIncreaseItem);
            }

        }else{
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            for(int i =0; i < 20;i+=5) {

                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Learned Duelist " + Integer.toString(i));
            }
        }

        // Same effect as in drillSergeant: the choice slots for Weapon Training 2 to 4 at
        // positions 8, 12 and 16 are removed while the archetype is active.
        setWeaponTrainingChoice(!isAdding,8, "Weapon Training 2");
        setWeaponTrainingChoice(!isAdding,12, "Weapon Training 3");
        setWeaponTrainingChoice(!isAdding,16, "Weapon Training 4");

    }

    /**
     * Raises skill points to 4, adds some proficiencies and Combat Expertise, adds every skill
     * whose stat ref is 3, and adds +2 combat bonus and defense items.
     */
    public void loreWarden(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding) {

        if (isAdding) {
            skillPointsPerLevel = 4;

            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            // Combat Expertise is granted at position 1, not 0.
            classFreeFeats[1].add("Combat Expertise");
            // all Intelligence based skills become class skills
            for (String skill : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                SkillInformation skillInformation = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skill);
                // Skills are chosen from skill information data, not a fixed list. Removal uses
                // the same test, so a skill also added by another feature is removed too.
                if (skillInformation.getRelevantStatRef() == 3) {
                    classSkills.add(skill);
                }
            }

            // Four +2 untyped combat bonus items at positions 2, 6, 10 and 14. At position 10
            // three of them have reached their position.
            mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().put("Lore Warden 1",new CombatModifierItem(className,2, 2,Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().put("Lore Warden 2",new CombatModifierItem(className,6, 2,Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().put("Lore Warden 3",new CombatModifierItem(className,10, 2,Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().put("Lore Warden 4",new CombatModifierItem(className,14, 2,Constants.UNTYPED));

            // The defense map uses the same keys and values as the bonus map, so the two stay
            // paired.
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Lore Warden 1",new CombatModifierItem(className,2, 2,Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Lore Warden 2",new CombatModifierItem(className,6, 2,Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Lore Warden 3",new CombatModifierItem(className,10, 2,Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Lore Warden 4",new CombatModifierItem(className,14, 2,Constants.UNTYPED));

        } else {
            skillPointsPerLevel = 2;
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            classFreeFeats[1].remove("Combat Expertise");
            for (String skill : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                SkillInformation skillInformation = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skill);
                if (skillInformation.getRelevantStatRef() == 3) {
                    classSkills.remove(skill);
                }
            }


            mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().remove("Lore Warden 1");
            mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().remove("Lore Warden 2");
            mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().remove("Lore Warden 3");
            mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().remove("Lore Warden 4");

            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Lore Warden 1");
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Lore Warden 2");
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Lore Warden 3");
            mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Lore Warden 4");


        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.guiUpdater.refreshAllSkillFragments(0);
    }

    /**
     * Shares loreWarden's skill and proficiency changes but has no combat items. It opens five
     * Lore Warden Secret choices.
     */
    public void loreWardenAG(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding){

        // Secrets open at positions 2, 6, 10, 14 and 18. loreWardenSecret reads the mainActivity
        // field, not the parameter.
        loreWardenSecret(isAdding,2,"Lore Warden Secret 1");
        loreWardenSecret(isAdding,6,"Lore Warden Secret 2");
        loreWardenSecret(isAdding,10,"Lore Warden Secret 3");
        loreWardenSecret(isAdding,14,"Lore Warden Secret 4");
        loreWardenSecret(isAdding,18,"Lore Warden Secret 5");

        if(isAdding) {
            skillPointsPerLevel = 4;

            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            classFreeFeats[1].add("Combat Expertise");

            for (String skill : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                SkillInformation information = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skill);
                if (information.getRelevantStatRef() == 3) {
                    classSkills.add(skill);
                }
            }


            }else{

                skillPointsPerLevel = 2;
                classFreeFeats[0].remove("Armor Proficiency, Light");
                classFreeFeats[0].remove("Weapon Proficiency, Simple");
                classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
                classFreeFeats[1].remove("Combat Expertise");

                for (String skill : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                    SkillInformation information = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skill);
                    if (information.getRelevantStatRef() == 3) {
                        classSkills.remove(skill);
                    }
                }
        }



        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.guiUpdater.refreshAllSkillFragments(0);
    }

    /**
     * Opens or removes one secret choice slot whose items are the "Lore Warden Secrets" specials.
     */
    private void loreWardenSecret(boolean isAdding,int classLvl,String name){

        if(isAdding) {
            hashMapClassSpecialChoices[classLvl].put(name, null);
            hashMapHashMapSpecialChoiceItems.put(name, mainActivity.getSpecialManager().getClassSpecials("Lore Warden Secrets"));

        }else{
            hashMapClassSpecialChoices[classLvl].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }

    }



    /**
     * Raises skill points to 4 and adds four class skills. Removal restores 2 and removes the same
     * four.
     */
    public void packMule(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding) {
        if(isAdding){
            skillPointsPerLevel = 4;
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.SLEIGHT_OF_HAND);
            classSkills.add(Skills.STEALTH);
        }else{
            skillPointsPerLevel = 2;
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DISGUISE);
            classSkills.remove(Skills.SLEIGHT_OF_HAND);
            classSkills.remove(Skills.STEALTH);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.guiUpdater.refreshAllSkillFragments(0);
    }


    /**
     * Opens a slot at position 3 limited to Step Up or Disruptive. The slot is listed in
     * listNoReqBonusFeatsBySpecialName under the same name.
     */
    public void siegebreaker(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding) {

        if(isAdding){
            List<String> tmp = new ArrayList<>();
            tmp.add("Step Up");
            tmp.add("Disruptive");
            hashMapBonusFeats[3].put("Siegebreaker Bonus Feat",tmp);
            listNoReqBonusFeatsBySpecialName.add("Siegebreaker Bonus Feat");
        }else{

            hashMapBonusFeats[3].remove("Siegebreaker Bonus Feat");
            listNoReqBonusFeatsBySpecialName.remove("Siegebreaker Bonus Feat");
        }


    }

    /**
     * Adds a build message and +1 combat bonus and defense items. The message key is "Titan
     * Fighter" and each item key is that text plus its position.
     */
    public void titanFighter(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding) {

        if(isAdding){

            ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
            actionBuildMessages.addBuildMessage("Titan Fighter","Unstoppable Momentum, no check is made for held weapon in Pathbuilder, bonus is always added",true);
            // i takes 4, 8, 12, 16: four paired items. At position 12 three pairs have activated.
            for(int i = 4; i < 20;i+=4){
                mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Titan Fighter " + Integer.toString(i),new CombatModifierItem(className, i, 1, Constants.UNTYPED));
                mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().put("Titan Fighter " + Integer.toString(i),new CombatModifierItem(className, i, 1, Constants.UNTYPED));
            }
        }else{
            ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
            actionBuildMessages.removeBuildMessage("Titan Fighter");
            for(int i = 4; i < 20;i+=4) {
                mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Titan Fighter " + Integer.toString(i));
                mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().remove("Titan Fighter " + Integer.toString(i));
            }


        }


    }
    /**
     * Opens five gun-training choices through gunTraining, one per step.
     */
    public void trenchFighter(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding) {

        int incrementer = 1;
        // Positions 2, 6, 10, 14, 18 are paired with names "Trench Fighter Gun 1" to "5". Removal
        // rebuilds the same pairs.
        for(int i = 2; i < 20; i+= 4){
            String choiceName = "Trench Fighter Gun " + Integer.toString(incrementer);
            gunTraining(choiceName,mainActivity,i,isAdding);
            incrementer++;
        }

    }
    /**
     * Drops heavy armor and tower shield, grants whip proficiency, and swaps the two Knowledge
     * class skills for three others.
     */
    public void vengefulHunter(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding) {

        if(isAdding){

            //not proficient with heavy armor
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            // The whip goes into listClassAwardedWeaponProficiencies at position 0, a separate
            // list from the free feats.
            listClassAwardedWeaponProficiencies[0].add("Whip");

            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.PERCEPTION);
            //Knowledge (dungeoneering) and Knowledge (engineering)
            classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
        }else{
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Tower Shield Proficiency");
            listClassAwardedWeaponProficiencies[0].remove("Whip");

            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.PERCEPTION);
            classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }
    /**
     * Adds Rage and Rage Power triggers and a repeated choice between a rage power and a bonus
     * feat.
     */
    public void viking(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding) {

        if(isAdding){
            listClassSpecialTriggers[4].add("Rage");
            listClassSpecialTriggers[5].add("Rage Power");
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            // One map holds both options and is shared by every Viking choice slot below.
            HashMap<String,ClassSpecialChoiceInformation> tmpHoldHash = new HashMap<>();
            ClassSpecialChoiceInformation specialChoiceInformation = new ClassSpecialChoiceInformation();
            specialChoiceInformation.setEffectMethod("vikingRagePower");
            specialChoiceInformation.setItemGroup("Misc");
            specialChoiceInformation.setDescription("Starting at 6th level, whenever a viking gains a fighter bonus feat, she can instead choose to gain a single rage power, as the barbarian class feature, in place of the bonus feat. Once selected, these rage powers cannot be changed.");
            specialChoiceInformation.setSource("Ultimate Wilderness");
            specialChoiceInformation.setRef("http://www.d20pfsrd.com/classes/core-classes/fighter/archetypes/paizo---fighter-archetypes/viking");
            specialChoiceInformation.adjustTimesSelectable(99);
            tmpHoldHash.put("Viking Rage Power",specialChoiceInformation);
            ClassSpecialChoiceInformation specialChoiceInformation2 = new ClassSpecialChoiceInformation();
            specialChoiceInformation2.setEffectMethod("vikingBonusFeat");
            specialChoiceInformation2.setItemGroup("Misc");
            specialChoiceInformation2.setDescription("Starting at 6th level, whenever a viking gains a fighter bonus feat, she can instead choose to gain a single rage power, as the barbarian class feature, in place of the bonus feat. Once selected, these rage powers cannot be changed.");
            specialChoiceInformation2.setSource("Ultimate Wilderness");
            specialChoiceInformation2.setRef("http://www.d20pfsrd.com/classes/core-classes/fighter/archetypes/paizo---fighter-archetypes/viking");
            specialChoiceInformation2.adjustTimesSelectable(99);
            tmpHoldHash.put("Viking Bonus Feat",specialChoiceInformation2);
            int incrementer = 1;
            // i takes 5, 7, 9, ..., 19, producing eight slots named "Viking Choice 1" to "8".
            // Removal walks the same sequence to delete them.
            for(int i = 5; i < 20; i+= 2){
                String choiceName = "Viking Choice " + Integer.toString(incrementer);
                hashMapClassSpecialChoices[i].put(choiceName,null);
                hashMapHashMapSpecialChoiceItems.put(choiceName,tmpHoldHash);
                incrementer++;
            }
        }else{
            listClassSpecialTriggers[4].remove("Rage");
            listClassSpecialTriggers[5].remove("Rage Power");
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Tower Shield Proficiency");
            int incrementer = 1;
            for(int i = 5; i < 20; i+= 2){
                String choiceName = "Viking Choice " + Integer.toString(incrementer);
                hashMapClassSpecialChoices[i].remove(choiceName);
                hashMapHashMapSpecialChoiceItems.remove(choiceName);
                incrementer++;
            }


        }
    }
    /**
     * Drops three armor and shield proficiencies, adds Mobility and Step Up, and adds two class
     * skills. It turns every other default bonus-feat slot into teamwork-only, and places a -1
     * item on Acrobatics and Climb.
     */
    public void swarmFighter(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding) {

        if(isAdding){


            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            classFreeFeats[0].add("Mobility");
            classFreeFeats[12].add("Step Up");
            // Climb is already in the base class-skill list, so adding it here puts it in the list
            // twice, and removal takes out one copy.
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.CLIMB);

        }else{

            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Tower Shield Proficiency");
            classFreeFeats[0].remove("Mobility");
            classFreeFeats[12].remove("Step Up");
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.CLIMB);
        }

        // Pairs position i with the even-numbered slot. Position 1 gets "Fighter Bonus Feat 2", 5
        // gets 4, 9 gets 6, 13 gets 8, and 17 gets 10, matching setClassFeatures.
        int incrementor = 2;
        for(int i = 1; i < 20;i+=4){
            String tmpFeatName = "Fighter Bonus Feat " + Integer.toString(incrementor);
            if(isAdding){
               hashMapBonusFeats[i].put(tmpFeatName,mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            }else{
                hashMapBonusFeats[i].put(tmpFeatName,mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            }
            incrementor+=2;
        }

        // setOrUnsetSkillBonus places an untyped -1 item at position 0 on each of these skills
        // under the key "Swarm Fighter".
        String[] bless = {Skills.ACROBATICS,Skills.CLIMB};
        setOrUnsetSkillBonus("Swarm Fighter",bless,isAdding);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }
    /**
     * Drops heavy armor and tower shield and swaps four class skills for three others. Removal
     * reverses each step.
     */
    public void sensate(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding) {
        if(isAdding){
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.PERCEPTION);
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.INTIMIDATE);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
        }
        else{
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Tower Shield Proficiency");
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.PERCEPTION);
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.INTIMIDATE);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Turns the class into a prepared arcane caster with its own spell table, adds skills and a
     * build message, and drops tower shield proficiency. Removal clears all caster state.
     */
    public void childOfWar(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){


        if(isAdding){
            classFreeFeats[0].remove("Tower Shield Proficiency");
            ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
            actionBuildMessages.addBuildMessage("Child of War","Two-Handed martial weapon proficiences are not removed in Pathbuilder for Child of War",true);
            skillPointsPerLevel = 4;
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.KNOWLEDGE_RELIGION);
            classSkills.add(Skills.LINGUISTICS);
            classSkills.add(Skills.SPELLCRAFT);


            // One row per class level array position and four columns. Example: row 9 is
            // {2,1,0,-1}, with the fourth column still at -1 there.
            spellsPerDay = new int[20][4];
            //set spells per day
            spellsPerDay[0] = new int[]{-1,-1,-1,-1};
            spellsPerDay[1] = new int[]{-1,-1,-1,-1};
            spellsPerDay[2] = new int[]{-1,-1,-1,-1};
            spellsPerDay[3] = new int[]{-1,-1,-1,-1};
            spellsPerDay[4] = new int[]{1,-1,-1,-1};
            spellsPerDay[5] = new int[]{1,-1,-1,-1};
            // The leading plus signs are unary plus and do not change any value.
            spellsPerDay[6] = new int[]{1,+0,-1,-1};
            spellsPerDay[7] = new int[]{1,+1,-1,-1};
            spellsPerDay[8] = new int[]{2,+1,-1,-1};
            spellsPerDay[9] = new int[]{2,+1,0,-1};
            spellsPerDay[10] = new int[]{2,+1,1,-1};
            spellsPerDay[11] = new int[]{2,2,+1,-1};
            spellsPerDay[12] = new int[]{3,2,+1,+0};
            spellsPerDay[13] = new int[]{3,2,+1,+1};
            spellsPerDay[14] = new int[]{3,2,+2,+1};
            spellsPerDay[15] = new int[]{3,3,2,+1};
            spellsPerDay[16] = new int[]{4,3,2,+1};
            spellsPerDay[17] = new int[]{4,3,2,+2};
            spellsPerDay[18] = new int[]{4,3,3,+2};
            spellsPerDay[19] = new int[]{4,4,3,+3};


            // spellCastingStatRef 3 and spellList 13 are reset to -1 on removal.
            spellCastingStatRef = 3;
            arcaneCaster = true;
            baseCaster = true;
            hasCantrips = true;
            spellList = 13;
            preparesSpells = true;
            //set cantrips per day
            cantripsPerDay = new int[]{1,1,1,1,1,2,2,2,2,2,2,3,3,3,3,3,3,4,4,4};
            //adjust mainActivity caster hashmap
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
            // addLevel only adjusts caster level when baseCaster is already true, so levels taken
            // before this archetype are counted here. Example: with three class levels, class
            // level positions 0, 1 and 2 each add 1 at their character level position.
            for(int i =0; i < totalClassLevels;i++){
                int charPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i,className);
                mainActivity.getClassManager().adjustCasterLevel(className,charPos,1);
            }



        }else{
            classFreeFeats[0].add("Tower Shield Proficiency");
            ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
            actionBuildMessages.removeBuildMessage("Child of War");
            skillPointsPerLevel = 2;
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.KNOWLEDGE_RELIGION);
            classSkills.remove(Skills.LINGUISTICS);
            classSkills.remove(Skills.SPELLCRAFT);
            // Removal deletes the class from the caster map outright instead of lowering caster
            // level level by level.
            spellsPerDay = null;
            cantripsPerDay = null;
            spellCastingStatRef = -1;
            arcaneCaster = false;
            baseCaster = false;
            hasCantrips = false;
            spellList = -1;
            preparesSpells = false;
            //adjust mainActivity caster hashmap
            mainActivity.getClassManager().getHashMapCasterClasses().remove(className);
        }

        // Spell buttons are refreshed in both branches, since the class may have started or
        // stopped casting.
        mainActivity.guiUpdater.setSpellButtons(0);


        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.getSkillsManager().refreshSkills();

    }

    /**
     * Adds a Weapon Training step and an advanced-training choice at positions 8, 12 and 16.
     */
    public void advancedWeaponTraining(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){
        addWeaponTrainingIncrease(isAdding,8);
        addWeaponTrainingIncrease(isAdding,12);
        addWeaponTrainingIncrease(isAdding,16);
    }

    /**
     * Besides the +1 Weapon Training step, opens a choice keyed "Advanced Weapon Training " plus
     * the position, with its own button label.
     */
    private void addWeaponTrainingIncrease(boolean isAdding,int featLevel){

        if(isAdding) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,featLevel,"Weapon Training"," +","","http://paizo.com/pathfinderRPG/prd/classes/fighter.html#weapon-training",1);
        }
        else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className,featLevel,"Weapon Training",-1);

        }

        if(isAdding){
            // The specials are copied into a new map, so adding "Additional Weapon Training Group"
            // leaves the stored "Fighter Advanced Weapon Training" specials unchanged.
            HashMap<String,ClassSpecialChoiceInformation> specialChoiceInformationHolder = new HashMap<>();
            specialChoiceInformationHolder.putAll(mainActivity.getSpecialManager().getClassSpecials("Fighter Advanced Weapon Training"));
            ClassSpecialChoiceInformation additionalWeapon = new ClassSpecialChoiceInformation();
            additionalWeapon.setDescription("Select an additional weapon for group for Weapon Training");
            additionalWeapon.setEffectMethod("additionalWeaponGroup");
            additionalWeapon.setSource("Weapon Master's Handbook");
            additionalWeapon.setRef("http://archivesofnethys.com/AdvWeaponTraining.aspx");
            additionalWeapon.setItemGroup("Fighter Advanced Weapon Training");

            specialChoiceInformationHolder.put("Additional Weapon Training Group",additionalWeapon);
            hashMapClassSpecialChoices[featLevel].put("Advanced Weapon Training " + Integer.toString(featLevel),null);
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put("Advanced Weapon Training " + Integer.toString(featLevel),"Select Advanced Weapon Training");

            hashMapHashMapSpecialChoiceItems.put("Advanced Weapon Training " + Integer.toString(featLevel),specialChoiceInformationHolder);
        }else{
            hashMapClassSpecialChoices[featLevel].remove("Advanced Weapon Training " + Integer.toString(featLevel));
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove("Advanced Weapon Training " + Integer.toString(featLevel));
            hashMapHashMapSpecialChoiceItems.remove("Advanced Weapon Training " + Integer.toString(featLevel));
        }
    }


    /**
     * Swaps Knowledge (dungeoneering) and Ride for Escape Artist and Knowledge (local).
     */
    public void freeStyleFighter(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){
        if(isAdding){
            classSkills.add(Skills.ESCAPE_ARTIST);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.RIDE);
        }else{
            classSkills.remove(Skills.ESCAPE_ARTIST);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.RIDE);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Opens advanced armor-training choices at positions 6, 10 and 14, three of the four Armor
     * Training positions.
     */
    public void advancedArmorTraining(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){
        addArmorAdvancedTrainingOption(isAdding,6);
        addArmorAdvancedTrainingOption(isAdding,10);
        addArmorAdvancedTrainingOption(isAdding,14);
    }

    private void addArmorAdvancedTrainingOption(boolean isAdding,int tmpLvl){
        if(isAdding){
            // A copy of the stored specials plus one extra option, "Increase Armor Training
            // Bonus", so the stored map is not changed.
            HashMap<String,ClassSpecialChoiceInformation> specialChoiceInformationHolder = new HashMap<>();
            specialChoiceInformationHolder.putAll(mainActivity.getSpecialManager().getClassSpecials("Fighter Advanced Armor Training"));
            ClassSpecialChoiceInformation additionalWeapon = new ClassSpecialChoiceInformation();
            additionalWeapon.setDescription("Increase Armor Training Bonus");
            additionalWeapon.setEffectMethod("armorTrainingIncrease");
            additionalWeapon.setSource("Armor Master's Handbook");
            additionalWeapon.setRef("http://www.d20pfsrd.com/classes/core-classes/fighter");
            additionalWeapon.setItemGroup("Fighter Advanced Armor Training");

            specialChoiceInformationHolder.put("Increase Armor Training Bonus",additionalWeapon);
            hashMapClassSpecialChoices[tmpLvl].put("Advanced Armor Training " + Integer.toString(tmpLvl),null);
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put("Advanced Armor Training " + Integer.toString(tmpLvl),"Select Advanced Armor Training");

            hashMapHashMapSpecialChoiceItems.put("Advanced Armor Training " + Integer.toString(tmpLvl),specialChoiceInformationHolder);
        }else{
            hashMapClassSpecialChoices[tmpLvl].remove("Advanced Armor Training " + Integer.toString(tmpLvl));
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove("Advanced Armor Training " + Integer.toString(tmpLvl));
            hashMapHashMapSpecialChoiceItems.remove("Advanced Armor Training " + Integer.toString(tmpLvl));
        }
    }

    /**
     * Swaps four class skills for four others, drops three armor and shield proficiencies, and
     * adds Weapon Training steps.
     */
    public void gloomblade(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding ){


        if(isAdding){
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.PERCEPTION);
            classSkills.add(Skills.STEALTH);
            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.RIDE);
            classSkills.remove(Skills.SWIM);
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            classFreeFeats[0].remove("Armor Proficiency, Heavy");


        }else{
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.PERCEPTION);
            classSkills.remove(Skills.STEALTH);
            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.RIDE);
            classSkills.add(Skills.SWIM);
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Tower Shield Proficiency");
            classFreeFeats[0].add("Armor Proficiency, Heavy");
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

        // Adds one Weapon Training step at each default weapon-training position, 4, 8, 12 and 16.
        shadowWeaponTraining(mainActivity,4,isAdding);
        shadowWeaponTraining(mainActivity,8,isAdding);
        shadowWeaponTraining(mainActivity,12,isAdding);
        shadowWeaponTraining(mainActivity,16,isAdding);
    }

    /**
     * Adds or takes back one Weapon Training common-value step at featLevel. It uses the
     * parameter, not the field.
     */
    private void shadowWeaponTraining(MainActivity mainActivity,int featLevel,boolean isAdding){


        if(isAdding) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,featLevel,"Weapon Training"," +","","http://paizo.com/pathfinderRPG/prd/classes/fighter.html#weapon-training",1);
        }
        else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className,featLevel,"Weapon Training",-1);

        }

    }


    /**
     * Swaps Handle Animal and Ride for Use Magic Device and Knowledge (arcana).
     */
    public void relicMaster(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding ){


        if(isAdding){
            classSkills.add(Skills.USE_MAGIC_DEVICE);
            classSkills.add(Skills.KNOWLEDGE_ARCANA);

            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.RIDE);

        }else{
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);

            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.RIDE);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();



    }

    /**
     * Raises skill points to 4, adds four skills and Improved Dirty Trick, opens Cunning Edge
     * choices, and adds a bomb attack bonus.
     */
    public void opportunist(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){
        if(isAdding){
            skillPointsPerLevel = 4;
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.SLEIGHT_OF_HAND);
            classSkills.add(Skills.STEALTH);
            classFreeFeats[0].add("Improved Dirty Trick");

            int incrementer = 1;
            // i takes 3, 7, 11, 15, 19, producing "Cunning Edge 1" to "5" with the "Opportunist
            // Cunning Edge" specials as items.
            for(int i = 3; i < 20; i+= 4) {

                String cunningID="Cunning Edge " + Integer.toString(incrementer);
                hashMapClassSpecialChoices[i].put(cunningID, null);
                hashMapHashMapSpecialChoiceItems.put(cunningID, mainActivity.getSpecialManager().getClassSpecials("Opportunist Cunning Edge"));

                incrementer++;
            }



        }else{
            skillPointsPerLevel = 2;
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.SLEIGHT_OF_HAND);
            classSkills.remove(Skills.STEALTH);
            classFreeFeats[0].remove("Improved Dirty Trick");


            int incrementor2 = 1;
            for(int i = 3; i < 20; i+= 4) {
                String cunningID="Cunning Edge " + Integer.toString(incrementor2);

                hashMapClassSpecialChoices[i].remove(cunningID);
                hashMapHashMapSpecialChoiceItems.remove(cunningID);
                incrementor2++;
            }



        }
        // Only the attack array is set. It is +1 from position 4 on and 0 before. The item applies
        // to the weapon named "Bomb".
        if(isAdding){
            AttackDamageIncreaseItem gainedItem = new AttackDamageIncreaseItem(className,"Alchemical Onslaught");
            int[] attackBonusAtLevel = new int[20];
            for(int i = 4; i < 20; i++){
                attackBonusAtLevel[i] = 1;
            }
            gainedItem.setAttackBonusAtClassAP(attackBonusAtLevel);
            gainedItem.getListEligibleWeapons().add("Bomb");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Alchemical Onslaught",gainedItem);
        }else{
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Alchemical Onslaught");
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.getSkillsManager().refreshSkills();
    }

    /**
     * Adds an Armor Training trigger at position 2 and four choices of combat maneuver at the
     * default Armor Training positions.
     */
    public void borderDefender(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){

        if(isAdding){
               listClassSpecialTriggers[2].add("Armor Training");
            String [] specialManeuvers = {"Bull Rush","Dirty Trick","Drag","Grapple","Overrun","Reposition",	"Trip"};
            // One map of seven maneuvers is built and shared by all four choice slots.
            HashMap<String,ClassSpecialChoiceInformation> holder = new HashMap<>();
            for(int i = 0; i < specialManeuvers.length;i++){
                String maneuverName = specialManeuvers[i];
                ClassSpecialChoiceInformation tmp = new ClassSpecialChoiceInformation();
                tmp.setDescription("When he is wearing medium or armor, the border defender adds half his armor training bonus feats on combat maneuver checks for the selected maneuver.");
                tmp.setRef("http://www.d20pfsrd.com/classes/core-classes/fighter/archetypes/paizo---fighter-archetypes/border-defender-fighter-archetype");
                tmp.setSource("Armor Master's Handbook");
                holder.put(maneuverName,tmp);
            }
            // The slots sit at 2, 6, 10 and 14, the positions of Armor Training 1 to 4.
            hashMapClassSpecialChoices[2].put("Border Defender Maneuver 1",null);
            hashMapHashMapSpecialChoiceItems.put("Border Defender Maneuver 1",holder);

            hashMapClassSpecialChoices[6].put("Border Defender Maneuver 2",null);
            hashMapHashMapSpecialChoiceItems.put("Border Defender Maneuver 2",holder);

            hashMapClassSpecialChoices[10].put("Border Defender Maneuver 3",null);
            hashMapHashMapSpecialChoiceItems.put("Border Defender Maneuver 3",holder);

            hashMapClassSpecialChoices[14].put("Border Defender Maneuver 4",null);
            hashMapHashMapSpecialChoiceItems.put("Border Defender Maneuver 4",holder);

        }else{
            listClassSpecialTriggers[2].remove("Armor Training");
            hashMapClassSpecialChoices[2].remove("Border Defender Maneuver 1");
            hashMapHashMapSpecialChoiceItems.remove("Border Defender Maneuver 1");

            hashMapClassSpecialChoices[6].remove("Border Defender Maneuver 2");
            hashMapHashMapSpecialChoiceItems.remove("Border Defender Maneuver 2");

            hashMapClassSpecialChoices[10].remove("Border Defender Maneuver 3");
            hashMapHashMapSpecialChoiceItems.remove("Border Defender Maneuver 3");

            hashMapClassSpecialChoices[14].remove("Border Defender Maneuver 4");
            hashMapHashMapSpecialChoiceItems.remove("Border Defender Maneuver 4");

        }

    }

    /**
     * Swaps two class skills, opens a bloodline choice at position 0, grants Arcane Strike and
     * Dazzling Display, and adds natural armor steps.
     */
    public void dragonheirScion(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){

        if(isAdding){
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.RIDE);
            // Ten colours become ten options, each with identical description and source text.
            String[] dragonBloodChoices = {"Black","Blue","Green","Red","White","Brass","Bronze","Copper","Gold","Silver"};
            HashMap<String,ClassSpecialChoiceInformation> dragonBloodHolder = new HashMap<>();
            for(int z = 0; z < dragonBloodChoices.length;z++){
                String currColor = dragonBloodChoices[z];
                ClassSpecialChoiceInformation holder = new ClassSpecialChoiceInformation();
                holder.setDescription("Each dragonheir scion can draw her lineage back to the influence of a great draconic progenitor. At 1st level, a dragonheir scion must select one of the chromatic or metallic dragon types. Once chosen, this cannot be changed.");
                holder.setRef("http://www.d20pfsrd.com/classes/core-classes/fighter/archetypes/paizo---fighter-archetypes/dragonheir-scion-fighter-archetype");
                holder.setSource("Legacy of Dragons");
                dragonBloodHolder.put(currColor,holder);

            }
            hashMapClassSpecialChoices[0].put( "Dragonheir Scion Bloodline",null);
            hashMapHashMapSpecialChoiceItems.put( "Dragonheir Scion Bloodline",dragonBloodHolder);
            classFreeFeats[0].add("Arcane Strike");
            classFreeFeats[5].add("Dazzling Display");
            // Three untyped +1 natural armor items at positions 2, 6 and 12, keyed "Dragonheir
            // Scion 1" to "3".
            ArmorIncreaseItem firstDragon = new ArmorIncreaseItem(className,2,Constants.NATURAL,1,Constants.UNTYPED
                    ,"Dragonheir Scion applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragonheir Scion 1",firstDragon);
            ArmorIncreaseItem second = new ArmorIncreaseItem(className,6,Constants.NATURAL,1,Constants.UNTYPED
                    ,"Dragonheir Scion applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragonheir Scion 2",second);
            ArmorIncreaseItem third = new ArmorIncreaseItem(className,12,Constants.NATURAL,1,Constants.UNTYPED
                    ,"Dragonheir Scion applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragonheir Scion 3",third);

        }else{
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.RIDE);
            hashMapClassSpecialChoices[0].remove( "Dragonheir Scion Bloodline");
            hashMapHashMapSpecialChoiceItems.remove( "Dragonheir Scion Bloodline");
            classFreeFeats[0].remove("Arcane Strike");
            classFreeFeats[5].remove("Dazzling Display");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragonheir Scion 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragonheir Scion 2");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragonheir Scion 3");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }


    /**
     * Opens a slot at position 0 offering only Weapon Focus, named "Steelbound Weapon".
     */
    public void steelboundFighter(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){

        if(isAdding) {

            List<String> tmpList = new ArrayList<>();
            tmpList.add("Weapon Focus");
                hashMapBonusFeats[0].put("Steelbound Weapon",tmpList);
            }
         else{

            hashMapBonusFeats[0].remove("Steelbound Weapon");
        }

    }

    /**
     * Swaps the two Knowledge class skills for local and nobility. Grants Combat Reflexes at
     * position 1, and Bodyguard and In Harm's Way at position 3.
     */
    public void highGuardian(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding ){


        if(isAdding){
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);

            classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classFreeFeats[1].add("Combat Reflexes");
            classFreeFeats[3].add("Bodyguard");
            classFreeFeats[3].add("In Harm's Way");


        }else{
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);

            classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classFreeFeats[1].remove("Combat Reflexes");
            classFreeFeats[3].remove("Bodyguard");
            classFreeFeats[3].remove("In Harm's Way");
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Same skill-point and class-skill changes as tacticianStrategicTraining, plus dropping heavy
     * armor and tower shield. It has no initiative items.
     */
    public void seasonedCommander(String featureName, MainActivity mainActivity,int classLvl ,boolean isAdding ){


        if(isAdding){
            skillPointsPerLevel = 4;
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.LINGUISTICS);
            classSkills.add(Skills.SENSE_MOTIVE);

            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Tower Shield Proficiency");

        }else{
            skillPointsPerLevel = 2;
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.LINGUISTICS);
            classSkills.remove(Skills.SENSE_MOTIVE);

            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Tower Shield Proficiency");
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.getSkillsManager().refreshSkills();
    }

    /**
     * Swaps three class skills for Acrobatics and Fly and adds a Fly bonus through the class
     * special manager.
     */
    public void aerialAssaulter(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding ){


        if(isAdding){
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.FLY);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.RIDE);
            classSkills.remove(Skills.SWIM);

        }else{
            classSkills.remove(Skills.ACROBATICS);
           classSkills.remove(Skills.FLY);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.RIDE);
            classSkills.add(Skills.SWIM);
        }

        // The same call serves both branches because isAdding is passed through.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className,isAdding,1,0,Skills.FLY,2,"Aerial Assaulter",Constants.UNTYPED);

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds two class skills and 4 skill points, drops three armor and shield proficiencies, and
     * adds dodge items.
     */
    public void skirmisher(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding ){



        if(isAdding) {
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.STEALTH);
            skillPointsPerLevel = 4;

            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Tower Shield Proficiency");


            // Dodge +1 at positions 2, 6, 10 and 14, one step every four positions.
            ArmorIncreaseItem armorIncreaseItem = new ArmorIncreaseItem(className,2,Constants.DODGE,1,Constants.UNTYPED,"Mobility training applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Skirmisher 1",armorIncreaseItem);

            ArmorIncreaseItem armorIncreaseItem2 = new ArmorIncreaseItem(className,6,Constants.DODGE,1,Constants.UNTYPED,"Mobility training applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Skirmisher 2",armorIncreaseItem2);

            ArmorIncreaseItem armorIncreaseItem3 = new ArmorIncreaseItem(className,10,Constants.DODGE,1,Constants.UNTYPED,"Mobility training applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Skirmisher 3",armorIncreaseItem3);

            ArmorIncreaseItem armorIncreaseItem4 = new ArmorIncreaseItem(className,14,Constants.DODGE,1,Constants.UNTYPED,"Mobility training applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Skirmisher 4",armorIncreaseItem4);

        }else{
            skillPointsPerLevel = 2;
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.STEALTH);
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Tower Shield Proficiency");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Skirmisher 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Skirmisher 2");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Skirmisher 3");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Skirmisher 4");
        }
        mainActivity.getSkillsManager().refreshSkills();
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Drops heavy armor and tower shield, grants Dodge, and swaps Ride for Acrobatics.
     */
    public void spearFighter(String featureName, MainActivity mainActivity,int classLvl,boolean isAdding ){
        if(isAdding){
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            classFreeFeats[0].add("Dodge");
            classSkills.add(Skills.ACROBATICS);
            classSkills.remove(Skills.RIDE);

        }else{
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Tower Shield Proficiency");
            classFreeFeats[0].remove("Dodge");
            classSkills.remove(Skills.ACROBATICS);
            classSkills.add(Skills.RIDE);
        }
        mainActivity.getSkillsManager().refreshSkills();
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Drops three armor and shield proficiencies and adds a racial Swim bonus through the class
     * special manager.
     */
    public void aquanaut(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){

        if(isAdding){
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            classFreeFeats[0].remove("Shield Proficiency");
        }else{
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Tower Shield Proficiency");
            classFreeFeats[0].add("Shield Proficiency");
        }
        mainActivity.getClassSpecialManager().addClassSkillBonus(className,isAdding,2,2, Skills.SWIM,8,"Aquanaut",Constants.RACIAL);
    }

    /**
     * Adds one Sneak Attack step at positions 5, 9, 13 and 17, so four steps are active by
     * position 17.
     */
    public void venomblade(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){

        sneakAttack(5,isAdding);
        sneakAttack(9,isAdding);
        sneakAttack(13,isAdding);
        sneakAttack(17,isAdding);
    }

    /**
     * Adds or takes back one step of the "Sneak Attack" common value at classLvl, with "d6" as its
     * suffix.
     */
    private void sneakAttack(int classLvl,boolean isAdding){
        if(isAdding) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,classLvl,"Sneak Attack"," +","d6","http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack",1);
        }
        else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className,classLvl,"Sneak Attack",-1);

        }
    }


    /**
     * Opens a weapon-training choice at position 4 limited to the Tribal group, grants Improved
     * Unarmed Strike, and adds Weapon Training steps.
     */
    public void tribalFighter(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){
        if(isAdding){
            HashMap<String,ClassSpecialChoiceInformation> strictChoice = new HashMap<>();
            // The single option is taken from the "Fighter Weapon Groups" specials by the key
            // "Tribal".
            ClassSpecialChoiceInformation tmpHolder = mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups").get("Tribal");
            strictChoice.put("Tribal",tmpHolder);
            classFreeFeats[0].add("Improved Unarmed Strike");
            hashMapClassSpecialChoices[4].put("Tribal Fighter Weapon Training",null);
            hashMapHashMapSpecialChoiceItems.put("Tribal Fighter Weapon Training",strictChoice);

        }else{
            classFreeFeats[0].remove("Improved Unarmed Strike");
            hashMapClassSpecialChoices[4].remove("Tribal Fighter Weapon Training");
            hashMapHashMapSpecialChoiceItems.remove("Tribal Fighter Weapon Training");
        }
        // Weapon Training steps at 4, 8, 12 and 16, the same as shadowWeaponTraining.
        tribalWeaponTraining(mainActivity,4,isAdding);
        tribalWeaponTraining(mainActivity,8,isAdding);
        tribalWeaponTraining(mainActivity,12,isAdding);
        tribalWeaponTraining(mainActivity,16,isAdding);
    }



    /**
     * Adds or takes back one Weapon Training common-value step at featLevel.
     */
    private void tribalWeaponTraining(MainActivity mainActivity,int featLevel,boolean isAdding){

        if(isAdding) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,featLevel,"Weapon Training"," +","","http://paizo.com/pathfinderRPG/prd/classes/fighter.html#weapon-training",1);
        }
        else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className,featLevel,"Weapon Training",-1);

        }

    }


    /**
     * Raises skill points to 4, adds two class skills, opens bonus-feat slots that include every
     * feat with "hellknight" in its name, and opens an order choice at position 0.
     */
    public void armiger(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){
        // Slot keys come from these positions, as in "Armiger Bonus Feat 3". Removal rebuilds the
        // same keys from the same array.
        int[] levels = {1,3,5,7,11,13,15,17,19};
        int tmpLvl;
        if(isAdding){
            skillPointsPerLevel = 4;
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            //bonusFeats progression here
            ArrayList<String> tmp = new ArrayList<>();
            tmp.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            //step through features checking if it contains hellknight
            for(String tmpFeatureName: mainActivity.getDataControl().getFeatLoader().getHashMapFeats().keySet()){
                // The match ignores case. Feats already in the combat list are not added again.
                if(tmpFeatureName.toLowerCase().contains("hellknight") && !tmp.contains(tmpFeatureName) ){
                    tmp.add(tmpFeatureName);
                }
            }
            for(int i = 0; i < levels.length;i++){
                tmpLvl = levels[i];
                // One shared list backs every Armiger slot.
                hashMapBonusFeats[tmpLvl].put("Armiger Bonus Feat " + tmpLvl,tmp);
            }
            hashMapClassSpecialChoices[0].put("Armiger Hellknight Order",null);
            hashMapHashMapSpecialChoiceItems.put("Armiger Hellknight Order",mainActivity.getSpecialManager().getClassSpecials("Hellknight Orders"));

        }else{

            skillPointsPerLevel = 2;
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            for(int i = 0; i < levels.length;i++){
                tmpLvl = levels[i];
                hashMapBonusFeats[tmpLvl].remove("Armiger Bonus Feat " + tmpLvl);
            }
            hashMapClassSpecialChoices[0].remove("Armiger Hellknight Order");
            hashMapHashMapSpecialChoiceItems.remove("Armiger Hellknight Order");

        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.guiUpdater.refreshAllSkillFragments(0);
    }


    /**
     * Adds or removes, under one shared key, an untyped -1 skill item at position 0 for each named
     * skill.
     */
    private void setOrUnsetSkillBonus( String itemNameToBeChangedByThis, String[] skillNames, boolean isAdding) {
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if(isAdding) {
            // Items are built first and registered in a second pass, one item per skill, so no two
            // skills share an item object.
            SkillIncreaseItem[] skillIncreaseItems = new SkillIncreaseItem[skillNames.length];
            for (int i = 0; i < skillNames.length;i++) {
                skillIncreaseItems[i] = new SkillIncreaseItem(className,0, Constants.UNTYPED, -1);
            }

            for(int z = 0; z < skillNames.length;z++) {
                String skillName = skillNames[z];
                SkillIncreaseItem skillIncreaseItem = skillIncreaseItems[z];
                skillsManager.addSkillIncreaseItem(skillName, skillIncreaseItem, itemNameToBeChangedByThis);
            }
        }else{
            // Removal needs only each skill name and the shared key.
            for(int i =0; i < skillNames.length;i++){
                skillsManager.removeSkillIncreaseItem(skillNames[i],itemNameToBeChangedByThis);
            }
        }
    }

    /**
     * Opens a single-option gun-training choice at the given position, named featureName, and
     * registers a gunTraining direct method under the same name.
     */
    private void gunTraining(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){
        if(isAdding){

            ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
            info.setDescription("Select your Gun Training weapon.");
            info.setSource("UC");
            info.setRef("http://paizo.com/pathfinderRPG/prd/ultimateCombat/classes/gunslinger.html#gun-training");
            info.setItemGroup("Misc");
            info.setEffectMethod("gunTraining");
            info.adjustTimesSelectable(99);
            HashMap<String,ClassSpecialChoiceInformation> tempHash = new HashMap<>();
            tempHash.put("Gun Training Weapon",info);

            // The direct method, the choice slot and the item map all share featureName, so
            // trenchFighter's numbered names keep the five steps apart.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put(featureName,new DirectMethodHolder("gunTraining","Misc"));
            hashMapClassSpecialChoices[tmpClassLevel].put(featureName,null);
            hashMapHashMapSpecialChoiceItems.put(featureName,tempHash);
        }
        else{
            hashMapClassSpecialChoices[tmpClassLevel].remove(featureName);
            hashMapHashMapSpecialChoiceItems.remove(featureName);
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(featureName);
        }
    }

    public void twoHandedFighter(String featureName, MainActivity mainActivity,int tmpClassLevel,boolean isAdding){
    }
}
