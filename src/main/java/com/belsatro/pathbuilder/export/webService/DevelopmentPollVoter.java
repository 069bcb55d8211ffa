/*
 * Posts the chosen option to the voting service in the background and passes true or false to the
 * callback on the main thread.
 */
package com.belsatro.pathbuilder.export.webService;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.belsatro.pathbuilder.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one vote for a development poll option; reports success only when the server confirms it.
 */
public class DevelopmentPollVoter extends AsyncTask<Void, Void, Boolean>
{
	private String url;
	private String option;
	private VotingSuccess votingSuccess;

	public DevelopmentPollVoter(FragmentActivity activity, String option, VotingSuccess votingSuccess)
	{
		this.url = activity.getResources().getString(R.string.website_adddress) + "/app/vote_poll.php";
		this.option = option;
		this.votingSuccess = votingSuccess;
	}

	@Override
	protected Boolean doInBackground(Void... voids)
	{
		try
		{
			JSONObject jsonObject = JSONPoster.postJSON(url, new JSONObject().put("option", option));
			// A missing reply, a reply without "success" and a reply where it is not true all
			// count as failure.
			return jsonObject != null && jsonObject.optBoolean("success", false);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean success)
	{
		// The callback runs for failures too, unlike the poll fetcher, which stays silent on
		// failure.
		votingSuccess.voted(success);
	}
}
