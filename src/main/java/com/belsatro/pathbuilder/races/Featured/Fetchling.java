/*
 * Defines the Fetchling race: its base stat array, description, source link and a map of named
 * racial abilities. Each ability is an anonymous RacialAbilityTemplate whose execute(b, activity)
 * applies its effect when b is true and reverts it when b is false. Effects go through the
 * activity's managers: stat bonuses via ActionRaceAbilityBonuses, skill bonuses via the skills
 * manager, and an extra effective race via the temp-data map. Each removal uses the same map key
 * or skill and label that the matching add used, so turning an ability off undoes only that
 * ability's own entries.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Fetchling extends RaceTemplate {
    
    public Fetchling(){
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-fetchling";
        // Seven entries; the Ability Bonus ability writes these same values into statBonuses when
        // it is turned on.
        standardStats = new int[] {-1,0, 2, 0, 0, -2, 2};
        description = "Long ago, fetchlings were humans exiled to the Shadow Plane, but that plane's persistent umbra has transformed them into a race apart. These creatures have developed an ability to meld into the shadows and have a natural affinity for shadow magic. Fetchlings, who call themselves kayal, often serve as emissaries between the inhabitants of the Shadow Plane and the Material Plane. ";
        
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                // statBonuses is assigned before applyAbilityBonuses is called, so the apply call
                // runs with the full array already in place.
                if (b) {
                    statBonuses = new int[] {-1,0, 2, 0, 0, -2, 2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                } else {
                    // Removal runs while statBonuses still holds the applied values; only
                    // afterwards is the array reset to all zeros except the leading -1.
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[] {-1,0, 0, 0, 0, 0, 0};
                }
                // Runs in both branches, so stats are recalculated after either applying or
                // removing the bonus.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // The labels "Skilled 1" and "Skilled 2" are the keys the off branch passes to
                    // removeSkillIncreaseItem, so they must match here.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_PLANES,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Skilled 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Skilled 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_PLANES, "Skilled 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Skilled 2");
                }
            }
        });
        hashMapRacialAbilities.put("World Walker", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Two separate +1 racial entries, one on Knowledge (Nature) and one on
                    // Knowledge (Local), each under its own label.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_NATURE,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),"World Walker 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 1),"World Walker 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_NATURE, "World Walker 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, "World Walker 2");
                }
            }
        });
        hashMapRacialAbilities.put("Bound to Here", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                // The effective-race entry uses the ability name as its map key, and the off
                // branch removes it by that same key.
                if (b) {
                    // the character also counts as human
                    activity.getDataControl().tempData.getHashMapEffectiveRaces().put("Bound to Here",
                            new EffectiveRace("Human","Core Class",0));
                } else {
                    activity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Bound to Here");
                }
                if (b) {
                    // Stealth already gets a +2 from Skilled under the label "Skilled 2"; this
                    // entry uses the label "Bound to Here", so each ability removes only its own
                    // Stealth entry.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Bound to Here");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Bound to Here");
                }
            }
        });
        hashMapRacialAbilities.put("Shadow Agent", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean b, MainActivity activity) {
                if (b) {
                    // Bluff and Diplomacy each get a +2 racial entry, with labels "Shadow Agent 1"
                    // and "Shadow Agent 2".
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Shadow Agent 1");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2),"Shadow Agent 2");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Shadow Agent 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Shadow Agent 2");
                }
            }
        });

    }
}
