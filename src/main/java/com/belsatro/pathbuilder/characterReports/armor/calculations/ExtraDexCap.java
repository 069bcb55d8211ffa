/*
 * Adds up how far a character's armor dex cap is raised at one level position. Everything is
 * computed in the constructor into the public extraDexCap field, with listMessages naming what
 * applied. Armor training from CommonValuesReport, Tower Shield Training, Hellknight levels and
 * Armored Swiftness each add to the same total. ArmorCheckPenalty reads this total and subtracts
 * it from body armor penalties.
 */
package com.belsatro.pathbuilder.characterReports.armor.calculations;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;

import java.util.ArrayList;

public class ExtraDexCap {

    public ArrayList<String> listMessages = new ArrayList<>();
    public int extraDexCap = 0;

    public ExtraDexCap(MainActivity mainActivity, int levelArrayPos) {

        // Wearing the Sash of the war champion looks up armor training five positions later,
        // capped at 19, so position 16 reads from 19. Only the armor training lookup uses this
        // shifted position.
        int APLevel = levelArrayPos;
        if ((new ActionEquipment(mainActivity)).isWearingEquipment(mainActivity, levelArrayPos, "Sash of the war champion")) {
            APLevel = levelArrayPos + 5;
            if (APLevel > 19) APLevel = 19;
        }

        int totalArmorTraining = ((new CommonValuesReport(mainActivity.getDataControl())).getTotalCommonValue("Armor Training", APLevel));

        if (totalArmorTraining > 0) {
            extraDexCap += totalArmorTraining;
            listMessages.add("Armor Training applied");
            // The tower shield bonus applies only when some armor training is already present.
            if (isWearingTowerShield(mainActivity, levelArrayPos) && (new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Tower Shield Training", levelArrayPos)) {
                extraDexCap += 1;
            }
        }
        // Hellknight levels 2 to 4 add 1, 5 to 7 add 2, and 8 and up add 3.
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Hellknight")) {
            int hellKnightLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Hellknight").getClassLevelAtCharacterLevel(levelArrayPos);
            if (hellKnightLevel > 1) {
                extraDexCap += 1;
                listMessages.add("Hellknight Armor applied");
                if (hellKnightLevel > 4) {
                    extraDexCap += 1;
                    if (hellKnightLevel > 7) {
                        extraDexCap += 1;
                    }
                }
            }
        }

        if ((new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Armored Swiftness", levelArrayPos)) {
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Slayer")) {
                int slayerLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Slayer").getClassLevelAtCharacterLevel(levelArrayPos);
                // Adds one per six Slayer levels: level 13 adds 2.
                int swiftnessBonus = (int) Math.floor(slayerLevel / 6.0);
                extraDexCap += swiftnessBonus;
            }
        }

    }

    /**
     * Same test as ArmorBooleans.isWearingTowerShield: any worn slot named exactly "Tower shield"
     * at this level.
     */
    private boolean isWearingTowerShield(MainActivity mainActivity, int levelArrayPos){

        if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] != null){
            for (ArmorDefinition ad : mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).values()){
                if (ad.getArmorName().equals("Tower shield") && ad.isWorn()){
                    return true;
                }
            }
        }

        return false;

    }
}
