/*
 * Maintains a pet's skill data. Temporary skill increase items are grouped by alternate key and
 * UUID in the pet temp data. Saved skill ranks are pruned after a companion change, based on the
 * equipped ability score at index 3.
 */
package com.belsatro.pathbuilder.pets.petActions;

import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetAbilityScoreReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PetActionSkills {

    private PetControl petControl;

    public PetActionSkills(PetControl petControl) {
        this.petControl = petControl;
    }


    /**
     * Items are stored two levels deep, alternate key then UUID. The inner map is created on first
     * use, and an item with an existing UUID under the same alternate replaces the old one.
     */
    public void addSkillIncreaseItem(String alternate, SkillIncreaseItem skillIncreaseItem, String UUIDString) {
        HashMap<String, HashMap<String, SkillIncreaseItem>> hashmapAllSkillItems = petControl.petTempData.getHashMapSkillIncreaseItems();
        if(!hashmapAllSkillItems.containsKey(alternate)) {
            //adding it because it is not there
            hashmapAllSkillItems.put(alternate, new HashMap<>());
        }
        hashmapAllSkillItems.get(alternate).put(UUIDString, skillIncreaseItem);
    }

    /**
     * Unknown alternates are ignored. An inner map left empty is removed, so the outer map only
     * holds alternates with at least one item.
     */
    public void removeSkillIncreaseItem(String alternate, String UUIDSTring) {
        HashMap<String, HashMap<String, SkillIncreaseItem>> hashmapAllSkillItems = petControl.petTempData.getHashMapSkillIncreaseItems();
        if(hashmapAllSkillItems.containsKey(alternate)) {
            //removing it because it is there
            hashmapAllSkillItems.get(alternate).remove(UUIDSTring);
            //check for empty hashmap
            if (hashmapAllSkillItems.get(alternate).isEmpty()) {
                hashmapAllSkillItems.remove(alternate);
            }
        }
    }


    /**
     * Scores come from a fresh equipment report and ability score report at the effective master
     * level. A score of 0 clears every rank, and a score of 3 or higher leaves ranks untouched. A
     * score below 3 keeps only the nine listed skills: for example, ranks under Skills.CLIMB stay
     * while any other skill key is removed.
     */
    public void removeIneligibleSkillsAfterCompanionChange() {
        PetEquipmentReport petEquipmentReport = new PetEquipmentReport(petControl);
        int masterLevel = petControl.getPetReport().getEffectiveMasterLevel();
        //determine ability scores, check for intelligence
        PetAbilityScoreReport petAbilityScoreReport = new PetAbilityScoreReport(petControl, masterLevel, petEquipmentReport, petControl.getPetReport());
        int intelligenceScore = petAbilityScoreReport.abilityScoresEquipped[3];
        if(intelligenceScore == 0) {
            //clear all skill ranks if the animal has no intelligence
            petControl.getPetDefinition().getHashMapSkillRanks().clear();
        }
        else if(intelligenceScore < 3) {
            String[] allowableSkills = new String[]{Skills.ACROBATICS, Skills.CLIMB, Skills.ESCAPE_ARTIST, Skills.FLY, Skills.INTIMIDATE, Skills.PERCEPTION, Skills.STEALTH, Skills.SURVIVAL, Skills.SWIM};
            // Removal waits until iteration over the key set is done, to avoid
            // ConcurrentModificationException.
            ArrayList<String> removalList = new ArrayList<>();
            for(String selectedSkill : petControl.getPetDefinition().getHashMapSkillRanks().keySet())
            {
                if(!Arrays.asList(allowableSkills).contains(selectedSkill)) {
                    removalList.add(selectedSkill);
                }
            }
            for(String removeThisSkill : removalList) {
                petControl.getPetDefinition().getHashMapSkillRanks().remove(removeThisSkill);
            }
        }
    }
}
