/*
 * Handles the delete-confirmation dialog for one event: the yes choice removes the event from the
 * adapter's list and queues a POST to the delete endpoint, and other choices do nothing.
 */
package com.telvara.bumped.adapters;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.EventBean;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final EventListAdapter adapter;
	final EventBean event;

	DeleteConfirmListener(EventListAdapter adapter, EventBean event) {
		this.adapter = adapter;
		this.event = event;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case R.id.bs_delete_event_yes:

			// The row is removed locally before the request is queued, without waiting for the
			// server's reply.
			adapter.events.remove(event);
			adapter.notifyDataSetChanged();

			DeleteEventRequest deleteEventRequest = new DeleteEventRequest(this,
					Request.Method.POST, ApiUrls.DELETE_EVENT_URL, null,
					new DeleteResponseListener(this), new DeleteErrorListener(
							this));

			BAppController.getInstance().addToRequestQueue(deleteEventRequest);

			break;
		}
	}
}
