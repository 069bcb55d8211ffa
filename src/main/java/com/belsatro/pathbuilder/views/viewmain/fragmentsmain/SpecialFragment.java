/*
 * Builds the specials screen. Twenty level rows are found through generated resource ids, and each
 * gets its level number and a hidden free-specials label. Class names and the special ability text
 * and choice buttons are then filled in, rows past the character's maximum level are hidden, and
 * the row for the current XP level is highlighted. Rows are indexed 0 to 19, one per level, and
 * shown as index plus one. The row arrays exist only after onCreateView, so the row methods must
 * not run before it.
 */
package com.belsatro.pathbuilder.views.viewmain.fragmentsmain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.specialsFragmentExtras.SpecialFragmentButtons;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.specialsFragmentExtras.SpecialFragmentCustomIncreaseButtons;

public class SpecialFragment extends MainFragment {


    /**
     * Indexed by level array position 0 to 19; public so the two helper objects, which get this
     * fragment, can reach the rows.
     */
    public LinearLayout[] linearLayouts;
    public View[] includedLayouts;
    public TextView[] textViewFreeSpecials;
    public boolean buttonClicked;
    public SpecialFragmentButtons specialFragmentButtons;
    public SpecialFragmentCustomIncreaseButtons specialFragmentCustomIncreaseButtons;
    private MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_specials, container, false);
        MainActivity mainActivity = (MainActivity) getActivity();
        this.mainActivity = mainActivity;

        ImageView header = rootView.findViewById(R.id.fragment_header);
        header.setImageDrawable(ImageStatics.resizeImage(getActivity(), R.drawable.header_specials));

        // The helpers are created before the row arrays are allocated, so anything they need from
        // the rows has to be read later, not in their constructors.
        this.specialFragmentButtons = new SpecialFragmentButtons(mainActivity, this);
        this.specialFragmentCustomIncreaseButtons = new SpecialFragmentCustomIncreaseButtons(mainActivity, this);

        this.linearLayouts = new LinearLayout[20];
        this.includedLayouts = new View[20];
        this.textViewFreeSpecials = new TextView[20];

        for (int i = 0; i < 20; i++) {
            //use includedLayouts[] array to reference included xml layout files (the rows)

            // Get the layout included X ID
            String idName = "fragment_include_" + i;
            // Looks up fragment_include_0 to fragment_include_19 by name at run time; a missing
            // name gives 0, findViewById then gives null and the next lookup throws.
            int resId = rootView.getResources().getIdentifier(idName, "id", rootView.getContext().getPackageName());
            includedLayouts[i] = rootView.findViewById(resId);//Included layout is now referenced

            //Set the individual linear containers of each row
            linearLayouts[i] = includedLayouts[i].findViewById(R.id.fragment_row_parent_container);

            textViewFreeSpecials[i] = includedLayouts[i].findViewById(R.id.fragment_row_textview_free);
            // Each free-specials label starts hidden.
            textViewFreeSpecials[i].setVisibility(View.GONE);
            //set level number
            TextView tv = includedLayouts[i].findViewById(R.id.fragment_row_level_number);
            tv.setText(Integer.toString(i + 1));//+1 because level numbers are displayed from 1
        }

        // Class names are written from index 0 to 19, including rows that showToMaximumLevel hides
        // next.
        setClassTextViews(0);
        // Sets the special ability text views and choice buttons
        this.specialFragmentButtons.setSpecialTextViewsAndChoiceButtons();
        // Runs after the rows are filled. For example, maxLevel 12 keeps indices 0 to 11 (levels 1
        // to 12) visible and sets 12 to 19 to GONE.
        showToMaximumLevel();

        // A current XP of -1 or lower skips the highlight; otherwise the position from
        // ExperienceReport is used directly as an index and must lie in 0 to 19.
        if (mainActivity.getCharacterManager().getCurrentXP() > -1) {
            int pos = new ExperienceReport(mainActivity).getLevelArrayPosBasedOnCurrentXP();
            setCurrentLevelRow(pos);
        }


        return rootView;
    }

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

    public void animateIconOnClick(ImageView buttonIcon) {
        buttonIcon.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
    }

    /**
     * Sets the minimum height of the layout row
     *
     * @param position - layout row ID
     * @param height   - height of source id
     */
    public void setRowHeight(int position, int height) {
        // Only a minimum, so the row can still grow taller than the given height.
        this.includedLayouts[position].setMinimumHeight(height);
    }

    public int getMaxHeight(int position) {
        // The laid-out height, which is 0 until the row has been measured and laid out.
        return includedLayouts[position].getHeight();
    }

    public void setButtonClicked(boolean setTrue) {
        this.buttonClicked = setTrue;
    }

    /**
     * Sets the text of the class names for the main scroll view
     *
     * @param startPos
     */
    public void setClassTextViews(int startPos) {
        // Rewrites labels from startPos through the last row, so a class change at one level also
        // refreshes every later level.
        for (int i = startPos; i < 20; i++) {
            TextView classNameTV = includedLayouts[i].findViewById(R.id.fragment_row_class_label);

            classNameTV.setText(mainActivity.getCharacterManager().getClassNameAtLevel(i));
        }
    }

    public void setCurrentLevelRow(int pos) {
        // Moving the highlight needs clearOldLevelRow on the old index as well; this call only
        // swaps the background of one row.
        includedLayouts[pos].setBackgroundResource(R.drawable.background_row_highlighted);
    }

    public void clearOldLevelRow(int pos) {
        includedLayouts[pos].setBackgroundResource(R.drawable.background_row);
    }
}
