/*
 * Supplies the pages of the tour pager, one PickerPageFragment for each welcome layout, while the
 * activity's pageCount decides how many pages are shown. As a state adapter it may drop fragments
 * and rebuild them by calling getItem again for the same position.
 */
package com.telvara.bumped.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telvara.bumped.R;
import com.telvara.bumped.picker.PickerPageFragment;

class AppTourPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept so getCount() can read the activity's pageCount when the pager asks for it.
     */
    final AppTourActivity activity;

    public AppTourPagerAdapter(AppTourActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        PickerPageFragment fragment = null;

        // Positions 0 to 4 map in order to welcome layouts 01 to 05. Any other position falls
        // through with fragment still null.
        switch (position) {
            case 0:
                fragment = PickerPageFragment.newInstance(R.layout.welcome_fragment01);
                break;
            case 1:
                fragment = PickerPageFragment.newInstance(R.layout.welcome_fragment02);
                break;
            case 2:
                fragment = PickerPageFragment.newInstance(R.layout.welcome_fragment03);
                break;
            case 3:
                fragment = PickerPageFragment.newInstance(R.layout.welcome_fragment04);
                break;
            case 4:
                fragment = PickerPageFragment.newInstance(R.layout.welcome_fragment05);
                break;
        }

        return (fragment);
    }

    @Override
    public int getCount() {
        // Must stay at five or less, the number of layouts getItem() can return.
        return this.activity.pageCount;
    }
}
