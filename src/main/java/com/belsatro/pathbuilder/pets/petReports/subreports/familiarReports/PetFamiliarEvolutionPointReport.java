/*
 * Reports a familiar's evolution points. The constructor takes a pet report but keeps nothing from
 * it, and both getters return 0, so the total and remaining values are always zero.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.familiarReports;

import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetEvolutionPointReportInterface;

public class PetFamiliarEvolutionPointReport implements PetEvolutionPointReportInterface {


    public PetFamiliarEvolutionPointReport(PetReport petReport){

    }


    @Override
    public int getRemainingEvolutionPoints(){
        return 0;
    }

    @Override
    public int getTotalEvolutionPoints(){
        return 0;
    }
}
