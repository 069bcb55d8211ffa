/*
 * Immutable pair of a name and a level value; neither field has a setter or @Expose.
 */
package com.belsatro.pathbuilder.data.dataholders;

import java.io.Serializable;

public class BonusFeatChoice implements Serializable {
    private String specialName;
    private int levelAP;

    /**
     * The first argument is stored as specialName.
     */
    public BonusFeatChoice(String skillName, int levelAP) {
        this.specialName = skillName;
        this.levelAP = levelAP;
    }

    public String getSpecialName() {
        return specialName;
    }

    public int getLevelAP() {
        return levelAP;
    }
}
