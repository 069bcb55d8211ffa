/*
 * Edits the set of tags attached to one build. Tags travel as a single string joined by "&". The
 * incoming "buildTags" argument is split into a list, and a list adapter shows all known tags
 * against that list and toggles them on tap. Done joins the adapter's list back into one string
 * and stores it in the build's own preferences file. It then either refreshes the front page's
 * build list or sets the tags on the current character and autosaves.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterBuildTags;

import java.util.ArrayList;

public class DialogTags extends DialogFragment {
	private View rootView;
	private DataControl dataControl;	
	private ArrayList<String> listBuildTags = new ArrayList<String>();
	private ListViewAdapterBuildTags listViewAdapterBuildTags;
	private ListView listViewTags;	
	private String fileName, buildName;
	private boolean frontPageActivity;	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);	
		rootView = inflater.inflate(R.layout.dialog_fragment_tags,container,false);
			
		dataControl = ((MainActivity) getActivity()).dataControl;		
		fileName = getArguments().getString("fileName");
		String s = getArguments().getString("buildTags", "");
		buildName = getArguments().getString("buildName", "No name");
		frontPageActivity = getArguments().getBoolean("frontPageActivity");
		
		TextView textViewTagRecipient = (TextView) rootView.findViewById(R.id.textview_tag_recipient);
		textViewTagRecipient.setText("Set tags for " + buildName);
		
		// An empty string yields no tags; split also drops trailing empty pieces, so "a&b&" gives
		// two tags.
		if (s.length() > 0) {
			String [] tagArray = s.split("&");

			for (String tag : tagArray) {
				Log.w(Constants.TAG,"ADDING "+tag);
				listBuildTags.add(tag);
			}
		}
		
		listViewTags = (ListView) rootView.findViewById(R.id.listview_tags);		
		populateListView();		

		LinearLayout buttonCreateTag = (LinearLayout) rootView.findViewById(R.id.button_create_tag);
		buttonCreateTag.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {	
				createTag();									
			}								
		});	
		
		LinearLayout buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
		buttonDone.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {	
				setTags();									
			}								
		});	
		return rootView;	
	}
	
	/**
	 * Public and rebuilds the adapter each time, so calling it again refreshes the list from
	 * DataControl.
	 */
	public void populateListView() {
		// Pairs the full tag list from DataControl with this build's tags; setTags reads the
		// result back from the adapter, not from listBuildTags.
		listViewAdapterBuildTags = new ListViewAdapterBuildTags(getActivity(),dataControl.getListTags(),listBuildTags);			
		listViewTags.setAdapter(listViewAdapterBuildTags);	
		
		listViewTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listViewAdapterBuildTags.selectTag(view);
			}
		});		
	}
	
	/**
	 * Opens the tag manager dialog, passing on whether this came from the front page;
	 * commitAllowingStateLoss lets the commit go through even after the activity's state has been
	 * saved.
	 */
	private void createTag() {
		DialogTagsManage dialogTagsManage = new DialogTagsManage();	
		Bundle args = new Bundle();
		args.putBoolean("frontPageActivity", frontPageActivity);
		dialogTagsManage.setArguments(args);
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(dialogTagsManage, "dialogTagsManage");
		fragmentTransaction.commitAllowingStateLoss();	
	}
	
	private void setTags() {
		ArrayList<String> tagList = listViewAdapterBuildTags.getListBuildTags();
			
		// build tag
		StringBuilder sb = new StringBuilder();
		
		// The separator goes only between items: ["a","b","c"] gives "a&b&c", and an empty list
		// gives "".
		for (int i = 0; i < tagList.size(); i ++) {
			sb.append(tagList.get(i));
			
			if (i+1 < tagList.size()) {
				sb.append("&");
			}			
		}
		
		String s = sb.toString();
		
		// save
		if (fileName != null) {
			SharedPreferences.Editor editor = getActivity().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();	
			editor.putString("buildTags", s);	
			editor.apply();
		}
		
		Log.w(Constants.TAG,"TAGGING: "+  s);
		
		try {
			MainActivity mainActivity = (MainActivity) getActivity();
			
			// From the front page only the list of saved builds is refreshed; otherwise the open
			// character takes the tags, the stats fragment's tag button is updated when that
			// fragment exists, and the character autosaves.
			if (frontPageActivity) {
				mainActivity.guiUpdater.refreshLoadBuildTags();
			}
			else {
				mainActivity.getCharacterManager().setBuildTags(s);
				
				if (mainActivity.viewControl.getStatsFragment() != null) {
					mainActivity.viewControl.getStatsFragment().setBuildTagsButton();
				}
				
				mainActivity.autoSave();
			}		
		}
		catch (ClassCastException e) {
			e.printStackTrace();
		}
		
		dismiss();
	}
}
