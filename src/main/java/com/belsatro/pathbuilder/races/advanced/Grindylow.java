/*
 * Defines the Grindylow race: the constructor sets size, category, speed and base stats, then
 * registers three toggleable abilities. Each execute applies its effect when the flag is true and
 * reverses it when false, sharing keys or labels between the two branches. Ability bonuses go
 * through ActionRaceAbilityBonuses, armor through the temporary armor map and the Stealth bonus
 * through the skills manager.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Grindylow extends RaceTemplate{
    public Grindylow(){
        size = 1;
        category = 3;
        // Speed is fixed at 15 here; no ability in this class changes it.
        speed = 15;
        // Matches the Ability Bonus array: after the leading -1 it holds a single +4 and three -2
        // entries.
        standardStats = new int[]{-1,0,4,0,-2,-2,-2};
        actualURL =  "https://www.aonprd.com/RacesDisplay.aspx?ItemName=Grindylow";
        description = "A grindylow looks like a widemouthed goblin from the waist up and a writhing, slimy " +
                        "octopus from the waist down. They have deep-green skin, gray or green tentacles, " +
                        "and mouths full of sharp teeth. Grindylows prefer to attack in packs, making them " +
                        "more dangerous than they appear individually.";
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                // Sets the array before applying, and removes before resetting to the leading -1
                // only, so each call sees the values it adds or takes away.
                if(versatileFeature){
                    statBonuses = new int[]{-1,0,4,0,-2,-2,-2};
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
                    // A +2 natural armor item keyed Grindylow Armor for both put and remove; the
                    // equipment fragment is rebuilt either way.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Grindylow Armor"
                            ,new ArmorIncreaseItem("Core Class",0, Constants.NATURAL,2,Constants.UNTYPED
                                    ,"Grindylow Armor applied"));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Grindylow Armor");
                }
                new ActionEquipment(mainActivity).setEquipmentFragment(0);
            }
        });
        hashMapRacialAbilities.put("Sneaky", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean versatileFeature, MainActivity mainActivity) {
                if(versatileFeature){
                    // A racial +4 to Stealth labelled Sneaky; the label is what the else branch
                    // uses to find and drop it.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH
                            ,new SkillIncreaseItem("Core Class",0, Constants.RACIAL,4),"Sneaky");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH
                            ,"Sneaky");
                }
            }
        });
    }

}
