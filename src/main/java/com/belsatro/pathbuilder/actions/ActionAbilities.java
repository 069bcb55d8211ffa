/*
 * Recomputes character state after a stat change. It refreshes skill points for each index from
 * the start index up to 19 and rechecks later feats once the engine has started. It then refreshes
 * stat, skill and equipment views from that index.
 */
package com.belsatro.pathbuilder.actions;

import com.belsatro.pathbuilder.MainActivity;

public class ActionAbilities {

    private MainActivity mainActivity;

    public ActionAbilities(MainActivity mainActivity) {
        this.mainActivity=mainActivity;
    }

    //============================
    //==    Public methods     ==
    //============================

    public void onStatChanged(int startIndex) {
        // A start of 0 refreshes all twenty slots; a start of 20 or more skips the loop, but the
        // refreshes below still run.
        for (int i=startIndex; i<20; i++) {
            mainActivity.getSkillsManager().setSkillPoints(i);
        }

        // recheck that later feats are still eligible once the engine has started
        if (mainActivity.isEngineStarted()) {
            String characterClass = mainActivity.getCharacterManager().getClassNameAtLevel(startIndex);
            mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(characterClass, startIndex);
        }

        mainActivity.guiUpdater.refreshStatTexts();
        mainActivity.guiUpdater.refreshAllSkillFragments(startIndex);

        // update equipment texts
        mainActivity.guiUpdater.setEquipmentTextViews(startIndex);
    }
}
