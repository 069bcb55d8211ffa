package com.belsatro.pathbuilder.views.viewmain.fragmentsmain.levelsFragmentExtras;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ClassProgressionReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.managers.CharacterManager;
import com.belsatro.pathbuilder.views.dialogs.DialogSpellcastingProgression;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.LevelsFragment;

import java.util.HashMap;

/**
 * Adds a spellcasting-progression button at the first level slot of classes that advance another
 * class's casting. Buttons are keyed by slot and magic ref.
 */
public class LevelsFragmentCasterProgression {
    //Reference to main activity
    private MainActivity mainActivity;
    private LevelsFragment levelsFragment;

    //Save starting level for particular class, when level is added and class is found, add a button for the corresponding
    private HashMap<String, Integer> hashMapClassStartingArrayPos = new HashMap<>();
    //Save button associated with addition to corresponding level by class and caster progression magic ref
    private HashMap<String, LinearLayout> hashMapCasterProgressionButtons = new HashMap<>();

    public LevelsFragmentCasterProgression(MainActivity ma, LevelsFragment lf) {
        mainActivity = ma;
        levelsFragment = lf;
    }

    //Add caster progression buttons (if necessary)
    public void addCasterProgressionButtonsOnCreate() {
        // Records each class at the slot of its first class level only, the same way as the
        // archetype scan.
        for (int x = 0; x < 20; x++) {
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(x);
            int firstLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
            //If this is starting level, for class, add it to hashmap of class names and starting array positions
            if (firstLevel == x) {
                hashMapClassStartingArrayPos.put(className, firstLevel);
            }
        }
        //Loop through saved starting levels for each class and check if any required a button (save this to a hashmap along with the arrayLevel and ref)
        for (String className : hashMapClassStartingArrayPos.keySet()) {
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            //Get magic ref at current class level, if NOT -1, check if base caster. If NOT a base caster, a button will be required (as this may be a caster progression for an existing base caster class.
            int magicRef = new ClassProgressionReport().getMagicRef(classOutline);
            // Dragon Disciple always uses magic ref 3, whatever the report returns.
            if (classOutline.getClassName().equals("Dragon Disciple")) {
                magicRef = 3;
            }
            // Mystic Theurge always gets two buttons, refs 0 and 1, and skips the base-caster
            // check.
            if (classOutline.getClassName().equals("Mystic Theurge")) {
                int arrayPos = hashMapClassStartingArrayPos.get(className);
                addCasterProgressionButton(arrayPos, 0);
                addCasterProgressionButton(arrayPos, 1);
            } else {
                // Base casters get no button; only non-base classes with a progression do.
                if (magicRef > -1 && !classOutline.isBaseCaster()) {
                    int startingArrayPos = hashMapClassStartingArrayPos.get(className);
                    addCasterProgressionButton(startingArrayPos, magicRef);
                }
            }
        }

    }

    //Adds caster progression button to specific level
    public void addCasterProgressionButton(final int levelArrayPos, final int magicRef) {
        //Add caster progression button to specific level
        final LinearLayout buttonLayout = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.button_archetype, null);
        //Set onclick listener to open corresponding dialog
        LinearLayout buttonClick = (LinearLayout) buttonLayout.findViewById(R.id.button_archetype_inner_button);
        buttonClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSpellcastingProgressionMenu(levelArrayPos, magicRef);
            }
        });
        //Save button to hashmap
        String buttonKey = levelArrayPos + "_" + magicRef;
        hashMapCasterProgressionButtons.put(buttonKey, buttonLayout);
        //Add Button to LinearLayout
        levelsFragment.linearLayouts[levelArrayPos].addView(buttonLayout);

        //Get currentClass
        CharacterManager characterManager = mainActivity.getCharacterManager();
        // The class is looked up from the slot, so levelArrayPos must hold a level of the
        // progressing class.
        String className = mainActivity.getCharacterManager().getClassNameAtLevel(levelArrayPos);

        //Set text to default value
        TextView textViewButtonCasterProgression = (TextView) buttonLayout.findViewById(R.id.button_archetype_text_view);
        // Default label, kept when no chosen progressing class matches this magic ref.
        textViewButtonCasterProgression.setText("Set spellcasting progression");

        //Check if a spellcasting progression has been added
        if (characterManager.getHashMapProgressingClasses().containsKey(className)) {
            ClassProgressionReport classProgressionReport = new ClassProgressionReport();
            //Loop through selected classes to find one with correct magic type
            for (String progressingClass : characterManager.getHashMapProgressingClasses().get(className)) {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(progressingClass);
                // If several progressing classes match, the last one in the list sets the label.
                if (classProgressionReport.correctMagicType(classOutline, magicRef)) {
                    //Set text view to class that was selected to progress
                    String newText = "Progressing: " + progressingClass;
                    textViewButtonCasterProgression.setText(newText);
                }
            }
        }
    }

    //Remove caster progression button at level with corresponding magic ref
    public void removeCasterProgressionButton(int levelArrayPos, int magicRef) {
        String buttonKey = levelArrayPos + "_" + magicRef;
        // The record entry is kept after the view is removed. An unknown key yields null.
        LinearLayout buttonLayout = hashMapCasterProgressionButtons.get(buttonKey);
        //Remove Button from LinearLayout
        levelsFragment.linearLayouts[levelArrayPos].removeView(buttonLayout);
    }

    //Opens spellcasting progression dialog
    private void openSpellcastingProgressionMenu(int levelArrayPos, int magicRef) {
        DialogSpellcastingProgression dialogSpellcastingProgression = new DialogSpellcastingProgression();
        Bundle bundle = new Bundle();
        bundle.putInt("levelArrayPos", levelArrayPos);
        bundle.putInt("magicRef", magicRef);
        dialogSpellcastingProgression.setArguments(bundle);
        dialogSpellcastingProgression.show(mainActivity.getSupportFragmentManager(), "dialogSpellcastingProgression");
    }

    //Changes text displayed on corresponding button
    public void setShowSpellcastingProgressionButton(String progressionClassText, int levelArrayPos, int magicRef) {
        //Change text
        String buttonKey = levelArrayPos + "_" + magicRef;
        // Requires a button already added for this slot and ref; otherwise buttonLayout is null.
        LinearLayout buttonLayout = hashMapCasterProgressionButtons.get(buttonKey);
        TextView buttonTextView = (TextView) buttonLayout.findViewById(R.id.button_archetype_text_view);
        String text = "Progressing: " + progressionClassText;
        buttonTextView.setText(text);
    }

}
