/*
 * Builds the pet summary page for one character level. setViews inflates the layout, wires a
 * rename button and, from the second level on, a copy-from-previous-level button. It then picks a
 * type-specific options panel and fills the stat fields from the pet's initial report. The panel
 * chosen by setOptionsLayout is kept in a field and reused by setTextViews and setHPButtonText, so
 * it has to be built first. The copy path goes through a confirmation dialog into
 * copyPreviousLevel, which switches off the current pet's type-specific choices, clones the
 * previous level's matching pet definition into it and reloads it.
 */
package com.belsatro.pathbuilder.views.viewpets.fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.managers.CharacterManager;
import com.belsatro.pathbuilder.pets.petActions.PetActionSpecials;
import com.belsatro.pathbuilder.pets.petActions.petActionEidolon.PetActionEidolonBaseForm;
import com.belsatro.pathbuilder.pets.petActions.petActionEidolon.PetActionEidolonEvolutions;
import com.belsatro.pathbuilder.pets.petActions.petActionsAnimal.PetActionArchetypes;
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonBaseForm;
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonEvolutions;
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonSubtype;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.views.viewpets.fragments.summaryExtras.SummaryOptionsAnimalCompanions;
import com.belsatro.pathbuilder.views.viewpets.fragments.summaryExtras.SummaryOptionsEidolons;
import com.belsatro.pathbuilder.views.viewpets.fragments.summaryExtras.SummaryOptionsFamiliar;
import com.belsatro.pathbuilder.views.viewpets.fragments.summaryExtras.SummaryOptionsUnchainedEidolons;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetFragmentTemplate;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetsSummaryFragmentOptionalLayout;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.DialogPetName;

public class PetSummaryFragment extends PetFragmentTemplate {

	/**
	 * Type-specific panel shown under the summary. It is null until setOptionsLayout assigns it,
	 * and setTextViews and setHPButtonText both call through it.
	 */
	private PetsSummaryFragmentOptionalLayout petsSummaryFragmentOptionalLayout;

	public void setViews(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.fragment_pet_summary, container, false);

		TextView textView = (TextView) rootView.findViewById(R.id.text_view_character_level);
		// levelArrayPos is zero-based, so position 0 reads as Character Level 1.
		textView.setText("Character Level " + Integer.toString(petControl.petFlags.levelArrayPos + 1));

