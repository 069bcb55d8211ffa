/*
 * Holds the reference page string shared by eidolon specials and choices.
 */
package com.belsatro.pathbuilder.pets.petData.dataEidolons;

public class EidolonTerms {


    // Url for Eidolons.
    public static final String URL = "http://www.d20pfsrd.com/classes/base-classes/summoner/eidolons/";
}
