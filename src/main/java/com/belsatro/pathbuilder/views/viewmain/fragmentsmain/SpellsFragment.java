/*
 * Builds the spells screen. Twenty level rows are found through generated resource ids. Each row's
 * container gets one button per caster class that the character has and that has a positive caster
 * level at that level. A click opens a spells dialog with the level position, caster class name
 * and caster level. After buttons and class names are set, rows past the maximum level are hidden
 * and the current XP level row is highlighted. setSpellButtons and setClassTextViews take a start
 * position so that only a level and the levels after it are rebuilt.
 */
package com.belsatro.pathbuilder.views.viewmain.fragmentsmain;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;
import com.belsatro.pathbuilder.views.dialogs.DialogSpells;

public class SpellsFragment extends MainFragment {

    private boolean buttonClicked;

    private LinearLayout[] linearLayouts;
    private View[] includedLayouts;
    private MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_spells, container, false);
        final MainActivity mainActivity = (MainActivity) getActivity();
        this.mainActivity = mainActivity;

        ImageView header = rootView.findViewById(R.id.fragment_header);
        header.setImageDrawable(ImageStatics.resizeImage(getActivity(), R.drawable.header_spells));

        /*
        The linearLayouts hold the spell caster buttons of each row
         */
        this.linearLayouts = new LinearLayout[20];

        this.includedLayouts = new View[20];


        // One pass per level row, caching the row view and its button container for
        // setSpellButtons.
        for (int i = 0; i < 20; i++) {
            //use includedLayouts[] array to reference included xml layout files (the rows)

            // Get the layout included X ID
            String idName = "fragment_include_" + i;
            // Looks up fragment_include_0 to fragment_include_19 by name; a missing name gives id
            // 0, so the row is null and the next lookup throws.
            int resId = rootView.getResources().getIdentifier(idName, "id", rootView.getContext().getPackageName());
            includedLayouts[i] = rootView.findViewById(resId);//Included layout is now referenced

            //Set the individual linear containers that will hold the spell caster buttons
            linearLayouts[i] = includedLayouts[i].findViewById(R.id.fragment_row_parent_container);

            //set level number
            TextView tv = includedLayouts[i].findViewById(R.id.fragment_row_level_number);
            tv.setText(Integer.toString(i + 1));//+1 because level numbers are displayed from 1
        }
        // Buttons are built for all twenty rows, hidden ones too; showToMaximumLevel only changes
        // visibility afterwards.
        setSpellButtons(0);
        setClassTextViews(0);
        showToMaximumLevel();

        if (mainActivity.getCharacterManager().getCurrentXP() > -1) {
            int pos = new ExperienceReport(mainActivity).getLevelArrayPosBasedOnCurrentXP();
            setCurrentLevelRow(pos);
        }

        return rootView;
    }

    public void setSpellButtons(int startPos) {
        // Each row from startPos to 19 is cleared before it is rebuilt, so calling this again
        // after a change does not duplicate buttons.
        for (int i = startPos; i < 20; i++) {
            linearLayouts[i].removeAllViews();
            // The caster map gives each base caster class an int array indexed by level position.
            // For example, if a class's array holds 0 at index 0 and 1 at index 1, that class gets
            // a button on level 2 but not level 1.
            for (String baseCaster : mainActivity.getClassManager().getHashMapCasterClasses().keySet()) {
                //Base Caster is the name of the base caster class, ex: Sorcerer or Wizard
                final int casterLevel = mainActivity.getClassManager().getHashMapCasterClasses().get(baseCaster)[i];//caster level of this class at level array pos i
                // Both conditions are needed: the class must also be a key in tempData's class
                // map, and its caster level at this position must be above zero.
                if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(baseCaster) && casterLevel > 0) {
                    // With a null parent the root layout params from the XML are dropped, and
                    // addView gives the button default params.
                    LinearLayout newButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_single, null);
                    TextView tv = (TextView) newButton.getChildAt(0);
                    tv.setText(baseCaster);
                    // Final copies captured by the listener, so each button opens the dialog with
                    // its own row's level and caster level.
                    final int levelArrayPos = i;

                    newButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.w(Constants.TAG, "OPENING SPELL DIALOG LAP " + levelArrayPos);
                            DialogSpells dialog = new DialogSpells();
                            Bundle bundle = new Bundle();
                            bundle.putInt("levelArrayPos", levelArrayPos);//pass level position
                            bundle.putString("baseCaster", baseCaster);
                            bundle.putInt("casterLevel", casterLevel);
                            dialog.setArguments(bundle);
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.add(dialog, "dialogSpells");
                            // commitAllowingStateLoss lets the dialog be added even after the
                            // activity has saved its state, at the risk of the dialog being lost
                            // on restore.
                            ft.commitAllowingStateLoss();
                        }
                    });
                    linearLayouts[i].addView(newButton);
                }
            }
        }
    }

    public void showToMaximumLevel() {
        // Same rule as the other screens: indices below maxLevel are visible. For example,
        // maxLevel 5 shows indices 0 to 4 and hides 5 to 19.
        int maxLevel = ((MainActivity) getActivity()).getCharacterManager().getMaxLevel();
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
        // The laid-out height, which is 0 before the row has been measured.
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
        MainActivity mainActivity = (MainActivity) getActivity();
        // Updates labels from startPos through row 19, so a class change at one level refreshes
        // all later levels.
        for (int i = startPos; i < 20; i++) {
            TextView classNameTV = includedLayouts[i].findViewById(R.id.fragment_row_class_label);

            classNameTV.setText(mainActivity.getCharacterManager().getClassNameAtLevel(i));
        }
    }

    public void setCurrentLevelRow(int pos) {
        // Only sets this row's background; the previously highlighted row keeps its highlight
        // until clearOldLevelRow is called for it.
        includedLayouts[pos].setBackgroundResource(R.drawable.background_row_highlighted);
    }

    public void clearOldLevelRow(int pos) {
        includedLayouts[pos].setBackgroundResource(R.drawable.background_row);
    }
}
