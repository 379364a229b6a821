/*
 * Delayed task posted by MapOpenWithDelayListener. It starts EventMapActivity with the event's
 * latitude, longitude, location name and event name as extras, then applies the fade transition.
 */
package com.telvara.bumped.activities;

import android.content.Intent;

import com.telvara.bumped.R;

class MapOpenDelayedTask implements Runnable {

    final MapOpenWithDelayListener clickListener;

    MapOpenDelayedTask(MapOpenWithDelayListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // The event is read when the task runs, 100 ms after the click, not when the task was
        // posted.
        Intent mIntent = new Intent(clickListener.activity, EventMapActivity.class);
        mIntent.putExtra("latitude", clickListener.activity.event.getLatitude());
        mIntent.putExtra("longitude", clickListener.activity.event.getLongitude());
        mIntent.putExtra("loc_name", clickListener.activity.event.getLocationName());
        mIntent.putExtra("event_name", clickListener.activity.event.getEventName());
        clickListener.activity.startActivity(mIntent);
        clickListener.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
