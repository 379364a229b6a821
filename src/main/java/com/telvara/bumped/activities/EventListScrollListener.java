package com.telvara.bumped.activities;

import android.widget.AbsListView;

import com.telvara.bumped.util.UiUtils;

class EventListScrollListener implements AbsListView.OnScrollListener {
    final ViewEventsActivity activity;

    EventListScrollListener(ViewEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * onScroll also fires on layout and data changes. Comparing with lastScrollY skips calls where
     * the scroll position did not move.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int currentScrollY = UiUtils.getAbsListScrollY(activity.eventListView);

        if(activity.lastScrollY - currentScrollY != 0) {

            // Equals totalItemCount when the last row is on screen: rows 15 to 19 of 20 give 15 +
            // 5 = 20.
            int lastItem = firstVisibleItem + visibleItemCount;

            // trigger only on list scroll and when loading has not started
            if (UiUtils.isNetworkConnected(activity)) {
                if (lastItem == totalItemCount) {
                    if (!activity.isLoading) {
                        activity.reloadEvents();
                    }
                }
            } else {
                // When offline at the list end, the error state is shown instead of requesting a
                // page.
                if (lastItem == totalItemCount) {
                    if (!activity.isLoading) {
                        activity.showErrorState();
                    }
                }
            }
        }
        // Stored on every call, so the next call compares against this position.
        activity.lastScrollY = currentScrollY;
    }
}
