/*
 * Abstract base for the app's tabbed screens; it is both a TabHost tab-change listener and a
 * ViewPager page-change listener, so each subclass implements both sets of callbacks. Subclasses
 * supply the content layout, the tabs and the pager adapter, and expose every fragment they host
 * through the getters, which the dialogs use to refresh a fragment after changing character data.
 * The two static helpers are meant to be used in order: add tabs with AddTab, then style them with
 * InitTabsAppearance.
 */
package com.belsatro.pathbuilder.views;

import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belsatro.pathbuilder.R;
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

/**
 * Class serves as the super class controlling the main viewing layouts.
 *
 * Implements interfaces to listen for tab and page changes.
 */
public abstract class ViewControl implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Sets the tab_bg drawable on each tab already in the widget; tabs added after this call keep
     * the default background, so call it once every tab has been added.
     */
    protected static void InitTabsAppearance(TabHost tabhost)
    {
        for (int i = 0; i < tabhost.getTabWidget().getTabCount(); i++) {
            tabhost.getTabWidget().getChildTabViewAt(i).setBackgroundResource(R.drawable.tab_bg);
        }
    }

    protected static void AddTab(FragmentActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec)
    {
        // Content must be set before addTab, because TabHost rejects a spec with no content; the
        // MyTabFactory is built on the given activity.
        tabSpec.setContent(new MyTabFactory(activity));

        tabHost.addTab(tabSpec);
    }

        // abstract methods used to load up layout and UI control and event listeners

    public abstract void setTabs();

    /**
     * Layout resource id the subclass uses as the screen's content view.
     */
    public abstract int getContentView();

    /**
     * Adapter that supplies the ViewPager's pages.
     */
    public abstract FragmentStatePagerAdapter getAdapter();

    /**
     * Each getter returns the hosted fragment of that type; callers should be ready for null, as
     * DialogABP checks getStatsFragment before using it.
     */
    public abstract StatsFragment getStatsFragment();

    public abstract LevelsFragment getLevelsFragment();

    public abstract EquipmentFragment getEquipmentFragment();

    public abstract PetsFragment getPetsFragment();

    public abstract SkillsFragment getSkillsFragment();

    public abstract FeatsFragment getFeatsFragment();

    public abstract SpecialFragment getSpecialsFragment();

    public abstract SpellsFragment getSpellsFragment();

    public abstract NewBuildFragment getNewBuildFragment();

    public abstract LoadBuildFragment getLoadBuildFragment();

    public abstract BrowseBuildsFragment getBrowseBuildsFragment();

    /**
     * The pet getters follow the same contract as the character getters above.
     */
    public abstract PetSummaryFragment getPetSummaryFragment();

    public abstract PetEquipmentFragment getPetEquipmentFragment();

    public abstract PetFeatsFragment getPetFeatsFragment();

    public abstract PetSkillsFragment getPetSkillsFragment();

    public abstract PetTricksFragment getPetTricksFragment();

    public abstract PetSpecialsFragment getPetSpecialsFragment();

    public abstract PetEvolutionsFragment getPetEvolutionsFragment();
}
