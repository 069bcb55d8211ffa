/*
 * Searches the loaded feat catalogue for a pet, splits the matches into eligible and ineligible
 * lists, and assigns the chosen feat to one level slot. setView reads the "specialName" and
 * "levelArrayPos" arguments and wires the buttons, and the search button passes a lowercased query
 * to setListView. setListView filters by the checkbox flags held in fields, then rebuilds the
 * lists, adapter and row listener on every search. A row click stores currentFeat, which the info
 * button and selectFeat both read. selectFeat either commits at once or first asks for
 * confirmation through openOverrideDialogCheck; both paths call PetActionFeats.featSelected, save
 * and close.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshot;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.feats.requirements.EligibleFeatLists;
import com.belsatro.pathbuilder.pets.petActions.PetActionFeats;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.PetSnapshopReport;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterSearchFeats;

import java.util.ArrayList;
import java.util.List;

public class PetDialogSearchFeats extends PetDialog{
	
		private ListView listViewFeats;
		private TextView textViewChosen;
		private int category=0;
		private String currentFeat;
		private List<String> listEligibleFeats;

		private List<String> listIneligibleFeats;
		private LinearLayout buttonSelect;
		private LinearLayout buttonInfo;
		private String specialName;
		private List<String> listAvailableNoReqFeats=new ArrayList<String>();
		/**
		 * Placeholder row shown when nothing matches; the info button, selectFeat and the row
		 * click all compare against it by equals, so it can never be opened or selected.
		 */
		private String NOFEATS="No feats available";
		private int levelArrayPos;
		/**
		 * Search-scope flags set by the checkboxes; they only apply to the next search and do not
		 * redo the current one.
		 */
		private boolean searchNames=true;
		private boolean searchDescriptions=false;
		private boolean searchRequirements=false;
		private PetListViewAdapterSearchFeats petListViewAdapterSearchFeats;
		/**
		 * When true, the search also covers feats whose rulebook is not enabled; selectFeat still
		 * refuses those.
		 */
		private boolean searchDisabled;
		private boolean showAll;
		private View rootView;
		
		

		@Override
		public View setView(LayoutInflater inflater, ViewGroup container) {
			
			
			rootView=inflater.inflate(R.layout.dialog_fragment_search_feats, container,false);
			
			//initiate variables and listView
			specialName=getArguments().getString("specialName");
			levelArrayPos=getArguments().getInt("levelArrayPos");
			listViewFeats=(ListView) rootView.findViewById(R.id.listview_traits);
			textViewChosen=(TextView) rootView.findViewById(R.id.button_select_feat_chosen);
			buttonInfo=(LinearLayout) rootView.findViewById(R.id.button_info);
			
			
			//Set click listeners for buttons
			buttonInfo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					// Open the feat's page in a browser
					if(currentFeat!=null&&!currentFeat.equals(NOFEATS)){
						// The feat name is appended to the lookup URL exactly as it is stored in
						// the catalogue.
						String url="http://archivesofnethys.com/FeatDisplay.aspx?ItemName="+currentFeat;
						Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						getActivity().startActivity(i);
						Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
					}
				}});
			
			buttonSelect=(LinearLayout)rootView.findViewById(R.id.button_select);
			buttonSelect.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					selectFeat();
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
					// The query is lowercased to match the lowercased names, descriptions and
					// prerequisites; an empty query is ignored, so the previous results stay on
					// screen.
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
			
			CheckBox checkBoxSearchRequirements=(CheckBox)rootView.findViewById(R.id.checkbox_search_requirements);
			checkBoxSearchRequirements.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					searchRequirements=((CheckBox) v).isChecked();
				}});
			
			CheckBox checkboxSearchDisabled=(CheckBox)rootView.findViewById(R.id.checkbox_search_disabled);
			checkboxSearchDisabled.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					searchDisabled=((CheckBox) v).isChecked();
				}});
			return rootView;
			
		
		}
		
		
		
		/**
		 * Returns true only when the feat is in the catalogue and its source, with null read as
		 * "CRB", is a key in the rulebook map whose value is true. An unknown feat or an unlisted
		 * source returns false.
		 */
		private boolean isRulebookAvailable(String name){
			FeatInformation featInformation=dataControl.getFeatLoader().getHashMapFeats().get(name);
			if(featInformation!=null){
				String source=featInformation.getSource();
				if (source==null)source="CRB";
				if (dataControl.getHashMapRulebooks().containsKey(source)){
					if (dataControl.getHashMapRulebooks().get(source)){
						return true;
					}
				}
			}
			return false;
		}
		
		
		public void setListView(String search){

			List<String> listAllFeats=new ArrayList<String>();
			List<String> listTemp=new ArrayList<String>();
			
			
			// First pass picks the candidates: every catalogue key when searchDisabled is set,
			// otherwise only feats whose rulebook is enabled.
			for (String feat:dataControl.getFeatLoader().getHashMapFeats().keySet()){
				if (searchDisabled){
					listTemp.add(feat);
				}else{
					if (isRulebookAvailable(feat))listTemp.add(feat);
				}
			}
			
			// Each candidate is added at most once, because every later check is skipped after an
			// earlier one matches. For example, query "power" matches the name "Power Attack", so
			// its description is never read. The order follows the key set; this method does not
			// sort.
			for (String temp:listTemp){
				boolean eligible=false;
				
				if (searchNames&&temp.toLowerCase().contains(search)){
					eligible=true;
					listAllFeats.add(temp);
				}
				
				if (searchDescriptions&&eligible==false){
					FeatInformation featInformation=dataControl.getFeatLoader().getHashMapFeats().get(temp);
					if (featInformation!=null){
						if(featInformation.getDescription().toLowerCase().contains(search)){
							eligible=true;
							listAllFeats.add(temp);
						}
					}
				}
				
				if (searchRequirements&&eligible==false){
					FeatInformation featInformation=dataControl.getFeatLoader().getHashMapFeats().get(temp);
					if (featInformation!=null){
						if(featInformation.getPrerequisites().toLowerCase().contains(search)){
							listAllFeats.add(temp);
						}
					}
				}
			}
			
			
			
			listEligibleFeats=new ArrayList<String>();
			listIneligibleFeats=new ArrayList<String>();

			// A fresh snapshot of the pet is built on every search, so eligibility reflects the
			// pet's current state at that moment.
			PetReport petReport=petControl.getPetReport();
			PetSnapshopReport petSnapshopReport=new PetSnapshopReport(petControl, petReport);
			CharacterSnapshot characterSnapshot=petSnapshopReport.getCharacterSnapshot();
			EligibleFeatLists eligibleFeatLists;
			
			eligibleFeatLists=new EligibleFeatLists(getActivity(), dataControl, characterSnapshot, specialName,listAllFeats,"",true);
			
			// The row click indexes listEligibleFeats by position, so the adapter must show rows
			// in that list's order. Names that also appear in listIneligibleFeats are coloured red
			// when chosen.
			listEligibleFeats.addAll(eligibleFeatLists.getListParsedFeats());
			listIneligibleFeats.addAll(eligibleFeatLists.getListIneligible());
			
			
			//add No feats available if no available feats
						if (listEligibleFeats.size()==0){
							
							// currentFeat is set to the placeholder so the info and select buttons
							// do nothing until a search finds something and a row is picked.
							listEligibleFeats.add(NOFEATS);
							currentFeat=NOFEATS;;
							textViewChosen.setVisibility(View.INVISIBLE);
						}
			
			

			// A new adapter and listener replace the old ones on each search, and they share the
			// freshly built lists.
			petListViewAdapterSearchFeats=new PetListViewAdapterSearchFeats(mainActivity,listEligibleFeats,listIneligibleFeats,NOFEATS);
			listViewFeats.setAdapter(petListViewAdapterSearchFeats);

			//On click, choose the feat and display its details
			listViewFeats.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
					
					currentFeat=listEligibleFeats.get(position);
					textViewChosen.setText(currentFeat);
					petListViewAdapterSearchFeats.showDetail(view);

					if (listIneligibleFeats.contains(currentFeat)){
						textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
					}else{
						textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));
					}


					if(currentFeat.equals(NOFEATS)){
						textViewChosen.setVisibility(View.INVISIBLE);
					}else{
						textViewChosen.setVisibility(View.VISIBLE);
					}


				}});
			
		}

		/**
		 * The rulebook check runs before the eligibility check, so a feat found with
		 * searchDisabled can be viewed but not picked while its book is disabled. A feat missing
		 * from the catalogue does nothing.
		 */
		private void selectFeat(){

			if (currentFeat!=null&&!currentFeat.equals(NOFEATS)){
				FeatInformation featInformation=dataControl.getFeatLoader().getHashMapFeats().get(currentFeat);
				if (!isRulebookAvailable(currentFeat)){
					Toast.makeText(getActivity(), "This rulebook is currently disabled in options.", Toast.LENGTH_LONG).show();
				}else{
					if (featInformation!=null){
						//Checks if feat is eligible, or selected from options
						if (featInformation.getTempAvailableCheck()||listAvailableNoReqFeats.contains(currentFeat)){
							new PetActionFeats(mainActivity, petControl).featSelected(levelArrayPos, currentFeat, specialName);
							autoSave();
							dismiss();
						}else{
							openOverrideDialogCheck();
						}
					}
				}
			}
		}
		
		/**
		 * Yes commits the same way as the direct path and closes both the confirmation and this
		 * dialog. Cancel closes only the confirmation, so the search stays open.
		 */
		private void openOverrideDialogCheck(){


			final Dialog dialog=new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_ok);

			TextView contentView=(TextView)dialog.findViewById(R.id.dialog_info);
			contentView.setText("Prerequisites not met or feat taken/awarded too many times.  Select anyway?");

			LinearLayout cancel=(LinearLayout)dialog.findViewById(R.id.dialog_cancel);
			LinearLayout ok=(LinearLayout)dialog.findViewById(R.id.dialog_ok);
			TextView textView=(TextView) ok.findViewById(R.id.dialog_ok_text_view);
			textView.setText("Yes");

			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Uses currentFeat as it stands when Yes is pressed, not when the confirmation
					// opened.
					new PetActionFeats(mainActivity, petControl).featSelected(levelArrayPos, currentFeat, specialName);
					autoSave();
					dialog.dismiss();
					dismiss();
					
				}
			});

			dialog.show();	
		}
		
		
		private void autoSave(){
			mainActivity.autoSave();
		}
		

	



}
