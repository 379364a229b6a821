/*
 * Click listener tied to the event screen whose handler takes no action when a view is tapped.
 */
package com.telvara.bumped.activities;

import android.view.View;

class EventEmptyClickListener implements View.OnClickListener {
    final ViewEventActivity activity;

    EventEmptyClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
