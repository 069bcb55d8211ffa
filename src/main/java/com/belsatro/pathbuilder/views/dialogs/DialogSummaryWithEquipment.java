/*
 * Shows a one-screen summary of a character's combat numbers, saves and ability scores at a chosen
 * level. A spinner of twenty levels drives it: each selection stores the zero-based position in
 * levelArrayPos and calls showSummary. showSummary builds fresh report objects for that level and
 * writes their totals into the layout's text views. A note reports whether fractional BAB or
 * fractional saves are on. Export autosaves, opens the export dialog for the level on screen and
 * closes this dialog.
 */
package com.belsatro.pathbuilder.views.dialogs;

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
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.HitPointsReport;
import com.belsatro.pathbuilder.characterReports.InitiativeReport;
import com.belsatro.pathbuilder.characterReports.MovementReport;
import com.belsatro.pathbuilder.characterReports.combatManeuvers.CombatManeuverBonus;
import com.belsatro.pathbuilder.characterReports.combatManeuvers.CombatManeuverDefense;
import com.belsatro.pathbuilder.characterReports.saves.SavesFortReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesReflexReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesWillReport;

import java.util.HashMap;

public class DialogSummaryWithEquipment extends DialogFragment {
	private View rootView;
	private MainActivity mainActivity;
	private HashMap<Integer,String> hashMapSpellLevelNames = new HashMap<Integer,String>();
	private HashMap<String,HashMap<Integer,TextView>> hashMapSpellTextViews = new HashMap<String,HashMap<Integer,TextView>>();
	private int levelArrayPos;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		rootView = inflater.inflate(R.layout.dialog_fragment_summary_as_one,container,false);
		mainActivity = (MainActivity) getActivity();		
		levelArrayPos = this.getArguments().getInt("levelArrayPos");
						
		// Keys are zero-based spell levels, so key 0 holds the label for first level.
		hashMapSpellLevelNames.put(0,"1st");
		hashMapSpellLevelNames.put(1,"2nd");
		hashMapSpellLevelNames.put(2,"3rd");
		hashMapSpellLevelNames.put(3,"4th");
		hashMapSpellLevelNames.put(4,"5th");
		hashMapSpellLevelNames.put(5,"6th");
		hashMapSpellLevelNames.put(6,"7th");
		hashMapSpellLevelNames.put(7,"8th");
		hashMapSpellLevelNames.put(8,"9th");
		
		TextView textViewTopHeader = (TextView) rootView.findViewById(R.id.top_header);
		textViewTopHeader.setText("Summary");
		
		String f = "";
		TextView textViewFraction = (TextView) rootView.findViewById(R.id.text_view_fractional);
		// The note lists each active fractional option; with both on it reads "Fractional BAB
		// active. Fractional saves active." With neither on, the text switches to the standard
		// colour and points to the options instead.
		if (mainActivity.getDataControl().isFractionalBAB()) {
			f += "Fractional BAB active. ";
		}
		if (mainActivity.getDataControl().isFractionalSaves()) {
			f += "Fractional saves active.";
		}
		if (f.length() == 0) {
			textViewFraction.setTextColor(getResources().getColor(R.color.standard_text));
			f = "Alternative fractional calculations can be selected in options.";
		}
		textViewFraction.setText(f);
			
		// Position i reads "Level i+1 Summary", so the spinner position equals the zero-based
		// levelArrayPos passed in the arguments.
		String[] levelNames = new String[20];		
		for (int i = 0; i < 20; i++) {
			levelNames[i] = "Level " + Integer.toString(i+1) + " Summary";
		}
		
