/*
 * Swaps an eidolon's base form and keeps the free evolutions that come with it in step. A switch
 * clears every chosen evolution, withdraws the old form's free evolutions, stores the new form,
 * grants the new form's free evolutions, then resets the default weapons and refreshes the pet.
 * Free evolutions go to the pet's temporary awarded-evolution tracker, not to the pet definition.
 */
package com.belsatro.pathbuilder.pets.petActions.petActionEidolon;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonBaseForm;

public class PetActionEidolonBaseForm {

    private PetControl petControl;
    private MainActivity mainActivity;

    public PetActionEidolonBaseForm(MainActivity mainActivity, PetControl petControl) {
        this.petControl = petControl;
        this.mainActivity = mainActivity;
    }

    public void setNewBaseForm(String newBaseForm) {
        PetActionEidolonEvolutions petActionEidolonEvolutions = new PetActionEidolonEvolutions(mainActivity, petControl);
        // The old form's free evolutions must be withdrawn before setBaseForm runs, because
        // activateBaseForm reads the form from the definition; changing the form first would
        // withdraw the new form's list instead.
        petActionEidolonEvolutions.clearAndDeactivateAllSelectedMutations();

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
        EidolonData eidolonData = ((EidolonData)petControl.petSpecificDataInterface);
        String baseForm = petControl.getPetDefinition().getBaseForm();
        EidolonBaseForm currentBaseForm = eidolonData.eidolonDataBaseForms.getHashMapBaseForms().get(baseForm);
        PetActionEidolonEvolutions petActionEidolonEvolutions = new PetActionEidolonEvolutions(mainActivity, petControl);

        //Each free evolution is awarded under a key built from its position in the list.
        int awardIndex = 0;
        for(String awardedEvolution : currentBaseForm.getListFreeEvolutions()) {
            // Keys follow list position. A list of two evolutions is awarded as baseForm0 and
            // baseForm1, and a later withdrawal builds the same keys from the same list, so each
            // removal matches its award.
            petActionEidolonEvolutions.awardSpecificEvolution(activate, ("baseForm" + Integer.toString(awardIndex)), awardedEvolution);
            awardIndex++;
        }
    }

}
