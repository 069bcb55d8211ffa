package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The levels tab: class per level (with the prerequisite override), archetype, spellcasting
 * progression of a prestige class and the level summary, each opened from its row button.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestLevels extends DialogsTestBase {

    /** The first view under root with the given id whose text (or a child's text) is the given one. */
    static View find(View root, int id, String text) {
        if (root.getId() == id && (text == null || text.equals(textOf(root)))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            return textOf(((ViewGroup) view).getChildAt(0));
        }
        return null;
    }

    @Test
    public void classesArchetypeProgressionAndSummaryFromTheLevelsTab() throws Exception {
        startWithNewCharacter("Wizard");
        View levels = activity.viewControl.getLevelsFragment().getView();
        ViewGroup row2 = activity.viewControl.getLevelsFragment().linearLayouts[1];

        // level 2 becomes an Eldritch Knight level: not eligible, so the override prompt is confirmed
        assertEquals("Wizard (2)", textOf(find(row2, R.id.bottomTextView, null)));
        click((View) find(row2, R.id.bottomTextView, null).getParent());
        DialogFragment classes = dialog("dialogClasses");
        select((Spinner) view(classes, R.id.spinner_class_categories), "Prestige Classes");
        select((Spinner) view(classes, R.id.spinner_class_choice), "Eldritch Knight");
        click(classes, R.id.button_overwrite);
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt.findViewById(R.id.dialog_ok));
        assertEquals("Eldritch Knight", activity.getCharacterManager().getClassNameAtLevel(1));
        assertEquals("Wizard", activity.getCharacterManager().getClassNameAtLevel(0));
        assertEquals("Eldritch Knight (1)", textOf(find(row2, R.id.bottomTextView, null)));

        // the Eldritch Knight advances the wizard's casting
        click(find(row2, R.id.button_archetype_inner_button, "Set spellcasting progression"));
        DialogFragment progression = dialog("dialogSpellcastingProgression");
        select((Spinner) view(progression, R.id.spinner_alignment_choice), "Wizard");
        click(progression, R.id.button_select);
        assertTrue(activity.getCharacterManager().getHashMapProgressingClasses().get("Eldritch Knight").contains("Wizard"));
        assertTrue(find(row2, R.id.button_archetype_text_view, "Progressing: Wizard") != null);

        // a wizard archetype is added from the first row
        ViewGroup row1 = activity.viewControl.getLevelsFragment().linearLayouts[0];
        click(find(row1, R.id.button_archetype_inner_button, "Add Archetype"));
        DialogFragment archetypes = dialog("dialogArchetypes");
        select((Spinner) view(archetypes, R.id.spinner_archetype_choice), "Arcane Bomber");
        click(archetypes, R.id.button_select);
        assertTrue(activity.getCharacterManager().getHashMapChosenArchetypes().get("Wizard").contains("Arcane Bomber"));
        assertTrue(find(row1, R.id.button_archetype_text_view, "Arcane Bomber") != null);

        // the summary of level 2 shows the base attack of wizard 1 + eldritch knight 1
        click(find(levels.findViewById(R.id.fragment_levels_include_1), R.id.button_summary, null));
        DialogFragment summary = dialog("dialogSummaryWithEquipment");
        assertEquals("+1", ((TextView) view(summary, R.id.textview_bab)).getText().toString());
        click(summary, R.id.button_cancel);
    }
}
