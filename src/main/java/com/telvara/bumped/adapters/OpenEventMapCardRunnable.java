/*
 * Runnable that starts EventMapActivity for the event of the listener that posted it, passing the
 * event's coordinates, address and location as intent extras and using a fade transition.
 */
package com.telvara.bumped.adapters;

import android.content.Intent;

import com.telvara.bumped.R;
import com.telvara.bumped.activities.EventMapActivity;

class OpenEventMapCardRunnable implements Runnable {

	final OpenEventMapCardClickListener l;

	OpenEventMapCardRunnable(OpenEventMapCardClickListener onEventMapClickListener) {
		l = onEventMapClickListener;
	}

	@Override
	public void run() {
		// The adapter's activity is both the context of the intent and the one that starts it.
		Intent i = new Intent(l.owner.activity, EventMapActivity.class);
		// Key names must match what EventMapActivity reads. "loc_name" carries the address and
		// "event_name" carries the location.
		i.putExtra("latitude", l.event.getLatitude());
		i.putExtra("longitude", l.event.getLongitude());
		i.putExtra("loc_name", l.event.getAddress());
		i.putExtra("event_name", l.event.getLocation());
		l.owner.activity.startActivity(i);
		// Must follow startActivity directly to replace the default transition.
		l.owner.activity.overridePendingTransition(R.anim.fade_in,
				R.anim.fade_out);
	}
}