		Spinner spinner = (Spinner) rootView.findViewById(R.id.spinner_level);
	    ArrayAdapter<String> atkTypeDataAdapter = new ArrayAdapter<String>(mainActivity,R.layout.spinner_item_black,levelNames);	
	    spinner.setAdapter(atkTypeDataAdapter);
		// The listener is attached after this call, and showSummary runs only from the listener,
		// so the first values appear when the spinner reports its initial selection after layout.
		spinner.setSelection(levelArrayPos);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id) {			
				levelArrayPos = position;		
				showSummary();	
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}					
		});
		
		LinearLayout buttonExport = (LinearLayout) rootView.findViewById(R.id.button_export);
		buttonExport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				autoSave();
				// Passes the level currently shown, which may differ from the one the dialog
				// opened with.
				mainActivity.menuControl.openExportDialog(levelArrayPos);
				dismiss();		
				
			}		
		});
		
		LinearLayout buttonDone = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();		
				
			}		
		});
		
		return rootView;	
	}
	
	/**
	 * Each call rebuilds every report for the current levelArrayPos, so nothing carries over
	 * between level changes.
	 */
	private void showSummary() {
		// CMB		
		CombatManeuverBonus cmb = new CombatManeuverBonus(mainActivity,levelArrayPos);		
		TextView tvCMBEquipped = (TextView) rootView.findViewById(R.id.textview_cmb_equipped);
		tvCMBEquipped.setText(Integer.toString(cmb.getCombatManeuverBonusTotal()));

		// CMD
		CombatManeuverDefense cmd = new CombatManeuverDefense(mainActivity,levelArrayPos);		
		TextView tvCMDEquipped = (TextView) rootView.findViewById(R.id.textview_cmd_equipped);		
		tvCMDEquipped.setText(Integer.toString(cmd.getCombatManeuverDefenseTotal()));
		
		// HP
		HitPointsReport hpr = new HitPointsReport(mainActivity);	
		TextView tvHPEquipped = (TextView) rootView.findViewById(R.id.textview_hp_equipped);
		tvHPEquipped.setText(Integer.toString(hpr.getActualHP(true,levelArrayPos)));
		
		// INIT				
		InitiativeReport ir = new InitiativeReport(mainActivity,levelArrayPos);		
		TextView tvInit = (TextView) rootView.findViewById(R.id.textview_initiative);
		tvInit.setText(Integer.toString(ir.getInitiativeTotal()));						

		//FORT
		int fort = new SavesFortReport(mainActivity,levelArrayPos).calculateFortTotal();			
		TextView tvFortEquipped = (TextView) rootView.findViewById(R.id.textview_fort_equipped);		
		tvFortEquipped.setText(Integer.toString(fort));
		
		//REF
		int reflex = new SavesReflexReport(mainActivity,levelArrayPos).calculateReflexTotal();			
		TextView tvReflexEquipped = (TextView) rootView.findViewById(R.id.textview_reflex_equipped);		
		tvReflexEquipped.setText(Integer.toString(reflex));
		
		//WILL
		int will = new SavesWillReport(mainActivity,levelArrayPos).calculateWillTotal();			
		TextView willEquipped = (TextView) rootView.findViewById(R.id.textview_will_equipped);		
		willEquipped.setText(Integer.toString(will));
		
		//ABILITIES
		TextView tvStrEquipped = (TextView) rootView.findViewById(R.id.textview_str_equipped);
		TextView tvDexEquipped = (TextView) rootView.findViewById(R.id.textview_dex_equipped);
		TextView tvConEquipped = (TextView) rootView.findViewById(R.id.textview_con_equipped);
		TextView tvIntEquipped = (TextView) rootView.findViewById(R.id.textview_int_equipped);
		TextView tvWisEquipped = (TextView) rootView.findViewById(R.id.textview_wis_equipped);
		TextView tvChaEquipped = (TextView) rootView.findViewById(R.id.textview_cha_equipped);
		
		TextView[] abilityID = {tvStrEquipped,tvDexEquipped,tvConEquipped,tvIntEquipped,tvWisEquipped,tvChaEquipped};	
		
		// Index i runs over the views in strength, dexterity, constitution, intelligence, wisdom,
		// charisma order and is passed straight to getAbilityTotal, so this order must match the
		// report's ability indices.
		for (int i = 0; i < abilityID.length; i++) {
			AbilityScoreReport ability = new AbilityScoreReport(mainActivity.getDataControl(),levelArrayPos,true);
			int total = ability.getAbilityTotal(i);
			
			// Equals (total - 10) / 2 rounded down, computed as ceil((total - 11) / 2): 14 gives
			// ceil(1.5) = 2, 8 gives ceil(-1.5) = -1, and 10 gives ceil(-0.5), which casts to 0.
			int modifier = (int) Math.ceil((total - 11d) / 2d); 
			// Zero gets a plus sign, so a score of 10 shows "10 (+0)".
			String strSign = (modifier < 0) ? "-" : "+";
			abilityID[i].setText(Integer.toString(total) + " (" + strSign + Integer.toString(Math.abs(modifier)) + ")");
		}
		
		TextView tvBAB = (TextView) rootView.findViewById(R.id.textview_bab);
		TextView tvSpeed = (TextView) rootView.findViewById(R.id.textview_speed);
		
		// getBAB() is indexed by the zero-based level position.
		int bab = mainActivity.getDataControl().tempData.getBAB()[levelArrayPos];
					
		String setBAB = "+" + Integer.toString(bab);
		
		// Each further attack is 5 lower, with one extra attack for each full five points above 5:
		// 6 gives "+6/+1", 12 gives "+12/+7/+2", and 16 or more gives four values. Below 6 only
		// one value shows.
		if (bab >= 6 && bab < 11) {
			setBAB += "/+" + Integer.toString(bab-5);
		}
		else if (bab >= 11 && bab < 16) {
			setBAB += "/+" + Integer.toString(bab-5) + "/+" + Integer.toString(bab-10);					
		}
		else if (bab >= 16) {
			setBAB += "/+" + Integer.toString(bab-5) + "/+" + Integer.toString(bab-10) + "/+" + Integer.toString(bab-15);
		}
		
		tvBAB.setText(setBAB);
		
		tvSpeed.setText(Integer.toString(new MovementReport(mainActivity,levelArrayPos).getBaseSpeedWithArmor()));					
	}
	
	/**
	 * Looks the activity up again instead of using the field; a null file name means the character
	 * is saved as a new file.
	 */
	private void autoSave() {
		MainActivity mainActivity = (MainActivity) getActivity();
		
		if (mainActivity.getDataControl().isAutoSave()) {
			mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, (mainActivity.getCharacterManager().getFileName() == null) ?  true : false,false);
		}
	}
}
