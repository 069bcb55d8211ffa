/*
 * Drives the character screen through real views, building on ScreensTestBase. Each test creates a
 * Fighter through the New Build dialog. It then taps tabs, picks popup menu items, saves and
 * exits, or picks a portrait, and checks the visible result. Rows of the level tabs are found by
 * building a resource id name from a per-tab prefix and a zero-based level, then looking it up at
 * run time. The save and exit tests return to the front page and count the builds listed on the
 * Load tab.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatro.pathbuilder.views.viewfront.ViewControlFrontPage;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.MainFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.StatsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Character screen jobs (screens.md 1.2 and the menus of 1.4). */
public class ScreensTestCharacter extends ScreensTestBase {

    /**
     * Indexed by tab: tab 0 has no level rows, hence null. Tabs 1 to 7 use these prefixes, and
     * four of them (2, 3, 6, 7) share the plain one.
     */
    private static final String[] ROW_PREFIX = {null, "fragment_levels_include_", "fragment_include_", "fragment_include_",
            "fragment_skills_include_", "fragment_equipment_include_", "fragment_include_", "fragment_include_"};

    private View row(int tab, int level) {
        MainFragment fragment = (MainFragment) page(tab);
        // For example, tab 4 at level 3 looks up the id named fragment_skills_include_3.
        int id = activity.getResources().getIdentifier(ROW_PREFIX[tab] + level, "id", activity.getPackageName());
        // Each page is a MainFragment, and its rootView holds the rows.
        return fragment.rootView.findViewById(id);
    }

    @Test
    public void levelTabsShowARowPerLevelAndKeepRowsAligned() throws Exception {
        newCharacter("Core Classes", "Fighter");
        int maxLevel = activity.getCharacterManager().getMaxLevel();
        assertTrue(maxLevel > 1);
        // The pager must move to each tapped tab from 1 to 7.
        for (int tab = 1; tab < 8; tab++) {
            tapTab(tab);
            assertEquals(tab, pager().getCurrentItem());
            // Every tab has twenty rows, and those from maxLevel on are GONE. For example, with
            // maxLevel 3, rows 0 to 2 show and rows 3 to 19 are hidden.
            for (int level = 0; level < 20; level++) {
                assertEquals(level < maxLevel ? View.VISIBLE : View.GONE, row(tab, level).getVisibility());
            }
            // Row 0 is labelled "1", so the shown numbers are one-based.
            assertEquals("1", ((TextView) row(tab, 0).findViewById(R.id.fragment_row_level_number)).getText().toString());
        }
        // the levels tab names the class of level 1
        TextView classButton = row(1, 0).findViewById(R.id.levels_parent_container).findViewById(R.id.bottomTextView);
        assertTrue(classButton.getText().toString().startsWith("Fighter"));
        // after a tab change each level row is as tall in every level tab
        for (int level = 0; level < maxLevel; level++) {
            // Alignment is checked through the minimum height, which must be positive and the same
            // in tabs 2 to 7 as in the levels tab.
            int height = row(1, level).getMinimumHeight();
            assertTrue(height > 0);
            for (int tab = 2; tab < 8; tab++) {
                assertEquals("row " + level + " of tab " + tab, height, row(tab, level).getMinimumHeight());
            }
        }
    }

