package com.belsatro.pathbuilder.classes.hybrid;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Brawler extends ClassTemplate {

    /**
     * Constructor
     */
    public Brawler() {
        super();
        babProgression = 1.0;
        className = "Brawler";
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST;

        classHP = 10;

        // This relies on the superclass constructor having already created defaultClassSpecialSet.
        setClassFeatures();
    }

    /**
     * Sets the main activity and loads the archetypes
     */
    @Override
    public void setMainActivity(MainActivity ma) {
        mainActivity = ma;

        // Archetypes are loaded only once an activity is supplied, not at construction.
        setArchetypes();
    }

    /**
     * Sets class features and their information
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        // The first argument is a level index from 0 to 19, the same range the per-level arrays
        // use below. Where a third argument is given, it matches the name of a method in this
        // class with the (String, MainActivity, int, boolean) signature, so keep the two in step
        // when renaming.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Brawler's Cunning", new ClassSpecialInformation(0, true, null, "#brawler-cunning"));
        defaultClassSpecialSet.put("Martial Training", new ClassSpecialInformation(0, true, "martialTraining", "#brawler-cunning"));
        defaultClassSpecialSet.put("Unarmed Strike", new ClassSpecialInformation(0, true, "unarmedStrike", "#brawler-cunning"));
        defaultClassSpecialSet.put("Martial Flexibility", new ClassSpecialInformation(0, true, null, "#brawler-cunning"));
        // Martial Flexibility steps up at indexes 5, 9, 11 and 19, the same indexes snakebite
        // striker and constructed pugilist use for their own increments.
        defaultClassSpecialSet.put("Martial Flexibility (swift action)", new ClassSpecialInformation(5, true, null, "#brawler-cunning"));
        defaultClassSpecialSet.put("Martial Flexibility (free action)", new ClassSpecialInformation(9, true, null, "#brawler-cunning"));
        defaultClassSpecialSet.put("Martial Flexibility (immediate action)", new ClassSpecialInformation(11, true, null, "#brawler-cunning"));
        defaultClassSpecialSet.put("Martial Flexibility (any number)", new ClassSpecialInformation(19, true, null, "#brawler-cunning"));
        defaultClassSpecialSet.put("Brawler Bonus Feat 1", new ClassSpecialInformation(1, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Brawler Bonus Feat 2", new ClassSpecialInformation(4, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Brawler Bonus Feat 3", new ClassSpecialInformation(7, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Brawler Bonus Feat 4", new ClassSpecialInformation(10, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Brawler Bonus Feat 5", new ClassSpecialInformation(13, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Brawler Bonus Feat 6", new ClassSpecialInformation(16, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Brawler Bonus Feat 7", new ClassSpecialInformation(19, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Brawler's Flurry", new ClassSpecialInformation(1, true, "brawlersFlurry", "#brawler-flurry"));
        defaultClassSpecialSet.put("Maneuver Training 1", new ClassSpecialInformation(2, false, "maneuverTraining", "#brawler-flurry"));
        defaultClassSpecialSet.put("Maneuver Training 2", new ClassSpecialInformation(6, false, "maneuverTraining", "#brawler-flurry"));
        defaultClassSpecialSet.put("Maneuver Training 3", new ClassSpecialInformation(10, false, "maneuverTraining", "#brawler-flurry"));
        defaultClassSpecialSet.put("Maneuver Training 4", new ClassSpecialInformation(14, false, "maneuverTraining", "#brawler-flurry"));
        defaultClassSpecialSet.put("Maneuver Training 5", new ClassSpecialInformation(18, false, "maneuverTraining", "#brawler-flurry"));
        defaultClassSpecialSet.put("Knockout 1/day", new ClassSpecialInformation(3, true, null, "#brawler-flurry"));
        defaultClassSpecialSet.put("Knockout 2/day", new ClassSpecialInformation(9, true, null, "#brawler-flurry"));
        defaultClassSpecialSet.put("Knockout 3/day", new ClassSpecialInformation(15, true, null, "#brawler-flurry"));
        defaultClassSpecialSet.put("AC Bonus", new ClassSpecialInformation(3, true, null, "#brawler-flurry"));
        defaultClassSpecialSet.put("Brawler's Strike", new ClassSpecialInformation(4, true, null, "#brawler-strike"));
        defaultClassSpecialSet.put("Close Weapon Mastery", new ClassSpecialInformation(4, true, null, "#brawler-strike"));
        defaultClassSpecialSet.put("Awesome Blow", new ClassSpecialInformation(15, true, null, "#brawler-strike"));
        defaultClassSpecialSet.put("Improved Awesome Blow", new ClassSpecialInformation(19, true, null, "#brawler-strike"));
    }

    /**
     * Updates the active class skills
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void classSkills(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        // This replaces the list object on every call, so the archetype methods that edit
        // classSkills must run after this one; if they run first, their additions and removals are
        // lost. The false path leaves the field as an empty list.
        classSkills = new ArrayList<>();
        if (classSpecialValue == true) {
            String[] tempStrArray = {
                    Skills.ACROBATICS,
                    Skills.CLIMB,
                    Skills.CRAFT_A,
                    Skills.CRAFT_B,
                    Skills.CRAFT_C,
                    Skills.ESCAPE_ARTIST,
                    Skills.HANDLE_ANIMAL,
                    Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_DUNGEONEERING,
                    Skills.KNOWLEDGE_LOCAL,
                    Skills.PERCEPTION,
                    Skills.PROFESSION_A,
                    Skills.PROFESSION_B,
                    Skills.RIDE,
                    Skills.SENSE_MOTIVE,
                    Skills.SWIM};
            Collections.addAll(classSkills, tempStrArray);
            tempMainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            tempMainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            tempMainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        // This refreshes skills on both paths, so removing the entry also clears these class
        // skills from the totals.
        tempMainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adjusts the lists of class feat choices
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void bonusFeat(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            // Each bonus feat slot is keyed by its own feature name, so the seven slots at indexes
            // 1, 4, 7, 10, 13, 16 and 19 never overwrite each other.
            hashMapBonusFeats[level].put(classSpecialName, tempMainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        } else {
            hashMapBonusFeats[level].remove(classSpecialName);
        }
    }

    /**
     * Adjusts the active effective feats
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void brawlersFlurry(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            // The key is fixed rather than taken from classSpecialName, so only one flurry entry
            // can exist; applying it again overwrites that entry. The level recorded is the level
            // this feature was applied at.
            tempMainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Brawler's Flurry", new EffectiveFeat("Two-Weapon Fighting", className, level));
        } else {
            tempMainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Brawler's Flurry");
        }
    }

    /**
     * Adjusts the proficiencies for this class feature
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void proficiencies(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].add("Handaxe");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
            listClassAwardedWeaponProficiencies[0].add("Dan bong");
            listClassAwardedWeaponProficiencies[0].add("Emei piercer");
            listClassAwardedWeaponProficiencies[0].add("Fighting fan");
            listClassAwardedWeaponProficiencies[0].add("Iron brush");
            listClassAwardedWeaponProficiencies[0].add("Madu (leather/steel)");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Scizore");
            listClassAwardedWeaponProficiencies[0].add("Light shield");
            listClassAwardedWeaponProficiencies[0].add("Spiked light shield");
            listClassAwardedWeaponProficiencies[0].add("Spiked armor");
            listClassAwardedWeaponProficiencies[0].add("Heavy shield");
            listClassAwardedWeaponProficiencies[0].add("Spiked heavy shield");
            listClassAwardedWeaponProficiencies[0].add("Tekko-kagi");
            listClassAwardedWeaponProficiencies[0].add("Tonfa");
            listClassAwardedWeaponProficiencies[0].add("Wushu dart");
        } else {
            // Each remove undoes exactly one add from the branch above, so the two branches must
            // stay in step.
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].remove("Handaxe");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Dan bong");
            listClassAwardedWeaponProficiencies[0].remove("Emei piercer");
            listClassAwardedWeaponProficiencies[0].remove("Fighting fan");
            listClassAwardedWeaponProficiencies[0].remove("Iron brush");
            listClassAwardedWeaponProficiencies[0].remove("Madu (leather/steel)");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Scizore");
            listClassAwardedWeaponProficiencies[0].remove("Light shield");
            listClassAwardedWeaponProficiencies[0].remove("Spiked light shield");
            listClassAwardedWeaponProficiencies[0].remove("Spiked armor");
            listClassAwardedWeaponProficiencies[0].remove("Heavy shield");
            listClassAwardedWeaponProficiencies[0].remove("Spiked heavy shield");
            listClassAwardedWeaponProficiencies[0].remove("Tekko-kagi");
            listClassAwardedWeaponProficiencies[0].remove("Tonfa");
            listClassAwardedWeaponProficiencies[0].remove("Wushu dart");
        }
    }

    /**
     * Adjusts the class free feats for this class feature
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void unarmedStrike(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            classFreeFeats[level].add("Improved Unarmed Strike");
        } else {
            classFreeFeats[level].remove("Improved Unarmed Strike");
        }
    }

    /**
     * Adjusts the active effective levels
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void martialTraining(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        int tempInt = 0;
        if (classSpecialValue == true) {
            tempInt = 1;
        } else {
            tempInt = -1;
        }
        for (int x = 0; x < 20; x++) {
            // The level argument is ignored here. Every index from 0 to 19 gets +1 toward both
            // Fighter and Monk, and disabling applies -1 at the same 20 indexes, so an enable
            // followed by a disable nets zero everywhere.
            tempMainActivity.getClassManager().addEffectiveLevel(className, "Fighter", x, tempInt);
            tempMainActivity.getClassManager().addEffectiveLevel(className, "Monk", x, tempInt);
        }
    }

    /**
     * Adjusts the maneuver training choices
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void maneuverTraining(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<String, ClassSpecialChoiceInformation>();
            String[] maneuvers = {"Bull Rush",
                    "Dirty Trick",
                    "Disarm",
                    "Drag",
                    "Grapple",
                    "Overrun",
                    "Reposition",
                    "Steal",
                    "Sunder",
                    "Trip"};
            // The bound 10 matches the length of maneuvers. Each call builds a fresh map, so
            // Maneuver Training 1 to 5 each own their options.
            for (int x = 0; x < 10; x++) {
                String maneuverName = maneuvers[x];
                ClassSpecialChoiceInformation tempCSCI = new ClassSpecialChoiceInformation();
                tempCSCI.setItemGroup("Brawler Maneuvers");
                tempCSCI.setDescription("Brawler maneuver training class feature.");
                tempCSCI.setRef("http://www.d20pfsrd.com/classes/hybrid-classes/brawler/");
                tempCSCI.setSource("ACG");
                tempHashMap.put(maneuverName, tempCSCI);
            }
            // A null value marks an open choice slot at this level index. Its options live in
            // hashMapHashMapSpecialChoiceItems under the same key, so both maps must always be
            // added to and removed from together.
            hashMapClassSpecialChoices[level].put(classSpecialName, null);//Add a null entry that contains brawler maneuvers
            hashMapHashMapSpecialChoiceItems.put(classSpecialName, tempHashMap);
        } else {
            hashMapClassSpecialChoices[level].remove(classSpecialName);//remove the null entry
            hashMapHashMapSpecialChoiceItems.remove(classSpecialName);
        }
    }

    /**
     * Adjusts the active class special triggers
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void exemplarInspiringProwess(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            // These fixed indexes, 3 and 5, ignore the level argument, so the triggers land at the
            // same place whichever level the feature is applied at.
            listClassSpecialTriggers[3].add("Bardic Performance");
            listClassSpecialTriggers[5].add("Tactician");
        } else {
            listClassSpecialTriggers[3].remove("Bardic Performance");
            listClassSpecialTriggers[5].remove("Tactician");
        }
    }

    /**
     * Adjusts the active class special choices
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void mutagenicMauler(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            //Add mutagenic mauler discovery choices
            String[] discoveryNames = {
                    "Feral Mutagen",
                    "Infuse Mutagen",
                    "Preserve Organs",
                    "Spontaneous Healing"
            };
            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();
            for (int x = 0; x < 4; x++) {
                String item = discoveryNames[x];

                // A name missing from the alchemist discovery set would be stored with a null
                // value rather than skipped. The loop bound 4 matches the length of discoveryNames.
                tempHashMap.put(item, tempMainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get(item));
            }

            // Index 9 is fixed and does not depend on the level argument.
            hashMapClassSpecialChoices[9].put("Mutagenic Mauler Discovery", null);
            hashMapHashMapSpecialChoiceItems.put("Mutagenic Mauler Discovery", tempHashMap);

            //Add greater mutagen
            listClassSpecials[11].add("Greater Mutagen");
            // The selection count goes up by 1 here and down by 1 on disable, matching the Greater
            // Mutagen entry at index 11.
            tempMainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Greater Mutagen", 1);

        } else {
            hashMapClassSpecialChoices[9].remove("Mutagenic Mauler Discovery");
            hashMapHashMapSpecialChoiceItems.remove("Mutagenic Mauler Discovery");

            //Remove Greater Mutagen
            listClassSpecials[11].remove("Greater Mutagen");
            tempMainActivity.getSpecialManager().adjustTimesSpecialSelected("Alchemist Discoveries", "Greater Mutagen", -1);
        }
    }

    /**
     * Adjusts the active class free feats and bonus feats
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void shieldChampion(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            // These names repeat ones that proficiencies() adds. Each add must keep a matching
            // remove in the else branch, so that a toggle pair returns the lists to their earlier
            // contents.
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].add("Light shield");
            listClassAwardedWeaponProficiencies[0].add("Spiked light shield");
            listClassAwardedWeaponProficiencies[0].add("Heavy shield");
            listClassAwardedWeaponProficiencies[0].add("Spiked heavy shield");

            List<String> tempList1 = new ArrayList<>();
            tempList1.add("Greater Shield Focus");
            // Each list holds one fixed feat, so the bonus feat slots at indexes 8 and 10 offer no
            // other option.
            hashMapBonusFeats[8].put("Shield Champion Bonus Feat 1", tempList1);

            List<String> tempList2 = new ArrayList<>();
            tempList2.add("Shield Master");
            hashMapBonusFeats[10].put("Shield Champion Bonus Feat 2", tempList2);

        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].remove("Light shield");
            listClassAwardedWeaponProficiencies[0].remove("Spiked light shield");
            listClassAwardedWeaponProficiencies[0].remove("Heavy shield");
            listClassAwardedWeaponProficiencies[0].remove("Spiked heavy shield");

            hashMapBonusFeats[8].remove("Shield Champion Bonus Feat 1");
            hashMapBonusFeats[10].remove("Shield Champion Bonus Feat 2");
        }
    }

    /**
     * Adjusts the active class skills and common values
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void snakebiteStriker(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        //Class Skills
        if (classSpecialValue == true) {
            // This edits the list that classSkills() built, so classSkills() must run first.
            // Intimidate comes back on disable through add, which appends it at the end rather
            // than restoring its old position.
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.STEALTH);
            classSkills.remove(Skills.INTIMIDATE);
        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.STEALTH);
            classSkills.add(Skills.INTIMIDATE);
        }
        // The list is put back under the class name so the skills manager holds the edited list,
        // then the skills are recounted. The same pair of calls follows every classSkills edit
        // below.
        tempMainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);//put back into data storage
        tempMainActivity.getSkillsManager().updateClassSkills();//update skills

        //Sneak Attack
        sneakAttack(0, classSpecialValue);
        // The indexes 0, 5, 9, 11 and 19 give five sneak attack increments, and the disable path
        // walks the same five.
        sneakAttack(5, classSpecialValue);
        sneakAttack(9, classSpecialValue);
        sneakAttack(11, classSpecialValue);
        sneakAttack(19, classSpecialValue);
    }

    /**
     * Adjusts the active common values
     *
     * @param extraValue        Level at which a sneak attack die is added
     * @param classSpecialValue Value of change (add/remove)
     */
    private void sneakAttack(int extraValue, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            // This uses the mainActivity field rather than a passed-in activity, so
            // setMainActivity must have run before any archetype that grants sneak attack is
            // toggled.
            ActionCommonValue tempACV = new ActionCommonValue(mainActivity);
            // Each call adds one d6 at level index extraValue, and the remove path passes -1 for
            // that same index. Enable and disable therefore have to use the same list of indexes.
            // For example, snakebite striker's indexes 0, 5 and 9 all lie at or below index 10, so
            // three of its five increments apply by then.
            tempACV.addCommonValue(className, extraValue, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            ActionCommonValue tempACV = new ActionCommonValue(mainActivity);
            tempACV.removeCommonValue(className, extraValue, "Sneak Attack", -1);
        }
    }

    /**
     * Adjusts the active class skills
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void steelBreaker(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
            // Knowledge Engineering takes Dungeoneering's place, and the disable path swaps them
            // back.
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
        }
        tempMainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);//put back into data storage
        tempMainActivity.getSkillsManager().updateClassSkills();//update skills
    }

    /**
     * Adjusts the active class skills, modification choices and bonus feats
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void constructedPugilist(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        //Adjust Class skills
        if (classSpecialValue == true) {
            // CRAFT_A is already in the base list, and classSkills is an ArrayList, so enabling
            // adds a second copy. Disabling removes only one copy, so the base entry stays.
            classSkills.add(Skills.CRAFT_A);
        } else {
            classSkills.remove(Skills.CRAFT_A);
        }

        //Adjust modifications special choice
        if (classSpecialValue == true) {
            // The indexes 0, 5, 9, 11 and 19 are the same ones at which Martial Flexibility steps
            // up in setClassFeatures.
            hashMapClassSpecialChoices[0].put("Modification 1", null);
            hashMapClassSpecialChoices[5].put("Modification 2", null);
            hashMapClassSpecialChoices[9].put("Modification 3", null);
            hashMapClassSpecialChoices[11].put("Modification 4", null);
            hashMapClassSpecialChoices[19].put("Modification 5", null);
            hashMapHashMapSpecialChoiceItems.put("Modification 1", tempMainActivity.getSpecialManager().getClassSpecials("Constructed Pugilist Modifications"));
            hashMapHashMapSpecialChoiceItems.put("Modification 2", tempMainActivity.getSpecialManager().getClassSpecials("Constructed Pugilist Modifications"));
            hashMapHashMapSpecialChoiceItems.put("Modification 3", tempMainActivity.getSpecialManager().getClassSpecials("Constructed Pugilist Modifications"));
            hashMapHashMapSpecialChoiceItems.put("Modification 4", tempMainActivity.getSpecialManager().getClassSpecials("Constructed Pugilist Modifications"));
            hashMapHashMapSpecialChoiceItems.put("Modification 5", tempMainActivity.getSpecialManager().getClassSpecials("Constructed Pugilist Modifications"));
        } else {
            hashMapClassSpecialChoices[0].remove("Modification 1");
            hashMapClassSpecialChoices[5].remove("Modification 2");
            hashMapClassSpecialChoices[9].remove("Modification 3");
            hashMapClassSpecialChoices[11].remove("Modification 4");
            hashMapClassSpecialChoices[19].remove("Modification 5");
            hashMapHashMapSpecialChoiceItems.remove("Modification 1");
            hashMapHashMapSpecialChoiceItems.remove("Modification 2");
            hashMapHashMapSpecialChoiceItems.remove("Modification 3");
            hashMapHashMapSpecialChoiceItems.remove("Modification 4");
            hashMapHashMapSpecialChoiceItems.remove("Modification 5");
        }

        //Adjust bonus feats
        constructedPugilistFeat("Constructed Pugilist 1", tempMainActivity, 1, classSpecialValue);
        constructedPugilistFeat("Constructed Pugilist 2", tempMainActivity, 4, classSpecialValue);
        constructedPugilistFeat("Constructed Pugilist 3", tempMainActivity, 7, classSpecialValue);
        constructedPugilistFeat("Constructed Pugilist 4", tempMainActivity, 10, classSpecialValue);
        constructedPugilistFeat("Constructed Pugilist 5", tempMainActivity, 13, classSpecialValue);
        constructedPugilistFeat("Constructed Pugilist 6", tempMainActivity, 16, classSpecialValue);
        constructedPugilistFeat("Constructed Pugilist 7", tempMainActivity, 19, classSpecialValue);

        tempMainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);//put back into data storage
        tempMainActivity.getSkillsManager().updateClassSkills();//update skills
    }

    /**
     * The method builds a fresh list and copies the feat category into it, so the three extra
     * feats go only into this entry and nothing is appended to the list the loader returned.
     */
    private void constructedPugilistFeat(String classSpecialName, MainActivity tempMainActivity, int levelToAddBonusFeat, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            List<String> tempList = new ArrayList<>();
            tempList.addAll(tempMainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            tempList.add("Craft Magic Arms and Armor");
            tempList.add("Master Craftsman");
            tempList.add("Skill Focus");
            hashMapBonusFeats[levelToAddBonusFeat].put(classSpecialName, tempList);
        } else {
            hashMapBonusFeats[levelToAddBonusFeat].remove(classSpecialName);
        }
    }

    /**
     * Adjusts the active class skills and common values
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void strangler(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        //Class Skills
        if (classSpecialValue == true) {
            classSkills.add(Skills.STEALTH);
        } else {
            classSkills.remove(Skills.STEALTH);
        }
        tempMainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);//put back into data storage
        tempMainActivity.getSkillsManager().updateClassSkills();//update skills

        //Sneak Attack
        if(!hashMapSpecialURLs.containsKey("Sneak Attack")){
            hashMapSpecialURLs.put("Sneak Attack", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack");
        }
        // Strangler uses indexes 0, 1, 7 and 14, giving four increments in total.
        sneakAttack(0, classSpecialValue);
        sneakAttack(1, classSpecialValue);
        sneakAttack(7, classSpecialValue);
        sneakAttack(14, classSpecialValue);
    }

    /**
     * Adjusts the active class skills and hunter's tricks
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void wildChild(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        //Class Skills
        if (classSpecialValue == true) {
            classSkills.add(Skills.HEAL);
        } else {
            classSkills.remove(Skills.HEAL);
        }
        tempMainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);//put back into data storage
        tempMainActivity.getSkillsManager().updateClassSkills();//update skills

        //Adjust Hunter's Tricks
        HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();
        tempHashMap.putAll(tempMainActivity.getSpecialManager().getClassSpecials("Ranger Hunter Tricks"));
        // These two tricks are dropped from the copy only, because putAll copied the entries into
        // a new map first.
        tempHashMap.remove("Defensive Bow Stance");
        tempHashMap.remove("Trick Shot");

        int counter = 1;
        // The loop visits x = 4, 10 and 16 with counter 1, 2 and 3, which gives Wild Child
        // Hunter's Trick 1 at index 4 through Trick 3 at index 16.
        for (int x = 4; x < 20; x += 6) {
            if (classSpecialValue == true) {
                String switchName = "Wild Child Hunter's Trick " + counter;
                hashMapClassSpecialChoices[x].put(switchName, null);
                hashMapHashMapSpecialChoiceItems.put(switchName, tempHashMap);
            } else {
                String switchName = "Wild Child Hunter's Trick " + counter;
                hashMapClassSpecialChoices[x].remove(switchName);
                hashMapHashMapSpecialChoiceItems.remove(switchName);
            }
            counter++;
        }

        //Add common values and special progression
        tempMainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, classSpecialValue, "Wild Child", 0);
    }

    /**
     * Adjusts the active class specials
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void beastWrestler(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        //Adjust ranger favored enemies
        if (classSpecialValue == true) {
            // The enemy slots use indexes 2, 6, 10, 14 and 18, the same indexes as maneuver
            // training, and each key is paired with its option set.
            hashMapClassSpecialChoices[2].put("Beast Wrestler Enemy 1", null);
            hashMapClassSpecialChoices[6].put("Beast Wrestler Enemy 2", null);
            hashMapClassSpecialChoices[10].put("Beast Wrestler Enemy 3", null);
            hashMapClassSpecialChoices[14].put("Beast Wrestler Enemy 4", null);
            hashMapClassSpecialChoices[18].put("Beast Wrestler Enemy 5", null);
            hashMapHashMapSpecialChoiceItems.put("Beast Wrestler Enemy 1", tempMainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"));
            hashMapHashMapSpecialChoiceItems.put("Beast Wrestler Enemy 2", tempMainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"));
            hashMapHashMapSpecialChoiceItems.put("Beast Wrestler Enemy 3", tempMainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"));
            hashMapHashMapSpecialChoiceItems.put("Beast Wrestler Enemy 4", tempMainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"));
            hashMapHashMapSpecialChoiceItems.put("Beast Wrestler Enemy 5", tempMainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"));
        } else {
            hashMapClassSpecialChoices[2].remove("Beast Wrestler Enemy 1");
            hashMapClassSpecialChoices[6].remove("Beast Wrestler Enemy 2");
            hashMapClassSpecialChoices[10].remove("Beast Wrestler Enemy 3");
            hashMapClassSpecialChoices[14].remove("Beast Wrestler Enemy 4");
            hashMapClassSpecialChoices[18].remove("Beast Wrestler Enemy 5");
            hashMapHashMapSpecialChoiceItems.remove("Beast Wrestler Enemy 1");
            hashMapHashMapSpecialChoiceItems.remove("Beast Wrestler Enemy 2");
            hashMapHashMapSpecialChoiceItems.remove("Beast Wrestler Enemy 3");
            hashMapHashMapSpecialChoiceItems.remove("Beast Wrestler Enemy 4");
            hashMapHashMapSpecialChoiceItems.remove("Beast Wrestler Enemy 5");
        }
    }

    /**
     * Adjusts the active class free feats
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void livingAvalanche(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            // The indexes are fixed at 1 and 4 whatever level is passed.
            classFreeFeats[1].add("Improved Overrun");
            classFreeFeats[4].add("Improved Bull Rush");
        } else {
            classFreeFeats[1].remove("Improved Overrun");
            classFreeFeats[4].remove("Improved Bull Rush");
        }
    }

    /**
     * Adjusts the active class free feats and bonus feats
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void hinyasi(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            // This assumes proficiencies() has already added Shield Proficiency at index 0.
            // Disabling adds it back unconditionally.
            classFreeFeats[0].remove("Shield Proficiency");
            //Add bonus feats
            List tempList = Arrays.asList(
                    "Catch Off-Guard",
                    "Throw Anything"
            );
            hashMapBonusFeats[0].put("Hinyasi 1", tempList);
        } else {
            classFreeFeats[0].add("Shield Proficiency");
            hashMapBonusFeats[0].remove("Hinyasi 1");
        }
    }

    /**
     * Adjusts the active class free feats
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void verdantGrappler(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            // The index is fixed at 1 whatever level is passed.
            classFreeFeats[1].add("Improved Grapple");
        } else {
            classFreeFeats[1].remove("Improved Grapple");
        }
    }

    /**
     * Adjusts the active class free feats and class skills
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void battleDancer(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        //Adjust class feats
        if (classSpecialValue == true) {
            // As with hinyasi, this removes the shield proficiency granted by proficiencies(), and
            // the disable path restores it with add.
            classFreeFeats[0].remove("Shield Proficiency");
        } else {
            classFreeFeats[0].add("Shield Proficiency");
        }

        //Adjust class skills
        if (classSpecialValue == true) {
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
            // Dungeoneering is swapped out for the two Perform slots, and the disable path
            // reverses each step, as steelBreaker does.
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
        } else {
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
        }
        tempMainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);//put back into data storage
        tempMainActivity.getSkillsManager().updateClassSkills();//update skills
    }

    /**
     * Adjusts the active armor increase items
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void strongSideBoxer(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            // Five fixed keys at indexes 0, 4, 9, 14 and 19 each add 1. Because the keys are
            // fixed, applying this again overwrites the entries instead of stacking them. For
            // example, by index 9 three of the five entries have been reached.
            tempMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Strong Side Boxer 1", new ArmorIncreaseItem(className, 0, Constants.NATURAL, 1, Constants.UNTYPED, "Shield hand applied"));
            tempMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Strong Side Boxer 2", new ArmorIncreaseItem(className, 4, Constants.NATURAL, 1, Constants.UNTYPED, "Shield hand applied"));
            tempMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Strong Side Boxer 3", new ArmorIncreaseItem(className, 9, Constants.NATURAL, 1, Constants.UNTYPED, "Shield hand applied"));
            tempMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Strong Side Boxer 4", new ArmorIncreaseItem(className, 14, Constants.NATURAL, 1, Constants.UNTYPED, "Shield hand applied"));
            tempMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Strong Side Boxer 5", new ArmorIncreaseItem(className, 19, Constants.NATURAL, 1, Constants.UNTYPED, "Shield hand applied"));
        } else {
            tempMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Strong Side Boxer 1");
            tempMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Strong Side Boxer 2");
            tempMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Strong Side Boxer 3");
            tempMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Strong Side Boxer 4");
            tempMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Strong Side Boxer 5");
        }
    }

    /**
     * Adjusts the active favored terrains
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void turfer(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        // The terrain slots sit at indexes 2, 6, 10, 14 and 18, and each gets its own key so that
        // the five choices stay separate.
        favoredTerrain("Turfer Terrain 1", tempMainActivity, 2, classSpecialValue);
        favoredTerrain("Turfer Terrain 2", tempMainActivity, 6, classSpecialValue);
        favoredTerrain("Turfer Terrain 3", tempMainActivity, 10, classSpecialValue);
        favoredTerrain("Turfer Terrain 4", tempMainActivity, 14, classSpecialValue);
        favoredTerrain("Turfer Terrain 5", tempMainActivity, 18, classSpecialValue);
    }

    /**
     * Adjusts the active favored terrains
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void favoredTerrain(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        if (classSpecialValue == true) {
            // The level is used directly as the array index, so it must be between 0 and 19.
            hashMapClassSpecialChoices[level].put(classSpecialName, null);
            hashMapHashMapSpecialChoiceItems.put(classSpecialName, tempMainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"));
        } else {
            hashMapClassSpecialChoices[level].remove(classSpecialName);
            hashMapHashMapSpecialChoiceItems.remove(classSpecialName);
        }
    }

    /**
     * Adjusts the active class special choices
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void windingPathRenegade(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
        //If turned on
        if(classSpecialValue){
            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();

            // This option sets no item group and no effect method, unlike the other two options.
            ClassSpecialChoiceInformation tempCSCI0 = new ClassSpecialChoiceInformation();
            tempCSCI0.setDescription("At 2nd level, metal weapons and armor in the winding path renegade's " +
                    "possession are treated as masterwork unless they have the broken condition. At " +
                    "8th level, the winding path renegade gains a bonus equal to 1/2 her level on Craft " +
                    "checks involving metal, and she gains the benefits of the Master Craftsman and " +
                    "Craft Magic Arms and Armor feats when crafting items made of metal. At " +
                    "14th level, any weapon the winding path renegade wields is treated as adamantine.");
            tempCSCI0.setSource("Advanced Class Origins");
            tempCSCI0.setRef("http://www.d20pfsrd.com/classes/hybrid-classes/brawler/archetypes/paizo---brawler-archetypes/winding-path-renegade-brawler-archetype");
            tempHashMap.put("Mystery of Untwisting Iron", tempCSCI0);

            ClassSpecialChoiceInformation tempCSCI1 = new ClassSpecialChoiceInformation();
            tempCSCI1.setDescription("At 2nd level, the winding path renegade adds 10 to the range " +
                    "increment of ranged weapons she wields and gains Deflect Arrows as a bonus " +
                    "feat. At 8th level, she can harness the power of the wind to make enormous leaps. " +
                    "As a move action, she can leap without attempting an Acrobatics check, " +
                    "jumping any distance up to her move speed (upward movement counts as double, as when flying). " +
                    "She can leap in this way once per day per brawler level. At 14th " +
                    "level, when using the Deflect Arrows feat, the winding path renegade can send " +
                    "one projectile back at her attacker, with the same attack and damage roll the attacker rolled against her. " +
                    "Even if the deflected attack had more than one projectile (as with Manyshot), the winding " +
                    "path renegade sends only one projectile back at the attacker. The others are deflected as normal.");
            tempCSCI1.setSource("Advanced Class Origins");
            tempCSCI1.setRef("http://www.d20pfsrd.com/classes/hybrid-classes/brawler/archetypes/paizo---brawler-archetypes/winding-path-renegade-brawler-archetype");
            tempCSCI1.setItemGroup("Misc");
            tempCSCI1.setEffectMethod("mysteryUnfoldingWind");
            tempHashMap.put("Mystery of Unfolding Wind", tempCSCI1);

            ClassSpecialChoiceInformation tempCSCI2 = new ClassSpecialChoiceInformation();
            tempCSCI2.setDescription("At 2nd level, the winding path renegade increases " +
                    "her land speed by 10 feet (this is treated as an enhancement bonus). If she uses " +
                    "her monk moves class ability to gain fast movement, the abilities stack with each " +
                    "other. At 8th level, if the winding path renegade begins the round with the grappled " +
                    "condition, she can deal 2d6 points of fire damage to all other creatures in " +
                    "the grapple as a free action. At 14th level, the winding path renegade becomes " +
                    "as difficult to contain as a flame. Once per day as a full-round action, she can " +
                    "transform into liquid flame, instantly escaping all bonds as if under the effect " +
                    "of freedom of movement and moving up to her speed. When moving as part of " +
                    "this ability, she can move through creatures' squares freely and doesn't provoke " +
                    "attacks of opportunity. She deals 10d6 points of fire damage to any creature " +
                    "whose square she enters during this movement. A successful Reflex saving throw " +
                    "(DC = 10 + 1/2 her brawler level + her Dexterity bonus) halves this damage..");
            tempCSCI2.setSource("Advanced Class Origins");
            tempCSCI2.setRef("http://www.d20pfsrd.com/classes/hybrid-classes/brawler/archetypes/paizo---brawler-archetypes/winding-path-renegade-brawler-archetype");
            tempCSCI2.setItemGroup("Misc");
            tempCSCI2.setEffectMethod("mysteryUnblinkingFlame");
            tempHashMap.put("Mystery of Unblinking Flame", tempCSCI2);

            // The key is fixed, so enabling this again replaces the whole option map at index 0
            // rather than adding a second choice.
            hashMapClassSpecialChoices[0].put("School Focus", null);
            hashMapHashMapSpecialChoiceItems.put("School Focus", tempHashMap);
        }else{
            //Remove the school focus choice
            hashMapClassSpecialChoices[0].remove("School Focus");
            hashMapHashMapSpecialChoiceItems.remove("School Focus");
        }
    }

    /**
     * Applies no effects for this archetype
     *
     * @param classSpecialName  Name of the class feature
     * @param tempMainActivity  MainActivity
     * @param level             Current level
     * @param classSpecialValue Value of change (add/remove)
     */
    public void feralStriker(String classSpecialName, MainActivity tempMainActivity, int level, boolean classSpecialValue) {
    }
}
