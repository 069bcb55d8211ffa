/*
 * Sets up the front page's tabbed screen: a TabHost with four icon tabs kept in step with a
 * ViewPager whose pages come from FrontPageTabsPagerAdapter. Selecting a tab moves the pager to
 * the same index, and scrolling the pager moves the tab, so tab order and page order must match.
 * setTabs looks views up by id in the activity, so the layout from getContentView must be in place
 * first. Only the new, load and browse getters return a fragment, at pages 0, 1 and 2; every other
 * fragment getter returns null, and all of them return null before setTabs has run.
 */
package com.belsatro.pathbuilder.views.viewfront;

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

public class ViewControlFrontPage extends ViewControl {

    private MainActivity mainActivity;
    private ViewPager mViewPager;
    private TabHost mTabHost;
    private FragmentStatePagerAdapter mAdapter;


    public ViewControlFrontPage(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_frontpage;
    }

    @Override
    public void setTabs() {
        // Pager, tab host and adapter are all created here, so every field except mainActivity
        // stays null until setTabs is called.
        mViewPager = (ViewPager) mainActivity.findViewById(R.id.viewpager);
        // The tab host is built first so its tabs exist before the pager's page change events
        // start moving them.
        initialiseTabHost();
        mAdapter = new FrontPageTabsPagerAdapter(mainActivity.getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
        // Keeps up to four pages on each side of the current one alive, which covers all four tabs
        // added in initialiseTabHost.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);
        InitTabsAppearance(mTabHost);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager's current item is used instead of the position argument, which during a drag
        // is the leftmost visible page and may not be the selected one.
        int selected_position = mViewPager.getCurrentItem();
        // Changing the tab calls onTabChanged, which sets the pager to the index it already shows.
        mTabHost.setCurrentTab(selected_position);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabChanged(String tabId) {
        // The tab index is used directly as the page index, e.g. tab 2 shows page 2, the browse
        // page.
        int selected_page = mTabHost.getCurrentTab();
        mViewPager.setCurrentItem(selected_page);
    }

    private void initialiseTabHost() {
        mTabHost = (TabHost) mainActivity.findViewById(android.R.id.tabhost);
        // setup() must run before tabs are added to a TabHost found by id.
        mTabHost.setup();

        // Tabs show only an icon (null label); they are added in the order new, load, browse,
        // custom, giving indices 0 to 3.
        AddTab(this.mainActivity, this.mTabHost, this.mTabHost.newTabSpec("NewBuildTab")
                .setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_new)));
        AddTab(this.mainActivity, this.mTabHost, this.mTabHost.newTabSpec("LoadBuildTab")
                .setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_open)));
        AddTab(this.mainActivity, this.mTabHost, this.mTabHost.newTabSpec("BrowseBuildTab")
                .setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_browse)));
        AddTab(this.mainActivity, this.mTabHost, this.mTabHost.newTabSpec("CustomTab")
                .setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_custom)));

        this.mTabHost.setOnTabChangedListener(this);
        //Lower tab height
        for (int i = 0; i < this.mTabHost.getTabWidget().getChildCount(); i++) {
            android.view.ViewGroup.LayoutParams params
                    = this.mTabHost.getTabWidget().getChildAt(i).getLayoutParams();
            params.height = (int)(params.height/1.5);
        }
    }

    @Override
    public NewBuildFragment getNewBuildFragment() {
        // Returns null until setTabs has created the pager and adapter.
        if (mViewPager == null) return null;
        return (NewBuildFragment) getFragment(0);
    }

    @Override
    public StatsFragment getStatsFragment() {
        // The front page has no stats page, so this and the other character and pet getters below
        // return null.
        return null;
    }

    @Override
    public LoadBuildFragment getLoadBuildFragment() {
        if (mViewPager == null) return null;
        return (LoadBuildFragment) getFragment(1);
    }

    @Override
    public BrowseBuildsFragment getBrowseBuildsFragment() {
        if (mViewPager == null) return null;
        return (BrowseBuildsFragment) getFragment(2);
    }

    @Override
    public SkillsFragment getSkillsFragment() {
        return null;
    }

    @Override
    public FeatsFragment getFeatsFragment() {
        return null;
    }

    @Override
    public SpecialFragment getSpecialsFragment() {
        return null;
    }

    @Override
    public LevelsFragment getLevelsFragment() {
        return null;
    }

    @Override
    public SpellsFragment getSpellsFragment() {
        return null;
    }

    @Override
    public PetsFragment getPetsFragment() {
        return null;
    }

    @Override
    public EquipmentFragment getEquipmentFragment() {
        return null;
    }


    @Override
    public PetSummaryFragment getPetSummaryFragment() {
        return null;
    }

    @Override
    public PetFeatsFragment getPetFeatsFragment() {
        return null;
    }

    @Override
    public PetTricksFragment getPetTricksFragment() {
        return null;
    }

    @Override
    public PetEvolutionsFragment getPetEvolutionsFragment() {
        return null;
    }

    @Override
    public PetSpecialsFragment getPetSpecialsFragment() {
        return null;
    }

    @Override
    public PetEquipmentFragment getPetEquipmentFragment() {
        return null;
    }

    @Override
    public PetSkillsFragment getPetSkillsFragment() {
        return null;
    }

    public Fragment getFragment(int index) {
        // Guarding on the pager also covers the adapter, since setTabs creates both.
        if (mViewPager == null) return null;
        // FragmentStatePagerAdapter returns the fragment it already holds for this index, or
        // creates one if it has none, so callers receive the live page rather than a new copy.
        return (Fragment) mAdapter.instantiateItem(mViewPager, index);
    }

    @Override
    public FragmentStatePagerAdapter getAdapter() {
        // Null until setTabs has run.
        return mAdapter;
    }

}
