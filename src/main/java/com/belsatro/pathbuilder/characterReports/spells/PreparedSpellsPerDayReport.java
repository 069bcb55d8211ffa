/*
 * Keeps prepared spells per day keyed by spell level, each holding a standard and a bonus count.
 * It gives them back as a sorted level list, a display string or an int total. Entries are added
 * through addPreparedSpellsPerDaySpellLevel, and adding the same level again replaces the earlier
 * entry.
 */
package com.belsatro.pathbuilder.characterReports.spells;

import com.belsatro.pathbuilder.data.dataholders.SpellsPerDay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PreparedSpellsPerDayReport {
    private HashMap<Integer, SpellsPerDay> hashMapSpellsPerDayPrepared;

    public PreparedSpellsPerDayReport() {
        hashMapSpellsPerDayPrepared = new HashMap<>();
    }

    public void addPreparedSpellsPerDaySpellLevel(int spellLevel, int spellsPerDay, int bonusSpellsPerDay) {
        hashMapSpellsPerDayPrepared.put(spellLevel, new SpellsPerDay(spellsPerDay, bonusSpellsPerDay));
    }

    public ArrayList<Integer> getListSpellLevels() {
        ArrayList<Integer> listSpellLevels = new ArrayList<>();
        // Keys are copied and sorted because HashMap order is unspecified.
        for (int spellLevel : hashMapSpellsPerDayPrepared.keySet()) {
            listSpellLevels.add(spellLevel);
        }
        Collections.sort(listSpellLevels);
        return listSpellLevels;
    }

    public String getPreparedSpellsPerDayAtSpellLevel(int spellLevel) {
        if (hashMapSpellsPerDayPrepared.containsKey(spellLevel)) {
            SpellsPerDay spellsPerDay = hashMapSpellsPerDayPrepared.get(spellLevel);
            // A negative standard count marks the level as unavailable and is shown as a dash.
            if (spellsPerDay.getStandardSpellsPerDay() < 0) {
                return "-";
            } else {
                String standardSpellsPerDay = Integer.toString(spellsPerDay.getStandardSpellsPerDay());
                // The bonus shows only when positive, as the total in parentheses after the
                // standard count.
                if (spellsPerDay.getBonusSpellsPerDay() > 0) {
                    String totalSpellsPerDay = Integer.toString(spellsPerDay.getTotalSpellsPerDay());
                    standardSpellsPerDay = standardSpellsPerDay + " (" + totalSpellsPerDay + ")";
                }
                return standardSpellsPerDay;
            }
        }
        // A spell level that was never added gives an empty string.
        return "";
    }

    public int getTotalPreparedSpellsPerDayAtSpellLevel(int spellLevel) {
        if (hashMapSpellsPerDayPrepared.containsKey(spellLevel)) {
            SpellsPerDay spellsPerDay = hashMapSpellsPerDayPrepared.get(spellLevel);
            // Returns the stored total even when the standard count is negative.
            return spellsPerDay.getTotalSpellsPerDay();
        } else {
            // Absent spell levels give -1, unlike the string form, which gives an empty string.
            return -1;
        }
    }
}
