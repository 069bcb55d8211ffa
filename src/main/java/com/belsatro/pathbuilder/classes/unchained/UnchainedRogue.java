/*
 * Models one character class for the builder: its base progression, its default class features,
 * and one handler per feature or archetype that applies that feature's effects when `checked` is
 * true and undoes them when it is false. `setClassFeatures` maps each feature name to a
 * `ClassSpecialInformation` whose method-name string matches a handler here, such as `sneakAttack`
 * or `rogueTalent`. The handlers share state inherited from `ClassTemplate`: the `classSkills`
 * list, the per-position free-feat and weapon-proficiency lists, and
 * `hashMapHashMapSpecialChoiceItems`, which holds the selectable options of each talent slot keyed
 * by slot name. Archetype handlers edit `classSkills` and already-built slot maps in place rather
 * than rebuilding them. The results of those edits depend on which base handlers ran first.
 */
package com.belsatro.pathbuilder.classes.unchained;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.CommonValue;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UnchainedRogue extends ClassTemplate {

    /**
     * Names looked up one by one in the "Rogue Talents" group and merged over the "Unchained Rogue
     * Talents" group by `getHashMapSpecialChoiceItems`, `rogueTalent` and `rogueAdvancedTalent`.
     * The strings must match that group's keys exactly. A name with no entry there would still be
     * put into the slot map, paired with whatever the lookup returns for a missing key.
     */
    private String[] talents= {"Assault Leader", "Black Market Connections", "Canny Observer", "Cunning Trigger",
            "Deft Palm", "Distracting Attack", "Fast Getaway", "Firearm Training",
            "Getaway Artist", "Grit", "Iron Guts", "Ninja Trick",
            "Positioning Attack", "Quick Disguise", "Quick Trapsmith", "Rope Master",
            "Strong Impression", "Strong Stroke", "Survivalist", "Swift Poison",
            "Underhanded", "Wall Scramble"};

    /**
     * Advanced talents merged the same way from "Rogue Advanced Talents". Only slot maps built by
     * `rogueAdvancedTalent`, or the "Extra" path when the position is above 8, receive them.
     */
    private String[] advancedTalents = {"Another Day", "Confounding Blades", "Deadly Cocktail", "Familiar",
            "Fast Tumble", "Frugal Trapsmith", "Getaway Master", "Hide in Plain Sight",
            "Hunter's Surprise", "Knock-Out Blow", "Redirect Attack", "Rumormonger",
            "Stealthy Sniper", "Unwitting Ally", "Weapon Snatcher"};

    /**
     * `className` is set here and is the key used for this class in every shared manager map
     * (class skills, caster classes, common values, skill increases). `setClassFeatures` runs
     * last, so the default feature table is filled as soon as the object exists.
     */
    public UnchainedRogue() {babProgression = .75; className = "Unchained Rogue"; reflexProgressionSpeed = SAVES_PROGRESSION_FAST; setClassFeatures();}

    /**
     * Called once per character level given to this class; the position is the index into the
     * character's level array. Once `eldritchScoundrel` has set `baseCaster`, each new level also
     * raises the caster level at that position.
     */
    public void addLevel(MainActivity mainActivity, int characterLevelArrayPos)
    {
        classLevelTaken[characterLevelArrayPos] = true;
        totalClassLevels ++;

        if (baseCaster)
        {
            //the first class level should actually add in the spells
            if (totalClassLevels == 1)
                mainActivity.getClassManager().addCasterClassToCasterHashMap(className);

            mainActivity.getClassManager().adjustCasterLevel(className, characterLevelArrayPos, 1);
        }
    }

    /**
     * Mirrors `addLevel` in reverse order: the caster level at the position is lowered first, then
     * the flag and count are cleared. The class stays in the caster map even when its level count
     * drops to zero. In this class, only the unchecked branch of `eldritchScoundrel` removes it.
     */
    public void removeLevel(MainActivity mainActivity, int characterLevelArrayPos)
    {
        if (baseCaster)
            mainActivity.getClassManager().adjustCasterLevel(className, characterLevelArrayPos, -1);

        classLevelTaken[characterLevelArrayPos] = false;
        totalClassLevels --;
    }

    /**
     * The reference is stored before `setArchetypes` is called. `addSpecialBonusTalentItem` and
     * `setOrUnsetSkillBonus` read this field rather than a parameter, so they need this call to
     * have happened first.
     */
    public void setMainActivity(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
        setArchetypes();
    }

    /**
     * Returns the option map for a choice slot. A slot already built by a handler is returned as
     * stored. Any other name containing "Extra" gets a freshly built talent map. Every other name
     * gets a new empty map, which is not stored.
     */
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems (MainActivity mainActivity,
                                                                                               String specialName,
                                                                                               int characterLevelArrayAtLevel)
    {
        // The returned map is the live stored instance, so a caller that edits it changes the
        // slot's options.
        if (hashMapHashMapSpecialChoiceItems.containsKey(specialName))
             return hashMapHashMapSpecialChoiceItems.get(specialName);
        else if (specialName.contains("Extra"))
        {
            HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<String, ClassSpecialChoiceInformation>();
            hashMap.putAll(mainActivity.getSpecialManager().getClassSpecials
                    ("Unchained Rogue Talents"));

            for (String talent: talents)
                hashMap.put(talent, mainActivity.getSpecialManager().getClassSpecials
                        ("Rogue Talents").get(talent));

            // The same boundary the default table uses for the advanced-capable slots. For
            // example, a value of 8 adds no advanced talents, while 9 adds both advanced groups.
            if (characterLevelArrayAtLevel > 8) {
                hashMap.putAll(mainActivity.getSpecialManager().getClassSpecials
                        ("Unchained Rogue Advanced Talents"));

                for (String advancedTalent: advancedTalents)
                    hashMap.put(advancedTalent, mainActivity.getSpecialManager().getClassSpecials
                            ("Rogue Advanced Talents").get(advancedTalent));
            }

            // Witch hexes are offered only when the chosen archetypes recorded for this class
            // include "Sylvan Trickster". The `containsKey` check keeps the `get` from running
            // when no archetype list exists for the class.
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Unchained Rogue") &&
                    mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Unchained Rogue").contains("Sylvan Trickster"))
                hashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));

            return hashMap;
        }
        else
             return new HashMap<String, ClassSpecialChoiceInformation>();
    }

    /**
     * Fills the default feature table. Each entry pairs a display name with a position number, a
     * flag, the name of the handler that applies it (or null when no handler runs), and a page
     * anchor.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 8;

        // A "Rogue Talent" trigger is registered at position 1 of the trigger lists.
        listClassSpecialTriggers[1].add("Rogue Talent");

        // The three bookkeeping features sit at position 0, so their handlers run when the class
        // is first taken. Each names a handler defined below: `classSkills`, `proficiencies` and
        // `effectiveLevels`.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Effective Levels", new ClassSpecialInformation(0, false, "effectiveLevels", null));

        // Ten entries, each calling `sneakAttack`. The position steps by two from 0 to 18, so a
        // class holding all ten positions has added the "Sneak Attack" common value ten times.
        defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(0, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(2, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(4, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 4", new ClassSpecialInformation(6, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 5", new ClassSpecialInformation(8, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 6", new ClassSpecialInformation(10, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 7", new ClassSpecialInformation(12, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 8", new ClassSpecialInformation(14, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 9", new ClassSpecialInformation(16, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 10", new ClassSpecialInformation(18, false, "sneakAttack", null));

        // Entries with a null handler name do nothing when applied; they only carry a display
        // name, position and anchor.
        defaultClassSpecialSet.put("Uncanny Dodge", new ClassSpecialInformation(3, true, null, "#uncanny-dodge"));

        // `trapfinding` adds a Disable Device increase; `escapologist` separately registers a
        // "Trapfinding" trigger at position 0.
        defaultClassSpecialSet.put("Trapfinding", new ClassSpecialInformation(0, true, "trapfinding", "#trapfinding"));

        defaultClassSpecialSet.put("Evasion", new ClassSpecialInformation(1, true, null, "#evasion"));
        defaultClassSpecialSet.put("Debilitating Injury", new ClassSpecialInformation(3, true, null, "#debilitating-injury"));
        defaultClassSpecialSet.put("Finesse Training", new ClassSpecialInformation(0, true, "finesseTraining", "#finesse-training"));
        defaultClassSpecialSet.put("Finesse Weapon 1", new ClassSpecialInformation(2, false, "finesseWeapon", "#finesse-training"));
        defaultClassSpecialSet.put("Finesse Weapon 2", new ClassSpecialInformation(10, false, "finesseWeapon", "#finesse-training"));
        defaultClassSpecialSet.put("Finesse Weapon 3", new ClassSpecialInformation(18, false, "finesseWeapon", "#finesse-training"));

        // All six entries call `trapSense`, which records its common value under the name "Danger
        // Sense", not "Trap Sense".
        defaultClassSpecialSet.put("Trap Sense +1", new ClassSpecialInformation(2, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +2", new ClassSpecialInformation(5, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +3", new ClassSpecialInformation(8, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +4", new ClassSpecialInformation(11, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +5", new ClassSpecialInformation(14, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +6", new ClassSpecialInformation(17, false, "trapSense", null));

        defaultClassSpecialSet.put("Improved Uncanny Dodge", new ClassSpecialInformation(7, true, null, "#improved-uncanny-dodge"));

        // Four entries calling `roguesEdge` at positions 4, 9, 14 and 19. Each builds its own
        // skill choice map under the entry name passed as the source.
        defaultClassSpecialSet.put("Rogue's Edge 1", new ClassSpecialInformation(4, false, "roguesEdge", "#rogue's-edge"));
        defaultClassSpecialSet.put("Rogue's Edge 2", new ClassSpecialInformation(9, false, "roguesEdge", "#rogue's-edge"));
        defaultClassSpecialSet.put("Rogue's Edge 3", new ClassSpecialInformation(14, false, "roguesEdge", "#rogue's-edge"));
        defaultClassSpecialSet.put("Rogue's Edge 4", new ClassSpecialInformation(19, false, "roguesEdge", "#rogue's-edge"));

        //the first 4 talents are chosen only from the basic rogue talents
        defaultClassSpecialSet.put("Unchained Rogue Talent 1", new ClassSpecialInformation(1, false, "rogueTalent", null));
        // Talents 1 to 4 use `rogueTalent`, so their option maps never contain advanced talents.
        // `addSpecialChoiceItem` expects slot keys to follow the "Unchained Rogue Talent N"
        // pattern for N from 1 to 10.
        defaultClassSpecialSet.put("Unchained Rogue Talent 2", new ClassSpecialInformation(3, false, "rogueTalent", null));
        defaultClassSpecialSet.put("Unchained Rogue Talent 3", new ClassSpecialInformation(5, false, "rogueTalent", null));
        defaultClassSpecialSet.put("Unchained Rogue Talent 4", new ClassSpecialInformation(7, false, "rogueTalent", null));

        //5th-10th talents can also be advanced talents
        defaultClassSpecialSet.put("Unchained Rogue Talent 5", new ClassSpecialInformation(9, false, "rogueAdvancedTalent", null));
        // Talents 5 to 10 use `rogueAdvancedTalent`. They are also the only slots that
        // `addSpecialBonusTalentItem` writes into.
        defaultClassSpecialSet.put("Unchained Rogue Talent 6", new ClassSpecialInformation(11, false, "rogueAdvancedTalent", null));
        defaultClassSpecialSet.put("Unchained Rogue Talent 7", new ClassSpecialInformation(13, false, "rogueAdvancedTalent", null));
        defaultClassSpecialSet.put("Unchained Rogue Talent 8", new ClassSpecialInformation(15, false, "rogueAdvancedTalent", null));
        defaultClassSpecialSet.put("Unchained Rogue Talent 9", new ClassSpecialInformation(17, false, "rogueAdvancedTalent", null));
        defaultClassSpecialSet.put("Unchained Rogue Talent 10", new ClassSpecialInformation(19, false, "rogueAdvancedTalent", null));

        // These two entries only display at their positions; their null handler names mean nothing
        // is applied.
        defaultClassSpecialSet.put("Advanced Talents", new ClassSpecialInformation(9, true, null, "#advanced-talents"));
        defaultClassSpecialSet.put("Master Strike", new ClassSpecialInformation(19, true, null, "#master-strike"));
    }

    /**
     * Returns the inherited map directly, so callers see later changes made by `setArchetypes`.
     */
    public HashMap<String, ClassArchetypeInformation> getClassArchetypes()
    {
        return classArchetypes;
    }

    //////////////////////////////////////special methods////////////////////////////////////////////////////

    public void classSkills(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        // A new list replaces the old one on every call. Any archetype edits made to the previous
        // list are therefore lost when this handler runs again, and the archetype handlers must
        // run after it to take effect.
        classSkills = new ArrayList<String>();

        if (checked) {
            // 25 base class skills. The Craft, Perform and Profession entries are separate variant
            // constants.
            String [] skills = {Skills.ACROBATICS, Skills.APPRAISE, Skills.BLUFF, Skills.CLIMB,
                Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY,
                Skills.DISABLE_DEVICE, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.INTIMIDATE,
                Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_LOCAL, Skills.LINGUISTICS, Skills.PERCEPTION,
                Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B,
                Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.STEALTH, Skills.SWIM,
                Skills.USE_MAGIC_DEVICE};

            Collections.addAll(classSkills, skills);

            // Removing before putting guarantees the manager holds this new list, not a stale one
            // from an earlier call.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

        // Runs in both branches, so the manager recomputes class skills whether the list was added
        // or removed.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Ignores the passed position and adjusts every one of the 20 positions by +1 or -1 as
     * "Rogue". Enabling and then disabling therefore returns each position to where it started.
     */
    public void effectiveLevels(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            for (int u = 0; u < 20; u++)
                mainActivity.getClassManager().addEffectiveLevel(className, "Rogue", u, 1);
        }
        else
        {
            for (int u = 0; u < 20; u++)
                mainActivity.getClassManager().addEffectiveLevel(className, "Rogue", u, -1);
        }
    }

    /**
     * The increase uses an untyped bonus with an amount of -1 and is stored under a fixed source
     * key. Removal uses the same skill and key, so only one such item exists at a time.
     */
    public void trapfinding(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE,
                    new SkillIncreaseItem(className, characterLevelArrayPos, Constants.UNTYPED, -1), "Unchained Rogue Trapfinding");
        else
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Unchained Rogue Trapfinding");
    }

    /**
     * All proficiencies go to position 0, the first class level. The unchecked branch removes
     * exactly the strings the checked branch added.
     */
    public void proficiencies(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            // The `classFreeFeats` lists are also edited by archetype handlers;
            // `eldritchScoundrel` removes and restores "Armor Proficiency, Light" in this same
            // slot.
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");

            listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
        }
        else
        {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");

            listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
        }
    }

    /**
     * Grants Weapon Finesse as a free feat at position 0 only; the per-weapon choices come from
     * `finesseWeapon`.
     */
    public void finesseTraining(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
            classFreeFeats[0].add("Weapon Finesse");
        else
            classFreeFeats[0].remove("Weapon Finesse");
    }

    /**
     * Turns the feature's own entry name (the source) into a choice slot at the given position.
     * The slot offers one option, "Finesse Weapon", which can be chosen up to 99 times and whose
     * effect method is `finesseWeapon`.
     */
    public void finesseWeapon(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            ClassSpecialChoiceInformation choiceItem = new ClassSpecialChoiceInformation();
            choiceItem.setDescription("Select your Finesse weapon.");
            choiceItem.setSource("PU");
            choiceItem.setRef("http://paizo.com/pathfinderRPG/prd/unchained/classes/rogue.html#finesse-training");
            choiceItem.setItemGroup("Unchained Rogue Talents");
            choiceItem.setEffectMethod("finesseWeapon");
            choiceItem.adjustTimesSelectable(99);

            HashMap<String, ClassSpecialChoiceInformation> weaponList = new HashMap<String, ClassSpecialChoiceInformation> ();
            weaponList.put("Finesse Weapon", choiceItem);

            // Three registrations share the source as their key: a direct-method holder, a null
            // placeholder in the per-position choice map, and the option map. The unchecked branch
            // removes all three, so they stay in step.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put(source, new DirectMethodHolder("finesseWeapon", "Unchained Rogue Talents"));
            // The stored value is null because nothing has been chosen yet; the slot's existence
            // is what the position map records.
            hashMapClassSpecialChoices[characterLevelArrayPos].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, weaponList);
        }
        else
        {
            hashMapClassSpecialChoices[characterLevelArrayPos].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(source);
        }

    }

    /**
     * Builds one choice slot listing every skill as "Edge: <skill>", with variant skills collapsed
     * to a single entry. It registers that slot under the source at the given position.
     */
    public void roguesEdge(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            List<String> skillsList = new ArrayList<String>();

            //build the skills list needed
            for (String skill: mainActivity.getSkillsManager().getHashMapSkillInformation().keySet())
            {
                String skillNoVariant = skill;

                if (skillNoVariant.contains("(a)"))
                    skillNoVariant = skillNoVariant.replace(" (a)", "");
                else if (skillNoVariant.contains("(b)"))
                    skillNoVariant = skillNoVariant.replace(" (b)", "");

                // This check is separate from the a/b chain, so a " (c)" suffix is handled even
                // when an earlier replace has already run.
                if (skillNoVariant.contains("(c)"))
                    skillNoVariant = skillNoVariant.replace(" (c)", "");

                // `List.contains` keeps the list free of duplicates. Each distinct skill gets a
                // new choice object below, so entries do not share state.
                if (!skillsList.contains(skillNoVariant))
                    skillsList.add(skillNoVariant);
            }

            Collections.sort(skillsList);

            HashMap<String, ClassSpecialChoiceInformation> choicesList = new HashMap<String, ClassSpecialChoiceInformation> ();

            for (String skill: skillsList)
            {
                ClassSpecialChoiceInformation choiceItem = new ClassSpecialChoiceInformation();
                choiceItem.setDescription("At 5th level, a rogue has mastered a single skill beyond that skill's normal boundaries, gaining results that others can only dream about. She gains the skill unlock powers for that skill as appropriate for her number of ranks in that skill.");
                choiceItem.setSource("PU");
                choiceItem.setRef("http://paizo.com/pathfinderRPG/prd/unchained/classes/rogue.html#rogue's-edge");
                choiceItem.setItemGroup("Rogue Talents");
                choiceItem.adjustTimesSelectable(99);
                // The "Edge: " prefix keeps these keys from colliding with plain skill names used
                // elsewhere as choice keys.
                choicesList.put("Edge: " + skill, choiceItem);
            }

            hashMapClassSpecialChoices[characterLevelArrayPos].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, choicesList);
        }
        else
        {
            hashMapClassSpecialChoices[characterLevelArrayPos].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }

    /**
     * Builds the option map for a basic talent slot. The unchained talents are loaded first and
     * then overwritten by the 22 named "Rogue Talents". The map is stored under the source,
     * replacing any map already there.
     */
    public void rogueTalent(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<String, ClassSpecialChoiceInformation>();
            hashMap.putAll(mainActivity.getSpecialManager().getClassSpecials
                    ("Unchained Rogue Talents"));

            for (String talent: talents)
                hashMap.put(talent, mainActivity.getSpecialManager().getClassSpecials
                        ("Rogue Talents").get(talent));

            // Replacing the slot map discards anything archetype handlers put into it earlier
            // through `addSpecialChoiceItem` or `sylvanTrickster`. Those handlers only reach slots
            // that already exist when they run.
            hashMapClassSpecialChoices[characterLevelArrayPos].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, hashMap);
        }
        else
        {
            hashMapClassSpecialChoices[characterLevelArrayPos].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }

    /**
     * Like `rogueTalent`, but it also merges both advanced groups. Later puts win, so a name
     * present in both an unchained group and a listed "Rogue" group ends up with the listed entry.
     */
    public void rogueAdvancedTalent(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<String, ClassSpecialChoiceInformation>();

            hashMap.putAll(mainActivity.getSpecialManager().getClassSpecials
                    ("Unchained Rogue Talents"));

            //still need to put the advanced talents

            hashMap.putAll(mainActivity.getSpecialManager().getClassSpecials
                    ("Unchained Rogue Advanced Talents"));

            // Both named loops run after both `putAll` calls, so the listed entries override any
            // unchained entries with the same name.
            for (String talent: talents)
                hashMap.put(talent, mainActivity.getSpecialManager().getClassSpecials
                        ("Rogue Talents").get(talent));

            for (String advancedTalent: advancedTalents)
            {
                hashMap.put(advancedTalent, mainActivity.getSpecialManager().getClassSpecials
                        ("Rogue Advanced Talents").get(advancedTalent));
            }

            hashMapClassSpecialChoices[characterLevelArrayPos].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, hashMap);
        }
        else
        {
            hashMapClassSpecialChoices[characterLevelArrayPos].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }

    /**
     * The source is not used; every call adds or removes one unit of the class's single "Sneak
     * Attack" common value at the given position. `carnivalist` and `snareSetter` call this
     * directly with their own positions.
     */
    public void sneakAttack(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
            new ActionCommonValue(mainActivity).addCommonValue(className, characterLevelArrayPos,
                    "Sneak Attack", " +", "d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        else
            new ActionCommonValue(mainActivity).removeCommonValue(className, characterLevelArrayPos, "Sneak Attack", -1);
    }

    /**
     * Stored under "Danger Sense" with an empty suffix. Six default entries each add one unit at
     * their positions.
     */
    public void trapSense(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
            new ActionCommonValue(mainActivity).addCommonValue(className, characterLevelArrayPos,
                    "Danger Sense",  " +", "", "http://paizo.com/pathfinderRPG/prd/unchained/classes/rogue.html", 1);
        else
            new ActionCommonValue(mainActivity).removeCommonValue(className, characterLevelArrayPos, "Danger Sense", -1);
    }

    /**
     * Only rewrites the suffix of a "Sneak Attack" common value that already exists for this
     * class. The nested `containsKey` checks make it do nothing when no value exists yet, so the
     * suffix is not applied to a value created after this runs.
     */
    public void knifeMaster(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().containsKey(className))
        {
            if (mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().get(className).containsKey("Sneak Attack"))
            {
                if (checked)
                    mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().get(className).get("Sneak Attack").setSuffix("d8");
                else
                    mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().get(className).get("Sneak Attack").setSuffix("d6");
            }
        }
    }

    /**
     * Puts "Rumormonger" into the position-2 specials list and adjusts that talent's selected
     * count in the "Rogue Advanced Talents" group by one in either direction.
     */
    public void charlatanGrandHoax(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            listClassSpecials[2].add("Rumormonger");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Rogue Advanced Talents", "Rumormonger", 1);
        }
        else
        {
            listClassSpecials[2].remove("Rumormonger");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Rogue Advanced Talents", "Rumormonger", -1);
        }

        // The specials are refreshed only when the class has more than two levels. With two or
        // fewer, the change waits for a later refresh.
        if (totalClassLevels > 2)
            mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Stores one sacred save increase under the fixed key "Divine Purpose", so a second enable
     * replaces the first rather than stacking.
     */
    public void sanctifiedRogueDivinePurpose(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            SaveIncreaseItem saveItem = new SaveIncreaseItem(className, characterLevelArrayPos,
                    true, false, true, Constants.SACRED, 1, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Divine Purpose", saveItem);
        }
        else
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Divine Purpose");
    }

    /**
     * Adds matching morale bonuses to Bluff and Diplomacy at positions 2, 5, 8, 11, 14 and 17,
     * with amounts 1 through 6. For example, u = 8 is the third step, so x = 3.
     */
    public void rakesSmile(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        int x = 1;
        // The removal branch rebuilds the same keys from u alone, so it needs no amount.
        for (int u = 2; u < 20; u += 3)
        {
            if (checked)
            {
                SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(className, u, Constants.MORALE, x);
                // The key is the prefix with u appended: u = 2 gives "Rake 12" for Bluff and "Rake
                // 22" for Diplomacy. The different prefixes keep every key unique, even for u = 11
                // ("Rake 111" versus "Rake 211").
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, skillIncreaseItem, "Rake 1"+ Integer.toString(u));

                SkillIncreaseItem skillIncreaseItem2 = new SkillIncreaseItem(className, u, Constants.MORALE, x);
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, skillIncreaseItem2, "Rake 2"+ Integer.toString(u));

                x++;
            }
            else
            {
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Rake 1"+ Integer.toString(u));
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Rake 2"+ Integer.toString(u));
            }
        }
    }

    // adds a choice item to ALL the rogue talents regardless of selections as long as they were seen by the character,
    // need to do this so that you can remove each item correctly at any time
    private void addSpecialChoiceItem(String source, ClassSpecialChoiceInformation specialChoiceItem)
    {
        // Only slots whose map already exists are touched. A slot created or rebuilt later by
        // `rogueTalent` or `rogueAdvancedTalent` starts without this item.
        for (int u = 1; u < 11; u++)
        {
            if (hashMapHashMapSpecialChoiceItems.containsKey("Unchained Rogue Talent " + Integer.toString(u)))
                hashMapHashMapSpecialChoiceItems.get("Unchained Rogue Talent " + Integer.toString(u)).put(source, specialChoiceItem);
        }
    }

    /**
     * Removes the key from every existing talent slot, whether or not that slot received it;
     * removing a missing key from a map has no effect.
     */
    private void removeSpecialChoiceItem(String source)
    {
        for (int u = 1; u < 11; u++)
        {
            if (hashMapHashMapSpecialChoiceItems.containsKey("Unchained Rogue Talent " + Integer.toString(u)))
                hashMapHashMapSpecialChoiceItems.get("Unchained Rogue Talent " + Integer.toString(u)).remove(source);
        }
    }

    /**
     * Swaps Knowledge (Dungeoneering) for Knowledge (Nobility) in the current class skill list and
     * grants Persuasive at position 0. It also records Certainty as chosen and offers a
     * teamwork-feat option in every existing talent slot.
     */
    public void consigliere(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            //class_skills
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            // This edits the list built by `classSkills` in place, so that handler must have run
            // with `checked` first.
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);

            classFreeFeats[0].add("Persuasive"); //persuasive feat

            // The talent is added to the position-1 specials list, and its selected count in
            // "Unchained Rogue Talents" is kept in step: +1 here, -1 in the other branch.
            listClassSpecials[1].add("Certainty");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Unchained Rogue Talents", "Certainty", 1);

            ClassSpecialChoiceInformation choiceItem = new ClassSpecialChoiceInformation();

            choiceItem.setEffectMethod("consigliereTeamworkFeat");
            choiceItem.setItemGroup("Rogue Talents");
            choiceItem.setDescription("Starting at 4th level, a consigliere can choose to gain a single teamwork feat instead of a single rogue talent. Starting at 12th level, the consigliere can choose to gain teamwork feats instead of rogue talents as many times as he chooses.");
            choiceItem.setRef("http://www.d20pfsrd.com/classes/core-classes/rogue/archetypes/paizo---rogue-archetypes/consigliere-rogue-archetype");
            choiceItem.setSource("Ultimate Intrigue");
            choiceItem.setTimesSelectable(99);

            // The option key "Consigliere Teamwork Feat" is what `removeSpecialChoiceItem` looks
            // for, so both branches must use the same string.
            addSpecialChoiceItem("Consigliere Teamwork Feat", choiceItem);
        }
        else
        {
            //class_skills
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);

            classFreeFeats[0].remove("Persuasive"); //persuasive feat

            listClassSpecials[1].remove("Certainty");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Unchained Rogue Talents", "Certainty", -1);

            removeSpecialChoiceItem("Consigliere Teamwork Feat");
        }

        //updating class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        // The list is put back under `className` before recomputing, so the manager works from the
        // edited list.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Grants Shadow Strike at position 0 and the Blind-Fight chain at positions 1, 7 and 13. It
     * also offers Evasion in every existing talent slot.
     */
    public void darkLurker(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classFreeFeats[0].add("Shadow Strike");

            classFreeFeats[1].add("Blind-Fight");
            classFreeFeats[7].add("Improved Blind-Fight");
            classFreeFeats[13].add("Greater Blind-Fight");

            // Unlike the other choice items here, this one sets no item group, effect method or
            // selection limit.
            ClassSpecialChoiceInformation evasionChoiceItem = new ClassSpecialChoiceInformation();

            evasionChoiceItem.setDescription("The dark lurker can take evasion as a rogue talent");
            evasionChoiceItem.setRef("http://www.d20pfsrd.com/classes/core-classes/rogue/archetypes/paizo---rogue-archetypes/dark-lurker-rogue-archetype");
            evasionChoiceItem.setSource("Heroes of the Streets");

            addSpecialChoiceItem("Evasion", evasionChoiceItem);
        }
        else
        {
            classFreeFeats[0].remove("Shadow Strike");

            classFreeFeats[1].remove("Blind-Fight");
            classFreeFeats[7].remove("Improved Blind-Fight");
            classFreeFeats[13].remove("Greater Blind-Fight");

            removeSpecialChoiceItem("Evasion");
        }
    }

    /**
     * Skill bonuses go through `setOrUnsetSkillBonus` under the key "Escapologist", so both skills
     * are removed together by that key.
     */
    public void escapologist(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        setOrUnsetSkillBonus("Escapologist", new String[] {Skills.DISABLE_DEVICE, Skills.ESCAPE_ARTIST}, checked);

        // Registers an extra "Trapfinding" trigger at position 0, next to the default "Rogue
        // Talent" trigger at position 1.
        if (checked)
            listClassSpecialTriggers[0].add("Trapfinding");
        else
            listClassSpecialTriggers[0].remove("Trapfinding");
    }

    /**
     * Stealthy is granted at position 3 only.
     */
    public void heister(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
            classFreeFeats[3].add("Stealthy");
        else
            classFreeFeats[3].remove("Stealthy");
    }

    /**
     * One Disguise bonus keyed "Master of Disguise".
     */
    public void masterOfDisguise(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        setOrUnsetSkillBonus("Master of Disguise", new String[] {Skills.DISGUISE}, checked);
    }

    /**
     * Adds thirteen class skills and sets up ten "Refined Education Choice" slots that offer a
     * class skill. It also lets three talents be chosen repeatedly and offers Skill Focus plus
     * every vigilante social talent in existing talent slots.
     */
    public void phantomThief(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        String [] kSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_NATURE,
                Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
                Skills.KNOWLEDGE_RELIGION};

        if (checked)
        {
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.HEAL);
            classSkills.add(Skills.RIDE);
            classSkills.add(Skills.SPELLCRAFT);
            classSkills.add(Skills.SURVIVAL);

            // The bound 8 matches the length of `kSkills`; the array and the bound must change
            // together.
            for (int u = 0; u < 8; u ++)
                classSkills.add(kSkills[u]);

            ClassSpecialChoiceInformation eduChoiceItem = new ClassSpecialChoiceInformation();

            eduChoiceItem.setItemGroup("Rogue Talents");
            eduChoiceItem.setRef("http://www.d20pfsrd.com/classes/core-classes/rogue/archetypes/paizo---rogue-archetypes/phantom-thief-rogue-archetype");
            eduChoiceItem.setTimesSelectable(99);
            eduChoiceItem.setSource("Ultimate Intrigue");
            eduChoiceItem.setDescription("She selects one of her rogue class skills and adds half her rogue level on all skill checks using that skill");
            eduChoiceItem.setEffectMethod("skillBonusHalfLevel");

            // One choice object is shared by every skill option, and one map instance is shared by
            // all ten slots. A change to either is seen by all of them.
            HashMap<String, ClassSpecialChoiceInformation> choiceItems = new HashMap<String, ClassSpecialChoiceInformation> ();

            // The options are built from the class skills as they stand now, including the
            // thirteen added above. A class skill added later by another handler will not appear
            // here.
            for (String classSkill: classSkills)
                choiceItems.put(classSkill, eduChoiceItem);

            int x = 1;
            // Positions 0, 2, 4 … 18 get slots numbered 1 to 10; for example, position 6 gets
            // "Refined Education Choice 4".
            for (int u = 0; u < 20; u += 2)
            {
                hashMapClassSpecialChoices[u].put("Refined Education Choice " + Integer.toString(x), null);
                hashMapHashMapSpecialChoiceItems.put("Refined Education Choice " + Integer.toString(x), choiceItems);

                x++;
            }

            // These three talents become selectable 99 times while the archetype is active.
            mainActivity.getSpecialManager().getClassSpecials("Unchained Rogue Talents").get("Combat Trick").setTimesSelectable(99);
            mainActivity.getSpecialManager().getClassSpecials("Unchained Rogue Talents").get("Minor Magic").setTimesSelectable(99);
            mainActivity.getSpecialManager().getClassSpecials("Unchained Rogue Talents").get("Major Magic").setTimesSelectable(99);

            ClassSpecialChoiceInformation skillFocusChoiceItem = new ClassSpecialChoiceInformation();
            skillFocusChoiceItem.setItemGroup("Rogue Talents");
            skillFocusChoiceItem.setRef("http://www.d20pfsrd.com/classes/core-classes/rogue/archetypes/paizo---rogue-archetypes/phantom-thief-rogue-archetype");
            skillFocusChoiceItem.setTimesSelectable(99);
            skillFocusChoiceItem.setSource("Ultimate Intrigue");
            skillFocusChoiceItem.setDescription("She can select the Skill Focus feat as a rogue talent, also as many times as she likes.");
            skillFocusChoiceItem.setEffectMethod("awardSkillFocus");

            // The key "Skill Focus" must match the one used by `removeSpecialChoiceItem` in the
            // other branch.
            addSpecialChoiceItem("Skill Focus", skillFocusChoiceItem);

            // Each vigilante social talent is added under its own group key, so the removal loop
            // needs the same group contents to undo it.
            for (String socTalent: mainActivity.getSpecialManager().getClassSpecials("Vigilante Social Talents").keySet())
            {
                addSpecialChoiceItem(socTalent, mainActivity.getSpecialManager().getClassSpecials("Vigilante Social Talents").get(socTalent));
            }
        }
        else
        {
            // These removals are the reverse of the adds above.
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.HEAL);
            classSkills.remove(Skills.RIDE);
            classSkills.remove(Skills.SPELLCRAFT);
            classSkills.remove(Skills.SURVIVAL);

            for (int u = 0; u < 8; u ++)
                classSkills.remove(kSkills[u]);

            // Removes the same ten slot keys built in the checked branch, in the same
            // position-to-number pairing.
            int x = 1;
            for (int u = 0; u < 20; u += 2)
            {
                hashMapClassSpecialChoices[u].remove("Refined Education Choice " + Integer.toString(x));
                hashMapHashMapSpecialChoiceItems.remove(("Refined Education Choice " + Integer.toString(x)));

                x++;
            }

            // Selection limits are set to 1 rather than being restored to whatever they were
            // before the archetype was enabled.
            mainActivity.getSpecialManager().getClassSpecials("Unchained Rogue Talents").get("Combat Trick").setTimesSelectable(1);
            mainActivity.getSpecialManager().getClassSpecials("Unchained Rogue Talents").get("Minor Magic").setTimesSelectable(1);
            mainActivity.getSpecialManager().getClassSpecials("Unchained Rogue Talents").get("Major Magic").setTimesSelectable(1);

            removeSpecialChoiceItem("Skill Focus");

            for (String socTalent: mainActivity.getSpecialManager().getClassSpecials("Vigilante Social Talents").keySet())
            {
                removeSpecialChoiceItem(socTalent);
            }
        }

        //updating class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        // Recomputes class skills from the edited list in both branches.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds or removes a Knowledge (Nobility) bonus at positions 2, 5, 8, 11, 14 and 17. Each bonus
     * has its own key, for example "Shadow Rebel 11", so the two branches match key for key.
     */
    public void shadowRebel(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        for (int u = 2; u < 20; u += 3)
        {
            mainActivity.getClassSpecialManager().addClassSkillBonus(className, checked, u, 0,
                    Skills.KNOWLEDGE_NOBILITY, 1, "Shadow Rebel " + Integer.toString(u), Constants.UNTYPED);
        }
    }

    /**
     * Skill bonuses go to Bluff and Sleight of Hand under the key "Sharper". Steal feats are
     * granted at positions 1, 5 and 7, and three luck save items are added.
     */
    public void sharper(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        setOrUnsetSkillBonus("Sharper", new String[] {Skills.BLUFF, Skills.SLEIGHT_OF_HAND}, checked);

        if (checked)
        {
            classFreeFeats[1].add("Improved Steal");

            classFreeFeats[5].add("Greater Steal");

            classFreeFeats[7].add("Quick Steal");

            // Three separate keys at positions 2, 8 and 14 with amounts 1, 2 and 3. The removal
            // branch deletes exactly these three keys.
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Sharper 1", new SaveIncreaseItem(className, 2, true,
                    true, true, Constants.LUCK, 1, -1));
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Sharper 2", new SaveIncreaseItem(className, 8, true,
                    true, true, Constants.LUCK, 2, -1));
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Sharper 3", new SaveIncreaseItem(className, 14, true,
                    true, true, Constants.LUCK, 3, -1));
        }
        else
        {
            classFreeFeats[1].remove("Improved Steal");

            classFreeFeats[5].remove("Greater Steal");

            classFreeFeats[7].remove("Quick Steal");

            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Sharper 1");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Sharper 2");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Sharper 3");
        }
    }

    /**
     * The local `talents` array shadows the field of the same name, so these seven investigator
     * talents are unrelated to the rogue talent list.
     */
    public void snoop(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        String [] talents = {"Eidetic Recollection", "Empathy", "Hidden Agendas", "Inspired Alertness",
        "Inspired Intimidator", "Item Lore", "Underworld Inspiration"};

        if (checked)
        {
            // Each talent's object is fetched from the "Investigator Talents" group and added to
            // every existing slot. Removal in the other branch is by name only.
            for (String talent: talents)
                addSpecialChoiceItem(talent, mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get(talent));
        }
        else
        {
            for (String talent: talents)
                removeSpecialChoiceItem(talent);
        }
    }

    /**
     * One untyped initiative item at position 0 under the fixed key "Waylayer".
     */
    public void waylayer(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            InitiativeIncreaseItem initItem = new InitiativeIncreaseItem(className, 0, -1, Constants.UNTYPED);
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Waylayer", initItem);
        }
        else
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Waylayer");
    }

    /**
     * Creates a weapon choice slot at position 0 under a fixed key, adds morale bonuses to
     * Acrobatics, and raises how many times Combat Trick can be chosen. The unchecked branch
     * undoes each step.
     */
    public void swashbucklerMartialTraining(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            ClassSpecialChoiceInformation choiceItem = new ClassSpecialChoiceInformation();
            choiceItem.setDescription("Select your Swashbuckler martial weapon.");
            choiceItem.setSource("APG");
            choiceItem.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/rogue.html#swashbuckler");
            choiceItem.setItemGroup("Rogue Talents");
            choiceItem.setEffectMethod("swashbucklerWeapon");
            choiceItem.adjustTimesSelectable(99);

            HashMap<String, ClassSpecialChoiceInformation> weaponList = new HashMap<String, ClassSpecialChoiceInformation> ();
            weaponList.put("Swashbuckler Weapon", choiceItem);

            // The same three registrations as `finesseWeapon`, but keyed by a fixed name instead
            // of the source, so the slot always lands at position 0.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Select Swashbuckler Weapon Proficiency",
                    new DirectMethodHolder("swashbucklerWeapon", "Rogue Talents"));
            hashMapClassSpecialChoices[0].put("Select Swashbuckler Weapon Proficiency", null);
            hashMapHashMapSpecialChoiceItems.put("Select Swashbuckler Weapon Proficiency", weaponList);
        }
        else
        {
            hashMapClassSpecialChoices[0].remove("Select Swashbuckler Weapon Proficiency");
            hashMapHashMapSpecialChoiceItems.remove("Select Swashbuckler Weapon Proficiency");
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Select Swashbuckler Weapon Proficiency");
        }

        // Six positions receive bonuses of 1 through 6. For example, position 11 is the fourth
        // entry, so it gets a bonus of 4 under the key "Swashbuckler11".
        int [] skillBonusLevels = {2, 5, 8, 11, 14, 17};
        int x = 1;
        for (int u: skillBonusLevels)
        {
            if (checked)
                mainActivity.getSkillsManager().addSkillIncreaseItem("Acrobatics", new SkillIncreaseItem(className, u, Constants.MORALE, x),
                        "Swashbuckler"+ Integer.toString(u));
            else
                mainActivity.getSkillsManager().removeSkillIncreaseItem("Acrobatics",
                        "Swashbuckler"+ Integer.toString(u));
            x++;
        }

        // A relative adjustment (+1, then -1), so enabling and disabling leaves the limit where it
        // started, unlike the absolute values set by `phantomThief`.
        if (checked)
            mainActivity.getSpecialManager().getClassSpecials("Unchained Rogue Talents").get("Combat Trick").adjustTimesSelectable(1);
        else
            mainActivity.getSpecialManager().getClassSpecials("Unchained Rogue Talents").get("Combat Trick").adjustTimesSelectable(-1);

    }

    /**
     * Offers ten alchemist discoveries in talent slots 5 to 10, and removes them by name in the
     * unchecked branch.
     */
    public void undergroundChemistDiscovery(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        String[] discoveries = {"Concentrate Poison", "Dilution", "Enhance Potion", "Extend Potion",
            "Mummification", "Nauseating Flesh", "Poison Conversion", "Preserve Organs",
            "Spontaneous Healing", "Sticky Poison"};

        if (checked)
        {
            for (String discovery: discoveries)
                addSpecialBonusTalentItem("Alchemist Discoveries", discovery);
        }
        else
        {
            for (String discovery: discoveries)
                removeSpecialBonusTalentItem(discovery);
        }
    }

    /**
     * Looks up the item once and adds the same object to each qualifying slot. It reads
     * `mainActivity` from the field, so `setMainActivity` must have run.
     */
    private void addSpecialBonusTalentItem(String getFromGroup, String item)
    {
        try {
            // If the group or item is missing, the NullPointerException is caught and printed. The
            // caller's loop then continues with the next discovery.
            ClassSpecialChoiceInformation choiceItem = mainActivity.getSpecialManager().getClassSpecials(getFromGroup).get(item);

            // Only slots 5 to 10 get the item, since those are the slots that also offer advanced
            // talents. A slot with no map, one an archetype replaced, is skipped.
            for (int u = 5; u <= 10; u++)
                if (hashMapHashMapSpecialChoiceItems.containsKey("Unchained Rogue Talent " + Integer.toString(u)))
                    hashMapHashMapSpecialChoiceItems.get("Unchained Rogue Talent " + Integer.toString(u)).put(item, choiceItem);
        }catch (NullPointerException e)
        {e.printStackTrace();}
    }

    /**
     * Removal needs no group lookup, because items are removed from the slots by name.
     */
    private void removeSpecialBonusTalentItem(String item)
    {
        try {
            // Same slot range and check as addSpecialBonusTalentItem, so each add has a matching remove.
            for (int u = 5; u <= 10; u++)
                if (hashMapHashMapSpecialChoiceItems.containsKey("Unchained Rogue Talent " + Integer.toString(u)))
                    hashMapHashMapSpecialChoiceItems.get("Unchained Rogue Talent " + Integer.toString(u)).remove(item);
        }catch (NullPointerException e)
        {e.printStackTrace();}
    }

    /**
     * Adds Knowledge (History) and Knowledge (Nobility) and drops Knowledge (Dungeoneering) from
     * the current list, then republishes it.
     */
    public void deadlyCourtesan(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classSkills.add(Skills.KNOWLEDGE_HISTORY);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            // Removing a skill that is not in the list leaves the list unchanged; re-enabling adds
            // it back in the other branch.
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
        }
        else
        {
            classSkills.remove(Skills.KNOWLEDGE_HISTORY);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
        }

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Lowers skill points per level from 8 to 6 and swaps several class skills. It also adds a Use
     * Magic Device bonus at positions 2, 5, 8, 11, 14 and 17.
     */
    public void eldritchRaider(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            // The unchecked branch sets the value back to 8, not to what it was before, so
            // stacking with another handler that changes skill points loses that change.
            skillPointsPerLevel = 6;

            classSkills.add(Skills.KNOWLEDGE_HISTORY);
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.SPELLCRAFT);
            classSkills.remove(Skills.DISGUISE);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
            classSkills.remove(Skills.SLEIGHT_OF_HAND);

            // Each position has its own key, for example "Eldritch Intuition 14", which the
            // removal loop reproduces.
            for (int u = 2; u < 20; u += 3)
            {
                String source2 = "Eldritch Intuition " + Integer.toString(u);
                SkillIncreaseItem skillItem = new SkillIncreaseItem(className, u, Constants.UNTYPED, 1);
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.USE_MAGIC_DEVICE, skillItem, source2);
            }
        }
        else
        {
            skillPointsPerLevel = 8;

            classSkills.remove(Skills.KNOWLEDGE_HISTORY);
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.SPELLCRAFT);
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
            classSkills.add(Skills.SLEIGHT_OF_HAND);

            for (int u = 2; u < 20; u += 3)
            {
                String source2 = "Eldritch Intuition " + Integer.toString(u);
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.USE_MAGIC_DEVICE, source2);
            }
        }
        // Skills are refreshed after the skill-point change and before the class skill list is
        // republished.
        mainActivity.getSkillsManager().refreshSkills();

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Improved Steal at position 3 and Greater Steal at position 7.
     */
    public void filcher(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classFreeFeats[3].add("Improved Steal");
            classFreeFeats[7].add("Greater Steal");
        }
        else
        {
            classFreeFeats[3].remove("Improved Steal");
            classFreeFeats[7].remove("Greater Steal");
        }
    }

    /**
     * Lowers skill points to 6, removes three class skills, and exchanges Hand crossbow and Rapier
     * for Greatclub and Whip in the position-0 proficiencies.
     */
    public void skulkingSlayer(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            skillPointsPerLevel = 6;

            classSkills.remove(Skills.DISABLE_DEVICE);
            classSkills.remove(Skills.LINGUISTICS);
            classSkills.remove(Skills.SLEIGHT_OF_HAND);

            // These removals assume `proficiencies` has already added the base weapons; the
            // unchecked branch adds them back unconditionally.
            listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Greatclub");
            listClassAwardedWeaponProficiencies[0].add("Whip");
        }
        else
        {
            skillPointsPerLevel = 8;

            classSkills.add(Skills.DISABLE_DEVICE);
            classSkills.add(Skills.LINGUISTICS);
            classSkills.add(Skills.SLEIGHT_OF_HAND);

            listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Greatclub");
            listClassAwardedWeaponProficiencies[0].remove("Whip");
        }

        // Skills are refreshed after the skill-point and class skill changes so totals reflect the
        // new values.
        mainActivity.getSkillsManager().refreshSkills();

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Swaps Disguise and Knowledge (Dungeoneering) for Knowledge (Nature) and Survival in the
     * current list.
     */
    public void swordmaster(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.DISGUISE);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
        }
        else
        {
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
        }

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Toggles Handle Animal as a class skill, calls `sneakAttack` at five positions with the same
     * `checked` value, and awards or removes a familiar through `ActionFamiliar`.
     */
    public void carnivalist(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
            classSkills.add(Skills.HANDLE_ANIMAL);
        else
            classSkills.remove(Skills.HANDLE_ANIMAL);

        // `sneakAttack` ignores the name passed here, so these strings only label the calls. When
        // `checked` is true the common value is added at positions 1, 5, 9, 13 and 17, and when it
        // is false it is removed there.
        sneakAttack("Sneak Attack 1", mainActivity, 1, checked);
        sneakAttack("Sneak Attack 2", mainActivity, 5, checked);
        sneakAttack("Sneak Attack 3", mainActivity, 9, checked);
        sneakAttack("Sneak Attack 4", mainActivity, 13, checked);
        sneakAttack("Sneak Attack 5", mainActivity, 17, checked);

        //pet
        ActionFamiliar.award("carnivalist", checked, mainActivity, className, 0, true, null);

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * One Escape Artist bonus keyed "Liberator" plus Catch Off-Guard at position 3.
     */
    public void liberator(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        setOrUnsetSkillBonus("Liberator", new String[]{Skills.ESCAPE_ARTIST}, checked);

        if (checked)
        {
            classFreeFeats[3].add("Catch Off-Guard");
        }
        else
        {
            classFreeFeats[3].remove("Catch Off-Guard");
        }
    }

    /**
     * Removes all six base weapon proficiencies granted by `proficiencies`, and grants
     * improvised-weapon feats at positions 0 and 11.
     */
    public void makeshiftScrapper(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            // The removal list matches the add list in `proficiencies` string for string, and the
            // unchecked branch restores the same six.
            listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
        }
        else
        {
            listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
        }

        // The feats are handled in a second `checked` test after the proficiencies; the two blocks
        // are independent.
        if (checked)
        {
            classFreeFeats[0].add("Catch Off-Guard");
            classFreeFeats[0].add("Throw Anything");

            classFreeFeats[11].add("Improvised Weapon Mastery");
        }
        else
        {
            classFreeFeats[0].remove("Catch Off-Guard");
            classFreeFeats[0].remove("Throw Anything");

            classFreeFeats[11].remove("Improvised Weapon Mastery");
        }
    }

    /**
     * One Swim bonus keyed "River Rat", plus Knowledge (Nature) in place of Knowledge
     * (Dungeoneering).
     */
    public void riverRat(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        setOrUnsetSkillBonus("River Rat", new String[]{Skills.SWIM}, checked);

        if (checked)
        {
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
        }
        else
        {
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
        }

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * One Sleight of Hand bonus keyed "Smuggler".
     */
    public void smuggler(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        setOrUnsetSkillBonus("Smuggler", new String[]{Skills.SLEIGHT_OF_HAND}, checked);
    }

    /**
     * Adds a +1 untyped bonus to three skills at positions 2, 5, 8, 11, 14 and 17, and a save item
     * at positions 3, 7, 11, 15 and 19.
     */
    public void swindler(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        String [] skills = {Skills.BLUFF, Skills.PROFESSION_A, Skills.SENSE_MOTIVE};

        if (checked)
        {
            // All three skills at one position share the key "Swindler u", for example "Swindler
            // 8". Removal passes each skill with that same key.
            for (int u = 2; u < 20; u += 3)
            {
                for (int v = 0; v < 3; v++)
                {
                    SkillIncreaseItem skillItem = new SkillIncreaseItem(className, u, Constants.UNTYPED, 1);
                    mainActivity.getSkillsManager().addSkillIncreaseItem(skills[v], skillItem, "Swindler "+ Integer.toString(u));
                }
            }
            // Save keys use the same "Swindler u" pattern but go into the save map. At position 11
            // both a skill key and a save key are named "Swindler 11", but they live in different
            // maps.
            for (int u = 3; u < 20; u += 4)
            {
                SaveIncreaseItem savingThrowIncreaseItem = new SaveIncreaseItem(className, u,
                        false, false, true, Constants.UNTYPED, 1, -1);
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Swindler "+ Integer.toString(u), savingThrowIncreaseItem);
            }
        }
        else
        {
            for (int u = 2; u < 20; u += 3)
            {
                for (int v = 0; v < 3; v++)
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(skills[v], "Swindler "+ Integer.toString(u));
            }
            for (int u = 3; u < 20; u += 4)
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Swindler "+ Integer.toString(u));
        }
    }

    /**
     * Improved Dirty Trick at position 1.
     */
    public void vexingDodger(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
            classFreeFeats[1].add("Improved Dirty Trick");
        else
            classFreeFeats[1].remove("Improved Dirty Trick");
    }

    /**
     * Adds Knowledge (Geography) and Survival and drops Knowledge (Dungeoneering) and Swim from
     * the current list.
     */
    public void desertRaider(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.SWIM);
        }
        else
        {
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.SWIM);
        }

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Improved Dirty Trick at position 1 and Greater Dirty Trick at position 5.
     */
    public void feyPrankster(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classFreeFeats[1].add("Improved Dirty Trick");
            classFreeFeats[5].add("Greater Dirty Trick");
        }
        else
        {
            classFreeFeats[1].remove("Improved Dirty Trick");
            classFreeFeats[5].remove("Greater Dirty Trick");
        }
    }

    /**
     * Adds Knowledge (Arcana) and Knowledge (Planes) and grants Lucid Dreamer at position 2.
     */
    public void dreamthief(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.KNOWLEDGE_PLANES);

            classFreeFeats[2].add("Lucid Dreamer");
        }
        else
        {
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);

            classFreeFeats[2].remove("Lucid Dreamer");
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Grants Learn Ranger Trap at position 0, offers an "Extra Ranger Trap" option in every
     * existing talent slot, and calls `sneakAttack` at positions 4, 8, 12 and 16.
     */
    public void snareSetter(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classFreeFeats[0].add("Learn Ranger Trap");

            // The option is grouped under "Misc" and uses the `rangerTrap` effect method, which
            // differs from the other talent options here.
            ClassSpecialChoiceInformation choiceItem = new ClassSpecialChoiceInformation();
            choiceItem.setRef("http://www.d20pfsrd.com/races/other-races/featured-races/arg-kobold/snare-setter");
            choiceItem.setSource("Kobolds of Golarion");
            choiceItem.setDescription("Whenever the snare setter could learn a new rogue trick, he may instead learn a new ranger trap.");
            choiceItem.setTimesSelectable(99);
            choiceItem.setItemGroup("Misc");
            choiceItem.setEffectMethod("rangerTrap");

            addSpecialChoiceItem("Extra Ranger Trap", choiceItem);
        }
        else
        {
            classFreeFeats[0].remove("Learn Ranger Trap");

            removeSpecialChoiceItem("Extra Ranger Trap");
        }

        // Runs in both branches with the current `checked` value, so each of these positions gains
        // or loses one unit of the "Sneak Attack" common value.
        sneakAttack("Sneak Attack 1", mainActivity, 4, checked);
        sneakAttack("Sneak Attack 2", mainActivity, 8, checked);
        sneakAttack("Sneak Attack 3", mainActivity, 12, checked);
        sneakAttack("Sneak Attack 4", mainActivity, 16, checked);
    }

    /**
     * A single racial Swim bonus keyed "Tidal Trickster", passed through the class special manager
     * rather than `setOrUnsetSkillBonus`.
     */
    public void tidalTrickster(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, checked, 2, 2,
                Skills.SWIM, 8, "Tidal Trickster", Constants.RACIAL);
    }

    /**
     * Exchanges Knowledge (Dungeoneering) and Knowledge (Local) for Knowledge (Arcana) and
     * Knowledge (Engineering), and grants Arcane Strike at position 0.
     */
    public void constructSaboteur(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classFreeFeats[0].add("Arcane Strike");
        }
        else
        {
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classFreeFeats[0].remove("Arcane Strike");
        }

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Turns the class into a preparing arcane caster: it lowers skill points to 4, swaps four
     * class skills, drops light armor proficiency, and registers caster progress for levels
     * already taken. The unchecked branch clears the caster fields and unregisters the class.
     */
    public void eldritchScoundrel(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            // The unchecked branch restores 8, the class default from `setClassFeatures`.
            skillPointsPerLevel = 4;

            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.SPELLCRAFT);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.DISGUISE);

            classFreeFeats[0].remove("Armor Proficiency, Light");

            // Setting `baseCaster` also makes `addLevel` and `removeLevel` adjust caster levels
            // for every class level gained or lost afterwards.
            arcaneCaster = true;
            baseCaster = true;
            hasCantrips = true;
            spellList = 0;
            preparesSpells = true;
            spellCastingStatRef = 3;
            // Twenty entries, one per position, matching the twenty rows of `spellsPerDay`.
            cantripsPerDay = new int[] {3,4,4,4,4,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5};
            // Twenty rows of six columns each; every row below is replaced by a literal of length
            // six.
            spellsPerDay = new int [20][6];
            spellsPerDay[0] = new int[] {1,-1,-1,-1,-1,-1};
            spellsPerDay[1] = new int[] {2,-1,-1,-1,-1,-1};
            spellsPerDay[2] = new int[] {3,-1,-1,-1,-1,-1};
            spellsPerDay[3] = new int[] {3,1,-1,-1,-1,-1};
            spellsPerDay[4] = new int[] {4,2,-1,-1,-1,-1};
            spellsPerDay[5] = new int[] {4,3,-1,-1,-1,-1};
            spellsPerDay[6] = new int[] {4,3,1,-1,-1,-1};
            spellsPerDay[7] = new int[] {4,4,2,-1,-1,-1};
            spellsPerDay[8] = new int[] {5,4,3,-1,-1,-1};
            spellsPerDay[9] = new int[] {5,4,3,1,-1,-1};
            spellsPerDay[10] = new int[] {5,4,4,2,-1,-1};
            spellsPerDay[11] = new int[] {5,5,4,3,-1,-1};
            spellsPerDay[12] = new int[] {5,5,4,3,1,-1};
            spellsPerDay[13] = new int[] {5,5,4,4,2,-1};
            spellsPerDay[14] = new int[] {5,5,5,4,3,-1};
            spellsPerDay[15] = new int[] {5,5,5,4,3,1};
            spellsPerDay[16] = new int[] {5,5,5,4,4,2};
            spellsPerDay[17] = new int[] {5,5,5,5,4,3};
            spellsPerDay[18] = new int[] {5,5,5,5,5,4};
            spellsPerDay[19] = new int[] {5,5,5,5,5,5};

            // The class is registered before the loop raises its caster level, the same order
            // `addLevel` uses.
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
            // Levels taken before the archetype was enabled are counted here. For each class level
            // u, the character's level-array position holding that class level is looked up and
            // raised by one; for example, three levels give three adjustments.
            for (int u = 0; u < totalClassLevels; u ++)
                mainActivity.getClassManager().adjustCasterLevel(className, mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(u, className), 1);
        }
        else
        {
            // Resets each caster field set in the checked branch.
            skillPointsPerLevel = 8;

            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.SPELLCRAFT);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.DISGUISE);

            classFreeFeats[0].add("Armor Proficiency, Light");

            arcaneCaster = false;
            baseCaster = false;
            hasCantrips = false;
            spellList = -1;
            preparesSpells = false;
            cantripsPerDay = null;
            spellsPerDay = null;
            spellCastingStatRef = -1;

            // The whole caster entry is removed at once, with no per-level decrement.
            // `removeLevel` stops adjusting caster levels because `baseCaster` is now false.
            mainActivity.getClassManager().getHashMapCasterClasses().remove(className);
        }

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        // The spell buttons and skill views are refreshed because both the caster state and the
        // class skills may have changed.
        mainActivity.guiUpdater.setSpellButtons(0);
        mainActivity.guiUpdater.refreshAllSkillFragments(0);
    }

    /**
     * Grants exotic weapon proficiency at position 0 and records "Firearms" as its extra detail in
     * the class's free-feat information map.
     */
    public void gunSmuggler(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classFreeFeats[0].add("Weapon Proficiency, Exotic");
            // The detail map is keyed by feat name, so it holds one extra value per feat for this
            // class.
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic", "Firearms");
        }
        else
        {
            classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");
        }
    }

    /**
     * Two Sleight of Hand bonuses keyed "Needler 1" and "Needler 2", passed with different
     * position values (1 and 7).
     */
    public void needler(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, checked,
                1, 1, Skills.SLEIGHT_OF_HAND, 2, "Needler 1", Constants.UNTYPED);

        mainActivity.getClassSpecialManager().addClassSkillBonus(className, checked,
                7, 1, Skills.SLEIGHT_OF_HAND, 2, "Needler 2", Constants.UNTYPED);
    }

    /**
     * One Escape Artist bonus keyed "Swamp Poisoner".
     */
    public void swampPoisoner(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        setOrUnsetSkillBonus("Swamp Poisoner", new String[]{Skills.ESCAPE_ARTIST}, checked);
    }

    /**
     * Exchanges Hand crossbow for Blowgun in the position-0 proficiencies.
     */
    public void toxicTalon(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].add("Blowgun");
        }
        else
        {
            listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Blowgun");
        }
    }

    /**
     * Adds Survival and drops Knowledge (Dungeoneering) from the current list.
     */
    public void slySaboteur(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
        }
        else
        {
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
        }

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds Knowledge (Nature) in place of Knowledge (Dungeoneering) and adds every witch hex to
     * each existing talent slot. `getHashMapSpecialChoiceItems` checks the chosen archetype list
     * separately to add hexes to "Extra" maps.
     */
    public void sylvanTrickster(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
        {
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);

            // Only slots that already exist gain hexes. A slot rebuilt later by `rogueTalent` or
            // `rogueAdvancedTalent` gets a fresh map without them.
            for (int u = 1; u < 11; u++)
            {
                String currentConsideredItem = "Unchained Rogue Talent "+Integer.toString(u);
                if (hashMapHashMapSpecialChoiceItems.containsKey(currentConsideredItem))
                    hashMapHashMapSpecialChoiceItems.get(currentConsideredItem).putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));
            }
        }
        else
        {
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);

            // Removes every key found in the hex group from each existing slot, so the group must
            // hold the same keys as when the hexes were added.
            for (int u = 1; u < 11; u++)
            {
                String currentConsideredItem = "Unchained Rogue Talent "+Integer.toString(u);

                if (hashMapHashMapSpecialChoiceItems.containsKey(currentConsideredItem))
                    for (String hex: mainActivity.getSpecialManager().getClassSpecials("Witch Hexes").keySet())
                        hashMapHashMapSpecialChoiceItems.get(currentConsideredItem).remove(hex);
            }
        }

        //update class skills
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Leadership at position 11.
     */
    public void agitator(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
            classFreeFeats[11].add("Leadership");
        else
            classFreeFeats[11].remove("Leadership");
    }

    /**
     * Blind-Fight at position 1.
     */
    public void shadowScion(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        if (checked)
            classFreeFeats[1].add("Blind-Fight");
        else
            classFreeFeats[1].remove("Blind-Fight");
    }

    /**
     * The method name is kept as written, but the bonus key is "Discretion Specialist"; that key
     * covers all three skills.
     */
    public void discetionSpecialist(String source, MainActivity mainActivity, int characterLevelArrayPos, boolean checked)
    {
        setOrUnsetSkillBonus("Discretion Specialist", new String[]{Skills.BLUFF,
                Skills.INTIMIDATE, Skills.DIPLOMACY}, checked);
    }

    /**
     * Adds or removes one untyped bonus per listed skill at position 0, all under one shared
     * source key. Removal only needs the skill names and that key. It reads `mainActivity` from
     * the field, so `setMainActivity` must have run.
     */
    private void setOrUnsetSkillBonus(String source, String [] skillsToAdjust, boolean checked)
    {
        SkillsManager skillsManager = mainActivity.getSkillsManager();

        if (checked)
        {
            // A separate item is created for each skill, so no two skills share an item object.
            SkillIncreaseItem[] skillIncrItem = new SkillIncreaseItem[skillsToAdjust.length];

            for (int u = 0; u < skillsToAdjust.length; u++)
                skillIncrItem[u] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);

            for (int u = 0; u < skillsToAdjust.length; u++)
                skillsManager.addSkillIncreaseItem(skillsToAdjust[u], skillIncrItem[u], source);
        }
        else
        {
            // The skill array passed when disabling must name the same skills as when enabling, or
            // some items stay behind.
            for (int u = 0; u < skillsToAdjust.length; u++)
                skillsManager.removeSkillIncreaseItem(skillsToAdjust[u], source);
        }
    }
}
