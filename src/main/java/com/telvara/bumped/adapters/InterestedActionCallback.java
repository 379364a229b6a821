/*
 * Runs after the interested action finishes for one event row. The event's owner is sent to the
 * joinee list. Anyone else sends a join request, and the row switches at once to a disabled
 * "Pending" state without waiting for the server.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.R;
import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.callback.DoneCallback;
import com.telvara.bumped.util.UiUtils;

class InterestedActionCallback implements DoneCallback {
	final EventViewHolder holder;
	final EventListAdapter owner;
	final EventBean event;

	InterestedActionCallback(EventListAdapter adapter, EventBean event, EventViewHolder holder) {
		owner = adapter;
		this.event = event;
		this.holder = holder;
	}

	@Override
	public void onFinished() {
		
		// The event's owner goes through openJoineeList. With no stored user id, the default "0"
		// is compared.
		if (event
				.getOwnerId() == Integer.parseInt(owner.prefs.getString(
						"logged_in_user_id", "0")))
			owner.openJoineeList(event);
			
		else {
			owner.requestJoin(event);
			// The count is raised locally, so a row showing "4 interested" shows "5 interested"
			// before any response comes back.
			event.setJoineeCount(event.getJoineeCount() + 1);
			holder.interestedSwitcher.setCurrentText(event
					.getJoineeCount() + " interested");

			holder.joinIcon.setEnabled(false);
			holder.joinLabel.setEnabled(false);
			
			// Overwriting the owner name with "not_approved" makes the bean itself record the
			// pending request.
			event.setOwnerName("not_approved");
			holder.joinIcon
					.setImageResource(R.drawable.ic_exit_to_app_grey);
			holder.joinLabel.setText("Pending");
			int p = UiUtils.dpToPx(10);
			holder.joinIcon.setPadding(p, p, p, p);
		}
		
	}
}
