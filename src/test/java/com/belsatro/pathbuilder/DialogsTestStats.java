package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stats tab dialogs: name, alignment, base ability score, race, maximum level and hit points,
 * opened from their buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestStats extends DialogsTestBase {

    @Test
    public void nameAlignmentStatRaceLevelAndHitPointsAreSetFromTheStatsTab() throws Exception {
        startWithNewCharacter("Fighter");
        android.view.View stats = activity.viewControl.getStatsFragment().getView();

        click(stats.findViewById(R.id.fragment_stats_include_set_name).findViewById(R.id.standard_button_layout));
        DialogFragment name = dialog("Select");
        ((EditText) view(name, R.id.dialog_name_edit_text)).setText("Valeros");
        click(name, R.id.button_select);
        assertEquals("Valeros", activity.getCharacterManager().getCharName());

        click(stats.findViewById(R.id.fragment_stats_include_set_alignment).findViewById(R.id.standard_button_layout));
        DialogFragment alignment = dialog("Select");
        select((Spinner) view(alignment, R.id.spinner_alignment_choice), "Chaotic Good");
        click(alignment, R.id.button_select);
        assertEquals("Chaotic Good", activity.getCharacterManager().getAlignment());

        click(stats.findViewById(R.id.fragment_stats_include_str).findViewById(R.id.button_ability));
        DialogFragment stat = dialog("dialogSetStat");
        ((Spinner) view(stat, R.id.spinner_set_stat)).setSelection(18 - 3);
        idle();
        click(stat, R.id.button_select);
        assertEquals(18, activity.getCharacterManager().getStatBase(0));

        click(stats.findViewById(R.id.fragment_stats_include_set_race).findViewById(R.id.standard_button_layout));
        DialogFragment race = dialog("Select");
        select((Spinner) view(race, R.id.spinner_race_choice), "Dwarf");
        click(race, R.id.button_select);
        assertEquals("Dwarf", activity.getCharacterManager().getRace());

        click(stats.findViewById(R.id.fragment_stats_max_level));
        DialogFragment maxLevel = dialog("");
        select((Spinner) view(maxLevel, R.id.spinner_max_level), " 5 ");
        click(maxLevel, R.id.button_select);
        assertEquals(5, activity.getCharacterManager().getMaxLevel());

        click(stats.findViewById(R.id.button_set_hit_points));
        DialogFragment hitPoints = dialog("dialogHitPoints");
        click(hitPoints, R.id.button_set_max);
        click(hitPoints, R.id.button_done);
        for (int level = 0; level < 5; level++) {
            assertEquals(10, activity.getCharacterManager().getSelectedHP()[level]);
        }
    }
}
