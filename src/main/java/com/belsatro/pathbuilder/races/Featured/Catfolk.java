/*
 * Defines the catfolk race: the constructor fills the inherited race fields and registers
 * toggleable racial abilities in hashMapRacialAbilities, keyed by display name. Each ability's
 * execute(apply, mainactivity) does its work when apply is true and reverses the same work when it
 * is false, so the two calls need to come in pairs. Skill bonuses are added to and removed from
 * the skills manager under a string tag, and each removal passes the same skill and tag that the
 * add used. The Ability Bonus entry also refreshes the ability-score displays, while Curiosity
 * only posts or clears a build message.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Catfolk extends RaceTemplate {
    public Catfolk() {
        super();
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-catfolk";
        // These seven values are the ones the Ability Bonus entry installs when applied; the
        // leading -1 is the same in both the applied and the removed array.
        standardStats = new int[] {-1, 0, 2, 0, 0, -2, 2};
        nameExtension = "catfolk";
        description = "A race of graceful explorers, catfolk are both clannish and curious by nature. They tend to " +
                "get along with races that treat them well and respect their boundaries. They love exploration, both " +
                "physical and intellectual, and tend to be natural adventurers.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    // Set before applyAbilityBonuses runs, so the array already holds these values
                    // when the race bonuses are applied.
                    statBonuses = new int[] {-1, 0, 2, 0, 0, -2, 2};

                    // Apply attribute modifier
                    new ActionRaceAbilityBonuses(mainactivity).applyAbilityBonuses(mainactivity.getCharacterManager().getRace());
                } else {
                    // Remove race bonus and penalty
                    new ActionRaceAbilityBonuses(mainactivity).removeAbilityBonuses();
                    // Reset only after removeAbilityBonuses has run, so the array still holds the
                    // applied values during that call; afterwards every entry except the leading
                    // -1 is zero.
                    statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                // Update all stat displays
                new ActionAbilities(mainactivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Natural Hunter", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    // Each of the three skills gets its own numbered tag, and the removal branch
                    // uses that tag to target the matching skill's item.
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Natural Hunter 1");
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Natural Hunter 2");
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Natural Hunter 3");
                } else {
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Natural Hunter 1");
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Natural Hunter 2");
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "Natural Hunter 3");
                }
            }
        });
        hashMapRacialAbilities.put("Clever Cat", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Clever Cat 1");
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Clever Cat 2");
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Clever Cat 3");
                } else {
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Clever Cat 1");
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Clever Cat 2");
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Clever Cat 3");
                }
            }
        });
        hashMapRacialAbilities.put("Climber", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    // Uses the literal skill name "Climb" rather than a Skills constant, and an
                    // untyped +8 instead of the racial +2 that the other skill abilities here use.
                    mainactivity.getSkillsManager().addSkillIncreaseItem("Climb", new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 8),"Climber");
                } else {
                    mainactivity.getSkillsManager().removeSkillIncreaseItem("Climb", "Climber");
                }
            }
        });
        hashMapRacialAbilities.put("Curiosity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    // Curiosity has no mechanical effect here; applying it only posts a build
                    // message under the key "Curiosity", and the removal branch clears the message
                    // by that same key.
                    new ActionBuildMessages(mainactivity).addBuildMessage("Curiosity", "Curiosity is not currently " +
                            "implemented in Pathbuilder, use add custom traits to add effects as required", true);
                } else {
                    new ActionBuildMessages(mainactivity).removeBuildMessage("Curiosity");
                }
            }
        });
        hashMapRacialAbilities.put("Jungle Stalker", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean apply, MainActivity mainactivity) {
                if (apply) {
                    mainactivity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Jungle Stalker");
                } else {
                    mainactivity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Jungle Stalker");
                }
                // Runs after both the add and the removal, unlike the other skill abilities in
                // this class, so class-skill state is refreshed whichever way the toggle goes.
                mainactivity.getSkillsManager().updateClassSkills();
            }
        });
    }
}
