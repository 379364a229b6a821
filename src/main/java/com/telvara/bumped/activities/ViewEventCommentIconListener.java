/*
 * DoneCallback tied to a ViewEventActivity. activity.event is read when onFinished runs, not at
 * construction, so the event the screen holds at that moment is used.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.callback.DoneCallback;

class ViewEventCommentIconListener implements DoneCallback {
    final ViewEventActivity activity;


    ViewEventCommentIconListener(ViewEventActivity activity) {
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
