/*
 * Grants or withdraws the Witch variant-multiclass features on the shared "Core Class" object.
 * activateVMC passes the same add flag to helpers for a level-0 patron choice, a level-2 familiar
 * and three hex choices at 6, 14 and 18. It then adds or removes plain specials at levels 10 and
 * 18. patron and hex share one pattern: register a choice with a null value plus an option map, or
 * deactivate the choice and drop both entries.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import java.util.HashMap;

public class VMCWitch implements VMCInterface
{
    @Override
    public void activateVMC(MainActivity mainActivity, boolean add)
    {
        // Get Core Class object
        CoreClass cc = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
        // Set up Patrons
        patron(cc, "VMC Witch Patron", mainActivity, 0, add);
        // Add Familiar
        familiar(cc, mainActivity, 2, add);
        // Three separate keys let the hex, improved hex and major hex choices at 6, 14 and 18 each
        // hold their own selection from the same "Witch Hexes" pool.
        hex(cc, "VMC Witch Hex", mainActivity, 6, add);
        hex(cc, "VMC Witch Improved Hex", mainActivity, 14, add);
        hex(cc, "VMC Witch Major Hex", mainActivity, 18, add);
        // Add / Remove powers
        if (add)
        {
            // Add Cantrip
            cc.getListClassSpecials(10).add("Cantrip");
            // Add Major Hex
            cc.getListClassSpecials(18).add("Major Hex");
        }
        else
        {
            // Remove Cantrip
            cc.getListClassSpecials(10).remove("Cantrip");
            // Remove Major Hex
            cc.getListClassSpecials(18).remove("Major Hex");
        }
    }

    public void patron(CoreClass cc, String specialName, MainActivity mainActivity, int level, boolean add)
    {
        // Get class specials
        HashMap<String, ClassSpecialChoiceInformation> hashMapPatrons = new HashMap<>();
        // Copied into a new map on each call, so each patron choice stores its own map rather than
        // the one getClassSpecials returned.
        hashMapPatrons.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Patrons"));
        if (add)
        {
            cc.getListClassSpecialChoices(level).put(specialName, null);
            cc.gethashMapHashMapSpecialChoiceItems().put(specialName, hashMapPatrons);
        }
        else
        {
            mainActivity.getSpecialManager().deactivateSpecialChoice(specialName, "Core Class", level, true);
            cc.getListClassSpecialChoices(level).remove(specialName);
            cc.gethashMapHashMapSpecialChoiceItems().remove(specialName);
        }
    }

    public void hex(CoreClass cc, String specialName, MainActivity mainActivity, int level, boolean add)
    {
        // Get class specials
        HashMap<String, ClassSpecialChoiceInformation> hashMapHexes = new HashMap<>();
        hashMapHexes.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));
        if (add)
        {
            cc.getListClassSpecialChoices(level).put(specialName, null);
            cc.gethashMapHashMapSpecialChoiceItems().put(specialName, hashMapHexes);
        }
        else
        {
            // Deactivated first, while the choice still exists under this name and level, then
            // removed from both maps.
            mainActivity.getSpecialManager().deactivateSpecialChoice(specialName, "Core Class", level, true);
            cc.getListClassSpecialChoices(level).remove(specialName);
            cc.gethashMapHashMapSpecialChoiceItems().remove(specialName);
        }
    }

    /**
     * Forwards to ActionFamiliar.award under the "vmcWitch" tag, with the core class name, the
     * level and the add flag.
     */
    public void familiar(CoreClass cc, MainActivity mainActivity, int level, boolean add)
    {
        // Award / Deactivate familiar
        ActionFamiliar.award("vmcWitch", add, mainActivity, cc.className, level, true, null);
    }
}
