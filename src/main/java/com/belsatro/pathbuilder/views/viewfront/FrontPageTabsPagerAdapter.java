package com.belsatro.pathbuilder.views.viewfront;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage.BrowseBuildsFragment;
import com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage.CustomFragment;
import com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage.LoadBuildFragment;
import com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage.NewBuildFragment;

/**
 * Supplies the four front page tabs, in the order ViewControlFrontPage adds them: new build,
 * load build, browse builds and custom content. Every call returns a new instance.
 */
public class FrontPageTabsPagerAdapter extends FragmentStatePagerAdapter {

	public FrontPageTabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch(position){
		case 0:
			return new NewBuildFragment();
		case 1:
			return new LoadBuildFragment();
		case 2:
			return new BrowseBuildsFragment();
		case 3:
			return new CustomFragment();
		}
		return null;
	}

	@Override
	public int getCount() {
		return 4;
	}
}
