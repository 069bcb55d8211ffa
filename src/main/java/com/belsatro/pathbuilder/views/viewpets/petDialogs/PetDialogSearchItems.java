/*
 * Searches the defined-equipment catalogue by name or description and adds the chosen item to the
 * pet's profile equipment, with its worn flag taken from a checkbox. Rows show display names, and
 * hashMapNameToKey maps each shown name back to its catalogue key, which the info button and
 * select both use. setListView rebuilds the list, the map and the adapter on every search, and a
 * row click sets currentEquipment.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterSearchItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PetDialogSearchItems extends PetDialog{
	
	private LinearLayout buttonSelect;
	private LinearLayout buttonInfo;
	private List<String> listEligible;
	private TextView textViewChosen;
	private String NOEQUIPMENT="No equipment available";
	private String currentEquipment;
	private ListView listView;
	private boolean searchNames=true;
	private boolean searchDescriptions=false;
	/**
	 * Rebuilt on every search. If two items share a display name, both rows appear, but the later
	 * key overwrites the earlier one, so both rows resolve to the same item.
	 */
	private HashMap<String,String> hashMapNameToKey=new HashMap<String,String>();
	private CheckBox checkBoxWear;
	private PetListViewAdapterSearchItems petListViewAdapterSearchItems;
	private View rootView;

	@Override
	public View setView(LayoutInflater inflater, ViewGroup container) {
		
		rootView=inflater.inflate(R.layout.dialog_fragment_search_equipment, container,false);
		checkBoxWear=(CheckBox)rootView.findViewById(R.id.checkbox_wear);
		listView=(ListView) rootView.findViewById(R.id.listview_traits);
		textViewChosen=(TextView) rootView.findViewById(R.id.button_select_feat_chosen);
		buttonInfo=(LinearLayout) rootView.findViewById(R.id.button_info);
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				// Open the equipment's reference page in a browser
				if(currentEquipment!=null){
					// The placeholder and any name without a mapped key give a null lookup here,
					// so the containsKey check stops the browser from opening.
					String nameLookup=hashMapNameToKey.get(currentEquipment);
					
					if (dataControl.getEquipmentLoader().getHashMapDefinedEquipment().containsKey(nameLookup)){
						EquipmentInformation equipmentInformation=dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(nameLookup);
						String url=equipmentInformation.getRef();
						// A missing or empty reference falls back to the default site.
						if (url==null)url="http://www.d20pfsrd.com/";
						
						if (url.length()==0)url="http://www.d20pfsrd.com/";
						Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						getActivity().startActivity(i);
						Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
					}
				}
			}});
		
		buttonSelect=(LinearLayout)rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				select();
			}});
		 
		LinearLayout buttonClose=(LinearLayout)rootView.findViewById(R.id.button_cancel);
		buttonClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				dismiss();
			}});
		
		EditText editText=(EditText)rootView.findViewById(R.id.edit_text_search);
		LinearLayout search=(LinearLayout)rootView.findViewById(R.id.button_search);
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				String search=editText.getText().toString().toLowerCase();
				// An empty query is ignored, so the previous results stay on screen.
				if (search.length()>0){
					setListView(search);
				}
			}});

		CheckBox checkBoxSearchNames=(CheckBox)rootView.findViewById(R.id.checkbox_search_names);
		checkBoxSearchNames.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				searchNames=((CheckBox) v).isChecked();
			}});
		
		CheckBox checkBoxSearchDescriptions=(CheckBox)rootView.findViewById(R.id.checkbox_search_description);
		checkBoxSearchDescriptions.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				searchDescriptions=((CheckBox) v).isChecked();
			}});
			
		return rootView;


	}
	
	
	public void setListView(String search){
		listEligible=new ArrayList<String>();
		
		hashMapNameToKey=new HashMap<String,String>();
		Set<String> setTemp=dataControl.getEquipmentLoader().getHashMapDefinedEquipment().keySet();

		// The description is checked only if the name did not match, so each key adds at most one
		// row. For example, query "ring" matches "Ring of Protection" by name alone.
		for (String key:setTemp){
			EquipmentInformation equipmentInformation=dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(key);
			
			boolean eligible=false;
			
			//Find equipment by name
			if (searchNames){
				if(equipmentInformation.getEquipmentName().toLowerCase().contains(search)){
					listEligible.add(equipmentInformation.getEquipmentName());
					hashMapNameToKey.put(equipmentInformation.getEquipmentName(),key);
					eligible=true;
				}
			}

			if (searchDescriptions){
				if(eligible==false){
					if(equipmentInformation.getDescription().toLowerCase().contains(search)){
						listEligible.add(equipmentInformation.getEquipmentName());
						hashMapNameToKey.put(equipmentInformation.getEquipmentName(),key);
						eligible=true;
					}
				}
			}
			
		}	
		
		// Natural String order, which is case-sensitive, so capitalised names sort before
		// lowercase ones.
		Collections.sort(listEligible);
		
		// A chosen name that this search did not find has no key now, so the choice is cleared.
		if (currentEquipment!=null && !hashMapNameToKey.containsKey(currentEquipment)){
			currentEquipment=null;
			textViewChosen.setVisibility(View.INVISIBLE);
		}
		
		//add No equipment if no available equipment
		if (listEligible.size()==0){
			// currentEquipment is set to the placeholder, which select then ignores.
			listEligible.add(NOEQUIPMENT);
			currentEquipment=NOEQUIPMENT;
			textViewChosen.setVisibility(View.INVISIBLE);
		}

		petListViewAdapterSearchItems=new PetListViewAdapterSearchItems(mainActivity,listEligible,hashMapNameToKey, NOEQUIPMENT, false);
		listView.setAdapter(petListViewAdapterSearchItems);

		//On click, choose the equipment and display its details
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list index maps straight to the row position, because the adapter is built
				// on this same sorted list.
				currentEquipment=(listEligible.get(position));
				textViewChosen.setText(currentEquipment);
				petListViewAdapterSearchItems.showDetail(view);

				if(currentEquipment.equals(NOEQUIPMENT)){
					textViewChosen.setVisibility(View.INVISIBLE);
				}else{
					textViewChosen.setVisibility(View.VISIBLE);
				}


			}});
		
	}
	
	/**
	 * The placeholder does nothing. "Bracers of Armor" is refused with a pointer to the armour
	 * section. "Gloves of Dueling" shows a warning but is still added.
	 */
	private void select(){
		
		if (currentEquipment!=null){
			if (currentEquipment.equals(NOEQUIPMENT)){
				
			}else{
				if (currentEquipment.equals("Bracers of Armor")){
					Toast.makeText(mainActivity, "Bracers of Armor can be found in the Manage Armor section, as they be enchanted with armor special abilities", Toast.LENGTH_LONG).show();
				}else{
					if (currentEquipment.equals("Gloves of Dueling")){
						Toast.makeText(mainActivity, "Check with your GM whether Gloves of Dueling work with your classes and archetypes.", Toast.LENGTH_LONG).show();
					}
					
					String key=hashMapNameToKey.get(currentEquipment);
					EquipmentHolder equipmentHolder=new EquipmentHolder();
					equipmentHolder.setWorn(checkBoxWear.isChecked());
					
					// The entry is stored under the catalogue key, so adding the same item again
					// replaces its earlier holder and worn flag. It is saved before refreshInfo
					// and dismiss run.
					petControl.getPetDefinition().getHashMapProfileEquipment().put(key, equipmentHolder);
					autoSave();
					petControl.refreshInfo();
					dismiss();
					
				}
			}
		}
	}
	
	private void autoSave(){
		mainActivity.autoSave();
	}
	




}
