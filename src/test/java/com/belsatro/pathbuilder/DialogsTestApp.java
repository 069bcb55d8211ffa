/*
 * Drives the front page menu the way a user would: open the popup with the menu button, fire a
 * menu item, then find the dialog by its tag, press its buttons and read the result back from
 * DataControl. One test turns autosave off in the options dialog. The other goes from the licence
 * dialog to the rulebooks dialog and deselects all the books.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The front page menu dialogs: options, and licence leading to the rulebooks. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestApp extends DialogsTestBase {

    /**
     * Fires the listener of the most recently shown popup instead of tapping a view, so the menu
     * button must be clicked first, and nested picks must be made in the order their menus open.
     */
    private void chooseFromMenu(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    @Test
    public void optionsDialogTurnsAutosaveOff() throws Exception {
        startApp();
        // Autosave is forced on first, so the checkbox starts checked and one click turns it off.
        activity.getDataControl().setAutoSave(true);
        click(activity.findViewById(R.id.button_menu));
        chooseFromMenu(R.id.settings);
        DialogFragment options = dialog("dialogOptions");
        CheckBox autosave = (CheckBox) view(options, R.id.option_autosave);
        assertTrue(autosave.isChecked());
        click(autosave);
        click(options, R.id.button_done);
        assertFalse(activity.getDataControl().isAutoSave());
    }

    @Test
    public void licenceOpensRulebooksWhereDeselectAllKeepsTheCoreBook() throws Exception {
        startApp();
        click(activity.findViewById(R.id.button_menu));
        chooseFromMenu(R.id.menu_help);
        chooseFromMenu(R.id.menu_help_licenses);
        click(dialog("dialogLicense"), R.id.button_goto_copyright);
        DialogFragment rulebooks = dialog("dialogRulebooks");
        // After Deselect all and Done, CRB is still enabled while APG and the other-rulebooks flag
        // are off.
        click(rulebooks, R.id.button_deselect_all);
        click(rulebooks, R.id.button_done);
        assertTrue(activity.getDataControl().getHashMapRulebooks().get("CRB"));
        assertFalse(activity.getDataControl().getHashMapRulebooks().get("APG"));
        assertFalse(activity.getDataControl().isOtherRulebooksEnabled());
    }
}
