/*
 * Gives the specials screen a way to clear a custom ability increase button, which it does by
 * handing the call to the fragment's SpecialFragmentButtons helper.
 */
package com.belsatro.pathbuilder.views.viewmain.fragmentsmain.specialsFragmentExtras;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.SpecialFragment;

public class SpecialFragmentCustomIncreaseButtons {
    private MainActivity mainActivity;
    private SpecialFragment specialFragment;

    public SpecialFragmentCustomIncreaseButtons(MainActivity mainActivity, SpecialFragment specialFragment) {
        this.mainActivity = mainActivity;
        this.specialFragment = specialFragment;
    }


    /**
     * Resets the button's selection line to a red "Not Selected" through the shared button helper;
     * the button stays in place.
     */
    public void removeCustomAbilityIncreaseButton(int levelArrayPos, String specialChoiceName) {
        specialFragment.specialFragmentButtons.clearParticularSpecialButton(levelArrayPos, specialChoiceName);
    }
}
