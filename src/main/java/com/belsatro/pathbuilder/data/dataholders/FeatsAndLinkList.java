/*
 * Collects feat names in first-seen order with one link each, and counts repeats separately.
 */
package com.belsatro.pathbuilder.data.dataholders;

import java.util.ArrayList;
import java.util.HashMap;

public class FeatsAndLinkList {
    private ArrayList<String> listFeats = new ArrayList<>();
    private HashMap<String, String> hashMapLinks = new HashMap<>();
    private HashMap<String, Integer> hashMapMultipleSelection = new HashMap<>();

    /**
     * The first call for a name stores it with its link. Later calls keep the first link and count
     * the occurrences, except for names containing Proficiency, which are never counted. Example:
     * adding A three times gives listFeats [A] and a count of 3, because the count starts at 1 and
     * becomes 2 on the first repeat.
     */
    public void addFeatAndLink(String featName, String featLink) {
        if (!this.listFeats.contains(featName)) {
            this.listFeats.add(featName);
            this.hashMapLinks.put(featName, featLink);
        } else {
            if (!featName.contains("Proficiency")) {
                int occurrence = 1;
                if (hashMapMultipleSelection.containsKey(featName)) {
                    occurrence = hashMapMultipleSelection.get(featName);
                }
                occurrence++;

                hashMapMultipleSelection.put(featName, occurrence);
            }
        }
    }

    public ArrayList<String> getListFeats() {
        return listFeats;
    }

    public HashMap<String, String> getHashMapLinks() {
        return hashMapLinks;
    }

    public HashMap<String, Integer> getHashMapMultipleSelection() {
        return hashMapMultipleSelection;
    }
}
