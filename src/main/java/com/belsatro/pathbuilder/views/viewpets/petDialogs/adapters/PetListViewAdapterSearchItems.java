/*
 * Lists equipment names for a pet's item search: each name is mapped through hashMapNamesToKeys to
 * a defined-equipment key, and a found entry fills effect messages, description and source text.
 * Row views are recycled through a ViewHolder kept in the tag, which showDetail reads to expand a
 * row. When showAll is off, only the row whose key equals originalKey is drawn expanded.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PetListViewAdapterSearchItems extends BaseAdapter {

    private MainActivity mainActivity;
    private List<String> listItems;
    /**
     * Display name to defined-equipment key, looked up per row with the row's title text.
     */
    private HashMap<String, String> hashMapNamesToKeys;
    private String originalKey;
    private boolean showAll;

    public PetListViewAdapterSearchItems(MainActivity mainActivity, List<String> listEligibleItems, HashMap<String, String> hashMapNamesDefined,
	                               String originalItem, boolean showAll){
        super();
        this.mainActivity = mainActivity;
        listItems = listEligibleItems;
        hashMapNamesToKeys = hashMapNamesDefined;
        originalKey = originalItem;
        this.showAll = showAll;
    }

    @Override
    public int getCount(){
        return listItems.size();
    }

    @Override
    public Object getItem(int i){
        return listItems.get(i);
    }

    @Override
    public long getItemId(int i){
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    /**
     * Expands the detail, description and source fields; the cast depends on the tag set in
     * getView.
     */
    public void showDetail(View convertView) {
        PetListViewAdapterSearchItems.ViewHolder holder = (PetListViewAdapterSearchItems.ViewHolder) convertView.getTag();
        holder.txtViewDetail.setVisibility(View.VISIBLE);
        holder.txtViewDescription.setVisibility(View.VISIBLE);
        holder.txtViewCopyright.setVisibility(View.VISIBLE);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        LayoutInflater inflater = mainActivity.getLayoutInflater();
        PetListViewAdapterSearchItems.ViewHolder holder;

        // A null view means nothing to recycle: inflate the row and cache its four TextViews in
        // the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_row, null);
            holder = new PetListViewAdapterSearchItems.ViewHolder();
            holder.txtViewTitle = (TextView) view.findViewById(R.id.textView1);
            holder.txtViewDetail = (TextView) view.findViewById(R.id.textView2);
            holder.txtViewDescription = (TextView) view.findViewById(R.id.textView3);
            holder.txtViewCopyright = (TextView) view.findViewById(R.id.textView4);

            view.setTag(holder);
        } else {
            holder = (PetListViewAdapterSearchItems.ViewHolder) view.getTag();
        }
        String name = listItems.get(i);
        holder.txtViewTitle.setText(name);
        //Details
        String definedKey = hashMapNamesToKeys.get(name);
        if (mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(definedKey)){
            EquipmentInformation infoItem = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(definedKey);
            HashMap<String, CustomInterface> hashEffects = infoItem.getHashMapEquipmentEffects();
            String message = "";
            Collection<CustomInterface> listActoins = hashEffects.values();
            Iterator<CustomInterface> it = listActoins.iterator();
            // Joins each effect's message with a trailing newline, in the HashMap's iteration
            // order.
            while (it.hasNext()){
                CustomInterface temp = it.next();
                message += temp.getMessage() + "\n";
            }
            holder.txtViewDetail.setText(message);

            //Description
            String desc = infoItem.getDescription();
            holder.txtViewDescription.setText(desc);

            //Copyright
            String copyright = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(infoItem.getSource());
            holder.txtViewCopyright.setText(copyright);

            // With showAll off, the original item is expanded and every other found item is
            // collapsed.
            if (!showAll && !definedKey.equals(originalKey)){
                holder.txtViewDetail.setVisibility(View.GONE);
                holder.txtViewDescription.setVisibility(View.GONE);
                holder.txtViewCopyright.setVisibility(View.GONE);
            }
            else if (!showAll && definedKey.equals(originalKey)){
                holder.txtViewDetail.setVisibility(View.VISIBLE);
                holder.txtViewDescription.setVisibility(View.VISIBLE);
                holder.txtViewCopyright.setVisibility(View.VISIBLE);
            }
        }
        else{
            // Items not found in the defined-equipment map show only their title.
            holder.txtViewDetail.setVisibility(View.GONE);
            holder.txtViewDescription.setVisibility(View.GONE);
            holder.txtViewCopyright.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Child views of one row, created once per inflated view and stored as its tag.
     */
    private class ViewHolder {
        TextView txtViewTitle;
        TextView txtViewDetail;
        TextView txtViewDescription;
        TextView txtViewCopyright;
    }
}
