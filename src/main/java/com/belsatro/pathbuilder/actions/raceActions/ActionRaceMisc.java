/*
 * Helpers used by racial abilities. One is a race check that also counts effective races granted
 * elsewhere. The other two move weapons between the weapon loader's proficiency lists at positions
 * 1 and 2, and update each weapon's own proficiency value to match.
 */
package com.belsatro.pathbuilder.actions.raceActions;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;

import java.util.List;

public class ActionRaceMisc {

    private MainActivity mainActivity;

    public ActionRaceMisc(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    public boolean hasEffectiveRace(String race, int raceLevel){
        // This is a substring test, so a character whose race is "Half-Elf" also matches "Elf".
        if (mainActivity.getCharacterManager().getRace().contains(race)) {
            return true;
        }
        for (EffectiveRace effectiveRace : mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().values()) {
            // Otherwise, each effective-race entry in temp data decides, given the required race
            // level.
            if (effectiveRace.hasRace(mainActivity, race, raceLevel)) {
                return true;
            }
        }
        return false;
    }

    public void moveWeaponFamiliarityWeapons(boolean activate, List<String> list){
        // Activating moves weapons from list 2 to list 1; deactivating moves them back.
        int fromPosition = 2;
        int toPosition = 1;
        if (!activate){
            fromPosition = 1;
            toPosition = 2;
        }
        for(String weaponName: mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()){
            for(String check: list) {
                // Matching is a case-insensitive substring test, so "sword" matches "Longsword";
                // break makes sure a weapon moves only once even if several entries match it.
                if (weaponName.toLowerCase().contains(check.toLowerCase())){
                    WeaponInformation weapon = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
                    weapon.setProficiency(toPosition);
                    mainActivity.getDataControl().getWeaponLoader().getWeapons(fromPosition, weapon.getCategory()).remove(weaponName);
                    mainActivity.getDataControl().getWeaponLoader().getWeapons(toPosition, weapon.getCategory()).add(weaponName);
                    break;
                }
            }
        }
    }

    public void moveListWeapons(boolean activate, List<String> weapons){
        int fromPosition = 2;
        int toPosition = 1;
        if(!activate){
            fromPosition = 1;
            toPosition = 2;
        }
        for (String weaponName : weapons) {
            WeaponInformation weapon = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
            // Only exact names match; a name missing from the weapon details map is skipped.
            if (weapon != null) {
                weapon.setProficiency(toPosition);
                mainActivity.getDataControl().getWeaponLoader().getWeapons(fromPosition, weapon.getCategory()).remove(weaponName);
                mainActivity.getDataControl().getWeaponLoader().getWeapons(toPosition, weapon.getCategory()).add(weaponName);
            }
        }
    }
}
