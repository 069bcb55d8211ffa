package com.belsatro.pathbuilder;

/**
 * Static text helpers for the stat block exports.
 */
public class Utils {

    /**
     * A signed amount for stat block text, with a space in front: " +5", " +0", " -2".
     */
    public static String getSymbolAndAmount(int amount) {
        if (amount < 0) {
            return " " + amount;
        }
        return " +" + amount;
    }
}
