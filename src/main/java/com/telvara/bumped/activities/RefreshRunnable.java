package com.telvara.bumped.activities;

class RefreshRunnable implements Runnable {
    final ViewEventActivity activity;

    RefreshRunnable(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the events each time it runs.
     */
    @Override
    public void run() {
        activity.reloadEvents();
    }
}
