/*
 * Feeds a list of checkboxes, one per Google Drive file, for choosing which builds to restore.
 * Each box's label is the file's buildName property, and its checked state comes from
 * hashMapFilesToRestore, keyed by file id. Both fields are public so that the caller can read and
 * change selections, while getView only reads the map.
 */
package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.google.api.services.drive.model.File;
import com.belsatro.pathbuilder.R;

import java.util.HashMap;
import java.util.List;

		public class ListViewAdapterRestore extends BaseAdapter {
			
			private Activity context;
			public List<File> listFiles;
			/**
			 * Starts with every listed file id mapped to false; files sharing an id share one
			 * entry.
			 */
			public HashMap<String, Boolean> hashMapFilesToRestore = new HashMap<>();
			
		
		    public ListViewAdapterRestore(Activity context, List<File> listFiles) {
		        this.context = context;
		        this.listFiles = listFiles;
		        
		        for(File file : listFiles){
		        	
		        	hashMapFilesToRestore.put(file.getId(), false);
		        	
		        }
		        
		    }

		    @Override
		    public int getCount() {
		        return listFiles.size();
		    }

		    @Override
		    public Object getItem(int position) {
		        return listFiles.get(position);
		    }

		    @Override
		    public long getItemId(int position) {
		        return 0;
		    }

		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        LayoutInflater inflater = context.getLayoutInflater();
		        
		        View rowView = convertView;
		        ViewHolder holder;

		        // A new row is inflated and its checkbox cached in the holder; a recycled row
		        // reuses the holder from its tag.
		        if (rowView == null) {
		        	        		
		            rowView = inflater.inflate(R.layout.check_box_small_text_unfocussable, null);
		       		holder = new ViewHolder();
		            holder.checkBox = (CheckBox) rowView.findViewById(R.id.checkbox);
		            
		            
		            rowView.setTag(holder);
		        	
		        } else {
		        	
		        	holder = (ViewHolder) rowView.getTag();

		        }
		        
		        File file = listFiles.get(position);
		        		        
		        if(file != null){
		        	
		        	boolean checked = false;
		        	
		        	holder.checkBox.setText((CharSequence) file.getProperties().get("buildName"));
		        	
		        	// Ids not in the map, such as files added to listFiles after construction,
		        	// show unchecked.
		        	if(hashMapFilesToRestore.containsKey(file.getId())){
		        		
		        		checked = hashMapFilesToRestore.get(file.getId());
		        		
		        	}
		        	
		        	holder.checkBox.setText((CharSequence) file.getProperties().get("buildName"));
		        	holder.checkBox.setChecked(checked);
		        	
		        }

		        return rowView;
		    }

		    private class ViewHolder { 

		        CheckBox checkBox;

		 	}

		}
