/*
 * Builds and shows the front page's popup menu, anchored to the activity's menu button. The donate
 * entry is removed when the "purchases" preferences record that the user has donated. Each click
 * either opens the help submenu or hands a new dialog fragment, with a fixed tag, to the main
 * activity to display.
 */
package com.belsatro.pathbuilder.views.viewfront;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.menus.SubmenuHelp;
import com.belsatro.pathbuilder.views.MenuControl;
import com.belsatro.pathbuilder.views.dialogs.DialogBackupRestore;
import com.belsatro.pathbuilder.views.dialogs.DialogOptions;
import com.belsatro.pathbuilder.views.dialogs.DialogSupportPathbuilder;

public class MenuControlFrontPage extends MenuControl {

    private MainActivity mainActivity;


    public MenuControlFrontPage(MainActivity activty) {
        super(activty);
        this.mainActivity = activty;
    }


    @Override
    public void openExportDialog(int type) {

    }

    @Override
    public void openMenu() {
        // The button is looked up in the activity's current layout, so the front page layout must
        // already be set for the popup to have an anchor.
        final ImageView buttonMenu = (ImageView) mainActivity.findViewById(R.id.button_menu);

        PopupMenu popup = new PopupMenu(mainActivity, buttonMenu);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_frontpage, popup.getMenu());
        // A private preferences file named "purchases" decides the donate entry; when the
        // "user_donated" flag is absent it reads as false and the entry stays.
        SharedPreferences purchased = mainActivity.getSharedPreferences("purchases",
                Context.MODE_PRIVATE);
        if (purchased.getBoolean("user_donated", false)) {
            popup.getMenu().removeItem(R.id.menu_donate);
        }

        // Every branch returns true, including ids not listed here, so any click on this popup is
        // reported as handled.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_help) {
                    // The help submenu is anchored to the same button as this popup, so it appears
                    // in the same place.
                    new SubmenuHelp().openSubMenu(mainActivity, buttonMenu);
                    return true;
                } else if (itemId == R.id.menu_donate) {
                    DialogSupportPathbuilder dialogSupport = new DialogSupportPathbuilder();
                    // Each dialog is created fresh on every click and passed with its own tag
                    // string.
                    mainActivity.openDialogFragment(dialogSupport,
                            "dialogSupportPathbuilder");
                    return true;
                } else if (itemId == R.id.settings) {
                    DialogOptions dialogOptions = new DialogOptions();
                    mainActivity.openDialogFragment(dialogOptions, "dialogOptions");
                    return true;
                } else if (itemId == R.id.backup) {
                    DialogBackupRestore dialogBackupRestore = new DialogBackupRestore();
                    mainActivity.openDialogFragment(dialogBackupRestore,
                            "dialogBackupRestore");
                    return true;
                }
                return true;
            }
        });
        popup.show();
    }

}
