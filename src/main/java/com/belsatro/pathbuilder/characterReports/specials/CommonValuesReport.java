/*
 * Computes numeric class features (such as sneak attack dice or channel energy) for a character at
 * a given level by summing each owned class's table entry for that feature name. Each class's
 * table is read at an index of class level minus one, so -1 means the class has no levels yet.
 * Stacking classes add their levels to that index. Some class combinations replace the ordinary
 * sum with their own calculation. Public methods call getAggregateCommonValue, which either
 * returns one of these special calculations or runs the ordinary per-class sum, then adds
 * equipment and level bonuses.
 */
package com.belsatro.pathbuilder.characterReports.specials;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.prestige.DawnAnchorite;
import com.belsatro.pathbuilder.classes.prestige.ForestWarden;
import com.belsatro.pathbuilder.classes.prestige.MortalUsher;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.CommonValue;
import com.belsatro.pathbuilder.data.dataholders.CommonValueStacker;
import com.belsatro.pathbuilder.data.dataholders.FinalValue;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonValuesReport {
    private DataControl dataControl;
    /**
     * Outer key is a class name and inner key is a feature name; each inner value holds that
     * class's per-level table for the feature.
     */
    private HashMap<String, HashMap<String,CommonValue>> hashMapHashMapCommonValues;

    public CommonValuesReport(DataControl dataControl) {
        this.dataControl = dataControl;
        hashMapHashMapCommonValues = dataControl.tempData.getHashMapHashMapCommonValues();
    }

    public int getTotalCommonValue(String myCommon, int myLevel) {
        FinalValue aValue = getAggregateCommonValue(myCommon, myLevel);
        return aValue.value;
    }

    private FinalValue getAggregateCommonValue(String myCommon, int myLevel) {
        // Sneak attack gets pooled only when an Alchemist with a chosen Vivisectionist archetype
        // also has Rogue or Unchained Rogue levels; otherwise each class's table is summed as
        // usual below.
        if (myCommon.equals("Sneak Attack") && ((dataControl.tempData.getHashMapClasses().containsKey("Rogue") && dataControl.tempData.getHashMapClasses().containsKey("Alchemist")) || (dataControl.tempData.getHashMapClasses().containsKey("Unchained Rogue") && dataControl.tempData.getHashMapClasses().containsKey("Alchemist"))) && dataControl.getCharacterManager().getHashMapChosenArchetypes().containsKey("Alchemist") && dataControl.getCharacterManager().getHashMapChosenArchetypes().get("Alchemist").contains("Vivisectionist")) {
            return vivisectionistSneakAttackFix(myLevel);
        }
        // Holy Vindicator is checked first, so if it has levels the Dawn Anchorite branch is never
        // reached.
        if (myCommon.contains("Channel Energy")) {
            if (dataControl.tempData.getHashMapClasses().containsKey("Holy Vindicator") && dataControl.tempData.getHashMapClasses().get("Holy Vindicator").getClassLevelAtCharacterLevel(myLevel) > 0) {
                return holyVindicatorChannelEnergyFix(myLevel);
            }
            if (dataControl.tempData.getHashMapClasses().containsKey("Dawn Anchorite")) {
                int classLevel = dataControl.tempData.getHashMapClasses().get("Dawn Anchorite").getClassLevelAtCharacterLevel(myLevel);
                // Dawn Anchorite changes channel energy only after its class level passes
                // channelEnergyStart; at or below it, the ordinary sum runs.
                if (classLevel > 0 && classLevel > ((DawnAnchorite) dataControl.tempData.getHashMapClasses().get("Dawn Anchorite")).channelEnergyStart) {
                    return dawnAnchoriteChannelEnergyFix(myLevel);
                }
            }
        }
        FinalValue finalValue = new FinalValue();
        // The same feature name can appear under several classes, and their values are added
        // together. Prefix, suffix and url are overwritten on each match, so the last class in
        // HashMap iteration order supplies them.
        for (String myClass : hashMapHashMapCommonValues.keySet()) {
            for (String myName : hashMapHashMapCommonValues.get(myClass).keySet()) {
                if (myName.equals(myCommon)) {
                    CommonValue commonValue = hashMapHashMapCommonValues.get(myClass).get(myName);
                    if (dataControl.tempData.getHashMapClasses().containsKey(myClass)) {
                        // The index is the class level minus one plus the full levels of every
                        // stacking class. For example, a level 5 class (index 4) with a level 3
                        // stacking class reads index 7, the entry for class level 8.
                        int classLevel1 = getAdjustedClassLevelAP(myClass, myLevel) + getStackingClasses(myCommon, myClass, myLevel);
                        // An index of -1 means the class has no levels and no stacking levels at
                        // this character level, so it adds nothing.
                        if (classLevel1 > -1) {
                            finalValue.value += commonValue.getFeatureValue(classLevel1);
                            finalValue.prefix = commonValue.getPrefix();
                            finalValue.suffix = commonValue.getSuffix();
                            finalValue.url = commonValue.getUrl();
                            // Once any class marks the value as shown, later classes cannot clear
                            // the flag.
                            if (!finalValue.showInSpecials)
                                finalValue.showInSpecials = checkShowInSpecials(myCommon, commonValue, myClass, myLevel, classLevel1);
                        }
                    }
                }
            }
        }
        if ((myCommon.equals("Inspire Courage") || myCommon.equals("Inspire Competence")) && (isWearingEquipment(myLevel, "Dervish Sikke (Religion)") || isWearingEquipment(myLevel, "Dervish Sikke (Perform)"))) {
            finalValue.value += 1;
        }
        // This bonus applies only when myLevel is exactly 19. The special name is matched exactly
        // as spelled here.
        if ((myLevel == 19) && myCommon.toLowerCase().contains("weapon training") && new SpecialsReport(dataControl).hasSpecialByLevel("Vereran of Endless War", myLevel))
            finalValue.value += 2;
        if ((myLevel == 19) && myCommon.toLowerCase().contains("armor training") && new SpecialsReport(dataControl).hasSpecialByLevel("Vereran of Endless War", myLevel))
            finalValue.value += 2;
        return finalValue;
    }

    /**
     * Returns true only when the table's value changes at this index. The class gaining a level at
     * myLevel must also be this class, "Core Class", an aligned class chosen for a qualifying
     * Evangelist, Forest Warden or Mortal Usher level, or a stacking class for this feature.
     */
    private boolean checkShowInSpecials(String myCommon, CommonValue commonValue, String myClass, int myLevel, int classLevel1) {
        if (commonValue.isAdjustmentMade(classLevel1)) {
            if (myClass.equals(dataControl.getCharacterManager().getClassNameAtLevel(myLevel)) || myClass.equals("Core Class")) {
                return true;
            }
            // An Evangelist level counts toward the aligned class only when its Evangelist level
            // is above 1.
            if (dataControl.getCharacterManager().getHashMapSpecialChoices().containsKey("Aligned Class") && myClass.equals(dataControl.getCharacterManager().getHashMapSpecialChoices().get("Aligned Class")) && dataControl.getCharacterManager().getClassNameAtLevel(myLevel).equals("Evangelist") && dataControl.tempData.getHashMapClasses().get("Evangelist").getClassLevelAtCharacterLevel(myLevel) > 1) {
                return true;
            }
            // isAlignedClassLevel takes the zero-based index of the current Forest Warden level,
            // hence the minus one.
            if (dataControl.getCharacterManager().getHashMapSpecialChoices().containsKey("Aligned Class (FW)") && myClass.equals(dataControl.getCharacterManager().getHashMapSpecialChoices().get("Aligned Class (FW)")) && dataControl.getCharacterManager().getClassNameAtLevel(myLevel).equals("Forest Warden") && ((ForestWarden) dataControl.tempData.getHashMapClasses().get("Forest Warden")).isAlignedClassLevel(dataControl.tempData.getHashMapClasses().get("Forest Warden").getClassLevelAtCharacterLevel(myLevel) - 1)) {
                return true;
            }
            if (dataControl.getCharacterManager().getHashMapSpecialChoices().containsKey("Mortal Talents") && myClass.equals(dataControl.getCharacterManager().getHashMapSpecialChoices().get("Mortal Talents")) && dataControl.getCharacterManager().getClassNameAtLevel(myLevel).equals("Mortal Usher") && ((MortalUsher) dataControl.tempData.getHashMapClasses().get("Mortal Usher")).isAlignedClassLevel(dataControl.tempData.getHashMapClasses().get("Mortal Usher").getClassLevelAtCharacterLevel(myLevel) - 1)) {
                return true;
            }
            // A level taken in a class that stacks into this feature also shows the change.
            for (CommonValueStacker aStacker : dataControl.tempData.getHashMapCommonValueStackers().values()) {
                if (aStacker.commonName.equals(myCommon) && aStacker.className.equals(myClass) && dataControl.getCharacterManager().getClassNameAtLevel(myLevel).equals(aStacker.classNameToStack)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Adds levels from every stacker whose common name is contained in the feature name and whose
     * base class matches. Stacking classes the character doesn't have add 0.
     */
    private int getStackingClasses(String myCommon, String myClass, int myLevel) {
        int retVal = 0;
        for (CommonValueStacker myStacker : dataControl.tempData.getHashMapCommonValueStackers().values()) {
            if (myCommon.contains(myStacker.commonName) && myStacker.className.equals(myClass)) {
                if (dataControl.tempData.getHashMapClasses().containsKey(myStacker.classNameToStack)) {
                    ClassOutline aClass = dataControl.tempData.getHashMapClasses().get(myStacker.classNameToStack);
                    retVal += aClass.getClassLevelAtCharacterLevel(myLevel);
                }
            }
        }
        return retVal;
    }

    /**
     * Lists names whose table value is positive at the plain class index. It ignores stacking
     * classes, the special fixes and the equipment bonuses. A name appears once for each owning
     * class that yields a positive value.
     */
    public ArrayList<String> getAllCommonValueNamesAtLevelAP(int myLevel) {
        ArrayList<String> names = new ArrayList<>();
        for (String myClass : hashMapHashMapCommonValues.keySet()) {
            for (String myName : hashMapHashMapCommonValues.get(myClass).keySet()) {
                CommonValue commonValue = hashMapHashMapCommonValues.get(myClass).get(myName);
                if (dataControl.tempData.getHashMapClasses().containsKey(myClass)) {
                    int classLevel1 = getAdjustedClassLevelAP(myClass, myLevel);
                    if (classLevel1 > -1) {
                        int retVal = commonValue.getFeatureValue(classLevel1);
                        if (retVal > 0) {
                            names.add(myName);
                        }
                    }
                }
            }
        }
        return names;
    }

    public HashMap<String, Integer> getHashMapAllCommonValues(int myLevel) {
        HashMap<String, Integer> hashMap = new HashMap<>();
        for (String myClass : hashMapHashMapCommonValues.keySet()) {
            for (String myName : hashMapHashMapCommonValues.get(myClass).keySet()) {
                // getAggregateCommonValue already sums every class holding this name, so each name
                // is computed only once.
                if (!hashMap.containsKey(myName)) {
                    FinalValue thisFinalValue = getAggregateCommonValue(myName, myLevel);
                    if (thisFinalValue.value > 0) {
                        hashMap.put(myName, thisFinalValue.value);
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * Unlike getHashMapAllCommonValues, this map keeps names with a zero value too. finalName is
     * only built for positive values.
     */
    public HashMap<String, FinalValue> getHashMapFinalValues(int myLevel) {
        HashMap<String, FinalValue> hashMap = new HashMap<>();
        for (String myClass : hashMapHashMapCommonValues.keySet()) {
            for (String myName : hashMapHashMapCommonValues.get(myClass).keySet()) {
                if (!hashMap.containsKey(myName)) {
                    FinalValue thisFinalValue = getAggregateCommonValue(myName, myLevel);
                    if (thisFinalValue.value > 0) {
                        // The display name joins the feature name, prefix, total and suffix.
                        thisFinalValue.finalName = myName + thisFinalValue.prefix + thisFinalValue.value + thisFinalValue.suffix;
                        // The cap is half of myLevel plus one, rounded up; for example, myLevel 9
                        // gives ceil(10/2) = 5.
                        int cap = (int) Math.ceil((myLevel + 1) / 2.0);
                        if (new FeatReport(dataControl).hasFeatByLevel(myLevel, null, "Accomplished Sneak Attacker") && (thisFinalValue.value > cap) && myName.equals("Sneak Attack"))
                            thisFinalValue.finalName += " (Illegal)";
                    }
                    hashMap.put(myName, thisFinalValue);
                }
            }
        }
        return hashMap;
    }

    /**
     * Makes the same class match as checkShowInSpecials, minus the "Core Class" and stacker cases.
     * Here, Evangelist qualifies at any level other than 1.
     */
    private boolean classNameCheck(String myClass, int myLevel) {
        if (myClass.equals(dataControl.getCharacterManager().getClassNameAtLevel(myLevel)))
            return true;
        if (dataControl.getCharacterManager().getHashMapSpecialChoices().containsKey("Aligned Class") && myClass.equals(dataControl.getCharacterManager().getHashMapSpecialChoices().get("Aligned Class")) && dataControl.getCharacterManager().getClassNameAtLevel(myLevel).equals("Evangelist") && dataControl.tempData.getHashMapClasses().get("Evangelist").getClassLevelAtCharacterLevel(myLevel) != 1)
            return true;
        if (dataControl.getCharacterManager().getHashMapSpecialChoices().containsKey("Aligned Class (FW)") && myClass.equals(dataControl.getCharacterManager().getHashMapSpecialChoices().get("Aligned Class (FW)")) && dataControl.getCharacterManager().getClassNameAtLevel(myLevel).equals("Forest Warden")) {
            int level = dataControl.tempData.getHashMapClasses().get("Forest Warden").getClassLevelAtCharacterLevel(myLevel);
            ForestWarden realObj = (ForestWarden) dataControl.tempData.getHashMapClasses().get("Forest Warden");
            // The level > 0 guard keeps the index passed to isAlignedClassLevel at zero or above.
            if (level > 0 && realObj.isAlignedClassLevel(level - 1)) {
                return true;
            }
        }
        if (dataControl.getCharacterManager().getHashMapSpecialChoices().containsKey("Mortal Talents") && myClass.equals(dataControl.getCharacterManager().getHashMapSpecialChoices().get("Mortal Talents")) && dataControl.getCharacterManager().getClassNameAtLevel(myLevel).equals("Mortal Usher")) {
            int level = dataControl.tempData.getHashMapClasses().get("Mortal Usher").getClassLevelAtCharacterLevel(myLevel);
            MortalUsher realObj = (MortalUsher) dataControl.tempData.getHashMapClasses().get("Mortal Usher");
            if (level > 0 && realObj.isAlignedClassLevel(level - 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The class must already be a key in the classes map, because get would otherwise return null.
     * A class with no levels at myLevel yields -1.
     */
    private int getAdjustedClassLevelAP(String myClass, int myLevel) {
        return dataControl.tempData.getHashMapClasses().get(myClass).getClassLevelAtCharacterLevel(myLevel) - 1;
    }

    // Rogue, Unchained Rogue and Alchemist levels are pooled: one die per two combined levels, rounded up
    private FinalValue vivisectionistSneakAttackFix(int myLevel) {
        // Pooled levels are counted in SneakAttack. Other classes with a Sneak Attack table still
        // add their own values below.
        FinalValue finalValue = new FinalValue();
        int SneakAttack = 0;
        for (String myClass : hashMapHashMapCommonValues.keySet()) {
            for (String myName : hashMapHashMapCommonValues.get(myClass).keySet()) {
                if (myName.equals("Sneak Attack") && dataControl.tempData.getHashMapClasses().containsKey(myClass)) {
                    int classLevel2 = getAdjustedClassLevelAP(myClass, myLevel);
                    CommonValue commonValue = hashMapHashMapCommonValues.get(myClass).get(myName);
                    finalValue.prefix = commonValue.getPrefix();
                    finalValue.suffix = commonValue.getSuffix();
                    finalValue.url = commonValue.getUrl();
                    if (myClass.equals("Rogue") || myClass.equals("Unchained Rogue") || myClass.equals("Alchemist")) {
                        // classLevel2 + 1 is the real class level, so a class with no levels adds
                        // 0. For example, Rogue 3 and Alchemist 4 pool to 7.
                        SneakAttack = SneakAttack + (classLevel2 + 1);
                    } else {
                        if (classLevel2 > -1) {
                            finalValue.value += commonValue.getFeatureValue(classLevel2);
                            if (classNameCheck(myClass, myLevel) && commonValue.isAdjustmentMade(classLevel2)) {
                                finalValue.showInSpecials = true;
                            }
                        }
                    }
                }
            }
        }
        if (SneakAttack > 0) {
            // Rounding up the half of the pool gives floor((7 + 1) / 2) = 4 dice for the pool of
            // 7.
            finalValue.value += (int) Math.floor((SneakAttack + 1) / 2.0);
            // An odd pool means the latest level just added a die, so the value is flagged for
            // specials.
            if (SneakAttack % 2 != 0) {
                finalValue.showInSpecials = true;
            }
        }
        return finalValue;
    }

    /**
     * Adds all Holy Vindicator levels to the index of every owned channel energy class that
     * already has levels. For example, Cleric 5 (index 4) with Holy Vindicator 3 reads index 7.
     */
    public FinalValue holyVindicatorChannelEnergyFix(int myLevel) {
        FinalValue finalValue = new FinalValue();
        int hvLevel = dataControl.tempData.getHashMapClasses().get("Holy Vindicator").getClassLevelAtCharacterLevel(myLevel);
        for (String myClass : hashMapHashMapCommonValues.keySet()) {
            for (String myName : hashMapHashMapCommonValues.get(myClass).keySet()) {
                if (myName.contains("Channel Energy")) {
                    CommonValue commonValue = hashMapHashMapCommonValues.get(myClass).get(myName);
                    if (dataControl.tempData.getHashMapClasses().containsKey(myClass)) {
                        int classLevel2 = getAdjustedClassLevelAP(myClass, myLevel);
                        if (classLevel2 > -1) {
                            classLevel2 += hvLevel;
                            // The index is capped at 19, the entry for class level 20.
                            if (classLevel2 > 19)
                                classLevel2 = 19;
                            finalValue.value += commonValue.getFeatureValue(classLevel2);
                            finalValue.prefix = commonValue.getPrefix();
                            finalValue.suffix = commonValue.getSuffix();
                            finalValue.url = commonValue.getUrl();
                            String thisClassName = dataControl.getCharacterManager().getClassNameAtLevel(myLevel);
                            // The value is shown when the level just taken is in the base class or
                            // in Holy Vindicator and the table changes at the new index.
                            if ((thisClassName.equals(myClass) || thisClassName.equals("Holy Vindicator")) && commonValue.isAdjustmentMade(classLevel2)) {
                                finalValue.showInSpecials = true;
                            }
                        }
                    }
                }
            }
        }
        return finalValue;
    }

    /**
     * Mirrors holyVindicatorChannelEnergyFix, using Dawn Anchorite levels as the bonus to the
     * index.
     */
    public FinalValue dawnAnchoriteChannelEnergyFix(int myLevel) {
        FinalValue finalValue = new FinalValue();
        int dALevel = dataControl.tempData.getHashMapClasses().get("Dawn Anchorite").getClassLevelAtCharacterLevel(myLevel);
        for (String myClass : hashMapHashMapCommonValues.keySet()) {
            for (String myName : hashMapHashMapCommonValues.get(myClass).keySet()) {
                if (myName.contains("Channel Energy")) {
                    CommonValue commonValue = hashMapHashMapCommonValues.get(myClass).get(myName);
                    if (dataControl.tempData.getHashMapClasses().containsKey(myClass)) {
                        int classLevel2 = getAdjustedClassLevelAP(myClass, myLevel);
                        if (classLevel2 > -1) {
                            classLevel2 += dALevel;
                            if (classLevel2 > 19)
                                classLevel2 = 19;
                            finalValue.value += commonValue.getFeatureValue(classLevel2);
                            finalValue.prefix = commonValue.getPrefix();
                            finalValue.suffix = commonValue.getSuffix();
                            finalValue.url = commonValue.getUrl();
                            String thisClassName = dataControl.getCharacterManager().getClassNameAtLevel(myLevel);
                            if ((thisClassName.equals(myClass) || thisClassName.equals("Dawn Anchorite")) && commonValue.isAdjustmentMade(classLevel2)) {
                                finalValue.showInSpecials = true;
                            }
                        }
                    }
                }
            }
        }
        return finalValue;
    }

    /**
     * Matches by case-insensitive substring across every class's feature names, regardless of
     * level or whether the character has that class.
     */
    public boolean hasCommonValueUsingContains(String myCommonValue) {
        for (String myClass : hashMapHashMapCommonValues.keySet()) {
            for (String myName : hashMapHashMapCommonValues.get(myClass).keySet()) {
                if (myName.toLowerCase().contains(myCommonValue.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The equipment array is indexed by levelAP; a null entry for that level means nothing is
     * worn.
     */
    public boolean isWearingEquipment(int levelAP, String equipmentName) {
        if (dataControl.getCharacterManager().getHashMapProfileEquipment()[levelAP] != null) {
            for (String key : dataControl.getCharacterManager().getHashMapProfileEquipment(levelAP).keySet()) {
                if (dataControl.getCharacterManager().getHashMapProfileEquipment(levelAP).get(key).isWorn()) {
                    // Profile keys are looked up in the defined equipment. Keys with no definition
                    // are skipped, and names are compared case-insensitively.
                    EquipmentInformation info = dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(key);
                    if (info != null && info.getEquipmentName().toLowerCase().equals(equipmentName.toLowerCase())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
