/*
 * Passes the class the character picked for the Evangelist's aligned class on to the Evangelist
 * record, for either adding or removing. The choice is looked up in the stored special choices
 * under choiceName.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.prestige.Evangelist;

public class EvangelistAlignedClassMethods implements InterfaceClassSpecials {
    private String className;

    @Override
    public void setClassName(String className) {this.className = className;}

    public void alignedClass(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        // Nothing happens if no choice is stored under choiceName or if the character has no
        // Evangelist class.
        if(activity.getCharacterManager().getHashMapSpecialChoices().containsKey(choiceName)){
            String selectedClassName = activity.getCharacterManager().getHashMapSpecialChoices().get(choiceName);

            if(activity.getDataControl().tempData.getHashMapClasses().containsKey("Evangelist")){
                ((Evangelist) activity.getDataControl().tempData.getHashMapClasses().get("Evangelist")).alignClass(selectedClassName, activity, classNumber, buildingChar);
            }
        }
    }
}
