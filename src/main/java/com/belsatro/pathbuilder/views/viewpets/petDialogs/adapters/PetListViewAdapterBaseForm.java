package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonBaseForm;

import java.util.List;

public class PetListViewAdapterBaseForm extends BaseAdapter {

	private MainActivity mainActivity;

	private List<String> listBaseForms;
	private String originalBaseForm;
	private boolean showAll;

	public PetListViewAdapterBaseForm(MainActivity mainActivity, List<String> listBaseForms, String originalBaseForm, boolean showAll) {
		this.mainActivity = mainActivity;
		this.listBaseForms = listBaseForms;
		this.originalBaseForm = originalBaseForm;
		this.showAll = showAll;
	}

	@Override
	public int getCount() {
		return listBaseForms.size();
	}

	@Override
	public Object getItem(int position) {
		return listBaseForms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers have to identify rows by position or by getItem.
		return 0;
	}

	public void showDetail(View view) {
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.layoutDetail.setVisibility(View.VISIBLE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		LayoutInflater inflater = mainActivity.getLayoutInflater();

		ViewHolder viewHolder;
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.listitem_row_eidolon, null);

			viewHolder = new ViewHolder();

			viewHolder.txtViewTitle = (TextView) rowView.findViewById(R.id.textView1);
			viewHolder.txtViewReq = (TextView) rowView.findViewById(R.id.textView2);
			viewHolder.txtViewDescription = (TextView) rowView.findViewById(R.id.textView3);
			viewHolder.txtViewCopyright = (TextView) rowView.findViewById(R.id.textView4);

			viewHolder.layoutDetail = (LinearLayout)rowView.findViewById(R.id.layout_companion_detail);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();

		}

		String listItem = listBaseForms.get(position);

		viewHolder.txtViewTitle.setText(listItem);
		// The cast assumes the pet control currently holds eidolon data; any other kind of pet
		// data throws ClassCastException here.
		EidolonData eData = ((EidolonData) mainActivity.getDataControl().petControl.petSpecificDataInterface);

		EidolonBaseForm evolutionInfo = eData.eidolonDataBaseForms.getHashMapBaseForms().get(listItem);
		if (evolutionInfo != null) {

			viewHolder.txtViewReq.setVisibility(View.GONE);
			viewHolder.txtViewDescription.setText(evolutionInfo.getStartingStatistics());

			String copyright = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(evolutionInfo.getSource());
			viewHolder.txtViewCopyright.setText(copyright);

			// Example: with showAll false and originalBaseForm equal to the second name, only the
			// second row starts expanded; the others stay collapsed until showDetail opens them.
			if (!showAll && !listItem.equals(originalBaseForm)) {
				viewHolder.layoutDetail.setVisibility(View.GONE);
			} else {
				viewHolder.layoutDetail.setVisibility(View.VISIBLE);
			}
		}
		return rowView;
	}

	private class ViewHolder {
		TextView txtViewTitle;
		TextView txtViewReq;
		TextView txtViewDescription;
		TextView txtViewCopyright;

		LinearLayout layoutDetail;
	}


}
