package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInformation;

import java.util.List;

public class PetListViewAdapterEidolonEvolutions extends BaseAdapter {

	private MainActivity mainActivity;

	private List<String> listEligibleEvolutions;
	private List<String> listIneligibleEvolutions;
	private String originalSpecial;
	/**
	 * getView matches the placeholder by identity rather than equals, so the list must hold the
	 * very String instance given to the constructor.
	 */
	private String NOSPECIALS;
	private boolean showAll;

	public PetListViewAdapterEidolonEvolutions(MainActivity mainActivity, List<String> listEligibleEvolutions, List<String> listIneligibleEvolutions, String originalSpecial, String noSpecials, boolean showAll) {
		this.mainActivity = mainActivity;
		this.listEligibleEvolutions = listEligibleEvolutions;
		this.listIneligibleEvolutions = listIneligibleEvolutions;
		this.originalSpecial = originalSpecial;
		NOSPECIALS = noSpecials;
		this.showAll = showAll;
	}

	@Override
	public int getCount() {
		return listEligibleEvolutions.size();
	}

	@Override
	public Object getItem(int position) {
		return listEligibleEvolutions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void showDetail(View view) {
		// While the placeholder is anywhere in the list, showDetail leaves every row unchanged.
		if (!listEligibleEvolutions.contains(NOSPECIALS)) {
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			viewHolder.txtViewReq.setVisibility(View.VISIBLE);
			viewHolder.txtViewDescription.setVisibility(View.VISIBLE);
			viewHolder.txtViewCopyright.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		LayoutInflater inflater = mainActivity.getLayoutInflater();

		ViewHolder viewHolder;
		if (rowView == null) {
			// This layout has no separate detail container, so visibility is set on each detail
			// text view one by one.
			rowView = inflater.inflate(R.layout.listitem_row, null);

			viewHolder = new ViewHolder();

			viewHolder.txtViewTitle = (TextView) rowView.findViewById(R.id.textView1);
			viewHolder.txtViewReq = (TextView) rowView.findViewById(R.id.textView2);
			viewHolder.txtViewDescription = (TextView) rowView.findViewById(R.id.textView3);
			viewHolder.txtViewCopyright = (TextView) rowView.findViewById(R.id.textView4);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();

		}
		// ListView passes non-negative positions; a negative one leaves the row unfilled.
		if (position>-1) {

			String listItem = listEligibleEvolutions.get(position);

			viewHolder.txtViewTitle.setText(listItem);
			// Identity comparison: an equal but separate string would be looked up as an evolution
			// instead of treated as the placeholder.
			if (listItem != NOSPECIALS) {
				EidolonEvolutionInformation evolutionInfo = ((EidolonData) mainActivity.getDataControl().petControl.petSpecificDataInterface).eidolonDataEvolutions.getHashMapEvolutions().get(listItem);
				if (evolutionInfo != null) {
					// A cost of 2 produces "Evolution point cost: 2".
					String desc = "Evolution point cost: " + Integer.toString(evolutionInfo.getCost());
					viewHolder.txtViewReq.setText(desc);
					viewHolder.txtViewDescription.setText(evolutionInfo.getDescription());

					String copyright = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(evolutionInfo.getSource());
					viewHolder.txtViewCopyright.setText(copyright);

					// Details start hidden except on the original evolution or when showAll is
					// set.
					if (!showAll && !listItem.equals(originalSpecial)) {
						viewHolder.txtViewReq.setVisibility(View.GONE);
						viewHolder.txtViewDescription.setVisibility(View.GONE);
						viewHolder.txtViewCopyright.setVisibility(View.GONE);
					} else {
						viewHolder.txtViewReq.setVisibility(View.VISIBLE);
						viewHolder.txtViewDescription.setVisibility(View.VISIBLE);
						viewHolder.txtViewCopyright.setVisibility(View.VISIBLE);
					}
					// Both branches recolour all four fields, so a recycled row never keeps the
					// other row's colour.
					if (!listIneligibleEvolutions.contains(listItem)) {

						viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
						viewHolder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
						viewHolder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
						viewHolder.txtViewCopyright.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
					}  else {
						viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
						viewHolder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
						viewHolder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
						viewHolder.txtViewCopyright.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
					}
				}  else {
					// With no data for the name, the cost and description lines are hidden and the
					// title stays.
					viewHolder.txtViewReq.setVisibility(View.GONE);
					viewHolder.txtViewDescription.setVisibility(View.GONE);
				}

			} else {
				// The placeholder row is red, with every detail line hidden.
				viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
				viewHolder.txtViewReq.setVisibility(View.GONE);
				viewHolder.txtViewDescription.setVisibility(View.GONE);
				viewHolder.txtViewCopyright.setVisibility(View.GONE);
			}
		}
		return rowView;
	}

	private class ViewHolder {
		TextView txtViewTitle;
		TextView txtViewReq;
		TextView txtViewDescription;
		TextView txtViewCopyright;
	}


}
