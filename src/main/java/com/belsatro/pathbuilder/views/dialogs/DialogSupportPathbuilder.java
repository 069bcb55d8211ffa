/*
 * Shows a support screen whose purchase button is labelled with the upgrade price held by
 * MainActivity. Without a price it alerts that purchases are not possible and dismisses. A press
 * of the button reads a purchase flag from private preferences. If the flag is unset or false it
 * calls MainActivity.removeAds() and closes; otherwise it tells the user the upgrade is already
 * bought.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

public class DialogSupportPathbuilder extends DialogFragment {
	private View rootView;
	private LinearLayout buttonVeteran;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.dialog_support_pathbuilder,container,false);
		this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);			
		
		buttonVeteran = (LinearLayout) rootView.findViewById(R.id.button_donation_veteran);
		buttonVeteran.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				checkPurchaseAndBegin("donation_veteran");				
			}
		});
				
		LinearLayout buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
		buttonDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {			
				dismiss();									
			}
		});
		
		// REMOVE ADVERTS BUTTON
		MainActivity mainActivity = (MainActivity) getActivity();
		String buttonText = "Remove Adverts";
		// With a price, it is appended in parentheses after the label; without one the dialog is
		// dismissed, yet the view is still built and returned below.
		if (mainActivity.upgradePrice != null) {
			buttonText += " (" + mainActivity.upgradePrice + ")";
		}
		else {
			mainActivity.showInformationAlert("Purchases are not possible on this device.");
			dismiss();
		}
		
		try {
			// The label is written into the button's first child view.
			TextView textViewRemoveAdverts = (TextView) buttonVeteran.getChildAt(0);
			textViewRemoveAdverts.setText(buttonText);
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
		return rootView;	
	}
	
	private void checkPurchaseAndBegin(String s) {
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("purchases", Activity.MODE_PRIVATE);	
		// The purchase is recorded in the "purchases" preferences under "user_donated". A missing
		// key counts as not purchased.
		boolean purchased = sharedPreferences.getBoolean("user_donated", false);
		MainActivity mainActivity = (MainActivity) getActivity();
	
		// Only an unset or false flag reaches removeAds(), and the dialog closes only on that
		// path.
		if (!purchased) {
			mainActivity.removeAds();
		
			dismiss();
		}
		else {
			mainActivity.showInformationAlert("You've already purchased this upgrade!");
		}		
	}
	
}
