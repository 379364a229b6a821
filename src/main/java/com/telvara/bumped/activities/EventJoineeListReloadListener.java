package com.telvara.bumped.activities;

import android.view.View;

/**
 * The reload button opens the joined list through openJoinedList().
 */
class EventJoineeListReloadListener implements View.OnClickListener {
    final EventJoineeListActivity activity;

    EventJoineeListReloadListener(EventJoineeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openJoinedList();
    }
}
