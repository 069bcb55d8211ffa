/*
 * Shows one checkbox per rulebook in DataControl's rulebook map and writes each toggle straight
 * into that shared map. Books in a fixed main list are placed in their own layout, and CRB and B1
 * are shown disabled. A search box filters the checkboxes by their label text. Select all and
 * deselect all change every toggleable book and also call setOtherRulebooksEnabled. App
 * preferences are saved when Done is tapped or the dialog is cancelled.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogRulebooks extends DialogFragment {

	private View rootView;

	private HashMap<String, CheckBox> hashMapChildCheckboxes = new HashMap<>();

	private LinearLayout layoutParent, layoutParentMainBooks, buttonDone, buttonSelectAll, buttonDeselectAll;

	private DataControl dataControl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.dialog_fragment_rulebooks, container, false);

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Toggles write straight into DataControl's shared rulebook map, so they take effect at
		// once. Both Done and cancelling save, so there is no way to discard a change.
		dataControl = ((MainActivity) ctx()).dataControl;

		buttonSelectAll = (LinearLayout) rootView.findViewById(R.id.button_select_all);

		buttonDeselectAll = (LinearLayout) rootView.findViewById(R.id.button_deselect_all);

		layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_parent);
		layoutParentMainBooks = (LinearLayout) rootView.findViewById(R.id.layout_parent_main_books);

		// This list only decides which layout a book's checkbox goes into. Entries must match the
		// map's keys exactly, and an entry that is not in the map is never shown.
		List<String> mainBooks = new ArrayList<>();
		mainBooks.add("CRB");
		mainBooks.add("APG");
		mainBooks.add("ACG");
		mainBooks.add("ARG");
		mainBooks.add("UM");
		mainBooks.add("UC");
		mainBooks.add("PU");
		mainBooks.add("B1");
		mainBooks.add("Occult Adventures");
		mainBooks.add("Ultimate Intrigue");
		mainBooks.add("Ultimate Wilderness");
		mainBooks.add("Adventurer's Guide");
		mainBooks.add("Planar Adventures");

		//these books are always enabled and cannot be toggled
		final List<String> listAlwaysChecked = new ArrayList<>();
		listAlwaysChecked.add("CRB");
		listAlwaysChecked.add("B1");

		LinearLayout buttonSearch = (LinearLayout) rootView.findViewById(R.id.button_search);
		buttonSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchRulebooks();
			}
		});

		buttonSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// hashMapChildCheckboxes also holds the always-checked books, so they are skipped
				// here and keep their stored value.
				for(String book : hashMapChildCheckboxes.keySet()) {
					if(!listAlwaysChecked.contains(book)) {
						hashMapChildCheckboxes.get(book).setChecked(true);
						dataControl.getHashMapRulebooks().put(book, true);
					}
				}
				
				dataControl.setOtherRulebooksEnabled(true);
				
			}
		});
		
		buttonDeselectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for(String book : hashMapChildCheckboxes.keySet()) {
					if(!listAlwaysChecked.contains(book)) {
						hashMapChildCheckboxes.get(book).setChecked(false);
						
						dataControl.getHashMapRulebooks().put(book, false);
					}
				}
				
				dataControl.setOtherRulebooksEnabled(false);
			}
		});
		

		List<String> listBooks = new ArrayList<>();
		for(String book : dataControl.getHashMapRulebooks().keySet()) {
			listBooks.add(book);
		}

		// Sorting is by map key, not by the displayed label, and is case-sensitive: "ACG" comes
		// before "APG", and upper case sorts before lower case.
		Collections.sort(listBooks);

		int dpHeight = 10;
		// Converts the 10 dp top margin to pixels for the screen's density, for example 20 px at a
		// density of 2.0.
		int dpHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight, getActivity().getResources().getDisplayMetrics());


		for(final String book : listBooks) {

			// The checkbox is inflated without a parent, so its layout params are set by hand
			// below.
			CheckBox checkBox = (CheckBox) getActivity().getLayoutInflater().inflate(getResources().getLayout(R.layout.check_box_small_text), null);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0,dpHeightInPx,0,0);
			checkBox.setLayoutParams(lp);
			checkBox.setChecked(dataControl.getHashMapRulebooks().get(book));

			checkBox.setText(dataControl.getCopyrightData().getHashMapCopyright().containsKey(book) ? dataControl.getCopyrightData().getHashMapCopyright().get(book) : "");

			if(!listAlwaysChecked.contains(book)) {
				checkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox checkBox = (CheckBox) v;

						dataControl.getHashMapRulebooks().put(book, checkBox.isChecked());
					}
				});

				hashMapChildCheckboxes.put(book, checkBox);
			}else {
				// Disabled checkboxes get no click listener, so their checked state stays whatever
				// the map held when the dialog opened.
				checkBox.setActivated(false);
				checkBox.setEnabled(false);

				hashMapChildCheckboxes.put(book, checkBox);
			}

			if(mainBooks.contains(book)) {
				layoutParentMainBooks.addView(checkBox);
			} else {
				layoutParent.addView(checkBox);
			}
		}

		buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
		buttonDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				dataControl.saveAppPreferences(getActivity());
				
				dismiss();
				
			}
		});

		return rootView;

	}

	private void searchRulebooks() {

		EditText editText = (EditText) rootView.findViewById(R.id.edit_text_search);
		String searchedText = editText.getText().toString().toLowerCase();

		// An empty search shows every checkbox again. Otherwise both the label and the query are
		// lowercased, so "core" matches a label containing "Core".
		if(searchedText.length() == 0) {
			for(CheckBox checkBox : hashMapChildCheckboxes.values()) {
				checkBox.setVisibility(View.VISIBLE);
			}

		} else {

			for(CheckBox checkBox : hashMapChildCheckboxes.values()) {
				String text = checkBox.getText().toString().toLowerCase();
				if(text.contains(searchedText)) {
					checkBox.setVisibility(View.VISIBLE);
				}else {
					checkBox.setVisibility(View.GONE);
				}
			}
		}
	}

	private Context ctx() {
		return getActivity();
	}
	
	/**
	 * Cancelling with back or a tap outside also saves, because the edits are already in the
	 * shared map.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		dataControl.saveAppPreferences(getActivity());
	}
	
}
