package com.telvara.bumped.activities;

import com.telvara.bumped.callback.DoneCallback;

class ActionRefreshListener implements DoneCallback {
    final ViewEventActivity activity;


    ActionRefreshListener(ViewEventActivity activity) {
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
