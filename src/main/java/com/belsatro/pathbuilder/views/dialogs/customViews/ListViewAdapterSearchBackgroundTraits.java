/*
 * Binds background trait names to rows of a search dialog, with one row for each entry in the
 * eligible list. For each row, getView looks the name up in the activity's trait table. It fills
 * in the title, category, a requirement summary and the description. Names also found in the
 * ineligible list are drawn in red, and all others in standard text. The NOTRAITS placeholder
 * marks an empty result and is drawn as a red title with the detail views hidden. Rows are reused
 * through a ViewHolder kept in each row view's tag.
 */
package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.BackgroundTraitInformation;

import java.util.HashMap;
import java.util.List;

/**
 *Custom list view for displaying and interacting with traits in an alert dialog
 */

public class ListViewAdapterSearchBackgroundTraits extends BaseAdapter {
	
	/**
	 * Supplies the rows; getCount, getItem and getView index only into this list.
	 */
	private List<String> listEligibleTraits;
	/**
	 * Used only as a membership test to colour a row red; it adds no rows of its own.
	 */
	private List<String> listIneligibleTraits;
	/**
	 * Turns the numeric type from BackgroundTraitInformation.getType into a display label; the
	 * constructor fills types 0 through 11.
	 */
	private HashMap<Integer,String> hashMapCategories = new HashMap<Integer, String>();
	/**
	 * Placeholder name meaning the search found nothing; each row name is compared with it using
	 * equals.
	 */
	private String NOTRAITS;
	
    private MainActivity mainActivity;
	 
    /**
     * The lists are kept by reference as passed, so the caller's later edits to them show up the
     * next time rows are drawn.
     */
    public ListViewAdapterSearchBackgroundTraits(MainActivity mainActivity, List<String> listEligibleItems, List<String> listIneligibleItems, String NOTRAITS) {
        this.mainActivity = mainActivity;
        this.listEligibleTraits = listEligibleItems;
        this.listIneligibleTraits = listIneligibleItems;
        this.NOTRAITS = NOTRAITS;

        hashMapCategories.put(0,"Basic: Combat");
        hashMapCategories.put(1,"Basic: Faith");
        hashMapCategories.put(2,"Basic: Magic");
        hashMapCategories.put(3,"Basic: Social");
        hashMapCategories.put(4,"Campaign");
        hashMapCategories.put(5,"Equipment");
        hashMapCategories.put(6,"Faction");
        hashMapCategories.put(7,"Race");
        hashMapCategories.put(8,"Regional");
        hashMapCategories.put(9,"Religion");
        hashMapCategories.put(10,"Drawbacks");
        hashMapCategories.put(11,"Exemplar");

    }
 	
    @Override
    public int getCount() {
        return listEligibleTraits.size();
    }
 
    @Override
    public Object getItem(int position) {
        return listEligibleTraits.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = mainActivity.getLayoutInflater();
 
        // A null convertView means no recycled row is available, so a row is inflated and its four
        // TextViews are found once and cached on the tag; a recycled row gets its holder back from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_row_search_traits, null);
            holder = new ViewHolder();
            holder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView1);
            holder.txtViewReq = (TextView) convertView.findViewById(R.id.textView2);
            holder.txtViewDescription = (TextView) convertView.findViewById(R.id.textView3);
            holder.txtViewCategory = (TextView) convertView.findViewById(R.id.textView_category);
 
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String traitName = listEligibleTraits.get(position);
        holder.txtViewTitle.setText(traitName);

        if (!traitName.equals(NOTRAITS)){
            // The lookup is by display name; a name not in the trait table gives null and goes to
            // the branch that hides the detail views.
            BackgroundTraitInformation bgti = mainActivity.getDataControl().getTraitLoader().getHashMapTraits().get(traitName);

            if(bgti != null) {
                String traittype = hashMapCategories.get(bgti.getType());
                holder.txtViewCategory.setText("Category: "+traittype);

                // The summary is built piece by piece, each part ending in "; ". For example,
                // races Elf and Human plus a faction requirement give "Race: Elf; Human; Faction
                // requirement; ".
                String reqdesc = "";
                if (bgti.getrRace() != null) {
                    reqdesc += "Race: ";
                    for (String str : bgti.getrRace()) {
                        reqdesc += str + "; ";
                    }
                }
                if (bgti.getrAlign() != null) {
                    reqdesc += "Alignment: " + bgti.getrAlign() + "; ";
                }
                if (bgti.getrClass() != null) {
                    reqdesc += "Class: " + bgti.getrClass() + "; ";
                }
                if (bgti.isrFaction()) {
                    reqdesc += "Faction requirement; ";
                }
                if (bgti.isrReligion()) {
                    reqdesc += "Religion requirement; ";
                }

                // A trait with no race, alignment, class, faction or religion requirement shows
                // "Req: None".
                if (reqdesc.length() == 0) {
                    reqdesc = "None";
                }

                holder.txtViewReq.setText("Req: " + reqdesc);

                holder.txtViewDescription.setText(bgti.getDescription());

                // All four TextViews are recoloured on every call, because a recycled row may
                // still carry the colour of the trait it showed before.
                if (!listIneligibleTraits.contains(traitName)) {
                    holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                    holder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                    holder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                    holder.txtViewCategory.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                }
                else {
                    holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                    holder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                    holder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                    holder.txtViewCategory.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                }
            }
            else {
                holder.txtViewReq.setVisibility(View.GONE);
                holder.txtViewDescription.setVisibility(View.GONE);
                holder.txtViewCategory.setVisibility(View.GONE);
            }
        }
        else {
            // The placeholder row shows only its red title text.
            holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
            holder.txtViewReq.setVisibility(View.GONE);
            holder.txtViewDescription.setVisibility(View.GONE);
            holder.txtViewCategory.setVisibility(View.GONE);
        }

        return convertView;
    }
 
    /**
     * Caches the row's TextViews so that findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
    	TextView txtViewTitle;
        TextView txtViewReq;
        TextView txtViewDescription;
        TextView txtViewCategory;
    } 
}
