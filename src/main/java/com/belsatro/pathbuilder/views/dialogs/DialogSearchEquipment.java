/*
 * Lets the user search defined equipment by display name, by description or both, optionally
 * capped by cost, and add the chosen item to one profile level's equipment map. The search button
 * and the editor action on the max-value field both call setListView. That method rebuilds the
 * sorted list of display names and hashMapNameToKey, which translates names back to equipment
 * keys. Tapping a row sets currentEquipment; select then resolves the key, creates a holder with
 * the worn flag and default quantity, auto-saves, refreshes any open manage-equipment dialog and
 * dismisses. The level index is read from the fragment arguments when the view is created.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterSearchItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DialogSearchEquipment extends DialogFragment {
	
	private View rootView;
	private MainActivity mainActivity;
	/**
	 * Display name of the tapped row rather than the equipment key; hashMapNameToKey maps it back
	 * to the key.
	 */
	private String currentEquipment;
	private TextView textViewChosen;
	private ListViewAdapterSearchItems listViewAdapterSearchEquipment;
	private CheckBox checkBoxWear;
	
	private LinearLayout buttonInfo;
	private ListView listView;
	private LinearLayout buttonSelect;
	private String NOEQUIPMENT = "No equipment available";
	private boolean searchNames = true;
	private boolean searchDescriptions = false;
	/**
	 * Maps display name to equipment key for the current results. It is replaced on every search
	 * and used by both the adapter and select.
	 */
	private HashMap<String, String> hashMapNameToKey = new HashMap<String, String>();
	/**
	 * Index of the profile level whose equipment map receives the selection.
	 */
	int levelArrayPos;
	private List<String> listEligible;
	/**
	 * Cost cap, where -1 means no cap; it is set only from the max-value field.
	 */
	private int maximumValue = -1;
			
	@Override
	public void onStart() {
	    super.onStart();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    	rootView =  inflater.inflate(R.layout.dialog_fragment_search_equipment, container, false);

    	levelArrayPos = getArguments().getInt("levelArrayPos");
    	checkBoxWear = (CheckBox) rootView.findViewById(R.id.checkbox_wear);
    	listView = (ListView) rootView.findViewById(R.id.listview_traits);
    	textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);
    	
    	mainActivity = (MainActivity) getActivity();

    	buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
    	buttonInfo.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (currentEquipment != null && !currentEquipment.equals(NOEQUIPMENT)
						&& mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(currentEquipment)) {
					EquipmentInformation eqInfo = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(currentEquipment);
					String ref = eqInfo.getRef();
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
				select();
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
    	final EditText editTextMaxValue = (EditText) rootView.findViewById(R.id.edit_text_max_value);
    	editTextMaxValue.setOnEditorActionListener(new OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// On action id 6 the cap is first reset to -1, then set only if the text parses as
				// an int, so "abc" or an empty field leaves no cap. The list is rebuilt only if
				// the search field has text, and the keyboard is hidden either way.
				if (actionId == 6) {
					String text = editTextMaxValue.getText().toString();
					maximumValue = -1;
					Log.w(Constants.TAG, "text is " + text);
					if (text.length() > 0 && isInteger(text)) {
						int max = Integer.parseInt(text);
						maximumValue = max;
					}
					String searchText = editText.getText().toString().toLowerCase();
					if (searchText.length() > 0) {
						setListView(searchText);	
					}
					// Close keyboard
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// Returning true consumes this action; any other action id returns false and
					// falls through to default handling.
					return true;
				}
				return false;
			}
    	});

    	LinearLayout buttonSearch = (LinearLayout) rootView.findViewById(R.id.button_search);
    	buttonSearch.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				String text = editText.getText().toString().toLowerCase();
				if (text.length() > 0) {
					setListView(text);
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
	 * Reports whether parseInt accepts the text; values outside the int range, or text with
	 * spaces, fail.
	 */
	public boolean isInteger(String input) {
		try {
			Integer.parseInt(input);
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Rebuilds listEligible and hashMapNameToKey from all defined equipment. An item qualifies
	 * when its lowercased name (if names are searched) or description (if descriptions are
	 * searched) contains the query, and its cost is within the cap. Example: with cap 100 and
	 * query "rope", an item named "Rope" costing 1 is kept, while one costing 150 is dropped.
	 */
	public void setListView(String searchText) {
    	final MainActivity mA = (MainActivity) getActivity();
		listEligible = new ArrayList<String>();
		hashMapNameToKey = new HashMap<String, String>();
		Iterator<String> it = mA.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			EquipmentInformation eqInfo = mA.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(key);
			boolean added = false;
			// Search names
			if (searchNames) {
				String name = eqInfo.getEquipmentName().toLowerCase();
				if (name.contains(searchText)) {
					if (maximumValue == -1 || eqInfo.getCost() <= maximumValue) {
						listEligible.add(eqInfo.getEquipmentName());
						hashMapNameToKey.put(eqInfo.getEquipmentName(), key);
						added = true;
					}
				}
			}
			// Description matching is skipped for items already added through their name, so one
			// item is not listed twice.
			if (searchDescriptions && !added) {
				String description = eqInfo.getDescription().toLowerCase();
				if (description.contains(searchText)) {
					if (maximumValue == -1 || eqInfo.getCost() <= maximumValue) {
						listEligible.add(eqInfo.getEquipmentName());
						hashMapNameToKey.put(eqInfo.getEquipmentName(), key);
					}
				}
			}
		} 

		// Sorts by display name, which is the text the user sees.
		Collections.sort(listEligible);
		
		if (listEligible.size() == 0) {
			listEligible.add(NOEQUIPMENT);
			currentEquipment = NOEQUIPMENT;
			textViewChosen.setVisibility(View.INVISIBLE);
		}
		else if (currentEquipment != null && !hashMapNameToKey.containsKey(currentEquipment)) {
			currentEquipment = null;
			textViewChosen.setVisibility(View.INVISIBLE);
		}
		
		// The adapter also receives the name-to-key map and the placeholder, with false passed as
		// its final flag.
		listViewAdapterSearchEquipment = new ListViewAdapterSearchItems(mA, listEligible, hashMapNameToKey, NOEQUIPMENT, false);
		listView.setAdapter(listViewAdapterSearchEquipment);
		listView.setOnItemClickListener(new OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> arg0, View v, int index, long k) {
	        	currentEquipment = listEligible.get(index);
	    		textViewChosen.setText(currentEquipment);
	    		// The adapter also shows the detail view for the tapped row.
	    		listViewAdapterSearchEquipment.showDetail(v);
	    		if (currentEquipment.equals(NOEQUIPMENT)) {
	    			textViewChosen.setVisibility(View.INVISIBLE);
	    		}
	    		else {
	    			textViewChosen.setVisibility(View.VISIBLE);
	    		}
	        }
	    });
	}

	/**
	 * Ignores null or placeholder choices. One named item is blocked with a toast and the dialog
	 * stays open; another shows a warning toast but is still added.
	 */
	private void select() {
		if (currentEquipment != null && !currentEquipment.equals(NOEQUIPMENT)) {
			if (currentEquipment.equals("Bracers of Armor")) {
				Toast.makeText(mainActivity, "Bracers of Armor can be found in the Manage Armor section, as they be enchanted with armor special abilities", Toast.LENGTH_LONG).show();
			}
			else {
				if (currentEquipment.equals("Gloves of Dueling")) {
					Toast.makeText(mainActivity, "Check with your GM whether Gloves of Dueling work with your classes and archetypes.", Toast.LENGTH_LONG).show();
				}
				String key = hashMapNameToKey.get(currentEquipment);
				
				EquipmentHolder eqH = new EquipmentHolder();
				eqH.setWorn(checkBoxWear.isChecked());
				// Quantity starts at the item's default amount; put replaces any existing entry
				// under the same key in this level's map.
				eqH.setQuantity(mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(key).getDefaultAmount());
				mainActivity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).put(key, eqH);

				// Saving happens before the manage dialog is refreshed and before the dismiss.
				autoSave();

				// If a manage-equipment dialog is open under that tag, it is refreshed so that it
				// lists the new item.
				DialogManageEquipmentSlotted dialogManageEquipment = (DialogManageEquipmentSlotted) mainActivity.getSupportFragmentManager().findFragmentByTag("dialogManageEquipment");
				if (dialogManageEquipment != null) {
					dialogManageEquipment.refreshEquipment();
				}
				dismiss();
			}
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
