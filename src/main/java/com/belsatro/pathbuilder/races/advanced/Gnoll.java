/*
 * Defines the Gnoll race with two toggleable abilities: an ability bonus array and a +2 natural
 * armor entry. Each execute adds its effect when the flag is true and removes it when false; the
 * armor change is refreshed through ActionEquipment rather than the GUI updater.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Gnoll extends RaceTemplate{
    public Gnoll(){
        category = 3;
        // Seven entries, the same array Ability Bonus writes when enabled.
        standardStats = new int[]{-1,2,0,2,0,0,0};
        actualURL =  "http://www.d20pfsrd.com/races/other-races/more-races/standard-races-1-10-rp/gnoll-6-rp";
        description = "Gnolls are a race of hulking, humanoids that resemble hyenas in more than mere appearance; " +
                        "they show a striking affinity with the scavenging animals, to the point of keeping them as pets, " +
                        "and reflect many of the lesser creatures' behaviors.";
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                if(versatileFeature){
                    // Assigned before applying; on the off path the bonuses are removed first and
                    // then the array is cut back to the leading -1 alone.
                    statBonuses = new int[]{-1,2,0,2,0,0,0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Natural Armor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                if(versatileFeature){
                    // Put and remove share the key Gnoll Armor, so renaming one without the other
                    // would leave the armor bonus stuck on.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Gnoll Armor"
                            ,new ArmorIncreaseItem("Core Class",0, Constants.NATURAL,2,Constants.UNTYPED
                                    ,"Gnoll Armor applied"));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Gnoll Armor");
                }
                // Rebuilds the equipment view on both branches so the changed armor entry is
                // shown.
                new ActionEquipment(mainActivity).setEquipmentFragment(0);
            }
        });
    }



}
