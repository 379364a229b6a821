package com.telvara.bumped.activities;

class EventLayoutListener implements Runnable {

    final ViewEventActivity activity;

    EventLayoutListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * layoutPosted marks screenWidth as measured from the picture holder, since the width is 0
     * before layout.
     */
    @Override
    public void run() {
        activity.screenWidth = activity.eventPicHolder.getWidth();
        activity.layoutPosted = true;
    }
}
