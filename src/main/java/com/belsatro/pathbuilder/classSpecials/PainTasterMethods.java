/*
 * Grants or removes a +2 enhancement bonus on a single ability. There is one public method per
 * option, and the only difference between them is the ability index passed to AbilityIncreaseItem.
 * When addChoice is true, each method stores the item in the shared ability-increase map under the
 * abilityChoice string; when it is false, the method removes that key. In both cases it then has
 * ActionAbilities recalculate from classLevelArrayPosProper.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;

public class PainTasterMethods implements InterfaceClassSpecials {
    /**
     * Set through setClassName before any option method runs; each new item records it as the
     * source class.
     */
    private String className;

    @Override
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Uses ability index 3 with amount 2, starting at classLevelAdjusted. Because entries are
     * keyed by abilityChoice, a second add with the same string replaces the first rather than
     * stacking. Removal must use the same string that was used to add.
     */
    public void acuity(String abilityChoice, MainActivity activity, int classLevelAdjusted, boolean addChoice, int classLevelArrayPosProper, boolean toggleAP) {
        AbilityIncreaseItem tempAbilityIncrease;
        if (addChoice) {
            tempAbilityIncrease = new AbilityIncreaseItem(className, classLevelAdjusted, 3, 2, Constants.ENHANCEMENT);
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(abilityChoice, tempAbilityIncrease);
        } else {
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(abilityChoice);
        }
        //do any processing that result in increase or decrease in ability or value it provide
        ActionAbilities actionAbilities = new ActionAbilities(activity);
        // Runs after both branches, so a removed bonus is recalculated away just as an added one
        // is applied.
        actionAbilities.onStatChanged(classLevelArrayPosProper);
    }

    /**
     * Same flow as acuity, but targets ability index 1.
     */
    public void flexibility(String abilityChoice, MainActivity activity, int classLevelAdjusted, boolean addChoice, int classLevelArrayPosProper, boolean toggleAP) {
        AbilityIncreaseItem tempAbilityIncrease;
        if (addChoice) {
            tempAbilityIncrease = new AbilityIncreaseItem(className, classLevelAdjusted, 1, 2, Constants.ENHANCEMENT);
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(abilityChoice, tempAbilityIncrease);
        } else {
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(abilityChoice);
        }
        //do any processing that result in increase or decrease in ability or value it provide
        ActionAbilities actionAbilities = new ActionAbilities(activity);
        actionAbilities.onStatChanged(classLevelArrayPosProper);
    }

    /**
     * Same flow as acuity, but targets ability index 4.
     */
    public void insight(String abilityChoice, MainActivity activity, int classLevelAdjusted, boolean addChoice, int classLevelArrayPosProper, boolean toggleAP) {
        AbilityIncreaseItem tempAbilityIncrease;
        if (addChoice) {
            tempAbilityIncrease = new AbilityIncreaseItem(className, classLevelAdjusted, 4, 2, Constants.ENHANCEMENT);
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(abilityChoice, tempAbilityIncrease);
        } else {
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(abilityChoice);
        }
        //do any processing that result in increase or decrease in ability or value it provide
        ActionAbilities actionAbilities = new ActionAbilities(activity);
        actionAbilities.onStatChanged(classLevelArrayPosProper);
    }

    /**
     * Same flow as acuity, but targets ability index 5.
     */
    public void spirit(String abilityChoice, MainActivity activity, int classLevelAdjusted, boolean addChoice, int classLevelArrayPosProper, boolean toggleAP) {
        AbilityIncreaseItem tempAbilityIncrease;
        if (addChoice) {
            tempAbilityIncrease = new AbilityIncreaseItem(className, classLevelAdjusted, 5, 2, Constants.ENHANCEMENT);
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(abilityChoice, tempAbilityIncrease);
        } else {
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(abilityChoice);
        }
        //do any processing that result in increase or decrease in ability or value it provide
        ActionAbilities actionAbilities = new ActionAbilities(activity);
        actionAbilities.onStatChanged(classLevelArrayPosProper);
    }

    /**
     * Same flow as acuity, but targets ability index 2.
     */
    public void torment(String abilityChoice, MainActivity activity, int classLevelAdjusted, boolean addChoice, int classLevelArrayPosProper, boolean toggleAP) {
        AbilityIncreaseItem tempAbilityIncrease;
        if (addChoice) {
            tempAbilityIncrease = new AbilityIncreaseItem(className, classLevelAdjusted, 2, 2, Constants.ENHANCEMENT);
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(abilityChoice, tempAbilityIncrease);
        } else {
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(abilityChoice);
        }
        //do any processing that result in increase or decrease in ability or value it provide
        ActionAbilities actionAbilities = new ActionAbilities(activity);
        actionAbilities.onStatChanged(classLevelArrayPosProper);
    }

    /**
     * Same flow as acuity, but targets ability index 0.
     */
    public void vigor(String abilityChoice, MainActivity activity, int classLevelAdjusted, boolean addChoice, int classLevelArrayPosProper, boolean toggleAP) {
        AbilityIncreaseItem tempAbilityIncrease;
        if (addChoice) {
            tempAbilityIncrease = new AbilityIncreaseItem(className, classLevelAdjusted, 0, 2, Constants.ENHANCEMENT);
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(abilityChoice, tempAbilityIncrease);
        } else {
            activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(abilityChoice);
        }
        //do any processing that result in increase or decrease in ability or value it provide
        ActionAbilities actionAbilities = new ActionAbilities(activity);
        actionAbilities.onStatChanged(classLevelArrayPosProper);
    }

}
