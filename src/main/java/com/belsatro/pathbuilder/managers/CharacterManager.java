/*
 * Holds a character's own choices as plain fields, fixed-size per-level arrays and nested maps,
 * with getters and setters that hand out the live objects, not copies. Callers therefore change
 * most collections in place through the getters, and the class adds helpers only where a nested
 * structure needs building or pruning. The add helpers for archetypes, feats, feat information and
 * custom choice lists create any missing outer map or list before storing. The remove helpers for
 * archetypes, feats and custom choice lists delete emptied inner containers, so a present key
 * normally holds at least one entry. Per-level accessors index arrays of LEVELS entries directly,
 * so a position outside 0..19 throws ArrayIndexOutOfBoundsException.
 */
package com.belsatro.pathbuilder.managers;

import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;
import com.belsatro.pathbuilder.data.dataholders.SpellBonus;
import com.belsatro.pathbuilder.data.dataholders.SpellKnown;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The current character's own choices: everything a build file stores (XmlBuildWriteChunk writes
 * it and FileLoader reads it back), plus the file name, build id, tags and creation date kept in
 * the per-file preferences. Everything worked out from these choices lives in TempData.
 * Level-indexed values use the 0-based character level array position (0..19).
 */
public class CharacterManager {

    /**
     * Sizes every per-level array, the three per-level equipment map arrays and the pet list built
     * in the constructor, and is the starting value of maxLevel.
     */
    private static final int LEVELS = 20;

    // Identity; the writer calls XmlSerializer.text on these, so they must never be null.
    private String charName = "Unnamed";
    private String race = "Human";
    private String alignment = "Neutral";
    private String buildDescription = "";
    private String deity = "";
    private String age = "";
    private String homeland = "";
    private String height = "";
    private String weight = "";
    private String hair = "";
    private String eyes = "";
    private String gender = "";

    // Kept outside the build file (preferences or saved state).
    private String fileName;
    private String portraitFilename;
    private String buildTags = "";
    private String dateCreated;
    private int buildID = -1;
    private int pointBuyCost = -1;

    private int currentXP;
    private int xpProgressionSpeed;
    private int bonusHP;
    /**
     * The stat (0..5) that gets a floating racial bonus, -1 when none is chosen.
     */
    private int racialBonus = -1;
    /**
     * Starts at the full array length; setMaxLevel stores any value without checking it against
     * the size of the per-level arrays.
     */
    private int maxLevel = LEVELS;
    private int ageSelection;

    /**
     * Entries stay null until a class is set for that level; getCharacterLevelArrayPosAtClassLevel
     * calls equals on the class name it is given, so a null entry simply never matches.
     */
    private String[] classNameAtLevel = new String[LEVELS];
    /**
     * 0 hit point, 1 skill point, 2 alternative bonus.
     */
    private int[] favoredClassPoints = new int[LEVELS];
    private int[] selectedHP = new int[LEVELS];
    private int[] customBonusSkillPoints = new int[LEVELS];
    private int[] moneyCopper = new int[LEVELS];
    private int[] moneySilver = new int[LEVELS];
    private int[] moneyGold = new int[LEVELS];
    private int[] moneyPlatinum = new int[LEVELS];

    /**
     * Six base stats, each starting at 10; the stat numbers 0..5 used by racialBonus and
     * abilityIncreaseChoices index this array.
     */
    private int[] statBases = {10, 10, 10, 10, 10, 10};
    /**
     * The stat (0..5) raised at levels 4, 8, 12, 16 and 20.
     */
    private int[] abilityIncreaseChoices = new int[5];

    private boolean abpEnabled;
    /**
     * Eight zero-initialised values, replaced wholesale by setAbpArray.
     */
    private int[] abpArray = new int[8];
    private boolean vmcEnabled;
    private String vmc;

    /**
     * All six entries start as null.
     */
    private String[] dialects = new String[6];
    private HashMap<String, Integer> hashMapLanguages = new HashMap<>();

