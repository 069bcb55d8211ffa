/*
 * Defines a race with base stats and two toggleable racial abilities. "Ability Bonus" sets and
 * applies statBonuses on enable, or removes the bonuses and resets the array, then recalculates
 * stats. "Past-Life Knowledge" hands a fixed list of all ten knowledge skills to the class special
 * manager, which adds them as class skills or takes them away depending on the enable flag.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Shabti extends RaceTemplate {

    public Shabti() {
        category = 3;

        standardStats = new int[]{-1,0,0,2,0,0,2};

        actualURL = "http://www.d20pfsrd.com/races/other-races/more-races/advanced-races-11-20-rp/shabti";

        description = "Death is more terrifying for those who have the best of life. Many rulers obsess over their mortality, " +
                "the most brazen turning to the mystical arts, pouring their fears into splendid vessels, fashioning " +
                "simulacra of themselves to bear the scourge of their god's judgment. In the mortal world, these icons " +
                "are nothing but gold with a ruler's face and name, but in death, they are shabti.";


        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity context) {
                if (enable) {
                    // Assigned before applying so that the apply call sees these values when the
                    // character's current race is this instance.
                    Shabti.this.statBonuses =  new int[]{-1,0,0,2,0,0,2};
                    new ActionRaceAbilityBonuses(context).applyAbilityBonuses(context.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(context).removeAbilityBonuses();
                    // Bonuses are removed first, while the enabled array is still set. Then
                    // everything past the first slot is zeroed.
                    Shabti.this.statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                // Runs after both branches so derived stats stay current.
                new ActionAbilities(context).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Past-Life Knowledge", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity context) {
                // The array is rebuilt on every call. Because enable and disable pass the same ten
                // skills, a disable reverses exactly what the enable added.
                String[] classSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
                        Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
                        Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION};
                // One call covers both directions: the enable flag chooses whether these skills
                // are added or removed.
                context.getClassSpecialManager().addClassSkills("Core Class", enable, classSkills, 0);
            }
        });
    }
}
