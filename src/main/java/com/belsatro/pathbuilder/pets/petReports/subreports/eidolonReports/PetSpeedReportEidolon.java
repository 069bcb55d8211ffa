/*
 * Works out an eidolon's land speed and fly speed text once, in the constructor, and exposes them
 * as public fields. Land speed starts from the base form's speed, gains 10 feet per leg evolution
 * and takes a worn armor penalty. It then adds temporary speed items and striding boots. Fly speed
 * is built only when the passed evolution list contains Flight: it starts from the base form
 * speed, adds improvements and the Avian bonus, then appends a maneuverability derived from Flight
 * (Perfect) or size.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.eidolonReports;

import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonBaseForm;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;

import java.util.ArrayList;

public class PetSpeedReportEidolon {


    /**
     * Final land speed in feet; it is only valid after the constructor has run.
     */
    public int landSpeed = 0;
    /**
     * Either "None" or a speed in feet followed by a parenthesised maneuverability.
     */
    public String flySpeed = "";
    private PetControl petControl;
    private int effectiveMasterLevel;
    private PetEquipmentReport petEquipmentReport;
    /**
     * Evolution names used for the flight checks; these come from the caller and not from the pet
     * definition.
     */
    private ArrayList<String> listEvolutions;
    private int size;


    public PetSpeedReportEidolon(PetControl petControl, int effectiveMasterLevel, PetEquipmentReport petEquipmentReport, ArrayList<String> listEvolutions, int size) {
        this.petControl = petControl;
        this.effectiveMasterLevel = effectiveMasterLevel;
        this.petEquipmentReport = petEquipmentReport;
        this.listEvolutions = listEvolutions;
        this.size = size;
        setSpeeds();

    }

    /**
     * The base form is looked up by name in the eidolon data; a missing form leaves this null, and
     * reading its speed then throws.
     */
    private void setSpeeds() {
        EidolonData eidolonData = (EidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm baseForm = eidolonData.eidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());
        landSpeed = baseForm.getSpeed();
        // Every selection of Limbs (Legs) adds 10 feet, so taking it twice adds 20.
        for (String evolution : petControl.getPetDefinition().getHashMapEvolutions().keySet()) {
            EvolutionSelection evolutionSelection = petControl.getPetDefinition().getHashMapEvolutions().get(evolution);
            if (evolutionSelection.evolution.equals("Limbs (Legs)")) {
                landSpeed += 10;
            }
        }
        // The armor penalty comes after the leg bonuses, so the 30-foot test includes them: 20
        // base plus legs gives 30, and armor speed 20 then takes the full 10, leaving 20.
        ArmorDefinition armorDefinition = petControl.getPetDefinition().getArmorDefinition();
        if (armorDefinition != null && armorDefinition.isWorn()) {
            ArmorInformation armorInfo = petControl.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDefinition.getArmorName());
            if (armorInfo != null) {
                // At 30 feet or more the full difference is taken. Below 30, a difference of 10
                // costs 5 and 15 costs 10; any other difference costs nothing.
                int speedDifference = 30 - armorInfo.getSpeed();
                if (landSpeed >= 30) {
                    landSpeed -= speedDifference;
                } else {
                    switch (speedDifference) {
                        case 10:
                            landSpeed -= 5;
                            break;
                        case 15:
                            landSpeed -= 10;
                            break;
                    }
                }
            }
        }
        for (SpeedIncreaseItem speedIncreaseItem : petControl.petTempData.getHashMapSpeedIncreaseItems().values()) {
            landSpeed += speedIncreaseItem.getAmountWithNoCheck();
        }

        // Each equipped profile key naming the boots adds 10 feet.
        if (petControl.getPetDefinition().getHashMapProfileEquipment() != null) {
            for (String timesTakenString : petControl.getPetDefinition().getHashMapProfileEquipment().keySet()) {

                if (petControl.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(timesTakenString)) {
                    EquipmentInformation equipmentInformation = petControl.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(timesTakenString);
                    if (equipmentInformation != null) {
                        if (equipmentInformation.getEquipmentName().equals("Boots of striding and springing")) {
                            landSpeed += 10;
                        }
                    }
                }
            }
        }

        // Fly speed starts from the base form speed and not from landSpeed, so legs, armor and
        // items never change it. For example, a base of 30 with one Flight (Improved) gives "50
        // ft.  (Good)" at a small size; the maneuverability text starts with a space, so there are
        // two spaces.
        if (listEvolutions.contains("Flight")) {
            flySpeed = "None";
            int evolvedFly = baseForm.getSpeed();
            for (String evolutionName : listEvolutions) {
                // Each occurrence of Flight (Improved) in the list adds 20.
                if (evolutionName.equals("Flight (Improved)")) {
                    evolvedFly += 20;
                }
            }
            // An Avian eidolon with Medium gains 40 more feet of flight once the master level is
            // above 4.
            if (petControl.getPetDefinition().getBaseForm().equals("Avian")) {
                if (effectiveMasterLevel > 4) {
                    if (listEvolutions.contains("Medium")) {
                        evolvedFly += 40;
                    }
                }
            }
            String maneuverability = getManeuverability();
            flySpeed = Integer.toString(evolvedFly) + " ft. " + maneuverability;
        } else {
            flySpeed = "None";
        }

    }

    /**
     * Flight (Perfect) overrides size. Otherwise size 3 gives Average, larger sizes give Poor and
     * smaller ones give Good.
     */
    private String getManeuverability() {
        String maneuverability = "";
        if (listEvolutions.contains("Flight (Perfect)")) {
            maneuverability = " (Perfect)";
        } else {
            if (size > 3) {
                maneuverability = " (Poor)";
            } else if (size == 3) {
                maneuverability = " (Average)";
            } else {
                maneuverability = " (Good)";
            }
        }
        return maneuverability;
    }

}
