package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.core.Monk;
import com.belsatro.pathbuilder.classes.unchained.UnchainedMonk;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.HashMap;

//class with methods used to manage Archives of Nethys class specials which also have effects on play.
//items with effects having direct ability and hp effects should be put set up in the class as bonuses etc,
//all other effects are set up through the effect manager directly.
//typecode is class you need to implement the InterfaceClassSpecials interface
public class InvestedRegentMethods implements InterfaceClassSpecials {

    private String className;
    /**
     * Maps each Invested Regent choice key to the monk bonus feat special it replaces. Choices 1
     * to 5 map to bonus feats 2 to 6.
     */
    private HashMap<String, String> hashMapClassAPToDefaulSpecial = new HashMap<>();

    public InvestedRegentMethods() {
        hashMapClassAPToDefaulSpecial.put("Invested Regent Choice 1", "Monk Bonus Feat 2");
        hashMapClassAPToDefaulSpecial.put("Invested Regent Choice 2", "Monk Bonus Feat 3");
        hashMapClassAPToDefaulSpecial.put("Invested Regent Choice 3", "Monk Bonus Feat 4");
        hashMapClassAPToDefaulSpecial.put("Invested Regent Choice 4", "Monk Bonus Feat 5");
        hashMapClassAPToDefaulSpecial.put("Invested Regent Choice 5", "Monk Bonus Feat 6");
    }

    //method
    public void investedRegentReplaced(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                                       int specialLevel, boolean removalCheck) {
        // The Monk and Unchained Monk branches below repeat the same steps on different class
        // types, so a change to one usually belongs in the other.
        if (className.equals("Monk")) {
            Monk monk = ((Monk) mainActivity.getDataControl().tempData.getHashMapClasses().get("Monk"));
            //get the name for the class by searching the hashmap
            String replacedSpecial = hashMapClassAPToDefaulSpecial.get(variableStore);
            ClassSpecialInformation specialObject = monk.getDefaultClassSpecialSet().get(replacedSpecial);
            //if chosen set the feat to as replaced so that it can be tracked
            if (addChoice) {
                // The special is marked as replaced first, then any feat already picked for that
                // bonus feat slot is cleared, and then the bonus feat itself is withdrawn.
                specialObject.setSpecialReplaced(true);
                //deactivate the class special chosen hidden in the class
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(className, pos, replacedSpecial);
                monk.bonusFeat(replacedSpecial, mainActivity, pos, false);
            } else {
                specialObject.setSpecialReplaced(false);
                // The special is only put back into the level's special list if it is shown. The
                // level comes from the position where the special was activated.
                if (specialObject.getDisplay()) {
                    monk.getListClassSpecials(specialObject.getClassLevelArrayPosActivated()).add(replacedSpecial);
                }
                monk.bonusFeat(replacedSpecial, mainActivity, pos, true);
            }
        } else if (className.equals("Unchained Monk")) {
            UnchainedMonk monk = ((UnchainedMonk) mainActivity.getDataControl().tempData.getHashMapClasses().get
                    ("Unchained Monk"));
            //get the name for the class by searching the hashmap
            String replacedSpecial = hashMapClassAPToDefaulSpecial.get(variableStore);
            ClassSpecialInformation specialObject = monk.getDefaultClassSpecialSet().get(replacedSpecial);
            //if chosen set the feat to as replaced so that it can be tracked
            if (addChoice) {
                specialObject.setSpecialReplaced(true);
                //deactivate the class special chosen hidden in the class
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(className, pos, replacedSpecial);
                monk.bonusFeat(replacedSpecial, mainActivity, pos, false);
            } else {
                specialObject.setSpecialReplaced(false);
                if (specialObject.getDisplay()) {
                    monk.getListClassSpecials(specialObject.getClassLevelArrayPosActivated()).add(replacedSpecial);
                }
                monk.bonusFeat(replacedSpecial, mainActivity, pos, true);
            }
        }
        // Runs on every call, for either monk class and for any other class, so the bonus feat
        // list always reflects the latest change.
        mainActivity.getFeatsManager().setBonusFeatFrags();
    }

    //required setter
    @Override
    public void setClassName(String nameOfClass) {
        className = nameOfClass;
    }


}
