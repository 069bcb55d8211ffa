package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.CompanionInfornation;

import java.util.List;

public class PetListViewAdapterCompanionChoice extends BaseAdapter {

	private MainActivity mainActivity;

	private List<String> listCompanions;
	private String originalCompanion;
	private boolean showAll;


	public PetListViewAdapterCompanionChoice(MainActivity mainActivity, List<String> listCompanions, String originalCompanion, boolean showAll) {
		this.mainActivity = mainActivity;
		this.listCompanions = listCompanions;
		this.originalCompanion = originalCompanion;
		this.showAll = showAll;
	}

	@Override
	public int getCount() {
		return listCompanions.size();
	}

	@Override
	public Object getItem(int position) {
		return listCompanions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows are told apart by position or by getItem.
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
			rowView = inflater.inflate(R.layout.listitem_row_companion_choice, null);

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

		String listItem = listCompanions.get(position);

		viewHolder.txtViewTitle.setText(listItem);

		// A name with no entry in the animal-info map gets only its title set.
		CompanionInfornation compInfo = mainActivity.getDataControl().getClassInfoLoader().getHashMapAnimalInfo().get(listItem);
		if (compInfo != null) {
			// Unlike the base-form list, the second line holds starting statistics and the third
			// advancement statistics.
			viewHolder.txtViewReq.setText(compInfo.getStartingStatistics());
			viewHolder.txtViewDescription.setText(compInfo.getAdvancementStatistics());
			String copyright = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(compInfo.getSource());
			viewHolder.txtViewCopyright.setText(copyright);

			// Only the original companion, or every row when showAll is true, starts with its
			// details visible.
			if (!showAll && !(listItem.equals(originalCompanion))) {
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
