/*
 * Maps each base form name available to an eidolon subtype to that form's free evolutions. Also
 * holds a source label that defaults to "CRB".
 */
package com.belsatro.pathbuilder.pets.petData.petDataObjects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class EidolonSubtype {

    private HashMap<String, ArrayList<String>> hashMapBaseFormFreeEvolutions;
    private String source;

    public EidolonSubtype(){

        hashMapBaseFormFreeEvolutions = new HashMap<>();
        source = "CRB";
    }

    public HashMap<String, ArrayList<String>> getHashMapBaseFormFreeEvolutions() {
        return hashMapBaseFormFreeEvolutions;
    }

    /**
     * Builds a fresh list of the map's keys and sorts it alphabetically, which leaves the map
     * untouched. An empty map gives an empty list.
     */
    public ArrayList<String> getListBaseFormsAvailableToSubtype(){

        ArrayList<String> results = new ArrayList<>();

        for (String entry : hashMapBaseFormFreeEvolutions.keySet()){
            results.add(entry);
        }

        Collections.sort(results);

        return results;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
