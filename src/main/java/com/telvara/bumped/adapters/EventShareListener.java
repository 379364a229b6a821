/*
 * Handles the share-only menu of one event: the share item hands the event's location to the
 * adapter's shareEvent, and every other id is ignored.
 */
package com.telvara.bumped.adapters;

import android.content.DialogInterface;

import com.telvara.bumped.R;
import com.telvara.bumped.bean.EventBean;

class EventShareListener implements DialogInterface.OnClickListener {
	final EventListAdapter adapter;
	final EventBean event;

	EventShareListener(EventListAdapter adapter, EventBean event) {
		this.adapter = adapter;
		this.event = event;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case R.id.bs_event_share:
			adapter.shareEvent(event.getLocation());
			break;

		default:
			break;
		}
	}
}
