/*
 * Splits the unchained eidolon evolutions into eligible and ineligible names for one category, or
 * for all categories when the category is -1, in the constructor. An evolution whose rulebook is
 * missing or disabled goes into neither list. The others pass through checkEligibility, which
 * stops at the first failure in this order: times taken, master level, base size, required forms,
 * subtypes, prerequisite evolutions, and the Wild Caller exclusion list. getTimesEvolutionTaken
 * counts the pet's chosen evolutions plus those awarded in temp data, and several checks share it.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports;

import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInformation;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

import java.util.ArrayList;
import java.util.Collections;

public class PetUnchainedEidolonEvolutionEligibilityReport
{

    //region Variables + Constructors
    public ArrayList<String> listEligibleEvolutions = new ArrayList<String>();
    public ArrayList<String> listIneligibleEvolutions = new ArrayList<String>();

    private PetControl petControl;
    private PetReport petReport;
    /**
     * The evolution slot being edited. Its own selection is left out of the chosen-evolution
     * count, so re-picking what already fills the slot does not count against the limit.
     */
    private String currentSpecialChoiceName;
    private UnchainedEidolonData unchainedEidolonData;
    private PetArchetypeReport petArchetypeReport;

    private String[] listWildCallerIneligible;

    public PetUnchainedEidolonEvolutionEligibilityReport(PetControl petControl, PetReport petReport, int category, String currentSpecialChoiceName)
    {
        this.petControl = petControl;
        this.petReport = petReport;
        this.currentSpecialChoiceName = currentSpecialChoiceName;

        this.unchainedEidolonData = (UnchainedEidolonData)petControl.petSpecificDataInterface;
        this.petArchetypeReport = new PetArchetypeReport(petControl);

        // When the summoner has the Wild Caller archetype, these exact names are never eligible.
        listWildCallerIneligible = new String[] {"Basic Magic", "Magic Attacks", "Unnatural Aura", "Channel Resistance", "Energy Attacks",
                "Head", "Immunity", "Minor Magic", "Undead Appearance", "Weapon Training", "Damage Reduction", "Frightful Presence", "Major Magic",
                "Breath Weapon", "Dimension Door", "Incorporeal Form", "Lifesense", "No Breath", "Spell Resistance"};

        setEligibilityLists(category);
    }
    //endregion

    private void setEligibilityLists(int requiredCategory)
    {
        for (String evolutionName : unchainedEidolonData.unchainedEidolonDataEvolutions.getHashMapEvolutions().keySet())
        {
            EidolonEvolutionInformation evolutionToCheck = unchainedEidolonData.unchainedEidolonDataEvolutions.getHashMapEvolutions().get(evolutionName);

            //The evolution's category matches what we're looking for
            //Or we're looking for all
            if (evolutionToCheck.getCategory() == requiredCategory || requiredCategory == -1)
            {
                //Rulebook is set to true
                if (checkRulebook(evolutionName, evolutionToCheck))
                {
                    // Only evolutions from an enabled rulebook reach this point.
                    if (checkEligibility(evolutionName, evolutionToCheck))
                        listEligibleEvolutions.add(evolutionName);
                    else
                        listIneligibleEvolutions.add(evolutionName);
                }
            }
        }

        Collections.sort(listEligibleEvolutions);
        Collections.sort(listIneligibleEvolutions);

        // The ineligible names stay in their own list as well as being appended here.
        listEligibleEvolutions.addAll(listIneligibleEvolutions);
    }

    private boolean checkEligibility(String evolutionName, EidolonEvolutionInformation evolutionToCheck)
    {
        if (!checkTimesSelected(evolutionName, evolutionToCheck))
            return false;

        if (!checkReqLevel(evolutionName, evolutionToCheck))
            return false;

        if (!checkReqBaseSize(evolutionName, evolutionToCheck))
            return false;

        if (!checkReqForms(evolutionName, evolutionToCheck))
            return false;

        if (!checkReqSubtypes(evolutionName, evolutionToCheck))
            return false;

        if (!checkReqEvolutions(evolutionName, evolutionToCheck))
            return false;

        if (!checkArchetypeIneligibility(evolutionName))
            return false;

        return true;
    }

    private boolean checkTimesSelected(String evolutionName, EidolonEvolutionInformation evolutionToCheck)
    {
        int total = getTimesEvolutionTaken(evolutionName);

        // For example, if an evolution is selectable twice and taken once elsewhere, 1 < 2 and it
        // is eligible; if taken twice, it is not.
        return total < evolutionToCheck.getTimesSelectable();
    }

    private boolean checkReqLevel(String evolutionName, EidolonEvolutionInformation evolutionToCheck)
    {
        return petReport.getEffectiveMasterLevel() >= evolutionToCheck.getRequiredLevel();
    }

    private boolean checkReqBaseSize(String evolutionName, EidolonEvolutionInformation evolutionToCheck)
    {
        //-10 means any size
        if (evolutionToCheck.getRequiredBaseSize() == -10)
            return true;

        // A base size at or above the required value passes.
        return petReport.getSize() >= evolutionToCheck.getRequiredBaseSize();
    }

    private boolean checkRulebook(String evolutionName, EidolonEvolutionInformation evolutionToCheck)
    {
        // A source missing from the rulebook map counts as disabled; for present keys, the stored
        // Boolean decides.
        return petControl.getDataControl().getHashMapRulebooks().containsKey(evolutionToCheck.getSource()) &&
                petControl.getDataControl().getHashMapRulebooks().get(evolutionToCheck.getSource());
    }

    private boolean checkReqForms(String evolutionName, EidolonEvolutionInformation evolutionToCheck)
    {
        // An empty list means no restriction. Otherwise the base form must equal any one listed
        // name exactly.
        if (evolutionToCheck.getListRequiredForms().isEmpty())
            return true;

        for (String formName : evolutionToCheck.getListRequiredForms())
        {
            if (petControl.getPetDefinition().getBaseForm().equals(formName))
                return true;
        }

        return false;
    }

    private boolean checkReqSubtypes(String evolutionName, EidolonEvolutionInformation evolutionToCheck)
    {
        // Same rule as forms: no listed subtypes means any subtype passes, otherwise one must
        // match exactly.
        if (evolutionToCheck.getListRequiredSubtypes().isEmpty())
            return true;

        for (String subtypeName : evolutionToCheck.getListRequiredSubtypes())
        {
            if (petControl.getPetDefinition().getSubtype().equals(subtypeName))
                return true;
        }

        return false;
    }

    private boolean checkReqEvolutions(String evolutionName, EidolonEvolutionInformation evolutionToCheck)
    {
        if (evolutionToCheck.getListRequiredEvolutions().isEmpty())
            return true;

        for (String otherEvolutionName : evolutionToCheck.getListRequiredEvolutions())
        {
            // Any one listed prerequisite is enough. Because the count skips the slot being
            // edited, a prerequisite held only in that slot does not satisfy it.
            if (getTimesEvolutionTaken(otherEvolutionName) > 0)
                return true;
        }

        return false;
    }

    public int getTimesEvolutionTaken(String evolutionName)
    {
        int total = 0;

        // Keys are slot ids, and the same evolution can fill several slots, so each matching slot
        // adds one.
        for (String buttonId : petControl.getPetDefinition().getHashMapEvolutions().keySet())
        {
            EvolutionSelection name = petControl.getPetDefinition().getHashMapEvolutions().get(buttonId);

            if (evolutionName.equals(name.evolution) && !buttonId.equals(currentSpecialChoiceName))
                total++;
        }

        // Awarded evolutions are counted even for the slot being edited.
        for (String buttonId : petControl.petTempData.getHashMapAwardedEvolutions().keySet())
        {
            EvolutionSelection name = petControl.petTempData.getHashMapAwardedEvolutions().get(buttonId);

            if (evolutionName.equals(name.evolution))
                total++;
        }

        return total;
    }

    private boolean checkArchetypeIneligibility(String evolutionName)
    {
        // The archetype lookup runs again for every evolution checked.
        if (petArchetypeReport.checkSummonerArchetype("Wild Caller"))
        {
            for (String ineligibleName : listWildCallerIneligible)
            {
                if (evolutionName.equals(ineligibleName))
                    return false;
            }
        }

        return true;
    }
}
