/*
 * Click listener bound to one event; a click passes the event and the clicked view to
 * openCreatorProfile.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.bean.EventBean;

class EventOptionsListener implements View.OnClickListener {
	final EventListAdapter adapter;
	final EventBean event;

	EventOptionsListener(EventListAdapter adapter, EventBean event) {
		this.adapter = adapter;
		this.event = event;
	}

	@Override
	public void onClick(View v) {
		adapter.openCreatorProfile(event, v);
	}
}
