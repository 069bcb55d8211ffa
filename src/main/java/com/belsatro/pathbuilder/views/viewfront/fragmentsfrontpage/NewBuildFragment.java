/*
 * Builds the app's front page. It inflates the layout, loads a resized header image, and wires
 * each tappable row to a store listing or to a dialog fragment on the activity's fragment manager.
 * The header image is prepared in onCreateView and released in onDestroy through ImageStatics, and
 * the rootView field links the two calls. A boolean in the "purchases" shared preferences decides
 * whether the support row is hidden or opens the support dialog.
 */
package com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.views.dialogs.DialogAbout;
import com.belsatro.pathbuilder.views.dialogs.DialogClassStart;
import com.belsatro.pathbuilder.views.dialogs.DialogRulebooks;
import com.belsatro.pathbuilder.views.dialogs.DialogSupportPathbuilder;

public class NewBuildFragment extends Fragment {
	
	/**
	 * Kept from onCreateView so that onDestroy can find the header view again and pass it back to
	 * ImageStatics.
	 */
	private View rootView;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This is the same header view that onCreateView filled, so the image resized there is the
		// one recycled here.
		ImageView fragmentHeader= (ImageView) rootView.findViewById(R.id.fragment_header);
		ImageStatics.recycleDefaultImage(fragmentHeader);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_new_builld, container, false);

		ImageView fragmentHeader= (ImageView) rootView.findViewById(R.id.fragment_header);
		// The image goes through ImageStatics.resizeImage rather than being set straight from the
		// resource, and onDestroy later releases it through ImageStatics.recycleDefaultImage.
		Drawable image= ImageStatics.resizeImage(getActivity(), R.drawable.header_new);
		fragmentHeader.setImageDrawable(image);
		
		LinearLayout pathbuilder2eButton= (LinearLayout) rootView.findViewById(R.id.button_pathbuilder2e);
		pathbuilder2eButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The store app's market: URI is tried first. If no activity handles that scheme,
				// the ActivityNotFoundException is caught and the same listing opens as a web page
				// in a browser instead.
				try{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belsatro.pathbuilder2e")));
				}catch(ActivityNotFoundException anfe){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belsatro.pathbuilder2e")));
				}
			}
		});
		
		LinearLayout starbuilderButton= (LinearLayout) rootView.findViewById(R.id.button_starbuilder);
		starbuilderButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This row uses the same store-app-then-web fallback as the row above, for a
				// different listing.
				try{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belsatro.starbuilder")));
				}catch(ActivityNotFoundException anfe){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belsatro.starbuilder")));
				}
			}
		});
		
		LinearLayout masterSummonerButton= (LinearLayout) rootView.findViewById(R.id.button_master_summoner);
		masterSummonerButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// This is the third row with the market-URI-then-web fallback.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belsatro.mastersummoner")));
				}catch(ActivityNotFoundException anfe){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belsatro.mastersummoner")));
				}
			}
		});

		LinearLayout updateButton= (LinearLayout) rootView.findViewById(R.id.button_update);
		updateButton.setOnClickListener((new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogFragment dialog= new DialogAbout();
				FragmentManager fm= getActivity().getSupportFragmentManager();
				FragmentTransaction ft= fm.beginTransaction();
				ft.add(dialog, "dialogInfo");
				// commitAllowingStateLoss lets the transaction go through even after the activity
				// has saved its state, where commit() would throw. The cost is that the dialog may
				// not come back after the activity is restored.
				ft.commitAllowingStateLoss();
			}
		}));
		
		TextView update= (TextView) rootView.findViewById(R.id.textview_update);
		update.setText("Update 274");
		
		LinearLayout newbuildButton= (LinearLayout) rootView.findViewById(R.id.button_new);
		newbuildButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogFragment dialog= new DialogClassStart();
				FragmentManager fm= getActivity().getSupportFragmentManager();
				FragmentTransaction ft= fm.beginTransaction();
				ft.add(dialog, "dialogClassStart");
				ft.commitAllowingStateLoss();
			}
		});
		
		LinearLayout rulebookButton= (LinearLayout) rootView.findViewById(R.id.button_rulebooks);
		rulebookButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogRulebooks dialog= new DialogRulebooks();
				// Unlike the other rows, this one uses DialogFragment.show, which commits with
				// commit() and so throws if the activity state has already been saved.
				dialog.show(getActivity().getSupportFragmentManager(), "dialogRulebooks");
			}
		});
		
		LinearLayout adsButton= (LinearLayout) rootView.findViewById(R.id.button_ads);
		// Mode 0 is Context.MODE_PRIVATE. The flag reads false until something writes it, so the
		// support row shows by default.
		SharedPreferences settings= getActivity().getSharedPreferences("purchases", 0);
		boolean donated= settings.getBoolean("user_donated", false);
		
		if(donated){
			// GONE also removes the row from the layout, and this branch attaches no click
			// listener to it.
			adsButton.setVisibility(View.GONE);
		}
		else{
			adsButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DialogFragment dialog= new DialogSupportPathbuilder();
					FragmentManager fm= getActivity().getSupportFragmentManager();
					FragmentTransaction ft= fm.beginTransaction();
					ft.add(dialog, "dialogSupportPathbuilder");
					ft.commitAllowingStateLoss();
				}
			});
		}
		return rootView;
	}

	@SuppressWarnings("unused")
	private DataControl getDataControl() {
		return ((MainActivity) getActivity()).getDataControl();
	}
}
