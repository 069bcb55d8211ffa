/*
 * Models one character class for the builder: its base numbers, its table of default class
 * specials and the handlers that apply or undo each special's effects. The constructor sets fixed
 * numbers, and setMainActivity then fills the specials table, where each entry gives a level
 * position and, for many entries, the name of a handler method. Every handler takes (specialName,
 * activity, currentLevel, add) and changes inherited state: the class skills list, free feats per
 * position, trigger lists and choice maps, or data held by the activity's managers. Many archetype
 * handlers edit what a default handler built, such as the class skills list, medium armor
 * proficiency or the Damage Reduction trigger at position 6, so they expect that default to be
 * applied first. Their undo branch reverses the same edit.
 */
package com.belsatro.pathbuilder.classes.unchained;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class UnchainedBarbarian extends ClassTemplate {

    /**
     * Names that ragePower looks up in the "Barbarian Rage Powers" specials and merges into each
     * rage power choice. Each name must match a key in that map exactly, commas and spacing
     * included.
     */
    public String[] eligiblePowers = {"Beast Totem","Beast Totem, Greater","Beast Totem, Lesser",
            "Boasting Taunt", "Brawler", "Brawler, Greater", "Chaos Totem", "Chaos Totem, Greater",
            "Chaos Totem, Lesser", "Disruptive", "Ferocious Mount", "Ferocious Mount, Greater",
            "Ferocious Trample", "Ferocious Trample, Greater", "Fiend Totem", "Fiend Totem, Greater",
            "Fiend Totem, Lesser", "Good for What Ails You", "Guarded Life", "Hurling", "Hurling, Greater",
            "Hurling, Lesser", "Hurling Charge", "Liquid Courage", "Overbearing Advance",
            "Overbearing Onslaught", "Roaring Drunk","Spirit Steed", "Spirit Totem", "Spirit Totem, Greater",
            "Spirit Totem, Lesser", "Staggering Drunk", "Body Bludgeon", "Dragon Totem",
            "Dragon Totem Resilience", "Ghost Rager", "Guarded Life, Greater", "Hive Totem",
            "Hive Totem Resilience", "Hive Totem Toxicity", "Primal Scent", "Sunder Enchantment",
            "World Serpent Spirit", "World Serpent Totem", "World Serpent Totem Unity"};

    /**
     * Sets only fixed numbers, with the Fortitude save on the fast progression. The specials table
     * is left empty until setMainActivity runs.
     */
    public UnchainedBarbarian() {
        this.babProgression = 1;
        this.className = "Unchained Barbarian";
        this.fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.classHP = 12;
    }

    @Override
    public void setMainActivity(MainActivity mainActivity) {
        // The activity is stored before the features and archetypes are set up, so any use of
        // this.mainActivity during those calls finds it set.
        this.mainActivity = mainActivity;
        this.setClassFeatures();
        this.setArchetypes();
    }

    public void setClassFeatures() {
        // The trigger lists are indexed by level position and match the table below: "Rage" at 0,
        // "Rage Power" at 1 like "Rage Power 1", and "Damage Reduction" at 6 like "Damage
        // Reduction 1/-". Archetype handlers move or remove the position-6 entry.
        this.skillPointsPerLevel = 4;
        this.listClassSpecialTriggers[0].add("Rage");
        this.listClassSpecialTriggers[1].add("Rage Power");
        this.listClassSpecialTriggers[6].add("Damage Reduction");
        // The third argument names a handler method of this class, such as "classSkills" or
        // "ragePower", so these strings must stay in step with the method names. Each handler
        // takes add as true to apply and false to undo.
        this.defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation
                (0, false, "classSkills", null));
        this.defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation
                (0, false, "proficiencies", null));
        // The first argument is the level position where the entry applies. Entries with a null
        // handler name carry no code effect here, only the fragment passed last.
        this.defaultClassSpecialSet.put("Rage", new ClassSpecialInformation(0, true, null, "#rage"));
        // Ten rage power entries sit at the odd positions 1 through 19. Each has its own name, so
        // ragePower keeps a separate choice for every one.
        this.defaultClassSpecialSet.put("Rage Power 1", new ClassSpecialInformation
                (1, false, "ragePower", null));
        this.defaultClassSpecialSet.put("Rage Power 2", new ClassSpecialInformation
                (3, false, "ragePower", null));
        this.defaultClassSpecialSet.put("Rage Power 3", new ClassSpecialInformation
                (5, false, "ragePower", null));
        this.defaultClassSpecialSet.put("Rage Power 4", new ClassSpecialInformation
                (7, false, "ragePower", null));
        this.defaultClassSpecialSet.put("Rage Power 5", new ClassSpecialInformation
                (9, false, "ragePower", null));
        this.defaultClassSpecialSet.put("Rage Power 6", new ClassSpecialInformation
                (11, false, "ragePower", null));
        this.defaultClassSpecialSet.put("Rage Power 7", new ClassSpecialInformation
                (13, false, "ragePower", null));
        this.defaultClassSpecialSet.put("Rage Power 8", new ClassSpecialInformation
                (15, false, "ragePower", null));
        this.defaultClassSpecialSet.put("Rage Power 9", new ClassSpecialInformation
                (17, false, "ragePower", null));
        this.defaultClassSpecialSet.put("Rage Power 10", new ClassSpecialInformation
                (19, false, "ragePower", null));
        this.defaultClassSpecialSet.put("Uncanny Dodge",
                new ClassSpecialInformation(1, true, null, "#uncanny-dodge"));
        this.defaultClassSpecialSet.put("Fast Movement",
                new ClassSpecialInformation(0, true, "fastMovement", "#fast-movement"));
        // Six entries at positions 2, 5, 8, 11, 14 and 17 all use the trapSense handler, which
        // feeds a value named "Danger Sense" rather than one named after these entries.
        this.defaultClassSpecialSet.put("Trap Sense +1", new ClassSpecialInformation
                (2, false, "trapSense", null));
        this.defaultClassSpecialSet.put("Trap Sense +2", new ClassSpecialInformation
                (5, false, "trapSense", null));
        this.defaultClassSpecialSet.put("Trap Sense +3", new ClassSpecialInformation
                (8, false, "trapSense", null));
        this.defaultClassSpecialSet.put("Trap Sense +4", new ClassSpecialInformation
                (11, false, "trapSense", null));
        this.defaultClassSpecialSet.put("Trap Sense +5", new ClassSpecialInformation
                (14, false, "trapSense", null));
        this.defaultClassSpecialSet.put("Trap Sense +6", new ClassSpecialInformation
                (17, false, "trapSense", null));
        this.defaultClassSpecialSet.put("Improved Uncanny Dodge",
                new ClassSpecialInformation(4, true, null, "#improved-uncanny-dodge"));
        // Five entries, every third position from 6 to 18, each add one to the same shared Damage
        // Reduction value through damageReduction.
        this.defaultClassSpecialSet.put("Damage Reduction 1/-",
                new ClassSpecialInformation(6, false, "damageReduction", "#damage-reduction"));
        this.defaultClassSpecialSet.put("Damage Reduction 2/-",
                new ClassSpecialInformation(9, false, "damageReduction", "#damage-reduction"));
        this.defaultClassSpecialSet.put("Damage Reduction 3/-",
                new ClassSpecialInformation(12, false, "damageReduction", "#damage-reduction"));
        this.defaultClassSpecialSet.put("Damage Reduction 4/-",
                new ClassSpecialInformation(15, false, "damageReduction", "#damage-reduction"));
        this.defaultClassSpecialSet.put("Damage Reduction 5/-",
                new ClassSpecialInformation(18, false, "damageReduction", "#damage-reduction"));
        this.defaultClassSpecialSet.put("Greater Rage",
                new ClassSpecialInformation(10, true, null, "#greater-rage"));
        this.defaultClassSpecialSet.put("Indomitable Will",
                new ClassSpecialInformation(13, true, null, "#indomitable-will"));
        this.defaultClassSpecialSet.put("Tireless Rage",
                new ClassSpecialInformation(16, true, null, "#tireless-rage"));
        this.defaultClassSpecialSet.put("Mighty Rage",
                new ClassSpecialInformation(19, true, null, "#mighty-rage"));
    }

    public void classSkills(String specialName, MainActivity activity, int currentLevel, boolean add) {
        // With add true, the class skill list is rebuilt from scratch, so any skills earlier
        // archetype handlers added or removed are lost. Those handlers have to run after this one.
        if (add) {

            String[] knowledges = {
                    Skills.ACROBATICS,
                    Skills.CLIMB,
                    Skills.CRAFT_A,
                    Skills.CRAFT_B,
                    Skills.CRAFT_C,
                    Skills.HANDLE_ANIMAL,
                    Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_NATURE,
                    Skills.PERCEPTION,
                    Skills.RIDE,
                    Skills.SURVIVAL,
                    Skills.SWIM};

            this.classSkills = new ArrayList<>();
            Collections.addAll(this.classSkills, knowledges);
            // The skills manager keys its map by className, and updateClassSkills recomputes from
            // that map. Both branches end with that call so the skills manager sees the change.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, classSkills);
        }
        else {
            // Undo leaves an empty list instead of the old one. A later archetype edit on
            // classSkills then starts from nothing.
            this.classSkills = new ArrayList<>();
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        }
        activity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // These names go in the free feat list at position 0. Archetype handlers such as
            // seaReaverArmor and savageTechnologist take "Armor Proficiency, Medium" back out of
            // this same list, so they depend on this having run with add true.
            this.classFreeFeats[0].add("Armor Proficiency, Medium");
            this.classFreeFeats[0].add("Armor Proficiency, Light");
            this.classFreeFeats[0].add("Shield Proficiency");
            this.classFreeFeats[0].add("Weapon Proficiency, Simple");
            this.classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        }
        else {
            // Undo removes each name once by value. If a name was added twice, one copy stays.
            this.classFreeFeats[0].remove("Armor Proficiency, Medium");
            this.classFreeFeats[0].remove("Armor Proficiency, Light");
            this.classFreeFeats[0].remove("Shield Proficiency");
            this.classFreeFeats[0].remove("Weapon Proficiency, Simple");
            this.classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }

    public void fastMovement(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // The fixed key means a second add replaces the entry rather than stacking, and a
            // single remove clears it whatever level it was added at.
            activity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put(
                    "Barbarian Fast Movement", new SpeedIncreaseItem(this.className, currentLevel, 10, new int[]{2}));
        }
        else {
            activity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Barbarian Fast Movement");
        }
    }

    public void ragePower(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            //Completely override default as will be an option selection here
            HashMap<String, ClassSpecialChoiceInformation> specialMap = new HashMap<>();
            // The unchained list is copied first and the eligible names are put after it. When a
            // name exists in both lists, the standard barbarian entry wins.
            specialMap.putAll(activity.getSpecialManager().getClassSpecials("Unchained Barbarian Rage Powers"));
            //Filter for eligible choices. All Unchained and listed ones from Standard Barb
            for (String s : eligiblePowers) {
                specialMap.put(s, activity.getSpecialManager()
                        .getClassSpecials("Barbarian Rage Powers").get(s));
            }
            // The choice is registered with a null value, which marks it as open with no selection
            // yet. Each rage power entry uses its own specialName key at its own position, for
            // example "Rage Power 3" at position 5.
            this.hashMapClassSpecialChoices[currentLevel].put(specialName, null);
            this.hashMapHashMapSpecialChoiceItems.put(specialName, specialMap);
        }
        else {
            // Undo uses the currentLevel of this call to find the choice, so it must be called
            // with the same position the add used.
            this.hashMapClassSpecialChoices[currentLevel].remove(specialName);
            this.hashMapHashMapSpecialChoiceItems.remove(specialName);
        }

    }

    public void damageReduction(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            //Add to Common Value Manager. Start with 1 and increment for each special
            new ActionCommonValue(activity).addCommonValue(this.className, currentLevel,
                    "Damage Reduction (Barbarian)", " ", "/-",
                    "http://paizo.com/pathfinderRPG/prd/classes/barbarian.html", 1);
        }
        else {
            // Each DR entry adds +1 when applied and -1 when undone. With the entries at 6, 9 and
            // 12 applied, the value has three +1 contributions by position 12.
            new ActionCommonValue(activity).removeCommonValue(this.className, currentLevel,
                    "Damage Reduction (Barbarian)", -1);
        }
    }

    public void trapSense(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            //Add to Common Value Manager. Start with 1 and increment for each special
            new ActionCommonValue(activity).addCommonValue(this.className, currentLevel,
                    "Danger Sense", " +", "",
                    "http://paizo.com/pathfinderRPG/prd/unchained/classes/barbarian.html#danger-sense",
                    1);
        }
        else {
            // Undo passes -1 for the same name and position, reversing one +1 from the add branch.
            // With the entries at 2, 5 and 8 applied, Danger Sense holds three contributions by
            // position 8.
            new ActionCommonValue(activity).removeCommonValue(this.className, currentLevel,
                    "Danger Sense", -1);
        }

    }

    public void armoredHulkArmor(String specialName, MainActivity activity, int currentLevel, boolean add) {
        activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, this.className);
        if (add) {
            // Heavy armor proficiency is added at position 0 next to the light and medium ones
            // from proficiencies.
            this.classFreeFeats[0].add("Armor Proficiency, Heavy");
        }
        else {
            this.classFreeFeats[0].remove("Armor Proficiency, Heavy");
        }
    }

    public void mountedFury(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // Adding "Animal Companion" at position 4 makes the companion special appear from that
            // position on.
            this.listClassSpecialTriggers[4].add("Animal Companion");
        }
        else {
            this.listClassSpecialTriggers[4].remove("Animal Companion");
        }
        // The same call applies or removes, depending on add. The offset mirrors the trigger
        // position: -4 here with position 4, -3 in burnRider with position 3, 0 in madDog with
        // position 0.
        activity.getClassSpecialManager().addEffectiveDruidIncreaseItem(this.className, add,
                "Mounted Fury", -4);
    }

    public void invulnerableRagerInvulnerability(String specialName, MainActivity activity,
                                                 int currentLevel, boolean add) {
        if (add) {
            // The extra trigger at position 1 is added without removing the default one at
            // position 6.
            this.listClassSpecialTriggers[1].add("Damage Reduction");
        }
        else {
            this.listClassSpecialTriggers[1].remove("Damage Reduction");
        }
        // The loop covers the ten odd positions 1, 3, ..., 19. Each gets +1 to the same Damage
        // Reduction value, so by position 5 the value has three contributions (1, 3 and 5), on top
        // of any default DR entries that are applied.
        for (int i = 1; i<20; i += 2) {
            if (add) {
                new ActionCommonValue(activity).addCommonValue(this.className, i,
                        "Damage Reduction (Barbarian)", " ", "/-",
                        "http://paizo.com/pathfinderRPG/prd/classes/barbarian.html", 1);
            }
            else {
                new ActionCommonValue(activity).removeCommonValue(this.className, i,
                        "Damage Reduction (Barbarian)", -1);
            }
        }

    }

    public void savageBarbarianNaturalToughness(String specialName, MainActivity activity,
                                                int currentLevel, boolean add) {
        if (add) {
            // Only the trigger is removed; the five damageReduction entries in the default table
            // are left unchanged. Undo puts the trigger back at position 6.
            this.listClassSpecialTriggers[6].remove("Damage Reduction");
        }
        else {
            this.listClassSpecialTriggers[6].add("Damage Reduction");
        }
    }

    public void seaReaverArmor(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            this.classFreeFeats[0].remove("Armor Proficiency, Medium");
        }
        else {
            this.classFreeFeats[0].add("Armor Proficiency, Medium");
        }
    }

    public void superstitiousKeenSenses(String specialName, MainActivity activity,
                                        int currentLevel, boolean add) {
        if (add) {
            // Every sense shares the same URL value, set under its own key so each special can be
            // looked up by name.
            this.hashMapSpecialURLs.put("Low-Light Vision", "http://paizo.com/pathfinderRPG/prd/advanced/" +
                    "coreClasses/barbarian.html#superstitious");
            this.hashMapSpecialURLs.put("Darkvision", "http://paizo.com/pathfinderRPG/prd/advanced/" +
                    "coreClasses/barbarian.html#superstitious");
            this.hashMapSpecialURLs.put("Scent", "http://paizo.com/pathfinderRPG/prd/advanced/" +
                    "coreClasses/barbarian.html#superstitious");
            this.hashMapSpecialURLs.put("Blindsense", "http://paizo.com/pathfinderRPG/prd/advanced/" +
                    "coreClasses/barbarian.html#superstitious");
            this.hashMapSpecialURLs.put("Blindsight", "http://paizo.com/pathfinderRPG/prd/advanced/" +
                    "coreClasses/barbarian.html#superstitious");
            // The senses sit at positions 6, 9, 12, 15 and 18, the same positions as the default
            // DR entries whose trigger is removed just below.
            this.listClassSpecials[6].add("Low-Light Vision");
            this.listClassSpecials[9].add("Darkvision");
            this.listClassSpecials[12].add("Scent");
            this.listClassSpecials[15].add("Blindsense");
            this.listClassSpecials[18].add("Blindsight");
        }
        else {
            this.hashMapSpecialURLs.remove("Low-Light Vision");
            this.hashMapSpecialURLs.remove("Darkvision");
            this.hashMapSpecialURLs.remove("Scent");
            this.hashMapSpecialURLs.remove("Blindsense");
            this.hashMapSpecialURLs.remove("Blindsight");
            this.listClassSpecials[6].remove("Low-Light Vision");
            this.listClassSpecials[9].remove("Darkvision");
            this.listClassSpecials[12].remove("Scent");
            this.listClassSpecials[15].remove("Blindsense");
            this.listClassSpecials[18].remove("Blindsight");
        }

        if (add) {
            // Removing the trigger ties this archetype to the same DR rule as
            // savageBarbarianNaturalToughness.
            this.listClassSpecialTriggers[6].remove("Damage Reduction");
        }
        else {
            this.listClassSpecialTriggers[6].add("Damage Reduction");
        }


    }

    public void urbanBarbarianProficiency(String specialName, MainActivity activity,
                                          int currentLevel, boolean add) {
        if (add) {
            // This removes the medium armor proficiency that proficiencies added. Undo puts it
            // back at the end of the list, so the list order can differ from before.
            this.classFreeFeats[0].remove("Armor Proficiency, Medium");
        }
        else {
            this.classFreeFeats[0].add("Armor Proficiency, Medium");
        }
    }

    public void urbanBarbarianClassSkills(String specialName, MainActivity activity,
                                          int currentLevel, boolean add) {
        if (add) {
            // This edits the list that classSkills built, in place: three skills out, six in. Undo
            // reverses each step, but the restored skills go to the end of the list.
            this.classSkills.remove(Skills.HANDLE_ANIMAL);
            this.classSkills.remove(Skills.KNOWLEDGE_NATURE);
            this.classSkills.remove(Skills.SURVIVAL);
            this.classSkills.add(Skills.DIPLOMACY);
            this.classSkills.add(Skills.KNOWLEDGE_LOCAL);
            this.classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            this.classSkills.add(Skills.LINGUISTICS);
            this.classSkills.add(Skills.PROFESSION_A);
            this.classSkills.add(Skills.PROFESSION_B);
        }
        else
        {
            this.classSkills.add(Skills.HANDLE_ANIMAL);
            this.classSkills.add(Skills.KNOWLEDGE_NATURE);
            this.classSkills.add(Skills.SURVIVAL);
            this.classSkills.remove(Skills.DIPLOMACY);
            this.classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            this.classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            this.classSkills.remove(Skills.LINGUISTICS);
            this.classSkills.remove(Skills.PROFESSION_A);
            this.classSkills.remove(Skills.PROFESSION_B);
        }
        // The edited list is put back under className and the skills manager recomputes, just as
        // classSkills does.
        activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        activity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, classSkills);
        activity.getSkillsManager().updateClassSkills();
    }

    public void feralGnasher(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // Martial proficiency is dropped, and the awarded weapon list at position 0 is
            // replaced by a new list holding only "Greatclub". Anything that list held before is
            // discarded.
            this.classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            this.listClassAwardedWeaponProficiencies[0] = new ArrayList<>();
            this.listClassAwardedWeaponProficiencies[0].add("Greatclub");
            // The extra free feats go at positions 1 and 4, not at 0.
            this.classFreeFeats[1].add("Throw Anything");
            this.classFreeFeats[4].add("Improvised Weapon Mastery");
        }
        else {
            this.classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            this.classFreeFeats[1].remove("Throw Anything");
            this.classFreeFeats[4].remove("Improvised Weapon Mastery");
            // Undo sets the awarded weapon list to a new empty list.
            this.listClassAwardedWeaponProficiencies[0] = new ArrayList<>();
        }
    }

    public void hatefulRager(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // A "Favored Enemy" trigger at position 1 is paired with an open choice at
            // currentLevel, as in ragePower. Here the option map is the ranger favored enemy
            // specials as returned, not a merged copy.
            this.listClassSpecialTriggers[1].add("Favored Enemy");
            this.hashMapClassSpecialChoices[currentLevel].put(specialName, null);
            this.hashMapHashMapSpecialChoiceItems.put(specialName, activity.getSpecialManager().
                        getClassSpecials("Ranger Favored Enemies"));
        }
        else {
            this.listClassSpecialTriggers[1].remove("Favored Enemy");
            // Undo must use the currentLevel the add used, or the choice at the other position is
            // left behind.
            this.hashMapClassSpecialChoices[currentLevel].remove(specialName);
            this.hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    public void burnRider(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // The same pattern as mountedFury, but at position 3 and with offset -3.
            this.listClassSpecialTriggers[3].add("Animal Companion");
        }
        else {
            this.listClassSpecialTriggers[3].remove("Animal Companion");
        }
        activity.getClassSpecialManager().addEffectiveDruidIncreaseItem(this.className, add,
                "Burn Rider", -3);
    }

    public void jungleRager(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // The DR trigger moves from position 6 to 7; undo moves it back.
            this.listClassSpecialTriggers[6].remove("Damage Reduction");
            this.listClassSpecialTriggers[7].add("Damage Reduction");
        }
        else {
            this.listClassSpecialTriggers[6].add("Damage Reduction");
            this.listClassSpecialTriggers[7].remove("Damage Reduction");
        }

    }

    public void liberator(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // Unlike the other skill handlers, this one puts the list without removing the old
            // entry first. It edits the same classSkills list in place, swapping Climb for
            // Stealth.
            this.classSkills.remove(Skills.CLIMB);
            this.classSkills.add(Skills.STEALTH);
        }
        else {
            this.classSkills.add(Skills.CLIMB);
            this.classSkills.remove(Skills.STEALTH);
        }
        activity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        activity.getSkillsManager().updateClassSkills();
    }

    public void madDog(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // "Animal Companion" is added at position 0 and the DR trigger moves from 6 to 9. Undo
            // reverses both before the shared companion call.
            this.listClassSpecialTriggers[0].add("Animal Companion");
            this.listClassSpecialTriggers[6].remove("Damage Reduction");
            this.listClassSpecialTriggers[9].add("Damage Reduction");
        }
        else {
            this.listClassSpecialTriggers[0].remove("Animal Companion");
            this.listClassSpecialTriggers[6].add("Damage Reduction");
            this.listClassSpecialTriggers[9].remove("Damage Reduction");
        }
        activity.getClassSpecialManager().addEffectiveDruidIncreaseItem(this.className, add, "Mad Dog", 0);
    }

    public void packRager(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // The DR trigger at position 6 is removed, as in savageBarbarianNaturalToughness.
            this.listClassSpecialTriggers[6].remove("Damage Reduction");
            ArrayList<String> listMeetsPrereqs = new ArrayList<>();
            // This keeps only feats that are in both the teamwork list and the FEATLIST_COMAT
            // list, in teamwork-list order. If no feat is in both, every slot below gets an empty
            // list.
            for (String s : activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK)) {
                if (activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT).contains(s)) {
                    listMeetsPrereqs.add(s);
                }
            }

            // Five bonus feat slots at positions 1, 5, 9, 13 and 17 all hold the same list object,
            // each under its own "Raging Tactician" name.
            this.hashMapBonusFeats[1].put("Raging Tactician 1", listMeetsPrereqs);
            this.hashMapBonusFeats[5].put("Raging Tactician 2", listMeetsPrereqs);
            this.hashMapBonusFeats[9].put("Raging Tactician 3", listMeetsPrereqs);
            this.hashMapBonusFeats[13].put("Raging Tactician 4", listMeetsPrereqs);
            this.hashMapBonusFeats[17].put("Raging Tactician 5", listMeetsPrereqs);
        }
        else {
            this.listClassSpecialTriggers[6].add("Damage Reduction");
            // Undo removes the slots by name only, so it does not need the list built in the add
            // branch.
            this.hashMapBonusFeats[1].remove("Raging Tactician 1");
            this.hashMapBonusFeats[5].remove("Raging Tactician 2");
            this.hashMapBonusFeats[9].remove("Raging Tactician 3");
            this.hashMapBonusFeats[13].remove("Raging Tactician 4");
            this.hashMapBonusFeats[17].remove("Raging Tactician 5");
        }
    }

    public void brutishSwamper(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            this.classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            this.classSkills.add(Skills.KNOWLEDGE_LOCAL);
        }
        else {
            this.classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            this.classSkills.remove(Skills.KNOWLEDGE_LOCAL);
        }
        activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        activity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        activity.getSkillsManager().updateClassSkills();

    }

    public void caveDweller(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            this.classSkills.add(Skills.STEALTH);
            this.classSkills.remove(Skills.RIDE);
        }
        else {
            this.classSkills.remove(Skills.STEALTH);
            this.classSkills.add(Skills.RIDE);
        }
        activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        activity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        activity.getSkillsManager().updateClassSkills();
    }

    public void primalHunter(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // A single free feat at position 0, added or removed by name.
            this.classFreeFeats[0].add("Exceptional Pull");
        }
        else {
            this.classFreeFeats[0].remove("Exceptional Pull");
        }
    }

    public void packHunter(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // The loop runs over positions 2 through 19, making 18 entries keyed "Pack Rager 2" to
            // "Pack Rager 19". Each gives +1 of the DODGE kind at its own position.
            for (int i = 2; i<20; i++) {
                activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Pack Rager " + i,
                        new ArmorIncreaseItem(this.className, i, Constants.DODGE, 1, Constants.UNTYPED,
                                "In and Out applied"));
            }
        }
        else {
            for (int i = 2; i<20; i++) {
                // Undo rebuilds the same 18 keys, so the loop bounds here must stay equal to the
                // add loop.
                activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Pack Rager " + i);
            }

        }
    }

    public void wildborn(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // Both feats go at position 0 and are removed by name on undo.
            this.classFreeFeats[0].add("Improved Unarmed Strike");
            this.classFreeFeats[0].add("Catch Off-Guard");
        }
        else {
            this.classFreeFeats[0].remove("Improved Unarmed Strike");
            this.classFreeFeats[0].remove("Catch Off-Guard");
        }
    }

    public void savageTechnologist(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // Skill edits work on the classSkills list in place, like urbanBarbarianClassSkills.
            this.classSkills.remove(Skills.HANDLE_ANIMAL);
            this.classSkills.remove(Skills.KNOWLEDGE_NATURE);
            this.classSkills.add(Skills.DIPLOMACY);
            this.classSkills.add(Skills.KNOWLEDGE_LOCAL);
            this.classSkills.add(Skills.SENSE_MOTIVE);
            // Medium armor proficiency is taken out at position 0 and exotic weapon proficiency
            // put in. Two-Weapon Fighting goes at position 1.
            this.classFreeFeats[0].remove("Armor Proficiency, Medium");
            this.classFreeFeats[0].add("Weapon Proficiency, Exotic");
            this.classFreeFeats[1].add("Two-Weapon Fighting");
            // Extra information for the exotic proficiency feat is stored under the feat's name.
            // Undo removes that key alongside the feat.
            activity.getCharacterManager().getHashMapFreeFeatExtraInformation(this.className).put(
                    "Weapon Proficiency, Exotic", "Firearms");
            // The build message is keyed by "Savage Technologist", and undo removes it by that
            // same key.
            new ActionBuildMessages(activity).addBuildMessage("Savage Technologist",
                    "Two-Weapon Fighting feat awarded, but should only be used for Sword and Gun", true);
        }
        else {
            // Undo reverses each skill edit and feat change, but the restored skills and the
            // medium armor feat go to the end of their lists.
            this.classSkills.add(Skills.HANDLE_ANIMAL);
            this.classSkills.add(Skills.KNOWLEDGE_NATURE);
            this.classSkills.remove(Skills.DIPLOMACY);
            this.classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            this.classSkills.remove(Skills.SENSE_MOTIVE);
            this.classFreeFeats[0].add("Armor Proficiency, Medium");
            this.classFreeFeats[1].remove("Two-Weapon Fighting");
            this.classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            activity.getCharacterManager().getHashMapFreeFeatExtraInformation(this.className).remove(
                    "Weapon Proficiency, Exotic");
            new ActionBuildMessages(activity).removeBuildMessage("Savage Technologist");
        }
        activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        activity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        activity.getSkillsManager().updateClassSkills();
    }

    public void geminateInvoker(String specialName, MainActivity activity, int currentLevel, boolean add) {
        if (add) {
            // Three knowledge-type skills are added to the classSkills list in place and removed
            // by value on undo.
            this.classSkills.add(Skills.KNOWLEDGE_HISTORY);
            this.classSkills.add(Skills.KNOWLEDGE_RELIGION);
            this.classSkills.add(Skills.LINGUISTICS);
        }
        else {
            this.classSkills.remove(Skills.KNOWLEDGE_HISTORY);
            this.classSkills.remove(Skills.KNOWLEDGE_RELIGION);
            this.classSkills.remove(Skills.LINGUISTICS);
        }
        activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        activity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        activity.getSkillsManager().updateClassSkills();
    }

    public void fearsomeDefender(String specialName, MainActivity activity,
                                          int currentLevel, boolean add) {
        //Level positions 2, 5, 8, 11, 14, 17
        for (int i = 2; i<20; i = i + 3) {
            // Six entries at positions 2, 5, 8, 11, 14 and 17 each give +1 Intimidate, so the
            // bonuses reach six by position 17. The position in each label keeps the six entries
            // distinct, and the same add flag applies or removes all of them.
            activity.getClassSpecialManager().addClassSkillBonus(this.className, add, i, 0,
                    Skills.INTIMIDATE, 1, "Fearsome Defender " + Integer.toString(i), Constants.UNTYPED);
        }
    }
    public void untamedRager(String specialName, MainActivity activity,
                             int currentLevel, boolean add) {
        // The free feats go at positions 1 and 4, and both are applied or removed according to
        // add.
        activity.getClassSpecialManager().addFreeFeat(this.className, add, 1, 0,
                "Improved Dirty Trick");
        activity.getClassSpecialManager().addFreeFeat(this.className, add, 4, 0,
                "Greater Dirty Trick");
        // The same six Intimidate entries as fearsomeDefender, but labelled "Untamed Rager", so
        // the two sets of labels never collide.
        for (int i = 2; i<20; i = i + 3) {
            activity.getClassSpecialManager().addClassSkillBonus(this.className, add, i, 0,
                    Skills.INTIMIDATE, 1, "Untamed Rager " + Integer.toString(i), Constants.UNTYPED);
        }
    }
}
