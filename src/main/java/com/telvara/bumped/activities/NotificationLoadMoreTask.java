/*
 * Requests the next page of notifications when no request is loading and more pages exist. It sets
 * loading first, so a repeated call does nothing.
 */
package com.telvara.bumped.activities;

class NotificationLoadMoreTask implements Runnable {
        final NotificationActivity activity;
    NotificationLoadMoreTask(NotificationActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void run() {
                if(!activity.loading && activity.hasMore) {
                    activity.refreshLayout.setRefreshing(true);
                    activity.loading = true;
                    // page goes, for example, from 2 to 3 before fetchNotifications(true) runs.
                    activity.page++;
                    activity.fetchNotifications(true);
                }
            }
        };
