/*
 * Detects scrolling to the end of the inbox list. It then calls the activity's notifyUiChanged, or
 * shows a no-connection snackbar when offline.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.widget.AbsListView;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class MessageInboxScrollListener implements AbsListView.OnScrollListener {

    final MessageInboxActivity activity;

    MessageInboxScrollListener(MessageInboxActivity mia) {
        activity = mia;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int scrollY = UiUtils.getAbsListScrollY(view);
        // Three things must hold: the offset moved since the last callback, the last item is
        // visible and no load is running. For example, 10 visible items from index 40 of 50 match.
        if (activity.lastScrollY - scrollY != 0 && firstVisibleItem + visibleItemCount == totalItemCount && !activity.isLoading) {
            if (UiUtils.isNetworkConnected(activity)) {
                activity.notifyUiChanged();
            } else {
                Snackbar.make(activity.messageInboxAnchor, R.string.no_connection, Snackbar.LENGTH_LONG).show();
            }
        }

        // Saved on every callback, matching or not.
        activity.lastScrollY = scrollY;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int i) {

    }
}
