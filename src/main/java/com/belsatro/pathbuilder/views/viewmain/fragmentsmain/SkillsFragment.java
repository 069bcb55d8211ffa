package com.belsatro.pathbuilder.views.viewmain.fragmentsmain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;
import com.belsatro.pathbuilder.views.dialogs.DialogSkillsAtLevel;

/**
 * Shows one row per level (20 rows, levels 1 to 20); each row's button opens the skills dialog for
 * that level and shows the points left to spend there.
 */
public class SkillsFragment extends MainFragment {

    private LinearLayout[] buttonAllocate;
    private View[] includedLayouts;
    private MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_skills, container, false);
        final MainActivity mainActivity = (MainActivity) getActivity();
        this.mainActivity = mainActivity;
        ImageView header = rootView.findViewById(R.id.fragment_header);
        header.setImageDrawable(ImageStatics.resizeImage(getActivity(), R.drawable.header_skills));

        this.buttonAllocate = new LinearLayout[20];
        this.includedLayouts = new View[20];

        //set layout params
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 2, 2, 2);

        for (int i = 0; i < 20; i++) {
            final int position = i; //pass in as final to make viewable to onclicklistener
            //use includedLayouts[] array to reference included xml layout files (the rows)

            // Get the layout included X ID
            String idName = "fragment_skills_include_" + i;
            // Looks up fragment_skills_include_0 to _19 by name; getIdentifier returns 0 for an
            // unknown name, findViewById then yields null and the lines below throw.
            int resId = rootView.getResources().getIdentifier(idName, "id", rootView.getContext().getPackageName());
            includedLayouts[i] = rootView.findViewById(resId);//Included layout is now referenced

            //set row button for each level
            buttonAllocate[i] = includedLayouts[i].findViewById(R.id.button_allocate);
            buttonAllocate[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSkillSummary(position);
                }
            });

            //set level number
            TextView tv = includedLayouts[i].findViewById(R.id.fragment_row_level_number);
            tv.setText(Integer.toString(i + 1));//+1 because level numbers are displayed from 1
        }
        // Class labels are set on all 20 rows, but point text only on rows below the max level;
        // rows from the max level on are hidden right after.
        setClassTextViews(0);
        refreshAllSkillFragments(0);
        showToMaximumLevel();

        // Only a current XP above -1 highlights the row of the level that XP reaches.
        if (mainActivity.getCharacterManager().getCurrentXP() > -1) {
            int pos = new ExperienceReport(mainActivity).getLevelArrayPosBasedOnCurrentXP();
            setCurrentLevelRow(pos);
        }

        return rootView;
    }

    /**
     * A row is shown only when its array position is below the max level: a max level of 12 shows
     * positions 0 to 11 (levels 1 to 12) and hides 12 to 19.
     */
    public void showToMaximumLevel(){
        int maxLevel = mainActivity.getCharacterManager().getMaxLevel();
        for (int i = 0; i < 20; i++) {
            if(i<maxLevel){
                includedLayouts[i].setVisibility(View.VISIBLE);
            }else{
                includedLayouts[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the skills dialog for the given level
     *
     * @param position
     */
    private void openSkillSummary(int position) {
        DialogSkillsAtLevel dialog = new DialogSkillsAtLevel();
        Bundle bundle = new Bundle();
        // The dialog gets the zero-based array position, so level 1 arrives as 0.
        bundle.putInt("levelArrayPos", position);//pass level position
        dialog.setArguments(bundle);
        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "dialogSkillsAtLevel");
        // Commits even after the activity has saved its state instead of throwing; the dialog may
        // then not survive a restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Refresh all the skill row fragments from the given position to max level of character
     *
     * @param arrayPos - level array position of character
     */
    public void refreshAllSkillFragments(int arrayPos) {
        for (int pos = arrayPos; pos < mainActivity.getCharacterManager().getMaxLevel(); pos++) {
            setPointsRemaining(pos);
        }
    }

    /**
     * Sets the text of a button at level X to show number of skill points remaining
     *
     * @param arrayPos - level of specific fragment button
     */
    public void setPointsRemaining(int arrayPos) {
        int pointsRemaining = mainActivity.getSkillsManager().getSkillPointsRemainingAtLevel(arrayPos);
        int setPoints = mainActivity.getSkillsManager().getTotalSkillPointsAtLevel(arrayPos);
        TextView button = includedLayouts[arrayPos].findViewById(R.id.button_allocated_skills_text_view);

        // A negative balance shows in red, e.g. -2 remaining of 8 total reads "Skill Points
        // Remaining: -2 / 8".
        if (pointsRemaining < 0) {
            button.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            button.setTextColor(getResources().getColor(R.color.standard_text));
        }
        button.setText("Skill Points Remaining: " + Integer.toString(pointsRemaining) + " / " + Integer.toString(setPoints));
    }

    /**
     * pos must be 0 to 19; the old row keeps its highlight until clearOldLevelRow is called for
     * it.
     */
    public void setCurrentLevelRow(int pos) {
        includedLayouts[pos].setBackgroundResource(R.drawable.background_row_highlighted);
    }

    public void clearOldLevelRow(int pos) {
        includedLayouts[pos].setBackgroundResource(R.drawable.background_row);
    }

    /**
     * Sets the text of the class names for the main scroll view
     *
     * @param startPos
     */
    public void setClassTextViews(int startPos) {
        for (int i = startPos; i < 20; i++) {
            TextView classNameTV = includedLayouts[i].findViewById(R.id.fragment_row_class_label);

            classNameTV.setText(mainActivity.getCharacterManager().getClassNameAtLevel(i));
        }
    }

    /**
     * Sets the minimum height of the layout row
     *
     * @param position - layout row ID
     * @param height   - height of source id
     */
    public void setRowHeight(int position, int height) {
        this.includedLayouts[position].setMinimumHeight(height);
    }

    public int getMaxHeight(int position) {
        // Returns 0 until the row has been laid out.
        return includedLayouts[position].getHeight();
    }
}
