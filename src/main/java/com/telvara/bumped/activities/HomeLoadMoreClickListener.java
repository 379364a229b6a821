/*
 * Handler for the home feed's load-more button. It forces hasMore on and starts a page load
 * directly, without the guards that HomeLoadMoreRunnable applies.
 */
package com.telvara.bumped.activities;

import android.view.View;

class HomeLoadMoreClickListener implements View.OnClickListener {
    final BHomeActivity activity;

    HomeLoadMoreClickListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hasMore = true;
        // Set before refreshing so HomeListScrollListener will not start a second load while this
        // one runs.
        activity.isLoading = true;
        activity.isLoadMoreRequest = true;
        // Passes isLoadMoreRequest, which was just set to true, so this call always asks for a
        // load-more refresh.
        activity.refreshEvents(activity.isLoadMoreRequest, false, false);
    }
}
