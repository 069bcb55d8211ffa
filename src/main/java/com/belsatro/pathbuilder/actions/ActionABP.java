/*
 * Turns a character option on and off by writing a fixed set of save, armor and ability bonus
 * entries into the temporary data maps reached through the main activity, then removing them again
 * by the same keys. activateABP reads the character's saved choice array and derives the third
 * ability index for the mental and physical groups. It then fills the save, armor and ability maps
 * and asks ActionAbilities to recompute everything from index 0. deactivateABP removes every key
 * listed here and triggers the same recompute. Each entry sits under a constant key, so running
 * activateABP again overwrites entries instead of adding second copies.
 */
package com.belsatro.pathbuilder.actions;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

public class ActionABP {

    /**
     * Map keys for every entry this class writes; the set methods and the clear methods share
     * them, so adding or renaming a key means updating both sides. The number in each name matches
     * the second constructor argument of its entry.
     */
    private static final String PHYSICAL_AP_6="physicalAP6";
    private static final String PHYSICAL_AP_11="physicalAP11";
    private static final String PHYSICAL_SECONDARY_AP_12="physicalSecondaryAP12";
    private static final String PHYSICAL_PRIMARY_AP_15="physicalPrimaryAP15";
    private static final String PHYSICAL_SECONDARY_AP_15="physicalSecondaryAP15";
    private static final String PHYSICAL_TERTIARY_AP_16="physicalTertiaryAP16";
    private static final String PHYSICAL_PRIMARY_AP_17="physicalPrimaryAP17";
    private static final String PHYSICAL_SECONDARY_AP_17="physicalSecondaryAP17";
    private static final String PHYSICAL_TERTIARY_AP_17="physicalTertiaryAP17";
    private static final String MENTAL_AP_5="mentalAP5";
    private static final String MENTAL_AP_10="mentalAP10";
    private static final String MENTAL_SECONDARY_AP_12="mentalSecondaryAP12";
    private static final String MENTAL_PRIMARY_AP_14="mentalPrimaryAP14";
    private static final String MENTAL_SECONDARY_AP_14="mentalSecondaryAP14";
    private static final String MENTAL_TERTIARY_AP_16="mentalTertiaryAP16";
    private static final String MENTAL_PRIMARY_AP_17="mentalPrimaryAP17";
    private static final String MENTAL_SECONDARY_AP_17="mentalSecondaryAP17";
    private static final String MENTAL_TERTIARY_AP_17="mentalTertiaryAP17";
    private static final String RESISTANCE_1="resistance1";
    private static final String RESISTANCE_2="resistance2";
    private static final String RESISTANCE_3="resistance3";
    private static final String RESISTANCE_4="resistance4";
    private static final String RESISTANCE_5="resistance5";
    private static final String DEFLECTION_1="deflection1";
    private static final String DEFLECTION_2="deflection2";
    private static final String DEFLECTION_3="deflection3";
    private static final String DEFLECTION_4="deflection4";
    private static final String DEFLECTION_5="deflection5";
    private static final String TOUGHENING_1="toughening1";
    private static final String TOUGHENING_2="toughening2";
    private static final String TOUGHENING_3="toughening3";
    private static final String TOUGHENING_4="toughening4";
    private static final String TOUGHENING_5="toughening5";

    /**
     * Every read and write goes through this reference (character manager, data control, temporary
     * data), so it must be non-null before either public method runs.
     */
    private MainActivity mainActivity;

    public ActionABP(MainActivity mainActivity) {
        this.mainActivity=mainActivity;
    }

