/*
 * Binds feat names to collapsible rows of a feat search dialog. getView looks each name up in the
 * activity's feat table and fills in the category list, source text, prerequisites and
 * description. It then hides those details, leaving only the title visible. showDetail later makes
 * the details visible again for one chosen row. Names also in the ineligible list are drawn in
 * red, and the NOFEATS placeholder is drawn as a red title with nothing else shown.
 */
package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;

import java.util.HashMap;
import java.util.List;

/**
 * This class holds a custom ListViewAdapter for use with feats
 */
public class ListViewAdapterSearchFeats extends BaseAdapter {

	/**
	 * Supplies the rows; getCount, getItem and getView index only into this list.
	 */
	private List<String> listEligibleFeats;
	/**
	 * Used only as a membership test to colour a row red.
	 */
	private List<String> listIneligibleFeats;
	/**
	 * Placeholder name meaning no feats matched; it is compared with equals, and showDetail checks
	 * for it.
	 */
	private String NOFEATS;

	/**
	 * Turns the category numbers from FeatInformation.getCategories into labels; the constructor
	 * fills 0 through 12 and 14.
	 */
	private HashMap<Integer,String> hashMapFeatCategories = new HashMap<Integer, String>();

    private MainActivity mainActivity;
	 
    public ListViewAdapterSearchFeats(MainActivity mainActivity, List<String> listEligibleItems, List<String> listIneligibleItems, String NOFEATS) {
        this.mainActivity = mainActivity;
        this.listEligibleFeats = listEligibleItems;
        this.listIneligibleFeats = listIneligibleItems;
        this.NOFEATS = NOFEATS;

        hashMapFeatCategories.put(0,"Combat Feats");
        hashMapFeatCategories.put(1,"General Feats");
        hashMapFeatCategories.put(2,"Metamagic & Item Creation Feats");
        hashMapFeatCategories.put(3,"Teamwork Feats");
        hashMapFeatCategories.put(4,"Style Feats");
        hashMapFeatCategories.put(5,"Panache Feats");
        hashMapFeatCategories.put(6,"Grit Feats");
        hashMapFeatCategories.put(7,"Performance Feats");
        hashMapFeatCategories.put(8,"Arcane Discoveries");
        hashMapFeatCategories.put(9,"Monster Feats");
        hashMapFeatCategories.put(10,"Achievement Feats");
        hashMapFeatCategories.put(11,"Story Feats");
        hashMapFeatCategories.put(12,"Racial Feats");
        hashMapFeatCategories.put(14,"Bardic Masterpieces");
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
        // Every row reports the same id, 0.
        return 0;
    }

    /**
     * Reads the ViewHolder from the tag, so it needs a row view built by getView. It does nothing
     * while the eligible list contains the NOFEATS placeholder, so an empty result is never
     * expanded.
     */
    public void showDetail(View convertView){
        if (!listEligibleFeats.contains(NOFEATS)) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.txtViewReq.setVisibility(View.VISIBLE);
            holder.txtViewDescription.setVisibility(View.VISIBLE);
            holder.txtViewCategory.setVisibility(View.VISIBLE);
            holder.txtViewSource.setVisibility(View.VISIBLE);
        }
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = mainActivity.getLayoutInflater();
 
        // Without a recycled row, a new row is inflated and its five TextViews are cached in a
        // ViewHolder on the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_row_search_feats, null);
            holder = new ViewHolder();
            holder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView1);
            holder.txtViewReq = (TextView) convertView.findViewById(R.id.textView2);
            holder.txtViewDescription = (TextView) convertView.findViewById(R.id.textView3);
            holder.txtViewCategory = (TextView) convertView.findViewById(R.id.textView_category);

            holder.txtViewSource = (TextView) convertView.findViewById(R.id.textView_source);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
 
        String featName = listEligibleFeats.get(position);
        holder.txtViewTitle.setText(featName);
        
        if (!featName.equals(NOFEATS)) {
        	// The lookup is by display name; a name not in the feat table gives null and goes to
        	// the branch that hides all details.
        	FeatInformation fi = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(featName);

			if(fi != null) {
				// A feat can have several categories, and each label ends in "; ". For example,
				// categories {0, 3} give "Category: Combat Feats; Teamwork Feats; ".
				int[] featCats = fi.getCategories();
				String categoryStr ="";
				for(int cat:featCats) {
					categoryStr+=hashMapFeatCategories.get(cat)+"; ";
				}
				holder.txtViewCategory.setText("Category: "+categoryStr);

				// The note is added only when the feat's source appears in the rulebook map with a
				// false value; a source missing from the map gets no note.
				String rulebookFrom = "";
				if(mainActivity.getDataControl().getHashMapRulebooks().containsKey(fi.getSource())
						&& !mainActivity.getDataControl().getHashMapRulebooks().get(fi.getSource())){
					rulebookFrom = " (RULEBOOK CURRENTLY DISABLED BY USER)";
				}
				holder.txtViewSource.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(fi.getSource())+rulebookFrom);

				// A null or empty prerequisite string is shown as "Req: None".
				String reqdesc = fi.getPrerequisites();
				if (reqdesc==null || reqdesc.length()==0){
					reqdesc = "None";
				}
				holder.txtViewReq.setText("Req: "+reqdesc);

				holder.txtViewDescription.setText(fi.getDescription());

				// The details are filled in but hidden on every call, so each row, recycled ones
				// included, starts collapsed until showDetail is called for it.
				holder.txtViewReq.setVisibility(View.GONE);
				holder.txtViewDescription.setVisibility(View.GONE);
				holder.txtViewCategory.setVisibility(View.GONE);
				holder.txtViewSource.setVisibility(View.GONE);

				// All five TextViews are recoloured on every call, because a recycled row keeps
				// the colour of the feat it showed before.
				if (!listIneligibleFeats.contains(featName)) {
					holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
					holder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
					holder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
					holder.txtViewCategory.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
					holder.txtViewSource.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
				}
				else {
					holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
					holder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
					holder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
					holder.txtViewCategory.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
					holder.txtViewSource.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
				}
        	}
        	else {
				holder.txtViewReq.setVisibility(View.GONE);
				holder.txtViewDescription.setVisibility(View.GONE);
				holder.txtViewCategory.setVisibility(View.GONE);
				holder.txtViewSource.setVisibility(View.GONE);
			}
        }
        else {
        	// The placeholder row shows only its red title text.
        	holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
        	holder.txtViewReq.setVisibility(View.GONE);
        	holder.txtViewDescription.setVisibility(View.GONE);
			holder.txtViewCategory.setVisibility(View.GONE);
			holder.txtViewSource.setVisibility(View.GONE);
        }
        return convertView;
    }
 
    /**
     * Caches the row's TextViews, including the source line, so they are looked up only once for
     * each inflated row.
     */
    private class ViewHolder {
    	TextView txtViewTitle;
        TextView txtViewReq;
        TextView txtViewDescription;
        TextView txtViewCategory;
        TextView txtViewSource;
    }
}
