/*
 * Shows a spinner of levels 1 to 20 positioned on the character's current maximum level and, on
 * Select, stores the chosen level through selectNewMaxLevel and closes.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

public class DialogMaximumLevel extends DialogFragment 
{
	private Spinner spinnerMaxLevel;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View rootView = inflater.inflate(R.layout.dialog_fragment_max_level, container, false);
				
		final MainActivity mainActivity = (MainActivity) getActivity();
						
		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				dismiss();
			}
		});
		
		spinnerMaxLevel = (Spinner) rootView.findViewById(R.id.spinner_max_level);
		
		// Entry i holds level i + 1 padded with spaces, so spinner position is always level minus
		// 1, which is how the selection is both set and read.
		String[] maxLevelArray = new String[20];
		for (int i = 0; i < 20; i++)
		{
			maxLevelArray[i] = " " + Integer.toString(i + 1) + " ";
		}
		ArrayAdapter<String> adapterCat = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_black, maxLevelArray);
		spinnerMaxLevel.setAdapter(adapterCat);

		int maxLevel = mainActivity.getCharacterManager().getMaxLevel();
		spinnerMaxLevel.setSelection(maxLevel - 1);

		LinearLayout buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				selectNewMaxLevel();
				dismiss();
			}
		});
	
		return rootView;
	}

	private void selectNewMaxLevel() 
	{
		MainActivity mainActivity = (MainActivity) getActivity();
		
		int selected = spinnerMaxLevel.getSelectedItemPosition() + 1;

		// Fragments and the stats text view are refreshed only when the level actually changes;
		// the auto-save below runs even when it does not.
		if (selected != mainActivity.getCharacterManager().getMaxLevel())
		{
			mainActivity.getCharacterManager().setMaxLevel(selected);
			mainActivity.guiUpdater.updateFragmentsOnMaxLevelChange();			
			mainActivity.viewControl.getStatsFragment().setMaxLevelTextView();
		}

		if (mainActivity.getDataControl().isAutoSave())
		{				
			// A character with no file name yet is saved as a save-as.
			boolean saveAs = (mainActivity.getCharacterManager().getFileName() == null) ? true : false;
			mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, saveAs, false);
		}
	}
}
