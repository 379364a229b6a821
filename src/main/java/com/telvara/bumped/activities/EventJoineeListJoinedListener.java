/*
 * Click handler that calls the joinee list activity's openJoinedList on every tap, with no check
 * of network or current state.
 */
package com.telvara.bumped.activities;

import android.view.View;

/**
 * The reload button opens the joined list through openJoinedList().
 */
class EventJoineeListJoinedListener implements View.OnClickListener {
    final EventJoineeListActivity activity;

    EventJoineeListJoinedListener(EventJoineeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openJoinedList();
    }
}
