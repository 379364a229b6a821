/*
 * Makes the toolbar back button act like the system back key by calling onBackPressed.
 */
package com.telvara.bumped.activities;

import android.view.View;

class EventJoinedListBackListener implements View.OnClickListener {
    final EventJoinedListActivity activity;

    EventJoinedListBackListener(EventJoinedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
