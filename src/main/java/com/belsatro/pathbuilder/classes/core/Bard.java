/*
 * Defines the Bard class for the character builder. The constructor fixes the base attack, save,
 * casting and spell-table settings, and setMainActivity then builds the default feature set and
 * the archetypes. The feature and archetype methods take a source, the activity, a level index and
 * an add flag. When the flag is true they apply changes to the inherited per-level arrays and maps
 * or to the activity's managers; when it is false they reverse them. Choice slots go into
 * hashMapClassSpecialChoices and their option maps into hashMapHashMapSpecialChoiceItems under the
 * same key, which getHashMapSpecialChoiceItems later reads. The private helpers read the
 * mainActivity field, so setMainActivity must run before any archetype that uses them.
 */
package com.belsatro.pathbuilder.classes.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCalculateBAB;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Bard extends ClassTemplate{

    private List<String> listArchetypeHalfLevelSkills = new ArrayList<String>();

    /**
     * These settings are the defaults that archetype methods later overwrite and restore.
     * chroniclerOfWorlds and dwarvenScholar change spellCastingStatRef and reset it to 5,
     * speakerEye changes spellList and resets it to 4, and filidh and speakerEye flip
     * arcaneCaster. setSpellsPerDay must run here because diminishedSpellcasting edits the tables
     * it builds.
     */
    public Bard() {
        // variable declaration
        babProgression = (3.0 / 4.0);
        className = "Bard";
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        arcaneCaster = true;
        spontaneousCaster = true;
        baseCaster = true;
        spellCastingStatRef = 5;
        hasCantrips = true;
        spellList = 4;

        setSpellsPerDay();
    }

    /**
     * The field is assigned before the features are built because trapSense, sneakAttack,
     * channelEnergy and setOrUnsetSkillBonus read this.mainActivity rather than a parameter.
     * Calling any of them before this runs would use whatever the field held before.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

        setClassFeatures();
        setArchetypes();
    }

    @Override
    public void addLevel(MainActivity mainActivity, int classPos) {
        classLevelTaken[classPos] = true;
        totalClassLevels++;

        if (totalClassLevels == 1) {
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
        }

        mainActivity.getClassManager().adjustCasterLevel(className, classPos, 1);
    }

    /**
     * Reverses addLevel's flag and counter and lowers the caster level at this position by 1. It
     * leaves the caster-class registration made on the first level as it is.
     */
    @Override
    public void removeLevel(MainActivity mainActivity, int classPos) {
        classLevelTaken[classPos] = false;
        totalClassLevels--;

        mainActivity.getClassManager().adjustCasterLevel(className, classPos, -1);
    }

    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(final MainActivity mainActivity, final String name, final int classPos) {

        // Rogue Talents
        if (hashMapHashMapSpecialChoiceItems.containsKey(name))
            return hashMapHashMapSpecialChoiceItems.get(name);
        else if (name.contains("Extra Rogue Talent")) {
            // A new map is filled on each call, so merging in the advanced set never writes into
            // the map the special manager returned.
            HashMap<String, ClassSpecialChoiceInformation> mapTalents = new HashMap<>();
            mapTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
            if (classPos > 8)
                mapTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents"));
            return mapTalents;
        }

        return new HashMap<>();
    }

    /**
     * Fills defaultClassSpecialSet with the Bard's feature table. In each ClassSpecialInformation
     * the first argument is a zero-based level index. The third argument, where it is not null,
     * equals the name of a method in this class with the (source, mainActivity, classPos, add)
     * signature, such as inspireCourage. The fourth is a page anchor.
     */
    public void setClassFeatures() {
        // Setting class features
        skillPointsPerLevel = 6;
        // Trigger lists are indexed by level position: Bardic Performance sits at 0 and Versatile
        // Performance at 1, the same index as the first Versatile Performance entry below.
        listClassSpecialTriggers[0].add("Bardic Performance");

        listClassSpecialTriggers[1].add("Versatile Performance");

        // Base features
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Bardic Knowledge", new ClassSpecialInformation(0, true, "bardicKnowledge", "#bardic-knowledge"));
        defaultClassSpecialSet.put("Countersong", new ClassSpecialInformation(0, true, null, "#countersong"));
        defaultClassSpecialSet.put("Distraction", new ClassSpecialInformation(0, true, null, "#distraction"));
        defaultClassSpecialSet.put("Fascinate", new ClassSpecialInformation(0, true, null, "#fascinat"));
        // Four entries at indices 0, 4, 10 and 16 share inspireCourage, and each registers +1 at
        // its own position, so four +1 values are spread across the 20 levels.
        defaultClassSpecialSet.put("Inspire Courage 1", new ClassSpecialInformation(0, false, "inspireCourage", null));
        defaultClassSpecialSet.put("Inspire Courage 2", new ClassSpecialInformation( 4, false, "inspireCourage", null));
        defaultClassSpecialSet.put("Inspire Courage 3", new ClassSpecialInformation(10, false, "inspireCourage", null));
        defaultClassSpecialSet.put("Inspire Courage 4", new ClassSpecialInformation(16, false, "inspireCourage", null));
        // Five entries at indices 2, 6, 10, 14 and 18 share inspireCompetence. That method
        // registers 2 for the entry at index 2 and 1 for each of the others.
        defaultClassSpecialSet.put("Inspire Competence 1", new ClassSpecialInformation(2, false, "inspireCompetence", null));
        defaultClassSpecialSet.put("Inspire Competence 2", new ClassSpecialInformation(6, false, "inspireCompetence", null));
        defaultClassSpecialSet.put("Inspire Competence 3", new ClassSpecialInformation(10, false, "inspireCompetence", null));
        defaultClassSpecialSet.put("Inspire Competence 4", new ClassSpecialInformation(14, false, "inspireCompetence", null));
        defaultClassSpecialSet.put("Inspire Competence 5", new ClassSpecialInformation(18, false, "inspireCompetence", null));
        defaultClassSpecialSet.put("Suggestion", new ClassSpecialInformation(5, true, null, "#suggestion"));
        defaultClassSpecialSet.put("Dirge of Doom", new ClassSpecialInformation(7, true, null, "#dirge-of-doom"));
        defaultClassSpecialSet.put("Inspire Greatness", new ClassSpecialInformation(8, true, null, "#inspire-greatness"));
        defaultClassSpecialSet.put("Soothing Performance", new ClassSpecialInformation(11, true, null, "#soothing-performance"));
        defaultClassSpecialSet.put("Frightening Tune", new ClassSpecialInformation(13, true, null, "#frightening-tune"));
        defaultClassSpecialSet.put("Inspire Heroics", new ClassSpecialInformation(14, true, null, "#inspire-heroics"));
        defaultClassSpecialSet.put("Mass Suggestion", new ClassSpecialInformation(17, true, null, "#mass-suggestion"));
        defaultClassSpecialSet.put("Deadly Performance", new ClassSpecialInformation(19, true, null, "#deadly-performance"));

        // Five entries at indices 1, 5, 9, 13 and 17 share versatilePerformance. That method keys
        // its choice slot by source, so entries get separate slots only when their sources differ.
        defaultClassSpecialSet.put("Versatile Performance 1", new ClassSpecialInformation(1, false, "versatilePerformance", "#versatile-performance"));
        defaultClassSpecialSet.put("Versatile Performance 2", new ClassSpecialInformation(5, false, "versatilePerformance", "#versatile-performance"));
        defaultClassSpecialSet.put("Versatile Performance 3", new ClassSpecialInformation(9, false, "versatilePerformance", "#versatile-performance"));
        defaultClassSpecialSet.put("Versatile Performance 4", new ClassSpecialInformation(13, false, "versatilePerformance", "#versatile-performance"));
        defaultClassSpecialSet.put("Versatile Performance 5", new ClassSpecialInformation(17, false, "versatilePerformance", "#versatile-performance"));
        defaultClassSpecialSet.put("Well-Versed", new ClassSpecialInformation(1, true, null, "#well-versed"));
        defaultClassSpecialSet.put("Lore Master", new ClassSpecialInformation(4, true, null, "#lore-master"));
        // jackOfAllTrades, called for the entry at index 9, passes every skill name the skills
        // manager knows, not a fixed list.
        defaultClassSpecialSet.put("Jack of All Trades", new ClassSpecialInformation(9, true, "jackOfAllTrades", "#jack-of-all-trades"));
    }


    // Set class skills
    public void classSkills(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            // Add class skills
            String[] skills = { Skills.ACROBATICS, Skills.APPRAISE, Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY,
                    Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                    Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS,
                    Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.STEALTH, Skills.SPELLCRAFT,
                    Skills.USE_MAGIC_DEVICE };

            // A new ArrayList is assigned rather than the old one being cleared, so any list
            // published earlier under className is no longer the one this class edits.
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, skills);

            // Update
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            // put replaces the entry under className, so the manager's map holds the same list
            // object that the archetype methods later edit.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {
            // Clear list for removal
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        // Update class skills
        mainActivity.getSkillsManager().updateClassSkills();
    }


    // Set proficiencies
    public void proficiencies(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            // The add path reads this array, but the removal path repeats the literals, so
            // renaming a feat has to be done in both places.
            String[] s = {"Armor Proficiency, Light", "Shield Proficiency", "Weapon Proficiency, Simple"};
            classFreeFeats[0].add(s[0]);
            classFreeFeats[0].add(s[1]);
            classFreeFeats[0].add(s[2]);

            // Adding weapons
            listClassAwardedWeaponProficiencies[0].add("Longsword");
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
            listClassAwardedWeaponProficiencies[0].add("Whip");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");

        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");

            // Removing weapons
            listClassAwardedWeaponProficiencies[0].remove("Longsword");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Whip");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
        }
    }

    // Set Inspire Courage
    public void inspireCourage(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            new ActionCommonValue(mainActivity).addCommonValue(className, classPos, "Inspire Courage", " +", "",
                    "http://paizo.com/pathfinderRPG/prd/classes/bard.html#inspire-courage", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, classPos, "Inspire Courage", -1);
        }
    }

    // Versatile Performance
    public void versatilePerformance(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            hashMapClassSpecialChoices[classPos].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, mainActivity.getSpecialManager().getClassSpecials("Bard Versatile Performances"));
        } else {
            hashMapClassSpecialChoices[classPos].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }

    // Bardic Knowledge
    public void bardicKnowledge(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = { Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
                Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION };
        setOrUnsetSkillBonus("Bardic Knowledge", names, add);
    }

    // Jack of All Trades
    public void jackOfAllTrades(String source, MainActivity mainActivity, int classPos, boolean add) {

        // Get array of skills
        String[] names = new String[mainActivity.getSkillsManager().getHashMapSkillInformation().size()];
        // count advances once per visited key, and the array length equals the map's size, so each
        // key fills exactly one slot.
        int count = 0;
        for (String s : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
            names[count++] = s;
        }

        // Set class skills
        mainActivity.getClassSpecialManager().addClassSkills(className, add, names, 15);

    }

    // Inspire Competence
    public void inspireCompetence(String source, MainActivity mainActivity, int classPos, boolean add) {

        int numCompetence = 1;
        if (classPos == 2)
            numCompetence = 2;

        if (add) {
            new ActionCommonValue(mainActivity).addCommonValue(className, classPos, "Inspire Competence", " +", "",
                    "http://paizo.com/pathfinderRPG/prd/classes/bard.html#inspire-competence", numCompetence);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, classPos, "Inspire Competence", -numCompetence);
        }


    }

    // Arcane Duelist
    public void arcaneDuelist(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            // add feats
            classFreeFeats[0].add("Arcane Strike");
            classFreeFeats[1].add("Combat Casting");
            classFreeFeats[5].add("Disruptive");
            classFreeFeats[9].add("Spellbreaker");
            classFreeFeats[13].add("Penetrating Strike");
            classFreeFeats[17].add("Greater Penetrating Strike");

            // add armor proficiencies
            classFreeFeats[9].add("Armor Proficiency, Medium");
            classFreeFeats[15].add("Armor Proficiency, Heavy");

        } else {
            // remove feats
            classFreeFeats[0].remove("Arcane Strike");
            classFreeFeats[1].remove("Combat Casting");
            classFreeFeats[5].remove("Disruptive");
            classFreeFeats[9].remove("Spellbreaker");
            classFreeFeats[13].remove("Penetrating Strike");
            classFreeFeats[17].remove("Greater Penetrating Strike");

            // remove armor proficiencies
            classFreeFeats[9].remove("Armor Proficiency, Medium");
            classFreeFeats[15].remove("Armor Proficiency, Heavy");
        }
    }

    // Archaeologist
    public void archaeologist(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] s = { Skills.DISABLE_DEVICE, Skills.PERCEPTION };
        SkillsManager skillsManager = mainActivity.getSkillsManager();

        // Skill bonus
        if (add) {
            // The bound 2 is the length of s; adding a skill to s means raising it here and in the
            // removal loop.
            for (int i = 0; i < 2; i++) {
                skillsManager.addSkillIncreaseItem(s[i], new SkillIncreaseItem(className, 1, Constants.UNTYPED, -1), "archaelogist");
            }
        } else {
            for (int i = 0; i < 2; i++) {
                skillsManager.removeSkillIncreaseItem(s[i], "archaelogist");
            }
        }

        // Trap Sense
        for (int i = 2; i < 20; i += 3) {
            trapSense(i, add);
        }

        // Rogue Talent
        if (add) {

            listClassSpecialTriggers[3].add("Rogue Talent");

            // Rogue talent choices
            for (int i = 0; i < 5; i++) {
                String item = "Rogue Talent " + (i + 1);
                // The removal loop recomputes pos with the same formula, so both loops must keep
                // it identical.
                int pos = 3 + (i * 4);
                hashMapClassSpecialChoices[pos].put(item, null);

                HashMap<String, ClassSpecialChoiceInformation> mapTalents = new HashMap<>();
                mapTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
                if (pos > 10)
                    mapTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents"));
                hashMapHashMapSpecialChoiceItems.put(item, mapTalents);
            }
        } else {
            listClassSpecialTriggers[3].remove("Rogue Talent");
            // Rogue talent choices
            for (int i = 0; i < 5; i++) {
                String item = "Rogue Talent " + (i + 1);
                int pos = 3 + (i * 4);
                hashMapClassSpecialChoices[pos].remove(item);
                hashMapHashMapSpecialChoiceItems.remove(item);
            }
        }
        // Skill refresh
        mainActivity.getSkillsManager().refreshSkills();
    }

    // Court Bard
    public void courtBard(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.DIPLOMACY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_LOCAL};
        setOrUnsetSkillBonus("court bard", names, add);
    }

    // Daredevil
    public void daredevil(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.ESCAPE_ARTIST};
        setOrUnsetSkillBonus("daredevil", names, add);
    }

    // Dervish Dancer
    public void dervishDancer(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            listClassAwardedWeaponProficiencies[0].add("Scimitar");
            listClassAwardedWeaponProficiencies[0].add("Kukri");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Whip");

        } else {
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Whip");
            listClassAwardedWeaponProficiencies[0].remove("Scimitar");
            listClassAwardedWeaponProficiencies[0].remove("Kukri");

        }

        // Only PERFORM_A receives the increase item; PERFORM_B does not.
        String[] names = {Skills.PERFORM_A};
        setOrUnsetSkillBonus("Dervish Dancer", names, add);
    }

    // Detective
    public void detective(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.KNOWLEDGE_LOCAL, Skills.PERCEPTION, Skills.SENSE_MOTIVE};
        setOrUnsetSkillBonus("detective", names, add);
    }

    // Geisha
    public void geisha(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.KNOWLEDGE_NOBILITY, Skills.PERFORM_A, Skills.PERFORM_B, Skills.DIPLOMACY};
        setOrUnsetSkillBonus("geisha", names, add);

        if (add)
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        else
            classFreeFeats[0].remove("Weapon Proficiency, Simple");

        if (add) {
            listClassAwardedWeaponProficiencies[0].add("Kama");
            listClassAwardedWeaponProficiencies[0].add("Nunchaku");
            listClassAwardedWeaponProficiencies[0].add("Sai");
            listClassAwardedWeaponProficiencies[0].add("Shuriken");
            listClassAwardedWeaponProficiencies[0].add("Siangham");
            listClassAwardedWeaponProficiencies[0].add("Temple sword");
        } else {
            listClassAwardedWeaponProficiencies[0].remove("Kama");
            listClassAwardedWeaponProficiencies[0].remove("Nunchaku");
            listClassAwardedWeaponProficiencies[0].remove("Sai");
            listClassAwardedWeaponProficiencies[0].remove("Shuriken");
            listClassAwardedWeaponProficiencies[0].remove("Siangham");
            listClassAwardedWeaponProficiencies[0].remove("Temple sword");
        }
    }

    // Magician
    public void magician(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.KNOWLEDGE_ARCANA, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};
        setOrUnsetSkillBonus("magician", names, add);

        if (add) {
            classFreeFeats[0].add("Improved Counterspell");
        } else {
            classFreeFeats[0].remove("Improved Counterspell");
        }
    }

    // Sandman
    public void sandman(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.BLUFF, Skills.SLEIGHT_OF_HAND, Skills.STEALTH};
        setOrUnsetSkillBonus("sandman", names, add);

        // Trap Sense
        for (int i = 2; i < 20; i += 3) {
            trapSense(i, add);
        }

        // Sneak Attack
        for (int i = 4; i < 20; i += 5) {
            sneakAttack(i, add);
        }
    }

    // Seasinger
    public void seaSinger(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.LINGUISTICS};
        setOrUnsetSkillBonus("seasinger", names, add);

        // ActionFamiliar.award receives the add flag directly, so this single call both grants and
        // withdraws.
        ActionFamiliar.award("Sea Singer", add, mainActivity, className, 1, true, null);
    }

    // Street performer
    public void streetPerformer(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.BLUFF, Skills.KNOWLEDGE_LOCAL, Skills.DISGUISE, Skills.LINGUISTICS};
        setOrUnsetSkillBonus("street performer", names, add);
    }

    // Voice of the wild
    public void voiceOfTheWild(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.KNOWLEDGE_NATURE};
        setOrUnsetSkillBonus("voice of the wild", names, add);
    }

    // Arbiter
    public void arbiter(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            hashMapBonusFeats[1].put("Versatile Teamwork 1", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[5].put("Versatile Teamwork 2", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[9].put("Versatile Teamwork 3", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[13].put("Versatile Teamwork 4", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            hashMapBonusFeats[17].put("Versatile Teamwork 5", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        } else {
            hashMapBonusFeats[1].remove("Versatile Teamwork 1");
            hashMapBonusFeats[5].remove("Versatile Teamwork 2");
            hashMapBonusFeats[9].remove("Versatile Teamwork 3");
            hashMapBonusFeats[13].remove("Versatile Teamwork 4");
            hashMapBonusFeats[17].remove("Versatile Teamwork 5");
        }
    }

    // Arcane Healer
    public void arcaneHealer(String source, MainActivity mainActivity, int classPos, boolean add) {
        // Channel energy
        if (add) {
            listClassSpecialTriggers[1].add("Channel Energy");
        } else {
            listClassSpecialTriggers[1].remove("Channel Energy");
        }

        for (int i = 1; i < 20; i += 2)
            channelEnergy(i, add, 1);
    }

    // Dervish of Dawn
    public void dervishOfDawn(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            // proficiencies
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Whip");
            listClassAwardedWeaponProficiencies[0].add("Scimitar");

            // feats
            classFreeFeats[0].add("Dervish Dance");
        } else {
            // proficiencies
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Whip");
            listClassAwardedWeaponProficiencies[0].remove("Scimitar");

            // feats
            classFreeFeats[0].remove("Dervish Dance");
        }
    }

    // Diva
    public void diva(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            classFreeFeats[4].add("Armor Proficiency, Medium");
            classFreeFeats[10].add("Armor Proficiency, Heavy");
        } else {
            classFreeFeats[4].remove("Armor Proficiency, Medium");
            classFreeFeats[10].remove("Armor Proficiency, Heavy");
        }
    }

    // Duettist
    public void duettist(String source, MainActivity mainActivity, int classPos, boolean add) {
        ActionFamiliar.award("duettist", add, mainActivity, className, 0, true, null);
    }

    // Juggler
    public void juggler(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            // feats
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Deflect Arrows");
            classFreeFeats[4].add("Snatch Arrows");

            // weapon proficiency
            for (String s : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(s);
                // Without this null check the inner loop would throw on weapons that have no group
                // array.
                if (weaponInformation.getWeaponGroup() != null){
                    String[] groups = weaponInformation.getWeaponGroup();
                    for (String x : groups){
                        if (x.equals("Thrown")){
                            listClassAwardedWeaponProficiencies[0].add(s);
                        }
                    }
                }
            }
        } else {
            // feats
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Deflect Arrows");
            classFreeFeats[4].remove("Snatch Arrows");

            // weapon proficiency
            for (String s : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(s);
                if (weaponInformation.getWeaponGroup() != null){
                    String[] groups = weaponInformation.getWeaponGroup();
                    for (String x : groups){
                        if (x.equals("Thrown")){
                            listClassAwardedWeaponProficiencies[0].remove(s);
                        }
                    }
                }
            }
        }
    }


    // Lotus Geisha
    public void lotusGeisha(String source, MainActivity mainActivity, int classPos, boolean add) {

        String[] weaponProficiencies = {"Butterfly sword", "Fighting fan", "Iron brush", "Sai", "Shuriken"};

        // The removal branch re-adds the five base weapon names unconditionally before dropping
        // the five granted ones.
        if (add) {
            // clear bad weapons
            listClassAwardedWeaponProficiencies[0].remove("Longsword");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Whip");

            // add good weapons
            for (int i = 0; i < 5; i++) {
                String s = weaponProficiencies[i];
                listClassAwardedWeaponProficiencies[0].add(s);
            }
        } else {
            // add bad weapons
            listClassAwardedWeaponProficiencies[0].add("Longsword");
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
            listClassAwardedWeaponProficiencies[0].add("Whip");

            // remove good weapons
            for (int i = 0; i < 5; i++) {
                String s = weaponProficiencies[i];
                listClassAwardedWeaponProficiencies[0].remove(s);
            }
        }

        // Grant Spell Focus (enchantment)
        int pos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className, add, 0, pos, "Spell Focus", "Enchantment");

        // Grant Greater Spell Focus (enchantment)
        pos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(4, className);
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className, add, 4, pos, "Greater Spell Focus", "Enchantment");

    }

    // Negotiator
    public void Negotiator(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.BLUFF, Skills.DIPLOMACY, Skills.INTIMIDATE, Skills.KNOWLEDGE_LOCAL, Skills.SENSE_MOTIVE};
        setOrUnsetSkillBonus("Negotiator", names, add);

        // Rogue Talent
        if (add) {

            listClassSpecialTriggers[1].add("Rogue Talent");

            // Rogue talent choices
            hashMapClassSpecialChoices[1].put("Negotiator Rogue Talent 1", null);
            hashMapHashMapSpecialChoiceItems.put("Negotiator Rogue Talent 1", mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));

            hashMapClassSpecialChoices[5].put("Negotiator Rogue Talent 2", null);
            hashMapHashMapSpecialChoiceItems.put("Negotiator Rogue Talent 2", mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));

            // This single map instance is reused for talents 3, 4 and 5.
            HashMap<String, ClassSpecialChoiceInformation> mapTalents = new HashMap<>();
            mapTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
            mapTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents"));
            hashMapClassSpecialChoices[9].put("Negotiator Rogue Talent 3", null);
            hashMapHashMapSpecialChoiceItems.put("Negotiator Rogue Talent 3", mapTalents);

            hashMapClassSpecialChoices[13].put("Negotiator Rogue Talent 4", null);
            hashMapHashMapSpecialChoiceItems.put("Negotiator Rogue Talent 4", mapTalents);

            hashMapClassSpecialChoices[17].put("Negotiator Rogue Talent 5", null);
            hashMapHashMapSpecialChoiceItems.put("Negotiator Rogue Talent 5", mapTalents);
        } else {
            listClassSpecialTriggers[1].remove("Rogue Talent");

            // Rogue talent choices
            hashMapClassSpecialChoices[1].remove("Negotiator Rogue Talent 1");
            hashMapHashMapSpecialChoiceItems.remove("Negotiator Rogue Talent 1");

            hashMapClassSpecialChoices[5].remove("Negotiator Rogue Talent 2");
            hashMapHashMapSpecialChoiceItems.remove("Negotiator Rogue Talent 2");

            hashMapClassSpecialChoices[9].remove("Negotiator Rogue Talent 3");
            hashMapHashMapSpecialChoiceItems.remove("Negotiator Rogue Talent 3");

            hashMapClassSpecialChoices[13].remove("Negotiator Rogue Talent 4");
            hashMapHashMapSpecialChoiceItems.remove("Negotiator Rogue Talent 4");

            hashMapClassSpecialChoices[17].remove("Negotiator Rogue Talent 5");
            hashMapHashMapSpecialChoiceItems.remove("Negotiator Rogue Talent 5");
        }
    }

    // Thundercaller
    public void thundercaller(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.HANDLE_ANIMAL, Skills.KNOWLEDGE_NATURE, Skills.SURVIVAL};
        setOrUnsetSkillBonus("Thundercaller", names, add);
    }

    // Dragon Herald
    public void dragonHerald(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add)
        {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }

        String[] names = {Skills.INTIMIDATE, Skills.DIPLOMACY};
        setOrUnsetSkillBonus("Dragon Herald", names, add);
    }


    // Arrowsong Minstrel
    public void arrowsongMinstrel(String source, MainActivity mainActivity, int classPos, boolean add) {

        // Use diminished spellcasting
        diminishedSpellcasting(mainActivity, add);

        if (add) {
            classFreeFeats[1].add("Precise Shot");

            // Weapon list
            listClassAwardedWeaponProficiencies[0].remove("Longsword");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Whip");
            listClassAwardedWeaponProficiencies[0].add("Longbow");
            listClassAwardedWeaponProficiencies[0].add("Composite longbow");
        } else {
            classFreeFeats[1].remove("Precise Shot");

            // Weapon list
            listClassAwardedWeaponProficiencies[0].add("Longsword");
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Whip");
            listClassAwardedWeaponProficiencies[0].remove("Longbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite longbow");
        }

        // Recalculate BAB
        new ActionCalculateBAB(mainActivity).calculateBAB();
    }

    // Hoaxer
    public void hoaxer(String source, MainActivity mainActivity, int classPos, boolean add) {
        List<String> feats = new ArrayList<>();
        // Add feats
        for (String s : mainActivity.getDataControl().getFeatLoader().getCategoryList(2)) {
            if (!mainActivity.getSpellManager().getMetamagicFeatCostData().getListMetamagicFeats().contains(s)) {
                if (!s.contains("Esoter"))
                    feats.add(s);
            }
        }

        // The same list object is passed to all three slots, and the add flag decides whether each
        // slot is created or removed.
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, 4, 0, "Hoaxer Feat 1", feats);
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, 10, 0, "Hoaxer Feat 2", feats);
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, 16, 0, "Hoaxer Feat 3", feats);
    }

    // Masked Performer
    public void maskedPerformer(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            String[] talents = {"Expert Leaper", "Fast Stealth", "Ledge Walker", "Rogue Crawl",
                    "Rope Master", "Stand Up", "Wall Scramble"};

            // first
            int pos = 4;
            HashMap<String, ClassSpecialChoiceInformation> mapTalents = new HashMap<>();
            for (int i = 0; i < 7; i++) {
                String s = talents[i];
                mapTalents.put(s, mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get(s));
            }
            hashMapClassSpecialChoices[pos].put("Masked Performer Talent 1", null);
            hashMapHashMapSpecialChoiceItems.put("Masked Performer Talent 1", mapTalents);

            // second
            pos = 16;
            String[] advancedTalents = {"Defensive Roll", "Fast Tumble", "Hide in Plain Sight", "Skill Mastery"};

            mapTalents = new HashMap<>();
            // The seven basic talents are put into a fresh map, so the second slot's options do
            // not share an object with the first slot's.
            for (int i = 0; i < 7; i++) {
                String s = talents[i];
                mapTalents.put(s, mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get(s));
            }
            for (int i = 0; i < 4; i++) {
                String s = advancedTalents[i];
                mapTalents.put(s, mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents").get(s));
            }
            hashMapClassSpecialChoices[pos].put("Masked Performer Talent 2", null);
            hashMapHashMapSpecialChoiceItems.put("Masked Performer Talent 2", mapTalents);

        } else {
            hashMapClassSpecialChoices[4].remove("Masked Performer Talent 1");
            hashMapHashMapSpecialChoiceItems.remove("Masked Performer Talent 1");

            hashMapClassSpecialChoices[16].remove("Masked Performer Talent 2");
            hashMapHashMapSpecialChoiceItems.remove("Masked Performer Talent 2");
        }
    }

    // Phrenologist
    public void phrenologist(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            classFreeFeats[0].add("Psychic Sensitivity");
            List<String> feats = new ArrayList<>();
            feats.add("Psychic Maestro");
            feats.add("Psychic Virtuoso");

            hashMapBonusFeats[9].put("Phrenologist 1", feats);
        } else {
            classFreeFeats[0].remove("Psychic Sensitivity");
            hashMapBonusFeats[9].remove("Phrenologist 1");
        }
    }

    // Wit
    public void wit(String source, MainActivity mainActivity, int classPos, boolean add) {
        int[] levels = {0, 3, 7, 11, 15, 19};
        for (int i = 0; i < 6; i++) {
            int l = levels[i];
            mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, l, 0, Skills.BLUFF, 1, "Wit " + Integer.toString(l), Constants.UNTYPED);
            mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, l, 0, Skills.DIPLOMACY, 1, "Wit " + Integer.toString(l), Constants.UNTYPED);
            mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, l, 0, Skills.INTIMIDATE, 1, "Wit " + Integer.toString(l), Constants.UNTYPED);
            mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, l, 0, Skills.SENSE_MOTIVE, 1, "Wit " + Integer.toString(l), Constants.UNTYPED);
            mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, l, 0, Skills.LINGUISTICS, 1, "Wit " + Integer.toString(l), Constants.UNTYPED);
        }

        // Bard initiative boost
        if (add) {
            // The initiative item is keyed "Bard Wit" in the shared temp-data map, and removal
            // deletes it by that key.
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Bard Wit", new InitiativeIncreaseItem(className, 1, -1, Constants.UNTYPED));
        } else {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Bard Wit");
        }
    }

    // Court Fool
    public void courtFool(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.DISGUISE};
        setOrUnsetSkillBonus("Court Fool", names, add);
    }

    // Voice of Invention
    public void voiceOfInvention(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_RELIGION};
        setOrUnsetSkillBonus("Voice of Invention", names, add);
    }

    // Mute Musician
    public void muteMusician(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            classFreeFeats[0].add("Eschew Materials");
        } else {
            classFreeFeats[0].remove("Eschew Materials");
        }
    }

    // Studious Librarian
    public void studiousLibrarian(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            classFreeFeats[0].add("Scribe Scroll");
        } else {
            classFreeFeats[0].remove("Scribe Scroll");
        }
    }


    // Luring Piper
    public void luringPiper(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.KNOWLEDGE_NATURE, Skills.BLUFF, Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.SURVIVAL};
        setOrUnsetSkillBonus("Luring Piper", names, add);

        // Adjust class skills
        if (add)
            classSkills.add(Skills.SURVIVAL);
        else
            classSkills.remove(Skills.SURVIVAL);

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    // Solacer
    public void solacer(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.HEAL};
        setOrUnsetSkillBonus("Solacer", names, add);

        // Adjust class skills
        if (add) {
            classSkills.add(Skills.HEAL);
            classSkills.remove(Skills.APPRAISE);
        } else {
            classSkills.remove(Skills.HEAL);
            classSkills.add(Skills.APPRAISE);
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    // Fey Prankster
    public void feyPrankster(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.BLUFF, Skills.DISGUISE, Skills.SLEIGHT_OF_HAND, Skills.STEALTH};
        setOrUnsetSkillBonus("Fey Prankster", names, add);

        if (add) {
            classFreeFeats[1].add("Improved Dirty Trick");
        } else {
            classFreeFeats[1].remove("Improved Dirty Trick");
        }
    }

    // Negotiator talents
    public void negotiator(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            HashMap<String, ClassSpecialChoiceInformation> mapTalents = new HashMap<>();
            mapTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
            hashMapClassSpecialChoices[1].put("Negotiator Talent 1", null);
            hashMapHashMapSpecialChoiceItems.put("Negotiator Talent 1", mapTalents);
            hashMapClassSpecialChoices[5].put("Negotiator Talent 2", null);
            hashMapHashMapSpecialChoiceItems.put("Negotiator Talent 2", mapTalents);

            mapTalents = new HashMap<>();
            mapTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
            mapTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents"));
            hashMapClassSpecialChoices[9].put("Negotiator Talent 3", null);
            hashMapHashMapSpecialChoiceItems.put("Negotiator Talent 3", mapTalents);
            hashMapClassSpecialChoices[13].put("Negotiator Talent 4", null);
            hashMapHashMapSpecialChoiceItems.put("Negotiator Talent 4", mapTalents);
            hashMapClassSpecialChoices[17].put("Negotiator Talent 5", null);
            hashMapHashMapSpecialChoiceItems.put("Negotiator Talent 5", mapTalents);
        } else {
            hashMapClassSpecialChoices[1].remove("Negotiator Talent 1");
            hashMapHashMapSpecialChoiceItems.remove("Negotiator Talent 1");
            hashMapClassSpecialChoices[5].remove("Negotiator Talent 2");
            hashMapHashMapSpecialChoiceItems.remove("Negotiator Talent 2");
            hashMapClassSpecialChoices[9].remove("Negotiator Talent 3");
            hashMapHashMapSpecialChoiceItems.remove("Negotiator Talent 3");
            hashMapClassSpecialChoices[13].remove("Negotiator Talent 4");
            hashMapHashMapSpecialChoiceItems.remove("Negotiator Talent 4");
            hashMapClassSpecialChoices[17].remove("Negotiator Talent 5");
            hashMapHashMapSpecialChoiceItems.remove("Negotiator Talent 5");
        }


        // Add skill items
        String[] names = {Skills.DIPLOMACY, Skills.BLUFF, Skills.INTIMIDATE, Skills.KNOWLEDGE_LOCAL, Skills.SENSE_MOTIVE};
        setOrUnsetSkillBonus("Negotiator", names, add);
    }

    // Flamesinger
    public void flamesinger(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            classFreeFeats[0].add("Fire Music");

            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Flamesinger 1", new SpeedIncreaseItem(className, 0, 5, null));
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Flamesinger 2", new SpeedIncreaseItem(className, 4, 5, null));
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Flamesinger 3", new SpeedIncreaseItem(className, 8, 5, null));
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Flamesinger 4", new SpeedIncreaseItem(className, 12, 5, null));
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Flamesinger 5", new SpeedIncreaseItem(className, 16, 5, null));
        } else {
            classFreeFeats[0].remove("Fire Music");

            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Flamesinger 1");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Flamesinger 2");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Flamesinger 3");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Flamesinger 4");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Flamesinger 5");
        }
    }

    // Brazen Deceiver
    public void brazenDeceiver(String source, MainActivity mainActivity, int classPos, boolean add) {
        String[] names = {Skills.BLUFF, Skills.DISGUISE, Skills.STEALTH};
        setOrUnsetSkillBonus("Brazen Deceiver", names, add);

        if (add) {
            classFreeFeats[1].add("Spellsong");
        } else {
            classFreeFeats[1].remove("Spellsong");
        }
    }

    // Cultivator
    public void cultivator(String source, MainActivity mainActivity, int classPos, boolean add) {
        // Edits classSkills in place and re-puts it into the class-skill map.
        if (add)
            classSkills.add(Skills.SURVIVAL);
        else
            classSkills.remove(Skills.SURVIVAL);

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

    }

    // Speaker in the Eye
    public void speakerEye(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.ESCAPE_ARTIST);

            spellList = 17;
            arcaneCaster = false;
            psychicCaster = true;

        } else {
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.ESCAPE_ARTIST);

            spellList = 4;
            arcaneCaster = true;
            psychicCaster = false;
        }

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }


    // Filidh
    public void filidh(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            arcaneCaster = false;
            divineCaster = true;
        } else {
            arcaneCaster = true;
            divineCaster = false;
        }
    }

    // Chronicler of Worlds
    public void chroniclerOfWorlds(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            spellCastingStatRef = 3;
        } else {
            spellCastingStatRef = 5;
        }
    }

    // Wasteland chronicler
    public void wastelandChronicler(String source, MainActivity mainActivity, int classPos, boolean add) {
        // Add skill items
        String[] names = {Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_PLANES,
                Skills.SURVIVAL};
        setOrUnsetSkillBonus("wasteland chronicler", names, add);

        // Favored Terrain
        if (add) {
            listClassSpecialTriggers[2].add("Favored Terrain");
        } else {
            listClassSpecialTriggers[2].remove("Favored Terrain");
        }

        favoredTerrainWastelandChronicler("Wasteland Chronicler Terrain 1", mainActivity, 2, add);
        favoredTerrainWastelandChronicler("Wasteland Chronicler Terrain 2", mainActivity, 7, add);
        favoredTerrainWastelandChronicler("Wasteland Chronicler Terrain 3", mainActivity, 12, add);
        favoredTerrainWastelandChronicler("Wasteland Chronicler Terrain 4", mainActivity, 17, add);
    }

    /**
     * Registers +2 for "Maximum Favored Terrain Bonus: " at classPos. It also opens a choice slot
     * keyed by source, limited to four terrains taken by name from the Ranger Favored Terrains
     * map. Over the four calls that makes four +2 entries, at 2, 7, 12 and 17.
     */
    private void favoredTerrainWastelandChronicler(String source, MainActivity mainActivity, int classPos, boolean add){

        // Special ability
        if (add) {

            new ActionCommonValue(mainActivity).addCommonValue(className, classPos, "Maximum Favored Terrain Bonus: ", "+", "",
                    "http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, classPos, "Maximum Favored Terrain Bonus: ", -2);
        }

        // Choices
        if (add) {
            HashMap<String, ClassSpecialChoiceInformation> map = new HashMap<>();
            String[] terrains = {"Cold (ice, glaciers, snow, and tundra)", "Desert (sand and wastelands)",
                    "Mountain (including hills)", "Swamp"};
            for (int i = 0; i < 4; i++) {
                String s = terrains[i];
                map.put(s, mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains").get(s));
            }
            hashMapClassSpecialChoices[classPos].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, map);

        } else {
            hashMapClassSpecialChoices[classPos].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }


    // Dwarven Scholar
    public void dwarvenScholar(String source, MainActivity mainActivity, int classPos, boolean add) {
        if (add) {
            ClassSpecialChoiceInformation item = new ClassSpecialChoiceInformation();
            item.setDescription("Select your martial weapon.");
            item.setSource("APG");
            item.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/rogue.html#swashbuckler");
            item.setItemGroup("Rogue Talents");
            item.setEffectMethod("swashbucklerWeapon");
            item.adjustTimesSelectable(99);

            HashMap<String, ClassSpecialChoiceInformation> mapItem = new HashMap<>();
            mapItem.put("Swashbuckler Weapon", item);

            // The direct-method entry and the choice slot share the key "Select Martial Weapon",
            // so removal clears both by that key.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Select Martial Weapon",
                    new DirectMethodHolder("swashbucklerWeapon", "Rogue Talents"));

            hashMapClassSpecialChoices[0].put("Select Martial Weapon", null);
            hashMapHashMapSpecialChoiceItems.put("Select Martial Weapon", mapItem);

            // Bonus feats
            hashMapBonusFeats[1].put("Dwarven Scholar Feat 1", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            hashMapBonusFeats[5].put("Dwarven Scholar Feat 2", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            hashMapBonusFeats[9].put("Dwarven Scholar Feat 3", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            hashMapBonusFeats[13].put("Dwarven Scholar Feat 4", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            hashMapBonusFeats[17].put("Dwarven Scholar Feat 5", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));

            spellCastingStatRef = 4;
        } else {
            hashMapClassSpecialChoices[0].remove("Select Martial Weapon");
            hashMapHashMapSpecialChoiceItems.remove("Select Martial Weapon");

            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Select Martial Weapon");

            // Bonus feats
            hashMapBonusFeats[1].remove("Dwarven Scholar Feat 1");
            hashMapBonusFeats[5].remove("Dwarven Scholar Feat 2");
            hashMapBonusFeats[9].remove("Dwarven Scholar Feat 3");
            hashMapBonusFeats[13].remove("Dwarven Scholar Feat 4");
            hashMapBonusFeats[17].remove("Dwarven Scholar Feat 5");

            // Restore the default casting stat
            spellCastingStatRef = 5;
        }
    }


    // Arrowsong
    public void diminishedSpellcasting(MainActivity mainActivity, boolean add) {
        // Add caster Progress changes
        if (add) {
            for (int i = 0; i < 20; i++) {
                for (int i2 = 0; i2 < 6; i2++) {
                    // -1 marks an entry that is not yet available, and skipping it keeps it from
                    // becoming -2; a 1 drops only to 0.
                    if (spellsPerDay[i][i2] > -1)
                        spellsPerDay[i][i2]--;
                }
            }
        } else {
            setSpellsPerDay();
        }

        // Update spell display
        mainActivity.guiUpdater.setSpellButtons(0);
    }

    // Channel Energy
    private void channelEnergy(int pos, boolean add, int times) {

        if (add) {
            new ActionCommonValue(mainActivity).addCommonValue(className, pos, "Channel Energy (Arcane Healer)", " +", "d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", times);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, pos, "Channel Energy (Arcane Healer)", -times);
        }
    }

    // Set or unset skill bonus
    private void setOrUnsetSkillBonus(String source, String[] names, boolean add) {
        SkillsManager skillsManager = mainActivity.getSkillsManager();

        // Add or remove skill items
        if (add) {
            // The items are built in a first loop and added in a second, and each name gets its
            // own instance.
            SkillIncreaseItem[] items = new SkillIncreaseItem[names.length];
            for (int i = 0; i < names.length; i++)
                items[i] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);

            for (int i = 0; i < names.length; i++)
                skillsManager.addSkillIncreaseItem(names[i], items[i], source);

        } else {
            for (int i = 0; i < names.length; i++)
                skillsManager.removeSkillIncreaseItem(names[i], source);
        }
    }

    // Trap Sense
    private void trapSense(int pos, boolean add) {
        // Special ability
        if (add) {
            new ActionCommonValue(mainActivity).addCommonValue(className, pos, "Trap Sense", " +", "",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#trap-sense-rogue", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, pos, "Trap Sense", -1);
        }
    }

    // Sneak Attack
    private void sneakAttack(int pos, boolean add) {
        // Special ability
        if (add) {
            new ActionCommonValue(mainActivity).addCommonValue(className, pos, "Sneak Attack", " +", "d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, pos, "Sneak Attack", -1);
        }
    }


    // Set spells per day and spells known tables
    private void setSpellsPerDay() {
        // The zero-filled rows allocated here are all replaced below; the allocation fixes the
        // outer length at 20.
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
    }
}
