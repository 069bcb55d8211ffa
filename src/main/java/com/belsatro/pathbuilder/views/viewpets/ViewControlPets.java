/*
 * Builds the pet screen as a row of icon tabs kept in step with a swipeable pager. Both the tabs
 * and the pager adapter are built from the same hidden-page flags in the pet data. Choosing a tab
 * moves the pager, and moving the pager moves the tab. setTabs looks its views up in the activity,
 * so the activity must already show a layout with the viewpager and tabhost ids. Until setTabs has
 * run, mViewPager is null and every pet fragment getter returns null. The main-build and
 * front-page getters always return null, because this screen only holds pet pages.
 */
package com.belsatro.pathbuilder.views.viewpets;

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

public class ViewControlPets extends ViewControl
{
    /**
     * Source of the views, the fragment manager and the data control holding the pet's hidden-page
     * flags.
     */
    private MainActivity mainActivity;
    private ViewPager mViewPager;
    private TabHost mTabHost;
    /**
     * Built from the same hidden-page flags as the tabs, so tab index and pager position are meant
     * to line up.
     */
    private FragmentStatePagerAdapter mAdapter;

    public ViewControlPets(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }


    /**
     * Creates the adapter and the tabs first, then attaches the adapter and the page listener, and
     * finally opens the first page.
     */
    public void setTabs()
    {
        mViewPager = (ViewPager) mainActivity.findViewById(R.id.viewpager);
        mAdapter = new PetActivityTabsPagerAdapter(mainActivity.getSupportFragmentManager(), mainActivity.getDataControl().petControl.getPetPageHidden());
        initialiseTabHost();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        // There are at most seven pages, so a limit of 6 on each side keeps every page alive while
        // the user swipes.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setCurrentItem(0);
        InitTabsAppearance(mTabHost);
    }


    @Override
    public int getContentView()
    {
        return R.layout.activity_companion;
    }

