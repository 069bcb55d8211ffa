package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;

public class DialogSpellInformation extends DialogFragment{
	
	private View rootView;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_spell_information, container, false);
		String spellName = getArguments().getString("spellName");
		TextView viewName = rootView.findViewById(R.id.text_view_spell_name);
		TextView viewDetail = rootView.findViewById(R.id.text_view_spell_detail);
		TextView viewDesc = rootView.findViewById(R.id.text_view_spell_description);

		TextView viewSource = rootView.findViewById(R.id.text_view_spell_source);
		
		final MainActivity activity = (MainActivity)getActivity();
		SpellInformation speInfo = activity.getDataControl().getSpellLoader().getHashMapSpells().get(spellName);

		LinearLayout linearDone = rootView.findViewById(R.id.button_done);
		linearDone.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		if(speInfo != null) {
			viewName.setText(spellName);
			viewDetail.setText(speInfo.getSpellDetail());
			viewDesc.setText(speInfo.description);
			String info = activity.getDataControl().getCopyrightData().getCopyrightInfo(speInfo.source);

			viewSource.setText(info);
		} else {
			dismiss();
			Toast.makeText(getActivity(), "Spell not found", Toast.LENGTH_LONG).show();
		}
		return rootView;
	}
	
	/**
	 * Appends toAdd only when it has characters: ("a", "") gives "a" and ("a", "b") gives "ab".
	 */
	private String addIfNotEmpty(String string, String toAdd) {
		if(toAdd.length() > 0) {
			return string + toAdd;
		}
		return string;
	}
}
