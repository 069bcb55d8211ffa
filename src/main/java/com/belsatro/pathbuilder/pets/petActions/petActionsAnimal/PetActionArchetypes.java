/*
 * Turns a pet's archetypes on or off by running the effects tied to each archetype and to the
 * standard specials it replaces. For one archetype, its own effect runs first if registered. Then,
 * for each of its specials, the standard specials it replaces are flagged and their effects are
 * run in the opposite direction, and finally the archetype special's own effect runs.
 */
package com.belsatro.pathbuilder.pets.petActions.petActionsAnimal;

import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.pets.PetControl;

public class PetActionArchetypes {
    private PetControl petControl;

    public PetActionArchetypes(PetControl petControl) {
        this.petControl = petControl;
    }

    public void activateDeactivateArchetype(String archetypeKey, boolean activate) {
        //Do the general archetype effect
        if(petControl.petSpecificDataInterface.hashMapEffects.containsKey(archetypeKey)) {
            petControl.petSpecificDataInterface.hashMapEffects.get(archetypeKey).execute(petControl, activate);
        }

        // The archetype key must be in hashMapArchetypes and each replaced special must be in
        // hashMapStandardSpecials, since both are read without a check. For example, activating
        // marks a replaced special as replaced and runs its effect with false, removing the
        // standard bonus; deactivating reverses both steps.
        for(ClassArchetypeSpecialInformation classArchetypeSpecialInformation : petControl.petSpecificDataInterface.hashMapArchetypes.get(archetypeKey).getListArchetypeSpecials()) {
            //Replaced standard specials are flagged and their effects run in reverse
            for(String special : classArchetypeSpecialInformation.getSpecialsReplaced()) {
                petControl.petSpecificDataInterface.hashMapStandardSpecials.get(special).setSpecialReplaced(activate);

                if(petControl.petSpecificDataInterface.hashMapEffects.containsKey(special)) {
                    petControl.petSpecificDataInterface.hashMapEffects.get(special).execute(petControl, !activate);
                }
            }
            if(petControl.petSpecificDataInterface.hashMapEffects.containsKey(classArchetypeSpecialInformation.getArchetypeSpecialName())) {
                petControl.petSpecificDataInterface.hashMapEffects.get(classArchetypeSpecialInformation.getArchetypeSpecialName()).execute(petControl, activate);
            }
        }

    }

    public void activateDeactivateAllArchetypes(boolean activate) {
        for(String archetypeKey : petControl.getPetDefinition().getListArchetypes()) {
            activateDeactivateArchetype(archetypeKey, activate);
        }
    }
}
