/*
 * Declares the total and remaining evolution point counts that a report exposes.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports;

public interface PetEvolutionPointReportInterface {
    public int getTotalEvolutionPoints();
    public int getRemainingEvolutionPoints();
}
