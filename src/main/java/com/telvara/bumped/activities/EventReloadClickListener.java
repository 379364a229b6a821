/*
 * Tap handler that forces a load-more request for the next events page. Unlike the paging
 * runnable, it sets the loading state without checking isLoading or hasMore.
 */
package com.telvara.bumped.activities;

import android.view.View;

class EventReloadClickListener implements View.OnClickListener {
    final ViewEventsActivity activity;

    EventReloadClickListener(ViewEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hasMore = true;
        activity.isLoading = true;
        activity.isLoadMoreRequest = true;
        activity.loadEvents(activity.isLoadMoreRequest, false, false);
    }
}
