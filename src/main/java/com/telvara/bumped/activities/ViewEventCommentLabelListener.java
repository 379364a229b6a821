/*
 * DoneCallback tied to a ViewEventActivity. The event is taken from activity.event at finish time,
 * so it follows whatever event the screen holds then.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.callback.DoneCallback;

class ViewEventCommentLabelListener implements DoneCallback {
    final ViewEventActivity activity;


    ViewEventCommentLabelListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the comments of the current event once the action finishes.
     */
    @Override
    public void onFinished() {
        activity.openComments(activity.event);
    }
}
