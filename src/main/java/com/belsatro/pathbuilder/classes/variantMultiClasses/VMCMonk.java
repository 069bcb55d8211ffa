package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;

/**
 * Besides specials, this also touches triggers, free feats and armor increase items, so removal
 * has to undo all four.
 */
public class VMCMonk implements VMCInterface
{
    /**
     * Equipment is rebuilt after both adding and removing. The "VMC Monk" armor increase entry
     * therefore shows up or drops out at once. That key must be the same in put and remove.
     */
    @Override
    public void activateVMC(MainActivity mainActivity, boolean add)
    {
        // Get Core Class object
        CoreClass cc = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

        // Add / Remove powers
        if (add)
        {
            // Add Proper unarmed damage
            cc.getAllTriggers()[2].add("VMC Monk Unarmed Damage");
            // Add Evasion
            cc.getListClassSpecials(6).add("Evasion");
            // Add Ki Pool
            cc.getListClassSpecials(10).add("Ki Pool");
            // Add Improved Evasion
            cc.getListClassSpecials(18).add("Improved Evasion");
            // Add Improved Unarmed Strike Free Feat
            cc.getClassFreeFeats(2).add("Improved Unarmed Strike");
            // Add the AC increase item
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems()
                    .put("VMC Monk", new ArmorIncreaseItem("Core Class", 14, "Dodge", 3, Constants.UNTYPED, "VMC Monk bonus applied"));
        }
        else
        {
            // Remove proper unarmed damage
            cc.getAllTriggers()[2].remove("VMC Monk Unarmed Damage");
            // Remove Evasion
            cc.getListClassSpecials(6).remove("Evasion");
            // Remove Ki
            cc.getListClassSpecials(10).remove("Ki Pool");
            // Remove Improved Evasion
            cc.getListClassSpecials(18).remove("Improved Evasion");
            // Remove Improved Unarmed Strike Free Feat
            cc.getClassFreeFeats(2).remove("Improved Unarmed Strike");
            // Remove the AC increase item
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("VMC Monk");
        }

	    // Rebuild equipment lists
	    new ActionEquipment(mainActivity).setEquipmentFragment(14);
    }
}
