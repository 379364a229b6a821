/*
 * Starts loading more joinees when the list is scrolled to its end. The load runs through updateUi
 * when the device is online; otherwise a no-connection Snackbar is shown.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.widget.AbsListView;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class EventJoineeListScrollListener implements AbsListView.OnScrollListener {

    final EventJoineeListActivity activity;

    EventJoineeListScrollListener(EventJoineeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        int scrollY = UiUtils.getAbsListScrollY(view);

        // lastScrollY holds the previous scroll offset. Checking it only when the offset changed
        // keeps layout passes without movement from firing a load.
        if (this.activity.lastScrollY - scrollY != 0)
            if (firstVisibleItem + visibleItemCount == totalItemCount && !(this.activity.loading)) {
                if (UiUtils.isNetworkConnected(this.activity)) {
                    this.activity.updateUi();
                } else {
                    Snackbar
                            .make(this.activity.anchorLayout, R.string.no_connection, Snackbar.LENGTH_LONG)
                            .show();
                }
            }

        // The offset is stored on every call, whether or not a load started, so the next call
        // compares against it.
        this.activity.lastScrollY = scrollY;
    }
}
