/*
 * Builds a pet's six ability scores during construction, changing the array returned by
 * getBaseAbilityScores directly rather than a copy of it. It then derives the equipped scores and
 * their modifiers from that array. The adjustments run in a fixed order: the giant raven override,
 * the level-gated +1 increases, the +2 increases from other entries, then the caretaker, enlarged
 * and mammoth lord bonuses. Equipment bonuses come only after all of these, so they never feed
 * into the earlier steps.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports;

import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

public class PetAbilityScoreReport {
    private PetControl petControl;
    private int effectiveMasterLevel;

    public int[] abilityScores = new int[6];
    public int[] abilityScoresEquipped = new int[6];
    public int[] abilityScoresEquippedBonuses = new int[6];

    public PetAbilityScoreReport(PetControl petControl, int effectiveMasterLevel, PetEquipmentReport petEquipmentReport, PetReport petReport){
        this.petControl = petControl;
        this.effectiveMasterLevel = effectiveMasterLevel;
        this.abilityScores = petReport.getBaseAbilityScores();

        if (petControl.petFlags.ravenMaster && petControl.getPetDefinition().getAnimalType().equals("Raven, Giant")){
            this.abilityScores[3] = 3;
        }

        //Setup Ability Scores
        int[] abilityIncreaseLevels = petReport.getAbilityIncreaseLevels();
        // Each level in the increase list at or below the master level adds 1 to the ability index
        // stored under its label. That label must exist in the map, because the stored Integer is
        // unboxed.
        for (int i : abilityIncreaseLevels) {
            if (effectiveMasterLevel >= i) {
                String abilityIncreaseLabel = "Ability Increase Level " + Integer.toString(i);
                int increase = petControl.getPetDefinition().getHashMapAbilityIncreases().get(abilityIncreaseLabel);
                abilityScores[increase] += 1;
            }
        }

        // Entries whose label lacks the level prefix count as fixed increases and add 2 each.
        for (String ability : petControl.getPetDefinition().getHashMapAbilityIncreases().keySet()){
            if (ability.contains("Ability Increase Level ") == false){
                int increase = petControl.getPetDefinition().getHashMapAbilityIncreases().get(ability);
                abilityScores[increase] += 2;
            }
        }

        //Special - Caretaker
        if (petControl.petFlags.caretaker){
            abilityScores[petControl.getPetDefinition().getCaretaker()] += 2;
        }

        //Enlarged
        if (petControl.getPetDefinition().isEnlarged()){
            abilityScores[0] += 2;
            abilityScores[1] -= 2;
            abilityScores[2] += 2;
        }

        //Mammoth Lords
        if (petControl.petFlags.mammothLord > -1){
            setMammothLordBonuses();
        }

        //Store Equipment Based Ability Scores
        for (int i = 0; i < 6; i++){
            abilityScoresEquipped[i] = abilityScores[i];
            abilityScoresEquipped[i] += petEquipmentReport.getStatEquipBonus()[i];
        }

        for (int i = 0; i < 6; i++){
            abilityScoresEquippedBonuses[i] = (getAbilityScoreBonus(i));
        }

    }

    /**
     * Returns the modifier of an equipped score as ceil((score - 11) / 2): 14 gives 2, 10 gives 0
     * and 9 gives -1. The result is valid only after the constructor has filled
     * abilityScoresEquipped.
     */
    public int getAbilityScoreBonus(int index){
        return (int) Math.ceil((double) (abilityScoresEquipped[index] - 11) / 2);
    }

    /**
     * Runs only when the mammoth lord value is 0 or more. Index 1 always loses 2. Index 0 gains 2
     * for each threshold reached among 0, 2, 4, 6 and 8, and index 2 gains 2 for each reached
     * among 0, 4 and 8. A value of 5 therefore gives +6 and +4.
     */
    private void setMammothLordBonuses(){
        abilityScores[1] -= 2;

        int[] strengthBonuses = {0, 2, 4, 6, 8};
        int[] constitutionBonuses = {0, 4, 8};

        for (int i = 0; i < 5; i++){
            if (petControl.petFlags.mammothLord >= strengthBonuses[i]){
                abilityScores[0] += 2;
            }
        }

        for (int i = 0; i < 3; i++){
            if (petControl.petFlags.mammothLord >= constitutionBonuses[i]){
                abilityScores[2] += 2;
            }
        }
    }
}
