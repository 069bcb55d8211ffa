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

import java.util.Iterator;
import java.util.List;

	public class ListViewAdapterItems extends BaseAdapter {
		
		private MainActivity mainActivity;
		/**
		 * Display names; position i here pairs with position i in listDefinedKeys.
		 */
		private List<String> listItems;
		/**
		 * Lookup keys parallel to listItems; this list needs at least as many entries as
		 * listItems, since getView indexes it by the same position.
		 */
		private List<String> listDefinedKeys;
		/**
		 * Key, not display name, of the row that keeps its details open.
		 */
		private String originalKey;
		private boolean showAll;
		
     	public ListViewAdapterItems(MainActivity mainActivity, List<String> listItems, List<String> listDefinedKeys, String originalKey, boolean showAll) { 
     			
     		    this.mainActivity = mainActivity;
     		    this.listItems = listItems;
     		    this.listDefinedKeys = listDefinedKeys;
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
     		
     	 	return 0;
     	 			
     	}
     			
     	public void showDetail(View view){
     		    
     		    // Works only on views produced by getView, which set the ViewHolder tag.
     		    ViewHolder holder = (ViewHolder) view.getTag();
     		    holder.txtViewDetail.setVisibility(View.VISIBLE);
     		    holder.txtViewDescription.setVisibility(View.VISIBLE);
     		    holder.txtViewCopyright.setVisibility(View.VISIBLE);
     		    holder.txtViewCost.setVisibility(View.VISIBLE);
     		    
     	}
     	
     	@Override
     	public View getView(int position, View convertView, ViewGroup parent) { 
     			
     	    LayoutInflater inflater = mainActivity.getLayoutInflater();
     	    			
     	    View rowView = convertView;
     	    ViewHolder holder;
     	    		
     	    // A new row is inflated and its views are cached once; a recycled row reuses the
     	    // holder from its tag, so every branch below resets visibility.
     	    if (rowView == null) {
     	    				
     	        rowView = inflater.inflate(R.layout.listitem_row_items, null);
     	   		holder = new ViewHolder();
     	        holder.txtViewTitle = (TextView) rowView.findViewById(R.id.textView1);
     	        holder.txtViewDetail = (TextView) rowView.findViewById(R.id.textView2);
     	        holder.txtViewCost = (TextView) rowView.findViewById(R.id.textViewCost);
     	        holder.txtViewDescription = (TextView) rowView.findViewById(R.id.textView3);
     	        holder.txtViewCopyright = (TextView) rowView.findViewById(R.id.textView4);
     	        rowView.setTag(holder);
     	    			
     	    } else {
     	    				
     	    	holder = (ViewHolder) rowView.getTag();
     	    			
     	    }
     	    		
     	   	String item = listItems.get(position);
     	    holder.txtViewTitle.setText(item);
     	    
     	    // The key, not the displayed name, selects the equipment, so two rows can share a name
     	    // yet show different data.
     	    String key = listDefinedKeys.get(position);
     	    
     	    if(mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(key)){
     	    			    	
     	    	EquipmentInformation equipmentInfo = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(key);
     	    	 	    	
     	    	// Effects come out in the effect map's iteration order, and each message ends with
     	    	// a newline, including the last.
     	    	Iterator iterator = equipmentInfo.getHashMapEquipmentEffects().values().iterator();
     	    	
     	    	String effectsText = "";

     	    	while(iterator.hasNext()){
     	    		
     	    		CustomInterface equipmentEffect = (CustomInterface) iterator.next();

     	    		effectsText += equipmentEffect.getMessage() + "\n";
     	    		
     	    	}

     	    	holder.txtViewDetail.setText(effectsText);
     	    	// Total cost is unit cost times default amount; a cost of 2 with a default amount
     	    	// of 50 passes 100 to getCurrentValue for formatting.
     	    	holder.txtViewCost.setText(mainActivity.getDataControl().getCurrentValue(equipmentInfo.getCost() * equipmentInfo.getDefaultAmount()));
     	    	holder.txtViewDescription.setText(equipmentInfo.getDescription());
        	    holder.txtViewCopyright.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(equipmentInfo.getSource()));

         		// Without showAll, the original row is made visible explicitly and every other row
         		// collapses. With showAll, every row is made visible.
         		if((!showAll)&&(!key.equals(originalKey))){
         		    	
         		    holder.txtViewDetail.setVisibility(View.GONE);
         		    holder.txtViewCost.setVisibility(View.GONE);
         		    holder.txtViewDescription.setVisibility(View.GONE);
         		    holder.txtViewCopyright.setVisibility(View.GONE);
         		    	
         	    }else{
         		    	
         		    holder.txtViewDetail.setVisibility(View.VISIBLE);
         		    holder.txtViewCost.setVisibility(View.VISIBLE);
         		    holder.txtViewDescription.setVisibility(View.VISIBLE);
         		    holder.txtViewCopyright.setVisibility(View.VISIBLE);
         		    	
         	    }
    			
     	    }else{
 	    	
     	    	// Unknown keys have no data, so all detail lines collapse.
     	    	holder.txtViewDetail.setVisibility(View.GONE);
     	    	holder.txtViewCost.setVisibility(View.GONE);
     	    	holder.txtViewDescription.setVisibility(View.GONE);
     	    	holder.txtViewCopyright.setVisibility(View.GONE);
    	    
     	    }
    	    	
     	    return rowView;
     			
     	}
     			
		private class ViewHolder { 
     	    		
     	    TextView txtViewTitle;
     	    TextView txtViewDetail;
     	    TextView txtViewCost;
     	 	TextView txtViewDescription;
     	 	TextView txtViewCopyright;
     	            
		} 

	}
