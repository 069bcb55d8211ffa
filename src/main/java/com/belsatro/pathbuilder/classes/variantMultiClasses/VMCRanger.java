/*
 * Grants or withdraws the Ranger variant-multiclass features on the shared "Core Class" object.
 * Adding puts plain specials at levels 2, 14 and 18. It also registers favored-enemy and
 * favored-terrain choices at 6 and 10, each paired with its option pool under the same key.
 * Removing reverses every entry, deactivating each choice before its entries are removed.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;

public class VMCRanger implements VMCInterface
{
    @Override
    public void activateVMC(MainActivity mainActivity, boolean add)
    {
        // Get Core Class object
        CoreClass cc = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

        // Add / Remove powers
        if (add)
        {
            // Add Track
            cc.getListClassSpecials(2).add("Track");
            // Add Favored Enemy
            cc.getListClassSpecialChoices(6).put("VMC Favored Enemy", null);
            // The option map key must equal the choice key registered just before, since both are
            // removed together by that name.
            cc.gethashMapHashMapSpecialChoiceItems().put("VMC Favored Enemy", mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"));
            // Add Favored Terrain
            cc.getListClassSpecialChoices(10).put("VMC Favored Terrain", null);
            cc.gethashMapHashMapSpecialChoiceItems().put("VMC Favored Terrain", mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"));
            // Add Expert Tracker
            cc.getListClassSpecials(14).add("Expert Tracker");
            // Add Quarry
            cc.getListClassSpecials(18).add("Quarry");
        }
        else
        {
            // Remove Track
            cc.getListClassSpecials(2).remove("Track");
            // Remove Favored Enemy
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Favored Enemy", "Core Class", 6, true);
            // deactivateSpecialChoice gets the same key and level the add branch used, and runs
            // while the entry is still present, before both maps drop it.
            cc.getListClassSpecialChoices(6).remove("VMC Favored Enemy");
            cc.gethashMapHashMapSpecialChoiceItems().remove("VMC Favored Enemy");
            // Remove Favored Terrain
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Favored Terrain", "Core Class", 10, true);
            cc.getListClassSpecialChoices(10).remove("VMC Favored Terrain");
            cc.gethashMapHashMapSpecialChoiceItems().remove("VMC Favored Terrain");
            // Remove Expert Tracker
            cc.getListClassSpecials(14).remove("Expert Tracker");
            // Remove Quarry
            cc.getListClassSpecials(18).remove("Quarry");
        }
    }
}