    private HashMap<String, List<String>> hashMapChosenArchetypes = new HashMap<>();
    // [class][class level position][feat slot]
    private HashMap<String, HashMap<Integer, HashMap<String, FeatSelection>>> hashMapHashMapHashMapFeatSelections = new HashMap<>();
    /**
     * Same class, class level position and feat slot nesting as the feat selections, but each slot
     * holds a free-text string; it is filled by addFeatInfo and read by getFeatExtraInfo, and a
     * slot can carry information with no feat stored.
     */
    private HashMap<String, HashMap<Integer, HashMap<String, String>>> hashMapHashMapHashMapFeatExtraInfo = new HashMap<>();
    // [class][free feat] -> extra information
    private HashMap<String, HashMap<String, String>> hashMapFreeFeatExtraInformation = new HashMap<>();

    private HashMap<String, String> hashMapSpecialChoices = new HashMap<>();
    /**
     * Level position to a list of names; no helper here adds to it, so callers fill it through the
     * getter.
     */
    private HashMap<Integer, List<String>> hashMapCustomSpecialChoices = new HashMap<>();
    /**
     * Filled and pruned through addToListMap and removeFromListMap, like the ability increase map
     * below.
     */
    private HashMap<Integer, List<String>> hashMapCustomBonusFeatChoice = new HashMap<>();
    private HashMap<Integer, List<String>> hashMapCustomAbilityIncreaseChoice = new HashMap<>();
    private HashMap<String, List<String>> hashMapProgressingClasses = new HashMap<>();

    private HashMap<String, SkillWrapper> hashMapSkills = new HashMap<>();
    private HashMap<String, BackgroundTraitSelection> hashMapBackgroundTraits = new HashMap<>();
    private HashMap<String, CustomInterface> hashMapTraitInterfaces = new HashMap<>();
    private HashMap<String, String> favoredClasses = new HashMap<>();

    // One map per level; a level without items may hold null.
    @SuppressWarnings("unchecked")
    private HashMap<String, EquipmentHolder>[] hashMapProfileEquipment = new HashMap[LEVELS];
    /**
     * Java cannot create an array of a generic type, so these arrays are raw HashMap arrays cast
     * on assignment, which is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private HashMap<Integer, WeaponDefinition>[] hashMapWeaponDefinitions = new HashMap[LEVELS];
    @SuppressWarnings("unchecked")
    private HashMap<Integer, ArmorDefinition>[] hashMapArmorDefinitions = new HashMap[LEVELS];

    private HashMap<String, ArrayList<SpellKnown>> hashMapSpellsKnown = new HashMap<>();
    private HashMap<String, ArrayList<SpellSlot>> hashMapHashMapSpellsPrepared = new HashMap<>();
    private HashMap<Integer, ArrayList<SpellBonus>> hashMapHashMapBonusKnownSpellSlots = new HashMap<>();
    private HashMap<Integer, ArrayList<SpellBonus>> hashMapHashMapBonusPreparedSpellSlots = new HashMap<>();

    /**
     * One list per level; the constructor fills all 20 before any use.
     */
    private ArrayList<ArrayList<PetSelection>> listPetSelections = new ArrayList<>();
    private HashMap<String, PetDefinition> hashMapPetDefinitions = new HashMap<>();

    private ArrayList<String> listUserBuildNotes = new ArrayList<>();
    private ArrayList<String> listUsedRulebooks = new ArrayList<>();
    private ArrayList<String> listActivatedAlternativeRacialTraits = new ArrayList<>();

    /**
     * Seeding an empty list for every level means getListPetSelections returns a list, never null,
     * for any position 0..19.
     */
    public CharacterManager() {
        for (int i = 0; i < LEVELS; i++) {
            listPetSelections.add(new ArrayList<PetSelection>());
        }
    }

    // ---------------- identity and text ----------------

    public String getCharName() {
        return charName;
    }

