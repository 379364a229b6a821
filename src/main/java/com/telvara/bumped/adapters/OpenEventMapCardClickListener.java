/*
 * Click listener for an event row that opens the event on the map after a short delay, through an
 * OpenEventMapCardRunnable that reads this listener's event and adapter.
 */
package com.telvara.bumped.adapters;

import android.os.Handler;
import android.view.View;

import com.telvara.bumped.bean.EventBean;

class OpenEventMapCardClickListener implements View.OnClickListener {
	final EventBean event;
	final EventListAdapter owner;

	OpenEventMapCardClickListener(EventListAdapter owner, EventBean event) {
		this.owner = owner;
		this.event = event;
	}

	@Override
	public void onClick(View v) {

		// A new Handler is made on each click, so repeated taps each post their own runnable.
		Handler handler = new Handler();
		// new Handler() binds to the calling thread's Looper, here the UI thread, and the map
		// opens 100 ms later.
		handler.postDelayed(new OpenEventMapCardRunnable(this), 100);

	}
}
