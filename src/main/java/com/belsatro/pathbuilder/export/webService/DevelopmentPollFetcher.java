/*
 * Posts an empty JSON object to the poll service in the background and copies the reply's "votes"
 * object into a map from option to count. A missing or malformed reply yields null, and
 * onPostExecute then skips the callback.
 */
package com.belsatro.pathbuilder.export.webService;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.belsatro.pathbuilder.R;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the development poll (option to vote count) and hands it on; nothing is handed on when
 * the fetch fails.
 */
public class DevelopmentPollFetcher extends AsyncTask<Void, Void, HashMap<String, Integer>>
{
	private String url;
	private PollReturn pollReturn;

	public DevelopmentPollFetcher(FragmentActivity activity, PollReturn pollReturn)
	{
		this.url = activity.getResources().getString(R.string.website_adddress) + "/app/fetch_poll.php";
		this.pollReturn = pollReturn;
	}

	@Override
	protected HashMap<String, Integer> doInBackground(Void... voids)
	{
		JSONObject jsonObject = JSONPoster.postJSON(url, new JSONObject());
		if (jsonObject == null)
		{
			return null;
		}
		try
		{
			JSONObject votes = jsonObject.getJSONObject("votes");
			HashMap<String, Integer> hashMapVotes = new HashMap<>();
			Iterator<String> options = votes.keys();
			while (options.hasNext())
			{
				String option = options.next();
				// getInt throws when a count cannot be read as an int, which drops the whole map
				// rather than just that one option.
				hashMapVotes.put(option, votes.getInt(option));
			}
			return hashMapVotes;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(HashMap<String, Integer> votes)
	{
		if (votes != null)
		{
			pollReturn.downloaded(votes);
		}
	}
}
