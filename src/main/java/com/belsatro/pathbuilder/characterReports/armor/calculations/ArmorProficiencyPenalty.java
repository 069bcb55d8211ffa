package com.belsatro.pathbuilder.characterReports.armor.calculations;

import com.belsatro.pathbuilder.MainActivity;

/**
 * Sums the armor check penalties of worn armor the character is not proficient with
 */
public class ArmorProficiencyPenalty {

    private MainActivity mainActivity;
    private int levelArrayPos;

    public ArmorProficiencyPenalty(MainActivity mainActivity, int levelArrayPos){
        this.mainActivity = mainActivity;
        this.levelArrayPos = levelArrayPos;
    }

    public int getTotalProficiencyPenalty(){

        int totalPenalty = 0;

        // No armor map at this level position means no penalty.
        if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] == null) return totalPenalty;

        //iterate through all armor slots, get AP for each one if not proficient and add to totalPenalty
        ArmorBooleans armorBooleans = new ArmorBooleans(mainActivity);

        for (int slot : mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).keySet()) {
            // Only slots without proficiency add to the total. Unworn gear counts as proficient,
            // so it never adds. Each slot's penalty is already clamped at 0 before being summed.
            if (!armorBooleans.isCharacterProficientInArmor(levelArrayPos, slot)) {
                ArmorCheckPenalty armorCheckPenalty = new ArmorCheckPenalty(mainActivity, levelArrayPos, slot);
                totalPenalty = totalPenalty + armorCheckPenalty.penalty;
            }
        }

        return totalPenalty;

    }

}
