/*
 * Computes an unchained eidolon's land speed and flying speed text once, in the constructor,
 * starting from its base form's speed. Land speed is lowered by worn armor, then raised by
 * speed-increase items in the pet's temp data and by 10 for each profile equipment entry that is
 * "Boots of striding and springing". Flight is derived separately from the Flight evolutions and
 * the pet's size. Callers read the public landSpeed and flySpeed fields after construction.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports;

import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonBaseForm;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;

import java.util.ArrayList;

public class PetSpeedReportUnchainedEidolon
{

    //region Variables + Constructors
    public int landSpeed = 0;
    /**
     * Ends up as "None" without the Flight evolution, otherwise text such as "40 ft.  (Good)",
     * with a double space because the maneuverability text starts with a space.
     */
    public String flySpeed = "";

    private PetControl petControl;
    private int effectiveMasterLevel;
    private PetEquipmentReport petEquipmentReport;
    private ArrayList<String> listEvolutions;
    /**
     * Only compared against 3 when choosing maneuverability.
     */
    private int size;

    public PetSpeedReportUnchainedEidolon(PetControl petControl, int effectiveMasterLevel, PetEquipmentReport petEquipmentReport, ArrayList<String> listEvolutions, int size)
    {
        this.petControl = petControl;
        this.effectiveMasterLevel = effectiveMasterLevel;
        this.petEquipmentReport = petEquipmentReport;
        this.listEvolutions = listEvolutions;
        this.size = size;

        // All results are computed here, so a new instance is needed after the pet's data changes.
        setSpeeds();
    }
    //endregion

    private void setSpeeds()
    {
        String baseFormName = petControl.getPetDefinition().getBaseForm();
        EidolonBaseForm actualBaseForm = ((UnchainedEidolonData)petControl.petSpecificDataInterface).unchainedEidolonDataBaseForms.getHashMapBaseForms().get(baseFormName);

        landSpeed = actualBaseForm.getSpeed();
        ArmorDefinition petWornArmor = petControl.getPetDefinition().getArmorDefinition();
        if (petWornArmor != null && petWornArmor.isWorn())
        {
            ArmorInformation actualArmorDetails = petControl.getDataControl().getArmorLoader().getHashMapArmorDetails().get(petWornArmor.getArmorName());

            if (actualArmorDetails != null)
            {
                // The armor's listed speed is measured against 30; for example, armor speed 20
                // gives a difference of 10.
                int speedDifference = 30 - actualArmorDetails.getSpeed();

                // A base speed of 30 or more loses the full difference, so 40 with a difference of
                // 10 becomes 30.
                if (landSpeed >= 30)
                    landSpeed = landSpeed - speedDifference;
                else
                {
                    // Slower forms lose less: a difference of 5 costs nothing, 10 costs 5 (20
                    // becomes 15), and 15 costs 10. Any other difference, including 0, leaves the
                    // speed unchanged.
                    switch (speedDifference)
                    {
                        case 5:
                            break;

                        case 10:
                            landSpeed = landSpeed - 5;
                            break;

                        case 15:
                            landSpeed = landSpeed - 10;
                            break;
                    }
                }
            }
        }

        //region Do temp data speed increase items
        for (SpeedIncreaseItem increaseSpeedItem : petControl.petTempData.getHashMapSpeedIncreaseItems().values())
        {
            // Every speed-increase item adds its amount with no stacking check, after the armor
            // penalty.
            landSpeed = landSpeed + increaseSpeedItem.getAmountWithNoCheck();
        }
        //endregion

        //region Make sure equipment counts "Boots of Striding and Springing if the pet has it as defined equipment"
        if (petControl.getPetDefinition().getHashMapProfileEquipment() != null)
        {
            // The boots bonus is applied once per matching profile entry, and only to land speed.
            for (String equipmentId : petControl.getPetDefinition().getHashMapProfileEquipment().keySet())
            {
                if (petControl.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(equipmentId))
                {
                    EquipmentInformation equipmentItem = petControl.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(equipmentId);
                    if (equipmentItem != null)
                    {
                        if (equipmentItem.getEquipmentName().equals("Boots of striding and springing"))
                        {
                            landSpeed = landSpeed + 10;
                        }
                    }
                }
            }
        }
        //endregion

        //region Flying Check
        flySpeed = "None";

        // Only the exact name "Flight" enables flying; "Flight (Improved)" alone does not.
        if (listEvolutions.contains("Flight"))
        {
            String maneuverability = getManeuverability();
            // Flight starts from the base form's unmodified speed, so armor, items and boots do
            // not change it. Each "Flight (Improved)" entry adds 20; for example, base 30 with one
            // entry gives 50.
            int flightSpeed = actualBaseForm.getSpeed();

            for (String evolution : listEvolutions)
            {
                if (evolution.equals("Flight (Improved)"))
                {
                    flightSpeed = flightSpeed + 20;
                }
            }

            flySpeed = Integer.toString(flightSpeed) + " ft. " + maneuverability;
        }
        //endregion
    }

    private String getManeuverability()
    {
        if (listEvolutions.contains("Flight (Perfect)"))
            return " (Perfect)";

        // "Flight (Perfect)" overrides size. Otherwise size 4 or more gives Poor, 3 gives Average
        // and below 3 gives Good.
        if (this.size > 3)
            return " (Poor)";
        else if (this.size == 3)
            return " (Average)";
        else
            return " (Good)";
    }
}
