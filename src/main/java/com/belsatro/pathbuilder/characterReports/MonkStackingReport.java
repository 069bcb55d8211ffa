/*
 * Computes an effective monk level at a character level array position by adding the levels of two
 * other classes, Champion of the Enlightened and Student of Perfection, to either the Monk or the
 * Unchained Monk class level. These extra classes count only when the base class is in the class
 * map; otherwise the result is 0, even if the extra classes exist.
 */
package com.belsatro.pathbuilder.characterReports;

import com.belsatro.pathbuilder.DataControl;

public class MonkStackingReport {

    private DataControl dataControl;

    public MonkStackingReport(DataControl dataControl) {
        this.dataControl = dataControl;
    }

    public int getMonkClassLevel(int characterLevelArrayPos){

        int monkLevel = 0;

        // Example: Monk 5 and Student of Perfection 3 at this position give 8. If both Monk and
        // Unchained Monk exist, the extra classes count toward both results.
        if(dataControl.tempData.getHashMapClasses().containsKey("Monk")){
            monkLevel=dataControl.tempData.getHashMapClasses().get("Monk").getClassLevelAtCharacterLevel(characterLevelArrayPos);
            if(dataControl.tempData.getHashMapClasses().containsKey("Champion of the Enlightened")){
                monkLevel=monkLevel+dataControl.tempData.getHashMapClasses().get("Champion of the Enlightened").getClassLevelAtCharacterLevel(characterLevelArrayPos);
            }
            if(dataControl.tempData.getHashMapClasses().containsKey("Student of Perfection")){
                monkLevel=monkLevel+dataControl.tempData.getHashMapClasses().get("Student of Perfection").getClassLevelAtCharacterLevel(characterLevelArrayPos);
            }
        }

        return monkLevel;
    }

    public int getUnchainedMonkClassLevel(int characterLevelArrayPos){

        int monkLevel = 0;

        // Follows the same rule as getMonkClassLevel, with Unchained Monk as the base class.
        if(dataControl.tempData.getHashMapClasses().containsKey("Unchained Monk")){
            monkLevel=dataControl.tempData.getHashMapClasses().get("Unchained Monk").getClassLevelAtCharacterLevel(characterLevelArrayPos);
            if(dataControl.tempData.getHashMapClasses().containsKey("Champion of the Enlightened")){
                monkLevel=monkLevel+dataControl.tempData.getHashMapClasses().get("Champion of the Enlightened").getClassLevelAtCharacterLevel(characterLevelArrayPos);
            }
            if(dataControl.tempData.getHashMapClasses().containsKey("Student of Perfection")){
                monkLevel=monkLevel+dataControl.tempData.getHashMapClasses().get("Student of Perfection").getClassLevelAtCharacterLevel(characterLevelArrayPos);
            }
        }

        return monkLevel;
    }

}
