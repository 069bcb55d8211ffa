/*
 * Tests the specials tab through its dialogs and popup menus, and provides static helpers that
 * other test classes call. pick taps a list row by its item text, menuItem fires an entry of the
 * latest popup menu, texts flattens every TextView under a view into one string, and count tallies
 * the views with an id. A test opens a dialog, picks, presses select, and then checks the
 * character manager's choice maps and the tab's rows.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.views.viewmain.MenuControlMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The specials tab: a class special choice picked from its button, an extra special choice added
 * from the custom menu, the awarded specials listed by the inspect menu entry, the arcana a magus
 * archetype adds and takes away, and a kensai weapon pick applied on load.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestSpecials extends DialogsTestBase {

    /** Clicks the row of the list whose item text is the given one, as a tap on it would. */
    static void pick(ListView list, String text) {
        // Compares String.valueOf of each item, so a null item reads as "null" instead of
        // throwing. The first match wins, and no idle() follows the click.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no " + text + " in list");
    }

    /** Picks an entry of the popup menu that was opened last. */
    static void menuItem(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the shadow's recorded click listener with the item found by id; if the menu has no
        // such id, findItem gives null to the listener.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    static String texts(View root) {
        // Walks the children depth-first in order. Each TextView, buttons included, adds its text
        // plus ';', and other leaves add nothing: labels "Hex 1" and "Fortune" give "Hex
        // 1;Fortune;".
        if (root instanceof ViewGroup) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                b.append(texts(((ViewGroup) root).getChildAt(i)));
            }
            return b.toString();
        }
        return root instanceof android.widget.TextView ? ((android.widget.TextView) root).getText() + ";" : "";
    }

    static int count(View root, int id) {
        // Counts the root itself plus every matching descendant, so nested uses of the id all add
        // up.
        int n = root.getId() == id ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += count(((ViewGroup) root).getChildAt(i), id);
            }
        }
        return n;
    }

    /** A new cleric, cavalier, vigilante and kineticist pick a domain, an order, a social talent and an element from their dialogs. */
    @Test
    public void domainOrderSocialTalentAndElementArePickedFromTheirDialogs() throws Exception {
        // Each row is the class, the special's button label and the entry to pick; every iteration
        // starts a new character.
        for (String[] pick : new String[][]{{"Cleric", "Cleric Domain 1", "Air (Cloud)"}, {"Cavalier", "Orders", "Order of the Blossom"},
                {"Vigilante", "Social Talent 1", "Team Player"}, {"Kineticist", "Elemental Focus", "Fire"}}) {
            startWithNewCharacter(pick[0]);
            ViewGroup level1 = activity.viewControl.getSpecialsFragment().linearLayouts[0];
            View button = DialogsTestLevels.find(level1, R.id.topTextView, pick[1]);
            assertNotNull(texts(level1), button);
            // Clears recorded toasts so that the null check after select sees only a toast raised
            // by this pick.
            ShadowToast.reset();
            // find returns the label; the clickable button is its parent.
            click((View) button.getParent());
            DialogFragment specials = dialog("dialogSpecials");
            pick((ListView) view(specials, R.id.listview_feats), pick[2]);
            click(specials, R.id.button_select);
            assertNull(ShadowToast.getTextOfLatestToast());
            assertEquals(pick[2], activity.getCharacterManager().getHashMapSpecialChoices().get(pick[1]));
        }
    }

    @Test
    public void specialChoiceCustomChoiceAndInspect() throws Exception {
        startWithNewCharacter("Witch");
        ViewGroup level1 = activity.viewControl.getSpecialsFragment().linearLayouts[0];

        View hex = DialogsTestLevels.find(level1, R.id.topTextView, "Hex 1");
        assertNotNull(texts(level1), hex);
        click((View) hex.getParent());
        DialogFragment specials = dialog("dialogSpecials");
        pick((ListView) view(specials, R.id.listview_feats), "Fortune");
        click(specials, R.id.button_select);
        assertEquals("Fortune", activity.getCharacterManager().getHashMapSpecialChoices().get("Hex 1"));
        assertEquals("Fortune", DialogsTestLevels.textOf(((ViewGroup) hex.getParent()).findViewById(R.id.bottomTextView)));

        // Counts the labelled buttons before the custom choice, so the later check expects exactly
        // one more.
        int buttons = count(level1, R.id.topTextView);
        MenuControlMainActivity menus = (MenuControlMainActivity) activity.menuControl;
        menus.openCustomSubMenu(level1);
        menuItem(R.id.menu_custom_specials);
        DialogFragment custom = dialog("dialogAddCustomSpecialChoice");
        select((Spinner) view(custom, R.id.spinner_special_type), "Extra Hex");
        click(custom, R.id.button_add);
        // Add and then Finished must leave one entry in the custom choices at index 0.
        click(custom, R.id.button_finished);
        assertEquals(1, activity.getCharacterManager().getHashMapCustomSpecialChoices().get(0).size());
        // The layouts array is read again after the dialog closes, before counting.
        level1 = activity.viewControl.getSpecialsFragment().linearLayouts[0];
        assertEquals(texts(level1), buttons + 1, count(level1, R.id.topTextView));
        assertNotNull(texts(level1), DialogsTestLevels.find(level1, R.id.topTextView, "Extra Hex"));

        menus.openMiscSubMenu(level1);
        menuItem(R.id.menu_misc_inspect_specials);
        Spinner awarded = (Spinner) view(dialog("dialogInspectSpecials"), R.id.spinner_inspect_special_choice);
        StringBuilder names = new StringBuilder();
        // Joins every spinner entry with ';', so contains("Hex;") matches an entry ending in Hex.
        for (int i = 0; i < awarded.getCount(); i++) {
            names.append(awarded.getItemAtPosition(i)).append(';');
        }
        assertTrue(names.toString(), names.toString().contains("Hex;"));
    }

    /** A bladebound magus is offered ranger traps as arcana while Spell Trapper is taken, and none once it is removed. */
    @Test
    public void spellTrapperTrapsLeaveTheArcanaWithIt() throws Exception {
        startWithNewCharacter("Magus");
        // Adds Bladebound, then Spell Trapper, then reopens the Spell Trapper button and selects
        // without changing the spinner, which the test expects to remove it. After each step the
        // arcana list of linearLayouts[5], level 6, is checked.
        for (String[] step : new String[][]{{"Add Archetype", "Bladebound"}, {"Add Archetype", "Spell Trapper"}, {"Spell Trapper", null}}) {
            click(DialogsTestLevels.find(activity.viewControl.getLevelsFragment().linearLayouts[0], R.id.button_archetype_inner_button, step[0]));
            DialogFragment archetypes = dialog("dialogArchetypes");
            if (step[1] != null) {
                select((Spinner) view(archetypes, R.id.spinner_archetype_choice), step[1]);
            }
            click(archetypes, R.id.button_select);
            click((View) DialogsTestLevels.find(activity.viewControl.getSpecialsFragment().linearLayouts[5], R.id.topTextView, "Magus Arcana 2").getParent());
            DialogFragment specials = dialog("dialogSpecials");
            ListView list = (ListView) view(specials, R.id.listview_feats);
            boolean snare = false;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // ORs over every item, so any Snare entry counts.
                snare |= "Snare".equals(String.valueOf(list.getAdapter().getItem(i)));
            }
            // Snare must appear only in the step that just added Spell Trapper; the message names
            // the step.
            assertEquals(step[0] + " " + step[1], "Spell Trapper".equals(step[1]), snare);
            // Dismissed without a pick, so the next step starts with no arcana chosen.
            specials.dismiss();
            idle();
        }
    }

    /** A kensai magus build whose weapon pick carries no Weapon Focus note still holds the magus free feats once loaded. */
    @Test
    public void kensaiBuildWithoutItsWeaponNoteKeepsFreeFeatsOnLoad() throws Exception {
        startApp();
        activity.getDataControl().setNewCharacter("Magus");
        // Builds the kensai state directly in the character manager, without dialogs, with a
        // weapon pick and no further note.
        activity.getCharacterManager().addArchetype("Magus", "Kensai");
        activity.getCharacterManager().getHashMapSpecialChoices().put("Select Kensai Weapon", "Longsword");
        // Reloads the main screen from that state; afterwards the feat loader must show Armor
        // Proficiency, Light taken exactly once.
        activity.setModeMainActivity(true, 0);
        idle();
        assertEquals(1, activity.getDataControl().getFeatLoader().getHashMapFeats().get("Armor Proficiency, Light").getTimesTaken());
    }
}
