/*
 * Maps a character's experience points to level array positions using four threshold tables, one
 * per progression speed, and formats experience figures for display. Each method reads the current
 * speed and XP from the character manager at call time, so results follow the character without
 * rebuilding this object. The speed value selects both the table row and the display label.
 */
package com.belsatro.pathbuilder.characterReports;

import com.belsatro.pathbuilder.MainActivity;

import java.text.DecimalFormat;

public class ExperienceReport {

    private MainActivity mainActivity;

    /**
     * Rows are indexed by progression speed, and each row holds 19 ascending thresholds. Entry i
     * is the value returned as the next-level target for array position i.
     */
    private int[][] experienceTotals = new int[4][];

    public ExperienceReport(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        experienceTotals[0] = new int[]
                {2000,5000,9000,15000,23000,35000,51000,75000,105000,155000,220000,315000,445000,635000,890000,1300000,1800000,2550000,3600000};
        experienceTotals[1] = new int[]
                {1300,3300,6000,10000,15000,23000,34000,50000,71000,105000,145000,210000,295000,425000,600000,850000,1200000,1700000,2400000};
        experienceTotals[2] = new int[]
                {3000,7500,14000,23000,35000,53000,77000,115000,160000,235000,330000,475000,665000,955000,1350000,1900000,2700000,3850000,5350000};
        experienceTotals[3] = new int[]
                {3,6,9,12,15,18,21,24,27,30,33,36,39,42,45,48,51,54,57};
    }

    //levelIndex is an array position into the XP table of the current progression speed
    public int getNextExperienceTotal(int levelIndex){

        int spdType = mainActivity.getCharacterManager().getXpProgressionSpeed();
        return experienceTotals[spdType][levelIndex];
    }

    /**
     * Counts how many thresholds in the current speed's row the XP meets or exceeds; because rows
     * ascend, that count is the array position. Example: speed 0 with 6000 XP meets 2000 and 5000,
     * giving position 2. Negative XP gives 0.
     */
    public int getLevelArrayPosBasedOnCurrentXP(){

        int levelArrayPosition = 0;

        int spdType = mainActivity.getCharacterManager().getXpProgressionSpeed();
        int xpAmount = mainActivity.getCharacterManager().getCurrentXP();
        int[] experienceTotalsLocal = experienceTotals[spdType];

        for (int levelXP : experienceTotalsLocal) {
            if(xpAmount >= levelXP){
                levelArrayPosition = levelArrayPosition +1;
            }
        }

        return levelArrayPosition;
    }

    public String getFormattedExperienceNextLevel(int levelIndex){

        int spdType = mainActivity.getCharacterManager().getXpProgressionSpeed();
        // Labels are indexed by speed in the same order as the rows of experienceTotals.
        String[] spdTypeName = {"Medium Progression","Fast Progression", "Slow Progression", "PFS"};

        // Position 19 and beyond have no next threshold, so an empty string is returned instead of
        // reading past the 19-entry row.
        if(levelIndex < 19) {
            return formatNumber(experienceTotals[spdType][levelIndex]) + " (" + spdTypeName[spdType]+ ")";
        } else {
            return "";
        }
    }

    public String getFormattedExperienceNextLevelWithoutTag(int levelIndex, int spdType){

        if(levelIndex < 19) {
            return formatNumber(experienceTotals[spdType][levelIndex]);
        } else {
            return "";
        }
    }

    public String getFormattedCurrentExperience(boolean showCurLevel) {

        int xpAmount = mainActivity.getCharacterManager().getCurrentXP();
        // A negative XP value is shown as unset and is not formatted.
        if(xpAmount < 0){
            return "Not set";
        }

        if(showCurLevel){
            return formatNumber(xpAmount) + " (Level " + Integer.toString(getLevelArrayPosBasedOnCurrentXP() + 1)+")";
            //add 1 to arrayPos so starts at level 1
        } else {
            return formatNumber(xpAmount);
        }

    }

    private String formatNumber(int number){
        // Groups digits in threes with the default locale's separator, so 1300000 becomes
        // "1,300,000" in an English locale; a new formatter is built on each call.
        DecimalFormat numFormat = new DecimalFormat("#,###,###");
        return numFormat.format(number);
    }

}
