/*
 * Maps the name of a sized natural attack such as "Claw (1d4)" to its category "Natural (Claw)",
 * and answers whether a weapon belongs to a category or to a list of categories. The table is
 * filled in the constructor and no method here changes it afterwards, so each instance is ready
 * once built. Callers create one where needed and must pass names exactly as stored, since lookups
 * are case-sensitive exact matches.
 */
package com.belsatro.pathbuilder.characterReports.attacks.calculations;

import java.util.ArrayList;
import java.util.HashMap;

public class NaturalWeaponUtilities {

    /**
     * The eleven category names, one per natural attack kind; the lookups below rely on the map
     * values rather than on this list.
     */
    public ArrayList<String> listNaturalWeaponTypes;
    /**
     * Key is a natural attack name with its damage dice, value its category string; 11 kinds times
     * 5 dice sizes (1d3, 1d4, 1d6, 1d8, 2d6) give 55 entries.
     */
    private HashMap<String, String> hashMapWeaponsToCategory;

    public NaturalWeaponUtilities(){

        listNaturalWeaponTypes = new ArrayList<>();
        hashMapWeaponsToCategory = new HashMap<>();

        listNaturalWeaponTypes.add("Natural (Bite)");
        listNaturalWeaponTypes.add("Natural (Claw)");
        listNaturalWeaponTypes.add("Natural (Gore)");
        listNaturalWeaponTypes.add("Natural (Hoof)");
        listNaturalWeaponTypes.add("Natural (Pincers)");
        listNaturalWeaponTypes.add("Natural (Slam)");
        listNaturalWeaponTypes.add("Natural (Sting)");
        listNaturalWeaponTypes.add("Natural (Tail Slap)");
        listNaturalWeaponTypes.add("Natural (Talons)");
        listNaturalWeaponTypes.add("Natural (Tentacle)");
        listNaturalWeaponTypes.add("Natural (Wing)");

        // An attack with other dice, e.g. "Bite (1d10)", has no entry, so both lookups return
        // false for it.
        hashMapWeaponsToCategory.put("Bite (1d3)", "Natural (Bite)");
        hashMapWeaponsToCategory.put("Bite (1d4)", "Natural (Bite)");
        hashMapWeaponsToCategory.put("Bite (1d6)", "Natural (Bite)");
        hashMapWeaponsToCategory.put("Bite (1d8)", "Natural (Bite)");
        hashMapWeaponsToCategory.put("Bite (2d6)", "Natural (Bite)");
        hashMapWeaponsToCategory.put("Claw (1d3)", "Natural (Claw)");
        hashMapWeaponsToCategory.put("Claw (1d4)", "Natural (Claw)");
        hashMapWeaponsToCategory.put("Claw (1d6)", "Natural (Claw)");
        hashMapWeaponsToCategory.put("Claw (1d8)", "Natural (Claw)");
        hashMapWeaponsToCategory.put("Claw (2d6)", "Natural (Claw)");
        hashMapWeaponsToCategory.put("Gore (1d3)", "Natural (Gore)");
        hashMapWeaponsToCategory.put("Gore (1d4)", "Natural (Gore)");
        hashMapWeaponsToCategory.put("Gore (1d6)", "Natural (Gore)");
        hashMapWeaponsToCategory.put("Gore (1d8)", "Natural (Gore)");
        hashMapWeaponsToCategory.put("Gore (2d6)", "Natural (Gore)");
        hashMapWeaponsToCategory.put("Hoof (1d3)", "Natural (Hoof)");
        hashMapWeaponsToCategory.put("Hoof (1d4)", "Natural (Hoof)");
        hashMapWeaponsToCategory.put("Hoof (1d6)", "Natural (Hoof)");
        hashMapWeaponsToCategory.put("Hoof (1d8)", "Natural (Hoof)");
        hashMapWeaponsToCategory.put("Hoof (2d6)", "Natural (Hoof)");
        hashMapWeaponsToCategory.put("Tentacle (1d3)", "Natural (Tentacle)");
        hashMapWeaponsToCategory.put("Tentacle (1d4)", "Natural (Tentacle)");
        hashMapWeaponsToCategory.put("Tentacle (1d6)", "Natural (Tentacle)");
        hashMapWeaponsToCategory.put("Tentacle (1d8)", "Natural (Tentacle)");
        hashMapWeaponsToCategory.put("Tentacle (2d6)", "Natural (Tentacle)");
        hashMapWeaponsToCategory.put("Wing (1d3)", "Natural (Wing)");
        hashMapWeaponsToCategory.put("Wing (1d4)", "Natural (Wing)");
        hashMapWeaponsToCategory.put("Wing (1d6)", "Natural (Wing)");
        hashMapWeaponsToCategory.put("Wing (1d8)", "Natural (Wing)");
        hashMapWeaponsToCategory.put("Wing (2d6)", "Natural (Wing)");
        hashMapWeaponsToCategory.put("Pincers (1d3)", "Natural (Pincers)");
        hashMapWeaponsToCategory.put("Pincers (1d4)", "Natural (Pincers)");
        hashMapWeaponsToCategory.put("Pincers (1d6)", "Natural (Pincers)");
        hashMapWeaponsToCategory.put("Pincers (1d8)", "Natural (Pincers)");
        hashMapWeaponsToCategory.put("Pincers (2d6)", "Natural (Pincers)");
        hashMapWeaponsToCategory.put("Tail Slap (1d3)", "Natural (Tail Slap)");
        hashMapWeaponsToCategory.put("Tail Slap (1d4)", "Natural (Tail Slap)");
        hashMapWeaponsToCategory.put("Tail Slap (1d6)", "Natural (Tail Slap)");
        hashMapWeaponsToCategory.put("Tail Slap (1d8)", "Natural (Tail Slap)");
        hashMapWeaponsToCategory.put("Tail Slap (2d6)", "Natural (Tail Slap)");
        hashMapWeaponsToCategory.put("Slam (1d3)", "Natural (Slam)");
        hashMapWeaponsToCategory.put("Slam (1d4)", "Natural (Slam)");
        hashMapWeaponsToCategory.put("Slam (1d6)", "Natural (Slam)");
        hashMapWeaponsToCategory.put("Slam (1d8)", "Natural (Slam)");
        hashMapWeaponsToCategory.put("Slam (2d6)", "Natural (Slam)");
        hashMapWeaponsToCategory.put("Sting (1d3)", "Natural (Sting)");
        hashMapWeaponsToCategory.put("Sting (1d4)", "Natural (Sting)");
        hashMapWeaponsToCategory.put("Sting (1d6)", "Natural (Sting)");
        hashMapWeaponsToCategory.put("Sting (1d8)", "Natural (Sting)");
        hashMapWeaponsToCategory.put("Sting (2d6)", "Natural (Sting)");
        hashMapWeaponsToCategory.put("Talons (1d3)", "Natural (Talons)");
        hashMapWeaponsToCategory.put("Talons (1d4)", "Natural (Talons)");
        hashMapWeaponsToCategory.put("Talons (1d6)", "Natural (Talons)");
        hashMapWeaponsToCategory.put("Talons (1d8)", "Natural (Talons)");
        hashMapWeaponsToCategory.put("Talons (2d6)", "Natural (Talons)");
    }

    /**
     * True only when weaponName is in the table and its category appears in weaponList; e.g. "Claw
     * (1d4)" with a list holding "Natural (Claw)" gives true. An unknown name returns false before
     * the list is read.
     */
    public boolean isNaturalWeaponInList(String weaponName, ArrayList<String> weaponList){

        return (hashMapWeaponsToCategory.containsKey(weaponName) && weaponList.contains(hashMapWeaponsToCategory.get(weaponName)));
    }

    /**
     * Compares the weapon's category with weaponCategory exactly, so ("Bite (1d6)", "Natural
     * (Bite)") is true while ("Bite (1d6)", "Bite (1d6)") is false. A null name or category gives
     * false, as HashMap.containsKey(null) and equals(null) are both false here.
     */
    public boolean isWeaponForFocus(String weaponName, String weaponCategory){

        return (hashMapWeaponsToCategory.containsKey(weaponName) && hashMapWeaponsToCategory.get(weaponName).equals(weaponCategory));
    }
}
