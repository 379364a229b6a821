/*
 * Pull-to-refresh callback that reloads the viewed event with the refresh flag set.
 */
package com.telvara.bumped.activities;

class EventRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final ViewEventActivity activity;

    EventRefreshListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadEvent(true);
    }
}
