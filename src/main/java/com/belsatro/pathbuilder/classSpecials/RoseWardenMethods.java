/*
 * Lets a character pick a rogue talent or an advanced rogue talent as a special choice, filed
 * under the className field.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;

public class RoseWardenMethods implements InterfaceClassSpecials {

    private String className;

    public void rogueTalent(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        // The level position is part of the key, so each grant stores its own pick: className "X"
        // at position 3 gives "X3rogue talent".
        String specialChoiceName = className + specialLevelArrayPos + "rogue talent";

        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, specialChoiceName, mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"), "Select Rogue Talent", isClassSpecial,className);

    }

    public void advancedRogueTalent(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        String specialChoiceName = className + specialLevelArrayPos + "advanced rogue talent";

        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, specialChoiceName, mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents"), "Select Advanced Rogue Talent", isClassSpecial,className);

    }


    @Override
    public void setClassName(String className) {

        this.className=className;
    }
}
