package com.belsatro.pathbuilder.views.viewpets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belsatro.pathbuilder.views.viewpets.fragments.PetEquipmentFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetEvolutionsFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetFeatsFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetSkillsFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetSpecialsFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetSummaryFragment;
import com.belsatro.pathbuilder.views.viewpets.fragments.PetTricksFragment;

/**
 * Pager over seven fixed pet tabs in which some tabs can be hidden. pageHidden needs at least
 * seven entries.
 */
public class PetActivityTabsPagerAdapter extends FragmentStatePagerAdapter {
    private boolean[] pageHidden;

    public PetActivityTabsPagerAdapter(FragmentManager fragmentManager, boolean[] pageHidden) {
        super(fragmentManager);
        this.pageHidden = pageHidden;
    }

    @Override
    public Fragment getItem(int position) {
        int converted_pos = position;
        for (int i = 0; i < 7; i++) {
            if (i < position) {
                if (pageHidden[i]) {
                    converted_pos++;
                }
            }
            if (i == position) {

                for(int x = i; x < 7; x++){
                    if(pageHidden[x]){
                        converted_pos++;
                    }else {
                        break;
                    }
                }
            }
        }

        return getConvertedFragment(converted_pos);
    }

    private Fragment getConvertedFragment(int pos) {

        switch (pos) {
            case 0:
                return new PetSummaryFragment();

            case 1:
                return new PetSpecialsFragment();

            case 2:
                return new PetFeatsFragment();
            case 3:
                return new PetEvolutionsFragment();

            case 4:
                return new PetTricksFragment();
            case 5:
                return new PetSkillsFragment();
            case 6:
                return new PetEquipmentFragment();
        }
        // Indexes outside 0 to 6 yield no fragment.
        return null;
    }

    @Override
    public int getCount() {
        // The count is 7 minus the hidden flags. For example, two hidden tabs leave 5 pages.
        int hiddenTotal = 0;
        for (boolean hidden : pageHidden) {
            if (hidden) {
                hiddenTotal++;
            }
        }
        return 7 - hiddenTotal;
    }
}
