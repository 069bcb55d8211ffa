/*
 * Shows the help popup menu anchored to a view and routes each choice: the about and license items
 * add their dialog fragments through the activity's fragment manager, and the back item reopens
 * the main menu through the activity.
 */
package com.belsatro.pathbuilder.menus;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.views.dialogs.DialogAbout;
import com.belsatro.pathbuilder.views.dialogs.DialogLicense;

public class SubmenuHelp {
    /**
     * The activity parameter is final because the anonymous click listener below uses it after
     * this method returns.
     */
    public void openSubMenu(final MainActivity mainActivity, View v) {
        PopupMenu popupMenu = new PopupMenu(mainActivity, v);
        popupMenu.getMenuInflater().inflate(R.menu.submenu_help, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();
                if (id == R.id.menu_help_about) {
                    DialogAbout dialogAbout = new DialogAbout();
                    FragmentManager fm = mainActivity.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogAbout, "dialogAbout");
                    // Committing with state loss lets the dialog be added even after the activity
                    // has saved its state, rather than throwing; the added dialog may then be
                    // missing after a restore.
                    ft.commitAllowingStateLoss();
                    return true;
                } else if (id == R.id.menu_help_licenses) {
                    DialogLicense dialogLicense = new DialogLicense();
                    FragmentManager fm = mainActivity.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogLicense, "dialogLicense");
                    ft.commitAllowingStateLoss();
                    return true;
                } else if (id == R.id.menu_help_back)   {
                    mainActivity.openMenu();
                }
                // Every click is reported as handled, including the back item and any id not
                // matched above.
                return true;
            }
        });

        popupMenu.show();
    }
}
