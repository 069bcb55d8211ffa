/*
 * Computes the arcane spell failure percentage for one armor slot at one character level position.
 * getArcaneFailureAmount reads the slot's ArmorDefinition from the character manager and looks up
 * its ArmorInformation by armor name. It then applies, in order, a Magus early exit, material
 * reductions, the Shielded Mage feat and Hellknight Signifier levels, clamping at zero. The
 * FeatReport is built once in the constructor, while SpecialsReport and ArmorBooleans are created
 * at each use.
 */
package com.belsatro.pathbuilder.characterReports.armor.calculations;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;

public class ArcaneFailureForSlot {

    private MainActivity mainActivity;
    private int levelArrayPos;
    private int slot;
    private FeatReport featReport;

    public ArcaneFailureForSlot(MainActivity mainActivity, int levelArrayPos, int slot){

        this.mainActivity = mainActivity;
        this.levelArrayPos = levelArrayPos;
        this.slot = slot;

        featReport = new FeatReport(mainActivity.getDataControl());

    }

    /**
     * Returns a whole percentage: a base fraction of 0.2 becomes 20, and Mithral brings it to 10.
     * With Darkleaf Cloth, a base of 0.1 goes 10, then 0, then 5.
     */
    public int getArcaneFailureAmount() {

        int arcaneFailureAmount = 0;
        // A level position with no armor map yet has no failure chance.
        if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] == null) return arcaneFailureAmount;
        ArmorDefinition ad = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(slot);
        if (ad.getArmorName() == null) return 0; //Defaults to pass on defaut blanked out armor definitions for iteration

        ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(ad.getArmorName());

        // Only the presence of the Magus class is tested, not its level. When this level holds the
        // light, medium or heavy special matching the armor category, the armor causes no failure
        // and every later reduction is skipped.
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Magus")) {
            if (armorInformation.getArmorCategory() == 0 && new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Light Armor", levelArrayPos)) {
                return 0;
            }
            if (armorInformation.getArmorCategory() == 1 && new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Medium Armor", levelArrayPos)) {
                return 0;
            }
            if (armorInformation.getArmorCategory() == 2 && new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Heavy Armor", levelArrayPos)) {
                return 0;
            }
        }

        arcaneFailureAmount = (int) (armorInformation.getArcaneSpell() * 100);

        if (armorInformation.getArcaneSpell() > 0) { //Mithral and Darkleaf Cloth only reduce an existing failure chance //Darkleaf Cloth never drops it below 5
            if (ad.getMaterial().equals("Mithral")) {
                arcaneFailureAmount -= 10;
            } else if (ad.getMaterial().equals("Darkleaf Cloth")) {
                arcaneFailureAmount -= 10;
                if (arcaneFailureAmount <= 0) arcaneFailureAmount = 5;
            }
        }

        // Categories 3 and 4 count as shields, so a chance of 15 drops to 0 with Shielded Mage.
        if (new ArmorBooleans(mainActivity).isShield(armorInformation) && featReport.hasFeatByLevel(levelArrayPos, null, "Shielded Mage")) {
            arcaneFailureAmount -= 15;
        }

        // This clamp runs before the Signifier reduction below; the result is clamped again after
        // that reduction.
        if (arcaneFailureAmount < 0) arcaneFailureAmount = 0;

        // Only armor whose name contains "Hellknight" qualifies. Signifier levels 3 to 7 remove 5
        // and level 8 and up removes 10, so 20 becomes 10.
        if (ad.getArmorName().contains("Hellknight") && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Hellknight Signifier")) {
            int signifierLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Hellknight Signifier").getClassLevelAtCharacterLevel(levelArrayPos);
            if (signifierLevel > 2) {
                arcaneFailureAmount -= 5;
                if (signifierLevel > 7) {
                    arcaneFailureAmount -= 5;
                }
            }
        }

        if (arcaneFailureAmount < 0) arcaneFailureAmount = 0;

        return arcaneFailureAmount;
    }

}
