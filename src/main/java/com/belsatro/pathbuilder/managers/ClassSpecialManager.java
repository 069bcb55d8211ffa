/*
 * Applies or reverses the effects of class specials: each method takes an add flag, and with true
 * records an entry under a name key, and with false removes the entry under the same key. The
 * entries live in the ClassOutline of the named class in temp data, or in maps held by other
 * managers reached through MainActivity. After the change, most methods ask the owning manager to
 * rebuild (setSpecials, setBonusFeatFrags, addFreeClassFeats, updateClassSkills, setPetButtons),
 * and where feats may be affected they call checkIfLaterFeatsAreStillEligible.
 */
package com.belsatro.pathbuilder.managers;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillPenaltyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassSpecialManager {
    private MainActivity mainActivity;

    public ClassSpecialManager(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    public void addSingleClassSpecialChoice(boolean add, String className, int level, String specialName, String choice, String sourceNameString) {
        // className must be a key of the temp-data class map, because the outline is dereferenced
        // without a null check whenever an entry is stored or removed.
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);

        if (add) {
            // Nothing is stored unless specialName has known choices and choice is one of them;
            // setSpecials at the end still runs either way.
            if (mainActivity.getSpecialManager().getClassSpecials(specialName) != null) {
                ClassSpecialChoiceInformation classSpecialChoiceInformation =
                        mainActivity.getSpecialManager().getClassSpecials(specialName).get(choice);
                if (classSpecialChoiceInformation != null) {
                    // Wraps the one selected choice in a one-entry map keyed by choice, the same
                    // shape that addSpecialChoice stores for a full set of choices.
                    HashMap<String, ClassSpecialChoiceInformation> hashMapInformation = new HashMap<String, ClassSpecialChoiceInformation>();
                    hashMapInformation.put(choice, classSpecialChoiceInformation);
                    // sourceNameString, not specialName, is the key in all three maps, so removal
                    // must pass the same sourceNameString and level; the null value marks a slot
                    // with no sub-specials, which addSpecialChoice replaces with a list when a
                    // child is attached.
                    classOutline.getListClassSpecialChoices(level).put(sourceNameString, null);
                    classOutline.gethashMapHashMapSpecialChoiceItems().put(sourceNameString, hashMapInformation);
                    mainActivity.getCharacterManager().getHashMapSpecialChoices().put(sourceNameString, choice);
                }
            }
        } else {
            classOutline.getListClassSpecialChoices(level).remove(sourceNameString);
            classOutline.gethashMapHashMapSpecialChoiceItems().remove(sourceNameString);
            mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(sourceNameString);
        }
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Items are keyed by key, not by sourceName, so removal has to pass the key used when adding.
     */
    public void addEffectiveDruidIncreaseItem(String sourceName, boolean add, String key, int level) {
        if (add) {
            mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put(key, new EffectiveDruidIncreaseItem(sourceName, level));
        } else {
            mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove(key);
        }
        mainActivity.guiUpdater.setPetButtons(0);
    }

    public void addBonusFeat(String className, boolean add, int level, int eligibilityLevel, String featName, List<String> listBonusFeatChoices) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (add) {
            classOutline.getHashMapBonusFeats(level).put(featName, listBonusFeatChoices);
        } else {
            // On removal, any feat already chosen for this bonus slot is deactivated and cleared
            // while the slot is still in the level's bonus feat map; the slot itself is dropped
            // afterwards.
            mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(className, level, featName);
            classOutline.getHashMapBonusFeats(level).remove(featName);
        }
        mainActivity.getFeatsManager().setBonusFeatFrags();
        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, eligibilityLevel);
    }

    public void addBonusFeatWithNoRequirements(String className, boolean add, int level, int eligibilityLevel, String featName, List<String> listBonusFeatChoices, boolean unused) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (add) {
            classOutline.getHashMapBonusFeats(level).put(featName, listBonusFeatChoices);
            // The feat name also goes into the class's no-requirement list, so the remove branch
            // has to undo both entries.
            classOutline.getListNoReqBonusFeatsBySpecialName().add(featName);
        } else {
            classOutline.getHashMapBonusFeats(level).remove(featName);
            classOutline.getListNoReqBonusFeatsBySpecialName().remove(featName);
            mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(className, level, featName);
        }
        mainActivity.getFeatsManager().setBonusFeatFrags();
        // The recheck here always starts at 0, whatever eligibilityLevel is passed.
        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, 0);
    }

    public void addFreeFeat(String className, boolean add, int level, int eligibilityLevel, String featName) {
        // All free class feats are deactivated before the level list changes and are reactivated
        // by addFreeClassFeats afterwards, so the active set is rebuilt from the updated lists
        // rather than patched.
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (add) {
            classOutline.getClassFreeFeats(level).add(featName);
        } else {
            classOutline.getClassFreeFeats(level).remove(featName);
        }
        mainActivity.getFeatsManager().addFreeClassFeats(0);
        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, eligibilityLevel);
    }

    public void addFreeFeatWithExtraInfo(String className, boolean add, int level, int eligibilityLevel, String featName, String ExtraInformation) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        if (add) {
            classOutline.getClassFreeFeats(level).add(featName);
            // Extra information is kept per class and keyed by featName only, so the same feat
            // granted to one class at two levels shares a single entry.
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put(featName, ExtraInformation);
        } else {
            classOutline.getClassFreeFeats(level).remove(featName);
            if (mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).containsKey(featName))
                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove(featName);
        }
        mainActivity.getFeatsManager().addFreeClassFeats(0);
        // Unlike addFreeFeat, this method skips the eligibility recheck until the engine has
        // started.
        if (mainActivity.isEngineStarted())
            mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, eligibilityLevel);
    }

    public void addClassSkills(String className, boolean add, String[] skillArray, int level) {
        if (add) {
            for (String skillIterator : skillArray) {
                // Keys join skill name and level: "Climb" at level 3 gives "Climb3". The same
                // skill granted at two levels is therefore held as two entries, and removal at one
                // level drops only that level's entry.
                mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put(skillIterator + level, new LevelDependentClassSkill(className, skillIterator, level));
            }
        } else {
            for (String skillIterator : skillArray) {
                mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove(skillIterator + level);
            }
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void addSpecial(String className, boolean add, int level, int eligibilityLevel, String special, String specialUrl) {
        ClassOutline classInformation = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (add) {
            classInformation.getListClassSpecials(level).add(special);
            // URLs are kept per class and keyed by the special name only, so a special listed at
            // two levels shares one URL entry, and removing it at either level drops that entry.
            classInformation.getHashMapSpecialURLs().put(special, specialUrl);
        } else {
            classInformation.getListClassSpecials(level).remove(special);
            classInformation.getHashMapSpecialURLs().remove(special);
        }
        mainActivity.getSpecialManager().setSpecials();
        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, eligibilityLevel);
    }

    public void changeRelevantSkillStat(String className, boolean add, int changeFrom, int changeTo, String skillName, int changedStatReference) {
        if (add) {
            // skillName must be a key of the skill information map, since each of the three calls
            // looks it up and dereferences the result.
            mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).setRelevantStatChanged(true);
            mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).setChangedRelevantStatRef(changedStatReference);
            mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).setClassAPRelevantStatRefChangedFrom(className, changeFrom);
        } else {
            mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).setRelevantStatChanged(false);
            // Removal resets the flag and the reference to false and -1 and passes null and -1 for
            // class and original stat, without using className or changeFrom.
            mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).setChangedRelevantStatRef(-1);
            mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).setClassAPRelevantStatRefChangedFrom(null, -1);
        }
    }

    public void addSpecialChoice(String className, boolean add, int level, int eligibilityLevel, String special, HashMap<String, ClassSpecialChoiceInformation> choiceHashMap, String displayName, boolean isSubClassSpecial, String parentSpecialName) {
        ClassOutline classInformation = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (add) {
            if(displayName!=null)
                mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(special, displayName);

            if (parentSpecialName == null) {
                classInformation.getListClassSpecialChoices(level).put(special, null);
            }else{
                // When the parent is already a slot in this class's level map, special is appended
                // to the parent's sub-list, which is created on first use while the slot still
                // holds null.
                if (classInformation.getListClassSpecialChoices(level).containsKey(parentSpecialName)){
                    if (classInformation.getListClassSpecialChoices(level).get(parentSpecialName)==null)
                        classInformation.getListClassSpecialChoices(level).put(parentSpecialName,new ArrayList<String>());
                    classInformation.getListClassSpecialChoices(level).get(parentSpecialName).add(special);
                }else{
                    // parent special belongs to another class, registered under the core class
                    if (mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().containsKey(parentSpecialName)){
                        String subClassParentName = mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().get(parentSpecialName);
                        // The "Core Class" outline must be present in the class map whenever this
                        // branch runs, because it is dereferenced directly.
                        ClassOutline coreClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

                        // The core class slot is looked up at eligibilityLevel, not level. If the
                        // parent is not a slot there, special is not attached, but the two puts
                        // below still happen.
                        if (coreClass.getListClassSpecialChoices(eligibilityLevel).containsKey(parentSpecialName)){
                            if (coreClass.getListClassSpecialChoices(eligibilityLevel).get(parentSpecialName)==null)
                                coreClass.getListClassSpecialChoices(eligibilityLevel).put(parentSpecialName,new ArrayList<String>());
                            coreClass.getListClassSpecialChoices(eligibilityLevel).get(parentSpecialName).add(special);
                        }
                        // special now maps to the same owning class as its parent, so a later
                        // special naming special as its parent also takes this branch. For
                        // example, if P maps to X, adding S under P records S to X and puts S's
                        // choices into X's items.
                        mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().put(special,subClassParentName);
                        mainActivity.getDataControl().tempData.getHashMapClasses().get(subClassParentName).gethashMapHashMapSpecialChoiceItems().put(special,choiceHashMap);
                    }
                }
            }
            // The choices are stored under special for this class in every add case, even when the
            // parent was found in neither map.
            classInformation.gethashMapHashMapSpecialChoiceItems().put(special, choiceHashMap);

            // A choice already saved on the character is activated here only while the engine has
            // not started.
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(special)){
                if (!mainActivity.isEngineStarted()){
                    mainActivity.getSpecialManager().activateSingleSpecialItem(className,special,eligibilityLevel,isSubClassSpecial);
                }
            }

        } else {
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove(special);

            // A saved choice is deactivated before the slot goes, but only for subclass specials.
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(special)&&isSubClassSpecial)
                mainActivity.getSpecialManager().deactivateSpecialChoice(special, className,eligibilityLevel, true);

            if (parentSpecialName==null) {
                classInformation.getListClassSpecialChoices(level).remove(special);
            }
            else{
                // Mirrors the add branch: the entry leaves the parent's sub-list in this class, or
                // else leaves the core class slot at eligibilityLevel and the owning class's
                // items.
                if(classInformation.getListClassSpecialChoices(level).containsKey(parentSpecialName)){
                    if (classInformation.getListClassSpecialChoices(level).get(parentSpecialName)!=null)
                        classInformation.getListClassSpecialChoices(level).get(parentSpecialName).remove(special);
                }else{
                    if (mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().containsKey(parentSpecialName)){
                        String subClassParentName = mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().get(parentSpecialName);
                        ClassOutline coreClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                        if (coreClass.getListClassSpecialChoices(eligibilityLevel).containsKey(parentSpecialName) && coreClass.getListClassSpecialChoices(eligibilityLevel).get(parentSpecialName)!=null)
                            coreClass.getListClassSpecialChoices(eligibilityLevel).get(parentSpecialName).remove(special);
                        mainActivity.getDataControl().tempData.getHashMapClasses().get(subClassParentName).gethashMapHashMapSpecialChoiceItems().remove(special);
                    }
                }
                // The relevant-class mapping of special is dropped for every special that has a
                // parent, whichever map the parent was found in.
                mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().remove(special);
            }
            classInformation.gethashMapHashMapSpecialChoiceItems().remove(special);
        }
        // Specials and feat eligibility are rebuilt only once the engine has started; before that,
        // calls just record data.
        if (mainActivity.isEngineStarted()){
            mainActivity.getSpecialManager().setSpecials();
            mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, eligibilityLevel);
        }
    }

    public void addClassSkillBonus(String className, boolean add, int level, int unused, String skillName, int bonusLevel, String specialName, String sourceNameString) {
        // The item is built even on removal, but removal uses only skillName and specialName, so
        // level, bonusLevel and sourceNameString need not match the add call.
        SkillIncreaseItem increaseItem = new SkillIncreaseItem(className, level, sourceNameString, bonusLevel);
        if (add)
            mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, increaseItem, specialName);
        else
            mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, specialName);
    }

    public void addClassSkillPenalty(String className, boolean add, int level, int unused, String skillName, int bonusLevel, String specialName, String sourceNameString) {
        // A penalty item goes through the same add and remove calls as a bonus item and is keyed
        // the same way.
        SkillPenaltyItem increaseItem = new SkillPenaltyItem(className, level, sourceNameString, bonusLevel);
        if (add)
            mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, increaseItem, specialName);
        else
            mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, specialName);
    }

    public void addFreeFeatWithSetLevels(String className, int classDialogLevel, String featName, int specialLevel, boolean add, int eligiblityLevel) {
        int highestLevel;
        // The feat is stored at the higher of the two levels: dialog level 5 and special level 8
        // give 8. Removal must pass the same pair to reach the same level list.
        if (classDialogLevel > specialLevel)
            highestLevel = classDialogLevel;
        else
            highestLevel = specialLevel;

        addFreeFeat(className, add, highestLevel, eligiblityLevel, featName);
    }

    public  void addFreeFeatAndExtraInformationWithSetLevels(String className, int classDialogLevel, String featName, int specialLevel, boolean add, int eligiblityLevel, String extraInformation){
        int highestLevel;
        if (classDialogLevel>specialLevel)
            highestLevel = classDialogLevel;
        else
            highestLevel = specialLevel;

        addFreeFeatWithExtraInfo(className, add, highestLevel, eligiblityLevel, featName,extraInformation);
    }
}
