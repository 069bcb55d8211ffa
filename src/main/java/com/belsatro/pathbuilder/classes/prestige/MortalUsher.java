/*
 * Models the Mortal Usher prestige class, which can borrow the level features of one earlier class
 * the character holds (the aligned class). alignClass copies that class's per-level feats,
 * specials, choices and URLs into the aligned fields, or clears them. The overridden getters merge
 * those borrowed entries with this class's own entries, but only at odd level positions, which are
 * mapped into the aligned class's levels by getAlignedClassLevelArrayPos. When the aligned class
 * is a base caster, this class also raises its caster level. To do so, it records each raise so
 * that it can be undone before any level change and then applied again.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MortalUsher extends PrestigeClassCasterTemplate {
    /**
     * Per-level bonus feats borrowed from the aligned class, one map for each of the 20 level
     * positions; they are empty until alignClass fills them.
     */
    private HashMap<String, List<String>>[] alignedHashMapBonusFeats = new HashMap[20];
    /**
     * Per-level free feats borrowed from the aligned class, indexed by level position 0 to 19.
     */
    private ArrayList<String>[] alignedClassFreeFeats = new ArrayList[20];
    /**
     * Special-name to URL entries borrowed from the aligned class, merged into
     * getHashMapSpecialURLs.
     */
    private HashMap<String, String> alignedHashMapSpecialURLs = new HashMap<>();
    /**
     * Per-level special names borrowed from the aligned class, read by getListClassSpecials at odd
     * positions.
     */
    private List<String>[] alignedListClassSpecials = new List[20];
    /**
     * Per-level special choices borrowed from the aligned class, read by
     * getListClassSpecialChoices.
     */
    private HashMap<String, List<String>>[] alignedHashMapClassSpecialChoices = new HashMap[20];
    /**
     * Choice items of the aligned class keyed by special name; getHashMapSpecialChoiceItems uses
     * them as a fallback after its own map.
     */
    private HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> alignedHashMapHashMapSpecialChoiceItems = new HashMap<>(20);
    /**
     * Names from the aligned class that grant bonus feats without requirements, appended by
     * getListNoReqBonusFeatsBySpecialName.
     */
    private List<String> alignedListNoReqBonusFeatsBySpecialName = new ArrayList<>();

    /**
     * Name of the aligned class, or empty when none is chosen; the lookups that use it treat an
     * empty or unknown name as no aligned class.
     */
    public String alignedClass = "";

    /**
     * Whether the aligned class is a base caster. It gates caster-level work in addLevel,
     * removeLevel and the removal branch of alignClass.
     */
    private boolean alignedClassIsCaster = false;

    /**
     * Sets the fixed class statistics and prepares the per-level containers before the class
     * features are registered.
     */
    public MortalUsher(){
        babProgression = 0.75;
        className = "Mortal Usher";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        classHP = 8;

        // Every aligned slot starts as an empty container, so the merging getters can call addAll
        // or putAll before any class is aligned without meeting a null.
        for (int levelCount = 0; levelCount < 20; levelCount++) {
            alignedClassFreeFeats[levelCount] = new ArrayList<>();
            alignedListClassSpecials[levelCount] = new ArrayList<>();
            alignedHashMapClassSpecialChoices[levelCount] = new HashMap<>();
            alignedHashMapBonusFeats[levelCount] = new HashMap<>();
        }

        setClassFeatures();
    }

    /**
     * Attaches or detaches the aligned class, then refreshes specials, bonus feats, free feats and
     * spell buttons so the character reflects the change. Nothing is copied unless inClassName is
     * a known class. On add, nothing is copied unless that class has at least one level by
     * characterLevel. The alignedClass name is set even in those cases.
     */
    public void alignClass(String inClassName, MainActivity mainActivity, int characterLevel, boolean add) {
        alignedClass = add ? inClassName : "";
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(inClassName)) {
            ClassOutline outlineToBeAdded = mainActivity.getDataControl().tempData.getHashMapClasses().get(inClassName);

            // The caster flag is taken from the named class on both add and remove. A removal
            // therefore undoes caster progression only if the class being removed is a base
            // caster.
            if (outlineToBeAdded.isBaseCaster()) {
                alignedClassIsCaster = true;
            } else {alignedClassIsCaster = false;}
            if (add){
                if (outlineToBeAdded.getClassLevelAtCharacterLevel(characterLevel) > 0) {
                    // Position 0 is not copied. It keeps the empty container from the constructor
                    // or the last reset, which is what a lookup reads when the aligned position
                    // clamps to 0.
                    for (int levelCount = 1; levelCount < 20; levelCount++){
                        alignedClassFreeFeats[levelCount] = outlineToBeAdded.getClassFreeFeats(levelCount);

                        alignedHashMapBonusFeats[levelCount] = outlineToBeAdded.getHashMapBonusFeats(levelCount);

                        alignedListClassSpecials[levelCount] = outlineToBeAdded.getListClassSpecials(levelCount);

                        alignedHashMapClassSpecialChoices[levelCount] = outlineToBeAdded.getListClassSpecialChoices(levelCount);
                    }

                    alignedHashMapHashMapSpecialChoiceItems = outlineToBeAdded.gethashMapHashMapSpecialChoiceItems();

                    alignedHashMapSpecialURLs = outlineToBeAdded.getHashMapSpecialURLs();

                    alignedListNoReqBonusFeatsBySpecialName = outlineToBeAdded.getListNoReqBonusFeatsBySpecialName();

                    // A base caster is listed under this class's name in the progressing-classes
                    // map, and duplicates are skipped. applyCasterProgression only advances the
                    // first name in that list.
                    if (outlineToBeAdded.isBaseCaster()) {
                        if (!mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {
                            mainActivity.getCharacterManager().getHashMapProgressingClasses().put(className, new ArrayList<>());
                        }
                        if (!mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).contains(inClassName)){
                            mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).add(inClassName);
                        }

                        applyCasterProgression();
                    }
                }
            }else{
                // Removal replaces every aligned container with an empty one, including position
                // 0, so the merging getters stop adding anything borrowed.
                for (int levelCount = 0; levelCount < 20; levelCount++) {
                    alignedClassFreeFeats[levelCount] = new ArrayList<>();

                    alignedHashMapBonusFeats[levelCount] = new HashMap<>();

                    alignedListClassSpecials[levelCount] = new ArrayList<>();

                    alignedHashMapClassSpecialChoices[levelCount] = new HashMap<>();
                }

                alignedHashMapHashMapSpecialChoiceItems = new HashMap<>();

                alignedHashMapSpecialURLs = new HashMap<>();

                alignedListNoReqBonusFeatsBySpecialName = new ArrayList<>();

                // Caster levels are taken back before the class is dropped from the progressing
                // list, because removeCasterProgression looks up the class to reduce through that
                // list.
                if (alignedClassIsCaster) {
                    removeCasterProgression();

                    if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {
                        mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).remove(inClassName);
                    }

                    alignedClassIsCaster = false;
                }
            }

        }

        // These refreshes run on every call, including when the class name was not found and
        // nothing changed.
        mainActivity.getSpecialManager().setSpecials();
        mainActivity.getFeatsManager().setBonusFeatFrags();
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        mainActivity.getFeatsManager().addFreeClassFeats(0);
        mainActivity.guiUpdater.setSpellButtons(characterLevel);
    }

    // Level of the aligned class reached at this character level, as an array position (0 to 19)
    public int getAlignedClassLevelArrayPos(int characterLevel) {
        // Counts how many of the thresholds 1, 3, 5, 7 and 9 the argument has reached; this is
        // added on top of the aligned class's base position.
        int additionalLevels = 0;

        // Base array position in the aligned class. It stays 0 when there is no aligned class or
        // it has no levels.
        int adjustedNonDragonLevel = 0;

        if (alignedClass.length() > 0 && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(alignedClass)) {

            // Reads the aligned class's level at the character level where this class's first
            // level sits. Subtracting 1 turns that level into a 0-based position.
            int levelTakenInClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(alignedClass)
                    .getClassLevelAtCharacterLevel(mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className));

            if (levelTakenInClass > 0) {
                adjustedNonDragonLevel = levelTakenInClass - 1;
            }
        }

        int[] classLevelsGained = {1, 3, 5, 7, 9};

        for (int count = 0; count < classLevelsGained.length; count++) {
            if (characterLevel >= classLevelsGained[count]) {
                additionalLevels = additionalLevels + 1;
            }
        }

        // Worked example: an aligned class at level 5 gives base 4, and an argument of 3 passes
        // thresholds 1 and 3, so the result is 4 + 2 = 6. The result is clamped to 0 to 19 so it
        // always indexes the 20-slot aligned arrays.
        int trueClassLevel = adjustedNonDragonLevel + additionalLevels;
        if (trueClassLevel < 0) {
            trueClassLevel = 0;
        }

        if (trueClassLevel > 19) {
            trueClassLevel = 19;
        }

        return trueClassLevel;
    }

    @Override
    public void addLevel(MainActivity mainActivity, int newLevel) {
        // Caster levels applied for the old set of taken levels are removed first, because the
        // list of applied positions belongs to that old set. Marking the new level before removing
        // would leave stale raises.
        if (alignedClassIsCaster) {
            removeCasterProgression();
        }

        // The inherited mainActivity field, not the parameter, is what the caster-progression
        // methods use.
        classLevelTaken[newLevel] = true;
        totalClassLevels = totalClassLevels + 1;

        if (alignedClassIsCaster) {
            applyCasterProgression();
        }
    }

    @Override
    public void removeLevel(MainActivity mainActivity, int removeFrom) {
        // Same remove, change, reapply order as addLevel, so the recorded caster raises always
        // match the current set of taken levels.
        if (alignedClassIsCaster) {
            removeCasterProgression();
        }

        classLevelTaken[removeFrom] = false;
        totalClassLevels = totalClassLevels - 1;

        if (alignedClassIsCaster) {
            applyCasterProgression();
        }
    }

    /**
     * Finds the first character-level position where this class was taken and compares it with the
     * argument. When no level is taken, the first position is treated as 19.
     */
    private boolean isFirstLevel(int characterLevel) {
        int firstLevelTaken;

        for (firstLevelTaken = 0; firstLevelTaken < 20; firstLevelTaken++) {
            if (classLevelTaken[firstLevelTaken]) {
                break;
            }
        }
        if (firstLevelTaken >= 20) {
            firstLevelTaken = 19;
        }
        if (characterLevel == firstLevelTaken) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void applyCasterProgression() {
        // Only the first class listed under this class's name in the progressing map receives
        // caster levels. With no entry, or an empty list, nothing is applied and the removal list
        // is left unchanged.
        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {
            if (mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0) {
                String progressingClassName = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);

                // The removal list is rebuilt on each application, so removeCasterProgression
                // undoes exactly the last set of raises.
                listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();

                FeatReport featReport = new FeatReport(mainActivity.getDataControl());

                // apCount becomes the 0-based count of this class's levels. Starting at -1 makes
                // the first taken level count 0.
                int apCount = -1;
                int favPrestAPs = 0;
                int usedFavPrestAPs = 0;
                for (int levels = 0; levels < 20; levels++) {
                    // Prestigious Spellcaster levels are summed cumulatively up to and including
                    // the current character level, so a spare level can only be spent at or after
                    // the level that grants it.
                    favPrestAPs = favPrestAPs + mainActivity.getClassManager().getPrestigiousSpellcaster()[levels];
                    if (classLevelTaken[levels]) {
                        apCount = apCount + 1;

                        boolean tempAPCheck = false;
                        // listCasterProgressionLevelAPs holds 1, 3, 5, 7 and 9, so the 2nd, 4th,
                        // 6th, 8th and 10th class levels raise caster level. For example, taken
                        // positions 4, 5, 6 and 7 give apCount 0 to 3, and raises happen at
                        // positions 5 and 7.
                        if (listCasterProgressionLevelAPs.contains(apCount)) {
                            tempAPCheck = true;
                        } else {
                            // Spare Prestigious Spellcaster levels apply where Favored Prestige Class was taken
                            if (favPrestAPs > usedFavPrestAPs
                                    && featReport.hasFeatWithSpecificExtraInfoByLevel(levels, "Favored Prestige Class", className)) {
                                usedFavPrestAPs = usedFavPrestAPs + 1;
                                tempAPCheck = true;
                            }
                        }
                        if (tempAPCheck) {
                            mainActivity.getClassManager().adjustCasterLevel(progressingClassName, levels, 1);

                            listPreviouslyAppliedCasterAPsForRemoval.add(new Integer(levels));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void removeCasterProgression() {
        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {
            if (mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0) {
                String progressingClassName = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);

                for (Integer previouslyAppliedAPLevel: listPreviouslyAppliedCasterAPsForRemoval) {
                    mainActivity.getClassManager().adjustCasterLevel(progressingClassName, previouslyAppliedAPLevel, -1);
                }
            }
        }
    }

    @Override
    public ArrayList<String> getClassFreeFeats(int level) {
        ArrayList<String> classFreeFeatsToReturn = new ArrayList<>();
        classFreeFeatsToReturn.addAll(classFreeFeats[level]);

        if (level > 0 && level < 20) {
            if (isAlignedClassLevel(level)) {
                classFreeFeatsToReturn.addAll(alignedClassFreeFeats[getAlignedClassLevelArrayPos(level)]);
            }
        }

        return classFreeFeatsToReturn;
    }

    @Override
    public HashMap<String, List<String>> getHashMapBonusFeats(int level) {
        HashMap<String, List<String>> hashMapBonusFeatsToReturn = new HashMap<>();
        hashMapBonusFeatsToReturn.putAll(hashMapBonusFeats[level]);

        if (level > 0 && level < 20) {
            if (isAlignedClassLevel(level)) {
                hashMapBonusFeatsToReturn.putAll(alignedHashMapBonusFeats[getAlignedClassLevelArrayPos(level)]);
            }
        }

        return hashMapBonusFeatsToReturn;
    }

    /**
     * True for odd positions. With 0-based positions, these are the 2nd, 4th and later even class
     * levels, the same levels that take caster progression.
     */
    public boolean isAlignedClassLevel(int levelInMortalUsherClass) {
        if (levelInMortalUsherClass % 2 == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Counts how many of 2, 4, 6, 8 and 10 this class's level has reached. For example, class
     * level 5 gives 2, and the result ranges from 0 to 5.
     */
    public int getAlignedClassLevelBonus(int characterLevel) {
        int totalLevel = 0;
        int classLevel = getClassLevelAtCharacterLevel(characterLevel);
        int[] levelsToGain = {2, 4, 6, 8, 10};
        for (int count = 0; count < levelsToGain.length; count++) {
            if (classLevel >= levelsToGain[count]) {
                totalLevel = totalLevel + 1;
            }
        }

        return totalLevel;
    }

    @Override
    public List<String> getListNoReqBonusFeatsBySpecialName() {
        // Duplicates between the two lists are kept; the own entries come first.
        List<String> listNoReqBonusFeats = new ArrayList<>();
        listNoReqBonusFeats.addAll(listNoReqBonusFeatsBySpecialName);
        listNoReqBonusFeats.addAll(alignedListNoReqBonusFeatsBySpecialName);

        return listNoReqBonusFeats;
    }

    @Override
    public HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> gethashMapHashMapSpecialChoiceItems() {
        // Aligned entries are put last, so they replace own entries with the same special name.
        HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> hashMapSpecialChoiceItems = new HashMap<>();
        hashMapSpecialChoiceItems.putAll(hashMapHashMapSpecialChoiceItems);
        hashMapSpecialChoiceItems.putAll(alignedHashMapHashMapSpecialChoiceItems);

        return hashMapSpecialChoiceItems;
    }

    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity,
                                                                                       String specialName, int level) {

        // Own choices win. Otherwise, on odd positions 1 to 19 with a known aligned class, the
        // aligned class's own answer is returned even if it is empty. Only then does the stored
        // aligned map apply, and when nothing matches an empty map is returned.
        if (hashMapHashMapSpecialChoiceItems.containsKey(specialName)){
            return hashMapHashMapSpecialChoiceItems.get(specialName);
        } else {
            if (level > 0 && level < 20) {
                if (isAlignedClassLevel(level) && alignedClass.length() > 0
                        && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(alignedClass)) {
                    return mainActivity.getDataControl().tempData.getHashMapClasses().get(alignedClass)
                            .getHashMapSpecialChoiceItems(mainActivity, specialName, level);
                }
            }

            if (alignedHashMapHashMapSpecialChoiceItems.containsKey(specialName)){
                return alignedHashMapHashMapSpecialChoiceItems.get(specialName);
            }
        }

        return new HashMap<>();
    }

    @Override
    public List<String> getListClassSpecials(int level) {
        List<String> listSpecials = new ArrayList<>();
        // The fixed names added at positions 2, 4, 6, 8 and 9 match the positions given to the
        // same specials in setClassFeatures.
        listSpecials.addAll(listClassSpecials[level]);
        switch (level) {
            case 2:
                listSpecials.add("Nosoi Plague Mask");
                break;
            case 4:
                listSpecials.add("Calming Aura");
                break;
            case 6:
                listSpecials.add("Dedicated Wrappings");
                break;
            case 8:
                listSpecials.add("Vanth Wings");
                break;
            case 9:
                listSpecials.add("Yamaraj-Feather Cloak");
                break;
        }

        if (level > 0 && level < 20) {
            if (isAlignedClassLevel(level)) {
                listSpecials.addAll(alignedListClassSpecials[getAlignedClassLevelArrayPos(level)]);
            }
        }

        return listSpecials;
    }

    @Override
    public HashMap<String, List<String>> getListClassSpecialChoices(int level) {
        HashMap<String, List<String>> hashMapSpecialChoices = new HashMap<>();
        // Own choices are copied first, including the Mortal Talents entry that alignedClass
        // places at position 1; aligned choices for an odd position are merged over them.
        hashMapSpecialChoices.putAll(hashMapClassSpecialChoices[level]);

        if (level > 0 && level < 20) {
            if (isAlignedClassLevel(level)) {
                hashMapSpecialChoices.putAll(alignedHashMapClassSpecialChoices[getAlignedClassLevelArrayPos(level)]);
            }
        }

        return hashMapSpecialChoices;
    }

    @Override
    public HashMap<String, String> getHashMapSpecialURLs() {
        // The result is a merged copy; an aligned URL replaces an own URL with the same special
        // name.
        HashMap<String, String> hashMapSpecialURLsToReturn = new HashMap<>();
        hashMapSpecialURLsToReturn.putAll(hashMapSpecialURLs);
        hashMapSpecialURLsToReturn.putAll(alignedHashMapSpecialURLs);

        return hashMapSpecialURLsToReturn;
    }

    /**
     * Registers this class's specials. The third argument of each entry matches the name of a
     * method in this class with the (String, MainActivity, int, boolean) shape, or is null for
     * specials that have no such method.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));

        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));

        defaultClassSpecialSet.put("Vital Strike", new ClassSpecialInformation(0, false, null, ""));

        defaultClassSpecialSet.put("Reaping Strike", new ClassSpecialInformation(0, false,"reapingStrike", ""));

        defaultClassSpecialSet.put("Mortal Talents", new ClassSpecialInformation(1, false, "alignedClass", ""));

        defaultClassSpecialSet.put("Nosoi Plague Mask", new ClassSpecialInformation(2, true, null, ""));

        defaultClassSpecialSet.put("Calming Aura", new ClassSpecialInformation(4, true, null, ""));

        defaultClassSpecialSet.put("Dedicated Wrappings", new ClassSpecialInformation(6, true, "dedicatedWrappings", ""));

        defaultClassSpecialSet.put("Vanth Wings", new ClassSpecialInformation(8, true, "vanthWings", ""));

        defaultClassSpecialSet.put("Yamaraj-Feather Cloak", new ClassSpecialInformation(9, true, null, ""));

        // These are 0-based counts of this class's levels, tested in applyCasterProgression, not
        // character levels.
        Integer[] progressLevels = {1, 3, 5, 7, 9};

        listCasterProgressionLevelAPs = Arrays.asList(progressLevels);
    }

    public void classSkills(String specialName, MainActivity mainActivity, int level, boolean add) {
        // The list is replaced on every call, so the map entry added on add is a fresh list rather
        // than one shared with an earlier call.
        classSkills = new ArrayList<>();

        if (add) {
            String[] classSkillsToAdd = {Skills.BLUFF, Skills.DIPLOMACY, Skills.FLY, Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.SENSE_MOTIVE,
                    Skills.USE_MAGIC_DEVICE};

            Collections.addAll(classSkills, classSkillsToAdd);

            // Removing before putting keeps one entry per class name. updateClassSkills then
            // rebuilds the character's class skills from the map in both branches.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Grants Vital Strike and four weapon proficiencies at position 0. Removal is by value and
     * takes out one matching entry each, so every add should be paired with a single remove.
     */
    public void proficiencies (String specialName, MainActivity mainActivity, int level, boolean add) {
        if (add){
            classFreeFeats[0].add("Vital Strike");

            listClassAwardedWeaponProficiencies[0].add("Whip");
            listClassAwardedWeaponProficiencies[0].add("Scorpion whip");
            listClassAwardedWeaponProficiencies[0].add("Nine-section whip");
            listClassAwardedWeaponProficiencies[0].add("Scythe");
        } else {
            classFreeFeats[0].remove("Vital Strike");

            listClassAwardedWeaponProficiencies[0].remove("Whip");
            listClassAwardedWeaponProficiencies[0].remove("Scorpion whip");
            listClassAwardedWeaponProficiencies[0].remove("Nine-section whip");
            listClassAwardedWeaponProficiencies[0].remove("Scythe");
        }
    }

    /**
     * Registers Reaping Strike at positions 0, 2, 4, 6 and 8, each adding 1 to the named common
     * value with a d6 suffix. Removal subtracts 1 at the same five positions.
     */
    public void reapingStrike(String specialName, MainActivity mainActivity, int level, boolean add){
        addReapingStrike(mainActivity, 0, add);
        addReapingStrike(mainActivity, 2, add);
        addReapingStrike(mainActivity, 4, add);
        addReapingStrike(mainActivity, 6, add);
        addReapingStrike(mainActivity, 8, add);
    }

    private void addReapingStrike(MainActivity mainActivity, int level, boolean add){
        if (add){
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Reaping Strike", " +", "d6", "https://www.d20pfsrd.com/classes/prestige-classes/other-paizo/i-m/mortal-usher/", 1);
        }else{
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Reaping Strike", -1);
        }
    }

    /**
     * Offers every class whose info category is not 2 as a one-time choice whose effect method is
     * alignedClass. The choice is put at position 1, which getListClassSpecialChoices returns.
     */
    public void alignedClass(String specialName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            HashMap<String, ClassSpecialChoiceInformation> classSpecialChoices = new HashMap<>();

            for (String eachClass: mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo().keySet()) {
                if (mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo().get(eachClass).getCategory() != 2){

                    ClassSpecialChoiceInformation classSpecialChoice = new ClassSpecialChoiceInformation();
                    classSpecialChoice.setDescription("At 2nd level, a mortal usher must choose a class he belonged to before adding the prestige class. At 2nd level and every 2 levels thereafter, the mortal usher gains the class features of an additional level in his chosen class (for example, a wizard 5/mortal usher 4 would have the arcane bond benefits, caster level, and spells per day of a 7th-level wizard). He still retains the Hit Dice, base attack bonus, saving throw bonuses, and skill ranks of the prestige class, but gains all other class features of his chosen class at the specified levels.");
                    classSpecialChoice.setSource("AP 144");
                    classSpecialChoice.setRef("https://www.d20pfsrd.com/classes/prestige-classes/other-paizo/i-m/mortal-usher/");
                    classSpecialChoice.setItemGroup("Mortal Usher Mortal Talents");
                    classSpecialChoice.setEffectMethod("alignedClass");
                    classSpecialChoice.adjustTimesSelectable(1);

                    classSpecialChoices.put(eachClass, classSpecialChoice);
                }
            }

            // A null list is stored under the special name; the selectable items live in
            // hashMapHashMapSpecialChoiceItems under the same key, which
            // getHashMapSpecialChoiceItems returns first.
            hashMapClassSpecialChoices[1].put(specialName, null);

            hashMapHashMapSpecialChoiceItems.put(specialName, classSpecialChoices);
        }else {
            hashMapClassSpecialChoices[1].remove(specialName);

            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    public void dedicatedWrappings(
            String specialName, MainActivity mainActivity, int level, boolean add) {
        // Three natural-armor items carry values 3, 1 and 1 at positions 6, 7 and 9. Each key is
        // the special name plus a suffix, so removal finds exactly these entries.
        if (add) {

            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(specialName + "1",
                    new ArmorIncreaseItem(className, 6,
                            Constants.NATURAL, 3, Constants.UNTYPED,
                            "Dedicated Wrappings applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(specialName + "2",
                    new ArmorIncreaseItem(className, 7,
                            Constants.NATURAL, 1, Constants.UNTYPED,
                            "Dedicated Wrappings applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(specialName + "3",
                    new ArmorIncreaseItem(className, 9,
                            Constants.NATURAL, 1, Constants.UNTYPED,
                            "Dedicated Wrappings applied"));
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(specialName + "1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(specialName + "2");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(specialName + "3");
        }
    }

    public void vanthWings(
            String specialName, MainActivity mainActivity, int level, boolean add) {
        // Adds a circumstance bonus of 5 to Acrobatics at the given level, stored under the
        // special name so that the removal branch can find it.
        if (add) {
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, new SkillIncreaseItem(
                    className, level, Constants.CIRCUMSTANCE, 5), specialName);
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, specialName);
        }
    }
}
