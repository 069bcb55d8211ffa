/*
 * Grants or withdraws the single level-0 bloodline choice of the Sorcerer variant multiclass on
 * the shared "Core Class" object, pairing it with the "VMC Sorcerer Bloodlines" options.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;

public class VMCSorcerer implements VMCInterface
{
    @Override
    public void activateVMC(MainActivity mainActivity, boolean add)
    {
        // Get Core Class object
        CoreClass cc = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

        // Add / Remove powers
        if (add)
        {
            // Add bloodline choice
            cc.getListClassSpecialChoices(0).put("VMC Sorcerer Bloodline", null);
            cc.gethashMapHashMapSpecialChoiceItems().put("VMC Sorcerer Bloodline", mainActivity.getSpecialManager().getClassSpecials("VMC Sorcerer Bloodlines"));
        }
        else
        {
            // Remove bloodline choice
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Sorcerer Bloodline", "Core Class", 0, true);
            // Removal follows deactivation, so the choice is still registered under this key at
            // level 0 when deactivateSpecialChoice receives it.
            cc.getListClassSpecialChoices(0).remove("VMC Sorcerer Bloodline");
            cc.gethashMapHashMapSpecialChoiceItems().remove("VMC Sorcerer Bloodline");
        }
    }
}
