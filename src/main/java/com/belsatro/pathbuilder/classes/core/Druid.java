/*
 * Defines the druid class for the character builder: its base casting values, spell slot tables,
 * default class features and a long run of archetype handlers. The feature and archetype handlers
 * share one shape, a source string, the activity, a level index and a flag. True applies their
 * effects and false takes them back, by editing per-level lists and maps inherited from
 * ClassTemplate and by calling the activity's skills, special and class-special managers.
 * setMainActivity must run before any handler, since it stores the activity that setNormalDomains,
 * setOrUnsetSkillBonus and sneakAttack read and fills the default feature set. The classSkills
 * list and the two domain lists are shared state that many handlers edit in place or replace.
 */
package com.belsatro.pathbuilder.classes.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCalculateBAB;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Handlers pair each add in the true branch with a remove in the false branch. List.remove drops
 * only the first matching element, so a name added twice by two handlers keeps one copy after a
 * single removal.
 */
public class Druid extends ClassTemplate {
    /**
     * Cleric domain names offered to this druid. setNormalDomains fills it with 25 default names,
     * seven base domains and their subdomains. Blight, road keeper, rot warden and cave handlers
     * edit it in place, while the shaman, tree singer, ancient guardian, goliath and sky handlers
     * assign a fresh list.
     */
    private List<String> listEligibleClericDomains = new ArrayList<>();
    /**
     * Druid domain names, copied by setNormalDomains from the keys of the special manager's "Druid
     * Domains" map. The shaman handlers, sky druid and ancient guardian empty it, and tree singer
     * and aerie protector refill it with fixed names.
     */
    private List<String> listEligibleDruidDomains = new ArrayList<>();

    /**
     * Sets the fixed base values before any activity exists. Class features are left to
     * setMainActivity because setNormalDomains needs the activity, and the slot tables are built
     * here so they exist before any handler that lowers them.
     */
    public Druid() {

        // feyspeaker switches this to 0.5 and writes back 0.75 on deselect, so its restore value
        // must stay equal to this one.
        babProgression = 0.75;
        className = "Druid";
        // feyspeaker sets this to 5 and writes back 4, so the two values must stay in step.
        spellCastingStatRef = 4;
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        divineCaster = true;
        baseCaster = true;
        hasCantrips = true;
        spellList = 2;
        knowsAllSpells = true;
        preparesSpells = true;
        // One entry per class level index, 0 to 19: 3 cantrips at index 0, then 4 from index 1 on.
        // diminishedSpellcasting swaps in a table one lower and restores this exact sequence, so
        // both copies must match.
        cantripsPerDay = new int[] { 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
                4, 4, 4, 4, 4, 4 };

        // Builds the 20 by 9 spellsPerDay table that diminishedSpellcasting later lowers or
        // rebuilds.
        setSpellsPerDay();
    }

    /**
     * Stores the activity, then fills the default features and archetypes for it.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // Order matters: setClassFeatures calls setNormalDomains, which reads "Druid Domains"
        // through mainActivity, so the field must be assigned on the line above first.
        // setArchetypes runs last, after the default feature set is filled.
        setClassFeatures();
        setArchetypes();
    }

    /**
     * Marks one class level index as taken and raises the count. level indexes classLevelTaken
     * directly, so it must be in that array's range.
     */
    @Override
    public void addLevel(MainActivity activity, int level) {
        classLevelTaken[level] = true;
        totalClassLevels++;

        // Multiclass Handling
        if (totalClassLevels == 1) {
            // Only the first druid level registers the class with the caster map. Later levels go
            // straight to the adjustment, e.g. taking indexes 0 and 1 registers once and adjusts
            // twice.
            activity.getClassManager()
                    .addCasterClassToCasterHashMap(className);
        }
        // Each taken level adjusts the caster level by +1 at its own index, which removeLevel
        // takes back with -1.
        activity.getClassManager().adjustCasterLevel(className,
                level, 1);
    }

    /**
     * Undoes one addLevel call for the same index: clears the flag, lowers the count and adjusts
     * the caster level by -1.
     */
    @Override
    public void removeLevel(MainActivity activity, int level) {
        classLevelTaken[level] = false;
        totalClassLevels--;
        // The caster-map registration made on the first level is left as it is here.
        activity.getClassManager().adjustCasterLevel(className, level, -1);
    }

    /**
     * Fills defaultClassSpecialSet with the druid's built-in features. Where the third argument of
     * ClassSpecialInformation is set, it names a method of this class with the (String,
     * MainActivity, int, boolean) shape, such as natureBond or wildShape. Entries with null there
     * carry no handler of their own.
     */
    public void setClassFeatures() {

        // Set here rather than in the constructor. feyspeaker raises it to 6 and writes back 4, so
        // the two values must agree.
        skillPointsPerLevel = 4;

        // The trigger goes into index 3, the same number that Wild Shape 1 carries below.
        listClassSpecialTriggers[3].add("Wild Shape");
        // Resets both domain lists to their defaults, so running setClassFeatures again would drop
        // any archetype edits to them.
        setNormalDomains();

        // Class Skills and Proficiencies point to the classSkills and proficiencies methods, which
        // build the skill list and weapon lists that many archetype handlers later edit.
        defaultClassSpecialSet.put("Class Skills",
                new ClassSpecialInformation(0, false, "classSkills",
                        null));
        defaultClassSpecialSet.put("Proficiencies",
                new ClassSpecialInformation(0, false, "proficiencies",
                        null));
        // Spells names no handler; the slot counts come from spellsPerDay and cantripsPerDay set
        // in the constructor.
        defaultClassSpecialSet.put("Spells",
                new ClassSpecialInformation(0, false, null, null));
        // Entries whose second argument is true carry an anchor string as the fourth argument,
        // while the handler-backed entries above and the wild shape steps leave it null.
        defaultClassSpecialSet.put("Spontaneous Casting",
                new ClassSpecialInformation(0, true, null,
                        "#spontaneous-casting-druid"));
        defaultClassSpecialSet.put("Nature Bond",
                new ClassSpecialInformation(0, true, "natureBond",
                        "#nature-bond"));
        defaultClassSpecialSet.put("Nature Sense",
                new ClassSpecialInformation(0, true, "natureSense",
                        "#nature-sense"));
        defaultClassSpecialSet.put("Wild Empathy",
                new ClassSpecialInformation(0, true, null,
                        "#wild-empathy-druid"));
        defaultClassSpecialSet.put("Woodland Stride",
                new ClassSpecialInformation(1, true, null,
                        "#woodland-stride-druid"));
        defaultClassSpecialSet.put("Trackless Step",
                new ClassSpecialInformation(2, true, null, "#trackless-step"));
        defaultClassSpecialSet.put("Resist Nature's Lure",
                new ClassSpecialInformation(3, true, null,
                        "#resist-nature-s-lure"));
        defaultClassSpecialSet.put("Venom Immunity",
                new ClassSpecialInformation(8, true, null, "#venom-immunity"));
        defaultClassSpecialSet.put("A Thousand Faces",
                new ClassSpecialInformation(12, true, null,
                        "#a-thousand-faces"));
        defaultClassSpecialSet.put("Timeless Body",
                new ClassSpecialInformation(14, true, null, "#timeless-body"));
        // Nine Wild Shape entries sit at 3, 5, 7, 9, 11, 13, 15, 17 and 19, two apart, and each
        // calls wildShape. Each adds 1 to the shared "Wild Shape" value at its own level, so a
        // druid with all nine active has nine +1 steps.
        defaultClassSpecialSet.put("Wild Shape 1",
                new ClassSpecialInformation(3, false, "wildShape",
                        null));
        defaultClassSpecialSet.put("Wild Shape 2",
                new ClassSpecialInformation(5, false, "wildShape",
                        null));
        defaultClassSpecialSet.put("Wild Shape 3",
                new ClassSpecialInformation(7, false, "wildShape",
                        null));
        defaultClassSpecialSet.put("Wild Shape 4",
                new ClassSpecialInformation(9, false, "wildShape",
                        null));
        defaultClassSpecialSet.put("Wild Shape 5",
                new ClassSpecialInformation(11, false,
                        "wildShape", null));
        defaultClassSpecialSet.put("Wild Shape 6",
                new ClassSpecialInformation(13, false,
                        "wildShape", null));
        defaultClassSpecialSet.put("Wild Shape 7",
                new ClassSpecialInformation(15, false,
                        "wildShape", null));
        defaultClassSpecialSet.put("Wild Shape 8",
                new ClassSpecialInformation(17, false,
                        "wildShape", null));
        defaultClassSpecialSet.put("Wild Shape 9",
                new ClassSpecialInformation(19, false,
                        "wildShape", null));
    }

