/*
 * Lets the user search the loaded background traits by name, by description or both, pick one from
 * a result list and add it to the character. A search click lowercases the query and calls
 * setListViewTraits. That method rebuilds the sorted result list, records which matches fail the
 * eligibility check, and installs an item listener that sets currentTrait. The info button and
 * selectTrait both read currentTrait, so they act only after a search has run and a real row has
 * been tapped. Selecting stores the trait in the character's map, informs the trait manager and
 * any stats view, auto-saves and dismisses.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.data.dataItems.BackgroundTraitInformation;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterSearchBackgroundTraits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DialogSearchBackgroundTraits extends DialogFragment {
	
	private int category = 0;
	private View rootView;
	private MainActivity mainActivity;
	/**
	 * Name of the trait last tapped in the list, or the NOTRAITS placeholder after an empty
	 * search; null before any search.
	 */
	private String currentTrait;
	/**
	 * Holds every search match in sorted order, including ineligible ones; row indexes from the
	 * list click map straight into it.
	 */
	private List<String> listEligibleTraits;
	/**
	 * Matches that failed the eligibility check; used to color the chosen name red when one of
	 * them is tapped.
	 */
	private List<String> listIneligibleTraits;
	private TextView textViewChosen;
	private ListViewAdapterSearchBackgroundTraits listViewAdapterSearchBackgroundTraits;
	
	private LinearLayout buttonInfo;
	private ListView listViewTraits;
	private LinearLayout buttonSelect;
	/**
	 * Placeholder row shown when a search finds nothing; compared with equals so that selection
	 * and info ignore it.
	 */
	private String NOTRAITS = "No traits available";
	/**
	 * Both flags are read at search time, so toggling a checkbox takes effect on the next search
	 * rather than refreshing the current list. With both unchecked, every search yields only the
	 * placeholder.
	 */
	private boolean searchNames = true;
	private boolean searchDescriptions = false;
			
	@Override
	public void onStart() {
	    super.onStart();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    	rootView =  inflater.inflate(R.layout.dialog_fragment_search_background_traita, container, false);

    	listViewTraits = (ListView) rootView.findViewById(R.id.listview_traits);
    	textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);
    	
    	mainActivity = (MainActivity) getActivity();

    	buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
    	buttonInfo.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Proceeds only for a real trait still present in the trait map; ref falls back to
				// a general traits page when the trait has none.
				if (currentTrait != null && !currentTrait.equals(NOTRAITS)
						&& mainActivity.getDataControl().getTraitLoader().getHashMapTraits().containsKey(currentTrait)) {
					BackgroundTraitInformation traitInfo = mainActivity.getDataControl().getTraitLoader().getHashMapTraits().get(currentTrait);
					String ref = traitInfo.getRef();
					// Backup web page
					if (ref == null) {
						ref = "http://www.d20pfsrd.com/traits";
					}
					ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
					actionBrowser.openBrowser(ref);
				}
			}
    	});
    	
    	buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
    	buttonSelect.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				selectTrait();
			}
    	});
    	
    	LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
    	buttonCancel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dismiss();
			}
    	});
    	
    	final EditText editText = (EditText) rootView.findViewById(R.id.edit_text_search);
    	LinearLayout buttonSearch = (LinearLayout) rootView.findViewById(R.id.button_search);
    	buttonSearch.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Lowercased here because setListViewTraits compares against lowercased names and
				// descriptions; an empty query leaves the previous list in place.
				String text = editText.getText().toString().toLowerCase();
				if (text.length() > 0) {
					setListViewTraits(text);
				}
			}
    	});
    	
    	CheckBox checkSearchNames = (CheckBox) rootView.findViewById(R.id.checkbox_search_names);
    	checkSearchNames.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Is the view now checked?
				boolean checked = ((CheckBox) v).isChecked();
				searchNames = checked;
			}
    	});
    	
    	CheckBox checkSearchDescription = (CheckBox) rootView.findViewById(R.id.checkbox_search_description);
    	checkSearchDescription.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Is the view now checked?
				boolean checked = ((CheckBox) v).isChecked();
				searchDescriptions = checked;
			}
    	});
		return rootView;
	}
	
	/**
	 * Rebuilds the result lists from scratch on each call. Example: query "arc" with names only
	 * matches a key like "Arcane Temper", since "arcane temper" contains "arc". With descriptions
	 * also on, a key whose name misses but whose description contains "arc" is added once, and the
	 * added flag prevents a second entry.
	 */
	public void setListViewTraits(String searchText) {
    	final MainActivity mA = (MainActivity) getActivity();
		List<String> listSearchTraits = new ArrayList<String>();
		Iterator<String> it = mA.getDataControl().getTraitLoader().getHashMapTraits().keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			boolean added = false;
			// Search names
			if (searchNames) {
				String name = key.toLowerCase();
				if (name.contains(searchText)) {
					listSearchTraits.add(key);
					added = true;
				}
			}
			// Descriptions are checked only for keys the name test did not already add, so no key
			// appears twice.
			if (searchDescriptions && !added) {
				BackgroundTraitInformation traitInfo = mA.getDataControl().getTraitLoader().getHashMapTraits().get(key);
				String description = traitInfo.getDescription().toLowerCase();
				if (description.contains(searchText)) {
					listSearchTraits.add(key);
				}
			}
		} 
		
		// Sort saved traits based on eligibility
		listEligibleTraits = new ArrayList<String>();
		listIneligibleTraits = new ArrayList<String>();
		it = listSearchTraits.iterator();
		while (it.hasNext()) {
			String key = it.next();
			// Each key came from the same map, so this check passes for every match; eligibility
			// is queried with 0 as the second argument.
			if (mA.getDataControl().getTraitLoader().getHashMapTraits().containsKey(key)) {
				boolean eligible = mA.getTraitManager().checkEligibilityBackgroundTrait(key, 0);
				if (eligible) {
					listEligibleTraits.add(key);
				}
				else {
					listEligibleTraits.add(key);
					listIneligibleTraits.add(key);
				}
			}
		}

		// Sorts alphabetically by key, with eligible and ineligible entries mixed together.
		Collections.sort(listEligibleTraits);
		
		// The placeholder becomes the only row and the current choice, and the chosen label is
		// hidden.
		if (listEligibleTraits.size() == 0) {
			listEligibleTraits.add(NOTRAITS);
			currentTrait = NOTRAITS;
			textViewChosen.setVisibility(View.INVISIBLE);
		}
		
		// Builds a new adapter on each search, passing it the ineligible list and the placeholder
		// text as well.
		listViewAdapterSearchBackgroundTraits = new ListViewAdapterSearchBackgroundTraits(mA, listEligibleTraits, listIneligibleTraits, NOTRAITS);
		listViewTraits.setAdapter(listViewAdapterSearchBackgroundTraits);
		listViewTraits.setOnItemClickListener(new OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> arg0, View v, int index, long k) {
	        	// The index maps into listEligibleTraits because that list backs the adapter.
	        	currentTrait = listEligibleTraits.get(index);
	    		textViewChosen.setText(currentTrait);
	    		if (listIneligibleTraits.contains(currentTrait)) {
	    			textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
	    		}
	    		else {
	    			textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));
	    		}
	    		if (currentTrait.equals(NOTRAITS)) {
	    			textViewChosen.setVisibility(View.INVISIBLE);
	    		}
	    		else {
	    			textViewChosen.setVisibility(View.VISIBLE);
	    		}
	        }
	    });
	}

	/**
	 * Adds currentTrait with a fixed "Core Class" source and index 0. Duplicates are refused: if
	 * any of the character's trait keys matches, a toast is shown and the method returns without
	 * saving or dismissing.
	 */
	private void selectTrait() {
		if (currentTrait != null && !currentTrait.equals(NOTRAITS)) {
			// Check if the trait is already selected by the character
			Iterator<String> it = mainActivity.getCharacterManager().getHashMapBackgroundTraits().keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				if (currentTrait.equals(key)) {
					Toast.makeText(getActivity(), "You already have " + currentTrait + "!", Toast.LENGTH_LONG).show();
					return;
				}
			}
			
			// The same source and 0 values go to the selection holder, the trait manager and the
			// stats row, so all three stay in step.
			BackgroundTraitSelection traitSelected = new BackgroundTraitSelection("Core Class", 0, false);
			mainActivity.getCharacterManager().getHashMapBackgroundTraits().put(currentTrait, traitSelected);
			mainActivity.getTraitManager().setBackgroundTrait(true, "Core Class", 0, currentTrait);
	    	MainActivity mainActivity = (MainActivity) getActivity();
	    	// The stats row is appended only when that fragment exists.
	    	if (mainActivity.viewControl.getStatsFragment() != null) {
	    		mainActivity.viewControl.getStatsFragment().addBackgroundTraitRow(currentTrait, "Core Class", 0, false);
	    	}

			autoSave();
			dismiss();	
		}
	}

	/**
	 * Saves only when auto-save is on; a character with no file name yet is saved with saveAs set
	 * to true.
	 */
	private void autoSave() {
		MainActivity mA = (MainActivity) getActivity();
		if (mA.getDataControl().isAutoSave()) {
			boolean saveAs = mA.getCharacterManager().getFileName() == null;
			mA.getDataControl().getFileLoader().saveCharacter(mA, saveAs, false);
		}
	}
}
