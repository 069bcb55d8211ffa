/*
 * Wyvaran registers five racial abilities that reach three managers. The stat bonus goes through
 * ActionRaceAbilityBonuses. Flight and Memories of the Forgotten go through the class special
 * manager with the isAdd flag passed on. Vestigial Wings adds keyed racial skill increases to the
 * skills manager. Memories of the Forgotten builds one choice entry for every known skill and
 * registers two separate choice slots that both offer that same set.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Wyvaran extends RaceTemplate {
    public Wyvaran() {
        this.category = 3;

        // These standard values are the same array that the Ability Bonus add branch writes into
        // statBonuses.
        this.standardStats = new int[]{-1, 0, 2, 0, -2, 2, 0};
        this.actualURL = "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Wyvaran";
        this.description = "These creatures are the result of magical draconic experiments at crossbreeding wyverns and kobolds." +
                " Wyvarans are fiercely territorial creatures loyal to their kin and tribe, and allow no interlopers into their lands" +
                " without good reason or proper tribute. Each defends its personal property, and seeks revenge on any who dare steal" +
                " from it. Most evil and neutral wyvarans primarily concern themselves with expanding their territory and wealth.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                // statBonuses is filled before the apply call and reset only after removal, so
                // both calls work on the filled array.
                if (isAdd) {
                    // Modify stats per race
                    statBonuses = new int[] {-1, 0, 2, 0, -2, 2, 0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }
                else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                // The stats are recomputed after both adding and removing.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
            // The body is empty, so toggling Small does nothing.
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {}
        });

        hashMapRacialAbilities.put("Flight", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                String[] skills = {"Fly"};

                // Passing isAdd through makes this one call add Fly as a class skill or take it
                // away.
                mainActivity.getClassSpecialManager().addClassSkills("Core Class", isAdd, skills, 0);
            }
        });

        hashMapRacialAbilities.put("Memories of the Forgotten", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                // The skill names are copied out of the key set of the skill information map, so
                // the list has one entry for each distinct skill and no duplicates.
                List skillList = new ArrayList();

                // Make a list of skills
                for (String skill: mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()){
                    skillList.add(skill);
                }
                // Build hashMap of choices
                HashMap<String, ClassSpecialChoiceInformation> hashMapClassSpecialChoiceInformation = new HashMap<>();
                // Every choice is built identically, pointing to the effect method
                // selectClassSkillPlusTwoRace. Only the map key, the skill name, differs between
                // choices.
                for (Object skill : skillList ) {
                    ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
                    classSpecialChoiceInformation.setDescription("Gain +2 bonus to this skill and it becomes a class skill");
                    classSpecialChoiceInformation.setSource("Legacy of Dragons");
                    classSpecialChoiceInformation.setRef("http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Wyvaran");
                    classSpecialChoiceInformation.setItemGroup("Trait Effects");
                    classSpecialChoiceInformation.setEffectMethod("selectClassSkillPlusTwoRace");
                    hashMapClassSpecialChoiceInformation.put(String.valueOf(skill),classSpecialChoiceInformation);
                }
                // Two choices are registered with distinct names, 1 and 2, so the player picks two
                // skills from the same map. Both calls also run when isAdd is false, so the map is
                // rebuilt on removal as well.
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class", isAdd, 0,0 , "Memories of the Forgotten 1", hashMapClassSpecialChoiceInformation,
                        "Select Memories of the Forgotten skill", true, null);
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class", isAdd, 0,0 , "Memories of the Forgotten 2", hashMapClassSpecialChoiceInformation,
                        "Select Memories of the Forgotten skill", true, null);
            }
        });

        hashMapRacialAbilities.put("Vestigial Wings", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                String raceName = "Core Class";

                if (isAdd){
                    // The two increases use separate keys, Vestigial Wings 1 and 2, and the remove
                    // branch must use the same pairing of skill and key.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, new SkillIncreaseItem(raceName, 0, Constants.RACIAL, 2), "Vestigial Wings 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB, new SkillIncreaseItem(raceName, 0, Constants.RACIAL, 2), "Vestigial Wings 2");
                }
                else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Vestigial Wings 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Vestigial Wings 2");
                }
            }
        });
    }
}
