/*
 * Click handler that waits 100 ms, through a Handler on the clicking thread's looper, and then
 * runs MapOpenTask to open the event map.
 */
package com.telvara.bumped.activities;

import android.os.Handler;
import android.view.View;

class MapOpenClickListener implements View.OnClickListener {

    final ViewEventActivity activity;

    MapOpenClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new Handler().postDelayed(new MapOpenTask(MapOpenClickListener.this), 100);
    }
}
