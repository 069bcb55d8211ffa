/*
 * Holds string constants for unchained eidolons: a reference URL and the display names of the
 * eidolon subtypes.
 */
package com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons;

public class UnchainedEidolonTerms {
    /**
     * Passed as the third argument to addSpecial when the resistance evolutions add or remove
     * their special.
     */
    public static String URL_UNCHAINED = "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/";

    /**
     * Names as shown to the user. Code that compares against them has to match case and
     * parentheses exactly.
     */
    public static String ABERRATION = "Aberration";
    public static String AGATHION = "Agathion";
    public static String ANCESTOR = "Ancestor";
    public static String ANGEL = "Angel";
    public static String ARCHON = "Archon";
    public static String AZATA = "Azata";
    public static String DAEMON = "Daemon";
    public static String DEMON = "Demon";
    public static String DEVIL = "Devil";
    public static String DIV = "Div";
    public static String ELEMENTAL_AIR = "Elemental (Air)";
    public static String ELEMENTAL_EARTH = "Elemental (Earth)";
    public static String ELEMENTAL_FIRE = "Elemental (Fire)";
    public static String ELEMENTAL_WATER = "Elemental (Water)";
    public static String GENIE = "Genie";
    public static String INEVITABLE = "Inevitable";
    public static String KYTON = "Kyton";
    public static String PROTEAN = "Protean";
    public static String PSYCHOPOMP = "Psychopomp";

}
