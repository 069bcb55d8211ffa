/*
 * Feeds a list view of saved builds, showing each build's name, favored classes, update date with
 * its shared value, its tags and a small portrait. Portraits are read from the app's internal
 * files directory as the portrait filename plus ".jpg". When one is missing there, getView first
 * tries to move it from the PathbuilderPortraits folder on external storage with copy. It then
 * decodes a bitmap sized through convertDpToPixel. The remaining helpers swap the build list and
 * read total memory from /proc/meminfo.
 */
package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBitmaps;
import com.belsatro.pathbuilder.data.dataItems.BuildLoadInformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

		public class ListViewAdapterLoadBuilds extends BaseAdapter {

			private Activity context;
	    	private ArrayList<BuildLoadInformation> listBuildLoadInformation;
	    	private int currentPosition = -1;
	    	private int portraitWidth;
			private int portraitHeight;
	    	
	
	    public ListViewAdapterLoadBuilds(Activity context, ArrayList<BuildLoadInformation> listBuildLoadInformation) {
	        this.context = context;
	        this.listBuildLoadInformation = listBuildLoadInformation;
	       
	    }

	    @Override
	    public int getCount() {
	        return listBuildLoadInformation.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return listBuildLoadInformation.get(position);
	    }
	    
	    /**
	     * Replaces only the backing list and does not call notifyDataSetChanged, so shown rows
	     * change when the list view next requests them.
	     */
	    public void refreshTagData(ArrayList<BuildLoadInformation> listBuildLoadInformation){
	    	this.listBuildLoadInformation = listBuildLoadInformation;
	    }

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }
	    
	    
	    public void showDetail(int position, View convertView){
	    		    	
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	        LayoutInflater inflater = context.getLayoutInflater();
	        
	        View rowView = convertView;
	        ViewHolder holder;

	        if (rowView == null) {
	        	        		
	            rowView = inflater.inflate(R.layout.listitem_row_load, null);
	       		holder = new ViewHolder();
	            holder.txtViewTitle = (TextView) rowView.findViewById(R.id.textView1);
	            holder.txtViewFavoredClass = (TextView) rowView.findViewById(R.id.textView2);
	            holder.txtViewDateUpdated = (TextView) rowView.findViewById(R.id.textView3);
	            holder.txtViewTags = (TextView) rowView.findViewById(R.id.textview_tags);
	            holder.imageViewPortrait = (ImageView) rowView.findViewById(R.id.image_view_portrait);
	            rowView.setTag(holder);
	        	
	        } else {
	        	
	        	holder = (ViewHolder) rowView.getTag();
	        }
	        
	       BuildLoadInformation loadInfo = listBuildLoadInformation.get(position);
	                
	       holder.txtViewTitle.setText(loadInfo.buildName);
	       holder.txtViewFavoredClass.setText(loadInfo.favoredClasses);
	       holder.txtViewDateUpdated.setText(loadInfo.dateUpdatedString + " (" + loadInfo.shared + ")");
	       
	       if (loadInfo.tags.length() > 0){

	    	   // Tags are stored joined by '&'; "pvp&caster" displays as "Tags: pvp, caster".
	    	   String tags = loadInfo.tags.replace("&", ", ");

	    	   holder.txtViewTags.setText("Tags: " + tags);

	       }else{

	    	   holder.txtViewTags.setText("Tags: none");

	       }
	       
	       // Clears any portrait left on a recycled row before deciding whether this build has
	       // one.
	       holder.imageViewPortrait.setImageResource(0);
	       
	       if(loadInfo.portraitFilename != null){
	    	   
	    	   File portraitDirectory = new File(context.getFilesDir().getPath() + File.separator + loadInfo.portraitFilename + ".jpg");

	           // The move runs only when the internal file is missing, so a moved portrait is not
	           // copied again. Any failure is logged, and the row shows no portrait.
	           if(!portraitDirectory.exists()){
	        	   
	        	   // Move a portrait left in the old external storage folder into internal storage
	        	   try{
		            
	        		   int permissionCheck = ContextCompat.checkSelfPermission(context,
			                   Manifest.permission.READ_EXTERNAL_STORAGE);

		            // Without read permission the external folder is skipped and the row shows no
		            // portrait this time.
		            if(permissionCheck == PackageManager.PERMISSION_GRANTED){

		            	String storageDirectory = Environment.getExternalStorageDirectory().toString();
		            	File appDirectory = new File(storageDirectory + "/PathbuilderPortraits");

		            	if(appDirectory.exists()){

		            		File currentPortraitDirectory = new File(appDirectory, loadInfo.portraitFilename + ".jpg");

		            		if(currentPortraitDirectory.exists()){

		            			try {

		            				copy(currentPortraitDirectory, portraitDirectory);

		            				// The external file is deleted only after copy returns without
		            				// error, so a failed copy leaves the source in place.
		            				currentPortraitDirectory.delete();

		            			} 
		            			catch (Exception e) {

		            				e.printStackTrace();

		            				// A partial copy is removed so the move is tried again later.
		            				portraitDirectory.delete();
	
		            			}

		            		}

		            	}
		            }
	        	   }
	        	   catch(Exception e){

	        		   e.printStackTrace();

	        	   }
		             
	           }
	           
	           if(portraitDirectory.exists()){
	        	   
	        	   try{
	        		   
	        		   // Requests a bitmap for a 28 by 42 dp target converted to pixels; a null
	        		   // result leaves the image empty.
	        		   Bitmap portraitBitmap = ActionBitmaps.decodeSampledBitmapFromFile(portraitDirectory, convertDpToPixel(28f, context), convertDpToPixel(42f, context));
		        	   
		        	   if(portraitBitmap != null){
		        	   
		        		   holder.imageViewPortrait.setImageBitmap(portraitBitmap);
	   	            
		        	   }
	        	   }
	        	   catch (Exception e){

	        		   e.printStackTrace();

	        	   }

	           }

	       }	        

	        return rowView;
	    }


	    /**
	     * Streams src into dst in 1024-byte chunks, creating or truncating dst. The nested finally
	     * blocks close the output and then the input even when a read or write throws. The input
	     * is still closed if dst cannot be opened.
	     */
	    public static void copy(File src, File dst) throws IOException {
	        InputStream in = new FileInputStream(src);
	        
	        try {
	        	OutputStream out = new FileOutputStream(dst);

	        	try {
	        		// Transfer bytes from in to out
	        		byte[] buf = new byte[1024];
	        		int len;
	        		// Stops once read returns -1 at the end of the file.
	        		while ((len = in.read(buf)) > 0) {
	        			out.write(buf, 0, len);
	        		}
	        	} finally {
	        		out.close();
	        	}
	        } finally {
	        	in.close();
	        }
	    }

	    public int convertDpToPixel(float dp, Activity mainActivity) {
	    	Resources resources = mainActivity.getResources();
	    	DisplayMetrics metrics = resources.getDisplayMetrics();
	    	// The baseline density is 160 dpi; 28 dp on a 480 dpi screen gives 28 * 3 = 84 px, and
	    	// the cast drops any fraction.
	    	float px = dp * (metrics.densityDpi / 160f);
			   
			return (int) px;
	    }
	    
	    
		public double getTotalRAM() {

	        RandomAccessFile reader = null;
	        String load = null;
	        double totRam = 0;
	        try {
	            // The first line of /proc/meminfo is the MemTotal entry, given in kilobytes.
	            reader = new RandomAccessFile("/proc/meminfo", "r");
	            load = reader.readLine();

	            // Get the Number value from the string
	            Pattern p = Pattern.compile("(\\d+)");
	            Matcher m = p.matcher(load);
	            String value = "";
	            // Keeps the last run of digits on the line, which for MemTotal is its only number.
	            while (m.find()) {
	                value = m.group(1);
	            }
	            reader.close();

	            totRam = Double.parseDouble(value);

	            // Converts kilobytes to gigabytes by dividing by 1024 * 1024; 3906252 kB gives
	            // about 3.73.
	            double gb = totRam / 1048576.0;

	            return gb;
	        } catch (IOException ex) {
	            ex.printStackTrace();

	        }

	        // Reached only after an IOException, so 0 means the size could not be read.
	        return 0;
	    }
	    
	    

	    private class ViewHolder { 

	        TextView txtViewTitle;
	 		TextView txtViewFavoredClass;
	 		TextView txtViewDateUpdated;
	 		TextView txtViewTags;
	 		ImageView imageViewPortrait;

	 	}

	}
