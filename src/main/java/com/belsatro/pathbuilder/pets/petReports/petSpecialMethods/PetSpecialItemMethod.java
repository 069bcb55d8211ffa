/*
 * Callback run when the pet special choice under a key is selected or cleared.
 */
package com.belsatro.pathbuilder.pets.petReports.petSpecialMethods;

import com.belsatro.pathbuilder.pets.PetControl;

public interface PetSpecialItemMethod {
    public void execute(PetControl petControl,boolean select, String key);
}
