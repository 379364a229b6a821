/*
 * Drives two things from scrolling the home list. The floating menu hides when the first visible
 * row moves down and shows when it moves up, and more items load when the last row comes into
 * view. Both compare against lastFirstVisibleItem and lastScrollY on the activity, which this
 * listener updates on every callback.
 */
package com.telvara.bumped.activities;

import android.widget.AbsListView;

import com.telvara.bumped.util.UiUtils;

class HomeListScrollListener implements AbsListView.OnScrollListener {
    final BHomeActivity activity;

    HomeListScrollListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Moving down calls hideMenu(true), moving up showMenu(true), no change calls neither.
        if (firstVisibleItem > this.activity.lastFirstVisibleItem) {
            this.activity.fabMenu.hideMenu(true);
        } else if (firstVisibleItem < this.activity.lastFirstVisibleItem) {
            this.activity.fabMenu.showMenu(true);
        }
        this.activity.lastFirstVisibleItem = firstVisibleItem;
        int listScrollY = UiUtils.getListViewScrollY(this.activity.eventListView);
        // Acts only when the pixel scroll offset has changed, so onScroll calls without real
        // movement start no load.
        if (this.activity.lastScrollY - listScrollY != 0) {
            // The last item of the list is visible
            boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount;
            if (UiUtils.isNetworkConnected(this.activity)) {
                // isLoading stops a second load from starting while one runs; when offline, the
                // same condition shows the error footer instead.
                if (loadMore && !this.activity.isLoading) {
                    this.activity.refreshOnUiThread();
                }
            } else if (loadMore && !this.activity.isLoading) {
                this.activity.showMoreErrorFooter();
            }
        }
        this.activity.lastScrollY = listScrollY;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
