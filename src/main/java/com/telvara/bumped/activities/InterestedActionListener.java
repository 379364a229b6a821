/*
 * Callback run when the interested action finishes, taking the same steps as the going action. The
 * host of the event gets the joinee list, while anyone else joins and sees the join controls
 * disabled and marked Pending.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.R;
import com.telvara.bumped.callback.DoneCallback;
import com.telvara.bumped.util.UiUtils;

class InterestedActionListener implements DoneCallback {

    final ViewEventActivity activity;

    InterestedActionListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {

        // The prefs default "0" parses to 0 when no id is stored; a non-numeric stored value makes
        // Integer.parseInt throw NumberFormatException.
        if (activity.event.getHostUserId()
                == Integer.parseInt(activity.prefs.getString("logged_in_user_id", "0"))) {

            activity.openJoineeList(activity.event);
        } else {
            activity.joinEvent(activity.event);
            // The count is bumped locally before any server reply, e.g. 7 becomes 7 + 1 = 8 and
            // the switcher shows "8 interested".
            activity.event.setInterestedCount(activity.event.getInterestedCount() + 1);
            activity.interestedCountSwitcher.setCurrentText(activity.event.getInterestedCount() + " interested");
            activity.joinIcon.setEnabled(false);
            activity.joinLabel.setEnabled(false);
            // "not_approved" keeps the local event's status consistent with the Pending label set
            // below.
            activity.event.setApprovalStatus("not_approved");
            activity.joinIcon.setImageResource(
                    R.drawable.ic_exit_to_app_grey);
            activity.joinLabel.setText("Pending");
            int pad = UiUtils.dpToPx(10.0F);
            activity.joinIcon.setPadding(pad, pad, pad, pad);
        }
    }
}
