/*
 * Defines the Warpriest class: its spellcasting setup and spell table, a catalogue of class
 * features tied to levels, and handlers that apply or undo each feature and archetype.
 * setClassFeatures fills defaultClassSpecialSet with entries whose string argument spells the name
 * of a handler method below. Each public handler takes (name, mainActivity, level, taken), adds
 * entries when taken is true, and removes those same entries when it is false. State is split
 * between inherited arrays indexed by level (classFreeFeats, hashMapBonusFeats,
 * hashMapClassSpecialChoices, listClassAwardedWeaponProficiencies), managers reached through
 * MainActivity, and the shared WarpriestBlessingsMethods object registered under "Warpriest
 * Blessings". Several archetype handlers rewrite the "Blessing 1" and "Blessing 2" slots that
 * blessings creates, so they rely on blessings having run at the same level index first.
 */
package com.belsatro.pathbuilder.classes.hybrid;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classSpecials.WarpriestBlessingsMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields of its own: everything is written into inherited ClassTemplate fields, by the
 * constructor for casting and by setClassFeatures and the handlers for features.
 */
public class Warpriest extends ClassTemplate {
    public Warpriest() {
        babProgression = .75;
        className = "Warpriest";
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        spellCastingStatRef = 4;
        divineCaster = true;
        baseCaster = true;
        hasCantrips = true;
        spellList = 1;
        knowsAllSpells = true;
        preparesSpells = true;


        // Twenty entries, one per class level starting from the first. The count is 3 at the first
        // level, 4 from the second and 5 from the sixth, then stays flat.
        cantripsPerDay = new int[]{3, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        // Runs in the constructor so spellsPerDay exists before any level is added; it replaces
        // any array the template held.
        setSpellsPerDay();
    }

    @Override
    public void setMainActivity(MainActivity mainActivity) {
        // The field must be set before any handler that goes through addSacredWeapon or
        // sneakAttack, because those private helpers read this field rather than a parameter.
        this.mainActivity = mainActivity;
        // Features are registered before archetypes are set up, so the default entries already
        // exist when setArchetypes runs.
        setClassFeatures();
        setArchetypes();
    }

    @Override
    public void addLevel(MainActivity mainActivity, int level) {
        // level indexes classLevelTaken directly and must lie within that array. The flag and the
        // counter are kept in step with removeLevel.
        classLevelTaken[level] = true;
        totalClassLevels++;

        // Only the first level of this class registers it in the caster map; every level,
        // including the first, then adjusts caster level. Example: adding levels 0 and 1 registers
        // once and adjusts caster level twice.
        if (totalClassLevels == 1) {
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
        }

        mainActivity.getClassManager().adjustCasterLevel(className, level, 1);

    }

    @Override
    public void removeLevel(MainActivity mainActivity, int level) {
        // Mirrors addLevel but leaves the caster map registration in place.
        classLevelTaken[level] = false;
        totalClassLevels--;

        // The -1 undoes the +1 that addLevel applied, so add and remove must be called with the
        // same level index.
        mainActivity.getClassManager().adjustCasterLevel(className, level, -1);


    }

    /**
     * Each entry is built from a level, a flag, a handler name and a text value; a null handler
     * name means no method here is tied to that entry. Fervor repeats every three levels from 1 to
     * 19, Bonus Feat every three from 2 to 17, and Sacred Armor every three from 6 to 18.
     */
    public void setClassFeatures() {
        // Base value; cultLeader raises it to 4 and sets it back to 2 on removal.
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Bonus Languages", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Aura", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Blessings", new ClassSpecialInformation(0, true, "blessings", ""));
        defaultClassSpecialSet.put("Warpriest Favored Weapon", new ClassSpecialInformation(0, false, "favoredWeapon", null));
        defaultClassSpecialSet.put("Focus Weapon", new ClassSpecialInformation(0, true, "focusWeapon", ""));
        defaultClassSpecialSet.put("Sacred Weapon", new ClassSpecialInformation(0, true, "sacredWeapon", ""));
        // Seven Fervor entries share one handler and each adds one more step. The keys must stay
        // distinct, because a repeated key would overwrite the earlier entry in the map.
        defaultClassSpecialSet.put("Fervor 1", new ClassSpecialInformation(1, false, "fervor", null));
        defaultClassSpecialSet.put("Fervor 2", new ClassSpecialInformation(4, false, "fervor", null));
        defaultClassSpecialSet.put("Fervor 3", new ClassSpecialInformation(7, false, "fervor", null));
        defaultClassSpecialSet.put("Fervor 4", new ClassSpecialInformation(10, false, "fervor", null));
        defaultClassSpecialSet.put("Fervor 5", new ClassSpecialInformation(13, false, "fervor", null));
        defaultClassSpecialSet.put("Fervor 6", new ClassSpecialInformation(16, false, "fervor", null));
        defaultClassSpecialSet.put("Fervor 7", new ClassSpecialInformation(19, false, "fervor", null));
        // Channel Energy 1 sits at level 3 and Channel Energy 2 at level 4; after that the entries
        // repeat every three levels up to 19.
        defaultClassSpecialSet.put("Channel Energy 1", new ClassSpecialInformation(3, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 2", new ClassSpecialInformation(4, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 3", new ClassSpecialInformation(7, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 4", new ClassSpecialInformation(10, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 5", new ClassSpecialInformation(13, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 6", new ClassSpecialInformation(16, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 7", new ClassSpecialInformation(19, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Warpriest Bonus Feat 1", new ClassSpecialInformation(2, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Warpriest Bonus Feat 2", new ClassSpecialInformation(5, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Warpriest Bonus Feat 3", new ClassSpecialInformation(8, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Warpriest Bonus Feat 4", new ClassSpecialInformation(11, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Warpriest Bonus Feat 5", new ClassSpecialInformation(14, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Warpriest Bonus Feat 6", new ClassSpecialInformation(17, false, "bonusFeat", null));
        // Five steps; each one calls sacredArmor once.
        defaultClassSpecialSet.put("Sacred Armor +1", new ClassSpecialInformation(6, false, "sacredArmor", null));
        defaultClassSpecialSet.put("Sacred Armor +2", new ClassSpecialInformation(9, false, "sacredArmor", null));
        defaultClassSpecialSet.put("Sacred Armor +3", new ClassSpecialInformation(12, false, "sacredArmor", null));
        defaultClassSpecialSet.put("Sacred Armor +4", new ClassSpecialInformation(15, false, "sacredArmor", null));
        defaultClassSpecialSet.put("Sacred Armor +5", new ClassSpecialInformation(18, false, "sacredArmor", null));
        defaultClassSpecialSet.put("Aspect of War", new ClassSpecialInformation(19, true, null, ""));
    }


    /**
     * Replaces rather than merges the class's skill list in the skills manager map. On removal the
     * map entry is dropped and classSkills becomes an empty list, so later edits such as
     * magistrate's act on whatever list is current.
     */
    public void classSkills(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            String[] classSkillsList = {Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.DIPLOMACY, Skills.HANDLE_ANIMAL, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_ENGINEERING,
                    Skills.KNOWLEDGE_RELIGION, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE, Skills.SENSE_MOTIVE,
                    Skills.SPELLCRAFT, Skills.SURVIVAL, Skills.SWIM};
            // A new list each time; the same object is stored in the manager map, so later
            // in-place edits to classSkills change the stored list too.
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, classSkillsList);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

        }

        //Refresh known skills
        mainActivity.getSkillsManager().updateClassSkills();


    }

    /**
     * Adds six feat names to classFreeFeats[0], and removal drops the same six. cultLeader,
     * mantisZealot and proselytizer remove some of these names when taken and add them back when
     * undone, so they need this handler to have added them first.
     */
    public void proficiencies(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");

        }

    }

    /**
     * Builds one option, "Set Favored Weapon", whose selectable count is raised by 999 so it can
     * be picked again. It registers a DirectMethodHolder for favoredWeapon in the "Warpriest
     * Blessings" group under the special's name, and opens a level-0 choice slot.
     */
    public void favoredWeapon(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            ClassSpecialChoiceInformation tempChoiceItem = new ClassSpecialChoiceInformation();
            tempChoiceItem.setDescription("Deities and their favored weapons are not included in the Open Game License.  Choose a favored weapon according to your alignment and deity from printed source material and select it here");
            tempChoiceItem.setSource("ACG");
            tempChoiceItem.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/warpriest.html#class-features");
            tempChoiceItem.setItemGroup("Warpriest Blessings");
            tempChoiceItem.setEffectMethod("favoredWeapon");
            tempChoiceItem.adjustTimesSelectable(999);

            HashMap<String, ClassSpecialChoiceInformation> classSpecialSet = new HashMap<>();
            classSpecialSet.put("Set Favored Weapon", tempChoiceItem);
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put(name, new DirectMethodHolder("favoredWeapon", "Warpriest Blessings"));
            // The choice slot and its option map share the key name; both are added together and
            // removed together.
            hashMapClassSpecialChoices[0].put(name, null);
            hashMapHashMapSpecialChoiceItems.put(name, classSpecialSet);


        } else {
            // Removal clears all three registrations made on add, all keyed by name.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(name);
            hashMapClassSpecialChoices[0].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);


        }

    }

    /**
     * Offers the loader's whole category list as candidates for a bonus feat at this level, keyed
     * by the special's name. Removal deletes only that key, so other bonus feats at the same level
     * remain.
     */
    public void bonusFeat(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            hashMapBonusFeats[level].put(name, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        } else {
            hashMapBonusFeats[level].remove(name);

        }

    }

    /**
     * The shared blessings object is looked up before branching, so both paths use it. If nothing
     * is registered under that key, the first list call throws a NullPointerException.
     */
    public void blessings(String name, MainActivity mainActivity, int level, boolean taken) {
        WarpriestBlessingsMethods tempMethod = ((WarpriestBlessingsMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Warpriest Blessings"));
        if (taken) {
            // Opens two slots, both offered the full "Warpriest Blessings" set, and adds both
            // names to the shared minor and major lists. forgepriest, libertysBlade,
            // arsenalChaplain and magistrate later edit these keys in
            // hashMapClassSpecialChoices[level], so those edits only land when called with the
            // same level.
            hashMapClassSpecialChoices[level].put("Blessing 1", null);
            hashMapHashMapSpecialChoiceItems.put("Blessing 1", mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings"));
            hashMapClassSpecialChoices[level].put("Blessing 2", null);
            hashMapHashMapSpecialChoiceItems.put("Blessing 2", mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings"));
            tempMethod.getListAddMinorBlessing().add("Blessing 1");
            tempMethod.getListAddMinorBlessing().add("Blessing 2");
            tempMethod.getListAddMajorBlessing().add("Blessing 1");
            tempMethod.getListAddMajorBlessing().add("Blessing 2");
        } else {
            // Undo removes both slots, their option sets and all four list entries, matching the
            // add branch one for one.
            hashMapClassSpecialChoices[level].remove("Blessing 1");
            hashMapHashMapSpecialChoiceItems.remove("Blessing 1");
            hashMapClassSpecialChoices[level].remove("Blessing 2");
            hashMapHashMapSpecialChoiceItems.remove("Blessing 2");
            tempMethod.getListAddMinorBlessing().remove("Blessing 1");
            tempMethod.getListAddMinorBlessing().remove("Blessing 2");
            tempMethod.getListAddMajorBlessing().remove("Blessing 1");
            tempMethod.getListAddMajorBlessing().remove("Blessing 2");
        }

    }

    /**
     * The single-item list limits this bonus feat to Weapon Focus. The special's name also goes
     * into listNoReqBonusFeatsBySpecialName, and both entries are removed together.
     */
    public void focusWeapon(String name, MainActivity mainActivity, int level, boolean taken) {
        List<String> featList = new ArrayList<>();
        featList.add("Weapon Focus");
        if (taken) {
            listNoReqBonusFeatsBySpecialName.add(name);
            hashMapBonusFeats[level].put(name, featList);
        } else {
            listNoReqBonusFeatsBySpecialName.remove(name);
            hashMapBonusFeats[level].remove(name);
        }
    }

    /**
     * Records one d6 step under "Fervor" at the level passed in, and removal passes -1 for that
     * same level. Example: with Fervor 1 and Fervor 2 taken, two steps are stored, one at each
     * entry's level.
     */
    public void fervor(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Fervor", " +", "d6", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/warpriest.html", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Fervor", -1);


        }
    }

    /**
     * Works like fervor but under the key "Channel Energy (Warpriest)", so its steps are counted
     * apart from any value with a different name.
     */
    public void channelEnergy(String name, MainActivity mainActivity, int level, boolean taken) {


        if (taken) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Channel Energy (Warpriest)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/warpriest.html", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Channel Energy (Warpriest)", -1);

        }

    }

    /**
     * Ignores its level argument and records five steps at the fixed levels 3, 7, 11, 15 and 19.
     * Add and remove loop over the same five levels, so they stay symmetric.
     */
    public void sacredWeapon(String name, MainActivity mainActivity, int level, boolean taken) {
        addSacredWeapon(3, taken);
        addSacredWeapon(7, taken);
        addSacredWeapon(11, taken);
        addSacredWeapon(15, taken);
        addSacredWeapon(19, taken);
    }

    /**
     * The die string is empty, so the stored value carries " +" with no die, unlike the d6 steps
     * of fervor. It relies on the mainActivity field set by setMainActivity.
     */
    private void addSacredWeapon(int level, boolean taken) {
        if (taken) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Sacred Weapon", " +", "", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/warpriest.html", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Sacred Weapon", -1);

        }
    }

    /**
     * One step per Sacred Armor entry, with no die, at the level passed in; the five entries
     * together give five steps.
     */
    public void sacredArmor(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Sacred Armor", " +", "", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/warpriest.html", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Sacred Armor", -1);
        }
    }

    /**
     * When taken, it raises skill points from 2 to 4, replaces the class-skill list, and drops
     * martial weapon and medium and heavy armor proficiency. It also adds five named weapon
     * proficiencies, +2 untyped Disguise and Stealth, and six sneak attack steps. On removal it
     * sets skill points back to 2 and restores the three feats, and the class is mapped to a new
     * empty list.
     */
    public void cultLeader(String name, MainActivity mainActivity, int level, boolean taken) {

        if (taken) {
            skillPointsPerLevel = 4;
            String[] classSkillsList = {Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B,
                    Skills.CRAFT_C, Skills.DIPLOMACY, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.HEAL, Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PROFESSION_A,
                    Skills.PROFESSION_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.SPELLCRAFT, Skills.STEALTH};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, classSkillsList);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

            // These removals assume proficiencies has already put the names into
            // classFreeFeats[0].
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");

            listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");


        } else {
            skillPointsPerLevel = 2;
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");

            // The weapon names are removed in a different order from the one they were added in;
            // since each is removed by value, the order does not change the result.
            listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");


        }
        // Stored on both branches: the archetype list when taken, and the empty list when removed.
        // The manager then recomputes known skills.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

        SkillsManager tempSkillsManager = mainActivity.getSkillsManager();
        // Two separate +2 untyped items at level slot 0, registered under the keys "cult1" and
        // "cult2". Removal looks them up by key only, so the fresh objects built on the remove
        // path are never used there.
        SkillIncreaseItem disguiseItem = new SkillIncreaseItem(className, 0, Constants.UNTYPED, 2);
        SkillIncreaseItem stealthItem = new SkillIncreaseItem(className, 0, Constants.UNTYPED, 2);

        if (taken) {
            tempSkillsManager.addSkillIncreaseItem(Skills.DISGUISE, disguiseItem, "cult1");
            tempSkillsManager.addSkillIncreaseItem(Skills.STEALTH, stealthItem, "cult2");
        } else {
            tempSkillsManager.removeSkillIncreaseItem(Skills.DISGUISE, "cult1");
            tempSkillsManager.removeSkillIncreaseItem(Skills.STEALTH, "cult2");

        }
        // Skill fragments are refreshed after both the class-skill and bonus changes, so they show
        // the combined result.
        mainActivity.guiUpdater.refreshAllSkillFragments(0);

        // The loop runs with i = 2, 5, 8, 11, 14 and 17, giving six sneak attack steps, and the
        // same loop undoes them.
        for (int i = 2; i < 20; i += 3) {
            sneakAttack(i, taken);

        }


    }

