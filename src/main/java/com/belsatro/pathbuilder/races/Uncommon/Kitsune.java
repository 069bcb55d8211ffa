/*
 * Defines the Kitsune race and registers its racial abilities in hashMapRacialAbilities, each an
 * anonymous RacialAbilityTemplate toggled by execute(enable, mainActivity). Ability changes go
 * through statBonuses and ActionRaceAbilityBonuses, skill bonuses through racial skill increase
 * items keyed by an ability name, Skilled shifts the bonus skill point array across twenty levels,
 * and Superior Shapeshifter hands a free feat request to the class special manager. Ability Bonus
 * and Keen Kitsune both overwrite the same statBonuses field, so whichever of them ran last
 * decides its contents.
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

public class Kitsune extends RaceTemplate {

    public Kitsune(){
        this.actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-kitsune";
        this.category = 2;
        this.nameExtension = "kitsune";
        // Same values the Ability Bonus entry writes into statBonuses; Keen Kitsune uses a variant
        // with the +2 in a different slot.
        this.standardStats = new int[]{-1,-2,2,0,0,0,2};
        this.description = "These shapeshifting, foxlike folk share a love of mischief, art, and the finer things in " +
                "life. They can appear as a single human as well as their true form, that of a foxlike humanoid. " +
                "Kitsune are quick-witted, nimble, and gregarious, and because of this, a fair number of them become adventurers. ";
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable){
                    // Assigned before applyAbilityBonuses so the race read from the character
                    // manager carries these values when they are applied.
                    statBonuses = new int[]{-1,-2,2,0,0,0,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    // Removal happens while statBonuses still holds the applied values; only
                    // afterwards is it reset to the array that keeps just -1 in the first slot.
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                //Update temp Data for abilities. This will set temp abilities score to match
                new ActionAbilities(mainActivity).onStatChanged(0);

            }
        });

        hashMapRacialAbilities.put("Agile", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                //Agile increase acrobatics skill by 2
                if(enable){
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Agile");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Agile");
                }
            }
        });

        hashMapRacialAbilities.put("Duplicitous", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                //Duplicitous increases bluff and disguise skills by 2
                if(enable){
                    // Both items share the source key Duplicitous; since they sit under different
                    // skills, removing by skill and key finds each one.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Duplicitous");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISGUISE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Duplicitous");

                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Duplicitous");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISGUISE, "Duplicitous");
                }
                // Called on both branches after the items are added or removed, unlike the other
                // skill-based abilities here.
                mainActivity.getSkillsManager().updateClassSkills();
            }
        });

        hashMapRacialAbilities.put("Keen Kitsune", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable){
                    // Variant of the Ability Bonus array: the +2 sits in the fifth slot instead of
                    // the seventh, every other value unchanged.
                    statBonuses = new int[]{-1,-2,2,0,2,0,0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }

                //Update temp Data for abilities. This will set temp abilities score to match
                new ActionAbilities(mainActivity).onStatChanged(0);

            }
        });

        hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                //One bonus skill point at every level
                for(int i=0; i<20; i+=1){
                    if(enable){
                        // Each call moves every entry by exactly one, so enable and disable must
                        // pair up; two enables in a row leave +2 at every level.
                        mainActivity.getSkillsManager().getBonusSkillPoints()[i]= mainActivity.getSkillsManager().getBonusSkillPoints()[i]+1;
                    }else{
                        mainActivity.getSkillsManager().getBonusSkillPoints()[i]= mainActivity.getSkillsManager().getBonusSkillPoints()[i]-1;
                    }
                    // setSkillPoints(i) runs for each level right after that level's bonus
                    // changes.
                    mainActivity.getSkillsManager().setSkillPoints(i);
                }

                // A single GUI refresh after the loop rather than one per level.
                mainActivity.guiUpdater.refreshAllSkillFragments(0);
            }
        });

        hashMapRacialAbilities.put("Superior Shapeshifter", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                // The enable flag is forwarded as is, so the class special manager decides whether
                // to add or withdraw the Fox Shape free feat for Core Class at level 0.
                mainActivity.getClassSpecialManager().addFreeFeat("Core Class", enable, 0, 0, "Fox Shape");
            }
        });
    }
}
