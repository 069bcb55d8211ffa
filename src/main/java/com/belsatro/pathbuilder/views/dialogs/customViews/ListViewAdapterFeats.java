package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;

import java.util.List;

	public class ListViewAdapterFeats extends BaseAdapter {

		private MainActivity mainActivity;
		private List<String> listEligibleFeats;
		/**
		 * Feats drawn in the standard colour even when their temporary availability check is
		 * false.
		 */
		private List<String> listAvailableNoReqFeats;
		private String originalFeat;
		/**
		 * Placeholder name shown when there are no eligible feats; its row never gets details.
		 */
		private String NOFEATS; 
		private boolean showAll;
		
     	public ListViewAdapterFeats(MainActivity mainActivity, List<String> listEligibleFeats, List<String> listAvailableNoReqFeats, String originalFeat, String NOFEATS, boolean showAll) { 
     			
     		    this.mainActivity = mainActivity;
     		    this.listEligibleFeats = listEligibleFeats;
     		    this.listAvailableNoReqFeats = listAvailableNoReqFeats;
     		    this.originalFeat = originalFeat;
     		    this.NOFEATS = NOFEATS; 
     		    this.showAll = showAll;
     	  		    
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
     		
     	 	return 0;
     	 			
     	}
     				
     	public void showDetail(View view){ 
 	    		
 	    	// When the placeholder is in the list, there are no real feat rows to expand, so the
 	    	// call does nothing.
 	    	if(!listEligibleFeats.contains(NOFEATS)){
 	       		
 	    		ViewHolder holder = (ViewHolder) view.getTag();
 	    
 	    		// getView gives the popular label text only for popular feats, so empty text means
 	    		// the label stays hidden.
 	    		if(holder.txtViewPopular.getText().length() > 0){
 	    			holder.txtViewPopular.setVisibility(View.VISIBLE);
 	    		}else{
 	    			holder.txtViewPopular.setVisibility(View.GONE);
 	    		}
 	    		
 	    		holder.txtViewReq.setVisibility(View.VISIBLE);
 	    		holder.txtViewDescription.setVisibility(View.VISIBLE);
 	    		holder.txtViewCopyright.setVisibility(View.VISIBLE);
 	    	
 	    	}
 	    			
 	    }
 	    			
 	    @Override
 	    public View getView(int position, View convertView, ViewGroup parent) { 
 		   	    			
 	    	LayoutInflater inflater = mainActivity.getLayoutInflater();
 	    			
 	        View rowView = convertView;
 	        ViewHolder holder;
 	    		
 	        if (rowView == null) {
 	    				
 	        	rowView = inflater.inflate(R.layout.listitem_row_feats, null);
 	       		holder = new ViewHolder();
 	            holder.txtViewTitle = (TextView) rowView.findViewById(R.id.textView1);
 	            holder.txtViewPopular = (TextView) rowView.findViewById(R.id.text_view_popular);
 	            holder.txtViewReq = (TextView) rowView.findViewById(R.id.textView2);
 	            holder.txtViewDescription = (TextView) rowView.findViewById(R.id.textView3);
 	            holder.txtViewCopyright = (TextView) rowView.findViewById(R.id.textView4);
 	            rowView.setTag(holder);
 	    			
 	    	} else {
 	    				
 	        	holder = (ViewHolder) rowView.getTag();
 	    			
 	        }
 	    		
 	        String feat = listEligibleFeats.get(position);
 	        // Add stars if the feat is a popular feat
 	        String stars = getStars(feat);
 	        // A feat picked 600 times gets a title ending in a space and two stars; a feat with no
 	        // metadata gets the bare name.
 	        holder.txtViewTitle.setText(feat + stars);
 	        // Hidden first so that a recycled row from a popular feat does not carry its label
 	        // over.
 	        holder.txtViewPopular.setVisibility(View.GONE);
 	        
 	        if(!feat.equals(NOFEATS)){
 	        	
 		        FeatInformation featData = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(feat);
 		        
 		        if(featData != null){
 			        
 		        	// Non-popular feats get empty label text, which showDetail reads to decide
 		        	// whether to show the label.
 		        	if(isPopularFeat(feat)){	        	
 			        	
 		        		holder.txtViewPopular.setVisibility(View.VISIBLE);  
 		        		holder.txtViewPopular.setText("Popular feat!");
 			        	
 			        }else{
 			        	
 			        	holder.txtViewPopular.setText("");
 			        	
 			        }
 		        	
 		        	
 		        	String req = featData.getPrerequisites();
 		        	
 		        	if(req == null){
 			        	
 		        		req = "None";
 			        	
 			        }
 			        
 			        // The original feat is exempt so the one already chosen is not flagged. With a
 			        // max of 1 and 1 taken, the note is appended on that feat's row unless it is
 			        // the original.
 			        if((featData.getTimesTaken() >= featData.getMaxTakable()) && (!feat.equals(originalFeat))){
 			        	
 			        	req += ".  Feat already awarded or taken too many times.";
 			        	
 			        }
 			        
 		        	holder.txtViewReq.setText("Req: " + req);
 		        	
 		        	holder.txtViewDescription.setText(featData.getDescription());
 		        	
 		        	holder.txtViewCopyright.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(featData.getSource()));
 		        	
 		        	// In the shown branch the popular label is left as set above, so it appears
 		        	// only for popular feats, while the other three lines are forced visible.
 		        	if((!showAll)&&(!feat.equals(originalFeat))){
 			        	
 		        		holder.txtViewPopular.setVisibility(View.GONE);
 		        		holder.txtViewReq.setVisibility(View.GONE);
 		        		holder.txtViewDescription.setVisibility(View.GONE);
 		        		holder.txtViewCopyright.setVisibility(View.GONE);
 		        		
 			        }else{
 			        	
 		        		holder.txtViewReq.setVisibility(View.VISIBLE);
 		        		holder.txtViewDescription.setVisibility(View.VISIBLE);
 		        		holder.txtViewCopyright.setVisibility(View.VISIBLE);
 		        		
 			        }
 		        	
 		        	// Standard text if the feat passes the availability check or needs no requirements, red text otherwise
 		        	if((featData.getTempAvailableCheck()) || (listAvailableNoReqFeats.contains(feat))){
 			        	
 		        		holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
 		        		holder.txtViewPopular.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
 		        		holder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
 		        		holder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
 		        		holder.txtViewCopyright.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
 		        		
 		        	}else{

 		        		holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
 		        		holder.txtViewPopular.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
 		        		holder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
 		        		holder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
 		        		holder.txtViewCopyright.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
 			        	
 		        	}

 		        }else{
 		        	
 		        	// A feat with no data is never available, so it is red like the other ineligible feats.
 		        	holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
 		        	holder.txtViewPopular.setVisibility(View.GONE);
 		        	holder.txtViewReq.setVisibility(View.GONE);
 		        	holder.txtViewDescription.setVisibility(View.GONE);
 		        	holder.txtViewCopyright.setVisibility(View.GONE);
 		        	
 		        }
 		       
 	        }else{
 	        	
 	        	// The NOFEATS placeholder skips the feat map lookup and shows only a red title.
 	        	holder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
 	        	holder.txtViewPopular.setVisibility(View.GONE);
	        	holder.txtViewReq.setVisibility(View.GONE);
	        	holder.txtViewDescription.setVisibility(View.GONE);
	        	holder.txtViewCopyright.setVisibility(View.GONE);
 	        	
 	        }
 	        
 	        return rowView;
 	    			
 	    }
 	    // returns star icons if the feat is a popular feat
 		private String getStars(String feat){
 			
 			// Adds one star per threshold passed, the thresholds being more than 100, 500 and 1000
 			// picks. A count of 1001 passes all three and gets three stars, 300 gets one, and
 			// exactly 100 gets none, leaving only the leading space.
 			String stars = "";
 			
 	        if(mainActivity.getDataControl().getHashMapFeatMetadata().containsKey(feat)){
 	        	
 	        	int numTimesPicked = mainActivity.getDataControl().getHashMapFeatMetadata().get(feat);
 	        	
 	        	stars = " ";
 	        	
 	        	if(numTimesPicked > 1000){
 	        		
 	        		stars += " \u2606";
 	        		
 	        	}
 	        	
 	        	if(numTimesPicked > 500){
	        		
 	        		stars += " \u2606";
 	        		
 	        	}
 	        	
 	        	if(numTimesPicked > 100){
	        		
 	        		stars += " \u2606";
 	        		
 	        	}
 	        	
 	        }
 			
 			return stars;
 		
 		}
 		
 		private boolean isPopularFeat(String feat){
 			
 			// Any feat present in the metadata map counts as popular, whatever its count. A feat
 			// with 50 picks is therefore labelled popular but gets no stars.
 			if(mainActivity.getDataControl().getHashMapFeatMetadata().containsKey(feat)){
 				
 				return true;
 				
 			}else{
 				
 				return false;
 				
 			}
 			
 		}
 	    	
 	   /**
 	    * Caches a row's five text views so that recycled rows skip findViewById.
 	    */
 	   private class ViewHolder { 
 	    		
 	        TextView txtViewTitle;
 	        TextView txtViewPopular;
 	        TextView txtViewReq;
 	 		TextView txtViewDescription;
 	 		TextView txtViewCopyright;
 	            
 		}  
 		
 	}
