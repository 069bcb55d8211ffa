package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TabHost;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Shared steps of the screen tests: start the app as StartApp does (with the real TabHost, so the
 * tabs exist as views), tap tabs, buttons and popup menu items, and find open dialogs by tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h720dp-mdpi", shadows = {StartApp.RealTabHost.class, StartApp.RealTabSpec.class})
public abstract class ScreensTestBase {

    protected MainActivity activity;

    protected void startApp() throws InterruptedException {
        activity = StartApp.start();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(View view) {
        assertNotNull(view);
        assertTrue("not shown: " + view, view.isShown());
        assertTrue(view.performClick());
        idle();
    }

    protected void click(int id) {
        click(activity.findViewById(id));
    }

    protected TabHost tabHost() {
        return activity.findViewById(android.R.id.tabhost);
    }

    protected ViewPager pager() {
        return activity.findViewById(R.id.viewpager);
    }

    /** Taps the tab's indicator view, as a finger would. */
    protected void tapTab(int index) {
        click(tabHost().getTabWidget().getChildTabViewAt(index));
    }

    protected Fragment page(int index) {
        return (Fragment) pager().getAdapter().instantiateItem(pager(), index);
    }

    /** Opens the menu button's popup and picks the item, then returns the popup it opened next. */
    protected void menu(int... itemIds) {
        click(R.id.button_menu);
        for (int itemId : itemIds) {
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            assertNotNull("no popup menu is open", popup);
            assertNotNull("no item " + itemId, popup.getMenu().findItem(itemId));
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
            idle();
        }
    }

    protected DialogFragment dialog(String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag + " is not open", dialog);
        return dialog;
    }

    protected void closeDialog(String tag) {
        dialog(tag).dismiss();
        idle();
    }

    protected void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in spinner");
    }

    /** Front page → New Build → class choice → Start, as a user does; ends on the character screen. */
    protected void newCharacter(String category, String className) throws InterruptedException {
        startApp();
        click(R.id.button_new);
        DialogFragment classStart = dialog("dialogClassStart");
        select((Spinner) classStart.getView().findViewById(R.id.spinner_class_categories), category);
        select((Spinner) classStart.getView().findViewById(R.id.spinner_class_choice), className);
        click(classStart.getView().findViewById(R.id.button_overwrite));
        idle();
        assertEquals(MainActivity.MODE_MAINACTIVITY, activity.mode);
    }
}
