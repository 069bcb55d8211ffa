/*
 * Drives the feats tab through the DialogsTestBase dialogs and reads each outcome from a feat
 * button's bottom text, from the companion level in ActionCompanion, or from the pets screens.
 * pickRow, together with DialogsTestLevels' find and textOf, locates rows and labels by their
 * shown text, so each test names feats, classes and weapons as they appear on screen. featLevel
 * returns the row container of one level include. featButton finds a labelled button within it.
 * searchAndTake uses the search button that sits first in that button's parent, and the tests take
 * their feats through that search path or through a feat list dialog.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.actions.ActionCompanion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feats tab: the feat list of a feat slot with the skill focus choice that the feat asks for,
 * the feat search of the fighter's bonus feat slot with the spell focus school, Boon Companion
 * raising a companion and Elemental Focus asking for its element.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestFeats extends DialogsTestBase {

    /** Taps the row whose name (item or its textView1) is the given one. */
    static void pickRow(ListView list, String text) {
        // Each row is built straight from the adapter for its position instead of being taken from
        // the list's visible children.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            View name = row.findViewById(R.id.textView1);
            // A row matches when the item's String.valueOf equals text, or when its textView1
            // equals text after '*' marks and outer spaces are removed, so a label "Toughness*"
            // matches "Toughness".
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))
                    || (name != null && DialogsTestLevels.textOf(name).replace("*", "").trim().equals(text))) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // A missing row fails with the adapter count, for example "no Toughness in list of 0" when
        // the list is empty.
        throw new AssertionError("no " + text + " in list of " + list.getAdapter().getCount());
    }

    /** The text column of the feat button at the level whose top label is the given one. */
    ViewGroup featButton(ViewGroup level, String label) {
        // Searches the level's container for a topTextView whose text is the label; on failure,
        // the message lists the level's texts as gathered by DialogsTestSpecials.
        View top = DialogsTestLevels.find(level, R.id.topTextView, label);
        assertNotNull(DialogsTestSpecials.texts(level), top);
        // The parent of the top label is the button's text column, which also holds the
        // bottomTextView where the chosen feat is shown.
        return (ViewGroup) top.getParent();
    }

    /** Takes the feat through the search button beside the feat button. */
    void searchAndTake(ViewGroup featButton, String feat) {
        // Relies on the layout order: the search button is the first child of the column's parent.
        click(((ViewGroup) featButton.getParent()).getChildAt(0));
        DialogFragment search = dialog("dialogSearchFeats");
        ((EditText) view(search, R.id.edit_text_search)).setText(feat);
        click(search, R.id.button_search);
        // Picks the row named exactly as the feat rather than the first hit of the search.
        pickRow((ListView) view(search, R.id.listview_traits), feat);
        click(search, R.id.button_select);
    }

    ViewGroup featLevel(int id) {
        // id names a level include, such as fragment_include_0 for level 1; the row container
        // inside it holds that level's feat buttons.
        return (ViewGroup) activity.viewControl.getFeatsFragment().getView().findViewById(id).findViewById(R.id.fragment_row_parent_container);
    }

    @Test
    public void featListAndSearchWithTheirFocusChoices() throws Exception {
        startWithNewCharacter("Fighter");
        ViewGroup level1 = (ViewGroup) activity.viewControl.getFeatsFragment().getView()
                .findViewById(R.id.fragment_include_0).findViewById(R.id.fragment_row_parent_container);

        // A fighter's level 1 has both a "Feat" and a "Bonus Feat" button, each found by its top
        // label.
        ViewGroup feat = featButton(level1, "Feat");
        click(feat);
        DialogFragment feats = dialog("dialogFeats");
        select((Spinner) view(feats, R.id.spinner_class_categories), "General Feats");
        // After select, Skill Focus opens its own skill choice dialog, and the button then reads
        // "Skill Focus: Perception".
        pickRow((ListView) view(feats, R.id.listview_feats), "Skill Focus");
        click(feats, R.id.button_select);
        DialogFragment skillFocus = dialog("dialogSkillFocus");
        select((Spinner) view(skillFocus, R.id.spinner_alignment_choice), "Perception");
        click(skillFocus, R.id.button_select);
        assertEquals("Skill Focus: Perception", DialogsTestLevels.textOf(feat.findViewById(R.id.bottomTextView)));

        // The bonus feat is taken through the search path instead of the list, and Spell Focus
        // then asks for its school in the same way.
        ViewGroup bonus = featButton(level1, "Bonus Feat");
        searchAndTake(bonus, "Spell Focus");
        DialogFragment spellFocus = dialog("dialogSpellFocus");
        select((Spinner) view(spellFocus, R.id.spinner_alignment_choice), "Evocation");
        click(spellFocus, R.id.button_select);
        assertEquals("Spell Focus: Evocation", DialogsTestLevels.textOf(bonus.findViewById(R.id.bottomTextView)));
    }

    /** "+" (show all) opens every feat's requirements, description and source in the list. */
    @Test
    public void showAllOpensEveryFeatsDetail() throws Exception {
        startWithNewCharacter("Fighter");
        click(featButton(featLevel(R.id.fragment_include_0), "Feat"));
        DialogFragment feats = dialog("dialogFeats");
        // After button_show_hide is pressed, the first row's textView2 must be visible.
        click(feats, R.id.button_show_hide);
        ListView list = (ListView) view(feats, R.id.listview_feats);
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.textView2).getVisibility());
    }

    @Test
    public void boonCompanionRaisesTheCompanionAndShowsItsCheckbox() throws Exception {
        startWithNewCharacter("Druid");
        // The animal companion choice is added directly through SpecialManager, and
        // overwriteClasses(1, "Fighter", 1) adds a fighter level; idle runs before the effective
        // druid level at index 1 is checked as 1.
        activity.getSpecialManager().addSpecialChoiceItem("Druid", "Nature Bond", "Nature Bond Animal Companion", 0);
        activity.getClassManager().overwriteClasses(1, "Fighter", 1);
        idle();
        assertEquals(1, new ActionCompanion(activity.getDataControl()).getEffectiveDruidLevel(1));

        searchAndTake(featButton(featLevel(R.id.fragment_include_0), "Feat"), "Boon Companion");
        // Taking Boon Companion at level 1 must raise that effective druid level from 1 to 2.
        assertEquals(2, new ActionCompanion(activity.getDataControl()).getEffectiveDruidLevel(1));
        ViewGroup pets = (ViewGroup) activity.viewControl.getPetsFragment().getView().findViewById(R.id.fragment_include_0)
                .findViewById(R.id.fragment_row_parent_container);
        // Tapping the companion's button opens its summary, where the boon companion checkbox must
        // now be visible.
        click((View) DialogsTestLevels.find(pets, R.id.topTextView, "Animal Companion").getParent());
        assertEquals(View.VISIBLE, activity.viewControl.getPetSummaryFragment().getView().findViewById(R.id.checkbox_boon_companion).getVisibility());
    }

    /** The companion's feat list, opened on the same feat, leaves the druid's own level 1 Toughness taken. */
    @Test
    public void companionFeatListKeepsTheCharactersSameFeatTaken() throws Exception {
        startWithNewCharacter("Druid");
        activity.getSpecialManager().addSpecialChoiceItem("Druid", "Nature Bond", "Nature Bond Animal Companion", 0);
        idle();
        // The druid takes Toughness at level 1 first, and the companion then takes the same feat
        // from its own list.
        searchAndTake(featButton(featLevel(R.id.fragment_include_0), "Feat"), "Toughness");
        ViewGroup pets = (ViewGroup) activity.viewControl.getPetsFragment().getView().findViewById(R.id.fragment_include_0)
                .findViewById(R.id.fragment_row_parent_container);
        click((View) DialogsTestLevels.find(pets, R.id.topTextView, "Animal Companion").getParent());
        ViewGroup petFeat = (ViewGroup) ((ViewGroup) activity.viewControl.getPetFeatsFragment().getView().findViewById(R.id.layout_parent)).getChildAt(0);
        // The second child of the first pet feat entry opens the pet feat dialog; after the
        // selection it is opened once more and dismissed unchanged.
        click(petFeat.getChildAt(1));
        DialogFragment feats = dialog("petDialogFeats");
        pickRow((ListView) view(feats, R.id.listview_feats), "Toughness");
        click(feats, R.id.button_select);
        click(petFeat.getChildAt(1));
        dialog("petDialogFeats").dismiss();
        // setModeMainActivity(false, 7) is called, and idle runs before the level 3 button is
        // read.
        activity.setModeMainActivity(false, 7);
        idle();

        ViewGroup level3 = featButton(featLevel(R.id.fragment_include_2), "Feat");
        searchAndTake(level3, "Toughness");
        // Taking Toughness again at level 3 must not be shown as taken, because the druid's level
        // 1 Toughness still counts after the companion chose it too.
        assertNotEquals("Toughness", DialogsTestLevels.textOf(level3.findViewById(R.id.bottomTextView)));
    }

    /** Darting Viper asks a human fighter to take it anyway until he is proficient with the dorn-dergar. */
    @Test
    public void dartingViperNeedsTheDornDergar() throws Exception {
        startWithNewCharacter("Fighter");
        ViewGroup feat = featButton(featLevel(R.id.fragment_include_4), "Feat");
        // At include 4, a fighter without the exotic proficiency must not get Darting Viper, so
        // the button text stays unchanged; the latest dialog and the search dialog are then
        // dismissed before continuing.
        searchAndTake(feat, "Darting Viper");
        assertNotEquals("Darting Viper", DialogsTestLevels.textOf(feat.findViewById(R.id.bottomTextView)));
        ShadowDialog.getLatestDialog().dismiss();
        dialog("dialogSearchFeats").dismiss();

        // Taking Weapon Proficiency, Exotic at level 1 opens a weapon choice dialog named
        // "Select"; once the Dwarven Dorn Dergar is chosen from the two-handed melee weapons, the
        // same button can take Darting Viper.
        searchAndTake(featButton(featLevel(R.id.fragment_include_0), "Feat"), "Weapon Proficiency, Exotic");
        DialogFragment weapon = dialog("Select");
        select((Spinner) view(weapon, R.id.spinner_race_category), "Two-Handed Melee Weapons");
        pickRow((ListView) view(weapon, R.id.listview_weapons), "Dwarven Dorn Dergar");
        click(weapon, R.id.button_select);
        searchAndTake(feat, "Darting Viper");
        assertEquals("Darting Viper", DialogsTestLevels.textOf(feat.findViewById(R.id.bottomTextView)));
    }

    @Test
    public void elementalFocusOpensItsElementChoice() throws Exception {
        // A wizard's level 1 feat takes Elemental Focus through search, which opens an element
        // choice, and the button then reads "Elemental Focus: Fire".
        startWithNewCharacter("Wizard");
        ViewGroup feat = featButton(featLevel(R.id.fragment_include_0), "Feat");
        searchAndTake(feat, "Elemental Focus");
        DialogFragment focus = dialog("dialogElementalFocus");
        select((Spinner) view(focus, R.id.spinner_alignment_choice), "Fire");
        click(focus, R.id.button_select);
        assertEquals("Elemental Focus: Fire", DialogsTestLevels.textOf(feat.findViewById(R.id.bottomTextView)));
    }
}
