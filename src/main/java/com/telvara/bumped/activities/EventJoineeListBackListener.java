/*
 * Makes the toolbar back button act like the system back key by calling onBackPressed.
 */
package com.telvara.bumped.activities;

import android.view.View;

class EventJoineeListBackListener implements View.OnClickListener {
    final EventJoineeListActivity activity;

    EventJoineeListBackListener(EventJoineeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
