/*
 * Scroll handler that asks for more search results when the last item is visible after real
 * movement and no load is running, or shows a no-connection snackbar when offline.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.widget.AbsListView;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class SearchScrollListener implements AbsListView.OnScrollListener {

    final SearchUserFrInviteActivity activity;

    SearchScrollListener(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int scrollY = UiUtils.getAbsListScrollY(view);
        int dy = activity.lastScrollY - scrollY;
        // dy != 0 skips callbacks without movement; e.g. first 10 plus visible 5 equal to total 15
        // means the end is reached.
        if (dy != 0 && firstVisibleItem + visibleItemCount == totalItemCount && !activity.isLoading)
            if (UiUtils.isNetworkConnected(activity))
                activity.loadMore();
            else
                Snackbar.make(activity.anchorLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show();
        // Stored on every call so the next callback measures movement from here.
        activity.lastScrollY = scrollY;
    }

}