    /**
     * Each of the seven flags decides whether its tab is added, so the flag array needs at least
     * seven entries. A hidden tab shifts all later tabs down one index: if flag 1 is true, the
     * Feats tab becomes tab 1.
     */
    private void initialiseTabHost()
    {
        mTabHost = (TabHost) mainActivity.findViewById(android.R.id.tabhost);
        // A TabHost found by id needs setup() before any tab can be added.
        mTabHost.setup();
        boolean [] hiddenPages = mainActivity.getDataControl().petControl.getPetPageHidden();

        if(hiddenPages[0] == false)
            AddTab(mainActivity, mTabHost, mTabHost.newTabSpec("PetSummaryTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_animal_summary)));
        if(hiddenPages[1] == false)
            AddTab(mainActivity, mTabHost, mTabHost.newTabSpec("PetSpecialsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_animal_specials)));
        if(hiddenPages[2] == false)
            AddTab(mainActivity, mTabHost, mTabHost.newTabSpec("PetFeatsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_animal_feats)));
        if(hiddenPages[3] == false)
            AddTab(mainActivity, mTabHost, mTabHost.newTabSpec("PetEvolutionsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_eidolon_mutations)));
        if(hiddenPages[4] == false)
            AddTab(mainActivity, mTabHost, mTabHost.newTabSpec("PetTricksTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_animal_tricks)));
        if(hiddenPages[5] == false)
            AddTab(mainActivity, mTabHost, mTabHost.newTabSpec("PetSkillsTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_animal_skills)));
        if(hiddenPages[6] == false)
            AddTab(mainActivity, mTabHost, mTabHost.newTabSpec("PetEquipmentTab").setIndicator(null, mainActivity.getResources().getDrawable(R.drawable.tab_icon_animal_equipment)));

        // The listener is registered only after the tabs exist, so the first-tab selection TabHost
        // makes during addTab does not reach onTabChanged.
        mTabHost.setOnTabChangedListener(this);

        //make them smaller by 1.5 times
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++)
        {
            // Shrinks the tab height in place, truncating to an int: a height of 90 becomes 60.
            ViewGroup.LayoutParams lp = mTabHost.getTabWidget().getChildAt(i).getLayoutParams();
            lp.height = (int) (lp.height / 1.5);

            View requiredView = mTabHost.getTabWidget().getChildAt(i);
            // Halves only the horizontal padding, so a left padding of 16 becomes 8 and the
            // vertical padding is left as it is.
            requiredView.setPadding(requiredView.getPaddingLeft()/2, requiredView.getPaddingTop(), requiredView.getPaddingRight()/2, requiredView.getPaddingBottom());
        }
    }


    /**
     * Uses the tab index directly as the pager position, which only works because tabs and pages
     * skip the same hidden flags.
     */
    public void onTabChanged(String tabId)
    {
        int pos = mTabHost.getCurrentTab();
        mViewPager.setCurrentItem(pos);
    }


    /**
     * Fires repeatedly during a swipe, and reads the pager's current item rather than the scroll
     * arguments, so the highlighted tab follows the selected page.
     */
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
        int pos = mViewPager.getCurrentItem();
        mTabHost.setCurrentTab(pos);
    }

    /**
     * Left empty because page-to-tab syncing is done in onPageScrolled.
     */
    public void onPageScrollStateChanged(int arg0) {}


    public void onPageSelected(int position) {}


//***********************************************************************************************************************************
//Adapter
//***********************************************************************************************************************************

    @Override
    public FragmentStatePagerAdapter getAdapter()
    {
        // Null until setTabs has created the adapter.
        return mAdapter;
    }


//***********************************************************************************************************************************
//Fragments
//***********************************************************************************************************************************

    @Override
    public PetSummaryFragment getPetSummaryFragment()
    {
        // No pager exists before setTabs, so there are no fragments to return.
        if(mViewPager == null)
            return null;

        // The argument is the fixed tab order 0 to 6, counted as if no page were hidden;
        // getFragment converts it to the adapter position.
        return (PetSummaryFragment)getFragment(0);
    }


    @Override
    public PetSpecialsFragment getPetSpecialsFragment()
    {
        if(mViewPager == null)
            return null;

        return (PetSpecialsFragment)getFragment(1);
    }


    @Override
    public PetFeatsFragment getPetFeatsFragment()
    {
        if(mViewPager == null)
            return null;

        return (PetFeatsFragment)getFragment(2);
    }


    @Override
    public PetEvolutionsFragment getPetEvolutionsFragment()
    {
        if(mViewPager == null)
            return null;

        return (PetEvolutionsFragment)getFragment(3);
    }


    @Override
    public PetTricksFragment getPetTricksFragment()
    {
        if(mViewPager == null)
            return null;

        return (PetTricksFragment)getFragment(4);
    }


    @Override
    public PetSkillsFragment getPetSkillsFragment()
    {
        if(mViewPager == null)
            return null;

        return (PetSkillsFragment)getFragment(5);
    }


    @Override
    public PetEquipmentFragment getPetEquipmentFragment()
    {
        if(mViewPager == null)
            return null;

        return (PetEquipmentFragment)getFragment(6);
    }


    /**
     * Converts a fixed page index into the adapter position by subtracting one for every hidden
     * flag from 0 up to and including pos. For example, with flags [false, true, false, ...] and
     * pos 2, one hidden page gives adjustedPos 1. instantiateItem then returns the fragment the
     * adapter already holds for that position, or creates one.
     */
    private Fragment getFragment(int pos)
    {
        if(mViewPager == null)
            return null;

        boolean[] hiddenPages = mainActivity.getDataControl().petControl.getPetPageHidden();
        int adjustedPos = pos;
        for(int i=0; i<=pos; i++)
        {
            if(hiddenPages[i] == true)
                adjustedPos--;
        }

        return (Fragment)mAdapter.instantiateItem(mViewPager, adjustedPos);
    }

    /**
     * None of the main-build or front-page fragments exist on this screen, so this getter and the
     * ones below return null.
     */
    @Override
    public StatsFragment getStatsFragment() {
        return null;
    }

    @Override
    public PetsFragment getPetsFragment() {
        return null;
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
    public SpellsFragment getSpellsFragment() {
        return null;
    }

    @Override
    public LevelsFragment getLevelsFragment() {
        return null;
    }

    @Override
    public EquipmentFragment getEquipmentFragment() {
        return null;
    }

    @Override
    public SpecialFragment getSpecialsFragment() {
        return null;
    }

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

}
