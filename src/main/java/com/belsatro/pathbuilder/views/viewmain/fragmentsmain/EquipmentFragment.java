/*
 * Builds the equipment page from twenty row layouts, one per level, found by generated ids. Each
 * row shows the level number, the class name, the armor class with its calculation text, and
 * counts of weapons, armor and items, with a count shown in red when it is zero. Each row's manage
 * button opens DialogManageEquipmentSlotted for that row's index. Rows above the character's
 * maximum level are hidden, and the row for the current XP is highlighted. ViewControlMainActivity
 * reads getMaxHeight and calls setRowHeight to line up these rows with the other pages.
 */
package com.belsatro.pathbuilder.views.viewmain.fragmentsmain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;
import com.belsatro.pathbuilder.characterReports.armor.ArmorClassReport;
import com.belsatro.pathbuilder.views.dialogs.DialogManageEquipmentSlotted;

public class EquipmentFragment extends MainFragment {

	private MainActivity mainActivity;
	private View [] includedLayouts;
	private boolean buttonClicked;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(
				R.layout.fragment_equipment, container, false);
		// Sized for the ids fragment_equipment_include_0 to _19; every loop assumes 20, so row
		// arguments must be 0 to 19.
		includedLayouts = new View[20];
		mainActivity = (MainActivity) getActivity();
        ImageView headerEquipment = (ImageView)rootView.findViewById(R.id.fragment_header);
		headerEquipment.setImageDrawable(ImageStatics.resizeImage(getActivity(),R.drawable.header_equipment));		

		for (int i = 0; i < 20; i++) {
			
			// Final copy so the click listener captures this row's index, not the loop variable.
			final int level = i;
			String layoutString = "fragment_equipment_include_" + i;
			// The id is resolved by name at runtime, so each numbered include must exist in
			// fragment_equipment.
			int layoutID = rootView.getResources().getIdentifier(layoutString, "id", rootView.getContext().getPackageName());
			includedLayouts[i] = rootView.findViewById(layoutID);

	    	TextView levelNumber = (TextView) includedLayouts[i].findViewById(R.id.fragment_row_level_number);
	    	// Rows are 0-based internally but show 1-based numbers: row 0 displays "1".
	    	levelNumber.setText(Integer.toString(i+1));

	    	//button to manage equipment
	    	LinearLayout manageEquipment = (LinearLayout)includedLayouts[i].findViewById(R.id.button_manage_equipment);
	    	manageEquipment.setOnClickListener(new View.OnClickListener() {	
	    		@Override
	    		public void onClick(View view) {
	    	    	DialogManageEquipmentSlotted dialogFragment = new DialogManageEquipmentSlotted();
    	    		Bundle arguments = new Bundle();
    	    		// The dialog gets the 0-based row index, not the displayed level number.
    	    		arguments.putInt("levelArrayPos", level);
    	    		dialogFragment.setArguments(arguments);
    	    		FragmentManager fm = getActivity().getSupportFragmentManager();
    	    		FragmentTransaction ft =  fm.beginTransaction();
    	    		ft.add(dialogFragment, "dialogManageEquipment");
    	    		// Allowing state loss lets the dialog open even after the activity has saved
    	    		// its state.
    	    		ft.commitAllowingStateLoss();
	    		}
	    	});
		}
		
		showToMaximumLevel();
		setClassTextViews(0);
		for (int i = 0; i < 20; i++) {
			setEquipmentTextViews(i);
		}
		// An XP of -1 or less means no XP is tracked, so no row is highlighted.
		if (((MainActivity)getActivity()).getCharacterManager().getCurrentXP() > -1) {
			ExperienceReport xpReport = new ExperienceReport(mainActivity);
			setCurrentLevelRow(xpReport.getLevelArrayPosBasedOnCurrentXP());
		}

