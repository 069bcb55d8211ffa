package com.belsatro.pathbuilder.feats.requirements;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshopReport;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshot;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;

import java.util.HashMap;
import java.util.Set;

/**
 * This class checks to see if a feat selected is now not eligible for the use
 * in a slot it originally was selected for. If so, it requests a red text
 * message being applied. If the issue is resolved, say if the race used is
 * changed back and the feat is re-eligible, remove the text.
 */
public class FeatElgibilityChecker {

    private MainActivity mainActivity;

    public FeatElgibilityChecker(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Rechecks every selected feat at or above the given level array position
     * against a character snapshot of its level.
     * <p>
     * This is triggered if a prerequisite for a feat may have changed
     * (e.g. race, traits or attributes) and should alert the user as to why the
     * red text was present.
     *
     * @param levelArrayPos first level array position to recheck
     */
    public void checkIfLaterFeatsAreStillEligible(int levelArrayPos) {

        // Now loop through each class
        for (String className : mainActivity.getCharacterManager()
                .getHashMapHashMapHashMapFeatSelections().keySet()) {
            // Now loop though each level at the class
            for (int classLevel : mainActivity.getCharacterManager()
                    .getHashMapHashMapHashMapFeatSelections().get(className)
                    .keySet()) {

                // Get characters level array position at classLevel
                int characterLevelArrayPos = mainActivity
                        .getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);

                // Only examine levels at and above levelArrayPos
                if (characterLevelArrayPos >= levelArrayPos) {
                    // Now loop though each given feat at the level
                    for (String tag : mainActivity.getCharacterManager()
                            .getHashMapHashMapHashMapFeatSelections()
                            .get(className).get(classLevel).keySet()) {
                        // Alright, we have each given feat at each class
                        FeatSelection thisFeat = mainActivity
                                .getCharacterManager()
                                .getHashMapHashMapHashMapFeatSelections()
                                .get(className).get(classLevel).get(tag);

                        // If the slot has no requirements, don't check
                        if (isNoReqsFeat(className, tag)) {
                            // A slot with no requirements clears any earlier red text and skips
                            // the check, so a feat in such a slot is never flagged.
                            if (thisFeat.getRedTextMessage() != null) {
                                clearRedTextInFeatFragment(className, classLevel, tag);
                            }
                            continue;
                        }
                        // For each feat selection, get the character snapshot
                        CharacterSnapshot featSelectionSnapshot = new CharacterSnapshopReport(
                                mainActivity, characterLevelArrayPos)
                                .getCharacterSnapshot();
                        // And set up a faux requirement checker for it
                        FeatAvailabilityChecker fakeRequirementChecker = new FeatAvailabilityChecker(
                                mainActivity, mainActivity.getDataControl(),
                                featSelectionSnapshot, tag, "");

                        // Now check to see if the feat is still available by
                        // using character snapshot of the time
                        boolean available = fakeRequirementChecker
                                .isFeatAvailable(thisFeat.getFeatName(), false,
                                        false);

                        // Each selection is checked against a snapshot built at its own level. The
                        // slot tag is passed as specialName, so tags containing the bonus markers
                        // count. run is false because the feat already holds this slot. The check
                        // also overwrites the feat's temp availability flag.
                        if (available) {
                            // If so, then clear the red text state
                            clearRedTextAndCheckDuplicates(thisFeat, className,
                                    classLevel, tag);
                        } else {
                            // If not, then set red text state
                            String redTextMessage = "Prerequisite: "
                                    + mainActivity
                                    .getDataControl()
                                    .getFeatLoader()
                                    .getHashMapFeats()
                                    .get(thisFeat.getFeatName())
                                    .getPrerequisites();
                            // The message is set again every time the feat fails, even if red text
                            // is already present.
                            setRedTextInFeatFragment(className, classLevel,
                                    redTextMessage, tag);
                        }

                    }

                }
            }
        }
    }

    /**
     * Clears the red text of an eligible feat unless it's a duplicate feat.
     *
     * @param thisFeat   feat selection to clear
     * @param className  name of the class
     * @param classLevel class level of the selection
     * @param tag        name of the feat slot
     */
    private void clearRedTextAndCheckDuplicates(FeatSelection thisFeat,
                                                String className, int classLevel, String tag) {
        if (thisFeat.getRedTextMessage() != null) {
            // A duplicate feat keeps its red text even when its prerequisites are met.
            if (!thisFeat.isDuplicateFeat()) {
                // Then clear the red text state
                clearRedTextInFeatFragment(className, classLevel, tag);
            }
        }
    }

    /**
     * Simple set method for setting red text to the passed text message
     *
     * @param className      name of the class
     * @param classLevel     class level of the selection
     * @param redTextMessage message to show
     * @param tag            name of the feat slot
     */
    private void setRedTextInFeatFragment(String className, int classLevel,
                                          String redTextMessage, String tag) {
        // The stored message and the on-screen red text are set together so they stay in step.
        mainActivity
                .getCharacterManager()
                .getHashMapHashMapHashMapFeatSelections()
                .get(className).get(classLevel).get(tag)
                .setRedTextMessage(redTextMessage);
        int characterLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
        mainActivity.guiUpdater.setFeatRedText(
                className, classLevel, characterLevelArrayPos, tag, redTextMessage);

    }

    /**
     * In the event a given feat now fulfills prerequisites and is available
     * again, set the red text to blank and hide.
     *
     * @param className  name of the class
     * @param classLevel class level of the selection
     * @param tag        name of the feat slot
     */
    public void clearRedTextInFeatFragment(String className, int classLevel,
                                           String tag) {
        // Each level of the map is checked, so a missing class, level or tag skips the stored
        // update instead of throwing.
        if (mainActivity.getCharacterManager()
                .getHashMapHashMapHashMapFeatSelections()
                .containsKey(className)) {
            if (mainActivity.getCharacterManager()
                    .getHashMapHashMapHashMapFeatSelections().get(className)
                    .containsKey(classLevel)) {
                if (mainActivity.getCharacterManager()
                        .getHashMapHashMapHashMapFeatSelections()
                        .get(className).get(classLevel).containsKey(tag)) {
                    mainActivity
                            .getCharacterManager()
                            .getHashMapHashMapHashMapFeatSelections()
                            .get(className).get(classLevel).get(tag)
                            .setRedTextMessage(null);
                }
            }
        }
        // The on-screen red text is hidden even when no stored selection was found.
        int characterLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
        mainActivity.guiUpdater.hideFeatRedText(characterLevelArrayPos, className, tag);
    }

    /**
     * Checks to see if feat occupies a no requirement feat slot or not
     *
     * @param className name of the class
     * @param tag       name of the feat slot
     * @return true if the slot is a no requirements bonus feat slot
     */
    private boolean isNoReqsFeat(String className, String tag) {
        // The class name must exist in tempData's class map. Only slots listed by special name
        // count as free of requirements.
        if (mainActivity.getDataControl().tempData.getHashMapClasses()
                .get(className).getListNoReqBonusFeatsBySpecialName()
                .contains(tag)) {
            return true;
        }
        return false;
    }

}
