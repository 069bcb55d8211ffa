/*
 * Keeps a character's class specials, and the options chosen for them, in step with the rest of
 * the build. setSpecials rebuilds the per-level display lists from the outline of the class taken
 * at each level plus the shared "Core Class" outline. The activate and deactivate methods look up
 * the chosen item's ClassSpecialChoiceInformation and apply or undo its effect by calling a method
 * by name through reflection. The main shared state is the character manager's special-choices map
 * from a choice name to the chosen item name, together with tempData's relevant-class map,
 * direct-method map, red-text list and selection counts. In the replace and refresh paths the old
 * effect is undone before the new one is applied, and getClassSpecials caches each group's choice
 * table after its first load.
 */
package com.belsatro.pathbuilder.managers;

import android.util.Log;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classSpecials.InterfaceClassSpecials;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.base.Oracle;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.data.dataholders.FinalValue;
import com.belsatro.pathbuilder.data.loaders.SpecialsLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Methods here work with two level indexes: a character-level position i from 0 to 19, and a
 * class-level array position found as getClassLevelAtCharacterLevel(i) - 1, where -1 means the
 * class has no level at that position. Class outlines index their special and choice lists by the
 * second kind. Most methods index the "Core Class" outline directly by i. For example, if
 * character position 4 is that class's third level, the class-level position is 3 - 1 = 2.
 */
public class SpecialManager {

    /**
     * Every method reaches data control, the character manager, the class and feats managers and
     * the GUI updater through this activity reference.
     */
    private MainActivity mainActivity;
    /**
     * Cache keyed by the group name passed to getClassSpecials, each value mapping item name to
     * its choice information; empty after construction and filled lazily, one group at a time.
     */
    private HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> hashMapHashMapAllClassSpecialChoices;


    public SpecialManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        hashMapHashMapAllClassSpecialChoices = new HashMap<>();
    }


    public HashMap<String, String> getHashMapOverrideButtonNames() {
        return mainActivity.dataControl.tempData.getHashMapOverrideButtonNames();
    }


    //========================
    //Load Required Data
    //========================
    public void setDefaultClassSpecials(String className) {
        // Walks every default special of the class. A special with its display flag set is
        // appended to the special list at its activation position, and it gets a reference URL
        // made from the class info's ref plus the optional hash extension. A special with a method
        // name has that method called with activate true, whether it is displayed or not. The
        // append is unconditional, so each call adds the names again.
        ClassOutline cl = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        int levelPos;
        for (String name : cl.getDefaultClassSpecialSet().keySet()) {
            ClassSpecialInformation ep = cl.getDefaultClassSpecialSet().get(name);
            if (ep.getDisplay()) {
                // Zero-based class-level position at which this special turns on; it selects which
                // of the class's per-level lists receives the name.
                levelPos = ep.getClassLevelArrayPosActivated();
                cl.getListClassSpecials(levelPos).add(name);
                String url = mainActivity.getClassManager().getClassInfoLoader().getHashMapClassInfo().get(className).getRef();
                String ex = ep.getHashExtension();
                // The extension is appended as it is, with no separator added here.
                if (ex != null)
                    url = url + ex;
                // The first URL stored for a name is kept, so a later default special with the
                // same name does not replace it.
                if (!cl.getHashMapSpecialURLs().containsKey(name))
                    cl.getHashMapSpecialURLs().put(name, url);
            }
            if (ep.getMethodName() != null) {
                // Calls the outline's own four-argument method by reflection; see
                // classSpecialsMethodCall for the signature it must have.
                classSpecialsMethodCall(className, name, ep.getMethodName(), ep.getClassLevelArrayPosActivated(), true);
            }
        }
    }


