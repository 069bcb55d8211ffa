/*
 * Collects the known spells that match one base caster, level AP and spell level from the
 * character's spells-known map. Each match is split into a standard or a bonus name list, and both
 * lists are sorted. A name-to-entry map is filled as well. All the work happens in the
 * constructor, and the getters hand back the internal collections.
 */
package com.belsatro.pathbuilder.characterReports.spells;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.SpellKnown;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ActualKnownSpellsAtCasterLevelReport {
    private ArrayList<String> listSpellNamesStandard;
    private ArrayList<String> listSpellNamesBonus;
    private HashMap<String, SpellKnown> hashMapSpellSlots;

    public ActualKnownSpellsAtCasterLevelReport (MainActivity mainActivity, String baseCaster, int levelAP, int spellLevel) {
        listSpellNamesStandard = new ArrayList<>();
        listSpellNamesBonus = new ArrayList<>();
        hashMapSpellSlots = new HashMap<>();

        for (String spellName : mainActivity.getCharacterManager().getHashMapSpellsKnown().keySet()) {
            // One spell name can map to several entries, so a name can land in both lists, or
            // twice in one list, when several entries match.
            for (SpellKnown spellSlot : mainActivity.getCharacterManager().getHashMapSpellsKnown().get(spellName)) {
                if (spellSlot.getBaseCaster().equals(baseCaster)
                        && spellSlot.getLevelAP() == levelAP
                        && spellSlot.getSpellLevel() == spellLevel) {
                    if (spellSlot.isBonusSlot()) {
                        listSpellNamesBonus.add(spellName);
                    } else {
                        listSpellNamesStandard.add(spellName);
                    }
                    // When several entries for one name match, the map keeps only the last one
                    // iterated.
                    hashMapSpellSlots.put(spellName, spellSlot);
                }
            }
        }
        Collections.sort(listSpellNamesBonus);
        Collections.sort(listSpellNamesStandard);
    }

    public ArrayList<String> getListSpellNamesStandard() {
        return listSpellNamesStandard;
    }

    public ArrayList<String> getListSpellNamesBonus() {
        return listSpellNamesBonus;
    }

    public HashMap<String, SpellKnown> getHashMapSpellKnown() {
        return hashMapSpellSlots;
    }

    /**
     * A new list is built and re-sorted, so standard and bonus names interleave alphabetically
     * instead of standard first.
     */
    public ArrayList<String> getListAllSpellsKnown() {
        ArrayList<String> allKnownSpellsList = new ArrayList<>();
        allKnownSpellsList.addAll(listSpellNamesStandard);
        allKnownSpellsList.addAll(listSpellNamesBonus);
        Collections.sort(allKnownSpellsList);
        return allKnownSpellsList;
    }
}
