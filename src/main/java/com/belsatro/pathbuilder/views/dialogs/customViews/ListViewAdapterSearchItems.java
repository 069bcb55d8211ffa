/*
 * Binds item display names to rows of an equipment search dialog. Each name is turned into an
 * equipment key through hashMapNamesToKeys. The key selects an entry in the activity's
 * defined-equipment table, which supplies effect messages, cost, description and source text.
 * Details start collapsed unless showAll is set or the row's key equals originalKey, and
 * showDetail expands one row later.
 */
package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInterface;

import java.util.HashMap;
import java.util.List;

/**
 * This class holds a custom ListView for use with Alert Dialogs
 */
public class ListViewAdapterSearchItems extends BaseAdapter {

	/**
	 * Display names that supply the rows.
	 */
	private List<String> listItems;
	/**
	 * Maps a display name to the key used in the defined-equipment table.
	 */
	private HashMap<String,String> hashMapNamesToKeys;
	/**
	 * Key of the row whose details start expanded when showAll is false.
	 */
	private String originalKey;
	/**
	 * When true, getView changes no detail view's visibility for a row whose equipment is found.
	 */
	private boolean showAll;

    private MainActivity mainActivity;
	 
    public ListViewAdapterSearchItems(MainActivity mainActivity, List<String> listItems, HashMap<String,String> hashMapNamesToKeys, String originalKey, boolean showAll) {
        this.mainActivity = mainActivity;
        this.listItems = listItems;
        this.hashMapNamesToKeys = hashMapNamesToKeys;
        this.originalKey = originalKey;
        this.showAll = showAll;
    }
 	@Override
    public int getCount() {
        return listItems.size();
    }
 
    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

	/**
	 * Reads the ViewHolder from the tag, so it needs a row view built by getView; unlike the feat
	 * and spell adapters, it has no placeholder check.
	 */
	public void showDetail(View convertView){
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.txtViewDetail.setVisibility(View.VISIBLE);
		holder.txtViewDescription.setVisibility(View.VISIBLE);
		holder.txtViewCopyright.setVisibility(View.VISIBLE);
		holder.txtViewCost.setVisibility(View.VISIBLE);
	}
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = mainActivity.getLayoutInflater();
 
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_row_items, null);
            holder = new ViewHolder();
            holder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView1);
            holder.txtViewDetail = (TextView) convertView.findViewById(R.id.textView2);
			holder.txtViewCost = (TextView) convertView.findViewById(R.id.textViewCost);
            holder.txtViewDescription = (TextView) convertView.findViewById(R.id.textView3);
            holder.txtViewCopyright = (TextView) convertView.findViewById(R.id.textView4);
 
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
 
        String itemName = listItems.get(position);
        holder.txtViewTitle.setText(itemName);

        // A name missing from the name-to-key map gives a null key, which is then passed to
        // containsKey.
        String eqKey = hashMapNamesToKeys.get(itemName);
        if (mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(eqKey)) {
        	EquipmentInformation ei = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(eqKey);

			String message = "";

			// Each effect message goes on its own line; the order follows the value iteration of
			// the effects map.
			for (CustomInterface ci:ei.getHashMapEquipmentEffects().values()) {
				message+=ci.getMessage()+"\n";
			}

			holder.txtViewDetail.setText(message);
			// The total price is unit cost times default amount. For example, a cost of 5 with a
			// default amount of 10 passes 50 to getCurrentValue for formatting.
			holder.txtViewCost.setText(mainActivity.getDataControl().getCurrentValue(ei.getCost()*ei.getDefaultAmount()));

			holder.txtViewDescription.setText(ei.getDescription());
			holder.txtViewCopyright.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(ei.getSource()));

			// With showAll false, only the row whose key matches originalKey is expanded and every
			// other row is collapsed. With showAll true, neither branch runs and the row keeps the
			// visibility it already had.
			if(!showAll && !eqKey.equals(originalKey)) {
				holder.txtViewDetail.setVisibility(View.GONE);
				holder.txtViewCost.setVisibility(View.GONE);
				holder.txtViewDescription.setVisibility(View.GONE);
				holder.txtViewCopyright.setVisibility(View.GONE);
			}
			else if(!showAll && eqKey.equals(originalKey)) {
				holder.txtViewDetail.setVisibility(View.VISIBLE);
				holder.txtViewCost.setVisibility(View.VISIBLE);
				holder.txtViewDescription.setVisibility(View.VISIBLE);
				holder.txtViewCopyright.setVisibility(View.VISIBLE);
			}

        }
        else {
			// Equipment not in the table shows only its title.
			holder.txtViewDetail.setVisibility(View.GONE);
			holder.txtViewCost.setVisibility(View.GONE);
			holder.txtViewDescription.setVisibility(View.GONE);
			holder.txtViewCopyright.setVisibility(View.GONE);
        }
        return convertView;
    }
 
    private class ViewHolder {
    	TextView txtViewTitle;
        TextView txtViewDetail;
		TextView txtViewCost;
        TextView txtViewDescription;
        TextView txtViewCopyright;
    }
}
