/*
 * Builds the class-progression screen as twenty fixed level rows and fills them from the character
 * manager. onCreateView looks up each row by a resource name built from its index and stores it in
 * three parallel arrays: the whole row, its inner container and the class-choice button. Every
 * other method indexes those arrays, so they work only after onCreateView has run. Each row's
 * summary button opens a summary dialog, and each class button opens a class dialog; both receive
 * the row's zero-based position. Red warning text comes from a map keyed by position. The
 * buttonClicked flag stops further class dialogs opening until it is set back to false, through
 * setButtonClicked or the public field.
 */
package com.belsatro.pathbuilder.views.viewmain.fragmentsmain;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;
import com.belsatro.pathbuilder.views.dialogs.DialogClasses;
import com.belsatro.pathbuilder.views.dialogs.DialogSummaryWithEquipment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.levelsFragmentExtras.LevelsFragmentArchetypes;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.levelsFragmentExtras.LevelsFragmentCasterProgression;

/**
 * Implements OnClickListener so that the single onClick below serves all twenty class-choice
 * buttons.
 */
public class LevelsFragment extends MainFragment implements View.OnClickListener {
    public LevelsFragmentArchetypes levelsFragmentArchetypes;
    public LevelsFragmentCasterProgression levelsFragmentCasterProgression;
    private static final String SELECT_VMC = "Select Variant Multiclass";
    /**
     * Entry i is the class button for displayed level i+1. The array is filled by
     * addClassChoiceButtons.
     */
    private LinearLayout[] buttonClassChoice;
    /**
     * Inner container of each row. Buttons are appended to it, after the level label.
     */
    public LinearLayout[] linearLayouts;
    private MainActivity mainActivity;
    /**
     * Whole row views, used for visibility, height and background highlighting.
     */
    private View[] includedLayouts;
    /**
     * True while a class dialog is open or pending. onClick sets it, and nothing in this class
     * resets it.
     */
    public boolean buttonClicked;
    /**
     * Becomes true after the first global layout pass. Before that pass, getHeight on the rows
     * returns 0, so getMaxHeight is meaningful only once isFinishedLayout is true.
     */
    private boolean finishedLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_levels, container, false);
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();

        ImageView header = rootView.findViewById(R.id.fragment_header);
        Drawable imageResource = ImageStatics.resizeImage(getActivity(), R.drawable.header_classes);
        header.setImageDrawable(imageResource);

        levelsFragmentArchetypes = new LevelsFragmentArchetypes(mainActivity, this);
        levelsFragmentCasterProgression = new LevelsFragmentCasterProgression(mainActivity, this);

        // One-shot listener: it flags the end of the first layout and then unregisters itself, so
        // later layout passes do no work.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finishedLayout = true;
                if (rootView.getViewTreeObserver() != null) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // The array size of 20 must match the twenty include views in the fragment_levels layout.
        includedLayouts = new View[20];
        linearLayouts = new LinearLayout[20];
        buttonClassChoice = new LinearLayout[20];
        TableRow.LayoutParams layoutParamsTextInButton = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        layoutParamsTextInButton.setMargins(2, 2, 2, 2);

        //creates the rows and adds them to the linearlayout
        for (int i = 0; i < 20; i++) {
            // For example, i = 3 gives "fragment_levels_include_3". If no id has that name,
            // getIdentifier returns 0, findViewById yields null and the next lines throw.
            String levelRow = "fragment_levels_include_" + i;
            //will be the id of each include
            int resId = rootView.getResources().getIdentifier(levelRow, "id", rootView.getContext().getPackageName());
            //find the included row
            includedLayouts[i] = rootView.findViewById(resId);
            linearLayouts[i] = includedLayouts[i].findViewById(R.id.levels_parent_container);
            TextView textView = includedLayouts[i].findViewById(R.id.fragment_row_level_number);
            // Labels are one-based: array position 0 shows "1".
            textView.setText(Integer.toString(i + 1));

            // A copy is needed because the anonymous listener can capture only an effectively
            // final variable.
            int finalI = i;
            LinearLayout summaryButton = includedLayouts[i].findViewById(R.id.button_summary);
            summaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogSummaryWithEquipment dialogSummaryWithEquipment = new DialogSummaryWithEquipment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("levelArrayPos", finalI);
                    MainActivity activity = (MainActivity) getActivity();
                    dialogSummaryWithEquipment.setArguments(bundle);
                    dialogSummaryWithEquipment.show(activity.getSupportFragmentManager(), "dialogSummaryWithEquipment");
                }
            });
        }

        //setup
        setClassTextViews(0);
        addClassChoiceButtons();
        levelsFragmentArchetypes.addArchetypeButtonsOnCreate();
        levelsFragmentCasterProgression.addCasterProgressionButtonsOnCreate();
        // Rows are hidden after the buttons are added, so hidden rows still hold their buttons if
        // the maximum level is later raised.
        showToMaximumLevel();
        mainActivity.getClassManager().checkIfClassesAreStillEligible();
        // A row is highlighted only when current XP is 0 or more. Its position is also stored on
        // the activity's guiUpdater.oldCurrentLevel.
        if (mainActivity.getCharacterManager().getCurrentXP() > -1){
            ExperienceReport experienceReport = new ExperienceReport(mainActivity);
            int levelArrayPos = experienceReport.getLevelArrayPosBasedOnCurrentXP();
            setCurrentLevelRow(levelArrayPos);
            mainActivity.guiUpdater.oldCurrentLevel = levelArrayPos;
        }
        return rootView;
    }


    /**
     * For example, maxLevel 12 shows positions 0 to 11 and hides 12 to 19. A value of 0 hides
     * every row, and any value of 20 or more shows all of them.
     */
    public void showToMaximumLevel() {
        int maxLevel = mainActivity.getCharacterManager().getMaxLevel();
        for (int i = 0; i < 20; i++) {
            if (i < maxLevel) {
                includedLayouts[i].setVisibility(View.VISIBLE);
            } else {
                includedLayouts[i].setVisibility(View.GONE);
            }
        }
    }

    public void setButtonClicked(boolean buttonClicked) {
        this.buttonClicked = buttonClicked;
    }

    /**
     * Returns 0 until layout has finished; see isFinishedLayout.
     */
    public int getMaxHeight(int levelArrayPos) {
        return this.includedLayouts[levelArrayPos].getHeight();
    }

    /**
     * Updates every row from startLevel through 19, so a class change at one level also refreshes
     * the later rows it affects.
     */
    public void setClassTextViews(int startLevel) {
        for (int i = startLevel; i < 20; i++) {
            TextView textViewClassLabel = includedLayouts[i].findViewById(R.id.fragment_row_class_label);
            textViewClassLabel.setText(mainActivity.getCharacterManager().getClassNameAtLevel(i));
        }
    }

    /**
     * Appends one fresh button to each row. Calling it twice would give each row a second button.
     */
    private void addClassChoiceButtons() {
        for (int i = 0; i < 20; i++) {
            buttonClassChoice[i] = getButtonLayout();
            buttonClassChoice[i].setOnClickListener(this);
            linearLayouts[i].addView(buttonClassChoice[i]);
        }
        setButtonText(0);
    }

    /**
     * Button with a bottom label and a hidden red label, without a top label. Inflating with a
     * null parent means the XML root's layout_ attributes are not applied.
     */
    private LinearLayout getButtonLayout() {
        LinearLayout buttonLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_linear_layout, null);
        TextView bottomTextView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
        buttonLayout.addView(bottomTextView);
        TextView redTextView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_red_textview, null);
        redTextView.setVisibility(View.GONE);
        buttonLayout.addView(redTextView);
        return buttonLayout;
    }

    private LinearLayout getVMCButton() {
        LinearLayout buttonLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_linear_layout, null);
        TextView topTextView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_top_textview, null);
        topTextView.setText("Variant Multiclass");
        buttonLayout.addView(topTextView);
        TextView bottomTextView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
        buttonLayout.addView(bottomTextView);
        return buttonLayout;
    }

    /**
     * Text is "ClassName (levelInClass)". For example, if position 4 holds "Wizard" and the class
     * map reports class level 3 there, the button shows "Wizard (3)". Rows missing from the
     * red-text map keep any red text they already show; clearRedText is what hides it.
     */
    public void setButtonText(int startLevel) {
        for (int i = startLevel; i < 20; i++) {
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            // The class name must be a key in the class map, or the get returns null and this line
            // throws NullPointerException.
            int levelInClass = (((MainActivity) getActivity()).getDataControl().tempData.getHashMapClasses().get(className)).getClassLevelAtCharacterLevel(i);
            TextView bottomTextView = buttonClassChoice[i].findViewById(R.id.bottomTextView);
            bottomTextView.setText(className + " (" + Integer.toString(levelInClass) + ")");
            if (mainActivity.dataControl.tempData.getHashMapRedTextedClasses().containsKey(i)) {
                setRedText(i, mainActivity.dataControl.tempData.getHashMapRedTextedClasses().get(i));
            }
        }
    }

    /**
     * The dialog receives the zero-based position under the key "levelArrayPos".
     */
    public void openClassDialogFragment(int levelArrayPos) {

        DialogClasses dialogClasses = new DialogClasses();
        Bundle bundle = new Bundle();
        bundle.putInt("levelArrayPos", levelArrayPos);
        dialogClasses.setArguments(bundle);
        dialogClasses.show(getActivity().getSupportFragmentManager(), "dialogClasses");
    }

    /**
     * Sets a floor on the row's height; the row can still grow taller than rowHeight.
     */
    public void setRowHeight(int levelArrayPos, int rowHeight) {
        this.includedLayouts[levelArrayPos].setMinimumHeight(rowHeight);
    }

    private void addOrRemoveLayout(int levelArrayPos, View view, boolean addLayout) {
        if (addLayout) {
            linearLayouts[levelArrayPos].addView(view);
        } else {
            linearLayouts[levelArrayPos].removeView(view);
        }
    }

    /**
     * When the hide-red-text setting is on, this does nothing, so the label stays as it was.
     */
    public void setRedText(int levelArrayPos, String s) {
        if (!mainActivity.getDataControl().isHideRedText()) {
            TextView textView = buttonClassChoice[levelArrayPos].findViewById(R.id.redTextView);
            textView.setVisibility(View.VISIBLE);
            textView.setText(s);
        }
    }

    /**
     * Hides and empties the label whatever the hide-red-text setting is.
     */
    public void clearRedText(int levelArrayPos) {
        TextView textView = buttonClassChoice[levelArrayPos].findViewById(R.id.redTextView);
        textView.setVisibility(View.GONE);
        textView.setText(null);
    }

    /**
     * Compares v against all twenty buttons to find its position. Only the first click opens a
     * dialog while buttonClicked is false.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < 20; i++) {
            if (v == buttonClassChoice[i] && !buttonClicked) {
                buttonClicked = true;
                openClassDialogFragment(i);
            }
        }
    }

    public boolean isFinishedLayout() {
        return finishedLayout;
    }

    /**
     * Only sets the background. The caller must call clearOldLevelRow on the previous row, or two
     * rows stay highlighted.
     */
    public void setCurrentLevelRow(int levelArrayPos){
        includedLayouts[levelArrayPos].setBackgroundResource(R.drawable.background_row_highlighted);
    }

    public void clearOldLevelRow(int levelArrayPos){
        includedLayouts[levelArrayPos].setBackgroundResource(R.drawable.background_row);
    }
}
