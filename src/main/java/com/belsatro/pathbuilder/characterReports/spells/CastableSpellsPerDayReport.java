/*
 * Holds castable spells per day for each spell level, filled through
 * addCastableSpellsPerDaySpellLevel, and renders them as a detailed string, a single-number string
 * or an int. All three readers use the same order of cases. An infinite entry comes first, then a
 * negative base count, which is treated as no access, then the actual count. A spell level that
 * was never added gives an empty string or 0.
 */
package com.belsatro.pathbuilder.characterReports.spells;

import com.belsatro.pathbuilder.data.dataholders.SpellsPerDayCastable;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CastableSpellsPerDayReport {
    private HashMap<Integer, SpellsPerDayCastable> hashMapSpellsPerDayCastable;

    public CastableSpellsPerDayReport() {
        hashMapSpellsPerDayCastable = new HashMap<>();
    }

    public void addCastableSpellsPerDaySpellLevel(int spellLevel, int spellsPerDay, int bonusSpellsPerDay, boolean isInfinite) {
        // Adding the same spell level again replaces the earlier entry.
        hashMapSpellsPerDayCastable.put(spellLevel, new SpellsPerDayCastable(spellsPerDay, bonusSpellsPerDay, isInfinite));
    }

    public ArrayList<Integer> getListSpellLevels() {
        ArrayList<Integer> listSpellLevels = new ArrayList<>();
        // HashMap key order is unspecified, hence the sort before returning.
        for (int spellLevel : hashMapSpellsPerDayCastable.keySet()) {
            listSpellLevels.add(spellLevel);
        }
        Collections.sort(listSpellLevels);
        return listSpellLevels;
    }

    public String getCastableSpellsPerDayAtSpellLevelString(int spellLevel) {
        if (hashMapSpellsPerDayCastable.containsKey(spellLevel)) {
            SpellsPerDayCastable spellsPerDayCastable = hashMapSpellsPerDayCastable.get(spellLevel);
            if (spellsPerDayCastable.isInfinite()) {
                // The infinity symbol comes from the default locale's format symbols.
                DecimalFormatSymbols formatSymbols = DecimalFormatSymbols.getInstance();
                return formatSymbols.getInfinity();
            } else if (spellsPerDayCastable.getCastableSpellsPerDay() < 0) {
                return "-";
            } else {
                // The base count is shown alone; when the bonus is positive, the total follows it
                // in parentheses.
                String spellsPerDay = Integer.toString(spellsPerDayCastable.getCastableSpellsPerDay());
                if (spellsPerDayCastable.getBonusCastableSpellsPerDay() > 0) {
                    String totalSpellsPerDay = Integer.toString(spellsPerDayCastable.getTotalCastableSpellsPerDay());
                    spellsPerDay = spellsPerDay + " (" + totalSpellsPerDay + ")";
                }
                return spellsPerDay;
            }
        } else {
            return "";
        }
    }

    public String getCastableSpellsPerDaySingleDigitString(int spellLevel) {
        if (hashMapSpellsPerDayCastable.containsKey(spellLevel)) {
            SpellsPerDayCastable spellsPerDayCastable = hashMapSpellsPerDayCastable.get(spellLevel);
            if (spellsPerDayCastable.isInfinite()){
                DecimalFormatSymbols formatSymbols = DecimalFormatSymbols.getInstance();
                return formatSymbols.getInfinity();
            } else if (spellsPerDayCastable.getCastableSpellsPerDay() < 0) {
                return "-";
            } else {
                // Shows only the total, with no breakdown into base and bonus.
                return Integer.toString(spellsPerDayCastable.getTotalCastableSpellsPerDay());
            }
        }
        else {
            return "";
        }
    }

    public int getCastableSpellsPerDayAtSpellLevel(int spellLevel) {
        if (hashMapSpellsPerDayCastable.containsKey(spellLevel)) {
            SpellsPerDayCastable spellsPerDayCastable = hashMapSpellsPerDayCastable.get(spellLevel);
            // Infinite gives 0, the same value as a missing spell level; only the string forms
            // show the infinity symbol.
            if (spellsPerDayCastable.isInfinite()) {
            return 0;
            } else if (spellsPerDayCastable.getCastableSpellsPerDay() < 0) {
                return -1;
            } else {
                int spellsPerDay = spellsPerDayCastable.getCastableSpellsPerDay();
                // The sum is computed here rather than taken from the stored total; a base of 3
                // with bonus 2 returns 5, while a bonus of -1 is ignored and returns 3.
                if (spellsPerDayCastable.getBonusCastableSpellsPerDay() > 0) {
                    spellsPerDay = spellsPerDay + spellsPerDayCastable.getBonusCastableSpellsPerDay();
                }
                return spellsPerDay;
            }
        } else {
            return 0;
        }
    }
}
