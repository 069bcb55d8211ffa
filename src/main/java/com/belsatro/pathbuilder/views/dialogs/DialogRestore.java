/*
 * Lets the user choose which files stored in the app's Google Drive folder to restore, or delete
 * them all. On creation it stores a sign-in follow-on action on MainActivity that fetches file
 * metadata, then requests sign-in. When setFiles is called with a file list, it sorts XML files
 * into five fixed checkboxes for the known custom data files and a list adapter for the rest, then
 * reveals the main layout. Restore gathers the ticked files from both sources and hands them to
 * cloudStorageHelper.restoreFiles. Delete asks for confirmation before calling deleteAllFiles.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.fileManagement.FollowOnAction;
import com.belsatro.pathbuilder.fileManagement.GoogleDriveTasker;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterRestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogRestore extends DialogFragment {
	private View rootView;

	private LinearLayout layoutMain;
	private ListView listView;
	
	private ProgressDialog progressDialog;
	
	private TextView textViewWait;

	/**
	 * Each flag is set true in setFiles when the matching fixed-name file is found.
	 */
	private boolean equipment, armor, weapons, spells, races;

	private CheckBox checkBoxEquipment, checkBoxWeapons, checkBoxArmor, checkBoxSpells, checkBoxRaces;

	/**
	 * Maps each fixed-name checkbox to its Drive file. A checkbox becomes a key only once setFiles
	 * has seen its file, so select all, deselect all and restore touch only the files that were
	 * found.
	 */
	private HashMap<CheckBox, File> hashMapMapFiles = new HashMap<>();

	private List<CheckBox> listCheckboxes = new ArrayList<>();

	private ListViewAdapterRestore listViewAdapterRestore;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.dialog_fragment_restore, container, false);


		listView = (ListView) rootView.findViewById(R.id.listview_feats);
		
		layoutMain = (LinearLayout) rootView.findViewById(R.id.layout_main);

		checkBoxEquipment = (CheckBox) rootView.findViewById(R.id.checkbox_equipment);
		checkBoxWeapons = (CheckBox) rootView.findViewById(R.id.checkbox_weapons);
		checkBoxRaces = (CheckBox) rootView.findViewById(R.id.checkbox_races);
		checkBoxArmor = (CheckBox) rootView.findViewById(R.id.checkbox_armor);
		checkBoxSpells = (CheckBox) rootView.findViewById(R.id.checkbox_spells);

		TextView buttonDelete = (TextView) rootView.findViewById(R.id.button_delete);


		textViewWait = (TextView) rootView.findViewById(R.id.text_view_wait);

		final MainActivity mainActivity = (MainActivity) getActivity();
		// The follow-on action is stored on MainActivity before requestSignIn() so that sign-in
		// can trigger the metadata fetch. The guard skips the fetch if, by then, this dialog's
		// view is gone or it is no longer attached to an activity.
		mainActivity.signInFollowOnAction = new FollowOnAction() {
			@Override
			public void doAction(MainActivity mainActivity) {
				if(rootView != null && getActivity() != null) {
					mainActivity.cloudStorageHelper.fetchFileMetadata();
				}
			}
		};
		mainActivity.requestSignIn();

		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		
		final LinearLayout button_restore = (LinearLayout) rootView.findViewById(R.id.button_restore);
		button_restore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				GoogleDriveTasker googleDriveTasker = new GoogleDriveTasker(mainActivity);

				// Files are gathered from two places: the fixed checkboxes that are ticked, and
				// the adapter rows whose ID is marked true in the adapter's map.
				List<File> filesToRestore = new ArrayList<>();

				for(CheckBox checkBox : hashMapMapFiles.keySet()) {
					if(checkBox.isChecked()) {
						filesToRestore.add(hashMapMapFiles.get(checkBox));
					}
				}

				// The adapter is null until setFiles has run, so before the file list arrives only
				// the fixed checkboxes are read, and none of them are in the map yet.
				if(listViewAdapterRestore != null) {
					for(File file : listViewAdapterRestore.listFiles) {
						if( listViewAdapterRestore.hashMapFilesToRestore.get(file.getId()) ) {

							Log.w(Constants.TAG, "ADDING IN " + file.getId());
							filesToRestore.add(file);
						}
					}
				}


				// The gathered list, empty if nothing was ticked, goes to restoreFiles, and the
				// dialog closes straight away without waiting for the restore.
				mainActivity.cloudStorageHelper.restoreFiles(filesToRestore);
				dismiss();

			}
		});
		
		
		final LinearLayout button_select_all = (LinearLayout) rootView.findViewById(R.id.button_select_all);
		button_select_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				for(CheckBox checkBox : hashMapMapFiles.keySet()) {
					checkBox.setChecked(true);
				}

				// Select all writes true for every listed file ID into the adapter's map, then
				// calls notifyDataSetChanged so the row checkboxes redraw from it.
				if(listViewAdapterRestore != null) {
					for(File file : listViewAdapterRestore.listFiles) {
						listViewAdapterRestore.hashMapFilesToRestore.put(file.getId(), true);
					}
					listViewAdapterRestore.notifyDataSetChanged();
				}
			}
		});
		
		final LinearLayout button_deselect_all = (LinearLayout) rootView.findViewById(R.id.button_deselect_all);
		button_deselect_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				for(CheckBox checkBox : hashMapMapFiles.keySet()) {
					checkBox.setChecked(false);
				}

				if(listViewAdapterRestore != null) {
					for(File file : listViewAdapterRestore.listFiles) {
						listViewAdapterRestore.hashMapFilesToRestore.put(file.getId(), false);
					}
					listViewAdapterRestore.notifyDataSetChanged();
				}

			}
		});

		buttonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDeleteDialog();
			}
		});
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		return rootView;
		
	}
	
	/**
	 * Must run on the UI thread and after onCreateView, because it changes the checkboxes, list
	 * and layouts created there.
	 */
	public void setFiles(FileList fileList) {
		
		
		final List<File> listFiles = new ArrayList<>();
		Log.e(Constants.TAG, "RECEIVED FILE LIST");

		for(File file : fileList.getFiles()) {

			Log.e(Constants.TAG, "got file " + file.getName());

			// Only names containing ".xml" are kept. The five exact names for custom equipment,
			// armor, weapons, spells and races each reveal their own checkbox, and any other XML
			// file, for example "hero.xml", goes to the list. A second file with one of those five
			// names replaces the first in the map.
			if(file.getName().contains(".xml")) {
				if(file.getName().equals("custom_equipment.xml")) {
					checkBoxEquipment.setVisibility(View.VISIBLE);
					hashMapMapFiles.put(checkBoxEquipment, file);
					equipment = true;

				} else if(file.getName().equals("custom_armor.xml")) {
					checkBoxArmor.setVisibility(View.VISIBLE);
					hashMapMapFiles.put(checkBoxArmor, file);
					armor = true;

				} else if(file.getName().equals("custom_weapons.xml")) {
					checkBoxWeapons.setVisibility(View.VISIBLE);
					hashMapMapFiles.put(checkBoxWeapons, file);
					weapons = true;

				} else if(file.getName().equals("custom_spells.xml")) {
					checkBoxSpells.setVisibility(View.VISIBLE);
					hashMapMapFiles.put(checkBoxSpells, file);
					spells = true;

				} else if(file.getName().equals("data_custom_races.xml")) {
					checkBoxRaces.setVisibility(View.VISIBLE);
					hashMapMapFiles.put(checkBoxRaces, file);
					races = true;

				} else {
					listFiles.add(file);
				}
			}

		}

		// listFiles is the same list the adapter shows, so the click handler below can use a row's
		// position as an index into it.
		listViewAdapterRestore = new ListViewAdapterRestore((android.app.Activity) ctx(), listFiles);
		listView.setAdapter(listViewAdapterRestore);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = listFiles.get(position);
				if(file != null) {

					boolean restore = false;

					// Tapping a row flips the stored value for that file ID, while an ID not yet
					// in the map is stored as false. The row's own checkbox is then set to match,
					// without refreshing the whole list.
					if(listViewAdapterRestore.hashMapFilesToRestore.containsKey(file.getId())) {
						restore = !listViewAdapterRestore.hashMapFilesToRestore.get(file.getId());
					}
					listViewAdapterRestore.hashMapFilesToRestore.put(file.getId(), restore);

					CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
					checkBox.setChecked(restore);
				}


			}
		});

		// The wait text is replaced by the main layout only here, so the choices stay hidden until
		// a file list has been set.
		textViewWait.setVisibility(View.GONE);
		layoutMain.setVisibility(View.VISIBLE);
	}
	
	private  Context ctx() {
		return getActivity();
	}


	/**
	 * Asks for confirmation in a plain Dialog. Cancel closes only that dialog, while Yes calls
	 * deleteAllFiles and closes both it and this restore dialog.
	 */
	private void openDeleteDialog() {
		final Dialog dialog = new Dialog(ctx());

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_ok);

		TextView textViewInfo = (TextView) dialog.findViewById(R.id.dialog_info);
		textViewInfo.setText("Really delete all Pathbuilder files from your google drive apps folder?");

		LinearLayout buttonCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		final LinearLayout buttonOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
		TextView okText = (TextView) buttonOk.findViewById(R.id.dialog_ok_text_view);
		okText.setText("Yes");
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		buttonOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MainActivity) getActivity()).cloudStorageHelper.deleteAllFiles();
				dialog.dismiss();
				dismiss();
			}
		});

		dialog.show();

	}

}
