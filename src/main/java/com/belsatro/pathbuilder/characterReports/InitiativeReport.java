/*
 * Computes initiative for one level array position as an ability part plus a miscellaneous part.
 * All the work runs once in the constructor and the getters return the stored values, so a new
 * report is needed after the character changes. Miscellaneous bonuses come from equipment,
 * tempData increase items, two specials and a feat; untyped bonuses stack, and typed ones add only
 * the highest per type. The ability part starts from ability index 1, and a feat or an
 * Investigator archetype may replace or raise it.
 */
package com.belsatro.pathbuilder.characterReports;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentLists;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInitiativeIncrease;

import java.util.ArrayList;
import java.util.HashMap;

public class InitiativeReport {

    private MainActivity mainActivity;
    private int initiativeMisc;
    private int initiativeDex;
    private int initiativeTotal;
    private int levelArrayPos;

    public InitiativeReport(MainActivity mainActivity, int levelArrayPos){

        initiativeMisc = 0;
        initiativeDex = 0;
        initiativeTotal = 0;

        this.mainActivity = mainActivity;
        this.levelArrayPos = levelArrayPos;

        setInitiative();

    }

    private void setInitiative(){

        FeatReport featReport = new FeatReport(mainActivity.getDataControl());

        HashMap<String, ArrayList<CustomInitiativeIncrease>> hashMapTypeBonuses = new HashMap<>();
        EquipmentLists equipmentLists = new EquipmentLists(mainActivity.getDataControl(),levelArrayPos);

        // Untyped equipment bonuses are added directly. Typed ones are grouped by bonus type so
        // that only the best of each type counts later.
        for (CustomInitiativeIncrease cii : equipmentLists.getListCustomInitiativeIncrease()){
            if(cii.getBonusType().equals(Constants.UNTYPED)){
                initiativeMisc = initiativeMisc + cii.getAmount();
            } else {
                if(!hashMapTypeBonuses.containsKey(cii.getBonusType())){
                    hashMapTypeBonuses.put(cii.getBonusType(), new ArrayList<>());
                }
                hashMapTypeBonuses.get(cii.getBonusType()).add(cii);
            }
        }

        for (String type : hashMapTypeBonuses.keySet()){
            // The maximum starts at 0, so a type whose entries are all negative adds nothing.
            // Example: luck bonuses of 1 and 2 add 2.
            int highAmount = 0;
            for (CustomInitiativeIncrease cii : hashMapTypeBonuses.get(type)){
                if(cii.getAmount() > highAmount) {
                    highAmount = cii.getAmount();
                }
            }
            // Fate's Favored adds +1 only when a luck-typed equipment bonus exists, because this
            // check runs once per grouped type.
            if(type.equals(Constants.LUCK) && mainActivity.getTraitManager().hasActiveTrait("Fate's Favored", levelArrayPos)){
                highAmount = highAmount + 1;
            }
            initiativeMisc = initiativeMisc + highAmount;
        }

        // Items are grouped in a separate map, so for a given type the best item and the best
        // equipment bonus are both added.
        HashMap<String, ArrayList<InitiativeIncreaseItem>> hashMapTypeItems = new HashMap<>();

        HashMap<String,InitiativeIncreaseItem> itemHashMap = mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems();

        for (InitiativeIncreaseItem increaseItem : itemHashMap.values()){

            // An item counts only at or after the position where it comes into effect.
            if(increaseItem.getLevelAPComingIntoEffect(mainActivity) <= levelArrayPos) {
                if (increaseItem.getType().equals(Constants.UNTYPED)) {
                    // Positive untyped amounts are added as they are. The values -1 and -2 are
                    // special codes handled below, and any other amount adds nothing.
                    if (increaseItem.getAmount() > 0) {
                        initiativeMisc = initiativeMisc + increaseItem.getAmount();
                    } else if (increaseItem.getAmount() == -1 ){
                        String clsName = increaseItem.getClassName();
                        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(clsName);
                        int clsLevel = classOutline.getClassLevelAtCharacterLevel(levelArrayPos);
                        // Half the class level rounded down, with a minimum of 1: class level 5
                        // gives 2, and class level 1 gives 0, which is raised to 1.
                        int amount = (int) Math.floor((clsLevel)/2.0f);
                        if (amount == 0){
                            amount = 1;
                        }
                        initiativeMisc = initiativeMisc + amount;
                    } else if (increaseItem.getAmount() == -2 ){
                        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),levelArrayPos,true);
                        int amount = abilityScoreReport.getAbilityBonus(5);
                        // Only a positive index-5 bonus is added, so a penalty never lowers
                        // initiative here.
                        if(amount > 0) {
                            initiativeMisc = initiativeMisc + amount;
                        }
                    }
                } else {
                    if (!hashMapTypeItems.containsKey(increaseItem.getType())) {
                        hashMapTypeItems.put(increaseItem.getType(), new ArrayList<>());
                    }
                    hashMapTypeItems.get(increaseItem.getType()).add(increaseItem);
                }
            }
        }

        for (String type : hashMapTypeItems.keySet()){
            int highAmount = 0;
            for (InitiativeIncreaseItem iii : hashMapTypeItems.get(type)){
                if(iii.getAmount() > highAmount) {
                    highAmount = iii.getAmount();
                }
            }
            initiativeMisc = initiativeMisc + highAmount;
        }


        //keyed traits
        if((new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Cunning Initiative", levelArrayPos)){
            AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),levelArrayPos,true);
            int amount = abilityScoreReport.getAbilityBonus(4);
            // As with the index-5 item above, only a positive bonus is added, here and for
            // Iaijutsu below.
            if(amount > 0) {
                initiativeMisc = initiativeMisc + amount;
            }
        }
        if((new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Iaijutsu", levelArrayPos)){
            AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),levelArrayPos,true);
            int amount = abilityScoreReport.getAbilityBonus(3);
            if(amount > 0) {
                initiativeMisc = initiativeMisc + amount;
            }
        }

        //keyed feats
        if(featReport.hasFeatByLevel(levelArrayPos, null, "Sprightly Armor")){
            // Adds the best worn-armor value computed by getHighestEnchantmentValueOfWornArmor, or
            // 0 when no armor qualifies.
            initiativeMisc = initiativeMisc + getHighestEnchantmentValueOfWornArmor();
        }

        // The dex part is rebuilt from the index-1 bonus, and the later branches may replace or
        // raise it.
        initiativeDex = 0;
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),levelArrayPos,true);
        initiativeDex = abilityScoreReport.getAbilityBonus(1);

        // Noble Scion of War swaps in the index-5 bonus only when it is higher; index 1 at +1 and
        // index 5 at +3 give 3.
        if(featReport.hasFeatByLevel(levelArrayPos, null, "Noble Scion of War")){
            int chaAmount = abilityScoreReport.getAbilityBonus(5);
            if(chaAmount > initiativeDex) {
                initiativeDex = chaAmount;
            }
        }

        // Lamplighter applies only when the Investigator's chosen archetype list contains it, and
        // it works on any value Noble Scion has already raised.
        if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Investigator") && (new ArrayList<String>(mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Investigator"))).contains("Lamplighter")){

            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Investigator");
            int clsLevel = classOutline.getClassLevelAtCharacterLevel(levelArrayPos);
            int wisAmount = abilityScoreReport.getAbilityBonus(4);
            // At class levels 3 to 11 the index-4 bonus replaces the value when higher. From level
            // 12 it is added on top, even when negative. Example: level 12 with +2 and +3 gives 5.
            if(clsLevel >= 3 && clsLevel < 12){
                if( wisAmount > initiativeDex) {
                    initiativeDex = wisAmount;
                }
            } else if( clsLevel >= 12){
                initiativeDex = initiativeDex + wisAmount;
            }

        }

        // The total is the only place the two parts are combined, so both must be final before
        // this line.
        initiativeTotal = initiativeDex + initiativeMisc;

    }

    /**
     * Returns the largest worn-armor enhancement value minus 1 at this position, counting only
     * values above 1. A stored 3 gives 2, and no qualifying armor gives 0.
     */
    private int getHighestEnchantmentValueOfWornArmor(){

        HashMap<Integer, ArmorDefinition> armors = mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos];
        int highest = 0;

        // A null slot in the array means no armor is defined at this position.
        if(armors != null){
            for (int key : mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).keySet()){
                ArmorDefinition ad = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(key);
                //To be careful, no -1 enhancement value allowed, must be +1 at least
                if(ad.isWorn() && ad.getEnhancementBonus() > 1){
                    if((ad.getEnhancementBonus()-1)>highest){
                        highest=(ad.getEnhancementBonus()-1);
                    }
                }
            }
        }

        return highest;
    }

    public int getInitiativeMisc() {
        return initiativeMisc;
    }

    public int getInitiativeDex() {
        return initiativeDex;
    }

    public int getInitiativeTotal() {
        return initiativeTotal;
    }
}
