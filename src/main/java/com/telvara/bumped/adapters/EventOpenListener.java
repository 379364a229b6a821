/*
 * Click listener bound to one event; a click hands that event to the adapter's openJoinedList.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.bean.EventBean;

class EventOpenListener implements View.OnClickListener {
	final EventListAdapter adapter;
	final EventBean event;

	EventOpenListener(EventListAdapter adapter, EventBean event) {
		this.adapter = adapter;
		this.event = event;
	}

	@Override
	public void onClick(View v) {
		adapter.openJoinedList(event);
	}
}