    /**
     * Rebuilds the cleric list from scratch, which discards every archetype edit to it. The druid
     * list is rebuilt from scratch too, so any archetype replacement of it is discarded as well.
     */
    private void setNormalDomains() {
        listEligibleClericDomains = new ArrayList<>();
        String[] defaultEligibleDomains = { "Air", "Animal", "Earth", "Fire",
                "Plant", "Water", "Weather", "Air (Cloud)", "Air (Wind)",
                "Animal (Feather)", "Animal (Fur)", "Earth (Caves)",
                "Earth (Radiation)", "Fire (Arson)", "Fire (Ash)",
                "Fire (Smoke)", "Plant (Decay)", "Plant (Growth)",
                "Water (Flotsam)", "Water (Flowing)", "Water (Ice)",
                "Water (Oceans)", "Water (Rivers)", "Weather (Seasons)",
                "Weather (Storms)" };
        // Copied in array order, so the list begins with the seven base domains and then their
        // subdomains.
        for (String domain : defaultEligibleDomains) {
            listEligibleClericDomains.add(domain);
        }

        listEligibleDruidDomains = new ArrayList<>();
        // Takes only the key names of the "Druid Domains" map, in that map's own iteration order.
        // It reads through mainActivity, so it fails if called before setMainActivity.
        for (String domain : mainActivity.getSpecialManager()
                .getClassSpecials("Druid Domains").keySet()) {
            listEligibleDruidDomains.add(domain);
        }

    }

    /**
     * Builds the druid's base class skill list of sixteen skills, including all three Craft slots
     * and both Profession slots, and publishes it in the skills manager's map under the class
     * name.
     */
    public void classSkills(String string, MainActivity activity,
                            int triggerLevel, boolean activate) {
        if (activate) {
            String[] classSkillsSet = { Skills.CLIMB, Skills.CRAFT_A,
                    Skills.CRAFT_B, Skills.CRAFT_C, Skills.FLY, Skills.HEAL,
                    Skills.HANDLE_ANIMAL, Skills.KNOWLEDGE_GEOGRAPHY,
                    Skills.KNOWLEDGE_NATURE, Skills.PERCEPTION,
                    Skills.PROFESSION_A, Skills.PROFESSION_B,
                    Skills.RIDE, Skills.SPELLCRAFT, Skills.SURVIVAL,
                    Skills.SWIM };
            // A new list replaces the old one on each activation, so edits made to the earlier
            // list are not carried over. Archetype handlers edit this same field in place and
            // re-put it, so they depend on this list having been built first.
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, classSkillsSet);

            activity.getSkillsManager().getHashMapClassesAndClassSkills()
                    .remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills()
                    .put(className, classSkills);
        } else {
            // Deactivating leaves an empty list in the field rather than null, so later in-place
            // edits by archetype handlers still have a list to work on.
            classSkills = new ArrayList<>();
            activity.getSkillsManager().getHashMapClassesAndClassSkills()
                    .remove(className);
        }
        // Runs on both paths, after the map holds its final value for this class.
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * Grants three armor and shield feats and eleven weapon proficiencies, all at index 0, and
     * removes the same names on deactivate. Several archetype handlers remove or re-add names in
     * these same index-0 lists.
     */
    public void proficiencies(String string, MainActivity activity,
                              int triggerLevel, boolean activate) {
        if (activate) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");

            // Natural weapon is stored among the weapon names like the others, so removals must
            // use this exact spelling.
            listClassAwardedWeaponProficiencies[0].add("Club");
            listClassAwardedWeaponProficiencies[0].add("Dagger");
            listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].add("Scimitar");
            listClassAwardedWeaponProficiencies[0].add("Dart");
            listClassAwardedWeaponProficiencies[0].add("Scythe");
            listClassAwardedWeaponProficiencies[0].add("Sickle");
            listClassAwardedWeaponProficiencies[0].add("Shortspear");
            listClassAwardedWeaponProficiencies[0].add("Sling");
            listClassAwardedWeaponProficiencies[0].add("Spear");
            listClassAwardedWeaponProficiencies[0].add("Natural weapon");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");

