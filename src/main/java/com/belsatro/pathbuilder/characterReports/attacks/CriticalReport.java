/*
 * Builds two critical-hit texts for the weapon in one slot at one level: a full form such as
 * 19-20/x2 and a stat-block form that leaves out default parts. The constructor fills both public
 * fields at once. For each, it looks up the slot's WeaponDefinition and the WeaponInformation
 * stored under its name, then passes the base threat start and multiplier through getCritRange and
 * getCritMultiplier. Those helpers apply class, archetype, feat and item effects. They also append
 * notes to the owning WeaponReport's shared note list, checking for an existing entry first so
 * repeated runs add each note once.
 */
package com.belsatro.pathbuilder.characterReports.attacks;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.AttackUtilities;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.NaturalWeaponUtilities;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are built per request by WeaponReport and hold only the two results plus the
 * references used while computing them.
 */
public class CriticalReport {

    /**
     * Full text, or Special when the weapon's first crit multiplier is -1.
     */
    public String criticalString = "";
    /**
     * Compact text: empty when the multiplier is -1, or when the threat start is 20 and the
     * multiplier is 2 or less.
     */
    public String criticalStringStatBlock = "";
    private MainActivity mainActivity;
    /**
     * Owner whose note list receives the Critical threat doubled and Weapon Mastery notes.
     */
    private WeaponReport weaponReport;

    public CriticalReport(MainActivity mainActivity, int currentSlot, int currentLevel, WeaponReport weaponReport) {
        this.mainActivity = mainActivity;
        this.weaponReport = weaponReport;
        // Both strings are computed here, so each WeaponReport critical getter runs both passes
        // and both can touch the note list; the contains checks keep each note to one entry.
        criticalString = getCriticalString(currentSlot, currentLevel);
        criticalStringStatBlock = getCriticalStringStatBlock(currentSlot, currentLevel);
    }

    private String getCriticalString(int currentSlot, int currentLevel)
    {
        // Requires a definition in this slot at this level and a details entry for its weapon
        // name, since both are dereferenced directly.
        WeaponDefinition weaponDefinition = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(currentLevel).get(currentSlot);
        WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());

        // A first multiplier of -1 marks a weapon whose critical is not numeric, so no range or
        // multiplier is built.
        if(weaponInformation.getCritMultiplier()[0] == -1)
            return "Special";

        String critString;
        // The off-hand end of a double weapon (one whose details list more than one damage entry)
        // uses the second range entry when there is one; every other case uses the first.
        if(isDouble(weaponDefinition) && weaponDefinition.isOffHand() && weaponInformation.getCritRange().length > 1) {
            int critRange = getCritRange(weaponDefinition, weaponInformation.getCritRange()[1], currentLevel);
            // A final start of 20 prints only 20/; a base of 19 that gets doubled to 17 prints
            // 17-20/.
            if(critRange < 20)
                critString = Integer.toString(critRange) + "-20/";
            else
                critString = "20/";
        }
        else {
            int critRange = getCritRange(weaponDefinition, weaponInformation.getCritRange()[0], currentLevel);
            if(critRange < 20)
                critString = Integer.toString(critRange) + "-20/";
            else
                critString = "20/";
        }

        // The multiplier index is chosen by its own length check, so a double weapon with two
        // ranges but one multiplier still uses index 0 here. With base 19 and 2 and no effects,
        // the result is 19-20/x2.
        if(isDouble(weaponDefinition) && weaponDefinition.isOffHand() && weaponInformation.getCritMultiplier().length > 1)
        {
            critString += "x" + Integer.toString(getCritMultiplier(weaponDefinition, weaponInformation.getCritMultiplier()[1],currentLevel));
        }
        else
            critString += "x" + Integer.toString(getCritMultiplier(weaponDefinition, weaponInformation.getCritMultiplier()[0], currentLevel));

