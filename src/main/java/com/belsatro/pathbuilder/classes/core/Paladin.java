/*
 * Defines the Paladin character class: its fixed progression values, a divine spell table, a
 * default list of class features, and handler methods that apply or revert one feature or
 * archetype each. Feature handlers take a feature name, the activity, a level index and a gaining
 * flag, and their true and false branches mostly mirror each other so that losing a feature undoes
 * what gaining it did. Handlers write into per-level arrays and maps inherited from the class
 * template and into managers reached through the activity, then refresh skills or spell buttons
 * where they change them. setMainActivity has to run before any helper that reads the stored
 * activity field, and the classSkills handler builds the skill list that many archetype handlers
 * later edit in place. Several archetypes drop spellcasting through one shared helper whose
 * restore branch repeats the constructor's caster values.
 */
package com.belsatro.pathbuilder.classes.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classSpecials.ClericDomainMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Paladin extends ClassTemplate{

    /**
     * Sets the fixed class values and builds the spell table. The activity is not known yet, so
     * nothing here touches a manager. The caster flags, spellList 5 and the spell table are
     * written again by the restore branch of addRemoveSpellcasting, so a change here has to be
     * repeated there.
     */
    public Paladin() {
        babProgression = 1;
        className = "Paladin";
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        spellCastingStatRef = 5;
        classHP = 10;
        divineCaster = true;
        baseCaster = true;
        spellList = 5;
        knowsAllSpells = true;
        preparesSpells = true;
        setSpellsPerDay();
    }

    /**
     * Stores the activity first because nimble and addRemoveSpellcasting read this field rather
     * than a parameter. setClassFeatures then fills the default feature table before setArchetypes
     * runs.
     */
    public void setMainActivity(MainActivity activity) {
        mainActivity = activity;
        setClassFeatures();
        setArchetypes();
    }

    /**
     * Records one more class level at the given character level index. Caster bookkeeping starts
     * at the fourth class level: when the count reaches 4 the class is registered as a caster, and
     * from then on each new level adds one caster level at that character level. Example: taking
     * class levels one to five registers once and adds two caster levels, one each for the fourth
     * and fifth.
     */
    public void addLevel(MainActivity mainActivity, int charLevel) {
        classLevelTaken[charLevel] = true;
        totalClassLevels ++;
        // addRemoveSpellcasting clears baseCaster for archetypes without spells, so their levels
        // skip caster bookkeeping entirely.
        if (baseCaster) {
            if (totalClassLevels == 4) {
                mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
            }
            if (totalClassLevels > 3) {
                mainActivity.getClassManager().adjustCasterLevel(className, charLevel, 1);
            }
        }
    }

    /**
     * Reverses addLevel. The caster test runs before the count is decremented, so it sees the same
     * total that addLevel saw after incrementing: removing the fourth class level (total 4)
     * subtracts one caster level, while removing the third (total 3) subtracts none.
     */
    public void removeLevel(MainActivity mainActivity, int charLevel) {
        if (baseCaster) {
            if (totalClassLevels > 3) {
                mainActivity.getClassManager().adjustCasterLevel(className, charLevel, -1);
            }
        }
        classLevelTaken[charLevel] = false;
        totalClassLevels --;
    }

    /**
     * Returns the spell table only while the class still casts divine spells, otherwise a new
     * zero-filled 17-by-4 table. Callers therefore get an array of the same shape even after
     * addRemoveSpellcasting has set spellsPerDay to null.
     */
    public int[][] getSpellsPerDay() {
        if (divineCaster) {
            return spellsPerDay;
        } else {
            return new int[17][4];
        }
    }

    public void setClassFeatures() {
        // Skill points start at 2; knightOfCoins, faithfulWanderer and torturedCrusader raise this
        // to 4 and write 2 back when lost.
        skillPointsPerLevel = 2;
// ************** Class Specials **********************
        listClassSpecialTriggers[2] = new ArrayList<String>();
        listClassSpecialTriggers[2].add("Mercy");
        listClassSpecialTriggers[3] = new ArrayList<String>();
        listClassSpecialTriggers[3].add("Channel Energy");
        listClassSpecialTriggers[8] = new ArrayList<String>();
        // Each ClassSpecialInformation takes a level index first. Its third argument, when
        // present, matches the name of a handler method below, such as "classSkills" here. Class
        // Skills and Proficiencies are index-0 entries whose handlers build the base skill list
        // and free feats that many archetypes later edit.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Code of Conduct", new ClassSpecialInformation(0, true, null,
                "#code-of-conduct"));
        defaultClassSpecialSet.put("Aura of Good", new ClassSpecialInformation(0, true, null,
                "#aura-of-good"));
        defaultClassSpecialSet.put("Detect Evil", new ClassSpecialInformation(0, true, null,
                "#detect-evil"));
        defaultClassSpecialSet.put("Smite Evil", new ClassSpecialInformation(0, true, null,
                "#smite-evil"));
        // Divine Grace and Lay On Hands both sit at index 1, but only Divine Grace names a
        // handler.
        defaultClassSpecialSet.put("Divine Grace", new ClassSpecialInformation(1, true, "divineGrace", null));
        defaultClassSpecialSet.put("Lay On Hands", new ClassSpecialInformation(1, true, null,
                "#lay-on-hands"));
        defaultClassSpecialSet.put("Aura of Courage", new ClassSpecialInformation(2, true, null,
                "#aura-of-courage"));
        defaultClassSpecialSet.put("Divine Health", new ClassSpecialInformation(2, true, null,
                "#divine-health"));
        // Six Mercy grants at indices 2, 5, 8, 11, 14 and 17, three apart. Each carries a counter
        // in its key so every grant is a separate entry, even though all six share the mercy
        // handler.
        defaultClassSpecialSet.put("Mercy 1", new ClassSpecialInformation(2, false, "mercy", null));
        defaultClassSpecialSet.put("Mercy 2", new ClassSpecialInformation(5, false, "mercy", null));
        defaultClassSpecialSet.put("Mercy 3", new ClassSpecialInformation(8, false, "mercy", null));
        defaultClassSpecialSet.put("Mercy 4", new ClassSpecialInformation(11, false, "mercy", null));
        defaultClassSpecialSet.put("Mercy 5", new ClassSpecialInformation(14, false, "mercy", null));
        defaultClassSpecialSet.put("Mercy 6", new ClassSpecialInformation(17, false, "mercy", null));
        // Channel Energy starts at index 3 through channelEnergyStart, then eight more grants
        // follow every two indices from 4 to 18, all through channelEnergy.
        defaultClassSpecialSet.put("Channel Energy 1", new ClassSpecialInformation(3, false, "channelEnergyStart", null));
        defaultClassSpecialSet.put("Channel Energy 2", new ClassSpecialInformation(4, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 3", new ClassSpecialInformation(6, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 4", new ClassSpecialInformation(8, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 5", new ClassSpecialInformation(10, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 6", new ClassSpecialInformation(12, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 7", new ClassSpecialInformation(14, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 8", new ClassSpecialInformation(16, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 9", new ClassSpecialInformation(18, false, "channelEnergy", null));
        // Spells names no handler. Spell progression comes from the constructor's table and the
        // caster bookkeeping in addLevel.
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(3, false, null, null));
        // Divine Bond is declared at index 4, the same index divineBond hard-codes for its choice
        // slot.
        defaultClassSpecialSet.put("Divine Bond", new ClassSpecialInformation(4, true, "divineBond",
                "#divine-bond"));
        defaultClassSpecialSet.put("Aura of Resolve", new ClassSpecialInformation(7, true, null,
                "#aura-of-resolve"));
        defaultClassSpecialSet.put("Aura of Justice", new ClassSpecialInformation(10, true, null,
                "#aura-of-justice"));
        defaultClassSpecialSet.put("Aura of Faith", new ClassSpecialInformation(13, true, null,
                "#aura-of-faith"));
        defaultClassSpecialSet.put("Aura of Righteousness", new ClassSpecialInformation(16, true, null,
                "#aura-of-righteousness"));
        defaultClassSpecialSet.put("Holy Champion", new ClassSpecialInformation(19, true, null,
                "#holy-champion"));
    }

     // ************* Class Specials **************

    public void classSkills(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Gaining builds a fresh list of 13 skills, so any archetype edits made to classSkills
        // before this call are discarded. Archetype skill handlers therefore have to run after it.
        // Losing the feature installs an empty list and removes the class's map entry.
        // updateClassSkills runs in both branches.
        if (gaining) {
            String[] skillArray = {
                    Skills.CRAFT_A,
                    Skills.CRAFT_B,
                    Skills.CRAFT_C,
                    Skills.DIPLOMACY,
                    Skills.HANDLE_ANIMAL,
                    Skills.HEAL,
                    Skills.KNOWLEDGE_NOBILITY,
                    Skills.KNOWLEDGE_RELIGION,
                    Skills.PROFESSION_A,
                    Skills.PROFESSION_B,
                    Skills.RIDE,
                    Skills.SENSE_MOTIVE,
                    Skills.SPELLCRAFT
            };
            classSkills = new ArrayList<String>();
            Collections.addAll(classSkills, skillArray);
            // The old entry is removed before the new list is put under the class name.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            classSkills = new ArrayList<String>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Grants the six armor, shield and weapon proficiencies as free feats at index 0.
        // List.remove drops only the first match, so when another handler such as holyGun has
        // added the same name, one copy survives removal here. Example: holyGun plus this handler
        // gives two "Armor Proficiency, Light" entries, and undoing either handler leaves one.
        if (gaining) {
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


    public void divineGrace(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Registers the save increase under the fixed key "Divine Grace" at the feature's level. A
        // second gain replaces the earlier item rather than adding another, and removal needs only
        // the key.
        if (gaining) {
            SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(className, featureLevel, true,
                    true, true, Constants.UNTYPED, -1, 5);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Divine Grace",
                    saveIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Divine Grace");
        }
    }

    public void mercy(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Opens a choice slot at the grant's level, keyed by the grant's own name with a null
        // value, and offers the map returned for "Paladin Mercies" as its options. Because the key
        // is the feature name, "Mercy 1" through "Mercy 6" each get their own slot, and removal
        // deletes both entries by that name.
        if (gaining) {
            hashMapClassSpecialChoices[featureLevel].put(featureName, null);
            hashMapHashMapSpecialChoiceItems.put(featureName,
                    mainActivity.getSpecialManager().getClassSpecials("Paladin Mercies"));
        } else {
            hashMapClassSpecialChoices[featureLevel].remove(featureName);
            hashMapHashMapSpecialChoiceItems.remove(featureName);
        }
    }


    public void divineBond(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Builds four bond options in a new map on every gain. Only the animal companion option
        // sets an effect method and an item group; the others carry source, reference and
        // description only. The option map is stored under featureName, which is where
        // sacredShield later adds its shield option.
        if (gaining) {
            HashMap<String,ClassSpecialChoiceInformation> hashMap = new HashMap<>();
            ClassSpecialChoiceInformation weapon = new ClassSpecialChoiceInformation();
            weapon.setRef("http://www.d20pfsrd.com/classes/core-classes/paladin");
            weapon.setSource("CRB");
            weapon.setDescription("The first type of bond allows the paladin to enhance her " +
                    "weapon as a standard action by calling upon the aid of a celestial spirit for 1 " +
                    "minute per paladin level.");
            hashMap.put("Divine Bond Weapon",weapon);
            ClassSpecialChoiceInformation companion = new ClassSpecialChoiceInformation();
            companion.setEffectMethod("paladinAnimalCompanion");
            companion.setSource("CRB");
            companion.setRef("http://www.d20pfsrd.com/classes/core-classes/paladin");
            companion.setItemGroup("Misc");
            companion.setDescription("The second type of bond allows a paladin to gain the service of an " +
                    "unusually intelligent, strong, and loyal steed to serve her in her crusade against " +
                    "evil. This mount is usually a heavy horse (for a Medium paladin) or a pony " +
                    "(for a Small paladin), although more exotic mounts, such as a boar, camel, or dog " +
                    "are also suitable. ");
            hashMap.put("Divine Bond Animal Companion",companion);
            ClassSpecialChoiceInformation angelic = new ClassSpecialChoiceInformation();
            angelic.setSource("Healer's Handbook");
            angelic.setRef("http://www.d20pfsrd.com/classes/core-classes/paladin");
            angelic.setDescription("As a standard action, the paladin can call forth an angel spirit that " +
                    "bonds to her, causing her to manifest a resplendent " +
                    "halo. This bond allows the paladin to shine light as per continual flame for 1 " +
                    "minute per paladin level. Additionally, while the halo shines, all allies within " +
                    "20 feet gain the benefits of protection from evil, except the deflection and " +
                    "resistance bonuses are +3. For every 3 levels she has beyond 5th, the deflection " +
                    "bonus and resistance bonus provided by this effect increases by 1, up to a " +
                    "maximum of +8 at 20th level. The paladin can use this ability once per day at 5th " +
                    "level, and one additional time per day for every 4 levels beyond 5th, up to a " +
                    "total of four times per day at 17th level.");
            hashMap.put("Variant Divine Bond: Angelic", angelic);
            ClassSpecialChoiceInformation agathion = new ClassSpecialChoiceInformation();
            agathion.setSource("Healer's Handbook");
            agathion.setRef("http://www.d20pfsrd.com/classes/core-classes/paladin");
            agathion.setDescription("As a standard action, the paladin can call forth an agathion spirit " +
                    "that bonds to her healing hands for 1 minute per paladin level, causing her " +
                    "to manifest physical traits evocative of one kind of agathion. This bond allows " +
                    "the paladin to add her Charisma bonus to the amount of hit points that she " +
                    "restores with her spells, her lay on hands ability, and her " +
                    "channel energy ability. For every 3 levels beyond 5th, she restores 1 additional " +
                    "hit point with those abilities, up to a maximum of 5 + her Charisma " +
                    "modifier at 20th level. The paladin can use this ability once per day at 5th " +
                    "level, and one additional time per day for every 4 levels beyond 5th, up to a " +
                    "total of four times per day at 17th level.");
            hashMap.put("Variant Divine Bond: Agathion", agathion);
            ClassSpecialChoiceInformation archon = new ClassSpecialChoiceInformation();
            archon.setSource("Healer's Handbook");
            archon.setRef("http://www.d20pfsrd.com/classes/core-classes/paladin");
            archon.setDescription("As a standard action, the paladin can call forth an archon spirit that " +
                    "bonds to her brow, causing her eyes to glow with righteous fury for 1 minute " +
                    "per paladin level. While this bond is active, any hostile creature within a 10-foot " +
                    "radius of the paladin that looks at her must succeed at a Will saving throw " +
                    "(DC = 10 + 1/2 her paladin level + her Charisma modifier) or take a \u20132 penalty " +
                    "on attack rolls and saving throws and to AC for 24 hours. Whether or not the " +
                    "saving throw is successful, a creature cannot be affected by the same paladin\u2019s " +
                    "archon bond again for 24 hours, and the penalties from multiple archon bonds " +
                    "don\u2019t stack. Creatures that don\u2019t have eyesight are not affected by this ability. " +
                    "For every 3 levels beyond 5th, the radius of the paladin\u2019s archon bond increases " +
                    "by 5 feet, up to a 35-foot radius at 20th level. The paladin can use this ability " +
                    "once per day at 5th level, and one additional time per day for every 4 levels " +
                    "beyond 5th, up to a total of four times per day at 17th level.");
            hashMap.put("Variant Divine Bond: Archon", archon);
            // Index 4 is hard-coded here and in the removal branch, whatever featureLevel is
            // passed. This keeps both branches in step with the level declared for Divine Bond in
            // setClassFeatures.
            hashMapClassSpecialChoices[4].put(featureName, null);
            hashMapHashMapSpecialChoiceItems.put(featureName, hashMap);
        } else {
            hashMapClassSpecialChoices[4].remove(featureName);
            hashMapHashMapSpecialChoiceItems.remove(featureName);
        }
    }


    public void channelEnergyStart(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Starts the channel value at index 3 with an amount of 2 and a d6 suffix. Removal passes
        // -2 at the same index and label. Index 3 is fixed here rather than taken from
        // featureLevel.
        if (gaining) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, 3, "Channel Energy (Paladin)",
                    " +", "d6", "http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/paladin.html" +
                    "#channel-positive-energy-paladin", 2);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, 3, "Channel Energy (Paladin)", -2);
        }
    }

    public void channelEnergy(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Adds 1 to the channel value at the grant's own index, and removal passes -1 at that
        // index. With the start entry plus the eight default grants at 4, 6 … 18, the amounts
        // passed add up to 2 + 8 = 10 by index 18.
        if (gaining) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, featureLevel, "Channel Energy (Paladin)",
                    " +", "d6", "http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/paladin.html" +
                    "#channel-positive-energy-paladin", 1);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, featureLevel, "Channel Energy (Paladin)", -1);
        }
    }

    public void divineHunter(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Swaps heavy armor proficiency for Precise Shot in the index-0 free feats. The loss
        // branch adds heavy armor back unconditionally.
        if (gaining) {
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Precise Shot");
        } else {
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Precise Shot");
        }
    }

    public void removeChannelTrigger(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Takes the Channel Energy trigger out of index 3 while gaining. Removal appends it back
        // to the same list.
        if (gaining) {
            listClassSpecialTriggers[3].remove("Channel Energy");
        } else {
            listClassSpecialTriggers[3].add("Channel Energy");
        }
    }


    //************ Archetypes ***************
    public void holyGuide(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Reworks the level schedule. Favored Terrain joins the index-2 triggers, and Mercy moves
        // from index 2 to the list at index 8 that setClassFeatures created empty. A favored
        // terrain choice slot opens at index 2 with an overridden button label, and a teamwork
        // bonus feat is offered at index 5.
        if (gaining) {
            listClassSpecialTriggers[2].add("Favored Terrain");
            listClassSpecialTriggers[2].remove("Mercy");
            listClassSpecialTriggers[8].add("Mercy");

            hashMapClassSpecialChoices[2].put("Holy Guide Favored Terrain Level 3", null);
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put
                    ("Holy Guide Favored Terrain Level 3", "Holy Guide Favored Terrain");
            hashMapHashMapSpecialChoiceItems.put("Holy Guide Favored Terrain Level 3",
                    mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"));
            hashMapBonusFeats[5].put("Holy Guide Teamwork Feat",
                    mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            // Adds an "Extra Favored Terrain" option to the map returned for "Paladin Mercies".
            // The option is selectable up to 99 times and names the effect method
            // "paladinHolyGuideExtraTerrain". The removal branch deletes it from the same lookup.
            ClassSpecialChoiceInformation favoredTerrain = new ClassSpecialChoiceInformation();
            favoredTerrain.setItemGroup("Misc");
            favoredTerrain.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/" +
                    "classOptions/paladin.html#holy-guide-archetype");
            favoredTerrain.setSource("ACG");
            favoredTerrain.setTimesSelectable(99);
            favoredTerrain.setEffectMethod("paladinHolyGuideExtraTerrain");
            mainActivity.getSpecialManager().getClassSpecials("Paladin Mercies").
                    put("Extra Favored Terrain", favoredTerrain);
        } else {
            // Each removal step uses the same key and index as its gain, so the two branches stay
            // symmetric.
            listClassSpecialTriggers[2].remove("Favored Terrain");
            listClassSpecialTriggers[2].add("Mercy");
            listClassSpecialTriggers[8].remove("Mercy");
            hashMapClassSpecialChoices[2].remove("Holy Guide Favored Terrain Level 3");
            hashMapHashMapSpecialChoiceItems.remove("Holy Guide Favored Terrain Level 3");
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().
                    remove("Holy Guide Favored Terrain Level 3");
            hashMapBonusFeats[5].remove("Holy Guide Teamwork Feat");
            mainActivity.getSpecialManager().getClassSpecials("Paladin Mercies").
                    remove("Extra Favored Terrain");
        }

    }

    public void vindictiveBastard(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Offers one bonus feat at index 1 drawn from the three save feats, and one teamwork feat
        // each at indices 2, 8 and 14. The teamwork category is fetched again for every slot, and
        // each slot has its own key so it can be removed on its own.
        if (gaining) {
            List<String> faded = new ArrayList<String>();
            faded.add("Lightning Reflexes");
            faded.add("Great Fortitude");
            faded.add("Iron Will");
            hashMapBonusFeats[1].put("Faded Grace", faded);
            hashMapBonusFeats[2].put("Vindictive Bastard Teamwork Feat 1",
                    mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[8].put("Vindictive Bastard Teamwork Feat 2",
                    mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[14].put("Vindictive Bastard Teamwork Feat 3",
                    mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        } else {
            hashMapBonusFeats[1].remove("Faded Grace");
            hashMapBonusFeats[2].remove("Vindictive Bastard Teamwork Feat 1");
            hashMapBonusFeats[8].remove("Vindictive Bastard Teamwork Feat 2");
            hashMapBonusFeats[14].remove("Vindictive Bastard Teamwork Feat 3");
        }
    }

    public void sacredServant(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // The cast runs before the branch, so both gaining and losing need the "Cleric Domains"
        // entry in the static method lookup. Gaining opens a domain choice slot at index 3 from
        // the cleric domain list and records a class level penalty of 3 under the same key. That
        // penalty is removed together with the slot.
        ClericDomainMethods clericDomainMethods = (ClericDomainMethods) mainActivity.
                getDataControl().staticData.
                hashMapSpecialMethodLocations.get("Cleric Domains");
        if (gaining) {
            hashMapClassSpecialChoices[3].put("Sacred Servant Domain", null);
            hashMapHashMapSpecialChoiceItems.put("Sacred Servant Domain",
                    mainActivity.getSpecialManager().getClassSpecials("Cleric Domains"));
            clericDomainMethods.getHashMapClassLevelPenalties().put("Sacred Servant Domain", 3);
        } else {
            hashMapClassSpecialChoices[3].remove("Sacred Servant Domain");
            hashMapHashMapSpecialChoiceItems.remove("Sacred Servant Domain");
            clericDomainMethods.getHashMapClassLevelPenalties().remove("Sacred Servant Domain");
        }
    }


    public void sacredShield(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Adds a shield option to the option map that divineBond stored under "Divine Bond". That
        // map must already exist; otherwise get returns null and the put throws. Removal needs the
        // map present for the same reason.
        if (gaining) {
            ClassSpecialChoiceInformation shieldBond = new ClassSpecialChoiceInformation();
            shieldBond.setRef("http://www.d20pfsrd.com/classes/core-classes/paladin/archetypes/" +
                    "paizo---paladin-archetypes/sacred-shield");
            shieldBond.setSource("UC");
            shieldBond.setDescription("At 5th level, instead of forming a divine bond with her weapon or a " +
                    "mount, a sacred shield forms a bond with her shield.");
            hashMapHashMapSpecialChoiceItems.get("Divine Bond").put("Divine Bond Shield", shieldBond);
        } else {
            hashMapHashMapSpecialChoiceItems.get("Divine Bond").remove("Divine Bond Shield");
        }
    }


    public void holyGun(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Grants light armor, simple, martial and exotic weapon proficiencies and two further
        // feats at index 0. It also stores "Firearms" as the extra information for the exotic
        // proficiency in the character manager's per-class map. Removal deletes the same six names
        // and that extra entry.
        if (gaining) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            classFreeFeats[0].add("Weapon Proficiency, Exotic");
            classFreeFeats[0].add("Amateur Gunslinger");
            classFreeFeats[0].add("Gunsmithing");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).
                    put("Weapon Proficiency, Exotic", "Firearms");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).
                    remove("Weapon Proficiency, Exotic");
            classFreeFeats[0].remove("Amateur Gunslinger");
            classFreeFeats[0].remove("Gunsmithing");
        }
    }


    public void holyTactician(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Offers a teamwork bonus feat at indices 2, 6, 10, 14 and 18, four apart, each under its
        // own numbered key.
        if (gaining) {
            hashMapBonusFeats[2].put("Holy Tactician Bonus Feat 1",
                    mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[6].put("Holy Tactician Bonus Feat 2",
                    mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[10].put("Holy Tactician Bonus Feat 3",
                    mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[14].put("Holy Tactician Bonus Feat 4",
                    mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[18].put("Holy Tactician Bonus Feat 5",
                    mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        } else {
            hashMapBonusFeats[2].remove("Holy Tactician Bonus Feat 1");
            hashMapBonusFeats[6].remove("Holy Tactician Bonus Feat 2");
            hashMapBonusFeats[10].remove("Holy Tactician Bonus Feat 3");
            hashMapBonusFeats[14].remove("Holy Tactician Bonus Feat 4");
            hashMapBonusFeats[18].remove("Holy Tactician Bonus Feat 5");
        }
    }

    public void templeChampion(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Builds one option per key of the "Warpriest Blessings" map. Each option is a new item
        // with the same description, group and effect method "templeChampionDomain", so only the
        // names come from that map. The slot is filed at index 3. addRemoveSpellcasting then runs
        // with the same flag in both directions.
        if (gaining) {
            HashMap<String,ClassSpecialChoiceInformation> blessings = new HashMap <>();
            for (String key : mainActivity.getSpecialManager().getClassSpecials("Warpriest Blessings").keySet()) {
                ClassSpecialChoiceInformation domain = new ClassSpecialChoiceInformation();
                domain.adjustTimesSelectable(99);
                domain.setItemGroup("Misc");
                domain.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/" +
                        "paladin.html#temple-champion-archetype");
                domain.setSource("ACG");
                domain.setEffectMethod("templeChampionDomain");
                domain.setDescription("At 4th level, a temple champion selects one domain granted by her" +
                        " deity (or a domain suitable for her ethos or goals, subject to GM approval).");
                blessings.put(key, domain);
            }
            hashMapClassSpecialChoices[3].put("Temple Champion Domain", null);
            hashMapHashMapSpecialChoiceItems.put("Temple Champion Domain", blessings);
        } else {
            hashMapClassSpecialChoices[3].remove("Temple Champion Domain");
            hashMapHashMapSpecialChoiceItems.remove("Temple Champion Domain");
        }
        addRemoveSpellcasting(gaining);
    }

    public void hospitaler(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Calls channelEnergy at the odd indices 3, 5, 7 … 19, nine calls in all. Each call adds
        // or removes 1 at its index under the same feature name.
        for (int i = 3; i < 20; i = i+2) {
            channelEnergy(featureName, mainActivity, i, gaining);
        }
    }

    public void warriorOfTheHolyLight(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Only toggles spellcasting: gaining drops it, and losing restores it and replays the
        // caster levels.
        addRemoveSpellcasting(gaining);
    }

    public void stonelord(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Gaining registers five natural armor increases keyed "Stonelord 1" to "Stonelord 5" at
        // indices 1, 5, 9, 13 and 17, so key i+1 pairs with levels[i]. Example: "Stonelord 3" gets
        // index 9. The removal loop rebuilds the same five keys from the counter alone.
        if (gaining) {
            int level;
            int[] levels = {1,5,9,13,17};
            for (int i = 0; i < 5; i++) {
                level = i + 1;
                String key = "Stonelord " + Integer.toString(level);
                ArmorIncreaseItem stonelord = new ArmorIncreaseItem(className, levels[i], Constants.NATURAL,
                        1, Constants.UNTYPED, "Heartstone applied");
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(key, stonelord);
            }
            // Defensive Stance goes into the index-3 feature list and Elemental Channel into the
            // index-3 free feats.
            listClassSpecials[3].add("Defensive Stance");
            classFreeFeats[3].add("Elemental Channel");
        } else {
            for (int i = 0; i < 5; i++) {
                int level = i + 1;
                String key = "Stonelord " + Integer.toString(level);
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(key);
            }
            listClassSpecials[3].remove("Defensive Stance");
            classFreeFeats[3].remove("Elemental Channel");
        }
        // The four defensive power slots at 7, 11, 15 and 19 and the spellcasting toggle sit
        // outside the branch and forward the gaining flag.
        defensivePower("Stone Lord Defensive Power 1", mainActivity, 7,gaining);
        defensivePower("Stone Lord Defensive Power 2", mainActivity, 11,gaining);
        defensivePower("Stone Lord Defensive Power 3", mainActivity, 15,gaining);
        defensivePower("Stone Lord Defensive Power 4", mainActivity, 19,gaining);
        addRemoveSpellcasting(gaining);
    }

    public void divineGuardian(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // The 12 feat names are copied into one list object that the three slots at indices 6, 9
        // and 12 then share, so a change to that list shows in all three. A build message is added
        // or removed under the "Divine Guardian" key.
        if (gaining) {
            String [] feats = {
                    "Diehard",
                    "Endurance",
                    "Greater Shield Focus",
                    "Greater Shield Specialization",
                    "Heroic Defiance",
                    "Heroic Recovery",
                    "Missile Shield",
                    "Ray Shield",
                    "Saving Shield",
                    "Shield Focus",
                    "Shield Specialization",
                    "Tower Shield Proficiency"
            };
            List<String> featList = new ArrayList<String>();
            // The loop bound of 12 equals the array length, so every name is copied.
            for (int i = 0; i < 12; i++) {
                featList.add(feats[i]);
            }
            hashMapBonusFeats[6].put("Divine Guardian Feat 1", featList);
            hashMapBonusFeats[9].put("Divine Guardian Feat 2", featList);
            hashMapBonusFeats[12].put("Divine Guardian Feat 3", featList);
            new ActionBuildMessages(mainActivity).addBuildMessage("Divine Guardian", "Effective fighter levels" +
                    " added for all feats, although only legal for Divine Guardian bonus feats", true);
        } else {
            hashMapBonusFeats[6].remove("Divine Guardian Feat 1");
            hashMapBonusFeats[9].remove("Divine Guardian Feat 2");
            hashMapBonusFeats[12].remove("Divine Guardian Feat 3");
            new ActionBuildMessages(mainActivity).removeBuildMessage("Divine Guardian");
        }
        // The sign chosen here lets one loop serve both directions. It adds +1 per index when
        // gaining and -1 when losing, as effective Fighter levels for all 20 indices from 0 to 19.
        int reverse = 1;
        if (!gaining) {
            reverse = -1;
        }
        for (int i = 0; i < 20; i++) {
            mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", i, reverse);
        }

        addRemoveSpellcasting(gaining);
    }

    public void duskKnight(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Swaps Sense Motive for Stealth, and grants Blind-Fight at index 4 and Improved
        // Blind-Fight at index 9. The list is edited in place, so re-adding Sense Motive on loss
        // appends it at the end rather than in its former position.
        if (gaining) {
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.STEALTH);
            classFreeFeats[4].add("Blind-Fight");
            classFreeFeats[9].add("Improved Blind-Fight");
        } else {
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.STEALTH);
            classFreeFeats[4].remove("Blind-Fight");
            classFreeFeats[9].remove("Improved Blind-Fight");
        }
        // put replaces the class's entry with the same list object, and updateClassSkills then
        // rebuilds from it. The other skill-editing archetypes repeat this pattern.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void knightOfCoins(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Adds four class skills and raises skill points per level to 4. Loss removes them and
        // writes back 2, the base value from setClassFeatures, not whatever value was in place
        // before.
        if (gaining) {
            classSkills.add(Skills.APPRAISE);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.PERCEPTION);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
            skillPointsPerLevel = 4;
        } else {
            classSkills.remove(Skills.APPRAISE);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.PERCEPTION);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
            skillPointsPerLevel = 2;
        }
        // Here refreshSkills runs before the map is updated, while faithfulWanderer and
        // torturedCrusader call it after updateClassSkills.
        mainActivity.getSkillsManager().refreshSkills();
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void enforcer(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Replaces the class skill list outright with 12 skills instead of editing it. Loss
        // installs an empty list and still puts it in the map, unlike classSkills, which removes
        // the map entry.
        if (gaining) {
            String[] skillArray = {
                    Skills.CRAFT_A,
                    Skills.CRAFT_B,
                    Skills.CRAFT_C,
                    Skills.HANDLE_ANIMAL,
                    Skills.HEAL,
                    Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_LOCAL,
                    Skills.PROFESSION_A,
                    Skills.PROFESSION_B,
                    Skills.RIDE,
                    Skills.SENSE_MOTIVE,
                    Skills.SPELLCRAFT
            };
            classSkills = new ArrayList<String>();
            Collections.addAll(classSkills, skillArray);
        } else {
            classSkills = new ArrayList<String>();
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void grayPaladin(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Adds Bluff, Disguise and Intimidate. List.add allows duplicates, so combined with
        // enforcer, which already lists Intimidate, the list holds it twice, and one removal
        // leaves one copy.
        if (gaining) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.INTIMIDATE);
        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DISGUISE);
            classSkills.remove(Skills.INTIMIDATE);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void tranquilGuardian(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Only the index-0 free feat list changes here, so no skill refresh follows.
        if (gaining) {
            classFreeFeats[0].add("Touch of Serenity");
        } else {
            classFreeFeats[0].remove("Touch of Serenity");
        }
    }

    public void chosenOne(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // ActionFamiliar.award runs first in both directions with the same flag. Knowledge
        // (Religion) is dropped from class skills. A second save increase is registered at index 3
        // under "Chosen One Divine Grace", a different key from "Divine Grace", so the two can
        // coexist and be removed independently.
        ActionFamiliar.award("chosenOne", gaining, mainActivity, className, 0, true, null);
        if (gaining) {
            classSkills.remove(Skills.KNOWLEDGE_RELIGION);
        } else {
            classSkills.add(Skills.KNOWLEDGE_RELIGION);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        if (gaining) {
            SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(className, 3, true,
                    true, true, Constants.UNTYPED, -1, 5);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Chosen One Divine Grace",
                    saveIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Chosen One Divine Grace");
        }
    }

    public void enlightenedPaladin(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Adds Acrobatics, Climb and Swim, and trades heavy and medium armor and shield
        // proficiency for Improved Unarmed Strike. Light armor and the weapon proficiencies from
        // proficiencies stay in place.
        if (gaining) {
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.SWIM);
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].add("Improved Unarmed Strike");
        } else {
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.SWIM);
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].remove("Improved Unarmed Strike");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void swordOfValor(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        if (gaining) {
            // Registers an initiative item at level 1 under the fixed key "Sword of Valor";
            // removal deletes it by that key.
            InitiativeIncreaseItem initiativeIncreaseItem = new InitiativeIncreaseItem(className, 1, -2, Constants.UNTYPED);
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().
                    put("Sword of Valor",initiativeIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().
                    remove("Sword of Valor");
        }
    }


    public void torturedCrusader(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Changes the spellcasting stat reference from 5 to 4 and skill points from 2 to 4, and
        // trades Diplomacy and Handle Animal for seven other skills. Skills are then refreshed and
        // the spell buttons reset so the changed stat takes effect in the display. Loss writes
        // back 5 and 2.
        if (gaining) {
            spellCastingStatRef = 4;
            skillPointsPerLevel = 4;
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.PERCEPTION);
            classSkills.add(Skills.STEALTH);
            classSkills.add(Skills.SURVIVAL);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.HANDLE_ANIMAL);
        } else {
            spellCastingStatRef = 5;
            skillPointsPerLevel = 2;
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.PERCEPTION);
            classSkills.remove(Skills.STEALTH);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.HANDLE_ANIMAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.getSkillsManager().refreshSkills();
        mainActivity.guiUpdater.setSpellButtons(0);
    }

    public void temperedChampion(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Spellcasting is toggled before the feats. Nine weapon feat names fill one list shared by
        // five slots at indices 3, 7, 11, 15 and 19, and gaining adds one effective Fighter level
        // at each of the 20 indices. Loss calls removeClassFromEffectiveLevels instead of
        // subtracting per index.
        addRemoveSpellcasting(gaining);
        if (gaining) {
            String [] feats = {
                "Disruptive",
                "Divine Fighting Technique",
                "Greater Penetrating Strike",
                "Greater Weapon Focus",
                "Greater Weapon Specialization",
                "Penetrating Strike",
                "Weapon Focus",
                "Weapon Specialization",
                "Weapon Trick",
            };
            List<String> featList = new ArrayList<String>();
            // The loop bound of 9 equals the array length, so every name is copied.
            for (int i = 0; i < 9; i++) {
                featList.add(feats[i]);
            }
            hashMapBonusFeats[3].put("Tempered Champion Feat 1", featList);
            hashMapBonusFeats[7].put("Tempered Champion Feat 2", featList);
            hashMapBonusFeats[11].put("Tempered Champion Feat 3", featList);
            hashMapBonusFeats[15].put("Tempered Champion Feat 4", featList);
            hashMapBonusFeats[19].put("Tempered Champion Feat 5", featList);
            for (int i = 0; i < 20; i++) {
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", i, 1);
            }
        } else {
            hashMapBonusFeats[3].remove("Tempered Champion Feat 1");
            hashMapBonusFeats[7].remove("Tempered Champion Feat 2");
            hashMapBonusFeats[11].remove("Tempered Champion Feat 3");
            hashMapBonusFeats[15].remove("Tempered Champion Feat 4");
            hashMapBonusFeats[19].remove("Tempered Champion Feat 5");
            mainActivity.getClassManager().removeClassFromEffectiveLevels(className, "Fighter");
        }
    }

    public void variantChanneling(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        if (gaining) {
            // Opens a variant channeling choice at index 0, with its options taken from the
            // "Variant Channeling" map.
            hashMapClassSpecialChoices[0].put("Select Variant Channeling", null);
            hashMapHashMapSpecialChoiceItems.put("Select Variant Channeling",
                    mainActivity.getSpecialManager().getClassSpecials("Variant Channeling"));
        } else {
            hashMapClassSpecialChoices[0].remove("Select Variant Channeling");
            hashMapHashMapSpecialChoiceItems.remove("Select Variant Channeling");
        }
    }

    public void banishingWarden(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Trades Knowledge (Nobility) for Knowledge (Planes), then republishes the same list.
        if (gaining) {
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void scionOfPeace(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Trades Ride for Fly, then republishes the same list.
        if (gaining) {
            classSkills.add(Skills.FLY);
            classSkills.remove(Skills.RIDE);
        } else {
            classSkills.remove(Skills.FLY);
            classSkills.add(Skills.RIDE);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void virtuosoBravo(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Drops heavy armor and shield proficiency, adds a Panache trigger at index 3, and records
        // Weapon Finesse as an effective feat keyed "Virtuoso Bravo". Outside the branch, Nimble
        // changes by 1 at indices 2, 6, 10, 14 and 18, and spellcasting is toggled.
        if (gaining) {
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Shield Proficiency");
            listClassSpecialTriggers[3].add("Panache");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats()
                    .put("Virtuoso Bravo", new EffectiveFeat("Weapon Finesse", className, 0));
        } else {
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Shield Proficiency");
            listClassSpecialTriggers[3].remove("Panache");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats()
                    .remove("Virtuoso Bravo");
        }
        nimble(2, gaining);
        nimble(6, gaining);
        nimble(10, gaining);
        nimble(14, gaining);
        nimble(18, gaining);
        addRemoveSpellcasting(gaining);
    }

    public void forestPreserver(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Trades Knowledge (Nobility), Diplomacy and Sense Motive for Climb, Knowledge (Nature)
        // and Survival, and adds a Favored Terrain trigger at index 2.
        if (gaining) {
            classSkills.add(Skills.CLIMB);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.SENSE_MOTIVE);
            listClassSpecialTriggers[2].add("Favored Terrain");
        } else {
            classSkills.remove(Skills.CLIMB);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.SENSE_MOTIVE);
            listClassSpecialTriggers[2].remove("Favored Terrain");

        }
        // The entry is removed and then put again with the same list before the rebuild.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        // Four favored terrain bonus steps at indices 2, 7, 12 and 17, five apart, each passing 2,
        // so 8 in all by index 17.
        favoredTerrainBonus(mainActivity, 2, gaining);
        favoredTerrainBonus(mainActivity, 7, gaining);
        favoredTerrainBonus(mainActivity, 12, gaining);
        favoredTerrainBonus(mainActivity, 17, gaining);
    }

    public void huntingPaladin(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Swaps four skills for four others and drops heavy armor proficiency. Loss restores all
        // of them.
        if (gaining) {
            classSkills.add(Skills.PERCEPTION);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.STEALTH);
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.SPELLCRAFT);
            classSkills.remove(Skills.HEAL);
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
        } else {
            classSkills.remove(Skills.PERCEPTION);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.STEALTH);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.SPELLCRAFT);
            classSkills.add(Skills.HEAL);
            classFreeFeats[0].add("Armor Proficiency, Heavy");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void faithfulWanderer(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Adds five skills, drops four, and raises skill points to 4. Loss writes back 2, and
        // refreshSkills runs last, after the class skill rebuild.
        if (gaining) {
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.STEALTH);
            classSkills.add(Skills.SURVIVAL);
            classSkills.add(Skills.PERCEPTION);
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.RIDE);
            skillPointsPerLevel = 4;
        } else {
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.STEALTH);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.remove(Skills.PERCEPTION);
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.RIDE);
            skillPointsPerLevel = 2;
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        mainActivity.getSkillsManager().refreshSkills();
    }


    public void pearlSeeker(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Two separate gaining checks, one for proficiencies and one for Swim, with the same
        // effect as a single branch. Heavy armor and shield proficiency give way to Psychic
        // Sensitivity.
        if (gaining) {
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].add("Psychic Sensitivity");
        } else {
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].remove("Psychic Sensitivity");
        }
        if (gaining) {
            classSkills.add(Skills.SWIM);
        } else {
            classSkills.remove(Skills.SWIM);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void wildernessWarden(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Trades four skills for five and adds a Favored Terrain trigger at index 2.
        if (gaining) {
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.SWIM);
            classSkills.add(Skills.SURVIVAL);
            classSkills.add(Skills.CLIMB);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.SPELLCRAFT);
            classSkills.remove(Skills.HEAL);
            listClassSpecialTriggers[2].add("Favored Terrain");
        } else {
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.SWIM);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.remove(Skills.CLIMB);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.SPELLCRAFT);
            classSkills.add(Skills.HEAL);
            listClassSpecialTriggers[2].remove("Favored Terrain");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        // Favored terrain bonuses of 2 at indices 2, 8 and 14, six apart, are paired with
        // selection slots at the same three indices, named "Wilderness Warden Favored Terrain 1"
        // to "3".
        favoredTerrainBonus(mainActivity, 2, gaining);
        favoredTerrainBonus(mainActivity, 8, gaining);
        favoredTerrainBonus(mainActivity, 14, gaining);
        favoredTerrainSelection("Wilderness Warden Favored Terrain 1", mainActivity, 2, gaining);
        favoredTerrainSelection("Wilderness Warden Favored Terrain 2", mainActivity, 8, gaining);
        favoredTerrainSelection("Wilderness Warden Favored Terrain 3", mainActivity, 14, gaining);
    }


    public void championCascade(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Adds Acrobatics and Knowledge (Geography), and drops Knowledge (Nobility) and heavy
        // armor proficiency.
        if (gaining) {
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
        } else {
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.ACROBATICS);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classFreeFeats[0].add("Armor Proficiency, Heavy");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    private void favoredTerrainBonus(MainActivity mainActivity, int level, boolean gaining) {
        // Adds 2 to the "Maximum Favored Terrain Bonus: " value at the given index, or -2 on loss,
        // with a plain "+" sign and no unit text. Each call is one step at its own index.
        if (gaining) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,level, "Maximum Favored Terrain Bonus: ",
                    "+", "", "http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, level, "Maximum Favored Terrain Bonus: ", -2);
        }
    }


    public void favoredTerrainSelection(String featureName, MainActivity mainActivity, int level, boolean gaining) {
        // Same pattern as mercy, but with the "Ranger Favored Terrains" map as options and an
        // explicit level index.
        if (gaining) {
            hashMapClassSpecialChoices[level].put(featureName,null);
            hashMapHashMapSpecialChoiceItems.put(featureName,
                    mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"));
        } else {
            hashMapClassSpecialChoices[level].remove(featureName);
            hashMapHashMapSpecialChoiceItems.remove(featureName);
        }
    }


   // General use Methods

    public void nimble(int level, boolean add) {
        // Reads the mainActivity field rather than a parameter, so setMainActivity must have run.
        // Adds 1 to the Nimble value at the given index with a " Dodge AC" suffix, or -1 on loss.
        // virtuosoBravo's five calls pass 5 in all by index 18.
        if (add) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className,level,"Nimble", " +"," Dodge AC" ,
                    "http://paizo.com/pathfinderRPG/prd/ultimateCombat/classes/gunslinger.html#nimble", 1);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, level,"Nimble", -1);
        }
    }

    private void defensivePower(String featureName, MainActivity mainActivity, int featureLevel, boolean gaining) {
        // Opens a choice slot at the given index from the "Stalwart Defender Defensive Powers"
        // map. The slot is keyed by featureName, so stonelord's four calls stay separate.
        if (gaining) {
            hashMapClassSpecialChoices[featureLevel].put(featureName, null);
            hashMapHashMapSpecialChoiceItems.put(featureName, mainActivity.
                    getSpecialManager().getClassSpecials("Stalwart Defender Defensive Powers"));
        } else {
            hashMapClassSpecialChoices[featureLevel].remove(featureName);
            hashMapHashMapSpecialChoiceItems.remove(featureName);
        }
    }

    private void addRemoveSpellcasting(boolean gaining) {
        // Gaining clears every caster flag, sets spellList to -1 and spellsPerDay to null, and
        // removes the class from the caster map. After that, getSpellsPerDay returns a zero table
        // because divineCaster is false. Several archetypes share this helper, each passing its
        // own gaining flag.
        if (gaining) {
            divineCaster = false;
            baseCaster = false;
            spellList = -1;
            knowsAllSpells = false;
            preparesSpells = false;
            spellsPerDay = null;
            mainActivity.getClassManager().getHashMapCasterClasses().remove(className);
        } else {
            // Restoring writes the constructor's caster values and table back before the caster
            // bookkeeping is replayed.
            divineCaster = true;
            baseCaster = true;
            spellList = 5;
            knowsAllSpells = true;
            preparesSpells = true;
            setSpellsPerDay();
            // The loop index i is a zero-based class level, so i == 3 is the fourth level, where
            // the class is registered, and each i above 2 adds one caster level. Example: five
            // class levels give i = 3 and 4, which register once and add two caster levels, as
            // addLevel would have.
            for (int i = 0; i < totalClassLevels; i++) {
                if ( i == 3) {
                    mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
                }
                if (i > 2) {
                    // Converts class level i into a character level position, since
                    // adjustCasterLevel takes character level indices.
                    int charLevelPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i,className);
                    mainActivity.getClassManager().adjustCasterLevel(className, charLevelPos, 1);
                }
            }
        }
        // The spell buttons are reset in both directions so the display follows the new caster
        // state.
        mainActivity.guiUpdater.setSpellButtons(0);
    }

    private void setSpellsPerDay() {
        // Rows run from 0 to 16 with four columns each, and the entries hold 0 and -1 as distinct
        // values. No entry decreases from one row to the next. The 17-by-4 shape is the same as
        // the zero-filled fallback in getSpellsPerDay.
        spellsPerDay = new int[17][4];
        spellsPerDay[0] = new int [] {0,-1,-1,-1};
        spellsPerDay[1] = new int [] {1,-1,-1,-1};
        spellsPerDay[2] = new int [] {1,-1,-1,-1};
        spellsPerDay[3] = new int [] {1,0,-1,-1};
        spellsPerDay[4] = new int [] {1,1,-1,-1};
        spellsPerDay[5] = new int [] {2,1,-1,-1};
        spellsPerDay[6] = new int [] {2,1,0,-1};
        spellsPerDay[7] = new int [] {2,1,1,-1};
        spellsPerDay[8] = new int [] {2,2,1,-1};
        spellsPerDay[9] = new int [] {3,2,1,0};
        spellsPerDay[10] = new int [] {3,2,1,1};
        spellsPerDay[11] = new int [] {3,2,2,1};
        spellsPerDay[12] = new int [] {3,3,2,1};
        spellsPerDay[13] = new int [] {4,3,2,1};
        spellsPerDay[14] = new int [] {4,3,2,2};
        spellsPerDay[15] = new int [] {4,3,3,2};
        spellsPerDay[16] = new int [] {4,4,3,3};
    }
}
