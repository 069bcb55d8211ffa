/*
 * Shows twenty level rows, each listing the pet selections stored for that level as buttons. For
 * each pet kind that the level's PetAvailabilityReport grants but no shown selection covers, it
 * adds a red "Not Selected" button. Clicking a shown pet opens it. Clicking a placeholder first
 * adds a new PetSelection with a random UUID ref to that level's list and then opens it. Opening
 * stores the level and the selection in data control before switching the activity to pet mode.
 * Selections whose ref is missing from the pet definition map are removed from their level's list
 * while the buttons are built.
 */
package com.belsatro.pathbuilder.views.viewmain.fragmentsmain;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;
import com.belsatro.pathbuilder.characterReports.pets.PetAvailabilityReport;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;

import java.util.ArrayList;
import java.util.UUID;

public class PetsFragment extends MainFragment {
    private boolean buttonClicked;
    private MainActivity mainActivity;
    /**
     * Inner container of each row. It is cleared and refilled by setPetButtons.
     */
    private LinearLayout[] linearLayouts;
    /**
     * Whole row views, used for visibility, height and background.
     */
    private View[] includedLayouts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_pets, container, false);
        // The cast assumes the host is MainActivity.
        mainActivity = (MainActivity) getActivity();

        ImageView header = rootView.findViewById(R.id.fragment_header);
        Drawable imageResource = ImageStatics.resizeImage(getActivity(), R.drawable.header_pets);
        header.setImageDrawable(imageResource);

        linearLayouts = new LinearLayout[20];
        includedLayouts = new View[20];

        //creates the rows and adds them to the linearlayout
        for (int i = 0; i < 20; i++) {
            // Ids run from "fragment_include_0" to "fragment_include_19". A missing name makes
            // findViewById return null, and the next line then throws.
            String racialTrait = "fragment_include_" + i;
            int resId = rootView.getResources().getIdentifier(racialTrait, "id", rootView.getContext().getPackageName());
            includedLayouts[i] = rootView.findViewById(resId);
            linearLayouts[i] = includedLayouts[i].findViewById(R.id.fragment_row_parent_container);
            TextView levelLabel = includedLayouts[i].findViewById(R.id.fragment_row_level_number);
            // One-based label: position 0 shows "1".
            levelLabel.setText(Integer.toString(i + 1));
        }
        setClassTextViews(0);
        setPetButtons(0);
        showToMaximumLevel();
        // A row is highlighted only when current XP is 0 or more.
        if (mainActivity.getCharacterManager().getCurrentXP() > -1){
            ExperienceReport experienceReport = new ExperienceReport(mainActivity);
            int levelArrayPos = experienceReport.getLevelArrayPosBasedOnCurrentXP();
            setCurrentLevelRow(levelArrayPos);
        }
        return rootView;
    }

    /**
     * Each row is emptied before it is rebuilt, so repeated calls do not duplicate buttons. Rows
     * from startLevel through 19 are rebuilt.
     */
    public void setPetButtons(int startLevel) {
        for (int levelArrayPos = startLevel; levelArrayPos < 20; levelArrayPos++) {
            linearLayouts[levelArrayPos].removeAllViews();
            setPetButtonsAtLevel(levelArrayPos);
        }
    }

    private void setPetButtonsAtLevel(int levelArrayPos) {
        // The report decides which pet kinds this level grants, and so which placeholders can
        // appear.
        PetAvailabilityReport petAvailabilityReport = new PetAvailabilityReport(mainActivity, levelArrayPos);
        // These flags record which kinds already have a shown selection, so no placeholder repeats
        // them. The chained and unchained eidolon flags are kept separately.
        boolean animalCompanionDisplayed = false;
        boolean familiarDisplayed = false;
        boolean unchainedEidolonDisplayed = false;
        boolean eidolonDisplayed = false;
        // Stale selections are collected here and removed in a second loop, so the list is not
        // changed while the for-each walks it.
        ArrayList<PetSelection> petSelectionsToRemove = new ArrayList<>();
        for (PetSelection petSelection : mainActivity.getCharacterManager().getListPetSelections(levelArrayPos)) {
            // Only selections whose ref has a definition are shown; the rest are scheduled for
            // removal.
            if (mainActivity.getCharacterManager().getHashMapPetDefinitions().containsKey(petSelection.petRef)) {
                LinearLayout linearLayout = getButtonLayout();
                TextView topTextView = linearLayout.findViewById(R.id.topTextView);
                TextView bottomTextView = linearLayout.findViewById(R.id.bottomTextView);
                PetDefinition petDefinition = mainActivity.getCharacterManager().getHashMapPetDefinitions().get(petSelection.petRef);
                // The type strings must match exactly. A selection with any other type still gets
                // a button and a listener, but the button is never added to the row, so it does
                // not appear.
                if (petSelection.petType.equals("Animal Companion")) {
                    topTextView.setText("Animal Companion");
                    bottomTextView.setText(petDefinition.getName() + ": " + petDefinition.getAnimalType());
                    linearLayouts[levelArrayPos].addView(linearLayout);
                    animalCompanionDisplayed = true;
                } else if (petSelection.petType.equals("Unchained Eidolon")) {
                    topTextView.setText("Unchained Eidolon");
                    bottomTextView.setText(petDefinition.getName() + ": " + petDefinition.getSubtype());
                    linearLayouts[levelArrayPos].addView(linearLayout);
                    unchainedEidolonDisplayed = true;
                } else if (petSelection.petType.equals("Chained Eidolon")) {
                    // The type stored is "Chained Eidolon", but the label reads "Eidolon" and the
                    // second line shows the base form.
                    topTextView.setText("Eidolon");
                    bottomTextView.setText(petDefinition.getName() + ": " + petDefinition.getBaseForm());
                    linearLayouts[levelArrayPos].addView(linearLayout);
                    eidolonDisplayed = true;
                } else if (petSelection.petType.equals("Familiar")) {
                    topTextView.setText("Familiar");
                    bottomTextView.setText(petDefinition.getName() + ": " + petDefinition.getAnimalType());
                    linearLayouts[levelArrayPos].addView(linearLayout);
                    familiarDisplayed = true;
                }
                // The listener captures this selection and this level, so a click reopens that
                // exact pet.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        openPetActivity(petSelection, levelArrayPos);
                                                    }
                                                }
                );
            } else {
                petSelectionsToRemove.add(petSelection);
            }
        }
        for (PetSelection petSelection : petSelectionsToRemove) {
            mainActivity.getCharacterManager().getListPetSelections(levelArrayPos).remove(petSelection);
        }
        // A placeholder appears only when the report grants the kind and no valid selection of
        // that kind was shown.
        if (petAvailabilityReport.hasAnimalCompanion && !animalCompanionDisplayed) {
            LinearLayout linearLayout = getButtonLayout();
            TextView topTextView = linearLayout.findViewById(R.id.topTextView);
            TextView bottomTextView = linearLayout.findViewById(R.id.bottomTextView);
            topTextView.setText("Animal Companion");
            bottomTextView.setText("Not Selected");
            bottomTextView.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
            linearLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new selection survives the next rebuild only if a definition
                            // with its ref has been added to the definition map by then. Otherwise
                            // it is removed as stale.
                            createNewPetDefinitionAndOpenActivity("Animal Companion", levelArrayPos);
                        }
                    }
            );
            linearLayouts[levelArrayPos].addView(linearLayout);
        }
        if (petAvailabilityReport.hasFamiliar && !familiarDisplayed) {
            LinearLayout linearLayout = getButtonLayout();
            TextView topTextView = linearLayout.findViewById(R.id.topTextView);
            TextView bottomTextView = linearLayout.findViewById(R.id.bottomTextView);
            topTextView.setText("Familiar");
            bottomTextView.setText("Not Selected");
            bottomTextView.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
            linearLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createNewPetDefinitionAndOpenActivity("Familiar", levelArrayPos);
                        }
                    }
            );
            linearLayouts[levelArrayPos].addView(linearLayout);
        }
        // The unchained eidolon placeholder is checked separately from the chained one, so one
        // level can show both.
        if (petAvailabilityReport.hasUnchainedEidolon && !unchainedEidolonDisplayed) {
            LinearLayout linearLayout = getButtonLayout();
            TextView topTextView = linearLayout.findViewById(R.id.topTextView);
            TextView bottomTextView = linearLayout.findViewById(R.id.bottomTextView);
            topTextView.setText("Unchained Eidolon");
            bottomTextView.setText("Not Selected");
            bottomTextView.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
            linearLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createNewPetDefinitionAndOpenActivity("Unchained Eidolon", levelArrayPos);
                        }
                    }
            );
            linearLayouts[levelArrayPos].addView(linearLayout);
        }
        if (petAvailabilityReport.hasEidolon && !eidolonDisplayed) {
            LinearLayout linearLayout = getButtonLayout();
            TextView topTextView = linearLayout.findViewById(R.id.topTextView);
            TextView bottomTextView = linearLayout.findViewById(R.id.bottomTextView);
            topTextView.setText("Eidolon");
            bottomTextView.setText("Not Selected");
            bottomTextView.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
            linearLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The placeholder is titled "Eidolon" but creates the type "Chained
                            // Eidolon", which is the string checked when selections are shown.
                            createNewPetDefinitionAndOpenActivity("Chained Eidolon", levelArrayPos);
                        }
                    }
            );
            linearLayouts[levelArrayPos].addView(linearLayout);
        }
    }

    /**
     * The ref is a fresh random UUID string, so each placeholder click adds a new selection. Two
     * clicks before a rebuild add two selections.
     */
    private void createNewPetDefinitionAndOpenActivity(String petType, int levelArrayPos) {
        String petRef = UUID.randomUUID().toString();
        PetSelection petSelection = new PetSelection(petType, petRef);
        mainActivity.getCharacterManager().getListPetSelections(levelArrayPos).add(petSelection);
        openPetActivity(petSelection, levelArrayPos);
    }

    /**
     * The selection is stored in data control before the mode switch, so the pet mode receives it.
     */
    private void openPetActivity(PetSelection petSelection, int levelArrayPos) {
        mainActivity.getDataControl().setPetControl(levelArrayPos, petSelection);
        mainActivity.setModePets();
    }

    private boolean hasPet(PetAvailabilityReport petAvailabilityStatus) {
        return (petAvailabilityStatus.hasAnimalCompanion || petAvailabilityStatus.hasUnchainedEidolon);
    }

    /**
     * Builds a button from separate inflated top, bottom and red labels, with the red label
     * hidden. The findViewById calls above rely on the ids these layouts give the labels.
     */
    public LinearLayout getButtonLayout() {
        LinearLayout buttonLayout = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.button_linear_layout, null);
        TextView topTextView = (TextView) mainActivity.getLayoutInflater().inflate(R.layout.button_top_textview, null);
        buttonLayout.addView(topTextView);
        TextView bottomTextView = (TextView) mainActivity.getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
        buttonLayout.addView(bottomTextView);
        TextView redTextView = (TextView) mainActivity.getLayoutInflater().inflate(R.layout.button_red_textview, null);
        redTextView.setVisibility(View.GONE);
        buttonLayout.addView(redTextView);
        return buttonLayout;
    }

    /**
     * Same rule as on the levels screen: positions below maxLevel are visible. For example,
     * maxLevel 5 shows positions 0 to 4.
     */
    public void showToMaximumLevel() {
        int maxLevel = ((MainActivity) getActivity()).getCharacterManager().getMaxLevel();
        for (int i = 0; i < 20; i++) {
            if (i < maxLevel) {
                includedLayouts[i].setVisibility(View.VISIBLE);
            } else {
                includedLayouts[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the shake animation again on each call and starts it on the given view.
     */
    public void animateIconOnClick(ImageView imageView) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        imageView.startAnimation(animation);
    }

    /**
     * Sets a floor on the row's height; the row can still grow taller.
     */
    public void setRowHeight(int levelArrayPos, int rowHeight) {
        this.includedLayouts[levelArrayPos].setMinimumHeight(rowHeight);
    }

    /**
     * Returns 0 before the row has been laid out.
     */
    public int getMaxHeight(int levelArrayPos) {
        return this.includedLayouts[levelArrayPos].getHeight();
    }

    public void setButtonClicked(boolean buttonClicked) {
        this.buttonClicked = buttonClicked;
    }


    /**
     * Updates rows from startLevel through 19 with the class name at each level.
     */
    public void setClassTextViews(int startLevel) {
        MainActivity activity = (MainActivity) getActivity();
        for (int i = startLevel; i < 20; i++) {
            TextView textViewClassLabel = includedLayouts[i].findViewById(R.id.fragment_row_class_label);
            textViewClassLabel.setText(activity.getCharacterManager().getClassNameAtLevel(i));
        }
    }

    /**
     * Only sets the background. The previous row must be cleared with clearOldLevelRow.
     */
    public void setCurrentLevelRow(int levelArrayPos){
        includedLayouts[levelArrayPos].setBackgroundResource(R.drawable.background_row_highlighted);
    }

    public void clearOldLevelRow(int levelArrayPos){
        includedLayouts[levelArrayPos].setBackgroundResource(R.drawable.background_row);
    }

}
