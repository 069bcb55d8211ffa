/*
 * Defines the Gillman race: category 2, the name extension "gillmen", a default stat array and a
 * description. It also registers three switchable abilities. "Ability Bonus" swaps statBonuses,
 * applies or removes it, and recomputes stats. "Deep Gillman" adds or removes a "Darkvision"
 * special. "Taskmaster" adds or removes a Diplomacy skill increase filed under its own name.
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

public class Gillman extends RaceTemplate {

    public Gillman(){
        actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-gillmen";
        category = 2;
        nameExtension = "gillmen";
        // Matches the array the "Ability Bonus" entry installs when it is enabled.
        standardStats = new int[]{-1, 0, 0, 2, 0, -2, 2};
        description = "Survivors of a land-dwelling culture whose homeland was destroyed, gillmen " +
                "were saved and transformed into an amphibious race by the aboleths. Though in " +
                "many ways they appear nearly human, gillmen's bright purple eyes and gills set " +
                "them apart from humanity. Reclusive and suspicious, gillmen know that one day the " +
                "aboleths will call in the debt owed to them. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if (toSetTrue) {
                    statBonuses = new int[]{-1, 0, 0, 2, 0, -2, 2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    // The removal happens before the reset array is written, in the same order as
                    // the other races.
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // Called after either branch so totals reflect the change.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Deep Gillman",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                // The same special name and toggle call the Duergar uses, so both races share the
                // "Darkvision" special label.
                mainActivity.getClassSpecialManager().addSpecial("Core Class",toSetTrue,0,0,"Darkvision","http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-gillmen");
            }
        });

        hashMapRacialAbilities.put("Taskmaster", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                // Adds a Diplomacy increase of 2 using Constants.RACIAL, which differs from the
                // TRAIT type of 1 that Changeling's Ocean's Daughter uses. The entry is filed
                // under the key "Taskmaster".
                if (toSetTrue) {mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL,2), "Taskmaster");}else{
                    // Removes by the same "Taskmaster" key. No stat or GUI refresh follows either
                    // branch.
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY,"Taskmaster");
            }
            }

        });
    }

}
