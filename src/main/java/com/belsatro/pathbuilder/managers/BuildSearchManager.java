/*
 * Runs online searches for builds and passes the results to the main activity's GUI updater.
 * Lookup by ID and lookup by user name each post one value to their own server script. The
 * filtered search first reads the feat, class and archetype filters from the activity's data
 * control. With no filters it falls back to BrowseBuildsFetcher's seven-day list; otherwise it
 * posts the filters. Each posted reply is turned from parallel JSON arrays into BrowseBuildInfo
 * entries inside a callback, which casts the activity to MainActivity, so callers must pass one.
 */
package com.belsatro.pathbuilder.managers;

import android.app.Activity;
import android.content.res.Resources;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataholders.ASyncDownloadedInterface;
import com.belsatro.pathbuilder.data.dataholders.BrowseBuildInfo;
import com.belsatro.pathbuilder.export.webService.BrowseBuildsFetcher;
import com.belsatro.pathbuilder.export.webService.JSONPoster;
import com.belsatro.pathbuilder.export.webService.JSONReturn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In charge of all online build search manners
 *
 */
public class BuildSearchManager {

	/**
	 * Fetch a build by its ID and pass it to the browse search display
	 * @param activity
	 * @param buildID
	 */
	public void fetchBuildByID(final Activity activity, int buildID) {
		Resources resources = activity.getResources();
		// The endpoint is the site address from the string resources with a fixed script path
		// appended.
		String website = resources.getString(R.string.website_adddress) + "/app/fetch_build_by_id.php";
		// The callback holds the reply handling; only what the poster passes to returnJSON reaches
		// the GUI.
		JSONPoster poster = new JSONPoster(activity, website, new JSONReturn() {

			@Override
			public void returnJSON(JSONObject jObject) {
				// A null reply is ignored, so the browse display keeps whatever data it showed
				// before.
				if (jObject != null) {
					JSONArray arrayWeb;
					try {
						// create arrays to pull the values from the online server
						arrayWeb = jObject.getJSONArray("buildIDs");
						// These arrays are parallel: index i in each describes the same build. A
						// missing key throws JSONException, which is caught below, and nothing is
						// shown.
						JSONArray buildNames = jObject.getJSONArray("buildNames");
						JSONArray userNames = jObject.getJSONArray("userNames");
						JSONArray datesCreated = jObject.getJSONArray("datesCreated");
						JSONArray favoredClasses = jObject.getJSONArray("favoredClasses");
						JSONArray usedRulebooks = jObject.getJSONArray("usedRulebooks");
						JSONArray versions = jObject.getJSONArray("versions");
						JSONArray completeBuilds = jObject.getJSONArray("completeBuilds");
						JSONArray maxLevels = jObject.getJSONArray("maxLevels");	
						
						// The result size comes from buildIDs. If any other array is shorter,
						// getString or getInt at that index throws and the whole reply is dropped.
						BrowseBuildInfo[] returnData = new BrowseBuildInfo[arrayWeb.length()];

						// fill list with returned values
						for (int i = 0; i < arrayWeb.length(); i++) {
							
							List<String> listClassArray = new ArrayList<String>();							
							// An empty usedRulebooks array gives every build an empty list. A
							// non-empty one must hold one inner array per build; for example
							// [["Core","APG"],["Core"]] gives build 0 the list [Core, APG].
							if (usedRulebooks.length() > 0) {
								JSONArray listClassString = usedRulebooks.getJSONArray(i);
								
								for (int j = 0; j < listClassString.length(); j++){
									listClassArray.add(listClassString.getString(j));
								}
							}
							
							// The arguments must follow the constructor order: ID, name, user,
							// date, favored class, rulebooks, version, complete flag, max level.
							BrowseBuildInfo currentTooltip = new BrowseBuildInfo(arrayWeb.getInt(i),
									buildNames.getString(i), userNames.getString(i), datesCreated.getString(i),
									favoredClasses.getString(i), listClassArray, versions.getInt(i),
									completeBuilds.getBoolean(i), maxLevels.getInt(i));
							returnData[i] = currentTooltip;
						}
						((MainActivity)activity).guiUpdater.setBrowseSearchData(returnData);
					} catch (JSONException e1) {
						// Because the GUI update comes after the loop, a parse failure only logs,
						// and entries built before it are discarded.
						e1.printStackTrace();
					}
				}
			}
		});

		// The request body is a single field, for example {"buildID": 42}.
		JSONObject gSend = new JSONObject();
		try {
			gSend.put("buildID", buildID);
			// The request is sent only if the body was built without an exception.
			poster.execute(gSend);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A call to get a list of builds by user name
	 * @param activity
	 * @param buildUserName
	 */
	public void fetchBuildsByUserName(final Activity activity, String buildUserName) {
		Resources resources = activity.getResources();
		String website = resources.getString(R.string.website_adddress) + "/app/fetch_builds_by_username.php";
		// Replies are parsed the same way as in fetchBuildByID, but against the user-name script.
		JSONPoster poster = new JSONPoster(activity, website, new JSONReturn() {

			@Override
			public void returnJSON(JSONObject jObject) {
				// A null reply leaves the display unchanged.
				if (jObject != null) {
					JSONArray arrayWeb;
					try {
						// create arrays to pull the values from the online server
						arrayWeb = jObject.getJSONArray("buildIDs");
						JSONArray buildNames = jObject.getJSONArray("buildNames");
						JSONArray userNames = jObject.getJSONArray("userNames");
						JSONArray datesCreated = jObject.getJSONArray("datesCreated");
						JSONArray favoredClasses = jObject.getJSONArray("favoredClasses");
						JSONArray usedRulebooks = jObject.getJSONArray("usedRulebooks");
						JSONArray versions = jObject.getJSONArray("versions");
						JSONArray completeBuilds = jObject.getJSONArray("completeBuilds");
						JSONArray maxLevels = jObject.getJSONArray("maxLevels");	
						
						// One entry per build ID; the other arrays must be at least this long.
						BrowseBuildInfo[] returnData = new BrowseBuildInfo[arrayWeb.length()];

						// fill list with returned values
						for (int i = 0; i < arrayWeb.length(); i++) {
							
							List<String> listClassArray = new ArrayList<String>();							
							// Rulebook lists stay empty when the server sends no rulebook data at
							// all.
							if (usedRulebooks.length() > 0) {
								JSONArray listClassString = usedRulebooks.getJSONArray(i);
								
								for (int j = 0; j < listClassString.length(); j++){
									listClassArray.add(listClassString.getString(j));
								}
							}
							
							BrowseBuildInfo currentTooltip = new BrowseBuildInfo(arrayWeb.getInt(i),
									buildNames.getString(i), userNames.getString(i), datesCreated.getString(i),
									favoredClasses.getString(i), listClassArray, versions.getInt(i),
									completeBuilds.getBoolean(i), maxLevels.getInt(i));
							returnData[i] = currentTooltip;
						}
						((MainActivity)activity).guiUpdater.setBrowseSearchData(returnData);
					} catch (JSONException e1) {
						// Logging only; no partial result reaches the GUI.
						e1.printStackTrace();
					}
				}
			}
		});

		JSONObject gSend = new JSONObject();
		try {
			// The body carries the name under buildUserName, for example {"buildUserName":
			// "someone"}.
			gSend.put("buildUserName", buildUserName);
			poster.execute(gSend);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get a list of browse builds
	 * @param activity
	 */
	public void fetchBuilds(MainActivity activity) {		
		// fetch builds filtered list based on the selected feats, classes and archetypes
		JSONArray arrayRequired = new JSONArray();
		// The per-category arrays receive only values not already taken by an earlier category,
		// while arrayRequired receives every distinct value once.
		JSONArray arrayFeats = new JSONArray();
		JSONArray arrayClasses = new JSONArray();
		JSONArray arrayArchetypes = new JSONArray();
		
		// create a sample list for simple searching action
		ArrayList<String> listMasterClasses = new ArrayList<String>();

		// Feats are checked first, then classes, then archetypes, and listMasterClasses drops
		// repeats across all three. For example, feats [A, B, A] and classes [B, C] give required
		// [A, B, C], feats [A, B] and classes [C].
		List<String> listFilterFeats = activity.dataControl.getListFilterFeats();
		for (String currentFeat : listFilterFeats) {
			if (!listMasterClasses.contains(currentFeat)) {
				arrayRequired.put(currentFeat);
				arrayFeats.put(currentFeat);
				listMasterClasses.add(currentFeat);
			}
		}
		
		List<String> listFilterClasses = activity.dataControl.getListFilterClasses();
		for (String currentClass : listFilterClasses) {
			if (!listMasterClasses.contains(currentClass)) {
				arrayRequired.put(currentClass);
				arrayClasses.put(currentClass);
				listMasterClasses.add(currentClass);
			}
		}
		
		// An archetype whose name already appeared as a feat or class is skipped here and counted
		// only under that earlier category.
		List<String> listFilterArchetypes = activity.dataControl.getListFilterArchetypes();
		for (String currentArchetype : listFilterArchetypes) {
			if (!listMasterClasses.contains(currentArchetype)) {
				arrayRequired.put(currentArchetype);
				arrayArchetypes.put(currentArchetype);
				listMasterClasses.add(currentArchetype);
			}
		}
			
		// With no filters selected at all, the unfiltered seven-day list is shown instead of
		// posting an empty search.
		if (arrayRequired.length() == 0){
			fetchSevenDays(activity);
		} else {
			fetchFilteredList(activity, arrayRequired, arrayFeats, arrayClasses, arrayArchetypes);
		}		
	}
	
	/**
	 * Fetch the seven day list for the online list
	 * @param mainActivity
	 */
	private void fetchSevenDays(final MainActivity mainActivity) {
		// BrowseBuildsFetcher does its own request and parsing and hands back ready
		// BrowseBuildInfo entries.
		BrowseBuildsFetcher fetchTask = new BrowseBuildsFetcher(mainActivity, new ASyncDownloadedInterface() {															
			@Override
			public void downloaded(BrowseBuildInfo[] returnData) {
				mainActivity.guiUpdater.setBrowseSearchData(returnData);				
			}
		});
		// Execute is called with no parameters, since this fetch needs no filter values.
		fetchTask.execute();	
	}

	/**
	 * Fetch the online list from filtered info
	 * @param activity
	 * @param arrayRequired
	 * @param arrayFeats
	 * @param arrayClasses
	 * @param arrayArchetypes
	 */
	private void fetchFilteredList(final Activity activity,
			JSONArray arrayRequired, JSONArray arrayFeats,
			JSONArray arrayClasses, JSONArray arrayArchetypes) {
		Resources resources = activity.getResources();
		// The filtered search uses its own script but expects the same reply keys as the other
		// lookups.
		String website = resources.getString(R.string.website_adddress) + "/app/fetch_search_builds_new.php";
		JSONPoster poster = new JSONPoster(activity, website, new JSONReturn() {

			@Override
			public void returnJSON(JSONObject jObject) {
				// A null reply skips the update.
				if (jObject != null) {
					JSONArray arrayWeb;
					try {
						// create arrays to pull the values from the online server
						arrayWeb = jObject.getJSONArray("buildIDs");
						JSONArray buildNames = jObject.getJSONArray("buildNames");
						JSONArray userNames = jObject.getJSONArray("userNames");
						JSONArray datesCreated = jObject.getJSONArray("datesCreated");
						JSONArray favoredClasses = jObject.getJSONArray("favoredClasses");
						JSONArray usedRulebooks = jObject.getJSONArray("usedRulebooks");
						JSONArray versions = jObject.getJSONArray("versions");
						JSONArray completeBuilds = jObject.getJSONArray("completeBuilds");	
						JSONArray maxLevels = jObject.getJSONArray("maxLevels");	

						// Array length follows buildIDs; every other array is read by the same
						// index.
						BrowseBuildInfo[] returnData = new BrowseBuildInfo[arrayWeb.length()];
						// fill list with returned values
						for (int i = 0; i < arrayWeb.length(); i++) {
							
							List<String> listClassArray = new ArrayList<String>();							
							if (usedRulebooks.length() > 0) {
								JSONArray listClassString = usedRulebooks.getJSONArray(i);
								
								for (int j = 0; j < listClassString.length(); j++){
									listClassArray.add(listClassString.getString(j));
								}
							}
							
							BrowseBuildInfo currentTooltip = new BrowseBuildInfo(arrayWeb.getInt(i),
									buildNames.getString(i), userNames.getString(i), datesCreated.getString(i),
									favoredClasses.getString(i), listClassArray, versions.getInt(i),
									completeBuilds.getBoolean(i), maxLevels.getInt(i));
							returnData[i] = currentTooltip;
						}
						((MainActivity)activity).guiUpdater.setBrowseSearchData(returnData);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		});

		// All four filter arrays go in one body, for example
		// {"arrayFeats":["A","B"],"arrayClasses":["C"],"arrayArchetypes":[],"arrayRequired":["A","B","C"]}.
		JSONObject gSend = new JSONObject();
		try {
			gSend.put("arrayFeats", arrayFeats);
			gSend.put("arrayClasses", arrayClasses);
			gSend.put("arrayArchetypes", arrayArchetypes);
			gSend.put("arrayRequired", arrayRequired);
			// Sent only after all four puts succeed; a failure logs and sends nothing.
			poster.execute(gSend);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
