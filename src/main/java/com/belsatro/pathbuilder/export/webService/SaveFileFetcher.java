package com.belsatro.pathbuilder.export.webService;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataholders.ASyncSaveFileFinished;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the save file of a published build by its id; hands on null when the build is no longer
 * public or the fetch fails.
 */
public class SaveFileFetcher extends AsyncTask<Void, Void, String>
{
	private String url;
	private int buildID;
	private ASyncSaveFileFinished saveFileFinished;

	public SaveFileFetcher(FragmentActivity activity, int buildID, ASyncSaveFileFinished saveFileFinished)
	{
		this.url = activity.getResources().getString(R.string.website_adddress) + "/app/fetch_save_file.php";
		this.buildID = buildID;
		this.saveFileFinished = saveFileFinished;
	}

	@Override
	protected String doInBackground(Void... voids)
	{
		try
		{
			JSONObject jsonObject = JSONPoster.postJSON(url, new JSONObject().put("buildID", buildID));
			if (jsonObject == null || jsonObject.isNull("saveFile"))
			{
				return null;
			}
			return jsonObject.getString("saveFile");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String saveFile)
	{
		saveFileFinished.downloadedSaveFile(saveFile);
	}
}
