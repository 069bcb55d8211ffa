/*
 * Decides whether the character has a named special at or below a given level AP by checking five
 * sources in turn and returning true at the first match. The sources are the per-level specials
 * lists in temp data, the common values at that level, the special triggers of whichever class was
 * taken at each level, the triggers of the "Core Class" entry, and the special choices of both,
 * including the option the character picked for each choice. Every loop walks levels 0 through
 * levelAP inclusive. The only shared state is dataControl.tempData and the CharacterManager
 * fetched once in the constructor.
 */
package com.belsatro.pathbuilder.characterReports.specials;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.managers.CharacterManager;

import java.util.ArrayList;
import java.util.List;

public class SpecialsReport {
    private DataControl dataControl;
    private CharacterManager characterManager;

    public SpecialsReport(DataControl dataControl) {
        this.dataControl = dataControl;
        this.characterManager = dataControl.getCharacterManager();
    }

    public boolean hasSpecialByLevel(String special, int levelAP) {
        ArrayList<String>[] specialArrayList = dataControl.tempData.getSpecialsLists();

        //First check specials gained from character through specials ability list
        int index = 0;
        // The bound is inclusive, so the specials array needs at least levelAP + 1 entries; for
        // levelAP 3, lists 0, 1, 2 and 3 are searched.
        while (index <= levelAP) {
            if (specialArrayList[index].contains(special)) {
                return true;
            }
            index++;
        }

        //Check specials gained from Common Values
        CommonValuesReport commonValuesReport = new CommonValuesReport(dataControl);
        for (String commonValueSpecial : commonValuesReport.getAllCommonValueNamesAtLevelAP(levelAP)) {
            if (commonValueSpecial.equals(special)) {
                return true;
            }
        }

        //Check specials gained from class specials
        index = 0;
        while (index <= levelAP) {
            String className = characterManager.getClassNameAtLevel(index);
            // A class name with no outline in the map gives null, and that level is skipped.
            ClassOutline classOutline = dataControl.tempData.getHashMapClasses().get(className);
            if (classOutline != null) {
                // The class level comes back 1-based and is shifted to a 0-based index into the
                // trigger lists; a result of 0 becomes -1, which the next check skips.
                int classLevel = classOutline.getClassLevelAtCharacterLevel(index) - 1;
                if (classLevel > -1) {
                    // A class level with no triggers yields null rather than an empty list.
                    if (classOutline.getListSpecialTriggers(classLevel) != null) {
                        for (String listSpecial : classOutline.getListSpecialTriggers(classLevel)) {
                            if (listSpecial.equals(special)) {
                                return true;
                            }
                        }
                    }
                }
            }
            index++;
        }

        //Check specials gained from the core class at level
        index = 0;
        while (index <= levelAP) {
            // Core Class triggers are looked up by the character-level index itself, not by a
            // class level.
            ClassOutline classOutline = dataControl.tempData.getHashMapClasses().get("Core Class");
            if (classOutline.getListSpecialTriggers(index) != null) {
                for (String listSpecial : classOutline.getListSpecialTriggers(index)) {
                    if (listSpecial.equals(special)) {
                        return true;
                    }
                }
            }
            index++;
        }

        //Check specials gained from class feats or choices
        index = 0;
        while (index <= levelAP) {
            String className = characterManager.getClassNameAtLevel(index);
            ClassOutline classOutline = dataControl.tempData.getHashMapClasses().get(className);
            if (classOutline != null) {
                int classLevel = classOutline.getClassLevelAtCharacterLevel(index) - 1;
                if (classLevel > -1) {
                    // Each key of the choice map is itself a special name; it matches either
                    // directly or through the option the character recorded for that choice in
                    // getHashMapSpecialChoices.
                    for (String choice : classOutline.getListClassSpecialChoices(classLevel).keySet()) {
                        if (choice.equals(special)) {
                            return true;
                        } else if (characterManager.getHashMapSpecialChoices().containsKey(choice)) {
                            String choiceSpecial = characterManager.getHashMapSpecialChoices().get(choice);
                            if (choiceSpecial.equals(special)) {
                                return true;
                            }
                        }
                        // The value for a choice is an optional list of nested options, each
                        // matched the same two ways.
                        if (classOutline.getListClassSpecialChoices(classLevel).get(choice) != null) {
                            for (String list : classOutline.getListClassSpecialChoices(classLevel).get(choice)) {
                                if (list.equals(special)) {
                                    return true;
                                } else if (characterManager.getHashMapSpecialChoices().containsKey(list)) {
                                    String listSpecial = characterManager.getHashMapSpecialChoices().get(list);
                                    if (listSpecial.equals(special)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Core Class choices are checked at every level, whether or not a class outline was
            // found above.
            ClassOutline classOutlineCore = dataControl.tempData.getHashMapClasses().get("Core Class");
            for (String choice : classOutlineCore.getListClassSpecialChoices(index).keySet()) {
                if (choice.equals(special)) {
                    return true;
                } else if (characterManager.getHashMapSpecialChoices().containsKey(choice)) {
                    String choiceSpecial = characterManager.getHashMapSpecialChoices().get(choice);
                    if (choiceSpecial.equals(special)) {
                        return true;
                    }
                }

                List<String> list = classOutlineCore.getListClassSpecialChoices(index).get(choice);
                if (list != null) {
                    List<String> listSecondary = classOutlineCore.getListClassSpecialChoices(index).get(choice);
                    for (String listSpecial : listSecondary) {
                        if (listSpecial.equals(special)) {
                            return true;
                        } else if (characterManager.getHashMapSpecialChoices().containsKey(listSpecial)) {
                            String listSecondarySpecial = characterManager.getHashMapSpecialChoices().get(listSpecial);
                            if (listSecondarySpecial.equals(special)) {
                                return true;
                            }
                        }
                    }
                }
            }
            index++;
        }

        // Reached only after all five sources miss.
        return false;
    }
}