    @Test
    public void menuAndSubmenusOpenEveryDialog() throws Exception {
        newCharacter("Core Classes", "Fighter");
        // Each entry pairs the menu item ids to pick in order with the tag of the dialog that must
        // open.
        Object[][] items = {
                {new int[]{R.id.menu_character, R.id.menu_character_share}, "dialogShare"},
                {new int[]{R.id.menu_character, R.id.menu_character_summary}, "dialogSummary"},
                {new int[]{R.id.menu_character, R.id.menu_character_export}, "dialogExport"},
                {new int[]{R.id.menu_custom, R.id.menu_custom_feat}, "dialogAddFeatChoice"},
                {new int[]{R.id.menu_custom, R.id.menu_custom_ability}, "dialogAddSpecialAbilityIncrease"},
                {new int[]{R.id.menu_custom, R.id.menu_custom_specials}, "dialogAddCustomSpecialChoice"},
                {new int[]{R.id.menu_custom, R.id.menu_custom_skills}, "dialogAddCustomSkillPoint"},
                {new int[]{R.id.menu_misc, R.id.menu_misc_inspect_feats}, "dialogInspectFeats"},
                {new int[]{R.id.menu_misc, R.id.menu_misc_inspect_specials}, "dialogInspectSpecials"},
                {new int[]{R.id.menu_help, R.id.menu_help_about}, "dialogAbout"},
                {new int[]{R.id.menu_help, R.id.menu_help_licenses}, "dialogLicense"},
                {new int[]{R.id.menu_donate}, "dialogSupportPathbuilder"},
                // "back" in a submenu reopens the main menu
                {new int[]{R.id.menu_misc, R.id.menu_misc_back, R.id.menu_character, R.id.menu_character_summary}, "dialogSummary"},
        };
        for (Object[] item : items) {
            menu((int[]) item[0]);
            // Each dialog is closed before the next pick, so one check never finds another entry's
            // dialog.
            closeDialog((String) item[1]);
        }
        // Reset skills opens a plain confirmation Dialog, not a tagged fragment, so it is found
        // through ShadowDialog.
        menu(R.id.menu_misc, R.id.menu_misc_reset_skills);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Reset all skill choices?", ((TextView) confirm.findViewById(R.id.dialog_info)).getText().toString());
    }

    @Test
    public void saveThenBackAndExitReturnToTheFrontPage() throws Exception {
        newCharacter("Core Classes", "Fighter");
        menu(R.id.save);
        String fileName = activity.getCharacterManager().getFileName();
        assertNotNull(fileName);
        // The saved file is accepted with or without an added .xml.
        assertTrue(new File(activity.getFilesDir(), fileName).exists() || new File(activity.getFilesDir(), fileName + ".xml").exists());

        // Back on the character screen opens an exit dialog, and its cancel button still returns
        // to the front page.
        activity.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        click(exit.findViewById(R.id.dialog_cancel));
        assertTrue(activity.viewControl instanceof ViewControlFrontPage);
        assertEquals(MainActivity.MODE_FRONTPAGE, activity.mode);

        // the saved build is listed on the Load tab
        tapTab(1);
        ListView list = page(1).getView().findViewById(R.id.menu_list_view);
        // Exactly one build is listed: the one saved before leaving.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void menuExitWithSaveLeavesTheCharacterSaved() throws Exception {
        newCharacter("Core Classes", "Fighter");
        menu(R.id.exit);
        // OK on the exit dialog leaves the screen, and the Load tab then lists one build.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertEquals(MainActivity.MODE_FRONTPAGE, activity.mode);
        tapTab(1);
        ListView list = page(1).getView().findViewById(R.id.menu_list_view);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aPickedPictureBecomesThePortrait() throws Exception {
        newCharacter("Core Classes", "Fighter");
        // A 20x30 PNG is written to the cache folder and later returned as the picked content.
        File picture = new File(activity.getCacheDir(), "hero.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(20, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        StatsFragment stats = (StatsFragment) page(0);
        click(stats.getView().findViewById(R.id.image_view_portrait));
        ShadowActivity shadow = shadowOf(activity);
        // The portrait tap starts a GET_CONTENT picker for a result, and receiveResult hands back
        // the file URI as if the user had chosen it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        // The portrait name is the file name without its extension, and the image is stored as
        // hero.jpg although the source is a PNG.
        assertEquals("hero", activity.getCharacterManager().getPortraitFilename());
        assertTrue(new File(activity.getFilesDir(), "hero.jpg").exists());

        // a picture whose name has no extension keeps its whole name
        File bare = new File(activity.getCacheDir(), "heroine");
        // Renaming keeps the same PNG data under a name with no dot.
        assertTrue(picture.renameTo(bare));
        click(stats.getView().findViewById(R.id.image_view_portrait));
        pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bare)));
        idle();
        assertEquals("heroine", activity.getCharacterManager().getPortraitFilename());
    }
}