    public void setCharName(String charName) {
        this.charName = charName;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPortraitFilename() {
        return portraitFilename;
    }

    public void setPortraitFilename(String portraitFilename) {
        this.portraitFilename = portraitFilename;
    }

    public String getBuildDescription() {
        return buildDescription;
    }

    public void setBuildDescription(String buildDescription) {
        this.buildDescription = buildDescription;
    }

    /**
     * Tags joined by "&"; "" when there are none.
     */
    public String getBuildTags() {
        return buildTags;
    }

    public void setBuildTags(String buildTags) {
        this.buildTags = buildTags;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDeity() {
        return deity;
    }

    public void setDeity(String deity) {
        this.deity = deity;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHomeland() {
        return homeland;
    }

    public void setHomeland(String homeland) {
        this.homeland = homeland;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHair() {
        return hair;
    }

    public void setHair(String hair) {
        this.hair = hair;
    }

    public String getEyes() {
        return eyes;
    }

    public void setEyes(String eyes) {
        this.eyes = eyes;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    // ---------------- numbers ----------------

    /**
     * -1 until the build is published.
     */
    public int getBuildID() {
        return buildID;
    }

    public void setBuildID(int buildID) {
        this.buildID = buildID;
    }

    public int getPointBuyCost() {
        return pointBuyCost;
    }

    public void setPointBuyCost(int pointBuyCost) {
        this.pointBuyCost = pointBuyCost;
    }

    public int getCurrentXP() {
        return currentXP;
    }

    public void setCurrentXP(int currentXP) {
        this.currentXP = currentXP;
    }

    public int getXpProgressionSpeed() {
        return xpProgressionSpeed;
    }

    public void setXpProgressionSpeed(int xpProgressionSpeed) {
        this.xpProgressionSpeed = xpProgressionSpeed;
    }

    public int getBonusHP() {
        return bonusHP;
    }

    public void setBonusHP(int bonusHP) {
        this.bonusHP = bonusHP;
    }

    public int getRacialBonus() {
        return racialBonus;
    }

    public void setRacialBonus(int racialBonus) {
        this.racialBonus = racialBonus;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getAgeSelection() {
        return ageSelection;
    }

    public void setAgeSelection(int ageSelection) {
        this.ageSelection = ageSelection;
    }

    // ---------------- per level ----------------

    public String getClassNameAtLevel(int levelArrayPos) {
        return classNameAtLevel[levelArrayPos];
    }

    public void setClassNameAtLevel(int levelArrayPos, String className) {
        classNameAtLevel[levelArrayPos] = className;
    }

    public int getFavoredClassPoint(int levelArrayPos) {
        return favoredClassPoints[levelArrayPos];
    }

    public void setFavoredClassPoint(int levelArrayPos, int choice) {
        favoredClassPoints[levelArrayPos] = choice;
    }

    /**
     * The array itself: callers write into it.
     */
    public int[] getSelectedHP() {
        return selectedHP;
    }

    public int[] getCustomBonusSkillPoints() {
        return customBonusSkillPoints;
    }

    public int[] getMoneyCopper() {
        return moneyCopper;
    }

    /**
     * Replaces the whole array without a length check; an array shorter than LEVELS makes
     * per-level reads beyond its end throw. The other money setters behave the same.
     */
    public void setMoneyCopper(int[] moneyCopper) {
        this.moneyCopper = moneyCopper;
    }

    public int[] getMoneySilver() {
        return moneySilver;
    }

    public void setMoneySilver(int[] moneySilver) {
        this.moneySilver = moneySilver;
    }

    public int[] getMoneyGold() {
        return moneyGold;
    }

    public void setMoneyGold(int[] moneyGold) {
        this.moneyGold = moneyGold;
    }

    public int[] getMoneyPlatinum() {
        return moneyPlatinum;
    }

    public void setMoneyPlatinum(int[] moneyPlatinum) {
        this.moneyPlatinum = moneyPlatinum;
    }

    /**
     * The character level array position at which className reaches the class level whose array
     * position is classLevelArrayPos, or -1 if it never does. Every level is a Core Class level.
     */
    public int getCharacterLevelArrayPosAtClassLevel(int classLevelArrayPos, String className) {
        // Every character level counts as a Core Class level, so class level n sits at character
        // level n and no counting is needed.
        if ("Core Class".equals(className)) {
            return classLevelArrayPos;
        }
        // Counts how many levels of the class have been seen so far and stops at the requested
        // one. For example, with Fighter, Wizard, Fighter in levels 0..2 and a request for Fighter
        // class level position 1: i=0 matches with count 0, count becomes 1; i=1 is Wizard and is
        // skipped; i=2 matches with count 1, so 2 is returned.
        int classLevels = 0;
        for (int i = 0; i < LEVELS; i++) {
            // A null class name never matches, so the method falls through to -1.
            if (className != null && className.equals(classNameAtLevel[i])) {
                if (classLevels == classLevelArrayPos) {
                    return i;
                }
                classLevels++;
            }
        }
        // Reached when the class has too few levels or the requested position is negative, since
        // the count starts at 0 and only grows.
        return -1;
    }

    // ---------------- abilities ----------------

    public int getStatBase(int stat) {
        // The stat number must be 0..5; anything else throws.
        return statBases[stat];
    }

    public void setStatBase(int stat, int value) {
        statBases[stat] = value;
    }

    public int getAbilityIncreaseChoice(int increase) {
        return abilityIncreaseChoices[increase];
    }

    public void setAbilityIncreaseChoices(int increase, int stat) {
        // The increase number 0..4 is the array slot; for example setAbilityIncreaseChoices(2, 1)
        // sends the level-12 increase to stat 1.
        abilityIncreaseChoices[increase] = stat;
    }

    public boolean isAbpEnabled() {
        return abpEnabled;
    }

    public void setAbpEnabled(boolean abpEnabled) {
        this.abpEnabled = abpEnabled;
    }

    public int[] getAbpArray() {
        return abpArray;
    }

    public void setAbpArray(int[] abpArray) {
        this.abpArray = abpArray;
    }

    public boolean isVmcEnabled() {
        return vmcEnabled;
    }

    public void setVmcEnabled(boolean vmcEnabled) {
        this.vmcEnabled = vmcEnabled;
    }

    public String getVMC() {
        return vmc;
    }

    public void setVMC(String vmc) {
        this.vmc = vmc;
    }

    // ---------------- languages ----------------

    /**
     * Six custom dialect names; an unused one is null.
     */
    public String[] getDialects() {
        return dialects;
    }

    public void setDialects(String[] dialects) {
        this.dialects = dialects;
    }

    /**
     * Language name to the level array position it was learned at.
     */
    public HashMap<String, Integer> getHashMapLanguages() {
        return hashMapLanguages;
    }

    // ---------------- archetypes ----------------

    public HashMap<String, List<String>> getHashMapChosenArchetypes() {
        return hashMapChosenArchetypes;
    }

    /**
     * Creates the class list on the first archetype and skips a name already present, so adding
     * the same archetype twice leaves one entry.
     */
    public void addArchetype(String className, String archetypeName) {
        if (!hashMapChosenArchetypes.containsKey(className)) {
            hashMapChosenArchetypes.put(className, new ArrayList<String>());
        }
        if (!hashMapChosenArchetypes.get(className).contains(archetypeName)) {
            hashMapChosenArchetypes.get(className).add(archetypeName);
        }
    }

    /**
     * A class left with no archetype is dropped from the map.
     */
    public void removeArchetype(String className, String archetypeName) {
        List<String> archetypes = hashMapChosenArchetypes.get(className);
        if (archetypes != null) {
            // List.remove(Object) drops the first equal name; an absent name leaves the list as it
            // was, and an absent class does nothing at all.
            archetypes.remove(archetypeName);
            if (archetypes.isEmpty()) {
                hashMapChosenArchetypes.remove(className);
            }
        }
    }

    // ---------------- feats ----------------

    public HashMap<String, HashMap<Integer, HashMap<String, FeatSelection>>> getHashMapHashMapHashMapFeatSelections() {
        return hashMapHashMapHashMapFeatSelections;
    }

    /**
     * Builds any missing class and level maps, then puts a new FeatSelection for the slot,
     * replacing whatever selection object was there before; the extra information map is separate
     * and is not touched.
     */
    public void addFeat(String className, int classLevelArrayPos, String featName, String featSlot) {
        if (!hashMapHashMapHashMapFeatSelections.containsKey(className)) {
            hashMapHashMapHashMapFeatSelections.put(className, new HashMap<Integer, HashMap<String, FeatSelection>>());
        }
        HashMap<Integer, HashMap<String, FeatSelection>> classFeats = hashMapHashMapHashMapFeatSelections.get(className);
        if (!classFeats.containsKey(classLevelArrayPos)) {
            classFeats.put(classLevelArrayPos, new HashMap<String, FeatSelection>());
        }
        classFeats.get(classLevelArrayPos).put(featSlot, new FeatSelection(featName));
    }

    public FeatSelection getFeatSelection(String className, int classLevelArrayPos, String featSlot) {
        HashMap<Integer, HashMap<String, FeatSelection>> classFeats = hashMapHashMapHashMapFeatSelections.get(className);
        // Returns null when the class or the level has no feats; a missing slot also gives null
        // through the final map lookup.
        if (classFeats == null || classFeats.get(classLevelArrayPos) == null) {
            return null;
        }
        return classFeats.get(classLevelArrayPos).get(featSlot);
    }

    /**
     * The feat name in that slot, or null if the slot is empty.
     */
    public String getFeat(String className, int classLevelArrayPos, String featSlot) {
        FeatSelection featSelection = getFeatSelection(className, classLevelArrayPos, featSlot);
        return featSelection == null ? null : featSelection.getFeatName();
    }

    /**
     * Empty maps left behind are dropped, so the save holds only slots that carry a feat.
     */
    public void removeFeat(String className, int classLevelArrayPos, String featSlot) {
        HashMap<Integer, HashMap<String, FeatSelection>> classFeats = hashMapHashMapHashMapFeatSelections.get(className);
        // Removes from the inside out: the slot first, then an emptied level map, then an emptied
        // class map. The class check has to come after the level removal to see it; for example,
        // removing a class's only feat empties its level map, which is removed, which leaves the
        // class map empty, so it is removed too.
        if (classFeats != null && classFeats.get(classLevelArrayPos) != null) {
            classFeats.get(classLevelArrayPos).remove(featSlot);
            if (classFeats.get(classLevelArrayPos).isEmpty()) {
                classFeats.remove(classLevelArrayPos);
            }
            if (classFeats.isEmpty()) {
                hashMapHashMapHashMapFeatSelections.remove(className);
            }
        }
    }

    public HashMap<String, HashMap<Integer, HashMap<String, String>>> getHashMapHashMapHashMapFeatExtraInfo() {
        return hashMapHashMapHashMapFeatExtraInfo;
    }

    /**
     * The argument order is info, then slot. Putting into a slot that already holds information
     * replaces it.
     */
    public void addFeatInfo(String className, int classLevelArrayPos, String info, String featSlot) {
        if (!hashMapHashMapHashMapFeatExtraInfo.containsKey(className)) {
            hashMapHashMapHashMapFeatExtraInfo.put(className, new HashMap<Integer, HashMap<String, String>>());
        }
        HashMap<Integer, HashMap<String, String>> classInfo = hashMapHashMapHashMapFeatExtraInfo.get(className);
        if (!classInfo.containsKey(classLevelArrayPos)) {
            classInfo.put(classLevelArrayPos, new HashMap<String, String>());
        }
        classInfo.get(classLevelArrayPos).put(featSlot, info);
    }

    public String getFeatExtraInfo(String className, int classLevelArrayPos, String featSlot) {
        HashMap<Integer, HashMap<String, String>> classInfo = hashMapHashMapHashMapFeatExtraInfo.get(className);
        if (classInfo == null || classInfo.get(classLevelArrayPos) == null) {
            return null;
        }
        return classInfo.get(classLevelArrayPos).get(featSlot);
    }

    /**
     * Removes only the slot entry; unlike removeFeat it keeps emptied level and class maps, so an
     * empty map can remain in the saved structure.
     */
    public void clearFeatExtraInfo(String className, int classLevelArrayPos, String featSlot) {
        HashMap<Integer, HashMap<String, String>> classInfo = hashMapHashMapHashMapFeatExtraInfo.get(className);
        if (classInfo != null && classInfo.get(classLevelArrayPos) != null) {
            classInfo.get(classLevelArrayPos).remove(featSlot);
        }
    }

    public HashMap<String, HashMap<String, String>> getHashMapFreeFeatExtraInformation() {
        return hashMapFreeFeatExtraInformation;
    }

    /**
     * The free feat extra information of one class; the map is made on first use.
     */
    public HashMap<String, String> getHashMapFreeFeatExtraInformation(String className) {
        // Get-or-create: even a read through this method leaves an empty map stored for the class.
        // getFreeFeatExtraInfo reads without adding anything.
        if (!hashMapFreeFeatExtraInformation.containsKey(className)) {
            hashMapFreeFeatExtraInformation.put(className, new HashMap<String, String>());
        }
        return hashMapFreeFeatExtraInformation.get(className);
    }

    public String getFreeFeatExtraInfo(String className, String featName) {
        HashMap<String, String> classInfo = hashMapFreeFeatExtraInformation.get(className);
        // Null when the class has no map or the map has no entry for the feat.
        return classInfo == null ? null : classInfo.get(featName);
    }

    // ---------------- specials ----------------

    public HashMap<String, String> getHashMapSpecialChoices() {
        return hashMapSpecialChoices;
    }

    public HashMap<Integer, List<String>> getHashMapCustomSpecialChoices() {
        return hashMapCustomSpecialChoices;
    }

    public HashMap<Integer, List<String>> getHashMapCustomBonusFeatChoice() {
        return hashMapCustomBonusFeatChoice;
    }

    public void addCustomBonusFeatChoice(int levelArrayPos, String specialName) {
        // The shared helpers below keep both custom choice maps consistent: a list is made on
        // first add and dropped once emptied.
        addToListMap(hashMapCustomBonusFeatChoice, levelArrayPos, specialName);
    }

    public void removeCustomBonusFeatChoice(int levelArrayPos, String specialName) {
        removeFromListMap(hashMapCustomBonusFeatChoice, levelArrayPos, specialName);
    }

    public HashMap<Integer, List<String>> getHashMapCustomAbilityIncreaseChoice() {
        return hashMapCustomAbilityIncreaseChoice;
    }

    public void addCustomAbilityIncreaseChoice(int levelArrayPos, String specialName) {
        addToListMap(hashMapCustomAbilityIncreaseChoice, levelArrayPos, specialName);
    }

    public void removeCustomAbilityIncreaseChoice(int levelArrayPos, String specialName) {
        removeFromListMap(hashMapCustomAbilityIncreaseChoice, levelArrayPos, specialName);
    }

    /**
     * Appends without a duplicate check, so adding the same name twice stores it twice and each
     * remove takes out one copy.
     */
    private void addToListMap(HashMap<Integer, List<String>> map, int key, String value) {
        if (!map.containsKey(key)) {
            map.put(key, new ArrayList<String>());
        }
        map.get(key).add(value);
    }

    /**
     * A level left with no entry is dropped from the map.
     */
    private void removeFromListMap(HashMap<Integer, List<String>> map, int key, String value) {
        List<String> list = map.get(key);
        if (list != null) {
            // List.remove(Object) takes out only the first equal element.
            list.remove(value);
            if (list.isEmpty()) {
                map.remove(key);
            }
        }
    }

    /**
     * Prestige (progressor) class to the classes whose progression it advances.
     */
    public HashMap<String, List<String>> getHashMapProgressingClasses() {
        return hashMapProgressingClasses;
    }

    // ---------------- skills and traits ----------------

    public HashMap<String, SkillWrapper> getHashMapSkills() {
        return hashMapSkills;
    }

    public HashMap<String, BackgroundTraitSelection> getHashMapBackgroundTraits() {
        return hashMapBackgroundTraits;
    }

    public HashMap<String, CustomInterface> getHashMapTraitInterfaces() {
        return hashMapTraitInterfaces;
    }

    /**
     * "Favored Class" (or another favored-class source) to the class chosen.
     */
    public HashMap<String, String> getFavoredClasses() {
        return favoredClasses;
    }

    // ---------------- equipment ----------------

    public HashMap<String, EquipmentHolder>[] getHashMapProfileEquipment() {
        return hashMapProfileEquipment;
    }

    /**
     * The items bought at a level; the map is made on first use.
     */
    public HashMap<String, EquipmentHolder> getHashMapProfileEquipment(int levelArrayPos) {
        // Creates the level's map on first use and stores it in the array, so later calls and the
        // raw array getter see the same map; levels never asked for stay null in the array.
        if (hashMapProfileEquipment[levelArrayPos] == null) {
            hashMapProfileEquipment[levelArrayPos] = new HashMap<>();
        }
        return hashMapProfileEquipment[levelArrayPos];
    }

    public HashMap<Integer, WeaponDefinition>[] getHashMapWeaponDefinitions() {
        return hashMapWeaponDefinitions;
    }

    /**
     * Same lazy creation as the equipment map, keyed by integer.
     */
    public HashMap<Integer, WeaponDefinition> getHashMapWeaponDefinitions(int levelArrayPos) {
        if (hashMapWeaponDefinitions[levelArrayPos] == null) {
            hashMapWeaponDefinitions[levelArrayPos] = new HashMap<>();
        }
        return hashMapWeaponDefinitions[levelArrayPos];
    }

    public HashMap<Integer, ArmorDefinition>[] getHashMapArmorDefinitions() {
        return hashMapArmorDefinitions;
    }

    /**
     * Same lazy creation as the equipment map, keyed by integer.
     */
    public HashMap<Integer, ArmorDefinition> getHashMapArmorDefinitions(int levelArrayPos) {
        if (hashMapArmorDefinitions[levelArrayPos] == null) {
            hashMapArmorDefinitions[levelArrayPos] = new HashMap<>();
        }
        return hashMapArmorDefinitions[levelArrayPos];
    }

    // ---------------- spells ----------------

    public HashMap<String, ArrayList<SpellKnown>> getHashMapSpellsKnown() {
        return hashMapSpellsKnown;
    }

    public HashMap<String, ArrayList<SpellSlot>> getHashMapHashMapSpellsPrepared() {
        return hashMapHashMapSpellsPrepared;
    }

    public HashMap<Integer, ArrayList<SpellBonus>> getHashMapHashMapBonusKnownSpellSlots() {
        return hashMapHashMapBonusKnownSpellSlots;
    }

    public HashMap<Integer, ArrayList<SpellBonus>> getHashMapHashMapBonusPreparedSpellSlots() {
        return hashMapHashMapBonusPreparedSpellSlots;
    }

    // ---------------- pets ----------------

    public ArrayList<PetSelection> getListPetSelections(int levelArrayPos) {
        // Returns the live per-level list, so pets added to it are stored directly; a position
        // outside 0..19 throws.
        return listPetSelections.get(levelArrayPos);
    }

    public HashMap<String, PetDefinition> getHashMapPetDefinitions() {
        return hashMapPetDefinitions;
    }

    // ---------------- lists ----------------

    public ArrayList<String> getListUserBuildNotes() {
        return listUserBuildNotes;
    }

    public ArrayList<String> getListUsedRulebooks() {
        return listUsedRulebooks;
    }

    public ArrayList<String> getListActivatedAlternativeRacialTraits() {
        return listActivatedAlternativeRacialTraits;
    }

    /**
     * Replaces the list reference; a list obtained earlier from the getter no longer affects this
     * object afterwards.
     */
    public void setListActivatedAlternativeRacialTraits(ArrayList<String> listActivatedAlternativeRacialTraits) {
        this.listActivatedAlternativeRacialTraits = listActivatedAlternativeRacialTraits;
    }
}
