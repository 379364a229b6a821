/*
 * Click handler that posts MapOpenDelayedTask with a 100 ms delay on a Handler bound to the
 * clicking thread's looper.
 */
package com.telvara.bumped.activities;

import android.os.Handler;
import android.view.View;

class MapOpenWithDelayListener implements View.OnClickListener {

    final ViewEventActivity activity;

    MapOpenWithDelayListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new Handler().postDelayed(new MapOpenDelayedTask(MapOpenWithDelayListener.this), 100);
    }
}
