package com.belsatro.pathbuilder.feats.requirements;

import android.app.Activity;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshot;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * This is a class that takes in a list of feat names and sets up two ArrayLists
 * of Strings. listParsedFeats is an ArrayList of feat names that the character
 * can take. listIneligible is an ArrayList of Strings that the character is
 * ineligible to take. However, for displaying purposes, listIneligible is
 * joined to listParsedFeats after both lists have been alphabetized.
 * </p>
 */
public class EligibleFeatLists {

    /**
     * Once setFeatLists has run, this holds the eligible feats (sorted) followed by the ineligible
     * ones (sorted). listIneligible holds only the ineligible ones.
     */
    private ArrayList<String> listParsedFeats;
    private ArrayList<String> listIneligible;
    private String singleRulebook;
    private FeatAvailabilityChecker featAvailabilityChecker;
    private DataControl dataControl;

    /**
     * Initializes the lists and the availability checker, then sorts the
     * provided feats into the lists.
     *
     * @param activity          reference to main activity's context
     * @param dataControl       reference to the data control object for that character
     * @param myCharacter       reference to the character snapshot object that serves as the
     *                          backend of character sheets
     * @param specialIn         string encoded with any specials a player may have at their
     *                          disposal for determining eligibility for feats (e.g. Warpriest
     *                          fighter bonuses)
     * @param rawFeatList       all the feat names provided
     * @param singleRulebookIn  rule book to limit the feats to, or empty for all rule books
     * @param getRequirementMet true to check the companion's times taken instead of the character's
     */
    public EligibleFeatLists(Activity activity, DataControl dataControl,
                             CharacterSnapshot myCharacter, String specialIn,
                             List<String> rawFeatList, String singleRulebookIn,
                             boolean getRequirementMet) {
        listParsedFeats = new ArrayList<>();
        listIneligible = new ArrayList<>();
        // An empty string turns the rulebook filter off. A null value would throw in
        // checkSingleRulebook.
        singleRulebook = singleRulebookIn;
        this.dataControl = dataControl;
        featAvailabilityChecker = new FeatAvailabilityChecker(activity, dataControl, myCharacter, specialIn, singleRulebookIn);

        setFeatLists(rawFeatList, getRequirementMet);
    }

    /**
     * Parses out feats in the provided list into eligible and ineligible
     * sublists.
     *
     * @param rawFeatList       list of raw feats to be parsed
     * @param getRequirementMet true to check the companion's times taken instead of the character's
     */
    private void setFeatLists(List<String> rawFeatList, boolean getRequirementMet) {
        // Check eligibility
        for (String thisFeat : rawFeatList) {
            // Feats that fail the rulebook filter are dropped completely. They go into neither
            // list.
            if (checkSingleRulebook(thisFeat)) {
                // Check eligibility first
                boolean eligible = featAvailabilityChecker.isFeatAvailable(thisFeat, true, getRequirementMet);
                if (eligible) { // Feat is declared eligible
                    listParsedFeats.add(thisFeat);
                } else { // Feat is declared ineligible
                    listIneligible.add(thisFeat);
                }

            }
        }
        // Alphabetize
        Collections.sort(listParsedFeats);
        // Each list is sorted on its own before the join, so every eligible feat comes before
        // every ineligible one. Sorting after addAll would mix them. The order is String natural
        // order, so it is case-sensitive.
        Collections.sort(listIneligible);
        // and then add all ineligible feats to end of list for displaying
        listParsedFeats.addAll(listIneligible);
    }

    /**
     * Checks a feat name to see if it's from a single rule book, if enabled.
     *
     * @param featName feat name to be checked
     * @return true if single rulebook mode disabled OR is the same as what's
     * mentioned in feat object
     */
    private boolean checkSingleRulebook(String featName) {
        // The filter is off only for an empty string.
        if (singleRulebook.length() == 0) {
            return true;
        }
        // A name the feat loader does not know is excluded whenever a rulebook filter is set.
        FeatInformation feat = dataControl.getFeatLoader().getHashMapFeats().get(featName);
        if (feat != null) {
            return feat.getSource().equals(singleRulebook);
        } else {
            return false;
        }
    }

    /**
     * @return list of eligible feats followed by the ineligible ones
     */
    public ArrayList<String> getListParsedFeats() {
        // Returns the live field, so a caller's changes show up in this object.
        return listParsedFeats;
    }

    /**
     * @return list of ineligible feats
     */
    public ArrayList<String> getListIneligible() {
        // Returns the live field, which is not part of the combined list's storage.
        return listIneligible;
    }

}
