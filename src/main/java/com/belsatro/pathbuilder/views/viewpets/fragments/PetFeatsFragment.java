/*
 * Shows the pet's feats: one row per feat slot, each with a search button and a select button that
 * open feat dialogs, followed by underlined awarded feats that open feat information. setViews
 * inflates the root and calls setFeats, which rebuilds all rows from the report and keys them in
 * hashMapButtons by slot reference. setFeatButtonText, setRedText and clearRedText update a row
 * through that map, so they only affect rows made by the latest setFeats call.
 */
package com.belsatro.pathbuilder.views.viewpets.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.pets.petActions.PetActionFeats;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetReportFeats;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetFragmentTemplate;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogFeats;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogSearchFeats;

import java.util.HashMap;

public class PetFeatsFragment extends PetFragmentTemplate {

	private LinearLayout layoutParent;
	/**
	 * Maps each slot reference such as "Pet Feat 0" to its row. It is replaced with a new map on
	 * every setFeats call, so references from earlier builds are no longer found.
	 */
	private HashMap <String, LinearLayout> hashMapButtons = new HashMap<String, LinearLayout>();

	@Override
	public void setViews(LayoutInflater inflater, ViewGroup container) {
		
		/* INITIALIZE VIEWS */
		rootView  = inflater.inflate(R.layout.fragment_pet_feats, container, false);
        TextView characterLevel = (TextView) rootView.findViewById(R.id.text_view_character_level);
        characterLevel.setText("Character Level " + Integer.toString(petControl.petFlags.levelArrayPos + 1));
        
		layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_parent);
		
