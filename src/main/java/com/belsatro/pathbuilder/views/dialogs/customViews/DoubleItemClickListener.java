package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.view.View;
import android.widget.AdapterView;

/**
 * This is the list-item version of DoubleClickListener. Two item clicks less than 300 ms apart
 * call onDoubleClick, and the first click of the pair has already called onSingleClick.
 */
public abstract class DoubleItemClickListener implements AdapterView.OnItemClickListener {
	private static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

	long lastClickTime = 0;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long clickTime = System.currentTimeMillis();
		if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA)
		{
			onDoubleClick(parent, view, position, id);
			clickTime = 0;
		}
		else
		{
			onSingleClick(parent, view, position, id);
		}
		// A single click's time is stored, so the next click is measured against it; a double click resets it.
		// The clicks do not have to be on the same position.
		lastClickTime = clickTime;
	  }

	public abstract void onDoubleClick(AdapterView<?> parent, View view, int position, long id);
	public abstract void onSingleClick(AdapterView<?> parent, View view, int position, long id);



}
