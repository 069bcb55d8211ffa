package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.base.Omdura;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

/**
 * Logic for Omdura specials.
 */

public class OmduraMethods implements InterfaceClassSpecials {
    private String className;

    @Override
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Adds or removes the positive divine infusion choices, filled from the paladin mercies, for every divine infusion
     * that has not been replaced.
     *
     * @param mainActivity Main control class.
     * @param classLvl     used to define level special/ability acts are held at.
     * @param effect       if effect is on or off. True adds the choices, false removes them.
     * @param powerNumber  currently used to hold special levels.
     */
    public void omduraDivineTouchPositive(String specialName, MainActivity mainActivity, int classLvl, boolean effect, int powerNumber, boolean dump) {
        // Unlike the occultist handlers, the class object is looked up by className. setClassName
        // must therefore run first.
        Omdura omdura = (Omdura) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String sChoice;

        // Divine infusion i sits at class level array position 2 + 3 * (i - 1), so infusions 1 to
        // 6 map to positions 2, 5, 8, 11, 14 and 17.
        int listArrayPos = 2;

        for (int i = 1; i <= 6; ++i) {
            // Skip divine infusions that have been replaced.
            String specialToCheck = "Divine Infusion " + i;
            // "Divine Infusion 1" through "Divine Infusion 6" must all be in the default special
            // set. A replaced infusion gets neither choice added nor removed.
            boolean bReplaced = omdura.getDefaultClassSpecialSet().get(specialToCheck).hasSpecialBeenReplaced();

            if (!bReplaced) {

                sChoice = "Positive Divine Infusion " + Integer.toString(i);

                // The choice slot is stored with a null value. The options it offers, the paladin
                // mercies, are held separately under the same name.
                if (effect) {
                    // Ability is granted.
                    omdura.hashMapClassSpecialChoices[listArrayPos].put(sChoice, null);
                    // Now fill up our choice map.
                    omdura.hashMapHashMapSpecialChoiceItems.put(sChoice, mainActivity.getSpecialManager().getClassSpecials("Paladin Mercies"));

                } else {
                    // The array position is converted to a character level array position because
                    // deactivateSpecialChoice expects one.
                    int iCharacterLevelAtClassLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(listArrayPos, className);

                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(sChoice)) {
                        // The character's pick is only deactivated and forgotten when dump is
                        // true. Otherwise it stays in the character's choices after the slot below
                        // is removed.
                        if (dump) {
                            mainActivity.getSpecialManager().deactivateSpecialChoice(sChoice, className, iCharacterLevelAtClassLevel, true);
                            mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(sChoice);
                        }
                    }

                    // The slot and its options are removed whether or not dump is set.
                    omdura.hashMapClassSpecialChoices[listArrayPos].remove(sChoice);
                    omdura.hashMapHashMapSpecialChoiceItems.remove(sChoice);
                }
            }

            // The position advances even for replaced infusions, so each infusion keeps its own
            // position. The specials are refreshed once after the loop, even if every infusion was
            // skipped.
            listArrayPos += 3;
        }

        // Refresh the specials.
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Adds or removes the negative divine infusion choices, filled from the antipaladin cruelties, for every divine
     * infusion that has not been replaced.
     *
     * @param mainActivity Main control class.
     * @param classLvl     used to define level special/ability acts are held at.
     * @param effect       if effect is on or off. True adds the choices, false removes them.
     * @param powerNumber  currently used to hold special levels.
     */
    public void omduraDivineTouchNegative(String specialName, MainActivity mainActivity, int classLvl, boolean effect, int powerNumber, boolean dump) {
        // Same layout as the positive version, but the options come from the antipaladin cruelties
        // and the choice names start with "Negative".
        Omdura omdura = (Omdura) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String sChoice;

        int i;
        // Same positions 2, 5, 8, 11, 14 and 17 as the positive infusions.
        int iListPos = 2;

        for (i = 1; i <= 6; ++i) {
            // Skip divine infusions that have been replaced.
            String specialToCheck = "Divine Infusion " + i;
            boolean bReplaced = omdura.getDefaultClassSpecialSet().get(specialToCheck).hasSpecialBeenReplaced();

            if (!bReplaced) {

                sChoice = "Negative Divine Infusion " + Integer.toString(i);

                if (effect) {
                    // Ability is granted.
                    omdura.hashMapClassSpecialChoices[iListPos].put(sChoice, null);
                    // Now fill up our choice map.
                    omdura.hashMapHashMapSpecialChoiceItems.put(sChoice, mainActivity.getSpecialManager().getClassSpecials("Antipaladin Cruelties"));

                } else {
                    int iCharacterLevelAtClassLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(iListPos, className);

                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(sChoice)) {
                        // As in the positive version, the character's pick is only removed when
                        // dump is true. The slot below is removed either way.
                        if (dump) {
                            mainActivity.getSpecialManager().deactivateSpecialChoice(sChoice, className, iCharacterLevelAtClassLevel, true);
                            mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(sChoice);
                        }
                    }

                    omdura.hashMapClassSpecialChoices[iListPos].remove(sChoice);
                    omdura.hashMapHashMapSpecialChoiceItems.remove(sChoice);
                }
            }

            // Advances for replaced infusions too, so positions stay aligned with infusion
            // numbers.
            iListPos += 3;
        }

        // Refresh the specials.
        mainActivity.getSpecialManager().setSpecials();
    }
}
