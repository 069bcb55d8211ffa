package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stats tab dialogs: name, alignment and base ability score, opened from their buttons. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestStats extends DialogsTestBase {

    /**
     * Robolectric's shadow otherwise calls the selection listener inside setSelection, so a
     * listener that moves its own spinner (DialogAlignment) recurses; a device posts it.
     */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void nameAlignmentAndStatAreSetFromTheStatsTab() throws Exception {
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
    }
}
