/*
 * Drives the main activity's menu button: a popup menu whose entries open three submenus on the
 * same anchor, open dialogs, or start the save and exit flows. Each submenu has a back entry that
 * calls openMenu again, so the user moves between levels by rebuilding popups rather than nesting
 * them. Saving and exiting both ask the activity's FileLoader whether the character already has a
 * save, and they choose between overwriting and writing a new save from that answer.
 * openExportDialog works out the level position the export dialog starts on when the caller gives
 * none.
 */
package com.belsatro.pathbuilder.views.viewmain;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionSkillClearAll;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.menus.SubmenuHelp;
import com.belsatro.pathbuilder.views.MenuControl;
import com.belsatro.pathbuilder.views.dialogs.DialogAddCustomAbilityIncrease;
import com.belsatro.pathbuilder.views.dialogs.DialogAddCustomSkillPoint;
import com.belsatro.pathbuilder.views.dialogs.DialogAddCustomSpecialChoice;
import com.belsatro.pathbuilder.views.dialogs.DialogAddFeatChoice;
import com.belsatro.pathbuilder.views.dialogs.DialogExport;
import com.belsatro.pathbuilder.views.dialogs.DialogInspectFeats;
import com.belsatro.pathbuilder.views.dialogs.DialogInspectSpecials;
import com.belsatro.pathbuilder.views.dialogs.DialogShare;
import com.belsatro.pathbuilder.views.dialogs.DialogSummaryWithEquipment;
import com.belsatro.pathbuilder.views.dialogs.DialogSupportPathbuilder;

public class MenuControlMainActivity extends MenuControl {

	/**
	 * Held with its concrete type so the menus can call getDataControl, getCharacterManager,
	 * openDialogFragment and exitToFrontPage.
	 */
	private MainActivity mainActivity;
	
	public MenuControlMainActivity(MainActivity mainActivity) {
		super(mainActivity);
		this.mainActivity= mainActivity;
	}

	@Override
	public void openMenu() {
		// The menu button also anchors every submenu, which is why it is passed on to each submenu
		// method.
		final ImageView anchor= (ImageView) mainActivity.findViewById(R.id.button_menu);
		final PopupMenu menu= new PopupMenu(mainActivity, anchor);
		menu.getMenuInflater().inflate(R.menu.menu_mainactivity, menu.getMenu());
		// Mode 0 is MODE_PRIVATE, and this is the same "purchases" flag the front page reads. When
		// the flag is set, the donate entry is removed before the popup shows, so its branch below
		// cannot be chosen.
		SharedPreferences settings= mainActivity.getSharedPreferences("purchases", 0);
		boolean donated= settings.getBoolean("user_donated", false);
		
		if(donated){
			menu.getMenu().removeItem(R.id.menu_donate);
		}
		
		menu.setOnMenuItemClickListener(new OnMenuItemClickListener(){

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				int itemId= item.getItemId();
				if(itemId == R.id.menu_help){
					SubmenuHelp subMenuHelp= new SubmenuHelp();
					subMenuHelp.openSubMenu(mainActivity, anchor);
				}
				else if(itemId == R.id.menu_character){
					openCharacterSubMenu(anchor);
				}
				else if(itemId == R.id.menu_custom){
					openCustomSubMenu(anchor);
				}
				else if(itemId == R.id.menu_misc){
					openMiscSubMenu(anchor);
				}
				else if(itemId == R.id.menu_donate){
					DialogFragment donate= new DialogSupportPathbuilder();
					mainActivity.openDialogFragment(donate, "dialogSupportPathbuilder");
				}
				else if(itemId == R.id.exit){
					openExitDialog();
				}
				else if(itemId == R.id.save){
					openSaveDialog();
				}
				// Returning true for every item marks the click as handled, including ids that
				// have no branch here.
				return true;
			}
		});
		
