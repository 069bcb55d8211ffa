/*
 * Returns the names of all subtypes in the unchained eidolon subtype map, sorted alphabetically.
 * No check against the pet's current choices is made, so every loaded subtype is listed.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports;

import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;

import java.util.ArrayList;
import java.util.Collections;

public class PetSubtypeEligibilityReport
{

    //region Variables + Constructors
    private PetControl petControl;

    public PetSubtypeEligibilityReport(PetControl petControl)
    {
        this.petControl = petControl;
    }
    //endregion

    public ArrayList<String> getListEligibleSubtypes()
    {
        ArrayList<String> listEligibleSubtypes = new ArrayList<String>();

        for (String subtypeName : ((UnchainedEidolonData)petControl.petSpecificDataInterface).unchainedEidolonDataSubtypes.getHashMapSubtypes().keySet())
        {
            listEligibleSubtypes.add(subtypeName);
        }

        // Sorting fixes the order, which would otherwise follow the hash map's key iteration.
        Collections.sort(listEligibleSubtypes);
        return listEligibleSubtypes;
    }
}
