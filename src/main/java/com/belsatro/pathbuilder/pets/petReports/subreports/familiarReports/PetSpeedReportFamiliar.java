/*
 * Works out a familiar's land speed and fly speed once, during construction, and leaves the
 * results in the public landSpeed and flySpeed fields. Land speed starts from the familiar table
 * entry for the pet's animal type. It then loses the worn armor's speed penalty, unless a Charger
 * archetype exemption applies. After that it gains the temporary speed items, the striding boots
 * and the hussar flag bonus, in that order. Fly speed comes only from the table entry's fly and
 * maneuverability values.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.familiarReports;

import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataItems.FamiliarInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;

import java.util.HashMap;

public class PetSpeedReportFamiliar {
    private PetControl petControl;
    private int effectiveDruidLevel;
    private PetEquipmentReport petEquipmentReport;

    /**
     * Holds the final land speed only after setSpeeds has run in the constructor; callers read the
     * field directly.
     */
    public int landSpeed = 0;
    public String flySpeed = "";

    public PetSpeedReportFamiliar(PetControl petControl, int effectiveDruidLevel, PetEquipmentReport petEquipmentReport){
        this.petControl = petControl;
        this.effectiveDruidLevel = effectiveDruidLevel;
        this.petEquipmentReport = petEquipmentReport;
        setSpeeds();
    }

    private void setSpeeds(){
        // The animal type must be a key in the familiar directory, because the entry is used
        // without a null check for both land speed and fly speed.
        FamiliarInformation familiarInformation = petControl.getDataControl().getFamiliarLoader().familiarDirectory.hashMapFamiliars.get(petControl.getPetDefinition().getAnimalType());
        landSpeed = familiarInformation.speed;

        ArmorDefinition ad = petControl.getPetDefinition().getArmorDefinition();

        if (ad != null){
            if (ad.isWorn() == true){
                String armor = ad.getArmorName();
                ArmorInformation armorInformation = petControl.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armor);

                if (armorInformation != null){
                    // Starts true and is cleared only by the Charger exemptions below.
                    boolean subtractArmorPenalty = true;

                    //Charger Archetype
                    if (petControl.getPetDefinition().getArchetype().equals("Charger")){
                        // Above druid level 2 a Charger ignores the penalty of category 1 armor,
                        // and above level 8 it also ignores the penalty of category 2 armor. The
                        // two checks are independent, so category 2 armor at level 5 is still
                        // penalized.
                        if (effectiveDruidLevel > 2 && armorInformation.getArmorCategory() == 1){
                            subtractArmorPenalty = false;
                        }

                        if (effectiveDruidLevel > 8 && armorInformation.getArmorCategory() == 2){
                            subtractArmorPenalty = false;
                        }
                    }

                    if (subtractArmorPenalty == true){
                        int baseSpeed = 30;
                        // The penalty is how far the armor's listed speed falls below 30; for
                        // example, armor listed at 20 gives a penalty of 10.
                        int armorSpeedPenalty = baseSpeed - armorInformation.getSpeed();

                        // Speeds of 30 or more lose the full penalty, so 30 becomes 20 with the
                        // example above. Slower familiars lose 5 for a penalty of 10 and 10 for a
                        // penalty of 15, so 20 becomes 15; any other penalty leaves a slow speed
                        // unchanged.
                        if (landSpeed >= baseSpeed){
                            landSpeed = landSpeed  - armorSpeedPenalty;
                        }else{
                            if (armorSpeedPenalty == 10){
                                landSpeed = landSpeed - 5;
                            }else if (armorSpeedPenalty == 15){
                                landSpeed = landSpeed - 10;
                            }
                        }
                    }

                }
            }
        }



        //Speed Tempdata Item
        HashMap<String, SpeedIncreaseItem> hashMapSpeedIncreaseItems = petControl.petTempData.getHashMapSpeedIncreaseItems();

        // Every temporary speed item is summed, with no stacking checks, and the sum is added on
        // top of the armor-adjusted speed.
        int totalSpeedIncrease = 0;
        for (String key : hashMapSpeedIncreaseItems.keySet()){
            SpeedIncreaseItem speedIncreaseItem = hashMapSpeedIncreaseItems.get(key);
            totalSpeedIncrease += speedIncreaseItem.getAmountWithNoCheck();
        }

        landSpeed += totalSpeedIncrease;

        //Boots of Striding and Springing
        if (petControl.getPetDefinition().getHashMapProfileEquipment() != null){
            HashMap<String, EquipmentHolder> hashMapEquipment = petControl.getPetDefinition().getHashMapProfileEquipment();
            for (String key : hashMapEquipment.keySet()){
                // Only profile equipment keys that are also defined equipment are checked, and
                // each matching key whose name is exactly the one below adds 10.
                if (petControl.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(key)){
                    EquipmentInformation ei = petControl.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(key);
                    if (ei != null){
                        if (ei.getEquipmentName().equals("Boots of striding and springing")){
                            landSpeed += 10;
                        }
                    }
                }
            }
        }

        //Special - Hussar
        landSpeed += petControl.petFlags.hussarSpeedBonus;

        // Fly speed reads "None" unless the table entry has a positive fly value. In that case it
        // becomes the number followed by the maneuverability in parentheses, so 30 with
        // maneuverability X gives "30 (X)".
        this.flySpeed = "None";
        if (familiarInformation.fly > 0){
           this.flySpeed = Integer.toString(familiarInformation.fly) + " (" + familiarInformation.maneuverability + ")";
        }
    }


}
