package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;

/**
 * Grants fixed specials at levels 0, 2, 6, 10 and 18. Only the level 14 mercy is a choice that
 * needs deactivating on removal.
 */
public class VMCPaladin implements VMCInterface
{
    @Override
    public void activateVMC(MainActivity mainActivity, boolean add)
    {
        // Get Core Class object
        CoreClass cc = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

        // Add / Remove powers
        if (add)
        {
            // Add Code of Conduct
            cc.getListClassSpecials(0).add("Code");
            // Add Detect Evil
            cc.getListClassSpecials(2).add("Detect Evil");
            // Add Lay on Hands
            cc.getListClassSpecials(6).add("Lay On Hands");
            // Add Smite Evil
            cc.getListClassSpecials(10).add("Smite Evil");
            // Add Mercies
            cc.getListClassSpecialChoices(14).put("VMC Paladin Mercy", null);
            // Mercy options come from the regular "Paladin Mercies" list, not a VMC-specific one.
            cc.gethashMapHashMapSpecialChoiceItems().put("VMC Paladin Mercy", mainActivity.getSpecialManager().getClassSpecials("Paladin Mercies"));
            // Add Divine Bond
            cc.getListClassSpecials(18).add("Divine Bond");
        }
        else
        {
            // Remove Code of Conduct
            cc.getListClassSpecials(0).remove("Code");
            // Remove Detect Evil
            cc.getListClassSpecials(2).remove("Detect Evil");
            // Remove Lay on Hands
            cc.getListClassSpecials(6).remove("Lay On Hands");
            // Remove Smite Evil
            cc.getListClassSpecials(10).remove("Smite Evil");
            // Remove Mercies
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Paladin Mercy", "Core Class", 14, true);
            // The chosen mercy is deactivated before its level 14 slot and option list are
            // removed.
            cc.getListClassSpecialChoices(14).remove("VMC Paladin Mercy");
            cc.gethashMapHashMapSpecialChoiceItems().remove("VMC Paladin Mercy");
            // Remove Divine Bond
            cc.getListClassSpecials(18).remove("Divine Bond");
        }
    }
}
