/*
 * Models a prestige class that levels a spellcaster and also grants class features borrowed from
 * one chosen "aligned" class. alignClass copies that class's per-level feats, specials, choices
 * and URLs into the aligned* fields. The level getters then merge those into this class's own data
 * on odd class levels, using getAlignedClassLevelArrayPos to pick which borrowed level applies.
 * Caster progression goes to the first class listed for this class in the character manager's
 * progressing-classes map. Every level change undoes the recorded caster-level adjustments and
 * then recomputes them.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ForestWarden extends PrestigeClassCasterTemplate {

    /**
     * Per-level copies of the aligned class's data, indexed by that class's level array position
     * (0 to 19); the constructor fills every slot so the merging getters never read a null entry.
     */
    private HashMap<String, List<String>>[] alignedHashMapBonusFeats = new HashMap[20];
    private ArrayList<String>[] alignedClassFreeFeats = new ArrayList[20];
    private HashMap<String, String> alignedHashMapSpecialURLs = new HashMap();
    private List<String>[] alignedListClassSpecials = new List[20];
    private HashMap<String, List<String>>[] alignedHashMapClassSpecialChoices = new HashMap[20];
    /**
     * The argument 20 is only an initial capacity; this map is keyed by special name, not by
     * level, and is replaced wholesale by alignClass.
     */
    private HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> alignedHashMapHashMapSpecialChoiceItems = new HashMap(20);
    private List<String> alignedListNoReqBonusFeatsBySpecialName = new ArrayList<>();
    /**
     * Name of the currently aligned class, or empty when none is selected; other methods test its
     * length before looking it up in the class table.
     */
    public String alignedClass = "";
    /**
     * Remembers whether the aligned class was a base caster, so add, remove and deselect know
     * whether caster adjustments must be undone and reapplied.
     */
    private boolean alignedClassIsCaster = false;

    public ForestWarden() {
        babProgression = .75;
        className = "Forest Warden";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        classHP = 8;

        // Every slot starts with an empty collection so that slots alignClass never writes (such
        // as index 0) are still safe to merge.
        for (int i = 0; i < 20; i++) {
            this.alignedClassFreeFeats[i] = new ArrayList<>();
            this.alignedListClassSpecials[i] = new ArrayList<>();
            this.alignedHashMapClassSpecialChoices[i] = new HashMap<>();
            this.alignedHashMapBonusFeats[i] = new HashMap<>();
        }

        setClassFeatures();
    }

    /**
     * Selects (added true) or clears (added false) the aligned class, then refreshes specials,
     * bonus feat fragments, free class feats and spell buttons, in that order. The refresh runs
     * even when className is not a known class, in which case only alignedClass changes.
     */
    public void alignClass(String className, MainActivity mainActivity, int featLevel, boolean added) {
        this.alignedClass = added ? className : "";

        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(className)) {
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);

            // Recomputed from the outline on every call, so the deselect branch below sees the
            // caster status of the class being removed.
            if (classOutline.isBaseCaster()) {
                this.alignedClassIsCaster = true;
            } else {
                this.alignedClassIsCaster = false;
            }

            if (added) {
                // Data is borrowed only if the character already has at least one level in the
                // aligned class at featLevel; otherwise alignedClass is set but nothing is copied.
                if (classOutline.getClassLevelAtCharacterLevel(featLevel) > 0) {
                    // Starts at 1, so slot 0 keeps whatever it held before; each slot takes the
                    // outline's collection for that level.
                    for (int i = 1; i < 20; i++) {
                        this.alignedClassFreeFeats[i] = classOutline.getClassFreeFeats(i);
                        this.alignedHashMapBonusFeats[i] = classOutline.getHashMapBonusFeats(i);
                        this.alignedListClassSpecials[i] = classOutline.getListClassSpecials(i);
                        this.alignedHashMapClassSpecialChoices[i] = classOutline.getListClassSpecialChoices(i);
                    }

                    this.alignedHashMapHashMapSpecialChoiceItems = classOutline.gethashMapHashMapSpecialChoiceItems();
                    this.alignedHashMapSpecialURLs = classOutline.getHashMapSpecialURLs();
                    this.alignedListNoReqBonusFeatsBySpecialName = classOutline.getListNoReqBonusFeatsBySpecialName();

                    // For a caster class, the class is recorded as the caster class this prestige
                    // class progresses, without duplicates, before caster levels are applied,
                    // because applyCasterProgression reads the first entry of that list.
                    if (classOutline.isBaseCaster()) {
                        if (!mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(this.className)) {
                            mainActivity.getCharacterManager().getHashMapProgressingClasses().put(this.className, new ArrayList<>());

                        }

                        if (!mainActivity.getCharacterManager().getHashMapProgressingClasses().get(this.className).contains(className)) {
                            mainActivity.getCharacterManager().getHashMapProgressingClasses().get(this.className).add(className);
                        }

                        applyCasterProgression();
                    }
                }
            } else {
                // Aligned class deselected: clear everything borrowed from it
                for (int i = 0; i < 20; i++) {
                    // Resets all 20 slots, including 0, to fresh empty collections.
                    alignedClassFreeFeats[i] = new ArrayList<>();
                    alignedHashMapBonusFeats[i] = new HashMap<>();
                    this.alignedListClassSpecials[i] = new ArrayList<>();
                    this.alignedHashMapClassSpecialChoices[i] = new HashMap<>();
                }
                alignedHashMapHashMapSpecialChoiceItems = new HashMap();
                alignedHashMapSpecialURLs = new HashMap();
                alignedListNoReqBonusFeatsBySpecialName = new ArrayList<>();

                if (this.alignedClassIsCaster) {
                    // Must run before the class is removed from the progressing list, since
                    // removeCasterProgression uses the list's first entry to know which caster
                    // class to decrement.
                    removeCasterProgression();
                    if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(this.className)) {
                        mainActivity.getCharacterManager().getHashMapProgressingClasses().get(this.className).remove(className);
                    }
                    this.alignedClassIsCaster = false;
                }
            }
        }
        // These refreshes re-read the getters below, so they must follow the field updates above.
        mainActivity.getSpecialManager().setSpecials();
        mainActivity.getFeatsManager().setBonusFeatFrags();
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        mainActivity.getFeatsManager().addFreeClassFeats(0);
        mainActivity.guiUpdater.setSpellButtons(featLevel);
    }

    /**
     * Maps a level of this class to the aligned class's level array position. The result is the
     * aligned class's own position, taken at the character level where this class's first level
     * was taken, plus the number of thresholds 1, 3, 5, 7 and 9 that the argument reaches. For
     * example, with the aligned class at level 4 (position 3) and an argument of 3, the thresholds
     * 1 and 3 are met, giving 3 + 2 = 5. The getters pass odd class levels, so class levels 1, 3,
     * 5, 7 and 9 step through five successive aligned-class positions.
     */
    public int getAlignedClassLevelArrayPos(int characterLevel) {
        int classArrayPos = 0;

        // Without an aligned class, or with one not in the class table, the base stays 0 and only
        // the threshold count applies.
        if (this.alignedClass.length() > 0 && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(this.alignedClass)) {
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.alignedClass);
            int classLevel = classOutline.getClassLevelAtCharacterLevel(mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, this.className));

            if (classLevel > 0) {
                classArrayPos = classLevel - 1;
            }
        }

        int[] alignedClassLevelAdjustment = {1, 3, 5, 7, 9};
        int alignedClassLevelArrayPos = 0;

        for (int i = 0; i < 5; i++) {
            if (characterLevel >= alignedClassLevelAdjustment[i]) {
                alignedClassLevelArrayPos += 1;
            }
        }
        classArrayPos += alignedClassLevelArrayPos;

        // Clamping keeps the result a valid index into the 20-slot aligned arrays.
        if (classArrayPos < 0) {
            classArrayPos = 0;
        }

        if (classArrayPos > 19) {
            classArrayPos = 19;
        }

        return classArrayPos;
    }

    /**
     * Caster adjustments depend on which levels are taken. The recorded adjustments are therefore
     * undone first, the level is marked, and they are recomputed, so no stale increment survives
     * the change.
     */
    @Override
    public void addLevel(MainActivity mainActivity, int classLevel) {
        if (this.alignedClassIsCaster) {
            removeCasterProgression();
        }

        classLevelTaken[classLevel] = true;
        totalClassLevels += 1;

        if (this.alignedClassIsCaster) {
            applyCasterProgression();
        }
    }

    /**
     * Mirror of addLevel: undo the recorded adjustments, unmark the level, then reapply for the
     * remaining levels.
     */
    @Override
    public void removeLevel(MainActivity mainActivity, int classLevel) {
        if (this.alignedClassIsCaster) {
            removeCasterProgression();
        }

        classLevelTaken[classLevel] = false;
        totalClassLevels -= 1;

        if (this.alignedClassIsCaster) {
            applyCasterProgression();
        }
    }

    /**
     * Finds the lowest taken level index, defaulting to 19 when none is taken, and reports whether
     * classLevel is that index.
     */
    private boolean isFirstLevel(int classLevel) {
        int firstLevelTaken = 19;
        for (int i = 0; i < 20; i++) {
            if (classLevelTaken[i]) {
                firstLevelTaken = i;
                break;
            }
        }
        return classLevel == firstLevelTaken;
    }

    /**
     * Walks the 20 character levels and grants +1 caster level to the progressed caster class at
     * each character level where an eligible class level was taken. Each character level that gets
     * a grant is recorded so removeCasterProgression can undo exactly those grants.
     */
    @Override
    public void applyCasterProgression() {
        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(this.className) && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(this.className).size() > 0) {
            String casterClass = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(this.className).get(0);
            boolean applyCasterLevel;
            // Reset here so the record holds only the grants made by this pass.
            listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();
            FeatReport featReport = new FeatReport(mainActivity.getDataControl());
            // Starts at -1 so the first taken level becomes class level 0.
            int classLevel = -1;
            int prestigiousClassLevels = 0;
            int favoredPrestigeClassLevels = 0;

            // prestigiousClassLevels is a running total of the Prestigious Spellcaster counts up
            // to character level i. A level outside the 1, 3, 5, 7, 9 list can still be granted if
            // that total exceeds the Favored Prestige Class grants already used and the feat for
            // this class is held by level i. For example, levels taken at i = 4, 5 and 6 become
            // class levels 0, 1 and 2, so only i = 5 gets a grant from the list.
            for (int i = 0; i < 20; i++) {
                prestigiousClassLevels += mainActivity.getClassManager().getPrestigiousSpellcaster()[i];

                if (classLevelTaken[i]) {
                    classLevel += 1;
                    applyCasterLevel = false;

                    if (listCasterProgressionLevelAPs.contains(classLevel)) {
                        applyCasterLevel = true;
                    } else if (prestigiousClassLevels > favoredPrestigeClassLevels && featReport.hasFeatWithSpecificExtraInfoByLevel(i, "Favored Prestige Class", this.className)) {
                        // Each favored grant consumes one unit of the Prestigious Spellcaster
                        // total.
                        favoredPrestigeClassLevels += 1;
                        applyCasterLevel = true;
                    }

                    if (applyCasterLevel) {
                        mainActivity.getClassManager().adjustCasterLevel(casterClass, i, 1);
                        this.listPreviouslyAppliedCasterAPsForRemoval.add(i);
                    }
                }
            }
        }
    }

    @Override
    public void removeCasterProgression() {
        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(this.className) && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(this.className).size() > 0) {
            String casterClass = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(this.className).get(0);

            // Decrements at exactly the character levels recorded by the last
            // applyCasterProgression. The record is not cleared here; the next apply replaces it.
            for (Integer appliedCasterLevel : this.listPreviouslyAppliedCasterAPsForRemoval) {
                mainActivity.getClassManager().adjustCasterLevel(casterClass, appliedCasterLevel, -1);
            }
        }
    }

    /**
     * Returns a new list of this class's free feats at the level. On odd levels 1 to 19 it adds
     * the aligned class's free feats from the mapped position.
     */
    @Override
    public ArrayList<String> getClassFreeFeats(int classLevel) {
        ArrayList<String> classFreeFeats = new ArrayList<>();
        classFreeFeats.addAll(this.classFreeFeats[classLevel]);

        if (classLevel > 0 && classLevel < 20) {
            if (isAlignedClassLevel(classLevel)) {
                classFreeFeats.addAll(alignedClassFreeFeats[getAlignedClassLevelArrayPos(classLevel)]);
            }
        }
        return classFreeFeats;
    }

    /**
     * Same merge as getClassFreeFeats; because putAll runs second, an aligned entry replaces an
     * own entry with the same key.
     */
    @Override
    public HashMap<String, List<String>> getHashMapBonusFeats(int classLevel) {
        HashMap<String, List<String>> bonusFeats = new HashMap<>();
        bonusFeats.putAll(hashMapBonusFeats[classLevel]);

        if (classLevel > 0 && classLevel < 20) {
            if (isAlignedClassLevel(classLevel)) {
                bonusFeats.putAll(alignedHashMapBonusFeats[getAlignedClassLevelArrayPos(classLevel)]);
            }
        }
        return bonusFeats;
    }

    /**
     * Odd class levels (1, 3, 5, 7, 9, …) are the ones that receive aligned-class features.
     */
    public boolean isAlignedClassLevel(int classLevel) {
        return classLevel % 2 != 0;
    }

    /**
     * Counts how many of 2, 4, 6, 8 and 10 this class's level at the given character level
     * reaches. For example, level 5 meets 2 and 4, giving 2.
     */
    public int getAlignedClassLevelBonus(int characterLevel) {
        int alignedClassLevel = getClassLevelAtCharacterLevel(characterLevel);
        int[] alignedClassBonusLevelAdjustment = {2, 4, 6, 8, 10};
        int alignedClassLevelBonus = 0;

        for (int i = 0; i < 5; i++) {
            if (alignedClassLevel >= alignedClassBonusLevelAdjustment[i]) {
                alignedClassLevelBonus += 1;
            }
        }
        return alignedClassLevelBonus;
    }

    /**
     * Own entries first, then aligned ones; duplicates are kept, as this is a plain list
     * concatenation.
     */
    @Override
    public List<String> getListNoReqBonusFeatsBySpecialName() {
        List<String> listNoReqBonusFeatsBySpecialName = new ArrayList<>();
        listNoReqBonusFeatsBySpecialName.addAll(this.listNoReqBonusFeatsBySpecialName);
        listNoReqBonusFeatsBySpecialName.addAll(this.alignedListNoReqBonusFeatsBySpecialName);
        return listNoReqBonusFeatsBySpecialName;
    }

    @Override
    public HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> gethashMapHashMapSpecialChoiceItems() {
        HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> choiceItems = new HashMap<>();
        choiceItems.putAll(this.hashMapHashMapSpecialChoiceItems);
        // Aligned choice items override own items with the same special name.
        choiceItems.putAll(this.alignedHashMapHashMapSpecialChoiceItems);
        return choiceItems;
    }

    /**
     * Looks up choices in order: this class's own map first; then, for odd levels 1 to 19 with a
     * known aligned class, the aligned class's own lookup; then the copied aligned map. An empty
     * new map is returned when none of these match.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String specialName, int classLevel) {
        if (hashMapHashMapSpecialChoiceItems.containsKey(specialName)) {
            return hashMapHashMapSpecialChoiceItems.get(specialName);
        } else if (classLevel > 0 && classLevel < 20 && isAlignedClassLevel(classLevel) && this.alignedClass.length() > 0 && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(this.alignedClass)) {
            return mainActivity.getDataControl().tempData.getHashMapClasses().get(this.alignedClass).getHashMapSpecialChoiceItems(mainActivity, specialName, classLevel);
        } else if (alignedHashMapHashMapSpecialChoiceItems.containsKey(specialName)) {
            return alignedHashMapHashMapSpecialChoiceItems.get(specialName);
        }

        return new HashMap<>();
    }

    @Override
    public List<String> getListClassSpecials(int classLevel) {
        List<String> classSpecials = new ArrayList<>();
        classSpecials.addAll(listClassSpecials[classLevel]);

        // Fixed specials of this class, added by class level index on top of the stored per-level
        // list.
        switch (classLevel) {
            case 0:
                classSpecials.add("Forest Magic");
                classSpecials.add("Unchained Heart");
                break;
            case 2:
                classSpecials.add("Guerrilla Tactics");
                break;
            case 5:
                classSpecials.add("Advanced Tactics");
                break;
            case 8:
                classSpecials.add("Second Tactic");
                break;
            case 9:
                classSpecials.add("Phantom Strike");
                break;
        }

        // Aligned specials are appended after this class's own ones for odd levels only.
        if (classLevel > 0 && classLevel < 20) {
            if (isAlignedClassLevel(classLevel)) {
                classSpecials.addAll(alignedListClassSpecials[getAlignedClassLevelArrayPos(classLevel)]);
            }
        }
        return classSpecials;
    }

    /**
     * Same merge pattern as getHashMapBonusFeats, with aligned choices winning on key clashes.
     */
    @Override
    public HashMap<String, List<String>> getListClassSpecialChoices(int classLevel) {
        HashMap<String, List<String>> classSpecialChoices = new HashMap<>();
        classSpecialChoices.putAll(hashMapClassSpecialChoices[classLevel]);

        if (classLevel > 0 && classLevel < 20) {
            if (isAlignedClassLevel(classLevel)) {
                classSpecialChoices.putAll(alignedHashMapClassSpecialChoices[getAlignedClassLevelArrayPos(classLevel)]);
            }
        }
        return classSpecialChoices;
    }

    /**
     * Aligned URLs override own URLs that share a special name.
     */
    @Override
    public HashMap<String, String> getHashMapSpecialURLs() {
        HashMap<String, String> hashmapSpecialURLs = new HashMap<>();
        hashmapSpecialURLs.putAll(this.hashMapSpecialURLs);
        hashmapSpecialURLs.putAll(this.alignedHashMapSpecialURLs);
        return hashmapSpecialURLs;
    }

    /**
     * Registers the default specials. The first number is the class level index at which each
     * applies, and the third argument matches the name of a handler method in this class or is
     * null.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 6;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Forest Magic", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Unchained Heart", new ClassSpecialInformation(0, false, null, ""));
        // Level index 1 is the class's 2nd level, matching the aligned-class rule that starts
        // there.
        defaultClassSpecialSet.put("Aligned Class (FW)", new ClassSpecialInformation(1, false, "alignedClass", ""));
        defaultClassSpecialSet.put("Forest Warden Feat 1", new ClassSpecialInformation(1, false, "bonusFeat", ""));
        defaultClassSpecialSet.put("Forest Warden Feat 2", new ClassSpecialInformation(4, false, "bonusFeat", ""));
        defaultClassSpecialSet.put("Forest Warden Feat 3", new ClassSpecialInformation(7, false, "bonusFeat", ""));
        defaultClassSpecialSet.put("Guerrilla Tactics", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Advanced Tactics", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Second Tactic", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Phantom Strike", new ClassSpecialInformation(9, true, null, ""));
        // Class level indexes that grant a caster level in applyCasterProgression, i.e. every even
        // class level from 2nd to 10th.
        listCasterProgressionLevelAPs = Arrays.asList(1, 3, 5, 7, 9);
    }

    /**
     * Rebuilds the class skill list and replaces this class's entry in the skills manager, or just
     * removes it when added is false; the manager is then told to recompute.
     */
    public void classSkills(String specialName, MainActivity mainActivity, int classLevel, boolean added) {
        this.classSkills = new ArrayList<>();

        if (added) {
            String[] classSkillNameList = new String[]{Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.DISABLE_DEVICE,
                    Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.HANDLE_ANIMAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_NATURE,
                    Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.STEALTH, Skills.SURVIVAL};
            Collections.addAll(this.classSkills, classSkillNameList);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Grants or withdraws the proficiency free feats at level index 0; remove takes out one
     * occurrence of each name.
     */
    public void proficiencies(String specialName, MainActivity mainActivity, int classLevel, boolean added) {
        if (added) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }

    /**
     * Stores the fixed bonus feat choice list under the special's name at its level, so each of
     * the three feat specials keeps its own entry at levels 1, 4 and 7.
     */
    public void bonusFeat(String specialName, MainActivity mainActivity, int classLevel, boolean added) {
        if (added) {
            String[] freeBonusFeats = {
                    "Broken Wing Gambit",
                    "Combat Expertise",
                    "Combat Patrol",
                    "Delayed Spell",
                    "Greater Dirty Trick",
                    "Improved Dirty Trick",
                    "Learn Ranger Trap",
                    "Overwatch Style",
                    "Overwatch Tactician",
                    "Overwatch Vortex",
                    "Paired Opportunists",
                    "Quick Trapper",
                    "Shot on the Run",
                    "Silent Spell",
                    "Spring Attack",
                    "Still Spell",
                    "Target of Opportunity",
                    "Weapon Trick",
                    "Whirlwind Attack"
            };
            // Arrays.asList gives a fixed-size list, so callers cannot add or remove choices.
            List<String> bonusChoices = Arrays.asList(freeBonusFeats);

            this.hashMapBonusFeats[classLevel].put(specialName, bonusChoices);
        } else {
            this.hashMapBonusFeats[classLevel].remove(specialName);
        }
    }

    /**
     * Builds one selectable choice per loaded class whose category is not 2, each routing to
     * alignedClass and selectable once. The choices are registered under the special's name at
     * level index 0.
     */
    public void alignedClass(String specialName, MainActivity mainActivity, int classLevel, boolean added) {
        if (added) {
            HashMap<String, ClassSpecialChoiceInformation> alignedClassChoiceItems = new HashMap<>();

            for (String className : mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo().keySet()) {
                if (mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo().get(className).getCategory() != 2) {
                    ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
                    classSpecialChoiceInformation.setDescription("Forest wardens come from all walks of life, each offering a unique perspective and skill set. At 2nd level, a forest warden must choose a class she belonged to before adding the prestige class to be her aligned class. She gains all the class features for one additional level of her aligned class as if she had gained a level in it. She gains the class features of an additional level of her aligned class at 4th, 6th, 8th, and 10th levels.");
                    classSpecialChoiceInformation.setSource("AP 116");
                    classSpecialChoiceInformation.setRef("http://aonprd.com/PrestigeClassesDisplay.aspx?ItemName=Chernasardo%20Warden");
                    classSpecialChoiceInformation.setItemGroup("Forest Warden Aligned Class");
                    classSpecialChoiceInformation.setEffectMethod("alignedClass");
                    classSpecialChoiceInformation.adjustTimesSelectable(1);
                    alignedClassChoiceItems.put(className, classSpecialChoiceInformation);
                }
            }
            // A null value marks the special as having choices; the actual items live in
            // hashMapHashMapSpecialChoiceItems under the same key.
            this.hashMapClassSpecialChoices[0].put(specialName, null);
            this.hashMapHashMapSpecialChoiceItems.put(specialName, alignedClassChoiceItems);
        } else {
            this.hashMapClassSpecialChoices[0].remove(specialName);
            this.hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }
}
