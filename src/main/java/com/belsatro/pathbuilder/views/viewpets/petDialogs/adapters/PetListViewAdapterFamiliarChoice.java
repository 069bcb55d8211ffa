package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.FamiliarInformation;
import com.belsatro.pathbuilder.util.GeneralUtils;

import java.util.List;

public class PetListViewAdapterFamiliarChoice extends BaseAdapter {

	private MainActivity mainActivity;

	private List<String> listCompanions;
	/**
	 * Names drawn with a red title; they stay in the list like any other row.
	 */
	private List<String> listIllegal;
	private String originalCompanion;
	private boolean showAll;


	public PetListViewAdapterFamiliarChoice(MainActivity mainActivity, List<String> listCompanions, List<String> listIllegal, String originalCompanion, boolean showAll) {
		this.mainActivity = mainActivity;
		this.listCompanions = listCompanions;
		this.listIllegal = listIllegal;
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
			rowView = inflater.inflate(R.layout.listitem_row_familiar_choice, null);

			viewHolder = new ViewHolder();

			// This layout uses named ids, unlike the numbered ids of the other pet-list rows.
			viewHolder.txtViewTitle = (TextView) rowView.findViewById(R.id.textView_name);
			viewHolder.txtViewReq = (TextView) rowView.findViewById(R.id.textView_req);
			viewHolder.txtViewExtrs = (TextView) rowView.findViewById(R.id.textView_extra);
			viewHolder.txtViewDescription = (TextView) rowView.findViewById(R.id.textView_desc);
			viewHolder.txtViewCopyright = (TextView) rowView.findViewById(R.id.textView_copyright);

			viewHolder.layoutDetail = (LinearLayout)rowView.findViewById(R.id.layout_companion_detail);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();

		}

		String listItem = listCompanions.get(position);

		FamiliarInformation familiarInfo = mainActivity.getDataControl().getFamiliarLoader().familiarDirectory.hashMapFamiliars.get(listItem);
		if (familiarInfo != null) {
			String toName = listItem;
			// An improved familiar shows its caster level requirement in place of the benefit,
			// formatted by GeneralUtils.getNumberAndSuffix, and gets an asterisk after its name.
			if (familiarInfo.improved) {
				toName = listItem+"*";
				String replace = "Caster Level "+ GeneralUtils.getNumberAndSuffix(familiarInfo.casterLevel);
				viewHolder.txtViewReq.setText(replace);
			} else {
				viewHolder.txtViewReq.setText(familiarInfo.benefit);
			}
			viewHolder.txtViewTitle.setText(toName);
			// Both colours are set explicitly so a recycled row does not carry a red title over to
			// a legal familiar.
			if (listIllegal.contains(listItem)) {
				viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
			} else {
				viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
			}
			viewHolder.txtViewExtrs.setText(getSummary(familiarInfo));
			viewHolder.txtViewDescription.setText(familiarInfo.descShort);
			String copyright = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(familiarInfo.source);
			viewHolder.txtViewCopyright.setText(copyright);

			// Collapsed unless showAll is set or the row is the original familiar.
			if (!showAll && !(listItem.equals(originalCompanion))) {
				viewHolder.layoutDetail.setVisibility(View.GONE);
			} else {
				viewHolder.layoutDetail.setVisibility(View.VISIBLE);
			}
		}
		return rowView;
	}

	/**
	 * Builds "size type" by indexing Constants.SIZES with size + 2. If that index is out of range,
	 * the stack trace is printed and the size word is left out, so the result is a leading space
	 * followed by the type.
	 */
	private String getSummary(FamiliarInformation familiarInfo) {
		String summary = "";
		try {
			summary += Constants.SIZES[familiarInfo.size + 2];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		summary += " " + familiarInfo.type;

		return summary;

	}

	private class ViewHolder {
		TextView txtViewTitle;
		TextView txtViewReq;
		TextView txtViewExtrs;
		TextView txtViewDescription;
		TextView txtViewCopyright;

		LinearLayout layoutDetail;
	}


}
