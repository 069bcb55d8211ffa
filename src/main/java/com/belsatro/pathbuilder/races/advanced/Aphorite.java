/*
 * Defines a race with three abilities. Two of them grant a +2 RACIAL class-skill bonus through the
 * class special manager. Each ability's execute(add, mainActivity) applies its effect when add is
 * true and undoes it when add is false. The two skill abilities pass the flag straight through and
 * so never branch themselves.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Aphorite extends RaceTemplate {
    public Aphorite() {
        category = 3;
        standardStats = new int[]{-1, 2, -2, 0, 2, 0, 0};
        actualURL = "https://www.aonprd.com/RacesDisplay.aspx?ItemName=Aphorite";
        description = "Smart and strong, aphorites are as likely to become the focus of attention and " +
                "admiration as they are the victims of jealousy and hatred.";
        // statBonuses is set before the bonuses are applied, and reset only after they have been
        // removed. For this race an add gives +2 in slots 1 and 4 and -2 in slot 2.
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    statBonuses = new int[]{-1, 2, -2, 0, 2, 0, 0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                // This one call both grants and removes the +2 RACIAL bonus to CRAFT_A, labelled
                // Aphorite Skilled, depending on add.
                mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", add, 0, 0, Skills.CRAFT_A, 2, "Aphorite Skilled", Constants.RACIAL);
            }
        });
        hashMapRacialAbilities.put("Urban Memories", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                // The call uses the same pattern for KNOWLEDGE_LOCAL, with the label Urban
                // Memories.
                mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", add, 0, 0, Skills.KNOWLEDGE_LOCAL, 2, "Urban Memories", Constants.RACIAL);
            }
        });
    }
}
