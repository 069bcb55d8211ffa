/*
 * Defines the Merfolk race with a base speed of 5 and registers four racial abilities as anonymous
 * RacialAbilityTemplate entries toggled by execute(enable, mainActivity). Ability Bonus writes
 * statBonuses and reapplies the ability scores, Armor and Seasinger add or remove keyed items in
 * shared temp data and the skills manager, and Strongtail switches the race's own speed field.
 */
package com.belsatro.pathbuilder.races.Uncommon;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Merfolk extends RaceTemplate {
    public Merfolk(){
        this.actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-merfolk";
        this.category = 2;
        // Base speed; Strongtail raises it to 15 and its disable branch writes back this same 5.
        this.speed = 5;
        this.nameExtension = "merfolk";
        // Same values the Ability Bonus entry writes into statBonuses when enabled.
        this.standardStats = new int[]{-1,0,2,2,0,0,2};
        this.description = "These creatures have the upper torso of a well-built and attractive humanoid and a lower " +
                "half consisting of a finned tail. Though they are amphibious and extremely strong swimmers, their " +
                "lower bodies make it difficult for them to move on land. Merfolk can be shy and reclusive. Typically " +
                "keeping to themselves, they are distrustful of land-dwelling strangers. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                //Set Stat
                if(enable){
                    // Assigned before applyAbilityBonuses so the race read from the character
                    // manager carries these values.
                    statBonuses = new int[]{-1,0,2,2,0,0,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    // Bonuses are removed while statBonuses still holds them, then reset to the
                    // array with only -1 in the first slot.
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }

                //Update temp Data for abilities. This will set temp abilities score to match
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Armor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                //+2 natural armor
                if(enable){
                    // A +2 natural armor item stored under the key Merfolk Natural Armor; the
                    // disable branch removes it by that same key.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Merfolk Natural Armor",
                            new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 2, Constants.UNTYPED, "Merfolk Natural Armor applied"));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Merfolk Natural Armor");
                }
                // Equipment views are refreshed on both branches so the armor change is shown
                // either way.
                mainActivity.guiUpdater.setEquipmentTextViews(0);
            }
        });

        hashMapRacialAbilities.put("Seasinger", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable){
                    // Adds +2 untyped to PERFORM_A under the source key Seasinger, which removal
                    // must match.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERFORM_A, new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 2), "Seasinger");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERFORM_A, "Seasinger");
                }
            }
        });

        hashMapRacialAbilities.put("Strongtail", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                //Strongtail raises speed from 5 to 15
                if(enable){
                    // Disable writes the fixed base 5, not a saved earlier value, so any other
                    // change made to speed meanwhile is overwritten.
                    speed = 15;
                }else{
                    speed = 5;
                }
            }
        });
    }
}
