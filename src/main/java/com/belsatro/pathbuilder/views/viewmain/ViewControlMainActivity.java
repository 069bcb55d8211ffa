/*
 * Runs the main character screen by linking a row of eight icon tabs to a ViewPager whose pages
 * come from MainActivityTabsPagerAdapter, and keeps them in step both ways: a page scroll selects
 * the matching tab, and a tab change moves the pager. setTabs must run first, because every
 * fragment getter returns null while mViewPager is unset. On each tab change, once the levels page
 * has finished its layout, it takes the tallest row for each level across the seven level-based
 * pages and gives that height to the row on all of them. It then copies the scroll offset from the
 * page being left to the page being shown. The front-page and pet getters return null on this
 * screen.
 */
package com.belsatro.pathbuilder.views.viewmain;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.views.ViewControl;
import com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage.BrowseBuildsFragment;
import com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage.LoadBuildFragment;
import com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage.NewBuildFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.EquipmentFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.FeatsFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.LevelsFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.MainFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.PetsFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.SkillsFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.SpecialFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.SpellsFragment;
import com.belsatro.pathbuilder.views.viewmain.fragmentsmain.StatsFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetEquipmentFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetEvolutionsFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetFeatsFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetSkillsFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetSpecialsFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetSummaryFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetTricksFragment;

public class ViewControlMainActivity extends ViewControl{

	private FragmentStatePagerAdapter mAdapter;
	private ViewPager mViewPager;
    private MainActivity mainActivity;
    private TabHost mTabHost;
	/**
	 * Index of the page shown before the latest tab change; onTabChanged reads it as the page to
	 * copy scroll from and then overwrites it.
	 */
	private int pagerPosition = 0;
	/**
	 * Page to open first; the listener methods declare locals with the same name, so only setTabs
	 * reads this field.
	 */
	private int currentTab;

	/**
	 * Only stores its arguments; no views are looked up until setTabs is called, after the
	 * activity's content view exists.
	 */
	public ViewControlMainActivity(MainActivity mainActivity, int currentTab)	{
		this.mainActivity = mainActivity;
		this.currentTab = currentTab;
	}

