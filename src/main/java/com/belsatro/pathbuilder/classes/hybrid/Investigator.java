/*
 * Configures one character class. The constructor fixes save and attack progression and a
 * prepared-casting setup with a 20-row spells-per-day table. setMainActivity then registers the
 * default class specials and archetypes, and it must run before any handler that reads the stored
 * mainActivity. Each special or archetype is applied through a handler with the same (specialName,
 * mainActivity, classLevel, taken) signature: taken=true adds effects and taken=false removes them
 * using the same keys and labels. Handlers write to per-level arrays inherited from ClassTemplate
 * and to managers reached through MainActivity, then refresh class skills or spell buttons;
 * archetypes that switch casting off replay caster levels for every taken level when they restore
 * it.
 */
package com.belsatro.pathbuilder.classes.hybrid;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Most per-level arrays used below (classFreeFeats, listClassAwardedWeaponProficiencies,
 * hashMapClassSpecialChoices, hashMapBonusFeats) are indexed by a zero-based level slot; loops in
 * this class never go past slot 19.
 */
public class Investigator extends ClassTemplate {
    /**
     * Casting starts switched on. setSpellsPerDay is called here so a table exists from the start,
     * because getSpellsPerDay returns spellsPerDay directly whenever baseCaster is true.
     */
    public Investigator(){
        super();
        //Strings
        this.className = "Investigator";
        //Integers
        this.reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.willProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.spellCastingStatRef = 3;
        // The restore branches of removeAlchemy, psychicDetective, questioner, majordomo and
        // maliceBinder write spellList back to 6, so a change here must be made there too.
        this.spellList = 6;
        //Doubles
        this.babProgression = 0.75;
        //Booleans
        this.baseCaster = true;
        // extractCaster and preparesSpells are flipped by several archetype handlers, and their
        // taken=false branches write these same defaults back.
        this.extractCaster = true;
        this.preparesSpells = true;
        //Integer Arrays
        setSpellsPerDay();
    }
    /**
     * The activity is stored before features and archetypes are built. setOrUnsetSkillBonus reads
     * this field rather than a parameter, so skill-bonus archetypes only work after this call.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        setClassFeatures();
        this.setArchetypes();
    }
    /**
     * classLevel indexes classLevelTaken, and totalClassLevels counts the levels held. On the
     * first level the class is registered in the caster map before its caster level is adjusted,
     * so adjustCasterLevel finds an entry. For example, taking the first level makes the total 1
     * and triggers registration, while a second level only adds 1 caster level. When baseCaster is
     * false no caster bookkeeping happens, which is why the restore branches below replay caster
     * levels themselves.
     */
    @Override
    public void addLevel(MainActivity mainActivity, int classLevel){
        classLevelTaken[classLevel] = true;
        totalClassLevels++;
        if(baseCaster){
            if(totalClassLevels == 1){
                mainActivity.getClassManager().addCasterClassToCasterHashMap(this.className);
            }
            mainActivity.getClassManager().adjustCasterLevel(this.className, classLevel, 1);
        }
    }
    /**
     * This reverses addLevel with a -1 caster adjustment, but it does not take the class out of
     * the caster map, even when totalClassLevels falls to 0.
     */
    @Override
    public void removeLevel(MainActivity mainActivity, int classLevel){
        classLevelTaken[classLevel] = false;
        totalClassLevels--;
        if(baseCaster) {
            mainActivity.getClassManager().adjustCasterLevel(this.className, classLevel, -1);
        }
    }
    /**
     * When casting is on, the live array is returned, so a caller that edits it edits this class's
     * table. Archetypes that drop casting set spellsPerDay to null, so the fresh 20x6 array of
     * zeros keeps callers from ever receiving null.
     */
    @Override
    public int[][] getSpellsPerDay(){
        if(baseCaster){
            return spellsPerDay;
        }else{
            return new int[20][6];
        }
    }