    /**
     * Expects the saved array to hold at least eight values. Slots 0 and 1 are the mental primary
     * and secondary picks, and 2 and 3 are the physical ones. Slots 4 and 5 select the mental
     * key-14 and key-17 splits, and slots 6 and 7 select the physical key-15 and key-17 splits.
     */
    public void activateABP() {
        // Get saved data
        int[] abpArray = mainActivity.getCharacterManager().getAbpArray();
        // Each three-slot array holds primary, secondary and tertiary ability picks, with the
        // tertiary pick derived from the other two rather than stored.
        int[] mentalAPArray = new int[3];
        int[] physicalAPArray = new int[3];

        // Get and set underlying values
        mentalAPArray[0] = abpArray[0];
        mentalAPArray[1] = abpArray[1];
        // The tertiary pick is the one of 0, 1 and 2 that the first two leave over; for example,
        // picks 2 and 0 sum to 2, so the tertiary becomes 1.
        mentalAPArray[2] = getTertiaryMentalAbility(mentalAPArray[0], mentalAPArray[1]);

        physicalAPArray[0] = abpArray[2];
        physicalAPArray[1] = abpArray[3];
        physicalAPArray[2] = getTertiaryPhysicalAbility(physicalAPArray[0], physicalAPArray[1]);

        // Each of these calls writes its own keys, and deflection and toughening share the armor
        // map without overlapping, so their order does not change the resulting maps.
        setResistances();
        setDeflections();
        setToughening();
        // The physical method gets slots 6 and 7 while the mental method gets slots 4 and 5, so
        // the selectors are not in the same order as the pick slots.
        setPhysicalAbilityIncreases(physicalAPArray, abpArray[6], abpArray[7]);
        setMentalAbilityIncreases(mentalAPArray, abpArray[4], abpArray[5]);

        // The recompute runs only after every entry is in place, so skills, feats and texts see
        // the new bonuses; starting at 0 covers every index the recompute loops over.
        new ActionAbilities(mainActivity).onStatChanged(0);
    }

    /**
     * Removes every key activateABP can write, including the split keys that a switch may have
     * skipped, and then refreshes from index 0 just as activation does.
     */
    public void deactivateABP() {
        clearResistances();
        clearDeflections();
        clearToughening();
        clearAbilityIncreases();

        new ActionAbilities(mainActivity).onStatChanged(0);
    }

    // ===========================
    // ==    Private methods    ==
    // ===========================

    private void setResistances() {
        // Five save entries with values 1 to 5 under numbers 2, 7, 9, 12 and 13; the last
        // argument, written as 0-1, evaluates to -1.
        mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(RESISTANCE_1, new SaveIncreaseItem("Core Class", 2, true, true, true, Constants.RESISTANCE, 1, 0-1));
        mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(RESISTANCE_2, new SaveIncreaseItem("Core Class", 7, true, true, true, Constants.RESISTANCE, 2, 0-1));
        mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(RESISTANCE_3, new SaveIncreaseItem("Core Class", 9, true, true, true, Constants.RESISTANCE, 3, 0-1));
        mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(RESISTANCE_4, new SaveIncreaseItem("Core Class", 12, true, true, true, Constants.RESISTANCE, 4, 0-1));
        mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(RESISTANCE_5, new SaveIncreaseItem("Core Class", 13, true, true, true, Constants.RESISTANCE, 5, 0-1));
    }

    private void setDeflections() {
        // Deflection entries of ENHANCEMENT type with values 1 to 5 under numbers 4, 9, 15, 16 and
        // 17; all five share one description text.
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(DEFLECTION_1, new ArmorIncreaseItem("Core Class", 4, Constants.DEFLECTION, 1, Constants.ENHANCEMENT, "ABP Deflection added"));
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(DEFLECTION_2, new ArmorIncreaseItem("Core Class", 9, Constants.DEFLECTION, 2, Constants.ENHANCEMENT, "ABP Deflection added"));
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(DEFLECTION_3, new ArmorIncreaseItem("Core Class", 15, Constants.DEFLECTION, 3, Constants.ENHANCEMENT, "ABP Deflection added"));
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(DEFLECTION_4, new ArmorIncreaseItem("Core Class", 16, Constants.DEFLECTION, 4, Constants.ENHANCEMENT, "ABP Deflection added"));
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(DEFLECTION_5, new ArmorIncreaseItem("Core Class", 17, Constants.DEFLECTION, 5, Constants.ENHANCEMENT, "ABP Deflection added"));
    }

    private void setToughening() {
        // Natural-armor entries of ENHANCEMENT type with values 1 to 5 under numbers 7, 12, 15, 16
        // and 17; they share the armor map with deflection under different keys.
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(TOUGHENING_1, new ArmorIncreaseItem("Core Class", 7, Constants.NATURAL, 1, Constants.ENHANCEMENT, "ABP Toughening added"));
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(TOUGHENING_2, new ArmorIncreaseItem("Core Class", 12, Constants.NATURAL, 2, Constants.ENHANCEMENT, "ABP Toughening added"));
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(TOUGHENING_3, new ArmorIncreaseItem("Core Class", 15, Constants.NATURAL, 3, Constants.ENHANCEMENT, "ABP Toughening added"));
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(TOUGHENING_4, new ArmorIncreaseItem("Core Class", 16, Constants.NATURAL, 4, Constants.ENHANCEMENT, "ABP Toughening added"));
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(TOUGHENING_5, new ArmorIncreaseItem("Core Class", 17, Constants.NATURAL, 5, Constants.ENHANCEMENT, "ABP Toughening added"));
    }

