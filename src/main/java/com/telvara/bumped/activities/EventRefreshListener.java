package com.telvara.bumped.activities;

class EventRefreshListener implements android.support.v4.widget.ce {
    final ViewEventActivity activity;

    EventRefreshListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh path: true makes a failure show a snackbar, not the no-connection screen.
     */
    @Override
    public void a() {
        ViewEventActivity.loadEvent(activity, true);
    }
}
