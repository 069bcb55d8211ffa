/*
 * Adds cleric channel energy dice for a character who also has Cleric levels, and reports whether
 * the Versatile Channeler feat is held at a given level. spiritualEquilibrium writes through
 * ActionCommonValue, then asks the special manager to rebuild its specials. setClassName must be
 * called first, because className picks the class both methods work on.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;

public class EnvoyEndowmentMethods implements InterfaceClassSpecials {
    private String className;

    @Override
    public void setClassName(String className) {this.className = className;}

    public boolean versatileChanneler(MainActivity activity, int characterLevel){
        // Converts characterLevel into the array position for this class before checking the feat,
        // which is checked by position; the second argument passed to hasFeatByLevel is null.
        int classNumber = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(characterLevel, className);
        FeatReport check = new FeatReport(activity.getDataControl());
        if(check.hasFeatByLevel(classNumber,null, "Versatile Channeler")){
            return true;
        }

        return false;
    }

    public void spiritualEquilibrium(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        if(activity.getDataControl().tempData.getHashMapClasses().containsKey("Cleric")){
            // The Cleric level is read at the position classNumber, while the channel entries
            // below are written at characterLevel.
            int cleric_level_at_character_level = activity.getDataControl().tempData.getHashMapClasses().get("Cleric").getClassLevelAtCharacterLevel(classNumber);

            if(activity.getDataControl().tempData.getHashMapClasses().get("Cleric").getClassLevelAtCharacterLevel(classNumber) > 0){
                ClassOutline class_ = activity.getDataControl().tempData.getHashMapClasses().get(className);

                // For example, characterLevel 5 gives floor(2.5) = 2, so 3 channel dice are placed
                // at once at characterLevel.
                int divideByTwo = (int)Math.floor(characterLevel/2.0);
                int numberOfChannels = divideByTwo + 1;

                int startingLevel;
                int oddLevelLine = characterLevel + 1;
                int evenLevelLine = characterLevel + 2;

                // For example, with characterLevel 4 the odd line is 5. Cleric level 3 gives 3 + 5
                // = 8, which is even, so the start is 5; cleric level 2 gives 7, which is odd, so
                // the start is 6.
                if((cleric_level_at_character_level + oddLevelLine) % 2 != 0){
                    //We need the even line for our starting level
                    startingLevel = evenLevelLine;
                } else{
                    startingLevel = oddLevelLine;
                }

                if(buildingChar){
                    new ActionCommonValue(activity).addCommonValue(className, characterLevel, "Channel Energy (Cleric)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", numberOfChannels);
                } else{
                    new ActionCommonValue(activity).removeCommonValue(className, characterLevel, "Channel Energy (Cleric)", -numberOfChannels);
                }

                //Adds Class Abilities
                while(startingLevel < 10){//Class level
                    if(buildingChar){
                        new ActionCommonValue(activity).addCommonValue(className, startingLevel, "Channel Energy (Cleric)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
                    } else{
                        new ActionCommonValue(activity).removeCommonValue(className, startingLevel, "Channel Energy (Cleric)", -1);
                    }
                    startingLevel+=2;
                }
                // Rebuilds the specials after the channel values change.
                activity.getSpecialManager().setSpecials();
            }
        }
    }
}
