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
    public void onPageScrolled(int i, float f, int i2) {
        // The background is cleared only while scrolling past the second-to-last page; autoAdvance
        // records the current colour so it changes only on transitions.
        if (i != activity.pageCount - 2 || f <= 0.0f) {
            if (!activity.autoAdvance) {
                activity.pager.setBackgroundColor(activity.getResources().getColor(R.color.primary_material_light));
                activity.autoAdvance = true;
            }
        } else if (activity.autoAdvance) {
            activity.pager.setBackgroundColor(0);
            activity.autoAdvance = false;
        }
    }

    @Override
    public void onPageSelected(int i) {
        activity.highlightCircle(i);
        // Reduces to i == pageCount - 1: with 5 pages, selecting page 4 posts
        // DelayedMessageRunnable after 30 ms.
        if (i != activity.pageCount - 2 && i >= activity.pageCount - 2 && i == activity.pageCount - 1) {
            new Handler().postDelayed(new DelayedMessageRunnable(this), 30);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
