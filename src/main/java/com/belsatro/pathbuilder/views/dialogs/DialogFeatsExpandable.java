/*
 * Shows a dialog for choosing the feat that fills one feat slot of a class level, then writes the
 * choice through the feats manager and autosaves if enabled. onCreateView reads the slot from the
 * fragment arguments and looks up any feat already saved there. It then builds a category spinner
 * (or the class bonus feat list when categories are off) and a rulebook filter, and calls
 * setFeatSpinner to fill the list. Each later change to a spinner or to the show/hide toggle
 * rebuilds the list through setFeatSpinner. The fields currentFeat, originalFeat and category are
 * shared by all of these steps, and flags skip the first selection callback each spinner fires
 * once its adapter is set.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshopReport;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshot;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.feats.requirements.EligibleFeatLists;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.managers.FeatsManager;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterFeats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogFeatsExpandable extends DialogFragment {

	private View rootView;
	private ListView listViewFeats;
	private ListViewAdapterFeats listViewAdapterFeats;
	private LinearLayout buttonInfo, buttonSelect;
	/**
	 * currentFeat is the highlighted feat, and originalFeat is the feat already saved for this
	 * slot. An empty string means there is none.
	 */
	private String currentFeat = "", specialName, originalFeat = "", className;
	private MainActivity mainActivity;
	/**
	 * category is a key into the feat loader's category lists. The value -1 means the class bonus
	 * feat list for className and specialName is used instead.
	 */
	private int levelArrayPos, classLevelArrayPos, category;
	/**
	 * rulebookStarted and categoryStarted let each spinner ignore its first onItemSelected call.
	 * started makes setFeatSpinner auto-select currentFeat only until it has succeeded once.
	 */
	private boolean noReqs, rulebookStarted = false,
			showCategories, started = false, categoryStarted = false, showAll;
	private TextView textViewChosen;
	private Spinner spinnerRulebooks;
	/**
	 * listAvailableNoReqFeats collects every feat that passed the times-taken check in the noReqs
	 * path. selectFeat accepts those feats without asking for an override.
	 */
	private List<String> listEligibleFeats, listIneligibleFeats, listAvailableNoReqFeats = new ArrayList<>();
	/**
	 * NOFEATS is a placeholder row shown when nothing is available. The info and select buttons
	 * ignore it.
	 */
	private String NOFEATS = "No feats available";
	/**
	 * These two maps are exact inverses. Number 13 has no entry in either, so category numbers are
	 * not contiguous.
	 */
	private HashMap<String, Integer> hashMapFeatCategories = new HashMap<>();
	private HashMap<Integer, String> hashMapFeatCategoryToName = new HashMap<>();

	@Override
	public void onStart() {
		super.onStart();

		// The "alerts" preferences hold a flag that openCategoryReminder sets. The reminder
		// therefore appears only while categories are shown and the flag is still unset.
		SharedPreferences sharedPref = getActivity().getSharedPreferences("alerts",
				Context.MODE_PRIVATE);
		boolean featExpandCheck = sharedPref.getBoolean("featMetadataViewed", false);

		if (showCategories && !featExpandCheck) {
			openCategoryReminder();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		rootView = inflater.inflate(R.layout.dialog_fragment_feats_expandable, container, false);
		mainActivity = (MainActivity) getActivity();

		// getArguments() is dereferenced without a check, so the dialog has to be created with
		// these keys set.
		levelArrayPos = getArguments().getInt("levelArrayPos");
		classLevelArrayPos = getArguments().getInt("classLevelArrayPos");
		specialName = getArguments().getString("specialName");
		className = getArguments().getString("className");
		noReqs = getArguments().getBoolean("noReqs");
		showCategories = getArguments().getBoolean("showCategories");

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
		hashMapFeatCategories.put("Bardic Masterpieces", 14);

		hashMapFeatCategoryToName.put(0, "Combat Feats");
		hashMapFeatCategoryToName.put(1, "General Feats");
		hashMapFeatCategoryToName.put(2, "Metamagic & Item Creation Feats");
		hashMapFeatCategoryToName.put(3, "Teamwork Feats");
		hashMapFeatCategoryToName.put(4, "Style Feats");
		hashMapFeatCategoryToName.put(5, "Panache Feats");
		hashMapFeatCategoryToName.put(6, "Grit Feats");
		hashMapFeatCategoryToName.put(7, "Performance Feats");
		hashMapFeatCategoryToName.put(8, "Arcane Discoveries");
		hashMapFeatCategoryToName.put(9, "Monster Feats");
		hashMapFeatCategoryToName.put(10, "Achievement Feats");
		hashMapFeatCategoryToName.put(11, "Story Feats");
		hashMapFeatCategoryToName.put(12, "Racial Feats");
		hashMapFeatCategoryToName.put(14, "Bardic Masterpieces");

		listViewFeats = rootView.findViewById(R.id.listview_feats);
		textViewChosen = rootView.findViewById(R.id.button_select_feat_chosen);

		LinearLayout buttonShowHide = rootView.findViewById(R.id.button_show_hide);
		buttonShowHide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TextView textView = rootView.findViewById(R.id.button_show_hide_textview);
				// Flipping showAll switches the list between expanded and compact rows. started is
				// cleared so the rebuilt list selects currentFeat again.
				if (showAll) {
					showAll = false;
					textView.setText("+");
				} else {
					showAll = true;
					textView.setText("-");
				}

				started = false;
				setFeatSpinner();
			}
		});

		if (showCategories) {
			// The saved feat picks the starting category: the first entry of its categories array.
			// The category falls back to 0 (Combat Feats) when nothing is saved or the name is
			// unknown, and in that case originalFeat stays empty.
			if (mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, specialName) != null) {
				currentFeat = mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, specialName).getFeatName();
				FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(currentFeat);

				if (featInformation != null) {
					category = featInformation.getCategories()[0];
					originalFeat = currentFeat;
				} else {
					category = 0;
				}
			} else {
				category = 0;
			}
		} else {
			// no category: the class bonus feat list is used instead
			category = -1;

			if (mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, specialName) != null) {
				currentFeat = mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, specialName).getFeatName();
				originalFeat = currentFeat;
			}
		}

		final Spinner spinnerCategory = rootView.findViewById(R.id.spinner_class_categories);
		if (showCategories) {
			List<String> list = new ArrayList<String>();
			list.add("Combat Feats");
			list.add("General Feats");
			list.add("Metamagic & Item Creation Feats");

			// With other rulebooks enabled, every category is offered. Otherwise a category
			// appears only if one of its source books is enabled. For example, with only UC on,
			// the list gains Teamwork, Style, Grit and Performance Feats.
			if (mainActivity.getDataControl().isOtherRulebooksEnabled()) {
				list.add("Teamwork Feats");
				list.add("Style Feats");
				list.add("Panache Feats");
				list.add("Grit Feats");
				list.add("Performance Feats");
				list.add("Arcane Discoveries");
				list.add("Monster Feats");
				list.add("Achievement Feats");
				list.add("Story Feats");
				list.add("Bardic Masterpieces");
			} else {
				if (mainActivity.getDataControl().getHashMapRulebooks().get("ACG") ||
						mainActivity.getDataControl().getHashMapRulebooks().get("APG") ||
						mainActivity.getDataControl().getHashMapRulebooks().get("UC") ||
						mainActivity.getDataControl().getHashMapRulebooks().get("UM")) {
					list.add("Teamwork Feats");
				}

				if (mainActivity.getDataControl().getHashMapRulebooks().get("ACG") ||
						mainActivity.getDataControl().getHashMapRulebooks().get("UC")) {
					list.add("Style Feats");
				}

				if (mainActivity.getDataControl().getHashMapRulebooks().get("ACG")) {
					list.add("Panache Feats");
				}

				if (mainActivity.getDataControl().getHashMapRulebooks().get("UC")) {
					list.add("Grit Feats");
					list.add("Performance Feats");
				}

				if (mainActivity.getDataControl().getHashMapRulebooks().get("UM")) {
					list.add("Arcane Discoveries");
					list.add("Bardic Masterpieces");
				}

				if (mainActivity.getDataControl().getHashMapRulebooks().get("B1")) {
					list.add("Monster Feats");
				}
			}

			// Racial Feats is always offered and always comes last.
			list.add("Racial Feats");

			spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view,
										   int i, long l) {

					// The first callback comes from setting the adapter. Here it restores the
					// saved category instead of treating the call as a user change, which would
					// clear currentFeat. Every later callback switches the category, clears the
					// choice and rebuilds the list.
					if (!categoryStarted) {
						String categoryName = hashMapFeatCategoryToName.get(category);
						spinnerCategory.setSelection(getIndex(spinnerCategory, categoryName));

						categoryStarted = true;
					} else {
						String categoryName = adapterView.getItemAtPosition(i).toString();

						category = hashMapFeatCategories.get(categoryName);
						currentFeat = "";
						textViewChosen.setVisibility(View.INVISIBLE);
						setFeatSpinner();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});

			ArrayAdapter<String> dataAdapterSpinnerP = new ArrayAdapter<String>(mainActivity,
					R.layout.spinner_item_black, list);

			spinnerCategory.setAdapter(dataAdapterSpinnerP);
		} else {
			// With no categories, the category controls are hidden. The rulebook spinner's row
			// gets span 1 and weight 1 so it fills the space.
			LinearLayout linearLayoutCategory = rootView.findViewById(R.id.spinner_category_layout);
			linearLayoutCategory.setVisibility(View.GONE);
			spinnerCategory.setVisibility(View.GONE);

			LinearLayout linearLayoutRulebook = rootView.findViewById(R.id.layout_spinner_rulebooks);
			android.widget.TableRow.LayoutParams params = (android.widget.TableRow.LayoutParams)
					linearLayoutRulebook.getLayoutParams();
			params.span = 1;
			params.weight = 1;
			linearLayoutRulebook.setLayoutParams(params);
		}

		spinnerRulebooks = rootView.findViewById(R.id.spinner_rulebooks);
		List<String> rulebookList = new ArrayList<String>();
		// Only rulebooks whose abbreviation is enabled are listed. Their display names are sorted,
		// and "All" is then put at index 0, which setFeatSpinner treats as no filter.
		for (String rulebookName : mainActivity.getDataControl().getHashMapDropDownRulebookAbbrieviation().keySet()) {
			String rulebookAbbreiviation = mainActivity.getDataControl().getHashMapDropDownRulebookAbbrieviation().get(rulebookName);
			if (mainActivity.getDataControl().getHashMapRulebooks().get(rulebookAbbreiviation)) {
				rulebookList.add(rulebookName);
			}
		}

		Collections.sort(rulebookList);
		rulebookList.add(0, "All");

		ArrayAdapter<String> dataAdapterSpinnerP = new ArrayAdapter<String>(mainActivity,
				R.layout.spinner_item_black, rulebookList);

		spinnerRulebooks.setAdapter(dataAdapterSpinnerP);

		spinnerRulebooks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
									   int i, long l) {

				// The first call comes from setting the adapter, so it is skipped. Later calls
				// clear the choice and refilter the list.
				if (rulebookStarted) {
					currentFeat = "";
					textViewChosen.setVisibility(View.INVISIBLE);
					setFeatSpinner();
				} else {
					rulebookStarted = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		LinearLayout buttonClear = rootView.findViewById(R.id.button_clear);
		buttonClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing only acts when a feat was already saved for the slot. Otherwise the
				// dialog stays open.
				if (originalFeat.length() > 0) {
					mainActivity.getFeatsManager().clearFeatChoice(className, classLevelArrayPos, originalFeat, specialName);
					dismiss();
				}
			}
		});

		buttonInfo = rootView.findViewById(R.id.button_info);
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The browser opens only for a real feat name, never for an empty string or the
				// placeholder.
				if (currentFeat.length() > 0 && !currentFeat.equals(NOFEATS)) {
					ActionBrowser browser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
					browser.openBrowserForFeatInfo(currentFeat);
				}
			}
		});

		buttonSelect = rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectFeat();
			}
		});

		LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		// This looks up the category name from its number. When category is -1, no key matches and
		// the name stays "Combat Feats", but the spinner is hidden then anyway.
		String featCategory = "Combat Feats";
		for (String key : hashMapFeatCategories.keySet()) {
			if (hashMapFeatCategories.get(key) == category) {
				featCategory = key;
			}
		}

		// The selection is set before setFeatSpinner runs, and the rulebook spinner is still at
		// position 0 ("All"), so the first list is unfiltered by rulebook.
		spinnerCategory.setSelection(getIndex(spinnerCategory, featCategory));

		setFeatSpinner();

		return rootView;
	}

	/**
	 * The match ignores case and stops at the first hit. An unknown name returns 0, which selects
	 * the first entry.
	 */
	private int getIndex(Spinner spinner, String myString) {
		int index = 0;

		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Before the fragment is destroyed, it resets the clicked flag on the feats fragment, if one
	 * exists.
	 */
	public void onDestroy() {
		if (mainActivity.viewControl.getFeatsFragment() != null) {
			mainActivity.viewControl.getFeatsFragment().setButtonClicked(false);
		}
		super.onDestroy();
	}

	public void setFeatSpinner() {
		// These lists are rebuilt from scratch on every call. The click handler and selectFeat
		// read the newest pair.
		listEligibleFeats = new ArrayList<>();
		listIneligibleFeats = new ArrayList<>();

		List<String> listFeats = new ArrayList<String>();
		FeatsManager featsManager = mainActivity.getFeatsManager();

		// A non-negative category lists the whole category. Otherwise the class bonus feats for
		// this class level and specialName are used. A NullPointerException anywhere in that chain
		// is logged, leaving the list empty, so the placeholder row is shown.
		if (category >= 0) {
			listFeats.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(category));
		} else {
			try {
				listFeats.addAll(mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getHashMapBonusFeats(classLevelArrayPos).get(specialName));
			} catch (NullPointerException e) {
				Log.w(Constants.TAG, e);
			}
		}

		// In the noReqs path, prerequisites are not checked. A feat is kept if its source matches
		// the rulebook filter and is enabled, then split by the times-taken check. The saved feat
		// always counts as eligible, so it is not rejected for being taken already.
		if (noReqs) {
			for (String featName : listFeats) {
				FeatInformation featInfo = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName);

				if (featInfo != null) {
					boolean rulebookCheck = false;
					if (spinnerRulebooks.getSelectedItemPosition() != 0) {
						String abbreviation = mainActivity.getDataControl().getHashMapDropDownRulebookAbbrieviation().get(spinnerRulebooks.getSelectedItem().toString());

						if (featInfo.getSource().equals(abbreviation)) {
							rulebookCheck = true;
						}
					}

					if (spinnerRulebooks.getSelectedItemPosition() == 0 || rulebookCheck) {
						// containsKey is checked first so that a source missing from the map is
						// skipped, instead of a null Boolean being unboxed.
						if (mainActivity.getDataControl().getHashMapRulebooks().containsKey(featInfo.getSource())) {
							if (mainActivity.getDataControl().getHashMapRulebooks().get(featInfo.getSource())) {
								if (featsManager.checkNoReqFeatNotTakenTooManyTimes(featName, levelArrayPos) || featName.equals(originalFeat)) {
									listEligibleFeats.add(featName);
									listAvailableNoReqFeats.add(featName);
								} else {
									listIneligibleFeats.add(featName);
								}
							}
						}
					}
				}
			}

			// Each group is sorted, then the ineligible feats are appended. For example, eligible
			// [B, A] and ineligible [C] become [A, B, C], with C marked red when chosen.
			Collections.sort(listEligibleFeats);
			Collections.sort(listIneligibleFeats);
			listEligibleFeats.addAll(listIneligibleFeats);
		} else {
			// An empty abbreviation, used when "All" is selected, is passed on as the rulebook
			// filter.
			String abbreviation = "";
			if (spinnerRulebooks.getSelectedItemPosition() != 0) {
				abbreviation = mainActivity.getDataControl().getHashMapDropDownRulebookAbbrieviation().get(spinnerRulebooks.getSelectedItem().toString());
			}

			// temporarily remove the original feat so it doesn't count against itself
			if (originalFeat.length() > 0) {
				FeatInformation featInfo = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(originalFeat);

				// This changes the shared FeatInformation in place, so the matching step after the
				// eligibility check has to undo it. Without that step, the saved feat's count and
				// levels would drift down on every rebuild.
				featInfo.adjustTimesTaken(-1);
				featInfo.removeLevelTaken(levelArrayPos);
			}

			// The snapshot is built after the saved feat's count is lowered, so the prerequisite
			// checks see the character as if this slot were empty.
			CharacterSnapshopReport snapshotReport = new CharacterSnapshopReport(mainActivity, levelArrayPos);
			CharacterSnapshot characterSnapShot = snapshotReport.getCharacterSnapshot();
			EligibleFeatLists eligibleFeats = new EligibleFeatLists(getActivity(), mainActivity.getDataControl(),
					characterSnapShot, specialName, listFeats, abbreviation, false);

			listEligibleFeats.addAll(eligibleFeats.getListParsedFeats());
			// listIneligibleFeats is used by the click handler to colour the chosen name red.
			listIneligibleFeats.addAll(eligibleFeats.getListIneligible());

			// reset
			if (originalFeat.length() > 0) {
				FeatInformation featInfo = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(originalFeat);

				featInfo.adjustTimesTaken(1);
				featInfo.addLevelTaken(levelArrayPos);
			}
		}

		// An empty result becomes a single placeholder row, and currentFeat is set to the
		// placeholder so that info and select do nothing.
		if (listEligibleFeats.size() == 0) {
			listEligibleFeats.add(NOFEATS);
			currentFeat = NOFEATS;
			textViewChosen.setVisibility(View.INVISIBLE);
		}

		// A new adapter is built on each call, and showAll decides whether rows start expanded. In
		// compact mode, a tap expands only the tapped row through showDetail.
		listViewAdapterFeats = new ListViewAdapterFeats(mainActivity, listEligibleFeats, listAvailableNoReqFeats, originalFeat, NOFEATS, showAll);
		listViewFeats.setAdapter(listViewAdapterFeats);
		listViewFeats
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {

						if (!showAll) {
							listViewAdapterFeats.showDetail(view);
						}
						// The position indexes listEligibleFeats, the same list the adapter was
						// given, so the row and the name stay in step.
						currentFeat = listEligibleFeats.get(position);
						textViewChosen.setText(currentFeat);

						if (listIneligibleFeats.contains(currentFeat)) {
							textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
						} else {
							textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));
						}

						if (currentFeat.equals(NOFEATS)) {
							textViewChosen.setVisibility(View.INVISIBLE);
						} else {
							textViewChosen.setVisibility(View.VISIBLE);
						}
					}
				});

		// select the current feat in the list the first time it is shown
		if (currentFeat.length() > 0 && !started) {
			// performItemClick runs the click handler above, so the label and its colour are set
			// as if the user had tapped the row. A category or rulebook change clears currentFeat
			// beforehand, so this block is skipped after such a change.
			if (listEligibleFeats.contains(currentFeat)) {
				int position = listEligibleFeats.indexOf(currentFeat);

				listViewFeats.requestFocusFromTouch();
				listViewFeats.setSelection(position);
				listViewFeats.setItemChecked(position, true);
				listViewFeats.performItemClick(listViewFeats.getAdapter().getView(position, null, null),
						position, listViewFeats.getAdapter().getItemId(position));

				started = true;
			} else {
				// A Toast reports a saved feat that the current filters leave out of the list, and
				// started stays false.
				Toast.makeText(mainActivity, currentFeat + " not found.", Toast.LENGTH_LONG).show();
			}
		}
	}

	private void selectFeat() {
		// A feat is stored at once if its temporary availability flag is set or it passed the
		// noReqs check. Any other feat needs confirmation, and a name with no FeatInformation is
		// ignored.
		if (currentFeat.length() > 0 && !currentFeat.equals(NOFEATS)) {
			FeatInformation featInfo = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(currentFeat);

			if (featInfo != null) {
				if (featInfo.getTempAvailableCheck() || listAvailableNoReqFeats.contains(currentFeat)) {
					mainActivity.getFeatsManager().featSelected(className, classLevelArrayPos, levelArrayPos, currentFeat, specialName);

					autoSave();
					dismiss();
				} else {
					openOverrideDialogCheck();
				}
			}
		}
	}

	private void autoSave() {
		if (mainActivity.getDataControl().isAutoSave()) {
			FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
			// A character without a file name is saved as a new file.
			boolean newFile = mainActivity.getCharacterManager().getFileName() == null;
			fileLoader.saveCharacter(mainActivity, newFile, false);
		}
	}

	/**
	 * Opens a confirmation dialog. Choosing "Yes" stores currentFeat even though it failed the
	 * checks, and then closes both this dialog and the feat dialog.
	 */
	private void openOverrideDialogCheck() {
		final Dialog d = new Dialog(getActivity());
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);

		d.setContentView(R.layout.dialog_ok);

		TextView textViewInfo = d.findViewById(R.id.dialog_info);
		textViewInfo.setText("Prerequisites not met or feat taken/awarded too many times.  Select anyway?");

		LinearLayout buttonCancel = d.findViewById(R.id.dialog_cancel);

		LinearLayout buttonOk = d.findViewById(R.id.dialog_ok);
		// set to yes instead of ok
		TextView textViewOK = buttonOk.findViewById(R.id.dialog_ok_text_view);
		textViewOK.setText("Yes");

		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				d.dismiss();
			}
		});

		buttonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// currentFeat is read when the button is pressed. It holds the feat that
				// selectFeat found unavailable, since the list behind this dialog cannot be tapped
				// meanwhile.
				mainActivity.getFeatsManager().featSelected(className, classLevelArrayPos, levelArrayPos, currentFeat, specialName);
				autoSave();
				d.dismiss();
				dismiss();
			}
		});

		d.show();
	}

	private void openCategoryReminder() {
		final Dialog d = new Dialog(getActivity());
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);

		SharedPreferences sharedPref = getActivity().getSharedPreferences("alerts",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		// The flag is written when the reminder opens, not when it is acknowledged, so closing it
		// in any way counts as having seen it.
		editor.putBoolean("featMetadataViewed", true);
		editor.apply();

		d.setContentView(R.layout.dialog_ok);

		TextView textViewInfo = d.findViewById(R.id.dialog_info);
		textViewInfo.setText("You can change the feat category by clicking on the drop down at the top.");

		LinearLayout buttonCancel = d.findViewById(R.id.dialog_cancel);

		LinearLayout buttonOk = d.findViewById(R.id.dialog_ok);
		TextView textViewOK = buttonOk.findViewById(R.id.dialog_ok_text_view);
		textViewOK.setText("OK");

		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				d.dismiss();
			}
		});

		// Both buttons only close the reminder. The preference was already saved above.
		buttonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				d.dismiss();
			}
		});

		d.show();
	}
}
