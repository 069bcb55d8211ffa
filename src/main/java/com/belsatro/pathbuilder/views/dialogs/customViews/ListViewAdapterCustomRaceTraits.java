/*
 * Feeds a list view of race trait names, one row per name, with a title and three detail lines
 * built from the race builder's trait table. Each row looks its trait up by name, then shows the
 * required power level, the race point cost and the trait description. Available traits are drawn
 * in the standard colour and unavailable ones in red. Detail lines stay collapsed except on the
 * original trait's row or when showAll is set. showDetail later expands a single row through the
 * holder that getView attached to it.
 */
package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderTrait;

import java.util.List;

		public class ListViewAdapterCustomRaceTraits extends BaseAdapter {
			
			private Activity activity;
			private DataControl dataControl;
			/**
			 * Trait names in display order; each string is both the row title and the key into the
			 * race builder trait map.
			 */
			private List<String> listEligibleTraits;
			/**
			 * Name of the one trait whose row keeps its details open when showAll is false.
			 */
			private String originalTrait;
			private boolean showAll;
			
 	public ListViewAdapterCustomRaceTraits(Activity activity, DataControl dataControl, List<String> listEligibleTraits, String originalTrait, boolean showAll) { 
 			
 		    this.activity = activity;
 		    this.dataControl = dataControl;
 		    this.listEligibleTraits = listEligibleTraits;
 		    this.originalTrait = originalTrait;
 		    this.showAll = showAll;
 	  		    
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
 		
 	 	// Every row reports id 0, so rows are told apart only by position.
 	 	return 0;
 	 			
 	}
 			
 	public void showDetail(View view){
 		    
 		    // Expects a row produced by getView, since only those carry a ViewHolder tag.
 		    ViewHolder holder = (ViewHolder) view.getTag(); 		    
 		    holder.txtViewReq.setVisibility(View.VISIBLE);
 		    holder.txtViewDescription.setVisibility(View.VISIBLE);
 		    holder.txtViewCopyright.setVisibility(View.VISIBLE);
 		    
 	}
 	
 	@Override
 	public View getView(int position, View convertView, ViewGroup parent) { 
 			
 	    LayoutInflater inflater = activity.getLayoutInflater();
 	    			
 	    View rowView = convertView;
 	    ViewHolder holder;
 	    		
 	    // Rows are recycled: a new row is inflated and its four text views are cached once in the
 	    // holder, while a reused row gets them back from its tag. Because a reused row keeps its
 	    // old state, every branch below sets visibility explicitly.
 	    if (rowView == null) {
 	    				
 	        rowView = inflater.inflate(R.layout.listitem_row, null);
 	   		holder = new ViewHolder();
 	        holder.txtViewTitle = (TextView) rowView.findViewById(R.id.textView1);
 	        holder.txtViewReq = (TextView) rowView.findViewById(R.id.textView2);
 	        holder.txtViewDescription = (TextView) rowView.findViewById(R.id.textView3);
 	        holder.txtViewCopyright = (TextView) rowView.findViewById(R.id.textView4);
 	        rowView.setTag(holder);
 	    			
 	    } else {
 	    				
 	    	holder = (ViewHolder) rowView.getTag();
 	    			
 	    }
 	    		
 	   	String trait = listEligibleTraits.get(position);
 	    holder.txtViewTitle.setText(trait);
 	    
 	    RaceBuilderTrait raceTrait = dataControl.getRaceBuilderManager(activity).getRaceBuilderLoader().getHashMapRaceBuilderTraits().get(trait);
 	    
 	    if(raceTrait != null){
 	    	
 	    	String level;

 	    	// Power level 1 maps to Advanced and 2 to Monstrous; any other value, such as 0 or 3,
 	    	// maps to Standard.
 	    	if (raceTrait.getPowerLevel() == 1){
 	    		
 	    		level = "Advanced";
 	    		
 	    	}else if (raceTrait.getPowerLevel() == 2){
 	    		
 	    		level = "Monstrous";
 	    	
 	    	}else{
 	    		level = "Standard";
 	    	}
 	    	
 	    	holder.txtViewReq.setText("Required Power Level: " + level);
 	    	// The second detail line gets the point cost computed by the manager, and the third
 	    	// gets the trait's description text.
 	    	holder.txtViewDescription.setText("Race Point Cost: " + dataControl.getRaceBuilderManager(activity).getRaceTraitCost(trait)); 	    	
 	    	holder.txtViewCopyright.setText(raceTrait.getDescription());
 	    	
 		    // With showAll false and originalTrait set to X, only the row titled X shows its
 		    // details and every other row collapses to its title.
 		    if((!showAll)&&(!trait.equals(originalTrait))){
 	            
 		    	holder.txtViewReq.setVisibility(View.GONE);
 		    	holder.txtViewDescription.setVisibility(View.GONE);
 		    	holder.txtViewCopyright.setVisibility(View.GONE);
 		    	
 		    }else{
 		    	holder.txtViewReq.setVisibility(View.VISIBLE);
 		    	holder.txtViewDescription.setVisibility(View.VISIBLE);
 		    	holder.txtViewCopyright.setVisibility(View.VISIBLE);
 		    }
 		    
 		    // Unavailable traits draw all four lines in the red text colour so they stand out from
 		    // selectable ones.
 		    if(raceTrait.isAvailable()){

 	    		holder.txtViewTitle.setTextColor(activity.getResources().getColor(R.color.standard_text));
 	    		holder.txtViewReq.setTextColor(activity.getResources().getColor(R.color.standard_text));
 	    		holder.txtViewDescription.setTextColor(activity.getResources().getColor(R.color.standard_text));
 	    		holder.txtViewCopyright.setTextColor(activity.getResources().getColor(R.color.standard_text));
 	    		
 	    	}else{

 	    		holder.txtViewTitle.setTextColor(activity.getResources().getColor(R.color.red_text));
 	    		holder.txtViewReq.setTextColor(activity.getResources().getColor(R.color.red_text));
 	    		holder.txtViewDescription.setTextColor(activity.getResources().getColor(R.color.red_text));
 	    		holder.txtViewCopyright.setTextColor(activity.getResources().getColor(R.color.red_text));
 	    		
 	    	}
 	    	
 	    }else{
 	    	
 	    	// A name missing from the trait map has nothing to show, so only its title stays
 	    	// visible.
 	    	holder.txtViewReq.setVisibility(View.GONE);
 		    holder.txtViewDescription.setVisibility(View.GONE);
 		    holder.txtViewCopyright.setVisibility(View.GONE);
 		    
 	    }	    
 	    	
 	    return rowView;
 			
 	}
 			
 	/**
 	 * Caches a row's text views so that recycled rows skip findViewById.
 	 */
 	private class ViewHolder { 
 	    		
 	    TextView txtViewTitle;
 	    TextView txtViewReq;
 	 	TextView txtViewDescription;
 	 	TextView txtViewCopyright;
 	            
	} 

  }
