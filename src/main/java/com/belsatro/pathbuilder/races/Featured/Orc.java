/*
 * Builds the Orc race with its default stats, reference address, description and two racial
 * abilities in hashMapRacialAbilities. Ability Bonus swaps the statBonuses array in or out and
 * refreshes abilities. Weapon Familiarity adds or removes greataxe and falchion in the Core Class
 * awarded weapon proficiency list, then hands the race names to ActionRaceMisc to move the
 * familiarity weapons.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.List;

public class Orc extends RaceTemplate {

    public Orc()
    {

        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-orc";
        // After the leading -1 the entries total -2 (4 + 0 + 0 - 2 - 2 - 2).
        standardStats = new int[]{-1,4,0,0,-2,-2,-2};

// add race description
        description = "Savage, brutish, and hard to kill, orcs are often the scourge of far-flung wildernesses and cavern deeps. Many orcs become fearsome barbarians, as they are muscular and prone to bloody rages. Those few who can control their bloodlust make excellent adventurers. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                if (addAbility) {
                    // On add, the array is written before applyAbilityBonuses runs. On remove,
                    // bonuses are removed before statBonuses resets to -1 followed by six zeros.
                    statBonuses = new int[]{-1,4,0,0,-2,-2,-2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }
                else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }

                // Recalculates abilities on both branches.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean addAbility, MainActivity activity) {
                // Edits the list that Core Class returns for argument 0; nothing is written back
                // afterwards.
                ArrayList<String> classAwardedWeaponProficiencies = activity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);

                if(addAbility) {
                    classAwardedWeaponProficiencies.add("Greataxe");
                    classAwardedWeaponProficiencies.add("Falchion");
                }
                else {
                    // ArrayList.remove(Object) deletes only the first match, so if the add branch
                    // ran twice, one copy of each weapon is left.
                    classAwardedWeaponProficiencies.remove("Greataxe");
                    classAwardedWeaponProficiencies.remove("Falchion");
                }

                // Both race names go to moveWeaponFamiliarityWeapons together with the same
                // addAbility flag, so the move follows the proficiency change in either direction.
                List<String> list = new ArrayList<>();
                list.add("Orc");
                list.add("Orcish");

                new ActionRaceMisc(activity).moveWeaponFamiliarityWeapons(addAbility, list);
            }
        });
    }
}
