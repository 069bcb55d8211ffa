/*
 * Hides or restores a Monk default class special when a Qinggong choice stands in for it. The
 * constructor fills a fixed table mapping eleven Qinggong Choice keys to default special names.
 * qinggongReplaced uses that table to flag the matching special on the Monk outline, then drops it
 * from or returns it to the special list of its activation level.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.HashMap;

public class QinggongMethods implements InterfaceClassSpecials {

    /**
     * Fixed lookup from a choice key to the default special it replaces, filled once in the
     * constructor.
     */
    private HashMap<String, String> hashMapClassAPToDefaulSpecial = new HashMap<>();
    private String className;

    public QinggongMethods(){
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 1","Slow Fall");
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 2","High Jump");
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 3","Wholeness of Body");
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 4","Diamond Body");
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 5","Abundant Step");
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 6","Diamond Soul");
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 7","Quivering Palm");
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 8","Timeless Body");
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 9","Tongue of the Sun and Moon");
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 10","Empty Body");
        hashMapClassAPToDefaulSpecial.put("Qinggong Choice 11","Perfect Self");
    }

    @Override
    public void setClassName(String className) {
        this.className = className;
    }

    public void qinggongReplaced(String itemString, MainActivity activity, int classLevelAdjusted,
                                      boolean addChoice, int classLevelArrayPosProper, boolean toggleAP) {
        // Acts only when this instance's class is Monk; for any other class the call changes
        // nothing.
        if(className.equals("Monk")) {
            String defaultSpecial = hashMapClassAPToDefaulSpecial.get(itemString);
            ClassOutline tempClass = activity.getDataControl().tempData.getHashMapClasses().get("Monk");
            ClassSpecialInformation tempSpecial = 
                    tempClass.getDefaultClassSpecialSet().get(defaultSpecial);
            // The list is changed only for displayed specials, so a hidden special is just
            // flagged. The level comes from the special itself, not from the call's level
            // arguments.
            if(addChoice){
                tempSpecial.setSpecialReplaced(true);
                if(tempSpecial.getDisplay()){
                    tempClass.getListClassSpecials(tempSpecial.getClassLevelArrayPosActivated()).remove(defaultSpecial);
                }
            } else {
                tempSpecial.setSpecialReplaced(false);
                if(tempSpecial.getDisplay()){
                    tempClass.getListClassSpecials(tempSpecial.getClassLevelArrayPosActivated()).add(defaultSpecial);
                }
            }
            // Refreshes the displayed specials after either change.
            activity.getSpecialManager().setSpecials();
        }
    }

}
