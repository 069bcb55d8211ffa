/*
 * Defines a race with fixed base data and four toggles, each of which undoes its own effect when
 * disabled. They cover a stat array applied through ActionRaceAbilityBonuses, a Perception item,
 * Knowledge (Nature) and Survival items, and a bonus feat slot. The feat toggle edits the "Core
 * Class" outline held in tempData and then updates the feats manager and the GUI. Only the stat
 * toggle calls ActionAbilities afterwards.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Triaxian extends RaceTemplate
{
    public Triaxian()
    {
        category = 3;
        // Entry 0 is -1. The enable branch of "Ability Bonus" assigns this same array again.
        standardStats = new int[] {-1, -2, 0, 2, 0, 2, 0};
        actualURL = "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Triaxian";
        description = "Triaxians, the race of humanoids native to Triaxus, have developed an amazing "
                + "physiological adaptation to their planet’s centuries-long seasons. The average Triaxian "
                + "lives for only 80 years, so entire generations experience nothing but endless summer "
                + "or winter throughout their lifetimes. Those born in the lush, verdant summer season, "
                + "called Summerborn, typically have dark skin, little body hair, and wide, expressive eyes. "
                + "Winterborn, on the other hand, come into being on a world dominated by the snows of an "
                + "endless winter, and sport fine, white fur coats and narrow eyes that help protect them "
                + "from frigid temperatures and snow blindness.";
        this.hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    Triaxian.this.statBonuses = new int[] {-1, -2, 0, 2, 0, 2, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }
                else
                {
                    // Removal runs before the reset, while the applied array is still set.
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    Triaxian.this.statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        this.hashMapRacialAbilities.put("Keen Senses", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Keen Senses");
                }
                else
                {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Keen Senses");
                }
            }
        });
        this.hashMapRacialAbilities.put("Bonus Feat", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                // Fetched before branching because both branches use it. A "Core Class" entry must
                // exist in tempData's class map; if it is missing, outline is null and
                // getHashMapBonusFeats throws a NullPointerException.
                ClassOutline outline = activity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                if (enabled)
                {
                    // The slot is registered at level 0 with a null value. setBonusFeatFrags is
                    // called afterwards, so it runs with the new key present.
                    outline.getHashMapBonusFeats(0).put("Triaxian Bonus Feat", null);
                    activity.getFeatsManager().setBonusFeatFrags();
                }
                else
                {
                    // Disabling works in reverse order. deactivateAndClearBonusFeatChoice gets the
                    // class, level 0 and slot name while the entry still exists. Then the map
                    // entry is removed, and finally the GUI button for the same name and level.
                    activity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 0, "Triaxian Bonus Feat");
                    outline.getHashMapBonusFeats(0).remove("Triaxian Bonus Feat");
                    activity.guiUpdater.removeBonusFeatButton("Triaxian Bonus Feat", 0);
                }
            }
        });
        this.hashMapRacialAbilities.put("Transitional Lore", new RacialAbilityTemplate()
        {
            @Override
            public void execute(boolean enabled, MainActivity activity)
            {
                if (enabled)
                {
                    // Passes 1 as the final number, where the Perception item passes 2. Its two
                    // items need separate " 1" and " 2" keys.
                    activity.getSkillsManager().addSkillIncreaseItem(
                            Skills.KNOWLEDGE_NATURE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),
                            "Transitional Lore 1");
                    activity.getSkillsManager().addSkillIncreaseItem(
                            Skills.SURVIVAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),
                            "Transitional Lore 2");
                }
                else
                {
                    activity.getSkillsManager().removeSkillIncreaseItem(
                            Skills.KNOWLEDGE_NATURE, "Transitional Lore 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(
                            Skills.SURVIVAL, "Transitional Lore 2");
                }
            }
        });
    }
}
