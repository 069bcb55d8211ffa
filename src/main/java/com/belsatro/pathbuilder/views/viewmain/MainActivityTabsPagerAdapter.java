/*
 * Supplies the fragments for the main screen's eight-page pager, creating a new page fragment each
 * time a position is requested. As a FragmentStatePagerAdapter, it lets pages that scroll away be
 * destroyed with their state saved, so getItem runs again when such a page comes back.
 */
package com.belsatro.pathbuilder.views.viewmain;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.EquipmentFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.FeatsFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.LevelsFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.MainFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.PetsFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.SkillsFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.SpecialFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.SpellsFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.StatsFragment;

public class MainActivityTabsPagerAdapter extends FragmentStatePagerAdapter {
	
	public MainActivityTabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public MainFragment getItem(int position) {
		// The case order fixes the page order, from StatsFragment at 0 to PetsFragment at 7.
		// Adding or moving a page means changing this switch and getCount together.
		switch(position){
		case 0:
			return new StatsFragment();
		case 1:
			return new LevelsFragment();
		case 2:
			return new SpecialFragment();
		case 3:
			return new FeatsFragment();
		case 4:
			return new SkillsFragment();
		case 5:
			return new EquipmentFragment();
		case 6:
			return new SpellsFragment();
		case 7:
			return new PetsFragment();
		}
		return null;
	}

	@Override
	public int getCount() {
		// This value must equal the number of cases in getItem, because the pager only requests
		// positions from 0 up to this count minus one.
		return 8;
	}
}
