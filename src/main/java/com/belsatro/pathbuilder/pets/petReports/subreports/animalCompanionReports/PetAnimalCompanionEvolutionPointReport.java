/*
 * Reports zero total and zero remaining evolution points for an animal companion, through the
 * shared evolution point interface; the constructor takes a pet report but keeps nothing from it.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.animalCompanionReports;

import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetEvolutionPointReportInterface;

public class PetAnimalCompanionEvolutionPointReport implements PetEvolutionPointReportInterface {

    public PetAnimalCompanionEvolutionPointReport(PetReport petReport) {
    }

    @Override
    public int getTotalEvolutionPoints() {
        return 0;
    }

    @Override
    public int getRemainingEvolutionPoints() {
        return 0;
    }
}
