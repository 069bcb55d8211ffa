/*
 * Backs a list of equipment rows for a pet dialog: each row shows a name from listItems and, when
 * the key at the same index of listDefinedKeys is found in the defined-equipment map, fills in
 * effect messages, total cost, description and source text. Each row caches its views in a
 * ViewHolder kept in the view's tag; getView sets that tag, and showDetail reads it. Detail fields
 * stay open only for the row whose key equals originalKey, or for every found row when showAll is
 * set. showDetail lets a caller expand any row that getView has already built.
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

public class PetListViewAdapterItems extends BaseAdapter {

    /**
     * Supplies the layout inflater and the data control used on every getView call.
     */
    private MainActivity mainActivty;
    private List<String> listItems;
    /**
     * Keys into the defined-equipment map, paired with listItems by index, so it must hold at
     * least getCount() entries.
     */
    private List<String> listDefinedKeys;
    /**
     * Key of the row that is drawn expanded when showAll is off; compared to each row's key with
     * equals.
     */
    private String originalKey;
    private boolean showAll;

    public PetListViewAdapterItems(MainActivity mainActivity, List<String> listEligibleItems, List<String> listDefined,
	                               String originalItem, boolean showAll){
        super();
        mainActivty = mainActivity;
        listItems = listEligibleItems;
        listDefinedKeys = listDefined;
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
        return 0;
    }

    /**
     * Expands a row after it was bound; the cast relies on the ViewHolder that getView stored in
     * the tag, so pass only views this adapter produced.
     */
    public void showDetail(View convertView) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.txtViewDetail.setVisibility(View.VISIBLE);
        holder.txtViewDescription.setVisibility(View.VISIBLE);
        holder.txtViewCopyright.setVisibility(View.VISIBLE);
        holder.txtViewCost.setVisibility(View.VISIBLE);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        LayoutInflater inflater = mainActivty.getLayoutInflater();
        ViewHolder holder;

        // A null view means nothing to recycle: inflate the row and cache its five TextViews so
        // later binds skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_row_items, null);
            holder = new ViewHolder();
            holder.txtViewTitle = (TextView) view.findViewById(R.id.textView1);
            holder.txtViewDetail = (TextView) view.findViewById(R.id.textView2);
            holder.txtViewCost = (TextView) view.findViewById(R.id.textViewCost);
            holder.txtViewDescription = (TextView) view.findViewById(R.id.textView3);
            holder.txtViewCopyright = (TextView) view.findViewById(R.id.textView4);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String name = listItems.get(i);
        holder.txtViewTitle.setText(name);

        //Details
        String definedKey = listDefinedKeys.get(i);
        // A key absent from the map goes to the else branch, which hides every detail field so a
        // recycled row does not show text left from another item.
        if (mainActivty.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(definedKey)){
            EquipmentInformation infoItem = mainActivty.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(definedKey);
            HashMap<String, CustomInterface> hashEffects = infoItem.getHashMapEquipmentEffects();
            String message = "";
            // Joins each effect's message with a trailing newline, so messages A and B give A,
            // newline, B, newline; the order follows the HashMap's iteration, not insertion.
            Collection<CustomInterface> listActoins = hashEffects.values();
            Iterator<CustomInterface> it = listActoins.iterator();
            while (it.hasNext()){
                CustomInterface temp = it.next();
                message += temp.getMessage() + "\n";
            }
            holder.txtViewDetail.setText(message);

            //Cost
            Double cost = infoItem.getCost() * infoItem.getDefaultAmount();
            String strCost = mainActivty.getDataControl().getCurrentValue(cost);
            holder.txtViewCost.setText(strCost);

            //Description
            String desc = infoItem.getDescription();
            holder.txtViewDescription.setText(desc);

            //Copyright
            String copyright = mainActivty.getDataControl().getCopyrightData().getCopyrightInfo(infoItem.getSource());
            holder.txtViewCopyright.setText(copyright);

            // When showAll is set, or the row is the original item, all detail fields are shown.
            if (!showAll && !definedKey.equals(originalKey)){
                // Both branches set visibility explicitly because a recycled view may still carry
                // the expanded or collapsed state of another row.
                holder.txtViewDetail.setVisibility(View.GONE);
                holder.txtViewCost.setVisibility(View.GONE);
                holder.txtViewDescription.setVisibility(View.GONE);
                holder.txtViewCopyright.setVisibility(View.GONE);
            }
            else {
                holder.txtViewDetail.setVisibility(View.VISIBLE);
                holder.txtViewCost.setVisibility(View.VISIBLE);
                holder.txtViewDescription.setVisibility(View.VISIBLE);
                holder.txtViewCopyright.setVisibility(View.VISIBLE);
            }
        }
        else{
            holder.txtViewDetail.setVisibility(View.GONE);
            holder.txtViewCost.setVisibility(View.GONE);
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
        TextView txtViewCost;
    }
}