    /**
     * abilityPoints needs three slots; each selector picks between a heavier primary split (0) and
     * an even split (1).
     */
    private void setPhysicalAbilityIncreases(int[] abilityPoints, int indexLevel15, int indexLevel17) {
        // These three locals hold whatever ability indices the caller placed in slots 0, 1 and 2,
        // not fixed abilities.
        int strength = abilityPoints[0], agility = abilityPoints[1], vitality = abilityPoints[2];

        // The primary pick gets 2 under key 6 and 4 under key 11, and the secondary pick gets 2
        // under key 12.
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_AP_6, new AbilityIncreaseItem("Core Class", 6, strength, 2, Constants.ENHANCEMENT));
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_AP_11, new AbilityIncreaseItem("Core Class", 11, strength, 4, Constants.ENHANCEMENT));
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_SECONDARY_AP_12, new AbilityIncreaseItem("Core Class", 12, agility, 2, Constants.ENHANCEMENT));
        
        // Selector 0 gives the primary pick 6 and the secondary pick 2, while selector 1 gives 4
        // and 4, so both total 8. Any other value writes neither key and leaves any earlier entry
        // under those keys in place.
        switch (indexLevel15) {
            case 0:
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_PRIMARY_AP_15, new AbilityIncreaseItem("Core Class", 15, strength, 6, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_SECONDARY_AP_15, new AbilityIncreaseItem("Core Class", 15, agility, 2, Constants.ENHANCEMENT));
                break;
            case 1:
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_PRIMARY_AP_15, new AbilityIncreaseItem("Core Class", 15, strength, 4, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_SECONDARY_AP_15, new AbilityIncreaseItem("Core Class", 15, agility, 4, Constants.ENHANCEMENT));
                break;
        }
        // The tertiary pick's first entry is written whatever the selectors are.
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_TERTIARY_AP_16, new AbilityIncreaseItem("Core Class", 16, vitality, 2, Constants.ENHANCEMENT));
 
        // Selector 0 gives 6, 4 and 2, while selector 1 gives 4, 4 and 4, so both total 12. Other
        // values write no key-17 entries.
        switch (indexLevel17) {
            case 0:
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_PRIMARY_AP_17, new AbilityIncreaseItem("Core Class", 17, strength, 6, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_SECONDARY_AP_17, new AbilityIncreaseItem("Core Class", 17, agility, 4, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_TERTIARY_AP_17, new AbilityIncreaseItem("Core Class", 17, vitality, 2, Constants.ENHANCEMENT));
                break;
            case 1:
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_PRIMARY_AP_17, new AbilityIncreaseItem("Core Class", 17, strength, 4, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_SECONDARY_AP_17, new AbilityIncreaseItem("Core Class", 17, agility, 4, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(PHYSICAL_TERTIARY_AP_17, new AbilityIncreaseItem("Core Class", 17, vitality, 4, Constants.ENHANCEMENT));
                break;
        }
    }

    /**
     * Mirrors the physical method, but the first split comes under key 14 and the fixed entries
     * use numbers 5, 10, 12 and 16.
     */
    private void setMentalAbilityIncreases(int[] abilityPoints, int indexLevel14, int indexLevel17) {
        // Adding 3 moves the 0 to 2 picks into indices 3 to 5, so a mental pick of 0 targets index
        // 3 while physical picks stay at 0 to 2.
        int intelligence = abilityPoints[0]+3, 
                wisdom = abilityPoints[1]+3, 
                charisma = abilityPoints[2]+3;

        // The primary pick gets 2 under key 5 and 4 under key 10, and the secondary pick gets 2
        // under key 12.
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_AP_5, new AbilityIncreaseItem("Core Class", 5, intelligence, 2, Constants.ENHANCEMENT));
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_AP_10, new AbilityIncreaseItem("Core Class", 10, intelligence, 4, Constants.ENHANCEMENT));
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_SECONDARY_AP_12, new AbilityIncreaseItem("Core Class", 12, wisdom, 2, Constants.ENHANCEMENT));

        // Same split as the physical key-15 switch: selector 0 gives 6 and 2, selector 1 gives 4
        // and 4, and any other value writes nothing.
        switch (indexLevel14) {
            case 0:
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_PRIMARY_AP_14, new AbilityIncreaseItem("Core Class", 14, intelligence, 6, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_SECONDARY_AP_14, new AbilityIncreaseItem("Core Class", 14, wisdom, 2, Constants.ENHANCEMENT));
                break;
            case 1:
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_PRIMARY_AP_14, new AbilityIncreaseItem("Core Class", 14, intelligence, 4, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_SECONDARY_AP_14, new AbilityIncreaseItem("Core Class", 14, wisdom, 4, Constants.ENHANCEMENT));
                break;
        }
        // Always written, so the tertiary pick has at least this entry even when both selectors
        // match no case.
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_TERTIARY_AP_16, new AbilityIncreaseItem("Core Class", 16, charisma, 2, Constants.ENHANCEMENT));
       
        // Selector 0 gives 6, 4 and 2, selector 1 gives 4, 4 and 4, and other values leave these
        // keys untouched.
        switch (indexLevel17) {
            case 0:
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_PRIMARY_AP_17, new AbilityIncreaseItem("Core Class", 17, intelligence, 6, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_SECONDARY_AP_17, new AbilityIncreaseItem("Core Class", 17, wisdom, 4, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_TERTIARY_AP_17, new AbilityIncreaseItem("Core Class", 17, charisma, 2, Constants.ENHANCEMENT));
                break;
            case 1:
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_PRIMARY_AP_17, new AbilityIncreaseItem("Core Class", 17, intelligence, 4, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_SECONDARY_AP_17, new AbilityIncreaseItem("Core Class", 17, wisdom, 4, Constants.ENHANCEMENT));
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(MENTAL_TERTIARY_AP_17, new AbilityIncreaseItem("Core Class", 17, charisma, 4, Constants.ENHANCEMENT));
                break;
        }
    }

    /**
     * With standard Map behavior, removing an absent key leaves the map unchanged, so deactivating
     * twice or before any activation simply does nothing here.
     */
    private void clearResistances() {
        mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(RESISTANCE_1);
        mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(RESISTANCE_2);
        mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(RESISTANCE_3);
        mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(RESISTANCE_4);
        mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(RESISTANCE_5);
    }

    private void clearDeflections() {
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(DEFLECTION_1);
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(DEFLECTION_2);
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(DEFLECTION_3);
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(DEFLECTION_4);
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(DEFLECTION_5);
    }

    private void clearToughening() {
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(TOUGHENING_1);
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(TOUGHENING_2);
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(TOUGHENING_3);
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(TOUGHENING_4);
        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(TOUGHENING_5);
    }

    /**
     * Covers all eighteen ability keys, nine physical and nine mental, whether or not the
     * selectors caused them to be written.
     */
    private void clearAbilityIncreases() {
        // Physical Abilities
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(PHYSICAL_AP_6);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(PHYSICAL_AP_11);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(PHYSICAL_SECONDARY_AP_12);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(PHYSICAL_PRIMARY_AP_15);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(PHYSICAL_SECONDARY_AP_15);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(PHYSICAL_TERTIARY_AP_16);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(PHYSICAL_PRIMARY_AP_17);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(PHYSICAL_SECONDARY_AP_17);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(PHYSICAL_TERTIARY_AP_17);
        // Mental Abilities
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(MENTAL_AP_5);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(MENTAL_AP_10);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(MENTAL_SECONDARY_AP_12);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(MENTAL_PRIMARY_AP_14);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(MENTAL_SECONDARY_AP_14);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(MENTAL_TERTIARY_AP_16);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(MENTAL_PRIMARY_AP_17);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(MENTAL_SECONDARY_AP_17);
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(MENTAL_TERTIARY_AP_17);
    }
    
    /**
     * Returns the index from 0 to 2 not used by two distinct picks. A sum of 1 (picks 0 and 1)
     * gives 2, and a sum of 2 (picks 0 and 2) gives 1. Anything else, including a sum of 3 (picks
     * 1 and 2), gives 0. Equal picks follow the same sums, so 1 and 1 yield 1.
     */
    private int getTertiaryMentalAbility(int primaryPoints, int secondaryPoints) {
        int total = primaryPoints + secondaryPoints;

        if (total == 1) {
            return 2;
        } else if (total == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Same rule as the mental version, applied to picks that are used as they are, without the
     * mental offset of 3.
     */
    private int getTertiaryPhysicalAbility(int primaryPoints, int secondaryPoints) {
        int total = primaryPoints + secondaryPoints;

        if (total == 1) {
            return 2;
        } else if (total == 2) {
            return 1;
        } else {
            return 0;
        }
    }
}