//In the results arraylist, each array position is associated with a level.
//So results[1] is the special for level two, etc.
    public void setSpecials() {
        // The lists are cleared and then refilled in place, so results below refers to the same
        // arrays that tempData hands out and the GUI later reads.
        mainActivity.getDataControl().tempData.clearSpecialLists();
        ArrayList<String>[] results = mainActivity.getDataControl().tempData.getSpecialsLists();
        // Names already placed at an earlier level. It is shared by the class and core-class
        // passes, so a special granted by several sources is listed once, at the first level where
        // it appears.
        List<String> addedThings = new ArrayList<>();
        for (int i = 0; i < 20; i++) //Go through every level
        {
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            // Class-level position of the class taken at character position i. For example, if
            // position 5 is the class's second level, this is 1; a value of -1 skips both the
            // class specials and the common values for that level.
            int levelArrayPos = classLevelInput.getClassLevelAtCharacterLevel(i) - 1;
            if (levelArrayPos > -1) //If it's not a negative number, add it.
            {
                for (String actor : classLevelInput.getListClassSpecials(levelArrayPos)) {
                    if (!addedThings.contains(actor)) {
                        results[i].add(actor);
                        addedThings.add(actor);
                    } else if (actor.equals("Uncanny Dodge") && !addedThings.contains("Improved Uncanny Dodge")) {
                        results[i].add("Improved Uncanny Dodge");
                        addedThings.add("Improved Uncanny Dodge");
                    }

                }
                //Adding the common values anywhere they are relevant.
                CommonValuesReport cv = new CommonValuesReport(mainActivity.getDataControl());
                // A new report is built for every level that has a class level. Its shown values
                // bypass addedThings, so the same name can appear at several levels, and each
                // one's URL is written into the current class's URL map, replacing any earlier
                // URL.
                HashMap<String, FinalValue> values = cv.getHashMapFinalValues(i);
                for (FinalValue fv : values.values()) {
                    if (fv.showInSpecials) {
                        results[i].add(fv.finalName);
                        classLevelInput.getHashMapSpecialURLs().put(fv.finalName, fv.url);
                    }
                }
            }
            // The core-class pass runs at every level, even where the class pass was skipped, and
            // reads the core lists by the character position i itself.
            classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class"); //Now Handle the core class specials
            for (String actor : classLevelInput.getListClassSpecials(i)) {
                if (!addedThings.contains(actor)) {
                    results[i].add(actor);
                    addedThings.add(actor);
                } else if (actor.equals("Uncanny Dodge") && !addedThings.contains("Improved Uncanny Dodge")) {
                    results[i].add("Improved Uncanny Dodge");
                    addedThings.add("Improved Uncanny Dodge");
                }

            }
        }
        // The GUI is refreshed once, after all twenty levels are filled.
        mainActivity.guiUpdater.setSpecialsTextViewsAndChoiceButtons();
    }

    public void clearSpecialChoicesPastMaximumLevel() {
        // Treated as the first character position to clear. For example, a maximum of 5 clears
        // positions 5 to 19, and a maximum of 20 or more clears nothing.
        int fillTo = mainActivity.getCharacterManager().getMaxLevel();
        if (fillTo < 20) {
            for (int i = fillTo; i < 20; i++) {
                String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
                ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                int levelArrayPos = classLevelInput.getClassLevelAtCharacterLevel(i) - 1;
                if (levelArrayPos > -1) {
                    // The loop runs over a copy, so whatever the deactivation calls change in the
                    // class's choice map does not disturb the iteration.
                    HashMap<String, List<String>> loadedAddedChoices = new HashMap<>();
                    loadedAddedChoices.putAll(classLevelInput.getListClassSpecialChoices(levelArrayPos));
                    //Clear subspecials const & individual
                    for (String actor : loadedAddedChoices.keySet()) {
                        if (loadedAddedChoices.get(actor) != null) {
                            for (String subName : loadedAddedChoices.get(actor)) {
                                // Each sub-item under a choice is undone, its pick removed and its
                                // button cleared before the parent choice itself gets the same
                                // treatment. Only the class's own choices are cleared here, not
                                // core-class ones.
                                deactivateSingleSpecialChoice(className, i, subName, true);
                                mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(subName);
                                mainActivity.guiUpdater.clearParticularSpecialButton(i, subName);
                            }
                        }
                        deactivateSingleSpecialChoice(className, i, actor, true);
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(actor);
                        mainActivity.guiUpdater.clearParticularSpecialButton(i, actor);
                    }
                }
            }
        }
    }

    public void deactivateAndClearAllSpecialChoices(String className) {
        // Phase one walks all twenty class-level positions of this class and undoes every choice
        // and sub-item, with reset. Phase two finds core-class choices whose relevant class is
        // this class and undoes those. Stored picks are removed in both phases, and the Oracle
        // mystery is cleared last.
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        for (int i = 0; i < 20; i++) {
            HashMap<String, List<String>> loadedAddedChoices = new HashMap<>();
            loadedAddedChoices.putAll(classOutline.getListClassSpecialChoices(i));
            // Converts class-level position i back to the character position, because
            // deactivateSingleSpecialChoice expects a character position and converts it again
            // itself.
            int levelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
            //Clear subspecials const & individual
            for (String actor : loadedAddedChoices.keySet()) {
                if (loadedAddedChoices.get(actor) != null) {
                    for (String subName : loadedAddedChoices.get(actor)) {
                        deactivateSingleSpecialChoice(className, levelArrayPos, subName, true);
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(subName);
                    }
                }
                deactivateSingleSpecialChoice(className, levelArrayPos, actor, true);
                mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(actor);
            }
        }
        // Phase two iterates a copy of the relevant-class map, because its matched entries are
        // removed from the real map afterwards.
        HashMap<String, String> relevantForClass = new HashMap<>();
        relevantForClass.putAll(mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials());
        List<String> backupRemove = new ArrayList<>();
        //Clear all the specials for that were used in the specified class
        for (String actor : relevantForClass.keySet()) {
            // Each entry in the relevant-class map must have a non-null class name, since equals
            // is called on the value.
            if (relevantForClass.get(actor).equals(className)) {
                ClassOutline cl = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                for (int i = 0; i < 20; i++) {
                    HashMap<String, List<String>> loadedChoices = new HashMap<>();
                    loadedChoices.putAll(cl.getListClassSpecialChoices(i));
                    for (String subNames : loadedChoices.keySet()) {
                        if (loadedChoices.get(subNames) != null) {
                            for (String subParts : loadedChoices.get(subNames)) {
                                // A relevant special can sit in the core class either as a
                                // sub-item under some choice or as a choice key itself, so both
                                // places are checked.
                                if (subParts.equals(actor)) {
                                    deactivateSingleSpecialChoice("Core Class", i, subParts, true);
                                    backupRemove.add(subParts);
                                }
                            }
                        }
                        if (subNames.equals(actor)) {
                            deactivateSingleSpecialChoice("Core Class", i, subNames, true);
                            backupRemove.add(subNames);
                        }
                    }
                }
            }
        }
        // Removal from the relevant-class map and from the picks is held back until the scan is
        // done; a name found at several levels is removed once and the later removals do nothing.
        for (String backup : backupRemove) {
            mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().remove(backup);
            mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(backup);
        }
        if (className.equals("Oracle")) {
            // The cast relies on the outline stored under "Oracle" being an Oracle instance.
            Oracle cl = (Oracle) classOutline;
            cl.clearOldMystery();
        }
    }


    public void checkIfChosenSpecialsAreStillEligible(int levelNumberOfChangedItem) {
        // Rechecks requirements from the changed level up to position 19, because a change at one
        // level can only affect picks at that level or later. The core-class check sits inside the
        // class-level guard, so core-class choices at positions where the class has no level are
        // not checked.
        for (int i = levelNumberOfChangedItem; i < 20; i++) {
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            int levelArrayPos = classLevelInput.getClassLevelAtCharacterLevel(i) - 1;
            if (levelArrayPos > -1) //If it's not a negative number, check its specials.
            {
                for (String actor : classLevelInput.getListClassSpecialChoices(levelArrayPos).keySet()) {
                // Each choice is checked first, then each sub-item listed under it.
                checkAndRedText(className, i, actor);
                if (classLevelInput.getListClassSpecialChoices(levelArrayPos).get(actor) != null) {
                    for (String subName : classLevelInput.getListClassSpecialChoices(levelArrayPos).get(actor)) {
                       checkAndRedText(className, i, subName);
                    }
                }
                }
                classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class"); //Now for core class stuff
                for (String actor : classLevelInput.getListClassSpecialChoices(i).keySet()) {
                    // Passes the class that owns the special according to the relevant-class map,
                    // falling back to "Core Class"; checkAndRedText repeats this mapping itself.
                    checkAndRedText(mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().containsKey(actor) ? mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().get(actor) : "Core Class",i, actor);
                    if (classLevelInput.getListClassSpecialChoices(i).get(actor) != null) {
                        for (String subName : classLevelInput.getListClassSpecialChoices(i).get(actor)) {
                            checkAndRedText(mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().containsKey(subName) ? mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().get(subName) :"Core Class",i, subName);
                        }
                    }
                }
            }
        }

    }

    private void checkAndRedText(String className, int i, String actor){
        // Only names that have a stored pick and are not on the no-requirements list are checked;
        // everything else leaves the red-text state unchanged.
        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor) && !mainActivity.getDataControl().tempData.getListNoReqSpecials().contains(actor)) {
            if (mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().containsKey(actor)) {  //For alchemist/Detective specials and rage specials.
                className = mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().get(actor);
            }
            ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            // The choice table is read from the relevant class at that class's own class-level
            // position.
            int levelArrayPos = classLevelInput.getClassLevelAtCharacterLevel(i) - 1;
            String chosenActor = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(actor);
            HashMap<String, ClassSpecialChoiceInformation> hashMap = classLevelInput.getHashMapSpecialChoiceItems(mainActivity, actor, levelArrayPos);
            // If the stored pick is not in the table, nothing changes, and any red text set
            // earlier stays.
            if (hashMap.containsKey(chosenActor)) {
                ClassSpecialChoiceInformation eP = hashMap.get(chosenActor);
                if (eP != null) {
                    boolean redTextSpecial = false;
                    SpecialsReport sR = new SpecialsReport(mainActivity.getDataControl());
                    // The first required special that hasSpecialByLevel cannot find up to level i
                    // marks the name red and ends the loop. An item with no required specials
                    // counts as eligible.
                    for (String req : eP.getRequiredSpecials()) {
                        if (!sR.hasSpecialByLevel(req, i)) {
                            // The contains check keeps each name in the red-text list at most
                            // once.
                            if (!mainActivity.dataControl.tempData.getListRedTextedSpecialChoiceNames().contains(actor)) {
                                mainActivity.dataControl.tempData.getListRedTextedSpecialChoiceNames().add(actor);
                            }
                            mainActivity.guiUpdater.setSpecialsRedText(i, actor, "Requirements not met.");
                            redTextSpecial = true;
                            break;
                        }
                    }
                    if (!redTextSpecial) {
                        // Red text is cleared only for names marked earlier, so eligible picks
                        // that were never red cause no GUI call.
                        if (mainActivity.dataControl.tempData.getListRedTextedSpecialChoiceNames().contains(actor)) {
                            mainActivity.dataControl.tempData.getListRedTextedSpecialChoiceNames().remove(actor);
                            mainActivity.guiUpdater.clearSpecialsRedText(i, className, actor);
                        }
                    }
                }
            }
        }
    }


    public void checkAndClearNullSpecials() {
        // Removes stored picks whose item no longer exists in the current choice tables, showing a
        // long toast for each removal. Only the stored pick is removed; no effect is undone and no
        // count changes here.
        for (int i = 0; i < 20; i++) {
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            // An "Occultist" level is skipped completely, including its core-class pass, because
            // the core-class block sits inside this condition.
            if (!className.equals("Occultist")) {
                ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                int levelArrayPos = classLevelInput.getClassLevelAtCharacterLevel(i) - 1;
                if (levelArrayPos > -1) //If it's not a negative number, check its specials.
                {
                    for (String actor : classLevelInput.getListClassSpecialChoices(levelArrayPos).keySet()) {
                        if (classLevelInput.getListClassSpecialChoices(levelArrayPos).get(actor) != null) {
                            // Sub-items are checked before their parent choice.
                            for (String subName : classLevelInput.getListClassSpecialChoices(levelArrayPos).get(actor)) {
                                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(subName)) {
                                    String chosenActor = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(subName);
                                    // The class table is read at the class-level position; the
                                    // core-class checks further down pass the character position i
                                    // instead.
                                    if (!doesClassSpecialChoiceItemExist(classLevelInput, subName, chosenActor, levelArrayPos)) {
                                        Toast.makeText(mainActivity, chosenActor + " has been removed from your build due to an update. Please reselect it. If this keeps reoccurs please submit a bug report." + "", Toast.LENGTH_LONG).show();
                                        mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(subName);
                                    }
                                }
                            }
                        }
                        //Clear the special if it can't be found
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor)) {
                            String chosenActor = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(actor);
                            if (!doesClassSpecialChoiceItemExist(classLevelInput, actor, chosenActor, levelArrayPos)) {
                                Toast.makeText(mainActivity, chosenActor + " has been removed from your build due to an update. Please reselect it. If this keeps reoccurs please submit a bug report." + "", Toast.LENGTH_LONG).show();
                                mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(actor);
                            }
                        }
                    }
                }
                classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class"); //Now for core class stuff
                for (String actor : classLevelInput.getListClassSpecialChoices(i).keySet()) {
                    if (classLevelInput.getListClassSpecialChoices(i).get(actor) != null) {
                        for (String subName : classLevelInput.getListClassSpecialChoices(i).get(actor)) {
                            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(subName)) {
                                String chosenActor = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(subName);
                                // Core-class picks are tested with the character position itself
                                // as the level.
                                if (!doesClassSpecialChoiceItemExist(classLevelInput, subName, chosenActor, i)) {
                                    mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(subName);
                                    Toast.makeText(mainActivity, chosenActor + " has been removed from your build due to an update. Please reselect it. If this keeps reoccurs please submit a bug report." + "", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor)) {
                        String chosenActor = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(actor);
                        if (!doesClassSpecialChoiceItemExist(classLevelInput, actor, chosenActor, i)) {
                            mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(actor);
                            Toast.makeText(mainActivity, chosenActor + " has been removed from your build due to an update. Please reselect it. If this keeps reoccurs please submit a bug report." + "", Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        }
    }

    private boolean doesClassSpecialChoiceItemExist(ClassOutline classLevelInput, String actor, String chosenActor, int levelToTest) {
        // Returns true when chosenActor maps to non-null information in the choice table for
        // actor, or when it is missing from a non-null table but actor has a direct special
        // method. Otherwise it checks the table of the class named for actor in the relevant-class
        // map, at that class's own level position. A null table skips the first two tests.
        boolean itemExists =false;
        if (classLevelInput.getHashMapSpecialChoiceItems(mainActivity, actor, levelToTest) == null){
            //This check needs to go here because some don't bother adding items as it's a general check
        } else {
           HashMap<String, ClassSpecialChoiceInformation> checker = classLevelInput.getHashMapSpecialChoiceItems(mainActivity, actor, levelToTest);
           if (checker.containsKey(chosenActor)){
               ClassSpecialChoiceInformation eP = checker.get(chosenActor);
               // A key present with a null value counts as missing, and in that case the
               // direct-method test is not tried.
               if(eP != null){
                   itemExists = true;
               }
           } else {
               //Test for special lines
               if (mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().containsKey(actor)) {
                 itemExists= true;
               }
           }
        }
        //We also have to check the relevant class key because some specials are from a different class than the body class
        if (itemExists == false) {
            // The relevant-class and direct-method maps are read through getSpecialManager().
            if (mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().containsKey(actor)) {
                ClassOutline subClassLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().get(actor));
                // Converted with the relevant class's own levels, since that class may have a
                // different level count than the class whose list holds the special.
                int subclassSpecialLevelArrayPos = subClassLevelInput.getClassLevelAtCharacterLevel(levelToTest) - 1;
                HashMap<String, ClassSpecialChoiceInformation> checker = subClassLevelInput.getHashMapSpecialChoiceItems(mainActivity, actor, subclassSpecialLevelArrayPos);
                if (checker.containsKey(chosenActor)) {
                    ClassSpecialChoiceInformation eP = checker.get(chosenActor);
                    if (eP != null) {
                        itemExists = true;
                    }
                }
            }
        }
        return itemExists;
    }

    /**
     * Stores chosenActor as the pick for specialName and applies it. classLevelArrayPos is used as
     * a character level and passed on as the real level. When specialName has an entry in the
     * relevant-class map, the items are read from that class, but the effect method still receives
     * className and className's own class-level position.
     */
    public void addSpecialChoiceItem(String className, String specialName, String chosenActor, int classLevelArrayPos) {
        HashMap<String, ClassSpecialChoiceInformation> loadedAddedItems = new HashMap<>();
        String relevantClassName = className;
        // The choice items are read from the class named in the relevant-class map when
        // specialName has an entry there.
        if (mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().containsKey(specialName)) { //For alchemist/Detective specials and rage specials.
            relevantClassName = mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().get(specialName);
        }
        ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(relevantClassName);
        // classLevelArrayPos is a character position despite its name; it is converted here into
        // the relevant class's class-level position.
        int levelArrayPos = classLevelInput.getClassLevelAtCharacterLevel(classLevelArrayPos) - 1;
        loadedAddedItems.putAll(classLevelInput.getHashMapSpecialChoiceItems(mainActivity, specialName, levelArrayPos));
        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) { //Undo the previous choice first
            // Undoes the previous pick with reset, which also removes it from the picks and clears
            // its red text; the new pick is stored on the next line.
            deactivateSpecialChoice(specialName, className, classLevelArrayPos, true);
        }
        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, chosenActor);
        // The pick is stored even if it is missing from the table; in that case no count is
        // changed and no effect runs.
        ClassSpecialChoiceInformation eP = loadedAddedItems.get(chosenActor);
        if (loadedAddedItems.containsKey(chosenActor)) {
            // The selection count goes up before the effect runs, and
            // deactivateSingleSpecialChoice lowers it by the same amount.
            mainActivity.dataControl.tempData.adjustTimesClassSpecialSelected(eP, 1);
            if (eP.getEffectMethod() != null) {
                interfaceClassSpecialsMethodCall(className, specialName, eP.getEffectMethod(), mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(classLevelArrayPos) - 1, true, eP.getItemGroup(), classLevelArrayPos, true);
            }
        }
        // After the change, eligibility is rechecked from this level onward, class eligibility is
        // rechecked, and the equipment views for this level are refreshed.
        checkIfChosenSpecialsAreStillEligible(classLevelArrayPos);
        mainActivity.getClassManager().checkIfClassesAreStillEligible();
        mainActivity.guiUpdater.setEquipmentTextViews(classLevelArrayPos);
    }

    //Deactivates and reactivates every selection of the given feat
    public void deactivateAndClearExtraSpecialChoices(String featName) {

        // The selections map is keyed by class name, then by class-level position, then by
        // fragment name.
        for (String className : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()) {
            for (int i : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet()) {
                for (String fragmentName : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(i).keySet()) {
                    FeatSelection fs = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(i).get(fragmentName);
                    if (fs.getFeatName().equals(featName)) {
                        // Feat selections are stored by class-level position, while the feats
                        // manager's activate call takes the character position, so the position is
                        // converted first.
                        int localLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
                        // For each matching selection, the feat is deactivated and then activated
                        // at once, so its effects are applied afresh.
                        mainActivity.getFeatsManager().deactivateFeat(className, i, localLevel,fs.getFeatName(), fragmentName,true);
                        mainActivity.getFeatsManager().activateFeat(localLevel, fs.getFeatName(), className, fragmentName, true);
                    }
                }
            }
        }
    }

    public void deactivateSpecialChoiceWithLittleInfo(String specialName, boolean reset) {
        // Searches every level for specialName as a choice key or as a sub-item, first in the core
        // class and then in the class taken at that level. It calls deactivateSpecialChoice with
        // the character position n for each match, so a name that matches at several levels is
        // undone at each of them.
        for (int n = 0; n < 20; n++) {
            //The core class. Grab everything in the special choices list and disable the matching ones.
            ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
            for (String actor : classLevelInput.getListClassSpecialChoices(n).keySet()) {
                if (classLevelInput.getListClassSpecialChoices(n).get(actor) != null) {
                    for (String subName : classLevelInput.getListClassSpecialChoices(n).get(actor)) {
                        if (subName.equals(specialName)) {
                            deactivateSpecialChoice(specialName, "Core Class", n, reset);
                        }
                    }
                }
                if (actor.equals(specialName)) {
                    deactivateSpecialChoice(specialName, "Core Class", n, reset);
                }
            }
            //The relevant class. Otherwise the same approach.
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(n);
            ClassOutline classLevelInput2 = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            // Used only to find the class's choice list here; deactivateSpecialChoice converts n
            // again itself.
            int levelArrayPos = classLevelInput2.getClassLevelAtCharacterLevel(n) - 1;
            for (String actor : classLevelInput2.getListClassSpecialChoices(levelArrayPos).keySet()) {
                if (classLevelInput2.getListClassSpecialChoices(levelArrayPos).get(actor) != null) {
                    for (String subName : classLevelInput2.getListClassSpecialChoices(levelArrayPos).get(actor)) {
                        if (subName.equals(specialName)) {
                            deactivateSpecialChoice(specialName, className, n, reset);
                        }
                    }
                }
                if (actor.equals(specialName)) {
                    deactivateSpecialChoice(specialName, className, n, reset);
                }
            }
        }
    }

    public void activateSpecialChoiceWithLittleInfo(String specialName, boolean reset) {
        // Mirrors deactivateSpecialChoiceWithLittleInfo but applies the effect, passing reset
        // through as the last argument of activateSingleSpecialItem.
        for (int n = 0; n < 20; n++) {
            //The core class. Grab everything in the special choices list and activate the matching ones.
            ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
            for (String actor : classLevelInput.getListClassSpecialChoices(n).keySet()) {
                if (classLevelInput.getListClassSpecialChoices(n).get(actor) != null) {
                    for (String subName : classLevelInput.getListClassSpecialChoices(n).get(actor)) {
                        if (subName.equals(specialName)) {
                            activateSingleSpecialItem("Core Class", specialName, n, reset);
                        }
                    }
                }
                if (actor.equals(specialName)) {
                    activateSingleSpecialItem("Core Class", specialName, n, reset);
                }
            }
            //Now for the relevant class. Otherwise the same approach.
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(n);
            ClassOutline classLevelInput2 = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            int levelArrayPos = classLevelInput2.getClassLevelAtCharacterLevel(n) - 1;
            for (String actor : classLevelInput2.getListClassSpecialChoices(levelArrayPos).keySet()) {
                if (classLevelInput2.getListClassSpecialChoices(levelArrayPos).get(actor) != null) {
                    for (String subName : classLevelInput2.getListClassSpecialChoices(levelArrayPos).get(actor)) {
                        if (subName.equals(specialName)) {
                            activateSingleSpecialItem(className, specialName, n, reset);
                        }
                    }
                }
                if (actor.equals(specialName)) {
                    activateSingleSpecialItem(className, specialName, n, reset);
                }
            }
        }
    }

    public void refreshSpecialChoiceWithLittleInfo(String specialName, boolean reset) {
        // For each level, both the class taken there and the core class are refreshed. The helper
        // indexes each outline's choice list by the character position n itself, without
        // converting to a class-level position.
        for (int n = 0; n < 20; n++) {
           refreshSpecialChoiceForClassAndLevelAP(mainActivity.getCharacterManager().getClassNameAtLevel(n), n, reset, specialName);
           refreshSpecialChoiceForClassAndLevelAP("Core Class", n, reset, specialName);

        }
    }


            private void refreshSpecialChoiceForClassAndLevelAP(String className, int n, boolean reset, String specialName){
        ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        for (String actor : classLevelInput.getListClassSpecialChoices(n).keySet()) {
            if (classLevelInput.getListClassSpecialChoices(n).get(actor) != null) {
                for (String subName : classLevelInput.getListClassSpecialChoices(n).get(actor)) {
                    // Each match is undone and then reapplied at once, so its effect and count end
                    // where they started when both steps find the item.
                    if (subName.equals(specialName)) {
                        deactivateSpecialChoice(specialName, className, n, reset);
                        activateSingleSpecialItem(className, specialName, n, reset);
                    }
                }
            }
            if (actor.equals(specialName)) {
                deactivateSpecialChoice(specialName, className, n, reset);
                activateSingleSpecialItem(className, specialName, n, reset);
            }
        }
    }

    public void deactivateSpecialChoice(String specialName, String className, int n, boolean reset) {
        // n is a character position and is converted here; a class with no level at n leaves
        // everything unchanged. When specialName is a choice key, every sub-item under it is
        // undone and then the choice itself. Otherwise it is looked up as a sub-item under each
        // choice and undone once per match. With reset, the stored picks and red text are cleared
        // as well.
        ClassOutline classLevelInput2 = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        int levelArrayPos = classLevelInput2.getClassLevelAtCharacterLevel(n) - 1;

        if (levelArrayPos > -1) {
            if (classLevelInput2.getListClassSpecialChoices(levelArrayPos).containsKey(specialName)) {
                if (classLevelInput2.getListClassSpecialChoices(levelArrayPos).get(specialName) != null) {
                    for (String person : classLevelInput2.getListClassSpecialChoices(levelArrayPos).get(specialName)) {
                        deactivateSingleSpecialChoice(className, n, person, reset);
                        if (reset) {
                            // Sub-item picks are cleared only on reset, so a refresh with reset
                            // false keeps them for reactivation.
                            clearFromCharManAndRemoveRedText(className, n, person);
                        }
                    }
                }
                deactivateSingleSpecialChoice(className, n, specialName, reset);
            } else {
                for (String actor : classLevelInput2.getListClassSpecialChoices(levelArrayPos).keySet()) {
                    List<String> loaded = classLevelInput2.getListClassSpecialChoices(levelArrayPos).get(actor);
                    if (loaded != null) {
                        for (String person : loaded) {
                            if (person.equals(specialName)) {
                                deactivateSingleSpecialChoice(className, n, specialName, reset);
                            }
                        }
                    }
                }


            }
            if (reset) {
                clearFromCharManAndRemoveRedText(className, n, specialName);
            }
        }
    }

    private void clearFromCharManAndRemoveRedText(String className, int n, String specialName) {
        // Removes the stored pick; red text is cleared in the GUI only if the name was marked.
        mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(specialName);
        if (mainActivity.dataControl.tempData.getListRedTextedSpecialChoiceNames().contains(specialName)) {
            mainActivity.guiUpdater.clearSpecialsRedText(n, className, specialName);
            mainActivity.dataControl.tempData.getListRedTextedSpecialChoiceNames().remove(specialName);
        }
    }

    public void activateSelectedSpecialItemsOnLoad() {
        // Reapplies stored picks across all levels, passing false as the last argument. For the
        // class taken at a level, only choice keys with a pick are activated, not their sub-items.
        // For the core class, both choice keys and sub-items with picks are activated.
        for (int i = 0; i < 20; i++) {
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            int levelArrayPos = classLevelInput.getClassLevelAtCharacterLevel(i) - 1;
            HashMap<String, List<String>> loadedAddedChoices = new HashMap<>();
            if (levelArrayPos > -1) {
                // A copy is iterated, so changes the activation calls make to the outline's map do
                // not affect the loop.
                loadedAddedChoices.putAll(classLevelInput.getListClassSpecialChoices(levelArrayPos));
                for (String actor : loadedAddedChoices.keySet()) {
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor)) {
                        activateSingleSpecialItem(className, actor, i, false);
                    }
                }
            }
            //Core class
            classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
            loadedAddedChoices = new HashMap<>();
            loadedAddedChoices.putAll(classLevelInput.getListClassSpecialChoices(i));
            for (String actor : loadedAddedChoices.keySet()) {
                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor)) {
                    activateSingleSpecialItem("Core Class", actor, i, false);
                }
                if (loadedAddedChoices.get(actor) != null) {
                    for (String subName : loadedAddedChoices.get(actor)) {
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(subName)) {
                            activateSingleSpecialItem("Core Class", subName, i, false);
                        }
                    }
                }
            }
        }
    }

    public void refreshSelectedSpecialItemsOnLoad() {
        // Undoing every stored pick first and then reapplying them keeps each effect and selection
        // count from being applied twice.
        deactivateSelectedSpecialItemsOnLoad();
        activateSelectedSpecialItemsOnLoad();

    }

    public void deactivateSelectedSpecialItemsOnLoad() {
        // Undoes stored picks without reset, so the picks remain for
        // activateSelectedSpecialItemsOnLoad to reapply.
        for (int i = 0; i < 20; i++) {

            String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            int levelArrayPos = classLevelInput.getClassLevelAtCharacterLevel(i) - 1;
            HashMap<String, List<String>> loadedAddedChoices = new HashMap<>();
            if (levelArrayPos > -1) {
                loadedAddedChoices.putAll(classLevelInput.getListClassSpecialChoices(levelArrayPos));
                for (String actor : loadedAddedChoices.keySet()) {
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor)) {
                        deactivateSpecialChoice(actor, className, i, false);
                    }
                }
            }
            //Core class
            classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
            loadedAddedChoices = new HashMap<>();
            loadedAddedChoices.putAll(classLevelInput.getListClassSpecialChoices(i));
            for (String actor : loadedAddedChoices.keySet()) {
                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor)) {
                    // A core-class choice that has a pick is undone together with all its
                    // sub-items, because deactivateSpecialChoice covers them.
                    deactivateSpecialChoice(actor, "Core Class", i, false);

                } else if (loadedAddedChoices.get(actor) != null) {
                    for (String subName : loadedAddedChoices.get(actor)) {
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(subName)) {
                            // When only a sub-item has a pick, its parent choice is undone once,
                            // which undoes every sub-item under it; the break stops a second pass
                            // for the same parent.
                            deactivateSpecialChoice(actor, "Core Class", i, false);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The fourth parameter only reaches the effect method as its reset argument; the effect method
     * is always called with activate true. A special with a direct method goes that way; otherwise
     * the chosen item is read from the relevant class's table, and the effect gets this class's
     * own class-level position.
     */
    public void activateSingleSpecialItem(String className, String specialName, int i, boolean activate) {
        //lookup special info in class special manager
        if (mainActivity.dataControl.tempData.getHashMapDirectSpecialMethods().containsKey(specialName)) {
            useDirectSpecialMethod(className, specialName, i, true, activate);
        } else {
            String relevantClassName = className;
            if (mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().containsKey(specialName)) { //For alchemist/Detective specials and rage specials.
                relevantClassName = mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().get(specialName);
            }
            ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(relevantClassName);
            int levelArrayPos = classLevelInput.getClassLevelAtCharacterLevel(i) - 1;
            // With no stored pick this is null, and nothing is applied unless the table holds a
            // null key.
            String chosenActor = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
            HashMap<String, ClassSpecialChoiceInformation> loadedAddedItems = new HashMap<>();
            loadedAddedItems.putAll(classLevelInput.getHashMapSpecialChoiceItems(mainActivity, specialName, levelArrayPos));
            if (loadedAddedItems.containsKey(chosenActor)) {
                ClassSpecialChoiceInformation eP = loadedAddedItems.get(chosenActor);
                ClassOutline cl = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                int levelArrayPos2 = cl.getClassLevelAtCharacterLevel(i) - 1;
                if (eP != null) {
                    if (eP.getEffectMethod() != null) {
                        interfaceClassSpecialsMethodCall(className, specialName, eP.getEffectMethod(), levelArrayPos2, true, eP.getItemGroup(), i, activate);
                    }
                    // The count goes up even when the item has no effect method, but only when its
                    // information is non-null.
                    mainActivity.dataControl.tempData.adjustTimesClassSpecialSelected(eP, 1);
                }
            }
        }
    }


    private void deactivateSingleSpecialChoice(String className, int i, String specialName, boolean reset) {
        // The direct-method path runs whether or not a pick is stored, and it is the only path
        // that receives this method's reset flag. The item path needs a stored pick, lowers the
        // count before the effect runs, and always passes reset false to the effect method.
        if (mainActivity.dataControl.tempData.getHashMapDirectSpecialMethods().containsKey(specialName)) {
            useDirectSpecialMethod(className, specialName, i, false, reset);
        } else {
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {
                String relevantClassName = className;
                if (mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().containsKey(specialName)) { //For alchemist/Detective specials and rage specials.
                    relevantClassName = mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials().get(specialName);
                }
                //Then lookup the hashmap of specialitems and filter through correctly
                String chosenActor = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                ClassOutline classLevelInput = mainActivity.getDataControl().tempData.getHashMapClasses().get(relevantClassName);
                // Items come from the relevant class at its own position, while newArrayPos below
                // uses className's position, matching activateSingleSpecialItem.
                int levelArrayPos = classLevelInput.getClassLevelAtCharacterLevel(i) - 1;
                Log.w(Constants.TAG, "fetching hashmap");
                HashMap<String, ClassSpecialChoiceInformation> loadedAddedItems = new HashMap<>();
                loadedAddedItems.putAll(classLevelInput.getHashMapSpecialChoiceItems(mainActivity, specialName, levelArrayPos));
                if (loadedAddedItems.containsKey(chosenActor)) {
                    ClassSpecialChoiceInformation eP = loadedAddedItems.get(chosenActor);
                    if (eP != null) {
                        mainActivity.dataControl.tempData.adjustTimesClassSpecialSelected(eP, -1);
                        if (eP.getEffectMethod() != null) {
                            ClassOutline cl = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                            int newArrayPos = cl.getClassLevelAtCharacterLevel(i) - 1;
                            interfaceClassSpecialsMethodCall(className, specialName, eP.getEffectMethod(), newArrayPos, false, eP.getItemGroup(), i, false);
                        }
                    }
                } else {
                    // A pick missing from the table is only logged; its count and effect are left
                    // as they are.
                    Log.w(Constants.TAG, "hashmap didn't contain" + " " + chosenActor);
                }
            }
        }
    }


    //======================
    //Special Helpers
    //======================
    public boolean hasSpecialByLevelUsingContains(String name, int levelReq) {
        // Returns true at the first substring match, checked in this order: the displayed specials
        // at levels 0 to levelReq, common-value names at levelReq, class then core special
        // triggers, then choice names, their picks, sub-item names and sub-item picks. For
        // example, "Dodge" matches both "Uncanny Dodge" and "Improved Uncanny Dodge".
        ArrayList<String>[] results = mainActivity.getDataControl().tempData.getSpecialsLists();
        for (int i = 0; i <= levelReq; i++) {
            for (String check : results[i]) {
                if (check.contains(name)) {
                    return true;
                }
            }
        }
        CommonValuesReport cv = new CommonValuesReport(mainActivity.getDataControl());
        // Common values are queried once, with levelReq, rather than level by level.
        for (String check : cv.getAllCommonValueNamesAtLevelAP(levelReq)) {
            if (check.contains(name))
                return true;
        }
        //Check the triggers
        ClassOutline cl;
        List<String> findTriggers;
        String chosenClass;
        for (int i = 0; i <= levelReq; i++) {
            chosenClass = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            cl = mainActivity.getDataControl().tempData.getHashMapClasses().get(chosenClass);
            if (cl != null) {
                int subCurLevel = cl.getClassLevelAtCharacterLevel(i) - 1;
                // A missing trigger list is skipped, as is a level where the class has no class
                // level.
                if (subCurLevel > -1 && cl.getListSpecialTriggers(subCurLevel) != null) {
                    findTriggers = cl.getListSpecialTriggers(subCurLevel);
                    for (String search : findTriggers) {
                        if (search.contains(name)) {
                            return true;
                        }
                    }
                }
            }
        }
        for (int i = 0; i <= levelReq; i++) //Core class triggers as well
        {
            // Core-class triggers are read by the character position directly.
            ClassOutline subCl = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
            if (subCl.getListSpecialTriggers(i) != null) {
                findTriggers = subCl.getListSpecialTriggers(i);
                for (String search : findTriggers) {
                    if (search.contains(name)) {
                        return true;
                    }
                }
            }
        }
        //Search both the choice names and the chosen items anywhere they could be stored.
        for (int i = 0; i <= levelReq; i++) { //Go through every level
            String classLevelInput = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            // A class name with no outline is skipped rather than failing.
            cl = mainActivity.getDataControl().tempData.getHashMapClasses().get(classLevelInput);
            if (cl != null) {
                int levelArrayPos = cl.getClassLevelAtCharacterLevel(i) - 1;
                if (levelArrayPos > -1) {
                    for (String actor : cl.getListClassSpecialChoices(levelArrayPos).keySet()) {
                        //This case is for if the actual name is in the choice box
                        if (actor.contains(name)) {
                            return true;
                            //This case is for specials like "Minor Detection"
                        } else {
                            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor)) {
                                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get(actor).contains(name)) {
                                    return true;
                                }
                            }
                            if (cl.getListClassSpecialChoices(levelArrayPos).get(actor) != null) {
                                for (String subName : cl.getListClassSpecialChoices(levelArrayPos).get(actor)) {
                                    if (subName.contains(name)) {
                                        return true;
                                    } else {
                                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(subName)) {
                                            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get(subName).contains(name)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The core-class choices are searched at every level, even where the class has no
            // level.
            cl = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
            for (String actor : cl.getListClassSpecialChoices(i).keySet()) {
                //This case is for if the actual name is in the choice box
                if (actor.contains(name)) {
                    return true;
                    //This case is for specials like "Minor Detection"
                } else {
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor)) {
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get(actor).contains(name)) {
                            return true;
                        }
                    }
                    if (cl.getListClassSpecialChoices(i).get(actor) != null) {
                        for (String subName : cl.getListClassSpecialChoices(i).get(actor)) {
                            if (subName.contains(name)) {
                                return true;
                            } else {
                                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(subName)) {
                                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get(subName).contains(name)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    public int hasNumberOfSpecialByLevel(String name, int levelReq) {
        // Counts exact matches up to levelReq, adding one for each place a name appears: a choice
        // key, the pick stored for a choice, a sub-item name, and the pick stored for a sub-item.
        // A choice whose key and pick both equal name counts twice. Class lists use the
        // class-level position, while core lists use the character position.
        int check = 0;
        ClassOutline cl;
        for (int i = 0; i <= levelReq; i++) { //Go through every level
            String classLevelInput = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            cl = mainActivity.getDataControl().tempData.getHashMapClasses().get(classLevelInput);
            if (cl != null) {
                int levelArrayPos = cl.getClassLevelAtCharacterLevel(i) - 1;
                for (String actor : cl.getListClassSpecialChoices(levelArrayPos).keySet()) {
                    //This case is for if the actual name is in the choice box
                    if (actor.equals(name)) {
                        check++;
                    }
                    //This case is for specials like "Minor Detection"
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor)) {
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get(actor).equals(name)) {
                            check++;
                        }
                    }
                    if (cl.getListClassSpecialChoices(levelArrayPos).get(actor) != null)
                        for (String subName : cl.getListClassSpecialChoices(levelArrayPos).get(actor)) {
                            if (subName.equals(name)) {
                                check++;
                            }
                            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(subName)) {
                                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get(subName).equals(name)) {
                                    check++;
                                }
                            }
                        }
                }

            }
            cl = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");

            for (String actor : cl.getListClassSpecialChoices(i).keySet()) {
                //This case is for if the actual name is in the choice box
                if (actor.equals(name)) {
                    check++;
                }
                //This case is for specials like "Minor Detection"
                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(actor)) {
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get(actor).equals(name)) {
                        check++;
                    }
                }
                if (cl.getListClassSpecialChoices(i).get(actor) != null)
                    for (String subName : cl.getListClassSpecialChoices(i).get(actor)) {
                        if (subName.equals(name)) {
                            check++;
                        }
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(subName)) {
                            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get(subName).equals(name)) {
                                check++;
                            }
                        }
                    }
            }

        }
        return check;
    }


    //======================
    //Special Methods
    //======================

    public void useDirectSpecialMethod(String className, String specialName, int i, boolean activate, boolean reset) {
        // Callers must have checked that the map holds specialName, since the holder is used
        // without a null check; both callers in this class do so.
        DirectMethodHolder dMH = mainActivity.dataControl.tempData.getHashMapDirectSpecialMethods().get(specialName);
        ClassOutline cl = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        // Converts the character position to the class-level position of className, which is
        // passed on as levelPos, with i passed as the real level.
        int levelArrayPos = cl.getClassLevelAtCharacterLevel(i) - 1;
        interfaceClassSpecialsMethodCall(className, specialName, dMH.getMethodName(), levelArrayPos, activate, dMH.getItemGroup(), i, reset);
    }


    /**
     * Looks up a public method, including inherited ones, on the outline's runtime class with
     * parameters (String, MainActivity, int, boolean) and calls it. A missing method, an exception
     * thrown inside the method, or an access failure shows a long toast and prints the stack
     * trace; nothing is thrown to the caller.
     */
    public void classSpecialsMethodCall(String className, String specialName, String methodName, int levelPos, boolean activate) {
        ClassOutline cl = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        try {
            Method method = cl.getClass().getMethod(methodName, String.class, MainActivity.class, int.class, boolean.class);
            method.invoke(cl, specialName, mainActivity, levelPos, activate);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Toast.makeText(mainActivity, "No effect method found for " + specialName, Toast.LENGTH_LONG).show();
        } catch (InvocationTargetException e) {
            // The exception thrown by the called method arrives wrapped in this one; the toast
            // does not name its cause.
            Toast.makeText(mainActivity, "Invocation exception", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Toast.makeText(mainActivity, "Illegal access", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }


    public void interfaceClassSpecialsMethodCall(String className, String specialName, String methodName, int levelPos, boolean activate, String group, int realLevel, boolean reset) {
        // Only used by the fallback branch below.
        ClassOutline cl = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);

        // The handler for an item group comes from a static map, so the same object serves every
        // class that uses the group.
        InterfaceClassSpecials iCS = mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get(group);
        if (iCS != null) {
            // Because the handler is shared, its class name is set before every call so the effect
            // method works for the class being changed.
            iCS.setClassName(className);
            try {
                // Handler effect methods take six parameters: special name, activity, class-level
                // position, activate flag, character position and reset flag.
                Method method = iCS.getClass().getMethod(methodName, String.class, MainActivity.class, int.class, boolean.class, int.class, boolean.class);
                method.invoke(iCS, specialName, mainActivity, levelPos, activate, realLevel, reset);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Toast.makeText(mainActivity, "No special method found for " + specialName, Toast.LENGTH_LONG).show();
            } catch (InvocationTargetException e) {
                Toast.makeText(mainActivity, "Invocation exception", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                Toast.makeText(mainActivity, "Illegal access", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else { //No special method location for this group, so fall back to the class outline's own method.
            System.out.println("the else was called");
            try {
                // The fallback uses the four-parameter outline signature, so realLevel and reset
                // are dropped, and its failures are only printed, with no toast.
                Method method = cl.getClass().getMethod(methodName, String.class, MainActivity.class, int.class, boolean.class);
                method.invoke(cl, specialName, mainActivity, levelPos, activate);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    public InterfaceClassSpecials getSpecialMethodClass(String locationName) {
        // Returns the same handler that interfaceClassSpecialsMethodCall uses for that group name,
        // or null when the name has no handler.
        return mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get(locationName);
    }


    public HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> getHashMapHashMapAllClassSpecialChoices() {
        return hashMapHashMapAllClassSpecialChoices;
    }


    public HashMap<String, ClassSpecialChoiceInformation> getClassSpecials(String className) {
        // A group is loaded once per manager; later calls reuse the cached table.
        if (!hashMapHashMapAllClassSpecialChoices.containsKey(className)) {
            SpecialsLoader sL = new SpecialsLoader();
            hashMapHashMapAllClassSpecialChoices.put(className, sL.getSpecials(mainActivity, className));

        }
        // These per-item adjustments run on every call, not only after the first load, so each
        // adjust call is applied again whenever the group is requested. A named item missing from
        // the table raises a NullPointerException, which is caught, so the remaining adjustments
        // for that group are skipped but the table is still returned.
        try {
            if (className.equals("Rogue Talents")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Ninja Trick").adjustTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Terrain Mastery").adjustTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Focusing Attack").setTimesSelectable(3);
            } else if (className.equals("Rogue Advanced Talents")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Stony Skin").setTimesSelectable(3);
            } else if (className.equals("Ninja Tricks")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Deadly Range").adjustTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Rogue Talent").adjustTimesSelectable(99);
            } else if (className.equals("Unchained Monk Ki Powers")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Qinggong Power").adjustTimesSelectable(99);
            } else if (className.equals("Unchained Rogue Talents")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Focusing Attack").setTimesSelectable(3);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Terrain Mastery").adjustTimesSelectable(99);
            } else if (className.equals("Unchained Rogue Advanced Talents")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Cutting Edge").adjustTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Skill Mastery").adjustTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Stony Skin").setTimesSelectable(3);

            } else if (className.equals("Unchained Barbarian Rage Powers")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Pack Hunter Teamwork Feat").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Energy Resistance").setTimesSelectable(5);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Swift Foot").setTimesSelectable(3);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Increased Damage Reduction").setTimesSelectable(3);
            } else if (className.equals("Barbarian Rage Powers")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Pack Hunter Teamwork Feat").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Swift Foot").setTimesSelectable(3);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Energy Resistance").setTimesSelectable(5);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Increased Damage Reduction").setTimesSelectable(3);
            } else if (className.equals("Magus Arcana")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Arcane Deed").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Spell Blending").setTimesSelectable(99);

            } else if (className.equals("Alchemist Discoveries")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Tailored Toxin").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Preserve Organs").setTimesSelectable(3);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Vestigial Arm").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Monstrous Graft").setTimesSelectable(99);
            } else if (className.equals("Slayer Talents")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Extra Tactician Use").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Rogue Talent").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Deadly Range").setTimesSelectable(99);

            } else if (className.equals("Slayer Advanced Talents")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Rogue Advanced Talents").setTimesSelectable(99);
            } else if (className.equals("Vigilante Social Talents")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Intrigue Feats").setTimesSelectable(99);
            } else if (className.equals("Vigilante Talents")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Combat Skill").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Favored Maneuver").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Signature Arrows").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Volatile Arrows").setTimesSelectable(99);
            } else if (className.equals("Kineticist Elements")) {
                // Every item in this group gets the same selectable count.
                for (ClassSpecialChoiceInformation information : hashMapHashMapAllClassSpecialChoices.get(className).values()) {
                    information.setTimesSelectable(99);
                }
            } else if (className.equals("Investigator Talents")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Alchemist Discovery").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Rogue Talent").setTimesSelectable(99);

            } else if (className.equals("Fighter Advanced Weapon Training")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Versatile Training").setTimesSelectable(2);
            } else if (className.equals("Fighter Advanced Armor Training")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Adaptable Training").setTimesSelectable(4);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Armor Specialization").setTimesSelectable(99);
            } else if (className.equals("Opportunist Cunning Edge")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Rogue Talent").setTimesSelectable(99);
            } else if (className.equals("Monk Mortifications")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Armor of Scars").setTimesSelectable(99);

            } else if (className.equals("Bard Versatile Performances")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Expanded Versatility").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Masterpiece").setTimesSelectable(99);
            } else if (className.equals("Stalwart Defender Defensive Powers")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Increased Damage Reduction").setTimesSelectable(2);
            } else if (className.equals("Furious Guardian Dedications")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Rage Power").setTimesSelectable(3);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Teamwork").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Uncanny Dodge").setTimesSelectable(3);
            } else if (className.equals("Noble Scion Studies")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Dilettante Scoundrel").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Dilettante Scholar").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Dilettante Warrior").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Dilettante Performer").setTimesSelectable(2);
            } else if (className.equals("Dawn Anchorite Credences")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Solar Defense").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Solar Weapons").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Focused Class Feature").setTimesSelectable(2);
            } else if (className.equals("Field Agent Trainings")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Know Thy Enemy").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Skill Specialization").setTimesSelectable(99);
            } else if (className.equals("Field Agent Wayfinder Upgrades")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Silence").setTimesSelectable(99);
            } else if (className.equals("Guild Agent Secrets")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Bonus Feat").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Master Caster").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Rogue Talent").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Vigilante Agent").setTimesSelectable(2);
            } else if (className.equals("Guild Poisoner Toxic Tricks")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Tailored Toxin").setTimesSelectable(99);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Toxic Magic").setTimesSelectable(99);
            } else if (className.equals("Tattooed Mystic Tattoos")) {
                // Same as the elements group: every item in the table gets the same count.
                for (ClassSpecialChoiceInformation information : hashMapHashMapAllClassSpecialChoices.get(className).values()) {
                    information.setTimesSelectable(99);
                }
            } else if (className.equals("Adaptive Shifter Forms")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Resistant Form").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Sky Hunter Form").setTimesSelectable(2);


            } else if (className.equals("Warrior Poet Flourishes")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Uncanny Guidance").setTimesSelectable(2);
                hashMapHashMapAllClassSpecialChoices.get(className).get("Exodus").setTimesSelectable(3);
            } else if (className.equals("Kineticist Infusions")) {
                hashMapHashMapAllClassSpecialChoices.get(className).get("Stylish Infusion").setTimesSelectable(99);

            }

        } catch (NullPointerException d) {
            d.printStackTrace();
        }
        // If the loader returned null for the group, null is returned here as well.
        return hashMapHashMapAllClassSpecialChoices.get(className);
    }


    public HashMap<String, String> getHashMapRelevantClassForSpecials() {
        return mainActivity.dataControl.tempData.getHashMapRelevantClassForSpecials();
    }

    public HashMap<String, DirectMethodHolder>  getHashMapDirectSpecialMethods(){
       return mainActivity.dataControl.tempData.getHashMapDirectSpecialMethods();
    }


    public void loadAllCustomSpecials() {
        // The custom-specials map is keyed by level, each entry holding the stored special names.
        char levelOne;
        for (int level : mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().keySet()) {
            for (String special : mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().get(level)) {
                //The first hex digit of the stored name selects the special type.
                levelOne = special.charAt(0);
                // The character is parsed as one base-16 digit, so "3..." gives 3 and "a..." or
                // "A..." gives 10. A first character that is not a hex digit throws
                // NumberFormatException out of this method, and an empty name fails at charAt.
                int type = Integer.parseInt(Character.toString(levelOne), 16);
                // Always called with adding true, so each stored special is created afresh.
                createCustomSpecial(type, level, special, true);
            }
        }
    }


    public void createCustomSpecial(int specialType, int level, String name, boolean adding) {
        try {
            // Types 0 to 14 each select one feats-manager effect method; any other value, such as
            // 15 from "f", matches no case and does nothing.
            switch (specialType) {
                case 0:
                    // Every case passes "Core Class" as the class and the level twice, so custom
                    // specials always land in the core-class lists.
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraArcana(adding, level, "Core Class", name, true, level);
                    break;
                case 1:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraArcanistExploit(adding, level, "Core Class", name, true, level);
                    break;
                case 2:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraDiscovery(adding, level, "Core Class", name, true, level);
                    break;
                case 3:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraHex(adding, level, "Core Class", name, true, level);
                    break;
                case 4:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraMercy(adding, level, "Core Class", name, true, level);
                    break;
                case 5:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraNinjaTrick(adding, level, "Core Class", name, true, level);
                    break;
                case 6:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraRagePower(adding, level, "Core Class", name, true, level);
                    break;
                case 7:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraRevelation(adding, level, "Core Class", name, true, level);
                    break;
                case 8:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraRogueTalent(adding, level, "Core Class", name, true, level);
                    break;
                case 9:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraSlayerTalent(adding, level, "Core Class", name, true, level);
                    break;
                case 10:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraInvestigatorTalent(adding, level, "Core Class", name, true, level);
                    break;
                case 11:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraWildTalent(adding, level, "Core Class", name, true, level);
                    break;
                case 12:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraFocusPower(adding, level, "Core Class", name, true, level);
                    break;
                case 13:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraAmplification(adding, level, "Core Class", name, true, level);
                    break;
                case 14:
                    mainActivity.getFeatsManager().getFeatEffectsMethods().extraMesmeristTrick(adding, level, "Core Class", name, true, level);
                    break;
            }

        } catch (Exception d) {
            // Any exception from the effect method is caught here, so one failing special does not
            // stop loadAllCustomSpecials from creating the rest.
            d.printStackTrace();
            Toast.makeText(mainActivity, "Problem creating special for " + name, Toast.LENGTH_LONG).show();
        }

    }


    public void adjustTimesSpecialSelected(String className, String specialName, int change) {
        try {
            // May load and cache the group first through getClassSpecials; an unknown group or
            // item leaves all counts unchanged.
            ClassSpecialChoiceInformation classSpecialChoiceInformation = getClassSpecials(className).get(specialName);
            if (classSpecialChoiceInformation != null) {
                // change is passed through unchanged, so 1 records one more selection and -1 one
                // fewer.
                mainActivity.dataControl.tempData.adjustTimesClassSpecialSelected(classSpecialChoiceInformation, change);
            }
        } catch (NullPointerException d) {
            d.printStackTrace();
        }
    }

}
