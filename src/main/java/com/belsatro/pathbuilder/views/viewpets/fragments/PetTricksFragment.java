/*
 * Shows the trick slots for the current level's pet. setTricks lays out one "Trick N" button per
 * base trick, with the count taken from the effective master level. It then adds one removable
 * "Extra Trick" button per bonus-trick UUID stored in the pet definition. Each button opens
 * PetDialogCompanionTricks with its slot key and a flag marking bonus slots, and its label is read
 * from the definition's trick map under that same key. hashMapButtons ties each key to its button
 * so setTrickButtonText can relabel a single slot.
 */
package com.belsatro.pathbuilder.views.viewpets.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petActions.PetActionTricks;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetFragmentTemplate;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion.PetDialogCompanionTricks;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

public class PetTricksFragment extends PetFragmentTemplate {

	/**
	 * Maps slot keys ("Trick N" names or bonus UUIDs) to their button holders. It is never
	 * cleared, so a rebuild overwrites entries that have the same key.
	 */
	private HashMap<String, LinearLayout> hashMapButtons = new HashMap<String, LinearLayout>();
	/**
	 * Container for the slot buttons. It is set by setTricks, so addBonusTrick depends on
	 * setTricks having run.
	 */
	private LinearLayout layoutParent;

	public void setViews(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.fragment_pet_tricks, container, false);

		TextView textView = (TextView) rootView.findViewById(R.id.text_view_character_level);
		textView.setText("Character Level " + Integer.toString(petControl.petFlags.levelArrayPos + 1));

		final LinearLayout buttonAddTrick = (LinearLayout) rootView.findViewById(R.id.button_add_trick);

		buttonAddTrick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A random UUID keys the new slot, keeping each extra trick apart from the others
				// and from the "Trick N" names.
				final String uuid = UUID.randomUUID().toString();

