/*
 * Lets the user edit the character's name. onCreateView fills the field with the current name and
 * routes both the Select button and the keyboard's done or search action to selectName, which
 * validates the text, stores it in the character manager, updates the stats fragment's name
 * button, auto-saves when enabled and closes.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

public class DialogName extends DialogFragment 
{
	private MainActivity mainActivity;
	
	private LinearLayout buttonSelect;
	private EditText editTextName;
	
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_name, container, false);
		
		mainActivity = (MainActivity) getActivity();
				
		editTextName = (EditText) rootView.findViewById(R.id.dialog_name_edit_text);
		editTextName.setText(mainActivity.getCharacterManager().getCharName());
		editTextName.setHighlightColor(getResources().getColor(R.color.set_deep_blue));
		editTextName.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
		    {
		    	// Both done and search actions submit, so either action key finishes the edit.
		    	if (actionId == EditorInfo.IME_ACTION_DONE || EditorInfo.IME_ACTION_SEARCH == actionId)
				{		    		
		    		selectName();
		    		return true;
				}
		        return false;
		    }
		});
		
		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);		
		buttonSelect.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				selectName();
			}
		});
		
		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);		
		buttonCancel.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				dismiss();
			}
		});
		
		// Focus is moved to this layout at open so the name field does not take focus first.
		LinearLayout focusGrabber = (LinearLayout) rootView.findViewById(R.id.focus_grabber);
		focusGrabber.requestFocus();
		
		return rootView;	
	}
	
	private void selectName()
	{
		String text = editTextName.getText().toString();
		// Text containing < or > is rejected with a toast and the dialog stays open for revision.
		if (text.contains("<") || text.contains(">"))
		{
			final Context context = getActivity();
			Toast.makeText(context, "Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
		}
		else if (text.length() > 0)
		{
			// Reached only for non-empty text without < or >; empty text is ignored with no
			// message and the dialog stays open.
			MainActivity mainActivity = (MainActivity) getActivity();
			mainActivity.getCharacterManager().setCharName(text);
			mainActivity.viewControl.getStatsFragment().setNameButton(text);
			if (mainActivity.getDataControl().isAutoSave())
			{
				// A character with no file name yet is saved as a save-as.
				boolean saveAs = (mainActivity.getCharacterManager().getFileName() == null) ? true : false;
				mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, saveAs, false);
			}
			dismiss();
		}
	}
}
