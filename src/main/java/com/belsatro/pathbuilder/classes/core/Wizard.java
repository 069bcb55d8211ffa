/*
 * Defines the Wizard class. The constructor fixes its base numbers and spell tables, and
 * setMainActivity later registers its default class specials and then its archetypes. Each special
 * or archetype is a method taking (specialName, activity, levelIndex, addSpecial) that applies its
 * effect when addSpecial is true and undoes it when false, so the two branches must be kept in
 * step. Effects go into per-level structures inherited from ClassTemplate (mostly index 0 and the
 * bonus-feat indices 4, 9, 14 and 19) or into managers reached through MainActivity. A choice slot
 * is a pair: a null entry in hashMapClassSpecialChoices at a level, and an options map under the
 * same key in hashMapHashMapSpecialChoiceItems, which getHashMapSpecialChoiceItems returns.
 */
package com.belsatro.pathbuilder.classes.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classSpecials.ShamanSpiritMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class Wizard extends ClassTemplate {

    /**
     * Sets the fixed class numbers, and builds the spell table last so the slot table exists as
     * soon as the object is created, before any activity is attached.
     */
    public Wizard() {
        babProgression = 0.5;
        className = "Wizard";
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        spellCastingStatRef = 3;
        arcaneCaster = true;
        baseCaster = true;
        hasCantrips = true;
        spellList = 0;
        preparesSpells = true;
        classHP = 6;
        // Holds twenty entries, one per zero-based level index: 3 at index 0 and 4 from index 1
        // onward.
        cantripsPerDay = new int[]{3,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4};
        setSpellsPerDay();
    }

    /**
     * The activity is stored before the features are built because bomb reads the mainActivity
     * field rather than a parameter. Class features are registered before archetypes, so archetype
     * methods that edit bonus-feat lists or classSkills find the defaults already in place once
     * those specials have been applied.
     */
    @Override public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        setClassFeatures();
        setArchetypes();
    }

    /**
     * levelIndex is the zero-based index of the level being taken. totalClassLevels is the
     * running count of Wizard levels.
     */
    @Override public void addLevel(MainActivity activity, int levelIndex) {
        classLevelTaken[levelIndex] = true;
        ++this.totalClassLevels;
        // Only the first Wizard level registers the class with the caster map. Every later level
        // only adjusts the caster level that is already registered.
        if (this.totalClassLevels == 1) {
            activity.getClassManager().addCasterClassToCasterHashMap(className);
        }
        // Raises the caster level by one at the level index taken. removeLevel passes -1 at the
        // same index, so adding a level and then removing it leaves the caster level unchanged.
        activity.getClassManager().adjustCasterLevel(className, levelIndex, 1);
    }

    @Override public void removeLevel(MainActivity activity, int levelIndex) {
        classLevelTaken[levelIndex] = false;
        --this.totalClassLevels;
        // Mirrors addLevel by clearing the flag, lowering the count and reversing the +1 caster
        // adjustment at the same index.
        activity.getClassManager().adjustCasterLevel(className, levelIndex, -1);
    }

    /**
     * Lookup order matters. A key registered by a special or archetype method wins first. Next,
     * any name containing "Extra Exploit" gets the shared arcanist exploit map. Anything else gets
     * a new empty map, never null, so callers can iterate the result without a check.
     */
    @Override public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(
            MainActivity mainActivity, String abilityName, int level) {
        // A key is present only while the method that put it there has been applied with
        // addSpecial true, because each removal branch deletes the same key.
        if (hashMapHashMapSpecialChoiceItems.containsKey(abilityName)) {
            return hashMapHashMapSpecialChoiceItems.get(abilityName);
        }
        if (abilityName.contains("Extra Exploit")) {
            return mainActivity.getSpecialManager().getClassSpecials("Arcanist Exploits");
        }
        return new HashMap<>();
    }

    /**
     * Each entry's third argument matches the name of a method in this class with the shared
     * special signature, and entries with null there name no method. The first argument for the
     * four bonus feats is 4, 9, 14 and 19, the same indices at which instructor, pactWizard and
     * spiritWhisperer read or fill level-specific maps.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Cantrips", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Spellbooks", new ClassSpecialInformation(0, true, null, null));
        defaultClassSpecialSet.put("Arcane Bond", new ClassSpecialInformation(0, false, "arcaneBond", null));
        defaultClassSpecialSet.put("Arcane School", new ClassSpecialInformation(0, false, "arcaneSchool", null));
        defaultClassSpecialSet.put("Scribe Scroll", new ClassSpecialInformation(0, false, "scribeScroll", null));
        defaultClassSpecialSet.put("Wizard Bonus Feat 1", new ClassSpecialInformation(4, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Wizard Bonus Feat 2", new ClassSpecialInformation(9, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Wizard Bonus Feat 3", new ClassSpecialInformation(14, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Wizard Bonus Feat 4", new ClassSpecialInformation(19, false, "bonusFeat", null));
    }

    /**
     * Adding builds a new 19-entry list and publishes it under the class name in the skills
     * manager's map. Removing replaces the field with an empty list and drops the mapping. Either
     * way the skills manager recomputes afterwards. windListener and arcaneWarden later edit this
     * same list object in place, so they depend on it existing first.
     */
    public void classSkills(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            String[] skills = new String[]{Skills.APPRAISE, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.FLY,
             Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
              Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
               Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
                Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PROFESSION_A, Skills.PROFESSION_B,
                 Skills.SPELLCRAFT};
            // A new list is created on every add, so edits that archetypes made to the earlier
            // list do not carry over.
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, skills);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            classSkills = new ArrayList<>();
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs in both branches so the skills manager's derived state matches the map just
        // changed.
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * Grants the five weapon names at level index 0. Removal deletes the same five literal names,
     * so the strings in the two branches must match exactly.
     */
    public void proficiencies(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            listClassAwardedWeaponProficiencies[0].add("Club");
            listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].add("Dagger");
            listClassAwardedWeaponProficiencies[0].add("Heavy crossbow");
            listClassAwardedWeaponProficiencies[0].add("Light crossbow");
        } else {
            listClassAwardedWeaponProficiencies[0].remove("Club");
            listClassAwardedWeaponProficiencies[0].remove("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].remove("Dagger");
            listClassAwardedWeaponProficiencies[0].remove("Heavy crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Light crossbow");
        }
    }

    /**
     * Opens a level-0 choice slot named by specialName whose options are the "Wizard Major
     * Schools" specials. The null value marks the slot, and the options map sits under the same
     * key for getHashMapSpecialChoiceItems.
     */
    public void arcaneSchool(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            hashMapClassSpecialChoices[0].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, activity.getSpecialManager()
                    .getClassSpecials("Wizard Major Schools"));
        } else {
            hashMapClassSpecialChoices[0].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    /**
     * Builds the two-option map for the bond. Only the Familiar option sets an item group and an
     * effect method ("familiar"), so choosing Bonded Object triggers no effect method from this
     * map. The slot and its options are registered and removed together under specialName.
     */
    public void arcaneBond(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        HashMap<String, ClassSpecialChoiceInformation> hashMap;
        if (addSpecial) {
            ClassSpecialChoiceInformation familiarClassSpecialChoiceInfo = new ClassSpecialChoiceInformation();
            familiarClassSpecialChoiceInfo.setDescription("A familiar is a magical pet that enhances the wizard's "+
                    "skills and senses and can aid him in magic.");
            familiarClassSpecialChoiceInfo.setSource("CRB");
            familiarClassSpecialChoiceInfo.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes" +
                    "/wizard.html#arcane-bond");
            familiarClassSpecialChoiceInfo.setItemGroup("Familiars");
            familiarClassSpecialChoiceInfo.setEffectMethod("familiar");
            ClassSpecialChoiceInformation bondedObjectClassSpecialChoiceInfo = new ClassSpecialChoiceInformation();
            bondedObjectClassSpecialChoiceInfo.setDescription("A bonded object is an item a wizard can use to cast" +
                    " additional spells or to serve as a magical item.");
            bondedObjectClassSpecialChoiceInfo.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook" +
                    "/classes/wizard.html#arcane-bond");
            bondedObjectClassSpecialChoiceInfo.setSource("CRB");
            // A new map is built on each add, so a removed and re-added bond never shares option
            // objects with an earlier one.
            hashMap = new HashMap<>();
            hashMap.put("Familiar", familiarClassSpecialChoiceInfo);
            hashMap.put("Bonded Object", bondedObjectClassSpecialChoiceInfo);
            hashMapClassSpecialChoices[0].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, hashMap);
        } else {
            hashMapClassSpecialChoices[0].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    /**
     * Grants the feat as a free feat at level index 0, whatever levelIndex is passed.
     */
    public void scribeScroll(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            classFreeFeats[0].add("Scribe Scroll");
        } else {
            classFreeFeats[0].remove("Scribe Scroll");
        }
    }

    /**
     * Builds the selectable feat list for one bonus-feat slot: feat category lists 2 and 8 from
     * the feat loader, plus "Spell Mastery". The list is stored at the slot's own level index
     * under its name, for example index 9 under "Wizard Bonus Feat 2", and archetypes later append
     * to or remove from that stored list.
     */
    public void bonusFeat(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            // A new list on each call keeps each slot's list separate, so one archetype editing
            // the index-4 list leaves the others unchanged.
            List<String> itemList = new ArrayList<>();
            itemList.addAll(activity.getDataControl().getFeatLoader().getCategoryList(2));
            itemList.addAll(activity.getDataControl().getFeatLoader().getCategoryList(8));
            itemList.add("Spell Mastery");
             hashMapBonusFeats[levelIndex].put(specialName, itemList);
        } else {
            hashMapBonusFeats[levelIndex].remove(specialName);
        }
    }

    /**
     * Offers the eight schools as one opposition-school choice at level index 0. Every option
     * carries the same description, group and source, and the school name is the map key.
     */
    public void familiarAdept(String specialName, MainActivity activity,
                                     int levelIndex, boolean addSpecial) {
        HashMap<String, ClassSpecialChoiceInformation> map;
        if (addSpecial) {
            String[] s = new String[]{"Abjuration","Conjuration","Divination","Enchantment", "Evocation",
                    "Illusion","Necromancy","Transmutation"};
            ClassSpecialChoiceInformation i;
            map = new HashMap<>();
            for (int x = 0; x < s.length; x++) {
                String spellLevel = s[x];
                i = new ClassSpecialChoiceInformation();
                i.setDescription("A wizard that chooses to specialize in one school of magic must select two " +
                        "other schools as his opposition schools, representing knowledge sacrificed in " +
                        "one area of arcane lore to gain mastery in another. A wizard who prepares " +
                        "spells from his opposition schools must use two spell slots of that level to " +
                        "prepare the spell. For example, a wizard with evocation as an opposition school " +
                        "must expend two of his available 3rd-level spell slots to prepare a fireball. " +
                        "In addition, a specialist takes a \u20134 penalty on any skill checks made when " +
                        "crafting a magic item that has a spell from one of his opposition schools as a " +
                        "prerequisite.");
                i.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard");
                i.setItemGroup("Opposition Schools");
                i.setSource("CRB");
                map.put(spellLevel, i);
            }
            // The choices key is fixed rather than taken from specialName, so removal must use the
            // same literal.
            hashMapHashMapSpecialChoiceItems.put("Familiar Adept Opposition School", map);
            hashMapClassSpecialChoices[0].put("Familiar Adept Opposition School", null);
        } else {
            hashMapHashMapSpecialChoiceItems.remove("Familiar Adept Opposition School");
            hashMapClassSpecialChoices[0].remove("Familiar Adept Opposition School");
        }
    }

    /**
     * Ten calls, at level indices 0, 2, 4 and so on up to 18, each adding or removing one bomb die
     * entry through bomb.
     */
    public void arcaneBomber(String specialName, MainActivity activity,
                                    int levelIndex, boolean addSpecial) {
        // bomb damage grows by one die every other level
        for (int i = 0; i < 20; i=i+2) {
            bomb(i, addSpecial);
        }
    }

    /**
     * Only posts or clears a build message keyed "Elder Mythos Scholar". Both branches must use
     * that key so that removal finds the message.
     */
    public void elderMythosScholar(String specialName, MainActivity activity,
                                          int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            new ActionBuildMessages(activity).addBuildMessage("Elder Mythos Scholar", "8th level school ability is " +
                    "not currently removed in Pathbuilder", true);
        } else {
            new ActionBuildMessages(activity).removeBuildMessage("Elder Mythos Scholar");
        }
    }

    /**
     * Adds the "Exploit" trigger at level 0, then opens exploit choice slots at level indices 0,
     * 4, 8, 12 and 16. The slot names take i + 1, so they are "Exploiter Exploit 1", "5", "9",
     * "13" and "17".
     */
    public void exploiterWizard(String specialName, MainActivity activity,
                                       int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            listClassSpecialTriggers[0].add("Exploit");
        } else {
            listClassSpecialTriggers[0].remove("Exploit");
        }
        for (int i = 0; i < 20; i = i+4) {
            exploit("Exploiter Exploit "+Integer.toString(i+1), activity, i, addSpecial);
        }
    }

    /**
     * Makes four linked changes at level index 0: a listed special, its reference entry, a free
     * Turn Undead feat and the "Channel Energy" trigger. The removal branch undoes exactly those
     * four, so any new change here needs its counterpart below.
     */
    public void hallowedNecromancer(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            listClassSpecials[0].add("Channel Energy (Necromancy)");
            hashMapSpecialURLs.put("Channel Energy (Necromancy)", "http://www.d20pfsrd.com/classes/core-classes/wizard/" +
                    "arcane-schools/paizo---arcane-schools/classic-arcane-schools/necromancy");
            classFreeFeats[0].add("Turn Undead");
            listClassSpecialTriggers[0].add("Channel Energy");
        } else {
            listClassSpecials[0].remove("Channel Energy (Necromancy)");
            hashMapSpecialURLs.remove("Channel Energy (Necromancy)");
            classFreeFeats[0].remove("Turn Undead");
            listClassSpecialTriggers[0].remove("Channel Energy");
        }
    }

    /**
     * Adding appends the teamwork feat category to the four existing bonus-feat lists, so
     * bonusFeat must already have stored those keys at indices 4, 9, 14 and 19, or get returns
     * null. Removing rebuilds the default contents that bonusFeat produces (category lists 2 and 8
     * plus "Spell Mastery") and stores that list under all four keys.
     */
    public void instructor(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        List<String> itemList;
        if (addSpecial) {
            hashMapBonusFeats[4].get("Wizard Bonus Feat 1")
                    .addAll(activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[9].get("Wizard Bonus Feat 2")
                    .addAll(activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[14].get("Wizard Bonus Feat 3")
                    .addAll(activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[19].get("Wizard Bonus Feat 4")
                    .addAll(activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        } else {
            itemList = new ArrayList<>();
            itemList.addAll(activity.getDataControl().getFeatLoader().getCategoryList(2));
            itemList.addAll(activity.getDataControl().getFeatLoader().getCategoryList(8));
            itemList.add("Spell Mastery");
            hashMapBonusFeats[4].put("Wizard Bonus Feat 1", itemList);
            hashMapBonusFeats[9].put("Wizard Bonus Feat 2", itemList);
            hashMapBonusFeats[14].put("Wizard Bonus Feat 3", itemList);
            hashMapBonusFeats[19].put("Wizard Bonus Feat 4", itemList);
        }
    }

    /**
     * Scans every weapon name the weapon loader knows and grants or revokes each one whose
     * lower-cased name contains "sword". For example, "Longsword" lowers to "longsword" and
     * matches. The match is on the name text only.
     */
    public void swordBinder(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        for (String weaponName : activity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
            if (weaponName.toLowerCase().contains("sword")) {
                if (addSpecial) {
                    listClassAwardedWeaponProficiencies[0].add(weaponName);
                } else {
                    listClassAwardedWeaponProficiencies[0].remove(weaponName);
                }
            }
        }
    }

    /**
     * Grants or revokes Command Undead as a level-0 free feat.
     */
    public void undeadMaster(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            classFreeFeats[0].add("Command Undead");
        } else {
            classFreeFeats[0].remove("Command Undead");
        }
    }

    /**
     * Grants Siege Engineer as a free feat, then opens three level-0 opposition-school choices.
     * All three point at one shared eight-school option map built in a single pass.
     */
    public void siegeMage(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            classFreeFeats[0].add("Siege Engineer");
        } else {
            classFreeFeats[0].remove("Siege Engineer");
        }
        HashMap<String, ClassSpecialChoiceInformation> map;
        if (addSpecial) {
            String[] s = new String[]{"Abjuration","Conjuration","Divination","Enchantment", "Evocation",
                    "Illusion","Necromancy","Transmutation"};
            ClassSpecialChoiceInformation i;
            map = new HashMap<>();
            for (int x = 0; x < s.length; x++) {
                String spellLevel = s[x];
                i = new ClassSpecialChoiceInformation();
                i.setDescription("t 1st level, the siege mage forsakes three schools of magic. Once chosen, these opposition schools cannot be changed.");
                i.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard");
                i.setItemGroup("Opposition Schools");
                i.setSource("CRB");
                map.put(spellLevel, i);
            }
            // The three slot names differ only by their trailing number, and the removal branch
            // lists the same three names.
            hashMapClassSpecialChoices[0].put("Siege Mage Opposition School 1", null);
            hashMapHashMapSpecialChoiceItems.put("Siege Mage Opposition School 1", map);
            hashMapClassSpecialChoices[0].put("Siege Mage Opposition School 2", null);
            hashMapHashMapSpecialChoiceItems.put("Siege Mage Opposition School 2", map);
            hashMapClassSpecialChoices[0].put("Siege Mage Opposition School 3", null);
            hashMapHashMapSpecialChoiceItems.put("Siege Mage Opposition School 3", map);
        } else {
            hashMapClassSpecialChoices[0].remove("Siege Mage Opposition School 1");
            hashMapHashMapSpecialChoiceItems.remove("Siege Mage Opposition School 1");
            hashMapClassSpecialChoices[0].remove("Siege Mage Opposition School 2");
            hashMapHashMapSpecialChoiceItems.remove("Siege Mage Opposition School 2");
            hashMapClassSpecialChoices[0].remove("Siege Mage Opposition School 3");
            hashMapHashMapSpecialChoiceItems.remove("Siege Mage Opposition School 3");
        }
    }

    /**
     * Grants two free feats and records "Firearms" as the extra detail for the exotic proficiency
     * feat in the character manager's per-class map. Removal drops both feats and that detail.
     */
    public void spellslinger(String specialName, MainActivity activity, int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            classFreeFeats[0].add("Weapon Proficiency, Exotic");
            classFreeFeats[0].add("Gunsmithing");
            activity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic",
                    "Firearms");
        } else {
            classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            classFreeFeats[0].remove("Gunsmithing");
            activity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");
        }
    }

    /**
     * Opens a level-0 spirit choice fed by the "Shaman Spirits" specials, and registers the same
     * key with the shaman spirit handler. It also adds hex slots at indices 4, 9 and 14 whose only
     * option is a bonus-feat substitute.
     */
    public void spiritWhisperer(String specialName, MainActivity activity,
                                       int levelIndex, boolean addSpecial) {
        HashMap<String, ClassSpecialChoiceInformation> map;
        if (addSpecial) {
            hashMapClassSpecialChoices[0].put("Spirit Whisperer Spirit", null);
            hashMapHashMapSpecialChoiceItems.put("Spirit Whisperer Spirit", activity.getSpecialManager()
                    .getClassSpecials("Shaman Spirits"));
            // The set {0, 7} is handed to the shaman spirit handler's wandering-spirit level map
            // under the spirit key, and removal deletes that key again.
            TreeSet<Integer> set = new TreeSet<>();
            set.add(0);
            set.add(7);
            ((ShamanSpiritMethods)activity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits"))
                    .getHashMapWanderingSpiritLevels().put("Spirit Whisperer Spirit", set);
            // The hex slots use indices 4, 9 and 14, the same indices as Wizard Bonus Feats 1 to
            // 3.
            hashMapClassSpecialChoices[4].put("Wizard Hex 1", null);
            hashMapClassSpecialChoices[9].put("Wizard Hex 2", null);
            hashMapClassSpecialChoices[14].put("Wizard Hex 3", null);
            ClassSpecialChoiceInformation i = new ClassSpecialChoiceInformation();
            i.setDescription("Take a standard Wizard Bonus Feat instead of a hex");
            i.setItemGroup("Shaman Spirits");
            i.setSource("ACG");
            i.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/wizard.html#spirit-whisperer-archetype");
            i.setEffectMethod("wizardBonusFeat");
            // Raises how many times the single substitute option can be taken, so one option can
            // fill all three hex slots.
            i.adjustTimesSelectable(99);
            map = new HashMap<>();
            map.put("Wizard Bonus Feat",i);
            hashMapHashMapSpecialChoiceItems.put("Wizard Hex 1", map);
            hashMapHashMapSpecialChoiceItems.put("Wizard Hex 2", map);
            hashMapHashMapSpecialChoiceItems.put("Wizard Hex 3", map);
        } else {
            hashMapClassSpecialChoices[0].remove("Spirit Whisperer Spirit");
            hashMapHashMapSpecialChoiceItems.remove("Spirit Whisperer Spirit");
            ((ShamanSpiritMethods)activity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits"))
                    .getHashMapWanderingSpiritLevels().remove("Spirit Whisperer Spirit");
            hashMapClassSpecialChoices[4].remove("Wizard Hex 1");
            hashMapClassSpecialChoices[9].remove("Wizard Hex 2");
            hashMapClassSpecialChoices[14].remove("Wizard Hex 3");
            hashMapHashMapSpecialChoiceItems.remove("Wizard Hex 1");
            hashMapHashMapSpecialChoiceItems.remove("Wizard Hex 2");
            hashMapHashMapSpecialChoiceItems.remove("Wizard Hex 3");
        }
    }

    /**
     * Offers seven schools (all eight except Conjuration) as one extra level-0 opposition choice.
     * It then appends or removes "Sacred Summons" on each Wizard bonus-feat list.
     */
    public void pactWizard(String specialName, MainActivity activity,
                                  int levelIndex, boolean addSpecial) {
        HashMap<String, ClassSpecialChoiceInformation> map;
        if (addSpecial) {
            String[] s = new String[]{"Abjuration","Divination","Enchantment", "Evocation",
                    "Illusion","Necromancy","Transmutation"};
            ClassSpecialChoiceInformation i;
            map = new HashMap<>();
            for (int x = 0; x < s.length; x++) {
                String spellLevel = s[x];
                i = new ClassSpecialChoiceInformation();
                i.setDescription("At 1st level, a pact wizard must choose one additional opposition school, " +
                        "even if he is a universalist. A pact wizard can\u2019t pick conjuration as an opposition school.");
                i.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard");
                i.setItemGroup("Opposition Schools");
                i.setSource("CRB");
                map.put(spellLevel, i);
            }
            hashMapHashMapSpecialChoiceItems.put("Pact Wizard Opposition School", map);
            hashMapClassSpecialChoices[0].put("Pact Wizard Opposition School", null);
        } else {
            hashMapHashMapSpecialChoiceItems.remove("Pact Wizard Opposition School");
            hashMapClassSpecialChoices[0].remove("Pact Wizard Opposition School");
        }
        int level;
        if (addSpecial) {
            level = 1;
            // The loop visits i = 4, 9, 14 and 19 while level counts 1 to 4, so it edits "Wizard
            // Bonus Feat 1" at index 4 through "Wizard Bonus Feat 4" at index 19. Those lists must
            // already exist.
            for (int i = 4; i < 20; i = i + 5) {
                hashMapBonusFeats[i].get("Wizard Bonus Feat " + Integer.toString(level)).add("Sacred Summons");
                ++level;
            }
        } else {
            level = 1;
            for (int i = 4; i < 20; i = i + 5) {
                hashMapBonusFeats[i].get("Wizard Bonus Feat " + Integer.toString(level)).remove("Sacred Summons");
                ++level;
            }
        }
    }

    /**
     * Builds one option per skill whose name contains "Knowledge", then opens five skill choices
     * at indices 0, 4, 9, 14 and 19 that all share that map. Each option can be taken up to 99
     * times, so one Knowledge skill can fill several slots. It also trims spell slots and posts a
     * build message.
     */
    public void scrollScholar(String specialName, MainActivity activity,
                                     int levelIndex, boolean addSpecial) {
        HashMap<String, ClassSpecialChoiceInformation> map;
        if (addSpecial) {
            ClassSpecialChoiceInformation i;
            map = new HashMap<>();
            for (String skillName : activity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                if (skillName.contains("Knowledge")) {
                    i = new ClassSpecialChoiceInformation();
                    i.setEffectMethod("scrollScholarSkill");
                    i.setItemGroup("Wizard Major Schools");
                    i.setSource("Pathfinder Society Field Guide");
                    i.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/archetypes/paizo---wizard-archetypes/scroll-scholar-wizard");
                    i.setDescription("A scroll scholar chooses one Knowledge skill. This becomes a class skill if it is not already one. " +
                            "The scroll scholar adds half her class level to all Knowledge checks of this type (minimum 1). ");
                    i.setTimesSelectable(99);
                    map.put(skillName,i);
                }
            }
            hashMapClassSpecialChoices[0].put("Scroll Scholar Skill 1", null);
            hashMapHashMapSpecialChoiceItems.put("Scroll Scholar Skill 1", map);
            hashMapClassSpecialChoices[4].put("Scroll Scholar Skill 2", null);
            hashMapHashMapSpecialChoiceItems.put("Scroll Scholar Skill 2", map);
            hashMapClassSpecialChoices[9].put("Scroll Scholar Skill 3", null);
            hashMapHashMapSpecialChoiceItems.put("Scroll Scholar Skill 3", map);
            hashMapClassSpecialChoices[14].put("Scroll Scholar Skill 4", null);
            hashMapHashMapSpecialChoiceItems.put("Scroll Scholar Skill 4", map);
            hashMapClassSpecialChoices[19].put("Scroll Scholar Skill 5", null);
            hashMapHashMapSpecialChoiceItems.put("Scroll Scholar Skill 5", map);
            // Lowers column 3 of rows 9 through 19, eleven rows in all. For example, row 9 goes
            // from {4,4,3,3,2,...} to {4,4,3,2,2,...}.
            for (int totalClassLevel = 9; totalClassLevel < 20; totalClassLevel++) {
                spellsPerDay[totalClassLevel][3]--;
            }
            new ActionBuildMessages(activity).addBuildMessage("Scroll Scholar", "Diviner?s fortune (if a diviner) or " +
            "hand of the apprentice (if a universalist). should be removed. Not currently implemented in Pathbuilder", true);
        } else {
            hashMapClassSpecialChoices[0].remove("Scroll Scholar Skill 1");
            hashMapHashMapSpecialChoiceItems.remove("Scroll Scholar Skill 1");
            hashMapClassSpecialChoices[4].remove("Scroll Scholar Skill 2");
            hashMapHashMapSpecialChoiceItems.remove("Scroll Scholar Skill 2");
            hashMapClassSpecialChoices[9].remove("Scroll Scholar Skill 3");
            hashMapHashMapSpecialChoiceItems.remove("Scroll Scholar Skill 3");
            hashMapClassSpecialChoices[14].remove("Scroll Scholar Skill 4");
            hashMapHashMapSpecialChoiceItems.remove("Scroll Scholar Skill 4");
            hashMapClassSpecialChoices[19].remove("Scroll Scholar Skill 5");
            hashMapHashMapSpecialChoiceItems.remove("Scroll Scholar Skill 5");
            // Removal restores the slots by rebuilding the whole table from scratch rather than
            // adding one back to each row.
            setSpellsPerDay();
            new ActionBuildMessages(activity).removeBuildMessage("Scroll Scholar");
        }
        // Refreshes the spell buttons in both branches, since adding changes the slot table and
        // removing rebuilds it.
        activity.guiUpdater.setSpellButtons(0);
    }

    /**
     * Edits the shared classSkills list in place, so classSkills must already hold the list built
     * by the classSkills special. It then republishes the list and has the skills manager
     * recompute.
     */
    public void windListener(String specialName, MainActivity activity,
                                    int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            classSkills.add(Skills.PERCEPTION);
        } else {
            classSkills.remove(Skills.PERCEPTION);
        }
        activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();
    }

    public void arcanePhysician(String specialName, MainActivity activity,
                                       int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            classFreeFeats[0].add("Brew Potion");
        } else {
            classFreeFeats[0].remove("Brew Potion");
        }
    }

    /**
     * Delegates both effects to the class special manager, which receives addSpecial and so
     * handles removal as well: an untyped +2 on Knowledge (planes) and a free Improved Familiar
     * feat.
     */
    public void worldseeker(String specialName, MainActivity activity,
                                   int levelIndex, boolean addSpecial) {
        activity.getClassSpecialManager().addClassSkillBonus(className, addSpecial, 0, 0, Skills.KNOWLEDGE_PLANES,
                2,"Worldseeker", Constants.UNTYPED);
        activity.getClassSpecialManager().addFreeFeat(className, addSpecial, 4, 0, "Improved Familiar");
    }

    /**
     * Swaps four class skills in and four out of the shared classSkills list, and opens five extra
     * feat slots at indices 0, 4, 9, 14 and 19. All five slots share one list: eight named feats
     * plus the teamwork feat category. Removal reverses the skill swap and drops the five slots,
     * then the list is republished and recomputed.
     */
    public void arcaneWarden(String specialName, MainActivity activity,
                                    int levelIndex, boolean addSpecial) {
        List<String> itemList;
        if(addSpecial) {
            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.SURVIVAL);
            classSkills.add(Skills.SWIM);
            classSkills.remove(Skills.APPRAISE);
            classSkills.remove(Skills.FLY);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.LINGUISTICS);
            itemList = new ArrayList<>(Arrays.asList("Alertness", "Endurance", "Great Fortitude", "Improved Great Fortitude",
                    "Leadership", "Self-Sufficient", "Skill Focus", "Toughness"));
            itemList.addAll(activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[0].put("Arcane Warden 1", itemList);
            hashMapBonusFeats[4].put("Arcane Warden 2", itemList);
            hashMapBonusFeats[9].put("Arcane Warden 3", itemList);
            hashMapBonusFeats[14].put("Arcane Warden 4", itemList);
            hashMapBonusFeats[19].put("Arcane Warden 5", itemList);
        } else {
            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.remove(Skills.SWIM);
            classSkills.add(Skills.APPRAISE);
            classSkills.add(Skills.FLY);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.LINGUISTICS);
            hashMapBonusFeats[0].remove("Arcane Warden 1");
            hashMapBonusFeats[4].remove("Arcane Warden 2");
            hashMapBonusFeats[9].remove("Arcane Warden 3");
            hashMapBonusFeats[14].remove("Arcane Warden 4");
            hashMapBonusFeats[19].remove("Arcane Warden 5");
        }
        // Republishes the list and recomputes after either branch, as windListener does.
        activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * Opens a level-0 patron choice and a level-4 curse choice. The patron options are copied into
     * a new map, while the curse slot uses the map returned for "Oracle Curses" directly.
     */
    public void pactWizardHH(String specialName, MainActivity activity,
                                    int levelIndex, boolean addSpecial) {
        HashMap<String, ClassSpecialChoiceInformation> map;
        if (addSpecial) {
            map = new HashMap<>();
            map.putAll(activity.getSpecialManager().getClassSpecials("Witch Patrons"));
            hashMapClassSpecialChoices[0].put("Pact Wizard Patron", null);
            hashMapHashMapSpecialChoiceItems.put("Pact Wizard Patron", map);
            hashMapHashMapSpecialChoiceItems.put("Pact Wizard Curse", activity.getSpecialManager()
                    .getClassSpecials("Oracle Curses"));
            hashMapClassSpecialChoices[4].put("Pact Wizard Curse", null);
        } else {
            hashMapClassSpecialChoices[0].remove("Pact Wizard Patron");
            hashMapHashMapSpecialChoiceItems.remove("Pact Wizard Patron");
            hashMapClassSpecialChoices[4].remove("Pact Wizard Curse");
            hashMapHashMapSpecialChoiceItems.remove("Pact Wizard Curse");
        }
    }

    /**
     * Grants or revokes Augment Summoning as a level-0 free feat.
     */
    public void firstWorldCaller(String specialName, MainActivity activity,
                                        int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            classFreeFeats[0].add("Augment Summoning");
        } else {
            classFreeFeats[0].remove("Augment Summoning");
        }
    }

    /**
     * Grants or revokes Craft Construct as a level-0 free feat.
     */
    public void clocksmith(String specialName, MainActivity activity,
                                  int levelIndex, boolean addSpecial) {
        if (addSpecial) {
            classFreeFeats[0].add("Craft Construct");
        } else {
            classFreeFeats[0].remove("Craft Construct");
        }
    }

    /**
     * Opens or closes one exploit choice slot at the given level index, fed by the "Arcanist
     * Exploits" specials. Removal uses the same name and level, so callers must pass the same
     * values both times.
     */
    private void exploit(String specialName, MainActivity activity, int level, boolean addSpecial) {
        if (addSpecial) {
            hashMapClassSpecialChoices[level].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, activity.getSpecialManager()
                    .getClassSpecials("Arcanist Exploits"));
        } else {
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    /**
     * Uses the mainActivity field, not a passed activity, so setMainActivity must have run first.
     * Adding registers a "+d6" bomb entry with amount 1 at the level, and removing takes one back
     * at the same level.
     */
    private void bomb(int level, boolean addSpecial) {
        if (addSpecial) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Bomb", "+", "d6",
                    "http://paizo.com/pathfinderRPG/prd/advanced/baseClasses/alchemist.html#bomb", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Bomb", -1);
        }
    }

    /**
     * Builds a fresh 20-by-9 table, one row per zero-based level index. In each row the leading
     * entries are non-negative and -1 fills the columns after the last of them. The table is
     * rebuilt from scratch here, so calling this again discards any earlier edit, such as
     * scrollScholar's.
     */
    private void setSpellsPerDay() {
        spellsPerDay = new int[20][9];
        spellsPerDay[0] = new int[]{1,-1,-1,-1,-1,-1,-1,-1,-1};
        spellsPerDay[1] = new int[]{2,-1,-1,-1,-1,-1,-1,-1,-1};
        spellsPerDay[2] = new int[]{2,1,-1,-1,-1,-1,-1,-1,-1};
        spellsPerDay[3] = new int[]{3,2,-1,-1,-1,-1,-1,-1,-1};
        spellsPerDay[4] = new int[]{3,2,1,-1,-1,-1,-1,-1,-1};
        spellsPerDay[5] = new int[]{3,3,2,-1,-1,-1,-1,-1,-1};
        spellsPerDay[6] = new int[]{4,3,2,1,-1,-1,-1,-1,-1};
        spellsPerDay[7] = new int[]{4,3,3,2,-1,-1,-1,-1,-1};
        spellsPerDay[8] = new int[]{4,4,3,2,1,-1,-1,-1,-1};
        spellsPerDay[9] = new int[]{4,4,3,3,2,-1,-1,-1,-1};
        spellsPerDay[10] = new int[]{4,4,4,3,2,1,-1,-1,-1};
        spellsPerDay[11] = new int[]{4,4,4,3,3,2,-1,-1,-1};
        spellsPerDay[12] = new int[]{4,4,4,4,3,2,1,-1,-1};
        spellsPerDay[13] = new int[]{4,4,4,4,3,3,2,-1,-1};
        spellsPerDay[14] = new int[]{4,4,4,4,4,3,2,1,-1};
        spellsPerDay[15] = new int[]{4,4,4,4,4,3,3,2,-1};
        spellsPerDay[16] = new int[]{4,4,4,4,4,4,3,2,1};
        spellsPerDay[17] = new int[]{4,4,4,4,4,4,3,3,2};
        spellsPerDay[18] = new int[]{4,4,4,4,4,4,4,3,3};
        spellsPerDay[19] = new int[]{4,4,4,4,4,4,4,4,4};
    }
}
