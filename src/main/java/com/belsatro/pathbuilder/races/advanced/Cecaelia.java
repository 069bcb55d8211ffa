/*
 * Defines a race whose constructor registers three toggleable racial abilities; each adds its
 * effect when enable is true and takes the same effect back otherwise. Ability scores go through
 * statBonuses and ActionRaceAbilityBonuses, natural armor goes into the shared armor-increase map
 * in tempData, and skill bonuses go through the skills manager under a tag string. Turning an
 * entry off depends on it reusing the key or tag it used when turned on.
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

public class Cecaelia extends RaceTemplate{
    public Cecaelia(){
        category =3;
        speed = 30;
        // Matches the array that the "Ability Bonus" entry writes when it is enabled.
        standardStats = new int[]{-1,0,2,0,-2,2,0};
        actualURL = "https://www.aonprd.com/RacesDisplay.aspx?ItemName=Cecaelia";
        description = "As cecaelias are unusual and powerful monstrous creatures, you should play one only with your GM’s permission..";
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                statBonuses = new int[]{-1, 0, 2, 0, -2, 2, 0};
                // Same order as the other races: statBonuses is set first, then the current race
                // is handed to applyAbilityBonuses.
                new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());}
                else{
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Natural Armor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                    // The item is stored under the key "Cecaelia Armor" with the constants NATURAL
                    // and UNTYPED and a value of 2. Putting it again under that key replaces it
                    // rather than adding a second one, and the else branch removes it by the same
                    // key.
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Cecaelia Armor", new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 2, Constants.UNTYPED, "Cecaelia Armor applied"));
                }else{
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Cecaelia Armor");
                }
                // Called after either branch so the equipment view is rebuilt from the changed
                // armor map.
                new ActionEquipment(activity).setEquipmentFragment(0);
            }
        });

        hashMapRacialAbilities.put("Garrulous", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                    // Both skill items share the tag "Garrulous". Removal is by skill plus tag, so
                    // each call in the else branch undoes exactly one of these. This entry makes
                    // no refresh call of its own.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Garrulous");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.LINGUISTICS,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Garrulous");
                }else{
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY,"Garrulous");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.LINGUISTICS,"Garrulous");
                }
            }
        });
    }
}
