/*
 * Routes a choice from an event's menu: share hands the event's location to the adapter, delete
 * opens the adapter's delete confirmation, and any other id is ignored.
 */
package com.telvara.bumped.adapters;

import android.content.DialogInterface;

import com.telvara.bumped.R;
import com.telvara.bumped.bean.EventBean;

class EventMenuListener implements DialogInterface.OnClickListener {
	final EventListAdapter adapter;
	final EventBean event;

	EventMenuListener(EventListAdapter adapter, EventBean event) {
		this.adapter = adapter;
		this.event = event;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case R.id.bs_event_share:
			adapter.shareEvent(event.getLocation());
			break;

		case R.id.bs_event_delete:
			adapter.showDeleteMenu(event);
			break;

		default:
			break;
		}
	}
}