		final LinearLayout buttonSetName = (LinearLayout) rootView.findViewById(R.id.button_set_companion_name);
		buttonSetName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogPetName dialog = new DialogPetName();
				dialog.show(getActivity().getSupportFragmentManager(), "dialogPetName");
			}
		});

		LinearLayout buttonCopy = (LinearLayout) rootView.findViewById(R.id.button_copy);
		// The copy reads pet selections at levelArrayPos - 1, so at position 0 there is no earlier
		// level and the button is hidden instead of wired.
		if (petControl.petFlags.levelArrayPos > 0) {
			buttonCopy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openCopyDialogCheck();
				}
			});
		} else {
			buttonCopy.setVisibility(View.GONE);
		}

		// Must come before setTextViews, which hands the report to the panel created here.
		setOptionsLayout();
		setTextViews(petControl.getInitialPetReport());
	}

	private void setOptionsLayout() {
		LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.layout_parent_pet_summary_options);
		// Clearing first keeps a repeated call from stacking a second panel under the first.
		parentLayout.removeAllViews();

		// Each of the four named pet types gets its own panel class, matched by exact petType
		// string.
		if ((petControl.petFlags.petSelection.petType.equals("Animal Companion"))) {
			petsSummaryFragmentOptionalLayout = new SummaryOptionsAnimalCompanions(mainActivity);
		} else if ((petControl.petFlags.petSelection.petType.equals("Unchained Eidolon"))) {
			petsSummaryFragmentOptionalLayout = new SummaryOptionsUnchainedEidolons(mainActivity);
		} else if ((petControl.petFlags.petSelection.petType.equals("Chained Eidolon"))) {
			petsSummaryFragmentOptionalLayout = new SummaryOptionsEidolons(mainActivity);
		} else if ((petControl.petFlags.petSelection.petType.equals("Familiar"))) {
			petsSummaryFragmentOptionalLayout = new SummaryOptionsFamiliar(mainActivity);
		} else if ((petControl.petFlags.petSelection.petType.equals("Spirit"))) {
		}

		parentLayout.addView(petsSummaryFragmentOptionalLayout.getView());
	}

	public void setTextViews(PetReport petSummary) {
		// When the report has no hit dice, nothing on the page is updated, including the panel,
		// the name and the HP text.
		if (petSummary.getHD() > 0) {

			petsSummaryFragmentOptionalLayout.setTextViews(petSummary);

			TextView textView;
			textView = (TextView) rootView.findViewById(R.id.text_view_companion_hd);
			textView.setText(Integer.toString(petSummary.getHD()));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_bab);
			textView.setText(Integer.toString(petSummary.getBAB()));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_fort);
			textView.setText(Integer.toString(petSummary.getFort()));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_reflex);
			textView.setText(Integer.toString(petSummary.getReflex()));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_will);
			textView.setText(Integer.toString(petSummary.getWill()));

			// Indices 0 to 5 are read in the order of the Str, Dex, Con, Int, Wis and Cha fields
			// below.
			int[] abilityScores = petSummary.getAbilityScoresEquipped();
			textView = (TextView) rootView.findViewById(R.id.text_view_companion_str);
			textView.setText(getAbilityScoreText(abilityScores[0]));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_dex);
			textView.setText(getAbilityScoreText(abilityScores[1]));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_con);
			textView.setText(getAbilityScoreText(abilityScores[2]));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_int);
			textView.setText(getAbilityScoreText(abilityScores[3]));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_wis);
			textView.setText(getAbilityScoreText(abilityScores[4]));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_cha);
			textView.setText(getAbilityScoreText(abilityScores[5]));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_size);
			textView.setText(petSummary.getSizeString());

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_ac);
			textView.setText(Integer.toString(petSummary.getTotalAC()));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_flat_ac);
			textView.setText(Integer.toString(petSummary.getFlatAC()));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_touch_ac);
			textView.setText(Integer.toString(petSummary.getTouchAC()));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_cmb);
			textView.setText(Integer.toString(petSummary.getCMBTotal()));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_cmd);
			textView.setText(Integer.toString(petSummary.getCMDTotal()));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_speed);
			textView.setText(Integer.toString(petSummary.getSpeed()));

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_fly_speed);
			// Fly speed comes back as ready-made text, unlike the integer fields around it.
			textView.setText(petSummary.getFlySpeed());

			textView = (TextView) rootView.findViewById(R.id.text_view_companion_initiative);
			textView.setText(Integer.toString(petSummary.getInitiative()));

			// Name and HP are redrawn on every report update that has hit dice, not only on first
			// layout.
			setNameButton();
			setHPButtonText(petSummary);
		}
	}

	private String getAbilityScoreText(int abilityScore) {

		// -1 marks a missing ability score
		if (abilityScore == -1) {
			// Shown as an em dash alone, with no modifier text after it.
			return "\u2014";
		}
		// For example, 14 gives "14 (+2)" and 10 gives just "10".
		return Integer.toString(abilityScore) + getModText(abilityScore);

	}

	public void setNameButton() {
		TextView textViewName = (TextView) rootView.findViewById(R.id.text_view_companion_name);
		// Reads the name from the live pet definition rather than from the report.
		textViewName.setText(petControl.getPetDefinition().getName());

	}

	public void setHPButtonText(PetReport petSummary) {
		// Delegates to the options panel, so setOptionsLayout must have run first.
		petsSummaryFragmentOptionalLayout.setHPButtonText(petSummary);
	}

	private String getModText(int score) {
		// Rounds (score - 11) / 2 upward, which for whole scores equals floor((score - 10) / 2).
		// For example, 14 gives ceil(1.5) = 2, 10 gives ceil(-0.5) = 0, and 8 gives ceil(-1.5) =
		// -1.
		int mod = (int) Math.ceil((double) (score - 11) / 2);
		// Positive values get an explicit plus sign, negative ones already carry the minus from
		// Integer.toString, and zero adds nothing.
		if (mod > 0) {
			return " (+" + Integer.toString(mod) + ")";
		} else if (mod == 0) {
			return "";
		} else {
			return " (" + Integer.toString(mod) + ")";
		}
	}

	private void copyPreviousLevel() {
		// Works on the pet at the current level, taking its source from the selections stored for
		// the level before it.
		int thisLevelArray = petControl.petFlags.levelArrayPos;
		CharacterManager characterManager = petControl.getDataControl().getCharacterManager();
		// With no selections at all for the previous level, only a toast appears and nothing is
		// refreshed.
		if (!characterManager.getListPetSelections(thisLevelArray - 1).isEmpty()) {
			for (PetSelection petSelection : petControl.getDataControl().getCharacterManager().getListPetSelections(thisLevelArray - 1)) {
				// Only a pet of the same type as the current one is copied; other selections are
				// skipped.
				if (!petSelection.petType.equals(petControl.petFlags.petSelection.petType)) {
					continue;
				}
				PetDefinition petDef = petControl.getDataControl().getCharacterManager().getHashMapPetDefinitions().get(petSelection.petRef);

				// Before the copy, the current pet's type-specific effects are switched off: base
				// form, subtype and evolutions for unchained eidolons; base form and evolutions
				// for chained eidolons; archetypes and companion feats for animal companions and
				// familiars. This runs while the current definition is still in place, so it
				// undoes that pet's choices rather than the copied ones.
				if (petControl.petFlags.petSelection.petType.equals("Unchained Eidolon")) {
					PetActionUnchainedEidolonBaseForm petActionUnchainedEidolonBaseForm = new PetActionUnchainedEidolonBaseForm(mainActivity, petControl);
					petActionUnchainedEidolonBaseForm.activateBaseForm(false);

					PetActionUnchainedEidolonSubtype petActionUnchainedEidolonSubtype = new PetActionUnchainedEidolonSubtype(mainActivity, petControl);
					petActionUnchainedEidolonSubtype.deactivateSubtype();

					PetActionUnchainedEidolonEvolutions petActionUnchainedEidolonEvolutions = new PetActionUnchainedEidolonEvolutions(mainActivity, petControl);
					petActionUnchainedEidolonEvolutions.clearAndDeactivateAllSelectedMutations();
				} else if (petControl.petFlags.petSelection.petType.equals("Chained Eidolon")) {

					PetActionEidolonBaseForm petActionEidolonBaseForm = new PetActionEidolonBaseForm(mainActivity, petControl);
					petActionEidolonBaseForm.activateBaseForm(false);

					PetActionEidolonEvolutions petActionEidolonEvolutions = new PetActionEidolonEvolutions(mainActivity, petControl);
					petActionEidolonEvolutions.clearAndDeactivateAllSelectedMutations();
				} else if (petControl.petFlags.petSelection.petType.equals("Animal Companion") || petControl.petFlags.petSelection.petType.equals("Familiar")) {

					PetActionArchetypes petActionArchetypes = new PetActionArchetypes(petControl);
					petActionArchetypes.activateDeactivateAllArchetypes(false);

					petControl.getPetReport().clearOldCompanionFeats(mainActivity);

				}
				// Specials and special choices are switched off for every pet type, again before
				// the definition is replaced.
				petControl.getPetReport().activateSpecials(false);

				PetActionSpecials petActionSpecials = new PetActionSpecials(petControl);
				petActionSpecials.deactivateAllSpecialChoice();

				// clone fills the existing definition object from the previous level's one, then
				// loadPet rebuilds the pet from it. The break stops after the first matching pet.
				petControl.getPetDefinition().clone(petDef);
				petControl.loadPet();
				break;
			}

			// Runs after the loop whether or not a pet of the same type was found.
			petControl.refreshInfo();
		} else {
			Toast.makeText(getActivity(), "No pets found in previous level!", Toast.LENGTH_LONG).show();
		}

	}

	private void openCopyDialogCheck() {
		final Dialog dialog;
		// An untitled confirmation dialog; only the Yes button starts the copy, which overwrites
		// this level's pet.
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);

		TextView dialogInfo = (TextView) dialog.findViewById(R.id.dialog_info);
		dialogInfo.setText("Copying pets from the previous level will overwrite your pet for this level.  Proceed?");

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
				// The copy runs before dismiss, so the dialog stays up until the pet has been
				// reloaded and refreshed.
				copyPreviousLevel();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
