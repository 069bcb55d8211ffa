/*
 * Adds and removes the race's ability score increases as entries in the temporary ability-increase
 * map. Races with fixed bonuses get one entry per nonzero ability. A race flagged for a free
 * choice gets a single +2 entry on the ability index stored in the character manager.
 */
package com.belsatro.pathbuilder.actions.raceActions;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.races.RaceInterface;

public class ActionRaceAbilityBonuses {

    private MainActivity mainActivity;


    public ActionRaceAbilityBonuses(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    public void applyAbilityBonuses(String race){
        // -1 is the reset value that removeAbilityBonuses leaves behind; it becomes 0 so a
        // free-choice race still gets a valid ability index.
        if(mainActivity.getCharacterManager().getRacialBonus() == -1){
            mainActivity.getCharacterManager().setRacialBonus(0);
        }
        int[] abilityBonuses =  mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getStatBonuses();
        // A leading 1 means the race gets a single chosen +2 bonus instead of fixed bonuses
        if(abilityBonuses[0]!=1){
            for(int i = 0; i<6; i++){
                // Element i+1 holds the bonus for ability i, so abilityBonuses[3] = 2 stores
                // "Racial Bonus 2", which raises ability 2 by 2; zero entries are skipped.
                if (abilityBonuses[i + 1] != 0) {
                    mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Racial Bonus " + Integer.toString(i), new AbilityIncreaseItem("Core Class", 0, i, abilityBonuses[i + 1], Constants.UNTYPED));
                }
            }
        }else{
            int bonusAbility = mainActivity.getCharacterManager().getRacialBonus();
            if(bonusAbility>-1){
                mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Racial Bonus",
                        new AbilityIncreaseItem("Core Class", 0, bonusAbility, 2, Constants.UNTYPED));
            }
        }
    }

    public void removeAbilityBonuses(){
        // Clears all six fixed-bonus keys and the free-choice key, whichever branch added them, so
        // the race does not need to be known here.
        for (int i = 0; i < 6; i++) {
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Racial Bonus " + Integer.toString(i));
        }
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Racial Bonus");
        mainActivity.getCharacterManager().setRacialBonus(-1);
    }
}