		return rootView;
	}

	/**
	 * Each count is the number of keys in that level's map, and a null map entry counts as 0; for
	 * example, two weapon keys and no armor map give "2" in standard colour and "0" in red.
	 */
	public void setEquipmentTextViews(int levelOffset) {
		TextView acTotal = (TextView) includedLayouts[levelOffset].findViewById(R.id.textview_ac);
		int numberOfWeapons = 0;
		int numberOfArmors = 0;
		int numberOfItems = 0;
		if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions()[levelOffset] != null) {
			numberOfWeapons = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelOffset).keySet().size();
		}
		if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelOffset] != null) {
			numberOfArmors = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelOffset).keySet().size();
		} 
		if (mainActivity.getCharacterManager().getHashMapProfileEquipment()[levelOffset] != null) {
			numberOfItems = mainActivity.getCharacterManager().getHashMapProfileEquipment(levelOffset).keySet().size();
		}
		// The AC line reads "AC: " followed by the total, a space, and the calculation text from
		// the report for this level.
		ArmorClassReport armorClassCalculator = new ArmorClassReport(mainActivity, levelOffset);
		acTotal.setText("AC: " + Integer.toString(armorClassCalculator.armorClass) + " " + armorClassCalculator.armorCalculations);
		TextView numberOfWeaponsTextView = (TextView) includedLayouts[levelOffset].findViewById(R.id.textview_number_weapons);
		TextView numberOfArmorTextView = (TextView) includedLayouts[levelOffset].findViewById(R.id.textview_number_armor);
		TextView numberOfItemsTextView = (TextView) includedLayouts[levelOffset].findViewById(R.id.textview_number_items);
		numberOfWeaponsTextView.setText(Integer.toString(numberOfWeapons));
		numberOfArmorTextView.setText(Integer.toString(numberOfArmors));
		numberOfItemsTextView.setText(Integer.toString(numberOfItems));
		if (numberOfWeapons == 0) {
			numberOfWeaponsTextView.setTextColor(getResources().getColor(
				R.color.red_text));
		} else {
			numberOfWeaponsTextView.setTextColor(getResources().getColor(
				R.color.standard_text));
		}
		if (numberOfArmors == 0) {
			numberOfArmorTextView.setTextColor(getResources().getColor(
				R.color.red_text));
		} else {
			numberOfArmorTextView.setTextColor(getResources().getColor(
				R.color.standard_text));
		}
		if (numberOfItems == 0) {
			numberOfItemsTextView.setTextColor(getResources().getColor(
				R.color.red_text));
		} else {
			numberOfItemsTextView.setTextColor(getResources().getColor(
				R.color.standard_text));
		}
	}
	/**
	 * Show rows up to the maximum level
	 */
	public void showToMaximumLevel () {
		// For a maximum level of 5, rows 0 to 4 are visible and rows 5 to 19 are GONE, taking no
		// space.
		int level = ((MainActivity)getActivity()).getCharacterManager().getMaxLevel();
		for (int i = 0; i < 20; i++) {
			if (i < level) {
				includedLayouts[i].setVisibility(View.VISIBLE);
			} else {
				includedLayouts[i].setVisibility(View.GONE);
			}
		}
	}
	
	public void setButtonClicked (boolean buttonClicked) {
		this.buttonClicked = buttonClicked;
	}
	
	public int getMaxHeight(int i) {
		// Current pixel height, which is 0 before layout and for rows that are GONE.
		return includedLayouts[i].getHeight();
	}
	
	/**
	 * Set the class label of each row from startRow onwards
	 */
	public void setClassTextViews(int startRow) {
		MainActivity mainActivity = (MainActivity)getActivity();
		// Starting part-way lets callers refresh labels only from a changed level onward.
		for (int offset = startRow; offset < 20; offset++) {
			TextView classLabelView = (TextView)includedLayouts[offset].findViewById(R.id.fragment_row_class_label);
			classLabelView.setText(mainActivity.getCharacterManager().getClassNameAtLevel(offset));
		}
	}
	public void setRowHeight (int row, int height) {
		includedLayouts[row].setMinimumHeight(height);
	}
	
	/**
	 * Add the highlighted background to the current level row
	 */
	public void setCurrentLevelRow(int currentLevel) {
		// The highlight is not cleared automatically; callers use clearOldLevelRow on the previous
		// row when the current level changes.
		includedLayouts[currentLevel].setBackgroundResource(R.drawable.background_row_highlighted);
	}
	
	public void clearOldLevelRow(int previousLevel) {
		includedLayouts[previousLevel].setBackgroundResource(R.drawable.background_row);
	}

}
