/*
 * Pairs a class name with a location position. The original position is not set by the constructor
 * and stays 0 until setOriginalAP is called.
 */
package com.belsatro.pathbuilder.data.dataholders;

public class StackingSpecialLocation {
    private String className;
    private int locationAP;
    private int originalAP;

    public StackingSpecialLocation(int locationAP, String className){
        this.className = className;
        this.locationAP = locationAP;
    }

    public int getLocationAP() {
        return locationAP;
    }

    public String getClassName() {
        return className;
    }

    public int getOriginalAP() {
        return originalAP;
    }

    public void setOriginalAP(int originalAP) {
        this.originalAP = originalAP;
    }
}
