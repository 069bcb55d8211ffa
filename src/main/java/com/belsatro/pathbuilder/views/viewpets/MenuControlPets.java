/*
 * Drives the overflow menu on the pet screen, offering help, stat block export, a support dialog,
 * saving and a return to the main character. openMenu builds the popup from menu_pet and hides the
 * support entry once the stored purchases preference records a donation. Export picks between a
 * familiar PDF export run directly and an async stat block task for other pet types. Saving asks
 * whether to overwrite, save as new or cancel when a save already exists, and otherwise saves at
 * once.
 */
package com.belsatro.pathbuilder.views.viewpets;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.menus.SubmenuHelp;
import com.belsatro.pathbuilder.pets.petExport.ASyncPetStatBlockExport;
import com.belsatro.pathbuilder.pets.petExport.PetStatBlockExportNew;
import com.belsatro.pathbuilder.views.MenuControl;
import com.belsatro.pathbuilder.views.ProgressNowVisible;
import com.belsatro.pathbuilder.views.dialogs.DialogSupportPathbuilder;

public class MenuControlPets extends MenuControl {
    private MainActivity mainActivity;

    public MenuControlPets(MainActivity mainActivity) {
        super(mainActivity);
        this.mainActivity = mainActivity;
    }

    @Override
    public void openMenu() {
        final ImageView buttonMenu = mainActivity.findViewById(R.id.button_menu);
        final PopupMenu popup = new PopupMenu(mainActivity, buttonMenu);
        popup.getMenuInflater().inflate(R.menu.menu_pet, popup.getMenu());
        SharedPreferences donationPrefs = mainActivity.getSharedPreferences("purchases", Context.MODE_PRIVATE);
        // The "user_donated" flag in the private "purchases" preferences defaults to false, so the
        // support entry shows unless it has been set.
        if (donationPrefs.getBoolean("user_donated", false)) {
            popup.getMenu().removeItem(R.id.menu_donate);
        }


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            // Help, export and support return at once; exit and save fall through to the final
            // return, so every item, matched or not, is reported as handled.
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_help) {
                    SubmenuHelp submenuHelp = new SubmenuHelp();
                    submenuHelp.openSubMenu(mainActivity, buttonMenu);
                    return true;
                }
                if (itemId == R.id.charsheet) {
                    exportAccordingToAPI();
                    return true;
                }
                if (itemId == R.id.menu_donate) {
                    DialogSupportPathbuilder dialogSupportPathbuilder = new DialogSupportPathbuilder();
                    mainActivity.openDialogFragment(dialogSupportPathbuilder, "dialogSupportPathbuilder");
                    return true;
                }
                if (itemId == R.id.exit) {
                    popup.dismiss();
                    // The callback is installed before the progress layout is shown; its
                    // finished() calls setModeMainActivity with false and 7 to go back to the main
                    // character.
                    mainActivity.progressNowVisible = new ProgressNowVisible() {
                        @Override
                        public void finished() {
                            mainActivity.setModeMainActivity(false, 7);
                        }
                    };
                    mainActivity.showProgressLayout("Returning To Main Character");
                } else if (itemId == R.id.save) {
                    openSaveDialog();
                }
                return true;
            }

        });

        popup.show();
    }

    private void exportAccordingToAPI() {
        // Familiars use the PDF export called directly on this thread; every other pet type runs
        // the async stat block export with the pet control.
        if (mainActivity.getDataControl().petControl.petSelection.petType.equals("Familiar")) {
            new PetStatBlockExportNew().exportNewFamiliarPDF(mainActivity);
        } else {
            new ASyncPetStatBlockExport(mainActivity, mainActivity.getDataControl().petControl).execute();
        }
    }


    private void openSaveDialog() {
        final FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
        // With no save on record there is no choice to make, so the character is saved straight
        // away with the same true flag the new-save path uses.
        if (fileLoader.hasExistingSave(mainActivity.getCharacterManager())) {
            final Dialog dialog = new Dialog(mainActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_save);
            TextView textViewAutosaveOn = dialog.findViewById(R.id.dialog_autosave);
            // Shows autosave status in green or red so the user knows whether a manual save is
            // needed.
            if (mainActivity.getDataControl().isAutoSave()) {
                textViewAutosaveOn.setTextColor(mainActivity.getResources().getColor(R.color.set_highlight_green));
                textViewAutosaveOn.setText("Auto save is enabled");
            } else {
                textViewAutosaveOn.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                textViewAutosaveOn.setText("Auto save is disabled");
            }
            TextView textView = (TextView) dialog.findViewById(R.id.dialog_info);
            textView.setText("Save file already exists.  Overwrite?");
            final LinearLayout linearLayoutCancel = dialog.findViewById(R.id.dialog_cancel);
            final LinearLayout linearLayoutOk = dialog.findViewById(R.id.dialog_ok);
            final LinearLayout linearLayoutNewSave = dialog.findViewById(R.id.dialog_new_save);
            final TextView textViewOk = (TextView) linearLayoutOk.findViewById(R.id.dialog_ok_text_view);
            textViewOk.setText("Save");
            linearLayoutCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            linearLayoutOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save Character
                    fileLoader.saveCharacter(mainActivity, false, true);
                    dialog.dismiss();
                }
            });
            linearLayoutNewSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clear identifiers so a new save is created
                    mainActivity.getCharacterManager().setBuildID(-1);
                    mainActivity.getCharacterManager().setFileName(null);
                    // Header save
                    fileLoader.saveFileInfo(mainActivity, mainActivity.getCharacterManager(), mainActivity.getCharacterManager().getFileName());
                    // Character Save
                    fileLoader.saveCharacter(mainActivity, true, true);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            fileLoader.saveCharacter(mainActivity, true, true);
        }
    }

    /**
     * Left empty, so the export entry point inherited from MenuControl shows no dialog on the pet
     * screen, whatever level is passed.
     */
    @Override
    public void openExportDialog(int level) {
        // NO NEED TO USE FOR PETS.
    }
}
