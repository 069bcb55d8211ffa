/*
 * Presents the weapon in one equipment slot as text for a chosen level: name line, attack, damage,
 * critical, damage type and range. The attack, damage and critical texts come from new
 * AttackReport, DamageReport and CriticalReport objects, each handed this instance. CriticalReport
 * uses it to add entries to the note list. Notes accumulate for the life of this object and are
 * read through getListNotes after the strings are built.
 */
package com.belsatro.pathbuilder.characterReports.attacks;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;

import java.util.ArrayList;

public class WeaponReport {

    /**
     * Grows across calls and is never cleared here; CriticalReport checks for an existing entry
     * before adding one.
     */
    private ArrayList<String> listNotes;
    private MainActivity mainActivity;
    private int currentSlot;

    public WeaponReport(MainActivity mainActivity, int currentSlot)
    {
        listNotes = new ArrayList<>();
        this.mainActivity = mainActivity;
        this.currentSlot = currentSlot;
    }

    /**
     * Each call builds a fresh CriticalReport, which computes both critical forms.
     */
    public String getCriticalString(int currentLevel)
    {
        return new CriticalReport(mainActivity, currentSlot, currentLevel, this).criticalString;
    }

    public String getCriticalStringStatBlock(int currentLevel)
    {
        return new CriticalReport(mainActivity, currentSlot, currentLevel, this).criticalStringStatBlock;
    }


    public String getWeaponDamageString(int currentLevel)
    {
        return new DamageReport(mainActivity, currentSlot, currentLevel, this).damageString;
    }

    public String getWeaponAttackString(int currentLevel)
    {
        return new AttackReport(mainActivity, currentSlot, currentLevel, this).attackString;
    }


    public String getWeaponDamageTypeString(int currentLevel)
    {
        WeaponDefinition weaponDefinition = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(currentLevel).get(currentSlot);
        String weaponName = weaponDefinition.getWeaponName();

        WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
        // Letter codes become words in place and separators stay as they are, so B/P becomes
        // Bludgeoning/Piercing; a stored 0 means Special.
        String datString = weaponInformation.getDamageType();

        datString = datString.replace("B", "Bludgeoning");
        datString = datString.replace("P","Piercing");
        datString = datString.replace("S", "Slashing");

        if(datString.equals("0"))
            datString = "Special";

        return datString;
    }

    public String getRangeIncrement(int currentLevel)
    {
        WeaponDefinition weaponDefinition = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(currentLevel).get(currentSlot);
        String weaponName = weaponDefinition.getWeaponName();

        WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
        int increment = weaponInformation.getRangeIncrement();
        // Zero means there is no range increment and shows as an empty string. Distance doubles
        // the value, so 30 becomes 60 ft.
        if(increment == 0)
            return "";
        if(weaponDefinition.getListEffects().contains("Distance"))
            increment = increment * 2;
        return Integer.toString(increment) + " ft.";
    }

    public String getWeaponName(int currentLevel)
    {
        String weaponName;
        // Returns Empty when the level has no definition map or the slot holds no weapon.
        if(mainActivity.getCharacterManager().getHashMapWeaponDefinitions()[currentLevel] != null) {
            if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions(currentLevel).containsKey(currentSlot)) {

                WeaponDefinition weaponDefinition = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(currentLevel).get(currentSlot);

                String prefix = "";
                if(weaponDefinition.isFlurryOfBlows())
                    prefix += "(Flurry) ";

                if(weaponDefinition.isPowerAttack())
                    prefix += getPowerAttackContext(weaponDefinition, currentLevel);

                // A custom name replaces the material, base name, enhancement, effects and hand
                // labels, but the Flurry and attack prefixes and the stat lines still appear.
                if (weaponDefinition.getCustomName() != null) {
                    weaponName = prefix + weaponDefinition.getCustomName();

                } else {
                    weaponName = prefix;
                    if (weaponDefinition.getMaterial() != null)
                        weaponName += (weaponDefinition.getMaterial() + " ");
                    weaponName += weaponDefinition.getWeaponName();
                    // Enhancement is stored one above the shown bonus: 1 shows (Masterwork), 3
                    // shows +2, and 0 shows nothing.
                    if (weaponDefinition.getEnhancementBonus() > 1)
                        weaponName += (" +" + Integer.toString(weaponDefinition.getEnhancementBonus() - 1));
                    else
                    if(weaponDefinition.getEnhancementBonus() == 1)
                        weaponName += " (Masterwork)";
                    for (String string : weaponDefinition.getListEffects())
                        weaponName += (" " + string);
                    if (weaponDefinition.isOffHand())
                        weaponName += " (Offhand)";
                    if (weaponDefinition.isMainHand())
                        weaponName += " (Mainhand)";
                    if(weaponDefinition.isSecondary())
                    {
                        weaponName += " (Secondary Attack)";
                    }
                }
                // The result spans three lines; building them runs the attack, damage and critical
                // reports, and the critical report may add notes.
                weaponName += "\nAttack: " + getWeaponAttackString(currentLevel);
                weaponName += "\nDamage: " + getWeaponDamageString(currentLevel);
                weaponName += " (" + getCriticalString(currentLevel) + ")";
            } else
                weaponName = "Empty";
        }
        else
            weaponName = "Empty";

        return weaponName;
    }


    /**
     * Without Power Attack at this level the label is always Deadly Aim; with it, weapon
     * categories 3 to 5 get Deadly Aim and every other category gets Power Attack.
     */
    private String getPowerAttackContext(WeaponDefinition weaponDefinition, int currentLevel)
    {
        WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());

        FeatReport featReport = new FeatReport(mainActivity.getDataControl());

        if(featReport.hasFeatByLevel(currentLevel, null, "Power Attack"))
        {
            if(weaponInformation.getCategory() >= 3 && weaponInformation.getCategory() <= 5)
                return "(Deadly Aim) ";
            else
                return "(Power Attack) ";
        }
        return "(Deadly Aim) ";
    }



    /**
     * Returns the field itself, so anything added through it is seen by later reports on this
     * instance.
     */
    public ArrayList<String> getListNotes() {
        return listNotes;
    }
}
