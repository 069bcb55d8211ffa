/*
 * Defines a race with four toggleable racial abilities registered in the constructor. "Ability
 * Bonus" and "Final Change" write statBonuses, hand the current race to ActionRaceAbilityBonuses,
 * and then have ActionAbilities recompute stats. The other two add or remove a tagged Swim bonus
 * and a keyed natural-armor item. Each entry undoes its effect with the same key or tag it added
 * it under.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class DeepOneHybrid extends RaceTemplate {
    public DeepOneHybrid(){
        category = 3;
        // Base speed is 20, below the 30 that Caligni and Cecaelia set.
        speed = 20;
        standardStats = new int[]{-1,0,-2,2,0,2,0};
        actualURL = "http://www.d20pfsrd.com/races/other-races/more-races/race-points-unknown/deep-one-hybrid";
        description = "Deep one hybrids are the spawn of humans and deep ones." +
                " They are most comfortable with others of their kind, and typically cluster in small, insular settlements where they can assume positions of authority." +
                " They keep any humans within their towns subservient and cowed, making sure those other residents know better than to act against local laws. Though deep ones are devoutly religious, they usually cloak their true beliefs under a facade of more conventional worship, believing that by doing so they can avoid suspicion from visitors and nearby societies.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                statBonuses = new int[]{-1, 0, -2, 2, 0, 2, 0};
                // statBonuses is assigned before the current race is passed to
                // applyAbilityBonuses, so the call sees these values.
                new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());}
                else{
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    // The bonuses are removed while the enabled values are still stored; only then
                    // is the array reset.
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Speed", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                    // Despite the name "Speed", this entry only adds a racial +8 to Swim under the
                    // tag "Deep One Speed". It never touches the speed field set above.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,8),"Deep One Speed");
                }else{
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM,"Deep One Speed");
                }
            }
        });

        hashMapRacialAbilities.put("Natural Armor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                    // Keyed "Deep One Armor" with a value of 1, so it sits in the shared armor map
                    // beside items under other keys and is removed by that key alone.
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Deep One Armor", new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 1, Constants.UNTYPED, "Deep One Armor applied"));
                }else{
                    activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Deep One Armor");
                }
                // Refreshes the equipment text views directly through guiUpdater, where Cecaelia's
                // armor entry goes through ActionEquipment instead.
                activity.guiUpdater.setEquipmentTextViews(0);
            }
        });

        hashMapRacialAbilities.put("Final Change", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                // A larger set of modifiers than "Ability Bonus": for example, the fourth slot is
                // 8 here against 2 there, and the second is 6 against 0. It applies through the
                // same ActionRaceAbilityBonuses call.
                statBonuses = new int[]{-1,6,-4,8,0,2,0};
                new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());}
                else{
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    // Resets to the same array that "Ability Bonus" uses on its disable path.
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
    }
}
