package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.CoreClass;

/**
 * Sneak attack runs for both add and remove before the fixed specials change.
 */
public class VMCRogue implements VMCInterface
{
    @Override
    public void activateVMC(MainActivity mainActivity, boolean add)
    {
        // Get Core Class object
        CoreClass cc = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

        // Set up Sneak Attacks
        sneakAttack(mainActivity, 6, add);
        // One sneak attack step each at levels 6, 10, 14 and 18. Add and remove must list the same
        // levels.
        sneakAttack(mainActivity, 10, add);
        sneakAttack(mainActivity, 14, add);
        sneakAttack(mainActivity, 18, add);

        // Add / Remove powers
        if (add)
        {
            // Add Trapfinding
            cc.getListClassSpecials(2).add("Trapfinding");
            // Add Evasion
            cc.getListClassSpecials(10).add("Evasion");
            // Add Uncanny Dodge and Improved Uncanny Dodge
            cc.getListClassSpecials(14).add("Uncanny Dodge");
            cc.getListClassSpecials(18).add("Improved Uncanny Dodge");
        }
        else
        {
            // Remove Trapfinding
            cc.getListClassSpecials(2).remove("Trapfinding");
            // Remove Evasion
            cc.getListClassSpecials(10).remove("Evasion");
            // Remove Uncanny Dodge and Improved Uncanny Dodge
            cc.getListClassSpecials(14).remove("Uncanny Dodge");
            cc.getListClassSpecials(18).remove("Improved Uncanny Dodge");
        }
    }

    /**
     * Add passes 1 and remove passes -1 for the same source, level and name. A mismatch in any of
     * these leaves the value partly applied.
     */
    public void sneakAttack(MainActivity mainActivity, int level, boolean add)
    {
        // Add / remove based on add
        if (add)
            new ActionCommonValue(mainActivity).addCommonValue("Core Class", level, "Sneak Attack", " +", "d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        else
            new ActionCommonValue(mainActivity).removeCommonValue("Core Class", level, "Sneak Attack", -1);
    }
}