        return critString;
    }

    /**
     * The range is shown only when it reaches below 20, and the multiplier only when it is above
     * 2, joined by a slash. Base 19/x2 gives 19-20, base 19/x3 gives 19-20/x3, and base 20/x2
     * gives an empty string.
     */
    private String getCriticalStringStatBlock(int currentSlot, int currentLevel)
    {
        WeaponDefinition weaponDefinition = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(currentLevel).get(currentSlot);
        WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());
        if(weaponInformation.getCritMultiplier()[0] == -1)
            return "";

        String critString = "";
        if(isDouble(weaponDefinition) && weaponDefinition.isOffHand() && weaponInformation.getCritRange().length > 1)
        {
            int critRange = getCritRange(weaponDefinition, weaponInformation.getCritRange()[1], currentLevel);
            if(critRange < 20)
                critString = Integer.toString(critRange) + "-20";
        }
        else
        {
            int critRange = getCritRange(weaponDefinition, weaponInformation.getCritRange()[0], currentLevel);
            if(critRange < 20)
                critString = Integer.toString(critRange) + "-20";
        }

        // The x2 test reads the multiplier after any increase from getCritMultiplier.
        int critMod = weaponInformation.getCritMultiplier()[0];
        if(isDouble(weaponDefinition) && weaponDefinition.isOffHand() && weaponInformation.getCritMultiplier().length > 1)
        {
            critMod = weaponInformation.getCritMultiplier()[1];
        }
        critMod = getCritMultiplier(weaponDefinition, critMod, currentLevel);
        if(critMod > 2) {
            critString += "/x" + Integer.toString(critMod);
        }

        return critString;
    }

    /**
     * The capstone checks run only when currentLevel is 19, in the order Fighter, Swashbuckler,
     * Magus. The first match adds one, records a note and returns at once, so it never stacks with
     * another capstone or with Crossbow Training.
     */
    private int getCritMultiplier(WeaponDefinition weaponDefinition, int currentMultiplier, int currentLevel)
    {
        if(currentLevel == 19)
        {
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Fighter")) {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Fighter");
                if (classOutline.getTotalClassLevel() == 20) {
                    // Needs the Fighter's default Weapon Mastery special to be unreplaced and the
                    // weapon chosen for it to equal this weapon's name.
                    if (!classOutline.getDefaultClassSpecialSet().get("Weapon Mastery").hasSpecialBeenReplaced())
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Weapon Mastery")) {
                            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Weapon Mastery").equals(weaponDefinition.getWeaponName())) {
                                if(!weaponReport.getListNotes().contains("Weapon Mastery increase crit multiplier"))
                                    weaponReport.getListNotes().add("Weapon Mastery increase crit multiplier");
                                currentMultiplier++;
                                return currentMultiplier;
                            }
                        }
                }
            }
            // The Swashbuckler archetype capstones key on fixed weapon names rather than on a
            // chosen weapon.
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Swashbuckler")) {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Swashbuckler");
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Swashbuckler")) {
                    if (classOutline.getTotalClassLevel() == 20) {
                        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Swashbuckler").contains("Flying Blade")) {
                            if (weaponDefinition.getWeaponName().equals("Dagger") || weaponDefinition.getWeaponName().equals("Starknife")) {
                                if(!weaponReport.getListNotes().contains("Weapon Mastery increase crit multiplier"))
                                    weaponReport.getListNotes().add("Weapon Mastery increase crit multiplier");
                                currentMultiplier++;
                                return currentMultiplier;
                            }
                        }
                        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Swashbuckler").contains("Inspired Blade")) {
                            if (weaponDefinition.getWeaponName().equals("Rapier")) {
                                if(!weaponReport.getListNotes().contains("Weapon Mastery increase crit multiplier"))
                                    weaponReport.getListNotes().add("Weapon Mastery increase crit multiplier");
                                currentMultiplier++;
                                return currentMultiplier;
                            }
                        }
                    }
                }
            }
            // Magus Kensai compares against the weapon picked under Select Kensai Weapon.
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Magus")) {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Magus");
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Magus")) {
                    if (classOutline.getTotalClassLevel() == 20) {
                        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Magus").contains("Kensai")) {
                            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Select Kensai Weapon")) {
                                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Select Kensai Weapon").equals(weaponDefinition.getWeaponName())) {
                                    if(!weaponReport.getListNotes().contains("Weapon Mastery increase crit multiplier"))
                                        weaponReport.getListNotes().add("Weapon Mastery increase crit multiplier");
                                    currentMultiplier++;
                                    return currentMultiplier;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A weapon whose lowercased name contains crossbow gains one multiplier step when Crossbow
        // Training is held at this level, so x2 becomes x3.
        if(isCrossbow(weaponDefinition))
            if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Crossbow Training", currentLevel))
                currentMultiplier += 1;

        return currentMultiplier;
    }

    /**
     * Returns the threat start, the lowest die face that threatens. The Swashbuckler check runs
     * first. Only if it left the value unchanged can Keen, Improved Critical or the fighter
     * specialist check double it, so two doubling sources never stack. Reaping Stalker's single
     * step applies only when no doubling source matched.
     */
    private int getCritRange(WeaponDefinition weaponDefinition, int currentRange, int currentLevel)
    {
        int newRange = swashbucklerThreatCheck(weaponDefinition, currentRange, currentLevel);
        WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());
        // An unknown weapon name yields 20 and discards any Swashbuckler change.
        if(weaponInformation == null)
            return 20;

        AttackUtilities attackUtilities = new AttackUtilities(mainActivity);

        // Weapons named under Improved Critical at this level; natural weapons are also matched
        // against this list through NaturalWeaponUtilities.
        ArrayList<String> listFocusWeapons = attackUtilities.getListSpecificFocusWeapons(currentLevel, "Improved Critical");
        if(newRange == currentRange) {
            // Doubling keeps 20 as the top face and doubles the count of threatening faces: 19
            // covers 2 faces, so 21 - 4 = 17. Likewise 18 becomes 15, and 20 becomes 19.
            if (weaponDefinition.getListEffects().contains("Keen")
                    || listFocusWeapons.contains(weaponDefinition.getWeaponName())
                    || (weaponInformation.isNaturalWeapon() && new NaturalWeaponUtilities().isNaturalWeaponInList(weaponDefinition.getWeaponName(), listFocusWeapons))
                    || attackUtilities.fighterWeaponSpecialistCheck(weaponInformation, currentLevel, "Improved Critical")) {
                // double the size of the threat range
                newRange = 21 - ((21 - newRange) * 2);
                if(!weaponReport.getListNotes().contains("Critical threat doubled"))
                    weaponReport.getListNotes().add("Critical threat doubled");
            }
            else
            if((weaponDefinition.getWeaponName().toLowerCase().equals("sickle")
                    || weaponDefinition.getWeaponName().toLowerCase().equals("scythe"))
                    && new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Reaping Stalker", currentLevel)){
                // A sickle or scythe with Reaping Stalker widens the range by one face, so 20
                // becomes 19.
                newRange -= 1;
            }

        }
        return newRange;
    }

    /**
     * Doubles the threat range once the Swashbuckler class level at this character level is 5 or
     * more. While the default Swashbuckler Weapon Training special is unreplaced, the weapon must
     * be in that special's eligible list among the damage increase items. Otherwise the Flying
     * Blade or Inspired Blade archetype supplies fixed weapons.
     */
    private int swashbucklerThreatCheck(WeaponDefinition weaponDefinition, int currentRange, int currentLevel)
    {
        int newRange = currentRange;
        if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Swashbuckler"))
        {
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Swashbuckler");
            if(classOutline.getClassLevelAtCharacterLevel(currentLevel) > 4) {
                if(!classOutline.getDefaultClassSpecialSet().get("Swashbuckler Weapon Training").hasSpecialBeenReplaced()) {
                    if (mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().containsKey("Swashbuckler Weapon Training")) {
                        if (mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().get("Swashbuckler Weapon Training").getListEligibleWeapons().contains(weaponDefinition.getWeaponName())) {
                            newRange = 21 - ((21 - newRange) * 2);
                            if(!weaponReport.getListNotes().contains("Critical threat doubled"))
                                weaponReport.getListNotes().add("Critical threat doubled");
                        }
                    }
                }
                else
                {
                    if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Swashbuckler"))
                    {
                        if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Swashbuckler").contains("Flying Blade"))
                        {
                            if(weaponDefinition.getWeaponName().equals("Dagger") || weaponDefinition.getWeaponName().equals("Starknife"))
                            {
                                newRange = 21 - ((21 - newRange) * 2);
                                if(!weaponReport.getListNotes().contains("Critical threat doubled"))
                                    weaponReport.getListNotes().add("Critical threat doubled");
                            }
                        }
                        else
                        if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Swashbuckler").contains("Inspired Blade"))
                        {
                            if(weaponDefinition.getWeaponName().equals("Rapier"))
                            {
                                // doubledRange is the new face count: a Rapier at 18 gives 6 and a
                                // start of 15, and at the capstone a start of 14.
                                int doubledRange = (21 - newRange) * 2;
                                newRange = 21 - doubledRange;
                                // level 20 swashbucklers extend the doubled range by one more
                                if((currentLevel == 19)
                                        && (classOutline.getTotalClassLevel() == 20))
                                    newRange = 20 - doubledRange;

                                if(!weaponReport.getListNotes().contains("Critical threat doubled"))
                                    weaponReport.getListNotes().add("Critical threat doubled");
                            }
                        }
                    }
                }
            }
        }
        return newRange;
    }

    /**
     * A weapon counts as double when its details list more than one damage entry; the name must be
     * present in the details map.
     */
    private boolean isDouble(WeaponDefinition weaponDefinition)
    {
        String weaponName = weaponDefinition.getWeaponName();
        return mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName).getDamage().length > 1;
    }

    /**
     * This is a substring match, so any name containing crossbow in any letter case counts.
     */
    private boolean isCrossbow(WeaponDefinition weaponDefinition)
    {
        if(weaponDefinition.getWeaponName().toLowerCase().contains("crossbow")) return true;
        return false;
    }
}
