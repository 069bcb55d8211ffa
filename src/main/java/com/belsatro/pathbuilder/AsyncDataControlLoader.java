package com.belsatro.pathbuilder;

import android.os.AsyncTask;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Builds the DataControl, which reads every data file, off the UI thread and then hands it to
 * MainActivity, which builds its managers and its interface.
 */
public class AsyncDataControlLoader extends AsyncTask<Void, Void, DataControl>
{
	private WeakReference<MainActivity> weakActivity;
	private Bundle savedInstanceState;

	public AsyncDataControlLoader(MainActivity mainActivity, Bundle savedInstanceState)
	{
		this.weakActivity = new WeakReference<>(mainActivity);
		this.savedInstanceState = savedInstanceState;
	}

	@Override
	protected DataControl doInBackground(Void... voids)
	{
		MainActivity mainActivity = weakActivity.get();
		if (mainActivity == null || mainActivity.destroyed)
		{
			return null;
		}
		return new DataControl(mainActivity);
	}

	@Override
	protected void onPostExecute(DataControl dataControl)
	{
		MainActivity mainActivity = weakActivity.get();
		if (mainActivity != null && !mainActivity.destroyed)
		{
			mainActivity.setDataControlAndLoadInterface(savedInstanceState, dataControl);
		}
	}
}
