/*
 * Computes a character's combat maneuver bonus at one level position once, in the constructor, and
 * keeps each part for the getters. The misc part gathers custom bonuses from equipment and bonuses
 * from the shared temporary combat item map. Untyped amounts all add, while for every other type
 * only the largest counts. Base attack is read from the stored per-level array and raised by
 * counting monk levels when Maneuver Training is present. The ability part and size part are then
 * added to form the total. Values do not follow later changes to the character, so a new instance
 * is needed after edits.
 */
package com.belsatro.pathbuilder.characterReports.combatManeuvers;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentLists;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomCombatBonusIncrease;

import java.util.ArrayList;
import java.util.HashMap;

public class CombatManeuverBonus {
    /**
     * Sum of the four parts below; it is written only at the end of setCombatManeuverBonus.
     */
    private int combatManeuverBonusTotal = 0;
    private int combatManeuverMisc = 0;
    private int combatManeuverBab = 0;
    private int combatManeuverStat = 0;
    private int combatManeuverSize = 0;
    private MainActivity mainActivity;
    private int levelArrayPos;
    private FeatReport featReport;

    public CombatManeuverBonus(MainActivity mainActivity,
                               int levelArrayPos){
        this.mainActivity = mainActivity;
        this.levelArrayPos = levelArrayPos;
        // Created before the calculation runs, since setCombatManeuverBonus checks feats through
        // it.
        featReport = new FeatReport(mainActivity.getDataControl());

        setCombatManeuverBonus();
    }

    private void setCombatManeuverBonus(){
        EquipmentLists equipmentLists = new EquipmentLists(mainActivity.getDataControl(), levelArrayPos);
        ArrayList<CustomCombatBonusIncrease> listCCBI = equipmentLists.getListCustomCombatBonusIncrease();
        // Typed custom bonuses are grouped by bonus type so that only the highest in each group is
        // added later.
        HashMap<String, ArrayList<CustomCombatBonusIncrease>> hashMapTypeBonuses = new HashMap<>();
        for (CustomCombatBonusIncrease customCombatBonusIncrease: listCCBI){
            // Untyped amounts all stack, negative ones included.
            if (customCombatBonusIncrease.getBonusType().equals(Constants.UNTYPED)){
                combatManeuverMisc += customCombatBonusIncrease.getAmount();
            } else {
                if (!hashMapTypeBonuses.containsKey(customCombatBonusIncrease.getBonusType())){
                    hashMapTypeBonuses.put(customCombatBonusIncrease.getBonusType(), new ArrayList<CustomCombatBonusIncrease>());
                }
                hashMapTypeBonuses.get(customCombatBonusIncrease.getBonusType()).add(customCombatBonusIncrease);
            }
        }
        for (String key: hashMapTypeBonuses.keySet()){
            // Starting at zero means a group with only negative amounts adds nothing; for example,
            // amounts 2, 4 and -1 of one type add 4.
            int typeBonus = 0;
            for (CustomCombatBonusIncrease bonusIncrease: hashMapTypeBonuses.get(key)){
                if (bonusIncrease.getAmount() > typeBonus){
                    typeBonus = bonusIncrease.getAmount();
                }
            }
            // With the Fate's Favored trait active, the luck group adds one more, once per group.
            if (key.equals(Constants.LUCK)){
                if (mainActivity.getTraitManager().hasActiveTrait("Fate's Favored", levelArrayPos)){
                    typeBonus++;
                }
            }
            combatManeuverMisc += typeBonus;
        }

        // Item bonuses are grouped apart from the custom list above, so the same type from both
        // sources each adds its own highest value.
        HashMap<String, Integer> hashMapTypeItems = new HashMap<>();
        for (String key: mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().keySet()){
            CombatModifierItem combatModifierItem = mainActivity.getDataControl().tempData.getHashMapCombatBonusItems().get(key);
            int itemBonus = combatModifierItem.getBonus(mainActivity, levelArrayPos);
            // Items whose bonus at this level is zero or less are skipped.
            if (itemBonus > 0){
                if (combatModifierItem.getType().equals(Constants.UNTYPED)){
                    combatManeuverMisc += itemBonus;
                } else {
                    if (!hashMapTypeItems.containsKey(combatModifierItem.getType())){
                        hashMapTypeItems.put(combatModifierItem.getType(), itemBonus);
                    } else {
                        if (itemBonus > hashMapTypeItems.get(combatModifierItem.getType())){
                            hashMapTypeItems.put(combatModifierItem.getType(), itemBonus);
                        }
                    }
                }
            }
        }
        for (String key: hashMapTypeItems.keySet()){
            combatManeuverMisc += hashMapTypeItems.get(key);
            if (key.equals(Constants.LUCK)){
                if (mainActivity.getTraitManager().hasActiveTrait("Fate's Favored", levelArrayPos)){
                    combatManeuverMisc++;
                }
            }
        }
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Discovery: Knowledge Is Power")){
            AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),
                    levelArrayPos, true);
            int abilBonus = abilityScoreReport.getAbilityBonus(3);
            combatManeuverMisc += abilBonus;
        }
        // Base attack is read from the per-level array at this position.
        combatManeuverBab = mainActivity.getDataControl().tempData.getBAB()[levelArrayPos];
        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
        if (specialsReport.hasSpecialByLevel("Maneuver Training", levelArrayPos)){
            int monkLevel = 0;
            int monkDeductions = 0;
            // Counts monk levels up to and including this position, deducting every monk level
            // except 1, 5, 9, 13 and 17; monk level 5 gives 5 - 3 = 2, and monk level 1 gives 1.
            for (int x = 0; x <= levelArrayPos; x++){
                if (mainActivity.getCharacterManager().getClassNameAtLevel(x).equals("Monk")){
                    monkLevel++;
                    if (monkLevel % 4f != 1.0){
                        monkDeductions++;
                    }
                }
            }
            combatManeuverBab += monkLevel - monkDeductions;
        }
        boolean agileManeuvers = false;
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Agile Maneuvers")){
            agileManeuvers = true;
        }
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),
                levelArrayPos, true);
        // Agile Maneuvers switches the ability index from 0 to 1.
        combatManeuverStat = abilityScoreReport.getAbilityBonus(agileManeuvers ? 1 : 0);

        SizeReport sizeReport = new SizeReport(mainActivity.getDataControl(), levelArrayPos);
        // A size value of 2 gives 0, and each step above or below moves the part by one in the
        // same direction, so 3 gives +1.
        combatManeuverSize = sizeReport.getSize() - 2;

        combatManeuverBonusTotal = combatManeuverBab + combatManeuverStat +
                combatManeuverSize + combatManeuverMisc;
    }

    public int getCMBBab(){return combatManeuverBab;}

    public int getCMBStat(){return combatManeuverStat;}

    public int getCombatManeuverMisc(){return combatManeuverMisc;}

    public int getCombatManeuverSize(){return combatManeuverSize;}

    public int getCombatManeuverBonusTotal(){return combatManeuverBonusTotal;}
}
