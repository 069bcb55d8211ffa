/*
 * Lists class special choices for a pet dialog, taking each row's name from listEligibleSpecials
 * and its details from the supplied name-to-ClassSpecialChoiceInformation map. A found entry fills
 * requirement, description and source text, expanded only for originalSpecial or for every row
 * when showAll is set. showDetail expands a row later unless the list holds the noSpecials
 * placeholder, whose row shows only its title in red. Row views are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import java.util.HashMap;
import java.util.List;

public class PetListViewAdapterSpecials extends BaseAdapter {

    private MainActivity mainActivity;
    private List<String> listEligibleSpecials;
    private String originalSpecial;
    /**
     * Placeholder entry used when no specials are available; both getView and showDetail test it
     * by equals.
     */
    private String NOSPECIALS;
    private boolean showAll;
    /**
     * Details per special, keyed by the same display name that appears in listEligibleSpecials.
     */
    private HashMap<String, ClassSpecialChoiceInformation> hashMap;

    public PetListViewAdapterSpecials(MainActivity mainActivity, List<String> listEligibleSpecials,
	                                final String originalSpecial, final String noSpecials, boolean showAll,
	                                HashMap<String, ClassSpecialChoiceInformation> hashMap){
        super();
        this.mainActivity = mainActivity;
        this.listEligibleSpecials = listEligibleSpecials;
        this.originalSpecial = originalSpecial;
        NOSPECIALS = noSpecials;
        this.showAll = showAll;
        this.hashMap = hashMap;
    }

    @Override
    public int getCount(){
        return listEligibleSpecials.size();
    }

    @Override
    public Object getItem(int i){
        return listEligibleSpecials.get(i);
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
        if (!listEligibleSpecials.contains(NOSPECIALS)) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.txtViewReq.setVisibility(View.VISIBLE);
            holder.txtViewDescription.setVisibility(View.VISIBLE);
            holder.txtViewCopyright.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        LayoutInflater inflater = mainActivity.getLayoutInflater();
        ViewHolder holder;
        // A null view means nothing to recycle: inflate the row and cache its four TextViews in
        // the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_row, null);
            holder = new ViewHolder();
            holder.txtViewTitle = (TextView) view.findViewById(R.id.textView1);
            holder.txtViewReq = (TextView) view.findViewById(R.id.textView2);
            holder.txtViewDescription = (TextView) view.findViewById(R.id.textView3);
            holder.txtViewCopyright = (TextView) view.findViewById(R.id.textView4);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A negative position returns the view without rebinding it.
        if (i > -1) {
            String name = listEligibleSpecials.get(i);
            holder.txtViewTitle.setText(name);

            // Compared by content, so any entry equal to noSpecials is treated as the placeholder.
            if (!name.equals(NOSPECIALS)) {//Details
                ClassSpecialChoiceInformation specChoice = hashMap.get(name);
                if (specChoice != null) {
                    String req = specChoice.getRequirements();

                    // Only null becomes None; an empty requirement string prints as Req: with
                    // nothing after it.
                    if (req == null) {
                        req = "None";
                    }
                    holder.txtViewReq.setText("Req: " + req);
                    //Description
                    String desc = specChoice.getDescription();

                    if (desc == null) {
                        desc = "None";
                    }
                    holder.txtViewDescription.setText(desc);

                    //Copyright
                    String copyright = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(specChoice.getSource());
                    holder.txtViewCopyright.setText(copyright);

                    // With showAll false and originalSpecial X, only the row named X keeps its
                    // details open.
                    if (!showAll && !name.equals(originalSpecial)) {
                        holder.txtViewReq.setVisibility(View.GONE);
                        holder.txtViewDescription.setVisibility(View.GONE);
                        holder.txtViewCopyright.setVisibility(View.GONE);
                    } else {
                        holder.txtViewReq.setVisibility(View.VISIBLE);
                        holder.txtViewDescription.setVisibility(View.VISIBLE);
                        holder.txtViewCopyright.setVisibility(View.VISIBLE);
                    }
                    // Colours are set on every bind so a recycled row does not keep the colour of
                    // another row.
                    if (listEligibleSpecials.contains(name)) {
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
                    // A name missing from the map hides the requirement and description fields.
                    holder.txtViewReq.setVisibility(View.GONE);
                    holder.txtViewDescription.setVisibility(View.GONE);
                }
            } else {//no specials
                holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                holder.txtViewReq.setVisibility(View.GONE);
                holder.txtViewDescription.setVisibility(View.GONE);
                holder.txtViewCopyright.setVisibility(View.GONE);
            }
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
        TextView txtViewCopyright;
    }
}
