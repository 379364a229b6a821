package com.telvara.bumped.activities;

import com.telvara.bumped.callback.DoneCallback;

class ActionListener implements DoneCallback {
    final ViewEventActivity activity;


    ActionListener(ViewEventActivity activity) {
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
