/*
 * On click, compares the event's owner id with the stored user id and shows the adapter's
 * own-event or others' event menu.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.bean.EventBean;

class EventPrimaryActionListener implements View.OnClickListener {
	final EventListAdapter adapter;
	final EventBean event;

	EventPrimaryActionListener(EventListAdapter adapter, EventBean event) {
		this.adapter = adapter;
		this.event = event;
	}

	@Override
	public void onClick(View v) {
		// A missing stored id defaults to "0", so then only an owner id of 0 matches.
		if (event.getOwnerId() == Integer.parseInt(adapter.prefs.getString(
				"logged_in_user_id", "0"))) {
			adapter.showOwnEventMenu(event);
		} else {
			adapter.showOthersEventMenu(event);
		}
	}
}
