/*
 * Handles a tap on the no-connection panel. It hides the panel and fetches the joined list again
 * with reload set to true.
 */
package com.telvara.bumped.activities;

import android.view.View;

class EventJoinedListRetryListener implements View.OnClickListener {
    final EventJoinedListActivity activity;

    EventJoinedListRetryListener(EventJoinedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.noConnLayout.setVisibility(View.GONE);
        this.activity.fetchJoinedList(true);
    }
}
