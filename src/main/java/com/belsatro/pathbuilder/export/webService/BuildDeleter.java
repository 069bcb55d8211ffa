package com.belsatro.pathbuilder.export.webService;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.belsatro.pathbuilder.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unpublishes a shared build: asks the web service to remove the build with this id from the user
 * with this id.
 */
public class BuildDeleter extends AsyncTask<Void, Void, JSONObject>
{
	private String url;
	private String userID;
	private int buildID;

	public BuildDeleter(FragmentActivity activity, String userID, int buildID)
	{
		this.url = activity.getResources().getString(R.string.website_adddress) + "/app/delete_build_g.php";
		this.userID = userID;
		this.buildID = buildID;
	}

	@Override
	protected JSONObject doInBackground(Void... voids)
	{
		try
		{
			return JSONPoster.postJSON(url, new JSONObject().put("userID", userID).put("buildID", buildID));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