    /**
     * A d6 step under "Sneak Attack". cultLeader and mantisZealot both use this key, so their
     * steps land in the same common value.
     */
    private void sneakAttack(int level, boolean taken) {

        if (taken) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);

        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Sneak Attack", -1);
        }
    }

    /**
     * Builds three nested candidate lists: the 6 base feats, those plus 4 more (10 in all), and
     * those plus 4 further feats (14 in all). taken is passed straight through, so the same five
     * calls both grant and withdraw the bonus feats at levels 2, 8, 11, 14 and 17.
     */
    public void disenchanter(String name, MainActivity mainActivity, int level, boolean taken) {
        List<String> featListLev1 = new ArrayList<>();
        List<String> featListLev2 = new ArrayList<>();
        List<String> featListLev3 = new ArrayList<>();
        String[] baseList = {"Great Fortitude", "Improved Counterspell", "Iron Will", "Lightning Reflexes", "Skill Focus", "Spell Focus"};
        String[] secondsList = {"Dispel Synergy", "Improved Great Fortitude", "Improved Iron Will", "Improved Lightning Reflexes"};
        String[] thisLevelList = {"Destructive Dispel", "Dispelling Critical", "Parry Spell", "Ray Shield"};
        // The loop bounds are fixed at the array lengths (6, then 4 and 4), so changing a list
        // means changing its loop bound too.
        for (int i = 0; i < 6; i++) {
            String featToAdd = baseList[i];
            featListLev1.add(featToAdd);
            featListLev2.add(featToAdd);
            featListLev3.add(featToAdd);

        }
        for (int i = 0; i < 4; i++) {
            String featToAdd = secondsList[i];
            featListLev2.add(featToAdd);
            featListLev3.add(featToAdd);
        }
        for (int i = 0; i < 4; i++) {
            String featToAdd = thisLevelList[i];
            featListLev3.add(featToAdd);
        }
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, taken, 2, 0, "Disenchanter Bonus Feat 1", featListLev1, true);
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, taken, 8, 0, "Disenchanter Bonus Feat 2", featListLev2, true);
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, taken, 11, 0, "Disenchanter Bonus Feat 3", featListLev3, true);
        // Levels 14 and 17 reuse the same featListLev3 object as level 11, so a change to that
        // list would affect all three.
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, taken, 14, 0, "Disenchanter Bonus Feat 4", featListLev3, true);
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, taken, 17, 0, "Disenchanter Bonus Feat 5", featListLev3, true);


    }

    public void divineCommander(String name, MainActivity mainActivity, int level, boolean taken) {
        // Called with taken on both paths, so it adds or withdraws the druid-equivalent entry by
        // itself.
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, taken, "Divine Commander Mount", 0);
        if (taken) {
            // Adds an "Animal Companion" trigger at level 0 and teamwork bonus feats at levels 2
            // and 11, keyed by fixed names rather than the special's name.
            listClassSpecialTriggers[0].add("Animal Companion");
            hashMapBonusFeats[2].put("Warpriest Bonus Teamwork Feat 1", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[11].put("Warpriest Bonus Teamwork Feat 2", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        } else {
            listClassSpecialTriggers[0].remove("Animal Companion");
            hashMapBonusFeats[2].remove("Warpriest Bonus Teamwork Feat 1");
            hashMapBonusFeats[11].remove("Warpriest Bonus Teamwork Feat 2");
        }

    }

    /**
     * Removes only the "Blessing 2" slot and its options, and leaves the shared blessing lists
     * that arsenalChaplain also edits untouched. It then offers combat feats plus nine crafting
     * feats as bonus feats at levels 8, 11, 14 and 17.
     */
    public void forgepriest(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            hashMapClassSpecialChoices[level].remove("Blessing 2");
            hashMapHashMapSpecialChoiceItems.remove("Blessing 2");
            // Later bonus feats may also be item creation feats
            List<String> featList = new ArrayList<>();
            // addAll copies into a new list, so appending the craft feats leaves the loader's
            // category list unchanged.
            featList.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            String[] craftFeats = {"Brew Potion", "Craft Construct", "Craft Magic Arms and Armor", "Craft Rod",
                    "Craft Staff", "Craft Wand", "Craft Wondrous Item", "Forge Ring", "Scribe Scroll"};
            // The bound 9 matches craftFeats' length.
            for (int i = 0; i < 9; i++) {
                String featToAdd = craftFeats[i];
                featList.add(featToAdd);
            }

            // One list object is shared by all four keys.
            hashMapBonusFeats[8].put("Warpriest Bonus Teamwork Feat 3", featList);
            hashMapBonusFeats[11].put("Warpriest Bonus Teamwork Feat 4", featList);
            hashMapBonusFeats[14].put("Warpriest Bonus Teamwork Feat 5", featList);
            hashMapBonusFeats[17].put("Warpriest Bonus Teamwork Feat 6", featList);

        } else {

            // Undo restores "Blessing 2" with the full blessing set, the same options blessings
            // gives it.
            hashMapClassSpecialChoices[level].put("Blessing 2", null);
            hashMapHashMapSpecialChoiceItems.put("Blessing 2", mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings"));

            hashMapBonusFeats[8].remove("Warpriest Bonus Teamwork Feat 3");
            hashMapBonusFeats[11].remove("Warpriest Bonus Teamwork Feat 4");
            hashMapBonusFeats[14].remove("Warpriest Bonus Teamwork Feat 5");
            hashMapBonusFeats[17].remove("Warpriest Bonus Teamwork Feat 6");


        }

        // Add free craft weapons and armor feat at level 2
        int featLevelAdjustment = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(2, className);
        // The level position is computed on both paths, so add and remove aim at the same
        // character-level slot for class level 2.
        mainActivity.getClassSpecialManager().addFreeFeat(className, taken, 2, featLevelAdjustment, "Craft Magic Arms and Armor");

    }

    /**
     * When taken, it replaces the class-skill list and adds Improved Unarmed Strike, 16 weapon
     * proficiencies and style bonus feats at levels 5, 11 and 17. It also counts each of the 20
     * level indexes toward Monk. Removal reverses each step, and the class is then mapped to a new
     * empty skill list.
     */
    public void sacredFist(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            String[] classSkillsList = {Skills.ACROBATICS, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.DIPLOMACY, Skills.ESCAPE_ARTIST, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SENSE_MOTIVE,
                    Skills.RIDE, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.STEALTH, Skills.SWIM};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, classSkillsList);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

        }
        // Stored on both branches, as in cultLeader, before the manager recomputes known skills.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

        if (taken) {
            classFreeFeats[0].add("Improved Unarmed Strike");
            listClassAwardedWeaponProficiencies[0].add("Club");
            listClassAwardedWeaponProficiencies[0].add("Light crossbow");
            listClassAwardedWeaponProficiencies[0].add("Heavy crossbow");
            listClassAwardedWeaponProficiencies[0].add("Dagger");
            listClassAwardedWeaponProficiencies[0].add("Handaxe");
            listClassAwardedWeaponProficiencies[0].add("Javelin");
            listClassAwardedWeaponProficiencies[0].add("Kama");
            listClassAwardedWeaponProficiencies[0].add("Nunchaku");
            listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].add("Sai");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
            listClassAwardedWeaponProficiencies[0].add("Shortspear");
            listClassAwardedWeaponProficiencies[0].add("Shuriken");
            listClassAwardedWeaponProficiencies[0].add("Sling");
            listClassAwardedWeaponProficiencies[0].add("Siangham");
            listClassAwardedWeaponProficiencies[0].add("Spear");

            // Each level gets the style category list fetched separately from the loader.
            hashMapBonusFeats[5].put("Warpriest Bonus Style Feat 1", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));
            hashMapBonusFeats[11].put("Warpriest Bonus Style Feat 2", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));
            hashMapBonusFeats[17].put("Warpriest Bonus Style Feat 3", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));


        } else {
            classFreeFeats[0].remove("Improved Unarmed Strike");
            listClassAwardedWeaponProficiencies[0].remove("Club");
            listClassAwardedWeaponProficiencies[0].remove("Light crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Heavy crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Dagger");
            listClassAwardedWeaponProficiencies[0].remove("Handaxe");
            listClassAwardedWeaponProficiencies[0].remove("Javelin");
            listClassAwardedWeaponProficiencies[0].remove("Kama");
            listClassAwardedWeaponProficiencies[0].remove("Nunchaku");
            listClassAwardedWeaponProficiencies[0].remove("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].remove("Sai");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Shortspear");
            listClassAwardedWeaponProficiencies[0].remove("Shuriken");
            listClassAwardedWeaponProficiencies[0].remove("Sling");
            listClassAwardedWeaponProficiencies[0].remove("Siangham");
            listClassAwardedWeaponProficiencies[0].remove("Spear");
            hashMapBonusFeats[5].remove("Warpriest Bonus Style Feat 1");
            hashMapBonusFeats[11].remove("Warpriest Bonus Style Feat 2");
            hashMapBonusFeats[17].remove("Warpriest Bonus Style Feat 3");

        }


        // Despite its name, this holds +1 when taken and -1 when removed, and it is passed to
        // every addEffectiveLevel call. The loop ignores the level argument and covers indexes 0
        // to 19.
        int negativeAdjust = -1;
        if (taken) {
            negativeAdjust = 1;
        }
        // Every warpriest level also counts as a monk level
        for (int i = 0; i < 20; i++) {
            mainActivity.getClassManager().addEffectiveLevel(className, "Monk", i, negativeAdjust);
        }


    }

    /**
     * Edits the current classSkills list in place: Knowledge (Planes) is added and Survival
     * removed, and undo reverses both. It restricts "Blessing 1" to four elemental blessings and
     * grants Elemental Channel at classFreeFeats[3]. If classSkills has just been emptied, the add
     * still applies but the Survival removal finds nothing.
     */
    public void magistrate(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.SURVIVAL);
            classFreeFeats[3].add("Elemental Channel");
        } else {
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.SURVIVAL);
            classFreeFeats[3].remove("Elemental Channel");
        }
        // The list is re-put so the map holds the edited object, and the manager then recomputes
        // known skills.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

        WarpriestBlessingsMethods tempMethod = ((WarpriestBlessingsMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Warpriest Blessings"));


        if (taken) {
            hashMapClassSpecialChoices[level].put("Blessing 1", null);
            // Each name is looked up in the full blessing set. HashMap.get returns null for a
            // missing name, which would then be stored as that option's value.
            String[] basicBlessings = {"Air Blessing", "Earth Blessing", "Fire Blessing", "Water Blessing"};
            HashMap<String, ClassSpecialChoiceInformation> tempCollection = new HashMap<>();
            for (int i = 0; i < 4; i++) {
                String blessingName = basicBlessings[i];
                ClassSpecialChoiceInformation tempSpecial = mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings").get(blessingName);
                tempCollection.put(blessingName, tempSpecial);
            }

            // Replaces the full set that blessings gave "Blessing 1" with the four-option
            // collection.
            hashMapHashMapSpecialChoiceItems.put("Blessing 1", tempCollection);
            tempMethod.getListAddMinorBlessing().add("Blessing 1");
            tempMethod.getListAddMajorBlessing().add("Blessing 1");

        } else {
            // Undo puts the slot back with the full blessing set.
            hashMapClassSpecialChoices[level].put("Blessing 1", null);
            hashMapHashMapSpecialChoiceItems.put("Blessing 1", mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings"));
            tempMethod.getListAddMinorBlessing().remove("Blessing 1");
            tempMethod.getListAddMajorBlessing().remove("Blessing 1");
        }
    }

    /**
     * Only the "Blessing 2" slot and its options change; the shared minor and major lists keep
     * "Blessing 2".
     */
    public void libertysBlade(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            hashMapClassSpecialChoices[level].remove("Blessing 2");
            hashMapHashMapSpecialChoiceItems.remove("Blessing 2");
        } else {
            hashMapClassSpecialChoices[level].put("Blessing 2", null);
            hashMapHashMapSpecialChoiceItems.put("Blessing 2", mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings"));
        }
    }

    /**
     * Two free feats at level slot 0. Removal happens in reverse order, which has no effect since
     * each is removed by value.
     */
    public void sixthWingBulwark(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            classFreeFeats[0].add("Tower Shield Proficiency");
            classFreeFeats[0].add("Shield Focus");


        } else {
            classFreeFeats[0].remove("Shield Focus");
            classFreeFeats[0].remove("Tower Shield Proficiency");
        }
    }

    /**
     * When taken, it drops the medium and heavy armor and shield names that proficiencies added,
     * adds a sawtooth sabre proficiency, and records five sneak attack steps.
     */
    public void mantisZealot(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            listClassAwardedWeaponProficiencies[0].add("Sawtooth sabre");
        } else {
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            listClassAwardedWeaponProficiencies[0].remove("Sawtooth sabre");
        }
        // The loop runs with i = 3, 7, 11, 15 and 19, giving five steps.
        for (int i = 3; i < 20; i += 4) {
            sneakAttack(i, taken);

        }


    }

    /**
     * When taken, it drops heavy armor and martial weapon proficiency. It also stores a penalty
     * value of 2 for both blessing slots in the shared minor-blessing penalty map; undo deletes
     * those keys and restores the feats.
     */
    public void proselytizer(String name, MainActivity mainActivity, int level, boolean taken) {

        WarpriestBlessingsMethods tempMethod = ((WarpriestBlessingsMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Warpriest Blessings"));

        if (taken) {
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            tempMethod.getHashMapApplyLevelPenaltyMinorBlessing().put("Blessing 1", 2);
            tempMethod.getHashMapApplyLevelPenaltyMinorBlessing().put("Blessing 2", 2);
        } else {
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            tempMethod.getHashMapApplyLevelPenaltyMinorBlessing().remove("Blessing 1");
            tempMethod.getHashMapApplyLevelPenaltyMinorBlessing().remove("Blessing 2");

        }
    }

    /**
     * A single free feat at level slot 0, granted and withdrawn by the taken flag.
     */
    public void obedientChampion(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            classFreeFeats[0].add("Deific Obedience");
        } else {
            classFreeFeats[0].remove("Deific Obedience");

        }

    }

    /**
     * The free feat goes into slot 5 of classFreeFeats rather than slot 0.
     */
    public void fistGodclaw(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            classFreeFeats[5].add("Alignment Channel");
        } else {
            classFreeFeats[5].remove("Alignment Channel");
        }
    }

    /**
     * Removes the "Blessing 2" slot, its options, and its entries in both shared lists, then
     * grants Quicken Blessing at classFreeFeats[6]. Undo restores all four with the full blessing
     * set and removes the feat.
     */
    public void arsenalChaplain(String name, MainActivity mainActivity, int level, boolean taken) {
        WarpriestBlessingsMethods tempMethod = ((WarpriestBlessingsMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Warpriest Blessings"));

        if (taken) {
            hashMapClassSpecialChoices[level].remove("Blessing 2");
            hashMapHashMapSpecialChoiceItems.remove("Blessing 2");
            tempMethod.getListAddMinorBlessing().remove("Blessing 2");
            tempMethod.getListAddMajorBlessing().remove("Blessing 2");
            classFreeFeats[6].add("Quicken Blessing");
        } else {
            hashMapClassSpecialChoices[level].put("Blessing 2", null);
            hashMapHashMapSpecialChoiceItems.put("Blessing 2", mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings"));
            tempMethod.getListAddMinorBlessing().add("Blessing 2");
            tempMethod.getListAddMajorBlessing().add("Blessing 2");
            classFreeFeats[6].remove("Quicken Blessing");
        }
    }

    /**
     * A single free feat at slot 0, added or removed with the taken flag.
     */
    public void shieldbearer(String name, MainActivity mainActivity, int level, boolean taken) {
        if (taken) {
            classFreeFeats[0].add("Improved Shield Bash");
        } else {
            classFreeFeats[0].remove("Improved Shield Bash");
        }
    }

    /**
     * Twenty rows, one per class level, each with six columns. -1 fills the columns not reached
     * yet; each column opens at 1 and then rises. Example: row 3 is {3, 1, -1, ...}, so the second
     * column opens at the fourth level, and the last column opens at row 15 and reaches 5 at row
     * 19.
     */
    private void setSpellsPerDay() {

        // Every row is replaced below, so the zeros from this allocation never survive.
        spellsPerDay = new int[20][6];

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
