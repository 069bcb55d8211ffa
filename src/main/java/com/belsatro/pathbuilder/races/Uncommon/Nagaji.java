/*
 * Defines the Nagaji race and registers three racial abilities as anonymous RacialAbilityTemplate
 * entries toggled by execute(enable, mainActivity). Ability Bonus writes statBonuses and reapplies
 * ability scores, Serpent's Sense adds a racial Perception item through the skills manager, and
 * Armored Scales stores a natural armor item in shared temp data and refreshes the equipment
 * views.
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

public class Nagaji extends RaceTemplate {
    public Nagaji(){
        this.actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-nagaji";
        this.category = 2;
        this.nameExtension = "nagaji";
        // Same values the Ability Bonus entry writes into statBonuses when enabled.
        this.standardStats = new int[]{-1,2,0,0,-2,0,2};
        this.description = "It is believed that nagas created the nagaji as a race of servants and that the nagaji worship their creators as living gods. Due to their reptilian nature and strange mannerisms, " +
                "these strange, scaly folk inspire fear and wonder in others not of their kind. They are resistant to both poison and mind-affecting magic.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable){
                    // Assigned before applyAbilityBonuses so the race read from the character
                    // manager carries these values.
                    statBonuses = new int[]{-1,2,0,0,-2,0,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    // Removal runs while statBonuses still holds the applied values, then it is
                    // reset to keep only -1 in the first slot.
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                //Update temp Data for abilities. This will set temp abilities score to match
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Serpent's Sense", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                //Serpent's Sense(Ex) Nagaji gain a +2 racial bonus on Perception skill checks.
                if(enable){
                    // A +2 racial Perception item under the key Serpent's Sense; removal uses the
                    // same skill and key.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Serpent's Sense");
                } else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Serpent's Sense");
                }
            }
        });

        hashMapRacialAbilities.put("Armored Scales", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                //Armored Scales: +1 Natural Armor
                if(enable){
                    // The key Nagaji Natural Armor differs from other races' armor keys, so this
                    // +1 item never shares a key with them in the shared map.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Nagaji Natural Armor", new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 1,
                            Constants.UNTYPED, "Nagaji Natural Armor applied"));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Nagaji Natural Armor");
                }
                // Refreshed on both branches so the armor change appears whether added or removed.
                mainActivity.guiUpdater.setEquipmentTextViews(0);
            }
        });
    }

}
