/*
 * Front-page tab that opens a management dialog for custom weapons, armor, equipment, races or
 * spells. onCreateView inflates the layout, sets a resized header image and wires one click
 * listener per button. Onscreen taps on the weapon, armor, equipment and race buttons go through a
 * private helper that shows the matching dialog, while the spells button shows its dialog
 * directly. onDestroy recycles the header image through the rootView kept from onCreateView.
 */
package com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.views.dialogs.DialogManageCustomArmor;
import com.belsatro.pathbuilder.views.dialogs.DialogManageCustomEquipment;
import com.belsatro.pathbuilder.views.dialogs.DialogManageCustomRace;
import com.belsatro.pathbuilder.views.dialogs.DialogManageCustomSpells;
import com.belsatro.pathbuilder.views.dialogs.DialogManageCustomWeapons;

public class CustomFragment extends Fragment {

	private View rootView;
	private DataControl dataControl;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This relies on onCreateView having run, since rootView is only assigned there.
		ImageView imageViewHeader= (ImageView) rootView.findViewById(R.id.fragment_header);
		ImageStatics.recycleDefaultImage(imageViewHeader);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the container, which the fragment system does
		// with the returned view.
		rootView = inflater.inflate(R.layout.fragment_custom,	container, false);
		// The cast requires the fragment to be hosted by MainActivity, otherwise it throws
		// ClassCastException.
		MainActivity mainActivity = (MainActivity) getActivity();
		dataControl = mainActivity.dataControl;

		ImageView imageViewHeader= (ImageView) rootView.findViewById(R.id.fragment_header);
		// This is the image that onDestroy later recycles, so the two must keep using the same
		// view ID.
		imageViewHeader.setImageDrawable(ImageStatics.resizeImage(getActivity(),R.drawable.header_custom));

		LinearLayout buttonWeapon = (LinearLayout) rootView.findViewById(R.id.button_create_weapon);
		buttonWeapon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkUnlockForCustomWeapons();
			}
		});

		LinearLayout buttonArmor = (LinearLayout) rootView.findViewById(R.id.button_create_armor);
		buttonArmor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkUnlockForCustomArmor();
			}
		});

		LinearLayout buttonEquipment = (LinearLayout) rootView.findViewById(R.id.button_create_equipment);
		buttonEquipment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkUnlockForCustomEquipment();
			}
		});

		LinearLayout buttonRace = (LinearLayout) rootView.findViewById(R.id.button_create_races);
		buttonRace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkUnlockForCustomRaces();
			}
		});

		LinearLayout buttonSpells = (LinearLayout) rootView.findViewById(R.id.button_create_spells);
		buttonSpells.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each dialog is shown in the activity's support fragment manager under its own
				// tag, so it can be looked up by that tag later.
				new DialogManageCustomSpells().show(getActivity().getSupportFragmentManager(), "dialogManageCustomSpells");
			}
		});

		return rootView;
	}

	private void checkUnlockForCustomWeapons() {
		new DialogManageCustomWeapons().show(getActivity().getSupportFragmentManager(),"dialogManageCustomWeapons");
	}

	private void checkUnlockForCustomArmor() {
		new DialogManageCustomArmor().show(getActivity().getSupportFragmentManager(),"dialogManageCustomArmor");
	}

	private void checkUnlockForCustomEquipment() {
		new DialogManageCustomEquipment().show(getActivity().getSupportFragmentManager(),"dialogManageCustomEquipment");
	}

	private void checkUnlockForCustomRaces() {
		new DialogManageCustomRace().show(getActivity().getSupportFragmentManager(),"dialogManageCustomRace");
	}
}
