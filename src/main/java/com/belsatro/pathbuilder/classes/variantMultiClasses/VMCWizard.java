package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.CoreClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a familiar, a level 14 bonus feat, a school choice, a cantrip and an effective level
 * adjustment.
 */
public class VMCWizard implements VMCInterface
{
    /**
     * On removal, removeClassFromEffectiveLevels takes no level. It clears every "Wizard"
     * adjustment under "Core Class", not only the level 14 one added here.
     */
    @Override
    public void activateVMC(MainActivity mainActivity, boolean add)
    {
        // Get Core Class object
        CoreClass cc = (CoreClass) mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
        // Add Familiar
        familiar(cc, mainActivity, 2, add);
        // Add bonus feat
        bonusFeat(cc, "VMC Wizard Bonus Feat", mainActivity, 14, add);

        // Add / Remove powers
        if (add)
        {
            // Add school choice
            cc.getListClassSpecialChoices(0).put("VMC Wizard School", null);
            // School options come from the "VMC Wizard Schools" list.
            cc.gethashMapHashMapSpecialChoiceItems().put("VMC Wizard School", mainActivity.getSpecialManager().getClassSpecials("VMC Wizard Schools"));
            // Add Cantrip
            cc.getListClassSpecials(10).add("Cantrip");
            // Adjust effective level
            mainActivity.getClassManager().addEffectiveLevel("Core Class", "Wizard", 14, 14);
        }
        else
        {
            // Remove school choice
            mainActivity.getSpecialManager().deactivateSpecialChoice("VMC Wizard School", "Core Class", 0, true);
            // Deactivation runs before the slot and option removals.
            cc.getListClassSpecialChoices(0).remove("VMC Wizard School");
            cc.gethashMapHashMapSpecialChoiceItems().remove("VMC Wizard School");
            // Remove Cantrip
            cc.getListClassSpecials(10).remove("Cantrip");
            // Remove effective level adjustment
            mainActivity.getClassManager().removeClassFromEffectiveLevels("Core Class", "Wizard");
        }
    }

    /**
     * Builds the options from two feat categories plus "Spell Mastery". ArrayList.addAll keeps
     * duplicates, so a feat in both categories appears twice.
     */
    public void bonusFeat(CoreClass cc, String specialName, MainActivity mainActivity, int level, boolean add)
    {
        // Add / Remove bonus feat choice
        if (add)
        {
            // List of bonus feat groups
            List<String> bonusFeatGroups = new ArrayList<>();
            bonusFeatGroups.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(2));
            bonusFeatGroups.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(8));
            // spell mastery
            bonusFeatGroups.add("Spell Mastery");
            // Stored under specialName at the given level. Removal must use the same level and
            // name.
            cc.getHashMapBonusFeats(level).put(specialName, bonusFeatGroups);
        } else
        {
            // Deactivate bonus feat
            mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", level, specialName);
            // remove choice
            cc.getHashMapBonusFeats(level).remove(specialName);
        }
    }

    /**
     * Pet buttons are refreshed right after the familiar is awarded or deactivated.
     */
    public void familiar(CoreClass cc, MainActivity mainActivity, int level, boolean add)
    {
        // Award / Deactivate familiar
        ActionFamiliar.award("vmcWizard", add, mainActivity, cc.className, level, true, null);
        // Make sure pet buttons are set up properly
        mainActivity.guiUpdater.setPetButtons(0);
    }
}
