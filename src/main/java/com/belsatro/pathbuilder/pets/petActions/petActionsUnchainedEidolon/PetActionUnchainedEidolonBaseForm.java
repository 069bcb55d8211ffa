/*
 * Swaps an unchained eidolon's base form and keeps the free evolutions that come with it in step.
 * The free-evolution list depends on both the stored subtype and the base form: it is looked up in
 * the subtype's map of forms. A switch clears all chosen evolutions, withdraws the old form's free
 * evolutions, stores the new form, awards the new form's evolutions into the temporary tracker,
 * then resets the default weapons and refreshes the pet.
 */
package com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonSubtype;

import java.util.ArrayList;

public class PetActionUnchainedEidolonBaseForm {

    private MainActivity mainActivity;
    private PetControl petControl;

    public PetActionUnchainedEidolonBaseForm(MainActivity mainActivity, PetControl petControl) {
        this.mainActivity = mainActivity;
        this.petControl = petControl;
    }

    public void setNewBaseForm(String newBaseForm) {
        PetActionUnchainedEidolonEvolutions petActionUnchainedEidolonEvolutions = new PetActionUnchainedEidolonEvolutions(mainActivity, petControl);
        // The withdrawal must come before setBaseForm because activateBaseForm reads the current
        // form from the definition; changing the form first would withdraw the new form's
        // evolutions instead of the old ones.
        petActionUnchainedEidolonEvolutions.clearAndDeactivateAllSelectedMutations();

        //De-activate current base form free evolutions.
        activateBaseForm(false);

        //Set new base form.
        petControl.getPetDefinition().setBaseForm(newBaseForm);

        //Activate new base form evolutions.
        activateBaseForm(true);

        //Reset the default weapon definitions.
        petControl.getPetReport().setDefaultWeaponDefinitions();
        petControl.refreshInfo();
    }

    public void activateBaseForm(boolean activate) {
        UnchainedEidolonData unchainedEidolonData = ((UnchainedEidolonData)petControl.petSpecificDataInterface);
        String baseForm = petControl.getPetDefinition().getBaseForm();
        String subtypeKey = petControl.getPetDefinition().getSubtype();
        EidolonSubtype eidolonSubtype = unchainedEidolonData.unchainedEidolonDataSubtypes.getHashMapSubtypes().get(subtypeKey);
        ArrayList<String> currentBaseFormEvolutions = eidolonSubtype.getHashMapBaseFormFreeEvolutions().get(baseForm);
        PetActionUnchainedEidolonEvolutions petActionUnchainedEidolonEvolutions = new PetActionUnchainedEidolonEvolutions(mainActivity, petControl);

        //Each free evolution is awarded under a key built from its position in the list.
        int awardIndex = 0;
        for(String awardedEvolution : currentBaseFormEvolutions) {
            // Keys follow list position, such as baseForm0 and baseForm1, so a later withdrawal
            // under the same subtype and form builds the matching keys.
            petActionUnchainedEidolonEvolutions.awardSpecificEvolution(activate, ("baseForm" + Integer.toString(awardIndex)), awardedEvolution);
            awardIndex++;
        }
    }

}
