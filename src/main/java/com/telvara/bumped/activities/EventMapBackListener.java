/*
 * Makes a click on the event map screen's back control behave like the system back button.
 */
package com.telvara.bumped.activities;

import android.view.View;

class EventMapBackListener implements View.OnClickListener {
    final EventMapActivity activity;

    EventMapBackListener(EventMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
