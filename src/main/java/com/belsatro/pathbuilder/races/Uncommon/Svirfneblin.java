/*
 * Defines the svirfneblin race. Besides its base stats, the constructor sets the size and speed
 * fields and registers racial abilities that add an effect when shouldExecute is true and remove
 * it when false. The effects land in several shared stores reached through MainActivity: ability
 * bonuses, an effective-race entry, the save increase map, skill increase items and the armor
 * increase map. Only the armor-changing ability asks the GUI updater to refresh, and Small does
 * nothing when run.
 */
package com.belsatro.pathbuilder.races.Uncommon;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Svirfneblin extends RaceTemplate
{
    public Svirfneblin()
    {
        actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-svirfneblin";
        category = 2;
        // size and speed are set here as plain fields rather than by any ability, so toggling this
        // class's abilities never changes them.
        size = 1;
        speed = 20;
        // Matches the array written into statBonuses by the Ability Bonus entry; keep both in
        // step.
        standardStats = new int[]{-1, -2, 2, 0, 0, 2, -4};
        description = "Gnomes who guard their hidden enclaves within dark tunnels and caverns deep under the earth, " +
                "svirfneblin are as serious as their surface cousins are whimsical. They are resistant to the magic " +
                "of the foul creatures that share their subterranean environs, and wield powerful protective magic. " +
                "Svirfneblin are distrustful of outsiders and often hide at their approach. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    statBonuses = new int[]{-1, -2, 2, 0, 0, 2, -4};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Gnome", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // Adds an EffectiveRace entry naming "Gnome". The map key is "Svirfneblin",
                    // not "Gnome", and the removal must use that same key.
                    mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().put("Svirfneblin",
                            new EffectiveRace("Gnome", "Core Class", 0));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Svirfneblin");
                }
            }
        });

        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            { }
        });

        hashMapRacialAbilities.put("Fortunate", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // All three boolean flags are true here, and the seventh argument is 2 where
                    // the single-flag entries in Strix use 1. The last argument is -1 in each.
                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Fortunate", new SaveIncreaseItem("Core Class", 0,
                            true, true, true, Constants.RACIAL, 2, -1));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Fortunate");
                }
            }
        });

        hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // Adds Stealth and Perception increases under "Skilled 1" and "Skilled 2". The
                    // numbered keys keep the two entries apart, so each removal finds its own.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Skilled 2");
                }
            }
        });

        hashMapRacialAbilities.put("Defensive Training", new RacialAbilityTemplate(){
            @Override
            public void execute(boolean shouldExecute, MainActivity mainActivity)
            {
                if(shouldExecute)
                {
                    // The map key "Svirfneblin Defensive Training" is longer than the ability
                    // name, and the removal must repeat it exactly. The item passes
                    // Constants.DODGE, then 2, then Constants.UNTYPED, plus a message string.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Svirfneblin Defensive Training",
                            new ArmorIncreaseItem("Core Class", 0, Constants.DODGE, 2,
                                    Constants.UNTYPED, "Svirfneblin Defensive Training applied"));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Svirfneblin Defensive Training");
                }
                // Called after either branch, so the equipment text views are set again after the
                // armor map has just changed.
                mainActivity.guiUpdater.setEquipmentTextViews(0);
            }
        });
    }
}
