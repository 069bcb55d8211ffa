package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;

/**
 * Auto award methods for the bard's versatile performance list ("Bard Versatile Performances"),
 * which Bard, Skald, Sphere Singer, Ashavic Dancer and the bard VMC offer. The performance
 * types themselves carry no effect method: the pick is only recorded. className is set through
 * setClassName before every call.
 */
public class BardMethods implements InterfaceClassSpecials {
    private String className;

    /**
     * Auto award method for "Masterpiece": a bardic masterpiece (feat category 14) in place of a
     * versatile performance. The bonus feat is keyed by specialName, so each slot keeps its own
     * masterpiece.
     *
     * @param specialName : name of the slot the pick was made in
     * @param mainActivity : main activity
     * @param classLevelArrayPos : class level position of the slot
     * @param add : true if the special is being added, false removed
     * @param characterLevelArrayPos : character level position of the slot
     * @param userAction : true when the user made the pick
     */
    public void masterpiece(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean add,
                            int characterLevelArrayPos, boolean userAction) {
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, classLevelArrayPos, characterLevelArrayPos,
                specialName + " Masterpiece", mainActivity.getDataControl().getFeatLoader().getCategoryList(14));
    }

    @Override
    public void setClassName(String className) {
        this.className = className;
    }
}
