/*
 * Starts loading more followers when the list is scrolled to its last item. The activity's offset
 * field holds the scroll position from the previous callback, so each call is compared with the
 * one before it.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.widget.AbsListView;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class BFollowerScrollListener implements AbsListView.OnScrollListener {
    final BFollowerActivity activity;
    BFollowerScrollListener(BFollowerActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Check if bottom has been reached
            int currentScrollY = UiUtils.getAbsListScrollY(view);
            // Both tests must hold: the offset moved since the last call, and the last row is on
            // screen; e.g. first 10 plus 5 visible equals 15 total.
            if(activity.offset - currentScrollY != 0 && firstVisibleItem + visibleItemCount == totalItemCount){
                // isLoading stops a second request while one is pending; when offline, a snackbar
                // is shown instead.
                if(!activity.isLoading) {
                    if(UiUtils.isNetworkConnected(activity)) {
                        activity.updateList();
                    }
                    else {
                        Snackbar.make(activity.anchorLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
            activity.offset = currentScrollY;
        }
    };
