package com.telvara.bumped.activities;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.telvara.bumped.R;

class AppTourPageChangeListener implements ViewPager.OnPageChangeListener {
    final AppTourActivity activity;

    AppTourPageChangeListener(AppTourActivity appTourActivity) {
        activity = appTourActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The background is cleared only while scrolling past the second-to-last page;
        // pagerBackgroundSet records the current colour so it changes only on transitions.
        if (position != activity.pageCount - 2 || positionOffset <= 0.0f) {
            if (!activity.pagerBackgroundSet) {
                activity.pager.setBackgroundColor(activity.getResources().getColor(R.color.primary_material_light));
                activity.pagerBackgroundSet = true;
            }
        } else if (activity.pagerBackgroundSet) {
            activity.pager.setBackgroundColor(0);
            activity.pagerBackgroundSet = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.highlightCircle(position);
        // Reduces to position == pageCount - 1: with 5 pages, selecting page 4 posts
        // DelayedMessageRunnable after 30 ms.
        if (position != activity.pageCount - 2 && position >= activity.pageCount - 2 && position == activity.pageCount - 1) {
            new Handler().postDelayed(new DelayedMessageRunnable(this), 30);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