    /**
     * Only fills the default special map and the slot-2 talent trigger; setMainActivity calls it
     * once per activity.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 6;

        //Investigator Talents
        listClassSpecialTriggers[2].add("Investigator Talent");

        //Premade methods
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // The first argument of each ClassSpecialInformation is a level slot. The third is a name
        // that matches a handler in this class (classSkills, proficiencies, trapfinding,
        // investigatorTalent, trapSense, studiedStrike). Entries with a null third argument and a
        // string fourth argument have no handler here. Class Skills and Proficiencies both sit at
        // slot 0.
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Alchemy", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Inspiration", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Trapfinding", new ClassSpecialInformation(0, true, "trapfinding", ""));
        // Poison Lore and Poison Resistance share slot 1 and carry no handler.
        defaultClassSpecialSet.put("Poison Lore", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Poison Resistance", new ClassSpecialInformation(1, true, null, ""));
        //Select an investigator talent
        defaultClassSpecialSet.put("Investigator Talent 1", new ClassSpecialInformation(2, false, "investigatorTalent", null));
        // Talents fill the even slots 2 through 18, nine entries in all. Because the map stores
        // entries by name, each needs its own numbered key, and the same name reaches
        // investigatorTalent as specialName.
        defaultClassSpecialSet.put("Investigator Talent 2", new ClassSpecialInformation(4, false, "investigatorTalent", null));
        defaultClassSpecialSet.put("Investigator Talent 3", new ClassSpecialInformation(6, false, "investigatorTalent", null));
        defaultClassSpecialSet.put("Investigator Talent 4", new ClassSpecialInformation(8, false, "investigatorTalent", null));
        defaultClassSpecialSet.put("Investigator Talent 5", new ClassSpecialInformation(10, false, "investigatorTalent", null));
        defaultClassSpecialSet.put("Investigator Talent 6", new ClassSpecialInformation(12, false, "investigatorTalent", null));
        defaultClassSpecialSet.put("Investigator Talent 7", new ClassSpecialInformation(14, false, "investigatorTalent", null));
        defaultClassSpecialSet.put("Investigator Talent 8", new ClassSpecialInformation(16, false, "investigatorTalent", null));
        defaultClassSpecialSet.put("Investigator Talent 9", new ClassSpecialInformation(18, false, "investigatorTalent", null));
        //Keen Recollection
        defaultClassSpecialSet.put("Keen Recollection", new ClassSpecialInformation(2, true, null, "#keen-recollection"));
        //Trap Sense
        defaultClassSpecialSet.put("Trap Sense +1", new ClassSpecialInformation(2, false, "trapSense", null));
        // Trap Sense recurs every three slots (2, 5, 8, 11, 14, 17), six entries in all. Each
        // taken entry hands trapSense a +1, so the count of entries taken drives the total.
        defaultClassSpecialSet.put("Trap Sense +2", new ClassSpecialInformation(5, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +3", new ClassSpecialInformation(8, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +4", new ClassSpecialInformation(11, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +5", new ClassSpecialInformation(14, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +6", new ClassSpecialInformation(17, false, "trapSense", null));
        //Studied Combat and Strike
        defaultClassSpecialSet.put("Studied Combat", new ClassSpecialInformation(3, true, null, "#studied-combat"));
        // Studied Strike takes every odd slot from 3 to 19, nine entries, each adding 1 through
        // studiedStrike.
        defaultClassSpecialSet.put("Studied Strike 1", new ClassSpecialInformation(3, false, "studiedStrike", null));
        defaultClassSpecialSet.put("Studied Strike 2", new ClassSpecialInformation(5, false, "studiedStrike", null));
        defaultClassSpecialSet.put("Studied Strike 3", new ClassSpecialInformation(7, false, "studiedStrike", null));
        defaultClassSpecialSet.put("Studied Strike 4", new ClassSpecialInformation(9, false, "studiedStrike", null));
        defaultClassSpecialSet.put("Studied Strike 5", new ClassSpecialInformation(11, false, "studiedStrike", null));
        defaultClassSpecialSet.put("Studied Strike 6", new ClassSpecialInformation(13, false, "studiedStrike", null));
        defaultClassSpecialSet.put("Studied Strike 7", new ClassSpecialInformation(15, false, "studiedStrike", null));
        defaultClassSpecialSet.put("Studied Strike 8", new ClassSpecialInformation(17, false, "studiedStrike", null));
        defaultClassSpecialSet.put("Studied Strike 9", new ClassSpecialInformation(19, false, "studiedStrike", null));

        // Like the other entries with a null handler, these two only supply a reference and level
        // slot for display.
        defaultClassSpecialSet.put("Swift Alchemy", new ClassSpecialInformation(3, true, null, "#swift-alchemy"));
        defaultClassSpecialSet.put("True Inspiration", new ClassSpecialInformation(19, true, null, "#true-inspiration"));

    }

    /**
     * Rebuilds the full 34-skill list. It does not edit the previous list, so when it runs again
     * with taken=true it drops any removals or additions that archetype handlers made earlier.
     * Archetypes that edit classSkills therefore have to be applied after this handler.
     */
    public void classSkills(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            String[] tempArray = {Skills.ACROBATICS, Skills.APPRAISE, Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
                    Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION,
                    Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.SPELLCRAFT,
                    Skills.STEALTH, Skills.USE_MAGIC_DEVICE};
            // A new list replaces classSkills. The archetype handlers below mutate this same
            // object and put it back into the manager's map.
            classSkills = new ArrayList<String>();
            Collections.addAll(classSkills, tempArray);
            // The old entry is removed before the new list is put, so the manager's map holds only
            // the fresh list under this class name.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }else{
            // With taken=false the field becomes an empty list rather than null, so archetype
            // handlers that call add or remove on classSkills still have a list to work on.
            classSkills = new ArrayList<String>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs in both branches so the skills manager recomputes class skills from the updated
        // map.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * The label "Investigator Trapfinding" is the key used for removal, so the add and remove
     * calls must use the identical string.
     */
    public void trapfinding(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken) {
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, new SkillIncreaseItem(className, classLevel, Constants.UNTYPED, -1), "Investigator Trapfinding");
        }else{
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Investigator Trapfinding");
        }
    }

    /**
     * All grants go to slot 0. The taken=false branch removes the same strings by value, so the
     * names must match the taken=true branch character for character.
     */
    public void proficiencies(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
            listClassAwardedWeaponProficiencies[0].add("Sword cane");
        }else{
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Sword cane");
        }
    }

    /**
     * Opens a choice slot at classLevel under specialName with a null value, and stores the
     * options from the "Investigator Talents" group under the same name. steelHound,
     * psychicDetective and conspiritator put extra options into that same group.
     */
    public void investigatorTalent(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            hashMapClassSpecialChoices[classLevel].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Investigator Talents"));
        }else{
            hashMapClassSpecialChoices[classLevel].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    /**
     * Adds 1 to the "Trap Sense" common value with a " +" prefix and an empty suffix. Removal
     * passes -1, so adds and removes made one entry at a time stay balanced.
     */
    public void trapSense(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            new ActionCommonValue(mainActivity).addCommonValue(className, classLevel, "Trap Sense", " +", "", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/investigator.html#trap-sense", 1);
        }else{
            new ActionCommonValue(mainActivity).removeCommonValue(className, classLevel, "Trap Sense", -1);
        }
    }

    /**
     * Works like trapSense, but with "d6" passed as the suffix and its own label, so the two
     * values are tracked separately.
     */
    public void studiedStrike(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            new ActionCommonValue(mainActivity).addCommonValue(className, classLevel, "Studied Strike", " +", "d6", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/investigator.html#studied-strike", 1);
        }else{
            new ActionCommonValue(mainActivity).removeCommonValue(className, classLevel, "Studied Strike", -1);
        }
    }

    /**
     * The taken flag is passed straight through, so the same four calls apply or undo the change
     * for Disable Device, Perception, Sense Motive and Use Magic Device with identical arguments.
     */
    public void empiricist(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, taken, 1, 0, Skills.DISABLE_DEVICE, 3);
        mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, taken, 1, 0, Skills.PERCEPTION, 3);
        mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, taken, 1, 0, Skills.SENSE_MOTIVE, 3);
        mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, taken, 1, 0, Skills.USE_MAGIC_DEVICE, 3);
    }

    //Alchemy archetypes
    public void removeAlchemy(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        // Switches casting off entirely. spellsPerDay becomes null, which is only reachable
        // through getSpellsPerDay while baseCaster is false, and the class leaves the caster map.
        if(taken){
            extractCaster = false;
            baseCaster = false;
            spellList = -1;
            preparesSpells = false;
            spellsPerDay = null;
            mainActivity.getClassManager().getHashMapCasterClasses().remove(className);
            // Lowers how often Alchemist Discovery can be selected by 100. The restore branch adds
            // the same 100 back, so the two amounts must stay equal.
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get("Alchemist Discovery").adjustTimesSelectable(-100);
        }else{
            extractCaster = true;
            baseCaster = true;
            spellList = 6;
            preparesSpells = true;
            setSpellsPerDay();
            // Replays one caster level for each class level already held. With 3 levels, i runs 0,
            // 1, 2; registration happens only at i=0, as in addLevel, and each i is turned into
            // the character-level position that adjustCasterLevel expects. With 0 levels, nothing
            // is registered.
            for(int i = 0; i < totalClassLevels; i++){
                if(i == 0){
                    mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
                }
                int classLevelNum = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
                mainActivity.getClassManager().adjustCasterLevel(className, classLevelNum, 1);
            }
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get("Alchemist Discovery").adjustTimesSelectable(100);
        }
        // Runs in both branches so the spell buttons reflect the new caster state.
        mainActivity.guiUpdater.setSpellButtons(0);
    }

    /**
     * Grants its own proficiency set at slot 0 and attaches "Firearms" to the exotic proficiency
     * in the character manager's extra-information map for this class. The taken=false branch
     * removes that detail under the same key.
     */
    public void steelHound(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Exotic");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic", "Firearms");
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Sap");
        }else{
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
        }
        if(taken){
            // These two feats go to slot 1 rather than slot 0.
            classFreeFeats[1].add("Amateur Gunslinger");
            classFreeFeats[1].add("Gunsmithing");
        }else{
            classFreeFeats[1].remove("Amateur Gunslinger");
            classFreeFeats[1].remove("Gunsmithing");
        }
        if(taken){
            // Three options are added to the "Investigator Talents" group, so they appear wherever
            // that group is offered as talent choices.
            ClassSpecialChoiceInformation rapidReload = new ClassSpecialChoiceInformation();
            rapidReload.setItemGroup("Investigator Talents");
            rapidReload.setSource("ACG");
            rapidReload.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/investigator.html#steel-hound-archetype");
            rapidReload.setDescription("The steel hound can select the Rapid Reload feat in place of an investigator talent.");
            rapidReload.setEffectMethod("steelHoundRapidReload");
            ClassSpecialChoiceInformation extraGrit = new ClassSpecialChoiceInformation();
            extraGrit.setItemGroup("Investigator Talents");
            extraGrit.setSource("ACG");
            extraGrit.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/investigator.html#steel-hound-archetype");
            extraGrit.setDescription("The steel hound can select the Extra Grit feat in place of an investigator talent.");
            extraGrit.setEffectMethod("steelHoundExtraGrit");
            ClassSpecialChoiceInformation gunslingerDeed = new ClassSpecialChoiceInformation();
            // Gunslinger Deed has a minimum class level of 11 and 99 added to its selection count.
            // Unlike the other two options, it has no item group or effect method set.
            gunslingerDeed.setMinClassLevel(11);
            gunslingerDeed.setSource("ACG");
            gunslingerDeed.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/investigator.html#steel-hound-archetype");
            gunslingerDeed.adjustTimesSelectable(99);
            gunslingerDeed.setDescription("At 11th level, a steel hound can select a gunslinger deed in place of an investigator talent. He can select from any deed available to a gunslinger of his investigator level \u20134.");
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").put("Rapid Reload", rapidReload);
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").put("Extra Grit", extraGrit);
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").put("Gunslinger Deed", gunslingerDeed);
        }else{
            // Removal uses the same three keys used by put above, so renaming one side alone would
            // leave a stale option in the group.
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").remove("Rapid Reload");
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").remove("Extra Grit");
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").remove("Gunslinger Deed");
        }
    }

    /**
     * Edits the current classSkills list in place, so the result depends on classSkills having
     * been built first.
     */
    public void lamplighter(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
            classSkills.remove(Skills.PROFESSION_A);
            classSkills.remove(Skills.PROFESSION_B);
        }else{
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
            classSkills.add(Skills.PROFESSION_A);
            classSkills.add(Skills.PROFESSION_B);
        }
        // Putting the same list back keeps the manager's map pointing at the edited object before
        // updateClassSkills recomputes.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Sense Motive gets one item at the current classLevel. Perception gets three +1 items at
     * slots 2, 8 and 14.
     */
    public void relentlessInspector(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if(taken){
            skillsManager.addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem(className, classLevel, Constants.UNTYPED, -1), "Relentless Inspector");
            // Each Perception item needs a distinct label, because removal goes by skill and
            // label; three items sharing one label could not be removed one by one.
            skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem(className, 2, Constants.UNTYPED, 1), "Relentless Inspector 1");
            skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem(className, 8, Constants.UNTYPED, 1), "Relentless Inspector 2");
            skillsManager.addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem(className, 14, Constants.UNTYPED, 1), "Relentless Inspector 3");
            // Three save items are added to the temporary data map under the same labels as the
            // Perception items, at slots 2, 8 and 14. That map is separate from the skills
            // manager, so both need their own removal below.
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Relentless Inspector 1", new SaveIncreaseItem(className, 2, false, false, true, Constants.UNTYPED, 1, -1));
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Relentless Inspector 2", new SaveIncreaseItem(className, 8, false, false, true, Constants.UNTYPED, 1, -1));
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Relentless Inspector 3", new SaveIncreaseItem(className, 14, false, false, true, Constants.UNTYPED, 1, -1));
        }else{
            skillsManager.removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Relentless Inspector");
            skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "Relentless Inspector 1");
            skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "Relentless Inspector 2");
            skillsManager.removeSkillIncreaseItem(Skills.PERCEPTION, "Relentless Inspector 3");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Relentless Inspector 1");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Relentless Inspector 2");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Relentless Inspector 3");
        }
    }
    /**
     * Turns the class into a spontaneous caster with cantrips and a spells-known table. baseCaster
     * and spellsPerDay are left as they are, so the class stays in the caster map.
     */
    public void psychicDetective(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
            extractCaster = false;
            spontaneousCaster = true;
            preparesSpells = false;
            hasCantrips = true;
            spellList = 15;
            // The spells-known table has 20 rows, one per level slot, and 7 columns starting at
            // column 0. The -1 values mark columns a row does not reach; for example, row 3 is {6,
            // 4, 2, -1, -1, -1, -1}.
            spellsKnown = new int[20][7];
            spellsKnown[0] = new int[]{4, 2, -1, -1, -1, -1, -1};
            spellsKnown[1] = new int[]{5, 3, -1, -1, -1, -1, -1};
            spellsKnown[2] = new int[]{6, 4, -1, -1, -1, -1, -1};
            spellsKnown[3] = new int[]{6, 4, 2, -1, -1, -1, -1};
            spellsKnown[4] = new int[]{6, 4, 3, -1, -1, -1, -1};
            spellsKnown[5] = new int[]{6, 4, 4, -1, -1, -1, -1};
            spellsKnown[6] = new int[]{6, 5, 4, 2, -1, -1, -1};
            spellsKnown[7] = new int[]{6, 5, 4, 3, -1, -1, -1};
            spellsKnown[8] = new int[]{6, 5, 4, 4, -1, -1, -1};
            spellsKnown[9] = new int[]{6, 5, 5, 4, 2, -1, -1};
            spellsKnown[10] = new int[]{6, 6, 5, 4, 3, -1, -1};
            spellsKnown[11] = new int[]{6, 6, 5, 4, 4, -1, -1};
            spellsKnown[12] = new int[]{6, 6, 5, 5, 4, 2, -1};
            spellsKnown[13] = new int[]{6, 6, 6, 5, 4, 3, -1};
            spellsKnown[14] = new int[]{6, 6, 6, 5, 4, 4, -1};
            spellsKnown[15] = new int[]{6, 6, 6, 5, 5, 4, 2};
            spellsKnown[16] = new int[]{6, 6, 6, 6, 5, 4, 3};
            spellsKnown[17] = new int[]{6, 6, 6, 6, 5, 4, 4};
            spellsKnown[18] = new int[]{6, 6, 6, 6, 5, 5, 4};
            spellsKnown[19] = new int[]{6, 6, 6, 6, 6, 5, 5};
            // Opens a choice at slot 2 whose options come from the "Psychic Phrenic
            // Amplifications" group, under a name that the taken=false branch removes.
            hashMapClassSpecialChoices[2].put("Psychic Detective Amplification 1", null);
            hashMapHashMapSpecialChoiceItems.put("Psychic Detective Amplification 1", mainActivity.getSpecialManager().getClassSpecials("Psychic Phrenic Amplifications"));
            // Adjusts Alchemist Discovery by 999, and the restore branch applies -999, so the two
            // amounts must match.
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Investigator Talents", "Alchemist Discovery", 999);
            // This option gets no selection-count adjustment or effect method, unlike the steel
            // hound options.
            ClassSpecialChoiceInformation expandedPhrenicPool = new ClassSpecialChoiceInformation();
            expandedPhrenicPool.setSource("Occult Adventures");
            expandedPhrenicPool.setRef("http://archivesofnethys.com/ArchetypeDisplay.aspx?FixedName=Investigator Psychic Detective");
            expandedPhrenicPool.setDescription("Your phrenic pool total increases by 2 points.");
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").put("Expanded Phrenic Pool", expandedPhrenicPool);
        }else{
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
            extractCaster = true;
            spellList = 6;
            preparesSpells = true;
            spontaneousCaster = false;
            hasCantrips = false;
            // spellsKnown goes back to null when the archetype is removed, as it was before any
            // spontaneous archetype applied.
            spellsKnown = null;
            hashMapClassSpecialChoices[2].remove("Psychic Detective Amplification 1");
            hashMapHashMapSpecialChoiceItems.remove("Psychic Detective Amplification 1");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Investigator Talents", "Alchemist Discovery", -999);
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").remove("Expanded Phrenic Pool");
        }
        // Class skills and spell buttons are refreshed in both branches, after the skill list and
        // the casting flags have both changed.
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.guiUpdater.setSpellButtons(0);
    }
    /**
     * Gives the ten Knowledge skills six +1 items each, at slots 1, 4, 7, 10, 13 and 16, then
     * switches to spontaneous arcane casting.
     */
    public void questioner(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        String[] skills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION};
        if(taken){
            // The bound 10 equals the length of skills; it would need to change if a skill were
            // added to that array.
            for(int i = 0; i < 10; i++){
                String skillName = skills[i];
                // The labels "Questioner 1" to "Questioner 6" repeat across skills. This works
                // because removal goes by both skill and label.
                mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, new SkillIncreaseItem(className, 1, Constants.UNTYPED, 1), "Questioner 1");
                mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, new SkillIncreaseItem(className, 4, Constants.UNTYPED, 1), "Questioner 2");
                mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, new SkillIncreaseItem(className, 7, Constants.UNTYPED, 1), "Questioner 3");
                mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, new SkillIncreaseItem(className, 10, Constants.UNTYPED, 1), "Questioner 4");
                mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, new SkillIncreaseItem(className, 13, Constants.UNTYPED, 1), "Questioner 5");
                mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, new SkillIncreaseItem(className, 16, Constants.UNTYPED, 1), "Questioner 6");
            }
            //Do spells
            hasCantrips = true;
            // As in psychicDetective, baseCaster and spellsPerDay are left alone; only the casting
            // style flags and spell list change.
            spellList = 4;
            arcaneCaster = true;
            extractCaster = false;
            spontaneousCaster = true;
            hasCantrips = true;
            preparesSpells = false;
            // The table matches the one in psychicDetective row for row.
            spellsKnown = new int[20][7];
            spellsKnown[0] = new int[]{4, 2, -1, -1, -1, -1, -1};
            spellsKnown[1] = new int[]{5, 3, -1, -1, -1, -1, -1};
            spellsKnown[2] = new int[]{6, 4, -1, -1, -1, -1, -1};
            spellsKnown[3] = new int[]{6, 4, 2, -1, -1, -1, -1};
            spellsKnown[4] = new int[]{6, 4, 3, -1, -1, -1, -1};
            spellsKnown[5] = new int[]{6, 4, 4, -1, -1, -1, -1};
            spellsKnown[6] = new int[]{6, 5, 4, 2, -1, -1, -1};
            spellsKnown[7] = new int[]{6, 5, 4, 3, -1, -1, -1};
            spellsKnown[8] = new int[]{6, 5, 4, 4, -1, -1, -1};
            spellsKnown[9] = new int[]{6, 5, 5, 4, 2, -1, -1};
            spellsKnown[10] = new int[]{6, 6, 5, 4, 3, -1, -1};
            spellsKnown[11] = new int[]{6, 6, 5, 4, 4, -1, -1};
            spellsKnown[12] = new int[]{6, 6, 5, 5, 4, 2, -1};
            spellsKnown[13] = new int[]{6, 6, 6, 5, 4, 3, -1};
            spellsKnown[14] = new int[]{6, 6, 6, 5, 4, 4, -1};
            spellsKnown[15] = new int[]{6, 6, 6, 5, 5, 4, 2};
            spellsKnown[16] = new int[]{6, 6, 6, 6, 5, 4, 3};
            spellsKnown[17] = new int[]{6, 6, 6, 6, 5, 4, 4};
            spellsKnown[18] = new int[]{6, 6, 6, 6, 5, 5, 4};
            spellsKnown[19] = new int[]{6, 6, 6, 6, 6, 5, 5};
        }else{
            for(int i = 0; i < 10; i++){
                String skillName = skills[i];
                mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Questioner 1");
                mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Questioner 2");
                mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Questioner 3");
                mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Questioner 4");
                mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Questioner 5");
                mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Questioner 6");
            }
            //Remove spells
            hasCantrips = false;
            // Restores the default prepared-casting flags and clears the spells-known table,
            // mirroring the taken=true branch.
            spellList = 6;
            arcaneCaster = false;
            extractCaster = true;
            spontaneousCaster = false;
            hasCantrips = false;
            preparesSpells = true;
            spellsKnown = null;
        }
        mainActivity.guiUpdater.setSpellButtons(0);
    }
    /**
     * Drops five social and performance skills from the current list in place, then puts the list
     * back so the manager sees the change.
     */
    public void cipher(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.INTIMIDATE);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
        }else{
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.INTIMIDATE);
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }
    /**
     * Gives Disguise the shared skill bonus under the "Conspiritator" label, and adds a repeatable
     * talent option.
     */
    public void conspiritator(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        String[] skills = {Skills.DISGUISE};
        setOrUnsetSkillBonus("Conspiritator", skills, taken);
        if(taken){
            ClassSpecialChoiceInformation extraInspiration = new ClassSpecialChoiceInformation();
            extraInspiration.setDescription(" He can later choose to trade an investigator talent for the ability to use inspiration on any Knowledge, Linguistics, and Spellcraft check without expending a use of inspiration, provided he is trained in the skill.");
            extraInspiration.setRef("http://www.d20pfsrd.com/classes/hybrid-classes/investigator/archetypes/paizo---investigator-archetypes/conspirator-investigator-archetype");
            extraInspiration.setSource("Ultimate Intrigue");
            // setTimesSelectable sets the count to 99 outright, where steelHound's Gunslinger Deed
            // adds 99 to its count with adjustTimesSelectable.
            extraInspiration.setTimesSelectable(99);
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").put("Underhanded Inspiration Skill", extraInspiration);
        }else{
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").remove("Underhanded Inspiration Skill");
        }
    }

    /**
     * The label passed to setOrUnsetSkillBonus becomes the removal key, so each archetype's label
     * must stay the same across add and remove.
     */
    public void cultHunter(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        String[] skills = {Skills.SENSE_MOTIVE};
        setOrUnsetSkillBonus("Cult Hunter", skills, taken);
    }

    public void forensicPhysician(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        String[] skills = {Skills.HEAL};
        setOrUnsetSkillBonus("Forensic Physician", skills, taken);
    }

    /**
     * Combines the basic armor and simple weapon feats, a Scythe proficiency and a 999 adjustment
     * to Alchemist Discovery; the taken=false branch undoes each of these.
     */
    public void gravedigger(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Investigator Talents", "Alchemist Discovery", 999);
            listClassAwardedWeaponProficiencies[0].add("Scythe");
        }else{
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Investigator Talents", "Alchemist Discovery", -999);
            listClassAwardedWeaponProficiencies[0].remove("Scythe");
        }
    }

    /**
     * The casting part matches removeAlchemy, including the replay of caster levels on restore.
     */
    public void majordomo(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            extractCaster = false;
            baseCaster = false;
            spellList = -1;
            preparesSpells = false;
            spellsPerDay = null;
            mainActivity.getClassManager().getHashMapCasterClasses().remove(className);
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get("Alchemist Discovery").adjustTimesSelectable(-100);
        }else{
            extractCaster = true;
            baseCaster = true;
            spellList = 6;
            preparesSpells = true;
            setSpellsPerDay();
            for(int i = 0; i < totalClassLevels; i++){
                if(i == 0){
                    mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
                }
                int classLevelNum = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
                mainActivity.getClassManager().adjustCasterLevel(className, classLevelNum, 1);
            }
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get("Alchemist Discovery").adjustTimesSelectable(100);
        }
        mainActivity.guiUpdater.setSpellButtons(0);
        // Bonus feat slots are created at indices 0, 3, 6, 9, 12, 15 and 18, seven in all; the
        // next step, 21, fails the bound. Names carry the slot number, for example "Majordomo Feat
        // 3", so each slot has a unique key.
        for(int i = 0; i < 20; i = i + 3){
            String name = "Majordomo Feat " + Integer.toString(i);
            if(taken) {
                // Each slot offers the teamwork category list from the feat loader.
                hashMapBonusFeats[i].put(name, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            }else{
                hashMapBonusFeats[i].remove(name);
            }
        }
    }

    public void profiler(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        String[] skills = {Skills.SENSE_MOTIVE};
        setOrUnsetSkillBonus("Profiler", skills, taken);
    }
    /**
     * The label "Scavenger Ratfolk" differs from the method name but is what removal uses.
     */
    public void scavenger(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        String[] skills = {Skills.CRAFT_A};
        setOrUnsetSkillBonus("Scavenger Ratfolk", skills, taken);
    }

    public void ruthlessAgent(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        String[] skills = {Skills.INTIMIDATE};
        setOrUnsetSkillBonus("Ruthless Investigator", skills, taken);
    }
    /**
     * Adds Knowledge (Engineering) bonuses at slots 2, 5, 8, 11, 14 and 17. Each is labeled
     * "Engineer " plus its slot, so the six entries stay distinct and taken=false reaches each
     * one.
     */
    public void engineer(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        for(int i = 2; i < 20; i = i + 3){
            mainActivity.getClassSpecialManager().addClassSkillBonus(className, taken, i, 0, Skills.KNOWLEDGE_ENGINEERING, 1, "Engineer " + i, Constants.UNTYPED);
        }
    }
    /**
     * Improved Familiar is granted at slot 6, and ActionFamiliar.award is called in both branches
     * with the taken flag.
     */
    public void bondedInvestigator(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            classFreeFeats[6].add("Improved Familiar");
        }else{
            classFreeFeats[6].remove("Improved Familiar");
        }
        ActionFamiliar.award("bondedInvestigator", taken, mainActivity, className, 1, true, null);
    }

    public void guardianOfImmortality(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        String[] skills = {Skills.SENSE_MOTIVE};
        setOrUnsetSkillBonus("Guardian of Immortality", skills, taken);

        if(taken){
            classFreeFeats[1].add("Endurance");
            // The save item is placed at slot 10 with the ALCHEMICAL type, and the taken=false
            // branch removes it by the same label.
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Guardian of Immortality", new SaveIncreaseItem(className, 10, true, true, true, Constants.ALCHEMICAL, 1, -1));
        }else{
            classFreeFeats[1].remove("Endurance");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Guardian of Immortality");
        }
    }
    public void jinyiwei(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        String[] skills = {Skills.SENSE_MOTIVE};
        setOrUnsetSkillBonus("jinyiwei", skills, taken);
    }

    public void arbiter(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        String[] skills = {Skills.LINGUISTICS};
        setOrUnsetSkillBonus("arbiter", skills, taken);
    }

    /**
     * Grants steal feats at slots 0 and 7, drops casting the same way removeAlchemy does, and
     * opens fetter choices.
     */
    public void maliceBinder(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            classFreeFeats[0].add("Improved Steal");
            classFreeFeats[7].add("Quick Steal");
        }else{
            classFreeFeats[0].remove("Improved Steal");
            classFreeFeats[7].remove("Quick Steal");
        }

        if(taken){
            extractCaster = false;
            baseCaster = false;
            spellList = -1;
            preparesSpells = false;
            spellsPerDay = null;
            mainActivity.getClassManager().getHashMapCasterClasses().remove(className);
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get("Alchemist Discovery").adjustTimesSelectable(-100);
            // "Fetter 1" sits at slot 0. The loop then places "Fetter 2" through "Fetter 10" at
            // the odd slots 3 to 19, nine more, for ten fetter choices in all, each drawing from
            // the "Malice Binder Fetters" group.
            hashMapClassSpecialChoices[0].put("Fetter 1", null);
            hashMapHashMapSpecialChoiceItems.put("Fetter 1", mainActivity.getSpecialManager().getClassSpecials("Malice Binder Fetters"));
            int fetterNum = 2;
            for(int i = 3; i < 20; i = i + 2){
                hashMapClassSpecialChoices[i].put("Fetter " + Integer.toString(fetterNum), null);
                hashMapHashMapSpecialChoiceItems.put("Fetter " + Integer.toString(fetterNum), mainActivity.getSpecialManager().getClassSpecials("Malice Binder Fetters"));
                fetterNum++;
            }
        }else{
            extractCaster = true;
            baseCaster = true;
            spellList = 6;
            preparesSpells = true;
            setSpellsPerDay();
            for(int i = 0; i < totalClassLevels; i++){
                if(i == 0){
                    mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
                }
                int classLevelNum = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
                mainActivity.getClassManager().adjustCasterLevel(className, classLevelNum, 1);
            }
            mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get("Alchemist Discovery").adjustTimesSelectable(100);
            hashMapClassSpecialChoices[0].remove("Fetter 1");
            hashMapHashMapSpecialChoiceItems.remove("Fetter 1");
            // Rebuilds the same names in the same order as the taken=true loop, so each key
            // removed matches one that was added.
            int fetterNum = 2;
            for(int i = 3; i < 20; i = i + 2){
                hashMapClassSpecialChoices[i].remove("Fetter " + Integer.toString(fetterNum));
                hashMapHashMapSpecialChoiceItems.remove("Fetter " + Integer.toString(fetterNum));
                fetterNum++;
            }
        }


        mainActivity.guiUpdater.setSpellButtons(0);
    }

    /**
     * Swaps in its own weapon list, adds Survival and drops the two Perform skills from the
     * current class skill list before the refresh.
     */
    public void naturalPhilosopher(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].add("Handaxe");
            listClassAwardedWeaponProficiencies[0].add("Kukri");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].add("Throwing axe");
            listClassAwardedWeaponProficiencies[0].add("Whip");
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
        }else{
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].remove("Handaxe");
            listClassAwardedWeaponProficiencies[0].remove("Kukri");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Throwing axe");
            listClassAwardedWeaponProficiencies[0].remove("Whip");
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void demolitionist(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            classFreeFeats[0].add("Improved Sunder");
        }else{
            classFreeFeats[0].remove("Improved Sunder");
        }
    }
    /**
     * Replaces Rapier with Starknife in slot 0, and the taken=false branch reverses the swap. The
     * Knowledge (Geography) bonus uses the label "Starwarcher" for both add and remove.
     */
    public void starwatcher(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Starknife");
        }else{
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Starknife");
        }
        String[] skills = {Skills.KNOWLEDGE_GEOGRAPHY};
        setOrUnsetSkillBonus("Starwarcher", skills, taken);
    }

    /**
     * Only flips extractCaster and arcaneCaster; spell list, tables and the caster map are left
     * unchanged.
     */
    public void antiquarian(String specialName, MainActivity mainActivity, int classLevel, boolean taken){
        if(taken){
            extractCaster = false;
            arcaneCaster = true;
        }else{
            extractCaster = true;
            arcaneCaster = false;
        }
    }

    /**
     * Applies one level-0 untyped item per skill under the archetype's label, or removes items by
     * that label. An empty skills array does nothing.
     */
    private void setOrUnsetSkillBonus(String archetypeName, String[] skills, boolean taken){
        // Uses the stored mainActivity field, which is null until setMainActivity has run.
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if(taken){
            // All items are built before any is registered, and each skill gets its own item
            // instance.
            SkillIncreaseItem[] skillIncreaseItem = new SkillIncreaseItem[skills.length];
            for(int i = 0; i < skills.length; i++){
                skillIncreaseItem[i] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
            }
            for(int i = 0; i < skills.length; i++){
                skillsManager.addSkillIncreaseItem(skills[i], skillIncreaseItem[i], archetypeName);
            }
        }else{
            for(int i = 0; i < skills.length; i++){
                skillsManager.removeSkillIncreaseItem(skills[i], archetypeName);
            }
        }
    }
    /**
     * Always replaces the array rather than editing it, so a caller still holding the old array
     * from getSpellsPerDay keeps the old values.
     */
    private void setSpellsPerDay(){
        spellsPerDay = new int[20][6];
        // There are 20 rows, one per level slot, and 6 columns; -1 marks columns a row does not
        // reach. For example, row 3 is {3, 1, -1, -1, -1, -1}, so column 1 first gets a value at
        // slot 3.
        spellsPerDay[0] = new int[]{1, -1, -1, -1, -1, -1};
        spellsPerDay[1] = new int[]{2, -1, -1, -1, -1, -1};
        spellsPerDay[2] = new int[]{3, -1, -1, -1, -1, -1};
        spellsPerDay[3] = new int[]{3, 1, -1, -1, -1, -1};
        spellsPerDay[4] = new int[]{4, 2, -1, -1, -1, -1};
        spellsPerDay[5] = new int[]{4, 3, -1, -1, -1, -1};
        spellsPerDay[6] = new int[]{4, 3, 1, -1, -1, -1};
        spellsPerDay[7] = new int[]{4, 4, 2, -1, -1, -1};
        spellsPerDay[8] = new int[]{5, 4, 3, -1, -1, -1};
        spellsPerDay[9] = new int[]{5, 4, 3, 1, -1, -1};
        spellsPerDay[10] = new int[]{5, 4, 4, 2, -1, -1};
        spellsPerDay[11] = new int[]{5, 5, 4, 3, -1, -1};
        spellsPerDay[12] = new int[]{5, 5, 4, 3, 1, -1};
        spellsPerDay[13] = new int[]{5, 5, 4, 4, 2, -1};
        spellsPerDay[14] = new int[]{5, 5, 5, 4, 3, -1};
        spellsPerDay[15] = new int[]{5, 5, 5, 4, 3, 1};
        spellsPerDay[16] = new int[]{5, 5, 5, 4, 4, 2};
        spellsPerDay[17] = new int[]{5, 5, 5, 5, 4, 3};
        spellsPerDay[18] = new int[]{5, 5, 5, 5, 5, 4};
        spellsPerDay[19] = new int[]{5, 5, 5, 5, 5, 5};
    }
}
