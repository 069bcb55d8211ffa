package com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataholders.ASyncSaveFileFinished;
import com.belsatro.pathbuilder.data.dataholders.BrowseBuildInfo;
import com.belsatro.pathbuilder.export.webService.SaveFileFetcher;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.managers.BuildSearchManager;
import com.belsatro.pathbuilder.views.ProgressNowVisible;
import com.belsatro.pathbuilder.views.dialogs.DialogSearchTerms;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterBrowseBuilds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Front-page tab that lists builds from BuildSearchManager. The list is filtered by "complete
 * only" and a minimum max level, sorted by date or name, and shown 20 to a page.
 */
public class BrowseBuildsFragment extends Fragment {

	private MainActivity mainActivity;
	private LinearLayout buttonView, buttonWebsite, buttonSearch, buttonNext, buttonPrevious;
	private View rootView;
	private ListView listViewLoad;
	/**
	 * Absolute index into browseBuildInfos, not a row on the page. It is -1 when nothing is
	 * selected.
	 */
	private int currentItem = -1;
	private boolean completeOnly;
	/**
	 * Matches the level spinner position. 0 is "Any max level" and position i is "Max level i+".
	 */
	private int maxLevelReq = 0;
	private int numBuilds = 0;
	/**
	 * Index of the first build on the current page. It moves in steps of 20 and returns to 0 on
	 * every sortData call.
	 */
	private int buildListIndex = 0;
	/**
	 * 0 is by date and 1 is by name. sortData only reorders when the spinner differs from this
	 * value. Fresh data from setSearchData keeps its arriving order unless the order selection has
	 * changed.
	 */
	private int currentOrder = 0;
	private Spinner spinnerOrder;
	/**
	 * Starts empty so the length checks in openBrowser and setListView hold before the first
	 * search.
	 */
	private BrowseBuildInfo[] browseBuildInfos = new BrowseBuildInfo[0];

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Uses the rootView kept from onCreateView to recycle the header image set there.
		ImageView imageViewHeader= (ImageView) rootView.findViewById(R.id.fragment_header);
		ImageStatics.recycleDefaultImage(imageViewHeader);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_browse_builds, container, false);
		mainActivity = (MainActivity) getActivity();
				
		ImageView imageViewHeader= (ImageView) rootView.findViewById(R.id.fragment_header);
		imageViewHeader.setImageDrawable(ImageStatics.resizeImage(getActivity(),R.drawable.header_browse));

		LinearLayout buttonRefresh = (LinearLayout) rootView.findViewById(R.id.button_refresh);
		buttonRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				refreshBuilds();
			}
		});

		buttonWebsite = (LinearLayout) rootView.findViewById(R.id.button_website);
		buttonWebsite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openBrowser();
			}
		});

		buttonView = (LinearLayout) rootView.findViewById(R.id.button_view);
		buttonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				viewBuild();
			}
		});

		CheckBox checkboxCompleteOnly = (CheckBox) rootView.findViewById(R.id.checkbox_complete_builds);
		checkboxCompleteOnly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				completeOnly = ((CheckBox) arg0).isChecked();
				refreshBuilds();
			}
		});

		Spinner spinnerLevelMax = (Spinner) rootView.findViewById(R.id.spinner_req_level);
		List<String> list = new ArrayList<>();
		list.add("Any max level");
		// Builds the entries so each position equals its level: position 5 reads "Max level 5+".
		for(int i=1;i<21;i++) {
            list.add("Max level "+Integer.toString(i)+"+");
        }
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, list);
		spinnerLevelMax.setAdapter(dataAdapter);
		spinnerLevelMax.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The guard stops a refresh when the same position is reported again, including
				// the spinner's initial selection of 0.
				if(maxLevelReq!= position) {
					maxLevelReq = position;
					refreshBuilds();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});


		listViewLoad = (ListView) rootView.findViewById(R.id.menu_list_view);
		listViewLoad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				// Converts the page-relative row to an absolute index. Row 3 on the page starting
				// at 40 gives 43.
				currentItem = position + buildListIndex;
				setButton(buttonView,true);
				setButton(buttonWebsite,true);
			}
		});

		buttonNext = (LinearLayout) rootView.findViewById(R.id.button_next);
		buttonPrevious = (LinearLayout) rootView.findViewById(R.id.button_previous);

		buttonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Next is only enabled while buildListIndex + 20 < numBuilds (see setListView), so
				// this never passes the end.
				buildListIndex+=20;
				currentItem=-1;
				setButton(buttonView,false);
				setButton(buttonWebsite,false);
				setListView();
			}
		});

		buttonPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(buildListIndex >0) {
					buildListIndex-=20;
					setButton(buttonView,false);
					setButton(buttonWebsite,false);
					setListView();
					currentItem=-1;
				}
			}
		});
		TextView textViewPrevious = (TextView) buttonPrevious.getChildAt(0);
		textViewPrevious.setText("<< "+Integer.toString(20));

		TextView textViewNext = (TextView) buttonNext.getChildAt(0);
		textViewNext.setText(Integer.toString(20)+" >>");

		spinnerOrder = (Spinner) rootView.findViewById(R.id.spinner_order);

		String[] inputsOrder = {"By Date", "By Name"};
		
		ArrayAdapter<String> adapterOrder = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, inputsOrder);
		
		spinnerOrder.setAdapter(adapterOrder);

		spinnerOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				sortData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});

		buttonSearch = (LinearLayout) rootView.findViewById(R.id.button_search);
		buttonSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new DialogSearchTerms().show(getActivity().getSupportFragmentManager(), "");
			}
		});

		// All four buttons start disabled. setListView enables paging once data arrives, and a row
		// click enables View and Website.
		setButton(buttonPrevious,false);
		setButton(buttonNext,false);
		setButton(buttonView,false);
		setButton(buttonWebsite,false);

		// The search button is highlighted when any feat, class or archetype filter is set.
		if(mainActivity.getDataControl().getListFilterFeats().isEmpty() && mainActivity.getDataControl().getListFilterClasses().isEmpty()
                && mainActivity.getDataControl().getListFilterArchetypes().isEmpty()){
			setFilterActive(false);
		} else {
			setFilterActive(true);
		}

		return rootView;
	}

	public void setFilterActive(boolean active) {
		TextView textView = (TextView) buttonSearch.getChildAt(0);
		if(active) {
			textView.setTextColor(getResources().getColor(R.color.set_highlight_green));
		} else {
			textView.setTextColor(getResources().getColor(R.color.standard_text));
		}
	}

	private void openBrowser(){
		// Checks the index against the array too, since the list may have been replaced after the
		// row was picked.
		if(currentItem>-1 && browseBuildInfos.length>currentItem) {
			// Builds, for example, "<website>/fluid.php?id=123" for build ID 123.
			String urlData = getResources().getString(R.string.website_adddress)+"/fluid.php?id="+browseBuildInfos[currentItem].getBuildID();
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlData));
			getActivity().startActivity(browserIntent);
		}
	}

	public void refreshBuilds() {
		new BuildSearchManager().fetchBuilds((MainActivity)getActivity());
	}

	public void doBuildIDSearch(int searchTerms  ) {
		new BuildSearchManager().fetchBuildByID(getActivity(), searchTerms);
	}

	public void doBuildUserNameSearch(String searchTerms) {
		new BuildSearchManager().fetchBuildsByUserName(getActivity(), searchTerms);
	}

	/**
	 * Applies the complete-only filter, then the minimum level filter. It replaces the list,
	 * reports the count in a toast and redraws from the first page.
	 */
	public void setSearchData(BrowseBuildInfo[] searchInfos) {

		if(completeOnly) {
			List<BrowseBuildInfo> filterList = new ArrayList<>();

			for(BrowseBuildInfo browseBuildInfo: searchInfos) {
				if(browseBuildInfo.getCompleteBuild()) {
					filterList.add(browseBuildInfo);
				}
			}

			searchInfos = filterList.toArray(new BrowseBuildInfo[filterList.size()]);
		}


		// Only applies above 1, so positions 0 and 1 keep every build.
		if(maxLevelReq>1) {
			List<BrowseBuildInfo> filterList = new ArrayList<>();

			for(BrowseBuildInfo browseBuildInfo: searchInfos) {
				if(browseBuildInfo.getMaxLevel() >= maxLevelReq ) {
					filterList.add(browseBuildInfo);
				}
			}

			searchInfos = filterList.toArray(new BrowseBuildInfo[filterList.size()]);
		}

		this.browseBuildInfos = searchInfos;
		numBuilds = browseBuildInfos.length;

		String messageToast;
		if(numBuilds >0) {
			if(getFilterStatus()) {
				messageToast = "Found "+Integer.toString(numBuilds)+" character builds meeting your search requirements";
			} else {
				messageToast = "Found "+Integer.toString(numBuilds)+" character build(s)";
			}

		} else {
			if(getFilterStatus()){
				messageToast = "No builds are available to view. Try changing your search requirements.";
			} else {
				messageToast = "No builds are available to view.";
			}
		}
	
		Toast.makeText(getActivity(), messageToast, Toast.LENGTH_LONG).show();
		sortData();
	}
	
	private void sortData() {
		
		// Date order compares the getDateCreated strings in reverse natural String order.
		if(spinnerOrder.getSelectedItemPosition()== 0 && currentOrder!=0) { // By date		
			currentOrder=0;		
			Map<String,BrowseBuildInfo> buildInfoMap = new HashMap<>();
			List<String> buildInfoList = new ArrayList<>();
			
			for(int i=0;i<browseBuildInfos.length;i++) {
				String guid = browseBuildInfos[i].getDateCreated() + "\u0000" + i; // the position keeps equal dates apart
				buildInfoMap.put(guid, browseBuildInfos[i]);
				buildInfoList.add(guid);
			}
			
			Collections.sort(buildInfoList,Collections.reverseOrder());
			
			for(int i=0;i<browseBuildInfos.length;i++) { 
				browseBuildInfos[i] = buildInfoMap.get(buildInfoList.get(i));
			}
		}
		
		// Name order uses ascending String.compareTo, which is case-sensitive, so "Zed" sorts
		// before "abe".
		if(spinnerOrder.getSelectedItemPosition()== 1 && currentOrder!=1) { //By name
			currentOrder=1;		
			Map<String,BrowseBuildInfo> buildInfoMap = new HashMap<>();
			List<String> buildInfoList = new ArrayList<>();
			
			for(int i=0;i<browseBuildInfos.length;i++) {
				String guid = browseBuildInfos[i].getBuildName() + "\u0000" + i; // the position keeps equal names apart
				buildInfoMap.put(guid, browseBuildInfos[i]);
				buildInfoList.add(guid);
			}
			
			Collections.sort(buildInfoList);
			
			for(int i=0;i<browseBuildInfos.length;i++) { 
				browseBuildInfos[i] = buildInfoMap.get(buildInfoList.get(i));
			}
		}	
	
		// Any re-sort or new data goes back to the first page and clears the selection.
		buildListIndex = 0;
		currentItem = -1;
		setButton(buttonView,false);
		setButton(buttonWebsite,false);
		setListView();
	}

	private void setListView() {
		// Shows the remainder on the last page. With 45 builds and buildListIndex 40, 5 rows are
		// shown.
		int items =20;
		if(numBuilds-buildListIndex<20)
			items = numBuilds-buildListIndex;

		BrowseBuildInfo[] listViewBuilds = new BrowseBuildInfo[items];

		for(int i=0; i<items;i++) {
			listViewBuilds[i] = browseBuildInfos[buildListIndex+i];
		}

		ListViewAdapterBrowseBuilds listViewAdapter = new ListViewAdapterBrowseBuilds(getActivity(), listViewBuilds);
		listViewLoad.setAdapter(listViewAdapter);		
		
		if(buildListIndex>0) {
			setButton(buttonPrevious,true);
		} else {
			setButton(buttonPrevious,false);
		}
		
		// Next is enabled only while a further page exists. With 40 builds and buildListIndex 20,
		// 40 < 40 is false, so it is disabled.
		if(buildListIndex+20 < numBuilds) {
			setButton(buttonNext,true);
		} else {
			setButton(buttonNext,false);
		}
	}

	/**
	 * The button's first child must be a TextView. A disabled button also gets the disabled
	 * background and pale text.
	 */
	private void setButton(LinearLayout button,boolean isEnabled) {
		TextView buttonText = (TextView) button.getChildAt(0);
		if(isEnabled) {
			button.setEnabled(true);
			button.setBackgroundResource(R.drawable.custom_button_background);
			buttonText.setTextColor(getResources().getColor(R.color.standard_text));
		} else {
			button.setEnabled(false);
			button.setBackgroundResource(R.drawable.custom_button_disabled);
			buttonText.setTextColor(getResources().getColor(R.color.very_pale_grey));
		}
	}

	private void viewBuild() {
		if(currentItem>-1) {

			// Builds with a version above 274 are refused, and only a toast is shown.
			if(browseBuildInfos[currentItem].getVersion()>274){
				String toastMessage = "Your app is not up to date enough to download this build. It has features which may crash your app. Please update and try again later";
				Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_LONG).show();
			} else {

				boolean enableRulebooksToast = false;
				// Every known rulebook the build uses that is switched off gets switched on, both in
				// the "rulebooks" preferences and in the in-memory map, before download.
				for(String buildRulebook: browseBuildInfos[currentItem].getListUsedRulebooks()){
					if(mainActivity.dataControl.getHashMapRulebooks().containsKey(buildRulebook) && !mainActivity.dataControl.getHashMapRulebooks().get(buildRulebook)) {
						SharedPreferences sharedPreferences = getActivity().getSharedPreferences("rulebooks", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putBoolean(buildRulebook, true);
						editor.apply();
						mainActivity.dataControl.getHashMapRulebooks().put(buildRulebook, true);
						enableRulebooksToast = true;
					}
				}

				if(enableRulebooksToast) {
					Toast.makeText(getActivity(),"Enabling rulebooks",Toast.LENGTH_SHORT).show();
				}

				// The download is asynchronous. The callback uses the build that was selected
				// when the download started.
				final BrowseBuildInfo selectedBuild = browseBuildInfos[currentItem];
				new SaveFileFetcher(getActivity(), selectedBuild.getBuildID(),new ASyncSaveFileFinished() {
					@Override
					public void downloadedSaveFile(String saveData) {

						// A null result, the text "null", or an index now past the list end all
						// count as the build being gone, and the list is cleared.
						if(saveData==null || saveData.equals("null") || currentItem>=browseBuildInfos.length) {
							String toastMessage = "Build is no longer public. Please refresh";
							Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_LONG).show();
							clearListView();
						} else {
							// The character manager is renewed before the downloaded save is
							// loaded into it.
							mainActivity.getDataControl().renewCharacterManager();
							FileLoader fileLoader = new FileLoader();
							final MainActivity mainActivity = (MainActivity) getActivity();
							fileLoader.viewCharacterFromString(mainActivity, saveData);

							SharedPreferences sharedPref = getActivity().getSharedPreferences("loginGoogle",Context.MODE_PRIVATE);
							String masterUserName = sharedPref.getString("userName", null);
							// If the signed-in user owns the build, it keeps its build ID. Anyone
							// else gets a renamed copy with build ID -1 and no portrait, named
							// like "Copy of Bob (by user)".
							if(masterUserName!=null && masterUserName.equals(selectedBuild.getUserName())) {
								mainActivity.dataControl.getCharacterManager().setBuildID(selectedBuild.getBuildID());
							} else {
								String name = mainActivity.dataControl.getCharacterManager().getCharName();
								mainActivity.dataControl.getCharacterManager().setCharName("Copy of "+name+" (by "+selectedBuild.getUserName()+")");
								mainActivity.dataControl.getCharacterManager().setBuildID(-1);
								mainActivity.dataControl.getCharacterManager().setPortraitFilename(null);
							}
							// The callback must be set before showProgressLayout so that the main
							// view switches once the progress layout is visible.
							mainActivity.progressNowVisible = new ProgressNowVisible() {
								@Override
								public void finished() {
									mainActivity.setModeMainActivity(true, 0);
								}
							};
							mainActivity.showProgressLayout("Building Character");
						}
					}
				}).execute();
			}
		}
	}

	/**
	 * True when any archetype, class or feat filter list is non-empty.
	 */
	public boolean getFilterStatus() {
		return !mainActivity.dataControl.getListFilterArchetypes().isEmpty() || !mainActivity.dataControl.getListFilterClasses().isEmpty()
				|| !mainActivity.dataControl.getListFilterFeats().isEmpty();
	}

	public int getNumBuilds() {
		return numBuilds;
	}

	/**
	 * Goes through setSearchData, so it also shows the "No builds" toast and resets the page and
	 * buttons.
	 */
	public void clearListView() {
		setSearchData(new BrowseBuildInfo[0]);
	}
}
