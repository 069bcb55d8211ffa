/*
 * Grants or withdraws the Oracle variant-multiclass features on the shared "Core Class" object.
 * Adding registers two level-0 choices: a mystery offered from a filtered copy of the "VMC Oracle
 * Mysteries" specials, and a curse offered from "VMC Oracle Curses". It also adds plain specials
 * at levels 6 and 10. Removing deactivates each choice, then drops its choice entry and option
 * map, and removes the two specials.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import java.util.ArrayList;
import java.util.HashMap;

public class VMCOracle implements VMCInterface
{

    @Override
    public void activateVMC(MainActivity mainActivity, boolean add)
    {
        // Get Core Class object
        CoreClass cc = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

        // Add / Remove powers
        if (add)
        {
            // Mystery powers
            cc.getListClassSpecialChoices(0).put("VMC Oracle Mystery", null);
            // Unlike the curse pool, the mystery options pass through getHashMapMysteries, so only
            // the ten listed mysteries are offered.
            cc.gethashMapHashMapSpecialChoiceItems().put("VMC Oracle Mystery", getHashMapMysteries(mainActivity));
            // Curse powers
            cc.getListClassSpecialChoices(0).put("VMC Oracle Curse", null);
            cc.gethashMapHashMapSpecialChoiceItems().put("VMC Oracle Curse", mainActivity.getSpecialManager().getClassSpecials("VMC Oracle Curses"));
            // Add Orisons and Curse Focus
            cc.getListClassSpecials(6).add("Orison");
            cc.getListClassSpecials(10).add("Curse Focus");
        }
        else
        {
            // Mystery powers
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Oracle Mystery", "Core Class", 0, true);
            cc.getListClassSpecialChoices(0).remove("VMC Oracle Mystery");
            cc.gethashMapHashMapSpecialChoiceItems().remove("VMC Oracle Mystery");
            // Curse powers
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Oracle Curse", "Core Class", 0, true);
            cc.getListClassSpecialChoices(0).remove("VMC Oracle Curse");
            cc.gethashMapHashMapSpecialChoiceItems().remove("VMC Oracle Curse");
            // Remove Orisons and Curse Focus
            cc.getListClassSpecials(6).remove("Orison");
            cc.getListClassSpecials(10).remove("Curse Focus");

        }
    }

    private HashMap<String, ClassSpecialChoiceInformation> getHashMapMysteries(MainActivity mainActivity)
    {
        // List of acceptable mysteries for this variant
        ArrayList<String> acceptableList = new ArrayList<String>();
        acceptableList.add("Battle");
        acceptableList.add("Bones");
        acceptableList.add("Flame");
        acceptableList.add("Heavens");
        acceptableList.add("Life");
        acceptableList.add("Lore");
        acceptableList.add("Nature");
        acceptableList.add("Stone");
        acceptableList.add("Waves");
        acceptableList.add("Wind");

        // A fresh copy, so the removals below leave the map returned by getClassSpecials
        // unchanged.
        HashMap<String, ClassSpecialChoiceInformation> hashMapMysteries = new HashMap<String, ClassSpecialChoiceInformation>();
        hashMapMysteries.putAll(mainActivity.getSpecialManager().getClassSpecials("VMC Oracle Mysteries"));

        ArrayList<String> listNotAcceptable = new ArrayList<String>();
        // Rejected keys are collected first and removed in a second loop, because removing from
        // the map while iterating its key set would throw ConcurrentModificationException.
        for (String key : hashMapMysteries.keySet())
            if (!acceptableList.contains(key))
                listNotAcceptable.add(key);

        for (String key: listNotAcceptable)
            hashMapMysteries.remove(key);

        // Example: a source holding Battle, Flame and a key not in the list returns only Battle
        // and Flame; matching uses equals, so case and spelling must agree exactly.
        return hashMapMysteries;
    }
}
