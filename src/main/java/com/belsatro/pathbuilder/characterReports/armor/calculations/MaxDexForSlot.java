/*
 * Computes the highest Dexterity bonus that the armor in one slot allows at one level position. It
 * starts from the loaded armor data's cap, raises it for certain materials, and adds an extra cap
 * from ExtraDexCap for body armor or for a tower shield used with the specialist option.
 */
package com.belsatro.pathbuilder.characterReports.armor.calculations;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;

public class MaxDexForSlot {
    private int levelArrayPos, slot;
    private MainActivity mainActivity;

    public MaxDexForSlot( MainActivity mainActivity, int levelArrayPos, int slot ) {
        this.mainActivity = mainActivity;
        this.levelArrayPos = levelArrayPos;
        this.slot = slot;
    }

    public int getMaxDexForSlot() {
        ArmorBooleans armorBooleans = new ArmorBooleans( mainActivity );
        // The slot may be missing from the map, so a null definition is handled by the same branch
        // as unworn armor.
        ArmorDefinition armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions( levelArrayPos ).get( slot );
        if ( armorDefinition != null && armorDefinition.isWorn() ) {
            ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get( armorDefinition.getArmorName() );
            int maxDex = armorInformation.getMaxDex();
            // The material bonus is added to the base cap, so a base cap of 4 in Mithral becomes
            // 6, and in Eel Hide it becomes 5.
            if ( armorDefinition.getMaterial().equals( "Darkleaf Cloth" ) || armorDefinition.getMaterial().equals( "Mithral" ) ) {
                maxDex = maxDex + 2;
            } else if ( armorDefinition.getMaterial().equals( "Eel Hide" ) ) {
                maxDex++;
            }
            // Shields other than a tower shield under Tower Shield Specialist keep their
            // material-adjusted cap without the extra bonus.
            if ( armorBooleans.isArmorNotShield( armorInformation )
                    || armorBooleans.isTowerShieldWithTowerShieldSpecialist( armorDefinition, levelArrayPos ) ) {
                ExtraDexCap extraDexCap = new ExtraDexCap( mainActivity, levelArrayPos );
                maxDex = maxDex + extraDexCap.extraDexCap;
            }
            return maxDex;
        } else {
            // A slot with no worn armor yields 99, a value far above the caps computed above.
            return 99;
        }
    }
}
