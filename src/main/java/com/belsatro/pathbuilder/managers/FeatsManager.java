/*
 * Keeps a character's feat choices, each feat's usage count and the feats' game effects in step as
 * the user picks, clears or reloads feats. Chosen feats live in the character manager's nested map
 * from class name to class level position to fragment name to FeatSelection. Each FeatInformation
 * in the feat loader's map holds a times-taken count, the levels the feat was taken at and an
 * activated flag. Effects run by reflection: the feat's effect method name is looked up on
 * FeatEffectsMethodsGeneric and called with true to apply it or false to undo it. Free feats
 * granted by a class or by "Core Class" raise the same counts, so each add path has a matching
 * removal path, and duplicate checks compare the count with the maximum to set red warning text on
 * both the selection and the GUI.
 */
package com.belsatro.pathbuilder.managers;

import android.widget.Toast;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCalculateBAB;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.feats.effects.FeatEffectsMainCharacter;
import com.belsatro.pathbuilder.feats.effects.FeatEffectsMethodsGeneric;
import com.belsatro.pathbuilder.feats.requirements.FeatElgibilityChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Holds no feat data of its own; every method reads and writes the stores reached through the
 * activity, so all calls act on shared state.
 */
public class FeatsManager {

    /**
     * Hub through which the character manager, data control, class manager, special manager and
     * GUI updater are all reached.
     */
    private MainActivity mainActivity;
    /**
     * Single receiver for every reflective effect call in activateFeat and deactivateFeat, created
     * once in the constructor.
     */
    private FeatEffectsMethodsGeneric featEffectsMethods;

    /**
     * Builds the main-character effect object and wraps it in the generic effects object, so every
     * effect method invoked later goes through this one pair.
     */
    public FeatsManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

