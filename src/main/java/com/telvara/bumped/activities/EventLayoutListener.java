package com.telvara.bumped.activities;

class EventLayoutListener implements Runnable {

    final ViewEventActivity activity;

    EventLayoutListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * headerReady marks headerWidth as measured, since the width is 0 before layout.
     */
    @Override
    public void run() {
        activity.headerWidth = activity.headerView.getWidth();
        activity.headerReady = true;
    }
}
