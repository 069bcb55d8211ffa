/*
 * Shows a dialog for choosing one feat for a pet's feat slot, which is identified by the
 * specialName and levelArrayPos arguments. setView builds a category spinner (filtered by pet type
 * and enabled rulebooks), a rulebook filter spinner and the buttons. It then picks a starting
 * category from the slot's current feat and calls setFeatSpinner. setFeatSpinner rebuilds the feat
 * list each time the category, the rulebook or the show-all toggle changes, and while it checks
 * eligibility the slot's original feat is treated as not taken. selectFeat records the chosen feat
 * through PetActionFeats and autosaves, or asks for an override first when the feat is not marked
 * available.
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
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshot;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.feats.requirements.EligibleFeatLists;
import com.belsatro.pathbuilder.pets.petActions.PetActionFeats;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.PetSnapshopReport;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterFeats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PetDialogFeats extends PetDialog {
	private View rootView;
	/**
	 * Index into the pet's level array; passed to PetActionFeats and used to remove and restore
	 * the original feat's level-taken record.
	 */
	private int levelArrayPos;
	/**
	 * Key of this slot in the pet definition's feat map; also passed to EligibleFeatLists and
	 * PetActionFeats.
	 */
	private String specialName;

	/**
	 * Set once the current feat has been auto-clicked in the list, so later rebuilds don't repeat
	 * it; the show/hide toggle clears it.
	 */
	private boolean started;
	/**
	 * This flag and categoryStarted let each spinner ignore its first selection callback, so
	 * building the dialog doesn't clear currentFeat.
	 */
	private boolean rulebookStarted;
	private boolean categoryStarted;
	private boolean noReqs;
	private List<String> listEligibleFeats;
	private List<String> listIneligibleFeats;
	/**
	 * Created empty here and shared with the list adapter; selectFeat accepts any name in it
	 * without the override prompt.
	 */
	private List<String> listAvailableNoReqFeats;
	/**
	 * Numeric category as used by the feat loader's getCategoryList; the values match
	 * hashMapFeatCategories, so 13 is Animal Feats and 0 is Combat Feats.
	 */
	private int category;
	/**
	 * Highlighted feat name: empty when none is picked, and NOFEATS when the list had nothing to
	 * show.
	 */
	private String currentFeat = "";
	/**
	 * Feat held by the slot when the dialog opened; stays empty if that name has no
	 * FeatInformation, which turns off Clear and the times-taken adjustment.
	 */
	private String originalFeat = "";
	private HashMap<String, Integer> hashMapFeatCategories;
	/**
	 * Placeholder row text, compared with equals so that the info and select buttons ignore it.
	 */
	private String NOFEATS = "No feats available";

	private ListView listViewFeats;

	private TextView textViewChosen;

	private LinearLayout buttonInfo;
	private LinearLayout buttonSelect;


	private Spinner spinnerRulebooks;
	/**
	 * Passed to the adapter; when false, clicking a row also calls showDetail on it.
	 */
	private boolean showAll;
	private PetListViewAdapterFeats petListViewAdapterFeats;

	public PetDialogFeats(){
		listAvailableNoReqFeats = new ArrayList<String>();
		hashMapFeatCategories = new HashMap<String, Integer>();
	}
	
	@Override
	public View setView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.dialog_fragment_feats_expandable, container, false);
		
		// Both arguments must be set by whoever opens the dialog; setFeatSpinner and the action
		// calls depend on them.
		levelArrayPos = getArguments().getInt("levelArrayPos");
		specialName = getArguments().getString("specialName");
		
		listViewFeats = (ListView) rootView.findViewById(R.id.listview_feats);
	
		textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);
		
		LinearLayout showHideLayout  = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
		showHideLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				TextView textView = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
				// Flips the toggle and its label, then rebuilds the list with the new mode.
				if(showAll){
					showAll = false;
					textView.setText("+");
				}else{
					showAll = true;
					textView.setText("-");
				}
				
				// Clearing started lets the rebuild highlight currentFeat again in the new list.
				started = false;
				setFeatSpinner();				
			}
		});
		
		// A slot that already holds a known feat starts on that feat's first category; an animal
		// feat, an unknown feat name or an empty slot falls back to getStartingCategory.
		if(petControl.getPetDefinition().getHashMapFeats().containsKey(specialName))
		{
			currentFeat = petControl.getPetDefinition().getHashMapFeats().get(specialName);
			FeatInformation featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(currentFeat);
			if(featInformation != null){
				category = featInformation.getCategories()[0];
				if(petControl.getDataControl().getFeatLoader().getCategoryList(13).contains(currentFeat))//If selected feat was an animal feat
					category = getStartingCategory();
				originalFeat = currentFeat;
			}else{
				category = getStartingCategory();
			}
			
		}else{
			category = getStartingCategory();		
		}
		final Spinner spinnerCategory = (Spinner) rootView.findViewById(R.id.spinner_class_categories);
		
		// Maps display labels to loader categories; the category listener uses it forward, and the
		// starting-label search uses it in reverse.
		hashMapFeatCategories.put("Combat Feats", 0);
		hashMapFeatCategories.put("General Feats", 1);
		hashMapFeatCategories.put("Metamagic & Item Creation Feats", 2);
		hashMapFeatCategories.put("Teamwork Feats", 3);
		hashMapFeatCategories.put("Style Feats", 4);
		hashMapFeatCategories.put("Panache Feats", 5);
		hashMapFeatCategories.put("Grit Feats", 6);
		hashMapFeatCategories.put("Performance Feats", 7);
		hashMapFeatCategories.put("Arcane Discoveries", 8);
		hashMapFeatCategories.put("Monster Feats", 9);
		hashMapFeatCategories.put("Achievement Feats", 10);
		hashMapFeatCategories.put("Story Feats", 11);
		hashMapFeatCategories.put("Racial Feats", 12);
		hashMapFeatCategories.put("Animal Feats", 13);
		
		List<String> featCategories = new ArrayList<String>();
		//Animal feats are only offered to animal companions
		if(petControl.petFlags.petSelection.petType.equals("Animal Companion"))
			featCategories.add("Animal Feats");
		
		featCategories.add("Combat Feats");
		featCategories.add("General Feats");
		featCategories.add("Metamagic & Item Creation Feats");
		// With other rulebooks enabled every category is offered; otherwise each optional category
		// appears only when one of the rulebook keys checked for it is enabled.
		if(petControl.getDataControl().isOtherRulebooksEnabled()){
			featCategories.add("Teamwork Feats");
			featCategories.add("Style Feats");
			featCategories.add("Panache Feats");
			featCategories.add("Grit Feats");
			featCategories.add("Performance Feats");
			featCategories.add("Arcane Discoveries");
			featCategories.add("Monster Feats");
			featCategories.add("Achievement Feats");
			featCategories.add("Story Feats");			
		}else{
			if(petControl.getDataControl().getHashMapRulebooks().get("ACG")
					|| petControl.getDataControl().getHashMapRulebooks().get("APG")
					|| petControl.getDataControl().getHashMapRulebooks().get("UC")
					|| petControl.getDataControl().getHashMapRulebooks().get("UM"))
				featCategories.add("Teamwork Feats");
			if(petControl.getDataControl().getHashMapRulebooks().get("ACG")
					|| petControl.getDataControl().getHashMapRulebooks().get("UC"))
				featCategories.add("Style Feats");
			if(petControl.getDataControl().getHashMapRulebooks().get("ACG"))
				featCategories.add("Panache Feats");
			if(petControl.getDataControl().getHashMapRulebooks().get("UC")){
				featCategories.add("Grit Feats");
				featCategories.add("Performance Feats");
			}
			if(petControl.getDataControl().getHashMapRulebooks().get("UM"))
				featCategories.add("Arcane Discoveries");
			if(petControl.getDataControl().getHashMapRulebooks().get("B1"))
				featCategories.add("Monster Feats");
		}
		// Racial Feats is always offered last, while Animal Feats comes first only for animal
		// companions.
		featCategories.add("Racial Feats");

		
		
		spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapter, View arg1, int position, long arg3) {
				// The first callback only marks the spinner as started; later picks set the
				// category from the label, clear the choice and rebuild.
				if(!categoryStarted){
					spinnerCategory.setSelection(position);
					categoryStarted = true;
				}else{
					String string = adapter.getItemAtPosition(position).toString();
					category = hashMapFeatCategories.get(string);
					currentFeat = "";
					textViewChosen.setVisibility(View.INVISIBLE);
					setFeatSpinner();
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
	    });
		
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_black, featCategories);
		spinnerCategory.setAdapter(dataAdapter);
		
		
		spinnerRulebooks = (Spinner) rootView.findViewById(R.id.spinner_rulebooks);
		
		List<String> rulebooks = new ArrayList<String>();
		// Keeps the display names of enabled rulebooks, sorts them and puts All at index 0, which
		// setFeatSpinner reads as no book filter.
		for(String rulebook : petControl.getDataControl().getHashMapDropDownRulebookAbbrieviation().keySet()){//Get list of all rulebooks
			String bookAbbrieviation = petControl.getDataControl().getHashMapDropDownRulebookAbbrieviation().get(rulebook);
			if(petControl.getDataControl().getHashMapRulebooks().get(bookAbbrieviation)){//Check if rulebook is enabled
				rulebooks.add(rulebook);//If rulebook is active then add to list
			}
		}
		Collections.sort(rulebooks);
		rulebooks.add(0, "All");
		
		ArrayAdapter<String> dataAdapterRulebook = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_black, rulebooks);
		spinnerRulebooks.setAdapter(dataAdapterRulebook);
		spinnerRulebooks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapter, View arg1, int position, long arg3) {
				// Skips the first callback fired after the adapter is set; later changes clear the
				// choice and rebuild.
				if(rulebookStarted){
					currentFeat = "";
					textViewChosen.setVisibility(View.INVISIBLE);
					setFeatSpinner();
				}
				else
					rulebookStarted = true;
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
	    });
		
		
		LinearLayout clearLayout = (LinearLayout) rootView.findViewById(R.id.button_clear);
		clearLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Clear only acts when the slot had a feat at opening, and it closes the dialog
				// without an autosave.
				if(originalFeat.length() > 0){
					PetActionFeats petActionFeats =
							new PetActionFeats(mainActivity, petControl);
					petActionFeats.clearFeatChoice(specialName);
					dismiss();
				}
			}
		});

		buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Opens an external feat page for the highlighted name in a browser; empty and
				// placeholder names are ignored.
				if(currentFeat.length() > 0 && !currentFeat.equals(NOFEATS)){
					String url = "http://archivesofnethys.com/FeatDisplay.aspx?ItemName=" + currentFeat;
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					getActivity().startActivity(i);
					Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				selectFeat();
			}
		});
		
		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dismiss();
			}
		});
	    
		// Reverse lookup of the starting label; for example, category 13 gives Animal Feats, and
		// if nothing matches the label stays Combat Feats.
		String startingCat = "Combat Feats";
		for(String string : hashMapFeatCategories.keySet()){
	    	if(hashMapFeatCategories.get(string) == category){
	    		startingCat = string;
	    	}	
	    }
		
		// getIndex falls back to position 0 when the label isn't offered, although category keeps
		// its value for the first list build.
		spinnerCategory.setSelection(getIndex(spinnerCategory, startingCat));
	    
		// The first build runs with started false, so an existing feat is highlighted.
		setFeatSpinner();
		return rootView;
	}
	
	/**
	 * Animal companions open on Animal Feats (13); all other pets open on Combat Feats (0).
	 */
	private int getStartingCategory() {
		if(petControl.petFlags.petSelection.petType.equals("Animal Companion")){
			return 13;			
		}else{
			return 0;
		}
	}
	
	/**
	 * Returns the first position whose text matches, ignoring case, or 0 when none does.
	 */
	private int getIndex(Spinner spinner, String myString)
	 {
	  int index = 0;

	  for (int i=0;i<spinner.getCount();i++){
	   if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
	    index = i;
	    break;
	   }
	  }
	  return index;
	 }
	
	/**
	 * Rebuilds both lists from the current category and rulebook and then installs a new adapter
	 * and click listener; because currentFeat is kept, a feat is re-highlighted only on the first
	 * run after started was cleared.
	 */
	public void setFeatSpinner(){
		listEligibleFeats = new ArrayList<String>();
		listIneligibleFeats = new ArrayList<String>();
		
		List<String> listCategoricalFeats = new ArrayList<String>();
		
		listCategoricalFeats.addAll(dataControl.getFeatLoader().getCategoryList(category));
				
		// An empty abbreviation means no rulebook filter, which is used when All at position 0 is
		// selected.
		String bookAbbrieviation = "";
		if(spinnerRulebooks.getSelectedItemPosition() != 0){
			bookAbbrieviation = petControl.getDataControl().getHashMapDropDownRulebookAbbrieviation().get(spinnerRulebooks.getSelectedItem().toString());
		}
		
		//Quickly take chosen feats, decrease times taken and check eligibility
		boolean levelTakenRemoved = false;
		// Taking one use and this slot's level record off the original feat lets it, and any
		// repeat limits, be judged as if the slot were empty.
		if(originalFeat.length()> 0){
			FeatInformation featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(originalFeat);
			featInformation.adjustTimesTakenCompanion(-1);
			levelTakenRemoved = featInformation.removeLevelTaken(levelArrayPos);
		}
		
		PetReport petReport = petControl.getPetReport();
		
		// Builds a fresh snapshot of the pet so that eligibility sees the adjusted counts.
		PetSnapshopReport petSnapshopReport = new PetSnapshopReport(petControl, petReport);
		CharacterSnapshot characterSnapshot = petSnapshopReport.getCharacterSnapshot();

		EligibleFeatLists eligibleFeats = new EligibleFeatLists(getActivity(),
				petControl.getDataControl(),
				characterSnapshot,
				specialName, listCategoricalFeats,
				bookAbbrieviation, true);
		// The parsed list supplies the rows; a row that is also in the ineligible list is shown in
		// red once it is clicked.
		listEligibleFeats.addAll(eligibleFeats.getListParsedFeats());
		listIneligibleFeats.addAll(eligibleFeats.getListIneligible());
		
		//Retake the chosen feats and reset times taken
		if(originalFeat.length()> 0){
			FeatInformation featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(originalFeat);
			// This +1 must balance the -1 above, and the level record is put back only if one was
			// removed, so the counts are unchanged after each rebuild.
			featInformation.adjustTimesTakenCompanion(1);
			if(levelTakenRemoved) featInformation.addLevelTaken(levelArrayPos);
		}
		
		
		// An empty result shows one placeholder row and makes it current, so info and select do
		// nothing.
		if(listEligibleFeats.size() == 0){
			listEligibleFeats.add(NOFEATS);
			currentFeat = NOFEATS;
			textViewChosen.setVisibility(View.INVISIBLE);
		}
		
		petListViewAdapterFeats = new PetListViewAdapterFeats(mainActivity, listEligibleFeats, listAvailableNoReqFeats,
				originalFeat, NOFEATS, showAll);
		listViewFeats.setAdapter(petListViewAdapterFeats);
		
		listViewFeats.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
				if(!showAll)
					petListViewAdapterFeats.showDetail(arg1);
				
				currentFeat = listEligibleFeats.get(position);
				textViewChosen.setText(currentFeat);
				
				if(listIneligibleFeats.contains(currentFeat)){
					textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
				}else{
					textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));
				}
					
				if(currentFeat.equals(NOFEATS)){
					textViewChosen.setVisibility(View.INVISIBLE);
				}else{
					textViewChosen.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// Only on the first build or after a toggle, a click on currentFeat is simulated so the
		// row is highlighted and the chosen label is filled; category and rulebook changes have
		// already cleared currentFeat.
		if(currentFeat.length()> 0 && !started
				&& listEligibleFeats.contains(currentFeat))
		{
			int index = listEligibleFeats.indexOf(currentFeat);
			
			listViewFeats.requestFocusFromTouch();
			listViewFeats.setSelection(index);
			listViewFeats.setItemChecked(index, true);
			// performItemClick is given a freshly inflated row view, because the list may not have
			// laid out its rows yet.
			listViewFeats.performItemClick(listViewFeats.getAdapter().getView(index, null, null), index, listViewFeats.getAdapter().getItemId(index));
			started = true;
		}
	}
	
	/**
	 * A feat goes straight through when its FeatInformation reports getTempAvailableCheck or it is
	 * in the no-requirement list; otherwise the user is asked to override, and an unknown name
	 * does nothing.
	 */
	private void selectFeat() {
		if(currentFeat.length() > 0 && !currentFeat.equals(NOFEATS)){
			FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(currentFeat);
			if(featInformation != null){
				if(featInformation.getTempAvailableCheck() || listAvailableNoReqFeats.contains(currentFeat)){
					PetActionFeats petActionFeats =
							new PetActionFeats(mainActivity, petControl);
					petActionFeats.featSelected(levelArrayPos, currentFeat, specialName);
					autoSave();
					dismiss();
				}else{
					openOverrideDialogCheck();
				}
			}			
		}
	}
	
	private void autoSave() {
		mainActivity.autoSave();
	}
	
	
	/////Dialog that checks if user wants to override
	private void openOverrideDialogCheck() {		
    	// Yes records the feat in the same way as selectFeat and closes both the prompt and this
    	// dialog; Cancel closes only the prompt.
    	final Dialog dialog = new Dialog(getActivity());
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.setContentView(R.layout.dialog_ok);
    	
    	TextView textViewInfo = (TextView) dialog.findViewById(R.id.dialog_info);
    	String info = "Prerequisites not met or feat taken/awarded too many times.  Select anyway?";
    	
    	textViewInfo.setText(info);

    	LinearLayout buttonCancel = (LinearLayout)dialog.findViewById(R.id.dialog_cancel);
    	LinearLayout buttonOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
    	((TextView) buttonOk.findViewById(R.id.dialog_ok_text_view)).setText("Yes");
    	
    	buttonCancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
			}
		}); 
    	
    	buttonOk.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				PetActionFeats petActionFeats =
						new PetActionFeats(mainActivity, petControl);
				petActionFeats.featSelected(levelArrayPos, currentFeat, specialName);
				autoSave();
				dismiss();
				dialog.dismiss();
			}
		}); 
	 
    	
    	dialog.show();
	}
}
