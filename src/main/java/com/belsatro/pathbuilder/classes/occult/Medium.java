/*
 * Builds the Medium character class: the constructor fixes its base numbers, and setMainActivity
 * then fills the default class-special table, the spell tables and the archetypes, in that order.
 * Level changes go through addLevel and removeLevel, which keep the class manager's caster-level
 * record in step with classLevelTaken and totalClassLevels. The handlers share the signature
 * (choice, activity, level, add flag), and the flag picks between an apply branch and an undo
 * branch. Several handlers edit the same inherited state: the classSkills list, classFreeFeats[0],
 * the two choice maps and the spell tables. Their effects therefore stack and depend on the order
 * of the calls.
 */
package com.belsatro.pathbuilder.classes.occult;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classSpecials.ClericDomainMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Every field written here is inherited from ClassTemplate. The public handler methods are found
 * by name, through the method strings in defaultClassSpecialSet and in the choice entries' effect
 * methods.
 */
public class Medium extends ClassTemplate {

    /**
     * Only the Will save speed is set here, so any other save speed keeps whatever ClassTemplate
     * gives it. babProgression holds the fraction 0.75.
     */
    public Medium() {
        super();
        this.babProgression = 0.75;
        this.className = "Medium";
        this.willProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.skillPointsPerLevel = 4;
        this.baseCaster = true;
        this.spontaneousCaster = true;
        this.hasCantrips = true;
        this.psychicCaster = true;
        this.spellCastingStatRef = 5;
        this.spellList = 16;
    }

    /**
     * Marks the level slot as taken before the count is raised, so the check on the next lines
     * sees the new total. For example, the first level ever added brings totalClassLevels from 0
     * to 1.
     */
    @Override
    public void addLevel(MainActivity mainActivity, int level) {
        classLevelTaken[level] = true;
        totalClassLevels++;
        if (baseCaster) {
            // Registers the class as a caster only on the call that takes the total to exactly 1,
            // so a second level does not register it again.
            if (totalClassLevels == 1) {
                mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
            }
            // Every added level, including the first, raises this class's caster level at the
            // given level by 1, so the register call above must come first.
            mainActivity.getClassManager().adjustCasterLevel(className, level, 1);
        }
    }

    /**
     * Reverses addLevel in the opposite order: it lowers the caster level by 1 first, then clears
     * the slot and the count. The caster-map entry that was added at level 1 is left in place.
     */
    @Override
    public void removeLevel(MainActivity mainActivity, int level) {
        if (baseCaster) {
            mainActivity.getClassManager().adjustCasterLevel(className, level, -1);
        }
        classLevelTaken[level] = false;
        totalClassLevels--;
    }

