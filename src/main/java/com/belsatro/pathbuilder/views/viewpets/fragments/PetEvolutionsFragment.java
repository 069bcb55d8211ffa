/*
 * Shows an eidolon's evolutions at the current character level: one editable row per bonus
 * evolution slot, a sorted read-only list of awarded evolutions, and the remaining evolution-point
 * pool. setViews inflates the root view and passes the initial pet report to setEvolutions, which
 * clears and rebuilds everything. The add button and the removal dialog change the definition's
 * list of bonus UUIDs, then draw a new row or rebuild the screen. Rows are tracked by UUID in
 * hashMapButtons, which setEvolutionButtonText uses to refresh a row's label, so a row must be
 * added before its text can be set.
 */
package com.belsatro.pathbuilder.views.viewpets.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petActions.petActionEidolon.PetActionEidolonEvolutions;
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonEvolutions;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetEvolutionPointReportInterface;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetFragmentTemplate;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsEidolon.PetDialogEidolonEvolutions;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon.PetDialogUnchainedEidolonEvolutions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

public class PetEvolutionsFragment extends PetFragmentTemplate {

	private LinearLayout layoutParent;
	private LinearLayout layoutParentAwarded;
	private TextView textViewRemaining;
	/**
	 * Maps each bonus-evolution UUID to its button row so its label can be refreshed later;
	 * entries are not removed here, and adding the same UUID again replaces the stored row.
	 */
	private HashMap <String, LinearLayout> hashMapButtons = new HashMap<String, LinearLayout>();

