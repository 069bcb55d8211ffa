/*
 * Defines the suli race with two racial abilities held in hashMapRacialAbilities. One writes and
 * applies the race's ability bonuses; the other, Negotiator, adds skill increases to Diplomacy and
 * Sense Motive. Each ability's execute adds its effect when shouldExecute is true and removes it
 * when false, working through ActionRaceAbilityBonuses, ActionAbilities and the skills manager on
 * MainActivity.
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

public class Suli extends RaceTemplate
{
    public Suli()
    {
        actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-suli";
        category = 2;
        // These seven values are repeated in the Ability Bonus entry below; a change to one must
        // be made to the other.
        standardStats = new int[]{-1, 2, 0, 0, -2, 0, 2};
        description = "Also called suli-jann, these humanoids are the descendants of mortals and jann. " +
                "These strong and charismatic individuals manifest mastery over elemental power in their adolescence, " +
                "giving them the ability to manipulate earth, fire, ice, or electricity. This elemental power " +
                "tends to be reflected in the suli's personality as well. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // This follows the same flow as the other races. statBonuses is set before
                    // applying and reset after removing, and onStatChanged(0) follows either
                    // branch.
                    statBonuses = new int[]{-1, 2, 0, 0, -2, 0, 2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Negotiator", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // Two skills need two keys: "Negotiator 1" for Diplomacy and "Negotiator 2"
                    // for Sense Motive. The removals below reuse each skill and key pair exactly.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Negotiator 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Negotiator 2");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Negotiator 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Negotiator 2");
                }
            }
        });
    }
}
