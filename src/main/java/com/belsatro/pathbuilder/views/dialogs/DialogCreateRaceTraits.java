/*
 * Shows a dialog listing the race-builder traits of one category, lets the user pick one, and
 * writes the choice back through the race builder manager. setFeatSpinner builds the list from the
 * loader's category list and marks each trait available or not by power level, required types,
 * per-trait requirement methods and whether it can still be taken. Taps set currentTrait. Select
 * applies it directly, hands it to an extra-info dialog when the trait has an add method, or asks
 * for confirmation first when it is marked unavailable. After a direct apply or a clear, the
 * parent dialog found under the tag dialogCreateRace is updated and refreshed.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderRaceTraitRequirements;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderTrait;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterCustomRaceTraits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogCreateRaceTraits extends DialogFragment {
	private View rootView;
	private MainActivity mainActivity;
	private ListView listViewTraits;
	/**
	 * All three come from the arguments: traitType picks the category and, with buttonRef, names
	 * the slot passed to setTrait and to the parent dialog; powerLevel is the ceiling each trait's
	 * power level is compared with.
	 */
	private int traitType, buttonRef, powerLevel;
	private List<String> listEligibleTraits, listIneligibleTraits;
	/**
	 * originalTrait is the trait held in the slot when the dialog opened, or null; currentTrait is
	 * the latest tapped trait and starts equal to originalTrait.
	 */
	private String originalTrait, currentTrait;
	/**
	 * showAll is passed to the adapter, and while it is false a row tap also calls showDetail;
	 * started becomes true once the current trait has been auto-selected, so a rebuild does not
	 * repeat that.
	 */
	private boolean showAll, started;
	private TextView textViewChosen;
	private LinearLayout buttonSelect, buttonInfo;
	private ListViewAdapterCustomRaceTraits listViewAdapterCustomRaceTraits;

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(
				R.layout.dialog_fragment_custom_race_traits, container, false);
		mainActivity = (MainActivity) getActivity();
		traitType = getArguments().getInt("traitType");
		buttonRef = getArguments().getInt("buttonRef");
		powerLevel = getArguments().getInt("powerLevel");
		originalTrait = getArguments().getString("originalTrait");
		// The label "Not selected" counts as an empty slot, so a null originalTrait means there is
		// nothing to release or preselect.
		if ((originalTrait != null) && (originalTrait.equals("Not selected"))) {
			originalTrait = null;
		}
		currentTrait = originalTrait;
		listViewTraits = (ListView) rootView.findViewById(R.id.listview_feats);
		textViewChosen = (TextView) rootView
				.findViewById(R.id.button_select_feat_chosen);

		LinearLayout buttonShowHide = (LinearLayout) rootView
				.findViewById(R.id.button_show_hide);
		buttonShowHide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView showHideText = (TextView) rootView
						.findViewById(R.id.button_show_hide_textview);
				if (showAll) {
					showAll = false;
					showHideText.setText("+");
				}
				else {
					showAll = true;
					showHideText.setText("-");
				}
				// Clearing started lets the rebuilt list re-highlight currentTrait, which may be
				// the user's latest pick rather than the original.
				started = false;
				setFeatSpinner();
			}
		});
		LinearLayout buttonClear = (LinearLayout) rootView
				.findViewById(R.id.button_clear);
		buttonClear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing releases the original trait and resets the parent's button text; when
				// the slot was empty nothing happens and the dialog stays open.
				if (originalTrait != null) {
					mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, originalTrait, false);
					DialogCreateRace race = (DialogCreateRace) getActivity()
							.getSupportFragmentManager().findFragmentByTag(
									"dialogCreateRace");
					if (race != null) {
						race.setButtonText(traitType, buttonRef, "Not selected");
						race.refreshData();
					}
					dismiss();
				}
			}
		});

		buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
		buttonInfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens an external reference page in another activity; the toast tells the user
				// that back returns here.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html"));
				getActivity().startActivity(intent);
				Toast.makeText(getActivity(),
						"Press back to return to Pathbuilder",
						Toast.LENGTH_SHORT).show();
			}
		});

		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTrait();
			}
		});

		LinearLayout buttonCancel = (LinearLayout) rootView
				.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Must run after the argument fields and both views are assigned, because setFeatSpinner
		// reads all of them.
		setFeatSpinner();
		return rootView;
	}

	private int getIndex(Spinner spinner, String myString) {
		int index = 0;
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString()
					.equalsIgnoreCase(myString)) {
				index = i;
				break;
			}
		}
		return index;
	}

	public void setFeatSpinner() {
		listEligibleTraits = new ArrayList<String>();
		listIneligibleTraits = new ArrayList<String>();
		RaceBuilderRaceTraitRequirements prereqObject = new RaceBuilderRaceTraitRequirements();
		// Names with no entry in the trait map are skipped, so they appear in neither list.
		for (String s : mainActivity.dataControl.getRaceBuilderManager(getActivity()).getRaceBuilderLoader().getCategoryList(traitType)) {
			RaceBuilderTrait tempTrait = mainActivity.dataControl.getRaceBuilderManager(getActivity()).getRaceBuilderLoader().getHashMapRaceBuilderTraits().get(s);
			if (tempTrait != null) {
				boolean ok = true;
				if (tempTrait.getPowerLevel() > powerLevel) {
					ok = false;
				}
				// Holding any one of the listed types is enough. This check runs only when the
				// power-level check above has passed.
				if (ok && (tempTrait.getListTypesRequired() != null)) {
					ok = false;
					for (String listItem : tempTrait.getListTypesRequired()) {
						if (mainActivity.dataControl.getRaceBuilderManager(getActivity()).hasType(listItem)) {
							ok = true;
							break;
						}
					}
				}

				// Requirement methods are keyed by trait name and are only consulted when the
				// earlier checks passed; their result replaces ok.
				if (prereqObject.getHashMapRequirementMethods().containsKey(s)){
					if (ok){
						ok = prereqObject.getHashMapRequirementMethods().get(s).requirement(mainActivity.dataControl.getRaceBuilderManager(getActivity()),mainActivity.dataControl.getRaceBuilderManager(getActivity()).getRaceBuilderHolder());
					}
				}
				// the original trait must not count against itself while checking
				if (s.equals(originalTrait)) {
					// The lowered count is restored just below, so the stored count is unchanged
					// once the check is done.
					tempTrait.adjustTimesTaken(-1);
				}
				if (!mainActivity.dataControl.getRaceBuilderManager(getActivity()).isTraitTakable(s)) {
					ok = false;
				}
				// This must stay paired with the decrement above, or the stored count drifts on
				// every rebuild of the list.
				if (s.equals(originalTrait)) {
					tempTrait.adjustTimesTaken(1);
				}
				if (ok) {
					listEligibleTraits.add(s);
					// selectTrait later reads this stored flag, so it reflects the most recent
					// list build.
					tempTrait.setAvailable(true);
				}
				else {
					listIneligibleTraits.add(s);
					tempTrait.setAvailable(false);
				}
			}
		}
		// Each half is sorted on its own and the ineligible names are appended, e.g. eligible [B,
		// A] and ineligible [C] give [A, B, C]; listEligibleTraits then holds every shown name,
		// while listIneligibleTraits is kept for colouring.
		Collections.sort(listEligibleTraits);
		Collections.sort(listIneligibleTraits);
		listEligibleTraits.addAll(listIneligibleTraits);

		listViewAdapterCustomRaceTraits = new ListViewAdapterCustomRaceTraits(
				getActivity(), mainActivity.dataControl, listEligibleTraits,
				originalTrait, showAll);
		listViewTraits.setAdapter(listViewAdapterCustomRaceTraits);
		listViewTraits.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				if (!showAll) {
					listViewAdapterCustomRaceTraits.showDetail(view);
				}
				// The adapter was built from this combined list, so the row position indexes it
				// directly.
				currentTrait = listEligibleTraits.get(arg2);

				textViewChosen.setText(currentTrait);
				// Ineligible picks are shown in red, but they can still be selected through the
				// confirmation dialog.
				if (listIneligibleTraits.contains(currentTrait)) {
					textViewChosen.setTextColor(getResources().getColor(
							R.color.red_text));
				}
				else {
					textViewChosen.setTextColor(getResources().getColor(
							R.color.standard_text));
				}
				textViewChosen.setVisibility(View.VISIBLE);
			}
		});
		// On the first build, or after the toggle, a simulated tap fills the chosen label for the
		// current trait; if the name is missing, a toast appears and started stays false.
		if ((currentTrait != null) && (!started)) {
			if (listEligibleTraits.contains(currentTrait)) {
				int position = listEligibleTraits.indexOf(currentTrait);
				listViewTraits.requestFocusFromTouch();
				listViewTraits.setSelection(position);
				listViewTraits.setItemChecked(position, true);
				listViewTraits.performItemClick(listViewTraits.getAdapter()
						.getView(position, null, null), position, listViewTraits
						.getAdapter().getItemId(position));
				started = true;
			}
			else {
				Toast.makeText(
						getActivity(),
						currentTrait
								+ " not found.  Please submit a bug report about it.",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Does nothing when no trait has been tapped or the name has no entry in the trait map.
	 */
	private void selectTrait(){
		if (currentTrait != null) {
			RaceBuilderTrait tempTrait = mainActivity.dataControl.getRaceBuilderManager(getActivity()).getRaceBuilderLoader().getHashMapRaceBuilderTraits().get(currentTrait);
			if (tempTrait != null) {
				if (tempTrait.isAvailable()){
					actuallySelect();
				} else {
					// ask whether to select it anyway
					openOverrideDialogCheck();
				}
			}
		}
	}

	/**
	 * The Yes button closes this confirmation and continues with actuallySelect; cancel closes
	 * only the confirmation and leaves the trait list open.
	 */
	private void openOverrideDialogCheck() {
		final Dialog okDialog = new Dialog(getActivity());
		okDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		okDialog.setContentView(R.layout.dialog_ok);
		TextView dialogInfo = (TextView) okDialog.findViewById(R.id.dialog_info);
		String infoText = "Prerequisites not met or trait taken/awarded too many times.  Select anyway?";
		dialogInfo.setText(infoText);
		LinearLayout buttonCheckCancel = (LinearLayout) okDialog.findViewById(R.id.dialog_cancel);
		LinearLayout buttonCheckYes = (LinearLayout) okDialog.findViewById(R.id.dialog_ok);
		TextView buttonCheckYesText = (TextView) buttonCheckYes.findViewById(R.id.dialog_ok_text_view);
		buttonCheckYesText.setText("Yes");
		buttonCheckCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				okDialog.dismiss();

			}
		});
		buttonCheckYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				okDialog.dismiss();
				actuallySelect();
			}
		});
		okDialog.show();
	}

	/**
	 * Reselecting the original trait only closes the dialog; any other choice first releases the
	 * original, so the slot is free before the new trait is set or handed to the extra-info
	 * dialog.
	 */
	private void actuallySelect(){
		if (originalTrait != null) {
			if (originalTrait.equals(currentTrait)) {
				// nothing has changed
				dismiss();
				return;
			}
			// something has changed, unselecting original
			mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef, originalTrait, false);
		}
		RaceBuilderTrait tempTrait = mainActivity.dataControl.getRaceBuilderManager(getActivity()).getRaceBuilderLoader().getHashMapRaceBuilderTraits().get(currentTrait);
		int tempMethod = tempTrait.getAddMethod();
		// A non-negative add method means the extra-info dialog receives the slot and the trait
		// name; this dialog then neither sets the trait nor updates the parent.
		if (tempMethod > -1) {
			DialogCreateRaceExtraInfo extraInfoDialog = new DialogCreateRaceExtraInfo();
			Bundle args = new Bundle();
			args.putInt("extraRef", tempMethod);
			args.putString("traitName", currentTrait);
			args.putInt("traitType", traitType);
			args.putInt("buttonRef", buttonRef);
			extraInfoDialog.setArguments(args);
			extraInfoDialog.show(getActivity().getSupportFragmentManager(),
					"dialogCreateRaceExtraInfo");
		}
		else {
			mainActivity.dataControl.getRaceBuilderManager(getActivity()).setTrait(traitType, buttonRef,currentTrait, true);

			DialogCreateRace race = (DialogCreateRace) getActivity()
					.getSupportFragmentManager().findFragmentByTag(
							"dialogCreateRace");
			if (race != null) {
				race.setButtonText(traitType, buttonRef,currentTrait);
				race.refreshData();
			}
		}
		// Reached on both branches, so the list closes whether the trait was applied here or
		// passed on.
		dismiss();
	}
}
