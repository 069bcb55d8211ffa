/*
 * Lets the user pick a defined equipment item for a slot and store it in the character's equipment
 * map for one level position, replacing the item the dialog opened with. onCreateView reads the
 * level position and optional key, derives the starting slot from that key, and wires the slot
 * spinner, cost filter, show-all toggle and buttons. Each filter change calls setEquipmentSpinner,
 * which rebuilds the name-sorted list and, gated by started, reselects currentKey. Select and
 * Clear write through the character manager, auto-save, refresh the dialog tagged
 * dialogManageEquipment if present, and dismiss.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogManageItems extends DialogFragment 
{

	private MainActivity mainActivity;
	
	private LinearLayout layoutItems;
	private ListView listViewItems;
	private TextView textViewChosen;
	private Spinner spinnerSlot;
		
	/**
	 * categoryStarted makes the spinner listener skip reading the spinner on its first callback;
	 * started stops setEquipmentSpinner from reselecting currentKey more than once until the
	 * show/hide toggle clears it; showAll is passed to the list adapter and turns off per-row
	 * detail toggling.
	 */
	private boolean categoryStarted;
	private boolean started;
	private boolean showAll;
	
	private int levelArrayPos;
	private int slot;
	/**
	 * Cost ceiling for the list; -1 means no limit, and any cost at or below it passes, so typing
	 * 500 keeps an item costing exactly 500.
	 */
	private int maximumValue = -1;
	
	/**
	 * originalKey is the key the dialog opened with and is what Select and Clear remove;
	 * currentKey follows the user's choice in the list.
	 */
	private String originalKey;
	private String currentKey;
	/**
	 * Parallel lists kept in the same sorted order, so one list position indexes both the shown
	 * name and its key.
	 */
	private List<String> listDefinedNames;
	private List<String> listDefinedKeys; 
	

	private View rootView;
	
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_manage_wondrous_items, container, false);
				
		mainActivity = (MainActivity) getActivity();
				
		levelArrayPos = getArguments().getInt("levelArrayPos");
		currentKey = getArguments().getString("key");
		Log.w(Constants.TAG, "CURRENT KEY IS  " + currentKey);
		
		// Slot 12 is the fallback when no key is given or the key is not among the defined
		// equipment; otherwise that item's slot is used so the spinner opens on it.
		slot = 12;
		if (currentKey != null)
		{
			originalKey = currentKey;
			HashMap<String, EquipmentInformation> hashMapDefinedEquipment = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment();
			if (hashMapDefinedEquipment.containsKey(currentKey))
			{
				slot = hashMapDefinedEquipment.get(currentKey).getSlot();
			}
		}
		
		Log.w(Constants.TAG, "SLOT IS  " + slot);

		LinearLayout buttonShowHide = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
		buttonShowHide.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				TextView textViewShowHide = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
				if (showAll)
				{
					showAll = false;
					textViewShowHide.setText("+");
				}
				else
				{
					showAll = true;
					textViewShowHide.setText("-");
				}
				
				// Clearing started lets the rebuilt list reselect and scroll to currentKey again
				// under the new display mode.
				started = false;
				setEquipmentSpinner();
			}
		});
		
		
		textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);
		listViewItems = (ListView) rootView.findViewById(R.id.listview_items);
		spinnerSlot = (Spinner) rootView.findViewById(R.id.spinner_slot);
		EditText editTextMaxValue = (EditText) rootView.findViewById(R.id.edit_text_max_value);
		
		editTextMaxValue.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
		    {
		        if (actionId == EditorInfo.IME_ACTION_DONE)
		        {
		        	String text = editTextMaxValue.getText().toString();
		        	// Here this is the anonymous listener, so the call reaches its private
		        	// onMaxValueTyped below.
		        	this.onMaxValueTyped(text);

		        	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		        	
		            return true;
		        }
		        return false;
		    }
		    
		    private void onMaxValueTyped(String text)
		    {
		    	// Reset first so empty or non-numeric text, such as "abc", removes the cost filter
		    	// instead of keeping the previous ceiling.
		    	maximumValue = -1;
		    	Log.w(Constants.TAG, "text is " + text);
		    	if (text.length() > 0)
				{
		    		if(isInteger(text))
		    		{
		    			int parsedInt = Integer.parseInt(text);
		    			maximumValue = parsedInt;
		    		}
				}
		    	setEquipmentSpinner();
		    }
		});
		
		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		
		final CheckBox checkBoxWear = (CheckBox) rootView.findViewById(R.id.checkbox_wear);
		// An item already in this level's profile keeps its stored worn state; a new item defaults
		// to worn.
		if (equipmentAlreadyAdded(currentKey))
		{
			boolean worn = mainActivity.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(currentKey).isWorn();
			checkBoxWear.setChecked(worn);
		}
		else checkBoxWear.setChecked(true);
		
		LinearLayout buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
			
		ArrayAdapter<String> adapterCat = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, mainActivity.getDataControl().staticData.slots);
		spinnerSlot.setAdapter(adapterCat);
				
		spinnerSlot.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
			{
				// The first callback rebuilds the list with the slot derived from the key without
				// reading the spinner, so that slot is not overwritten; later callbacks take the
				// slot from the selected name through hashMapSlotNames.
				if (!categoryStarted)
				{
					Log.w(Constants.TAG, "CALLING, CATEGORY NOT STARTED");
					setEquipmentSpinner();
					categoryStarted = true;
				}
				else
				{
					String slotName = spinnerSlot.getSelectedItem().toString();
					slot = mainActivity.getDataControl().staticData.hashMapSlotNames.get(slotName);
					Log.w(Constants.TAG, "CALLING, CATEGORY STARTED");
					setEquipmentSpinner();
				}
				
				// Slots above 12 hide the worn checkbox and force it checked, so items in those
				// slots are always stored as worn.
				if (slot > 12)
				{
					checkBoxWear.setVisibility(LinearLayout.GONE);
					checkBoxWear.setChecked(true);
				}
				else checkBoxWear.setVisibility(LinearLayout.VISIBLE);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}			
		});
		
		buttonSelect.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				String name = null;
				HashMap<String, EquipmentInformation> hashEquip = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment();
				// A null or unknown currentKey leaves name null, so the click does nothing and the
				// dialog stays open.
				if (hashEquip.containsKey(currentKey))
				{
					name = hashEquip.get(currentKey).getEquipmentName();
				}
				
				if (name != null)
				{
					// This item is not stored from here: only a toast is shown and the dialog
					// stays open.
					if (name.equals("Bracers of Armor"))
					{
						Toast.makeText(mainActivity, "Bracers of Armor can be found in the Manage Armor section, as they be enchanted with armor special abilities", Toast.LENGTH_LONG).show();
					}
					else
					{
						if (name.equals("Gloves of Dueling"))
						{
							Toast.makeText(mainActivity, "Check with your GM whether Gloves of Dueling work with your classes and archetypes.", Toast.LENGTH_LONG).show();
						}
						// Removing the original key before the put means a changed selection
						// replaces the old item instead of adding a second one; re-choosing the
						// same key just stores it again with fresh values.
						if (originalKey != null)
						{
							mainActivity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).remove(originalKey);
						}
						
						EquipmentHolder equipmentholder = new EquipmentHolder();
						equipmentholder.setWorn(checkBoxWear.isChecked());
						// Quantity is set to the item's default amount on every save, even when
						// the original item is selected again.
						equipmentholder.setQuantity(mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(currentKey).getDefaultAmount());
						mainActivity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).put(currentKey, equipmentholder);
						
						autoSave();
						
						// The parent dialog, if still open under its tag, is refreshed so it shows
						// the change before this one closes.
						DialogManageEquipmentSlotted dialogManageEquipment = (DialogManageEquipmentSlotted) mainActivity.getSupportFragmentManager().findFragmentByTag("dialogManageEquipment");
						if (dialogManageEquipment != null) dialogManageEquipment.refreshEquipment();
						dismiss();
					}
				}

			}
		});
		
		LinearLayout buttonClear = (LinearLayout) rootView.findViewById(R.id.button_clear);
		buttonClear.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v)
			{
				// Clear acts only when the dialog was opened on an existing item; otherwise the
				// button does nothing.
				if (originalKey != null)
				{
					mainActivity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).remove(originalKey);
					autoSave();
					DialogManageEquipmentSlotted dialogManageEquipment = (DialogManageEquipmentSlotted) mainActivity.getSupportFragmentManager().findFragmentByTag("dialogManageEquipment");
					if (dialogManageEquipment != null) dialogManageEquipment.refreshEquipment();
					dismiss();
				}
			}
		});
		
		LinearLayout buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
		buttonInfo.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v)
			{
				if (currentKey != null)
				{
					HashMap<String, EquipmentInformation> hashMapDefinedEquipment = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment();
					if (hashMapDefinedEquipment.containsKey(currentKey))
					{
						EquipmentInformation equipInfo = hashMapDefinedEquipment.get(currentKey);
						ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
						actionBrowser.openBrowser(equipInfo.getRef());
					}
				}
			}
		});
				
		buttonCancel.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				dismiss();
			}
		});
		
		// Positions the spinner on the name of the starting slot; if the name is not found
		// getIndex returns position 0.
		String slotName = mainActivity.getDataControl().staticData.hashMapSlotIntegers.get(slot);
		spinnerSlot.setSelection(this.getIndex(spinnerSlot, slotName));
		
		return rootView;	
	}
	
	/**
	 * True only when Integer.parseInt accepts the text, so values beyond the int range or
	 * containing spaces give false.
	 */
	public boolean isInteger(String str)
	{
	    try
	    {
	        Integer.parseInt(str);
	        return true;
	    }
	    catch(Exception e) 
	    {
	        return false;
	    }
	}
	
	
	/**
	 * Case-insensitive linear search over the spinner's items; returns the first matching
	 * position, or 0 when nothing matches.
	 */
	private int getIndex(Spinner spinner, String myString)
	{
		int index = 0;
		for (int i = 0; i < spinner.getCount(); i++)
		{
			if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString))
			{
				index = i;
				break;
			}
		}
	 return index;
	}

	/**
	 * Saves only when auto-save is on; a character with no file name yet is saved with saveAs
	 * true.
	 */
	private void autoSave() 
	{				
		if (mainActivity.getDataControl().isAutoSave())
		{
			FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
			boolean saveAs = (mainActivity.getCharacterManager().getFileName() == null) ? true : false;
			fileLoader.saveCharacter(mainActivity, saveAs, false);
		}
	}
		
	/**
	 * Rebuilds both lists from every defined item whose slot equals slot and whose cost passes
	 * maximumValue, inserting each name at its sorted position, then installs a new adapter and
	 * click listener; the map's iteration order does not affect the result because getSortedIndex
	 * places each name.
	 */
	public void setEquipmentSpinner()
	{
		Log.w(Constants.TAG, "SETTING EQUIPMENT LISTVIEW");
		
		listDefinedNames = new ArrayList<String>();
		listDefinedKeys = new ArrayList<String>();
		
		HashMap<String, EquipmentInformation> hashMapDefinedEquipment = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment();
		for (String key : hashMapDefinedEquipment.keySet())
		{
			EquipmentInformation equipInfo = hashMapDefinedEquipment.get(key);
			if (equipInfo != null)
			{
				if (equipInfo.getSlot() == slot)
				{
					if (maximumValue == -1 || equipInfo.getCost() <= maximumValue)
					{
						String name = equipInfo.getEquipmentName();
						// The same index is used for both lists so each key stays aligned with its
						// name.
						int index = getSortedIndex(name, listDefinedNames);
						listDefinedKeys.add(index, key);
						listDefinedNames.add(index, name);
					}
				}
			}
		}
			
		final ListViewAdapterItems listViewAdapterItems = new ListViewAdapterItems(mainActivity, listDefinedNames, listDefinedKeys, originalKey, showAll);
		listViewItems.setAdapter(listViewAdapterItems);
		
		listViewItems.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
            {
        		// In compact mode a tap also expands that row's detail through the adapter.
        		if (!showAll) listViewAdapterItems.showDetail(v);
            	// The key is read by position from listDefinedKeys, which is in the adapter's
            	// order.
            	currentKey = listDefinedKeys.get(position);
            	
            	HashMap<String, EquipmentInformation> hashMapDefinedEquipment = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment();
            	if (hashMapDefinedEquipment.containsKey(currentKey))
            	{
            		String chosen = hashMapDefinedEquipment.get(currentKey).getEquipmentName();
            		textViewChosen.setText(chosen);
            		textViewChosen.setVisibility(LinearLayout.VISIBLE);
            	}
            }
        });
		
		if (currentKey != null)
		{
			// Preselects currentKey only on the first rebuild after opening or after a show/hide
			// toggle, and only if it passes the current slot and cost filters; performItemClick
			// runs the click listener above so the chosen label is filled in.
			if (!started && listDefinedKeys.contains(currentKey))
			{
				int position = listDefinedKeys.indexOf(currentKey);
				Log.w(Constants.TAG, "SCROLLING TO " + position);
				listViewItems.requestFocusFromTouch();
				listViewItems.setSelection(position);           
								
				listViewItems.setItemChecked(position, true);
		        View v = listViewItems.getAdapter().getView(position, null, null);
		        listViewItems.performItemClick(v, position, listViewItems.getAdapter().getItemId(position));
				started = true;
			}
		}
		
	}
	
    /**
     * Returns the position before the first entry that sorts after x ignoring case, or list.size()
     * when none does. Example: list [axe, Cloak] and x "boots": at i=0 "boots" is after "axe" so
     * index becomes 2, at i=1 it is before "cloak" so index becomes 1 and the loop stops. An empty
     * list gives 0; an equal name goes after the existing one.
     */
    private static int getSortedIndex(String x, List<String> list)
    {
        int index = 0;

        for (int i = 0; i < list.size(); i++)
        {
            if (x.toLowerCase().compareTo(list.get(i).toLowerCase()) < 0)
            {
                index = i;
                break;
            }
            else
            {
            	index = list.size();
            }
        }

        return index;
    }
    
    /**
     * Checks this level's array entry first so a level with no equipment map returns false instead
     * of being looked up.
     */
    private boolean equipmentAlreadyAdded(String key) 
    {
		HashMap<String, EquipmentHolder>[] hashMaps = mainActivity.getCharacterManager().getHashMapProfileEquipment();
		if (hashMaps[levelArrayPos] != null)
		{
			if (mainActivity.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).containsKey(key))
			{
				return true;
			}
		}
		return false;
	}
			
	
	public void hideEquipmentPanel()
	{
		layoutItems.setVisibility(LinearLayout.INVISIBLE);
	}

}
