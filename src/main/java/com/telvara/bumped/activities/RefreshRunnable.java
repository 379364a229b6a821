package com.telvara.bumped.activities;

class RefreshRunnable implements Runnable {
    final ViewEventActivity activity;

    RefreshRunnable(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the joinee list or the comments when the event type asks for one.
     */
    @Override
    public void run() {
        activity.openByEventType();
    }
}
