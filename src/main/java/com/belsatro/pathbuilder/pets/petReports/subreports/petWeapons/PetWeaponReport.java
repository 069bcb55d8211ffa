/*
 * Presents one pet weapon slot as text: label, attack, damage, critical, damage type and range.
 * Attack, damage and critical text come from new PetAttackReport, PetDamageReport and
 * PetCriticalReport objects that receive this instance, so they can add entries to the shared
 * listNotes. That list keeps growing for the lifetime of this object. getWeaponName combines
 * everything and calls the three reports in attack, damage, critical order.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petWeapons;

import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

import java.util.ArrayList;

public class PetWeaponReport {
    private PetControl petControl;
    private PetReport petReport;
    private int currentSlot;
    /**
     * Filled by the sub-reports and handed out directly by getListNotes, so callers see and can
     * change the live list.
     */
    private ArrayList<String> listNotes = new ArrayList<String>();


    public PetWeaponReport(PetControl petControl, PetReport petReport, int currentSlot) {
        this.petControl = petControl;
        this.petReport = petReport;
        this.currentSlot = currentSlot;


    }

    public String getCriticalString() {
        return new PetCriticalReport(petControl, petReport, currentSlot, this).criticalString;
    }

    /**
     * Each call builds a new PetDamageReport, which recomputes the text and may add its notes to
     * this object's list again.
     */
    public String getWeaponDamageString() {
        return new PetDamageReport(petControl, petReport, currentSlot, this).damageString;
    }


    public String getWeaponAttackString() {
        return new PetAttackReport(petControl, petReport, currentSlot, this).attackString;
    }

    /**
     * Replaces the letters B, P and S with full words, so P becomes Piercing, and the stored value
     * 0 becomes Special. The slot's weapon must exist in the loader.
     */
    public String getWeaponDamageTypeString() {
        String weaponName = petControl.getPetDefinition().getWeaponDefinitions()[currentSlot].getWeaponName();
        WeaponInformation weaponInformation = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
        String type = weaponInformation.getDamageType().replace("B", "Bludgeoning");
        type = type.replace("P", "Piercing");
        type = type.replace("S", "Slashing");
        if (type.equals("0")){
            type = "Special";
        }
        return type;
    }

    public String getRangeIncrement() {
        String weaponName = petControl.getPetDefinition().getWeaponDefinitions()[currentSlot].getWeaponName();
        WeaponInformation weaponInformation = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
        // Zero means no range and gives an empty string; 30 gives "30 ft.".
        if (weaponInformation.getRangeIncrement() == 0){
            return "";
        } else {
            return Integer.toString(weaponInformation.getRangeIncrement()) + " ft.";

        }
    }

    /**
     * Builds a multi-line label, for example "(Power Attack) Steel Longsword +2 (Mainhand)",
     * followed by Attack and Damage lines with the critical text in parentheses. An empty slot
     * gives "Empty" and runs no sub-reports.
     */
    public String getWeaponName() {
        String weaponName = "";

        if (petControl.getPetDefinition().getWeaponDefinitions()[currentSlot] != null) {
            WeaponDefinition weapon = petControl.getPetDefinition().getWeaponDefinitions()[currentSlot];
            String material = "";
            if (weapon.isFlurryOfBlows()) {
                material += "(Flurry) ";
            }
            if (weapon.isPowerAttack()) {
                material += "(Power Attack) ";
            }


            // A custom name replaces the material, enhancement, effect and hand labels, but the
            // Flurry and Power Attack prefixes still apply.
            if (weapon.getCustomName() != null) {
                weaponName += material + weapon.getCustomName();
            } else {
                if (weapon.getMaterial() != null) {
                    weaponName = material + weapon.getMaterial() + " " + weapon.getWeaponName();
                } else {
                    weaponName = material + weapon.getWeaponName();
                }

                // set enhancement
                if (weapon.getEnhancementBonus() > 1) {
                    weaponName += " +" + Integer.toString(weapon.getEnhancementBonus() - 1);
                } else if (weapon.getEnhancementBonus() == 1) {
                    weaponName += " (Masterwork)";
                }

                for (String effectName : weapon.getListEffects()) {

                    weaponName += " " + effectName;
                }

                if (weapon.isOffHand()) {
                    weaponName += " (Offhand)";
                }
                if (weapon.isMainHand()) {
                    weaponName += " (Mainhand)";
                }
                if (weapon.isSecondary()) {
                    weaponName += " (Secondary Attack)";
                }
            }

            // Because they run in this order, the attack, damage and critical reports add their
            // notes to listNotes in that order.
            String weaponAttackString = getWeaponAttackString();
            String damageString = getWeaponDamageString();
            String criticalString = getCriticalString();

            weaponName += "\nAttack: " + weaponAttackString + "\nDamage: " + damageString + " (" + criticalString
                    + ")";
        } else {
            weaponName = "Empty";
        }

        return weaponName;
    }

    public ArrayList<String> getListNotes() {
        return listNotes;
    }


}