	@Override
	public void setViews(LayoutInflater inflater, ViewGroup container) {

		
		/* INITIALIZE VIEWS */
		rootView  = inflater.inflate(R.layout.fragment_pet_evolutions, container, false);
		TextView characterLevel = (TextView) rootView.findViewById(R.id.text_view_character_level);
		// levelArrayPos is zero-based, so position 0 displays "Character Level 1".
		characterLevel.setText("Character Level " + Integer.toString(petControl.petFlags.levelArrayPos + 1));
		textViewRemaining = (TextView) rootView.findViewById(R.id.text_evolution_points_remaining);
		
		
		// The initial report is fetched once and captured by the add-button listener, so every
		// evolution added later is wired to this same report object.
		final PetReport petReport = petControl.getInitialPetReport();
		LinearLayout addEvolution = (LinearLayout) rootView.findViewById(R.id.button_add_trick);
		
		addEvolution.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each new slot gets a fresh random UUID. It is stored in the pet definition
				// first, so that a later rebuild in setEvolutions recreates the row, and is then
				// drawn immediately without a full rebuild.
				String uuid = UUID.randomUUID().toString();
				petControl.getPetDefinition().getListBonusEvolutionUUIDs().add(uuid);
				addBonusEvolution(uuid, petReport);
			}
		});
		
		setEvolutions(petReport);
	}
	

	/**
	 * Rebuilds the whole screen from the pet definition and temp data; it is called on first
	 * display and again after a bonus slot is removed.
	 */
	public void setEvolutions(PetReport petReport) {

        layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_parent);
        layoutParentAwarded = (LinearLayout) rootView.findViewById(R.id.layout_parent_awarded);
        // Both containers are cleared before refilling, so repeated calls redraw the screen
        // instead of duplicating rows.
        layoutParent.removeAllViews();
        layoutParentAwarded.removeAllViews();
        
        // Adds one selectable row per bonus UUID, in the definition list's order.
        for (String uuid : petControl.getPetDefinition().getListBonusEvolutionUUIDs()) {
        	addBonusEvolution(uuid, petReport);
        }
        
        ArrayList<String> evolutionList = new ArrayList<String>();
        Iterator<EvolutionSelection> iter = petControl.petTempData.getHashMapAwardedEvolutions().values().iterator();
        while(iter.hasNext()) {
        	EvolutionSelection next = iter.next();
        	String evolutionText = next.evolution;
        	// Extra information is appended in parentheses only when it is non-empty, e.g.
        	// evolution "Claws" with extra "arms" becomes "Claws (arms)".
        	if (next.extraInformation.length() > 0) {
        		evolutionText += " (" + next.extraInformation + ")"; 
        	}
        	evolutionList.add(evolutionText);
        }
        
        // Sorting the built strings gives an alphabetical listing, whatever order the map yields
        // its values in.
        Collections.sort(evolutionList);
        for (String text : evolutionList) {
            TextView evolutionView =
                    (TextView) getActivity().getLayoutInflater().inflate(R.layout.text_view_standard, null);
            evolutionView.setPaintFlags(evolutionView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Awarded entries are underlined. Tapping one opens a fixed external reference page
            // through an ACTION_VIEW intent, and a toast tells the user how to return.
            evolutionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getActivity().startActivity(intent);
                    Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
                }
            });
        	evolutionView.setText(text);
            layoutParentAwarded.addView(evolutionView);
        }
        
        // The point pool is recalculated last, after both lists are redrawn.
        setEvolutionPointsRemaining(petReport);
	}
	
	private void setEvolutionPointsRemaining(PetReport petReport) {
		// The point report comes from the current pet report but is computed for the passed-in
		// report. A negative remainder means more points are spent than are available, e.g.
		// remaining -2 of 10 shows "Evolution Pool: -2 / 10" in red.
		PetEvolutionPointReportInterface report = petControl.getPetReport().getPetEvolutionPointReport(petReport);
		int remaining = report.getRemainingEvolutionPoints();
		int total = report.getTotalEvolutionPoints();
		if (remaining < 0) {
			textViewRemaining.setTextColor(getResources().getColor(R.color.red_text));
		} else {
			textViewRemaining.setTextColor(getResources().getColor(R.color.standard_text));
		}
		String result = Integer.toString(remaining) + " / " + Integer.toString(total);
		textViewRemaining.setText("Evolution Pool: " + result);
	}

	public void setEvolutionButtonText(String uuid) {
		// Requires that addBonusEvolution has already registered a row for this UUID; for an
		// unknown UUID the lookup yields null and the findViewById call would throw.
		View buttonView = hashMapButtons.get(uuid);
		TextView buttonView2 = (TextView) buttonView.findViewById(R.id.bottomTextView);

		String text;
		// A slot counts as selected only once the definition's evolution map has an entry under
		// its UUID; until then the placeholder text is shown.
		if (petControl.getPetDefinition().getHashMapEvolutions().containsKey(uuid)) {
			EvolutionSelection selection = petControl.getPetDefinition().getHashMapEvolutions().get(uuid);
			text = selection.evolution;
			
			if (selection.extraInformation.length() > 0) {
				text += " (" + selection.extraInformation + ")"; 
			}
			
		} else {
			text = "Select Evolution";
		}
		
		buttonView2.setText(text);

		// The color is chosen by comparing against the placeholder, so an unselected slot is red
		// and a chosen one uses standard text.
		if (text.equals("Select Evolution")) {
			buttonView2.setTextColor(getResources().getColor(R.color.red_text));
		} else {
			buttonView2.setTextColor(getResources().getColor(R.color.standard_text));
		}
	}
	
	private void addBonusEvolution(final String uuid, final PetReport petReport) {
	
		// Child 0 of the generated row is the selection button and child 1 the "X" removal button,
		// as built by getButtonBonusLayout.
		LinearLayout bonus1 = getButtonBonusLayout();
		((TextView) bonus1.findViewById(R.id.topTextView)).setText("Select Evolution");
		
		LinearLayout removeButton = (LinearLayout) bonus1.getChildAt(0);
		// Which dialog opens depends on the pet type string. Both eidolon dialogs receive the UUID
		// under "specialChoiceName", so the chosen evolution is tied to this slot.
		if (petControl.petFlags.petSelection.petType.equals("Unchained Eidolon")) {
			removeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					PetDialogUnchainedEidolonEvolutions dialog = new PetDialogUnchainedEidolonEvolutions();
					Bundle args = new Bundle();
					args.putString("specialChoiceName", uuid);
					dialog.setArguments(args);
					dialog.show(getActivity().getSupportFragmentManager(), "petDialogUnchainedEidolonEvolutions");
				}
			});
		} else if (petControl.petFlags.petSelection.petType.equals("Chained Eidolon")) {
			removeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					PetDialogEidolonEvolutions dialog = new PetDialogEidolonEvolutions();
					Bundle args = new Bundle();
					args.putString("specialChoiceName", uuid);
					dialog.setArguments(args);
					dialog.show(getActivity().getSupportFragmentManager(), "petDialogEidolonEvolutions");
				}
			});			
		} else if (petControl.petFlags.petSelection.petType.equals("Animal Companion")) {
			
		}

        LinearLayout removeExtra = (LinearLayout) bonus1.getChildAt(1);
        removeExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRemoveExtraEvolutionDialog(uuid, petReport);
            }
        });
		
		// The row is registered before setEvolutionButtonText runs, because that method looks the
		// row up by UUID.
		hashMapButtons.put(uuid, bonus1);
		setEvolutionButtonText(uuid);
		layoutParent.addView(bonus1);
	}

    /**
     * Asks for confirmation before deleting a bonus slot; nothing changes unless the "Yes" button
     * is pressed.
     */
    private void openRemoveExtraEvolutionDialog(final String uuid, final PetReport petReport) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);

        TextView text = (TextView) dialog.findViewById(R.id.dialog_info);
        text.setText("Really remove this evolution choice?");

        // The view with id dialog_cancel only closes the dialog, while the view with id dialog_ok
        // is relabelled "Yes" and performs the removal.
        LinearLayout okButton =  (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        LinearLayout cancelButton =  (LinearLayout) dialog.findViewById(R.id.dialog_ok);
        TextView okButtonText = (TextView) cancelButton.findViewById(R.id.dialog_ok_text_view);
        okButtonText.setText("Yes");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal drops the UUID from the bonus list and, for eidolon types, clears any
                // evolution chosen for it. It then rebuilds the whole screen so the row disappears
                // and the pool total updates.
                petControl.getPetDefinition().getListBonusEvolutionUUIDs().remove(uuid);

                if (petControl.petFlags.petSelection.petType.equals("Unchained Eidolon")) {
                    PetActionUnchainedEidolonEvolutions evolution =
                            new PetActionUnchainedEidolonEvolutions(mainActivity, petControl);
                    evolution.clearEvolutionChoice(uuid);
                } else if (petControl.petFlags.petSelection.petType.equals("Chained Eidolon")) {
                    PetActionEidolonEvolutions evolution =
                            new PetActionEidolonEvolutions(mainActivity, petControl);
                    evolution.clearEvolutionChoice(uuid);;
                } else if (petControl.petFlags.petSelection.petType.equals("Animal Companion")) {

                }

                setEvolutions(petReport);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private LinearLayout getButtonBonusLayout(){

        // Builds a horizontal row of two buttons: a weighted one holding top, bottom and initially
        // hidden red text views, and a narrow full-height one labelled "X".
        LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.empty_layout, null);
        LinearLayout llInner = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_linear_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1f;
        llInner.setLayoutParams(layoutParams);

        TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_top_textview, null);
        llInner.addView(tv);

        tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
        llInner.addView(tv);

        tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_red_textview, null);
        tv.setVisibility(View.GONE);
        llInner.addView(tv);
        ll.addView(llInner);

        llInner = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_linear_layout, null);
        tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
		
		// One params object is shared by the inner layout and its "X" text, so each gets
		// wrap-content width and parent height.
		layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llInner.setLayoutParams(layoutParams);
        tv.setText("X");
        tv.setLayoutParams(layoutParams);
        llInner.addView(tv);
        ll.addView(llInner);

        return ll;
    }
	
}