    @Override
    public FragmentStatePagerAdapter getAdapter() {
        return mAdapter;
    }
	@Override
	public int getContentView() {
		return R.layout.activity_main;
	}
    @Override
	public void setTabs()	{
		//Initialise ViewPager
		mViewPager = (ViewPager) mainActivity.findViewById(R.id.viewpager);
		//Initialise Tabs 
		initialiseTabHost();
		//Initialise The TabsPagerAdapter
		mAdapter = new MainActivityTabsPagerAdapter(mainActivity.getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		//Attach a PageChangeListener the ViewPager
		mViewPager.setOnPageChangeListener(this);
		// With eight tabs, keeping 7 pages on each side alive retains every page, so getFragment
		// finds fragments whose rows are already laid out and can be measured.
		mViewPager.setOffscreenPageLimit(7);
        mViewPager.setCurrentItem(currentTab);
        // Recorded here so the first tab change takes its scroll from the page that was actually
        // opened.
        pagerPosition = currentTab;

		InitTabsAppearance(mTabHost);
	}
    
	/**
	 * Keeps the selected tab in step with the pager's current page
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Fires repeatedly during a drag; when the index differs, TabHost notifies onTabChanged,
		// which then moves the pager to the same item.
		int currentTab = mViewPager.getCurrentItem();
		mTabHost.setCurrentTab(currentTab);
	}
    
	/**
	 * Called when a tab is selected. Also evens out the row heights across the tabs so the rows line up,
	 * and carries the scroll position over to the new tab
	 */
	@Override
	public void onTabChanged(String arg0) {
		int currentTab = mTabHost.getCurrentTab();
		int maxLevelHeight;
		int mostRecentLevelHeight;
		float currentScroll;

		// When any page getter returns null (before setTabs), alignment and scroll copying are
		// skipped, but the position bookkeeping below still runs.
		if (getLevelsFragment() == null || getSpecialsFragment() == null || getFeatsFragment() == null || getSkillsFragment() == null || getEquipmentFragment() == null || getSpellsFragment() == null || getPetsFragment() == null)	{
		} 
		else {
			// Row heights read 0 until layout has happened, so alignment waits for the levels page
			// to report that it has finished.
			if(getLevelsFragment().isFinishedLayout()) {
				// For each level row, the largest height across the seven pages wins; for example,
				// heights 80, 120 and 95 make every page's row at least 120.
				for (int i = 0; i < mainActivity.getCharacterManager().getMaxLevel(); i++) {
					mostRecentLevelHeight = getLevelsFragment().getMaxHeight(i);
					maxLevelHeight = getSpecialsFragment().getMaxHeight(i);
					if (maxLevelHeight > mostRecentLevelHeight) {
						mostRecentLevelHeight = maxLevelHeight;
					}
					maxLevelHeight = getFeatsFragment().getMaxHeight(i);
					if (maxLevelHeight > mostRecentLevelHeight) {
						mostRecentLevelHeight = maxLevelHeight;
					}
					maxLevelHeight = getSkillsFragment().getMaxHeight(i);
					if (maxLevelHeight > mostRecentLevelHeight) {
						mostRecentLevelHeight = maxLevelHeight;
					}
					maxLevelHeight = getEquipmentFragment().getMaxHeight(i);
					if (maxLevelHeight > mostRecentLevelHeight) {
						mostRecentLevelHeight = maxLevelHeight;
					}
					maxLevelHeight = getSpellsFragment().getMaxHeight(i);
					if (maxLevelHeight > mostRecentLevelHeight) {
						mostRecentLevelHeight = maxLevelHeight;
					}
					maxLevelHeight = getPetsFragment().getMaxHeight(i);
					if (maxLevelHeight > mostRecentLevelHeight) {
						mostRecentLevelHeight = maxLevelHeight;
					}
					// setRowHeight sets a minimum height, so a row grows to the shared value but
					// can still expand if its own content is taller.
					getLevelsFragment().setRowHeight(i, mostRecentLevelHeight);
					getSpecialsFragment().setRowHeight(i, mostRecentLevelHeight);
					getFeatsFragment().setRowHeight(i, mostRecentLevelHeight);
					getSkillsFragment().setRowHeight(i, mostRecentLevelHeight);
					getEquipmentFragment().setRowHeight(i, mostRecentLevelHeight);
					getSpellsFragment().setRowHeight(i, mostRecentLevelHeight);
					getPetsFragment().setRowHeight(i, mostRecentLevelHeight);
				}
				// Page 0 (stats) takes no part: leaving it carries a scroll of 0, and arriving at
				// it applies no scroll.
				currentScroll = 0;
				MainFragment previousFragment = (MainFragment)getFragment(pagerPosition);
				if (pagerPosition > 0 ) {
					currentScroll = previousFragment.getScrollAmount();
				}
					
				MainFragment currentFragment = (MainFragment)getFragment(currentTab);
				if (currentTab > 0) {
					currentFragment.setScrollView(currentScroll);
				}
			}
		}

		// Updated even when alignment was skipped, so the next change uses the correct previous
		// page; moving the pager is what makes a tab tap change the page.
		pagerPosition = currentTab;
		mViewPager.setCurrentItem(currentTab);
	}
    private void initialiseTabHost () {
        mTabHost = (TabHost) mainActivity.findViewById(android.R.id.tabhost);
        // TabHost.setup() must run before tabs are added when the host is not inside a
        // TabActivity. Tab order must match the fixed indices used by the getters below.
        mTabHost.setup();
        AddTab(mainActivity,this.mTabHost, this.mTabHost.newTabSpec("StatsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_summary)));
        AddTab(mainActivity,this.mTabHost, this.mTabHost.newTabSpec("LevelsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_levels)));
    	AddTab(mainActivity,this.mTabHost, this.mTabHost.newTabSpec("SpecialsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_specials)));
        AddTab(mainActivity,this.mTabHost, this.mTabHost.newTabSpec("FeatsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_feats)));
        AddTab(mainActivity,this.mTabHost, this.mTabHost.newTabSpec("SkillsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_skills)));
        AddTab(mainActivity,this.mTabHost, this.mTabHost.newTabSpec("EquipTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_equipment)));
        AddTab(mainActivity,this.mTabHost, this.mTabHost.newTabSpec("SpellsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_spells)));
        AddTab(mainActivity,this.mTabHost, this.mTabHost.newTabSpec("PetsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_pets)));
        mTabHost.setOnTabChangedListener(this);

        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            ViewGroup.LayoutParams params = mTabHost.getTabWidget().getChildAt(i).getLayoutParams();
            // Integer height divided by 1.5 and truncated; for example, 100 becomes 66.
            params.height /= 1.5;
            
            View view = mTabHost.getTabWidget().getChildAt(i);
            // Halves only the horizontal padding, so the eight icons fit more narrowly while
            // keeping their vertical spacing.
            view.setPadding(view.getPaddingLeft()/2, view.getPaddingTop(), view.getPaddingRight()/2, view.getPaddingBottom());
        }
    }
  
    /**
     * Each typed getter casts the page at a fixed index (stats 0 through pets 7), so reordering
     * the tabs or the adapter pages means changing these indices too.
     */
    @Override		
    public StatsFragment getStatsFragment(){
    	if (mViewPager == null) {
    		return null;
    	}
    	else {
    		return (StatsFragment)getFragment(0);
    	}
    }
    @Override
    public LevelsFragment getLevelsFragment(){
    	if (mViewPager == null) {
    		return null;
    	}
    	else {
    		return (LevelsFragment)getFragment(1);
    	}
    }
    @Override
    public SpecialFragment getSpecialsFragment(){
    	if (mViewPager == null) {
    		return null;
    	}
    	else {
    		return (SpecialFragment)getFragment(2);
    	}
    }
    @Override
    public FeatsFragment getFeatsFragment(){
    	if (mViewPager == null) {
    		return null;
    	}
    	else {
    		return (FeatsFragment)getFragment(3);
    	}
    }
    @Override
    public SkillsFragment getSkillsFragment(){
    	if (mViewPager == null) {
    		return null;
    	}
    	else {
    		return (SkillsFragment)getFragment(4);
    	}
    }
    @Override
    public EquipmentFragment getEquipmentFragment(){
    	if (mViewPager == null) {
    		return null;
    	}
    	else {
    		return (EquipmentFragment)getFragment(5);
    	}
    }
    @Override
    public SpellsFragment getSpellsFragment(){
    	if (mViewPager == null) {
    		return null;
    	}
    	else {
    		return (SpellsFragment)getFragment(6);
    	}
    }
    @Override
    public PetsFragment getPetsFragment(){
    	if (mViewPager == null) {
    		return null;
    	}
    	else {
    		return (PetsFragment)getFragment(7);
    	}
    }  
	/**
	 * FragmentStatePagerAdapter.instantiateItem returns the fragment it already holds for that
	 * position, or creates one through the adapter if none exists.
	 */
	public Fragment getFragment(int pos) {
		if (mViewPager == null) {
			return null;
		}
		else {
	        return (Fragment) mAdapter.instantiateItem(mViewPager, pos);
		}
    }
	/**
	 * This screen hosts no front-page or pet pages, so these getters return null and callers must
	 * check for it.
	 */
	@Override
	public BrowseBuildsFragment getBrowseBuildsFragment() {
		return null;
	}
	@Override
	public LoadBuildFragment getLoadBuildFragment() {
		return null;
	}
	@Override
	public NewBuildFragment getNewBuildFragment() {
		return null;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		//Unused
	}
	@Override
	public void onPageSelected(int arg0) {
		//Unused
	}
	@Override
	public PetEquipmentFragment getPetEquipmentFragment() { 
		return null;
	}
	@Override
	public PetEvolutionsFragment getPetEvolutionsFragment(){
		return null;
	}
	@Override
	public PetFeatsFragment getPetFeatsFragment() {
		return null;
	}
	@Override
	public PetSkillsFragment getPetSkillsFragment() {
		return null;
	}
	@Override
	public PetSpecialsFragment getPetSpecialsFragment(){
		return null;
	}
	@Override
	public PetSummaryFragment getPetSummaryFragment() {
		return null;
	}
	@Override
	public PetTricksFragment getPetTricksFragment() {
		return null;
	}
}
