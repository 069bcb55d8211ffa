package com.belsatro.pathbuilder.views;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Content for the TabHost tabs. The pages themselves live in the ViewPager, so each tab gets an
 * empty zero-size view.
 */
public class MyTabFactory implements TabHost.TabContentFactory {

    private final Context mContext;

    public MyTabFactory(Context context) {
        mContext = context;
    }

    @Override
    public View createTabContent(String tag) {
        View v = new View(mContext);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
    }
}
