/*
 * Gathers the prepared spell slots that match one base caster, level AP and spell level from the
 * character's prepared-spells map. Each slot is put in a standard or a bonus name list, both
 * sorted, and each name is mapped to its slot. All filtering happens once in the constructor. The
 * getters return the internal collections.
 */
package com.belsatro.pathbuilder.characterReports.spells;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ActualPreparedSpellSlotsAtCasterLevelReport {
    private ArrayList<String> listSpellNamesStandard;
    private ArrayList<String> listSpellNamesBonus;
    private HashMap<String, SpellSlot> hashMapSpellSlots;
    private MainActivity mainActivity;

    public ActualPreparedSpellSlotsAtCasterLevelReport (MainActivity mainActivity, String baseCaster, int levelAP, int spellLevel) {
        this.mainActivity = mainActivity;
        listSpellNamesStandard = new ArrayList<>();
        listSpellNamesBonus = new ArrayList<>();
        hashMapSpellSlots = new HashMap<>();

        // Each spell name maps to a collection of slots, since a spell can be prepared more than
        // once.
        for (String spellName : mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().keySet()) {
            for (SpellSlot spellSlot : mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(spellName)) {
                if (spellSlot.getBaseCaster().equals(baseCaster)
                        && spellSlot.getLevelAP() == levelAP
                        && spellSlot.getSpellLevel() == spellLevel) {
                    if (spellSlot.isBonusSlot()) {
                        listSpellNamesBonus.add(spellName);
                    } else {
                        // A spell prepared in several matching slots is added once per slot, so
                        // the lists can hold duplicate names.
                        listSpellNamesStandard.add(spellName);
                    }
                    // Only the last matching slot per name survives in the map, even when the
                    // lists hold that name several times.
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

    /**
     * Not re-sorted: the standard names come first, each part keeping its own alphabetical order.
     */
    public ArrayList<String> getListAllSpellNames() {
        ArrayList<String> listAllSpellNames = new ArrayList<>();
        listAllSpellNames.addAll(listSpellNamesStandard);
        listAllSpellNames.addAll(listSpellNamesBonus);
        return listAllSpellNames;
    }

    public HashMap<String, SpellSlot> getHashMapSpellSlots() {
        return hashMapSpellSlots;
    }
}
