/*
 * Callback that applies one evolution to a pet or, with toAdd false, undoes it.
 */
package com.belsatro.pathbuilder.pets.petData.petDataObjects;

import com.belsatro.pathbuilder.pets.PetControl;

public interface EidolonEvolutionInterface {

    void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction);
}
