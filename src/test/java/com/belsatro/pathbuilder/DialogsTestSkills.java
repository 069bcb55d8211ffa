/*
 * Checks that buying a rank in a Rogue's level 1 skill dialog lowers the points left at level 1 by
 * one, and that a custom bonus of 3 at that level raises them by 3. remaining reads the temp
 * data's per-level array, and before is taken ahead of any change, so both checks are relative.
 * The custom dialog is reached through the custom submenu and DialogsTestSpecials.menuItem.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.views.viewmain.MenuControlMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The skills tab: ranks bought at a level with the row's + button, and custom bonus skill points
 * added from the custom menu raise the points left at that level.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestSkills extends DialogsTestBase {

    /**
     * levelArrayPos is zero-based, so 0 is level 1.
     */
    int remaining(int levelArrayPos) {
        return activity.getDataControl().tempData.getSkillPointsRemainingAtEachLevel()[levelArrayPos];
    }

    @Test
    public void ranksAtLevelAndCustomSkillPoints() throws Exception {
        startWithNewCharacter("Rogue");
        View tab = activity.viewControl.getSkillsFragment().getView();
        int before = remaining(0);

        click(tab.findViewById(R.id.fragment_skills_include_0).findViewById(R.id.button_allocate));
        DialogFragment ranks = dialog("dialogSkillsAtLevel");
        // The skill label carries a trailing asterisk and must match it exactly.
        View stealth = DialogsTestLevels.find(ranks.getView(), R.id.textview_listview_skill_name, "Stealth*");
        assertNotNull(DialogsTestSpecials.texts(ranks.getView()), stealth);
        View row = (View) stealth.getParent();
        // Climbs parents from the label until one holds the rank-up button, since the label can
        // sit deeper than the row that owns the button.
        while (row.findViewById(R.id.button_choose_skill_rank_up) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.button_choose_skill_rank_up));
        assertEquals(1, activity.getCharacterManager().getHashMapSkills().get("Stealth").getPointsAllocated(0));
        assertEquals(before - 1, remaining(0));
        assertEquals("1", DialogsTestLevels.textOf(row.findViewById(R.id.text_ranks)));
        // The Finished button must have been laid out with a nonzero height.
        assertTrue(view(ranks, R.id.button_finished).getHeight() > 0);
        click(ranks, R.id.button_finished);

        ((MenuControlMainActivity) activity.menuControl).openCustomSubMenu(tab);
        DialogsTestSpecials.menuItem(R.id.menu_custom_skills);
        DialogFragment custom = dialog("dialogAddCustomSkillPoint");
        TableLayout table = (TableLayout) view(custom, R.id.table_parent);
        // The spinner in table row 0 is the level 1 entry; position 3 gives 3 custom points.
        Spinner level1 = (Spinner) ((ViewGroup) table.getChildAt(0)).findViewById(R.id.spinner_custom_skill_points);
        level1.setSelection(3);
        idle();
        click(custom, R.id.button_done);
        assertEquals(3, activity.getCharacterManager().getCustomBonusSkillPoints()[0]);
        // Example: with 10 points before, one rank and 3 custom points leave 10 - 1 + 3 = 12.
        assertEquals(before - 1 + 3, remaining(0));
    }
}
