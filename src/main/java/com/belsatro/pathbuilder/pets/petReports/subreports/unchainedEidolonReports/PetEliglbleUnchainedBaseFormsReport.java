/*
 * Builds an alphabetically sorted list of the base form names allowed by the pet's chosen eidolon
 * subtype, taken from the keys of that subtype's base-form free-evolution map.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports;

import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonSubtype;

import java.util.ArrayList;
import java.util.Collections;

public class PetEliglbleUnchainedBaseFormsReport
{

    //region Variables + Constructors
    private PetControl petControl;

    public PetEliglbleUnchainedBaseFormsReport(PetControl petControl)
    {
        this.petControl = petControl;
    }
    //endregion

    public ArrayList<String> getListEligibleBaseForms()
    {
        String chosenSubtype = petControl.getPetDefinition().getSubtype();
        // The cast needs the pet's data interface to be UnchainedEidolonData, and the chosen
        // subtype name must have an entry in the subtype map.
        EidolonSubtype actualSubtype = ((UnchainedEidolonData)petControl.petSpecificDataInterface).unchainedEidolonDataSubtypes.getHashMapSubtypes().get(chosenSubtype);

        ArrayList<String> listBaseForms = new ArrayList<String>();
        for (String baseFormName : actualSubtype.getHashMapBaseFormFreeEvolutions().keySet())
            listBaseForms.add(baseFormName);

        // Sorting gives an order that does not depend on hash map iteration; for example, keys
        // Quadruped, Biped come out as Biped, Quadruped.
        Collections.sort(listBaseForms);

        return listBaseForms;
    }
}
