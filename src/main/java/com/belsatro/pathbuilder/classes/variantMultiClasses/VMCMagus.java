/*
 * Grants or withdraws the Magus variant-multiclass features on the shared "Core Class" object,
 * depending on the add flag. Adding puts plain specials at levels 2 and 10. It also registers
 * three choices at 6, 14 and 18, each offered the "Magus Arcana" specials from the special
 * manager. Removing undoes the same entries, calling deactivateSpecialChoice for each choice
 * before its choice entry and option map are dropped.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;

public class VMCMagus implements VMCInterface
{
    @Override
    public void activateVMC(MainActivity mainActivity, boolean add)
    {
        // Get Core Class object
        CoreClass cc = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

        // Add / Remove powers
        if (add)
        {
            // Arcane Pool and Magus Arcana
            cc.getListClassSpecials(2).add("Arcane Pool");
            // The choice is registered with a null value, and its options are stored next under
            // the same key, so the two keys must match exactly.
            cc.getListClassSpecialChoices(6).put("VMC Magus Arcana", null);
            cc.gethashMapHashMapSpecialChoiceItems().put("VMC Magus Arcana", mainActivity.getSpecialManager().getClassSpecials("Magus Arcana"));
            // Spellstrike and Improved Arcana
            cc.getListClassSpecials(10).add("Spellstrike");
            cc.getListClassSpecialChoices(14).put("VMC Magus Improved Arcana", null);
            cc.gethashMapHashMapSpecialChoiceItems().put("VMC Magus Improved Arcana", mainActivity.getSpecialManager().getClassSpecials("Magus Arcana"));
            // Greater Arcana
            cc.getListClassSpecialChoices(18).put("VMC Magus Greater Arcana", null);
            cc.gethashMapHashMapSpecialChoiceItems().put("VMC Magus Greater Arcana", mainActivity.getSpecialManager().getClassSpecials("Magus Arcana"));
        }
        else
        {
            // Arcane Pool and Magus Arcana
            cc.getListClassSpecials(2).remove("Arcane Pool");
            // Deactivation runs before the entries are removed, while the choice still exists
            // under this name at level 6; the same three-step order repeats for 14 and 18.
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Magus Arcana", "Core Class", 6, true);
            cc.getListClassSpecialChoices(6).remove("VMC Magus Arcana");
            cc.gethashMapHashMapSpecialChoiceItems().remove("VMC Magus Arcana");
            // Spellstrike and Improved Arcana
            cc.getListClassSpecials(10).remove("Spellstrike");
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Magus Improved Arcana", "Core Class", 14, true);
            cc.getListClassSpecialChoices(14).remove("VMC Magus Improved Arcana");
            cc.gethashMapHashMapSpecialChoiceItems().remove("VMC Magus Improved Arcana");
            // Greater Arcana
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Magus Greater Arcana", "Core Class", 18, true);
            cc.getListClassSpecialChoices(18).remove("VMC Magus Greater Arcana");
            cc.gethashMapHashMapSpecialChoiceItems().remove("VMC Magus Greater Arcana");
        }
    }
}
