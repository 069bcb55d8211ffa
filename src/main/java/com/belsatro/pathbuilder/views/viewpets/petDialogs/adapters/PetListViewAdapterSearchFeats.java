/*
 * Lists feat names for a pet's feat search and looks each name up in the feat loader's map to fill
 * category, source, prerequisite and description text. Every bound feat row starts with its
 * details hidden, and showDetail reveals them on a chosen row unless the list holds the no-feats
 * placeholder. Names that also appear in listIneligibleFeats are drawn in red, the rest in the
 * standard colour. A placeholder row shows only its title, in red.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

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

public class PetListViewAdapterSearchFeats extends BaseAdapter {

    /**
     * Maps a category index to its label; getView turns each index from
     * FeatInformation.getCategories() into one label, and an index with no entry yields the text
     * null.
     */
    private HashMap<Integer, String> hashMapFeatCategories = new HashMap<>();
    private List<String> listEligibleFeats;
    /**
     * Feats listed but not currently qualified for; membership here only chooses the text colour.
     */
    private List<String> listIneligibleFeats;
    private MainActivity mainActivity;
    /**
     * Placeholder entry used when no feats are available; getView tests it by identity, showDetail
     * by equals through contains.
     */
    private String NOFEATS;

    public PetListViewAdapterSearchFeats(MainActivity mainActivity, List<String> listEligibleFeats, List<String> listIneligible, String noFeats){
        super();
        this.mainActivity = mainActivity;
        this.listEligibleFeats = listEligibleFeats;
        this.listIneligibleFeats = listIneligible;
        NOFEATS = noFeats;

        hashMapFeatCategories.put(0, "Combat Feats");
        hashMapFeatCategories.put(1, "General Feats");
        hashMapFeatCategories.put(2, "Metamagic & Item Creation Feats");
        hashMapFeatCategories.put(3, "Teamwork Feats");
        hashMapFeatCategories.put(4, "Style Feats");
        hashMapFeatCategories.put(5, "Panache Feats");
        hashMapFeatCategories.put(6, "Grit Feats");
        hashMapFeatCategories.put(7, "Performance Feats");
        hashMapFeatCategories.put(8, "Arcane Discoveries");
        hashMapFeatCategories.put(9, "Monster Feats");
        hashMapFeatCategories.put(10, "Achievement Feats");
        hashMapFeatCategories.put(11, "Story Feats");
    }

    @Override
    public int getCount(){
        return listEligibleFeats.size();
    }

    @Override
    public Object getItem(int i){
        return listEligibleFeats.get(i);
    }

    @Override
    public long getItemId(int i){
        return 0;
    }

    /**
     * Skips expansion when the placeholder is in the list; otherwise the cast depends on the tag
     * set in getView.
     */
    public void showDetail(View convertView) {
        if (!listEligibleFeats.contains((NOFEATS))) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.txtViewReq.setVisibility(View.VISIBLE);
            holder.txtViewDescription.setVisibility(View.VISIBLE);
            holder.txtViewCategory.setVisibility(View.VISIBLE);
            holder.txtViewSource.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        LayoutInflater inflater = mainActivity.getLayoutInflater();
        PetListViewAdapterSearchFeats.ViewHolder holder;
        // A null view means nothing to recycle: inflate the row and cache its five TextViews in
        // the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_row_search_feats, null);
            holder = new PetListViewAdapterSearchFeats.ViewHolder();
            holder.txtViewTitle = (TextView) view.findViewById(R.id.textView1);
            holder.txtViewReq = (TextView) view.findViewById(R.id.textView2);
            holder.txtViewDescription = (TextView) view.findViewById(R.id.textView3);
            holder.txtViewCategory = (TextView) view.findViewById(R.id.textView_category);
            holder.txtViewSource = (TextView) view.findViewById(R.id.textView_source);
            view.setTag(holder);
        } else {
            holder = (PetListViewAdapterSearchFeats.ViewHolder) view.getTag();
        }
        String name = listEligibleFeats.get(i);
        holder.txtViewTitle.setText(name);
        // Identity check: the placeholder branch runs only when the list holds the very String
        // object passed as noFeats, not merely an equal one.
        if (name != NOFEATS) {//Details
            FeatInformation featInfo = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(name);
            // Names missing from the feat map get all detail fields hidden and no colour change.
            if (featInfo != null) {
                int[] categories = featInfo.getCategories();
                String categoryStr = "";
                // Builds labels with a trailing separator, e.g. categories {0, 3} give Combat
                // Feats; Teamwork Feats; with the last semicolon kept.
                for (int j = 0; j < categories.length; j++) {
                    categoryStr += hashMapFeatCategories.get(categories[j]) + "; ";
                }
                holder.txtViewCategory.setText("Category: " + categoryStr);

                String ignoredByPathbuilder = "";
                // A source found in the rulebook map with value false gets the disabled note
                // appended; a source absent from the map gets no note.
                if (mainActivity.getDataControl().getHashMapRulebooks().containsKey(featInfo.getSource())){
                    if (mainActivity.getDataControl().getHashMapRulebooks().get(featInfo.getSource()) == false){
                        ignoredByPathbuilder = " (RULEBOOK CURRENTLY DISABLED BY USER)";
                    }
                }
                String source = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(featInfo.getSource());
                holder.txtViewSource.setText(source + ignoredByPathbuilder);

                String req = featInfo.getPrerequisites();
                // Null and empty prerequisites both display as Req: None.
                if (req == null || req.length() == 0) {
                    req = "None";
                }
                holder.txtViewReq.setText("Req: " + req);
                //Description
                String desc = featInfo.getDescription();
                holder.txtViewDescription.setText(desc);

                // Details are hidden on every bind, including recycled rows, so within this
                // adapter only showDetail makes them visible.
                holder.txtViewReq.setVisibility(View.GONE);
                holder.txtViewDescription.setVisibility(View.GONE);
                holder.txtViewCategory.setVisibility(View.GONE);
                holder.txtViewSource.setVisibility(View.GONE);

                // Colours are set in both branches so a recycled row does not keep the red of an
                // earlier ineligible feat.
                if (!listIneligibleFeats.contains(name)){
                    holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                    holder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                    holder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                    holder.txtViewCategory.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                    holder.txtViewSource.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                }
                else{
                    holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                    holder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                    holder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                    holder.txtViewCategory.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                    holder.txtViewSource.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                }
            }
            else{
                holder.txtViewReq.setVisibility(View.GONE);
                holder.txtViewDescription.setVisibility(View.GONE);
                holder.txtViewCategory.setVisibility(View.GONE);
                holder.txtViewSource.setVisibility(View.GONE);
            }
        }
        else{//no feats
            // Only the title turns red here; the other fields are hidden, so their colour is left
            // as it was.
            holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
            holder.txtViewReq.setVisibility(View.GONE);
            holder.txtViewDescription.setVisibility(View.GONE);
            holder.txtViewCategory.setVisibility(View.GONE);
            holder.txtViewSource.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Child views of one row, created once per inflated view and stored as its tag.
     */
    private class ViewHolder {
        TextView txtViewTitle;
        TextView txtViewReq;
        TextView txtViewDescription;
        TextView txtViewCategory;
        TextView txtViewSource;
    }
}
