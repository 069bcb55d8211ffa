package com.belsatro.pathbuilder.characterReports;

import android.util.Log;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.RacialTraitInformation;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds the display lists of racial and background traits for the character held by DataControl.
 */
public class TraitsReport {

    private DataControl dataControl;

    public TraitsReport(MainActivity m) {
        dataControl = m.getDataControl();
    }

    public TraitsReport(DataControl d) {
        dataControl = d;
    }

    /**
     * @return ArrayList containing Racial traits for displaying
     */
    public ArrayList<String> getListRacialTraits() {

        String race = dataControl.getCharacterManager().getRace();

        ArrayList<String> listTraits = new ArrayList<>();

        // A missing race or alternative-trait entry throws NullPointerException, which is logged.
        // The first such miss ends this loop; traits already added are kept, and the standard
        // traits below are still collected.
        try {
            for (String s : dataControl.getCharacterManager().getListActivatedAlternativeRacialTraits()) {
                if (dataControl.getRaceLoader().getHashMapRaces().get(race).getHashMapRacialAlternativeTraits().get(s).isShowInSpecials()) {
                    listTraits.add(s);
                }
            }
        } catch (NullPointerException e) {
            Log.w("pB", e);
        }


        for (String trait : dataControl.getRaceLoader().getHashMapRaces().get(race).getHashMapRacialTraitInformation().keySet()) {
            RacialTraitInformation rti = dataControl.getRaceLoader().getHashMapRaces().get(race).getHashMapRacialTraitInformation().get(trait);
            // Guards against keys that map to null.
            if (rti != null) {
                // Replaced traits are left out. A standard trait is listed only when it is still
                // in effect and flagged for specials.
                if (!rti.isReplaced() && rti.isShowInSpecials()) {
                    listTraits.add(trait);
                }
            }
        }
        // Alternative and standard traits are merged and sorted alphabetically, so the order does
        // not show where each came from.
        Collections.sort(listTraits);
        return listTraits;
    }

    /**
     * Uses CharacterManager to generate a list of Background traits that have been unlocked
     *
     * @param levelArrayPos Used in comparison to character's trait selection level to only show chosen traits
     * @return ArrayList containing Background traits for display
     */
    public ArrayList<String> getListBackgroundTraits(int levelArrayPos) {

        ArrayList<String> listTraits = new ArrayList<>();

        for (String trait : dataControl.getCharacterManager().getHashMapBackgroundTraits().keySet()) {
            BackgroundTraitSelection bts = dataControl.getCharacterManager().getHashMapBackgroundTraits().get(trait);
            if (bts != null) {
                // A trait is listed only from the character level array position at which it was
                // chosen. For example, one chosen at position 0 shows at every level.
                int traitAPLevel = dataControl.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(bts.getClassLevelAPSelected(), bts.getClassName());
                if (traitAPLevel <= levelArrayPos) {
                    listTraits.add(trait);
                }
            }

        }
        return listTraits;
    }

    /**
     * Checks for a specific Background Trait at a specific array position
     *
     * @param trait         String, name of the trait
     * @param levelArrayPos int for character array position of class level
     * @return boolean if character has active Background Trait at the array position
     */
    public boolean hasActiveTrait(String trait, int levelArrayPos) {

        // Unknown trait names return false rather than failing.
        if (dataControl.getCharacterManager().getHashMapBackgroundTraits().containsKey(trait)) {
            BackgroundTraitSelection bts = dataControl.getCharacterManager().getHashMapBackgroundTraits().get(trait);
            int traitLevel = dataControl.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(bts.getClassLevelAPSelected(), bts.getClassName());
            return (traitLevel <= levelArrayPos);
        }
        return false;

    }
}
