/*
 * Computes the weight of the armor in one slot at one character level, once, inside the
 * constructor. setArmorWeight reads the slot's armor definition from the character manager and
 * takes the base weight from the loaded armor details by armor name. It then halves the weight for
 * Mithral, halves it again for an Oracle with Purifier above class level 6, and scales it by size
 * category. The result is stored in armorWeight and getArmorWeight only returns it, so a changed
 * slot or level needs a new instance.
 */
package com.belsatro.pathbuilder.characterReports.encumbrance;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;

import java.util.List;

public class ArmorWeightReport {
    private MainActivity mainActivity;
    private int levelArrayPos;
    private int slot;
    /**
     * Final weight after every modifier, set only by setArmorWeight.
     */
    private int armorWeight;

    public ArmorWeightReport (MainActivity mainActivity, int levelArrayPos, int slot) {
        this.mainActivity = mainActivity;
        this.levelArrayPos = levelArrayPos;
        this.slot = slot;
        // Runs last because setArmorWeight reads levelArrayPos and slot, which must already be
        // assigned.
        setArmorWeight();
    }
    private void setArmorWeight () {
        // Precondition: the slot holds an armor definition at this level, and its armor name is a
        // key in the loaded armor details.
        ArmorDefinition armorDefinition =
                mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(slot);
        ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().
                getHashMapArmorDetails().get(armorDefinition.getArmorName());
        // Every later step uses integer division, so each halving truncates: a base of 25 gives 12
        // for Mithral, 6 for Purifier, then 3 at size 1.
        int weight = armorInformation.getWeight();
        String newMaterial = armorDefinition.getMaterial();
        // armor made out of mithral has its weight halved
        if (newMaterial.equals("Mithral"))
            weight /= 2;
        // an Oracle with the Purifier archetype above level 6 has the weight halved
        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Oracle")) {
            // The archetype map's value for a class is used as a raw list of archetype names.
            if (((List) mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(
                    "Oracle")).contains("Purifier")) {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Oracle");
                // The Oracle class level is taken at this level position, and the check is strict,
                // so class level 7 and up qualifies.
                int oracleLevel = classOutline.getClassLevelAtCharacterLevel(levelArrayPos);
                if (oracleLevel > 6) {
                    weight /= 2;
                }
            }
        }
        // account for size
        SizeReport sizeReport = new SizeReport(mainActivity.getDataControl(), levelArrayPos);
        // Size codes 0 and 1 divide by 4 and 2, and 3 and 4 multiply by 2 and 4. Any other code,
        // including 2, leaves the weight unchanged.
        switch (sizeReport.getSize()) {
            case 0:
                weight /= 4;
                break;
            case 1:
                weight /= 2;
                break;
            case 3:
                weight *= 2;
                break;
            case 4:
                weight *= 4;
                break;
        }
        this.armorWeight = weight;
    }
    public int getArmorWeight () {
        return armorWeight;
    }
}
