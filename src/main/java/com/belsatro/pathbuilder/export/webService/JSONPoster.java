package com.belsatro.pathbuilder.export.webService;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a JSON object to a web service address and hands the JSON reply (or null on any failure)
 * to its callback on the main thread.
 */
public class JSONPoster extends AsyncTask<JSONObject, Void, JSONObject>
{
	private String url;
	private JSONReturn jsonReturn;

	public JSONPoster(Context context, String url, JSONReturn jsonReturn)
	{
		this.url = url;
		this.jsonReturn = jsonReturn;
	}

	@Override
	protected JSONObject doInBackground(JSONObject... jsonObjects)
	{
		return postJSON(url, jsonObjects.length > 0 ? jsonObjects[0] : new JSONObject());
	}

	@Override
	protected void onPostExecute(JSONObject jsonObject)
	{
		jsonReturn.returnJSON(jsonObject);
	}

	// posts the object as the web service expects it and parses the reply; null on any failure
	static JSONObject postJSON(String url, JSONObject objectToPost)
	{
		HttpURLConnection httpCon = null;
		try
		{
			httpCon = (HttpURLConnection) new URL(url).openConnection();
			httpCon.setDoOutput(true);
			httpCon.setDoInput(true);
			httpCon.setRequestProperty("Content-Type", "application/json");
			httpCon.setRequestProperty("Accept", "application/json");
			httpCon.setRequestMethod("POST");

			try (OutputStreamWriter out = new OutputStreamWriter(httpCon.getOutputStream(), "utf-8"))
			{
				out.write(objectToPost.toString());
				out.flush();
				out.close();
			}

			if (httpCon.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				return null;
			}
			StringBuilder sb = new StringBuilder();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(httpCon.getInputStream(), "utf-8")))
			{
				String line;
				while ((line = in.readLine()) != null)
				{
					sb.append(line).append("\n");
				}
				in.close();
			}
			return new JSONObject(sb.toString());
		}
		catch (IOException | JSONException e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			if (httpCon != null)
			{
				httpCon.disconnect();
			}
		}
	}
}
