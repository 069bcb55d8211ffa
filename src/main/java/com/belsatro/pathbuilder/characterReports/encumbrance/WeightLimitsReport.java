/*
 * Builds display strings for a character's carrying and lifting limits at one level. The
 * constructor loads the encumbrance table, chooses a size multiplier from the size report, then
 * fills the six public string fields. Each value comes from the table row for a strength score, is
 * multiplied by sizeMultiplier and floored. The three load bands use strength plus worn-equipment
 * bonuses. The lift and drag figures use the plain strength total and the row's heavy maximum.
 */
package com.belsatro.pathbuilder.characterReports.encumbrance;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.characterReports.encumbrance.utilities.EncumbranceDataLoader;

public class WeightLimitsReport {
    private MainActivity mainActivity;
    private int levelArrayPos;
    /**
     * Must be loaded before any getter reads it; the constructor does this right after creating
     * it.
     */
    private EncumbranceDataLoader encumbranceDataLoader;
    /**
     * These public fields stay empty strings until the constructor fills them, and nothing
     * refreshes them afterwards.
     */
    public String lightLoad = "";
    public String mediumLoad = "";
    public String heavyLoad = "";
    public String liftOverHead = "";
    public String liftOffGround = "";
    public String dragOrPush = "";
    /**
     * Every getter reads this, so the size switch must run before the six getter calls.
     */
    private double sizeMultiplier = 1;
    public WeightLimitsReport (MainActivity mainActivity, int arrayPos) {
        this.mainActivity = mainActivity;
        this.levelArrayPos = arrayPos;
        this.encumbranceDataLoader = new EncumbranceDataLoader(mainActivity);
        this.encumbranceDataLoader.loadEncumbranceData();
        //set multiplier
        SizeReport sizeReport = new SizeReport(mainActivity.getDataControl(), levelArrayPos);
        // Size code 0 gives 0.5, 1 gives 0.75, 3 gives 2 and 4 gives 4. Every other code keeps 1.
        switch (sizeReport.getSize()) {
            case 0:
                sizeMultiplier = 0.5;
                break;
            case 1:
                sizeMultiplier = 0.75;
                break;
            case 3:
                sizeMultiplier = 2;
                break;
            case 4:
                sizeMultiplier = 4;
                break;
            default:
                sizeMultiplier = 1;
                break;
        }
        // Order among these six calls does not matter; they only depend on the multiplier and the
        // loaded table.
        lightLoad = getLightLoad();
        mediumLoad = getMediumLoad();
        heavyLoad = getHeavyLoad();
        liftOffGround = getLiftOffGround();
        liftOverHead = getLiftOverHead();
        dragOrPush = getDragOrPush();
    }
    // strength total (ability index 0) plus carrying bonuses from worn equipment
    private int getEffectiveStrength () {
        // Ability index 0 is treated as strength here and in the lift getters.
        int strengthMax = new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos,
                true).getAbilityTotal(0);
        // The two bonuses stack, so a total of 14 with both items worn becomes 23. Each load
        // getter calls this again with fresh reports.
        if (new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, levelArrayPos,
                "Muleback cords"))
            strengthMax += 8;
        if (new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, levelArrayPos,
                "Backpack, masterwork"))
            strengthMax += 1;
        return strengthMax;
    }
    private String getLightLoad () {
        int effectiveStrength = getEffectiveStrength();
        // The multiplier is applied before flooring: a table value of 43 at multiplier 0.75 is
        // 32.25, which gives "32 lbs. or less".
        int light = (int) Math.floor(encumbranceDataLoader.getEncumbranceData(effectiveStrength).getLightLoad() * sizeMultiplier);
        return Integer.toString(light) + " lbs. or less";
    }
    private String getMediumLoad () {
        int effectiveStrength = getEffectiveStrength();
        // Min and max come from the same table row and are floored separately.
        int min = (int) Math.floor(encumbranceDataLoader.getEncumbranceData(effectiveStrength).getMediumMin() * sizeMultiplier);
        int max = (int) Math.floor(encumbranceDataLoader.getEncumbranceData(effectiveStrength).getMediumMax() * sizeMultiplier);
        return Integer.toString(min) + "-" + Integer.toString(max) + " lbs.";
    }
    private String getHeavyLoad () {
        int effectiveStrength = getEffectiveStrength();
        int min = (int) Math.floor(encumbranceDataLoader.getEncumbranceData(effectiveStrength).getHeavyMin() * sizeMultiplier);
        int max = (int) Math.floor(encumbranceDataLoader.getEncumbranceData(effectiveStrength).getHeavyMax() * sizeMultiplier);
        return Integer.toString(min) + "-" + Integer.toString(max) + " lbs.";
    }
    private String getLiftOverHead () {
        // Uses the plain strength total without the equipment bonuses, so the lift and drag
        // figures can come from a lower row than the load bands.
        int strength = new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos,
                true).getAbilityTotal(0);
        // Lift over head is the scaled heavy maximum itself.
        int max = (int) Math.floor(encumbranceDataLoader.getEncumbranceData(strength).getHeavyMax() * sizeMultiplier);
        return Integer.toString(max) + " lbs.";
    }
    private String getLiftOffGround () {
        int strength = new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos,
                true).getAbilityTotal(0);
        int max = (int) Math.floor(encumbranceDataLoader.getEncumbranceData(strength).getHeavyMax() * sizeMultiplier);
        // Doubled after flooring: a heavy max of 100 at multiplier 0.75 floors to 75 and prints
        // "150 lbs.".
        return Integer.toString(max * 2) + " lbs.";
    }
    private String getDragOrPush () {
        int strength = new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos,
                true).getAbilityTotal(0);
        int max = (int) Math.floor(encumbranceDataLoader.getEncumbranceData(strength).getHeavyMax() * sizeMultiplier);
        // Five times the floored, scaled heavy maximum.
        return Integer.toString(max * 5) + " lbs.";
    }
}