		menu.show();
	}
	
	public void openCharacterSubMenu(View anchor) {
		final PopupMenu menu= new PopupMenu(mainActivity, anchor);
		menu.getMenuInflater().inflate(R.menu.submenu_character, menu.getMenu());
		
		menu.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				int itemId= item.getItemId();
				if(itemId == R.id.menu_character_share){
					shareBuild();
				}
				else if(itemId == R.id.menu_character_summary){
					DialogFragment summary= new DialogSummaryWithEquipment();
					Bundle args= new Bundle();
					// The summary always opens at level position 0, unlike export, which derives
					// its starting position.
					args.putInt("levelArrayPos", 0);
					summary.setArguments(args);
					FragmentManager fm= mainActivity.getSupportFragmentManager();
					FragmentTransaction ft= fm.beginTransaction();
					ft.add(summary, "dialogSummary");
					// commitAllowingStateLoss avoids the exception commit() raises once state is
					// saved, at the cost that the dialog may not survive a restore.
					ft.commitAllowingStateLoss();
				}
				else if(itemId == R.id.menu_character_export){
					// Passing -1 means no position was chosen, so openExportDialog picks one from
					// the character's current XP.
					openExportDialog(-1);
				}
				else if(itemId == R.id.menu_character_back){
					// Back rebuilds the top-level popup, because a PopupMenu closes itself when an
					// item is clicked.
					openMenu();
				}
				return true;
			}
		});
		
		menu.show();
	}

	public void openCustomSubMenu(View anchor) {
		final PopupMenu menu= new PopupMenu(mainActivity, anchor);
		menu.getMenuInflater().inflate(R.menu.submenu_custom, menu.getMenu());
		
		menu.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				int itemId= item.getItemId();
				if(itemId == R.id.menu_custom_feat){
					DialogFragment addFeat= new DialogAddFeatChoice();
					mainActivity.openDialogFragment(addFeat, "dialogAddFeatChoice");
				}
				else if(itemId == R.id.menu_custom_ability){
					DialogFragment addAbility= new DialogAddCustomAbilityIncrease();
					mainActivity.openDialogFragment(addAbility, "dialogAddSpecialAbilityIncrease");
				}
				else if(itemId == R.id.menu_custom_specials){
					DialogFragment addSpecial= new DialogAddCustomSpecialChoice();
					mainActivity.openDialogFragment(addSpecial, "dialogAddCustomSpecialChoice");
				}
				else if(itemId == R.id.menu_custom_skills){
					DialogFragment addSkill= new DialogAddCustomSkillPoint();
					mainActivity.openDialogFragment(addSkill, "dialogAddCustomSkillPoint");
				}
				else if(itemId == R.id.menu_custom_back){
					openMenu();
				}
				return true;
			}
		});
		
		menu.show();
	}

	public void openMiscSubMenu(View anchor) {
		PopupMenu menu= new PopupMenu(mainActivity, anchor);
		menu.getMenuInflater().inflate(R.menu.submenu_misc, menu.getMenu());
		
		menu.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				int itemId= item.getItemId();
				if(itemId == R.id.menu_misc_reset_skills){
					clearSkillPointConfirm();
				}
				else if(itemId == R.id.menu_misc_inspect_feats){
					DialogFragment inspectFeats= new DialogInspectFeats();
					FragmentManager fm= mainActivity.getSupportFragmentManager();
					// show() commits with commit(), so unlike the summary dialog it throws if
					// called after the activity has saved its state.
					inspectFeats.show(fm, "dialogInspectFeats");
				}
				else if(itemId == R.id.menu_misc_inspect_specials){
					DialogFragment inspectSpecials= new DialogInspectSpecials();
					FragmentManager fm= mainActivity.getSupportFragmentManager();
					inspectSpecials.show(fm, "dialogInspectSpecials");
				}
				else if(itemId == R.id.menu_misc_back){
					openMenu();
				}
				return true;
			}
		});
		
		menu.show();
	}
	
	private void shareBuild() {
		DialogShare dialogShare= new DialogShare();
		mainActivity.openDialogFragment(dialogShare, "dialogShare");
	}
	
	/**
	 * Offers two ways out: leave straight away, or save first and then leave. In both cases the
	 * dialog is dismissed before exitToFrontPage is called.
	 */
	public void openExitDialog(){
		final Dialog dialog= new Dialog(mainActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_exit);
		TextView info= (TextView) dialog.findViewById(R.id.dialog_info);
		info.setText("Save before exiting?"); 
		
		TextView autoSave= (TextView) dialog.findViewById(R.id.dialog_autosave);
		
		// The status line only reports the auto-save setting; nothing in this dialog changes it.
		boolean autoSaveEnabled= mainActivity.getDataControl().isAutoSave();
		if(autoSaveEnabled){
			autoSave.setTextColor(mainActivity.getResources().getColor(R.color.set_highlight_green));
			autoSave.setText("Auto save is enabled");
		}
		else{
			autoSave.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
			autoSave.setText("Auto save is disabled");
		}

		LinearLayout cancel= (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		TextView cancelText= (TextView) cancel.findViewById(R.id.dialog_ok_cancel_textview);
		// The layout's cancel button is relabelled Exit and its ok button Save, so the cancel
		// handler below means leaving without saving.
		cancelText.setText("Exit");
		LinearLayout ok= (LinearLayout) dialog.findViewById(R.id.dialog_ok);
		TextView okText= (TextView) ok.findViewById(R.id.dialog_ok_text_view);
		okText.setText("Save");
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				mainActivity.exitToFrontPage();
			}
		});
		
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FileLoader fileLoader= mainActivity.getDataControl().getFileLoader();
				// The second argument is true only when the character has no save yet. This
				// matches what openSaveDialog passes when it saves without asking.
				boolean newSave=! fileLoader.hasExistingSave(mainActivity.getCharacterManager());
				fileLoader.saveCharacter(mainActivity, newSave, true);
				dialog.dismiss();
				mainActivity.exitToFrontPage();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Asks for confirmation before ActionSkillClearAll runs. Cancelling only dismisses the dialog,
	 * and only OK clears the skill choices.
	 */
	private void clearSkillPointConfirm() {
		final Dialog dialog= new Dialog(mainActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);
		
		TextView textview= (TextView) dialog.findViewById(R.id.dialog_info);
		textview.setText("Reset all skill choices?");	
		
		LinearLayout cancel= (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();				
			}
		});
		
		LinearLayout ok= (LinearLayout) dialog.findViewById(R.id.dialog_ok);
		TextView okText= (TextView) ok.findViewById(R.id.dialog_ok_text_view);
		okText.setText("OK");
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActionSkillClearAll clearSkillPoints= new ActionSkillClearAll(mainActivity);
				clearSkillPoints.clearSkills();
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	private void openSaveDialog(){
		final FileLoader fileLoader= mainActivity.getDataControl().getFileLoader();
		boolean hasExistingSave= fileLoader.hasExistingSave(mainActivity.getCharacterManager());
		
		// A character that has never been saved gives false here and skips the dialog, going
		// straight to saveCharacter(mainActivity, true, true). With an existing save, the user
		// picks overwrite, save as new, or cancel.
		if(hasExistingSave){
			final Dialog dialog= new Dialog(mainActivity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_save);
			
			TextView autoSave= (TextView) dialog.findViewById(R.id.dialog_autosave);
			boolean autoSaveEnabled= mainActivity.getDataControl().isAutoSave();
			if(autoSaveEnabled){
				autoSave.setTextColor(mainActivity.getResources().getColor(R.color.set_highlight_green));
				autoSave.setText("Auto save is enabled");
			}
			else{
				autoSave.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
				autoSave.setText("Auto save is disabled");
			}
			
			TextView info= (TextView) dialog.findViewById(R.id.dialog_info);
			info.setText("Save file already exists.  Overwrite?");
			LinearLayout cancel= (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
			LinearLayout ok= (LinearLayout) dialog.findViewById(R.id.dialog_ok);
			LinearLayout newSave= (LinearLayout) dialog.findViewById(R.id.dialog_new_save);
			TextView okText= (TextView) ok.findViewById(R.id.dialog_ok_text_view);
			okText.setText("Save");
			
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// This is the overwrite choice, so the second argument is false because a save
					// already exists.
					fileLoader.saveCharacter(mainActivity, false, true);
					dialog.dismiss();
				}
			});
			
			newSave.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The build ID and file name are cleared first, so saveFileInfo and
					// saveCharacter work on the character without its previous identifiers. Moving
					// these two lines after saveFileInfo would pass it the old file name.
					mainActivity.getCharacterManager().setBuildID(-1);
					mainActivity.getCharacterManager().setFileName(null);
					fileLoader.saveFileInfo(mainActivity, mainActivity.getCharacterManager(), mainActivity.getCharacterManager().getFileName());
					fileLoader.saveCharacter(mainActivity, true, true);
					dialog.dismiss();
				}
			});
			
			dialog.show();
		}
		else{
			fileLoader.saveCharacter(mainActivity, true, true);
		}
	}

	@Override
	public void openExportDialog(int levelArrayPos) {
		DialogFragment exportDialog= new DialogExport();
		Bundle args= new Bundle();
		
		if(levelArrayPos > -1){
			args.putInt("levelArrayPos", levelArrayPos);
		}
		else{
			if(mainActivity.getCharacterManager().getCurrentXP() > -1){
				ExperienceReport experienceReport = new ExperienceReport(mainActivity);
				levelArrayPos= experienceReport.getLevelArrayPosBasedOnCurrentXP();
			}
			else{
				levelArrayPos= 0;
			}
			args.putInt("levelArrayPos", levelArrayPos);
		}
		exportDialog.setArguments(args);
		mainActivity.openDialogFragment(exportDialog, "dialogExport");
	}
}