				// Stored in the definition before the button is made, so a later setTricks rebuild
				// shows this slot again.
				petControl.getPetDefinition().getListBonusTrickUUIDs().add(uuid);
				addBonusTrick(uuid);
			}
		});

		setTricks(petControl.getInitialPetReport());
	}

	public void setTricks(PetReport petSummary) {

		layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_parent);
		// Cleared so a rebuild replaces the old buttons instead of appending to them.
		layoutParent.removeAllViews();

		// one trick, plus one more for every three effective master levels
		int tricksToAdd = 1 + (int) Math.floor(petSummary.getEffectiveMasterLevel() / 3.0);

		// For example, an effective master level of 7 gives 1 + floor(7 / 3.0) = 3 slots, Trick 1
		// to Trick 3; a level of 2 gives one slot.
		int trickCount = 0;
		while (trickCount < tricksToAdd) {
			// Incremented before use, so names start at Trick 1.
			trickCount++;

			final String name = "Trick " + Integer.toString(trickCount);

			final LinearLayout buttonLayout = getButtonLayout();

			TextView textView = (TextView) buttonLayout.findViewById(R.id.topTextView);
			textView.setText(name);

			((LinearLayout) buttonLayout.getChildAt(0)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					PetDialogCompanionTricks dialog = new PetDialogCompanionTricks();

					Bundle args = new Bundle();
					// The slot name is passed as the choice key, with bonusTrick false marking a
					// base slot.
					args.putString("specialChoiceName", name);
					args.putBoolean("bonusTrick", false);
					dialog.setArguments(args);

					dialog.show(getActivity().getSupportFragmentManager(), "petDialogCompanionTricks");
				}
			});

			// Registered before setTrickButtonText, which looks the button up by this name.
			hashMapButtons.put(name, buttonLayout);
			setTrickButtonText(name);

			layoutParent.addView(buttonLayout);

		}

		// Bonus slots follow the base ones, in the stored list's order.
		Iterator<String> uuids = petControl.getPetDefinition().getListBonusTrickUUIDs().iterator();
		String uuid;

		while (uuids.hasNext()) {
			uuid = uuids.next();
			addBonusTrick(uuid);
		}
	}

	/**
	 * The key must already be in hashMapButtons, as setTricks and addBonusTrick ensure just before
	 * calling. A slot with no entry in the definition's trick map shows Select Trick in red; a
	 * chosen slot shows its trick in standard text.
	 */
	public void setTrickButtonText(String name) {
		String selection;

		LinearLayout buttonLayout = hashMapButtons.get(name);
		TextView textView = (TextView) buttonLayout.findViewById(R.id.bottomTextView);

		if (petControl.getPetDefinition().getHashMapTricks().containsKey(name)) {
			selection = petControl.getPetDefinition().getHashMapTricks().get(name);
		} else {
			selection = "Select Trick";
		}

		textView.setText(selection);

		if (selection.equals("Select Trick")) {
			textView.setTextColor(getResources().getColor(R.color.red_text));
		} else {
			textView.setTextColor(getResources().getColor(R.color.standard_text));
		}

	}

	private LinearLayout getButtonLayout() {
		// Returns a holder whose first child is the clickable button. Callers attach the click to
		// getChildAt(0) and reach topTextView and bottomTextView through the holder. The third
		// text view is added hidden.
		LinearLayout buttonLayoutHolder = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.empty_layout, null);

		LinearLayout buttonLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_linear_layout, null);
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_top_textview, null);
		buttonLayout.addView(textView);

		textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
		buttonLayout.addView(textView);

		textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_red_textview, null);
		textView.setVisibility(View.GONE);
		buttonLayout.addView(textView);

		buttonLayoutHolder.addView(buttonLayout);

		return buttonLayoutHolder;
	}

	private void addBonusTrick(final String uuid) {
		final LinearLayout buttonBonusLayout = getButtonBonusLayout();

		TextView textView = (TextView) buttonBonusLayout.findViewById(R.id.topTextView);
		textView.setText("Extra Trick");

		((LinearLayout) buttonBonusLayout.getChildAt(0)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				PetDialogCompanionTricks dialog = new PetDialogCompanionTricks();

				Bundle args = new Bundle();
				// Bonus slots pass their UUID as the choice key, with bonusTrick true.
				args.putString("specialChoiceName", uuid);
				args.putBoolean("bonusTrick", true);
				dialog.setArguments(args);

				dialog.show(getActivity().getSupportFragmentManager(), "petDialogCompanionTricks");

			}
		});

		((LinearLayout) buttonBonusLayout.getChildAt(1)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Child 1 of the holder is the X button built in getButtonBonusLayout.
				openRemoveExtraTrickDialog(uuid);

			}
		});

		hashMapButtons.put(uuid, buttonBonusLayout);
		setTrickButtonText(uuid);

		layoutParent.addView(buttonBonusLayout);

	}

	private LinearLayout getButtonBonusLayout() {
		// Like getButtonLayout, except that the holder gets a second child after the main button:
		// a narrow button labelled X.
		LinearLayout buttonLayoutHolder = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.empty_layout, null);

		LinearLayout buttonLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_linear_layout, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the main button take the holder's spare space beside the X button.
		params.weight = 1;
		buttonLayout.setLayoutParams(params);

		TextView textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_top_textview, null);
		buttonLayout.addView(textView);

		textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
		buttonLayout.addView(textView);

		textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_red_textview, null);
		textView.setVisibility(View.GONE);
		buttonLayout.addView(textView);

		buttonLayoutHolder.addView(buttonLayout);

		LinearLayout buttonLayoutX = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_linear_layout, null);
		textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_bottom_textview, null);

		// The same params, wrap width and full height, are applied to both the X button and its
		// text.
		LinearLayout.LayoutParams paramsX = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		buttonLayoutX.setLayoutParams(paramsX);

		textView.setText("X");
		textView.setLayoutParams(paramsX);

		buttonLayoutX.addView(textView);
		buttonLayoutHolder.addView(buttonLayoutX);

		return buttonLayoutHolder;
	}

	private void openRemoveExtraTrickDialog(final String uuid) {

		final Dialog dialog;
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);

		TextView dialogInfo = (TextView) dialog.findViewById(R.id.dialog_info);
		dialogInfo.setText("Really remove this extra trick choice?");

		LinearLayout buttonCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		LinearLayout buttonOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
		TextView text = (TextView) buttonOk.findViewById(R.id.dialog_ok_text_view);
		text.setText("Yes");

		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		buttonOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removal goes through PetActionTricks with the slot's UUID; this dialog does not
				// touch the button itself.
				PetActionTricks petActionTricks = new PetActionTricks(mainActivity, petControl);
				petActionTricks.removeBonusTrick(uuid);
				dialog.dismiss();

			}
		});

		dialog.show();
	}

}
