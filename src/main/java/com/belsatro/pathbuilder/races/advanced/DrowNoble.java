/*
 * Defines a race whose constructor registers six toggleable racial abilities, each reaching a
 * different subsystem. Stat modifiers go through ActionRaceAbilityBonuses and a skill bonus goes
 * through the skills manager. Weapon names go into the "Core Class" awarded-proficiency list and
 * through ActionRaceMisc. A build message covers one ability that has no mechanical effect here,
 * and the class special manager adds a free feat and a special. Unlike the other races here, this
 * constructor assigns no speed.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.List;

public class DrowNoble extends RaceTemplate{
    public DrowNoble(){
        category = 3;
        // Matches the array that the "Ability Bonus" entry writes when enabled.
        standardStats = new int[]{-1, 0, 4, -2, 2, 2, 2};
        actualURL ="http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Drow Noble";
        description = "Drow nobles are defined by their class levels—they do not possess racial " +
                "Hit Dice. A drow noble's challenge rating is equal to her class level. " +
                "Drow nobles possess all of the racial traits listed above for drow characters, plus the following. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                    statBonuses = new int[]{-1, 0, 4, -2, 2, 2, 2};
                    // statBonuses is set before the current race is passed in, so
                    // applyAbilityBonuses sees the new values.
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Keen Senses", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                    // Adds a racial +2 to Perception under the tag "Keen Senses"; the else branch
                    // removes it by that same tag.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Keen Senses");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION,"Keen Senses");
                }
            }
        });

        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                // Both branches edit the list returned for "Core Class" at index 0; nothing here
                // stores it back.
                ArrayList<String> classAwardedWeaponProficiencies = activity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);
                if (enable) {
                    // ArrayList.add appends even when a name is already present, so enabling twice
                    // leaves two copies, and each remove below takes out only the first match.
                    classAwardedWeaponProficiencies.add("Shortsword");
                    classAwardedWeaponProficiencies.add("Hand crossbow");
                    classAwardedWeaponProficiencies.add("Rapier");
                } else {
                    classAwardedWeaponProficiencies.remove("Shortsword");
                    classAwardedWeaponProficiencies.remove("Hand crossbow");
                    classAwardedWeaponProficiencies.remove("Rapier");
                }
                // Both strings go to moveWeaponFamiliarityWeapons with the same enable flag, so
                // one call handles both adding and removing.
                List<String> list = new ArrayList<>();
                list.add("Elven");
                list.add("Elf");
                new ActionRaceMisc(activity).moveWeaponFamiliarityWeapons(enable,list);
            }

        });

        hashMapRacialAbilities.put("Ambitious Schemer", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable){
                    // The message is keyed "Ambitious Schemer" so the else branch can remove
                    // exactly this message; this message is the ability's only effect.
                    new ActionBuildMessages(activity).addBuildMessage("Ambitious Schemer","Ambitious Schemer is not currently implemented in Pathbuilder, use add custom traits to add effects as required", true);
                }else{
                    new ActionBuildMessages(activity).removeBuildMessage("Ambitious Schemer");
                }
            }
        });

        hashMapRacialAbilities.put("Darklands Stalker", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                    // addFreeFeat takes enable directly, so one call both grants and withdraws
                    // "Nimble Moves" with no branch.
                    activity.getClassSpecialManager().addFreeFeat("Core Class", enable, 0, 0, "Nimble Moves");
            }
        });
        hashMapRacialAbilities.put("Surface Infiltrator", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                 // Same pattern: the enable flag decides whether the Low-Light Vision special is
                 // added or removed.
                 activity.getClassSpecialManager().addSpecial("Core Class",enable,0,0,"Low-Light Vision","http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/featuredRaces/drow.html");
            }
        });
    }
}
