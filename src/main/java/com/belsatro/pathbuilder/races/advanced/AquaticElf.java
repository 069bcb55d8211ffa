/*
 * Defines a race with three abilities: ability bonuses, a Perception bonus, and weapon
 * familiarity. Each ability's execute(add, mainActivity) applies its effect when add is true and
 * undoes it when add is false. Weapon familiarity edits the Core Class proficiency list and then
 * asks ActionRaceMisc to move weapon-familiarity weapons that match the alternative names.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.List;

public class AquaticElf extends RaceTemplate {
    public AquaticElf() {
        actualURL = "https://www.aonprd.com/RacesDisplay.aspx?ItemName=Aquatic%20Elf";
        category = 3;
        standardStats = new int[]{-1, 0, 2, -2, 2, 0, 0};
        description = "Aquatic elves can live either in or out of the water, but most prefer homes in " +
                "the watery depths of oceans and seas. They establish small communities, uniting with " +
                "other aquatic elves as needed for protection but remaining largely independent. Some of " +
                "these communities are built partly above and partly below the water, with half-elves of " +
                "aquatic descent living in the open air, while their aquatic kin make their homes below. ";
        // statBonuses is set before the bonuses are applied, and reset only after they have been
        // removed. For this race an add gives +2 in slots 2 and 4 and -2 in slot 3.
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    statBonuses = new int[]{-1, 0, 2, -2, 2, 0, 0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Keen Senses", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                // The skill and the key Keen Senses must match between the add call and the remove
                // call.
                if (add) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Keen Senses");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Keen Senses");
                }
            }
        });
        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                // The list is changed in place on the Core Class entry. List.remove(Object) drops
                // only the first match, so each removal undoes one earlier add.
                ArrayList<String> weaponProficiencies =
                        mainActivity.getDataControl().tempData.getHashMapClasses().get(
                                "Core Class").getClassAwardedWeaponProficiencies(0);
                if (add) {
                    weaponProficiencies.add("Shortsword");
                    weaponProficiencies.add("Trident");
                    weaponProficiencies.add("Rapier");
                } else {
                    weaponProficiencies.remove("Shortsword");
                    weaponProficiencies.remove("Trident");
                    weaponProficiencies.remove("Rapier");
                }
                // The proficiency list changes first. Then Elven and Elf are passed as alternative
                // names, together with the same add flag, to moveWeaponFamiliarityWeapons in both
                // branches.
                List<String> weaponFamAlternativeNames = new ArrayList<>();
                weaponFamAlternativeNames.add("Elven");
                weaponFamAlternativeNames.add("Elf");
                new ActionRaceMisc(mainActivity).moveWeaponFamiliarityWeapons(add, weaponFamAlternativeNames);
            }
        });
    }


}
