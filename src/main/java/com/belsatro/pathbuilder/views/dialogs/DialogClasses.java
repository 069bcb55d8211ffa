/*
 * A dialog that picks the class for one character level and how many levels to fill, then writes
 * that choice into the character. onCreateView reads the slot index from the arguments and looks
 * up the class already there and its category. It builds a category spinner limited by the enabled
 * rulebooks, plus a level-count spinner and the buttons. Choosing a category calls openClassMenu,
 * which splits that category's classes into eligible and ineligible lists and rebuilds the class
 * spinner. Choosing a class calls classSelected, which updates currentClass and the text views.
 * The overwrite button runs finalEligibilityCheck, may ask for confirmation, and ends in
 * openOverwriteMenu. classSelected reads the lists that openClassMenu fills, so openClassMenu must
 * run first.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.actions.ActionCalculateBAB;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classfunctions.ClassRequirementMethods;
import com.belsatro.pathbuilder.data.dataItems.ClassInformation;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogClasses extends DialogFragment {
	private View rootView;

	private MainActivity mainActivity;
	private TextView textViewClassRequirements, textViewClassDescription, textViewItemSource;
	private Spinner spinnerClasses, spinnerNumberLevels;
	private LinearLayout buttonInfo, buttonOverwrite;
	/**
	 * category is the number of the selected category (0–7, as in hashMapClassCategories);
	 * levelArrayPos is the zero-based level slot being edited; maxLevels is the number of entries
	 * in the level-count spinner.
	 */
	private int category, levelArrayPos, maxLevels;
	private String currentClass;
	/**
	 * Stays false until the class spinner's first selection callback, then stays true for the
	 * dialog's life, so only that first callback is handled specially.
	 */
	private boolean started;

	/**
	 * Maps each spinner label to the category number used by getCategoryList and
	 * ClassInformation.getCategory; the labels must match the strings added to categoryList
	 * exactly.
	 */
	private HashMap<String, Integer> hashMapClassCategories = new HashMap<String, Integer>();

	private List<String> listIneligibleClasses, listEligibleClasses;

	public DialogClasses() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_classinfo, container, false);

		// The fragment must be created with an arguments bundle holding "levelArrayPos".
		levelArrayPos = this.getArguments().getInt("levelArrayPos");
		mainActivity = (MainActivity) getActivity();

		currentClass = mainActivity.getCharacterManager().getClassNameAtLevel(levelArrayPos);

		// The class at this slot must have an entry in the info map, or the chained getCategory
		// call throws.
		category = mainActivity.getClassManager().getClassInfoLoader().getHashMapClassInfo().get(currentClass).getCategory();

		hashMapClassCategories.put("Core Classes", 0);
		hashMapClassCategories.put("Base Classes", 1);
		hashMapClassCategories.put("Prestige Classes", 2);
		hashMapClassCategories.put("Hybrid Classes", 3);
		hashMapClassCategories.put("Alternate Classes", 4);
		hashMapClassCategories.put("Unchained Classes", 5);
		hashMapClassCategories.put("Occult Classes", 6);
		hashMapClassCategories.put("NPC Classes", 7);

		List<String> categoryList = new ArrayList<String>();
		categoryList.add("Core Classes");
		@SuppressWarnings("unchecked")
		HashMap<String, Boolean> hashMapRulebooks = mainActivity.getDataControl().getHashMapRulebooks();
		// Each lookup is unboxed from Boolean, so every rulebook key tested here must be present
		// in the map or a NullPointerException follows. Core, Prestige and NPC classes are always
		// offered; the other categories depend on these flags.
		if (hashMapRulebooks.get("APG") || hashMapRulebooks.get("UC") || hashMapRulebooks.get("UM") ||
				hashMapRulebooks.get("Ultimate Intrigue") || hashMapRulebooks.get("Ultimate Wilderness") ||
				hashMapRulebooks.get("The World of Vampire Hunter D")) {
			categoryList.add("Base Classes");
		}
		categoryList.add("Prestige Classes");
		if (hashMapRulebooks.get("ACG")) {
			categoryList.add("Hybrid Classes");
		}
		if (hashMapRulebooks.get("UC") || hashMapRulebooks.get("APG")) {
			categoryList.add("Alternate Classes");
		}
		if (hashMapRulebooks.get("PU")) {
			categoryList.add("Unchained Classes");
		}
		if (hashMapRulebooks.get("Occult Adventures")) {
			categoryList.add("Occult Classes");
		}
		categoryList.add("NPC Classes");

		textViewClassRequirements = (TextView) rootView.findViewById(R.id.text_view_item_requirements);
		textViewClassDescription = (TextView) rootView.findViewById(R.id.text_view_item_detail);
		textViewItemSource = (TextView) rootView.findViewById(R.id.text_view_item_source);

		Spinner spinnerCategories = (Spinner) rootView.findViewById(R.id.spinner_class_categories);
		spinnerCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String item = parent.getItemAtPosition(position).toString();

				// The label always comes from categoryList, so it is always a key of
				// hashMapClassCategories.
				category = hashMapClassCategories.get(item);

				// Android also calls this for the initial selection once the spinner is laid out,
				// so the class list is rebuilt again at that point.
				openClassMenu();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		ArrayAdapter<String> aaFilters = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, categoryList);
		spinnerCategories.setAdapter(aaFilters);

		spinnerNumberLevels = (Spinner) rootView.findViewById(R.id.spinner_number_levels);
		setSpinnerNumberLevels();

		spinnerClasses = (Spinner) rootView.findViewById(R.id.spinner_class_choice);

		buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (currentClass != null) {
					MainActivity mainAct = (MainActivity) getActivity();
					String ref = mainAct.getClassManager().getClassInfoLoader().getHashMapClassInfo().get(currentClass).getRef();
					ActionBrowser actionBrowser = new ActionBrowser(mainAct, mainAct.getDataControl());
					actionBrowser.openBrowser(ref);
				}
			}
		});
		// Both buttons stay disabled until classSelected runs for some class.
		buttonInfo.setEnabled(false);

		buttonOverwrite = (LinearLayout) rootView.findViewById(R.id.button_overwrite);
		buttonOverwrite.setEnabled(false);
		buttonOverwrite.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finalEligibilityCheck();
			}
		});

		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});

		String categoryString = "Core Classes";

		// Reverse lookup from category number to label. Example: category 2 gives "Prestige
		// Classes". If that label is not in the spinner because its rulebook is off, getIndex
		// returns 0, Core Classes is shown, and the listener then resets category to 0.
		for (String key : hashMapClassCategories.keySet()) {
			if (hashMapClassCategories.get(key) == category) {
				categoryString = key;
			}
		}

		spinnerCategories.setSelection(getIndex(spinnerCategories, categoryString));

		// The class spinner has no adapter until openClassMenu runs, and classSelected needs the
		// eligibility lists, so these three steps must stay in this order.
		openClassMenu();
		classSelected(currentClass);
		spinnerClasses.setSelection(getIndex(spinnerClasses, currentClass));

		return rootView;
	}

	/**
	 * Offers 20 - levelArrayPos choices, and position i means i + 1 levels. Example: levelArrayPos
	 * 17 gives "Level 18", "Levels 18 to 19 (+2 class levels)" and "Levels 18 to 20 (+3 class
	 * levels)". openOverwriteMenu reads the selected position plus one.
	 */
	private void setSpinnerNumberLevels() {
		maxLevels = 20 - levelArrayPos;
		List<String> listNumberLevels = new ArrayList<String>();
		String initialLevel = Integer.toString(levelArrayPos + 1);
		for (int i = 0; i < maxLevels; i++) {
			String display = i > 0 ? "Levels " + initialLevel + " to " + Integer.toString(levelArrayPos + i + 1)
					+ " (+" + Integer.toString(i + 1) + " class levels)" : "Level " + initialLevel;
			listNumberLevels.add(display);
		}
		ArrayAdapter<String> aaNumberLevels = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, listNumberLevels);
		spinnerNumberLevels.setAdapter(aaNumberLevels);
	}

	/**
	 * Returns the first case-insensitive match, or 0 when no item matches.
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

	@Override
	public void onDestroy() {
		// Clears the levels fragment's clicked flag, if that fragment exists, when this dialog is
		// destroyed.
		if (mainActivity.viewControl.getLevelsFragment() != null) {
			mainActivity.viewControl.getLevelsFragment().setButtonClicked(false);
		}
		super.onDestroy();
	}

	/**
	 * Rebuilds both eligibility lists as new objects for the current category and installs a fresh
	 * adapter and listener on the class spinner. BAB is recalculated before any requirement check
	 * runs.
	 */
	public void openClassMenu() {
		listEligibleClasses = new ArrayList<String>();
		listIneligibleClasses = new ArrayList<String>();
		List<String> classList = new ArrayList<String>();

		ArrayList<String> categoryList = mainActivity.getClassManager().getClassInfoLoader().getCategoryList(category);

		ActionCalculateBAB actionCalculateBAB = new ActionCalculateBAB(mainActivity);
		actionCalculateBAB.calculateBAB();

		ClassRequirementMethods classRequirementMethods = new ClassRequirementMethods(mainActivity.getDataControl(),
				levelArrayPos);

		for (int i = 0; i < categoryList.size(); i++) {
			String className = categoryList.get(i);
			String bookRef = mainActivity.getClassManager().getClassInfoLoader().getHashMapClassInfo()
					.get(className).getSource();
			// A class with no source is treated as coming from "CRB".
			if (bookRef == null) {
				bookRef = "CRB";
			}
			@SuppressWarnings("unchecked")
			HashMap<String, Boolean> hashMapRulebooks = mainActivity.getDataControl().getHashMapRulebooks();

			// Classes whose rulebook is disabled appear in neither list; a source missing from the
			// rulebook map throws on unboxing.
			if (hashMapRulebooks.get(bookRef) == true) {
				boolean eligible = classRequirementMethods.abstractClassRequirementCheck(mainActivity,
						className);

				if (eligible) {
					listEligibleClasses.add(className);
				} else {
					listIneligibleClasses.add(className);
				}
			}
		}

		// Eligible classes come first in alphabetical order, followed by the ineligible ones in
		// alphabetical order.
		Collections.sort(listEligibleClasses);
		Collections.sort(listIneligibleClasses);

		for (int i = 0; i < listEligibleClasses.size(); i++) {
			classList.add(listEligibleClasses.get(i));
		}

		for (int i = 0; i < listIneligibleClasses.size(); i++) {
			classList.add(listIneligibleClasses.get(i));
		}

		// Colours each dropdown row black or red. It checks listEligibleClasses when the row is
		// drawn, which matches this adapter because each rebuild replaces the field and the
		// adapter together.
		ArrayAdapter<String> aaFilters = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, classList) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);
				TextView textView = (TextView) v.findViewById(android.R.id.text1);
				String item = textView.getText().toString();

				if (listEligibleClasses.contains(item)) {
					textView.setTextColor(0xFF000000);
				}

				else {
					textView.setTextColor(getResources().getColor(R.color.red_text));
				}

				return v;
			}
		};

		aaFilters.setDropDownViewResource(R.layout.spinner_dropdown_item);

		spinnerClasses.setAdapter(aaFilters);
		spinnerClasses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// The first callback fires for the adapter's default position 0. Instead of
				// switching to the first listed class, it restores currentClass. That setSelection
				// triggers a second callback, which takes the else branch.
				if (started == false) {
					started = true;
					classSelected(currentClass);
					spinnerClasses.setSelection(getIndex(spinnerClasses, currentClass));
				}

				else {
					String item = (String) adapterView.getItemAtPosition(position);
					classSelected(item);
					// Child 0 is the view the closed spinner shows, and it is coloured to match
					// the dropdown.
					TextView textView = (TextView) adapterView.getChildAt(0);
					if (textView != null) {
						if (listEligibleClasses.contains(item)) {
							textView.setTextColor(0xFF000000);
						} else {
							textView.setTextColor(getResources().getColor(R.color.red_text));
						}
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	private void classSelected(String className) {
		buttonInfo.setEnabled(true);
		buttonOverwrite.setEnabled(true);

		// The button text is red for an ineligible class, and the prestige check below can also
		// turn it red.
		if (listEligibleClasses.contains(className)) {
			setButtonColors(0xFF000000);
		} else {
			setButtonColors(getResources().getColor(R.color.red_text));
		}

		ClassInformation classInformation = mainActivity.getClassManager().getClassInfoLoader()
				.getHashMapClassInfo().get(className);
		String overrideWarning = "";

		// Prestige classes (category 2) already on the character are capped. The limit is 9
		// existing levels, or 10 when the slot being replaced already holds this class, since
		// replacing it adds nothing. Example: a total of 10 while replacing another class gives 10
		// > 9 and a warning. The warning only changes the text and colour; it does not block the
		// overwrite.
		if (classInformation.getCategory() == 2 &&
				mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(className)){
			int maxLevels = 9;
			if (mainActivity.getCharacterManager().getClassNameAtLevel(levelArrayPos).equals(className)) {
				maxLevels = 10;
			}
			ClassOutline currentClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
			if (currentClass.getTotalClassLevel() > maxLevels) {
				setButtonColors(getResources().getColor(R.color.red_text));
				overrideWarning = "Maximum class level is 10 for prestige classes";
			}
		}

		// Assigned after the check above, which reads the slot's class from the character manager
		// rather than from this field.
		currentClass = className;

		String requirements = classInformation.getRequirements();

		if (requirements == null) {
			requirements = "None";
		}

		textViewClassRequirements.setText("Requirements: " + requirements + " " + overrideWarning);
		textViewClassDescription.setText(classInformation.getDescription());

		// The requirements turn red if the class is ineligible or the prestige cap warning is set.
		if (listIneligibleClasses.contains(className) || overrideWarning.length() > 0) {
			textViewClassRequirements.setTextColor(getResources().getColor(R.color.red_text));
		} else {
			textViewClassRequirements.setTextColor(0xFF000000);
		}

		textViewItemSource.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(
				classInformation.getSource()));
	}

	private void setButtonColors(int color) {
		TextView buttonOverwriteTextView = (TextView) buttonOverwrite.findViewById(R.id.button_overwrite_text_view);
		buttonOverwriteTextView.setTextColor(color);
	}

	/**
	 * An eligible class is applied at once; any other class needs confirmation first.
	 */
	private void finalEligibilityCheck() {
		if (listEligibleClasses.contains(currentClass)) {
			openOverwriteMenu(true);
		}

		else {
			openOverrideDialogCheck();
		}
	}

	/**
	 * A plain confirmation dialog; "Yes" runs the overwrite and Cancel only closes it.
	 */
	private void openOverrideDialogCheck() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);

		TextView dialogInfo = (TextView) dialog.findViewById(R.id.dialog_info);
		dialogInfo.setText("Prerequisites not met.  Select anyway?");

		LinearLayout buttonCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		LinearLayout buttonOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);

		TextView okButtonText = (TextView) buttonOk.findViewById(R.id.dialog_ok_text_view);
		okButtonText.setText("Yes");

		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		buttonOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openOverwriteMenu(true);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void openOverwriteMenu(boolean overwrite) {
		// Position 0 means one level, matching the labels built in setSpinnerNumberLevels.
		int classLevels = spinnerNumberLevels.getSelectedItemPosition() + 1;

		if (overwrite) {
			mainActivity.getClassManager().overwriteClasses(levelArrayPos, currentClass, classLevels);
		}

		else {
			mainActivity.getClassManager().insertClasses(levelArrayPos, currentClass, classLevels);
		}

		// With autosave on, the character is saved as a new file only when it has no file name
		// yet.
		if (mainActivity.getDataControl().isAutoSave()) {
			FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
			boolean newFile = true;
			if (mainActivity.getCharacterManager().getFileName() != null) {
				newFile = false;
			}
			fileLoader.saveCharacter(mainActivity, newFile, false);
		}

		dismiss();
	}
}
