/*
 * Works out an animal companion's land speed and fly speed text once, when the report is built,
 * and exposes them as public fields. The land speed starts from the companion's species data and
 * may switch to a level-based speed. It then takes a worn armor penalty, adds temporary speed
 * items, adds boots and master archetype bonuses, and adds the hussar bonus. The fly text comes
 * from the same species data, with the hussar bonus appended in parentheses. Everything is read
 * from the pet control's definition, its data loaders, its temp data and its flags, so those must
 * be filled in before construction.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.animalCompanionReports;

import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataItems.CompanionInfornation;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.managers.CharacterManager;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;

import java.util.List;

public class PetSpeedReportAnimal {

    /**
     * Final land speed in feet; it is only valid after the constructor has run.
     */
    public int landSpeed = 0;
    /**
     * Fly speed as display text, either the species' fly string or "None", with " (+bonus)"
     * appended unless it is "None".
     */
    public String flySpeed = "";

    private PetControl petControl;
    private int effectiveDruidLevel;
    private PetEquipmentReport petEquipmentReport;


    /**
     * The constructor computes both speeds immediately, so later changes to the pet are not
     * reflected until a new report is built.
     */
    public PetSpeedReportAnimal(PetControl petControl, int effectiveDruidLevel, PetEquipmentReport petEquipmentReport) {
        this.petControl = petControl;
        this.effectiveDruidLevel = effectiveDruidLevel;
        this.petEquipmentReport = petEquipmentReport;
        setSpeeds();

    }

    private void setSpeeds() {
        // Species data is looked up by the pet's animal type; a type missing from the map leaves
        // this null, and the next line would then throw.
        CompanionInfornation companionInfornation = petControl.getDataControl().getClassInfoLoader().getHashMapAnimalInfo().get(petControl.getPetDefinition().getAnimalType());
        landSpeed = companionInfornation.getBaseSpeed();
        // A level speed of -1 marks a species with no level-based speed; otherwise it replaces the
        // base speed once the druid level reaches the species' increase level.
        if (effectiveDruidLevel >= companionInfornation.getLevelOfIncrease() && companionInfornation.getLevelSpeed() > -1) {
            // Choosing the Dex/Con increase instead keeps the base speed.
            if (!petControl.getPetDefinition().isSelectDexConIncrease()) {
                landSpeed = companionInfornation.getLevelSpeed();
            }
        }
        // The armor penalty is applied before any bonuses, so the 30-foot test below looks only at
        // the base or level speed.
        ArmorDefinition armorDefinition = petControl.getPetDefinition().getArmorDefinition();
        if (armorDefinition != null) {
            if (armorDefinition.isWorn()) {
                ArmorInformation armorInfo = petControl.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDefinition.getArmorName());
                if (armorInfo != null) {
                    boolean effectsSpeed = true;
                    // Charger companions ignore the penalty from category 1 armor above druid
                    // level 2, and from category 2 armor above level 8.
                    boolean isCharger = petControl.getPetDefinition().getArchetype().equals("Charger");
                    if (isCharger) {
                        if (effectiveDruidLevel > 2 && armorInfo.getArmorCategory() == 1) {
                            effectsSpeed = false;
                        }
                        if (effectiveDruidLevel > 8 && armorInfo.getArmorCategory() == 2) {
                            effectsSpeed = false;
                        }
                    }
                    if (effectsSpeed) {
                        // With armor speed 20 the difference is 10, so a 40-foot companion drops
                        // to 30. Below 30 feet the switch is used instead: 20 feet drops to 15 for
                        // a difference of 10, and to 10 for a difference of 15. Any other
                        // difference leaves a slow companion unchanged.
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
            }
        }
        // Temporary speed items are added without any check on their conditions.
        for (SpeedIncreaseItem speedIncreaseItem : petControl.petTempData.getHashMapSpeedIncreaseItems().values()) {
            landSpeed += speedIncreaseItem.getAmountWithNoCheck();
        }


        // Each equipped profile key that names the boots adds 10 feet, so two such keys add 20.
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
        // The master's archetypes add 10 feet each, and the checks are independent. Mounted Fury
        // under both Barbarian and Unchained Barbarian would add 20.
        CharacterManager characterManager = petControl.getDataControl().getCharacterManager();
        if (characterManager.getHashMapChosenArchetypes().containsKey("Bloodrager")) {
            List<String> listArchetypes = characterManager.getHashMapChosenArchetypes().get("Bloodrager");
            if (listArchetypes.contains("Bloodrider")) {
                landSpeed += 10;
            }
        }
        if (characterManager.getHashMapChosenArchetypes().containsKey("Barbarian")) {
            List<String> listArchetypes = characterManager.getHashMapChosenArchetypes().get("Barbarian");
            if (listArchetypes.contains("Mounted Fury")) {
                landSpeed += 10;

            }
        }
        if (characterManager.getHashMapChosenArchetypes().containsKey("Unchained Barbarian")) {
            List<String> listArchetypes = characterManager.getHashMapChosenArchetypes().get("Unchained Barbarian");
            if (listArchetypes.contains("Mounted Fury")) {
                landSpeed += 10;

            }
        }
        // The hussar bonus is added to land speed here and also shown in the fly text below.
        landSpeed += petControl.petFlags.hussarSpeedBonus;


        // The species fly string becomes the level fly string under the same level and Dex/Con
        // conditions as land speed, unless the level fly is null.
        flySpeed = companionInfornation.getFlySpeed();
        if (effectiveDruidLevel >= companionInfornation.getLevelOfIncrease()) {
            if (!petControl.getPetDefinition().isSelectDexConIncrease()) {
                if (companionInfornation.getLevelFly() != null) {
                    flySpeed = companionInfornation.getLevelFly();
                }
            }
        }
        // For example, a bonus of 10 appends " (+10)"; a bonus of 0 still appends " (+0)".
        if (!flySpeed.equals("None")) {
            flySpeed += " (+" + Integer.toString(petControl.petFlags.hussarSpeedBonus) + ")";
        }


    }


}
