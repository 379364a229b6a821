/*
 * Runnable that calls ViewEventActivity.openByEventType when run, so the call can be given to
 * anything that accepts a Runnable.
 */
package com.telvara.bumped.activities;

class OpenByEventTypeRunnable implements Runnable {
    final ViewEventActivity activity;

    OpenByEventTypeRunnable(ViewEventActivity activity) {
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
