package com.belsatro.pathbuilder.characterReports.spells;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Class used to compile spells known per level for spontaneous casters.
 */
public class SpontaneousCasterKnownSpellsPerSpellLevelReport {

    //The HashMap of spell levels and the corresponding number of spells known.
    private HashMap<Integer, Integer> hashMapSpellsPerDayKnown;

    public SpontaneousCasterKnownSpellsPerSpellLevelReport() {
        this.hashMapSpellsPerDayKnown = new HashMap<>();
    }

    /**
     * A repeated spell level replaces the earlier count.
     */
    public void addSpellsKnownPerDaySpellLevel(int spellLevel, int spellsKnown){
        hashMapSpellsPerDayKnown.put(spellLevel, spellsKnown);
    }

    /**
     * HashMap order is undefined, so the levels are copied out and sorted ascending for display.
     */
    public ArrayList<Integer> getListSpellLevels(){
        ArrayList<Integer> spellLevelsSorted = new ArrayList<>();

        for(int level : hashMapSpellsPerDayKnown.keySet()){
            spellLevelsSorted.add(level);
        }

        Collections.sort(spellLevelsSorted);

        return spellLevelsSorted;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller affect this report.
     */
    public HashMap<Integer, Integer> getHashMapSpellsPerDayKnown() {
        return hashMapSpellsPerDayKnown;
    }
}
