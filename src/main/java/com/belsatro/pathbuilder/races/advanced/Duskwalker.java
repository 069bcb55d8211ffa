/*
 * Defines a race with an ability-bonus entry and four skill-related entries. Apart from "Ability
 * Bonus", every entry passes its enable flag straight to the class special manager, so each call
 * both grants and withdraws its effect without an if/else. "Skilled", "Abandoned" and "Fosterling"
 * each give racial +2 bonuses to two skills under one label. "Yamaraj's Baliff" changes the stat
 * tied to two skills.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Duskwalker extends RaceTemplate {
    public Duskwalker(){
        category = 3;
        // Matches the array that the "Ability Bonus" entry writes when enabled.
        standardStats = new int[]{-1,0,2,-2,0,+2,0};
        actualURL = "https://www.aonprd.com/RacesDisplay.aspx?ItemName=Duskwalker";
        description = "Duskwalkers are tall, bipedal, gray-skinned beings.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                    statBonuses = new int[]{-1, 0, 2, -2, 0, +2, 0};
                    // statBonuses is filled before applyAbilityBonuses runs on the current race.
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    // Removal runs first, while the enabled values are still stored, and the array
                    // is reset after.
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                // Both bonuses carry the label "Duskwalker Skilled", and each entry below passes
                // its own label, so the two calls in an entry share one label.
                activity.getClassSpecialManager().addClassSkillBonus("Core Class",enable,0,0, Skills.KNOWLEDGE_RELIGION,2,"Duskwalker Skilled",Constants.RACIAL);
                activity.getClassSpecialManager().addClassSkillBonus("Core Class",enable,0,0,Skills.HEAL,2,"Duskwalker Skilled",Constants.RACIAL);
            }
        });
        // Nothing here stops "Skilled", "Abandoned" and "Fosterling" from being on together; each
        // adds its bonuses independently of the others.
        hashMapRacialAbilities.put("Abandoned", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                activity.getClassSpecialManager().addClassSkillBonus("Core Class",enable,0,0, Skills.STEALTH,2,"Abandoned",Constants.RACIAL);
                activity.getClassSpecialManager().addClassSkillBonus("Core Class",enable,0,0,Skills.SURVIVAL,2,"Abandoned",Constants.RACIAL);
            }
        });
        hashMapRacialAbilities.put("Fosterling", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                activity.getClassSpecialManager().addClassSkillBonus("Core Class",enable,0,0, Skills.DIPLOMACY,2,"Fosterling",Constants.RACIAL);
                activity.getClassSpecialManager().addClassSkillBonus("Core Class",enable,0,0,Skills.HANDLE_ANIMAL,2,"Fosterling",Constants.RACIAL);
            }
        });
        hashMapRacialAbilities.put("Yamaraj's Baliff", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                // Passes the value 4 for both Bluff and Diplomacy, together with enable. Disabling
                // calls the same method with the same arguments, leaving the manager to undo the
                // change.
                activity.getClassSpecialManager().changeRelevantSkillStat("Core Class",enable,0,0,Skills.BLUFF,4);
                activity.getClassSpecialManager().changeRelevantSkillStat("Core Class",enable,0,0,Skills.DIPLOMACY,4);
            }
        });
    }
}
