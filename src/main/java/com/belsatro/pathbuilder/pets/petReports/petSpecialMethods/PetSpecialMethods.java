/*
 * Supplies a map from special-choice keys to the handlers that run them.
 */
package com.belsatro.pathbuilder.pets.petReports.petSpecialMethods;

import java.util.HashMap;

public interface PetSpecialMethods {
    public HashMap<String, PetSpecialItemMethod> getHashMapSpecialMethods() ;
}
