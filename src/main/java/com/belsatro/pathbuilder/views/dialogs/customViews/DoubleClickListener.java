package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.view.View;

/**
 * Two clicks less than 300 ms apart count as a double click. The first click of a pair always
 * fires onSingleClick first.
 */
public abstract class DoubleClickListener implements View.OnClickListener
{
  private static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

  long lastClickTime = 0;

  @Override
  public void onClick(View v)
  {
    long clickTime = System.currentTimeMillis();
    if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA)
    {
      onDoubleClick(v);
      lastClickTime = 0;
      return;
    }
    else
    {
      onSingleClick(v);
    }
    // A single click's time is stored; a double click resets it, so a third quick click starts
    // a new pair.
    lastClickTime = clickTime;
  }

  public abstract void onDoubleClick(View v);
  public abstract void onSingleClick(View v);
}