        FeatEffectsMainCharacter featEffectsMainCharacter = new FeatEffectsMainCharacter(mainActivity);
        this.featEffectsMethods = new FeatEffectsMethodsGeneric(mainActivity,featEffectsMainCharacter);
    }

    /**
     * Tells whether a feat may still be offered at levelPos. Below the cap it answers true; at or
     * above the cap it answers true only when the lowest level the feat was taken at lies before
     * levelPos. Example: maxTakable 1, taken once at level position 2; for levelPos 5, 2 < 5 gives
     * true, and for levelPos 1 it gives false.
     */
    public boolean checkNoReqFeatNotTakenTooManyTimes(String featName, int levelPos){

        FeatInformation featData = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName);

        if(featData.getTimesTaken() < featData.getMaxTakable()){
            return true;
        }
        else{
            //Feat has been taken the maximum number of times
            return featData.getLowestLevelTaken() < levelPos;
        }
    }

    /**
     * Replaces whatever feat sits in one slot with featName, in an order the counts depend on. Old
     * duplicate flags are cleared and the old feat is removed, undoing its effect and count,
     * before the new one is stored and counted. The duplicate check runs only after the count has
     * gone up, so a second copy already pushes the count past the maximum. Later-feat eligibility,
     * base attack bonus, feat and equipment text, and class eligibility are then recomputed from
     * the new state.
     */
    public void featSelected(String className, int classLevelArrayPos,int levelPos,String featName, String fragmentName){
        clearRedTextInFeatFragment(className,classLevelArrayPos,fragmentName);

        // The previous choice is read before anything is written; null means the slot was empty.
        String oldFeat = mainActivity.getCharacterManager().getFeat(className,classLevelArrayPos,fragmentName);
        // Does anything only if the old choice carried a duplicate flag, and then clears flags and
        // red text on every slot before the old feat's count drops.
        clearDuplicates(className,classLevelArrayPos,oldFeat,fragmentName);
        if(oldFeat != null) {
            // Undoes the old feat's effect only if it was marked activated, then takes the slot
            // out and lowers its count and levels-taken list.
            removeFeat(oldFeat, className, classLevelArrayPos,levelPos,fragmentName, true);
        }
        mainActivity.getCharacterManager().addFeat(className, classLevelArrayPos, featName, fragmentName);

        // Count and level are recorded before activation and before checkDuplicateFeats, which
        // compares the raised count with the maximum.
        mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName).adjustTimesTaken(1);
        mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName).addLevelTaken(levelPos);

        // Feats without an effect method are only counted; activateFeat needs a method name to
        // look up.
        if (mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName).getEffectMethod() != null) {
            activateFeat(levelPos,featName,className,fragmentName,true);
        }

        checkDuplicateFeats(className,classLevelArrayPos,featName,fragmentName);

        checkIfLaterFeatsAreStillEligible(className,levelPos);
        new ActionCalculateBAB(mainActivity).calculateBAB();

        mainActivity.guiUpdater.refreshFeatText(levelPos, className, fragmentName);
        mainActivity.guiUpdater.setEquipmentTextViews(levelPos);
        mainActivity.getClassManager().checkIfClassesAreStillEligible();
    }

    /**
     * Removes feat choices at every level position from the character's maximum level up to 19.
     * Example: a max level of 5 clears positions 5 through 19, while a max level of 20 or more
     * skips everything.
     */
    public void clearFeatChoicesPastMaximumLevel(){
        int maxLevel = mainActivity.getCharacterManager().getMaxLevel();
        if (maxLevel < 20) {
            for (int level = maxLevel; level < 20; level++) {
                // Core Class bonus slots are keyed directly by character level position, so the
                // same value serves as both class level position and level position in removeFeat.
                for (String fragmentName : mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(level).keySet()) {
                    FeatSelection featSelection = mainActivity.getCharacterManager().getFeatSelection("Core Class", level, fragmentName);
                    if (featSelection != null) {
                        removeFeat(featSelection.getFeatName(), "Core Class", level, level, fragmentName, true);
                        mainActivity.guiUpdater.refreshFeatText(level, "Core Class", fragmentName);
                    }
                }
                // Class bonus slots are keyed by the class's own level position, which is the
                // class level reached at this character level minus one; third level of that class
                // gives position 2.
                String className = mainActivity.getCharacterManager().getClassNameAtLevel(level);
                ClassOutline classData = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                int classLevelArrayPos = classData.getClassLevelAtCharacterLevel(level) - 1;
                if (!classData.getHashMapBonusFeats(classLevelArrayPos).isEmpty()) {
                    for (String fragmentName : classData.getHashMapBonusFeats(classLevelArrayPos).keySet()) {
                        FeatSelection featSelection = mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, fragmentName);
                        if (featSelection != null) {
                            // Class slots are removed only once the engine has started, while the
                            // Core Class slots above are removed regardless.
                            if (mainActivity.isEngineStarted()) {
                                removeFeat(featSelection.getFeatName(), className, classLevelArrayPos, level, fragmentName, true);
                                mainActivity.guiUpdater.refreshFeatText(level, className, fragmentName);
                            }
                        }
                    }
                }

            }
        }

    }


    /**
     * Takes a feat out of one slot. It undoes the effect if the feat has one and is currently
     * marked activated, deletes the selection, then lowers the times-taken count and drops
     * levelPos from the feat's levels taken. The effect is undone first, while the selection still
     * exists; deactivateFeat skips this slot by its keys when looking for other copies.
     */
    public void removeFeat(String featName, String className, int classLevelArrayPos, int levelPos, String fragmentName, boolean languageBonusCheck) {

        if (mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName).getEffectMethod() != null) {
            if (mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName).getFeatEffectActivated()) {
                deactivateFeat(className, classLevelArrayPos,levelPos,featName,fragmentName,languageBonusCheck);
            }
        }
        mainActivity.getCharacterManager().removeFeat(className,classLevelArrayPos,fragmentName);

        mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName).adjustTimesTaken(-1);
        mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName).removeLevelTaken(levelPos);
    }

    /**
     * Delegates to a freshly built FeatElgibilityChecker, passing only the level position.
     */
    public void checkIfLaterFeatsAreStillEligible(String className, int stageArrayPos){
        new FeatElgibilityChecker(mainActivity).checkIfLaterFeatsAreStillEligible(stageArrayPos);
    }

    /**
     * Flags slots holding featName as "Duplicate Feat" when its count exceeds its maximum. The
     * first pass skips every slot that shares the new slot's class and class level position. For
     * each other slot with the same feat and an over-limit count, both that slot and the new slot
     * get the flag and red text in model and GUI. Example: maxTakable 1 with copies at two levels
     * gives a count of 2 > 1, so both slots are flagged.
     */
    private void checkDuplicateFeats(String className, int classLevelArrayPos, String featName, String fragmentName) {
        boolean duplicateFound = false;
        Set<String> classKeys = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet();

        FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName);
        for (String classNameSecondary : classKeys) {
            for (Integer classLevelKeySecondary : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).keySet()) {

                if(!(className.equals(classNameSecondary) && classLevelArrayPos == classLevelKeySecondary)){
                    for(String featSelectionKeySecondary : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary).keySet()) {
                        boolean foundDuplicate = false;
                        if (mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary).get(featSelectionKeySecondary).getFeatName().equals(featName)) {

                            //Search all feats and see if the feat was taken more than was allowed
                            if(featInformation.getTimesTaken() > featInformation.getMaxTakable()){
                                // The new slot is looked up by its full keys, so it must already
                                // be stored; featSelected adds it before calling here.
                                mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setDuplicateFeat(true);
                                mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setRedTextMessage("Duplicate Feat");
                                setRedTextInFeatFragment(className, classLevelArrayPos, "Duplicate Feat", fragmentName);

                                mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary).get(featSelectionKeySecondary).setDuplicateFeat(true);
                                mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary).get(featSelectionKeySecondary).setRedTextMessage("Duplicate Feat");
                                setRedTextInFeatFragment(classNameSecondary, classLevelKeySecondary, "Duplicate Feat", featSelectionKeySecondary);

                                duplicateFound = true;
                                foundDuplicate = true;
                            }
                        }
                        // Any other slot not flagged in this pass loses its duplicate flag and
                        // message, whatever feat it holds; only the model is reset here, not the
                        // GUI text.
                        if(!foundDuplicate && mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary).get(featSelectionKeySecondary).isDuplicateFeat()) {
                            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary).get(featSelectionKeySecondary).setDuplicateFeat(false);
                            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary).get(featSelectionKeySecondary).setRedTextMessage(null);
                        }
                    }
                }
            }
        }

        //Check against free feats
        for(int i = 0; i < 20; i++) {
            // The free-feat pass looks at all 20 level positions. A match with an over-limit count
            // flags only the new slot, and only in the model, with no GUI red text call.
            HashMap<String, List<String>> hashMapFreeFeatList = mainActivity.getFeatsManager().getHashMapFreeFeatList(i);
            Set<String> classes = hashMapFreeFeatList.keySet();

            for (String classSelected : classes) {
                for (String freeFeat : hashMapFreeFeatList.get(classSelected)) {
                    if (featName.equals(freeFeat)) {

                        //Search all feats and see if the feat was taken more than was allowed
                        if(featInformation.getTimesTaken() > featInformation.getMaxTakable()){
                            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setDuplicateFeat(true);
                            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setRedTextMessage("Duplicate Feat");

                            duplicateFound = true;
                        }
                    }
                }
            }
        }
        // The new slot's own flag is cleared only when neither pass found an over-limit duplicate.
        if(!duplicateFound && mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).isDuplicateFeat()) {
            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setDuplicateFeat(false);
            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setRedTextMessage(null);
        }
    }

    /**
     * Empties one slot and tidies what depended on it. The character level position is worked out
     * first. If this slot was flagged, duplicate flags are cleared across all slots. The slot's
     * flag, message and red text are then reset before deactivateAndClearBonusFeatChoice removes
     * it, undoing its count and effect.
     */
    public void clearFeatChoice(String className, int classLevelArrayPos, String featName, String fragmentName) {
        int levelPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);

        clearDuplicates(className,classLevelArrayPos, featName, fragmentName);
        // These chained lookups expect a selection to be present in the slot.
        mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setDuplicateFeat(false);
        mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setRedTextMessage(null);
        clearRedTextInFeatFragment(className,classLevelArrayPos,fragmentName);

        deactivateAndClearBonusFeatChoice(className,classLevelArrayPos,fragmentName);

        mainActivity.guiUpdater.refreshFeatText(levelPos,className,fragmentName);
        // Equipment text is refreshed from level position 0, not from levelPos.
        mainActivity.guiUpdater.setEquipmentTextViews(0);

        // Any exception from the three eligibility checks is printed and swallowed, so a failing
        // check still leaves the slot cleared and the method returns normally.
        try{
            checkIfLaterFeatsAreStillEligible(className, levelPos);
            mainActivity.getClassManager().checkIfClassesAreStillEligible();
            mainActivity.getSpecialManager().checkIfChosenSpecialsAreStillEligible(levelPos);
        }catch(Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * Resets duplicate state after a flagged slot changes. Nothing happens unless the given slot
     * is flagged. In that case, that slot's flag and message are reset in the model, and every
     * other slot, whatever feat it holds, has its flag, message and GUI red text cleared.
     * featSelected re-runs checkDuplicateFeats afterwards, which flags duplicates of the newly
     * chosen feat again.
     */
    private void clearDuplicates(String className, int classLevelArrayPos, String featName, String fragmentName) {
        if (getFeatDuplicate(className,classLevelArrayPos, fragmentName)) {
            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setDuplicateFeat(false);
            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setRedTextMessage(null);

            Set<String> classKeys = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet();

            FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName);
            for (String classNameSecondary : classKeys) {
                for (Integer classLevelKeySecondary : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).keySet()) {
                    for (String featSelectionKeySecondary : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary).keySet()) {
                        if (!(className.equals(classNameSecondary) && classLevelArrayPos == classLevelKeySecondary && fragmentName.equals(featSelectionKeySecondary))) {
                            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary).get(featSelectionKeySecondary).setDuplicateFeat(false);
                            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary).get(featSelectionKeySecondary).setRedTextMessage(null);
                            clearRedTextInFeatFragment(classNameSecondary, classLevelKeySecondary, featSelectionKeySecondary);
                        }
                    }
                }
            }
        }
    }


    /**
     * Rebuilds every bonus feat button, and does so only once the engine has started. The first
     * loop undoes the effects of every selected class and Core Class bonus feat at all 20 level
     * positions without touching counts. The second loop clears the buttons and, through
     * addFeatButtonsIfRequired, re-applies those effects and re-creates the buttons for Core Class
     * and for the class at each level. Effects are therefore undone before being applied again,
     * and custom bonus feat buttons are added last.
     */
    public void setBonusFeatFrags() {
        if (mainActivity.isEngineStarted()) {

            for (int level = 0; level < 20; level++) {
                String className = mainActivity.getCharacterManager().getClassNameAtLevel(level);
                ClassOutline classData = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                int classLevelArrayPos = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(level) - 1;

                try {

                    for (String fragment : classData.getHashMapBonusFeats(classLevelArrayPos).keySet()) {

                        FeatSelection featSelection = mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, fragment);

                        if (featSelection != null) {
                            if (mainActivity.isEngineStarted()) {

                                if (mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).getEffectMethod() != null) {
                                    deactivateFeat(className, classLevelArrayPos, level, featSelection.getFeatName(), fragment, false);
                                }
                            }
                        }
                    }

                } catch(ConcurrentModificationException e){
                    e.printStackTrace();
                }

                classData = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                // Core Class slots are iterated over a copy of the bonus-feat map, so changes to
                // the class data's map during deactivation cannot disturb the loop.
                HashMap<String, List<String>> hashMapBonusFeats = new HashMap<>();
                hashMapBonusFeats.putAll(classData.getHashMapBonusFeats(level));

                for (String fragment : hashMapBonusFeats.keySet()) {

                    FeatSelection featSelection = mainActivity.getCharacterManager().getFeatSelection("Core Class", level, fragment);

                    if (featSelection != null) {
                        if (mainActivity.isEngineStarted()) {

                            if (mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).getEffectMethod() != null) {
                                deactivateFeat("Core Class", level, level, featSelection.getFeatName(), fragment, false);
                            }
                        }
                    }
                }
            }
            // Buttons are cleared only after all effects are undone, and each level then adds Core
            // Class before its own class.
            mainActivity.guiUpdater.clearAllBonusFeatButtons();
            for (int level = 0; level < 20; level++) {
                addFeatButtonsIfRequired(level, "Core Class");
                String classSelected = mainActivity.getCharacterManager().getClassNameAtLevel(level);
                addFeatButtonsIfRequired(level, classSelected);
            }
            mainActivity.guiUpdater.addCustomBonusFeatButtonsOnCreate();
        }
    }

    /**
     * After a character is loaded, replays every stored selection. For each one it applies the
     * effect when the feat has one and its class is known to the class data, raises the count,
     * records the level position, then re-runs the duplicate check. Counts are raised even when
     * the class is unknown; deactivateFeatsOnLoad is the reverse walk.
     */
    public void activateFeatsOnLoad(){
        for (String className : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()) {
            for (Integer classLevelArrayPos : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet()) {
                for (String fragmentName : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).keySet()) {
                    FeatSelection featSelection = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName);
                    // The character level position is derived from the class and class level
                    // position, for both activateFeat and the levels-taken list.
                    int levelPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos, className);

                    if(mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).getEffectMethod() != null && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(className)) {
                        activateFeat(levelPos,featSelection.getFeatName(),className,fragmentName,false);

                    }
                    // Counting happens after activation here, unlike in featSelected, but still
                    // before the duplicate check that reads the count.
                    mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).adjustTimesTaken(1);
                    mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).addLevelTaken(levelPos);

                    checkDuplicateFeats(className,classLevelArrayPos,featSelection.getFeatName(),fragmentName);
                }
            }
        }
    }

    /**
     * Reverse of activateFeatsOnLoad for every stored selection. It undoes the effect without
     * checking the activated flag, lowers the count by one per selection, removes the level
     * position and re-runs the duplicate check against the lowered count.
     */
    public void deactivateFeatsOnLoad(){
        for (String className : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()) {
            for (Integer classLevelArrayPos : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet()) {
                for (String fragmentName : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).keySet()) {
                    FeatSelection featSelection = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName);
                    int levelPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos, className);

                    if(mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).getEffectMethod() != null) {
                        deactivateFeat(className,classLevelArrayPos,levelPos,featSelection.getFeatName(),fragmentName,false);
                    }
                    mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).adjustTimesTaken(-1);
                    mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).removeLevelTaken(levelPos);

                    checkDuplicateFeats(className,classLevelArrayPos,featSelection.getFeatName(),fragmentName);
                }

            }
        }
    }


    /**
     * For the class at one character level position, re-applies the effect of each selected bonus
     * feat and enables its button. The class level position is the class level at that character
     * level minus one, and an empty bonus-feat map does nothing. Fragments listed among the
     * class's no-requirement bonus feats get their button with lockToPlus2 set; all others get it
     * unset.
     */
    private void addFeatButtonsIfRequired(int stageArrayPos, String className) {
        ClassOutline classData = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        int classLevelArrayPos = classData.getClassLevelAtCharacterLevel(stageArrayPos) - 1;

        //Activate Feats
        if (!classData.getHashMapBonusFeats(classLevelArrayPos).isEmpty()) {
            for (String fragmentName : classData.getHashMapBonusFeats(classLevelArrayPos).keySet()) {

                FeatSelection featSelection = mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, fragmentName);

                if (featSelection != null) {
                    if (mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).getEffectMethod() != null) {
                        // languageBonusCheck is false here, as in the load paths.
                        activateFeat(stageArrayPos, featSelection.getFeatName(), className, fragmentName,false);
                    }
                }
                boolean lockToPlus2 = false;
                if(classData.getListNoReqBonusFeatsBySpecialName().contains(fragmentName)) {
                    lockToPlus2 = true;
                }
                mainActivity.guiUpdater.activateBonusFeatButton(stageArrayPos, className, fragmentName, lockToPlus2);
            }
        }
    }


    /**
     * Empties every bonus-feat slot of one class across class level positions 0 to 19, undoing
     * effects and counts through deactivateAndClearBonusFeatChoice. Each position's map is copied
     * first, so the loop does not walk the class data's own map while clearing.
     */
    public void deactivateAndClearAllClassBonusFeats(String className) {
        ClassOutline classData = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        for (int stageArrayPos = 0; stageArrayPos < 20; stageArrayPos++) {
            HashMap<String, List<String>> classBonusFeatHashMap = new HashMap<>();
            classBonusFeatHashMap.putAll(classData.getHashMapBonusFeats(stageArrayPos));
            for (String fragmentName : classBonusFeatHashMap.keySet()) {
                deactivateAndClearBonusFeatChoice(className,stageArrayPos,fragmentName);
            }
        }
    }

    /**
     * Clears one bonus slot together with its extra information. When a selection exists, its
     * count is lowered, its level position removed and its effect undone whether or not it is
     * marked activated. Its red text is then hidden and the entry is removed from the nested map.
     * Extra information for the slot is removed even when no selection was present.
     */
    public void deactivateAndClearBonusFeatChoice(String className,int classLevelArrayPos,String fragmentName){
        FeatSelection featSelection = mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, fragmentName);
        if (featSelection != null) {
            mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).adjustTimesTaken(-1);
            int levelPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos, className);
            mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).removeLevelTaken(levelPos);

            if (mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featSelection.getFeatName()).getEffectMethod() != null) {
                // The selection is still in the map at this point, but deactivateFeat skips it by
                // its keys when deciding whether other copies keep the feat marked active.
                deactivateFeat(className, classLevelArrayPos, mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos, className),featSelection.getFeatName(),fragmentName, true);
            }
            if (featSelection.getRedTextMessage() != null) {
                mainActivity.guiUpdater.hideFeatRedText(levelPos,className,fragmentName);
            }
            // Removes the slot from the map directly rather than through the character manager's
            // removeFeat.
            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).remove(fragmentName);
        }
        if(mainActivity.getCharacterManager().getFeatExtraInfo(className,classLevelArrayPos,fragmentName) != null){
            mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatExtraInfo().get(className).get(classLevelArrayPos).remove(fragmentName);
        }
    }

    /**
     * Withdraws free feats from level position levelPos through 19, mirroring addFreeClassFeats.
     * At each level, the free feats of the class reached there, then those of Core Class, have
     * their counts lowered and that level removed. Their effects are undone under the "Free Feats"
     * fragment, except for choice feats. Afterwards, every selection showing "Feat already
     * awarded", the message set when a free feat overlaps a chosen one, has that message cleared
     * in model and GUI.
     */
    public void deactivateFreeClassFeats(int levelPos) {
        for (int stagePos = levelPos; stagePos < 20; stagePos++) {
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(stagePos);
            int classLevelArrayPos = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(stagePos) - 1;

            // A class level position below 0, meaning class level 0 at this character position,
            // skips the class's free feats.
            if(classLevelArrayPos > -1) {
                if (mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassFreeFeats(classLevelArrayPos) != null) {
                    for (String freeFeat : mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassFreeFeats(classLevelArrayPos)) {
                        if (mainActivity.getDataControl().getFeatLoader().getHashMapFeats().containsKey(freeFeat)) {
                            FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(freeFeat);
                            featInformation.adjustTimesTaken(-1);
                            featInformation.removeLevelTaken(stagePos);
                            if (featInformation.getEffectMethod() != null) {
                                boolean isChoiceFeat = mainActivity.getFeatsManager().isChoiceFeat(freeFeat);
                                if(!isChoiceFeat){
                                    deactivateFeat(className,classLevelArrayPos,stagePos,freeFeat,"Free Feats",true);
                                }
                            }
                        } else {
                            // A class free feat missing from the feat map is reported by a toast
                            // and skipped; unknown Core Class free feats below are skipped
                            // silently.
                            Toast.makeText(mainActivity, "Error activating free feat " + freeFeat + " please report.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // Core Class free feats are keyed directly by character level position.
            for (String freeFeat : mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassFreeFeats(stagePos)) {
                FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(freeFeat);
                if (featInformation != null) {
                    featInformation.adjustTimesTaken(-1);
                    featInformation.removeLevelTaken(stagePos);
                    if (featInformation.getEffectMethod() != null) {
                        boolean isChoiceFeat = mainActivity.getFeatsManager().isChoiceFeat(freeFeat);
                        if(!isChoiceFeat) {
                            deactivateFeat("Core Class", stagePos, stagePos, freeFeat, "Free Feats", true);
                        }
                    }
                }
            }
        }
        // Only the "Feat already awarded" message is cleared; "Duplicate Feat" messages and the
        // duplicate flag are left as they are.
        for (String className : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()) {
            for (Integer classLevelArrayPos : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet()) {
                for (String fragmentName : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).keySet()) {
                    FeatSelection featSelection = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName);
                    if(featSelection.getRedTextMessage() != null) {
                        if(featSelection.getRedTextMessage().equals("Feat already awarded")){
                            featSelection.setRedTextMessage(null);
                            clearRedTextInFeatFragment(className,classLevelArrayPos,fragmentName);
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns true when featName exactly matches, case included, one of a fixed set of 15 feats
     * that the free-feat paths count but do not activate or deactivate. The loop bound is the
     * literal 15, so adding a name to the array also needs that bound raised. A null featName
     * throws from equals.
     */
    public boolean isChoiceFeat(String featName) {
        String choiceFeats[] = {"Favored Prestige Class","Elemental Focus","Greater Elemental Focus","Skill Focus","Weapon Focus","Improved Critical","Spell Focus", "Greater Spell Focus","Greater Weapon Focus","Weapon Proficiency, Exotic","Weapon Specialization","Greater Weapon Specialization","Weapon Proficiency, Martial","Custom Feat","Racial Heritage"};
        for(int i = 0; i < 15; i++){
            if(featName.equals(choiceFeats[i])){
                return true;
            }
        }
        return false;
    }

    /**
     * Grants free feats for level positions levelPos through 19. At each level, the class's free
     * feats for its class level position, then Core Class's free feats for the level position, go
     * through activateFreeFeatAndCheckDuplicates. The free-feat texts are then refreshed for all
     * 20 levels, not only those from levelPos onward.
     */
    public void addFreeClassFeats(int levelPos) {
        for (int stagePos = levelPos; stagePos < 20; stagePos++) {
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(stagePos);
            int classLevelArrayPos = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(stagePos) - 1;

            if(classLevelArrayPos > -1) {
                if (mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassFreeFeats(classLevelArrayPos) != null) {
                    for (String freeFeat : mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassFreeFeats(classLevelArrayPos)) {

                        activateFreeFeatAndCheckDuplicates(freeFeat,stagePos,className);
                    }
                }
            }
            // Core Class free feats go in after the class's own at each level, with "Core Class"
            // passed on as the class name.
            for (String freeFeat : mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassFreeFeats(stagePos)) {
                activateFreeFeatAndCheckDuplicates(freeFeat,stagePos,"Core Class");
            }
        }
        for(int i = 0; i < 20; i++){
            mainActivity.guiUpdater.setFreeFeatTexts(i);
        }
    }

    /**
     * Counts one free feat at a level position and applies its effect. After the count rises,
     * every chosen slot holding the same feat is flagged with "Feat already awarded" in model and
     * GUI if the count now exceeds the maximum; flags are only set here, never cleared. Example: a
     * feat with maxTakable 1 chosen at one level has count 1; a class granting it free raises the
     * count to 2 > 1, so the chosen slot is flagged. Choice feats are counted but not activated.
     */
    private void activateFreeFeatAndCheckDuplicates(String freeFeat, int stagePos, String className) {
        FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(freeFeat);
        if (featInformation != null) {
            featInformation.adjustTimesTaken(1);
            featInformation.addLevelTaken(stagePos);

            //Check to see if the status is now duplicate and if so, flag that
            for (String classNameDuplicate : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()) {
                for (Integer classLevelKeySecondary : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameDuplicate).keySet()) {
                    for (String fragmentNameDuplicate : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameDuplicate).get(classLevelKeySecondary).keySet()) {

                        if(mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameDuplicate).get(classLevelKeySecondary).get(fragmentNameDuplicate).getFeatName().equals(freeFeat)){
                            //Search all feats and see if the feat was taken more than was allowed
                            if(featInformation.getTimesTaken() > featInformation.getMaxTakable()){
                                mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameDuplicate).get(classLevelKeySecondary).get(fragmentNameDuplicate).setDuplicateFeat(true);
                                mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameDuplicate).get(classLevelKeySecondary).get(fragmentNameDuplicate).setRedTextMessage("Feat already awarded");
                                setRedTextInFeatFragment(classNameDuplicate, classLevelKeySecondary, "Feat already awarded", fragmentNameDuplicate);

                            }
                        }
                    }
                }
            }

            if (featInformation.getEffectMethod() != null) {
                boolean isChoiceFeat = mainActivity.getFeatsManager().isChoiceFeat(freeFeat);
                if(!isChoiceFeat) {

                    // Free feats activate under the fragment name "Free Feats" with
                    // languageBonusCheck true, and deactivateFreeClassFeats undoes them the same
                    // way.
                    activateFeat(stagePos,freeFeat,className,"Free Feats",true);
                }
            }
        }
        else{
            Toast.makeText(mainActivity, "Submit bug report: Feat not found " + freeFeat, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lists the free feats granted at one level position, one string per feat per source,
     * appending the character's stored extra detail for that source after ": ". Example: feat
     * "Skill Focus" with extra detail "Stealth" becomes "Skill Focus: Stealth". A feat is left out
     * when doesNotHaveFeatAtEarlierLevel reports that the character already had it. Order follows
     * HashMap key order.
     */
    public List<String> getAllFreeFeatsAtLevel(int stagePos){

        List<String> freeFeatsListAtLevel = new ArrayList<>();
        HashMap<String, List<String>> hashMapFreeFeatList = mainActivity.getFeatsManager().getHashMapFreeFeatList(stagePos);
        for (String featSource : hashMapFreeFeatList.keySet()) {

            for (String freeFeatAtSource : hashMapFreeFeatList.get(featSource)) {
                String freeFeatInfo = freeFeatAtSource;
                if(doesNotHaveFeatAtEarlierLevel(freeFeatAtSource,stagePos)) {
                    if (mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(featSource).containsKey(freeFeatAtSource)) {
                        freeFeatInfo += ": " + mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(featSource).get(freeFeatAtSource);
                    }
                    freeFeatsListAtLevel.add(freeFeatInfo);
                }
            }
        }

        return freeFeatsListAtLevel;

    }

    /**
     * Answers true when a free feat should still be listed at stagePos. Level position 0, a name
     * missing from the feat map and a feat takable more than once all give true at once. Otherwise
     * the answer is false only when FeatReport finds the feat by the previous level position,
     * stagePos - 1.
     */
    private boolean doesNotHaveFeatAtEarlierLevel(String featName, int stagePos) {
        if(stagePos == 0){
            return true;
        }
        else{
            FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName);
            if(featInformation != null){
                if(featInformation.getMaxTakable() >1){
                    return true;
                }
                else{
                    FeatReport featReport = new FeatReport(mainActivity.getDataControl());
                    // A fresh FeatReport is built for each query and is passed null as its second
                    // argument.
                    if(featReport.hasFeatByLevel(stagePos-1,null,featName)){
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Collects the free feats granted at one character level position, keyed by source. The class
     * reached at that level is looked up at its class level position, and "Core Class" is looked
     * up directly by the level position. The class entry is left out when its class level position
     * is below 0, and a new map is built on each call.
     */
    public HashMap<String, List<String>> getHashMapFreeFeatList(int stagePos) {
        //Store the class and free feat list in the same HashMap
        HashMap<String, List<String>> hashMapFreeFeatList = new HashMap<>();
        String className = mainActivity.getCharacterManager().getClassNameAtLevel(stagePos);
        int classLevelArrayPos = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(stagePos) - 1;
        if(classLevelArrayPos > -1) {
            hashMapFreeFeatList.put(className, mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassFreeFeats(classLevelArrayPos));
        }

        //Store the core class and free feat list in the same HashMap
        hashMapFreeFeatList.put("Core Class", mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassFreeFeats(stagePos));

        return hashMapFreeFeatList;
    }


    /**
     * Undoes one feat's effect by calling its effect method with false. It first scans every
     * chosen slot except the one named by className, classLevelArrayPos and fragmentName. The
     * feat's activated flag is cleared only when no other slot holds the same feat, but the effect
     * method is invoked either way. Every caller in this class checks that an effect method exists
     * before calling.
     */
    public void deactivateFeat(String className,int classLevelArrayPos,int levelPos,String featToBeDeactivated,String fragmentName, boolean languageBonusCheck) {

        boolean otherInstancesOfFeatDetected = false;
        Set<String> classKeys = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet();

        for (String classNameSecondary : classKeys) {
            for (Integer classLevelKeySecondary : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).keySet()) {

                HashMap<String, FeatSelection> featSelectionsSecondary = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(classNameSecondary).get(classLevelKeySecondary);
                for (String fragmentNameSecondary : featSelectionsSecondary.keySet()) {
                    // Every slot but the one being deactivated counts.
                    if(!(className.equals(classNameSecondary) && classLevelArrayPos == classLevelKeySecondary && fragmentNameSecondary.equals(fragmentName))
                            && featToBeDeactivated.equals(featSelectionsSecondary.get(fragmentNameSecondary).getFeatName())){
                        otherInstancesOfFeatDetected = true;
                    }
                }
            }
        }
        // Only chosen slots are scanned, so free grants of the same feat never keep the flag set.
        if(!otherInstancesOfFeatDetected) {
            mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featToBeDeactivated).setFeatEffectActivated(false);
        }
        String effectMethod = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featToBeDeactivated).getEffectMethod();
        try {
            // Looks up a public method on FeatEffectsMethodsGeneric whose name is the stored
            // effect method and whose parameters are exactly boolean, int, String, String,
            // boolean, int. A misspelt name or any other signature ends in NoSuchMethodException
            // and a toast.
            Method method = FeatEffectsMethodsGeneric.class.getMethod(effectMethod,boolean.class,int.class,String.class,String.class,boolean.class,int.class);
            // Arguments are false to undo, the character level position, the class name, the
            // fragment, languageBonusCheck and the class level position.
            method.invoke(featEffectsMethods, false, levelPos, className, fragmentName, languageBonusCheck, classLevelArrayPos);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Toast.makeText(mainActivity, "No effect method found for " + featToBeDeactivated, Toast.LENGTH_LONG).show();
        } catch (InvocationTargetException e) {
            Toast.makeText(mainActivity, "Invocation exception", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Toast.makeText(mainActivity, "Illegal access", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Applies one feat's effect by calling its effect method with true. The class level position
     * is recomputed from className and levelPos as the class level at that character level minus
     * one, so class level 3 gives 2. The feat is marked activated before the call, whether or not
     * the call then succeeds.
     */
    public void activateFeat(int levelPos,String feat,String className, String fragmentName, boolean languageBonusCheck){
        int classLevelArrayPos = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelPos) - 1;
        mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(feat).setFeatEffectActivated(true);
        String effectMethod = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(feat).getEffectMethod();
        try {
            Method method = FeatEffectsMethodsGeneric.class.getMethod(effectMethod,boolean.class,int.class,String.class,String.class,boolean.class,int.class);
            method.invoke(featEffectsMethods, true, levelPos, className, fragmentName, languageBonusCheck, classLevelArrayPos);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Toast.makeText(mainActivity, "No effect method found for " + feat, Toast.LENGTH_LONG).show();
        } catch (InvocationTargetException e) {
            Toast.makeText(mainActivity, "Invocation exception", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Toast.makeText(mainActivity, "Illegal access", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Gives other code the same effects object that the reflective calls use.
     */
    public FeatEffectsMethodsGeneric getFeatEffectsMethods() {
        return featEffectsMethods;
    }

    /**
     * Writes a red message into an existing selection and shows it in the GUI at the matching
     * character level position; the chained lookups require the slot to hold a selection.
     */
    private void setRedTextInFeatFragment( String className, int classLevelArrayPos, String redTextMessage, String fragmentName){
        mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setRedTextMessage(redTextMessage);
        int levelPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);
        mainActivity.guiUpdater.setFeatRedText(className,classLevelArrayPos,levelPos,fragmentName,redTextMessage);
    }

    /**
     * Clears a slot's red message only when the class, class level position and fragment all exist
     * in the map; hideFeatRedText is still called when they do not.
     */
    public void clearRedTextInFeatFragment(String className, int classLevelArrayPos, String fragmentName) {
        if (mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().containsKey(className)) {
            if (mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).containsKey(classLevelArrayPos)) {
                if (mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).containsKey(fragmentName)) {
                    mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(fragmentName).setRedTextMessage(null);
                }
            }
        }
        int levelPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);
        mainActivity.guiUpdater.hideFeatRedText(levelPos,className,fragmentName);
    }

    /**
     * Returns false both for an empty slot and for a selection not flagged as a duplicate.
     */
    private boolean getFeatDuplicate(String className, int classLevelArrayPos, String fragmentName) {
        boolean featDuplicate = false;
        FeatSelection featSelection = mainActivity.getCharacterManager().getFeatSelection(className,classLevelArrayPos,fragmentName);
        if(featSelection != null){
            if(featSelection.isDuplicateFeat()){
                featDuplicate = true;
            }
        }
        return featDuplicate;
    }

    /**
     * Hands out the pre-specified skill foci map from the temporary data, reached through the
     * dataControl field rather than through getDataControl().
     */
    public HashMap<String,String[]> getHashMapPrespecifiedSkillFoci(){
        return mainActivity.dataControl.tempData.getHashMapPrespecifiedSkillFoci();
    }

    /**
     * Builds display strings for all feats up to and including level position levelPos, so
     * levelPos 0 covers position 0 only. For each level in turn it adds free feats by source, then
     * Core Class custom bonus choices and regular Core Class bonus slots, then the bonus slots of
     * the class at that level, appending stored extra detail after ": ". Only free-feat strings
     * are deduplicated, and only against the whole string, so one feat with two different details
     * appears twice.
     */
    public List<String> getAllFeatsWithExtraDetailAsList(int levelPos){


        List<String> list = new ArrayList<>();

        for(int i = 0; i <= levelPos; i++) {

            HashMap<String, List<String>> hashMap = getHashMapFreeFeatList(i);
            for (String className : hashMap.keySet()) {

                for (String freeFeat : hashMap.get(className)) {
                    String freeFeatString = freeFeat;
                    if(mainActivity.getCharacterManager().getFreeFeatExtraInfo(className,freeFeat) != null) {
                        freeFeatString +=": " + mainActivity.getCharacterManager().getFreeFeatExtraInfo(className, freeFeat);
                    }
                    if (!list.contains(freeFeatString)) {
                        list.add(freeFeatString);
                    }
                }
            }
            // Custom bonus feat choices are keyed by character level position and stored as Core
            // Class slots at that position.
            if(mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().containsKey(i)){
                for(String fragmentName : mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().get(i)){
                    if(mainActivity.getCharacterManager().getFeatSelection("Core Class", i,fragmentName) != null) {
                        String bonusFeat = mainActivity.getCharacterManager().getFeatSelection("Core Class", i,fragmentName).getFeatName();
                        if(mainActivity.getCharacterManager().getFeatExtraInfo("Core Class",i,fragmentName) != null) {
                            bonusFeat +=": " + mainActivity.getCharacterManager().getFeatExtraInfo("Core Class",i,fragmentName);
                        }
                        list.add(bonusFeat);
                    }
                }
            }
            for(String fragmentName : mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(i).keySet()){
                if(mainActivity.getCharacterManager().getFeatSelection("Core Class",i,fragmentName) != null) {
                    String bonusFeat = mainActivity.getCharacterManager().getFeatSelection("Core Class", i, fragmentName).getFeatName();
                    if(mainActivity.getCharacterManager().getFeatExtraInfo("Core Class",i,fragmentName) != null) {
                        bonusFeat +=": " + mainActivity.getCharacterManager().getFeatExtraInfo("Core Class",i,fragmentName);
                    }
                    list.add(bonusFeat);
                }
            }

            String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            ClassOutline classData = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            // The class's slots are addressed by its class level at this character level minus
            // one.
            int classLevelArrayPos = classData.getClassLevelAtCharacterLevel(i) - 1;

            for(String fragmentName : classData.getHashMapBonusFeats(classLevelArrayPos).keySet()) {
                if(mainActivity.getCharacterManager().getFeatSelection(className,classLevelArrayPos,fragmentName) != null) {
                    String bonusFeat = mainActivity.getCharacterManager().getFeatSelection(className,classLevelArrayPos,fragmentName).getFeatName();
                    if(mainActivity.getCharacterManager().getFeatExtraInfo(className,classLevelArrayPos,fragmentName) != null) {
                        bonusFeat +=": " + mainActivity.getCharacterManager().getFeatExtraInfo(className,classLevelArrayPos,fragmentName);
                    }
                    list.add(bonusFeat);
                }
            }
        }

        return list;
    }

    /**
     * Follows the same walk as getAllFeatsWithExtraDetailAsList but returns bare feat names. Free
     * feats are added once each, while names from bonus slots are added as found, so a feat chosen
     * in two bonus slots appears twice.
     */
    public List<String> getAllFeatsNameOnlyAsList(int levelPos){
        List<String> list = new ArrayList<>();
        for(int i = 0; i <= levelPos; i++) {
            HashMap<String, List<String>> hashMap = getHashMapFreeFeatList(i);
            for (String className : hashMap.keySet()) {
                for (String freeFeat : hashMap.get(className)) {
                    String freeFeatString = freeFeat;

                    if (!list.contains(freeFeatString)) {
                        list.add(freeFeatString);
                    }
                }
            }
            if(mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().containsKey(i)){
                for(String fragmentName : mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().get(i)){
                    if(mainActivity.getCharacterManager().getFeatSelection("Core Class", i,fragmentName) != null) {
                        list.add(mainActivity.getCharacterManager().getFeatSelection("Core Class", i, fragmentName).getFeatName());
                    }
                }
            }
            for(String fragmentName : mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(i).keySet()){
                if(mainActivity.getCharacterManager().getFeatSelection("Core Class",i,fragmentName) != null) {
                    list.add(mainActivity.getCharacterManager().getFeatSelection("Core Class", i, fragmentName).getFeatName());
                }
            }

            String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            ClassOutline classData = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            int classLevelArrayPos = classData.getClassLevelAtCharacterLevel(i) - 1;

            // The class's bonus slots are read only when its class level position is 0 or more.
            if(classLevelArrayPos > -1) {
                for (String fragmentName : classData.getHashMapBonusFeats(classLevelArrayPos).keySet()) {
                    if (mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, fragmentName) != null) {
                        list.add(mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, fragmentName).getFeatName());
                    }
                }
            }
        }

        return list;
    }
    
}
