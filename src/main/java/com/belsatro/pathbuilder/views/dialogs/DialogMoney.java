/*
 * Edits the four coin amounts stored for one level position, given by the levelArrayPos argument.
 * The fields are filled from the character manager's per-level money arrays, and Done parses each
 * field with getMoney, writes the values back into those arrays, asks the dialog tagged
 * dialogManageEquipment to update its money display when present, and closes.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

public class DialogMoney extends DialogFragment 
{
	private MainActivity mainActivity;
	
	private int levelArrayPos;
		
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_money, container, false);
		
		levelArrayPos = getArguments().getInt("levelArrayPos");
		mainActivity = (MainActivity) getActivity();
		
		final EditText editTextCP = (EditText) rootView.findViewById(R.id.edit_text_cp);
		final EditText editTextSP = (EditText) rootView.findViewById(R.id.edit_text_sp);
		final EditText editTextGP = (EditText) rootView.findViewById(R.id.edit_text_gp);
		final EditText editTextPP = (EditText) rootView.findViewById(R.id.edit_text_pp);

		// Each getter returns an array indexed by level position, so levelArrayPos must lie within
		// its bounds.
		editTextCP.setText(Integer.toString(mainActivity.getCharacterManager().getMoneyCopper()[levelArrayPos]));
		editTextSP.setText(Integer.toString(mainActivity.getCharacterManager().getMoneySilver()[levelArrayPos]));
		editTextGP.setText(Integer.toString(mainActivity.getCharacterManager().getMoneyGold()[levelArrayPos]));
		editTextPP.setText(Integer.toString(mainActivity.getCharacterManager().getMoneyPlatinum()[levelArrayPos]));
			
		LinearLayout buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_done);
		
		buttonSelect.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				// Values are assigned straight into the arrays the getters return, with no
				// separate setter call.
				mainActivity.getCharacterManager().getMoneyCopper()[levelArrayPos] = getMoney(editTextCP);
				mainActivity.getCharacterManager().getMoneySilver()[levelArrayPos] = getMoney(editTextSP);
				mainActivity.getCharacterManager().getMoneyGold()[levelArrayPos] = getMoney(editTextGP);
				mainActivity.getCharacterManager().getMoneyPlatinum()[levelArrayPos] = getMoney(editTextPP);

				DialogManageEquipmentSlotted dialogManageEquipment = (DialogManageEquipmentSlotted) mainActivity.getSupportFragmentManager().findFragmentByTag("dialogManageEquipment");
				if (dialogManageEquipment != null) dialogManageEquipment.setMoney();					

				dismiss();
			}
		});
						
		return rootView;	
	}

	
	/**
	 * Returns the field as an int, with 0 for empty text or text Integer.parseInt rejects, such as
	 * "12x" or a number beyond the int range; a leading minus sign is accepted, so negative
	 * amounts pass through.
	 */
	private int getMoney(EditText editText) 
	{
		String text = editText.getText().toString();
		int parsedInt = 0;
		if (text.length() > 0)
		{
			try
			{
				parsedInt = Integer.parseInt(text);
			}
			catch (NumberFormatException e) {}
		}
		return parsedInt;
	}
}
