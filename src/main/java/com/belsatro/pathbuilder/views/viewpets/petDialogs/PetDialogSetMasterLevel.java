/*
 * Lets the user shift the pet's effective druid level by -10 to +10 through a spinner and commits
 * the change only after a confirmation. The spinner has 21 entries: index 0..9 means -10..-1,
 * index 10 means no adjustment, and index 11..20 means +1..+10. So the adjustment is always
 * position-10, and the setup selects stored value+10. select closes without changes when the value
 * is unchanged; otherwise the confirmation turns specials off, stores the value, resets default
 * weapons, turns specials back on, refreshes and saves.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belsatro.pathbuilder.R;

import java.util.ArrayList;
import java.util.List;

public class PetDialogSetMasterLevel extends PetDialog{
	
	private Spinner spinnerSetDruid;
	private LinearLayout buttonSelect;
	private int adjustment=0;
	/**
	 * The first selection callback, fired after the initial setSelection, is skipped. This is
	 * harmless because adjustment already holds startingAdjustment.
	 */
	private boolean started;
	private int startingAdjustment;

	@Override
	public View setView(LayoutInflater inflater, ViewGroup container) {

		rootView=inflater.inflate(R.layout.dialog_fragment_set_druid_level, container,false);

		startingAdjustment=petControl.getPetDefinition().getDruidLevelAdjustment();
		adjustment=startingAdjustment;

		TextView textViewMessage=(TextView)rootView.findViewById(R.id.text_view_message);
		textViewMessage.setText("You can adjust your effective pet character level here, for items and equipment that Pathbuilder is currently not calculating");
		
		
		buttonSelect=(LinearLayout)rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				select();
			}});
		 
		LinearLayout buttonClose=(LinearLayout)rootView.findViewById(R.id.button_cancel);
		buttonClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				dismiss();
			}});
		
		
		spinnerSetDruid=(Spinner) rootView.findViewById(R.id.spinner_set_stat);
		spinnerSetDruid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				if (started){
					// All three branches yield position-10: index 0 gives -10, index 10 gives 0,
					// and index 20 gives +10.
					if (position<10){
						adjustment=(position-10);
					}else if (position==10){
						adjustment=0;
					}else{
						adjustment=(position-10);
					}
				}else{
					started=true;
				}
				
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}});
		
		List<String> listDruids=new ArrayList<String>();
		for (int n=-10;n<0;n++){
			listDruids.add(" "+ Integer.toString(n)+" effective druid levels");
		}
		listDruids.add("No adjustment");
		for (int n=1;n<11;n++){
			listDruids.add(" +"+ Integer.toString(n)+" effective druid levels");
		}
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, listDruids);
		spinnerSetDruid.setAdapter(dataAdapter);
		
		int currentAdjustment=petControl.getPetDefinition().getDruidLevelAdjustment();
		
		// Inverse of the listener's mapping. For example, a stored -3 selects index 7, whose label
		// reads " -3 effective druid levels". This assumes the stored value lies in -10..10.
		if (currentAdjustment<0){
			spinnerSetDruid.setSelection(currentAdjustment+10);
		}else if (currentAdjustment==0){
			spinnerSetDruid.setSelection(10);
		}else{
			spinnerSetDruid.setSelection(currentAdjustment+10);
		}
		

		return rootView;


	}
	
	private void select(){
		// Choosing the same value again closes the dialog without asking for confirmation.
		if (adjustment==startingAdjustment){
			dismiss();
		}else{
			openOverrideDialogCheck();
		}
	}
	
	

	private void openOverrideDialogCheck(){


		final Dialog dialog=new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);

		TextView contentView=(TextView)dialog.findViewById(R.id.dialog_info);
		contentView.setText("Changing effective druid level will reset all your feat, special and skill selections for this level.  Select anyway?");

		LinearLayout cancel=(LinearLayout)dialog.findViewById(R.id.dialog_cancel);
		LinearLayout ok=(LinearLayout)dialog.findViewById(R.id.dialog_ok);
		TextView textView=(TextView) ok.findViewById(R.id.dialog_ok_text_view);
		textView.setText("Yes");

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Specials are deactivated under the old level and reactivated only after the new
				// adjustment and the default weapons are in place.
				petControl.getPetReport().activateSpecials(false);
				petControl.getPetDefinition().setDruidLevelAdjustment(adjustment);
				
				
				petControl.getPetReport().setDefaultWeaponDefinitions();
				petControl.getPetReport().activateSpecials(true);
				petControl.refreshInfo();
				mainActivity.autoSave();
				dialog.dismiss();
				dismiss();
			}
		});

		dialog.show();	
	}





}
