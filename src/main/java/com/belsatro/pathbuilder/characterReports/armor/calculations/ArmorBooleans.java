/*
 * Answers yes/no questions about a character's armor for the armor calculation classes, keyed on
 * the category number from ArmorInformation. Categories 0 to 2 are body armor and 3 and 4 are
 * shields, matching the proficiency feats checked for each category. Feat checks go through one
 * FeatReport made in the constructor. Worn armor comes from the character manager's per-level map
 * of slot to ArmorDefinition. ArmorCheckPenalty, ArcaneFailureForSlot and the proficiency penalty
 * sum build instances as needed.
 */
package com.belsatro.pathbuilder.characterReports.armor.calculations;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;

public class ArmorBooleans {

    private MainActivity mainActivity;
    private FeatReport featReport;

    public ArmorBooleans(MainActivity mainActivity){

        this.mainActivity = mainActivity;
        featReport = new FeatReport(mainActivity.getDataControl());

    }

    /**
     * The name match is exact and case-sensitive, so only "Tower shield" counts. The feat must be
     * held by this level position, with no class filter.
     */
    public boolean isTowerShieldWithTowerShieldSpecialist(ArmorDefinition armorDefinition, int levelArrayPos){

        return (armorDefinition.getArmorName().equals("Tower shield") &&
                featReport.hasFeatByLevel(levelArrayPos, null, "Tower Shield Specialist"));

    }

    /**
     * Category 5 and any other value return false both here and from isShield.
     */
    public boolean isArmorNotShield(ArmorInformation armorInformation){

        return (armorInformation.getArmorCategory() == 0 || armorInformation.getArmorCategory() == 1 || armorInformation.getArmorCategory() == 2);

    }

    public boolean isShield(ArmorInformation armorInformation){

        return (armorInformation.getArmorCategory() == 3 || armorInformation.getArmorCategory() == 4);

    }

    /**
     * Scans every slot at this level and returns true at the first worn tower shield, or false
     * when the level has no armor map. Which slot is being calculated does not matter.
     */
    public boolean isWearingTowerShield(int levelArrayPos){

        if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] != null){
            for (Object value1 : mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).values().toArray()) {
                ArmorDefinition value = (ArmorDefinition) value1;

                if (value.getArmorName().equals("Tower shield") && value.isWorn()) {
                    return true;
                }

            }

        }

        return false;

    }

    /**
     * Armor that is not worn counts as proficient, so it adds no penalty. Otherwise the result
     * starts false and only the matching category check can set it true. Category 5 needs no feat,
     * and an unlisted category stays false.
     */
    public boolean isCharacterProficientInArmor(int levelArrayPos, int slot){

        boolean isProficient = false;

        ArmorDefinition armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(slot);

        if (!armorDefinition.isWorn()) return true;

        ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDefinition.getArmorName());

        switch (armorInformation.getArmorCategory()) {//Feat checks

            case 0:

                if (featReport.hasFeatByLevel(levelArrayPos, null, "Armor Proficiency, Light"))
                    isProficient = true;

                break;

            case 1:

                if (featReport.hasFeatByLevel(levelArrayPos, null, "Armor Proficiency, Medium"))
                    isProficient = true;

                break;

            case 2:

                if (featReport.hasFeatByLevel(levelArrayPos, null, "Armor Proficiency, Heavy"))
                    isProficient = true;

                break;

            case 3:

                if (featReport.hasFeatByLevel(levelArrayPos, null, "Shield Proficiency"))
                    isProficient = true;

                // A Buckler can also be covered by class levels or an archetype. Swashbuckler and
                // Forest Warden levels are each checked.
                if (armorDefinition.getArmorName().equals("Buckler")) {

                    if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Swashbuckler")) {
                        int swashbucklerLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Swashbuckler").getClassLevelAtCharacterLevel(levelArrayPos);
                        if (swashbucklerLevel > 0) isProficient = true;
                    }
                    if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Forest Warden")) {
                        int forestWardenLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Forest Warden").getClassLevelAtCharacterLevel(levelArrayPos);
                        if (forestWardenLevel > 0) isProficient = true;
                    }

                    // The archetype is checked for the Paladin class at this level position,
                    // separately from the two class-level checks above.
                    if (mainActivity.getArchetypeManager().hasArchetypeByLevel("Paladin", "Virtuous Bravo", levelArrayPos))
                        isProficient = true;
                }

                break;

            case 4:

                if (featReport.hasFeatByLevel(levelArrayPos, null, "Tower Shield Proficiency"))
                    isProficient = true;

                break;

            case 5:

                isProficient = true;

                break;

        }

        return isProficient;

    }


}
