/*
 * Defines the Grippli race: the constructor sets the fixed race data and registers five named
 * racial abilities in hashMapRacialAbilities. Each ability is an anonymous RacialAbilityTemplate
 * whose execute(enable, mainActivity) applies its effect when enable is true and undoes it when
 * false, so an ability is turned off by a matching call with false. The effects go into shared
 * state reached through MainActivity: ability bonuses via statBonuses, skill increase items keyed
 * by a source name, and the level-0 weapon proficiency list and special URL map of the "Core
 * Class" entry.
 */
package com.belsatro.pathbuilder.races.Uncommon;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;

public class Grippli extends RaceTemplate {
    public Grippli(){
        this.actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-grippli";
        this.category = 2;
        this.size = 1;
        // Holds the same seven values that the Ability Bonus entry writes into statBonuses when it
        // is enabled.
        this.standardStats = new int[]{-1,-2,2,0,0,2,0};

        this.description = "Furtive frogfolk with the ability to camouflage themselves among fens and swamps, gripplis typically keep to their wetland homes, only rarely interacting with the outside world. Their chief motivation for leaving their marshy environs is to trade in metal and gems. ";
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                //Set Stat
                if(enable){
                    // statBonuses is assigned before applyAbilityBonuses runs, so the race
                    // returned by the character manager already carries these values when they are
                    // applied.
                    statBonuses = new int[]{-1,-2,2,0,0,2,0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    // Bonuses are removed first, while statBonuses still holds the applied values,
                    // and only then reset to an array that keeps just the -1 in the first slot.
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }

                //Update temp Data for abilities. This will set temp abilities score to match
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        // Registered with an empty body so the ability exists in the map and can be toggled like
        // the others without changing anything.
        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                //Nothing to apply here
            }
        });
        hashMapRacialAbilities.put("Normal Speed", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if (enable) {
                    // Enabling adds an untyped +8 Climb item under the source key "Grippli"; the
                    // disable branch removes it by that same key, so the two strings must stay
                    // identical.
                    mainActivity.getSkillsManager().addSkillIncreaseItem("Climb", new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 8), "Grippli");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem("Climb", "Grippli");
                }
            }
        });
        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                // Looked up again on every call from the Core Class entry at level 0, and Net is
                // added to or removed from the returned list.
                ArrayList<String> weaponLevel0 = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);
                if(enable){
                    weaponLevel0.add("Net");
                }else {
                    // List.remove(Object) drops only the first "Net", so each enable needs its own
                    // disable to clear the entry fully.
                    weaponLevel0.remove("Net");
                }
                if(enable){
                    // While the ability is on, the special URL map ties Weapon Familiarity to this
                    // race's actualURL; disable removes that key.
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapSpecialURLs().put(
                            "Weapon Familiarity", actualURL);
                }else {
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapSpecialURLs().remove(
                            "Weapon Familiarity");
                }
            }
        });
        hashMapRacialAbilities.put("Princely", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if (enable) {
                    // The two +2 untyped items use distinct source keys, Princely 1 and Princely
                    // 2, and the removal calls must use the same keys.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 2), "Princely 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 2), "Princely 2");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Princely 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Princely 2");
                }
            }
        });
    }

}
