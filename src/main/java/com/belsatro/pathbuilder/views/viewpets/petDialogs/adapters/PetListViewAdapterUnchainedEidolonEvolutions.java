/*
 * Feeds a list view with eidolon evolution rows, showing each name with its point cost,
 * description and source credit from the pet's unchained evolution map. Only the eligible list
 * sets the row count and contents. The ineligible list is checked only to paint the names it
 * contains in red, so an evolution must be in the eligible list to appear at all. A NOSPECIALS
 * placeholder row gets a red title and no detail, and showDetail does nothing while that
 * placeholder is in the list. A row's detail lines stay collapsed unless showAll is set or the row
 * matches originalSpecial.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInformation;

import java.util.List;

public class PetListViewAdapterUnchainedEidolonEvolutions extends BaseAdapter {
	
	private MainActivity mainActivity;
	
	private List<String> listEligibleEvolutions;
	/**
	 * Names in this list are drawn in red; the list never adds rows.
	 */
	private List<String> listIneligibleEvolutions;
	private String originalSpecial;
	/**
	 * Placeholder name used when no evolution is offered. Rows for it skip the map lookup.
	 */
	private String NOSPECIALS;
	private boolean showAll;
	
	private class ViewHolder {
		TextView txtViewTitle;
		TextView txtViewReq;
		TextView txtViewDescription;
		TextView txtViewCopyright;
	}
	
	// Constructor that takes the activity and lists of eligible and ineligible evolution names as arguments
	public PetListViewAdapterUnchainedEidolonEvolutions(MainActivity mainActivity, List<String> listEligibleSpecials, List<String> listIneligibleSpecials, String originalSpecial, String NOSPECIALS, boolean showAll) {		
		this.mainActivity = mainActivity;
		this.listEligibleEvolutions = listEligibleSpecials;
		this.listIneligibleEvolutions = listIneligibleSpecials;
		this.originalSpecial = originalSpecial;
		this.NOSPECIALS = NOSPECIALS;
		this.showAll = showAll;
	}
	
	// The adapter knows how many items there are based on the size of the eligible evolution list
	@Override
	public int getCount() {
		return listEligibleEvolutions.size();
	}
	
	// Item at position is an evolution name
	@Override
	public Object getItem(int position) {
		return listEligibleEvolutions.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers must identify rows by position or by name.
		return 0;
	}

	public void showDetail(View convertView) {
		// When the placeholder is present, the rows have no detail to reveal, so tapping one
		// leaves it as it is.
		if (!listEligibleEvolutions.contains(NOSPECIALS)) {
			// The view must carry the holder tag set in getView, or this cast fails.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.txtViewReq.setVisibility(View.VISIBLE);
			holder.txtViewDescription.setVisibility(View.VISIBLE);
			holder.txtViewCopyright.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater mInflater = mainActivity.getLayoutInflater();
		
		// List item to show, set up the views
		ViewHolder holder;
		if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_row, null);
        	              	
            holder = new ViewHolder();
        	holder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView1);
        	holder.txtViewReq = (TextView) convertView.findViewById(R.id.textView2);
        	holder.txtViewDescription = (TextView) convertView.findViewById(R.id.textView3);
        	holder.txtViewCopyright = (TextView) convertView.findViewById(R.id.textView4);
        	
        	convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
		
		if (position > -1) {

			// Get evolution at index of position
			String eidolonEvolutionName = listEligibleEvolutions.get(position);
			holder.txtViewTitle.setText(eidolonEvolutionName);
	
			if (eidolonEvolutionName != NOSPECIALS) {
				EidolonEvolutionInformation eidolonEvolutionInfo = ((UnchainedEidolonData)mainActivity.getDataControl().petControl.petSpecificDataInterface).unchainedEidolonDataEvolutions.getHashMapEvolutions().get(eidolonEvolutionName);
				if (eidolonEvolutionInfo != null) {
					// Example: a cost of 3 gives the line "Evolution point cost: 3".
					String cost = "Evolution point cost: " + Integer.toString(eidolonEvolutionInfo.getCost());
					holder.txtViewReq.setText(cost);
					
					holder.txtViewDescription.setText(eidolonEvolutionInfo.getDescription());
					
					holder.txtViewCopyright.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(eidolonEvolutionInfo.getSource()));
					
					// With showAll false, only the row named originalSpecial keeps its cost,
					// description and credit visible. With showAll true, all three show on every
					// found row.
					if (!showAll && !eidolonEvolutionName.equals(originalSpecial)) {
						holder.txtViewReq.setVisibility(View.GONE);
						holder.txtViewDescription.setVisibility(View.GONE);
						holder.txtViewCopyright.setVisibility(View.GONE);
					} else {
						holder.txtViewReq.setVisibility(View.VISIBLE);
						holder.txtViewDescription.setVisibility(View.VISIBLE);
						holder.txtViewCopyright.setVisibility(View.VISIBLE);
					}
					
					// Every found row sets its colours in one branch or the other, so a recycled
					// view never keeps the colour of the row it showed before.
					if (!listIneligibleEvolutions.contains(eidolonEvolutionName)) {
						holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
						holder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
						holder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
						holder.txtViewCopyright.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
					} else {
						holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
						holder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
						holder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
						holder.txtViewCopyright.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
					}
				} else {
					// An evolution name with no map entry keeps its title but hides its cost and
					// description.
					holder.txtViewReq.setVisibility(View.GONE);
					holder.txtViewDescription.setVisibility(View.GONE);
				}
			} else {
				// The placeholder row is always red and shows only its title.
				holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
				holder.txtViewReq.setVisibility(View.GONE);
				holder.txtViewDescription.setVisibility(View.GONE);
				holder.txtViewCopyright.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}
}
