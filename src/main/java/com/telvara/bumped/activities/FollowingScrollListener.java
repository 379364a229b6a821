/*
 * Scroll callback for the following list that asks the activity to update the list when the last
 * row comes into view while online.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.widget.AbsListView;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class FollowingScrollListener implements AbsListView.OnScrollListener {
    final BFollowingActivity activity;

    FollowingScrollListener(BFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int currentScrollY = UiUtils.getAbsListScrollY(view);
        // onScroll also fires on layout and data changes. Comparing with the previous position
        // stored in offset skips calls where nothing moved; for example, offset 120 with a current
        // position of 120 does nothing.
        if(activity.offset - currentScrollY != 0) {
            int lastItem = firstVisibleItem + visibleItemCount;
            if (UiUtils.isNetworkConnected(activity)) {
                if (lastItem == totalItemCount) {
                    if (!activity.isLoading) {
                        activity.updateList();
                    }
                }
            } else {
                // When offline, every scroll movement shows a long snackbar, not only at the
                // list end.
                Snackbar.make(activity.anchorLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show();
            }
        }
        // This is saved on every call, including unmoved ones, so the next comparison uses the
        // latest position.
        activity.offset = currentScrollY;
    }
}
