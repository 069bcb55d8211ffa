/*
 * Feeds a list view with one row per eidolon base form name, filling each row's title, starting
 * statistics and source credit from the base-form map held in the pet's unchained eidolon data.
 * Rows reuse their views through a holder stored as the view tag. showDetail relies on that tag,
 * so it only works on a view that getView has already returned. A row's detail panel stays
 * collapsed unless showAll is set or the row is the pet's original base form.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonBaseForm;

import java.util.List;

public class PetListViewAdapterUnchainedBaseForm extends BaseAdapter {
	
	/**
	 * Supplies the layout inflater and the data control. The pet-specific data it returns must be
	 * unchained eidolon data, or the cast in getView throws.
	 */
	private MainActivity mainActivity;
	
	private List<String> listBaseForms;
	/**
	 * Base form whose detail stays expanded when showAll is false.
	 */
	private String originalBaseForm;
	private boolean showAll;
	
	private class ViewHolder {
		TextView txtViewTitle;
		TextView txtViewReq;
		TextView txtViewDescription;
		TextView txtViewCopyright;
		LinearLayout layoutDetail;
	}
	
	// Constructor that takes the activity and a list of base form names as arguments
	public PetListViewAdapterUnchainedBaseForm(MainActivity mainActivity, List<String> listBaseForms, String originalBaseForm, boolean showAll) {		
		this.mainActivity = mainActivity;
		this.listBaseForms = listBaseForms;
		this.originalBaseForm = originalBaseForm;
		this.showAll = showAll;
	}
	
	// The adapter knows how many items there are based on the size of the base form list
	@Override
	public int getCount() {
		return listBaseForms.size();
	}
	
	// Item at position is a base form name
	@Override
	public Object getItem(int position) {
		return listBaseForms.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers must identify rows by position or by name.
		return 0;
	}

	/**
	 * Expands one row's detail on demand, for example when the user taps a collapsed row. The view
	 * must carry the holder tag set in getView.
	 */
	public void showDetail(View convertView) {
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.layoutDetail.setVisibility(View.VISIBLE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater mInflater = mainActivity.getLayoutInflater();
		
		// List item to show, set up the views
		ViewHolder holder;
		if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_row_eidolon, null);
        	              	
            holder = new ViewHolder();
        	holder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView1);
        	holder.txtViewReq = (TextView) convertView.findViewById(R.id.textView2);
        	holder.txtViewDescription = (TextView) convertView.findViewById(R.id.textView3);
        	holder.txtViewCopyright = (TextView) convertView.findViewById(R.id.textView4);
        	holder.layoutDetail = (LinearLayout) convertView.findViewById(R.id.layout_companion_detail);
        	
        	// Storing the holder lets recycled views skip the findViewById lookups.
        	convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }

		// Get base form at index of position
		String baseForm = listBaseForms.get(position);
		holder.txtViewTitle.setText(baseForm);

		EidolonBaseForm eidolonBaseForm = ((UnchainedEidolonData)mainActivity.getDataControl().petControl.petSpecificDataInterface).unchainedEidolonDataBaseForms.getHashMapBaseForms().get(baseForm);
		// Names without an entry in the map get only their title set.
		if (eidolonBaseForm != null) {
			// Base forms have no requirement line, so that view is hidden for every form found in
			// the map.
			holder.txtViewReq.setVisibility(View.GONE);
			
			holder.txtViewDescription.setText(eidolonBaseForm.getStartingStatistics());
			
			holder.txtViewCopyright.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo("PU"));
			
			// Example: with showAll false and originalBaseForm "X", a "Y" row collapses while the
			// "X" row stays open. With showAll true, every found row is open.
			if (!showAll && !baseForm.equals(originalBaseForm)) {
				holder.layoutDetail.setVisibility(View.GONE);
			} else {
				holder.layoutDetail.setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;
	}
}
