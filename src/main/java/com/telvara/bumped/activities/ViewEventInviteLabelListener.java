/*
 * DoneCallback that compares the event's host id with the stored login id, parsed as an int, to
 * pick openInvite or openJoinedList on ViewEventActivity. A non-numeric stored id makes parseInt
 * throw.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.callback.DoneCallback;

class ViewEventInviteLabelListener implements DoneCallback {
    final ViewEventActivity activity;

    ViewEventInviteLabelListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The host sees owner options and anyone else sees guest options. A missing stored id
        // counts as "0".
        if (activity.event.getHostUserId()
                == Integer.parseInt(activity.prefs.getString("logged_in_user_id", "0"))) {
            activity.openInvite(activity.event);
        } else {
            activity.openJoinedList(activity.event);
        }
    }
}
