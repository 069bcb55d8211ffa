/*
 * Mutable bean that places a special: a class name, two separate int positions, a placement flag
 * and a choice name. No constructor sets them, so the strings start null, the ints 0 and the flag
 * false until the setters are called.
 */
package com.belsatro.pathbuilder.data.dataholders;

public class SpecialLocationDetailHolder {
    private String className;
    /**
     * classLevelAP and levelArrayPos are independent; setting one leaves the other as it was.
     */
    private int classLevelAP;
    private int levelArrayPos;
    private boolean placeAtLevel;
    private String specialChoiceName;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassLevelAP() {
        return classLevelAP;
    }

    public void setClassLevelAP(int classLevelAP) {
        this.classLevelAP = classLevelAP;
    }

    public int getLevelArrayPos() {
        return levelArrayPos;
    }

    public void setLevelArrayPos(int levelArrayPos) {
        this.levelArrayPos = levelArrayPos;
    }

    public boolean isPlaceAtLevel() {
        return placeAtLevel;
    }

    public void setPlaceAtLevel(boolean placeAtLevel) {
        this.placeAtLevel = placeAtLevel;
    }

    public String getSpecialChoiceName() {
        return specialChoiceName;
    }

    public void setSpecialChoiceName(String specialChoiceName) {
        this.specialChoiceName = specialChoiceName;
    }
}
