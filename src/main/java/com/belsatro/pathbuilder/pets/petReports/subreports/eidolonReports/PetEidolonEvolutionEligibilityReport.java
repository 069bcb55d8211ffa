/*
 * Sorts an eidolon's evolutions into eligible and ineligible lists for one category, or for all of
 * them, when the report is constructed. Evolutions from rulebooks that are not switched on are
 * left out of both lists. Each remaining evolution goes through a chain of checks: times already
 * taken, master level, base size, base form, prerequisite evolutions and Wild Caller bans. The
 * first check that fails makes it ineligible. The times-taken count is public and is also used by
 * the prerequisite check, and it counts both chosen and awarded evolutions.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.eidolonReports;

import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInformation;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports.PetArchetypeReport;

import java.util.ArrayList;
import java.util.Collections;

public class PetEidolonEvolutionEligibilityReport {

    /**
     * After construction this holds the sorted eligible names followed by the sorted ineligible
     * names, so it lists every evolution that passed the rulebook check.
     */
    public ArrayList<String> listEligibleEvolutions = new ArrayList<>();
    /**
     * Sorted ineligible names only; these also appear at the end of listEligibleEvolutions.
     */
    public ArrayList<String> listIneligibleEvolutions = new ArrayList<>();
    private PetControl petControl;
    private PetReport petReport;
    /**
     * The key of the selection being edited; the evolution stored under it is left out of the
     * times-taken counts.
     */
    private String currentSpecialChoiceName;
    private EidolonData eidolonData;
    private PetArchetypeReport petArchetypeReport;

    // Wild Caller
    private String[] listWildCallerIneligible;

    /**
     * The pet's specific data must be EidolonData, or the cast below throws ClassCastException.
     */
    public PetEidolonEvolutionEligibilityReport(PetControl petControl, PetReport petReport, int category, String currentSpecialChoiceName) {
        this.petControl = petControl;
        this.petReport = petReport;
        this.currentSpecialChoiceName = currentSpecialChoiceName;
        this.eidolonData = (EidolonData) petControl.petSpecificDataInterface;
        petArchetypeReport = new PetArchetypeReport(petControl);

        // Wild Caller ineligible lists
        listWildCallerIneligible = new String[]{
                "Basic Magic",
                "Magic Attacks",
                "Unnatural Aura",
                "Channel Resistance",
                "Energy Attacks",
                "Head",
                "Immunity",
                "Minor Magic",
                "Undead Appearance",
                "Weapon Training",
                "Damage Reduction",
                "Frightful Presence",
                "Major Magic",
                "Breath Weapon",
                "Dimension Door",
                "Incorporeal Form",
                "Lifesense",
                "No Breath",
                "Spell Resistance"
        };

        // The ban list must be filled before this call, because the eligibility checks read it.
        setEligibilityLists(category);

    }

    /**
     * Only evolutions whose source rulebook is enabled are sorted into a list. For example,
     * eligible {Claws, Bite} and ineligible {Reach} leave listEligibleEvolutions as [Bite, Claws,
     * Reach] and listIneligibleEvolutions as [Reach].
     */
    private void setEligibilityLists(int category) {

        // A category of -1 includes every category
        for (String currentEvolution : eidolonData.eidolonDataEvolutions.getHashMapEvolutions().keySet()) {
            EidolonEvolutionInformation evolution = eidolonData.eidolonDataEvolutions.getHashMapEvolutions().get(currentEvolution);
            if (evolution.getCategory() == category || category == -1) {
                if (checkRulebook(currentEvolution, evolution)) {
                    if (checkEligibility(currentEvolution, evolution)) {
                        listEligibleEvolutions.add(currentEvolution);
                    } else {
                        listIneligibleEvolutions.add(currentEvolution);
                    }
                }
            }
        }
        Collections.sort(listEligibleEvolutions);
        Collections.sort(listIneligibleEvolutions);
        listEligibleEvolutions.addAll(listIneligibleEvolutions);

    }



    /**
     * The checks run in a fixed order and stop at the first failure; passing all of them still
     * depends on the Wild Caller ban list.
     */
    private boolean checkEligibility(String currentEvolution, EidolonEvolutionInformation evolution) {
        if (!checkTimesSelected(currentEvolution, evolution)) {
            return false;
        }
        if (!checkReqLevel(currentEvolution, evolution)) {
            return false;
        }
        if (!checkReqBaseSize(currentEvolution, evolution)) {
            return false;
        }
        if (!checkReqForms(currentEvolution, evolution)) {
            return false;
        }
        if (!checkReqEvolutions(currentEvolution, evolution)) {
            return false;
        }
        return checkArchetypeIneligibility(currentEvolution);

    }

    /**
     * Eligible while the count is below the limit: with a limit of 2, one selection passes and two
     * fail.
     */
    private boolean checkTimesSelected(String currentEvolution, EidolonEvolutionInformation evolution) {
        int timesTaken = getTimesEvolutionTaken(currentEvolution);
        return timesTaken < evolution.getTimesSelectable();
    }

    private boolean checkReqLevel(String currentEvolution, EidolonEvolutionInformation evolution) {
        return petReport.getEffectiveMasterLevel() >= evolution.getRequiredLevel();
    }

    /**
     * A required base size of -10 means there is no size requirement; otherwise the pet's size
     * must be at least the required value.
     */
    private boolean checkReqBaseSize(String currentEvolution, EidolonEvolutionInformation evolution) {
        if (evolution.getRequiredBaseSize() == -10) {
            return true;
        } else {
            return petReport.getSize() >= evolution.getRequiredBaseSize();
        }
    }

    /**
     * The source must be present and mapped to true; checking containsKey first avoids unboxing a
     * null.
     */
    private boolean checkRulebook(String currentEvolution, EidolonEvolutionInformation evolution) {
        return (petControl.getDataControl().getHashMapRulebooks().containsKey(evolution.getSource())
                && petControl.getDataControl().getHashMapRulebooks().get(evolution.getSource()));
    }

    /**
     * An empty list allows any base form; otherwise the pet's base form must equal one entry.
     */
    private boolean checkReqForms(String currentEvolution, EidolonEvolutionInformation evolution) {
        if (evolution.getListRequiredForms().isEmpty()) {
            return true;
        }
        for (String baseForm : evolution.getListRequiredForms()) {
            if (petControl.getPetDefinition().getBaseForm().equals(baseForm)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Having any one of the listed evolutions satisfies the requirement; all of them are not
     * needed. An empty list always passes.
     */
    private boolean checkReqEvolutions(String currentEvolution, EidolonEvolutionInformation evolution) {
        if (evolution.getListRequiredEvolutions().isEmpty()) {
            return true;
        }
        for (String requiredEvolution : evolution.getListRequiredEvolutions()) {
            if (getTimesEvolutionTaken(requiredEvolution) > 0) {
                return true;
            }
        }
        return false;

    }


    /**
     * Counts matches by evolution name across the pet's chosen selections, skipping the one stored
     * under currentSpecialChoiceName. Awarded evolutions are counted as well, and none of them are
     * skipped.
     */
    public int getTimesEvolutionTaken(String currentEvolution) {
        int timesTaken = 0;
        for (String evolutionName : petControl.getPetDefinition().getHashMapEvolutions().keySet()) {
            EvolutionSelection evolutionSelection = petControl.getPetDefinition().getHashMapEvolutions().get(evolutionName);
            if (currentEvolution.equals(evolutionSelection.evolution) && !evolutionName.equals(currentSpecialChoiceName)) {
                timesTaken += 1;
            }
        }
        for (String evolutionName : petControl.petTempData.getHashMapAwardedEvolutions().keySet()) {
            EvolutionSelection evolutionSelection = petControl.petTempData.getHashMapAwardedEvolutions().get(evolutionName);
            if (currentEvolution.equals(evolutionSelection.evolution)) {
                timesTaken++;
            }
        }
        return timesTaken;
    }

    /**
     * The ban list applies only when the summoner has the Wild Caller archetype; for any other
     * summoner this always returns true.
     */
    private boolean checkArchetypeIneligibility(String currentEvolution) {
        if (petArchetypeReport.checkSummonerArchetype("Wild Caller")) {
            for (String ineligibleName : listWildCallerIneligible) {
                if (currentEvolution.equals(ineligibleName)) {
                    return false;
                }
            }
        }
        return true;

    }

}
