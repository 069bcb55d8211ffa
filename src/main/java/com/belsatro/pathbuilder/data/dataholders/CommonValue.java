/*
 * Tracks one numeric feature across twenty levels (indices 0 to 19), with a prefix, suffix and
 * link kept for display. adjustCommonValue adds a change at one level and every level above it,
 * then flags that level if its value is positive and higher than the level below. getFeatureValue
 * and isAdjustmentMade read back the value and flag for a level.
 */
package com.belsatro.pathbuilder.data.dataholders;

public class CommonValue {
    private String prefix, suffix, url;

    private int [] valueAtLevel;
    private boolean [] adjustmentMade;

    public CommonValue(String prefix, String suffix, String url){
        this.prefix = prefix;
        this.suffix = suffix;
        this.url = url;

        valueAtLevel = new int[20];
        adjustmentMade = new boolean[20];
    }

    /**
     * A level outside 0 to 19 throws ArrayIndexOutOfBoundsException. Example: from all zeros,
     * adjust(3, 2) sets levels 3 to 19 to 2 and flags level 3, because 2 is greater than 0. A
     * later adjust(5, -1) sets levels 5 to 19 to 1, and level 5 stays unflagged because 1 is not
     * above 2.
     */
    public void adjustCommonValue(int level, int adjustmentValue ){
        // mark an adjustment at this level
        adjustmentMade[level] = true;

        // adjust all rows from the current level upward with adjustmentValue
        for(int i=level; i< 20;i++){
            valueAtLevel[i] += adjustmentValue;
        }

        // adjustmentMade IS FALSE UNLESS THE CURRENT VALUE IS ABOVE THE VALUE BEFORE
        adjustmentMade[level] = false;
        if(valueAtLevel[level]>0){
            if(level == 0){
                adjustmentMade[level] = true;
            }else{
                if(valueAtLevel[level]>valueAtLevel[level-1]){
                    adjustmentMade[level] = true;
                }
            }

        }

    }

    public int getFeatureValue(int level){
        return valueAtLevel[level];
    }

    public boolean isAdjustmentMade(int level){
        return adjustmentMade[level];
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Resets only the values; flags from earlier adjustments remain.
     */
    public void clearValue(){
        valueAtLevel = new int[20];
    }

    public String getUrl() {
        return url;
    }
}