            listClassAwardedWeaponProficiencies[0].remove("Club");
            listClassAwardedWeaponProficiencies[0].remove("Dagger");
            listClassAwardedWeaponProficiencies[0].remove("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].remove("Scimitar");
            listClassAwardedWeaponProficiencies[0].remove("Dart");
            listClassAwardedWeaponProficiencies[0].remove("Scythe");
            listClassAwardedWeaponProficiencies[0].remove("Sickle");
            listClassAwardedWeaponProficiencies[0].remove("Shortspear");
            listClassAwardedWeaponProficiencies[0].remove("Sling");
            listClassAwardedWeaponProficiencies[0].remove("Spear");
            listClassAwardedWeaponProficiencies[0].remove("Natural weapon");
        }
    }

    /**
     * Offers a level-0 choice among three nature bond options, stored under the incoming string.
     */
    public void natureBond(String string, MainActivity activity,
                           int triggerLevel, boolean activate) {
        if (activate) {
            // The first two options name the domains and animalCompanion methods as their effects
            // and share the "Druid Special Methods" item group.
            ClassSpecialChoiceInformation classSpecial1 = new ClassSpecialChoiceInformation();
            classSpecial1.setEffectMethod("domains");
            classSpecial1
                    .setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/druid.html#nature-bond");
            classSpecial1.setSource("CRB");
            classSpecial1.setItemGroup("Druid Special Methods");
            classSpecial1
                    .setDescription("A close tie to the natural world grants the druid one of the following cleric domains: Air, Animal, Earth, Fire, Plant, Water, or Weather.");

            ClassSpecialChoiceInformation classSpecial2 = new ClassSpecialChoiceInformation();
            classSpecial2.setEffectMethod("animalCompanion");
            classSpecial2.setSource("CRB");
            classSpecial2
                    .setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/druid.html#nature-bond");
            classSpecial2.setItemGroup("Druid Special Methods");
            classSpecial2
                    .setDescription("A close bond is formed with an animal companion");

            // The third option sets only source, ref and description. Unlike the first two it
            // names no effect method or item group.
            ClassSpecialChoiceInformation classSpecial3 = new ClassSpecialChoiceInformation();
            classSpecial3.setSource("Healer's Handbook");
            classSpecial3
                    .setRef("http://www.d20pfsrd.com/classes/core-classes/druid/");
            classSpecial3
                    .setDescription("A druid who chooses to learn druidic herbalism can use "
                            + "combinations of nuts, berries, dried herbs, and other natural "
                            + "ingredients along with appropriate containers to createJSONString herbal "
                            + "concoctions or magic consumables that function like potions.");

            // Keys in this map are the option names shown for the choice, separate from the choice
            // key passed in as string.
            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();
            temp.put("Nature Bond Druid Domain", classSpecial1);
            temp.put("Nature Bond Animal Companion", classSpecial2);
            temp.put("Nature Bond Druidic Herbalism", classSpecial3);

            // The choice slot is registered with a null value and its options map under the same
            // key, so removing by that key clears both.
            hashMapClassSpecialChoices[0].put(string, null);
            hashMapHashMapSpecialChoiceItems.put(string, temp);
        } else {
            hashMapClassSpecialChoices[0].remove(string);
            hashMapHashMapSpecialChoiceItems.remove(string);
        }
    }

    /**
     * Adds two untyped +2 items at the trigger level, one to Knowledge (Nature) and one to
     * Survival.
     */
    public void natureSense(String string, MainActivity activity,
                            int triggerLevel, boolean activate) {
        if (activate) {
            // A second SkillIncreaseItem is made for Survival instead of reusing this one, and
            // each skill gets its own key.
            SkillIncreaseItem temp = new SkillIncreaseItem(className,
                    triggerLevel, Constants.UNTYPED, 2);
            activity.getSkillsManager().addSkillIncreaseItem(
                    Skills.KNOWLEDGE_NATURE, temp, "Druid Nature Sense 1");
            temp = new SkillIncreaseItem(className, triggerLevel,
                    Constants.UNTYPED, 2);
            activity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL,
                    temp, "Druid Nature Sense 2");
        } else {
            // Removal names both the skill and the key used when adding, so each call clears only
            // its own item.
            activity.getSkillsManager().removeSkillIncreaseItem(
                    Skills.KNOWLEDGE_NATURE, "Druid Nature Sense 1");
            activity.getSkillsManager().removeSkillIncreaseItem(
                    Skills.SURVIVAL, "Druid Nature Sense 2");
        }
    }

    /**
     * Each call changes the shared "Wild Shape" value by one step at the trigger level. It is
     * shown with a " +" prefix and a " /day" suffix, and removal passes -1 with the same class,
     * level and name so it cancels that one step.
     */
    public void wildShape(String string, MainActivity activity,
                          int triggerLevel, boolean activate) {
        if (activate) {
            // A fresh ActionCommonValue is made on each path; no state is kept between calls.
            ActionCommonValue ACV = new ActionCommonValue(activity);
            ACV.addCommonValue(className, triggerLevel, "Wild Shape", " +",
                    " /day",
                    "http://paizo.com/pathfinderRPG/prd/classes/druid.html#wild-shape",
                    1);
        } else {
            ActionCommonValue ACV = new ActionCommonValue(activity);
            ACV.removeCommonValue(className, triggerLevel, "Wild Shape", -1);
        }
    }

    /**
     * Adds two vision triggers at the trigger level, which indexes listClassSpecialTriggers
     * directly. Deactivating removes one copy of each.
     */
    public void mooncaller(String string, MainActivity activity,
                           int triggerLevel, boolean activate) {
        if (activate) {
            listClassSpecialTriggers[triggerLevel].add("Low-Light Vision");
            listClassSpecialTriggers[triggerLevel].add("Darkvision");
        } else {
            listClassSpecialTriggers[triggerLevel].remove("Low-Light Vision");
            listClassSpecialTriggers[triggerLevel].remove("Darkvision");
        }

    }

    /**
     * Ignores its own string and trigger level and installs fixed slots. Ordinary slayer talents
     * go at 3, 5, 7 and 9, advanced talents at 11 through 19 in steps of two, and sneak attack at
     * index 3.
     */
    public void natureFang(String string, MainActivity activity,
                           int triggerLevel, boolean activate) {
        // Each slot has its own source key, so one flag passed to all nine calls adds or removes
        // the whole set without clashing.
        slayerTalent("Nature Fang Talent 1", activity, 3, activate);
        slayerTalent("Nature Fang Talent 2", activity, 5, activate);
        slayerTalent("Nature Fang Talent 3", activity, 7, activate);
        slayerTalent("Nature Fang Talent 4", activity, 9, activate);
        advancedSlayerTalent("Nature Fang Talent 5", activity, 11, activate);
        advancedSlayerTalent("Nature Fang Talent 6", activity, 13, activate);
        advancedSlayerTalent("Nature Fang Talent 7", activity, 15, activate);
        advancedSlayerTalent("Nature Fang Talent 8", activity, 17, activate);
        advancedSlayerTalent("Nature Fang Talent 9", activity, 19, activate);
        // Sneak attack reads mainActivity rather than the activity passed here, so it depends on
        // setMainActivity having stored it.
        sneakAttack(3, activate);
    }

    /**
     * Adds an Animal Companion trigger at index 0 and reports the change to the class special
     * manager under "Pack Lord".
     */
    public void packLord(String string, MainActivity activity,
                         int triggerLevel, boolean activate) {
        if (activate) {
            listClassSpecialTriggers[0].add("Animal Companion");
        } else {
            listClassSpecialTriggers[0].remove("Animal Companion");
        }
        // Called on both paths, with the flag telling the manager whether to add or remove the
        // item.
        activity.getClassSpecialManager().addEffectiveDruidIncreaseItem(
                className, activate, "Pack Lord", 0);
    }

    /**
     * Builds one domain map for two choice slots, at index 0 and index 8. It holds all druid
     * domains plus six air and weather cleric domains looked up by name.
     */
    public void stormDruid(String string, MainActivity activity,
                           int triggerLevel, boolean activate) {
        if (activate) {
            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();

            // putAll copies the entries into a new HashMap, so adding the cleric names below
            // leaves the "Druid Domains" map itself unchanged.
            temp.putAll(activity.getSpecialManager().getClassSpecials(
                    "Druid Domains"));

            String[] domainArray = { "Air", "Weather", "Air (Cloud)",
                    "Air (Wind)", "Weather (Seasons)", "Weather (Storms)" };

            // The bound 6 matches the array length. A name absent from "Cleric Domains" would be
            // stored with a null value, since HashMap.get returns null.
            for (int i = 0; i < 6; i++) {
                String domain = domainArray[i];
                ClassSpecialChoiceInformation info = activity
                        .getSpecialManager()
                        .getClassSpecials("Cleric Domains").get(domain);
                temp.put(domain, info);
            }

            hashMapClassSpecialChoices[0].put("Storm Lord Domain 1", null);
            hashMapClassSpecialChoices[8].put("Storm Lord Domain 2", null);
            // Both slots hold the same map object, so a change to one slot's option map shows in
            // the other.
            hashMapHashMapSpecialChoiceItems.put("Storm Lord Domain 1", temp);
            hashMapHashMapSpecialChoiceItems.put("Storm Lord Domain 2", temp);
            // Urban druid and veiled adept add this same "Domain" trigger text at index 0, and
            // deselecting any of them removes one copy.
            listClassSpecialTriggers[0].add("Domain");
        } else {
            hashMapClassSpecialChoices[0].remove("Storm Lord Domain 1");
            hashMapClassSpecialChoices[8].remove("Storm Lord Domain 2");
            hashMapHashMapSpecialChoiceItems.remove("Storm Lord Domain 1");
            hashMapHashMapSpecialChoiceItems.remove("Storm Lord Domain 2");
            listClassSpecialTriggers[0].remove("Domain");
        }
    }

    /**
     * Opens a talent choice at index 7 drawn from "Investigator Talents".
     */
    public void wildWhisperer(String string, MainActivity activity,
                              int triggerLevel, boolean activate) {
        if (activate) {
            hashMapClassSpecialChoices[7].put("Wild Whisperer Talent", null);
            // The map returned by getClassSpecials is stored as is, with no copy made here, so the
            // adjustments below act on the entries of that map. "Alchemist Discovery" and "Rogue
            // Talent" must both be present, or the chained get returns null and the call throws
            // NullPointerException.
            hashMapHashMapSpecialChoiceItems.put("Wild Whisperer Talent",
                    activity.getSpecialManager()
                            .getClassSpecials("Investigator Talents"));

            // Let alchemist discoveries and rogue talents be picked more than
            // once
            hashMapHashMapSpecialChoiceItems.get("Wild Whisperer Talent")
                    .get("Alchemist Discovery").adjustTimesSelectable(99);
            hashMapHashMapSpecialChoiceItems.get("Wild Whisperer Talent")
                    .get("Rogue Talent").adjustTimesSelectable(99);
        } else {
            // Deselect clears the slot and its options map but does not undo the selectable-count
            // adjustments made above.
            hashMapClassSpecialChoices[7].remove("Wild Whisperer Talent");
            hashMapHashMapSpecialChoiceItems.remove("Wild Whisperer Talent");
        }

    }

    /**
     * Adds four favored terrain slots at 2, 7, 12 and 17, each with its own key, and one trigger
     * at index 2.
     */
    public void worldWalker(String string, MainActivity activity,
                            int triggerLevel, boolean activate) {
        // Through favoredTerrain each slot passes 2 to the maximum favored terrain bonus at its
        // level. By index 12, for example, three slots have each added 2.
        favoredTerrain("Druid Favored Terrain 1", activity, 2, activate);
        favoredTerrain("Druid Favored Terrain 2", activity, 7, activate);
        favoredTerrain("Druid Favored Terrain 3", activity, 12, activate);
        favoredTerrain("Druid Favored Terrain 4", activity, 17, activate);

        // The trigger is added once, at index 2, to match the first terrain slot.
        if (activate) {
            listClassSpecialTriggers[2].add("Favored Terrain");
        } else {
            listClassSpecialTriggers[2].remove("Favored Terrain");
        }

    }

    /**
     * Offers a level-0 choice between a domain option and a familiar option, and widens the cleric
     * list with three names.
     */
    public void blightDruid(String source, MainActivity activity,
                            int level, boolean select) {
        if (select) {
            ClassSpecialChoiceInformation classSpecial1 = new ClassSpecialChoiceInformation();
            classSpecial1.setEffectMethod("domains");
            classSpecial1
                    .setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/druid.html#blight-druid");
            classSpecial1.setSource("APG");
            classSpecial1.setItemGroup("Druid Special Methods");
            classSpecial1
                    .setDescription("A close tie to the natural world grants the druid one of the "
                            + "following cleric domains: Air, Animal, Earth, Fire, Plant, Water, "
                            + "Weather, Darkness, Death, or Destruction.");
            ClassSpecialChoiceInformation classSpecial2 = new ClassSpecialChoiceInformation();
            classSpecial2.setEffectMethod("blightDruidFamiliar");
            classSpecial2.setSource("APG");
            classSpecial2
                    .setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/druid.html#blight-druid");
            classSpecial2.setItemGroup("Druid Special Methods");
            classSpecial2
                    .setDescription("A blight druid may call a familiar as a wizard of her druid level.");
            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();
            temp.put("Blight Druid Domain", classSpecial1);
            temp.put("Blight Druid Familiar", classSpecial2);

            // Appended after whatever the cleric list already holds, so defaults and earlier
            // archetype edits stay in place.
            listEligibleClericDomains.add("Darkness");
            listEligibleClericDomains.add("Death");
            listEligibleClericDomains.add("Destruction");

            // The slot key differs from nature bond's, so both choices can sit at index 0 at once.
            hashMapClassSpecialChoices[0].put("Blight Druid Nature Bond", null);
            hashMapHashMapSpecialChoiceItems.put("Blight Druid Nature Bond",
                    temp);
        } else {
            hashMapClassSpecialChoices[0].remove("Blight Druid Nature Bond");
            hashMapHashMapSpecialChoiceItems.remove("Blight Druid Nature Bond");

            listEligibleClericDomains.remove("Darkness");
            listEligibleClericDomains.remove("Death");
            listEligibleClericDomains.remove("Destruction");
        }
    }

    /**
     * Appends five names to the current cleric list in place, keeping the defaults and any earlier
     * edits. Deselecting removes one copy of each.
     */
    public void roadKeeper(String source, MainActivity activity,
                           int level, boolean select) {
        if (select) {
            listEligibleClericDomains.add("Community");
            listEligibleClericDomains.add("Liberation");
            listEligibleClericDomains.add("Protection");
            listEligibleClericDomains.add("Travel");
            listEligibleClericDomains.add("Weather");
        } else {
            listEligibleClericDomains.remove("Community");
            listEligibleClericDomains.remove("Liberation");
            listEligibleClericDomains.remove("Protection");
            listEligibleClericDomains.remove("Travel");
            listEligibleClericDomains.remove("Weather");
        }
    }

    /**
     * Appends four cleric domains in place. Blight druid also appends Destruction, so with both
     * selected, deselecting one leaves a single copy.
     */
    public void rotWarden(String source, MainActivity activity,
                          int level, boolean select) {
        if (select) {
            listEligibleClericDomains.add("Destruction");
            listEligibleClericDomains.add("Erosion");
            listEligibleClericDomains.add("Repose");
            listEligibleClericDomains.add("Vermin");
        } else {
            listEligibleClericDomains.remove("Destruction");
            listEligibleClericDomains.remove("Erosion");
            listEligibleClericDomains.remove("Repose");
            listEligibleClericDomains.remove("Vermin");
        }
    }

    /**
     * Applies three changes under one flag: +2 untyped bonuses to Dungeoneering and Survival at
     * level 0, a Geography-to-Dungeoneering class skill swap, and a cleric domain swap of Air and
     * Weather for Darkness.
     */
    public void caveDruid(String source, MainActivity activity,
                          int level, boolean select) {

        SkillsManager skMan = activity.getSkillsManager();

        if (select) {
            // Two separate items are made so each skill holds its own, under the keys cave1 and
            // cave2 that the removals use.
            SkillIncreaseItem temp1 = new SkillIncreaseItem(className, 0,
                    Constants.UNTYPED, 2);
            SkillIncreaseItem temp2 = new SkillIncreaseItem(className, 0,
                    Constants.UNTYPED, 2);

            skMan.addSkillIncreaseItem(Skills.KNOWLEDGE_DUNGEONEERING, temp1,
                    "cave1");
            skMan.addSkillIncreaseItem(Skills.SURVIVAL, temp2, "cave2");

        } else {
            skMan.removeSkillIncreaseItem(Skills.KNOWLEDGE_DUNGEONEERING,
                    "cave1");
            skMan.removeSkillIncreaseItem(Skills.SURVIVAL, "cave2");
        }

        // Edits the shared classSkills list in place, which requires classSkills to have been
        // activated first.
        if (select) {
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);

            // On deselect, Air and Weather are appended at the end, so the list holds the same
            // names but not in the default order.
            listEligibleClericDomains.add("Darkness");
            listEligibleClericDomains.remove("Air");
            listEligibleClericDomains.remove("Weather");

        } else {
            listEligibleClericDomains.remove("Darkness");
            listEligibleClericDomains.add("Air");
            listEligibleClericDomains.add("Weather");

            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
        }

        // Republishes the edited list under the class name and then requests an update. Every
        // handler here that edits classSkills directly ends with the same pair.
        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

    }

    /**
     * Adds four +2 skill bonuses, opens a level-0 domain choice built from eight cleric domains
     * and their subdomains, and makes the four bonus skills class skills.
     */
    public void urbanDruid(String source, MainActivity activity,
                           int level, boolean select) {

        SkillsManager skMan = activity.getSkillsManager();

        if (select) {
            SkillIncreaseItem temp1 = new SkillIncreaseItem(className, 0,
                    Constants.UNTYPED, 2);
            SkillIncreaseItem temp2 = new SkillIncreaseItem(className, 0,
                    Constants.UNTYPED, 2);
            SkillIncreaseItem temp3 = new SkillIncreaseItem(className, 0,
                    Constants.UNTYPED, 2);
            SkillIncreaseItem temp4 = new SkillIncreaseItem(className, 0,
                    Constants.UNTYPED, 2);

            // Keys urban1 to urban4 are unique per skill, so each removal hits only its own item.
            skMan.addSkillIncreaseItem(Skills.DIPLOMACY, temp1, "urban1");
            skMan.addSkillIncreaseItem(Skills.KNOWLEDGE_HISTORY, temp2,
                    "urban2");
            skMan.addSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, temp3, "urban3");
            skMan.addSkillIncreaseItem(Skills.KNOWLEDGE_NOBILITY, temp4,
                    "urban4");

        } else {
            skMan.removeSkillIncreaseItem(Skills.DIPLOMACY, "urban1");
            skMan.removeSkillIncreaseItem(Skills.KNOWLEDGE_HISTORY, "urban2");
            skMan.removeSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, "urban3");
            skMan.removeSkillIncreaseItem(Skills.KNOWLEDGE_NOBILITY, "urban4");
        }

        // The options map is built fresh on each select, so changes to it never reach the "Cleric
        // Domains" map itself.
        if (select) {
            String[] domains = { "Charm", "Community", "Knowledge",
                    "Nobility", "Protection", "Repose", "Rune", "Weather" };
            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();
            for (int i = 0; i < 8; i++) {
                String domain = domains[i];
                ClassSpecialChoiceInformation info = activity
                        .getSpecialManager()
                        .getClassSpecials("Cleric Domains").get(domain);
                temp.put(domain, info);
                // also add the subdomains of each cleric domain
                for (String domain2 : activity.getSpecialManager()
                        .getClassSpecials("Cleric Domains").keySet()) {
                    // A key counts as a subdomain when it contains " (", ")" and the domain's
                    // name, e.g. "Weather (Storms)" for Weather or "Community (Family)" for
                    // Community.
                    if (domain2.contains(" (") && domain2.contains(")")
                            && domain2.contains(domain)) {
                        ClassSpecialChoiceInformation info2 = activity
                                .getSpecialManager()
                                .getClassSpecials("Cleric Domains")
                                .get(domain2);
                        temp.put(domain2, info2);
                    }
                }
            }
            // Registered at index 0 with a null value, and its options map goes under the same
            // key.
            hashMapClassSpecialChoices[0].put("Urban Druid Domain", null);
            hashMapHashMapSpecialChoiceItems
                    .put("Urban Druid Domain", temp);
            listClassSpecialTriggers[0].add("Domain");
        } else {
            hashMapClassSpecialChoices[0].remove("Urban Druid Domain");
            hashMapHashMapSpecialChoiceItems.remove("Urban Druid Domain");
            listClassSpecialTriggers[0].remove("Domain");
        }

        // These four skills become class skills through the class special manager, not through
        // classSkills, and the flag decides whether they are added or removed.
        String[] urbanSkillBonuses = { Skills.DIPLOMACY,
                Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
                Skills.KNOWLEDGE_NOBILITY };
        activity.getClassSpecialManager().addClassSkills(className, select,
                urbanSkillBonuses, 1);
        activity.getSkillsManager().updateClassSkills();

    }

    /**
     * Replaces both domain lists for the ape variant. The druid list becomes empty and the cleric
     * list holds four domains plus two subdomains; deselecting calls setNormalDomains, which
     * rebuilds both.
     */
    public void apeShaman(String source, MainActivity activity,
                          int level, boolean select) {

        if (select) {
            // Assigning a new empty list, rather than clearing, leaves any list handed out earlier
            // by the getter unchanged.
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Community");
            listEligibleClericDomains.add("Destruction");
            listEligibleClericDomains.add("Strength");

            String[] domains2 = { "Community (Family)", "Destruction (Rage)" };
            for (int i = 0; i < 2; i++) {
                String domain = domains2[i];
                listEligibleClericDomains.add(domain);
            }

            // One Arrays.asList view of these five feats is shared by the choices at 8, 12 and 16.
            // It is fixed-size, so adding to or removing from any of them throws
            // UnsupportedOperationException.
            String[] soulbound = { "Diehard", "Endurance", "Great Fortitude",
                    "Improved Bull Rush", "Toughness" };

            // Every shaman handler in this class uses these same three keys at 8, 12 and 16.
            // Selecting a second shaman overwrites the first one's feat lists, and deselecting
            // either removes them.
            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            // Restores the default domains instead of removing the ape names one by one, because
            // select replaced both lists outright.
            setNormalDomains();

            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }

    }

    /**
     * Follows the same pattern as apeShaman, with Animal, Air, Darkness and Trickery plus the
     * Night and Deception subdomains.
     */
    public void batShaman(String source, MainActivity activity,
                          int level, boolean select) {
        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Air");
            listEligibleClericDomains.add("Darkness");
            listEligibleClericDomains.add("Trickery");

            // The loop bound 2 matches the two subdomain names in the array.
            String[] domains2 = { "Darkness (Night)", "Trickery (Deception)" };
            for (int i = 0; i < 2; i++) {
                String domain = domains2[i];
                listEligibleClericDomains.add(domain);
            }

            String[] soulbound = { "Acrobatic", "Agile Maneuvers",
                    "Improved Initiative", "Lightning Reflexes",
                    "Skill Focus" };

            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            setNormalDomains();
            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }
    }

    /**
     * Four cleric domains with no subdomains, and five feats offered at 8, 12 and 16 under the
     * shared shaman keys.
     */
    public void bearShaman(String source, MainActivity activity,
                           int level, boolean select) {

        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Earth");
            listEligibleClericDomains.add("Protection");
            listEligibleClericDomains.add("Strength");

            String[] soulbound = { "Diehard", "Endurance", "Great Fortitude",
                    "Improved Great Fortitude", "Toughness" };

            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            setNormalDomains();
            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }

    }

    /**
     * Adds its one subdomain directly instead of through a loop, and its feat list has four names
     * instead of five.
     */
    public void boarShaman(String source, MainActivity activity,
                           int level, boolean select) {

        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Destruction");
            listEligibleClericDomains.add("Protection");
            listEligibleClericDomains.add("Strength");
            // Placed after Destruction so that its base domain is already in the list.
            listEligibleClericDomains.add("Destruction (Rage)");

            String[] soulbound = { "Bleeding Critical", "Blind-Fight",
                    "Diehard", "Improved Overrun" };

            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            setNormalDomains();
            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }

    }

    /**
     * Offers seven cleric domains, the most of any shaman handler here, and empties the druid list
     * like the others.
     */
    public void dragonShaman(String source, MainActivity activity,
                             int level, boolean select) {
        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Air");
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Destruction");
            listEligibleClericDomains.add("Earth");
            listEligibleClericDomains.add("Fire");
            listEligibleClericDomains.add("Water");
            listEligibleClericDomains.add("War");

            String[] soulbound = { "Combat Casting", "Dazzling Display",
                    "Magical Aptitude", "Skill Focus", "Spell Penetration" };

            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            setNormalDomains();
            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }
    }

    /**
     * Air, Animal, Nobility and Weather. The druid list stays empty until deselect calls
     * setNormalDomains.
     */
    public void eagleShaman(String source, MainActivity activity,
                            int level, boolean select) {

        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Air");
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Nobility");
            listEligibleClericDomains.add("Weather");

            String[] soulbound = { "Flyby Attack",
                    "Improved Lightning Reflexes", "Lightning Reflexes",
                    "Skill Focus", "Wind Stance" };

            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            setNormalDomains();
            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }

    }

    /**
     * Four cleric domains with no subdomains, and feats at 8, 12 and 16 from the same five-name
     * list.
     */
    public void lionShaman(String source, MainActivity activity,
                           int level, boolean select) {
        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Glory");
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Nobility");
            listEligibleClericDomains.add("Sun");

            String[] soulbound = { "Dodge", "Lunge", "Improved Iron Will",
                    "Iron Will", "Skill Focus" };

            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            setNormalDomains();
            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }

    }

    /**
     * Destruction, Animal, Strength and War, with five feats under the shared shaman keys.
     */
    public void saurianShaman(String source, MainActivity activity,
                              int level, boolean select) {
        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Destruction");
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Strength");
            listEligibleClericDomains.add("War");

            String[] soulbound = { "Improved Overrun", "Nimble Moves",
                    "Power Attack", "Skill Focus", "Vital Strike" };

            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            setNormalDomains();
            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }

    }

    /**
     * Charm, Animal, Trickery and Water, with five feats under the shared shaman keys.
     */
    public void serpentShaman(String source, MainActivity activity,
                              int level, boolean select) {
        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Charm");
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Trickery");
            listEligibleClericDomains.add("Water");

            String[] soulbound = { "Combat Expertise", "Improved Feint",
                    "Skill Focus", "Stealthy", "Strike Back" };

            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            setNormalDomains();
            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }

    }

    /**
     * Death, Animal, War and Water, with five feats under the shared shaman keys.
     */
    public void sharkShaman(String source, MainActivity activity,
                            int level, boolean select) {
        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Death");
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("War");
            listEligibleClericDomains.add("Water");

            String[] soulbound = { "Bleeding Critical", "Improved Initiative",
                    "Lightning Reflexes", "Self-Sufficient", "Skill Focus" };

            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            setNormalDomains();
            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }

    }

    /**
     * Community, Animal, Liberation and Travel. Deselect rebuilds both lists and then drops the
     * three shared feat entries.
     */
    public void wolfShaman(String source, MainActivity activity,
                           int level, boolean select) {
        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Community");
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Liberation");
            listEligibleClericDomains.add("Travel");

            String[] soulbound = { "Greater Trip", "Improved Trip", "Mobility",
                    "Skill Focus", "Spring Attack" };

            hashMapBonusFeats[8].put("Druid Shaman Bonus Feat 1",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[12].put("Druid Shaman Bonus Feat 2",
                    Arrays.asList(soulbound));
            hashMapBonusFeats[16].put("Druid Shaman Bonus Feat 3",
                    Arrays.asList(soulbound));

        } else {
            setNormalDomains();

            hashMapBonusFeats[8].remove("Druid Shaman Bonus Feat 1");
            hashMapBonusFeats[12].remove("Druid Shaman Bonus Feat 2");
            hashMapBonusFeats[16].remove("Druid Shaman Bonus Feat 3");
        }

    }

    /**
     * Swaps class skills (Acrobatics in; Fly and both Professions out), adds Improved Unarmed
     * Strike, drops three weapons and opens a ranger favored terrain choice at index 2.
     */
    public void feralChild(String source, MainActivity activity,
                           int level, boolean select) {

        // Edits the shared classSkills list in place. Deselecting appends each dropped skill back
        // at the end of the list.
        if (select) {
            classSkills.add(Skills.ACROBATICS);
            classSkills.remove(Skills.FLY);
            classSkills.remove(Skills.PROFESSION_A);
            classSkills.remove(Skills.PROFESSION_B);

            classFreeFeats[0].add("Improved Unarmed Strike");

            // Removes from the index-0 weapon list that proficiencies filled; deselect appends the
            // names back.
            listClassAwardedWeaponProficiencies[0].remove("Scimitar");
            listClassAwardedWeaponProficiencies[0].remove("Scythe");
            listClassAwardedWeaponProficiencies[0].remove("Sickle");
        } else {
            classSkills.remove(Skills.ACROBATICS);
            classSkills.add(Skills.FLY);
            classSkills.add(Skills.PROFESSION_A);
            classSkills.add(Skills.PROFESSION_B);

            classFreeFeats[0].remove("Improved Unarmed Strike");

            listClassAwardedWeaponProficiencies[0].add("Scimitar");
            listClassAwardedWeaponProficiencies[0].add("Scythe");
            listClassAwardedWeaponProficiencies[0].add("Sickle");
        }

        // The choice slot is registered with a null value and takes its options straight from
        // "Ranger Favored Terrains", keyed "Feral Child Favored Terrain".
        if (select) {
            listClassSpecialTriggers[2].add("Favored Terrain");
            hashMapClassSpecialChoices[2].put("Feral Child Favored Terrain",
                    null);
            hashMapHashMapSpecialChoiceItems.put("Feral Child Favored Terrain",
                    activity.getSpecialManager().getClassSpecials(
                            "Ranger Favored Terrains"));
        } else {
            listClassSpecialTriggers[2].remove("Favored Terrain");
            hashMapClassSpecialChoices[2]
                    .remove("Feral Child Favored Terrain");
            hashMapHashMapSpecialChoiceItems
                    .remove("Feral Child Favored Terrain");
        }
        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

        // Reported to the class special manager under "Feral Child" on both paths, as Pack Lord
        // and Survivor also do.
        activity.getClassSpecialManager().addEffectiveDruidIncreaseItem(
                className, select, "Feral Child", 0);

    }

    /**
     * Adds nine class skills, none of which is in the base class skill list, and two skill bonus
     * items.
     */
    public void halcyonDruid(String source, MainActivity activity,
                             int level, boolean select) {

        String[] halcyonSkills = { Skills.DIPLOMACY, Skills.KNOWLEDGE_ARCANA,
                Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY,
                Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION };

        // The loop bound 9 matches the array length; each skill is appended once on select and
        // removed once on deselect.
        if (select) {
            for (int i = 0; i < 9; i++) {
                String skill = halcyonSkills[i];
                classSkills.add(skill);
            }
        } else {
            for (int i = 0; i < 9; i++) {
                String skill = halcyonSkills[i];
                classSkills.remove(skill);
            }
        }

        String[] halcyonSkillBonuses = { Skills.DIPLOMACY,
                Skills.KNOWLEDGE_LOCAL };
        // Bonus items go at level 0 under the single key "Halcyon Druid", one per skill. The
        // helper reads mainActivity rather than the activity parameter.
        setOrUnsetSkillBonus("Halcyon Druid", halcyonSkillBonuses, select, 0);

        // Republishes classSkills after the loop edits, then requests the update.
        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

    }

    public void treeSinger(String source, MainActivity activity,
                           int level, boolean select) {

        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Plant");

            listEligibleDruidDomains.add("Jungle");
            listEligibleDruidDomains.add("Swamp");
        } else {
            // The druid list was replaced with Jungle and Swamp when selected, and
            // setNormalDomains rebuilds it.
            setNormalDomains();
        }

    }

    /**
     * Replaces the domain lists, drops four bladed weapons and makes three social skills class
     * skills with bonus items.
     */
    public void ancientGuardian(String source, MainActivity activity,
                                int level, boolean select) {

        if (select) {
            // This replaces both domain lists. Deselecting rebuilds the cleric list and the
            // default druid domains.
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Community");
            listEligibleClericDomains.add("Healing");
            listEligibleClericDomains.add("Knowledge");
            listEligibleClericDomains.add("Protection");
            listEligibleClericDomains.add("Repose");
        } else {
            setNormalDomains();
        }

        // Deselect appends the four weapons back at the end of the index-0 list.
        if (select) {
            listClassAwardedWeaponProficiencies[0].remove("Dagger");
            listClassAwardedWeaponProficiencies[0].remove("Scimitar");
            listClassAwardedWeaponProficiencies[0].remove("Scythe");
            listClassAwardedWeaponProficiencies[0].remove("Sickle");
        } else {
            listClassAwardedWeaponProficiencies[0].add("Dagger");
            listClassAwardedWeaponProficiencies[0].add("Scimitar");
            listClassAwardedWeaponProficiencies[0].add("Scythe");
            listClassAwardedWeaponProficiencies[0].add("Sickle");
        }

        // The same three skills become class skills through the class special manager and get
        // bonus items keyed "Ancient Guardian" at level 0.
        String[] ancientSkills = { Skills.DIPLOMACY, Skills.PERFORM_A,
                Skills.SENSE_MOTIVE };
        activity.getClassSpecialManager().addClassSkills(className, select,
                ancientSkills, 1);
        setOrUnsetSkillBonus("Ancient Guardian", ancientSkills, select, 0);

    }

    /**
     * Swaps class skills (Bluff and Knowledge (Local) in; Craft, Profession and Ride out) and
     * replaces only the cleric list.
     */
    public void goliathDruid(String source, MainActivity activity,
                             int level, boolean select) {

        // Edits classSkills in place, so the list built by classSkills must exist.
        if (select) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.CRAFT_A);
            classSkills.remove(Skills.CRAFT_B);
            classSkills.remove(Skills.CRAFT_C);
            classSkills.remove(Skills.PROFESSION_A);
            classSkills.remove(Skills.PROFESSION_B);
            classSkills.remove(Skills.RIDE);

            // The druid list is left as it was. Deselecting calls setNormalDomains, which rebuilds
            // both lists.
            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Destruction");
            listEligibleClericDomains.add("Strength");
            listEligibleClericDomains.add("Plant (Growth)");

        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.CRAFT_A);
            classSkills.add(Skills.CRAFT_B);
            classSkills.add(Skills.CRAFT_C);
            classSkills.add(Skills.PROFESSION_A);
            classSkills.add(Skills.PROFESSION_B);
            classSkills.add(Skills.RIDE);

            setNormalDomains();
        }

        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

    }

    /**
     * Only adds bonus items, at level index 2 rather than 0, keyed "Green Faith Initiate". Class
     * skills are left alone.
     */
    public void greenFaithInitiate(String source, MainActivity activity,
                                   int level, boolean select) {

        String[] greenFaithSkills = { Skills.DIPLOMACY, Skills.SENSE_MOTIVE };
        setOrUnsetSkillBonus("Green Faith Initiate", greenFaithSkills, select,
                2);

    }

    /**
     * Lowers spell slots, adds Stealth as a class skill and four bows as weapon proficiencies, and
     * reports the change to the class special manager.
     */
    public void survivor(String source, MainActivity activity,
                         int level, boolean select) {

        // Runs first on both paths: select lowers every available slot by one, and deselect
        // rebuilds the default tables.
        diminishedSpellcasting(activity, select);

        if (select) {
            classSkills.add(Skills.STEALTH);

            // Added to the same index-0 weapon list that proficiencies fills.
            listClassAwardedWeaponProficiencies[0].add("Longbow");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite longbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
        } else {
            classSkills.remove(Skills.STEALTH);

            listClassAwardedWeaponProficiencies[0].remove("Longbow");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0]
                    .remove("Composite longbow");
            listClassAwardedWeaponProficiencies[0]
                    .remove("Composite shortbow");
        }

        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

        // Reported under "Survivor", as Pack Lord and Feral Child report under their own names.
        activity.getClassSpecialManager().addEffectiveDruidIncreaseItem(
                className, select, "Survivor", 0);

    }

    /**
     * Lowers or restores spell slots, then refreshes the pet buttons.
     */
    public void planarExtremist(String source, MainActivity activity,
                                int level, boolean select) {

        diminishedSpellcasting(activity, select);
        // Called with 0 on both paths, after the slot tables have changed.
        activity.guiUpdater.setPetButtons(0);
    }

    /**
     * Replaces both domain lists with an empty druid list and four cleric domains, and drops
     * Medium armor proficiency.
     */
    public void skyDruid(String source, MainActivity activity,
                         int level, boolean select) {

        if (select) {
            listEligibleDruidDomains = new ArrayList<>();

            listEligibleClericDomains = new ArrayList<>();
            listEligibleClericDomains.add("Air");
            listEligibleClericDomains.add("Animal");
            listEligibleClericDomains.add("Liberation");
            listEligibleClericDomains.add("Weather");

            // Removes from the index-0 free feats filled by proficiencies; deselect appends it
            // back.
            classFreeFeats[0].remove("Armor Proficiency, Medium");
        } else {
            setNormalDomains();

            classFreeFeats[0].add("Armor Proficiency, Medium");
        }

    }

    /**
     * Switches the casting stat reference from 4 to 5, skill points from 4 to 6 and BAB
     * progression from 0.75 to 0.5, and adds four social class skills. Deselect writes back the
     * fixed defaults rather than any values held before select.
     */
    public void feyspeaker(String source, MainActivity activity,
                           int level, boolean select) {
        if (select) {
            // The three number fields change together, so every one of them must be reversed in
            // the else branch.
            spellCastingStatRef = 5;
            skillPointsPerLevel = 6;
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.SENSE_MOTIVE);
            babProgression = 0.5;

            classFreeFeats[0].remove("Armor Proficiency, Medium");

        } else {
            spellCastingStatRef = 4;
            skillPointsPerLevel = 4;
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.DISGUISE);
            classSkills.remove(Skills.SENSE_MOTIVE);
            babProgression = 0.75;

            classFreeFeats[0].add("Armor Proficiency, Medium");
        }

        // Refreshes the skill fragments with argument 0 after the skill point and stat changes
        // above.
        activity.guiUpdater.refreshAllSkillFragments(0);

        // BAB is recalculated only after babProgression has its new value, e.g. 0.5 on select, so
        // the result reflects the change.
        ActionCalculateBAB CBAB = new ActionCalculateBAB(activity);
        CBAB.calculateBAB();

        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

    }

    /**
     * Makes Diplomacy a class skill and has the class special manager add two +2 untyped bonuses
     * at the given level.
     */
    public void riverDruid(String source, MainActivity activity,
                           int level, boolean select) {

        if (select) {
            classSkills.add(Skills.DIPLOMACY);
        } else {
            classSkills.remove(Skills.DIPLOMACY);
        }

        // Both bonuses use the tag "River Druid" and the same flag, so one call each adds or
        // removes them.
        activity.getClassSpecialManager().addClassSkillBonus(className, select,
                level, 0, Skills.DIPLOMACY, 2, "River Druid", Constants.UNTYPED);
        activity.getClassSpecialManager().addClassSkillBonus(className, select,
                level, 0, Skills.KNOWLEDGE_NATURE, 2, "River Druid", Constants.UNTYPED);

        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

    }

    /**
     * Trades Ride for Disguise in the shared class skill list and republishes it.
     */
    public void skinshaper(String source, MainActivity activity,
                           int level, boolean select) {

        if (select) {
            classSkills.add(Skills.DISGUISE);
            classSkills.remove(Skills.RIDE);
        } else {
            classSkills.remove(Skills.DISGUISE);
            classSkills.add(Skills.RIDE);
        }

        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

    }

    /**
     * Only adds or removes Trident in the index-0 weapon list.
     */
    public void tempestDruid(String source, MainActivity activity,
                             int level, boolean select) {

        if (select) {
            listClassAwardedWeaponProficiencies[0].add("Trident");
        } else {
            listClassAwardedWeaponProficiencies[0].remove("Trident");
        }

    }

    /**
     * Grants a feat, two skill bonuses and a familiar, and adds a build message.
     */
    public void swarmMonger(String source, MainActivity activity,
                            int level, boolean select) {

        String vermin = "Vermin Heart";

        if (select) {
            // Vermin Heart goes into index 1 of classFreeFeats, not index 0.
            classFreeFeats[1].add(vermin);

            // One SkillIncreaseItem object is added to both Knowledge (Local) and Stealth under
            // the same key. Removal names the skill each time, so both entries are cleared.
            SkillIncreaseItem temp = new SkillIncreaseItem(className, level,
                    Constants.UNTYPED, 2);
            activity.getSkillsManager().addSkillIncreaseItem(
                    Skills.KNOWLEDGE_LOCAL, temp, "Swarm Monger");
            activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,
                    temp, "Swarm Monger");
        } else {
            classFreeFeats[1].remove(vermin);

            activity.getSkillsManager().removeSkillIncreaseItem(
                    Skills.KNOWLEDGE_LOCAL, "Swarm Monger");
            activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH,
                    "Swarm Monger");
        }

        // Awards or removes the familiar with the same flag, then adds a build message asking for
        // a familiar legal for Swarm Monger.
        ActionFamiliar.award("Swarm Monger", select, activity, className,
                level, true, null);
        ActionBuildMessages BM = new ActionBuildMessages(activity);
        BM.addBuildMessage(
                "Swarm Monger",
                "Please remember to pick a familiar that is legal for Swarm Monger.",
                true);
    }

    /**
     * Adds seven class skills and opens a level-0 domain choice over all druid and cleric domains.
     */
    public void veiledAdept(String source, MainActivity activity,
                            int level, boolean select) {
        if (select) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.STEALTH);
        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.DISGUISE);
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.STEALTH);
        }

        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

        // The options map is built fresh on each select from copies of both domain maps.
        if (select) {
            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();

            // Druid domains are copied first and cleric domains second, so where a name exists in
            // both maps, the cleric entry wins.
            temp.putAll(activity.getSpecialManager().getClassSpecials(
                    "Druid Domains"));
            temp.putAll(activity.getSpecialManager().getClassSpecials(
                    "Cleric Domains"));

            // Registered with a null value, and the options map goes under the same key.
            hashMapClassSpecialChoices[0].put("Veiled Adept Domain 1", null);
            hashMapHashMapSpecialChoiceItems.put("Veiled Adept Domain 1", temp);
            listClassSpecialTriggers[0].add("Domain");
        } else {
            hashMapClassSpecialChoices[0].remove("Veiled Adept Domain 1");
            hashMapHashMapSpecialChoiceItems.remove("Veiled Adept Domain 1");
            listClassSpecialTriggers[0].remove("Domain");
        }

    }

    /**
     * Swaps Geography for Religion as a class skill, adds a +1 untyped Religion item at level 0,
     * and opens a favored-weapon choice.
     */
    public void naturePriest(String source, MainActivity activity,
                             int level, boolean select) {
        if (select) {
            classSkills.add(Skills.KNOWLEDGE_RELIGION);
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);

            // The key "Nature Priest" ties this item to the removal in the else branch.
            SkillIncreaseItem temp = new SkillIncreaseItem(className, 0,
                    Constants.UNTYPED, 1);
            activity.getSkillsManager().addSkillIncreaseItem(
                    Skills.KNOWLEDGE_RELIGION, temp, "Nature Priest");

        } else {
            classSkills.remove(Skills.KNOWLEDGE_RELIGION);
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);

            activity.getSkillsManager().removeSkillIncreaseItem(
                    Skills.KNOWLEDGE_RELIGION, "Nature Priest");
        }

        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

        if (select) {
            // Builds a single option pointing at the favoredWeapon method in the "Cleric Domains"
            // item group.
            ClassSpecialChoiceInformation classSpecial = new ClassSpecialChoiceInformation();
            classSpecial
                    .setDescription("Deities and their favored weapons are not included"
                            + " in the Open Game License.  Choose a favored weapon according to"
                            + " your alignment and deity from printed source material and"
                            + " select it here");
            classSpecial.setSource("APG");
            classSpecial
                    .setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/cleric.html#cleric");
            classSpecial.setItemGroup("Cleric Domains");
            classSpecial.setEffectMethod("favoredWeapon");
            classSpecial.adjustTimesSelectable(999);

            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();
            temp.put("Cleric Favored Weapon", classSpecial);
            // The direct method entry, the choice slot and the options map all use the incoming
            // source as their key, so the three removals on deselect need that same string.
            activity.getSpecialManager().getHashMapDirectSpecialMethods()
                    .put(source, new DirectMethodHolder("favoredWeapon",
                            "Cleric Domains"));
            hashMapClassSpecialChoices[0].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, temp);

        } else {
            activity.getSpecialManager().getHashMapDirectSpecialMethods()
                    .remove(source);
            hashMapClassSpecialChoices[0].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }

    }

    /**
     * Adds or removes a +2 untyped Heal item at level 0, keyed "Restorer".
     */
    public void restorer(String source, MainActivity activity,
                         int level, boolean select) {
        if (select) {
            SkillIncreaseItem temp = new SkillIncreaseItem(className, 0,
                    Constants.UNTYPED, 2);
            activity.getSkillsManager().addSkillIncreaseItem(Skills.HEAL, temp,
                    "Restorer");
        } else {
            activity.getSkillsManager()
                    .removeSkillIncreaseItem(Skills.HEAL, "Restorer");
        }
    }

    /**
     * Trades light and medium armor proficiency for Psychic Sensitivity at index 0, and adds
     * Diplomacy, Knowledge (Arcana) and Sense Motive as class skills.
     */
    public void supernaturalist(String source, MainActivity activity,
                                int level, boolean select) {
        if (select) {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].add("Psychic Sensitivity");

            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.SENSE_MOTIVE);
        } else {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Psychic Sensitivity");

            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.SENSE_MOTIVE);
        }
        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * Knowledge (Local) replaces both Professions as class skills. Shortbow replaces quarterstaff,
     * scythe and sickle among the weapons.
     */
    public void sunrider(String source, MainActivity activity,
                         int level, boolean select) {
        if (select) {
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.PROFESSION_A);
            classSkills.remove(Skills.PROFESSION_B);

            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].remove("Scythe");
            listClassAwardedWeaponProficiencies[0].remove("Sickle");
        } else {
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.PROFESSION_A);
            classSkills.add(Skills.PROFESSION_B);

            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].add("Scythe");
            listClassAwardedWeaponProficiencies[0].add("Sickle");
        }

        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();

    }

    /**
     * Adds Javelin and Shortbow, drops Scimitar and Scythe, and replaces the druid domain list.
     */
    public void aerieProtector(String source, MainActivity activity,
                               int level, boolean select) {
        if (select) {
            // Deselect appends Scimitar and Scythe back at the end of the index-0 list.
            listClassAwardedWeaponProficiencies[0].add("Javelin");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Scimitar");
            listClassAwardedWeaponProficiencies[0].remove("Scythe");

            // This replaces only the druid list, with five entries, and the cleric list is
            // untouched. Deselecting calls setNormalDomains, which rebuilds this list from the
            // default druid domains.
            listEligibleDruidDomains = new ArrayList<>();
            listEligibleDruidDomains.add("Air");
            listEligibleDruidDomains.add("Eagle");
            listEligibleDruidDomains.add("Earth");
            listEligibleDruidDomains.add("Mountain");
            listEligibleDruidDomains.add("Weather");

        } else {
            listClassAwardedWeaponProficiencies[0].remove("Javelin");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Scimitar");
            listClassAwardedWeaponProficiencies[0].add("Scythe");

            setNormalDomains();
        }
    }

    /**
     * Gives a +2 untyped Dungeoneering bonus at level 0 and makes Dungeoneering a class skill.
     */
    public void greenScourge(String source, MainActivity activity,
                             int level, boolean select) {
        // Called before the flag check, so select and deselect both go through the class special
        // manager with the matching flag.
        activity.getClassSpecialManager().addClassSkillBonus(className, select,
                0, 0, Skills.KNOWLEDGE_DUNGEONEERING, 2, "Green Scourge", Constants.UNTYPED);

        if (select) {
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
        }
        activity.getSkillsManager().getHashMapClassesAndClassSkills()
                .put(className, classSkills);
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * Applies or removes the reduced spell tables, then refreshes the spell buttons.
     */
    public void diminishedSpellcasting(MainActivity activity, boolean select) {

        // Lower every available spell slot by one, or restore the default
        // tables
        if (select) {
            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < 9; j++) {
                    // Example: at index 4 the row {3, 2, 1, -1, ...} becomes {2, 1, 0, -1, ...}.
                    // -1 marks a spell level not yet available and stays -1.
                    if (spellsPerDay[i][j] > -1) {
                        spellsPerDay[i][j]--;
                    }
                }
            }
            // Cantrips drop from 3 then 4 to 2 then 3, over the same twenty level indexes.
            cantripsPerDay = new int[] { 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
                    3, 3, 3, 3, 3, 3, 3, 3 };
        } else {
            // Restore rebuilds the whole table from setSpellsPerDay rather than adding 1 back, so
            // it also discards any other edits made to spellsPerDay.
            setSpellsPerDay();
            cantripsPerDay = new int[] { 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
                    4, 4, 4, 4, 4, 4, 4 };
        }

        // Called with 0 on both paths, once the tables hold their final values.
        activity.guiUpdater.setSpellButtons(0);
    }

    /**
     * Files one untyped SkillIncreaseItem per skill, each with value -1 at the given level, under
     * one shared source key. On deselect it removes by skill and that key. It reads the skills
     * manager from mainActivity rather than from a parameter, so setMainActivity must have run.
     */
    private void setOrUnsetSkillBonus(String source, String[] skillsToAdjust,
                                      boolean select, int level) {

        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (select) {
            // Items are built in one loop and filed in a second. The arrays line up by index, e.g.
            // temp[1] goes to skillsToAdjust[1].
            SkillIncreaseItem[] temp = new SkillIncreaseItem[skillsToAdjust.length];
            for (int i = 0; i < skillsToAdjust.length; i++) {
                temp[i] = new SkillIncreaseItem(className, level, Constants.UNTYPED, -1);
            }

            for (int j = 0; j < skillsToAdjust.length; j++) {
                skillsManager.addSkillIncreaseItem(skillsToAdjust[j], temp[j],
                        source);
            }
        } else {
            // Only the skill and source are needed for removal, so the level passed on deselect is
            // not used.
            for (int i = 0; i < skillsToAdjust.length; i++) {
                skillsManager.removeSkillIncreaseItem(skillsToAdjust[i], source);
            }
        }
    }

    /**
     * Adds 2 to the shared maximum favored terrain bonus at level, taken back with -2, and opens a
     * terrain choice keyed by source at that same level.
     */
    public void favoredTerrain(String source, MainActivity activity,
                               int level, boolean select) {

        if (select) {
            ActionCommonValue ACV = new ActionCommonValue(activity);
            ACV.addCommonValue(className, level,
                    "Maximum Favored Terrain Bonus: ", "+", "",
                    "http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
        } else {
            ActionCommonValue ACV = new ActionCommonValue(activity);
            ACV.removeCommonValue(className, level,
                    "Maximum Favored Terrain Bonus: ", -2);
        }

        // level indexes hashMapClassSpecialChoices directly, and the options map is the "Ranger
        // Favored Terrains" map as returned.
        if (select) {
            hashMapClassSpecialChoices[level].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, activity
                    .getSpecialManager()
                    .getClassSpecials("Ranger Favored Terrains"));
        } else {
            hashMapClassSpecialChoices[level].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }

    /**
     * Adds one d6 step to the "Sneak Attack" value at level, with -1 to take it back. It uses the
     * stored mainActivity rather than a parameter.
     */
    private void sneakAttack(int level, boolean select) {
        if (select) {
            ActionCommonValue ACV = new ActionCommonValue(mainActivity);
            ACV.addCommonValue(className, level, "Sneak Attack", " +", "d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack",
                    1);
        } else {
            ActionCommonValue ACV = new ActionCommonValue(mainActivity);
            ACV.removeCommonValue(className, level, "Sneak Attack", -1);
        }
    }

    /**
     * Opens a slayer talent choice at level under its own key, using the "Slayer Talents" map as
     * returned.
     */
    public void slayerTalent(String source, MainActivity activity,
                             int level, boolean select) {

        if (select) {
            hashMapClassSpecialChoices[level].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, activity
                    .getSpecialManager().getClassSpecials("Slayer Talents"));
            // "Rogue Talent" must exist in that map, or get returns null and the call throws
            // NullPointerException.
            hashMapHashMapSpecialChoiceItems.get(source).get("Rogue Talent")
                    .adjustTimesSelectable(99);
        } else {
            hashMapClassSpecialChoices[level].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }

    /**
     * Merges ordinary and advanced slayer talents into a new map and opens a choice at level under
     * the given key.
     */
    public void advancedSlayerTalent(String source, MainActivity activity,
                                     int level, boolean select) {
        // The advanced map is copied second, so it wins where both share a name. "Rogue Advanced
        // Talents" must be present in the merged map.
        HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();
        temp.putAll(activity.getSpecialManager()
                .getClassSpecials("Slayer Talents"));
        temp.putAll(activity.getSpecialManager().getClassSpecials(
                "Slayer Advanced Talents"));
        temp.get("Rogue Advanced Talents").adjustTimesSelectable(99);

        if (select) {
            hashMapClassSpecialChoices[level].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, temp);
        } else {
            hashMapClassSpecialChoices[level].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }

    /**
     * Row i is class level index i, 0 to 19. The nine columns are the spell levels above cantrips,
     * which cantripsPerDay covers, and -1 marks a level not yet reached.
     */
    private void setSpellsPerDay() {
        spellsPerDay = new int[20][9];

        // Example: row 6 is {4, 3, 2, 1, -1, ...}, the first row where the fourth column opens.
        // From there each later row opens or grows a column, up to 4 in every column at row 19.
        spellsPerDay[0] = new int[] { 1, -1, -1, -1, -1, -1, -1, -1, -1 };
        spellsPerDay[1] = new int[] { 2, -1, -1, -1, -1, -1, -1, -1, -1 };
        spellsPerDay[2] = new int[] { 2, 1, -1, -1, -1, -1, -1, -1, -1 };
        spellsPerDay[3] = new int[] { 3, 2, -1, -1, -1, -1, -1, -1, -1 };
        spellsPerDay[4] = new int[] { 3, 2, 1, -1, -1, -1, -1, -1, -1 };
        spellsPerDay[5] = new int[] { 3, 3, 2, -1, -1, -1, -1, -1, -1 };
        spellsPerDay[6] = new int[] { 4, 3, 2, 1, -1, -1, -1, -1, -1 };
        spellsPerDay[7] = new int[] { 4, 3, 3, 2, -1, -1, -1, -1, -1 };
        spellsPerDay[8] = new int[] { 4, 4, 3, 2, 1, -1, -1, -1, -1 };
        spellsPerDay[9] = new int[] { 4, 4, 3, 3, 2, -1, -1, -1, -1 };
        spellsPerDay[10] = new int[] { 4, 4, 4, 3, 2, 1, -1, -1, -1 };
        spellsPerDay[11] = new int[] { 4, 4, 4, 3, 3, 2, -1, -1, -1 };
        spellsPerDay[12] = new int[] { 4, 4, 4, 4, 3, 2, 1, -1, -1 };
        spellsPerDay[13] = new int[] { 4, 4, 4, 4, 3, 3, 2, -1, -1 };
        spellsPerDay[14] = new int[] { 4, 4, 4, 4, 4, 3, 2, 1, -1 };
        spellsPerDay[15] = new int[] { 4, 4, 4, 4, 4, 3, 3, 2, -1 };
        spellsPerDay[16] = new int[] { 4, 4, 4, 4, 4, 4, 3, 2, 1 };
        spellsPerDay[17] = new int[] { 4, 4, 4, 4, 4, 4, 3, 3, 2 };
        spellsPerDay[18] = new int[] { 4, 4, 4, 4, 4, 4, 4, 3, 3 };
        spellsPerDay[19] = new int[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 };

    }

    /**
     * Returns the field itself, not a copy. Handlers that assign a new list leave an earlier
     * returned reference pointing at the old list.
     */
    public List<String> getListEligibleClericDomains() {
        return listEligibleClericDomains;
    }

    /**
     * Returns the live druid list. Tree singer and aerie protector replace it with fixed names,
     * and deselecting them rebuilds it from the "Druid Domains" keys.
     */
    public List<String> getListEligibleDruidDomains() {
        return listEligibleDruidDomains;
    }
}
