/*
 * Keeps a prefix, a suffix, a URL and a running per-slot value built from level adjustments over
 * 20 slots.
 */
package com.belsatro.pathbuilder.data.dataholders;

public class SpecialCommonValues {

    private String prefix;
    private String suffix;
    private String url;
    private int[] featureValue;
    private int[] featureAdjustments;

    public SpecialCommonValues(String prefix, String suffix){
        this.prefix = prefix;
        this.suffix = suffix;
        featureValue = new int[20];
        featureAdjustments = new int[20];
    }

    /**
     * Overwrites the amount recorded at that level and adds it to that slot and every later slot.
     * For example, adjust(3,2) then adjust(5,1) gives 2 at slots 3–4 and 3 from slot 5 on; level
     * must be 0–19.
     */
    public void adjustSpecialValue(int level, int amount){
        featureAdjustments[level] = amount;
        for (int cycle = level; cycle < 20; cycle++){
            featureValue[cycle] = featureValue[cycle] + amount;
        }
    }
    public int getFeatureValue(int level) {
        return featureValue[level];
    }

    public int getFeatureAdjustments(int level){
        return featureAdjustments[level];
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix){
        this.suffix = suffix;
    }

    /**
     * Resets only the running values; the recorded adjustments stay.
     */
    public void clearValue(){
        featureValue = new int[20];
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
