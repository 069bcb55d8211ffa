package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;

/**
 * Only fixed specials, at levels 2, 6, 10, 14 and 18, with no choices to deactivate.
 */
public class VMCSummoner implements VMCInterface
{
    @Override
    public void activateVMC(MainActivity mainActivity, boolean add)
    {
        // Get Core Class object
        CoreClass cc = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

        // Add / Remove powers
        if (add)
        {
            // Add Summon Monster
            cc.getListClassSpecials(2).add("Summon Monster");
            // Add Eidolon
            cc.getListClassSpecials(6).add("Eidolon");
            // Add Additional Summons
            cc.getListClassSpecials(10).add("Additional Summons");
            // Add Shield ally
            cc.getListClassSpecials(14).add("Shield Ally");
            // Add Aspect
            cc.getListClassSpecials(18).add("Aspect");
        }
        else
        {
            // Remove Summon Monster
            cc.getListClassSpecials(2).remove("Summon Monster");
            // Remove Eidolon
            cc.getListClassSpecials(6).remove("Eidolon");
            // Remove Additional Summons
            cc.getListClassSpecials(10).remove("Additional Summons");
            // Remove Shield ally
            cc.getListClassSpecials(14).remove("Shield Ally");
            // Remove Aspect
            cc.getListClassSpecials(18).remove("Aspect");
        }

        // Pet buttons are refreshed on both add and remove, after the specials have changed.
        mainActivity.guiUpdater.setPetButtons(0);
    }
}
