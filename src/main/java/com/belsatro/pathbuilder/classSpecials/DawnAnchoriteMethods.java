package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.prestige.DawnAnchorite;

/**
 * Effect methods for the dawn anchorite credences ("Dawn Anchorite Credences") and the focused
 * class features ("Dawn Anchorite Focused Class Features"). A focused class feature records the
 * class level it was taken at in DawnAnchorite.channelEnergyStart or sacredWeaponStart, which
 * CommonValuesReport and DamageReport read; removal puts back 99 (never).
 */
public class DawnAnchoriteMethods implements InterfaceClassSpecials {

    private String className;

    /**
     * Credence "Focused Class Feature": opens a choice among the focused class features under the
     * credence slot.
     */
    public void focusedClassFeature(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean add,
                                    int characterLevelArrayPos, boolean userAction) {
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, classLevelArrayPos, characterLevelArrayPos,
                specialName + " Focused Class Feature",
                mainActivity.getSpecialManager().getClassSpecials("Dawn Anchorite Focused Class Features"),
                "Select Focused Class Feature", userAction, specialName);
    }

    /**
     * Focused class feature "Channel Energy": dawn anchorite levels stack with channel energy from
     * the class level of the pick on.
     */
    public void channelEnergy(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean add,
                              int characterLevelArrayPos, boolean userAction) {
        DawnAnchorite dawnAnchorite = getDawnAnchorite(mainActivity);
        if (dawnAnchorite != null) {
            dawnAnchorite.channelEnergyStart = add ? classLevelArrayPos : 99;
        }
    }

    /**
     * Focused class feature "Sacred Weapon": dawn anchorite levels stack with sacred weapon damage
     * from the class level of the pick on.
     */
    public void sacredWeapon(String specialName, MainActivity mainActivity, int classLevelArrayPos, boolean add,
                             int characterLevelArrayPos, boolean userAction) {
        DawnAnchorite dawnAnchorite = getDawnAnchorite(mainActivity);
        if (dawnAnchorite != null) {
            dawnAnchorite.sacredWeaponStart = add ? classLevelArrayPos : 99;
        }
    }

    private DawnAnchorite getDawnAnchorite(MainActivity mainActivity) {
        return (DawnAnchorite) mainActivity.getDataControl().tempData.getHashMapClasses().get("Dawn Anchorite");
    }

    @Override
    public void setClassName(String className) {
        this.className = className;
    }
}
