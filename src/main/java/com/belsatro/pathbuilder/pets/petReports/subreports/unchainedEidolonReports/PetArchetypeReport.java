/*
 * Answers whether a given archetype name is among the archetypes chosen for the character's
 * summoner class, checking the "Summoner" entry of the chosen-archetype map first and then the
 * "Unchained Summoner" entry.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports;

import com.belsatro.pathbuilder.pets.PetControl;

import java.util.List;

public class PetArchetypeReport
{

    //region Variables + Constructors
    private PetControl petControl;

    public PetArchetypeReport(PetControl petControl)
    {
        this.petControl = petControl;
    }
    //endregion

    public boolean checkSummonerArchetype(String archetypeName)
    {
        // The containsKey test comes before get so contains is only called on a present entry; the
        // raw List cast relies on each class entry holding a list of archetype names.
        if (petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes().containsKey("Summoner") && ((List)petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes().get("Summoner")).contains(archetypeName))
            return true;

        return petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes().containsKey("Unchained Summoner") && ((List)petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes().get("Unchained Summoner")).contains(archetypeName);
    }
}
