/*
 * Collects special-ability names in the order first seen, each with a single link, and counts how
 * many times a name repeats.
 */
package com.belsatro.pathbuilder.data.dataholders;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialAndLinkList {
    private ArrayList<String> listSpecials;
    private HashMap<String, String> hashMapLinks;
    private HashMap<String,Integer> hashMapMultipleSelection;

    public SpecialAndLinkList(){
        listSpecials = new ArrayList<>();
        hashMapLinks = new HashMap<>();
        hashMapMultipleSelection = new HashMap<>();
    }


    /**
     * The first add stores both the name and the link. A repeated Uncanny Dodge becomes Improved
     * Uncanny Dodge with the new link, added once only. Any other repeat keeps the first link and
     * raises the count, which starts at 2 because the original add counts as 1.
     */
    public void addSpecialAndLink(String special, String link){
        if (!listSpecials.contains(special)){
            listSpecials.add(special);
            hashMapLinks.put(special,link);
        } else {
            if (special.equals("Uncanny Dodge")) {
                if (!listSpecials.contains("Improved Uncanny Dodge")) {
                    listSpecials.add("Improved Uncanny Dodge");
                    hashMapLinks.put("Improved Uncanny Dodge", link);
                }
            } else {
                int amount;
                if (hashMapMultipleSelection.containsKey(special)) {
                    amount = hashMapMultipleSelection.get(special);
                } else {
                    amount = 1;
                }
                amount = amount + 1;
                hashMapMultipleSelection.put(special, amount);
            }

        }

    }

    public ArrayList<String> getListSpecials() {
        return listSpecials;
    }

    public HashMap<String, String> getHashMapLinks() {
        return hashMapLinks;
    }

    public HashMap<String, Integer> getHashMapMultipleSelection() {
        return hashMapMultipleSelection;
    }
}
