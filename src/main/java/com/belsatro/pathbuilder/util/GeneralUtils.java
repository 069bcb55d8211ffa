package com.belsatro.pathbuilder.util;

/**
 * Small static text helpers shared by the dialogs, the loaders and the pet views.
 */
public class GeneralUtils {

    /**
     * True when the text is not empty and holds only letters and digits.
     */
    public static boolean isAlphanumeric(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isLetterOrDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when Integer.parseInt accepts the text.
     */
    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The number with its English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st...
     */
    public static String getNumberAndSuffix(int number) {
        int lastTwo = Math.abs(number) % 100;
        int last = Math.abs(number) % 10;
        String suffix = "th";
        if (lastTwo < 11 || lastTwo > 13) {
            if (last == 1) {
                suffix = "st";
            } else if (last == 2) {
                suffix = "nd";
            } else if (last == 3) {
                suffix = "rd";
            }
        }
        return number + suffix;
    }
}
