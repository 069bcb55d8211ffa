/*
 * Shows one row of three radio choices (hit point, skill point, other) for each character level
 * and stores each level's choice through the character manager. When the dialog is built, each
 * level's row is looked up, its radio buttons are wired and then set from the stored choices.
 * Clicks on a single radio or on a set-all button go through radioClicked, which writes the choice
 * first and then fixes the checked states. Pressing done or cancelling the dialog both run
 * finished, which refreshes skill points and skills, autosaves if enabled, and closes the dialog.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

public class DialogFavoredClassBonuses extends DialogFragment {

    /**
     * Indexed as [level][choice]; column 0 is hit point, 1 is skill point and 2 is other, the same
     * numbers passed to setFavoredClassPoint.
     */
    private RadioButton[][] radioButtons;
    private View rootView;

    /**
     * Cancelling the dialog with back or an outside tap still commits the changes, because choices
     * are already written on each click and finished only refreshes, saves and dismisses.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        finished();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_favored_class_bonuses, container, false);

        // Fixed at 20 rows, so getMaxLevel must not go above 20 or the level loops below index
        // past the end of the array.
        radioButtons = new RadioButton[20][3];

        MainActivity mainActivity = (MainActivity)getActivity();

        for(int i = 0; i < mainActivity.getCharacterManager().getMaxLevel(); i++){
            // The layout is expected to include one row per level with ids
            // dialog_favored_class_bonus_include_0, _1 and so on; getIdentifier resolves that name
            // at run time, so a missing id makes findViewById return null here.
            String dialogName = "dialog_favored_class_bonus_include_" + i;

            int idFavoredClassBonusInclude = rootView.getResources().getIdentifier(dialogName,
                    "id", rootView.getContext().getPackageName());
            View linearLayout = rootView.findViewById(idFavoredClassBonusInclude);
            // Only rows up to the character's max level are shown; rows past it keep whatever
            // visibility the layout gives them.
            linearLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView)linearLayout.findViewById(R.id.dialog_favored_class_level);
            textView.setText("Level " + Integer.toString(i + 1));

            radioButtons[i][0] = (RadioButton)linearLayout.findViewById(R.id.radio_hit_point);
            radioButtons[i][1] = (RadioButton)linearLayout.findViewById(R.id.radio_skill_point);
            radioButtons[i][2] = (RadioButton)linearLayout.findViewById(R.id.radio_other);

            // A final copy of the loop index is needed so each anonymous listener keeps its own
            // level.
            final int levelRef = i;
            radioButtons[i][0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioClicked(levelRef, 0);
                }
            });
            radioButtons[i][1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioClicked(levelRef, 1);
                }
            });
            radioButtons[i][2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioClicked(levelRef, 2);
                }
            });

            LinearLayout buttonSetHp = (LinearLayout)rootView.findViewById(R.id.button_favored_hp);
            buttonSetHp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAll(0);
                }
            });

            LinearLayout buttonSetSp = (LinearLayout)rootView.findViewById(R.id.button_favored_sp);
            buttonSetSp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAll(1);
                }
            });

            LinearLayout buttonSetOther = (LinearLayout)rootView.findViewById(R.id.button_favored_other);
            buttonSetOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAll(2);
                }
            });

            LinearLayout buttonDone = (LinearLayout)rootView.findViewById(R.id.button_favored_done);
            buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finished();
                }
            });
        }
        // Runs after every row has its buttons, because it reads and disables radioButtons for
        // each level.
        setRadioPositions();

        return rootView;

    }

    /**
     * Skill points remaining are recomputed before refreshSkills, since a skill-point choice
     * changes how many points are available.
     */
    private void finished(){
        MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.guiUpdater.setSkillPointsRemaining();

        mainActivity.getSkillsManager().refreshSkills();

        if(mainActivity.getDataControl().isAutoSave()) {
            // The second argument is true when the character has no file name yet, which separates
            // a first save from saving an existing file.
            mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity,
                    mainActivity.getCharacterManager().getFileName() == null, false);
        }

        dismiss();
    }

    /**
     * Only favored levels are changed; for example with levels 1 and 3 favored, setAll(1) calls
     * radioClicked for index 0 and 2 only and leaves the others as stored.
     */
    private void setAll(int position){
        MainActivity mainActivity = (MainActivity)getActivity();
        for(int i = 0; i < mainActivity.getCharacterManager().getMaxLevel(); i++){
            if(mainActivity.getClassManager().getIsFavored()[i]){
                radioClicked(i, position);
            }
        }
    }

    private void setRadioPositions() {
        MainActivity mainActivity = (MainActivity)getActivity();
        for(int i = 0; i < mainActivity.getCharacterManager().getMaxLevel(); i++) {
            // A level that is not favored cannot take a bonus, so all three choices are disabled
            // and none is checked.
            if (!mainActivity.getClassManager().getIsFavored()[i]) {
                radioButtons[i][0].setEnabled(false);
                radioButtons[i][1].setEnabled(false);
                radioButtons[i][2].setEnabled(false);
            } else {
                int checkedPosition = mainActivity.getCharacterManager().getFavoredClassPoint(i);
                // The stored point value is used directly as the column index, so it must be 0, 1
                // or 2.
                radioButtons[i][checkedPosition].setChecked(true);

                // from the fast learner level on, hit point and skill point are checked together
                if(i >= mainActivity.getClassManager().getFastLearner()){
                    if(checkedPosition == 0){
                        radioButtons[i][1].setChecked(true);
                    }
                    if(checkedPosition == 1){
                        radioButtons[i][0].setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * pos is the zero-based level and setPos the choice column; the character manager is updated
     * before any radio state changes.
     */
    private void radioClicked(int pos, int setPos){
        MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.getCharacterManager().setFavoredClassPoint(pos, setPos);
        // The other two buttons are unchecked one by one rather than left to a group, so exactly
        // the chosen column ends up checked before the fast learner step.
        for(int i = 0; i < 3; i++){
            if(i == setPos){
                radioButtons[pos][i].setChecked(true);
            }
            else{
                radioButtons[pos][i].setChecked(false);
            }

            // From the fast learner level on, picking hit point or skill point also checks the
            // other one, so both show as taken; picking other (2) leaves only that button checked.
            if(pos >= mainActivity.getClassManager().getFastLearner()){
                if(setPos == 0){
                    radioButtons[pos][1].setChecked(true);
                }
                if(setPos == 1){
                    radioButtons[pos][0].setChecked(true);
                }
            }
        }
    }
}
