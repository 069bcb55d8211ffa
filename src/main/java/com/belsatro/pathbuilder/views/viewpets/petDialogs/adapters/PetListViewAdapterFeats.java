package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;

import java.util.List;

public class PetListViewAdapterFeats extends BaseAdapter {

	private MainActivity mainActivity;

	private List<String> listEligibleFeats;
	/**
	 * Feats listed here are drawn in the standard colour even when their own availability check
	 * fails or they have no map entry.
	 */
	private List<String> listAvailableNoReqFeats;
	private String originalFeat;
	/**
	 * Matched against list items by identity, so the list must contain this exact String instance.
	 */
	private String NOFEATS;
	private boolean showAll;

	public PetListViewAdapterFeats(MainActivity mainActivity, List<String> listEligibleFeats, List<String> listAvailableNoReqFeats, String originalFeat, String noFeats, boolean showAll) {
		this.mainActivity = mainActivity;
		this.listEligibleFeats = listEligibleFeats;
		this.listAvailableNoReqFeats = listAvailableNoReqFeats;
		this.originalFeat = originalFeat;
		NOFEATS = noFeats;
		this.showAll = showAll;
	}

	@Override
	public int getCount() {
		return listEligibleFeats.size();
	}

	@Override
	public Object getItem(int position) {
		return listEligibleFeats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void showDetail(View view) {
		// While the placeholder is in the list, showDetail changes nothing.
		if (!listEligibleFeats.contains(NOFEATS)) {
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			viewHolder.txtViewReq.setVisibility(View.VISIBLE);
			viewHolder.txtViewDescription.setVisibility(View.VISIBLE);
			viewHolder.txtViewCopyright.setVisibility(View.VISIBLE);

		}

	}

	private class ViewHolder {
		TextView txtViewTitle;
		TextView txtViewReq;
		TextView txtViewDescription;
		TextView txtViewCopyright;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		LayoutInflater inflater = mainActivity.getLayoutInflater();

		ViewHolder viewHolder;
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.listitem_row, null);

			viewHolder = new ViewHolder();

			viewHolder.txtViewTitle = rowView.findViewById(R.id.textView1);
			viewHolder.txtViewReq = rowView.findViewById(R.id.textView2);
			viewHolder.txtViewDescription = rowView.findViewById(R.id.textView3);
			viewHolder.txtViewCopyright = rowView.findViewById(R.id.textView4);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();

		}

		String listItem = listEligibleFeats.get(position);

		viewHolder.txtViewTitle.setText(listItem);
		// Reference comparison: only the placeholder instance takes the else branch, while an
		// equal copy is looked up as a feat.
		if (listItem != NOFEATS) {
			FeatInformation featInfo = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(listItem);
			if (featInfo != null) {
				String extraReq = featInfo.getPrerequisites();

				// A feat with no prerequisites reads "Req: None".
				if (extraReq == null) {
					extraReq = "None";
				}

				// Example: timesTakenCompanion 1 and maxTakable 1 append the warning, unless the
				// name equals originalFeat, which keeps its plain requirement text.
				if (featInfo.getTimesTakenCompanion() >= featInfo.getMaxTakable() && !listItem.equals(originalFeat)) {
					extraReq+= ".  Feat already awarded or taken too many times.";
				}
				viewHolder.txtViewReq.setText("Req: "+extraReq);
				viewHolder.txtViewDescription.setText(featInfo.getDescription());

				String copyright = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(featInfo.getSource());
				viewHolder.txtViewCopyright.setText(copyright);
				if (!showAll && !listItem.equals(originalFeat)) {
					viewHolder.txtViewReq.setVisibility(View.GONE);
					viewHolder.txtViewDescription.setVisibility(View.GONE);
					viewHolder.txtViewCopyright.setVisibility(View.GONE);
				} else {
					viewHolder.txtViewReq.setVisibility(View.VISIBLE);
					viewHolder.txtViewDescription.setVisibility(View.VISIBLE);
					viewHolder.txtViewCopyright.setVisibility(View.VISIBLE);
				}
				// Red unless getTempAvailableCheck is true or the feat is in
				// listAvailableNoReqFeats; all four fields are recoloured in both branches so
				// recycled rows are reset.
				if (!(featInfo.getTempAvailableCheck() || listAvailableNoReqFeats.contains(listItem))) {

					viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
					viewHolder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
					viewHolder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
					viewHolder.txtViewCopyright.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
				} else  {
					viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
					viewHolder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
					viewHolder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
					viewHolder.txtViewCopyright.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
				}
			}  else  {
				// With no map entry, only the title is shown, in standard colour if the feat is in
				// listAvailableNoReqFeats and red otherwise.
				viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(listAvailableNoReqFeats.contains(listItem) ? R.color.standard_text : R.color.red_text));
				viewHolder.txtViewReq.setVisibility(View.GONE);
				viewHolder.txtViewDescription.setVisibility(View.GONE);
				viewHolder.txtViewCopyright.setVisibility(View.GONE);
			}
		} else {
			// The placeholder row is red with every detail line hidden.
			viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
			viewHolder.txtViewReq.setVisibility(View.GONE);
			viewHolder.txtViewDescription.setVisibility(View.GONE);
			viewHolder.txtViewCopyright.setVisibility(View.GONE);
		}
		return rowView;
	}


}
