/*
 * Loads more notifications when the list reaches its last item. lastScrollY on the activity is
 * used to tell real scrolling apart from repeated callbacks at the same offset.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.widget.AbsListView;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class NotificationScrollListener implements AbsListView.OnScrollListener {
        final NotificationActivity activity;
    NotificationScrollListener(NotificationActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Both parts of the test below must hold: with lastScrollY 400 and a current value
                // of 420 the offset moved, and first 12 plus 8 visible equalling 20 total means
                // the last row is shown.
                int currentScrollY = UiUtils.getAbsListScrollY(view);
                // Check if bottom has been reached
                if(activity.lastScrollY - currentScrollY != 0 && firstVisibleItem + visibleItemCount == totalItemCount){
                    // Nothing happens while a load is running; when offline, a snackbar reports
                    // the missing connection instead.
                    if(!activity.loading) {
                        if(UiUtils.isNetworkConnected(activity)) {
                            activity.refreshOnUiThread();
                        }
                        else {
                            Snackbar.make(activity.anchorLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show();
                        }
                    }
                }

                // lastScrollY keeps this offset for the next comparison and is stored on every
                // call.
                activity.lastScrollY = currentScrollY;
            }
        };
