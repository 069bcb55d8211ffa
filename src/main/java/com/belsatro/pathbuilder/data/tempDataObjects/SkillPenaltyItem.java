/*
 * A skill penalty whose getAmount returns the stored amount unchanged, skipping level gating,
 * class scaling and rank doubling.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.MainActivity;

public class SkillPenaltyItem extends SkillIncreaseItem {
    public SkillPenaltyItem(String className, int classLevelAPComingIntoEffect, String type, int amount) {
        super(className, classLevelAPComingIntoEffect, type, amount);
    }

    @Override
    public int getAmount(MainActivity mainActivity, int level, String s) {
        return amount;
    }
}
