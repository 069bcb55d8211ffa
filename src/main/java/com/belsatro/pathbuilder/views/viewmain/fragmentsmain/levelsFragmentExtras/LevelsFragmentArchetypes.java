package com.belsatro.pathbuilder.views.viewmain.fragmentsmain.levelsFragmentExtras;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ArchetypeAvailabilityReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.views.dialogs.DialogArchetypesDetailed;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.LevelsFragment;

import java.util.HashMap;

/**
 * Manages the archetype buttons for each class. A class's buttons sit under the level row where
 * that class first appears, and move or disappear as that level changes.
 */
public class LevelsFragmentArchetypes {
    //Reference to main activity
    private MainActivity mainActivity;
    private LevelsFragment levelsFragment;

    //Dynamic archetype fragments
    private HashMap<String, HashMap<Integer, LinearLayout>> hashMapArchetypeButtons = new HashMap<>();
    //Starting level at which dynamic archetype fragment is being displayed
    private HashMap<String, Integer> hashMapClassStartingArrayPos = new HashMap<>();

    public LevelsFragmentArchetypes(MainActivity ma, LevelsFragment lf){
        mainActivity = ma;
        levelsFragment = lf;
    }

    public void addArchetypeButtonsOnCreate(){
        // Scans all 20 level slots. A class is recorded only at the slot holding its first class
        // level (class level 0), so each class gets one button set.
        for (int x=0;x<20;x++){
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(x);
            int firstLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0,className);
            if (firstLevel == x){
                hashMapClassStartingArrayPos.put(className, firstLevel);
                addArchetypeButtonSet(firstLevel, className);
            }
        }
    }

    //Adds ButtonSet For Archetype
    public void addArchetypeButtonSet(int levelArrayPos, String className){
        // Clears existing buttons for this class first, so rebuilding never duplicates them.
        // Removal uses the layout at levelArrayPos.
        removeArchetypeButtons(className, levelArrayPos);

        // Ends as the number of chosen archetypes and becomes the index of the 'Add Archetype'
        // button. With 2 chosen, the archetypes take indices 0 and 1 and the add button takes 2.
        int loop = 0;
        //Add menu buttons for each selected archetype
        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(className)){
            loop = mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className).size();
            for (int x=0;x<loop;x++){
                String currentArchetypeName = mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className).get(x);
                addArchetypeButton(levelArrayPos, className, x, currentArchetypeName);
            }
        }
        //Add 'Add Archetype' Menu button if more Archetypes available for Selection
        ArchetypeAvailabilityReport archetypeAvailabilityReport = new ArchetypeAvailabilityReport(mainActivity, className, levelArrayPos);
        // The 'Add Archetype' button appears only when the availability report still lists at
        // least one archetype for this class and slot.
        if (archetypeAvailabilityReport.getListAvailableArchetypes().size() > 0){
            addArchetypeButton(levelArrayPos, className, loop, "Add Archetype");
        }
    }

    private void addArchetypeButton(final int levelArrayPos, final String className, int buttonIndex, String archetypeName){
        //Add Archetype Button to specific level
        final LinearLayout buttonLayout = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.button_archetype, null);
        //Set onclick listener to open the archetype dialog
        LinearLayout buttonClick = (LinearLayout) buttonLayout.findViewById(R.id.button_archetype_inner_button);

        buttonClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks further dialogs while the flag is set. This listener sets it but never
                // clears it.
                if (!levelsFragment.buttonClicked){
                    levelsFragment.buttonClicked = true;
                    //Get Current Name to Pass to Dialog
                    TextView buttonArchetypeName = (TextView) buttonLayout.findViewById(R.id.button_archetype_text_view);
                    // Reads the label at click time, so the add button passes "Add Archetype" as
                    // the current name.
                    String currentArchetypeName = buttonArchetypeName.getText().toString();
                    //Open Dialog For Archetype
                    DialogArchetypesDetailed dialogArchetypesDetailed = new DialogArchetypesDetailed();
                    Bundle bundle = new Bundle();
                    bundle.putString("className", className);
                    bundle.putInt("levelArrayPos", levelArrayPos);
                    bundle.putString("currentArchetypeName", currentArchetypeName);
                    dialogArchetypesDetailed.setArguments(bundle);
                    dialogArchetypesDetailed.show(mainActivity.getSupportFragmentManager(), "dialogArchetypes");
                }
            }
        });

        //Set Button Name
        TextView buttonArchetypeName = (TextView) buttonLayout.findViewById(R.id.button_archetype_text_view);
        buttonArchetypeName.setText(archetypeName);

        //Update Hashmap of Buttons
        if (!hashMapArchetypeButtons.containsKey(className)){
            hashMapArchetypeButtons.put(className, new HashMap<Integer, LinearLayout>());
        }
        // Keyed by button index; an entry with the same index replaces the earlier layout in the
        // record.
        hashMapArchetypeButtons.get(className).put(buttonIndex, buttonLayout);
        //Add Button to LinearLayout
        levelsFragment.linearLayouts[levelArrayPos].addView(buttonLayout);
    }

    //Move Archetype Fragments
    public void moveArchetypeFragment(int oldLevelArrayPos, String className, int newLevelArrayPos){
        //Remove old buttons
        removeArchetypeButtons(className, oldLevelArrayPos);
        //Add new buttons
        addArchetypeButtonSet(newLevelArrayPos, className);
    }

    //removes buttons by class name (if existing) and specified level
    public void removeArchetypeButtons(String className, int levelArrayPos){
        //Remove buttons if present
        if (hashMapArchetypeButtons.containsKey(className)){
            //Remove buttons
            for (Integer oldButtonKey : hashMapArchetypeButtons.get(className).keySet()){
                LinearLayout archetypeButton = hashMapArchetypeButtons.get(className).get(new Integer(oldButtonKey));
                // Buttons are removed only from the layout at levelArrayPos. The class's record
                // below is cleared either way.
                levelsFragment.linearLayouts[levelArrayPos].removeView(archetypeButton);
            }
            //Clear dynamic archetype fragment record
            hashMapArchetypeButtons.remove(className);
            // Leaves an empty record rather than none, so the class still counts as present in the
            // button map.
            hashMapArchetypeButtons.put(className, new HashMap<Integer, LinearLayout>());
        }
    }

    //Check archetype menu fragments after class/level addition/removal
    public void checkArchetypeFragments(){
        //Check for class removal, if found, remove from archetype and starting level hashmaps
        String removalClass = null;
        // Stops at the first tracked class with no levels, so each call removes at most one class
        // here.
        for (String className : hashMapClassStartingArrayPos.keySet()){
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            int totalClassLevel = classOutline.getTotalClassLevel();
            if (totalClassLevel < 1){
                removalClass = className;
                break;
            }
        }
        if (removalClass != null){
            int currentStartingLevel = hashMapClassStartingArrayPos.get(removalClass);
            //remove class from hashmap
            hashMapClassStartingArrayPos.remove(removalClass);
            //remove archetype buttons
            removeArchetypeButtons(removalClass, currentStartingLevel);
        }

        //Loop and check if archetype menu fragment can be added
        for (String className : mainActivity.getDataControl().tempData.getHashMapClasses().keySet()){
            // -1 means the class has no levels in the character.
            int newStartingLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
            //Check if class is present
            if (newStartingLevel > -1){
                //Check if class present but archetype (fragment/hashmap) not yet added
                if (!hashMapClassStartingArrayPos.containsKey(className)){
                    //Add archetype button fragment if above 0
                    ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                    if (classOutline.getTotalClassLevel()> 0){
                        addArchetypeButtonSet(newStartingLevel, className);
                        //Add class/level to hashmap
                        hashMapClassStartingArrayPos.put(className, newStartingLevel);
                    }
                }
                //Check if class previously added, but level changed
                else{
                    // A different first slot means the class's first level moved, so its buttons
                    // are rebuilt under the new slot.
                    if (newStartingLevel != hashMapClassStartingArrayPos.get(className)){
                        //Move archetype fragments to new level
                        moveArchetypeFragment(hashMapClassStartingArrayPos.get(className), className, newStartingLevel);
                        //Remove/re-add class/level to hash map
                        hashMapClassStartingArrayPos.remove(className);
                        hashMapClassStartingArrayPos.put(className, newStartingLevel);
                    }
                }
            }
            //Class removed, remove dynamic button fragments by level
            else{
                // A class that is still tracked but has no levels left loses its buttons and its
                // starting-slot record.
                if (hashMapClassStartingArrayPos.containsKey(className)){
                    removeArchetypeButtons(className, hashMapClassStartingArrayPos.get(className));
                    hashMapClassStartingArrayPos.remove(className);
                }
            }
        }
    }

}
