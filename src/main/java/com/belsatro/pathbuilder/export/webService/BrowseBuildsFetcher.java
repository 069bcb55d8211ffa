/*
 * Runs one POST to the build list service off the main thread and turns the reply's parallel
 * arrays into build records for the callback. doInBackground sends an empty JSON object through
 * JSONPoster.postJSON and reads nine arrays that are matched by index. onPostExecute then passes
 * the result to the callback on the main thread.
 */
package com.belsatro.pathbuilder.export.webService;

import android.os.AsyncTask;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataholders.ASyncDownloadedInterface;
import com.belsatro.pathbuilder.data.dataholders.BrowseBuildInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the default browse list (the builds published in the last seven days) and hands it on
 * as BrowseBuildInfo objects; an empty array when the fetch fails, never null.
 */
public class BrowseBuildsFetcher extends AsyncTask<Void, Void, BrowseBuildInfo[]>
{
	private String url;
	private ASyncDownloadedInterface downloadedInterface;

	public BrowseBuildsFetcher(MainActivity mainActivity, ASyncDownloadedInterface downloadedInterface)
	{
		this.url = mainActivity.getResources().getString(R.string.website_adddress) + "/app/fetch_builds.php";
		this.downloadedInterface = downloadedInterface;
	}

	@Override
	protected BrowseBuildInfo[] doInBackground(Void... voids)
	{
		// postJSON returns null when the connection fails, when the status is not OK or when the
		// reply does not parse as JSON; all three cases end here.
		JSONObject jObject = JSONPoster.postJSON(url, new JSONObject());
		if (jObject == null)
		{
			return new BrowseBuildInfo[0];
		}
		try
		{
			JSONArray arrayWeb = jObject.getJSONArray("buildIDs");
			JSONArray buildNames = jObject.getJSONArray("buildNames");
			JSONArray userNames = jObject.getJSONArray("userNames");
			JSONArray datesCreated = jObject.getJSONArray("datesCreated");
			JSONArray favoredClasses = jObject.getJSONArray("favoredClasses");
			JSONArray usedRulebooks = jObject.getJSONArray("usedRulebooks");
			JSONArray versions = jObject.getJSONArray("versions");
			JSONArray completeBuilds = jObject.getJSONArray("completeBuilds");
			JSONArray maxLevels = jObject.getJSONArray("maxLevels");

			// The id array sets the count, and every other array is read at the same index i. If
			// any of them is shorter, getX throws a JSONException and the whole list becomes
			// empty.
			BrowseBuildInfo[] returnData = new BrowseBuildInfo[arrayWeb.length()];
			for (int i = 0; i < arrayWeb.length(); i++)
			{
				List<String> listRulebooks = new ArrayList<String>();
				// When usedRulebooks is empty, every build gets an empty rulebook list; otherwise
				// entry i must itself be an array of strings.
				if (usedRulebooks.length() > 0)
				{
					JSONArray rulebooks = usedRulebooks.getJSONArray(i);
					for (int j = 0; j < rulebooks.length(); j++)
					{
						listRulebooks.add(rulebooks.getString(j));
					}
				}
				returnData[i] = new BrowseBuildInfo(arrayWeb.getInt(i), buildNames.getString(i), userNames.getString(i),
						datesCreated.getString(i), favoredClasses.getString(i), listRulebooks, versions.getInt(i),
						completeBuilds.getBoolean(i), maxLevels.getInt(i));
			}
			return returnData;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return new BrowseBuildInfo[0];
		}
	}

	@Override
	protected void onPostExecute(BrowseBuildInfo[] browseBuildInfos)
	{
		downloadedInterface.downloaded(browseBuildInfos);
	}
}
