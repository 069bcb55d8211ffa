/*
 * Computes an eidolon's total and remaining evolution points once, in the constructor, and serves
 * them through the shared evolution point interface. The total starts from a per-level table and
 * is halved for a VMC eidolon. It then gains bonus, awarded and extra points, loses one point for
 * each of three summoner archetypes, and gains level-based points for Wild Caller. The remaining
 * points subtract the cost of every evolution chosen in the pet definition, plus a surcharge on
 * ability increases when Huge is taken.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.eidolonReports;

import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInformation;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetEvolutionPointReportInterface;
import com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports.PetArchetypeReport;

public class PetEidolonEvolutionPointPointReport implements PetEvolutionPointReportInterface {

    private int totalEvolutionPoints = 0;
    private int remainingEvolutionPoints = 0;
    private PetControl petControl;
    private PetReport petReport;


    public PetEidolonEvolutionPointPointReport(PetControl petControl, PetReport petReport) {

        this.petControl = petControl;
        this.petReport = petReport;
        setEvolutionPoints();

    }

    /**
     * Order matters: the VMC halving comes before any bonuses, so bonuses are never halved.
     */
    private void setEvolutionPoints() {
        // The table is indexed by master level minus one: level 1 gives 3 and level 5 gives 8. A
        // level outside 1 to 20 throws ArrayIndexOutOfBoundsException.
        int[] evolutionPointsList = {3, 4, 5, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 19, 20, 21, 22, 23, 25, 26};
        int masterLevel = petReport.getEffectiveMasterLevel();
        totalEvolutionPoints = evolutionPointsList[masterLevel - 1];
        if (petControl.petFlags.vmcEidolon) {
            // Halving rounds down: 9 points becomes 4.
            totalEvolutionPoints = (int) Math.floor((double) totalEvolutionPoints / 2);
        }
        totalEvolutionPoints += petControl.getPetDefinition().getBonusEvolutionPoints();
        totalEvolutionPoints += petControl.petTempData.getAwardedBonusEvolutionPoints();
        totalEvolutionPoints += petControl.petFlags.extraEvolutionCount;
        // Morphic Savant, Pyroclast and Unwavering Conduit each cost one point, and the penalties
        // add up.
        PetArchetypeReport petArchetypeReport = new PetArchetypeReport(petControl);
        if (petArchetypeReport.checkSummonerArchetype("Morphic Savant")) {
            totalEvolutionPoints -= 1;
        }
        if (petArchetypeReport.checkSummonerArchetype("Pyroclast")) {
            totalEvolutionPoints -= 1;
        }
        if (petArchetypeReport.checkSummonerArchetype("Unwavering Conduit")) {
            totalEvolutionPoints -= 1;
        }
        if (petArchetypeReport.checkSummonerArchetype("Wild Caller")) {
            int effectiveEidolonLevel = petControl.petFlags.baseEffectiveLevel;
            // Wild Caller adds one point for every four eidolon levels, rounded down: level 10
            // adds 2.
            totalEvolutionPoints += (int) Math.floor((double) effectiveEidolonLevel / 4);
        }
        EidolonData eidolonData = (EidolonData) petControl.petSpecificDataInterface;
        boolean evolutionHuge = false;
        int abilityIncreases = 0;
        int evolutionsTaken = 0;
        // Only evolutions in the pet definition are charged; awarded evolutions in temp data cost
        // nothing here. Each chosen evolution must exist in the evolution data, or the next lookup
        // yields null and getCost throws.
        for (String evolutionName : petControl.getPetDefinition().getHashMapEvolutions().keySet()) {
            EvolutionSelection newEvolution = petControl.getPetDefinition().getHashMapEvolutions().get(evolutionName);
            EidolonEvolutionInformation evolutionData = eidolonData.eidolonDataEvolutions.getHashMapEvolutions().get(newEvolution.evolution);
            evolutionsTaken += evolutionData.getCost();
            if (newEvolution.evolution.equals("Ability Increase")) {
                if (petControl.getPetDefinition().getHashMapAbilityIncreases().containsKey(evolutionName)) {
                    int abilityType = petControl.getPetDefinition().getHashMapAbilityIncreases().get(evolutionName);
                    // Only ability increases recorded with type 0 or 2 count toward the Huge
                    // surcharge.
                    if (abilityType == 0 || abilityType == 2) {
                        abilityIncreases += 1;
                    }
                }
            }
            if (newEvolution.evolution.equals("Huge")) {
                evolutionHuge = true;
            }
        }

        if (evolutionHuge) {
            // With Huge, each counted ability increase costs 2 more: three of them add 6 points of
            // cost.
            evolutionsTaken += abilityIncreases * 2;
        }


        // Nothing clamps this value, so overspending makes it negative.
        remainingEvolutionPoints = totalEvolutionPoints - evolutionsTaken;

    }

    @Override
    public int getTotalEvolutionPoints() {
        return totalEvolutionPoints;
    }

    @Override
    public int getRemainingEvolutionPoints() {
        return remainingEvolutionPoints;
    }


}
