/*
 * Defines the Samsaran race and registers two racial abilities as anonymous RacialAbilityTemplate
 * entries toggled by execute(enable, mainActivity). Ability Bonus writes statBonuses and reapplies
 * ability scores. Shards of the Past builds one choice option per skill known to the skills
 * manager and registers two separate special choices over that option set with the class special
 * manager.
 */
package com.belsatro.pathbuilder.races.Uncommon;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Samsaran extends RaceTemplate {
    public Samsaran(){
        this.actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-samsaran";
        this.category = 2;
        // Same values the Ability Bonus entry writes into statBonuses when enabled.
        this.standardStats = new int[]{-1,0,0,-2,2,2,0};
        this.description = "Ghostly servants of karma, samsarans are creatures reincarnated hundreds if not thousands of times in the hope of " +
                "reaching true enlightenment. Unlike humans and other races, these humanoids remember much of their past lives. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable){
                    // Assigned before applyAbilityBonuses so the race read from the character
                    // manager carries these values.
                    statBonuses = new int[]{-1,0,0,-2,2,2,0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    // Removal runs while statBonuses still holds the applied values, then it is
                    // reset to keep only -1 in the first slot.
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }

                //Update temp Data for abilities. This will set temp abilities score to match
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Shards of the Past", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {

                // Snapshot of the keys of the skill information map, so one option is offered for
                // each skill the skills manager knows at call time.
                List<String> skillNames = new ArrayList<>();
                for(String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()){
                    skillNames.add(skillName);
                }
                // Built anew on every call, for both enable and disable.
                HashMap<String, ClassSpecialChoiceInformation> classSpecialChoiceInformationHashMap = new HashMap<>();

                for(String skillName : skillNames){
                    // A fresh object per skill with identical fields; only the map key tells the
                    // options apart.
                    ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
                    classSpecialChoiceInformation.setDescription("Gain +2 bonus to this skill and it becomes a class skill");
                    classSpecialChoiceInformation.setSource("ARG");
                    classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html#feat-and-skill-racial-traits");
                    classSpecialChoiceInformation.setItemGroup("Trait Effects");
                    // Stored as a method name string that the choice carries along with its
                    // description and group.
                    classSpecialChoiceInformation.setEffectMethod("selectClassSkillPlusTwo");
                    classSpecialChoiceInformationHashMap.put(skillName, classSpecialChoiceInformation);
                }

                // Two choices with different names receive the same option map and the same enable
                // flag, so the player gets two skill picks from one list.
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class", enable, 0, 0, "Shards of the Past 1",
                        classSpecialChoiceInformationHashMap, "Select Shards of the Past skill", true, null);

                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class", enable, 0, 0, "Shards of the Past 2",
                        classSpecialChoiceInformationHashMap, "Select Shards of the Past skill", true, null);
            }
        });
    }

}
