/*
 * Shared string constants: key strings for a pet's reference, type, level array position and
 * variables, the display names of the pet types, and the value meaning a pet has no template.
 */
package com.belsatro.pathbuilder.pets.petData;

public class PetConstants {

    public static final String KEY_PET_REF = "petRef";
    public static final String KEY_PET_TYPE = "petType";
    public static final String KEY_CHARACTER_LEVEL_AP = "levelArrayPos";
    public static final String KEY_PET_VARIABLES = "petVariables";

    public static final String PET_TYPE_ANIMAL_COMPANION = "Animal Companion";
    public static final String PET_TYPE_SPIRIT = "Spirit";
    public static final String PET_TYPE_FAMILIAR = "Familiar";
    public static final String PET_TYPE_EIDOLON = "Chained Eidolon";
    public static final String PET_TYPE_UNCHAINED_EIDOLON = "Unchained Eidolon";

    public static final String TEMPLATE_NONE = "No template";

}
