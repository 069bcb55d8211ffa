/*
 * Callback that turns a pet effect on or off for a PetControl.
 */
package com.belsatro.pathbuilder.pets.petData;

import com.belsatro.pathbuilder.pets.PetControl;

public interface PetSpecialInterface {
    void execute(PetControl petControl, boolean turnOn);
}
