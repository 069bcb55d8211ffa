/*
 * Computes a pet's armor class during construction and keeps the touch, flat-footed and total
 * values in public fields, along with a readable breakdown string. sortACBonuses runs first and
 * fills the armor and shield values, plus a per-type map of the remaining bonuses drawn from the
 * worn armor, equipment bonuses and temporary items. The natural, dex/dodge, deflection and other
 * helpers then read that map, and the size table adds the size modifier. The ability score report
 * supplies the index-1 modifier, which getMaxDex caps by armor, material and Barding Training. The
 * same armor data also feeds the check penalty and proficiency queries.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomArmorIncrease;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PetArmorReport {

    private PetControl petControl;
    private int effectiveMasterLevel;
    private PetAbilityScoreReport petAbilityScoreReport;
    private PetEquipmentReport petEquipmentReport;

    /**
     * Best armor and shield values; each takes the highest single source rather than a sum.
     */
    private int armor;
    private int shield;
    /**
     * Keys are bonus types such as natural, dodge and deflection, and each value is the combined
     * total for that type.
     */
    private HashMap<String, Integer> hashMapSortedArmorBonuses = new HashMap<>(); //Not including Armor and Shield

    private ArrayList<String> listAllFeats = new ArrayList<String>();
    private ArrayList<String> listAllSpecials;
    private String calculation;

    /**
     * Filled once by the constructor, so later changes to the pet need a new report.
     */
    public int touchAC;
    public int flatAC;
    public int totalAC;

    public PetArmorReport(PetControl petControl, int naturalAcBase, int effectiveMasterLevel, PetAbilityScoreReport petAbilityScoreReport, PetEquipmentReport petEquipmentReport, int size, ArrayList<String> feats, ArrayList<String> specials){
        this.petControl = petControl;
        this.effectiveMasterLevel = effectiveMasterLevel;
        this.petAbilityScoreReport = petAbilityScoreReport;
        this.petEquipmentReport = petEquipmentReport;

        ArrayList<String> listAllArmorBonuses = new ArrayList<>();
        // The feat and special lists are kept by reference for the proficiency, max dex and check
        // penalty queries.
        listAllFeats = feats;
        listAllSpecials = specials;

        //Sort out Armor and Shield Bonuses
        sortACBonuses();

        //Natural Bonus
        int naturalAC = getNaturalAC(naturalAcBase);

        //Size modifiers, indexed by size + 2
        int[] sizeModifiersCodes = {8, 4, 2, 1, 0, -1, -2, -4, -8};
        // For example, size 0 reads index 2 (+2) and size 3 reads index 5 (-1). Indexes of 9 or
        // more fall back to 0, and a size below -2 would index before the start of the table.
        int sizeModifier = size + 2;
        int sizeAC = 0;
        if (sizeModifier < 9){
            sizeAC = sizeModifiersCodes[sizeModifier];
        }

        int dexDodgeAC = getDexDodgeAC();
        int deflectionAC = getDeflectionAC();
        int otherAC = getOtherAC();

        // Dex/dodge and natural always appear. Size appears with its sign when it is nonzero, and
        // deflection, armor, shield and other appear only when positive, e.g. "+3 dex/dodge +2
        // natural -1 size +4 armor".
        calculation = (dexDodgeAC < 0 ? "" : "+") + Integer.toString(dexDodgeAC) + " dex/dodge +" + Integer.toString(naturalAC) + " natural";
        if (sizeAC < 0){
            calculation += " " + Integer.toString(sizeAC) + " size";
        }else if (sizeAC > 0){
            calculation += " +" + Integer.toString(sizeAC) + " size";
        }
        if (deflectionAC > 0){
            calculation += " +"  + Integer.toString(deflectionAC) + " deflection";
        }
        if (armor > 0){
            calculation += " +" + Integer.toString(armor) + " armor";
        }
        if (shield > 0){
            calculation += " +" + Integer.toString(shield) + " shield";
        }
        if (otherAC > 0){
            calculation += " +" + Integer.toString(otherAC) + " other";
        }

        int baseAC = 10;
        // Touch AC leaves out natural, armor and shield, and flat-footed AC leaves out dex/dodge.
        // With a base of 10, +3 dex/dodge, +2 natural, -1 size and +4 armor, this gives touch 12,
        // flat 15 and total 18.
        touchAC = baseAC + sizeAC + dexDodgeAC + deflectionAC + otherAC;
        flatAC = baseAC + naturalAC + sizeAC + armor + shield + deflectionAC + otherAC;
        totalAC = baseAC + naturalAC + sizeAC + dexDodgeAC + armor + shield + deflectionAC + otherAC;

    }

    /**
     * Adds any natural bonus from the sorted map to the given base. For a mammoth lord value above
     * 2 it also adds half the excess, rounded up, so a value of 5 adds ceil(3 / 2) = 2. The sorted
     * map must already be filled.
     */
    public int getNaturalAC(int naturalAcBase){
        if (hashMapSortedArmorBonuses.containsKey(Constants.NATURAL)){
            naturalAcBase += hashMapSortedArmorBonuses.get(Constants.NATURAL);
        }

        if (petControl.petFlags.mammothLord > 2){
            int naturalAdditional = petControl.petFlags.mammothLord - 2;
            double naturalAdditionalDetails = naturalAdditional / 2.0;
            naturalAcBase += Math.ceil(naturalAdditionalDetails);
        }

        return naturalAcBase;
    }

    /**
     * Adds any dodge total to the capped index-1 modifier from getMaxDex, so the dodge bonus
     * itself is not limited by the armor cap.
     */
    public int getDexDodgeAC(){
        int dexDodge = getMaxDex();

        if (hashMapSortedArmorBonuses.containsKey(Constants.DODGE)){
            dexDodge += hashMapSortedArmorBonuses.get(Constants.DODGE);
        }

        return dexDodge;
    }

    public int getDeflectionAC(){
        int deflectionBonus = 0;
        if (hashMapSortedArmorBonuses.containsKey(Constants.DEFLECTION)){
            deflectionBonus = hashMapSortedArmorBonuses.get(Constants.DEFLECTION);
        }

        return deflectionBonus;
    }

    /**
     * Sums every map entry except deflection, dodge and natural. Armor and shield never enter the
     * map, so they are not counted twice.
     */
    public int getOtherAC(){
        //Catch All Other Values
        int otherACTotal = 0;
        for (String key : hashMapSortedArmorBonuses.keySet()){
            if (key.equals(Constants.DEFLECTION) == false && key.equals(Constants.DODGE) == false && key.equals(Constants.NATURAL) == false){
                otherACTotal += hashMapSortedArmorBonuses.get(key);
            }
        }

        return otherACTotal;
    }

    /**
     * Rebuilds armor, shield and the bonus map from scratch, so repeated calls do not accumulate.
     */
    private void sortACBonuses(){
        armor = 0;
        shield = 0;
        hashMapSortedArmorBonuses = new HashMap<>();

        //Get Value of Selected Armor and Shield
        ArmorDefinition ad = petControl.getPetDefinition().getArmorDefinition();
        // The armor name must be in the armor table, because its entry is used without a null
        // check.
        if (ad != null){
            ArmorInformation info = petControl.getDataControl().getArmorLoader().getHashMapArmorDetails().get(ad.getArmorName());

            int enhancementBonusArmor = 0;
            // Enhancement adds one less than its value here, so +1 adds nothing and +3 adds 2.
            if (ad.getEnhancementBonus() > 1){
                enhancementBonusArmor = ad.getEnhancementBonus() - 1;
            }

            // Categories 3 and 4, which isCharacterProficient treats as shields, are skipped, so a
            // shield definition sets neither armor nor shield here.
            if (info.getArmorCategory() <= 2 || info.getArmorCategory() >= 5){
                int armorAmount = info.getArmorBonus() + enhancementBonusArmor;
                if (armorAmount > armor){
                    armor = armorAmount;
                }
            }
        }

        //Sort Listed Bonuses by Type
        HashMap<String, ArrayList<CustomArmorIncrease>> hashMapAllArmorIncreaseItems = new HashMap<>();
        // Equipment bonuses are grouped by armor type, so that within each type only the single
        // highest amount counts.
        ArrayList<CustomArmorIncrease> listArmorIncreaseItems = petEquipmentReport.getListCustomArmorIncreaseItems();
        for (CustomArmorIncrease increaseItems : listArmorIncreaseItems){
            if (hashMapAllArmorIncreaseItems.containsKey(increaseItems.getArmorType()) == false){
                hashMapAllArmorIncreaseItems.put(increaseItems.getArmorType(), new ArrayList<CustomArmorIncrease>());
            }

            hashMapAllArmorIncreaseItems.get(increaseItems.getArmorType()).add(increaseItems);
        }

        for (String key : hashMapAllArmorIncreaseItems.keySet()){
            // Starting from 0 means a type whose bonuses are all negative contributes 0.
            int bestValue = 0;
            for (CustomArmorIncrease armorItem : hashMapAllArmorIncreaseItems.get(key)){
                if (armorItem.getAmount() > bestValue){
                    bestValue = armorItem.getAmount();
                }
            }

            // Armor and shield take the higher of this best value and whatever the worn armor
            // already gave; every other type is stored in the map.
            if (key.equals(Constants.ARMOR) == true){
                if (bestValue > armor){
                    armor = bestValue;
                }
            }else if (key.equals(Constants.SHIELD) == true){
                if (bestValue > shield){
                    shield = bestValue;
                }
            }else{
                if (hashMapSortedArmorBonuses.containsKey(key)){
                    int value = hashMapSortedArmorBonuses.get(key);
                    hashMapSortedArmorBonuses.put(key, value + bestValue);
                }else{
                    hashMapSortedArmorBonuses.put(key, bestValue);
                }
            }
        }

        //TempItems Type
        HashMap<String, List<ArmorIncreaseItem>> hashMapArmorTempItems = new HashMap<>();
        // Temporary items are also grouped by armor type, but only untyped items count. For armor
        // and shield, each item may raise the current value. For other types, every untyped amount
        // is added, so a dodge best of 1 from equipment plus untyped items of 1 and 2 gives 4.
        HashMap<String, ArmorIncreaseItem> hashMapAllArmorTempItems = petControl.petTempData.getHashMapArmorIncreaseItems();
        for (String key : hashMapAllArmorTempItems.keySet()){
            ArmorIncreaseItem armorItem = hashMapAllArmorTempItems.get(key);

            if (hashMapArmorTempItems.containsKey(armorItem.getArmorType()) == false){
                hashMapArmorTempItems.put(armorItem.getArmorType(), new ArrayList<ArmorIncreaseItem>());
            }
            hashMapArmorTempItems.get(armorItem.getArmorType()).add(armorItem);
        }

        for (String key : hashMapArmorTempItems.keySet()){
            List<ArmorIncreaseItem> list = hashMapArmorTempItems.get(key);
            for (ArmorIncreaseItem item : list){
                if (item.getBonusType().equals(Constants.UNTYPED)){
                    if (item.getArmorType().equals(Constants.ARMOR)){
                        if (item.getAmount() > armor){
                            armor = item.getAmount();
                        }
                    }else if (item.getArmorType().equals(Constants.SHIELD)){
                        if (item.getAmount() > shield){
                            shield = item.getAmount();
                        }
                    }else{
                        if (hashMapSortedArmorBonuses.containsKey(key) == false){
                            hashMapSortedArmorBonuses.put(key, item.getAmount());
                        }else{
                            int value = hashMapSortedArmorBonuses.get(key);
                            hashMapSortedArmorBonuses.put(key, value + item.getAmount());
                        }
                    }
                }
            }
        }
    }

    public HashMap<String ,Integer> getHashMapSortedArmorBonuses(){ return hashMapSortedArmorBonuses; }

    /**
     * Caps the index-1 modifier by the worn armor's max dex, starting from 99 when no armor is
     * worn. Darkleaf Cloth and Mithral raise the cap by 2 and Eel Hide raises it by 1. Barding
     * Training adds 1 for each of master levels 3, 9 and 15 reached. For example, a cap of 3 in
     * Mithral at level 10 becomes 3 + 2 + 2 = 7, so a modifier of 4 stays 4.
     */
    public int getMaxDex(){
        int maxDex;

        //Maximum Dexterity Bonuses
        int dexBonus = petAbilityScoreReport.abilityScoresEquippedBonuses[1];

        //Get Armor Max Dex
        maxDex = 99;
        ArmorDefinition ad = petControl.getPetDefinition().getArmorDefinition();
        if (ad != null){
            ArmorInformation info = petControl.getDataControl().getArmorLoader().getHashMapArmorDetails().get(ad.getArmorName());
            if (ad.getMaterial().equals("Darkleaf Cloth") || ad.getMaterial().equals("Mithral")){
                // Results of 99 or more keep the default of 99, while Eel Hide adds its 1 without
                // this check.
                if (info.getMaxDex() + 2 < 99){
                    maxDex = info.getMaxDex() + 2;
                }
            }else if (ad.getMaterial().equals("Eel Hide")){
                maxDex = info.getMaxDex() + 1;
            }else{
                if (info.getMaxDex() < 99){
                    maxDex = info.getMaxDex();
                }
            }
        }

        //Barding Training
        int bardingMax = 0;
        if (listAllSpecials.contains("Barding Training")){
            int[] bardingMaxMaster = {3, 9, 15};
            for (int x = 0; x < 3; x++){
                if (effectiveMasterLevel >= bardingMaxMaster[x]){
                    bardingMax++;
                }
            }
        }
        maxDex += bardingMax;

        if (maxDex < dexBonus){
            dexBonus = maxDex;
        }

        return dexBonus;
    }

    /**
     * Returns the armor's check penalty as a non-negative amount. Mithral and Darkleaf Cloth
     * reduce it by 3, Darkwood by 2 and Eel Hide by 1. Any enhancement reduces it by 1 more, and
     * Barding Training by 1 for each of master levels 3, 9 and 15 reached. The result is then
     * floored at 0, so a penalty of 5 in Darkwood with +1 enhancement at level 9 gives 5 - 2 - 1 -
     * 2 = 0. No armor gives 0.
     */
    public int getArmorCheckPenalty(){
        int acp = 0;

        ArmorDefinition ad = petControl.getPetDefinition().getArmorDefinition();

        if (ad == null){
            return acp;
        }

        ArmorInformation info = petControl.getDataControl().getArmorLoader().getHashMapArmorDetails().get(ad.getArmorName());
        acp = info.getCheckPenalty();

        if (ad.getMaterial().equals("Mithral")|| ad.getMaterial().equals("Darkleaf Cloth")){
            acp -= 3;
        }else if (ad.getMaterial().equals("Darkwood")){
            acp -= 2;
        }else if (ad.getMaterial().equals("Eel Hide")){
            acp -= 1;
        }

        if (ad.getEnhancementBonus() >= 1){
            acp -= 1;
        }

        //Barding Training
        int bardingMax = 0;
        if (listAllSpecials.contains("Barding Training")){
            int[] bardingMaxMaster = {3, 9, 15};
            for (int x = 0; x < 3; x++){
                if (effectiveMasterLevel >= bardingMaxMaster[x]){
                    bardingMax++;
                }
            }
        }

        acp -= bardingMax;
        if (acp < 0){
            acp = 0;
        }

        return acp;
    }

    /**
     * Matches the worn armor's category against the proficiency feat for that category. Category 5
     * needs no feat, while no armor or any category outside 0 to 5 returns false.
     */
    public boolean isCharacterProficient(){

        //Get Armor And Shield Equipped and Their Category
        ArmorDefinition ad = petControl.getPetDefinition().getArmorDefinition();
        if (ad != null){
            ArmorInformation info = petControl.getDataControl().getArmorLoader().getHashMapArmorDetails().get(ad.getArmorName());
            switch (info.getArmorCategory()){
                case 0: //light
                    if (listAllFeats.contains("Armor Proficiency, Light")){
                        return true;
                    }
                    break;
                case 1: //Medium
                    if (listAllFeats.contains("Armor Proficiency, Medium")){
                        return true;
                    }
                    break;
                case 2: //Heavy
                    if (listAllFeats.contains("Armor Proficiency, Heavy")){
                        return true;
                    }
                    break;
                case 3: //Standard Shield
                    if (listAllFeats.contains("Shield Proficiency")){
                        return true;
                    }
                    break;
                case 4: //Tower Shield
                    if (listAllFeats.contains("Tower Shield Proficiency")){
                        return true;
                    }
                    break;
                case 5:
                    return true;
            }
        }

        return false;
    }

    /**
     * Returns the breakdown string built by the constructor.
     */
    public String getCalculation(){
        return calculation;
    }
}
