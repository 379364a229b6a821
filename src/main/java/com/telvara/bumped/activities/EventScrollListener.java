/*
 * Enables pull-to-refresh only while the event's scroll view is at its very top, so scrolling up
 * inside the content does not start a refresh.
 */
package com.telvara.bumped.activities;

import android.view.ViewTreeObserver;

class EventScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final ViewEventActivity activity;

    EventScrollListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        activity.refreshLayout.setEnabled(activity.scrollView.getScrollY() == 0);
    }
}
