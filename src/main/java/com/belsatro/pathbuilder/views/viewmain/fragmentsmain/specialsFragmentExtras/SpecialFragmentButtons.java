/*
 * Builds and refreshes the tappable special-choice buttons and the free-specials text for each of
 * the 20 character levels on the specials screen. setSpecialTextViewsAndChoiceButtons is the entry
 * point: it detaches every button it placed before, then for each level it adds buttons for the
 * choices of the character's class at that level and of the "Core Class" entry, and rewrites that
 * level's specials text. Every button is recorded in a map keyed by level index and choice name,
 * which setButtonText, setRedText, hideRedText and clearParticularSpecialButton use to find its
 * views later. A tap either runs a direct special method or opens a selection dialog carrying the
 * class, level and choice name.
 */
package com.belsatro.pathbuilder.views.viewmain.fragmentsmain.specialsFragmentExtras;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataholders.ButtonHolder;
import com.belsatro.pathbuilder.views.dialogs.DialogSpecialsExpandable;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.SpecialFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SpecialFragmentButtons {
    private MainActivity mainActivity;
    private SpecialFragment specialFragment;

    public SpecialFragmentButtons(MainActivity mainActivity, SpecialFragment specialFragment) {
        this.mainActivity = mainActivity;
        this.specialFragment = specialFragment;
    }


    /**
     * Resets only the bottom line of a registered button to a red "Not Selected"; the top label
     * and red warning are left as they are, and nothing happens if no button is registered for
     * this level and name.
     */
    public void clearParticularSpecialButton(int levelArrayPos, String specialChoiceName) {
        if (hashMapHashMapSpecialButtons.containsKey(levelArrayPos)) {
            if (hashMapHashMapSpecialButtons.get(levelArrayPos).containsKey(specialChoiceName)) {
                LinearLayout linearLayout = hashMapHashMapSpecialButtons.get(levelArrayPos).get(specialChoiceName).getButton();
                TextView textViewDesc = linearLayout.findViewById(R.id.bottomTextView);
                textViewDesc.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                textViewDesc.setText("Not Selected");
            }
        }
    }

    /**
     * Adds the view to, or removes it from, the container for that level held by the fragment; a
     * null layoutParams adds with the container's default parameters, and layoutParams is ignored
     * on removal.
     */
    private void addOrRemoveLayout(int levelArrayPos, View linearLayout, boolean add, LinearLayout.LayoutParams layoutParams) {

        if (add) {
            if (layoutParams == null) {
                specialFragment.linearLayouts[levelArrayPos].addView(linearLayout);

            } else {
                specialFragment.linearLayouts[levelArrayPos].addView(linearLayout, layoutParams);
            }
        } else {
            specialFragment.linearLayouts[levelArrayPos].removeView(linearLayout);
        }
    }


    public void setSpecialTextViewsAndChoiceButtons() {
        // Remove all custom buttons before proceeding
        for (Integer levelArrayPos : hashMapHashMapSpecialButtons.keySet()) {
            for (ButtonHolder buttonHolder : hashMapHashMapSpecialButtons.get(new Integer(levelArrayPos)).values()) {
                addOrRemoveLayout(levelArrayPos, buttonHolder.getButton(), false, null);
            }
        }

        // Level indexes 0 to 19 are zero-based character levels, matching the fragment's per-level
        // containers and text views.
        for (int levelArrayPos = 0; levelArrayPos < 20; levelArrayPos++) {
            // Get current ClassOutline
            String characterClassName = mainActivity.getCharacterManager().getClassNameAtLevel(levelArrayPos);
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(characterClassName);
            // Then get current class level.
            int classArrayPos = classOutline.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
            if (classArrayPos > -1) {
                // Get and add choice Buttons
                for (String specialChoiceName : classOutline.getListClassSpecialChoices(classArrayPos).keySet()) {
                    // Both add top option and then add in any subchoices.
                    boolean indented = false;
                    // Add top choice
                    addSpecialChoiceButton(levelArrayPos, characterClassName, specialChoiceName, mainActivity.getSpecialManager().getHashMapOverrideButtonNames().get(specialChoiceName), indented);
                    // If needed add subchoice buttons
                    if (classOutline.getListClassSpecialChoices(classArrayPos).get(specialChoiceName) != null) {
                        // Subchoices are added straight after their parent so they sit under it in
                        // the container, each flagged as indented.
                        for (String subChoiceName : classOutline.getListClassSpecialChoices(classArrayPos).get(specialChoiceName)) {
                            indented = true;
                            addSpecialChoiceButton(levelArrayPos, characterClassName, subChoiceName, mainActivity.getSpecialManager().getHashMapOverrideButtonNames().get(subChoiceName), indented);
                        }
                    }
                }
            }
            // Core Class choices are looked up by character level index directly, not by a class
            // level, so they are added at every level whatever the class.
            classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
            for (String specialChoiceName : classOutline.getListClassSpecialChoices(levelArrayPos).keySet()) {
                // Both add top option and then add in any subchoices.
                boolean indented = false;
                // Add top choice
                addSpecialChoiceButton(levelArrayPos, "Core Class", specialChoiceName, mainActivity.getSpecialManager().getHashMapOverrideButtonNames().get(specialChoiceName), indented);
                // If needed add subchoice buttons
                if (classOutline.getListClassSpecialChoices(levelArrayPos).get(specialChoiceName) != null) {
                    for (String subChoiceName : classOutline.getListClassSpecialChoices(levelArrayPos).get(specialChoiceName)) {
                        indented = true;
                        addSpecialChoiceButton(levelArrayPos, "Core Class", subChoiceName, mainActivity.getSpecialManager().getHashMapOverrideButtonNames().get(subChoiceName), indented);
                    }
                }
            }
            // Refresh specials text for the level.
            refreshSpecialsText(levelArrayPos);
        }
    }

    /**
     * Creates one choice button, wires its tap handler, registers it in the map and attaches it to
     * the level's container. A later button with the same choice name at the same level replaces
     * the earlier entry in the map. The map entry must exist before setButtonText is called at the
     * end, because that method reads the button back from the map.
     */
    private void addSpecialChoiceButton(final int levelArrayPos, final String className, final String specialChoiceName, String specialChoiceButtonName, boolean indented) {
        // Use custom button for this.
        LinearLayout linearLayout = getButtonLayout();
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Choices with a direct special method skip the dialog entirely.
                if (mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().containsKey(specialChoiceName)) {
                    mainActivity.getSpecialManager().useDirectSpecialMethod(className, specialChoiceName, levelArrayPos, true, true);

                } else {
                    // The fragment-wide flag is set before the dialog is shown, so further taps
                    // while it stays true open no second dialog.
                    if (!specialFragment.buttonClicked) {
                        specialFragment.buttonClicked = true;
                        // Stays null when the character has not picked anything for this choice,
                        // and is passed to the dialog as null.
                        String currentSpecial = null;
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialChoiceName)) {
                            currentSpecial = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialChoiceName);
                        }

                        DialogSpecialsExpandable dialogSpecialsExpandable = new DialogSpecialsExpandable();
                        Bundle bundle = new Bundle();
                        bundle.putString("className", className);
                        bundle.putInt("levelArrayPos", levelArrayPos);
                        bundle.putString("specialChoiceName", specialChoiceName);
                        bundle.putString("currentSpecial", currentSpecial);
                        dialogSpecialsExpandable.setArguments(bundle);
                        dialogSpecialsExpandable.show(mainActivity.getSupportFragmentManager(), "dialogSpecials");
                    }
                }
            }
        });
        ButtonHolder buttonHolder = new ButtonHolder();
        buttonHolder.setClassName(className);
        buttonHolder.setSpecialName(specialChoiceName);
        buttonHolder.setButton(linearLayout);
        // Add to hashmap.
        if (!hashMapHashMapSpecialButtons.containsKey(levelArrayPos)) {
            hashMapHashMapSpecialButtons.put(levelArrayPos, new HashMap<String, ButtonHolder>());
        }
        hashMapHashMapSpecialButtons.get(levelArrayPos).put(specialChoiceName, buttonHolder);
        if (indented) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 100-pixel left margin sets subchoice buttons off from their parent choice.
            layoutParams.setMargins(100, 0, 0, 0);
            addOrRemoveLayout(levelArrayPos, linearLayout, true, layoutParams);
        } else {
            addOrRemoveLayout(levelArrayPos, linearLayout, true, null);
        }
        setButtonText(levelArrayPos, specialChoiceName, specialChoiceButtonName);
    }


    /**
     * Inflates the button container without a parent and appends three text views in order: top
     * label, bottom selection line and a red warning line that starts hidden. The other methods
     * find these children by the ids topTextView, bottomTextView and redTextView.
     */
    public LinearLayout getButtonLayout() {
        LinearLayout linearLayout = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.button_linear_layout, null);
        TextView textViewTop = (TextView) mainActivity.getLayoutInflater().inflate(R.layout.button_top_textview, null);
        linearLayout.addView(textViewTop);
        TextView textViewBottom = (TextView) mainActivity.getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
        linearLayout.addView(textViewBottom);
        TextView textViewRedText = (TextView) mainActivity.getLayoutInflater().inflate(R.layout.button_red_textview, null);
        textViewRedText.setVisibility(View.GONE);
        linearLayout.addView(textViewRedText);
        return linearLayout;
    }

    /**
     * Shows the warning line with the given text; it needs a button already registered for this
     * level and name, and does nothing while the hide-red-text setting is on.
     */
    public void setRedText(int levelArrayPos, String specialChoiceName, String text) {
        // Ignore if redText should be hidden
        if (!mainActivity.getDataControl().isHideRedText()) {
            LinearLayout linearLayout = hashMapHashMapSpecialButtons.get(levelArrayPos).get(specialChoiceName).getButton();
            TextView textViewRedText = linearLayout.findViewById(R.id.redTextView);
            textViewRedText.setVisibility(View.VISIBLE);
            textViewRedText.setText(text);
        }
    }

    /**
     * Hides and empties the warning line of a registered button under the same setting check as
     * setRedText.
     */
    public void hideRedText(int levelArrayPos, String className, String specialChoiceName) {
        // Ignore if redText should be hidden
        if (!mainActivity.getDataControl().isHideRedText()) {
            LinearLayout linearLayout = hashMapHashMapSpecialButtons.get(levelArrayPos).get(specialChoiceName).getButton();
            TextView textViewRedText = linearLayout.findViewById(R.id.redTextView);
            textViewRedText.setVisibility(View.GONE);
            textViewRedText.setText(null);
        }
    }

    /**
     * Fills the top label from, in order of priority, the given button name, the override name
     * map, or the raw choice name. The bottom line shows the character's pick in standard color,
     * or a red "Not Selected" when none exists. These text updates run only while the fragment has
     * a root view, but the red warning check below runs either way.
     */
    public void setButtonText(int levelArrayPos, String specialChoiceName, String specialChoiceButtonName) {
        // Fail safe check to prevent errors.
        LinearLayout linearLayout = hashMapHashMapSpecialButtons.get(levelArrayPos).get(specialChoiceName).getButton();
        if (specialFragment.rootView != null) {
            TextView textViewTop = linearLayout.findViewById(R.id.topTextView);
            if (specialChoiceButtonName != null) {
                textViewTop.setText(specialChoiceButtonName);

            } else {
                if (mainActivity.getSpecialManager().getHashMapOverrideButtonNames().containsKey(specialChoiceName)) {
                    textViewTop.setText(mainActivity.getSpecialManager().getHashMapOverrideButtonNames().get(specialChoiceName));
                } else {
                    textViewTop.setText(specialChoiceName);
                }
            }

            TextView textViewBottom = linearLayout.findViewById(R.id.bottomTextView);
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialChoiceName)) {
                textViewBottom.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                textViewBottom.setText(mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialChoiceName));
            } else {
                textViewBottom.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                textViewBottom.setText("Not Selected");
            }
        }
        // Check and set red text
        if (mainActivity.dataControl.tempData.getListRedTextedSpecialChoiceNames().contains(specialChoiceName)) {
            setRedText(levelArrayPos, specialChoiceName, "Requirements not met.");
        }
    }


    /**
     * Joins the non-empty names in the level's specials list with newlines, e.g. ["Bravery", "",
     * "Armor Training"] gives "Bravery\nArmor Training". An empty result clears the text view and
     * removes it from the layout with GONE.
     */
    public void refreshSpecialsText(int levelArrayPos) {
        String specialsText = new String();
        int listSize = mainActivity.getDataControl().tempData.getSpecialsLists()[levelArrayPos].size();
        for (int i = 0; i < listSize; i++) {
            String specialName = mainActivity.getDataControl().tempData.getSpecialsLists()[levelArrayPos].get(i);
            // Empty names are skipped so they add no blank lines, and the newline is added only
            // between names, never before the first.
            if (specialName.length() > 0) {
                if (specialsText.length() > 0) {
                    specialsText = specialsText + "\n";
                }
                specialsText = specialsText + specialName;
            }
        }
        if (specialsText.length() > 0) {
            specialFragment.textViewFreeSpecials[levelArrayPos].setVisibility(View.VISIBLE);
            specialFragment.textViewFreeSpecials[levelArrayPos].setText(specialsText);
        } else {
            specialFragment.textViewFreeSpecials[levelArrayPos].setText(null);
            specialFragment.textViewFreeSpecials[levelArrayPos].setVisibility(View.GONE);
        }

    }

    /**
     * Level index to choice name to the holder of that button's view and its class and special
     * name.
     */
    private HashMap<Integer, HashMap<String, ButtonHolder>> hashMapHashMapSpecialButtons = new HashMap<Integer, HashMap<String, ButtonHolder>>();
}