		setFeats(petControl.getInitialPetReport());

	}
	
	public void setFeats(PetReport petReport) {
		// The feat report decides how many selectable slots are drawn.
		PetReportFeats feats = new PetReportFeats(petControl, petReport);
		TextView mindless = (TextView) rootView.findViewById(R.id.text_view_mindless);
		int [] abilityScores = petReport.getAbilityScoresEquipped();
		// When the fourth equipped ability score is 0 the mindless notice is shown; otherwise it
		// is hidden.
		if (abilityScores[3] == 0) {
			mindless.setVisibility(View.VISIBLE);
		} else {
			mindless.setVisibility(View.GONE);
		}		
		layoutParent.removeAllViews();
		hashMapButtons = new HashMap<String, LinearLayout>();
		
		int numberOfFeats = feats.getNumberOfFeats();
		for (int i = 0; i < numberOfFeats; i++) {
			// Slot references are built from the loop index, so 3 slots give "Pet Feat 0" through
			// "Pet Feat 2". These same strings key the definition's feat and extra-info maps.
			final String featRef = "Pet Feat " + Integer.toString(i);
			LinearLayout bonus1 = getButtonLayout();
			
			((TextView) bonus1.findViewById(R.id.topTextView)).setText("Feat");
			LinearLayout searchButton = (LinearLayout) bonus1.getChildAt(0);
			searchButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
                    PetDialogSearchFeats dialog = new PetDialogSearchFeats();
					Bundle args = new Bundle();
					// Both dialogs receive the effective master level as a zero-based position,
					// e.g. master level 5 is passed as 4. They also receive the slot reference, so
					// the choice is saved under it.
					args.putInt("levelArrayPos", petControl.getPetReport().getEffectiveMasterLevel() - 1);
					args.putString("specialName", featRef);
					dialog.setArguments(args);
					dialog.show(getActivity().getSupportFragmentManager(), "petDialogSearchFeats");				
				}
			});
			
			LinearLayout selectButton = (LinearLayout) bonus1.getChildAt(1);
			selectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
                    PetDialogFeats dialog = new PetDialogFeats();
					Bundle args = new Bundle();
					args.putInt("levelArrayPos", petControl.getPetReport().getEffectiveMasterLevel() - 1);
					args.putString("specialName", featRef);
					dialog.setArguments(args);
					dialog.show(getActivity().getSupportFragmentManager(), "petDialogFeats");				
				}
			});
		
			hashMapButtons.put(featRef, bonus1);
			setFeatButtonText(featRef);
			layoutParent.addView(bonus1);
		}
		
		for (final String s : petReport.getListAwardedFeats()) {
			TextView awardedDescription =
					(TextView) getActivity().getLayoutInflater().inflate(R.layout.text_view_standard, null);
			
			// Extra info for an awarded feat is keyed by the feat name joined directly to the
			// animal type, unlike selected slots, which use the slot reference.
			String featExtra = s + petControl.getPetDefinition().getAnimalType();
			String ins = "";
			if (petControl.getPetDefinition().getHashMapFeatExtraInfo().containsKey(featExtra)) {
				ins = " (" + petControl.getPetDefinition().getHashMapFeatExtraInfo().get(featExtra) + ")";
			}
			awardedDescription.setText(s + ins);
			awardedDescription.setPaintFlags(awardedDescription.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			awardedDescription.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActionBrowser action = new ActionBrowser(mainActivity, dataControl);
					// Opens the feat's description through ActionBrowser using the bare feat name,
					// without the extra text.
					action.openBrowserForFeatInfo(s);
				}
			});
			
			layoutParent.addView(awardedDescription);
		}
		
		MainActivity mainActivity = (MainActivity) getActivity();
		PetActionFeats petActionFeats = new PetActionFeats(mainActivity, petControl);
		// The feat check runs last, after every slot row has been rebuilt and registered in
		// hashMapButtons.
		petActionFeats.checkAndRedTextFeats();
	}
	
    public void clearRedText(String featRef) {
        // Red text updates are skipped when the data control hides red text, and references
        // without a row are ignored.
        if (!petControl.getDataControl().isHideRedText()) {
            if (hashMapButtons.containsKey(featRef)) {
                TextView textViewRed = (TextView) hashMapButtons.get(featRef).findViewById(R.id.redTextView);
                textViewRed.setVisibility(View.GONE);
                textViewRed.setText(null);
            }
        }
    }

    public void setRedText(String featRef, String text) {
        if (!petControl.getDataControl().isHideRedText()) {
            if (hashMapButtons.containsKey(featRef)) {
				TextView textViewRed = (TextView) hashMapButtons.get(featRef).findViewById(R.id.redTextView);
				textViewRed.setVisibility(View.VISIBLE);
				textViewRed.setText(text);
            }
        }
    }
	
	
    public void setFeatButtonText(String featRef) {
		// Expects a row already registered for featRef. An unselected slot shows "Not Selected" in
		// red; a chosen one shows the name, plus ": " and any extra info, e.g. "Weapon Focus:
		// bite".
		LinearLayout buttonView = hashMapButtons.get(featRef);
        String featName = petControl.getPetDefinition().getHashMapFeats().get(featRef);
        String text;
        TextView featText = (TextView) buttonView.findViewById(R.id.bottomTextView);
        if (featName == null) {
        	featText.setTextColor(getResources().getColor(R.color.red_text));
            text = "Not Selected";
        } else {
            if (petControl.getPetDefinition().getHashMapFeatExtraInfo().containsKey(featRef)) {
                featName += ": " + petControl.getPetDefinition().getHashMapFeatExtraInfo().get(featRef);
            }
            featText.setTextColor(getResources().getColor(R.color.standard_text));
            text = featName;
        }

        featText.setText(text);
    }
	
	private LinearLayout getButtonLayout(){
		// Child 0 is the search button (wrap width, full height) and child 1 the weighted select
		// button with top, bottom and hidden red text views; setFeats relies on these child
		// positions.
		LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.empty_layout, null);
		LinearLayout llInner = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_search, null);
		
		LinearLayout llInner2 = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_linear_layout, null);
		TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_top_textview, null);
		llInner2.addView(tv);
		
		tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
		llInner2.addView(tv);
		
		tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_red_textview, null);
		tv.setVisibility(View.GONE);
		llInner2.addView(tv);	
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

		llInner2.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

		llInner.setLayoutParams(layoutParams);
		
		ll.addView(llInner);
		ll.addView(llInner2);
		
        return ll;
	}
	
}
