/*
 * Binds spell names to collapsible rows of a spell search dialog, reusing the feat row layout.
 * getView looks each name up in the activity's spell table. It fills in the source text, school,
 * spell detail and description, then hides them so that only the title shows. showDetail reveals
 * them for one chosen row. The NO_SPELLS placeholder marks an empty result and is drawn as a red
 * title with nothing else shown.
 */
package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;

import java.util.List;

/**
 *Custom list view for displaying and interacting with spells in an alert dialog
 */

public class ListViewAdapterSearchSpells extends BaseAdapter {
	
	/**
	 * Supplies the rows; getCount, getItem and getView index only into this list.
	 */
	private List<String> listSpells;
	/**
	 * Placeholder name meaning no spells matched; it is compared with equals, and showDetail
	 * checks for it.
	 */
	private String NO_SPELLS;

	private MainActivity mainActivity;
	 
    public ListViewAdapterSearchSpells(MainActivity mainActivity, List<String> listSpells, String NO_SPELLS) {
        this.mainActivity = mainActivity;
        this.listSpells = listSpells;
        this.NO_SPELLS = NO_SPELLS;
    }
 	
    @Override
    public int getCount() {
        return listSpells.size();
    }
 
    @Override
    public Object getItem(int position) {
        return listSpells.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    } 
    
    /**
     * Needs a row view built by getView, because it reads the ViewHolder from the tag. It does
     * nothing while the list contains the NO_SPELLS placeholder.
     */
    public void showDetail(View convertView){
        if (!listSpells.contains(NO_SPELLS)) {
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
 
        if (convertView == null) {
            // The feat row layout provides the five TextViews used here; the one called txtViewReq
            // carries the spell detail text.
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

        String spellName = listSpells.get(position);
        holder.txtViewTitle.setText(spellName);
        
        if (!spellName.equals(NO_SPELLS)){
            // A name not in the spell table gives null and goes to the branch that hides all
            // details.
            SpellInformation si = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(spellName);
			if(si != null) {
                String rulebookFrom = "";
				// The note is added only when the spell's source is in the rulebook map with a
				// false value.
				if(mainActivity.getDataControl().getHashMapRulebooks().containsKey(si.source)
						&& !mainActivity.getDataControl().getHashMapRulebooks().get(si.source)){
					rulebookFrom = " (RULEBOOK CURRENTLY DISABLED BY USER)";
				}
				holder.txtViewSource.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(si.source)+rulebookFrom);

                String categoryStr = "School: "+si.school;
                holder.txtViewCategory.setText(categoryStr);

                String spelldesc = si.getSpellDetail();
                holder.txtViewReq.setText(spelldesc);
                holder.txtViewDescription.setText(si.description);

				// The details are hidden on every call, so every spell row starts collapsed until
				// showDetail is called for it.
				holder.txtViewReq.setVisibility(View.GONE);
				holder.txtViewDescription.setVisibility(View.GONE);
				holder.txtViewCategory.setVisibility(View.GONE);
				holder.txtViewSource.setVisibility(View.GONE);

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
     * Appends adding only when it has at least one character, so an empty string leaves mainstr
     * unchanged; adding must not be null, because its length is read.
     */
    private String addIfNotEmpty(String mainstr, String adding) {
    	if (adding.length()>0){
    		mainstr += adding;
    	}
    	
    	return mainstr;
    }
 
    /**
     * Caches the five TextViews of the feat row layout so that they are looked up only once for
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
