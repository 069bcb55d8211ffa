/*
 * Computes an unchained eidolon's total and remaining evolution points once, in the constructor,
 * and exposes them through the evolution point report interface. The total starts from HD plus
 * awarded bonus points, which Elemental Ally resets to 0. Selected bonus points and the
 * extra-evolution count are then added, 1 is taken away for each of three archetypes, and Wild
 * Caller adds points by level. The remaining points subtract each chosen evolution's table cost,
 * plus a surcharge for some Ability Increases when Huge is chosen.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports;

import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInformation;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetEvolutionPointReportInterface;

public class PetUnchainedEidolonEvolutionPointPointReport implements PetEvolutionPointReportInterface
{

    //region Variables + Constructors
    private int totalEvolutionPoints = 0;
    private int remainingEvolutionPoints = 0;
    private PetControl petControl;
    private PetReport petReport;

    public PetUnchainedEidolonEvolutionPointPointReport(PetControl petControl, PetReport petReport)
    {
        this.petControl = petControl;
        this.petReport = petReport;
        setEvolutionPoints();
    }
    //endregion

    private void setEvolutionPoints()
    {
        // Order matters: Elemental Ally clears only this first sum, so later additions survive.
        // For example, HD 5, 1 awarded, 2 selected and 1 extra gives 3 with Elemental Ally and 9
        // without.
        totalEvolutionPoints = petReport.getHD() + petControl.petTempData.getAwardedBonusEvolutionPoints();

        //Elemental Ally
        if (petControl.petFlags.elementalAlly)
            totalEvolutionPoints = 0;

        //Selected bonus points
        totalEvolutionPoints = totalEvolutionPoints + petControl.getPetDefinition().getBonusEvolutionPoints();

        //Extra Evolution Count
        totalEvolutionPoints = totalEvolutionPoints + petControl.petFlags.extraEvolutionCount;

        //Morphic Savant Lose 1 EP
        PetArchetypeReport petArchetypeReport = new PetArchetypeReport(petControl);
        // Each of these three archetypes subtracts independently, so a summoner with two of them
        // loses 2.
        if (petArchetypeReport.checkSummonerArchetype("Morphic Savant"))
            totalEvolutionPoints--;

        //Pyroclast Lose 1 EP
        if (petArchetypeReport.checkSummonerArchetype("Pyroclast"))
            totalEvolutionPoints--;

        //Unwavering Conduit Lose 1 EP
        if (petArchetypeReport.checkSummonerArchetype("Unwavering Conduit"))
            totalEvolutionPoints--;

        //Wild Caller gains 1 EP per 4 base effective levels (rounded down)
        if (petArchetypeReport.checkSummonerArchetype("Wild Caller"))
        {
            // Rounded down; for example, a base effective level of 7 gives 1 and 8 gives 2.
            int bonusEvolutionPoints = (int)Math.floor((petControl.petFlags.baseEffectiveLevel) / 4.0);
            totalEvolutionPoints = totalEvolutionPoints + bonusEvolutionPoints;
        }

        //Now minus for selected evolutions
        UnchainedEidolonData unchainedEidolonData = (UnchainedEidolonData)petControl.petSpecificDataInterface;
        int totalEvolutionCost = 0;
        int totalAbilityIncreases = 0;
        boolean hasHuge = false;

        for (String buttonId : petControl.getPetDefinition().getHashMapEvolutions().keySet())
        {
            EvolutionSelection evolutionSelection = petControl.getPetDefinition().getHashMapEvolutions().get(buttonId);
            // Every selected evolution name must exist in the evolution table for its cost to be
            // read.
            EidolonEvolutionInformation eidolonEvolutionInformation = unchainedEidolonData.unchainedEidolonDataEvolutions.getHashMapEvolutions().get(evolutionSelection.evolution);

            totalEvolutionCost = totalEvolutionCost + eidolonEvolutionInformation.getCost();

            //Ability Increases with type index 0 or 2 cost 2 extra points when Huge is selected
            if (evolutionSelection.evolution.equals("Ability Increase"))
            {
                // Only slots with a recorded increase type are counted; type index 0 or 2
                // qualifies.
                if (petControl.getPetDefinition().getHashMapAbilityIncreases().containsKey(buttonId))
                {
                    int increaseTypeIndex = petControl.getPetDefinition().getHashMapAbilityIncreases().get(buttonId);
                    if (increaseTypeIndex == 0 || increaseTypeIndex == 2)
                        totalAbilityIncreases++;
                }
            }

            // Huge can be found before or after the Ability Increases in iteration, because the
            // surcharge is added after the loop.
            if (evolutionSelection.evolution.equals("Huge"))
            {
                hasHuge = true;
            }
        }

        // For example, two qualifying Ability Increases with Huge add 4 to the cost.
        if (hasHuge)
            totalEvolutionCost = totalEvolutionCost + (totalAbilityIncreases * 2);

        // Not clamped, so this goes negative when selections cost more than the total.
        remainingEvolutionPoints = totalEvolutionPoints - totalEvolutionCost;
    }

    @Override
    public int getTotalEvolutionPoints()
    {
        return totalEvolutionPoints;
    }

    @Override
    public int getRemainingEvolutionPoints()
    {
        return remainingEvolutionPoints;
    }

}