    /**
     * Order matters here: the spell tables that diminishedSpellcasting and nexianChanneler change
     * in place come from setSpellsPerDay, so it must run before those handlers are applied.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        setClassFeatures();
        setSpellsPerDay();
        setArchetypes();
    }

    /**
     * Each entry is keyed by the special's display name. Its first argument is a zero-based level
     * index, so "Spirit Bonus 2" at 3 sits four slots after "Spirit Bonus 1" at 0. Its third
     * argument, where it is not null, names a public handler in this class (classSkills,
     * proficiencies, spirit or spiritBonus).
     */
    public void setClassFeatures() {

        // Adds the lesser spirit power name to the trigger list for level index 0, next to its
        // table entry further down.
        listClassSpecialTriggers[0].add("Spirit Power Lesser");

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,
                false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0,
                false, "proficiencies", null));

        defaultClassSpecialSet.put("Knacks", new ClassSpecialInformation(0,
                true, null, null));

        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0,
                false, null, null));

        defaultClassSpecialSet.put("Medium Spirit", new ClassSpecialInformation(0,
                false, "spirit", null));

        defaultClassSpecialSet.put("Spirit Bonus", new ClassSpecialInformation(0,
                false, null, null));

        defaultClassSpecialSet.put("Influence Penalty", new ClassSpecialInformation(0,
                false, null, null));

        defaultClassSpecialSet.put("Seance Boon", new ClassSpecialInformation(0,
                false, null, null));

        defaultClassSpecialSet.put("Spirit Power Lesser", new ClassSpecialInformation(0,
                false, null, null));

        defaultClassSpecialSet.put("Spirit Power Intermediate", new ClassSpecialInformation(0,
                false, null, null));

        defaultClassSpecialSet.put("Spirit Power Greater", new ClassSpecialInformation(0,
                false, null, null));

        defaultClassSpecialSet.put("Spirit Power Supreme", new ClassSpecialInformation(0,
                false, null, null));

        // Six entries at indices 0, 3, 7, 11, 15 and 19 all route to spiritBonus, which adds 1
        // under the same "Spirit Bonus" label each time. With every entry applied there are six +1
        // additions; at index 11, four have been applied.
        defaultClassSpecialSet.put("Spirit Bonus 1", new ClassSpecialInformation(0,
                false, "spiritBonus", null));

        defaultClassSpecialSet.put("Spirit Bonus 2", new ClassSpecialInformation(3,
                false, "spiritBonus", null));

        defaultClassSpecialSet.put("Spirit Bonus 3", new ClassSpecialInformation(7,
                false, "spiritBonus", null));

        defaultClassSpecialSet.put("Spirit Bonus 4", new ClassSpecialInformation(11,
                false, "spiritBonus", null));

        defaultClassSpecialSet.put("Spirit Bonus 5", new ClassSpecialInformation(15,
                false, "spiritBonus", null));

        defaultClassSpecialSet.put("Spirit Bonus 6", new ClassSpecialInformation(19,
                false, "spiritBonus", null));

        // The three Spirit Surge entries differ only by die and level index (0, 9 and 19). Index
        // 19 also carries Astral Beacon and Spirit Bonus 6.
        defaultClassSpecialSet.put("Spirit Surge 1d6", new ClassSpecialInformation(0,
                true, null, null));

        defaultClassSpecialSet.put("Shared Seance", new ClassSpecialInformation(1,
                true, null, null));

        defaultClassSpecialSet.put("Taboo", new ClassSpecialInformation(1,
                true, null, null));

        defaultClassSpecialSet.put("Haunt Channeler", new ClassSpecialInformation(2,
                true, null, null));

        defaultClassSpecialSet.put("Location Channel", new ClassSpecialInformation(4,
                true, null, null));

        defaultClassSpecialSet.put("Connection Channel", new ClassSpecialInformation(6,
                true, null, null));

        defaultClassSpecialSet.put("Propitiation", new ClassSpecialInformation(8,
                true, null, null));

        defaultClassSpecialSet.put("Spirit Surge 1d8", new ClassSpecialInformation(9,
                true, null, null));

        defaultClassSpecialSet.put("Ask the Spirits", new ClassSpecialInformation(12,
                true, null, null));

        defaultClassSpecialSet.put("Astral Journey", new ClassSpecialInformation(13,
                true, null, null));

        defaultClassSpecialSet.put("Trance of Three", new ClassSpecialInformation(14,
                true, null, null));

        defaultClassSpecialSet.put("Spacious Soul", new ClassSpecialInformation(17,
                true, null, null));

        defaultClassSpecialSet.put("Spirit Mastery", new ClassSpecialInformation(18,
                true, null, null));

        defaultClassSpecialSet.put("Astral Beacon", new ClassSpecialInformation(19,
                true, null, null));

        defaultClassSpecialSet.put("Spirit Surge 1d10", new ClassSpecialInformation(19,
                true, null, null));


    }

    /**
     * Returns the inherited field itself rather than a copy, so a caller that changes the map
     * changes this class's archetypes.
     */
    @Override
    public HashMap<String, ClassArchetypeInformation> getClassArchetypes() {
        return classArchetypes;
    }

    /**
     * Always starts a fresh list, on removal too, and so discards any archetype edits made to the
     * previous list. When the special is re-added, the archetype handlers (wendoCaller,
     * mediumMaster) have to run again after this one for their changes to come back.
     */
    public void classSkills(String classSpecialChoice,
                                   MainActivity mainActivity,
                                   int level,
                                   boolean addClassSpecial) {

        classSkills = new ArrayList<>();
        if (addClassSpecial) {

            // Holds twenty names. The lettered Craft, Perform and Profession constants stand for
            // separate skill slots, each of which is added on its own.
            String[] skillNames = {Skills.BLUFF, Skills.CRAFT_A,
                    Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.DIPLOMACY, Skills.FLY, Skills.HEAL, Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_PLANES,
                    Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION,
                    Skills.PERFORM_A, Skills.PERFORM_B,
                    Skills.PROFESSION_A, Skills.PROFESSION_B,
                    Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};

            Collections.addAll(classSkills, skillNames);


            // The remove before put leaves exactly one entry for this class name, holding the list
            // just built.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,
                    classSkills);



        } else {
            // Undoing the special takes away the whole class-skill entry for this class, and with
            // it any archetype edits.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        // Runs on both branches so the skills manager recomputes class-skill status from the
        // updated map.
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * All three feats go into the level-index-0 free-feat list whatever level is passed. Undo
     * takes away one copy of each name, so applying twice and undoing once leaves one copy behind.
     */
    public void proficiencies(String classSpecialChoice,
                                     MainActivity mainActivity,
                                     int level,
                                     boolean addClassSpecial) {

        if (addClassSpecial) {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }

    }

    /**
     * Opens a choice slot named "Medium Spirit" at the given level with a null value, and supplies
     * its options from the special manager's "Medium Spirits" group. The options map is keyed by
     * the slot name rather than by level.
     */
    public void spirit(String classSpecialChoice,
                              MainActivity mainActivity,
                              int level,
                              boolean addClassSpecial) {

        if (addClassSpecial) {
            hashMapClassSpecialChoices[level].put("Medium Spirit", null);
            hashMapHashMapSpecialChoiceItems.put("Medium Spirit",
                    mainActivity.getSpecialManager().getClassSpecials("Medium Spirits"));
        } else {
            hashMapClassSpecialChoices[level].remove("Medium Spirit");
            hashMapHashMapSpecialChoiceItems.remove("Medium Spirit");
        }

    }

    /**
     * The amount passed is 1 when adding and -1 when removing, under the same class, level and
     * "Spirit Bonus" label, so an add followed by a remove at the same level nets to zero.
     */
    public void spiritBonus(String classSpecialChoice,
                                   MainActivity mainActivity,
                                   int level,
                                   boolean addClassSpecial) {

        if (addClassSpecial) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level,
                    "Spirit Bonus", " +", "", "http://paizo.com/pathfinderRPG/prd/" +
                    "occultAdventures/classes/medium.html", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level,
                    "Spirit Bonus", -1);
        }

    }

    /**
     * Adds the Third Eye feat and lowers known spells in column 0 by one in each of the 20 rows.
     * For example, row 0 goes from 2 to 1 and row 19 from 6 to 5. Undo adds the feat and the point
     * back.
     */
    public void nexianChanneler(String classSpecialChoice,
                                       MainActivity mainActivity,
                                       int level,
                                       boolean addClassSpecial) {

        if (addClassSpecial) {
            classFreeFeats[0].add("Third Eye");
            // The -1 guard keeps "not yet open" markers intact. In both spell tables column 0 is
            // never -1, so every row changes here.
            for (int spellLevel = 0; spellLevel < 20; spellLevel++) {
                if (spellsKnown[spellLevel][0] > -1) {
                    spellsKnown[spellLevel][0] = spellsKnown[spellLevel][0] - 1;
                }
            }
        } else {
            classFreeFeats[0].remove("Third Eye");

            for (int spellLevel = 0; spellLevel < 20; spellLevel++) {
                if (spellsKnown[spellLevel][0] > -1) {
                    spellsKnown[spellLevel][0] = spellsKnown[spellLevel][0] + 1;
                }
            }
        }


    }

    public void storyteller(String classSpecialChoice,
                                   MainActivity mainActivity,
                                   int level,
                                   boolean addClassSpecial) {

        // Walks the current skill-information keys, so every skill name that contains "Knowledge"
        // is covered, however many subtypes the manager holds at call time.
        for (String skill : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
            if (skill.contains("Knowledge")) {
                // i offsets the level and changes the label. It takes the values 0, 4, 8, 12 and
                // 16, giving five untyped +1 entries per skill whose name contains "Knowledge". The same call
                // handles removal through addClassSpecial.
                for (int i = 0; i < 20; i += 4) {
                    mainActivity.getClassSpecialManager().addClassSkillBonus(className,
                            addClassSpecial, level + i, -1, skill, 1,
                            "Storyteller " + Integer.toString(i), Constants.UNTYPED);
                }
            }
        }

    }

    /**
     * Edits the list built by classSkills instead of building a new one, so classSkills(..., true)
     * must have run first. Adding gives the two extra Knowledge skills in place of both Perform
     * slots. Undo puts the Perform slots back at the end of the list.
     */
    public void wendoCaller(String classSpecialChoice,
                                   MainActivity mainActivity,
                                   int level,
                                   boolean addClassSpecial) {

        if (addClassSpecial) {
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);

        } else {
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
        }
        // Put again even though the list object may already be in the map, so that the entry
        // exists and points at this list before the skills manager recomputes.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,
                classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /**
     * Like wendoCaller, this relies on the classSkills list already existing. It swaps Use Magic
     * Device for Acrobatics, and swaps the medium armor proficiency for Improved Unarmed Strike in
     * the level-index-0 free feats.
     */
    public void mediumMaster(String classSpecialChoice,
                                    MainActivity mainActivity,
                                    int level,
                                    boolean addClassSpecial) {

        if (addClassSpecial) {
            classSkills.add(Skills.ACROBATICS);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
            // Takes out the feat that proficiencies added. If proficiencies has not been applied
            // yet, there is nothing to remove, and a later proficiencies call adds it back.
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].add("Improved Unarmed Strike");
        } else {
            classSkills.remove(Skills.ACROBATICS);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Improved Unarmed Strike");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,
                classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    /* ********************************** START Spirit Channeler [ARCHETYPE] ***************************** */

    public void spiritChanneler(String classSpecialChoice,
                       MainActivity mainActivity,
                       int level,
                       boolean addClassSpecial) {

        // Runs on both branches before the choice slot is built or removed: adding lowers the
        // spells-per-day table, and removing rebuilds it.
        this.diminishedSpellcasting(mainActivity, addClassSpecial);

        if (addClassSpecial) {

            // Builds a two-option choice: Charisma, with no effect method, and Wisdom, which names
            // spiritChannelerWisdom and the "Medium Spirits" item group. The options are
            // registered under "Mind and Soul Choice" at level index 0.
            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();

            ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setSource("Haunted Heroes Handbook");
            classSpecialChoiceInformation.setRef("http://archivesofnethys.com/ArchetypeDisplay.aspx?FixedName=Medium%20Rivethun%20Spirit%20Channeler");
            classSpecialChoiceInformation.setDescription("Use Charisma to determine the effects of her medium " +
                    "class abilities (including this archetype’s abilities). This includes (but is not limited " +
                    "to) the minimum ability score needed to learn or cast a medium spell, the save DC of her " +
                    "medium spells, the number of bonus spells (if any) she receives for having a high ability " +
                    "score, the number of times per day she can use her medium abilities, and the effects of " +
                    "her spirit’s abilities.");
            tempHashMap.put("Charisma", classSpecialChoiceInformation);

            // A new object is made for the second option because the first is already stored under
            // "Charisma". Changing the first object here would change that option too.
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setSource("Haunted Heroes Handbook");
            classSpecialChoiceInformation.setRef("http://archivesofnethys.com/ArchetypeDisplay.aspx?FixedName=Medium%20Rivethun%20Spirit%20Channeler");
            classSpecialChoiceInformation.setDescription("Use Wisdom to determine the effects of her medium class " +
                    "abilities (including this archetype’s abilities). This includes (but is not limited to) the " +
                    "minimum ability score needed to learn or cast a medium spell, the save DC of her medium " +
                    "spells, the number of bonus spells (if any) she receives for having a high ability score, " +
                    "the number of times per day she can use her medium abilities, and the effects of her " +
                    "spirit’s abilities.");
            classSpecialChoiceInformation.setEffectMethod("spiritChannelerWisdom");
            classSpecialChoiceInformation.setItemGroup("Medium Spirits");
            tempHashMap.put("Wisdom", classSpecialChoiceInformation);

            // Always goes in slot 0, whatever level was passed, and starts with a null value.
            hashMapClassSpecialChoices[0].put("Mind and Soul Choice", null);
            hashMapHashMapSpecialChoiceItems.put("Mind and Soul Choice", tempHashMap);
        } else {
            hashMapClassSpecialChoices[0].remove("Mind and Soul Choice");
            hashMapHashMapSpecialChoiceItems.remove("Mind and Soul Choice");
        }

    }

    /* ********************************** START Outer Channeler [ARCHETYPE] ***************************** */

    public void outerChanneler(String classSpecialChoice,
                       MainActivity mainActivity,
                       int level,
                       boolean addClassSpecial) {

        // The loop bound of 9 matches the number of names here, so adding a subtype means changing
        // both.
        String[] outsiders = {"Aeon", "Agathion", "Angel", "Archon", "Azata",
                "Daemon", "Demon", "Devil", "Psychopomp"};

        if (addClassSpecial) {
            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();
            for (int x = 0; x < 9; x++) {
                String outSider = outsiders[x];
                // A new object for each subtype, so each map value can be changed on its own even
                // though all nine carry the same source, text, effect method
                // (outsiderChannelerChosen) and item group.
                ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
                classSpecialChoiceInformation.setSource("Psychic Anthology");
                classSpecialChoiceInformation.setRef("https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/" +
                        "archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                classSpecialChoiceInformation.setDescription("At 1st level, an outer channeler chooses one " +
                        "outsider subtype from among those listed in the Outsider Spirits section on pages 13–15. " +
                        "His alignment must be within one step of the outsider’s alignment in order to choose " +
                        "it, and once chosen it cannot be changed. Instead of channeling spirits, an outer " +
                        "channeler invokes outsiders of his chosen subtype during his seance.");
                classSpecialChoiceInformation.setEffectMethod("outsiderChannelerChosen");
                classSpecialChoiceInformation.setItemGroup("Medium Spirits");
                tempHashMap.put(outSider, classSpecialChoiceInformation);
            }
            // As with the other archetype choices, the slot sits at level index 0 with a null
            // value, and its options are stored under the same name.
            hashMapClassSpecialChoices[0].put("Outsider Subtype", null);
            hashMapHashMapSpecialChoiceItems.put("Outsider Subtype", tempHashMap);
        } else {
            hashMapClassSpecialChoices[0].remove("Outsider Subtype");
            hashMapHashMapSpecialChoiceItems.remove("Outsider Subtype");
        }

    }

    /* ********************************** START Storm Dreamer [ARCHETYPE] ***************************** */

    public void stormDreamer(String classSpecialChoice,
                                       MainActivity mainActivity,
                                        int level,
                                        boolean addClassSpecial) {

        // Looked up and cast on both branches, so the "Cleric Domains" entry in the static
        // method-location map has to exist even when the archetype is only being removed.
        ClericDomainMethods clericDomainMethods = (ClericDomainMethods) mainActivity
                .getDataControl().staticData.hashMapSpecialMethodLocations.get("Cleric Domains");

        if (addClassSpecial) {

            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();

            // Eighteen domain names, matched by the loop bound below. Each one must be present in
            // the special manager's "Cleric Domains" group: a missing name stores null, and the
            // adjustTimesSelectable loop would then throw on it.
            String[] domains = {"Air", "Air (Cloud)", "Air (Wind)",
                    "Animal", "Animal (Feather)", "Animal (Fur)",
                    "Plant", "Plant (Decay)", "Plant (Growth)",
                    "Water", "Water (Flotsam)", "Water (Flowing)", "Water (Ice)",
                    "Water (Oceans)", "Water (Rivers)", "Weather", "Weather (Seasons)",
                    "Weather (Storms)"};

            for (int x = 0; x < 18; x++) {
                String domain = domains[x];
                tempHashMap.put(domain, mainActivity.getSpecialManager().
                        getClassSpecials("Cleric Domains").get(domain));
            }

            hashMapClassSpecialChoices[0].put("Storm Dreamer Domain", null);
            hashMapHashMapSpecialChoiceItems.put("Storm Dreamer Domain", tempHashMap);
            // Walks the options just stored and calls adjustTimesSelectable(99) on each of the 18
            // entries.
            for (ClassSpecialChoiceInformation classSpecialChoiceInformation :
                    hashMapHashMapSpecialChoiceItems.get("Storm Dreamer Domain").values()) {
                classSpecialChoiceInformation.adjustTimesSelectable(99);
            }
            // Registers the slot name with the cleric domain helper's
            // getListApplyOnly1stLevelPower list. The undo branch removes the same name.
            clericDomainMethods.getListApplyOnly1stLevelPower().add("Storm Dreamer Domain");
        } else {
            hashMapClassSpecialChoices[0].remove("Storm Dreamer Domain");
            hashMapHashMapSpecialChoiceItems.remove("Storm Dreamer Domain");
            clericDomainMethods.getListApplyOnly1stLevelPower().remove("Storm Dreamer Domain");
        }

    }



    /* ******************************** END Archetype ****************************************** */

    private void diminishedSpellcasting(MainActivity mainActivity, boolean addClassSpecial) {

        // Adding subtracts one from every spells-per-day count in columns 0 to 3 that is not -1.
        // Removal does not add one back. It rebuilds both tables
        // through setSpellsPerDay, so any other change made to spellsKnown is reset as well.
        if (addClassSpecial) {
            for (int x = 0; x < 20; x++) {
                for (int y = 0; y < 4; y++) {
                    // -1 marks a spell level not yet open at that row and must stay -1. For
                    // example, row 3 {1, -1, -1, -1} becomes {0, -1, -1, -1}.
                    if (spellsPerDay[x][y] > -1) {
                        spellsPerDay[x][y]--;
                    }
                }
            }
        } else {
            setSpellsPerDay();
        }
        // Refreshes the spell buttons with argument 0 after either branch, so the displayed counts
        // match the changed or rebuilt table.
        mainActivity.guiUpdater.setSpellButtons(0);

    }

    /**
     * Rows are zero-based level indices. spellsPerDay has four columns and spellsKnown has five,
     * and known column n+1 opens at the same row as per-day column n: per-day column 0 and known
     * column 1 both start at row 3. Known column 0 has no per-day column and is filled from row 0.
     * Each row is a new array literal, so a call discards any earlier in-place edits.
     */
    public void setSpellsPerDay() {

        // -1 marks a spell level that is not open yet at that row. For example, row 8 gives {2, 1,
        // -1, -1}: two and one spells per day in the first two columns, and nothing yet in the
        // last two.
        spellsPerDay = new int[20][4];
        spellsPerDay[0] = new int[] {-1, -1, -1, -1};
        spellsPerDay[1] = new int[] {-1, -1, -1, -1};
        spellsPerDay[2] = new int[] {-1, -1, -1, -1};
        spellsPerDay[3] = new int[] {1, -1, -1, -1};
        spellsPerDay[4] = new int[] {1, -1, -1, -1};
        spellsPerDay[5] = new int[] {1, -1, -1, -1};
        spellsPerDay[6] = new int[] {1, 1, -1, -1};
        spellsPerDay[7] = new int[] {1, 1, -1, -1};
        spellsPerDay[8] = new int[] {2, 1, -1, -1};
        spellsPerDay[9] = new int[] {2, 1, 1, -1};
        spellsPerDay[10] = new int[] {2, 1, 1, -1};
        spellsPerDay[11] = new int[] {2, 2, 1, -1};
        spellsPerDay[12] = new int[] {3, 2, 1, 1};
        spellsPerDay[13] = new int[] {3, 2, 1, 1};
        spellsPerDay[14] = new int[] {3, 2, 2, 1};
        spellsPerDay[15] = new int[] {3, 3, 2, 1};
        spellsPerDay[16] = new int[] {4, 3, 2, 1};
        spellsPerDay[17] = new int[] {4, 3, 2, 2};
        spellsPerDay[18] = new int[] {4, 3, 3, 2};
        spellsPerDay[19] = new int[] {4, 4, 3, 2};

        // Rows 14 to 16 and rows 17 to 19 repeat the same counts, so those levels add no known
        // spells.
        spellsKnown = new int[20][5];
        spellsKnown[0] = new int[] {2, -1, -1, -1, -1};
        spellsKnown[1] = new int[] {3, -1, -1, -1, -1};
        spellsKnown[2] = new int[] {4, -1, -1, -1, -1};
        spellsKnown[3] = new int[] {4, 2, -1, -1, -1};
        spellsKnown[4] = new int[] {5, 3, -1, -1, -1};
        spellsKnown[5] = new int[] {5, 4, -1, -1, -1};
        spellsKnown[6] = new int[] {6, 4, 2, -1, -1};
        spellsKnown[7] = new int[] {6, 4, 3, -1, -1};
        spellsKnown[8] = new int[] {6, 5, 4, -1, -1};
        spellsKnown[9] = new int[] {6, 5, 4, 2, -1};
        spellsKnown[10] = new int[] {6, 5, 4, 3, -1};
        spellsKnown[11] = new int[] {6, 6, 5, 4, -1};
        spellsKnown[12] = new int[] {6, 6, 5, 4, 2};
        spellsKnown[13] = new int[] {6, 6, 5, 4, 3};
        spellsKnown[14] = new int[] {6, 6, 6, 5, 4};
        spellsKnown[15] = new int[] {6, 6, 6, 5, 4};
        spellsKnown[16] = new int[] {6, 6, 6, 5, 4};
        spellsKnown[17] = new int[] {6, 6, 6, 6, 5};
        spellsKnown[18] = new int[] {6, 6, 6, 6, 5};
        spellsKnown[19] = new int[] {6, 6, 6, 6, 5};

    }

    /**
     * After this call, removing diminishedSpellcasting goes back through setSpellsPerDay and so
     * restores the four- and five-column medium tables. Adding it lowers only the first four of
     * the six per-day columns.
     */
    public void setSpellsAsMesmertist() {

        // This replaces both tables with the mesmerist's six per-day and seven known columns.
        // Known column n+1 opens at the same row as per-day column n.
        spellsPerDay = new int[20][6];
        // Unlike the medium table, per-day column 0 is open from row 0 (1 at row 0), and the last
        // column opens at row 15 with 1, reaching 5 at row 19.
        spellsPerDay[0] = new int[] {1, -1, -1, -1, -1, -1};
        spellsPerDay[1] = new int[] {2, -1, -1, -1, -1, -1};
        spellsPerDay[2] = new int[] {3, -1, -1, -1, -1, -1};
        spellsPerDay[3] = new int[] {3, 1, -1, -1, -1, -1};
        spellsPerDay[4] = new int[] {4, 2, -1, -1, -1, -1};
        spellsPerDay[5] = new int[] {4, 3, -1, -1, -1, -1};
        spellsPerDay[6] = new int[] {4, 3, 1, -1, -1, -1};
        spellsPerDay[7] = new int[] {4, 4, 2, -1, -1, -1};
        spellsPerDay[8] = new int[] {5, 4, 3, -1, -1, -1};
        spellsPerDay[9] = new int[] {5, 4, 3, 1, -1, -1};
        spellsPerDay[10] = new int[] {5, 4, 4, 2, -1, -1};
        spellsPerDay[11] = new int[] {5, 5, 4, 3, -1, -1};
        spellsPerDay[12] = new int[] {5, 5, 4, 3, 1, -1};
        spellsPerDay[13] = new int[] {5, 5, 4, 4, 2, -1};
        spellsPerDay[14] = new int[] {5, 5, 5, 4, 3, -1};
        spellsPerDay[15] = new int[] {5, 5, 5, 4, 3, 1};
        spellsPerDay[16] = new int[] {5, 5, 5, 4, 4, 2};
        spellsPerDay[17] = new int[] {5, 5, 5, 5, 4, 3};
        spellsPerDay[18] = new int[] {5, 5, 5, 5, 5, 4};
        spellsPerDay[19] = new int[] {5, 5, 5, 5, 5, 5};

        // Column 1 already holds 2 at row 0, matching per-day column 0 opening at row 0. Column 6
        // opens at row 15, the same row as per-day column 5.
        spellsKnown = new int[20][7];
        spellsKnown[0] = new int[] {4, 2, -1, -1, -1, -1, -1};
        spellsKnown[1] = new int[] {5, 3, -1, -1, -1, -1, -1};
        spellsKnown[2] = new int[] {6, 4, -1, -1, -1, -1, -1};
        spellsKnown[3] = new int[] {6, 4, 2, -1, -1, -1, -1};
        spellsKnown[4] = new int[] {6, 4, 3, -1, -1, -1, -1};
        spellsKnown[5] = new int[] {6, 4, 4, -1, -1, -1, -1};
        spellsKnown[6] = new int[] {6, 5, 4, 2, -1, -1, -1};
        spellsKnown[7] = new int[] {6, 5, 4, 3, -1, -1, -1};
        spellsKnown[8] = new int[] {6, 5, 4, 4, -1, -1, -1};
        spellsKnown[9] = new int[] {6, 5, 5, 4, 2, -1, -1};
        spellsKnown[10] = new int[] {6, 6, 5, 4, 3, -1, -1};
        spellsKnown[11] = new int[] {6, 6, 5, 4, 4, -1, -1};
        spellsKnown[12] = new int[] {6, 6, 5, 5, 4, 2, -1};
        spellsKnown[13] = new int[] {6, 6, 6, 5, 4, 3, -1};
        spellsKnown[14] = new int[] {6, 6, 6, 5, 4, 4, -1};
        spellsKnown[15] = new int[] {6, 6, 6, 5, 5, 4, 2};
        spellsKnown[16] = new int[] {6, 6, 6, 6, 5, 4, 3};
        spellsKnown[17] = new int[] {6, 6, 6, 6, 5, 4, 4};
        spellsKnown[18] = new int[] {6, 6, 6, 6, 5, 5, 4};
        spellsKnown[19] = new int[] {6, 6, 6, 6, 6, 5, 5};

    }

}
